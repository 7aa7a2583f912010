package com.milelix.junbanpt.module.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.activity.BusiReserveSelectTimeActivity;
import com.milelix.junbanpt.module.business.activity.ReserveMakesureActivity;
import com.milelix.junbanpt.module.business.activity.ShopMenuActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * What the business tests share: a store with its dishes as its merchant keeps them (the app has
 * no merchant side, so they are saved straight to the commerce centre), and a takeout order placed
 * through the app's own screens: the store's menu, the cart bar and the order confirmation.
 */
public final class ShopRun {

    public static final String COMMERCE = BaseUtil.INTELLIGENCECENTER + "commerce-center/";

    private ShopRun() {
    }

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Saves a record at a backend path (below the commerce centre unless absolute); returns its data. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> save(String path, Map<String, Object> record) throws InterruptedException {
        String url = path.startsWith("http") ? path : COMMERCE + path;
        Map<String, Object> reply = AppRun.call(h -> RetrofitManager.sendPostRequestJson(url, record, Map.class, h));
        return (Map<String, Object>) reply.get("data");
    }

    /** A takeout store near the user: 3 yuan delivery, 30% deposit for reservations, 5 km range. */
    public static void store(String companyId, String name) throws InterruptedException {
        save("commerce-store/save", map("companyId", companyId, "storeName", name, "startingPrice", 0,
                "deliveryPrice", 3, "deposit", 30, "roundingMethod", "HALF_UP", "scale", 2, "latitude", "30.25",
                "longitude", "120.16", "distributionScope", "5", "score", 4.5, "detailAddress", "文三路8号",
                "contactPhone", "0571-88888888"));
    }

    /**
     * A restaurant taking bookings of every kind, with its area "大厅" holding tables A1 (4 seats),
     * A2 (2) and B1 (8).
     */
    public static void tables(String companyId, String name) throws InterruptedException {
        store(companyId, name);
        save("commerce-store/update", map("companyId", companyId, "seatSetting", 0, "predeterminedMode", "0,1,2",
                "autoSettingStatus", 0));
        String hall = String.valueOf(save("desk-type/save", map("companyId", companyId, "name", "大厅",
                "whetherAppointment", "1")).get("id"));
        for (Object[] t : new Object[][] {{"A1", 4}, {"A2", 2}, {"B1", 8}}) {
            save("desk/save", map("companyId", companyId, "deskTypeId", hall, "name", t[0], "peopleNumber", t[1],
                    "whetherUse", "0", "state", "1"));
        }
    }

    /** The booking screen as the store list opens it for a new booking, once its choices are loaded. */
    public static BusiReserveSelectTimeActivity booking(String companyId) throws InterruptedException {
        EventBus.getDefault().removeAllStickyEvents();
        BusiReserveSelectTimeActivity screen = Robolectric.buildActivity(BusiReserveSelectTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusiReserveSelectTimeActivity.class)
                        .putExtra("bean", companyId).putExtra("foredit", false)).setup().visible().get();
        RecyclerView people = screen.findViewById(R.id.peopleCountRecycler);
        AppRun.waitFor(() -> people.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Picks the party size, tomorrow at the time and the area "大厅" on the booking screen. */
    public static RecyclerView pick(BusiReserveSelectTimeActivity screen, String people, String time) throws InterruptedException {
        AppRun.tap(row(screen.findViewById(R.id.peopleCountRecycler), people));
        AppRun.tap(AppRun.row(screen.findViewById(R.id.dayRecycler), 1));   // tomorrow
        AppRun.tap(row(screen.findViewById(R.id.timeRecycler), time));
        AppRun.tap(row(screen.findViewById(R.id.areaRecycler), "大厅"));
        RecyclerView tables = screen.findViewById(R.id.sitRecycler);
        AppRun.waitFor(() -> tables.getAdapter().getItemCount() > 0);
        return tables;
    }

    /** A dish of the store's menu; returns its id. */
    public static String dish(String companyId, String name, double price, double packing) throws InterruptedException {
        return String.valueOf(save("commerce-sku-info/save", map("companyId", companyId, "skuName", name,
                "skuPrice", price, "packagePrice", packing, "skuCateId", companyId + "-hot", "skuCateName", "热销",
                "willChoose", 1)).get("id"));
    }

    /**
     * A group-buy package of the store as its merchant keeps it (limit per order, stock, valid 30 days
     * from purchase, one picture); returns its id.
     */
    public static String groupPackage(String companyId, String name, String price, String discountPrice, int limit, int stock)
            throws InterruptedException {
        return String.valueOf(save("commerce-group-buy/save", map("companyId", companyId, "mealName", name, "price", price,
                "discountPrice", discountPrice, "discount", "5.0", "limitNum", String.valueOf(limit), "stockNum", stock,
                "salesVolume", "8", "lifespan", "30", "canUseDate", "周一至周日 10:00-21:00", "canNotUseDate", "法定节假日",
                "remark", "无需预约", "picture", "[{\"url\":\"" + BaseUtil.BASE_URL + "files/0/" + companyId + ".jpg\"}]",
                "skuJson", "[{\"name\":\"套餐内容\",\"data\":[{\"name\":\"" + name + "\",\"price\":\"" + price + "\",\"number\":\"1\"}]}]"))
                .get("id"));
    }

    /** The signed-in user's delivery address in their address book, within the store's range. */
    public static void address(String phone) throws InterruptedException {
        save(BaseUtil.AUTHCENTER + "address/saveAddress", map("address", "西湖区文三路1号", "consigneeName", "王芳",
                "consigneePhone", phone, "latitude", "30.26", "longitude", "120.17", "defaultAddress", 0));
    }

    /** The store's takeout menu as its store page opens it, once the dishes are shown. */
    public static ShopMenuActivity menu(String companyId, String name) throws InterruptedException {
        // the event bus outlives each test's app: drop what an earlier test left sticky (an order
        // placed posts "BusinessFinish", which closes the menu screens that subscribe later)
        EventBus.getDefault().removeAllStickyEvents();
        ShopMenuActivity menu = Robolectric.buildActivity(ShopMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopMenuActivity.class).putExtra("busiid", companyId)
                        .putExtra("fromreserve", false).putExtra("reservetype", 3).putExtra("storeName", name))
                .setup().visible().get();
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        AppRun.waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        return menu;
    }

