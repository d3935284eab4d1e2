package com.obrolix.common.bean

/** Where a post was written: coordinates, city and district. */
data class LocationInfo(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var city: String? = null,
    var district: String? = null
)
