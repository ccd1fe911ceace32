/*
 * Holds one collected item: ids, a collect type, text, media urls and paths, location coordinates,
 * names, a timestamp, file details, image size and a choose flag. It moves between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Values are
 * stored as they are given, and nothing here derives one field from another or checks ranges.
 */
package com.common.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One collected message (table MyCollect): its kind, body and the media/location it carries.
 */
public class MyCollectBean implements Parcelable {

    /**
     * ccId and id are two separate int ids. The class keeps both and never relates them.
     */
    private int ccId;

    private int id;

    private String collectBody;

    private int memberId;

    private int collectType;

    private String text;

    private String video;

    private String resourceUrl;

    private int duration;

    private String locationName;

    /**
     * latitude and longitude are doubles with no range check. Unset, they are 0.0, and they are
     * parceled with writeDouble so no precision is lost.
     */
    private double latitude;

    private double longitude;

    private String nickName;

    private String remarkName;

    /**
     * timestamp is a long, so the parcel must read it with readLong. Reading it as an int would
     * misalign every field after it.
     */
    private long timestamp;

    private String rongVideo;

    private String userId;

    private String localPath;

    private String thumbPic;

    private String fileMd5;

    private String fileName;

    private String videoPath;

    private String fingerPrintOfProtocal;

    private int width;

    private int height;

    /**
     * choose starts false and is parceled as a single byte, 1 or 0.
     */
    private boolean choose;

    /**
     * thumbnail and thumbPic are two separate string fields, each with its own accessors and its
     * own parcel slot.
     */
    private String thumbnail;

    public int getCcId() {
        return ccId;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCollectBody() {
        return collectBody;
    }

    public void setCollectBody(String collectBody) {
        this.collectBody = collectBody;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRongVideo() {
        return rongVideo;
    }

    public void setRongVideo(String rongVideo) {
        this.rongVideo = rongVideo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFingerPrintOfProtocal() {
        return fingerPrintOfProtocal;
    }

    public void setFingerPrintOfProtocal(String fingerPrintOfProtocal) {
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    // Handed between screens as a Parcelable extra ("myCollectBean")
    public MyCollectBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so a change to one method needs the same change in the other, or every later field shifts.
     */
    protected MyCollectBean(Parcel in) {
        ccId = in.readInt();
        id = in.readInt();
        collectBody = in.readString();
        memberId = in.readInt();
        collectType = in.readInt();
        text = in.readString();
        video = in.readString();
        resourceUrl = in.readString();
        duration = in.readInt();
        locationName = in.readString();
        // These two reads must stay readDouble to match the two writeDouble calls. A readInt here
        // would misread every value after it.
        latitude = in.readDouble();
        longitude = in.readDouble();
        nickName = in.readString();
        remarkName = in.readString();
        timestamp = in.readLong();
        rongVideo = in.readString();
        userId = in.readString();
        localPath = in.readString();
        thumbPic = in.readString();
        fileMd5 = in.readString();
        fileName = in.readString();
        videoPath = in.readString();
        fingerPrintOfProtocal = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        choose = in.readByte() != 0;
        thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. For example, ccId is the first int and thumbnail the
        // last string, which matches the constructor's first and last reads.
        dest.writeInt(ccId);
        dest.writeInt(id);
        dest.writeString(collectBody);
        dest.writeInt(memberId);
        dest.writeInt(collectType);
        dest.writeString(text);
        dest.writeString(video);
        dest.writeString(resourceUrl);
        dest.writeInt(duration);
        dest.writeString(locationName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(nickName);
        dest.writeString(remarkName);
        dest.writeLong(timestamp);
        dest.writeString(rongVideo);
        dest.writeString(userId);
        dest.writeString(localPath);
        dest.writeString(thumbPic);
        dest.writeString(fileMd5);
        dest.writeString(fileName);
        dest.writeString(videoPath);
        dest.writeString(fingerPrintOfProtocal);
        dest.writeInt(width);
        dest.writeInt(height);
        // choose is encoded as byte 1 when true and 0 when false.
        dest.writeByte((byte) (choose ? 1 : 0));
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild a MyCollectBean from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<MyCollectBean> CREATOR = new Creator<MyCollectBean>() {
        @Override
        public MyCollectBean createFromParcel(Parcel in) {
            return new MyCollectBean(in);
        }

        @Override
        public MyCollectBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Android then fills.
            return new MyCollectBean[size];
        }
    };
}
