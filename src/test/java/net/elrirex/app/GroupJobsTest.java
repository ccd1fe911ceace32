/*
 * Robolectric tests that drive the app's group features the way a person would: creating and
 * naming a group, chatting and mentioning in it, its details and management, joining by code or QR
 * scan, and the server notices that change what the device stores. Each test first sets up
 * accounts and groups on the server over HTTP (user, groupOf, TestSupport.call), then logs in and
 * walks from screen to screen through chained helpers such as openChat, details and management,
 * each of which taps and returns the next activity. Outcomes are checked on both sides: the
 * server's view through groupNamed and adminTypes, and the device's stored copy through stored and
 * role, which query the local database on a separate thread. Most checks wait with
 * TestSupport.idleUntil, because the server's answers and notices arrive asynchronously. ImPeer
 * opens another member's IM connection, so a test can read what that member receives.
 */
package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.utils.HttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.GroupUserChooseActivity;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.sk.addressbook.ui.AddGroupMemberAc;
import com.sk.addressbook.ui.AddressBookAc;
import com.sk.addressbook.ui.ChangeSnyGroupGgeAc;
import com.sk.addressbook.ui.ChangeSnyGroupNameAc;
import com.sk.addressbook.ui.GroupApplyListAc;
import com.sk.addressbook.ui.GroupChatAc;
import com.sk.addressbook.ui.GroupDetailsAc;
import com.sk.addressbook.ui.GroupManagerAc;
import com.sk.addressbook.ui.GroupManagerSettingAc;
import com.sk.addressbook.ui.GroupMemberFindActivity;
import com.sk.addressbook.ui.GroupQCodeAc;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.addressbook.ui.JoinGroupAc;

import java.util.HashMap;
import java.util.Map;

