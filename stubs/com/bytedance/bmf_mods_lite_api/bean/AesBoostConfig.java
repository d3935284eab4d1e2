// Stand-in for com.bytedance.bmf_mods_lite_api.bean.AesBoostConfig of ByteDance's BMF AesBoost
// plug-in API (part of the BytePlus VOD SDK): no registry serves it. The plug-in's model and
// identity settings, checked when built.
package com.bytedance.bmf_mods_lite_api.bean;

import com.bytedance.bmf_mods_lite_api.exception.BmfException;

import java.util.Arrays;

public final class AesBoostConfig {
    private final String host;
    private final String accessKey;
    private final String modelNamePrefix;
    private final int[] groupIds;
    private final String appId;
    private final String deviceId;
    private final String appVersion;
    private final String platformSdkVersion;

    private AesBoostConfig(Builder b) {
        host = b.host;
        accessKey = b.accessKey;
        modelNamePrefix = b.modelNamePrefix;
        groupIds = b.groupIds == null ? null : b.groupIds.clone();
        appId = b.appId;
        deviceId = b.deviceId;
        appVersion = b.appVersion;
        platformSdkVersion = b.platformSdkVersion;
    }

    public String getHost() {
        return host;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getModelNamePrefix() {
        return modelNamePrefix;
    }

    public int[] getGroupIds() {
        return groupIds == null ? null : groupIds.clone();
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPlatformSdkVersion() {
        return platformSdkVersion;
    }

    @Override
    public String toString() {
        return "AesBoostConfig{host=" + host + ", modelNamePrefix=" + modelNamePrefix
                + ", groupIds=" + Arrays.toString(groupIds) + ", appId=" + appId
                + ", appVersion=" + appVersion + ", platformSdkVersion=" + platformSdkVersion + "}";
    }

    public static final class Builder {
        private String host;
        private String accessKey;
        private String modelNamePrefix = "";
        private int[] groupIds;
        private String appId;
        private String deviceId;
        private String appVersion;
        private String platformSdkVersion;

        public Builder setHostAndAccessKey(String host, String accessKey) {
            this.host = host;
            this.accessKey = accessKey;
            return this;
        }

        public Builder setModelNamePrefix(String modelNamePrefix) {
            this.modelNamePrefix = modelNamePrefix;
            return this;
        }

        public Builder setGroupIds(int[] groupIds) {
            this.groupIds = groupIds;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPlatformSdkVersion(String platformSdkVersion) {
            this.platformSdkVersion = platformSdkVersion;
            return this;
        }

        /** Rejects negative model group ids. */
        public AesBoostConfig build() throws BmfException {
            if (groupIds != null) {
                for (int id : groupIds) {
                    if (id < 0) {
                        throw new BmfException("negative model group id " + id);
                    }
                }
            }
            return new AesBoostConfig(this);
        }
    }
}
