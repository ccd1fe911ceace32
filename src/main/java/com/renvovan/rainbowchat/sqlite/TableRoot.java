package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.common.lib.manager.DataManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.Vector;

/**
 * 数据库操作基类.
 */
public abstract class TableRoot
{

    /**
     * Base class for table helpers; every instance shares the MyDataBase singleton.
     */
    public TableRoot(Context context)
    {
        this.context = context;
    }

    /**
     * 打开并开始一个对数据的操作
     */
    public void open() throws SQLException
    {
        // Every open() takes a reference and every close() releases one. close() leaves db set:
        // the table helpers are shared singletons that other threads may still be using.
        this.db = MyDataBase.openRoom(this.context);
    }

    /**
     * 关闭对数据库的操作
     */
    public void close()
    {
        if (this.db != null)
            this.db.close();
    }

    /**
     * 返回一个 {@link Cursor} query 的数据库地址
     * columns 为需要查询的字段结合
     * selectStr select str 条件
     */
    public Cursor query(String[] columns, String selectStr)
    {
        // The selection is built without arguments, and only the SQL text is run. selectStr must
        // therefore be complete SQL. The caller closes the returned cursor.
        SupportSQLiteQuery query = SupportSQLiteQueryBuilder.builder(getTableName())
                .columns(columns)
                .selection(selectStr,null)
                .create();
        return this.db.getDbRoom(false).query(query.getSql());
    }

    /**
     * Insert row of entity .
     */
    public long insert(String tableName, String nullColumnHack, ContentValues initialValues , int conflictAlgorithm )
    {

        // nullColumnHack is not used. conflictAlgorithm takes an SQLiteDatabase CONFLICT_ value.
        // Returns the new row id, or -1.
        return this.db.getDbRoom(true).insert(tableName,conflictAlgorithm, initialValues);
    }

    /**
     * Insert rows; the base implementation does nothing and returns -1.
     */
    public long insertRow(Vector paramVector)
    {
        return -1L;
    }

    /**
     * Delete rows matching the selection.
     */
    public long delete(String tableName, String selectStr)
    {
        return this.db.getDbRoom(true).delete(tableName, selectStr, null);
    }

    /**
     * Update rows matching the selection.
     */
    public long update(String tableName, ContentValues values, String selectStr)
    {
        // A conflict algorithm of 0 means CONFLICT_NONE. Returns the number of rows changed.
        return this.db.getDbRoom(true).update(tableName,0, values, selectStr, null);
    }

    public long update(String tableName, ContentValues values, String selectStr,Object[] args)
    {
        // args fill the ? placeholders in selectStr, in order.
        return this.db.getDbRoom(true).update(tableName,0, values, selectStr, args);
    }


    public abstract String getTableName();

    protected MyDataBase db;

    protected Context context;

    /**
     * 返回当前登陆用户的Uid
     */
    public String getLocalUserUid()
    {
        // Prefers the IM client's logged-in user and falls back to the member id as text. Returns
        // null when neither is available.
        RosterElementEntity localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        if (null != localUser) {
            return localUser.getUser_uid();
        }else {
            if (DataManager.Companion.getInstance().getMyInfo()==null)
            {
                return null;
            }
            return String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId());
        }
    }




}
