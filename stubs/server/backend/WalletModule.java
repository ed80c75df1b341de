package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Wallets: balances (User.wallets), the ledger, withdrawals, transfers, recharges with their payments, bank cards.
 * Every call needs a logged-in user. Wallets: money 余额, score 积分, s_money 货款, green 绿色积分.
 *   user/money/GetValidWallet  key (takecash|recharge)        → [{wallet_name, wallet_flag}]
 *   user/money/Wallet                                         → {wallet_type: balance}
 *   user/money/Lists           wallet_type, numtype (""|ru|out|jd), page → {total_remain, total_in, total_out,
 *                              jd_pre_num, can_take_num, is_collect, transfer_open, recharge_open, takecash_open,
 *                              trade_type{code: name}, list{current_page, last_page, total, data[{id, type, number,
 *                              remark, addtime}]}} (10 a page, newest first; jd = in transit)
 *   user/money/ListsNew        wallet_type, page              → the same, in-transit records only
 *   own/user/GetXfLists        wallet_type, page              → the same, spending records only
 *   user/money/GetTradeType                                   → [{type, name}]
 *   user/money/Collect         wallet_type                    → moves that wallet's balance into money
 *   user/money/GetRechargeInfo coin_symbol                    → {coin_symbol, address}
 *   user/takecash/Add          wallet_type                    → {wallet, set{tax, taxlow, taxtop, taxtype, minnum, maxnum,
 *                              hint_num, hint_tax, pass2}, bank[cards]}
 *   user/takecash/Insert       number, bankcardid, pass2 (RSA), wallet_type, remark, img_piao → true; the amount (with
 *                              the fee unless taxtype 1) leaves the balance and stays in transit until processed
 *   user/takecash/Lists        page, starttime, endtime       → {data[{id, number, tax, wallet_name, status_name, addtime}]}
 *   user/takecash/Revoke       id, pass2 (RSA)                → true; a pending withdrawal's money comes back
 *   user/transfer/Add                                         → {tax, minnum}
 *   user/transfer/CheckUser    account                        → the nickname
 *   user/transfer/Insert       account, number, pass2 (RSA), wallet_type (money) → true
 *   user/transfer/Lists        account                        → {data[...]}
 *   user/recharge/Add                                         → {wallet{code: name}, payList[{name, type}]}
 *   user/recharge/Insert       number, type, wallet_type, payWayName → PayParams (a payment, unpaid)
 *   user/recharge/Lists        currency                       → {data[{out_trade_no, number, wallet_type, pay_type, status}]}
 *   user/pay/GetPayStatus      out_trade_no                   → success only once paid (nothing pays here: billing)
 *   user/bank/Lists → {list[{id, name, bankcard, truename, is_default}]}; user/bank/Insert name, bankcard, truename;
 *   user/bank/Delete id; user/bank/SetDefault id; user/bank/GetBankConf → [{name}]
 * Seeded: test has money 1000, score 500, s_money 300, green 50; walletuser (money 410 after a recharge, a tip,
 * a transfer in and a pending withdrawal of 100), paypwd (no pay password), tipper (money 1000, pay password
 * 123456), mainacct (may create sub-accounts); all with password 123456.
 */
public class WalletModule implements Module {
    static final String[][] WALLETS = {{"money", "余额"}, {"score", "积分"}, {"s_money", "货款"}, {"green", "绿色积分"}};
    static final String[][] TRADE_TYPES = {{"recharge", "充值"}, {"takecash", "提现"}, {"takecash_revoke", "提现撤销"},
            {"transfer_in", "转入"}, {"transfer_out", "转出"}, {"collect", "归集"}, {"tip", "打赏"}, {"consume", "消费"}};
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"};
    private static final int PAGE_SIZE = 10;

    /** A user's wallets and records. */
    static class Purse {
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final List<Map<String, Object>> transfers = new ArrayList<>();
        /** Paid quick orders (user/quickorder/GetQuickOrderList). */
        final List<Map<String, Object>> quickOrders = new ArrayList<>();
    }

    static final Map<String, Purse> purses = new LinkedHashMap<>();
    private static int nextId = 1;

