/*
 * Gives typed access to the views of the fragment_backgrounds layout: a loading indicator, two
 * recyclers and an empty-state text. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child by id and builds the binding only when all four are present;
 * otherwise it throws, naming the first id it could not find. Callers show getRoot and use the
 * public fields afterwards.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class FragmentBackgroundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final RecyclerView backgroundsCategoriesRecycler;

  @NonNull
  public final RecyclerView backgroundsRecycler;

  @NonNull
  public final TextView noBackgroundFoundText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists in the tree.
   */
  private FragmentBackgroundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull RecyclerView backgroundsCategoriesRecycler,
      @NonNull RecyclerView backgroundsRecycler, @NonNull TextView noBackgroundFoundText) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsCategoriesRecycler = backgroundsCategoriesRecycler;
    this.backgroundsRecycler = backgroundsRecycler;
    this.noBackgroundFoundText = noBackgroundFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when a parent is given, because the parent only supplies layout params
    // for the root here. Attaching is the separate step below.
    View root = inflater.inflate(R.layout.fragment_backgrounds, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the lookup that failed.
    int id;
    // Any failed lookup breaks out of this block to the throw, so the return is reached only when
    // all four views were found. If several views are missing, the order of the lookups decides
    // which id gets reported.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsCategoriesRecycler;
      RecyclerView backgroundsCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.backgroundsRecycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      id = R.id.noBackgroundFoundText;
      TextView noBackgroundFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noBackgroundFoundText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentBackgroundsBinding((ConstraintLayout) rootView,
          backgroundLoadingIndicator, backgroundsCategoriesRecycler, backgroundsRecycler,
          noBackgroundFoundText);
    }
    // For example, if a layout has the first two views but lacks backgroundsRecycler, id still
    // holds that view's id at this point, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
