package net.elrirex.app;

import static net.elrirex.app.TestSupport.shown;
import static net.elrirex.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.manager.DataManager;
import com.google.gson.JsonObject;
import com.velrivex.user.dialog.PrivacyAgreeDialog;
import com.velrivex.user.login.LoginActivity;

import net.x52im.mobileimsdk.server.LocalIMServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app starts as the system starts it (MyApplication, then the launcher WelcomeAc), and a login reaches the IM server. */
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
        TestSupport.freshInstall();
        assertFalse(DataManager.Companion.getInstance().getArgeePrivate());
        startFromWelcome();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(privacy), privacy instanceof PrivacyAgreeDialog);
        assertTrue(privacy.isShowing());

        TestSupport.tap(privacy, R.id.tv_ok);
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

    /** After a login on the login screen the main screen logs in to the IM server; a friend's message shows in the conversations. */
    @Test
    public void aFriendsMessageRightAfterTheLoginShowsInTheConversations() throws Exception {
        JsonObject me = TestSupport.user("13900000001", "Ann");
        JsonObject dan = TestSupport.user("13900000002", "Dan");
        TestSupport.befriend(dan, me);
        MainActivity main = TestSupport.logIn(me);
        String danId = dan.get("memberId").getAsString();
        try (ImPeer peer = new ImPeer(danId)) {
            JsonObject body = new JsonObject();
            body.addProperty("f", danId);
            body.addProperty("t", me.get("memberId").getAsString());
            body.addProperty("m", "Hi Ann");
            body.addProperty("ty", 0);
            peer.send(new Protocal(Wire.COMMON_DATA, body.toString(), danId, me.get("memberId").getAsString(), true, Protocal.genFingerPrint(), LocalIMServer.TYPEU_CHAT));
            RecyclerView conversations = main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.main_alarms_list_listView);
            idleUntil("the message in the conversations", () -> shown(conversations).contains("Hi Ann"));
        }
        // Connected: the title no longer says it is connecting.
        TextView title = main.findViewById(R.id.tv_title_center);
        idleUntil("the app's name as the title", () -> main.getString(R.string.app_name).contentEquals(title.getText()));
    }

}
