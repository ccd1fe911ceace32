package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class GroupManagerContract {

    /**
     * Settings calls each have their own success callback, and changeError carries a code and
     * message.
     */
    public interface Presenter extends IPresenter {

        //转让群主
        void groupTransfer(int memberId, int groupId);

        //解散
        void groupDismiss(int memberId);

        //全员禁言
        void changeGroupBan(int memberId, int ioLF);

        //入群允许管理员邀请的时候需要审核通过
        void changeNeedAudit(int memberId, int ioLF);

        //禁止群员私聊
        void changeGroupBanAllowAddStats(int memberId, int ioLF);

        //群二维码验证时间
        void changeQrCodeDay(int day, int memberId);

        //二维码设置
        void postChangeAllQrCode(long memberId, int ioLF);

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

        void changeError(int code,String msg);
    }


}
