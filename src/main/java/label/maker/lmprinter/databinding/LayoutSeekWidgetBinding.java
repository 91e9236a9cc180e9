/*
 * Binds layout_seek_widget, a ConstraintLayout holding a TextView named percentLabel and a SeekBar
 * named seek. inflate creates the tree and passes it to bind. bind finds percentLabel, then seek,
 * and throws a NullPointerException naming whichever is missing first. The class only holds
 * references and sets nothing on either view.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutSeekWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView percentLabel;

  /**
   * The bar's range and progress stay as the layout defines them, and nothing in this class ties
   * its value to percentLabel.
   */
  @NonNull
  public final SeekBar seek;

  private LayoutSeekWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView percentLabel, @NonNull SeekBar seek) {
    this.rootView = rootView;
    this.percentLabel = percentLabel;
    this.seek = seek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. The optional attach is the addView call below.
    View root = inflater.inflate(R.layout.layout_seek_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.percentLabel;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root must be a ConstraintLayout for this cast.
      return new LayoutSeekWidgetBinding((ConstraintLayout) rootView, percentLabel, seek);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
