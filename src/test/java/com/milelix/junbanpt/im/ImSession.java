package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;

import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.phone.core.service.PhoneClientService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.remote.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM session of the chat tests, started as the app starts it: sign in through the app's login code, then
 * MainNowActivity (the screen a login lands on) asks for the IM token (S.IMTOKEN) and connects with it. Each
 * phone is a new user (its sign-up ends on MainNowActivity): use a phone once per run.
 */
final class ImSession {

    private ImSession() {
    }

    /** An account the chats can talk to: phone signs in (getting its IM id) and signs out again; returns the IM id. */
    static String register(String phone) throws InterruptedException {
        freshStart();
        AppRun.signIn(phone);
        landing();
        String imUserId = (String) SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", "");
        LogOut.logOut(RuntimeEnvironment.getApplication());
        return imUserId;
    }

    /** Signs phone in and lands on MainNowActivity until the IM client is connected as that user. */
    static MainNowActivity start(String phone) throws InterruptedException {
        freshStart();
        AppRun.signIn(phone);
        String me = (String) SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", "");
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class, landing()).setup().get();
        // the app connects once the token is in, drops it and connects again 3 s later
        idleUntil(() -> ChatManager.Instance().getConnectionStatus() == ConnectionStatus.ConnectionStatusConnected
                && me.equals(ChatManager.Instance().getUserId()));
        return main;
    }

    /**
     * As on a fresh app start: screens that former tests left open (never destroyed) stop listening on the
     * EventBus (else the login's sticky event reaches a stale main screen too, which would then set the call
     * core up with itself), and no call core runs yet (its init is ignored until deInit).
     */
    private static void freshStart() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                Activity screen = s instanceof Activity ? (Activity) s : s instanceof Fragment ? ((Fragment) s).getActivity() : null;
                if (screen != null && screen.getApplication() != RuntimeEnvironment.getApplication()) {
                    EventBus.getDefault().unregister(s);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PhoneClientService.getInstance().deInit();
    }

    /** The start of MainNowActivity that ends a login (SplashActivity.getIsPass), once the login's requests are done. */
    private static Intent landing() throws InterruptedException {
        return AppRun.started(MainNowActivity.class);
    }

    /**
     * Ends a test: the user signs out (the call core and the IM client let go of this test's screens), and what
     * the main looper still holds runs, as the end of a test would otherwise drop it (ButterKnife re-enables
     * clicks by a post: dropped, the next test's taps would go unheard).
     */
    static void settle() {
        LogOut.logOut(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // the user source the main screen set on the IM client goes with that screen (a later test's client
        // would otherwise name its users from this test's screen and contacts)
        ChatManager.Instance().setUserSource(null);
    }

    /** Lets time pass on the main looper (delayed posts run) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        AppRun.waitFor(condition);
    }

    /** The text of every shown TextView under root, laid out first (a list shows its rows). */
    static String textOf(View root) {
        layout(root);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Lays root out on a phone-sized screen (lists and pagers make their rows and pages). */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The shown view under root (laid out first) whose text is the given one, or null. */
    static View withText(View root, String wanted) {
        layout(root);
        return find(root, wanted);
    }

    private static View find(View root, String wanted) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && wanted.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message row of the chat showing the text (rows laid out first). */
    static View row(ConversationActivity chat, String text) {
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        layout(messages);
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (find(messages.getChildAt(i), text) != null) {
                return messages.getChildAt(i);
            }
        }
        throw new AssertionError("no message shows " + text);
    }

    /** Long-presses the bubble of the message showing text and taps the item of the menu that pops up. */
    static void menu(ConversationActivity chat, String text, String item) {
        View bubble = longClickable(row(chat, text));
        if (bubble == null) {
            throw new AssertionError("the message " + text + " has no long-press");
        }
        bubble.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = withText(popup.getContentView(), item);
        if (entry == null) {
            throw new AssertionError("the menu has no " + item + ": " + textOf(popup.getContentView()));
        }
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
    }

    private static View longClickable(View view) {
        if (view.isLongClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the dialog (a DialogFragment such as TDialog) the activity shows last. */
    static View dialog(FragmentActivity activity) throws InterruptedException {
        AppRun.waitFor(() -> lastDialog(activity) != null);
        View view = lastDialog(activity).getDialog().getWindow().getDecorView();
        layout(view);
        return view;
    }

    private static DialogFragment lastDialog(FragmentActivity activity) {
        DialogFragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                last = (DialogFragment) f;
            }
        }
        return last;
    }

    /** Builds the activity the given one started last (as the system would). */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
