/*
 * Runs every read and write on the groupMember table through one RoomDatabase handle and maps each
 * result row to a GroupMemberVo column by column. Three statement adapters, built in the
 * constructor, hold the insert, delete-by-id and full-row update SQL; the other writes compile a
 * statement per call and wrap it in a transaction. Reads that return LiveData hand a callable to
 * the database's invalidation tracker, which re-runs the query whenever groupMember changes and
 * releases the pooled statement only when that callable is finalized. Plain reads run at once on
 * the calling thread and release their statement in a finally block. Several methods take IN lists
 * whose placeholder count is set from the list size at call time.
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

import com.common.lib.bean.GroupMemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of GroupMemberInfoDao over table groupMember. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMemberInfoDao_Impl implements GroupMemberInfoDao {
  // The database that every statement is compiled against and every transaction is opened on; the
  // three adapters take it in their constructors, so all reads and writes reach the same database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds a GroupMemberVo to it; insertGroupMemberInfo
  // and insertGroupMemberList both write through it, one entity or each element of a list in turn.
  private final EntityInsertionAdapter<GroupMemberVo> __insertionAdapterOfGroupMemberVo;

  // Holds a DELETE keyed on id alone; no other field of the entity passed to it plays a part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<GroupMemberVo> __deletionAdapterOfGroupMemberVo;

  // Holds an UPDATE that rewrites all 22 columns of the row whose id matches the entity, binding
  // the id twice: once in SET, once in WHERE.
  private final EntityDeletionOrUpdateAdapter<GroupMemberVo> __updateAdapterOfGroupMemberVo;

  // Builds the three adapters once per DAO instance. Each keeps its SQL text in createQuery and
  // binds entity fields in bind, and the slot numbers used in bind must follow the column order
  // written in that SQL.
  public GroupMemberInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMemberVo = new EntityInsertionAdapter<GroupMemberVo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the next row id: an entity with
        // id 0 becomes a new row, while one with id 5 replaces the row whose key is 5 because of
        // OR REPLACE, or is created with key 5 if none exists.
        return "INSERT OR REPLACE INTO `groupMember` (`id`,`accountId`,`address`,`birthday`,`nickName`,`originalUrl`,`signature`,`smallUrl`,`userId`,`groupNickName`,`memberId`,`sex`,`vipLevel`,`groupId`,`adminType`,`chooseType`,`rongGroupId`,`type`,`adType`,`applyType`,`letter`,`isCheck`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupMemberVo value) {
        // Slot 1 carries the id into the nullif above; slots 2 to 22 follow the column list in the
        // same order, so a column added to the SQL needs a bind at the matching position here.
        _stmt.bindLong(1, value.getId());
        // Each nullable String binds SQL NULL when absent rather than an empty string, so the
        // readers below hand the field back as null.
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
        if (value.getGroupNickName() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getGroupNickName());
        }
        // From here the numeric fields bind straight as integers with no null branch; only the
        // String fields need one.
        _stmt.bindLong(11, value.getMemberId());
        _stmt.bindLong(12, value.getSex());
        _stmt.bindLong(13, value.getVipLevel());
        _stmt.bindLong(14, value.getGroupId());
        _stmt.bindLong(15, value.getAdminType());
        _stmt.bindLong(16, value.getChooseType());
        // rongGroupId is a String column placed between numeric ones, so its slot 17 sits between
        // chooseType at 16 and type at 18.
        if (value.getRongGroupId() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getRongGroupId());
        }
        _stmt.bindLong(18, value.getType());
        _stmt.bindLong(19, value.getAdType());
        _stmt.bindLong(20, value.getApplyType());
        // letter at slot 21 follows the same null-to-NULL rule as the other strings.
        if (value.getLetter() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, value.getLetter());
        }
        // The boolean is stored as 1 or 0; every reader in this class maps the stored value back
        // with != 0, so any non-zero integer reads as true.
        _stmt.bindLong(22, value.isCheck() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfGroupMemberVo = new EntityDeletionOrUpdateAdapter<GroupMemberVo>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the row removed is whichever one carries the entity's id, even
        // if its other columns differ from the entity.
        return "DELETE FROM `groupMember` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupMemberVo value) {
        // Only the id is bound; the delete needs nothing else from the entity.
        _stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupMemberVo = new EntityDeletionOrUpdateAdapter<GroupMemberVo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls this statement back on a constraint violation and raises it to the caller
        // instead of replacing rows. The SET list includes id, but both id slots take the same
        // value, so the key is rewritten with itself and never moves.
        return "UPDATE OR ABORT `groupMember` SET `id` = ?,`accountId` = ?,`address` = ?,`birthday` = ?,`nickName` = ?,`originalUrl` = ?,`signature` = ?,`smallUrl` = ?,`userId` = ?,`groupNickName` = ?,`memberId` = ?,`sex` = ?,`vipLevel` = ?,`groupId` = ?,`adminType` = ?,`chooseType` = ?,`rongGroupId` = ?,`type` = ?,`adType` = ?,`applyType` = ?,`letter` = ?,`isCheck` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, GroupMemberVo value) {
        // Slots 1 to 22 repeat the insertion binding field for field; a change to one bind method
        // needs the same change here, or updates and inserts will store different columns.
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
        if (value.getGroupNickName() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getGroupNickName());
        }
        _stmt.bindLong(11, value.getMemberId());
        _stmt.bindLong(12, value.getSex());
        _stmt.bindLong(13, value.getVipLevel());
        _stmt.bindLong(14, value.getGroupId());
        _stmt.bindLong(15, value.getAdminType());
        _stmt.bindLong(16, value.getChooseType());
        if (value.getRongGroupId() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getRongGroupId());
        }
        _stmt.bindLong(18, value.getType());
        _stmt.bindLong(19, value.getAdType());
        _stmt.bindLong(20, value.getApplyType());
        if (value.getLetter() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, value.getLetter());
        }
        _stmt.bindLong(22, value.isCheck() ? 1 : 0);
        // Slot 23 feeds WHERE id = ?; when no row has this id the update changes nothing and
        // reports no error.
        _stmt.bindLong(23, value.getId());
      }
    };
  }

  // Live list of every stored member across all groups, with no filter and no ORDER BY, so row
  // order is whatever SQLite returns.
  @Override
  public LiveData<List<GroupMemberVo>> getAll() {
    final String _sql = "SELECT * FROM groupMember";
    final int _argCount = 0;
    // Acquired from Room's shared statement pool with zero argument slots; it is kept for the
    // LiveData's lifetime and returned in finalize, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The invalidation tracker re-runs call() on a background executor each time groupMember
    // changes while the LiveData is observed, and posts the fresh list; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        // Each run opens a new cursor on the same pooled statement, so the arguments bound at
        // acquisition are reused on every re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // The cursor's row count presizes the list; an empty table gives an empty list, never
        // null.
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
          // Columns are looked up by name: getColumnIndex gives -1 for a column missing from the
          // result, and then the setter is skipped so the field keeps whatever the GroupMemberVo
          // constructor left in it.
          final int _ciid = _cursor.getColumnIndex("id");
          if (_ciid != -1) {
            _item.setId(_cursor.getInt(_ciid));
          }
          final int _ciaccountId = _cursor.getColumnIndex("accountId");
          if (_ciaccountId != -1) {
            // isNull is checked first so a SQL NULL maps to a null String instead of depending on
            // how getString treats NULL.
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            // A stored 1 reads as true and 0 as false; any other non-zero value also reads as
            // true.
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
          }
          // Each row becomes a new GroupMemberVo; no object is shared between rows or between
          // runs.
          _result.add(_item);
        }
          // Becomes the LiveData's next value; the finally block closes the cursor even if a
          // setter throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected; releasing the statement here rather than
      // after a query keeps it usable for every re-run the tracker triggers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of one group's members whose adminType is among the given values, ordered by
  // adminType from smallest to largest.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAllInAdminType(final int group_id, final List<Integer> adminType) {
    // The SQL is assembled per call because the number of IN placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM groupMember WHERE groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND adminType IN (");
    // Writes one comma-separated ? per element. A null list still gets one placeholder, bound NULL
    // below, and adminType IN (NULL) matches no row; an empty list writes IN (), which SQLite
    // treats as an empty set, also matching nothing. Example: [1, 2] gives IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, adminType == null ? 1 : adminType.size());
    _stringBuilder.append(") ORDER BY adminType ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for group_id plus one per element: [1, 2] needs 3 slots, a null list 2, an empty
    // list 1.
    final int _argCount = 1 + (adminType == null ? 1 : adminType.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // group_id fills slot 1 and list elements fill slots 2 onward in iteration order, so the bind
    // loop must walk the list in the order the placeholders were written.
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    if (adminType == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : adminType) {
        // A null element binds NULL, which equals no adminType, so it adds no matches but keeps
        // the slot count aligned.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The list was read and bound before this call, so later changes to the caller's list do not
    // affect the re-runs triggered by table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        // Same cursor-to-entity mapping as getAll; only the SQL and its bound arguments differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          // adminType is both the filter and the sort key here, so its value never decreases from
          // one returned entity to the next.
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
          }
          _result.add(_item);
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the multi-argument statement to the pool once the LiveData's callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of the rows whose groupId and memberId both match; an observer sees an empty list
  // while no such row exists and the row once one is inserted.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAll(final int group_id, final int member_id) {
    // Fixed SQL with two slots, so it is a constant string rather than one built with a
    // StringBuilder.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // group_id is slot 1 and member_id slot 2, matching the order in the WHERE clause; swapping
    // the binds would look the group id up among member ids.
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    // Re-runs on any change to groupMember, including changes to other groups, since the tracker
    // watches the whole table rather than matching rows.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Live list of one group's members with the given applyType; no ORDER BY, so row order is
  // whatever SQLite returns.
  @Override
  public LiveData<List<GroupMemberVo>> getGroupMemberAllByApplyType(final int groupId, final int applyType) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND applyType = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Both arguments are plain ints, so neither needs a null branch.
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    _statement.bindLong(_argIndex, applyType);
    _argIndex++;
    // As with the other live reads, the tracker re-queries on every groupMember change and pushes
    // a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            // Every returned entity carries the same applyType value that was bound as the filter.
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Live list of a group's members minus one member: for group 7 and member 3 it returns every row
  // of group 7 whose memberId is not 3.
  @Override
  public LiveData<List<GroupMemberVo>> getGroupMemberAll(final int group_id, final int member_id) {
    // memberId != ? excludes only rows with that one id; a member_id present in no row excludes
    // nothing, and the whole group comes back.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId != ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Live list of at most 9 members of a group; with no ORDER BY the SQL does not fix which 9 are
  // returned.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAllsLimit(final int group_id) {
    // LIMIT 9 caps the result even when the group holds more rows; the cap is fixed in the SQL,
    // not passed as an argument.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? LIMIT 9";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // With LIMIT 9 the presized capacity is at most 9.
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Live search within one group on either name column; the same keywords string is bound to both
  // LIKE slots.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAllAndFriendLike(final int group_id, final String keywords) {
    // The pattern is used as given, so the caller supplies any % or _ wildcards. Without them LIKE
    // is a whole-string match that ignores ASCII case: 'anna' matches 'Anna' but not 'Annabel',
    // while '%ann%' matches both.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND (nickName LIKE ? OR groupNickName LIKE ?)";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    // A null keyword binds NULL; LIKE NULL is never true, so the result list is empty.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    // Slot 3 repeats slot 2 so the same pattern tests groupNickName as well as nickName.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Runs the same SQL with the same bindings as getMemberAllAndFriendLike, so both return the same
  // rows for the same arguments.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAllLike(final int group_id, final String keywords) {
    // The parentheses keep the OR inside the groupId filter; without them a name match in any
    // group would be returned.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND (nickName LIKE ? OR groupNickName LIKE ?)";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Synchronous name search in one group that leaves out the given member ids, returning a plain
  // list on the calling thread.
  @Override
  public List<GroupMemberVo> findMemberAllLike(final int group_id, final String keywords, final List<Integer> member_id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM groupMember WHERE groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (nickName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR groupNickName LIKE ");
    _stringBuilder.append("?");
    // NOT IN removes the listed ids; an empty list writes NOT IN (), which SQLite treats as true
    // for every row, so nothing is excluded.
    _stringBuilder.append(") AND memberId NOT IN (");
    // A null list gets one placeholder bound NULL, and memberId NOT IN (NULL) is never true, so a
    // null list returns no rows at all while an empty list excludes no one.
    StringUtil.appendPlaceholders(_stringBuilder, member_id == null ? 1 : member_id.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // group_id, the two keyword copies, then one slot per member id: excluding [4, 9] needs 5
    // slots.
    final int _argCount = 1 + 1 + 1 + (member_id == null ? 1 : member_id.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group_id);
    _argIndex++;
    // The keywords fill slots 2 and 3 exactly as in the live search methods; a null keyword
    // empties the result.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    _argIndex++;
    if (member_id == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : member_id) {
        // A null element binds NULL, and any NULL in a NOT IN list stops the test from ever being
        // true, so the whole result comes back empty.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // query is not allowed; the LiveData methods skip this check because their queries run on
    // Room's executor.
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the calling thread, which blocks until the rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized from the row count; no match yields an empty list, never null.
      final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // Same name-based column lookup as the live reads: an absent column leaves its field
        // untouched.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Writes one member through the insertion adapter: id 0 creates a new row, and a non-zero id
  // replaces the row holding that id or creates it with that id.
  @Override
  public void insertGroupMemberInfo(final GroupMemberVo users) {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // before any write.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMemberVo.insert(users);
      // Only marks the transaction for commit; the commit itself happens in endTransaction in the
      // finally block.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction: the adapter inserts each element in turn, and if any
  // insert throws, every row from this call is rolled back. An empty list commits nothing.
  @Override
  public void insertGroupMemberList(final List<GroupMemberVo> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element follows the same id rule as insertGroupMemberInfo; two elements with the same
      // non-zero id leave only the later one stored.
      __insertionAdapterOfGroupMemberVo.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of every group, not just one group's members.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM groupMember";
    final int _argCount = 0;
    // Compiled on each call; nothing is bound before it executes.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the listed members from one group in a single statement and a single transaction.
  @Override
  public void deleteGroupListMember(final List<Integer> memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM groupMember WHERE groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND memberId IN (");
    // Placeholder count follows the list: [4, 9] gives IN (?,?). A null list writes one
    // placeholder bound NULL and an empty list writes IN (); both delete nothing.
    StringUtil.appendPlaceholders(_stringBuilder, memberId == null ? 1 : memberId.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + (memberId == null ? 1 : memberId.size());
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // groupId fills slot 1 and the member ids fill slots 2 onward, matching the SQL's placeholder
    // order even though memberId is the method's first parameter.
    _stmt.bindLong(_argIndex, groupId);
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : memberId) {
        // A null id binds NULL, which matches no row, so it deletes nothing but keeps the slot
        // count aligned.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction opens only after all binding has succeeded, so a failure while binding
    // leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every member row of one group in a single statement.
  @Override
  public void deleteGroupMember(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM groupMember WHERE groupId = ?";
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

  // Deletes one member's rows from one group; the parameters come memberId first, while the SQL
  // binds groupId to slot 1 and memberId to slot 2.
  @Override
  public void deleteGroupMember(final int memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM groupMember WHERE groupId = ? AND memberId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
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

  // Runs the same DELETE as deleteGroupMember(int), removing every row of the group.
  @Override
  public void deleteAllGroupMember(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM groupMember WHERE groupId = ?";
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

  // Sets adminType to ad_type on every member row of the group, not on a single member.
  @Override
  public void updateGroupMemberAdType(final int groupId, final int ad_type) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET adminType = ? WHERE groupId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The SET value fills slot 1 and the WHERE groupId slot 2, following the order of ? in the SQL
    // rather than the parameter order.
    _stmt.bindLong(_argIndex, ad_type);
    _argIndex++;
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

  // Updates nickName and stores header in originalUrl for one member of one group; smallUrl and
  // every other column keep their values.
  @Override
  public void updateGroupMemberHeader(final int groupId, final String nickName, final String header, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET nickName = ?, originalUrl = ? WHERE groupId = ? AND memberId = ?";
    final int _argCount = 4;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null nickName or header writes SQL NULL over the stored value instead of leaving it
    // unchanged.
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    if (header == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, header);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, groupId);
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

  // Writes the group-specific groupNickName, not nickName, for one member of one group.
  @Override
  public void updateGroupMemberNickName(final String nickName, final int groupId, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET groupNickName = ? WHERE memberId = ? AND groupId = ?";
    final int _argCount = 3;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    // Slot 2 is memberId and slot 3 groupId, following this WHERE clause, which names the two in
    // the reverse order of the other updates.
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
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

  // Writes the first argument into adminType for the rows matching groupId and memberId.
  @Override
  public void updateGroupMember(final int forbiddenTime, final int memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET adminType = ? WHERE groupId = ? AND memberId = ?";
    final int _argCount = 3;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Slot order is value, groupId, memberId as in the SQL; the parameters arrive as value,
    // memberId, groupId, so the last two are bound in reverse of how they are passed.
    _stmt.bindLong(_argIndex, forbiddenTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, groupId);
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

  // Writes adminType, nickName and originalUrl for one member in one statement, so the three
  // fields change together or not at all.
  @Override
  public void updateGroupMember(final int forbiddenTime, final String header, final String nickName, final int memberId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET adminType = ?, nickName = ?, originalUrl = ? WHERE groupId = ? AND memberId = ?";
    final int _argCount = 5;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, forbiddenTime);
    _argIndex++;
    // nickName is bound to slot 2 before header to slot 3, following the SET order, even though
    // header is the earlier parameter.
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    if (header == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, header);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, groupId);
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

  // Writes the last argument into the type column, together with nickName, for one member of one
  // group.
  @Override
  public void updateGroupMember(final int groupId, final String nickName, final int memberId, final int forbiddenTime) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET type = ?, nickName = ? WHERE groupId = ? AND memberId = ?";
    final int _argCount = 4;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // forbiddenTime, the last parameter, fills slot 1 because type = ? comes first in the SET
    // list.
    _stmt.bindLong(_argIndex, forbiddenTime);
    _argIndex++;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, groupId);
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

  // Sets chooseType to status on every row of the group; there is no member filter, so all members
  // get the same value.
  @Override
  public void updateGroupMember(final int groupId, final int status) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE groupMember SET chooseType = ? WHERE groupId = ?";
    final int _argCount = 2;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex++;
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

  // Single lookup whose ids arrive as Strings; returns the first matching row, or null when none
  // matches.
  @Override
  public GroupMemberVo getMemberByUser(final String groupId, final String memberId) {
    final String _sql = "SELECT * FROM groupMember WHERE memberId = ? AND groupId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // memberId binds to slot 1 and groupId to slot 2, the reverse of the parameter order, to
    // follow the WHERE clause.
    if (memberId == null) {
      // A null id binds NULL; memberId = NULL is never true, so the method returns null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupMemberVo _result;
      // moveToFirst is false on an empty result, which takes the null branch; with LIMIT 1 at most
      // one row is ever mapped.
      if (_cursor.moveToFirst()) {
        final GroupMemberVo _item = new GroupMemberVo();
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor and returns the statement to the pool whether mapping succeeded or
      // threw.
      _statement.release();
    }
  }

  // Synchronous list of one group's members whose type is 1 or 3; both values are fixed in the
  // SQL, not passed in.
  @Override
  public List<GroupMemberVo> getMemberAllVip(final int groupId) {
    // The parentheses keep both type tests under the groupId filter; without them rows of type 3
    // from any group would match.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND (type = 1 OR type = 3)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // Same per-column mapping as every other read; absent columns are skipped.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous list of every member row of one group, in no declared order; an unknown group
  // gives an empty list.
  @Override
  public List<GroupMemberVo> getMemberAlles(final int groupId) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // Mapping starts from the id column, read as an int like memberId and groupId.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous counterpart of getMemberAllInAdminType without its ORDER BY: same IN-list
  // building, same null and empty-list rules, with a plain list returned on the calling thread.
  @Override
  public List<GroupMemberVo> getAllGroupList(final int groupId, final List<Integer> adminType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM groupMember WHERE groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND adminType IN (");
    // Example: groupId 7 with [0, 1] builds IN (?,?) and binds 7, 0 and 1 into slots 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, adminType == null ? 1 : adminType.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + (adminType == null ? 1 : adminType.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    if (adminType == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : adminType) {
        // A null entry binds NULL and contributes no rows.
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
      final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // Every matching row is mapped in full; no column is left out for the IN-filtered result.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous list of the 30 rows with the highest ids in the group, highest id first; fewer
  // rows come back when the group has fewer than 30.
  @Override
  public List<GroupMemberVo> getMemberAllData(final int groupId) {
    // ORDER BY id DESC is applied before LIMIT 30: with ids 1 to 40 stored for the group, rows 40
    // down to 11 are returned.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? ORDER BY id DESC LIMIT 30";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // The result keeps the SQL's descending id order; nothing here re-sorts it.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live list of one group's members, highest id first.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAlls(final int groupId) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? ORDER BY id DESC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    // Re-emits the full sorted list after any change to groupMember.
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
          // Rows arrive already in descending id order and are appended in that order.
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Live list of one group's members with a single adminType, highest id first.
  @Override
  public LiveData<List<GroupMemberVo>> getMemberAlls(final int groupId, final int type) {
    // IN (?) with one slot is the same test as adminType = ?; the type argument is bound there.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND adminType IN (?) ORDER BY id DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    // type fills slot 2; it is a single int, not a list, so the placeholder count stays fixed at
    // 2.
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<List<GroupMemberVo>>() {
      @Override
      public List<GroupMemberVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final List<GroupMemberVo> _result = new ArrayList<GroupMemberVo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Synchronous lookup of one member of one group; returns null when no row matches.
  @Override
  public GroupMemberVo getMemberByGroupMember(final int groupId, final int member_id) {
    // LIMIT 1 stops after the first match, so when several rows match only one is mapped, and the
    // SQL does not fix which.
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupMemberVo _result;
      // Only the first row is read; the else branch covers a lookup that matched nothing.
      if (_cursor.moveToFirst()) {
        final GroupMemberVo _item = new GroupMemberVo();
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Runs the same SQL and mapping as getMemberByGroupMember and returns the same result for the
  // same arguments.
  @Override
  public GroupMemberVo getMemberGroupInfo(final int groupId, final int member_id) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupMemberVo _result;
      if (_cursor.moveToFirst()) {
        final GroupMemberVo _item = new GroupMemberVo();
        // Field-by-field mapping identical to the other single-row lookups.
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // Overload taking groupId as a String, bound as text, while member_id is bound as an integer.
  @Override
  public GroupMemberVo getMemberGroupInfo(final String groupId, final int member_id) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null groupId binds NULL; groupId = NULL is never true, so the method returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final GroupMemberVo _result;
      if (_cursor.moveToFirst()) {
        final GroupMemberVo _item = new GroupMemberVo();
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
        final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
        if (_cigroupNickName != -1) {
          _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
        final int _ciadminType = _cursor.getColumnIndex("adminType");
        if (_ciadminType != -1) {
          _item.setAdminType(_cursor.getInt(_ciadminType));
        }
        final int _cichooseType = _cursor.getColumnIndex("chooseType");
        if (_cichooseType != -1) {
          _item.setChooseType(_cursor.getInt(_cichooseType));
        }
        final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
        if (_cirongGroupId != -1) {
          _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _ciadType = _cursor.getColumnIndex("adType");
        if (_ciadType != -1) {
          _item.setAdType(_cursor.getInt(_ciadType));
        }
        final int _ciapplyType = _cursor.getColumnIndex("applyType");
        if (_ciapplyType != -1) {
          _item.setApplyType(_cursor.getInt(_ciapplyType));
        }
        final int _ciletter = _cursor.getColumnIndex("letter");
        if (_ciletter != -1) {
          _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
        }
        final int _ciisCheck = _cursor.getColumnIndex("isCheck");
        if (_ciisCheck != -1) {
          _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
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

  // LiveData form of the single-member lookup: it emits the mapped row, or null while no row
  // matches, and emits again after each change to groupMember.
  @Override
  public LiveData<GroupMemberVo> getMemberGroupInfoTest(final int groupId, final int member_id) {
    final String _sql = "SELECT * FROM groupMember WHERE groupId = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    _statement.bindLong(_argIndex, member_id);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"groupMember"}, false, new Callable<GroupMemberVo>() {
      @Override
      public GroupMemberVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final GroupMemberVo _result;
        // An empty cursor delivers a null value to observers, so they must handle null as well as
        // an entity.
        if (_cursor.moveToFirst()) {
          final GroupMemberVo _item = new GroupMemberVo();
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
          final int _cigroupNickName = _cursor.getColumnIndex("groupNickName");
          if (_cigroupNickName != -1) {
            _item.setGroupNickName(_cursor.isNull(_cigroupNickName) ? null : _cursor.getString(_cigroupNickName));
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
          final int _ciadminType = _cursor.getColumnIndex("adminType");
          if (_ciadminType != -1) {
            _item.setAdminType(_cursor.getInt(_ciadminType));
          }
          final int _cichooseType = _cursor.getColumnIndex("chooseType");
          if (_cichooseType != -1) {
            _item.setChooseType(_cursor.getInt(_cichooseType));
          }
          final int _cirongGroupId = _cursor.getColumnIndex("rongGroupId");
          if (_cirongGroupId != -1) {
            _item.setRongGroupId(_cursor.isNull(_cirongGroupId) ? null : _cursor.getString(_cirongGroupId));
          }
          final int _citype = _cursor.getColumnIndex("type");
          if (_citype != -1) {
            _item.setType(_cursor.getInt(_citype));
          }
          final int _ciadType = _cursor.getColumnIndex("adType");
          if (_ciadType != -1) {
            _item.setAdType(_cursor.getInt(_ciadType));
          }
          final int _ciapplyType = _cursor.getColumnIndex("applyType");
          if (_ciapplyType != -1) {
            _item.setApplyType(_cursor.getInt(_ciapplyType));
          }
          final int _ciletter = _cursor.getColumnIndex("letter");
          if (_ciletter != -1) {
            _item.setLetter(_cursor.isNull(_ciletter) ? null : _cursor.getString(_ciletter));
          }
          final int _ciisCheck = _cursor.getColumnIndex("isCheck");
          if (_ciisCheck != -1) {
            _item.setCheck(_cursor.getInt(_ciisCheck) != 0);
          }
          _result = _item;
        } else {
          _result = null;
        }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to the pool when the callable is collected, as in the list-returning
      // live reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts one group's rows and returns the count boxed as an Integer.
  @Override
  public Integer getMemberAllCount(final int groupId) {
    // COUNT(*) always yields exactly one row, so a group with no members returns 0, not null.
    final String _sql = "SELECT COUNT(*) FROM groupMember WHERE groupId = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // For COUNT(*) the column is never NULL and a first row always exists, so both null paths
        // stay unused for this query.
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Reports that this DAO needs no type converters; every column maps directly to a String, an int
  // or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
