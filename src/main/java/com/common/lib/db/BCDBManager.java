/*
 * Keeps at most one Room database open at a time, stored in a file per user, and hands its DAOs to
 * the rest of the app. openDb records the user id and builds the database for it, closing another
 * user's database first; closeDb and closeEdit drop it and blank the id. Most DAO getters lock on
 * the singleton and, if nothing is built yet, call crateDatabase with the stored id, so they
 * return null whenever no usable id is set. The migration fields let Room upgrade an older file in
 * place, and two helpers resolve sender names and add unread-message rows only when none exists
 * for the key.
 */
package com.common.lib.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.UnMessage;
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
import com.common.lib.manager.DataManager;
import com.common.lib.utils.LogUtil;

/**
 * Lifecycle methods and DAO getters are synchronized on this one instance, while the id accessors
 * and the helper methods below take no lock.
 */
public class BCDBManager {

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed manager, not one still being built.
     */
    private static volatile BCDBManager instance;

    /**
     * The application context rather than the caller's, so the long-lived singleton does not hold
     * on to whichever Activity or Service first asked for it.
     */
    private final Context context;

    /**
     * Null until crateDatabase builds it and again after closeDb or closeEdit; this class owns it
     * and is the only place that closes it.
     */
    private SealTalkDatabase database;

    /**
     * Null before any user is opened, "" after closeDb or closeEdit, otherwise the id whose file
     * database points at; crateDatabase builds nothing while it is null or empty.
     */
    private String currentUserId;

    /**
     * File name template: user id "42" gives "user_42", so each user's data lives in its own
     * database file.
     */
    private final String DB_NAME_FORMAT = "user_%s";

    private BCDBManager(Context context){
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept; later calls get the same manager whatever context
     * they pass. The outer null check avoids locking once the instance exists, and the inner check
     * stops two threads that both saw null from creating two managers.
     */
    public static BCDBManager getInstance(Context context){
        if (instance == null){
            synchronized (BCDBManager.class){
                if (instance == null){
                    instance = new BCDBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reopening the stored user is a no-op, even if database is null (for instance after
     * setCurrentUserId); the next DAO getter then builds it lazily. After a close the stored id is
     * "", so openDb("42") goes through the else branch, closeDb does nothing to the already null
     * database, then the id becomes "42" and user_42 is built.
     */
    public synchronized void openDb(String userId) {
        if (currentUserId != null) {
            if (currentUserId.equals(userId)) {
                // 已经打开了,所以不用再打开了
                return;
            } else {
                // 先关闭前面的数据库
                closeDb();
            }
        }

        // The id must be stored before crateDatabase runs, because that method reads the field
        // rather than taking a parameter; a null or empty userId leaves database null.
        currentUserId = userId;

        // 创建数据库
        crateDatabase();
    }

    /**
     * Does nothing if a database is already built or the id is null or empty, so the getters can
     * call it on every miss. build() does not open the file: Room opens it on the first query, so
     * migrations run and migration errors surface there, not here.
     */
    public synchronized void crateDatabase() {
        if (!TextUtils.isEmpty(currentUserId) && database == null) {
            // Room chains these by version: from the file's version it takes the migration that
            // reaches furthest without passing the target, then repeats. An upgrade from 2 to 7
            // runs migration2_6 then migration6_7; from 5 it runs migration5_7 alone. Array order
            // does not matter. A jump replaces the steps it skips, so it must contain all their
            // SQL. No destructive fallback is set, so a version with no path makes the open fail.
            Migration[] migrations=new Migration[]{
                    migration2_3,migration2_4,migration2_5,migration2_6,migration3_4,migration3_5,migration3_6,migration4_5,migration4_6,migration5_6,migration6_7,migration5_7
            };

            // The file name comes from the stored id, such as "user_42", created under the app's
            // database directory.
            database = Room.databaseBuilder(context
                    ,SealTalkDatabase.class, String.format(DB_NAME_FORMAT, currentUserId))
                    .addCallback(new RoomDatabase.Callback(){
                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            super.onOpen(db);

                        }
                    })
                    .addMigrations(migrations)
                    .build();

        }
    }
    /**
     * Nulls database so that the next crateDatabase builds a fresh instance. The id becomes ""
     * rather than null, which keeps crateDatabase and the lazy getters from rebuilding anything
     * until openDb or setCurrentUserId supplies an id. DAOs handed out earlier still belong to the
     * closed instance.
     */
    public synchronized void closeDb() {
        if(database != null) {
            database.close();
            database = null;
        }
        currentUserId = "";
    } public synchronized void closeEdit() {
        if(database != null ) {
            database.close();
            database = null;
        }
        currentUserId = "";
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Not synchronized, and it changes only the id. A database already built stays on the previous
     * user's file until closed; once database is null, the next crateDatabase or DAO getter builds
     * the file for this id.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Builds the database lazily for the stored id when needed and returns null if that is
     * impossible, as after a close. The getters below follow the same pattern unless noted, so
     * callers must handle null.
     */
    public synchronized FriendDao getFriendDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getFriendData();
    }

    public synchronized NewFriendDao getNewFriendDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getNewFriendDao();
    }

    public synchronized CircleCommentDao getCircleCommentDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getCircleCommentDao();
    }

    public synchronized BlackFriendDao getBlackDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getBlackDao();
    }

    public synchronized MyCollectDao getCollectDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getMyCollectDao();
    }

