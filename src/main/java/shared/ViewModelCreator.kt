package shared

/**
 * Builds view models by class, through their no-argument constructor.
 */
object ViewModelCreator {
    @JvmStatic
    fun create(modelClass: Class<*>): Any = modelClass.getDeclaredConstructor().newInstance()
}
