/*
 * Holds typed references to the children of the activity_pdf_settings layout: a backBtn card and
 * two radio groups, groupSize with three buttons and groupUnit with two. inflate builds the layout
 * and hands its root to bind. bind checks every id in field order and either builds the binding or
 * throws with the resource name of the first absent view. Each radio button is looked up under the
 * root independently of its group.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ActivityPdfSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RadioGroup groupSize;

  @NonNull
  public final RadioButton groupSize1;

  @NonNull
  public final RadioButton groupSize2;

  @NonNull
  public final RadioButton groupSize3;

  @NonNull
  public final RadioGroup groupUnit;

  @NonNull
  public final RadioButton groupUnit1;

  @NonNull
  public final RadioButton groupUnit2;

  /**
   * The constructor is private, so a binding only exists after bind has found all eight views.
   */
  private ActivityPdfSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull RadioGroup groupSize, @NonNull RadioButton groupSize1,
      @NonNull RadioButton groupSize2, @NonNull RadioButton groupSize3,
      @NonNull RadioGroup groupUnit, @NonNull RadioButton groupUnit1,
      @NonNull RadioButton groupUnit2) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.groupSize = groupSize;
    this.groupSize1 = groupSize1;
    this.groupSize2 = groupSize2;
    this.groupSize3 = groupSize3;
    this.groupUnit = groupUnit;
    this.groupUnit1 = groupUnit1;
    this.groupUnit2 = groupUnit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached manually afterwards,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSettingsBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup failed, and the message below is built
    // from it.
    int id;
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.groupSize;
      // The group and its buttons are separate lookups, so a layout that keeps the group but drops
      // a button still fails on that button's id.
      RadioGroup groupSize = ViewBindings.findChildViewById(rootView, id);
      if (groupSize == null) {
        break missingId;
      }

      id = R.id.groupSize1;
      RadioButton groupSize1 = ViewBindings.findChildViewById(rootView, id);
      if (groupSize1 == null) {
        break missingId;
      }

      id = R.id.groupSize2;
      RadioButton groupSize2 = ViewBindings.findChildViewById(rootView, id);
      if (groupSize2 == null) {
        break missingId;
      }

      id = R.id.groupSize3;
      RadioButton groupSize3 = ViewBindings.findChildViewById(rootView, id);
      if (groupSize3 == null) {
        break missingId;
      }

      id = R.id.groupUnit;
      RadioGroup groupUnit = ViewBindings.findChildViewById(rootView, id);
      if (groupUnit == null) {
        break missingId;
      }

      id = R.id.groupUnit1;
      RadioButton groupUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (groupUnit1 == null) {
        break missingId;
      }

      id = R.id.groupUnit2;
      RadioButton groupUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (groupUnit2 == null) {
        break missingId;
      }

      // This line is reached only after every lookup returned a view.
      return new ActivityPdfSettingsBinding((ConstraintLayout) rootView, backBtn, groupSize,
          groupSize1, groupSize2, groupSize3, groupUnit, groupUnit1, groupUnit2);
    }
    // Converts the id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, keeping every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
