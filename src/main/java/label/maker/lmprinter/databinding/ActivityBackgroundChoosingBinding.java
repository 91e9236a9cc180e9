/*
 * Gives typed, ready-made references to the views of the background-choosing screen so callers
 * need not look each one up themselves. A binding comes from inflate, which inflates
 * R.layout.activity_background_choosing and passes the new root to bind, or from bind alone on a
 * view that is already inflated. bind looks up seven child views by id in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. Every public field is therefore
 * non-null once a binding exists, and getRoot hands back the root, which must be a
 * ConstraintLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import label.maker.lmprinter.R;

public final class ActivityBackgroundChoosingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final ViewPager backgroundsViewPager;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final AppCompatTextView importBtnStickers;

  @NonNull
  public final TabLayout stickersTabLayout;

  private ActivityBackgroundChoosingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull ViewPager backgroundsViewPager, @NonNull ConstraintLayout headingLayout,
      @NonNull AppCompatTextView headingTitle, @NonNull AppCompatTextView importBtnStickers,
      @NonNull TabLayout stickersTabLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsViewPager = backgroundsViewPager;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.importBtnStickers = importBtnStickers;
    this.stickersTabLayout = stickersTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_background_choosing, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if only headingTitle is missing, the
      // four views before it are found and id still holds R.id.headingTitle when the block is
      // left.
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsViewPager;
      ViewPager backgroundsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsViewPager == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.importBtnStickers;
      AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
      if (importBtnStickers == null) {
        break missingId;
      }

      id = R.id.stickersTabLayout;
      TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabLayout == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityBackgroundChoosingBinding((ConstraintLayout) rootView, backBtn,
          backgroundLoadingIndicator, backgroundsViewPager, headingLayout, headingTitle,
          importBtnStickers, stickersTabLayout);
    }
    // getResourceName returns a name of the form package:id/entry, so for the example above the
    // message ends in id/headingTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
