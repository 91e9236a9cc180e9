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

public final class LayoutGoBackDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notBtn;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  @NonNull
  public final TextView saveBtn;

  private LayoutGoBackDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView enhTx, @NonNull TextView notBtn, @NonNull TextView plzGiveUsMinuteTv,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.enhTx = enhTx;
    this.notBtn = notBtn;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root; passing parent still
    // gives that root the parent's layout params.
    View root = inflater.inflate(R.layout.layout_go_back_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoBackDialogBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Views are checked in the order cancelBtn, enhTx, notBtn, plzGiveUsMinuteTv, saveBtn. When,
    // say, notBtn and saveBtn are both missing, id is left at R.id.notBtn and only that name is
    // reported.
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

      id = R.id.notBtn;
      TextView notBtn = ViewBindings.findChildViewById(rootView, id);
      if (notBtn == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed, so every public field is non-null. The cast fails
      // with ClassCastException unless the root is a RelativeLayout.
      return new LayoutGoBackDialogBinding((RelativeLayout) rootView, cancelBtn, enhTx, notBtn,
          plzGiveUsMinuteTv, saveBtn);
    }
    // The resource name, not the raw integer, is put into the message so the missing view can be
    // identified; getResourceName throws if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
