// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the generic
// endpoint families. The path word before the action names the kind of record ("address" in
// ".../address/saveAddress"); the action word says what to do with it: save/add/insert/create...
// stores a record and hands out its id, update/set/open/cancel... merges into one (open... creates
// the one it opens when there is none), del/remove... drops some, ...List/list..., tree... and
// ...page... read them all, anything else reads one. Reads filter on the parameters the stored
// records carry (an address list reads only the caller's own), and an "xxxId" matches the id this
// server handed out. What data holds follows the family, unless the callers' beans read another
// shape (SHAPES: a list, a page, the new id, true, a count).
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import standin.backend.BackendServer.Reply;

final class Records {

    enum Family { SAVE, UPDATE, DELETE, LIST, PAGE, GET }

    /**
     * What data holds: a record, a list, a page {records,total,size,current,pages}, the record's id
     * as text, true (or, for removals, whether something was removed), or how many records match.
     */
    enum Shape { OBJECT, LIST, PAGE, ID, TRUE, COUNT }

    private static final Pattern DELETE = Pattern.compile("^(del(?!ivery)|remove|batchdelete|decrease|unfollow|uncollect|hide)");
    private static final Pattern SAVE = Pattern.compile(
            "^(save|add|insert|create|increase|follow|collect|apply|batchsave|batchsync|submit|receive\\w)|create$");
    private static final Pattern UPDATE = Pattern.compile(
            "^(update|edit|modify|set|open|close|switch|cancel|confirm|change|clear|read|deal|use|ret)|(cancel|canceled|receive)$");
    private static final Pattern LIST = Pattern.compile("(list|lists)$|^list|listby|^tree|^queryall|^search$");
    /** Questions ("isInBlackListBy...", "check", "openOrNot") read one answer whatever other words they hold. */
    private static final Pattern QUESTION = Pattern.compile("^(is|check)|ornot$");
    /** Writes that open something: with nothing stored to open yet, they create it. */
    private static final Pattern OPENS = Pattern.compile("^(open|confirmopen)");

    /**
     * Endpoints ("kind/action") whose callers' beans read data in another shape than the path words
     * say (found from the beans and the callers' use of getData()). shop/getMenuByShopId is read as
     * a plain list by delicacy's MainMenuAllActivity (MainMenuBean) and as a page by arround's
     * FoodDetailActivity (ShopDishesBean): the list is kept, the food service's own shop screen.
     */
    private static final Map<String, Shape> SHAPES = new HashMap<>();
    static {
        shapes(Shape.LIST, "property-customer-service/page", "commerce-group-buy-code/detailCode",
                "pension-account/recentTransferor", "commerce-store-collection/page", "desk/getDeskForApp",
                "commerce-order-refund/detailApp", "commerce-group-order-refund/detailApp", "shop/getMenuByShopId");
        shapes(Shape.PAGE, "shop/getDiscountList", "shop/getMeDiscountList", "shop/getShopList",
                "collection/queryMyCollectionList", "news/queryNewsListByType", "notice/queryMessageInfoByType",
                "translate-collection/queryCollection");
        shapes(Shape.OBJECT, "news/queryNewsListByKeyword", "commerce-coupon/getUserCouponList");
        shapes(Shape.ID, "video-like/increase", "video-like/decrease", "video-comment/increase",
                "video-comment/decrease", "video-history/increase", "app-video-user-relation/follow",
                "app-video-user-relation/unFollow", "app-video-access-record/save", "translate-collection/saveTextLan",
                "translate-collection/saveFileLan", "translate-collection/savePicLan", "address/save",
                "address/updateAddress", "delivery-order/deliveryCreate", "userAuthentication/saveIdentityAuthentication");
        shapes(Shape.TRUE, "order-evaluate/save", "shop/retDiscount", "shop/useDiscount", "commute/setActive",
                "commute/deleteCommute", "commute/insertCommute", "commute/updateCommute", "collection-im/collect",
                "complaint/imComplaint", "commerce-order-refund/applyReserveRefund",
                "commerce-order-refund/applyTakeOutRefund", "commerce-group-order-refund/applyReserveRefund",
                "commerce-coupon/receiveCoupon", "commerceOrderBuy/hide", "commerceOrderBuy/takeoutReceive",
                "commerceOrderMarket/receive", "health-record/saveHealthRecord", "health-record/updateHealthRecord",
                "examination-archives/saveExamArchives", "examination-report/saveExamReport",
                "delivery-order/cancelOrder", "group-notice/save");
        shapes(Shape.COUNT, "delivery-rider/countNearRiders");
    }

