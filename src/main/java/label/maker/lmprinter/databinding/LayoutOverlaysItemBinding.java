/*
 * Wraps the layout_overlays_item tree, a ConstraintLayout root holding a background CardView, the
 * overlay image and a premium marker image. inflate builds the tree and passes it to bind. bind
 * resolves the three views in the order bgCard, ic_premium_temp, iv_overlay and creates the
 * binding only when each one is found.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutOverlaysItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView ivOverlay;

  private LayoutOverlaysItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull AppCompatImageView icPremiumTemp, @NonNull AppCompatImageView ivOverlay) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.icPremiumTemp = icPremiumTemp;
    this.ivOverlay = ivOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent true adds it to parent afterwards and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.layout_overlays_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlaysItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      // Each lookup first stores its id, so a failure at any step reports that step's view and not
      // an earlier one.
      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.iv_overlay;
      AppCompatImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      return new LayoutOverlaysItemBinding((ConstraintLayout) rootView, bgCard, icPremiumTemp,
          ivOverlay);
    }
    // Reached only after a failed lookup; the resource name of the last id tried becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
