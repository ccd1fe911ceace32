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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.Accounts;
import localserver.Wallet;

/** Jobs 17-20, 26, 27: red packets, wallet, cards, VIP, collections, custom emoji. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static Wallet wallet() {
        return Wallet.of(TestSupport.api());
    }

    /** The screen that the app opened last (through ARouter or startActivity), started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** ARouter keeps the Application of the JVM's first test; it gets this test's one, as in a fresh process. */
    @Before
    public void routerOnThisTestsApplication() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.register();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the pop-up on top shows this text in the view with this id. */
    private static boolean popUpShows(int id, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v != null && v.getText().toString().equals(text);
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

    /** The row at position of a list, laid out, for tapping its views. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.scrollToPosition(position);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject lastOrder(int memberId) {
        JsonObject last = null;
        for (JsonObject o : wallet().orders.values()) {
            if (o.get("memberId").getAsInt() == memberId) last = o;
        }
        return last;
    }

    /** A call to the API server as member (for what other screens of the app do); its data. */
    private static com.google.gson.JsonElement call(CompleteInfoBean member, String pathAndQuery) throws Exception {
        java.net.http.HttpResponse<String> answer = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create(TestSupport.api().url() + pathAndQuery))
                        .header("token", member.getToken())
                        .POST(java.net.http.HttpRequest.BodyPublishers.noBody()).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        JsonObject out = com.google.gson.JsonParser.parseString(answer.body()).getAsJsonObject();
        assertEquals(out.toString(), 1, out.get("code").getAsInt());
        return out.get("data");
    }

    /** The member buys coins (recharge option configId) and the billing stand-in pays it. */
    private static void fund(CompleteInfoBean member, int configId) throws Exception {
        JsonObject order = call(member, "v1/server/order/coin/create?payType=1&configId=" + configId).getAsJsonObject();
        wallet().markPaid(com.google.gson.JsonParser.parseString(order.get("data").getAsString())
                .getAsJsonObject().get("prepayId").getAsString());
    }

    /** The signed-in member logs in to the IM server, as the app does after its HTTP login. */
    private static void imLogin(CompleteInfoBean member) {
        // The IM server's address comes with the app's configuration, loaded at start.
        com.common.lib.bean.ConfigBean config = new com.common.lib.bean.ConfigBean();
        config.setImServer("127.0.0.1:" + TestSupport.imPort());
        config.setVipLevelVoList(new java.util.ArrayList<>());
        com.common.lib.manager.DataManager.Companion.getInstance().saveAppConfig(config);
        com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper.startLoginIm(RuntimeEnvironment.getApplication(), null);
        net.x52im.mobileimsdk.android.ClientCoreSDK im = net.x52im.mobileimsdk.android.ClientCoreSDK.getInstance();
        idleUntil("the IM login", () -> im.isConnectedToServer()
                && String.valueOf(member.getMemberId()).equals(im.getCurrentLoginUserId()));
    }

    /** A friend of the signed-in member, as the friend list loaded at login stores it. */
    private static void befriend(JsonObject friend) {
        com.common.lib.bean.FriendVoListDTO f = new com.common.lib.bean.FriendVoListDTO();
        f.setMemberId(friend.get("memberId").getAsInt());
        f.setNickName(friend.get("nickName").getAsString());
        f.setFriendStats(com.common.lib.bean.FriendVoListDTO.statusFriend);
        java.util.concurrent.CompletableFuture.runAsync(() -> com.common.lib.db.BCDBManager
                .getInstance(RuntimeEnvironment.getApplication()).getFriendDao().insertFriendShip(f)).join();
    }

    private static com.velrivex.user.wallet.packet.RedPacketActivity redPacketTo(JsonObject friend) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.wallet.packet.RedPacketActivity.class)
                .putExtra("isGroup", false).putExtra("id", friend.get("memberId").getAsString());
        com.velrivex.user.wallet.packet.RedPacketActivity screen = Robolectric.buildActivity(
                com.velrivex.user.wallet.packet.RedPacketActivity.class, open).setup().get();
        idleUntil("the wallet", () -> screen.getWalletInfo() != null);
        return screen;
    }

    @Test
    public void redPacketSentToAFriendIsOpenedByTheFriend() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000010", "giver");
        JsonObject friend = TestSupport.newUser("13960000011", "taker");
        fund(me, 2);
        befriend(friend);
        imLogin(me);
        com.velrivex.user.wallet.packet.RedPacketActivity screen = redPacketTo(friend);
        ((TextView) screen.findViewById(R.id.etyb)).setText("10");
        click(screen.findViewById(R.id.btnsend));
        click(dialog().findViewById(R.id.btnok));
        // Sent once the packet is paid from the wallet and its message went out to the friend.
        idleUntil("the red packet message", screen::isFinishing);
        assertEquals(290, wallet().coins(me.getMemberId()));
        String fid = friend.get("memberId").getAsString();
        java.util.List<com.renvovan.rainbowchat.logic.chat_root.model.Message> chat = com.renvovan.rainbowchat.MyApplication
                .getInstance2().getIMClientManager().getMessagesProvider().getMessages(RuntimeEnvironment.getApplication(), fid).getDataList();
        com.renvovan.rainbowchat.logic.chat_root.model.Message sent = chat.get(chat.size() - 1);
        assertEquals(107, sent.getMsgType());

        // The friend's device: signed in, the message arrives from the IM server, the chat shows it.
        CompleteInfoBean taker = new com.google.gson.Gson().fromJson(TestSupport.api().store.login(friend), CompleteInfoBean.class);
        new com.velrivex.user.login.viewmodel.LoginRegisterViewModel().saveUser(RuntimeEnvironment.getApplication(), taker);
        befriend(TestSupport.api().store.user(me.getMemberId()));
        imLogin(taker);
        net.x52im.mobileimsdk.android.ClientCoreSDK.getInstance().getChatMessageEvent().onRecieveMessage(sent.getFingerPrintOfProtocal(),
                String.valueOf(me.getMemberId()), new com.google.gson.Gson().toJson(com.renvovan.rainbowchat.im.dto.MsgBody4Friend
                        .constructFriendChatMsgBody(String.valueOf(me.getMemberId()), fid, sent.getText(), 107)), 3);
        Activity chatScreen = Robolectric.buildActivity(com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity.class,
                com.renvovan.rainbowchat.utils.IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), String.valueOf(me.getMemberId())))
                .setup().get();
        RecyclerView rows = chatScreen.findViewById(R.id.chatting_list_view_listView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> messages = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        idleUntil("the red packet in the chat", () -> messages.getData().stream().anyMatch(m ->
                ((com.renvovan.rainbowchat.logic.chat_root.model.Message) m).getMsgType() == 107));
        int at = 0;
        while (((com.renvovan.rainbowchat.logic.chat_root.model.Message) messages.getData().get(at)).getMsgType() != 107) at++;
        click(row(rows, at).findViewById(R.id.mv_chatcontent_main_layout_left));
        idleUntil("the red packet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivredbg) != null);
        click(dialog().findViewById(R.id.ivredbg));
        idleUntil("the packet opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(10, wallet().coins(taker.getMemberId()));
        // Its records: my share.
        Activity records = next(chatScreen, com.velrivex.user.wallet.packet.RedPacketListActivity.class);
        idleUntil("my share", () -> text(records, R.id.tvredmoney).equals("10"));

    }

    @Test
    public void luckyRedPacketInAGroupIsSharedOut() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000016", "host");
        fund(me, 2);
        JsonObject[] guests = {TestSupport.newUser("13960000017", "guest1"), TestSupport.newUser("13960000018", "guest2")};
        // The group and its members, as the group list loaded at login stores them.
        int gid = TestSupport.api().store.nextId();
        com.common.lib.bean.CreateGroupBean group = new com.common.lib.bean.CreateGroupBean();
        group.setGroupId(gid);
        group.setGroupName("party");
        group.setBanStats(1);
        java.util.List<com.common.lib.bean.GroupMemberVo> members = new java.util.ArrayList<>();
        for (JsonObject u : new JsonObject[] {TestSupport.api().store.user(me.getMemberId()), guests[0], guests[1]}) {
            com.common.lib.bean.GroupMemberVo m = new com.common.lib.bean.GroupMemberVo();
            m.setGroupId(gid);
            m.setMemberId(u.get("memberId").getAsInt());
            m.setNickName(u.get("nickName").getAsString());
            m.setAdminType(u.get("memberId").getAsInt() == me.getMemberId() ? 30 : 10);
            members.add(m);
        }
        com.common.lib.db.BCDBManager db = com.common.lib.db.BCDBManager.getInstance(RuntimeEnvironment.getApplication());
        java.util.concurrent.CompletableFuture.runAsync(() -> {
            db.getGroupDao().insertGroup(group);
            db.getGroupMemberInfoDao().insertGroupMemberList(members);
        }).join();
        imLogin(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.wallet.packet.RedPacketActivity.class)
                .putExtra("isGroup", true).putExtra("id", String.valueOf(gid));
        com.velrivex.user.wallet.packet.RedPacketActivity screen = Robolectric.buildActivity(
                com.velrivex.user.wallet.packet.RedPacketActivity.class, open).setup().get();
        idleUntil("the group and the wallet", () -> screen.getMemberCount() == 3 && screen.getWalletInfo() != null);
        ((TextView) screen.findViewById(R.id.etnumber)).setText("3");
        ((TextView) screen.findViewById(R.id.etyb)).setText("30");
        click(screen.findViewById(R.id.btnsend));
        click(dialog().findViewById(R.id.btnok));
        idleUntil("the red packet message", screen::isFinishing);
        assertEquals(270, wallet().coins(me.getMemberId()));

        // Everyone takes a share (the guests on their own devices), then my records of it.
        JsonObject packet = wallet().packets.values().stream()
                .filter(p -> p.get("sendId").getAsInt() == me.getMemberId()).findFirst().get();
        String packetId = packet.get("packetId").getAsString();
        assertEquals(2, packet.get("packetType").getAsInt());
        call(me, "v1/server/redPacket/open?packetId=" + packetId);
        for (JsonObject guest : guests) {
            call(new com.google.gson.Gson().fromJson(TestSupport.api().store.login(guest), CompleteInfoBean.class),
                    "v1/server/redPacket/open?packetId=" + packetId);
        }
        Intent records = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.wallet.packet.RedPacketListActivity.class)
                .putExtra("packetId", packetId).putExtra("isGroup", true).putExtra("toId", String.valueOf(gid));
        Activity list = Robolectric.buildActivity(com.velrivex.user.wallet.packet.RedPacketListActivity.class, records).setup().get();
        idleUntil("the records", () -> text(list, R.id.tvylq).equals("3个红包共30圆宝"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil("the takers", () -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void redPacketBeyondTheLimitOrTheBalanceIsNotSent() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000012", "short");
        fund(me, 1);
        com.velrivex.user.wallet.packet.RedPacketActivity screen = redPacketTo(TestSupport.newUser("13960000013", "other"));
        TextView amount = screen.findViewById(R.id.etyb);
        amount.setText("2001");
        assertEquals("单个红包金额不能超过2000圆宝", text(screen, R.id.tvtip));
        click(screen.findViewById(R.id.btnsend));
        assertEquals("单个红包金额不能超过2000圆宝", text(screen, R.id.tvtip));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // More than the 60 coins: the app offers the recharge screen instead of sending.
        amount.setText("61");
        click(screen.findViewById(R.id.btnsend));
        assertTrue(popUpShows(R.id.tvcontent, "您的圆宝不足，请先去充值"));
        click(dialog().findViewById(R.id.btnok));
        next(screen, com.velrivex.user.wallet.MyWalletRechargeActivity.class);
        assertEquals(60, wallet().coins(me.getMemberId()));
    }

    @Test
    public void rechargeThroughWeChatPayStaysUnpaidUntilPaid() {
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

    @Test
    public void realNameBindAlipayWithdrawAndRecords() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000002", "saver");
        fund(me, 3);
        MyWalletActivity walletScreen = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil("the balance", () -> text(walletScreen, R.id.tvyb).equals("680"));

        // Withdrawing asks for the real name first.
        click(walletScreen.findViewById(R.id.tvtx));
        Activity withdraw = next(walletScreen, com.velrivex.user.wallet.MyWalletWithdrawalActivity.class);
        idleUntil("the balance", () -> text(withdraw, R.id.tvtxvalue).equals("680"));
        click(withdraw.findViewById(R.id.tvZf));
        click(dialog().findViewById(R.id.btnok));
        Activity realName = next(withdraw, com.velrivex.user.wallet.RealNameActivity.class);

        ((TextView) realName.findViewById(R.id.etName)).setText("Li Lei");
        ((TextView) realName.findViewById(R.id.etCard)).setText("11010519491231002Y");
        click(realName.findViewById(R.id.btnlogin));
        idleUntil("the refusal", () -> popUpShows(R.id.tvcontent, realName.getString(R.string.string_rz_ok_no)));
        ((TextView) realName.findViewById(R.id.etCard)).setText("11010519491231002X");
        click(realName.findViewById(R.id.btnlogin));
        idleUntil("the confirmation", () -> popUpShows(R.id.tvcontent, realName.getString(R.string.string_rz_ok)));
        assertEquals("Li Lei", wallet().wallets.get(me.getMemberId()).get("realName").getAsString());

        // Then the Alipay account: pay settings show it unbound; Alipay's auth answers the bind
        // screen with a code, which the screen hands to the server.
        ((com.zack.common.view.bar.TitleBarCustom) walletScreen.findViewById(R.id.tcTitle)).getRightTextView().performClick();
        Activity settings = next(walletScreen, com.velrivex.user.wallet.PaySettingActivity.class);
        idleUntil("the bind state", () -> text(settings, R.id.tvgobind).equals(settings.getString(R.string.string_go_bind)));
        click(settings.findViewById(R.id.rlcard));
        Activity card = next(settings, com.velrivex.user.wallet.InformationCardActivity.class);
        assertEquals("Li Lei", text(card, R.id.tvname));
        assertEquals("1101**********002X", text(card, R.id.tvcard));
        click(settings.findViewById(R.id.rlpay));
        com.velrivex.user.wallet.BindPayActivity bind = next(settings, com.velrivex.user.wallet.BindPayActivity.class);
        bind.bindPay("auth-13960000002");
        idleUntil("the bind screen to close", bind::isFinishing);

        Activity withdraw2 = Robolectric.buildActivity(com.velrivex.user.wallet.MyWalletWithdrawalActivity.class).setup().get();
        RecyclerView options = withdraw2.findViewById(R.id.rvrecharge);
        idleUntil("the withdrawal options", () -> options.getAdapter().getItemCount() == 3);
        idleUntil("the wallet", () -> text(withdraw2, R.id.tvtxvalue).equals("680"));
        click(withdraw2.findViewById(R.id.tvZf));
        click(dialog().findViewById(R.id.tv_zf));
        idleUntil("the withdrawal", () -> wallet().coins(me.getMemberId()) == 580);

        // The records list both moves, newest first.
        click(walletScreen.findViewById(R.id.tvwalletsy));
        Activity records = next(walletScreen, com.velrivex.user.wallet.MyMoneyActivity.class);
        RecyclerView rows = records.findViewById(R.id.rlexchange);
        idleUntil("the records", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.tv_money_des)).getText().toString().startsWith("-100"));
    }

    @Test
    public void vipThroughWeChatPayIsNotGrantedButWithCoinsItIs() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000003", "member");
        fund(me, 3);
        // The VIP levels come with the app's configuration, loaded at start.
        com.common.lib.bean.ConfigBean config = new com.common.lib.bean.ConfigBean();
        java.util.ArrayList<com.common.lib.bean.ConfigBean.VipLevelVoListDTO> levels = new java.util.ArrayList<>();
        com.common.lib.bean.ConfigBean.VipLevelVoListDTO vip1 = new com.common.lib.bean.ConfigBean.VipLevelVoListDTO();
        vip1.setVipLevel(1);
        vip1.setVipName("VIP1");
        levels.add(vip1);
        config.setVipLevelVoList(levels);
        com.common.lib.manager.DataManager.Companion.getInstance().saveAppConfig(config);

        org.robolectric.android.controller.ActivityController<com.velrivex.user.vip.CircleVipActivity> screen =
                Robolectric.buildActivity(com.velrivex.user.vip.CircleVipActivity.class).setup();
        com.velrivex.user.vip.CircleVipActivity vip = screen.get();
        idleUntil("the VIP plans", () -> !vip.getVipConfig().isEmpty() && vip.getWalletInfo() != null);
        click(vip.findViewById(R.id.tvopenvip));
        Dialog pay = dialog();
        click(pay.findViewById(R.id.llagree));
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        click(pay.findViewById(R.id.tv_zf));
        idleUntil("the order", () -> lastOrder(me.getMemberId()) != null
                && lastOrder(me.getMemberId()).get("kind").getAsString().equals("vip"));
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat Pay cannot pay here: no VIP.
        assertFalse(lastOrder(me.getMemberId()).get("paid").getAsBoolean());
        assertEquals(0, TestSupport.api().store.user(me.getMemberId()).get("vipLevel").getAsInt());

        // Paid with coins (300 of the 680), after the confirmation.
        click(vip.findViewById(R.id.tvopenvip));
        Dialog pay2 = dialog();
        click(pay2.findViewById(R.id.llagree));
        ((android.widget.RadioButton) pay2.findViewById(R.id.rbyb)).setChecked(true);
        click(pay2.findViewById(R.id.tv_zf));
        click(dialog().findViewById(R.id.btnok));
        idleUntil("the VIP", () -> TestSupport.api().store.user(me.getMemberId()).get("vipLevel").getAsInt() == 1);
        assertEquals(380, wallet().coins(me.getMemberId()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Closed, so it no longer hears the VIP events of the tests after it.
        screen.pause().stop().destroy();
    }

    @Test
    public void prohibitedMembersVipToApplyForUnblockingStaysUnpaid() {
        JsonObject u = TestSupport.newUser("13960000019", "banned");
        Accounts.prohibit(TestSupport.api(), "8613960000019", "spam");
        com.common.lib.manager.DataManager.Companion.getInstance().logout();
        com.common.lib.manager.DataManager.Companion.getInstance().saveAppConfig(new com.common.lib.bean.ConfigBean());
        // Opened from the login's prohibit notice, with the phone typed in; no one is logged in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.prohibit.ProhibitActivity.class)
                .putExtra("areaCode", "86").putExtra("phone", "13960000019");
        Activity pro = Robolectric.buildActivity(com.velrivex.user.prohibit.ProhibitActivity.class, open).setup().get();
        idleUntil("the block info", () -> text(pro, R.id.btnnext).equals("开通VIP"));
        click(pro.findViewById(R.id.btnnext));
        idleUntil("the VIP plans", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_zf) != null);
        Dialog pay = dialog();
        click(pay.findViewById(R.id.llagree));
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        click(pay.findViewById(R.id.tv_zf));
        int id = u.get("memberId").getAsInt();
        idleUntil("the order", () -> lastOrder(id) != null);
        assertFalse(lastOrder(id).get("paid").getAsBoolean());
        assertEquals(0, u.get("vipLevel").getAsInt());
        // Once the billing stand-in has it paid: VIP1, the level to apply with.
        wallet().markPaid(lastOrder(id).get("orderNum").getAsString());
        assertEquals(1, u.get("vipLevel").getAsInt());
    }

    @Test
    public void buyACardWithCoinsThenTheBusinessWritesItOffOnce() throws Exception {
        JsonObject offer = wallet().offerCoupon("7001", "Coffee 13960000004", "20", 200);
        CompleteInfoBean me = TestSupport.signIn("13960000004", "buyer");
        fund(me, 3);
        com.velrivex.user.card.CardListActivity cards = Robolectric.buildActivity(com.velrivex.user.card.CardListActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rllist);
        com.velrivex.user.card.adapter.CarListAdapter adapter = (com.velrivex.user.card.adapter.CarListAdapter) list.getAdapter();
        idleUntil("the cards on offer", () -> cards.getWalletInfo() != null
                && adapter.getData().stream().anyMatch(c -> c.getId() == offer.get("id").getAsInt()));
        int position = 0;
        while (adapter.getData().get(position).getId() != offer.get("id").getAsInt()) position++;
        click(row(list, position).findViewById(R.id.tvmoney));
        Dialog pay = dialog();
        click(pay.findViewById(R.id.llagree));
        ((android.widget.RadioButton) pay.findViewById(R.id.rbyb)).setChecked(true);
        click(pay.findViewById(R.id.tv_zf));
        idleUntil("the card bought", () -> wallet().coins(me.getMemberId()) == 480);

        // My cards: unused.
        click(((com.zack.common.view.bar.TitleBarCustom) cards.findViewById(R.id.tcTitle)).getRightImageView());
        Activity mine = next(cards, com.velrivex.user.card.MyCardListActivity.class);
        RecyclerView myList = mine.findViewById(R.id.flCard).findViewById(R.id.rllist);
        idleUntil("my card", () -> myList.getAdapter().getItemCount() == 1);
        com.common.lib.bean.CardBean card = ((com.velrivex.user.card.adapter.CarMyListAdapter) myList.getAdapter()).getData().get(0);
        assertEquals("去使用", ((TextView) row(myList, 0).findViewById(R.id.tvmoney)).getText().toString());

        // The business checks the code: once accepted, then refused.
        Activity check = Robolectric.buildActivity(com.velrivex.user.card.CardInputVerifacationActivity.class).setup().get();
        ((TextView) check.findViewById(R.id.et_card)).setText(card.getCouponCode());
        click(check.findViewById(R.id.btnlogin));
        idleUntil("the check", () -> popUpShows(R.id.tvcontent, "验证成功"));
        click(check.findViewById(R.id.btnlogin));
        idleUntil("the refusal", () -> popUpShows(R.id.tvcontent, "验证失败"));
    }

    @Test
    public void collectionsListedFromTheServerAndDeleted() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000007", "collector");
        JsonObject friend = TestSupport.newUser("13960000008", "author");
        for (String body : new String[] {"first+line", "second+line", "third+line"}) {
            call(me, "v1/server/collect/add?collectType=0&collectMemberId=" + friend.get("memberId").getAsInt() + "&collectBody=" + body);
        }
        // Loading the account's data at login stores the collections on the device.
        com.im.lib.im.utils.LoadDataUtils.getmInstance().getCollectList();

        com.velrivex.user.collect.MyCollectionActivity screen = Robolectric.buildActivity(com.velrivex.user.collect.MyCollectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the collections", () -> list.getAdapter().getItemCount() == 4);
        View line = row(list, 1);
        assertEquals("author", ((TextView) line.findViewById(R.id.name)).getText().toString());
        String deleted = ((TextView) line.findViewById(R.id.tvText)).getText().toString();

        // Long press: delete this one.
        line.performLongClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.add_friends));
        idleUntil("the deletion", () -> list.getAdapter().getItemCount() == 3);

        // Long press: multi-select; tick one, delete the ticked.
        row(list, 1).performLongClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_room));
        String ticked = ((TextView) row(list, 1).findViewById(R.id.tvText)).getText().toString();
        click(row(list, 1).findViewById(R.id.ivChoose));
        click(screen.findViewById(R.id.rldel));
        idleUntil("the ticked one deleted", () -> list.getAdapter().getItemCount() == 2);
        com.google.gson.JsonArray left = call(me, "v1/server/collect/list").getAsJsonArray();
        assertEquals(1, left.size());
        String kept = left.get(0).getAsJsonObject().get("collectBody").getAsString();
        assertFalse(kept.equals(deleted) || kept.equals(ticked));
        assertEquals(kept, ((TextView) row(list, 1).findViewById(R.id.tvText)).getText().toString());
    }

    @Test
    public void collectionSentIntoAChat() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000014", "sharer");
        JsonObject friend = TestSupport.newUser("13960000015", "reader");
        befriend(friend);
        imLogin(me);
        call(me, "v1/server/collect/add?collectType=0&collectMemberId=" + me.getMemberId() + "&collectBody=worth+sharing");
        com.im.lib.im.utils.LoadDataUtils.getmInstance().getCollectList();
        // Opened from the chat's "more" panel: my collections, to send.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.velrivex.user.collect.MyCollectionActivity.class)
                .putExtra("isConversation", true).putExtra("targetId", friend.get("memberId").getAsString()).putExtra("cType", 1);
        Activity screen = Robolectric.buildActivity(com.velrivex.user.collect.MyCollectionActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the collection", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1).findViewById(R.id.tlText));
        click(dialog().findViewById(R.id.tv_ok));
        assertTrue(screen.isFinishing());
        java.util.List<com.renvovan.rainbowchat.logic.chat_root.model.Message> chat = com.renvovan.rainbowchat.MyApplication.getInstance2()
                .getIMClientManager().getMessagesProvider().getMessages(screen, friend.get("memberId").getAsString()).getDataList();
        idleUntil("the message", () -> !chat.isEmpty());
        assertEquals("worth sharing", chat.get(chat.size() - 1).getText());
    }

    @Test
    public void customEmojiAddedThenDeleted() throws Exception {
        CompleteInfoBean me = TestSupport.signIn("13960000009", "smiley");
        com.common.lib.manager.DataManager.Companion.getInstance().saveAppConfig(new com.common.lib.bean.ConfigBean());
        // An image of the chat, uploaded already, added to my emoji.
        com.common.lib.bean.CustomEmoji picked = new com.common.lib.bean.CustomEmoji();
        picked.setWidth(64);
        picked.setHeight(64);
        new com.renvovan.rainbowchat.logic.viewmodel.ImageEmojiViewModel().uploadAddImage(RuntimeEnvironment.getApplication(),
                "emoji/smile.gif", "md5-13960000009", "/nowhere/smile.gif", picked);
        idleUntil("the emoji stored", () -> !java.util.concurrent.CompletableFuture.supplyAsync(() -> com.common.lib.db.BCDBManager
                .getInstance(RuntimeEnvironment.getApplication()).getCustomEmojiDao().getAllEmoji(me.getMemberId())).join().isEmpty());

        Activity screen = Robolectric.buildActivity(com.im.lib.im.activity.EmojiCustomActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvemoji);
        idleUntil("the grid", () -> grid.getAdapter().getItemCount() == 2);
        // Delete mode, tick the emoji, delete, confirm.
        click(screen.findViewById(R.id.tv_title_right));
        click(row(grid, 1).findViewById(R.id.ivimage));
        click(screen.findViewById(R.id.tv_title_right));
        click(dialog().findViewById(R.id.tv_ok));
        idleUntil("the deletion", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals(0, call(me, "v1/server/memes/list").getAsJsonArray().size());
    }
}
