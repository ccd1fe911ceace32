package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallComeDialog;

import java.io.IOException;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Voice and video calls from a friend, from the main screen to the chat that rings. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    /**
     * A voice call: my friend calls while the main screen is shown; the chat the app opens
     * rings, I answer, the talk panel shows, and my hang-up ends the call at the friend's.
     */
    @Test
    public void aVoiceCallFromAnOnlineFriendRingsIsAnsweredAndHungUp() throws Exception {
        JsonObject me = TestSupport.user("13980000001", "Ann");
        try (Phone bob = friendOnline(me, "13980000002", "Bob")) {
            FriendChattingActivity chat = ringingChat(me, bob);
            Dialog ringing = ringing();
            TestSupport.tap(button(ringing.getWindow().getDecorView(), R.string.vv_call_accept));
            assertEquals(me.get("memberId").getAsString(), bob.next(33).getDataContent());
            assertFalse(ringing.isShowing());

            View hangUp = button(chat.findViewById(android.R.id.content), R.string.vv_call_hangup);
            TestSupport.idleUntil("the talk panel", hangUp::isShown);
            TestSupport.tap(hangUp);
            bob.next(35);
            assertFalse(hangUp.isShown());
        }
    }

    /**
     * I refuse a friend's voice call (the friend is told, the ringing ends); the
     * friend's video call then opens the call screen, I answer, and the friend's hang-up closes it.
     */
    @Test
    public void aRefusedVoiceCallTellsTheCallerAndAVideoCallIsAnswered() throws Exception {
        JsonObject me = TestSupport.user("13980000011", "Ann");
        try (Phone dee = friendOnline(me, "13980000012", "Dee")) {
            ringingChat(me, dee);
            Dialog ringing = ringing();
            TestSupport.tap(button(ringing.getWindow().getDecorView(), R.string.vv_call_reject));
            dee.next(34);
            assertFalse(ringing.isShowing());
            assertFalse(VoiceCallComeDialog.isBeCalling());

            String deeId = dee.uid, meId = me.get("memberId").getAsString();
            dee.send(new Protocal(Wire.COMMON_DATA, deeId, deeId, meId, true, Protocal.genFingerPrint(), 17));
            VideoActivityNew call = acceptVideoCall(dee, "Dee");
            assertTrue(VideoActivityNew.isChatting());

            dee.send(new Protocal(Wire.COMMON_DATA, deeId, deeId, meId, true, Protocal.genFingerPrint(), 14));
            TestSupport.idleUntil("the call screen closed", call::isFinishing);
            assertFalse(VideoActivityNew.isChatting());
        }
    }

    /** A call from someone who is not my friend does not ring in the chat it opens; my friend's call there does. */
    @Test
    public void aCallFromAStrangerDoesNotRing() throws Exception {
        JsonObject me = TestSupport.user("13980000031", "Ann");
        JsonObject stan = TestSupport.user("13980000033", "Stan");
        try (Phone eva = friendOnline(me, "13980000032", "Eva"); Phone stranger = new Phone(stan.get("memberId").getAsString())) {
            FriendChattingActivity chat = ringingChat(me, stranger);
            assertEquals(stranger.uid, chat.getIntent().getStringExtra("__selected$friend__"));
            assertEquals(0, calls());
            eva.send(new Protocal(Wire.COMMON_DATA, eva.uid, eva.uid, me.get("memberId").getAsString(), true, Protocal.genFingerPrint(), 31));
            assertTrue(shown(ringing().getWindow().getDecorView()).contains("Eva"));
            assertEquals(1, calls());
        }
    }

    /** The friend's reply to an earlier text shows, with the quote, in the chat that rings for the friend's call. */
    @Test
    public void aReplyShowsInTheChatThatRings() throws Exception {
        JsonObject me = TestSupport.user("13980000121", "Ann");
        try (Phone hal = friendOnline(me, "13980000122", "Hal")) {
            String meId = me.get("memberId").getAsString();
            String first = Protocal.genFingerPrint();
            hal.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":0,\"f\":\"" + hal.uid + "\",\"t\":\"" + meId + "\",\"m\":\"Lunch at noon?\"}",
                    hal.uid, meId, true, first, 3));
            hal.next(p -> first.equals(p.getDataContent()));
            String reply = Protocal.genFingerPrint();
            hal.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":104,\"f\":\"" + hal.uid + "\",\"t\":\"" + meId + "\",\"m\":\"Or at one\",\"m2\":\"{\\\"quote\\\":\\\"" + first + "\\\"}\"}",
                    hal.uid, meId, true, reply, 3));
            hal.next(p -> reply.equals(p.getDataContent()));
            FriendChattingActivity chat = ringingChat(me, hal);
            ringing();
            View list = chat.findViewById(R.id.chatting_list_view_listView);
            TestSupport.idleUntil("the reply in the chat", () -> shown(list).contains("Or at one"));
            View row = TestSupport.find(list, "Or at one");
            while (row.findViewById(R.id.tv_reply_text) == null) row = (View) row.getParent();
            assertEquals("Lunch at noon?", ((TextView) row.findViewById(R.id.tv_reply_text)).getText().toString());
        }
    }

    /** The incoming-call dialogs shown. */
    private static long calls() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VoiceCallComeDialog && d.isShowing()).count();
    }

    /**
     * From the start: a friend's voice call that comes while the main screen is shown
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
     * From the start: a friend's video call while the main screen is shown posts a notice;
     * touched, it opens the video call screen, and my answer there is a video call's.
     */
    @Test
    public void aVideoCallWhileTheMainScreenIsShownIsAnsweredFromItsNotice() throws Exception {
        JsonObject me = TestSupport.user("13980000101", "Ann");
        try (Phone fay = friendOnline(me, "13980000102", "Fay")) {
            answerFromItsNotice(fay, me, "Fay");
        }
    }

    /**
     * A friend of mine, then my start (the login screen to the main screen), and the friend's
     * phone on the IM server, once my app has heard the friend came online.
     */
    private static Phone friendOnline(JsonObject me, String phone, String nick) throws IOException {
        JsonObject friend = TestSupport.user(phone, nick);
        TestSupport.befriend(friend, me);
        MainActivity main = TestSupport.logIn(me);
        Phone peer = new Phone(friend.get("memberId").getAsString());
        TestSupport.idleUntil("the friend online", () -> {
            RosterElementEntity re = MyApplication.getInstance(main).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(peer.uid);
            return re != null && re.isOnline();
        });
        return peer;
    }

    /** The caller's voice call (typeu 31) while the main screen is shown; the chat the app opens for it. */
    private static FriendChattingActivity ringingChat(JsonObject me, Phone caller) throws IOException {
        caller.send(new Protocal(Wire.COMMON_DATA, caller.uid, caller.uid, me.get("memberId").getAsString(), true, Protocal.genFingerPrint(), 31));
        return TestSupport.open(FriendChattingActivity.class);
    }

    /** The video call screen the app opened for the caller, named there and accepted by a touch: the caller hears 19. */
    /** The caller's video call to me posts a notice; touched, it opens the call screen, where I accept. */
    private static VideoActivityNew answerFromItsNotice(Phone caller, JsonObject me, String name) throws Exception {
        caller.send(new Protocal(Wire.COMMON_DATA, caller.uid, caller.uid, me.get("memberId").getAsString(), true, Protocal.genFingerPrint(), 17));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String asks = RuntimeEnvironment.getApplication().getString(R.string.notification_video_call_request_content);
        Notification[] notice = new Notification[1];
        TestSupport.idleUntil("the call's notice", () -> (notice[0] = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> asks.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null)) != null);
        notice[0].contentIntent.send();
        return acceptVideoCall(caller, name);
    }

    private static VideoActivityNew acceptVideoCall(Phone caller, String name) throws IOException {
        VideoActivityNew call = TestSupport.open(VideoActivityNew.class);
        assertTrue(shown(call.getWindow().getDecorView()).contains(name));
        Button accept = button(call.getWindow().getDecorView(), R.string.vv_call_accept);
        TestSupport.idleUntil("the call screen laid out", () -> accept.getWidth() > 0);
        TestSupport.tap(accept);
        caller.next(19);
        return call;
    }

    /** The incoming-call dialog, once it shows and is laid out. */
    private static Dialog ringing() {
        TestSupport.idleUntil("the ringing", () -> ShadowDialog.getLatestDialog() instanceof VoiceCallComeDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0);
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

    /** The other user's phone on the IM server, with its user id. */
    private static final class Phone extends ImPeer {
        final String uid;

        Phone(String uid) throws IOException {
            super(uid);
            this.uid = uid;
        }
    }

    /**
     * A video call: the call I answered from its notice and then leave with the back key ends
     * at the friend's too, as my hang-up would.
     */
    @Test
    public void aVideoCallLeftWithTheBackKeyEndsAtTheCallers() throws Exception {
        JsonObject me = TestSupport.user("13980000111", "Ann");
        try (Phone gus = friendOnline(me, "13980000112", "Gus")) {
            VideoActivityNew call = answerFromItsNotice(gus, me, "Gus");

            call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            gus.next(14);
            assertTrue(call.isFinishing());
            assertFalse(VideoActivityNew.isChatting());
        }
    }
}
