/*
 * Declares the Room operations on friendAble that FriendDao_Impl carries out. These are whole-row
 * inserts and updates, deletes by memberId, reads returned as plain lists or as LiveData that
 * re-emits when the table changes, and single-column UPDATEs keyed by memberId. Parameters bind by
 * name, so the Java argument order need not follow the SQL placeholder order.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.FriendVoListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's friends (table friendAble), one row per friend's memberId.
 */
@Dao
public interface FriendDao {
    /**
     * On a key conflict the existing row is deleted and replaced whole, so any field left unset on
     * the object overwrites the stored value.
     */
    @Insert(onConflict = REPLACE)
    void insertFriendShip(FriendVoListDTO friend);

    @Insert(onConflict = REPLACE)
    void insertFriendShipList(List<FriendVoListDTO> friends);

    /**
     * Matches on memberId, the primary key; if no row matches, nothing is written and nothing is
     * inserted.
     */
    @Update
    void updateFriend(FriendVoListDTO friend);

    @Query("DELETE FROM friendAble")
    void deleteAllFriend();

    @Query("DELETE FROM friendAble WHERE memberId = :memberId")
    void deleteFriend(int memberId);

    @Query("SELECT * FROM friendAble ORDER BY letter ASC")
    List<FriendVoListDTO> getAllFriendList();

    /**
     * Leaves out the given member's own row and keeps only rows whose black column equals the
     * argument.
     */
    @Query("SELECT * FROM friendAble WHERE memberId != :memberId AND black = :black ORDER BY letter ASC")
    List<FriendVoListDTO> getAllFriendBlackListDB(int memberId, int black);

    @Query("SELECT * FROM friendAble ORDER BY letter ASC")
    LiveData<List<FriendVoListDTO>> getAllFriendListDB();

    /**
     * A null or empty list matches no rows, and results come back in no fixed order.
     */
    @Query("SELECT * FROM friendAble WHERE memberId IN (:memberIds)")
    List<FriendVoListDTO> getAllFriendList(List<Integer> memberIds);

    /**
     * Returns null when no row has this memberId.
     */
    @Query("SELECT * FROM friendAble WHERE memberId = :memberId LIMIT 1")
    FriendVoListDTO getAllFriendListDB(int memberId);

    @Query("SELECT * FROM friendAble WHERE memberId IN (:memberIds)")
    List<FriendVoListDTO> getUsersByIds(List<Integer> memberIds);

    /**
     * Substring match on nickName; a null name matches nothing.
     */
    @Query("SELECT * FROM friendAble WHERE nickName LIKE '%' || :name || '%'")
    LiveData<List<FriendVoListDTO>> searchName(String name);

    @Query("UPDATE friendAble SET originalUrl = :originalUrl, nickName = :nickName, black = :black, adType = :adType WHERE memberId = :memberId")
    void updateFriendAdType(String originalUrl, String nickName, int memberId, int black, int adType);

    /**
     * check is backquoted because CHECK is an SQL keyword.
     */
    @Query("UPDATE friendAble SET nickName = :nickName, `check` = :check WHERE memberId = :memberId")
    void updateFriendCheck(String nickName, int memberId, boolean check);

    @Query("UPDATE friendAble SET nickName = :nickName WHERE memberId = :memberId")
    void updateFriendName(String nickName, int memberId);

    @Query("UPDATE friendAble SET friendStats = :friendStats, nickName = :nickName, sex = :sex, black = :black WHERE memberId = :memberId")
    void updateFriendNameStataus(int friendStats, String nickName, int sex, int black, int memberId);

    @Query("UPDATE friendAble SET sex = :sex WHERE memberId = :memberId")
    void updateFriendSex(int sex, int memberId);

    @Query("UPDATE friendAble SET smallUrl = :smallUrl WHERE memberId = :memberId")
    void updateFriendSmallUrl(String smallUrl, Integer memberId);

    @Query("UPDATE friendAble SET friendStats = :friendStats WHERE memberId = :memberId")
    void updateFriendStataus(int friendStats, int memberId);

    @Query("UPDATE friendAble SET remarkName = :remarkName WHERE memberId = :memberId")
    void updateRemark(String remarkName, int memberId);

    @Query("UPDATE friendAble SET vipLevel = :vipLevel WHERE memberId = :memberId")
    void updateVip(int vipLevel, int memberId);

    @Query("UPDATE friendAble SET adType = :adType WHERE memberId = :memberId")
    void updateVipAdType(int adType, int memberId);

}
