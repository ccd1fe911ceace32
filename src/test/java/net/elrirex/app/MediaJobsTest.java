package net.elrirex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.HttpMethods;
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
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.ForwardMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.viewmodel.QcodeViewModel;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.velrivex.user.player.PlayerVideoActivity;
import com.velrivex.user.setting.AboutAppActivity;
import com.velrivex.user.setting.PrivacyAgreeActivity;
import com.velrivex.user.share.ShareListActivity;

import localserver.ApiServer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.LocalIMServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Jobs 11, 12, 29, 30, 32, 35, 36: chat media, revoke/quote/forward/collect, sharing, viewing, notices, web pages, QR scan. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /** Another user's IM client: logs in over the line protocol and keeps what it receives. */
    private static class Peer {
        final List<Protocal> got = new CopyOnWriteArrayList<>();
        final Writer out;

        Peer(String uid) throws Exception {
            Socket s = new Socket("127.0.0.1", LocalIMServer.shared().getPort());
            out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Thread t = new Thread(() -> {
                try {
                    String line;
                    while ((line = in.readLine()) != null) got.add(Wire.decode(line));
                } catch (Exception ignored) {
                }
            });
            t.setDaemon(true);
            t.start();
            send(new Protocal(Wire.LOGIN, ApiServer.GSON.toJson(new PLoginInfo(uid, "t", null)), uid, "0", false, null, 0));
        }

        synchronized void send(Protocal p) throws Exception {
            out.write(Wire.encode(p) + "\n");
            out.flush();
        }

        Protocal first(int typeu) {
            for (Protocal p : got) if (p.getType() == Wire.COMMON_DATA && p.getTypeu() == typeu) return p;
            return null;
        }

        /** The first chat message (typeu 3) of this message type received. */
        MsgBodyRoot chat(int ty) {
            for (Protocal p : got) {
                if (p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3) {
                    MsgBodyRoot b = MsgBodyRoot.parseFromSender(p.getDataContent());
                    if (b.getTy() == ty) return b;
                }
            }
            return null;
        }

        /** Sends a chat message (typeu 3) of this type to the user "to"; returns its fingerprint. */
        String sendChat(String from, String to, int ty, String m) throws Exception {
            MsgBody4Friend b = MsgBody4Friend.constructFriendChatMsgBody(from, to, m, ty);
            String fp = Protocal.genFingerPrint();
            send(new Protocal(Wire.COMMON_DATA, ApiServer.GSON.toJson(b), from, to, true, fp, 3));
            return fp;
        }
    }

    /** The IM link of this test's user ends, as at logout (the SDK outlives the test's app). */
    @After
    public void logOutOfIM() {
        ClientCoreSDK.getInstance().release();
    }

    /** The chat screen with a friend, logged in to the IM server, and the friend's own client. */
    private static class Chat {
        ActivityController<FriendChattingNewActivity> controller;
        FriendChattingNewActivity screen;
        CompleteInfoBean me;
        String friendId;
        Peer friend;
    }

    private static Chat openChat(String myPhone, String friendPhone) throws Exception {
        LocalIMServer.shared();
        // The IM link of an earlier test's user ends, as at logout (the SDK outlives the app).
        ClientCoreSDK.getInstance().release();
        freshActivityTracker();
        Chat c = new Chat();
        c.me = TestSupport.signIn(myPhone, "Me" + myPhone.substring(7));
        JsonObject friend = TestSupport.newUser(friendPhone, "Friend" + friendPhone.substring(7));
        c.friendId = friend.get("memberId").getAsString();
        c.friend = new Peer(c.friendId);
        befriend(friend);
        // The settings the app loads at its start (IM server, download addresses).
        MyApplication.getInstance2().appUpload();
        until("the app's settings", () -> DataManager.Companion.getInstance().getAppConfig() != null
                && DataManager.Companion.getInstance().getAppConfig().getImServer() != null);
        // The IM client of the configured server, as WelcomeAc makes it for a logged-in user.
        ConfigBean config = DataManager.Companion.getInstance().getAppConfig();
        URI im = URI.create("http://" + config.getImServer());
        MyApplication.getInstance2().setImClientManager(new IMClientManager(RuntimeEnvironment.getApplication(), im.getHost(), im.getPort(), config.getHearBeatMode()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendChattingNewActivity.class);
        intent.putExtra("__selected$friend__", c.friendId);
        c.controller = Robolectric.buildActivity(FriendChattingNewActivity.class, intent).setup();
        c.screen = c.controller.get();
        until("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        return c;
    }

    /**
     * utilcode's tracker of started activities (foreground, top activity) is a static that
     * outlives Robolectric's Application of each test: it follows this test's Application, with no
     * activity started, as in a new process.
     */
    private static void freshActivityTracker() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = tracker.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field started = tracker.getDeclaredField("mForegroundCount");
        started.setAccessible(true);
        started.setInt(instance.get(null), 0);
    }

    /** Waits for cond as TestSupport.idleUntil does, letting the app's delayed tasks (scrolling ...) run too. */
    private static void until(String what, BooleanSupplier cond) {
        TestSupport.idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** Friends already, as an accepted friend request leaves the user in the local friend table. */
    private static void befriend(JsonObject user) throws InterruptedException {
        FriendVoListDTO row = new FriendVoListDTO();
        row.setMemberId(user.get("memberId").getAsInt());
        row.setNickName(user.get("nickName").getAsString());
        row.setAccountId(user.get("accountId").getAsString());
        row.setFriendStats(FriendVoListDTO.statusFriend);
        Thread t = new Thread(() -> BCDBManager.getInstance(RuntimeEnvironment.getApplication()).getFriendDao().insertFriendShip(row));
        t.start();
        t.join();
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) v.getParent();
            int at = rows.getPositionForView(v);
            rows.performItemClick(v, at, rows.getItemIdAtPosition(at));
        } else {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Long-presses the chat row showing this text and taps this entry of its menu. */
    private static void menu(Chat c, String rowText, String entry) {
        View row = find(c.screen.findViewById(R.id.chatting_list_view_listView), rowText);
        assertNotNull("no chat row shows " + rowText, row);
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", menu);
        tap(menu.getContentView(), entry);
    }

    /** Types the text into the input box and taps send. */
    private static void send(Chat c, String text) {
        ((EditText) c.screen.findViewById(R.id.chatting_list_view_msgEdit)).setText(text);
        c.screen.findViewById(R.id.chatting_list_view_sendBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, shown on screen or not (as a toast's). */
    private static String texts(View v) {
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    private static byte[] download(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Job 11: a photo taken in the chat is uploaded, sent, and the friend downloads it. */
    @Test
    public void photoIsUploadedSentAndDownloadable() throws Exception {
        Chat c = openChat("13970000011", "13970000012");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DataManager.Companion.getInstance().saveChatSendCamare(1);
        c.screen.findViewById(R.id.chatting_list_view_plusBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(c.screen.getWindow().getDecorView(), "拍照");

        Intent camera = shadowOf(c.screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(c.screen).receiveResult(camera, Activity.RESULT_OK, null);

        until("the friend receives the picture", () -> c.friend.first(3) != null);
        MsgBodyRoot body = MsgBodyRoot.parseFromSender(c.friend.first(3).getDataContent());
        assertEquals(MsgHistoryType.TYPE_IMAGE, body.getTy());
        ChatImageMessage image = new Gson().fromJson(body.getM(), ChatImageMessage.class);
        File sent = new File(SendImageHelper.getSendPicSavedDirHasSlash(app) + image.getFileName());
        assertArrayEquals(Files.readAllBytes(sent.toPath()),
                download(SendImageHelper.getImageDownloadChatURL(app, body.getM(), false)));
    }

    /** Job 12: a message is quoted in a reply, and a sent message is revoked on both sides. */
    @Test
    public void quoteAndRevoke() throws Exception {
        Chat c = openChat("13970000021", "13970000022");
        String fp = c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "lunch at noon?");
        until("the friend's message in the chat", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "lunch at noon?") != null);

        menu(c, "lunch at noon?", "引用");
        assertEquals(View.VISIBLE, c.screen.findViewById(R.id.rl_quote).getVisibility());
        send(c, "yes, see you");
        until("the quoting reply", () -> c.friend.chat(104) != null);
        MsgBodyRoot reply = c.friend.chat(104);
        assertEquals("yes, see you", reply.getM());
        assertEquals(fp, JsonParser.parseString(reply.getM2()).getAsJsonObject().get("quote").getAsString());
        assertEquals(View.GONE, c.screen.findViewById(R.id.rl_quote).getVisibility());

        send(c, "oops, wrong chat");
        until("the text", () -> c.friend.chat(0) != null);
        until("the sent row", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "oops, wrong chat") != null);
        menu(c, "oops, wrong chat", "撤回");
        until("the revoke command", () -> c.friend.chat(91) != null);
        until("the row revoked", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "oops, wrong chat") == null);
    }

    /** Job 29: another app shares a picture; it goes to the conversation chosen in the app. */
    @Test
    public void sharedPictureIsSentToTheChosenConversation() throws Exception {
        Chat c = openChat("13970000031", "13970000032");
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "send me the photo");
        List<AlarmDto> conversations = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData().getDataList();
        until("the conversation", () -> conversations.stream().anyMatch(a -> c.friendId.equals(a.getDataId())));

        File picture = File.createTempFile("shared", ".jpg");
        try (FileOutputStream f = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(ShareListActivity.class.getName(), target.activityInfo.name);
        share.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        ShareListActivity screen = Robolectric.buildActivity(ShareListActivity.class, share).setup().get();
        RecyclerView list = screen.findViewById(com.velrivex.user.R.id.rlList);
        // The conversations (earlier tests' too, as the chat history lives on): the friend's row.
        for (int i = 0; i < conversations.size(); i++) if (c.friendId.equals(conversations.get(i).getDataId())) list.scrollToPosition(i);
        until("the conversation with the friend", () -> find(list, "Friend0032") != null);
        tap(list, "Friend0032");
        screen.getMViewBind().tcTitle.getRightTextView().performClick();

        until("the friend receives the picture", () -> c.friend.chat(MsgHistoryType.TYPE_IMAGE) != null);
        assertTrue(screen.isFinishing());
        String m = c.friend.chat(MsgHistoryType.TYPE_IMAGE).getM();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(SendImageHelper.getImageDownloadChatURL(screen, m, false)));
    }

    /** Sharing without choosing a conversation sends nothing and says so. */
    @Test
    public void sharingWithoutAConversationSendsNothing() throws Exception {
        Chat c = openChat("13970000033", "13970000034");
        File picture = File.createTempFile("shared", ".jpg");
        try (FileOutputStream f = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
                .setClass(RuntimeEnvironment.getApplication(), ShareListActivity.class);
        ShareListActivity screen = Robolectric.buildActivity(ShareListActivity.class, share).setup().get();
        screen.getMViewBind().tcTitle.getRightTextView().performClick();

        String none = screen.getString(com.velrivex.user.R.string.string_empt_message);
        // utilcode's toast shows its text in its own view.
        until("the notice", () -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains(none));
        assertFalse(screen.isFinishing());
        assertNull(c.friend.chat(MsgHistoryType.TYPE_IMAGE));
    }

    /** Job 30: a received picture opens in the picture viewer, loaded from the server. */
    @Test
    public void receivedPictureOpensInTheViewer() throws Exception {
        Chat c = openChat("13970000041", "13970000042");
        // The friend's app uploads the picture to the storage and sends its key.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HttpURLConnection put = (HttpURLConnection) new URL(TestSupport.api().url() + "files/type3/beach.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(jpeg.toByteArray());
        assertEquals(200, put.getResponseCode());
        ChatImageMessage sent = new ChatImageMessage();
        sent.setImageUrl("type3/beach.jpg");
        sent.setFileName("beach.jpg");
        sent.setWidth(30);
        sent.setHeight(20);
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), MsgHistoryType.TYPE_IMAGE, new Gson().toJson(sent));

        RecyclerView list = c.screen.findViewById(R.id.chatting_list_view_listView);
        until("the picture in the chat", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_left).performClick();
        Intent open = shadowOf(c.screen).getNextStartedActivity();
        assertEquals(MyPicturePagerActivity.class.getName(), open.getComponent().getClassName());
        MyPicturePagerActivity viewer = Robolectric.buildActivity(MyPicturePagerActivity.class, open).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) viewer.findViewById(R.id.viewpager)).getChildAt(0);
        until("the picture's page", () -> pages.getChildCount() > 0);

        // The page shows the picture loaded from its download address.
        View photo = pages.getChildAt(0).findViewById(R.id.rc_photoView);
        String url = SendImageHelper.getImageDownloadURL(viewer, "type3/beach.jpg", false);
        until("the picture loaded", () -> url.equals(photo.getTag()));
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.rc_fail_image).getVisibility());
    }

    /** Job 30, video: a received short video plays from its download address. */
    @Test
    public void receivedVideoPlaysFromTheServer() throws Exception {
        Chat c = openChat("13970000043", "13970000044");
        // ARouter keeps the JVM's first Application; it gets this test's one, as the app's start hands it.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();
        // The friend's app uploads the video and sends its key.
        HttpURLConnection put = (HttpURLConnection) new URL(TestSupport.api().url() + "files/type3/clip.mp4").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertEquals(200, put.getResponseCode());
        FileMeta video = new FileMeta("clip.mp4", "c0ffee", 8, "/storage/friend/clip.mp4");
        video.setVideoPath("type3/clip.mp4");
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), MsgHistoryType.TYPE_SHORTVIDEO, new Gson().toJson(video));

        RecyclerView list = c.screen.findViewById(R.id.chatting_list_view_listView);
        until("the video in the chat", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_left).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), open.getComponent().getClassName());
        PlayerVideoActivity player = Robolectric.buildActivity(PlayerVideoActivity.class, open).setup().get();
        VideoView screen = videoView(player.getWindow().getDecorView());
        assertEquals(TestSupport.api().url() + "type3/clip.mp4", shadowOf(screen).getVideoURIString());
    }

    private static VideoView videoView(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView w = videoView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Job 32: a message that arrives while the app is in the background posts a notification. */
    @Test
    public void messageInTheBackgroundPostsANotification() throws Exception {
        Chat c = openChat("13970000051", "13970000052");
        c.controller.pause().stop();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "are you there?");

        until("the notification", () -> shadowOf(nm).getAllNotifications().size() > 0);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Friend0052", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("are you there?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** No notification while the chat with the sender is in front: the message just shows there. */
    @Test
    public void messageIntoTheOpenChatPostsNoNotification() throws Exception {
        Chat c = openChat("13970000053", "13970000054");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "I'm here");
        until("the message", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "I'm here") != null);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /** Job 35: "about" opens the user agreement in the in-app web screen. */
    @Test
    public void userAgreementOpensInTheWebScreen() {
        TestSupport.signIn("13970000061", "Reader");
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(com.velrivex.user.R.id.rlUserInfo).performClick();
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyAgreeActivity.class.getName(), open.getComponent().getClassName());
        PrivacyAgreeActivity page = Robolectric.buildActivity(PrivacyAgreeActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = webView(page.findViewById(com.velrivex.user.R.id.ll_content));
        assertNotNull(web);
        assertEquals(HttpMethods.Companion.getInstance().getXY(), shadowOf(web).getLastLoadedUrl());
        assertNotNull(find(page.getWindow().getDecorView(), page.getString(com.velrivex.user.R.string.string_user_xy)));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Job 36: the scanner reads a QR code from the camera; a web address opens in the web screen. */
    @Test
    public void scannedWebAddressOpensInTheWebScreen() throws Exception {
        TestSupport.signIn("13970000071", "Scanner");
        ActivityController<ScannerNewActivity> controller = Robolectric.buildActivity(ScannerNewActivity.class).setup();
        ScannerNewActivity scanner = controller.get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        Field f = ScannerNewActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner);
        assertTrue(shadowOf(camera).isPreviewing());

        // A preview frame (its luminance plane) showing a QR code of a web address.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String address = "https://example.org/welcome";
        BitMatrix code = new QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, Math.min(size.width, size.height), Math.min(size.width, size.height));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        String read = shadowOf(scanner).getResultIntent().getStringExtra("result_content");
        assertEquals(address, read);

        // The chat list hands the result to the QR code rules: not this app's code, so a web page.
        new QcodeViewModel().postVerify(read, scanner);
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebsiteActivity.class.getName(), open.getComponent().getClassName());
        WebsiteActivity site = Robolectric.buildActivity(WebsiteActivity.class, open).setup().get();
        assertEquals(address, shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Job 11, contact card: a friend chosen from the friend list is sent as a card. */
    @Test
    public void contactCardOfAChosenFriendIsSent() throws Exception {
        Chat c = openChat("13970000081", "13970000082");
        JsonObject other = TestSupport.newUser("13970000083", "Carol0083");
        befriend(other);
        c.screen.findViewById(R.id.chatting_list_view_plusBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(c.screen.getWindow().getDecorView(), "名片");

        Intent choose = shadowOf(c.screen).getNextStartedActivityForResult().intent;
        assertEquals(UserChooseActivity.class.getName(), choose.getComponent().getClassName());
        UserChooseActivity chooser = Robolectric.buildActivity(UserChooseActivity.class, choose).setup().get();
        until("the friend list", () -> find(chooser.getWindow().getDecorView(), "Carol0083") != null);
        tap(chooser.getWindow().getDecorView(), "Carol0083");
        assertTrue(chooser.isFinishing());
        shadowOf(c.screen).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        until("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the card", () -> c.friend.chat(MsgHistoryType.TYPE_CONTACT) != null);
        ContactMeta card = new Gson().fromJson(c.friend.chat(MsgHistoryType.TYPE_CONTACT).getM(), ContactMeta.class);
        assertEquals(other.get("memberId").getAsString(), card.getUid());
        assertEquals("Carol0083", card.getNickName());
    }

    /** Job 12, merge-forward: a chosen message goes, merged into a record, to another friend. */
    @Test
    public void messageIsMergeForwardedToAnotherFriend() throws Exception {
        Chat c = openChat("13970000091", "13970000092");
        String me = String.valueOf(c.me.getMemberId());
        JsonObject bob = TestSupport.newUser("13970000093", "Bob0093");
        befriend(bob);
        Peer bobsApp = new Peer(bob.get("memberId").getAsString());
        bobsApp.sendChat(bob.get("memberId").getAsString(), me, 0, "hi there");
        String fp = c.friend.sendChat(c.friendId, me, 0, "the plan is set");
        RecyclerView list = c.screen.findViewById(R.id.chatting_list_view_listView);
        until("the message", () -> find(list, "the plan is set") != null);
        List<AlarmDto> conversations = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData().getDataList();
        until("Bob's conversation", () -> conversations.stream().anyMatch(a -> "Bob0093".equals(a.getTitle())));

        menu(c, "the plan is set", "多選");
        c.screen.findViewById(R.id.tv_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), c.screen.getString(R.string.string_merge_forward));
        until("the forward screen", () -> shadowOf(c.screen).peekNextStartedActivity() != null);
        Intent open = shadowOf(c.screen).getNextStartedActivity();
        assertEquals(ForwardListActivity.class.getName(), open.getComponent().getClassName());

        ForwardListActivity forward = Robolectric.buildActivity(ForwardListActivity.class, open).setup().get();
        RecyclerView targets = forward.findViewById(R.id.rvRc);
        until("the conversations", () -> targets.getAdapter() != null && targets.getAdapter().getItemCount() > 0);
        for (int i = 0; i < targets.getAdapter().getItemCount(); i++) {
            targets.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (find(targets, "Bob0093") != null) break;
        }
        tap(targets, "Bob0093");
        forward.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();

        until("Bob receives the record", () -> bobsApp.chat(9) != null);
        ForwardMessageNew record = new Gson().fromJson(bobsApp.chat(9).getM(), ForwardMessageNew.class);
        assertEquals(List.of(fp), record.getFingerPrintList());
        assertEquals("the plan is set", record.getList().get(0).getText());
    }

    /** Job 12, merge-forward: a received record opens and shows the messages it holds, from the server. */
    @Test
    public void receivedMergeForwardRecordShowsItsMessages() throws Exception {
        Chat c = openChat("13970000121", "13970000122");
        // The friend merges a message of their chat with Carol into a record and sends it here.
        String carol = TestSupport.newUser("13970000123", "Carol0123").get("memberId").getAsString();
        String fp = new Peer(carol).sendChat(carol, c.friendId, 0, "meet at the station");
        until("the friend gets Carol's message", () -> c.friend.chat(0) != null);
        ForwardMessage preview = new ForwardMessage();
        preview.setText("meet at the station");
        ForwardMessageNew record = new ForwardMessageNew();
        record.setChatType(1);
        record.setFingerPrintList(new ArrayList<>(List.of(fp)));
        record.setList(new ArrayList<>(List.of(preview)));
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 9, new Gson().toJson(record));

        RecyclerView list = c.screen.findViewById(R.id.chatting_list_view_listView);
        until("the record in the chat", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_left).performClick();
        Intent open = shadowOf(c.screen).getNextStartedActivity();
        assertEquals(MergeForwardListActivity.class.getName(), open.getComponent().getClassName());
        MergeForwardListActivity screen = Robolectric.buildActivity(MergeForwardListActivity.class, open).setup().get();
        until("the forwarded message", () -> find(screen.findViewById(R.id.rvRc), "meet at the station") != null);
    }

    /** Job 34: a VIP clears the chat history with a friend; once the server agrees, it is gone here. */
    @Test
    public void clearingTheChatHistoryEmptiesIt() throws Exception {
        Chat c = openChat("13970000131", "13970000132");
        c.me.setVipLevel(1);
        DataManager.Companion.getInstance().saveMyInfo(c.me);
        TestSupport.api().store.users.get(c.me.getMemberId()).addProperty("vipLevel", 1); // as the server reloads it
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "old news");
        RecyclerView list = c.screen.findViewById(R.id.chatting_list_view_listView);
        until("the message", () -> find(list, "old news") != null);
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();

        c.screen.findViewById(R.id.chatting_list_view_seeMoreBtn).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        Field friend = MessageDetailsActivity.class.getDeclaredField("friendVoListDTO");
        friend.setAccessible(true);
        until("the friend's details", () -> {
            try {
                return friend.get(details) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        details.findViewById(net.elrirex.app.R.id.ll_vip_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(net.elrirex.app.R.string.string_clear));
        until("the history emptied", () -> MyApplication.getInstance2().getIMClientManager().getMessagesProvider()
                .getMessages(details, c.friendId).getDataList().isEmpty());
        until("the chat emptied", () -> find(list, "old news") == null);
        // Both sides: the friend's app is told to clear its copy.
        until("the friend told", () -> c.friend.first(55) != null);
        assertTrue(c.friend.first(55).getDataContent().contains("\"clear_single_msg\""));
    }

    /** Job 12, collect: a received message is kept in the user's collection on the server. */
    @Test
    public void receivedMessageIsCollected() throws Exception {
        Chat c = openChat("13970000101", "13970000102");
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "recipe: two eggs");
        until("the message", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "recipe: two eggs") != null);

        menu(c, "recipe: two eggs", "收藏");
        until("the collected notice", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        HttpURLConnection list = (HttpURLConnection) new URL(TestSupport.api().url() + "v1/server/collect/list").openConnection();
        list.setRequestProperty("token", c.me.getToken());
        JsonObject mine = JsonParser.parseString(new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject kept = mine.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("recipe: two eggs", kept.get("collectBody").getAsString());
        assertEquals(c.friendId, kept.get("memberId").getAsString());
    }

    /** Job 26: a collected text, sent on from the collection to a chosen conversation. */
    @Test
    public void collectedTextIsSentToAConversation() throws Exception {
        Chat c = openChat("13970000141", "13970000142");
        c.friend.sendChat(c.friendId, String.valueOf(c.me.getMemberId()), 0, "see you");
        until("the conversation", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), "see you") != null);
        // The item as the collection screen hands it over (its long-press menu).
        com.common.lib.bean.MyCollectBean item = ApiServer.GSON.fromJson(
                "{\"id\":1,\"collectType\":0,\"collectBody\":\"bring the map\"}", com.common.lib.bean.MyCollectBean.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.collect.ConverListAc.class).putExtra("myCollectBean", item);
        com.velrivex.user.collect.ConverListAc send = Robolectric.buildActivity(com.velrivex.user.collect.ConverListAc.class, open).setup().get();
        RecyclerView targets = send.findViewById(R.id.rvRc);
        until("the conversations", () -> targets.getAdapter() != null && targets.getAdapter().getItemCount() > 0);
        for (int i = 0; i < targets.getAdapter().getItemCount() && find(targets, "Friend0142") == null; i++) {
            targets.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(targets, "Friend0142");
        send.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        until("the friend gets it", () -> c.friend.got.stream().anyMatch(
                p -> p.getTypeu() == 3 && p.getDataContent().contains("bring the map")));
    }

    /** Job 11, location: a place around the user, chosen on the map, is sent and shows in the chat. */
    @Test
    public void chosenPlaceIsSent() throws Exception {
        Chat c = openChat("13970000111", "13970000112");
        // Where the device is (the location stand-in's setting).
        System.setProperty("amap.location.latitude", "22.5431");
        System.setProperty("amap.location.longitude", "114.0579");
        System.setProperty("amap.location.address", "Civic Centre");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            DataManager.Companion.getInstance().saveChatSendLocation(1);
            c.screen.findViewById(R.id.chatting_list_view_plusBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tap(c.screen.getWindow().getDecorView(), "位置");
            Intent pick = shadowOf(c.screen).getNextStartedActivityForResult().intent;
            assertEquals(GetLocationActivity.class.getName(), pick.getComponent().getClassName());

            GetLocationActivity map = Robolectric.buildActivity(GetLocationActivity.class, pick).setup().get();
            RecyclerView places = map.findViewById(R.id.chatting_get_location_poi_listView);
            until("the places around", () -> places.getChildCount() > 0);
            TextView title = places.getChildAt(0).findViewById(R.id.chatting_get_location_list_item_title);
            String place = title.getText().toString();
            places.getChildAt(0).performClick();
            map.findViewById(R.id.widget_title_right_generalBtn).performClick();
            assertTrue(map.isFinishing());
            shadowOf(c.screen).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

            until("the friend receives the place", () -> c.friend.chat(MsgHistoryType.TYPE_LOCATION) != null);
            LocationMeta sent = LocationMeta.fromJSON(c.friend.chat(MsgHistoryType.TYPE_LOCATION).getM());
            assertEquals(place, sent.getLocationTitle());
            assertEquals(22.5431, sent.getLatitude(), 0.001);
            until("the place in the chat", () -> find(c.screen.findViewById(R.id.chatting_list_view_listView), place) != null);
        } finally {
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
            System.clearProperty("amap.location.address");
        }
    }
}
