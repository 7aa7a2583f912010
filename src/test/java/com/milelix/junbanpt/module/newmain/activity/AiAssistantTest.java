package com.milelix.junbanpt.module.newmain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.utils.MyServiceMusic;
import com.milelix.junbanpt.module.ai.utils.PopMusicShow;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

/**
 * Ask the voice AI assistant: the main screen's AI button opens the assistant (PopAiWindow), which asks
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
        PopupWindow left = shadowOf(app).getLatestPopupWindow();
        if (left != null && left.isShowing()) {
            left.dismiss();   // left showing, it could not be closed by the next test's screen
        }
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
    public void aNameKeptOnlyInThePhonesContactsIsCalled() throws Exception {
        AppRun.signIn("13504155402");
        SpUtils.put(app, "isShowAi", "yes");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // 张三 is in the phone's address book only, not among the app's contacts
        MatrixCursor book = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        book.addRow(new Object[] {"张三", "13504159999"});
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
            @Override public boolean moveToNext() { return book.moveToNext(); }
            @Override public int getColumnIndex(String column) { return book.getColumnIndex(column); }
            @Override public String getString(int column) { return book.getString(column); }
            @Override public void close() { book.close(); }
        });
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        AppRun.tap(main.findViewById(R.id.tvAi));
        View assistant = shown();
        RecyclerView chat = assistant.findViewById(R.id.rv);
        AppRun.waitFor(() -> AppRun.row(chat, NO_ANSWER) != null);   // the day's weather first
        ((EditText) assistant.findViewById(R.id.et)).setText("打电话给张三");
        AppRun.tap(assistant.findViewById(R.id.tv_send));
        // found; the number is no JunBan user's, so the phone's own call is offered
        AppRun.waitFor(() -> AppRun.row(chat, "对方还不是君办用户，您可以拨打手机电话，建议您提醒对方下载") != null);
        assertNull(AppRun.row(chat, "未找到联系人"));
    }

    @Test
    public void anAppAskedForInLowerCaseLatinIsOpened() throws Exception {
        AppRun.signIn("13504155405");
        SpUtils.put(app, "isShowAi", "yes");
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");   // installed, labelled WeChat
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
        packages.getInternalMutablePackageInfo("com.tencent.mm").applicationInfo.nonLocalizedLabel = "WeChat";
        AppRun.tap(Robolectric.buildActivity(MainNowActivity.class).setup().get().findViewById(R.id.tvAi));
        View assistant = shown();
        AppRun.waitFor(() -> AppRun.row(assistant.findViewById(R.id.rv), NO_ANSWER) != null);   // the day's weather first
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        ((EditText) assistant.findViewById(R.id.et)).setText("打开wechat");
        AppRun.tap(assistant.findViewById(R.id.tv_send));
        AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theMusicBarPlayedAgainAfterLeavingPausesOnTheFirstTap() throws Exception {
        AppRun.signIn("13504155403");
        ActivityController<MainNowActivity> controller = Robolectric.buildActivity(MainNowActivity.class).setup();
        MainNowActivity main = controller.get();
        PopMusicShow.popShow(main, "http://127.0.0.1/first.mp3", "play", "第一首", 1);
        controller.pause();   // leaving the main screen pauses the music
        controller.resume();
        PopMusicShow.popShow(main, "http://127.0.0.1/second.mp3", "play", "第二首", 1);
        while (shadowOf(app).getNextStartedService() != null) {
            // forget the commands sent so far
        }
        AppRun.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_play));
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals("pause", command.getStringExtra("action"));
    }

    @Test
    public void aSongThatCannotBeLoadedClosesTheMusicBar() throws Exception {
        AppRun.signIn("13504155404");
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        String song = "http://127.0.0.1/gone.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(song), new IOException("unreachable"));
        while (shadowOf(app).getNextStartedService() != null) {
            // forget the services the main screen started
        }
        PopMusicShow.popShow(main, song, "play", "第三首", 1);
        assertEquals(true, PopMusicShow.isVisiable());
        Robolectric.buildService(MyServiceMusic.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppRun.waitFor(() -> !PopMusicShow.isVisiable());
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
