/*
 * Reads and writes rows of the groupMemberApply table through a RoomDatabase handle, mapping each
 * row to a GroupMemberApply with seven columns. The constructor builds the insert and update
 * adapters and four shared statements once, and every write method runs its statement inside a
 * database transaction. The single-row lookups run on the calling thread and return null when
 * nothing matches. The two list queries return LiveData that re-runs its query whenever the
 * groupMemberApply table changes. Column positions are resolved by name, so a missing column
 * throws when a cursor is read.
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

import com.common.lib.bean.GroupMemberApply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupApplyDao_Impl implements GroupApplyDao {
  // Database that every adapter and statement is bound to; all transactions and queries go through
  // it.
  private final RoomDatabase __db;

  // Shared insert statement; with INSERT OR REPLACE, a row whose key already exists is deleted and
  // the new one written, instead of the insert failing.
  private final EntityInsertionAdapter<GroupMemberApply> __insertionAdapterOfGroupMemberApply;

  // Finds rows by id and overwrites all seven columns; UPDATE OR ABORT stops the statement on a
  // constraint conflict.
  private final EntityDeletionOrUpdateAdapter<GroupMemberApply> __updateAdapterOfGroupMemberApply;

  // Shared statements are reused across calls: acquire hands one out, and release must follow so
  // the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberStatusMemberId;

  // Used only by the five-argument overload of updateGroupMemberStatusMemberId; the unsuffixed
  // field serves the three-argument one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberStatusMemberId_1;

  private final SharedSQLiteStatement __preparedStmtOfDelAll;

  // Built once per DAO instance, so later calls can reuse a compiled statement instead of
  // preparing the SQL each time.
  public GroupApplyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMemberApply = new EntityInsertionAdapter<GroupMemberApply>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity left at the default id gets its
        // key from the database; an id of 12 instead replaces the row keyed 12.
        return "INSERT OR REPLACE INTO `groupMemberApply` (`id`,`inviteMemberId`,`groupId`,`status`,`isRead`,`memberId`,`nickName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMemberApply value) {
        // Placeholder positions must follow the column list in createQuery: 1 is id, 5 is isRead,
        // 6 is memberId and 7 is nickName.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviteMemberId());
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getIsRead());
        // memberId and nickName are nullable strings, so a null value goes through bindNull and is
        // stored as SQL NULL.
        if (value.getMemberId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMemberId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickName());
        }
      }
    };
    this.__updateAdapterOfGroupMemberApply = new EntityDeletionOrUpdateAdapter<GroupMemberApply>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE, so the row is found by its id and that id is written
        // back unchanged.
        return "UPDATE OR ABORT `groupMemberApply` SET `id` = ?,`inviteMemberId` = ?,`groupId` = ?,`status` = ?,`isRead` = ?,`memberId` = ?,`nickName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMemberApply value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInviteMemberId());
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getIsRead());
        if (value.getMemberId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMemberId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickName());
        }
        // Position 8 feeds the WHERE clause and must carry the same id as position 1.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateGroupMemberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every apply row of one group read or unread at once, whatever its member.
        String _query = "update groupMemberApply SET isRead=?  where groupId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMemberStatusMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes status only, for one member in one group; isRead and inviteMemberId are
        // untouched.
        String _query = "update groupMemberApply SET status=?  where groupId=? and memberId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMemberStatusMemberId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes status, isRead and inviteMemberId together for one member in one group.
        String _query = "update groupMemberApply SET status=?, isRead=?, inviteMemberId= ? where groupId=? and memberId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table, with no filter.
        final String _query = "DELETE FROM groupMemberApply";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<GroupMemberApply> list) {
    // Room's guard against blocking DAO calls made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row is rolled back; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMemberApply.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupMemberApply list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMemberApply.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupMember(final GroupMemberApply groupMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here; an entity whose id has
      // no row changes nothing and raises no error.
      __updateAdapterOfGroupMemberApply.handle(groupMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupMemberStatus(final int groupId, final int isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberStatus.acquire();
    // Arguments are bound in placeholder order, not parameter order: isRead first, then groupId.
    // For example, (groupId 7, isRead 1) runs SET isRead=1 WHERE groupId=7.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isRead);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the shared statement is handed back even
      // when the update throws.
      __preparedStmtOfUpdateGroupMemberStatus.release(_stmt);
    }
  }

  @Override
  public void updateGroupMemberStatusMemberId(final int groupId, final int status,
      final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberStatusMemberId.acquire();
    // Bound as status, then groupId, then memberId, matching SET before WHERE. For example, (3, 2,
    // 15) sets status 2 where groupId is 3 and memberId is 15.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupMemberStatusMemberId.release(_stmt);
    }
  }

  // Differs from the three-argument overload only by argument count, and all five parameters are
  // int, so arguments passed in the wrong order still compile.
  @Override
  public void updateGroupMemberStatusMemberId(final int status, final int groupId,
      final int memberId, final int isRead, final int inviteMemberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberStatusMemberId_1.acquire();
    // Parameters arrive as status, groupId, memberId, isRead, inviteMemberId, but are bound in SQL
    // order: status, isRead, inviteMemberId, groupId, memberId. For example, (1, 3, 15, 0, 8) runs
    // SET status=1, isRead=0, inviteMemberId=8 WHERE groupId=3 AND memberId=15.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isRead);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, inviteMemberId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupMemberStatusMemberId_1.release(_stmt);
    }
  }

  @Override
  public void delAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is ignored; on an empty table the transaction simply commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAll.release(_stmt);
    }
  }

  // Lists all apply rows of one group, with lower status first and, within equal status, higher
  // ids first. For example, rows (status 0, id 3), (status 1, id 9) and (status 0, id 5) come out
  // as ids 5, 3, 9.
  @Override
  public LiveData<List<GroupMemberApply>> getGroupMemberApply(final int groupId) {
    final String _sql = "SELECT * FROM groupMemberApply where groupId= ? ORDER BY status ASC,id DESC ";
    // Bound once here and reused by every re-run of call(), so it is not released after each
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Observers are refreshed whenever a write invalidates groupMemberApply; false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"groupMemberApply"}, false, new Callable<List<GroupMemberApply>>() {
      @Override
      public List<GroupMemberApply> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name so SELECT * works whatever the table's column
          // order; getColumnIndexOrThrow throws if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInviteMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteMemberId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          // getCount pre-sizes the list; a group with no rows yields an empty list, not null.
          final List<GroupMemberApply> _result = new ArrayList<GroupMemberApply>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberApply _item;
            _item = new GroupMemberApply();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setInviteMemberId(_cursor.getInt(_cursorIndexOfInviteMemberId));
            _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
            final String _tmpMemberId;
            // Only the two string columns are null-checked, and a stored NULL stays null on the
            // entity.
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _item.setMemberId(_tmpMemberId);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the statement is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement lives as long as the callable, so it goes back to Room's pool only
        // when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Returns the pending row (status 0) for this group, inviter and member, or null when there is
  // none; rows with any other status are ignored.
  @Override
  public GroupMemberApply getGroupMemberApplyByInviteMemberId(final int groupId,
      final int inviteMemberId, final int memberId) {
    final String _sql = "SELECT * FROM groupMemberApply where groupId= ? and  inviteMemberId= ? and memberId= ? and status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, inviteMemberId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInviteMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteMemberId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final GroupMemberApply _result;
      // Only the first row is read; if several rows match, the query has no ORDER BY, so it does
      // not fix which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new GroupMemberApply();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setInviteMemberId(_cursor.getInt(_cursorIndexOfInviteMemberId));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _result.setMemberId(_tmpMemberId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used once, so it is released together with
      // the cursor.
      _statement.release();
    }
  }

  // Matches on group and member only, whatever the status or inviter; returns the first matching
  // row, or null.
  @Override
  public GroupMemberApply getGroupMemberApplyByMemberId(final int groupId, final int memberId) {
    final String _sql = "SELECT * FROM groupMemberApply where groupId= ? and   memberId= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInviteMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteMemberId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final GroupMemberApply _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupMemberApply();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setInviteMemberId(_cursor.getInt(_cursorIndexOfInviteMemberId));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _result.setMemberId(_tmpMemberId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unread rows (isRead 0) of one group, in no specified order. Calling
  // updateGroupMemberStatus(groupId, 1) invalidates the table, and this LiveData then emits an
  // empty list.
  @Override
  public LiveData<List<GroupMemberApply>> getGroupMemberApplyByStatus(final int groupId) {
    final String _sql = "SELECT * FROM groupMemberApply where groupId= ? and isRead =0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"groupMemberApply"}, false, new Callable<List<GroupMemberApply>>() {
      @Override
      public List<GroupMemberApply> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInviteMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteMemberId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final List<GroupMemberApply> _result = new ArrayList<GroupMemberApply>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberApply _item;
            _item = new GroupMemberApply();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setInviteMemberId(_cursor.getInt(_cursorIndexOfInviteMemberId));
            _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _item.setMemberId(_tmpMemberId);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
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

  // Uses the same filter as getGroupMemberApplyByMemberId and returns the first match, or null.
  @Override
  public GroupMemberApply getMemberGroupInfo(final int groupId, final int memberId) {
    final String _sql = "SELECT * FROM groupMemberApply where groupId= ? and memberId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInviteMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteMemberId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final GroupMemberApply _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupMemberApply();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setInviteMemberId(_cursor.getInt(_cursorIndexOfInviteMemberId));
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _result.setMemberId(_tmpMemberId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters; every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
