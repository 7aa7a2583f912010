// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the endpoints
// whose answer is computed rather than read back as stored, and the honest refusals of what can't be
// had on this machine. Translation, speech, text and address recognition, map place search, report
// reading, weather and payment have no service here: they answer the failure envelope the callers show
// (a text already in the language asked for comes back unchanged; a file translation job is kept and
// reports "fail"; Alipay's order string is made, unsigned, and its SDK answers unpaid). Images are
// compressed for real (javax.imageio); errand orders get their server fields (order number,
// WAIT_PAYMENT, fees from what was sent: no fee rule is stored, so only the tip counts), expire
// unpaid and so have no refund; pension accounts are opened, numbered and moved between; one commute
// route per user is in use; a health record's BMI is worked out from its weight and height, and its
// diet advice joined from the advice kept per condition (health-suggestion); the message centre is
// summed up from its stored messages; identity verification reports the audit state of the user's
// last submission ("3": none) and serves its pictures; restaurant coupons are claimed, listed, used
// and returned per user from the stored offers; the news centre's classifications, hot list and
// keyword search come from the stored news; short-video likes, views, comments, follows and profiles
// are the signed-in user's own and are answered joined with their videos and users, and a search
// finds a part of a video's text or a creator's name; the commerce centre's carts and orders follow
// their own rules (Commerce); chat messages are collected from what the IM server keeps of them
// (handed over by the IM stand-in), several at once as one chat record, and listed as the caller's
// own collection.
// Everything else falls through to the generic families (Records).
package standin.backend;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.backend.BackendServer.Reply;

final class Services {

    /** How long an errand order waits for its payment before it is cancelled. */
    private static final int PAY_MINUTES = 15;
    private static final String WAIT_PAYMENT = "WAIT_PAYMENT";
    private static final String CANCELED = "CANCELED";
    /** The fee parts of an errand order; only the tip (dispatcherFee) is ever sent. */
    private static final List<String> FEES = Arrays.asList("baseFee", "distanceFee", "weightFee", "additionalWeightFee",
            "timeFee", "dispatcherFee");

    private static final Pattern OPEN_APP = Pattern.compile("^(?:请|帮我)?(?:打开|启动)(.+)$");
    private static final Pattern CALL = Pattern.compile("^(?:请|帮我)?(?:打电话给|给(.+?)打电话|呼叫|拨打)(.*)$");
    private static final Pattern MESSAGE = Pattern.compile("^(?:请|帮我)?给(.+?)发(?:消息|信息|短信)");

    private final BackendServer server;
    private final Records records;
    private final Commerce commerce;
    private long nextPensionNo = 1;

    Services(BackendServer server, Records records) {
        this.server = server;
        this.records = records;
        this.commerce = new Commerce(records);
    }

