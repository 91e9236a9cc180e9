/*
 * Gives the image cropping screen typed access to its back button, crop button, crop view and
 * heading views. inflate creates the layout and hands the root to bind, which resolves five child
 * ids in order. A view absent from the layout makes bind throw a NullPointerException naming the
 * first such id. getRoot exposes the ConstraintLayout that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;

public final class ActivityImageCroppingBinding implements ViewBinding {
  /**
   * The root passed to bind, which must be a ConstraintLayout or the cast in bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final AppCompatTextView cropBtn;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  private ActivityImageCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull AppCompatTextView cropBtn,
      @NonNull CropImageView cropImageView, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatTextView headingTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cropBtn = cropBtn;
    this.cropImageView = cropImageView;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, so the returned view is always this layout's root even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; only the first absent view is reported, even if several are
    // missing.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cropBtn;
      AppCompatTextView cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      // All five views were found, so the holder is complete.
      return new ActivityImageCroppingBinding((ConstraintLayout) rootView, backBtn, cropBtn,
          cropImageView, headingLayout, headingTitle);
    }
    // Example: if cropImageView is absent, id equals R.id.cropImageView and the message ends with
    // id/cropImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
