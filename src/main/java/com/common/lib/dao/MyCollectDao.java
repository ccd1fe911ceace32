/*
 * Stores and reads myCollectBean rows through Room. Inserts replace rows that conflict on a key,
 * deletes match on collectId, and reads return LiveData that emits again whenever the table
 * changes, highest collectId first.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.MyCollectBean;

import java.util.List;

@Dao
public interface MyCollectDao {
    @Insert(onConflict = REPLACE)
    void addCollect(MyCollectBean collectBean);

    @Insert(onConflict = REPLACE)
    void addCollect(List<MyCollectBean> collectBean);

    /**
     * Same statement as remove. A collectId with no row deletes nothing.
     */
    @Query("delete from myCollectBean where collectId=:collectId")
    void delCollect(int collectId);

    @Query("delete from myCollectBean")
    void removeAll();

    @Query("delete from myCollectBean where collectId=:collectId")
    void remove(int collectId);


    @Query("select * from myCollectBean ORDER BY collectId desc ")
    LiveData<List<MyCollectBean>> selectAllCollect();

    @Query("select * from myCollectBean ORDER BY collectId desc")
    LiveData<List<MyCollectBean>> getCollect();

    /**
     * Returns at most ten rows of one type, those with the highest collectId.
     */
    @Query("select * from myCollectBean WHERE type= :type ORDER BY collectId desc limit 10")
    LiveData<List<MyCollectBean>> getCollectType(int type);

    /**
     * Uses a fixed set of type values, capped at the ten rows with the highest collectId.
     */
    @Query("select * from myCollectBean WHERE type in (2,3,4,5,10) ORDER BY collectId desc  limit 10")
    LiveData<List<MyCollectBean>> getCollectType();
}
