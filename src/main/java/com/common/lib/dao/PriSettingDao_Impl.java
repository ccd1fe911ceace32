/*
 * Implements PriSettingDao on a RoomDatabase for the pricacySetting table, whose rows hold integer
 * settings tied to a memberId. insertSettingDao writes a whole row, three UPDATE statements keyed
 * on memberId change groups of columns in place, delSetting removes rows, and getPriSettingBean
 * reads one row back. Every write binds its arguments first, then runs inside a transaction that
 * rolls back if the statement throws, then returns its reusable statement. An update or delete for
 * a memberId with no row changes nothing and reports no error.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.PrivacySettingBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PriSettingDao_Impl implements PriSettingDao {
  /**
   * The database every statement below is compiled against; its transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all sixteen columns in table order. An id of 0 becomes NULL through nullif so SQLite can
   * assign the key, and a conflicting row is replaced whole.
   */
  private final EntityInsertionAdapter<PrivacySettingBean> __insertionAdapterOfPrivacySettingBean;

  /**
   * Updates eleven columns at once. isLoadingNear, friendLevel and vibrateStatus are not in this
   * statement, so they keep their stored values.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePriSetting;

  /**
   * Touches only vibrateStatus and leaves every other column as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettingVibrateStatus;

  /**
   * Touches only friendLevel, for every row with the given memberId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettingFriendLevel;

  /**
   * Deletes every row with the memberId, not just one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelSetting;

  public PriSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivacySettingBean = new EntityInsertionAdapter<PrivacySettingBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pricacySetting` (`id`,`accountStats`,`addGroupStats`,`addMicrocodeStats`,`addNameCardStats`,`friendStats`,`groupStats`,`locStats`,`nickStats`,`phoneStats`,`processStats`,`isLoadingNear`,`circleNoShow`,`friendLevel`,`memberId`,`vibrateStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivacySettingBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountStats());
        stmt.bindLong(3, value.getAddGroupStats());
        stmt.bindLong(4, value.getAddMicrocodeStats());
        stmt.bindLong(5, value.getAddNameCardStats());
        stmt.bindLong(6, value.getFriendStats());
        stmt.bindLong(7, value.getGroupStats());
        stmt.bindLong(8, value.getLocStats());
        stmt.bindLong(9, value.getNickStats());
        stmt.bindLong(10, value.getPhoneStats());
        stmt.bindLong(11, value.getProcessStats());
        stmt.bindLong(12, value.getIsLoadingNear());
        stmt.bindLong(13, value.getCircleNoShow());
        stmt.bindLong(14, value.getFriendLevel());
        stmt.bindLong(15, value.getMemberId());
        stmt.bindLong(16, value.getVibrateStatus());
      }
    };
    this.__preparedStmtOfUpdatePriSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pricacySetting SET accountStats =?,addGroupStats = ? ,addMicrocodeStats = ?,addNameCardStats=?,friendStats = ?,groupStats=? ,locStats=? ,nickStats = ?,phoneStats = ?,processStats= ?,circleNoShow=? where memberId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSettingVibrateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pricacySetting SET vibrateStatus =?  where memberId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSettingFriendLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pricacySetting SET friendLevel =?  where memberId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pricacySetting where memberId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSettingDao(final PrivacySettingBean privacySettingBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivacySettingBean.insert(privacySettingBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The first eleven arguments fill placeholders 1 to 11 in SET order, and memberId fills 12 in
   * the WHERE clause. isKeepProcess is written to processStats. With memberId 5 and no row for 5,
   * executeUpdateDelete changes 0 rows and nothing is inserted.
   */
  @Override
  public void updatePriSetting(final int accountStats, final int addGroupStats,
      final int addMicrocodeStats, final int addNameCardStats, final int friendStats,
      final int groupStats, final int locStats, final int nickStats, final int phoneStats,
      final int isKeepProcess, final int circleNoShow, final int memberId) {
    // Room's check that this blocking write is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding. The finally block gives it back even when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePriSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountStats);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, addGroupStats);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, addMicrocodeStats);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, addNameCardStats);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, friendStats);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, groupStats);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, locStats);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, nickStats);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, phoneStats);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, isKeepProcess);
    _argIndex = 11;
    _stmt.bindLong(_argIndex, circleNoShow);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, memberId);
    // Only the execute runs inside the transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the update back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally keeps it reusable after a failed update.
      __preparedStmtOfUpdatePriSetting.release(_stmt);
    }
  }

  /**
   * Follows the same bind, execute and release sequence as updatePriSetting, with two slots:
   * vibrateStatus first, then memberId.
   */
  @Override
  public void updateSettingVibrateStatus(final int vibrateStatus, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettingVibrateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vibrateStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSettingVibrateStatus.release(_stmt);
    }
  }

  /**
   * Same sequence again, with friendLevel in slot 1 and memberId in slot 2. Swapping the two
   * arguments writes the level into an unrelated member's row.
   */
  @Override
  public void updateSettingFriendLevel(final int friendLevel, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettingFriendLevel.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, friendLevel);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSettingFriendLevel.release(_stmt);
    }
  }

  /**
   * Removes every row for the member. A member with no row makes this a no-op.
   */
  @Override
  public void delSetting(final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelSetting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelSetting.release(_stmt);
    }
  }

  /**
   * Returns the first row for the member as a new bean, or null when none exists, so callers must
   * check for null before reading fields. If two rows share a memberId, only the one the cursor
   * yields first is returned.
   */
  @Override
  public PrivacySettingBean getPriSettingBean(final int memberId) {
    final String _sql = "SELECT * FROM pricacySetting where memberId=?";
    // A pooled query with one argument slot. The release call in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    // Runs the read directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups by name run even when no row matches. A column missing from the table throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountStats = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStats");
      final int _cursorIndexOfAddGroupStats = CursorUtil.getColumnIndexOrThrow(_cursor, "addGroupStats");
      final int _cursorIndexOfAddMicrocodeStats = CursorUtil.getColumnIndexOrThrow(_cursor, "addMicrocodeStats");
      final int _cursorIndexOfAddNameCardStats = CursorUtil.getColumnIndexOrThrow(_cursor, "addNameCardStats");
      final int _cursorIndexOfFriendStats = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStats");
      final int _cursorIndexOfGroupStats = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStats");
      final int _cursorIndexOfLocStats = CursorUtil.getColumnIndexOrThrow(_cursor, "locStats");
      final int _cursorIndexOfNickStats = CursorUtil.getColumnIndexOrThrow(_cursor, "nickStats");
      final int _cursorIndexOfPhoneStats = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneStats");
      final int _cursorIndexOfProcessStats = CursorUtil.getColumnIndexOrThrow(_cursor, "processStats");
      final int _cursorIndexOfIsLoadingNear = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoadingNear");
      final int _cursorIndexOfCircleNoShow = CursorUtil.getColumnIndexOrThrow(_cursor, "circleNoShow");
      final int _cursorIndexOfFriendLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "friendLevel");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfVibrateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateStatus");
      final PrivacySettingBean _result;
      // moveToFirst is false on an empty cursor, which leads to the null branch below. Any rows
      // after the first are never read.
      if(_cursor.moveToFirst()) {
        _result = new PrivacySettingBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpAccountStats;
        _tmpAccountStats = _cursor.getInt(_cursorIndexOfAccountStats);
        _result.setAccountStats(_tmpAccountStats);
        final int _tmpAddGroupStats;
        _tmpAddGroupStats = _cursor.getInt(_cursorIndexOfAddGroupStats);
        _result.setAddGroupStats(_tmpAddGroupStats);
        final int _tmpAddMicrocodeStats;
        _tmpAddMicrocodeStats = _cursor.getInt(_cursorIndexOfAddMicrocodeStats);
        _result.setAddMicrocodeStats(_tmpAddMicrocodeStats);
        final int _tmpAddNameCardStats;
        _tmpAddNameCardStats = _cursor.getInt(_cursorIndexOfAddNameCardStats);
        _result.setAddNameCardStats(_tmpAddNameCardStats);
        final int _tmpFriendStats;
        _tmpFriendStats = _cursor.getInt(_cursorIndexOfFriendStats);
        _result.setFriendStats(_tmpFriendStats);
        final int _tmpGroupStats;
        _tmpGroupStats = _cursor.getInt(_cursorIndexOfGroupStats);
        _result.setGroupStats(_tmpGroupStats);
        final int _tmpLocStats;
        _tmpLocStats = _cursor.getInt(_cursorIndexOfLocStats);
        _result.setLocStats(_tmpLocStats);
        final int _tmpNickStats;
        _tmpNickStats = _cursor.getInt(_cursorIndexOfNickStats);
        _result.setNickStats(_tmpNickStats);
        final int _tmpPhoneStats;
        _tmpPhoneStats = _cursor.getInt(_cursorIndexOfPhoneStats);
        _result.setPhoneStats(_tmpPhoneStats);
        final int _tmpProcessStats;
        _tmpProcessStats = _cursor.getInt(_cursorIndexOfProcessStats);
        _result.setProcessStats(_tmpProcessStats);
        final int _tmpIsLoadingNear;
        _tmpIsLoadingNear = _cursor.getInt(_cursorIndexOfIsLoadingNear);
        _result.setIsLoadingNear(_tmpIsLoadingNear);
        final int _tmpCircleNoShow;
        _tmpCircleNoShow = _cursor.getInt(_cursorIndexOfCircleNoShow);
        _result.setCircleNoShow(_tmpCircleNoShow);
        final int _tmpFriendLevel;
        _tmpFriendLevel = _cursor.getInt(_cursorIndexOfFriendLevel);
        _result.setFriendLevel(_tmpFriendLevel);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _result.setMemberId(_tmpMemberId);
        final int _tmpVibrateStatus;
        _tmpVibrateStatus = _cursor.getInt(_cursorIndexOfVibrateStatus);
        _result.setVibrateStatus(_tmpVibrateStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is an int, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
