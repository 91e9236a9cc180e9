/*
 * Binds the fragment_favourites layout, which holds a recycler of favourites and an empty-state
 * text. The inflate overloads build the tree and call bind. bind looks up the recycler first, then
 * the text, and builds the binding only if both exist. Otherwise it throws an exception naming the
 * id that failed.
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

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final TextView noFavFoundText;

  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favouritesRecycler, @NonNull TextView noFavFoundText) {
    this.rootView = rootView;
    this.favouritesRecycler = favouritesRecycler;
    this.noFavFoundText = noFavFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attachment is the optional step below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the lookup that failed.
    int id;
    // The order of lookups matters when reporting an error: if the recycler is missing, the block
    // exits at once and its id is reported, even if noFavFoundText is also absent.
    missingId: {
      id = R.id.favouritesRecycler;
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.noFavFoundText;
      TextView noFavFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noFavFoundText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException instead of
      // returning a binding.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, favouritesRecycler,
          noFavFoundText);
    }
    // For example, if the recycler is found but the text is not, id holds noFavFoundText at this
    // point, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
