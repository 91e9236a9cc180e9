/*
 * Holds typed references to a cover size item layout: a background card, an image, a name text and
 * the ConstraintLayout root, exposed twice, both as the root and as coverSizeBgLayout. inflate
 * creates the views and calls bind. bind looks up the three children by id, and if any one is
 * missing it throws a NullPointerException naming it, so a returned binding has no null fields.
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

import label.maker.lmprinter.R;

public final class LayoutCoverSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverSizeBgCard;

  @NonNull
  public final ConstraintLayout coverSizeBgLayout;

  @NonNull
  public final AppCompatImageView coverSizeImg;

  @NonNull
  public final TextView coverSizeName;

  private LayoutCoverSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverSizeBgCard, @NonNull ConstraintLayout coverSizeBgLayout,
      @NonNull AppCompatImageView coverSizeImg, @NonNull TextView coverSizeName) {
    this.rootView = rootView;
    this.coverSizeBgCard = coverSizeBgCard;
    this.coverSizeBgLayout = coverSizeBgLayout;
    this.coverSizeImg = coverSizeImg;
    this.coverSizeName = coverSizeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees this layout's own root; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cover_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverSizeItemBinding bind(@NonNull View rootView) {
    int id;
    // Three ids are checked, in the order coverSizeBgCard, coverSizeImg, coverSizeName, and the
    // first one missing is the one reported.
    missingId: {
      id = R.id.coverSizeBgCard;
      CardView coverSizeBgCard = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeBgCard == null) {
        break missingId;
      }

      // The background layout is the root view itself
      ConstraintLayout coverSizeBgLayout = (ConstraintLayout) rootView;

      id = R.id.coverSizeImg;
      AppCompatImageView coverSizeImg = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeImg == null) {
        break missingId;
      }

      id = R.id.coverSizeName;
      TextView coverSizeName = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coverSizeBgLayout, so changes made
      // through either reference affect the same view.
      return new LayoutCoverSizeItemBinding((ConstraintLayout) rootView, coverSizeBgCard,
          coverSizeBgLayout, coverSizeImg, coverSizeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
