// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the commerce
// centre's rules. A store's menu is its stored dishes (commerce-sku-info, market-sku-info) grouped by
// their category; a user keeps one cart per store and cart kind (skuStatus "1" takeout, "0"
// reservation) in commerce-cart, which addCommerceCart/addMarketCart fill one dish at a time, findList
// lists with each store's state and delivery range, and deleteCart empties; orders (commerceOrderBuy,
// commerceOrderMarket) are numbered by their serial, priced from the stored dishes and the store
// (packing and delivery fees, deposit percent) and start unpaid: no payment service exists here, so
// nothing ever marks them paid, and an unpaid order is cancelled when its payment window closes (as is
// one no store took: no merchant side runs here). Orders are read, listed and changed by serial;
// coupons are described at coupons(), favourite stores at collections(), the store lists at
// shops() and recommended(), a store's reviews at reviews() and reviewCounts() (the user's own at
// myReviews()), its tables at desks() and maxGuests(), group-buy orders and their vouchers in
// GroupBuys. What a store does with an order that owes nothing (the app has no merchant side; the
// tests act for the store) is at storeSide(), a booking's dishes changed at changeDishes(), refunds
// at refund(), reviewing an order at review().
package standin.backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Reply;

final class Commerce {

    /** How long a new order waits for its payment before it is cancelled. */
    private static final int PAY_MINUTES = 15;
    private static final String WAIT_PAYMENT = "WAIT_PAYMENT";
    private static final String PENDING = "PENDING";
    private static final String CANCELED = "CANCELED";
    private static final String REFUNDING = "REFUNDING";
    private static final String ORDERS = "commerceOrderBuy";
    private static final String CARTS = "commerce-cart";
    private static final String COLLECTIONS = "commerce-store-collection";

    private final Records records;
    private final GroupBuys groupBuys;

    Commerce(Records records) {
        this.records = records;
        this.groupBuys = new GroupBuys(records);
    }

    /** The computed answer of a commerce endpoint, or null for the generic families. */
    Reply answer(Call call, String userId) {
        switch (call.kind) {
            case "commerce-sku-info":
            case "market-sku-info":
                if ("search".equals(call.action)) return Reply.ok(search(call));
                return "list".equals(call.action) ? Reply.ok(menu(call)) : null;
            case "commerce-sku-cart":
                return call.action.startsWith("add") ? addToCart(call, userId) : null;
            case CARTS:
                if ("findList".equals(call.action)) return Reply.ok(carts(call, userId));
                return "deleteCart".equals(call.action) ? deleteCart(call) : null;
            case ORDERS:
            case "commerceOrderMarket":
                return order(call, userId);
            case "commerce-order-refund":
                return refund(call, userId);
            case "commerce-coupon":
                return coupons(call, userId);
            case "commerce-group-order-refund":
                return groupBuys.refund(call, userId);
            case "commerce-store":
                if (Arrays.asList("marketPageList", "pageList", "page", "marketPagesList", "groupBuyList").contains(call.action)) {
                    return Reply.ok(Records.page(shops(call), call));
                }
                return "detail".equals(call.action) ? storeDetail(call, userId) : null;
            case COLLECTIONS:
                return collections(call, userId);
            case "order-evaluate":
                if ("allEvaluatePage".equals(call.action)) return Reply.ok(Records.page(reviews(call), call));
                if ("pageOfMe".equals(call.action)) return Reply.ok(Records.page(myReviews(userId), call));
                if ("save".equals(call.action)) return review(call, userId);
                return "allEvaluate".equals(call.action) ? reviewCounts(call) : null;
            case "desk":
                if ("getDeskForApp".equals(call.action)) return Reply.ok(desks(call));
                return "getMaxNumber".equals(call.action) ? Reply.ok(maxGuests(call)) : null;
            case "commerceOrderRecord":
                if (!"buyerList".equals(call.action)) return null;
                Map<String, Object> o = bySerial(call.param("orderId"));
                return o == null ? Reply.fail("订单不存在") : Reply.ok(o.get("recordList"));
            default:
                return null;
        }
    }

    // ---- menu ----

    /** The store's dishes that match the call, grouped by category in the order first stored. */
    private List<Object> menu(Call call) {
        Map<String, Map<String, Object>> tabs = new LinkedHashMap<>();
        for (Map<String, Object> sku : Records.filter(records.kind(call.kind), Records.sent(call))) {
            String cate = String.valueOf(sku.get("skuCateId"));
            Map<String, Object> tab = tabs.get(cate);
            if (tab == null) {
                tab = new LinkedHashMap<>();
                tab.put("id", sku.get("skuCateId"));
                tab.put("name", sku.get("skuCateName") == null ? "" : sku.get("skuCateName"));
                tab.put("no", tabs.size());
                tab.put("count", 0);
                tab.put("skuList", new ArrayList<Object>());
                tabs.put(cate, tab);
            }
            list(tab, "skuList").add(sku);
            tab.put("count", list(tab, "skuList").size());
        }
        return new ArrayList<>(tabs.values());
    }

    /** search {companyId, skuName...}: the store's dishes that match the call, skuName as a part of their name. */
    private List<Map<String, Object>> search(Call call) {
        Map<String, Object> sent = Records.sent(call);
        Object part = sent.remove("skuName");
        List<Map<String, Object>> found = Records.filter(records.kind(call.kind), sent);
        if (part != null) found.removeIf(sku -> !String.valueOf(sku.get("skuName")).contains(text(part)));
        return found;
    }

    // ---- tables ----

