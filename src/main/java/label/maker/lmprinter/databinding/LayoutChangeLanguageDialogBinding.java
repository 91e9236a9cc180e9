/*
 * Holds typed references to a language dialog layout: a MaterialCardView root, a radio group and
 * two radio buttons. Both inflate overloads end in bind, which looks up the three children by id
 * in a fixed order. The first one it cannot find stops the lookup and is reported by resource name
 * in a NullPointerException, so callers never receive a binding with a null field.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;

public final class LayoutChangeLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioButton arabicRBtn;

  @NonNull
  public final RadioGroup changeLanguageRadioGrp;

  @NonNull
  public final RadioButton englishRBtn;

  private LayoutChangeLanguageDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioButton arabicRBtn, @NonNull RadioGroup changeLanguageRadioGrp,
      @NonNull RadioButton englishRBtn) {
    this.rootView = rootView;
    this.arabicRBtn = arabicRBtn;
    this.changeLanguageRadioGrp = changeLanguageRadioGrp;
    this.englishRBtn = englishRBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached, so bind sees the card itself; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_change_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order arabicRBtn, changeLanguageRadioGrp, englishRBtn, and only the
    // first missing id is reported even if several are absent.
    missingId: {
      id = R.id.arabicRBtn;
      RadioButton arabicRBtn = ViewBindings.findChildViewById(rootView, id);
      if (arabicRBtn == null) {
        break missingId;
      }

      id = R.id.changeLanguageRadioGrp;
      RadioGroup changeLanguageRadioGrp = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageRadioGrp == null) {
        break missingId;
      }

      id = R.id.englishRBtn;
      RadioButton englishRBtn = ViewBindings.findChildViewById(rootView, id);
      if (englishRBtn == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a MaterialCardView; any other root
      // type fails here rather than at lookup.
      return new LayoutChangeLanguageDialogBinding((MaterialCardView) rootView, arabicRBtn,
          changeLanguageRadioGrp, englishRBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to the resources would throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
