package app.activity.result

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 * Override [getSynchronousResult] if the result can be provided without needing to start another
 * activity, i.e. based on the [I] provided or cached information.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be used to start an activity for a result.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and intent returned by the started activity to [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method that allows bypassing the external startActivity call
     * and returning a synchronous result.
     *
     * @param context the context used to get a result, if needed
     * @param input the input used to get a result
     * @return a non-null [SynchronousResult] containing an instance of [O] if you can
     * produce a synchronous result or null if you need to launch another activity.
     */
    open fun getSynchronousResult(context: Context, input: I):
            SynchronousResult<O>? {
        // Returning null tells the caller to launch the intent from createIntent. The
        // SynchronousResult wrapper lets a contract whose O is nullable return null as a real
        // result, distinct from this null.
        return null
    }

    /**
     * A wrapper around the object of type [T] returned from [getSynchronousResult].
     */
    class SynchronousResult<T>(val value: T)
}
