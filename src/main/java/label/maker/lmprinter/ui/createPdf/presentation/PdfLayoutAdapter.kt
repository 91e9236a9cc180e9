/*
 * Fills a RecyclerView with itemCount square cells, each itemSize pixels on a side, and every cell
 * shows the same bitmap.
 */
package label.maker.lmprinter.ui.createPdf.presentation

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import label.maker.lmprinter.R

class PdfLayoutAdapter(
    private val bitmap: Bitmap,
    private val itemCount: Int,
    private val itemSize: Int
): RecyclerView.Adapter<PdfLayoutAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_create_pdf_cell, parent, false)

        // The params come from inflating against the parent. Width and height are overwritten here
        // so that each cell is itemSize by itemSize, whatever the layout file says.
        val lp = view.layoutParams
        lp.width = itemSize
        lp.height = itemSize
        view.layoutParams = lp

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position is ignored, so every bound cell gets the same bitmap instance.
        holder.imageView.setImageBitmap(bitmap)
    }

    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.image)
    }
}
