/*
 * Keeps newFriendDaoData rows, looked up by friendId, and tracks their read state in isRead.
 * updateNewFriend sets isRead back to 0, updateFriendRead sets it to 1 on every row, and the
 * unread queries select rows still at 0. Inserts replace any conflicting row.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.NewFriendVoListDTO;

import java.util.List;

@Dao
public interface NewFriendDao {
    @Insert(onConflict = REPLACE)
    void insertFriendShip(NewFriendVoListDTO newFriendDaoData);

    @Query("select * from newFriendDaoData where friendId = :memberId")
    NewFriendVoListDTO getMemberAllVip(int memberId);

    @Query("select * from newFriendDaoData where friendId = :memberId")
    NewFriendVoListDTO getNewFriend(int memberId);

    /**
     * Matches the id column, not friendId like the lookups and updates do, so the argument must be
     * a row id.
     */
    @Query("delete from newFriendDaoData where id=:memberId")
    void removeAll(int memberId);

    @Query("delete from newFriendDaoData")
    void removeAll();

    @Query("update newFriendDaoData set adType=:adType where friendId=:memberId")
    void updateNewMemberAdType(int memberId, int adType);

    /**
     * Same statement as updateNewFriendStatus: both write addstatus for the given friend.
     */
    @Query("update newFriendDaoData set addstatus=:adType where friendId=:memberId")
    void updateNewMember(int memberId, int adType);

    @Query("update newFriendDaoData set addstatus=:adType where friendId=:memberId")
    void updateNewFriendStatus(int memberId, int adType);

    @Query("update newFriendDaoData set isRead=1")
    void updateFriendRead();

    /**
     * Only rows whose addstatus equals the given value change. With addstatus 1, a row at 0 for
     * that friend keeps its old fields and stays read.
     */
    @Query("update newFriendDaoData set nickName=:nickName,headerUrl=:headerUrl,createTime=:reportTime,isRead=0 where  friendId=:memberId and addstatus=:addstatus")
    void updateNewFriend(int memberId, String headerUrl, String nickName, long reportTime, int addstatus);

    @Query("select * from newFriendDaoData order by addstatus desc")
    LiveData<List<NewFriendVoListDTO>> getAllNewFriendListDB();

    @Query("select * from newFriendDaoData where isRead=0 order by addstatus desc")
    LiveData<List<NewFriendVoListDTO>> getAllUnReadNewFriendListDB();

    /**
     * A blocking list of unread rows, in no set order.
     */
    @Query("select * from newFriendDaoData where isRead=0")
    List<NewFriendVoListDTO> getAllUnReadNewFriendList();
}
