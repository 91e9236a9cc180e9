/*
 * Gives typed references to the views of the PDF-creation screen, which is inflated from
 * R.layout.activity_create_pdf. inflate creates the view tree and hands it to bind, and bind also
 * works on its own for a tree that is already inflated. bind finds fourteen child views by id and
 * also exposes the root itself as main. It throws a NullPointerException that names the first
 * missing id, so every public field is non-null in any binding that gets built. getRoot and main
 * both return the same ConstraintLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ActivityCreatePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CardView downloadBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView heightHeader;

  @NonNull
  public final AppCompatTextView heightLabel;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView paperHeader;

  @NonNull
  public final AppCompatTextView paperLabel;

  @NonNull
  public final CardView printBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final AppCompatButton settingsBtn;

  @NonNull
  public final AppCompatTextView widthHeader;

  @NonNull
  public final AppCompatTextView widthLabel;

  private ActivityCreatePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backBtn, @NonNull LinearLayout bottomLayout,
      @NonNull CardView downloadBtn, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatTextView heightHeader, @NonNull AppCompatTextView heightLabel,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView paperHeader,
      @NonNull AppCompatTextView paperLabel, @NonNull CardView printBtn,
      @NonNull RecyclerView recycler, @NonNull SeekBar seek, @NonNull AppCompatButton settingsBtn,
      @NonNull AppCompatTextView widthHeader, @NonNull AppCompatTextView widthLabel) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.downloadBtn = downloadBtn;
    this.headingLayout = headingLayout;
    this.heightHeader = heightHeader;
    this.heightLabel = heightLabel;
    this.main = main;
    this.paperHeader = paperHeader;
    this.paperLabel = paperLabel;
    this.printBtn = printBtn;
    this.recycler = recycler;
    this.seek = seek;
    this.settingsBtn = settingsBtn;
    this.widthHeader = widthHeader;
    this.widthLabel = widthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is neither attached nor given layout params by a container,
    // and the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root, and attaching is done
    // separately below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_create_pdf, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, since addView on null
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePdfBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Children are looked up in field order and the first one absent ends the block. For
      // example, if both seek and widthLabel were missing, only seek would be reported, because id
      // holds R.id.seek at the break.
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      CardView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.heightHeader;
      AppCompatTextView heightHeader = ViewBindings.findChildViewById(rootView, id);
      if (heightHeader == null) {
        break missingId;
      }

      id = R.id.heightLabel;
      AppCompatTextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before paperHeader and the views after it are
      // checked. This step never breaks out to the missing-id path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.paperHeader;
      AppCompatTextView paperHeader = ViewBindings.findChildViewById(rootView, id);
      if (paperHeader == null) {
        break missingId;
      }

      id = R.id.paperLabel;
      AppCompatTextView paperLabel = ViewBindings.findChildViewById(rootView, id);
      if (paperLabel == null) {
        break missingId;
      }

      id = R.id.printBtn;
      CardView printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      AppCompatButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.widthHeader;
      AppCompatTextView widthHeader = ViewBindings.findChildViewById(rootView, id);
      if (widthHeader == null) {
        break missingId;
      }

      id = R.id.widthLabel;
      AppCompatTextView widthLabel = ViewBindings.findChildViewById(rootView, id);
      if (widthLabel == null) {
        break missingId;
      }

      // The root is cast again here and gives the same object as main, which fills both the
      // private root and the public main field.
      return new ActivityCreatePdfBinding((ConstraintLayout) rootView, backBtn, bottomLayout,
          downloadBtn, headingLayout, heightHeader, heightLabel, main, paperHeader, paperLabel,
          printBtn, recycler, seek, settingsBtn, widthHeader, widthLabel);
    }
    // Only reached through a break, so id names a view that was looked up and not found, and the
    // message carries its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
