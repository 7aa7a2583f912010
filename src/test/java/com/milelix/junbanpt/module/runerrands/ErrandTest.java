/*
 * Exercises the courier-errand screens while signed in. address(), itemTypes() and placeOrder()
 * create server data with the same Retrofit requests the app sends. Each test then builds a screen
 * with Robolectric, waits for its asynchronous loads, taps views, and checks texts, toasts,
 * started intents and stored records. A picker started for a result is bridged back into the
 * errand home by handBack. Sheets shown as fragments are reached through topDialog, and list rows
 * are found by their visible text through row.
 */
package com.milelix.junbanpt.module.runerrands;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tapInFrame;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Courier errands: the errand home takes my saved addresses, an address is picked and
 * edited, an order is placed (payment answers unpaid here), its detail cancels it, and my orders list it.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrandTest {

    @Before
    public void signIn() throws InterruptedException {
        // Runs before every test, so each screen and request below works under this signed-in
        // phone number.
        AppRun.signIn("13800001320");
        // the last position the home screen stored (no location fix on this machine)
        SpUtils.put(RuntimeEnvironment.getApplication(), "latitude", "43.88");
        // Both coordinates are stored as strings; myAddressBookListsBeforeAnyPositionIsStored
        // overwrites them with empty ones.
        SpUtils.put(RuntimeEnvironment.getApplication(), "longitude", "125.32");
    }

    @Test
    public void errandHomeTakesMySavedAddress() throws InterruptedException {
        address("赵磊", "13900001321", "人民广场", "3号楼2单元");
        RunningMainActivity home = Robolectric.buildActivity(RunningMainActivity.class).setup().get();
        TextView receive = home.findViewById(R.id.tv_receive_address);
        // The receive side joins addressName and houseNo with no separator: 人民广场 plus 3号楼2单元.
        waitFor(() -> receive.getText().toString().equals("人民广场3号楼2单元"));
        // Name and phone are joined with four spaces on this side, while tv_take_phone later shows
        // them with none.
        assertEquals("赵磊    13900001321", ((TextView) home.findViewById(R.id.tv_receive_phone)).getText().toString());

        // Only the receive side is filled at this point, so submitting is refused with a toast.
        tapInFrame(home.findViewById(R.id.tv_submit));   // no pick-up address yet
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressIsPickedFromMyBookThenEdited() throws InterruptedException {
        address("钱芳", "13900001331", "桂林路", "18号");
        RunningMainActivity home = Robolectric.buildActivity(RunningMainActivity.class).setup().get();
        // The picker is started for a result, so the recorded intent carries the request code that
        // handBack needs.
        tapInFrame(home.findViewById(R.id.tv_take_jump));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        RunSelectAddressActivity book = Robolectric.buildActivity(RunSelectAddressActivity.class, pick).setup().get();
        RecyclerView list = book.findViewById(R.id.rv);
        // row returns null until a matching row is laid out, so this wait covers the address
        // book's load.
        waitFor(() -> row(list, "桂林路18号") != null);
        tapInFrame(row(list, "桂林路18号"));
        // Without this hand-back the home never sees the pick, and the next assertion would fail.
        handBack(home, pick, book);
        TextView take = home.findViewById(R.id.tv_take_address);
        assertEquals("桂林路18号", take.getText().toString());

        // Tapping the chosen pick-up opens the same form again, this time for editing.
        tapInFrame(take);   // the chosen address opens for editing
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        RunSelectAddressActivity form = Robolectric.buildActivity(RunSelectAddressActivity.class, edit).setup().get();
        EditText house = form.findViewById(R.id.et_detail);
        // The edit form loads the record asynchronously; 18号 appearing shows the load is done.
        waitFor(() -> house.getText().toString().equals("18号"));
        house.setText("20号");
        tapInFrame(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        handBack(home, edit, form);
        // The home rebuilds the pick-up text from the returned result, 桂林路 plus the new 20号.
        assertEquals("桂林路20号", take.getText().toString());
        assertEquals("钱芳13900001331", ((TextView) home.findViewById(R.id.tv_take_phone)).getText().toString());
    }

    @Test
    public void anAddressEditedWithoutANewPlaceKeepsItsStreet() throws InterruptedException {
        String id = address("许静", "13900001421", "朝阳公园", "北门");
        Map<String, Object> street = new HashMap<>();
        street.put("id", id);
        street.put("address", "人民大街1号");   // the street the map gave the place
        // Only id and address are sent, so the stored street differs from addressName before the
        // form opens.
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.deliveryUpdateAddress, street, ExampleResult.class, h));

        // Only an id is passed and no place is picked, so saving must keep the stored street.
        RunSelectAddressActivity form = Robolectric.buildActivity(RunSelectAddressActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        EditText house = form.findViewById(R.id.et_detail);
        waitFor(() -> house.getText().toString().equals("北门"));
        house.setText("南门");
        tapInFrame(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        // QUERYDETAILEDADDRESS takes the id as a query parameter, while detail() appends it to the
        // path.
        BaseRequestResult<Map<String, Object>> stored = call(h -> RetrofitManager.sendGetRequest(Constant.QUERYDETAILEDADDRESS + "?id=" + id,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        assertEquals("南门", stored.data.get("houseNo"));
        // The street written at the start survives the save, and houseNo takes the edited 南门.
        assertEquals("人民大街1号", stored.data.get("address"));
    }

    @Test
    public void orderIsPlacedAndLeftUnpaid() throws InterruptedException {
        // The kinds must be saved before the order screen is built, or its sheet has nothing to
        // show.
        itemTypes();
        RunMarksureActivity order = Robolectric.buildActivity(RunMarksureActivity.class,
                orderIntent(address("孙丽", "13900001341", "吉林大学", "南门"),
                        address("周强", "13900001342", "长春站", "北口"))).setup().get();
        tapInFrame(order.findViewById(R.id.tv_submit));
        // This check comes before any kind or weight is chosen, so nothing is sent yet.
        assertEquals("请选择物品类型、重量", ShadowToast.getTextOfLatestToast());

        // The screen's private bean list holds the loaded kinds; once it is non-empty the sheet
        // can be opened.
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(order, "bean").isEmpty());   // the item types have come
        tapInFrame(order.findViewById(R.id.select_thing));
        // The kinds sheet is a fragment, so it is read from the fragment manager rather than
        // ShadowDialog.
        View sheet = topDialog(order);
        RecyclerView kinds = sheet.findViewById(R.id.rv);
        waitFor(() -> row(kinds, "文件") != null);
        tapInFrame(row(kinds, "文件"));
        ((SeekBar) sheet.findViewById(R.id.seekBar)).setProgress(3);
        tapInFrame(sheet.findViewById(R.id.tv_submit));
        assertEquals("文件、3kg", ((TextView) order.findViewById(R.id.select_thing)).getText().toString());
        tapInFrame(order.findViewById(R.id.iv_check));   // the agreement is read and accepted
        tapInFrame(order.findViewById(R.id.tv_submit));

        // The wait skips earlier dialogs and takes the one that has a tvPay view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvPay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("0.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // The rb_weixin option is chosen. The helper returns the intent that started
        // RunPayFailActivity, and the order screen finishes after sending it.
        Intent failed = ShopRun.payAndComeBack(order, R.id.rb_weixin, RunPayFailActivity.class);
        assertTrue(order.isFinishing());

        RunPayFailActivity result = Robolectric.buildActivity(RunPayFailActivity.class, failed).setup().get();
        TextView number = result.findViewById(R.id.tv_id);
        // Only the PT prefix of the order number is fixed, so the wait checks the prefix.
        waitFor(() -> number.getText().toString().startsWith("订单编号：PT"));
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        Map<String, Object> stored = detail(failed.getStringExtra("id"));
        assertEquals("WAIT_PAYMENT", stored.get("userOrderStatus"));
        assertEquals("文件", stored.get("stuffType"));
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() throws InterruptedException {
        String id = placeOrder("吴敏", "13900001351", "文件");
        RunOrderDetailActivity detail = Robolectric.buildActivity(RunOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        // This exact status text appears once the unpaid order has loaded.
        waitFor(() -> status.getText().toString().equals("待支付，剩余"));
        tapInFrame(detail.findViewById(R.id.tv_cancle));
        Dialog reasons = ShadowDialog.getLatestDialog();
        tapInFrame(reasons.findViewById(R.id.tv_submit));
        // A refused submit leaves the dialog open, so the same reference is used for the next
        // taps.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // This choice is later shown back as 计划有变，不需要了.
        tapInFrame(reasons.findViewById(R.id.rb_reason_plan));
        tapInFrame(reasons.findViewById(R.id.tv_submit));
        waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A new screen reads the order again, which shows the cancellation was stored and not only
        // displayed.
        RunOrderDetailActivity again = Robolectric.buildActivity(RunOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView state = again.findViewById(R.id.tv_status);
        waitFor(() -> state.getText().toString().equals("订单已取消"));
        assertEquals("取消原因：计划有变，不需要了", ((TextView) again.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_refund).getVisibility());   // nothing was paid, nothing to refund
    }

    @Test
    public void myOrdersAreListedAndFilteredByState() throws InterruptedException {
        String id = placeOrder("郑伟", "13900001361", "钥匙");
        RunOrderLisActivity orders = Robolectric.buildActivity(RunOrderLisActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        waitFor(() -> row(list, "钥匙") != null);

        RecyclerView tabs = orders.findViewById(R.id.tabRecycler);
        // Tabs are rows matched by label. Under 已完成 the unpaid order must drop out, and under 待支付
        // it returns.
        tapInFrame(row(tabs, "已完成"));
        waitFor(() -> row(list, "钥匙") == null);
        tapInFrame(row(tabs, "待支付"));
        waitFor(() -> row(list, "钥匙") != null);
        tapInFrame(row(list, "钥匙").findViewById(R.id.tv_detail));
        // The row's tv_detail starts the detail screen with the order id as the id extra.
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(RunOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("id"));
    }

    @Test
    public void theAddressFormRefusesAMissingOrWrongContactOrPlace() throws InterruptedException {
        // With no extras the form starts empty, and the checks fire in turn: name, phone, phone
        // length, then place.
        RunSelectAddressActivity form = Robolectric.buildActivity(RunSelectAddressActivity.class).setup().get();
        tapInFrame(form.findViewById(R.id.tv_submit));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("冯洁");
        tapInFrame(form.findViewById(R.id.tv_submit));
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390000137");   // one digit short
        tapInFrame(form.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的联系人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001371");
        ((EditText) form.findViewById(R.id.et_detail)).setText("5号楼");
        tapInFrame(form.findViewById(R.id.tv_submit));   // no place picked on the map yet
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // No save happened, so the form is still open.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void onTheReceivingTabTheOtherSideIsThePickUp() throws InterruptedException {
        // Saved before the home loads, so it becomes the receive side.
        String mine = address("刘洋", "13900001391", "人民广场", "1号");
        RunningMainActivity home = Robolectric.buildActivity(RunningMainActivity.class).setup().get();
        TextView receive = home.findViewById(R.id.tv_receive_address);
        waitFor(() -> receive.getText().toString().equals("人民广场1号"));
        String sender = address("何军", "13900001392", "桂林路", "8号");
        tapInFrame(home.findViewById(R.id.tv_take));   // 收货: the parcel comes to me
        tapInFrame(home.findViewById(R.id.tv_take_jump));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        RunSelectAddressActivity book = Robolectric.buildActivity(RunSelectAddressActivity.class, pick).setup().get();
        RecyclerView list = book.findViewById(R.id.rv);
        waitFor(() -> row(list, "桂林路8号") != null);
        tapInFrame(row(list, "桂林路8号"));
        handBack(home, pick, book);

        tapInFrame(home.findViewById(R.id.tv_submit));
        // On the 收货 tab the roles swap: the picked address becomes receiveId and my default
        // becomes takeId.
        Intent order = AppRun.started(RunMarksureActivity.class);
        assertEquals(sender, order.getStringExtra("receiveId"));   // picked up from the sender
        assertEquals(mine, order.getStringExtra("takeId"));        // delivered to me
    }

    @Test
    public void myAddressBookListsBeforeAnyPositionIsStored() throws InterruptedException {
        SpUtils.put(RuntimeEnvironment.getApplication(), "latitude", "");
        // The keys are set to empty strings rather than removed; the address book must still load.
        SpUtils.put(RuntimeEnvironment.getApplication(), "longitude", "");
        address("林涛", "13900001401", "长春公园", "西门");
        RunSelectAddressActivity book = Robolectric.buildActivity(RunSelectAddressActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.rv);
        // The test passes once the row shows, without any stored position.
        waitFor(() -> row(list, "长春公园西门") != null);
    }

    @Test
    public void anExtraFeeTypedThenClearedIsNotAdded() throws InterruptedException {
        RunMarksureActivity order = Robolectric.buildActivity(RunMarksureActivity.class,
                orderIntent(address("罗兰", "13900001411", "吉林大学", "南门"),
                        address("高峰", "13900001412", "长春站", "北口"))).setup().get();
        // Opens the extra-fee sheet, which topDialog finds as the newest fragment.
        tapInFrame(order.findViewById(R.id.ll_take_save));
        View sheet = topDialog(order);
        EditText fee = sheet.findViewById(R.id.et_price);
        fee.setText("8");
        // The field ends up empty after briefly holding 8.
        fee.setText("");
        tapInFrame(sheet.findViewById(R.id.tv_submit));
        // 已加￥0 shows the emptied fee counted as zero rather than 8.
        assertEquals("已加￥0", ((TextView) order.findViewById(R.id.tv_take_price)).getText().toString());
    }

    @Test
    public void aCancelledOrderIsOrderedAgainFromItsOwnPickUp() throws InterruptedException {
        String id = placeOrder("陈静", "13900001381", "文件");
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("orderId", id);
        cancel.put("cancelReason", "计划有变，不需要了");
        // Sends the same body the detail screen's reason dialog sends, so the order is already
        // cancelled when the screen opens.
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.cancelOrderDelivery, cancel,
                new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        RunOrderDetailActivity detail = Robolectric.buildActivity(RunOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().toString().equals("订单已取消"));
        tapInFrame(detail.findViewById(R.id.tv_again));
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals("南湖公园东门", again.getStringExtra("receiveAddress"));   // the pick-up of the old order
        // The delivery side is the old order's 欧亚商都 plus 1楼, both saved by placeOrder.
        assertEquals("欧亚商都1楼", again.getStringExtra("takeAddress"));
    }

    // ---- what the user did before, on other screens ----

    /** An address saved in my address book, ticked as the default, with the point the map gave it; returns its id. */
    private static String address(String name, String phone, String place, String house) throws InterruptedException {
        Map<String, Object> a = new HashMap<>();
        a.put("consigneeName", name);
        a.put("consigneePhone", phone);
        a.put("addressName", place);
        a.put("houseNo", house);
        // charAt(10) is the last digit of an 11-digit phone; for 13900001321 this gives 43.81 and
        // 125.31. A phone shorter than 11 characters makes charAt throw.
        a.put("latitude", "43.8" + phone.charAt(10));
        a.put("longitude", "125.3" + phone.charAt(10));
        // orderIntent sends the same value as code.
        a.put("cityCode", "220102");
        a.put("province", "吉林省");
        a.put("city", "长春市");
        a.put("district", "南关区");
        a.put("defaultAddress", 0);
        BaseRequestResult<String> saved = call(h -> RetrofitManager.sendPostRequestJson(CommonService.deliveryAddresssave, a,
                new TypeToken<BaseRequestResult<String>>() { }.getType(), h));
        // data holds the new address id as a string.
        return saved.data;
    }

    /** The errand item kinds the administrators keep (dictionary biz_delivery_item_type). */
    private static void itemTypes() throws InterruptedException {
        for (String[] kind : new String[][] {{"文件", "1"}, {"鲜花", "2"}}) {
            Map<String, Object> d = new HashMap<>();
            d.put("dictType", "biz_delivery_item_type");
            d.put("dictLabel", kind[0]);
            d.put("dictValue", kind[1]);
            // d is a new map on each pass, so each lambda captures its own kind.
            call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save", d, ExampleResult.class, h));
        }
    }

    /** What the errand home hands the order screen once both sides are chosen. */
    private static Intent orderIntent(String takeId, String receiveId) {
        // Only the two ids come from the arguments; texts, phones and coordinates are fixed. They
        // match the addresses both callers save, whose phones end in 1 and 2 and so get 43.81 and
        // 43.82.
        return new Intent(RuntimeEnvironment.getApplication(), RunMarksureActivity.class)
                .putExtra("takeId", takeId).putExtra("takeAddress", "吉林大学南门").putExtra("takePhone", "孙丽    13900001341")
                .putExtra("takeLat", 43.81).putExtra("takeLng", 125.31)
                .putExtra("receiveId", receiveId).putExtra("receiveAddress", "长春站北口")
                .putExtra("receivePhone", "周强    13900001342").putExtra("receiveLat", 43.82).putExtra("receiveLng", 125.32)
                .putExtra("code", "220102").putExtra("receiveType", "1");
    }

    /** An errand order as the order screen creates it; returns its id. */
    private static String placeOrder(String name, String phone, String item) throws InterruptedException {
        Map<String, Object> o = new HashMap<>();
        // Both sides belong to the same person: pick-up is 南湖公园东门 and delivery is 欧亚商都1楼.
        o.put("pickUpAddressId", address(name, phone, "南湖公园", "东门"));
        o.put("deliveryAddressId", address(name, phone, "欧亚商都", "1楼"));
        o.put("receive", "1");
        o.put("pickupType", "1");
        o.put("stuffType", item);
        o.put("stuffWeight", "1");
        o.put("stuffRemark", "");
        o.put("dispatcherFee", "");
        BaseRequestResult<String> made = call(h -> RetrofitManager.sendPostRequestJson(CommonService.deliveryCreate, o,
                new TypeToken<BaseRequestResult<String>>() { }.getType(), h));
        return made.data;
    }

    private static Map<String, Object> detail(String id) throws InterruptedException {
        // The id is appended to the deliveryDetail path.
        BaseRequestResult<Map<String, Object>> d = call(h -> RetrofitManager.sendGetRequest(CommonService.deliveryDetail + id,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        return d.data;
    }

    // ---- finding what the user sees ----

    /** Hands the picked address back to the errand home as the system would. */
    private static void handBack(Activity home, Intent asked, Activity picker) {
        // A picker that has not finished has no result to hand back, so the test fails here first.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to home's onActivityResult under the request
        // code recorded in asked.
        shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View topDialog(FragmentActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The newest fragment is taken as the open sheet. Its view is null if it has none, and the
        // list throws when it is empty.
        return shown.get(shown.size() - 1).getView();
    }

    /** The laid-out row of the list that shows the text within one of its texts, or null. */
    private static View row(RecyclerView list, String text) {
        // Matching is by substring, so a row reading 人民广场3号楼2单元 also matches 人民广场; callers pass
        // texts that single out one row.
        return AppRun.row(list, shown -> shown.contains(text));
    }
}
