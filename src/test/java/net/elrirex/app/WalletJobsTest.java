/*
 * Drives the app's wallet screens end to end under Robolectric, tapping views as a person would,
 * while a local server holds the users, orders, red packets, coupons and collections that the
 * tests read back directly. Each test makes its own users with distinct phone numbers, logs one
 * in, and walks from the main screen's tabs to the screen under test. Helper methods find, lay out
 * and tap rows, pop-ups and menus so that taps reach real, sized views. Choosing WeChat Pay only
 * creates an order here; a test calls Wallet.markPaid to settle it, then compares balances and VIP
 * levels in the store with what the screens show. Other users act through direct server calls or
 * an IM peer connection, not through a second app.
 */
package net.elrirex.app;

import static net.elrirex.app.TestSupport.idleUntil;
import static net.elrirex.app.TestSupport.open;
import static net.elrirex.app.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrivex.user.vip.CircleVipActivity;
import com.velrivex.user.wallet.MyWalletActivity;
import com.velrivex.user.wallet.MyWalletRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import localserver.Wallet;

/**
 * From the program's start: red packets, wallet, cards, VIP, collections,
 * custom emoji. The other users and the payment's own call (Wallet.markPaid) are the outside world.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a common phone's screen (the VIP pay sheet needs more than Robolectric's 470dp)
public class WalletJobsTest {

    /**
     * Asked for anew on each use rather than kept in a field, so every read of orders, packets or
     * coins goes through the server's API at that moment.
     */
    private static Wallet wallet() {
        return Wallet.of(TestSupport.api());
    }

    /**
     * The view with this id must be a TextView, or the cast fails; a missing id fails with a null
     * pointer rather than returning an empty string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The pop-up on top, shown. */
    private static Dialog dialog() {
        // Fails the test instead of returning null, so callers can tap into the result at once; it
        // takes the dialog Robolectric saw shown last, so a pop-up opened after the expected one
        // would be picked instead.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no pop-up shown", d);
        assertTrue("the pop-up is closed", d.isShowing());
        return d;
    }

    /** Whether the pop-up on top shows this text in the view with this id. */
    private static boolean popUpShows(int id, String text) {
        // Returns false instead of failing when no pop-up is open, so idleUntil can poll it while
        // the pop-up is on its way; the text must match exactly, so extra spaces or punctuation
        // make it false.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v != null && v.getText().toString().equals(text);
    }

    /** The row at position of a list, laid out, for tapping its views. */
    private static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout; measuring and laying out the list at its present size
        // right away binds the row, so findViewHolderForAdapterPosition returns a holder instead
        // of null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // A position beyond the adapter's items gives a null holder, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject lastOrder(JsonObject user) {
        // The loop keeps overwriting last, so the result is the final matching order the map's
        // iteration yields, and null while the user has none; callers poll until it is not null.
        JsonObject last = null;
        // Iterating while the server adds an order could fail with a concurrent modification, so
        // the read holds the store's lock.
        synchronized (TestSupport.api().store) { // the server's threads add orders
            for (JsonObject o : wallet().orders.values()) {
                if (o.get("memberId").getAsInt() == user.get("memberId").getAsInt()) last = o;
            }
        }
        return last;
    }

    /** The Mine tab of the main screen, and my wallet opened from it. */
    /** The friend writes to me from the friend's phone, so our chat shows in the conversations. */
    private static void hello(JsonObject friend, JsonObject me, String words) throws Exception {
        // The try-with-resources closes the peer once the server has answered, so each call uses a
        // connection of its own.
        try (ImPeer peer = new ImPeer(friend.get("memberId").getAsString())) {
            String from = friend.get("memberId").getAsString(), to = me.get("memberId").getAsString();
            // The words are spliced into the JSON text unescaped, so they must hold no double
            // quote or backslash; ty 0 is the plain message kind, unlike the 107 that
            // sendPacketMessage sends.
            peer.send(new net.x52im.mobileimsdk.server.protocal.Protocal(net.x52im.mobileimsdk.server.protocal.Wire.COMMON_DATA,
                    "{\"ty\":0,\"f\":\"" + from + "\",\"t\":\"" + to + "\",\"m\":\"" + words + "\"}", from, to, true,
                    net.x52im.mobileimsdk.server.protocal.Protocal.genFingerPrint(), net.x52im.mobileimsdk.server.LocalIMServer.TYPEU_CHAT));
            // Blocks until a packet of type RECEIVED comes back, so the caller goes on only after
            // the server has answered the message.
            peer.next(p -> p.getType() == net.x52im.mobileimsdk.server.protocal.Wire.RECEIVED);
        }
    }

    private static MyWalletActivity walletFromMine(MainActivity main) {
        // The Mine tab is selected first because the wallet entry sbwallet is on it; the returned
        // screen may still be loading its balance, so callers poll for the text.
        tap(main, R.id.rb_mine);
        tap(main, R.id.sbwallet);
        return open(MyWalletActivity.class);
    }

    /**
     * I recharge the option at position (0: 60 coins, 1: 300, 2: 680) from the wallet screen
     * through WeChat Pay, which can't pay here: the order stays unpaid until the payment's own
     * call pays it.
     */
    private static JsonObject recharge(JsonObject me, MyWalletActivity walletScreen, int position, boolean paid) {
        // The steps run in this order: tvcz opens the recharge screen, then an option, then the
        // agreement box ivcheck, then the pay button; rechargeNeedsTheAgreement shows that
        // skipping the box makes no order.
        tap(walletScreen, R.id.tvcz);
        MyWalletRechargeActivity recharge = open(MyWalletRechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.rvrecharge);
        // Six options are listed, though only positions 0 to 2 are named above; waiting keeps the
        // tap from reaching an empty list.
        idleUntil("the recharge options", () -> options.getAdapter().getItemCount() == 6);
        tap(row(options, position).findViewById(R.id.llmoney));
        tap(recharge, R.id.ivcheck);
        tap(recharge, R.id.tvZf);
        Dialog pay = dialog();
        // rb_wechat picks WeChat Pay in the pay sheet; the order then carries payType 1, as the
        // first test checks.
        tap(pay, R.id.rb_wechat);
        tap(pay, R.id.tv_zf);
        // Filtering on kind coin keeps an earlier VIP order of the same user from being taken for
        // this one; the first call guards against null before the second reads the kind.
        idleUntil("the order", () -> lastOrder(me) != null && lastOrder(me).get("kind").getAsString().equals("coin"));
        JsonObject order = lastOrder(me);
        // With paid true the order is settled at once, so the coins are in place before the caller
        // checks: position 2 gives 680, position 1 gives 300.
        if (paid) wallet().markPaid(order.get("orderNum").getAsString());
        // Finishing the recharge screen puts the wallet screen back on top for the caller.
        recharge.finish();
        return order;
    }

    @Test
    public void rechargeThroughWeChatPayStaysUnpaidUntilPaid() {
        // Each test uses its own phone number, so no other test's orders or coins can land on this
        // user.
        JsonObject me = TestSupport.user("13960000101", "payer");
        MainActivity main = TestSupport.logIn(me);
        MyWalletActivity walletScreen = walletFromMine(main);
        // A new user starts at 0 coins; waiting for that text makes sure the wallet has loaded
        // before recharging.
        idleUntil("the balance", () -> text(walletScreen, R.id.tvyb).equals("0"));
        JsonObject order = recharge(me, walletScreen, 0, false);
        // WeChat Pay can't pay here: the order stays unpaid and the balance does not grow.
        assertEquals(1, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        // The balance is read from the server, not the screen, so this proves the unpaid order
        // added nothing.
        assertEquals(0, wallet().coins(me.get("memberId").getAsInt()));

        // Once the payment is made, the wallet shows the coins.
        wallet().markPaid(order.get("orderNum").getAsString());
        // The old wallet screen is closed and a new one opened from Mine, so the balance shown
        // comes from a fresh load, not the value read before payment.
        walletScreen.finish();
        MyWalletActivity again = walletFromMine(main);
        // 60 is the coins of option 0.
        idleUntil("the new balance", () -> text(again, R.id.tvyb).equals("60"));
    }

    @Test
    public void rechargeNeedsTheAgreement() {
        JsonObject me = TestSupport.user("13960000102", "hasty");
        MyWalletActivity walletScreen = walletFromMine(TestSupport.logIn(me));
        tap(walletScreen, R.id.tvcz);
        MyWalletRechargeActivity recharge = open(MyWalletRechargeActivity.class);
        RecyclerView options = recharge.findViewById(R.id.rvrecharge);
        idleUntil("the recharge options", () -> options.getAdapter().getItemCount() == 6);
        // The pay button is tapped without ticking ivcheck, so no order for this user may reach
        // the server.
        tap(recharge, R.id.tvZf);
        assertEquals(null, lastOrder(me));
    }

    @Test
    public void vipBoughtWithCoinsShowsOnTheMineCard() {
        JsonObject me = TestSupport.user("13960000103", "member");
        MainActivity main = TestSupport.logIn(me);
        MyWalletActivity walletScreen = walletFromMine(main);
        // Option 2 settled at once gives 680 coins, enough for the VIP1 plan.
        recharge(me, walletScreen, 2, true);
        assertEquals(680, wallet().coins(me.get("memberId").getAsInt()));
        walletScreen.finish();
        // Not a VIP yet: the card offers it.
        assertEquals(main.getString(R.string.string_open_vip), text(main, R.id.tvviptime));

        tap(main, R.id.rlvip);
        CircleVipActivity vip = open(CircleVipActivity.class);
        // Both the plans and the wallet must be loaded, since paying in coins works from the
        // balance the screen read.
        idleUntil("the VIP plans", () -> !vip.getVipConfig().isEmpty() && vip.getWalletInfo() != null);
        // The VIP1 card (the one after the basic card).
        com.zhpan.bannerview.BannerViewPager<?> banner = vip.findViewById(R.id.bannerView);
        // With smoothScroll false the banner jumps straight to index 1, so there is no animation
        // to wait out.
        banner.setCurrentItem(1, false);
        TestSupport.idleUntil("the VIP1 card", () -> banner.getCurrentItem() == 1);
        // The banner may hold one tvopenvip per card; shownView picks the one on screen with a
        // width.
        tap(shownView(banner, R.id.tvopenvip));
        Dialog pay = dialog();
        // ivcheck, then rbyb to pay in coins, then the pay button; a second pop-up asks for
        // confirmation and is answered with btnok.
        tap(pay, R.id.ivcheck);
        tap(pay, R.id.rbyb);
        tap(pay, R.id.tv_zf);
        tap(dialog(), R.id.btnok);
        // vipLevel 20 marks VIP1 in the store; a user who has not paid stays at 10, as
        // vipThroughWeChatPayIsGivenOnlyOncePaid checks.
        idleUntil("the VIP", () -> TestSupport.api().store.user(me.get("memberId").getAsInt()).get("vipLevel").getAsInt() == 20);
        // 680 before and 380 after means the VIP1 plan took 300 coins.
        assertEquals(380, wallet().coins(me.get("memberId").getAsInt()));
        vip.finish();
        // The server's notice reaches the app: the Mine card shows VIP1 until its end.
        idleUntil("VIP1 on the Mine card", () -> text(main, R.id.tvvipname).equals("VIP1"));
        // vipTimestamp is in milliseconds and goes straight to Date; formatted in the default time
        // zone, the card's text need only end with that date.
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(
                TestSupport.api().store.user(me.get("memberId").getAsInt()).get("vipTimestamp").getAsLong()));
        assertTrue(text(main, R.id.tvviptime), text(main, R.id.tvviptime).endsWith(end));
    }

    /** The view with this id under root that a person sees. */
    private static View shownView(View root, int id) {
        // A match must be shown and have a width, which skips copies of the same layout that are
        // off screen or not yet measured; the search is depth first and returns the first such
        // view in child order, or null.
        if (root.getId() == id && root.isShown() && root.getWidth() > 0) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = shownView(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }
    /** The friend buys coins (recharge option configId) on their phone, and the payment is made. */
    private static void fund(JsonObject friend, int configId) {
        // The friend's order is made by a direct server call with payType 1, as the app sends for
        // WeChat Pay; configId 2 gives 300 coins, as the red packet test's numbers show: 300 minus
        // 30 sent plus 10 received is 280.
        JsonObject order = TestSupport.call(friend, "v1/server/order/coin/create", "payType=1&configId=" + configId).getAsJsonObject("data");
        // The order's data field is itself a JSON string; here markPaid takes its prepayId, while
        // recharge passes the orderNum.
        wallet().markPaid(com.google.gson.JsonParser.parseString(order.get("data").getAsString())
                .getAsJsonObject().get("prepayId").getAsString());
    }

    /** A person's tap on the shown text under root (a grid cell or a clickable row holding it). */
    private static void tapText(View root, String text) {
        // The view found may be only the text inside a cell or row, so the code below works out
        // what a finger would actually hit.
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        // A grid or list cell is often not clickable itself; its AdapterView gets the item click
        // with the view's position and id, as a finger's tap would give it.
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> cells = (android.widget.AdapterView<?>) v.getParent();
            int at = cells.getPositionForView(v);
            // The cell must have a size, or a person could not have tapped it.
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
            cells.performItemClick(v, at, cells.getItemIdAtPosition(at));
            // performItemClick runs the listener directly; idling the main looper then runs
            // whatever it posted, such as starting a screen.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } else {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            tap(v);
        }
    }

    private static View findText(View v, String text) {
        // Matches text that contains the wanted text rather than equals it, so a row showing a
        // nickname among other words still matches; only shown views count, and the first
        // depth-first hit wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view of the main screen's tab (0 conversations, 1 contacts, 2 discover, 3 mine). */
    private static View tab(MainActivity main, int index) {
        // Looks the fragment up by the tag tab plus the index; if no fragment has that tag,
        // findFragmentByTag gives null and this throws.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** Taps the row of list that shows text, once it is there. */
    private static void tapRow(View list, String text) {
        // Each poll lays the list out again at its size, because rows that arrive while the test
        // idles may not be laid out yet, and findText sees only shown views.
        idleUntil("the row of " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return findText(list, text) != null;
        });
        tapText(list, text);
    }

    /** The chat with friend, opened from the conversation list as a person does, once a message of theirs came in. */
    private static com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity chatWith(MainActivity main, JsonObject friend) {
        // The conversation row exists only once a message from the friend has come in, so callers
        // first send one with hello or sendPacketMessage.
        tap(main, R.id.rb_conversation);
        tapRow(tab(main, 0).findViewById(R.id.main_alarms_list_listView), friend.get("nickName").getAsString());
        return open(com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity.class);
    }

    /** A friend's profile, opened from the contacts. */
    private static com.sk.addressbook.ui.InformationDetailsNewActivity profile(MainActivity main, JsonObject friend) {
        tap(main, R.id.rb_contacts);
        // The contacts list is a pull-to-refresh wrapper; the refreshable view inside it holds the
        // rows.
        View contacts = tab(main, 1).findViewById(R.id.pull_refresh_list);
        tapRow(((com.handmark.pulltorefresh.library.PullToRefreshListView) contacts).getRefreshableView(), friend.get("nickName").getAsString());
        return open(com.sk.addressbook.ui.InformationDetailsNewActivity.class);
    }

    /** The friend's phone sends me a red packet's message (type 107) of the packet they sent. */
    private static void sendPacketMessage(JsonObject friend, JsonObject me, JsonObject packet) throws Exception {
        String from = friend.get("memberId").getAsString(), to = me.get("memberId").getAsString();
        // The packet's fields travel inside m as a JSON string of their own, with isOpen 0 so the
        // packet starts unopened; building it with JsonObject escapes the bless text.
        JsonObject ext = new JsonObject();
        ext.addProperty("packetId", packet.get("id").getAsString());
        ext.addProperty("packetType", packet.get("packetType").getAsString());
        ext.addProperty("bless", packet.get("bless").getAsString());
        ext.addProperty("isOpen", "0");
        JsonObject body = new JsonObject();
        // 107 is the message type packetRow looks for in the chat.
        body.addProperty("ty", 107);
        body.addProperty("f", from);
        body.addProperty("t", to);
        body.addProperty("m", ext.toString());
        try (ImPeer peer = new ImPeer(from)) {
            peer.send(new net.x52im.mobileimsdk.server.protocal.Protocal(net.x52im.mobileimsdk.server.protocal.Wire.COMMON_DATA,
                    body.toString(), from, to, true, net.x52im.mobileimsdk.server.protocal.Protocal.genFingerPrint(),
                    net.x52im.mobileimsdk.server.LocalIMServer.TYPEU_CHAT));
            // As in hello, the peer closes only after the server answers, so the message is in
            // before the chat is opened.
            peer.next(p -> p.getType() == net.x52im.mobileimsdk.server.protocal.Wire.RECEIVED);
        }
    }

    /** The chat's list rows that show a red packet. */
    private static View packetRow(Activity chat) {
        RecyclerView rows = chat.findViewById(R.id.chatting_list_view_listView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> messages = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        // A one-element array lets the polling lambda store the index it finds.
        int[] at = {-1};
        idleUntil("the red packet in the chat", () -> {
            // The loop does not stop at the first match, so the last red packet message in the
            // chat is the one returned.
            for (int i = 0; i < messages.getData().size(); i++) {
                if (((com.renvovan.rainbowchat.logic.chat_root.model.Message) messages.getData().get(i)).getMsgType() == 107) at[0] = i;
            }
            return at[0] >= 0;
        });
        // row scrolls to the packet's position and lays it out, so its bubble can be tapped.
        return row(rows, at[0]);
    }

    @Test
    public void redPacketFromAFriendIsOpenedInTheChatAndOneSentBack() throws Exception {
        JsonObject me = TestSupport.user("13960000104", "taker");
        JsonObject friend = TestSupport.user("13960000105", "giver");
        // Friendship comes before funding and login, so the chat is allowed and the contacts list
        // holds the friend.
        TestSupport.befriend(friend, me);
        // configId 2 gives the friend 300 coins.
        fund(friend, 2);
        MainActivity main = TestSupport.logIn(me);
        // The friend sends one packet of 30 coins to me alone; the server's reply, with its id,
        // packetType and bless, feeds the chat message.
        JsonObject packet = TestSupport.call(friend, "v1/server/redPacket/send", "amount=30&num=1&packetType=1&toType=1&toId="
                + me.get("memberId").getAsString() + "&bless=Cheers").getAsJsonObject("data");
        sendPacketMessage(friend, me, packet);

        com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity chat = chatWith(main, friend);
        // The bubble inside the row's left-hand layout is tapped.
        tap(packetRow(chat).findViewById(R.id.mv_chatcontent_main_layout_left));
        // Polled until a showing pop-up holds ivredbg, since the pop-up may not be up as soon as
        // the bubble is tapped.
        idleUntil("the red packet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivredbg) != null);
        tap(dialog(), R.id.ivredbg);
        // Opening the packet leads to the record screen, where my share must read 30.
        Activity records = open(com.velrivex.user.wallet.packet.RedPacketListActivity.class);
        idleUntil("my share", () -> text(records, R.id.tvredmoney).equals("30"));
        assertEquals(30, wallet().coins(me.get("memberId").getAsInt()));
        // Who took it and when: the time it was taken.
        RecyclerView takers = records.findViewById(R.id.recyclerView);
        idleUntil("the takers", () -> takers.getAdapter().getItemCount() == 1);
        // receiveInfo times are in seconds, so they are multiplied by 1000 before formatting; the
        // row shows month, day, hour and minute in the default time zone.
        long took = wallet().packets.get(packet.get("id").getAsInt()).getAsJsonArray("receiveInfo").get(0).getAsJsonObject().get("time").getAsLong();
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(took * 1000)),
                ((TextView) row(takers, 0).findViewById(R.id.tvtime)).getText().toString());
        records.finish();

        // 10 of them sent back from the chat's panel; the friend opens it on their phone.
        tap(chat, R.id.chatting_list_view_plusBtn);
        // The plus button opens the panel; the red packet item is found by its text and tapped as
        // a grid cell or row.
        tapText(chat.getWindow().getDecorView(), "红包");
        com.velrivex.user.wallet.packet.RedPacketActivity send = open(com.velrivex.user.wallet.packet.RedPacketActivity.class);
        idleUntil("the wallet", () -> send.getWalletInfo() != null);
        TestSupport.type(send, R.id.etyb, "10");
        tap(send, R.id.btnsend);
        tap(dialog(), R.id.btnok);
        idleUntil("the red packet message", send::isFinishing);
        assertEquals(20, wallet().coins(me.get("memberId").getAsInt()));
        // The first packet whose sendId is mine is taken as the one sent back; get fails if there
        // is none.
        JsonObject back = wallet().packets.values().stream()
                .filter(p -> p.get("sendId").getAsInt() == me.get("memberId").getAsInt()).findFirst().get();
        TestSupport.call(friend, "v1/server/redPacket/open", "packetId=" + back.get("packetId").getAsString());
        // The friend had 300, sent 30 and gets 10 back: 280.
        assertEquals(280, wallet().coins(friend.get("memberId").getAsInt()));
    }

    @Test
    public void redPacketBeyondTheLimitOrTheBalanceIsNotSent() throws Exception {
        JsonObject me = TestSupport.user("13960000106", "short");
        JsonObject friend = TestSupport.user("13960000107", "other");
        TestSupport.befriend(friend, me);
        MainActivity main = TestSupport.logIn(me);
        hello(friend, me, "Hello");
        com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity chat = chatWith(main, friend);
        tap(chat, R.id.chatting_list_view_plusBtn);
        tapText(chat.getWindow().getDecorView(), "红包");
        com.velrivex.user.wallet.packet.RedPacketActivity send = open(com.velrivex.user.wallet.packet.RedPacketActivity.class);
        idleUntil("the wallet", () -> send.getWalletInfo() != null);
        // 2001 is one over the 2000-coin limit per packet that the tip names; the send button then
        // opens no pop-up.
        TestSupport.type(send, R.id.etyb, "2001");
        assertEquals("单个红包金额不能超过2000圆宝", text(send, R.id.tvtip));
        tap(send, R.id.btnsend);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // More than my coins: the app offers the recharge screen instead of sending.
        TestSupport.type(send, R.id.etyb, "5");
        tap(send, R.id.btnsend);
        assertTrue(popUpShows(R.id.tvcontent, "您的圆宝不足，请先去充值"));
        tap(dialog(), R.id.btnok);
        // Confirming the pop-up is expected to lead to the recharge screen.
        open(MyWalletRechargeActivity.class);
        // No packet of mine reached the server from either attempt.
        assertTrue(wallet().packets.values().stream().noneMatch(p -> p.get("sendId").getAsInt() == me.get("memberId").getAsInt()));
    }

    @Test
    public void vipThroughWeChatPayIsGivenOnlyOncePaid() {
        JsonObject me = TestSupport.user("13960000108", "patient");
        MainActivity main = TestSupport.logIn(me);
        tap(main, R.id.rb_mine);
        tap(main, R.id.rlvip);
        CircleVipActivity vip = open(CircleVipActivity.class);
        // Unlike the coin test, the wallet is not awaited, since this path pays through WeChat
        // Pay.
        idleUntil("the VIP plans", () -> !vip.getVipConfig().isEmpty());
        com.zhpan.bannerview.BannerViewPager<?> banner = vip.findViewById(R.id.bannerView);
        banner.setCurrentItem(1, false);
        idleUntil("the VIP1 card", () -> banner.getCurrentItem() == 1);
        tap(shownView(banner, R.id.tvopenvip));
        Dialog pay = dialog();
        tap(pay, R.id.ivcheck);
        tap(pay, R.id.rb_wechat);
        tap(pay, R.id.tv_zf);
        // This user's only order is the VIP one, since no recharge came before it.
        idleUntil("the order", () -> lastOrder(me) != null);
        // WeChat Pay can't pay here: no VIP.
        assertFalse(lastOrder(me).get("paid").getAsBoolean());
        // 10 is the level of a user without VIP, against the 20 of VIP1 in the coin test.
        assertEquals(10, TestSupport.api().store.user(me.get("memberId").getAsInt()).get("vipLevel").getAsInt());
        vip.finish();
        assertEquals(main.getString(R.string.string_open_vip), text(main, R.id.tvviptime));

        // Once the payment is made the server tells the app: the Mine card shows VIP1.
        wallet().markPaid(lastOrder(me).get("orderNum").getAsString());
        idleUntil("VIP1 on the Mine card", () -> text(main, R.id.tvvipname).equals("VIP1"));
    }
    @Test
    public void aMerchantsCouponBoughtWithCoinsIsWrittenOffByTheMerchant() throws Exception {
        JsonObject me = TestSupport.user("13960000109", "buyer");
        JsonObject shop = TestSupport.user("13960000110", "coffeeshop");
        TestSupport.befriend(shop, me);
        // The shop signed up as an advertiser and the operators approved it; it offers a coupon.
        TestSupport.call(shop, "v1/server/advertiser/auth/add", "name=Coffee&cardImg=card.jpg");
        localserver.Accounts.approveAdvertiser(TestSupport.api(), shop.get("telephone").getAsString());
        JsonObject offer = wallet().offerCoupon(shop.get("memberId").getAsString(), "Coffee", "20", 200);
        MainActivity main = TestSupport.logIn(me);
        MyWalletActivity walletScreen = walletFromMine(main);
        // Option 1 settled at once gives 300 coins; the balance is kept to check the price taken
        // later.
        recharge(me, walletScreen, 1, true);
        long coins = wallet().coins(me.get("memberId").getAsInt());
        walletScreen.finish();

        // The shop's profile offers its coupons.
        com.sk.addressbook.ui.InformationDetailsNewActivity profile = profile(main, shop);
        idleUntil("the coupons row", () -> profile.findViewById(R.id.rlCoupon).isShown());
        // Its business page, after the image check.
        tap(TestSupport.find(profile.findViewById(R.id.rlsjzl), "商家信息"));
        android.webkit.WebView check = dialog().findViewById(R.id.web_content);
        ((com.sk.baselib.view.JsBridge) org.robolectric.Shadows.shadowOf(check).getJavascriptInterface("jsBridge"))
                .getData("{\"randstr\":\"r\",\"ticket\":\"t\"}");
        Activity page = open(com.velrivex.user.circle.BusinessInformationActivity.class);
        // The page must be for this shop's member id; 0 would mean the extra was missing.
        assertEquals(shop.get("memberId").getAsInt(), page.getIntent().getIntExtra("memberId", 0));
        page.finish();
        tap(TestSupport.find(profile.findViewById(R.id.rlCoupon), "卡券"));
        com.velrivex.user.card.CardListActivity cards = open(com.velrivex.user.card.CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.rllist);
        idleUntil("the coupon on offer and my balance",
                () -> list.getAdapter().getItemCount() == 1 && cards.getWalletInfo() != null);
        // Tapping the price of the one coupon on offer opens the pay sheet; paying in coins must
        // take exactly 200.
        tap(row(list, 0).findViewById(R.id.tvmoney));
        Dialog pay = dialog();
        tap(pay, R.id.ivcheck);
        tap(pay, R.id.rbyb);
        tap(pay, R.id.tv_zf);
        idleUntil("the coupon bought", () -> wallet().coins(me.get("memberId").getAsInt()) == coins - 200);

        // My coupons: to use.
        tap(((com.zack.common.view.bar.TitleBarCustom) cards.findViewById(R.id.tcTitle)).getRightImageView());
        Activity mine = open(com.velrivex.user.card.MyCardListActivity.class);
        // flCard holds the tab views; the list is looked up under it so the right rllist is found.
        RecyclerView myList = mine.findViewById(R.id.flCard).findViewById(R.id.rllist);
        com.velrivex.user.card.adapter.CarMyListAdapter mineAdapter = (com.velrivex.user.card.adapter.CarMyListAdapter) myList.getAdapter();
        idleUntil("my coupon", () -> mineAdapter.getData().size() == 1);
        // The button label and the coupon's id show that the bought coupon is the shop's offer and
        // is ready to use.
        assertEquals("去使用", ((TextView) row(myList, 0).findViewById(R.id.tvmoney)).getText().toString());
        assertEquals(offer.get("id").getAsInt(), mineAdapter.getData().get(0).getId());

        // The shop writes off the code I show it; my phone hears of it and the coupon leaves the usable ones.
        String code = mineAdapter.getData().get(0).getCouponCode();
        // actionStatus 1 means the first write-off was taken; the same code a second time gives 0.
        assertEquals("1", TestSupport.call(shop, "v1/server/coupon/writeOff", "couponCode=" + code)
                .getAsJsonObject("data").get("actionStatus").getAsString());
        // The app drops the coupon from the usable list without the test reopening the screen.
        idleUntil("the coupon written off", () -> mineAdapter.getData().isEmpty());
        // Only once.
        assertEquals("0", TestSupport.call(shop, "v1/server/coupon/writeOff", "couponCode=" + code)
                .getAsJsonObject("data").get("actionStatus").getAsString());
    }

    /** My coupons keep one tab shown at a time after the screen turns. */
    @Test
    public void myCouponsShowOneTabAfterTheScreenTurns() {
        JsonObject me = TestSupport.user("13960000124", "turner");
        JsonObject shop = TestSupport.user("13960000125", "teashop");
        TestSupport.befriend(shop, me);
        TestSupport.call(shop, "v1/server/advertiser/auth/add", "name=Tea&cardImg=card.jpg");
        localserver.Accounts.approveAdvertiser(TestSupport.api(), shop.get("telephone").getAsString());
        wallet().offerCoupon(shop.get("memberId").getAsString(), "Tea", "10", 100);
        MainActivity main = TestSupport.logIn(me);
        com.sk.addressbook.ui.InformationDetailsNewActivity profile = profile(main, shop);
        idleUntil("the coupons row", () -> profile.findViewById(R.id.rlCoupon).isShown());
        tap(TestSupport.find(profile.findViewById(R.id.rlCoupon), "卡券"));
        com.velrivex.user.card.CardListActivity cards = open(com.velrivex.user.card.CardListActivity.class);
        tap(((com.zack.common.view.bar.TitleBarCustom) cards.findViewById(R.id.tcTitle)).getRightImageView());
        Activity mine = open(com.velrivex.user.card.MyCardListActivity.class);

        // turn gives back a new activity for the rotated screen; every later look goes to it, not
        // to mine.
        Activity turned = TestSupport.turn(mine);
        // Switching to the used tab after the turn is where two tabs could both show; exactly one
        // child of flCard must be VISIBLE.
        tap(turned, R.id.rbUsed);
        android.view.ViewGroup tabs = turned.findViewById(R.id.flCard);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(1, shown);
    }

    @Test
    public void withdrawalAsksForTheRealNameThenTheAlipayAccount() {
        JsonObject me = TestSupport.user("13960000111", "saver");
        MainActivity main = TestSupport.logIn(me);
        MyWalletActivity walletScreen = walletFromMine(main);
        recharge(me, walletScreen, 2, true);
        walletScreen.finish();
        MyWalletActivity wallet2 = walletFromMine(main);
        // The second wallet screen reads the balance anew after the 680-coin recharge.
        idleUntil("the balance", () -> text(wallet2, R.id.tvyb).equals("680"));

        tap(wallet2, R.id.tvtx);
        Activity withdraw = open(com.velrivex.user.wallet.MyWalletWithdrawalActivity.class);
        idleUntil("the balance", () -> text(withdraw, R.id.tvtxvalue).equals("680"));
        // Withdrawing before verification asks to verify first, and confirming leads to the
        // real-name screen.
        tap(withdraw, R.id.tvZf);
        tap(dialog(), R.id.btnok);
        Activity realName = open(com.velrivex.user.wallet.RealNameActivity.class);
        TestSupport.type(realName, R.id.etName, "Li Lei");
        // An 18-character ID ending in Y is refused; the same number ending in X is accepted, as
        // the two pop-ups show.
        TestSupport.type(realName, R.id.etCard, "11010519491231002Y");
        tap(realName, R.id.btnlogin);
        idleUntil("the refusal", () -> popUpShows(R.id.tvcontent, realName.getString(R.string.string_rz_ok_no)));
        TestSupport.type(realName, R.id.etCard, "11010519491231002X");
        tap(realName, R.id.btnlogin);
        idleUntil("the confirmation", () -> popUpShows(R.id.tvcontent, realName.getString(R.string.string_rz_ok)));
        realName.finish();
        withdraw.finish();

        // Verified: the pay settings show the name and the masked ID number.
        tap(((com.zack.common.view.bar.TitleBarCustom) wallet2.findViewById(R.id.tcTitle)).getRightTextView());
        Activity settings = open(com.velrivex.user.wallet.PaySettingActivity.class);
        idleUntil("the pay settings", () -> text(settings, R.id.tvgobind).length() > 0); // its rows work once the wallet is read
        tap(settings, R.id.rlcard);
        Activity card = open(com.velrivex.user.wallet.InformationCardActivity.class);
        idleUntil("the card", () -> text(card, R.id.tvname).equals("Li Lei"));
        // The ID is shown with its first four and last four characters and ten stars between, 18
        // characters in all.
        assertEquals("1101**********002X", text(card, R.id.tvcard));
        card.finish();
        settings.finish();

        // Withdrawing now asks for the Alipay account to pay into; nothing is withdrawn.
        tap(wallet2, R.id.tvtx);
        Activity withdraw2 = open(com.velrivex.user.wallet.MyWalletWithdrawalActivity.class);
        idleUntil("the balance", () -> text(withdraw2, R.id.tvtxvalue).equals("680"));
        tap(withdraw2, R.id.tvZf);
        assertTrue(popUpShows(R.id.tvcontent, "请先绑定支付宝"));
        tap(dialog(), R.id.btnok);
        open(com.velrivex.user.wallet.BindPayActivity.class);
        // The balance is still 680, so nothing left the wallet.
        assertEquals(680, wallet().coins(me.get("memberId").getAsInt()));
    }
    @Test
    public void collectionsListedFromTheServerAndDeleted() {
        JsonObject me = TestSupport.user("13960000112", "collector");
        JsonObject friend = TestSupport.user("13960000113", "author");
        // Collected on my other phone: the data load at login brings them.
        for (String body : new String[] {"first line", "second line", "third line"}) {
            TestSupport.call(me, "v1/server/collect/add", "collectType=0&collectMemberId=" + friend.get("memberId").getAsString()
                    + "&collectBody=" + body.replace(' ', '+'));
        }
        MainActivity main = TestSupport.logIn(me);
        com.velrivex.user.collect.MyCollectionActivity screen = collections(main);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 4 rows for 3 collections: the list has one more row than items, so row 1 is the first
        // collection.
        idleUntil("the collections", () -> list.getAdapter().getItemCount() == 4);
        TextView cancel = ((com.zack.common.view.bar.TitleBarCustom) screen.findViewById(R.id.tcTitle)).getLeftTextView();
        // The left title text, the cancel action, stays hidden until multi-select starts.
        assertFalse(cancel.isShown());
        View line = row(list, 1);
        assertEquals("author", ((TextView) line.findViewById(R.id.name)).getText().toString());
        String deleted = ((TextView) line.findViewById(R.id.tvText)).getText().toString();

        // Long press: delete this one.
        line.performLongClick();
        tapInMenu(R.id.add_friends);
        idleUntil("the deletion", () -> list.getAdapter().getItemCount() == 3);

        // Long press: multi-select; tick one, delete the ticked.
        row(list, 1).performLongClick();
        tapInMenu(R.id.add_room);
        String ticked = ((TextView) row(list, 1).findViewById(R.id.tvText)).getText().toString();
        tap(row(list, 1).findViewById(R.id.ivChoose));
        tap(screen, R.id.rldel);
        idleUntil("the ticked one deleted", () -> list.getAdapter().getItemCount() == 2);
        // The server keeps one collection, which must be neither deleted one and must match the
        // text in row 1.
        com.google.gson.JsonArray left = TestSupport.call(me, "v1/server/collect/list", "").getAsJsonArray("data");
        assertEquals(1, left.size());
        String kept = left.get(0).getAsJsonObject().get("collectBody").getAsString();
        assertFalse(kept.equals(deleted) || kept.equals(ticked));
        assertEquals(kept, ((TextView) row(list, 1).findViewById(R.id.tvText)).getText().toString());

        // 取消 leaves multi-select; the screen stays.
        assertEquals("取消", cancel.getText().toString());
        tap(cancel);
        // Leaving multi-select must not close the screen, and must hide cancel, the delete bar and
        // the tick boxes.
        assertFalse(screen.isFinishing() || cancel.isShown() || screen.findViewById(R.id.rldel).isShown());
        assertFalse(row(list, 1).findViewById(R.id.ivChoose).isShown());
    }

    @Test
    public void aCollectedTextForwardedToAChatLeavesNoWaitPopUp() throws Exception {
        JsonObject me = TestSupport.user("13960000117", "forwarder");
        JsonObject friend = TestSupport.user("13960000118", "reader");
        TestSupport.befriend(friend, me);
        // One collection plus the list's extra row gives 2 rows.
        TestSupport.call(me, "v1/server/collect/add", "collectType=0&collectMemberId=" + friend.get("memberId").getAsString()
                + "&collectBody=see+you+soon");
        MainActivity main = TestSupport.logIn(me);
        // hello makes the chat with the friend exist, so the forward picker can list it.
        hello(friend, me, "Hi");
        com.velrivex.user.collect.MyCollectionActivity screen = collections(main);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the collection", () -> list.getAdapter().getItemCount() == 2);
        // Long press: forward it to the chat with the friend.
        row(list, 1).performLongClick();
        // create_group is the menu item this flow uses to forward.
        tapInMenu(R.id.create_group);
        com.velrivex.user.collect.ConverListAc pick = open(com.velrivex.user.collect.ConverListAc.class);
        tapRow(pick.findViewById(R.id.rvRc), "reader");
        tap(pick, R.id.tv_title_right);
        // Confirming the forward finishes the picker; every dialog shown so far is then checked,
        // and none may be a CustomizeProgressDialog that is still showing.
        tap(dialog(), R.id.btnok);
        assertTrue(pick.isFinishing());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a wait pop-up is left open", d instanceof com.sk.baselib.utils.CustomizeProgressDialog && d.isShowing());
        }
    }

    @Test
    public void aCollectedChatRecordShowsItsEmoji() throws Exception {
        JsonObject me = TestSupport.user("13960000119", "archivist");
        JsonObject friend = TestSupport.user("13960000120", "teller");
        // A one-line chat record with a bracketed emoji code is built with the app's own forward
        // classes and stored as a collection of type 5, its JSON URL-encoded for the form body.
        com.im.lib.im.bean.ForwardMessage line = new com.im.lib.im.bean.ForwardMessage();
        line.setText("good night[微笑]");
        line.setSenderDisplayName("teller");
        com.im.lib.im.bean.ForwardMessageNew record = new com.im.lib.im.bean.ForwardMessageNew();
        record.setChatType(1);
        record.setFingerPrintList(new java.util.ArrayList<>(java.util.List.of("fp-13960000120")));
        record.setList(new java.util.ArrayList<>(java.util.List.of(line)));
        // Collected on my other phone: the data load at login brings it.
        TestSupport.call(me, "v1/server/collect/add", "collectType=5&collectMemberId=" + friend.get("memberId").getAsString()
                + "&collectBody=" + java.net.URLEncoder.encode(new com.google.gson.Gson().toJson(record), "UTF-8"));
        MainActivity main = TestSupport.logIn(me);
        com.velrivex.user.collect.MyCollectionActivity screen = collections(main);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the collection", () -> list.getAdapter().getItemCount() == 2);
        TextView preview = row(list, 1).findViewById(R.id.tv_forward_right_one);
        // The preview joins the sender's name and the text with a full-width colon.
        assertEquals("teller：good night[微笑]", preview.getText().toString());
        // The emoji's code is drawn as its image.
        assertTrue(preview.getText() instanceof android.text.Spanned);
        // The bracketed code keeps its characters in the text, but one ImageSpan draws it as an
        // image.
        assertEquals(1, ((android.text.Spanned) preview.getText()).getSpans(0, preview.length(), android.text.style.ImageSpan.class).length);
    }

    @Test
    public void customEmojiDeletedFromTheChatsEmojiBoard() throws Exception {
        JsonObject me = TestSupport.user("13960000114", "smiley");
        JsonObject friend = TestSupport.user("13960000115", "pal");
        TestSupport.befriend(friend, me);
        // Added on my other phone: the data load at login brings it.
        TestSupport.call(me, "v1/server/memes/add", "url=emoji/smile.gif&md5=md5-13960000114&width=64&height=64");
        MainActivity main = TestSupport.logIn(me);
        hello(friend, me, "Smile");
        com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity chat = chatWith(main, friend);
        // The face button opens the emoji board; the custom tab's view is waited for until it is
        // shown with a width.
        tap(chat, R.id.chatting_list_view_openFaceBtn);
        View custom = chat.findViewById(R.id.ivemojicustom);
        idleUntil("the emoji board", () -> custom.isShown() && custom.getWidth() > 0);
        tap(custom);
        // The board list is searched among shown views, since the same id rvemoji may sit in
        // hidden pages too.
        RecyclerView board = shownList(chat.getWindow().getDecorView(), R.id.rvemoji);
        // 2 items: my emoji and the cell at position 0 holding ivadd, which leads to the custom
        // emoji screen.
        idleUntil("my emoji on the board", () -> board.getAdapter().getItemCount() == 2);
        tap(row(board, 0).findViewById(R.id.ivadd));
        Activity screen = open(com.im.lib.im.activity.EmojiCustomActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rvemoji);
        idleUntil("the grid", () -> grid.getAdapter().getItemCount() == 2);
        // Delete mode, tick the emoji, delete, confirm.
        tap(screen, R.id.tv_title_right);
        tap(row(grid, 1).findViewById(R.id.ivimage));
        tap(screen, R.id.tv_title_right);
        tap(dialog(), R.id.tv_ok);
        idleUntil("the deletion", () -> grid.getAdapter().getItemCount() == 1);
        // The server must hold no custom emoji for me afterwards.
        assertEquals(0, TestSupport.call(me, "v1/server/memes/list", "").getAsJsonArray("data").size());
    }

    @Test
    public void aProhibitedMembersVipStaysUnpaidUntilPaidThenTheyApplyToBeUnblocked() {
        JsonObject me = TestSupport.user("13960000116", "banned");
        // The prohibition is set on the server before the app starts, and a fresh install begins
        // from the welcome screen, so login takes its full path.
        localserver.Accounts.prohibit(TestSupport.api(), me.get("telephone").getAsString(), "spam");
        TestSupport.freshInstall();
        org.robolectric.Robolectric.buildActivity(WelcomeAc.class).setup();
        com.velrivex.user.login.LoginActivity login = open(com.velrivex.user.login.LoginActivity.class);
        // A first-run pop-up may be showing; it is dismissed only when present.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) tap(dialog(), R.id.tv_ok);
        TestSupport.type(login, R.id.etphone, "13960000116");
        TestSupport.type(login, R.id.etpwd, TestSupport.PASSWORD);
        // ivcheck ticks the agreement box before login.
        tap(login, R.id.ivcheck);
        tap(login, R.id.btnlogin);
        idleUntil("the prohibit notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnok) != null);
        tap(dialog(), R.id.btnok);
        com.velrivex.user.prohibit.ProhibitActivity pro = open(com.velrivex.user.prohibit.ProhibitActivity.class);
        // The button's label shows the VIP offer, and tapping it opens the pay sheet.
        idleUntil("the block info", () -> text(pro, R.id.btnnext).equals("开通VIP"));
        tap(pro, R.id.btnnext);
        idleUntil("the VIP plans", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_zf) != null);
        Dialog pay = dialog();
        tap(pay, R.id.ivcheck);
        tap(pay, R.id.rb_wechat);
        tap(pay, R.id.tv_zf);
        idleUntil("the order", () -> lastOrder(me) != null);
        assertFalse(lastOrder(me).get("paid").getAsBoolean());
        assertEquals(10, TestSupport.api().store.user(me.get("memberId").getAsInt()).get("vipLevel").getAsInt());

        // Paid in WeChat; back in the app, the screen offers the application, which is made once.
        wallet().markPaid(lastOrder(me).get("orderNum").getAsString());
        // A pause then a resume is what returning from the payment does to the screen; the test
        // then waits for the button to stop offering VIP.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(pro);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pro);
        idleUntil("the application offered", () -> !text(pro, R.id.btnnext).equals("开通VIP"));
        tap(pro, R.id.ivcheck);
        tap(pro, R.id.btnnext);
        // The application shows up as applyTime on the user in the store.
        idleUntil("the application", () -> TestSupport.api().store.user(me.get("memberId").getAsInt()).has("applyTime"));
    }

    /**
     * The red packet screen from the group chat's panel (the group made on the server before my
     * login, with one other member).
     */
    private static com.velrivex.user.wallet.packet.RedPacketActivity groupPacket(MainActivity main, String group) {
        // The group row is reached through the contacts tab's group entry; the group chat's plus
        // button opens the panel with the red packet item.
        tap(main, R.id.rb_contacts);
        tap(tab(main, 1).findViewById(R.id.group_rl));
        Activity groups = open(com.sk.addressbook.ui.GroupChatAc.class);
        tapRow(groups.findViewById(R.id.mRecyclerView), group);
        Activity chat = open(com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity.class);
        tap(chat, R.id.multi_chatting_list_view_plusBtn);
        tapText(chat.getWindow().getDecorView(), "红包");
        com.velrivex.user.wallet.packet.RedPacketActivity send = open(com.velrivex.user.wallet.packet.RedPacketActivity.class);
        // getMemberCount of 2 is the host and the one guest added on the server, so the group's
        // data has loaded.
        idleUntil("the wallet and the group's members", () -> send.getWalletInfo() != null && send.getMemberCount() == 2);
        return send;
    }

    /** The packet's type chosen from the screen's type menu. */
    private static void chooseType(com.velrivex.user.wallet.packet.RedPacketActivity send, String type) {
        // The type menu is a pop-up whose texts are searched in its window's decor view; waiting
        // for it to close keeps the next tap from landing on the menu.
        tap(send, R.id.tvtypepacket);
        idleUntil("the types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type) != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        tapText(menu.getWindow().getDecorView(), type);
        idleUntil("the type menu closed", () -> !menu.isShowing());
    }

    @Test
    public void aNormalRedPacketInTheGroupIsSentWithItsCount() {
        JsonObject me = TestSupport.user("13960000122", "host");
        // The group is made and the guest joined through the API, so the group exists before
        // login.
        int gid = TestSupport.call(me, "v1/server/group/create", "groupName=Picnic").getAsJsonObject("data").get("groupId").getAsInt();
        TestSupport.call(me, "v1/server/group/join", "groupId=" + gid + "&memberIds=" + TestSupport.user("13960000123", "guest").get("memberId").getAsString());
        // configId 2 gives 300 coins, more than the 20 this packet takes.
        fund(me, 2);
        MainActivity main = TestSupport.logIn(me);
        com.velrivex.user.wallet.packet.RedPacketActivity send = groupPacket(main, "Picnic");
        // An exclusive packet first, then I change my mind: two packets of 10 coins each, the
        // count typed in its field.
        chooseType(send, "专属红包");
        chooseType(send, "普通红包");
        assertTrue(send.findViewById(R.id.etnumber).isShown());
        TestSupport.type(send, R.id.etnumber, "2");
        TestSupport.type(send, R.id.etyb, "10");
        tap(send, R.id.btnsend);
        tap(dialog(), R.id.btnok);
        idleUntil("the red packet message", send::isFinishing);
        JsonObject sent = wallet().packets.values().stream()
                .filter(p -> p.get("sendId").getAsInt() == me.get("memberId").getAsInt()).findFirst().get();
        assertEquals(1, sent.get("packetType").getAsInt());
        assertEquals(2, sent.get("num").getAsInt());
        // amount is the total, stored as text: 2 packets of 10 give 20; packetType 1 is the normal
        // packet chosen last.
        assertEquals("20", sent.get("amount").getAsString());
    }

    /** My collections, opened from the Mine tab. */
    private static com.velrivex.user.collect.MyCollectionActivity collections(MainActivity main) {
        // The collections entry sbcollect is on the Mine tab, so that tab is selected first.
        tap(main, R.id.rb_mine);
        tap(main, R.id.sbcollect);
        return open(com.velrivex.user.collect.MyCollectionActivity.class);
    }

    /** Taps the item of the pop-up menu shown last, once it is laid out. */
    private static void tapInMenu(int id) {
        // The latest popup window the application saw holds the menu; its item is polled until it
        // has a size, so the tap lands on a laid-out view.
        View item = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id);
        idleUntil("the menu", () -> item.getWidth() > 0 && item.getHeight() > 0);
        tap(item);
    }

    /** The list with this id under root that a person sees. */
    private static RecyclerView shownList(View root, int id) {
        // A one-element array carries the found view out of the polling lambda; the cast fails if
        // the shown view with this id is not a RecyclerView.
        View[] found = new View[1];
        idleUntil("the list shown", () -> (found[0] = shownView(root, id)) != null);
        return (RecyclerView) found[0];
    }
}
