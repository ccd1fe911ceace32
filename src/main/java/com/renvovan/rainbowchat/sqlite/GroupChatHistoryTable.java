/*
 * Stores and reads group chat messages in a per-member SQLite table through a lazily created
 * singleton built on TableRoot. Every read builds a raw where string and passes it to one of two
 * private helpers, which prefix an account filter and fix the column order. The caller then walks
 * the cursor and copies each row into Message objects. Inserts go through ContentValues, while
 * updates and deletes pass string conditions whose quoted values are escaped by sqlValue. The
 * table name is fixed from the logged-in member id when the instance is built, so moving to
 * another member's table needs closeTable or setTABLE_NAME; most reads hide rows whose
 * _update_time falls outside a fixed window, and deleteOldHistory removes exactly those rows.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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

public class GroupChatHistoryTable extends TableRoot {
	private static final String TAG = GroupChatHistoryTable.class.getSimpleName();

	/**
	 * Filled by SQLite's column default on insert, since no insert here supplies it, and no update
	 * here refreshes it. The retention window in the reads and in deleteOldHistory is measured
	 * against this column, not against date.
	 */
	public static final String COLUMN_KEY_UPDATE$TIME = "_update_time";

	/**
	 * Shared singleton handed out by getInstance and reset to null by closeTable, which is what
	 * lets a later call rebuild the table name.
	 */
	private static GroupChatHistoryTable instance = null;

	private static final String COLUMN_KEY_ID = "_id";
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";


	public static final String COLUMN_KEY_GID = "_gid";
	public static final String COLUMN_KEY_UID = "senderId";
	public static final String COLUMN_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";
	/**
	 * Fingerprint of the protocol packet. updateForSendStatus, updateForSendText and
	 * deleteHistoryWithFp match rows on this column.
	 */
	public static final String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal";
	/**
	 * Declared UNIQUE in the schema, so at most one row holds a given non-null parent fingerprint.
	 * The revoke, group status, voice, image and text-by-parent updates key on it.
	 */
	public static final String COLUMN_FINGER$PRINT$OF$PARENT = "finger_print_of_parent";
	public static final String COLUMN_KEY_MSG$TYPE = "msgType";
	public static final String COLUMN_KEY_SENDSTATUS = "sendStatus";

	public static final String COLUMN_KEY_DATE = "date";
	public static final String COLUMN_KEY_IMAGEURL = "image_url_net";
	public static final String COLUMN_KEY_TEXT = "text";
	public static final String COLUMN_KEY_EXTEND = "extend";

	/**
	 * Read once, when the singleton is constructed, and not refreshed afterwards.
	 */
	public int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
	/**
	 * Per-member table name; for example, member id 1024 gives "groupchat_msg_1024". Every query,
	 * insert, update and delete here targets this value.
	 */
	public String TABLE_NAME = "groupchat_msg_"+DataManager.Companion.getInstance().getMyInfo().getMemberId();

	/**
	 * Built from TABLE_NAME during field initialisation, so a later setTABLE_NAME does not change
	 * this text unless setDB_CREATE is also called.
	 */
	public String DB_CREATE = "CREATE TABLE "
			+ TABLE_NAME
			+ " ( "
			+ COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "" + COLUMN_KEY_ACOUNT$UID + " TEXT  ,"
			+ "" + COLUMN_KEY_GID + " TEXT ,"
			+ "" + COLUMN_KEY_UID + " TEXT ,"
			+ "" + COLUMN_KEY_SENDER_DISPLAY_NAME + " TEXT,"
			+ "" + COLUMN_KEY_DATE + " INTEGER,"
			+ "" + COLUMN_KEY_MSG$TYPE + " TEXT,"
			+ "" + COLUMN_FINGER$PRINT$OF$PROTOCAL + " TEXT,"
			+ "" + COLUMN_FINGER$PRINT$OF$PARENT + " TEXT UNIQUE,"
			+ "" + COLUMN_KEY_TEXT + " TEXT,"
			+ "" + COLUMN_KEY_SENDSTATUS + " TEXT,"
			+ "" + COLUMN_KEY_IMAGEURL + " TEXT,"
			+ "" + COLUMN_KEY_EXTEND + " TEXT,"
			+ "" + COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default (datetime('now', 'localtime'))"  // 当前时间
			+ ")";


	private GroupChatHistoryTable(Context context) {
		super(context);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. The context of the
	 * first call is kept, and later contexts are ignored until closeTable clears the instance.
	 */
	public static synchronized GroupChatHistoryTable getInstance(Context context) {
		if (instance == null)
			instance = new GroupChatHistoryTable(context);
		return instance;
	}

	/**
	 * 将字符串值中的单引号转义，用于拼接到 SQL 字符串字面量中
	 */
	private static String sqlValue(String value) {
		// Doubles each single quote so the value fits inside a '...' literal; for example, O'Neil
		// becomes O''Neil. String.valueOf turns a null argument into the four-letter text null, so
		// a null matches rows holding that text rather than SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Column order used by the keyword searches: 0 sender, 1 display name, 2 date, 3 text, 4
	 * protocol fingerprint, 5 parent fingerprint, 6 type, 7 gid, 8 send status, 9 image url.
	 * Callers read cursor slots by these positions, so reordering this array breaks them.
	 */
	private Cursor queryMsgHistoryImpl(String acountUid, String where) {
		String[] columns = new String[] { COLUMN_KEY_UID, COLUMN_KEY_SENDER_DISPLAY_NAME, COLUMN_KEY_DATE
				,COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL,COLUMN_FINGER$PRINT$OF$PARENT, COLUMN_KEY_MSG$TYPE
				, COLUMN_KEY_GID, COLUMN_KEY_SENDSTATUS, COLUMN_KEY_IMAGEURL };

		// 查询指定的账户（逻辑账户），则需要自动加上本筛选条件
		where = COLUMN_KEY_ACOUNT$UID + "='" + sqlValue(acountUid) + "'" + (where == null ? "" : (" and " + where));

		// The caller's ORDER BY and LIMIT clauses sit inside where, after the prefixed account
		// condition, so they stay at the end of the combined text.
		return super.query(columns, where);
	}

	/**
	 * Column order used by most reads: 0 sender, 1 display name, 2 date, 3 text, 4 protocol
	 * fingerprint, 5 parent fingerprint, 6 type, 7 send status, 8 _id, 9 image url, 10 extend.
	 * Unlike queryMsgHistoryImpl, it returns _id and extend instead of gid.
	 */
	private Cursor queryHistoryImpl(String acountUid, String where) {
		LogUtils.i("condition", where);
		String[] columns = new String[] { COLUMN_KEY_UID, COLUMN_KEY_SENDER_DISPLAY_NAME, COLUMN_KEY_DATE
				,COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL,COLUMN_FINGER$PRINT$OF$PARENT, COLUMN_KEY_MSG$TYPE
				, COLUMN_KEY_SENDSTATUS, COLUMN_KEY_ID, COLUMN_KEY_IMAGEURL, COLUMN_KEY_EXTEND };

		// 查询指定的账户（逻辑账户），则需要自动加上本筛选条件
		where = COLUMN_KEY_ACOUNT$UID + "='" + sqlValue(acountUid) + "'" + (where == null ? "" : (" and " + where));

		// A null where leaves only the account condition. A non-null where is joined with " and ",
		// so it must not begin with its own conjunction.
		return super.query(columns, where);
	}

	/**
	 * Returns the newest message of the account, across all groups, whose date is at or before
	 * timeMs. The same query applies the retention window on _update_time.
	 */
	public Message findOnLineTime(String acountUid,long timeMs){
		// LIMIT 1 after a descending sort keeps one row. For example, with rows dated 100, 200 and
		// 300 and timeMs 250, the row dated 200 is returned.
		String where = "_update_time>datetime('"+ToolKits.getDate()+"','-73000 day')" + " and " + COLUMN_KEY_DATE+"<="+timeMs+
				"  order by "+ COLUMN_KEY_DATE +" desc LIMIT 1";
		Cursor reuslt = queryHistoryImpl(acountUid, where);
		Message message = new Message();
		reuslt.moveToFirst();
		// With no matching row, the method returns an empty Message rather than null, so callers
		// must check its fields.
		if (!reuslt.isAfterLast()) {
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			// In this column layout, slot 8 is _id and slot 7 is send status, which is why the
			// status is read below from index 7.
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);
			reuslt.moveToNext();
		}

		reuslt.close();
		return message;
	}

	/**
	 * Searches every group of the account for plain messages whose text contains content, newest
	 * first.
	 */
	public ArrayList<Message> findMsgHistory(String acountUid, String content) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		// 转义单引号，避免搜索内容破坏 SQL 语句
		String keyword = String.valueOf(content).replace("'", "''");
		// Type is compared as the quoted '0' because insertHistory stores the type through
		// String.valueOf into a TEXT column. The % wildcards make this a substring match, and a %
		// or _ in content still acts as a LIKE wildcard.
		String where = "text like '%" + keyword
				+ "%' and msgType ='0'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" + "  order by "+ COLUMN_KEY_DATE +" desc";
		// Uses queryMsgHistoryImpl so that each hit carries its gid, which lets the caller tell
		// which group it came from.
		Cursor reuslt = queryMsgHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			// Slot 7 is gid in this layout, and the send status comes from slot 8.
			message.setGid(reuslt.getString(7));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(8), 0));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}



	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * 创建新表
	 */
	public String getCreateGroup(String table) {

		// Same schema as DB_CREATE, but for any table name passed in. The unique parent
		// fingerprint and the _update_time default must stay in step with DB_CREATE so that
		// inserts and the retention filter behave the same.
		return "CREATE TABLE "
				+ table
				+ " ( "
				+ COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "" + COLUMN_KEY_ACOUNT$UID + " TEXT  ,"
				+ "" + COLUMN_KEY_GID + " TEXT ,"
				+ "" + COLUMN_KEY_UID + " TEXT ,"
				+ "" + COLUMN_KEY_SENDER_DISPLAY_NAME + " TEXT,"
				+ "" + COLUMN_KEY_DATE + " INTEGER,"
				+ "" + COLUMN_KEY_MSG$TYPE + " TEXT,"
				+ "" + COLUMN_FINGER$PRINT$OF$PROTOCAL + " TEXT,"
				+ "" + COLUMN_FINGER$PRINT$OF$PARENT + " TEXT UNIQUE,"
				+ "" + COLUMN_KEY_TEXT + " TEXT,"
				+ "" + COLUMN_KEY_SENDSTATUS + " TEXT,"
				+ "" + COLUMN_KEY_IMAGEURL + " TEXT,"
				+ "" + COLUMN_KEY_EXTEND + " TEXT,"
				+ "" + COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default (datetime('now', 'localtime'))"  // 当前时间
				+ ")";
	}
	/**
	 * Keyword search limited to one group. It also accepts type 104 besides 0, both compared as
	 * quoted text.
	 */
	public ArrayList<Message> findMsgHistory(String acountUid, String gid, String content) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		// 转义单引号，避免搜索内容破坏 SQL 语句
		String keyword = String.valueOf(content).replace("'", "''");
		// The gid is escaped with sqlValue, and the keyword is escaped the same way on the line
		// above, so a quote in either cannot end its literal early.
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "' and " + "text like '%" + keyword
				+ "%' and (msgType ='0' OR msgType ='104')" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" + "  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryMsgHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.setGid(reuslt.getString(7));
			// Every hit here is marked with send status 1, whatever is stored.
			message.setSendStatus(1);
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}


	/**
	 * All rows of one group with one message type, newest first. The int type is quoted because
	 * the column is TEXT.
	 */
	public ArrayList<Message> findHistory(String acountUid, String gid, int msgType) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_MSG$TYPE+"='" + msgType + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')"+ "  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			// Send status is fixed to 1 in this and the next four type- or sender-filtered reads,
			// rather than read from slot 7.
			message.setSendStatus(1);
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}
	/**
	 * Same as findHistory by type, capped at limit rows. For example, a limit of 20 returns the 20
	 * most recent rows of that type; SQLite treats a negative LIMIT as no cap.
	 */
	public ArrayList<Message> findHistoryPicture(String acountUid, String gid, int msgType,int limit) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_MSG$TYPE+"='" + msgType + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')"+ "  order by "+ COLUMN_KEY_DATE +" desc limit "+limit;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(1);
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}
	/**
	 * Same filter as findHistory by type, but oldest first, for callers that append in
	 * chronological order.
	 */
	public ArrayList<Message> findHistoryAsc(String acountUid, String gid, int msgType) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_MSG$TYPE+"='" + msgType + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')"+ "  order by "+ COLUMN_KEY_DATE +" asc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);
		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(1);
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}



	/**
	 * Up to limit messages from one sender in one group dated strictly before date, newest first.
	 * The int sender id is quoted to match the TEXT senderId column.
	 */
	public ArrayList<Message> findHistoryAscByid(String acountUid, String gid, int id,long date,int limit) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UID+"='" + id + "'"  + " and " + COLUMN_KEY_DATE + "<" + date + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" + "  order by "+ COLUMN_KEY_DATE +" desc limit "+limit;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(1);
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}
		reuslt.close();
		return dataList;
	}

	/**
	 * Adds a type condition to the sender-and-date filter of findHistoryAscByid. Both type and
	 * sender id are quoted for their TEXT columns.
	 */
	public ArrayList<Message> findHistoryAscByidAndType(String acountUid, String gid, int id,long date,int limit,int type) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_MSG$TYPE+"='"+type+"'" + " and " + COLUMN_KEY_UID+"='" + id + "'"  + " and " + COLUMN_KEY_DATE + "<" + date + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" + "  order by "+ COLUMN_KEY_DATE +" desc limit "+limit;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(1);
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}
		reuslt.close();
		return dataList;
	}



	/**
	 * BETWEEN includes both ends; for example, begin 100 and end 200 returns rows dated 100, 150
	 * and 200. This read and the following date-based group reads also fill the extend column from
	 * slot 10.
	 */
	public ArrayList<Message> findTimeHistory(String acountUid, String gid, long beginTime, long endTime,int index,int length) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and " +COLUMN_KEY_DATE+ " Between " +beginTime+" and "+ endTime + "  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}



	/**
	 * Reads up to length rows of one group dated after date. isQuto widens the test to >= so the
	 * row at exactly date is included too.
	 */
	public ArrayList<Message> findHistoryNewData(String acountUid, String gid,long date,int index,int length,int location,boolean isQuto) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		// No ORDER BY is given, so the rows come in the order SQLite produces them; only the LIMIT
		// bounds the count.
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and " +COLUMN_KEY_DATE+(isQuto?">=":">")+date+ " limit "+length;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}


	/**
	 * Condition date<d or date>d drops only rows at exactly d; for example, with d 1000, rows 999
	 * and 1001 qualify and 1000 does not. The descending sort with limit then keeps the newest
	 * length rows of that set.
	 */
	public ArrayList<Message> findHistoryUpAndDown(String acountUid, String gid,long date,int index,int length,int location) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and (" +COLUMN_KEY_DATE+"<"+date+ " or " +COLUMN_KEY_DATE+">"+date+ ") order by "+ COLUMN_KEY_DATE +" desc limit "+length;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}
	/**
	 * All rows of one group dated at or after date, newest first, with no row cap.
	 */
	public ArrayList<Message> findHistoryByDate(String acountUid, String gid,long date) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and " +COLUMN_KEY_DATE + ">="+date +"  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}



	/**
	 * Page of older messages: up to length rows dated strictly before date, newest first. Passing
	 * the oldest date already shown fetches the next page back.
	 */
	public ArrayList<Message> findHistoryDwon(String acountUid, String gid,long date,int index,int length,int location) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and " +COLUMN_KEY_DATE+"<"+date+ "  order by "+ COLUMN_KEY_DATE +" desc limit "+length;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}


	/**
	 * Same paging query as findHistoryDwon: rows strictly before date, newest first, capped at
	 * length.
	 */
	public ArrayList<Message> findHistory(String acountUid, String gid,long date,int index,int length,int location) {
		ArrayList<Message> dataList = new ArrayList<Message>();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" +" and " +COLUMN_KEY_DATE+"<"+date+ "  order by "+ COLUMN_KEY_DATE +" desc limit "+length;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setMessageExtend(reuslt.getString(10));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}


	/**
	 * Picks a single row by rank among the group's messages before date. OFFSET 0 gives the newest
	 * and OFFSET 2 the third newest. This read and findMessageHistory skip the retention window.
	 */
	public Message findMessageHistoryOffset(String acountUid, String gid,long date,int location) {
		Message message =new Message();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'"+" and " +COLUMN_KEY_DATE+"<"+date+ "  order by "+ COLUMN_KEY_DATE +" desc limit 1 OFFSET "+location;
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		// At most one row comes back because of LIMIT 1. If there is none, the Message created
		// above is returned empty.
		while (!reuslt.isAfterLast()) {
			message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);
			reuslt.moveToNext();
		}

		reuslt.close();
		return message;
	}


	/**
	 * Looks up one group message by parent fingerprint. Because that column is UNIQUE, the loop
	 * sees at most one row, and an empty Message means no match.
	 */
	public Message findMessageHistory(String acountUid, String gid, String fingerPrintOfParent) {
		Message message =new Message();
		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'"+" and " +COLUMN_FINGER$PRINT$OF$PARENT+"='"+sqlValue(fingerPrintOfParent)+"'";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);
			reuslt.moveToNext();
		}

		reuslt.close();
		return message;
	}



	/**
	 * List form of findMessageHistory with the retention window applied. The unique parent
	 * fingerprint keeps the list to zero or one entry.
	 */
	public ArrayList<Message> findHistoryById(String acountUid, String gid, String fingerPrintOfParent) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_FINGER$PRINT$OF$PARENT+"='" + sqlValue(fingerPrintOfParent) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')"+ "  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}
	/**
	 * 查询消息表中的最新消息：按 date 字段排序，取第一条记录
	 */
	public Message findMaxLongTime(String acountUid) {


		// Newest message of the account, across every group, whose stored send status equals 1,
		// within the retention window.
		String where = COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')" + " and " + COLUMN_KEY_SENDSTATUS+"=1"+"  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);
		// Stays empty when nothing matches, so callers get a blank Message rather than null.
		Message message =new Message();

		reuslt.moveToFirst();
		if (!reuslt.isAfterLast()) {
			Log.i("ChatBaseEventListener", message.getText() + " getTextgetTextgetText ");
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			reuslt.moveToNext();
		}

		reuslt.close();

		return message;
	}


	/**
	 * Every message of one group inside the retention window, newest first, with no row cap.
	 */
	public ArrayList<Message> findHistory(String acountUid, String gid) {
		ArrayList<Message> dataList = new ArrayList<Message>();

		String where = COLUMN_KEY_GID + "='" + sqlValue(gid) + "'" + " and " + COLUMN_KEY_UPDATE$TIME+">datetime('"+ToolKits.getDate()+"','-73000 day')"+ "  order by "+ COLUMN_KEY_DATE +" desc";
		Cursor reuslt = queryHistoryImpl(acountUid, where);

		reuslt.moveToFirst();
		while (!reuslt.isAfterLast()) {
			Message message = new Message();
			message.setSenderId(reuslt.getString(0));
			message.setSenderDisplayName(reuslt.getString(1));
			message.setDate(reuslt.getLong(2));
			message.setText(reuslt.getString(3));
			message.setFingerPrintOfProtocal(reuslt.getString(4));
			message.setFingerPrintOfParent(reuslt.getString(5));
			message.setMsgType(CommonUtils.getIntValue(reuslt.getString(6), -1));
			message.set_id(reuslt.getString(8));
			message.setResImageUrl(reuslt.getString(9));
			message.setSendStatus(CommonUtils.getIntValue(reuslt.getString(7), 0));
			message.setSendStatusSecondary(0);
			// 图片消息的初始下载状态
			message.getDownloadStatus().setStatus(0);

			dataList.add(message);
			reuslt.moveToNext();
		}

		reuslt.close();
		return dataList;
	}

	/**
	 * 插入群聊天历史消息
	 */
	public long insertHistory(String acountUid, String groupid, Message m)
	{
		// Accepts a message whose text is null or a String and delegates to the private insert.
		// Any other text type, or a null message, is logged and returns -1 without touching the
		// database.
		if (m != null && (m.getText() == null || m.getText() instanceof String))
		{
			return insertHistory(acountUid, groupid, m.getSenderId(), m.getSenderDisplayName(), m.getDate(),
					m.getText(), String.valueOf(m.getMsgType()), m.getFingerPrintOfProtocal(), m.getFingerPrintOfParent(),m.getMessageExtend());
		}
		else
		{
			Log.w(TAG, "未知的text类型：" + (m == null ? null : m.getText()) + " " + (m == null ? null : m.getFingerPrintOfParent()));
			return -1;
		}
	}
	/**
	 * Insert path that keeps the message's own send status instead of deriving it from the sender,
	 * and passes it as a string.
	 */
	public long insertOnHistory(String acountUid, String groupid, Message m,boolean isLocaly)
	{
		if (m != null && (m.getText() == null || m.getText() instanceof String))
		{
			return insertOnHistory(acountUid, groupid, m.getSenderId(), m.getSenderDisplayName(), m.getDate(),String.valueOf(m.getSendStatus()), m.getText(), String.valueOf(m.getMsgType()), m.getFingerPrintOfProtocal(), m.getFingerPrintOfParent(),m.getMessageExtend());
		}
		else
		{
			Log.w(TAG, "未知的text类型：" + (m == null ? null : m.getText()));
			return -1;
		}
	}
	/**
	 * Writes straight to the database from MyDataBase with CONFLICT_IGNORE, so a repeated parent
	 * fingerprint, which is UNIQUE, leaves the existing row in place.
	 */
	private long insertOnHistory(String acountUid,String groupid, String senderUid,  String senderNickName, long date, String sendStatus, String text, String msgType,
								 String fingerPrintOfProtocal, String fingerPrintOfParent,String extend)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUid);
		initialValues.put(COLUMN_KEY_GID, groupid);

		initialValues.put(COLUMN_KEY_UID, senderUid);
		initialValues.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderNickName);
		initialValues.put(COLUMN_KEY_DATE, date);
		initialValues.put(COLUMN_KEY_SENDSTATUS, sendStatus);
		initialValues.put(COLUMN_KEY_TEXT, text);
		initialValues.put(COLUMN_KEY_MSG$TYPE, msgType);

		initialValues.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
		initialValues.put(COLUMN_FINGER$PRINT$OF$PARENT, fingerPrintOfParent);
		// An empty or null extend is left out, so the column stays NULL instead of holding an
		// empty string.
		if(!TextUtils.isEmpty(extend)){
			initialValues.put(COLUMN_KEY_EXTEND, extend);
		}

		return MyDataBase.open(context).getDbRoom(true).insert(TABLE_NAME,SQLiteDatabase.CONFLICT_IGNORE,initialValues);
	}
	/**
	 * Unlike the other inserts, this one uses CONFLICT_NONE, so a duplicate parent fingerprint is
	 * not silently ignored.
	 */
	private long insertOnHistory(String acountUid,String groupid, String senderUid,  String senderNickName, long date, String text, String msgType,
								 String fingerPrintOfProtocal, String fingerPrintOfParent)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUid);
		initialValues.put(COLUMN_KEY_GID, groupid);

		initialValues.put(COLUMN_KEY_UID, senderUid);
		initialValues.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderNickName);
		initialValues.put(COLUMN_KEY_DATE, date);
		initialValues.put(COLUMN_KEY_TEXT, text);
		initialValues.put(COLUMN_KEY_MSG$TYPE, msgType);

		initialValues.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
		initialValues.put(COLUMN_FINGER$PRINT$OF$PARENT, fingerPrintOfParent);

		long row =MyDataBase.open(context).getDbRoom(true).insert(TABLE_NAME,SQLiteDatabase.CONFLICT_NONE,initialValues);
		Log.e("SQLiteDatabase", row + " SQLiteDatabase");
		return row;
	}
	/**
	 * 插入群聊天历史消息
	 */
	private long insertHistory(String acountUid,String groupid, String senderUid,  String senderNickName, long date, String text, String msgType,
									  String fingerPrintOfProtocal, String fingerPrintOfParent,String extend)
	{
		// The derived send status below parses senderUid with Integer.valueOf, which throws
		// NumberFormatException for null or non-numeric ids. A sender equal to the logged-in
		// member id is stored as "0", and any other sender as "1".
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUid);
		initialValues.put(COLUMN_KEY_GID, groupid);

		initialValues.put(COLUMN_KEY_UID, senderUid);
		initialValues.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderNickName);
		initialValues.put(COLUMN_KEY_DATE, date);
		initialValues.put(COLUMN_KEY_TEXT, text);
		initialValues.put(COLUMN_KEY_MSG$TYPE, msgType);
		initialValues.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
		initialValues.put(COLUMN_FINGER$PRINT$OF$PARENT, fingerPrintOfParent);
		if(!TextUtils.isEmpty(extend)){
			initialValues.put(COLUMN_KEY_EXTEND, extend);
		}

		// 发送者是当前登录用户时为 "0"，否则为 "1"
		initialValues.put(COLUMN_KEY_SENDSTATUS,Integer.valueOf(senderUid)==DataManager.Companion.getInstance().getMyInfo().getMemberId()  ? "0" : "1");

		// Goes through TableRoot.insert with CONFLICT_IGNORE, so a row whose parent fingerprint
		// already exists is skipped rather than replaced.
		return super.insert(TABLE_NAME, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
	}
	/**
	 * 删除过期的群聊天历史消息
	 */
	public long deleteOldHistory(String acountUid, String groupid)
	{
		// The <= test is the exact complement of the > test used by the reads, so this deletes
		// precisely the rows that those reads hide, for one account and group.
		String where = COLUMN_KEY_ACOUNT$UID + "='" + sqlValue(acountUid) + "'" + " and " + COLUMN_KEY_GID + "='" + sqlValue(groupid) + "' and " + COLUMN_KEY_UPDATE$TIME+"<=datetime('"+ToolKits.getDate()+"','-73000 day')";
		return super.delete(TABLE_NAME, where);
	}
	public long deleteHistory(String acountUid, String groupid)
	{
		// Removes every stored message of the group for the account, regardless of age.
		String where = COLUMN_KEY_ACOUNT$UID + "='" + sqlValue(acountUid) + "'" + " and " + COLUMN_KEY_GID + "='" + sqlValue(groupid) + "'";
		return super.delete(TABLE_NAME, where);
	}
	public long deleteHistoryWithFp(String acountUid, String fp)
	{
		// Deletes by protocol fingerprint, not parent fingerprint, scoped to the account.
		String where = COLUMN_KEY_ACOUNT$UID + "='" + sqlValue(acountUid) + "'" + " and " + COLUMN_FINGER$PRINT$OF$PROTOCAL + "='" + sqlValue(fp)
				+ "'";
		return super.delete(TABLE_NAME, where);
	}
	/**
	 * 消息撤回.
	 */
	public long updateForRevoke(String accountUid, String fingerPrintOfParent, RevokedMeta afterOne) {
		// Marks a message revoked in place: the type becomes the text "91" and the text becomes
		// the JSON of the revoke details. Rows are matched by parent fingerprint alone, and that
		// column is UNIQUE.
		ContentValues updateValues = new ContentValues();
		// 更新消息类型为：已撤回
		updateValues.put(COLUMN_KEY_MSG$TYPE, String.valueOf(91));
		// 内容替换为撤回信息
		updateValues.put(COLUMN_KEY_TEXT, RevokedMeta.toJSON(afterOne));
		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		Log.i(TAG, "【消息撤回-群聊】updateForRevoke时where=" + where);
		return super.update(TABLE_NAME, updateValues, where);
	}
	/**
	 * Matches by protocol fingerprint within the account, while updateForGroupSendStatus matches
	 * by parent fingerprint. The status is stored as text, like all send statuses here.
	 */
	public long updateForSendStatus(String accountUid, String fingerPrintOfProtocal, int sendStatus) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_SENDSTATUS, String.valueOf(sendStatus));
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "='" + sqlValue(fingerPrintOfProtocal) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(accountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForSendStatus】updateForRevoke时where= updateForSendStatus "+where+" eeee "+sendStatus);
		return super.update(TABLE_NAME, updateValues, where);
	}
	/**
	 * Replaces the text of rows whose protocol fingerprint matches within the account.
	 * String.valueOf stores a null text as the literal word null.
	 */
	public long updateForSendText(String accountUid, String fingerPrintOfProtocal, String text) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_TEXT, String.valueOf(text));
		String where = COLUMN_FINGER$PRINT$OF$PROTOCAL + "='" + sqlValue(fingerPrintOfProtocal) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(accountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForSendText】updateForSendText= updateForSendText"+where);
		return super.update(TABLE_NAME, updateValues, where);
	}
	/**
	 * Parent-fingerprint counterpart of updateForSendText, so it touches at most one row.
	 */
	public long updateForSendFpText(String accountUid, String fingerPrintOfParent, String text) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_TEXT, String.valueOf(text));
		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(accountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForSendText】updateForSendText= updateForSendText"+where);
		return super.update(TABLE_NAME, updateValues, where);
	}
	/**
	 * Updates send status by parent fingerprint within the account. The UNIQUE constraint limits
	 * the effect to one row.
	 */
	public long updateForGroupSendStatus(String acountUid, String fingerPrintOfParent, int sendStatus) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_SENDSTATUS, String.valueOf(sendStatus));

		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(acountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForGroupSendStatus】updateForGroupSendStatus= updateForGroupSendStatus" + where+" "+String.valueOf(sendStatus));
		return super.update(TABLE_NAME, updateValues, where);
	}

	/**
	 * Clearing instance first means the next getInstance builds a new object, which rereads the
	 * member id and so the table name. The inherited db handle is then closed if present.
	 */
	public void closeTable(){

		instance = null;
		if(db!=null)
			db.closeAll();
	}
	/**
	 * Stores the given string in the extend column, not in sendStatus, for the row with this
	 * parent fingerprint.
	 */
	public long updateForGroupVoiceStatus(String accountUid, String fingerPrintOfParent, String sendStatus) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_EXTEND, sendStatus);
		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(accountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForGroupSendStatus】updateForRevoke时where= updateForGroupSendStatus" + where);
		return super.update(TABLE_NAME, updateValues, where);
	}

	/**
	 * Sets the network image url column on the row matched by parent fingerprint within the
	 * account.
	 */
	public long updateForGroupImageUrlSend(String acountUid, String fingerPrintOfParent, String urls) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_IMAGEURL, urls);
		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(acountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForGroupImageUrlSend】updateForRevoke时where= updateForGroupImageUrlSend" + where);
		return super.update(TABLE_NAME, updateValues, where);
	}

	/**
	 * Renames every stored message from senderUid whose gid column equals the first argument. No
	 * account filter is applied here.
	 */
	public long updateForGroupSendName(String acountUid, String senderUid, String senderNickName) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderNickName);
		String where = COLUMN_KEY_UID + "='" + sqlValue(senderUid) + "'";
		where = COLUMN_KEY_GID+ "='" + sqlValue(acountUid) + "'" + " and " + where;
		return super.update(TABLE_NAME, updateValues, where);
	}


	/**
	 * Sets image url and text together in one update, so readers never see one changed without the
	 * other.
	 */
	public long updateForGroupImageUrlSendText(String acountUid, String fingerPrintOfParent, String urls, String text) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_IMAGEURL, urls);
		updateValues.put(COLUMN_KEY_TEXT, text);

		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(acountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForGroupImageUrlSend】updateForRevoke时where= updateForGroupImageUrlSend" + where);
		return super.update(TABLE_NAME, updateValues, where);
	}


	/**
	 * Replaces only the text of the row with this parent fingerprint, leaving the image url
	 * untouched.
	 */
	public long updateForGroupVideoFileUrlSendText(String acountUid, String fingerPrintOfParent, String text) {
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_TEXT, text);

		String where = COLUMN_FINGER$PRINT$OF$PARENT + "='" + sqlValue(fingerPrintOfParent) + "'";
		where = COLUMN_KEY_ACOUNT$UID+ "='" + sqlValue(acountUid) + "'" + " and " + where;
		Log.i(TAG, "【updateForGroupImageUrlSend】updateForRevoke时where= updateForGroupImageUrlSend" + where);
		return super.update(TABLE_NAME, updateValues, where);
	}

    /**
     * Returns the table name currently in use, the same value getTableName gives TableRoot.
     */
    public String getTABLE_NAME() {
        return TABLE_NAME;
    }

    /**
     * Redirects every later query, insert, update and delete to the new name. DB_CREATE keeps the
     * name it was built with.
     */
    public void setTABLE_NAME(String TABLE_NAME) {
        this.TABLE_NAME = TABLE_NAME;
    }

    /**
     * Schema text computed at construction from the table name that applied at that time.
     */
    public String getDB_CREATE() {
        return DB_CREATE;
    }

    /**
     * Replaces the creation text only. The table name and getCreateGroup are not affected.
     */
    public void setDB_CREATE(String DB_CREATE) {
        this.DB_CREATE = DB_CREATE;
    }
}
