package backend;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Accounts, SMS codes and log-in tokens (paths of LoginRegisterService and user/login/Logout).
 * Parameters:
 *   user/verify/GetMobileVerify   mobile (else the current user's) → data true (new 6-digit code kept per mobile)
 *   user/verify/CheckMobileVerify mobile, verify              → data true
 *   user/register/RegisterApp     username, password, mobile, verify (checked when given; username defaults to mobile)
 *                                                             → data account
 *   user/login/Login              username (or the mobile), password → data account (new access_token)
 *   user/login/LoginBySms         mobile, verify              → data account (account made when new)
 *   user/login/AutoLogin          token                       → data account
 *   user/user/getUserInfo         token                       → data user info
 *   user/login/Logout             token                       → data true
 * The current user comes from `token`, else `access_token`, else `uid` (user id or username).
 * Seeded account: test / 123456, mobile 13800000000.
 */
public class LoginModule implements Module {
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String> tokens = new LinkedHashMap<>();
    static final Map<String, String> codes = new LinkedHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** The last SMS code sent to this mobile, or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    @Override
    public void register(BackendServer s) {
        synchronized (LoginModule.class) {
            users.clear();
            tokens.clear();
            codes.clear();
            User u = addUser("test", "123456", "13800000000");
            u.nickname = "test";
        }
        s.on("user/verify/GetMobileVerify", this::getMobileVerify);
        s.on("user/verify/CheckMobileVerify", req -> codeMatches(req) ? ok(true) : fail("验证码错误"));
        s.on("user/register/RegisterApp", this::register);
        s.on("user/login/Login", this::login);
        s.on("user/login/LoginBySms", this::loginBySms);
        s.on("user/login/AutoLogin", req -> {
            User u = req.user();
            return u == null ? fail("请先登录") : ok(account(u, tokenOf(req)));
        });
        s.on("user/user/getUserInfo", req -> {
            User u = req.user();
            return u == null ? fail("请先登录") : ok(userInfo(u));
        });
        s.on("user/login/Logout", req -> {
            synchronized (LoginModule.class) {
                tokens.remove(tokenOf(req));
            }
            return ok(true);
        });
    }

    /** The user named by the request's `token`, `access_token` or `uid`; null when none. */
    static synchronized User userOf(Request req) {
        String name = tokens.get(tokenOf(req));
        if (name != null) {
            return users.get(name);
        }
        String uid = req.get("uid");
        if (uid.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (uid.equals(u.username) || uid.equals(String.valueOf(u.id))) {
                return u;
            }
        }
        return null;
    }

    static User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The account data a log-in answers: the user plus its access_token. */
    static Map<String, Object> account(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("access_token", token);
        m.put("innerAccount", u.username); // the messaging account
        m.put("nickname", u.nickname);
        m.put("mobile", u.mobile);
        m.put("email", u.email);
        m.put("ico", u.ico);
        m.put("is_shop", u.is_shop);
        m.put("account", u.mobile);
        m.put("approve_user", u.approve_user);
        m.put("name", u.name);
        return m;
    }

    static Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("nickname", u.nickname);
        m.put("mobile", u.mobile);
        m.put("email", u.email);
        m.put("ico", u.ico);
        m.put("logo", u.ico);
        m.put("is_shop", u.is_shop);
        m.put("rank", u.rank);
        m.put("rank_name", u.rank_name);
        m.put("is_offline", u.is_offline);
        m.put("is_set_question", u.is_set_question);
        m.put("qrcode", u.qrcode);
        m.put("quick_pay", u.quick_pay);
        m.put("approve_user", u.approve_user);
        m.put("name", u.name);
        m.put("is_can_reg", u.is_can_reg);
        m.put("is_lh", u.is_lh);
        m.put("need_edit_mobile", u.need_edit_mobile);
        m.put("web_address", u.web_address);
        m.put("lcrank_name", u.lcrank_name);
        m.put("fxrank_name", u.fxrank_name);
        m.put("agentrank_name", u.agentrank_name);
        m.put("agent_area", u.agent_area);
        m.put("agent_type", u.agent_type);
        m.put("fav_product_num", String.valueOf(MallHomeModule.favoriteCount(u.username, true)));
        m.put("fav_supply_num", String.valueOf(MallHomeModule.favoriteCount(u.username, false)));
        m.put("history_num", String.valueOf(ShoppingModule.seen.getOrDefault(u.username, Collections.emptySet()).size()));
        m.put("pay_password", u.pay_password.isEmpty() ? "" : "1");
        m.put("truename", u.name);
        return m;
    }

    private static String tokenOf(Request req) {
        return req.has("token") ? req.get("token") : req.get("access_token");
    }

    static User addUser(String username, String password, String mobile) {
        User u = new User();
        u.id = users.size() + 1;
        u.username = username;
        u.password = password;
        u.mobile = mobile;
        u.nickname = username;
        users.put(username, u);
        return u;
    }

    static String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.username);
        return token;
    }

    private static boolean codeMatches(Request req) {
        synchronized (LoginModule.class) {
            String code = codes.get(req.get("mobile").trim());
            return code != null && code.equals(req.get("verify").trim());
        }
    }

    private Object getMobileVerify(Request req) {
        String mobile = req.get("mobile").trim();
        if (mobile.isEmpty() && req.user() != null) {
            mobile = req.user().mobile;
        }
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (LoginModule.class) {
            codes.put(mobile, code);
        }
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(true);
    }

    private Object register(Request req) {
        String mobile = req.get("mobile").trim();
        String username = req.has("username") ? req.get("username").trim() : mobile;
        if (username.isEmpty()) {
            return fail("请输入用户名");
        }
        if (req.get("password").isEmpty()) {
            return fail("请输入密码");
        }
        if (req.has("verify") && !codeMatches(req)) {
            return fail("验证码错误");
        }
        synchronized (LoginModule.class) {
            if (users.containsKey(username)) {
                return fail("用户名已存在");
            }
            if (byMobile(mobile) != null) {
                return fail("手机号已注册");
            }
            codes.remove(mobile);
            User u = addUser(username, req.get("password"), mobile);
            return ok(account(u, newToken(u)));
        }
    }

    private Object login(Request req) {
        String name = req.get("username").trim();
        synchronized (LoginModule.class) {
            User u = users.get(name);
            if (u == null) {
                u = byMobile(name);
            }
            if (u == null) {
                return fail("账号不存在");
            }
            if (u.password.isEmpty() || !u.password.equals(req.get("password"))) {
                return fail("密码错误");
            }
            return ok(account(u, newToken(u)));
        }
    }

    private Object loginBySms(Request req) {
        String mobile = req.get("mobile").trim();
        if (!codeMatches(req)) {
            return fail("验证码错误");
        }
        synchronized (LoginModule.class) {
            codes.remove(mobile);
            User u = byMobile(mobile);
            if (u == null) {
                if (users.containsKey(mobile)) {
                    return fail("用户名已存在");
                }
                u = addUser(mobile, "", mobile);
            }
            return ok(account(u, newToken(u)));
        }
    }
}