    /** The computed answer of the call's endpoint, or null for the generic families. */
    Reply answer(Call call, String userId, List<Map<String, Object>> uploads) {
        switch (call.kind) {
            case "tran":
                return translation(call, uploads);
            case "mediaFile":
                return call.action.startsWith("compress") ? compress(call, uploads) : null;
            case "intelligence":
                return intelligence(call);
            case "collection-im":
                // collectV2: the voice message as text
                if ("collectV2".equals(call.action)) return Reply.fail("暂无语音识别服务，未能识别文字");
                return "collect".equals(call.action) ? collectMessages(call, userId) : null;
            case "collection":
                return "queryMyCollectionList".equals(call.action) ? myCollection(call, userId) : null;
            case "amap":
                // third-party-center/amap/...: the place searches the backend asks the map service for;
                // no place is found (the nearby lists read data whatever the code says)
                return Reply.fail("暂无地图检索服务", new ArrayList<>());
            case "pay": {
                // appPay {orderNo, payType}: for either pay type the order string a pay SDK takes, which
                // the server makes alone (no merchant account here: unsigned, so the SDK answers unpaid);
                // the payment centre keeps the order asked for, unpaid, where getByOrderNo reads it
                if (Commerce.byField(records.kind("order"), "orderNo", call.param("orderNo")) == null) {
                    Map<String, Object> unpaid = new LinkedHashMap<>();
                    unpaid.put("orderNo", call.param("orderNo"));
                    unpaid.put("status", WAIT_PAYMENT);
                    records.save("order", unpaid, userId, call);
                }
                Map<String, Object> biz = new LinkedHashMap<>();
                biz.put("out_trade_no", call.param("orderNo"));
                biz.put("product_code", "QUICK_MSECURITY_PAY");
                return Reply.ok("method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                        + URLEncoder.encode(Json.write(biz), StandardCharsets.UTF_8));
            }
            case "order":
                // forceUpdate asks the payment service for the order's state: none here, it stays unpaid
                return "forceUpdate".equals(call.action) ? Reply.fail("暂无支付服务，订单未支付") : null;
            case "delivery-order":
                return errand(call);
            case "delivery-refund":
                return "detail".equals(call.action) ? errandRefund(call.param("id")) : null;
            case "commute":
                return commute(call, userId);
            case "address":
                // updateStateAddress: an address made the default (defaultAddress 0) leaves the user's others not (1)
                if ("updateStateAddress".equals(call.action) && Records.same(call.params.get("defaultAddress"), 0)) {
                    for (Map<String, Object> a : records.kind("address")) {
                        if (Records.same(a.get("userId"), userId) && !Records.same(a.get("id"), call.param("id"))) a.put("defaultAddress", 1);
                    }
                }
                return null;
            case "health-record":
                if ("getHealthSuggestion".equals(call.action)) return healthSuggestion(userId);
                return "detail".equals(call.action) ? healthRecord(userId) : null;
            case "pension-account":
                return pension(call, userId);
            case "pension-record":
                return "personalPage".equals(call.action) ? Reply.ok(Records.page(movements(call.param("id")), call)) : null;
            case "message-info":
                return messages(call);
            case "group":
                return "query".equals(call.action) ? groupStatus(call) : null;
            case "group-notice":
                return "queryByGroupId".equals(call.action) ? groupNotice(call) : null;
            case "sensitive-word":
                return "check".equals(call.action) ? Reply.ok(sensitive(call.param("word"))) : null;
            case "userAuthentication":
                return "verifyAuthentication".equals(call.action) ? verification(userId) : null;
            case "notice":
                return "queryMessageList".equals(call.action) ? noticeTypes() : null;
            case "news":
                return news(call);
            case "shop":
                return coupons(call, userId);
            case "short-viedo":
            case "video-like":
            case "video-history":
            case "video-comment":
            case "app-video-user-relation":
            case "app-video-user-info":
            case "app-video-access-record":
                return video(call, userId);
            default:
                return commerce.answer(call, userId);
        }
    }

    /**
     * The notice types (stored notices without a msgTypeId), each with its latest notice's id and
     * content (msgId, content), which the app compares with the last one read.
     */
    private Reply noticeTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> t : records.kind("notice")) {
            if (t.get("msgTypeId") != null) continue;
            Map<String, Object> type = new LinkedHashMap<>(t);
            type.putIfAbsent("msgId", "");
            type.putIfAbsent("content", "");
            for (Map<String, Object> n : records.kind("notice")) {
                if (String.valueOf(t.get("id")).equals(String.valueOf(n.get("msgTypeId")))) {
                    type.put("msgId", n.get("id"));
                    type.put("content", n.get("content"));
                }
            }
            types.add(type);
        }
        return Reply.ok(types);
    }

    /**
     * verifyAuthentication: the audit state of the user's newest identity submission ("0" waiting,
     * "1" verified, "2" refused), "3" when the user has submitted none; both callers read it always.
     */
    private Reply verification(String userId) {
        if (userId == null) return Reply.fail("请先登录");
        String status = "3";
        for (Map<String, Object> r : records.kind("userAuthentication")) {
            if (userId.equals(String.valueOf(r.get("userId")))) status = String.valueOf(r.get("auditStatus"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("auditStatus", status);
        return Reply.ok(d);
    }

    /** The fields the server itself gives a new record of some kinds. */
    void created(String kind, Call call, Map<String, Object> r) {
        switch (kind) {
            case "translate-collection":
                // collected translations carry their type: 1 text, 2 file, 3 picture
                if (call.action.contains("Text")) r.put("type", "1");
                if (call.action.contains("File")) r.put("type", "2");
                if (call.action.contains("Pic")) r.put("type", "3");
                break;
            case "delivery-order":
                if ("deliveryCreate".equals(call.action)) newErrand(r);
                break;
            case "userAuthentication":
                // a submission waits for the audit; its pictures are served where the identity page
                // finds them again: that page resubmits a picture's path cut after its first 43
                // characters (the file host's prefix), so they are served below a prefix that long
                r.putIfAbsent("auditStatus", "0");
                for (String card : new String[] {"front", "after", "whole"}) {
                    StringBuilder path = new StringBuilder(server.baseUrl() + "files/");
                    while (path.length() < 42) path.append('_');
                    r.put(card + "CardPath", path.append('/').append(Records.text(r.get(card + "CardAddress"))).toString());
                }
                break;
            case "commute":
                // a user's first route is the one in use; later ones wait until chosen
                boolean first = true;
                for (Map<String, Object> c : records.kind("commute")) {
                    if (Records.same(c.get("userId"), r.get("userId"))) first = false;
                }
                r.put("activeFlag", first ? 1 : 0);
                break;
            case "address":
                // a new address is the default (defaultAddress 0) only when sent as such (ticked)
                r.putIfAbsent("defaultAddress", 1);
                break;
            case "pension-account":
                r.putIfAbsent("status", "1");
                r.putIfAbsent("pensionMoney", "0");
                break;
            case "video-comment": {
                // a comment is shown with its author's name and picture, and is visible (status 0)
                Map<String, Object> who = videoUser(Records.text(r.get("userId")), null);
                r.put("commentUserId", r.get("userId"));
                r.put("commentUserName", who.get("name"));
                r.put("commentAvatarPath", who.get("avatarPath"));
                r.putIfAbsent("commentStatus", "0");
                count(r.get("videoId"), "commentCount", 1);
                break;
            }
            case "examination-report":
                // the interpretation is kept as the JSON text the report beans read
                if (r.get("reportDetail") instanceof Map || r.get("reportDetail") instanceof List) {
                    r.put("reportDetail", Json.write(r.get("reportDetail")));
                }
                break;
            case "examination-archives":
                // so is an exam report's reading
                if (r.get("examDetail") instanceof Map || r.get("examDetail") instanceof List) {
                    r.put("examDetail", Json.write(r.get("examDetail")));
                }
                break;
            default:
                break;
        }
    }

    // ---- restaurant coupons (coupon-center food/shop) ----

    /**
     * The coupons restaurants offer are stored as discount records (id, shopId, shopName, content,
     * status, robTime, num, limitNum: how many one user may grab a day, validityTime...); a user's
     * claimed coupons are kept as shop-coupon records, and each grab as a shop-coupon-grab. The
     * offer list tells the signed-in user which ones they hold (status "2"); claiming answers the
     * app's result codes ("0" claimed, "1" no such coupon, "2" none left, "3" already claimed, "4"
     * grabbed as often today as its limitNum allows or two of any today, returned ones too, "5" not
     * time yet, "6" two unused ones held from the last three days: the coupon screen's rules); my
     * coupons are the unused ones (disType 1), used ones (2) or expired ones (3); using marks one
     * used, returning gives it back to the offer.
     */
    private Reply coupons(Call call, String me) {
        List<Map<String, Object>> offers = records.kind("discount");
        List<Map<String, Object>> held = records.kind("shop-coupon");
        switch (call.action) {
            case "getDiscountList": {
                List<Object> out = new ArrayList<>();
                String shopId = call.param("shopId");
                for (Map<String, Object> d : offers) {
                    if (shopId != null && !shopId.isEmpty() && !Records.same(d.get("shopId"), shopId)) continue;
                    Map<String, Object> row = new LinkedHashMap<>(d);
                    row.putIfAbsent("status", "1");
                    Map<String, Object> mine = me == null ? null : mine(held, me, "disId", Records.text(d.get("id")));
                    if (mine != null && "1".equals(mine.get("status"))) row.put("status", "2");
                    out.add(row);
                }
                return Reply.ok(Records.page(out, call));
            }
            case "receiveDis": {
                if (me == null) return Reply.fail("请先登录");
                Map<String, Object> d = byId(offers, call.param("disId"));
                if (d == null) return Reply.ok("1");
                if (mine(held, me, "disId", Records.text(d.get("id"))) != null) return Reply.ok("3");
                int today = 0, all = 0, unused = 0;
                String day = Records.now().substring(0, 10);
                for (Map<String, Object> g : records.kind("shop-coupon-grab")) {
                    if (!Records.same(g.get("userId"), me) || !Records.text(g.get("createTime")).startsWith(day)) continue;
                    all++;
                    if (Records.same(g.get("disId"), d.get("id"))) today++;
                }
                if (all >= 2 || d.get("limitNum") != null && today >= number(Records.text(d.get("limitNum")))) return Reply.ok("4");
                String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 86_400_000L));
                for (Map<String, Object> c : held) {
                    if (Records.same(c.get("userId"), me) && "1".equals(c.get("status"))
                            && Records.text(c.get("releaseTime")).compareTo(since) >= 0) unused++;
                }
                if (unused >= 2) return Reply.ok("6");
                int taken = 0;
                for (Map<String, Object> c : held) {
                    if (Records.same(c.get("disId"), d.get("id"))) taken++;
                }
                if (d.get("num") != null && taken >= number(Records.text(d.get("num")))) return Reply.ok("2");
                if (d.get("robTime") != null && Records.now().compareTo(Records.text(d.get("robTime"))) < 0) return Reply.ok("5");
                Map<String, Object> c = new LinkedHashMap<>(d);
                c.keySet().removeAll(Arrays.asList("id", "num", "userId", "createTime"));
                c.put("disId", d.get("id"));
                c.put("status", "1");
                c.put("releaseTime", Records.now());
                records.save("shop-coupon", c, me, call);
                Map<String, Object> grab = new LinkedHashMap<>();
                grab.put("disId", d.get("id"));
                records.save("shop-coupon-grab", grab, me, call);
                return Reply.ok("0");
            }
            case "getMeDiscountList": {
                if (me == null) return Reply.fail("请先登录");
                String type = call.param("disType") == null ? "1" : call.param("disType");
                List<Object> out = new ArrayList<>();
                for (int i = held.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = held.get(i);
                    if (!Records.same(c.get("userId"), me)) continue;
                    boolean used = "2".equals(c.get("status"));
                    boolean expired = !used && c.get("validityTime") != null
                            && Records.text(c.get("validityTime")).compareTo(Records.now()) < 0;
                    String kind = used ? "2" : expired ? "3" : "1";
                    if (kind.equals(type)) out.add(c);
                }
                return Reply.ok(Records.page(out, call));
            }
            case "useDiscount":
            case "retDiscount": {
                Map<String, Object> c = me == null ? null : byId(held, call.param("disId"));
                if (c == null || !Records.same(c.get("userId"), me) || !"1".equals(c.get("status"))) return Reply.ok(false);
                if (call.action.startsWith("use")) {
                    c.put("status", "2");
                    c.put("useTime", Records.now());
                } else {
                    held.remove(c);
                }
                return Reply.ok(true);
            }
            default:
                return null;
        }
    }

    // ---- news ----

    /**
     * The news centre reads what is stored under news (title, type and typeName of its
     * classification, pubtime, views, keywords...): the classifications are those of the stored
     * news, the hot searches the most viewed ones, a keyword search finds it in titles and
     * keywords, and a view (addViewsAndHistory) counts on the news viewed. Lists by type and single
     * news are the generic reads.
     */
    private Reply news(Call call) {
        List<Map<String, Object>> news = records.kind("news");
        switch (call.action) {
            case "queryNewsTypeList": {
                List<Object> types = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                for (Map<String, Object> n : news) {
                    Object code = n.get("type");
                    if (code == null || seen.contains(Records.text(code))) continue;
                    seen.add(Records.text(code));
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("classificationCode", code);
                    t.put("classificationName", n.get("typeName") == null ? code : n.get("typeName"));
                    types.add(t);
                }
                return Reply.ok(types);
            }
            case "queryRecommendNewsList":
            case "queryHotSearchList": {
                List<Map<String, Object>> out = new ArrayList<>(news);
                if (call.action.startsWith("queryHot")) {
                    out.sort((a, b) -> number(Records.text(b.get("views"))) - number(Records.text(a.get("views"))));
                } else {
                    Collections.reverse(out);
                }
                int size = call.param("size") == null ? out.size() : number(call.param("size"));
                return Reply.ok(new ArrayList<>(out.subList(0, Math.min(size, out.size()))));
            }
            case "queryNewsListByKeyword": {
                String keyword = call.param("keyword") == null ? "" : call.param("keyword");
                String type = call.param("type");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> n : news) {
                    boolean inText = String.valueOf(n.get("title")).contains(keyword) || String.valueOf(n.get("keywords")).contains(keyword);
                    if (inText && (type == null || type.isEmpty() || Records.same(n.get("type"), type))) found.add(n);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("newsList", found);
                return Reply.ok(d);
            }
            case "addViewsAndHistory": {
                Map<String, Object> n = byId(news, call.param("newsId"));
                if (n == null) return Reply.fail("新闻不存在");
                n.put("views", number(n.get("views") == null ? null : Records.text(n.get("views"))) + 1);
                return Reply.ok(true);
            }
            default:
                return null;
        }
    }

    // ---- short videos ----

    /**
     * The short-video endpoints whose answer depends on the signed-in user or joins kinds: likes and
     * views are listed with their video (shortViedoListOutputDTO), a like or an unlike is the user's
     * own and moves the video's likeCount, the feed tells the user's like and follow state, follows
     * answer the new relation (1 none, 2 I follow, 3 both, 4 they follow me), profiles count fans,
     * follows, likes and visits, and the follow, fan and visitor lists are the user's own. Without a
     * signed-in user everything falls through to the generic families.
     */
    private Reply video(Call call, String me) {
        String endpoint = call.endpoint();
        List<Map<String, Object>> relations = records.kind("app-video-user-relation");
        if (endpoint.equals("app-video-user-info/details")) return Reply.ok(videoUser(call.param("userId"), me));
        if (endpoint.equals("video-like/appPage") || endpoint.equals("video-history/appPage")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Records.filter(records.kind(call.kind), Records.sent(call))) {
                Map<String, Object> video = byId(records.kind("short-viedo"), Records.text(r.get("videoId")));
                if (video == null && !(r.get("shortViedoListOutputDTO") instanceof Map)) continue;
                Map<String, Object> row = new LinkedHashMap<>(r);
                if (video != null) row.put("shortViedoListOutputDTO", feedView(video, me));
                out.add(row);
            }
            // the history shows the latest view first
            if (call.kind.equals("video-history")) Collections.reverse(out);
            return Reply.ok(Records.page(out, call));
        }
        if (endpoint.equals("short-viedo/appPage") || endpoint.equals("app-video-user-info/page")) {
            // the feed and the creators; a search finds a part of a video's text (context) or a creator's name
            boolean videos = call.kind.equals("short-viedo");
            String field = videos ? "context" : "name";
            Map<String, Object> sent = Records.sent(call);
            sent.remove(field);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : Records.filter(records.kind(call.kind), sent)) {
                if (call.param(field) != null && !String.valueOf(v.get(field)).contains(call.param(field))) continue;
                out.add(videos ? feedView(v, me) : v);
            }
            return Reply.ok(Records.page(out, call));
        }
        if (me == null && endpoint.equals("app-video-user-info/detail")) return Reply.fail("请先登录");
        if (me == null) return null;
        switch (endpoint) {
            case "video-like/increase": {
                String videoId = call.param("videoId");
                Map<String, Object> like = mine(records.kind("video-like"), me, "videoId", videoId);
                if (like == null) {
                    like = records.save("video-like", Records.sent(call), me, call);
                    count(videoId, "likeCount", 1);
                }
                return Reply.ok(String.valueOf(like.get("id")));
            }
            case "video-like/decrease": {
                String videoId = call.param("videoId");
                Map<String, Object> like = mine(records.kind("video-like"), me, "videoId", videoId);
                if (like == null) return Reply.ok("");
                records.kind("video-like").remove(like);
                count(videoId, "likeCount", -1);
                return Reply.ok(String.valueOf(like.get("id")));
            }
            case "video-history/increase": {
                // one entry per video: seeing it again makes it the latest
                Map<String, Object> seen = mine(records.kind("video-history"), me, "videoId", call.param("videoId"));
                if (seen != null) records.kind("video-history").remove(seen);
                return Reply.ok(String.valueOf(records.save("video-history", Records.sent(call), me, call).get("id")));
            }
            case "video-comment/decrease": {
                Map<String, Object> c = byId(records.kind("video-comment"), call.param("id"));
                if (c == null) return Reply.fail("评论不存在");
                records.kind("video-comment").remove(c);
                count(c.get("videoId"), "commentCount", -1);
                return Reply.ok(String.valueOf(c.get("id")));
            }
            case "app-video-user-relation/follow": {
                String other = call.param("followUserId");
                if (other == null || other.equals(me)) return Reply.fail("不能关注自己");
                if (mine(relations, me, "followUserId", other) == null) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("followUserId", other);
                    records.save("app-video-user-relation", f, me, call);
                }
                return Reply.ok(relation(me, other));
            }
            case "app-video-user-relation/unFollow": {
                String other = call.param("followUserId");
                Map<String, Object> f = mine(relations, me, "followUserId", other);
                if (f != null) relations.remove(f);
                return Reply.ok(relation(me, other));
            }
            case "app-video-user-info/detail":
                return Reply.ok(videoUser(me, me));
            case "app-video-user-info/followPageList":
            case "app-video-user-info/fanPageList": {
                boolean fans = call.action.startsWith("fan");
                String name = call.param("content", "name");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : relations) {
                    if (!me.equals(Records.text(r.get(fans ? "followUserId" : "userId")))) continue;
                    String other = Records.text(r.get(fans ? "userId" : "followUserId"));
                    Map<String, Object> u = videoUser(other, me);
                    if (name != null && !name.isEmpty() && !String.valueOf(u.get("name")).contains(name)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", r.get("id"));
                    row.put("userId", me);
                    row.put("followUserId", other);
                    row.put("followUserName", u.get("name"));
                    row.put("avatarPath", u.get("avatarPath"));
                    row.put("motto", u.get("motto"));
                    row.put("sex", String.valueOf(u.get("sex")));
                    row.put("dateTime", r.get("createTime"));
                    row.put("type", u.get("type"));
                    out.add(row);
                }
                return Reply.ok(Records.page(out, call));
            }
            case "app-video-access-record/page": {
                // the visits to my profile, each shown as its visitor (viewUserId) with our relation
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : Records.filter(records.kind(call.kind), Records.sent(call))) {
                    if (!me.equals(Records.text(r.get("viewUserId")))) continue;
                    String visitor = Records.text(r.get("userId"));
                    Map<String, Object> u = videoUser(visitor, me);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", r.get("id"));
                    row.put("viewUserId", visitor);
                    row.put("userId", me);
                    row.put("createDate", r.get("createTime"));
                    row.put("name", u.get("name"));
                    row.put("avatarPath", u.get("avatarPath"));
                    row.put("type", u.get("type"));
                    out.add(row);
                }
                Collections.reverse(out);
                return Reply.ok(Records.page(out, call));
            }
            default:
                return null;
        }
    }

    /** A video as the feed shows it to me: with whether I like it and follow its author. */
    private Map<String, Object> feedView(Map<String, Object> video, String me) {
        Map<String, Object> v = new LinkedHashMap<>(video);
        if (me != null) {
            v.put("likeStatus", mine(records.kind("video-like"), me, "videoId", Records.text(video.get("id"))) == null ? 0 : 1);
            v.put("followStatus", Integer.parseInt(relation(me, Records.text(video.get("userId")))));
        }
        return v;
    }

    /** Moves a count of a stored video (likeCount, commentCount) by the step, never below 0. */
    private void count(Object videoId, String field, int step) {
        Map<String, Object> v = byId(records.kind("short-viedo"), videoId == null ? null : Records.text(videoId));
        if (v != null) v.put(field, Math.max(0, number(v.get(field) == null ? null : Records.text(v.get(field))) + step));
    }

    /** The record of the kind the user made whose field holds the value, or null. */
    private static Map<String, Object> mine(List<Map<String, Object>> kind, String me, String field, String value) {
        for (Map<String, Object> r : kind) {
            if (me.equals(Records.text(r.get("userId"))) && value != null && value.equals(Records.text(r.get(field)))) return r;
        }
        return null;
    }

    /** How I stand to the other user: 1 no follow, 2 I follow them, 3 both follow, 4 they follow me. */
    private String relation(String me, String other) {
        List<Map<String, Object>> relations = records.kind("app-video-user-relation");
        boolean iFollow = me != null && mine(relations, me, "followUserId", other) != null;
        boolean theyFollow = me != null && other != null && mine(relations, other, "followUserId", me) != null;
        return iFollow ? (theyFollow ? "3" : "2") : (theyFollow ? "4" : "1");
    }

    /**
     * A user's video profile: the stored profile (app-video-user-info) or the account's name, picture,
     * sex and motto, with the counts of fans, follows, likes on their videos and visits, and how I
     * stand to them.
     */
    private Map<String, Object> videoUser(String id, String me) {
        Map<String, Object> u = new LinkedHashMap<>();
        Map<String, Object> stored = null;
        for (Map<String, Object> r : records.kind("app-video-user-info")) {
            if (id != null && id.equals(Records.text(r.get("userId")))) stored = r;
        }
        Map<String, Object> account = id == null ? null : server.accounts().user(id);
        if (stored != null) {
            u.putAll(stored);
        } else if (account != null) {
            u.put("id", id);
            u.put("imUserId", account.get("imUserId"));
            u.put("name", account.get("nickName"));
            u.put("avatarPath", account.get("avatarPath"));
            u.put("motto", account.get("motto"));
            u.put("sex", account.get("sex"));
        }
        u.put("userId", id);
        u.put("sex", number(u.get("sex") == null ? null : Records.text(u.get("sex"))));
        List<Map<String, Object>> relations = records.kind("app-video-user-relation");
        int fans = 0;
        int follows = 0;
        for (Map<String, Object> r : relations) {
            if (Records.same(r.get("followUserId"), id)) fans++;
            if (Records.same(r.get("userId"), id)) follows++;
        }
        int likes = 0;
        for (Map<String, Object> l : records.kind("video-like")) {
            Map<String, Object> v = byId(records.kind("short-viedo"), Records.text(l.get("videoId")));
            if (Records.same(l.get("authorId"), id) || v != null && Records.same(v.get("userId"), id)) likes++;
        }
        int visits = 0;
        for (Map<String, Object> r : records.kind("app-video-access-record")) {
            if (Records.same(r.get("viewUserId"), id)) visits++;
        }
        u.put("fansNum", fans);
        u.put("followNum", follows);
        u.put("likeNum", likes);
        u.put("viewNum", visits);
        u.put("type", relation(me, id));
        return u;
    }

    /**
     * im/group/query: whether the group may speak (groupStatus 1 silenced until silenceEndTime, 2 banned, 0 free);
     * a status stored for the group answers, else the group was never silenced.
     */
    private Reply groupStatus(Call call) {
        String groupId = call.param("groupId");
        for (Map<String, Object> g : records.kind("group")) {
            if (groupId != null && groupId.equals(g.get("groupId")) && g.containsKey("groupStatus")) return Reply.ok(g);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupId", groupId);
        d.put("groupStatus", 0);
        return Reply.ok(d);
    }

    /** im/group-notice/queryByGroupId: the group's latest announcement; a group without one has empty fields. */
    private Reply groupNotice(Call call) {
        Map<String, Object> latest = new LinkedHashMap<>();
        for (Map<String, Object> n : records.kind("group-notice")) {
            if (call.param("groupId") != null && call.param("groupId").equals(n.get("groupId"))) latest = n;
        }
        return Reply.ok(latest);
    }

    // ---- collected chat messages ----

    /** What the IM server keeps of each message that passed through it, by uid (ChatManager's archive). */
    private final Map<String, Map<String, Object>> imMessages = new LinkedHashMap<>();

    /** The IM stand-in hands over a message sent or come in: {uid, sender, conversationType, target, serverTime, payload}. */
    void archive(Map<String, Object> message) {
        imMessages.put(Records.text(message.get("uid")), message);
    }

    /**
     * collection-im/collect (imMessageIdList): the messages the IM server knows become one of the caller's
     * collected items (collection, businessType 1): one message is collected as itself (collectType 1), its imData
     * read from the message as kept: contentType is the IM content type, textContent the searchable text, content
     * and dataBase64 the payload's content and binary part, fileUrl its media URL; several are one chat record
     * (collectType 2), each message's imData in its childData. None of them known: nothing is collected.
     */
    @SuppressWarnings("unchecked")
    private Reply collectMessages(Call call, String userId) {
        if (userId == null) return Reply.fail("请先登录");
        Object ids = call.params.get("imMessageIdList");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : ids instanceof List ? (List<Object>) ids : Collections.emptyList()) {
            Map<String, Object> m = imMessages.get(Records.text(id));
            if (m != null) found.add(m);
        }
        if (found.isEmpty()) return Reply.fail("消息不存在，收藏失败");
        List<Map<String, Object>> collected = new ArrayList<>();
        for (Map<String, Object> m : found) {
            Map<String, Object> p = m.get("payload") instanceof Map ? (Map<String, Object>) m.get("payload") : new LinkedHashMap<>();
            Map<String, Object> who = server.accounts().byImUserId(Records.text(m.get("sender")));
            String name = who == null ? "" : Contacts.nickOrPhone(who);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("collectType", 1);
            d.put("messageId", Records.text(m.get("uid")));
            d.put("contentType", p.get("type"));
            d.put("textContent", p.get("searchableContent"));
            d.put("content", p.get("content"));
            d.put("dataBase64", p.get("binaryContent"));
            d.put("fileUrl", p.get("remoteMediaUrl"));
            d.put("extra", p.get("extra"));
            d.put("conversationType", m.get("conversationType"));
            d.put("sendUserId", m.get("sender"));
            d.put("sendUserName", name);
            d.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("serverTime") instanceof Number ? ((Number) m.get("serverTime")).longValue() : 0)));
            collected.add(d);
        }
        Map<String, Object> d = collected.get(0);
        if (collected.size() > 1) {
            // one chat record: the first message's conversation, sender and time, the messages' texts
            d = new LinkedHashMap<>(d);
            d.keySet().removeAll(Arrays.asList("messageId", "content", "dataBase64", "fileUrl", "extra"));
            d.put("collectType", 2);
            d.put("contentType", 11);
            StringBuilder text = new StringBuilder();
            for (Map<String, Object> c : collected) text.append(c.get("textContent") == null ? "" : c.get("textContent")).append('\n');
            d.put("textContent", text.toString().trim());
            d.put("childData", collected);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("businessType", "1");
        item.put("imData", d);
        records.save("collection", item, userId, call);
        return Reply.ok(true);
    }

    /** collection/queryMyCollectionList: the caller's collected items of the business type, newest first, a page. */
    private Reply myCollection(Call call, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records.kind("collection")) {
            if (userId == null || !userId.equals(Records.text(r.get("userId")))) continue;
            if (call.param("businessType") != null && !call.param("businessType").equals(Records.text(r.get("businessType")))) continue;
            Object d = r.get("imData");
            String text = d instanceof Map ? Records.text(((Map<?, ?>) d).get("textContent")) : "";
            if (call.param("searchContent") != null && !text.contains(call.param("searchContent"))) continue;
            out.add(r);
        }
        Collections.reverse(out);
        return Reply.ok(Records.page(out, call));
    }

    // ---- translation ----

    private Reply translation(Call call, List<Map<String, Object>> uploads) {
        switch (call.action) {
            case "translationWord": {
                // no translation engine: only a text already in the language asked for can be answered
                String content = call.param("content");
                String target = call.param("targetLange");
                if (content == null || !chinese(content) || target == null || !target.startsWith("zh")) {
                    return Reply.fail("暂无翻译服务，无法翻译");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("fromLang", "中文");
                d.put("transRes", content);
                return Reply.ok(d);
            }
            case "getLanguageList":
            case "getTranLanList":
                // the languages the service offers; the app never stores any, so the list is empty
                return Reply.ok(new ArrayList<>(records.kind("language")));
            case "checkTranLan":
                return Reply.ok(false);
            case "pictureTranslation":
                return Reply.fail("暂无翻译服务，无法翻译图片");
            case "translationFile": {
                if (uploads.isEmpty()) return Reply.fail("请选择文件");
                Map<String, Object> job = new LinkedHashMap<>();
                job.put("sourceFile", uploads.get(0).get("url"));
                job.put("from", call.param("from"));
                job.put("to", call.param("to"));
                job.put("status", "fail");
                job.put("targetFile", null);
                return Reply.ok("暂无翻译服务，文件未能翻译", records.save("tran", job, null, call).get("id"));
            }
            case "getTranslationFile": {
                Map<String, Object> job = byId(records.kind("tran"), call.param("key"));
                if (job == null) return Reply.fail("翻译任务不存在");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("status", job.get("status"));
                d.put("targetFile", job.get("targetFile"));
                return Reply.ok(d);
            }
            case "getBatchTranslationState": {
                List<Object> states = new ArrayList<>();
                String keys = call.param("keyList");
                for (String key : keys == null ? new String[0] : keys.split(",")) {
                    Map<String, Object> job = byId(records.kind("tran"), key.trim());
                    if (job == null) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", job.get("id"));
                    d.put("status", job.get("status"));
                    states.add(d);
                }
                return Reply.ok(states);
            }
            default:
                return null;
        }
    }

    /** Mostly Han characters: the text is Chinese. */
    private static boolean chinese(String text) {
        int han = 0;
        int latin = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) han++;
            else if (Character.isLetter(c)) latin++;
        }
        return han > 0 && han >= latin;
    }

    // ---- image compression ----

    /**
     * compressImageList (parts "files", "width", "height"): per picture the stored source and a copy
     * scaled to fit width x height, each {name, path, fileSize}; compressImage: one such pair.
     */
    private Reply compress(Call call, List<Map<String, Object>> stored) {
        int width = Math.max(0, number(call.param("width")));
        int height = Math.max(0, number(call.param("height")));
        List<Object> pairs = new ArrayList<>();
        for (int i = 0; i < call.uploads.size(); i++) {
            Call.Upload u = call.uploads.get(i);
            byte[] small;
            try {
                small = scaled(u.bytes, u.fileName, width, height);
            } catch (IOException e) {
                return Reply.fail("图片压缩失败：" + u.fileName);
            }
            if (small == null) return Reply.fail("不是图片：" + u.fileName);
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("sourceImage", image(stored.get(i)));
            pair.put("compressImage", image(server.keep("compress_" + u.fileName, u.contentType, small)));
            pairs.add(pair);
        }
        if (pairs.isEmpty()) return Reply.fail("请选择图片");
        return Reply.ok(call.action.endsWith("List") ? pairs : pairs.get(0));
    }

    private static Map<String, Object> image(Map<String, Object> stored) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", stored.get("name"));
        d.put("path", stored.get("path"));
        d.put("fileSize", stored.get("size"));
        return d;
    }

    /** The picture scaled down to fit the box (0: no limit), in its own format; null if not a picture. */
    private static byte[] scaled(byte[] bytes, String name, int width, int height) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(bytes));
        if (in == null) return null;
        double scale = 1;
        if (width > 0) scale = Math.min(scale, (double) width / in.getWidth());
        if (height > 0) scale = Math.min(scale, (double) height / in.getHeight());
        int w = Math.max(1, (int) Math.round(in.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(in.getHeight() * scale));
        boolean png = name.toLowerCase().endsWith(".png");
        BufferedImage out = new BufferedImage(w, h, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(out, png ? "png" : "jpg", o);
        return o.toByteArray();
    }

    // ---- health record ----

    /**
     * detail: the user's own health record (none: no data), with its BMI from the weight (sent in
     * grams) and the height (cm).
     */
    private Reply healthRecord(String userId) {
        Map<String, Object> mine = null;
        for (Map<String, Object> r : records.kind("health-record")) {
            if (userId != null && userId.equals(Records.text(r.get("userId")))) mine = r;
        }
        if (mine == null) return Reply.ok(null);
        Map<String, Object> shown = new LinkedHashMap<>(mine);
        try {
            double kg = Double.parseDouble(Records.text(mine.get("weight"))) / 1000;
            double m = Double.parseDouble(Records.text(mine.get("height"))) / 100;
            shown.put("bmi", new BigDecimal(kg / (m * m)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString());
        } catch (RuntimeException e) {
            shown.put("bmi", "0");
        }
        return Reply.ok(shown);
    }

    /**
     * getHealthSuggestion: the diet advice for the user's own record, from the advice the
     * administrators keep per condition (health-suggestion {diseaseValue, suggestion, nutriLabelIds}):
     * the advice of each of the record's specialDiseases, joined, with their nutrition labels.
     */
    private Reply healthSuggestion(String userId) {
        Map<String, Object> mine = null;
        for (Map<String, Object> r : records.kind("health-record")) {
            if (userId != null && userId.equals(Records.text(r.get("userId")))) mine = r;
        }
        List<String> diseases = mine == null || mine.get("specialDiseases") == null ? Collections.emptyList()
                : Arrays.asList(Records.text(mine.get("specialDiseases")).split(","));
        StringBuilder text = new StringBuilder();
        List<String> labels = new ArrayList<>();
        for (Map<String, Object> a : records.kind("health-suggestion")) {
            if (!diseases.contains(Records.text(a.get("diseaseValue")))) continue;
            if (a.get("suggestion") != null) text.append(text.length() > 0 ? "；" : "").append(a.get("suggestion"));
            Object ids = a.get("nutriLabelIds");
            for (Object id : ids instanceof List ? (List<?>) ids : Collections.emptyList()) {
                if (!labels.contains(Records.text(id))) labels.add(Records.text(id));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("suggestion", text.toString());
        d.put("nutriLabelIds", labels);
        return Reply.ok(d);
    }

    // ---- intelligence ----

    private Reply intelligence(Call call) {
        switch (call.action) {
            case "search":
                return Reply.ok(assistant(call.param("content")));
            case "getTodayWeather":
                return Reply.fail("暂无天气服务");
            case "imageRec":
                return Reply.fail("暂无文字识别服务");
            case "assayReport":
            case "healthReport":
                return Reply.fail("暂无报告解读服务，未能解读报告");
            case "addressResolution":
                return Reply.fail("暂无地址识别服务");
            case "recomment":
            case "recNearby":
            case "recFood":
            case "recMarket":
            case "recPay":
                // the commerce hub's recommendations (recPay: those the pay result screens suggest)
                return Reply.ok(commerce.recommended(call));
            default:
                return null;
        }
    }

    /**
     * The assistant's answer to a question (PopAiWindow reads its reType): opening an app, calling
     * or messaging someone are understood from the words; anything else has no service to answer it.
     */
    private static Map<String, Object> assistant(String question) {
        String q = question == null ? "" : question.trim().replaceAll("[。！？!?,，\\s]+$", "");
        Map<String, Object> d = new LinkedHashMap<>();
        Matcher m;
        if ((m = MESSAGE.matcher(q)).find()) {
            d.put("reType", "call");
            d.put("name", m.group(1));
            d.put("callType", "send");
        } else if ((m = CALL.matcher(q)).find() && !(m.group(1) != null ? m.group(1) : m.group(2)).isEmpty()) {
            d.put("reType", "call");
            d.put("name", m.group(1) != null ? m.group(1) : m.group(2));
            d.put("callType", "call");
        } else if ((m = OPEN_APP.matcher(q)).find()) {
            d.put("reType", "openApp");
            d.put("name", m.group(1));
        } else {
            d.put("reType", "2");
            d.put("text", "抱歉，暂无智能问答服务，我还不能回答这个问题");
        }
        return d;
    }

    // ---- errand orders ----

    private Reply errand(Call call) {
        List<Map<String, Object>> orders = records.kind("delivery-order");
        for (Map<String, Object> o : orders) expire(o);
        switch (call.action) {
            case "deliveryCalculatePrice":
                return Reply.ok(fees(call.params));
            case "detail": {
                Map<String, Object> o = byId(orders, call.param("id"));
                if (o == null) return Reply.fail("订单不存在");
                return Reply.ok(view(o));
            }
            case "cancelOrder": {
                Map<String, Object> o = byId(orders, call.param("orderId", "id"));
                if (o == null) return Reply.fail("订单不存在");
                if (!WAIT_PAYMENT.equals(o.get("userOrderStatus")) && !"PENDING".equals(o.get("userOrderStatus"))) {
                    return Reply.fail("订单当前状态不能取消");
                }
                o.put("userOrderStatus", CANCELED);
                o.put("masterOrderStatus", CANCELED);
                o.put("cancelTime", Records.now());
                o.put("cancelType", "USER");
                o.put("cancelReason", call.param("cancelReason") == null ? "" : call.param("cancelReason"));
                o.put("cancelReasonRemark", call.param("cancelReasonRemark") == null ? "" : call.param("cancelReasonRemark"));
                record(o, "订单已取消", call.param("cancelReason"));
                return Reply.ok(true);
            }
            default:
                return null;
        }
    }

    /**
     * delivery-refund/detail?id= (the order's id): the refund of that errand order. A refund comes only
     * from an order paid and then cancelled, and nothing is paid here, so an order has none.
     */
    private Reply errandRefund(String orderId) {
        for (Map<String, Object> r : records.kind("delivery-refund")) {
            if (Records.same(r.get("orderId"), orderId)) return Reply.ok(r);
        }
        return Reply.fail("该订单没有退款记录");
    }

    /** The fee fields of an order from what was sent: no fee rule is stored, so every part but the tip is 0. */
    private static Map<String, Object> fees(Map<String, Object> sent) {
        Map<String, Object> d = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String fee : FEES) {
            BigDecimal v = money(sent.get(fee));
            d.put(fee, v.toPlainString());
            total = total.add(v);
        }
        d.put("distance", sent.get("distance") == null ? "" : String.valueOf(sent.get("distance")));
        d.put("stuffType", sent.get("stuffType"));
        d.put("stuffWeight", sent.get("stuffWeight"));
        d.put("totalAmount", total.toPlainString());
        return d;
    }

    private static BigDecimal money(Object v) {
        try {
            return v == null || String.valueOf(v).trim().isEmpty() ? new BigDecimal("0.00")
                    : new BigDecimal(String.valueOf(v).trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return new BigDecimal("0.00");
        }
    }

    /** A new errand order: its number (also what it is paid by), fees, the addresses it names, unpaid. */
    private void newErrand(Map<String, Object> o) {
        o.putAll(fees(o));
        String no = "PT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id");
        o.put("orderNo", no);
        o.put("payId", no);
        o.put("userOrderStatus", WAIT_PAYMENT);
        o.put("masterOrderStatus", WAIT_PAYMENT);
        o.put("actualPayment", "0.00");
        o.put("orderTime", Records.now());
        o.put("refundflag", false);
        List<Object> addresses = new ArrayList<>();
        address(addresses, "1", o.get("pickUpAddressId"));
        address(addresses, "2", o.get("deliveryAddressId"));
        o.put("deliveryOrderAddressListOutputDTOList", addresses);
        o.put("recordOutputDTOS", new ArrayList<>());
        record(o, "订单已提交", "等待支付");
    }

    /** The stored address (app-center/address/save) as the order's pick-up ("1") or delivery ("2") address. */
    private void address(List<Object> addresses, String type, Object id) {
        Map<String, Object> a = byId(records.kind("address"), id == null ? null : String.valueOf(id));
        if (a == null) return;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.get("id"));
        d.put("type", type);
        for (String f : new String[] {"addressName", "houseNo", "consigneeName", "consigneePhone", "latitude",
                "longitude", "cityCode", "districtCode"}) {
            d.put(f, a.get(f) == null ? "" : String.valueOf(a.get(f)));
        }
        addresses.add(d);
    }

    @SuppressWarnings("unchecked")
    private static void record(Map<String, Object> order, String title, String content) {
        List<Object> progress = (List<Object>) order.computeIfAbsent("recordOutputDTOS", k -> new ArrayList<>());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", title);
        r.put("content", content == null ? "" : content);
        r.put("createTime", Records.now());
        progress.add(r);
    }

    /** An unpaid order past its payment window is cancelled, as the order screen says it will be. */
    private static void expire(Map<String, Object> o) {
        if (WAIT_PAYMENT.equals(o.get("userOrderStatus")) && secondsToPay(o) <= 0) {
            o.put("userOrderStatus", CANCELED);
            o.put("masterOrderStatus", CANCELED);
            o.put("cancelTime", Records.now());
            o.put("cancelType", "TIME_OUT_CANCEL");
            o.put("cancelReason", "超时未支付");
            record(o, "订单已取消", "超时未支付");
        }
    }

    private static int secondsToPay(Map<String, Object> o) {
        try {
            long ordered = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(o.get("orderTime"))).getTime();
            return (int) Math.max(0, (ordered + PAY_MINUTES * 60_000L - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The order as delivery-order/detail shows it: with the time left to pay and whether it may be cancelled. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>(o);
        d.put("timeRemaining", String.valueOf(WAIT_PAYMENT.equals(o.get("userOrderStatus")) ? secondsToPay(o) : 0));
        // before a rider takes it an order may be cancelled, at no cost
        boolean cancellable = WAIT_PAYMENT.equals(o.get("userOrderStatus")) || "PENDING".equals(o.get("userOrderStatus"));
        Map<String, Object> deduction = new LinkedHashMap<>();
        deduction.put("flag", cancellable ? 1 : 0);
        deduction.put("userPrice", "0.00");
        d.put("deductionSettingsOutputDTO", deduction);
        return d;
    }

    // ---- commute routes ----

    private Reply commute(Call call, String userId) {
        List<Map<String, Object>> routes = records.kind("commute");
        switch (call.action) {
            case "getActiveOne": {
                // the caller's route in use; with none, no data (the screens that open the commute
                // test for null: the setting screen then)
                for (int i = routes.size() - 1; i >= 0; i--) {
                    Map<String, Object> r = routes.get(i);
                    if (Records.same(r.get("userId"), userId) && "1".equals(Records.text(r.get("activeFlag")))) return Reply.ok(r);
                }
                return Reply.ok(null);
            }
            case "setActive": {
                // the chosen route is used from now on, its owner's other routes no longer
                Map<String, Object> chosen = byId(routes, call.param("id"));
                if (chosen == null) return Reply.fail("路线不存在");
                for (Map<String, Object> r : routes) {
                    if (Records.same(r.get("userId"), chosen.get("userId"))) r.put("activeFlag", r == chosen ? 1 : 0);
                }
                return Reply.ok(true);
            }
            default:
                return null;
        }
    }

    // ---- pension accounts ----

    private Reply pension(Call call, String userId) {
        List<Map<String, Object>> accounts = records.kind("pension-account");
        switch (call.action) {
            case "openOrNot": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("result", holder(accounts, call.param("userId") != null ? call.param("userId") : userId) != null);
                return Reply.ok(d);
            }
            case "detail": {
                Map<String, Object> a = holder(accounts, call.param("userId") != null ? call.param("userId") : userId);
                if (a != null) return Reply.ok(a);
                // no account yet: the empty status the opening screen tests
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("status", "");
                return Reply.ok(none);
            }
            case "getNumber": {
                // a free account number, handed out like ids
                String no;
                do {
                    no = "YL" + new SimpleDateFormat("yyyy").format(new Date()) + String.format("%04d", nextPensionNo++);
                } while (byField(accounts, "pensionNo", no) != null);
                return Reply.ok(no);
            }
            case "confirmTransfer":
                return transfer(call, accounts);
            case "recentTransferor": {
                // the accounts this one gave coins to, the latest first
                List<Object> out = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                List<Map<String, Object>> moves = movements(call.param("id"));
                for (Map<String, Object> m : moves) {
                    Object no = m.get("receivePensionNo");
                    if (!"GIVEAWAY".equals(m.get("type")) || seen.contains(String.valueOf(no))) continue;
                    seen.add(String.valueOf(no));
                    Map<String, Object> to = byField(accounts, "pensionNo", String.valueOf(no));
                    if (to != null) out.add(to);
                }
                return Reply.ok(out);
            }
            default:
                return null;
        }
    }

    /** The open account (non-empty status) of a user: the record whose userId, or id, names them. */
    private static Map<String, Object> holder(List<Map<String, Object>> accounts, String userId) {
        if (userId == null) return null;
        for (int i = accounts.size() - 1; i >= 0; i--) {
            Map<String, Object> a = accounts.get(i);
            if ((userId.equals(Records.text(a.get("userId"))) || userId.equals(Records.text(a.get("id"))))
                    && a.get("status") != null && !"".equals(a.get("status"))) {
                return a;
            }
        }
        return null;
    }

    /** confirmTransfer {id: the giver's account, receivePensionNo, amount, remark}: the coins move. */
    private Reply transfer(Call call, List<Map<String, Object>> accounts) {
        Map<String, Object> from = byId(accounts, call.param("id"));
        Map<String, Object> to = byField(accounts, "pensionNo", call.param("receivePensionNo"));
        if (from == null) return Reply.fail("您尚未开通养老账户");
        if (to == null) return Reply.fail("对方未开通养老账户");
        if (from == to) return Reply.fail("不能转赠给自己");
        BigDecimal amount = money(call.param("amount"));
        if (amount.signum() <= 0) return Reply.fail("请输入转赠数量");
        BigDecimal balance = money(from.get("pensionMoney"));
        if (balance.compareTo(amount) < 0) return Reply.fail("养老币余额不足");
        from.put("pensionMoney", balance.subtract(amount).toPlainString());
        to.put("pensionMoney", money(to.get("pensionMoney")).add(amount).toPlainString());
        movement(call, from, "GIVEAWAY", amount, from, to);
        movement(call, to, "RECEIVE", amount, from, to);
        return Reply.ok("转赠成功", null);
    }

    private void movement(Call call, Map<String, Object> account, String type, BigDecimal amount,
            Map<String, Object> from, Map<String, Object> to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pensionAccountId", account.get("id"));
        m.put("type", type);
        m.put("amount", amount.toPlainString());
        m.put("giveawayPensionNo", from.get("pensionNo"));
        m.put("receivePensionNo", to.get("pensionNo"));
        m.put("remark", call.param("remark") == null ? "" : call.param("remark"));
        records.save("pension-record", m, null, call);
    }

    /** The coin movements of an account, the latest first. */
    private List<Map<String, Object>> movements(String accountId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : records.kind("pension-record")) {
            if (accountId != null && accountId.equals(Records.text(m.get("pensionAccountId")))) out.add(m);
        }
        Collections.reverse(out);
        return out;
    }

    // ---- message centre ----

    private Reply messages(Call call) {
        List<Map<String, Object>> all = records.kind("message-info");
        switch (call.action) {
            case "getMessageInfoList": {
                // per type its latest message and unread count ("0" is unread), and the unread total
                Map<String, Map<String, Object>> types = new LinkedHashMap<>();
                int count = 0;
                for (Map<String, Object> m : newestFirst(all)) {
                    String type = String.valueOf(m.get("parentMsgTypeId"));
                    Map<String, Object> t = types.get(type);
                    if (t == null) {
                        t = new LinkedHashMap<>();
                        t.put("id", m.get("parentMsgTypeId"));
                        t.put("name", m.get("msgTypeName"));
                        t.put("icon", m.get("msgTypeIcon"));
                        t.put("title", m.get("title"));
                        t.put("content", m.get("content"));
                        t.put("publishTime", m.get("publishTime"));
                        t.put("unreadNum", 0);
                        types.put(type, t);
                    }
                    if ("0".equals(Records.text(m.get("readFlag")))) {
                        t.put("unreadNum", (Integer) t.get("unreadNum") + 1);
                        count++;
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("count", count);
                d.put("messageTypeListOutputDTOS", new ArrayList<>(types.values()));
                return Reply.ok(d);
            }
            case "getMessageDetailList":
                // ?id= names the type
                return Reply.ok(Records.page(ofType(newestFirst(all), call.param("id", "parentMsgTypeId")), call));
            case "messageDetail":
                // the message a notification opens (?messageInfoId= or ?messageConfigId=); none when
                // neither is asked for
                if (call.param("messageInfoId") != null) return Reply.ok(byId(all, call.param("messageInfoId")));
                return Reply.ok(byField(newestFirst(all), "messageConfigId", call.param("messageConfigId")));
            case "clearUnread":
                // the type's messages (parentMsgTypeId), or only the one opened when its id is sent too
                for (Map<String, Object> m : ofType(all, call.param("parentMsgTypeId"))) {
                    if (call.param("id") == null || Records.same(m.get("id"), call.param("id"))) m.put("readFlag", "1");
                }
                return Reply.ok(null);
            default:
                return null;
        }
    }

    private static List<Map<String, Object>> ofType(List<Map<String, Object>> messages, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (type != null && type.equals(Records.text(m.get("parentMsgTypeId")))) out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> messages) {
        List<Map<String, Object>> out = new ArrayList<>(messages);
        out.sort((a, b) -> String.valueOf(b.get("publishTime")).compareTo(String.valueOf(a.get("publishTime"))));
        return out;
    }

    /** im/sensitive-word/check?word=: whether the text holds one of the stored sensitive words. */
    private boolean sensitive(String text) {
        if (text == null) return false;
        for (Map<String, Object> w : records.kind("sensitive-word")) {
            Object word = w.get("word");
            if (word != null && !String.valueOf(word).isEmpty() && text.contains(String.valueOf(word))) return true;
        }
        return false;
    }

    // ---- helpers ----

    private static Map<String, Object> byId(List<Map<String, Object>> kind, String id) {
        return byField(kind, "id", id);
    }

    private static Map<String, Object> byField(List<Map<String, Object>> kind, String field, String value) {
        if (value == null) return null;
        for (Map<String, Object> r : kind) {
            if (value.equals(Records.text(r.get(field)))) return r;
        }
        return null;
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
