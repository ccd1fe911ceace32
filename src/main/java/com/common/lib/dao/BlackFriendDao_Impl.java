/*
 * Stores and reads blackFriend rows as BlackFriendVoListDTO through a RoomDatabase. The
 * constructor prepares one insert adapter and four reusable SQL statements bound to the database.
 * Each write method binds its arguments, runs inside a transaction, and commits only when the
 * statement completes without throwing. Two queries return LiveData whose callable re-runs
 * whenever the blackFriend table is invalidated, and they map columns by fixed position.
 * getBlackFriend and getAllFriendList run at once and map columns looked up by name. Every write
 * and both synchronous reads first assert they are not inside a suspending transaction.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.BlackFriendVoListDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings(value = "all")
public final class BlackFriendDao_Impl implements BlackFriendDao {
  /**
   * Single database shared by every statement here; it supplies the transactions, the query
   * connection and the invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; built once in the constructor and reused by both insert methods.
   */
  private final EntityInsertionAdapter<BlackFriendVoListDTO> __insertionAdapterOfBlackFriendVoListDTO;

  /**
   * Each shared statement is compiled from its createQuery text when acquired and can be reused
   * between calls; only deleteFriend uses this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlackFriend;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlackFriendAdType;

  /**
   * Used only by removeAll, which binds no arguments to it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public BlackFriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlackFriendVoListDTO = new EntityInsertionAdapter<BlackFriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // The 18 column names pair with the 18 placeholders by position, and bind() fills them in
        // the same order. nullif(?, 0) stores a bound id of 0 as NULL instead of 0, while any
        // other id, say 7, is stored as given. OR REPLACE makes a row that collides on a unique
        // constraint replace the existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `blackFriend` (`id`,`memberId`,`accountId`,`userId`,`nickName`,`sex`,`originalUrl`,`smallUrl`,`countryId`,`provinceId`,`cityId`,`signature`,`remarkName`,`friendType`,`vipLevel`,`check`,`black`,`adType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackFriendVoListDTO value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMemberId());
        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        stmt.bindLong(6, value.getSex());
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalUrl());
        }
        if (value.getSmallUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmallUrl());
        }
        stmt.bindLong(9, value.getCountryId());
        stmt.bindLong(10, value.getProvinceId());
        stmt.bindLong(11, value.getCityId());
        if (value.getSignature() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSignature());
        }
        if (value.getRemarkName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemarkName());
        }
        stmt.bindLong(14, value.getFriendType());
        stmt.bindLong(15, value.getVipLevel());
        final int _tmp;
        // The boolean check is stored as 1 or 0; the readers turn it back into a boolean with a
        // nonzero test.
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.getBlack());
        stmt.bindLong(18, value.getAdType());
      }
    };
    this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given memberId; when no row matches, nothing is deleted and
        // no error is raised.
        final String _query = "DELETE FROM blackFriend WHERE memberId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlackFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only vipLevel, on every row carrying the memberId; placeholder 1 is the new
        // level and placeholder 2 the member.
        final String _query = "UPDATE blackFriend set  vipLevel =? WHERE  blackFriend.memberId =? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlackFriendAdType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the vipLevel update, but it writes adType.
        final String _query = "UPDATE blackFriend set  adType =? WHERE  blackFriend.memberId =? ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the whole table is emptied.
        final String _query = "DELETE from blackFriend";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction; if insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertFriendShip(final BlackFriendVoListDTO friendInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlackFriendVoListDTO.insert(friendInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure on any element rolls back the
   * elements already written; an empty list commits with no rows changed.
   */
  @Override
  public void insertFriendShipAll(final List<BlackFriendVoListDTO> friendInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlackFriendVoListDTO.insert(friendInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binding happens before the transaction starts. The statement is released in finally, after
   * endTransaction, so it returns to the shared slot even when the delete throws.
   */
  @Override
  public void deleteFriend(final int memberId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when it is free and a new one otherwise; the matching
    // release below is what lets later calls reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriend.release(_stmt);
    }
  }

  /**
   * Arguments bind in query order: vipLevel to placeholder 1 and memberId to placeholder 2. For
   * updateBlackFriend(3, 42), rows with memberId 42 get vipLevel 3; swapping the arguments would
   * instead update the rows of memberId 3.
   */
  @Override
  public void updateBlackFriend(final int vipLevel, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlackFriend.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vipLevel);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBlackFriend.release(_stmt);
    }
  }

  /**
   * Mirrors updateBlackFriend with adType in placeholder 1; the same release and rollback rules
   * apply.
   */
  @Override
  public void updateBlackFriendAdType(final int adType, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlackFriendAdType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, adType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBlackFriendAdType.release(_stmt);
    }
  }

  /**
   * Runs the unconditional delete in a transaction without binding any arguments.
   */
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that the invalidation tracker recomputes when blackFriend is written. The
   * query object is acquired once here and reused by every recomputation, and the false flag means
   * the callable is not wrapped in a transaction.
   */
  @Override
  public LiveData<List<BlackFriendVoListDTO>> getAllFriendListDB() {
    // memberId is selected first, so the cursor positions are 0 memberId, 1 id, 2 check, 3 black,
    // then the rest in listed order. call() reads by these fixed positions, so this select list
    // and the getInt and getString indexes must change together.
    final String _sql = "SELECT blackFriend.memberId ,id,`check`,black,accountId,userId,nickName,sex,originalUrl,smallUrl,countryId,provinceId, cityId,signature,remarkName,friendType,vipLevel,adType FROM blackFriend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"blackFriend"}, false, new Callable<List<BlackFriendVoListDTO>>() {
      @Override
      public List<BlackFriendVoListDTO> call() throws Exception {
        // Each run opens a fresh cursor over the same bound query; the cursor is closed in finally
        // whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<BlackFriendVoListDTO> _result = new ArrayList<BlackFriendVoListDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BlackFriendVoListDTO _item;
            _item = new BlackFriendVoListDTO();
            _item.setMemberId(_cursor.getInt(0));
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            _item.setId(_tmpId);
            final int _tmpCheck;
            _tmpCheck = _cursor.getInt(2);
            _item.setCheck(_tmpCheck != 0);
            final int _tmpBlack;
            _tmpBlack = _cursor.getInt(3);
            _item.setBlack(_tmpBlack);
            // Nullable text columns are checked with isNull so that a stored NULL stays null in
            // the DTO.
            if (_cursor.isNull(4)) {
              _item.setAccountId(null);
            } else {
              _item.setAccountId(_cursor.getString(4));
            }
            if (_cursor.isNull(5)) {
              _item.setUserId(null);
            } else {
              _item.setUserId(_cursor.getString(5));
            }
            if (_cursor.isNull(6)) {
              _item.setNickName(null);
            } else {
              _item.setNickName(_cursor.getString(6));
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(7);
            _item.setSex(_tmpSex);
            if (_cursor.isNull(8)) {
              _item.setOriginalUrl(null);
            } else {
              _item.setOriginalUrl(_cursor.getString(8));
            }
            if (_cursor.isNull(9)) {
              _item.setSmallUrl(null);
            } else {
              _item.setSmallUrl(_cursor.getString(9));
            }
            final int _tmpCountryId;
            _tmpCountryId = _cursor.getInt(10);
            _item.setCountryId(_tmpCountryId);
            final int _tmpProvinceId;
            _tmpProvinceId = _cursor.getInt(11);
            _item.setProvinceId(_tmpProvinceId);
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(12);
            _item.setCityId(_tmpCityId);
            if (_cursor.isNull(13)) {
              _item.setSignature(null);
            } else {
              _item.setSignature(_cursor.getString(13));
            }
            if (_cursor.isNull(14)) {
              _item.setRemarkName(null);
            } else {
              _item.setRemarkName(_cursor.getString(14));
            }
            final int _tmpFriendType;
            _tmpFriendType = _cursor.getInt(15);
            _item.setFriendType(_tmpFriendType);
            final int _tmpVipLevel;
            _tmpVipLevel = _cursor.getInt(16);
            _item.setVipLevel(_tmpVipLevel);
            final int _tmpAdType;
            _tmpAdType = _cursor.getInt(17);
            _item.setAdType(_tmpAdType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query cannot be released after each call because later invalidations reuse it, so it
      // goes back to the pool only when the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same positional mapping as getAllFriendListDB, restricted by a LIKE on nickName.
   */
  @Override
  public LiveData<List<BlackFriendVoListDTO>> getAllFriendListDBName(final String name) {
    // name is used unchanged as the LIKE pattern, so any wildcards must come from the caller.
    // "Al%" matches nicknames starting with Al, while "Al" alone matches only a nickname equal to
    // it, with ASCII case ignored by SQLite's default LIKE.
    final String _sql = "SELECT blackFriend.memberId ,id,`check`,black,accountId,userId,nickName,sex,originalUrl,smallUrl,countryId,provinceId, cityId,signature,remarkName,friendType,vipLevel,adType FROM blackFriend where  nickName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and nickName LIKE NULL is never true, so the LiveData then emits an
    // empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The bound name stays in the captured query, so every recomputation filters by the same
    // pattern; a different name needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"blackFriend"}, false, new Callable<List<BlackFriendVoListDTO>>() {
      @Override
      public List<BlackFriendVoListDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BlackFriendVoListDTO> _result = new ArrayList<BlackFriendVoListDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BlackFriendVoListDTO _item;
            _item = new BlackFriendVoListDTO();
            // Positions match the select list above, with memberId at 0 and id at 1.
            _item.setMemberId(_cursor.getInt(0));
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            _item.setId(_tmpId);
            final int _tmpCheck;
            _tmpCheck = _cursor.getInt(2);
            _item.setCheck(_tmpCheck != 0);
            final int _tmpBlack;
            _tmpBlack = _cursor.getInt(3);
            _item.setBlack(_tmpBlack);
            if (_cursor.isNull(4)) {
              _item.setAccountId(null);
            } else {
              _item.setAccountId(_cursor.getString(4));
            }
            if (_cursor.isNull(5)) {
              _item.setUserId(null);
            } else {
              _item.setUserId(_cursor.getString(5));
            }
            if (_cursor.isNull(6)) {
              _item.setNickName(null);
            } else {
              _item.setNickName(_cursor.getString(6));
            }
            final int _tmpSex;
            _tmpSex = _cursor.getInt(7);
            _item.setSex(_tmpSex);
            if (_cursor.isNull(8)) {
              _item.setOriginalUrl(null);
            } else {
              _item.setOriginalUrl(_cursor.getString(8));
            }
            if (_cursor.isNull(9)) {
              _item.setSmallUrl(null);
            } else {
              _item.setSmallUrl(_cursor.getString(9));
            }
            final int _tmpCountryId;
            _tmpCountryId = _cursor.getInt(10);
            _item.setCountryId(_tmpCountryId);
            final int _tmpProvinceId;
            _tmpProvinceId = _cursor.getInt(11);
            _item.setProvinceId(_tmpProvinceId);
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(12);
            _item.setCityId(_tmpCityId);
            if (_cursor.isNull(13)) {
              _item.setSignature(null);
            } else {
              _item.setSignature(_cursor.getString(13));
            }
            if (_cursor.isNull(14)) {
              _item.setRemarkName(null);
            } else {
              _item.setRemarkName(_cursor.getString(14));
            }
            final int _tmpFriendType;
            _tmpFriendType = _cursor.getInt(15);
            _item.setFriendType(_tmpFriendType);
            final int _tmpVipLevel;
            _tmpVipLevel = _cursor.getInt(16);
            _item.setVipLevel(_tmpVipLevel);
            final int _tmpAdType;
            _tmpAdType = _cursor.getInt(17);
            _item.setAdType(_tmpAdType);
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

  @Override
  public BlackFriendVoListDTO getBlackFriend(final int memberId) {
    // SELECT * fixes no column order, so each index is resolved by name below;
    // getColumnIndexOrThrow throws if a column is absent.
    final String _sql = "SELECT * FROM blackFriend WHERE memberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
      final int _cursorIndexOfBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "black");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final BlackFriendVoListDTO _result;
      // Only the first row is mapped; if several rows share the memberId, SQLite decides which one
      // comes first.
      if(_cursor.moveToFirst()) {
        _result = new BlackFriendVoListDTO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _result.setMemberId(_tmpMemberId);
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _result.setAccountId(null);
        } else {
          _result.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _result.setNickName(null);
        } else {
          _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        }
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _result.setOriginalUrl(null);
        } else {
          _result.setOriginalUrl(_cursor.getString(_cursorIndexOfOriginalUrl));
        }
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _result.setSmallUrl(null);
        } else {
          _result.setSmallUrl(_cursor.getString(_cursorIndexOfSmallUrl));
        }
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        _result.setProvinceId(_tmpProvinceId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        _result.setCityId(_tmpCityId);
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _result.setSignature(null);
        } else {
          _result.setSignature(_cursor.getString(_cursorIndexOfSignature));
        }
        if (_cursor.isNull(_cursorIndexOfRemarkName)) {
          _result.setRemarkName(null);
        } else {
          _result.setRemarkName(_cursor.getString(_cursorIndexOfRemarkName));
        }
        final int _tmpFriendType;
        _tmpFriendType = _cursor.getInt(_cursorIndexOfFriendType);
        _result.setFriendType(_tmpFriendType);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        _result.setVipLevel(_tmpVipLevel);
        final int _tmpCheck;
        _tmpCheck = _cursor.getInt(_cursorIndexOfCheck);
        _result.setCheck(_tmpCheck != 0);
        final int _tmpBlack;
        _tmpBlack = _cursor.getInt(_cursorIndexOfBlack);
        _result.setBlack(_tmpBlack);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _result.setAdType(_tmpAdType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query is released back to the pool, on both the return path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose memberId is in userIds. userIds must not be null, because its size is
   * read to build the SQL.
   */
  @Override
  public List<BlackFriendVoListDTO> getAllFriendList(final ArrayList<Integer> userIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per element, so three ids give "IN (?,?,?)" and an argument
    // count of 3.
    _stringBuilder.append("SELECT * FROM blackFriend where memberId IN (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : userIds) {
      // A null element binds NULL, which never equals any memberId, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
      final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
      final int _cursorIndexOfBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "black");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      // Rows come back in SQLite's order, not in the order of userIds, and an id with no stored
      // row simply has no entry.
      final List<BlackFriendVoListDTO> _result = new ArrayList<BlackFriendVoListDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlackFriendVoListDTO _item_1;
        _item_1 = new BlackFriendVoListDTO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _item_1.setMemberId(_tmpMemberId);
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _item_1.setAccountId(null);
        } else {
          _item_1.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item_1.setUserId(null);
        } else {
          _item_1.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _item_1.setNickName(null);
        } else {
          _item_1.setNickName(_cursor.getString(_cursorIndexOfNickName));
        }
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item_1.setSex(_tmpSex);
        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
          _item_1.setOriginalUrl(null);
        } else {
          _item_1.setOriginalUrl(_cursor.getString(_cursorIndexOfOriginalUrl));
        }
        if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
          _item_1.setSmallUrl(null);
        } else {
          _item_1.setSmallUrl(_cursor.getString(_cursorIndexOfSmallUrl));
        }
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item_1.setCountryId(_tmpCountryId);
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        _item_1.setProvinceId(_tmpProvinceId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        _item_1.setCityId(_tmpCityId);
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _item_1.setSignature(null);
        } else {
          _item_1.setSignature(_cursor.getString(_cursorIndexOfSignature));
        }
        if (_cursor.isNull(_cursorIndexOfRemarkName)) {
          _item_1.setRemarkName(null);
        } else {
          _item_1.setRemarkName(_cursor.getString(_cursorIndexOfRemarkName));
        }
        final int _tmpFriendType;
        _tmpFriendType = _cursor.getInt(_cursorIndexOfFriendType);
        _item_1.setFriendType(_tmpFriendType);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        _item_1.setVipLevel(_tmpVipLevel);
        final int _tmpCheck;
        _tmpCheck = _cursor.getInt(_cursorIndexOfCheck);
        _item_1.setCheck(_tmpCheck != 0);
        final int _tmpBlack;
        _tmpBlack = _cursor.getInt(_cursorIndexOfBlack);
        _item_1.setBlack(_tmpBlack);
        final int _tmpAdType;
        _tmpAdType = _cursor.getInt(_cursorIndexOfAdType);
        _item_1.setAdType(_tmpAdType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binding and reading use only ints, strings and a boolean, so no converter classes are required
   * and the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
