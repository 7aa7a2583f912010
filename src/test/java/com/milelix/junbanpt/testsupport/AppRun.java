package com.milelix.junbanpt.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.NoDoubleClick;
import com.milelix.junbanpt.module.login.GenderActivity;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * What the tests share: the backend stand-in, waiting for its replies on the main looper, the SMS
 * codes it "sends" (it prints them, as a gateway would send them), signing a user in through the
 * app's own login code, the content the administrators keep, and finding what the user sees.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Idles the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Lets taps through as on a fresh start. The tap guards keep state across tests: a former test's
     * last tap, under half a second ago (BaseActivity.lastClickTime), makes a first tap look like a
     * repeat (so does a chat bubble's last tap under 800 ms ago, NoDoubleClick.lastClickTime), and
     * ButterKnife re-enables taps on a frame a former test may have left unrun.
     */
    public static void freshTaps() {
        BaseActivity.lastClickTime = 0;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastBubbleTap = NoDoubleClick.class.getDeclaredField("lastClickTime");
            lastBubbleTap.setAccessible(true);
            lastBubbleTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap: taps are seconds apart for a user, so no tap guard holds it back. */
    public static void tap(View view) {
        freshTaps();
        view.performClick();
    }

    /** The user pulls the refresh layout up past its footer, which asks for the next page. */
    public static void pullUp(View more) {
        long t = SystemClock.uptimeMillis();
        float x = more.getWidth() / 2f;
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 300, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 0, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** A tap in a frame of its own: what the main looper holds runs first, then the tap, then the frame after it. */
    public static void tapInFrame(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next start of an activity of the class, from whichever screen, once made (earlier starts of others,
     * and implicit ones such as permission requests, are passed over).
     */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent next;
            while (found.get() == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Runs one request through the app's RetrofitManager and returns the bean it answers. */
    public static <T> T call(Consumer<RetrofitManager.AbstractResultHandler<T>> request) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(new RetrofitManager.AbstractResultHandler<T>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(T bean) {
                result.set(bean);
            }

            @Override
            public void onAfterFailure() {
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Signs the phone number in as SecurityFragment does (an SMS code asked for and typed back; the first
     * login registers the number), then stores the session through AccountFragment.saveSp. Returns the token.
     */
    public static String signIn(String phone) throws InterruptedException {
        BackendServer.start();
        freshTaps();
        Context app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();   // where SecurityFragment runs
        LoginBean bean = logIn(phone);
        SpUtils.put(app, "userId", "");
        AccountFragment.saveSp(host, bean);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null || !"".equals(SpUtils.get(app, "userId", "")));
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next != null && GenderActivity.class.getName().equals(next.getComponent().getClassName())) {
            // a new user picks an app number first (the first one offered), then finishes sign-up
            GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, next).setup().get();
            RecyclerView numbers = gender.findViewById(R.id.rv);
            waitFor(() -> numbers.getAdapter().getItemCount() > 0);
            numbers.measure(0, 0);
            numbers.layout(0, 0, 720, 1280);
            numbers.findViewHolderForAdapterPosition(0).itemView.performClick();
            tap(gender.findViewById(R.id.tvFinish));
        }
        waitFor(() -> !"".equals(SpUtils.get(app, "userId", "")));
        return bean.getData();
    }

    /** Signs the phone up by SMS-code login (its first login registers it), storing no session; returns the token. */
    public static String register(String phone) throws InterruptedException {
        return logIn(phone).getData();
    }

    /** Logs the phone in by the SMS code sent to it; the server's answer, which must be a success. */
    private static LoginBean logIn(String phone) throws InterruptedException {
        try (SmsInbox sms = new SmsInbox()) {
            call(h -> RetrofitManager.sendGetRequest(Constant.GETCODE + "?phoneNumber=" + phone, ExampleResult.class, h));
            Map<String, Object> login = new HashMap<>();
            login.put("phoneNumber", phone);
            login.put("validCode", sms.codeFor(phone));
            login.put("platform", "ANDROID");
            LoginBean bean = call(h -> RetrofitManager.sendPostRequestJson(Constant.OAUTHTOKEN, login, LoginBean.class, h));
            assertEquals(1, bean.getCode());
            return bean;
        }
    }

    /**
     * The region tree the administrators keep (dictionary prefecture_group): country, provinces, cities,
     * areas. The app reads the first tree stored, so a tree another test stored first is the one that
     * gets these regions.
     */
    public static void seedRegions() throws InterruptedException {
        Map<String, Object> root = place("中国", "86",
                place("吉林省", "22",
                        place("长春市", "2201", place("南关区", "220102"), place("朝阳区", "220104")),
                        place("吉林市", "2202", place("船营区", "220204"))),
                place("辽宁省", "21", place("沈阳市", "2101", place("和平区", "210102"))));
        root.put("dictType", "prefecture_group");
        BaseRequestResult<List<Map<String, Object>>> stored = call(h -> RetrofitManager.sendGetRequest(
                BaseUtil.ADMINBIZ + "dict-data/getDictDataTreeListByDictType?dictType=prefecture_group",
                new TypeToken<BaseRequestResult<List<Map<String, Object>>>>() { }.getType(), h));
        if (stored.data != null && !stored.data.isEmpty()) root.put("id", stored.data.get(0).get("id"));
        call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save", root, ExampleResult.class, h));
    }

    @SafeVarargs
    private static Map<String, Object> place(String label, String value, Map<String, Object>... children) {
        Map<String, Object> p = new HashMap<>();
        p.put("dictLabel", label);
        p.put("dictValue", value);
        p.put("children", Arrays.asList(children));
        return p;
    }

    /** A three-level place-tag tree of one type (status 1: shown), as the administrators keep it. */
    public static void tagTree(String type, String root, String child, String leaf) throws InterruptedException {
        Map<String, Object> l = new HashMap<>();
        l.put("label", leaf);
        l.put("info", "125.32,43.88");
        Map<String, Object> c = new HashMap<>();
        c.put("label", child);
        c.put("children", Arrays.asList(l));
        Map<String, Object> t = new HashMap<>();
        t.put("label", root);
        t.put("status", "1");
        t.put("typeCode", type);
        t.put("children", Arrays.asList(c));
        BaseRequestResult<Object> saved = call(h -> RetrofitManager.sendPostRequestJson(CommonService.ARROUNDLABEL + "tag/save", t,
                new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        assertEquals(1, saved.code);
    }

    /** The laid-out row of the list that shows the text somewhere, or null. */
    public static View row(RecyclerView list, String text) {
        return row(list, text::equals);
    }

    /** The laid-out row of the list that shows a text passing the test somewhere, or null. */
    public static View row(RecyclerView list, Predicate<String> text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The row at the position, laid out (the list scrolls to it). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text view in the view (or the view itself) that shows the text, or null. */
    public static View textView(View view, String text) {
        return textView(view, text::equals);
    }

    private static View textView(View view, Predicate<String> text) {
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragment of the type in the manager, once its view is made. */
    public static Fragment fragment(FragmentManager manager, Class<?> type) throws InterruptedException {
        waitFor(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return manager.getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The content of the dialog shown through the manager, once shown. */
    public static View dialogView(FragmentManager manager) throws InterruptedException {
        waitFor(() -> manager.getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()));
        Dialog dialog = manager.getFragments().stream().filter(f -> f instanceof DialogFragment)
                .map(f -> ((DialogFragment) f).getDialog()).filter(d -> d != null && d.isShowing()).reduce((a, b) -> b).get();
        return dialog.getWindow().getDecorView();
    }

    /** Copies stdout while open, to find the codes sent. */
    public static final class SmsInbox implements AutoCloseable {
        private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        private final PrintStream stdout = System.out;

        public SmsInbox() {
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int c) throws IOException {
                    stdout.write(c);
                    printed.write(c);
                }
            }, true));
        }

        /** Forgets the codes sent so far. */
        public void reset() {
            printed.reset();
        }

        /** The last code sent to the phone, or null. */
        public String codeFor(String phone) {
            Matcher m = Pattern.compile("SMS to " + phone + ": your code is (\\d{6})").matcher(printed.toString());
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }

        @Override
        public void close() {
            System.setOut(stdout);
        }
    }
}
