/*
 * Binds layout_save_customise_dialog: a LinearLayout root holding two CardViews, customizeBtn and
 * saveBtn. inflate creates the tree and hands it to bind. bind finds customizeBtn and then
 * saveBtn, and builds the instance only if both exist.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutSaveCustomiseDialogBinding implements ViewBinding {
  /**
   * Root of the dialog's view tree. getRoot returns it with its LinearLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView customizeBtn;

  @NonNull
  public final CardView saveBtn;

  private LayoutSaveCustomiseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView customizeBtn, @NonNull CardView saveBtn) {
    this.rootView = rootView;
    this.customizeBtn = customizeBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveCustomiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveCustomiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to give the root suitable layout parameters. Attachment happens through
    // addView when requested.
    View root = inflater.inflate(R.layout.layout_save_customise_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveCustomiseDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the id of the missing view here.
    int id;
    missingId: {
      id = R.id.customizeBtn;
      CardView customizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (customizeBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      CardView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only when both cards were found. The root must be a LinearLayout for the cast to
      // pass.
      return new LayoutSaveCustomiseDialogBinding((LinearLayout) rootView, customizeBtn, saveBtn);
    }
    // Reports the missing card by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
