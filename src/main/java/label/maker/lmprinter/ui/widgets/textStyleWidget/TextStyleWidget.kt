/*
 * A compound view that shows five style buttons, mirrors an observed style model into a shared
 * ViewModel and reports button taps back. initWidget feeds each incoming model through
 * setWidgetValue, which copies it into styleModel and posts display states. Each tap changes
 * styleModel and passes it to onValueChangeListener. The hosting context must be both a
 * ViewModelStoreOwner and a LifecycleOwner.
 */
package label.maker.lmprinter.ui.widgets.textStyleWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import label.maker.lmprinter.data.DataSource
import label.maker.lmprinter.databinding.LayoutTextStyleWidgetBinding

class TextStyleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTextStyleWidgetBinding
    /**
     * Optional; the listener gets the same styleModel instance on every call.
     */
    lateinit var onValueChangeListener: (TextStyleDataModel) -> Unit
    private lateinit var viewModel: TextStyleViewModel
    var styleModel = TextStyleDataModel()
    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextStyleWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // The cast throws if the context is not a ViewModelStoreOwner; widgets in the same store
        // share one TextStyleViewModel.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)[TextStyleViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as LifecycleOwner
        setupDefaults()
    }

    fun initWidget(observableValue: MutableLiveData<TextStyleDataModel>){
        // Applies any current value at once; the observer applies it again when the owner becomes
        // active.
        observableValue.value?.let { dataModel->
            setWidgetValue(dataModel)
        }
        observableValue.observe(context as LifecycleOwner){
            setWidgetValue(it)
        }
    }

    private fun setWidgetValue(dataModel: TextStyleDataModel){
        styleModel.bold = dataModel.bold
        styleModel.italic = dataModel.italic
        styleModel.underline=dataModel.underline
        styleModel.capital=dataModel.capital

        // For example, boldPresent false posts 2 even when bold is true, while a present value
        // posts 1 for true and 0 for false.
        if (dataModel.boldPresent){
            // postValue is applied later on the main thread, so the bound views update after this
            // method returns.
            viewModel.boldStyle.postValue(if(dataModel.bold) 1  else 0)
        }
        else{
            viewModel.boldStyle.postValue(2)
        }
        if (dataModel.italicPresent){
            viewModel.italicStyle.postValue(if(dataModel.italic) 1  else 0)
        }
        else{
            viewModel.italicStyle.postValue(2)
        }
        viewModel.underlineStyle.postValue(dataModel.underline)
        viewModel.capitalStyle.postValue(dataModel.capital)

    }

    private fun setupDefaults() {
        // The list needs at least five entries, and its order must match these five buttons.
        DataSource.buildDataSource(DataSource.WidgetType.TEXT_STYLE, context).let {list->
            binding.boldStyle.initWidget(list[0])
            binding.underlineStyle.initWidget(list[1])
            binding.italicStyle.initWidget(list[2])
            binding.capitalStyle.initWidget(list[3])
            binding.lowerStyle.initWidget(list[4])
        }
        onClick()
    }

    private fun onClick(){
        binding.boldStyle.setOnClickListener{
            styleModel.bold = !styleModel.bold
            returnValue()
        }
        binding.italicStyle.setOnClickListener{
            styleModel.italic = !styleModel.italic
            returnValue()
        }
        binding.underlineStyle.setOnClickListener{
            styleModel.underline = !styleModel.underline
            returnValue()
        }
        binding.capitalStyle.setOnClickListener{
            // The case buttons set a value rather than toggle it, so repeated taps keep the same
            // case.
            styleModel.capital = 1
            returnValue()
        }
        binding.lowerStyle.setOnClickListener{
            styleModel.capital = -1
            returnValue()
        }
    }

    private fun returnValue(){
        // Taps made before a listener is assigned still change styleModel but report nothing.
        if(::onValueChangeListener.isInitialized) {
            onValueChangeListener(styleModel)
        }
    }
}
