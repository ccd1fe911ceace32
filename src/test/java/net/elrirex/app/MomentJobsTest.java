package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CircleComment;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.manager.DataManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrivex.user.R;
import com.velrivex.user.circle.CircleAddActivity;
import com.velrivex.user.circle.CircleDetailActivity;
import com.velrivex.user.circle.CircleListFragmentActivity;
import com.velrivex.user.circle.MyCircleNewActivity;
import com.velrivex.user.circle.CircleMessageListActivity;
import com.common.lib.bean.CircleCommBean;
import com.common.lib.bean.OffHistoryMsg;
import com.im.lib.im.utils.MessageBroadcast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import localserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 21-25: post a moment, feeds, detail, like, comment, delete, my moments, ranks, nearby. */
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

    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (has(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Signs in as the start does it: the login and the app settings (download addresses). */
    private static CompleteInfoBean signIn(String phone, String nick) {
        String files = TestSupport.api().url() + "files/";
        DataManager.Companion.getInstance().saveAppConfig(ApiServer.GSON.fromJson(
                "{\"ossUris\":\"" + files + "," + files + "," + files + "," + files + "," + files + "\"}", ConfigBean.class));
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
        assertTrue(key, key.startsWith("type2/android_app") && key.endsWith(".jpg"));
    }

    @Test
    public void feedOpensTheDetailWhereALikeAndACommentGoToTheServer() {
        CompleteInfoBean me = signIn("13950000002", "Reader");
        String id = post(me, "a moment to read");
        CircleListFragmentActivity feed = Robolectric.buildActivity(CircleListFragmentActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rllist);
        TestSupport.idleUntil("the feed", () -> shows(list, "a moment to read"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), open.getComponent().getClassName());
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        TextView likes = detail.findViewById(R.id.tvlikelist);
        TestSupport.idleUntil("the detail", () -> has(detail.getMViewBind().comment.getRoot(), "a moment to read"));

        detail.getMViewBind().comment.lllikelist.performClick();
        TestSupport.idleUntil("the like", () -> "1".equals(likes.getText().toString()));
        assertEquals(1, detail(me, id).getAsJsonObject("data").get("isLike").getAsInt());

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
    public void theAuthorDeletesACommentThenTheMoment() {
        CompleteInfoBean me = signIn("13950000003", "Author");
        String id = post(me, "soon gone");
        call(me.getToken(), "v1/server/circle/comment/add", "id", id, "toMemberId", "0", "content", "first");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("fcid", id).putExtra("type", 1);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.getMViewBind().rlcommentdetail;
        TestSupport.idleUntil("the comments", () -> shows(comments, "first"));

        comments.getChildAt(0).performLongClick();
        confirm();
        TestSupport.idleUntil("the comment deleted", () -> detail.getCommentAdapter().getData().isEmpty());
        assertEquals(0, detail(me, id).getAsJsonObject("data").getAsJsonArray("commentList").size());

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

    @Test
    public void aLikeNoticeShowsInTheFeedAndInMomentMessages() {
        CompleteInfoBean me = signIn("13950000007", "Liked");
        CompleteInfoBean fan = user("13950000008", "Fan");
        String id = post(me, "like me");
        call(fan.getToken(), "v1/server/circle/like/add", "id", id);
        // The notice of that like, as the server hands it over among the offline commands.
        CircleCommBean notice = new CircleCommBean();
        notice.setCircleId(id);
        notice.setCircleType("1");
        notice.setMemberId(fan.getMemberId());
        notice.setNickName("Fan");
        notice.setMsgType("0");
        notice.setMessage("like me");
        notice.setTimeStamps(System.currentTimeMillis());
        JsonObject command = new JsonObject();
        command.addProperty("infoType", "circle_like");
        command.add("circlePo", ApiServer.GSON.toJsonTree(notice));
        OffHistoryMsg msg = new OffHistoryMsg();
        msg.setChatType("1");
        msg.setMsgType(101);
        msg.setMsgContent(command.toString());
        MessageBroadcast.saveHistoryChat(RuntimeEnvironment.getApplication(), msg);

        CircleListFragmentActivity feed = Robolectric.buildActivity(CircleListFragmentActivity.class).setup().get();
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
}
