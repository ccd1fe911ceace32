package net.elrirex.app;

import static net.elrirex.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CompleteInfoBean;
import com.google.gson.JsonObject;
import com.velrivex.user.wallet.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.Wallet;

/** Jobs 17-20, 26, 27: red packets, wallet, cards, VIP, collections, custom emoji. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static Wallet wallet() {
        return Wallet.of(TestSupport.api());
    }

    /** The screen that the app opened last (through ARouter or startActivity), started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no pop-up shown", d);
        return d;
    }

    private static JsonObject lastOrder(int memberId) {
        JsonObject last = null;
        for (JsonObject o : wallet().orders.values()) {
            if (o.get("memberId").getAsInt() == memberId) last = o;
        }
        return last;
    }

    @Test
    public void rechargeThroughWeChatPayStaysUnpaidUntilPaid() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        CompleteInfoBean me = TestSupport.signIn("13960000001", "payer");
        MyWalletActivity walletScreen = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil("the balance", () -> text(walletScreen, R.id.tvyb).equals("0"));
        click(walletScreen.findViewById(R.id.tvcz));
        Activity recharge = next(walletScreen, com.velrivex.user.wallet.MyWalletRechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.rvrecharge);
        idleUntil("the recharge options", () -> options.getAdapter().getItemCount() == 6);

        // Not agreed to the recharge terms: no payment starts.
        click(recharge.findViewById(R.id.tvZf));
        assertTrue(wallet().orders.values().stream().noneMatch(o -> o.get("memberId").getAsInt() == me.getMemberId()));

        click(recharge.findViewById(R.id.llagree));
        click(recharge.findViewById(R.id.tvZf));
        Dialog pay = dialog();
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        click(pay.findViewById(R.id.tv_zf));
        idleUntil("the order", () -> lastOrder(me.getMemberId()) != null);
        JsonObject order = lastOrder(me.getMemberId());
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals("coin", order.get("kind").getAsString());

        // WeChat Pay cannot pay here: the order stays unpaid and the balance does not grow.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, wallet().coins(me.getMemberId()));

        // Only the billing stand-in's own call pays it; the screen shows the balance on return.
        wallet().markPaid(order.get("orderNum").getAsString());
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil("the new balance", () -> text(again, R.id.tvyb).equals("60"));
    }
}
