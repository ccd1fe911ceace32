/*
 * Changes a member's nickname within a group, reusing the group-name contract and presenter.
 * Confirm passes groupId and the processed text to changeGroupNickName, and the presenter reports
 * back through changeSuccessNickNameFul. That callback writes the nickname to the local
 * group-member table on a worker thread. Back on the UI thread it shows a toast, posts a sticky
 * EventChangeGroupNickName and closes the screen.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventChangeGroupNickName;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.utils.StringUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.ChangeSnyGroupNameContract;
import com.sk.addressbook.prestener.ChangeSnyGroupNamePresenter;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import org.greenrobot.eventbus.EventBus;

public class ChangeSnyGroupNickNameAc extends BaseActivity<ChangeSnyGroupNameContract.Presenter> implements ChangeSnyGroupNameContract.View {

    private Button btnok;
    private EditText edName;
    private CreateGroupBean groupMemberVo;
    /**
     * Both default to 0 when the extras are missing. Only groupId goes to the presenter; memberId
     * selects the portrait, the database row and the event's member.
     */
    private int groupId, memberId;
    private TextView tvtitle, tvdes, tvnamedes;
    private String groupName;
    /**
     * Holds the exact text sent to the presenter, so the success callback stores and broadcasts
     * that value even if the field changed while the request was pending.
     */
    private String sentNickName;
    private MergerStatus mergerStatus;
    private ImageButton ibdel;
    private HeadView hvgroup;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_change_group_nick_name;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mergerStatus = findViewById(R.id.mergerStatus);
        edName = findViewById(R.id.edName);
        btnok = findViewById(R.id.btnok);
        ibdel = findViewById(R.id.ibdel);
        tvtitle = findViewById(R.id.tvtitle);
        tvdes = findViewById(R.id.tvdes);
        tvnamedes = findViewById(R.id.tvnamedes);
        hvgroup = findViewById(R.id.hvgroup);

        ibdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.setText("");
            }
        });
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        groupId = getIntent().getIntExtra("groupId", 0);
        memberId = getIntent().getIntExtra("memberId", 0);
        groupName = getIntent().getStringExtra("nameTitle");
        // The portrait is loaded by member id rather than group id, with the last flag false.
        ImageCacheLoader.showImageLoad(hvgroup.getRc_conversation_portrait(), getContext(), memberId, 7, false, false);
        if (groupName != null && !groupName.equals("")) {
            edName.setText(groupName);
        } else {
            edName.setHint(R.string.qsrndqznc);
        }
        btnok.setOnClickListener(this);

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnok) {
            // An empty field does nothing here: there is no toast and no request.
            if (TextUtils.isEmpty(edName.getText())) {

            } else {
                sentNickName = StringUtil.INSTANCE.replaceBlank(edName.getText().toString());
                getPresenter().changeGroupNickName(groupId, sentNickName);
            }
        }
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected ChangeSnyGroupNameContract.Presenter onCreatePresenter() {
        return new ChangeSnyGroupNamePresenter(this);
    }

    @Override
    public void changeSuccessNickNameFul() {
        // Copied into a final local so both runnables capture the value that was sent.
        final String nickName = sentNickName;
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. The toast, event and finish are queued with
                // runOnUiThread only after this update returns, so the event is posted after the
                // row holds the new nickname.
                BCDBManager.getInstance(ChangeSnyGroupNickNameAc.this).getGroupMemberInfoDao().updateGroupMemberNickName(nickName, groupId, memberId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(ChangeSnyGroupNickNameAc.this, getString(R.string.xgcg));
                        EventChangeGroupNickName eventChangeGroupNickName = new EventChangeGroupNickName();
                        eventChangeGroupNickName.setNickName(nickName);
                        eventChangeGroupNickName.setGroupId(groupId);
                        eventChangeGroupNickName.setMemberId(memberId);
                        // Sticky posting keeps this as the latest EventChangeGroupNickName on the
                        // bus, so subscribers registering after this screen closes still receive
                        // it.
                        EventBus.getDefault().postSticky(eventChangeGroupNickName);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The group-name success callback from the shared contract. It is empty because this screen
     * never requests a group-name change.
     */
    @Override
    public void changeSuccessFul() {
    }
}
