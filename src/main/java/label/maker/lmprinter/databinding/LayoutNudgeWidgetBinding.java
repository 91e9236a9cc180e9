/*
 * Wraps the layout_nudge_widget tree: a FlexboxLayout root with four CardViews named bottom, left,
 * right and top. inflate builds the tree and passes it to bind, which checks the four cards in
 * that order. It constructs the binding only when all four are present, and otherwise throws with
 * the name of the first one absent.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import label.maker.lmprinter.R;

public final class LayoutNudgeWidgetBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final CardView left;

  @NonNull
  public final CardView right;

  @NonNull
  public final CardView top;

  private LayoutNudgeWidgetBinding(@NonNull FlexboxLayout rootView, @NonNull CardView bottom,
      @NonNull CardView left, @NonNull CardView right, @NonNull CardView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout params here; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nudge_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bottom, left, right, top; if both left and top are missing, the message names
      // left because the block is exited at the first failure.
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.left;
      CardView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      CardView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      CardView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new LayoutNudgeWidgetBinding((FlexboxLayout) rootView, bottom, left, right, top);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
