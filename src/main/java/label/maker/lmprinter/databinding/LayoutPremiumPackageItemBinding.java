/*
 * Gives typed access to the views of layout_premium_package_item, whose ConstraintLayout root is
 * exposed twice: through getRoot and as the allBgLayout field. inflate builds the tree and passes
 * its root to bind. bind takes allBgLayout straight from the root, then looks up the nine other
 * required descendants by id. It stops at the first one that is absent and reports its resource
 * name in a NullPointerException. A finished instance holds only references, so reading it shows
 * whatever state those views are in at that moment.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutPremiumPackageItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is also passed in again as allBgLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It needs no lookup because the root itself is this view.
   */
  @NonNull
  public final ConstraintLayout allBgLayout;

  @NonNull
  public final RelativeLayout cardPackageBgLayout;

  @NonNull
  public final TextView cardPackagePackagePrice;

  @NonNull
  public final TextView cardPackagePackageSpan;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final LinearLayout packageNameParentLayout;

  @NonNull
  public final CardView packageOffOrExpertyBg;

  @NonNull
  public final TextView packagePerWeekText;

  @NonNull
  public final TextView savePremiumText;

  @NonNull
  public final CardView threeDaysTrailLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments
   * follow the order in which bind finds them.
   */
  private LayoutPremiumPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allBgLayout, @NonNull RelativeLayout cardPackageBgLayout,
      @NonNull TextView cardPackagePackagePrice, @NonNull TextView cardPackagePackageSpan,
      @NonNull TextView freeTrialText, @NonNull LinearLayout packageNameParentLayout,
      @NonNull CardView packageOffOrExpertyBg, @NonNull TextView packagePerWeekText,
      @NonNull TextView savePremiumText, @NonNull CardView threeDaysTrailLayout) {
    this.rootView = rootView;
    this.allBgLayout = allBgLayout;
    this.cardPackageBgLayout = cardPackageBgLayout;
    this.cardPackagePackagePrice = cardPackagePackagePrice;
    this.cardPackagePackageSpan = cardPackagePackageSpan;
    this.freeTrialText = freeTrialText;
    this.packageNameParentLayout = packageNameParentLayout;
    this.packageOffOrExpertyBg = packageOffOrExpertyBg;
    this.packagePerWeekText = packagePerWeekText;
    this.savePremiumText = savePremiumText;
    this.threeDaysTrailLayout = threeDaysTrailLayout;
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
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout parameters suited to it. Attaching, when
    // requested, is done by addView below, so the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.layout_premium_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it identifies the absent view.
    int id;
    missingId: {
      // The root is used as allBgLayout without an id check, so this cast is the first point that
      // can fail. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup runs.
      ConstraintLayout allBgLayout = (ConstraintLayout) rootView;

      id = R.id.card_package_bg_layout;
      RelativeLayout cardPackageBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardPackageBgLayout == null) {
        break missingId;
      }

      id = R.id.card_package_package_price;
      TextView cardPackagePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackagePrice == null) {
        break missingId;
      }

      id = R.id.card_package_package_span;
      TextView cardPackagePackageSpan = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackageSpan == null) {
        break missingId;
      }

      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.packageNameParentLayout;
      LinearLayout packageNameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageNameParentLayout == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyBg;
      CardView packageOffOrExpertyBg = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyBg == null) {
        break missingId;
      }

      id = R.id.packagePerWeekText;
      TextView packagePerWeekText = ViewBindings.findChildViewById(rootView, id);
      if (packagePerWeekText == null) {
        break missingId;
      }

      id = R.id.savePremiumText;
      TextView savePremiumText = ViewBindings.findChildViewById(rootView, id);
      if (savePremiumText == null) {
        break missingId;
      }

      id = R.id.threeDaysTrailLayout;
      CardView threeDaysTrailLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysTrailLayout == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already stored as allBgLayout, so the
      // first two constructor arguments are identical.
      return new LayoutPremiumPackageItemBinding((ConstraintLayout) rootView, allBgLayout,
          cardPackageBgLayout, cardPackagePackagePrice, cardPackagePackageSpan, freeTrialText,
          packageNameParentLayout, packageOffOrExpertyBg, packagePerWeekText, savePremiumText,
          threeDaysTrailLayout);
    }
    // The missing view is reported by resource name, not by numeric id, so the message shows which
    // of the nine lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
