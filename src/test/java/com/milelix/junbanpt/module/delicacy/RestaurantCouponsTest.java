/*
 * Robolectric tests of restaurant coupons, run against the backend. Each test signs in with its
 * own phone number and stores offers through offer(), which returns the saved offer's id. Tests
 * then drive the offer list (MainCouponActivity) or the user's coupons (MainCardActivity with its
 * unused and expired fragments). grab() claims a coupon directly through the receive endpoint and
 * expects "0". grabOnScreen() taps the row's button, so its outcome is read from the latest toast.
 * position(), indexOf() and item() find an offer's row by id in the BaseQuickAdapter data, waiting
 * for the asynchronous load first.
 */
package com.milelix.junbanpt.module.delicacy;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.dialogView;
import static com.milelix.junbanpt.testsupport.AppRun.fragment;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.signIn;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.GetCouponBean;
import com.milelix.junbanpt.module.delicacy.bean.MaiCouponBean;
import com.milelix.junbanpt.module.delicacy.bean.MainCardBean;
import com.milelix.junbanpt.module.delicacy.fragment.CouponFragment2;
import com.milelix.junbanpt.module.delicacy.fragment.ExpiredFragment1;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Restaurant coupons: grab one, my coupons: return one, see the expired ones,
 * call the restaurant; none is given before its time, once all are taken, more often a day
 * than the coupon's limit, beyond two a day, or to one holding two unused from the last three days.
 * The restaurants' offers are server content: the test stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantCouponsTest {

    @Test
    public void aGrabbedCouponOpensMyCoupons() throws InterruptedException {
        signIn("13900188001");
        String offer = offer("老王面馆", "2099-12-31 23:59:59");
        MainCouponActivity coupons = Robolectric.buildActivity(MainCouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv);
        int at = position(list, offer);
        // The first tap claims the coupon; its result arrives asynchronously and is known only
        // from the toast.
        AppRun.tap(row(list, at).findViewById(R.id.tv_counp_go));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched again and the same button tapped; after a successful grab it opens
        // the user's coupons instead of grabbing again.
        AppRun.tap(row(list, at).findViewById(R.id.tv_counp_go));
        assertEquals(MainCardActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnedCouponCanBeGrabbedAgainAndAnExpiredOneIsListedApart() throws InterruptedException {
        signIn("13900189001");
        String kept = offer("小李烧烤", "2099-12-31 23:59:59");
        // A validity time in the past puts this coupon in the expired list rather than the unused
        // one.
        String old = offer("张姐饺子", "2020-01-01 00:00:00");
        grab(kept);
        grab(old);
        MainCardActivity cards = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        RecyclerView expired = fragment(cards.getSupportFragmentManager(), ExpiredFragment1.class).getView().findViewById(R.id.rv);
        // Each fragment loads its list asynchronously, so the count is polled; the one expired
        // coupon is the past-dated offer.
        waitFor(() -> expired.getAdapter().getItemCount() == 1);
        assertEquals("张姐饺子", ((TextView) row(expired, 0).findViewById(R.id.tv_name)).getText().toString());
        Fragment unused = fragment(cards.getSupportFragmentManager(), CouponFragment2.class);
        RecyclerView mine = unused.getView().findViewById(R.id.rv);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("小李烧烤", ((TextView) row(mine, 0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping this icon on an unused coupon opens a confirm dialog in the fragment's child
        // fragment manager; btnOk confirms the return.
        AppRun.tap(row(mine, 0).findViewById(R.id.ivErweima1));
        AppRun.tap(dialogView(unused.getChildFragmentManager()).findViewById(R.id.btnOk));
        waitFor(() -> "退回优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unused list must drop to empty once the return succeeds.
        waitFor(() -> mine.getAdapter().getItemCount() == 0);
        MainCouponActivity coupons = Robolectric.buildActivity(MainCouponActivity.class).setup().get();
        RecyclerView offers = coupons.findViewById(R.id.rv);
        // After the return the offer's status is "1" again, the same status offer() stores for a
        // grabbable offer.
        assertEquals("1", item(offers, position(offers, kept)).getStatus());
    }

    @Test
    public void aSecondCouponsInstructionsOpenAfterAFirstOnes() throws InterruptedException {
        signIn("13900189101");
        grab(offer("蒋记米粉", "2099-12-31 23:59:59"));
        grab(offer("沈家酸菜鱼", "2099-12-31 23:59:59"));
        MainCardActivity cards = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        RecyclerView mine = fragment(cards.getSupportFragmentManager(), CouponFragment2.class).getView().findViewById(R.id.rv);
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        // The first row's instructions are opened first, so the assertion checks that opening a
        // second row after it still shows the second row's instructions.
        AppRun.tap(row(mine, 0).findViewById(R.id.rl11));
        AppRun.tap(row(mine, 1).findViewById(R.id.rl11));
        assertEquals(View.VISIBLE, row(mine, 1).findViewById(R.id.tvShuoming).getVisibility());
    }

    @Test
    public void aCouponReturnedFromAnotherPageLeavesTheOthersListed() throws InterruptedException {
        signIn("13900189201");
        for (int i = 0; i < 11; i++) {   // eleven held: two pages of my coupons
            // These coupons are saved straight to the coupon store with status "1", not grabbed;
            // the shop names carry the index to keep them apart.
            Map<String, Object> held = Map.of("disId", "d" + i, "shopName", "韩家小馆" + i, "status", "1");
            call(h -> RetrofitManager.sendPostRequestJson(CommonService.FOOD + "food/shop-coupon/save", held, ExampleResult.class, h));
        }
        MainCardActivity cards = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        Fragment unused = fragment(cards.getSupportFragmentManager(), CouponFragment2.class);
        RecyclerView mine = unused.getView().findViewById(R.id.rv);
        // The first page holds ten coupons, so the eleventh appears only after paging.
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
        pullUp(mine);
        // The second page adds the single remaining coupon: 10 + 1 = 11.
        waitFor(() -> mine.getAdapter().getItemCount() == 11);

        // Index 10 is the only row that came from page two.
        AppRun.tap(row(mine, 10).findViewById(R.id.ivErweima1));
        AppRun.tap(dialogView(unused.getChildFragmentManager()).findViewById(R.id.btnOk));
        waitFor(() -> "退回优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        // Returning it leaves exactly the ten coupons of the first page.
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRestaurantThatIsNotAnAppUserIsDialled() throws InterruptedException {
        signIn("13900190001");
        String offer = offer("赵家小馆", "2099-12-31 23:59:59");
        MainCouponActivity coupons = Robolectric.buildActivity(MainCouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv);
        // Tapping the whole row, not its grab button, opens the shop page.
        AppRun.tap(row(list, position(list, offer)));
        Intent toShop = shadowOf(coupons).getNextStartedActivity();
        MainShopDetailActivity shop = Robolectric.buildActivity(MainShopDetailActivity.class, toShop).setup().get();
        assertEquals("赵家小馆", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());

        // The permission is granted first so the call action is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.tap(shop.findViewById(R.id.ll_call));
        View dialog = dialogView(shop.getSupportFragmentManager());
        // The dialog explains that the restaurant is not an app user, so only the normal phone
        // number is offered.
        assertEquals("该用户还不是君办用户，不可拨打免费电话", ((TextView) dialog.findViewById(R.id.tvNickName)).getText().toString());
        AppRun.tap(dialog.findViewById(R.id.rlPhone));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the "phone" field that offer() stores.
        assertEquals("tel:01088886666", dial.getDataString());
    }

    @Test
    public void aCouponIsNotGivenBeforeItsTimeNorWhenAllAreTaken() throws InterruptedException {
        signIn("13900188101");
        // Status "4" with a future robTime marks an offer not yet open; the refusal toast is
        // asserted at once with no wait, so it comes from a local check and no request.
        String early = offer("钱记粥铺", "2099-12-31 23:59:59", "status", "4", "robTime", "2099-01-01 10:00:00");
        // num "1" allows one coupon in total, and takenByAnother uses it up.
        String last = offer("孙家菜馆", "2099-12-31 23:59:59", "num", "1");
        takenByAnother(last);
        MainCouponActivity coupons = Robolectric.buildActivity(MainCouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv);
        AppRun.tap(row(list, position(list, early)).findViewById(R.id.tv_counp_go));
        assertEquals("未到抢券时间", ShadowToast.getTextOfLatestToast());
        int at = position(list, last);
        AppRun.tap(row(list, at).findViewById(R.id.tv_counp_go));
        // The sold-out refusal comes from the server response, so the toast is polled.
        waitFor(() -> "券已抢完".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused tap changes the stored status: the sold-out offer stays "1" and the
        // early one stays "4".
        assertEquals("1", item(list, at).getStatus());
        assertEquals("4", item(list, position(list, early)).getStatus());
    }

    @Test
    public void aCouponIsGrabbedNoMoreOftenADayThanItsLimit() throws InterruptedException {
        signIn("13900188201");
        // limitNum "1" allows one grab of this offer per day, even if the coupon was given back.
        String offer = offer("周记小炒", "2099-12-31 23:59:59", "limitNum", "1");
        grab(offer);
        // Giving the coupon back leaves no unused coupon, so the refusal below can come only from
        // the per-offer daily limit.
        giveBack();
        grabOnScreen(offer);
        waitFor(() -> "今日抢券数量已达上限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aThirdGrabInADayIsRefused() throws InterruptedException {
        signIn("13900188301");
        grab(offer("吴记包子", "2099-12-31 23:59:59"));
        grab(offer("郑家凉皮", "2099-12-31 23:59:59"));
        String third = offer("王家卤味", "2099-12-31 23:59:59");
        // Two grabs already made today on two different offers; this third grab hits the limit of
        // two per day.
        grabOnScreen(third);
        waitFor(() -> "今日抢券数量已达上限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twoUnusedCouponsFromTheLastThreeDaysStopTheGrabbing() throws InterruptedException {
        signIn("13900188401");
        // 2 * 86_400_000 ms = 172,800,000 ms, which is two days back from now, formatted the same
        // way as the other stored times.
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));
        for (String shop : new String[] {"冯记馄饨", "陈家米线"}) {   // grabbed two days ago, neither used nor returned
            // Each held coupon points at a fresh offer, has status "1" (unused) and a releaseTime
            // two days ago, so it falls inside the last three days.
            Map<String, Object> held = Map.of("disId", offer(shop, "2099-12-31 23:59:59"), "status", "1", "releaseTime", twoDaysAgo);
            call(h -> RetrofitManager.sendPostRequestJson(CommonService.FOOD + "food/shop-coupon/save", held, ExampleResult.class, h));
        }
        String offer = offer("褚记煎饼", "2099-12-31 23:59:59");
        grabOnScreen(offer);
        // The refusal comes from the server, so the toast is polled.
        waitFor(() -> "您已被限制抢券，3天后可正常使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user pulls the list up past its last row, which loads the next page. */
    private static void pullUp(RecyclerView list) {
        // The list is scrolled to its last row first, so the upward drag below counts as pulling
        // past the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper lets the scroll take effect before the touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // The events go to the list's parent, the layout that watches for the pull and loads the
        // next page.
        View layout = (View) list.getParent();
        long down = SystemClock.uptimeMillis();
        // Each pair is an action and a y position; the finger goes down at 400 and moves up
        // through 300 to -300, 700 pixels in all, at a fixed x of 100.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, -300},
                {MotionEvent.ACTION_UP, -300}};
        for (int[] move : moves) {
            // MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState); every event
            // shares the same down time, so together they form one gesture.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], 100, move[1], 0);
            layout.dispatchTouchEvent(event);
            // Obtained events come from a shared pool and are returned to it once dispatched.
            event.recycle();
        }
    }

    /** Opens the coupon screen and taps the grab button of the offer's row. */
    private static void grabOnScreen(String offer) throws InterruptedException {
        // A new activity is built on each call, so it loads the current server state, including
        // grabs made just before.
        MainCouponActivity coupons = Robolectric.buildActivity(MainCouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv);
        AppRun.tap(row(list, position(list, offer)).findViewById(R.id.tv_counp_go));
    }

    /** Stores a restaurant's coupon offer valid until the given time (and other fields, name and value); returns its id. */
    private static String offer(String shop, String validUntil, Object... more) throws InterruptedException {
        Map<String, Object> d = new HashMap<>();
        d.put("shopId", "shop-" + shop);
        d.put("shopName", shop);
        d.put("content", "满50减10");
        d.put("discountType", "1");
        d.put("instructions", "堂食可用");
        d.put("discountDetails", "");
        d.put("status", "1");
        d.put("validityTime", validUntil);
        d.put("phone", "01088886666");
        d.put("category", "1");
        d.put("address", "幸福路1号");
        d.put("latitude", "39.90");
        d.put("longitude", "116.40");
        d.put("label", "面食、小吃");
        // The extra arguments are read as name, value pairs. A later put replaces a default, so
        // offer(shop, time, "num", "1") overrides nothing but adds num, while "status" replaces
        // the default "1". An odd count of extra arguments would index past the array.
        for (int i = 0; i < more.length; i += 2) d.put((String) more[i], more[i + 1]);
        // The save runs synchronously through call, so the offer exists before any screen loads.
        ExampleResult saved = call(h -> RetrofitManager.sendPostRequestJson(CommonService.FOOD + "food/discount/save", d, ExampleResult.class, h));
        // The response data is read as a map, and its "id" becomes the offer id string; a missing
        // id would yield "null".
        return String.valueOf(((Map<?, ?>) saved.getData()).get("id"));
    }

    /** Another user holds one of the offer's coupons (server content, as the user's claim left it). */
    private static void takenByAnother(String offer) throws InterruptedException {
        Map<String, Object> c = new HashMap<>();
        c.put("disId", offer);
        // A fixed user id different from the signed-in user, so this coupon counts against the
        // offer's total but not against the test user.
        c.put("userId", "u-coupon-holder");
        c.put("status", "1");
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.FOOD + "food/shop-coupon/save", c, ExampleResult.class, h));
    }

    /**
     * Claims a coupon of the offer for the signed-in user through the receive endpoint, bypassing
     * the screen; a data value of "0" is the success this helper requires.
     */
    private static void grab(String offer) throws InterruptedException {
        Map<String, Object> form = new HashMap<>();
        form.put("disId", offer);
        ExampleResult r = call(h -> RetrofitManager.sendPostRequestFrom(CommonService.receiveDis, form, ExampleResult.class, h));
        assertEquals("0", String.valueOf(r.getData()));
    }

    /** Gives the user's one unused coupon back, as my coupons do. */
    private static void giveBack() throws InterruptedException {
        // Fetches the first page (size 10) of the user's coupons of type 1; the helper relies on
        // the user holding exactly one, since it returns records.get(0).
        MainCardBean mine = call(h -> RetrofitManager.sendGetRequest(CommonService.getMeDiscountList + "?current=1&size=10&disType=1",
                MainCardBean.class, h));
        Map<String, Object> form = new HashMap<>();
        form.put("disId", mine.getData().getRecords().get(0).getId());
        GetCouponBean back = call(h -> RetrofitManager.sendPostRequestFrom(Constant.RETDISCOUNT, form, GetCouponBean.class, h));
        // The return endpoint answers with a boolean data value, which must be true.
        assertTrue(back.isData());
    }

    /** Where the offer is in the coupon list, once the list has it. */
    private static int position(RecyclerView list, String offer) throws InterruptedException {
        // waitFor polls until the asynchronously set adapter exists and lists the offer; the index
        // is then looked up again for the caller.
        waitFor(() -> list.getAdapter() != null && indexOf(list, offer) >= 0);
        return indexOf(list, offer);
    }

    private static int indexOf(RecyclerView list, String offer) {
        // Adapters are cast to BaseQuickAdapter to reach their data list, whose entries are offer
        // records compared by id.
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (offer.equals(((MaiCouponBean.Data.Records) items.get(i)).getId())) return i;
        }
        // -1 means the offer is not listed yet, which position() keeps waiting on.
        return -1;
    }

    private static MaiCouponBean.Data.Records item(RecyclerView list, int position) {
        // The position must come from position() or lie within the loaded data; otherwise get
        // throws.
        return (MaiCouponBean.Data.Records) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }
}
