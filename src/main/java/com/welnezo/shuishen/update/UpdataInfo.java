/*
 * Holds the version data read from the remote update.xml as plain strings: a version code, the
 * package address, a force flag and the update notes. Each field is read and written only through
 * its own getter and setter.
 */
package com.welnezo.shuishen.update;

/**
 * 远程 update.xml 里的版本信息
 */
public class UpdataInfo {
    private String version;    // 版本号（versionCode）
    private String url;        // 安装包地址
    private String isForce;    // "1" 为强制更新
    private String updateInfo; // 更新内容

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
