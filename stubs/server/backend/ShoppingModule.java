/*
 * Serves in-memory shopping endpoints backed by catalogue lists that register reloads from
 * Catalogue.load, clearing the view counts, per-user browse sets and reward records each time.
 * Each handler reads Request parameters, scans the shared static lists, and wraps its result with
 * ok or fail; list handlers page through BackendServer.page at perPage rows. matching applies
 * every product filter, productList sorts its result (descending unless _sort is 1, and by id
 * ascending when _order is empty), and conditions collects the brands and property values found
 * among the same matches. POST_LOOK records the distinct products each username has viewed, and
 * POST_SIGN_LOOK grants the fixed reward once after LOOK_TASK_NUM of them. EditShopData changes
 * the shop and its page in place, adding a page when the shop had none.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Shopping: brands, the product list with its filters, shops and a shop's page, the browse task.
 * Parameters:
 *   basic/brand/Lists        page, keyword                     → page of {brand_id, brand_name, logo}
 *   basic/product/Listss     cid (with sub-categories), brand_id (comma list), keyword, uid (shop), scateId,
 *                            stype (sell type), priceStart, priceEnd, ppath ("pid:vid;…"), _order (look_num,
 *                            sell_num, sell_price; else by id), _sort (0 down, 1 up), page → page of products
 *   basic/product/GetCategoryPropertySearchConditions cid, keyword → {brand_list, props} of the matching products
 *   supply/supply/Lists      supplyName / name, page             → {list: page of {uid, name, logo, address}}
 *   supply/supply/GetSupplyInfo uid                              → the shop's page
 *   supply/supply/ProductLists  uid, keyword, page               → page of the shop's products
 *   supply/supply/GetShopData   (token)                          → the merchant's own shop, as its settings show it
 *   supply/supply/EditShopData  (token) shop_name, logo_img, backgroud, mobileshophome_images, longitude,
 *                               latitude, tel, desc, open_time, supply_detail_zi, supply_detail_img → kept; true
 *   SUPPLY_INDEX             uid                                  → {name, product: [{id, name, product_arr}]}
 *   CATEGORY_LIST            limit                                → [{category_id, category_name, pic}]
 *   POST_LOOK                token, product_id                    → {look_num, look_task_num} (distinct products seen)
 *   POST_SIGN_LOOK           token                                → {num} once the task is done, once
 * Pages are {total, per_page, current_page, last_page, data}, 10 a page.
 */
public class ShoppingModule implements Module {
    static final String SUPPLY_INDEX = "supply/supply/Index";
    static final String CATEGORY_LIST = "basic/category/Lists";
    static final String POST_LOOK = "basic/product/Look";
    static final String POST_SIGN_LOOK = "basic/product/LookReward";
    /** Rows a page (tests may lower it to page through the small seed). */
    public static int perPage = 10;
    /** Products to view for the browse task, and its reward. */
    static final int LOOK_TASK_NUM = 3;
    static final String LOOK_REWARD = "5";

    static List<Map<String, Object>> categories, brands, shops, products, shopPages, props, productProps;
    /** product id → times seen. */
    static final Map<String, Integer> looks = new HashMap<>();
    /** username → products seen for the task; users who took the reward. */
    static final Map<String, Set<String>> seen = new HashMap<>();
    static final Set<String> rewarded = new HashSet<>();

