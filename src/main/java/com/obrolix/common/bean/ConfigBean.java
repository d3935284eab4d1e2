/*
 * Holds the app configuration parsed from JSON by fastjson. Each wire key is mapped to a property
 * through the @JSONField names on the getters and setters rather than through the Java field
 * names, for example "apk_ver" to version and "isup" to forceUpdate. The class only stores values
 * and validates or derives nothing. Ints missing from the payload stay 0, except the iOS push
 * flag, and missing objects and strings stay null.
 */
package com.obrolix.common.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ConfigBean {

    /**
     * 网站名.
     */
    private String site;

    /**
     * Apk版本号.
     */
    private String version;

    /**
     * apk下载地址.
     */
    private String downloadApkUrl;

    /**
     * 是否启用ios离线推送.
     */
    private int enableIOSOfflinePush = 1;

    /**
     * 静态资源域名.
     */
    private String storageDomain;

    /**
     * h5钱包地址.
     */
    private String h5WalletBaseUrl;

    /**
     * Filled from the nested "cloud_conf" object, and stays null when the payload has no such key.
     */
    private CloudConfigBean cloudConfig;

    /**
     * 最大群成员邀请数量.
     */
    private int maxGroupMemberInviteCount;

    /**
     * 维护开关.
     */
    private int maintainSwitch;

    /**
     * 维护提示.
     */
    private String maintainTips;

    /**
     * 是否强制更新.
     */
    private int forceUpdate;

    /**
     * 版本更新说明.
     */
    private String updateDes;

    /**
     * The key is set on both the getter and the setter so that parsing and serializing use the
     * same name; here it happens to equal the field name.
     */
    @JSONField(name = "site")
    public String getSite() {
        return site;
    }

    @JSONField(name = "site")
    public void setSite(String site) {
        this.site = site;
    }

    @JSONField(name = "apk_ver")
    public String getVersion() {
        return version;
    }

    @JSONField(name = "apk_ver")
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Flags in this class are ints, not booleans, so callers compare the values themselves; a
     * payload without "isup" leaves 0.
     */
    @JSONField(name = "isup")
    public int getForceUpdate() {
        return forceUpdate;
    }

    @JSONField(name = "isup")
    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @JSONField(name = "apk_des")
    public String getUpdateDes() {
        return updateDes;
    }

    @JSONField(name = "apk_des")
    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    @JSONField(name = "apk_url")
    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    @JSONField(name = "apk_url")
    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    @JSONField(name = "storage_domain")
    public String getStorageDomain() {
        return storageDomain;
    }

    @JSONField(name = "storage_domain")
    public void setStorageDomain(String storageDomain) {
        this.storageDomain = storageDomain;
    }

    public String getH5WalletBaseUrl() {
        return h5WalletBaseUrl;
    }

    /**
     * Returns a fixed route string that comes from no config key and has no setter.
     */
    public String getH5WalletAuthExtremelyEndRoute() {
        return "extremelySpecialPage";
    }

    @JSONField(name = "wallet_url")
    public void setH5WalletBaseUrl(String h5WalletBaseUrl) {
        this.h5WalletBaseUrl = h5WalletBaseUrl;
    }

    @JSONField(name = "cloud_conf")
    public CloudConfigBean getCloudConfig() {
        return cloudConfig;
    }

    @JSONField(name = "cloud_conf")
    public void setCloudConfig(CloudConfigBean cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    /**
     * The field starts at 1, so a payload without "ios_im_push" keeps 1 instead of falling to 0.
     */
    @JSONField(name = "ios_im_push")
    public int getEnableIOSOfflinePush() {
        return enableIOSOfflinePush;
    }

    @JSONField(name = "ios_im_push")
    public void setEnableIOSOfflinePush(int enableIOSOfflinePush) {
        this.enableIOSOfflinePush = enableIOSOfflinePush;
    }

    @JSONField(name = "max_inviter_num")
    public int getMaxGroupMemberInviteCount() {
        return maxGroupMemberInviteCount;
    }

    @JSONField(name = "max_inviter_num")
    public void setMaxGroupMemberInviteCount(int maxGroupMemberInviteCount) {
        this.maxGroupMemberInviteCount = maxGroupMemberInviteCount;
    }

    @JSONField(name = "maintain_switch")
    public int getMaintainSwitch() {
        return maintainSwitch;
    }

    @JSONField(name = "maintain_switch")
    public void setMaintainSwitch(int maintainSwitch) {
        this.maintainSwitch = maintainSwitch;
    }

    @JSONField(name = "maintain_tips")
    public String getMaintainTips() {
        return maintainTips;
    }

    @JSONField(name = "maintain_tips")
    public void setMaintainTips(String maintainTips) {
        this.maintainTips = maintainTips;
    }

}
