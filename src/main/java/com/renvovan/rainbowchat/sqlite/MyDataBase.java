/*
 * Keeps one process-wide handle on the Room-backed SQLite database obtained from BCDBManager,
 * guarded by a reference count that open/openRoom and close share. Building the instance makes
 * sure the private and group chat-history tables exist. Each table is created from a shared SQL
 * template whose ":tablename:" placeholder is replaced by the table name. Table helpers call
 * openRoom, then getDbRoom for a readable or writable handle, then close. closeExit shuts down
 * both the database and the manager.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.common.lib.chat.BaseLChatEntity;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.SealTalkDatabase;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.im.lib.im.MyApplicationUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MyDataBase
{
    public final static String TAG = "MyDataBase";

    /**
     * Shared instance, built lazily by open or openRoom and dropped by close, closeAll or
     * closeExit.
     */
    private static MyDataBase sInstance = null;

    /**
     * Number of outstanding open/openRoom calls; close lowers it and resets it to 0 once it
     * reaches zero or below.
     */
    private static int current = 0;

    SealTalkDatabase sealTalkDatabase;

    /**
     * 私有化构造函数
     */
    private MyDataBase(Context context)
    {
        sealTalkDatabase = BCDBManager.getInstance(context).getSealTalkDataBse();
        // Tables are checked only when the Room database and its open helper are both present.
        if (sealTalkDatabase != null && sealTalkDatabase.getOpenHelper() != null)
            createAllRoomTables(sealTalkDatabase.getOpenHelper().getReadableDatabase());
    }

    /**
     * Hands out a writable handle when asked, otherwise a readable one, both from the Room open
     * helper; synchronized on the instance.
     */
    public synchronized SupportSQLiteDatabase getDbRoom(boolean writable) {
        if (writable) {
            if (sealTalkDatabase==null){
                Log.i("RosterElementEntity","is null sealTalkDatabase");
            }
            return sealTalkDatabase.getOpenHelper().getWritableDatabase();
        } else
           return sealTalkDatabase.getOpenHelper().getReadableDatabase();
    }



    /**
     * Builds the shared instance on first call and takes one reference; each call should be paired
     * with close.
     */
    public synchronized static MyDataBase open(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new MyDataBase(context);
        }
        current = current + 1;
        return sInstance;
    }


    /**
     * Full shutdown: zeroes the count, closes the Room database and the manager's database, then
     * clears the instance so the next open rebuilds it; an exception is printed and leaves state
     * as far as it got.
     */
    public synchronized static void closeExit()
    {
        if (sInstance != null) {
            try {
                current = 0;
                if (sInstance.sealTalkDatabase!=null)
                {
                    sInstance.sealTalkDatabase.close();
                }
                BCDBManager.getInstance(MyApplicationUtils.getInstance()).closeEdit();
                sInstance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as open: lazy creation plus one reference.
     */
    public synchronized static MyDataBase openRoom(Context context)
    {
        if (sInstance == null) {
            sInstance = new MyDataBase(context);
        }
        current = current + 1;
        return sInstance;
    }

    /**
     * Releases one reference, e.g. two opens then two closes count 2, 1, 0, and the second close
     * clears sInstance; the database itself stays open.
     */
    public void close()
    {
        synchronized (MyDataBase.class)
        {
            if (--current <= 0)
            {
                try
                {
                    if (sInstance != null)
                        sInstance = null;
                }
                catch (Exception e)
                {
                    Log.w(TAG, e);
                }
                finally
                {
                    current = 0;
                }
            }
        }
    }

    /**
     * Drops the instance and zeroes the count however many references are held, without closing
     * the database.
     */
    public void closeAll() {
        synchronized (MyDataBase.class) {
            current = 0;
            try {
                if (sInstance != null) {
                    sInstance = null;
                }
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }

    /**
     * Binds the name as a query argument against sqlite_master and reports whether a first row
     * exists; if moving the cursor throws, the table counts as existing, so callers skip creating
     * it.
     */
    public static boolean isTableExists(SupportSQLiteDatabase db, String tableName) {
        boolean tabExist = true;
        SupportSQLiteQuery query = new SimpleSQLiteQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        Cursor cursor = db.query(query);
        try {
            tabExist = cursor.moveToFirst();
        } catch (Exception e) {
            tabExist=true;
        } finally {
            cursor.close();
        }

        return tabExist;
    }

    public static void createAllRoomTables(SupportSQLiteDatabase db) {

        try {

            ChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).closeTable();
            GroupChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).closeTable();
            if (ChatHistoryTable.getInstance(MyApplicationUtils.getInstance())==null)
            {
                return;
            }
            String chatmsg = ChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).getTableName();
            if (GroupChatHistoryTable.getInstance(MyApplicationUtils.getInstance())==null)
            {
                return;
            }
            String groupChatmsg = GroupChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).getTableName();
            // Both creates share one transaction, so a failure rolls back both and the outer catch
            // only prints it.
            db.beginTransaction();
            try {
                if (!isTableExists(db, chatmsg)) {
                    db.execSQL(BaseLChatEntity.BASETABLE_CREATE_SQL.replace(":tablename:", chatmsg));
                }
                if (!isTableExists(db, groupChatmsg)) {
                    db.execSQL(BaseLChatEntity.BASETABLE_CREATE_SQL.replace(":tablename:", groupChatmsg));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true whether the table was created or already present; a thrown SQLiteException is
     * posted to the crash report and gives false.
     */
    public boolean addTable(String tableName){

        SupportSQLiteDatabase db = sealTalkDatabase.getOpenHelper().getWritableDatabase();
        try {
            if (!isTableExists(db, tableName)) {
                LogUtils.d("sqlite", tableName + " 数据库名称 " + sealTalkDatabase.getOpenHelper().getDatabaseName());
                db.execSQL(BaseLChatEntity.BASETABLE_CREATE_SQL.replace(":tablename:", tableName));
            } else {
                LogUtils.d("sqlite", tableName + " 数据库名称 已经存在了表 " + sealTalkDatabase.getOpenHelper().getDatabaseName());
            }
            return true;
        }catch (SQLiteException throwable) {
            CrashReport.postCatchedException(throwable);
            return false;
        }
    }


    public void  createChatRoomTable()
    {
        // Member id 42 gives table chat_msg_42, which is then created if missing.
        ChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).setTABLE_NAME("chat_msg_" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
        addTable(ChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).getTableName());
    }



    public void  createGroupRoomTable()
    {
        // Member id 42 gives groupchat_msg_42.
        GroupChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).setTABLE_NAME("groupchat_msg_" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
        addTable(GroupChatHistoryTable.getInstance(MyApplicationUtils.getInstance()).getTABLE_NAME());
    }


}
