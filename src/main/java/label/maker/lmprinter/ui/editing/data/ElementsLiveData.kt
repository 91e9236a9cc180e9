/*
 * Mirrors a Firebase Realtime Database query as LiveData of ElementModel. The listener is attached
 * only while observers are active. On each change it builds a fresh model from the children under
 * "Abstract", "Ornaments" and "Shapes", sorts each list by index, and publishes it.
 */
package label.maker.lmprinter.ui.editing.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.templates.model.CategoryModel

class ElementsLiveData(private val query: Query) : LiveData<ElementModel>() {

    /**
     * One listener instance is kept so that removeEventListener gets the same object that was
     * registered.
     */
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener);
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {

            val elementModel = ElementModel()


            val abstractSnapShots = snapshot.child("Abstract").children
            abstractSnapShots.forEach { data ->
                try {
                    // An entry whose conversion throws is printed and dropped, and the rest of its
                    // group still loads.
                    data.getValue(CategoryModel::class.java)?.let {
                        elementModel.abstract.add(it)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            if (elementModel.abstract.size > 1) {
                // Orders the group ascending by index: indexes 3, 1, 2 become 1, 2, 3, and equal
                // indexes keep snapshot order because sortBy is stable.
                elementModel.abstract.sortBy { it.index }
            }

            val ornamentSnapShots = snapshot.child("Ornaments").children
            ornamentSnapShots.forEach { data ->
                try {
                    data.getValue(CategoryModel::class.java)?.let {
                        elementModel.ornaments.add(it)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            if (elementModel.ornaments.size > 1) {
                elementModel.ornaments.sortBy { it.index }
            }

            val shapeSnapShots = snapshot.child("Shapes").children
            shapeSnapShots.forEach { data ->
                try {
                    data.getValue(CategoryModel::class.java)?.let {
                        elementModel.shapes.add(it)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            if (elementModel.shapes.size > 1) {
                elementModel.shapes.sortBy { it.index }
            }
            // A new model is published on every change, so observers get whole replacement lists
            // rather than edits to an earlier object.
            value = elementModel
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }
}
