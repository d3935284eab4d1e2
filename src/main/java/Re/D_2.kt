package Re

/** The shrinker's name for Unit, as callers return it (D_2.a). */
object D_2 {
    @JvmField
    val a: Unit = Unit
}
