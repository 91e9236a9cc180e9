/*
 * Binds the two RelativeLayout children of layout_pro_content_dialog, buyBtn and videoBtn, under a
 * RelativeLayout root. inflate creates the tree and delegates to bind. bind finds buyBtn first and
 * videoBtn second, and the first missing view ends the search and is reported by its resource
 * name.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutProContentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buyBtn;

  @NonNull
  public final RelativeLayout videoBtn;

  private LayoutProContentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buyBtn, @NonNull RelativeLayout videoBtn) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.videoBtn = videoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to shape the root's layout parameters. Attaching is done afterwards
    // through addView when requested.
    View root = inflater.inflate(R.layout.layout_pro_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProContentDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.buyBtn;
      RelativeLayout buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.videoBtn;
      RelativeLayout videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a RelativeLayout for this cast
      // to pass.
      return new LayoutProContentDialogBinding((RelativeLayout) rootView, buyBtn, videoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
