/*
 * Sets up an invitation exactly as the backend would hold it, then drives the owner's confirmation
 * screen. Two invitee accounts are registered first, the owner signs in last so the IM client
 * stays connected as the owner, and a group with the inviter is made. The application is posted
 * straight to the backend as the inviter's app would post it, and the id the backend returns for
 * the stored record links the screen to that record. The test reads the count line, taps approve,
 * and waits for the screen to close.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.group.InviteConfirmActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Approving a join invitation (InviteConfirmActivity): a member of a group that needs confirmation invited a
 * contact (S.applyJoin); the owner sees whom, approves, and the decision is sent (S.dealApplyJoin).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteConfirmTest {

    /**
     * Runs after each test so the next one starts signed out, with the main looper drained.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void theOwnerApprovesAnInvitation() throws Exception {
        // Both accounts sign in and out before the owner starts, because register signs out at its
        // end; starting the owner last leaves the IM client on the owner.
        String anna = ImSession.register("13504142801");
        String bo = ImSession.register("13504142802");
        ImSession.start("13504142800");
        CreateConversationTest.contact("c-2801", anna, "安娜", "13504142801");
        String groupId = GroupListTest.group("志愿者群", anna);
        // what anna's app sent when she invited bo (AddGroupMemberActivity, confirmation on)
        Map<String, Object> apply = new HashMap<>();
        apply.put("applyReason", "邻居，想一起做志愿者");
        apply.put("applyUserIdList", Collections.singletonList(bo));
        apply.put("groupId", groupId);
        // AppRun.call waits for the handler's result, so the reply is complete by the next line.
        Map<?, ?> reply = AppRun.<Map>call(h -> RetrofitManager.sendPostRequestJson(CommonService.applyJoin, apply, Map.class, h));
        Map<?, ?> stored = (Map<?, ?>) reply.get("data");

        // The screen takes the application id as a string, so the stored record's id is passed
        // through String.valueOf.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteConfirmActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(Collections.singletonList(bo)))
                .putExtra("groupId", groupId).putExtra("operatorId", anna)
                .putExtra("groupApplyId", String.valueOf(stored.get("id")));
        InviteConfirmActivity confirm = Robolectric.buildActivity(InviteConfirmActivity.class, intent).setup().get();
        // The list holds one IM id, so the count line names one contact.
        assertEquals("邀请1位联系人加入群聊", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());

        AppRun.tap(confirm.findViewById(R.id.tv_add));
        // Approval is sent asynchronously; the screen finishing is the sign it went through.
        AppRun.waitFor(confirm::isFinishing);
    }
}
