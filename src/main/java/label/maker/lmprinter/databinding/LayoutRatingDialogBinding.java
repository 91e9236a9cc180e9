/*
 * Collects the views of layout_rating_dialog under its RelativeLayout root: five TextViews and one
 * RatingBar. inflate creates the tree and hands the root to bind. bind looks the six views up in a
 * fixed order: emptyStarsText, enhTx, notReallyLayoutBtn, plzGiveUsMinuteTv, ratingBar,
 * yesRatingDialog. If several are absent, only the first in that order is named in the thrown
 * NullPointerException.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutRatingDialogBinding implements ViewBinding {
  /**
   * Root of the dialog's view tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStarsText;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notReallyLayoutBtn;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  /**
   * The only field that is not a TextView. Nothing in this class sets its range, step or rating.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView yesRatingDialog;

  /**
   * Takes its arguments in the same order bind finds them. Only bind calls it.
   */
  private LayoutRatingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStarsText, @NonNull TextView enhTx,
      @NonNull TextView notReallyLayoutBtn, @NonNull TextView plzGiveUsMinuteTv,
      @NonNull RatingBar ratingBar, @NonNull TextView yesRatingDialog) {
    this.rootView = rootView;
    this.emptyStarsText = emptyStarsText;
    this.enhTx = enhTx;
    this.notReallyLayoutBtn = notReallyLayoutBtn;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.ratingBar = ratingBar;
    this.yesRatingDialog = yesRatingDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters. The attach itself, if
    // wanted, is the addView call below.
    View root = inflater.inflate(R.layout.layout_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path knows which id was not found.
    int id;
    // For example, a layout lacking ratingBar passes the first four lookups and breaks at the
    // fifth with id equal to R.id.ratingBar, so the message names ratingBar.
    missingId: {
      id = R.id.emptyStarsText;
      TextView emptyStarsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStarsText == null) {
        break missingId;
      }

      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.notReallyLayoutBtn;
      TextView notReallyLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (notReallyLayoutBtn == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.yesRatingDialog;
      TextView yesRatingDialog = ViewBindings.findChildViewById(rootView, id);
      if (yesRatingDialog == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout for this
      // cast.
      return new LayoutRatingDialogBinding((RelativeLayout) rootView, emptyStarsText, enhTx,
          notReallyLayoutBtn, plzGiveUsMinuteTv, ratingBar, yesRatingDialog);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
