/*
 * Declares Room queries over the localGroup table, which stores group rows per member and can be
 * looked up by group_id, memberId or rongGroupId. Reads come back either as LiveData, which Room
 * refreshes after writes to localGroup, or as plain values and lists fetched on the calling
 * thread. Most writes are single-column UPDATEs keyed only by group_id, so they change every row
 * with that group whatever its memberId. A few writes also filter by memberId or match rongGroupId
 * instead.
 */
package com.common.lib.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.CreateGroupBean;

import java.util.List;

@Dao
public interface GroupDao {

    /**
     * Rows with higher isPin come first, then each of pinTime, time and createGroupTime newest
     * first. For example, a row with isPin 1 and time 100 sorts above one with isPin 0 and time
     * 900.
     */
    @Query("SELECT * FROM  localGroup WHERE memberId= :memberId  ORDER BY isPin DESC, pinTime DESC,time DESC,createGroupTime DESC")
    public LiveData<List<CreateGroupBean>> getAllGroup(int memberId);

    /**
     * Returns null when the member has no row for that group.
     */
    @Query("SELECT * FROM  localGroup WHERE group_id=:groupId and  memberId= :memberId ")
    public CreateGroupBean getGroup(int groupId, int memberId);

    /**
     * Matches rongGroupId alone, so when several members hold rows for one group, the query does
     * not fix which one is returned.
     */
    @Query("SELECT * FROM  localGroup WHERE rongGroupId=:rongGroupId ")
    public CreateGroupBean getGroup(String rongGroupId);

    @Query("SELECT * FROM  localGroup WHERE group_id=:groupId ")
    public CreateGroupBean getGroup(int groupId);

    /**
     * Same filter and order as getAllGroup, but fetched once as a plain list.
     */
    @Query("SELECT * FROM  localGroup WHERE memberId= :memberId ORDER BY isPin DESC, pinTime DESC,time DESC,createGroupTime DESC")
    public List<CreateGroupBean> getAllGroupAdapter(int memberId);

    @Query("SELECT * FROM  localGroup WHERE group_id=:id")
    public LiveData<CreateGroupBean> getGroupById(int id);

    /**
     * Emits just the group_ban_stats value of the group's row, and re-emits after
     * updateGroupBanStats writes it.
     */
    @Query("SELECT group_ban_stats FROM  localGroup WHERE group_id=:id")
    public LiveData<Integer> getGroupBanStats(int id);

    /**
     * Uses Room's default ABORT strategy, so a row whose key already exists fails the batch;
     * insertGroup replaces such a row instead.
     */
    @Insert
    public void insertAll(List<CreateGroupBean> groups);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertGroup(CreateGroupBean groupBean);

    /**
     * Deletes every row for all members.
     */
    @Query("delete from localGroup")
    public void removeGroup();

    /**
     * The id argument is compared with memberId, so this takes the member first and the group
     * second.
     */
    @Query("delete from localGroup where group_id=:groupId and memberId=:id")
    public void removeGroup(int id,int groupId);

    /**
     * Removes the group for every member.
     */
    @Query("delete from localGroup where group_id=:groupId ")
    public void deleteGroup(int groupId);

    /**
     * The overloads choose the key by the first argument's type: a String matches rongGroupId, an
     * int matches group_id.
     */
    @Query("update localGroup set time=:time where rongGroupId=:groupId")
    public void updateGroup(String groupId,int time);

    /**
     * Finds the row by the entity's primary key and rewrites all of its columns.
     */
    @Update
    public void updateGroup(CreateGroupBean groupBean);

    @Query("update localGroup set time=:time where group_id=:groupId")
    public void updateGroup(int groupId,int time);

    /**
     * Changes group_header_url on the rows with this rongGroupId.
     */
    @Query("update localGroup set group_header_url=:headUrl where rongGroupId=:rongGroupId")
    public void groupHeader(String headUrl, String rongGroupId,int time);

    /**
     * LIKE uses the pattern exactly as given, so callers add wildcards themselves, e.g. "%abc%"
     * for names containing abc.
     */
    @Query("select * from localGroup where groupName like  :s")
    public List<CreateGroupBean> searchAllFriendName(int groupMemberId, String s);

    /**
     * Limited to one member's row, with arguments in the order groupId, memberId, finishStats.
     */
    @Query("update localGroup set finish_stats=:finishStats where group_id=:groupId and memberId=:memberId")
    public void updateFinishGroup(int groupId,int memberId,int finishStats);

    /**
     * The arguments here are finishStats then groupId, the reverse of the other group_id updates;
     * both are int, so a swap still compiles.
     */
    @Query("update localGroup set finish_stats=:finishStats where  group_id=:groupId ")
    public void updateFinishGroup(int finishStats,int groupId);

    /**
     * Changing group_ban_stats makes getGroupBanStats and getGroupById emit again.
     */
    @Query("update localGroup set group_ban_stats=:groupBanStats where  group_id=:groupId ")
    public void updateGroupBanStats(int groupId,int groupBanStats);
    @Query("update localGroup set group_ban_all_stats=:groupBanAllStats where  group_id=:groupId ")
    public void updateGroupBanAllStats(int groupId,int groupBanAllStats);

    @Query("update localGroup set group_ban_allow_is_public=:isPublic where  group_id=:groupId ")
    public void updateGroupBanAllowIsPublic(int groupId,int isPublic);

    @Query("update localGroup set group_ban_allow_need_audit=:needAudit  where  group_id=:groupId ")
    public void updateGroupBanAllowNeedAudit(int groupId,int needAudit);

    @Query("update localGroup set group_ban_allow_qr_code=:qrCode  where  group_id=:groupId  ")
    public void updateGroupBanAllowQrCode(int groupId,int qrCode);

    @Query("update localGroup set group_ban_allow_vip_level=:allowVipLevel  where  group_id=:groupId ")
    public void updateGroupBanAllowVipLevel(int groupId,int allowVipLevel);

    /**
     * The text value comes first and the group id second, as in updateGroupBulletin.
     */
    @Query("update localGroup set group_warn=:groupWarn where  group_id=:groupId ")
    public void updateGroupWarn(String groupWarn,int groupId);

    @Query("update localGroup set group_bulletin=:groupBulletin where  group_id=:groupId ")
    public void updateGroupBulletin(String groupBulletin,int groupId);
    @Query("update localGroup set updateQrCodeDay=:qrCodeDay where  group_id=:groupId ")
    public void updateQrCodeDay(int groupId, int qrCodeDay);

    /**
     * Sets createGroupTime on the rows whose rongGroupId equals groupId.
     */
    @Query("update localGroup set createGroupTime=:groupTime where  rongGroupId=:groupId ")
    public void updateGroupMemberId(int groupId, int groupTime);

}
