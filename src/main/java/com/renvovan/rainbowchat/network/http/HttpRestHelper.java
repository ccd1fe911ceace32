package com.renvovan.rainbowchat.network.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.selsatec.framework.dto.DataFromServer;
import com.selsatec.framework.dto.LoginInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat core's own HTTP REST calls (login with version check, the roster, the group list):
 * a JSON POST to {@link MyApplication#HTTP_COMMON_CONTROLLER_URL} plus the action's name. The
 * answer's body is the returned value; any HTTP or network failure gives a failed result.
 * Runs on the calling (background) thread.
 */
public class HttpRestHelper {
    private static final String TAG = HttpRestHelper.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /** Login; the answer is JSON with "update_info" and "authed_info". */
    public static DataFromServer submitLoginToServer(LoginInfo2 loginInfo) {
        return post("login", new Gson().toJson(loginInfo));
    }

    /** The user's friends; the answer is a JSON array of users. */
    public static DataFromServer submitGetRosterToServer(String localUid) {
        return post("roster", uidJson(localUid));
    }

    /** The user's groups; the answer is a JSON array of groups. */
    public static DataFromServer submitGetGroupsListFromServer(String localUid) {
        return post("groups", uidJson(localUid));
    }

    public static RosterElementEntity parseLoginFromServer(String authedInfoJson) {
        return new Gson().fromJson(authedInfoJson, RosterElementEntity.class);
    }

    public static ArrayList<RosterElementEntity> parseGetRosterFromServer(String json) {
        ArrayList<RosterElementEntity> list = new Gson().fromJson(json, new TypeToken<ArrayList<RosterElementEntity>>() {}.getType());
        return list == null ? new ArrayList<RosterElementEntity>() : list;
    }

    public static ArrayList<GroupEntity> parseGetGroupsListFromServer(String json) {
        ArrayList<GroupEntity> list = new Gson().fromJson(json, new TypeToken<ArrayList<GroupEntity>>() {}.getType());
        return list == null ? new ArrayList<GroupEntity>() : list;
    }

    private static String uidJson(String uid) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        return new Gson().toJson(m);
    }

    private static DataFromServer post(String action, String json) {
        DataFromServer dfs = new DataFromServer();
        Request request = new Request.Builder().url(MyApplication.HTTP_COMMON_CONTROLLER_URL + action)
                .post(RequestBody.create(json, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            dfs.setSuccess(response.isSuccessful());
            dfs.setReturnValue(response.body() != null ? response.body().string() : null);
        } catch (Exception e) {
            Log.w(TAG, "【HTTP】" + action + " 请求失败：" + e.getMessage());
            dfs.setSuccess(false);
        }
        return dfs;
    }
}
