package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.CompleteInfoBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.common.lib.db.BCDBManager;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.selsatec.android.IntentFactory;
import com.sk.addressbook.ui.ChangeReMarkNameAc;
import com.sk.addressbook.ui.FriendSettingAc;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.addressbook.ui.SearchLtJlAc;
import com.sk.baselib.view.SwitchButton;
import com.sk.addressbook.ui.NewFriendAc;
import com.sk.addressbook.ui.SearchFriendsAc;
import com.velrivex.user.setting.PrivacyClearFriendActivity;
import com.velrivex.user.setting.PrivacySettingActivity;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.Accounts;
import localserver.Friends;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.server.LocalIMServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.manager.DataManager;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;
import com.sk.addressbook.fg.AddressBookFg;
import com.velrivex.user.circle.DiscoverFragment;
import com.velrivex.user.login.MineFragment;

import localserver.ApiServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 (main screen tabs), 6-10, 13, 14 (offline group messages), 34: friends, conversations and one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatJobsTest {

    /**
     * The IM server stand-in and the app's server settings, as the start screen stores them
     * (WelcomeAc.getConfigInfo): file addresses on the API server, the IM server's address, the
     * VIP levels (none).
     */
    @Before
    public void servers() {
        TestSupport.servers();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Test
    public void mainScreenShowsTheConversationTabAndTheBottomButtonsSwitchTabs() {
        TestSupport.signIn("13930000001", "Ann");
        MainActivity main = startMain();
        assertTrue(tab(main, 0) instanceof AlarmsFragment);
        assertTrue(tab(main, 0).isVisible());

        Class<?>[] types = {AlarmsFragment.class, AddressBookFg.class, DiscoverFragment.class, MineFragment.class};
        int[] buttons = {R.id.rb_conversation, R.id.rb_contacts, R.id.rb_discover, R.id.rb_mine};
        for (int i = 1; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(types[i].isInstance(tab(main, i)));
            assertTrue(tab(main, i).isVisible());
            assertTrue(tab(main, i - 1).isHidden());
        }
        main.findViewById(R.id.rb_conversation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, 0).isVisible());
        assertTrue(tab(main, 3).isHidden());
    }

    /** Job 7: a user found by phone number; "add friend" on the profile sends the request. */
    @Test
    public void aUserFoundByPhoneGetsAFriendRequestFromTheProfile() {
        int bea = TestSupport.newUser("13930000012", "Bea").get("memberId").getAsInt();
        int ann = TestSupport.signIn("13930000011", "Ann").getMemberId();
        SearchFriendsAc search = Robolectric.buildActivity(SearchFriendsAc.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("13930000012");
        ((ViewGroup) search.findViewById(R.id.llSearchResult)).getChildAt(0).performClick();
        RecyclerView found = search.findViewById(R.id.rvSearchHistory);
        TestSupport.idleUntil("the search result", () -> found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.rlUserInfo).performClick();

        InformationDetailsNewActivity profile = start(InformationDetailsNewActivity.class);
        TextView name = profile.findViewById(R.id.tvName);
        TestSupport.idleUntil("the profile", () -> name.getText().toString().contains("Bea"));
        profile.findViewById(R.id.rlAddFriend).performClick();
        TestSupport.idleUntil("the request on the server",
                () -> Friends.requests.getOrDefault(bea, Map.of()).containsKey(ann));
        assertFalse(Friends.friends.getOrDefault(ann, Map.of()).containsKey(bea));
    }

    /** Jobs 7 and 8: a friend request comes in, is accepted, and the friend shows in the contacts. */
    @Test
    public void anAcceptedFriendRequestPutsTheFriendInTheContacts() {
        JsonObject carl = TestSupport.api().store.login(TestSupport.newUser("13930000022", "Carl"));
        CompleteInfoBean ann = TestSupport.signIn("13930000021", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        call(carl, "v1/server/friend/invite", "addType=0&message=hi&friendId=" + ann.getMemberId());

        NewFriendAc requests = Robolectric.buildActivity(NewFriendAc.class).setup().get();
        ListView list = ((PullToRefreshListView) requests.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.idleUntil("the request", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Carl", ((TextView) row.findViewById(R.id.nick_name_tv)).getText().toString());
        row.findViewById(R.id.tvAgree).performClick();
        int carlId = carl.get("memberId").getAsInt();
        TestSupport.idleUntil("the friendship on the server",
                () -> Friends.friends.getOrDefault(ann.getMemberId(), Map.of()).containsKey(carlId)
                        && Friends.friends.getOrDefault(carlId, Map.of()).containsKey(ann.getMemberId()));

        main.findViewById(R.id.rb_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView contacts = ((PullToRefreshListView) tab(main, 1).getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.idleUntil("the friend in the contacts", () -> text(contacts).contains("Carl"));
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            View contact = contacts.getAdapter().getView(i, null, contacts);
            StringBuilder shown = new StringBuilder();
            collect(contact, shown);
            if (shown.toString().contains("Carl")) contact.findViewById(R.id.rlUserInfo).performClick();
        }
        InformationDetailsNewActivity profile = start(InformationDetailsNewActivity.class);
        TextView des = profile.findViewById(R.id.tvDes);
        TestSupport.idleUntil("the friend's profile", () -> profile.getString(R.string.send_message).contentEquals(des.getText()));
        assertTrue(((TextView) profile.findViewById(R.id.tvName)).getText().toString().contains("Carl"));
    }

    /**
     * Jobs 10 and 6: a text with an emoji typed in the chat reaches the friend's IM session; the
     * friend's answer shows in the chat and in the conversation list.
     */
    @Test
    public void aTextReachesTheFriendAndTheAnswerShowsInChatAndConversations() throws Exception {
        JsonObject dan = TestSupport.api().store.login(TestSupport.newUser("13930000032", "Dan"));
        CompleteInfoBean ann = TestSupport.signIn("13930000031", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        String danId = dan.get("memberId").getAsString();
        befriend(main, ann, dan);

        try (ImPeer peer = new ImPeer(danId)) {
            Intent open = new Intent(main, FriendChattingNewActivity.class).putExtra("__selected$friend__", danId);
            FriendChattingNewActivity chat = openChat(open);
            ((EditText) chat.findViewById(R.id.chatting_list_view_msgEdit)).setText("Hello Dan \uD83D\uDE00");
            chat.findViewById(R.id.chatting_list_view_sendBtn).performClick();
            Protocal got = peer.next(p -> p.getType() == Wire.COMMON_DATA);
            JsonObject body = ApiServer.GSON.fromJson(got.getDataContent(), JsonObject.class);
            assertEquals(String.valueOf(ann.getMemberId()), got.getFrom());
            assertEquals("Hello Dan \uD83D\uDE00", body.get("m").getAsString());

            body.addProperty("f", danId);
            body.addProperty("t", String.valueOf(ann.getMemberId()));
            body.addProperty("m", "Hi Ann");
            peer.send(new Protocal(Wire.COMMON_DATA, body.toString(), danId, String.valueOf(ann.getMemberId()), true, Protocal.genFingerPrint(), got.getTypeu()));
            TestSupport.idleUntil("the answer in the chat", () -> messages(chat).contains("Hi Ann"));
            assertTrue(messages(chat).contains("Hello Dan"));
        }
        RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
        TestSupport.idleUntil("the conversation in the list", () -> shown(conversations).contains("Hi Ann"));
        assertTrue(shown(conversations).contains("Dan"));
    }

    /** Job 9: a friend's remark set from the profile; the friend blacklisted, then deleted in the friend settings. */
    @Test
    public void aFriendGetsARemarkIsBlacklistedAndDeleted() {
        JsonObject eve = TestSupport.api().store.login(TestSupport.newUser("13930000042", "Eve"));
        CompleteInfoBean ann = TestSupport.signIn("13930000041", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        befriend(main, ann, eve);
        int eveId = eve.get("memberId").getAsInt();
        Map<Integer, JsonObject> annsFriends = Friends.friends.get(ann.getMemberId());

        IntentFactory.startInformationDetailActivityNew(eveId, -1, 1, 0);
        InformationDetailsNewActivity profile = start(InformationDetailsNewActivity.class);
        TextView des = profile.findViewById(R.id.tvDes);
        TestSupport.idleUntil("the friend's profile", () -> profile.getString(R.string.send_message).contentEquals(des.getText()));
        profile.findViewById(R.id.reamarkName).performClick();
        ChangeReMarkNameAc remark = start(ChangeReMarkNameAc.class);
        ((EditText) remark.findViewById(R.id.edName)).setText("Evie");
        remark.findViewById(R.id.tv_title_right).performClick();
        TestSupport.idleUntil("the remark on the server", () -> "Evie".equals(annsFriends.get(eveId).get("remarkName").getAsString()));

        profile.findViewById(R.id.iv_title_right).performClick();
        FriendSettingAc settings = start(FriendSettingAc.class);
        settings.findViewById(R.id.rl_black).performClick();
        confirm();
        TestSupport.idleUntil("the blacklist on the server", () -> Friends.blacks.get(ann.getMemberId()).contains(eveId));
        SwitchButton blacked = settings.findViewById(R.id.swiButton);
        TestSupport.idleUntil("the switch on", blacked::isChecked);
        // Eve can't ask Ann again while blacklisted.
        assertFalse(callAnswer(eve, "v1/server/friend/invite", "addType=0&message=hi&friendId=" + ann.getMemberId()).get("code").getAsInt() == 1);

        settings.findViewById(R.id.tvDel).performClick();
        confirm();
        TestSupport.idleUntil("the friend gone on the server", () -> !annsFriends.containsKey(eveId));
        TestSupport.idleUntil("the settings closed", settings::isFinishing);
        assertEquals(1, Friends.friends.get(eveId).size());
    }

    /**
     * Jobs 34 and 13: the chat's message details pin the conversation; their chat-history search
     * finds a sent text and opens it in the history.
     */
    @Test
    public void messageDetailsPinTheChatAndTheHistorySearchFindsASentText() {
        JsonObject fay = TestSupport.api().store.login(TestSupport.newUser("13930000052", "Fay"));
        CompleteInfoBean ann = TestSupport.signIn("13930000051", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        befriend(main, ann, fay);
        int fayId = fay.get("memberId").getAsInt();
        Intent open = new Intent(main, FriendChattingNewActivity.class).putExtra("__selected$friend__", String.valueOf(fayId));
        FriendChattingNewActivity chat = openChat(open);
        ((EditText) chat.findViewById(R.id.chatting_list_view_msgEdit)).setText("Lunch at noon");
        chat.findViewById(R.id.chatting_list_view_sendBtn).performClick();
        TestSupport.idleUntil("the text in the chat", () -> messages(chat).contains("Lunch at noon"));

        chat.findViewById(R.id.chatting_list_view_seeMoreBtn).performClick();
        MessageDetailsActivity details = start(MessageDetailsActivity.class);
        details.findViewById(R.id.swiTopButton).performClick();
        TestSupport.idleUntil("the pin on the server", () -> Friends.tops.getOrDefault(ann.getMemberId(), List.of()).stream()
                .anyMatch(t -> t.get("conversationId").getAsInt() == fayId && t.get("conversationType").getAsInt() == 0));

        details.findViewById(R.id.rlLtnr).performClick();
        SearchLtJlAc search = start(SearchLtJlAc.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("noon");
        RecyclerView found = search.findViewById(R.id.rvC);
        TestSupport.idleUntil("the text found", () -> shown(found).contains("Lunch at noon"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("supper");
        TestSupport.idleUntil("nothing found", () -> found.getAdapter().getItemCount() == 0);
        ((EditText) search.findViewById(R.id.search_edit)).setText("noon");
        row(found, 0).performClick();
        ChatHistoryActivity history = start(ChatHistoryActivity.class);
        assertEquals(String.valueOf(fayId), history.getIntent().getStringExtra("friendId"));
    }

    /**
     * Jobs 10 and 14: a friend's text and a group message sent while I was logged out of the IM
     * server are fetched at my next IM login: kept in the chat history and shown in the conversation list.
     */
    @Test
    public void messagesSentWhileIWasLoggedOutArriveAtTheNextLogin() throws Exception {
        JsonObject hal = TestSupport.api().store.login(TestSupport.newUser("13930000082", "Hal"));
        CompleteInfoBean ann = TestSupport.signIn("13930000081", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        befriend(main, ann, hal);
        String halId = hal.get("memberId").getAsString(), annId = String.valueOf(ann.getMemberId());
        JsonObject me = TestSupport.api().store.user(ann.getMemberId());
        String gid = call(me, "v1/server/group/create", "groupName=Walkers").getAsJsonObject("data").get("groupId").getAsString();
        call(me, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + halId);

        String fp = Protocal.genFingerPrint();
        try (ImPeer peer = new ImPeer(halId)) {
            // The IM logout the app sends (IMClientManager.doLogoutIMServer); Hal hears I went offline.
            LocalDataSender.getInstance().sendLoginout();
            peer.next(p -> p.getTypeu() == LocalIMServer.TYPEU_FRIEND_OFFLINE);
            peer.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":0,\"f\":\"" + halId + "\",\"t\":\"" + annId + "\",\"m\":\"Are you there?\"}",
                    halId, annId, true, fp, LocalIMServer.TYPEU_CHAT));
            // Stored for me: the sender's app is told it was taken in, not that it was lost.
            assertEquals(Wire.RECEIVED, peer.next(p -> fp.equals(p.getDataContent())).getType());
            peer.send(new Protocal(Wire.COMMON_DATA, "{\"ty\":0,\"f\":\"" + halId + "\",\"t\":\"" + gid + "\",\"m\":\"Walk at six\",\"nickName\":\"Hal\"}",
                    halId, Wire.SERVER_ID, false, Protocal.genFingerPrint(), Wire.TYPEU_GROUP_MSG_TO_SERVER));
        }
        imLogin(main, ann);
        RecyclerView conversations = tab(main, 0).getView().findViewById(R.id.main_alarms_list_listView);
        TestSupport.idleUntil("the text in the conversation list", () -> shown(conversations).contains("Are you there?"));
        // The groups' offline messages are asked for 500 ms after the friends' ones are saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.idleUntil("the group message in the conversation list", () -> shown(conversations).contains("Walk at six"));
        assertTrue(shown(conversations).contains("Are you there?"));
        assertTrue(shown(conversations).contains("Walkers"));
        // Kept in the chat's history: the chat, opened, shows it.
        FriendChattingNewActivity chat = openChat(new Intent(main, FriendChattingNewActivity.class).putExtra("__selected$friend__", halId));
        TestSupport.idleUntil("the text in the chat", () -> messages(chat).contains("Are you there?"));
    }

    /** The chat screen, started and settled. */
    private static FriendChattingNewActivity openChat(Intent open) {
        FriendChattingNewActivity chat = Robolectric.buildActivity(FriendChattingNewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The texts of the messages the chat screen's list holds. */
    private static String messages(FriendChattingNewActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chatting_list_view_listView);
        StringBuilder out = new StringBuilder();
        for (Message m : ((ChattingMoreAdapter) list.getAdapter()).getData()) out.append(m.getText()).append('\n');
        return out.toString();
    }

    /** Confirms the bottom pop-up on top (the OK of BottomBasePop). */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes two users friends on the server: the other accepts me; my app hears of it (IM notice) and stores the friend. */
    private static void befriend(Activity host, CompleteInfoBean me, JsonObject other) {
        String otherId = other.get("memberId").getAsString();
        call(TestSupport.api().store.user(me.getMemberId()), "v1/server/friend/invite", "addType=0&message=hi&friendId=" + otherId);
        call(other, "v1/server/friend/accept", "remarkName=&message=hi&friendId=" + me.getMemberId());
        TestSupport.idleUntil("the friend in the local contacts",
                () -> CompletableFuture.supplyAsync(() -> BCDBManager.getInstance(host).getFriendDao()
                        .getAllFriendListDB(Integer.parseInt(otherId))).join() != null);
    }

    /** A friend who deleted me gets no more texts: the chat shows a notice instead and sends nothing. */
    @Test
    public void aTextToAFriendWhoDeletedMeIsNotSent() throws Exception {
        JsonObject gus = TestSupport.api().store.login(TestSupport.newUser("13930000062", "Gus"));
        CompleteInfoBean ann = TestSupport.signIn("13930000061", "Ann");
        MainActivity main = startMain();
        imLogin(main, ann);
        befriend(main, ann, gus);
        int gusId = gus.get("memberId").getAsInt();
        call(gus, "v1/server/friend/delete", "friendId=" + ann.getMemberId());
        TestSupport.idleUntil("the deletion heard", () -> CompletableFuture.supplyAsync(() -> BCDBManager.getInstance(main)
                .getFriendDao().getAllFriendListDB(gusId)).join().getFriendStats() == FriendVoListDTO.statusFriended);

        try (ImPeer peer = new ImPeer(String.valueOf(gusId))) {
            FriendChattingNewActivity chat = openChat(new Intent(main, FriendChattingNewActivity.class)
                    .putExtra("__selected$friend__", String.valueOf(gusId)));
            ((EditText) chat.findViewById(R.id.chatting_list_view_msgEdit)).setText("Still there?");
            chat.findViewById(R.id.chatting_list_view_sendBtn).performClick();
            TestSupport.idleUntil("the notice", () -> messages(chat).contains(chat.getString(R.string.tip_remote_in_deled)));
            assertFalse(messages(chat).contains("Still there?"));
            assertTrue(peer.in.isEmpty());
        }
    }

    /**
     * Job 28: the friend clean-up (privacy settings, for VIPs) lists, all chosen, my friends who
     * blacklisted or deleted me, closed their account or were prohibited; confirming removes them.
     */
    @Test
    public void theFriendCleanUpListsGoneFriendsAndRemovesThem() {
        CompleteInfoBean ann = TestSupport.signIn("13930000071", "Ann");
        ann.setVipLevel(1);
        DataManager.Companion.getInstance().saveMyInfo(ann);
        MainActivity main = startMain();
        imLogin(main, ann);
        String[] names = {"Bo", "Cy", "Di", "Ed", "Fay"};
        JsonObject[] f = new JsonObject[names.length];
        for (int i = 0; i < names.length; i++) {
            f[i] = TestSupport.api().store.login(TestSupport.newUser("1393000007" + (i + 2), names[i]));
            befriend(main, ann, f[i]);
        }
        int me = ann.getMemberId();
        call(f[0], "v1/server/member/black/add", "blackId=" + me);
        call(f[1], "v1/server/friend/delete", "friendId=" + me);
        call(f[2], "v1/server/write/off/apply", "");
        Accounts.prohibit(TestSupport.api(), "8613930000075", "spam");

        Robolectric.buildActivity(PrivacySettingActivity.class).setup().get().findViewById(R.id.privacy_clear_friend).performClick();
        PrivacyClearFriendActivity clean = start(PrivacyClearFriendActivity.class);
        TextView ok = clean.findViewById(R.id.btnok);
        TestSupport.idleUntil("the list", () -> "确认(4)".contentEquals(ok.getText()));
        // Each row fills the screen: scrolled to one by one.
        RecyclerView list = clean.findViewById(R.id.rlclearfriend);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            collect(row(list, i), rows);
        }
        assertEquals("以下用户已将您拉黑\nBo\n以下用户不是您的好友\nCy\n以下用户已注销\nDi\n以下用户已被封号\nEd\n",
                rows.toString().replaceAll("\n+", "\n"));

        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        TestSupport.idleUntil("the screen closed", clean::isFinishing);
        assertEquals(Set.of(f[4].get("memberId").getAsInt()), Friends.friends.get(me).keySet());
        assertNull(CompletableFuture.supplyAsync(() -> BCDBManager.getInstance(main).getFriendDao()
                .getAllFriendListDB(f[0].get("memberId").getAsInt())).join());
    }

    /** All text a RecyclerView's rows show, laid out on a phone-sized screen. */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(list, out);
        return out.toString();
    }

    /** The IM login the app makes for a signed-in user (LoginHelper, as on start and in the chat screen). */
    private static void imLogin(Activity host, CompleteInfoBean me) {
        LoginHelper.doLoginIMServer(host, String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isLoginHasInit()
                && ClientCoreSDK.getInstance().isConnectedToServer());
    }

    /** Another user's own call to the API server, which must succeed. */
    private static JsonObject call(JsonObject user, String path, String form) {
        JsonObject answer = callAnswer(user, path, form);
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer;
    }

    /** Another user's own call to the API server (form-encoded POST with that user's token): its answer. */
    private static JsonObject callAnswer(JsonObject user, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.api().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", user.get("token").getAsString());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return ApiServer.GSON.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app opened last (through ARouter or startActivity), started. */
    private static <T extends Activity> T start(Class<T> type) {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil("the screen " + type.getSimpleName(), () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The row view of a RecyclerView at a position, laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All text a list's rows show. */
    private static String text(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
