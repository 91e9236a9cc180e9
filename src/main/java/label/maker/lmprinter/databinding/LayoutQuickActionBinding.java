/*
 * Wraps layout_quick_action, whose root LinearLayout is also its only bound view, container. bind
 * does no child lookups, so it never throws for a missing id. It fails only on a null view or on a
 * root that is not a LinearLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import label.maker.lmprinter.R;

public final class LayoutQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private LayoutQuickActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters. Attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickActionBinding bind(@NonNull View rootView) {
    // Explicit null check, because no lookup would otherwise touch rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object, so children added to container are added to
    // getRoot() itself.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutQuickActionBinding((LinearLayout) rootView, container);
  }
}
