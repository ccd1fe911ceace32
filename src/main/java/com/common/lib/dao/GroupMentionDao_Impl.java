/*
 * Implements GroupMentionDao on a RoomDatabase with explicitly bound SQLite statements. Each write
 * runs inside a database transaction that commits only when the statement finishes without
 * throwing. Reads map each cursor row onto a new GroupMention by column name. The insert adapter,
 * the delete adapter and the shared delete statement are built once in the constructor and reused
 * by every call for the life of the instance.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.GroupMention;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMentionDao_Impl implements GroupMentionDao {
  private final RoomDatabase __db;

  // Writes all four columns. The id passes through nullif, so an id of 0 is stored as NULL and
  // SQLite can pick a new key when id is the integer key, while a non-zero id replaces the row
  // that holds it.
  private final EntityInsertionAdapter<GroupMention> __insertionAdapterOfGroupMention;

  // Deletes by id alone, so a GroupMention whose id is 0 or stale removes nothing, even when its
  // groupId and memberId match a row.
  private final EntityDeletionOrUpdateAdapter<GroupMention> __deletionAdapterOfGroupMention;

  // A single compiled DELETE reused between calls. acquire hands it out and release must follow,
  // so later callers get the same statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupId;

  public GroupMentionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMention = new EntityInsertionAdapter<GroupMention>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `groupMention` (`id`,`groupId`,`memberId`,`fingerPrint`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMention value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getMemberId());
        // bindString rejects null, so a missing fingerprint has to be bound explicitly as NULL.
        if (value.getFingerPrint() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFingerPrint());
        }
      }
    };
    this.__deletionAdapterOfGroupMention = new EntityDeletionOrUpdateAdapter<GroupMention>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `groupMention` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMention value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groupMention  where groupId = ? AND memberId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupMention users) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMention.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction without setTransactionSuccessful rolls it back, so a failed insert
      // leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupMention groupMention) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMention.handle(groupMention);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupId(final int groupId, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupId.acquire();
    // Placeholders are numbered from 1: groupId fills the first ? and memberId the second.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws, so it
      // stays reusable.
      __preparedStmtOfDeleteGroupId.release(_stmt);
    }
  }

  @Override
  public List<GroupMention> getAllByGroupAndMember(final int groupId, final int memberId) {
    final String _sql = "SELECT * FROM groupMention where groupId = ? AND memberId=? ";
    // A pooled query object with two argument slots. The release call in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfFingerPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrint");
      // The list is presized to the row count. A pair with no rows yields an empty list, never
      // null.
      final List<GroupMention> _result = new ArrayList<GroupMention>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMention _item;
        _item = new GroupMention();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final String _tmpFingerPrint;
        if (_cursor.isNull(_cursorIndexOfFingerPrint)) {
          _tmpFingerPrint = null;
        } else {
          _tmpFingerPrint = _cursor.getString(_cursorIndexOfFingerPrint);
        }
        _item.setFingerPrint(_tmpFingerPrint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to an int or a String without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
