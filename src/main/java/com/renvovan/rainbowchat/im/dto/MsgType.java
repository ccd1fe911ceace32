package com.renvovan.rainbowchat.im.dto;

/**
 * Marker for the chat message type constants. The values themselves stand in
 * {@link com.im.lib.im.bean.MsgHistoryType}; the list item type manager reads them from there.
 */
public interface MsgType {
}
