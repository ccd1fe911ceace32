/*
 * Wraps a single CreateGroupBean under the groupVo field, with no logic.
 */
package com.common.lib.bean;

public class CreatePublic {
    private CreateGroupBean groupVo;

    public CreateGroupBean getGroupVo() {
        return groupVo;
    }

    public void setGroupVo(CreateGroupBean groupVo) {
        this.groupVo = groupVo;
    }
}