    private static void shapes(Shape shape, String... endpoints) {
        for (String e : endpoints) SHAPES.put(e, shape);
    }

    /** Parameters that page or sort, identify the client or give its position; they never filter records. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("current", "size", "page", "pageNum",
            "pageNo", "pageSize", "limit", "rows", "access_token", "token", "platform", "deviceId", "version",
            "order", "sort", "latitude", "longitude", "lat", "lng", "userLatitude", "userLongitude"));

    private final BackendServer server;
    private final Map<String, List<Map<String, Object>>> kinds = new HashMap<>();

    Records(BackendServer server) {
        this.server = server;
    }

    static Family family(String action) {
        String a = action.toLowerCase();
        if (a.contains("page")) return Family.PAGE;
        if (QUESTION.matcher(a).find()) return Family.GET;
        if (DELETE.matcher(a).find()) return Family.DELETE;
        if (SAVE.matcher(a).find()) return Family.SAVE;
        if (UPDATE.matcher(a).find()) return Family.UPDATE;
        if (LIST.matcher(a).find()) return Family.LIST;
        return Family.GET;
    }

    Reply answer(Call call, String userId) {
        Family family = family(call.action);
        Shape shape = SHAPES.get(call.endpoint());
        if (shape == null) {
            shape = family == Family.LIST ? Shape.LIST : family == Family.PAGE ? Shape.PAGE : Shape.OBJECT;
        }
        List<Map<String, Object>> kind = kind(call.kind);
        Map<String, Object> fields = sent(call);
        switch (family) {
            case SAVE:
                if (call.bodyList != null) {
                    List<Object> saved = new ArrayList<>();
                    for (Object o : call.bodyList) saved.add(save(call.kind, asRecord(o), userId, call));
                    return Reply.ok(shape == Shape.LIST || shape == Shape.OBJECT ? saved : reply(shape, saved, call));
                }
                return Reply.ok(reply(shape, Collections.singletonList(save(call.kind, fields, userId, call)), call));
            case UPDATE: {
                // identifiers (id, xxxId) pick the record; the other fields are its new values
                Map<String, Object> ids = new LinkedHashMap<>(fields);
                ids.keySet().removeIf(k -> !k.equals("id") && !k.endsWith("Id"));
                Map<String, Object> target = findOne(kind, call, ids);
                if (target == null && OPENS.matcher(call.action.toLowerCase()).find()) {
                    // opening what is not there yet creates it, under the id the caller names
                    return Reply.ok(reply(shape, Collections.singletonList(save(call.kind, fields, userId, call)), call));
                }
                if (target == null) {
                    if (idOf(call, kind) != null) return Reply.fail("记录不存在");
                    target = kind.isEmpty() ? save(call.kind, new LinkedHashMap<>(), userId, call) : kind.get(kind.size() - 1);
                }
                fields.remove("id");
                target.putAll(fields);
                return Reply.ok(reply(shape, Collections.singletonList(target), call));
            }
            case DELETE:
                return Reply.ok(reply(shape, delete(kind, call, fields), call));
            case LIST:
            case PAGE: {
                List<Map<String, Object>> found = filter(own(call.kind, kind, userId), fields);
                // a tree read that asks no level answers the roots (level 1, their children inside them)
                if (call.action.startsWith("tree") && !fields.containsKey("level")) {
                    found.removeIf(r -> r.get("level") != null && !"1".equals(text(r.get("level"))));
                }
                return Reply.ok(reply(shape, found, call));
            }
            default: {
                if (shape == Shape.COUNT) return Reply.ok(filter(kind, fields).size());
                if (shape == Shape.LIST || shape == Shape.PAGE) return Reply.ok(reply(shape,
                        filter(own(call.kind, kind, userId), fields), call));
                Map<String, Object> one = findOne(kind, call, fields);
                if (one == null && shape == Shape.OBJECT) {
                    // nothing stored: no data (callers test getData() == null), but a setting always
                    // exists, with no values set yet
                    return Reply.ok(call.endpoint().toLowerCase().contains("setting") ? new LinkedHashMap<String, Object>() : null);
                }
                return Reply.ok(reply(shape, one == null ? Collections.emptyList() : Collections.singletonList(one), call));
            }
        }
    }

    /**
     * An address book, the exam archive, the commute routes and the collected translations are their
     * user's own: a signed-in caller lists only the records it saved.
     */
    private static List<Map<String, Object>> own(String kindName, List<Map<String, Object>> kind, String userId) {
        if (!Arrays.asList("address", "examination-archives", "commute", "translate-collection").contains(kindName)
                || userId == null) return kind;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : kind) {
            if (userId.equals(text(r.get("userId")))) out.add(r);
        }
        return out;
    }

    /** The records of a kind (the path word before the action), created empty on first use. */
    List<Map<String, Object>> kind(String name) {
        return kinds.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The parameters the app sent, without the paging/client ones, as a new record-like map. */
    static Map<String, Object> sent(Call call) {
        Map<String, Object> m = new LinkedHashMap<>(call.params);
        m.keySet().removeAll(Arrays.asList("access_token", "token"));
        if (call.pathId != null && !m.containsKey("id")) m.put("id", call.pathId);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asRecord(Object o) {
        if (o instanceof Map) return new LinkedHashMap<>((Map<String, Object>) o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", o);
        return m;
    }

    /**
     * Stores a record; a record sent with an id this server knows updates that one instead. A new
     * record also gets the fields the server itself keeps for its kind (Services.created).
     */
    Map<String, Object> save(String kindName, Map<String, Object> fields, String userId, Call call) {
        List<Map<String, Object>> kind = kind(kindName);
        Object id = fields.get("id");
        if (id != null) {
            for (Map<String, Object> r : kind) {
                if (same(r.get("id"), id)) {
                    r.putAll(fields);
                    return r;
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id == null || text(id).isEmpty() ? server.newId() : text(id));
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) r.put(e.getKey(), e.getValue());
        }
        if (userId != null && !r.containsKey("userId")) r.put("userId", userId);
        if (!r.containsKey("createTime")) r.put("createTime", now());
        server.services().created(kindName, call, r);
        kind.add(r);
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Object reply(Shape shape, List<?> found, Call call) {
        switch (shape) {
            case LIST:
                return new ArrayList<>(found);
            case PAGE:
                return page(found, call);
            case ID: {
                Object first = found.isEmpty() ? null : found.get(0);
                return first instanceof Map ? String.valueOf(((Map<?, ?>) first).get("id")) : "";
            }
            case TRUE:
                // a removal tells whether something was removed; other writes that they were done
                return !found.isEmpty() || family(call.action) != Family.DELETE;
            case COUNT:
                return found.size();
            default:
                return found.isEmpty() ? null : found.get(found.size() - 1);
        }
    }

    static Map<String, Object> page(List<?> all, Call call) {
        int size = number(call.param("size", "pageSize", "limit", "rows"), all.size());
        int current = Math.max(1, number(call.param("current", "pageNum", "pageNo", "page"), 1));
        if (size <= 0) size = Math.max(1, all.size());
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("records", new ArrayList<>(all.subList(from, to)));
        p.put("total", all.size());
        p.put("size", size);
        p.put("current", current);
        p.put("pages", (all.size() + size - 1) / size);
        return p;
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Records of the kind that match every parameter some record of the kind carries. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> kind, Map<String, Object> fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : kind) {
            boolean keep = true;
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                String field = filterField(kind, e.getKey(), e.getValue());
                if (field != null && !matches(r.get(field), e.getValue())) {
                    keep = false;
                    break;
                }
            }
            if (keep) out.add(r);
        }
        return out;
    }

    /**
     * The record field a parameter filters on, or null: the same name, or for "xxxIdList"/"xxxIds"
     * the field "xxxId" (else "id").
     */
    private static String filterField(List<Map<String, Object>> kind, String key, Object value) {
        if (NOT_FILTERS.contains(key) || value == null || "".equals(value)) return null;
        if (carries(kind, key)) return key;
        String base = key.endsWith("IdList") ? key.substring(0, key.length() - 4)
                : key.endsWith("Ids") ? key.substring(0, key.length() - 1)
                : key.equals("idList") || key.equals("ids") ? "id" : null;
        if (base == null) return null;
        return carries(kind, base) ? base : "id";
    }

    private static boolean carries(List<Map<String, Object>> kind, String key) {
        for (Map<String, Object> r : kind) {
            if (r.containsKey(key)) return true;
        }
        return false;
    }

    /**
     * The id a single-record call names: "id", a numeric path segment, or its one "xxxId" no record
     * carries (userId names the user, not a record).
     */
    private static String idOf(Call call, List<Map<String, Object>> kind) {
        String id = call.param("id");
        if (id != null) return id;
        if (call.pathId != null) return call.pathId;
        String found = null;
        for (String k : call.params.keySet()) {
            if (k.endsWith("Id") && !k.equals("userId") && !carries(kind, k) && call.param(k) != null) {
                if (found != null) return null;
                found = call.param(k);
            }
        }
        return found;
    }

    /** The newest record the call names (by id), or that matches its parameters; with neither, the newest. */
    static Map<String, Object> findOne(List<Map<String, Object>> kind, Call call, Map<String, Object> fields) {
        String id = idOf(call, kind);
        List<Map<String, Object>> found = filter(kind, fields);
        for (int i = found.size() - 1; i >= 0; i--) {
            if (id == null || same(found.get(i).get("id"), id)) return found.get(i);
        }
        return null;
    }

    private List<Map<String, Object>> delete(List<Map<String, Object>> kind, Call call, Map<String, Object> fields) {
        Set<String> ids = new HashSet<>();
        String id = idOf(call, kind);
        if (id != null) ids.add(id);
        if (call.bodyList != null) {
            for (Object o : call.bodyList) ids.add(String.valueOf(o instanceof Map ? ((Map<?, ?>) o).get("id") : o));
        }
        Map<String, Object> matchBy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String field = filterField(kind, e.getKey(), e.getValue());
            if (field != null && !(field.equals("id") && id != null)) matchBy.put(field, e.getValue());
        }
        List<Map<String, Object>> removed = new ArrayList<>();
        if (ids.isEmpty() && matchBy.isEmpty()) return removed;
        for (Iterator<Map<String, Object>> it = kind.iterator(); it.hasNext(); ) {
            Map<String, Object> r = it.next();
            boolean hit = ids.isEmpty() || ids.contains(String.valueOf(r.get("id")));
            for (Map.Entry<String, Object> e : matchBy.entrySet()) {
                hit &= matches(r.get(e.getKey()), e.getValue());
            }
            if (hit) {
                it.remove();
                removed.add(r);
            }
        }
        return removed;
    }

    /** A stored value against a sent one; a sent list (or "a,b,c") matches any of its items. */
    private static boolean matches(Object stored, Object sent) {
        if (sent instanceof List) {
            for (Object o : (List<?>) sent) {
                if (same(stored, o)) return true;
            }
            return false;
        }
        if (same(stored, sent)) return true;
        String s = String.valueOf(sent);
        if (s.contains(",")) return matches(stored, Arrays.asList(s.split(",")));
        return false;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return text(a).equals(text(b));
    }

    static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o).trim();
    }
}
