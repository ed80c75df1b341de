/*
 * Keeps company infos and agent applications in static in-memory lists that register() resets, and
 * answers the own/company and own/agent paths with handlers that match the caller's entries by uid
 * and id. review() then sets an application to approved or rejected; a user may submit a new
 * application only while none of theirs is pending or approved, and only a rejected one can be
 * resubmitted.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Agent sign-up: the user's company infos and agent applications (paths of MYApi).
 * Parameters (all need the user's token):
 *   own/company/Insert  type (1 personal, 2 business), name, tel, idno, bankcard, bankname; id to change one
 *   own/company/Info    id                   → the company info
 *   own/company/Lists   type (0 all), page   → the user's company infos, newest first, PAGE_SIZE a page
 *   own/company/Delete  id
 *   own/agent/GetLevel                       → the levels (catalogue "agent_levels": 30 province, 20 city, 10 county)
 *   own/agent/GetPeople code                 → the population of the area (catalogue "areas"), the agent fee shown
 *   own/agent/Approve   truename, mobile, level, province(_code), city(_code), county(_code) as deep as the
 *                       level, company_id; id to submit a rejected application again → pending (status 0)
 *   own/agent/Info                           → the user's latest application, or null
 *   own/agent/Lists     status, page         → the user's applications with that status, newest first
 * review() stands for the operator who approves or rejects an application.
 */
public class AgentModule implements Module {
    static final int PAGE_SIZE = 10;
    static final List<Map<String, Object>> companies = new ArrayList<>();
    static final List<Map<String, Object>> agents = new ArrayList<>();
    static List<Map<String, Object>> levels;
    static List<Map<String, Object>> areas;
    private static int nextId;

    @Override
    public void register(BackendServer s) {
        synchronized (AgentModule.class) {
            companies.clear();
            agents.clear();
            levels = Catalogue.list("agent_levels");
            areas = Catalogue.list("areas");
            nextId = 1;
        }
        s.on("own/company/Insert", this::insertCompany);
        s.on("own/company/Info", req -> {
            Map<String, Object> c = own(companies, req);
            return c == null ? fail("公司信息不存在") : ok(c);
        });
        s.on("own/company/Lists", req -> {
            int type = req.getInt("type", 0);
            return list(companies, req, c -> type == 0 || c.get("type").equals(type));
        });
        s.on("own/company/Delete", req -> {
            Map<String, Object> c = own(companies, req);
            if (c == null) {
                return fail("公司信息不存在");
            }
            companies.remove(c);
            return ok(true);
        });
        s.on("own/agent/GetLevel", req -> ok(levels));
        s.on("own/agent/GetPeople", req -> {
            Map<String, Object> area = find(areas, req.get("code"));
            return area == null ? fail("区域不存在") : ok(String.valueOf(area.get("people")));
        });
        s.on("own/agent/Approve", this::approve);
        s.on("own/agent/Info", req -> {
            if (req.user() == null) {
                return fail("请先登录");
            }
            Map<String, Object> latest = null;
            for (Map<String, Object> a : agents) {
                if (a.get("uid").equals(req.user().id)) {
                    latest = a;
                }
            }
            return ok(latest);
        });
        s.on("own/agent/Lists", req -> {
            int status = req.getInt("status", 0);
            return list(agents, req, a -> a.get("status").equals(status));
        });
    }

    /** The operator's decision on an application: status 1 approved or 2 rejected, with a reason. */
    public static synchronized void review(int id, int status, String comment) {
        for (Map<String, Object> a : agents) {
            if (a.get("id").equals(id)) {
                a.put("status", status);
                a.put("comment", comment);
                a.put("c_time", String.valueOf(System.currentTimeMillis() / 1000));
            }
        }
    }

    private Object insertCompany(Request req) {
        User u = req.user();
        if (u == null) {
            return fail("请先登录");
        }
        int type = req.getInt("type", 0);
        if (type != 1 && type != 2) {
            return fail("请选择类型");
        }
        for (String key : new String[]{"name", "tel", "idno", "bankcard", "bankname"}) {
            if (!req.has(key)) {
                return fail("请填写完整信息");
            }
        }
        Map<String, Object> c;
        if (req.has("id")) {
            c = own(companies, req);
            if (c == null) {
                return fail("公司信息不存在");
            }
        } else {
            c = record(u);
            companies.add(c);
        }
        c.put("type", type);
        for (String key : new String[]{"name", "tel", "idno", "bankcard", "bankname"}) {
            c.put(key, req.get(key).trim());
        }
        return ok(c);
    }

