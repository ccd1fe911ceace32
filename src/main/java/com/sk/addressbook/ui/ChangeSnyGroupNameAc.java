/*
 * Shows a group's name and portrait and lets a member with admin type 30 or 20 rename the group.
 * onCreated sets the editing controls from the "groupMember" extra, loads the portrait for
 * "groupId" and prefills the field from "nameTitle". Confirm sends the text, after
 * StringUtil.replaceBlank, through the presenter's changeGroupName. The presenter's
 * changeSuccessFul callback then shows a toast and closes the screen.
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
import com.common.lib.bean.GroupMemberVo;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.utils.StringUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.ChangeSnyGroupNameContract;
import com.sk.addressbook.prestener.ChangeSnyGroupNamePresenter;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

public class ChangeSnyGroupNameAc extends BaseActivity<ChangeSnyGroupNameContract.Presenter> implements ChangeSnyGroupNameContract.View {

    private Button btnok;
    private EditText edName;
    private CreateGroupBean groupMemberVo;
    private int groupId;
    private TextView tvtitle, tvdes, tvnamedes;
    private String groupName;
    private MergerStatus mergerStatus;
    private ImageButton ibdel;
    private HeadView hvgroup;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_change_group_name;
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
        GroupMemberVo groupMemberVo = getIntent().getParcelableExtra("groupMember");

        // With no "groupMember" extra none of the branches below run, so the buttons, descriptions
        // and field keep whatever state the layout gives them.
        if (groupMemberVo != null) {
            if (groupMemberVo.getAdminType() == 30) {//群主
                btnok.setVisibility(View.VISIBLE);
                ibdel.setVisibility(View.VISIBLE);
                tvdes.setVisibility(View.VISIBLE);
                tvnamedes.setVisibility(View.VISIBLE);
                tvtitle.setText(getString(R.string.update_group_name));
                edName.setEnabled(true);
            } else if (groupMemberVo.getAdminType() == 20) {//管理员
                btnok.setVisibility(View.VISIBLE);
                ibdel.setVisibility(View.VISIBLE);
                tvdes.setVisibility(View.VISIBLE);
                tvnamedes.setVisibility(View.VISIBLE);
                tvtitle.setText(getString(R.string.update_group_name));
                edName.setEnabled(true);
            } else {
                btnok.setVisibility(View.GONE);
                ibdel.setVisibility(View.GONE);
                tvdes.setVisibility(View.GONE);
                tvnamedes.setVisibility(View.GONE);
                tvtitle.setText(getString(R.string.group_nicke));
                edName.setEnabled(false);
            }
        }
        ibdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.setText("");
            }
        });
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        // The field of this name holds a CreateGroupBean read from "createGroupBean". It is
        // separate from the GroupMemberVo local read above from "groupMember".
        this.groupMemberVo = getIntent().getParcelableExtra("createGroupBean");
        groupId = getIntent().getIntExtra("groupId", 0);
        groupName = getIntent().getStringExtra("nameTitle");
        // Loads the group portrait into the head view by group id; groupId falls back to 0 when
        // the extra is missing.
        ImageCacheLoader.showImageLoad(hvgroup.getRc_conversation_portrait(), getContext(), groupId, 7, false, true);
        // A null or empty "nameTitle" leaves the field empty and shows the hint instead.
        if (groupName != null && !groupName.equals("")) {
            edName.setText(groupName);
        } else {
            edName.setHint(R.string.qsrndqznc);
        }
        btnok.setOnClickListener(this);

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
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
            // The same replaceBlank result is both checked and sent, so the presenter receives the
            // processed text, not the raw field content. When that result is empty, a toast asks
            // for a name and no request is made.
            if (TextUtils.isEmpty(StringUtil.INSTANCE.replaceBlank(edName.getText().toString()))) {
                ToastUtils.showToast(getContext(), getString(R.string.input_group_nc));
            } else {
                getPresenter().changeGroupName(groupId, StringUtil.INSTANCE.replaceBlank(edName.getText().toString()));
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
    public void changeSuccessFul() {
        ToastUtils.showToast(this, getString(R.string.xgcg));
        finish();
    }

    /**
     * The shared contract also declares this nickname callback. It is empty here because this
     * screen only calls changeGroupName.
     */
    @Override
    public void changeSuccessNickNameFul() {

    }
}
