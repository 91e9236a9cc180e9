/*
 * Shows a horizontal row of colour swatches read from a comma-separated string resource, after a
 * picker item and an optional clear item. The inner adapter owns the list and the selected
 * position. Tapping a swatch or the clear item marks it selected and reports its colour. Tapping
 * the picker opens a ColorPickerWidget whose colours are reported without changing the selection;
 * all colours go through returnValue to the listener.
 */
package label.maker.lmprinter.ui.widgets.colorWidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutColorWidgetBinding
import label.maker.lmprinter.extensions.loadColor
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.widgets.colorWidget.colorPicker.ColorPickerWidget

/**
 * A row of colours (R.string.colorsArray), led by the custom colour picker and, when asked
 * for, a "clear" item that returns Color.TRANSPARENT (no colour).
 */
class ColorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutColorWidgetBinding
    /**
     * This stays unset until setOnColorChangedListener is called, and returnValue drops colours
     * until then.
     */
    private lateinit var onColorChangedListener: (Int) -> Unit
    private val colorsAdapter = ColorsAdapter()

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutColorWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // Each entry is trimmed and given to Color.parseColor, which throws
        // IllegalArgumentException for text it can't parse, so one bad entry makes constructing
        // the widget fail.
        colorsAdapter.colors = resources.getString(R.string.colorsArray).split(",")
            .map { Color.parseColor(it.trim()) }
        binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = colorsAdapter
    }

    fun showClearColor() {
        colorsAdapter.showClear = true
        // Showing the clear item moves every swatch one position on, so the whole list is rebound
        // rather than one item.
        colorsAdapter.notifyDataSetChanged()
    }

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        onColorChangedListener = listener
    }

    private fun showColorPicker() {
        val view = ColorPickerWidget(context)
        view.setColorListener { returnValue(it) }
        // Each tap on the picker item adds another ColorPickerWidget to the layout root; the
        // picker's close icon removes it again.
        binding.root.addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun returnValue(color: Int) {
        if (::onColorChangedListener.isInitialized) onColorChangedListener(color)
    }

    private inner class ColorsAdapter : RecyclerView.Adapter<ColorsAdapter.ViewHolder>() {
        var colors: List<Int> = listOf()
        var showClear = false
        /**
         * This is the adapter position of the highlighted item, or -1 while nothing is selected.
         */
        private var selectedPosition = -1

        // the picker comes first, then the clear item when shown, then the colours
        private val firstColorPosition get() = if (showClear) 2 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = AppCompatImageView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(36.toPx(), 36.toPx()).apply {
                setMargins(6.toPx(), 8.toPx(), 6.toPx(), 8.toPx())
            }
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val image = holder.itemView as AppCompatImageView
            // All items share one view type, so a recycled image may still hold a swatch
            // background or an icon; each branch clears what the other kind sets.
            when {
                position == 0 -> {
                    image.background = null
                    image.setImageResource(R.drawable.ic_color_picker)
                    image.contentDescription = context.getString(R.string.color)
                }
                showClear && position == 1 -> {
                    image.background = null
                    image.setImageResource(R.drawable.ic_color_clear)
                    image.contentDescription = context.getString(R.string.off)
                }
                else -> {
                    image.setImageDrawable(null)
                    image.contentDescription = null
                    image.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        // Swatches start at firstColorPosition, so with the clear item shown,
                        // position 5 reads colors[3].
                        setColor(this@ColorsAdapter.colors[position - firstColorPosition])
                        setStroke(
                            if (position == selectedPosition) 3.toPx() else 1.toPx(),
                            context.loadColor(if (position == selectedPosition) R.color.primary else R.color.straightBarColor)
                        )
                    }
                }
            }
        }

        /**
         * There is one item per colour plus the picker and, if shown, the clear item: 10 colours
         * give 11 or 12 items.
         */
        override fun getItemCount(): Int = colors.size + firstColorPosition

        inner class ViewHolder(itemView: AppCompatImageView) : RecyclerView.ViewHolder(itemView) {
            init {
                itemView.setOnClickListener {
                    val position = adapterPosition
                    // adapterPosition is NO_POSITION while the item is being removed or the data
                    // is changing, so such taps are ignored.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    when {
                        position == 0 -> showColorPicker()
                        showClear && position == 1 -> select(position, Color.TRANSPARENT)
                        else -> select(position, colors[position - firstColorPosition])
                    }
                }
            }
        }

        private fun select(position: Int, color: Int) {
            val previous = selectedPosition
            selectedPosition = position
            // Both the old and the new item are rebound so the highlight ring moves; with no
            // previous selection, only the new item is rebound.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(position)
            returnValue(color)
        }
    }
}
