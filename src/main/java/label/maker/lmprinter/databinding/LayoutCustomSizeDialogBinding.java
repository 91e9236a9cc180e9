/*
 * Holds typed references to the six views of the layout_custom_size_dialog layout under its
 * ConstraintLayout root: two buttons, a card, a text view and two edit fields. Both inflate
 * overloads lead into bind, which resolves each view by id in a fixed order and builds the holder
 * only when all six are found. The first absent view ends the search, and its resource name goes
 * into the thrown exception.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutCustomSizeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtnDialog;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final EditText heightEdit;

  @NonNull
  public final AppCompatButton nextBtnDialog;

  @NonNull
  public final EditText widthEdit;

  private LayoutCustomSizeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelBtnDialog, @NonNull CardView cardView,
      @NonNull TextView enhTx, @NonNull EditText heightEdit,
      @NonNull AppCompatButton nextBtnDialog, @NonNull EditText widthEdit) {
    this.rootView = rootView;
    this.cancelBtnDialog = cancelBtnDialog;
    this.cardView = cardView;
    this.enhTx = enhTx;
    this.heightEdit = heightEdit;
    this.nextBtnDialog = nextBtnDialog;
    this.widthEdit = widthEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // addView below then attaches it once, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_custom_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSizeDialogBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so after a break it names exactly the view
    // that was not found. For example, it names cancelBtnDialog if the very first lookup returns
    // null.
    int id;
    missingId: {
      id = R.id.cancelBtnDialog;
      AppCompatButton cancelBtnDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnDialog == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.heightEdit;
      EditText heightEdit = ViewBindings.findChildViewById(rootView, id);
      if (heightEdit == null) {
        break missingId;
      }

      id = R.id.nextBtnDialog;
      AppCompatButton nextBtnDialog = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnDialog == null) {
        break missingId;
      }

      id = R.id.widthEdit;
      EditText widthEdit = ViewBindings.findChildViewById(rootView, id);
      if (widthEdit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutCustomSizeDialogBinding((ConstraintLayout) rootView, cancelBtnDialog,
          cardView, enhTx, heightEdit, nextBtnDialog, widthEdit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
