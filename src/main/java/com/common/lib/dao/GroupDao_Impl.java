/*
 * Stores and reads group records in the SQLite table myGroup through the Room persistence library,
 * turning CreateGroupBean objects into rows and back. Writes go through either an entity adapter
 * that binds all 22 columns in a fixed order, or a shared prepared statement that changes one to
 * three columns of the rows matching a groupId (or clears the table); every write method wraps its
 * statement in its own transaction. Reads bind parameters into a pooled RoomSQLiteQuery, walk the
 * cursor and copy every column into a fresh bean. Three reads return LiveData that reruns its
 * query when myGroup changes, while the others run at once on the caller's thread and refuse to
 * run inside a suspending transaction.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.CreateGroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the GroupDao contract against one RoomDatabase. All compiled statements are built
 * once in the constructor and reused across calls, so the object is meant to live as long as the
 * database it was given; a method's SQL text is fixed, and only the bound parameter values vary
 * between calls.
 */
public final class GroupDao_Impl implements GroupDao {
  /**
   * Database handle shared by every adapter, statement and query in this class; it supplies
   * transactions, the invalidation tracker used by the LiveData reads and the connection the
   * cursors come from.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean as one row using INSERT OR REPLACE, so inserting a bean whose key already
   * exists replaces the old row rather than failing.
   */
  private final EntityInsertionAdapter<CreateGroupBean> __insertionAdapterOfCreateGroupBean;

  /**
   * Rewrites every column of the row whose groupId equals the bean's groupId; used only by
   * updateGroup(CreateGroupBean).
   */
  private final EntityDeletionOrUpdateAdapter<CreateGroupBean> __updateAdapterOfCreateGroupBean;

  /**
   * Shared statement behind deleteGroup(int). A SharedSQLiteStatement keeps one compiled statement
   * and hands it out on acquire; a second acquire while it is still in use gets a separate
   * statement instead, which is why each method releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  /**
   * Backs updateGroup(int, int), which writes only the stats column; the String overload below
   * uses its own statement because it targets groupName.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroup;

  /**
   * Backs updateGroup(String, int), writing groupName only; the _1 suffix keeps it apart from the
   * int overload's statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroup_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBulletin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupWarn;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanStats;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanAllStats;

  /**
   * Backs updateQrCodeDay, writing the qrCodeDay column of one group.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateQrCodeDay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanAllowQrCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanAllowVipLevel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanAllowIsPublic;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupBanAllowNeedAudit;

  /**
   * Backs removeGroup() with no arguments, which empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveGroup;

  /**
   * Backs removeGroup(int, int), which deletes only when both memberId and groupId match.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveGroup_1;

  /**
   * Backs the two-argument updateFinishGroup, which writes isInsert alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinishGroup;

  /**
   * Backs the three-argument updateFinishGroup, which writes isInsert and allowQrCode together in
   * one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinishGroup_1;

  /**
   * Backs groupHeader, which writes the two image address columns smallUrl and originalUrl of one
   * group.
   */
  private final SharedSQLiteStatement __preparedStmtOfGroupHeader;

