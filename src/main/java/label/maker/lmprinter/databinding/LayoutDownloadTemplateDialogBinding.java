/*
 * Binds the layout_download_template_dialog layout, whose root is a CardView, to a typed holder
 * with a button, a circular progress indicator and two text views. bind treats the root card as
 * bgCard and looks up the other four views by id, stopping at the first that is missing. The
 * inflate overloads inflate the layout, optionally attach it, and call bind.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import label.maker.lmprinter.R;

public final class LayoutDownloadTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root. bind takes it from rootView instead of an id lookup, so bgCard and
   * getRoot() return one view.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final Button cancelBtnDownloadDialog;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView text2;

  private LayoutDownloadTemplateDialogBinding(@NonNull CardView rootView,
      @NonNull CardView bgCard, @NonNull Button cancelBtnDownloadDialog,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.cancelBtnDownloadDialog = cancelBtnDownloadDialog;
    this.progress = progress;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout parameters. addView below attaches the
    // root once and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_download_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding bind(@NonNull View rootView) {
    // id is first assigned at the first lookup, and every break comes after an assignment, so it
    // always names the missing view. For example, it names progress if the button was found but
    // the indicator was not.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is not a CardView, before any id
      // lookup runs.
      CardView bgCard = (CardView) rootView;

      id = R.id.cancelBtnDownloadDialog;
      Button cancelBtnDownloadDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnDownloadDialog == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutDownloadTemplateDialogBinding((CardView) rootView, bgCard,
          cancelBtnDownloadDialog, progress, text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
