/*
 * Shows a group's bulletin and lets permitted members edit it. onCreated reads the intent extras
 * and uses "isUpdate" and the member's admin type to decide whether the field and confirm button
 * are usable. It then fills the text and records the bulletin as seen. Confirm sends the text
 * through the presenter's changeGroupBulletin, asking for confirmation first when the text is
 * empty. The presenter reports success through changeSuccessFul, which broadcasts an event and
 * closes the screen.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.GroupNotice;
import com.common.lib.view.BaseCenterDialog;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.ChangeSnyGroupGgContract;
import com.sk.addressbook.prestener.ChangeSnyGroupGgPresenter;
import com.sk.baselib.MergerStatus;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter path for opening this screen. The intent must carry "groupMember" whenever "isUpdate" is
 * true, because that parcelable is read without a null check.
 */
@Route(path = "/live/change_syn")
public class ChangeSnyGroupGgeAc extends BaseActivity<ChangeSnyGroupGgContract.Presenter> implements ChangeSnyGroupGgContract.View {

    private Button tv_title_right;
    private EditText edName;
    private int groupId;
    private String bulletin;
    private MergerStatus mergerStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_change_group_gg;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mergerStatus = findViewById(R.id.mergerStatus);
        tv_title_right = findViewById(R.id.btnok);
        edName = findViewById(R.id.edName);
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        // Set to true only in the two editable branches below; it later decides how an empty
        // bulletin is shown.
        boolean isEdit = false;
        GroupMemberVo groupMemberVo = getIntent().getParcelableExtra("groupMember");
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        groupId = getIntent().getIntExtra("groupId", 0);
        bulletin = getIntent().getStringExtra("bulletin");
        if (isUpdate) {
            // Admin types 30 and 20 get the same editable layout. Any other type, or isUpdate
            // being false, gets the read-only title, a hidden confirm button and a disabled field.
            if (groupMemberVo.getAdminType() == 30) {
                tv_title_right.setVisibility(View.VISIBLE);
                edName.setEnabled(true);
                setText(R.id.tv_title_center, getString(R.string.xgqgg));
                isEdit = true;
            } else if (groupMemberVo.getAdminType() == 20) {
                tv_title_right.setVisibility(View.VISIBLE);
                setText(R.id.tv_title_center, getString(R.string.xgqgg));
                edName.setEnabled(true);
                isEdit = true;
            } else {
                tv_title_right.setVisibility(View.GONE);
                setText(R.id.tv_title_center, getString(R.string.ck_gg));
                edName.setEnabled(false);
            }
        } else {
            tv_title_right.setVisibility(View.GONE);
            setText(R.id.tv_title_center, getString(R.string.ck_gg));
            edName.setEnabled(false);
        }

        // A missing bulletin and one equal to the "no bulletin" string are treated alike. A
        // read-only viewer sees that string as text, while an editor gets an empty field with only
        // the hint. That way, pressing confirm without typing opens the clear dialog instead of
        // saving the placeholder string.
        if (TextUtils.isEmpty(bulletin) || bulletin.equals(getString(R.string.zwgg))) {
            if (!isEdit) {
                edName.setText(getString(R.string.zwgg));
            }
            edName.setHint(R.string.qsrnr_50);
        } else {
            edName.setText(bulletin);
            edName.setSelection(bulletin.length());
        }

        // Runs on every opening, even read-only. It stores true under a per-group key (groupId 12
        // gives "group_notice_12"), then posts GroupNotice(true) for subscribers.
        PreferencesToolkits.set(context, "group_notice_" + groupId, true);
        EventBus.getDefault().post(new GroupNotice(true));

        tv_title_right.setOnClickListener(this);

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
        // Empty text goes through the snyGg confirmation; only non-empty text goes straight to the
        // presenter.
        if (view.getId() == R.id.btnok) {
            if (TextUtils.isEmpty(edName.getText())) {
                snyGg();
            } else {
                getPresenter().changeGroupBulletin(groupId, edName.getText().toString());
            }
        }
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    /**
     * The callback dismisses the dialog for either answer. Only a true answer sends the field
     * text, which was empty when the dialog opened, as the new bulletin. Touching outside does not
     * close the dialog.
     */
    private void snyGg() {
        BaseCenterDialog applyDialog = new BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setBtnOkString(getString(R.string.string_clear))
                .setDialogContent(getString(R.string.string_tip_clear_notice))
                .setDialogCanncel(true);
        applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                applyDialog.dismiss();
                if (aBoolean) {
                    getPresenter().changeGroupBulletin(groupId, edName.getText().toString());
                }
                return null;
            }
        });
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(applyDialog).show();
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected ChangeSnyGroupGgContract.Presenter onCreatePresenter() {
        return new ChangeSnyGroupGgPresenter(this);
    }

    /**
     * Posts the plain string event "CHANGEGROUPAGE" before the toast and finish, so subscribers
     * learn of the change as the screen closes.
     */
    @Override
    public void changeSuccessFul() {
        EventBus.getDefault().post("CHANGEGROUPAGE");
        ToastUtils.showToast(this, getString(R.string.xgcg));
        finish();
    }
}