    /**
     * getDeskForApp {companyId, deskTypeId, num, reserveTime}: the store's tables (desk) of the type
     * that seat the party, each with status "1" while a live reservation of the store holds it at
     * that time, else "0".
     */
    private List<Object> desks(Call call) {
        List<Object> out = new ArrayList<>();
        String type = call.param("deskTypeId") == null ? null : text(call.params.get("deskTypeId"));
        String time = call.param("reserveTime");
        for (Map<String, Object> d : records.kind("desk")) {
            if (!text(d.get("companyId")).equals(call.param("companyId"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(text(d.get("deskTypeId")))) continue;
            if (number(d.get("peopleNumber")) < number(call.params.get("num"))) continue;
            boolean held = false;
            for (Map<String, Object> o : records.kind(ORDERS)) {
                Map<String, Object> info = o.get("reserveInfo") instanceof Map ? map(o.get("reserveInfo")) : null;
                held |= info != null && !CANCELED.equals(o.get("state")) && text(d.get("id")).equals(text(info.get("reserveTableId")))
                        && time != null && text(info.get("reserveAt")).startsWith(time);
            }
            Map<String, Object> shown = new LinkedHashMap<>(d);
            shown.put("status", held ? "1" : "0");
            out.add(shown);
        }
        return out;
    }

    /** getMaxNumber {companyId}: {num}, the most guests one of the store's tables in use (state "1") seats. */
    private Map<String, Object> maxGuests(Call call) {
        int most = 0;
        for (Map<String, Object> d : records.kind("desk")) {
            if (text(d.get("companyId")).equals(call.param("companyId")) && "1".equals(text(d.get("state")))) {
                most = Math.max(most, (int) number(d.get("peopleNumber")));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", most);
        return m;
    }

    // ---- stores and favourites ----

    /** detail {companyId}: the store, with type 1 when the user keeps it among their favourites. */
    private Reply storeDetail(Call call, String userId) {
        Map<String, Object> store = byField(records.kind("commerce-store"), "companyId", call.param("companyId"));
        if (store == null) return Reply.fail("商家不存在");
        Map<String, Object> shown = new LinkedHashMap<>(store);
        shown.put("type", favourite(userId, text(store.get("companyId"))) == null ? 0 : 1);
        return Reply.ok(shown);
    }

    /**
     * marketPageList (supermarkets), pageList (restaurants), groupBuyList (beauty and leisure), page
     * and marketPagesList (the store search) {bizType, name: part of the store's name, userLatitude,
     * userLongitude, distance: the most metres away, other filters the stores carry}: the matching
     * stores, nearest first, each with its distance in metres ("0" when the user's place is unknown),
     * whether the user is beyond its delivery range, its products and its group-buy packages.
     */
    private List<Object> shops(Call call) {
        List<Map<String, Object>> shown = new ArrayList<>();
        String lat = call.param("userLatitude");
        String lng = call.param("userLongitude");
        boolean placed = lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty();
        String name = call.param("name");
        String within = call.param("distance");
        Map<String, Object> filters = Records.sent(call);
        filters.keySet().removeAll(Arrays.asList("userLatitude", "userLongitude", "name", "distance"));
        for (Map<String, Object> store : Records.filter(records.kind("commerce-store"), filters)) {
            if (call.param("bizType") != null && !Records.same(store.get("bizType"), call.param("bizType"))) continue;
            if (name != null && !String.valueOf(store.get("storeName")).contains(name)) continue;
            Map<String, Object> shop = new LinkedHashMap<>(store);
            double metres = placed && store.get("latitude") != null
                    ? 1000 * km(number(lat), number(lng), number(store.get("latitude")), number(store.get("longitude"))) : 0;
            if (within != null && metres > number(within)) continue;
            shop.put("distance", String.valueOf(Math.round(metres)));
            // range 1: the user is beyond the store's delivery range (km)
            shop.put("range", placed && store.get("distributionScope") != null
                    && metres > 1000 * number(store.get("distributionScope")) ? 1 : 0);
            List<Object> products = new ArrayList<>();
            for (Map<String, Object> sku : records.kind("market-sku-info")) {
                if (Records.same(sku.get("companyId"), store.get("companyId"))) products.add(sku);
            }
            shop.put("skuInfosOutputDTOList", products);
            List<Object> packages = new ArrayList<>();
            for (Map<String, Object> g : records.kind("commerce-group-buy")) {
                if (Records.same(g.get("companyId"), store.get("companyId"))) packages.add(g);
            }
            shop.put("groupBuyListOutputDTOS", packages);
            shown.add(shop);
        }
        shown.sort((a, b) -> Double.compare(number(a.get("distance")), number(b.get("distance"))));
        return new ArrayList<>(shown);
    }

    /**
     * The hub's recommendations {la, lo, page, PageSize or pageSize}: no recommendation engine runs here, so
     * they are the stores nearest the place sent (restaurants for recFood, supermarkets for
     * recMarket, any store otherwise), in the engine's shape (store_id, store_name, distance in km).
     */
    Map<String, Object> recommended(Call call) {
        String bizType = "recFood".equals(call.action) ? "11" : "recMarket".equals(call.action) ? "12" : null;
        double la = number(call.param("la"));
        double lo = number(call.param("lo"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> store : records.kind("commerce-store")) {
            if (bizType != null && !Records.same(store.get("bizType"), bizType)) continue;
            if (store.get("latitude") == null || store.get("storeName") == null) continue;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("type", "store");
            s.put("store_id", store.get("companyId"));
            s.put("store_name", store.get("storeName"));
            s.put("score", store.get("score") == null ? 0 : store.get("score"));
            s.put("price", store.get("consumeStandard") == null ? 0 : store.get("consumeStandard"));
            s.put("status", store.get("status") == null ? "0" : text(store.get("status")));
            s.put("distance", km(la, lo, number(store.get("latitude")), number(store.get("longitude"))));
            found.add(s);
        }
        found.sort((a, b) -> Double.compare(number(a.get("distance")), number(b.get("distance"))));
        int size = (int) Math.max(1, number(call.param("PageSize", "pageSize")));
        int page = (int) Math.max(1, number(call.param("page")));
        List<Object> shown = new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page_num", page);
        d.put("stores", shown);
        return d;
    }

    private Map<String, Object> favourite(String userId, String companyId) {
        for (Map<String, Object> f : records.kind(COLLECTIONS)) {
            if (userId != null && userId.equals(text(f.get("userId"))) && Records.same(f.get("companyId"), companyId)) return f;
        }
        return null;
    }

    /**
     * A user's favourite stores: save {companyId} keeps one (once), page lists the stores kept, newest
     * first, deleteBatch {companyIdList: ids, or one id} lets them go.
     */
    private Reply collections(Call call, String userId) {
        if (userId == null) return Reply.fail("请先登录");
        switch (call.action) {
            case "save": {
                String companyId = call.param("companyId");
                if (byField(records.kind("commerce-store"), "companyId", companyId) == null) return Reply.fail("商家不存在");
                if (favourite(userId, companyId) == null) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("companyId", companyId);
                    f.put("createTime", Records.now());
                    records.save(COLLECTIONS, f, userId, call);
                }
                return Reply.ok(true);
            }
            case "page": {
                List<Object> stores = new ArrayList<>();
                List<Map<String, Object>> all = records.kind(COLLECTIONS);
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (!userId.equals(text(all.get(i).get("userId")))) continue;
                    Map<String, Object> store = byField(records.kind("commerce-store"), "companyId", text(all.get(i).get("companyId")));
                    if (store != null) stores.add(store);
                }
                return Reply.ok(stores);
            }
            case "deleteBatch": {
                List<String> ids = texts(call.params.get("companyIdList"));
                boolean removed = records.kind(COLLECTIONS).removeIf(f -> userId.equals(text(f.get("userId"))) && ids.contains(text(f.get("companyId"))));
                return removed ? Reply.ok(true) : Reply.fail("未收藏该店铺");
            }
            default:
                return null;
        }
    }

    /**
     * allEvaluate {companyId}: the store's reviews summed up: mean grade (num), how many show
     * pictures, how many are high (grade 4 or 5) and low (grade 1 or 2).
     */
    private Reply reviewCounts(Call call) {
        int pictures = 0, high = 0, low = 0, n = 0;
        double sum = 0;
        for (Map<String, Object> r : records.kind("order-evaluate")) {
            if (!Records.same(r.get("companyId"), call.param("companyId"))) continue;
            n++;
            sum += number(r.get("grade"));
            if (reviewOf(r, "1")) pictures++;
            if (reviewOf(r, "2")) low++;
            if (reviewOf(r, "3")) high++;
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("num", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
        counts.put("pictureEvaluate", pictures);
        counts.put("highEvaluate", high);
        counts.put("lowEvaluate", low);
        return Reply.ok(counts);
    }

    /** allEvaluatePage {companyId, type}: the store's reviews of that kind, newest first. */
    private List<Object> reviews(Call call) {
        List<Object> found = new ArrayList<>();
        List<Map<String, Object>> all = records.kind("order-evaluate");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> r = all.get(i);
            if (Records.same(r.get("companyId"), call.param("companyId")) && reviewOf(r, call.param("type"))) found.add(r);
        }
        return found;
    }

    /** pageOfMe: the caller's own reviews, newest first, each with the store it is about. */
    private List<Object> myReviews(String userId) {
        List<Object> found = new ArrayList<>();
        List<Map<String, Object>> all = records.kind("order-evaluate");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (userId == null || !userId.equals(text(all.get(i).get("userId")))) continue;
            Map<String, Object> r = new LinkedHashMap<>(all.get(i));
            r.put("commerceStoreEvaluateOutputDTO", byField(records.kind("commerce-store"), "companyId", text(r.get("companyId"))));
            found.add(r);
        }
        return found;
    }

    /** Review kinds: "1" with pictures, "2" low (grade 1 or 2), "3" high (grade 4 or 5), any other all. */
    private static boolean reviewOf(Map<String, Object> r, String type) {
        double grade = number(r.get("grade"));
        String pictures = r.get("pictureUrl") == null ? "" : text(r.get("pictureUrl"));
        switch (type == null ? "0" : type) {
            case "1":
                return !pictures.isEmpty() && !"[]".equals(pictures);
            case "2":
                return grade > 0 && grade <= 2;
            case "3":
                return grade >= 4;
            default:
                return true;
        }
    }

    // ---- carts ----

    /**
     * addCommerceCart/addMarketCart {companyId, companyName, skuStatus, type 0 add / 1 take one
     * away, cartId, skuCar: the dish}: one more (or one less) of the dish in the user's cart of
     * that store and kind; a dish at 0 leaves the cart.
     */
    private Reply addToCart(Call call, String userId) {
        if (userId == null) return Reply.fail("请先登录");
        Map<String, Object> item = map(call.params.get("skuCar"));
        String skuId = item == null ? null : text(item.get("skuId"));
        if (skuId == null || skuId.isEmpty()) return Reply.fail("请选择商品");
        String companyId = call.param("companyId");
        String skuStatus = call.param("skuStatus");
        Map<String, Object> cart = null;
        for (Map<String, Object> c : records.kind(CARTS)) {
            if (userId.equals(text(c.get("userId"))) && Records.same(c.get("companyId"), companyId)
                    && Records.same(c.get("skuStatus"), skuStatus)) {
                cart = c;
            }
        }
        boolean add = !"1".equals(call.param("type"));
        if (cart == null) {
            if (!add) return Reply.fail("购物车中没有该商品");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("companyId", companyId);
            c.put("companyName", call.param("companyName"));
            c.put("skuStatus", skuStatus);
            c.put("amapLocation", call.param("amapLocation"));
            c.put("skuCartPutawayList", new ArrayList<Object>());
            c.put("skuCartSoldoutList", new ArrayList<Object>());
            cart = records.save(CARTS, c, userId, call);
        }
        List<Object> items = list(cart, "skuCartPutawayList");
        Map<String, Object> line = null;
        for (Object o : items) {
            Map<String, Object> m = map(o);
            if (skuId.equals(text(m.get("skuId"))) && sameSpec(m.get("skuSpec"), item.get("skuSpec"))) line = m;
        }
        if (line == null) {
            if (!add) return Reply.fail("购物车中没有该商品");
            line = new LinkedHashMap<>(item);
            line.put("id", "C" + cart.get("id") + "-" + (items.size() + 1) + "-" + skuId);
            line.put("cartId", cart.get("id"));
            line.put("companyId", companyId);
            line.put("companyName", call.param("companyName"));
            line.put("skuCount", 0);
            items.add(line);
        }
        int count = (int) number(line.get("skuCount")) + (add ? 1 : -1);
        if (count <= 0) {
            items.remove(line);
        } else {
            line.put("skuCount", count);
        }
        cart.put("updateTime", Records.now());
        return Reply.ok(true);
    }

    /**
     * findList {skuStatus, companyId, userLocation "lat,lng"}: the user's carts of that kind (only
     * that store's when companyId is sent), each with its store's state (businessStatus 1: the
     * store is closed) and whether the user's place is within the store's delivery range in km
     * (distributionScopeFlag 1; 0 when no place is known).
     */
    private List<Object> carts(Call call, String userId) {
        List<Object> mine = new ArrayList<>();
        String[] at = String.valueOf(call.param("userLocation")).split(",", -1);
        for (Map<String, Object> c : records.kind(CARTS)) {
            if (userId == null || !userId.equals(text(c.get("userId"))) || !Records.same(c.get("skuStatus"), call.param("skuStatus"))) continue;
            if (call.param("companyId") != null && !Records.same(c.get("companyId"), call.param("companyId"))) continue;
            Map<String, Object> cart = new LinkedHashMap<>(c);
            Map<String, Object> store = byField(records.kind("commerce-store"), "companyId", text(c.get("companyId")));
            cart.put("businessStatus", store == null || "1".equals(text(store.get("status"))) ? 1 : 0);
            boolean inRange = false;
            if (store != null && at.length == 2 && !at[0].isEmpty() && !at[1].isEmpty() && store.get("latitude") != null) {
                inRange = km(number(at[0]), number(at[1]), number(store.get("latitude")), number(store.get("longitude")))
                        <= number(store.get("distributionScope"));
            }
            cart.put("distributionScopeFlag", inRange ? 1 : 0);
            mine.add(cart);
        }
        return mine;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean sameSpec(Object a, Object b) {
        String x = a == null || "[]".equals(text(a)) ? "" : text(a);
        String y = b == null || "[]".equals(text(b)) ? "" : text(b);
        return x.equals(y);
    }

    /** deleteCart {cartIds: whole carts, skuCartIds: single dishes}: both leave. */
    private Reply deleteCart(Call call) {
        List<String> cartIds = texts(call.params.get("cartIds"));
        List<String> lineIds = texts(call.params.get("skuCartIds"));
        boolean removed = false;
        for (Iterator<Map<String, Object>> it = records.kind(CARTS).iterator(); it.hasNext(); ) {
            Map<String, Object> cart = it.next();
            if (cartIds.contains(text(cart.get("id")))) {
                it.remove();
                removed = true;
                continue;
            }
            removed |= list(cart, "skuCartPutawayList").removeIf(o -> lineIds.contains(text(map(o).get("id"))));
            removed |= list(cart, "skuCartSoldoutList").removeIf(o -> lineIds.contains(text(map(o).get("id"))));
        }
        return removed ? Reply.ok(true) : Reply.fail("购物车中没有这些商品");
    }

    // ---- coupons ----

    /**
     * A store's coupons are what its merchant stored (commerce-coupon: companyId, issueType,
     * requirePrice, discountPrice, useEndDate, userType, usedTogether): issueType "AUTO" ones take
     * their discount off any order that reaches requirePrice; the others are vouchers a user
     * claims once (receiveCoupon) and spends on one order.
     */
    private Reply coupons(Call call, String userId) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Map<String, Object> c : records.kind("commerce-coupon")) {
            if (Records.same(c.get("companyId"), call.param("companyId"))) offers.add(c);
        }
        BigDecimal due = money(call.param("dueChargePrice"));
        switch (call.action) {
            case "getCoupon": {
                List<Object> subtract = new ArrayList<>();
                List<Object> vouchers = new ArrayList<>();
                for (Map<String, Object> c : offers) {
                    if (automatic(c)) {
                        subtract.add(c);
                    } else {
                        Map<String, Object> v = new LinkedHashMap<>(c);
                        v.put("receiveFlag", claimed(userId, c) == null ? 0 : 1);
                        vouchers.add(v);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("subtractList", subtract);
                d.put("voucherList", vouchers);
                return Reply.ok(d);
            }
            case "receiveCoupon": {
                if (userId == null) return Reply.fail("请先登录");
                Map<String, Object> c = byField(records.kind("commerce-coupon"), "id", call.param("id"));
                if (c == null || automatic(c)) return Reply.fail("优惠券不存在");
                if (claimed(userId, c) != null) return Reply.fail("您已领取过该优惠券");
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("couponId", c.get("id"));
                mine.put("companyId", c.get("companyId"));
                mine.put("used", false);
                records.save("commerce-user-coupon", mine, userId, call);
                return Reply.ok(true);
            }
            case "getUserCouponList": {
                List<Object> available = new ArrayList<>();
                List<Object> unavailable = new ArrayList<>();
                for (Map<String, Object> c : offers) {
                    Map<String, Object> mine = claimed(userId, c);
                    if (mine == null || Boolean.TRUE.equals(mine.get("used"))) continue;
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("id", mine.get("id"));
                    v.put("discountPrice", c.get("discountPrice"));
                    v.put("requirePrice", c.get("requirePrice"));
                    v.put("expirationDate", c.get("useEndDate"));
                    v.put("remark", c.get("remark"));
                    v.put("usedTogether", c.get("usedTogether") == null ? "1" : text(c.get("usedTogether")));
                    if (money(c.get("requirePrice")).compareTo(due) <= 0) {
                        available.add(v);
                    } else {
                        v.put("reason", "未满" + text(c.get("requirePrice")) + "元");
                        unavailable.add(v);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("availableList", available);
                d.put("unavailableList", unavailable);
                return Reply.ok(d);
            }
            case "getUserCoupon": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("subtractCoupon", bestOffer(offers, due));
                d.put("returnCoupon", null);
                return Reply.ok(d);
            }
            default:
                return null;
        }
    }

    private static boolean automatic(Map<String, Object> coupon) {
        return "AUTO".equals(text(coupon.get("issueType")));
    }

    /** The user's claim of a voucher, or null. */
    private Map<String, Object> claimed(String userId, Map<String, Object> coupon) {
        for (Map<String, Object> mine : records.kind("commerce-user-coupon")) {
            if (userId != null && userId.equals(text(mine.get("userId"))) && Records.same(mine.get("couponId"), coupon.get("id"))) {
                return mine;
            }
        }
        return null;
    }

    /** The automatic discount with the largest amount an order of this price reaches, or null. */
    private static Map<String, Object> bestOffer(List<Map<String, Object>> offers, BigDecimal due) {
        Map<String, Object> best = null;
        for (Map<String, Object> c : offers) {
            if (!automatic(c) || money(c.get("requirePrice")).compareTo(due) > 0) continue;
            if (best == null || money(c.get("discountPrice")).compareTo(money(best.get("discountPrice"))) > 0) best = c;
        }
        return best;
    }

    // ---- orders ----

    private Reply order(Call call, String userId) {
        for (Map<String, Object> o : records.kind(ORDERS)) expire(o);
        switch (call.action) {
            case "takeoutCreate":
                return create(call, userId, "TAKEOUT", "TAKEOUT");
            case "marketOrderCreate":
                return create(call, userId, "MARKET", "TAKEOUT");
            case "reserveCreate":
                return create(call, userId, "RESERVE", call.param("initType"));
            case "detailById": {
                Map<String, Object> o = bySerial(call.param("orderId", "id"));
                return o == null ? Reply.fail("订单不存在") : Reply.ok(view(o));
            }
            case "page":
                return Reply.ok(Records.page(mine(userId, call.param("tabIndex")), call));
            case "reserveCancel":
            case "takeoutCanceled":
            case "cancel":
                return cancel(call, userId);
            case "hide": {
                Map<String, Object> o = owned(call, userId);
                if (o == null) return Reply.fail("订单不存在");
                if (WAIT_PAYMENT.equals(o.get("state")) || PENDING.equals(o.get("state"))) {
                    return Reply.fail("订单进行中，不能删除");
                }
                o.put("hidden", true);
                return Reply.ok(true);
            }
            case "accept":
            case "arrive":
            case "shopSettle":
                return storeSide(call);
            case "reservePreOrder":
            case "reserveMoreSku":
                return changeDishes(call, userId);
            case "takeoutReceive":
            case "receive": {
                Map<String, Object> o = owned(call, userId);
                if (o == null) return Reply.fail("订单不存在");
                // only an order on its way can be received; an unpaid one never is
                return Reply.fail("订单当前状态不能确认收货");
            }
            default:
                return groupBuys.order(call, userId);
        }
    }

    /**
     * A new order from what was sent: the store's name and fees, the dishes at their stored
     * prices (with their chosen specs), one payment entry for the amount due, unpaid. A
     * reservation pays its deposit (the store's percent of the dishes) up front (PAY_DOWN), or
     * nothing now (PRE_ORDER, ONLY_TABLE), and then waits for the store to accept it.
     */
    private Reply create(Call call, String userId, String type, String initType) {
        if (userId == null) return Reply.fail("请先登录");
        String companyId = call.param("sellerCompanyId", "companyId");
        Map<String, Object> store = byField(records.kind("commerce-store"), "companyId", companyId);
        if (store == null) return Reply.fail("商家不存在");
        String skuKind = "MARKET".equals(type) ? "market-sku-info" : "commerce-sku-info";
        List<Object> lines = new ArrayList<>();
        List<Object> images = new ArrayList<>();
        BigDecimal dishes = BigDecimal.ZERO;
        BigDecimal packing = BigDecimal.ZERO;
        for (Object o : listOf(call.params.get("skuList"))) {
            Map<String, Object> sent = map(o);
            Map<String, Object> sku = byField(records.kind(skuKind), "id", text(sent.get("skuId")));
            if (sku == null) return Reply.fail("商品已下架");
            int amount = (int) number(sent.get("skuCount"));
            if (amount <= 0) continue;
            Map<String, Object> line = line(sku, sent, amount, type, initType);
            lines.add(line);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("amount", amount);
            image.put("skuName", sku.get("skuName"));
            image.put("skuMainImage", sku.get("skuMainImage"));
            images.add(image);
            dishes = dishes.add(money(line.get("skuAmountPrice")));
            packing = packing.add(money(line.get("packageAmountPrice")));
        }
        if (lines.isEmpty() && !"ONLY_TABLE".equals(initType)) return Reply.fail("请选择商品");
        // the claimed voucher sent (couponId) and the store's best automatic discount, unless the
        // voucher may not be combined
        List<Object> discounts = new ArrayList<>();
        Map<String, Object> voucher = null;
        Map<String, Object> mine = byField(records.kind("commerce-user-coupon"), "id", call.param("couponId"));
        if (mine != null && userId.equals(text(mine.get("userId"))) && !Boolean.TRUE.equals(mine.get("used"))) {
            voucher = byField(records.kind("commerce-coupon"), "id", text(mine.get("couponId")));
            if (voucher != null && money(voucher.get("requirePrice")).compareTo(dishes) > 0) voucher = null;
        }
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Map<String, Object> c : records.kind("commerce-coupon")) {
            if (Records.same(c.get("companyId"), companyId)) offers.add(c);
        }
        Map<String, Object> offer = voucher != null && "0".equals(text(voucher.get("usedTogether"))) ? null : bestOffer(offers, dishes);
        BigDecimal off = BigDecimal.ZERO;
        for (Map<String, Object> c : Arrays.asList(voucher, offer)) {
            if (c == null) continue;
            off = off.add(money(c.get("discountPrice")));
            Map<String, Object> mod = new LinkedHashMap<>();
            mod.put("name", automatic(c) ? "满减优惠" : "优惠券");
            mod.put("type", automatic(c) ? "SUBTRACT" : "COUPON");
            mod.put("price", text(c.get("discountPrice")));
            discounts.add(mod);
        }
        BigDecimal due;
        String payType;
        if ("RESERVE".equals(type)) {
            if (!"PAY_DOWN".equals(initType) && !"PRE_ORDER".equals(initType) && !"ONLY_TABLE".equals(initType)) {
                return Reply.fail("预订类型错误");
            }
            due = "PAY_DOWN".equals(initType)
                    ? dishes.subtract(off).max(BigDecimal.ZERO).multiply(money(store.get("deposit")))
                            .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP)
                    : BigDecimal.ZERO;
            payType = "DOWN";
        } else {
            due = dishes.add(packing).add(money(store.get("deliveryPrice"))).subtract(off).max(BigDecimal.ZERO);
            payType = "TAKEOUT";
        }
        if (voucher != null) mine.put("used", true);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("type", type);
        o.put("initType", initType);
        o.put("sellerCompanyId", companyId);
        o.put("sellerCompanyName", store.get("storeName"));
        o.put("sellerCompanyImg", store.get("logoImage"));
        o.put("buyerAccountId", userId);
        o.put("buyerImUserId", call.param("buyerImUserId"));
        o.put("buyerName", call.param("buyerName", "reserveName"));
        o.put("buyerPhone", call.param("buyerPhone", "reservePhone"));
        o.put("createDate", Records.now());
        o.put("skuAmountPrice", dishes.doubleValue());
        o.put("duePayPrice", due.doubleValue());
        o.put("dueChargePrice", due.doubleValue());
        o.put("actualPayPrice", 0.0);
        // the order screens add the two: the store's discount, and the voucher apart
        BigDecimal voucherOff = voucher == null ? BigDecimal.ZERO : money(voucher.get("discountPrice"));
        o.put("discountPrice", off.subtract(voucherOff).doubleValue());
        o.put("couponPrice", voucherOff.doubleValue());
        o.put("evaluateFlag", 0);
        o.put("refundCount", 0);
        o.put("version", 1);
        o.put("allSkuList", images);
        o.put("couponModList", discounts);
        // the fees by the names the order pages read them
        o.put("priceModList", "RESERVE".equals(type) ? new ArrayList<>()
                : Arrays.asList(fee("打包费", packing), fee("配送费", money(store.get("deliveryPrice")))));
        o.put("orderRefundList", new ArrayList<>());
        o.put("recordList", new ArrayList<>());
        if ("RESERVE".equals(type)) {
            Map<String, Object> info = new LinkedHashMap<>();
            for (String f : new String[] {"reserveAt", "reserveInfo", "reserveName", "reservePhone", "reserveTableId",
                    "reserveTableType", "eatNum", "buyFrom"}) {
                info.put(f, call.params.get(f));
            }
            Map<String, Object> table = byField(records.kind("desk"), "id", call.param("reserveTableId"));
            info.put("reserveTableName", table == null ? null : table.get("name"));
            info.put("sellerCompanyId", companyId);
            info.put("downPercent", number(store.get("deposit")));
            info.put("deposit", due.doubleValue());
            o.put("reserveInfo", info);
        } else {
            Map<String, Object> info = new LinkedHashMap<>();
            for (String f : new String[] {"deliveryAddress", "deliveryInfo", "deliveryName", "deliveryPhone",
                    "deliveryTableNum", "deliveryTime"}) {
                info.put(f, call.params.get(f));
            }
            info.put("sellerCompanyId", companyId);
            info.put("deliveryTimeType", "".equals(text(call.params.get("deliveryTime"))) ? "NOW" : "APPOINT");
            o.put("takeoutInfo", info);
        }
        Map<String, Object> saved = saveOrder(records, o, userId, call);
        String serial = text(saved.get("serial"));
        if (saved.get("reserveInfo") != null) map(saved.get("reserveInfo")).put("serial", serial);
        if (saved.get("takeoutInfo") != null) map(saved.get("takeoutInfo")).put("serial", serial);
        List<Object> pays = new ArrayList<>();
        if (due.signum() > 0 || !"RESERVE".equals(type) || !lines.isEmpty()) {
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("id", "P" + serial);
            pay.put("orderId", serial);
            pay.put("orderNo", serial);
            pay.put("orderType", type);
            pay.put("orderInitType", initType);
            pay.put("type", payType);
            pay.put("status", WAIT_PAYMENT);
            pay.put("accountedFlag", 0);
            pay.put("closeFlag", 0);
            pay.put("crAt", saved.get("createDate"));
            pay.put("skuPrice", dishes.doubleValue());
            pay.put("duePayPrice", due.doubleValue());
            pay.put("dueChargePrice", due.doubleValue());
            pay.put("discountPrice", off.doubleValue());
            pay.put("refundPrice", 0.0);
            pay.put("sort", 1);
            pay.put("skuList", lines);
            for (Object l : lines) map(l).put("payType", payType);
            pays.add(pay);
        }
        saved.put("orderPayList", pays);
        if (due.signum() > 0) {
            state(saved, WAIT_PAYMENT, "待付款");
            record(saved, "订单已提交", "等待支付");
        } else {
            state(saved, PENDING, "待接单");
            record(saved, "订单已提交", "等待商家接单");
        }
        return Reply.ok(view(saved));
    }

    /** A fee line of an order's price list. */
    private static Map<String, Object> fee(String name, BigDecimal value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", value.doubleValue());
        return m;
    }

    /** An order line for a dish sent {skuId, skuCount, skuSpec, skuVersion}: the stored dish at its price and chosen specs. */
    private static Map<String, Object> line(Map<String, Object> sku, Map<String, Object> sent, int amount, String type, String initType) {
        List<Object> specs = specs(sent.get("skuSpec"));
        BigDecimal price = money(sku.get("skuPrice")).add(specPrice(specs));
        BigDecimal pack = "RESERVE".equals(type) ? BigDecimal.ZERO : money(sku.get("packagePrice"));
        // a chosen spec with no children (a product's size) adds its own price, as the app's cart
        // and order pages add it to skuPrice
        BigDecimal unit = price;
        for (Object s : specs) if (listOf(map(s).get("children")).isEmpty()) unit = unit.add(money(map(s).get("price")));
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", sku.get("id"));
        line.put("skuId", sku.get("id"));
        line.put("skuVersion", number(sent.get("skuVersion")));
        line.put("skuName", sku.get("skuName"));
        line.put("skuMainImage", sku.get("skuMainImage"));
        line.put("skuPrice", price.doubleValue());
        line.put("amount", amount);
        line.put("skuAmountPrice", unit.multiply(BigDecimal.valueOf(amount)).doubleValue());
        line.put("packagePrice", pack.doubleValue());
        line.put("packageAmountPrice", pack.multiply(BigDecimal.valueOf(amount)).doubleValue());
        line.put("dueChargePrice", unit.multiply(BigDecimal.valueOf(amount)).doubleValue());
        line.put("willChoose", text(sku.get("willChoose")));
        line.put("orderInitType", initType);
        // a booking's dishes wait for the store to confirm them ("0"), other orders' are ordered
        line.put("placeType", "RESERVE".equals(type) ? "0" : "1");
        line.put("specList", specs);
        return line;
    }

    /**
     * The caller's orders for a tab of the order list, numbered from 1 as the list sends them (1 all,
     * 2 unpaid, 3 to review, 4 refunds), newest first.
     */
    private List<Map<String, Object>> mine(String userId, String tab) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : records.kind(ORDERS)) {
            if (userId == null || !userId.equals(text(o.get("buyerAccountId"))) || Boolean.TRUE.equals(o.get("hidden"))) continue;
            boolean keep;
            switch (tab == null ? "0" : tab) {
                case "2":
                    keep = WAIT_PAYMENT.equals(o.get("state"));
                    break;
                case "3":
                    keep = "SETTLED".equals(o.get("state")) && number(o.get("evaluateFlag")) == 0;
                    break;
                case "4":
                    keep = number(o.get("refundCount")) > 0;
                    break;
                default:
                    keep = true;
            }
            if (keep) out.add(view(o));
        }
        Collections.reverse(out);
        return out;
    }

    /** Cancelling {orderId, cancelReason}: only before the store has taken the order. */
    private Reply cancel(Call call, String userId) {
        Map<String, Object> o = owned(call, userId);
        if (o == null) return Reply.fail("订单不存在");
        if (!WAIT_PAYMENT.equals(o.get("state")) && !PENDING.equals(o.get("state"))) {
            return Reply.fail("订单当前状态不能取消");
        }
        state(o, CANCELED, "已取消");
        o.put("cancelAt", Records.now());
        o.put("cancelReason", call.param("cancelReason"));
        o.put("cancelOrderType", "BUYER");
        record(o, "订单已取消", call.param("cancelReason"));
        return Reply.ok(true);
    }

    /** Keeps a new order and numbers it: its serial (also its orderNo) is "JB", the time and its id. */
    static Map<String, Object> saveOrder(Records records, Map<String, Object> order, String userId, Call call) {
        Map<String, Object> saved = records.save(ORDERS, order, userId, call);
        String serial = "JB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + saved.get("id");
        saved.put("serial", serial);
        saved.put("orderNo", serial);
        return saved;
    }

    private Map<String, Object> owned(Call call, String userId) {
        Map<String, Object> o = bySerial(call.param("orderId", "id"));
        return o != null && userId != null && userId.equals(text(o.get("buyerAccountId"))) ? o : null;
    }

    private Map<String, Object> bySerial(String serial) {
        if (serial == null) return null;
        for (Map<String, Object> o : records.kind(ORDERS)) {
            if (serial.equals(text(o.get("serial"))) || serial.equals(text(o.get("id")))) return o;
        }
        return null;
    }

    static void state(Map<String, Object> o, String state, String buyerStatus) {
        o.put("state", state);
        o.put("oriState", state);
        o.put("buyerStatus", buyerStatus);
        for (Object p : list(o, "orderPayList")) {
            if (CANCELED.equals(state)) map(p).put("status", CANCELED);
        }
    }

    private static void record(Map<String, Object> o, String title, String content) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", o.get("serial") + "-" + (list(o, "recordList").size() + 1));
        r.put("orderId", o.get("serial"));
        r.put("title", title);
        // the timeline reads its lines as a JSON array text
        r.put("contentJson", Json.write(content == null || content.isEmpty() ? Collections.emptyList() : Collections.singletonList(content)));
        r.put("orderState", o.get("state"));
        r.put("orderStateText", o.get("buyerStatus"));
        r.put("createDate", Records.now());
        list(o, "recordList").add(r);
    }

