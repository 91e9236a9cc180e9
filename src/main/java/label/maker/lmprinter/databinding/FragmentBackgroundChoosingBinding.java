/*
 * Binds the fragment_background_choosing layout, a CoordinatorLayout root holding a single
 * RecyclerView for backgrounds. The inflate overloads create the tree and hand it to bind, which
 * requires that one RecyclerView and otherwise throws a NullPointerException naming its id.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class FragmentBackgroundChoosingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView backgroundsRecycler;

  private FragmentBackgroundChoosingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView backgroundsRecycler) {
    this.rootView = rootView;
    this.backgroundsRecycler = backgroundsRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background_choosing, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, since the layout
    // was inflated unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the failure path below can report it; with a single lookup
    // it is always backgroundsRecycler's id there.
    int id;
    missingId: {
      id = R.id.backgroundsRecycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
      return new FragmentBackgroundChoosingBinding((CoordinatorLayout) rootView,
          backgroundsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
