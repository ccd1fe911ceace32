/*
 * Binds a forwarded location message. It parses the text as location JSON, shows a title and an
 * address line, and loads a map preview image. Missing fields fall back to a generic title string
 * and to a longitude/latitude line. The preview URL comes from the stored preview file name, or
 * from the coordinates when there is none.
 */
package com.im.lib.im.adapter.provider;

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

public class LocationForwardItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        return R.layout.adapter_location_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        // 解析位置信息并显示之
        LocationMeta locationMate = LocationMeta.fromJSON(item.getText());
        if (locationMate != null) {
            String locationTitle = locationMate.getLocationTitle();
            String locationContent = locationMate.getLocationContent();
            String prewviewImgFileName = locationMate.getPrewviewImgFileName();
            double longitude = locationMate.getLongitude();
            double latitude = locationMate.getLatitude();

            if (CommonUtils.isStringEmpty(locationTitle, true)) {
                locationTitle = getContext().getResources().getString(R.string.general_location_desc);
            }
            helper.setText(R.id.mv_chatcontent_left, locationTitle);

            String locationCoordinate = locationContent;
            if (CommonUtils.isStringEmpty(locationCoordinate, true)) {
                // With no address text, the line is built from the raw doubles; for example
                // longitude 116.4 and latitude 39.9 give "经度:116.4 纬度:39.9".
                locationCoordinate = "经度:" + longitude + " 纬度:" + latitude;
            }
            helper.setText(R.id.ev_chatcontent_desc_forLocation_left, locationCoordinate);

            // 自己发的位置
            if (item.isOutgoing()) {
                // Without a preview file name, the image URL is built from the coordinates through
                // getPreviewImageDownloadURL2.
                if (CommonUtils.isStringEmpty(prewviewImgFileName)) {
                    // 没有预览图文件名时，按经纬度加载静态地图图片
                    String img = LocationUtils.getPreviewImageDownloadURL2(getContext(), longitude, latitude);
                    // Loading with Glide into the ImageView cancels any earlier request for the
                    // same view, so a recycled row does not show an old map.
                    Glide.with(getContext()).load(img)
                            .placeholder(R.drawable.chatting_location_preview_default)
                            .into((ImageView) helper.getView(R.id.ev_chatcontent_previewimg_forLocation_left));
                } else {
                    String locationPreviewImg = LocationUtils.getPreviewImageDownloadURL(getContext(), prewviewImgFileName, false);
                    Glide.with(getContext()).load(locationPreviewImg)
                            .placeholder(R.drawable.chatting_location_preview_default)
                            .into((ImageView) helper.getView(R.id.ev_chatcontent_previewimg_forLocation_left));
                }
            }
            // 对方发的位置
            else {
                // Messages from the other side use the same two URL rules and the same target view
                // as outgoing ones.
                if (CommonUtils.isStringEmpty(prewviewImgFileName)) {
                    String img = LocationUtils.getPreviewImageDownloadURL2(getContext(), longitude, latitude);
                    Glide.with(getContext()).load(img)
                            .placeholder(R.drawable.chatting_location_preview_default)
                            .into((ImageView) helper.getView(R.id.ev_chatcontent_previewimg_forLocation_left));
                } else {
                    String locationPreviewImg = LocationUtils.getPreviewImageDownloadURL(getContext(), prewviewImgFileName, false);
                    Glide.with(getContext()).load(locationPreviewImg)
                            .placeholder(R.drawable.chatting_location_preview_default)
                            .into((ImageView) helper.getView(R.id.ev_chatcontent_previewimg_forLocation_left));
                }
            }
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_LOCATION;
    }
}
