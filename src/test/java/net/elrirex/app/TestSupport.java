package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.manager.ConfigurationManager;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonObject;
import com.velrivex.user.dialog.PrivacyAgreeDialog;
import com.velrivex.user.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.ApiServer;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.LocalIMServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job tests share: the API server stand-in and the other users on it, the program's
 * start up to the main screen as a person goes, taps on what a person sees, and the screens the
 * app opens, started as the system starts them.
 */
public final class TestSupport {
    public static final String PASSWORD = "Abc12345";

    /** The screens this process started, as the system keeps them. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private TestSupport() {
    }

    /** The API server stand-in the app is pointed at (pom.xml's api.base.url), with the IM server stand-in beside it. */
    public static ApiServer api() {
        imPort();
        return ApiServer.shared();
    }

    /**
     * The IM server stand-in's port: the JVM's shared server (pom.xml's mobileimsdk.server.port),
     * or the one another test class started there.
     */
    public static int imPort() {
        try {
            return LocalIMServer.shared().getPort();
        } catch (IllegalStateException portTaken) {
            return Integer.getInteger("mobileimsdk.server.port");
        }
    }

    /**
     * Runs the main looper until cond holds: the app's HTTP and IM answers come in on other
     * threads and are handed to the main thread. Fails after 10 s.
     */
    public static void idleUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // The app's clock moves on as the real one does (frames, so layout, and delayed posts).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user registered on the server (phone: area code 86 and number, unique per test). */
    public static JsonObject newUser(String phone, String nickName) {
        // (a test run again finds its users there already)
        JsonObject known = api().store.byPhone("86" + phone);
        return known != null ? known : api().store.newUser("86", "86" + phone, PASSWORD, nickName);
    }

    /** Another user (or my own account), registered and logged in on the API server stand-in. */
    public static JsonObject user(String phone, String nickName) {
        return api().store.login(newUser(phone, nickName));
    }

