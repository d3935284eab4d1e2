package app.lambda

/** Carries the object a callback acts on, for callbacks that are handed the holder. */
class LambdaHolder(@JvmField val target: Any?)
