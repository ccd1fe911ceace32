package com.renvovan.rainbowchat.http.logic.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * A user as the client knows it: the logged-in user (with the token and version limits the
 * login answer carries) or a friend in the roster (with the remark and the live status).
 */
public class RosterElementEntity implements Serializable {
    /** Live status: offline. */
    public static final int LIVE_STATUS_OFFLINE = 0;
    /** Live status: online. */
    public static final int LIVE_STATUS_ONLINE = 1;

    /** Observers of friends' online/offline changes (data: {uid, "1"|"0", nickname}). */
    private static final Observable liveStatusObservable = new Observable();

    private String user_uid = null;
    private String nickname = null;
    private String friendRemark = null;
    private String userAvatarFileName = null;
    private String token = null;
    private String mustVersion4A = null;
    private String mustVersionDesc4A = null;
    private int liveStatus = LIVE_STATUS_OFFLINE;

    public static void addLiveStatusChangeObs(Observer obs) {
        if (obs != null)
            liveStatusObservable.addObserver(obs);
    }

    public static void removeLiveStatusChangeObs(Observer obs) {
        if (obs != null)
            liveStatusObservable.deleteObserver(obs);
    }

    public boolean isOnline() {
        return liveStatus == LIVE_STATUS_ONLINE;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /** Marks this user offline; no observer is told. */
    public void offline() {
        this.liveStatus = LIVE_STATUS_OFFLINE;
    }

    /** The remark this user gave the friend, or else the friend's nickname. */
    public String getNickNameWithRemark() {
        return TextUtils.isEmpty(friendRemark) ? nickname : friendRemark;
    }

    public String getUser_uid() { return user_uid; }
    public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }
    public String getUserAvatarFileName() { return userAvatarFileName; }
    public void setUserAvatarFileName(String userAvatarFileName) { this.userAvatarFileName = userAvatarFileName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMustVersion4A() { return mustVersion4A; }
    public String getMustVersionDesc4A() { return mustVersionDesc4A; }

}
