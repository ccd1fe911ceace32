package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.bean.CircleComment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.sk.addressbook.ui.InformationDetailsNewActivity;
import com.sk.baselib.view.HeadView;
import com.sk.baselib.view.SwitchButton;
import com.velrivex.user.R;
import com.velrivex.user.circle.CircleAddActivity;
import com.velrivex.user.circle.CircleBusinessActivity;
import com.velrivex.user.circle.CircleDetailActivity;
import com.velrivex.user.circle.CircleListFragmentActivity;
import com.velrivex.user.circle.CircleMessageListActivity;
import com.velrivex.user.circle.CirclePlanetActivity;
import com.velrivex.user.circle.CircleRankActivity;
import com.velrivex.user.circle.MyCircleNewActivity;
import com.velrivex.user.circle.NearbyGroupActivity;
import com.velrivex.user.circle.NearbyPeopleActivity;
import com.velrivex.user.login.MineFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import localserver.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From the program's start: post a moment, feeds, detail, like, comment, delete, my
 * moments and the square, moment messages, ranks, the planet map, the merchant sign-up, nearby
 * people and groups, a moment's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the detail's comment list lies below the moment
public class MomentJobsTest {

    private static String id(JsonObject user) {
        return user.get("memberId").getAsString();
    }

    /** A moment that user posted from their phone (square: on the square); returns its id. */
    private static String post(JsonObject user, String content, boolean square) {
        return TestSupport.call(user, square ? "v1/server/square/add" : "v1/server/circle/add",
                "msgType=0&content=" + content).getAsJsonObject("data").get("id").getAsString();
    }

    /** The moment as that user's phone reads it (the envelope: code 1, or the error). */
    private static JsonObject detail(JsonObject user, String id) {
        return TestSupport.callAnswer(user, "v1/server/circle/detail/id", "id=" + id);
    }

