package label.maker.lmprinter.ui.homeScreen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
