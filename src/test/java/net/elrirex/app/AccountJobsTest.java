package net.elrirex.app;

import static net.elrirex.app.TestSupport.PASSWORD;
import static net.elrirex.app.TestSupport.api;
import static net.elrirex.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sk.baselib.view.JsBridge;
import com.velrivex.user.login.RegisterUserActivity;
import com.velrivex.user.login.VerificationCodeActivity;

import java.io.File;
import java.nio.file.Files;

import localserver.Accounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2-5, 28, 31: register, log in, passwords and phone, profile, settings, kick-out, crash. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen the activity started last (through the app's own startActivity or ARouter). */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen started from a and checks its class. */
    private static Intent awaitNext(Activity a, Class<?> type) {
        Intent[] got = new Intent[1];
        idleUntil(type.getSimpleName(), () -> (got[0] = next(a)) != null);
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
        Files.write(pic.toPath(), new byte[] {1, 2, 3});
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
        assertTrue(u.get("originalUrl").getAsString().endsWith(".jpg"));
        assertEquals(u.get("memberId").getAsInt(), com.common.lib.manager.DataManager.Companion.getInstance().getMyInfo().getMemberId());
    }
}
