/*
 * Declares bulk insert, full read and full deletion for CircleComment records.
 */
package com.common.lib.dao;

import com.common.lib.bean.CircleComment;

import java.util.List;

public interface CircleCommentDao {

    void insertAll(List<CircleComment> array);

    List<CircleComment> getCircleAll();

    public void delAll();


}
