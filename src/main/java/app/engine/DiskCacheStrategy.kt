package app.engine

/** Glide's disk cache setting, under its renamed name. */
typealias DiskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy
