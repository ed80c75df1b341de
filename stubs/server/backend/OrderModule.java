package backend;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Ordering and payment: delivery addresses, coupons, pickup points, order preview and submit,
 * order detail, the pay rule of an order, paying it and the pay status.
 *   user/address/Lists | GetDefault | Detail(id)        → the user's addresses (seeded for test)
 *   order/coupon/UsableList  sell_price_total             → unused coupons whose threshold it reaches
 *   order/ziti/Lists          suid                        → pickup points of that shop
 *   order/order/ConfirmOrder  ext_ids, nums, address_id   → preview grouped by shop, freight 10 per
 *                                                           shop below 99 (wholesale: id + ext JSON)
 *   order/order/SubmitOrder   op_ids, num, address_id, logtype, logtype_duid, desc (JSON), is_private,
 *                             is_invoice (+ type, header, tax_no, …), deduction_coupon_user_id
 *                                                         → order id; stock taken, coupon used
 *   order/order/Detail        id, is_supply               → the order (buyer, or seller with is_supply 1)
 *   user/pay/GetPrePayConf    tname, id                   → the pay rule: the wallets and their balances
 *                                                           and limits (none unless set), the third-party ways
 *   user/pay/PayOrder         payname, payids, pay_pwd_set, wallet_check_{rule}, pay_check
 *                             → WalletModule wallets: balance taken (ledger "consume"), order
 *                               paid; third-party: a trade left unpaid
 *   user/pay/GetPayStatus     out_trade_no                → success only when paid (order payments,
 *                                                           else the wallet recharges of WalletModule)
 *   user/quickorder/Insert    supply_name (shop id), pay_total, price_fixed, supply_type, bili (percent)
 *                             → {order_id, table_name "quick_order"}: pays pay_total less the shop's
 *                               quick_percent_pay share of the part above price_fixed
 * Orders feed MeModule.orderStates (0 to pay, 1 to send).
 */
public class OrderModule implements Module {
    static final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    static final Map<String, List<Map<String, Object>>> coupons = new LinkedHashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<String, Trade> trades = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
    /** The site's pay limits of a wallet: limit_min, limit_max, is_edit. */
    static final Map<String, String[]> payLimits = new LinkedHashMap<>();
    static List<Map<String, Object>> pickups;
    static int seq;

    /** One order: the buyer, the shop, its lines and totals, and where it stands. */
    static class Order {
        String id, orderNo, username, tname = "orders", shopId;
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO, yunfei = BigDecimal.ZERO, coupon = BigDecimal.ZERO, total = BigDecimal.ZERO;
        Map<String, Object> address;
        Map<String, Object> invoice;
        String desc = "", phone = "", powerNumber = "", addressDetail = "", isPrivate = "0", ziti = "";
        long wTime, payTime;
        boolean paid;
    }

    /** One payment attempt of an order. */
    static class Trade {
        String orderId, username;
        boolean paid;
    }

    @Override
    public void register(BackendServer s) {
        synchronized (OrderModule.class) {
            seed();
        }
        s.on("user/address/Lists", req -> withUser(req, u -> ok(addressesOf(u))));
        s.on("user/address/GetDefault", req -> withUser(req, u -> {
            for (Map<String, Object> a : addressesOf(u)) {
                if ("1".equals(a.get("is_default"))) {
                    return ok(a);
                }
            }
            return ok(null);
        }));
        s.on("user/address/Detail", req -> withUser(req, u -> {
            Map<String, Object> a = address(u, req.get("id"));
            return a == null ? fail("地址不存在") : ok(a);
        }));
        s.on("order/coupon/UsableList", req -> withUser(req, u -> ok(usableCoupons(u, number(req.get("sell_price_total"))))));
        s.on("order/ziti/Lists", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : pickups) {
                if (id(p.get("shop_id")).equals(req.get("suid"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_id", id(p.get("id")));
                    m.put("name", p.get("name"));
                    m.put("address", p.get("address"));
                    list.add(m);
                }
            }
            return ok(list);
        });
        s.on("order/order/ConfirmOrder", req -> withUser(req, u -> confirm(req, u)));
        s.on("order/order/SubmitOrder", req -> withUser(req, u -> submit(req, u)));
        s.on("user/quickorder/Insert", req -> withUser(req, u -> quickOrder(req, u)));
        s.on("order/order/Detail", req -> withUser(req, u -> detail(req, u)));
        s.on("user/pay/GetPrePayConf", req -> withUser(req, u -> payRule(req, u)));
        s.on("user/pay/PayOrder", req -> withUser(req, u -> pay(req, u)));
        s.on("user/pay/GetPayStatus", req -> withUser(req, u -> {
            Trade t = trades.get(req.get("out_trade_no"));
            if (t != null && t.username.equals(u.username)) {
                return t.paid ? ok(true) : fail("未支付");
            }
            // not an order payment: the wallet's recharges, as WalletModule answers them
            for (Map<String, Object> p : WalletModule.purse(u).payments) {
                if (p.get("out_trade_no").equals(req.get("out_trade_no"))) {
                    return Integer.valueOf(1).equals(p.get("status")) ? ok(true) : fail("未支付");
                }
            }
            return fail("支付单不存在");
        }));
    }

