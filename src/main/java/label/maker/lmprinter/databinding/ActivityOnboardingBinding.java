/*
 * Holds typed references to the children of the activity_onboarding layout: headingText and
 * detailText, the nextFinishBtn card with its arrow and label, a TabLayout and a ViewPager.
 * inflate builds the layout and passes its root to bind. bind looks up each required view by id in
 * field order and either returns a binding holding all of them or throws, naming the first id it
 * could not find. getRoot returns the inflated ConstraintLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import label.maker.lmprinter.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final AppCompatImageView nextFinishArrow;

  @NonNull
  public final CardView nextFinishBtn;

  @NonNull
  public final TextView nextFinishText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerOnBoarding;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailText, @NonNull TextView headingText,
      @NonNull AppCompatImageView nextFinishArrow, @NonNull CardView nextFinishBtn,
      @NonNull TextView nextFinishText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerOnBoarding) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.headingText = headingText;
    this.nextFinishArrow = nextFinishArrow;
    this.nextFinishBtn = nextFinishBtn;
    this.nextFinishText = nextFinishText;
    this.tabLayout = tabLayout;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params;
    // the root is added by hand below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.detailText;
      // Searches the views under the root for the id and returns null when none matches, which
      // leads to the break below.
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.nextFinishArrow;
      AppCompatImageView nextFinishArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishArrow == null) {
        break missingId;
      }

      id = R.id.nextFinishBtn;
      CardView nextFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishBtn == null) {
        break missingId;
      }

      id = R.id.nextFinishText;
      TextView nextFinishText = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerOnBoarding;
      ViewPager viewPagerOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, detailText, headingText,
          nextFinishArrow, nextFinishBtn, nextFinishText, tabLayout, viewPagerOnBoarding);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of leaving a @NonNull field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
