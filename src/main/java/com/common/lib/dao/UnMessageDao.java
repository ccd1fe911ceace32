package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.UnMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The first unread message of a chat (table un message, keyed by the chat's id).
 */
@Dao
public interface UnMessageDao {
    @Insert(onConflict = REPLACE)
    void insert(UnMessage unMessage);

    @Query("SELECT * FROM un_message WHERE id_type = :groupId LIMIT 1")
    UnMessage getAllByGroupAndMember(int groupId);

    @Query("DELETE FROM un_message WHERE id_type = :groupId")
    void deleteGroupId(int groupId);

}
