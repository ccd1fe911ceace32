/*
 * Declares an MVP presenter for group settings, where each call takes a group id and one value.
 * postChangeAllQrCode alone takes the group id as a long. The view has a no-argument callback for
 * each setting.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class GroupManagerContract {

    public interface Presenter extends IPresenter {

        //转让群主
        void groupTransfer(int groupId, int transferMemberId);

        //解散
        void groupDismiss(int groupId);

        //全员禁言
        void changeGroupBan(int groupId, int banStatus);

        //入群允许管理员邀请的时候需要审核通过
        void changeNeedAudit(int groupId, int needAudit);

        //禁止群员私聊
        void changeGroupBanAllowAddStats(int groupId, int allowAddStats);

        //群二维码验证时间
        void changeQrCodeDay(int groupId, int qrCodeDay);

        //二维码设置
        void postChangeAllQrCode(long groupId, int allowQrCode);

    }

    public interface View extends IView {

        void groupTransferSuccess();

        void groupDismiss();

        void changeSuccess();

        void changeGroupBan();

        void changeNeedAudit();

        void changeAllowAddStats();

        void changeQrCodeDay();

        void changeAllQrCode();

        void postChangeAllQrCode();

        /**
         * This is the only view callback that carries arguments: a numeric code and a message
         * string.
         */
        void changeError(int code,String msg);
    }


}
