/*
 * Holds typed references to the LinearLayout root and the five child views of the
 * layout_template_parent_row layout, so callers look each view up only once. The inflate overloads
 * build the view tree, optionally add it to a parent, and pass the root to bind. bind resolves
 * every required id in a fixed order and builds the binding only when all five are found. If any
 * is absent, it throws a NullPointerException that names the first missing id's resource.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutTemplateParentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCatIc;

  @NonNull
  public final AppCompatTextView ivGifPlayer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView viewAllBtn;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private LayoutTemplateParentRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCatIc, @NonNull AppCompatTextView ivGifPlayer,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView viewAllBtn) {
    this.rootView = rootView;
    this.ivCatIc = ivCatIc;
    this.ivGifPlayer = ivGifPlayer;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned value is always the inflated root and not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_template_parent_row, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the first id that was not
    // found.
    int id;
    // The labeled block gives every failed lookup one shared exit path that leads to the exception
    // below.
    missingId: {
      id = R.id.iv_cat_ic;
      AppCompatImageView ivCatIc = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIc == null) {
        break missingId;
      }

      id = R.id.iv_gifPlayer;
      AppCompatTextView ivGifPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivGifPlayer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAllBtn;
      AppCompatTextView viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new LayoutTemplateParentRowBinding((LinearLayout) rootView, ivCatIc, ivGifPlayer,
          recycler, tvTitle, viewAllBtn);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
