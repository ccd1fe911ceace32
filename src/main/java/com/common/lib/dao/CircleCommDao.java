/*
 * Declares storage operations for CircleCommBean records: insert, observable and plain lists for
 * the all, main and square groupings, read lookups keyed by member and circle ids, a read update
 * by circle id, and flagging or deleting a single circle.
 */
package com.common.lib.dao;

import androidx.lifecycle.LiveData;

import com.common.lib.bean.CircleCommBean;

import java.util.List;

public interface CircleCommDao {

    void insert(CircleCommBean comment);


    LiveData<List<CircleCommBean>> getCircleAll();
    List<CircleCommBean> getCircleAllList();
    List<CircleCommBean> getCircleAllMain();

    CircleCommBean getCircleByRead(String memberId,String circleId);


    CircleCommBean getCircleByLikeRead(String memberId,String circleId);

    void updateCircleRead(int circleId);
    List<CircleCommBean> getCircleReadAllList();
    LiveData<List<CircleCommBean>> getCircleSqaureAll();
    List<CircleCommBean> getCircleReadSquareAllList();
    List<CircleCommBean> getCircleAllSquareList();
    List<CircleCommBean> getCircleSqaureAllMain();

    void updateCircledel(String memberId,String circleId,String flag);

    void delCircle(String memberId,String circleId);
}
