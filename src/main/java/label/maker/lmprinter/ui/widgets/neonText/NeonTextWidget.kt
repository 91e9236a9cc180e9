/*
 * A compound view that inflates a recycler and fills its adapter from a single Firebase read of
 * "Fonts/NeonFonts". The read only supplies the style count, and the adapter uses it to build
 * thumbnail paths. A tap on an unlocked style scrolls to that item and passes its 1-based number
 * to onValueChangeListener, if one was assigned. The list is horizontal by default, and
 * setVerticalLayout switches it to a two-column grid with cells sized by the layout XML.
 */
package label.maker.lmprinter.ui.widgets.neonText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.databinding.LayoutTextStylesWidgetBinding
import label.maker.lmprinter.extensions.removeItemDecorations
import label.maker.lmprinter.ui.stickerView.CGSize
import label.maker.lmprinter.ui.templates.model.CategoryModel
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerAllSidesMargin
import label.maker.lmprinter.ui.utils.recyclerview.RecyclerViewMargin

class NeonTextWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The setter pushes the count into the adapter and refreshes it. A null value keeps the
     * previous count but still refreshes.
     */
    private var categoryModel: CategoryModel? = null
        set(value) {
            field = value
            if (value != null) neonAdapter.count = value.count.toInt()
            neonAdapter.notifyDataSetChanged()
        }
    /**
     * Receives the selected style number as a boxed Int. Assigning it is optional because
     * returnValue checks whether it is set.
     */
    lateinit var onValueChangeListener: (Any) -> Unit


    private lateinit var binding: LayoutTextStylesWidgetBinding
    private lateinit var neonAdapter: NeonTextAdapter

    /**
     * Inflation runs in init, so binding and neonAdapter are ready before any public method such
     * as setVerticalLayout is called.
     */
    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutTextStylesWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        initWidget()
    }

    private fun initWidget() {

        val recycler = binding.recycler

        neonAdapter = NeonTextAdapter {
            // The callback value is 1-based, so 1 is subtracted to get the adapter position. For
            // example, style 4 scrolls to position 3.
            binding.recycler.smoothScrollToPosition(it - 1)
            returnValue(it)
        }

        recycler.adapter = neonAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        recycler.addItemDecoration(RecyclerViewMargin(10))


        val mReference = FirebaseDatabase.getInstance().reference.child("Fonts/NeonFonts")
        // This is a one-time read. Missing or wrongly typed fields fall back to "" or 0, and a
        // count of 0 leaves the list empty. A cancelled read does nothing, so the count also stays
        // 0.
        mReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {

            }

            override fun onDataChange(snapshot: DataSnapshot) {
                categoryModel = CategoryModel(
                    name = snapshot.child("name").value as? String ?: "",
                    count = snapshot.child("count").value as? Long ?: 0,
                    displayName = snapshot.child("displayName").value as? String ?: ""
                )
            }

        })
    }

    fun setVerticalLayout() {
        val recycler = binding.recycler
        recycler.layoutManager = GridLayoutManager(recycler.context, 2, GridLayoutManager.VERTICAL, false)
        // Existing decorations are removed first so the grid margins replace the horizontal
        // spacing rather than stacking on top of it.
        recycler.removeItemDecorations()
        recycler.addItemDecoration(RecyclerAllSidesMargin(10, 0, 10, 0))
        // A zero size makes onCreateViewHolder keep the inflated layout params for each cell.
        neonAdapter.itemSize = CGSize.zero
        neonAdapter.notifyDataSetChanged()
    }

    private fun returnValue(value: Any) {
        // This check avoids an UninitializedPropertyAccessException when no listener has been
        // assigned.
        if (::onValueChangeListener.isInitialized) {
            onValueChangeListener.invoke(value)
        }
    }

}