    private static void seed() {
        addresses.clear();
        coupons.clear();
        orders.clear();
        trades.clear();
        products.clear();
        shops.clear();
        payLimits.clear();
        seq = 1000;
        for (Map<String, Object> p : Catalogue.list("products")) {
            products.put(id(p.get("id")), p);
        }
        for (Map<String, Object> shop : Catalogue.list("shops")) {
            shops.put(id(shop.get("id")), shop);
        }
        pickups = Catalogue.list("pickups");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(addressOf("1", "张三", "13800000000", "湖南省", "长沙市", "岳麓区", "麓谷街道", "文轩路27号", "1"));
        list.add(addressOf("2", "李四", "13800000001", "浙江省", "杭州市", "西湖区", "北山街道", "湖滨路8号", "0"));
        addresses.put("test", list);
        List<Map<String, Object>> own = new ArrayList<>();
        own.add(couponOf(1, "20", "100"));
        own.add(couponOf(2, "300", "5000"));
        coupons.put("test", own);
    }

    interface UserCall {
        Object call(User u) throws Exception;
    }

    private static Object withUser(Request req, UserCall call) throws Exception {
        User u = req.user();
        if (u == null) {
            return fail("请先登录");
        }
        synchronized (OrderModule.class) {
            return call.call(u);
        }
    }

