/*
 * Drives takeout ordering end to end under Robolectric. Each test signs in its own phone number,
 * seeds a store, dishes, vouchers and an address through ShopRun, and then walks the menu, search,
 * checkout and order screens, building each one from the Intent the previous screen started.
 * Amounts are read as shown text, so the tests pin both the price arithmetic and its formatting:
 * one decimal in the pay dialog and two on the order page. Answers arrive asynchronously, so
 * checks poll with AppRun.waitFor. The search box is moved on by advancing the main looper's
 * clock, since it waits for typing to pause.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.SelectFoodNormsDialog;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Takeout: dishes added on a store's menu (or found by its search) go to the cart and become an order priced by the store,
 * a claimed voucher and the store's discount taken off; paying it (from the store's order
 * confirmation, the order's page or a booking's, either way) starts the pay mini program, but no
 * payment follows, so coming back opens the pay-failed page (it suggests stores) and the order stays
 * unpaid, its page showing what makes up its price; it can be cancelled and then deleted; its
 * timeline tells both steps. The menu's search finds dishes by a part of their name. Each store
 * keeps a cart of its own: another store's menu and checkout show none of its dishes. Once the cart
 * reaches the store's minimum, the cart bar's 去结算 stands where its shortfall hint stood. A dish's
 * spec dialog starts from the first options each time, and each spec confirmed is a cart line of its
 * own. The menu of a store the backend no longer knows stops loading. A store whose name holds a #
 * is ordered from as any other.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeoutOrderTest {

    @Test
    public void dishesFromTheMenuBecomeAnOrderThatCannotBePaid() throws Exception {
        AppRun.signIn("13900000102");
        ShopRun.store("S102", "川味小馆");
        String dish = ShopRun.dish("S102", "回锅肉", 28, 2);
        ShopRun.address("13900000102");
        // a voucher of the store, claimed, and its discount on orders from 50
        String voucher = String.valueOf(ShopRun.save("commerce-coupon/save", ShopRun.map("companyId", "S102", "issueType", "RECEIVE",
                "userType", 1, "requirePrice", 20, "discountPrice", 3, "useEndDate", "2030-12-31", "usedTogether", "1")).get("id"));
        // AUTO is seeded with no userType and is never claimed, yet the totals below show its 5
        // taken off.
        ShopRun.save("commerce-coupon/save", ShopRun.map("companyId", "S102", "issueType", "AUTO", "requirePrice", 50, "discountPrice", 5));
        // Claims the voucher as the signed-in user. The answer is read into a plain Map, since
        // only success matters.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(ShopRun.COMMERCE + "commerce-coupon/receiveCoupon",
                ShopRun.map("id", voucher), Map.class, h));

        ShopMenuActivity menu = ShopRun.menu("S102", "川味小馆");
        ShopRun.plus(menu, "回锅肉");
        ShopRun.plus(menu, "回锅肉");
        View row = ShopRun.row(menu.findViewById(R.id.contentRecycler), "回锅肉");
        // Two taps of plus put two in the cart, read back from the dish row's count.
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());

        // ShopRun.order goes through checkout and returns the confirmation. The pay dialog is then
        // the latest dialog shown.
        ReserveMakesureActivity sure = ShopRun.order(menu);
        Dialog pay = ShadowDialog.getLatestDialog();
        // 2 x 28 + 2 x 2 packing + 3 delivery - 3 voucher - 5 discount
        assertEquals("55.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        // payAndComeBack picks the given pay method and returns the Intent of the pay-failed page
        // shown on return. That Intent carries the order id in its orderId extra.
        Intent failed = ShopRun.payAndComeBack(sure, R.id.rb_weixin, PayFailActivity.class);
        // the pay-failed page suggests stores
        RecyclerView suggested = Robolectric.buildActivity(PayFailActivity.class, failed).setup().get().findViewById(R.id.recycler);
        AppRun.waitFor(() -> suggested.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) AppRun.row(suggested, 0).findViewById(R.id.distanceText)).getText().toString().endsWith("km"));   // as the hub gives it
        // Opened under the orderid key with the id taken from the pay-failed page's orderId extra.
        TakeoutOrderActivity order = Robolectric.buildActivity(TakeoutOrderActivity.class,
                new Intent().putExtra("orderid", failed.getStringExtra("orderId"))).setup().get();
        TextView state = order.findViewById(R.id.tv_name);
        AppRun.waitFor(() -> "待付款，剩余".equals(state.getText().toString()));
        // The page shows dishes alone as 2 x 28 = 56.00, packing as 2 x 2 = 4.00 and delivery as
        // 3.00 separately. Then 56 + 4 + 3 - 8 gives the same 55 the pay dialog asked for.
        assertEquals("56.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        assertEquals("4.00", ((TextView) order.findViewById(R.id.takeoutPrice)).getText().toString());
        assertEquals("3.00", ((TextView) order.findViewById(R.id.sendPrice)).getText().toString());
        assertEquals("-￥8.00", ((TextView) order.findViewById(R.id.discountPrice)).getText().toString());   // each taken off once
        assertEquals("55.00", ((TextView) order.findViewById(R.id.resultPrice)).getText().toString());
        AppRun.tap(order.findViewById(R.id.tv_pay));
        // Paying again from the order's page with the other method also ends on the pay-failed
        // page.
        ShopRun.payAndComeBack(order, R.id.rb_alipay, PayFailActivity.class);

        // a booking's deposit (30% of 28), from the booking's page
        String booking = ShopRun.booked("S102", "PAY_DOWN", dish);
        ReserveOrderActivity reserved = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent().putExtra("orderid", booking)).setup().get();
        AppRun.waitFor(() -> reserved.findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE);
        AppRun.tap(reserved.findViewById(R.id.tv_pay));
        // The deposit is 0.3 x 28 = 8.4, shown with one decimal. Including the 2 packing would
        // have given 9, so packing is not part of it.
        assertEquals("8.4", ((TextView) ShopRun.dialog(PayDialog.class).findViewById(R.id.tv_money)).getText().toString());
        ShopRun.payAndComeBack(reserved, R.id.rb_weixin, PayFailActivity.class);
    }

    @Test
    public void theMenuSearchFindsDishesByAPartOfTheirNameAndGoesOnToCheckout() throws Exception {
        AppRun.signIn("13900000113");
        ShopRun.store("S113", "江南小吃");   // no minimum
        ShopRun.dish("S113", "凉拌黄瓜", 41, 0);
        // Two dishes share 馄 and the third shares nothing with either query typed below.
        for (String dish : new String[] {"鲜肉馄饨", "虾仁馄饨", "小笼包"}) ShopRun.dish("S113", dish, 10, 1);
        AppRun.tap(ShopRun.menu("S113", "江南小吃").findViewById(R.id.share));   // 搜索
        ShopMenuSearchActivity search = Robolectric.buildActivity(ShopMenuSearchActivity.class,
                AppRun.started(ShopMenuSearchActivity.class)).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        RecyclerView found = search.findViewById(R.id.recycler);
        // Text is set directly on the box's inputEt field. The query runs only once the looper
        // clock moves on.
        box.inputEt.setText("馄");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the box waits for typing to pause
        // Both the count and each name are checked, so an extra or missing match fails.
        AppRun.waitFor(() -> found.getAdapter().getItemCount() == 2 && AppRun.row(found, "鲜肉馄饨") != null
                && AppRun.row(found, "虾仁馄饨") != null);
        box.inputEt.setText("黄瓜");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.waitFor(() -> found.getAdapter().getItemCount() == 1 && AppRun.row(found, "凉拌黄瓜") != null);
        // plus on a search result adds the dish to the same cart the menu uses.
        ShopRun.row(found, "凉拌黄瓜").findViewById(R.id.plus).performClick();
        TextView complete = search.findViewById(R.id.complete);
        // complete is polled until visible, since it appears only once the cart holds something.
        // With no minimum, one dish is enough.
        AppRun.waitFor(() -> complete.getVisibility() == View.VISIBLE);
        assertEquals("去结算", complete.getText().toString());
    }

    @Test
    public void aDishTappedInTheSearchsCartOpensThatDish() throws Exception {
        AppRun.signIn("13900000121");
        ShopRun.store("S121", "北街面馆");
        ShopRun.dish("S121", "牛肉面", 18, 1);
        String noodles = ShopRun.dish("S121", "炸酱面", 16, 1);
        ShopMenuActivity menu = ShopRun.menu("S121", "北街面馆");
        // Puts a dish in the cart before the search opens, so the search's cart lists 炸酱面 while
        // its results list 牛肉面.
        ShopRun.plus(menu, "炸酱面");
        AppRun.tap(menu.findViewById(R.id.share));   // 搜索
        ShopMenuSearchActivity search = Robolectric.buildActivity(ShopMenuSearchActivity.class,
                AppRun.started(ShopMenuSearchActivity.class)).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        box.inputEt.setText("牛肉");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView cart = search.findViewById(R.id.shopcarRecycler);
        AppRun.waitFor(() -> AppRun.row(search.findViewById(R.id.recycler), "牛肉面") != null && AppRun.row(cart, "炸酱面") != null);
        AppRun.tap(search.findViewById(R.id.leftBg));   // the cart opens
        AppRun.tap(ShopRun.row(cart, "炸酱面"));
        // The detail screen must get the id of the tapped cart dish, the same id the dish helper
        // returned.
        assertEquals(noodles, AppRun.started(FoodDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void eachStoreKeepsItsOwnCart() throws Exception {
        AppRun.signIn("13900000114");
        ShopRun.store("S114", "北门饺子馆");
        ShopRun.dish("S114", "猪肉水饺", 20, 1);
        ShopRun.store("S115", "南门馄饨");
        ShopRun.dish("S115", "鲜肉馄饨", 15, 1);
        ShopRun.address("13900000114");
        // One 猪肉水饺 goes into the north store's cart first.
        ShopRun.plus(ShopRun.menu("S114", "北门饺子馆"), "猪肉水饺");

        ShopMenuActivity south = ShopRun.menu("S115", "南门馄饨");
        ShopRun.plus(south, "鲜肉馄饨");
        RecyclerView cart = south.findViewById(R.id.shopcarRecycler);
        // Only the south store's own line appears, though the other store's cart is not empty.
        assertEquals(1, cart.getAdapter().getItemCount());
        ShopRun.row(cart, "鲜肉馄饨");
        ShopRun.order(south);   // 去结算
        // 15 + 1 packing + 3 delivery: none of 北门饺子馆's dishes
        assertEquals("19.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());

        // 北门饺子馆 still holds its own
        RecyclerView northMenu = ShopRun.menu("S114", "北门饺子馆").findViewById(R.id.contentRecycler);
        // Reopened, the north menu still counts one 猪肉水饺, so checking out the south store left its
        // cart alone.
        AppRun.waitFor(() -> AppRun.row(northMenu, "猪肉水饺") != null
                && "1".equals(((TextView) AppRun.row(northMenu, "猪肉水饺").findViewById(R.id.count)).getText().toString()));
    }

    @Test
    public void aStoreNamedWithAHashKeepsItsCartAtCheckout() throws Exception {
        AppRun.signIn("13900000120");
        // The # in the store name is the case under test.
        ShopRun.store("S120", "1#食堂");
        ShopRun.dish("S120", "红烧肉", 20, 1);
        ShopRun.address("13900000120");
        ShopMenuActivity menu = ShopRun.menu("S120", "1#食堂");
        ShopRun.plus(menu, "红烧肉");
        ShopRun.order(menu);
        // 20 + 1 packing + 3 delivery: the confirmation found the cart
        assertEquals("24.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
    }

    /**
     * A fixed 360 by 640 dp screen fixes the width of the cart bar, which the overlap check below
     * depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reachingTheStoreMinimumShowsCheckoutInPlaceOfTheShortfall() throws Exception {
        AppRun.signIn("13900000116");
        ShopRun.store("S116", "满50小馆");
        ShopRun.save("commerce-store/update", ShopRun.map("companyId", "S116", "startingPrice", 50));
        ShopRun.dish("S116", "小炒肉", 29, 2);
        ShopRun.dish("S116", "红烧排骨", 40, 2);
        ShopMenuActivity menu = ShopRun.menu("S116", "满50小馆");
        View bar = menu.findViewById(R.id.littleShopCar);
        ShopRun.plus(menu, "小炒肉");
        // 29 plus 2 packing is 31, which is 19.00 short of 50, so packing counts toward the
        // minimum.
        assertEquals("差¥19.00起送", ((TextView) bar.findViewById(R.id.diffPrice)).getText().toString());
        // While short of the minimum, 去结算 is gone from the layout altogether.
        assertEquals(View.GONE, bar.findViewById(R.id.complete).getVisibility());
        ShopRun.plus(menu, "红烧排骨");   // 73 of 50
        Rect checkout = new Rect();
        // getGlobalVisibleRect returns false for a view not on screen, so this asserts that 去结算
        // shows and records where it is.
        assertTrue(bar.findViewById(R.id.complete).getGlobalVisibleRect(checkout));
        // the bar keeps the hints it last showed: 去结算 stands over them
        for (int hint : new int[] {R.id.diffPrice, R.id.unmustTag}) {
            Rect shown = new Rect();
            // Each hint must either be off screen or lie wholly inside the rectangle of 去结算.
            assertTrue("a hint beside 去结算", !bar.findViewById(hint).getGlobalVisibleRect(shown) || checkout.contains(shown));
        }
        assertEquals(1, ((TextView) bar.findViewById(R.id.uncarTag)).getLineCount());   // 购物车
    }

    @Test
    public void eachConfirmedSpecBecomesACartLineOfItsOwn() throws Exception {
        AppRun.signIn("13900000117");
        ShopRun.store("S117", "茶饮铺");
        // One spec group, 杯型, with 中杯 at no extra cost and 大杯 at 3 more.
        ShopRun.save("commerce-sku-info/save", ShopRun.map("companyId", "S117", "skuName", "奶茶", "skuPrice", 10,
                "packagePrice", 0, "skuCateId", "S117-hot", "skuCateName", "热销", "willChoose", 1,
                "skuSpecList", java.util.Collections.singletonList(ShopRun.map("id", "S117-cup", "name", "杯型", "children",
                        java.util.Arrays.asList(ShopRun.map("id", "S117-m", "name", "中杯", "price", 0),
                                ShopRun.map("id", "S117-l", "name", "大杯", "price", 3))))));
        ShopMenuActivity menu = ShopRun.menu("S117", "茶饮铺");
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        // selectType opens the spec dialog for the dish.
        AppRun.tap(ShopRun.row(content, "奶茶").findViewById(R.id.selectType));
        SelectFoodNormsDialog specs = ShopRun.dialog(SelectFoodNormsDialog.class);
        // The cup sizes are a nested list inside the 杯型 row of the dialog's list.
        RecyclerView cups = ShopRun.row(specs.findViewById(R.id.recycler), "杯型").findViewById(R.id.recycler);
        AppRun.tap(ShopRun.row(cups, "大杯"));
        AppRun.tap(specs.findViewById(R.id.done));
        RecyclerView cart = menu.findViewById(R.id.shopcarRecycler);
        AppRun.waitFor(() -> cart.getAdapter().getItemCount() == 1);
        // shown again, the dialog starts from the first cup size alone
        AppRun.tap(ShopRun.row(content, "奶茶").findViewById(R.id.selectType));
        // The same dialog instance is confirmed again without a tap, so it must add the first
        // option, 中杯, and not repeat 大杯.
        AppRun.tap(specs.findViewById(R.id.done));
        AppRun.waitFor(() -> cart.getAdapter().getItemCount() == 2);
        // Each spec is found as its own line by its option name; ShopRun.row fails the test if
        // either is missing.
        ShopRun.row(cart, "大杯");
        ShopRun.row(cart, "中杯");
    }

    @Test
    public void theMenuOfAStoreNoLongerKnownStopsLoading() throws Exception {
        AppRun.signIn("13900000118");
        // Sticky events are cleared before the menu is built, so none left by earlier tests reach
        // it.
        EventBus.getDefault().removeAllStickyEvents();
        // S118 is never seeded, so no store by that id exists for this menu to load.
        ShopMenuActivity menu = Robolectric.buildActivity(ShopMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopMenuActivity.class).putExtra("busiid", "S118").putExtra("fromreserve", false).putExtra("reservetype", 3)
                .putExtra("storeName", "已关店")).setup().visible().get();
        // Passes once the menu's isShow turns false after the failed store lookup.
        AppRun.waitFor(() -> !menu.isShow());
    }

    @Test
    public void anEmptyCartAsksForDishes() throws Exception {
        AppRun.signIn("13900000112");
        ShopRun.store("S112", "湘味馆");
        ShopRun.dish("S112", "小炒肉", 26, 1);
        // Sticky events are cleared before the menu is built, so none left by earlier tests reach
        // it.
        EventBus.getDefault().removeAllStickyEvents();
        // Opened with fromreserve true and reservetype 1, unlike the takeout extras in the test
        // above.
        ShopMenuActivity menu = Robolectric.buildActivity(ShopMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopMenuActivity.class).putExtra("busiid", "S112").putExtra("fromreserve", true).putExtra("reservetype", 1)
                .putExtra("storeName", "湘味馆")).setup().visible().get();
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        AppRun.waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        Thread.sleep(1100);   // the cart bar drops taps closer than a second apart
        // complete with an empty cart must toast and go no further.
        menu.findViewById(R.id.complete).performClick();
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() throws Exception {
        AppRun.signIn("13900000111");
        ShopRun.store("S111", "粥铺");
        ShopRun.dish("S111", "皮蛋瘦肉粥", 12, 1);
        ShopRun.address("13900000111");
        ShopMenuActivity menu = ShopRun.menu("S111", "粥铺");
        ShopRun.plus(menu, "皮蛋瘦肉粥");
        ReserveMakesureActivity sure = ShopRun.order(menu);
        assertNull(AppRun.textView(sure.getWindow().getDecorView(), "店铺名称"));   // no placeholder for a store name it never shows

        // leaving the payment opens the order
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the pay dialog starts the order page. Its Intent is kept so the order can be
        // reopened after the cancel.
        Intent open = ShopRun.started(sure);
        assertEquals(TakeoutOrderActivity.class.getName(), open.getComponent().getClassName());
        TakeoutOrderActivity order = Robolectric.buildActivity(TakeoutOrderActivity.class, open).setup().get();
        TextView state = order.findViewById(R.id.tv_name);
        AppRun.waitFor(() -> "待付款，剩余".equals(state.getText().toString()));

        order.findViewById(R.id.tv_cancle).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.donow).performClick();
        // donow with no reason checked refuses with a toast and leaves the dialog up for a second
        // try.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.findViewById(R.id.reasonTake1)).setChecked(true);
        reasons.findViewById(R.id.donow).performClick();
        AppRun.waitFor(order::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // Rebuilt from the same Intent so the order loads afresh in its cancelled state.
        TakeoutOrderActivity cancelled = Robolectric.buildActivity(TakeoutOrderActivity.class, open).setup().get();
        TextView cancelledState = cancelled.findViewById(R.id.tv_name);
        AppRun.waitFor(() -> "订单已取消".equals(cancelledState.getText().toString()));
        // A cancelled order offers no pay button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.tv_pay).getVisibility());

        // its timeline: placed, then cancelled
        AppRun.tap(cancelled.findViewById(R.id.cancle));
        // Tapping cancle on the cancelled order starts OrderLifeActivity, as the next check
        // asserts.
        Intent life = ShopRun.started(cancelled);
        assertEquals(OrderLifeActivity.class.getName(), life.getComponent().getClassName());
        RecyclerView steps = Robolectric.buildActivity(OrderLifeActivity.class, life).setup().visible().get().findViewById(R.id.recycler);
        // Exactly two steps, one for each action taken on the order.
        AppRun.waitFor(() -> steps.getAdapter().getItemCount() == 2);
        ShopRun.row(steps, "订单已提交");
        ShopRun.row(steps, "订单已取消");
        Thread.sleep(1100);   // taps closer than a second apart are dropped
        // The delete asks for confirmation through a MakesureDialog before it goes ahead.
        cancelled.findViewById(R.id.tv_del).performClick();
        ShopRun.dialog(MakesureDialog.class).findViewById(R.id.makeSure).performClick();
        AppRun.waitFor(cancelled::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list fetched by ShopRun.orders with argument "0" must hold no order whose serial is
        // the deleted order's id.
        assertTrue(ShopRun.orders("0").stream().noneMatch(o -> open.getStringExtra("orderid").equals(o.get("serial"))));
    }
}
