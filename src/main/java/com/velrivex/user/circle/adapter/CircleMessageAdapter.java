/*
 * Binds CircleCommBean rows into a list. Each row shows the member's name, a friendly timestamp
 * and an avatar loaded by memberId. The type field decides between a like marker with fixed text
 * and the comment text. msgType chooses the body: plain text, an image, or an image with the ivPay
 * badge. Image bodies are built by appending the message to the base URL that the app config
 * returns for CodeApi.UPLOADGCTYPE.
 */
package com.velrivex.user.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.CircleCommBean;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.GlideUtil;
import com.im.lib.im.utils.TimeUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;

public class CircleMessageAdapter extends BaseQuickAdapter<CircleCommBean, BaseViewHolder> {
    /**
     * Stored here, but convert reads its context from the base class through getContext().
     */
    private Context context;

    public CircleMessageAdapter(Context context, int layoutResId, @Nullable List<CircleCommBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommBean item) {
        HeadView head = helper.getView(R.id.ivHead);
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageView ivType = helper.getView(R.id.ivType);
        helper.setText(R.id.tvName, item.getNickName());

        helper.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(item.getTimeStamps()));
        ImageCacheLoader.showImageLoad(head.getRc_conversation_portrait(), getContext(), item.getMemberId(), 8, false, false);
        // getType must be non-null because equals is called on it. Only "1" shows the ivType
        // marker with the fixed text; every other value hides the marker and shows the comment
        // message instead.
        if(item.getType().equals("1")){//回复 点赞
            helper.getView(R.id.ivType).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZan, "赞了");
        }else {//回复 点赞
            helper.getView(R.id.ivType).setVisibility(View.GONE);
            helper.setText(R.id.tvZan, item.getCommentMsg());
        }
        //文字0文字 1普通图片 2.收费图片

        if(item.getMsgType().equals("0")) {
            helper.getView(R.id.tvText).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivImage).setVisibility(View.GONE);
            helper.getView(R.id.ivPay).setVisibility(View.GONE);
            helper.setText(R.id.tvText, item.getMessage());
        }else if(item.getMsgType().equals("1")){
            helper.getView(R.id.tvText).setVisibility(View.GONE);
            helper.getView(R.id.ivImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivPay).setVisibility(View.GONE);
            // The message holds the path part of the URL, not a full URL. It is appended directly
            // to the configured base URL and passed to loadRoundImage with 8.
            GlideUtil.getInstance().loadRoundImage(ivImage, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) +item.getMessage(), 8);
        }else {
            helper.getView(R.id.tvText).setVisibility(View.GONE);
            helper.getView(R.id.ivImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivPay).setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundImage(ivImage, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE)+ item.getMessage(), 8);
        }


    }

}
