/*
 * Wraps the layout_custom_template_adapter layout, a ConstraintLayout root holding a material
 * card, a name text view and an image view, in a typed holder. Inflation goes through bind, which
 * checks each required child by id and throws if one is missing.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;

public final class LayoutCustomTemplateAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView coverSizeBgCard;

  /**
   * Refers to the same object as the root view. bind assigns it from rootView rather than from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout coverSizeBgLayout;

  @NonNull
  public final TextView coverSizeName;

  @NonNull
  public final AppCompatImageView image;

  private LayoutCustomTemplateAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView coverSizeBgCard,
      @NonNull ConstraintLayout coverSizeBgLayout, @NonNull TextView coverSizeName,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.coverSizeBgCard = coverSizeBgCard;
    this.coverSizeBgLayout = coverSizeBgLayout;
    this.coverSizeName = coverSizeName;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching happens only through the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_template_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding bind(@NonNull View rootView) {
    // Tracks the last requested id. A break out of the labeled block leaves it on the missing
    // view, for example coverSizeName when the card was found but the name text was not.
    int id;
    missingId: {
      id = R.id.coverSizeBgCard;
      MaterialCardView coverSizeBgCard = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeBgCard == null) {
        break missingId;
      }

      // The root itself serves as coverSizeBgLayout, so no lookup or null check is needed here and
      // this step can never trigger the exception.
      ConstraintLayout coverSizeBgLayout = (ConstraintLayout) rootView;

      id = R.id.coverSizeName;
      TextView coverSizeName = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeName == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new LayoutCustomTemplateAdapterBinding((ConstraintLayout) rootView, coverSizeBgCard,
          coverSizeBgLayout, coverSizeName, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
