package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.WalletModule.auth;

/**
 * Account services: passwords, verify codes, bindings, approval, profile, feedback, tips,
 * sub-accounts and bound accounts, the social feed. All but the code requests need a logged-in user.
 *   user/password/editPwd      type (pay|login), oldPwd, newPwd, rePwd (RSA), verify_sms → {guid} (a new token)
 *   user/verify/GetEmailVerify email → true; user/verify/CheckEmailVerify email, verify → true
 *   user/verify/CheckSmsVerifyValid mobile (else the user's), verify → true while the code is valid
 *   user/user/CheckMobileExist mobile → registered or not
 *   user/login/MobileBind mobile, verify; user/login/EmailBind email, verify → the user's mobile / email
 *   user/login/GetSocialBindList → [{type, name, is_bind}]; user/login/UnbindUser type;
 *   user/login/BindUserBySocial type, openid, username, password → true;
 *   user/login/GetBindOrSocialInfo type, openid → the bound account (new token)
 *   user/user/SetUserInfo nickname, email, ico → true; user/user/GetOtherInfo uid → that user's info
 *   user/user/UserApprove truename, idcard → true (a well-formed 18-character ID is approved at once)
 *   user/approve/GetApproveInfo → {approve_user, truename, idcard}; user/user/CheckImReg → true
 *   user/feedback/Add content → true; user/quickorder/GetQuickOrderList page → {data[]}
 *   own/supply/Info uid → {bili (the fixed ratio of the shop that uid owns, else ""), bili_min, bili_max,
 *   green_price}; own/supply/Check to_username → nickname;
 *   own/supply/GiveUser to_username, number, bili, pwd (RSA) → true: the tip (number × bili) leaves the
 *   giver's money and reaches the recipient as green points (tip / green_price); own/supply/GiveLog page → page
 *   own/user/ZiLists page → page of sub-accounts {userId, nickname, addtime}; own/user/CreateUser → true
 *   (only when is_can_reg is 1); own/user/ZiLogin username → that sub-account (new token)
 *   own/user/BindUserLists → bound accounts; own/user/BindUser bind_username, passwd (RSA) → true;
 *   own/user/BindRelieve bind_username → true (a bound account is unbound, a sub-account deleted);
 *   own/user/BindLogin username → that bound account (new token)
 *   user/fandom/Lists page, uid → posts; Insert content, video; Delete id; ThumbsUp id; DeleteThumbsUp id;
 *   Reply id, content → the reply; DeleteReply id; EditFandomInfo bg → true
 */
public class AccountModule implements Module {
    static final BigDecimal GREEN_PRICE = new BigDecimal("7");
    static final String BILI_MIN = "0.05";
    static final String BILI_MAX = "0.5";
    private static final int PAGE_SIZE = 10;

    static final Map<String, List<String>> binds = new LinkedHashMap<>();
    static final Map<String, Map<String, String>> socials = new LinkedHashMap<>();
    static final List<Map<String, Object>> tips = new ArrayList<>();
    static final List<Map<String, Object>> feedback = new ArrayList<>();
    static final List<Map<String, Object>> posts = new ArrayList<>();
    static final Map<String, String> fandomBg = new LinkedHashMap<>();
    private static int nextId = 1;

    /** The fixed ratio of the shop owned by the user with id uid; "" when the payer picks one. */
    private static String fixedBili(String uid) {
        for (Map<String, Object> shop : OrderModule.shops.values()) {
            User owner = LoginModule.users.get(shop.get("username"));
            if (owner != null && uid.equals(String.valueOf(owner.id)) && shop.get("bili") != null) {
                return String.valueOf(shop.get("bili"));
            }
        }
        return "";
    }

