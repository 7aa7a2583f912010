/*
 * Saves a silenced status for a group on the backend, opens that group's chat, and checks that the
 * forbidden-word banner replaces the input bar. The group is created through GroupListTest.group
 * with the registered peer in it. The status is posted through the same RetrofitManager JSON call
 * the app uses, so the chat can only show the banner by reading this status back.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stopping banned users and groups from sending (ForbiddenWord): a group the admins silenced shows why in its
 * chat instead of the input bar.
 */
@RunWith(RobolectricTestRunner.class)
public class SilencedGroupTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aSilencedGroupShowsWhyInsteadOfTheInput() throws Exception {
        String anna = ImSession.register("13504141801");
        MainNowActivity main = ImSession.start("13504141800");
        String group = GroupListTest.group("业主群", anna);
        // what the admins set on the server
        Map<String, Object> status = new HashMap<>();
        status.put("groupId", group);
        status.put("groupStatus", 1);
        status.put("silenceEndTime", "2027-01-01 08:00");
        // AppRun.call waits on the callback h, so the status is stored before the chat is opened.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.IM + "im/group/save", status, ExampleResult.class, h));

        // The group chat is opened directly with a Group Conversation extra;
        // StartConversationUtils is not used here.
        main.startActivity(new android.content.Intent(main, ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Group, group, 0)));
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);
        TextView why = chat.findViewById(R.id.forbiddenTextView);
        // The banner only turns visible after the group status has been loaded, so the text is
        // read after this wait.
        AppRun.waitFor(() -> why.getVisibility() == View.VISIBLE);
        // The expected text is a fixed prefix followed by silenceEndTime exactly as it was saved.
        assertEquals("该群已被禁言。到期时间为2027-01-01 08:00", why.getText().toString());
        // The input bar is GONE, not just covered, so the user has nowhere to type.
        assertEquals(View.GONE, chat.findViewById(R.id.inputContainerLayout).getVisibility());
    }
}
