package label.maker.lmprinter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards values to the wrapped function; two instances are equal
 * when they wrap the same function.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>,
        FunctionAdapter {

    override fun onChanged(t: T?) = function(t)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality by delegate lets removeObserver find the original when given a new wrapper around
     * the same function.
     */
    override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
            else false

    /**
     * Hashes the delegate so that equal observers hash alike.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
