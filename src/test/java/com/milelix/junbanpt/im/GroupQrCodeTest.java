package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.GroupQRCodeeActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job "show a group QR code" (GroupQRCodeeActivity, from the group's info): it names the group and its size, and
 * its code, scanned from a photo by a member, opens the group's chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")   // a phone's density: at the default mdpi the code is 100 px, and its scaled photo failed to read now and then
public class GroupQrCodeTest {

    @After
    public void settle() {
        ChatManager.Instance().disconnect(true, false);
    }

    @Test
    public void theGroupCodeNamesTheGroupAndOpensItsChat() throws Exception {
        // signed in, the IM client connected as the user (without the main screen: its call core's native
        // library is loaded by the tests of the other graphics mode already, and may load in one class loader only)
        AppRun.signIn("13504142200");
        ChatManager.Instance().connect(SpUtils.getString(RuntimeEnvironment.getApplication(), "imUserId", ""), "token");
        String groupId = GroupListTest.group("摄影小组", "13504142201-im");

        GroupQRCodeeActivity code = Robolectric.buildActivity(GroupQRCodeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupQRCodeeActivity.class)
                        .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId, false))).setup().get();
        assertEquals("摄影小组(2)", ((TextView) code.findViewById(R.id.tv_ewm_name)).getText().toString());
        ImageView shown = code.findViewById(R.id.iv_ewm_icon);
        AppRun.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        File photo = new File(code.getCacheDir(), "group-code.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            framed(((BitmapDrawable) shown.getDrawable()).getBitmap()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        Thread.sleep(600);   // the photo picker's own tap guard reads the wall clock
        AppRun.tap(scanner.findViewById(R.id.ib_choose_picture));
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        Intent chat = AppRun.started(ConversationActivity.class);
        Conversation conversation = chat.getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        assertEquals(groupId, conversation.target);
    }

    /** The code as a photo of the screen shows it: on the white page around it. */
    private static Bitmap framed(Bitmap code) {
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap page = Bitmap.createBitmap(w + 80, h + 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        page.setPixels(pixels, 0, w, 40, 40, w, h);
        return page;
    }
}
