/*
 * Holds one alarm-list row: a type, an id, a title, content, a long timestamp, a flag string, an
 * extra string, a pin flag and a selection flag, each behind a plain getter and setter. Identity
 * rests on dataId alone, so equals and hashCode treat two instances with the same dataId as one
 * entry whatever their other fields hold.
 */
package com.renvovan.rainbowchat.logic.alarm.model;

import com.common.lib.utils.TimeChatUtlis;

import java.util.Objects;

public class AlarmDto {
    /**
     * A selection flag with no logic attached; equals, hashCode and toString all ignore it.
     */
    private boolean isSelect;
    private String un_message_ft;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUn_message_ft() {
        return un_message_ft;
    }

    public void setUn_message_ft(String un_message_ft) {
        this.un_message_ft = un_message_ft;
    }

    /**
     * Starts at 0, and toString prints it under the label messageType.
     */
    private int alarmType = 0;



    /**
     * The only field that equals compares and hashCode hashes; two instances whose dataId is null
     * still count as equal, since Objects.equals treats two nulls as equal.
     */
    private String dataId;    // 每条消息的唯一标识

    private String title = null; // 标题字段内容

    private String alarmContent = null; // 报警内容字段内容

    private long date = 0;

    private String flagNum = null; // 标记字段内容

    private String extraString1 = null; // 额外扩展字段1

    private boolean alwaysTop = false; // 是否置顶

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataId() {
        return this.dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public long getDate() {
        return date;
    }

    /**
     * Reads the timestamp through getDate, so a subclass overriding getDate changes this text too;
     * the formatting itself is left to the TimeChatUtlis singleton, called with a second argument
     * of true.
     */
    public String getDateHuman() {
        // 格式化时间戳为人性字符串
        return TimeChatUtlis.INSTANCE.dateOfSessionList(getDate(), true);
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * 标记字段
     *
     * @return the flagNum
     */
    public String getFlagNum() {
        return flagNum;
    }

    public void setFlagNum(String flagNum) {
        this.flagNum = flagNum;
    }

    public void setExtraString1(String extraString1) {
        this.extraString1 = extraString1;
    }

    public String getExtraString1() {
        return extraString1;
    }

    /**
     * 是否置顶
     */
    public boolean isAlwaysTop() {
        return alwaysTop;
    }

    /**
     * 设置是否置顶
     *
     * @param alwaysTop 传false即取消置顶，否则为置顶
     */
    public void setAlwaysTop(boolean alwaysTop) {
        this.alwaysTop = alwaysTop;
    }

    @Override
    public String toString() {
        // Leaves out isSelect, un_message_ft and alwaysTop.
        return "[AlarmMessageDto]messageType=" + getAlarmType() + ", dataId=" + dataId + ", title=" + title
                + ", alarmContent=" + alarmContent + ", date=" + date + ", flagNum=" + flagNum
                + ", extraString1=" + extraString1;
    }

    // ---------------------------------------------- override methods begin

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain AlarmDto, even with the same dataId.
        if (o == null || getClass() != o.getClass()) return false;
        AlarmDto dto = (AlarmDto) o;
        return Objects.equals(dataId, dto.dataId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent;
        // changing one without the other breaks hash-based lookups.
        return Objects.hash(dataId);
    }

    // ---------------------------------------------- override methods end
}
