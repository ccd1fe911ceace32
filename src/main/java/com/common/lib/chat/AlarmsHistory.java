/*
 * Mutable bean for one alarm history record. Every field is private and is reached only through a
 * getter and setter pair that stores or returns the value as given, with no checks, copying or
 * defaults.
 */
package com.common.lib.chat;

import java.util.Date;

/**
 * 
 * 提醒消息历史表  
 */
public       class  AlarmsHistory {

	/**
	 * Primitive int, so it reads 0 until set_id is called, whereas every other field starts as
	 * null.
	 */
	private int _id;
	private String _acount_uid;
	private String _uid;
	private String alarmType;
	private String dataId;
	private String title;
	private String alarm_content;
	/**
	 * Boxed Long rather than long, so an unset date stays null and getDate returns null; unboxing
	 * that into a long at a call site would throw.
	 */
	private Long date;
	private String flag_num;
	private String is_always_top;
	/**
	 * The setter keeps the caller's Date reference, so changing that Date object later also
	 * changes this field.
	 */
	private Date _update_time;
	private String extra_string1;
	private String un_message_ft;

	public String getUn_message_ft() {
		return un_message_ft;
	}
	public void setUn_message_ft(String un_message_ft) {
		this.un_message_ft = un_message_ft;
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
	public String getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAlarm_content() {
		return alarm_content;
	}
	public void setAlarm_content(String alarm_content) {
		this.alarm_content = alarm_content;
	}
	public Long getDate() {
		return date;
	}
	public void setDate(Long date) {
		this.date = date;
	}
	public String getFlag_num() {
		return flag_num;
	}
	public void setFlag_num(String flag_num) {
		this.flag_num = flag_num;
	}
	public String getExtra_string1() {
		return extra_string1;
	}
	public void setExtra_string1(String extra_string1) {
		this.extra_string1 = extra_string1;
	}
	public String getIs_always_top() {
		return is_always_top;
	}
	public void setIs_always_top(String is_always_top) {
		this.is_always_top = is_always_top;
	}
	public Date get_update_time() {
		return _update_time;
	}
	public void set_update_time(Date _update_time) {
		this._update_time = _update_time;
	}
}
