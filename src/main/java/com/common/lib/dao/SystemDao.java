/*
 * Declares Room access to the systemDao table. Callers can insert or replace one SystemVoListBean,
 * look up a single row by its id, or list all rows newest createTime first, either as LiveData
 * that emits again on table changes or as a blocking list.
 */
package com.common.lib.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.common.lib.bean.SystemVoListBean;

import java.util.List;

@Dao
public interface SystemDao {
    //添加到系统表
    @Insert(onConflict = REPLACE)
    void insertSystem(SystemVoListBean systemVoListBean);

    /**
     * Up to two rows can match, but only one object is returned: the first the cursor yields, or
     * null if neither row exists.
     */
    @Query("select * from systemDao WHERE id IN (3,4)")
    SystemVoListBean getSystemBean();

    /**
     * The text id is compared with the id column. An id with no row returns null.
     */
    @Query("select * from systemDao where id=:id limit 1")
    SystemVoListBean getSystemBeanId(String id);

    @Query("select * from systemDao where id=:id limit 1")
    SystemVoListBean getSystemBean(String id);

    @Query("select * from systemDao where id=:id limit 1")
    SystemVoListBean getSystemBean(int id);

    @Query("select * from systemDao WHERE id=4 limit 1")
    SystemVoListBean getSystemTBean();

    /**
     * The memberId argument is compared with the id column, so this finds the same row as
     * getSystemBean(int).
     */
    @Query("select * from systemDao WHERE id=:memberId limit 1")
    SystemVoListBean getSystemBeanByMemberId(int memberId);


    @Query("select * from systemDao order by createTime desc")
    LiveData<List<SystemVoListBean>> getSystemBeanList();

    @Query("select * from systemDao order by createTime desc")
    List<SystemVoListBean> getSystemBeanListDB();
}
