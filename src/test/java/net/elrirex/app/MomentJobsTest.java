package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CircleComment;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.manager.DataManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.baselib.utils.LocationUtils;
import com.sk.baselib.view.SwitchButton;
import com.velrivex.user.R;
import com.velrivex.user.circle.BusinessInformationActivity;
import com.velrivex.user.circle.CircleAddActivity;
import com.velrivex.user.circle.CircleBusinessActivity;
import com.velrivex.user.circle.CircleDetailActivity;
import com.velrivex.user.circle.CircleListFragmentActivity;
import com.velrivex.user.circle.CircleMessageListActivity;
import com.velrivex.user.circle.CirclePlanetActivity;
import com.velrivex.user.circle.CircleRankActivity;
import com.velrivex.user.circle.CircleUserListActivity;
import com.velrivex.user.circle.DiscoverFragment;
import com.velrivex.user.circle.MyCircleNewActivity;
import com.velrivex.user.circle.NearbyGroupActivity;
import com.velrivex.user.circle.NearbyPeopleActivity;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.LocalIMServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import localserver.ApiServer;
import localserver.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21-25: post a moment, feeds, detail, like, comment, delete, my moments, ranks, nearby people and groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the detail's comment list lies below the moment
public class MomentJobsTest {

    /** Calls the API server as the user with this token (params: name, value, ...); returns the envelope. */
    private static JsonObject call(String token, String path, String... params) {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.api().url() + path + q).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A moment posted through the server by that user; returns its id. */
    private static String post(CompleteInfoBean user, String content) {
        return call(user.getToken(), "v1/server/circle/add", "msgType", "0", "content", content, "square", "0")
                .getAsJsonObject("data").get("id").getAsString();
    }

    private static JsonObject detail(CompleteInfoBean user, String id) {
        return call(user.getToken(), "v1/server/circle/detail/id", "id", id);
    }

    /** Whether the list shows a row with this text somewhere in it. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The list's row that shows this text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (has(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Signs in as the start does it: the login and the app settings (download addresses, VIP levels). */
    private static CompleteInfoBean signIn(String phone, String nick) {
        String files = TestSupport.api().url(); // the file keys name their folder on it
        DataManager.Companion.getInstance().saveAppConfig(ApiServer.GSON.fromJson(
                "{\"ossUris\":\"" + files + "," + files + "," + files + "," + files + "," + files
                + "\",\"vipLevelVoList\":[]}", ConfigBean.class));
        return TestSupport.signIn(phone, nick);
    }

    /** Another user, logged in on the server only (not on this device). */
    private static CompleteInfoBean user(String phone, String nick) {
        return ApiServer.GSON.fromJson(TestSupport.api().store.login(TestSupport.newUser(phone, nick)), CompleteInfoBean.class);
    }

