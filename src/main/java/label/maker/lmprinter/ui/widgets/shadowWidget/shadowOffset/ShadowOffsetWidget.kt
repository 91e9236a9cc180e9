/*
 * Composite view that edits a shadow's x and y offsets through two child widgets and reports them
 * as one pair. initWidget must be called after construction: it seeds from the ShadowDataModel
 * LiveData and keeps following it, gives each child its own Int LiveData, then wires the
 * children's change callbacks. Model values flow down through dx and dy, while each user edit
 * replaces one half of values and passes the whole pair to onValueChangeListener.
 */
package label.maker.lmprinter.ui.widgets.shadowWidget.shadowOffset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutShadowOffsetWidgetBinding
import label.maker.lmprinter.ui.widgets.shadowWidget.ShadowDataModel

class ShadowOffsetWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutShadowOffsetWidgetBinding
    lateinit var onValueChangeListener: (Pair<Int, Int>) -> Unit

    /**
     * Last known offsets; each child callback replaces only its own component, so the other keeps
     * whatever the model or an earlier edit set.
     */
    private var values: Pair<Int, Int> = Pair(0, 0)
    private val dx = MutableLiveData<Int>(0)
    private val dy = MutableLiveData<Int>(0)

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutShadowOffsetWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initWidget(observable: MutableLiveData<ShadowDataModel>) {
        observable.value?.let { setWidgetValue(it) }
        // The context must be a LifecycleOwner or this cast throws; updates stop when that owner
        // is destroyed.
        observable.observe(context as LifecycleOwner) {
            setWidgetValue(it)
        }
        binding.shadowX.initWidget(
            DataSource.WidgetType.SHADOW_OFFSET, dx
        )
        binding.shadowY.initWidget(
            DataSource.WidgetType.SHADOW_OFFSET, dy
        )
        setupListeners()
    }

    private fun setWidgetValue(value: ShadowDataModel) {
        this.values = Pair(value.dx, value.dy)
        // postValue delivers later on the main thread, so children see the new offset after this
        // call returns, while values is already updated.
        dx.postValue(value.dx)
        dy.postValue(value.dy)
    }

    private fun setupListeners() {
        binding.shadowX.setOnValueChangedListener {
            this.values = Pair(it, this.values.second)
            returnValue()
        }
        binding.shadowY.setOnValueChangedListener {
            this.values = Pair(this.values.first, it)
            returnValue()
        }
    }

    private fun returnValue() {
        // Edits made before a listener is assigned are not reported.
        if (::onValueChangeListener.isInitialized) onValueChangeListener(this.values)
    }
}