    /** Taps "+" on the menu row of the dish (the menu drops taps closer than a second apart). */
    public static void plus(ShopMenuActivity menu, String dish) throws InterruptedException {
        Thread.sleep(1100);
        row(menu.findViewById(R.id.contentRecycler), dish).findViewById(R.id.plus).performClick();
        idle(40);
    }

    /** Goes on from the menu's cart bar and confirms a takeout order with one set of tableware. */
    public static ReserveMakesureActivity order(ShopMenuActivity menu) throws InterruptedException {
        menu.findViewById(R.id.complete).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the cart bar opens the order confirmation", next);
        assertEquals(ReserveMakesureActivity.class.getName(), next.getComponent().getClassName());
        ReserveMakesureActivity sure = Robolectric.buildActivity(ReserveMakesureActivity.class, next).setup().visible().get();
        TextView addr = sure.findViewById(R.id.addr);
        AppRun.waitFor(() -> addr.getText().length() > 0);
        sure.findViewById(R.id.dishCountLayer).performClick();
        ListView counts = find(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), ListView.class);
        counts.performItemClick(null, 1, 1);
        TextView discount = sure.findViewById(R.id.dicountprice);
        AppRun.waitFor(() -> discount.getText().toString().startsWith("已优惠¥"));   // priced once coupons are known
        Thread.sleep(1100);   // the cart bar drops taps closer than a second apart
        sure.findViewById(R.id.complete).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        return sure;
    }

    /**
     * A booking of the kind (PRE_ORDER: the bill settled after the meal; PAY_DOWN: the store's deposit
     * paid first) for tomorrow evening, one of each dish, sent as the booking confirmation sends it.
     * Returns the order's serial.
     */
    public static String booked(String companyId, String initType, String... skuIds) throws InterruptedException {
        java.util.List<FoodSubmitBean> dishes = new java.util.ArrayList<>();
        for (String id : skuIds) dishes.add(new FoodSubmitBean(1, id, "", 1));
        String at = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L));
        BaseRequestResult<CreateOrderResultBean> placed = AppRun.call(h -> BusiOrderVm.getInstance().createReserveOrder(2, "",
                initType, at + " 18:00:00", "晚餐 18:00", "王芳", "13900000000", "", "", companyId, "A", dishes, h));
        assertEquals(placed.msg, 1, placed.code);
        return placed.data.serial;
    }

    /**
     * A pre-order booking (nothing is paid now); the store takes it and checks the guests in by their
     * dining code (the tests act for the store: the app has no merchant side). Returns the order's serial.
     */
    @SuppressWarnings("unchecked")
    public static String seated(String companyId, String... skuIds) throws InterruptedException {
        String serial = booked(companyId, "PRE_ORDER", skuIds);
        storeDoes("accept", map("orderId", serial));
        Map<String, Object> detail = AppRun.call(h -> RetrofitManager.sendGetRequest(
                COMMERCE + "commerceOrderBuy/detailById?orderId=" + serial, Map.class, h));
        storeDoes("arrive", map("orderId", serial, "verificationCode", ((Map<String, Object>) detail.get("data")).get("verificationCode")));
        return serial;
    }

    /**
     * Pays in the pay dialog shown, the way chosen (R.id.rb_weixin, R.id.rb_alipay): the payment starts
     * in the pay mini program, WeChat's SDK answering the request (no WeChat here); the user comes
     * back to the screen, which finds the order unpaid. Returns the pay-failed page it then opens.
     */
    public static Intent payAndComeBack(Activity screen, int way, Class<? extends Activity> failedPage) throws InterruptedException {
        PayDialog pay = dialog(PayDialog.class);
        pay.findViewById(way).performClick();
        ShadowLog.clear();
        pay.findViewById(R.id.tvPay).performClick();
        AppRun.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        return AppRun.started(failedPage);
    }

    /** What the store does with an order (accept, arrive, shopSettle), as its own side would send it. */
    public static void storeDoes(String action, Map<String, Object> params) throws InterruptedException {
        Map<?, ?> reply = AppRun.call(h -> RetrofitManager.sendPostRequestJson(COMMERCE + "commerceOrderBuy/" + action, params, Map.class, h));
        assertEquals(String.valueOf(reply.get("msg")), 1.0, ((Number) reply.get("code")).doubleValue(), 0);
    }

    /** The signed-in user's orders on a tab of the order list (1 all, 2 unpaid), as the list reads them. */
    @SuppressWarnings("unchecked")
    public static java.util.List<Map<String, Object>> orders(String tab) throws InterruptedException {
        Map<String, Object> reply = AppRun.call(h -> RetrofitManager.sendGetRequest(
                COMMERCE + "commerceOrderBuy/page?current=1&size=50&tabIndex=" + tab, Map.class, h));
        return (java.util.List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("records");
    }

    public static View row(RecyclerView list, String text) {
        // a list that scrolls sideways (a row of times) is laid out wide enough to hold all its rows
        int width = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally() ? 20000 : 720;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 2560);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The newest dialog of the type that was shown. */
    public static <T extends android.app.Dialog> T dialog(Class<T> type) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Lets replies arrive for a while (for what leaves nothing to wait on). */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the screen started, skipping none. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
