/*
 * Maps rows of the newFriendAble SQLite table to and from NewFriendVoListDTO objects through Room.
 * Most writes compile a one-off SQL statement, bind its arguments and run it between
 * beginTransaction and endTransaction. They commit only when setTransactionSuccessful was reached,
 * and insertFriendShip does the same around the insertion adapter built in the constructor.
 * Blocking reads acquire a pooled RoomSQLiteQuery, walk a Cursor and copy each present column into
 * a fresh DTO, then free the cursor and statement in finally. The two LiveData queries instead
 * hand their statement to the invalidation tracker, which re-runs them after committed changes to
 * newFriendAble, so writes made here reach their observers.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.NewFriendVoListDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of NewFriendDao over table newFriendAble. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewFriendDao_Impl implements NewFriendDao {
  // The single database every adapter, statement and cursor in this class goes through; all
  // transactions are opened and closed on it.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE reused by insertFriendShip, so an insert that collides with an
  // existing row's key replaces that row instead of failing.
  private final EntityInsertionAdapter<NewFriendVoListDTO> __insertionAdapterOfNewFriendVoListDTO;

  // Deletes by memberId alone; every other field of the DTO handed to it is ignored.
  private final EntityDeletionOrUpdateAdapter<NewFriendVoListDTO> __deletionAdapterOfNewFriendVoListDTO;

  // Rewrites all eighteen columns of the row matched by memberId; OR ABORT makes a constraint
  // violation throw rather than skip the row.
  private final EntityDeletionOrUpdateAdapter<NewFriendVoListDTO> __updateAdapterOfNewFriendVoListDTO;

  // All three adapters are built eagerly here and bound to the database passed in, so the DAO
  // writes only to that database.
  public NewFriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL text through createQuery and its argument binding
    // through bind; Room compiles the statement from that text.
    this.__insertionAdapterOfNewFriendVoListDTO = new EntityInsertionAdapter<NewFriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // The column list and the eighteen placeholders must stay in the same order as the bind
        // indices below; adding a column means extending both, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `newFriendAble` (`memberId`,`accountId`,`userId`,`nickName`,`sex`,`originalUrl`,`smallUrl`,`countryId`,`provinceId`,`cityId`,`signature`,`remarkName`,`friendType`,`vipLevel`,`check`,`isRead`,`timestamp`,`adType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, NewFriendVoListDTO value) {
        // Numeric fields go straight through bindLong, so they are never written as SQL NULL; only
        // String fields get a null branch.
        _stmt.bindLong(1, value.getMemberId());
        // A null String is bound as SQL NULL explicitly, and the read paths turn it back into a
        // Java null via isNull.
        if (value.getAccountId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getAccountId());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getUserId());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getNickName());
        }
        _stmt.bindLong(5, value.getSex());
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getOriginalUrl());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getSmallUrl());
        }
        _stmt.bindLong(8, value.getCountryId());
        _stmt.bindLong(9, value.getProvinceId());
        _stmt.bindLong(10, value.getCityId());
        if (value.getSignature() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getSignature());
        }
        if (value.getRemarkName() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getRemarkName());
        }
        _stmt.bindLong(13, value.getFriendType());
        _stmt.bindLong(14, value.getVipLevel());
        // The boolean check flag is stored as an integer, 1 for true and 0 for false; the readers
        // treat any nonzero value as true.
        _stmt.bindLong(15, value.isCheck() ? 1 : 0);
        _stmt.bindLong(16, value.getIsRead());
        // timestamp is bound as a long, and the list queries sort on this column.
        _stmt.bindLong(17, value.getTimestamp());
        _stmt.bindLong(18, value.getAdType());
      }
    };
    // Same pattern as the insert adapter, but the statement has one placeholder, filled with the
    // memberId of the DTO passed in.
    this.__deletionAdapterOfNewFriendVoListDTO = new EntityDeletionOrUpdateAdapter<NewFriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause names only memberId, so at most the rows with that memberId are
        // removed.
        return "DELETE FROM `newFriendAble` WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, NewFriendVoListDTO value) {
        _stmt.bindLong(1, value.getMemberId());
      }
    };
    this.__updateAdapterOfNewFriendVoListDTO = new EntityDeletionOrUpdateAdapter<NewFriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders: the first eighteen set the columns in insert order, the last one
        // selects the row in the WHERE clause.
        return "UPDATE OR ABORT `newFriendAble` SET `memberId` = ?,`accountId` = ?,`userId` = ?,`nickName` = ?,`sex` = ?,`originalUrl` = ?,`smallUrl` = ?,`countryId` = ?,`provinceId` = ?,`cityId` = ?,`signature` = ?,`remarkName` = ?,`friendType` = ?,`vipLevel` = ?,`check` = ?,`isRead` = ?,`timestamp` = ?,`adType` = ? WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, NewFriendVoListDTO value) {
        _stmt.bindLong(1, value.getMemberId());
        if (value.getAccountId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getAccountId());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getUserId());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getNickName());
        }
        _stmt.bindLong(5, value.getSex());
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getOriginalUrl());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getSmallUrl());
        }
        _stmt.bindLong(8, value.getCountryId());
        _stmt.bindLong(9, value.getProvinceId());
        _stmt.bindLong(10, value.getCityId());
        if (value.getSignature() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getSignature());
        }
        if (value.getRemarkName() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getRemarkName());
        }
        _stmt.bindLong(13, value.getFriendType());
        _stmt.bindLong(14, value.getVipLevel());
        _stmt.bindLong(15, value.isCheck() ? 1 : 0);
        _stmt.bindLong(16, value.getIsRead());
        _stmt.bindLong(17, value.getTimestamp());
        _stmt.bindLong(18, value.getAdType());
        // memberId is bound a second time as placeholder 19 for the WHERE clause, so the row is
        // found by the DTO's own key and the key column is rewritten with the same value.
        _stmt.bindLong(19, value.getMemberId());
      }
    };
  }

  // Stores one DTO through the insertion adapter; if the insert throws, the transaction is not
  // marked successful, the write is rolled back and the exception reaches the caller.
  @Override
  public void insertFriendShip(final NewFriendVoListDTO newFriendDaoData) {
    // Room's guard that throws when this blocking call is made from inside a suspending
    // (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the insert so that an exception skips setTransactionSuccessful
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewFriendVoListDTO.insert(newFriendDaoData);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path; without the finally a failed insert would leave the
      // transaction open on this thread.
      __db.endTransaction();
    }
  }

  // Returns the row whose memberId matches, or null when none does; the SQL and the row mapping
  // are the same as in getNewFriend, so both give identical results.
  @Override
  public NewFriendVoListDTO getMemberAllVip(final int memberId) {
    final String _sql = "SELECT * FROM newFriendAble WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    // acquire hands out a pooled statement sized for one argument; it is released in the finally
    // below so it can return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Index 1 matches the single placeholder in the SQL; the int memberId is widened to long for
    // binding.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs until the cursor is
    // produced.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NewFriendVoListDTO _result;
      // moveToFirst is false on an empty result, which is how an unknown memberId becomes a null
      // return; LIMIT 1 means at most one row is ever mapped.
      if (_cursor.moveToFirst()) {
        final NewFriendVoListDTO _item = new NewFriendVoListDTO();
        // getColumnIndex gives -1 for a column absent from the result; the setter is then skipped
        // and the field keeps whatever the DTO's no-argument constructor left there.
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          // isNull is tested first so a SQL NULL becomes a Java null field, mirroring how the
          // insertion adapter writes null Strings.
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cisex = _cursor.getColumnIndex("sex");
        if (_cisex != -1) {
          // Integer columns are read without a null check, matching the write side, where they are
          // always bound as numbers.
          _item.setSex(_cursor.getInt(_cisex));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _cicountryId = _cursor.getColumnIndex("countryId");
        if (_cicountryId != -1) {
          _item.setCountryId(_cursor.getInt(_cicountryId));
        }
        final int _ciprovinceId = _cursor.getColumnIndex("provinceId");
        if (_ciprovinceId != -1) {
          _item.setProvinceId(_cursor.getInt(_ciprovinceId));
        }
        final int _cicityId = _cursor.getColumnIndex("cityId");
        if (_cicityId != -1) {
          _item.setCityId(_cursor.getInt(_cicityId));
        }
        final int _cisignature = _cursor.getColumnIndex("signature");
        if (_cisignature != -1) {
          _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
        }
        final int _ciremarkName = _cursor.getColumnIndex("remarkName");
        if (_ciremarkName != -1) {
          _item.setRemarkName(_cursor.isNull(_ciremarkName) ? null : _cursor.getString(_ciremarkName));
        }
        final int _cifriendType = _cursor.getColumnIndex("friendType");
        if (_cifriendType != -1) {
          _item.setFriendType(_cursor.getInt(_cifriendType));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cicheck = _cursor.getColumnIndex("check");
        if (_cicheck != -1) {
          // Any nonzero stored value reads as true: 1 or 2 both give check = true, and only 0
          // gives false.
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        final int _ciisRead = _cursor.getColumnIndex("isRead");
        if (_ciisRead != -1) {
          _item.setIsRead(_cursor.getInt(_ciisRead));
        }
        final int _citimestamp = _cursor.getColumnIndex("timestamp");
        if (_citimestamp != -1) {
          // getLong keeps the full stored value; getInt could not hold, say, 3 000 000 000, which
          // exceeds int's maximum of 2 147 483 647.
          _item.setTimestamp(_cursor.getLong(_citimestamp));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        _result = _item;
      } else {
        // With no matching row the caller gets null rather than an empty DTO, so every caller must
        // null-check.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed in finally, so a getter that throws mid-row
      // still releases both.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as getMemberAllVip: the one row for memberId, or null when there is
  // none.
  @Override
  public NewFriendVoListDTO getNewFriend(final int memberId) {
    final String _sql = "SELECT * FROM newFriendAble WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NewFriendVoListDTO _result;
      if (_cursor.moveToFirst()) {
        final NewFriendVoListDTO _item = new NewFriendVoListDTO();
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cisex = _cursor.getColumnIndex("sex");
        if (_cisex != -1) {
          _item.setSex(_cursor.getInt(_cisex));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _cicountryId = _cursor.getColumnIndex("countryId");
        if (_cicountryId != -1) {
          _item.setCountryId(_cursor.getInt(_cicountryId));
        }
        final int _ciprovinceId = _cursor.getColumnIndex("provinceId");
        if (_ciprovinceId != -1) {
          _item.setProvinceId(_cursor.getInt(_ciprovinceId));
        }
        final int _cicityId = _cursor.getColumnIndex("cityId");
        if (_cicityId != -1) {
          _item.setCityId(_cursor.getInt(_cicityId));
        }
        final int _cisignature = _cursor.getColumnIndex("signature");
        if (_cisignature != -1) {
          _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
        }
        final int _ciremarkName = _cursor.getColumnIndex("remarkName");
        if (_ciremarkName != -1) {
          _item.setRemarkName(_cursor.isNull(_ciremarkName) ? null : _cursor.getString(_ciremarkName));
        }
        final int _cifriendType = _cursor.getColumnIndex("friendType");
        if (_cifriendType != -1) {
          _item.setFriendType(_cursor.getInt(_cifriendType));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cicheck = _cursor.getColumnIndex("check");
        if (_cicheck != -1) {
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        final int _ciisRead = _cursor.getColumnIndex("isRead");
        if (_ciisRead != -1) {
          _item.setIsRead(_cursor.getInt(_ciisRead));
        }
        final int _citimestamp = _cursor.getColumnIndex("timestamp");
        if (_citimestamp != -1) {
          _item.setTimestamp(_cursor.getLong(_citimestamp));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes only the rows whose memberId matches; an unknown memberId deletes nothing and raises
  // no error.
  @Override
  public void removeAll(final int memberId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM newFriendAble WHERE memberId = ?";
    final int _argCount = 1;
    // compileStatement prepares a fresh statement on each call; the argument is bound before the
    // transaction opens, and only the execution runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which is dropped here, so callers
      // cannot tell whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the whole table; any LiveData obtained from the list queries then re-runs and emits an
  // empty list.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM newFriendAble";
    final int _argCount = 0;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a single-column UPDATE on adType in its own transaction; the other columns keep their
  // stored values, unlike the full-row update adapter.
  @Override
  public void updateNewMemberAdType(final int memberId, final int adType) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE newFriendAble SET adType = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    _stmt.bindLong(_argIndex, adType);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a single-column UPDATE on vipLevel in its own transaction; if the WHERE clause matches no
  // row, nothing changes and no error is raised.
  @Override
  public void updateNewMember(final int memberId, final int adType) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE newFriendAble SET vipLevel = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    _stmt.bindLong(_argIndex, adType);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a single-column UPDATE on friendType in its own transaction; the committed change
  // re-triggers both LiveData list queries.
  @Override
  public void updateNewFriendStatus(final int memberId, final int adType) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE newFriendAble SET friendType = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    _stmt.bindLong(_argIndex, adType);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isRead to 1 on every row, with no WHERE clause. Afterwards the unread LiveData emits an
  // empty list, and getAllUnReadNewFriendList returns empty until updateNewFriend resets a row to
  // 0 or a row with isRead 0 is inserted.
  @Override
  public void updateFriendRead() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE newFriendAble SET isRead = 1";
    final int _argCount = 0;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNewFriend(final int memberId, final String headerUrl, final String nickName, final long reportTime, final int addstatus) {
    __db.assertNotSuspendingTransaction();
    // The literal isRead = 0 in the SQL marks the updated row unread again, so it reappears in
    // both unread queries; the other four set values come from placeholders.
    final String _sql = "UPDATE newFriendAble SET friendType = ?, originalUrl = ?, nickName = ?, timestamp = ?, isRead = 0 WHERE memberId = ?";
    final int _argCount = 5;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    // A null headerUrl or nickName is bound as SQL NULL rather than skipped, so passing null
    // clears the stored originalUrl or nickName.
    if (headerUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerUrl);
    }
    _argIndex++;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    // reportTime is bound as a long into timestamp, which decides where the row sorts in the
    // timestamp-ordered list queries.
    _stmt.bindLong(_argIndex, reportTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, addstatus);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData over all rows, newest timestamp first; the query runs when the LiveData
  // becomes active and again after committed changes to newFriendAble, not at this call.
  @Override
  public LiveData<List<NewFriendVoListDTO>> getAllNewFriendListDB() {
    final String _sql = "SELECT * FROM newFriendAble ORDER BY timestamp DESC";
    final int _argCount = 0;
    // The statement is acquired once and reused on every re-run of the callable, which is why the
    // callable's finally does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The table-name array tells the invalidation tracker which table's changes re-trigger the
    // query; false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"newFriendAble"}, false, new Callable<List<NewFriendVoListDTO>>() {
      @Override
      public List<NewFriendVoListDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // getCount presizes the list to the row count; an empty table yields an empty list, never
        // null.
        final List<NewFriendVoListDTO> _result = new ArrayList<NewFriendVoListDTO>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row in query order;
        // rows with timestamps 300, 100 and 200 arrive as 300, 200, 100.
        while (_cursor.moveToNext()) {
          final NewFriendVoListDTO _item = new NewFriendVoListDTO();
          final int _cimemberId = _cursor.getColumnIndex("memberId");
          if (_cimemberId != -1) {
            _item.setMemberId(_cursor.getInt(_cimemberId));
          }
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
          }
          final int _ciuserId = _cursor.getColumnIndex("userId");
          if (_ciuserId != -1) {
            _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
          }
          final int _cinickName = _cursor.getColumnIndex("nickName");
          if (_cinickName != -1) {
            _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
          }
          final int _cisex = _cursor.getColumnIndex("sex");
          if (_cisex != -1) {
            _item.setSex(_cursor.getInt(_cisex));
          }
          final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
          if (_cioriginalUrl != -1) {
            _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
          }
          final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
          if (_cismallUrl != -1) {
            _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
          }
          final int _cicountryId = _cursor.getColumnIndex("countryId");
          if (_cicountryId != -1) {
            _item.setCountryId(_cursor.getInt(_cicountryId));
          }
          final int _ciprovinceId = _cursor.getColumnIndex("provinceId");
          if (_ciprovinceId != -1) {
            _item.setProvinceId(_cursor.getInt(_ciprovinceId));
          }
          final int _cicityId = _cursor.getColumnIndex("cityId");
          if (_cicityId != -1) {
            _item.setCityId(_cursor.getInt(_cicityId));
          }
          final int _cisignature = _cursor.getColumnIndex("signature");
          if (_cisignature != -1) {
            _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
          }
          final int _ciremarkName = _cursor.getColumnIndex("remarkName");
          if (_ciremarkName != -1) {
            _item.setRemarkName(_cursor.isNull(_ciremarkName) ? null : _cursor.getString(_ciremarkName));
          }
          final int _cifriendType = _cursor.getColumnIndex("friendType");
          if (_cifriendType != -1) {
            _item.setFriendType(_cursor.getInt(_cifriendType));
          }
          final int _civipLevel = _cursor.getColumnIndex("vipLevel");
          if (_civipLevel != -1) {
            _item.setVipLevel(_cursor.getInt(_civipLevel));
          }
          final int _cicheck = _cursor.getColumnIndex("check");
          if (_cicheck != -1) {
            _item.setCheck(_cursor.getInt(_cicheck) != 0);
          }
          final int _ciisRead = _cursor.getColumnIndex("isRead");
          if (_ciisRead != -1) {
            _item.setIsRead(_cursor.getInt(_ciisRead));
          }
          final int _citimestamp = _cursor.getColumnIndex("timestamp");
          if (_citimestamp != -1) {
            _item.setTimestamp(_cursor.getLong(_citimestamp));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          // A new DTO is created for each row, so entries in the returned list share no state.
          _result.add(_item);
        }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to survive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The shared statement returns to the pool only when the callable is garbage-collected,
      // since the LiveData may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as getAllNewFriendListDB but limited to isRead = 0; updateFriendRead and updateNewFriend
  // change which rows qualify by rewriting isRead.
  @Override
  public LiveData<List<NewFriendVoListDTO>> getAllUnReadNewFriendListDB() {
    final String _sql = "SELECT * FROM newFriendAble WHERE isRead = 0 ORDER BY timestamp DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    return __db.getInvalidationTracker().createLiveData(new String[] {"newFriendAble"}, false, new Callable<List<NewFriendVoListDTO>>() {
      @Override
      public List<NewFriendVoListDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<NewFriendVoListDTO> _result = new ArrayList<NewFriendVoListDTO>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NewFriendVoListDTO _item = new NewFriendVoListDTO();
          final int _cimemberId = _cursor.getColumnIndex("memberId");
          if (_cimemberId != -1) {
            _item.setMemberId(_cursor.getInt(_cimemberId));
          }
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
          }
          final int _ciuserId = _cursor.getColumnIndex("userId");
          if (_ciuserId != -1) {
            _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
          }
          final int _cinickName = _cursor.getColumnIndex("nickName");
          if (_cinickName != -1) {
            _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
          }
          final int _cisex = _cursor.getColumnIndex("sex");
          if (_cisex != -1) {
            _item.setSex(_cursor.getInt(_cisex));
          }
          final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
          if (_cioriginalUrl != -1) {
            _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
          }
          final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
          if (_cismallUrl != -1) {
            _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
          }
          final int _cicountryId = _cursor.getColumnIndex("countryId");
          if (_cicountryId != -1) {
            _item.setCountryId(_cursor.getInt(_cicountryId));
          }
          final int _ciprovinceId = _cursor.getColumnIndex("provinceId");
          if (_ciprovinceId != -1) {
            _item.setProvinceId(_cursor.getInt(_ciprovinceId));
          }
          final int _cicityId = _cursor.getColumnIndex("cityId");
          if (_cicityId != -1) {
            _item.setCityId(_cursor.getInt(_cicityId));
          }
          final int _cisignature = _cursor.getColumnIndex("signature");
          if (_cisignature != -1) {
            _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
          }
          final int _ciremarkName = _cursor.getColumnIndex("remarkName");
          if (_ciremarkName != -1) {
            _item.setRemarkName(_cursor.isNull(_ciremarkName) ? null : _cursor.getString(_ciremarkName));
          }
          final int _cifriendType = _cursor.getColumnIndex("friendType");
          if (_cifriendType != -1) {
            _item.setFriendType(_cursor.getInt(_cifriendType));
          }
          final int _civipLevel = _cursor.getColumnIndex("vipLevel");
          if (_civipLevel != -1) {
            _item.setVipLevel(_cursor.getInt(_civipLevel));
          }
          final int _cicheck = _cursor.getColumnIndex("check");
          if (_cicheck != -1) {
            _item.setCheck(_cursor.getInt(_cicheck) != 0);
          }
          final int _ciisRead = _cursor.getColumnIndex("isRead");
          if (_ciisRead != -1) {
            _item.setIsRead(_cursor.getInt(_ciisRead));
          }
          final int _citimestamp = _cursor.getColumnIndex("timestamp");
          if (_citimestamp != -1) {
            _item.setTimestamp(_cursor.getLong(_citimestamp));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          _result.add(_item);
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

  // Blocking one-shot read of the unread rows. With no ORDER BY, row order is whatever SQLite
  // returns, and unlike the LiveData versions it releases its statement as soon as the rows are
  // copied.
  @Override
  public List<NewFriendVoListDTO> getAllUnReadNewFriendList() {
    final String _sql = "SELECT * FROM newFriendAble WHERE isRead = 0";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The guard sits here because this read blocks the calling thread; the LiveData variants omit
    // it, since their callable is run by the LiveData rather than on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NewFriendVoListDTO> _result = new ArrayList<NewFriendVoListDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewFriendVoListDTO _item = new NewFriendVoListDTO();
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cisex = _cursor.getColumnIndex("sex");
        if (_cisex != -1) {
          _item.setSex(_cursor.getInt(_cisex));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _cicountryId = _cursor.getColumnIndex("countryId");
        if (_cicountryId != -1) {
          _item.setCountryId(_cursor.getInt(_cicountryId));
        }
        final int _ciprovinceId = _cursor.getColumnIndex("provinceId");
        if (_ciprovinceId != -1) {
          _item.setProvinceId(_cursor.getInt(_ciprovinceId));
        }
        final int _cicityId = _cursor.getColumnIndex("cityId");
        if (_cicityId != -1) {
          _item.setCityId(_cursor.getInt(_cicityId));
        }
        final int _cisignature = _cursor.getColumnIndex("signature");
        if (_cisignature != -1) {
          _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
        }
        final int _ciremarkName = _cursor.getColumnIndex("remarkName");
        if (_ciremarkName != -1) {
          _item.setRemarkName(_cursor.isNull(_ciremarkName) ? null : _cursor.getString(_ciremarkName));
        }
        final int _cifriendType = _cursor.getColumnIndex("friendType");
        if (_cifriendType != -1) {
          _item.setFriendType(_cursor.getInt(_cifriendType));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cicheck = _cursor.getColumnIndex("check");
        if (_cicheck != -1) {
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        final int _ciisRead = _cursor.getColumnIndex("isRead");
        if (_ciisRead != -1) {
          _item.setIsRead(_cursor.getInt(_ciisRead));
        }
        final int _citimestamp = _cursor.getColumnIndex("timestamp");
        if (_citimestamp != -1) {
          _item.setTimestamp(_cursor.getLong(_citimestamp));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Reports that this DAO needs no type converters: every column maps to a primitive, a boolean or
  // a String that the statement bindings handle directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
