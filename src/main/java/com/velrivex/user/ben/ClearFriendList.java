/*
 * Wraps either a friend entry or a section header for a sectioned list. The isHeader flag decides
 * which role an instance plays, and the overridden isHeader method reports it back to
 * JSectionEntity.
 */
package com.velrivex.user.ben;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.common.lib.bean.FriendVoListDTO;

public class ClearFriendList extends JSectionEntity {
    private boolean isHeader;
    private String headName;
    private FriendVoListDTO friendVoListDTO;

    public FriendVoListDTO getFriendVoListDTO() {
        return friendVoListDTO;
    }

    public void setFriendVoListDTO(FriendVoListDTO friendVoListDTO) {
        this.friendVoListDTO = friendVoListDTO;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public ClearFriendList() {
    }

    /**
     * headName stays null with this constructor, so header rows need setHeadName called
     * separately.
     */
    public ClearFriendList(boolean isHeader, FriendVoListDTO friendVoListDTO) {
        this.isHeader = isHeader;
        this.friendVoListDTO = friendVoListDTO;
    }


    @Override
    public boolean isHeader() {
        return isHeader;
    }

}
