/*
 * Provides helpers for the label editor. They scale rectangles between canvas sizes, and they
 * build and show a layers dialog and an import popup, each positioned from an anchor view's size
 * and screen location. They open the text-entry and neon dialog fragments, which return their
 * results only through the callbacks passed in. They also merge a StickerView's stickers, its
 * background and the stickers of its ScrollStickerView children into one list sorted by layer
 * index. The object holds no state, so every call builds its own views and dialogs.
 */
package label.maker.lmprinter.ui.editing.util

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutDialogImportBackgroundStickerBinding
import label.maker.lmprinter.extensions.generateLayoutParams
import label.maker.lmprinter.extensions.getLocationOnScreen
import label.maker.lmprinter.extensions.loadColor
import label.maker.lmprinter.extensions.loadDrawable
import label.maker.lmprinter.extensions.toPx
import label.maker.lmprinter.ui.editing.ChangeTextDialogFragment
import label.maker.lmprinter.ui.editing.NeonDialogFragment
import label.maker.lmprinter.ui.editing.dragrecyclerview.DragLayersAdapter
import label.maker.lmprinter.ui.stickerView.CGRect
import label.maker.lmprinter.ui.stickerView.DrawableSticker
import label.maker.lmprinter.ui.stickerView.ScrollStickerView
import label.maker.lmprinter.ui.stickerView.Sticker
import label.maker.lmprinter.ui.stickerView.StickerView
import label.maker.lmprinter.ui.stickerView.TextSticker
import label.maker.lmprinter.ui.templates.model.ImageType

object EditingUtils {
    /**
     * Scales x and width by target/source width and y and height by target/source height. Width
     * and height are first clamped to the source size, but the position is not. Example: source
     * 100x50, target 200x200 and rect (10, 5, 150, 20) give factors 2 and 4, and the result is
     * (20, 20, 200, 80).
     */
    fun resizeRect(source: CGRect, target: CGRect, rect: CGRect): CGRect {
        val deltaWidth = target.width / source.width
        val deltaHeight = target.height / source.height

        return CGRect(
            x = rect.x * deltaWidth,
            y = rect.y * deltaHeight,
            width = (if (rect.width > source.width) source.width else rect.width) * deltaWidth,
            height = (if (rect.height > source.height) source.height else rect.height) * deltaHeight
        )
    }

