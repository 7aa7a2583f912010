// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the commerce
// centre's group-buy orders. groupBuyCreate (a restaurant's packages) and entertainmentCreate (beauty,
// bathing, massage and leisure; initType as sent) {groupBuyId, num, sellerCompanyId, buyer fields}
// order num portions of a package the store keeps (commerce-group-buy) at its discount price, as a
// commerceOrderBuy of type GROUPBUY carrying the package as bought (commerceOrderGroupBuyInfo); Commerce
// reads, lists and expires it like any order. An order with something to pay waits unpaid (no payment
// service exists here); one with nothing to pay needs no payment: its vouchers are issued at once, one
// code per portion (commerce-group-buy-code: state 1 to use, 2 used, 3 refunded), valid for the
// package's lifespan in days, and it waits to be used (PENDINGUSE). No merchant side runs here, so no
// code is ever used. groupBuyCancel cancels an unpaid order (cancelOrderType 2: by the user).
// commerce-group-order-refund/applyReserveRefund {orderId, codeList, refundReason} refunds unused codes
// of the caller's order: what was paid for them goes back through the payment service, none here, so
// a refund of money waits for it (refundState 1, order REFUNDING) while one of nothing is done at once
// (refundState 0, order REFUNDED once no code is left to use). The refunds (detailApp) and an order's
// codes (detailCode) are read back as kept (Records).
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Reply;

import static standin.backend.Commerce.byField;
import static standin.backend.Commerce.map;
import static standin.backend.Commerce.money;
import static standin.backend.Commerce.state;

final class GroupBuys {

    private static final String ORDERS = "commerceOrderBuy";
    private static final String CODES = "commerce-group-buy-code";
    private static final String REFUNDS = "commerce-group-order-refund";

    private final Records records;

    GroupBuys(Records records) {
        this.records = records;
    }

    /** The group-buy actions on orders, or null for the others. */
    Reply order(Call call, String userId) {
        switch (call.action) {
            case "groupBuyCreate":
                return create(call, userId, "GROUP_BUY");
            case "entertainmentCreate":
                return create(call, userId, call.param("initType"));
            case "groupBuyCancel": {
                Map<String, Object> o = owned(call.param("orderId"), userId);
                if (o == null) return Reply.fail("订单不存在");
                if (!"WAIT_PAYMENT".equals(o.get("state"))) return Reply.fail("订单当前状态不能取消");
                state(o, "CANCELED", "已取消");
                o.put("cancelAt", Records.now());
                o.put("cancelReason", call.param("cancelReason"));
                o.put("cancelOrderType", "2");
                return Reply.ok(true);
            }
            default:
                return null;
        }
    }

    private Reply create(Call call, String userId, String initType) {
        if (userId == null) return Reply.fail("请先登录");
        String companyId = call.param("sellerCompanyId");
        Map<String, Object> store = byField(records.kind("commerce-store"), "companyId", companyId);
        Map<String, Object> pack = byField(records.kind("commerce-group-buy"), "id", call.param("groupBuyId"));
        if (store == null) return Reply.fail("商家不存在");
        if (pack == null || !Records.same(pack.get("companyId"), companyId)) return Reply.fail("套餐不存在");
        int num = Math.max(1, (int) money(call.param("num")).doubleValue());
        BigDecimal unit = money(pack.get("discountPrice") != null ? pack.get("discountPrice") : pack.get("price"));
        BigDecimal due = unit.multiply(BigDecimal.valueOf(num)).setScale(2, BigDecimal.ROUND_HALF_UP);

        Map<String, Object> o = new LinkedHashMap<>();
        o.put("type", "GROUPBUY");
        o.put("initType", initType == null ? "GROUP_BUY" : initType);
        o.put("sellerCompanyId", companyId);
        o.put("sellerCompanyName", store.get("storeName"));
        o.put("sellerCompanyImg", store.get("logoImage"));
        o.put("buyerAccountId", userId);
        o.put("buyerImUserId", call.param("buyerImUserId"));
        o.put("buyerName", call.param("buyerName"));
        o.put("buyerPhone", call.param("buyerPhone"));
        o.put("createDate", Records.now());
        o.put("skuAmountPrice", due.doubleValue());
        o.put("duePayPrice", due.doubleValue());
        o.put("dueChargePrice", due.doubleValue());
        o.put("actualPayPrice", 0.0);
        o.put("evaluateFlag", 0);
        o.put("refundCount", 0);
        Map<String, Object> saved = Commerce.saveOrder(records, o, userId, call);
        String serial = Records.text(saved.get("serial"));

        // the package as bought; a package the merchant did not mark otherwise is on sale (state 0)
        Map<String, Object> info = new LinkedHashMap<>(pack);
        info.putIfAbsent("state", "0");
        info.putIfAbsent("suspendFlag", 0);
        info.put("groupBuyId", pack.get("id"));
        info.put("orderId", serial);
        info.put("orderNo", serial);
        info.put("num", String.valueOf(num));
        info.put("orderPrice", due.toPlainString());
        saved.put("commerceOrderGroupBuyInfo", info);
        saved.put("codeRecorders", new ArrayList<>());

        List<Object> pays = new ArrayList<>();
        List<Object> codes = new ArrayList<>();
        if (due.signum() > 0) {
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("id", "P" + serial);
            pay.put("orderId", serial);
            pay.put("orderNo", serial);
            pay.put("orderType", "GROUPBUY");
            pay.put("status", "WAIT_PAYMENT");
            pay.put("duePayPrice", due.doubleValue());
            pay.put("dueChargePrice", due.doubleValue());
            pays.add(pay);
            state(saved, "WAIT_PAYMENT", "待付款");
        } else {
            int days = (int) money(pack.get("lifespan")).doubleValue();
            String expires = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
            info.put("expirationDate", expires);
            for (int i = 0; i < num; i++) {
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("orderId", serial);
                code.put("orderNo", serial);
                code.put("price", unit.toPlainString());
                code.put("state", "1");
                code.put("expirationDate", expires);
                Map<String, Object> kept = records.save(CODES, code, userId, call);
                kept.put("codeNo", String.format("6%011d", Long.parseLong(String.valueOf(kept.get("id")))));
                codes.add(kept);
            }
            state(saved, "PENDINGUSE", "待使用");
        }
        saved.put("orderPayList", pays);
        saved.put("groupBuyCodeList", codes);
        return Reply.ok(new LinkedHashMap<>(saved));
    }

