/*
 * Wraps the layout_premium_feature_item tree, a RelativeLayout root holding a title, two
 * description texts, a feature image inside a CardView, a plain line view and the LinearLayout
 * around the texts. inflate creates the tree and hands it to bind, which resolves all seven views
 * one by one and constructs the binding only when none is missing. At the first missing view it
 * stops and throws a NullPointerException carrying that view's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutPremiumFeatureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description1Text;

  @NonNull
  public final TextView description2Text;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View fulfilledLineView;

  @NonNull
  public final CardView imageCardBg;

  @NonNull
  public final ImageView premiumFeatureImageView;

  @NonNull
  public final LinearLayout textsParentLayout;

  @NonNull
  public final TextView titleText;

  private LayoutPremiumFeatureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description1Text, @NonNull TextView description2Text,
      @NonNull View fulfilledLineView, @NonNull CardView imageCardBg,
      @NonNull ImageView premiumFeatureImageView, @NonNull LinearLayout textsParentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.description1Text = description1Text;
    this.description2Text = description2Text;
    this.fulfilledLineView = fulfilledLineView;
    this.imageCardBg = imageCardBg;
    this.premiumFeatureImageView = premiumFeatureImageView;
    this.textsParentLayout = textsParentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; attachToParent true then
    // adds the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_premium_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so the first id missing in that order is
      // the one reported.
      id = R.id.description1Text;
      TextView description1Text = ViewBindings.findChildViewById(rootView, id);
      if (description1Text == null) {
        break missingId;
      }

      id = R.id.description2Text;
      TextView description2Text = ViewBindings.findChildViewById(rootView, id);
      if (description2Text == null) {
        break missingId;
      }

      id = R.id.fulfilledLineView;
      View fulfilledLineView = ViewBindings.findChildViewById(rootView, id);
      if (fulfilledLineView == null) {
        break missingId;
      }

      id = R.id.imageCardBg;
      CardView imageCardBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCardBg == null) {
        break missingId;
      }

      id = R.id.premiumFeatureImageView;
      ImageView premiumFeatureImageView = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureImageView == null) {
        break missingId;
      }

      id = R.id.textsParentLayout;
      // The generic lookup result is assigned to LinearLayout, so a different view class carrying
      // this id fails here with ClassCastException.
      LinearLayout textsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsParentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven views are found at this point; the root itself must be a RelativeLayout for this
      // cast to succeed.
      return new LayoutPremiumFeatureItemBinding((RelativeLayout) rootView, description1Text,
          description2Text, fulfilledLineView, imageCardBg, premiumFeatureImageView,
          textsParentLayout, titleText);
    }
    // id still holds the failed lookup's id, turned into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
