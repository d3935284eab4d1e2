package utils

import app.media.AppUtils

/** False while the last accepted tap is too recent (= AppUtils.canTriggerNow). */
fun canTriggerNow(): Boolean = AppUtils.canTriggerNow()

/** The object as JSON, the form screens hand each other in intent extras. */
fun Any.toJson2(): String = app.media.toJson(this)
