/*
 * Hosts the three bottom-menu buttons and turns each click into a position value in
 * SelectedPositionViewModel. The view model comes from the hosting context, so every view built
 * with the same owner shares one selectedPosition. The layout binding reads it through the
 * viewModel variable, with the context as lifecycleOwner.
 */
package label.maker.lmprinter.ui.widgets.bottomMenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutBottomMenuWidgetBinding

class BottomMenuWidget : ConstraintLayout {
    // constructors
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor delegates down to this one, so initViews runs once per instance.
        initViews()
    }

    private lateinit var binding:LayoutBottomMenuWidgetBinding
    lateinit var viewModel: SelectedPositionViewModel

    private fun initViews(){
        binding = LayoutBottomMenuWidgetBinding.inflate(LayoutInflater.from(context),this,true)
        // The context must be both a ViewModelStoreOwner and a LifecycleOwner, such as an
        // activity; any other context makes these casts throw.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(SelectedPositionViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = context as LifecycleOwner
        // The positions given here match the click positions in setupEvents (thumbnails 0, drafts
        // 2); addBtn gets no initData.
        binding.thumbnailBtn.initData(resources.getString(R.string.thumbnails), R.drawable.ic_thumb_icon,0)
        binding.draftBtn.initData(resources.getString(R.string.drafts),R.drawable.ic_baseline_favorite_24,2)
        setupDefaults()
        setupEvents()
    }

    private fun setupDefaults() {
    }

    private fun setupEvents() {
        binding.run {
            thumbnailBtn.setOnClickListener{
                setSelection(0)
            }
            addBtn.setOnClickListener{
                setSelection(1)
            }
            draftBtn.setOnClickListener{
                setSelection(2)
            }
        }
    }

     fun setSelection(position:Int){
        // postValue delivers on the main thread later, so if two posts arrive before delivery,
        // observers see only the last.
        viewModel.selectedPosition.postValue(position)
    }
}
