/*
 * Builds a main-thread dispatcher on an asynchronous Handler for the main Looper. createHandler
 * chooses how to make that Handler by API level. On API 28 and up it uses the public static
 * factory. Below that it tries the hidden three-argument constructor and falls back to a plain
 * Handler.
 */
package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainDispatcherHolder {
    /**
     * Any reflection failure leaves this null instead of failing object initialisation.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                // Constructeur caché (Looper, Callback, async) ; repli sur un Handler synchrone s'il manque
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }
}
