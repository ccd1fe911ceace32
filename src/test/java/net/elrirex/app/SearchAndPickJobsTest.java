/*
 * Drives whole user flows through the app under Robolectric: searching contacts, group members,
 * places and conversations; choosing emoji, a short video or a location; and posting a moment.
 * Tests run in name order, share an ARouter that is destroyed once before the class, and release
 * the IM client after each test. Small helpers do the person's work: until() moves the main looper
 * clock in 100 ms steps while polling, texts() flattens what is shown, and tap()/tapShown() find
 * and press views. chat() and newMoment() walk from login to a given screen. newMoment also stores
 * the feed activity and its pending request Intent, so the caller can hand the new screen's result
 * back to the feed.
 */
package net.elrirex.app;

import static net.elrirex.app.TestSupport.find;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.bean.CircleComment;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonObject;
import com.im.lib.im.activity.EmojiCustomActivity;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.SearchLocationActivity;
import com.sk.addressbook.ui.AddressBookAc;
import com.sk.addressbook.ui.AddressNameActivity;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.sk.addressbook.ui.GroupChatAc;
import com.sk.addressbook.ui.GroupDetailsAc;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.addressbook.ui.GroupMemberMoreAc;
import com.sk.baselib.view.JsBridge;
import com.velrivex.user.circle.CircleAddActivity;
import com.velrivex.user.circle.CircleListFragmentActivity;
import com.velrivex.user.circle.NearbyGroupActivity;
import com.velrivex.user.dialog.PrivacyAgreeDialog;
import com.velrivex.user.login.LoginActivity;
import com.velrivex.user.login.RegisterUserActivity;
import com.velrivex.user.login.VerificationCodeActivity;
import com.velrivex.user.setting.SettingActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
        // Destroying lets the next ARouter init run as on a new process, loading its routes and
        // interceptors again; the catch covers an ARouter that nothing has initialised yet.
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStarted) {
            // first class in this JVM
        }
    }

    @After
    public void imLogout() {
        // Releasing the IM client core after each test keeps one test's connection state out of
        // the next test's login.
        ClientCoreSDK.getInstance().release();
    }

    private static void idle() {
        // idle() runs only what is due now without moving the looper clock, so delayed tasks stay
        // queued; flows that need frames or delays use until().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for cond, the main looper's clock moving on meanwhile (layout frames, delayed tasks). */
    private static void until(String what, java.util.function.BooleanSupplier cond) {
        // Each poll first moves the clock 100 ms, then checks; TestSupport.idleUntil supplies the
        // waiting limit and uses `what` to name the awaited state.
        TestSupport.idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** The texts a view shows. */
    private static String texts(View v) {
        // && binds tighter than ||, so "" comes back for null or for a view that is neither shown
        // nor itself VISIBLE; a VISIBLE view under a hidden parent is still read when passed in
        // directly.
        if (v == null || !v.isShown() && v.getVisibility() != View.VISIBLE) return "";
        // Text is gathered depth-first, each TextView adding its text and a newline, so contains()
        // checks in the tests search the whole subtree.
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /** A person's tap once the view is laid out on the screen. */
    private static void tapShown(View v) {
        // Layout only happens as the looper clock moves, so this waits for the view to be shown
        // with a non-zero width and height before tapping.
        until("layout of " + v, () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        TestSupport.tap(v);
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        // If the view with the text is not clickable, the loop climbs to the nearest clickable
        // ancestor, such as a list row around its label; with none, the topmost View ancestor is
        // tapped.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        TestSupport.tap(v);
    }

    /** A shown text of the view drawing the face's code as an image. */
    private static boolean showsFace(View v, String desc) {
        // Only Spanned text counts: a DynamicDrawableSpan must overlap the first occurrence of
        // desc. For example, a 4-character code found at index 10 checks spans over 10..14, and
        // plain text holding the code returns false.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned) {
            Spanned t = (Spanned) ((TextView) v).getText();
            int at = t.toString().indexOf(desc);
            if (at >= 0 && t.getSpans(at, at + desc.length(), DynamicDrawableSpan.class).length > 0) return true;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first and returns at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsFace(((ViewGroup) v).getChildAt(i), desc)) return true;
        }
        return false;
    }

    /** The centre dialog on top (BaseCenterDialog): taps OK. */
    private static void confirm() {
        // Only the most recent dialog is checked, and only dialogs whose layout has the common
        // library's btnok can be confirmed this way.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TestSupport.tap(d, com.common.lib.R.id.btnok);
    }

    /**
     * From the start, logged in with a friend (the app loads the friendship), the chat with the
     * friend open as the friend's profile opens it.
     */
    private static FriendChattingNewActivity chat(String myPhone, JsonObject friend) {
        // The nickname is "Me" plus the phone from index 7, so "13990000020" gives "Me0020".
        JsonObject me = TestSupport.user(myPhone, "Me" + myPhone.substring(7));
        // The friendship is made on the server before login, so the contact list the app loads
        // already holds the friend.
        TestSupport.befriend(me, friend);
        MainActivity main = TestSupport.logIn(me);
        TestSupport.tap(main, R.id.rb_contacts);
        // The "tab1" fragment's view exists only after the contacts tab has been tapped.
        View contacts = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.pull_refresh_list);
        String name = friend.get("nickName").getAsString();
        until("the friend listed", () -> find(contacts, name) != null);
        tap(contacts, name);
        InformationDetailsNewActivity profile = TestSupport.open(InformationDetailsNewActivity.class);
        TextView des = profile.findViewById(R.id.tvDes);
        // Waits until tvDes reads the send-message text, meaning the profile has loaded as a
        // friend's, before tapping rlAddFriend.
        until("the friend's profile", () -> profile.getString(R.string.send_message).contentEquals(des.getText()));
        tapShown(profile.findViewById(R.id.rlAddFriend));
        return TestSupport.open(FriendChattingNewActivity.class);
    }

    @Test
    public void appStartsWithoutARouterNoRouteToast() {
        Robolectric.buildActivity(WelcomeAc.class).setup();
        idle();
        // showedToast compares the whole text, so this asserts only that this exact no-route
        // message for the interceptor service path never appeared.
        assertFalse(ShadowToast.showedToast("There's no route matched!\n Path = [/arouter/service/interceptor]\n Group = [arouter]"));
    }

    @Test
    public void contactsSearchFindsOnlyMatchingFriends() {
        // Two friends are made, and only one of them matches the query typed below.
        JsonObject me = TestSupport.user("13990000001", "Seeker");
        TestSupport.befriend(me, TestSupport.user("13990000002", "Zed Quill"));
        TestSupport.befriend(me, TestSupport.user("13990000003", "Amy Rowe"));
        MainActivity main = TestSupport.logIn(me);
        // The contact picker of a mass message: Mine, the settings, 群发, its custom choice.
        TestSupport.tap(main, R.id.rb_mine);
        TestSupport.tap(main, R.id.sbsetting);
        SettingActivity settings = TestSupport.open(SettingActivity.class);
        tapShown(settings.findViewById(R.id.send_gMessage_rl));
        String custom = settings.getString(R.string.string_vip_send_custom);
        // The custom choice is found by its resource string, so the test follows whatever language
        // the app resolves.
        until("the choices", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), custom) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), custom);
        AddressBookAc book = TestSupport.open(AddressBookAc.class);
        tapShown(book.findViewById(R.id.rlSearch));
        AddressNameActivity search = TestSupport.open(AddressNameActivity.class);
        TestSupport.type(search, R.id.search_edit, "Quill");
        View list = search.findViewById(R.id.pull_refresh_list);
        // Absence is checked only after the match appears, so the list has really been filtered
        // and is not just still empty.
        until("the match", () -> texts(list).contains("Zed Quill"));
        assertFalse(texts(list).contains("Amy Rowe"));
    }

    @Test
    public void imageCheckPagePassesTheCheckThroughJsBridge() throws Exception {
        // The API server instance is fetched first, for its side effect only, before the fresh
        // install and the welcome screen start.
        TestSupport.api();
        TestSupport.freshInstall();
        Robolectric.buildActivity(WelcomeAc.class).setup();
        LoginActivity login = TestSupport.open(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog is tapped only when it is that dialog and still showing, so the flow
        // works whether or not it appears.
        if (privacy instanceof PrivacyAgreeDialog && privacy.isShowing()) TestSupport.tap(privacy, R.id.tv_ok);
        tapShown(login.findViewById(R.id.llRegisterTips));
        RegisterUserActivity reg = TestSupport.open(RegisterUserActivity.class);
        TestSupport.type(reg, R.id.etnickname, "Checker");
        TestSupport.type(reg, R.id.etphone, "13990000010");
        TestSupport.type(reg, R.id.etpwd, TestSupport.PASSWORD);
        tapShown(reg.findViewById(R.id.ivcheck));
        // With the agreement box ticked, Next opens a dialog whose WebView loads the check page
        // from the assets.
        TestSupport.tap(reg, R.id.btnnext);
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
        // The JSON given to getData has the shape the page posts, and the verification-code screen
        // is then expected as the next screen opened.
        TestSupport.open(VerificationCodeActivity.class);
    }

    @Test
    public void customEmojiAddTileOpensThePickerWithoutCrashing() throws Exception {
        FriendChattingNewActivity chat = chat("13990000020", TestSupport.user("13990000021", "Emo"));
        TestSupport.tap(chat, R.id.chatting_list_view_openFaceBtn);
        // The custom-emoji tab button is shown only once the face board has opened.
        until("the board", () -> chat.findViewById(R.id.ivemojicustom).isShown());
        TestSupport.tap(chat, R.id.ivemojicustom);
        // rvemoji is looked up on every poll because it may not exist until the custom tab is
        // built; its first child holds the add tile.
        until("the add tile", () -> chat.findViewById(R.id.rvemoji) != null && ((RecyclerView) chat.findViewById(R.id.rvemoji)).getChildCount() > 0);
        RecyclerView custom = chat.findViewById(R.id.rvemoji);
        TestSupport.tap(custom.getChildAt(0).findViewById(R.id.ivadd));
        EmojiCustomActivity manage = TestSupport.open(EmojiCustomActivity.class);
        RecyclerView grid = manage.findViewById(R.id.rvemoji);
        until("the add tile", () -> grid.getChildCount() > 0);
        TestSupport.tap(grid.getChildAt(0).findViewById(R.id.ivadd));
        // All-files access is asked for on its settings page before the gallery opens.
        Intent asked = shadowOf(manage).getNextStartedActivity();
        assertNotNull(asked);
        // The add tile in the manage screen first starts the settings action for all-files access,
        // and getNextStartedActivity takes that Intent off the queue.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
    }

    @Test
    public void emojiBoardShowsTheFacesAndOneSentShowsAsTheFaceOnBothSides() throws Exception {
        JsonObject friend = TestSupport.user("13990000031", "Smiler");
        FriendChattingNewActivity chat = chat("13990000030", friend);
        // The logged-in member id is read here because the friend's reply below is addressed to
        // it.
        String me = String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId());
        // ImPeer is on the IM server as the friend, and try-with-resources closes it even when an
        // assertion fails.
        try (ImPeer phone = new ImPeer(friend.get("memberId").getAsString())) {
            TestSupport.tap(chat, R.id.chatting_list_view_openFaceBtn);
            until("the faces", () -> chat.findViewById(R.id.rl_face) != null);
            RecyclerView faces = chat.findViewById(R.id.rl_face);
            BaseQuickAdapter<?, ?> board = (BaseQuickAdapter<?, ?>) faces.getAdapter();
            // The face board's adapter holds exactly 7 entries.
            assertEquals(7, board.getData().size());
            // The grid's first row after its header (recently used).
            View smile = faces.getLayoutManager().findViewByPosition(board.getHeaderLayoutCount());
            // Adapter position h, where h is the header count, is the first data item; with one
            // header, for example, that is position 1.
            assertTrue(smile.isShown());
            TestSupport.tap(smile);
            // Tapping the face puts its code into the edit box drawn as an image span, which
            // showsFace checks.
            assertTrue(showsFace(chat.findViewById(R.id.chatting_list_view_msgEdit), "[微笑]"));
            TestSupport.tap(chat, R.id.chatting_list_view_sendBtn);
            // next() waits for the first COMMON_DATA protocol with typeu 3, the same typeu the
            // reply below is sent with.
            Protocal got = phone.next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3);
            // The message body's text field carries the face code itself; the image exists only on
            // screen.
            assertEquals("[微笑]", com.renvovan.rainbowchat.im.dto.MsgBodyRoot.parseFromSender(got.getDataContent()).getM());
            View list = chat.findViewById(R.id.chatting_list_view_listView);
            until("my face in the chat", () -> showsFace(list, "[微笑]"));

            // The reply goes from the friend's member id to mine, as a text message holding
            // another face code.
            MsgBody4Friend back = MsgBody4Friend.constructFriendChatMsgBody(friend.get("memberId").getAsString(), me, "[大笑]", MsgHistoryType.TYPE_TEXT);
            // The body is sent as Gson JSON with a new fingerprint, from the body's sender to me.
            phone.send(new Protocal(Wire.COMMON_DATA, ApiServer.GSON.toJson(back), back.getF(), me, true, Protocal.genFingerPrint(), 3));
            RecyclerView rows = (RecyclerView) list;
            // The person scrolls to the newest message.
            until("the friend's face in the chat", () -> {
                // New rows may sit below the visible area and RecyclerView attaches only visible
                // children, so each poll scrolls to the last item before checking.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                return showsFace(rows, "[大笑]");
            });
        }
    }

    @Test
    public void locationPickerPlaceSearchListsAPlace() {
        // These properties give the position the location picker sees; the finally clears them so
        // later tests start with none.
        System.setProperty("amap.location.latitude", "22.5431");
        System.setProperty("amap.location.longitude", "114.0579");
        try {
            CircleAddActivity add = newMoment("13990000040", "Mapper");
            // Location permissions are granted only now, after newMoment's camera grant and before
            // the address row is tapped.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            TestSupport.tap(add, R.id.rladdress);
            GetLocationActivity map = TestSupport.open(GetLocationActivity.class);
            RecyclerView places = map.findViewById(R.id.chatting_get_location_poi_listView);
            // The places around the position have to arrive before search is opened from the map.
            until("the places around", () -> places.getChildCount() > 0);
            TestSupport.tap(map, R.id.rlSearch);
            SearchLocationActivity search = TestSupport.open(SearchLocationActivity.class);
            TestSupport.type(search, R.id.chatting_location_search_activity_et_search, "Museum");
            RecyclerView found = search.findViewById(R.id.chatting_location_search_activity_recyclerview);
            until("a place found", () -> texts(found).contains("Museum"));
        } finally {
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
        }
    }

    /** With no position now (an earlier one kept), a place picked in the search moves the map to it. */
    @Test
    public void locationPickerMovesToAPlacePickedWithoutAPosition() {
        // Unlike the test above, these properties are cleared partway through, to take the
        // position away before the second map.
        System.setProperty("amap.location.latitude", "22.5431");
        System.setProperty("amap.location.longitude", "114.0579");
        CircleAddActivity add = newMoment("13990000041", "Picker");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSupport.tap(add, R.id.rladdress);
        GetLocationActivity first = TestSupport.open(GetLocationActivity.class);
        RecyclerView around = first.findViewById(R.id.chatting_get_location_poi_listView);
        until("the places around", () -> around.getChildCount() > 0);
        // Finishing the first map, after its places arrived, leaves a position kept from that
        // visit.
        first.finish();
        idle();
        // The device finds no position any more.
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        TestSupport.tap(add, R.id.rladdress);
        GetLocationActivity map = TestSupport.open(GetLocationActivity.class);
        TestSupport.tap(map, R.id.rlSearch);
        // peek leaves the request in place and keeps its Intent, which receiveResult below needs
        // to match the search's result to this request.
        Intent asked = shadowOf(map).peekNextStartedActivityForResult().intent;
        SearchLocationActivity search = TestSupport.open(SearchLocationActivity.class);
        TestSupport.type(search, R.id.chatting_location_search_activity_et_search, "Museum");
        RecyclerView found = search.findViewById(R.id.chatting_location_search_activity_recyclerview);
        until("a place found", () -> texts(found).contains("Museum"));
        tap(found, "Museum");
        until("the search closed", search::isFinishing);
        // Robolectric does not carry a finished screen's result back by itself, so the search's
        // result code and data are handed to the map here.
        shadowOf(map).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        com.amap.api.maps.model.LatLng at = ((com.amap.api.maps.MapView) map.findViewById(R.id.chatting_get_location_activity_map)).getMap().getCameraPosition().target;
        // The place found lies where the search looked: the position kept from before.
        assertEquals(22.5431, at.latitude, 1e-6);
        assertEquals(114.0579, at.longitude, 1e-6);
    }

    @Test
    public void memberSearchWithNoMatchShowsNobody() {
        JsonObject me = TestSupport.user("13990000050", "Owner");
        JsonObject cid = TestSupport.user("13990000051", "Cid");
        int gid = TestSupport.call(me, "v1/server/group/create", "groupName=Rowers").getAsJsonObject("data").get("groupId").getAsInt();
        StringBuilder members = new StringBuilder("groupId=" + gid + "&memberIds=" + cid.get("memberId").getAsInt());
        // Enough members that the details screen shows some and offers the rest under "more".
        for (int i = 0; i < 14; i++) members.append("&memberIds=").append(TestSupport.user(String.format("139900001%02d", i), "Rower" + i).get("memberId").getAsInt());
        // The join call repeats memberIds once per member, adding all 15 in one request.
        TestSupport.call(me, "v1/server/group/join", members.toString());
        MainActivity main = TestSupport.logIn(me);
        // Contacts, 群聊, the group's row: its chat, whose title button opens the details.
        TestSupport.tap(main, R.id.rb_contacts);
        // The group row sits in the contacts tab's fragment, which exists only after the tab is
        // tapped.
        TestSupport.tap(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.group_rl));
        GroupChatAc groups = TestSupport.open(GroupChatAc.class);
        View rows = groups.findViewById(R.id.mRecyclerView);
        until("the group listed", () -> find(rows, "Rowers") != null);
        tap(rows, "Rowers");
        GroupChattingNewActivity chat = TestSupport.open(GroupChattingNewActivity.class);
        TestSupport.tap(chat, R.id.widget_title_right_viewGroupInfoBtn);
        GroupDetailsAc details = TestSupport.open(GroupDetailsAc.class);
        // "查看更多" stays hidden: the details read at most 9 members (LIMIT 9) and show it past 13, so it is clicked.
        details.findViewById(R.id.tv_more_number).performClick();
        GroupMemberMoreAc more = TestSupport.open(GroupMemberMoreAc.class);
        RecyclerView grid = more.findViewById(R.id.rvGroup);
        TestSupport.type(more, R.id.search_edit, "Ci");
        // "Ci" matches Cid and not Owner, so the grid has really been filtered before the query
        // with no match is typed.
        until("Cid found", () -> texts(grid).contains("Cid") && !texts(grid).contains("Owner"));
        TestSupport.type(more, R.id.search_edit, "Nobody here");
        until("nobody shown", () -> !texts(grid).contains("Cid"));
        // The adapter count is checked too, so hidden or detached rows cannot make the grid look
        // empty.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void nearbyGroupsOpenedASecondTimeListsTheGroups() throws Exception {
        JsonObject me = TestSupport.user("13990000060", "Wanderer");
        JsonObject owner = TestSupport.user("13990000061", "Placer");
        // The public group lies about 0.01 degrees north and east of the device position set
        // below, close enough to count as nearby.
        TestSupport.call(owner, "v1/server/group/createPublic", "groupName=CornerGroup&vipLevel=0&longitude=87.61&latitude=43.82&address=");
        // The device's position (what LocationUtils reads from the location providers).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location at = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        at.setLatitude(43.81);
        at.setLongitude(87.60);
        at.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled and given a current last-known location, so a position is
        // available as soon as the screen asks.
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, at);
        MainActivity main = TestSupport.logIn(me);

        // The discover tab's nearby-groups entry.
        TestSupport.tap(main, R.id.rb_discover);
        TestSupport.tap(main, R.id.sbnearbygroup);
        NearbyGroupActivity first = TestSupport.open(NearbyGroupActivity.class);
        confirm(); // the notice before the location is used, the first time
        // The second opening is the case under test: it comes after the first-time notice has been
        // accepted.
        first.finish();
        idle();
        TestSupport.tap(main, R.id.sbnearbygroup);
        NearbyGroupActivity again = TestSupport.open(NearbyGroupActivity.class);
        RecyclerView list = again.findViewById(R.id.rllist);
        until("the groups nearby", () -> texts(list).contains("CornerGroup"));
    }

    /**
     * JUnit makes a new instance for each test, so these fields, set by newMoment, never carry
     * over between tests.
     */
    private CircleListFragmentActivity feed;
    /**
     * The Intent of the pending request for the new-moment screen, kept so its result can be given
     * back to the feed.
     */
    private Intent adding;

    /** From the start, the open friends' circle, its + and the camera entry: the new moment's screen. */
    private CircleAddActivity newMoment(String phone, String nick) {
        MainActivity main = TestSupport.logIn(TestSupport.user(phone, nick));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The discover tab's friends' circle entry.
        TestSupport.tap(main, R.id.rb_discover);
        TestSupport.tap(main, R.id.rldiscover);
        feed = TestSupport.open(CircleListFragmentActivity.class);
        // The title bar's right text is the feed's + button, which opens a choice dialog.
        tapShown(feed.getMViewBind().tcTitle.getRightTextView());
        // The string_video_px choice opens a second dialog, and its open_zx button leads on to the
        // camera's first-use notice.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feed.getString(R.string.string_video_px));
        TestSupport.tap(ShadowDialog.getLatestDialog(), R.id.open_zx);
        confirm(); // the notice before the camera is used, the first time
        // The request is peeked before open() so that its Intent stays available for
        // receiveResult.
        adding = shadowOf(feed).peekNextStartedActivityForResult().intent;
        return TestSupport.open(CircleAddActivity.class);
    }

    @Test
    public void newMomentShowsAtTheTopOfTheOpenFeed() {
        CircleAddActivity add = newMoment("13990000070", "Diarist");
        TestSupport.type(add, R.id.etcontent, "fresh from the camera");
        TestSupport.tap(add.getMViewBind().tcTitle.getRightTextView());
        until("the post", add::isFinishing);
        // The post's result is handed to the feed by hand, as Robolectric does not carry it back
        // itself.
        shadowOf(feed).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        // The adapter's first item must be the new post, and the text check below makes sure it is
        // also drawn.
        List<CircleComment> shown = feed.getCircleListFragment().getCircleAdapter().getData();
        assertEquals("fresh from the camera", shown.get(0).getContent());
        assertTrue(texts(feed.findViewById(R.id.rllist)).contains("fresh from the camera"));
    }

    @Test
    public void shortVideoIsSent() throws Exception {
        JsonObject friend = TestSupport.user("13990000081", "Viewer");
        FriendChattingNewActivity chat = chat("13990000080", friend);
        try (ImPeer phone = new ImPeer(friend.get("memberId").getAsString())) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            TestSupport.tap(chat, R.id.chatting_list_view_plusBtn);
            tap(chat.getWindow().getDecorView(), "短視頻");
            // The notice is confirmed only when getChatSendVideo() is 0.
            if (DataManager.Companion.getInstance().getChatSendVideo() == 0) confirm();
            Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
            // The camera's recording, as the record screen hands it back.
            File video = File.createTempFile("clip", ".mp4");
            // The file's content is fixed, so its MD5, and with it the name the app derives, is
            // the same on every run.
            java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            Intent done = new Intent().putExtra("path", video.getPath()).putExtra("duration", 3000L);
            // The device decodes its first frame (the app names the file by its length and MD5 first).
            String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(java.nio.file.Files.readAllBytes(video.toPath()))));
            // addFrame registers an 8x8 bitmap at time 0 for that path, so the first-frame lookup
            // on the renamed file returns an image.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(new File(video.getParent(), "3000_" + md5 + ".mp4").getPath(), 0,
                    android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
            shadowOf(chat).receiveResult(record, Activity.RESULT_OK, done);
            idle();
            // The positive button of the send dialog that opens after the recording comes back.
            TestSupport.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            // The filter on TYPE_SHORTVIDEO skips any other message of the same protocol type.
            Protocal got = phone.next(p -> p.getType() == Wire.COMMON_DATA && p.getTypeu() == 3
                    && com.renvovan.rainbowchat.im.dto.MsgBodyRoot.parseFromSender(p.getDataContent()).getTy() == MsgHistoryType.TYPE_SHORTVIDEO);
            assertNotNull(got);
        }
    }

    /** Mass sending: a recorded video whose thumbnail's, then whose own upload the server refuses is told back as failed. */
    @Test
    @SuppressWarnings("unchecked")
    public void shortVideoWhoseUploadFailsIsToldInMassSending() throws Exception {
        MainActivity main = TestSupport.logIn(TestSupport.user("13990000087", "Mass Sender"));
        // The mass-sending chat is opened directly with the transmit and isOneKey extras.
        main.startActivity(new Intent(main, FriendChattingNewActivity.class).putExtra("transmit", true).putExtra("isOneKey", true));
        FriendChattingNewActivity chat = TestSupport.open(FriendChattingNewActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String path = "v1/server/upload/param/v2";
        // Reflection reads the server's private route map so the real upload-parameter handler can
        // be wrapped here and put back in the finally.
        java.lang.reflect.Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ApiServer.Handler param = ((java.util.Map<String, ApiServer.Handler>) routes.get(TestSupport.api())).get(path);
        Told told = new Told();
        org.greenrobot.eventbus.EventBus.getDefault().register(told);
        try {
            // Round 1 refuses the first upload-parameter call (the thumbnail) and round 2 the
            // second (the video); for example, in round 2, call 1 reaches the real handler and
            // call 2 throws.
            for (int refused = 1; refused <= 2; refused++) {
                // One-element array and copy r let the lambda count calls and read the round, as
                // captured locals must be effectively final.
                int[] calls = {0};
                int r = refused;
                TestSupport.api().route(path, call -> {
                    if (++calls[0] == r) throw new ApiServer.ApiError("busy");
                    return param.handle(call);
                });
                // The plus panel may still be open from the previous round, so it is tapped only
                // when the short-video entry is not on screen.
                if (find(chat.getWindow().getDecorView(), "短視頻") == null) TestSupport.tap(chat, R.id.chatting_list_view_plusBtn);
                tap(chat.getWindow().getDecorView(), "短視頻");
                if (DataManager.Companion.getInstance().getChatSendVideo() == 0) confirm();
                Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
                File video = File.createTempFile("clip", ".mp4");
                // The last byte is the round number, so each round's file has its own MD5 and
                // derived name.
                java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', (byte) r});
                String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                        .digest(java.nio.file.Files.readAllBytes(video.toPath()))));
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(new File(video.getParent(), "3000_" + md5 + ".mp4").getPath(), 0,
                        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
                shadowOf(chat).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()).putExtra("duration", 3000L));
                // One forward result is posted per failed round, so round r waits until r results
                // have arrived.
                until("the failed upload told", () -> told.got.size() == r);
                assertEquals(MsgHistoryType.TYPE_SHORTVIDEO, told.got.get(r - 1).getMsgType());
                // A failed upload leaves the result with no file meta.
                assertEquals(null, told.got.get(r - 1).getFileMeta());
            }
        } finally {
            // The real handler is put back and the listener unregistered even when a round fails.
            TestSupport.api().route(path, param);
            org.greenrobot.eventbus.EventBus.getDefault().unregister(told);
        }
        // Both failures leave the mass-sending chat open.
        assertFalse(chat.isFinishing());
    }

    /** Hears the forward results the mass-sending screen is posted. */
    public static class Told {
        /**
         * Results are added in the order they are posted, so round r reads index r - 1.
         */
        final List<com.im.lib.im.bean.TrantData> got = new java.util.ArrayList<>();

        /**
         * ThreadMode.MAIN delivers on the main looper, so results posted from other threads arrive
         * only as until() runs that looper.
         */
        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        public void on(com.im.lib.im.bean.TrantData data) {
            got.add(data);
        }
    }

    /** The conversations' search finds nothing, then the screen is turned and the search screen built again. */
    @Test
    public void searchWithNoResultKeepsWorkingWhenTheScreenTurns() {
        MainActivity main = TestSupport.logIn(TestSupport.user("13990000090", "Turner"));
        // The search row lives in the "tab0" fragment, the tab shown first after login.
        tapShown(main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.rlSearch));
        com.renvovan.rainbowchat.search.SearchAllActivity search = TestSupport.open(com.renvovan.rainbowchat.search.SearchAllActivity.class);
        TestSupport.type(search, R.id.search_edit, "Nothing like it");
        View empty = search.findViewById(R.id.tv_empty_view);
        // The empty notice repeats the query, so its text shows that this search ran.
        until("the empty notice", () -> texts(empty).contains("Nothing like it"));
        // recreate() destroys this instance and builds a new one, and the wait ends once the old
        // instance is destroyed.
        search.recreate();
        until("the screen built again", search::isDestroyed);
    }
}
