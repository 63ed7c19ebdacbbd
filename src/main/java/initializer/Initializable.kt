package initializer

import android.content.Context

/**
 * A component that can be initialised with a context.
 */
interface Initializable {
    fun init(context: Context?)
}
