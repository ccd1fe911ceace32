/*
 * Drives the app under Robolectric against a local API server, checking both what the screens show
 * and what the server's store holds afterwards. Each test starts either from loginScreen (a fresh
 * install with the privacy agreement accepted) or from TestSupport.logIn. It then walks the
 * screens by tapping views, takes each started activity with open, and waits for asynchronous
 * answers with idleUntil. Server state is read and changed directly through api().store, Accounts,
 * Friends and Files. Two tests swap a route handler through reflection and put it back in a
 * finally block, so later tests meet the normal route. ImPeer acts as another phone on the IM
 * link, either sending messages or logging in as the same member.
 */
package net.elrirex.app;

import static net.elrirex.app.TestSupport.PASSWORD;
import static net.elrirex.app.TestSupport.api;
import static net.elrirex.app.TestSupport.idleUntil;
import static net.elrirex.app.TestSupport.logIn;
import static net.elrirex.app.TestSupport.open;
import static net.elrirex.app.TestSupport.tap;
import static net.elrirex.app.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.crash.CustomActivityOnCrash;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.PrefUtil;
import com.common.lib.view.SettingBar;
import com.google.gson.JsonObject;
import com.im.lib.im.CommDialogActivity;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.sk.baselib.view.JsBridge;
import com.sk.baselib.view.SwitchButton;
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
import com.velrivex.user.setting.AddMyWaySettingActivity;
import com.velrivex.user.setting.PrivacySettingActivity;
import com.velrivex.user.setting.SettingActivity;
import com.velrivex.user.setting.TeenModeActivity;
import com.velrivex.user.setting.TeenModePwdActivity;
import com.velrivex.user.view.CodeInputView;
import com.zack.common.view.bar.TitleBarCustom;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import localserver.Accounts;
import localserver.ApiServer;
import localserver.Files;
import localserver.Friends;
import net.elrirex.app.crash.activity.DefaultErrorActivity;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * From the program's start: register, log in, passwords, phone and closing the
 * account, profile and QR code, settings, kick-out, prohibited and crash screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The login screen of a fresh install: the launcher, then the privacy agreement agreed. */
    private static LoginActivity loginScreen() {
        api();
        TestSupport.freshInstall();
        // Only the launcher is built and set up; open then takes the LoginActivity it started, and
        // at that moment the latest dialog is the privacy agreement, accepted through its tv_ok
        // button.
        Robolectric.buildActivity(WelcomeAc.class).setup();
        LoginActivity login = open(LoginActivity.class);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        return login;
    }

    /** A friend's phone sends me a text message (typeu 3). */
    private static void say(ImPeer phone, JsonObject from, JsonObject to, String words) throws java.io.IOException {
        // The ids come from the member records; the sender a and receiver b go both into the chat
        // body and into the protocol's routing fields, with a fresh fingerprint for each message.
        String a = from.get("memberId").getAsString(), b = to.get("memberId").getAsString();
        phone.send(new Protocal(Wire.COMMON_DATA, ApiServer.GSON.toJson(MsgBody4Friend.constructFriendChatMsgBody(a, b, words, 0)), a, b, true, Protocal.genFingerPrint(), 3));
    }

    /** The settings screen, from the main screen's Mine tab. */
    private static SettingActivity settings(MainActivity main) {
        // The Mine fragment is created only when rb_mine is first selected, so this tap must come
        // before sbsetting exists to be tapped.
        tap(main, R.id.rb_mine);
        tap(main, R.id.sbsetting);
        return open(SettingActivity.class);
    }

    /** The image check's page (the check service) passes: it posts its ticket through jsBridge. */
    private static void passImageCheck() {
        // Fails with an exception when no dialog is up; the page itself is never driven, the test
        // calls the interface the app registered on the WebView under the name jsBridge with a
        // ticket JSON.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.web_content);
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).getData("{\"randstr\":\"r1\",\"ticket\":\"t1\"}");
        // Running the main looper lets the app's follow-up to the ticket be posted before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Null when no dialog has been shown yet, which is why the waits below check it before
        // calling isShowing.
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject account(String phone) {
        // Accounts in the server store are keyed by phone with the 86 prefix; the refusal tests
        // rely on a null result for a phone with no account.
        return api().store.byPhone("86" + phone);
    }

    @Test
    public void registerWithAHeadImageAndTheSmsCodeOpensTheMainScreen() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.llRegisterTips);
        RegisterUserActivity reg = open(RegisterUserActivity.class);
        // The head image: storage access granted on the device, then the gallery's cropped pick.
        Application app = RuntimeEnvironment.getApplication();
        // Storage access is granted before the tap so the app's permission check passes, and a
        // second of looper time lets pending main-thread work run first.
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(reg, R.id.ivPic);
        // ivPic opens a choice dialog whose btnok starts the gallery; the gallery is only observed
        // as a started intent and never run.
        tap(dialog(), R.id.btnok);
        idleUntil("the gallery", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The pick is made by calling the selector's result callback directly with a LocalMedia
        // whose cut path is a three-byte file; those same bytes are read back later from the
        // avatar URL.
        File pic = File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[] {1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(pic.getPath());
        // The list is wrapped in an ArrayList because List.of gives an immutable list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        type(reg, R.id.etnickname, "Reg Ann");
        type(reg, R.id.etphone, "13920000101");
        type(reg, R.id.etpwd, PASSWORD);
        tap(reg, R.id.ivcheck);
        tap(reg, R.id.btnnext);
        passImageCheck();
        VerificationCodeActivity code = open(VerificationCodeActivity.class);
        // Typing the full code into the code box submits it; the code is the one the local server
        // recorded as sent to that phone.
        type(code, R.id.mnpwd, Accounts.sentCode("8613920000101"));
        open(LoadDataActivity.class);
        open(MainActivity.class);

        // The stored record must hold the typed nickname, sex 1, and an originalUrl that is a key
        // in the server's file store.
        JsonObject u = account("13920000101");
        assertEquals("Reg Ann", u.get("nickName").getAsString());
        assertEquals(1, u.get("sex").getAsInt());
        assertTrue(Files.stored.containsKey(u.get("originalUrl").getAsString()));
        // The avatar is fetched over HTTP from the local server; its bytes must equal the three
        // written to the picked file.
        try (java.io.InputStream in = new java.net.URL(AvatarHelper.getUserAvatarDownloadURL2022(u.get("memberId").getAsString())).openStream()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void registerRefusesATakenNicknameARegisteredPhoneAndAWrongCode() throws InterruptedException {
        // This account takes both the nickname and the phone the form tries next, so both checks
        // refuse.
        TestSupport.newUser("13920000102", "Taken Tom");
        LoginActivity login = loginScreen();
        tap(login, R.id.llRegisterTips);
        RegisterUserActivity reg = open(RegisterUserActivity.class);
        type(reg, R.id.etnickname, "Taken Tom");
        // The name check runs as the nickname is typed, before any submit.
        idleUntil("the name check", () -> "this nickname is taken".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.etphone, "13920000102");
        type(reg, R.id.etpwd, PASSWORD);
        tap(reg, R.id.ivcheck);
        tap(reg, R.id.btnnext);
        passImageCheck();
        idleUntil("the refusal", () -> "this phone number is registered already".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity: the refusal leaves the form open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A new phone, but a wrong code: the code is marked red and nothing opens.
        type(reg, R.id.etphone, "13920000103");
        Thread.sleep(600); // the button's debounce
        tap(reg, R.id.btnnext);
        passImageCheck();
        VerificationCodeActivity code = open(VerificationCodeActivity.class);
        String right = Accounts.sentCode("8613920000103");
        // Any six digits other than the sent code will do; with a sent code of 000000 this types
        // 111111, otherwise 000000.
        type(code, R.id.mnpwd, right.equals("000000") ? "111111" : "000000");
        CodeInputView box = code.findViewById(R.id.mnpwd);
        // 0xFFFF0000 is opaque red in ARGB, the border the box takes on a refused code.
        idleUntil("the refusal", () -> box.getBorderColor() == 0xFFFF0000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The wrong code created no account for the new phone.
        assertNull(account("13920000103"));
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndItsTabs() {
        // Each tab is selected once, so each fragment is created and added on its first selection.
        MainActivity main = logIn(TestSupport.user("13920000111", "Log Bo"));
        tap(main, R.id.rb_contacts);
        tap(main, R.id.rb_discover);
        tap(main, R.id.rb_mine);
        assertEquals("Log Bo", ((TextView) main.findViewById(R.id.tvname)).getText().toString());
        tap(main, R.id.rb_conversation);
        // Going back to conversations hides the Mine fragment without removing it, so tvname still
        // exists but isShown is false.
        assertFalse(main.findViewById(R.id.tvname).isShown());
    }

    @Test
    public void aDataLoadThatFailsOffersARetryThatOpensTheMainScreen() throws Exception {
        JsonObject me = TestSupport.user("13920000160", "Load Di");
        // The server can't answer my blocked list (every try of the load) until it is back.
        String path = "v1/server/member/blocked/list";
        // The routes map is private, so reflection reads the handler now serving the path; the
        // replacement delegates to it and fails only for this user while down[0] is true.
        java.lang.reflect.Field field = ApiServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        ApiServer.Handler blocked = ((java.util.Map<String, ApiServer.Handler>) field.get(api())).get(path);
        // A one-element array, because a lambda may capture only effectively final locals but may
        // change an array's contents.
        boolean[] down = {true};
        api().route(path, call -> {
            if (down[0] && call.myId() == me.get("memberId").getAsInt()) throw new ApiServer.ApiError("busy");
            return blocked.handle(call);
        });
        try {
            LoginActivity login = loginScreen();
            type(login, R.id.etphone, "13920000160");
            type(login, R.id.etpwd, PASSWORD);
            tap(login, R.id.ivcheck);
            tap(login, R.id.btnlogin);
            LoadDataActivity load = open(LoadDataActivity.class);
            TextView words = load.findViewById(R.id.tv_data);
            android.widget.ProgressBar bar = load.findViewById(R.id.pb_data);
            // Everything else loaded: the failure is told and a tap tries again.
            idleUntil("the failure", () -> bar.getProgress() == 90 && "数据加载失败".contentEquals(words.getText()));
            // The flag is cleared before the tap so the retried load reaches the saved handler.
            down[0] = false;
            tap(words);
            open(MainActivity.class);
        } finally {
            // The saved handler goes back even when an assertion fails, so later tests use the
            // normal route.
            api().route(path, blocked);
        }
    }

    @Test
    public void smsCodeLoginOpensTheDataLoad() {
        TestSupport.newUser("13920000112", "Log Em");
        LoginActivity login = loginScreen();
        // tvcode switches to code login, so no password is typed and btnlogin sends a code behind
        // the image check.
        tap(login, R.id.tvcode);
        type(login, R.id.etphone, "13920000112");
        tap(login, R.id.ivcheck);
        tap(login, R.id.btnlogin);
        passImageCheck();
        VerificationCodeActivity code = open(VerificationCodeActivity.class);
        type(code, R.id.mnpwd, Accounts.sentCode("8613920000112"));
        open(LoadDataActivity.class);
        open(MainActivity.class);
    }

    @Test
    public void aWrongPasswordOrAClosedAccountStaysOnLogin() throws InterruptedException {
        TestSupport.newUser("13920000113", "Log Cy");
        LoginActivity login = loginScreen();
        type(login, R.id.etphone, "13920000113");
        type(login, R.id.etpwd, "Wrong1234");
        tap(login, R.id.ivcheck);
        tap(login, R.id.btnlogin);
        // The wait ends on any value in the view model's login data; with no started activity,
        // that answer was a refusal.
        idleUntil("the answer", () -> login.mViewModel.getLoginData().getValue() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The operator closes the account: the login is told so in a dialog.
        account("13920000113").addProperty("writeOffTime", System.currentTimeMillis());
        type(login, R.id.etpwd, PASSWORD);
        Thread.sleep(600); // the button's debounce
        tap(login, R.id.btnlogin);
        idleUntil("the closed dialog", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.tvcontent) != null);
        // The dialog's text must be the app's own closed-account string.
        assertEquals(login.getString(R.string.string_cancel_user_login),
                ((TextView) dialog().findViewById(R.id.tvcontent)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void changeThePasswordFromSettingsAndResetAForgottenOne() {
        MainActivity main = logIn(TestSupport.user("13920000121", "Pwd Ed"));
        SettingActivity set = settings(main);
        tap(set, R.id.change_password_rl);
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class);
        type(pwd, R.id.etpwd, PASSWORD);
        type(pwd, R.id.etnewpwd, "Newpass123");
        type(pwd, R.id.etagain, "Newpass124");
        // The two new passwords differ; the toast is checked right after the tap without waiting,
        // so the mismatch is caught on the screen itself.
        tap(pwd, R.id.btnok);
        assertEquals(pwd.getString(R.string.string_oldpwd_newpwd), ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etagain, "Newpass123");
        tap(pwd, R.id.btnok);
        // The screen finishes only once the change is accepted; the server then matches the new
        // password.
        idleUntil("the change", pwd::isFinishing);
        assertTrue(api().store.passwordMatches(account("13920000121"), "Newpass123"));

        // UpdatePwdActivity has finished, so settings is tapped again; the forget screen comes
        // with the account's phone already filled in.
        tap(set, R.id.change_password_rl);
        tap(open(UpdatePwdActivity.class), R.id.tvforget);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        assertEquals("13920000121", ((EditText) forget.findViewById(R.id.etphone)).getText().toString());
        tap(forget, R.id.tvgetcode);
        passImageCheck();
        // The code exists only after the server handled the send request, so the test waits before
        // typing it.
        idleUntil("the code", () -> Accounts.sentCode("8613920000121") != null);
        type(forget, R.id.etcode, Accounts.sentCode("8613920000121"));
        type(forget, R.id.etpwd, "Reset1234");
        tap(forget, R.id.btnok);
        idleUntil("the reset", forget::isFinishing);
        assertTrue(api().store.passwordMatches(account("13920000121"), "Reset1234"));
    }

    @Test
    public void changeThePhoneWithCodesToTheOldAndTheNewPhone() {
        MainActivity main = logIn(TestSupport.user("13920000122", "Tel Gu"));
        tap(settings(main), R.id.rl_change_phone);
        UpdatePhoneActivity a = open(UpdatePhoneActivity.class);
        // The old phone is confirmed first, behind the image check; the new phone then gets its
        // own code with no second check.
        tap(a, R.id.btnok);
        passImageCheck();
        VerificationCodeActivity old = open(VerificationCodeActivity.class);
        type(old, R.id.mnpwd, Accounts.sentCode("8613920000122"));
        UpdateNewPhoneActivity np = open(UpdateNewPhoneActivity.class);
        type(np, R.id.etphone, "13920000123");
        tap(np, R.id.btnok);
        VerificationCodeActivity nw = open(VerificationCodeActivity.class);
        type(nw, R.id.mnpwd, Accounts.sentCode("8613920000123"));
        idleUntil("the change", nw::isFinishing);
        // The account moved: it is found under the new phone and no longer under the old one.
        assertNotNull(account("13920000123"));
        assertNull(account("13920000122"));
    }

    @Test
    public void cancelTheAccountFromPrivacySettingsLogsOut() {
        JsonObject me = TestSupport.user("13920000124", "Off Hu");
        MainActivity main = logIn(me);
        // The token is kept before closing the account so the test can check the server dropped
        // that session.
        String token = DataManager.Companion.getInstance().getTokenStr();
        tap(settings(main), R.id.privacy_settting_rl);
        tap(open(PrivacySettingActivity.class), R.id.btzx);
        CancelAccountActivity a = open(CancelAccountActivity.class);
        tap(a, R.id.tvRes);
        tap(dialog(), R.id.btnok);
        open(LoginActivity.class);
        // A writeOffTime later than now: the closing is set for a future time, not done at once.
        assertTrue(account("13920000124").get("writeOffTime").getAsLong() > System.currentTimeMillis());
        assertNull(api().store.byToken(token));
    }

    @Test
    public void editTheProfileAndShowMyQrCode() throws Exception {
        JsonObject me = TestSupport.user("13920000131", "Pro Ivy");
        MainActivity main = logIn(me);
        tap(main, R.id.rb_mine);
        tap(main, R.id.lledit);
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals("Pro Ivy", ((TextView) info.findViewById(R.id.tvnickname)).getText().toString());
        tap(info, R.id.rlnick);
        UpdateUserActivity nick = open(UpdateUserActivity.class);
        type(nick, R.id.etcontent, "Ivy New");
        tap(nick, R.id.btnok);
        // Each edit screen finishes once its change is sent; waiting for that keeps the next tap
        // on the profile screen.
        idleUntil("the nickname", nick::isFinishing);
        tap(info, R.id.rlintroduce);
        IntroduceActivity sign = open(IntroduceActivity.class);
        type(sign, R.id.etcontent, "hello there");
        tap(sign, R.id.btnok);
        idleUntil("the signature", sign::isFinishing);
        tap(info, R.id.sb_sex);
        UserSexActivity sex = open(UserSexActivity.class);
        tap(sex, R.id.radiowoman);
        tap(sex, R.id.btnok);
        idleUntil("the sex", sex::isFinishing);

        JsonObject u = account("13920000131");
        assertEquals("Ivy New", u.get("nickName").getAsString());
        assertEquals("hello there", u.get("signature").getAsString());
        // Choosing woman stores sex 0.
        assertEquals(0, u.get("sex").getAsInt());
        // The profile opened again shows them.
        tap(main, R.id.lledit);
        UserInfoActivity again = open(UserInfoActivity.class);
        assertEquals("Ivy New", ((TextView) again.findViewById(R.id.tvnickname)).getText().toString());
        assertEquals("hello there", ((TextView) again.findViewById(R.id.tvsign)).getText().toString());
        assertEquals(again.getString(R.string.string_gender_woman), ((SettingBar) again.findViewById(R.id.sb_sex)).getRightView().getText().toString());

        // My QR code, as another phone's scanner reads it.
        tap(main, R.id.sbqrcode);
        QRCodeActivity qr = open(QRCodeActivity.class);
        // The QR image is read back into ARGB pixels and decoded with ZXing's QRCodeReader, as a
        // scanner would; only the end of the text, the memberId query, is checked.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertTrue(text, text.endsWith("memberId=" + me.get("memberId").getAsString()));
    }

    @Test
    public void aTakenAccountIdIsRefused() {
        // The accountId of another user, which the logged-in user then tries to take.
        String taken = TestSupport.newUser("13920000132", "Id Ka").get("accountId").getAsString();
        MainActivity main = logIn(TestSupport.user("13920000133", "Id Lo"));
        tap(main, R.id.rb_mine);
        tap(main, R.id.lledit);
        tap(open(UserInfoActivity.class), R.id.sb_id);
        UpdateUserActivity id = open(UpdateUserActivity.class);
        type(id, R.id.etcontent, taken);
        tap(id, R.id.btnok);
        idleUntil("the refusal", () -> "this ID is taken".equals(ShadowToast.getTextOfLatestToast()));
        // The edit screen stays open and the account keeps its own id.
        assertFalse(id.isFinishing());
        assertFalse(taken.equals(account("13920000133").get("accountId").getAsString()));
    }

    @Test
    public void settingsKeepThePrivacyTheNoticesAndTheFontSize() throws Exception {
        JsonObject me = TestSupport.user("13920000141", "Set Le");
        JsonObject friend = TestSupport.user("13920000144", "Set Ona");
        // The friendship lets the friend's messages reach my conversations later in this test.
        TestSupport.befriend(friend, me);
        MainActivity main = logIn(me);
        SettingActivity set = settings(main);
        tap(set, R.id.privacy_settting_rl);
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        // Waiting for getConfig means the settings request has answered before the row is tapped.
        idleUntil("the settings", () -> privacy.getConfig() != null);
        tap(privacy, R.id.rlfrendjy);
        idleUntil("the switch", () -> ((SwitchButton) privacy.findViewById(R.id.mSbVerify)).isChecked());
        // The server's friendStats is 1 once the verify switch is on.
        assertEquals(1, account("13920000141").getAsJsonObject("memberSetting").get("friendStats").getAsInt());
        // Notices: vibration, kept for the chats.
        tap(privacy, R.id.privacy_add_notice);
        NewMessageActivity notices = open(NewMessageActivity.class);
        idleUntil("the settings", () -> notices.getConfig() != null);
        tap(notices, R.id.rlVibrator);
        idleUntil("the switch", () -> ((SwitchButton) notices.findViewById(R.id.msbVibrator)).isChecked());
        // Both the switch and the stored preference are on before the first message is sent.
        idleUntil("the preference", () -> PreferencesToolkits.isAPPVibratorToneOpen(notices));
        // A friend's message vibrates; with the switch turned off, it does not.
        ShadowVibrator vibrator = shadowOf((Vibrator) notices.getSystemService(Context.VIBRATOR_SERVICE));
        String friendId = friend.get("memberId").getAsString();
        AlarmsProvider alarms = MyApplication.getInstance(notices).getIMClientManager().getAlarmsProvider();
        // The friend's phone is closed by try-with-resources when the block ends.
        try (ImPeer phone = new ImPeer(friendId)) {
            say(phone, friend, me, "buzz");
            idleUntil("the vibration", () -> vibrator.getPattern() != null);
            tap(notices, R.id.rlVibrator);
            idleUntil("the preference off", () -> !PreferencesToolkits.isAPPVibratorToneOpen(notices));
            // reset clears the recorded pattern, so a null pattern after the second message means
            // it did not vibrate.
            ShadowVibrator.reset();
            say(phone, friend, me, "quiet");
            // The second message must reach the conversation list first, so the null pattern is
            // checked after it was handled.
            idleUntil("the message in the conversations", () -> alarms.getAlarmDto(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendId) != null
                    && "quiet".equals(alarms.getAlarmDto(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendId).getAlarmContent()));
            assertNull(vibrator.getPattern());
        }
        // The largest font, slid to and confirmed.
        tap(set, R.id.chat_font_size_rl);
        FontSizeActivity font = open(FontSizeActivity.class);
        View bar = font.findViewById(R.id.controlFont);
        // x sits one pixel inside the right padding, the bar's last position; a single ACTION_DOWN
        // there selects the largest step.
        float x = bar.getWidth() - bar.getPaddingRight() - 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // Text size in pixels divided by scaledDensity gives sp, so the sample must show 21sp.
        assertEquals(21f, ((TextView) font.findViewById(R.id.tv1)).getTextSize() / font.getResources().getDisplayMetrics().scaledDensity, 0.01);
        tap(((TitleBarCustom) font.findViewById(R.id.tcTitle)).getRightTextView());
        // The title bar's right text confirms; the stored FONTSIZE becomes 5.
        assertEquals(5, PrefUtil.getInt(font, "FONTSIZE", 0));
    }

    /** A way to add me that the server refuses stays off, and is not sent along with the next change. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedWayToAddMeIsNotSentWithTheNextChange() throws Exception {
        MainActivity main = logIn(TestSupport.user("13920000146", "Way Po"));
        tap(settings(main), R.id.privacy_settting_rl);
        tap(open(PrivacySettingActivity.class), R.id.privacy_add_my);
        AddMyWaySettingActivity ways = open(AddMyWaySettingActivity.class);
        idleUntil("the settings", () -> ways.getConfig() != null);
        // The setting route is swapped for one that always throws ApiError, so the QR-code way is
        // refused with its message as a toast.
        java.lang.reflect.Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ApiServer.Handler change = ((java.util.Map<String, ApiServer.Handler>) routes.get(api())).get("v1/server/member/setting/change");
        api().route("v1/server/member/setting/change", call -> {
            throw new ApiServer.ApiError("not now");
        });
        try {
            tap(ways, R.id.rlQcode);
            idleUntil("the refusal", () -> "not now".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The saved handler is restored before the next change, so that change reaches the
            // real route.
            api().route("v1/server/member/setting/change", change);
        }
        // The rlQl way goes through; mSewm still off and addMicrocodeStats 0 on the server show
        // the refused way was neither kept nor sent along.
        tap(ways, R.id.rlQl);
        idleUntil("the switch", () -> ((SwitchButton) ways.findViewById(R.id.mSbql)).isChecked());
        assertFalse(((SwitchButton) ways.findViewById(R.id.mSewm)).isChecked());
        assertEquals(0, account("13920000146").getAsJsonObject("memberSetting").get("addMicrocodeStats").getAsInt());
    }

    @Test
    public void settingsClearTheCacheSyncTheDataAndShowANewRelease() throws Exception {
        JsonObject me = TestSupport.user("13920000142", "Syn Mo");
        MainActivity main = logIn(me);
        SettingActivity set = settings(main);
        // 2048 bytes in the app directory give the cache something to clear; afterwards the file
        // is gone and the size label reads 0B.
        File pic = new File(MyApplicationUtils.mAppDir, "cached.jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[2048]);
        tap(set, R.id.clear_cache_rl);
        tap(dialog(), R.id.tv_ok);
        idleUntil("the cache cleared", () -> !pic.exists() && "0B".equals(((TextView) set.findViewById(R.id.cacheTv)).getText().toString()));

        // A friendship the server has that this device never heard of (made on another phone).
        int friend = TestSupport.newUser("13920000143", "Syn Ned").get("memberId").getAsInt();
        int mine = me.get("memberId").getAsInt();
        JsonObject rel = new JsonObject();
        rel.addProperty("remarkName", "");
        // Both directions go into the server's friend map, each as its own JsonObject through
        // deepCopy, so the two relations share no object.
        Friends.friends.computeIfAbsent(mine, k -> new java.util.LinkedHashMap<>()).put(friend, rel);
        Friends.friends.computeIfAbsent(friend, k -> new java.util.LinkedHashMap<>()).put(mine, rel.deepCopy());
        tap(set, R.id.rldb);
        DataDbActivity data = open(DataDbActivity.class);
        tap(data, R.id.btnlogin);
        // The DAO query runs on its own thread and get waits for it; a failure there becomes an
        // AssertionError, so the test fails with its cause.
        idleUntil("the friend in the database", () -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> BCDBManager.getInstance(data).getFriendDao()
                        .getUsersByIds(List.of(friend))).get().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A 99.0.0 release is announced for the about screen to show as new; the finally sets the
        // server back to 1.0.0 for the other tests.
        Accounts.release("99.0.0");
        try {
            tap(set, R.id.rlabout);
            AboutAppActivity about = open(AboutAppActivity.class);
            idleUntil("the new release", () -> about.findViewById(R.id.ivnewversion).isShown());
            // tvLv still shows the installed version name, not the release.
            assertEquals(MyApplicationUtils.getInstances().getVersionName(), ((TextView) about.findViewById(R.id.tvLv)).getText().toString());
        } finally {
            Accounts.release("1.0.0");
        }
    }

    @Test
    public void teenModeIsTurnedOnWithANewPasswordAndAskedForAtTheNextStart() {
        MainActivity main = logIn(TestSupport.user("13920000144", "Ten Ok"));
        tap(settings(main), R.id.rl_teen_mode);
        tap(open(TeenModeActivity.class), R.id.btnStart);
        TeenModePwdActivity pwd = open(TeenModePwdActivity.class);
        type(pwd, R.id.mnpwd, "2468");
        type(pwd, R.id.mnpwdOpen, "2468");
        // The same four digits go into both boxes; a second of looper time lets the screen finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pwd.isFinishing());
        // The next start asks for the password: a wrong one is refused, the right one ends it.
        Robolectric.buildActivity(WelcomeAc.class).setup();
        TeenModePwdActivity ask = open(TeenModePwdActivity.class);
        type(ask, R.id.mnpwdOpen, "1357");
        // A wrong password gets a toast at once and the screen stays open.
        assertEquals(ask.getString(R.string.string_teen_pwd_not), ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        type(ask, R.id.mnpwdOpen, "2468");
        idleUntil("teen mode off", ask::isFinishing);
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        MainActivity main = logIn(TestSupport.user("13920000145", "Set Ka"));
        // The token is kept so the test can check the server dropped that session after logout.
        String token = DataManager.Companion.getInstance().getTokenStr();
        tap(settings(main), R.id.exit_btn);
        tap(dialog(), R.id.tv_ok);
        open(LoginActivity.class);
        assertNull(api().store.byToken(token));
    }

    @Test
    public void anotherLoginOfTheAccountKicksThisPhoneOut() throws Exception {
        JsonObject me = TestSupport.user("13920000151", "Kik Lu");
        logIn(me);
        // An ImPeer under my member id is a second login of this account; the kick dialog opens
        // while it is connected.
        try (ImPeer otherPhone = new ImPeer(me.get("memberId").getAsString())) {
            CommDialogActivity kicked = open(CommDialogActivity.class);
            tap(kicked, R.id.tvOk);
            open(LoginActivity.class);
        }
        // After the dialog is confirmed, no own user info is stored any more.
        assertNull(DataManager.Companion.getInstance().getMyInfo());
    }

    @Test
    public void aProhibitedAccountOpensTheProhibitScreenWhereAVipAppliesToBeUnblocked() {
        JsonObject u = TestSupport.newUser("13920000152", "Pro Di");
        // The ban is put on the account before login, with spam as its reason, which the prohibit
        // screen then shows.
        Accounts.prohibit(api(), "8613920000152", "spam");
        u.addProperty("vipLevel", 20); // VIP1, which may apply
        LoginActivity login = loginScreen();
        type(login, R.id.etphone, "13920000152");
        type(login, R.id.etpwd, PASSWORD);
        tap(login, R.id.ivcheck);
        tap(login, R.id.btnlogin);
        idleUntil("the prohibit dialog", () -> dialog() != null && dialog().isShowing());
        tap(dialog(), R.id.btnok);
        ProhibitActivity pro = open(ProhibitActivity.class);
        idleUntil("the block info", () -> "spam".equals(((TextView) pro.findViewById(R.id.tvblockreason)).getText().toString()));
        // The checkbox is ticked before btnnext; the server then records applyTime on the account.
        tap(pro, R.id.ivcheck);
        tap(pro, R.id.btnnext);
        idleUntil("the application", () -> u.has("applyTime"));
        // Being sent to the prohibit screen leaves no user logged in.
        assertNull(DataManager.Companion.getInstance().getMyInfo());
    }

    @Test
    public void aCrashOpensTheCrashScreenWhichRestartsTheApp() {
        logIn(TestSupport.user("13920000153", "Cra Sh"));
        Application app = RuntimeEnvironment.getApplication();
        // The default uncaught handler is called directly with a made-up exception; the crash
        // screen's intent must carry a stack trace naming it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent crash = shadowOf(app).peekNextStartedActivity();
        assertTrue(CustomActivityOnCrash.getStackTraceFromIntent(crash).contains("boom"));
        DefaultErrorActivity e = open(DefaultErrorActivity.class);
        tap(e, R.id.customactivityoncrash_error_activity_restart_button);
        // The restart button opens the launcher again.
        open(WelcomeAc.class);
    }
}
