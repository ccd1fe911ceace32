/*
 * Declares the Room database whose DAOs BCDBManager hands out: Room generates the concrete
 * subclass, and Room.databaseBuilder in BCDBManager builds one instance per user file. Each
 * abstract method returns a DAO tied to that instance, so its queries use that user's file and
 * stop working once BCDBManager closes it. BCDBManager calls every one of these accessors by name,
 * including getFriendData behind its getFriendDao and getGroupMemberApplyDao, which returns
 * GroupApplyDao, so renaming one means changing its wrapper too.
 */
package com.common.lib.db;

import androidx.room.RoomDatabase;

import com.common.lib.dao.BlackFriendDao;
import com.common.lib.dao.BlackGroupDao;
import com.common.lib.dao.CircleCommDao;
import com.common.lib.dao.CircleCommentDao;
import com.common.lib.dao.CustomEmojiDao;
import com.common.lib.dao.FriendDao;
import com.common.lib.dao.GroupApplyDao;
import com.common.lib.dao.GroupConfigDao;
import com.common.lib.dao.GroupDao;
import com.common.lib.dao.GroupMemberInfoDao;
import com.common.lib.dao.GroupMentionDao;
import com.common.lib.dao.MyCollectDao;
import com.common.lib.dao.NewFriendDao;
import com.common.lib.dao.PriSettingDao;
import com.common.lib.dao.SystemDao;
import com.common.lib.dao.UnMessageDao;
import com.common.lib.dao.UserImageDao;

public abstract class SealTalkDatabase extends RoomDatabase {
    public abstract FriendDao getFriendData();
    public abstract NewFriendDao getNewFriendDao();
    public abstract BlackFriendDao getBlackDao();
    public abstract CircleCommentDao getCircleCommentDao();
    public abstract MyCollectDao getMyCollectDao();
    public abstract GroupDao getGroupDao();
    public abstract BlackGroupDao getBlackGroupDao();
    public abstract GroupMemberInfoDao getGroupMemberInfoDao();
    public abstract GroupApplyDao getGroupMemberApplyDao();
    public abstract CustomEmojiDao getCustomEmojiDao();
    public abstract GroupConfigDao getGroupConfigDao();
    public abstract SystemDao getSystemDao();
    public abstract CircleCommDao getCircleCommDao();
    public abstract PriSettingDao getPriSettingDao();
    public abstract UserImageDao getUserImageDao();
    public abstract GroupMentionDao getGroupMentionDao();
    public abstract UnMessageDao getUnMessageDao();
}
