package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Main screen and mall home, over the catalogue sections "adverts", "notices", "red_packets",
 * "new_products", "offline_shops", "zoning", "actives" (with "products", "shops", "categories").
 *   basic/atvert/Lists        → {mobile_index_slide, mobile_index_like} (adverts by place)
 *   basic/notice/Lists        page → page of notices, newest first
 *   basic/redpacket/Lists     → the latest red packets {mobile (masked), num}
 *   basic/product/NewLists    → the new products;  basic/product/GetCount → {product_count}
 *   user/user/GetVipDay       token → days of VIP left (rank >= 20 only)
 *   basic/zoning/Lists        → the area tree {code, name, child};  basic/area/GetChildArea pid → its children
 *   basic/active/GetActive    → the running activity popup {image, title, url} (fails when none)
 *   basic/product/GetLookInfo token → the browse task {can_tan, can_red, look_num, look_task_num} (ShoppingModule's)
 *   supply/offline/Lists      page, lat, lng → page of offline shops {user_id, username, name, logo, address,
 *                             distance (km when lat/lng given), industry_name, bili};  basic/industry/Lists → industries
 *   basic/product/IndexTwo    → {supply, product};  basic/category/ChildLists category_id → sub-categories
 *   user/favorite/Add|Delete  token, fav_type, fav_id → the user's favourites
 *   basic/product/GetPriceByType product_id → its prices;  user/user/GetQrcode, supply/supply/GetQrcode uid → code text
 *   basic/product/Miaosha|Tuangou page → products of that activity;  supply/quickorder/Lists, supply/bonus/Info|Records,
 *   user/invoice/Lists|Add|Detail → the user's records
 *   article/...               the article and forum store (see ARTICLE_PATHS)
 *   basic/error/Push|Ping, basic/error/UploadXml, basic/feedback/Upload → kept in reports
 *   basic/upload/Upload       type, name, file (base64) → the stored file's URL
 */
public class MallHomeModule implements Module {
    public static final int PAGE_SIZE = 10;
    public static final List<Map<String, Object>> notices = new ArrayList<>();
    static final List<Map<String, Object>> redPackets = new ArrayList<>();
    public static final List<Map<String, Object>> actives = new ArrayList<>();
    /** username → VIP end (seconds). */
    public static final Map<String, Long> vipEnd = new LinkedHashMap<>();
    static final Map<String, Set<String>> favorites = new LinkedHashMap<>();
    static final List<Map<String, Object>> invoices = new ArrayList<>();
    public static final List<Map<String, String>> reports = new ArrayList<>();
    static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** kind → rows of the article store. */
    static final Map<String, List<Map<String, Object>>> articles = new LinkedHashMap<>();
    private static int nextId;

    /** path → kind and operation of the article store. */
    static final String[][] ARTICLE_PATHS = {
            {"article/article/Lists", "article", "list"}, {"article/article/Detail", "article", "detail"},
            {"article/article/Share", "article", "share"}, {"article/article/Like", "article", "like"},
            {"article/post/Lists", "post", "list"}, {"article/post/Add", "post", "add"}, {"article/post/Edit", "post", "edit"},
            {"article/post/Detail", "post", "detail"}, {"article/post/Delete", "post", "delete"},
            {"article/grouppost/Lists", "grouppost", "list"}, {"article/grouppost/Add", "grouppost", "add"},
            {"article/grouppost/Edit", "grouppost", "edit"}, {"article/grouppost/Detail", "grouppost", "detail"},
            {"article/lihaokong/Lists", "lihaokong", "list"}, {"article/poster/Lists", "poster", "list"},
            {"article/version/Lists", "version", "list"}, {"article/advert/Lists", "advert", "list"},
            {"article/banner/Lists", "banner", "list"},
            {"article/comment/Lists", "comment", "list"}, {"article/comment/Add", "comment", "add"},
            {"article/comment/Delete", "comment", "delete"}, {"article/comment/Detail", "comment", "detail"},
            {"article/reply/Lists", "reply", "list"}, {"article/reply/Add", "reply", "add"},
            {"article/reply/AddReply", "reply", "add"}, {"article/reply/Delete", "reply", "delete"},
    };

    @Override
    public void register(BackendServer s) {
        synchronized (MallHomeModule.class) {
            notices.clear();
            notices.addAll(Catalogue.list("notices"));
            redPackets.clear();
            redPackets.addAll(Catalogue.list("red_packets"));
            actives.clear();
            actives.addAll(Catalogue.list("actives"));
            vipEnd.clear();
            favorites.clear();
            invoices.clear();
            reports.clear();
            uploads.clear();
            articles.clear();
            for (Map<String, Object> a : Catalogue.list("articles")) {
                rows(String.valueOf(a.get("kind"))).add(new LinkedHashMap<>(a));
            }
            nextId = 1000;
        }
        s.on("basic/atvert/Lists", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("mobile_index_slide", adverts("mobile_index_slide"));
            out.put("mobile_index_like", adverts("mobile_index_like"));
            return ok(out);
        });
        s.on("basic/notice/Lists", req -> {
            List<Map<String, Object>> list = new ArrayList<>(notices);
            list.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            return ok(page(list, req));
        });
        s.on("basic/redpacket/Lists", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = redPackets.size() - 1; i >= 0 && out.size() < 20; i--) {
                Map<String, Object> m = new LinkedHashMap<>();
                String mobile = String.valueOf(redPackets.get(i).get("mobile"));
                m.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                m.put("num", String.valueOf(redPackets.get(i).get("num")));
                out.add(m);
            }
            return ok(out);
        });
        s.on("basic/product/NewLists", req -> ok(newProducts()));
        s.on("basic/product/GetCount", req -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("product_total", String.valueOf(Catalogue.list("products").size()));
            count.put("product_new_total", String.valueOf(newProducts().size()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("product_count", count);
            return ok(out);
        });
        s.on("user/user/GetVipDay", req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            Long end = vipEnd.get(u.username);
            long now = System.currentTimeMillis() / 1000;
            if (u.rank < 20 || end == null || end <= now) {
                return fail("你还不是vip");
            }
            return ok(String.valueOf((end - now + 86399) / 86400));
        });
        s.on("basic/zoning/Lists", req -> ok(Catalogue.list("zoning")));
        s.on("basic/area/GetChildArea", req -> {
            List<Object> level = new ArrayList<>(Catalogue.list("zoning"));
            if (req.has("pid")) {
                level = childrenOf(level, req.get("pid").trim());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : level) {
                Map<?, ?> area = (Map<?, ?>) o;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", area.get("code"));
                m.put("name", area.get("name"));
                out.add(m);
            }
            return ok(out);
        });
        s.on("basic/active/GetActive", req -> {
            for (Map<String, Object> a : actives) {
                if (num(a.get("on")) == 1) {
                    Map<String, Object> m = new LinkedHashMap<>(a);
                    m.remove("on");
                    return ok(m);
                }
            }
            return fail("没有活动");
        });
        s.on("basic/product/GetLookInfo", req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            int seen = ShoppingModule.seen.getOrDefault(u.username, new LinkedHashSet<>()).size();
            boolean rewarded = ShoppingModule.rewarded.contains(u.username);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("can_tan", rewarded ? 0 : 1);
            m.put("can_red", rewarded ? 0 : 1);
            m.put("look_num", Math.min(seen, ShoppingModule.LOOK_TASK_NUM));
            m.put("look_task_num", ShoppingModule.LOOK_TASK_NUM);
            return ok(m);
        });
        s.on("supply/offline/Lists", req -> ok(page(offlineShops(req), req)));
        s.on("basic/industry/Lists", req -> {
            Set<Object> names = new LinkedHashSet<>();
            for (Map<String, Object> o : Catalogue.list("offline_shops")) {
                names.add(o.get("industry_name"));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            int id = 1;
            for (Object n : names) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id++);
                m.put("name", n);
                out.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", out);
            return ok(data);
        });
        s.on("basic/product/IndexTwo", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("supply", Catalogue.list("shops"));
            out.put("product", productRows(Catalogue.list("products")));
            return ok(out);
        });
        s.on("basic/category/ChildLists", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Catalogue.list("categories")) {
                if (String.valueOf(num(c.get("parent_id"))).equals(req.get("category_id").trim())) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_id", c.get("id"));
                    m.put("category_name", c.get("name"));
                    m.put("pic", c.get("image"));
                    out.add(m);
                }
            }
            return ok(out);
        });
        s.on("user/favorite/Add", req -> favorite(req, true));
        s.on("user/favorite/Delete", req -> favorite(req, false));
        s.on("basic/product/GetPriceByType", req -> {
            for (Map<String, Object> p : Catalogue.list("products")) {
                if (String.valueOf(num(p.get("id"))).equals(req.get("product_id").trim())) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("sell_price", p.get("sell_price"));
                    m.put("market_price", p.get("market_price"));
                    return ok(m);
                }
            }
            return fail("商品不存在");
        });
        s.on("user/user/GetQrcode", req -> {
            User u = req.user();
            return u == null ? fail("请先登录") : ok("qubang://user?id=" + u.username);
        });
        s.on("supply/supply/GetQrcode", req -> req.has("uid") ? ok("qubang://shop?id=" + req.get("uid").trim()) : fail("缺少商家"));
        s.on("basic/product/Miaosha", req -> ok(page(activeProducts("miaosha"), req)));
        s.on("basic/product/Tuangou", req -> ok(page(activeProducts("tuangou"), req)));
        s.on("supply/quickorder/Lists", req -> req.user() == null ? fail("请先登录") : ok(page(new ArrayList<>(), req)));
        s.on("supply/bonus/Info", req -> {
            if (req.user() == null) {
                return fail("请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", "0.00");
            return ok(m);
        });
        s.on("supply/bonus/Records", req -> req.user() == null ? fail("请先登录") : ok(page(new ArrayList<>(), req)));
        s.on("user/invoice/Add", req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            if (!req.has("order_id")) {
                return fail("缺少订单");
            }
            Map<String, Object> m = new LinkedHashMap<>(req.params);
            m.remove("token");
            m.put("id", ++nextId);
            m.put("username", u.username);
            invoices.add(m);
            return ok(m.get("id"));
        });
        s.on("user/invoice/Lists", req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : invoices) {
                if (u.username.equals(m.get("username"))) {
                    mine.add(m);
                }
            }
            return ok(page(mine, req));
        });
        s.on("user/invoice/Detail", req -> {
            User u = req.user();
            for (Map<String, Object> m : invoices) {
                if (u != null && u.username.equals(m.get("username")) && String.valueOf(m.get("id")).equals(req.get("id").trim())) {
                    return ok(m);
                }
            }
            return fail("发票不存在");
        });
        for (String[] a : ARTICLE_PATHS) {
            s.on(a[0], req -> article(req, a[1], a[2]));
        }
        for (String path : new String[]{"basic/error/Push", "basic/error/Ping", "basic/error/UploadXml", "basic/feedback/Upload"}) {
            s.on(path, req -> {
                Map<String, String> m = new LinkedHashMap<>(req.params);
                m.put("path", path);
                reports.add(m);
                return ok(true);
            });
        }
        s.on("basic/upload/Upload", req -> {
            if (!req.has("file")) {
                return fail("没有文件");
            }
            String name = "upload/" + req.get("type") + "/" + (++nextId) + "-" + req.get("name");
            uploads.put(name, Base64.getDecoder().decode(req.get("file")));
            return ok(name);
        });
    }

    /** Makes the user a VIP (rank 20) for the given days. */
    public static synchronized void makeVip(String username, int days) {
        LoginModule.users.get(username).rank = 20;
        vipEnd.put(username, System.currentTimeMillis() / 1000 + days * 86400L - 60);
    }

    private static List<Map<String, Object>> rows(String kind) {
        return articles.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private Object article(Request req, String kind, String op) {
        List<Map<String, Object>> rows = rows(kind);
        Map<String, Object> row = null;
        for (Map<String, Object> r : rows) {
            if (String.valueOf(num(r.get("id"))).equals(req.get("id").trim())) {
                row = r;
            }
        }
        switch (op) {
            case "list": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : rows) {
                    boolean match = true;
                    for (String key : new String[]{"article_id", "comment_id", "group_id", "category"}) {
                        if (req.has(key) && !req.get(key).trim().equals(String.valueOf(r.get(key)))) {
                            match = false;
                        }
                    }
                    if (match) {
                        out.add(0, r);
                    }
                }
                return ok(page(out, req));
            }
            case "add": {
                User u = req.user();
                if (u == null) {
                    return fail("请先登录");
                }
                Map<String, Object> m = new LinkedHashMap<>(req.params);
                m.remove("token");
                m.put("id", (long) ++nextId);
                m.put("username", u.username);
                m.put("like_num", 0L);
                m.put("share_num", 0L);
                m.put("w_time", System.currentTimeMillis() / 1000);
                rows.add(m);
                return ok(m.get("id"));
            }
            default:
                break;
        }
        if (row == null) {
            return fail("内容不存在");
        }
        switch (op) {
            case "detail":
                return ok(row);
            case "like":
                row.put("like_num", num(row.get("like_num")) + 1);
                return ok(row.get("like_num"));
            case "share":
                row.put("share_num", num(row.get("share_num")) + 1);
                return ok(row.get("share_num"));
            default:
                User u = req.user();
                if (u == null || !u.username.equals(row.get("username"))) {
                    return fail("无权操作");
                }
                if (op.equals("delete")) {
                    rows.remove(row);
                } else {
                    for (Map.Entry<String, String> e : req.params.entrySet()) {
                        if (!e.getKey().equals("token") && !e.getKey().equals("id")) {
                            row.put(e.getKey(), e.getValue());
                        }
                    }
                }
                return ok(true);
        }
    }

    /** How many of the user's favourites are products (fav_type 1), or else shops. */
    static int favoriteCount(String username, boolean products) {
        int n = 0;
        for (String key : favorites.getOrDefault(username, Collections.emptySet())) {
            if (key.startsWith("1:") == products) {
                n++;
            }
        }
        return n;
    }

    private Object favorite(Request req, boolean add) {
        User u = req.user();
        if (u == null) {
            return fail("请先登录");
        }
        if (!req.has("fav_id")) {
            return fail("缺少收藏对象");
        }
        Set<String> mine = favorites.computeIfAbsent(u.username, k -> new LinkedHashSet<>());
        String key = req.get("fav_type") + ":" + req.get("fav_id").trim();
        if (add ? !mine.add(key) : !mine.remove(key)) {
            return fail(add ? "已收藏" : "未收藏");
        }
        return ok(mine.size());
    }

    private static List<Map<String, Object>> adverts(String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Catalogue.list("adverts")) {
            if (place.equals(a.get("place"))) {
                Map<String, Object> m = new LinkedHashMap<>(a);
                m.remove("place");
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> newProducts() {
        Set<Long> ids = new LinkedHashSet<>();
        for (Map<String, Object> n : Catalogue.list("new_products")) {
            ids.add(num(n.get("product_id")));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : Catalogue.list("products")) {
            if (ids.contains(num(p.get("id")))) {
                found.add(p);
            }
        }
        return productRows(found);
    }

    private static List<Map<String, Object>> activeProducts(String active) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : Catalogue.list("products")) {
            if (active.equals(p.get("active"))) {
                found.add(p);
            }
        }
        return productRows(found);
    }

    /** Catalogue products in the app's keys. */
    static List<Map<String, Object>> productRows(List<Map<String, Object>> products) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("product_id", String.valueOf(num(p.get("id"))));
            m.put("product_name", p.get("product_name"));
            m.put("image", p.get("image"));
            m.put("sell_price", p.get("sell_price"));
            m.put("market_price", p.get("market_price"));
            m.put("symbol_price", "¥");
            m.put("active", p.get("active") == null ? "" : p.get("active"));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> offlineShops(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Catalogue.list("offline_shops")) {
            for (Map<String, Object> shop : Catalogue.list("shops")) {
                if (num(shop.get("id")) != num(o.get("shop_id"))) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_id", String.valueOf(num(shop.get("id"))));
                m.put("username", shop.get("username"));
                m.put("name", shop.get("name"));
                m.put("logo", shop.get("logo"));
                m.put("address", shop.get("address"));
                m.put("industry_name", o.get("industry_name"));
                m.put("bili", String.valueOf(o.get("bili")));
                String distance = "";
                if (req.has("lat") && req.has("lng")) {
                    double km = km(Double.parseDouble(req.get("lat")), Double.parseDouble(req.get("lng")),
                            ((Number) o.get("lat")).doubleValue(), ((Number) o.get("lng")).doubleValue());
                    distance = String.format("%.1fkm", km);
                    m.put("km", km);
                }
                m.put("distance", distance);
                out.add(m);
            }
        }
        if (req.has("lat") && req.has("lng")) {
            out.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
            for (Map<String, Object> m : out) {
                m.remove("km");
            }
        }
        return out;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> childrenOf(List<Object> level, String code) {
        for (Object o : level) {
            Map<String, Object> area = (Map<String, Object>) o;
            if (code.equals(String.valueOf(area.get("code")))) {
                Object child = area.get("child");
                return child == null ? new ArrayList<>() : (List<Object>) child;
            }
            Object child = area.get("child");
            if (child != null) {
                List<Object> found = childrenOf((List<Object>) child, code);
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return new ArrayList<>();
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The request's page, PAGE_SIZE rows a page. */
    static Map<String, Object> page(List<Map<String, Object>> all, Request req) {
        return BackendServer.page(all, req.getInt("page", 1), PAGE_SIZE);
    }
}
