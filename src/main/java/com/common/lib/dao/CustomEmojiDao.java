/*
 * Declares the custom emoji table operations: single and list inserts that replace a conflicting
 * row, one member's emoji listed oldest createTime first, a lookup of one emoji by md5 and member,
 * and deletion by a list of ids.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.CustomEmoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom emoji (table customEmoji).
 */
@Dao
public interface CustomEmojiDao {
    @Insert(onConflict = REPLACE)
    void insert(CustomEmoji emoji);

    @Insert(onConflict = REPLACE)
    void insertList(List<CustomEmoji> list);

    @Query("SELECT * FROM customEmoji WHERE memberId = :memberId ORDER BY createTime ASC")
    List<CustomEmoji> getAllEmoji(int memberId);

    @Query("SELECT * FROM customEmoji WHERE md5 = :md5 AND memberId = :memberId LIMIT 1")
    CustomEmoji getAllEmojiByMd5(String md5, int memberId);

    /**
     * The memberId condition keeps ids that belong to other members from being deleted.
     */
    @Query("DELETE FROM customEmoji WHERE id IN (:ids) AND memberId = :memberId")
    void deleteUsersByIds(List<Integer> ids, int memberId);

}
