package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * The Me tab: the wallets overview and the FAQ robot. Seeds the rank label of the account test.
 *   own/user/GetIndex      token → {money_show: [{name, value, money_type, transfer_open}]}, one per wallet
 *                                  kind, the value being the user's balance (User.wallets)
 *   own/customer/Lists     → the FAQ questions [{id, title}] (catalogue "faq")
 *   own/customer/Response  id → {title, content} of that question
 *   order/order/GetOrderNum order_state (comma-separated states) → one count per state: how many of the
 *                                  user's orders are in it (orderStates)
 */
public class MeModule implements Module {
    /** The wallet kinds shown: money type, name, whether it may be transferred. */
    static final String[][] WALLETS = {
            {"score", "积分", "0"},
            {"money", "余额", "1"},
            {"xiaofz", "消费值", "0"},
    };
    static List<Map<String, Object>> faq;
    /** The state of each order by user name (0 to pay, 1 to send, 2 to receive, 3 to rate); OrderModule feeds it. */
    public static final Map<String, List<Integer>> orderStates = new LinkedHashMap<>();

    @Override
    public void register(BackendServer s) {
        synchronized (MeModule.class) {
            faq = Catalogue.list("faq");
            orderStates.clear();
            LoginModule.users.get("test").rank_name = "普通会员";
        }
        s.on("own/user/GetIndex", req -> {
            User u = req.user();
            return u == null ? fail("请先登录") : ok(walletIndex(u));
        });
        s.on("own/customer/Lists", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : faq) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(q.get("id")));
                m.put("title", q.get("title"));
                list.add(m);
            }
            return ok(list);
        });
        s.on("own/customer/Response", req -> {
            for (Map<String, Object> q : faq) {
                if (String.valueOf(q.get("id")).equals(req.get("id"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", q.get("title"));
                    m.put("content", q.get("content"));
                    return ok(m);
                }
            }
            return fail("问题不存在");
        });
        s.on("order/order/GetOrderNum", req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            List<Integer> states = orderStates.getOrDefault(u.username, new ArrayList<>());
            List<Integer> counts = new ArrayList<>();
            for (String state : req.get("order_state").split(",")) {
                int n = 0;
                for (Integer st : states) {
                    if (String.valueOf(st).equals(state.trim())) {
                        n++;
                    }
                }
                counts.add(n);
            }
            return ok(counts);
        });
    }

    static Map<String, Object> walletIndex(User u) {
        List<Map<String, Object>> show = new ArrayList<>();
        for (String[] w : WALLETS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", w[1]);
            m.put("value", u.wallets.getOrDefault(w[0], BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            m.put("money_type", w[0]);
            m.put("transfer_open", Integer.parseInt(w[2]));
            show.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money_show", show);
        return data;
    }
}
