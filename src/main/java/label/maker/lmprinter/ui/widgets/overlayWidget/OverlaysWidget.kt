/*
 * Hosts a horizontal RecyclerView of overlays whose data comes from an OverlaysViewModel scoped to
 * the hosting context. Each time the model's overlays LiveData emits, a new OverlaysAdapter is
 * built around the new value. A downloaded overlay's path is forwarded from that adapter to
 * onOverlayClickedListener.
 */
package label.maker.lmprinter.ui.widgets.overlayWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.databinding.LayoutOverlayWidgetBinding
import label.maker.lmprinter.ui.widgets.overlayWidget.vm.OverlaysViewModel

class OverlaysWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before any overlay download succeeds, because the adapter's callback
     * invokes it without an initialization check.
     */
    lateinit var onOverlayClickedListener: ((String) -> Unit)
    private lateinit var binding: LayoutOverlayWidgetBinding

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutOverlayWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        // The context must itself be a ViewModelStoreOwner and, on the next line, a LifecycleOwner
        // (an activity, for example). Otherwise the casts throw while the widget is being
        // constructed.
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(OverlaysViewModel::class.java)
        // Observation follows the host's lifecycle. Each emission replaces the adapter and layout
        // manager rather than updating the existing adapter.
        viewModel.overlays.observe(context as LifecycleOwner) { overlays ->
            binding.overlaysRecycler.apply {
                adapter = OverlaysAdapter({
                    onOverlayClickedListener(it)
                }, overlays)
                layoutManager =
                    LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            }
        }
    }
}
