package com.sk.baselib.utils;

/**
 * 兼容数据源Entity
 * 当数据源item为其他类型时,Item可实现该接口,方便快速创建对象对应泛型
 */
public interface IPickerViewData {

    /**
     * 默认循环时,所显示值,对应实体中的字段
     */
    String getPickerViewText();

}