    /** Whether the view shows this text somewhere in it. */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The list's row that shows this text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The screen's frames drawn (Robolectric draws none) until the pager's turn to its page has run. */
    private static void turned(ViewPager pager) {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        TestSupport.idleUntil("the page turned", () -> {
            pager.getRootView().draw(frame);
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** A person opens a moment of the feed by its time line (the moment's text takes long presses and links). */
    private static void openMoment(ViewGroup list, String text) {
        TestSupport.tap(row(list, text).findViewById(R.id.tvtime));
    }

    private static boolean shows(ViewGroup list, String text) {
        return row(list, text) != null;
    }

    /** The view showing exactly this text under root, or null. */
    private static View text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The main screen's tab (conversations, contacts, discover, mine) tapped. */
    private static void tab(MainActivity main, int id) {
        TestSupport.tap(main, id);
    }

    /** A row of the bottom list pop-up on top, tapped. */
    private static void choose(String label) {
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        TestSupport.idleUntil("the choices", () -> row(rows, label) != null);
        TestSupport.tap(row(rows, label));
    }

    /** OK on the centre dialog on top (BaseCenterDialog in the pop-up stand-in's dialog). */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TestSupport.tap(d, com.common.lib.R.id.btnok);
    }

    /** The long press a person gives a view they see. */
    private static void press(View v) {
        assertTrue("not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The gallery the app opened (PictureSelector's screen): the person picks this picture. */
    private static void pickInGallery(File picture, int width, int height) {
        TestSupport.idleUntil("the gallery", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(width);
        media.setHeight(height);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The device's shared storage, to which the person allowed the app all-files access in the settings before. */
    private static void allFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static File picture(byte[] bytes) throws Exception {
        File f = File.createTempFile("picture", ".jpg");
        java.nio.file.Files.write(f.toPath(), bytes);
        return f;
    }

    /** Discover tab, then the friends' circle. */
    private static CircleListFragmentActivity feed(MainActivity main) {
        tab(main, R.id.rb_discover);
        TestSupport.tap(main, R.id.rldiscover);
        return TestSupport.open(CircleListFragmentActivity.class);
    }

    /** From the feed's + a picture is picked, a text typed, the moment posted and shown on top. */
    @Test
    public void postAMomentWithAPicture() throws Exception {
        JsonObject me = TestSupport.user("13950000001", "Poster");
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        allFilesAccess();

        TestSupport.tap(feed.getMViewBind().tcTitle.getRightTextView());
        choose(feed.getString(R.string.string_cxxz));
        confirm(); // the notice before the gallery
        CircleAddActivity add = TestSupport.open(CircleAddActivity.class);
        pickInGallery(picture(new byte[] {1, 2, 3, 4}), 40, 30);
        TestSupport.type(add, R.id.etcontent, "a picture");
        TestSupport.tap(add.getMViewBind().tcTitle.getRightTextView());
        TestSupport.idleUntil("the post", add::isFinishing);

        // Back on the main screen, the friends' circle shows it on top.
        TestSupport.tap(main, R.id.rldiscover);
        CircleListFragmentActivity again = TestSupport.open(CircleListFragmentActivity.class);
        RecyclerView list = again.findViewById(R.id.rllist);
        TestSupport.idleUntil("the moment on top", () -> list.getChildCount() > 0 && has(list.getChildAt(0), "a picture"));
        String posted = again.getCircleListFragment().getCircleAdapter().getData().get(0).getId();
        JsonObject stored = detail(me, posted).getAsJsonObject("data");
        assertEquals("a picture", stored.get("content").getAsString());
        assertEquals(1, stored.get("msgType").getAsInt());
        assertEquals(40, stored.get("wide").getAsInt());
        assertTrue(java.util.Arrays.equals(new byte[] {1, 2, 3, 4}, Files.stored.get(stored.get("url").getAsString())));
    }

    /** The feed shows friends' moments only; a moment's detail takes a like (and back) and a comment. */
    @Test
    public void theFeedShowsFriendsMomentsAndTheDetailTakesALikeAndAComment() {
        JsonObject me = TestSupport.user("13950000002", "Reader");
        JsonObject friend = TestSupport.user("13950000017", "Friend");
        JsonObject stranger = TestSupport.user("13950000018", "Stranger");
        TestSupport.befriend(me, friend);
        post(stranger, "not for me", false);
        String id = post(friend, "a moment to read", false);
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        RecyclerView list = feed.findViewById(R.id.rllist);
        TestSupport.idleUntil("the feed", () -> shows(list, "a moment to read"));
        assertFalse(feed.getCircleListFragment().getCircleAdapter().getData().stream()
                .anyMatch(c -> "not for me".equals(c.getContent())));

        openMoment(list, "a moment to read");
        CircleDetailActivity detail = TestSupport.open(CircleDetailActivity.class);
        TextView likes = detail.findViewById(R.id.tvlikelist);
        TestSupport.idleUntil("the detail", () -> has(detail.getMViewBind().comment.getRoot(), "a moment to read"));
        TestSupport.tap(detail.getMViewBind().comment.lllikelist);
        TestSupport.idleUntil("the like", () -> "1".equals(likes.getText().toString()));
        assertEquals(1, detail(me, id).getAsJsonObject("data").get("isLike").getAsInt());
        TestSupport.tap(detail.getMViewBind().comment.lllikelist); // a second tap takes the like back
        TestSupport.idleUntil("the unlike", () -> "0".equals(likes.getText().toString()));
        assertEquals(0, detail(me, id).getAsJsonObject("data").get("likeCount").getAsInt());

        TestSupport.type(detail, R.id.mChatEdit, "nice one");
        TestSupport.tap(detail.getMViewBind().tvSend);
        TestSupport.idleUntil("the comment", () -> shows(detail.getMViewBind().rlcommentdetail, "nice one"));
        assertEquals("nice one", detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList")
                .get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The author answers a visitor's comment, deletes it, then deletes the moment. */
    @Test
    public void theAuthorAnswersAndDeletesAVisitorsCommentThenTheMoment() {
        JsonObject me = TestSupport.user("13950000003", "Author");
        JsonObject visitor = TestSupport.user("13950000027", "Visitor3");
        String id = post(me, "soon gone", false);
        TestSupport.call(visitor, "v1/server/circle/comment/add", "id=" + id + "&toMemberId=0&content=first");
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        RecyclerView list = feed.findViewById(R.id.rllist);
        TestSupport.idleUntil("the feed", () -> shows(list, "soon gone"));
        openMoment(list, "soon gone");
        CircleDetailActivity detail = TestSupport.open(CircleDetailActivity.class);
        RecyclerView comments = detail.getMViewBind().rlcommentdetail;
        TestSupport.idleUntil("the comments", () -> shows(comments, "first"));

        // A tap on a comment answers its writer.
        TestSupport.tap(row(comments, "first"));
        TestSupport.type(detail, R.id.mChatEdit, "thanks");
        TestSupport.tap(detail.getMViewBind().tvSend);
        TestSupport.idleUntil("the answer", () -> detail.getCommentAdapter().getData().size() == 2);
        JsonObject answer = detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("thanks", answer.get("content").getAsString());
        assertEquals(visitor.get("memberId").getAsInt(), answer.get("toMemberId").getAsInt());
        assertEquals("Visitor3", answer.get("toNickName").getAsString());

        // The moment's author may delete the visitor's comment (now the second row).
        comments.scrollToPosition(1);
        TestSupport.idleUntil("the visitor's row", () -> row(comments, "first") != null);
        press(row(comments, "first"));
        confirm();
        TestSupport.idleUntil("the comment deleted", () -> detail.getCommentAdapter().getData().size() == 1);
        assertEquals(1, detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList").size());

        TestSupport.tap(detail.getMViewBind().tcTitle.getRightTextView());
        confirm();
        TestSupport.idleUntil("the moment deleted", detail::isFinishing);
        assertEquals(0, detail(me, id).get("code").getAsInt());
    }

    /** Moment rules: others may not comment where comments are closed, nor delete the moment. */
    @Test
    public void othersCanNeitherCommentWhereCommentsAreClosedNorDeleteTheMoment() {
        JsonObject author = TestSupport.user("13950000020", "Closed");
        JsonObject me = TestSupport.user("13950000021", "Visitor");
        TestSupport.befriend(author, me);
        String id = TestSupport.call(author, "v1/server/circle/add", "msgType=0&content=no comments&commentStats=0")
                .getAsJsonObject("data").get("id").getAsString();
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        RecyclerView list = feed.findViewById(R.id.rllist);
        TestSupport.idleUntil("the feed", () -> shows(list, "no comments"));
        openMoment(list, "no comments");
        CircleDetailActivity detail = TestSupport.open(CircleDetailActivity.class);
        TestSupport.idleUntil("the detail", () -> has(detail.getMViewBind().comment.getRoot(), "no comments"));

        TestSupport.type(detail, R.id.mChatEdit, "let me in");
        TestSupport.tap(detail.getMViewBind().tvSend);
        TestSupport.idleUntil("the refusal", () -> "comments on this moment are closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, detail(author, id).getAsJsonObject("data").getAsJsonArray("commentList").size());

        // Only the author is offered the delete button.
        assertEquals("", detail.getMViewBind().tcTitle.getRightTextView().getText().toString());
    }

    /**
     * My moments, the square: my moments show only mine; their 广场 tab shows the square's moments,
     * whose detail takes a like on the square.
     */
    @Test
    public void myMomentsShowOnlyMineAndTheSquareTabShowsTheSquare() {
        JsonObject other = TestSupport.user("13950000006", "Other");
        JsonObject me = TestSupport.user("13950000005", "Me");
        TestSupport.befriend(me, other);
        post(other, "not mine", false);
        post(me, "mine one", false);
        String square = post(other, "on the square", true);
        MainActivity main = TestSupport.logIn(me);
        tab(main, R.id.rb_mine);
        TestSupport.tap(main, R.id.sbcircle);
        MyCircleNewActivity mine = TestSupport.open(MyCircleNewActivity.class);
        RecyclerView list = mine.getMyCircleListFragment().requireView().findViewById(R.id.rllist);
        TestSupport.idleUntil("my moments", () -> shows(list, "mine one"));
        assertFalse(shows(list, "not mine"));
        assertFalse(shows(list, "on the square"));

        TestSupport.tap(text(mine.getMViewBind().magicIndicator, "广场"));
        turned(mine.getMViewBind().mViewPager);
        RecyclerView squareList = mine.getSquareCircleListFragment().requireView().findViewById(R.id.rllist);
        TestSupport.idleUntil("the square", () -> shows(squareList, "on the square") && squareList.isShown());
        assertFalse(shows(squareList, "mine one"));
        openMoment(squareList, "on the square");
        CircleDetailActivity detail = TestSupport.open(CircleDetailActivity.class);
        TestSupport.idleUntil("the square's detail", () -> has(detail.getMViewBind().comment.getRoot(), "on the square"));
        TestSupport.tap(detail.getMViewBind().comment.lllikelist);
        TestSupport.idleUntil("the like", () -> TestSupport.call(me, "v1/server/square/detail/id/V2", "id=" + square)
                .getAsJsonObject("data").get("likeCount").getAsInt() == 1);
    }

    /** A like by someone else reaches me over IM; the feed's banner opens the moment messages, and one the moment. */
    @Test
    public void aLikeNoticeShowsInTheFeedAndInMomentMessages() {
        JsonObject me = TestSupport.user("13950000007", "Liked");
        JsonObject fan = TestSupport.user("13950000008", "Fan");
        TestSupport.befriend(me, fan);
        String id = post(me, "like me", false);
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        TestSupport.call(fan, "v1/server/circle/like/add", "id=" + id);

        TextView banner = feed.findViewById(R.id.tvCounts);
        TestSupport.idleUntil("the unread banner", () -> banner.getText().toString().startsWith("1") && banner.isShown());
        TestSupport.tap(feed, R.id.rlmessage);
        CircleMessageListActivity messages = TestSupport.open(CircleMessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rllist);
        TestSupport.idleUntil("the notice", () -> shows(list, "Fan"));
        TestSupport.tap(row(list, "Fan"));
        CircleDetailActivity detail = TestSupport.open(CircleDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("fcid"));
        TestSupport.idleUntil("the moment", () -> has(detail.getMViewBind().comment.getRoot(), "like me"));
    }

    /** My moments' title menu: its first entry (广场可见) opens the square's moment messages. */
    @Test
    public void myMomentsMenuOpensTheSquaresMessages() {
        JsonObject me = TestSupport.user("13950053001", "SquareLiked");
        JsonObject fan = TestSupport.user("13950053002", "SquareFan");
        TestSupport.befriend(me, fan);
        String id = post(me, "square like me", true);
        MainActivity main = TestSupport.logIn(me);
        TestSupport.call(fan, "v1/server/square/like/add", "scmId=" + id);
        // The notice is stored off the main thread; Room reads it off the main thread too.
        TestSupport.idleUntil("the square's notice", () -> java.util.concurrent.CompletableFuture.supplyAsync(() ->
                !com.common.lib.db.BCDBManager.getInstance(main).getCircleCommDao().getCircleAllSquareList().isEmpty()).join());
        tab(main, R.id.rb_mine);
        TestSupport.tap(main, R.id.sbcircle);
        MyCircleNewActivity mine = TestSupport.open(MyCircleNewActivity.class);
        TestSupport.tap(mine.getMViewBind().tcTitle.getRightTextView());
        choose(mine.getString(R.string.string_dialog_squre));
        CircleMessageListActivity messages = TestSupport.open(CircleMessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rllist);
        TestSupport.idleUntil("the square's notice listed", () -> shows(list, "SquareFan"));
    }

    /** The Discover tab opens the ranks, members ordered by the likes their moments received. */
    @Test
    public void theRanksOrderMembersByLikesReceived() {
        JsonObject me = TestSupport.user("13950000009", "Ranked");
        JsonObject star = TestSupport.user("13950000010", "Star");
        JsonObject fan = TestSupport.user("13950000011", "Fan2");
        String mine = post(me, "one like", false);
        String hers = post(star, "two likes", false);
        TestSupport.call(fan, "v1/server/circle/like/add", "id=" + mine);
        TestSupport.call(fan, "v1/server/circle/like/add", "id=" + hers);
        TestSupport.call(me, "v1/server/circle/like/add", "id=" + hers);
        MainActivity main = TestSupport.logIn(me);
        tab(main, R.id.rb_discover);
        // The row's title: below it, the top members' pictures open their profiles.
        TestSupport.tap(((ViewGroup) main.findViewById(R.id.llrank)).getChildAt(0));
        CircleRankActivity ranks = TestSupport.open(CircleRankActivity.class);
        RecyclerView list = ranks.findViewById(R.id.rvlist);
        TestSupport.idleUntil("the ranks", () -> shows(list, "Star") && shows(list, "Ranked"));
        // Star (2 likes) before me (1 like): each run adds likes, so compare places, not numbers.
        int starPlace = -1, myPlace = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), "Star")) starPlace = i;
            if (has(list.getChildAt(i), "Ranked")) myPlace = i;
        }
        assertTrue(starPlace < myPlace);
        // Row 0 is the list's header, so a row's place is its rank.
        TextView myRank = ranks.findViewById(R.id.tvnamerank);
        assertEquals(String.valueOf(myPlace), myRank.getText().toString());
    }

    /** The friends' circle keeps one list when the screen turns (no second list over the first). */
    @Test
    public void theFeedKeepsOneListWhenTheScreenTurns() {
        JsonObject me = TestSupport.user("13950000030", "Turner");
        post(me, "still here", false);
        MainActivity main = TestSupport.logIn(me);
        CircleListFragmentActivity feed = feed(main);
        TestSupport.idleUntil("the feed", () -> shows(feed.findViewById(R.id.rllist), "still here"));

        CircleListFragmentActivity again = TestSupport.turn(feed);
        TestSupport.idleUntil("the feed again", () -> shows(again.findViewById(R.id.rllist), "still here"));
        ViewGroup frame = again.findViewById(R.id.flcircle);
        assertEquals(1, frame.getChildCount());
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velrivex.user.circle.CircleListFragment).count());
        assertTrue(again.getCircleListFragment().getView() == frame.getChildAt(0));
    }

    /**
     * The device's position: Android's location providers (what LocationUtils reads) and the map
     * SDK's location (the AMap stand-in's amap.location.* settings).
     */
    private static void deviceAt(double latitude, double longitude) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(latitude);
        at.setLongitude(longitude);
        at.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
        System.setProperty("amap.location.latitude", String.valueOf(latitude));
        System.setProperty("amap.location.longitude", String.valueOf(longitude));
    }

    private static void deviceNowhere() {
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
    }

    /** The notice before the location permission shows until it is agreed to once. */
    private static void agreeToTheNearbyNotice() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(com.common.lib.R.id.btnok) != null) confirm();
    }

    /** The people the nearby list holds, in its order. */
    private static List<String> names(NearbyPeopleActivity nearby) {
        List<String> out = new ArrayList<>();
        for (com.sk.baselib.bean.UserNearly u : nearby.getNearbyPeopleAdapter().getData()) {
            if (u.getUser() != null) out.add(u.getUser().getNickName());
        }
        return out;
    }

    private static void reportedAt(JsonObject user, String longitude, String latitude) {
        TestSupport.call(user, "v1/server/discover/location", "longitude=" + longitude + "&latitude=" + latitude + "&address=x");
    }

    /** Nearby people lists who is near first, after the device reports its position. */
    @Test
    public void nearbyPeopleListsWhoIsNearFirst() throws Exception {
        JsonObject me = TestSupport.user("13950000012", "Seeker");
        reportedAt(TestSupport.user("13950000013", "NearOne"), "116.40", "39.91");
        reportedAt(TestSupport.user("13950000014", "FarOne"), "121.47", "31.23");
        deviceAt(39.90, 116.40);
        try {
            NearbyPeopleActivity nearby = nearbyPeople(TestSupport.logIn(me));
            RecyclerView list = nearby.findViewById(R.id.rllist);
            TestSupport.idleUntil("people nearby", () -> names(nearby).contains("NearOne") && names(nearby).contains("FarOne"));
            assertTrue(names(nearby).indexOf("NearOne") < names(nearby).indexOf("FarOne"));
            assertTrue(shows(list, "NearOne"));
        } finally {
            deviceNowhere();
        }
    }

    /** Discover → people nearby, its notice agreed to. */
    private static NearbyPeopleActivity nearbyPeople(MainActivity main) {
        tab(main, R.id.rb_discover);
        TestSupport.tap(main, R.id.sbnearbypeople);
        NearbyPeopleActivity nearby = TestSupport.open(NearbyPeopleActivity.class);
        agreeToTheNearbyNotice();
        return nearby;
    }

    /** The nearby people's filter: only women. */
    @Test
    public void theNearbyFilterCanShowOnlyWomen() throws Exception {
        JsonObject me = TestSupport.user("13950000024", "Looking");
        JsonObject man = TestSupport.user("13950000025", "Mr");
        TestSupport.call(man, "v1/server/member/change/sex", "sex=1");
        reportedAt(man, "104.06", "30.67");
        reportedAt(TestSupport.user("13950000026", "Ms"), "104.07", "30.67");
        deviceAt(30.66, 104.06);
        try {
            NearbyPeopleActivity nearby = nearbyPeople(TestSupport.logIn(me));
            TestSupport.idleUntil("everyone nearby", () -> names(nearby).contains("Mr") && names(nearby).contains("Ms"));

            TestSupport.tap(nearby.getMViewBind().tcTitle.getRightTextView());
            RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            TestSupport.idleUntil("the choices", () -> choices.getChildCount() > 0);
            TestSupport.tap(choices.getChildAt(0)); // the first choice: only women
            TestSupport.idleUntil("women only", () -> !names(nearby).contains("Mr"));
            assertTrue(names(nearby).contains("Ms"));
        } finally {
            deviceNowhere();
        }
    }

    /** Nearby groups list placed groups nearest first, and one is joined from the list. */
    @Test
    public void nearbyGroupsListPlacedGroupsNearestFirstAndOneCanBeJoined() throws Exception {
        JsonObject me = TestSupport.user("13950000040", "GroupSeeker");
        JsonObject owner = TestSupport.user("13950000041", "Placer");
        int nearId = TestSupport.call(owner, "v1/server/group/createPublic",
                "groupName=NearGroup&vipLevel=0&longitude=104.07&latitude=30.67&address=").getAsJsonObject("data")
                .getAsJsonObject("groupVo").get("groupId").getAsInt();
        TestSupport.call(owner, "v1/server/group/createPublic", "groupName=FarGroup&vipLevel=0&longitude=121.47&latitude=31.23&address=");
        deviceAt(30.66, 104.06);
        try {
            MainActivity main = TestSupport.logIn(me);
            tab(main, R.id.rb_discover);
            TestSupport.tap(main, R.id.sbnearbygroup);
            NearbyGroupActivity nearby = TestSupport.open(NearbyGroupActivity.class);
            agreeToTheNearbyNotice();
            RecyclerView list = nearby.findViewById(R.id.rllist);
            Supplier<List<String>> groups = () -> nearby.getNearbyPeopleAdapter().getData()
                    .stream().map(com.common.lib.bean.CreateGroupBean::getGroupName).toList();
            TestSupport.idleUntil("groups nearby", () -> groups.get().contains("NearGroup") && shows(list, "NearGroup"));
            assertTrue(groups.get().indexOf("NearGroup") < groups.get().indexOf("FarGroup"));

            TestSupport.tap(row(list, "NearGroup").findViewById(R.id.tvjoin));
            TestSupport.idleUntil("joined", () -> TestSupport.call(me, "v1/server/group/get", "groupId=" + nearId)
                    .getAsJsonObject("data").get("isJoin").getAsInt() == 1);
            TestSupport.idleUntil("the join shown", () -> nearby.getNearbyPeopleAdapter().getData().get(
                    groups.get().indexOf("NearGroup")).getIsJoin() == 1);
        } finally {
            deviceNowhere();
        }
    }

    /** The planet map marks the people around the device's position, not me. */
    @Test
    public void thePlanetMapMarksPeopleAroundMyPosition() throws Exception {
        JsonObject me = TestSupport.user("13950000015", "Planet");
        JsonObject near = TestSupport.user("13950000016", "Neighbour");
        reportedAt(near, "113.33", "23.13");
        deviceAt(23.12, 113.32);
        try {
            MainActivity main = TestSupport.logIn(me);
            tab(main, R.id.rb_discover);
            TestSupport.tap(main, R.id.sbxq);
            CirclePlanetActivity planet = TestSupport.open(CirclePlanetActivity.class);
            int nearId = near.get("memberId").getAsInt();
            TestSupport.idleUntil("the marks", () -> planet.getMarkerOptionList().stream()
                    .anyMatch(m -> m.getOptions().getPeriod() == nearId));
            assertTrue(planet.getMapList().stream().anyMatch(u -> u.getMemberId() == nearId));
            assertFalse(planet.getMapList().stream().anyMatch(u -> u.getMemberId() == me.get("memberId").getAsInt()));
        } finally {
            deviceNowhere();
        }
    }

    /** A merchant signs up from the Mine tab with a card picture, phone, area and address; under review, then approved. */
    @Test
    public void aMerchantSignsUpWithCardPictureAreaAndAddress() throws Exception {
        JsonObject me = TestSupport.user("13950000019", "Shop");
        MainActivity main = TestSupport.logIn(me);
        tab(main, R.id.rb_mine);
        TestSupport.tap(main, R.id.sbbusinesscheck);
        CircleBusinessActivity business = TestSupport.open(CircleBusinessActivity.class);
        TestSupport.tap(business, R.id.ivimg);
        pickInGallery(picture(new byte[] {5, 6, 7}), 30, 20);
        TestSupport.type(business, R.id.etphone, "13800000000");
        TestSupport.type(business, R.id.etaddress, "Road 1");
        TestSupport.idleUntil("the area picker", () -> business.getPvOptions() != null);
        TestSupport.tap(business, R.id.tvaddress);
        TestSupport.tap(ShadowDialog.getLatestDialog(), R.id.btnSubmit);
        TextView area = business.findViewById(R.id.tvaddress);
        assertEquals("广东省 深圳市 南山区", area.getText().toString());

        TestSupport.tap(business, R.id.btnnext);
        TestSupport.idleUntil("the sign-up", business::isFinishing);
        String cardKey = Files.stored.keySet().stream()
                .filter(k -> java.util.Arrays.equals(Files.stored.get(k), new byte[] {5, 6, 7})).findFirst().orElse(null);
        assertNotNull(cardKey);
        // Another member's phone reads the merchant's business card.
        JsonObject visitor = TestSupport.user("13950000023", "Customer");
        assertEquals(cardKey, TestSupport.call(visitor, "v1/server/member/getCardUrl", "findMemberId=" + id(me))
                .get("data").getAsString());

        // At the next start the sign-up is under review: the Mine tab's merchant row says so and opens no form.
        MainActivity again = TestSupport.logIn(me);
        tab(again, R.id.rb_mine);
        MineFragment mine = (MineFragment) again.getSupportFragmentManager().findFragmentByTag("tab3");
        TestSupport.idleUntil("the review state", () -> mine.getAdInfoStatus() == 1);
        TestSupport.tap(again, R.id.sbbusinesscheck);
        assertEquals(again.getString(R.string.string_adv_sh), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The operators approve it: the app hears of it and my head shows the merchant's badge.
        localserver.Accounts.approveAdvertiser(TestSupport.api(), me.get("telephone").getAsString());
        HeadView head = again.findViewById(R.id.rivhead);
        TestSupport.idleUntil("the merchant's badge", () -> head.getAdType() == 1);
    }

    /** A moment carries the place chosen in the place picker. */
    @Test
    public void aMomentCarriesThePlaceChosenOnTheMap() throws Exception {
        JsonObject me = TestSupport.user("13950000022", "Traveller");
        deviceAt(30.25, 120.16);
        try {
            MainActivity main = TestSupport.logIn(me);
            CircleListFragmentActivity feed = feed(main);
            allFilesAccess();
            TestSupport.tap(feed.getMViewBind().tcTitle.getRightTextView());
            choose(feed.getString(R.string.string_cxxz));
            confirm();
            CircleAddActivity add = TestSupport.open(CircleAddActivity.class);
            pickInGallery(picture(new byte[] {9, 9}), 20, 20);
            TestSupport.tap(add, R.id.rladdress);
            TestSupport.idleUntil("the place picker", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(GetLocationActivity.class.getName(), pick.getComponent().getClassName());
            // What the place picker (the chat's location screen) hands back: the chosen place.
            LocationMeta chosen = new LocationMeta();
            chosen.setLocationTitle("West Lake");
            chosen.setLatitude(30.25);
            chosen.setLongitude(120.16);
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_location", chosen));
            TextView place = add.findViewById(R.id.tvLocation);
            assertEquals("West Lake", place.getText().toString());

            TestSupport.type(add, R.id.etcontent, "greetings from here");
            TestSupport.tap(add.getMViewBind().tcTitle.getRightTextView());
            TestSupport.idleUntil("the post", add::isFinishing);
            CircleComment posted = (CircleComment) shadowOf(add).getResultIntent().getSerializableExtra("result");
            JsonObject stored = detail(me, posted.getId()).getAsJsonObject("data");
            assertEquals("West Lake", stored.get("location").getAsString());
            assertEquals(30.25, stored.get("latitude").getAsDouble(), 0.01);
        } finally {
            deviceNowhere();
        }
    }

    /** Whether that user's friends' circle (first page) holds the moment. */
    private static boolean inFeed(JsonObject user, String id) {
        return TestSupport.call(user, "v1/server/circle/list", "fcmId=0").getAsJsonArray("data").toString()
                .contains("\"id\":\"" + id + "\"");
    }

    /** The switch on a friend's profile keeps my moments from them until switched off. */
    @Test
    public void aFriendSwitchedOnTheProfileNoLongerSeesMyMoments() {
        JsonObject me = TestSupport.user("13950000050", "Hider");
        TestSupport.api().store.users.get(me.get("memberId").getAsInt()).addProperty("vipLevel", 20); // the switch is for VIP members
        JsonObject friend = TestSupport.user("13950000051", "KeptOut");
        TestSupport.befriend(me, friend);
        String id = post(me, "not for KeptOut", false);
        assertTrue(inFeed(friend, id));

        MainActivity main = TestSupport.logIn(me);
        tab(main, R.id.rb_contacts);
        ListView contacts = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.idleUntil("the friend in the contacts", () -> row(contacts, "KeptOut") != null);
        TestSupport.tap(row(contacts, "KeptOut").findViewById(R.id.rlUserInfo));
        InformationDetailsNewActivity profile = TestSupport.open(InformationDetailsNewActivity.class);
        SwitchButton on = profile.findViewById(R.id.sballbear);
        TextView name = profile.findViewById(R.id.tvName);
        TestSupport.idleUntil("the profile", () -> name.getText().toString().contains("KeptOut")
                && profile.findViewById(R.id.rlcircle).isShown());
        TestSupport.tap(profile, R.id.rlcircle);
        TestSupport.idleUntil("switched on", on::isChecked);
        assertFalse(inFeed(friend, id));
        assertEquals(0, TestSupport.call(friend, "v1/server/circle/member/list", "friendId=" + id(me))
                .getAsJsonArray("data").size());

        TestSupport.tap(profile, R.id.rlcircle);
        TestSupport.idleUntil("switched off", () -> !on.isChecked());
        assertTrue(inFeed(friend, id));
    }

    /**
     * Two people taken off the list of who may not see my moments (privacy, for
     * VIPs), the second before the server has answered the first: both rows leave the list.
     */
    @Test
    public void twoPeopleTakenOffMyHiddenListOneRightAfterTheOtherBothLeaveIt() throws Exception {
        JsonObject me = TestSupport.user("13950000060", "Keeper");
        TestSupport.api().store.users.get(me.get("memberId").getAsInt()).addProperty("vipLevel", 20); // the list is for VIP members
        JsonObject a = TestSupport.user("13950000061", "HiddenA");
        JsonObject b = TestSupport.user("13950000062", "HiddenB");
        TestSupport.call(me, "v1/server/member/circle/add", "memberId=" + id(a));
        TestSupport.call(me, "v1/server/member/circle/add", "memberId=" + id(b));
        // The server answers the first removal only once the second has come in (a slow network).
        String path = "v1/server/member/circle/remove";
        java.lang.reflect.Field routes = localserver.ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        @SuppressWarnings("unchecked")
        localserver.ApiServer.Handler remove = ((java.util.Map<String, localserver.ApiServer.Handler>) routes.get(TestSupport.api())).get(path);
        // The server answers a call under its store's lock: the first removal waits there (letting
        // the lock go) until the second has come in.
        Object server = TestSupport.api().store;
        int[] calls = {0};
        TestSupport.api().route(path, call -> {
            calls[0]++;
            server.notifyAll();
            long end = System.currentTimeMillis() + 8_000; // within the app's 10 s read time-out
            try {
                while (calls[0] < 2 && System.currentTimeMillis() < end) server.wait(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return remove.handle(call);
        });
        try {
            MainActivity main = TestSupport.logIn(me);
            tab(main, R.id.rb_mine);
            TestSupport.idleUntil("the settings row", () -> main.findViewById(R.id.sbsetting).isShown());
            TestSupport.tap(main, R.id.sbsetting);
            TestSupport.tap(TestSupport.open(com.velrivex.user.setting.SettingActivity.class), R.id.privacy_settting_rl);
            com.velrivex.user.setting.PrivacySettingActivity privacy = TestSupport.open(com.velrivex.user.setting.PrivacySettingActivity.class);
            TestSupport.idleUntil("the privacy rows", () -> privacy.findViewById(R.id.friend_from_circle).isShown());
            TestSupport.tap(privacy, R.id.friend_from_circle);
            com.velrivex.user.circle.CircleUserListActivity hidden = TestSupport.open(com.velrivex.user.circle.CircleUserListActivity.class);
            com.yanzhenjie.recyclerview.SwipeRecyclerView list = hidden.findViewById(R.id.rlList);
            TestSupport.idleUntil("the list", () -> shows(list, "HiddenA") && shows(list, "HiddenB"));

            for (String name : new String[] {"HiddenA", "HiddenB"}) {
                // The row swiped open, its delete button tapped.
                com.yanzhenjie.recyclerview.SwipeMenuLayout swiped = (com.yanzhenjie.recyclerview.SwipeMenuLayout) row(list, name);
                swiped.smoothOpenRightMenu();
                String del = hidden.getString(R.string.string_del);
                // The screen's frames drawn (Robolectric draws none) until the menu has slid open.
                Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                TestSupport.idleUntil("the delete button of " + name, () -> {
                    swiped.getRootView().draw(frame);
                    return swiped.isRightCompleteOpen() && TestSupport.find(swiped, del) != null;
                });
                TestSupport.tap(TestSupport.find(swiped, del));
            }
            TestSupport.idleUntil("both rows gone", () -> hidden.getCircleAdapter().getData().isEmpty());
            assertEquals(0, TestSupport.call(me, "v1/server/member/circle/list", "").getAsJsonArray("data").size());
        } finally {
            TestSupport.api().route(path, remove);
        }
    }
}
