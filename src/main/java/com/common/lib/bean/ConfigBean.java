/*
 * Holds app-wide settings: a storage address list, VIP level limits, map key, version and
 * forced-update data, IM server and a few other values. Only getHttpUrl has logic; it picks one
 * address out of the comma-separated ossUris by a 1-based index. The nested VipLevelVoListDTO
 * holds each VIP level's limits and names plus a selection flag. Fields are declared between the
 * accessors rather than grouped together, so search by name when editing.
 */
package com.common.lib.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class ConfigBean {
    /**
     * ossUris : 逗号分隔的地址列表
     */
    private String ossUris;
    private String circleQ45;
    private String circleQ25;
    /**
     * hearBeatMode is a bare int code; this class gives its values no meaning.
     */
    private int hearBeatMode;

    public String getCircleQ45() {
        return circleQ45;
    }

    public void setCircleQ45(String circleQ45) {
        this.circleQ45 = circleQ45;
    }

    public String getCircleQ25() {
        return circleQ25;
    }

    public void setCircleQ25(String circleQ25) {
        this.circleQ25 = circleQ25;
    }

    /**
     * VIP等级 VO类列表
     */
    private ArrayList<VipLevelVoListDTO> vipLevelVoList;
    /**
     * 安卓地图密钥
     */
    private String androidMapKey;
    /**
     * app版本备注
     */
    private String versionRemark;
    private String fileResourceUri;

    public String getOssUris() {
        return ossUris;
    }

    /**
     * 按下标获取 ossUris 中的地址
     *
     * @param type 地址下标 1~5，其他值返回空串
     */
    public String getHttpUrl(int type) {

        // Null or empty ossUris returns an empty string before any split, so this method never
        // returns null.
        if (TextUtils.isEmpty(ossUris)) {
            return "";
        }
        // type is a 1-based index: case n returns element n-1 of the split, e.g. ossUris "a,b,c"
        // with type 2 gives "b". The list must hold at least type entries, or the array access
        // throws ArrayIndexOutOfBoundsException; String.split drops trailing empty pieces, so
        // "a,b," counts as two entries, and spaces around commas are kept in the result.
        switch (type) {
            case 1:
                return ossUris.split(",")[0];
            case 2:
                return ossUris.split(",")[1];
            case 3:
                return ossUris.split(",")[2];
            case 4:
                return ossUris.split(",")[3];
            case 5:
                return ossUris.split(",")[4];

        }
        // Any type outside 1 to 5, including 0 and negatives, falls through to an empty string.
        return "";
    }

    public void setOssUris(String ossUris) {
        this.ossUris = ossUris;
    }

    public int getPublicGroupMax() {
        return publicGroupMax;
    }

    public void setPublicGroupMax(int publicGroupMax) {
        this.publicGroupMax = publicGroupMax;
    }

    /**
     * 公开群上限
     */
    private int publicGroupMax;



    public String getAndroidMapKey() {
        return androidMapKey;
    }

    public void setAndroidMapKey(String androidMapKey) {
        this.androidMapKey = androidMapKey;
    }

    public String getVersionRemark() {
        return versionRemark;
    }

    public void setVersionRemark(String versionRemark) {
        this.versionRemark = versionRemark;
    }

    public String getFileResourceUri() {
        return fileResourceUri;
    }

    public String getImServer() {
        return imServer;
    }

    public void setImServer(String imServer) {
        this.imServer = imServer;
    }

    /**
     * IM 服务器
     */

    private String imServer;


    public void setFileResourceUri(String fileResourceUri) {
        this.fileResourceUri = fileResourceUri;
    }

    /**
     * appNewVersion : 1.0.0
     */

    private String appNewVersion;

    public String getAppNewVersion() {
        return appNewVersion;
    }

    public void setAppNewVersion(String appNewVersion) {
        this.appNewVersion = appNewVersion;
    }

    public String getAppAvailableVersion() {
        return appAvailableVersion;
    }

    public void setAppAvailableVersion(String appAvailableVersion) {
        this.appAvailableVersion = appAvailableVersion;
    }

    /**
     * forcedUpdate is returned as the raw int; no mapping to true or false happens here.
     */
    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public ArrayList<VipLevelVoListDTO> getVipLevelVoList() {
        return vipLevelVoList;
    }

    public void setVipLevelVoList(ArrayList<VipLevelVoListDTO> vipLevelVoList) {
        this.vipLevelVoList = vipLevelVoList;
    }

    /**
     * appAvailableVersion : 1.0.0
     */

    private String appAvailableVersion;
    /**
     * forcedUpdate : 0
     */

    private int forcedUpdate;

    /**
     * appDownloadUrl has no field comment; like the version strings it is null until set.
     */
    private String appDownloadUrl;


    public int getHearBeatMode() {
        return hearBeatMode;
    }

    public void setHearBeatMode(int hearBeatMode) {
        this.hearBeatMode = hearBeatMode;
    }

    /**
     * One VIP level's numeric limits plus its display name and short name; instances arrive inside
     * vipLevelVoList.
     */
    public static class VipLevelVoListDTO {
        /**
         * vipLevel : 1
         * friendCount : 100
         * createGroupCount : 100
         * groupMemberCount : 500
         * blackCount : 100
         * maxDistance : 200
         */
        /**
         * VIP 显示名称
         */
        private String vipName;
        /**
         * VIP 显示简写
         */
        private String vipNameAb;

        public String getVipNameAb() {
            return vipNameAb;
        }

        public void setVipNameAb(String vipNameAb) {
            this.vipNameAb = vipNameAb;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * isSelect is not in the sample listing above, defaults to false and changes only through
         * setSelect.
         */
        private boolean isSelect;

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        /**
         * The limit fields are plain ints with no range checks, so zero or negative values pass
         * through unchanged.
         */
        private int vipLevel;

        private int friendCount;

        private int createGroupCount;

        private int groupMemberCount;

        private int blackCount;

        private int maxDistance;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getCreateGroupCount() {
            return createGroupCount;
        }

        public void setCreateGroupCount(int createGroupCount) {
            this.createGroupCount = createGroupCount;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            this.groupMemberCount = groupMemberCount;
        }

        public int getBlackCount() {
            return blackCount;
        }

        public void setBlackCount(int blackCount) {
            this.blackCount = blackCount;
        }

        public int getMaxDistance() {
            return maxDistance;
        }

        public void setMaxDistance(int maxDistance) {
            this.maxDistance = maxDistance;
        }
    }
}
