/*
 * Holds the LiveData the widget layout binds to; bold and italic use 0 or 1, or 2 when unknown.
 */
package label.maker.lmprinter.ui.widgets.textStyleWidget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextStyleViewModel : ViewModel(){
    val boldStyle = MutableLiveData(0)
    val italicStyle = MutableLiveData(0)
    val underlineStyle = MutableLiveData(false)

    //-1 for lower case - 1 for uppercase
    var capitalStyle = MutableLiveData(0)
}