  /**
   * Builds every adapter and shared statement up front. Each one only supplies its SQL text
   * through createQuery; Room compiles that text lazily, so constructing this object does not
   * touch the database yet.
   */
  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery and bind below must agree: the n-th column name in the INSERT
    // maps to bind index n. Adding a column means adding it to the list, adding a ? and adding a
    // bind call at the matching index.
    this.__insertionAdapterOfCreateGroupBean = new EntityInsertionAdapter<CreateGroupBean>(__db) {
      @Override
      public String createQuery() {
        // The VALUES list has 22 placeholders, one per listed column. OR REPLACE means a clash on
        // a unique key deletes the old row and inserts this one, so a re-sync of the same group
        // simply overwrites the stored copy.
        return "INSERT OR REPLACE INTO `myGroup` (`banStats`,`groupId`,`memberCount`,`stats`,`bulletin`,`groupName`,`originalUrl`,`rongGroupId`,`smallUrl`,`type`,`memberId`,`groupMemberId`,`operatorNickname`,`warnText`,`isInsert`,`initveBeNickName`,`allowAddStats`,`allowQrCode`,`vipLevel`,`needAudit`,`qrCodeDay`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateGroupBean value) {
        // Bind indices are 1-based. Integer fields are widened to long for bindLong; for example a
        // bean with banStats 1 and groupId 42 binds 1 at index 1 and 42 at index 2.
        stmt.bindLong(1, value.getBanStats());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getMemberCount());
        stmt.bindLong(4, value.getStats());
        // String columns are checked for null first because bindString expects a non-null value; a
        // null bulletin therefore becomes SQL NULL at index 5, and reads later turn that NULL back
        // into a null field.
        if (value.getBulletin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBulletin());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupName());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalUrl());
        }
        if (value.getRongGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRongGroupId());
        }
        if (value.getSmallUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmallUrl());
        }
        // From here the order switches back to integer columns: type, memberId and groupMemberId
        // fill indices 10 to 12 between the string columns.
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getMemberId());
        stmt.bindLong(12, value.getGroupMemberId());
        if (value.getOperatorNickname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatorNickname());
        }
        if (value.getWarnText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWarnText());
        }
        // isInsert sits at index 15 between two string columns; it is the same column that
        // updateFinishGroup rewrites on its own.
        stmt.bindLong(15, value.getIsInsert());
        if (value.getInitveBeNickName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInitveBeNickName());
        }
        // The last six indices, 17 to 22, are all integer columns and each matches one column that
        // has its own single-column update method further down, except isPublic and needAudit,
        // which also do.
        stmt.bindLong(17, value.getAllowAddStats());
        stmt.bindLong(18, value.getAllowQrCode());
        stmt.bindLong(19, value.getVipLevel());
        stmt.bindLong(20, value.getNeedAudit());
        stmt.bindLong(21, value.getQrCodeDay());
        stmt.bindLong(22, value.getIsPublic());
      }
    };
    // Update adapter: handle() binds the bean and runs the UPDATE once, matching the row through
    // the WHERE clause bound at index 23.
    this.__updateAdapterOfCreateGroupBean = new EntityDeletionOrUpdateAdapter<CreateGroupBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception instead of
        // silently skipping it; because updateGroup runs inside a transaction, that exception also
        // rolls the transaction back. The WHERE clause matches on groupId, so that column is the
        // row's key for whole-bean updates.
        return "UPDATE OR ABORT `myGroup` SET `banStats` = ?,`groupId` = ?,`memberCount` = ?,`stats` = ?,`bulletin` = ?,`groupName` = ?,`originalUrl` = ?,`rongGroupId` = ?,`smallUrl` = ?,`type` = ?,`memberId` = ?,`groupMemberId` = ?,`operatorNickname` = ?,`warnText` = ?,`isInsert` = ?,`initveBeNickName` = ?,`allowAddStats` = ?,`allowQrCode` = ?,`vipLevel` = ?,`needAudit` = ?,`qrCodeDay` = ?,`isPublic` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateGroupBean value) {
        // Indices 1 to 22 fill the SET list in exactly the same order as the insert adapter's
        // column list, so the two bind methods must be kept in step when columns change.
        stmt.bindLong(1, value.getBanStats());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getMemberCount());
        stmt.bindLong(4, value.getStats());
        if (value.getBulletin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBulletin());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupName());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalUrl());
        }
        if (value.getRongGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRongGroupId());
        }
        if (value.getSmallUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmallUrl());
        }
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getMemberId());
        stmt.bindLong(12, value.getGroupMemberId());
        if (value.getOperatorNickname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOperatorNickname());
        }
        if (value.getWarnText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWarnText());
        }
        stmt.bindLong(15, value.getIsInsert());
        if (value.getInitveBeNickName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInitveBeNickName());
        }
        stmt.bindLong(17, value.getAllowAddStats());
        stmt.bindLong(18, value.getAllowQrCode());
        stmt.bindLong(19, value.getVipLevel());
        stmt.bindLong(20, value.getNeedAudit());
        stmt.bindLong(21, value.getQrCodeDay());
        stmt.bindLong(22, value.getIsPublic());
        // Index 23 is the WHERE groupId = ? placeholder. groupId is also written at index 2, but
        // since both come from the same bean the key stays unchanged; a bean with groupId 42
        // updates only the row whose groupId is 42.
        stmt.bindLong(23, value.getGroupId());
      }
    };
    // Deletes every row with the given groupId; if none match, the statement does nothing and no
    // error is raised.
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM myGroup WHERE groupId = ?";
        return _query;
      }
    };
    // Writes stats for one group; like the other single-column updates, a groupId with no row
    // changes zero rows without any error.
    this.__preparedStmtOfUpdateGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET stats = ? WHERE groupId = ?";
        return _query;
      }
    };
    // Writes groupName; the String parameter may be null, which stores SQL NULL.
    this.__preparedStmtOfUpdateGroup_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET groupName = ? WHERE groupId = ?";
        return _query;
      }
    };
    // Each statement in this run has the same shape, one SET column and one groupId filter, so
    // parameter 1 is always the new value and parameter 2 the groupId.
    this.__preparedStmtOfUpdateGroupBulletin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET bulletin = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupWarn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET warnText = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBanStats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET banStats = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET memberId = ? WHERE groupId = ? ";
        return _query;
      }
    };
    // Despite the statement's field name, the column written here is allowAddStats.
    this.__preparedStmtOfUpdateGroupBanAllStats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET allowAddStats = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQrCodeDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET qrCodeDay = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBanAllowQrCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET allowQrCode = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBanAllowVipLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET vipLevel = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBanAllowIsPublic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET isPublic = ? WHERE groupId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupBanAllowNeedAudit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET needAudit = ? WHERE groupId = ? ";
        return _query;
      }
    };
    // No WHERE clause: every row in myGroup is deleted, whichever memberId it belongs to.
    this.__preparedStmtOfRemoveGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myGroup";
        return _query;
      }
    };
    // Both conditions must hold, so a groupId stored under another memberId is left untouched.
    this.__preparedStmtOfRemoveGroup_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myGroup where memberId = ? AND groupId = ?";
        return _query;
      }
    };
    // Writes isInsert only, leaving allowQrCode as it was.
    this.__preparedStmtOfUpdateFinishGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET isInsert = ? WHERE groupId = ?";
        return _query;
      }
    };
    // Three placeholders: isInsert, then allowQrCode, then the groupId filter, bound in that order
    // by the three-argument updateFinishGroup.
    this.__preparedStmtOfUpdateFinishGroup_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET isInsert = ?,allowQrCode =? WHERE groupId = ?";
        return _query;
      }
    };
    // Three placeholders: smallUrl, originalUrl, then groupId. Either address may be bound as
    // NULL.
    this.__preparedStmtOfGroupHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE myGroup SET smallUrl = ?,originalUrl = ? WHERE groupId = ? ";
        return _query;
      }
    };
  }

  /**
   * Stores one bean, replacing any existing row that clashes on a key. The assert, begin,
   * mark-successful and end sequence is the pattern all write methods here follow.
   */
  @Override
  public void insertGroup(final CreateGroupBean group) {
    // Throws if called from within a suspending (coroutine) transaction, because this blocking
    // call would run on a connection that transaction does not own.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns; if the insert throws,
    // endTransaction in the finally block rolls back, so no partial write is left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateGroupBean.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list inside one transaction, so either all rows commit or, on an exception, none
   * do. An empty list commits nothing. If two beans clash on a key, the later one in list order
   * wins because each insert is an INSERT OR REPLACE.
   */
  @Override
  public void insertAll(final List<CreateGroupBean> group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateGroupBean.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites all columns of the stored row whose groupId matches the bean's. If no row has that
   * groupId, nothing changes and nothing is inserted; the row count from handle is not returned to
   * the caller.
   */
  @Override
  public void updateGroup(final CreateGroupBean groupBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle acquires the update adapter's statement, binds the bean and executes it once,
      // releasing the statement afterwards.
      __updateAdapterOfCreateGroupBean.handle(groupBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the group rows with this groupId regardless of memberId; compare removeGroup(int,
   * int), which also filters on memberId.
   */
  @Override
  public void deleteGroup(final int groupId) {
    __db.assertNotSuspendingTransaction();
    // Acquiring before the transaction lets the parameter be bound up front; the statement must be
    // released in the finally block, after endTransaction, so it can be handed out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, but the value is dropped, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens even when execution throws, returning the shared statement for reuse;
      // skipping it would make every later acquire build a fresh statement.
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  /**
   * Sets stats for the group's rows. The int and String overloads of updateGroup write different
   * columns, so the argument's static type decides which column changes: updateGroup(2, 42) writes
   * stats, updateGroup("x", 42) writes groupName.
   */
  @Override
  public void updateGroup(final int stats, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stats);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroup.release(_stmt);
    }
  }

  /**
   * Sets groupName for the group's rows; passing null clears the name to SQL NULL.
   */
  @Override
  public void updateGroup(final String groupName, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroup_1.acquire();
    int _argIndex = 1;
    // bindString expects a non-null value, so a null name goes through bindNull instead.
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroup_1.release(_stmt);
    }
  }

  /**
   * Replaces the bulletin text of one group; null stores SQL NULL.
   */
  @Override
  public void updateGroupBulletin(final String bulletin, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBulletin.acquire();
    int _argIndex = 1;
    if (bulletin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bulletin);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBulletin.release(_stmt);
    }
  }

  /**
   * Replaces warnText of one group; the null check mirrors the bulletin update.
   */
  @Override
  public void updateGroupWarn(final String warn, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupWarn.acquire();
    int _argIndex = 1;
    if (warn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, warn);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupWarn.release(_stmt);
    }
  }

  /**
   * Writes banStats for one group. Any observer of getGroupBanStats or getGroupById for that group
   * is refreshed afterwards, since those LiveData reads watch the myGroup table.
   */
  @Override
  public void updateGroupBanStats(final int banStats, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanStats.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, banStats);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanStats.release(_stmt);
    }
  }

  /**
   * Writes the memberId column of one group, which changes which owner the row is listed under in
   * getAllGroup, getAllGroupAdapter and searchAllFriendName, all of which filter on memberId.
   */
  @Override
  public void updateGroupMemberId(final int memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupMemberId.release(_stmt);
    }
  }

  /**
   * Writes allowAddStats for one group; the value is stored as given, with no range check here.
   */
  @Override
  public void updateGroupBanAllStats(final int allowAddStats, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanAllStats.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, allowAddStats);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanAllStats.release(_stmt);
    }
  }

  /**
   * Writes qrCodeDay for one group; the int value is widened to long for binding.
   */
  @Override
  public void updateQrCodeDay(final int qrCodeDay, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQrCodeDay.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, qrCodeDay);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQrCodeDay.release(_stmt);
    }
  }

  /**
   * Writes allowQrCode only; the three-argument updateFinishGroup can set it together with
   * isInsert in one statement.
   */
  @Override
  public void updateGroupBanAllowQrCode(final int allowQrCode, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanAllowQrCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, allowQrCode);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanAllowQrCode.release(_stmt);
    }
  }

  /**
   * Writes vipLevel for one group.
   */
  @Override
  public void updateGroupBanAllowVipLevel(final int vipLevel, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanAllowVipLevel.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vipLevel);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanAllowVipLevel.release(_stmt);
    }
  }

  /**
   * Writes isPublic for one group.
   */
  @Override
  public void updateGroupBanAllowIsPublic(final int isPublic, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanAllowIsPublic.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isPublic);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanAllowIsPublic.release(_stmt);
    }
  }

  /**
   * Writes needAudit for one group.
   */
  @Override
  public void updateGroupBanAllowNeedAudit(final int needAudit, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupBanAllowNeedAudit.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, needAudit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupBanAllowNeedAudit.release(_stmt);
    }
  }

  /**
   * Clears the table for every owner at once; there are no parameters to bind, so the statement
   * goes straight into the transaction.
   */
  @Override
  public void removeGroup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGroup.release(_stmt);
    }
  }

  /**
   * Deletes the row only when it belongs to this memberId and has this groupId; rows of the same
   * group under other owners stay.
   */
  @Override
  public void removeGroup(final int memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGroup_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGroup_1.release(_stmt);
    }
  }

  /**
   * Writes isInsert for one group and leaves every other column, including allowQrCode, untouched.
   */
  @Override
  public void updateFinishGroup(final int isInsert, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinishGroup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isInsert);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinishGroup.release(_stmt);
    }
  }

  /**
   * Writes isInsert and allowQrCode in a single UPDATE, so both change together in one
   * transaction. Example: updateFinishGroup(1, 0, 42) binds 1, 0 and 42 at indices 1, 2 and 3.
   */
  @Override
  public void updateFinishGroup(final int isInsert, final int allowQrCode, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinishGroup_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isInsert);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, allowQrCode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinishGroup_1.release(_stmt);
    }
  }

  /**
   * Updates both image addresses of one group in one statement; orgiUrl is stored in the
   * originalUrl column.
   */
  @Override
  public void groupHeader(final String smallUrl, final String orgiUrl, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfGroupHeader.acquire();
    int _argIndex = 1;
    if (smallUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, smallUrl);
    }
    _argIndex = 2;
    // Each address is null-checked on its own, so one can be cleared while the other is set.
    if (orgiUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgiUrl);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfGroupHeader.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding every row stored for memberId. The query text and its bound value are
   * fixed when this method runs; observers get a fresh list each time myGroup changes, and an
   * owner with no rows yields an empty list rather than null.
   */
  @Override
  public LiveData<List<CreateGroupBean>> getAllGroup(final int memberId) {
    final String _sql = "SELECT * FROM myGroup WHERE myGroup.memberId = ?";
    // Takes a query object from Room's pool, sized for one argument; it must go back through
    // release, done here in finalize because the LiveData keeps reusing it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    // The tracker watches the myGroup table; any write to it marks the LiveData stale and it
    // reruns the Callable while it has active observers. The false argument means the Callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"myGroup"}, false, new Callable<List<CreateGroupBean>>() {
      @Override
      public List<CreateGroupBean> call() throws Exception {
        // Runs on Room's query executor, not the caller's thread, each time the LiveData
        // recomputes; the same bound statement is reused on every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name rather than assumed from SELECT *, so the
          // mapping does not depend on column order in the table; a missing column throws an
          // IllegalArgumentException.
          final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
          final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
          final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
          final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
          final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
          final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
          final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
          final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
          final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
          final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
          final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
          final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Pre-sizes the list to the row count so adding items never grows the backing array.
          final List<CreateGroupBean> _result = new ArrayList<CreateGroupBean>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // the empty list.
          while(_cursor.moveToNext()) {
            final CreateGroupBean _item;
            _item = new CreateGroupBean();
            _item.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
            _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _item.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
            _item.setStats(_cursor.getInt(_cursorIndexOfStats));
            final String _tmpBulletin;
            // String columns are null-checked so SQL NULL maps back to a null field instead of
            // being read as text; integer columns are read directly with getInt.
            if (_cursor.isNull(_cursorIndexOfBulletin)) {
              _tmpBulletin = null;
            } else {
              _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
            }
            _item.setBulletin(_tmpBulletin);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _item.setGroupName(_tmpGroupName);
            final String _tmpOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
              _tmpOriginalUrl = null;
            } else {
              _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            }
            _item.setOriginalUrl(_tmpOriginalUrl);
            final String _tmpRongGroupId;
            if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
              _tmpRongGroupId = null;
            } else {
              _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
            }
            _item.setRongGroupId(_tmpRongGroupId);
            final String _tmpSmallUrl;
            if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
              _tmpSmallUrl = null;
            } else {
              _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
            }
            _item.setSmallUrl(_tmpSmallUrl);
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
            _item.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
            final String _tmpOperatorNickname;
            if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
              _tmpOperatorNickname = null;
            } else {
              _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
            }
            _item.setOperatorNickname(_tmpOperatorNickname);
            final String _tmpWarnText;
            if (_cursor.isNull(_cursorIndexOfWarnText)) {
              _tmpWarnText = null;
            } else {
              _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
            }
            _item.setWarnText(_tmpWarnText);
            _item.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
            final String _tmpInitveBeNickName;
            if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
              _tmpInitveBeNickName = null;
            } else {
              _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
            }
            _item.setInitveBeNickName(_tmpInitveBeNickName);
            _item.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
            _item.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
            _item.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
            _item.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
            _item.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
            _item.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected, which happens once the
      // LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as getAllGroup, but runs once, blocking, on the caller's thread and
   * returns a plain list.
   */
  @Override
  public List<CreateGroupBean> getAllGroupAdapter(final int memberId) {
    final String _sql = "SELECT * FROM myGroup WHERE myGroup.memberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    // Checked after binding but before the query, so a call from a suspending transaction fails
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
      final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
      final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
      final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
      final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
      final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
      final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
      final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final List<CreateGroupBean> _result = new ArrayList<CreateGroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateGroupBean _item;
        _item = new CreateGroupBean();
        _item.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _item.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
        _item.setStats(_cursor.getInt(_cursorIndexOfStats));
        final String _tmpBulletin;
        if (_cursor.isNull(_cursorIndexOfBulletin)) {
          _tmpBulletin = null;
        } else {
          _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        }
        _item.setBulletin(_tmpBulletin);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpOriginalUrl;
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _tmpOriginalUrl = null;
        } else {
          _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
        }
        _item.setOriginalUrl(_tmpOriginalUrl);
        final String _tmpRongGroupId;
        if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
          _tmpRongGroupId = null;
        } else {
          _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
        }
        _item.setRongGroupId(_tmpRongGroupId);
        final String _tmpSmallUrl;
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _tmpSmallUrl = null;
        } else {
          _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
        }
        _item.setSmallUrl(_tmpSmallUrl);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _item.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
        final String _tmpOperatorNickname;
        if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
          _tmpOperatorNickname = null;
        } else {
          _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
        }
        _item.setOperatorNickname(_tmpOperatorNickname);
        final String _tmpWarnText;
        if (_cursor.isNull(_cursorIndexOfWarnText)) {
          _tmpWarnText = null;
        } else {
          _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
        }
        _item.setWarnText(_tmpWarnText);
        _item.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
        final String _tmpInitveBeNickName;
        if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
          _tmpInitveBeNickName = null;
        } else {
          _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
        }
        _item.setInitveBeNickName(_tmpInitveBeNickName);
        _item.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
        _item.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
        _item.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _item.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
        _item.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
        _item.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released in the finally block, so an exception
      // while mapping still returns the query to the pool.
      _statement.release();
    }
  }

  /**
   * Looks up the row matching both memberId and groupId and returns null when none exists, so
   * callers must handle a null result.
   */
  @Override
  public CreateGroupBean getGroup(final int memberId, final int groupId) {
    final String _sql = "SELECT * FROM myGroup WHERE memberId = ? AND groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
      final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
      final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
      final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
      final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
      final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
      final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
      final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final CreateGroupBean _result;
      // Only the first row is mapped; if several rows matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CreateGroupBean();
        _result.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
        _result.setStats(_cursor.getInt(_cursorIndexOfStats));
        final String _tmpBulletin;
        if (_cursor.isNull(_cursorIndexOfBulletin)) {
          _tmpBulletin = null;
        } else {
          _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        }
        _result.setBulletin(_tmpBulletin);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpOriginalUrl;
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _tmpOriginalUrl = null;
        } else {
          _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
        }
        _result.setOriginalUrl(_tmpOriginalUrl);
        final String _tmpRongGroupId;
        if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
          _tmpRongGroupId = null;
        } else {
          _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
        }
        _result.setRongGroupId(_tmpRongGroupId);
        final String _tmpSmallUrl;
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _tmpSmallUrl = null;
        } else {
          _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
        }
        _result.setSmallUrl(_tmpSmallUrl);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _result.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
        final String _tmpOperatorNickname;
        if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
          _tmpOperatorNickname = null;
        } else {
          _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
        }
        _result.setOperatorNickname(_tmpOperatorNickname);
        final String _tmpWarnText;
        if (_cursor.isNull(_cursorIndexOfWarnText)) {
          _tmpWarnText = null;
        } else {
          _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
        }
        _result.setWarnText(_tmpWarnText);
        _result.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
        final String _tmpInitveBeNickName;
        if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
          _tmpInitveBeNickName = null;
        } else {
          _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
        }
        _result.setInitveBeNickName(_tmpInitveBeNickName);
        _result.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
        _result.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
        _result.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _result.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
        _result.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
        _result.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
      } else {
        // An empty cursor gives null rather than an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by groupId alone, ignoring memberId, and returns the first matching row or null.
   */
  @Override
  public CreateGroupBean getGroup(final int groupId) {
    final String _sql = "SELECT * FROM myGroup WHERE  groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
      final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
      final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
      final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
      final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
      final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
      final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
      final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final CreateGroupBean _result;
      if(_cursor.moveToFirst()) {
        _result = new CreateGroupBean();
        _result.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
        _result.setStats(_cursor.getInt(_cursorIndexOfStats));
        final String _tmpBulletin;
        if (_cursor.isNull(_cursorIndexOfBulletin)) {
          _tmpBulletin = null;
        } else {
          _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        }
        _result.setBulletin(_tmpBulletin);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpOriginalUrl;
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _tmpOriginalUrl = null;
        } else {
          _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
        }
        _result.setOriginalUrl(_tmpOriginalUrl);
        final String _tmpRongGroupId;
        if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
          _tmpRongGroupId = null;
        } else {
          _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
        }
        _result.setRongGroupId(_tmpRongGroupId);
        final String _tmpSmallUrl;
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _tmpSmallUrl = null;
        } else {
          _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
        }
        _result.setSmallUrl(_tmpSmallUrl);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _result.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
        final String _tmpOperatorNickname;
        if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
          _tmpOperatorNickname = null;
        } else {
          _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
        }
        _result.setOperatorNickname(_tmpOperatorNickname);
        final String _tmpWarnText;
        if (_cursor.isNull(_cursorIndexOfWarnText)) {
          _tmpWarnText = null;
        } else {
          _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
        }
        _result.setWarnText(_tmpWarnText);
        _result.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
        final String _tmpInitveBeNickName;
        if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
          _tmpInitveBeNickName = null;
        } else {
          _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
        }
        _result.setInitveBeNickName(_tmpInitveBeNickName);
        _result.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
        _result.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
        _result.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _result.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
        _result.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
        _result.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a group by its rongGroupId string and returns the first match or null; several rows with
   * the same value still yield only one bean.
   */
  @Override
  public CreateGroupBean getGroup(final String rongGroupId) {
    final String _sql = "SELECT * FROM myGroup WHERE  rongGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and rongGroupId = NULL is never true in SQL, so passing null
    // always returns null even if rows store NULL in that column.
    if (rongGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rongGroupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
      final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
      final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
      final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
      final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
      final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
      final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
      final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final CreateGroupBean _result;
      if(_cursor.moveToFirst()) {
        _result = new CreateGroupBean();
        _result.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
        _result.setStats(_cursor.getInt(_cursorIndexOfStats));
        final String _tmpBulletin;
        if (_cursor.isNull(_cursorIndexOfBulletin)) {
          _tmpBulletin = null;
        } else {
          _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        }
        _result.setBulletin(_tmpBulletin);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpOriginalUrl;
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _tmpOriginalUrl = null;
        } else {
          _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
        }
        _result.setOriginalUrl(_tmpOriginalUrl);
        final String _tmpRongGroupId;
        if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
          _tmpRongGroupId = null;
        } else {
          _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
        }
        _result.setRongGroupId(_tmpRongGroupId);
        final String _tmpSmallUrl;
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _tmpSmallUrl = null;
        } else {
          _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
        }
        _result.setSmallUrl(_tmpSmallUrl);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _result.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
        final String _tmpOperatorNickname;
        if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
          _tmpOperatorNickname = null;
        } else {
          _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
        }
        _result.setOperatorNickname(_tmpOperatorNickname);
        final String _tmpWarnText;
        if (_cursor.isNull(_cursorIndexOfWarnText)) {
          _tmpWarnText = null;
        } else {
          _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
        }
        _result.setWarnText(_tmpWarnText);
        _result.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
        final String _tmpInitveBeNickName;
        if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
          _tmpInitveBeNickName = null;
        } else {
          _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
        }
        _result.setInitveBeNickName(_tmpInitveBeNickName);
        _result.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
        _result.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
        _result.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _result.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
        _result.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
        _result.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getGroup(int): it holds the first row with this groupId, or null when no such
   * row exists, and recomputes whenever myGroup changes.
   */
  @Override
  public LiveData<CreateGroupBean> getGroupById(final int groupId) {
    final String _sql = "SELECT * FROM myGroup WHERE  groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Watching the whole table means a change to any group, not only this one, reruns the query
    // and emits a newly built bean.
    return __db.getInvalidationTracker().createLiveData(new String[]{"myGroup"}, false, new Callable<CreateGroupBean>() {
      @Override
      public CreateGroupBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
          final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
          final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
          final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
          final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
          final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
          final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
          final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
          final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
          final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
          final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
          final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final CreateGroupBean _result;
          if(_cursor.moveToFirst()) {
            _result = new CreateGroupBean();
            _result.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
            _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _result.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
            _result.setStats(_cursor.getInt(_cursorIndexOfStats));
            final String _tmpBulletin;
            if (_cursor.isNull(_cursorIndexOfBulletin)) {
              _tmpBulletin = null;
            } else {
              _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
            }
            _result.setBulletin(_tmpBulletin);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _result.setGroupName(_tmpGroupName);
            final String _tmpOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
              _tmpOriginalUrl = null;
            } else {
              _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            }
            _result.setOriginalUrl(_tmpOriginalUrl);
            final String _tmpRongGroupId;
            if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
              _tmpRongGroupId = null;
            } else {
              _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
            }
            _result.setRongGroupId(_tmpRongGroupId);
            final String _tmpSmallUrl;
            if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
              _tmpSmallUrl = null;
            } else {
              _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
            }
            _result.setSmallUrl(_tmpSmallUrl);
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
            _result.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
            final String _tmpOperatorNickname;
            if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
              _tmpOperatorNickname = null;
            } else {
              _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
            }
            _result.setOperatorNickname(_tmpOperatorNickname);
            final String _tmpWarnText;
            if (_cursor.isNull(_cursorIndexOfWarnText)) {
              _tmpWarnText = null;
            } else {
              _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
            }
            _result.setWarnText(_tmpWarnText);
            _result.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
            final String _tmpInitveBeNickName;
            if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
              _tmpInitveBeNickName = null;
            } else {
              _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
            }
            _result.setInitveBeNickName(_tmpInitveBeNickName);
            _result.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
            _result.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
            _result.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
            _result.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
            _result.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
            _result.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
          } else {
            // Observers see null while the group is absent, for example after deleteGroup or
            // removeGroup, and a bean again once it is reinserted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes only the banStats column of one group, so callers watching a ban flag avoid mapping
   * the whole row.
   */
  @Override
  public LiveData<Integer> getGroupBanStats(final int groupId) {
    // The single selected column is read by position 0 below rather than by name.
    final String _sql = "SELECT myGroup.banStats FROM myGroup WHERE  groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"myGroup"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL in the column maps to a null Integer instead of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // No matching row also gives null, so a null value cannot distinguish a missing group
            // from a NULL banStats.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the groups of memberId whose groupName contains searchName anywhere, running at once
   * on the caller's thread.
   */
  @Override
  public List<CreateGroupBean> searchAllFriendName(final int memberId, final String searchName) {
    // The pattern is built in SQL as '%' || name || '%'; for example "ab" becomes '%ab%' and
    // matches "Cabin". SQLite's LIKE ignores case for ASCII letters, and a % or _ inside
    // searchName keeps its wildcard meaning.
    final String _sql = "SELECT * FROM myGroup WHERE myGroup.memberId = ? And groupName LIKE '%' ||? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    _argIndex = 2;
    // With a null searchName the concatenation yields NULL, and LIKE NULL matches nothing, so the
    // result is an empty list.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBanStats = CursorUtil.getColumnIndexOrThrow(_cursor, "banStats");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfBulletin = CursorUtil.getColumnIndexOrThrow(_cursor, "bulletin");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfRongGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongGroupId");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberId");
      final int _cursorIndexOfOperatorNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorNickname");
      final int _cursorIndexOfWarnText = CursorUtil.getColumnIndexOrThrow(_cursor, "warnText");
      final int _cursorIndexOfIsInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsert");
      final int _cursorIndexOfInitveBeNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "initveBeNickName");
      final int _cursorIndexOfAllowAddStats = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAddStats");
      final int _cursorIndexOfAllowQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "allowQrCode");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfNeedAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "needAudit");
      final int _cursorIndexOfQrCodeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeDay");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
      final List<CreateGroupBean> _result = new ArrayList<CreateGroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateGroupBean _item;
        _item = new CreateGroupBean();
        _item.setBanStats(_cursor.getInt(_cursorIndexOfBanStats));
        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _item.setMemberCount(_cursor.getInt(_cursorIndexOfMemberCount));
        _item.setStats(_cursor.getInt(_cursorIndexOfStats));
        final String _tmpBulletin;
        if (_cursor.isNull(_cursorIndexOfBulletin)) {
          _tmpBulletin = null;
        } else {
          _tmpBulletin = _cursor.getString(_cursorIndexOfBulletin);
        }
        _item.setBulletin(_tmpBulletin);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpOriginalUrl;
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _tmpOriginalUrl = null;
        } else {
          _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
        }
        _item.setOriginalUrl(_tmpOriginalUrl);
        final String _tmpRongGroupId;
        if (_cursor.isNull(_cursorIndexOfRongGroupId)) {
          _tmpRongGroupId = null;
        } else {
          _tmpRongGroupId = _cursor.getString(_cursorIndexOfRongGroupId);
        }
        _item.setRongGroupId(_tmpRongGroupId);
        final String _tmpSmallUrl;
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _tmpSmallUrl = null;
        } else {
          _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
        }
        _item.setSmallUrl(_tmpSmallUrl);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _item.setGroupMemberId(_cursor.getInt(_cursorIndexOfGroupMemberId));
        final String _tmpOperatorNickname;
        if (_cursor.isNull(_cursorIndexOfOperatorNickname)) {
          _tmpOperatorNickname = null;
        } else {
          _tmpOperatorNickname = _cursor.getString(_cursorIndexOfOperatorNickname);
        }
        _item.setOperatorNickname(_tmpOperatorNickname);
        final String _tmpWarnText;
        if (_cursor.isNull(_cursorIndexOfWarnText)) {
          _tmpWarnText = null;
        } else {
          _tmpWarnText = _cursor.getString(_cursorIndexOfWarnText);
        }
        _item.setWarnText(_tmpWarnText);
        _item.setIsInsert(_cursor.getInt(_cursorIndexOfIsInsert));
        final String _tmpInitveBeNickName;
        if (_cursor.isNull(_cursorIndexOfInitveBeNickName)) {
          _tmpInitveBeNickName = null;
        } else {
          _tmpInitveBeNickName = _cursor.getString(_cursorIndexOfInitveBeNickName);
        }
        _item.setInitveBeNickName(_tmpInitveBeNickName);
        _item.setAllowAddStats(_cursor.getInt(_cursorIndexOfAllowAddStats));
        _item.setAllowQrCode(_cursor.getInt(_cursorIndexOfAllowQrCode));
        _item.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _item.setNeedAudit(_cursor.getInt(_cursorIndexOfNeedAudit));
        _item.setQrCodeDay(_cursor.getInt(_cursorIndexOfQrCodeDay));
        _item.setIsPublic(_cursor.getInt(_cursorIndexOfIsPublic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed: every column is bound and read as a long or a
   * String, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
