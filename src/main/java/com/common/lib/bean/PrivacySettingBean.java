/*
 * Holds a member's privacy and notification switches as int fields with accessors. The two
 * convenience constructors set the same nine fields in the same order, and the ten-argument form
 * also sets processStats. id, isLoadingNear, circleNoShow, memberId, friendLevel and vibrateStatus
 * are never set by a constructor, so they read 0 until their setters run. No value is
 * range-checked.
 */
package com.common.lib.bean;

public class PrivacySettingBean {
    private int id;
    /**
     * Set only by the ten-argument constructor or setProcessStats; the nine-argument constructor
     * leaves it at 0.
     */
    private int processStats;
    private int accountStats;
    private int addGroupStats;
    private int addMicrocodeStats;
    private int addNameCardStats;
    private int friendStats;
    private int groupStats;
    private int locStats;
    private int nickStats;
    private int phoneStats;
    private int isLoadingNear;
    private int circleNoShow;
    private int memberId;
    private int friendLevel;
    private int vibrateStatus;//  振动开关

    public int getVibrateStatus() {
        return vibrateStatus;
    }

    public void setVibrateStatus(int vibrateStatus) {
        this.vibrateStatus = vibrateStatus;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getFriendLevel() {
        return friendLevel;
    }

    public void setFriendLevel(int friendLevel) {
        this.friendLevel = friendLevel;
    }

    /**
     * Every field starts at 0, for callers that fill them one by one through setters.
     */
    public PrivacySettingBean() {
    }

    /**
     * All nine parameters are ints, so swapped arguments still compile. For example, new
     * PrivacySettingBean(1, 0, 0, 0, 0, 0, 0, 0, 0) sets only accountStats to 1, and addGroupStats
     * through phoneStats stay 0. Callers must follow this exact order.
     */
    public PrivacySettingBean(int accountStats, int addGroupStats, int addMicrocodeStats, int addNameCardStats, int friendStats, int groupStats, int locStats, int nickStats, int phoneStats) {
        this.accountStats = accountStats;
        this.addGroupStats = addGroupStats;
        this.addMicrocodeStats = addMicrocodeStats;
        this.addNameCardStats = addNameCardStats;
        this.friendStats = friendStats;
        this.groupStats = groupStats;
        this.locStats = locStats;
        this.nickStats = nickStats;
        this.phoneStats = phoneStats;
    }

    /**
     * Same nine assignments as the shorter constructor; the tenth parameter, isKeepProcess, is
     * stored into processStats.
     */
    public PrivacySettingBean(int accountStats, int addGroupStats, int addMicrocodeStats, int addNameCardStats, int friendStats, int groupStats, int locStats, int nickStats, int phoneStats, int isKeepProcess) {
        this.accountStats = accountStats;
        this.addGroupStats = addGroupStats;
        this.addMicrocodeStats = addMicrocodeStats;
        this.addNameCardStats = addNameCardStats;
        this.friendStats = friendStats;
        this.groupStats = groupStats;
        this.locStats = locStats;
        this.nickStats = nickStats;
        this.phoneStats = phoneStats;
        this.processStats = isKeepProcess;
    }

    public int getCircleNoShow() {
        return circleNoShow;
    }

    public void setCircleNoShow(int circleNoShow) {
        this.circleNoShow = circleNoShow;
    }

    /**
     * Named getIsLoadingNear rather than an is-prefixed form because the field is an int, not a
     * boolean.
     */
    public int getIsLoadingNear() {
        return isLoadingNear;
    }

    public void setIsLoadingNear(int isLoadingNear) {
        this.isLoadingNear = isLoadingNear;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns 0 for objects built with the nine-argument constructor unless setProcessStats was
     * called later.
     */
    public int getProcessStats() {
        return processStats;
    }

    public void setProcessStats(int processStats) {
        this.processStats = processStats;
    }

    public int getAccountStats() {
        return accountStats;
    }

    public void setAccountStats(int accountStats) {
        this.accountStats = accountStats;
    }

    public int getAddGroupStats() {
        return addGroupStats;
    }

    public void setAddGroupStats(int addGroupStats) {
        this.addGroupStats = addGroupStats;
    }

    public int getAddMicrocodeStats() {
        return addMicrocodeStats;
    }

    public void setAddMicrocodeStats(int addMicrocodeStats) {
        this.addMicrocodeStats = addMicrocodeStats;
    }

    public int getAddNameCardStats() {
        return addNameCardStats;
    }

    public void setAddNameCardStats(int addNameCardStats) {
        this.addNameCardStats = addNameCardStats;
    }

    public int getFriendStats() {
        return friendStats;
    }

    public void setFriendStats(int friendStats) {
        this.friendStats = friendStats;
    }

    public int getGroupStats() {
        return groupStats;
    }

    public void setGroupStats(int groupStats) {
        this.groupStats = groupStats;
    }

    public int getLocStats() {
        return locStats;
    }

    public void setLocStats(int locStats) {
        this.locStats = locStats;
    }

    public int getNickStats() {
        return nickStats;
    }

    public void setNickStats(int nickStats) {
        this.nickStats = nickStats;
    }

    public int getPhoneStats() {
        return phoneStats;
    }

    public void setPhoneStats(int phoneStats) {
        this.phoneStats = phoneStats;
    }
}
