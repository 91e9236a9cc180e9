package label.maker.lmprinter.ui.tabbedCategories

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class TabbedCategoryActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate() = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any) {
        function.invoke(value)
    }
}
