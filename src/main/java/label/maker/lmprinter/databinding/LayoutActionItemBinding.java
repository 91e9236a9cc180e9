/*
 * Binds a layout whose entire content is one TextView that is also its root, so there are no
 * children to look up. inflate builds it from R.layout.layout_action_item and bind only checks and
 * casts the view it receives.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import label.maker.lmprinter.R;

/**
 * A view binding for resource label.maker.lmprinter:layout/layout_action_item.xml.
 */
public final class LayoutActionItemBinding implements ViewBinding {
  /**
   * The TextView is both the root and the only content, so getRoot is the sole accessor.
   */
  @NonNull
  private final TextView rootView;

  private LayoutActionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument. It
    // names rootView in the exception instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts directly, so passing a view that is not a TextView throws ClassCastException.
    return new LayoutActionItemBinding((TextView) rootView);
  }
}
