package net.elrirex.app;

import static net.elrirex.app.TestSupport.PASSWORD;
import static net.elrirex.app.TestSupport.api;
import static net.elrirex.app.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.crash.CustomActivityOnCrash;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.common.lib.utils.PrefUtil;
import com.common.lib.view.SettingBar;
import com.google.gson.JsonObject;
import com.im.lib.im.CommDialogActivity;
import com.im.lib.im.MyApplicationUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.sk.baselib.view.JsBridge;
import com.sk.baselib.view.SwitchButton;
import com.velrivex.user.ConfigViewModel;
import com.velrivex.user.login.CancelAccountActivity;
import com.velrivex.user.login.ForgetPwdActivity;
import com.velrivex.user.login.IntroduceActivity;
import com.velrivex.user.login.LoginActivity;
import com.velrivex.user.login.QRCodeActivity;
import com.velrivex.user.login.RegisterUserActivity;
import com.velrivex.user.login.UpdateNewPhoneActivity;
import com.velrivex.user.login.UpdatePhoneActivity;
import com.velrivex.user.login.UpdatePwdActivity;
import com.velrivex.user.login.UpdateUserActivity;
import com.velrivex.user.login.UserInfoActivity;
import com.velrivex.user.login.UserSexActivity;
import com.velrivex.user.login.VerificationCodeActivity;
import com.velrivex.user.prohibit.ProhibitActivity;
import com.velrivex.user.setting.AboutAppActivity;
import com.velrivex.user.setting.DataDbActivity;
import com.velrivex.user.setting.FontSizeActivity;
import com.velrivex.user.setting.NewMessageActivity;
import com.velrivex.user.setting.PrivacySettingActivity;
import com.velrivex.user.setting.SettingActivity;
import com.velrivex.user.setting.TeenModeActivity;
import com.velrivex.user.setting.TeenModePwdActivity;
import com.velrivex.user.view.CodeInputView;
import com.zack.common.view.bar.TitleBarCustom;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Executors;