    /**
     * An unpaid order past its payment window is cancelled; so is one no store took within the
     * same time (no merchant side runs here to take it).
     */
    private static void expire(Map<String, Object> o) {
        boolean unpaid = WAIT_PAYMENT.equals(o.get("state"));
        if ((unpaid || PENDING.equals(o.get("state"))) && secondsToPay(o) <= 0) {
            String reason = unpaid ? "超时未支付" : "商家超时未接单";
            state(o, CANCELED, "已取消");
            o.put("cancelAt", Records.now());
            o.put("cancelReason", reason);
            o.put("cancelOrderType", "TIMEOUT");
            record(o, "订单已取消", reason);
        }
    }

    private static int secondsToPay(Map<String, Object> o) {
        try {
            long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(o.get("createDate"))).getTime();
            return (int) Math.max(0, (created + PAY_MINUTES * 60_000L - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The order as it is read: with the seconds left to pay (payRemain, overDueSecond) or for the
     * store to take it (resolveRemain), and when that window closes.
     */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>(o);
        boolean unpaid = WAIT_PAYMENT.equals(o.get("state"));
        boolean waiting = unpaid || PENDING.equals(o.get("state"));
        int left = waiting ? secondsToPay(o) : 0;
        d.put("overDueSecond", unpaid ? left : 0);
        d.put("payRemain", String.valueOf(unpaid ? left : 0));
        d.put("resolveRemain", String.valueOf(waiting && !unpaid ? left : 0));
        if (REFUNDING.equals(o.get("state"))) d.put("refundRemain", String.valueOf(secondsToHandle(o)));
        if (waiting) {
            d.put("overdueAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + left * 1000L)));
        }
        return d;
    }

    // ---- the store's side of an order ----

    /**
     * What the store does with an order (no merchant app runs here; the tests act for it), for an
     * order that owes nothing now: accept {orderId} takes a waiting one (a reservation then waits
     * for its guests, with a dining code; takeout goes to the kitchen), arrive {orderId,
     * verificationCode} checks the guests in by their code, shopSettle {orderId} closes a
     * reservation whose bill was settled at the counter.
     */
    private Reply storeSide(Call call) {
        Map<String, Object> o = bySerial(call.param("orderId", "id"));
        if (o == null) return Reply.fail("订单不存在");
        boolean reserve = "RESERVE".equals(o.get("type"));
        switch (call.action) {
            case "accept":
                if (!PENDING.equals(o.get("state"))) return Reply.fail("订单当前状态不能接单");
                if (reserve) o.put("verificationCode", String.format("%06d", Math.abs(text(o.get("serial")).hashCode()) % 1000000));
                for (Object p : list(o, "orderPayList")) {
                    for (Object l : listOf(map(p).get("skuList"))) map(l).put("placeType", "1");
                }
                state(o, reserve ? "RESOLVE" : "COOKING", reserve ? "待核销" : "备餐中");
                o.put("resolveDate", Records.now());
                record(o, "商家已接单", null);
                return Reply.ok(true);
            case "arrive":
                if (!reserve || !"RESOLVE".equals(o.get("state"))) return Reply.fail("订单当前状态不能核销");
                if (!text(o.get("verificationCode")).equals(call.param("verificationCode"))) return Reply.fail("就餐码错误");
                state(o, "ARRIVE", "已到店");
                record(o, "已到店就餐", null);
                return Reply.ok(true);
            default:
                if (!reserve || !"ARRIVE".equals(o.get("state"))) return Reply.fail("订单当前状态不能结账");
                state(o, "SETTLED", "已完成");
                o.put("settleWay", "SHOP");
                o.put("completeTime", Records.now());
                record(o, "订单已完成", "已到店结账");
                return Reply.ok(true);
        }
    }

    /**
     * A booking's dishes changed from the menu {orderId, openFlag, skuList}: reservePreOrder (修改菜品)
     * rebuilds its dishes from those sent, reserveMoreSku (加菜) adds them to a payment entry of their
     * own (type SKU, paid with the bill), which the order page shows apart. Dishes changed once the
     * store has taken the booking are ordered at once; before, they wait for it like the first ones.
     */
    private Reply changeDishes(Call call, String userId) {
        Map<String, Object> o = owned(call, userId);
        if (o == null || !"RESERVE".equals(o.get("type"))) return Reply.fail("订单不存在");
        List<Object> lines = new ArrayList<>();
        for (Object s : listOf(call.params.get("skuList"))) {
            Map<String, Object> sku = byField(records.kind("commerce-sku-info"), "id", text(map(s).get("skuId")));
            if (sku == null) return Reply.fail("商品已下架");
            int amount = (int) number(map(s).get("skuCount"));
            if (amount <= 0) continue;
            lines.add(line(sku, map(s), amount, "RESERVE", text(o.get("initType"))));
            map(lines.get(lines.size() - 1)).put("placeType", PENDING.equals(o.get("state")) ? "0" : "1");
        }
        if (lines.isEmpty()) return Reply.fail("请选择商品");
        List<Object> pays = list(o, "orderPayList");
        Map<String, Object> pay = map(pays.get(0));
        if ("reserveMoreSku".equals(call.action)) {
            pay = map(pays.get(pays.size() - 1));
            if (!"SKU".equals(pay.get("type"))) {
                pay = new LinkedHashMap<>(pay);
                pay.put("id", "P" + o.get("serial") + "-SKU");
                pay.put("type", "SKU");
                pay.put("status", WAIT_PAYMENT);
                pay.put("discountPrice", 0.0);
                pay.put("skuList", new ArrayList<>());
                pays.add(pay);
            }
            lines.addAll(0, list(pay, "skuList"));
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Object l : lines) {
            map(l).put("payType", pay.get("type"));
            sum = sum.add(money(map(l).get("skuAmountPrice")));
        }
        pay.put("skuList", lines);
        pay.put("skuPrice", sum.doubleValue());
        if ("SKU".equals(pay.get("type"))) {
            pay.put("duePayPrice", sum.doubleValue());
            pay.put("dueChargePrice", sum.doubleValue());
        }
        // the order's dish total and pictures, over its entries
        BigDecimal dishes = BigDecimal.ZERO;
        List<Object> images = new ArrayList<>();
        for (Object p : pays) {
            for (Object l : listOf(map(p).get("skuList"))) {
                dishes = dishes.add(money(map(l).get("skuAmountPrice")));
                Map<String, Object> image = new LinkedHashMap<>();
                for (String f : new String[] {"amount", "skuName", "skuMainImage"}) image.put(f, map(l).get(f));
                images.add(image);
            }
        }
        o.put("skuAmountPrice", dishes.doubleValue());
        o.put("allSkuList", images);
        return Reply.ok(true);
    }

    // ---- refunds ----

    /**
     * A buyer's refunds of an order the store has taken: applyReserveRefund (reservations) and
     * applyTakeOutRefund (takeout and market orders) {orderId, skuIdList, sku, refundReason,
     * refundOtherReason, refundFlag, imageList} ask for the chosen dishes back, for what was paid
     * for them, and wait for the store (newest first in orderRefundList, the order REFUNDING, its
     * former state kept in oriState); cancelRefund {orderId, refundSerial} withdraws one still
     * waiting and the order goes back; detailApp {orderId} lists the order's refunds.
     */
    private Reply refund(Call call, String userId) {
        switch (call.action) {
            case "applyReserveRefund":
            case "applyTakeOutRefund": {
                Map<String, Object> o = owned(call, userId);
                if (o == null) return Reply.fail("订单不存在");
                boolean takeout = "TAKEOUT".equals(o.get("type")) || "MARKET".equals(o.get("type"));
                if (takeout != "applyTakeOutRefund".equals(call.action)) return Reply.fail("订单类型错误");
                if (!Arrays.asList("RESOLVE", "ARRIVE", "SETTLED", "COOKING", "PREPARED", "DELIVERY").contains(text(o.get("state")))) {
                    return Reply.fail("订单当前状态不能退款");
                }
                List<String> ids = texts(call.params.get("skuIdList"));
                List<Object> chosen = new ArrayList<>();
                BigDecimal paid = BigDecimal.ZERO;
                for (Object p : list(o, "orderPayList")) {
                    for (Object l : listOf(map(p).get("skuList"))) {
                        if (!ids.contains(text(map(l).get("id"))) || number(map(l).get("refundFlag")) != 0) continue;
                        chosen.add(l);
                        if ("SUCCESS".equals(map(p).get("status"))) {
                            paid = paid.add(money(map(l).get("skuAmountPrice"))).add(money(map(l).get("packageAmountPrice")));
                        }
                    }
                }
                if (chosen.isEmpty() || chosen.size() != ids.size()) return Reply.fail("请选择退款菜品");
                List<Object> refunds = list(o, "orderRefundList");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", o.get("serial") + "-R" + (refunds.size() + 1));
                r.put("refundSerial", "R" + o.get("serial") + (refunds.size() + 1));
                r.put("orderId", o.get("serial"));
                r.put("serial", o.get("serial"));
                r.put("sellerCompanyId", o.get("sellerCompanyId"));
                r.put("refundState", "1");
                r.put("refundPrice", paid.doubleValue());
                r.put("refundReason", call.param("refundReason"));
                r.put("refundOtherReason", call.param("refundOtherReason"));
                r.put("refundFlag", call.param("refundFlag"));
                r.put("skuIdList", ids);
                r.put("skuList", chosen);
                r.put("imageList", call.params.get("imageList"));
                r.put("createDate", Records.now());
                refunds.add(0, r);
                o.put("refundCount", (int) number(o.get("refundCount")) + 1);
                String former = text(o.get("state"));
                o.put("oriBuyerStatus", o.get("buyerStatus"));
                state(o, REFUNDING, "退款中");
                o.put("oriState", former);
                record(o, "申请退款", call.param("refundReason"));
                return Reply.ok(true);
            }
            case "cancelRefund": {
                Map<String, Object> o = owned(call, userId);
                if (o == null) return Reply.fail("订单不存在");
                Map<String, Object> r = null;
                for (Object x : list(o, "orderRefundList")) {
                    if (text(map(x).get("refundSerial")).equals(call.param("refundSerial")) && "1".equals(map(x).get("refundState"))) r = map(x);
                }
                if (r == null || !REFUNDING.equals(o.get("state"))) return Reply.fail("退款申请不存在");
                list(o, "orderRefundList").remove(r);
                o.put("refundCount", (int) number(o.get("refundCount")) - 1);
                state(o, text(o.get("oriState")), text(o.get("oriBuyerStatus")));
                record(o, "撤销退款", null);
                return Reply.ok(true);
            }
            case "detailApp": {
                Map<String, Object> o = bySerial(call.param("orderId"));
                if (o == null) return Reply.fail("订单不存在");
                List<Object> out = new ArrayList<>();
                for (Object x : list(o, "orderRefundList")) {
                    Map<String, Object> d = new LinkedHashMap<>(map(x));
                    d.put("sku", Json.write(d.get("skuList")));
                    d.put("commerceOrder", view(o));
                    d.put("timeRemaining", "1".equals(d.get("refundState")) ? secondsToHandle(o) : 0);
                    Map<String, Object> step = new LinkedHashMap<>();
                    step.put("id", d.get("id") + "-1");
                    step.put("type", "0");
                    step.put("title", "提交申请");
                    step.put("refundReason", d.get("refundReason"));
                    step.put("refundOtherReason", d.get("refundOtherReason"));
                    step.put("createDate", d.get("createDate"));
                    d.put("recordListOutputDTOList", Collections.singletonList(step));
                    out.add(d);
                }
                return Reply.ok(out);
            }
            default:
                return null;
        }
    }

    /** Seconds the store has left to answer the order's newest refund: a day after a finished meal, else 30 minutes. */
    private static int secondsToHandle(Map<String, Object> o) {
        List<Object> refunds = list(o, "orderRefundList");
        if (refunds.isEmpty()) return 0;
        int minutes = "SETTLED".equals(o.get("oriState")) ? 24 * 60 : 30;
        try {
            long asked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(map(refunds.get(0)).get("createDate"))).getTime();
            return (int) Math.max(0, (asked + minutes * 60_000L - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- reviews of orders ----

    /**
     * save {companyId, orderNo, grade, content, pictureUrl, recommend, whetherAnonymous}: a review
     * that names an order is the buyer's one review of it once it is done (SETTLED); the order is
     * then reviewed (evaluateFlag 1). A review naming no order is kept as sent (generic families).
     */
    private Reply review(Call call, String userId) {
        if (call.param("orderNo") == null) return null;
        Map<String, Object> o = bySerial(call.param("orderNo"));
        if (o == null || userId == null || !userId.equals(text(o.get("buyerAccountId")))) return Reply.fail("订单不存在");
        if (!"SETTLED".equals(o.get("state"))) return Reply.fail("订单完成后才能评价");
        if (number(o.get("evaluateFlag")) != 0) return Reply.fail("该订单已评价");
        Map<String, Object> r = Records.sent(call);
        // the pictures are kept as the JSON text the review lists parse
        if (r.get("pictureUrl") instanceof List) r.put("pictureUrl", Json.write(r.get("pictureUrl")));
        r.put("companyId", o.get("sellerCompanyId"));
        r.put("evaluateTime", Records.now());
        records.save("order-evaluate", r, userId, call);
        o.put("evaluateFlag", 1);
        return Reply.ok(true);
    }

    // ---- helpers ----

    private static List<Object> specs(Object skuSpec) {
        if (skuSpec == null || text(skuSpec).isEmpty()) return new ArrayList<>();
        Object parsed = skuSpec instanceof String ? Json.parse((String) skuSpec) : skuSpec;
        return parsed instanceof List ? new ArrayList<>((List<?>) parsed) : new ArrayList<>();
    }

    /** The added price of the chosen specs: their chosen children's prices. */
    private static BigDecimal specPrice(List<Object> specs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object s : specs) {
            for (Object child : listOf(map(s).get("children"))) sum = sum.add(money(map(child).get("price")));
        }
        return sum;
    }

    static Map<String, Object> byField(List<Map<String, Object>> kind, String field, String value) {
        if (value == null) return null;
        for (int i = kind.size() - 1; i >= 0; i--) {
            if (value.equals(text(kind.get(i).get(field)))) return kind.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String field) {
        Object v = m.get(field);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            m.put(field, v);
        }
        return (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    private static List<String> texts(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) out.add(text(o));
        } else if (v != null && !text(v).isEmpty()) {
            for (String s : text(v).split(",")) out.add(s.trim());
        }
        return out;
    }

    private static String text(Object o) {
        return o == null ? null : Records.text(o);
    }

    private static double number(Object v) {
        try {
            return v == null || text(v).isEmpty() ? 0 : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(Object v) {
        try {
            return v == null || text(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(v));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
