/*
 * Room access to cached head-image keys: each lookup matches a member id and a numeric type, and
 * UserImageDao_Impl carries out these declarations.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.common.lib.bean.UserImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache keys of head images (table userImage).
 */
@Dao
public interface UserImageDao {
    /**
     * A row whose key conflicts with an existing one replaces it instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(UserImage userImage);

    @Delete
    void delete(UserImage userImage);

    /**
     * Returns null when no row matches; memberId is boxed, so a null id binds SQL NULL, which
     * matches no row.
     */
    @Query("SELECT * FROM userImage WHERE memberId = :memberId AND type = :type LIMIT 1")
    UserImage getUserImageByMemberId(Integer memberId, int type);

    @Update
    void update(UserImage userImage);

    /**
     * The circle background's record of a user (type 1).
     */
    @Query("SELECT * FROM userImage WHERE memberId = :memberId AND type = 1 LIMIT 1")
    UserImage getUserImageBgByMemberId(int memberId);

}
