package net.elrirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.lib.bean.ConfigBean;
import com.common.lib.manager.DataManager;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;
import com.sk.addressbook.fg.AddressBookFg;
import com.velrivex.user.circle.DiscoverFragment;
import com.velrivex.user.login.MineFragment;

import localserver.ApiServer;
import net.x52im.mobileimsdk.server.LocalIMServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 (main screen tabs), 6-10, 13, 34: friends, conversations and one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatJobsTest {

    /**
     * The IM server stand-in and the app's server settings, as the start screen stores them
     * (WelcomeAc.getConfigInfo): file addresses on the API server, the IM server's address.
     */
    @Before
    public void servers() {
        int im = LocalIMServer.shared().getPort();
        String url = TestSupport.api().url();
        ConfigBean config = ApiServer.GSON.fromJson("{\"ossUris\":\"" + url + "," + url + "," + url + "," + url + "," + url
                + "\",\"imServer\":\"127.0.0.1:" + im + "\"}", ConfigBean.class);
        DataManager.Companion.getInstance().saveAppConfig(config);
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
}
