/*
 * Binds thumbnail rows for dynamic items. It loads a resized image through Glide and shows a play
 * marker on items of message type 2.
 */
package com.sk.addressbook.ap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.InforDynamic;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.addressbook.R;

import java.util.List;

public class InformationDynamicAdapter extends BaseQuickAdapter<InforDynamic, BaseViewHolder> {

    public InformationDynamicAdapter(int layoutId, List<InforDynamic> data) {
        super(R.layout.adapter_information_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InforDynamic item) {
        RoundedImageView ivVideo = helper.getView(R.id.iv_video);
        // The URL is the configured upload host plus the item path plus an image-processing query
        // for a width of 120. For example, path "a/b.jpg" becomes host +
        // "a/b.jpg?x-oss-process=image/resize,m_lfit,w_120".
        String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + item.getUrl() + "?x-oss-process=image/resize,m_lfit,w_120";
        GlideUtil.getInstance().loadImage(ivVideo,url);
        // Only msgType 2 gets the play overlay; every other type hides it, which also clears it on
        // recycled rows.
        if(item.getMsgType() == 2){
            helper.setVisible(R.id.ivPlay,true);
        }else {
            helper.setGone(R.id.ivPlay,true);
        }
    }
}
