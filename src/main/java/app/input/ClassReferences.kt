package app.input

import kotlin.reflect.KClass

/**
 * Helpers around class references.
 */
object ClassReferences {
    /** The Java class behind a Kotlin class reference. */
    @JvmStatic
    fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java
}
