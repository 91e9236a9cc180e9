/*
 * Holds typed references to the activity_personalization layout's continueBtn and skipText views
 * and its TagContainerLayout. inflate builds the layout and passes its root to bind. bind resolves
 * the three ids in order and throws with the first missing id's name, so a returned binding always
 * has all three views.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;
import label.maker.lmprinter.helpers.TagView.TagContainerLayout;

public final class ActivityPersonalizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TagContainerLayout tagView;

  /**
   * The constructor is private; instances come only from bind after all lookups succeed.
   */
  private ActivityPersonalizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueBtn, @NonNull TextView skipText,
      @NonNull TagContainerLayout tagView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.skipText = skipText;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent only provides layout params; with attachToParent
    // true, the root is then added to a parent that must not be null.
    View root = inflater.inflate(R.layout.activity_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizationBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so that a failure can name it.
    int id;
    missingId: {
      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tagView;
      // The tag container is the custom TagContainerLayout, so the layout must declare that class
      // for this id.
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new ActivityPersonalizationBinding((ConstraintLayout) rootView, continueBtn, skipText,
          tagView);
    }
    // Looks up the readable resource name of the id that was not found, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
