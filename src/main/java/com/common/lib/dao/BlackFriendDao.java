/*
 * Declares data access for BlackFriendVoListDTO records: lookups by id list or user id, observable
 * list queries, single and bulk inserts, deletes, and updates keyed by friend id.
 */
package com.common.lib.dao;

import androidx.lifecycle.LiveData;

import com.common.lib.bean.BlackFriendVoListDTO;

import java.util.ArrayList;
import java.util.List;

public interface BlackFriendDao {

    List<BlackFriendVoListDTO> getAllFriendList(ArrayList<Integer> ids);

    BlackFriendVoListDTO getBlackFriend(int userId);

    /**
     * These queries return LiveData, so observers get the list again whenever it changes.
     */
    LiveData<List<BlackFriendVoListDTO>> getAllFriendListDB();

    LiveData<List<BlackFriendVoListDTO>> getAllFriendListDBName(String select);

    void insertFriendShip(BlackFriendVoListDTO price);

    void insertFriendShipAll(List<BlackFriendVoListDTO> price);

    void removeAll();

    void deleteFriend(int friendId);

    void updateBlackFriend(int friendId, int adType);

    void updateBlackFriendAdType(int friendId, int adType);

}
