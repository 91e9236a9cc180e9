/*
 * Binds the fragment_cover_size layout, whose only required child is the cover recycler. The
 * inflate overloads create the tree and call bind. bind checks that the recycler exists and wraps
 * it together with the root, or throws naming the missing id.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class FragmentCoverSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView coverRecycler;

  private FragmentCoverSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView coverRecycler) {
    this.rootView = rootView;
    this.coverRecycler = coverRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params. Attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cover_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverSizeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the lookup that failed.
    int id;
    // With a single lookup, a failure here is the only path to the throw, so the reported name is
    // always coverRecycler.
    missingId: {
      id = R.id.coverRecycler;
      RecyclerView coverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new FragmentCoverSizeBinding((ConstraintLayout) rootView, coverRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
