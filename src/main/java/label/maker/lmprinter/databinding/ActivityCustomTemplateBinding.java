/*
 * Gives typed references to the views of the custom-template screen, which is inflated from
 * R.layout.activity_custom_template. inflate builds the view tree and passes its root to bind, and
 * bind may also be called directly on a view that is already inflated. bind finds eight child
 * views by id, including two nested layouts, container and containerParent, that are looked up
 * separately. It throws a NullPointerException that names the first id it cannot find, so a
 * binding only exists when all of them are present. getRoot returns the root, which must be a
 * ConstraintLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import label.maker.lmprinter.R;

public final class ActivityCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addCustomSizeButton;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final RecyclerView recycler;

  private ActivityCustomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addCustomSizeButton, @NonNull MaterialCardView backBtn,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerParent,
      @NonNull ConstraintLayout headingLayout, @NonNull AppCompatTextView nextBtn,
      @NonNull TextView ratioText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addCustomSizeButton = addCustomSizeButton;
    this.backBtn = backBtn;
    this.container = container;
    this.containerParent = containerParent;
    this.headingLayout = headingLayout;
    this.nextBtn = nextBtn;
    this.ratioText = ratioText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand gives no parent and does not attach, so the returned root is not yet in any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it, and
    // attachToParent is applied below by hand.
    View root = inflater.inflate(R.layout.activity_custom_template, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTemplateBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If both nextBtn and recycler were
      // missing, the message would name nextBtn, because its lookup runs first.
      id = R.id.addCustomSizeButton;
      AppCompatButton addCustomSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomSizeButton == null) {
        break missingId;
      }

      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // container and containerParent are each searched from the root, not from one another, so
      // both ids must exist somewhere in the layout.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerParent;
      ConstraintLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.ratioText;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed, and the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityCustomTemplateBinding((ConstraintLayout) rootView, addCustomSizeButton,
          backBtn, container, containerParent, headingLayout, nextBtn, ratioText, recycler);
    }
    // Turns the id held at the break into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
