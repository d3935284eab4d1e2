package config;

import android.content.Context;

import vodcache.CacheConfigBuilder;

/** Settings of the video SDK, filled in before a {@link ConfigHolder} is made from them. */
public class ConfigBuilder {
    public Context applicationContext;
    public String appId;
    public String appName;
    public String appVersion;
    public String appChannel;
    public String licenseUri;
    public CacheConfigBuilder.CacheConfig vodConfig;
    public LogConfig logConfig;
}
