/*
 * Checks that a comment the signed-in user posts on the feed shows as theirs and can be deleted.
 * The test saves a video as another author, opens LookVideoActivity, finds its
 * VideoTuijianFragment and taps its comment button. It then sends a comment from the dialog sheet,
 * checks the new last row, deletes it and waits for the count to drop back.
 */
package com.milelix.junbanpt.module.video;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.dialogView;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.signIn;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.video.activity.LookVideoActivity;
import com.milelix.junbanpt.module.video.fragment.VideoTuijianFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Comments on the recommended feed: my comment is listed as mine, with a delete button
 * that removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {

    @Test
    public void myCommentIsMarkedMineAndCanBeDeleted() throws InterruptedException {
        // The signed-in user is the one who posts, and the tv_my_label check depends on that.
        signIn("13900197001");
        Map<String, Object> video = new HashMap<>();
        video.put("userId", "author-197");
        video.put("context", "雨后的街道");
        // The save address is the getVideoList path with "appPage" replaced by "save". call blocks
        // until the reply arrives, so the video is stored before the activity loads its feed.
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.getVideoList.replace("appPage", "save"), video, ExampleResult.class, h));

        LookVideoActivity activity = Robolectric.buildActivity(LookVideoActivity.class).setup().get();
        // The final get() throws if the activity holds no fragment of that type.
        Fragment feed = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoTuijianFragment).findFirst().get();
        // The feed's view and button appear after its data loads, so waitFor idles the main looper
        // until the button is there.
        waitFor(() -> feed.getView().findViewById(R.id.tv_comment) != null);
        AppRun.tap(feed.getView().findViewById(R.id.tv_comment));
        View sheet = dialogView(feed.getChildFragmentManager());
        RecyclerView comments = sheet.findViewById(R.id.rv_list);
        // The count is taken first so the check works however many comments the video already has:
        // if before is 3, the send must bring it to 4.
        int before = comments.getAdapter().getItemCount();
        ((EditText) sheet.findViewById(R.id.edt_input)).setText("拍得真好");
        AppRun.tap(sheet.findViewById(R.id.tv_send));
        waitFor(() -> comments.getAdapter().getItemCount() == before + 1);

        // The new comment is expected at index before, which is the end of the list. row scrolls
        // there and lays the list out so the holder exists.
        View mine = row(comments, before);
        assertEquals("拍得真好", ((TextView) mine.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_my_label).getVisibility());
        AppRun.tap(mine.findViewById(R.id.iv_delete));
        waitFor(() -> comments.getAdapter().getItemCount() == before);
    }
}
