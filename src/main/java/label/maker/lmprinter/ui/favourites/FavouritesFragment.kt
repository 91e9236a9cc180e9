/*
 * Favourite templates grid. When TemplatesViewModel delivers categories, every template slot is
 * checked against a LocalStorage flag, and the slots that are set become FavouritesModel items. A
 * tap opens the template through TemplateUtils.loadTemplate, marked locked when it is past the
 * free limit for a non-premium user. The empty message is refreshed after each load and after each
 * delete the adapter reports.
 */
package label.maker.lmprinter.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import label.maker.lmprinter.databinding.FragmentFavouritesBinding
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.editing.util.TemplateUtils
import label.maker.lmprinter.ui.favourites.model.FavouritesModel
import label.maker.lmprinter.ui.favourites.presentation.FavouritesAdapter
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.vm.TemplatesViewModel

class FavouritesFragment : Fragment() {

    private lateinit var binding: FragmentFavouritesBinding
    private lateinit var favouritesAdapter: FavouritesAdapter
    /**
     * Lazy so that context is read after attach, since it is null before then.
     */
    private val localStorage by lazy { LocalStorage(context) }

    companion object {
        @JvmStatic
        fun newInstance() = FavouritesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        favouritesAdapter = FavouritesAdapter { favourite ->
            val category = favourite.categoryModel
            // The free limit is 3 when the user's country is in premiumLocales, otherwise half the
            // category count. For example, 9 templates gives 4, so positions 0 to 3 are free.
            val limit = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (category.count / 2).toInt()
            activity?.let {
                TemplateUtils.loadTemplate(
                    it,
                    CategoryTemplatedModel(category.name, (favourite.position + 1).toString()),
                    favourite.position >= limit && !Constants.isPremiumUser,
                    "Labels"
                )
            }
        }
        favouritesAdapter.deleteListener = {
            showNoFavouritesText()
        }
        binding.favouritesRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.favouritesRecycler.adapter = favouritesAdapter

        ViewModelProvider(this)[TemplatesViewModel::class.java].categories.observe(viewLifecycleOwner) { categories ->
            // A template is a favourite when its "<category name><position>" flag is set
            val favourites = mutableListOf<FavouritesModel>()
            categories.forEach { category ->
                (0 until category.count.toInt()).forEach { position ->
                    if (localStorage.getBoolean("${category.name}$position")) {
                        favourites.add(FavouritesModel(position, category))
                    }
                }
            }
            // The list is rebuilt from scratch on each emission, so templates whose flag was
            // cleared drop out.
            favouritesAdapter.setValue(favourites)
            favouritesAdapter.notifyDataSetChanged()
            showNoFavouritesText()
        }
    }

    private fun showNoFavouritesText() {
        binding.noFavFoundText.visibility =
            if (favouritesAdapter.favouritesList.isEmpty()) View.VISIBLE else View.GONE
    }
}
