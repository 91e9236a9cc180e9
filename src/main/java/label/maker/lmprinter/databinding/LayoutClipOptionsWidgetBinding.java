/*
 * Holds typed references to a clip options widget layout: a ConstraintLayout root containing a
 * RelativeLayout container, a done text and a RecyclerView. Both inflate overloads end in bind.
 * bind checks container, done and recycler in that order and returns a binding only if all three
 * are present, so the fields can be used without null checks.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutClipOptionsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final RecyclerView recycler;

  private LayoutClipOptionsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView done,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.done = done;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root unattached lets bind work on the layout root itself, and attachToParent
    // then decides whether parent.addView runs; a null parent is allowed only when attaching is
    // false.
    View root = inflater.inflate(R.layout.layout_clip_options_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, when one returns null, the break leaves id naming
    // exactly that view.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new LayoutClipOptionsWidgetBinding((ConstraintLayout) rootView, container, done,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
