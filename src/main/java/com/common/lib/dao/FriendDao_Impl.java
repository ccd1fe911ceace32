/*
 * Carries out each FriendDao operation as SQL on friendAble, all through the one RoomDatabase
 * handle in __db. Whole-object insert and update go through adapters built once in the
 * constructor, and their bind methods copy the 24 entity fields onto numbered placeholders. The
 * annotated queries instead compile or acquire their statement on each call and bind arguments in
 * placeholder order. Plain reads run through DBUtil.query and copy each cursor row into a new
 * FriendVoListDTO by column name, closing the cursor and releasing the pooled query in finally.
 * The two LiveData reads give the invalidation tracker a Callable that reruns on every change to
 * friendAble, and they keep their query until that Callable is garbage-collected.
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

import com.common.lib.bean.FriendVoListDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of FriendDao over table friendAble. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl implements FriendDao {
  // Shared by every method: it compiles statements, owns the transactions the writes open, runs
  // queries and supplies the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Built once against __db and reused by insertFriendShip and insertFriendShipList; each call
  // binds a fresh object onto the same INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<FriendVoListDTO> __insertionAdapterOfFriendVoListDTO;

  private final EntityDeletionOrUpdateAdapter<FriendVoListDTO> __deletionAdapterOfFriendVoListDTO;

  // Used only by updateFriend; writes every column of the row whose memberId matches the object's
  // memberId.
  private final EntityDeletionOrUpdateAdapter<FriendVoListDTO> __updateAdapterOfFriendVoListDTO;

  // Stores the database and builds the three entity adapters over it; the SQL each adapter returns
  // from createQuery is what its insert or handle calls execute.
  public FriendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendVoListDTO = new EntityInsertionAdapter<FriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices below: memberId is 1 and circleNoShow is 24, so
        // a new column needs both a name here and a matching bind call at the same position. OR
        // REPLACE means a row that conflicts on the key, memberId, is deleted and the new one
        // inserted whole, so any field the caller left at its default overwrites the stored value.
        return "INSERT OR REPLACE INTO `friendAble` (`memberId`,`accountId`,`userId`,`nickName`,`sex`,`originalUrl`,`smallUrl`,`countryId`,`provinceId`,`cityId`,`signature`,`remarkName`,`friendType`,`vipLevel`,`check`,`black`,`adminType`,`address`,`birthday`,`friendStats`,`adType`,`selected`,`letter`,`circleNoShow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, FriendVoListDTO value) {
        // memberId is a primitive int and always binds a number. Each nullable String field below
        // is tested first because bindString does not accept null, so a null field is stored as
        // SQL NULL instead.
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
        // Numeric fields such as sex and the three location ids bind as longs with no null case,
        // so the row receives whatever int the object holds.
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
        // SQLite has no boolean type, so check is stored as 1 or 0; the readers turn it back with
        // getInt != 0.
        _stmt.bindLong(15, value.isCheck() ? 1 : 0);
        _stmt.bindLong(16, value.getBlack());
        _stmt.bindLong(17, value.getAdminType());
        if (value.getAddress() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getAddress());
        }
        if (value.getBirthday() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getBirthday());
        }
        _stmt.bindLong(20, value.getFriendStats());
        _stmt.bindLong(21, value.getAdType());
        // selected follows the same 1/0 encoding as check.
        _stmt.bindLong(22, value.isSelected() ? 1 : 0);
        if (value.getLetter() == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindString(23, value.getLetter());
        }
        // Index 24 is the last of the 24 placeholders in createQuery; binding past it is an
        // out-of-range error.
        _stmt.bindLong(24, value.getCircleNoShow());
      }
    };
    this.__deletionAdapterOfFriendVoListDTO = new EntityDeletionOrUpdateAdapter<FriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // Matches on memberId alone, so only that field of the passed object matters when
        // deleting.
        return "DELETE FROM `friendAble` WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, FriendVoListDTO value) {
        _stmt.bindLong(1, value.getMemberId());
      }
    };
    this.__updateAdapterOfFriendVoListDTO = new EntityDeletionOrUpdateAdapter<FriendVoListDTO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and throw, which leaves
        // updateFriend's transaction unmarked so it rolls back. The WHERE clause uses the object's
        // memberId, so a friend with no row is not inserted; the call simply changes nothing.
        return "UPDATE OR ABORT `friendAble` SET `memberId` = ?,`accountId` = ?,`userId` = ?,`nickName` = ?,`sex` = ?,`originalUrl` = ?,`smallUrl` = ?,`countryId` = ?,`provinceId` = ?,`cityId` = ?,`signature` = ?,`remarkName` = ?,`friendType` = ?,`vipLevel` = ?,`check` = ?,`black` = ?,`adminType` = ?,`address` = ?,`birthday` = ?,`friendStats` = ?,`adType` = ?,`selected` = ?,`letter` = ?,`circleNoShow` = ? WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, FriendVoListDTO value) {
        // Indices 1 to 24 mirror the insert binder exactly; keep the two in step when a column is
        // added or moved.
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
        _stmt.bindLong(16, value.getBlack());
        _stmt.bindLong(17, value.getAdminType());
        if (value.getAddress() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getAddress());
        }
        if (value.getBirthday() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getBirthday());
        }
        _stmt.bindLong(20, value.getFriendStats());
        _stmt.bindLong(21, value.getAdType());
        _stmt.bindLong(22, value.isSelected() ? 1 : 0);
        if (value.getLetter() == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindString(23, value.getLetter());
        }
        _stmt.bindLong(24, value.getCircleNoShow());
        // Index 25 feeds the WHERE clause with the same memberId as index 1, so the key column is
        // rewritten to its own value and the row is found by it.
        _stmt.bindLong(25, value.getMemberId());
      }
    };
  }

  // Writes one friend as a whole row, replacing any row with the same memberId.
  @Override
  public void insertFriendShip(final FriendVoListDTO friend) {
    // Room check that throws if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert sits between begin and end so that, if it throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the write back instead of committing it.
    __db.beginTransaction();
    try {
      // The adapter binds friend onto its shared statement and executes it.
      __insertionAdapterOfFriendVoListDTO.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch form of insertFriendShip; every element goes through the same shared INSERT OR REPLACE
  // statement.
  @Override
  public void insertFriendShipList(final List<FriendVoListDTO> friends) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure on any element also rolls
      // back the elements written before it. Duplicates resolve by order: with two entries for
      // memberId 5, the second replaces the first and one row remains holding the second's values.
      // An empty list commits nothing.
      __insertionAdapterOfFriendVoListDTO.insert(friends);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of an existing row; it never creates one.
  @Override
  public void updateFriend(final FriendVoListDTO friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is dropped here, so a caller cannot
      // tell whether the memberId existed.
      __updateAdapterOfFriendVoListDTO.handle(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFriend() {
    __db.assertNotSuspendingTransaction();
    // No WHERE clause, so every row goes, and the LiveData reads re-emit an empty list once the
    // tracker sees the change.
    final String _sql = "DELETE FROM friendAble";
    final int _argCount = 0;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // The affected-row count is not used; deleting from an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one friend by key without needing the rest of the object.
  @Override
  public void deleteFriend(final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Removes at most one row, since memberId is the key; an id with no row leaves the table
    // unchanged.
    final String _sql = "DELETE FROM friendAble WHERE memberId = ?";
    final int _argCount = 1;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // memberId goes into the only placeholder; this statement is compiled fresh on each call
    // rather than shared like the adapters'.
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the whole table once with no observation, so later writes are not reflected in the
  // returned list.
  @Override
  public List<FriendVoListDTO> getAllFriendList() {
    // letter is the only sort key, so rows with equal letters come back in no fixed order. Rows
    // whose letter is NULL sort first, because SQLite orders NULL before any value in ascending
    // order.
    final String _sql = "SELECT * FROM friendAble ORDER BY letter ASC";
    final int _argCount = 0;
    // Takes a query object from Room's pool for zero arguments; it must be released once the
    // cursor is done, which the finally block does even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor and null passes no cancellation signal, so
    // the cursor reads the result set directly until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendVoListDTO _item = new FriendVoListDTO();
        // Columns are looked up by name on every row. getColumnIndex gives -1 for a column the
        // result lacks, and that field then keeps whatever FriendVoListDTO's no-argument
        // constructor set.
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          // isNull is tested first so that a NULL column becomes a null String on the object.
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
          // Integer columns are read with getInt and are not checked for NULL.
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
          // check comes back true for any nonzero value, matching the 1/0 that the binders write.
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        final int _ciblack = _cursor.getColumnIndex("black");
        if (_ciblack != -1) {
          _item.setBlack(_cursor.getInt(_ciblack));
        }
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cifriendStats = _cursor.getColumnIndex("friendStats");
        if (_cifriendStats != -1) {
          _item.setFriendStats(_cursor.getInt(_cifriendStats));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciselected = _cursor.getColumnIndex("selected");
        if (_ciselected != -1) {
          _item.setSelected(_cursor.getInt(_ciselected) != 0);
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
        if (_cicircleNoShow != -1) {
          _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
        }
        // Rows are appended in cursor order, which keeps the letter ordering of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to the pool; it must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking, filtered read that uses the same letter order as getAllFriendList.
  @Override
  public List<FriendVoListDTO> getAllFriendBlackListDB(final int memberId, final int black) {
    // Worked example: memberId 7 and black 1 return every row whose black column is 1 except
    // member 7's own row, sorted by letter. Rows whose black is NULL never match, because NULL = 1
    // is not true.
    final String _sql = "SELECT * FROM friendAble WHERE memberId != ? AND black = ? ORDER BY letter ASC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind in placeholder order: index 1 is the excluded memberId and index 2 the black
    // value.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    _statement.bindLong(_argIndex, black);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here the row copy is the same column-by-name mapping as getAllFriendList.
      final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendVoListDTO _item = new FriendVoListDTO();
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
        final int _ciblack = _cursor.getColumnIndex("black");
        if (_ciblack != -1) {
          _item.setBlack(_cursor.getInt(_ciblack));
        }
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cifriendStats = _cursor.getColumnIndex("friendStats");
        if (_cifriendStats != -1) {
          _item.setFriendStats(_cursor.getInt(_cifriendStats));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciselected = _cursor.getColumnIndex("selected");
        if (_ciselected != -1) {
          _item.setSelected(_cursor.getInt(_ciselected) != 0);
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
        if (_cicircleNoShow != -1) {
          _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
        }
        _result.add(_item);
      }
      // Empty, not null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL as getAllFriendList, but the result is delivered through LiveData. No query runs
  // until the LiveData gets an active observer.
  @Override
  public LiveData<List<FriendVoListDTO>> getAllFriendListDB() {
    final String _sql = "SELECT * FROM friendAble ORDER BY letter ASC";
    final int _argCount = 0;
    // Acquired once and kept for the lifetime of the returned LiveData, because every rerun of
    // call() reuses it. It is released in finalize, not in a finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // friendAble is the one watched table, so any Room write to it, including those in this class,
    // marks the LiveData stale and reruns call(). false means the query runs without a wrapping
    // transaction. Room runs call() on its query executor rather than on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[] {"friendAble"}, false, new Callable<List<FriendVoListDTO>>() {
      @Override
      public List<FriendVoListDTO> call() throws Exception {
        // Each rerun opens a new cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // A new list is built on each run, so observers receive a fresh list after every change;
        // the row copy matches getAllFriendList.
        final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final FriendVoListDTO _item = new FriendVoListDTO();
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
          final int _ciblack = _cursor.getColumnIndex("black");
          if (_ciblack != -1) {
            _item.setBlack(_cursor.getInt(_ciblack));
          }
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _ciaddress = _cursor.getColumnIndex("address");
          if (_ciaddress != -1) {
            _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
          }
          final int _cibirthday = _cursor.getColumnIndex("birthday");
          if (_cibirthday != -1) {
            _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
          }
          final int _cifriendStats = _cursor.getColumnIndex("friendStats");
          if (_cifriendStats != -1) {
            _item.setFriendStats(_cursor.getInt(_cifriendStats));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciselected = _cursor.getColumnIndex("selected");
          if (_ciselected != -1) {
            _item.setSelected(_cursor.getInt(_ciselected) != 0);
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
          if (_cicircleNoShow != -1) {
            _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
          }
          _result.add(_item);
        }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool once the Callable is garbage-collected, which can happen
        // only after the LiveData holding it is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public List<FriendVoListDTO> getAllFriendList(final List<Integer> memberIds) {
    // The IN list has one placeholder per id, so the SQL text depends on the list size. For ids
    // [3, 8, 8] this builds IN (?,?,?) with 3, 8 and 8 bound, and each matching row is still
    // returned only once, because IN tests membership. A null list gets one placeholder bound to
    // NULL and an empty list gets IN (), which SQLite accepts; both match no row. There is no
    // ORDER BY, so row order is not fixed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM friendAble WHERE memberId IN (");
    // appendPlaceholders writes the comma-separated question marks; the count passed here and
    // _argCount below must agree, or binding goes out of range.
    StringUtil.appendPlaceholders(_stringBuilder, memberIds == null ? 1 : memberIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = (memberIds == null ? 1 : memberIds.size());
    // Very long lists can exceed SQLite's limit on host parameters, and the query then fails when
    // it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : memberIds) {
        // A null element binds NULL, and memberId = NULL is never true, so it adds nothing to the
        // result.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping as in getAllFriendList.
      final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendVoListDTO _item = new FriendVoListDTO();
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
        final int _ciblack = _cursor.getColumnIndex("black");
        if (_ciblack != -1) {
          _item.setBlack(_cursor.getInt(_ciblack));
        }
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cifriendStats = _cursor.getColumnIndex("friendStats");
        if (_cifriendStats != -1) {
          _item.setFriendStats(_cursor.getInt(_cifriendStats));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciselected = _cursor.getColumnIndex("selected");
        if (_ciselected != -1) {
          _item.setSelected(_cursor.getInt(_ciselected) != 0);
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
        if (_cicircleNoShow != -1) {
          _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one friend by memberId.
  @Override
  public FriendVoListDTO getAllFriendListDB(final int memberId) {
    // LIMIT 1 stops after the first match; memberId is the key, so there is at most one row
    // anyway.
    final String _sql = "SELECT * FROM friendAble WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FriendVoListDTO _result;
      // moveToFirst is false when no row matches, and the method then returns null, so callers
      // must handle a missing friend.
      if (_cursor.moveToFirst()) {
        // Same column copy as the list readers, done once for the single row.
        final FriendVoListDTO _item = new FriendVoListDTO();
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
        final int _ciblack = _cursor.getColumnIndex("black");
        if (_ciblack != -1) {
          _item.setBlack(_cursor.getInt(_ciblack));
        }
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cifriendStats = _cursor.getColumnIndex("friendStats");
        if (_cifriendStats != -1) {
          _item.setFriendStats(_cursor.getInt(_cifriendStats));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciselected = _cursor.getColumnIndex("selected");
        if (_ciselected != -1) {
          _item.setSelected(_cursor.getInt(_ciselected) != 0);
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
        if (_cicircleNoShow != -1) {
          _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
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

  @Override
  public List<FriendVoListDTO> getUsersByIds(final List<Integer> memberIds) {
    // Builds the same statement and binds it the same way as getAllFriendList(List), so both
    // return the same rows for the same ids, in no guaranteed order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM friendAble WHERE memberId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, memberIds == null ? 1 : memberIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = (memberIds == null ? 1 : memberIds.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : memberIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping matches getAllFriendList.
      final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendVoListDTO _item = new FriendVoListDTO();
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
        final int _ciblack = _cursor.getColumnIndex("black");
        if (_ciblack != -1) {
          _item.setBlack(_cursor.getInt(_ciblack));
        }
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cifriendStats = _cursor.getColumnIndex("friendStats");
        if (_cifriendStats != -1) {
          _item.setFriendStats(_cursor.getInt(_cifriendStats));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciselected = _cursor.getColumnIndex("selected");
        if (_ciselected != -1) {
          _item.setSelected(_cursor.getInt(_ciselected) != 0);
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
        if (_cicircleNoShow != -1) {
          _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable search over nickName; like getAllFriendListDB, it queries only while the LiveData
  // has an active observer.
  @Override
  public LiveData<List<FriendVoListDTO>> searchName(final String name) {
    // The argument is wrapped in % on both sides, so it matches anywhere in nickName: "an" finds
    // "Dan" and "Anna", since SQLite's LIKE ignores case for ASCII letters by default. An empty
    // string matches every non-NULL nickName, and rows with a NULL nickName never match. A % or _
    // inside the argument acts as a wildcard, because no ESCAPE clause is given.
    final String _sql = "SELECT * FROM friendAble WHERE nickName LIKE '%' || ? || '%'";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The name is bound once, here, before the LiveData exists, so the returned LiveData always
    // searches for this same text and a new search term needs a new call. A null name makes the
    // concatenated pattern NULL, which LIKE never satisfies, so the list is always empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Reruns the search on every change to friendAble; there is no ORDER BY, so the row order is
    // not fixed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"friendAble"}, false, new Callable<List<FriendVoListDTO>>() {
      @Override
      public List<FriendVoListDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // Row mapping as in getAllFriendList.
        final List<FriendVoListDTO> _result = new ArrayList<FriendVoListDTO>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final FriendVoListDTO _item = new FriendVoListDTO();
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
          final int _ciblack = _cursor.getColumnIndex("black");
          if (_ciblack != -1) {
            _item.setBlack(_cursor.getInt(_ciblack));
          }
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _ciaddress = _cursor.getColumnIndex("address");
          if (_ciaddress != -1) {
            _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
          }
          final int _cibirthday = _cursor.getColumnIndex("birthday");
          if (_cibirthday != -1) {
            _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
          }
          final int _cifriendStats = _cursor.getColumnIndex("friendStats");
          if (_cifriendStats != -1) {
            _item.setFriendStats(_cursor.getInt(_cifriendStats));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciselected = _cursor.getColumnIndex("selected");
          if (_ciselected != -1) {
            _item.setSelected(_cursor.getInt(_ciselected) != 0);
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _cicircleNoShow = _cursor.getColumnIndex("circleNoShow");
          if (_cicircleNoShow != -1) {
            _item.setCircleNoShow(_cursor.getInt(_cicircleNoShow));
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
        // Releases the query, with its bound name, when the Callable is collected.
        _statement.release();
      }
    });
  }

  // Rewrites four columns of one member's row in a single statement.
  @Override
  public void updateFriendAdType(final String originalUrl, final String nickName, final int memberId, final int black, final int adType) {
    __db.assertNotSuspendingTransaction();
    // Placeholders run originalUrl, nickName, black, adType, memberId, which differs from the Java
    // parameter order; the binding below follows the SQL. For example, (url, "Ann", 12, 0, 3) sets
    // black 0 and adType 3 on member 12's row.
    final String _sql = "UPDATE friendAble SET originalUrl = ?, nickName = ?, black = ?, adType = ? WHERE memberId = ?";
    final int _argCount = 5;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null originalUrl or nickName binds NULL and clears that column rather than leaving it
    // unchanged.
    if (originalUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalUrl);
    }
    _argIndex++;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, black);
    _argIndex++;
    _stmt.bindLong(_argIndex, adType);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    // The statement is fully bound before the transaction starts and only execution runs inside
    // it; a throw leaves the transaction unmarked, so nothing is committed.
    __db.beginTransaction();
    try {
      // Touches at most one row; an unknown memberId updates nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the name and the check flag together for one member.
  @Override
  public void updateFriendCheck(final String nickName, final int memberId, final boolean check) {
    __db.assertNotSuspendingTransaction();
    // check is backquoted because CHECK is an SQL keyword; nickName is written in the same
    // statement, so both change together.
    final String _sql = "UPDATE friendAble SET nickName = ?, `check` = ? WHERE memberId = ?";
    final int _argCount = 3;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    // The boolean is stored as 1 or 0, the same encoding the entity binders use.
    _stmt.bindLong(_argIndex, check ? 1 : 0);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFriendName(final String nickName, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Writes only nickName; a null argument stores NULL.
    final String _sql = "UPDATE friendAble SET nickName = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets status, name, sex and black for one member in one statement.
  @Override
  public void updateFriendNameStataus(final int friendStats, final String nickName, final int sex, final int black, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Here the placeholder order matches the Java parameter order: friendStats, nickName, sex,
    // black, then memberId.
    final String _sql = "UPDATE friendAble SET friendStats = ?, nickName = ?, sex = ?, black = ? WHERE memberId = ?";
    final int _argCount = 5;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, friendStats);
    _argIndex++;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, sex);
    _argIndex++;
    _stmt.bindLong(_argIndex, black);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFriendSex(final int sex, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // sex is bound as a plain number, and no range is checked.
    final String _sql = "UPDATE friendAble SET sex = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sex);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // memberId is an Integer here, unlike in the other column updates.
  @Override
  public void updateFriendSmallUrl(final String smallUrl, final Integer memberId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE friendAble SET smallUrl = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (smallUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, smallUrl);
    }
    _argIndex++;
    // A null memberId binds NULL, and memberId = NULL matches no row, so the call changes nothing.
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFriendStataus(final int friendStats, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Sets only friendStats on one member's row.
    final String _sql = "UPDATE friendAble SET friendStats = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, friendStats);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemark(final String remarkName, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // remarkName is a separate column from nickName; passing null clears the remark and leaves
    // nickName untouched.
    final String _sql = "UPDATE friendAble SET remarkName = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (remarkName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remarkName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVip(final int vipLevel, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Sets only vipLevel; other columns, including adType, stay as they are.
    final String _sql = "UPDATE friendAble SET vipLevel = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vipLevel);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVipAdType(final int adType, final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Writes adType alone, whereas updateFriendAdType also rewrites originalUrl, nickName and
    // black.
    final String _sql = "UPDATE friendAble SET adType = ? WHERE memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, adType);
    _argIndex++;
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Returns an empty list: this DAO relies on no TypeConverter classes, since every column it
  // reads or binds is an int, a boolean stored as 0/1, or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
