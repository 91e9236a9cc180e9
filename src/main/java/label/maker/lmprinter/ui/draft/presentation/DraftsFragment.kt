/*
 * Shows saved drafts in a two-column grid and lets the user edit or delete each one through a
 * small action dialog. onCreateView inflates the binding, then initViews builds the view model
 * over the Room database, routes each item tap through showActions, and observes the draft list to
 * refill the adapter and toggle the empty-state text. Edit copies the draft into a fresh
 * TemplateViewModel for startEditing; delete hands the draft to the view model.
 */
package label.maker.lmprinter.ui.draft.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import label.maker.lmprinter.R
import label.maker.lmprinter.data.room.AppDatabase
import label.maker.lmprinter.databinding.FragmentDraftsBinding
import label.maker.lmprinter.extensions.startEditing
import label.maker.lmprinter.ui.draft.vm.DraftViewModel
import label.maker.lmprinter.ui.draft.vm.DraftViewModelFactory
import label.maker.lmprinter.ui.homeScreen.MainFragment
import label.maker.lmprinter.ui.templates.model.TemplateViewModel

class DraftsFragment : Fragment() {
    private lateinit var binding: FragmentDraftsBinding
    private lateinit var draftAdapter: DraftsAdapter
    var mSendCallback: MainFragment.SendCallback? = null

    private fun initViews() {
        // Without a context nothing is wired: the grid gets no adapter and the list is never
        // observed.
        val ctx = context ?: return
        val factory = DraftViewModelFactory(AppDatabase.getInstance(ctx))
        val viewModel = ViewModelProvider(this, factory)[DraftViewModel::class.java]
        draftAdapter = DraftsAdapter { draft ->
            // 0 = edit, 1 = delete
            showActions(ctx) {
                when (it) {
                    0 -> {
                        val templateViewModel = TemplateViewModel()
                        templateViewModel.apply {
                            this.draftId = draft.id
                            this.category =
                                draft.category!!
                            this.size = draft.size
                            // Stickers are appended to the new model's empty views list, so the
                            // editor opens with the draft's content.
                            this.views.addAll(draft.stickers)
                        }
                        ctx.startEditing(templateViewModel)
                    }
                    1 -> viewModel.deleteDraft(draft)
                }
            }
        }
        binding.recycler.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = draftAdapter
        }
        // The observer is bound to the view lifecycle, so each new view gets its own subscription;
        // an empty list shows noDraftsFoundText, while three drafts hide it.
        viewModel.all.observe(viewLifecycleOwner) {
            draftAdapter.setAdapterData(it.toMutableList())
            binding.noDraftsFoundText.setVisibility(if (it.size == 0) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Edit and delete dismiss the dialog before calling the listener with 0 or 1, and cancel only
     * dismisses, so the listener runs at most once per dialog.
     */
    private fun showActions(context: Context, selectionListener: (Int) -> Unit) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_draft_action_dialog, null, false)
        builder.setView(view)
        val actionsDialog = builder.create()
        view.findViewById<TextView>(R.id.editBtn)
            .setOnClickListener {
                actionsDialog.dismiss()
                selectionListener.invoke(0)
            }
        view.findViewById<TextView>(R.id.deleteBtn)
            .setOnClickListener {
                actionsDialog.dismiss()
                selectionListener.invoke(1)
            }
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener { actionsDialog.dismiss() }

        try {
            // The transparent window lets the inflated layout define the dialog's visible shape;
            // failures while showing are printed and the screen carries on.
            actionsDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            actionsDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDraftsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the SendCallback cast is guarded: a host that does not implement it leaves
        // mSendCallback null.
        val hostActivity: Activity = context as Activity
        try {
            mSendCallback = hostActivity as MainFragment.SendCallback
        } catch (_: RuntimeException) {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DraftsFragment {
            return DraftsFragment()
        }
    }
}
