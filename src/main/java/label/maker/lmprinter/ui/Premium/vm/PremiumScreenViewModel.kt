/*
 * Supplies the premium screen's slider content: a live list of the "PremiumScreenSlider" database
 * node, sorted by each child's "index" value, and a fixed set of bundled drawables for the A/B
 * variant.
 */
package label.maker.lmprinter.ui.Premium.vm

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

import label.maker.lmprinter.R
import label.maker.lmprinter.ui.Premium.data.PremiumSliderLiveData

class PremiumScreenViewModel : ViewModel() {


    private val ref: Query = FirebaseDatabase.getInstance()
        .getReference("PremiumScreenSlider")
        .orderByChild("index")

    /**
     * Created once with the view model, so every call to getPremiumSliders returns this same
     * instance.
     */
    private val slidersList = PremiumSliderLiveData(ref)

    fun getPremiumSliders(): PremiumSliderLiveData {
        return slidersList
    }

    /**
     * Resolves the five bundled images in order against the given context; any id that yields null
     * is dropped, so the list can hold fewer than five.
     */
    fun getPremiumSliderABTesting(context: Context): ArrayList<Drawable> {
        return arrayListOf(
            R.drawable.ic_thousand_temp_ic,
            R.drawable.ic_twenty_cat_ic,
            R.drawable.ic_no_watermark_img,
            R.drawable.ic_unlimited_img,
            R.drawable.ic_res_img
        ).mapNotNullTo(ArrayList()) { ContextCompat.getDrawable(context, it) }
    }
}
