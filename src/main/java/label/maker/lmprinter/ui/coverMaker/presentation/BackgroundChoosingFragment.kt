/*
 * Shows one background category as a two-column grid and forwards the chosen Bitmap to the host
 * context. newInstance stores the category as the Serializable argument "model", and onCreate
 * reads it back. onCreateView inflates the binding and builds the adapter, loading GradientsModel
 * for every category. onAttach keeps the host as the listener only if it implements the callback
 * interface, so without one, selections are dropped.
 */
package label.maker.lmprinter.ui.coverMaker.presentation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import label.maker.lmprinter.data.GradientsModel
import label.maker.lmprinter.databinding.FragmentBackgroundChoosingBinding
import label.maker.lmprinter.ui.background.model.BackgroundCatModel

class BackgroundChoosingFragment : Fragment() {

    var mSendBackgroundListener: SendBackgroundToBackgroundChoosingActivity? = null
    lateinit var binding : FragmentBackgroundChoosingBinding

    var backgroundCategoryModel: BackgroundCatModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the arguments lack "model", the non-null cast throws, so the fragment should be
            // created through newInstance.
            backgroundCategoryModel = it.getSerializable("model") as BackgroundCatModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       binding = FragmentBackgroundChoosingBinding.inflate(inflater,container,false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        try {
            // Parsed for every category, because the adapter needs gradientsModel before it binds
            // any Gradients row.
            val model = GradientsModel.fromJson()
            val adapter: BackgroundChoosingAdapter
            val backgroundsRecycler: RecyclerView = binding.backgroundsRecycler
            backgroundsRecycler.layoutManager =
                GridLayoutManager(
                    backgroundsRecycler.context,
                    2
                )

            // Without a category no adapter is set, and the grid stays empty.
            if (backgroundCategoryModel != null) {
                adapter = BackgroundChoosingAdapter(backgroundModel = backgroundCategoryModel!!,{
                    // The safe call discards the bitmap when no host listener was captured.
                    mSendBackgroundListener?.sendBackgroundNow(it)
                })

                adapter.gradientsModel = model

                backgroundsRecycler.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface SendBackgroundToBackgroundChoosingActivity{
        fun sendBackgroundNow(bitmap:Bitmap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface causes a ClassCastException, which is
            // swallowed and leaves the listener null.
            mSendBackgroundListener = context as SendBackgroundToBackgroundChoosingActivity
        } catch (e: Exception) { }
    }

    companion object {
        /**
         * Puts the model into the arguments so onCreate can restore it when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(model: BackgroundCatModel): BackgroundChoosingFragment {
            val fragment = BackgroundChoosingFragment()
            val args = Bundle()
            args.putSerializable("model", model)
            fragment.arguments = args
            return fragment
        }
    }
}