    /**
     * Builds the dialog layout in code: an arrow view, then a card holding a header with a close
     * button and a RecyclerView of the given stickers. onDismiss runs on every dismissal, whether
     * from the close button or any other way the dialog closes.
     */
    fun showLayersDialog(anchor: View, stickers: MutableList<Sticker>, onDismiss: () -> Unit) {
        val dialog = Dialog(anchor.context)

        LinearLayout(anchor.context).apply rootLayout@{
            weightSum = 1f
            orientation = LinearLayout.VERTICAL

            // Arrow placed right below the anchor, horizontally centered on it
            val upDownButton = ImageView(anchor.context).apply {
                setImageDrawable(anchor.context.loadDrawable(R.drawable.ic_drop_up))
                imageTintList = ColorStateList.valueOf(anchor.context.loadColor(R.color.light_white))
                elevation = 10f
                // The vertical offset comes from the anchor's own top margin plus its height, not
                // from its screen y. The horizontal position below uses its screen x.
                layoutParams = generateLayoutParams(
                    rootView = this@rootLayout,
                    width = 30.toPx(),
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    top = ((anchor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + anchor.height
                )

                // Example: an anchor at screen x 100 and 200 px wide, with 30.toPx() equal to 60,
                // gives 100 + (200 - 60) / 2 = 170. The division is integer division.
                x = IntArray(2).also { anchor.getLocationOnScreen(it) }[0].toFloat() + (anchor.width - 30.toPx()) / 2
            }

            val content = LinearLayout(anchor.context).apply contentLayout@{
                setBackgroundColor(anchor.context.loadColor(R.color.light_white))
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL

                val headerLayout = LinearLayout(anchor.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    weightSum = 1f
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    val titleText = TextView(anchor.context).apply {
                        text = resources.getString(R.string.layers)
                        textSize = 20f
                        setTypeface(typeface, Typeface.BOLD)
                        setTextColor(anchor.context.loadColor(R.color.black))
                        gravity = Gravity.CENTER

                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            weight = 1f
                        }
                    }

                    addView(titleText)

                    val closeButton = ImageView(anchor.context).apply {
                        setImageDrawable(anchor.context.loadDrawable(R.drawable.sticker_ic_close_white_18dp))
                        contentDescription = resources.getString(R.string.done)
                        imageTintList = ColorStateList.valueOf(anchor.context.loadColor(R.color.black))
                        layoutParams = generateLayoutParams(
                            rootView = this@contentLayout,
                            width = 30.toPx(),
                            height = 30.toPx(),
                            start = 12.toPx(),
                            end = 12.toPx(),
                            top = 12.toPx(),
                            bottom = 12.toPx()
                        )
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    addView(closeButton)
                }

                addView(headerLayout)

                val rvLayers = RecyclerView(anchor.context).apply {
                    layoutParams = generateLayoutParams(
                        rootView = this@contentLayout,
                        width = LinearLayout.LayoutParams.MATCH_PARENT,
                        height = LinearLayout.LayoutParams.WRAP_CONTENT,
                        start = 20.toPx(),
                        end = 20.toPx(),
                        top = 16.toPx(),
                        bottom = 16.toPx()
                    )
                    // The adapter gets the RecyclerView itself and the caller's own list instance,
                    // so any change the adapter makes to that list is visible to the caller by the
                    // time onDismiss runs.
                    adapter = DragLayersAdapter(this@apply, stickers)
                    layoutManager = LinearLayoutManager(anchor.context)
                }
                addView(rvLayers)
            }

            val layerCardView = MaterialCardView(anchor.context).apply {
                setCardBackgroundColor(Color.parseColor("#f0f0f0"))
                radius = (12).toPx().toFloat()
                layoutParams = generateLayoutParams(
                    rootView = this@rootLayout,
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT,
                    start = 20.toPx(),
                    end = 20.toPx(),
                    top = (-4).toPx(),
                    bottom = 20.toPx()
                )
                addView(content)
            }

            addView(upDownButton)
            addView(layerCardView)
            dialog.setContentView(this)
        }

        // The window fills the screen with a transparent background. Only the arrow and card show,
        // and the root layout spans the width that the arrow's screen x was measured against.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            onDismiss()
        }
        dialog.show()
    }

    /**
     * Shows a popup just below the anchor, centered on it. Each option dismisses the popup before
     * reporting BACKGROUND or STICKER to the listener, and the listener is called at most once per
     * popup.
     */
    fun showImportDialog(anchor: View, listener: ((ImageType) -> Unit)) {
        val binding = LayoutDialogImportBackgroundStickerBinding.inflate(LayoutInflater.from(anchor.context))
        val popupWindow = PopupWindow(anchor.context).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            elevation = 10f
            // The content is measured with no constraints before it is shown, so its natural width
            // is known. That width is needed below to center the popup, while the height stays
            // WRAP_CONTENT.
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            width = binding.root.measuredWidth
            contentView = binding.root
        }

        binding.importBackground.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.BACKGROUND)
        }
        binding.importImage.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.STICKER)
        }

        popupWindow.isTouchable = true
        // Touches outside close the popup. Because the popup is not focusable, key focus stays
        // with the window underneath.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        // Example: an anchor at screen x 100 that is 80 px wide has center 140. A popup 120 px
        // wide then gets xPos 80, and yPos sits 2 px below the anchor's bottom edge.
        val xPos = anchorRect.centerX() - popupWindow.width / 2
        val yPos = anchorRect.bottom + 2

        // If showAtLocation throws, the exception is dropped: no popup appears and the listener is
        // never called.
        try {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
        } catch (_: Exception) {
        }
    }

    /**
     * Asks for text through ChangeTextDialogFragment, builds a white TextSticker centered in size,
     * and hands it to completion. If context is not an AppCompatActivity, no dialog is shown and
     * completion never runs.
     */
    fun addTextSticker(context: Context, size: Size, completion: (sticker: TextSticker) -> Unit) {
        val changeTextDialogFragment = ChangeTextDialogFragment().apply {
            setOnNewText {
                val defaultFontSize = 120f
                val paint = TextPaint().apply {
                    textSize = defaultFontSize
                }
                // Measurements use a fixed 120 text size. The sticker width is this measured
                // advance, while its height comes from getTextRect.
                val textWidth = paint.measureText(it)

                val sticker = TextSticker(context).apply {
                    val rect = getTextRect(it, paint, textWidth.toInt())
                    // Both operands are Int, so centering uses integer division. Example: a
                    // 1000x600 size and a 400x140 text rect give x 300 and y 230.
                    val x = (size.width - rect.width()) / 2
                    val y = (size.height - rect.height()) / 2

                    setBounds(
                        CGRect(
                            x = x.toDouble(),
                            y = y.toDouble(),
                            width = textWidth.toDouble(),
                            height = rect.height().toDouble()
                        )
                    )
                    // The translation is set to the same centered offset that was passed in the
                    // bounds.
                    tx = x.toFloat()
                    ty = y.toFloat()
                    setText(it)
                    setColor(context.loadColor(R.color.white))
                    // Text and color are set before storeProperties and resizeText run, so both
                    // calls see the final content.
                    storeProperties()
                    resizeText()
                }
                completion(sticker)
            }
        }

        (context as? AppCompatActivity)?.let {
            changeTextDialogFragment.show(it.supportFragmentManager, changeTextDialogFragment.tag)
        }
    }

    /**
     * Reopens the text dialog prefilled with the current text, using an empty string when it is
     * null, and passes the entered text to completion.
     */
    fun changeTextInSticker(text: String?, fragmentManager: FragmentManager, completion: ((text: String) -> Unit)) {
        val changeTextDialogFragment = ChangeTextDialogFragment().apply {
            setPreviousValue(text ?: "")
            setOnNewText { newText ->
                completion(newText)
            }
        }
        changeTextDialogFragment.show(fragmentManager, changeTextDialogFragment.tag)
    }

    /**
     * Forwards the sticker produced by NeonDialogFragment to completion. The dialog is shown only
     * when context is an AppCompatActivity.
     */
    fun showNeonDialog(context: Context, completion: ((sticker: Sticker) -> Unit)) {
        val neonDialogFragment = NeonDialogFragment()
        neonDialogFragment.setListener {
            completion(it)
        }
        (context as? AppCompatActivity)?.let {
            neonDialogFragment.show(it.supportFragmentManager, neonDialogFragment.tag)
        }
    }

    // Collects the stickers, the background and the scroll sticker views' stickers, ordered by layer index
    fun getTemplateStickers(view: StickerView): MutableList<Sticker> {
        // Pairs each sticker with the layer index to sort by. Stickers in the view use their own
        // index, and scroll views use their layerIndex.
        data class Combo(val index: Int, val model: Sticker)

        val combination = arrayListOf<Combo>()

        view.stickers.forEach {
            combination.add(Combo(it.index, it))
        }

        // The background is always added as a new DrawableSticker built from backgroundModel on
        // each call. Its index is set to layerIndex so it sorts among the other layers.
        view.backgroundModel.let { background ->
            val drawableSticker = DrawableSticker(
                view.context,
                background.viewType
            ).apply {
                setBounds(background.rect, background.angle)
                drawablePath = background.imagePath
                index = background.layerIndex

                // The drawable is assigned only when loading succeeds. Otherwise the sticker keeps
                // whatever drawable its constructor gave it.
                view.context.loadDrawable(background.imagePath)?.let {
                    this.drawable = it
                }
            }
            combination.add(Combo(background.layerIndex, drawableSticker))
        }

        // Only ScrollStickerView children that currently hold a sticker contribute one.
        view.children.forEach {
            if (it is ScrollStickerView) {
                it.currentSticker?.let { sticker ->
                    combination.add(Combo(it.layerIndex, sticker))
                }
            }
        }

        if (combination.size > 1) {
            // sortBy is stable, so entries with equal indices keep their insertion order: view
            // stickers, then the background, then scroll stickers. Example: stickers at indices 2
            // and 0 with the background at 1 come out in the order 0, 1, 2.
            combination.sortBy { it.index }
        }

        // Returns a new list, so the caller can reorder it without touching view.stickers.
        return combination.map { it.model }.toMutableList()
    }

    // Layout params for a child of the given LinearLayout
    private fun generateLayoutParams(rootView: LinearLayout, width: Int, height: Int, start: Int = 0, end: Int = 0, top: Int = 0, bottom: Int = 0): LinearLayout.LayoutParams =
        rootView.generateLayoutParams(width, height, start, end, top, bottom)
}
