package com.obrolix.common.event

/** A post finished publishing in the background; feeds reload. */
class PostPublishSuccessEvent
