/*
 * Gives typed access to the views of the fragment_home layout, so callers use fields instead of
 * looking each view up again. Both inflate overloads build the tree from R.layout.fragment_home
 * and pass its root to bind. bind finds each required child by id and only then calls the private
 * constructor, so a binding exists only when every view was found. bind can also wrap a tree that
 * was inflated elsewhere. The root and all thirty view fields are final and set once, so a binding
 * always points into the one tree it was built from.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;
import label.maker.lmprinter.helpers.TagView.TagContainerLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and non-null once bind succeeds. Each declared type must
   * match the class of the view with that id in the layout, or the assignment inside bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout adLayoutHomeFragment;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast it themselves.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final ConstraintLayout backgroundEraserLayBtn;

  @NonNull
  public final AppCompatImageView bgTopIv;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final LinearLayout coverMakerLayBtn;

  @NonNull
  public final ImageView crossIcHomeAd;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final ImageView customIc;

  @NonNull
  public final ConstraintLayout customLayoutBtn;

  @NonNull
  public final ConstraintLayout draftsLayoutBtn;

  @NonNull
  public final ImageView favIc;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final NestedScrollView mainLayoutHome;

  @NonNull
  public final ConstraintLayout mainLayoutHomeFragment;

  @NonNull
  public final ConstraintLayout mainScreenBtns;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ImageView pencilIc;

  @NonNull
  public final RecyclerView popularCategoryRecycler;

  @NonNull
  public final LinearLayout popularHeadingLayout;

  @NonNull
  public final LinearLayout readyMadeMainBtn;

  @NonNull
  public final RelativeLayout readyMadeThumbnailsBtn;

  /**
   * An AppCompatAutoCompleteTextView, so callers can attach a suggestion adapter to it as well as
   * read its text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchEdit;

  @NonNull
  public final ImageView searchIconIc;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * TagContainerLayout is a class from this project. The view under R.id.tagContainer must be that
   * class or a subclass of it.
   */
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final LinearLayout youtubePostLayBtn;

  @NonNull
  public final LinearLayout youtubeStoriesLayBtn;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The parameter order must match both the field list and the argument order in the call at the
   * end of bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayoutHomeFragment, @NonNull View animationIv,
      @NonNull ConstraintLayout backgroundEraserLayBtn, @NonNull AppCompatImageView bgTopIv,
      @NonNull TextView cancelTxt, @NonNull LinearLayout coverMakerLayBtn,
      @NonNull ImageView crossIcHomeAd, @NonNull AppCompatImageView crossIcSearch,
      @NonNull ImageView customIc, @NonNull ConstraintLayout customLayoutBtn,
      @NonNull ConstraintLayout draftsLayoutBtn, @NonNull ImageView favIc,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull NestedScrollView mainLayoutHome,
      @NonNull ConstraintLayout mainLayoutHomeFragment, @NonNull ConstraintLayout mainScreenBtns,
      @NonNull AppCompatImageView menuIcon, @NonNull ImageView pencilIc,
      @NonNull RecyclerView popularCategoryRecycler, @NonNull LinearLayout popularHeadingLayout,
      @NonNull LinearLayout readyMadeMainBtn, @NonNull RelativeLayout readyMadeThumbnailsBtn,
      @NonNull AppCompatAutoCompleteTextView searchEdit, @NonNull ImageView searchIconIc,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchRecycler,
      @NonNull TagContainerLayout tagContainer, @NonNull LinearLayout youtubePostLayBtn,
      @NonNull LinearLayout youtubeStoriesLayBtn) {
    // These are plain reference assignments, so the fields share the live views with the tree
    // under rootView. Changes made through a field show on screen.
    this.rootView = rootView;
    this.adLayoutHomeFragment = adLayoutHomeFragment;
    this.animationIv = animationIv;
    this.backgroundEraserLayBtn = backgroundEraserLayBtn;
    this.bgTopIv = bgTopIv;
    this.cancelTxt = cancelTxt;
    this.coverMakerLayBtn = coverMakerLayBtn;
    this.crossIcHomeAd = crossIcHomeAd;
    this.crossIcSearch = crossIcSearch;
    this.customIc = customIc;
    this.customLayoutBtn = customLayoutBtn;
    this.draftsLayoutBtn = draftsLayoutBtn;
    this.favIc = favIc;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.mainLayoutHome = mainLayoutHome;
    this.mainLayoutHomeFragment = mainLayoutHomeFragment;
    this.mainScreenBtns = mainScreenBtns;
    this.menuIcon = menuIcon;
    this.pencilIc = pencilIc;
    this.popularCategoryRecycler = popularCategoryRecycler;
    this.popularHeadingLayout = popularHeadingLayout;
    this.readyMadeMainBtn = readyMadeMainBtn;
    this.readyMadeThumbnailsBtn = readyMadeThumbnailsBtn;
    this.searchEdit = searchEdit;
    this.searchIconIc = searchIconIc;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.tagContainer = tagContainer;
    this.youtubePostLayBtn = youtubePostLayBtn;
    this.youtubeStoriesLayBtn = youtubeStoriesLayBtn;
  }

  /**
   * Returns the same view that was passed to bind, every time it is called. This is the view a
   * caller puts into the screen's hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The layout_ attributes on the root element
   * therefore get no LayoutParams from a parent, and the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies LayoutParams for the root. attachToRoot is passed as false
   * so that LayoutInflater returns the layout's own root rather than the parent, and bind needs
   * that root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it. With a
    // null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a tree with the fragment_home structure. If it is not a
   * ConstraintLayout, the cast in the final constructor call throws a ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is written before each lookup, so after a break
    // it names the first view that was missing.
    int id;
    // A break from this labeled block skips the return and goes to the error path below. Reaching
    // the return means all thirty lookups found a view.
    missingId: {
      id = R.id.adLayoutHomeFragment;
      // findChildViewById returns null when no view with this id exists under rootView. Each null
      // check below breaks out of the block on that result.
      RelativeLayout adLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.backgroundEraserLayBtn;
      ConstraintLayout backgroundEraserLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (backgroundEraserLayBtn == null) {
        break missingId;
      }

      id = R.id.bgTopIv;
      AppCompatImageView bgTopIv = ViewBindings.findChildViewById(rootView, id);
      if (bgTopIv == null) {
        break missingId;
      }

      // Example: if the layout lacks the cancelTxt view, the four lookups above succeed, id
      // becomes R.id.cancelTxt, the lookup returns null, and the error path reports cancelTxt. No
      // later lookup runs.
      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.coverMakerLayBtn;
      LinearLayout coverMakerLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverMakerLayBtn == null) {
        break missingId;
      }

      id = R.id.crossIcHomeAd;
      ImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcHomeAd == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.customIc;
      ImageView customIc = ViewBindings.findChildViewById(rootView, id);
      if (customIc == null) {
        break missingId;
      }

      id = R.id.customLayoutBtn;
      ConstraintLayout customLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutBtn == null) {
        break missingId;
      }

      id = R.id.draftsLayoutBtn;
      ConstraintLayout draftsLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsLayoutBtn == null) {
        break missingId;
      }

      id = R.id.favIc;
      ImageView favIc = ViewBindings.findChildViewById(rootView, id);
      if (favIc == null) {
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

      id = R.id.mainLayoutHome;
      NestedScrollView mainLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHome == null) {
        break missingId;
      }

      id = R.id.mainLayoutHomeFragment;
      ConstraintLayout mainLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.mainScreenBtns;
      ConstraintLayout mainScreenBtns = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenBtns == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.pencilIc;
      ImageView pencilIc = ViewBindings.findChildViewById(rootView, id);
      if (pencilIc == null) {
        break missingId;
      }

      // This id and R.id.searchRecycler below are separate ids, so the binding holds two distinct
      // RecyclerViews. Each needs its own adapter.
      id = R.id.popularCategoryRecycler;
      RecyclerView popularCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.popularHeadingLayout;
      LinearLayout popularHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularHeadingLayout == null) {
        break missingId;
      }

      id = R.id.readyMadeMainBtn;
      LinearLayout readyMadeMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeMainBtn == null) {
        break missingId;
      }

      id = R.id.readyMadeThumbnailsBtn;
      RelativeLayout readyMadeThumbnailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeThumbnailsBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconIc;
      ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIc == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.youtubePostLayBtn;
      LinearLayout youtubePostLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubePostLayBtn == null) {
        break missingId;
      }

      id = R.id.youtubeStoriesLayBtn;
      LinearLayout youtubeStoriesLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeStoriesLayBtn == null) {
        break missingId;
      }

      // Only reached when every local is non-null. The arguments go in the constructor's parameter
      // order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adLayoutHomeFragment, animationIv,
          backgroundEraserLayBtn, bgTopIv, cancelTxt, coverMakerLayBtn, crossIcHomeAd, crossIcSearch,
          customIc, customLayoutBtn, draftsLayoutBtn, favIc, headingLayout, icPremiumBtn,
          mainLayoutHome, mainLayoutHomeFragment, mainScreenBtns, menuIcon, pencilIc,
          popularCategoryRecycler, popularHeadingLayout, readyMadeMainBtn, readyMadeThumbnailsBtn,
          searchEdit, searchIconIc, searchLayout, searchRecycler, tagContainer, youtubePostLayBtn,
          youtubeStoriesLayBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it. It reports only the
    // first missing id, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