    @Override
    public void register(BackendServer s) {
        synchronized (WalletModule.class) {
            binds.clear();
            socials.clear();
            tips.clear();
            feedback.clear();
            posts.clear();
            fandomBg.clear();
            nextId = 1;
        }
        s.on("user/password/editPwd", auth(this::editPwd));
        s.on("user/verify/GetEmailVerify", req -> {
            String email = req.get("email").trim();
            if (!email.contains("@")) {
                return fail("请输入正确的邮箱");
            }
            synchronized (LoginModule.class) {
                LoginModule.codes.put(email, String.format("%06d", (int) (Math.random() * 1000000)));
            }
            return ok(true);
        });
        s.on("user/verify/CheckEmailVerify", req -> codeOk(req.get("email"), req.get("verify")) ? ok(true) : fail("验证码错误"));
        s.on("user/verify/CheckSmsVerifyValid", req -> {
            User u = req.user();
            String mobile = req.has("mobile") ? req.get("mobile") : u == null ? "" : u.mobile;
            return codeOk(mobile, req.has("verify") ? req.get("verify") : req.get("vcode")) ? ok(true) : fail("验证码已失效");
        });
        s.on("user/user/CheckMobileExist", req -> ok(LoginModule.byMobile(req.get("mobile").trim()) != null));
        s.on("user/login/MobileBind", auth((req, u) -> {
            String mobile = req.get("mobile").trim();
            if (!codeOk(mobile, req.get("verify"))) {
                return fail("验证码错误");
            }
            User other = LoginModule.byMobile(mobile);
            if (other != null && other != u) {
                return fail("手机号已被绑定");
            }
            u.mobile = mobile;
            return ok(true);
        }));
        s.on("user/login/EmailBind", auth((req, u) -> {
            if (!codeOk(req.get("email"), req.get("verify"))) {
                return fail("验证码错误");
            }
            u.email = req.get("email").trim();
            return ok(true);
        }));
        s.on("user/login/GetSocialBindList", auth((req, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : new String[][]{{"weixin", "微信"}, {"qq", "QQ"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", p[0]);
                m.put("name", p[1]);
                m.put("is_bind", social(u).containsKey(p[0]) ? 1 : 0);
                list.add(m);
            }
            return ok(list);
        }));
        s.on("user/login/UnbindUser", auth((req, u) -> social(u).remove(req.get("type")) == null ? fail("未绑定") : ok(true)));
        s.on("user/login/BindUserBySocial", req -> {
            User u = LoginModule.users.get(req.get("username").trim());
            if (u == null || !u.password.equals(req.get("password")) || !req.has("openid") || !req.has("type")) {
                return fail("账号或密码错误");
            }
            synchronized (WalletModule.class) {
                social(u).put(req.get("type"), req.get("openid"));
            }
            return ok(true);
        });
        s.on("user/login/GetBindOrSocialInfo", req -> {
            synchronized (WalletModule.class) {
                for (Map.Entry<String, Map<String, String>> e : socials.entrySet()) {
                    if (req.has("openid") && req.get("openid").equals(e.getValue().get(req.get("type")))) {
                        User u = LoginModule.users.get(e.getKey());
                        return ok(LoginModule.account(u, LoginModule.newToken(u)));
                    }
                }
            }
            return fail("未绑定账号");
        });
        s.on("user/user/SetUserInfo", auth((req, u) -> {
            if (req.has("nickname")) {
                u.nickname = req.get("nickname").trim();
            }
            if (req.has("email")) {
                u.email = req.get("email").trim();
            }
            if (req.has("ico")) {
                u.ico = req.get("ico").trim();
            }
            return ok(true);
        }));
        s.on("user/user/GetOtherInfo", auth((req, u) -> {
            User other = LoginModule.users.get(req.get("uid"));
            if (other == null) {
                for (User x : LoginModule.users.values()) {
                    if (String.valueOf(x.id).equals(req.get("uid"))) {
                        other = x;
                    }
                }
            }
            return other == null ? fail("用户不存在") : ok(LoginModule.userInfo(other));
        }));
        s.on("user/user/UserApprove", auth((req, u) -> {
            if (!req.has("truename") || !req.get("idcard").trim().matches("\\d{17}[\\dXx]")) {
                return fail("请填写真实姓名和正确的身份证号");
            }
            if (u.approve_user == 1) {
                return fail("已认证");
            }
            u.name = req.get("truename").trim();
            u.idcard = req.get("idcard").trim();
            u.approve_user = 1;
            return ok(true);
        }));
        s.on("user/approve/GetApproveInfo", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("approve_user", u.approve_user);
            m.put("truename", u.name);
            m.put("idcard", u.idcard.length() > 4 ? "****" + u.idcard.substring(u.idcard.length() - 4) : u.idcard);
            return ok(m);
        }));
        s.on("user/user/CheckImReg", auth((req, u) -> ok(true)));
        s.on("user/feedback/Add", auth((req, u) -> {
            if (!req.has("content")) {
                return fail("请输入反馈内容");
            }
            Map<String, Object> m = new LinkedHashMap<>(req.params);
            m.put("username", u.username);
            m.put("addtime", WalletModule.now());
            feedback.add(m);
            return ok(true);
        }));
        s.on("user/quickorder/GetQuickOrderList", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", WalletModule.purse(u).quickOrders);
            return ok(m);
        }));
        s.on("own/supply/Info", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bili", fixedBili(req.get("uid")));
            m.put("bili_min", BILI_MIN);
            m.put("bili_max", BILI_MAX);
            m.put("green_price", GREEN_PRICE);
            return ok(m);
        }));
        s.on("own/supply/Check", auth((req, u) -> {
            User to = LoginModule.users.get(req.get("to_username").trim());
            return to == null || to == u ? fail("对方账号不存在") : ok(to.nickname);
        }));
        s.on("own/supply/GiveUser", auth(this::giveTip));
        s.on("own/supply/GiveLog", auth((req, u) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : tips) {
                if (u.username.equals(t.get("username"))) {
                    mine.add(t);
                }
            }
            return ok(page(mine, req.getInt("page", 1)));
        }));
        s.on("own/user/ZiLists", auth((req, u) -> {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (User x : LoginModule.users.values()) {
                if (u.username.equals(x.parent)) {
                    subs.add(0, subAccount(x));
                }
            }
            return ok(page(subs, req.getInt("page", 1)));
        }));
        s.on("own/user/CreateUser", auth((req, u) -> {
            if (u.is_can_reg != 1 || !u.parent.isEmpty()) {
                return fail("请先激活主账号");
            }
            int n = 1;
            while (LoginModule.users.containsKey(u.username + "_" + n)) {
                n++;
            }
            synchronized (LoginModule.class) {
                User sub = LoginModule.addUser(u.username + "_" + n, "", "");
                sub.parent = u.username;
                sub.nickname = u.nickname + "_" + n;
                sub.addtime = WalletModule.now();
            }
            return ok(true);
        }));
        s.on("own/user/ZiLogin", auth((req, u) -> {
            User sub = LoginModule.users.get(req.get("username"));
            if (sub == null || !u.username.equals(sub.parent)) {
                return fail("子账户不存在");
            }
            return ok(LoginModule.account(sub, LoginModule.newToken(sub)));
        }));
        s.on("own/user/BindUserLists", auth((req, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : bound(u)) {
                list.add(subAccount(LoginModule.users.get(name)));
            }
            return ok(list);
        }));
        s.on("own/user/BindUser", auth((req, u) -> {
            User other = LoginModule.users.get(req.get("bind_username").trim());
            if (other == null || other == u || !other.password.equals(Secret.decode(req.get("passwd")))) {
                return fail("账号或密码错误");
            }
            if (bound(u).contains(other.username)) {
                return fail("该账号已绑定");
            }
            bound(u).add(other.username);
            return ok(true);
        }));
        s.on("own/user/BindRelieve", auth((req, u) -> {
            String name = req.get("bind_username");
            if (bound(u).remove(name)) {
                return ok(true);
            }
            User sub = LoginModule.users.get(name);
            if (sub == null || !u.username.equals(sub.parent)) {
                return fail("账号不存在");
            }
            synchronized (LoginModule.class) {
                LoginModule.users.remove(name);
                LoginModule.tokens.values().removeIf(name::equals);
            }
            return ok(true);
        }));
        s.on("own/user/BindLogin", auth((req, u) -> {
            if (!bound(u).contains(req.get("username"))) {
                return fail("未绑定该账号");
            }
            User other = LoginModule.users.get(req.get("username"));
            return ok(LoginModule.account(other, LoginModule.newToken(other)));
        }));
        s.on("user/fandom/Lists", auth((req, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                if (!req.has("uid") || req.get("uid").equals(p.get("username"))) {
                    list.add(p);
                }
            }
            return ok(list);
        }));
        s.on("user/fandom/Insert", auth((req, u) -> {
            if (!req.has("content") && !req.has("video")) {
                return fail("请输入内容");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", String.valueOf(nextId++));
            p.put("username", u.username);
            p.put("nickname", u.nickname);
            p.put("content", req.get("content"));
            p.put("video", req.get("video"));
            p.put("addtime", WalletModule.now());
            p.put("thumbs", new ArrayList<String>());
            p.put("replies", new ArrayList<Map<String, Object>>());
            posts.add(0, p);
            return ok(true);
        }));
        s.on("user/fandom/Delete", auth((req, u) -> {
            Map<String, Object> p = post(req.get("id"));
            return p == null || !u.username.equals(p.get("username")) ? fail("动态不存在") : ok(posts.remove(p));
        }));
        s.on("user/fandom/ThumbsUp", auth((req, u) -> thumbs(req, u, true)));
        s.on("user/fandom/DeleteThumbsUp", auth((req, u) -> thumbs(req, u, false)));
        s.on("user/fandom/Reply", auth(this::reply));
        s.on("user/fandom/DeleteReply", auth((req, u) -> {
            for (Map<String, Object> p : posts) {
                List<Map<String, Object>> replies = replies(p);
                for (Map<String, Object> r : replies) {
                    if (r.get("id").equals(req.get("id")) && u.username.equals(r.get("username"))) {
                        replies.remove(r);
                        return ok(true);
                    }
                }
            }
            return fail("评论不存在");
        }));
        s.on("user/fandom/EditFandomInfo", auth((req, u) -> {
            if (!req.has("bg")) {
                return fail("请选择背景图");
            }
            fandomBg.put(u.username, req.get("bg"));
            return ok(true);
        }));
    }

    private static boolean codeOk(String key, String code) {
        synchronized (LoginModule.class) {
            String c = LoginModule.codes.get(key.trim());
            return c != null && c.equals(code.trim());
        }
    }

    static Map<String, String> social(User u) {
        return socials.computeIfAbsent(u.username, k -> new LinkedHashMap<>());
    }

    static List<String> bound(User u) {
        return binds.computeIfAbsent(u.username, k -> new ArrayList<>());
    }

    static Map<String, Object> subAccount(User x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", x.username);
        m.put("nickname", x.nickname);
        m.put("addtime", x.addtime);
        return m;
    }

    /** One page of a list as PageData, PAGE_SIZE rows a page. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
        return BackendServer.page(rows, page, PAGE_SIZE);
    }

    private Object editPwd(Request req, User u) {
        boolean pay = "pay".equals(req.get("type"));
        String newPwd = Secret.decode(req.get("newPwd"));
        if (newPwd == null || !newPwd.equals(Secret.decode(req.get("rePwd")))) {
            return fail("两次输入的密码不一致");
        }
        if (pay ? !newPwd.matches("\\d{6}") : newPwd.length() < 6) {
            return fail(pay ? "支付密码为6位数字" : "密码至少6位");
        }
        String old = pay ? u.pay_password : u.password;
        if (!old.isEmpty() && !old.equals(Secret.decode(req.get("oldPwd")))) {
            return fail("原密码错误");
        }
        if (!codeOk(u.mobile, req.get("verify_sms"))) {
            return fail("验证码错误");
        }
        synchronized (LoginModule.class) {
            LoginModule.codes.remove(u.mobile);
        }
        if (pay) {
            u.pay_password = newPwd;
        } else {
            u.password = newPwd;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (LoginModule.class) {
            m.put("guid", LoginModule.newToken(u));
        }
        return ok(m);
    }

    private Object giveTip(Request req, User u) {
        User to = LoginModule.users.get(req.get("to_username").trim());
        if (to == null || to == u) {
            return fail("对方账号不存在");
        }
        BigDecimal number = WalletModule.amount(req.get("number"));
        if (number == null) {
            return fail("请输入正确的消费金额");
        }
        BigDecimal bili;
        try {
            bili = new BigDecimal(req.get("bili").trim());
        } catch (NumberFormatException e) {
            return fail("请输入正确的让利比例");
        }
        if (bili.compareTo(new BigDecimal(BILI_MIN)) < 0 || bili.compareTo(new BigDecimal(BILI_MAX)) > 0) {
            return fail("不在打赏区间(" + BILI_MIN + "-" + BILI_MAX + ")");
        }
        String pwdError = WalletModule.checkPayPwd(u, req.get("pwd"));
        if (pwdError != null) {
            return fail(pwdError);
        }
        BigDecimal money = number.multiply(bili).setScale(2, RoundingMode.HALF_UP);
        if (money.compareTo(WalletModule.balance(u, "money")) > 0) {
            return fail("余额不足");
        }
        BigDecimal green = money.divide(GREEN_PRICE, 4, RoundingMode.UP);
        WalletModule.move(u, "money", money.negate(), "tip", "打赏" + to.username);
        WalletModule.move(to, "green", green, "tip", "来自" + u.username + "的打赏");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("username", u.username);
        t.put("to_username", to.username);
        t.put("number", number.toPlainString());
        t.put("bili", bili.toPlainString());
        t.put("money", money.toPlainString());
        t.put("green", green.toPlainString());
        t.put("addtime", WalletModule.now());
        tips.add(0, t);
        return ok(true);
    }

    private static Map<String, Object> post(String id) {
        for (Map<String, Object> p : posts) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> replies(Map<String, Object> p) {
        return (List<Map<String, Object>>) p.get("replies");
    }

    @SuppressWarnings("unchecked")
    private Object thumbs(Request req, User u, boolean up) {
        Map<String, Object> p = post(req.get("id"));
        if (p == null) {
            return fail("动态不存在");
        }
        List<String> thumbs = (List<String>) p.get("thumbs");
        if (up == thumbs.contains(u.username)) {
            return fail(up ? "已点赞" : "未点赞");
        }
        if (up) {
            thumbs.add(u.username);
        } else {
            thumbs.remove(u.username);
        }
        return ok(true);
    }

    private Object reply(Request req, User u) {
        Map<String, Object> p = post(req.get("id"));
        if (p == null || !req.has("content")) {
            return fail(p == null ? "动态不存在" : "请输入评论内容");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(nextId++));
        r.put("username", u.username);
        r.put("nickname", u.nickname);
        r.put("content", req.get("content"));
        r.put("addtime", WalletModule.now());
        replies(p).add(r);
        return ok(r);
    }
}
