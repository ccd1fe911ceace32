/*
 * Exposes a group's members read from the local database. queryAllMember swaps the public field
 * for the DAO's LiveData, or shows a toast when the DAO is unavailable.
 */
package com.sk.addressbook.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;

import java.util.List;

public class GroupMemberViewModel extends AndroidViewModel {

    /**
     * This starts as an empty MutableLiveData with no value until queryAllMember replaces it.
     */
    public LiveData<List<GroupMemberVo>> listGroupMember = new MutableLiveData<>();

    public GroupMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void queryAllMember(Context context, int groupId) {
        if (BCDBManager.getInstance(context).getGroupMemberInfoDao() != null) {
            // The field is reassigned rather than updated, so observers must attach after this
            // call; anything observing the earlier object never sees the members.
            listGroupMember = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberAlls(groupId);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.data_error));
        }
    }
}
