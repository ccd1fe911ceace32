package net.elrirex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel;

import java.util.function.BooleanSupplier;

import localserver.ApiServer;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.LocalIMServer;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the API server stand-in, waiting for answers, a signed-in user. */
public final class TestSupport {
    public static final String PASSWORD = "Abc12345";

    private TestSupport() {
    }

    /** The API server stand-in the app is pointed at (pom.xml's api.base.url). */
    public static ApiServer api() {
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
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        return api().store.newUser("86", "86" + phone, PASSWORD, nickName);
    }

    /** Registers a user and signs this device in as that user, the way LoginActivity stores a login. */
    public static CompleteInfoBean signIn(String phone, String nickName) {
        JsonObject user = api().store.login(newUser(phone, nickName));
        CompleteInfoBean bean = ApiServer.GSON.fromJson(user, CompleteInfoBean.class);
        new LoginRegisterViewModel().saveUser(RuntimeEnvironment.getApplication(), bean);
        shadowOf(Looper.getMainLooper()).idle();
        return bean;
    }

    /**
     * The IM server stand-in and the app's server settings, as the start screen stores them
     * (WelcomeAc.getConfigInfo): file addresses on the API server, the IM server's address, the
     * VIP levels (none).
     */
    public static void servers() {
        // ARouter keeps the Application of the JVM's first test; it gets this test's one, as
        // MyApplication hands it on start.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();
        // The IM client's singleton outlives a test in this JVM; a new process starts without a link.
        ClientCoreSDK.getInstance().release();
        int im = imPort();
        String url = api().url();
        ConfigBean config = ApiServer.GSON.fromJson("{\"ossUris\":\"" + url + "," + url + "," + url + "," + url + "," + url
                + "\",\"imServer\":\"127.0.0.1:" + im + "\",\"vipLevelVoList\":[]}", ConfigBean.class);
        DataManager.Companion.getInstance().saveAppConfig(config);
        MyApplication.getInstance(RuntimeEnvironment.getApplication()).setImClientManager(
                new IMClientManager(RuntimeEnvironment.getApplication(), "127.0.0.1", im, config.getHearBeatMode()));
    }
}
