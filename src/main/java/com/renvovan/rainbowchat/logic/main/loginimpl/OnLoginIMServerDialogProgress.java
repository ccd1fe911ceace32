/*
 * Provides the timed loading dialog shown while connecting to the IM server. LoginHelper reaches
 * it through getInstance, so showing it, hiding it and setting its observer all act on one
 * instance per context.
 */
package com.renvovan.rainbowchat.logic.main.loginimpl;

import android.content.Context;

import com.selsatec.android.widget.ProgressDialogTimmer;
import com.im.lib.im.R;

/**
 * 显示正在登录到IM服务器的 Loading时要使用的DialogFragment实现类。
 *
 */
public class OnLoginIMServerDialogProgress extends ProgressDialogTimmer {
	private final static String TAG = OnLoginIMServerDialogProgress.class.getSimpleName();

	// 传给 ProgressDialogTimmer 的时长（单位：毫秒）
	public static final int RETRY_DELAY = 5 * 1000;

    // 单例：实例不存在或 context 与创建时不同时重新创建
    private static OnLoginIMServerDialogProgress instance = null;
    private static Context instanceContext = null;
    public static OnLoginIMServerDialogProgress getInstance(Context context)
    {
        // The check compares context references, so passing a different activity discards the old
        // instance and builds a new one.
        if (instance == null || instanceContext != context)
        {
            instance = new OnLoginIMServerDialogProgress(context);
            instanceContext = context;
        }
        return instance;
    }

    // 私有构造方法，保证单例
    private OnLoginIMServerDialogProgress(Context context)
	{
		// A null context yields a null message instead of a resource lookup.
		super(context, context != null ? context.getString(R.string.login_form_connect_chat_server) : null,
				RETRY_DELAY);
	}
}
