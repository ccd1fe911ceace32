/*
 * Lets the user edit the remark name shown for one friend and applies it once the presenter
 * reports success. The friend and an optional group id arrive as ARouter-injected fields. On
 * success the new name is written to the friend table on a worker thread. Back on the UI thread, a
 * broadcast, EventBus events and a toast then announce it before the screen closes.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.common.lib.bean.EventChangeGroupReMarkNickName;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.utils.StringUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.ChangeReMarkNameContract;
import com.sk.addressbook.prestener.ChangeReMarkNamePresenter;
import com.sk.baselib.MergerStatus;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 修改备注名
 */
@Route(path = "/live/address_search_friend_update_name_user")
public class ChangeReMarkNameAc extends BaseActivity<ChangeReMarkNameContract.Presenter> implements ChangeReMarkNameContract.View {
    private MergerStatus mergerStatus;
    private TextView tvLength;
    private EditText edName;
    private TextView tv_title_right;
    /**
     * Package-visible so the generated injector can assign it. onCreated reads it without a null
     * check, so the launching intent must carry it.
     */
    @Autowired()
    FriendVoListDTO friendVoListDTO;
   
    /**
     * 0 means no group; any other value adds a sticky group event after a successful change.
     */
    @Autowired()
    int groupId;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_change_remark_name;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mergerStatus = findViewById(R.id.mergerStatus);
        tv_title_right = findViewById(R.id.tv_title_right);
        tvLength = findViewById(R.id.tvLength);
        edName = findViewById(R.id.edName);

        setViewVisible(R.id.viewline);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        tv_title_right.setBackground(null);
        tv_title_right.setTextColor(getResources().getColor(R.color.color33_33_33));
        tv_title_right.setText(getString(R.string.string_ok));
        String remarkName = friendVoListDTO.getRemarkName();
        // A null or empty remark leaves the field blank and shows a hint instead.
        if (remarkName != null && !remarkName.equals("")) {
            edName.setText(remarkName);
        } else {
            edName.setHint(R.string.qsrbzmc);
        }
        setViewsOnClickListener(R.id.iv_title_left);
        tv_title_right.setOnClickListener(this::onClick);
        setText(R.id.tv_title_center, getString(R.string.szbz));
        // Before any edit the counter reads "15"; after each edit it shows the current length, for
        // example "4/15" for a four-character name.
        setText(R.id.tvLength, "15");

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(s.length() + "/15");
            }
        });
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected ChangeReMarkNameContract.Presenter onCreatePresenter() {
        return new ChangeReMarkNamePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            // The raw field text goes to the presenter together with the friend's member id.
            getPresenter().friendRemark(friendVoListDTO.getMemberId(), edName.getText().toString());
        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    /**
     * Called by the presenter after the remark request succeeds. It reads edName again, so the
     * stored text is whatever the field holds at that moment.
     */
    @Override
    public void remarkNameFul() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(ChangeReMarkNameAc.this.getContext()).getFriendDao().updateRemark(edName.getText().toString(), friendVoListDTO.getMemberId());
                // The broadcast, events, toast and finish run on the UI thread only after the
                // database update has returned.
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        BroadcastToolKits.friendRemarkChanged_SEND(MyApplication.getInstance2(), "" + friendVoListDTO.getMemberId(), edName.getText().toString());
                        if (groupId != 0) {
                            EventChangeGroupReMarkNickName eventChangeGroupReMarkNickName = new EventChangeGroupReMarkNickName();
                            // Only the group event passes the text through replaceBlank; the
                            // database update and the broadcast keep the raw text.
                            eventChangeGroupReMarkNickName.setNickName(StringUtil.INSTANCE.replaceBlank(edName.getText().toString()));
                            eventChangeGroupReMarkNickName.setGroupId(groupId);
                            eventChangeGroupReMarkNickName.setMemberId(friendVoListDTO.getMemberId());
                            // Posted as sticky so that a subscriber registering after this screen
                            // closes still receives the latest group remark change.
                            EventBus.getDefault().postSticky(eventChangeGroupReMarkNickName);
                        }
                        // A plain "REMARKNAME" string event is posted whether or not a group id
                        // was given.
                        EventBus.getDefault().post("REMARKNAME");
                        ToastUtils.showToast(getContext(), getString(R.string.xgcg));
                        finish();
                    }
                });

            }
        });

    }
}
