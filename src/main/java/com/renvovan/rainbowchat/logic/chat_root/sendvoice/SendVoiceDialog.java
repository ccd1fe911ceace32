/*
 * Hosts the voice recording popup as a transparent, bottom-anchored dialog and hands all recording
 * work to a SendVoiceWrapper created when the dialog is first built. The wrapper looks up its
 * views inside this dialog and closes the UI by hiding it rather than dismissing it, so the same
 * dialog can be shown again. show starts the wrapper once the window is up, while hide and dismiss
 * both stop it with false.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.im.lib.im.R;

/**
 * 发送语音留言的录制dialog.
 *
 */
public class SendVoiceDialog extends AppCompatDialog
{
	private static final String TAG = SendVoiceDialog.class.getSimpleName();

	/** 
	 * 构建实例.
	 *   
	 * @param ctx
	 * @param _friendUidToTalk
	 * @param _usedFor
	 */
	public SendVoiceDialog(Activity ctx, String _friendUidToTalk, String _usedFor)
	{
		super(ctx);
		
		this.parentActivity = ctx;
		this.friendUid = _friendUidToTalk;
		this.usedFor = _usedFor;
	}

	public SendVoiceDialog(Activity ctx, String _friendUidToTalk, String _usedFor, boolean transmitTime)
	{
		super(ctx);

		this.parentActivity = ctx;
		this.friendUid = _friendUidToTalk;
		this.usedFor = _usedFor;
		// Only this constructor sets trastTime; the three-argument one leaves it false, and either
		// way the value is passed on to the wrapper.
		this.trastTime = transmitTime;
	}
      	  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		// 控制Dailog显示在底部啊 
		getWindow().setGravity(Gravity.BOTTOM);
		
		init();
	}

	private void init(){
		initViews();
		initListeners();
	}
	
	protected void initViews()
	{
		// 设置主容器的视图啊
		setContentView(R.layout.chatting_list_view_voice_recording_popup);
		setCanceledOnTouchOutside(false);

		// The anonymous subclass routes view lookups to this dialog's content view, so it works
		// only after setContentView above has run.
		sendVoiceWrapper = new SendVoiceWrapper(parentActivity, friendUid, usedFor, trastTime)
		{
			@Override
			protected View findViewById(int id) {
				return SendVoiceDialog.this.findViewById(id);
			}
			@Override
			public void closeUI() {
				SendVoiceDialog.this.hide();
			}
		};
	}
   
	protected void initListeners() {
	}

    private String friendUid;
    private String usedFor;
    private boolean trastTime;

	// 此类初始化时要使用到的参数
	private Activity parentActivity;

	// 各种录制操作的辅助实现类
	protected SendVoiceWrapper sendVoiceWrapper = null;

	@Override
	public void show()
	{
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setDimAmount(0.5f);

		// The first show builds the dialog and runs onCreate, which creates sendVoiceWrapper, so
		// start must come after this call.
		super.show();
		
		sendVoiceWrapper.start();
	}

	@Override
	public void hide()
	{
		// Background and dim are cleared here and set again in show, so a hidden dialog does not
		// leave the screen behind it dimmed.
		getWindow().setBackgroundDrawable(null);
		getWindow().setDimAmount(0f);

		super.hide();

		sendVoiceWrapper.stop(false);
	}
	
	@Override
	public void dismiss() {

		sendVoiceWrapper.stop(false);
		
		getWindow().setDimAmount(0f);
		getWindow().setBackgroundDrawable(null);
		
		super.dismiss();
	}
}
