package com.obrolix.common.bean;

import androidx.annotation.Keep;

/**
 * The creator hub data of a post (its hub_info JSON); no field of it is read yet.
 */
@Keep
public class CreatorInfoBean {
    public CreatorInfoBean() {
    }
}
