/*
 * Loads the roster on a background thread through FriendsListProvider and delivers the parsed list
 * to the subclass on the main thread.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.content.Context;
import android.os.AsyncTask;

import com.renvovan.rainbowchat.cache.FriendsListProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.selsatec.framework.dto.DataFromServer;

import java.util.ArrayList;

/**
 * Fetches the roster from the server in the background and hands it to {@link #postData} on
 * the main thread (nothing on failure).
 */
public abstract class RefreshRosterAsync extends AsyncTask<Object, Integer, ArrayList<RosterElementEntity>> {
    private final Context context;

    public RefreshRosterAsync(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<RosterElementEntity> doInBackground(Object... params) {
        // A null or failed answer yields null. A successful answer whose JSON parses to null still
        // yields an empty list, so postData may receive an empty roster.
        DataFromServer dfs = FriendsListProvider.getRosterDatasFromServer(context);
        return dfs != null && dfs.isSuccess() ? HttpRestHelper.parseGetRosterFromServer((String) dfs.getReturnValue()) : null;
    }

    @Override
    protected void onPostExecute(ArrayList<RosterElementEntity> data) {
        // Null means the fetch failed, and postData is then not called.
        if (data != null)
            postData(data);
    }

    protected abstract void postData(ArrayList<RosterElementEntity> data);
}
