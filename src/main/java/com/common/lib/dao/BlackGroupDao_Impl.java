/*
 * Maps GroupBlackVo beans to rows of the groupBlack table and back. The constructor builds an
 * insert-or-replace adapter, a delete-by-id adapter and an update-by-id adapter on the shared
 * database, and the two insert methods call the insert adapter. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it and copy each cursor row into a new bean, one column at a time.
 * getAllBlack and getAllBlackLikeName instead return LiveData that runs the query again whenever
 * groupBlack changes. The delete methods compile, bind and execute one statement per call.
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

import com.common.lib.bean.GroupBlackVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of BlackGroupDao over table groupBlack. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlackGroupDao_Impl implements BlackGroupDao {
  // Every adapter and method here uses this database; it supplies the transactions, the compiled
  // statements and the invalidation tracker behind the LiveData queries.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so inserting a bean whose id already exists overwrites that row
  // instead of failing.
  private final EntityInsertionAdapter<GroupBlackVo> __insertionAdapterOfGroupBlackVo;

  // Deletes by primary key only; every other field of the bean passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<GroupBlackVo> __deletionAdapterOfGroupBlackVo;

  // Updates by primary key with UPDATE OR ABORT, so a constraint conflict aborts the statement
  // instead of replacing rows.
  private final EntityDeletionOrUpdateAdapter<GroupBlackVo> __updateAdapterOfGroupBlackVo;

  // All three adapters are built once, and their SQL and bind order are fixed here. A change to
  // the columns of GroupBlackVo must be made in each adapter's query text and bind code alike, and
  // also in the readers below.
  public BlackGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBlackVo = new EntityInsertionAdapter<GroupBlackVo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the int default of a new bean, into NULL so the table's
        // key can assign one; a non-zero id such as 7 is written as 7 and replaces any existing
        // row 7.
        return "INSERT OR REPLACE INTO `groupBlack` (`id`,`accountId`,`address`,`birthday`,`nickName`,`originalUrl`,`signature`,`smallUrl`,`userId`,`memberId`,`sex`,`vipLevel`,`groupId`,`setRongGroupId`,`adType`,`type`,`check`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupBlackVo value) {
        // Placeholder indexes follow the column order of the query above: 1 is id, 2 to 9 are the
        // strings from accountId to userId, 10 to 13 are the ints memberId to groupId, 14 is
        // setRongGroupId, 15 and 16 are adType and type, and 17 is check.
        _stmt.bindLong(1, value.getId());
        // bindString does not accept null, so every String getter is checked first and a null
        // value is bound as SQL NULL.
        if (value.getAccountId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getAccountId());
        }
        if (value.getAddress() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getAddress());
        }
        if (value.getBirthday() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getBirthday());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getNickName());
        }
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getOriginalUrl());
        }
        if (value.getSignature() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getSignature());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getSmallUrl());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getUserId());
        }
        // Primitive int fields cannot be null, so they are bound directly; a field that was never
        // set goes in as 0.
        _stmt.bindLong(10, value.getMemberId());
        _stmt.bindLong(11, value.getSex());
        _stmt.bindLong(12, value.getVipLevel());
        _stmt.bindLong(13, value.getGroupId());
        if (value.getSetRongGroupId() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getSetRongGroupId());
        }
        _stmt.bindLong(15, value.getAdType());
        _stmt.bindLong(16, value.getType());
        // The boolean is stored as 1 or 0, and the readers below turn any non-zero value back into
        // true.
        _stmt.bindLong(17, value.isCheck() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfGroupBlackVo = new EntityDeletionOrUpdateAdapter<GroupBlackVo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `groupBlack` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupBlackVo value) {
        // Only the id placeholder exists, so a bean whose id matches no row deletes nothing.
        _stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupBlackVo = new EntityDeletionOrUpdateAdapter<GroupBlackVo>(__db) {
      @Override
      public String createQuery() {
        // The trailing WHERE placeholder makes this an 18-argument statement: 17 SET values, then
        // the id to match.
        return "UPDATE OR ABORT `groupBlack` SET `id` = ?,`accountId` = ?,`address` = ?,`birthday` = ?,`nickName` = ?,`originalUrl` = ?,`signature` = ?,`smallUrl` = ?,`userId` = ?,`memberId` = ?,`sex` = ?,`vipLevel` = ?,`groupId` = ?,`setRongGroupId` = ?,`adType` = ?,`type` = ?,`check` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupBlackVo value) {
        _stmt.bindLong(1, value.getId());
        if (value.getAccountId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getAccountId());
        }
        if (value.getAddress() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getAddress());
        }
        if (value.getBirthday() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getBirthday());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getNickName());
        }
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getOriginalUrl());
        }
        if (value.getSignature() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getSignature());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getSmallUrl());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getUserId());
        }
        _stmt.bindLong(10, value.getMemberId());
        _stmt.bindLong(11, value.getSex());
        _stmt.bindLong(12, value.getVipLevel());
        _stmt.bindLong(13, value.getGroupId());
        if (value.getSetRongGroupId() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getSetRongGroupId());
        }
        _stmt.bindLong(15, value.getAdType());
        _stmt.bindLong(16, value.getType());
        _stmt.bindLong(17, value.isCheck() ? 1 : 0);
        // The WHERE id is bound from the same getId as the SET id, so an update rewrites the row
        // in place and cannot move it to another id; if no row has that id, nothing changes.
        _stmt.bindLong(18, value.getId());
      }
    };
  }

  @Override
  public void insertFriendShip(final GroupBlackVo friend) {
    // Room's guard, called before each blocking database call in this class.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally: if the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBlackVo.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFriendShipAll(final List<GroupBlackVo> friendVoListBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans of the list go in one transaction, so a failure on any element leaves none of
      // them stored.
      __insertionAdapterOfGroupBlackVo.insert(friendVoListBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupBlackVo> getAllBlackList(final int memberId, final ArrayList<Integer> accountId) {
    // The SQL is built on each call because the IN list needs one placeholder per element of
    // accountId.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM groupBlack WHERE groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND memberId IN (");
    // For a list of 3 ids this yields groupId = ? AND memberId IN (?,?,?) with an argument count
    // of 4; a null list gets a single placeholder.
    StringUtil.appendPlaceholders(_stringBuilder, accountId == null ? 1 : accountId.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + (accountId == null ? 1 : accountId.size());
    // acquire takes a statement from Room's pool, sized for _argCount; the finally block below
    // must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The memberId argument is matched against the groupId column, and the accountId list against
    // the memberId column.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    if (accountId == null) {
      // A null list binds NULL, and memberId IN (NULL) is never true, so the result is then an
      // empty list.
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : accountId) {
        // A null element likewise binds NULL and matches no row, while the other elements still
        // match.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread, so this method blocks until every row is
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count; an empty result gives an empty list, not null.
      final List<GroupBlackVo> _result = new ArrayList<GroupBlackVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupBlackVo _item = new GroupBlackVo();
        // Each column index is looked up again for every row. A value of -1 means the result lacks
        // that column, and the bean keeps its default value for it.
        final int _ciid = _cursor.getColumnIndex("id");
        if (_ciid != -1) {
          _item.setId(_cursor.getInt(_ciid));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          // Text columns are checked with isNull, so a stored NULL becomes a null field.
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cisignature = _cursor.getColumnIndex("signature");
        if (_cisignature != -1) {
          _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cisex = _cursor.getColumnIndex("sex");
        if (_cisex != -1) {
          _item.setSex(_cursor.getInt(_cisex));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cigroupId = _cursor.getColumnIndex("groupId");
        if (_cigroupId != -1) {
          _item.setGroupId(_cursor.getInt(_cigroupId));
        }
        final int _cisetRongGroupId = _cursor.getColumnIndex("setRongGroupId");
        if (_cisetRongGroupId != -1) {
          _item.setSetRongGroupId(_cursor.isNull(_cisetRongGroupId) ? null : _cursor.getString(_cisetRongGroupId));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _cicheck = _cursor.getColumnIndex("check");
        if (_cicheck != -1) {
          // check is read as an int and any non-zero value becomes true, matching the 1 or 0 the
          // adapters write.
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement is returned even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GroupBlackVo>> getAllBlack(final int memberId) {
    // The statement is bound once here and reused every time the LiveData runs the query again.
    final String _sql = "SELECT * FROM groupBlack WHERE groupId = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As in getAllBlackList, the memberId argument is compared with the groupId column.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    // createLiveData watches the groupBlack table: while the LiveData is observed, Room runs
    // call(), runs it again after each committed change to that table, and posts the new list. The
    // false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupBlack"}, false, new Callable<List<GroupBlackVo>>() {
      @Override
      public List<GroupBlackVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // Each run builds a new list, so observers receive a fresh list after every change rather
        // than an updated one.
        final List<GroupBlackVo> _result = new ArrayList<GroupBlackVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupBlackVo _item = new GroupBlackVo();
          final int _ciid = _cursor.getColumnIndex("id");
          if (_ciid != -1) {
            _item.setId(_cursor.getInt(_ciid));
          }
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
          }
          final int _ciaddress = _cursor.getColumnIndex("address");
          if (_ciaddress != -1) {
            _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
          }
          final int _cibirthday = _cursor.getColumnIndex("birthday");
          if (_cibirthday != -1) {
            _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
          }
          final int _cinickName = _cursor.getColumnIndex("nickName");
          if (_cinickName != -1) {
            _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
          }
          final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
          if (_cioriginalUrl != -1) {
            _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
          }
          final int _cisignature = _cursor.getColumnIndex("signature");
          if (_cisignature != -1) {
            _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
          }
          final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
          if (_cismallUrl != -1) {
            _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
          }
          final int _ciuserId = _cursor.getColumnIndex("userId");
          if (_ciuserId != -1) {
            _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
          }
          final int _cimemberId = _cursor.getColumnIndex("memberId");
          if (_cimemberId != -1) {
            _item.setMemberId(_cursor.getInt(_cimemberId));
          }
          final int _cisex = _cursor.getColumnIndex("sex");
          if (_cisex != -1) {
            _item.setSex(_cursor.getInt(_cisex));
          }
          final int _civipLevel = _cursor.getColumnIndex("vipLevel");
          if (_civipLevel != -1) {
            _item.setVipLevel(_cursor.getInt(_civipLevel));
          }
          final int _cigroupId = _cursor.getColumnIndex("groupId");
          if (_cigroupId != -1) {
            _item.setGroupId(_cursor.getInt(_cigroupId));
          }
          final int _cisetRongGroupId = _cursor.getColumnIndex("setRongGroupId");
          if (_cisetRongGroupId != -1) {
            _item.setSetRongGroupId(_cursor.isNull(_cisetRongGroupId) ? null : _cursor.getString(_cisetRongGroupId));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _cicheck = _cursor.getColumnIndex("check");
          if (_cicheck != -1) {
            _item.setCheck(_cursor.getInt(_cicheck) != 0);
          }
          _result.add(_item);
        }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay open because later runs use it
          // again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, which can
        // happen late or never.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GroupBlackVo>> getAllBlackLikeName(final int memberId, final String name) {
    // name is bound as given, so the caller supplies any wildcards: %ann% matches nicknames
    // containing ann, while plain ann matches only that whole name, ignoring ASCII case as SQLite
    // LIKE does.
    final String _sql = "SELECT * FROM groupBlack WHERE groupId = ? AND nickName LIKE ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    // A null name binds NULL, and nickName LIKE NULL is never true, so the LiveData then always
    // delivers an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupBlack"}, false, new Callable<List<GroupBlackVo>>() {
      @Override
      public List<GroupBlackVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // Rows are mapped the same way as in getAllBlack, so a new column has to be added to all
        // four readers in this class.
        final List<GroupBlackVo> _result = new ArrayList<GroupBlackVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupBlackVo _item = new GroupBlackVo();
          final int _ciid = _cursor.getColumnIndex("id");
          if (_ciid != -1) {
            _item.setId(_cursor.getInt(_ciid));
          }
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
          }
          final int _ciaddress = _cursor.getColumnIndex("address");
          if (_ciaddress != -1) {
            _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
          }
          final int _cibirthday = _cursor.getColumnIndex("birthday");
          if (_cibirthday != -1) {
            _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
          }
          final int _cinickName = _cursor.getColumnIndex("nickName");
          if (_cinickName != -1) {
            _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
          }
          final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
          if (_cioriginalUrl != -1) {
            _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
          }
          final int _cisignature = _cursor.getColumnIndex("signature");
          if (_cisignature != -1) {
            _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
          }
          final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
          if (_cismallUrl != -1) {
            _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
          }
          final int _ciuserId = _cursor.getColumnIndex("userId");
          if (_ciuserId != -1) {
            _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
          }
          final int _cimemberId = _cursor.getColumnIndex("memberId");
          if (_cimemberId != -1) {
            _item.setMemberId(_cursor.getInt(_cimemberId));
          }
          final int _cisex = _cursor.getColumnIndex("sex");
          if (_cisex != -1) {
            _item.setSex(_cursor.getInt(_cisex));
          }
          final int _civipLevel = _cursor.getColumnIndex("vipLevel");
          if (_civipLevel != -1) {
            _item.setVipLevel(_cursor.getInt(_civipLevel));
          }
          final int _cigroupId = _cursor.getColumnIndex("groupId");
          if (_cigroupId != -1) {
            _item.setGroupId(_cursor.getInt(_cigroupId));
          }
          final int _cisetRongGroupId = _cursor.getColumnIndex("setRongGroupId");
          if (_cisetRongGroupId != -1) {
            _item.setSetRongGroupId(_cursor.isNull(_cisetRongGroupId) ? null : _cursor.getString(_cisetRongGroupId));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _cicheck = _cursor.getColumnIndex("check");
          if (_cicheck != -1) {
            _item.setCheck(_cursor.getInt(_cicheck) != 0);
          }
          _result.add(_item);
        }
          return _result;
        } finally {
          // The cursor is closed on every run, but the statement stays bound to the name given at
          // creation; a new search needs a new call to get new LiveData.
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
  public void removeBlack(final int groupId, final int accountId) {
    __db.assertNotSuspendingTransaction();
    // Removes every row that has the given groupId and a memberId equal to the accountId argument;
    // if no row matches, nothing happens and no error is raised.
    final String _sql = "DELETE FROM groupBlack WHERE groupId = ? AND memberId = ?";
    final int _argCount = 2;
    // A new statement is compiled on every call, unlike the adapters, which are kept in fields.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex++;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex++;
    // Once this transaction commits, the LiveData queries above see the change to groupBlack and
    // run again.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeBlack(final int memberId) {
    __db.assertNotSuspendingTransaction();
    // Deletes every row whose groupId equals the argument, whatever its memberId.
    final String _sql = "DELETE FROM groupBlack WHERE groupId = ?";
    final int _argCount = 1;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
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
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Empties the whole table; there are no arguments, so nothing is bound before execution.
    final String _sql = "DELETE FROM groupBlack";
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
  public GroupBlackVo getGroupBlackMemberInfo(final int groupId, final int accountId) {
    // LIMIT 1 has no ORDER BY, so if several rows share the groupId and memberId, which one is
    // returned is not defined.
    final String _sql = "SELECT * FROM groupBlack WHERE groupId = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    _statement.bindLong(_argIndex, accountId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupBlackVo _result;
      // With no matching row the result is null, so callers must check it before use.
      if (_cursor.moveToFirst()) {
        final GroupBlackVo _item = new GroupBlackVo();
        final int _ciid = _cursor.getColumnIndex("id");
        if (_ciid != -1) {
          _item.setId(_cursor.getInt(_ciid));
        }
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _ciaddress = _cursor.getColumnIndex("address");
        if (_ciaddress != -1) {
          _item.setAddress(_cursor.isNull(_ciaddress) ? null : _cursor.getString(_ciaddress));
        }
        final int _cibirthday = _cursor.getColumnIndex("birthday");
        if (_cibirthday != -1) {
          _item.setBirthday(_cursor.isNull(_cibirthday) ? null : _cursor.getString(_cibirthday));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cisignature = _cursor.getColumnIndex("signature");
        if (_cisignature != -1) {
          _item.setSignature(_cursor.isNull(_cisignature) ? null : _cursor.getString(_cisignature));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cisex = _cursor.getColumnIndex("sex");
        if (_cisex != -1) {
          _item.setSex(_cursor.getInt(_cisex));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cigroupId = _cursor.getColumnIndex("groupId");
        if (_cigroupId != -1) {
          _item.setGroupId(_cursor.getInt(_cigroupId));
        }
        final int _cisetRongGroupId = _cursor.getColumnIndex("setRongGroupId");
        if (_cisetRongGroupId != -1) {
          _item.setSetRongGroupId(_cursor.isNull(_cisetRongGroupId) ? null : _cursor.getString(_cisetRongGroupId));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _cicheck = _cursor.getColumnIndex("check");
        if (_cicheck != -1) {
          _item.setCheck(_cursor.getInt(_cicheck) != 0);
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement goes back on every path, including when mapping throws.
      _statement.release();
    }
  }


  // Returns no converters because every column maps directly to an int, String or boolean field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