import localserver.Accounts;
import localserver.Files;
import localserver.Friends;
import net.elrirex.app.crash.activity.DefaultErrorActivity;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5, 28, 31: register, log in, passwords and phone, profile, settings, kick-out, crash. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** ARouter keeps the context of the first Application of this JVM; each test has its own. */
    @Before
    public void routerOnThisTestsApplication() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen the activity started last (through the app's own startActivity or ARouter). */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the next screen started from a and checks its class; the main looper's clock
     * moves on meanwhile, for screens opened after a delay.
     */
    private static Intent awaitNext(Activity a, Class<?> type) {
        Intent[] got = new Intent[1];
        idleUntil(type.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (got[0] = next(a)) != null;
        });
        assertEquals(type.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** Passes the image check as its page does: the page posts its ticket through jsBridge. */
    private static void passImageCheck() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.web_content);
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).getData("{\"randstr\":\"r1\",\"ticket\":\"t1\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the pop-up shown last. */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type) {
        T a = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** LoginActivity with phone and password typed and the agreement ticked. */
    private static LoginActivity login(String phone, String password) {
        DataManager.Companion.getInstance().logout();
        DataManager.Companion.getInstance().saveArgeePrivate(true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etphone, phone);
        type(login, R.id.etpwd, password);
        login.findViewById(R.id.llagree).performClick();
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    /** Signs in with the app's config fetched, as a login through LoginActivity leaves it. */
    private static CompleteInfoBean signInWithConfig(String phone, String nick) {
        CompleteInfoBean me = TestSupport.signIn(phone, nick);
        new ConfigViewModel().getConfigData(RuntimeEnvironment.getApplication());
        idleUntil("the config", () -> DataManager.Companion.getInstance().getAppConfig() != null);
        return me;
    }

    private static JsonObject user(String phone) {
        return api().store.byPhone("86" + phone);
    }

    @Test
    public void registerWithNameCheckImageCheckAndSmsCodeOpensLoadData() throws Exception {
        api();
        String phone = "13920000001";
        RegisterUserActivity reg = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        type(reg, R.id.etnickname, "Reg Ann");
        type(reg, R.id.etphone, phone);
        type(reg, R.id.etpwd, PASSWORD);
        // The picked (cropped) head image, as the picker hands it over.
        File pic = File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[] {1, 2, 3});
        reg.setFilePath(pic.getPath());
        reg.findViewById(R.id.llagree).performClick();
        reg.findViewById(R.id.btnnext).performClick();
        passImageCheck();

        Intent verify = awaitNext(reg, VerificationCodeActivity.class);
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, verify).setup().get();
        type(code, R.id.mnpwd, Accounts.sentCode("86" + phone));
        awaitNext(code, LoadDataActivity.class);

        JsonObject u = api().store.byPhone("86" + phone);
        assertEquals("Reg Ann", u.get("nickName").getAsString());
        assertEquals(1, u.get("sex").getAsInt());
        // The head image, uploaded, becomes the avatar.
        idleUntil("the avatar", () -> u.has("originalUrl"));
        assertTrue(Files.stored.containsKey(u.get("originalUrl").getAsString()));
        try (java.io.InputStream in = new java.net.URL(AvatarHelper.getUserAvatarDownloadURL2022(u.get("memberId").getAsString())).openStream()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        assertEquals(u.get("memberId").getAsInt(), DataManager.Companion.getInstance().getMyInfo().getMemberId());
    }

    @Test
    public void registerRefusesATakenNicknameARegisteredPhoneAndAWrongCode() throws InterruptedException {
        TestSupport.newUser("13920000002", "Taken Tom");
        RegisterUserActivity reg = start(RegisterUserActivity.class);
        type(reg, R.id.etnickname, "Taken Tom");
        idleUntil("the name check", () -> Boolean.FALSE.equals(reg.mViewModel.getCheckName().getValue()));
        assertEquals("this nickname is taken", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etphone, "13920000002");
        type(reg, R.id.etpwd, PASSWORD);
        reg.findViewById(R.id.llagree).performClick();
        reg.findViewById(R.id.btnnext).performClick();
        passImageCheck();
        idleUntil("the refusal", () -> Boolean.FALSE.equals(reg.mViewModel.getSendPhoneData().getValue()));
        assertEquals("this phone number is registered already", ShadowToast.getTextOfLatestToast());
        assertNull(next(reg));
        // A new phone, but a wrong code: the code is marked and nothing opens.
        type(reg, R.id.etphone, "13920000003");
        Thread.sleep(600); // the button's debounce
        reg.findViewById(R.id.btnnext).performClick();
        passImageCheck();
        VerificationCodeActivity code = start(VerificationCodeActivity.class, awaitNext(reg, VerificationCodeActivity.class));
        String right = Accounts.sentCode("8613920000003");
        type(code, R.id.mnpwd, right.equals("000000") ? "111111" : "000000");
        CodeInputView box = code.findViewById(R.id.mnpwd);
        idleUntil("the refusal", () -> box.getBorderColor() == 0xFFFF0000);
        assertNull(next(code));
        assertNull(user("13920000003"));
    }

    @Test
    public void passwordLoginSavesTheUserAndLoadsTheDataThenOpensMain() {
        TestSupport.newUser("13920000011", "Log Bo");
        LoginActivity login = login("13920000011", PASSWORD);
        LoadDataActivity load = start(LoadDataActivity.class, awaitNext(login, LoadDataActivity.class));
        assertEquals("Log Bo", DataManager.Companion.getInstance().getMyInfo().getNickName());
        assertEquals("13920000011", DataManager.Companion.getInstance().getPhone());
        // The account's data loaded, the main screen opens.
        Intent main = awaitNext(load, MainActivity.class);
        assertTrue(main.getBooleanExtra("login", false));
        assertTrue(PreferencesToolkits.getLoadData(load));
    }

    @Test
    public void smsCodeLoginOpensLoadData() {
        TestSupport.newUser("13920000014", "Log Em");
        DataManager.Companion.getInstance().logout();
        DataManager.Companion.getInstance().saveArgeePrivate(true);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvcode).performClick();
        type(login, R.id.etphone, "13920000014");
        login.findViewById(R.id.llagree).performClick();
        login.findViewById(R.id.btnlogin).performClick();
        passImageCheck();
        VerificationCodeActivity code = start(VerificationCodeActivity.class, awaitNext(login, VerificationCodeActivity.class));
        type(code, R.id.mnpwd, Accounts.sentCode("8613920000014"));
        awaitNext(code, LoadDataActivity.class);
        assertEquals("Log Em", DataManager.Companion.getInstance().getMyInfo().getNickName());
    }

    @Test
    public void wrongPasswordOrClosedAccountStaysOnLogin() throws InterruptedException {
        TestSupport.newUser("13920000012", "Log Cy");
        LoginActivity login = login("13920000012", "Wrong1234");
        idleUntil("the answer", () -> login.mViewModel.getLoginData().getValue() != null);
        assertNull(next(login));
        assertNull(DataManager.Companion.getInstance().getMyInfo());
        // A closed account: told so in a dialog.
        user("13920000012").addProperty("writeOffTime", System.currentTimeMillis());
        type(login, R.id.etpwd, PASSWORD);
        Thread.sleep(600); // the button's debounce
        login.findViewById(R.id.btnlogin).performClick();
        idleUntil("the closed dialog", () -> "10124".equals(login.mViewModel.getLoginData().getValue().getCode()));
        assertEquals(login.getString(R.string.string_cancel_user_login),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvcontent)).getText().toString());
        assertNull(next(login));
    }

    @Test
    public void prohibitedLoginOpensTheProhibitScreenWhereAVipAppliesToBeUnblocked() {
        JsonObject u = TestSupport.newUser("13920000013", "Pro Di");
        Accounts.prohibit(api(), "8613920000013", "spam");
        u.addProperty("vipLevel", 1);
        LoginActivity login = login("13920000013", PASSWORD);
        idleUntil("the prohibit dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickInDialog(R.id.btnok);
        ProhibitActivity pro = start(ProhibitActivity.class, awaitNext(login, ProhibitActivity.class));
        idleUntil("the block info", () -> "spam".equals(((TextView) pro.findViewById(R.id.tvblockreason)).getText().toString()));
        pro.findViewById(R.id.llagree).performClick();
        pro.findViewById(R.id.btnnext).performClick();
        idleUntil("the application", () -> u.has("applyTime"));
        assertNull(DataManager.Companion.getInstance().getMyInfo());
    }

    @Test
    public void changePasswordWithTheOldOne() {
        TestSupport.signIn("13920000021", "Pwd Ed");
        UpdatePwdActivity a = start(UpdatePwdActivity.class);
        type(a, R.id.etpwd, PASSWORD);
        type(a, R.id.etnewpwd, "Newpass123");
        type(a, R.id.etagain, "Newpass123");
        a.findViewById(R.id.btnok).performClick();
        idleUntil("the change", a::isFinishing);
        assertTrue(api().store.passwordMatches(user("13920000021"), "Newpass123"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        TestSupport.signIn("13920000022", "Pwd Fa");
        ForgetPwdActivity a = start(ForgetPwdActivity.class);
        assertEquals("13920000022", ((EditText) a.findViewById(R.id.etphone)).getText().toString());
        a.findViewById(R.id.tvgetcode).performClick();
        passImageCheck();
        idleUntil("the code", () -> Accounts.sentCode("8613920000022") != null);
        type(a, R.id.etcode, Accounts.sentCode("8613920000022"));
        type(a, R.id.etpwd, "Reset1234");
        a.findViewById(R.id.btnok).performClick();
        idleUntil("the reset", a::isFinishing);
        assertTrue(api().store.passwordMatches(user("13920000022"), "Reset1234"));
    }

    @Test
    public void changePhoneWithCodesToTheOldAndTheNewPhone() {
        TestSupport.signIn("13920000023", "Tel Gu");
        UpdatePhoneActivity a = start(UpdatePhoneActivity.class);
        a.findViewById(R.id.btnok).performClick();
        passImageCheck();
        VerificationCodeActivity old = start(VerificationCodeActivity.class, awaitNext(a, VerificationCodeActivity.class));
        type(old, R.id.mnpwd, Accounts.sentCode("8613920000023"));
        UpdateNewPhoneActivity np = start(UpdateNewPhoneActivity.class, awaitNext(old, UpdateNewPhoneActivity.class));
        type(np, R.id.etphone, "13920000024");
        np.findViewById(R.id.btnok).performClick();
        VerificationCodeActivity nw = start(VerificationCodeActivity.class, awaitNext(np, VerificationCodeActivity.class));
        type(nw, R.id.mnpwd, Accounts.sentCode("8613920000024"));
        idleUntil("the change", nw::isFinishing);
        assertNotNull(user("13920000024"));
        assertNull(user("13920000023"));
        assertEquals("8613920000024", DataManager.Companion.getInstance().getMyInfo().getTelephone());
    }

    @Test
    public void cancelAccountLogsOutAndTheAccountCannotLogIn() {
        TestSupport.signIn("13920000025", "Off Hu");
        CancelAccountActivity a = start(CancelAccountActivity.class);
        a.findViewById(R.id.tvRes).performClick();
        clickInDialog(R.id.btnok);
        awaitNext(a, LoginActivity.class);
        assertNull(DataManager.Companion.getInstance().getMyInfo());
        assertTrue(user("13920000025").get("writeOffTime").getAsLong() > System.currentTimeMillis());
        assertTrue(DataManager.Companion.getInstance().getAppOffTime() > 0);
    }

    @Test
    public void editNicknameSignatureAndSexFromTheProfile() {
        signInWithConfig("13920000031", "Pro Ivy");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = c.get();
        assertEquals("Pro Ivy", ((TextView) info.findViewById(R.id.tvnickname)).getText().toString());

        info.findViewById(R.id.rlnick).performClick();
        UpdateUserActivity nick = start(UpdateUserActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals("Pro Ivy", ((EditText) nick.findViewById(R.id.etcontent)).getText().toString());
        type(nick, R.id.etcontent, "Ivy New");
        nick.findViewById(R.id.btnok).performClick();
        idleUntil("the nickname", nick::isFinishing);

        info.findViewById(R.id.rlintroduce).performClick();
        IntroduceActivity sign = start(IntroduceActivity.class, shadowOf(info).getNextStartedActivity());
        type(sign, R.id.etcontent, "hello there");
        sign.findViewById(R.id.btnok).performClick();
        idleUntil("the signature", sign::isFinishing);

        info.findViewById(R.id.sb_sex).performClick();
        UserSexActivity sex = start(UserSexActivity.class, shadowOf(info).getNextStartedActivity());
        ((RadioButton) sex.findViewById(R.id.radiowoman)).setChecked(true);
        sex.findViewById(R.id.btnok).performClick();
        idleUntil("the sex", sex::isFinishing);

        JsonObject u = user("13920000031");
        assertEquals("Ivy New", u.get("nickName").getAsString());
        assertEquals("hello there", u.get("signature").getAsString());
        assertEquals(0, u.get("sex").getAsInt());
        // Back on the profile.
        c.pause().resume();
        assertEquals("Ivy New", ((TextView) info.findViewById(R.id.tvnickname)).getText().toString());
        assertEquals("hello there", ((TextView) info.findViewById(R.id.tvsign)).getText().toString());
        assertEquals(info.getString(R.string.string_gender_woman), ((SettingBar) info.findViewById(R.id.sb_sex)).getRightView().getText().toString());
    }

    @Test
    public void aTakenAccountIdIsRefused() {
        TestSupport.newUser("13920000033", "Id Ka");
        TestSupport.signIn("13920000034", "Id Lo");
        String taken = user("13920000033").get("accountId").getAsString();
        UpdateUserActivity id = start(UpdateUserActivity.class, new Intent().putExtra("type", 2));
        type(id, R.id.etcontent, taken);
        id.findViewById(R.id.btnok).performClick();
        idleUntil("the refusal", () -> Boolean.FALSE.equals(id.mViewModel.getUpdateaccountIdData().getValue()));
        assertEquals("this ID is taken", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());
        assertEquals(taken, user("13920000033").get("accountId").getAsString());
        assertFalse(taken.equals(user("13920000034").get("accountId").getAsString()));
    }

    @Test
    public void myQrCodeCarriesMyMemberId() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13920000032", "Qr Jo");
        QRCodeActivity a = start(QRCodeActivity.class);
        android.graphics.Bitmap bmp = a.getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertTrue(text, text.endsWith("memberId=" + me.getMemberId()));
        assertEquals("Qr Jo", ((TextView) a.findViewById(R.id.tvname)).getText().toString());
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        CompleteInfoBean me = TestSupport.signIn("13920000041", "Set Ka");
        SettingActivity a = start(SettingActivity.class);
        a.findViewById(R.id.exit_btn).performClick();
        clickInDialog(R.id.tv_ok);
        awaitNext(a, LoginActivity.class);
        assertNull(DataManager.Companion.getInstance().getMyInfo());
        assertNull(api().store.byToken(me.getToken()));
    }

    @Test
    public void clearCacheEmptiesTheAppFolder() throws Exception {
        TestSupport.signIn("13920000045", "Set Ot");
        File pic = new File(MyApplicationUtils.mAppDir, "cached.jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[2048]);
        SettingActivity a = start(SettingActivity.class);
        a.findViewById(R.id.clear_cache_rl).performClick();
        clickInDialog(R.id.tv_ok);
        idleUntil("the cache cleared", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !pic.exists() && "0B".equals(((TextView) a.findViewById(R.id.cacheTv)).getText().toString());
        });
    }

    @Test
    public void privacyAndNoticeSwitchesAreStoredOnTheServer() {
        TestSupport.signIn("13920000042", "Set Le");
        PrivacySettingActivity a = start(PrivacySettingActivity.class);
        idleUntil("the settings", () -> a.getConfig() != null);
        assertFalse(((SwitchButton) a.findViewById(R.id.mSbVerify)).isChecked());
        a.findViewById(R.id.rlfrendjy).performClick();
        idleUntil("the switch", () -> ((SwitchButton) a.findViewById(R.id.mSbVerify)).isChecked());
        assertEquals(1, user("13920000042").getAsJsonObject("memberSetting").get("friendStats").getAsInt());
        // Notices: vibration, kept for the chats (the call carries no vibration field).
        NewMessageActivity n = start(NewMessageActivity.class);
        idleUntil("the settings", () -> n.getConfig() != null);
        n.findViewById(R.id.rlVibrator).performClick();
        idleUntil("the switch", () -> ((SwitchButton) n.findViewById(R.id.msbVibrator)).isChecked());
        idleUntil("the preference", () -> PreferencesToolkits.isAPPVibratorToneOpen(n));
    }

    @Test
    public void fontSizeIsKeptForTheChats() {
        FontSizeActivity a = start(FontSizeActivity.class);
        View bar = a.findViewById(R.id.controlFont);
        float x = bar.getWidth() - bar.getPaddingRight() - 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        assertEquals(21f, ((TextView) a.findViewById(R.id.tv1)).getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        ((TitleBarCustom) a.findViewById(R.id.tcTitle)).getRightTextView().performClick();
        assertEquals(5, PrefUtil.getInt(a, "FONTSIZE", 0));
    }

    @Test
    public void teenModeIsTurnedOnWithANewPasswordAndAskedForAtStart() {
        TeenModeActivity t = start(TeenModeActivity.class);
        t.findViewById(R.id.btnStart).performClick();
        TeenModePwdActivity a = start(TeenModePwdActivity.class, shadowOf(t).getNextStartedActivity());
        type(a, R.id.mnpwd, "2468");
        type(a, R.id.mnpwdOpen, "2468");
        assertEquals("2", DataManager.Companion.getInstance().getTeenMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        // The next start asks for the password: a wrong one is refused, the right one ends it.
        WelcomeAc w = start(WelcomeAc.class);
        TeenModePwdActivity ask = start(TeenModePwdActivity.class, shadowOf(w).getNextStartedActivity());
        type(ask, R.id.mnpwdOpen, "1357");
        assertEquals(ask.getString(R.string.string_teen_pwd_not), ShadowToast.getTextOfLatestToast());
        assertEquals("2", DataManager.Companion.getInstance().getTeenMode());
        type(ask, R.id.mnpwdOpen, "2468");
        assertEquals("1", DataManager.Companion.getInstance().getTeenMode());
    }

    @Test
    public void aboutShowsTheVersionAndANewRelease() {
        Accounts.release("99.0.0");
        try {
            AboutAppActivity a = start(AboutAppActivity.class);
            idleUntil("the new release", () -> a.findViewById(R.id.ivnewversion).getVisibility() == View.VISIBLE);
            assertEquals(MyApplicationUtils.getInstances().getVersionName(), ((TextView) a.findViewById(R.id.tvLv)).getText().toString());
        } finally {
            Accounts.release("1.0.0");
        }
    }

    @Test
    public void dataSyncLoadsTheServersFriendsIntoTheDatabase() {
        CompleteInfoBean me = TestSupport.signIn("13920000043", "Syn Mo");
        int friend = TestSupport.newUser("13920000044", "Syn Ned").get("memberId").getAsInt();
        JsonObject rel = new JsonObject();
        rel.addProperty("remarkName", "");
        Friends.friends.computeIfAbsent(me.getMemberId(), k -> new java.util.LinkedHashMap<>()).put(friend, rel);
        Friends.friends.computeIfAbsent(friend, k -> new java.util.LinkedHashMap<>()).put(me.getMemberId(), rel.deepCopy());
        DataDbActivity a = start(DataDbActivity.class);
        a.findViewById(R.id.btnlogin).performClick();
        idleUntil("the friend in the database", () -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> BCDBManager.getInstance(a).getFriendDao()
                        .getUsersByIds(java.util.List.of(friend))).get().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void imLoginAnswersRenewTheTokenOrKickOut() {
        TestSupport.signIn("13920000051", "Kik Lu");
        Application app = RuntimeEnvironment.getApplication();
        // The IM client as the app sets it up from the server's config, then the IM server's
        // answers to its login: 1027, the token expired; 1028, this account logged in elsewhere.
        new ConfigViewModel().getConfigData(app);
        idleUntil("the IM client", () -> ClientCoreSDK.getInstance().getChatBaseEvent() != null && ClientCoreSDK.getInstance()
                .getChatBaseEvent() == MyApplication.getInstance(app).getIMClientManager().getBaseEventListener());
        String old = DataManager.Companion.getInstance().getTokenStr();
        ClientCoreSDK.getInstance().getChatBaseEvent().onLoginResponse(1027);
        idleUntil("a new token", () -> !old.equals(DataManager.Companion.getInstance().getTokenStr()));
        assertEquals("Kik Lu", api().store.byToken(DataManager.Companion.getInstance().getTokenStr()).get("nickName").getAsString());
        ClientCoreSDK.getInstance().getChatBaseEvent().onLoginResponse(1028);
        Intent[] got = new Intent[1];
        idleUntil("the kick-out screen", () -> (got[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent kick = got[0];
        assertEquals(CommDialogActivity.class.getName(), kick.getComponent().getClassName());
        CommDialogActivity d = start(CommDialogActivity.class, kick);
        d.findViewById(R.id.tvOk).performClick();
        awaitNext(d, LoginActivity.class);
        assertNull(DataManager.Companion.getInstance().getMyInfo());
    }

    @Test
    public void aCrashOpensTheCrashScreenWhichRestartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), crash.getComponent().getClassName());
        assertTrue(CustomActivityOnCrash.getStackTraceFromIntent(crash).contains("boom"));
        DefaultErrorActivity e = start(DefaultErrorActivity.class, crash);
        e.findViewById(R.id.customactivityoncrash_error_activity_restart_button).performClick();
        awaitNext(e, WelcomeAc.class);
    }
}
