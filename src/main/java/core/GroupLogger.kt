package core

/** A value built once on first read (kotlin.Lazy): the screens' binding holders. */
typealias GroupLogger = Lazy<Any?>
