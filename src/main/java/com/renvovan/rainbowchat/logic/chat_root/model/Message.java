/*
 * Chat message model that the chat list adapter shows, one instance per row. It holds the sender,
 * timestamp, raw text, message type, protocol fingerprints, and send and download state. The text
 * is stored as a string: getTextObject decodes it into a typed meta object chosen by msgType, and
 * getItemType hands msgType to the adapter as the row's view type. The nested constant interfaces
 * give the numeric codes the status fields use. The class is Serializable, but showTopTime is
 * transient and is not kept across serialization.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.lib.utils.TimeChatUtlis;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.utils.ImClientUtlis;

import java.io.Serializable;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class Message implements Serializable, MultiItemEntity {

    /**
     * isOutgoing compares this id with the logged-in user id, so whether a row counts as sent or
     * received is decided at read time, not stored.
     */
    protected String senderId;//接受者id或者发送者
    protected String senderDisplayName;
    protected long date;
    /**
     * Holds either plain text or a JSON string, depending on msgType; getTextObject does the
     * decoding, so setText must be given the format that matches the current msgType.
     */
    protected String text;
    /**
     * Defaults to 0 and also serves as the adapter view type through getItemType, so changing it
     * changes both how the text is decoded and which row layout is used.
     */
    protected int msgType = 0;
    protected String fingerPrintOfProtocal = null;
    protected String fingerPrintOfParent = null;
    /**
     * Holds SendStatus codes; the default 0 equals SendStatus.sending, so a new message reads as
     * in transit until this is set.
     */
    protected int sendStatus = 0;
    /**
     * Tracks an asynchronous step before sending, using SendStatusSecondary codes; its numeric
     * progress is kept separately in sendStatusSecondaryProgress.
     */
    protected int sendStatusSecondary = SendStatusSecondary.none;
    protected int sendStatusSecondaryProgress = 0;

    /**
     * Created with every instance and has no setter, so callers update download state by changing
     * the object returned from getDownloadStatus.
     */
    protected Message.DownloadStatus downloadStatus = new Message.DownloadStatus();

    /**
     * Being transient, this comes back false after deserialization, so the time-header flag must
     * be computed again for restored messages.
     */
    protected transient boolean showTopTime = false;

    protected boolean isPlay = false;
    private boolean isSelect = false;
    private int confirmed_status;
    private int read_status;
    private String messageExtend;
    private String resImageUrl;
    private String _id;
    private String uid;

    public Message() {

    }

    public int getConfirmed_status() {
        return confirmed_status;
    }
    public void setConfirmed_status(int confirmed_status) {
        this.confirmed_status = confirmed_status;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public String getMessageExtend() {
        return messageExtend;
    }

    public void setMessageExtend(String messageExtend) {
        this.messageExtend = messageExtend;
    }

    public String getResImageUrl() {
        return resImageUrl;
    }

    public void setResImageUrl(String resImageUrl) {
        this.resImageUrl = resImageUrl;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Leaves sendStatus at sending (0) and downloadStatus at NONE with progress 0; the
     * fingerprints stay null until they are set.
     */
    public Message(String senderId, String senderDisplayName, long date, String text, int msgType, int sendStatusSecondary) {
        this.senderId = senderId;
        this.senderDisplayName = senderDisplayName;
        this.date = date;
        this.text = text;
        this.msgType = msgType;
        this.sendStatusSecondary = sendStatusSecondary;
    }

    /**
     * Same as the full constructor, with the secondary status set to SendStatusSecondary.none.
     */
    public Message(String senderId, String senderDisplayName, long date, String text, int msgType) {
        this(senderId, senderDisplayName, date, text, msgType, SendStatusSecondary.none);
    }

    public String getDispyName() {
        return dispyName;
    }

    public void setDispyName(String dispyName) {
        this.dispyName = dispyName;
    }

    private String dispyName;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    private String gid;

    public void setSenderId(String id) {
        senderId = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public long getDate() {
        return date;
    }

    /**
     * Formats the raw date through TimeChatUtlis in its session-list style, with the flag set to
     * true; date itself is not changed.
     */
    public String getDateHuman() {
        return TimeChatUtlis.INSTANCE.dateOfSessionList(date, true);
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    /**
     * Checks msgType in order: file and short video both decode to FileMeta, contact to
     * ContactMeta, location to LocationMeta and revoke to RevokedMeta. Any other type returns the
     * raw text string, so callers must check the runtime type of the result.
     */
    public Object getTextObject() {
        if (msgType == MsgHistoryType.TYPE_FILE) {
            return FileMeta.fromJSON(getText());
        } else if (msgType == MsgHistoryType.TYPE_SHORTVIDEO) {
            return FileMeta.fromJSON(getText());
        } else if (msgType == MsgHistoryType.TYPE_CONTACT) {
            return ContactMeta.fromJSON(getText());
        } else if (msgType == MsgHistoryType.TYPE_LOCATION) {
            return LocationMeta.fromJSON(getText());
        } else if (msgType == MsgHistoryType.TYPE_REVOKE) {
            return RevokedMeta.fromJSON(getText());
        }

        return getText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getFingerPrintOfProtocal() {
        return fingerPrintOfProtocal;
    }

    /**
     * Returns this so it can be chained with setFingerPrintOfParent when both fingerprints are set
     * together.
     */
    public Message setFingerPrintOfProtocal(String fingerPrintOfProtocal) {
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
        return this;
    }

    public String getFingerPrintOfParent() {
        return fingerPrintOfParent;
    }

    public Message setFingerPrintOfParent(String fingerPrintOfParent) {
        this.fingerPrintOfParent = fingerPrintOfParent;
        return this;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getSendStatusSecondary() {
        return sendStatusSecondary;
    }

    public void setSendStatusSecondary(int sendStatusSecondary) {
        this.sendStatusSecondary = sendStatusSecondary;
    }

    public Message.DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }

    public int getSendStatusSecondaryProgress() {
        return sendStatusSecondaryProgress;
    }

    public void setSendStatusSecondaryProgress(int sendStatusSecondaryProgress) {
        this.sendStatusSecondaryProgress = sendStatusSecondaryProgress;
    }

    public boolean isShowTopTime() {
        return showTopTime;
    }

    public void setShowTopTime(boolean showTopTime) {
        this.showTopTime = showTopTime;
    }

    /**
     * 是否表示一条“自己发出的”消息。
     *
     * @return true表示当前消息是自己发出的，否则不是
     */
    public boolean isOutgoing() {
        // Is false whenever the client is not online, even for messages this user sent, and is
        // false for a null senderId; otherwise it is true only when senderId equals the current
        // login user id.
        return ImClientUtlis.isOnlineClinent()
                && senderId != null && senderId.equals(ClientCoreSDK.getInstance().getCurrentLoginUserId());
    }

    /**
     * 当前消息是否为服务端发过来的控制消息。
     */
    public boolean isControl() {
        // Only system-info and revoke types count as control messages; every other type is treated
        // as ordinary content.
        return msgType == MsgHistoryType.TYPE_SYSTEAM$INFO
                || msgType == MsgHistoryType.TYPE_REVOKE;
    }

    @Override
    public String toString() {
        // Lists only the identity and content fields; the send, download, read and selection
        // states are left out.
        return "[senderId=" + senderId + ", senderDisplayName=" + senderDisplayName + ", date=" + date
                + ", text=" + text + ", msgType=" + msgType + ", fingerPrintOfProtocal=" + fingerPrintOfProtocal
                + ", fingerPrintOfParent=" + fingerPrintOfParent + "]";
    }

    @Override
    public int getItemType() {
        // Used by the multi-item adapter to pick the row layout, so each msgType value needs a
        // matching registered layout.
        return msgType;
    }

    /**
     * Status takes one of the four constants below, starting at NONE with progress 0; nothing here
     * ties the progress number to the status.
     */
    public static class DownloadStatus implements Serializable {
        public static final int NONE = 0;
        public static final int PROCESSING = 1;
        public static final int PROCESS_OK = 2;
        public static final int PROCESS_FAILD = 3;

        private int status = NONE;
        private int progress = 0;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * 发送状态定义对象。
     */
    public interface SendStatus {
        /**
         * 消息的发送中状态(指消息正在网路传输中时的状态)。
         */
        public static final int sending = 0;

        /**
         * 消息的已发出状态。
         */
        public static final int beReceived = 1;

        /**
         * 消息的发送失败状态(指消息在发送时不成功的状态)。
         */
        public static final int sendFaild = 2;
    }

    /**
     * 消息的发送中 之 发送中状态扩展
     */
    public interface SendStatusSecondary {
        /**
         * These are the codes for sendStatusSecondary, with none as the default. Failure here is
         * 4, while DownloadStatus uses 3 for failure, so the two sets of codes must not be mixed.
         */
        public static final int none = 0;

        public static final int pending = 1;

        public static final int processing = 2;

        public static final int processOk = 3;

        public static final int processFaild = 4;
    }

    /**
     * Callback for the asynchronous step tracked by sendStatusSecondary; only processOk carries an
     * extra string with its result.
     */
    public interface SendStatusSecondaryResult {
        /**
         * 表示异步正在处理中
         */
        public void processing();

        /**
         * 表示异步处理成功
         */
        public void processOk(String extra);

        /**
         * 表示异步处理失败
         */
        public void processFaild();
    }
}
