/*
 * Reads and writes SystemVoListBean rows in the systemVo table through Room's low-level APIs. The
 * constructor binds three statement adapters to one RoomDatabase, and insertSystem writes through
 * the insertion adapter inside a transaction. Each single-row read acquires a pooled
 * RoomSQLiteQuery, binds its argument and runs it with DBUtil.query. It maps at most the first row
 * by looking up each column by name, then closes the cursor and releases the statement in a
 * finally block. The list reads map every row in descending memberId order, either once on the
 * calling thread or as LiveData that re-queries whenever systemVo changes.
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

import com.common.lib.bean.SystemVoListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SystemDao over table systemVo. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemDao_Impl implements SystemDao {
  // Single database handle used by the adapters and every query. Each blocking method checks its
  // transaction state on it before touching the data.
  private final RoomDatabase __db;

  // Writes whole beans with INSERT OR REPLACE, so inserting a bean whose key collides with an
  // existing row replaces that row instead of failing.
  private final EntityInsertionAdapter<SystemVoListBean> __insertionAdapterOfSystemVoListBean;

  // Deletes by memberId alone; the bean's other fields play no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<SystemVoListBean> __deletionAdapterOfSystemVoListBean;

  // Rewrites all seven columns of the row whose memberId matches the bean's, and aborts the
  // statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<SystemVoListBean> __updateAdapterOfSystemVoListBean;

  // Builds the three adapters once. Each holds its SQL and reuses the compiled statement across
  // later calls.
  public SystemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemVoListBean = new EntityInsertionAdapter<SystemVoListBean>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here fixes the bind indices below: 1 accountId through 5 userId
        // are text, and 6 memberType and 7 memberId are integers. Reordering the columns means
        // renumbering every bind call.
        return "INSERT OR REPLACE INTO `systemVo` (`accountId`,`nickName`,`originalUrl`,`smallUrl`,`userId`,`memberType`,`memberId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, SystemVoListBean value) {
        // Each nullable String getter is tested first, so a null field is written as SQL NULL
        // through bindNull instead of being passed to bindString.
        if (value.getAccountId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAccountId());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getNickName());
        }
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getOriginalUrl());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getSmallUrl());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getUserId());
        }
        // memberType and memberId come from int getters, so they are bound as longs with no null
        // case.
        _stmt.bindLong(6, value.getMemberType());
        _stmt.bindLong(7, value.getMemberId());
      }
    };
    this.__deletionAdapterOfSystemVoListBean = new EntityDeletionOrUpdateAdapter<SystemVoListBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause keys on memberId only, so one bind at index 1 is enough and a bean
        // needs no other field set to be deleted.
        return "DELETE FROM `systemVo` WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, SystemVoListBean value) {
        _stmt.bindLong(1, value.getMemberId());
      }
    };
    this.__updateAdapterOfSystemVoListBean = new EntityDeletionOrUpdateAdapter<SystemVoListBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes just this statement on a constraint violation. A bean whose
        // memberId matches no row changes nothing. Placeholders 1 to 7 set the columns and 8
        // selects the row.
        return "UPDATE OR ABORT `systemVo` SET `accountId` = ?,`nickName` = ?,`originalUrl` = ?,`smallUrl` = ?,`userId` = ?,`memberType` = ?,`memberId` = ? WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, SystemVoListBean value) {
        if (value.getAccountId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAccountId());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getNickName());
        }
        if (value.getOriginalUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getOriginalUrl());
        }
        if (value.getSmallUrl() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getSmallUrl());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getUserId());
        }
        _stmt.bindLong(6, value.getMemberType());
        _stmt.bindLong(7, value.getMemberId());
        // memberId is bound twice: index 7 assigns the column and index 8 is the WHERE key, so the
        // key column is rewritten to the value it already has. For memberId 3, both positions get
        // 3.
        _stmt.bindLong(8, value.getMemberId());
      }
    };
  }

  @Override
  public void insertSystem(final SystemVoListBean newFriendDaoData) {
    // Room's guard that this blocking call is not made from within a coroutine-suspending
    // transaction on the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs between beginTransaction and endTransaction. If it throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      // insert binds the bean through the adapter's bind method and then executes the shared
      // INSERT OR REPLACE statement.
      __insertionAdapterOfSystemVoListBean.insert(newFriendDaoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SystemVoListBean getSystemBean() {
    // Matches rows with memberId 3 or 4 and sets no ORDER BY. Only the first row the cursor yields
    // is mapped, and any second matching row is ignored.
    final String _sql = "SELECT * FROM systemVo WHERE memberId IN (3,4)";
    final int _argCount = 0;
    // acquire takes a statement from Room's shared pool, sized for the argument count. The release
    // in the finally block returns it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      // An empty result leaves moveToFirst false and the method returns null, so callers must
      // handle a missing row.
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        // Columns are looked up by name, and getColumnIndex gives -1 for a column the result
        // lacks. In that case the setter is skipped, leaving that bean field at its constructed
        // value.
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          // isNull is tested so a SQL NULL in a text column becomes a Java null.
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          // Integer columns are read with getInt, without a NULL test.
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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

  // Looks up one row by a memberId given as a String and returns null when none matches. It shares
  // its SQL with getSystemBean(String), getSystemBean(int) and getSystemBeanByMemberId.
  @Override
  public SystemVoListBean getSystemBeanId(final String id) {
    final String _sql = "SELECT * FROM systemVo WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because memberId = NULL is never true in SQL, that call
    // finds no row and returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      // LIMIT 1 yields at most one row, and a false moveToFirst gives null.
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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

  // Same query, binding and mapping as getSystemBeanId; the two differ only in name.
  @Override
  public SystemVoListBean getSystemBean(final String id) {
    final String _sql = "SELECT * FROM systemVo WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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

  // The int overload of the memberId lookup, behaving the same as getSystemBeanByMemberId.
  @Override
  public SystemVoListBean getSystemBean(final int id) {
    final String _sql = "SELECT * FROM systemVo WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The int key is widened to long for bindLong, so there is no null case to bind.
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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
  public SystemVoListBean getSystemTBean() {
    // The key is a literal in the SQL, so no argument is bound and _argCount is 0.
    final String _sql = "SELECT * FROM systemVo WHERE memberId = 4 LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      // Returns null when no row with memberId 4 exists.
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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

  // Looks up one row by an int memberId and returns null if it is absent.
  @Override
  public SystemVoListBean getSystemBeanByMemberId(final int memberId) {
    final String _sql = "SELECT * FROM systemVo WHERE memberId = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // memberId is widened to long. With a LIMIT 1 query, a value matching no row yields null
    // below.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SystemVoListBean _result;
      if (_cursor.moveToFirst()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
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
  public LiveData<List<SystemVoListBean>> getSystemBeanList() {
    final String _sql = "SELECT * FROM systemVo ORDER BY memberId DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // createLiveData observes the systemVo table. The Callable runs on Room's query executor when
    // the LiveData becomes active and again after each invalidation of systemVo, outside a
    // transaction because the flag is false.
    return __db.getInvalidationTracker().createLiveData(new String[] {"systemVo"}, false, new Callable<List<SystemVoListBean>>() {
      @Override
      public List<SystemVoListBean> call() throws Exception {
        // Each run opens a fresh cursor on the same acquired statement, which is why the statement
        // is not released in this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // The list is presized to the row count, and an empty table yields an empty list, not
        // null.
        final List<SystemVoListBean> _result = new ArrayList<SystemVoListBean>(_cursor.getCount());
        // moveToNext, starting from the position before the first row, visits every row once in
        // descending memberId order.
        while (_cursor.moveToNext()) {
          final SystemVoListBean _item = new SystemVoListBean();
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
          }
          final int _cinickName = _cursor.getColumnIndex("nickName");
          if (_cinickName != -1) {
            _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
          }
          final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
          if (_cioriginalUrl != -1) {
            _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
          }
          final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
          if (_cismallUrl != -1) {
            _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
          }
          final int _ciuserId = _cursor.getColumnIndex("userId");
          if (_ciuserId != -1) {
            _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
          }
          final int _cimemberType = _cursor.getColumnIndex("memberType");
          if (_cimemberType != -1) {
            _item.setMemberType(_cursor.getInt(_cimemberType));
          }
          final int _cimemberId = _cursor.getColumnIndex("memberId");
          if (_cimemberId != -1) {
            _item.setMemberId(_cursor.getInt(_cimemberId));
          }
          _result.add(_item);
        }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive so later invalidations
          // can re-run the query.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when nothing references this Callable any
      // longer and it is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SystemVoListBean> getSystemBeanListDB() {
    // Same SQL as getSystemBeanList, but run once and synchronously on the calling thread,
    // returning a snapshot that does not update.
    final String _sql = "SELECT * FROM systemVo ORDER BY memberId DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Unlike the LiveData path, this blocking read first asserts it is not inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list. For rows with memberId 5, 3 and 1, the list holds them
      // in that order.
      final List<SystemVoListBean> _result = new ArrayList<SystemVoListBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SystemVoListBean _item = new SystemVoListBean();
        final int _ciaccountId = _cursor.getColumnIndex("accountId");
        if (_ciaccountId != -1) {
          _item.setAccountId(_cursor.isNull(_ciaccountId) ? null : _cursor.getString(_ciaccountId));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cioriginalUrl = _cursor.getColumnIndex("originalUrl");
        if (_cioriginalUrl != -1) {
          _item.setOriginalUrl(_cursor.isNull(_cioriginalUrl) ? null : _cursor.getString(_cioriginalUrl));
        }
        final int _cismallUrl = _cursor.getColumnIndex("smallUrl");
        if (_cismallUrl != -1) {
          _item.setSmallUrl(_cursor.isNull(_cismallUrl) ? null : _cursor.getString(_cismallUrl));
        }
        final int _ciuserId = _cursor.getColumnIndex("userId");
        if (_ciuserId != -1) {
          _item.setUserId(_cursor.isNull(_ciuserId) ? null : _cursor.getString(_ciuserId));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the single read, since nothing reuses it.
      _statement.release();
    }
  }


  // Reports that no TypeConverter classes are required: every column here maps to a String or an
  // int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
