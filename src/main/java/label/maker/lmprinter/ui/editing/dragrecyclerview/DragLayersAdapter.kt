/*
 * Adapter whose rows are the given sticker list itself. A drag swaps entries in place, the eye
 * button flips isHidden and the bin removes the entry, each followed by the matching notify call.
 * Because the list is mutated directly, these changes are visible to every holder of the same list
 * object. The ItemTouchHelper is attached in init, so constructing the adapter is enough to enable
 * dragging on that RecyclerView.
 */
package label.maker.lmprinter.ui.editing.dragrecyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import label.maker.lmprinter.databinding.DragItemLayoutBinding
import label.maker.lmprinter.ui.stickerView.Sticker

/**
 * The layers list of the editor: one row per sticker; drag the handle to reorder,
 * tap the eye to hide or show, tap the bin to delete. Works on the editor's own sticker list.
 */
class DragLayersAdapter(recyclerView: RecyclerView, private val stickers: MutableList<Sticker>) :
    RecyclerView.Adapter<DragLayersAdapter.ViewHolder>() {

    /**
     * Only vertical drags are allowed; swipe flags of 0 turn off swipe-to-dismiss, so onSwiped has
     * nothing to handle.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A row that is being laid out or removed has no position, so the move is refused.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            // A swap keeps the list size unchanged, and notifyItemMoved animates the row without
            // rebinding it.
            Collections.swap(stickers, from, to)
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // Rows are dragged by their handle only
        override fun isLongPressDragEnabled(): Boolean = false
    })

    init {
        touchHelper.attachToRecyclerView(recyclerView)
    }

    inner class ViewHolder(val binding: DragItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DragItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.data = stickers[position]
        holder.binding.executePendingBindings()

        holder.binding.visibleBtn.setOnClickListener {
            // The position is read at click time rather than bind time, since drags and deletes
            // shift rows after binding.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            stickers[pos].isHidden = !stickers[pos].isHidden
            notifyItemChanged(pos)
        }
        holder.binding.deleteBtn.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            stickers.removeAt(pos)
            notifyItemRemoved(pos)
        }
        holder.binding.dragBtn.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder)
            }
            // Returning false leaves the event to the button's own handling.
            false
        }
    }

    override fun getItemCount(): Int = stickers.size
}
