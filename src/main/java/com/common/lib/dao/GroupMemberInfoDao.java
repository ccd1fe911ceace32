/*
 * Reads and writes rows of the groupMember table through Room, where each row ties a memberId to a
 * groupId. Queries that return LiveData run again and emit a fresh result whenever Room sees the
 * table change, so screens can observe them. All other queries, and every insert, update and
 * delete, run at once on the calling thread and block it. Inserts replace any row that conflicts
 * on a key, so saving a member that was fetched again overwrites the stored copy.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.GroupMemberVo;

import java.util.List;

@Dao
public interface GroupMemberInfoDao {
    @Query("SELECT * FROM groupMember")
    LiveData<List<GroupMemberVo>> getAll();

    /**
     * The list expands to one placeholder per element. With adminType [1,2], only rows whose
     * adminType is 1 or 2 match, sorted lowest type first, and an empty list matches nothing.
     */
    @Query("SELECT * FROM groupMember where groupId=:group_id and adminType in (:adminType) ORDER BY adminType asc")
    LiveData<List<GroupMemberVo>> getMemberAllInAdminType(int group_id, List<Integer> adminType);

    @Query("SELECT * FROM groupMember where groupId= :group_id and memberId = :member_id")
    LiveData<List<GroupMemberVo>> getMemberAll(int group_id, int member_id);

    @Query("SELECT * FROM groupMember where groupId=:groupId and applyType=:applyType")
    LiveData<List<GroupMemberVo>> getGroupMemberAllByApplyType(int groupId, int applyType);

    @Query("SELECT * FROM groupMember where groupId= :group_id and memberId != :member_id")
    LiveData<List<GroupMemberVo>> getGroupMemberAll(int group_id, int member_id);

    /**
     * With no ORDER BY, SQLite decides which nine rows of the group come back.
     */
    @Query("SELECT * FROM groupMember where groupId= :group_id LIMIT 9")
    LiveData<List<GroupMemberVo>> getMemberAllsLimit(int group_id);


    /**
     * The caller must put any % wildcards into keywords. Because friendType==1 is OR-ed inside the
     * parentheses, rows with friendType 1 are returned whatever the keyword: with keywords '%an%',
     * a member named 'Bo' whose friendType is 1 is still included.
     */
    @Query("SELECT * FROM groupMember where groupId= :group_id and (nickName like :keywords OR remarks like :keywords or friendType==1)")
    LiveData<List<GroupMemberVo>> getMemberAllAndFriendLike(int group_id,String keywords);


    @Query("SELECT * FROM groupMember where groupId= :group_id and (nickName like :keywords OR remarks like :keywords)")
    LiveData<List<GroupMemberVo>> getMemberAllLike(int group_id, String keywords);

    /**
     * This blocking variant also drops every id listed in member_id. With an empty list, the NOT
     * IN filter excludes nothing.
     */
    @Query("SELECT * FROM groupMember where groupId= :group_id and (nickName like :keywords OR remarks like :keywords) and memberId not in (:member_id)")
    List<GroupMemberVo> findMemberAllLike(int group_id, String keywords, List<Integer> member_id);

    /**
     * REPLACE deletes the conflicting row and inserts this object, so no column value survives
     * from the old row.
     */
    @Insert(onConflict = REPLACE)
    void insertGroupMemberInfo(GroupMemberVo users);

    @Insert(onConflict = REPLACE)
    void insertGroupMemberList(List<GroupMemberVo> users);

    @Query("delete from groupMember")
    void removeAll();

    /**
     * The id list comes first and the group second. Ids that are not in this group are left
     * untouched.
     */
    @Query("delete from groupMember  where groupId = :groupId and memberId IN (:memberId)")
    void deleteGroupListMember(List<Integer> memberId, int groupId);

    @Query("delete from groupMember  where groupId = :groupId")
    void deleteGroupMember(int groupId);

    /**
     * memberId comes before groupId here, so swapping the arguments deletes a different row or
     * none.
     */
    @Query("delete from groupMember  where groupId = :groupId and  memberId = :memberId")
    void deleteGroupMember(int memberId, int groupId);

    @Query("delete from groupMember  where groupId = :groupId")
    void deleteAllGroupMember(int groupId);

    /**
     * There is no memberId filter, so every row of the group gets the same adminType.
     */
    @Query("update groupMember set adminType=:ad_type where groupId = :groupId")
    void updateGroupMemberAdType(int groupId, int ad_type);

    @Query("update groupMember set nickName=:nickName,header=:header where groupId = :groupId and memberId = :memberId")
    void updateGroupMemberHeader(int groupId, String nickName, String header, int memberId);

    /**
     * The nickName argument is written to the remarks column, which the keyword searches above
     * also match.
     */
    @Query("update groupMember set remarks=:nickName where  memberId = :memberId and groupId = :groupId")
    void updateGroupMemberNickName(String nickName, int groupId, int memberId);

    /**
     * The updateGroupMember overloads take their ints in different orders. This one is
     * forbiddenTime, then memberId, then groupId.
     */
    @Query("update groupMember set forbids=:forbiddenTime where groupId = :groupId and memberId = :memberId")
    void updateGroupMember(int forbiddenTime, int memberId, int groupId);

    @Query("update groupMember set forbids=:forbiddenTime,nickName=:nickName,header=:header where groupId = :groupId and memberId = :memberId")
    void updateGroupMember(int forbiddenTime, String header, String nickName, int memberId, int groupId);

    /**
     * Here groupId comes first and forbiddenTime last, unlike the two overloads above.
     */
    @Query("update groupMember set forbids=:forbiddenTime,nickName=:nickName where groupId = :groupId and memberId = :memberId")
    void updateGroupMember(int groupId, String nickName, int memberId, int forbiddenTime);

    /**
     * Sets isOpenInvite on every row of the group, not on a single member.
     */
    @Query("update groupMember set isOpenInvite=:status where groupId = :groupId")
    void updateGroupMember(int groupId, int status);

    /**
     * Both ids arrive as strings and are bound as text. The method returns null when no row
     * matches.
     */
    @Query("select * from groupMember where memberId = :memberId and groupId = :groupId")
    GroupMemberVo getMemberByUser(String groupId, String memberId);


    /**
     * Only rows whose forbids value is 1 or 3 qualify.
     */
    @Query("select * from groupMember  where groupId=:groupId and (forbids==1 or forbids==3)")
    List<GroupMemberVo> getMemberAllVip(int groupId);

    @Query("select * from groupMember  where groupId=:groupId")
    List<GroupMemberVo> getMemberAlles(int groupId);

    /**
     * Blocking, unsorted form of the adminType list filter. An empty list returns nothing.
     */
    @Query("select * from groupMember  where groupId=:groupId and adminType in (:adminType)")
    List<GroupMemberVo> getAllGroupList(int groupId,List<Integer> adminType);

    /**
     * Returns the 30 rows of the group with the largest createTime, largest first.
     */
    @Query("select * from groupMember  where groupId=:groupId order by createTime desc limit 30")
    List<GroupMemberVo> getMemberAllData(int groupId);

    @Query("select * from groupMember  where groupId=:groupId order by createTime desc ")
    LiveData<List<GroupMemberVo>> getMemberAlls(int groupId);

    /**
     * The single type fills the IN list, so the filter acts as adminType equal to type.
     */
    @Query("select * from groupMember  where groupId=:groupId and adminType in (:type) order by createTime desc ")
    LiveData<List<GroupMemberVo>> getMemberAlls(int groupId,int type);

    @Query("select * from groupMember  where groupId=:groupId and memberId=:member_id")
    GroupMemberVo getMemberByGroupMember(int groupId, int member_id);
    @Query("select * from groupMember  where groupId=:groupId and memberId=:member_id")
    GroupMemberVo getMemberGroupInfo(int groupId, int member_id);

    @Query("select * from groupMember  where groupId=:groupId and memberId=:member_id")
    GroupMemberVo getMemberGroupInfo(String groupId, int member_id);

    /**
     * Emits null while no matching row exists, then emits the row once it is stored.
     */
    @Query("select * from groupMember  where groupId=:groupId and memberId=:member_id")
    LiveData<GroupMemberVo> getMemberGroupInfoTest(int groupId, int member_id);


    /**
     * COUNT(*) always yields one row, so an empty group gives 0.
     */
    @Query("select COUNT(*)  from groupMember  where groupId=:groupId")
    Integer getMemberAllCount(int groupId);

}