    private Object approve(Request req) {
        User u = req.user();
        if (u == null) {
            return fail("请先登录");
        }
        if (!req.has("truename") || !req.has("mobile")) {
            return fail("请填写姓名和手机号");
        }
        int level = req.getInt("level", 0);
        Map<String, Object> levelEntry = null;
        for (Map<String, Object> l : levels) {
            if (((Number) l.get("level")).intValue() == level) {
                levelEntry = l;
            }
        }
        if (levelEntry == null) {
            return fail("请选择代理级别");
        }
        Map<String, Object> area = child(areas, req.get("province_code"));
        for (String key : level <= 10 ? new String[]{"city_code", "county_code"} : level <= 20 ? new String[]{"city_code"} : new String[0]) {
            area = area == null ? null : child(children(area), req.get(key));
        }
        if (area == null) {
            return fail("请选择代理区域");
        }
        Map<String, Object> company = null;
        for (Map<String, Object> c : companies) {
            if (c.get("uid").equals(u.id) && String.valueOf(c.get("id")).equals(req.get("company_id"))) {
                company = c;
            }
        }
        if (company == null) {
            return fail("请选择公司信息");
        }
        Map<String, Object> a;
        if (req.has("id")) {
            a = own(agents, req);
            if (a == null || !a.get("status").equals(2)) {
                return fail("该申请不能修改");
            }
        } else {
            for (Map<String, Object> other : agents) {
                if (other.get("uid").equals(u.id) && !other.get("status").equals(2)) {
                    return fail("您已提交过代理申请");
                }
            }
            a = record(u);
            agents.add(a);
        }
        a.put("status", 0);
        a.put("is_pay", 0);
        a.put("level", level);
        a.put("truename", req.get("truename").trim());
        a.put("mobile", req.get("mobile").trim());
        for (String key : new String[]{"province", "province_code", "city", "city_code", "county", "county_code"}) {
            a.put(key, level > 10 && key.startsWith("county") || level > 20 && key.startsWith("city") ? "" : req.get(key));
        }
        a.put("money", String.valueOf(area.get("people")));
        a.put("company_id", company.get("id"));
        a.put("name", company.get("name"));
        a.put("type", company.get("type"));
        a.put("w_time", String.valueOf(System.currentTimeMillis() / 1000));
        a.put("c_time", "");
        a.put("comment", "");
        return ok(a);
    }

    private static Map<String, Object> record(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId++);
        m.put("uid", u.id);
        return m;
    }

    /** The user's entry named by the request's id, or null. */
    private static Map<String, Object> own(List<Map<String, Object>> from, Request req) {
        User u = req.user();
        for (Map<String, Object> m : from) {
            if (u != null && m.get("uid").equals(u.id) && String.valueOf(m.get("id")).equals(req.get("id").trim())) {
                return m;
            }
        }
        return null;
    }

    private static Object list(List<Map<String, Object>> from, Request req, java.util.function.Predicate<Map<String, Object>> filter) {
        User u = req.user();
        if (u == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = from.size() - 1; i >= 0; i--) {
            Map<String, Object> m = from.get(i);
            if (m.get("uid").equals(u.id) && filter.test(m)) {
                mine.add(m);
            }
        }
        int start = (Math.max(req.getInt("page", 1), 1) - 1) * PAGE_SIZE;
        return ok(new ArrayList<>(mine.subList(Math.min(start, mine.size()), Math.min(start + PAGE_SIZE, mine.size()))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> area) {
        Object child = area.get("child");
        return child == null ? new ArrayList<>() : (List<Map<String, Object>>) child;
    }

    /** The area with this code among the given ones, or null. */
    private static Map<String, Object> child(List<Map<String, Object>> in, String code) {
        for (Map<String, Object> a : in) {
            if (String.valueOf(a.get("code")).equals(code)) {
                return a;
            }
        }
        return null;
    }

    /** The area with this code among the given ones and their descendants, or null. */
    private static Map<String, Object> find(List<Map<String, Object>> in, String code) {
        for (Map<String, Object> a : in) {
            if (String.valueOf(a.get("code")).equals(code)) {
                return a;
            }
            Map<String, Object> deeper = find(children(a), code);
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }
}
