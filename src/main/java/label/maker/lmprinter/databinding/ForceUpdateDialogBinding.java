/*
 * Binds the force_update_dialog layout, a RelativeLayout root with three TextViews, including a
 * "not now" label and an update label. Inflating and binding follow one path through bind, which
 * fetches the three views in order. It either returns a complete binding or throws, so callers
 * never see a partially filled instance.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notNowUpdateDialog;

  @NonNull
  public final TextView updateUpdateDialog;

  private ForceUpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView enhTx,
      @NonNull TextView notNowUpdateDialog, @NonNull TextView updateUpdateDialog) {
    this.rootView = rootView;
    this.enhTx = enhTx;
    this.notNowUpdateDialog = notNowUpdateDialog;
    this.updateUpdateDialog = updateUpdateDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind always receives the layout
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.notNowUpdateDialog;
      TextView notNowUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (notNowUpdateDialog == null) {
        break missingId;
      }

      id = R.id.updateUpdateDialog;
      TextView updateUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (updateUpdateDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ForceUpdateDialogBinding((RelativeLayout) rootView, enhTx, notNowUpdateDialog,
          updateUpdateDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
