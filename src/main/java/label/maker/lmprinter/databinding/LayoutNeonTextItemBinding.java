/*
 * Wraps the layout_neon_text_item tree with a ConstraintLayout root and holds its two image views,
 * the style image and a pro icon. inflate creates the tree and defers to bind, which resolves each
 * view by id in turn and builds the binding only once both are found.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutNeonTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icProIcon;

  @NonNull
  public final AppCompatImageView imgTextStyle;

  private LayoutNeonTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icProIcon, @NonNull AppCompatImageView imgTextStyle) {
    this.rootView = rootView;
    this.icProIcon = icProIcon;
    this.imgTextStyle = imgTextStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeonTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeonTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_neon_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeonTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icProIcon;
      AppCompatImageView icProIcon = ViewBindings.findChildViewById(rootView, id);
      if (icProIcon == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so when a lookup fails it still names the view that
      // was missing, and only that first missing view is reported.
      id = R.id.imgTextStyle;
      AppCompatImageView imgTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgTextStyle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutNeonTextItemBinding((ConstraintLayout) rootView, icProIcon, imgTextStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
