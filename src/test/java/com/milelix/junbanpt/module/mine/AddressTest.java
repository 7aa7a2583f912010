/*
 * Robolectric tests that drive the address book from Settings through the list, the add/edit form
 * and its map picker, then check the result by querying the saved addresses over RetrofitManager
 * as well as reading the screen. Each test signs in with a number of its own, so what all()
 * returns belongs to that test's account. Lists fill asynchronously, so every check of a row count
 * or a stored value goes through AppRun.waitFor. row() forces a RecyclerView layout before a row's
 * view is read. Two tests seed addresses with a direct save request instead of the form, so they
 * start from a known list.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.activity.DetailedAddressLocationActivity;
import com.milelix.junbanpt.module.Property.activity.MyAddressActivity;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.ReserveMakesureActivity;
import com.milelix.junbanpt.module.business.activity.ShopMenuActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My addresses: one added with its region picked from the region list, made the default, deleted; one edited;
 * of two ticked one after the other, only the last is the default.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressIsAddedMadeDefaultAndDeleted() throws Exception {
        // The region data is seeded before any screen opens, because the region picker below waits
        // on its list having rows.
        AppRun.signIn("13912341620");
        AppRun.seedRegions();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MyAddressActivity addresses = open(tap(settings, R.id.rlAddress));
        RecyclerView list = addresses.findViewById(R.id.rv);
        AppRun.waitFor(() -> addresses.findViewById(R.id.ivNo).getVisibility() == View.VISIBLE);   // a new user's book is empty

        // The list screen's tvFinish opens the add form; open() turns the started intent into a
        // running MyAddressActivity.
        MyAddressAddActivity add = open(tap(addresses, R.id.tvFinish));
        ((EditText) add.findViewById(R.id.etName)).setText("王芳");
        // Only the name is filled, so saving is refused with a toast and the form stays open for
        // the steps below.
        tap(add, R.id.tvFinish);
        assertEquals("信息不完整~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(add, R.id.llFuwu);
        // The region dialog is walked three levels deep, taking row 0 at each level; each level's
        // rows load asynchronously, hence the wait before every tap.
        for (int level = 0; level < 3; level++) {
            RecyclerView regions = (RecyclerView) dialogView(add, R.id.rv);
            AppRun.waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getItemCount() > 0);
            AppRun.tap(row(regions, 0));
        }
        String region = ((TextView) add.findViewById(R.id.tvFuwu)).getText().toString();
        assertEquals(3, region.split("\n").length);
        ((EditText) add.findViewById(R.id.etMen)).setText("3栋2单元501");
        tap(add, R.id.tvFinish);
        // The form finishing marks a completed save; the list is then polled because it reloads on
        // its own time.
        AppRun.waitFor(add::isFinishing);

        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        MyAddressBean.Data saved = stored();
        assertEquals("王芳", saved.getConsigneeName());
        // No phone was typed into the form, so the stored phone must come from the signed-in
        // number.
        assertEquals("13912341620", saved.getConsigneePhone());
        assertEquals("3栋2单元501", saved.getHouseNo());
        assertEquals(region, saved.getProvince() + "\n" + saved.getCity() + "\n" + saved.getDistrict());

        CheckBox tick = row(list, 0).findViewById(R.id.checkbox);
        assertTrue(!tick.isChecked());   // a new address is not the default until ticked
        AppRun.tap(tick);
        // A default flag of 0 marks the default here; a ticked address is expected to reach 0.
        AppRun.waitFor(() -> stored().getDefaultAddress() == 0);

        // Queued main-thread work is run first, so the delete tap hits row 0 as it stands after
        // the tick's handling.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(row(list, 0).findViewById(R.id.tvDelete));
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(addresses.findViewById(R.id.ivNo).getVisibility() == View.VISIBLE);
        assertTrue(all().isEmpty());
    }

    /** An address is edited from the list: its form opens filled in, and the changed house number replaces the old one. */
    @Test
    public void addressIsEditedInPlace() throws Exception {
        AppRun.signIn("13912341621");
        Map<String, Object> address = new HashMap<>();
        address.put("province", "吉林省");
        address.put("city", "长春市");
        address.put("district", "南关区");
        address.put("address", "人民大街1号");
        address.put("houseNo", "1栋101");
        address.put("consigneeName", "李雷");
        address.put("consigneePhone", "13912341621");
        address.put("sex", 1);
        address.put("latitude", "43.88");
        address.put("longitude", "125.32");
        address.put("defaultAddress", 0);
        // The address is saved through the API rather than the form, giving a known record to
        // edit.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.SAVEADDRESS, address, ExampleResult.class, h));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MyAddressActivity addresses = open(tap(settings, R.id.rlAddress));
        RecyclerView list = addresses.findViewById(R.id.rv);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppRun.tap(row(list, 0).findViewById(R.id.iv1));
        // Tapping iv1 only starts an intent; the edit form is built from the intent the list
        // screen started.
        MyAddressAddActivity edit = open(shadowOf(addresses).getNextStartedActivity());
        EditText house = edit.findViewById(R.id.etMen);
        // The form fills its fields after it starts, so the test waits for the saved house number
        // to appear.
        AppRun.waitFor(() -> "1栋101".equals(house.getText().toString()));
        assertEquals("吉林省\n长春市\n南关区", ((TextView) edit.findViewById(R.id.tvFuwu)).getText().toString());

        house.setText("1栋102");
        tap(edit, R.id.tvFinish);
        AppRun.waitFor(edit::isFinishing);
        AppRun.waitFor(() -> "1栋102".equals(stored().getHouseNo()));
        List<MyAddressBean.Data> all = all();
        // One record after the save shows the edit replaced the address instead of adding a second
        // one.
        assertEquals(1, all.size());
        assertEquals("李雷", all.get(0).getConsigneeName());
        assertEquals("13912341621", all.get(0).getConsigneePhone());
        assertEquals("南关区", all.get(0).getDistrict());
    }

    /** The form's map picker clears its marker before it has placed one (no location here), and stays open. */
    @Test
    public void theMapPickersMarkerIsClearedBeforeAnyLocation() throws Exception {
        AppRun.signIn("13912341623");
        // The form is started directly, with the "type" extra set as shown, instead of from the
        // list.
        MyAddressAddActivity add = Robolectric.buildActivity(MyAddressAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAddressAddActivity.class).putExtra("type", "no")).setup().get();
        DetailedAddressLocationActivity map = open(tap(add, R.id.llClick));
        tap(map, R.id.tv);   // 清除标记
        assertEquals(View.GONE, map.findViewById(R.id.tv).getVisibility());
        assertTrue(!map.isFinishing());
    }

    /** Of two addresses ticked one after the other only the last is the default, and a takeout checkout takes it. */
    @Test
    public void theLastTickedAddressIsTheOnlyDefault() throws Exception {
        AppRun.signIn("13912341622");
        for (String street : new String[] {"文三路1号", "文二路2号"}) {
            // Two addresses are stored in this order, so all() and the list are expected to hold
            // them at index 0 and 1 in that order.
            AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.SAVEADDRESS, ShopRun.map("address", street,
                    "consigneeName", "王芳", "consigneePhone", "13912341622", "latitude", "30.26", "longitude", "120.17"), ExampleResult.class, h));
        }
        MyAddressActivity addresses = open(tap(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.rlAddress));
        RecyclerView list = addresses.findViewById(R.id.rv);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppRun.tap(row(list, 1).findViewById(R.id.checkbox));
        AppRun.waitFor(() -> all().get(1).getDefaultAddress() == 0);
        AppRun.tap(row(list, 0).findViewById(R.id.checkbox));
        // Ticking row 0 after row 1 must move the default: index 0 reaches 0 and index 1 goes back
        // to 1.
        AppRun.waitFor(() -> all().get(0).getDefaultAddress() == 0);
        assertEquals(1, all().get(1).getDefaultAddress());
        // the list, reloaded, ticks only the last
        AppRun.waitFor(() -> ((CheckBox) row(list, 0).findViewById(R.id.checkbox)).isChecked()
                && !((CheckBox) row(list, 1).findViewById(R.id.checkbox)).isChecked());

        // A shop with one dish is set up and the dish is put in the cart, so checkout opens with
        // this user's addresses.
        ShopRun.store("S1622", "粥铺");
        ShopRun.dish("S1622", "皮蛋瘦肉粥", 12, 1);
        ShopMenuActivity menu = ShopRun.menu("S1622", "粥铺");
        ShopRun.plus(menu, "皮蛋瘦肉粥");
        menu.findViewById(R.id.complete).performClick();
        // The checkout screen is built from the intent the menu started. Its address must be the
        // first street, the one ticked last above.
        TextView addr = Robolectric.buildActivity(ReserveMakesureActivity.class, ShopRun.started(menu)).setup().visible().get()
                .findViewById(R.id.addr);
        AppRun.waitFor(() -> "文三路1号".equals(addr.getText().toString()));
    }

    /**
     * Returns the item view at an adapter position after forcing the list to lay out. A position
     * that is still not bound makes findViewHolderForAdapterPosition return null, and the call
     * then throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        // The list is given a tall frame (1080 by 7680 pixels) so several rows are bound without
        // real scrolling.
        rv.layout(0, 0, 1080, 1920 * 4);
        rv.scrollToPosition(position);
        // A second layout after scrollToPosition applies the scroll, so the holder for the
        // position exists.
        rv.layout(0, 0, 1080, 1920 * 4);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<MyAddressBean.Data> all() {
        try {
            // AppRun.call blocks until the handler gets the response to the query for all of the
            // signed-in user's addresses.
            MyAddressBean all = AppRun.call(h -> RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class, h));
            return all.getData();
        } catch (InterruptedException e) {
            // The checked exception is rethrown unchecked so this helper can be called inside
            // waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /** The address the test's user stored last. */
    private static MyAddressBean.Data stored() {
        List<MyAddressBean.Data> all = all();
        // The last record is taken; on an empty list the index is -1 and get throws.
        return all.get(all.size() - 1);
    }
}
