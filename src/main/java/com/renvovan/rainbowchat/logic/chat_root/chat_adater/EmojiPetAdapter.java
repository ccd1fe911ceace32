/*
 * Shows a grid or list of pet emoji file names as pictures: for each name, convert builds a URI
 * under the app's bundled face/emojipet assets and has Glide load it into the row's image view,
 * with the row layout fixed to adapter_emojipet_layout.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;

import java.util.List;

public class EmojiPetAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public EmojiPetAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.adapter_emojipet_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView defEmoji = helper.getView(R.id.ivemoji);
        String path = "file:///android_asset/face/emojipet/"+item;
        Glide.with(getContext()).load(path).into(defEmoji);
    }
}
