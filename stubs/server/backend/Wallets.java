package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' wallet balances and pay passwords, as the pay paths use them.
 */
public final class Wallets {
    static final Map<String, Map<String, BigDecimal>> balances = new LinkedHashMap<>();
    static final Map<String, String> payPasswords = new LinkedHashMap<>();

    private Wallets() {
    }

    static synchronized void seed() {
        balances.clear();
        payPasswords.clear();
        Map<String, BigDecimal> test = new LinkedHashMap<>();
        test.put("money", new BigDecimal("5000.00"));
        test.put("score", new BigDecimal("200.00"));
        balances.put("test", test);
        payPasswords.put("test", "123456");
    }

    /** The user's wallets by type (money, score), in order. */
    static synchronized Map<String, BigDecimal> of(User u) {
        Map<String, BigDecimal> m = balances.get(u.username);
        if (m == null) {
            balances.put(u.username, m = new LinkedHashMap<>());
            m.put("money", BigDecimal.ZERO);
            m.put("score", BigDecimal.ZERO);
        }
        return m;
    }

    static String name(String type) {
        return "money".equals(type) ? "余额" : "score".equals(type) ? "积分" : type;
    }

    /** Whether the encoded pay password is the user's. */
    static synchronized boolean checkPayPwd(User u, String encoded) {
        String pwd = payPasswords.get(u.username);
        return pwd != null && pwd.equals(Rsa.decode(encoded));
    }

    /** Takes amount from the wallets named, in that order; an error text when they cannot cover it. */
    static synchronized String take(User u, List<String> types, BigDecimal amount) {
        Map<String, BigDecimal> own = of(u);
        BigDecimal available = BigDecimal.ZERO;
        for (String type : types) {
            if (!own.containsKey(type)) {
                return "钱包不存在";
            }
            available = available.add(own.get(type));
        }
        if (available.compareTo(amount) < 0) {
            return "余额不足";
        }
        BigDecimal left = amount;
        for (String type : types) {
            BigDecimal part = own.get(type).min(left);
            own.put(type, own.get(type).subtract(part));
            left = left.subtract(part);
        }
        return null;
    }
}
