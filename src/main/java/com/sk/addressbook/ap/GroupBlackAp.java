/*
 * Lists plain strings through BaseQuickAdapter with a caller-supplied row layout; convert sets
 * nothing on the inflated rows.
 */
package com.sk.addressbook.ap;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GroupBlackAp extends BaseQuickAdapter<String, BaseViewHolder> {

    public GroupBlackAp(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
