/*
 * Renders voice messages: the message text is JSON parsed into ChatImageMessage, and its duration
 * drives both the label and the bubble width. The bubble sits right for outgoing and left for
 * incoming messages. Incoming messages also show an unread marker, unless the JSON in the message
 * extend field says the clip was played. Any parse failure is caught and printed, leaving the rest
 * of the row as it was.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MessageExtend;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.DisplayUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * 语音 消息
 */
public class VoiceItemProvider extends BaseItemProvider<Message> {

	public VoiceItemProvider(){}


	@Override
	public int getLayoutId() {
		return R.layout.adapter_chatting_voice_item;
	}

	@Override
	public void convert(BaseViewHolder holder, Message data) {
		// 判断是否是自己发送的消息 来显示在左在右
		if (data.isOutgoing() == true) {
			holder.setGone(R.id.fl_left, true);
			holder.setVisible(R.id.fl_right, true);
		}else {
			holder.setGone(R.id.fl_right, true);
			holder.setVisible(R.id.fl_left, true);
		}


		String recordBytesJson = data.getText();
		// An empty body returns after only the left or right visibility has been set, so no
		// duration or width is applied.
		if(TextUtils.isEmpty(recordBytesJson)) {
			return;
		}
		try {
			ChatImageMessage fileMessage = new Gson().fromJson(recordBytesJson, ChatImageMessage.class);
			if(fileMessage == null) {
				return;
			}
			int duration = fileMessage.getDuration();
			// 显示时间
			holder.setText(R.id.mv_chatcontent_left, String.valueOf(duration)+"\"").setText(R.id.mv_chatcontent, String.valueOf(duration)+"\"");
			// 长度配置
			int defaultSize = DisplayUtil.INSTANCE.dip2px(getContext(),170);
			int minSize = DisplayUtil.INSTANCE.dip2px(getContext(),60);
			int maxSize = DisplayUtil.INSTANCE.dip2px(getContext(),90);
			int hSize = DisplayUtil.INSTANCE.dip2px(getContext(),38);
			// Width grows linearly from 60dp at zero seconds to 170dp at 60 seconds and stays at
			// 170dp beyond that; for example, 30 seconds gives rate 0.5 and width 60dp + 110dp *
			// 0.5 = 115dp, converted to pixels.
			float rate = duration / 60f;
			int currentSize = minSize;
			if(rate > 1){
				currentSize = defaultSize;
			}else {
				if (rate == 0){
					currentSize = minSize;
				}else {
					currentSize = (int)(minSize + ((defaultSize - minSize) * rate));
				}

			}
			FrameLayout mv_chatcontent_main_layout = (FrameLayout)holder.getView(R.id.mv_chatcontent_main_layout);
			FrameLayout mv_chatcontent_main_layout_left = (FrameLayout)holder.getView(R.id.mv_chatcontent_main_layout_left);
			// Both sides get the same size so the bubble looks the same whichever side is visible;
			// the height is fixed at 38dp.
			mv_chatcontent_main_layout.setLayoutParams(new LinearLayout.LayoutParams(currentSize, hSize));
			mv_chatcontent_main_layout_left.setLayoutParams(new LinearLayout.LayoutParams(currentSize, hSize));

			// Outgoing rows hide the right-side marker; incoming rows hide the left unread marker
			// only when the extend JSON parses and reports played.
			if(data.isOutgoing()){
				holder.setGone(R.id.tv_voice_read, true);
			}else {
				String messageExtend = data.getMessageExtend();
				if(!TextUtils.isEmpty(messageExtend)){
					MessageExtend extend = new Gson().fromJson(messageExtend, MessageExtend.class);
					if(extend.isPlay()){
						holder.setGone(R.id.tv_voice_read_left, true);
					}else{
						holder.setVisible(R.id.tv_voice_read_left, true);
					}
				}else{
					holder.setVisible(R.id.tv_voice_read_left, true);
				}

			}

		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemViewType() {
		return MsgHistoryType.TYPE_VOICE;
	}
}
