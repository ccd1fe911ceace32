/*
 * Room data access for the pricacySetting rows, each addressed by memberId: one insert stores a
 * whole bean, three UPDATEs rewrite chosen columns in place, one DELETE removes a member's row and
 * one SELECT reads it back.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.PrivacySettingBean;

/**
 * The signed-in user's privacy settings (table pricacySetting), one row per member.
 */
@Dao
public interface PriSettingDao {
    /**
     * On a key conflict the existing row is replaced by this bean instead of the insert failing.
     */
    @Insert(onConflict = REPLACE)
    void insertSettingDao(PrivacySettingBean privacySettingBean);

    /**
     * Rewrites eleven columns in one statement, and isKeepProcess is stored in the processStats
     * column. A memberId that has no row changes nothing.
     */
    @Query("UPDATE pricacySetting SET accountStats =:accountStats,addGroupStats = :addGroupStats ,addMicrocodeStats = :addMicrocodeStats,addNameCardStats=:addNameCardStats,friendStats = :friendStats,groupStats=:groupStats ,locStats=:locStats ,nickStats = :nickStats,phoneStats = :phoneStats,processStats= :isKeepProcess,circleNoShow=:circleNoShow where memberId=:memberId")
    void updatePriSetting(int accountStats, int addGroupStats, int addMicrocodeStats, int addNameCardStats, int friendStats,
                          int groupStats, int locStats, int nickStats, int phoneStats, int isKeepProcess, int circleNoShow, int memberId);

    @Query("UPDATE pricacySetting SET vibrateStatus =:vibrateStatus  where memberId=:memberId")
    void updateSettingVibrateStatus(int vibrateStatus, int memberId);

    @Query("UPDATE pricacySetting SET friendLevel =:friendLevel  where memberId=:memberId")
    void updateSettingFriendLevel(int friendLevel, int memberId);

    @Query("delete from pricacySetting where memberId=:memberId")
    void delSetting(int memberId);

    /**
     * Returns null when the member has no row.
     */
    @Query("SELECT * FROM pricacySetting where memberId=:memberId")
    PrivacySettingBean getPriSettingBean(int memberId);
}
