/*
 * Builds and shows a confirmation dialog as soon as an instance is constructed. The dialog
 * displays the recipient's avatar, name and id, plus the nickname of the contact card being sent,
 * with an editable greeting. Subclasses load the avatar and handle the send and cancel buttons.
 * loadHeadIcon is called from this constructor, before any subclass field initializers have run.
 * The shown dialog cannot be dismissed by touching outside it.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.alert.AlertDialog;
import com.im.lib.im.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;

/**
 * 选中好友后，需要用户最终确认的提示Dialog（目前用于发名片消息场景）。
 *
 */
public abstract class UserChooseResultConfirm
{
	public UserChooseResultConfirm(Activity context, String toName, String toUid, ContactMeta contactMeta)
	{
		LayoutInflater inflater = context.getLayoutInflater();
		View textEntryView = inflater.inflate(R.layout.chatting_send_contact_confirm_form
				, (ViewGroup)context.findViewById(R.id.chatting_send_contact_confirm_form_LL));

		// 接收方的头像信息
		HeadView toImageView = (HeadView)textEntryView.findViewById(R.id.chatting_send_contact_confirm_form_toImageView);
		// 接收方的昵称/ID信息
		TextView toNameView = (TextView)textEntryView.findViewById(R.id.chatting_send_contact_confirm_form_toNameView);
		TextView toIdView = (TextView)textEntryView.findViewById(R.id.chatting_send_contact_confirm_form_toIdView);
		// 要发送名片的信息
		TextView contactNickNameView = (TextView)textEntryView.findViewById(R.id.chatting_send_contact_confirm_form_contactNickNameView);
		// 附带的招呼信息
		final EditText toSayEdit = (EditText)textEntryView.findViewById(R.id.chatting_send_contact_confirm_form_toSayEdit);


		this.loadHeadIcon(toImageView.getRc_conversation_portrait());
		toNameView.setText(toName);
		// This line shows the recipient's ID.
		toIdView.setText("圆头號" + ":" + toUid);
		contactNickNameView.setText(contactMeta.getNickName());

		// 设置发送按钮的事件
		DialogInterface.OnClickListener btnSendListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Send passes the greeting text to doClickOK first and only then hands the
				// EditText to afterClickOK.
				doClickOK(toSayEdit.getText().toString());
				afterClickOK(toSayEdit);
			}
		};
		// 设置取消按钮的事件
		DialogInterface.OnClickListener btnCancelListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Cancel receives the EditText rather than its text, so the subclass decides what
				// to do with any greeting typed.
				doClickCancel(toSayEdit);
			}
		};

		// 总体 Builder
        new AlertDialog.Builder(context)
                .setTitle(null)
                .setView(textEntryView)
                .setPositiveButton(context.getResources().getString(R.string.sns_friend_info_form_info_say_hi_send), btnSendListener)
                .setNegativeButton(context.getResources().getString(R.string.general_cancel), btnCancelListener)
        		.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * 供子类实现，用于加载头像.
	 * 如您项目使用了图片异步加载组件（比如：ImageLoader），您就可以在本方法中实现图片的异步加载，
	 * 否则就可以空实现本方法即可（但不推荐）。
	 * 
	 * @param viewAvatar
	 */
	protected abstract void loadHeadIcon(ImageView viewAvatar);
	
	/**
	 * The greeting may be an empty string when the user typed nothing. afterClickOK runs right
	 * after this method returns.
	 */
	protected abstract void doClickOK(String toSayString);
	protected abstract void afterClickOK(EditText toSayEdit);
	
	protected abstract void doClickCancel(EditText toSayEdit);
}
