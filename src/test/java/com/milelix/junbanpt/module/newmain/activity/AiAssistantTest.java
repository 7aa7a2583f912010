package com.milelix.junbanpt.module.newmain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ask the voice AI assistant (job 19): the main screen's AI button opens the assistant (PopAiWindow), which asks
 * for the day's weather on the first opening of the day; later it greets and listens, and with no speech service
 * (iFlytek stand-in) the user types the question instead. Questions go to the intelligence search service
 * (S.INTELLIGENCESEARCH), which here understands only requests to open an app, call or message someone.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    private static final String NO_ANSWER = "抱歉，暂无智能问答服务，我还不能回答这个问题";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        LogOut.logOut(app);
    }

    @Test
    public void theAssistantAsksTheWeatherThenTakesATypedQuestion() throws Exception {
        AppRun.signIn("13504155400");
        // the assistant switched on: the app itself never turns it on (its login turns it off, see below)
        SpUtils.put(app, "isShowAi", "yes");
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        View ai = main.findViewById(R.id.tvAi);
        assertEquals(View.VISIBLE, ai.getVisibility());

        AppRun.tap(ai);
        View assistant = shown();
        RecyclerView chat = assistant.findViewById(R.id.rv);
        AppRun.waitFor(() -> AppRun.row(chat, NO_ANSWER) != null);
        assertNotNull(AppRun.row(chat, "今日天气"));
        AppRun.tap(assistant.findViewById(R.id.iv_close));

        AppRun.tap(ai);
        View again = shown();
        RecyclerView talk = again.findViewById(R.id.rv);
        TextView tip = again.findViewById(R.id.tv_tip);
        AppRun.waitFor(() -> "没有听清，请再说一次或输入文字".equals(tip.getText().toString()));
        assertNotNull(AppRun.row(talk, "您好，有什么可以帮您？"));
        ((EditText) again.findViewById(R.id.et)).setText("打开微信");
        AppRun.tap(again.findViewById(R.id.tv_send));
        // understood as opening an app, which is not installed: the main screen relays the assistant's words
        AppRun.waitFor(() -> AppRun.row(talk, "没有为您找到此应用") != null);
        assertNotNull(said(talk, "打开微信"));
    }

    @Test
    public void theLoginLandsOnAMainScreenWithoutTheAssistant() throws Exception {
        AppRun.signIn("13504155401");   // the login's way to the main screen switches the assistant off
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.tvAi).getVisibility());
    }

    /** The row of the conversation that shows the text, each row scrolled to in turn; null if none. */
    private static View said(RecyclerView talk, String text) {
        for (int i = 0; i < talk.getAdapter().getItemCount(); i++) {
            View row = AppRun.row(talk, i);
            if (AppRun.textView(row, text) != null) return row;
        }
        return null;
    }

    /** The content of the assistant's popup, shown last. */
    private View shown() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals(true, popup.isShowing());
        return popup.getContentView();
    }
}
