/*
 * Stores the current account's notification-list entries in the alarms_history SQLite table and
 * reads them back as AlarmDto objects. Every read, update and delete is scoped by _acount_uid to
 * the local user uid. When that uid is null, most methods return an empty result, -1 or 0 without
 * touching the database, while findHistory falls back to the member id from DataManager. All reads
 * go through queryHistoryImpl, whose column order fixes the indexes that the cursor loops read.
 * Where text is built through quote, so embedded single quotes are doubled.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlarmsHistoryTable extends TableRoot {

	private static final String TAG = "AlarmsHistoryTable";
	
	public static final String TABLE_NAME = "alarms_history";// 通知列表
    
	private static final String COLUMN_KEY_ID = "_id";  

	private static final String COLUMN_KEY_MESSAGE_FT = "un_message_ft";
	
	public static final String COLUMN_KEY_ALARM$TYPE = "alarmType";    
	public static final String COLUMN_KEY_DATA$ID = "dataId";    
	public static final String COLUMN_KEY_TITLE = "title";    
	public static final String COLUMN_ALARM$CONTENT = "alarm_content";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_FLAG$NUM = "flag_num";
	public static final String COLUMN_EXTRA$STRING1 = "extra_string1";
	/**
	 * Holds "1" when pinned and NULL otherwise; findHistory filters on NULL, and the readers treat
	 * any value other than "1" as not pinned.
	 */
	public static final String COLUMN_IS$ALWAYS$TOP = "is_always_top";
		
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	
	private static final String COLUMN_KEY_UPDATE$TIME = "_update_time";

	/**
	 * SQLite's datetime() yields text in the same form as UPDATE_TIME_DATE_PATTERN, so update
	 * times written from Java and from this SQL expression share one format.
	 */
	public static final String DEFAULT_UPDATE_TIME_FUNCTION = "(datetime('now', 'localtime'))";
	public static final String UPDATE_TIME_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	
	private static AlarmsHistoryTable instance = null;
	   
	/**
	 * Lazily creates one shared instance on the first call; the context passed on later calls is
	 * ignored.
	 */
	public static AlarmsHistoryTable getInstance(Context context)
	{
		if (instance == null)instance = new AlarmsHistoryTable(context);
	    
		return instance;
	}
	    	
	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}
	
	private AlarmsHistoryTable(Context context)
	{
		super(context);
	}
	
	/**
	 * extraWhere is appended after " and " at the very end, so any order by it carries ends up
	 * last. The column order fixes the cursor indexes: 0 alarmType, 1 dataId, 2 title, 3
	 * alarm_content, 4 date, 5 flag_num, 6 extra_string1, 7 is_always_top.
	 */
	private Cursor queryHistoryImpl(String curAccuntUid, String extraWhere)
	{
		String[] cols = new String[]{COLUMN_KEY_ALARM$TYPE, COLUMN_KEY_DATA$ID, COLUMN_KEY_TITLE, COLUMN_ALARM$CONTENT, COLUMN_DATE, COLUMN_FLAG$NUM, COLUMN_EXTRA$STRING1
								 , COLUMN_IS$ALWAYS$TOP};
		
		String whereStr = COLUMN_KEY_ACOUNT$UID+"="+quote(curAccuntUid);
		if(extraWhere != null)
			whereStr= whereStr + (" and "+extraWhere);
			
		Cursor cursor = query(cols, whereStr);// query
		
		return cursor;
	}

	/**
	 * Wraps the value in single quotes and doubles each quote inside it, e.g. O'Neil becomes
	 * 'O''Neil'; a null value becomes the text 'null' through String.valueOf.
	 */
	private static String quote(String value)
	{
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
    
	/**
	 * 根据dataId精确查出AlarmDto对象.
	 * 
	 * @param dataId 业务数据id，用于区分是哪个数据要显示新消息/缺点等
	 * @return
	 */
	public AlarmDto findMsgAlarmDto(String dataId)
   	{
   		// Returned as is when there is no uid or no matching row, so the result is never null,
   		// only possibly empty.
   		AlarmDto a = new AlarmDto();
   		String curAccuntUid = getLocalUserUid();
   		
   		if(curAccuntUid == null)
   			return a;
   		
   		Cursor cur = queryHistoryImpl(curAccuntUid, COLUMN_KEY_DATA$ID+"="+quote(dataId));
   		
		cur.moveToFirst();
		// Every matching row is read, and each successful read replaces a, so with duplicate
		// dataIds the last row in cursor order wins.
		while ( ! cur.isAfterLast() )
		{
			try
			{
				// 行读取失败时保留上一次的结果
				AlarmDto found = new AlarmDto();
				found.setAlarmType(CommonUtils.getIntValue(cur.getString(0), 0));
				found.setDataId(cur.getString(1));
				found.setTitle(cur.getString(2));
				found.setAlarmContent(cur.getString(3));
				found.setDate(cur.getLong(4));
				found.setFlagNum(cur.getString(5));
				// extra_string1 is read but not stored in the DTO.
				cur.getString(6);
				found.setAlwaysTop("1".equals(cur.getString(7)));
				a = found;
				LogUtils.i(TAG, a.toString());
			}
			catch (Exception e)
			{
				LogUtils.e(TAG, e.getMessage(), e);
			}
			
			cur.moveToNext();
		}
		cur.close();
   		
   		return a;
   	}
    	
	/**
	 * 根据用户输入的关键字搜索"消息"表（本地聊天记录），不管是否已置顶等，都会搜索到（按时间升序）.
	 * 
	 * @param contentLike 用于模做查询的文本内容（忽略大小写）
	 * @return
	 */
	public ArrayList<AlarmDto> findMsgHistory(String contentLike)
	{
		ArrayList<AlarmDto> holder = new ArrayList<AlarmDto>();
		String curAccuntUid = getLocalUserUid();
		
		if(curAccuntUid == null)
			return holder;

		// 转义单引号，避免关键字破坏SQL语句
		String escapedLike = contentLike == null ? null : contentLike.replace("'", "''");
		
		// The keyword sits between % wildcards, so it matches anywhere in alarm_content; any % or
		// _ in it keeps its LIKE meaning, and SQLite's default LIKE ignores case only for ASCII
		// letters. The 1=1 gives the dangling "and" a right-hand side before the order by.
		Cursor cur = queryHistoryImpl(curAccuntUid, COLUMN_ALARM$CONTENT+" like '%"+escapedLike+"%' and "
								+" 1=1"
								+" order by "+ COLUMN_DATE +" asc");// query
		
		cur.moveToFirst();
		while ( ! cur.isAfterLast() )
		{
			try
			{
				AlarmDto a = new AlarmDto();
				a.setAlarmType(CommonUtils.getIntValue(cur.getString(0), 0));
				a.setDataId(cur.getString(1));
				a.setTitle(cur.getString(2));
				a.setAlarmContent(cur.getString(3));
				a.setDate(cur.getLong(4));
				a.setFlagNum(cur.getString(5));
				cur.getString(6);
				a.setAlwaysTop("1".equals(cur.getString(7)));//置顶状态是否为1（"1"或非"1"），否则为非置顶
				holder.add(a);
				
				LogUtils.i(TAG, a.toString());
			}
			catch (Exception e)
			{
				LogUtils.e(TAG, e.getMessage(), e);
			}
			
			cur.moveToNext();
		}
		cur.close();

		return holder;
	}


	public enum FindHistotyType{
    	OnlyAlwaysTopRecords,
		OnlyNotAlwaysTopRecords,
		IncludeAll
	}

	/**
	 * 查找通知列表.
	 * 
	 * @return
	 */
	public ArrayList<AlarmDto> findHistory(FindHistotyType findHistotyType)
	{
		ArrayList<AlarmDto> holder = new ArrayList<AlarmDto>();
		String curAccuntUid = getLocalUserUid();

		// Without a local uid, fall back to the logged-in member id from DataManager; an empty
		// list is returned only when that is missing too.
		if (curAccuntUid == null) {
			if (DataManager.Companion.getInstance().getMyInfo() == null) {
				return holder;
			} else {
				curAccuntUid = String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId());
			}
		}

		String extra = "";

		// A null findHistotyType makes this switch throw NullPointerException. Pinned rows are
		// those with any non-NULL is_always_top, matching the "1"/NULL values the update methods
		// write.
		switch (findHistotyType) {
			case OnlyAlwaysTopRecords:
				extra = " is_always_top is not null order by date asc";
				break;
			case OnlyNotAlwaysTopRecords:
				extra = " is_always_top is null order by date asc";
				break;
			case IncludeAll:
				extra = " 1=1 order by date asc";
				break;
		}

		Cursor cur = queryHistoryImpl(curAccuntUid, extra);// query，按时间升序
		
		// A row that fails to read is logged and skipped; the remaining rows are still returned in
		// ascending date order.
		cur.moveToFirst();
		while ( ! cur.isAfterLast() )
		{
			try
			{
				AlarmDto a = new AlarmDto();
				a.setAlarmType(CommonUtils.getIntValue(cur.getString(0), 0));
				a.setDataId(cur.getString(1));
				a.setTitle(cur.getString(2));
				a.setAlarmContent(cur.getString(3));
				a.setDate(cur.getLong(4));
				a.setFlagNum(cur.getString(5));
				cur.getString(6);
				a.setAlwaysTop("1".equals(cur.getString(7)));
				holder.add(a);
				LogUtils.i(TAG, a.toString());
			}
			catch (Exception e)
			{
				LogUtils.e(TAG, e.getMessage(), e);
			}
			
			cur.moveToNext();
		}
		cur.close();

		return holder;
	}
    
	public long insertHistory(AlarmDto a)
	{
		String curAccuntUid = getLocalUserUid();

		if(curAccuntUid == null)
			return -1;
		
		// Returns -1 without a uid or for a null DTO; alarmType is stored as its decimal text,
		// e.g. 3 becomes "3".
		return a!=null?insertHistory(curAccuntUid, String.valueOf(a.getAlarmType()), a.getDataId(), a.getTitle(), a.getAlarmContent(), a.getDate(), a.getFlagNum()):-1;
	}

	private long insertHistory(String accountUid, String alarmtype, String dataId, String title, String alarmContent, long date, String flagNum)
	{
		// Only these seven columns are put, so is_always_top and _update_time take whatever the
		// table defines for them on insert.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, accountUid);		
		initialValues.put(COLUMN_KEY_ALARM$TYPE, alarmtype);
		initialValues.put(COLUMN_KEY_DATA$ID, dataId);
		initialValues.put(COLUMN_KEY_TITLE, title);
		initialValues.put(COLUMN_ALARM$CONTENT, alarmContent);		
		initialValues.put(COLUMN_DATE, date);
		initialValues.put(COLUMN_FLAG$NUM, flagNum);
		
		Log.i(TAG, title+" 插入数据 "+accountUid);
		return super.insert(TABLE_NAME, null, initialValues, 0);
	}

	/**
	 * 更新通知.
	 * 
	 * @param a
	 * @return
	 */
	public long updateHistory(AlarmDto a)
	{
		String curAccuntUid = getLocalUserUid();
		
		if(curAccuntUid == null)
			return -1;
		
		return a!=null?updateHistory(curAccuntUid, a.getTitle(), a.getAlarmContent(), a.getDate(), a.getFlagNum(), a.isAlwaysTop(), String.valueOf(a.getAlarmType()), a.getDataId()):-1;
	}

	/**
	 * Overwrites title, content, date, count and pinned state on every row matching account, type
	 * and dataId. It stamps _update_time with the current local time in yyyy-MM-dd HH:mm:ss form.
	 * Writing false stores NULL, which moves the row into findHistory's not-pinned set.
	 */
	private long updateHistory(String curAccuntUid, String title, String alarmContent, long date, String flagNum, boolean top, String alarmtype, String dataId)
	{
		ContentValues uv = new ContentValues();
		uv.put(COLUMN_KEY_TITLE, title);
		uv.put(COLUMN_ALARM$CONTENT, alarmContent);
		uv.put(COLUMN_DATE, date);
		uv.put(COLUMN_FLAG$NUM, flagNum);
		uv.put(COLUMN_IS$ALWAYS$TOP, top?"1":null);// 是否显示被置顶
		
 		SimpleDateFormat formatter = new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN);
 		Date curDate = new Date();//获取当前时间
 		String str = formatter.format(curDate);
 		uv.put(COLUMN_KEY_UPDATE$TIME, str);
 		
		return super.update(TABLE_NAME, uv, constructUpdateCondition(curAccuntUid, alarmtype, dataId));
	}

	private String constructUpdateCondition(String curAccuntUid, String alarmtype, String dataId)
	{
		// alarmtype and dataId each add an equality only when non-null, so null widens the match;
		// e.g. ("42", "3", "g7") gives _acount_uid='42' and alarmType='3' and dataId='g7', while
		// ("42", null, null) matches every row of the account.
		return COLUMN_KEY_ACOUNT$UID+"="+quote(curAccuntUid)+(alarmtype==null?"":" and "+COLUMN_KEY_ALARM$TYPE+"="+quote(alarmtype))+(dataId!=null?" and "+COLUMN_KEY_DATA$ID+"="+quote(dataId):"");
	}


	public long updateAlwaysTop(AlarmDto a)
	{
		String curAccuntUid = getLocalUserUid();
		
		if(curAccuntUid == null)
			return -1;
				
		return a!=null?updateAlwaysTop(curAccuntUid, a.isAlwaysTop(), String.valueOf(a.getAlarmType()), a.getDataId()):-1;
	}

	/**
	 * Changes only the pinned flag and _update_time, leaving title, content, date and count as
	 * they were.
	 */
	private long updateAlwaysTop(String curAccuntUid, boolean top, String alarmtype, String dataId)
	{
		ContentValues uv = new ContentValues();
		uv.put(COLUMN_IS$ALWAYS$TOP, top?"1":null);// 是否显示被置顶
		
 		SimpleDateFormat formatter = new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN);
 		Date curDate = new Date();//获取当前时间
 		String str = formatter.format(curDate);
 		uv.put(COLUMN_KEY_UPDATE$TIME, str);
 		
		return super.update(TABLE_NAME, uv, constructUpdateCondition(curAccuntUid, alarmtype, dataId));
	}


	/**
	 * 清空所有未读数.
	 * 
	 * @return
	 */
	public long clearAllUnread()
	{
		String curAccuntUid = getLocalUserUid();
		
		if(curAccuntUid == null)
			return -1;
		
		ContentValues uv = new ContentValues();
		uv.put(COLUMN_FLAG$NUM, "0");
 		
		// Both condition parts are null, so flag_num becomes "0" on every row of the account;
		// _update_time is not stamped here.
		return super.update(TABLE_NAME, uv, constructUpdateCondition(curAccuntUid, null, null));
	}
	
	/**
	 * 删除指定类型和业务数据id的记录.
	 * 
	 * @param alarmtype 未读数类型
	 * @param dataId 业务数据id，用于区分是哪个数据要显示新消息/缺点等
	 * @return
	 */
	public long deleteHistory(int alarmtype, String dataId)
	{
		String curAccuntUid = getLocalUserUid();
		
		// Returns 0, not -1, when there is no uid.
		if(curAccuntUid == null)
			return 0;
		
		// alarmtype is quoted directly as text, matching the decimal string that insertHistory
		// stores for the type.
		return   super.delete(TABLE_NAME, COLUMN_KEY_ACOUNT$UID+"="+quote(curAccuntUid)+" and "+COLUMN_KEY_ALARM$TYPE+"='"+alarmtype+"' and "+COLUMN_KEY_DATA$ID+"="+quote(dataId));
	}
 }
