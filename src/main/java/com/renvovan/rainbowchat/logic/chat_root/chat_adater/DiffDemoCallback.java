package com.renvovan.rainbowchat.logic.chat_root.chat_adater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class DiffDemoCallback extends DiffUtil.ItemCallback<Message> {

    /**
     * Messages with a protocol fingerprint are matched by it; without one, the parent fingerprints
     * are compared instead.
     */
    @Override
    public boolean areItemsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
        //判断唯一标识一致
        if (oldItem.getFingerPrintOfProtocal() == null) {
            return oldItem.getFingerPrintOfParent().equals(newItem.getFingerPrintOfParent());
        }
        return oldItem.getFingerPrintOfProtocal().equals(newItem.getFingerPrintOfProtocal());
    }

    /**
     * Returns true when both items are playing, so only rows not being played are rebound.
     */
    @Override
    public boolean areContentsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
        //在 areItemsTheSame 返回 true 的情况下，这里判断内容一致性
        return oldItem.isPlay() && newItem.isPlay();
    }

}
