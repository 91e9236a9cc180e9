/*
 * Binds the fragment_drafts layout, which holds a recycler of drafts and a text shown when none
 * are found. The inflate overloads create the tree and hand its root to bind. bind returns the
 * binding only when both children exist, and otherwise throws, naming the missing id. The fields
 * are final, so a binding always refers to the tree it was built from.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDraftsFoundText;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDraftsFoundText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noDraftsFoundText = noDraftsFoundText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done afterwards, and only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the lookup that failed.
    int id;
    // The empty-state text is looked up before the recycler. If both are missing, the error names
    // noDraftsFoundText, because the first break leaves the block before the recycler is looked
    // up.
    missingId: {
      id = R.id.noDraftsFoundText;
      TextView noDraftsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDraftsFoundText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires a ConstraintLayout root.
      return new FragmentDraftsBinding((ConstraintLayout) rootView, noDraftsFoundText, recycler);
    }
    // The id is turned into its resource name so the message reads as a layout id, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