    @Test
    public void postATextMoment() {
        CompleteInfoBean me = signIn("13950000001", "Poster");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleAddActivity.class).putExtra("type", 1);
        CircleAddActivity add = Robolectric.buildActivity(CircleAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.etcontent)).setText("hello moments");
        add.getMViewBind().tcTitle.getRightTextView().performClick();
        TestSupport.idleUntil("the post", add::isFinishing);

        Intent result = shadowOf(add).getResultIntent();
        CircleComment posted = (CircleComment) result.getSerializableExtra("result");
        assertEquals("hello moments", posted.getContent());
        assertEquals("hello moments", detail(me, posted.getId()).getAsJsonObject("data").get("content").getAsString());
    }

    @Test
    public void postAMomentWithAnImage() throws Exception {
        CompleteInfoBean me = signIn("13950000004", "Photographer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleAddActivity.class).putExtra("type", 1);
        CircleAddActivity add = Robolectric.buildActivity(CircleAddActivity.class, intent).setup().get();
        // What the picker hands back: one image file.
        java.io.File image = java.io.File.createTempFile("moment", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[] {1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(40);
        media.setHeight(30);
        add.getMAdapter().getData().add(media);
        ((EditText) add.findViewById(R.id.etcontent)).setText("a picture");
        add.getMViewBind().tcTitle.getRightTextView().performClick();
        TestSupport.idleUntil("the post", add::isFinishing);

        CircleComment posted = (CircleComment) shadowOf(add).getResultIntent().getSerializableExtra("result");
        JsonObject stored = detail(me, posted.getId()).getAsJsonObject("data");
        assertEquals(1, stored.get("msgType").getAsInt());
        assertEquals(40, stored.get("wide").getAsInt());
        String key = stored.get("url").getAsString();
        assertTrue(key, key.endsWith(".jpg"));
        assertTrue(java.util.Arrays.equals(new byte[] {1, 2, 3, 4}, Files.stored.get(key)));
    }

    @Test
    public void theFeedShowsFriendsMomentsAndOpensTheDetailWhereALikeAndACommentGoToTheServer() {
        CompleteInfoBean me = signIn("13950000002", "Reader");
        CompleteInfoBean friend = user("13950000017", "Friend");
        CompleteInfoBean stranger = user("13950000018", "Stranger");
        call(me.getToken(), "v1/server/friend/invite", "friendId", String.valueOf(friend.getMemberId()));
        call(friend.getToken(), "v1/server/friend/accept", "friendId", String.valueOf(me.getMemberId()));
        post(stranger, "not for me");
        String id = post(friend, "a moment to read");
        CircleListFragmentActivity feed = Robolectric.buildActivity(CircleListFragmentActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rllist);
        TestSupport.idleUntil("the feed", () -> shows(list, "a moment to read"));
        assertFalse(feed.getCircleListFragment().getCircleAdapter().getData().stream()
                .anyMatch(c -> "not for me".equals(c.getContent())));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), open.getComponent().getClassName());
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        TextView likes = detail.findViewById(R.id.tvlikelist);
        TestSupport.idleUntil("the detail", () -> has(detail.getMViewBind().comment.getRoot(), "a moment to read"));

        detail.getMViewBind().comment.lllikelist.performClick();
        TestSupport.idleUntil("the like", () -> "1".equals(likes.getText().toString()));
        assertEquals(1, detail(me, id).getAsJsonObject("data").get("isLike").getAsInt());
        detail.getMViewBind().comment.lllikelist.performClick(); // a second tap takes the like back
        TestSupport.idleUntil("the unlike", () -> "0".equals(likes.getText().toString()));
        assertEquals(0, detail(me, id).getAsJsonObject("data").get("likeCount").getAsInt());

        detail.getMViewBind().mChatEdit.setText("nice one");
        detail.getMViewBind().tvSend.performClick();
        TestSupport.idleUntil("the comment", () -> shows(detail.getMViewBind().rlcommentdetail, "nice one"));
        assertEquals("nice one", detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList")
                .get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The centre dialog on top (BaseCenterDialog in the pop-up stand-in's dialog): taps OK. */
    private static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.findViewById(com.common.lib.R.id.btnok).performClick();
    }

    @Test
    public void theAuthorAnswersAndDeletesAVisitorsCommentThenTheMoment() {
        CompleteInfoBean me = signIn("13950000003", "Author");
        CompleteInfoBean visitor = user("13950000027", "Visitor3");
        String id = post(me, "soon gone");
        call(visitor.getToken(), "v1/server/circle/comment/add", "id", id, "toMemberId", "0", "content", "first");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("fcid", id).putExtra("type", 1);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.getMViewBind().rlcommentdetail;
        TestSupport.idleUntil("the comments", () -> shows(comments, "first"));

        // A tap on a comment answers its writer.
        comments.getChildAt(0).performClick();
        detail.getMViewBind().mChatEdit.setText("thanks");
        detail.getMViewBind().tvSend.performClick();
        TestSupport.idleUntil("the answer", () -> detail.getCommentAdapter().getData().size() == 2);
        JsonObject answer = detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("thanks", answer.get("content").getAsString());
        assertEquals(visitor.getMemberId(), answer.get("toMemberId").getAsInt());
        assertEquals("Visitor3", answer.get("toNickName").getAsString());

        // The moment's author may delete the visitor's comment (now the second row).
        comments.scrollToPosition(1);
        TestSupport.idleUntil("the visitor's row", () -> row(comments, "first") != null);
        row(comments, "first").performLongClick();
        confirm();
        TestSupport.idleUntil("the comment deleted", () -> detail.getCommentAdapter().getData().size() == 1);
        assertEquals(1, detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList").size());

        detail.getMViewBind().tcTitle.getRightTextView().performClick();
        confirm();
        TestSupport.idleUntil("the moment deleted", detail::isFinishing);
        assertEquals(0, detail(me, id).get("code").getAsInt());
    }

    @Test
    public void myMomentsShowOnlyMine() {
        CompleteInfoBean other = user("13950000006", "Other");
        post(other, "not mine");
        CompleteInfoBean me = signIn("13950000005", "Me");
        post(me, "mine one");
        post(me, "mine two");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCircleNewActivity.class)
                .putExtra("memberId", String.valueOf(me.getMemberId()));
        MyCircleNewActivity mine = Robolectric.buildActivity(MyCircleNewActivity.class, intent).setup().get();
        RecyclerView list = mine.getMyCircleListFragment().requireView().findViewById(R.id.rllist);
        TestSupport.idleUntil("my moments", () -> shows(list, "mine one") && shows(list, "mine two"));
        assertFalse(shows(list, "not mine"));
    }

    /** The IM server stand-in (shared by the test classes of this JVM) with this device logged in to it. */
    private static void imLogin(android.app.Activity host, CompleteInfoBean me) {
        int port;
        try {
            port = LocalIMServer.shared().getPort();
        } catch (IllegalStateException takenByAnotherTestClass) {
            port = Integer.getInteger("mobileimsdk.server.port");
        }
        MyApplication.getInstance(RuntimeEnvironment.getApplication()).setImClientManager(
                new IMClientManager(RuntimeEnvironment.getApplication(), "127.0.0.1", port, 0));
        LoginHelper.doLoginIMServer(host, String.valueOf(me.getMemberId()), me.getToken(), null);
        TestSupport.idleUntil("the IM login", () -> ClientCoreSDK.getInstance().isLoginHasInit()
                && ClientCoreSDK.getInstance().isConnectedToServer());
    }

    @Test
    public void aLikeNoticeShowsInTheFeedAndInMomentMessages() {
        CompleteInfoBean me = signIn("13950000007", "Liked");
        CompleteInfoBean fan = user("13950000008", "Fan");
        String id = post(me, "like me");
        CircleListFragmentActivity feed = Robolectric.buildActivity(CircleListFragmentActivity.class).setup().get();
        imLogin(feed, me);
        // The fan's like: the server tells me through the IM server.
        call(fan.getToken(), "v1/server/circle/like/add", "id", id);

        TextView banner = feed.findViewById(R.id.tvCounts);
        TestSupport.idleUntil("the unread banner", () -> banner.getText().toString().startsWith("1"));
        feed.findViewById(R.id.rlmessage).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(CircleMessageListActivity.class.getName(), open.getComponent().getClassName());

        CircleMessageListActivity messages = Robolectric.buildActivity(CircleMessageListActivity.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.rllist);
        TestSupport.idleUntil("the notice", () -> shows(list, "Fan"));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("fcid"));
    }

    @Test
    public void theDiscoverTabOpensTheRanksByLikesReceived() {
        CompleteInfoBean me = signIn("13950000009", "Ranked");
        CompleteInfoBean star = user("13950000010", "Star");
        CompleteInfoBean fan = user("13950000011", "Fan2");
        String mine = post(me, "one like");
        String hers = post(star, "two likes");
        call(fan.getToken(), "v1/server/circle/like/add", "id", mine);
        call(fan.getToken(), "v1/server/circle/like/add", "id", hers);
        call(me.getToken(), "v1/server/circle/like/add", "id", hers);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverFragment discover = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        discover.requireView().findViewById(R.id.llrank).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleRankActivity.class.getName(), open.getComponent().getClassName());

        CircleRankActivity ranks = Robolectric.buildActivity(CircleRankActivity.class, open).setup().get();
        RecyclerView list = ranks.findViewById(R.id.rvlist);
        TestSupport.idleUntil("the ranks", () -> shows(list, "Star") && shows(list, "Ranked"));
        TextView myRank = ranks.findViewById(R.id.tvnamerank);
        // Star (2 likes) before me (1 like): each run adds likes, so compare places, not numbers.
        int starPlace = -1, myPlace = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), "Star")) starPlace = i;
            if (has(list.getChildAt(i), "Ranked")) myPlace = i;
        }
        assertTrue(starPlace < myPlace);
        // Row 0 is the list's header, so a row's place is its rank.
        assertEquals(String.valueOf(myPlace), myRank.getText().toString());
    }

    /** The device's position (what LocationUtils reads from the location providers). */
    private static void deviceAt(double latitude, double longitude) throws Exception {
        // LocationUtils keeps the first application it saw; each test has its own.
        java.lang.reflect.Field one = LocationUtils.class.getDeclaredField("instance");
        one.setAccessible(true);
        one.set(null, null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(latitude);
        at.setLongitude(longitude);
        at.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
    }

    /**
     * The notice before the location permission shows until it is agreed to once; the agreement
     * is kept (DataManager holds it for the process, which the tests share).
     */
    private static void agreeToTheNearbyNotice() {
        if (!DataManager.Companion.getInstance().getArgeeLocationNearby()) {
            confirm();
            assertTrue(DataManager.Companion.getInstance().getArgeeLocationNearby());
        }
    }

    /** The people the nearby list holds, in its order. */
    private static java.util.List<String> names(NearbyPeopleActivity nearby) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.sk.baselib.bean.UserNearly u : nearby.getNearbyPeopleAdapter().getData()) {
            if (u.getUser() != null) out.add(u.getUser().getNickName());
        }
        return out;
    }

    @Test
    public void nearbyPeopleListsWhoIsNearFirstAfterReportingMyPosition() throws Exception {
        signIn("13950000012", "Seeker");
        CompleteInfoBean near = user("13950000013", "NearOne");
        CompleteInfoBean far = user("13950000014", "FarOne");
        call(near.getToken(), "v1/server/discover/location", "longitude", "116.40", "latitude", "39.91", "address", "x");
        call(far.getToken(), "v1/server/discover/location", "longitude", "121.47", "latitude", "31.23", "address", "y");
        deviceAt(39.90, 116.40);

        NearbyPeopleActivity nearby = Robolectric.buildActivity(NearbyPeopleActivity.class).setup().get();
        agreeToTheNearbyNotice();
        RecyclerView list = nearby.findViewById(R.id.rllist);
        TestSupport.idleUntil("people nearby", () -> names(nearby).contains("NearOne") && names(nearby).contains("FarOne"));
        assertTrue(names(nearby).indexOf("NearOne") < names(nearby).indexOf("FarOne"));
        assertTrue(shows(list, "NearOne"));
    }

    @Test
    public void nearbyGroupsListPlacedGroupsNearestFirstAndOneCanBeJoined() throws Exception {
        CompleteInfoBean me = signIn("13950000040", "GroupSeeker");
        CompleteInfoBean owner = user("13950000041", "Placer");
        int nearId = call(owner.getToken(), "v1/server/group/createPublic", "groupName", "NearGroup", "vipLevel", "0",
                "longitude", "104.07", "latitude", "30.67", "address", "").getAsJsonObject("data")
                .getAsJsonObject("groupVo").get("groupId").getAsInt();
        call(owner.getToken(), "v1/server/group/createPublic", "groupName", "FarGroup", "vipLevel", "0",
                "longitude", "121.47", "latitude", "31.23", "address", "");
        deviceAt(30.66, 104.06); // not where the nearby people test stands

        NearbyGroupActivity nearby = Robolectric.buildActivity(NearbyGroupActivity.class).setup().get();
        agreeToTheNearbyNotice();
        RecyclerView list = nearby.findViewById(R.id.rllist);
        java.util.function.Supplier<java.util.List<String>> groups = () -> nearby.getNearbyPeopleAdapter().getData()
                .stream().map(com.common.lib.bean.CreateGroupBean::getGroupName).toList();
        TestSupport.idleUntil("groups nearby", () -> groups.get().contains("NearGroup") && shows(list, "NearGroup"));
        assertTrue(groups.get().indexOf("NearGroup") < groups.get().indexOf("FarGroup"));

        row(list, "NearGroup").findViewById(R.id.tvjoin).performClick();
        TestSupport.idleUntil("joined", () -> call(me.getToken(), "v1/server/group/get", "groupId",
                String.valueOf(nearId)).getAsJsonObject("data").get("isJoin").getAsInt() == 1);
        TestSupport.idleUntil("the join shown", () -> nearby.getNearbyPeopleAdapter().getData().get(
                groups.get().indexOf("NearGroup")).getIsJoin() == 1);
    }

    @Test
    public void thePlanetMapMarksPeopleAroundMyPosition() throws Exception {
        CompleteInfoBean me = signIn("13950000015", "Planet");
        CompleteInfoBean near = user("13950000016", "Neighbour");
        call(near.getToken(), "v1/server/discover/location", "longitude", "113.33", "latitude", "23.13", "address", "z");
        deviceAt(23.12, 113.32);
        System.setProperty("amap.location.latitude", "23.12");
        System.setProperty("amap.location.longitude", "113.32");
        try {
            CirclePlanetActivity planet = Robolectric.buildActivity(CirclePlanetActivity.class).setup().get();
            TestSupport.idleUntil("the marks", () -> planet.getMarkerOptionList().stream()
                    .anyMatch(m -> m.getOptions().getPeriod() == near.getMemberId()));
            assertTrue(planet.getMapList().stream().anyMatch(u -> u.getMemberId() == near.getMemberId()));
            assertFalse(planet.getMapList().stream().anyMatch(u -> u.getMemberId() == me.getMemberId()));
        } finally {
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
        }
    }

    @Test
    public void aMerchantSignsUpWithCardImageAreaAndAddress() throws Exception {
        CompleteInfoBean me = signIn("13950000019", "Shop");
        CircleBusinessActivity business = Robolectric.buildActivity(CircleBusinessActivity.class).setup().get();
        java.io.File card = java.io.File.createTempFile("card", ".jpg");
        java.nio.file.Files.write(card.toPath(), new byte[] {5, 6, 7});
        business.setFilePath(card.getPath()); // what the picture picker hands back
        ((EditText) business.findViewById(R.id.etphone)).setText("13800000000");
        ((EditText) business.findViewById(R.id.etaddress)).setText("Road 1");
        TestSupport.idleUntil("the area picker", () -> business.getPvOptions() != null);
        business.findViewById(R.id.tvaddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        TextView area = business.findViewById(R.id.tvaddress);
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
        assertTrue(business.findViewById(R.id.btnnext).isEnabled());

        business.findViewById(R.id.btnnext).performClick();
        TestSupport.idleUntil("the sign-up", business::isFinishing);
        String cardKey = Files.stored.keySet().stream()
                .filter(k -> java.util.Arrays.equals(Files.stored.get(k), new byte[] {5, 6, 7})).findFirst().orElse(null);
        assertNotNull(cardKey);

        // The merchant's business page asks for that card.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BusinessInformationActivity.class)
                .putExtra("memberId", me.getMemberId());
        BusinessInformationActivity info = Robolectric.buildActivity(BusinessInformationActivity.class, page).setup().get();
        android.widget.ImageView shown = info.findViewById(R.id.ivimg);
        TestSupport.idleUntil("the card", () -> shown.getDrawable() != null);
        assertEquals(cardKey, info.getMViewModel().getCodeUrlData().getValue());
    }

    @Test
    public void othersCanNeitherCommentWhereCommentsAreClosedNorDeleteTheMoment() {
        CompleteInfoBean author = user("13950000020", "Closed");
        String id = call(author.getToken(), "v1/server/circle/add", "msgType", "0", "content", "no comments",
                "commentStats", "0").getAsJsonObject("data").get("id").getAsString();
        signIn("13950000021", "Visitor");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("fcid", id).putExtra("type", 1);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        TestSupport.idleUntil("the detail", () -> has(detail.getMViewBind().comment.getRoot(), "no comments"));

        detail.getMViewBind().mChatEdit.setText("let me in");
        detail.getMViewBind().tvSend.performClick();
        TestSupport.idleUntil("the refusal", () -> "comments on this moment are closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, detail(author, id).getAsJsonObject("data").getAsJsonArray("commentList").size());

        detail.getMViewBind().tcTitle.getRightTextView().performClick();
        confirm();
        TestSupport.idleUntil("the refusal", () -> "not your moment".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(1, detail(author, id).get("code").getAsInt());
    }

    @Test
    public void aMomentCarriesThePlaceChosenOnTheMap() throws Exception {
        CompleteInfoBean me = signIn("13950000022", "Traveller");
        deviceAt(30.25, 120.16);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleAddActivity.class).putExtra("type", 1);
        CircleAddActivity add = Robolectric.buildActivity(CircleAddActivity.class, intent).setup().get();
        add.findViewById(R.id.rladdress).performClick();
        TestSupport.idleUntil("the place picker", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(GetLocationActivity.class.getName(), pick.getComponent().getClassName());

        // What the place picker (the chat's location screen) hands back: the chosen place.
        LocationMeta chosen = new LocationMeta();
        chosen.setLocationTitle("West Lake");
        chosen.setLatitude(30.25);
        chosen.setLongitude(120.16);
        shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("selected_location", chosen));
        TextView place = add.findViewById(R.id.tvLocation);
        assertEquals("West Lake", place.getText().toString());

        ((EditText) add.findViewById(R.id.etcontent)).setText("greetings from here");
        add.getMViewBind().tcTitle.getRightTextView().performClick();
        TestSupport.idleUntil("the post", add::isFinishing);
        CircleComment posted = (CircleComment) shadowOf(add).getResultIntent().getSerializableExtra("result");
        JsonObject stored = detail(me, posted.getId()).getAsJsonObject("data");
        assertEquals(place.getText().toString(), stored.get("location").getAsString());
        assertEquals(30.25, stored.get("latitude").getAsDouble(), 0.01);
    }

    @Test
    public void theNearbyFilterCanShowOnlyWomen() throws Exception {
        signIn("13950000024", "Looking");
        CompleteInfoBean man = user("13950000025", "Mr");
        CompleteInfoBean woman = user("13950000026", "Ms");
        TestSupport.api().store.user(man.getMemberId()).addProperty("sex", 1);
        call(man.getToken(), "v1/server/discover/location", "longitude", "104.06", "latitude", "30.67", "address", "m");
        call(woman.getToken(), "v1/server/discover/location", "longitude", "104.07", "latitude", "30.67", "address", "w");
        deviceAt(30.66, 104.06);
        NearbyPeopleActivity nearby = Robolectric.buildActivity(NearbyPeopleActivity.class).setup().get();
        agreeToTheNearbyNotice();
        RecyclerView list = nearby.findViewById(R.id.rllist);
        TestSupport.idleUntil("everyone nearby", () -> names(nearby).contains("Mr") && names(nearby).contains("Ms"));

        nearby.getMViewBind().tcTitle.getRightTextView().performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TestSupport.idleUntil("the choices", () -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick(); // the first choice: only women
        TestSupport.idleUntil("women only", () -> !names(nearby).contains("Mr"));
        assertTrue(names(nearby).contains("Ms"));
    }

    /** Whether that user's friends' circle (first page) holds the moment. */
    private static boolean inFeed(CompleteInfoBean user, String id) {
        return call(user.getToken(), "v1/server/circle/list", "fcmId", "0").getAsJsonArray("data").toString()
                .contains("\"id\":\"" + id + "\"");
    }

    /** Jobs 8, 22 and 28: the switch on a friend's profile keeps my moments from them until switched off. */
    @Test
    public void aFriendSwitchedOnTheProfileNoLongerSeesMyMoments() {
        CompleteInfoBean me = signIn("13950000050", "Hider");
        me.setVipLevel(1); // the switch is for VIP members
        DataManager.Companion.getInstance().saveMyInfo(me);
        TestSupport.api().store.users.get(me.getMemberId()).addProperty("vipLevel", 1); // as the server reloads it
        CompleteInfoBean friend = user("13950000051", "KeptOut");
        call(me.getToken(), "v1/server/friend/invite", "friendId", String.valueOf(friend.getMemberId()));
        call(friend.getToken(), "v1/server/friend/accept", "friendId", String.valueOf(me.getMemberId()));
        String id = post(me, "not for KeptOut");
        assertTrue(inFeed(friend, id));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsNewActivity.class)
                .putExtra("memberId", friend.getMemberId()).putExtra("groupId", -1).putExtra("pageType", 1);
        InformationDetailsNewActivity profile = Robolectric.buildActivity(InformationDetailsNewActivity.class, open).setup().get();
        View row = profile.findViewById(R.id.rlcircle);
        SwitchButton on = profile.findViewById(R.id.sballbear);
        TextView name = profile.findViewById(R.id.tvName);
        TestSupport.idleUntil("the profile", () -> name.getText().toString().contains("KeptOut"));
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        TestSupport.idleUntil("switched on", on::isChecked);
        assertFalse(inFeed(friend, id));
        assertEquals(0, call(friend.getToken(), "v1/server/circle/member/list", "friendId",
                String.valueOf(me.getMemberId())).getAsJsonArray("data").size());

        CircleUserListActivity list = Robolectric.buildActivity(CircleUserListActivity.class).setup().get();
        RecyclerView users = list.findViewById(R.id.rlList);
        TestSupport.idleUntil("the list", () -> shows(users, "KeptOut"));

        row.performClick();
        TestSupport.idleUntil("switched off", () -> !on.isChecked());
        assertTrue(inFeed(friend, id));
    }
}
