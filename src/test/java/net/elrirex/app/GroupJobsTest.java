package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.sk.addressbook.ui.AddGroupMemberAc;
import com.sk.addressbook.ui.ChangeSnyGroupGgeAc;
import com.sk.addressbook.ui.ChangeSnyGroupNameAc;
import com.sk.addressbook.ui.ChangeSnyGroupNickNameAc;
import com.sk.addressbook.ui.GroupApplyListAc;
import com.sk.addressbook.ui.GroupBlackAc;
import com.sk.addressbook.ui.GroupDetailsAc;
import com.sk.addressbook.ui.GroupManagerAc;
import com.sk.addressbook.ui.GroupQCodeAc;
import com.sk.addressbook.ui.GroupQzInfoAc;
import com.sk.addressbook.ui.GroupMemberMoreAc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sk.addressbook.ui.GroupVipActivity;
import com.sk.addressbook.ui.JoinGroupAc;
import com.sk.addressbook.ui.SelectAddressBookMemberAc;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.HttpUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.im.lib.im.activity.GroupUserChooseActivity;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import localserver.ApiServer;
import localserver.Files;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-16: creating groups and group chat, group details, group admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private static int nextPhone = 1;

    /** A phone number of this area (1394000xxxx), new for each user. */
    private static String phone() {
        return String.format("1394000%04d", nextPhone++);
    }

    private CompleteInfoBean me;

    @Before
    public void signIn() throws Exception {
        TestSupport.imPort();
        me = TestSupport.signIn(phone(), "Owner");
        // The app's settings from the server (LoadDataActivity): the group size of each VIP level.
        DataManager.Companion.getInstance().saveAppConfig(ApiServer.GSON.fromJson(
                "{\"vipLevelVoList\":[{\"vipLevel\":0,\"groupMemberCount\":500}]}", ConfigBean.class));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Signs the IM client out, as logging out does: the IM client library keeps its link across tests. */
    @After
    public void imLogout() {
        MyApplication.getInstance(RuntimeEnvironment.getApplication()).getIMClientManager().releaseMobileIMSDK();
    }

    /** Calls the API server as the app does (token of the user), answering the envelope. */
    private static JsonObject api(String token, String path, String query) {
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(TestSupport.api().url() + path + "?" + query))
                    .header("token", token).POST(HttpRequest.BodyPublishers.noBody()).build();
            String body = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** My group of that name on the server, or null. */
    private JsonObject myGroup(String name) {
        for (JsonElement g : api(me.getToken(), "v1/server/group/list", "").getAsJsonArray("data")) {
            if (name.equals(g.getAsJsonObject().get("groupName").getAsString())) return g.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void createGroupFromTheConversationList() {
        // Logged in to the IM server as on a start (MyApplicationUtils), where the group's notice comes.
        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmsFragment alarms = new AlarmsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alarms).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        alarms.getView().findViewById(R.id.iv_title_right).performClick();
        PopupWindow menu = latestPopup();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.create_group).performClick();
        PopupWindow naming = latestPopup();
        assertTrue(naming != menu && naming.isShowing());
        ((EditText) naming.getContentView().findViewById(R.id.edName)).setText("Hikers");
        naming.getContentView().findViewById(R.id.tvOk).performClick();
        TestSupport.idleUntil("the group on the server", () -> myGroup("Hikers") != null);
        assertEquals(1, myGroup("Hikers").get("memberCount").getAsInt());
        // The server's notice puts the group on this device, with me as its owner.
        int gid = myGroup("Hikers").get("groupId").getAsInt();
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        assertEquals("Hikers", stored(gid).getGroupName());
    }

    /** Runs database work off the main thread (Room refuses it there) and waits for it. */
    private static void onDb(Runnable work) {
        Thread t = new Thread(work);
        t.start();
        try {
            t.join(10_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A group of mine on the server with these other members, as this device has it stored. */
    private JsonObject groupWith(String name, JsonObject... others) {
        JsonObject group = api(me.getToken(), "v1/server/group/create", "groupName=" + name).getAsJsonObject("data");
        int gid = group.get("groupId").getAsInt();
        StringBuilder ids = new StringBuilder();
        for (JsonObject o : others) ids.append("&memberIds=").append(o.get("memberId").getAsInt());
        if (others.length > 0) api(me.getToken(), "v1/server/group/join", "groupId=" + gid + ids);
        storeOnDevice(gid);
        return group;
    }

    /** Stores my group and its members on this device as the server has them. */
    private void storeOnDevice(int gid) {
        CreateGroupBean bean = ApiServer.GSON.fromJson(api(me.getToken(), "v1/server/group/get", "groupId=" + gid).get("data"), CreateGroupBean.class);
        List<GroupMemberVo> members = new ArrayList<>();
        for (JsonElement m : api(me.getToken(), "v1/server/group/members/groupMemberVo", "groupId=" + gid).getAsJsonArray("data")) {
            members.add(ApiServer.GSON.fromJson(m, GroupMemberVo.class));
        }
        Context app = RuntimeEnvironment.getApplication();
        onDb(() -> {
            BCDBManager.getInstance(app).getGroupDao().insertGroup(bean);
            BCDBManager.getInstance(app).getGroupMemberInfoDao().insertGroupMemberList(members);
        });
    }

    @Test
    public void inviteFriendsChosenFromContactsIntoTheGroup() {
        JsonObject friend = TestSupport.newUser(phone(), "Bea");
        FriendVoListDTO f = ApiServer.GSON.fromJson(friend, FriendVoListDTO.class);
        Context app = RuntimeEnvironment.getApplication();
        onDb(() -> BCDBManager.getInstance(app).getFriendDao().insertFriendShip(f));
        int gid = groupWith("Climbers").get("groupId").getAsInt();

        Intent intent = new Intent(app, SelectAddressBookMemberAc.class).putExtra("groupId", gid);
        SelectAddressBookMemberAc choose = Robolectric.buildActivity(SelectAddressBookMemberAc.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) choose.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.idleUntil("the friends listed", () -> list.getAdapter().getCount() > 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Bea", ((TextView) row.findViewById(R.id.nick_name_tv)).getText().toString());
        row.findViewById(R.id.rlUserInfo).performClick();
        choose.findViewById(R.id.tv_title_right).performClick();

        TestSupport.idleUntil("the invitation answered", choose::isFinishing);
        assertEquals(2, myGroup("Climbers").get("memberCount").getAsInt());
    }

    @Test
    public void groupChatTextReachesTheOtherMembers() throws Exception {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString());
        String gid = groupWith("Runners", bea).get("groupId").getAsString();

        Intent intent = IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), gid, "Runners");
        GroupChattingNewActivity chat = Robolectric.buildActivity(GroupChattingNewActivity.class, intent).setup().get();
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        ((EditText) chat.findViewById(R.id.multi_chatting_list_view_msgEdit)).setText("Hello runners");
        chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();

        Protocal got = beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER);
        assertEquals(String.valueOf(me.getMemberId()), got.getFrom());
        assertTrue(got.getDataContent(), got.getDataContent().contains("Hello runners"));
    }

    @Test
    public void mentionAMemberInTheGroupChat() throws Exception {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString());
        String gid = groupWith("Cyclists", bea).get("groupId").getAsString();
        Intent intent = IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), gid, "Cyclists");
        GroupChattingNewActivity chat = Robolectric.buildActivity(GroupChattingNewActivity.class, intent).setup().get();
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());

        // Typing "@" opens the member picker; choosing Bea puts her name into the message. The
        // input is reset (cleared, draft restored) each time the group's speaking state is read,
        // which the IM login's group refresh does once more: typing starts after that.
        EditText text = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
        String hint = chat.getString(R.string.chat_message_input_hint);
        TestSupport.idleUntil("the input ready", () -> text.getHint() != null && hint.contentEquals(text.getHint()));
        long settle = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil("the group refreshed", () -> System.currentTimeMillis() > settle);
        text.getText().insert(text.getSelectionStart(), "@");
        GroupUserChooseActivity picker = next(chat, GroupUserChooseActivity.class);
        RecyclerView members = picker.findViewById(R.id.user_choose_list_listView);
        View[] beaRow = new View[1];
        TestSupport.idleUntil("Bea listed", () -> {
            for (int i = 0; i < members.getChildCount(); i++) {
                View row = members.getChildAt(i);
                if ("Bea".equals(((TextView) row.findViewById(R.id.rc_user_name)).getText().toString())) beaRow[0] = row;
            }
            return beaRow[0] != null;
        });
        beaRow[0].findViewById(R.id.user_choose_list_item_contentLL).performClick();
        TestSupport.idleUntil("the mention typed", () -> text.getText().toString().equals("@Bea "));
        chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();

        JsonObject body = JsonParser.parseString(beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER).getDataContent()).getAsJsonObject();
        JsonObject mention = JsonParser.parseString(body.get("m2").getAsString()).getAsJsonObject();
        assertEquals(bea.get("memberId").getAsString(), mention.getAsJsonArray("selectUser").get(0).getAsString());
    }

    /** Ticks the member of that name in a member picker (AddGroupMemberAc) and confirms. */
    private static void chooseAndConfirm(AddGroupMemberAc picker, String name) {
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.idleUntil("the members listed", () -> list.getAdapter().getCount() > 1);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.nick_name_tv)).getText().toString())) {
                row.findViewById(R.id.rlUserInfo).performClick();
            }
        }
        picker.findViewById(R.id.tv_title_right).performClick();
    }

    /** My group's member rows on the server: member id -> adminType. */
    private java.util.Map<Integer, Integer> adminTypes(int gid) {
        java.util.Map<Integer, Integer> out = new java.util.HashMap<>();
        for (JsonElement m : api(me.getToken(), "v1/server/group/members/groupMemberVo", "groupId=" + gid).getAsJsonArray("data")) {
            out.put(m.getAsJsonObject().get("memberId").getAsInt(), m.getAsJsonObject().get("adminType").getAsInt());
        }
        return out;
    }

    @Test
    public void handTheGroupOnToAnotherMember() {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        int gid = groupWith("Swimmers", bea).get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManagerAc.class)
                .putExtra("groupId", gid).putExtra("adminType", 30);
        GroupManagerAc manage = Robolectric.buildActivity(GroupManagerAc.class, intent).setup().get();
        manage.findViewById(R.id.rlQzZr).performClick();

        AddGroupMemberAc picker = next(manage, AddGroupMemberAc.class);
        chooseAndConfirm(picker, "Bea");
        TestSupport.idleUntil("the new owner", () -> adminTypes(gid).get(bea.get("memberId").getAsInt()) == 30);
        assertEquals(10, (int) adminTypes(gid).get(me.getMemberId()));
        TestSupport.idleUntil("the picker closed", picker::isFinishing);
    }

    @Test
    public void makeAMemberAManager() {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        int gid = groupWith("Chess", bea).get("groupId").getAsInt();
        // What the managers screen (GroupManagerSettingAc) opens from its add tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberAc.class)
                .putExtra("groupId", gid).putExtra("isGroupManager", true);
        AddGroupMemberAc picker = Robolectric.buildActivity(AddGroupMemberAc.class, intent).setup().get();
        chooseAndConfirm(picker, "Bea");
        TestSupport.idleUntil("the new manager", () -> adminTypes(gid).get(bea.get("memberId").getAsInt()) == 20);
    }

    @Test
    public void blacklistAMemberOfTheGroup() {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        int beaId = bea.get("memberId").getAsInt();
        int gid = groupWith("Skaters", bea).get("groupId").getAsInt();
        // What a member's profile in the group opens for a manager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBlackAc.class)
                .putExtra("groupId", gid).putExtra("memberId", beaId).putExtra("names", "Bea");
        GroupBlackAc admin = Robolectric.buildActivity(GroupBlackAc.class, intent).setup().get();
        admin.findViewById(R.id.sw_addBlack).performClick();

        TestSupport.idleUntil("Bea blacklisted", () -> {
            JsonObject data = api(me.getToken(), "v1/server/group/members/black", "groupId=" + gid).getAsJsonObject("data");
            return data.getAsJsonArray("groupBlackVoList").size() == 1;
        });
        assertFalse(adminTypes(gid).containsKey(beaId));
    }

    /** Olga's group with me and Bea in it, stored on this device, which hears the IM server's notices. */
    private record OlgasGroup(String ownerToken, int gid, int beaId, String beaToken) {}

    private OlgasGroup olgasGroupWithBea(String name) {
        String ownerToken = TestSupport.api().store.login(TestSupport.newUser(phone(), "Olga")).get("token").getAsString();
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        int beaId = bea.get("memberId").getAsInt();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=" + name).getAsJsonObject("data").get("groupId").getAsInt();
        api(ownerToken, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + me.getMemberId() + "&memberIds=" + beaId);
        storeOnDevice(gid);
        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        return new OlgasGroup(ownerToken, gid, beaId, TestSupport.api().store.login(bea).get("token").getAsString());
    }

    @Test
    public void aMemberLeavingAndTheGroupDismissedReachThisDevice() {
        OlgasGroup g = olgasGroupWithBea("Hermits");
        api(g.beaToken(), "v1/server/group/quit", "groupId=" + g.gid());
        // The group's entry in the conversation list tells it.
        com.renvovan.rainbowchat.cache.AlarmsProvider alarms = MyApplication.getInstance(RuntimeEnvironment.getApplication()).getIMClientManager().getAlarmsProvider();
        TestSupport.idleUntil("Bea's leaving shown", () -> alarms.getAlarmDto(9, String.valueOf(g.gid())) != null
                && "Bea left the group".equals(alarms.getAlarmDto(9, String.valueOf(g.gid())).getAlarmContent()));

        api(g.ownerToken(), "v1/server/group/dismiss", "groupId=" + g.gid());
        TestSupport.idleUntil("the group gone from this device", () -> stored(g.gid()) == null);
    }

    @Test
    public void aMemberBlacklistedOrKickedByTheOwnerLeavesThisDevice() {
        OlgasGroup g = olgasGroupWithBea("Gamblers");
        Context app = RuntimeEnvironment.getApplication();
        Object[] black = new Object[2];
        TestSupport.idleUntil("Bea's member row on this device", () -> {
            onDb(() -> black[1] = BCDBManager.getInstance(app).getGroupMemberInfoDao().getMemberGroupInfo(g.gid(), g.beaId()));
            return black[1] != null;
        });
        api(g.ownerToken(), "v1/server/group/addBlack", "groupId=" + g.gid() + "&memberIdList=" + g.beaId() + "&nameList=Bea");
        TestSupport.idleUntil("Bea moved to this device's group blacklist", () -> {
            onDb(() -> {
                black[0] = BCDBManager.getInstance(app).getBlackGroupDao().getGroupBlackMemberInfo(g.gid(), g.beaId());
                black[1] = BCDBManager.getInstance(app).getGroupMemberInfoDao().getMemberGroupInfo(g.gid(), g.beaId());
            });
            return black[0] != null && black[1] == null;
        });

        api(g.ownerToken(), "v1/server/group/kick", "groupId=" + g.gid() + "&kickId=" + me.getMemberId());
        TestSupport.idleUntil("the group gone from this device", () -> stored(g.gid()) == null);
    }

    @Test
    public void approveARequestToJoin() {
        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        int gid = groupWith("Dancers").get("groupId").getAsInt();
        api(me.getToken(), "v1/server/group/changeNeedAudit", "groupId=" + gid + "&needAudit=1");
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        String beaToken = TestSupport.api().store.login(bea).get("token").getAsString();
        assertEquals(10126, api(beaToken, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=0").get("code").getAsInt());

        // The request reaches this device as the server's notice; the managers' list shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupApplyListAc.class).putExtra("groupId", gid);
        GroupApplyListAc requests = Robolectric.buildActivity(GroupApplyListAc.class, intent).setup().get();
        RecyclerView list = requests.findViewById(R.id.rv_manager);
        TestSupport.idleUntil("the request listed", () -> list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().contains("Bea"));
        list.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        TestSupport.idleUntil("Bea let in", () -> adminTypes(gid).containsKey(bea.get("memberId").getAsInt()));
    }

    /** The group as this device stores it (what the chat screen hands to the details screen). */
    private static CreateGroupBean stored(int gid) {
        CreateGroupBean[] out = new CreateGroupBean[1];
        onDb(() -> out[0] = BCDBManager.getInstance(RuntimeEnvironment.getApplication()).getGroupDao().getGroup(gid));
        return out[0];
    }

    /** Follows the screen to the activity it starts and starts that one. */
    private static <T extends Activity> T next(android.content.ContextWrapper from, Class<T> type) {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(type.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void renameTheGroupFromItsDetails() {
        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        int gid = groupWith("Walkers").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.rlChangeNike).performClick();

        ChangeSnyGroupNameAc rename = next(details, ChangeSnyGroupNameAc.class);
        assertEquals(View.VISIBLE, rename.findViewById(R.id.btnok).getVisibility());
        ((EditText) rename.findViewById(R.id.edName)).setText("Owls");
        rename.findViewById(R.id.btnok).performClick();
        TestSupport.idleUntil("the rename answered", rename::isFinishing);
        assertNotNull(myGroup("Owls"));
        // The members' devices learn it from the server's notice.
        TestSupport.idleUntil("the new name on this device", () -> "Owls".equals(stored(gid).getGroupName()));
    }

    @Test
    public void aVipClearsTheGroupsHistoryForAllMembers() throws Exception {
        me.setVipLevel(1);
        DataManager.Companion.getInstance().saveMyInfo(me);
        TestSupport.api().store.users.get(me.getMemberId()).addProperty("vipLevel", 1); // as the server reloads it
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString());
        int gid = groupWith("Readers", bea).get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.ll_vip_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        JsonObject body = JsonParser.parseString(beaPhone.next(47).getDataContent()).getAsJsonObject();
        assertEquals(String.valueOf(gid), body.get("t").getAsString());
        assertEquals("clear_group_msg", body.getAsJsonObject("data").get("operation").getAsString());
    }

    @Test
    public void postTheGroupBulletinFromItsDetails() {
        int gid = groupWith("Gardeners").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.rlGroupGg).performClick();

        ChangeSnyGroupGgeAc bulletin = next(details, ChangeSnyGroupGgeAc.class);
        ((EditText) bulletin.findViewById(R.id.edName)).setText("Seeds swap on Sunday");
        bulletin.findViewById(R.id.btnok).performClick();
        TestSupport.idleUntil("the bulletin answered", bulletin::isFinishing);
        assertEquals("Seeds swap on Sunday", myGroup("Gardeners").get("bulletin").getAsString());
    }

    @Test
    public void setMyNicknameInTheGroup() {
        int gid = groupWith("Bakers").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        // The entry opens once my member row is read.
        TestSupport.idleUntil("my nickname screen", () -> {
            details.findViewById(R.id.rl_group_name).performClick();
            return shadowOf(details).peekNextStartedActivity() != null;
        });
        ChangeSnyGroupNickNameAc nick = next(details, ChangeSnyGroupNickNameAc.class);
        ((EditText) nick.findViewById(R.id.edName)).setText("Baker");
        nick.findViewById(R.id.btnok).performClick();
        TestSupport.idleUntil("the nickname answered", nick::isFinishing);
        JsonObject mine = api(me.getToken(), "v1/server/group/members/groupMemberVo", "groupId=" + gid + "&memberIdList=" + me.getMemberId())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Baker", mine.get("groupNickName").getAsString());
    }

    @Test
    public void raiseTheGroupsVipLevel() {
        // A VIP 20 owner may give the group any level up to 20 (the app's config lists the levels).
        me.setVipLevel(20);
        DataManager.Companion.getInstance().saveMyInfo(me);
        DataManager.Companion.getInstance().saveAppConfig(ApiServer.GSON.fromJson(
                "{\"vipLevelVoList\":[{\"vipLevel\":10},{\"vipLevel\":20},{\"vipLevel\":30}]}", ConfigBean.class));
        int gid = groupWith("Divers").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupVipActivity.class).putExtra("groupId", gid);
        GroupVipActivity vip = Robolectric.buildActivity(GroupVipActivity.class, intent).setup().get();
        RecyclerView levels = vip.findViewById(R.id.rv_vip);
        TestSupport.idleUntil("the levels listed", () -> levels.getChildCount() == 2);
        levels.getChildAt(1).performClick();
        vip.findViewById(R.id.btnok).performClick();
        TestSupport.idleUntil("the level answered", vip::isFinishing);
        assertEquals(20, myGroup("Divers").get("vipLevel").getAsInt());
    }

    @Test
    public void changeTheGroupsAvatarTellsTheOtherMembers() throws Exception {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString());
        int gid = groupWith("Potters", bea).get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQzInfoAc.class).putExtra("groupId", gid);
        GroupQzInfoAc avatar = Robolectric.buildActivity(GroupQzInfoAc.class, intent).setup().get();
        // The picker takes no second open within 0.6 s of the last (the test clock starts at 0.1 s).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        avatar.findViewById(R.id.ivHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_xc).performClick();
        // What the gallery hands back: the cropped image.
        java.io.File image = java.io.File.createTempFile("group", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[] {7, 8, 9});
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(image.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));

        JsonObject body = JsonParser.parseString(beaPhone.next(47).getDataContent()).getAsJsonObject();
        assertEquals(String.valueOf(gid), body.get("t").getAsString());
        assertEquals("group_avatar", body.getAsJsonObject("data").get("operation").getAsString());
        // The avatar at the address the members' apps read it (AvatarHelper, under the storage's root).
        try (java.io.InputStream in = new java.net.URL(TestSupport.api().url() + "group-avatar/" + gid + ".jpg?x-oss-process=image/resize,w_128,h_128").openStream()) {
            assertTrue(java.util.Arrays.equals(new byte[] {7, 8, 9}, in.readAllBytes()));
        }
    }

    /** The members a member grid shows (its add and remove tiles left aside). */
    private static List<String> shownMembers(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            GroupMemberVo m = (GroupMemberVo) o;
            if (m.getMemberId() > 0) names.add(m.getNickName());
        }
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void listAndSearchTheGroupsMembers() {
        JsonObject bea = TestSupport.newUser(phone(), "Bea");
        JsonObject cid = TestSupport.newUser(phone(), "Cid");
        int gid = groupWith("Rowers", bea, cid).get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.tv_more_number).performClick();

        GroupMemberMoreAc more = next(details, GroupMemberMoreAc.class);
        RecyclerView grid = more.findViewById(R.id.rvGroup);
        TestSupport.idleUntil("the members shown", () -> shownMembers(grid).equals(List.of("Bea", "Cid", "Owner")));
        ((EditText) more.findViewById(R.id.search_edit)).setText("Ci");
        TestSupport.idleUntil("the search result", () -> shownMembers(grid).equals(List.of("Cid")));
    }

    @Test
    public void showTheGroupsQrCode() {
        int gid = groupWith("Anglers").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        details.findViewById(R.id.rlGroupCode).performClick();

        GroupQCodeAc qr = next(details, GroupQCodeAc.class);
        TextView valid = qr.findViewById(R.id.tv_date);
        // The code carries the server's time; the screen tells until when it holds (a week on).
        String weekOn = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 7 * 86_400_000L));
        TestSupport.idleUntil("the code's expiry", () -> valid.getText().toString().contains(weekOn));
    }

    @Test
    public void aPlainMemberCannotWriteInAMutedGroup() throws Exception {
        JsonObject owner = TestSupport.newUser(phone(), "Olga");
        String ownerToken = TestSupport.api().store.login(owner).get("token").getAsString();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=Monks").getAsJsonObject("data").get("groupId").getAsInt();
        api(ownerToken, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + me.getMemberId());
        api(ownerToken, "v1/server/group/changeGroupBan", "groupId=" + gid + "&banStats=0");
        storeOnDevice(gid);

        Intent intent = IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), String.valueOf(gid), "Monks");
        GroupChattingNewActivity chat = Robolectric.buildActivity(GroupChattingNewActivity.class, intent).setup().get();
        EditText text = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
        TestSupport.idleUntil("the input locked", () -> !text.isEnabled());
        assertFalse(chat.findViewById(R.id.multi_chatting_list_view_sendBtn).isEnabled());
        assertEquals(chat.getString(R.string.string_group_jy), text.getHint().toString());
    }

    @Test
    public void aPlainMemberSeesNoGroupManagementAndReadsTheBulletinOnly() {
        JsonObject owner = TestSupport.newUser(phone(), "Olga");
        String ownerToken = TestSupport.api().store.login(owner).get("token").getAsString();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=Knitters").getAsJsonObject("data").get("groupId").getAsInt();
        api(ownerToken, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + me.getMemberId());
        storeOnDevice(gid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsAc.class).putExtra("createGroupBean", stored(gid));
        GroupDetailsAc details = Robolectric.buildActivity(GroupDetailsAc.class, intent).setup().get();
        TestSupport.idleUntil("management hidden", () -> details.findViewById(R.id.rlGroupManager).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rlOut).getVisibility());
        details.findViewById(R.id.rlGroupGg).performClick();
        ChangeSnyGroupGgeAc bulletin = next(details, ChangeSnyGroupGgeAc.class);
        assertEquals(View.GONE, bulletin.findViewById(R.id.btnok).getVisibility());
    }

    @Test
    public void muteTheGroupFromItsManagement() {
        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        int gid = groupWith("Readers").get("groupId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManagerAc.class)
                .putExtra("groupId", gid).putExtra("adminType", 30);
        GroupManagerAc manage = Robolectric.buildActivity(GroupManagerAc.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(R.id.swiButtonJy).performClick();
        TestSupport.idleUntil("the group muted", () -> myGroup("Readers").get("banStats").getAsInt() == 0);
        // The members' devices learn it from the server's notice.
        TestSupport.idleUntil("muted on this device", () -> stored(gid).getBanStats() == 0);
    }

    @Test
    public void joinAGroupByItsId() {
        JsonObject owner = TestSupport.newUser(phone(), "Olga");
        String ownerToken = TestSupport.api().store.login(owner).get("token").getAsString();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=Singers").getAsJsonObject("data").get("groupId").getAsInt();

        LoginHelper.doLoginIMServer(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinGroupAc.class).putExtra("groupId", gid);
        JoinGroupAc join = Robolectric.buildActivity(JoinGroupAc.class, intent).setup().get();
        TextView name = join.findViewById(R.id.tvGroupName);
        TestSupport.idleUntil("the group shown", () -> name.getText().toString().equals("Singers(1)"));
        join.findViewById(R.id.tvJoin).performClick();
        TestSupport.idleUntil("the join answered", join::isFinishing);
        assertEquals(2, myGroup("Singers").get("memberCount").getAsInt());
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
    }

    @Test
    public void joinAGroupByItsQrCode() {
        // ARouter keeps the Application it was first given; the join screen opens through it.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();
        JsonObject owner = TestSupport.newUser(phone(), "Olga");
        String ownerToken = TestSupport.api().store.login(owner).get("token").getAsString();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=Boulderers").getAsJsonObject("data").get("groupId").getAsInt();
        // What the camera reads from Olga's group QR code (GroupQCodeAc's text).
        String code = HttpUtils.INSTANCE.getQrCodeHttp() + "/?type=1&groupId=" + gid + "&memberId="
                + owner.get("memberId").getAsInt() + "&time=" + System.currentTimeMillis();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmsFragment alarms = new AlarmsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alarms).commitNow();
        alarms.onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("result_content", code));
        JoinGroupAc join = next(RuntimeEnvironment.getApplication(), JoinGroupAc.class);
        TextView name = join.findViewById(R.id.tvGroupName);
        TestSupport.idleUntil("the group shown", () -> name.getText().toString().equals("Boulderers(1)"));
        join.findViewById(R.id.tvJoin).performClick();
        TestSupport.idleUntil("the join answered", join::isFinishing);
        assertEquals(2, myGroup("Boulderers").get("memberCount").getAsInt());
    }

    @Test
    public void joiningAGroupThatAuditsWaitsForApproval() {
        JsonObject owner = TestSupport.newUser(phone(), "Olga");
        String ownerToken = TestSupport.api().store.login(owner).get("token").getAsString();
        int gid = api(ownerToken, "v1/server/group/create", "groupName=Painters").getAsJsonObject("data").get("groupId").getAsInt();
        api(ownerToken, "v1/server/group/changeNeedAudit", "groupId=" + gid + "&needAudit=1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinGroupAc.class).putExtra("groupId", gid);
        JoinGroupAc join = Robolectric.buildActivity(JoinGroupAc.class, intent).setup().get();
        join.findViewById(R.id.tvJoin).performClick();
        TestSupport.idleUntil("the answer shown", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("approval"));
        assertFalse(join.isFinishing());
        assertNull(myGroup("Painters"));
    }
}
