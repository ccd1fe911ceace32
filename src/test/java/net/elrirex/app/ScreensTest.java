/*
 * Reads the activity entries from the app manifest and starts each one under Robolectric for a
 * logged-in user, collecting the failures rather than stopping at the first. For each entry, the
 * class named in android:name is loaded and given an explicit Intent. extras() fills in that
 * screen's extras by simple class name, the activity is driven through setup(), and the main
 * looper is drained so work posted during start-up also runs. A single assertion at the end lists
 * every screen that threw, each with a shortened stack trace.
 */
package net.elrirex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.google.gson.JsonObject;
import com.velrivex.user.ben.RegisterUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every Activity of the manifest opens, for a logged-in user, without throwing. A
 * screen that the app only ever opens with extras gets the extras its callers pass (see
 * extras()); none is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyManifestActivityOpens() throws Exception {
        // The user is logged in before any screen opens; the friend is created only for its member
        // id, which becomes the chat partner's id in extras().
        TestSupport.logIn(TestSupport.user("13910000001", "Screens"));
        JsonObject friend = TestSupport.user("13910000002", "Friend");
        String friendId = friend.get("memberId").getAsString();
        // The path is relative to the working directory, so the test needs the module root as its
        // directory; getElementsByTagName matches activity elements at any depth.
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < activities.getLength(); i++) {
            // The default DocumentBuilderFactory is not namespace-aware, so the prefixed name
            // "android:name" matches the attribute as written; a relative name such as ".Foo"
            // fails Class.forName and is reported like any other failure.
            String name = ((Element) activities.item(i)).getAttribute("android:name");
            try {
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
                extras(type.getSimpleName(), intent, friendId);
                // Idling right after setup() makes tasks posted during the lifecycle callbacks run
                // inside this try, so their exceptions are charged to this screen.
                Robolectric.buildActivity(type, intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Only the first 8 trace lines are kept, which are the exception line and seven
                // frames; reduce joins them with newlines, and orElse covers an empty trace.
                failed.add(name + ":\n" + trace.toString().lines().limit(8).reduce((a, b) -> a + "\n" + b).orElse(""));
            }
        }
        assertTrue(failed.size() + " screens throw on opening:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** The extras the app's callers always pass to these screens (a chat partner, a group, a search...). */
    private static void extras(String screen, Intent intent, String friendId) {
        // extras() is called inside the caller's try, so a non-numeric friendId
        // (NumberFormatException here) counts as that screen's failure; only three cases below use
        // this DTO.
        FriendVoListDTO friend = new FriendVoListDTO();
        friend.setMemberId(Integer.parseInt(friendId));
        friend.setNickName("Friend");
        // The switch is on the simple class name, so same-named screens in different packages get
        // the same extras; unlisted names fall to default and get none.
        switch (screen) {
            case "FriendChattingActivity":
            case "FriendChattingNewActivity":
                intent.putExtra("__selected$friend__", friendId);
                break;
            case "GroupChattingActivity":
            case "GroupChattingNewActivity":
                intent.putExtra("__gid__", "1").putExtra("__gname__", "Group");
                break;
            case "ChatHistoryActivity":
                intent.putExtra("friendId", friendId).putExtra("type", 0).putExtra("name", "Friend");
                break;
            case "SearchMessageMoreActivity":
                intent.putExtra("searchText", "a").putExtra("targetId", friendId).putExtra("name", "Friend");
                break;
            case "ImagePreviewNewActivity":
                // List.of is immutable and putStringArrayListExtra needs an ArrayList, so the
                // single URL is copied into one.
                intent.putStringArrayListExtra("images", new ArrayList<>(List.of(TestSupport.api().url() + "a.png")));
                break;
            case "ShortVideoPlayerNewActivity":
                intent.putExtra("__videoData__", "video.mp4");
                break;
            case "PlayerVideoActivity":
                intent.putExtra("videoPath", TestSupport.api().url() + "a.mp4");
                break;
            case "GroupUserChooseActivity":
                intent.putExtra("groupId", "1").putExtra("groupMemberVo", new GroupMemberVo());
                break;
            case "RedGroupSelectUserActivity":
                intent.putExtra("groupId", "1");
                break;
            case "SearchLtJlAc":
                // groupId goes in as an int here while elsewhere it is a String; an Intent keeps
                // each extra's type, so a getter of the other type reads its default.
                intent.putExtra("contentType", "group").putExtra("targetId", "1").putExtra("groupId", 1);
                break;
            case "FriendSettingAc":
                intent.putExtra("memberId", friend.getMemberId()).putExtra("isFriend", 1);
                break;
            case "ChangeReMarkNameAc":
                // The cast makes the compiler pick putExtra(String, Parcelable) for the DTO.
                intent.putExtra("friendVoListDTO", (android.os.Parcelable) friend);
                break;
            case "HdInformationAc":
                intent.putExtra("gW_bean", (android.os.Parcelable) friend);
                break;
            case "CircleDetailActivity":
                intent.putExtra("fcid", "1");
                break;
            case "VerificationCodeActivity":
                intent.putExtra("registerUser", new RegisterUser(1, "13910000003", "86"));
                break;
            default:
        }
    }
}
