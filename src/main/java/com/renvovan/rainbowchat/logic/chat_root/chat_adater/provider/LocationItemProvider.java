/*
 * Binds location messages: the message text is parsed as JSON into a LocationMeta, and its title,
 * description and preview image fill either the right (outgoing) or left (incoming) bubble. Titles
 * and descriptions are written to both sides, but the preview image is loaded only into the
 * visible side's image view.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsatec.epc.common.util.CommonUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;

public class LocationItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_LOCATION;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_location_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder baseViewHolder, Message item) {
        // Exactly one side is shown, based on whether the message is outgoing.
        if (item.isOutgoing()) {
            baseViewHolder.setGone(R.id.fl_left, true);
            baseViewHolder.setVisible(R.id.fl_right, true);
        } else {
            baseViewHolder.setGone(R.id.fl_right, true);
            baseViewHolder.setVisible(R.id.fl_left, true);
        }

        LocationMeta locationMeta = LocationMeta.fromJSON(item.getText());
        // If the JSON cannot be parsed, the method returns before setting any text or image, so
        // the bound views keep their previous content.
        if (locationMeta == null) return;
        String ltitle = locationMeta.getLocationTitle();
        String lcontent = locationMeta.getLocationContent();
        String previewImgFileName = locationMeta.getPrewviewImgFileName();
        double fLongitude = locationMeta.getLongitude();
        double fLatitude = locationMeta.getLatitude();
        // A blank title, where whitespace-only also counts as blank, is replaced by the generic
        // location label.
        baseViewHolder.setText(R.id.mv_chatcontent, CommonUtils.isStringEmpty(ltitle, true) ? context.getResources().getString(R.string.general_location_desc):ltitle)
                .setText(R.id.mv_chatcontent_left, CommonUtils.isStringEmpty(ltitle, true)? context.getResources().getString(R.string.general_location_desc):ltitle);

        //附加内容（此值可能为空）
        lcontent = CommonUtils.isStringEmpty(lcontent, true)
                ? "经度:" + fLongitude + " 纬度:" + fLatitude : lcontent;
        // When the stored description is blank, the text shown here is the coordinates line built
        // just above, with longitude first.
        baseViewHolder.setText(R.id.ev_chatcontent_desc_forLocation, lcontent).setText(R.id.ev_chatcontent_desc_forLocation_left, lcontent);
        //预览图的显示
        if (item.isOutgoing()) {
            // A stored preview file name is turned into a download URL; without one, the preview
            // URL is built from the coordinates.
            String previewImgURL = CommonUtils.isStringEmpty(previewImgFileName) ? LocationUtils.getPreviewImageDownloadURL2(context, fLongitude, fLatitude) : LocationUtils.getPreviewImageDownloadURL(context, previewImgFileName, false);
            Glide.with(context).load(previewImgURL)
                    .placeholder(R.drawable.chatting_location_preview_default)
                    .into((ImageView) baseViewHolder.getView(R.id.ev_chatcontent_previewimg_forLocation));
        } else {
            String previewImgURL = CommonUtils.isStringEmpty(previewImgFileName) ? LocationUtils.getPreviewImageDownloadURL2(context, fLongitude, fLatitude) : LocationUtils.getPreviewImageDownloadURL(context, previewImgFileName, false);
            // Incoming messages use the same URL rule but load into the left preview view.
            Glide.with(context).load(previewImgURL)
                    .placeholder(R.drawable.chatting_location_preview_default)
                    .into((ImageView) baseViewHolder.getView(R.id.ev_chatcontent_previewimg_forLocation_left));
        }
    }
}
