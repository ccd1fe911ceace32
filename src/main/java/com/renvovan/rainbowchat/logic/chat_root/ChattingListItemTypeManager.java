/*
 * Maps each message-type constant declared in MsgHistoryType to a compact list item view type,
 * with separate ranges depending on the amIComment flag. The constructor builds a map from
 * constant value to declaration index once, by reflection. getItemViewType and getViewTypeCount
 * both derive from that map, so it must be complete before either is used.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.util.Log;

import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.im.dto.MsgType;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 聊天列表type管理器.
 * <p>
 * 主要完成本地聊天样式的type自动计算和管理。
 *
 * @see MsgHistoryType
 */
public class ChattingListItemTypeManager {
    private final static String TAG = "ChattingListItemTypeManager";

    /**
     * 单例对象.
     */
    private static ChattingListItemTypeManager instance = null;

    /**
     * 用于存放{@link MsgHistoryType}中各type常量值及其对应的字段序号.
     */
    private HashMap<Integer, Integer> fildsIndexForValue = new HashMap<>();

    public class MsgTypeClass implements MsgType {
    }

    public ChattingListItemTypeManager() {
        try {
            MsgTypeClass mtc = new MsgTypeClass();
            Field[] mtFileds = MsgHistoryType.class.getDeclaredFields();
            // Each field's int value becomes a key and its position becomes the value; a repeated
            // value keeps the last index, and any failure ends the loop with the map only partly
            // filled.
            for (int i = 0; i < mtFileds.length; i++)
                fildsIndexForValue.put(mtFileds[i].getInt(mtc), i);
        } catch (Exception e) {
            Log.e(TAG, "【聊天列表type管理器】【致命错误！】在自动计算聊天列表itemType和itemCount过程中发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
        }
    }

    /**
     * 获得一个单例对象.
     *
     * @return 一个{@link ChattingListItemTypeManager}对象
     */
    public static ChattingListItemTypeManager getInstance() {
        // Created lazily on the first call, with no locking.
        if (instance == null)
            instance = new ChattingListItemTypeManager();
        return instance;
    }

    /**
     * 本方法通过聊天内容类型来计算其在聊天列表中的itemType.
     *
     * @return int itemType
     */
    public int getItemViewType(int screenPosition, boolean amIComment) {
        if (!amIComment) {
            try {
                // A value missing from the map yields null, and unboxing it throws; the catch logs
                // the error and the method falls through to return 0.
                return fildsIndexForValue.get(screenPosition);
            } catch (Exception e) {
                Log.e(TAG, "【聊天列表type管理器】【致命错误！】getItemViewType()时发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
            }
        } else {
            try {
                // With amIComment true the index is shifted by the map size: with 5 constants, the
                // one at index 2 gives 2 without the flag and 7 with it.
                return fildsIndexForValue.get(screenPosition)
                        + fildsIndexForValue.size();
            } catch (Exception e) {
                Log.e(TAG, "【聊天列表type管理器】【致命错误！】getItemViewType()时发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
            }
        }

        return 0;
    }

    public int getViewTypeCount() {
        // Twice the map size covers both ranges; 5 constants give 10 types, indices 0 to 9.
        return fildsIndexForValue.size() * 2;
    }
}
