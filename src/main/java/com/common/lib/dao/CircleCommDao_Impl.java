/*
 * Stores and reads rows of the circleComm table as CircleCommBean objects through a Room database.
 * The table is written in five ways: one insert, one delete and two updates, plus a bulk "mark as
 * read" update. It is read through SELECTs that split rows by circleType 1 or 2 and by isRead 0 or
 * 1. Each write binds its arguments to a reusable statement held in a field, runs it inside a
 * transaction, and releases it in a finally block, so the statement is handed back even when the
 * SQL fails. Reads either return a LiveData that re-runs its query whenever circleComm changes, or
 * run at once on the calling thread and return a list or a single bean. Every read maps the same
 * fourteen columns into a new bean field by field, so a column added to the table has to be added
 * to the insert SQL, to bind and to every read block together.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.CircleCommBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CircleCommDao against the one RoomDatabase passed to the constructor. The insertion
 * adapter and the three shared statements are created once per instance and reused by every call.
 * The query objects for reads are taken from Room's pool on each call instead.
 */
@SuppressWarnings("unchecked")
public final class CircleCommDao_Impl implements CircleCommDao {
    /**
     * Database that every statement, transaction and query in this class runs against. It also
     * supplies the invalidation tracker behind the two LiveData reads.
     */
    private final RoomDatabase __db;

    /**
     * Binds one CircleCommBean to the INSERT OR REPLACE statement built in the constructor. Only
     * insert uses it.
     */
    private final EntityInsertionAdapter<CircleCommBean> __insertionAdapterOfCircleCommBean;

