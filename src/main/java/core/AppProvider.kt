package core

import android.app.Application

/**
 * The running application, for code that has no Context of its own.
 */
object AppProvider {
    @Volatile
    private var app: Application? = null

    /**
     * The process's Application, as the framework's ActivityThread knows it.
     */
    @JvmStatic
    fun get(): Application {
        return app ?: (Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application).also { app = it }
    }
}
