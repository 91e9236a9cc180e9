/*
 * Binds the template child row layout: a ConstraintLayout root holding the bgCard CardView, the
 * ic_fav_temp and ic_premium_temp image views and the thumbImage ShapeableImageView. inflate
 * builds the tree and passes it to bind. bind resolves the four ids in that fixed order and
 * returns a binding only if all are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;

import label.maker.lmprinter.R;

public final class LayoutTemplateChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  /**
   * Private, so every instance comes from bind with all four views non-null.
   */
  private LayoutTemplateChildRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgCard, @NonNull AppCompatImageView icFavTemp,
      @NonNull AppCompatImageView icPremiumTemp, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.icFavTemp = icFavTemp;
    this.icPremiumTemp = icPremiumTemp;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root bind expects; attachment is
    // done with addView below.
    View root = inflater.inflate(R.layout.layout_template_child_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.ic_fav_temp;
      AppCompatImageView icFavTemp = ViewBindings.findChildViewById(rootView, id);
      if (icFavTemp == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the row layout's root is not a ConstraintLayout.
      return new LayoutTemplateChildRowBinding((ConstraintLayout) rootView, bgCard, icFavTemp,
          icPremiumTemp, thumbImage);
    }
    // Reached only by a break. Example: if ic_fav_temp is missing, id holds that id and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
