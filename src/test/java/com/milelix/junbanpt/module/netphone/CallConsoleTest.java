/*
 * Builds the login screen, taps an account, and builds the console from the intent that tap
 * started. Started screens are only recorded, so each next screen is made by hand from its
 * captured intent.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.CallPhoneActivity;
import com.milelix.junbanpt.module.netphone.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer call console: picking an account on its login screen opens the console for it,
 * listing the other accounts, and logging out goes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallConsoleTest {

    @Test
    public void aPickedAccountOpensTheConsoleAndLogsOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView accounts = login.findViewById(R.id.recyclerview);
        // Position 2 is the third account row; its holder exists only because setup() has already
        // laid the list out.
        tap(accounts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_view));
        Intent open = shadowOf(login).getNextStartedActivity();

        CallPhoneActivity console = Robolectric.buildActivity(CallPhoneActivity.class, open).setup().get();
        // Lets posted main-thread work run so the name and the list are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前登录账号：张二3", ((TextView) console.findViewById(R.id.tv_loginName)).getText().toString());
        assertEquals(8, ((RecyclerView) console.findViewById(R.id.recyclerviews)).getAdapter().getItemCount());

        tap(console.findViewById(R.id.tv_exit));
        // Logging out is checked by the started intent alone; no login screen is built.
        assertEquals(LoginActivity.class.getName(), shadowOf(console).getNextStartedActivity().getComponent().getClassName());
    }
}
