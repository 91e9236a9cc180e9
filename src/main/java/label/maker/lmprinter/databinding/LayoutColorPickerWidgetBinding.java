/*
 * Holds typed references to a colour picker widget layout: a ConstraintLayout root with a close
 * icon and a CustomColorPickerView. inflate creates the views, and bind resolves the two children
 * by id. If either one is missing, bind throws a NullPointerException naming that id instead of
 * returning a partly filled binding.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.widgets.colorWidget.colorPicker.core.CustomColorPickerView;

public final class LayoutColorPickerWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final CustomColorPickerView colorPicker;

  private LayoutColorPickerWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull CustomColorPickerView colorPicker) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.colorPicker = colorPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent only supplying layout params; when
    // attachToParent is true it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding bind(@NonNull View rootView) {
    int id;
    // closeIcon is checked first, so if both views are absent the error names closeIcon.
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      CustomColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the cast then requires a ConstraintLayout
      // at the top of the layout.
      return new LayoutColorPickerWidgetBinding((ConstraintLayout) rootView, closeIcon, colorPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
