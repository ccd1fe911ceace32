/*
 * Declares storage operations for GroupBlackVo records: single and batch insert, lookups by member
 * with an account-id or name filter, observable lists, a single-record lookup by group and
 * account, and three forms of removal.
 */
package com.common.lib.dao;

import androidx.lifecycle.LiveData;

import com.common.lib.bean.GroupBlackVo;

import java.util.ArrayList;
import java.util.List;

public interface BlackGroupDao {
    void insertFriendShip(GroupBlackVo groupBlackVo);

    void insertFriendShipAll(List<GroupBlackVo> groupBlackVoList);

    List<GroupBlackVo> getAllBlackList(int memberId, ArrayList<Integer> accountId);

    LiveData<List<GroupBlackVo>>  getAllBlack(int memberId);

    LiveData<List<GroupBlackVo>>  getAllBlackLikeName(int memberId, String name);

    public void removeBlack(int groupId, int accountId);

    public void removeBlack(int memberId);

    public void removeAll();


    GroupBlackVo getGroupBlackMemberInfo(int groupId, int accountId);
}
