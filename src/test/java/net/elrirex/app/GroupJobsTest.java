package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.sk.addressbook.ui.SelectAddressBookMemberAc;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.ApiServer;
import localserver.Groups;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.LocalIMServer;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.Wire;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14-16: creating groups and group chat, group details, group admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private static int nextPhone = 1;

    /** A phone number of this area (1394000xxxx), new for each user. */
    private static String phone() {
        return String.format("1394000%04d", nextPhone++);
    }

    /** The IM server stand-in on the tests' port, started once per JVM; the API server tells it the groups. */
    private static synchronized LocalIMServer imServer() throws Exception {
        if (Groups.im == null) {
            Groups.im = new LocalIMServer(Integer.getInteger("mobileimsdk.server.port")).startInBackground();
        }
        return Groups.im;
    }

    /** A plain IM session of another user (a second device), collecting what reaches it. */
    private static final class ImPeer {
        final BlockingQueue<Protocal> received = new LinkedBlockingQueue<>();
        private final Writer out;

        ImPeer(String uid) throws Exception {
            Socket s = new Socket("127.0.0.1", imServer().getPort());
            out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Thread t = new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null; ) received.add(Wire.decode(line));
                } catch (Exception ignored) {
                    // closed
                }
            });
            t.setDaemon(true);
            t.start();
            out.write(Wire.encode(new Protocal(Wire.LOGIN, ApiServer.GSON.toJson(new PLoginInfo(uid, "", "")), uid, Wire.SERVER_ID, false, null, 0)) + "\n");
            out.flush();
            assertEquals(Wire.LOGIN_RESPONSE, received.poll(5, TimeUnit.SECONDS).getType());
        }

        /** The next app data of the given typeu, or fails after 10 s. */
        Protocal next(int typeu) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                Protocal p = received.poll(100, TimeUnit.MILLISECONDS);
                if (p != null && p.getType() == Wire.COMMON_DATA && p.getTypeu() == typeu) return p;
                shadowOf(Looper.getMainLooper()).idle();
            }
            throw new AssertionError("nothing of typeu " + typeu + " arrived");
        }
    }

    private CompleteInfoBean me;

    @Before
    public void signIn() throws Exception {
        imServer();
        me = TestSupport.signIn(phone(), "Owner");
        // The app's settings from the server (LoadDataActivity): the group size of each VIP level.
        DataManager.Companion.getInstance().saveAppConfig(ApiServer.GSON.fromJson(
                "{\"vipLevelVoList\":[{\"vipLevel\":0,\"groupMemberCount\":500}]}", ConfigBean.class));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        return group;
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
}
