/*
 * Declares Room access to groupMention rows, each pairing a groupId with a memberId. Callers can
 * insert or replace one row, delete a row by its key, or delete and list every row for one group
 * and member pair.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.GroupMention;

import java.util.List;

@Dao
public interface GroupMentionDao {
    @Insert(onConflict = REPLACE)
    void insert(GroupMention groupMention);

    @Delete
    void delete(GroupMention groupMention);

    @Query("DELETE FROM groupMention  where groupId = :groupId AND memberId=:memberId ")
    void deleteGroupId(int groupId, int memberId);

    @Query("SELECT * FROM groupMention where groupId = :groupId AND memberId=:memberId ")
    List<GroupMention> getAllByGroupAndMember(int groupId, int memberId);

}
