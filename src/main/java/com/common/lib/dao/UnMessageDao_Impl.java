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

import com.common.lib.bean.UnMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UnMessageDao over table un_message. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnMessageDao_Impl implements UnMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnMessage> __insertionAdapterOfUnMessage;

  private final EntityDeletionOrUpdateAdapter<UnMessage> __deletionAdapterOfUnMessage;

  private final EntityDeletionOrUpdateAdapter<UnMessage> __updateAdapterOfUnMessage;

  public UnMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnMessage = new EntityInsertionAdapter<UnMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `un_message` (`id_type`,`un_message_ft`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UnMessage value) {
        _stmt.bindLong(1, value.getIdTyp());
        if (value.getUn_message_ft() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getUn_message_ft());
        }
      }
    };
    this.__deletionAdapterOfUnMessage = new EntityDeletionOrUpdateAdapter<UnMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `un_message` WHERE `id_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UnMessage value) {
        _stmt.bindLong(1, value.getIdTyp());
      }
    };
    this.__updateAdapterOfUnMessage = new EntityDeletionOrUpdateAdapter<UnMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `un_message` SET `id_type` = ?,`un_message_ft` = ? WHERE `id_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UnMessage value) {
        _stmt.bindLong(1, value.getIdTyp());
        if (value.getUn_message_ft() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getUn_message_ft());
        }
        _stmt.bindLong(3, value.getIdTyp());
      }
    };
  }

  @Override
  public void insert(final UnMessage unMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnMessage.insert(unMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UnMessage getAllByGroupAndMember(final int groupId) {
    final String _sql = "SELECT * FROM un_message WHERE id_type = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UnMessage _result;
      if (_cursor.moveToFirst()) {
        final UnMessage _item = new UnMessage();
        final int _ciid_type = _cursor.getColumnIndex("id_type");
        if (_ciid_type != -1) {
          _item.setIdTyp(_cursor.getInt(_ciid_type));
        }
        final int _ciun_message_ft = _cursor.getColumnIndex("un_message_ft");
        if (_ciun_message_ft != -1) {
          _item.setUn_message_ft(_cursor.isNull(_ciun_message_ft) ? null : _cursor.getString(_ciun_message_ft));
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
  public void deleteGroupId(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM un_message WHERE id_type = ?";
    final int _argCount = 1;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
