/*
 * Tests the pension-coin screens. RetirementActivity offers a new account number and opens or
 * moves the account through a region dialog. RetirementDetailsActivity gives coins to another
 * user's account. chooseRegion types the holder's name, opens the picker, taps the province, city
 * and area in turn, and confirms. It uses top to find the view of the last fragment and row to lay
 * out the picker and find a row by its label. The gift tests store accounts straight through the
 * server's save endpoint and read both balances back afterwards.
 */
package com.milelix.junbanpt.module.retirement;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.retirement.activity.RetirementDetailsActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Pension-coin account: open it in a region under my real name, then move it to another
 * region; coins are not given without an amount or beyond the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class RetirementTest {

    @Test
    public void accountIsOpenedThenMovedToAnotherRegion() throws InterruptedException {
        AppRun.signIn("13800001280");
        AppRun.seedRegions();
        RetirementActivity screen = Robolectric.buildActivity(RetirementActivity.class).setup().get();
        TextView account = screen.findViewById(R.id.tvAccount);
        waitFor(() -> account.getText().toString().startsWith("养老账号: YL"));   // a free number is offered
        waitFor(() -> screen.findViewById(R.id.tvClickKaitong).getVisibility() == View.VISIBLE);   // openOrNot answers apart

        // Opening goes through the tvClickKaitong button; the later move uses tvCheck with the
        // same dialog.
        chooseRegion(screen, R.id.tvClickKaitong, "王芳", "吉林省", "长春市", "南关区");
        TextView state = screen.findViewById(R.id.tvIsKaitong);
        TextView region = screen.findViewById(R.id.tvAddress);
        // Both the state text and the region are polled, since they may be filled at different
        // times.
        waitFor(() -> "已开通".equals(state.getText().toString()) && region.getText().length() > 0);
        assertEquals("所属区域: 吉林省长春市南关区", region.getText().toString());
        assertEquals("持有者姓名: 王芳", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        // A newly opened account shows a zero balance with two decimals.
        assertEquals("0.00", ((TextView) screen.findViewById(R.id.tvMonkey)).getText().toString());

        chooseRegion(screen, R.id.tvCheck, "王芳", "吉林省", "吉林市", "船营区");
        waitFor(() -> region.getText().toString().equals("所属区域: 吉林省吉林市船营区"));
        // The account number is still shown after the move.
        assertTrue(account.getText().toString().startsWith("养老账号: YL"));
    }

    @Test
    public void aRegionPickLeftMidwayIsNotSaved() throws InterruptedException {
        AppRun.signIn("13800001281");
        AppRun.seedRegions();
        RetirementActivity screen = Robolectric.buildActivity(RetirementActivity.class).setup().get();
        TextView account = screen.findViewById(R.id.tvAccount);
        waitFor(() -> account.getText().toString().startsWith("养老账号: YL"));
        waitFor(() -> screen.findViewById(R.id.tvClickKaitong).getVisibility() == View.VISIBLE);
        chooseRegion(screen, R.id.tvClickKaitong, "王芳", "吉林省", "长春市", "南关区");
        TextView region = screen.findViewById(R.id.tvAddress);
        waitFor(() -> region.getText().toString().equals("所属区域: 吉林省长春市南关区"));

        // a new pick: the user taps another province, backs out of the picker and confirms
        AppRun.tap(screen.findViewById(R.id.tvCheck));
        // The dialog is ready once the top fragment's view holds the name field.
        waitFor(() -> top(screen) != null && top(screen).findViewById(R.id.etName) != null);
        View dialog = top(screen);
        ((EditText) dialog.findViewById(R.id.etName)).setText("王芳");
        AppRun.tap(dialog.findViewById(R.id.llClick));
        // tv1 is looked for as the sign that the picker is now on top.
        waitFor(() -> top(screen).findViewById(R.id.tv1) != null);
        RecyclerView list = top(screen).findViewById(R.id.rv);
        waitFor(() -> row(list, "辽宁省") != null);
        AppRun.tap(row(list, "辽宁省"));
        // Backing out of the picker after picking only a province returns to the dialog without a
        // full region.
        AppRun.tap(top(screen).findViewById(R.id.ivBack));
        waitFor(() -> top(screen) == dialog);
        AppRun.tap(dialog.findViewById(R.id.makesure));
        // Confirming without a full region is refused with this toast.
        assertEquals("请选择开通地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCoinsAreGivenBeyondTheBalanceOrWithoutAnAmount() throws InterruptedException {
        BackendServer.start();
        AppRun.freshTaps();
        // The giver holds 10 coins and the receiver 0; mine is the giver's account id, stored as
        // yanglaoId so the screen gives from that account.
        String mine = account("u-spare", "YL20249001", "周敏", "10");
        account("u-keep", "YL20249002", "吴刚", "0");
        SpUtils.put(RuntimeEnvironment.getApplication(), "yanglaoId", mine);
        RetirementDetailsActivity give = Robolectric.buildActivity(RetirementDetailsActivity.class,
                new Intent().putExtra("id", "u-keep")).setup().get();
        TextView account = give.findViewById(R.id.tvAccount);
        waitFor(() -> account.getText().toString().equals("养老账号: YL20249002"));

        EditText amount = give.findViewById(R.id.etMoney);
        // An amount of 0 is refused as if no amount were typed.
        amount.setText("0");
        give.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入转赠数量", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);   // the user waits a moment before tapping again (quicker taps count as one)
        // 12.5 is more than the 10 held, so the gift is expected to be refused for low balance.
        amount.setText("12.5");
        give.findViewById(R.id.tvSure).performClick();
        // The refusal is polled because it may arrive after a request returns.
        waitFor(() -> "养老币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!give.isFinishing());
        // Both balances are unchanged, each compared with two decimals.
        assertEquals("10.00", balance("u-spare"));
        assertEquals("0.00", balance("u-keep"));
    }

    @Test
    public void digitsPastedBeforeThePointOfAnAmountAreKept() {
        BackendServer.start();
        RetirementDetailsActivity give = Robolectric.buildActivity(RetirementDetailsActivity.class,
                new Intent().putExtra("id", "u-keep")).setup().get();
        EditText amount = give.findViewById(R.id.etMoney);
        amount.setText("3.14");
        // Inserting digits at the start of an amount that already has a point checks that the
        // input keeps them: "12" before "3.14" gives "123.14".
        amount.getText().insert(0, "12");
        assertEquals("123.14", amount.getText().toString());
    }

    /** An open account on the server with its balance; returns its id. */
    private static String account(String userId, String pensionNo, String name, String coins) throws InterruptedException {
        Map<String, Object> fields = new HashMap<>();
        fields.put("userId", userId);
        fields.put("pensionNo", pensionNo);
        fields.put("name", name);
        fields.put("status", "1");
        fields.put("pensionMoney", coins);
        BaseRequestResult<Map<String, Object>> saved = call(h -> RetrofitManager.sendPostRequestJson(
                Constant.CANCELLATIONUSERDETAIL.replace("detail", "save"), fields,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        return String.valueOf(saved.data.get("id"));
    }

    /**
     * Reads an account by user id through the detail endpoint and returns its data map.
     */
    private static Map<String, Object> detail(String userId) throws InterruptedException {
        Map<String, Object> who = new HashMap<>();
        who.put("userId", userId);
        BaseRequestResult<Map<String, Object>> got = call(h -> RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSERDETAIL,
                who, new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        return got.data;
    }

    private static String balance(String userId) throws InterruptedException {
        // setScale(2) without a rounding mode throws ArithmeticException if more than two nonzero
        // decimals are present; "10" becomes "10.00", and a missing pensionMoney becomes "null"
        // and fails to parse.
        return new BigDecimal(String.valueOf(detail(userId).get("pensionMoney"))).setScale(2).toPlainString();
    }

    /** Opens the region dialog from the button, types the name, picks province, city and area, confirms. */
    private static void chooseRegion(RetirementActivity screen, int button, String name, String... path)
            throws InterruptedException {
        AppRun.tap(screen.findViewById(button));
        waitFor(() -> top(screen) != null && top(screen).findViewById(R.id.etName) != null);
        View dialog = top(screen);
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        AppRun.tap(dialog.findViewById(R.id.llClick));
        waitFor(() -> top(screen).findViewById(R.id.tv1) != null);
        RecyclerView list = top(screen).findViewById(R.id.rv);
        // Each tap moves the picker down one level, so the next label's row is polled for before
        // it is tapped.
        for (String place : path) {
            waitFor(() -> row(list, place) != null);
            AppRun.tap(row(list, place));
            AppRun.waitFor(() -> true);
        }
        // After the area is picked the picker closes and the dialog is on top again.
        waitFor(() -> top(screen) == dialog);
        // The dialog shows the three picked names joined with no separator.
        assertEquals(String.join("", path), ((TextView) dialog.findViewById(R.id.tvAddressDialog)).getText().toString());
        AppRun.tap(dialog.findViewById(R.id.makesure));
    }

    /** The view of the dialog shown last. */
    private static View top(RetirementActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one shown last; null when there
        // are none, and its view can also be null.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).getView();
    }

    /** The row of the picker that shows the label, once laid out. */
    private static View row(RecyclerView list, String label) {
        // Exact 720 by 1280 specs give the list a size, so the layout pass creates row views to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows laid out within the 1280-pixel height are searched, so a label further
            // down the list gives null.
            if (label.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) return row;
        }
        return null;
    }
}
