/*
 * Renders chat messages of the unknown-message view type with the plain text bubble layout,
 * putting the bubble on the right for outgoing messages and on the left otherwise. Instead of the
 * message body, both content views get a fixed localized tip, and the adapter matches items to
 * this provider by the view type it reports.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.utils.PrefUtil;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * 未知类型消息
 */
public class UnknownProvider extends BaseItemProvider<Message> {

	public UnknownProvider(){}


	@Override
	public int getLayoutId() {
		return R.layout.adapter_chatting_text_item;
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

		PrefUtil.getInt(getContext(),"FONTSIZE",0);

		// Both sides' content views are filled whenever they are HttpTextView instances; only one
		// side is visible, so setting both keeps a reused row correct whichever side it last
		// showed.
		if(holder.getView(R.id.mv_chatcontent) instanceof HttpTextView){
			((HttpTextView) holder.getView(R.id.mv_chatcontent)).setUrlText(getContext().getString(R.string.string_unknown_tip));
		}

		if(holder.getView(R.id.mv_chatcontent_left) instanceof HttpTextView){
			((HttpTextView) holder.getView(R.id.mv_chatcontent_left)).setUrlText(getContext().getString(R.string.string_unknown_tip));
		}
	}

	@Override
	public int getItemViewType() {
		return MsgHistoryType.TYPE_Unknown;
	}
}
