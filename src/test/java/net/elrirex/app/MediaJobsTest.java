/*
 * End-to-end tests that log in through the app's own screens and then drive chat media, message
 * menus, forwarding, collection, sharing, viewers, notifications, web pages, QR scanning and
 * location under Robolectric. chat() builds the usual starting point: users, friendships, a login,
 * a connected IM client for the friend, and a first message that opens the chat screen. Peers send
 * with say() and receive with heard(), so assertions check what actually crossed the IM connection
 * or the HTTP storage. until() drives the main looper while polling, and every peer made by
 * phone() is closed after each test.
 */
package net.elrirex.app;

import static net.elrirex.app.TestSupport.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.qrcode.ScannerNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.activity.MergeForwardListActivity;
import com.im.lib.im.activity.MyPicturePagerActivity;
import com.im.lib.im.activity.WebsiteActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.ForwardMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.velrivex.user.login.LoginActivity;
import com.velrivex.user.player.PlayerVideoActivity;
import com.velrivex.user.setting.PrivacyAgreeActivity;
import com.velrivex.user.share.ShareListActivity;

import localserver.ApiServer;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * From the program's start: chat media, quote/revoke/forward/
 * collect, sending on a collection, sharing, viewing, notices, web pages, QR scan. Each test logs in
 * as a person does; the friends are other phones (their HTTP calls and their IM clients).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Instrumentation used to call lifecycle methods directly, as when the person leaves for the
     * home screen in the notification test.
     */
    private static final android.app.Instrumentation SYSTEM = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    /**
     * Every peer created through phone() is kept here so hangUpPhones can close it after the test.
     */
    private final List<ImPeer> phones = new ArrayList<>();

    @After
    public void hangUpPhones() throws IOException {
        // JUnit runs this after each test, even a failed one, so no IM connection outlives its
        // test.
        for (ImPeer p : phones) p.close();
    }

    /** I, logged in from the start, in the chat a friend's first message opened from the conversations. */
    private static class Chat {
        MainActivity main;
        JsonObject me;
        String meId;
        String friendId;
        /**
         * Fingerprint of the friend's opening message; tests compare it with a quote reference and
         * with a merge-forward record's fingerprint list.
         */
        String firstFp;
        ImPeer friend;
        FriendChattingNewActivity screen;

        /**
         * Looked up on each call, so it always reflects the chat screen's current list view.
         */
        RecyclerView list() {
            return screen.findViewById(R.id.chatting_list_view_listView);
        }
    }

    /**
     * Logs in as a new user whose new friend (friendPhone) writes first; the conversation's row opens
     * the chat. The other users given are my friends too.
     */
    private Chat chat(String myPhone, String friendPhone, String firstWords, JsonObject... others) throws IOException {
        Chat c = new Chat();
        // Display names take the phone's characters from index 7 on: a phone ending in 0032 gives
        // Friend0032, the name later tests search for.
        c.me = TestSupport.user(myPhone, "Me" + myPhone.substring(7));
        JsonObject friend = TestSupport.user(friendPhone, "Friend" + friendPhone.substring(7));
        c.meId = c.me.get("memberId").getAsString();
        c.friendId = friend.get("memberId").getAsString();
        // Friendships are made on the server before logging in; any extra users given become my
        // friends as well.
        TestSupport.befriend(friend, c.me);
        for (JsonObject o : others) TestSupport.befriend(o, c.me);
        c.main = TestSupport.logIn(c.me);
        // The friend's peer connects only after my login and then sends the first message, whose
        // fingerprint is kept.
        c.friend = phone(c.friendId);
        c.firstFp = say(c.friend, c.friendId, c.meId, 0, firstWords);
        View conversations = conversations(c.main);
        // The first message must reach the conversations list before its row can be tapped; the
        // chat screen is opened from that tap.
        until("the friend's words in the conversations", () -> find(conversations, firstWords) != null);
        tapText(conversations, firstWords);
        c.screen = TestSupport.open(FriendChattingNewActivity.class);
        until("the friend's words in the chat", () -> find(c.list(), firstWords) != null);
        return c;
    }

    private ImPeer phone(String uid) throws IOException {
        // Registering the peer here is what lets hangUpPhones close it.
        ImPeer p = new ImPeer(uid);
        phones.add(p);
        return p;
    }

    private static View conversations(MainActivity main) {
        // The fragment tagged tab0 must exist and have a created view; otherwise this throws
        // NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.main_alarms_list_listView);
    }

    /** A phone sends a chat message (typeu 3) of this type; returns its fingerprint. */
    private static String say(ImPeer phone, String from, String to, int ty, String m) throws IOException {
        // Each message gets a fresh fingerprint, which callers keep to match quote references and
        // forward records to the exact message.
        String fp = Protocal.genFingerPrint();
        // The body is built by the app's own friend-chat constructor and serialized with the
        // server's Gson, so the app parses it like any message it receives.
        phone.send(new Protocal(Wire.COMMON_DATA, ApiServer.GSON.toJson(MsgBody4Friend.constructFriendChatMsgBody(from, to, m, ty)), from, to, true, fp, 3));
        return fp;
    }

    /** The next chat message of this type that reaches the phone. */
    private static MsgBodyRoot heard(ImPeer phone, int ty) {
        // The data content is parsed once inside the filter to test its ty and again on the match;
        // a COMMON_DATA message with typeu 3 but a different ty does not satisfy the filter.
        return MsgBodyRoot.parseFromSender(phone.next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3
                && MsgBodyRoot.parseFromSender(p.getDataContent()).getTy() == ty).getDataContent());
    }

    /** Waits as TestSupport.idleUntil does, letting the app's delayed tasks (scrolling ...) run too. */
    private static void until(String what, BooleanSupplier cond) {
        // Each poll first advances the main looper's clock by 100 ms, so tasks posted with a delay
        // become due, and only then reads the condition.
        TestSupport.idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** A person's tap on the words (the row or button that holds them). */
    private static void tapText(View root, String text) {
        // From the view showing the text, the loop climbs to the nearest clickable ancestor but
        // stops below an AdapterView, whose rows take item clicks rather than view clicks.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // A row of an AdapterView that isn't clickable itself is tapped the way the list would tap
        // it, by position and item id. The row must be shown with a height, because a person can
        // only tap a row that is on screen.
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) v.getParent();
            assertTrue(v.isShown() && v.getHeight() > 0);
            int at = rows.getPositionForView(v);
            rows.performItemClick(v, at, rows.getItemIdAtPosition(at));
            // Idles so that work posted by the item-click handler runs before the caller
            // continues.
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            TestSupport.tap(v);
        }
    }

    /** Long-presses the chat row showing this text and taps this entry of its menu. */
    private static void menu(Chat c, String rowText, String entry) {
        // (while rows still move, the list holds their old views too, which answer no press)
        until("the rows settled", () -> !c.list().isAnimating());
        View row = find(c.list(), rowText);
        assertNotNull("no chat row shows " + rowText, row);
        while (!row.isLongClickable()) row = (View) row.getParent();
        assertTrue(row.isShown() && row.getHeight() > 0);
        // The popup that was latest before the press is remembered, so an older menu that is still
        // showing can't be taken for the new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row.performLongClick();
        until("the menu", () -> {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return menu != null && menu != before && menu.isShowing() && find(menu.getContentView(), entry) != null;
        });
        // The entry is found by its text inside the newly shown menu and tapped.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** Types the text into the input box and taps send. */
    private static void send(Chat c, String text) {
        // The send button acts on whatever the input box holds when it is tapped, so typing must
        // come first.
        TestSupport.type(c.screen, R.id.chatting_list_view_msgEdit, text);
        TestSupport.tap(c.screen, R.id.chatting_list_view_sendBtn);
    }

    /** The app's explaining pop-up before it asks for a permission: the person agrees. */
    private static void agree() {
        // Waits for any showing dialog; the latest one is taken as the explanation, and its btnok
        // button is tapped.
        until("the pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.tap(ShadowDialog.getLatestDialog(), R.id.btnok);
    }

    private static Intent nextForResult(Activity a) {
        // Only peeks while waiting and then takes the intent off the queue, so a later call sees
        // the next activity started for a result.
        until("the next screen", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static byte[] download(String url) throws IOException {
        // The whole body is read into memory; try-with-resources closes the stream.
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Another phone's upload to the storage (PUT to the stand-in's files/). */
    private static void upload(String key, byte[] bytes) throws IOException {
        // The storage key is appended to files/ on the API base URL; the PUT must answer 200, so
        // the test fails before any message refers to a missing key.
        HttpURLConnection put = (HttpURLConnection) new URL(TestSupport.api().url() + "files/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(bytes);
        assertEquals(200, put.getResponseCode());
    }

    /**
     * Pre-order depth-first search: the view itself, then each child in order. The first instance
     * of kind wins, and null means none.
     */
    private static <T extends View> T first(View v, Class<T> kind) {
        if (kind.isInstance(v)) return kind.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T w = first(((ViewGroup) v).getChildAt(i), kind);
                if (w != null) return w;
            }
        }
        return null;
    }

    /** A photo taken in the chat is uploaded, sent, and the friend downloads it. */
    @Test
    public void photoIsUploadedSentAndDownloadable() throws Exception {
        Chat c = chat("13970000011", "13970000012", "send a photo");
        Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand, so no system permission request is needed; agree() then answers the
        // app's own pop-up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(androidx.core.content.FileProvider.class); // as the system does when the app starts
        TestSupport.tap(c.screen, R.id.chatting_list_view_plusBtn);
        tapText(c.screen.getWindow().getDecorView(), "拍照");
        agree();

        // The app asks for the photo to be written to EXTRA_OUTPUT; the test plays the camera by
        // writing a 40×30 JPEG there itself.
        Intent camera = nextForResult(c.screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // (the camera's stream is left open: Robolectric on Java 17 can't close a provider's file descriptor)
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, app.getContentResolver().openOutputStream(out));
        // The result carries no data intent, so the app has to read the photo from the URI it
        // handed out.
        shadowOf(c.screen).receiveResult(camera, Activity.RESULT_OK, null);

        // The image message's fileName names the local copy in the send directory. The bytes
        // downloaded from its server URL must equal that copy, which shows the upload holds
        // exactly what was sent.
        MsgBodyRoot body = heard(c.friend, MsgHistoryType.TYPE_IMAGE);
        ChatImageMessage image = new Gson().fromJson(body.getM(), ChatImageMessage.class);
        File sent = new File(SendImageHelper.getSendPicSavedDirHasSlash(app) + image.getFileName());
        assertArrayEquals(Files.readAllBytes(sent.toPath()), download(SendImageHelper.getImageDownloadChatURL(app, body.getM(), false)));
    }

    /** On Android 7 and later, where the device refuses a file URI that leaves the app, the camera writes the photo through the URI it is given and the photo is sent. */
    @Test
    public void photoIsTakenWhereFileUrisMayNotLeaveTheApp() throws Exception {
        Chat c = chat("13970000211", "13970000212", "a photo on a new phone");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(androidx.core.content.FileProvider.class);
        android.os.StrictMode.enableDeathOnFileUriExposure(); // as the device does for targetSdkVersion 24 and later
        Intent camera;
        try {
            TestSupport.tap(c.screen, R.id.chatting_list_view_plusBtn);
            tapText(c.screen.getWindow().getDecorView(), "拍照");
            agree();
            camera = nextForResult(c.screen);
        } finally {
            android.os.StrictMode.disableDeathOnFileUriExposure();
        }
        // Whatever URI the app put in EXTRA_OUTPUT must open through the content resolver.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90
                , app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(c.screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(heard(c.friend, MsgHistoryType.TYPE_IMAGE));
    }

    /** Voice and emoji: a received and a recorded voice message show as voice rows and play on a tap; an emoji picked on the board is sent. */
    @Test
    public void voiceRowsAndTheEmojiBoardWork() throws Exception {
        Chat c = chat("13970000151", "13970000152", "listen");
        // The voice file is stored first, so the message refers to a key the app can fetch.
        upload("type3/hello.amr", new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        ChatImageMessage voice = new ChatImageMessage();
        voice.setDuration(3);
        voice.setLocalName("hello.amr");
        voice.setVoiceUrl("type3/hello.amr");
        say(c.friend, c.friendId, c.meId, MsgHistoryType.TYPE_VOICE, new Gson().toJson(voice));
        // The row shows the duration as a number followed by a double quote, so a duration of 3
        // shows as 3".
        until("the received voice row", () -> find(c.list(), "3\"") != null);
        View received = find(c.list(), "3\"");
        // A received voice row shows the left-side play-status icon, found beside the duration
        // text in the same parent.
        assertTrue(((View) received.getParent()).findViewById(R.id.ev_chatcontent_playStatus_for_voice_left).isShown());

        // Recording: the person allows the microphone; the recorder's file gets the sound.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Switching to voice input and pressing the record control makes the app explain itself
        // first and then open SendVoiceDialog.
        TestSupport.tap(c.screen, R.id.chatting_list_view_voiceRecordBtn);
        TestSupport.tap(c.screen, R.id.tv_voice);
        agree();
        until("the recording pop-up", () -> ShadowDialog.getLatestDialog() instanceof SendVoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog recording = ShadowDialog.getLatestDialog();
        // The test plays the microphone by writing bytes to the path the dialog's MediaRecorder
        // was given.
        Files.write(new File(recorderFile(recording)).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        // Two seconds on the main looper's clock give the recording its length; the friend then
        // receives a duration of 2, shown as 2" on my side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.tap(recording, R.id.chatting_voice_recording_send_btn);
        ChatImageMessage recorded = new Gson().fromJson(heard(c.friend, MsgHistoryType.TYPE_VOICE).getM(), ChatImageMessage.class);
        assertEquals(2, recorded.getDuration());
        until("the sent voice row", () -> find(c.list(), "2\"") != null);
        assertTrue(((View) find(c.list(), "2\"").getParent()).findViewById(R.id.ev_chatcontent_playStatus_for_voice).isShown());

        // A tap on a voice message plays it (the device's player knows the sound's length), the friend's and then mine.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestSupport.tap(shownWithId(c.list(), R.id.ev_chatcontent_playStatus_for_voice_left));
        until("the friend's voice playing", () -> playing(shownWithId(c.list(), R.id.ev_chatcontent_playStatus_for_voice_left)));
        // Waiting for the first playback to end keeps the two checks apart: the next playing() can
        // then only mean that my voice started.
        until("the friend's voice played", () -> !AudioPlayManager.getInstance().isPlaying());
        TestSupport.tap(shownWithId(c.list(), R.id.ev_chatcontent_playStatus_for_voice));
        until("my voice playing", () -> playing(shownWithId(c.list(), R.id.ev_chatcontent_playStatus_for_voice)));

        // The emoji board opens in place of the keyboard; its delete key works on the text.
        TestSupport.tap(c.screen, R.id.chatting_list_view_voiceRecordBtn);
        TestSupport.type(c.screen, R.id.chatting_list_view_msgEdit, "ok!");
        EditText input = c.screen.findViewById(R.id.chatting_list_view_msgEdit);
        input.setSelection(input.length()); // typed: the cursor after the text
        TestSupport.tap(c.screen, R.id.chatting_list_view_openFaceBtn);
        View board = c.screen.findViewById(R.id.i_faceboard);
        until("the emoji board", board::isShown);
        // While the board is open, the bottom content area must not show.
        assertFalse(c.screen.findViewById(R.id.chatting_list_view_bottomContentFL).isShown());
        // The board's delete key removes the character before the cursor, so ok! becomes ok.
        TestSupport.tap(shownWithId(board, R.id.iv_del));
        assertEquals("ok", ((EditText) c.screen.findViewById(R.id.chatting_list_view_msgEdit)).getText().toString());
        TestSupport.tap(c.screen, R.id.chatting_list_view_sendBtn);
        // The emoji-board text goes out with ty 0, the same type say() uses for plain words.
        assertEquals("ok", heard(c.friend, 0).getM());
    }

    /** The player plays and the voice row's icon shows the playing frames (started; Robolectric's windows stay unshown, so they don't turn). */
    private static boolean playing(View icon) {
        return AudioPlayManager.getInstance().isPlaying() && ((ImageView) icon).getDrawable() instanceof AnimationDrawable;
    }

    /** The file the recording pop-up's recorder writes to (the microphone's side of the device). */
    private static String recorderFile(Dialog recording) throws ReflectiveOperationException {
        // Reflection reaches the dialog's private sendVoiceWrapper and then the recorder field
        // declared on that wrapper's superclass; the shadow reports the output path the app set.
        Field wrapper = SendVoiceDialog.class.getDeclaredField("sendVoiceWrapper");
        wrapper.setAccessible(true);
        Object w = wrapper.get(recording);
        Field recorder = w.getClass().getSuperclass().getDeclaredField("recorder");
        recorder.setAccessible(true);
        return shadowOf((MediaRecorder) recorder.get(w)).getOutputPath();
    }

    /** The last (newest) shown view with this id. */
    private static View shownWithId(View v, int id) {
        // Unlike first(), a later match overwrites an earlier one, so the last match in child
        // order wins. A match must also be shown with a height.
        View found = v.getId() == id && v.isShown() && v.getHeight() > 0 ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    /** A message is quoted in a reply, a sent message is revoked on both sides, a received one is collected. */
    @Test
    public void quoteRevokeAndCollect() throws Exception {
        Chat c = chat("13970000021", "13970000022", "lunch at noon?");
        // Quoting shows the quote bar, rl_quote, above the input.
        menu(c, "lunch at noon?", "引用");
        assertTrue(c.screen.findViewById(R.id.rl_quote).isShown());
        send(c, "yes, see you");
        // The quoted reply reaches the friend with ty 104; its m2 JSON holds the quoted message's
        // fingerprint under the quote key.
        MsgBodyRoot reply = heard(c.friend, 104);
        assertEquals("yes, see you", reply.getM());
        assertEquals(c.firstFp, JsonParser.parseString(reply.getM2()).getAsJsonObject().get("quote").getAsString());
        until("the quote bar closed", () -> !c.screen.findViewById(R.id.rl_quote).isShown());

        send(c, "oops, wrong chat");
        // Waiting until the friend has received it makes sure the message was delivered before it
        // is revoked.
        heard(c.friend, 0);
        until("the sent row", () -> find(c.list(), "oops, wrong chat") != null);
        TestSupport.sent(c.list(), "oops, wrong chat");
        menu(c, "oops, wrong chat", "撤回");
        // The revoke reaches the friend with ty 91, and the row leaves my list.
        heard(c.friend, 91);
        until("the row revoked", () -> find(c.list(), "oops, wrong chat") == null);

        menu(c, "lunch at noon?", "收藏");
        until("the collected notice", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's collection list is read as me; its first entry must hold the collected text
        // as collectBody.
        JsonObject kept = TestSupport.call(c.me, "v1/server/collect/list", "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("lunch at noon?", kept.get("collectBody").getAsString());
    }

    /** Merge-forward: a chosen message goes, merged into a record, to another friend. */
    @Test
    public void messageIsMergeForwardedToAnotherFriend() throws Exception {
        JsonObject bob = TestSupport.user("13970000093", "Bob0093");
        // The extra user is passed to chat() and so becomes my friend as well.
        Chat c = chat("13970000091", "13970000092", "the plan is set", bob);
        String bobId = bob.get("memberId").getAsString();
        ImPeer bobsPhone = phone(bobId);
        // A message from that user gives them a conversation of their own before forwarding
        // starts.
        say(bobsPhone, bobId, c.meId, 0, "hi there");

        // The sequence is: multi-select from the row's menu, forward, choose merge-forward in the
        // dialog, pick the target, tap the title's right button, then confirm.
        menu(c, "the plan is set", "多選");
        TestSupport.tap(c.screen, R.id.tv_forward);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), c.screen.getString(R.string.string_merge_forward));
        ForwardListActivity forward = TestSupport.open(ForwardListActivity.class);
        RecyclerView targets = forward.findViewById(R.id.rvRc);
        scrollTo(targets, "Bob0093");
        tapText(targets, "Bob0093");
        TestSupport.tap(forward, R.id.tv_title_right);
        TestSupport.tap(ShadowDialog.getLatestDialog(), R.id.btnok);

        // The target receives ty 9, whose JSON is a ForwardMessageNew; its fingerprint list must
        // be exactly the chosen message's, and its first preview must carry the text.
        ForwardMessageNew record = new Gson().fromJson(heard(bobsPhone, 9).getM(), ForwardMessageNew.class);
        assertEquals(List.of(c.firstFp), record.getFingerPrintList());
        assertEquals("the plan is set", record.getList().get(0).getText());
    }

    /** Scrolls a list of conversations until the row with these words shows. */
    private static void scrollTo(RecyclerView list, String words) {
        until("the row of " + words, () -> {
            // Steps through positions from 0 until the row appears, idling after each scroll so
            // layout binds the new rows. The outer wait retries while the adapter is unset or
            // empty.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && find(list, words) == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return find(list, words) != null;
        });
    }

    /** Merge-forward: a received record opens and shows the messages it holds, from the server. */
    @Test
    public void receivedMergeForwardRecordShowsItsMessages() throws Exception {
        Chat c = chat("13970000121", "13970000122", "look at this");
        // The friend merges a message of their chat with Carol into a record and sends it here.
        String carol = TestSupport.user("13970000123", "Carol0123").get("memberId").getAsString();
        String fp = say(phone(carol), carol, c.friendId, 0, "meet at the station");
        // The friend's receipt of that message is awaited, so the record below refers to a message
        // the server has already relayed.
        heard(c.friend, 0);
        ForwardMessage preview = new ForwardMessage();
        preview.setText("meet at the station");
        preview.setSenderDisplayName("Carol0123");
        // The record carries that fingerprint for the lookup and a preview list whose text shows
        // in the chat row.
        ForwardMessageNew record = new ForwardMessageNew();
        record.setChatType(1);
        record.setFingerPrintList(new ArrayList<>(List.of(fp)));
        record.setList(new ArrayList<>(List.of(preview)));
        say(c.friend, c.friendId, c.meId, 9, new Gson().toJson(record));

        // The left-side forward row must show the preview text; a tap on the row's main layout
        // opens the record screen, which has to list the message.
        until("the record in the chat", () -> shownWithId(c.list(), R.id.tv_forward_left_one) != null);
        assertTrue(((TextView) shownWithId(c.list(), R.id.tv_forward_left_one)).getText().toString().contains("meet at the station"));
        TestSupport.tap(shownWithId(c.list(), R.id.mv_chatcontent_main_layout_left));
        MergeForwardListActivity screen = TestSupport.open(MergeForwardListActivity.class);
        until("the forwarded message", () -> find(screen.findViewById(R.id.rvRc), "meet at the station") != null);
    }

    /** A collected text is sent on from the collection, opened from a chat's panel, into that chat. */
    @Test
    public void collectedTextIsSentToAConversation() throws Exception {
        Chat c = chat("13970000141", "13970000142", "bring the map");
        menu(c, "bring the map", "收藏");
        until("the collected notice", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.tap(c.screen, R.id.chatting_list_view_plusBtn);
        // This panel entry opens my collection, where the item is tapped; OK in the dialog that
        // follows sends it into this chat.
        tapText(c.screen.getWindow().getDecorView(), "收藏");
        Activity kept = TestSupport.open(com.velrivex.user.collect.MyCollectionActivity.class);
        until("the collected text", () -> find(kept.findViewById(R.id.recyclerView), "bring the map") != null);
        tapText(kept.findViewById(R.id.recyclerView), "bring the map");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kept.getString(R.string.string_ok));
        // The collected text reaches the friend as plain words, with ty 0.
        assertEquals("bring the map", heard(c.friend, 0).getM());
    }

    /** Another app shares a picture; it goes to the conversation chosen in the app. */
    @Test
    public void sharedPictureIsSentToTheChosenConversation() throws Exception {
        Chat c = chat("13970000031", "13970000032", "send me the photo");
        File picture = picture();
        ShareListActivity screen = share(picture);
        RecyclerView list = screen.findViewById(com.velrivex.user.R.id.rlList);
        scrollTo(list, "Friend0032");
        tapText(list, "Friend0032");
        // The title bar's right text sends to the chosen conversation.
        TestSupport.tap(screen.getMViewBind().tcTitle.getRightTextView());

        String m = heard(c.friend, MsgHistoryType.TYPE_IMAGE).getM();
        // Sending finishes the share screen, and the downloaded bytes must equal the shared file's
        // bytes.
        assertTrue(screen.isFinishing());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(SendImageHelper.getImageDownloadChatURL(screen, m, false)));
    }

    /** Sharing without choosing a conversation sends nothing and says so. */
    @Test
    public void sharingWithoutAConversationSendsNothing() throws Exception {
        // Conversations exist after chat(), but none is chosen before send is tapped.
        chat("13970000033", "13970000034", "hello");
        ShareListActivity screen = share(picture());
        TestSupport.tap(screen.getMViewBind().tcTitle.getRightTextView());
        String none = screen.getString(com.velrivex.user.R.string.string_empt_message);
        // The notice is the app's empty-message string, and the screen must stay open.
        until("the notice", () -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains(none));
        assertFalse(screen.isFinishing());
    }

    private static File picture() throws IOException {
        File picture = File.createTempFile("shared", ".jpg");
        try (FileOutputStream f = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        return picture;
    }

    /** Another app's share of the picture, to the screen the system resolves for it. */
    private static ShareListActivity share(File picture) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        // Resolving the share intent checks that the manifest routes an image/jpeg send to
        // ShareListActivity; the intent is then made explicit for that class before the activity
        // is built.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(ShareListActivity.class.getName(), target.activityInfo.name);
        share.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        return Robolectric.buildActivity(ShareListActivity.class, share).setup().get();
    }

    /** The texts a view shows, shown on screen or not (as a toast's). */
    private static String texts(View v) {
        // Each TextView's text is followed by a newline, so the texts of separate views don't run
        // together in a contains check.
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /** A received picture opens in the picture viewer, loaded from the server; a received video plays from it. */
    @Test
    public void receivedPictureAndVideoOpenFromTheServer() throws Exception {
        Chat c = chat("13970000041", "13970000042", "pictures!");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The uploaded JPEG is 30×20, which matches the width and height put in the message.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        upload("type3/beach.jpg", jpeg.toByteArray());
        ChatImageMessage sent = new ChatImageMessage();
        sent.setImageUrl("type3/beach.jpg");
        sent.setFileName("beach.jpg");
        sent.setWidth(30);
        sent.setHeight(20);
        say(c.friend, c.friendId, c.meId, MsgHistoryType.TYPE_IMAGE, new Gson().toJson(sent));

        // The chat row's image appears once the message is bound, and tapping it opens the picture
        // viewer.
        until("the picture in the chat", () -> shownWithId(c.list(), R.id.mv_chatcontent_left) instanceof ImageView);
        TestSupport.tap(shownWithId(c.list(), R.id.mv_chatcontent_left));
        MyPicturePagerActivity viewer = TestSupport.open(MyPicturePagerActivity.class);
        // The pager's first child is taken as a RecyclerView of pages; page 0 holds the photo
        // view.
        RecyclerView pages = (RecyclerView) ((ViewGroup) viewer.findViewById(R.id.viewpager)).getChildAt(0);
        until("the picture's page", () -> pages.getChildCount() > 0);
        View photo = pages.getChildAt(0).findViewById(R.id.rc_photoView);
        String url = SendImageHelper.getImageDownloadURL(viewer, "type3/beach.jpg", false);
        // The photo counts as loaded once its tag equals the download URL built from the same key;
        // the failure image must stay hidden.
        until("the picture loaded", () -> url.equals(photo.getTag()));
        assertTrue(photo.isShown());
        assertFalse(pages.getChildAt(0).findViewById(R.id.rc_fail_image).isShown());
        // Finishing the viewer returns to the chat for the video part.
        viewer.finish();

        upload("type3/clip.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        FileMeta video = new FileMeta("clip.mp4", "c0ffee", 8, "/storage/friend/clip.mp4");
        video.setVideoPath("type3/clip.mp4");
        // The video message's JSON is a FileMeta whose video path is the uploaded key.
        say(c.friend, c.friendId, c.meId, MsgHistoryType.TYPE_SHORTVIDEO, new Gson().toJson(video));
        until("the video in the chat", () -> shownWithId(c.list(), R.id.ev_chatcontent_previewimg_forShortVideo_left) != null);
        TestSupport.tap(shownWithId(c.list(), R.id.mv_chatcontent_main_layout_left));
        PlayerVideoActivity player = TestSupport.open(PlayerVideoActivity.class);
        // The player's VideoView is given the API base URL followed by that key.
        assertEquals(TestSupport.api().url() + "type3/clip.mp4", shadowOf(first(player.getWindow().getDecorView(), VideoView.class)).getVideoURIString());
    }

    /** A message that arrives while the app is in the background posts a notification. */
    @Test
    public void messageInTheBackgroundPostsANotification() throws Exception {
        Chat c = chat("13970000051", "13970000052", "hi");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        say(c.friend, c.friendId, c.meId, 0, "I'm here");
        until("the message in the open chat", () -> find(c.list(), "I'm here") != null);
        // While the chat is open, a new message shows in it and posts no notification.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // The person goes to the home screen.
        SYSTEM.callActivityOnPause(c.screen);
        SYSTEM.callActivityOnStop(c.screen);
        SYSTEM.callActivityOnStop(c.main);
        say(c.friend, c.friendId, c.meId, 0, "are you there?");
        until("the notification", () -> shadowOf(nm).getAllNotifications().size() > 0);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's title is the friend's display name, and its text is the message.
        assertEquals("Friend0052", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("are you there?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** On the first start, the user agreement linked from the privacy pop-up opens in the in-app web screen. */
    @Test
    public void userAgreementOpensInTheWebScreen() {
        // The fresh-install state comes first, so the first-start privacy pop-up appears at login.
        TestSupport.freshInstall();
        Robolectric.buildActivity(WelcomeAc.class).setup();
        TestSupport.open(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView words = linked(privacy.getWindow().getDecorView());
        ((Spanned) words.getText()).getSpans(0, words.length(), ClickableSpan.class)[0].onClick(words);
        PrivacyAgreeActivity page = TestSupport.open(PrivacyAgreeActivity.class);
        WebView web = first(page.findViewById(com.velrivex.user.R.id.ll_content), WebView.class);
        // The web screen must load the agreement address given by the app's HttpMethods instance.
        assertEquals(com.common.lib.network.HttpMethods.Companion.getInstance().getXY(), shadowOf(web).getLastLoadedUrl());
    }

    /** The first shown text with a link in it. */
    private static TextView linked(View v) {
        // A text qualifies only if it is shown and holds at least one ClickableSpan; the search is
        // depth-first and returns the first match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned
                && ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class).length > 0) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = linked(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The scanner, opened from the conversations' menu, reads a QR code from the camera; a web address opens in the web screen. */
    @Test
    public void scannedWebAddressOpensInTheWebScreen() throws Exception {
        MainActivity main = TestSupport.logIn(TestSupport.user("13970000071", "Scanner"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The title's right button opens a popup, whose add_room entry starts the scanner once the
        // pop-up is agreed to.
        TestSupport.tap(main, R.id.iv_title_right);
        TestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_room));
        agree();
        Intent scan = nextForResult(main);
        // The scanner is built from the very intent the main screen started for a result, so its
        // result can be returned there.
        ScannerNewActivity scanner = Robolectric.buildActivity(ScannerNewActivity.class, scan).setup().get();
        SurfaceView preview = first(scanner.findViewById(android.R.id.content), SurfaceView.class);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Each callback registered on the fake holder is told that the surface exists, as a device
        // would, so the scanner can start its preview.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        // The camera device shows a QR code of a web address (a preview frame's luminance plane).
        Field f = ScannerNewActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String address = "https://example.org/welcome";
        // The code is square, sized by the shorter preview side and drawn from the top-left
        // corner.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 preview frame: width×height luminance bytes, then half as many chroma bytes
        // left at zero. For 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules get luminance 0 and everything else 255, stored as byte -1.
                frame[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A single frame is enough: the scanner finishes, and its result code and intent are
        // handed to the main screen as the system would hand them.
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        WebsiteActivity site = TestSupport.open(WebsiteActivity.class);
        assertEquals(address, shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A contact card: another friend's card, picked in the chat, is confirmed with the ID of the chat's friend and reaches them. */
    @Test
    public void contactCardIsConfirmedForTheChatsFriendAndSent() throws Exception {
        JsonObject carol = TestSupport.user("13970000163", "Carol0163");
        Chat c = chat("13970000161", "13970000162", "who is she?", carol);
        TestSupport.tap(c.screen, R.id.chatting_list_view_plusBtn);
        tapText(c.screen.getWindow().getDecorView(), "名片");
        Intent pick = nextForResult(c.screen);
        // The chooser is built from the started intent, and a tap on a friend finishes it with a
        // result that goes back to the chat.
        Activity chooser = Robolectric.buildActivity(com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity.class, pick).setup().get();
        RecyclerView friends = chooser.findViewById(R.id.user_choose_list_listView);
        until("Carol among the friends", () -> find(friends, "Carol0163") != null);
        tapText(friends, "Carol0163");
        assertTrue(chooser.isFinishing());
        shadowOf(c.screen).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The confirmation must name the chat's friend and show that friend's ID after the 圆头號:
        // label.
        until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Friend0162") != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "圆头號:" + c.friendId));
        // The positive button confirms the card, and the contact message the friend receives must
        // contain the chosen friend's memberId.
        TestSupport.tap(((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(heard(c.friend, MsgHistoryType.TYPE_CONTACT).getM().contains(carol.get("memberId").getAsString()));
    }

    /** The location screen started to send my place (no "type"), while the storage refuses the map preview: the refusal is told and the map shows me again. */
    @Test
    @SuppressWarnings("unchecked")
    public void locationWhosePreviewIsRefusedIsReported() throws Exception {
        // Coordinates are set as system properties before the map screen starts; both are cleared
        // in finally.
        System.setProperty("amap.location.latitude", "22.5431");
        System.setProperty("amap.location.longitude", "114.0579");
        // The current handler of the upload-parameter route is read by reflection, so finally can
        // put it back after the test replaces it.
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ApiServer.Handler param = ((java.util.Map<String, ApiServer.Handler>) routes.get(TestSupport.api())).get("v1/server/upload/param/v2");
        try {
            TestSupport.logIn(TestSupport.user("13970000171", "Me0171"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity map = Robolectric.buildActivity(com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity.class)).setup().get();
            RecyclerView places = map.findViewById(R.id.chatting_get_location_poi_listView);
            until("the places around", () -> places.getChildCount() > 0);
            // The route is made to fail only after the places list has filled, so the screen loads
            // normally and only later requests are refused.
            TestSupport.api().route("v1/server/upload/param/v2", call -> {
                throw new ApiServer.ApiError("storage is full");
            });
            TestSupport.tap(map, R.id.widget_title_right_generalBtn);
            // The ApiError's message comes back to the person as the toast text, and the screen
            // stays open.
            until("the refusal", () -> "storage is full".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(map.isFinishing());
            // The map must show at least one marker again, and every marker must report isVisible.
            List<com.amap.api.maps.model.Marker> marks = ((com.amap.api.maps.MapView) map.findViewById(R.id.chatting_get_location_activity_map)).getMap().getMapScreenMarkers();
            assertFalse(marks.isEmpty());
            assertTrue(marks.stream().allMatch(com.amap.api.maps.model.Marker::isVisible));
        } finally {
            // Restored even when the test fails, so later tests get the original route and no
            // leftover coordinates.
            TestSupport.api().route("v1/server/upload/param/v2", param);
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
        }
    }
}
