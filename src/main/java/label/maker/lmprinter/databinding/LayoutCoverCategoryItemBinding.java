/*
 * Holds typed references to a cover category item layout: a ConstraintLayout root, a category name
 * text and a RecyclerView of cover models. inflate builds the view tree and delegates to bind.
 * bind finds both children by id and either returns a complete binding or throws, naming the first
 * view it could not find.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutCoverCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coverCategoryNameText;

  @NonNull
  public final RecyclerView coverModelsRecycler;

  private LayoutCoverCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coverCategoryNameText, @NonNull RecyclerView coverModelsRecycler) {
    this.rootView = rootView;
    this.coverCategoryNameText = coverCategoryNameText;
    this.coverModelsRecycler = coverModelsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind always receives this layout's root and not the parent; the
    // explicit addView runs only when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_cover_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The name text is looked up before the recycler, so when both are absent the error reports
    // coverCategoryNameText.
    missingId: {
      id = R.id.coverCategoryNameText;
      TextView coverCategoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (coverCategoryNameText == null) {
        break missingId;
      }

      id = R.id.coverModelsRecycler;
      RecyclerView coverModelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverModelsRecycler == null) {
        break missingId;
      }

      // The root is taken as the ConstraintLayout directly, with no id lookup, so a different root
      // type fails with ClassCastException.
      return new LayoutCoverCategoryItemBinding((ConstraintLayout) rootView, coverCategoryNameText,
          coverModelsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