    public synchronized GroupDao getGroupDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getGroupDao();
    }

    public synchronized BlackGroupDao getBlackGroupDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getBlackGroupDao();
    }
    public synchronized GroupMemberInfoDao getGroupMemberInfoDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getGroupMemberInfoDao();
    }

    public synchronized GroupApplyDao getGroupMemberApplyDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getGroupMemberApplyDao();
    }

    /**
     * Same lazy build as the others; only the log text differs.
     */
    public synchronized CustomEmojiDao getCustomEmojiDao(){
        if (database==null){
            LogUtil.LogE("data crate CustomEmojiDao Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getCustomEmojiDao();
    }

    /**
     * Unlike the other getters this never calls crateDatabase, so it returns null until something
     * else has built the database, even when a user id is stored.
     */
    public synchronized GroupConfigDao getGroupConfigDao(){
        if (database==null){
            return null;
        }
        return database.getGroupConfigDao();
    }

    public synchronized SystemDao getSystemDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getSystemDao();
    }

    public synchronized CircleCommDao getCircleCommDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getCircleCommDao();
    }

    public synchronized PriSettingDao getPriSettingDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getPriSettingDao();
    }

    public synchronized UserImageDao getUserImageDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getUserImageDao();
    }

    public synchronized GroupMentionDao getGroupMentionDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getGroupMentionDao();
    }

    public synchronized UnMessageDao getUnMessageDao(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database.getUnMessageDao();
    }

    /**
     * Returns the database itself after the same lazy build, letting callers reach any DAO or the
     * Room API directly; if a caller closes it through this reference, the field here still holds
     * it.
     */
    public synchronized SealTalkDatabase getSealTalkDataBse(){
        if (database==null){
            LogUtil.LogE("data crate user Dao ");
            crateDatabase();
        }
        if (database==null){
            return null;
        }
        return database;
    }

    /**
     * Looks up an unread-message row by data.getIdTyp() and inserts data only when none matches;
     * an existing row is left as it is. getUnMessageDao() is called and its result used directly,
     * so a user id must be set for the database to be buildable.
     */
    public void insertOrUpdate(UnMessage data){
        UnMessage unread_settings =
                getUnMessageDao().getAllByGroupAndMember(data.getIdTyp());

        if (unread_settings!=null){
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }else {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            getUnMessageDao().insert(data);
        }
    }

    /**
     * Names the sender of a message. The signed-in user's own id yields their profile nickname. In
     * a group (non-empty groupId) a friend's remark name wins, else the member's group nickname;
     * outside a group only the remark name counts. Returns "" when nothing matches. Example:
     * sender 7 in group "12" with no remark and group nickname "Ann" gives "Ann".
     */
    public String getFriendAndGroupName(int senderId, String groupId){
        String name = "";
        if (DataManager.Companion.getInstance().getMyInfo().getMemberId() == senderId){
            name = DataManager.Companion.getInstance().getMyInfo().getNickName();
        }else {
            if (!TextUtils.isEmpty(groupId)){
                // Both lookups run before either is checked, so the member query is made even when
                // the remark name will be used.
                FriendVoListDTO friend = getFriendDao().getAllFriendListDB(senderId);
                // Integer.valueOf("12") gives 12; text that is not a decimal int throws
                // NumberFormatException here.
                GroupMemberVo member = getGroupMemberInfoDao().getMemberByGroupMember(Integer.valueOf(groupId), senderId);
                if (friend!=null && !TextUtils.isEmpty(friend.getRemarkName())){
                    name = friend.getRemarkName();
                }else if (member!=null && !TextUtils.isEmpty(member.getNickName())){
                    name = member.getNickName();
                }
            }else {
                FriendVoListDTO friend = getFriendDao().getAllFriendListDB(senderId);
                if (friend!=null && !TextUtils.isEmpty(friend.getRemarkName())) {
                    name = friend.getRemarkName();
                }
            }
        }
        return name;
    }

    /**
     * Same lookup then insert as insertOrUpdate with the branches swapped: data is inserted only
     * when no row matches data.getIdTyp(), and an existing row is not touched.
     */
    public void insertOrUpdateBroadcast(UnMessage data){
        UnMessage unread_settings =
                getUnMessageDao().getAllByGroupAndMember(data.getIdTyp());

        if (unread_settings==null){
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            getUnMessageDao().insert(data);
        }else {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Direct jump from 5 taken instead of migration5_6 followed by migration6_7, so it adds both
     * columns that those two add between them.
     */
    @SuppressLint("VisibleForTests")
    Migration migration5_7 =new Migration(5, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a non-null default, so existing
            // groups get qrCodeDay 0. After migrating, Room checks column types and nullability
            // against the entity and fails the open on a mismatch.
            database.execSQL("ALTER TABLE myGroup ADD COLUMN qrCodeDay  INTEGER NOT NULL DEFAULT 0");
            // Nullable with no default, so rows that already exist get NULL for warnText.
            database.execSQL("ALTER TABLE myGroup ADD COLUMN warnText  TEXT");
        }
    };

    /**
     * Only path from 6: it adds qrCodeDay alone because every migration ending at 6 has already
     * added warnText.
     */
    @SuppressLint("VisibleForTests")
    Migration migration6_7 =new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE myGroup ADD COLUMN qrCodeDay  INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Used only when the target version is 3, since Room prefers the longer jumps from 2. Every
     * column is NOT NULL, with id as the integer primary key; these must match the entity Room
     * maps to this table, or the post-migration check fails.
     */
    @SuppressLint("VisibleForTests")
    Migration migration2_3=new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'customEmoji' (id INTEGER  PRIMARY KEY not null, type INTEGER DEFAULT 0 not null,memberId INTEGER not null,filePath TEXT not null ,url TEXT not null ,createTime TEXT not null ,md5 TEXT not null,width INTEGER not null ,height INTEGER not null)");
        }
    };

    /**
     * Existing privacy rows get vibrateStatus 1, not 0.
     */
    @SuppressLint("VisibleForTests")
    Migration migration3_4=new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
        }
    };
    /**
     * Combines migration3_4 and migration4_5, because Room runs only this one when going from 3 to
     * 5.
     */
    @SuppressLint("VisibleForTests")
    Migration migration3_5 =new Migration(3, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Adds adType with default 0 to five tables; reached only when 5 is the target, as
     * migration4_6 covers 4 to 6 or beyond.
     */
    @SuppressLint("VisibleForTests")
    Migration migration4_5 =new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Does the work of migration2_3, migration3_4 and migration4_5 in one step.
     */
    @SuppressLint("VisibleForTests")
    Migration migration2_5 =new Migration(2, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'customEmoji' (id INTEGER  PRIMARY KEY not null, type INTEGER DEFAULT 0 not null,memberId INTEGER not null,filePath TEXT not null ,url TEXT not null ,createTime TEXT not null ,md5 TEXT not null,width INTEGER not null ,height INTEGER not null)");
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Chosen for any upgrade from 2 to 6 or later, so it carries every change from 2 through 6:
     * the emoji table, vibrateStatus, the five adType columns and warnText.
     */
    @SuppressLint("VisibleForTests")
    Migration migration2_6 =new Migration(2, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'customEmoji' (id INTEGER  PRIMARY KEY not null, type INTEGER DEFAULT 0 not null,memberId INTEGER not null,filePath TEXT not null ,url TEXT not null ,createTime TEXT not null ,md5 TEXT not null,width INTEGER not null ,height INTEGER not null)");
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE myGroup ADD COLUMN warnText  TEXT");
        }
    };
    /**
     * Does the work of migration2_3 and migration3_4 in one step; used only when the target is 4.
     */
    @SuppressLint("VisibleForTests")
    Migration migration2_4=new Migration(2, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'customEmoji' (id INTEGER  PRIMARY KEY not null, type INTEGER DEFAULT 0 not null,memberId INTEGER not null,filePath TEXT not null ,url TEXT not null ,createTime TEXT not null ,md5 TEXT not null,width INTEGER not null ,height INTEGER not null)");
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * Everything migration3_5 does plus warnText, covering upgrades from 3 to 6 or later.
     */
    @SuppressLint("VisibleForTests")
    Migration migration3_6=new Migration(3, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE pricacySetting ADD COLUMN vibrateStatus  INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE myGroup ADD COLUMN warnText  TEXT");
        }
    };
    /**
     * migration4_5's five adType columns plus warnText; the step Room takes from 4 toward 6 or
     * later.
     */
    @SuppressLint("VisibleForTests")
    Migration migration4_6 =new Migration(4, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE friendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE blackFriend ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupBlack ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groupMember ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE newFriendAble ADD COLUMN adType  INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE myGroup ADD COLUMN warnText  TEXT");
        }
    };
    /**
     * Adds only warnText; with migration5_7 also registered, Room uses this only when the target
     * is 6.
     */
    @SuppressLint("VisibleForTests")
    Migration migration5_6 =new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE myGroup ADD COLUMN warnText  TEXT");
        }
    };
}