    /**
     * Reusable DELETE keyed on type and circleId. delCircle acquires it and releases it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelCircle;

    /**
     * Reusable UPDATE that marks every row of one circleType as read. Only updateCircleRead uses
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCircleRead;

    /**
     * Reusable UPDATE that overwrites commentMsg on rows matching type and circleId. Only
     * updateCircledel uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCircledel;

    /**
     * Creates the four write helpers against the given database. They are only bound and executed
     * later, when insert, delCircle, updateCircleRead or updateCircledel uses them.
     */
    public CircleCommDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCircleCommBean = new EntityInsertionAdapter<CircleCommBean>(__db) {
            @Override
            public String createQuery() {
                // The fourteen columns listed here set the placeholder positions that bind fills,
                // 1 for _id through 14 for type, so reordering one side without the other writes
                // values into the wrong columns. nullif(?, 0) turns an _id of 0 into NULL: _id 0
                // binds NULL, while _id 12 binds 12 unchanged. OR REPLACE means that a row
                // clashing with an existing row on a unique constraint deletes that row and takes
                // its place, instead of making the insert fail.
                return "INSERT OR REPLACE INTO `circleComm` (`_id`,`id`,`memberId`,`nickName`,`circleId`,`circleType`,`msgType`,`message`,`commentMsg`,`time`,`timeStamps`,`vipLevel`,`isRead`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CircleCommBean value) {
                // _id is bound unconditionally as a long. The nullif in the SQL, not this code,
                // decides whether a value of 0 ends up as NULL.
                stmt.bindLong(1, value.get_id());
                // String fields are null-checked because bindString does not accept null. A null
                // field is stored as SQL NULL and comes back as null from the readers below.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                // memberId is bound here as a number. getCircleByRead and getCircleByLikeRead, by
                // contrast, receive their memberId argument as a String and bind it as text when
                // matching rows.
                stmt.bindLong(3, value.getMemberId());
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                // circleId is one of the keys that delCircle, updateCircledel and both single-row
                // lookups match on. A null here stores a row that none of those calls can match,
                // because their = comparisons are never true against NULL.
                if (value.getCircleId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCircleId());
                }
                // circleType is stored as a String, yet every SELECT compares it with the literal
                // 1 or 2, and updateCircleRead binds it as an int.
                if (value.getCircleType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCircleType());
                }
                if (value.getMsgType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMsgType());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMessage());
                }
                // commentMsg is the one column that updateCircledel rewrites after insertion.
                if (value.getCommentMsg() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCommentMsg());
                }
                // time and timeStamps are bound as longs with no null branch. timeStamps is the
                // column the list readers sort on, largest first.
                stmt.bindLong(10, value.getTime());
                stmt.bindLong(11, value.getTimeStamps());
                // vipLevel is bound as a number and read back with getInt, so its value travels
                // through the table unchanged.
                stmt.bindLong(12, value.getVipLevel());
                // isRead is the flag the readers filter on. A row inserted with 0 appears in the
                // unread queries, and a row inserted with 1 appears in getCircleReadAllList or
                // getCircleReadSquareAllList, depending on its circleType.
                stmt.bindLong(13, value.getIsRead());
                // type, at position 14, is the column that delCircle, updateCircledel and
                // getCircleByLikeRead match against.
                if (value.getType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getType());
                }
            }
        };
        // Removes every row whose type and circleId both equal the bound values. There is no
        // LIMIT, so a single call can delete several rows, across both circleTypes and both isRead
        // states.
        this.__preparedStmtOfDelCircle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM circleComm where type=? and circleId=?";
                return _query;
            }
        };
        // Sets isRead to 1 on every row of the bound circleType, whether or not it was already 1.
        // It ignores circleId and type, so the whole circleType is marked at once.
        this.__preparedStmtOfUpdateCircleRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE circleComm SET isRead = 1 where circleType=?";
                return _query;
            }
        };
        // The placeholders in this SQL run in the order commentMsg, type, circleId. That is why
        // updateCircledel binds its last Java parameter first.
        this.__preparedStmtOfUpdateCircledel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE circleComm SET commentMsg =? where type=? and circleId=? ";
                return _query;
            }
        };
    }

    /**
     * Writes one bean through the insertion adapter inside its own transaction. Because of OR
     * REPLACE, inserting a bean that clashes with an existing row on a unique constraint replaces
     * that row instead of adding a second one.
     */
    @Override
    public void insert(final CircleCommBean circleCommBean) {
        // Room's guard against calling this blocking method while a suspending transaction is
        // active. It throws instead of running the insert.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            // Binds this bean through the bind method above and executes the INSERT OR REPLACE
            // statement.
            __insertionAdapterOfCircleCommBean.insert(circleCommBean);
            // Marking the transaction successful must come after the insert and before
            // endTransaction, otherwise the write is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally means an exception from the insert cannot leave
            // the database inside an open transaction.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the rows matching both type and circleId in one transaction. Passing null for either
     * argument binds SQL NULL, and since NULL = value is never true, such a call deletes nothing.
     * Example: delCircle("1", "c9") removes every row with type "1" and circleId "c9", whatever
     * its circleType or isRead.
     */
    @Override
    public void delCircle(final String type, final String circleId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled DELETE. It is returned by the release call in the
        // finally block below, so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelCircle.acquire();
        int _argIndex = 1;
        // The positions follow the DELETE text: index 1 is type and index 2 is circleId, which
        // here matches the Java parameter order.
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        _argIndex = 2;
        if (circleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, circleId);
        }
        // Arguments are bound before the transaction begins, so only executeUpdateDelete is
        // covered by commit or rollback.
        __db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded, so a caller
            // cannot tell whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction and inside finally, so it goes back
            // for reuse even when the delete throws.
            __preparedStmtOfDelCircle.release(_stmt);
        }
    }

    /**
     * Marks every row of the given circleType as read. circleType is bound as a number, although
     * the readers map that column to a String. Example: after updateCircleRead(1), getCircleAll,
     * getCircleAllMain and getCircleAllList stop returning those rows, and getCircleReadAllList
     * starts returning them.
     */
    @Override
    public void updateCircleRead(final int circleType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCircleRead.acquire();
        int _argIndex = 1;
        // There is a single placeholder, so index 1 is the whole binding.
        _stmt.bindLong(_argIndex, circleType);
        __db.beginTransaction();
        try {
            // Runs the UPDATE. The number of changed rows is not passed back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the shared UPDATE for reuse once the transaction has ended, whether it
            // committed or rolled back.
            __preparedStmtOfUpdateCircleRead.release(_stmt);
        }
    }

    /**
     * Overwrites commentMsg on every row whose type and circleId match. The Java parameters come
     * in the order type, circleId, commentMsg, but the bindings below follow the SQL: 1 is
     * commentMsg, 2 is type and 3 is circleId. A null commentMsg stores SQL NULL, while a null
     * type or circleId matches no row, so nothing changes. Example: updateCircledel("2", "c9",
     * "x") sets commentMsg to "x" on rows with type "2" and circleId "c9".
     */
    @Override
    public void updateCircledel(final String type, final String circleId, final String commentMsg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCircledel.acquire();
        // Index 1 is commentMsg, the SET value, even though it is the method's last argument.
        // Swapping these indexes would write the type into commentMsg.
        int _argIndex = 1;
        if (commentMsg == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, commentMsg);
        }
        // Index 2 is the first WHERE placeholder, type.
        _argIndex = 2;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        // Index 3 is the second WHERE placeholder, circleId.
        _argIndex = 3;
        if (circleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, circleId);
        }
        // As in delCircle, only execution sits inside the transaction. All three values are bound
        // before it begins.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release is in finally, so the next updateCircledel call can reuse this statement
            // even after a failed update.
            __preparedStmtOfUpdateCircledel.release(_stmt);
        }
    }

    /**
     * Returns a LiveData of unread rows (isRead 0) with circleType 1, in no declared order. The
     * query is not run here. The Callable below runs when the LiveData is observed, and again each
     * time the invalidation tracker reports a change to circleComm, such as an insert, a delete or
     * one of the updates. An empty match gives an empty list, not null.
     */
    @Override
    public LiveData<List<CircleCommBean>> getCircleAll() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=1 ";
        // The 0 means the SQL has no placeholders. This pooled query object is kept for as long as
        // the Callable lives, because every re-run reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the circleComm table. The false flag means the Callable is not wrapped in a
        // transaction on each run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"circleComm"}, false, new Callable<List<CircleCommBean>>() {
            @Override
            public List<CircleCommBean> call() throws Exception {
                // Each run opens a fresh cursor on the same statement. The null cancellation
                // signal means a run cannot be cancelled part way through.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per cursor rather than once per row.
                    // getColumnIndexOrThrow throws if a column is missing, so a table lacking any
                    // of these fourteen names fails here, before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // _id and id are different columns. _id is the integer bound through nullif on
                    // insert, while id is a nullable string, hence the _1 suffix that keeps the
                    // two index names apart.
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
                    final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
                    final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // The list is sized to the cursor's row count before filling, so a run that
                    // matches nothing returns an empty list of capacity 0.
                    final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
                    // The cursor starts before the first row, so this loop visits each row once
                    // and is skipped entirely on an empty result.
                    while(_cursor.moveToNext()) {
                        final CircleCommBean _item;
                        _item = new CircleCommBean();
                        final int _tmp;
                        // Numeric columns are read with getInt or getLong and no isNull check,
                        // matching the insert, which binds them with bindLong and no null branch.
                        _tmp = _cursor.getInt(_cursorIndexOfId);
                        _item.set_id(_tmp);
                        final String _tmp_1;
                        // String columns check isNull first and map SQL NULL to a Java null,
                        // mirroring the null branches in bind.
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                        }
                        _item.setId(_tmp_1);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                        _item.setMemberId(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                        }
                        _item.setNickName(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCircleId)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                        }
                        _item.setCircleId(_tmp_4);
                        final String _tmp_5;
                        // circleType comes back as a String, even though the WHERE clause above
                        // compared it with the number 1.
                        if (_cursor.isNull(_cursorIndexOfCircleType)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                        }
                        _item.setCircleType(_tmp_5);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item.setMessage(_tmp_7);
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                        }
                        _item.setCommentMsg(_tmp_8);
                        final long _tmp_9;
                        // time and timeStamps are read with getLong, so a value beyond int range
                        // survives the round trip that began with bindLong.
                        _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmp_9);
                        final long _tmp_10;
                        _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                        _item.setTimeStamps(_tmp_10);
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                        _item.setVipLevel(_tmp_11);
                        final int _tmp_12;
                        // isRead is copied into the bean even though every row here was selected
                        // with isRead 0.
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                        _item.setIsRead(_tmp_12);
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmp_13);
                        // Each row becomes a new bean, so the emitted list shares no objects with
                        // earlier emissions.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays acquired for
                    // the next re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the pooled query back only when this Callable is garbage collected,
                // because the LiveData may re-run it any number of times before then.
                _statement.release();
            }
        });
    }

    /**
     * Runs the same unread, circleType 1 query as getCircleAll, but once, synchronously, on the
     * calling thread, returning a plain list. Because it blocks, Room's check against queries on
     * the main thread applies unless the database was built to allow them.
     */
    @Override
    public List<CircleCommBean> getCircleAllMain() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=1 ";
        // Taken from Room's pool for this call only and returned in finally, unlike getCircleAll,
        // which holds its statement for the life of its LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws rather than run this blocking read while a suspending transaction is active.
        __db.assertNotSuspendingTransaction();
        // Runs the query directly and returns a cursor over all matching rows, with no ordering.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same fourteen-column index lookup as in getCircleAll. A missing column throws
            // before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Pre-sized to the match count. No rows gives an empty list, never null.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            // Each row is mapped field for field exactly as in getCircleAll.
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released after the cursor is closed, both inside finally, so the pooled
            // object returns even if mapping a row throws.
            _statement.release();
        }
    }

    /**
     * LiveData counterpart of getCircleAll for circleType 2: unread rows of that type, re-queried
     * whenever circleComm changes. The name is spelled as the DAO interface declares it, so
     * callers must use that spelling.
     */
    @Override
    public LiveData<List<CircleCommBean>> getCircleSqaureAll() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=2 ";
        // Held until the Callable's finalize runs, because each re-run of the LiveData reuses this
        // query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Registers for changes on circleComm alone, so a write to any row of the table, of either
        // circleType, triggers a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"circleComm"}, false, new Callable<List<CircleCommBean>>() {
            @Override
            public List<CircleCommBean> call() throws Exception {
                // A new cursor is opened for each run and closed in the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved once per run. This lookup throws if the table
                    // lacks one of the expected names.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
                    final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
                    final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // An empty result gives an empty list, which the LiveData emits like any other
                    // value.
                    final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CircleCommBean _item;
                        _item = new CircleCommBean();
                        final int _tmp;
                        // _id is read as an int, so a key written as a long outside int range
                        // would not come back intact.
                        _tmp = _cursor.getInt(_cursorIndexOfId);
                        _item.set_id(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                        }
                        _item.setId(_tmp_1);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                        _item.setMemberId(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                        }
                        _item.setNickName(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCircleId)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                        }
                        _item.setCircleId(_tmp_4);
                        final String _tmp_5;
                        // circleType is read back as text. Every row here satisfied circleType=2
                        // in the WHERE clause.
                        if (_cursor.isNull(_cursorIndexOfCircleType)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                        }
                        _item.setCircleType(_tmp_5);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item.setMessage(_tmp_7);
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                        }
                        _item.setCommentMsg(_tmp_8);
                        final long _tmp_9;
                        _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmp_9);
                        final long _tmp_10;
                        _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                        _item.setTimeStamps(_tmp_10);
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                        _item.setVipLevel(_tmp_11);
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                        _item.setIsRead(_tmp_12);
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmp_13);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor here does not release the statement. That waits for
                    // finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query object to Room's pool once the Callable is no longer
                // reachable.
                _statement.release();
            }
        });
    }

    /**
     * Blocking, one-shot counterpart of getCircleSqaureAll: the unread circleType 2 rows with no
     * declared order, as a plain list on the calling thread.
     */
    @Override
    public List<CircleCommBean> getCircleSqaureAllMain() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=2 ";
        // There are no placeholders, so no binding is needed before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The suspending-transaction guard runs before the query, as in every other blocking read.
        __db.assertNotSuspendingTransaction();
        // Executes the unread circleType 2 query once. Changes made after this call are not
        // reflected in the returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The list is sized from the cursor count and is empty when nothing matches.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            // Row mapping is identical to the other readers: strings are null-checked, numbers are
            // read directly.
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back to Room here, whether the mapping succeeded or threw.
            _statement.release();
        }
    }

    /**
     * Looks up one circleType 1 row by circleId and memberId, regardless of isRead or type. There
     * is no ORDER BY, so if several rows match, the result is whichever row the cursor yields
     * first. If none match, or either argument is null (SQL NULL never equals anything), the
     * result is null. Example: circleId "c9" with memberId "42" returns the first circleType 1 row
     * holding those two values.
     */
    @Override
    public CircleCommBean getCircleByRead(final String circleId, final String memberId) {
        final String _sql = "SELECT * FROM circleComm where   circleType=1  and circleId=?  and memberId=?";
        // The 2 reserves argument slots for the two placeholders bound next, in the order they
        // appear in the SQL: circleId, then memberId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (circleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, circleId);
        }
        _argIndex = 2;
        // memberId arrives as a String and is bound as text, whereas insert binds the bean's
        // memberId as a number.
        if (memberId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, memberId);
        }
        // The guard runs after binding and before the query, so a call inside a suspending
        // transaction throws without touching the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The full set of fourteen columns is resolved even though at most one row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final CircleCommBean _result;
            // moveToFirst positions on the first matching row and returns false for an empty
            // cursor, which selects the null branch below. Any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _result.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _result.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _result.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _result.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _result.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _result.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _result.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _result.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _result.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _result.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _result.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmp_13);
            } else {
                // No match yields null rather than an empty bean, so callers must check the result
                // before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released in finally on both the found and not-found paths.
            _statement.release();
        }
    }

    /**
     * The same lookup as getCircleByRead with the extra condition type=1. A circleType 1 row for
     * this circleId and memberId whose type is anything other than 1 returns null here, but a bean
     * from getCircleByRead. As there, a null argument or no match gives null, and several matches
     * give the first row the cursor yields.
     */
    @Override
    public CircleCommBean getCircleByLikeRead(final String circleId, final String memberId) {
        final String _sql = "SELECT * FROM circleComm where   circleType=1 and type=1 and circleId=?  and memberId=?";
        // Two slots, filled in SQL order: circleId at index 1, memberId at index 2. The type=1
        // condition is a literal in the SQL, not a parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (circleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, circleId);
        }
        _argIndex = 2;
        // memberId is bound as text, as in getCircleByRead.
        if (memberId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, memberId);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread. Because it blocks, Room's
        // main-thread check applies here as well.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final CircleCommBean _result;
            // Only the first row is mapped. A cursor holding several matches is closed without
            // reading the rest.
            if(_cursor.moveToFirst()) {
                _result = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _result.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _result.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _result.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _result.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _result.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _result.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _result.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _result.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _result.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _result.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _result.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                // type is copied as stored. Given the WHERE clause, it holds a value equal to 1.
                _result.setType(_tmp_13);
            } else {
                // null signals that no row satisfied all four conditions.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The release in finally returns the query object even when a column lookup above
            // throws.
            _statement.release();
        }
    }

    /**
     * Blocking list of unread circleType 1 rows sorted by timeStamps, largest first. Rows with
     * equal timeStamps come back in no fixed order. Example: stored timeStamps 100, 300 and 200
     * are returned as 300, 200, 100. This differs from getCircleAllMain only in that ORDER BY.
     */
    @Override
    public List<CircleCommBean> getCircleAllList() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=1 order by timeStamps DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking-call guard, as in the other synchronous reads.
        __db.assertNotSuspendingTransaction();
        // The sort happens in SQLite, so the loop below adds rows in their final order without
        // sorting in Java.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Starts empty, sized to the match count. An empty result returns an empty list.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            // Appending in cursor order keeps the descending timeStamps order in the returned
            // list.
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is returned once the cursor is closed.
            _statement.release();
        }
    }

    /**
     * circleType 2 counterpart of getCircleAllList: unread rows of that type, largest timeStamps
     * first, read once and returned as a list.
     */
    @Override
    public List<CircleCommBean> getCircleAllSquareList() {
        final String _sql = "SELECT * FROM circleComm where isRead = 0 and circleType=2 order by timeStamps DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws rather than run inside an active suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The ORDER BY is applied by the database, so list index 0 holds the row with the largest
        // timeStamps.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The list has one entry per cursor row. Zero matches give an empty list.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally, so repeated calls do not leave pooled query objects acquired.
            _statement.release();
        }
    }

    /**
     * Read counterpart for circleType 1: rows with isRead 1, largest timeStamps first. A row
     * reaches this list after updateCircleRead(1) or when it was inserted with isRead 1, and it
     * leaves getCircleAllList at the same moment.
     */
    @Override
    public List<CircleCommBean> getCircleReadAllList() {
        final String _sql = "SELECT * FROM circleComm where isRead = 1 and circleType=1 order by timeStamps DESC ";
        // A fixed query with no arguments. The 0 says no slots need binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The whole result is read here on the calling thread. Later writes do not update the
        // returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // An empty list means no circleType 1 row has been marked read yet.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                // isRead is copied from the row and equals 1 here, because of the WHERE clause.
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is returned after the cursor is closed, on success or failure.
            _statement.release();
        }
    }

    /**
     * Read counterpart for circleType 2: rows with isRead 1, largest timeStamps first, read once
     * on the calling thread. Rows arrive here after updateCircleRead(2) or by being inserted with
     * isRead 1.
     */
    @Override
    public List<CircleCommBean> getCircleReadSquareAllList() {
        final String _sql = "SELECT * FROM circleComm where isRead = 1 and circleType=2 order by timeStamps DESC ";
        // The query takes no arguments. The pooled object is released in the finally block at the
        // end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Sorting by timeStamps DESC is done by SQLite before any row is mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "circleType");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCommentMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "commentMsg");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
            final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The list is pre-sized to the number of read circleType 2 rows, and is empty when
            // there are none.
            final List<CircleCommBean> _result = new ArrayList<CircleCommBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CircleCommBean _item;
                _item = new CircleCommBean();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.setId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMemberId);
                _item.setMemberId(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCircleId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCircleId);
                }
                _item.setCircleId(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCircleType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCircleType);
                }
                _item.setCircleType(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCommentMsg)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCommentMsg);
                }
                _item.setCommentMsg(_tmp_8);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmp_9);
                final long _tmp_10;
                // timeStamps is read as a long, the same column the ORDER BY above sorted on.
                _tmp_10 = _cursor.getLong(_cursorIndexOfTimeStamps);
                _item.setTimeStamps(_tmp_10);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfVipLevel);
                _item.setVipLevel(_tmp_11);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmp_13);
                // Rows are appended in cursor order, preserving the descending timeStamps order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query returns to Room's pool here, after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps to a String, an int or a long, which Room
     * binds and reads directly, so this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
