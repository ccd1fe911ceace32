/*
 * Declares a single Room insert for GroupVo that replaces any existing row with the same key.
 */
package com.common.lib.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.common.lib.bean.GroupVo;

@Dao
public interface GroupConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertGroupConfig(GroupVo groupVo);

}
