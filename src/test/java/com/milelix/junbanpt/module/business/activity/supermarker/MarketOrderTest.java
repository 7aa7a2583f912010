/*
 * Runs the supermarket (bizType 12) shopping flow under Robolectric. Each test signs in, seeds
 * stores, products and addresses through ShopRun, and clears EventBus sticky events. It then walks
 * MarkerMainActivity, MarketMenuActivity, MarketMakesureActivity and MarketOrderActivity,
 * capturing each started intent and building the next activity from it. The menu drops taps closer
 * than a second apart, so the tests sleep before tapping plus and again before tapping complete.
 * Prices are checked in the PayDialog and on the order page, and cancellation goes through the
 * reason dialog. The chosen address and tableware are checked against the confirm page and the
 * saved order.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.SelectAddrDialog;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The supermarket: a shop found on the supermarket list sells a product from its
 * menu, the delivery order is placed unpaid (no payment service), its page shows what makes up its
 * price, and it is cancelled. The address picked on the order stays when coming back to it, and a
 * shop that is gone opens without loading forever.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderTest {

    @Test
    public void aProductFromTheShopListIsOrderedThenCancelled() throws Exception {
        AppRun.signIn("13900000121");
        // With a starting price of 0, a single 2-yuan item is enough to order. The delivery price
        // of 2 comes back later as the delivery fee.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S121", "storeName", "邻家便利", "bizType", "12",
                "startingPrice", 0, "deliveryPrice", 2, "deposit", 0, "latitude", "30.25", "longitude", "120.16",
                "distributionScope", "5", "score", 4.8, "detailAddress", "文三路9号", "startTime", "00:00", "endTime", "23:59",
                "endTimeType", 0));
        // The one spec carries its own price of 2, which is charged on top of skuPrice.
        ShopRun.save("market-sku-info/save", ShopRun.map("companyId", "S121", "skuName", "矿泉水", "skuPrice", 2,
                "packagePrice", 0, "skuCateId", "S121-drink", "skuCateName", "饮料",
                "skuSpecList", java.util.Collections.singletonList(ShopRun.map("id", "S121-500ml", "name", "500ml", "price", 2, "stock", 50))));
        // This saves the user's address that the confirm page preselects, the one the waits below
        // expect.
        ShopRun.address("13900000121");
        // Sticky events are handed to every subscriber that registers, so any left from earlier
        // tests are removed before the activities start.
        EventBus.getDefault().removeAllStickyEvents();

        MarkerMainActivity shops = Robolectric.buildActivity(MarkerMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarkerMainActivity.class)
                        .putExtra("biztype", "12").putExtra("name", "超市/便利店")).setup().visible().get();
        RecyclerView list = shops.findViewById(R.id.recycler);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppRun.tap(ShopRun.row(list, "邻家便利"));
        Intent open = ShopRun.started(shops);
        assertEquals(MarketMenuActivity.class.getName(), open.getComponent().getClassName());

        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class, open).setup().visible().get();
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        AppRun.waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        Thread.sleep(1100);   // the menu drops taps closer than a second apart
        ShopRun.row(content, "矿泉水").findViewById(R.id.plus).performClick();
        // The count going to 1 confirms the plus tap took effect before the cart is completed.
        AppRun.waitFor(() -> "1".equals(((TextView) ShopRun.row(content, "矿泉水").findViewById(R.id.count)).getText().toString()));
        // This sleep keeps the complete tap more than a second after the plus tap.
        Thread.sleep(1100);
        AppRun.tap(menu.findViewById(R.id.complete));
        Intent sure = ShopRun.started(menu);
        assertEquals(MarketMakesureActivity.class.getName(), sure.getComponent().getClassName());

        MarketMakesureActivity confirm = Robolectric.buildActivity(MarketMakesureActivity.class, sure).setup().visible().get();
        TextView addr = confirm.findViewById(R.id.addr);
        // The order is submitted only once the preselected address has loaded onto the page.
        AppRun.waitFor(() -> addr.getText().toString().equals("西湖区文三路1号"));
        // Lets the page's remaining asynchronous work run before submitting.
        ShopRun.idle(20);
        AppRun.tap(confirm.findViewById(R.id.submit));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        // 2 for the water, 2 more for its 500ml size, 2 delivery
        assertEquals("6.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());

        // leaving the payment opens the order, unpaid
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent orderIntent = ShopRun.started(confirm);
        assertEquals(MarketOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        MarketOrderActivity order = Robolectric.buildActivity(MarketOrderActivity.class, orderIntent).setup().visible().get();
        TextView state = order.findViewById(R.id.tv_name);
        // An unpaid order shows the waiting-for-payment state text.
        AppRun.waitFor(() -> "待付款，剩余".equals(state.getText().toString()));
        // what makes up 实付: the product and the delivery fee
        assertEquals("4.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        // The order page adds up as 4.00 + 2.0 = 6.00, the same amount the pay dialog asked for.
        assertEquals("2.0", ((TextView) order.findViewById(R.id.sendPrice)).getText().toString());
        assertEquals("6.00", ((TextView) order.findViewById(R.id.resultPrice)).getText().toString());

        AppRun.tap(order.findViewById(R.id.tv_cancle));
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.reasonMarket1)).setChecked(true);
        AppRun.tap(reasons.findViewById(R.id.donow));
        // The order page finishes itself once the cancel succeeds, and the success toast is
        // checked after that.
        AppRun.waitFor(order::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The same intent is built again, without being made visible, to load the order fresh from
        // the backend.
        MarketOrderActivity cancelled = Robolectric.buildActivity(MarketOrderActivity.class, orderIntent).setup().get();
        TextView cancelledState = cancelled.findViewById(R.id.tv_name);
        AppRun.waitFor(() -> "订单已取消".equals(cancelledState.getText().toString()));
        // A cancelled order no longer offers the pay button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void theAddressPickedStaysWhenComingBackToTheOrder() throws Exception {
        AppRun.signIn("13900000124");
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S124", "storeName", "街角超市", "bizType", "12",
                "latitude", "30.25", "longitude", "120.16", "distributionScope", "5", "startTime", "00:00", "endTime", "23:59",
                "endTimeType", 0));
        ShopRun.address("13900000124");   // the one preselected
        // A second address, flagged as default, is saved so the one picked later differs from the
        // preselected one.
        ShopRun.save(BaseUtil.AUTHCENTER + "address/saveAddress", ShopRun.map("address", "西湖区文二路8号", "consigneeName", "王芳",
                "consigneePhone", "13900000124", "latitude", "30.27", "longitude", "120.15", "defaultAddress", 1));
        EventBus.getDefault().removeAllStickyEvents();
        ShopMenuContentHelper.getInstance().busiId = "S124";   // as the shop's menu leaves it
        ShopMenuContentHelper.getInstance().storeName = "街角超市";

        ActivityController<MarketMakesureActivity> confirm = Robolectric.buildActivity(MarketMakesureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMakesureActivity.class)).setup().visible();
        TextView addr = confirm.get().findViewById(R.id.addr);
        AppRun.waitFor(() -> "西湖区文三路1号".equals(addr.getText().toString()));
        AppRun.tap(confirm.get().findViewById(R.id.addrLayer));
        // The other address is picked from the address dialog's list, and the page must show it at
        // once.
        AppRun.tap(ShopRun.row(ShopRun.dialog(SelectAddrDialog.class).findViewById(R.id.useRecycler), "西湖区文二路8号"));
        assertEquals("西湖区文二路8号", addr.getText().toString());
        confirm.pause().resume();   // back from writing a remark: the store and addresses load again
        ShopRun.idle(60);
        // After the reload, the picked address must still be shown rather than being reset to the
        // preselected one.
        assertEquals("西湖区文二路8号", addr.getText().toString());
    }

    @Test
    public void aShopThatIsGoneOpensWithoutLoadingForever() throws Exception {
        AppRun.signIn("13900000125");
        EventBus.getDefault().removeAllStickyEvents();
        // Store S125 is never saved, so the menu's store lookup finds nothing.
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMenuActivity.class).putExtra("busiid", "S125")
                        .putExtra("biztype", "12").putExtra("storeName", "已关店的超市")).setup().visible().get();   // e.g. a shared store card
        // The test passes once the menu stops reporting its loading state, and it fails if that
        // state stays on.
        AppRun.waitFor(() -> !menu.isShow());
    }

    @Test
    public void theTablewarePickedGoesWithTheOrder() throws Exception {
        AppRun.signIn("13900000126");
        // A starting price of 0 lets the single 5-yuan bread item be ordered on its own.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S126", "storeName", "楼下超市", "bizType", "12",
                "startingPrice", 0, "deliveryPrice", 2, "latitude", "30.25", "longitude", "120.16", "distributionScope", "5",
                "startTime", "00:00", "endTime", "23:59", "endTimeType", 0));
        ShopRun.save("market-sku-info/save", ShopRun.map("companyId", "S126", "skuName", "面包", "skuPrice", 5, "packagePrice", 0,
                "skuCateId", "S126-food", "skuCateName", "食品",
                "skuSpecList", java.util.Collections.singletonList(ShopRun.map("id", "S126-1", "name", "单个", "price", 5, "stock", 9))));
        ShopRun.address("13900000126");
        EventBus.getDefault().removeAllStickyEvents();
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMenuActivity.class).putExtra("busiid", "S126")
                        .putExtra("biztype", "12").putExtra("storeName", "楼下超市")).setup().visible().get();
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        AppRun.waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        Thread.sleep(1100);
        ShopRun.row(content, "面包").findViewById(R.id.plus).performClick();
        AppRun.waitFor(() -> "1".equals(((TextView) ShopRun.row(content, "面包").findViewById(R.id.count)).getText().toString()));
        Thread.sleep(1100);
        AppRun.tap(menu.findViewById(R.id.complete));
        MarketMakesureActivity confirm = Robolectric.buildActivity(MarketMakesureActivity.class, ShopRun.started(menu)).setup().visible().get();
        TextView addr = confirm.findViewById(R.id.addr);
        AppRun.waitFor(() -> addr.getText().toString().equals("西湖区文三路1号"));

        AppRun.tap(confirm.findViewById(R.id.dishCountLayer));
        // Position 2 is the third entry in the dialog's list. Performing a click on it sets the
        // tableware choice without drawing a row view.
        ShopRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 2, 2);   // 2份
        // Lets the choice settle on the page before submitting.
        ShopRun.idle(20);
        AppRun.tap(confirm.findViewById(R.id.submit));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        // The tableware choice is read back from the saved order's takeout info, so it must travel
        // with the order and not just stay on the page.
        assertEquals("2份", ((java.util.Map<?, ?>) ShopRun.orders("2").get(0).get("takeoutInfo")).get("deliveryTableNum"));
    }
}
