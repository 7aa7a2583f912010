/*
 * Keeps one shared instance that does two jobs: it sets the launcher badge count, and it turns a
 * message record into navigation. updateBadgeCount adds an app-supplied count to the single-chat
 * and group-chat unread totals from ChatManager and passes the sum to BadgeUtil. jumpByTag parses
 * the record's params JSON into a name-to-value map and branches on msgFormat. "1" opens the web
 * page at skipUrl, "2" switches on the msgUrl code to start a hash-route page through TestActivity
 * or a native activity, and any other value opens the text message detail. After navigating,
 * jumpByTag posts a read-message request for the record; the two LiveData fields are not read or
 * written by these methods.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.module.arround.ArroundMainActivity;
import com.milelix.junbanpt.module.arround.navi.AroundDriveFirstActivity;
import com.milelix.junbanpt.module.business.activity.GroupOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.OrderListActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutOrderActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.netphone.activity.TextMessageDetailActivity;
import com.milelix.junbanpt.module.netphone.bean.EmptyResultBean;
import com.milelix.junbanpt.module.netphone.bean.JumpDataBean;
import com.milelix.junbanpt.module.netphone.bean.MessageListBean;
import com.milelix.junbanpt.module.netphone.bean.PushJumpParamsBean;
import com.milelix.junbanpt.module.newmain.activity.DeliciousFoodActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.module.newmain.activity.MedicalCareActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.runerrands.RunOrderDetailActivity;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushJumpUtil {


    /**
     * The private constructor means callers can only reach the single instance through
     * getInstance().
     */
    private PushJumpUtil(){}
    /**
     * The holder-class idiom: the JVM creates the instance once, thread-safely, the first time the
     * holder class is initialised, which happens on the first call here.
     */
    public static PushJumpUtil getInstance(){
        return PushJumpUtilInstance.instance;
    }

    private static class PushJumpUtilInstance{
        static PushJumpUtil instance = new PushJumpUtil();
    }

    public MutableLiveData<Boolean> refreshMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<JumpDataBean> jumpLivedata = new MutableLiveData<>();
    /**
     * Last app-side count passed to updateBadgeCount; it is set before any chat query, so it stays
     * updated even when a later step throws.
     */
    public int messageCount;

    /**
     * The badge total is unReadCount plus the single-chat unread and unreadSafe plus the
     * group-chat unread only. Example: unReadCount 3, single unread 2 and unreadSafe 1, group
     * unread 4 gives count 7 and a badge of 10.
     */
    public void updateBadgeCount(int unReadCount,Context context) {
        try {
            messageCount = unReadCount;
            // Each query is limited to one conversation type and to the single list value 0.
            UnreadCount unreadCount = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Single), Arrays.asList(0));
            UnreadCount unreadCount1 = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Group), Arrays.asList(0));
            int unRead = unreadCount.unread + unreadCount.unreadSafe;
            int unRead1 = unreadCount1.unread;
            int count = unRead1 + unRead;
            // Only the chat sum is clamped at zero; unReadCount is added to it as given, so a
            // negative app count still lowers the badge.
            count = count < 0 ? 0 : count;
            // Stores the raw app count under "badgeCount", not the combined badge total.
            SpUtils.put(context, "badgeCount", unReadCount);
            BadgeUtil.setCount(count + unReadCount, context);
        } catch (Exception e) {
            LogUtils.i("设置红点", e.getMessage());
        }
    }

    /**
     * A null record does nothing; for any other record navigation runs first and the read report
     * is sent afterwards.
     */
    public void jumpByTag(Context context, MessageListBean.Records records) {
        if (records != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                String params = records.getParams();
                // With empty params the map stays empty, so every map.get below returns null and
                // string concatenation writes the text null into the route.
                if (!TextUtils.isEmpty(params)) {
                    List<PushJumpParamsBean> pushListData = new ArrayList<>();
                    // A leading "[" selects list parsing; anything else, including JSON with
                    // leading whitespace, is parsed as one PushJumpParamsBean and wrapped in a
                    // one-element list.
                    if (params.startsWith("[")) {
                        pushListData = new Gson().fromJson(records.getParams(), new TypeToken<List<PushJumpParamsBean>>() {
                        }.getType());
                    } else {
                        pushListData.add(new Gson().fromJson(params, PushJumpParamsBean.class));
                    }
                    // Guards against Gson returning null or an empty list, in which case the map
                    // stays empty.
                    if (pushListData != null && !pushListData.isEmpty()) {
                        for (PushJumpParamsBean pjpb : pushListData) {
                            // Each name becomes a map key; if two entries share a name, the later
                            // one overwrites the earlier value.
                            map.put(pjpb.getName(), pjpb.getVal());
                        }
                    }
                }
                // msgFormat picks the branch: "1" for a web link, "2" for a coded jump, and
                // anything else, including null, for the text detail.
                String tag = records.getMsgFormat();
                // "1": open the link, "2": jump by the msgUrl code
                if ("1".equals(tag)) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", records.getSkipUrl()));
                } else if ("2".equals(tag)) {
                    // Each msgUrl code maps to a fixed route or activity; a code not listed falls
                    // to default, opens nothing, and the read report is still sent.
                    switch (records.getMsgUrl()) {
                        case "21202":
                            // This code passes a null route to TestActivity.start, unlike every
                            // other TestActivity case, which passes a route string.
                            TestActivity.start(context, null);
                            break;
                        case "21203":
                            TestActivity.start(context, "#/pages/property/propertyHome");
                            break;
                        case "21204":
                            TestActivity.start(context, "#/pages/purchase-module/index");
                            break;
                        case "21206":
                            TestActivity.start(context, "#/pages/elderly-module/home");
                            break;
                        case "21208":
                            TestActivity.start(context, "#/pages/elderly-module/lowEmployment");
                            break;
                        case "21210":
                            TestActivity.start(context, "#/pages/elderly-module/elderlyUniversity");
                            break;
                        case "21211":
                            TestActivity.start(context, "#/pages/elderly-module/elderlyFund");
                            break;
                        case "21212":
                            TestActivity.start(context, "#/pages/elderly-module/medical");
                            break;
                        case "21205":
                            TestActivity.start(context, "#/pages/community-module/app-community");
                            break;
                        case "11221":
                            // Query values come from the parsed map by name and are cast to
                            // String, so each param's val must be a String at runtime.
                            TestActivity.start(context, "#/pages/property/repair/paid/orderDetail?orderId=" + (String) map.get("orderId"));
                            break;
                        case "21207":
                            TestActivity.start(context, "#/pages/door-service-module/serviceList?type=1");
                            break;
                        case "21213":
                            TestActivity.start(context, "#/pages/door-service-module/index");
                            break;
                        case "11215":
                            TestActivity.start(context, "#/pages/purchase-module/refundDetail?id=" + (String) map.get("id"));
                            break;
                        case "11226":
                            TestActivity.start(context, "#/pages/door-service/order/sales/salesDetail?id=" + (String) map.get("id"));
                            break;
                        case "11122":
                            context.startActivity(new Intent(context, OrderListActivity.class));
                            break;
                        case "11217":
                            TestActivity.start(context, "#/pages/property/house/houseList");
                            break;
                        case "11201":
                            // Three map values are joined into one query string, for example
                            // sheetId=1&estateId=2&companyId=3.
                            TestActivity.start(context, "#/pages/property/repair/repairDetails?sheetId=" + (String) map.get("sheetId") + "&estateId=" + (String) map.get("estateId") + "&companyId=" + (String) map.get("companyId"));
                            break;
                        case "11202":
                            TestActivity.start(context, "#/pages/property/feedback/feedbackDetails?id=" + (String) map.get("id"));
                            break;
                        case "11203":
                            TestActivity.start(context, "#/pages/property/notice/voteDetails?roomId="
                                    + (String) map.get("roomId") + "&voteId=" + (String) map.get("voteId"));
                            break;
                        case "11218":
                            TestActivity.start(context, "#/pages/property/house/residentAudit");
                            break;
                        case "11219":
                            TestActivity.start(context, "#/pages/property/park/parkingList");
                            break;
                        case "11220":
                            TestActivity.start(context, "#/pages/property/park/parkingAudit");
                            break;
                        case "11205":
                            TestActivity.start(context, "#/pages/property/pay/pay?chargeId="
                                    + (String) map.get("chargeId") + "&roomId=" + (String) map.get("roomId"));
                            break;
                        case "11204":
                            TestActivity.start(context, "#/pages/door-service-module/orderDetail?orderId=" + (String) map.get("orderId"));
                            break;
                        case "11207":
                            TestActivity.start(context, "#/pages/community-module/reportInfo?companyId=" + (String) map.get("companyId"));
                            break;
                        case "11208":
                            TestActivity.start(context, "#/pages/community-module/createVolunteer?companyId=" + (String) map.get("companyId"));
                            break;
                        case "11209":
                            TestActivity.start(context, "#/pages/community-module/noticeDetail?id=" + (String) map.get("id"));
                            break;
                        case "11210":
                            // The status query value is the fixed constant 3, not taken from the
                            // map.
                            TestActivity.start(context, "#/pages/community-module/activeDetail?id=" + (String) map.get("id") + "&status=3");
                            break;
                        case "11211":
                            // Code 11211 opens the same route as code 21211.
                            TestActivity.start(context, "#/pages/elderly-module/elderlyFund");
                            break;
                        case "11212":
                            TestActivity.start(context, "#/pages/property/weeklyReport/weeklyReportDetail?id=" + (String) map.get("id") + "&estateName=" + (String) map.get("estateName"));
                            break;
                        case "11213":
                            TestActivity.start(context, "#/pages/community-module/policyDetail?id=" + (String) map.get("id"));
                            break;
                        case "11214":
                            TestActivity.start(context, "#/pages/purchase-module/order?orderNo=" + (String) map.get("orderNo"));
                            break;
                        case "11225":
                            TestActivity.start(context, "#/pages/door-service/order/orderDetail?orderId=" + (String) map.get("orderId"));
                            break;
                        case "11206":
                            TestActivity.start(context, "#/pages/property/notice/noticeDetails?id=" + (String) map.get("id"));
                            break;
                        case "11124":
                            // The map's orderId is passed under the extra key "id".
                            context.startActivity(new Intent(context, RunOrderDetailActivity.class).putExtra("id", (String) map.get("orderId")));
                            break;
                        case "21115":
                            // Login is judged by the stored "isLogin" string equalling "true";
                            // otherwise loginNoPop is called instead of navigating. Codes 21115,
                            // 21114, 21116, 21117 and 21209 all use this check.
                            if (SpUtils.get(context, "isLogin", "").equals("true")) {
                                context.startActivity(new Intent(context, MedicalCareActivity.class));
                            } else MineFragment.loginNoPop(context);
                            break;
                        case "21114":
                            if (SpUtils.get(context, "isLogin", "").equals("true")) {
                                context.startActivity(new Intent(context, DeliciousFoodActivity.class));
                            } else MineFragment.loginNoPop(context);
                            break;
                        case "21116":
                            if (SpUtils.get(context, "isLogin", "").equals("true")) {
                                // Records a "sum_periphery" collection event before the permission
                                // flow; code 21117 skips this call.
                                Collection.getCollection(context, "sum_periphery");
                                // The PermissionApply callback offers two paths under the "5" key:
                                // apply() requests both location permissions before opening the
                                // page, and ok() opens it directly.
                                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                // The dialog is dismissed only on the grant path,
                                                // before the activity starts.
                                                CommonUtil.dissmissDialog();
                                                Intent intent = new Intent(context, ArroundMainActivity.class);
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // Refused permissions go to refusePermission with
                                                // the same "5" key, and no page is opened.
                                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(context, ArroundMainActivity.class);
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                MineFragment.loginNoPop(context);
                            }
                            break;
                        case "21117":
                            if (SpUtils.get(context, "isLogin", "").equals("true")) {
                                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                // The extra "type" carries the literal string
                                                // "type"; ok() below sends the identical extra.
                                                Intent intent = new Intent(context, AroundDriveFirstActivity.class).putExtra("type", "type");
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(context, AroundDriveFirstActivity.class).putExtra("type", "type");
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                MineFragment.loginNoPop(context);
                            }
                            break;
                        case "21118":
                            // Opens MainNowActivity with the integer extra jumpTag 4, with no
                            // login check.
                            context.startActivity(new Intent(context, MainNowActivity.class).putExtra("jumpTag", 4));
                            break;
                        // Runs the same login, collection and location-permission flow as code
                        // 21116, ending at ArroundMainActivity.
                        case "21209":
                            if (SpUtils.get(context, "isLogin", "").equals("true")) {
                                Collection.getCollection(context, "sum_periphery");
                                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                Intent intent = new Intent(context, ArroundMainActivity.class);
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(context, ArroundMainActivity.class);
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                MineFragment.loginNoPop(context);
                            }
                            break;
                        case "11116":
                            // The msgId param opens the text message detail, so this code needs
                            // that key in the params.
                            TextMessageDetailActivity.start(context, ((String) map.get("msgId")).toString());
                            break;
                        case "11123":// 订单消息
                            // initType picks the screen: GROUPBUY opens the group-buy detail with
                            // extra "id", TAKEOUT opens the takeout order with extra "orderid",
                            // and any other value opens the reserve order with "orderid".
                            if (((String) map.get("initType")).equals("GROUPBUY")) {
                                context.startActivity(new Intent(context, GroupOrderDetailActivity.class).putExtra("id", (String) map.get("orderId")));
                            } else if (((String) map.get("initType")).equals("TAKEOUT")) {
                                context.startActivity(new Intent(context, TakeoutOrderActivity.class)
                                        .putExtra("orderid", (String) map.get("orderId")));
                            } else {
                                context.startActivity(new Intent(context, ReserveOrderActivity.class).putExtra("orderid", (String) map.get("orderId")));
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Every msgFormat other than "1" and "2" opens the detail screen for the
                    // record's own id.
                    TextMessageDetailActivity.start(context, records.getId());
                }
                // The read-message request carries the record id and parentMsgTypeId; all three
                // handler callbacks are empty, so neither success nor failure changes anything
                // here.
                Map<String, Object> param = new HashMap<>();
                param.put("id", records.getId());
                param.put("parentMsgTypeId", records.getParentMsgTypeId());
                RetrofitManager.sendPostRequestJson(Constant.READMESSAGE, param, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(EmptyResultBean resultBean) {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            } catch (Exception e) {
                // Any exception, such as a bad cast or malformed JSON, stops the remaining steps,
                // including the read report, and is only printed.
                e.printStackTrace();
            }
        }
    }
}
