// Stand-in for cn.carhouse.update AppUpdateBean: where a new version's package is downloaded from,
// the file name to save it under and its version number.
package cn.carhouse.update.bean;

public class AppUpdateBean {

    private final String url;
    private final String fileName;
    private final int versionCode;

    public AppUpdateBean(String url, String fileName, int versionCode) {
        this.url = url;
        this.fileName = fileName;
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
