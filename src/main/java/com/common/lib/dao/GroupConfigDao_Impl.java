/*
 * Implements GroupConfigDao by writing one GroupVo into the groupConfig table through a shared
 * INSERT OR REPLACE statement built once in the constructor. insertGroupConfig binds the entity's
 * twelve fields and commits them in a single transaction, so a row with an existing key is
 * replaced rather than rejected.
 */
package com.common.lib.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.GroupVo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupConfigDao_Impl implements GroupConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupVo> __insertionAdapterOfGroupVo;

  public GroupConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupVo = new EntityInsertionAdapter<GroupVo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database assigns the key; any other id
        // replaces the row holding that key.
        return "INSERT OR REPLACE INTO `groupConfig` (`id`,`banStats`,`bulletin`,`groupName`,`originalUrl`,`rongGroupId`,`smallUrl`,`groupId`,`groupMemberId`,`memberCount`,`stats`,`allowQrCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupVo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBanStats());
        // The five text columns are nullable and go in as SQL NULL when absent, while the numeric
        // columns are always bound as longs.
        if (value.getBulletin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBulletin());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupName());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalUrl());
        }
        if (value.getRongGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRongGroupId());
        }
        if (value.getSmallUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSmallUrl());
        }
        stmt.bindLong(8, value.getGroupId());
        stmt.bindLong(9, value.getGroupMemberId());
        stmt.bindLong(10, value.getMemberCount());
        stmt.bindLong(11, value.getStats());
        stmt.bindLong(12, value.getAllowQrCode());
      }
    };
  }

  @Override
  public void insertGroupConfig(final GroupVo groupVo) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, the transaction ends without being marked successful, so nothing is
    // written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupVo.insert(groupVo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every column is a number or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
