/*
 * Holds the bottom menu's selected position, starting at 0, plus two color ints parsed once per
 * instance.
 */
package label.maker.lmprinter.ui.widgets.bottomMenu

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectedPositionViewModel: ViewModel() {
    val selectedPosition = MutableLiveData(0)
    val selectedColor = Color.parseColor("#EF0100")
    val deselectedColor = Color.parseColor("#FFD833")
}
