package com.obrolix.common.bean;

import androidx.annotation.Keep;

/**
 * One slide of a post's slide data; no field of it is read yet.
 */
@Keep
public class BannerBean {
    public BannerBean() {
    }
}
