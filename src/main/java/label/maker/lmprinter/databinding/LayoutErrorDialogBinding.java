/*
 * Binds the error dialog layout, holding its ConstraintLayout root and three AppCompatTextViews
 * for a heading, a body and a retry button. The inflate overloads inflate detached, add the root
 * to the parent only when attachToParent is true, and hand it to bind. bind resolves the three
 * children by ID before building the object.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorBody;

  @NonNull
  public final AppCompatTextView errorHeading;

  @NonNull
  public final AppCompatTextView retryBtn;

  private LayoutErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorBody, @NonNull AppCompatTextView errorHeading,
      @NonNull AppCompatTextView retryBtn) {
    this.rootView = rootView;
    this.errorBody = errorBody;
    this.errorHeading = errorHeading;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, heading, retry and stop at the first gap. If both heading and retry are
    // missing, the exception names only errorHeading.
    missingId: {
      id = R.id.errorBody;
      AppCompatTextView errorBody = ViewBindings.findChildViewById(rootView, id);
      if (errorBody == null) {
        break missingId;
      }

      id = R.id.errorHeading;
      AppCompatTextView errorHeading = ViewBindings.findChildViewById(rootView, id);
      if (errorHeading == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      AppCompatTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException for any other root,
      // even when all three children were found.
      return new LayoutErrorDialogBinding((ConstraintLayout) rootView, errorBody, errorHeading,
          retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
