/*
 * Describes one chat message row in two ways: as a bean whose fields mirror the table columns, and
 * as static column-name constants that build a CREATE TABLE template and a minimal insert helper.
 * The template names its table only by a placeholder, so the same schema can be created under
 * different table names once the placeholder is substituted. insertRow writes only the update time
 * and lets SQLite fill the autoincrement id, leaving the other columns null.
 */
package com.common.lib.chat;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Date;

public       class  BaseLChatEntity {
	private static final String TAG = "BaseLChatEntity";
	/**
	 * Column names are constant variables, so they are inlined wherever they are used, including
	 * inside the CREATE TABLE string.
	 */
	private static final String COLUMN_KEY_ID = "_id";
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	public static final String COLUMN_KEY_UID = "_uid";
	public static final String COLUMN_KEY_GID = "_gid";

	public static final String COLUMN_KEY_SENDER_ID = "senderId";
	public static final String COLUMN_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";
	public static final String COLUMN_KEY_DATE = "date";
	public static final String COLUMN_KEY_CONFIRMED = "confirmed_status";
	public static final String COLUMN_KEY_READ = "read_status";
	public static final String COLUMN_KEY_MSG$TYPE = "msgType";
	public static final String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal";
	public static final String COLUMN_FINGER$PRINT$OF$PARENT = "finger_print_of_parent";
	public static final String COLUMN_KEY_SENDSTATUS = "sendStatus";
	public static final String COLUMN_KEY_TEXT = "text";
	public static final String COLUMN_KEY_IMAGEURL = "image_url_net";
	public static final String COLUMN_KEY_EXTEND = "extend";
	public static final String COLUMN_KEY_UPDATE$TIME = "_update_time";
	
	private int _id;
	private String _acount_uid;
	private String _uid;
	private String _gid;

	private String senderId;
	private String senderDisplayName;
	private Long date;
	/**
	 * These primitive ints mirror the INTEGER status columns and read 0 on a new object, while the
	 * boxed and String fields start as null.
	 */
	private int confirmed_status;
	private int read_status;
	/**
	 * 消息类型
	 * */
	private String msgType;
	private String finger_print_of_protocal;
	private String finger_print_of_parent;
	private String sendStatus;
	private String text;
	private String image_url_net;
	private String extend;
	private	Date _update_time;
	
	
	public String get_gid() {
		return _gid;
	}
	public void set_gid(String _gid) {
		this._gid = _gid;
	}
	public int get_id()
	{
		return _id;
	}
	public void set_id(int _id)
	{
		this._id = _id;
	}
	public String get_acount_uid()
	{
		return _acount_uid;
	}
	public void set_acount_uid(String _acount_uid)
	{
		this._acount_uid = _acount_uid;
	}
	public String get_uid()
	{
		return _uid;
	}
	public void set_uid(String _uid)
	{
		this._uid = _uid;
	}

	public String getSenderId()
	{
		return senderId;
	}
	public void setSenderId(String senderId)
	{
		this.senderId = senderId;
	}
	
	public String getSenderDisplayName()
	{
		return senderDisplayName;
	}
	public void setSenderDisplayName(String senderDisplayName)
	{
		this.senderDisplayName = senderDisplayName;
	}
	
	public Long getDate()
	{
		return date;
	}
	public void setDate(Long date)
	{
		this.date = date;
	}
	
	public String getMsgType()
	{
		return msgType;
	}
	/**
	 * 消息类型
	 * */
	public void setMsgType(String msgType)
	{
		this.msgType = msgType;
	}
	
	public String getFinger_print_of_protocal()
	{
		return finger_print_of_protocal;
	}
	/**
	 * 设置协议指纹
	 * @param finger_print_of_protocal
	 */
	public void setFinger_print_of_protocal(String finger_print_of_protocal)
	{
		this.finger_print_of_protocal = finger_print_of_protocal;
	}
	

	
	public String getSendStatus()
	{
		return sendStatus;
	}
	public void setSendStatus(String sendStatus)
	{
		this.sendStatus = sendStatus;
	}
	
