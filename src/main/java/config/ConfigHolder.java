/*
 * Freezes the video SDK settings: the constructor copies a ConfigBuilder's fields once into final
 * fields, so later writes to the builder's fields do not reach a holder already made.
 */
package config;

import android.content.Context;

import vodcache.CacheConfigBuilder;

/** The video SDK's settings once set up (copied from a {@link ConfigBuilder}). */
public class ConfigHolder {
    public final Context applicationContext;
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String appChannel;
    public final String licenseUri;
    public final CacheConfigBuilder.CacheConfig vodConfig;
    public final LogConfig logConfig;

    /**
     * Only references are copied: the CacheConfig and LogConfig objects stay shared with the
     * builder, so a change to logPath through either side is seen by both.
     */
    public ConfigHolder(ConfigBuilder builder) {
        applicationContext = builder.applicationContext;
        appId = builder.appId;
        appName = builder.appName;
        appVersion = builder.appVersion;
        appChannel = builder.appChannel;
        licenseUri = builder.licenseUri;
        vodConfig = builder.vodConfig;
        logConfig = builder.logConfig;
    }

    @Override
    public String toString() {
        // Leaves out the context and both nested configs; a null field prints as "null".
        return "Config{appId=" + appId + ", appName=" + appName + ", appVersion=" + appVersion
                + ", appChannel=" + appChannel + ", licenseUri=" + licenseUri + "}";
    }
}
