package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.db.BCDBManager;
import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallComeDialog;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import localserver.ApiServer;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: voice and video calls from a friend, in the one-to-one chat screen. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    /** The IM server stand-in and the app's server settings, as the start screen stores them. */
    @Before
    public void servers() {
        TestSupport.servers();
    }

    /**
     * Job 33 (voice): my friend comes online and calls me in our chat; the call rings with the
     * friend's name, I answer, the talk panel shows, and my hang-up ends the call at the friend's.
     */
    @Test
    public void aVoiceCallFromAnOnlineFriendRingsIsAnsweredAndHungUp() throws Exception {
        JsonObject bob = TestSupport.api().store.login(TestSupport.newUser("13980000002", "Bob"));
        String bobId = bob.get("memberId").getAsString();
        FriendChattingActivity chat = chatWithFriend("13980000001", bob);
        try (Caller peer = new Caller(bobId, true)) {
            peer.call(chat, 31);
            Dialog ringing = ringing();
            assertTrue(ringing instanceof VoiceCallComeDialog);
            assertTrue(shown(ringing.getWindow().getDecorView()).contains("Bob"));
            button(ringing.getWindow().getDecorView(), R.string.vv_call_accept).performClick();
            assertEquals(chat.getIntent().getStringExtra("me"), peer.next(33).getDataContent());
            assertFalse(ringing.isShowing());

            View hangUp = button(chat.findViewById(android.R.id.content), R.string.vv_call_hangup);
            assertTrue(((View) hangUp.getParent()).isShown());
            hangUp.performClick();
            peer.next(35);
            assertFalse(((View) hangUp.getParent()).isShown());
        }
    }

    /** Job 33 (voice): I refuse a friend's call: the friend is told and the ringing ends. */
    @Test
    public void aRefusedVoiceCallTellsTheCaller() throws Exception {
        JsonObject cid = TestSupport.api().store.login(TestSupport.newUser("13980000012", "Cid"));
        FriendChattingActivity chat = chatWithFriend("13980000011", cid);
        try (Caller peer = new Caller(cid.get("memberId").getAsString(), true)) {
            peer.call(chat, 31);
            Dialog ringing = ringing();
            button(ringing.getWindow().getDecorView(), R.string.vv_call_reject).performClick();
            peer.next(34);
            assertFalse(ringing.isShowing());
            assertFalse(VoiceCallComeDialog.isBeCalling());
        }
    }

    /**
     * Job 33 (video): a friend's video call opens the call screen; I answer, and the friend's
     * hang-up closes the screen.
     */
    @Test
    public void aVideoCallIsAnsweredAndTheFriendsHangUpClosesTheCallScreen() throws Exception {
        JsonObject dee = TestSupport.api().store.login(TestSupport.newUser("13980000022", "Dee"));
        String deeId = dee.get("memberId").getAsString();
        FriendChattingActivity chat = chatWithFriend("13980000021", dee);
        try (Caller peer = new Caller(deeId, true)) {
            peer.call(chat, 17);
            Intent[] next = new Intent[1];
            TestSupport.idleUntil("the call screen", () ->
                    (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(VideoActivityNew.class.getName(), next[0].getComponent().getClassName());
            VideoActivityNew call = Robolectric.buildActivity(VideoActivityNew.class, next[0]).setup().get();
            assertTrue(shown(call.getWindow().getDecorView()).contains("Dee"));
            button(call.getWindow().getDecorView(), R.string.vv_call_accept).performClick();
            peer.next(19);
            assertTrue(VideoActivityNew.isChatting());

            peer.send(new Protocal(Wire.COMMON_DATA, deeId, deeId, chat.getIntent().getStringExtra("me"), true, Protocal.genFingerPrint(), 14));
            TestSupport.idleUntil("the call screen closed", call::isFinishing);
            assertFalse(VideoActivityNew.isChatting());
        }
    }

    /** A call from someone who is not my friend does not ring; my friend's call after it does. */
    @Test
    public void aCallFromAStrangerDoesNotRing() throws Exception {
        JsonObject eva = TestSupport.api().store.login(TestSupport.newUser("13980000032", "Eva"));
        JsonObject stan = TestSupport.api().store.login(TestSupport.newUser("13980000033", "Stan"));
        FriendChattingActivity chat = chatWithFriend("13980000031", eva);
        int before = ShadowDialog.getShownDialogs().size();
        try (Caller stranger = new Caller(stan.get("memberId").getAsString(), false);
             Caller friend = new Caller(eva.get("memberId").getAsString(), true)) {
            stranger.call(chat, 31);
            friend.call(chat, 31);
            Dialog ringing = ringing();
            assertTrue(shown(ringing.getWindow().getDecorView()).contains("Eva"));
            assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
            button(ringing.getWindow().getDecorView(), R.string.vv_call_reject).performClick();
        }
    }

    /**
     * Job 33 from the start: a friend's voice call that comes while the main screen is shown
     * opens our chat, which rings with the friend's name.
     */
    @Test
    public void aVoiceCallWhileTheMainScreenIsShownOpensTheChatThatRings() throws Exception {
        JsonObject me = TestSupport.user("13980000091", "Ann");
        JsonObject bob = TestSupport.user("13980000092", "Bob");
        TestSupport.befriend(bob, me);
        MainActivity main = TestSupport.logIn(me);
        String bobId = bob.get("memberId").getAsString();
        try (ImPeer phone = new ImPeer(bobId)) {
            TestSupport.idleUntil("the friend online", () -> {
                RosterElementEntity re = MyApplication.getInstance(main).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(bobId);
                return re != null && re.isOnline();
            });
            phone.send(new Protocal(Wire.COMMON_DATA, bobId, bobId, me.get("memberId").getAsString(), true, Protocal.genFingerPrint(), 31));
            TestSupport.open(FriendChattingActivity.class);
            assertTrue(shown(ringing().getWindow().getDecorView()).contains("Bob"));
        }
    }

    /**
     * I am signed in and logged in to the IM server, the other user is my friend, and our chat
     * screen (as the friend's profile opens it) is open.
     */
    private static FriendChattingActivity chatWithFriend(String myPhone, JsonObject friend) {
        CompleteInfoBean me = TestSupport.signIn(myPhone, "Ann");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginHelper.doLoginIMServer(main, String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isLoginHasInit()
                && ClientCoreSDK.getInstance().isConnectedToServer());
        String friendId = friend.get("memberId").getAsString();
        call(TestSupport.api().store.user(me.getMemberId()), "v1/server/friend/invite", "addType=0&message=hi&friendId=" + friendId);
        call(friend, "v1/server/friend/accept", "remarkName=&message=hi&friendId=" + me.getMemberId());
        TestSupport.idleUntil("the friend in the local contacts",
                () -> CompletableFuture.supplyAsync(() -> BCDBManager.getInstance(main).getFriendDao()
                        .getAllFriendListDB(Integer.parseInt(friendId))).join() != null);
        Intent open = new Intent(main, FriendChattingActivity.class).putExtra("__selected$friend__", friendId)
                .putExtra("me", String.valueOf(me.getMemberId()));
        FriendChattingActivity chat = Robolectric.buildActivity(FriendChattingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The incoming-call dialog, once it shows. */
    private static Dialog ringing() {
        TestSupport.idleUntil("the ringing", () -> ShadowDialog.getLatestDialog() instanceof VoiceCallComeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Button button(View root, int text) {
        String label = root.getContext().getString(text);
        if (root instanceof Button && label.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static String shown(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Another user's own call to the API server, which must succeed. */
    private static void call(JsonObject user, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.api().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", user.get("token").getAsString());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            JsonObject answer = ApiServer.GSON.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The friend's phone: a second IM client on the IM server stand-in, speaking its line protocol. */
    private static final class Caller extends ImPeer {
        private final String uid;
        private final boolean friend;

        Caller(String uid, boolean friend) throws IOException {
            super(uid);
            this.uid = uid;
            this.friend = friend;
        }

        /**
         * Calls the user of the chat screen (a request of this typeu carrying the caller's id),
         * once the app has heard that this friend came online (strangers call at once).
         */
        void call(FriendChattingActivity chat, int typeu) throws IOException {
            if (friend)
                TestSupport.idleUntil("the friend online", () -> {
                    RosterElementEntity re = MyApplication.getInstance(chat).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(uid);
                    return re != null && re.isOnline();
                });
            send(new Protocal(Wire.COMMON_DATA, uid, uid, chat.getIntent().getStringExtra("me"), true, Protocal.genFingerPrint(), typeu));
        }
    }
}