    /** applyReserveRefund {orderId, codeList: the codes' ids, refundReason}: the codes are refunded. */
    Reply refund(Call call, String userId) {
        if (!"applyReserveRefund".equals(call.action)) return null;
        Map<String, Object> o = owned(call.param("orderId"), userId);
        if (o == null) return Reply.fail("订单不存在");
        List<Map<String, Object>> chosen = new ArrayList<>();
        Object ids = call.params.get("codeList");
        for (Object c : (List<?>) o.get("groupBuyCodeList")) {
            if ("1".equals(map(c).get("state")) && ids instanceof List && ((List<?>) ids).contains(map(c).get("id"))) chosen.add(map(c));
        }
        if (chosen.isEmpty()) return Reply.fail("请选择券码");
        BigDecimal amount = BigDecimal.ZERO;
        for (Map<String, Object> c : chosen) {
            c.put("state", "3");
            amount = amount.add(money(c.get("price")));
        }
        boolean waits = amount.signum() > 0;

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", o.get("serial"));
        r.put("refundPrice", amount.doubleValue());
        r.put("refundReason", call.param("refundReason"));
        r.put("refundState", waits ? "1" : "0");
        r.put("createDate", Records.now());
        r.put("commerceOrderGroupBuyInfoOutputDTO", o.get("commerceOrderGroupBuyInfo"));
        Map<String, Object> order = new LinkedHashMap<>();
        for (String f : new String[] {"id", "serial", "sellerCompanyId", "sellerCompanyName", "buyerPhone", "createDate"}) {
            order.put(f, o.get(f));
        }
        r.put("commerceOrder", order);
        List<Object> steps = new ArrayList<>();
        steps.add(step("提交退款申请", "退款" + chosen.size() + "张券码", call.param("refundReason")));
        if (!waits) steps.add(0, step("退款成功", "无需退回金额", ""));
        r.put("recordListOutputDTOList", steps);
        records.save(REFUNDS, r, userId, call);

        o.put("refundCount", ((Number) o.get("refundCount")).intValue() + 1);
        boolean left = false;
        for (Object c : (List<?>) o.get("groupBuyCodeList")) left |= "1".equals(map(c).get("state"));
        if (!left) state(o, waits ? "REFUNDING" : "REFUNDED", waits ? "退款中" : "已退款");
        return Reply.ok(true);
    }

    private static Map<String, Object> step(String title, String content, String reason) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("title", title);
        s.put("createContent", content);
        s.put("refundReason", reason);
        s.put("createDate", Records.now());
        return s;
    }

    /** The caller's group-buy order of that serial (or id). */
    private Map<String, Object> owned(String serial, String userId) {
        if (serial == null || userId == null) return null;
        for (Map<String, Object> o : records.kind(ORDERS)) {
            if ("GROUPBUY".equals(o.get("type")) && userId.equals(Records.text(o.get("buyerAccountId")))
                    && (serial.equals(Records.text(o.get("serial"))) || serial.equals(Records.text(o.get("id"))))) {
                return o;
            }
        }
        return null;
    }
}
