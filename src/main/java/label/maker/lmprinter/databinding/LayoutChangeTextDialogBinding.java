/*
 * Holds typed references to a text editing dialog layout: a ConstraintLayout root with cancel and
 * done cards, a card called lineOnTop and an EditText. inflate creates the views and hands the
 * root to bind. bind resolves the four children by id and builds the binding only when all of them
 * exist; otherwise it fails, naming the first absent view.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutChangeTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelBtn;

  @NonNull
  public final CardView doneBtn;

  @NonNull
  public final CardView lineOnTop;

  @NonNull
  public final EditText textEdit;

  private LayoutChangeTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cancelBtn, @NonNull CardView doneBtn, @NonNull CardView lineOnTop,
      @NonNull EditText textEdit) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.lineOnTop = lineOnTop;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root the parent's layout params without
    // adding it; the view is added afterwards only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_change_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes every null lookup jump to the error path with id set to the view
    // that was not found.
    missingId: {
      id = R.id.cancelBtn;
      CardView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CardView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.lineOnTop;
      CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOnTop == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Every child reference is non-null here and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new LayoutChangeTextDialogBinding((ConstraintLayout) rootView, cancelBtn, doneBtn,
          lineOnTop, textEdit);
    }
    // For example, if doneBtn is absent, cancelBtn has already been found, id holds R.id.doneBtn,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