    /**
     * The program's start as a person goes: the launcher, the privacy agreement (first start),
     * the login screen (phone and password typed, the agreement ticked, 登录 tapped), the data
     * load, then the main screen, returned once the app has logged in to the IM server.
     */
    public static MainActivity logIn(JsonObject me) {
        freshInstall();
        screens.add(Robolectric.buildActivity(WelcomeAc.class).setup());
        LoginActivity login = open(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy instanceof PrivacyAgreeDialog && privacy.isShowing()) {
            tap(privacy, R.id.tv_ok);
        }
        type(login, R.id.etphone, me.get("telephone").getAsString().substring(me.get("areaCode").getAsString().length()));
        type(login, R.id.etpwd, PASSWORD);
        tap(login, R.id.ivcheck);
        tap(login, R.id.btnlogin);
        open(LoadDataActivity.class);
        MainActivity main = open(MainActivity.class);
        idleUntil("the app's IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        // utilcode's tracker of started screens, which the app's start hands the Application kept
        // in its statics (the first test's), follows this Application: the screens from here on.
        try {
            com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
            Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field foreground = tracker.getDeclaredField("mForegroundCount");
            foreground.setAccessible(true);
            Field trackerInstance = tracker.getDeclaredField("INSTANCE");
            trackerInstance.setAccessible(true);
            foreground.setInt(trackerInstance.get(null), 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return main;
    }

    /**
     * The device as a fresh install in a new process starts it. The test JVM keeps the first
     * test's Application in the app's statics (MyApplicationUtils, ConfigurationManager) with the
     * settings stored under it, and the singletons of the app and its libraries (DataManager's
     * cache, ARouter, the IM client, the picture picker's last click, the
     * ringing call's flag, LocationUtils): their storage is emptied and they start anew.
     */
    public static void freshInstall() {
        // The last process ends: its screens stop, and the work its worker threads still hand to
        // the main thread runs out on the state it was started with.
        runOut();
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop();
            } catch (RuntimeException e) {
                // a screen that was not running, or of an earlier test's environment
            }
        }
        runOut();
        for (ActivityController<?> screen : screens) {
            try {
                end(screen);
            } catch (RuntimeException e) {
                // a screen of an earlier test's environment that can no longer be driven
            }
        }
        screens.clear();
        runOut();
        ClientCoreSDK.getInstance().release();
        Context kept = ConfigurationManager.Companion.getInstance().getContext();
        String[] stored = new File(kept.getApplicationInfo().dataDir, "shared_prefs").list();
        for (String name : stored == null ? new String[0] : stored) {
            kept.deleteSharedPreferences(name.replace(".xml", ""));
        }
        try {
            Field instance = DataManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // The picture picker refuses an open within 0.6 s of the last, on a clock each test starts anew.
            Field lastClick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // No call rings yet (the incoming-call dialog's flag).
            Field beCalling = com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallComeDialog.class.getDeclaredField("beCalling");
            beCalling.setAccessible(true);
            beCalling.set(null, false);
            // LocationUtils keeps the first Application it saw.
            Field location = com.sk.baselib.utils.LocationUtils.class.getDeclaredField("instance");
            location.setAccessible(true);
            location.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.getInstance().destroy();
        RouteTable.register();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    private static void runOut() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next screen the app started (startActivity or ARouter, from any of its activities or
     * the application), started as the system starts it.
     */
    public static <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        idleUntil("the screen " + type.getSimpleName(), () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The system destroys the screens that finished, and all of the task that the intent clears.
        boolean clearTask = (next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        screens.removeIf(c -> (clearTask || c.get().isFinishing()) && end(c));
        ActivityController<T> screen = Robolectric.buildActivity(type, next[0]).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The screen turned: the system builds it again from its saved state; returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T screen) {
        Activity[] made = new Activity[1];
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.Application.ActivityLifecycleCallbacks watch = new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle saved) {
                if (a.getClass() == screen.getClass() && saved != null) made[0] = a;
            }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) {}
            @Override public void onActivityDestroyed(Activity a) {}
        };
        app.registerActivityLifecycleCallbacks(watch);
        try {
            screen.recreate();
            idleUntil("the screen built again", () -> made[0] != null);
        } finally {
            app.unregisterActivityLifecycleCallbacks(watch);
        }
        return (T) made[0];
    }

    /** Destroys a screen as the system does, from whatever state it is in. */
    private static boolean end(ActivityController<?> screen) {
        if (!screen.get().isDestroyed()) {
            screen.close();
        }
        return true;
    }

    /** A person's tap: only on a view shown on the screen, with room to tap. */
    public static void tap(View v) {
        assertTrue(v + " is not shown", v.isShown());
        assertTrue(v + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        assertTrue(v + " can't be touched: neither it nor a parent is clickable", clickable.isClickable());
        // Scrolled to, as a person scrolls; then a finger on the middle of the view: down and up
        // go through its window, as a touch does.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = v.getRootView();
        assertTrue(v + " is off the screen at " + x + "," + y, x < window.getWidth() && y < window.getHeight());
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    /** Types text into the activity's field. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another user's own call to the API server (form-encoded POST with that user's token); it must succeed. */
    public static JsonObject call(JsonObject user, String path, String form) {
        JsonObject answer = callAnswer(user, path, form);
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer;
    }

    /** Another user's own call to the API server: its answer. */
    public static JsonObject callAnswer(JsonObject user, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(api().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", user.get("token").getAsString());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return ApiServer.GSON.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** a asks b to be friends and b accepts, each on their own phone. */
    public static void befriend(JsonObject a, JsonObject b) {
        // (a test run again finds them friends already)
        if (localserver.Friends.friends.getOrDefault(a.get("memberId").getAsInt(), java.util.Map.of())
                .containsKey(b.get("memberId").getAsInt())) return;
        call(a, "v1/server/friend/invite", "addType=0&message=hi&friendId=" + b.get("memberId").getAsString());
        call(b, "v1/server/friend/accept", "friendId=" + a.get("memberId").getAsString());
    }

    /** The text view showing exactly these words, in view or its children. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until my message showing this text in the chat list is sent: its row's sending mark has gone. */
    public static void sent(View list, String text) {
        idleUntil("the message sent", () -> {
            View row = find(list, text);
            while (row != null && row.getParent() != list) row = (View) row.getParent();
            return row != null && !row.findViewById(R.id.mv_chat_send_faild).isShown();
        });
    }

    /** All text shown in a view and its children. */
    public static String shown(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
