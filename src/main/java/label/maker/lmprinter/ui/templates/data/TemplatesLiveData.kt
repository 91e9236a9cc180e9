/*
 * Turns a Firebase query into live category data. The value listener is attached only while the
 * LiveData has active observers and is removed when it has none. Each data change rebuilds the
 * whole list.
 */
package label.maker.lmprinter.ui.templates.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TemplatesLiveData(private val query: Query) : LiveData<List<CategoryModel>>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val categories = ArrayList<CategoryModel>()

            for (childSnapshot in snapshot.children) {
                try {
                    val category = childSnapshot.getValue(CategoryModel::class.java)
                    // Null results and categories whose count is 0 are left out. A child that
                    // fails to map is printed and skipped, so the others still load.
                    if (category != null && category.count != 0L) {
                        categories.add(category)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            value = categories
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }
}
