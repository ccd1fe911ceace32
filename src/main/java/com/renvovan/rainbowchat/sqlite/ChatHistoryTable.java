/*
 * Reads and writes chat messages in a SQLite table whose name ends with the member id held by
 * DataManager, through one shared instance obtained from getInstance. Every read goes through one
 * of two private query helpers that put an account-column filter in front of a condition built by
 * the caller. The public finders add uid, type, text or date conditions, an age cutoff on the
 * update-time column, and ORDER BY or LIMIT text, then copy each cursor row into a Message.
 * Inserts rely on the unique protocol fingerprint, and the updates find rows by account and
 * fingerprint, or by sender and a list of fingerprints, to change single columns. closeTable drops
 * the shared instance, so the next getInstance builds the table name again from the member id
 * current at that time.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 聊天记录表操作类。
 */
public class ChatHistoryTable extends TableRoot
{
	private static final String TAG = "ChatHistoryTable";
	/**
	 * Shared object handed out by getInstance; closeTable sets it back to null so a later call
	 * constructs a fresh one.
	 */
	private static ChatHistoryTable instance;

	// 表中的每一列的字段名称
	private static final String COLUMN_KEY_ID = "_id";
	/**
	 * Owner account column; both query helpers, all three deletes and most updates require it to
	 * match, so rows stored under one account are not returned or changed by calls for another
	 * account.
	 */
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	public static final String COLUMN_KEY_UID = "_uid";
	public static final String COLUMN_KEY_SENDER_ID = "senderId";
	public static final String COLUMN_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";
	public static final String COLUMN_KEY_DATE = "date";// date，long类型
	public static final String COLUMN_KEY_TEXT = "text";
	public static final String COLUMN_KEY_IMAGEURL = "image_url_net";
	public static final String COLUMN_KEY_MSG$TYPE = "msgType";
	/**
	 * UNIQUE column: insertHistory pairs it with conflict-ignore so a second message with an
	 * already stored fingerprint is not written; SQLite still allows many rows whose fingerprint
	 * is NULL.
	 */
	public static final String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal";

	public static final String COLUMN_KEY_SENDSTATUS = "sendStatus";
	public static final String COLUMN_KEY_EXTEND = "extend";
	public static final String COLUMN_KEY_CONFIRMED = "confirmed_status";
	public static final String COLUMN_KEY_READ = "read_status";

	/**
	 * Filled by SQLite with the local time when a row is inserted; no update method here sets it,
	 * so the age cutoffs in the finders and deleteOldHistory count from insertion.
	 */
	public static final String COLUMN_KEY_UPDATE$TIME = "_update_time";

	/**
	 * Evaluated once per object, at construction, from the member id DataManager holds then, so
	 * each member gets a separate table; the singleton keeps this name until closeTable or
	 * setTABLE_NAME.
	 */
	public String TABLE_NAME = "chat_msg" + "_" + DataManager.Companion.getInstance().getMyInfo().getMemberId();
	/**
	 * Built right after TABLE_NAME during construction; setTABLE_NAME later does not rebuild this
	 * text, so renaming needs setDB_CREATE as well for the two to agree.
	 */
	public String DB_CREATE = "CREATE TABLE "
			+ TABLE_NAME
			+ " ( "
			+ COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ COLUMN_KEY_ACOUNT$UID + " TEXT  ,"
			+ COLUMN_KEY_UID + " TEXT  ,"
			+ COLUMN_KEY_SENDER_ID + " TEXT,"
			+ COLUMN_KEY_SENDER_DISPLAY_NAME + " TEXT,"
			+ COLUMN_KEY_DATE + " INTEGER,"
			+ COLUMN_KEY_MSG$TYPE + " TEXT,"
			+ COLUMN_FINGER$PRINT$OF$PROTOCAL + " TEXT UNIQUE,"
			+ COLUMN_KEY_SENDSTATUS + " TEXT,"
			+ COLUMN_KEY_TEXT + " TEXT,"
			+ COLUMN_KEY_IMAGEURL + " TEXT,"
			+ COLUMN_KEY_EXTEND + " TEXT,"
			+ COLUMN_KEY_CONFIRMED + " INTEGER,"
			+ COLUMN_KEY_READ + " INTEGER,"
			+ COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default (datetime('now', 'localtime'))"
			+ ")";

