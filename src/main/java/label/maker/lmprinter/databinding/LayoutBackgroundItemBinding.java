/*
 * Binds one background list item: a ConstraintLayout root with an image view, a card and a second
 * image view under the ID ic_premium_temp. Both inflate overloads build the tree from
 * R.layout.layout_background_item and pass it to bind, which looks up the three children in order.
 * bind throws a NullPointerException naming the first one it cannot find.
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

/**
 * A view binding for resource label.maker.lmprinter:layout/layout_background_item.xml.
 */
public final class LayoutBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImgView;

  @NonNull
  public final CardView bgCard;

  /**
   * Image view under the ID ic_premium_temp, exposed in camel case as icPremiumTemp. Renaming the
   * ID changes both the R constant used in bind and this field name.
   */
  @NonNull
  public final AppCompatImageView icPremiumTemp;

  private LayoutBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImgView, @NonNull CardView bgCard,
      @NonNull AppCompatImageView icPremiumTemp) {
    this.rootView = rootView;
    this.backgroundImgView = backgroundImgView;
    this.bgCard = bgCard;
    this.icPremiumTemp = icPremiumTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the root is returned unattached for the caller to place. When it
   * is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static LayoutBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookups: backgroundImgView, bgCard, then ic_premium_temp. A layout lacking only the
    // premium icon passes the first two checks and breaks out with id set to R.id.ic_premium_temp.
    missingId: {
      id = R.id.backgroundImgView;
      AppCompatImageView backgroundImgView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImgView == null) {
        break missingId;
      }

      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      // Built only when all three views were found. The top element is cast to ConstraintLayout.
      return new LayoutBackgroundItemBinding((ConstraintLayout) rootView, backgroundImgView, bgCard,
          icPremiumTemp);
    }
    // The message uses the XML ID, so a missing premium icon is reported ending in
    // id/ic_premium_temp rather than icPremiumTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
