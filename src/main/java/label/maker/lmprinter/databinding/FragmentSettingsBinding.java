/*
 * Wraps the settings screen's view tree and exposes its root and ten child views as typed fields,
 * so callers can reach them without their own findViewById calls. Both inflate overloads parse
 * R.layout.fragment_settings and pass the new root to bind. bind looks up each required child by
 * ID and stops at the first one it cannot find. bind can also be called directly on a tree that is
 * already inflated. Fields are final and set once in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/fragment_settings.xml.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be one, or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeLanguageNavBtn;

  @NonNull
  public final LinearLayout changeThemeNavBtn;

  @NonNull
  public final LinearLayout draftsNavBtn;

  @NonNull
  public final LinearLayout favNavBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  /**
   * Scroll container found under the ID here. Like every field, it is non-null because bind never
   * calls the constructor after a failed lookup.
   */
  @NonNull
  public final NestedScrollView here;

  @NonNull
  public final LinearLayout rateUsNavBtn;

  @NonNull
  public final LinearLayout supportNavBtn;

  @NonNull
  public final TextView themeTxtNavBar;

  @NonNull
  public final LinearLayout upgradeToProNavBtn;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against the tree.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeLanguageNavBtn, @NonNull LinearLayout changeThemeNavBtn,
      @NonNull LinearLayout draftsNavBtn, @NonNull LinearLayout favNavBtn,
      @NonNull RelativeLayout headingLayout, @NonNull NestedScrollView here,
      @NonNull LinearLayout rateUsNavBtn, @NonNull LinearLayout supportNavBtn,
      @NonNull TextView themeTxtNavBar, @NonNull LinearLayout upgradeToProNavBtn) {
    this.rootView = rootView;
    this.changeLanguageNavBtn = changeLanguageNavBtn;
    this.changeThemeNavBtn = changeThemeNavBtn;
    this.draftsNavBtn = draftsNavBtn;
    this.favNavBtn = favNavBtn;
    this.headingLayout = headingLayout;
    this.here = here;
    this.rateUsNavBtn = rateUsNavBtn;
    this.supportNavBtn = supportNavBtn;
    this.themeTxtNavBar = themeTxtNavBar;
    this.upgradeToProNavBtn = upgradeToProNavBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no container layout params and is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters while inflating. Attaching is a separate step:
   * attachToParent true with a null parent makes parent.addView throw.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned View is the layout's own root rather than
    // the parent, which is what bind must cast.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. When a search returns null and breaks
    // out of this block, id still holds the ID of the missing view. Reaching the return means all
    // ten views were found.
    missingId: {
      id = R.id.changeLanguageNavBtn;
      LinearLayout changeLanguageNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageNavBtn == null) {
        break missingId;
      }

      id = R.id.changeThemeNavBtn;
      LinearLayout changeThemeNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeThemeNavBtn == null) {
        break missingId;
      }

      id = R.id.draftsNavBtn;
      LinearLayout draftsNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsNavBtn == null) {
        break missingId;
      }

      id = R.id.favNavBtn;
      LinearLayout favNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (favNavBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.here;
      NestedScrollView here = ViewBindings.findChildViewById(rootView, id);
      if (here == null) {
        break missingId;
      }

      id = R.id.rateUsNavBtn;
      LinearLayout rateUsNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNavBtn == null) {
        break missingId;
      }

      id = R.id.supportNavBtn;
      LinearLayout supportNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportNavBtn == null) {
        break missingId;
      }

      id = R.id.themeTxtNavBar;
      TextView themeTxtNavBar = ViewBindings.findChildViewById(rootView, id);
      if (themeTxtNavBar == null) {
        break missingId;
      }

      id = R.id.upgradeToProNavBtn;
      LinearLayout upgradeToProNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToProNavBtn == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((RelativeLayout) rootView, changeLanguageNavBtn,
          changeThemeNavBtn, draftsNavBtn, favNavBtn, headingLayout, here, rateUsNavBtn,
          supportNavBtn, themeTxtNavBar, upgradeToProNavBtn);
    }
    // Turns the numeric ID into a readable package:id/name string for the message, e.g. a missing
    // themeTxtNavBar ends in id/themeTxtNavBar. Only the first missing view is reported, because
    // later ones are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
