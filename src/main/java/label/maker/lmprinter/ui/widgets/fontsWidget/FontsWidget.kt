/*
 * Shows a horizontal list of the fonts from FontModel.load(), each name drawn in its own typeface
 * once the font exists. A tap goes through onFontClicked. A pro font tapped by a user without
 * premium opens the premium screen, a font already present is selected at once, and any other font
 * is downloaded under a progress dialog and selected only if that succeeds. The adapter keeps the
 * selection: selectFont reports it to the listener, while values pushed through initWidget only
 * move the highlight.
 */
package label.maker.lmprinter.ui.widgets.fontsWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.data.Font
import label.maker.lmprinter.data.FontDownloader
import label.maker.lmprinter.data.FontModel
import label.maker.lmprinter.databinding.LayoutFontItemBinding
import label.maker.lmprinter.databinding.LayoutFontsWidgetBinding
import label.maker.lmprinter.extensions.loadFontAsset
import label.maker.lmprinter.extensions.showToast
import label.maker.lmprinter.extensions.startPremiumIntent
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.FileManager
import label.maker.lmprinter.ui.utils.NewProgressBar

/**
 * The fonts of the catalogue, each name written in its own font. Picking a font that is not on
 * the device downloads it first; pro fonts need premium.
 */
class FontsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutFontsWidgetBinding
    /**
     * This is set by setOnValueChangeListener, and selectFont reports nothing until then.
     */
    private lateinit var onValueChangeListener: (Font) -> Unit
    private val fontsAdapter = FontsAdapter(FontModel.load())

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutFontsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = fontsAdapter
    }

    fun initWidget(observableValue: MutableLiveData<Font>) {
        observableValue.value?.let { setWidgetValue(it) }
        // The current value is applied first so the highlight shows at once. The observer is tied
        // to the context, which must be a LifecycleOwner or the cast throws, and it follows later
        // changes.
        observableValue.observe(context as LifecycleOwner) { setWidgetValue(it) }
    }

    fun setOnValueChangeListener(listener: (Font) -> Unit) {
        onValueChangeListener = listener
    }

    private fun setWidgetValue(font: Font) {
        // Fonts are matched by family name; a family not in the catalogue gives -1, which clears
        // the highlight without scrolling.
        val position = fontsAdapter.fonts.indexOfFirst { it.fontFamily == font.fontFamily }
        // A value equal to the current selection, as when the font just picked comes back through
        // the observed value, causes no rebind or scroll.
        if (position != fontsAdapter.selectedPosition) {
            fontsAdapter.setSelection(position)
            if (position >= 0) binding.recycler.scrollToPosition(position)
        }
    }

    private fun onFontClicked(position: Int) {
        val font = fontsAdapter.fonts[position]
        // The premium check comes before the download, so a pro font is never fetched for a user
        // without premium.
        if (font.isPro && !Constants.isPremiumUser) {
            context.startPremiumIntent()
            return
        }
        if (font.exists) {
            selectFont(position)
            return
        }
        val progressBar = NewProgressBar(context)
        progressBar.show(resources.getString(R.string.downloading))
        FontDownloader().downloadFonts(context, listOf(font), object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                progressBar.dismiss()
                // On failure, here or in onError, nothing is selected and the previous font stays
                // highlighted.
                if (success) selectFont(position)
                else context.showToast(resources.getString(R.string.something_went_wrong))
            }

            override fun onProgress(progress: Long) {
                progressBar.setProgress(progress.toInt())
            }

            override fun onError(title: String, message: String) {
                progressBar.dismiss()
                context.showToast(message)
            }
        })
    }

    private fun selectFont(position: Int) {
        fontsAdapter.setSelection(position)
        binding.recycler.smoothScrollToPosition(position)
        // Only a font chosen in the list reaches the listener; setWidgetValue never calls it.
        if (::onValueChangeListener.isInitialized) onValueChangeListener(fontsAdapter.fonts[position].newObject)
    }

    private inner class FontsAdapter(val fonts: List<Font>) : RecyclerView.Adapter<FontsAdapter.ViewHolder>() {
        /**
         * This is -1 while no catalogue font matches the current value.
         */
        var selectedPosition = -1
            private set

        fun setSelection(position: Int) {
            val previous = selectedPosition
            selectedPosition = position
            if (previous >= 0) notifyItemChanged(previous)
            // A negative position only clears the old highlight.
            if (position >= 0) notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutFontItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val font = fonts[position]
            holder.binding.text.text = font.fontFamily
            // Fonts not on the device yet are written in the default font
            holder.binding.text.typeface =
                if (font.exists) context.loadFontAsset("${font.path}/${font.regular}") else null
            holder.binding.selection = position == selectedPosition
            // This applies the changed selection binding now rather than on the next frame, so a
            // recycled item doesn't briefly show its old state.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = fonts.size

        inner class ViewHolder(val binding: LayoutFontItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // Taps while the item is being removed or the data is changing have no
                    // position and are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) onFontClicked(adapterPosition)
                }
            }
        }
    }
}
