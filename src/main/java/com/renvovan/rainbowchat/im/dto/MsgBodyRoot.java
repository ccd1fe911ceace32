package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;

/**
 * Common body of every chat message carried in an IM protocol's data field, sent as JSON:
 * ty = message type, f = sender uid, t = receiver (uid or group id), m = content,
 * m2 / m3 = extra content.
 */
public class MsgBodyRoot {
    protected int ty = 0;
    protected String f = null;
    protected String t = null;
    protected String m = null;
    protected String m2 = null;
    protected String m3 = null;

    /**
     * Reads the common part of a received message body (the JSON that the sender wrote).
     */
    public static MsgBodyRoot parseFromSender(String originalMsg) {
        return new Gson().fromJson(originalMsg, MsgBodyRoot.class);
    }

    public int getTy() { return ty; }
    public void setTy(int ty) { this.ty = ty; }
    public String getF() { return f; }
    public void setF(String f) { this.f = f; }
    public String getT() { return t; }
    public void setT(String t) { this.t = t; }
    public String getM() { return m; }
    public void setM(String m) { this.m = m; }
    public String getM2() { return m2; }
    public void setM2(String m2) { this.m2 = m2; }
    public String getM3() { return m3; }
    public void setM3(String m3) { this.m3 = m3; }

    @Override
    public String toString() {
        return "[ty=" + ty + ", f=" + f + ", t=" + t + ", m=" + m + ", m2=" + m2 + ", m3=" + m3 + "]";
    }
}
