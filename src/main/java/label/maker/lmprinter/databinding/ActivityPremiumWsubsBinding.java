/*
 * Binds the views of the activity_premium_wsubs layout to typed fields. The inflate overloads
 * inflate that layout and pass its root to bind, and bind can also be called directly on a view
 * that is already inflated. bind looks up nineteen child views by id in a fixed order. When all
 * are present it builds a binding that holds each of them plus the root, which is cast to
 * ConstraintLayout. If any id is absent, it throws with that view's resource name. Nothing here
 * changes the views: it only locates them once, so callers can use the fields afterwards without
 * repeated searches.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ActivityPremiumWsubsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It holds whatever view bind received, after the cast to
   * ConstraintLayout has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView in this layout, while the ActivityPremiumWsubsAbBinding layout binds an ImageView
   * under the same id, so code written for one screen's field does not compile against the other.
   */
  @NonNull
  public final TextView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  /**
   * Typed as a plain View, so callers must cast it before using any method of a more specific
   * widget type.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final CardView getProCardBtn;

  @NonNull
  public final RelativeLayout heading;

  /**
   * One of two RecyclerView fields, alongside premiumSliderRecycler; bind configures neither, so
   * adapters and any other setup are left to the caller.
   */
  @NonNull
  public final RecyclerView packagesRecycler;

  @NonNull
  public final TextView premiumBtnDetailText;

  @NonNull
  public final TextView premiumBtnText;

  @NonNull
  public final RelativeLayout premiumPackagesLayout;

  @NonNull
  public final RecyclerView premiumSliderRecycler;

  @NonNull
  public final TextView premiumTextHeading;

  @NonNull
  public final RelativeLayout privacyPolicyBtn;

  @NonNull
  public final TextView recurringText;

  /**
   * restorePurchase and restorePurchaseBtn are separate ids with different types, a CardView and a
   * RelativeLayout, so each must be looked up and wired on its own.
   */
  @NonNull
  public final CardView restorePurchase;

  @NonNull
  public final RelativeLayout restorePurchaseBtn;

  @NonNull
  public final TextView sdfsdf;

  @NonNull
  public final LinearLayout sdfsdfa;

  /**
   * Typed as a HorizontalScrollView; bind only checks that a view with this id exists and does not
   * check how it relates to the other fields.
   */
  @NonNull
  public final HorizontalScrollView sliderRecyclerParent;

  @NonNull
  public final RelativeLayout termsOfUseBtn;

  /**
   * Private, so bind is the only path to an instance and every argument has passed its null check
   * before it arrives here.
   */
  private ActivityPremiumWsubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull View animationIv, @NonNull CardView getProCardBtn,
      @NonNull RelativeLayout heading, @NonNull RecyclerView packagesRecycler,
      @NonNull TextView premiumBtnDetailText, @NonNull TextView premiumBtnText,
      @NonNull RelativeLayout premiumPackagesLayout, @NonNull RecyclerView premiumSliderRecycler,
      @NonNull TextView premiumTextHeading, @NonNull RelativeLayout privacyPolicyBtn,
      @NonNull TextView recurringText, @NonNull CardView restorePurchase,
      @NonNull RelativeLayout restorePurchaseBtn, @NonNull TextView sdfsdf,
      @NonNull LinearLayout sdfsdfa, @NonNull HorizontalScrollView sliderRecyclerParent,
      @NonNull RelativeLayout termsOfUseBtn) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.animationIv = animationIv;
    this.getProCardBtn = getProCardBtn;
    this.heading = heading;
    this.packagesRecycler = packagesRecycler;
    this.premiumBtnDetailText = premiumBtnDetailText;
    this.premiumBtnText = premiumBtnText;
    this.premiumPackagesLayout = premiumPackagesLayout;
    this.premiumSliderRecycler = premiumSliderRecycler;
    this.premiumTextHeading = premiumTextHeading;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.recurringText = recurringText;
    this.restorePurchase = restorePurchase;
    this.restorePurchaseBtn = restorePurchaseBtn;
    this.sdfsdf = sdfsdf;
    this.sdfsdfa = sdfsdfa;
    this.sliderRecyclerParent = sliderRecyclerParent;
    this.termsOfUseBtn = termsOfUseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction; repeated calls return the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout root gets no layout parameters from a
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root; with true it would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_premium_wsubs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the steps decides which id is reported. If both premiumTextHeading and
    // termsOfUseBtn are absent, the block breaks at premiumTextHeading because it comes first, and
    // termsOfUseBtn is never searched.
    missingId: {
      id = R.id.ac_back_premium;
      // findChildViewById searches the views beneath rootView; a null result sends control
      // straight to the code after the block.
      TextView acBackPremium = ViewBindings.findChildViewById(rootView, id);
      if (acBackPremium == null) {
        break missingId;
      }

      id = R.id.ac_premium_continue_btn;
      RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumContinueBtn == null) {
        break missingId;
      }

      id = R.id.animationIv;
      // Any widget type with this id satisfies the check, because the lookup is typed only as
      // View.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.getProCardBtn;
      CardView getProCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (getProCardBtn == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.packages_recycler;
      RecyclerView packagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packagesRecycler == null) {
        break missingId;
      }

      id = R.id.premiumBtnDetailText;
      TextView premiumBtnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnDetailText == null) {
        break missingId;
      }

      id = R.id.premiumBtnText;
      TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnText == null) {
        break missingId;
      }

      id = R.id.premiumPackagesLayout;
      RelativeLayout premiumPackagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPackagesLayout == null) {
        break missingId;
      }

      id = R.id.premiumSliderRecycler;
      RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderRecycler == null) {
        break missingId;
      }

      id = R.id.premiumTextHeading;
      TextView premiumTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (premiumTextHeading == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      RelativeLayout privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.recurringText;
      TextView recurringText = ViewBindings.findChildViewById(rootView, id);
      if (recurringText == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      CardView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.restorePurchaseBtn;
      RelativeLayout restorePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      TextView sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.sdfsdfa;
      LinearLayout sdfsdfa = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdfa == null) {
        break missingId;
      }

      id = R.id.sliderRecyclerParent;
      HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecyclerParent == null) {
        break missingId;
      }

      id = R.id.termsOfUseBtn;
      RelativeLayout termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      // Builds the binding only after all nineteen lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, even though every child was
      // found.
      return new ActivityPremiumWsubsBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, animationIv, getProCardBtn, heading, packagesRecycler,
          premiumBtnDetailText, premiumBtnText, premiumPackagesLayout, premiumSliderRecycler,
          premiumTextHeading, privacyPolicyBtn, recurringText, restorePurchase, restorePurchaseBtn,
          sdfsdf, sdfsdfa, sliderRecyclerParent, termsOfUseBtn);
    }
    // Runs only after a break. id still holds the failing id, which getResourceName turns into a
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