    private static Map<String, Object> addressOf(String id, String name, String mobile, String province, String city,
                                                 String county, String town, String detail, String isDefault) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("mobile", mobile);
        m.put("province", province);
        m.put("city", city);
        m.put("county", county);
        m.put("town", town);
        m.put("detail", detail);
        m.put("is_default", isDefault);
        return m;
    }

    private static Map<String, Object> couponOf(int id, String amount, String limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("amount", amount);
        m.put("limit", limit);
        m.put("limit_amount_str", "满" + limit + "减" + amount);
        m.put("used", false);
        return m;
    }

    static List<Map<String, Object>> addressesOf(User u) {
        List<Map<String, Object>> list = addresses.get(u.username);
        if (list == null) {
            addresses.put(u.username, list = new ArrayList<>());
        }
        return list;
    }

    private static Map<String, Object> address(User u, String id) {
        for (Map<String, Object> a : addressesOf(u)) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> usableCoupons(User u, BigDecimal goods) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> own = coupons.get(u.username);
        if (own != null) {
            for (Map<String, Object> c : own) {
                if (!(Boolean) c.get("used") && goods.compareTo(new BigDecimal((String) c.get("limit"))) >= 0) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    m.remove("used");
                    m.remove("limit");
                    list.add(m);
                }
            }
        }
        return list;
    }

    static String id(Object o) {
        if (o instanceof Number) {
            return String.valueOf(((Number) o).longValue());
        }
        return String.valueOf(o);
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The lines asked for: product (ext) ids with counts, or a wholesale product with its specs. */
    private static List<String[]> lines(Request req, String idsKey, String numsKey) {
        List<String[]> lines = new ArrayList<>();
        if (req.has("wholesale_params") || (req.has("id") && !req.has(idsKey))) {
            Map<String, Object> w = req.has("wholesale_params")
                    ? BackendServer.GSON.fromJson(req.get("wholesale_params"), new TypeToken<Map<String, Object>>() {
            }.getType()) : null;
            String productId = w != null ? id(w.get("id")) : req.get("id");
            String ext = w != null ? BackendServer.GSON.toJson(w.get("ext")) : req.get("ext");
            List<Map<String, Object>> specs = BackendServer.GSON.fromJson(ext, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            int count = 0;
            if (specs != null) {
                for (Map<String, Object> spec : specs) {
                    count += (int) number(id(spec.get("num"))).longValue();
                }
            }
            lines.add(new String[]{productId, String.valueOf(count)});
            return lines;
        }
        String[] ids = req.get(idsKey).split(",");
        String[] nums = req.get(numsKey).split(",");
        for (int i = 0; i < ids.length; i++) {
            if (!ids[i].trim().isEmpty()) {
                lines.add(new String[]{ids[i].trim(), i < nums.length ? nums[i].trim() : "1"});
            }
        }
        return lines;
    }

    /** The preview groups by shop, or an error text. */
    private static Object groups(List<String[]> lines, Map<String, Map<String, Object>> byShop) {
        if (lines.isEmpty()) {
            return "请选择商品";
        }
        for (String[] line : lines) {
            Map<String, Object> p = products.get(line[0]);
            int num = (int) number(line[1]).longValue();
            if (p == null) {
                return "商品不存在";
            }
            if (num <= 0) {
                return "商品数量有误";
            }
            if (num > ((Number) p.get("stock")).intValue()) {
                return p.get("product_name") + " 库存不足";
            }
            String shopId = id(p.get("shop_id"));
            Map<String, Object> group = byShop.get(shopId);
            if (group == null) {
                Map<String, Object> shop = shops.get(shopId);
                group = new LinkedHashMap<>();
                group.put("supply_id", shopId);
                group.put("sup_name", shop.get("name"));
                group.put("sup_uid", shopId);
                group.put("sup_uname", shop.get("username"));
                group.put("goods", BigDecimal.ZERO);
                group.put("num", 0);
                group.put("product_list", new ArrayList<Map<String, Object>>());
                byShop.put(shopId, group);
            }
            BigDecimal price = new BigDecimal((String) p.get("sell_price"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_ext_id", line[0]);
            item.put("product_id", line[0]);
            item.put("product_name", p.get("product_name"));
            item.put("spec_name", "默认");
            item.put("image", p.get("image"));
            item.put("sell_price", money(price));
            item.put("symbol_price", "¥");
            item.put("total_num", String.valueOf(num));
            item.put("agreement_name", p.get("agreement_name"));
            ((List<Map<String, Object>>) group.get("product_list")).add(item);
            group.put("goods", ((BigDecimal) group.get("goods")).add(price.multiply(new BigDecimal(num))));
            group.put("num", (Integer) group.get("num") + num);
        }
        return null;
    }

    private static BigDecimal freight(BigDecimal goods) {
        return goods.compareTo(new BigDecimal(99)) >= 0 ? BigDecimal.ZERO : BigDecimal.TEN;
    }

    private Object confirm(Request req, User u) {
        Map<String, Map<String, Object>> byShop = new LinkedHashMap<>();
        Object error = groups(lines(req, "ext_ids", "nums"), byShop);
        if (error != null) {
            return fail((String) error);
        }
        BigDecimal goods = BigDecimal.ZERO, yunfei = BigDecimal.ZERO;
        String agreement = "";
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> group : byShop.values()) {
            BigDecimal g = (BigDecimal) group.get("goods");
            BigDecimal f = freight(g);
            goods = goods.add(g);
            yunfei = yunfei.add(f);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("supply_id", group.get("supply_id"));
            out.put("sup_name", group.get("sup_name"));
            out.put("sup_uid", group.get("sup_uid"));
            out.put("sup_uname", group.get("sup_uname"));
            out.put("total_num", String.valueOf(group.get("num")));
            out.put("total_sell_price", money(g));
            out.put("yunfei_total", money(f));
            List<Map<String, Object>> ways = new ArrayList<>();
            ways.add(way("1", "快递", true));
            ways.add(way("4", "到店自提", false));
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("uid", group.get("supply_id"));
            delivery.put("product_list", group.get("product_list"));
            delivery.put("logis_type", ways);
            List<Map<String, Object>> deliveryList = new ArrayList<>();
            deliveryList.add(delivery);
            out.put("delivery_list", deliveryList);
            for (Map<String, Object> item : (List<Map<String, Object>>) group.get("product_list")) {
                if (item.get("agreement_name") != null) {
                    agreement = (String) item.get("agreement_name");
                }
            }
            groups.add(out);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("sell_price_total", money(goods));
        list.put("yunfei_total", money(yunfei));
        list.put("score_total", "0");
        list.put("products", groups);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("address_id", req.has("address_id") && address(u, req.get("address_id")) != null ? req.get("address_id") : null);
        data.put("agreement_name", agreement);
        data.put("is_can_invoice", 1);
        data.put("is_need_address", 1);
        data.put("is_show", 0);
        data.put("green_remain", "0");
        data.put("pay_types", new ArrayList<>());
        return ok(data);
    }

    private static Map<String, Object> way(String id, String name, boolean select) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("logis_id", id);
        m.put("name", name);
        m.put("isselect", select);
        return m;
    }

    private Object submit(Request req, User u) {
        Map<String, Object> address = address(u, req.get("address_id"));
        if (address == null) {
            return fail("请选择收货地址");
        }
        Map<String, Map<String, Object>> byShop = new LinkedHashMap<>();
        Object error = groups(lines(req, "op_ids", "num"), byShop);
        if (error != null) {
            return fail((String) error);
        }
        Order o = new Order();
        for (Map<String, Object> group : byShop.values()) {
            BigDecimal g = (BigDecimal) group.get("goods");
            o.goods = o.goods.add(g);
            o.yunfei = o.yunfei.add(freight(g));
            o.lines.addAll((List<Map<String, Object>>) group.get("product_list"));
            if (o.shopId == null) {
                o.shopId = (String) group.get("supply_id");
            }
        }
        Map<String, Object> coupon = null;
        if (req.has("deduction_coupon_user_id")) {
            for (Map<String, Object> c : usableCoupons(u, o.goods)) {
                if (id(c.get("id")).equals(req.get("deduction_coupon_user_id"))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return fail("优惠券不可用");
            }
            o.coupon = new BigDecimal((String) coupon.get("amount"));
            for (Map<String, Object> c : coupons.get(u.username)) {
                if (c.get("id").equals(coupon.get("id"))) {
                    c.put("used", true);
                }
            }
        }
        o.total = o.goods.add(o.yunfei).subtract(o.coupon).max(BigDecimal.ZERO);
        for (Map<String, Object> line : o.lines) {
            Map<String, Object> p = products.get(line.get("product_id"));
            int num = Integer.parseInt((String) line.get("total_num"));
            p.put("stock", ((Number) p.get("stock")).intValue() - num);
            p.put("sales", ((Number) p.get("sales")).intValue() + num);
        }
        o.id = String.valueOf(++seq);
        o.orderNo = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
        o.username = u.username;
        o.address = address;
        Map<String, String> desc = BackendServer.GSON.fromJson(req.has("desc") ? req.get("desc") : "{}",
                new TypeToken<Map<String, String>>() {
                }.getType());
        o.desc = desc == null || desc.get(o.shopId) == null ? "" : desc.get(o.shopId);
        o.phone = req.get("phone");
        o.powerNumber = req.get("power_number");
        o.addressDetail = req.get("address_detail");
        o.isPrivate = req.get("is_private");
        if (req.has("logtype_duid")) {
            o.ziti = req.get("logtype_duid");
        }
        if ("1".equals(req.get("is_invoice"))) {
            o.invoice = new LinkedHashMap<>();
            for (String key : new String[]{"type", "header", "tax_no", "bank_name", "bank_account", "license_address", "company_phone"}) {
                o.invoice.put(key, req.get(key));
            }
        }
        o.wTime = System.currentTimeMillis() / 1000;
        orders.put(o.id, o);
        feedStates(u);
        return ok(o.id);
    }

    private Object quickOrder(Request req, User u) {
        Map<String, Object> shop = shops.get(req.get("supply_name"));
        BigDecimal total = number(req.get("pay_total"));
        BigDecimal fixed = number(req.get("price_fixed"));
        BigDecimal bili = number(req.get("bili"));
        if (shop == null) {
            return fail("商家不存在");
        }
        if (total.signum() <= 0 || fixed.signum() < 0 || fixed.compareTo(total) > 0) {
            return fail("请输入正确的金额");
        }
        if (bili.signum() <= 0 || bili.compareTo(new BigDecimal(100)) > 0) {
            return fail("请输入让利比例");
        }
        BigDecimal percent = shop.get("quick_percent_pay") == null ? BigDecimal.ZERO
                : new BigDecimal(String.valueOf(shop.get("quick_percent_pay")));
        BigDecimal help = total.subtract(fixed).multiply(BigDecimal.ONE.subtract(percent.divide(new BigDecimal(100))));
        if (percent.signum() == 0) {
            help = BigDecimal.ZERO;
        }
        Order o = new Order();
        o.id = String.valueOf(++seq);
        o.orderNo = "QO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
        o.tname = "quick_order";
        o.username = u.username;
        o.shopId = id(shop.get("id"));
        o.goods = total.subtract(help);
        o.total = o.goods;
        o.wTime = System.currentTimeMillis() / 1000;
        orders.put(o.id, o);
        feedStates(u);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", o.id);
        data.put("table_name", o.tname);
        return ok(data);
    }

    /** The user's order states as the me tab counts them: 0 to pay, 1 to send. */
    static void feedStates(User u) {
        List<Integer> states = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.username.equals(u.username) && "orders".equals(o.tname)) {
                states.add(o.paid ? 1 : 0);
            }
        }
        MeModule.orderStates.put(u.username, states);
    }

    private Object detail(Request req, User u) {
        Order o = orders.get(req.get("id"));
        Map<String, Object> shop = o == null ? null : shops.get(o.shopId);
        boolean seller = "1".equals(req.get("is_supply"));
        if (o == null || !(seller ? u.username.equals(shop.get("username")) : u.username.equals(o.username))) {
            return fail("订单不存在");
        }
        Map<String, Object> logistics = new LinkedHashMap<>();
        if (o.address != null) {
            logistics.put("rec_name", o.address.get("name"));
            logistics.put("rec_tel", o.address.get("mobile"));
            logistics.put("rec_addr", "" + o.address.get("province") + o.address.get("city") + o.address.get("county")
                    + o.address.get("town") + o.address.get("detail"));
        }
        Map<String, Object> supply = new LinkedHashMap<>();
        supply.put("name", shop.get("name"));
        supply.put("tel", ShoppingModule.tel(o.shopId));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("supplyId", o.shopId);
        order.put("supplyUsername", shop.get("username"));
        order.put("phone", o.phone);
        order.put("power_number", o.powerNumber);
        order.put("address_detail", o.addressDetail);
        int count = 0;
        for (Map<String, Object> line : o.lines) {
            count += Integer.parseInt((String) line.get("total_num"));
        }
        order.put("numberTotal", String.valueOf(count));
        order.put("scoreTotal", "0");
        order.put("sellPriceTotal", money(o.goods.subtract(o.coupon)));
        order.put("yunfei", money(o.yunfei));
        order.put("orderNo", o.orderNo);
        order.put("desc", o.desc);
        order.put("wTime", o.wTime);
        order.put("payTime", o.payTime);
        order.put("transTime", 0);
        order.put("appTime", 0);
        order.put("returnTime", 0);
        order.put("confirm_time", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : o.lines) {
            Map<String, Object> p = new LinkedHashMap<>();
            BigDecimal price = new BigDecimal((String) line.get("sell_price"));
            p.put("productName", line.get("product_name"));
            p.put("specName", line.get("spec_name"));
            p.put("productNum", line.get("total_num"));
            p.put("scoreTotal", "0");
            p.put("score", "0");
            p.put("sellPrice", money(price));
            p.put("sellPriceTotal", money(price.multiply(new BigDecimal((String) line.get("total_num")))));
            p.put("image", line.get("image"));
            p.put("active", "");
            p.put("productId", line.get("product_id"));
            p.put("productExtId", line.get("product_ext_id"));
            p.put("orderId", o.id);
            p.put("can_refund", o.paid ? 1 : -1);
            p.put("refund_status_cn", o.paid ? "申请退款" : "");
            p.put("refund_id", "");
            list.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("logistics", o.address == null ? null : logistics);
        data.put("supply", supply);
        data.put("order", order);
        data.put("orderStatus", o.paid ? "待发货" : "待付款");
        data.put("order_list", list);
        return ok(data);
    }

    /** Sets a wallet's pay limits as the site's settings would ("" or "0" for none); null drops them. */
    public static synchronized void setPayLimit(String wallet, String min, String max, int isEdit) {
        if (min == null) {
            payLimits.remove(wallet);
        } else {
            payLimits.put(wallet, new String[]{min, max, String.valueOf(isEdit)});
        }
    }

    /** Whether the order is paid. */
    public static synchronized boolean paid(String id) {
        Order o = orders.get(id);
        return o != null && o.paid;
    }

    /** Whether the order was submitted with an invoice. */
    public static synchronized boolean invoiced(String id) {
        Order o = orders.get(id);
        return o != null && o.invoice != null;
    }

    /** The user's unpaid order of that type, or null. */
    static Order unpaid(User u, String tname, String id) {
        Order o = orders.get(id);
        if (o == null || !o.username.equals(u.username) || o.paid) {
            return null;
        }
        return tname.isEmpty() || tname.equals(o.tname) ? o : null;
    }

    private Object payRule(Request req, User u) {
        Order o = unpaid(u, req.get("tname"), req.get("id"));
        if (o == null) {
            return fail("订单不存在或已支付");
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (String[] w : WalletModule.WALLETS) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("wallet_en", w[0]);
            d.put("wallet_cn", w[1]);
            d.put("logo", "");
            d.put("balance", money(WalletModule.balance(u, w[0])));
            d.put("ratio", "1");
            String[] limit = payLimits.getOrDefault(w[0], new String[]{"0", "0", "0"});
            d.put("limit_min", limit[0]);
            d.put("limit_max", limit[1]);
            d.put("is_edit", Integer.parseInt(limit[2]));
            d.put("status", 1);
            details.add(d);
        }
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("rule_id", "1");
        conf.put("title", "钱包支付");
        conf.put("number", money(o.total));
        conf.put("is_deduct", 0);
        conf.put("is_elect_voucher", 0);
        conf.put("conf_detail", details);
        List<Map<String, Object>> confAll = new ArrayList<>();
        confAll.add(conf);
        List<Map<String, Object>> methods = new ArrayList<>();
        methods.add(method("ZhiFuBaoApp", "支付宝"));
        methods.add(method("UnionPayApp", "银联支付"));
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("number_all", money(o.total));
        rule.put("auto_recive_day", "7");
        rule.put("tname", o.tname);
        rule.put("ids", o.id);
        rule.put("online_only", 0);
        rule.put("pay_method", methods);
        rule.put("conf_all", confAll);
        return ok(rule);
    }

    private static Map<String, Object> method(String type, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("name", name);
        m.put("memo", "");
        m.put("logo", "");
        return m;
    }

    private Object pay(Request req, User u) {
        Order o = unpaid(u, req.get("payname"), req.get("payids"));
        if (o == null) {
            return fail("订单不存在或已支付");
        }
        List<String> used = new ArrayList<>();
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (p.getKey().startsWith("wallet_") && p.getKey().contains("_check_")) {
                used.add(p.getValue());
            }
        }
        Trade t = new Trade();
        t.orderId = o.id;
        t.username = u.username;
        String tradeNo = "PT" + o.id + "_" + (trades.size() + 1);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("out_trade_no", tradeNo);
        params.put("out_order_no", o.orderNo);
        if (req.has("pay_check")) {
            // A third-party way: the trade waits for that party, which never answers here.
            params.put("jsondata", "");
            params.put("payurl", "");
            params.put("pay_link", "");
            trades.put(tradeNo, t);
            return ok(params);
        }
        if (used.isEmpty()) {
            return fail("请选择支付方式");
        }
        String pwdError = WalletModule.checkPayPwd(u, req.get("pay_pwd_set"));
        if (pwdError != null) {
            return fail(pwdError);
        }
        BigDecimal available = BigDecimal.ZERO;
        for (String wallet : used) {
            available = available.add(WalletModule.balance(u, wallet));
        }
        if (available.compareTo(o.total) < 0) {
            return fail("余额不足");
        }
        BigDecimal left = o.total;
        for (String wallet : used) {
            BigDecimal part = WalletModule.balance(u, wallet).min(left);
            if (part.signum() > 0) {
                WalletModule.move(u, wallet, part.negate(), "consume", "订单支付 " + o.orderNo);
            }
            left = left.subtract(part);
        }
        o.paid = true;
        o.payTime = System.currentTimeMillis() / 1000;
        t.paid = true;
        trades.put(tradeNo, t);
        feedStates(u);
        return ok(params);
    }
}
