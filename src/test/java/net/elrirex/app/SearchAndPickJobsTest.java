package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.bean.CircleComment;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.im.lib.im.activity.EmojiCustomActivity;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.SearchLocationActivity;
import com.sk.addressbook.ui.AddressBookAc;
import com.sk.addressbook.ui.AddressNameActivity;
import com.sk.addressbook.ui.GroupDetailsAc;
import com.sk.addressbook.ui.GroupMemberMoreAc;
import com.sk.baselib.view.JsBridge;
import com.velrivex.user.circle.CircleAddActivity;
import com.velrivex.user.circle.CircleListFragmentActivity;
import com.velrivex.user.circle.NearbyGroupActivity;
import com.velrivex.user.login.RegisterUserActivity;
import com.velrivex.user.login.VerificationCodeActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import localserver.ApiServer;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching and picking: contacts and group-member search, the place search, nearby groups, the
 * image check, the emoji boards, a short video and a new moment in the open feed.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SearchAndPickJobsTest {

    /** This JVM's ARouter has started already; the class's first test starts it as a new process does. */
    @BeforeClass
    public static void newProcess() {
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStarted) {
            // first class in this JVM
        }
    }

    @After
    public void imLogout() {
        ClientCoreSDK.getInstance().release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for cond, the main looper's clock moving on meanwhile (layout frames, delayed tasks). */
    private static void until(String what, java.util.function.BooleanSupplier cond) {
        TestSupport.idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** The texts a view shows. */
    private static String texts(View v) {
        if (v == null || !v.isShown() && v.getVisibility() != View.VISIBLE) return "";
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /** The next screen the activity started (for a result or not), started as the host does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] got = new Intent[1];
        until(type.getSimpleName(), () -> (got[0] = shadowOf(from).peekNextStartedActivity()) != null);
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), got[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, got[0]).setup().get();
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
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

    /** A shown text of the view drawing the face's code as an image. */
    private static boolean showsFace(View v, String desc) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned) {
            Spanned t = (Spanned) ((TextView) v).getText();
            int at = t.toString().indexOf(desc);
            if (at >= 0 && t.getSpans(at, at + desc.length(), DynamicDrawableSpan.class).length > 0) return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsFace(((ViewGroup) v).getChildAt(i), desc)) return true;
        }
        return false;
    }

    /** The centre dialog on top (BaseCenterDialog): taps OK. */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.findViewById(com.common.lib.R.id.btnok).performClick();
        idle();
    }

    /** Friends on this device, as an accepted request leaves them in the local friend table. */
    private static void friends(JsonObject... users) throws InterruptedException {
        Thread t = new Thread(() -> {
            for (JsonObject user : users) {
                FriendVoListDTO row = new FriendVoListDTO();
                row.setMemberId(user.get("memberId").getAsInt());
                row.setNickName(user.get("nickName").getAsString());
                row.setAccountId(user.get("accountId").getAsString());
                row.setFriendStats(FriendVoListDTO.statusFriend);
                BCDBManager.getInstance(RuntimeEnvironment.getApplication()).getFriendDao().insertFriendShip(row);
            }
        });
        t.start();
        t.join();
    }

    /** The chat with a friend open, the app logged in to the IM server, the friend's phone on it too. */
    private static FriendChattingNewActivity chat(String myPhone, JsonObject friend) throws Exception {
        TestSupport.servers();
        TestSupport.signIn(myPhone, "Me" + myPhone.substring(7));
        friends(friend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendChattingNewActivity.class);
        intent.putExtra("__selected$friend__", friend.get("memberId").getAsString());
        FriendChattingNewActivity chat = Robolectric.buildActivity(FriendChattingNewActivity.class, intent).setup().get();
        until("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        return chat;
    }

    @Test
    public void appStartsWithoutARouterNoRouteToast() {
        Robolectric.buildActivity(WelcomeAc.class).setup();
        idle();
        assertFalse(ShadowToast.showedToast("There's no route matched!\n Path = [/arouter/service/interceptor]\n Group = [arouter]"));
    }

    @Test
    public void contactsSearchFindsOnlyMatchingFriends() throws Exception {
        TestSupport.servers();
        TestSupport.signIn("13990000001", "Seeker");
        friends(TestSupport.newUser("13990000002", "Zed Quill"), TestSupport.newUser("13990000003", "Amy Rowe"));
        AddressBookAc book = Robolectric.buildActivity(AddressBookAc.class).setup().get();
        book.findViewById(R.id.rlSearch).performClick();
        AddressNameActivity search = next(book, AddressNameActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("Quill");
        View list = search.findViewById(R.id.pull_refresh_list);
        until("the match", () -> texts(list).contains("Zed Quill"));
        assertFalse(texts(list).contains("Amy Rowe"));
    }

    @Test
    public void imageCheckPagePassesTheCheckThroughJsBridge() throws Exception {
        TestSupport.api();
        RegisterUserActivity reg = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.etnickname)).setText("Checker");
        ((EditText) reg.findViewById(R.id.etphone)).setText("13990000010");
        ((EditText) reg.findViewById(R.id.etpwd)).setText(TestSupport.PASSWORD);
        reg.findViewById(R.id.llagree).performClick();
        reg.findViewById(R.id.btnnext).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        WebView web = d.findViewById(R.id.web_content);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/txCode.html", url);
        String page;
        try (InputStream in = reg.getAssets().open("txCode.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page's button posts {randstr, ticket} through jsBridge.getData: what its tap does.
        assertTrue(page, page.matches("(?s).*<button[^>]*onclick=\"pass\\(\\)\"[^>]*>[^<]+</button>.*jsBridge\\.getData\\(JSON\\.stringify\\(\\{ randstr: .*, ticket: .*\\}\\)\\).*"));
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).getData("{\"randstr\":\"r9\",\"ticket\":\"t9\"}");
        next(reg, VerificationCodeActivity.class);
    }

    @Test
    public void customEmojiAddTileOpensThePickerWithoutCrashing() throws Exception {
        FriendChattingNewActivity chat = chat("13990000020", TestSupport.newUser("13990000021", "Emo"));
        chat.findViewById(R.id.chatting_list_view_openFaceBtn).performClick();
        idle();
        until("the board", () -> chat.findViewById(R.id.ivemojicustom).isShown());
        chat.findViewById(R.id.ivemojicustom).performClick();
        until("the add tile", () -> chat.findViewById(R.id.rvemoji) != null && ((RecyclerView) chat.findViewById(R.id.rvemoji)).getChildCount() > 0);
        RecyclerView custom = chat.findViewById(R.id.rvemoji);
        custom.getChildAt(0).findViewById(R.id.ivadd).performClick();
        EmojiCustomActivity manage = next(chat, EmojiCustomActivity.class);
        RecyclerView grid = manage.findViewById(R.id.rvemoji);
        until("the add tile", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.ivadd).performClick();
        idle();
        // All-files access is asked for on its settings page before the gallery opens.
        Intent asked = shadowOf(manage).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
    }

    @Test
    public void emojiBoardShowsTheFacesAndOneSentShowsAsTheFaceOnBothSides() throws Exception {
        JsonObject friend = TestSupport.newUser("13990000031", "Smiler");
        FriendChattingNewActivity chat = chat("13990000030", friend);
        String me = String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId());
        try (ImPeer phone = new ImPeer(friend.get("memberId").getAsString())) {
            chat.findViewById(R.id.chatting_list_view_openFaceBtn).performClick();
            until("the faces", () -> chat.findViewById(R.id.rl_face) != null);
            RecyclerView faces = chat.findViewById(R.id.rl_face);
            BaseQuickAdapter<?, ?> board = (BaseQuickAdapter<?, ?>) faces.getAdapter();
            assertEquals(7, board.getData().size());
            // The grid's first row after its header (recently used).
            View smile = faces.getLayoutManager().findViewByPosition(board.getHeaderLayoutCount());
            assertTrue(smile.isShown());
            smile.performClick();
            idle();
            assertTrue(showsFace(chat.findViewById(R.id.chatting_list_view_msgEdit), "[微笑]"));
            chat.findViewById(R.id.chatting_list_view_sendBtn).performClick();
            Protocal got = phone.next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3);
            assertEquals("[微笑]", com.renvovan.rainbowchat.im.dto.MsgBodyRoot.parseFromSender(got.getDataContent()).getM());
            View list = chat.findViewById(R.id.chatting_list_view_listView);
            until("my face in the chat", () -> showsFace(list, "[微笑]"));

            MsgBody4Friend back = MsgBody4Friend.constructFriendChatMsgBody(friend.get("memberId").getAsString(), me, "[大笑]", MsgHistoryType.TYPE_TEXT);
            phone.send(new Protocal(Wire.COMMON_DATA, ApiServer.GSON.toJson(back), back.getF(), me, true, Protocal.genFingerPrint(), 3));
            RecyclerView rows = (RecyclerView) list;
            // The person scrolls to the newest message.
            until("the friend's face in the chat", () -> {
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return showsFace(rows, "[大笑]");
            });
        }
    }

    @Test
    public void locationPickerPlaceSearchListsAPlace() {
        TestSupport.servers();
        TestSupport.signIn("13990000040", "Mapper");
        System.setProperty("amap.location.latitude", "22.5431");
        System.setProperty("amap.location.longitude", "114.0579");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleAddActivity.class).putExtra("type", 1);
            CircleAddActivity add = Robolectric.buildActivity(CircleAddActivity.class, intent).setup().get();
            add.findViewById(R.id.rladdress).performClick();
            GetLocationActivity map = next(add, GetLocationActivity.class);
            RecyclerView places = map.findViewById(R.id.chatting_get_location_poi_listView);
            until("the places around", () -> places.getChildCount() > 0);
            map.findViewById(R.id.rlSearch).performClick();
            SearchLocationActivity search = next(map, SearchLocationActivity.class);
            ((EditText) search.findViewById(R.id.chatting_location_search_activity_et_search)).setText("Museum");
            RecyclerView found = search.findViewById(R.id.chatting_location_search_activity_recyclerview);
            until("a place found", () -> texts(found).contains("Museum"));
        } finally {
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
        }
    }

    @Test
    public void memberSearchWithNoMatchShowsNobody() throws Exception {
        TestSupport.servers();
        CompleteInfoBean me = TestSupport.signIn("13990000050", "Owner");
        JsonObject cid = TestSupport.newUser("13990000051", "Cid");
        int gid = call(me.getToken(), "v1/server/group/create", "groupName=Rowers").getAsJsonObject("data").get("groupId").getAsInt();
        call(me.getToken(), "v1/server/group/join", "groupId=" + gid + "&memberIds=" + cid.get("memberId").getAsInt());
        CreateGroupBean group = ApiServer.GSON.fromJson(call(me.getToken(), "v1/server/group/get", "groupId=" + gid).get("data"), CreateGroupBean.class);
        List<GroupMemberVo> members = new ArrayList<>();
        for (JsonElement m : call(me.getToken(), "v1/server/group/members/groupMemberVo", "groupId=" + gid).getAsJsonArray("data")) {
            members.add(ApiServer.GSON.fromJson(m, GroupMemberVo.class));
        }
        Context app = RuntimeEnvironment.getApplication();
        Thread t = new Thread(() -> {
            BCDBManager.getInstance(app).getGroupDao().insertGroup(group);
            BCDBManager.getInstance(app).getGroupMemberInfoDao().insertGroupMemberList(members);
        });
        t.start();
        t.join();
        Intent intent = new Intent(app, GroupDetailsAc.class).putExtra("createGroupBean", group);
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.tv_more_number).performClick();
        GroupMemberMoreAc more = next(details, GroupMemberMoreAc.class);
        RecyclerView grid = more.findViewById(R.id.rvGroup);
        EditText box = more.findViewById(R.id.search_edit);
        box.setText("Ci");
        until("Cid found", () -> texts(grid).contains("Cid") && !texts(grid).contains("Owner"));
        box.setText("Nobody here");
        until("nobody shown", () -> !texts(grid).contains("Cid"));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** Another user's own HTTP call on the API stand-in. */
    private static JsonObject call(String token, String path, String query) {
        try {
            java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder(java.net.URI.create(TestSupport.api().url() + path + "?" + query))
                    .header("token", token).POST(java.net.http.HttpRequest.BodyPublishers.noBody()).build();
            String body = java.net.http.HttpClient.newHttpClient().send(req, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void nearbyGroupsOpenedASecondTimeListsTheGroups() throws Exception {
        TestSupport.servers();
        TestSupport.signIn("13990000060", "Wanderer");
        JsonObject owner = TestSupport.api().store.login(TestSupport.newUser("13990000061", "Placer"));
        call(owner.get("token").getAsString(), "v1/server/group/createPublic",
                "groupName=CornerGroup&vipLevel=0&longitude=87.61&latitude=43.82&address=");
        // The device's position (what LocationUtils reads from the location providers).
        java.lang.reflect.Field one = com.sk.baselib.utils.LocationUtils.class.getDeclaredField("instance");
        one.setAccessible(true);
        one.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location at = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        at.setLatitude(43.81);
        at.setLongitude(87.60);
        at.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, at);

        NearbyGroupActivity first = Robolectric.buildActivity(NearbyGroupActivity.class).setup().get();
        if (!DataManager.Companion.getInstance().getArgeeLocationNearby()) confirm();
        first.finish();
        idle();
        NearbyGroupActivity again = Robolectric.buildActivity(NearbyGroupActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.rllist);
        until("the groups nearby", () -> texts(list).contains("CornerGroup"));
    }

    @Test
    public void newMomentShowsAtTheTopOfTheOpenFeed() {
        TestSupport.servers();
        TestSupport.signIn("13990000070", "Diarist");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CircleListFragmentActivity feed = Robolectric.buildActivity(CircleListFragmentActivity.class).setup().get();
        idle();
        feed.getMViewBind().tcTitle.getRightTextView().performClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feed.getString(R.string.string_video_px));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_zx).performClick();
        idle();
        if (DataManager.Companion.getInstance().getCircleListCamrea() == 0) confirm();
        Intent open = shadowOf(feed).peekNextStartedActivityForResult().intent;
        CircleAddActivity add = next(feed, CircleAddActivity.class);
        ((EditText) add.findViewById(R.id.etcontent)).setText("fresh from the camera");
        add.getMViewBind().tcTitle.getRightTextView().performClick();
        until("the post", add::isFinishing);
        shadowOf(feed).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        List<CircleComment> shown = feed.getCircleListFragment().getCircleAdapter().getData();
        assertEquals("fresh from the camera", shown.get(0).getContent());
        assertTrue(texts(feed.findViewById(R.id.rllist)).contains("fresh from the camera"));
    }

    @Test
    public void shortVideoIsSent() throws Exception {
        JsonObject friend = TestSupport.newUser("13990000081", "Viewer");
        FriendChattingNewActivity chat = chat("13990000080", friend);
        try (ImPeer phone = new ImPeer(friend.get("memberId").getAsString())) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            chat.findViewById(R.id.chatting_list_view_plusBtn).performClick();
            idle();
            tap(chat.getWindow().getDecorView(), "短視頻");
            if (DataManager.Companion.getInstance().getChatSendVideo() == 0) confirm();
            Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
            // The camera's recording, as the record screen hands it back.
            File video = File.createTempFile("clip", ".mp4");
            java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            Intent done = new Intent().putExtra("path", video.getPath()).putExtra("duration", 3000L);
            // The device decodes its first frame (the app names the file by its length and MD5 first).
            String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(java.nio.file.Files.readAllBytes(video.toPath()))));
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(new File(video.getParent(), "3000_" + md5 + ".mp4").getPath(), 0,
                    android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
            shadowOf(chat).receiveResult(record, Activity.RESULT_OK, done);
            idle();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Protocal got = phone.next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3
                    && com.renvovan.rainbowchat.im.dto.MsgBodyRoot.parseFromSender(p.getDataContent()).getTy() == MsgHistoryType.TYPE_SHORTVIDEO);
            assertNotNull(got);
        }
    }
}
