/*
 * Binds the dialog_add_custom_ratio layout, a LinearLayout root holding two EditText fields for
 * height and width. The inflate overloads create the view tree and pass it to bind. bind checks
 * height first, then width, and only then constructs the binding, so both fields are non-null
 * afterwards.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class DialogAddCustomRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextWidth;

  private DialogAddCustomRatioBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextHeight, @NonNull EditText editTextWidth) {
    this.rootView = rootView;
    this.editTextHeight = editTextHeight;
    this.editTextWidth = editTextWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent here, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_add_custom_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomRatioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = R.id.editTextWidth;
      EditText editTextWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextWidth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when handed a view
      // tree whose root is some other type.
      return new DialogAddCustomRatioBinding((LinearLayout) rootView, editTextHeight,
          editTextWidth);
    }
    // Reached only via break, so id holds whichever lookup failed. For example, when the height
    // field exists but the width field does not, it holds editTextWidth's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
