/*
 * Mutable container holding a single fingerprint string, a list of fingerprint strings, an int
 * chat type and a list of ForwardMessage items.
 */
package com.im.lib.im.bean;

import java.util.ArrayList;

public class ForwardMessageNew {
    private String fingerPrint;
    private ArrayList<String> fingerPrintList;
    private int chatType;
    /**
     * The list is stored as given, so later changes by the caller show up here; it reads null
     * until setList runs.
     */
    private ArrayList<ForwardMessage> list;

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public ArrayList<ForwardMessage> getList() {
        return list;
    }

    public void setList(ArrayList<ForwardMessage> list) {
        this.list = list;
    }

    public ArrayList<String> getFingerPrintList() {
        return fingerPrintList;
    }

    public void setFingerPrintList(ArrayList<String> fingerPrintList) {
        this.fingerPrintList = fingerPrintList;
    }
}
