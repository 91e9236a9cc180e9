/*
 * Binds the views of the activity_premium_wsubs_ab layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either use inflate, which inflates the layout and hands
 * its root to bind, or call bind directly on a view already inflated from that layout. bind looks
 * up seventeen child views by id in a fixed order. It then either builds a binding whose fields
 * are all final and non-null, or throws an exception naming the first id it could not find. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ActivityPremiumWsubsAbBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, and its type is
   * fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an ImageView here, while the same id is typed as a TextView in
   * ActivityPremiumWsubsBinding, so code shared by both screens cannot use this field the same
   * way.
   */
  @NonNull
  public final ImageView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  /**
   * Held as a plain View, so callers must cast it before using any method of a more specific
   * widget type.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout freeTrialPriceParentLayout;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final RelativeLayout heading;

  @NonNull
  public final TextView premiumBtnText;

  /**
   * bind only finds this view and sets nothing on it, so any adapter must be attached by the
   * caller after bind returns.
   */
  @NonNull
  public final RecyclerView premiumFeaturesRecycler;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final RelativeLayout privacyTermsLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final RelativeLayout proTextLayout;

  @NonNull
  public final CardView restorePurchase;

  @NonNull
  public final LinearLayout sdfsdf;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  @NonNull
  public final CardView viewMorePackages;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before passing it in.
   */
  private ActivityPremiumWsubsAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull View animationIv, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout freeTrialPriceParentLayout, @NonNull TextView freeTrialText,
      @NonNull RelativeLayout heading, @NonNull TextView premiumBtnText,
      @NonNull RecyclerView premiumFeaturesRecycler, @NonNull AppCompatTextView privacyPolicyTxt,
      @NonNull RelativeLayout privacyTermsLayout, @NonNull TextView proText,
      @NonNull RelativeLayout proTextLayout, @NonNull CardView restorePurchase,
      @NonNull LinearLayout sdfsdf, @NonNull AppCompatTextView termsConditionsTxt,
      @NonNull CardView viewMorePackages) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.animationIv = animationIv;
    this.bottomLayout = bottomLayout;
    this.freeTrialPriceParentLayout = freeTrialPriceParentLayout;
    this.freeTrialText = freeTrialText;
    this.heading = heading;
    this.premiumBtnText = premiumBtnText;
    this.premiumFeaturesRecycler = premiumFeaturesRecycler;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.privacyTermsLayout = privacyTermsLayout;
    this.proText = proText;
    this.proTextLayout = proTextLayout;
    this.restorePurchase = restorePurchase;
    this.sdfsdf = sdfsdf;
    this.termsConditionsTxt = termsConditionsTxt;
    this.viewMorePackages = viewMorePackages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so showing it shows the whole layout while
    // the fields still point at its children.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; this suits
    // passing getRoot to an activity as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters. With
    // attach set to true, inflate would return the parent rather than the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_premium_wsubs_ab, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so at any break id holds the id of the view that
    // failed. For example, if heading is absent, the block stops there, id keeps heading's id, and
    // premiumBtnText is never looked up.
    missingId: {
      id = R.id.ac_back_premium;
      // findChildViewById searches beneath rootView for a view with this id; a null result means
      // the inflated layout has no such view.
      ImageView acBackPremium = ViewBindings.findChildViewById(rootView, id);
      if (acBackPremium == null) {
        break missingId;
      }

      id = R.id.ac_premium_continue_btn;
      RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumContinueBtn == null) {
        break missingId;
      }

      id = R.id.animationIv;
      // Looked up as a plain View, so a widget of any type carrying this id passes the check.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.freeTrialPriceParentLayout;
      LinearLayout freeTrialPriceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPriceParentLayout == null) {
        break missingId;
      }

      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.premiumBtnText;
      TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnText == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesRecycler;
      RecyclerView premiumFeaturesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesRecycler == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.privacyTermsLayout;
      RelativeLayout privacyTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsLayout == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.proTextLayout;
      RelativeLayout proTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTextLayout == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      CardView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      LinearLayout sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      id = R.id.view_more_packages;
      CardView viewMorePackages = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePackages == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityPremiumWsubsAbBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, animationIv, bottomLayout, freeTrialPriceParentLayout, freeTrialText,
          heading, premiumBtnText, premiumFeaturesRecycler, privacyPolicyTxt, privacyTermsLayout,
          proText, proTextLayout, restorePurchase, sdfsdf, termsConditionsTxt, viewMorePackages);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, ending in id/heading in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller either gets a complete binding or fails
    // at this call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
