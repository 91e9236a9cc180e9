/*
 * List adapter that shows each saved draft as a thumbnail loaded from its image file and passes a
 * tapped draft back to the caller through itemListener.
 */
package label.maker.lmprinter.ui.draft.presentation

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File
import label.maker.lmprinter.R
import label.maker.lmprinter.databinding.LayoutDraftItemBinding
import label.maker.lmprinter.extensions.circleProgressDrawable
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.draft.model.DraftModel

class DraftsAdapter(private val itemListener: (DraftModel) -> Unit) : BaseQuickAdapter<DraftModel, BaseViewHolder>(R.layout.layout_draft_item){
    /**
     * Clears the current items first, then hands the new list to setNewInstance so it becomes the
     * adapter's data.
     */
    fun setAdapterData(list: MutableList<DraftModel>){
        this.data.clear()
        setNewInstance(list)
    }


    override fun convert(holder: BaseViewHolder, item: DraftModel) {
        // bind returns null when the item view is not a data-binding layout; in that case nothing
        // is bound and no click listener is set.
        DataBindingUtil.bind<LayoutDraftItemBinding>(holder.itemView).apply {
            if(this != null){
                try {
                    // The thumbnail is read from Drafts/<image> under Properties.storagePath, so
                    // an image named a.png resolves to storagePath/Drafts/a.png.
                    val file = File(Properties.storagePath,"Drafts/${item.image}")
                    Glide.with(holder.itemView)
                        .load(file)
                        .placeholder(holder.itemView.context.circleProgressDrawable(Color.BLACK))
                        .into(thumbImage)
                }catch (e:java.lang.Exception){}
                executePendingBindings()
                root.setOnClickListener { itemListener(item) }
            }
        }
    }
}
