package com.milelix.junbanpt.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import retrofit2.Retrofit;

/**
 * Before each test's application is set up, drops what a former test's threads posted to the main
 * looper after that test ended (late replies to requests its screens made, images loaded for
 * them): Robolectric's set-up idles the main looper before the new application exists, and an old
 * screen's redraw fails there ("currentActivityThread() is null"). The app's HTTP requests still
 * running are cancelled and waited for, then posts are dropped until none has come for a while;
 * what a dropped post would have opened again (ButterKnife's tap guard, EventBus's delivery to the
 * main thread) is opened.
 * Registered in META-INF/services.
 */
public final class MainLooperReset implements TestEnvironmentLifecyclePlugin {

    private static final int QUIET_ROUNDS = 10;

    @Override
    public void onSetupApplicationState() {
        Looper main = Looper.getMainLooper();
        if (main == null) return;
        try {
            cancelRequests();
            int quiet = 0;
            for (int i = 0; i < 200 && quiet < QUIET_ROUNDS; i++) {
                ShadowPausedLooper.resetLoopers();
                Thread.sleep(20);
                quiet = shadowOf(main).isIdle() ? quiet + 1 : 0;
            }
            ShadowPausedLooper.resetLoopers();
            reopen();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens again what a dropped post would have opened: ButterKnife's tap guard, closed by a tap, and
     * EventBus's delivery to the main thread, which sends no other post while its last one is pending
     * (the events it held for a former test's screens are dropped with it).
     */
    private static void reopen() throws ReflectiveOperationException {
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        synchronized (poster) {
            Object queue = field(HandlerPoster.class, "queue").get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // drop it
            }
            field(HandlerPoster.class, "handlerActive").setBoolean(poster, false);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Cancels the requests RetrofitManager still runs and waits until their threads have posted their answers. */
    private static void cancelRequests() throws InterruptedException, ReflectiveOperationException {
        Retrofit retrofit = (Retrofit) field(RetrofitManager.class, "retrofit").get(null);
        if (retrofit == null) return;
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        dispatcher.cancelAll();
        for (int i = 0; i < 250 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }
}
