/*
 * Drives a pension-coin transfer end to end against the backend that BackendServer.start() brings
 * up. Two accounts are saved over the network, and the giver's record id goes into preferences.
 * The transfer screen then searches for the receiver by pension number, and tapping the match
 * starts the details screen. Confirming an amount there must finish that screen and post a
 * PhoneMessageEvent. The test is registered on the default EventBus only between setUp and
 * tearDown, and onEvent keeps the last action in a field the test reads at the end.
 */
package com.milelix.junbanpt.module.retirement;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.retirement.activity.RetirementDetailsActivity;
import com.milelix.junbanpt.module.retirement.activity.TransferActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** Give pension coins: find the receiver by account number and transfer to them. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * account() appends save to this path, so the full URL follows BaseUtil.INTELLIGENCECENTER.
     */
    private static final String ACCOUNTS = BaseUtil.INTELLIGENCECENTER + "settlement-center/pension-account/";

    /**
     * Written by onEvent and read after the details screen finishes. It stays null if no event
     * arrives, which fails the final assertion.
     */
    private final AtomicReference<String> posted = new AtomicReference<>();

    @Before
    public void setUp() {
        // The server must be up before account() sends its requests.
        BackendServer.start();
        // Registering requires at least one @Subscribe method, which onEvent provides. It must
        // happen before the transfer so the success event reaches this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so unregistering stops it from holding this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PhoneMessageEvent event) {
        posted.set(event.getAction());
    }

    @Test
    public void coinsAreGivenToTheAccountFound() throws InterruptedException {
        // two open accounts on the server: mine and the receiver's
        String mine = account("u-give", "YL20240001", "张伟");
        // This account's returned id is not kept, because the row tap below passes its userId,
        // u-take, as the id extra.
        account("u-take", "YL20240002", "李娜");
        // The giver is stored by its saved record id, not by its userId.
        SpUtils.put(RuntimeEnvironment.getApplication(), "yanglaoId", mine);

        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.etSearch)).setText("YL20240002");
        AppRun.tap(transfer.findViewById(R.id.tvSearch));
        ListView found = transfer.findViewById(R.id.lvSearch);
        // The full number YL20240002 must give exactly one row, so the giver's YL20240001 must not
        // match.
        waitFor(() -> found.getAdapter().getCount() == 1);
        AppRun.tap(found.getAdapter().getView(0, null, found).findViewById(R.id.contact_content));
        // Robolectric records the start instead of launching it, so the details screen is built
        // from this intent below.
        Intent toDetails = shadowOf(transfer).getNextStartedActivity();
        assertEquals(RetirementDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals("u-take", toDetails.getStringExtra("id"));

        RetirementDetailsActivity details = Robolectric.buildActivity(RetirementDetailsActivity.class, toDetails).setup().get();
        TextView account = details.findViewById(R.id.tvAccount);
        waitFor(() -> account.getText().toString().equals("养老账号: YL20240002"));
        assertEquals("持有者姓名: 李娜", ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        ((EditText) details.findViewById(R.id.etMoney)).setText("12.5");
        AppRun.tap(details.findViewById(R.id.tvSure));
        // Finishing is the success signal for 12.5 coins; the posted action is checked next.
        waitFor(details::isFinishing);
        assertEquals("转赠养老币数据刷新", posted.get());
    }

    /** Stores an open account on the server; returns its id. */
    private static String account(String userId, String pensionNo, String name) throws InterruptedException {
        Map<String, Object> fields = new HashMap<>();
        fields.put("userId", userId);
        fields.put("pensionNo", pensionNo);
        fields.put("name", name);
        fields.put("nickName", name);
        fields.put("status", "1");
        fields.put("pensionMoney", "100");
        ExampleResult saved = call(h -> RetrofitManager.sendPostRequestJson(ACCOUNTS + "save", fields, ExampleResult.class, h));
        // getData is read as a raw map, and String.valueOf turns whatever type the parser gave the
        // id into a string.
        return String.valueOf(((Map<?, ?>) saved.getData()).get("id"));
    }
}
