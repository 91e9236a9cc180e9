/*
 * Holds typed references to the views of layout_premium_package_ab_item so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required descendant by id in a fixed order and then builds the instance.
 * bind can also be called directly on a view inflated elsewhere. An instance only stores
 * references, so it stays meaningful only as long as the view tree it was bound to.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutPremiumPackageAbItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is returned through getRoot rather than exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below refers to a descendant found by bind. None of them can be null once
   * the constructor has run, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final CardView freeTrialTextBg;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final CardView packageOffOrExpertyBg;

  @NonNull
  public final TextView packageOffOrExpertyText;

  @NonNull
  public final TextView packagePerWeekText;

  @NonNull
  public final TextView packagePriceText;

  @NonNull
  public final RelativeLayout premiumItemBg;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private LayoutPremiumPackageAbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView freeTrialText, @NonNull CardView freeTrialTextBg,
      @NonNull TextView packageNameText, @NonNull CardView packageOffOrExpertyBg,
      @NonNull TextView packageOffOrExpertyText, @NonNull TextView packagePerWeekText,
      @NonNull TextView packagePriceText, @NonNull RelativeLayout premiumItemBg) {
    this.rootView = rootView;
    this.freeTrialText = freeTrialText;
    this.freeTrialTextBg = freeTrialTextBg;
    this.packageNameText = packageNameText;
    this.packageOffOrExpertyBg = packageOffOrExpertyBg;
    this.packageOffOrExpertyText = packageOffOrExpertyText;
    this.packagePerWeekText = packagePerWeekText;
    this.packagePriceText = packagePriceText;
    this.premiumItemBg = premiumItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that match the
    // parent's type. attachToRoot stays false, so when attaching is requested it happens through
    // addView below, and the returned view is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_premium_package_ab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup. When a lookup returns null and the break leaves the block,
    // id still names the view that was missing.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error path below the
    // block, while full success returns from inside it.
    missingId: {
      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.freeTrialTextBg;
      CardView freeTrialTextBg = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextBg == null) {
        break missingId;
      }

      id = R.id.packageNameText;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyBg;
      CardView packageOffOrExpertyBg = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyBg == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyText;
      TextView packageOffOrExpertyText = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyText == null) {
        break missingId;
      }

      id = R.id.packagePerWeekText;
      TextView packagePerWeekText = ViewBindings.findChildViewById(rootView, id);
      if (packagePerWeekText == null) {
        break missingId;
      }

      id = R.id.packagePriceText;
      TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceText == null) {
        break missingId;
      }

      id = R.id.premiumItemBg;
      RelativeLayout premiumItemBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumItemBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all child lookups have already succeeded.
      return new LayoutPremiumPackageAbItemBinding((ConstraintLayout) rootView, freeTrialText,
          freeTrialTextBg, packageNameText, packageOffOrExpertyBg, packageOffOrExpertyText,
          packagePerWeekText, packagePriceText, premiumItemBg);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing
    // premiumItemBg is reported by that name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
