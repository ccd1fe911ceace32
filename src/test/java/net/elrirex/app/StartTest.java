package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.common.lib.manager.DataManager;
import com.velrivex.user.dialog.PrivacyAgreeDialog;
import com.velrivex.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the app starts as the system starts it (MyApplication, then the launcher WelcomeAc). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Follows WelcomeAc to the screen it opens and starts that screen. */
    private static LoginActivity startFromWelcome() {
        WelcomeAc welcome = Robolectric.buildActivity(WelcomeAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("WelcomeAc opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void firstStartAsksForThePrivacyAgreementThenOpensLogin() {
        assertFalse(DataManager.Companion.getInstance().getArgeePrivate());
        startFromWelcome();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyAgreeDialog);
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        assertTrue(DataManager.Companion.getInstance().getArgeePrivate());

        // Agreed and not logged in: the next start goes to login (through the splash ad, which
        // fails) and asks no more.
        ShadowDialog.reset();
        LoginActivity login = startFromWelcome();
        assertFalse(login.isFinishing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !(latest instanceof PrivacyAgreeDialog));
    }
}
