package com.obrolix.common.activity

import app.choosevideo.AbsActivity

// The picker screens (ChooseGroupImageActivity, ChooseGroupVideoActivity) build their grid and
// album list managers from a span count or an orientation alone; the screen is the context.

/** A grid of [spanCount] columns. */
internal fun AbsActivity.GridLayoutManager(spanCount: Int) =
    androidx.recyclerview.widget.GridLayoutManager(this, spanCount)

/** A list in [orientation] (RecyclerView.VERTICAL = 1), not reversed. */
internal fun AbsActivity.LinearLayoutManager(orientation: Int) =
    androidx.recyclerview.widget.LinearLayoutManager(this, orientation, false)
