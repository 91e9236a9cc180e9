/*
 * Mirrors a database query as LiveData of TextArtModel while observers are active. Each change
 * builds a new model in which DueFonts and NeonFonts are read as single objects, Monograms is read
 * as a list of children sorted by index, and the result is then published.
 */
package label.maker.lmprinter.ui.editing.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TextArtsLiveData (private val query: Query) : LiveData<TextArtModel>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {

            val textArtModel = TextArtModel()

            // due fonts
            val dueFontsSnapshot = snapshot.child("DueFonts").getValue(CategoryModel::class.java)
            // The DueFonts node is converted as one CategoryModel, so dueFonts holds at most one
            // entry, or none when the node is absent.
            dueFontsSnapshot?.let {
                textArtModel.dueFonts.add(it)
            }

            // neon fonts
            val neonFontsSnapshot = snapshot.child("NeonFonts").getValue(CategoryModel::class.java)
            // NeonFonts follows the same single-object rule, giving zero or one entry.
            neonFontsSnapshot?.let {
                textArtModel.neonFonts.add(it)
            }

            // Monograms
            val monogramsSnapshot = snapshot.child("Monograms").children
            // Each Monograms child is converted on its own, so one child that fails is printed and
            // skipped without losing the others.
            monogramsSnapshot.forEach { data ->
                try {
                    data.getValue(CategoryModel::class.java)?.let {
                        textArtModel.monograms.add(it)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            if (textArtModel.monograms.size > 1) {
                // Sorts ascending by index, keeping snapshot order for ties.
                textArtModel.monograms.sortBy { it.index }
            }

            // A fresh model is set on each change, replacing the earlier value as a whole.
            value = textArtModel
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }
}
