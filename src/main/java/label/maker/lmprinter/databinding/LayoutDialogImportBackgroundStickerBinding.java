/*
 * Wraps the layout_dialog_import_background_sticker layout, a LinearLayout root with two
 * AppCompatTextView children, in a typed holder. Both inflate overloads lead to bind, which finds
 * importBackground and then importImage by id and creates the holder only when both exist.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutDialogImportBackgroundStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView importBackground;

  @NonNull
  public final AppCompatTextView importImage;

  private LayoutDialogImportBackgroundStickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView importBackground, @NonNull AppCompatTextView importImage) {
    this.rootView = rootView;
    this.importBackground = importBackground;
    this.importImage = importImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout parameters while attaching is left to addView, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_dialog_import_background_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it on whichever of the two views was absent.
    // importBackground is checked first and so is reported first.
    int id;
    missingId: {
      id = R.id.importBackground;
      AppCompatTextView importBackground = ViewBindings.findChildViewById(rootView, id);
      if (importBackground == null) {
        break missingId;
      }

      id = R.id.importImage;
      AppCompatTextView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; otherwise it throws ClassCastException rather than the
      // missing-id exception.
      return new LayoutDialogImportBackgroundStickerBinding((LinearLayout) rootView,
          importBackground, importImage);
    }
    // Shared exit for a missing child. The message carries that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
