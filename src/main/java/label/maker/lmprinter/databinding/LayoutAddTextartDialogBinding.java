/*
 * Binds the add-textart dialog: a ConstraintLayout root with five required children, namely a
 * loading indicator, a card, a recycler, a segmented button group and a TabLayout. The inflate
 * overloads build the tree from R.layout.layout_add_textart_dialog and pass it to bind. bind
 * resolves each child by ID and throws as soon as one is missing. The field set matches the
 * add-sticker dialog binding minus its import control, so code written against one cannot take the
 * other's type.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.tabs.TabLayout;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/layout_add_textart_dialog.xml.
 */
public final class LayoutAddTextartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final CardView lineOnTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SegmentedButtonGroup segmentio;

  /**
   * Keeps the ID stickersTabLayout in this layout as well, so the name does not signal which
   * dialog the tab strip belongs to.
   */
  @NonNull
  public final TabLayout stickersTabLayout;

  private LayoutAddTextartDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator, @NonNull CardView lineOnTop,
      @NonNull RecyclerView recycler, @NonNull SegmentedButtonGroup segmentio,
      @NonNull TabLayout stickersTabLayout) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.lineOnTop = lineOnTop;
    this.recycler = recycler;
    this.segmentio = segmentio;
    this.stickersTabLayout = stickersTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTextartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself. The optional addView afterwards adds the root to
   * parent, which must then be non-null.
   */
  @NonNull
  public static LayoutAddTextartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_textart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTextartDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups in order. The first null breaks out with id set to that view's ID, e.g. a
    // missing lineOnTop stops the search before recycler is tried.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.lineOnTop;
      CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOnTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.segmentio;
      SegmentedButtonGroup segmentio = ViewBindings.findChildViewById(rootView, id);
      if (segmentio == null) {
        break missingId;
      }

      id = R.id.stickersTabLayout;
      TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabLayout == null) {
        break missingId;
      }

      // Every argument passed the null checks above. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new LayoutAddTextartDialogBinding((ConstraintLayout) rootView,
          backgroundLoadingIndicator, lineOnTop, recycler, segmentio, stickersTabLayout);
    }
    // Converts the failed ID to its package:id/name form so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
