/*
 * Wraps the layout_onboarding_item tree, a ConstraintLayout root holding one image view, and
 * offers inflate and bind to obtain it; bind fails with a NullPointerException naming the image id
 * if that view is absent.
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

public final class LayoutOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onBoardingImg;

  private LayoutOnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onBoardingImg) {
    this.rootView = rootView;
    this.onBoardingImg = onBoardingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is added to parent explicitly only when
    // attachToParent is true; a null parent with true throws.
    View root = inflater.inflate(R.layout.layout_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path below can name it.
      id = R.id.onBoardingImg;
      AppCompatImageView onBoardingImg = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImg == null) {
        break missingId;
      }

      // Reached only when the image view was found; rootView must be a ConstraintLayout or the
      // cast throws.
      return new LayoutOnboardingItemBinding((ConstraintLayout) rootView, onBoardingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