import net.x52im.mobileimsdk.server.protocal.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating groups and group chat, group details, group admin. Each test starts from
 * the program's start (TestSupport.logIn) and reaches each screen by the taps a person makes; the
 * groups come from the server (created here by taps, or by the other users over HTTP).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * Counter shared by every test in the class. user() increments it on each call, so no two
     * users made through user() share a phone number within one run.
     */
    private static int nextPhone = 1;

    /** Another user (or my account) with a phone number of this area (1394000xxxx), new for each user. */
    private static JsonObject user(String nick) {
        // The counter is padded to four digits: the first call gives 13940000001 and the twelfth
        // gives 13940000012. The post-increment means the number used is the value before the
        // bump.
        return TestSupport.user(String.format("1394000%04d", nextPhone++), nick);
    }

    /**
     * The server-assigned member id. The same id is sent as memberIds, codeMemberId, kickId and
     * transferMemberId, and it is the key of adminTypes and role.
     */
    private static int id(JsonObject user) {
        return user.get("memberId").getAsInt();
    }

    /** A group the owner creates on their phone, with these members added. */
    private static int groupOf(JsonObject owner, String name, JsonObject... members) {
        // Creating the group is a separate request from adding members. The new group's id is read
        // from the answer's data object and used for the join below.
        int gid = TestSupport.call(owner, "v1/server/group/create", "groupName=" + name).getAsJsonObject("data").get("groupId").getAsInt();
        StringBuilder ids = new StringBuilder();
        // Each member adds one repeated memberIds parameter. With gid 12 and members of ids 5 and
        // 7, the join body is "groupId=12&memberIds=5&memberIds=7".
        for (JsonObject m : members) ids.append("&memberIds=").append(id(m));
        // With no members, as in groupOf(olga, "Boulderers"), no join request is sent, so the
        // group holds only its owner; the QR tests rely on this when they expect "(1)".
        if (members.length > 0) TestSupport.call(owner, "v1/server/group/join", "groupId=" + gid + ids);
        return gid;
    }

    /** The user's group of that name on the server, or null. */
    private static JsonObject groupNamed(JsonObject user, String name) {
        // Scans the group list as this user's account sees it and returns the first group whose
        // name matches exactly. Two groups with one name always yield the earlier one, and a
        // renamed group is found only under its new name.
        for (JsonElement g : TestSupport.call(user, "v1/server/group/list", "").getAsJsonArray("data")) {
            if (name.equals(g.getAsJsonObject().get("groupName").getAsString())) return g.getAsJsonObject();
        }
        return null;
    }

    /** The group's members on the server: member id -> adminType. */
    private static Map<Integer, Integer> adminTypes(JsonObject user, int gid) {
        Map<Integer, Integer> out = new HashMap<>();
        // A member id listed twice keeps the last adminType read. A missing key means the server
        // no longer lists that member, which the invite, blacklist and approval tests wait on.
        for (JsonElement m : TestSupport.call(user, "v1/server/group/members/groupMemberVo", "groupId=" + gid).getAsJsonArray("data")) {
            out.put(m.getAsJsonObject().get("memberId").getAsInt(), m.getAsJsonObject().get("adminType").getAsInt());
        }
        return out;
    }

    /** What this device has stored (read only, off the main thread). */
    private static <T> T read(java.util.function.Function<BCDBManager, T> query) {
        Object[] out = new Object[1];
        // The query runs on its own thread against the app's database singleton. It writes its
        // result into the one-slot array, which the lambda can assign where a local variable could
        // not be.
        Thread read = new Thread(() -> out[0] = query.apply(BCDBManager.getInstance(RuntimeEnvironment.getApplication())));
        read.start();
        try {
            // Waits at most ten seconds. If the thread has not finished by then, the method
            // returns whatever the slot holds, which is null unless the query already wrote it, so
            // callers that poll simply try again.
            read.join(10_000);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test instead of returning a partial result.
            throw new AssertionError(e);
        }
        // Unchecked cast: the caller's type parameter must match what the query returns, or a
        // ClassCastException surfaces at the caller's assignment.
        return (T) out[0];
    }

    /** The group as this device has it stored. */
    private static CreateGroupBean stored(int gid) {
        // Null while the device does not hold the group. Tests wait for it to turn non-null after
        // the server's notice, or null again after a kick or a dismissal.
        return read(db -> db.getGroupDao().getGroup(gid));
    }

    /** The member's role in the group as this device has it stored (0: no row). */
    private static int role(int gid, JsonObject member) {
        GroupMemberVo row = read(db -> db.getGroupMemberInfoDao().getMemberGroupInfo(gid, id(member)));
        // Roles are the adminType values these tests also read from the server: 30 for the owner,
        // 20 for a manager and 10 for a plain member, as the transfer tests check. Here 0 means
        // the device has no row for that member.
        return row == null ? 0 : row.getAdminType();
    }

    private static View tab(MainActivity main, int index) {
        // Main's tab fragments are tagged "tab" plus their index; in these tests 0 is the
        // conversation list and 1 the contacts tab. A tab whose fragment has not been added gives
        // a NullPointerException here.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** The conversation list's + menu, 创建群聊, the group's name typed and confirmed. */
    private static int createByTaps(MainActivity main, JsonObject me, String name) {
        TestSupport.tap(tab(main, 0).findViewById(R.id.iv_title_right));
        // The title's + button opens a popup, and the latest popup Robolectric recorded is taken
        // as that menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.tap(menu.getContentView().findViewById(R.id.create_group));
        PopupWindow naming = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The naming dialog is a popup too, so this checks that a new one opened rather than
        // reading the menu again.
        assertTrue(naming != menu && naming.isShowing());
        ((EditText) naming.getContentView().findViewById(R.id.edName)).setText(name);
        TestSupport.tap(naming.getContentView().findViewById(R.id.tvOk));
        // Polls the server until the group appears under the typed name. The id is then read from
        // a fresh list, since the wait's condition only yields a boolean.
        TestSupport.idleUntil("the group on the server", () -> groupNamed(me, name) != null);
        int gid = groupNamed(me, name).get("groupId").getAsInt();
        // The server's notice puts the group on this device.
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        return gid;
    }

    /** The row (of a list on screen) that shows this text. */
    private static View rowShowing(ViewGroup list, int textId, String text) {
        View[] row = new View[1];
        // Re-scans the list's attached children on every poll, so rows the adapter binds later are
        // still found. Rows scrolled off screen are not children and cannot match.
        TestSupport.idleUntil(text + " listed", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(textId);
                // When several rows show the same text, the last one scanned wins. Once found, the
                // slot keeps that row for later polls.
                if (shown != null && text.equals(shown.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The contacts tab, 群聊, the group's row: its chat. */
    private static GroupChattingNewActivity openChat(MainActivity main, String name) {
        TestSupport.tap(main, R.id.rb_contacts);
        TestSupport.tap(tab(main, 1).findViewById(R.id.group_rl));
        GroupChatAc groups = TestSupport.open(GroupChatAc.class);
        // The row is picked by its shown name, so the name must be unique among the user's groups
        // for the intended chat to open.
        TestSupport.tap(rowShowing(groups.findViewById(R.id.mRecyclerView), R.id.tvGroupName, name));
        return TestSupport.open(GroupChattingNewActivity.class);
    }

    /** The owner of a group placed on the map (a public group) reaches its VIP level from the management. */
    @Test
    public void thePublicGroupsOwnerReachesItsVipLevel() {
        JsonObject me = TestSupport.user("13940000091", "Pia");
        // made on my other phone, where the nearby screen places groups
        TestSupport.call(me, "v1/server/group/createPublic", "groupName=Hikers&longitude=116.4&latitude=39.9");
        // The public group exists on the server before this device logs in; openChat then finds it
        // by name in the group list like any other group.
        MainActivity main = TestSupport.logIn(me);
        GroupManagerAc manager = management(details(openChat(main, "Hikers")));
        // The VIP level row is waited for until it is shown rather than tapped at once. The test
        // ends once GroupVipActivity opens from it.
        TestSupport.idleUntil("the VIP level row", () -> manager.findViewById(R.id.rljqdj).isShown());
        TestSupport.tap(manager, R.id.rljqdj);
        TestSupport.open(com.sk.addressbook.ui.GroupVipActivity.class);
    }

    /** The chat's title button: the group's details. */
    private static GroupDetailsAc details(GroupChattingNewActivity chat) {
        // Taps the chat title's group-info button; the details screen is returned for further
        // taps.
        TestSupport.tap(chat, R.id.widget_title_right_viewGroupInfoBtn);
        return TestSupport.open(GroupDetailsAc.class);
    }

    /** The details' 群管理 row, shown once my member row is read. */
    private static GroupManagerAc management(GroupDetailsAc details) {
        // Waits until the management row is shown before tapping it. For a plain member it stays
        // hidden, so the tests about plain members assert on the row directly instead of calling
        // this.
        TestSupport.idleUntil("the management row", () -> details.findViewById(R.id.rlGroupManager).isShown());
        TestSupport.tap(details, R.id.rlGroupManager);
        return TestSupport.open(GroupManagerAc.class);
    }

    /** Ticks the friend or member of that name in a picker (AddressBookAc, AddGroupMemberAc) and confirms. */
    private static void choose(Activity picker, String name) {
        // Both pickers named above wrap a PullToRefreshListView, and its inner ListView holds the
        // rows.
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The tap goes to the row's rlUserInfo child, not to the row itself. The title's right
        // button then confirms the choice.
        TestSupport.tap(rowShowing(list, R.id.nick_name_tv, name).findViewById(R.id.rlUserInfo));
        TestSupport.tap(picker, R.id.tv_title_right);
    }

    private static void send(GroupChattingNewActivity chat, String text) {
        // Reading the group's speaking state clears the input (see mentionAMemberInTheGroupChat):
        // what it cleared is typed again, as a person would.
        EditText input = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
        TestSupport.idleUntil("the text typed", () -> {
            // Types the text only while the input is empty, so a clear caused by the
            // speaking-state read is repaired on the next poll without typing the text twice.
            if (input.length() == 0) TestSupport.type(chat, R.id.multi_chatting_list_view_msgEdit, text);
            // The loop ends only once the send button is shown; tapping it is left to the next
            // line.
            return chat.findViewById(R.id.multi_chatting_list_view_sendBtn).isShown();
        });
        TestSupport.tap(chat, R.id.multi_chatting_list_view_sendBtn);
    }

    /** Types "@" into the group chat's input, as a person does once it is ready; returns the input. */
    private static EditText typeAt(GroupChattingNewActivity chat) {
        // The input is reset (cleared, draft restored) each time the group's speaking state is
        // read, which the group's refresh on opening does once more: typing starts after that.
        EditText text = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
        // This is the hint of the ordinary input. A muted group shows a different hint (see
        // aPlainMemberCannotWriteInAMutedGroup), so this wait also requires a group the user may
        // write in.
        String hint = chat.getString(R.string.chat_message_input_hint);
        TestSupport.idleUntil("the input ready", () -> text.getHint() != null && hint.contentEquals(text.getHint()));
        // The group's extra refresh has no visible sign to wait on, so one second of wall-clock
        // time is let pass while idleUntil keeps polling.
        long settle = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil("the group refreshed", () -> System.currentTimeMillis() > settle);
        // Inserts at the cursor through the Editable instead of replacing the text, so any
        // restored draft stays in place around the "@".
        text.getText().insert(text.getSelectionStart(), "@");
        return text;
    }

    /** The dialog shown on top that holds this view. */
    private static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        TestSupport.idleUntil("the dialog", () -> {
            // Every showing dialog that holds the view is checked; when more than one does, the
            // last one in Robolectric's list of shown dialogs is kept.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** I create a group by taps; Bea joins it by its code; what I write there reaches her. */
    @Test
    public void createAGroupAndWriteInIt() throws Exception {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Hikers");
        // A group made by taps starts with its creator as the only member.
        assertEquals(1, groupNamed(me, "Hikers").get("memberCount").getAsInt());

        // Bea's IM connection opens before anything is sent, so the group message is caught.
        // Try-with-resources closes it at the end.
        try (ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString())) {
            // Bea joins on the server through the code path, with my id as the code's member; no
            // tap on my device is involved.
            TestSupport.call(bea, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=" + id(me));
            send(openChat(main, "Hikers"), "Hello hikers");
            // Reads Bea's next message of the group-message type. Its data content holds the text,
            // which is checked by containment rather than equality.
            String got = beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER).getDataContent();
            assertTrue(got, got.contains("Hello hikers"));
        }
    }

    @Test
    public void mentionAMemberInTheGroupChat() throws Exception {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = groupOf(olga, "Cyclists", me, bea);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        try (ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString())) {
            GroupChattingNewActivity chat = openChat(main, "Cyclists");
            // Typing "@" opens the member picker; choosing Bea puts her name into the message.
            EditText text = typeAt(chat);
            GroupUserChooseActivity picker = TestSupport.open(GroupUserChooseActivity.class);
            View beaRow = rowShowing(picker.findViewById(R.id.user_choose_list_listView), R.id.rc_user_name, "Bea");
            TestSupport.tap(beaRow.findViewById(R.id.user_choose_list_item_contentLL));
            // The whole input must read exactly "@Bea ", trailing space included, before send is
            // tapped.
            TestSupport.idleUntil("the mention typed", () -> text.getText().toString().equals("@Bea "));
            TestSupport.tap(chat, R.id.multi_chatting_list_view_sendBtn);

            // The message's data content is JSON whose m2 field is itself a JSON string, so it is
            // parsed twice.
            JsonObject body = JsonParser.parseString(beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER).getDataContent()).getAsJsonObject();
            JsonObject mention = JsonParser.parseString(body.get("m2").getAsString()).getAsJsonObject();
            // selectUser lists the mentioned members by id as strings. The first entry must be
            // Bea's, with her memberId read as a string to match.
            assertEquals(bea.get("memberId").getAsString(), mention.getAsJsonArray("selectUser").get(0).getAsString());
        }
    }

    /** The group's details: its name and its bulletin changed by the owner. */
    @Test
    public void renameTheGroupAndPostItsBulletin() {
        JsonObject me = user("Owner");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Walkers");
        GroupDetailsAc details = details(openChat(main, "Walkers"));

        TestSupport.tap(details, R.id.rlChangeNike);
        ChangeSnyGroupNameAc rename = TestSupport.open(ChangeSnyGroupNameAc.class);
        TestSupport.type(rename, R.id.edName, "Owls");
        TestSupport.tap(rename, R.id.btnok);
        // The rename screen finishing is the sign that the server answered; the server is then
        // checked for the new name.
        TestSupport.idleUntil("the rename answered", rename::isFinishing);
        assertNotNull(groupNamed(me, "Owls"));
        // The members' devices learn it from the server's notice.
        TestSupport.idleUntil("the new name on this device", () -> "Owls".equals(stored(gid).getGroupName()));

        // The details stay open under the rename screen, so the bulletin row is tapped on the same
        // details activity.
        TestSupport.tap(details, R.id.rlGroupGg);
        ChangeSnyGroupGgeAc bulletin = TestSupport.open(ChangeSnyGroupGgeAc.class);
        TestSupport.type(bulletin, R.id.edName, "Meet at nine");
        TestSupport.tap(bulletin, R.id.btnok);
        TestSupport.idleUntil("the bulletin answered", bulletin::isFinishing);
        // The bulletin is read from the server's group list, looked up under the new name, Owls.
        assertEquals("Meet at nine", groupNamed(me, "Owls").get("bulletin").getAsString());
    }

    @Test
    public void inviteAFriendFromTheGroupsDetails() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        // Bea must be my friend to appear among the contacts the invite screen offers.
        TestSupport.befriend(bea, me);
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Climbers");
        GroupDetailsAc details = details(openChat(main, "Climbers"));
        // The member grid's 添加 tile: the contacts to invite from.
        View add = rowShowing(details.findViewById(R.id.rvGroup), R.id.tvName, details.getString(R.string.tj));
        TestSupport.tap(add.findViewById(R.id.ivHeader));

        choose(TestSupport.open(AddressBookAc.class), "Bea");
        // The invitation is checked on the server: Bea's id appears in the member map.
        TestSupport.idleUntil("Bea in the group", () -> adminTypes(me, gid).containsKey(id(bea)));
    }

    /** In the managers' member search, a member ticked and unticked again shows unticked when searched once more. */
    @Test
    public void aMemberUntickedInTheSearchStaysUnticked() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Rowers");
        // Bea joins on the server before the manager screens open, so she is among the members the
        // picker lists.
        TestSupport.call(bea, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=" + id(me));
        GroupManagerAc manage = management(details(openChat(main, "Rowers")));
        TestSupport.tap(manage, R.id.rlSettingManager);
        GroupManagerSettingAc managers = TestSupport.open(GroupManagerSettingAc.class);
        RecyclerView rows = managers.findViewById(R.id.rv_manager);
        // The managers' list ends with the add row. The wait also requires at least one child, so
        // getChildAt is never called at index -1.
        TestSupport.idleUntil("the add row", () -> rows.getChildCount() > 0 && rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rlAdd) != null);
        TestSupport.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rlAdd));
        AddGroupMemberAc picker = TestSupport.open(AddGroupMemberAc.class);
        // Waits until the picker's search row is shown before tapping it.
        TestSupport.idleUntil("the picker's search", () -> picker.findViewById(R.id.rlSearch).isShown());
        TestSupport.tap(picker, R.id.rlSearch);
        GroupMemberFindActivity find = TestSupport.open(GroupMemberFindActivity.class);
        RecyclerView found = find.findViewById(R.id.rllist);
        search(find, "Bea");
        TestSupport.tap(rowShowing(found, R.id.nick_name_tv, "Bea"));
        // Each check finds Bea's row again, since the list may rebind its rows after a tap. The
        // tick is read from the row's cb_instant box.
        TestSupport.idleUntil("Bea ticked", () -> ((CheckBox) rowShowing(found, R.id.nick_name_tv, "Bea").findViewById(R.id.cb_instant)).isChecked());
        TestSupport.tap(rowShowing(found, R.id.nick_name_tv, "Bea"));
        TestSupport.idleUntil("Bea unticked", () -> !((CheckBox) rowShowing(found, R.id.nick_name_tv, "Bea").findViewById(R.id.cb_instant)).isChecked());
        // A search for a name no member has empties the results, so the following search for Bea
        // shows her again from an empty list. The final assertion checks that her tick was not
        // carried over from the earlier taps.
        search(find, "Nobody");
        TestSupport.idleUntil("nobody found", () -> TestSupport.find(found, "Bea") == null);
        search(find, "Bea");
        assertFalse(((CheckBox) rowShowing(found, R.id.nick_name_tv, "Bea").findViewById(R.id.cb_instant)).isChecked());
    }

    /** Types the words into the member search and presses the keyboard's search key. */
    private static void search(GroupMemberFindActivity find, String words) {
        // TestSupport.type fills the field; the search itself runs on the editor action below,
        // sent as the keyboard's search key.
        TestSupport.type(find, R.id.search_edit, words);
        ((EditText) find.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void showTheGroupsQrCode() {
        JsonObject me = user("Owner");
        MainActivity main = TestSupport.logIn(me);
        createByTaps(main, me, "Anglers");
        TestSupport.tap(details(openChat(main, "Anglers")), R.id.rlGroupCode);

        GroupQCodeAc qr = TestSupport.open(GroupQCodeAc.class);
        TextView valid = qr.findViewById(R.id.tv_date);
        ImageView code = qr.findViewById(R.id.qrcode);
        // The code carries the server's time; the screen tells until when it holds (a week on).
        String weekOn = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 7 * 86_400_000L));
        // The expected date lies 7 × 86,400,000 = 604,800,000 ms after the device's clock,
        // formatted yyyy-MM-dd in the default time zone. The expiry text must contain it, and the
        // code image must have been drawn.
        TestSupport.idleUntil("the code and its expiry", () -> valid.getText().toString().contains(weekOn) && code.getDrawable() != null);
        // A new group may be joined by its code: the code is shown, not covered.
        assertTrue(valid.isShown() && qr.findViewById(R.id.tv_sys).isShown());
        assertFalse(qr.findViewById(R.id.fl_fg).isShown());
    }

    @Test
    public void aPlainMemberSeesNoGroupManagementAndReadsTheBulletinOnlyTillTheGroupIsHandedToHer() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        MainActivity main = TestSupport.logIn(me);
        int gid = groupOf(olga, "Knitters", me);
        // The group reaches this device through the server's notice after Olga adds me; the chat
        // opens only once the group is stored.
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        GroupChattingNewActivity chat = openChat(main, "Knitters");
        GroupDetailsAc details = details(chat);
        // The leave row being shown is the sign that the details have loaded; only then does
        // asserting on the hidden management row mean anything.
        TestSupport.idleUntil("leaving offered", () -> details.findViewById(R.id.rlOut).isShown());
        assertFalse(details.findViewById(R.id.rlGroupManager).isShown());

        TestSupport.tap(details, R.id.rlGroupGg);
        ChangeSnyGroupGgeAc bulletin = TestSupport.open(ChangeSnyGroupGgeAc.class);
        // A plain member's bulletin screen hides its confirm button, so the bulletin can be read
        // but not saved.
        assertFalse(bulletin.findViewById(R.id.btnok).isShown());

        // Olga hands the group to me on her phone: mine now shows me its owner, with its management.
        TestSupport.call(olga, "v1/server/group/transfer", "groupId=" + gid + "&transferMemberId=" + id(me));
        TestSupport.idleUntil("me the owner on this device", () -> role(gid, me) == 30 && role(gid, olga) == 10);
        // The earlier chat is reused. Opening the details again lets the new role show, and
        // management waits until its row is shown.
        management(details(chat));
    }

    /** The group's management: the owner mutes the group. */
    @Test
    public void muteTheGroupFromItsManagement() {
        JsonObject me = user("Owner");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Readers");
        GroupManagerAc manage = management(details(openChat(main, "Readers")));
        // One tap on the switch mutes the group. These tests treat banStats 0 as muted, the same
        // value aPlainMemberCannotWriteInAMutedGroup sets on the server.
        TestSupport.tap(manage, R.id.swiButtonJy);
        TestSupport.idleUntil("the group muted", () -> groupNamed(me, "Readers").get("banStats").getAsInt() == 0);
        // The members' devices learn it from the server's notice.
        TestSupport.idleUntil("muted on this device", () -> stored(gid).getBanStats() == 0);
    }

    @Test
    public void aPlainMemberCannotWriteInAMutedGroup() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        MainActivity main = TestSupport.logIn(me);
        int gid = groupOf(olga, "Monks", me);
        TestSupport.call(olga, "v1/server/group/changeGroupBan", "groupId=" + gid + "&banStats=0");
        // stored is called twice on each poll: once to skip the null before the group arrives, and
        // once for its ban state.
        TestSupport.idleUntil("the muted group on this device", () -> stored(gid) != null && stored(gid).getBanStats() == 0);

        GroupChattingNewActivity chat = openChat(main, "Monks");
        EditText text = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
        // The muted state shows as a disabled input. The send button is also disabled, and the
        // hint switches to the string_group_jy text.
        TestSupport.idleUntil("the input locked", () -> !text.isEnabled());
        assertFalse(chat.findViewById(R.id.multi_chatting_list_view_sendBtn).isEnabled());
        assertEquals(chat.getString(R.string.string_group_jy), text.getHint().toString());
    }

    @Test
    public void makeAMemberAManagerThenHandTheGroupOnToHer() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Chess");
        // Bea joins by code so that there is a plain member to promote.
        TestSupport.call(bea, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=" + id(me));
        GroupChattingNewActivity chat = openChat(main, "Chess");
        GroupManagerAc manage = management(details(chat));

        TestSupport.tap(manage, R.id.rlSettingManager);
        GroupManagerSettingAc managers = TestSupport.open(GroupManagerSettingAc.class);
        RecyclerView rows = managers.findViewById(R.id.rv_manager);
        // Same guard as in aMemberUntickedInTheSearchStaysUnticked: there must be at least one
        // child before the last one is read.
        TestSupport.idleUntil("the add row", () -> rows.getChildCount() > 0 && rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rlAdd) != null);
        TestSupport.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.rlAdd));
        choose(TestSupport.open(AddGroupMemberAc.class), "Bea");
        // The server's member list is polled until Bea's adminType is 20, the manager's value.
        TestSupport.idleUntil("the new manager", () -> adminTypes(me, gid).get(id(bea)) == 20);
        // The server's notice makes her a manager on this device: the managers' screen lists her.
        rowShowing(rows, R.id.nick_name_tv, "Bea");
        // The device's stored role must also be 20.
        assertEquals(20, role(gid, bea));

        // The transfer row, rlQzZr, opens the same member picker used for adding managers;
        // choosing Bea there hands her the group.
        TestSupport.tap(manage, R.id.rlQzZr);
        AddGroupMemberAc picker = TestSupport.open(AddGroupMemberAc.class);
        choose(picker, "Bea");
        // Afterwards the server lists Bea as 30 and me as 10.
        TestSupport.idleUntil("the new owner", () -> adminTypes(me, gid).get(id(bea)) == 30);
        assertEquals(10, (int) adminTypes(me, gid).get(id(me)));
        // On this device too: Bea heads the members, and I am offered no management.
        TestSupport.idleUntil("the new owner on this device", () -> role(gid, bea) == 30 && role(gid, me) == 10);
        GroupDetailsAc details = details(chat);
        RecyclerView grid = details.findViewById(R.id.rvGroup);
        // Bea's tile must be the grid's first child, with the owner heading the members.
        View first = rowShowing(grid, R.id.tvName, "Bea");
        assertEquals(grid.getChildAt(0), first);
        // With my role now 10, the details hide the management row.
        assertFalse(details.findViewById(R.id.rlGroupManager).isShown());
    }

    @Test
    public void blacklistAMemberFromHerCard() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Skaters");
        TestSupport.call(bea, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=" + id(me));
        GroupDetailsAc details = details(openChat(main, "Skaters"));
        // Bea's tile in the member grid opens her card, where the owner removes her (群主管理),
        // ticking the group blacklist in the confirmation.
        TestSupport.tap(rowShowing(details.findViewById(R.id.rvGroup), R.id.tvName, "Bea").findViewById(R.id.ivHeader));
        // The wait requires both the remove row to be shown and the name to contain Bea, so the
        // taps below act on her card.
        InformationDetailsNewActivity card = TestSupport.open(InformationDetailsNewActivity.class);
        TestSupport.idleUntil("Bea's card", () -> card.findViewById(R.id.rlQzManager).isShown()
                && ((TextView) card.findViewById(R.id.tvName)).getText().toString().contains("Bea"));
        TestSupport.tap(card, R.id.rlQzManager);
        // The confirmation dialog is found by its lick view, the blacklist tick. lick is tapped to
        // tick it before btnok confirms.
        android.app.Dialog confirm = dialogWith(R.id.lick);
        TestSupport.tap(confirm, R.id.lick);
        TestSupport.tap(confirm, R.id.btnok);

        // The server's blacklist for the group must hold exactly one entry, and Bea must then be
        // gone from the member map.
        TestSupport.idleUntil("Bea blacklisted", () -> TestSupport.call(me, "v1/server/group/members/black", "groupId=" + gid)
                .getAsJsonObject("data").getAsJsonArray("groupBlackVoList").size() == 1);
        assertFalse(adminTypes(me, gid).containsKey(id(bea)));
    }

    @Test
    public void approveARequestToJoin() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        MainActivity main = TestSupport.logIn(me);
        int gid = createByTaps(main, me, "Dancers");
        GroupManagerAc manage = management(details(openChat(main, "Dancers")));
        // 群聊邀请确认: joining then waits for a manager.
        TestSupport.tap(manage, R.id.sbyqqr);
        // The switch's effect is checked on the server, where needAudit becomes 1.
        TestSupport.idleUntil("audit on", () -> groupNamed(me, "Dancers").get("needAudit").getAsInt() == 1);
        // callAnswer returns the whole answer rather than only its data. Bea's code join with
        // codeMemberId 0 must answer with code 10126.
        assertEquals(10126, TestSupport.callAnswer(bea, "v1/server/group/microcode/join", "groupId=" + gid + "&codeMemberId=0").get("code").getAsInt());

        // The request reaches this device as the server's notice; the managers' list shows it.
        TestSupport.idleUntil("the requests row", () -> manage.findViewById(R.id.rlrqlb).isShown());
        TestSupport.tap(manage, R.id.rlrqlb);
        GroupApplyListAc requests = TestSupport.open(GroupApplyListAc.class);
        RecyclerView list = requests.findViewById(R.id.rv_manager);
        // Exactly one request must be listed. Its row names Bea, and tapping its tvStatus lets her
        // in, which is checked on the server.
        TestSupport.idleUntil("the request listed", () -> list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().contains("Bea"));
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.tvStatus));
        TestSupport.idleUntil("Bea let in", () -> adminTypes(me, gid).containsKey(id(bea)));
    }

    @Test
    public void aMemberLeavingAndTheGroupDismissedReachThisDevice() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        JsonObject bea = user("Bea");
        // The user only logs in and opens no screen: the notices are checked in the device's
        // database and in the conversation list's data.
        TestSupport.logIn(me);
        int gid = groupOf(olga, "Hermits", me, bea);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        TestSupport.call(bea, "v1/server/group/quit", "groupId=" + gid);
        // The group's entry in the conversation list tells it.
        com.renvovan.rainbowchat.cache.AlarmsProvider alarms = MyApplication.getInstance(RuntimeEnvironment.getApplication()).getIMClientManager().getAlarmsProvider();
        // The entry is looked up with 9 and the group's id as a string, and its content must be
        // exactly "Bea left the group".
        TestSupport.idleUntil("Bea's leaving shown", () -> alarms.getAlarmDto(9, String.valueOf(gid)) != null
                && "Bea left the group".equals(alarms.getAlarmDto(9, String.valueOf(gid)).getAlarmContent()));

        // Olga dismisses the group; the device's stored copy must then disappear.
        TestSupport.call(olga, "v1/server/group/dismiss", "groupId=" + gid);
        TestSupport.idleUntil("the group gone from this device", () -> stored(gid) == null);
    }

    @Test
    public void beingKickedByTheOwnerRemovesTheGroupFromThisDevice() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        TestSupport.logIn(me);
        int gid = groupOf(olga, "Gamblers", me);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        // Olga kicks me on the server, and the stored group must go from the device.
        TestSupport.call(olga, "v1/server/group/kick", "groupId=" + gid + "&kickId=" + id(me));
        TestSupport.idleUntil("the group gone from this device", () -> stored(gid) == null);
    }

    /**
     * The conversation list's scanner hands back Olga's group QR code (the camera's reading, as
     * GroupQCodeAc writes it): the join screen.
     */
    private static JoinGroupAc scanGroupCode(MainActivity main, JsonObject olga, int gid) {
        // The text holds the app's QR base address, then type=1, the group's id, Olga's member id
        // and the current time in milliseconds.
        String code = HttpUtils.INSTANCE.getQrCodeHttp() + "/?type=1&groupId=" + gid + "&memberId=" + id(olga)
                + "&time=" + System.currentTimeMillis();
        // The scan result goes straight to tab0's fragment as an activity result, with request
        // code 888 and the text under result_content; no camera is involved.
        main.getSupportFragmentManager().findFragmentByTag("tab0")
                .onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("result_content", code));
        // Idling the main looper runs whatever handling the result posted, so JoinGroupAc has been
        // started by the time it is opened below.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.open(JoinGroupAc.class);
    }

    @Test
    public void joinAGroupByItsQrCode() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        int gid = groupOf(olga, "Boulderers");
        MainActivity main = TestSupport.logIn(me);
        JoinGroupAc join = scanGroupCode(main, olga, gid);
        TextView name = join.findViewById(R.id.tvGroupName);
        // The join screen shows the name followed by the member count in parentheses: 1, because
        // groupOf added no members.
        TestSupport.idleUntil("the group shown", () -> name.getText().toString().equals("Boulderers(1)"));
        TestSupport.tap(join, R.id.tvJoin);
        // The join screen finishing marks the server's answer; the member count must then be 2.
        TestSupport.idleUntil("the join answered", join::isFinishing);
        assertEquals(2, groupNamed(olga, "Boulderers").get("memberCount").getAsInt());
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
    }

    @Test
    public void joiningAGroupThatAuditsWaitsForApproval() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        int gid = groupOf(olga, "Painters");
        TestSupport.call(olga, "v1/server/group/changeNeedAudit", "groupId=" + gid + "&needAudit=1");
        MainActivity main = TestSupport.logIn(me);
        JoinGroupAc join = scanGroupCode(main, olga, gid);
        TextView name = join.findViewById(R.id.tvGroupName);
        TestSupport.idleUntil("the group shown", () -> name.getText().toString().equals("Painters(1)"));
        TestSupport.tap(join, R.id.tvJoin);
        // The toast is read from Robolectric's latest toast and must mention approval. The join
        // screen stays open.
        TestSupport.idleUntil("the answer shown", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("approval"));
        assertFalse(join.isFinishing());
        assertNull(groupNamed(me, "Painters"));
    }

    /** In a group: my message, long-pressed, is revoked from its menu for every member. */
    @Test
    public void myGroupMessageIsRevokedFromItsMenu() throws Exception {
        JsonObject me = user("Ann");
        JsonObject bea = user("Bea");
        int gid = groupOf(bea, "Skaters", me);
        MainActivity main = TestSupport.logIn(me);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        try (ImPeer beaPhone = new ImPeer(bea.get("memberId").getAsString())) {
            GroupChattingNewActivity chat = openChat(main, "Skaters");
            send(chat, "wrong group");
            // Waiting for Bea's copy first means the server has passed the message on before the
            // row is long-pressed.
            beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER);
            RecyclerView list = chat.findViewById(R.id.multi_chatting_list_view_listView);
            // The row is looked up only once the list has stopped animating, so the long-press
            // hits a settled row.
            TestSupport.idleUntil("the sent row", () -> TestSupport.find(list, "wrong group") != null && !list.isAnimating());
            View found = TestSupport.find(list, "wrong group");
            while (!found.isLongClickable()) found = (View) found.getParent();
            // The text view itself is not long-clickable. The walk up its parents stops at the
            // first view that is, and that view is taken as the row.
            View row = found;
            // The popup showing before the press is remembered, so the wait below accepts only a
            // newer menu.
            PopupWindow[] last = {shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()};
            row.performLongClick();
            TestSupport.idleUntil("the menu", () -> {
                PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // A null, unchanged or dismissed popup means the press has not opened a fresh menu
                // yet.
                if (menu == null || menu == last[0] || !menu.isShowing()) return false;
                if (TestSupport.find(menu.getContentView(), "撤回") != null) return true;
                // Not yet confirmed by the server, the message has no revoke: pressed again, as a person would.
                menu.dismiss();
                // The dismissed menu becomes the one to ignore before the row is pressed again.
                last[0] = menu;
                row.performLongClick();
                return false;
            });
            // The latest popup is the menu that passed the check. Its 撤回 text is found, and, as
            // with the row, its clickable ancestor is tapped.
            View revoke = TestSupport.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "撤回");
            while (!revoke.isClickable()) revoke = (View) revoke.getParent();
            TestSupport.tap(revoke);
            String got = beaPhone.next(Wire.TYPEU_GROUP_MSG_TO_MEMBER).getDataContent();
            // Bea's next group message is the revocation, and its JSON carries ty 91.
            assertEquals(91, JsonParser.parseString(got).getAsJsonObject().get("ty").getAsInt());
            // On my device, the row with the text disappears.
            TestSupport.idleUntil("the row revoked", () -> TestSupport.find(list, "wrong group") == null);
        }
    }

    /** A search in the @ picker shows a letter's header once, over its first row found. */
    @Test
    public void mentionPickerSearchShowsEachLetterOnce() throws Exception {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        // The group has four members besides its owner: me, Ada, Bea and Ben. Each is made through
        // user(), so each has a number of its own.
        int gid = groupOf(olga, "Rowers", me, user("Ada"), user("Bea"), user("Ben"));
        MainActivity main = TestSupport.logIn(me);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        GroupChattingNewActivity chat = openChat(main, "Rowers");
        typeAt(chat);
        GroupUserChooseActivity picker = TestSupport.open(GroupUserChooseActivity.class);
        ViewGroup list = picker.findViewById(R.id.user_choose_list_listView);
        // Ada's row confirms that the full list has loaded before the search narrows it.
        rowShowing(list, R.id.rc_user_name, "Ada");
        // "Be" matches Bea and Ben, who share the letter B.
        TestSupport.type(picker, R.id.rc_edit_text, "Be");
        View bea = rowShowing(list, R.id.rc_user_name, "Bea");
        View ben = rowShowing(list, R.id.rc_user_name, "Ben");
        // Only the first row found under B shows the letter header; Ben's row, which follows,
        // hides it.
        assertTrue(bea.findViewById(R.id.letter).isShown());
        assertEquals("B", ((TextView) bea.findViewById(R.id.letter)).getText().toString());
        assertFalse(ben.findViewById(R.id.letter).isShown());
    }

    /** A name of spaces only makes no group; the naming pop-up stays open. */
    @Test
    public void aGroupNameOfSpacesMakesNoGroup() {
        JsonObject me = user("Owner");
        MainActivity main = TestSupport.logIn(me);
        TestSupport.tap(tab(main, 0).findViewById(R.id.iv_title_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.tap(menu.getContentView().findViewById(R.id.create_group));
        PopupWindow naming = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) naming.getContentView().findViewById(R.id.edName)).setText("   ");
        TestSupport.tap(naming.getContentView().findViewById(R.id.tvOk));
        // No answer changes the screen, so there is nothing to wait on; one fixed second lets any
        // request finish before the checks.
        long settle = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil("a request's time", () -> System.currentTimeMillis() > settle);
        // The naming pop-up still showing and the server's empty group list together show that no
        // group was made.
        assertTrue(naming.isShowing());
        assertEquals(0, TestSupport.call(me, "v1/server/group/list", "").getAsJsonArray("data").size());
    }

    /** A manager with a nickname of her own in the group is listed by it among the managers. */
    @Test
    public void theManagersListShowsAManagersGroupNickname() {
        JsonObject me = user("Owner");
        JsonObject bea = user("Bea");
        int gid = groupOf(me, "Chess", bea);
        // Bea sets her own nickname in the group, on the server.
        TestSupport.call(bea, "v1/server/group/changeNickName", "groupId=" + gid + "&nickName=Queen");
        // made a manager on my other phone
        TestSupport.call(me, "v1/server/group/admin/add", "groupId=" + gid + "&memberIdList=" + id(bea));
        // All setup happens on the server before this device logs in.
        MainActivity main = TestSupport.logIn(me);
        GroupManagerAc manage = management(details(openChat(main, "Chess")));
        TestSupport.tap(manage, R.id.rlSettingManager);
        RecyclerView rows = TestSupport.open(GroupManagerSettingAc.class).findViewById(R.id.rv_manager);
        // The manager is found by her group nickname, Queen, not by Bea.
        rowShowing(rows, R.id.nick_name_tv, "Queen");
    }

    /** Kicked out of my only group while the group list is open: its row goes and none are counted. */
    @Test
    public void theGroupListEmptiesWhenMyLastGroupIsGone() {
        JsonObject me = user("Ann");
        JsonObject olga = user("Olga");
        MainActivity main = TestSupport.logIn(me);
        int gid = groupOf(olga, "Gamblers", me);
        TestSupport.idleUntil("the group on this device", () -> stored(gid) != null);
        TestSupport.tap(main, R.id.rb_contacts);
        TestSupport.tap(tab(main, 1).findViewById(R.id.group_rl));
        RecyclerView list = TestSupport.open(GroupChatAc.class).findViewById(R.id.mRecyclerView);
        // The group list shows Gamblers before the kick, so its disappearance happens while the
        // screen is open.
        rowShowing(list, R.id.tvGroupName, "Gamblers");
        TestSupport.call(olga, "v1/server/group/kick", "groupId=" + gid + "&kickId=" + id(me));
        // The count row must read "0个群聊".
        rowShowing(list, R.id.tvNum, "0个群聊");
        // The count row is then the list's only child, so no group row remains.
        assertEquals(1, list.getChildCount());
    }
}
