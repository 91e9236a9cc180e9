/*
 * Binds the main activity layout, whose root is an Advance3DDrawerLayout rather than a
 * ConstraintLayout. The holder covers the heading bar, the drawer's NavigationView, the fragment
 * container and the bottom menu with its templates, drafts and custom buttons. inflate builds the
 * view tree and bind resolves fourteen child ids in order. The drawer field is taken from the root
 * itself instead of being searched for. If any child id is absent, bind throws a
 * NullPointerException naming the first one, so a holder always has every field set. Both getRoot
 * and drawerLayout expose the same drawer object.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import label.maker.lmprinter.R;
import label.maker.lmprinter.helpers.advanceNavView.Advance3DDrawerLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The drawer layout at the top of the tree. bind casts the root to Advance3DDrawerLayout, so a
   * layout whose root has another type fails with a ClassCastException.
   */
  @NonNull
  private final Advance3DDrawerLayout rootView;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final LinearLayout customBottomBtn;

  @NonNull
  public final LinearLayout draftsBottomBtn;

  @NonNull
  public final ImageView draftsImg;

  @NonNull
  public final TextView draftsText;

  /**
   * Same object as rootView, kept as its own public field.
   */
  @NonNull
  public final Advance3DDrawerLayout drawerLayout;

  /**
   * Looked up by the id fragment_container_view and typed as a FrameLayout, so it can host
   * fragments added by id.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView templateImg;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final LinearLayout templatesBottomBtn;

  private ActivityMainBinding(@NonNull Advance3DDrawerLayout rootView,
      @NonNull AppCompatTextView appName, @NonNull RelativeLayout bottomMenu,
      @NonNull LinearLayout customBottomBtn, @NonNull LinearLayout draftsBottomBtn,
      @NonNull ImageView draftsImg, @NonNull TextView draftsText,
      @NonNull Advance3DDrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainerView,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull AppCompatImageView menuIcon, @NonNull NavigationView navView,
      @NonNull ImageView templateImg, @NonNull TextView templateText,
      @NonNull LinearLayout templatesBottomBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.bottomMenu = bottomMenu;
    this.customBottomBtn = customBottomBtn;
    this.draftsBottomBtn = draftsBottomBtn;
    this.draftsImg = draftsImg;
    this.draftsText = draftsText;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.menuIcon = menuIcon;
    this.navView = navView;
    this.templateImg = templateImg;
    this.templateText = templateText;
    this.templatesBottomBtn = templatesBottomBtn;
  }

  @Override
  @NonNull
  public Advance3DDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater so it returns the drawer root itself; with
    // true it would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup, so when a break leaves the block, id names the first
    // view that was absent.
    missingId: {
      id = R.id.appName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.customBottomBtn;
      LinearLayout customBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsBottomBtn;
      LinearLayout draftsBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsImg;
      ImageView draftsImg = ViewBindings.findChildViewById(rootView, id);
      if (draftsImg == null) {
        break missingId;
      }

      id = R.id.draftsText;
      TextView draftsText = ViewBindings.findChildViewById(rootView, id);
      if (draftsText == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root itself
      // cannot be found that way. It is cast here instead, with no null check and no id
      // assignment.
      Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The layout id is nav_view while the field is navView; only the R.id constant matters for
      // the lookup.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.templateImg;
      ImageView templateImg = ViewBindings.findChildViewById(rootView, id);
      if (templateImg == null) {
        break missingId;
      }

      id = R.id.templateText;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.templatesBottomBtn;
      LinearLayout templatesBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (templatesBottomBtn == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and drawerLayout refer to
      // the same drawer.
      return new ActivityMainBinding((Advance3DDrawerLayout) rootView, appName, bottomMenu,
          customBottomBtn, draftsBottomBtn, draftsImg, draftsText, drawerLayout,
          fragmentContainerView, headingLayout, icPremiumBtn, menuIcon, navView, templateImg,
          templateText, templatesBottomBtn);
    }
    // Example: if menuIcon is absent, the lookups before it succeed, id equals R.id.menuIcon, and
    // the message ends with id/menuIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
