package com.obrolix.common.bean;

import androidx.annotation.Keep;

/**
 * The server config's nested "cloud_conf" object (ConfigBean.getCloudConfig). No code reads its
 * keys yet, so it holds none.
 */
@Keep
public class CloudConfigBean {
}
