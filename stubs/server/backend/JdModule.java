package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * JD pages, over the catalogue sections "jd_products", "jd_categories" and "navs".
 *   basic/nav/Lists     type                                   → nav entries of that type {name, image, link_objid}
 *   jd/category/Lists   —                                      → categories {name, link_objid (JSON of link_in, cid1)}
 *   jd/goods/Lists      keyword, cid1, cid3, link_in (filters), sortName (price, commissionShare,
 *                       inOrderCount30DaysSku) + sort (asc/desc), page (PAGE_SIZE a page); userId/userIdType
 *                       alone (recommendations) order by 30-day orders → products
 *   jd/goods/Detail     skuId                                  → product detail
 *   jd/goods/DetailImg  skuId                                  → {imgList: [{url}]}
 *   jd/goods/CouponUrl  skuId                                  → the product's coupon link on this server
 */
public class JdModule implements Module {
    public static final int PAGE_SIZE = 10;
    static final List<Map<String, Object>> products = new ArrayList<>();
    static final List<Map<String, Object>> categories = new ArrayList<>();
    static final List<Map<String, Object>> navs = new ArrayList<>();

    @Override
    public void register(BackendServer s) {
        synchronized (JdModule.class) {
            products.clear();
            products.addAll(Catalogue.list("jd_products"));
            categories.clear();
            categories.addAll(Catalogue.list("jd_categories"));
            navs.clear();
            navs.addAll(Catalogue.list("navs"));
        }
        s.on("basic/nav/Lists", this::navList);
        s.on("jd/category/Lists", req -> ok(categories));
        s.on("jd/goods/Lists", this::goodsList);
        s.on("jd/goods/Detail", this::detail);
        s.on("jd/goods/DetailImg", this::detailImg);
        s.on("jd/goods/CouponUrl", this::couponUrl);
    }

    private Object navList(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> nav : navs) {
            if (req.get("type").equals(nav.get("type"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", nav.get("name"));
                m.put("image", nav.get("image"));
                m.put("link_objid", nav.get("link_objid"));
                out.add(m);
            }
        }
        return ok(out);
    }

    private Object goodsList(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (matches(req, "cid1", p) && matches(req, "cid3", p) && matches(req, "link_in", p)
                    && (!req.has("keyword") || String.valueOf(p.get("skuName")).contains(req.get("keyword").trim()))) {
                found.add(p);
            }
        }
        String sortName = req.get("sortName");
        if (sortName.isEmpty() && req.has("userId")) {
            sortName = "inOrderCount30DaysSku";
        }
        if (sortName.equals("price") || sortName.equals("commissionShare") || sortName.equals("inOrderCount30DaysSku")) {
            String key = sortName;
            Comparator<Map<String, Object>> byKey = Comparator.comparingDouble(p -> Double.parseDouble(String.valueOf(p.get(key))));
            found.sort("asc".equals(req.get("sort")) ? byKey : byKey.reversed());
        }
        int page = Math.max(1, (int) Double.parseDouble(req.has("page") ? req.get("page") : "1"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            out.add(listItem(found.get(i)));
        }
        return ok(out);
    }

    private static boolean matches(Request req, String key, Map<String, Object> p) {
        return !req.has(key) || req.get(key).trim().equals(text(p.get(key)));
    }

    /** A catalogue value as the app sends it back: whole numbers without ".0". */
    private static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    private static Map<String, Object> listItem(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"skuId", "skuName", "image", "price", "priceInfo", "bili", "hy_xfmoney",
                "butie", "sqt_num", "sell_num_month"}) {
            m.put(key, p.get(key));
        }
        return m;
    }

    private static Map<String, Object> product(Request req) {
        for (Map<String, Object> p : products) {
            if (req.get("skuId").trim().equals(text(p.get("skuId")))) {
                return p;
            }
        }
        return null;
    }

    private Object detail(Request req) {
        Map<String, Object> p = product(req);
        if (p == null) {
            return fail("商品不存在");
        }
        List<String> images = new ArrayList<>();
        for (Object path : (List<?>) p.get("imgs")) {
            images.add(String.valueOf(path));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("skuId", p.get("skuId"));
        m.put("goodsName", p.get("skuName"));
        m.put("price", p.get("price"));
        m.put("unitPrice", p.get("priceInfo"));
        m.put("imgUrl", images.isEmpty() ? "" : images.get(0));
        m.put("goodImgLists", images);
        for (String key : new String[]{"bili", "hy_xfmoney", "butie", "sqt_num", "discount", "sell_num_month", "cid1", "cid3"}) {
            m.put(key, p.get(key));
        }
        m.put("cid", p.get("cid1"));
        m.put("inOrderCount", p.get("inOrderCount30DaysSku"));
        return ok(m);
    }

    private Object detailImg(Request req) {
        Map<String, Object> p = product(req);
        if (p == null) {
            return fail("商品不存在");
        }
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Object path : (List<?>) p.get("detail_imgs")) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("url", path);
            imgs.add(img);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgList", imgs);
        return ok(m);
    }

    private Object couponUrl(Request req) {
        Map<String, Object> p = product(req);
        if (p == null) {
            return fail("商品不存在");
        }
        return ok("http://" + req.headers.getFirst("Host") + "/jd/coupon?skuId=" + text(p.get("skuId")));
    }
}
