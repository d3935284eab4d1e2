package com.valtatix.android.internal.common.model.params

/**
 * Base of the params objects carried by the Sign protocol's JSON-RPC messages.
 */
abstract class CoreSignParams
