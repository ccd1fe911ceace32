/*
 * Spreads a member's VIP level or ad type through up to four local tables: blacklist, friends,
 * group members and new friends. It then posts an EventBus event on the UI thread so screens can
 * refresh. Each table is updated only when its DAO exists and holds a row for the member.
 * findMemberIdLastSetDate fetches the member from the server at most once per calendar day. Each
 * successful fetch feeds updateFriendHeadVip and records the day under a per-member preference
 * key.
 */
package com.common.lib.utils;

import android.content.Context;

import com.common.lib.bean.EventAdType;
import com.common.lib.bean.EventVipLevel;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HeadVipUtils {

    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile HeadVipUtils sInstance = null;

    public static HeadVipUtils getInstance() {
        if (sInstance == null) {
            synchronized (HeadVipUtils.class) {
                if (sInstance == null) {
                    sInstance = new HeadVipUtils();
                }
            }
        }
        return sInstance;
    }


    /**
     * All database work runs on a ThreadManager worker thread. Each table is checked for a null
     * DAO and an existing row before its update.
     */
    public void updateFriendHeadVip(final Context context, final int vipLevel, final int memberId) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (BCDBManager.getInstance(context).getBlackDao() != null) {
                    if (BCDBManager.getInstance(context).getBlackDao().getBlackFriend(memberId) != null) {
                        BCDBManager.getInstance(context).getBlackDao().updateBlackFriend(vipLevel, memberId);
                    }
                }
                if (BCDBManager.getInstance(context).getFriendDao() != null) {
                    if (BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(memberId) != null) {
                        BCDBManager.getInstance(context).getFriendDao().updateVip(vipLevel, memberId);
                    }
                }
                if (BCDBManager.getInstance(context).getGroupMemberInfoDao() != null) {
                    if (BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberAllVip(memberId) != null) {
                        BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(vipLevel,memberId);
                    }
                }

                if (BCDBManager.getInstance(context).getNewFriendDao() != null) {
                    if (BCDBManager.getInstance(context).getNewFriendDao().getMemberAllVip(memberId) != null) {
                        BCDBManager.getInstance(context).getNewFriendDao().updateNewMember(vipLevel,memberId);
                    }
                }
                // The event is posted after all four tables are handled, on the UI thread, even
                // when no row was updated.
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventVipLevel(memberId,vipLevel));
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as updateFriendHeadVip, but writes the ad type and posts an
     * EventAdType.
     */
    public void updateFriendHeadAdType(final Context context, final int adType, final int memberId) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (BCDBManager.getInstance(context).getBlackDao() != null) {
                    if (BCDBManager.getInstance(context).getBlackDao().getBlackFriend(memberId) != null) {
                        BCDBManager.getInstance(context).getBlackDao().updateBlackFriendAdType(adType, memberId);
                    }
                }
                if (BCDBManager.getInstance(context).getFriendDao() != null) {
                    if (BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(memberId) != null) {
                        BCDBManager.getInstance(context).getFriendDao().updateVipAdType(adType, memberId);
                    }
                }
                if (BCDBManager.getInstance(context).getGroupMemberInfoDao() != null) {
                    if (BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberAllVip(memberId) != null) {
                        BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMemberAdType(adType,memberId);
                    }
                }

                if (BCDBManager.getInstance(context).getNewFriendDao() != null) {
                    if (BCDBManager.getInstance(context).getNewFriendDao().getMemberAllVip(memberId) != null) {
                        BCDBManager.getInstance(context).getNewFriendDao().updateNewMemberAdType(adType,memberId);
                    }
                }
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventAdType(memberId,adType));
                    }
                });
            }
        });
    }

    public void findMemberIdLastSetDate(final Context context, final int memberId) {
        // The day string uses the default time zone. The comparison below is per calendar day, not
        // per 24 hours.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        final String savedDate = format.format(date);
        // The key is the member id followed by "lastSetDate", for example "42lastSetDate" for
        // member 42. An absent key reads as "", which never equals a date, so the first call
        // always fetches.
        String lastSetDate = PrefUtil.getString(context, memberId + "lastSetDate", "");
        if (!savedDate.equals(lastSetDate)) {
            HttpMethods.Companion.getInstance().findMemberId(memberId, new HttpObserver<>(new HttpListener<FriendVoListDTO>() {
                @Override
                public void onSuccess(FriendVoListDTO bean, String msg) {
                    updateFriendHeadVip(context,bean.getVipLevel(),memberId);
                    // The day is stored only on success. After a connection or data error the next
                    // call on the same day tries again.
                    PrefUtil.putString(context, memberId + "lastSetDate", savedDate);
                }

                @Override
                public void connectError(Throwable e) {

                }

                @Override
                public void dataError(int code, String msg) {

                }
            }, null));
        }
    }
}