    @Override
    public void register(BackendServer s) {
        synchronized (ShoppingModule.class) {
            Map<String, List<Map<String, Object>>> c = Catalogue.load();
            categories = c.get("categories");
            brands = c.get("brands");
            shops = c.get("shops");
            products = c.get("products");
            shopPages = c.get("shop_pages");
            props = c.get("props");
            productProps = c.get("product_props");
            looks.clear();
            seen.clear();
            rewarded.clear();
        }
        s.on("basic/brand/Lists", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : brands) {
                if (str(b.get("name")).contains(req.get("keyword"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("brand_id", str(b.get("id")));
                    m.put("brand_name", b.get("name"));
                    m.put("logo", b.get("logo"));
                    list.add(m);
                }
            }
            return ok(page(list, req));
        });
        s.on("basic/product/Listss", req -> ok(page(productList(req), req)));
        s.on("basic/product/GetCategoryPropertySearchConditions", this::conditions);
        s.on("supply/supply/Lists", req -> {
            String key = req.has("supplyName") ? req.get("supplyName") : req.get("name");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> shop : shops) {
                if (str(shop.get("name")).contains(key)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", str(shop.get("id")));
                    m.put("name", shop.get("name"));
                    m.put("logo", shop.get("logo"));
                    m.put("address", shop.get("address"));
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(list, req));
            return ok(data);
        });
        s.on("supply/supply/GetSupplyInfo", req -> {
            Map<String, Object> shop = byId(shops, req.get("uid"));
            if (shop == null) {
                return fail("店铺不存在");
            }
            Map<String, Object> page = shopPage(shop);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", shop.get("name"));
            m.put("address", shop.get("address"));
            m.put("detailAddress", shop.get("address"));
            m.put("tel", tel(req.get("uid")));
            m.put("open_time", page.get("open_time"));
            m.put("desc", page.get("desc"));
            m.put("supply_detail_zi", page.get("detail"));
            m.put("banner_wap", page.get("banner"));
            m.put("supply_detail_img", page.get("detail_img"));
            m.put("latitude", page.get("lat"));
            m.put("longitude", page.get("lng"));
            return ok(m);
        });
        s.on("supply/supply/GetShopData", req -> {
            Map<String, Object> shop = ownShop(req);
            if (shop == null) {
                return fail("店铺不存在");
            }
            Map<String, Object> page = shopPage(shop);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : new String[]{"name", "logo", "mobile", "province", "city", "county", "town", "iname"}) {
                m.put(key, str(shop.get(key)));
            }
            m.put("backgroud", str(shop.get("background")));
            m.put("tel", str(shop.get("tel")));
            m.put("desc", str(page.get("desc")));
            m.put("open_time", str(page.get("open_time")));
            m.put("supply_detail_zi", str(page.get("detail")));
            m.put("banner_wap", str(page.get("banner")));
            m.put("supply_detail_img", str(page.get("detail_img")));
            m.put("latitude", str(page.get("lat")));
            m.put("longitude", str(page.get("lng")));
            return ok(m);
        });
        s.on("supply/supply/EditShopData", req -> {
            Map<String, Object> shop = ownShop(req);
            if (shop == null) {
                return fail("店铺不存在");
            }
            if (req.get("shop_name").isEmpty()) {
                return fail("店铺名称不能为空");
            }
            Map<String, Object> page = shopPage(shop);
            if (page.isEmpty()) {
                page.put("shop_id", shop.get("id"));
                shopPages.add(page);
            }
            shop.put("name", req.get("shop_name"));
            shop.put("logo", req.get("logo_img"));
            shop.put("background", req.get("backgroud"));
            shop.put("tel", req.get("tel"));
            page.put("banner", req.get("mobileshophome_images"));
            page.put("desc", req.get("desc"));
            page.put("open_time", req.get("open_time"));
            page.put("detail", req.get("supply_detail_zi"));
            page.put("detail_img", req.get("supply_detail_img"));
            page.put("lat", Double.valueOf(req.get("latitude")));
            page.put("lng", Double.valueOf(req.get("longitude")));
            return ok(true);
        });
        s.on("supply/supply/ProductLists", req -> {
            if (byId(shops, req.get("uid")) == null) {
                return fail("店铺不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : products) {
                if (str(p.get("shop_id")).equals(req.get("uid")) && str(p.get("product_name")).contains(req.get("keyword"))) {
                    list.add(product(p));
                }
            }
            return ok(page(list, req));
        });
        s.on(SUPPLY_INDEX, req -> {
            Map<String, Object> shop = byId(shops, req.get("uid"));
            if (shop == null) {
                return fail("店铺不存在");
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : products) {
                if (str(p.get("shop_id")).equals(req.get("uid"))) {
                    String cid = str(p.get("category_id"));
                    Map<String, Object> g = groups.get(cid);
                    if (g == null) {
                        g = new LinkedHashMap<>();
                        g.put("id", cid);
                        g.put("name", byId(categories, cid).get("name"));
                        g.put("product_arr", new ArrayList<>());
                        groups.put(cid, g);
                    }
                    ((List<Object>) g.get("product_arr")).add(product(p));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", shop.get("name"));
            m.put("product", new ArrayList<>(groups.values()));
            return ok(m);
        });
        s.on(CATEGORY_LIST, req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> cat : categories) {
                if (list.size() < req.getInt("limit", Integer.MAX_VALUE)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_id", cat.get("id"));
                    m.put("category_name", cat.get("name"));
                    m.put("pic", cat.get("image"));
                    list.add(m);
                }
            }
            return ok(list);
        });
        s.on(POST_LOOK, req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            if (byId(products, req.get("product_id")) == null) {
                return fail("商品不存在");
            }
            looks.merge(req.get("product_id"), 1, Integer::sum);
            Set<String> mine = seen.computeIfAbsent(u.username, k -> new LinkedHashSet<>());
            mine.add(req.get("product_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("look_num", Math.min(mine.size(), LOOK_TASK_NUM));
            m.put("look_task_num", LOOK_TASK_NUM);
            return ok(m);
        });
        s.on(POST_SIGN_LOOK, req -> {
            User u = req.user();
            if (u == null) {
                return fail("请先登录");
            }
            if (seen.getOrDefault(u.username, new HashSet<>()).size() < LOOK_TASK_NUM) {
                return fail("任务未完成");
            }
            if (!rewarded.add(u.username)) {
                return fail("奖励已领取");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", LOOK_REWARD);
            return ok(m);
        });
    }

    /** The products that the list's filters (all but sort and page) let through. */
    static List<Map<String, Object>> matching(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> brandIds = new HashSet<>();
        for (String b : req.get("brand_id").split(",")) {
            if (!b.trim().isEmpty()) {
                brandIds.add(b.trim());
            }
        }
        Map<String, Set<String>> wanted = new HashMap<>();
        for (String pair : req.get("ppath").split(";")) {
            String[] pv = pair.split(":");
            if (pv.length == 2) {
                wanted.computeIfAbsent(pv[0], k -> new HashSet<>()).add(pv[1]);
            }
        }
        for (Map<String, Object> p : products) {
            String cat = str(p.get("category_id"));
            if (req.has("cid") && !cat.equals(req.get("cid")) && !str(byId(categories, cat).get("parent_id")).equals(req.get("cid"))) {
                continue;
            }
            if (req.has("scateId") && !cat.equals(req.get("scateId"))) {
                continue;
            }
            if (req.has("uid") && !str(p.get("shop_id")).equals(req.get("uid"))) {
                continue;
            }
            if (!brandIds.isEmpty() && !brandIds.contains(str(p.get("brand_id")))) {
                continue;
            }
            if (!str(p.get("product_name")).contains(req.get("keyword"))) {
                continue;
            }
            if (req.has("stype") && !req.get("stype").equals(sellType(p))) {
                continue;
            }
            BigDecimal price = new BigDecimal(str(p.get("sell_price")));
            if (req.has("priceStart") && price.compareTo(new BigDecimal(req.get("priceStart").trim())) < 0) {
                continue;
            }
            if (req.has("priceEnd") && price.compareTo(new BigDecimal(req.get("priceEnd").trim())) > 0) {
                continue;
            }
            boolean propsMatch = true;
            for (Map.Entry<String, Set<String>> w : wanted.entrySet()) {
                boolean any = false;
                for (Map<String, Object> pp : productProps) {
                    if (str(pp.get("product_id")).equals(str(p.get("id"))) && str(pp.get("pid")).equals(w.getKey())
                            && w.getValue().contains(str(pp.get("vid")))) {
                        any = true;
                    }
                }
                propsMatch &= any;
            }
            if (propsMatch) {
                out.add(p);
            }
        }
        return out;
    }

    static List<Object> productList(Request req) {
        List<Map<String, Object>> list = matching(req);
        String order = req.get("_order");
        Comparator<Map<String, Object>> by;
        if ("sell_price".equals(order)) {
            by = Comparator.comparing(p -> new BigDecimal(str(p.get("sell_price"))));
        } else if ("sell_num".equals(order)) {
            by = Comparator.comparing(p -> Long.parseLong(str(p.get("sales"))));
        } else if ("look_num".equals(order)) {
            by = Comparator.comparing(p -> looks.getOrDefault(str(p.get("id")), 0));
        } else {
            by = Comparator.comparing(p -> Long.parseLong(str(p.get("id"))));
        }
        if (!order.isEmpty() && !"1".equals(req.get("_sort"))) {
            by = by.reversed();
        }
        list.sort(by);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : list) {
            out.add(product(p));
        }
        return out;
    }

    private Object conditions(Request req) {
        List<Map<String, Object>> list = matching(req);
        Set<String> brandIds = new LinkedHashSet<>();
        Set<String> productIds = new HashSet<>();
        for (Map<String, Object> p : list) {
            brandIds.add(str(p.get("brand_id")));
            productIds.add(str(p.get("id")));
        }
        List<Object> brandList = new ArrayList<>();
        for (String id : brandIds) {
            Map<String, Object> b = byId(brands, id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("brand_id", id);
            m.put("brand_name", b.get("name"));
            brandList.add(m);
        }
        List<Object> propList = new ArrayList<>();
        for (Map<String, Object> prop : props) {
            List<Object> values = new ArrayList<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) prop.get("values")) {
                boolean used = false;
                for (Map<String, Object> pp : productProps) {
                    used |= productIds.contains(str(pp.get("product_id"))) && str(pp.get("vid")).equals(str(v.get("vid")));
                }
                if (used) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("vid", str(v.get("vid")));
                    m.put("prop_value", v.get("prop_value"));
                    values.add(m);
                }
            }
            if (!values.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pid", str(prop.get("pid")));
                m.put("prop_name", prop.get("prop_name"));
                m.put("ext_prop_values", values);
                propList.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("brand_list", brandList);
        data.put("props", propList);
        return ok(data);
    }

    /** One product as the app reads it. */
    static Map<String, Object> product(Map<String, Object> p) {
        Map<String, Object> shop = byId(shops, str(p.get("shop_id")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("product_id", str(p.get("id")));
        m.put("product_ext_id", "");
        m.put("product_name", p.get("product_name"));
        m.put("image", p.get("image"));
        m.put("image_thumb", p.get("image"));
        m.put("active", "");
        m.put("symbol_price", "¥");
        m.put("sell_price", p.get("sell_price"));
        m.put("market_price", p.get("market_price"));
        m.put("score", "0");
        m.put("sell_type", Integer.parseInt(sellType(p)));
        m.put("category_id", p.get("category_id"));
        m.put("look_num", String.valueOf(looks.getOrDefault(str(p.get("id")), 0)));
        m.put("sell_num", str(p.get("sales")));
        m.put("bili", "");
        m.put("hy_xfmoney", "");
        m.put("shequ_name", "");
        m.put("username", shop == null ? "" : shop.get("username"));
        m.put("user_id", str(p.get("shop_id")));
        m.put("butie", "0");
        m.put("sqt_num", "0");
        return m;
    }

    private static String sellType(Map<String, Object> p) {
        return p.containsKey("sell_type") ? str(p.get("sell_type")) : "1";
    }

    /** The shop of the request's user (by username); null when none. */
    private static Map<String, Object> ownShop(Request req) {
        User u = req.user();
        for (Map<String, Object> shop : shops) {
            if (u != null && u.username.equals(str(shop.get("username")))) {
                return shop;
            }
        }
        return null;
    }

    private static Map<String, Object> shopPage(Map<String, Object> shop) {
        for (Map<String, Object> page : shopPages) {
            if (str(page.get("shop_id")).equals(str(shop.get("id")))) {
                return page;
            }
        }
        return new HashMap<>();
    }

    static Map<String, Object> page(List<Object> all, Request req) {
        return BackendServer.page(all, req.getInt("page", 1), perPage);
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (str(m.get("id")).equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The phone buyers reach the shop at: the tel its merchant saved, else the shop's mobile. */
    static Object tel(String shopId) {
        Map<String, Object> shop = byId(shops, shopId);
        return str(shop.get("tel")).isEmpty() ? shop.get("mobile") : shop.get("tel");
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }
}
