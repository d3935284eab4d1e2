package com.valtatix.foundation.util

import kotlin.random.Random

/** A JSON-RPC id: the current time in milliseconds with three random digits, times 1000. */
fun generateId(): Long = (System.currentTimeMillis() + Random.nextInt(100, 1000)) * 1000
