/*
 * Shows three alignment buttons, numbered 0 to 2. Which one is highlighted is held in a
 * SelectedPositionViewModel that the layout reads through data binding. Taps set the position and
 * report it, while values from initWidget only set it, so they are not echoed to the listener.
 */
package label.maker.lmprinter.ui.widgets.textAlignWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutTextAlignmentWidgetBinding
import label.maker.lmprinter.ui.widgets.bottomMenu.SelectedPositionViewModel

/**
 * Left, center and right alignment (0, 1, 2 as TextSticker.stickerAlignment).
 */
class TextAlignmentWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTextAlignmentWidgetBinding
    private lateinit var viewModel: SelectedPositionViewModel
    private lateinit var onValueChangeListener: (Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextAlignmentWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // The ViewModel is scoped to the context's store, so every widget under the same owner
        // that asks for SelectedPositionViewModel shares this selectedPosition; the context must
        // be a ViewModelStoreOwner.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)[SelectedPositionViewModel::class.java]
        binding.viewModel = viewModel
        // Without a lifecycle owner, the binding would not follow LiveData changes in the view
        // model.
        binding.lifecycleOwner = context as LifecycleOwner
        setupDefaults()
        onClick()
    }

    fun initWidget(observableValue: MutableLiveData<Int>) {
        observableValue.value?.let { viewModel.selectedPosition.value = it }
        observableValue.observe(context as LifecycleOwner) { viewModel.selectedPosition.value = it }
    }

    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        onValueChangeListener = listener
    }

    private fun setupDefaults() {
        // The list must hold at least three entries, in left, center, right order.
        DataSource.buildDataSource(DataSource.WidgetType.TEXT_ALIGNMENT, context).let { list ->
            binding.leftAlign.initWidget(list[0])
            binding.normalAlign.initWidget(list[1])
            binding.rightAlign.initWidget(list[2])
        }
    }

    private fun onClick() {
        binding.leftAlign.setOnClickListener { setSelection(0) }
        binding.normalAlign.setOnClickListener { setSelection(1) }
        binding.rightAlign.setOnClickListener { setSelection(2) }
    }

    private fun setSelection(position: Int) {
        viewModel.selectedPosition.value = position
        // The position is reported even when the same button is tapped again.
        if (::onValueChangeListener.isInitialized) onValueChangeListener(position)
    }
}
