/*
 * Holds typed references to the views of the custom thumbnail editing layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up the seven required children by id and builds the holder only when all of them are
 * found. The first id that cannot be found stops binding with a NullPointerException naming that
 * id. A layout that drops or renames one of these views therefore fails when it is inflated, and
 * no field is ever left null.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.customThumb.view.PathClipView;
import label.maker.lmprinter.ui.utils.LinePageIndicator;

public final class ActivityCustomThumbnailEditingBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts whatever root it is given to ConstraintLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final PathClipView container;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final LinePageIndicator indicator;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final RecyclerView recycler;

  private ActivityCustomThumbnailEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull PathClipView container,
      @NonNull ConstraintLayout containerParent, @NonNull ConstraintLayout headingLayout,
      @NonNull LinePageIndicator indicator, @NonNull AppCompatTextView nextBtn,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.containerParent = containerParent;
    this.headingLayout = headingLayout;
    this.indicator = indicator;
    this.nextBtn = nextBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so bind is handed this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_custom_thumbnail_editing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. If a step breaks out, id still holds the first
    // missing view, and the code after the block turns it into a readable name.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      PathClipView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerParent;
      ConstraintLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the new holder is
      // non-null.
      return new ActivityCustomThumbnailEditingBinding((ConstraintLayout) rootView, backBtn,
          container, containerParent, headingLayout, indicator, nextBtn, recycler);
    }
    // Example: if only recycler is missing, id is R.id.recycler, and the message ends with the
    // resource name in package:type/entry form, finishing in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
