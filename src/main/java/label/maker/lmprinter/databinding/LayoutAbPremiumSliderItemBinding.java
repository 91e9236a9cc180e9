/*
 * Binds one slide of a premium slider: a ConstraintLayout root containing one AppCompatImageView.
 * inflate builds the tree from R.layout.layout_ab_premium_slider_item. bind resolves the image by
 * ID, throws if it is absent, and otherwise returns an object holding the root and the image.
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

/**
 * A view binding for resource label.maker.lmprinter:layout/layout_ab_premium_slider_item.xml.
 */
public final class LayoutAbPremiumSliderItemBinding implements ViewBinding {
  /**
   * The top element must be a ConstraintLayout, because bind casts it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image view for the slide. It is non-null whenever an instance exists, since bind refuses to
   * construct one without it.
   */
  @NonNull
  public final AppCompatImageView premiumSliderImg;

  private LayoutAbPremiumSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView premiumSliderImg) {
    this.rootView = rootView;
    this.premiumSliderImg = premiumSliderImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the caller owns attaching the returned root, for example a pager
   * or list adapter that adds it itself. When it is true, parent must not be null.
   */
  @NonNull
  public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ab_premium_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbPremiumSliderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Either all required views are found and the return inside runs, or the break leaves id at
    // R.id.premiumSliderImg for the error message below.
    missingId: {
      id = R.id.premiumSliderImg;
      AppCompatImageView premiumSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderImg == null) {
        break missingId;
      }

      return new LayoutAbPremiumSliderItemBinding((ConstraintLayout) rootView, premiumSliderImg);
    }
    // getResourceName maps the ID to its readable package:id/name form, so the exception tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
