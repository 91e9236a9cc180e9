/*
 * Shows one sticker category in a fragment. newInstance stores a StickersModel under the "model"
 * key of the arguments, onCreate reads it back into stickerCategoryModel, and onCreateView
 * inflates the stickers layout. When attached, the fragment takes the host activity as its
 * SendStickerToEditingAct, the callback that carries a chosen sticker string back to the editing
 * screen.
 */
package label.maker.lmprinter.ui.editing.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import label.maker.lmprinter.databinding.FragmentStickersBinding
import label.maker.lmprinter.ui.editing.model.StickersModel

class StickersFragment : Fragment() {
    var mSendStickerToEditingAct: SendStickerToEditingAct? = null
    /**
     * Set only in onCreateView, so any access before the view is created throws.
     */
    private lateinit var binding: FragmentStickersBinding
    var stickerCategoryModel: StickersModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast to the non-null StickersModel throws if "model" is missing or holds another
            // type; without any arguments the field stays null.
            stickerCategoryModel = it.getSerializable("model") as StickersModel

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStickersBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun initViews() {
        try {
            binding.apply {
                stickersRecycler
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws unless the host context is an Activity.
        val act: Activity = context as Activity
        try {
            // If the activity does not implement SendStickerToEditingAct, the cast throws, the
            // catch swallows it, and the callback stays null.
            mSendStickerToEditingAct = act as SendStickerToEditingAct
        } catch (e: Exception) {

        }
    }

    interface SendStickerToEditingAct {
        fun sendStickerNow(data: String)
    }

    companion object {

        @JvmStatic
        fun newInstance(model: StickersModel) =
            StickersFragment().apply {
                // Putting the model in the arguments keeps it across fragment recreation, where
                // onCreate reads it again.
                arguments = Bundle().apply {
                    putSerializable("model", model)
                }
            }
    }
}
