package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;

import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.selsatec.framework.dto.DataFromServer;

import java.util.ArrayList;

/**
 * Fetches the group list from the server in the background and hands it to {@link #postData}
 * on the main thread (nothing on failure).
 */
public abstract class RefreshGroupsAsync extends AsyncTask<Object, Integer, ArrayList<GroupEntity>> {
    private final Context context;

    public RefreshGroupsAsync(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<GroupEntity> doInBackground(Object... params) {
        DataFromServer dfs = GroupsProvider.getGroupsListFromServer(context);
        return dfs != null && dfs.isSuccess() ? HttpRestHelper.parseGetGroupsListFromServer((String) dfs.getReturnValue()) : null;
    }

    @Override
    protected void onPostExecute(ArrayList<GroupEntity> data) {
        if (data != null)
            postData(data);
    }

    protected abstract void postData(ArrayList<GroupEntity> data);
}