    @Override
    public void register(BackendServer s) {
        synchronized (WalletModule.class) {
            purses.clear();
            nextId = 1;
            Map<String, BigDecimal> test = LoginModule.users.get("test").wallets;
            test.put("money", new BigDecimal("1000.00"));
            test.put("score", new BigDecimal("500.00"));
            test.put("s_money", new BigDecimal("300.00"));
            test.put("green", new BigDecimal("50.00"));
            // accounts of the wallet tests
            User w = LoginModule.addUser("walletuser", "123456", "13800000010");
            move(w, "money", new BigDecimal("500.00"), "recharge", "充值");
            move(w, "money", new BigDecimal("-20.00"), "tip", "打赏test");
            move(w, "money", new BigDecimal("30.00"), "transfer_in", "来自test");
            move(w, "money", new BigDecimal("-100.00"), "takecash", "提现到中国银行").put("pending", true);
            LoginModule.addUser("paypwd", "123456", "13800000011");
            User t = LoginModule.addUser("tipper", "123456", "13800000012");
            t.pay_password = "123456";
            move(t, "money", new BigDecimal("1000.00"), "recharge", "充值");
            LoginModule.addUser("mainacct", "123456", "13800000013").is_can_reg = 1;
        }
        s.on("user/money/GetValidWallet", auth(this::validWallets));
        s.on("user/money/Wallet", auth((req, u) -> {
            Map<String, String> m = new LinkedHashMap<>();
            for (String[] w : WALLETS) {
                m.put(w[0], balance(u, w[0]).toPlainString());
            }
            return ok(m);
        }));
        s.on("user/money/Lists", auth((req, u) -> history(req, u, req.get("numtype"))));
        s.on("user/money/ListsNew", auth((req, u) -> history(req, u, "jd")));
        s.on("own/user/GetXfLists", auth((req, u) -> history(req, u, "consume")));
        s.on("user/money/GetTradeType", auth((req, u) -> ok(tradeTypes())));
        s.on("user/money/Collect", auth(this::collect));
        s.on("user/money/GetRechargeInfo", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coin_symbol", req.get("coin_symbol"));
            m.put("address", "addr-" + u.id + "-" + req.get("coin_symbol"));
            return ok(m);
        }));
        s.on("user/takecash/Add", auth(this::withdrawRule));
        s.on("user/takecash/Insert", auth(this::withdraw));
        s.on("user/takecash/Lists", auth((req, u) -> ok(rows(purse(u).withdrawals))));
        s.on("user/takecash/Revoke", auth(this::revoke));
        s.on("user/transfer/Add", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tax", "0");
            m.put("minnum", "1");
            return ok(m);
        }));
        s.on("user/transfer/CheckUser", auth((req, u) -> {
            User to = LoginModule.users.get(req.get("account").trim());
            return to == null ? fail("用户不存在") : ok(to.nickname);
        }));
        s.on("user/transfer/Insert", auth(this::transfer));
        s.on("user/transfer/Lists", auth((req, u) -> ok(rows(purse(u).transfers))));
        s.on("user/recharge/Add", auth((req, u) -> ok(rechargeRule())));
        s.on("user/recharge/Insert", auth(this::createPayment));
        s.on("user/recharge/Lists", auth((req, u) -> ok(rows(purse(u).payments))));
        s.on("user/pay/GetPayStatus", auth(this::payStatus));
        s.on("user/bank/Lists", auth((req, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", purse(u).cards);
            return ok(m);
        }));
        s.on("user/bank/Insert", auth(this::addCard));
        s.on("user/bank/Delete", auth((req, u) -> {
            Map<String, Object> card = card(u, req.get("id"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            purse(u).cards.remove(card);
            if ("1".equals(String.valueOf(card.get("is_default"))) && !purse(u).cards.isEmpty()) {
                purse(u).cards.get(0).put("is_default", 1);
            }
            return ok(true);
        }));
        s.on("user/bank/SetDefault", auth((req, u) -> {
            Map<String, Object> card = card(u, req.get("id"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            for (Map<String, Object> c : purse(u).cards) {
                c.put("is_default", c == card ? 1 : 0);
            }
            return ok(true);
        }));
        s.on("user/bank/GetBankConf", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String b : BANKS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", b);
                list.add(m);
            }
            return ok(list);
        });
    }

    /** A handler that needs the logged-in user. */
    interface UserHandler {
        Object handle(Request req, User u) throws Exception;
    }

    static Handler auth(UserHandler h) {
        return req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            synchronized (WalletModule.class) {
                return h.handle(req, u);
            }
        };
    }

    static synchronized Purse purse(User u) {
        Purse p = purses.get(u.username);
        if (p == null) {
            purses.put(u.username, p = new Purse());
        }
        return p;
    }

    /** The wallet's balance. */
    public static synchronized BigDecimal balance(User u, String wallet) {
        return u.wallets.getOrDefault(wallet, BigDecimal.ZERO);
    }

    /** The wallet's balance of the named user. */
    public static synchronized BigDecimal balance(String username, String wallet) {
        return balance(LoginModule.users.get(username), wallet);
    }

    /** Moves money in (positive) or out (negative) of a wallet and writes it in the ledger. */
    public static synchronized Map<String, Object> move(User u, String wallet, BigDecimal amount, String type, String remark) {
        Purse p = purse(u);
        u.wallets.put(wallet, balance(u, wallet).add(amount));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId++);
        e.put("wallet_type", wallet);
        e.put("type", type);
        e.put("number", amount.toPlainString());
        e.put("remark", remark);
        e.put("addtime", now());
        e.put("pending", false);
        p.ledger.add(0, e);
        return e;
    }

    /** Sets a user's pay password (for tests that start past that step). */
    public static synchronized void setPayPassword(String username, String pwd) {
        LoginModule.users.get(username).pay_password = pwd;
    }

    /** The pay password check of a money move: null when it passes, else why not. */
    static String checkPayPwd(User u, String encoded) {
        if (u.pay_password.isEmpty()) {
            return "请先设置支付密码";
        }
        return u.pay_password.equals(Secret.decode(encoded)) ? null : "支付密码错误";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String walletName(String code) {
        for (String[] w : WALLETS) {
            if (w[0].equals(code)) {
                return w[1];
            }
        }
        return null;
    }

    /** A positive amount with at most 2 decimals, or null. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 && b.scale() <= 2 ? b : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> rows(List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        return m;
    }

    private static List<Map<String, Object>> tradeTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] t : TRADE_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", t[0]);
            m.put("name", t[1]);
            list.add(m);
        }
        return list;
    }

    private Object validWallets(Request req, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] w : WALLETS) {
            boolean takecash = "money".equals(w[0]) || "s_money".equals(w[0]);
            boolean recharge = "money".equals(w[0]) || "score".equals(w[0]);
            if ("takecash".equals(req.get("key")) ? takecash : !"recharge".equals(req.get("key")) || recharge) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("wallet_name", w[1]);
                m.put("wallet_flag", w[0]);
                list.add(m);
            }
        }
        return ok(list);
    }

    private Object history(Request req, User u, String numtype) {
        String wallet = req.get("wallet_type");
        if (walletName(wallet) == null) {
            return fail("钱包不存在");
        }
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        BigDecimal pending = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : purse(u).ledger) {
            if (!wallet.equals(e.get("wallet_type"))) {
                continue;
            }
            BigDecimal n = new BigDecimal((String) e.get("number"));
            boolean isPending = Boolean.TRUE.equals(e.get("pending"));
            if (n.signum() > 0) {
                in = in.add(n);
            } else {
                out = out.subtract(n);
            }
            if (isPending) {
                pending = pending.subtract(n);
            }
            boolean keep = "ru".equals(numtype) ? n.signum() > 0
                    : "out".equals(numtype) ? n.signum() < 0
                    : "jd".equals(numtype) ? isPending
                    : !"consume".equals(numtype) || "consume".equals(e.get("type")) || "tip".equals(e.get("type"));
            if (keep) {
                rows.add(e);
            }
        }
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, req.getInt("page", 1)), last);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("current_page", page);
        list.put("last_page", last);
        list.put("total", rows.size());
        list.put("data", rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE)));
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] t : TRADE_TYPES) {
            names.put(t[0], t[1]);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total_remain", balance(u, wallet).toPlainString());
        m.put("total_in", in.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("total_out", out.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("jd_pre_num", pending.signum() == 0 ? "" : pending.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("can_take_num", "s_money".equals(wallet) ? balance(u, wallet).toPlainString() : "");
        m.put("is_collect", "money".equals(wallet) ? 0 : 1);
        m.put("transfer_open", "money".equals(wallet) ? 1 : 0);
        m.put("recharge_open", "money".equals(wallet) || "score".equals(wallet) ? "1" : "0");
        m.put("takecash_open", "money".equals(wallet) || "s_money".equals(wallet) ? "1" : "0");
        m.put("trade_type", names);
        m.put("list", list);
        return ok(m);
    }

    private Object collect(Request req, User u) {
        String wallet = req.get("wallet_type");
        if (walletName(wallet) == null || "money".equals(wallet)) {
            return fail("该钱包不能归集");
        }
        BigDecimal b = balance(u, wallet);
        if (b.signum() <= 0) {
            return fail("没有可归集的余额");
        }
        move(u, wallet, b.negate(), "collect", "归集到" + walletName("money"));
        move(u, "money", b, "collect", "由" + walletName(wallet) + "归集");
        return ok(true);
    }

    /** The withdrawal rule of a wallet: fee percent with bounds, limits, whether the pay password is asked. */
    static Map<String, String> rule(String wallet) {
        Map<String, String> m = new LinkedHashMap<>();
        boolean merchant = "s_money".equals(wallet);
        m.put("tax", merchant ? "1" : "0.6");
        m.put("taxlow", merchant ? "0" : "2");
        m.put("taxtop", merchant ? "0" : "50");
        m.put("taxtype", merchant ? "0" : "1");
        m.put("minnum", merchant ? "100" : "10");
        m.put("maxnum", merchant ? "" : "5000"); // empty: no upper limit
        m.put("hint_num", merchant ? "单笔最低100元" : "单笔10-5000元");
        m.put("hint_tax", merchant ? "管理费1%，另行扣除" : "管理费0.6%，最低2元，最高50元，从提现金额中扣除");
        m.put("pass2", "1");
        return m;
    }

    /** The fee of a withdrawal: amount × tax%, clamped to the positive bounds (low first, then top). */
    static BigDecimal fee(Map<String, String> rule, BigDecimal amount) {
        BigDecimal fee = amount.multiply(new BigDecimal(rule.get("tax"))).divide(new BigDecimal(100));
        BigDecimal low = new BigDecimal(rule.get("taxlow"));
        BigDecimal top = new BigDecimal(rule.get("taxtop"));
        if (low.signum() > 0 && fee.compareTo(low) < 0) {
            fee = low;
        }
        if (top.signum() > 0 && fee.compareTo(top) > 0) {
            fee = top;
        }
        return fee.setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean canWithdraw(String wallet) {
        return "money".equals(wallet) || "s_money".equals(wallet);
    }

    private Object withdrawRule(Request req, User u) {
        String wallet = req.get("wallet_type");
        if (!canWithdraw(wallet)) {
            return fail("该钱包不能提现");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wallet", balance(u, wallet).toPlainString());
        m.put("set", rule(wallet));
        m.put("bank", purse(u).cards);
        return ok(m);
    }

    private Object withdraw(Request req, User u) {
        String wallet = req.get("wallet_type");
        if (!canWithdraw(wallet)) {
            return fail("该钱包不能提现");
        }
        Map<String, String> rule = rule(wallet);
        BigDecimal amount = amount(req.get("number"));
        if (amount == null) {
            return fail("请输入正确的提现金额");
        }
        if (amount.compareTo(new BigDecimal(rule.get("minnum"))) < 0) {
            return fail("提现金额不能小于" + rule.get("minnum"));
        }
        BigDecimal max = new BigDecimal(rule.get("maxnum").isEmpty() ? "0" : rule.get("maxnum"));
        if (max.signum() > 0 && amount.compareTo(max) > 0) {
            return fail("提现金额不能大于" + rule.get("maxnum"));
        }
        Map<String, Object> card = card(u, req.get("bankcardid"));
        if (card == null) {
            return fail("请选择银行卡");
        }
        if ("s_money".equals(wallet) && !req.has("img_piao")) {
            return fail("请上传发票图片");
        }
        String pwdError = checkPayPwd(u, req.get("pass2"));
        if (pwdError != null) {
            return fail(pwdError);
        }
        BigDecimal fee = fee(rule, amount);
        BigDecimal cost = "1".equals(rule.get("taxtype")) ? amount : amount.add(fee);
        if (cost.compareTo(balance(u, wallet)) > 0) {
            return fail("余额不足");
        }
        Map<String, Object> entry = move(u, wallet, cost.negate(), "takecash", "提现到" + card.get("name"));
        entry.put("pending", true);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", nextId++);
        w.put("number", amount.toPlainString());
        w.put("tax", fee.toPlainString());
        w.put("wallet_type", wallet);
        w.put("wallet_name", walletName(wallet));
        w.put("bankcardid", card.get("id"));
        w.put("remark", req.get("remark"));
        w.put("img_piao", req.get("img_piao"));
        w.put("status", 0);
        w.put("status_name", "审核中");
        w.put("addtime", now());
        w.put("ledger_id", entry.get("id"));
        purse(u).withdrawals.add(0, w);
        return ok(true);
    }

    private Object revoke(Request req, User u) {
        Map<String, Object> w = null;
        for (Map<String, Object> x : purse(u).withdrawals) {
            if (String.valueOf(x.get("id")).equals(req.get("id"))) {
                w = x;
            }
        }
        if (w == null || !Integer.valueOf(0).equals(w.get("status"))) {
            return fail("该提现不能撤销");
        }
        String pwdError = checkPayPwd(u, req.get("pass2"));
        if (pwdError != null) {
            return fail(pwdError);
        }
        for (Map<String, Object> e : purse(u).ledger) {
            if (e.get("id").equals(w.get("ledger_id"))) {
                e.put("pending", false);
                move(u, (String) w.get("wallet_type"), new BigDecimal((String) e.get("number")).negate(), "takecash_revoke", "提现撤销");
                break;
            }
        }
        w.put("status", 2);
        w.put("status_name", "已撤销");
        return ok(true);
    }

    private Object transfer(Request req, User u) {
        User to = LoginModule.users.get(req.get("account").trim());
        if (to == null || to == u) {
            return fail("请输入正确的对方账号");
        }
        BigDecimal amount = amount(req.get("number"));
        if (amount == null) {
            return fail("请输入正确的转账金额");
        }
        String wallet = req.has("wallet_type") ? req.get("wallet_type") : "money";
        if (!"money".equals(wallet)) {
            return fail("该钱包不能转账");
        }
        String pwdError = checkPayPwd(u, req.get("pass2"));
        if (pwdError != null) {
            return fail(pwdError);
        }
        if (amount.compareTo(balance(u, wallet)) > 0) {
            return fail("余额不足");
        }
        move(u, wallet, amount.negate(), "transfer_out", "转给" + to.username);
        move(to, wallet, amount, "transfer_in", "来自" + u.username);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("account", to.username);
        t.put("number", amount.toPlainString());
        t.put("addtime", now());
        purse(u).transfers.add(0, t);
        return ok(true);
    }

    static Map<String, Object> rechargeRule() {
        Map<String, String> wallets = new LinkedHashMap<>();
        wallets.put("money", walletName("money"));
        wallets.put("score", walletName("score"));
        List<Map<String, String>> ways = new ArrayList<>();
        String[][] payWays = {{"微信支付", "WeiXinApp"}, {"支付宝", "ZhiFuBaoApp"}, {"银联支付", "UnionPayApp"},
                {"快捷支付", "SandKuaiJie"}, {"天付宝", "Tianfubao"}};
        for (String[] w : payWays) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", w[0]);
            m.put("type", w[1]);
            ways.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wallet", wallets);
        m.put("payList", ways);
        return m;
    }

    @SuppressWarnings("unchecked")
    private Object createPayment(Request req, User u) {
        BigDecimal amount = amount(req.get("number"));
        if (amount == null) {
            return fail("请输入正确的充值金额");
        }
        Map<String, Object> rule = rechargeRule();
        if (!((Map<String, String>) rule.get("wallet")).containsKey(req.get("wallet_type"))) {
            return fail("该钱包不能充值");
        }
        boolean known = false;
        for (Map<String, String> w : (List<Map<String, String>>) rule.get("payList")) {
            known |= w.get("type").equals(req.get("type"));
        }
        if (!known) {
            return fail("不支持的支付方式");
        }
        String no = "R" + System.currentTimeMillis() + (nextId++);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("out_trade_no", no);
        pay.put("number", amount.toPlainString());
        pay.put("wallet_type", req.get("wallet_type"));
        pay.put("pay_type", req.get("type"));
        pay.put("status", 0);
        pay.put("addtime", now());
        purse(u).payments.add(0, pay);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("out_trade_no", no);
        params.put("out_order_no", no);
        params.put("target_zhi_fu", req.get("type"));
        params.put("needcode", 0);
        if (req.get("type").startsWith("Sand")) {
            params.put("jsondata", BackendServer.GSON.toJson(pay));
        }
        return ok(params);
    }

    private Object payStatus(Request req, User u) {
        for (Map<String, Object> p : purse(u).payments) {
            if (p.get("out_trade_no").equals(req.get("out_trade_no"))) {
                return Integer.valueOf(1).equals(p.get("status")) ? ok(true) : fail("未支付");
            }
        }
        return fail("支付单不存在");
    }

    static Map<String, Object> card(User u, String id) {
        for (Map<String, Object> c : purse(u).cards) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Object addCard(Request req, User u) {
        String no = req.get("bankcard").replace(" ", "");
        if (!req.has("name") || !req.has("truename")) {
            return fail("请填写完整的银行卡信息");
        }
        if (!no.matches("\\d{12,19}")) {
            return fail("银行卡号不正确");
        }
        for (Map<String, Object> c : purse(u).cards) {
            if (no.equals(c.get("bankcard"))) {
                return fail("该银行卡已添加");
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(nextId++));
        c.put("name", req.get("name").trim());
        c.put("bankcard", no);
        c.put("truename", req.get("truename").trim());
        c.put("is_default", purse(u).cards.isEmpty() ? 1 : 0);
        purse(u).cards.add(c);
        return ok(true);
    }
}
