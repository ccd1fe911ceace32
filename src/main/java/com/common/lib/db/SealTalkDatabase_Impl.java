/*
 * Defines the app's SQLite schema for SealTalkDatabase through Room: nineteen tables and one
 * unique index, plus one lazily built DAO object per interface. createOpenHelper gives
 * RoomOpenHelper a delegate whose createAllTables, dropAllTables and onValidateSchema must agree
 * on every column, key, default and index. createInvalidationTracker and clearAllTables must name
 * the same tables. The hash written into room_master_table must equal the first hash passed with
 * the delegate, so a schema edit means updating all of these together. Every DAO getter locks on
 * the database object itself.
 */
package com.common.lib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.common.lib.dao.BlackFriendDao;
import com.common.lib.dao.BlackFriendDao_Impl;
import com.common.lib.dao.BlackGroupDao;
import com.common.lib.dao.BlackGroupDao_Impl;
import com.common.lib.dao.CircleCommDao;
import com.common.lib.dao.CircleCommDao_Impl;
import com.common.lib.dao.CircleCommentDao;
import com.common.lib.dao.CircleCommentDao_Impl;
import com.common.lib.dao.CustomEmojiDao;
import com.common.lib.dao.CustomEmojiDao_Impl;
import com.common.lib.dao.FriendDao;
import com.common.lib.dao.FriendDao_Impl;
import com.common.lib.dao.GroupApplyDao;
import com.common.lib.dao.GroupApplyDao_Impl;
import com.common.lib.dao.GroupConfigDao;
import com.common.lib.dao.GroupConfigDao_Impl;
import com.common.lib.dao.GroupDao;
import com.common.lib.dao.GroupDao_Impl;
import com.common.lib.dao.GroupMemberInfoDao;
import com.common.lib.dao.GroupMemberInfoDao_Impl;
import com.common.lib.dao.GroupMentionDao;
import com.common.lib.dao.GroupMentionDao_Impl;
import com.common.lib.dao.MyCollectDao;
import com.common.lib.dao.MyCollectDao_Impl;
import com.common.lib.dao.NewFriendDao;
import com.common.lib.dao.NewFriendDao_Impl;
import com.common.lib.dao.PriSettingDao;
import com.common.lib.dao.PriSettingDao_Impl;
import com.common.lib.dao.SystemDao;
import com.common.lib.dao.SystemDao_Impl;
import com.common.lib.dao.UnMessageDao;
import com.common.lib.dao.UnMessageDao_Impl;
import com.common.lib.dao.UserImageDao;
import com.common.lib.dao.UserImageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The concrete database class. Each of the seventeen volatile fields below is filled by exactly
 * one getter at the bottom of the class. The schema lives entirely in the delegate created inside
 * createOpenHelper, which Room calls while the database object is being initialised.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SealTalkDatabase_Impl extends SealTalkDatabase {
  // Cached result of getFriendData. It stays null until the first call and is never reset
  // afterwards. Like every DAO field here it is volatile, so a thread that reads it outside the
  // lock sees a fully constructed FriendDao_Impl once another thread has assigned it.
  private volatile FriendDao _friendDao;

  // Filled once by getNewFriendDao and then handed to every caller of that getter for the life of
  // this database object.
  private volatile NewFriendDao _newFriendDao;

  // Filled by getBlackDao. The getter's name differs from the field and interface names, so search
  // by the BlackFriendDao type when tracing its users.
  private volatile BlackFriendDao _blackFriendDao;

  // Filled by getMyCollectDao on first use and shared by all later callers.
  private volatile MyCollectDao _myCollectDao;

  // Filled by getGroupDao on first use and shared by all later callers.
  private volatile GroupDao _groupDao;

  // Filled by getBlackGroupDao. It is a separate cache from _blackFriendDao even though both
  // interfaces carry a black prefix.
  private volatile BlackGroupDao _blackGroupDao;

  // Filled by getGroupMemberInfoDao on first use and shared by all later callers.
  private volatile GroupMemberInfoDao _groupMemberInfoDao;

  // Filled by getGroupConfigDao on first use and shared by all later callers.
  private volatile GroupConfigDao _groupConfigDao;

  // Filled by getSystemDao on first use and shared by all later callers.
  private volatile SystemDao _systemDao;

  // Filled by getCircleCommDao. It is distinct from _circleCommentDao, which getCircleCommentDao
  // fills.
  private volatile CircleCommDao _circleCommDao;

  // Filled by getPriSettingDao on first use and shared by all later callers.
  private volatile PriSettingDao _priSettingDao;

  // Filled by getUserImageDao on first use and shared by all later callers.
  private volatile UserImageDao _userImageDao;

  // Filled by getGroupMentionDao on first use and shared by all later callers.
  private volatile GroupMentionDao _groupMentionDao;

  // Filled by getUnMessageDao on first use and shared by all later callers.
  private volatile UnMessageDao _unMessageDao;

  // Filled by getCircleCommentDao. It is distinct from _circleCommDao despite the similar name.
  private volatile CircleCommentDao _circleCommentDao;

  // Filled by getGroupMemberApplyDao. The field and interface are named GroupApply while the
  // getter says GroupMemberApply.
  private volatile GroupApplyDao _groupApplyDao;

  // Filled by getCustomEmojiDao on first use and shared by all later callers.
  private volatile CustomEmojiDao _customEmojiDao;

  // Builds the helper that opens every connection to the file. It wraps the schema delegate in a
  // RoomOpenHelper, then lets the factory from the configuration create the concrete
  // SupportSQLiteOpenHelper. The delegate below is the only place that defines what a fresh
  // install contains.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 7 is the schema version. RoomOpenHelper compares it with the file's stored
    // version to choose between creating, migrating or rebuilding. The first hash string passed
    // after the delegate must equal the one inserted into room_master_table in createAllTables. If
    // an existing file carries a different hash, opening fails with an exception instead of
    // running on a mismatched schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs when the file is new, and again after dropAllTables during a destructive rebuild. It
      // must produce exactly the schema that onValidateSchema expects: the same names, types, NOT
      // NULL flags, keys, defaults and index. IF NOT EXISTS makes a statement a no-op for an
      // existing table, so an old table with different columns stays as it is and later fails
      // validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per memberId, since the key has no AUTOINCREMENT and no surrogate id. `check` is
        // quoted with backticks because CHECK is an SQL keyword, and the statement would not parse
        // unquoted. The 24 columns here match the 24 entries validated for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friendAble` (`memberId` INTEGER NOT NULL, `accountId` TEXT, `userId` TEXT, `nickName` TEXT, `sex` INTEGER NOT NULL, `originalUrl` TEXT, `smallUrl` TEXT, `countryId` INTEGER NOT NULL, `provinceId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `signature` TEXT, `remarkName` TEXT, `friendType` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `check` INTEGER NOT NULL, `black` INTEGER NOT NULL, `adminType` INTEGER NOT NULL, `address` TEXT, `birthday` TEXT, `friendStats` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `letter` TEXT, `circleNoShow` INTEGER NOT NULL, PRIMARY KEY(`memberId`))");
        // Has the same memberId key as friendAble but is a separate table, so one member can have
        // a row in both. It adds isRead and timestamp. It drops black, adminType, address,
        // birthday, friendStats, selected, letter and circleNoShow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newFriendAble` (`memberId` INTEGER NOT NULL, `accountId` TEXT, `userId` TEXT, `nickName` TEXT, `sex` INTEGER NOT NULL, `originalUrl` TEXT, `smallUrl` TEXT, `countryId` INTEGER NOT NULL, `provinceId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `signature` TEXT, `remarkName` TEXT, `friendType` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `check` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `adType` INTEGER NOT NULL, PRIMARY KEY(`memberId`))");
        // Uses a surrogate AUTOINCREMENT id, so memberId is an ordinary NOT NULL column. Nothing
        // in the schema stops the same member from being stored twice. AUTOINCREMENT also means
        // SQLite never reuses the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blackFriend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` INTEGER NOT NULL, `accountId` TEXT, `userId` TEXT, `nickName` TEXT, `sex` INTEGER NOT NULL, `originalUrl` TEXT, `smallUrl` TEXT, `countryId` INTEGER NOT NULL, `provinceId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `signature` TEXT, `remarkName` TEXT, `friendType` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `check` INTEGER NOT NULL, `black` INTEGER NOT NULL, `adType` INTEGER NOT NULL)");
        // ccId is the row key. The separate `id` INTEGER column is only NOT NULL, so duplicate
        // values are accepted. latitude and longitude are REAL NOT NULL, so a row with no location
        // must still store numbers. width, height, duration and isChoose are NOT NULL integers as
        // well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyCollect` (`ccId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `collectBody` TEXT, `memberId` INTEGER NOT NULL, `collectType` INTEGER NOT NULL, `text` TEXT, `video` TEXT, `resourceUrl` TEXT, `duration` INTEGER NOT NULL, `locationName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `nickName` TEXT, `remarkName` TEXT, `timestamp` INTEGER NOT NULL, `rongVideo` TEXT, `userId` TEXT, `localPath` TEXT, `thumbPic` TEXT, `fileMd5` TEXT, `fileName` TEXT, `videoPath` TEXT, `fingerPrintOfProtocal` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isChoose` INTEGER NOT NULL)");
        // Keyed by groupId even though groupId is the second column. Column order inside the
        // statement has no effect on the key, and validation marks groupId with primary-key
        // position 1. There is one row per group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myGroup` (`banStats` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `memberCount` INTEGER NOT NULL, `stats` INTEGER NOT NULL, `bulletin` TEXT, `groupName` TEXT, `originalUrl` TEXT, `rongGroupId` TEXT, `smallUrl` TEXT, `type` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `groupMemberId` INTEGER NOT NULL, `operatorNickname` TEXT, `warnText` TEXT, `isInsert` INTEGER NOT NULL, `initveBeNickName` TEXT, `allowAddStats` INTEGER NOT NULL, `allowQrCode` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `needAudit` INTEGER NOT NULL, `qrCodeDay` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // Surrogate id key. groupId and memberId are plain NOT NULL columns, so the schema does
        // not prevent a member from appearing twice for one group. The text column is named
        // setRongGroupId here, while myGroup, groupMember and groupConfig use rongGroupId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupBlack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `address` TEXT, `birthday` TEXT, `nickName` TEXT, `originalUrl` TEXT, `signature` TEXT, `smallUrl` TEXT, `userId` TEXT, `memberId` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `setRongGroupId` TEXT, `adType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `check` INTEGER NOT NULL)");
        // applyType is the only column in this table with a SQL default. Its DEFAULT 0 must stay
        // in step with the "0" default declared for it in onValidateSchema. An INSERT that omits
        // applyType stores 0. groupId and memberId are not unique together, because id is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `address` TEXT, `birthday` TEXT, `nickName` TEXT, `originalUrl` TEXT, `signature` TEXT, `smallUrl` TEXT, `userId` TEXT, `groupNickName` TEXT, `memberId` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `adminType` INTEGER NOT NULL, `chooseType` INTEGER NOT NULL, `rongGroupId` TEXT, `type` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `applyType` INTEGER NOT NULL DEFAULT 0, `letter` TEXT, `isCheck` INTEGER NOT NULL)");
        // Surrogate id key with groupId as an ordinary column, unlike myGroup where groupId is the
        // key. A group can therefore have several groupConfig rows. It keeps a smaller set of
        // group fields, 12 columns against myGroup's 22.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banStats` INTEGER NOT NULL, `bulletin` TEXT, `groupName` TEXT, `originalUrl` TEXT, `rongGroupId` TEXT, `smallUrl` TEXT, `groupId` INTEGER NOT NULL, `groupMemberId` INTEGER NOT NULL, `memberCount` INTEGER NOT NULL, `stats` INTEGER NOT NULL, `allowQrCode` INTEGER NOT NULL)");
        // Keyed by memberId, which is declared last. memberType and memberId are the only NOT NULL
        // columns, and all other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `systemVo` (`accountId` TEXT, `nickName` TEXT, `originalUrl` TEXT, `smallUrl` TEXT, `userId` TEXT, `memberType` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, PRIMARY KEY(`memberId`))");
        // The INTEGER _id is the key, while `id` is a separate nullable TEXT column. time and
        // timeStamps are both INTEGER NOT NULL. msgType and type are TEXT here, whereas
        // circleComment stores msgType as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `circleComm` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `memberId` INTEGER NOT NULL, `nickName` TEXT, `circleId` TEXT, `circleType` TEXT, `msgType` TEXT, `message` TEXT, `commentMsg` TEXT, `time` INTEGER NOT NULL, `timeStamps` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `type` TEXT)");
        // The table name is spelled pricacySetting, and every other statement in this class uses
        // that same spelling. All sixteen columns are NOT NULL integers. The key is a surrogate id
        // rather than memberId, so several settings rows may share one memberId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pricacySetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountStats` INTEGER NOT NULL, `addGroupStats` INTEGER NOT NULL, `addMicrocodeStats` INTEGER NOT NULL, `addNameCardStats` INTEGER NOT NULL, `friendStats` INTEGER NOT NULL, `groupStats` INTEGER NOT NULL, `locStats` INTEGER NOT NULL, `nickStats` INTEGER NOT NULL, `phoneStats` INTEGER NOT NULL, `processStats` INTEGER NOT NULL, `isLoadingNear` INTEGER NOT NULL, `circleNoShow` INTEGER NOT NULL, `friendLevel` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `vibrateStatus` INTEGER NOT NULL)");
        // One row per memberId. type falls back to 0 through DEFAULT 0, which is mirrored by the
        // "0" default in its validation entry. signatureKey is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userImage` (`memberId` INTEGER NOT NULL, `signatureKey` TEXT, `type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`memberId`))");
        // Four columns: a surrogate id key, NOT NULL groupId and memberId, and a nullable
        // fingerPrint. No index is declared on groupId or memberId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupMention` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `fingerPrint` TEXT)");
        // date and _update_time are INTEGER without NOT NULL, so they can hold null. That is also
        // why validation marks them notNull false. Apart from _id, every other column is nullable
        // TEXT, including flag_num and is_always_top.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarms_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_acount_uid` TEXT, `_uid` TEXT, `alarmType` TEXT, `dataId` TEXT, `title` TEXT, `alarm_content` TEXT, `date` INTEGER, `flag_num` TEXT, `extra_string1` TEXT, `is_always_top` TEXT, `_update_time` INTEGER, `un_message_ft` TEXT)");
        // Follows the same pattern as alarms_history: date and _update_time are nullable INTEGER.
        // Besides _id, confirmed_status and read_status are the only NOT NULL columns. Rows are
        // also constrained by the unique index created on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `base` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_acount_uid` TEXT, `_uid` TEXT, `_gid` TEXT, `senderId` TEXT, `senderDisplayName` TEXT, `date` INTEGER, `msgType` TEXT, `finger_print_of_protocal` TEXT, `finger_print_of_parent` TEXT, `sendStatus` TEXT, `text` TEXT, `image_url_net` TEXT, `extend` TEXT, `confirmed_status` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `_update_time` INTEGER)");
        // Unique over the pair of columns. Inserting a second row with protocal 'a' and parent 'b'
        // violates it. SQLite treats NULLs as distinct in unique indexes, so two rows with
        // protocal 'a' and a null parent do not conflict. The index name and column order must
        // match the TableInfo.Index built in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_base_finger_print_of_protocal_finger_print_of_parent` ON `base` (`finger_print_of_protocal`, `finger_print_of_parent`)");
        // Two columns: an AUTOINCREMENT id_type key and nullable un_message_ft text.
        // alarms_history also has an un_message_ft column, but no foreign key links the two
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `un_message` (`id_type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `un_message_ft` TEXT)");
        // Keyed by a TEXT id that is explicitly NOT NULL. SQLite allows NULL in a non-INTEGER
        // primary key unless NOT NULL is stated. Dimensions are stored as wide and high, and
        // msgType is INTEGER here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `circleComment` (`id` TEXT NOT NULL, `memberId` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `memberType` INTEGER NOT NULL, `content` TEXT, `msgType` INTEGER NOT NULL, `url` TEXT, `location` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `commentStats` INTEGER NOT NULL, `wide` INTEGER NOT NULL, `high` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `isexpand` INTEGER NOT NULL, `createTime` TEXT, `nickName` TEXT, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `square` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // memberId is TEXT here, while every other table with a memberId column declares it
        // INTEGER. inviteMemberId, groupId, status and isRead are INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupMemberApply` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inviteMemberId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `memberId` TEXT, `nickName` TEXT)");
        // Every one of the nine columns is NOT NULL, including the text columns filePath, url,
        // createTime and md5. An insert therefore needs non-null values for all of them. The key
        // is id, without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customEmoji` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `url` TEXT NOT NULL, `createTime` TEXT NOT NULL, `md5` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads back on later opens.
        // It uses that hash to confirm the file was built from this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row. A rebuild after dropAllTables
        // overwrites the old hash instead of adding a second row. This literal must equal the
        // first hash passed with the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea1c142ddf4b9147bca1c6ae8d3be5c0')");
      }

      // Used for a destructive rebuild, after which createAllTables recreates every table; all
      // stored rows are lost. The drop order does not matter, because every foreign-key set in
      // onValidateSchema is empty. Any table added to createAllTables but not dropped here would
      // keep its old definition through the rebuild.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `friendAble`");
        _db.execSQL("DROP TABLE IF EXISTS `newFriendAble`");
        _db.execSQL("DROP TABLE IF EXISTS `blackFriend`");
        _db.execSQL("DROP TABLE IF EXISTS `MyCollect`");
        _db.execSQL("DROP TABLE IF EXISTS `myGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `groupBlack`");
        _db.execSQL("DROP TABLE IF EXISTS `groupMember`");
        _db.execSQL("DROP TABLE IF EXISTS `groupConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `systemVo`");
        _db.execSQL("DROP TABLE IF EXISTS `circleComm`");
        _db.execSQL("DROP TABLE IF EXISTS `pricacySetting`");
        _db.execSQL("DROP TABLE IF EXISTS `userImage`");
        _db.execSQL("DROP TABLE IF EXISTS `groupMention`");
        _db.execSQL("DROP TABLE IF EXISTS `alarms_history`");
        _db.execSQL("DROP TABLE IF EXISTS `base`");
        _db.execSQL("DROP TABLE IF EXISTS `un_message`");
        _db.execSQL("DROP TABLE IF EXISTS `circleComment`");
        _db.execSQL("DROP TABLE IF EXISTS `groupMemberApply`");
        _db.execSQL("DROP TABLE IF EXISTS `customEmoji`");
        // The null check covers a database built with no callbacks. Each registered callback hears
        // about the destructive migration only after all nineteen tables are gone.
        if (mCallbacks != null) {
          // The size is read once and the callbacks are invoked in list order. The same loop shape
          // is used in onCreate and onOpen.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards to the registered
      // callbacks. Any initial rows must come from those callbacks, not from this class.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migrate step. mDatabase is set
      // before internalInitInvalidationTracker so the tracker is prepared on this same connection.
      // Callbacks run last, when change tracking is already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migration SQL runs, DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers so
      // the migration statements do not fire them. The shadow-table map passed to the invalidation
      // tracker is empty for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Does nothing here. After migrations, RoomOpenHelper checks the resulting schema through
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in the order they are created, then reads the
      // live definition with TableInfo.read and compares the two with equals. It returns on the
      // first mismatch, so a failure report names only one table even when several differ. A
      // result marked false makes RoomOpenHelper throw, so the database is not used with a wrong
      // schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes (name, type, notNull, primaryKeyPosition, defaultValue, createdFrom).
        // For memberId, ("INTEGER", true, 1, null) means NOT NULL, first column of the key, no
        // default. A position of 0 marks a column outside the key. The map is sized for the 24
        // entries that follow, which match the 24 columns in CREATE TABLE friendAble.
        final HashMap<String, TableInfo.Column> _columnsFriendAble = new HashMap<String, TableInfo.Column>(24);
        _columnsFriendAble.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("remarkName", new TableInfo.Column("remarkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("black", new TableInfo.Column("black", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("adminType", new TableInfo.Column("adminType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("friendStats", new TableInfo.Column("friendStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("letter", new TableInfo.Column("letter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendAble.put("circleNoShow", new TableInfo.Column("circleNoShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // friendAble declares no foreign keys and no indices, so both sets stay empty. An index
        // created in SQL for this table without a matching entry here would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendAble = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendAble = new HashSet<TableInfo.Index>(0);
        // The expected definition is compared with what the open file actually reports. Any
        // difference in column set, type, nullability, key position, default, foreign keys or
        // indices counts as a mismatch.
        final TableInfo _infoFriendAble = new TableInfo("friendAble", _columnsFriendAble, _foreignKeysFriendAble, _indicesFriendAble);
        final TableInfo _existingFriendAble = TableInfo.read(_db, "friendAble");
        // The message names the table, then its entity class in parentheses, then the expected and
        // found descriptions, so a failure shows both sides side by side.
        if (! _infoFriendAble.equals(_existingFriendAble)) {
          return new RoomOpenHelper.ValidationResult(false, "friendAble(com.common.lib.bean.FriendVoListDTO).\n"
                  + " Expected:\n" + _infoFriendAble + "\n"
                  + " Found:\n" + _existingFriendAble);
        }
        // There are 18 entries for newFriendAble, with memberId again at primary-key position 1.
        // isRead and timestamp are NOT NULL integers, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNewFriendAble = new HashMap<String, TableInfo.Column>(18);
        _columnsNewFriendAble.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("remarkName", new TableInfo.Column("remarkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriendAble.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFriendAble = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFriendAble = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFriendAble = new TableInfo("newFriendAble", _columnsNewFriendAble, _foreignKeysNewFriendAble, _indicesNewFriendAble);
        final TableInfo _existingNewFriendAble = TableInfo.read(_db, "newFriendAble");
        if (! _infoNewFriendAble.equals(_existingNewFriendAble)) {
          return new RoomOpenHelper.ValidationResult(false, "newFriendAble(com.common.lib.bean.NewFriendVoListDTO).\n"
                  + " Expected:\n" + _infoNewFriendAble + "\n"
                  + " Found:\n" + _existingNewFriendAble);
        }
        // For blackFriend, id holds key position 1 and memberId has position 0, mirroring the
        // AUTOINCREMENT id in the CREATE statement. AUTOINCREMENT itself is not among the compared
        // attributes, only the key position. The map is sized for 18 entries.
        final HashMap<String, TableInfo.Column> _columnsBlackFriend = new HashMap<String, TableInfo.Column>(18);
        _columnsBlackFriend.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("remarkName", new TableInfo.Column("remarkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("black", new TableInfo.Column("black", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackFriend.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackFriend = new TableInfo("blackFriend", _columnsBlackFriend, _foreignKeysBlackFriend, _indicesBlackFriend);
        final TableInfo _existingBlackFriend = TableInfo.read(_db, "blackFriend");
        if (! _infoBlackFriend.equals(_existingBlackFriend)) {
          return new RoomOpenHelper.ValidationResult(false, "blackFriend(com.common.lib.bean.BlackFriendVoListDTO).\n"
                  + " Expected:\n" + _infoBlackFriend + "\n"
                  + " Found:\n" + _existingBlackFriend);
        }
        // MyCollect has 26 entries with ccId as the key. The separate id column is NOT NULL but
        // not part of the key, and latitude and longitude are REAL with notNull true.
        final HashMap<String, TableInfo.Column> _columnsMyCollect = new HashMap<String, TableInfo.Column>(26);
        _columnsMyCollect.put("ccId", new TableInfo.Column("ccId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("collectBody", new TableInfo.Column("collectBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("collectType", new TableInfo.Column("collectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("remarkName", new TableInfo.Column("remarkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("rongVideo", new TableInfo.Column("rongVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("thumbPic", new TableInfo.Column("thumbPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("fingerPrintOfProtocal", new TableInfo.Column("fingerPrintOfProtocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCollect.put("isChoose", new TableInfo.Column("isChoose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCollect = new TableInfo("MyCollect", _columnsMyCollect, _foreignKeysMyCollect, _indicesMyCollect);
        final TableInfo _existingMyCollect = TableInfo.read(_db, "MyCollect");
        if (! _infoMyCollect.equals(_existingMyCollect)) {
          return new RoomOpenHelper.ValidationResult(false, "MyCollect(com.common.lib.bean.MyCollectBean).\n"
                  + " Expected:\n" + _infoMyCollect + "\n"
                  + " Found:\n" + _existingMyCollect);
        }
        // groupId carries key position 1 even though banStats is put into the map first. The map
        // is keyed by name, so insertion order plays no part in the comparison. There are 22
        // entries.
        final HashMap<String, TableInfo.Column> _columnsMyGroup = new HashMap<String, TableInfo.Column>(22);
        _columnsMyGroup.put("banStats", new TableInfo.Column("banStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("stats", new TableInfo.Column("stats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("bulletin", new TableInfo.Column("bulletin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("rongGroupId", new TableInfo.Column("rongGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("groupMemberId", new TableInfo.Column("groupMemberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("operatorNickname", new TableInfo.Column("operatorNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("warnText", new TableInfo.Column("warnText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("isInsert", new TableInfo.Column("isInsert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("initveBeNickName", new TableInfo.Column("initveBeNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("allowAddStats", new TableInfo.Column("allowAddStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("allowQrCode", new TableInfo.Column("allowQrCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("needAudit", new TableInfo.Column("needAudit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("qrCodeDay", new TableInfo.Column("qrCodeDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGroup.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyGroup = new TableInfo("myGroup", _columnsMyGroup, _foreignKeysMyGroup, _indicesMyGroup);
        final TableInfo _existingMyGroup = TableInfo.read(_db, "myGroup");
        if (! _infoMyGroup.equals(_existingMyGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "myGroup(com.common.lib.bean.CreateGroupBean).\n"
                  + " Expected:\n" + _infoMyGroup + "\n"
                  + " Found:\n" + _existingMyGroup);
        }
        // groupBlack has 17 entries with the surrogate id as key. Its text column is validated
        // under the name setRongGroupId, as created.
        final HashMap<String, TableInfo.Column> _columnsGroupBlack = new HashMap<String, TableInfo.Column>(17);
        _columnsGroupBlack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("setRongGroupId", new TableInfo.Column("setRongGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBlack.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupBlack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupBlack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupBlack = new TableInfo("groupBlack", _columnsGroupBlack, _foreignKeysGroupBlack, _indicesGroupBlack);
        final TableInfo _existingGroupBlack = TableInfo.read(_db, "groupBlack");
        if (! _infoGroupBlack.equals(_existingGroupBlack)) {
          return new RoomOpenHelper.ValidationResult(false, "groupBlack(com.common.lib.bean.GroupBlackVo).\n"
                  + " Expected:\n" + _infoGroupBlack + "\n"
                  + " Found:\n" + _existingGroupBlack);
        }
        // groupMember has 22 entries with the surrogate id as key. applyType is the only entry in
        // this table carrying a non-null default.
        final HashMap<String, TableInfo.Column> _columnsGroupMember = new HashMap<String, TableInfo.Column>(22);
        _columnsGroupMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("groupNickName", new TableInfo.Column("groupNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("adminType", new TableInfo.Column("adminType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("chooseType", new TableInfo.Column("chooseType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("rongGroupId", new TableInfo.Column("rongGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "0". It must match the DEFAULT 0 clause in
        // createAllTables. A migration that adds applyType without that default yields a table
        // that fails validation here.
        _columnsGroupMember.put("applyType", new TableInfo.Column("applyType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("letter", new TableInfo.Column("letter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMember = new TableInfo("groupMember", _columnsGroupMember, _foreignKeysGroupMember, _indicesGroupMember);
        final TableInfo _existingGroupMember = TableInfo.read(_db, "groupMember");
        if (! _infoGroupMember.equals(_existingGroupMember)) {
          return new RoomOpenHelper.ValidationResult(false, "groupMember(com.common.lib.bean.GroupMemberVo).\n"
                  + " Expected:\n" + _infoGroupMember + "\n"
                  + " Found:\n" + _existingGroupMember);
        }
        // groupConfig has 12 entries, keyed by the surrogate id. groupId has position 0 here,
        // unlike in myGroup.
        final HashMap<String, TableInfo.Column> _columnsGroupConfig = new HashMap<String, TableInfo.Column>(12);
        _columnsGroupConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("banStats", new TableInfo.Column("banStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("bulletin", new TableInfo.Column("bulletin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("rongGroupId", new TableInfo.Column("rongGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("groupMemberId", new TableInfo.Column("groupMemberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("stats", new TableInfo.Column("stats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConfig.put("allowQrCode", new TableInfo.Column("allowQrCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupConfig = new TableInfo("groupConfig", _columnsGroupConfig, _foreignKeysGroupConfig, _indicesGroupConfig);
        final TableInfo _existingGroupConfig = TableInfo.read(_db, "groupConfig");
        if (! _infoGroupConfig.equals(_existingGroupConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "groupConfig(com.common.lib.bean.GroupVo).\n"
                  + " Expected:\n" + _infoGroupConfig + "\n"
                  + " Found:\n" + _existingGroupConfig);
        }
        // systemVo has 7 entries. memberId is the key (position 1) although it is put into the map
        // last, matching its position at the end of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSystemVo = new HashMap<String, TableInfo.Column>(7);
        _columnsSystemVo.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemVo.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemVo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemVo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemVo = new TableInfo("systemVo", _columnsSystemVo, _foreignKeysSystemVo, _indicesSystemVo);
        final TableInfo _existingSystemVo = TableInfo.read(_db, "systemVo");
        if (! _infoSystemVo.equals(_existingSystemVo)) {
          return new RoomOpenHelper.ValidationResult(false, "systemVo(com.common.lib.bean.SystemVoListBean).\n"
                  + " Expected:\n" + _infoSystemVo + "\n"
                  + " Found:\n" + _existingSystemVo);
        }
        // circleComm has 14 entries with _id as key. id, circleType, msgType and type are
        // validated as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsCircleComm = new HashMap<String, TableInfo.Column>(14);
        _columnsCircleComm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("circleId", new TableInfo.Column("circleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("circleType", new TableInfo.Column("circleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("commentMsg", new TableInfo.Column("commentMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("timeStamps", new TableInfo.Column("timeStamps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComm.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircleComm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircleComm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircleComm = new TableInfo("circleComm", _columnsCircleComm, _foreignKeysCircleComm, _indicesCircleComm);
        final TableInfo _existingCircleComm = TableInfo.read(_db, "circleComm");
        if (! _infoCircleComm.equals(_existingCircleComm)) {
          return new RoomOpenHelper.ValidationResult(false, "circleComm(com.common.lib.bean.CircleCommBean).\n"
                  + " Expected:\n" + _infoCircleComm + "\n"
                  + " Found:\n" + _existingCircleComm);
        }
        // pricacySetting has 16 entries, every one INTEGER with notNull true. The surrogate id is
        // the only key column, while memberId has position 0.
        final HashMap<String, TableInfo.Column> _columnsPricacySetting = new HashMap<String, TableInfo.Column>(16);
        _columnsPricacySetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("accountStats", new TableInfo.Column("accountStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("addGroupStats", new TableInfo.Column("addGroupStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("addMicrocodeStats", new TableInfo.Column("addMicrocodeStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("addNameCardStats", new TableInfo.Column("addNameCardStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("friendStats", new TableInfo.Column("friendStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("groupStats", new TableInfo.Column("groupStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("locStats", new TableInfo.Column("locStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("nickStats", new TableInfo.Column("nickStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("phoneStats", new TableInfo.Column("phoneStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("processStats", new TableInfo.Column("processStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("isLoadingNear", new TableInfo.Column("isLoadingNear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("circleNoShow", new TableInfo.Column("circleNoShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("friendLevel", new TableInfo.Column("friendLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricacySetting.put("vibrateStatus", new TableInfo.Column("vibrateStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPricacySetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPricacySetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPricacySetting = new TableInfo("pricacySetting", _columnsPricacySetting, _foreignKeysPricacySetting, _indicesPricacySetting);
        final TableInfo _existingPricacySetting = TableInfo.read(_db, "pricacySetting");
        if (! _infoPricacySetting.equals(_existingPricacySetting)) {
          return new RoomOpenHelper.ValidationResult(false, "pricacySetting(com.common.lib.bean.PrivacySettingBean).\n"
                  + " Expected:\n" + _infoPricacySetting + "\n"
                  + " Found:\n" + _existingPricacySetting);
        }
        // userImage has three entries. type carries the "0" default that mirrors DEFAULT 0 in its
        // CREATE statement; with a null default here, an unchanged table would fail.
        final HashMap<String, TableInfo.Column> _columnsUserImage = new HashMap<String, TableInfo.Column>(3);
        _columnsUserImage.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserImage.put("signatureKey", new TableInfo.Column("signatureKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserImage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserImage = new TableInfo("userImage", _columnsUserImage, _foreignKeysUserImage, _indicesUserImage);
        final TableInfo _existingUserImage = TableInfo.read(_db, "userImage");
        if (! _infoUserImage.equals(_existingUserImage)) {
          return new RoomOpenHelper.ValidationResult(false, "userImage(com.common.lib.bean.UserImage).\n"
                  + " Expected:\n" + _infoUserImage + "\n"
                  + " Found:\n" + _existingUserImage);
        }
        // groupMention has 4 entries. Only fingerPrint is nullable.
        final HashMap<String, TableInfo.Column> _columnsGroupMention = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupMention.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMention.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMention.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMention.put("fingerPrint", new TableInfo.Column("fingerPrint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMention = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMention = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMention = new TableInfo("groupMention", _columnsGroupMention, _foreignKeysGroupMention, _indicesGroupMention);
        final TableInfo _existingGroupMention = TableInfo.read(_db, "groupMention");
        if (! _infoGroupMention.equals(_existingGroupMention)) {
          return new RoomOpenHelper.ValidationResult(false, "groupMention(com.common.lib.bean.GroupMention).\n"
                  + " Expected:\n" + _infoGroupMention + "\n"
                  + " Found:\n" + _existingGroupMention);
        }
        // alarms_history has 13 entries. date and _update_time are INTEGER with notNull false,
        // matching their missing NOT NULL in SQL.
        final HashMap<String, TableInfo.Column> _columnsAlarmsHistory = new HashMap<String, TableInfo.Column>(13);
        _columnsAlarmsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("_acount_uid", new TableInfo.Column("_acount_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("_uid", new TableInfo.Column("_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("alarmType", new TableInfo.Column("alarmType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("dataId", new TableInfo.Column("dataId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("alarm_content", new TableInfo.Column("alarm_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("flag_num", new TableInfo.Column("flag_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("extra_string1", new TableInfo.Column("extra_string1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("is_always_top", new TableInfo.Column("is_always_top", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("_update_time", new TableInfo.Column("_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmsHistory.put("un_message_ft", new TableInfo.Column("un_message_ft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmsHistory = new TableInfo("alarms_history", _columnsAlarmsHistory, _foreignKeysAlarmsHistory, _indicesAlarmsHistory);
        final TableInfo _existingAlarmsHistory = TableInfo.read(_db, "alarms_history");
        if (! _infoAlarmsHistory.equals(_existingAlarmsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "alarms_history(com.common.lib.chat.AlarmsHistory).\n"
                  + " Expected:\n" + _infoAlarmsHistory + "\n"
                  + " Found:\n" + _existingAlarmsHistory);
        }
        // base has 17 entries. confirmed_status and read_status are the only non-key columns
        // marked notNull true.
        final HashMap<String, TableInfo.Column> _columnsBase = new HashMap<String, TableInfo.Column>(17);
        _columnsBase.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("_acount_uid", new TableInfo.Column("_acount_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("_uid", new TableInfo.Column("_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("_gid", new TableInfo.Column("_gid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("senderDisplayName", new TableInfo.Column("senderDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("finger_print_of_protocal", new TableInfo.Column("finger_print_of_protocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("finger_print_of_parent", new TableInfo.Column("finger_print_of_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("sendStatus", new TableInfo.Column("sendStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("image_url_net", new TableInfo.Column("image_url_net", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("confirmed_status", new TableInfo.Column("confirmed_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBase.put("_update_time", new TableInfo.Column("_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBase = new HashSet<TableInfo.ForeignKey>(0);
        // base is the only table expecting an index. The set is sized for that single entry, while
        // every other table's index set starts empty.
        final HashSet<TableInfo.Index> _indicesBase = new HashSet<TableInfo.Index>(1);
        // The index name, unique flag, column list and ASC orders must all equal what SQLite
        // reports for the index created in createAllTables. Reversing the column order in either
        // place makes the comparison fail.
        _indicesBase.add(new TableInfo.Index("index_base_finger_print_of_protocal_finger_print_of_parent", true, Arrays.asList("finger_print_of_protocal","finger_print_of_parent"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoBase = new TableInfo("base", _columnsBase, _foreignKeysBase, _indicesBase);
        final TableInfo _existingBase = TableInfo.read(_db, "base");
        if (! _infoBase.equals(_existingBase)) {
          return new RoomOpenHelper.ValidationResult(false, "base(com.common.lib.chat.BaseLChatEntity).\n"
                  + " Expected:\n" + _infoBase + "\n"
                  + " Found:\n" + _existingBase);
        }
        // un_message has 2 entries: the id_type key and nullable un_message_ft.
        final HashMap<String, TableInfo.Column> _columnsUnMessage = new HashMap<String, TableInfo.Column>(2);
        _columnsUnMessage.put("id_type", new TableInfo.Column("id_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnMessage.put("un_message_ft", new TableInfo.Column("un_message_ft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnMessage = new TableInfo("un_message", _columnsUnMessage, _foreignKeysUnMessage, _indicesUnMessage);
        final TableInfo _existingUnMessage = TableInfo.read(_db, "un_message");
        if (! _infoUnMessage.equals(_existingUnMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "un_message(com.common.lib.bean.UnMessage).\n"
                  + " Expected:\n" + _infoUnMessage + "\n"
                  + " Found:\n" + _existingUnMessage);
        }
        // circleComment has 21 entries. id is TEXT with notNull true at key position 1, matching
        // the explicit NOT NULL on the text key in SQL.
        final HashMap<String, TableInfo.Column> _columnsCircleComment = new HashMap<String, TableInfo.Column>(21);
        _columnsCircleComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("commentStats", new TableInfo.Column("commentStats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("wide", new TableInfo.Column("wide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("high", new TableInfo.Column("high", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("isexpand", new TableInfo.Column("isexpand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleComment.put("square", new TableInfo.Column("square", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircleComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircleComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircleComment = new TableInfo("circleComment", _columnsCircleComment, _foreignKeysCircleComment, _indicesCircleComment);
        final TableInfo _existingCircleComment = TableInfo.read(_db, "circleComment");
        if (! _infoCircleComment.equals(_existingCircleComment)) {
          return new RoomOpenHelper.ValidationResult(false, "circleComment(com.common.lib.bean.CircleComment).\n"
                  + " Expected:\n" + _infoCircleComment + "\n"
                  + " Found:\n" + _existingCircleComment);
        }
        // groupMemberApply has 7 entries. memberId is validated as nullable TEXT, consistent with
        // its declaration here and unlike the other tables.
        final HashMap<String, TableInfo.Column> _columnsGroupMemberApply = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupMemberApply.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("inviteMemberId", new TableInfo.Column("inviteMemberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberApply.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMemberApply = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMemberApply = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMemberApply = new TableInfo("groupMemberApply", _columnsGroupMemberApply, _foreignKeysGroupMemberApply, _indicesGroupMemberApply);
        final TableInfo _existingGroupMemberApply = TableInfo.read(_db, "groupMemberApply");
        if (! _infoGroupMemberApply.equals(_existingGroupMemberApply)) {
          return new RoomOpenHelper.ValidationResult(false, "groupMemberApply(com.common.lib.bean.GroupMemberApply).\n"
                  + " Expected:\n" + _infoGroupMemberApply + "\n"
                  + " Found:\n" + _existingGroupMemberApply);
        }
        // customEmoji has 9 entries, all with notNull true. id is the key.
        final HashMap<String, TableInfo.Column> _columnsCustomEmoji = new HashMap<String, TableInfo.Column>(9);
        _columnsCustomEmoji.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomEmoji.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEmoji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEmoji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomEmoji = new TableInfo("customEmoji", _columnsCustomEmoji, _foreignKeysCustomEmoji, _indicesCustomEmoji);
        final TableInfo _existingCustomEmoji = TableInfo.read(_db, "customEmoji");
        if (! _infoCustomEmoji.equals(_existingCustomEmoji)) {
          return new RoomOpenHelper.ValidationResult(false, "customEmoji(com.common.lib.bean.CustomEmoji).\n"
                  + " Expected:\n" + _infoCustomEmoji + "\n"
                  + " Found:\n" + _existingCustomEmoji);
        }
        // Reached only when all nineteen tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea1c142ddf4b9147bca1c6ae8d3be5c0", "95c5aa65340f3c75fe3706708a5a87a8");
    // The configuration's database name and the RoomOpenHelper callback go into the helper
    // configuration. The factory from the builder then decides which SupportSQLiteOpenHelper
    // implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names every table whose changes the tracker reports to observers. The names must match
  // createAllTables exactly, because the tracker works with table names. The shadow-table and view
  // maps are empty: createAllTables creates no views, and the schema has no shadow tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "friendAble","newFriendAble","blackFriend","MyCollect","myGroup","groupBlack","groupMember","groupConfig","systemVo","circleComm","pricacySetting","userImage","groupMention","alarms_history","base","un_message","circleComment","groupMemberApply","customEmoji");
  }

  // Deletes every row from all nineteen tables but keeps their definitions. assertNotMainThread
  // throws when called on the main thread unless main-thread queries were allowed. The deletes
  // share one transaction, so a failure part way leaves every table as it was.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than on _db directly. That way the
      // database's own transaction handling and change tracking cover the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `friendAble`");
      _db.execSQL("DELETE FROM `newFriendAble`");
      _db.execSQL("DELETE FROM `blackFriend`");
      _db.execSQL("DELETE FROM `MyCollect`");
      _db.execSQL("DELETE FROM `myGroup`");
      _db.execSQL("DELETE FROM `groupBlack`");
      _db.execSQL("DELETE FROM `groupMember`");
      _db.execSQL("DELETE FROM `groupConfig`");
      _db.execSQL("DELETE FROM `systemVo`");
      _db.execSQL("DELETE FROM `circleComm`");
      _db.execSQL("DELETE FROM `pricacySetting`");
      _db.execSQL("DELETE FROM `userImage`");
      _db.execSQL("DELETE FROM `groupMention`");
      _db.execSQL("DELETE FROM `alarms_history`");
      _db.execSQL("DELETE FROM `base`");
      _db.execSQL("DELETE FROM `un_message`");
      _db.execSQL("DELETE FROM `circleComment`");
      _db.execSQL("DELETE FROM `groupMemberApply`");
      _db.execSQL("DELETE FROM `customEmoji`");
      // Without this mark, endTransaction rolls back. An exception in any DELETE therefore undoes
      // the ones that already ran.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction level is closed before the cleanup
      // steps.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file
      // before VACUUM. The returned cursor is closed immediately, because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction closed only the inner level, so the file is left unvacuumed instead of
      // raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the seventeen DAO interfaces to the converter classes its implementation reports
  // through getRequiredConverters. Room checks this map against the type converters supplied when
  // the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewFriendDao.class, NewFriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlackFriendDao.class, BlackFriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyCollectDao.class, MyCollectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlackGroupDao.class, BlackGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMemberInfoDao.class, GroupMemberInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupConfigDao.class, GroupConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemDao.class, SystemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CircleCommDao.class, CircleCommDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriSettingDao.class, PriSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserImageDao.class, UserImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMentionDao.class, GroupMentionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnMessageDao.class, UnMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CircleCommentDao.class, CircleCommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupApplyDao.class, GroupApplyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomEmojiDao.class, CustomEmojiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, since getAutoMigrations below supplies no automatic migrations that
  // would need specs.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The returned list is empty. Moving a file from an older schema version relies on migrations
  // supplied in the configuration, or on the destructive path through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The first caller builds FriendDao_Impl under the lock, and every
  // later caller gets the same instance from the volatile field without locking. Every other DAO
  // getter below repeats this pattern with its own field.
  @Override
  public FriendDao getFriendData() {
    // Fast path: once the field is set, this single volatile read is the whole cost of the call.
    if (_friendDao != null) {
      return _friendDao;
    } else {
      // Locks on the database object itself, which every DAO getter shares. Two threads creating
      // different DAOs at the same moment therefore also wait for each other.
      synchronized(this) {
        // Checked again under the lock, because another thread may have assigned the field between
        // the unlocked read and entering this block. Without this check two FriendDao_Impl objects
        // could be created, and one caller would keep the copy that is not cached.
        if(_friendDao == null) {
          // The implementation receives this database, so the cached DAO is tied to this object
          // and lives as long as it does.
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  // Same lazy pattern as getFriendData, caching NewFriendDao_Impl in _newFriendDao under the
  // shared lock.
  @Override
  public NewFriendDao getNewFriendDao() {
    if (_newFriendDao != null) {
      return _newFriendDao;
    } else {
      synchronized(this) {
        if(_newFriendDao == null) {
          _newFriendDao = new NewFriendDao_Impl(this);
        }
        return _newFriendDao;
      }
    }
  }

  // Returns the BlackFriendDao, built once into _blackFriendDao with the same double-checked
  // pattern.
  @Override
  public BlackFriendDao getBlackDao() {
    if (_blackFriendDao != null) {
      return _blackFriendDao;
    } else {
      synchronized(this) {
        if(_blackFriendDao == null) {
          _blackFriendDao = new BlackFriendDao_Impl(this);
        }
        return _blackFriendDao;
      }
    }
  }

  // Same lazy pattern, caching MyCollectDao_Impl in _myCollectDao.
  @Override
  public MyCollectDao getMyCollectDao() {
    if (_myCollectDao != null) {
      return _myCollectDao;
    } else {
      synchronized(this) {
        if(_myCollectDao == null) {
          _myCollectDao = new MyCollectDao_Impl(this);
        }
        return _myCollectDao;
      }
    }
  }

  // Same lazy pattern, caching GroupDao_Impl in _groupDao.
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Same lazy pattern, caching BlackGroupDao_Impl in _blackGroupDao. It is independent of
  // getBlackDao's cache.
  @Override
  public BlackGroupDao getBlackGroupDao() {
    if (_blackGroupDao != null) {
      return _blackGroupDao;
    } else {
      synchronized(this) {
        if(_blackGroupDao == null) {
          _blackGroupDao = new BlackGroupDao_Impl(this);
        }
        return _blackGroupDao;
      }
    }
  }

  // Same lazy pattern, caching GroupMemberInfoDao_Impl in _groupMemberInfoDao.
  @Override
  public GroupMemberInfoDao getGroupMemberInfoDao() {
    if (_groupMemberInfoDao != null) {
      return _groupMemberInfoDao;
    } else {
      synchronized(this) {
        if(_groupMemberInfoDao == null) {
          _groupMemberInfoDao = new GroupMemberInfoDao_Impl(this);
        }
        return _groupMemberInfoDao;
      }
    }
  }

  // Same lazy pattern, caching GroupConfigDao_Impl in _groupConfigDao.
  @Override
  public GroupConfigDao getGroupConfigDao() {
    if (_groupConfigDao != null) {
      return _groupConfigDao;
    } else {
      synchronized(this) {
        if(_groupConfigDao == null) {
          _groupConfigDao = new GroupConfigDao_Impl(this);
        }
        return _groupConfigDao;
      }
    }
  }

  // Same lazy pattern, caching SystemDao_Impl in _systemDao.
  @Override
  public SystemDao getSystemDao() {
    if (_systemDao != null) {
      return _systemDao;
    } else {
      synchronized(this) {
        if(_systemDao == null) {
          _systemDao = new SystemDao_Impl(this);
        }
        return _systemDao;
      }
    }
  }

  // Same lazy pattern, caching CircleCommDao_Impl in _circleCommDao. It is a different cache from
  // getCircleCommentDao's.
  @Override
  public CircleCommDao getCircleCommDao() {
    if (_circleCommDao != null) {
      return _circleCommDao;
    } else {
      synchronized(this) {
        if(_circleCommDao == null) {
          _circleCommDao = new CircleCommDao_Impl(this);
        }
        return _circleCommDao;
      }
    }
  }

  // Same lazy pattern, caching PriSettingDao_Impl in _priSettingDao.
  @Override
  public PriSettingDao getPriSettingDao() {
    if (_priSettingDao != null) {
      return _priSettingDao;
    } else {
      synchronized(this) {
        if(_priSettingDao == null) {
          _priSettingDao = new PriSettingDao_Impl(this);
        }
        return _priSettingDao;
      }
    }
  }

  // Same lazy pattern, caching UserImageDao_Impl in _userImageDao.
  @Override
  public UserImageDao getUserImageDao() {
    if (_userImageDao != null) {
      return _userImageDao;
    } else {
      synchronized(this) {
        if(_userImageDao == null) {
          _userImageDao = new UserImageDao_Impl(this);
        }
        return _userImageDao;
      }
    }
  }

  // Same lazy pattern, caching GroupMentionDao_Impl in _groupMentionDao.
  @Override
  public GroupMentionDao getGroupMentionDao() {
    if (_groupMentionDao != null) {
      return _groupMentionDao;
    } else {
      synchronized(this) {
        if(_groupMentionDao == null) {
          _groupMentionDao = new GroupMentionDao_Impl(this);
        }
        return _groupMentionDao;
      }
    }
  }

  // Same lazy pattern, caching UnMessageDao_Impl in _unMessageDao.
  @Override
  public UnMessageDao getUnMessageDao() {
    if (_unMessageDao != null) {
      return _unMessageDao;
    } else {
      synchronized(this) {
        if(_unMessageDao == null) {
          _unMessageDao = new UnMessageDao_Impl(this);
        }
        return _unMessageDao;
      }
    }
  }

  // Same lazy pattern, caching CircleCommentDao_Impl in _circleCommentDao.
  @Override
  public CircleCommentDao getCircleCommentDao() {
    if (_circleCommentDao != null) {
      return _circleCommentDao;
    } else {
      synchronized(this) {
        if(_circleCommentDao == null) {
          _circleCommentDao = new CircleCommentDao_Impl(this);
        }
        return _circleCommentDao;
      }
    }
  }

  // Returns a GroupApplyDao even though the getter is named for group member applies. It caches
  // GroupApplyDao_Impl in _groupApplyDao with the same double-checked pattern.
  @Override
  public GroupApplyDao getGroupMemberApplyDao() {
    if (_groupApplyDao != null) {
      return _groupApplyDao;
    } else {
      synchronized(this) {
        if(_groupApplyDao == null) {
          _groupApplyDao = new GroupApplyDao_Impl(this);
        }
        return _groupApplyDao;
      }
    }
  }

  // Same lazy pattern, caching CustomEmojiDao_Impl in _customEmojiDao. It is the last of the
  // seventeen getters, each tied to exactly one field.
  @Override
  public CustomEmojiDao getCustomEmojiDao() {
    if (_customEmojiDao != null) {
      return _customEmojiDao;
    } else {
      synchronized(this) {
        if(_customEmojiDao == null) {
          _customEmojiDao = new CustomEmojiDao_Impl(this);
        }
        return _customEmojiDao;
      }
    }
  }
}
