/*
 * Wraps the inflated shadow-offset layout, whose root is a LinearLayout, and gives typed access to
 * its two SeekWidget children, shadowX and shadowY. The inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id and either returns a binding holding both or
 * throws an error naming the first id it could not find.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.seekWidget.SeekWidget;

public final class LayoutShadowOffsetWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekWidget shadowX;

  @NonNull
  public final SeekWidget shadowY;

  /**
   * Private, so instances come only from bind, after both SeekWidgets have been found non-null.
   */
  private LayoutShadowOffsetWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull SeekWidget shadowX, @NonNull SeekWidget shadowY) {
    this.rootView = rootView;
    this.shadowX = shadowX;
    this.shadowY = shadowY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout's own top view, which bind
    // expects; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_shadow_offset_widget, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.shadow_x;
      SeekWidget shadowX = ViewBindings.findChildViewById(rootView, id);
      if (shadowX == null) {
        break missingId;
      }

      id = R.id.shadow_y;
      SeekWidget shadowY = ViewBindings.findChildViewById(rootView, id);
      if (shadowY == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type raises ClassCastException.
      return new LayoutShadowOffsetWidgetBinding((LinearLayout) rootView, shadowX, shadowY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
