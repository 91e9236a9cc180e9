package label.maker.lmprinter.ui.Premium.vm

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.ViewModel

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

import label.maker.lmprinter.ui.Premium.data.PremiumSliderLiveData

class PremiumScreenViewModel : ViewModel() {


    private val ref: Query = FirebaseDatabase.getInstance()
        .getReference("PremiumScreenSlider")
        .orderByChild("index")

    private val slidersList = PremiumSliderLiveData(ref)

    fun getPremiumSliders(): PremiumSliderLiveData {
        return slidersList
    }

    fun getPremiumSliderABTesting(context: Context): ArrayList<Drawable> {
        return arrayListOf()
    }
}
