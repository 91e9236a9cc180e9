/*
 * Holds typed references to the three children of the bottom menu item layout: a card, an image
 * and a text view. inflate always inflates without attaching, adds the root to the parent if
 * asked, then calls bind. bind looks up each child by ID and throws with the resource name of the
 * first one missing. The root must be a ConstraintLayout, which getRoot returns.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backgroundView;

  @NonNull
  public final AppCompatImageView viewImage;

  @NonNull
  public final AppCompatTextView viewText;

  /**
   * Private so every instance comes from bind with all three views present.
   */
  private LayoutBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundView, @NonNull AppCompatImageView viewImage,
      @NonNull AppCompatTextView viewText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.viewImage = viewImage;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching builds layout params for it. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view in the
    // message.
    missingId: {
      id = R.id.backgroundView;
      CardView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.viewImage;
      AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewText;
      AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBottomMenuItemBinding((ConstraintLayout) rootView, backgroundView, viewImage,
          viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
