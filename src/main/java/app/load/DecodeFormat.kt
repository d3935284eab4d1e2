package app.load

/** Glide's decode format, under its renamed name. */
typealias DecodeFormat = com.bumptech.glide.load.DecodeFormat
