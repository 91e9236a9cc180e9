/*
 * Wraps the layout_overlay_widget tree, a ConstraintLayout root holding the RecyclerView for
 * overlays. inflate creates the tree and hands it to bind, which requires the recycler to be
 * present.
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

public final class LayoutOverlayWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView overlaysRecycler;

  private LayoutOverlayWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView overlaysRecycler) {
    this.rootView = rootView;
    this.overlaysRecycler = overlaysRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params without adding the view twice; the
    // explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.layout_overlay_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlaysRecycler;
      RecyclerView overlaysRecycler = ViewBindings.findChildViewById(rootView, id);
      // No recycler means the labeled block is exited, and its id is resolved to a name for the
      // thrown NullPointerException.
      if (overlaysRecycler == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any root type other than ConstraintLayout.
      return new LayoutOverlayWidgetBinding((ConstraintLayout) rootView, overlaysRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