	private ChatHistoryTable(Context context)
	{
		super(context);
	}

	/**
	 * Synchronized so concurrent first calls create only one object; the context is used only by
	 * the call that creates it and is ignored on later calls.
	 */
	public synchronized static ChatHistoryTable getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ChatHistoryTable(context);
		}
		return instance;
	}

	public void closeTable()
	{
		// Cleared before closing so the next getInstance constructs a new object and reads the
		// member id again for TABLE_NAME.
		instance = null;
		// db is inherited from TableRoot; when it was never set, only the instance is cleared.
		if (db != null)
			db.closeAll();
	}

	public String getCreateGroup(String tableName)
	{
		// Same column layout as DB_CREATE, including the unique fingerprint and the update-time
		// default, but for a table name chosen by the caller.
		return "CREATE TABLE "
				+ tableName
				+ " ( "
				+ COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ COLUMN_KEY_ACOUNT$UID + " TEXT  ,"
				+ COLUMN_KEY_UID + " TEXT  ,"
				+ COLUMN_KEY_SENDER_ID + " TEXT,"
				+ COLUMN_KEY_SENDER_DISPLAY_NAME + " TEXT,"
				+ COLUMN_KEY_DATE + " INTEGER,"
				+ COLUMN_KEY_MSG$TYPE + " TEXT,"
				+ COLUMN_FINGER$PRINT$OF$PROTOCAL + " TEXT UNIQUE,"
				+ COLUMN_KEY_SENDSTATUS + " TEXT,"
				+ COLUMN_KEY_TEXT + " TEXT,"
				+ COLUMN_KEY_IMAGEURL + " TEXT,"
				+ COLUMN_KEY_EXTEND + " TEXT,"
				+ COLUMN_KEY_CONFIRMED + " INTEGER,"
				+ COLUMN_KEY_READ + " INTEGER,"
				+ COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default (datetime('now', 'localtime'))"
				+ ")";
	}

	/** 获取满足条件的聊天历史记录 */
	private Cursor queryMsgHistoryImpl(String acountUid, String whereExtends)
	{
		Log.i("MessagesProvider",whereExtends);
		// The projection order fixes the cursor indexes findMsgHistory reads: 0 sender id, 1
		// display name, 2 date, 3 text, 4 fingerprint, 5 type, 6 uid, 7 send status. The extension
		// is joined to the account filter with " and ", so any ORDER BY it carries must come at
		// its end.
		return super
				.query(new String[]
								{
										COLUMN_KEY_SENDER_ID,
										COLUMN_KEY_SENDER_DISPLAY_NAME,
										COLUMN_KEY_DATE,
										COLUMN_KEY_TEXT,
										COLUMN_FINGER$PRINT$OF$PROTOCAL,
										COLUMN_KEY_MSG$TYPE,
										COLUMN_KEY_UID,
										COLUMN_KEY_SENDSTATUS
                                }
						, COLUMN_KEY_ACOUNT$UID + "='" + acountUid+"'"
								+ (whereExtends == null ? "" : (" and " + whereExtends)));
	}

	/** 获取满足条件的聊天历史记录 */
	private Cursor queryHistoryImpl(String acountUid, String whereExtends)
	{
		// Indexes used by every finder except findMsgHistory: 0 sender id, 1 display name, 2 date,
		// 3 text, 4 fingerprint, 5 type, 6 send status, 7 image url, 8 extend, 9 confirmed, 10
		// read; reordering this array shifts all of them. ORDER BY and LIMIT travel inside
		// whereExtends after the filter.
		return super
				.query(new String[]
								{
										COLUMN_KEY_SENDER_ID,
										COLUMN_KEY_SENDER_DISPLAY_NAME,
										COLUMN_KEY_DATE,
										COLUMN_KEY_TEXT,
										COLUMN_FINGER$PRINT$OF$PROTOCAL,
										COLUMN_KEY_MSG$TYPE,
										COLUMN_KEY_SENDSTATUS,
										COLUMN_KEY_IMAGEURL,
										COLUMN_KEY_EXTEND,
										COLUMN_KEY_CONFIRMED,
										COLUMN_KEY_READ
								}
						, COLUMN_KEY_ACOUNT$UID + "='" + acountUid+"'"
								+ (whereExtends == null ? "" : (" and " + whereExtends)));
	}

	public ArrayList<Message> findHistoryById(String acountUid, String uid,
											  String fingerPrintOfProtocal)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// sqlEscapeString wraps uid and fingerprint in single quotes and doubles any quote inside
		// them; String.valueOf turns a null argument into the text "null". The cutoff keeps rows
		// whose update time is later than 73000 days before the date string from
		// ToolKits.getDate().
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(uid)) + " and "
				+ COLUMN_FINGER$PRINT$OF$PROTOCAL + " ="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(fingerPrintOfProtocal)) + " and " + COLUMN_KEY_UPDATE$TIME
				+ ">datetime('" + ToolKits.getDate() + "','-73000 day')"
				+ " order by " + COLUMN_KEY_DATE + " desc");
		// When nothing matches, moveToFirst fails, isAfterLast is already true, the body never
		// runs and an empty list is returned.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			// A type string CommonUtils cannot read as an int becomes -1; an unreadable send
			// status becomes 1.
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		// The cursor is closed here, after every row has been copied into a Message, so callers
		// receive only the list.
		c.close();
		return result;
	}
	public ArrayList<Message> findHistoryByDate(String acountUid, String uid, long date)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Keeps messages dated at or after date, inclusive, newest first: with date 1700 a row
		// dated 1700 is returned, one dated 1699 is not.
		String sql = COLUMN_KEY_UID + "='" + uid + "' and " + COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate() + "','-73000 day') and " + COLUMN_KEY_DATE + ">=" + date  + " order by " + COLUMN_KEY_DATE + " desc";
		Cursor c = queryHistoryImpl(acountUid,sql);
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}


	public ArrayList<Message> findHistory(String acountUid, String uid, int msgType)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// The type is compared as quoted text because the column is TEXT and insertHistory stores
		// String.valueOf of the type; msgType 2 becomes '2'.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_MSG$TYPE + " ='"
				+ msgType + "' and " + COLUMN_KEY_UPDATE$TIME
				+ ">datetime('" + ToolKits.getDate() + "','-73000 day')"
				+ " order by " + COLUMN_KEY_DATE + " desc");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistoryAsc(String acountUid, String uid, int msgType)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Same filter as findHistory by type, but sorted oldest first.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_MSG$TYPE + " ='"
				+ msgType + "' and " + COLUMN_KEY_UPDATE$TIME
				+ ">datetime('" + ToolKits.getDate() + "','-73000 day')"
				+ " order by " + COLUMN_KEY_DATE + " asc");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	/**
	 * 普通聊天文本消息查询
	 */
	public ArrayList<Message> findMsgHistory(String acountUid, String text)
	{
		// Searches every conversation of the account, but only rows of type '0'; quotes are
		// doubled (it's becomes it''s), while % and _ in the search text still act as LIKE
		// wildcards.
		ArrayList<Message> result = new ArrayList<Message>();
		// 转义单引号，避免搜索内容破坏SQL语句
		Cursor c = queryMsgHistoryImpl(acountUid,COLUMN_KEY_TEXT + " like '%"
				+ (text == null ? null : text.replace("'", "''")) + "%' and "
				+  COLUMN_KEY_MSG$TYPE + " ='0' and " + COLUMN_KEY_UPDATE$TIME
				+ ">datetime('" + ToolKits.getDate() + "','-73000 day')"
				+ " order by " + COLUMN_KEY_DATE + " desc");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			// This helper's projection puts uid at index 6 and send status at 7; image url and
			// extend are not selected, so they stay unset on these messages.
			message.setUid(c.getString(6));//Uid
			message.setSendStatus(CommonUtils.getIntValue(c.getString(7),
					1));// 发送状态
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}
	/**
	 * 聊天文本消息查询
	 */
	public ArrayList<Message> findHistory(String acountUid, String uid, String text)
	{
		// Same text search as findMsgHistory, narrowed to one uid and read through the wider
		// projection.
		ArrayList<Message> result = new ArrayList<Message>();
		// 转义单引号，避免搜索内容破坏SQL语句
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_TEXT + " like '%"
				+ (text == null ? null : text.replace("'", "''")) + "%' and "
				+  COLUMN_KEY_MSG$TYPE + " ='0' and " + COLUMN_KEY_UPDATE$TIME
				+ ">datetime('" + ToolKits.getDate() + "','-73000 day')"
				+ " order by " + COLUMN_KEY_DATE + " desc");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistoryById(String acountUid, String uid)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Filters only on uid, with no age cutoff and no ORDER BY, so rows come back in the order
		// SQLite produces them.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "'");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			// Index 8 is the extend column, written by insertHistory or updateForVoiceText.
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistory(String acountUid, String uid)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Every message with this uid inside the age cutoff, newest first, including extend.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate()
				+ "','-73000 day')" + " order by " + COLUMN_KEY_DATE + " desc");
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistoryNewData(String acountUid, String uid, int msgType, long start,
												 int limit, int offest, boolean isnew)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// isnew chooses an inclusive comparison: with start 5000, true returns a row dated 5000
		// and false skips it.
		String oper = isnew?">=":">";
		// The LIMIT follows the date condition directly; no ORDER BY is placed between them.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate()
				+ "','-73000 day') and "+ COLUMN_KEY_DATE + oper +start+ " limit "+
				(limit));
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			// getInt on the INTEGER status columns returns 0 when they are NULL, which is how rows
			// written by insertHistory, which never sets them, read back.
			message.setConfirmed_status(c.getInt(9));// 确认状态
			message.setRead_status(c.getInt(10));// 已读状态
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistory(String acountUid, String uid, long start,
										  int limit, int offest, int dir)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Rows strictly older than start, newest first, at most limit of them: start 1000 and
		// limit 20 yield the 20 newest messages dated before 1000.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate()
				+ "','-73000 day') and "+ COLUMN_KEY_DATE + "<" +start+ " order by "
				+ COLUMN_KEY_DATE + " desc limit "+(limit));
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			// Unlike the other finders, an unreadable send status defaults to 2 here.
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					2));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			message.setConfirmed_status(c.getInt(9));// 确认状态
			message.setRead_status(c.getInt(10));// 已读状态
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistory(String acountUid, String uid, int limit, int offest, int dir)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// The newest limit messages of the conversation inside the cutoff, with no date bound.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate()
				+ "','-73000 day')" + " order by " + COLUMN_KEY_DATE + " desc limit "
				+ (limit));
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	public ArrayList<Message> findHistoryDwon(String acountUid, String uid, int limit, int offest, int dir, long date)
	{
		ArrayList<Message> result = new ArrayList<Message>();
		// Same page query as findHistory with start, taking date as the exclusive upper bound; an
		// unreadable send status defaults to 1.
		Cursor c = queryHistoryImpl(acountUid,COLUMN_KEY_UID + "='" + uid + "' and "
				+ COLUMN_KEY_UPDATE$TIME + ">datetime('" + ToolKits.getDate()
				+ "','-73000 day') and "+ COLUMN_KEY_DATE + "<" +date+ " order by " + COLUMN_KEY_DATE + " desc limit "
				+ (limit));
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			Message message = new Message();
			message.setSenderId(c.getString(0));// 发送方id
			message.setSenderDisplayName(c.getString(1));// 发送方昵称
			message.setDate(c.getLong(2));// 时间
			message.setText(c.getString(3));// 内容
			message.setFingerPrintOfProtocal(c.getString(4));// 消息指纹
			message.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));// 类型
			message.setSendStatus(CommonUtils.getIntValue(c.getString(6),
					1));// 发送状态
			message.setResImageUrl(c.getString(7));// 图片url
			message.setMessageExtend(c.getString(8));// 其它扩展数据
			message.setConfirmed_status(c.getInt(9));// 确认状态
			message.setRead_status(c.getInt(10));// 已读状态
			message.setSendStatusSecondary(0);// 0-消息默认初始状态（从数据库恢复的聊天记录默认为0）

			// 默认消息的图片下载状态都是未下载
			message.getDownloadStatus().setStatus(0);

			result.add(message);
		}
		c.close();
		return result;
	}

	@Override
	public String getTableName()
	{
		// Returns the current name, including any value later given through setTABLE_NAME.
		return TABLE_NAME;
	}

	public long insertHistory(String acountUid, String uid, Message cme)
	{
		// A null message, or one whose text is neither null nor a String, is logged and yields -1
		// without touching the table.
		if (cme != null && (cme.getText() == null || cme.getText() instanceof String))
		{
			// The type goes in as decimal text because the column is TEXT and the finders compare
			// and parse it as text.
			return insertHistory(acountUid, uid, cme.getSenderId(), cme.getSenderDisplayName()
					, cme.getDate(), cme.getText(), String.valueOf(cme.getMsgType())
					, cme.getFingerPrintOfProtocal(), cme.getMessageExtend());
		}
		else
		{
			Log.w(TAG, "未知的text类型：" + (cme == null ? null : cme.getText()));
		}
		return -1;
	}

	private long insertHistory(String acountUid, String uid, String senderID, String senderDisplayName, long date, String text, String msgType, String fingerPrintOfProtocal, String extend)
	{
		ContentValues values = new ContentValues();
		values.put(COLUMN_KEY_ACOUNT$UID, acountUid);
		values.put(COLUMN_KEY_UID, uid);
		values.put(COLUMN_KEY_SENDER_ID, senderID);
		values.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderDisplayName);
		values.put(COLUMN_KEY_DATE, date);
		values.put(COLUMN_KEY_TEXT, text);
		values.put(COLUMN_KEY_MSG$TYPE, msgType);
		values.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
		// extend is written only when non-empty, so both null and "" leave the column NULL.
		if(!TextUtils.isEmpty(extend))
		values.put(COLUMN_KEY_EXTEND, extend);
		// Because the fingerprint is UNIQUE, a repeated fingerprint is ignored instead of raising
		// an error, and the row already stored stays as it was.
		return super.insert(TABLE_NAME, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);//唯一约束冲突时忽略该条插入
	}

	/** 删除与某个uid超过73000天之前的聊天记录 */
	public long deleteOldHistory(String acountUid, String uid)
	{
		// Uses <= where the finders use >, so a row at the exact cutoff is not returned by them
		// but is deleted here; each row is either readable through the finders or removable here,
		// never both.
		return super.delete(TABLE_NAME, COLUMN_KEY_ACOUNT$UID
				+ "='" + acountUid + "' and " + COLUMN_KEY_UID + "='" + uid
				+ "' and " + COLUMN_KEY_UPDATE$TIME + "<=datetime('"
				+ ToolKits.getDate() + "','-73000 day')");
	}

	/** 删除与某人的所有聊天记录 */
	public long deleteHistory(String acountUid, String uid)
	{
		// Removes every row of this account and uid, regardless of age.
		return super.delete(TABLE_NAME, COLUMN_KEY_ACOUNT$UID
				+ "='" + acountUid + "' and " +COLUMN_KEY_UID + "='" + uid
				+ "'");
	}

	/** 删除与某人的某一条聊天记录记录，指定唯一fp */
	public long deleteHistoryWithFp(String acountUid, String fp)
	{
		// Both values are quoted with sqlEscapeString; since fingerprints are unique across the
		// table, at most one row matches.
		return super.delete(TABLE_NAME,
				COLUMN_KEY_ACOUNT$UID
						+ "=" + DatabaseUtils.sqlEscapeString(String.valueOf(acountUid)) + " and " + COLUMN_FINGER$PRINT$OF$PROTOCAL + "="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(fp)));
	}

	/**
	 * 将指定指纹的消息改为撤回提示类型的消息。
	 *
	 * @param fingerPrint 消息指纹
	 * @return 更新的行数
	 */
	public long updateForRevoke(String acountUid, String fingerPrint, RevokedMeta revokedMeta)
	{
		// Only the type and text columns change: the type becomes the text "91" and the text
		// becomes the JSON from RevokedMeta.toJSON; sender, date and status stay as stored.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_MSG$TYPE, String.valueOf(91));
		cv.put(COLUMN_KEY_TEXT, RevokedMeta.toJSON(revokedMeta));
		// The two placeholders are bound in order, account first, then fingerprint; String.valueOf
		// makes a null argument the text "null".
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		Log.i(TAG, "【消息撤回】updateForRevoke时where=" + where);
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}
	/**
	 * 聊天文本消息更新
	 */
	public long updateForSendText(String acountUid, String fingerPrint, String text)
	{
		ContentValues cv = new ContentValues();
		// String.valueOf stores the text "null" for a null argument instead of clearing the
		// column.
		cv.put(COLUMN_KEY_TEXT, String.valueOf(text));
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}

	/**
	 * 聊天语音消息更新
	 */
	public long updateForVoiceText(String acountUid, String fingerPrint, String time)
	{
		ContentValues cv = new ContentValues();
		// The value lands in the extend column, which the finders read back at index 8 through
		// setMessageExtend.
		cv.put(COLUMN_KEY_EXTEND, String.valueOf(time));
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}

	/**
	 * 聊天消息发送状态更新
	 */
	public long updateForSendStatus(String acountUid, String fingerPrint, int sendStatus)
	{
		ContentValues cv = new ContentValues();
		// Stored as decimal text, matching how the finders parse it with CommonUtils.getIntValue.
		cv.put(COLUMN_KEY_SENDSTATUS, String.valueOf(sendStatus));
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}
	/**
	 * 聊天消息确认状态更新
	 */
	public long updateConfirmed_status(String acountUid, String fingerPrint, int sendStatus)
	{
		ContentValues cv = new ContentValues();
		// Stored as an integer, read back with getInt at index 9 by the finders that select it.
		cv.put(COLUMN_KEY_CONFIRMED, sendStatus);
		// fingerPrint must not be null and may list several fingerprints separated by commas;
		// "a,b" gives two entries, and an empty string gives one empty entry.
		String[] id = fingerPrint.split(",");
		// Rows are matched on the senderId column against acountUid, not on the account column, so
		// only messages whose sender is that id are changed.
		String where = "senderId=? AND (";
		for (int i = 0; i < id.length; i++) {
			if(i>0){
				where += " OR ";
			}
			where += COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		}
		where += ")";
		// For "a,b" the clause is senderId=? AND (fp=? OR fp=?) and the arguments are acountUid,
		// a, b, with the sender id first to match the first placeholder.
		String[] whereArgs = new String[id.length+1];
		whereArgs[0] = acountUid;
		System.arraycopy(id, 0, whereArgs, 1, id.length);
		LogUtils.d("update",where);
		return super.update(TABLE_NAME, cv, where, whereArgs);
	}
	/**
	 * 聊天消息已读状态更新
	 */
	public long updateRead_status(String acountUid, String fingerPrint, int sendStatus)
	{
		ContentValues cv = new ContentValues();
		// Stored as an integer, read back with getInt at index 10.
		cv.put(COLUMN_KEY_READ, sendStatus);
		// Same comma-separated fingerprint list and sender-based match as updateConfirmed_status;
		// fingerPrint must not be null.
		String[] id = fingerPrint.split(",");
		String where = "senderId=? AND (";
		for (int i = 0; i < id.length; i++) {
			if(i>0){
				where += " OR ";
			}
			where += COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		}
		where += ")";
		String[] whereArgs = new String[id.length+1];
		whereArgs[0] = acountUid;
		System.arraycopy(id, 0, whereArgs, 1, id.length);
		LogUtils.d("update",where);
		return super.update(TABLE_NAME, cv, where, whereArgs);
	}
	/**
	 * 更新消息的图片url
	 */
	public long updateForGroupImageUrlSend(String acountUid, String fingerPrint, String text)
	{
		ContentValues cv = new ContentValues();
		// Writes the URL as given, so null clears the column; the match is by account and
		// fingerprint.
		cv.put(COLUMN_KEY_IMAGEURL, text);
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}
	/**
	 * 更新消息的图片url和文本内容
	 */
	public long updateForGroupImageUrlSendText(String acountUid, String fingerPrint, String url, String resFileName)
	{
		ContentValues cv = new ContentValues();
		// URL and text are written in one update, so both change together or, with no matching
		// row, neither does.
		cv.put(COLUMN_KEY_IMAGEURL, url);
		cv.put(COLUMN_KEY_TEXT, resFileName);
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "=?";
		where = COLUMN_KEY_ACOUNT$UID
				+ "=? and " + where;
		return super.update(TABLE_NAME, cv, where, new String[]{String.valueOf(acountUid), String.valueOf(fingerPrint)});
	}

	public String getDB_CREATE() {
		// Returns the create statement built at construction unless setDB_CREATE has replaced it.
		return DB_CREATE;
	}

	public void setDB_CREATE(String DB_CREATE) {
		// Replaces the create statement only; TABLE_NAME is left unchanged.
		this.DB_CREATE = DB_CREATE;
	}

	public void setTABLE_NAME(String TABLE_NAME) {
		// Changes the table every later query, insert, update and delete targets, but does not
		// rebuild DB_CREATE.
		this.TABLE_NAME = TABLE_NAME;
	}
}
