/*
 * Wraps the layout_popular_category_item tree, a ConstraintLayout root with a category icon and a
 * ShapeableImageView thumbnail. inflate builds the tree and gives it to bind, which finds
 * categoryIc then thumbImage and throws, naming the first absent id, if either lookup returns
 * null.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import label.maker.lmprinter.R;

public final class LayoutPopularCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIc;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutPopularCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIc, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.categoryIc = categoryIc;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching later keeps layout params from parent while leaving attachment
    // to the flag; true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_popular_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryIc;
      ImageView categoryIc = ViewBindings.findChildViewById(rootView, id);
      if (categoryIc == null) {
        break missingId;
      }

      // Checked only once categoryIc was found; if both are missing, the message names categoryIc.
      id = R.id.thumbImage;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Both views are non-null here; the root is cast to ConstraintLayout, and any other root
      // type throws ClassCastException.
      return new LayoutPopularCategoryItemBinding((ConstraintLayout) rootView, categoryIc,
          thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
