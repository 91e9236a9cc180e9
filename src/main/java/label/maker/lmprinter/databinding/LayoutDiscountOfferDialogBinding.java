/*
 * Holds typed references to four text views of the layout_discount_offer_dialog layout under a
 * LinearLayout root. bind checks each view by id in a fixed order and builds the holder only if
 * all four exist. Both inflate overloads inflate the layout and pass its root to bind.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutDiscountOfferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView missOfferTxtBtn;

  @NonNull
  public final TextView originalPriceText;

  private LayoutDiscountOfferDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull TextView discountPriceText,
      @NonNull TextView missOfferTxtBtn, @NonNull TextView originalPriceText) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.discountPriceText = discountPriceText;
    this.missOfferTxtBtn = missOfferTxtBtn;
    this.originalPriceText = originalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout parameters only. Attaching, when requested, is the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_discount_offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountOfferDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup. For example, if continueBtn and discountPriceText are found but
    // missOfferTxtBtn is not, the break leaves id on missOfferTxtBtn and the exception names it.
    int id;
    missingId: {
      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.discountPriceText;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.missOfferTxtBtn;
      TextView missOfferTxtBtn = ViewBindings.findChildViewById(rootView, id);
      if (missOfferTxtBtn == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      // All four views were found by this point. The root must be a LinearLayout for the cast to
      // succeed.
      return new LayoutDiscountOfferDialogBinding((LinearLayout) rootView, continueBtn,
          discountPriceText, missOfferTxtBtn, originalPriceText);
    }
    // Single failure path shared by all four checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