	public String getText()
	{
		return text;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	
	public String getImage_url_net()
	{
		return image_url_net;
	}
	public void setImage_url_net(String image_url_net)
	{
		this.image_url_net = image_url_net;
	}
	
	public String getExtend()
	{
		return extend;
	}
	public void setExtend(String extend)
	{
		this.extend = extend;
	}
	public Date get_update_time()
	{
		return _update_time;
	}
	public void set_update_time(Date _update_time)
	{
		this._update_time = _update_time;
	}
	public String getFinger_print_of_parent() {
		return finger_print_of_parent;
	}
	public void setFinger_print_of_parent(String finger_print_of_parent) {
		this.finger_print_of_parent = finger_print_of_parent;
	}
	public int getConfirmed_status() {
		return confirmed_status;
	}
	public void setConfirmed_status(int confirmed_status) {
		this.confirmed_status = confirmed_status;
	}
	public int getRead_status() {
		return read_status;
	}
	public void setRead_status(int read_status) {
		this.read_status = read_status;
	}
	
	/**
	 * Must be replaced with a real table name inside BASETABLE_CREATE_SQL before the statement is
	 * run.
	 */
	public static final String BASETABLE_NAME_PLACEHOLDER = ":tablename:";
	/**
	 * Built once at class initialization. It can use DEFAULT_UPDATE_TIME_FUNCTION even though that
	 * constant is declared further down, because a static final String with a literal initializer
	 * is inlined at compile time rather than read in textual order. Both fingerprint columns are
	 * UNIQUE, and SQLite allows many NULLs under UNIQUE, so rows without fingerprints never
	 * collide.
	 */
	public static String BASETABLE_CREATE_SQL = "CREATE TABLE :tablename: ( "
			+ BaseLChatEntity.COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
			BaseLChatEntity.COLUMN_KEY_ACOUNT$UID+" TEXT  ," +
			BaseLChatEntity.COLUMN_KEY_UID+" TEXT  ," +
			BaseLChatEntity.COLUMN_KEY_GID+" TEXT  ," +

			BaseLChatEntity.COLUMN_KEY_SENDER_ID+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_SENDER_DISPLAY_NAME+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_DATE+" INTEGER,"+
			BaseLChatEntity.COLUMN_KEY_CONFIRMED+" INTEGER,"+
			BaseLChatEntity.COLUMN_KEY_READ+" INTEGER,"+
			BaseLChatEntity.COLUMN_KEY_MSG$TYPE +" TEXT," +
			BaseLChatEntity.COLUMN_FINGER$PRINT$OF$PROTOCAL +" TEXT UNIQUE," +
			BaseLChatEntity.COLUMN_FINGER$PRINT$OF$PARENT +" TEXT UNIQUE," +
			BaseLChatEntity.COLUMN_KEY_SENDSTATUS+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_TEXT+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_IMAGEURL+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_EXTEND+" TEXT," +
			BaseLChatEntity.COLUMN_KEY_UPDATE$TIME +" TIMESTAMP default "+BaseLChatEntity.DEFAULT_UPDATE_TIME_FUNCTION+")";
	
	/**
	 * Inserts a row holding only the update time and returns the new row id, or -1 if the insert
	 * fails. CONFLICT_REPLACE would let a row that breaks a UNIQUE constraint replace the older
	 * row. Here both fingerprints are NULL, so each call adds a fresh row with the next
	 * autoincrement _id.
	 */
	public static Long insertRow(SupportSQLiteDatabase sdb, String tableName, long _update_time){
		ContentValues values = new ContentValues();
		// This column is always supplied here, so the TIMESTAMP default never applies to these
		// rows; passing 5000 stores the integer 5000, not a formatted local datetime.
		values.put(COLUMN_KEY_UPDATE$TIME, _update_time);
		return sdb.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values);
	}
	/**
	 * DataBase默认的更新时间函数
	 * */
	public static final String DEFAULT_UPDATE_TIME_FUNCTION = "(datetime('now', 'localtime'))";
}
