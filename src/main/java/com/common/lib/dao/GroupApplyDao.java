/*
 * Room DAO for the groupMemberApply table. It writes rows with replace-on-conflict, updates read
 * and status flags for a group or for one member, and reads requests either once or as LiveData
 * that re-emits when the table changes. Reads and updates are all filtered by groupId.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.GroupMemberApply;

import java.util.List;

/**
 * Requests to join a group (table groupMemberApply).
 */
@Dao
public interface GroupApplyDao {
    /**
     * REPLACE drops any existing row whose key collides and writes the new one, so re-inserting a
     * list refreshes rows instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<GroupMemberApply> list);

    @Insert(onConflict = REPLACE)
    void insert(GroupMemberApply list);

    @Update
    void updateGroupMember(GroupMemberApply groupMember);

    @Query("update groupMemberApply SET isRead=:isRead  where groupId=:groupId ")
    void updateGroupMemberStatus(int groupId, int isRead);

    @Query("update groupMemberApply SET status=:status  where groupId=:groupId and memberId=:memberId ")
    void updateGroupMemberStatusMemberId(int groupId, int status, int memberId);

    /**
     * Takes status first and groupId second, unlike the three-argument overload; swapping the two
     * ints still compiles but updates different rows.
     */
    @Query("update groupMemberApply SET status=:status, isRead=:isRead, inviteMemberId= :inviteMemberId where groupId=:groupId and memberId=:memberId")
    void updateGroupMemberStatusMemberId(int status, int groupId, int memberId, int isRead, int inviteMemberId);

    @Query("DELETE FROM groupMemberApply")
    void delAll();

    /**
     * Rows with the lowest status come first, and the newest id comes first within each status.
     */
    @Query("SELECT * FROM groupMemberApply where groupId= :groupId ORDER BY status ASC,id DESC ")
    LiveData<List<GroupMemberApply>> getGroupMemberApply(int groupId);

    @Query("SELECT * FROM groupMemberApply where groupId= :groupId and  inviteMemberId= :inviteMemberId and memberId= :memberId and status=0")
    GroupMemberApply getGroupMemberApplyByInviteMemberId(int groupId, int inviteMemberId, int memberId);

    @Query("SELECT * FROM groupMemberApply where groupId= :groupId and   memberId= :memberId ")
    GroupMemberApply getGroupMemberApplyByMemberId(int groupId, int memberId);

    @Query("SELECT * FROM groupMemberApply where groupId= :groupId and isRead =0 ")
    LiveData<List<GroupMemberApply>> getGroupMemberApplyByStatus(int groupId);

    @Query("SELECT * FROM groupMemberApply where groupId= :groupId and memberId=:memberId")
    GroupMemberApply getMemberGroupInfo(int groupId, int memberId);
}
