/*
 * Robolectric tests that drive the app the way a person would, from login through the main
 * screen's tabs, contacts, chats and settings, and then check the outcome both on screen and in
 * the local servers' state. Each test first creates users and friendships through TestSupport,
 * then logs in. An ImPeer acting as the other person's phone connects only after login, so that it
 * can send IM packets and read what the app sends back. The helpers tab, rowWith, tapWhenShown and
 * confirm wait for views to be laid out before touching them. Server outcomes are read straight
 * from the static maps in Friends and from Wallet and ApiServer.
 */
package net.elrirex.app;

import static net.elrirex.app.TestSupport.shown;
import static net.elrirex.app.TestSupport.idleUntil;
import static net.elrirex.app.TestSupport.open;
import static net.elrirex.app.TestSupport.tap;
import static net.elrirex.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.utils.HttpUtils;
import com.example.qrcode.ScannerNewActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.sk.addressbook.fg.AddressBookFg;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.sk.addressbook.ui.AddComplainAc;
import com.sk.addressbook.ui.ChangeReMarkNameAc;
import com.sk.addressbook.ui.FriendSettingAc;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.addressbook.ui.NewFriendAc;
import com.sk.addressbook.ui.SearchFriendsAc;
import com.sk.addressbook.ui.SearchLtJlAc;
import com.sk.baselib.view.SwitchButton;
import com.velrivex.user.circle.DiscoverFragment;
import com.velrivex.user.login.MineFragment;
import com.velrivex.user.setting.PrivacyClearFriendActivity;
import com.velrivex.user.setting.PrivacySettingActivity;
import com.velrivex.user.setting.SettingActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import localserver.Accounts;
import localserver.ApiServer;
import localserver.Friends;
import localserver.Wallet;
import net.x52im.mobileimsdk.server.LocalIMServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Friends, conversations and one-to-one chat, the main screen's tabs and offline group messages, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatJobsTest {

    /** The main screen opens on the conversations; the bottom buttons switch the tabs. */
    @Test
    public void theBottomButtonsSwitchTheMainScreensTabs() {
        // Logging in lands on the main screen, with the conversations fragment as tab 0.
        MainActivity main = TestSupport.logIn(TestSupport.user("13930000001", "Ann"));
        assertTrue(tab(main, 0) instanceof AlarmsFragment);
        assertTrue(tab(main, 0).isVisible());
        Class<?>[] types = {AlarmsFragment.class, AddressBookFg.class, DiscoverFragment.class, MineFragment.class};
        int[] buttons = {R.id.rb_conversation, R.id.rb_contacts, R.id.rb_discover, R.id.rb_mine};
        // Starts at 1 because tab 0 is already shown. Each tap must show its own fragment and hide
        // the one before it, so for i = 2 the discover tab shows and the contacts tab is hidden.
        for (int i = 1; i < 4; i++) {
            tap(main, buttons[i]);
            assertTrue(types[i].isInstance(tab(main, i)));
            assertTrue(tab(main, i).isVisible());
            assertTrue(tab(main, i - 1).isHidden());
        }
        // Going back to the first tab must hide the last one, tab 3, which was the one showing.
        tap(main, R.id.rb_conversation);
        assertTrue(tab(main, 0).isVisible());
        assertTrue(tab(main, 3).isHidden());
    }

    /** From the contacts' new friends, a user found by phone number gets a friend request from the profile. */
    @Test
    public void aUserFoundByPhoneGetsAFriendRequestFromTheProfile() {
        // Only Bea's numeric id is kept, because the search below works from the phone number and
        // the server check needs the id.
        int bea = TestSupport.user("13930000012", "Bea").get("memberId").getAsInt();
        JsonObject me = TestSupport.user("13930000011", "Ann");
        int ann = me.get("memberId").getAsInt();
        MainActivity main = TestSupport.logIn(me);
        tap(main, R.id.rb_contacts);
        tapWhenShown(contactsHeader(main, R.id.new_friend_rl));
        NewFriendAc requests = open(NewFriendAc.class);
        tapWhenShown(requests.findViewById(R.id.rlSearch));
        SearchFriendsAc search = open(SearchFriendsAc.class);
        // Typing the full phone number makes the first child of the result area the search action.
        // The match then shows as a row in the history list.
        type(search, R.id.search_edit, "13930000012");
        tapWhenShown(((ViewGroup) search.findViewById(R.id.llSearchResult)).getChildAt(0));
        tapWhenShown(rowWith(search.findViewById(R.id.rvSearchHistory), "Bea").findViewById(R.id.rlUserInfo));

        InformationDetailsNewActivity profile = open(InformationDetailsNewActivity.class);
        TextView name = profile.findViewById(R.id.tvName);
        idleUntil("the profile", () -> name.getText().toString().contains("Bea"));
        tapWhenShown(profile.findViewById(R.id.rlAddFriend));
        // Friends.requests is keyed by the receiver and then by the sender, so Bea's pending
        // requests must hold Ann's id.
        idleUntil("the request on the server", () -> Friends.requests.getOrDefault(bea, Map.of()).containsKey(ann));
        // The request alone makes no friendship: Ann's friend map still lacks Bea until Bea
        // accepts.
        assertFalse(Friends.friends.getOrDefault(ann, Map.of()).containsKey(bea));
    }

    /** The conversations' scanner reads a stranger's personal QR code (no time in it), which opens their profile. */
    @Test
    public void aScannedPersonalQrCodeOpensTheProfile() throws Exception {
        // Dan is never befriended, so his code leads to a stranger's profile.
        int dan = TestSupport.user("13931000012", "Dan").get("memberId").getAsInt();
        MainActivity main = TestSupport.logIn(TestSupport.user("13931000011", "Ann"));
        // The camera permission is granted before the menu is opened, so the scanner can start
        // without the system asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapWhenShown(tab(main, 0).getView().findViewById(R.id.iv_title_right));
        tapWhenShown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_room));
        // Confirming the dialog launches the scanner for a result. The pending request is peeked
        // so its result can be fed back to the main screen below.
        tapWhenShown(ShadowDialog.getLatestDialog().findViewById(com.common.lib.R.id.btnok));
        ShadowActivity.IntentForResult scan = shadowOf(main).peekNextStartedActivityForResult();
        ScannerNewActivity scanner = open(ScannerNewActivity.class);
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // The fake surface never creates itself, so each registered callback is told by hand. This
        // is what makes the scanner open the camera read out next.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
        // The camera sits in a private field; reflection reaches it so its preview callback can be
        // driven.
        Field f = ScannerNewActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner);
        // The camera's frame (its luminance plane) shows Dan's code as QRCodeActivity writes it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square whose side is the shorter edge of the preview.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(HttpUtils.INSTANCE.getQrCodeHttp() + "/?type=0&groupId=&memberId=" + dan, BarcodeFormat.QR_CODE, side, side);
        // A frame in the preview's YUV layout has a full-size luminance plane plus half as many
        // chroma bytes. For a 640x480 preview that is 307200 + 153600 = 460800 bytes. Only the
        // luminance part is filled.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // Dark modules inside the square become 0 and everything else becomes 255. The chroma
            // bytes stay 0.
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (x < side && y < side && code.get(x, y) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The scanner's result intent is handed to the main screen under the request captured
        // earlier, as the system would deliver it.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        InformationDetailsNewActivity profile = open(InformationDetailsNewActivity.class);
        TextView name = profile.findViewById(R.id.tvName);
        idleUntil("the profile", () -> name.getText().toString().contains("Dan"));
    }

    /** A friend request comes in, is accepted in the new friends, and the friend's profile opens from the contacts. */
    @Test
    public void anAcceptedFriendRequestPutsTheFriendInTheContacts() {
        JsonObject carl = TestSupport.user("13930000022", "Carl");
        JsonObject me = TestSupport.user("13930000021", "Ann");
        int ann = me.get("memberId").getAsInt(), carlId = carl.get("memberId").getAsInt();
        MainActivity main = TestSupport.logIn(me);
        // Carl's request goes straight to the API, after Ann's login, so the new friends list
        // fetches it when opened.
        TestSupport.call(carl, "v1/server/friend/invite", "addType=0&message=hi&friendId=" + ann);
        tap(main, R.id.rb_contacts);
        tapWhenShown(contactsHeader(main, R.id.new_friend_rl));
        NewFriendAc requests = open(NewFriendAc.class);
        tapWhenShown(rowWith(requests.findViewById(R.id.pull_refresh_list), "Carl").findViewById(R.id.tvAgree));
        // Accepting must create the friendship in both directions on the server.
        idleUntil("the friendship on the server", () -> Friends.friends.getOrDefault(ann, Map.of()).containsKey(carlId)
                && Friends.friends.getOrDefault(carlId, Map.of()).containsKey(ann));

        InformationDetailsNewActivity profile = profileFromContacts(main, "Carl");
        assertTrue(((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Carl"));
    }

    /** The new friends: two requests deleted one after the other, each by a long press and its OK. */
    @Test
    public void twoFriendRequestsAreDeletedOneAfterTheOther() {
        JsonObject me = TestSupport.user("13930000091", "Ann");
        MainActivity main = TestSupport.logIn(me);
        // Both requests exist before the list is opened, so both rows appear together.
        TestSupport.call(TestSupport.user("13930000092", "Carl"), "v1/server/friend/invite", "addType=0&message=hi&friendId=" + me.get("memberId").getAsString());
        TestSupport.call(TestSupport.user("13930000093", "Dora"), "v1/server/friend/invite", "addType=0&message=hi&friendId=" + me.get("memberId").getAsString());
        tap(main, R.id.rb_contacts);
        tapWhenShown(contactsHeader(main, R.id.new_friend_rl));
        NewFriendAc requests = open(NewFriendAc.class);
        ViewGroup list = requests.findViewById(R.id.pull_refresh_list);
        for (String name : new String[]{"Carl", "Dora"}) {
            // A long press opens a confirmation pop-up window, not a dialog, so the latest pop-up
            // window is polled instead.
            rowWith(list, name).performLongClick();
            android.widget.PopupWindow[] confirm = new android.widget.PopupWindow[1];
            idleUntil("the confirmation for " + name, () -> (confirm[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && confirm[0].isShowing());
            tapWhenShown(confirm[0].getContentView().findViewById(R.id.tvOk));
            // The next name is handled only once this row has left the list, so the second delete
            // runs on the list as it stands after the first.
            idleUntil(name + "'s request gone", () -> !shown(list).contains(name));
        }
    }

    /**
     * A friend's text shows in the conversations; its row opens the chat, where a
     * text with an emoji typed reaches the friend's phone, and the friend's answer shows.
     */
    @Test
    public void aTextReachesTheFriendAndTheAnswerShowsInChatAndConversations() throws Exception {
        JsonObject dan = TestSupport.user("13930000032", "Dan");
        JsonObject me = TestSupport.user("13930000031", "Ann");
        TestSupport.befriend(dan, me);
        MainActivity main = TestSupport.logIn(me);
        String danId = dan.get("memberId").getAsString(), annId = me.get("memberId").getAsString();
        try (ImPeer peer = new ImPeer(danId)) {
            // Dan's text arrives before the chat exists, so it first shows as a row in the
            // conversations list.
            peer.send(text(danId, annId, "Are you in?"));
            RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
            tapWhenShown(rowWith(conversations, "Are you in?"));
            FriendChattingNewActivity chat = open(FriendChattingNewActivity.class);
            idleUntil("the text in the chat", () -> messages(chat).contains("Are you in?"));
            // The text ends in a surrogate pair for one emoji. The assertion below checks that it
            // reaches Dan unchanged.
            type(chat, R.id.chatting_list_view_msgEdit, "Hello Dan \uD83D\uDE00");
            tapWhenShown(chat.findViewById(R.id.chatting_list_view_sendBtn));
            // (the read receipt of Dan's text goes first)
            Protocal got = peer.next(p -> p.getType() == Wire.COMMON_DATA && p.getDataContent().contains("Hello"));
            // The packet's sender is Ann, and its body is JSON whose m field holds the typed text.
            assertEquals(annId, got.getFrom());
            assertEquals("Hello Dan \uD83D\uDE00", ApiServer.GSON.fromJson(got.getDataContent(), JsonObject.class).get("m").getAsString());

            peer.send(text(danId, annId, "Hi Ann"));
            idleUntil("the answer in the chat", () -> messages(chat).contains("Hi Ann"));
            // The answer must update both the open chat and the conversation row beneath it.
            idleUntil("the answer in the conversations", () -> shown(conversations).contains("Hi Ann"));
        }
    }

    /**
     * A conversation deleted from its swipe menu, while a friend's new text re-sorts the list
     * under the open confirmation: that conversation goes, and the others keep their unread counts.
     */
    @Test
    public void aConversationDeletedFromItsSwipeMenuGoesAndTheOthersKeepTheirUnread() throws Exception {
        JsonObject cy = TestSupport.user("13930000122", "Cy"), bo = TestSupport.user("13930000123", "Bo");
        JsonObject al = TestSupport.user("13930000124", "Al"), me = TestSupport.user("13930000121", "Ann");
        TestSupport.befriend(cy, me);
        TestSupport.befriend(bo, me);
        TestSupport.befriend(al, me);
        MainActivity main = TestSupport.logIn(me);
        String cyId = cy.get("memberId").getAsString(), boId = bo.get("memberId").getAsString();
        String alId = al.get("memberId").getAsString(), annId = me.get("memberId").getAsString();
        try (ImPeer cyPhone = new ImPeer(cyId); ImPeer boPhone = new ImPeer(boId); ImPeer alPhone = new ImPeer(alId)) {
            // Each send is followed by waiting for its row, so the texts arrive in a fixed order
            // and Al's, the latest, is on top.
            RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
            cyPhone.send(text(cyId, annId, "From Cy"));
            rowWith(conversations, "From Cy");
            boPhone.send(text(boId, annId, "From Bo"));
            rowWith(conversations, "From Bo");
            alPhone.send(text(alId, annId, "From Al"));
            rowWith(conversations, "From Al");
            // Al's row, on top, swiped open and its delete tapped.
            View alsRow = rowWith(conversations, "From Al");
            // The swipe starts at the row's vertical middle, in window coordinates.
            int[] at = new int[2];
            alsRow.getLocationInWindow(at);
            long now = android.os.SystemClock.uptimeMillis();
            float y = at[1] + alsRow.getHeight() / 2f;
            // Eleven events 16 ms apart: DOWN at 90% of the row's width, then MOVEs leftward by 6%
            // each, then UP at 30%. That is a left swipe of 60% of the width over 160 ms.
            for (int i = 0; i <= 10; i++) {
                android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now + i * 16L,
                        i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE,
                        alsRow.getWidth() * (0.9f - 0.06f * i), y, 0);
                // Events are sent to the root view, so the list's own touch handling sees the
                // swipe as it would a finger's.
                alsRow.getRootView().dispatchTouchEvent(e);
                e.recycle();
            }
            tapWhenShown(TestSupport.find(alsRow, main.getString(R.string.string_del)));
            idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Bo's new text moves Bo's row to the top while the confirmation is still open, so the
            // delete has to act on Al's conversation, not on whatever row is now at Al's old
            // place.
            boPhone.send(text(boId, annId, "Bo again"));
            rowWith(conversations, "Bo again");
            tapWhenShown(ShadowDialog.getLatestDialog().findViewById(com.common.lib.R.id.btnok));
            idleUntil("Al's conversation gone", () -> !shown(conversations).contains("From Al"));
            // Bo's count is 2 because it covers "From Bo" and "Bo again". Cy's count stays at its
            // single text.
            assertEquals("2", ((TextView) rowWith(conversations, "Bo again").findViewById(R.id.main_alarms_list_item_flagNumView)).getText().toString());
            TextView cysUnread = rowWith(conversations, "From Cy").findViewById(R.id.main_alarms_list_item_flagNumView);
            assertTrue(cysUnread.isShown());
            assertEquals("1", cysUnread.getText().toString());
        }
    }

    /** A friend's remark set from the profile; in the friend settings a complaint with a picture, then the friend blacklisted, taken off it and deleted. */
    @Test
    public void aFriendGetsARemarkIsBlacklistedAndDeleted() throws Exception {
        JsonObject eve = TestSupport.user("13930000042", "Eve");
        JsonObject me = TestSupport.user("13930000041", "Ann");
        TestSupport.befriend(eve, me);
        int ann = me.get("memberId").getAsInt(), eveId = eve.get("memberId").getAsInt();
        // A direct handle on Ann's friend map on the server, read later for the remark and for the
        // deletion.
        Map<Integer, JsonObject> annsFriends = Friends.friends.get(ann);
        MainActivity main = TestSupport.logIn(me);

        InformationDetailsNewActivity profile = profileFromContacts(main, "Eve");
        tapWhenShown(profile.findViewById(R.id.reamarkName));
        ChangeReMarkNameAc remark = open(ChangeReMarkNameAc.class);
        type(remark, R.id.edName, "Evie");
        tapWhenShown(remark.findViewById(R.id.tv_title_right));
        // A remark is stored on Ann's entry for Eve, under remarkName.
        idleUntil("the remark on the server", () -> "Evie".equals(annsFriends.get(eveId).get("remarkName").getAsString()));

        tapWhenShown(profile.findViewById(R.id.iv_title_right));
        FriendSettingAc settings = open(FriendSettingAc.class);
        tapWhenShown(settings.findViewById(R.id.rlAddComp));
        AddComplainAc complain = open(AddComplainAc.class);
        // The reason is chosen by its label. The server is expected to record it as complainType
        // 2.
        tapWhenShown(rowWith(complain.findViewById(R.id.rvChooseType), complain.getString(R.string.ggsr)));
        type(complain, R.id.edText, "Spam");
        tapWhenShown(((RecyclerView) complain.findViewById(R.id.rcv_img)).getChildAt(0).findViewById(R.id.ivImg));
        // The device's picture picker hands back one image.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(complain).getNextStartedActivity().getComponent().getClassName());
        File image = File.createTempFile("proof", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(image.getPath());
        picked.setMimeType("image/jpeg");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        tapWhenShown(complain.findViewById(R.id.tv_title_right));
        idleUntil("the complaint on the server", () -> Friends.complaints.stream().anyMatch(c -> c.get("from").getAsInt() == ann
                && c.get("toId").getAsString().equals(String.valueOf(eveId)) && c.get("complainType").getAsInt() == 2));
        // A successful complaint closes its screen, which uncovers the friend settings again.
        idleUntil("the complaint screen closed", complain::isFinishing);
        tapWhenShown(settings.findViewById(R.id.rl_black));
        confirm();
        idleUntil("the blacklist on the server", () -> Friends.blacks.get(ann).contains(eveId));
        SwitchButton blacked = settings.findViewById(R.id.swiButton);
        idleUntil("the switch on", blacked::isChecked);
        // Eve can't ask Ann again while blacklisted.
        assertNotEquals(1, TestSupport.callAnswer(eve, "v1/server/friend/invite", "addType=0&message=hi&friendId=" + ann).get("code").getAsInt());
        View contacts = tab(main, 1).getView().findViewById(R.id.pull_refresh_list);
        // Eve leaves the contacts once blacklisted. The check looks for "Ev" so that neither "Eve"
        // nor the remark "Evie" may remain.
        idleUntil("Eve gone from the contacts", () -> !shown(contacts).contains("Ev"));
        // Off the blacklist again: the settings close and Eve is back in the contacts.
        tapWhenShown(settings.findViewById(R.id.rl_black));
        // Taking Eve off the blacklist closes the settings at once, without a pop-up to confirm.
        idleUntil("the settings closed", settings::isFinishing);
        assertFalse(Friends.blacks.get(ann).contains(eveId));
        rowWith((ViewGroup) contacts, "Ev");

        // The settings are opened afresh from the profile, which is still open beneath them.
        tapWhenShown(profile.findViewById(R.id.iv_title_right));
        settings = open(FriendSettingAc.class);
        tapWhenShown(settings.findViewById(R.id.tvDel));
        confirm();
        idleUntil("the friend gone on the server", () -> !annsFriends.containsKey(eveId));
        idleUntil("the settings closed", settings::isFinishing);
        // Ann's delete removes Eve only from Ann's map. Eve's own map keeps its one entry.
        assertEquals(1, Friends.friends.get(eveId).size());
    }

    /**
     * The chat opened from the friend's profile; its message details pin the
     * conversation; their chat-history search finds a sent text and opens it in the history.
     */
    @Test
    public void messageDetailsPinTheChatAndTheHistorySearchFindsASentText() {
        JsonObject fay = TestSupport.user("13930000052", "Fay");
        JsonObject me = TestSupport.user("13930000051", "Ann");
        TestSupport.befriend(fay, me);
        int ann = me.get("memberId").getAsInt(), fayId = fay.get("memberId").getAsInt();
        MainActivity main = TestSupport.logIn(me);
        // On a friend's profile this row opens the chat.
        tapWhenShown(profileFromContacts(main, "Fay").findViewById(R.id.rlAddFriend));
        FriendChattingNewActivity chat = open(FriendChattingNewActivity.class);
        type(chat, R.id.chatting_list_view_msgEdit, "Lunch at noon");
        tapWhenShown(chat.findViewById(R.id.chatting_list_view_sendBtn));
        idleUntil("the text in the chat", () -> messages(chat).contains("Lunch at noon"));

        tapWhenShown(chat.findViewById(R.id.chatting_list_view_seeMoreBtn));
        MessageDetailsActivity details = open(MessageDetailsActivity.class);
        tapWhenShown(details.findViewById(R.id.swiTopButton));
        // Friends.tops lists Ann's pinned conversations. A one-to-one chat is pinned with
        // conversationType 0 and the friend's id.
        idleUntil("the pin on the server", () -> Friends.tops.getOrDefault(ann, List.of()).stream()
                .anyMatch(t -> t.get("conversationId").getAsInt() == fayId && t.get("conversationType").getAsInt() == 0));

        // Clearing both sides' history has its own row; for a member without VIP it offers VIP.
        tap(TestSupport.find(details.findViewById(R.id.ll_vip_del), "清空双方聊天记录"));
        View offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("该功能仅限会员使用，是否开通会员？", ((TextView) offer.findViewById(R.id.tvTitle)).getText().toString());
        tapWhenShown(offer.findViewById(R.id.tvOk));
        open(com.velrivex.user.vip.CircleVipActivity.class).finish();

        tapWhenShown(details.findViewById(R.id.rlLtnr));
        SearchLtJlAc search = open(SearchLtJlAc.class);
        RecyclerView found = search.findViewById(R.id.rvC);
        type(search, R.id.search_edit, "supper");
        // A word absent from every message must empty the result list before a matching word is
        // typed.
        idleUntil("nothing found", () -> found.getAdapter().getItemCount() == 0);
        type(search, R.id.search_edit, "noon");
        tapWhenShown(rowWith(found, "Lunch at noon"));
        ChatHistoryActivity history = open(ChatHistoryActivity.class);
        // The history screen is opened for this friend, passed as the friendId extra.
        assertEquals(String.valueOf(fayId), history.getIntent().getStringExtra("friendId"));
    }

    /**
     * A friend's text and a group message sent while my phone was off are fetched
     * at my next start: shown in the conversation list and kept in the chat's history.
     */
    @Test
    public void messagesSentWhileIWasLoggedOutArriveAtTheNextLogin() throws Exception {
        JsonObject hal = TestSupport.user("13930000082", "Hal");
        JsonObject me = TestSupport.user("13930000081", "Ann");
        TestSupport.befriend(hal, me);
        String halId = hal.get("memberId").getAsString(), annId = me.get("memberId").getAsString();
        // The group is created and joined through the API, so Ann is a member before her first
        // login.
        String gid = TestSupport.call(hal, "v1/server/group/create", "groupName=Walkers").getAsJsonObject("data").get("groupId").getAsString();
        TestSupport.call(hal, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + annId);
        TestSupport.logIn(me);

        String fp = Protocal.genFingerPrint();
        try (ImPeer peer = new ImPeer(halId)) {
            // My phone's process ends: Hal hears I went offline.
            TestSupport.freshInstall();
            peer.next(p -> p.getTypeu() == LocalIMServer.TYPEU_FRIEND_OFFLINE);
            peer.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":0,\"f\":\"" + halId + "\",\"t\":\"" + annId + "\",\"m\":\"Are you there?\"}",
                    halId, annId, true, fp, LocalIMServer.TYPEU_CHAT));
            // Stored for me: the sender's app is told it was taken in, not that it was lost.
            assertEquals(Wire.RECEIVED, peer.next(p -> fp.equals(p.getDataContent())).getType());
            // A group message goes to the server id with no acknowledgement requested, using the
            // group-to-server type. Its body names the group as the receiver.
            peer.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":0,\"f\":\"" + halId + "\",\"t\":\"" + gid + "\",\"m\":\"Walk at six\",\"nickName\":\"Hal\"}",
                    halId, Wire.SERVER_ID, false, Protocal.genFingerPrint(), Wire.TYPEU_GROUP_MSG_TO_SERVER));
        }
        // The second login is what fetches both stored messages.
        MainActivity main = TestSupport.logIn(me);
        RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
        // The groups' offline messages are asked for 500 ms after the friends' ones are saved.
        idleUntil("the group message in the conversation list", () -> shown(conversations).contains("Walk at six"));
        // The group's row shows under the group's name.
        assertTrue(shown(conversations).contains("Walkers"));
        tapWhenShown(rowWith(conversations, "Are you there?"));
        FriendChattingNewActivity chat = open(FriendChattingNewActivity.class);
        idleUntil("the text in the chat", () -> messages(chat).contains("Are you there?"));
    }

    /** A friend who deleted me gets no more texts: the chat shows a notice instead and sends nothing. */
    @Test
    public void aTextToAFriendWhoDeletedMeIsNotSent() throws Exception {
        JsonObject gus = TestSupport.user("13930000062", "Gus");
        JsonObject me = TestSupport.user("13930000061", "Ann");
        TestSupport.befriend(gus, me);
        String gusId = gus.get("memberId").getAsString(), annId = me.get("memberId").getAsString();
        MainActivity main = TestSupport.logIn(me);
        try (ImPeer peer = new ImPeer(gusId)) {
            peer.send(text(gusId, annId, "Bye"));
            RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
            View row = rowWith(conversations, "Bye");
            // Gus deletes Ann on the server while her chat row is already on screen.
            TestSupport.call(gus, "v1/server/friend/delete", "friendId=" + annId);
            // The test waits until Ann's local database records Gus with the statusFriended value.
            // The query runs on another thread and is joined.
            idleUntil("the deletion heard", () -> CompletableFuture.supplyAsync(() -> BCDBManager.getInstance(main).getFriendDao()
                    .getAllFriendListDB(Integer.parseInt(gusId))).join().getFriendStats() == FriendVoListDTO.statusFriended);
            tapWhenShown(row);
            FriendChattingNewActivity chat = open(FriendChattingNewActivity.class);
            type(chat, R.id.chatting_list_view_msgEdit, "Still there?");
            tapWhenShown(chat.findViewById(R.id.chatting_list_view_sendBtn));
            idleUntil("the notice", () -> messages(chat).contains(chat.getString(R.string.tip_remote_in_deled)));
            // The blocked text is neither added to the chat's list nor sent: no data packet
            // carrying it reaches Gus's peer.
            assertFalse(messages(chat).contains("Still there?"));
            assertTrue(peer.in.stream().noneMatch(p -> p.getType() == Wire.COMMON_DATA && p.getDataContent().contains("Still there?")));
        }
    }

    /**
     * The friend clean-up (privacy settings, for VIPs) lists, all chosen, my friends who
     * blacklisted or deleted me, closed their account or were prohibited; confirming removes them.
     */
    @Test
    @Config(qualifiers = "h1200dp") // a tall phone: the Mine tab's rows don't scroll
    public void theFriendCleanUpListsGoneFriendsAndRemovesThem() {
        JsonObject me = TestSupport.user("13930000071", "Ann");
        int ann = me.get("memberId").getAsInt();
        // Only VIPs may open the friend clean-up, so Ann buys and pays a plan first.
        vip(me);
        String[] names = {"Bo", "Cy", "Di", "Ed", "Fay"};
        JsonObject[] f = new JsonObject[names.length];
        for (int i = 0; i < names.length; i++) {
            // Phone numbers 13930000072 to 13930000076, one per name.
            f[i] = TestSupport.user("1393000007" + (i + 2), names[i]);
            TestSupport.befriend(f[i], me);
        }
        // Bo blacklists Ann, Cy deletes her, Di applies to close his account and Ed is prohibited
        // by his number with 86 in front. Fay stays a normal friend.
        TestSupport.call(f[0], "v1/server/member/black/add", "blackId=" + ann);
        TestSupport.call(f[1], "v1/server/friend/delete", "friendId=" + ann);
        TestSupport.call(f[2], "v1/server/write/off/apply", "");
        Accounts.prohibit(TestSupport.api(), "8613930000075", "spam");
        MainActivity main = TestSupport.logIn(me);

        PrivacyClearFriendActivity clean = cleanUp(main);
        TextView ok = clean.findViewById(R.id.btnok);
        // The confirm button's label carries the number of chosen friends. 4 means all four gone
        // friends are pre-selected, and Fay is not listed.
        idleUntil("the list", () -> "确认(4)".contentEquals(ok.getText()));
        // Each row fills the screen: scrolled to one by one.
        RecyclerView list = clean.findViewById(R.id.rlclearfriend);
        StringBuilder rows = new StringBuilder();
        // Rows are gathered one position at a time. Each is scrolled into place and its holder
        // awaited, because only laid-out rows can be read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            idleUntil("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
            rows.append(shown(list.findViewHolderForAdapterPosition(at).itemView));
        }
        // Empty text views add blank lines, so runs of newlines are collapsed before the
        // comparison. What remains is one heading followed by one name for each of Bo, Cy, Di and
        // Ed, in that order.
        assertEquals("以下用户已将您拉黑\nBo\n以下用户不是您的好友\nCy\n以下用户已注销\nDi\n以下用户已被封号\nEd\n",
                rows.toString().replaceAll("\n+", "\n"));

        tapWhenShown(ok);
        tapWhenShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnok));
        idleUntil("the screen closed", clean::isFinishing);
        // After confirming, only Fay is left among Ann's friends on the server.
        assertEquals(Set.of(f[4].get("memberId").getAsInt()), Friends.friends.get(ann).keySet());
    }

    /** A clean-up the server refuses ends its wait: the screen is usable again. */
    @Test
    @Config(qualifiers = "h1200dp")
    @SuppressWarnings("unchecked")
    public void aRefusedFriendCleanUpEndsTheWait() throws Exception {
        JsonObject me = TestSupport.user("13930000111", "Gil");
        int gil = me.get("memberId").getAsInt();
        vip(me);
        JsonObject gone = TestSupport.user("13930000112", "Hy");
        TestSupport.befriend(gone, me);
        TestSupport.call(gone, "v1/server/friend/delete", "friendId=" + gil);
        MainActivity main = TestSupport.logIn(me);

        PrivacyClearFriendActivity clean = cleanUp(main);
        TextView ok = clean.findViewById(R.id.btnok);
        idleUntil("the list", () -> "确认(1)".contentEquals(ok.getText()));
        // The current handler for delFriend is read from the server's private route map, so it can
        // be put back after the refusal.
        java.lang.reflect.Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ApiServer.Handler delFriend = ((java.util.Map<String, ApiServer.Handler>) routes.get(TestSupport.api())).get("v1/server/friend/delFriend");
        // The replacement throws an ApiError. The app should show the error's message as a toast.
        TestSupport.api().route("v1/server/friend/delFriend", call -> {
            throw new ApiServer.ApiError("not now");
        });
        try {
            tapWhenShown(ok);
            tapWhenShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnok));
            idleUntil("the refusal", () -> "not now".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            // The original route is restored in finally, so it is back even if a wait above fails.
            TestSupport.api().route("v1/server/friend/delFriend", delFriend);
        }
        // After the refusal the confirmation is gone and the screen stays open, so the user can
        // try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(clean.isFinishing());
    }

    /** A VIP: my plan bought and paid earlier. */
    private static void vip(JsonObject me) {
        // The order is created through the API. The Wallet then marks Ann's order as paid, without
        // any payment step in the app.
        TestSupport.call(me, "v1/server/order/vip/create", "configId=20-30&payType=1");
        Wallet wallet = Wallet.of(TestSupport.api());
        // This picks the first order that belongs to this member and fails if she has none.
        wallet.markPaid(wallet.orders.values().stream().filter(o -> o.get("memberId").getAsInt() == me.get("memberId").getAsInt())
                .findFirst().orElseThrow().get("orderNum").getAsString());
    }

    /** The friend clean-up, opened from the Mine tab's settings and privacy. */
    private static PrivacyClearFriendActivity cleanUp(MainActivity main) {
        tap(main, R.id.rb_mine);
        // The settings button sits on the Mine tab, fragment tab 3. Each step below waits for the
        // next screen before tapping.
        tapWhenShown(tab(main, 3).getView().findViewById(R.id.sbsetting));
        tapWhenShown(open(SettingActivity.class).findViewById(R.id.privacy_settting_rl));
        tapWhenShown(open(PrivacySettingActivity.class).findViewById(R.id.privacy_clear_friend));
        return open(PrivacyClearFriendActivity.class);
    }

    private static Fragment tab(MainActivity main, int index) {
        // The main screen tags its fragments "tab0" to "tab3", in the order of the bottom buttons.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** A view of the contacts list's head (new friends, search). */
    private static View contactsHeader(MainActivity main, int id) {
        // The new-friends and search entries are found inside the list view, so they are looked up
        // there rather than in the fragment as a whole.
        return tab(main, 1).getView().findViewById(R.id.pull_refresh_list).findViewById(id);
    }

    /** A friend's text to me, as the friend's phone sends it. */
    private static Protocal text(String from, String to, String text) {
        // The body uses the app's own keys: f for sender, t for receiver, m for text and ty 0 for
        // plain text. It goes out with acknowledgement requested and the chat type.
        JsonObject body = new JsonObject();
        body.addProperty("f", from);
        body.addProperty("t", to);
        body.addProperty("m", text);
        body.addProperty("ty", 0);
        return new Protocal(Wire.COMMON_DATA, body.toString(), from, to, true, Protocal.genFingerPrint(), LocalIMServer.TYPEU_CHAT);
    }

    /** The friend's profile, as the contacts tab's row opens it once the profile has loaded. */
    private static InformationDetailsNewActivity profileFromContacts(MainActivity main, String name) {
        tap(main, R.id.rb_contacts);
        tapWhenShown(rowWith(tab(main, 1).getView().findViewById(R.id.pull_refresh_list), name).findViewById(R.id.rlUserInfo));
        InformationDetailsNewActivity profile = open(InformationDetailsNewActivity.class);
        TextView des = profile.findViewById(R.id.tvDes);
        // The description view shows the send-message label only for a loaded friend's profile.
        // This is the readiness signal.
        idleUntil("the friend's profile", () -> profile.getString(R.string.send_message).contentEquals(des.getText()));
        return profile;
    }

    /** A person's tap, once the view is laid out and shown. */
    private static void tapWhenShown(View v) {
        // Views with zero size or hidden parents are skipped until layout has run, so the tap
        // lands on something a person could see.
        idleUntil("the view " + v + " shown", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        tap(v);
    }

    /** The row of a list (laid out on the screen) that shows the text; a long list is scrolled on as a person does. */
    private static View rowWith(ViewGroup list, String text) {
        // A pull-to-refresh list wraps the real list, so its inner list is searched instead.
        ViewGroup rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : list;
        View[] row = new View[1];
        idleUntil("a row with " + text, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only children present in the layout are searched. The assignment inside the
                // comparison keeps the match and makes the check true.
                if (shown(rows.getChildAt(i)).contains(text)) return (row[0] = rows.getChildAt(i)) != null;
            }
            // Each failed check scrolls an AbsListView on by half its height, so rows further down
            // come into view. A RecyclerView is not scrolled here.
            if (rows instanceof AbsListView) ((AbsListView) rows).scrollListBy(rows.getHeight() / 2);
            return false;
        });
        return row[0];
    }

    /** The texts of the messages the chat screen's list holds. */
    private static String messages(FriendChattingNewActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chatting_list_view_listView);
        StringBuilder out = new StringBuilder();
        // The texts come from the adapter's data, not the views, so messages scrolled out of sight
        // still count.
        for (Message m : ((ChattingMoreAdapter) list.getAdapter()).getData()) out.append(m.getText()).append('\n');
        return out.toString();
    }

    /** Confirms the bottom pop-up on top (the OK of BottomBasePop). */
    private static void confirm() {
        // The bottom pop-up is a dialog. The test waits until the latest one shows, then taps its
        // tv_ok button.
        idleUntil("the pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapWhenShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** The friend clears both sides' history; the friend's next text is the chat's one unread message. */
    @Test
    public void aTextAfterTheFriendClearedBothHistoriesCountsOnce() throws Exception {
        JsonObject ivy = TestSupport.user("13930000102", "Ivy");
        JsonObject me = TestSupport.user("13930000101", "Ann");
        TestSupport.befriend(ivy, me);
        MainActivity main = TestSupport.logIn(me);
        String ivyId = ivy.get("memberId").getAsString(), annId = me.get("memberId").getAsString();
        try (ImPeer peer = new ImPeer(ivyId)) {
            RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
            peer.send(text(ivyId, annId, "Are you in?"));
            rowWith(conversations, "Are you in?");
            // Ivy clears both sides' history through the API. Ann's conversation loses the old
            // text.
            TestSupport.call(ivy, "v1/server/offline/single/clear", "friendId=" + annId);
            idleUntil("the history cleared", () -> !shown(conversations).contains("Are you in?"));
            peer.send(text(ivyId, annId, "Still there?"));
            // After the clear, the next text must count as exactly 1 unread, not 2.
            TextView unread = rowWith(conversations, "Still there?").findViewById(R.id.main_alarms_list_item_flagNumView);
            assertEquals("1", unread.getText().toString());
        }
    }
}
