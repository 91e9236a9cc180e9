/*
 * Gives typed access to the premium screen's seven children: animationIv, typed only as View, the
 * buyPremiumBtnReal container, the continueLimitedTxt and orText labels, the icCloseBtn image and
 * the privacyPolicyTxt and termsConditionsTxt texts. inflate creates the layout and hands its root
 * to bind. bind returns a binding only when every child is present; otherwise it throws with the
 * first missing id's resource name.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/activity_premium.xml.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout buyPremiumBtnReal;

  @NonNull
  public final TextView continueLimitedTxt;

  @NonNull
  public final ImageView icCloseBtn;

  @NonNull
  public final TextView orText;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  /**
   * The constructor is private; bind creates instances only once every view has been found.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull View animationIv,
      @NonNull RelativeLayout buyPremiumBtnReal, @NonNull TextView continueLimitedTxt,
      @NonNull ImageView icCloseBtn, @NonNull TextView orText,
      @NonNull AppCompatTextView privacyPolicyTxt, @NonNull AppCompatTextView termsConditionsTxt) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.buyPremiumBtnReal = buyPremiumBtnReal;
    this.continueLimitedTxt = continueLimitedTxt;
    this.icCloseBtn = icCloseBtn;
    this.orText = orText;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.termsConditionsTxt = termsConditionsTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animationIv;
      // Lookups run in field order, so the reported id is the earliest missing one in that order.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtnReal;
      RelativeLayout buyPremiumBtnReal = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtnReal == null) {
        break missingId;
      }

      id = R.id.continueLimitedTxt;
      TextView continueLimitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueLimitedTxt == null) {
        break missingId;
      }

      // The layout id ic_close_btn is the one stored in the camel-case field icCloseBtn.
      id = R.id.ic_close_btn;
      ImageView icCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (icCloseBtn == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      // This line is reached only when no lookup broke out of the block.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, animationIv,
          buyPremiumBtnReal, continueLimitedTxt, icCloseBtn, orText, privacyPolicyTxt,
          termsConditionsTxt);
    }
    // Turns the missing id into its resource name so the exception message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly, because returning a binding would leave a @NonNull field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
