/*
 * Drives the chat's extension panel to the location picker and checks what happens when location
 * permissions are granted but no place can be found. The picker is expected to list no places,
 * refuse to send with a toast and stay open, and the conversation is expected to stay empty.
 * ImSession registers users, logs in and hands over the next started screen. AppRun supplies taps
 * and waits.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.location.ui.activity.MyLocationActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sending my location (the chat's "+" panel): the place picker opens; with no location service here no place
 * is found, so sending asks the user to pick one and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SendLocationTest {

    /**
     * JUnit runs this after the test even when an assertion fails, so ImSession.settle is called
     * every time.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void withoutAFixNoPlaceCanBeSent() throws Exception {
        // The peer is registered before the own account is started, so a single chat with this id
        // can be opened right away.
        String anna = ImSession.register("13504143001");
        MainNowActivity main = ImSession.start("13504143000");
        // Both coarse and fine location are granted on the shadow application, so the empty list
        // below comes from finding no place, not from a refused permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        AppRun.tap(chat.findViewById(R.id.extImageView));
        // The click is sent to the tile that holds the label text, which is the label's parent
        // view.
        AppRun.tap((View) ImSession.withText(chat.findViewById(R.id.conversationExtViewPager), "位置").getParent());
        // The picker is started for a result, so Robolectric only records the intent, and the
        // screen has to be built by hand from it on the next lines.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MyLocationActivity.class.getName(), asked.getComponent().getClassName());
        MyLocationActivity picker = Robolectric.buildActivity(MyLocationActivity.class, asked).setup().get();
        AppRun.waitFor(() -> true);
        // A list with zero rows means there is nothing to select before send is tapped.
        assertEquals(0, ((ListView) picker.findViewById(R.id.lv_poi)).getAdapter().getCount());

        AppRun.tap(picker.findViewById(R.id.tv_send));
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        // Sending with no selection must keep the picker open, so the user can still choose a
        // place.
        assertFalse(picker.isFinishing());
        // The chat history is read back through ChatManager to prove that the refused send left no
        // message behind.
        assertEquals(0, ChatManager.Instance().getMessages(new Conversation(Conversation.ConversationType.Single, anna), 0, true, 10, null).size());
    }
}
