/*
 * Holds typed references to the five text views of the layout_dialog_close_app layout under a
 * RelativeLayout root. The inflate overloads inflate the layout and hand the root to bind, which
 * looks up the views in declaration order and stops at the first that is absent. A complete set
 * yields the holder; otherwise an exception names the missing id.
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

public final class LayoutDialogCloseAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  @NonNull
  public final TextView rateBtn;

  @NonNull
  public final TextView yesBtn;

  private LayoutDialogCloseAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView enhTx, @NonNull TextView plzGiveUsMinuteTv,
      @NonNull TextView rateBtn, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.enhTx = enhTx;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.rateBtn = rateBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCloseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCloseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attaching is the separate addView step, which
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_close_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCloseAppBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still carries the failing id. If cancelBtn
    // and enhTx exist but plzGiveUsMinuteTv does not, the message names plzGiveUsMinuteTv.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      TextView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reachable only once all five lookups returned non-null. The cast expects a RelativeLayout
      // root.
      return new LayoutDialogCloseAppBinding((RelativeLayout) rootView, cancelBtn, enhTx,
          plzGiveUsMinuteTv, rateBtn, yesBtn);
    }
    // Shared failure path for every break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
