package com.obrolix.common.http

/** The "data" object of a backend answer: {code, msg, info:[...]} (info items as JSON text). */
class Data {
    var code: Int = 0
    var msg: String? = null
    var info: Array<String>? = null
}
