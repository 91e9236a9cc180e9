/*
 * Shows one category's templates as a two-column grid of item indices, with the category passed in
 * through newInstance arguments. onAttach captures the host activity as the click listener,
 * onCreate restores the model, and onCreateView builds the list, so a tap sends the index and
 * model back to the activity.
 */
package label.maker.lmprinter.ui.tabbedCategories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import label.maker.lmprinter.databinding.FragmentTabbedTemplatesBinding
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import label.maker.lmprinter.ui.templates.model.CategoryModel

class TabbedTemplatesFragment : Fragment() {

    lateinit var binding: FragmentTabbedTemplatesBinding
    var mSendDataInterface: SendDataInterface? = null
    var categoryModel: CategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Throws if the "model" entry is missing, since a null result cannot be cast to the
            // non-null type.
            categoryModel = getSerializable("model") as CategoryModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTabbedTemplatesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        val adapter = TabbedTemplatesAdapter {
            val model = categoryModel!!
            mSendDataInterface!!.sendData(it, model)
        }
        // Premium locales keep 3 items in order; others keep half the count, truncated, so a count
        // of 7 keeps indices 0 to 2 and shuffles 3 to 6.
        val countToLoad = if (Properties.premiumLocales.contains(Properties.userCountry)) {
            3
        } else {
            (categoryModel!!.count / 2).toInt()
        }
        // The first items keep their order, the remaining ones are shuffled
        val leadingItems = ArrayList((0 until countToLoad).toList())
        val shuffledItems = ArrayList((countToLoad until categoryModel!!.count.toInt()).toList())
        shuffledItems.shuffle()
        val items = ArrayList<Int>()
        items.addAll(leadingItems)
        items.addAll(shuffledItems)

        // The adapter receives indices only, alongside the model they belong to.
        adapter.itemsList = items
        adapter.model = categoryModel!!

        binding.templatesRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.templatesRecycler.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as Activity
        try {
            // A host that does not implement the interface throws ClassCastException here, which
            // is caught and leaves the listener null.
            mSendDataInterface = activity as SendDataInterface?
        } catch (e: RuntimeException) {
            // Host activity does not implement SendDataInterface
        }
    }

    interface SendDataInterface {
        fun sendData(data: Int, modelToSend: CategoryModel)
    }


    companion object {

        @JvmStatic
        fun newInstance(categoryModel: CategoryModel): TabbedTemplatesFragment {
            val args = Bundle()
            args.putSerializable("model", categoryModel)
            val fragment = TabbedTemplatesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
