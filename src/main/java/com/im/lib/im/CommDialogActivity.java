/*
 * Shows a dialog-style screen that tells the user the session has ended and must be logged in
 * again. The title comes from the "text" extra, or a default string when that extra is empty.
 * Tapping OK and pressing back both call loginOut. loginOut clears the local session,
 * notifications and IM client state, broadcasts a finish event to other screens, and routes to the
 * login screen in a new task.
 */
package com.im.lib.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.BaseUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;

import org.greenrobot.eventbus.EventBus;

public class CommDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sk.baselib.R.layout.layout_comm_pop_pre);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(com.sk.baselib.R.id.tvTitle);
        TextView tvtitleOne = findViewById(com.sk.baselib.R.id.tvtitleOne);
        TextView tvCancel = findViewById(com.sk.baselib.R.id.tvCancel);
        TextView tvOk = findViewById(com.sk.baselib.R.id.tvOk);
         // A missing extra and an empty string both fall through to the default title.
         String title = getIntent().getStringExtra("text");
         if (TextUtils.isEmpty(title)) {
             tvTitle.setText(getString(com.sk.baselib.R.string.zhcxdl));
         }else {
             tvTitle.setText(title);
         }

         // Touches outside the dialog cannot dismiss it, so the only exits are OK and back, and
         // both log out.
         setFinishOnTouchOutside(false);
         tvtitleOne.setVisibility(View.VISIBLE);
         // The cancel button is hidden, leaving one choice: proceed to login.
         tvCancel.setVisibility(View.GONE);
         tvOk.setText(getString(R.string.string_login_next));
         tvOk.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 loginOut();
             }
         });

    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes the activity; loginOut still runs
        // afterwards, so back cannot leave the prompt without logging out.
        super.onBackPressed();
        loginOut();
    }


    /**
     * 退出登入
     */
    private void loginOut() {
        try {
            // The order matters: clear the local session, cancel notifications, drop the IM user,
            // then release and re-create the IM SDK so the next login starts from a fresh client.
            DataManager.Companion.getInstance().logout();
            NotificationPromptHelper.cancalAllNotification(CommDialogActivity.this);
            MyApplication.getInstance(CommDialogActivity.this).getIMClientManager().setLocalUserInfo(null);
            MyApplication.getInstance(CommDialogActivity.this).getIMClientManager().releaseMobileIMSDK();
            MyApplication.getInstance(CommDialogActivity.this).getIMClientManager().initMobileIMSDK();
            // Screens subscribed to the "finish_activities" event close themselves on receiving
            // it.
            EventBus.getDefault().post(BaseUtils.StaticParams.getMap("finish_activities", ""));
            // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen becomes the
            // only screen.
            ARouter.getInstance().build("/circlehead/LoginActivity").withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            ).navigation(CommDialogActivity.this, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                }

                @Override
                public void onArrival(Postcard postcard) {
                    // This activity finishes only when navigation arrives; if the route is lost or
                    // interrupted, it stays open.
                    finish();

                }

                @Override
                public void onInterrupt(Postcard postcard) {
                }
            });
        } catch (Exception e) {
            // Any exception skips the remaining steps and is only logged.
            e.printStackTrace();
        }
    }
}
