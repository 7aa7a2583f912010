/*
 * Walks the wallet screens in order: wallet, balance, withdrawal, real-name entry, add bank card,
 * and finally the success page. Each step builds the next activity from the intent that the click
 * on the previous one started, so every link in the chain is exercised. The withdrawal activity is
 * kept alive across the real-name step and clicked again at the end. No sign-in is done.
 */
package com.milelix.junbanpt.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.AddBankCardActivity;
import com.milelix.junbanpt.module.mine.activity.BalanceActivity;
import com.milelix.junbanpt.module.mine.activity.BalanceSuccessActivity;
import com.milelix.junbanpt.module.mine.activity.MyWalletActivity;
import com.milelix.junbanpt.module.mine.activity.RealNameActivity;
import com.milelix.junbanpt.module.mine.activity.WithdrawalActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wallet: balance, withdrawal with its real-name step, and the success page. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {

    @Test
    public void balanceLeadsToWithdrawalRealNameAndSuccess() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // click returns null when nothing started, and getComponent would then throw.
        Intent toBalance = click(wallet, R.id.llYue);
        assertEquals(BalanceActivity.class.getName(), toBalance.getComponent().getClassName());

        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, toBalance).setup().get();
        Intent toWithdrawal = click(balance, R.id.tvClick);
        assertEquals(WithdrawalActivity.class.getName(), toWithdrawal.getComponent().getClassName());

        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, toWithdrawal).setup().get();
        // The intent is not checked here; the real-name activity is built from it directly.
        Intent toRealName = click(withdrawal, R.id.rlYuyan);
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, toRealName).setup().get();
        ((EditText) realName.findViewById(R.id.etName)).setText("王芳");
        ((EditText) realName.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        // Both fields are filled before the next step is clicked.
        Intent toCard = click(realName, R.id.tvNext);
        assertEquals(AddBankCardActivity.class.getName(), toCard.getComponent().getClassName());
        // After starting the card screen, the real-name activity finishes itself.
        assertTrue(realName.isFinishing());

        // The same withdrawal activity is reused; its submit now leads to the success page.
        Intent toSuccess = click(withdrawal, R.id.tvClick);
        BalanceSuccessActivity success = Robolectric.buildActivity(BalanceSuccessActivity.class, toSuccess).setup().get();
        assertEquals("提现成功", ((TextView) success.findViewById(R.id.tvMsg)).getText().toString());
    }

    /** Clicks the view and returns the screen it started. */
    private static Intent click(Activity activity, int id) {
        // Unlike Screens.tap, this does not clear earlier started intents, so it returns the
        // oldest one this activity started that has not been read yet.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
