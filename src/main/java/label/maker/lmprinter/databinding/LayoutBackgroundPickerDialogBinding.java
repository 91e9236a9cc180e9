/*
 * Holds typed references to the views of the background picker dialog layout, so callers reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a view that is
 * already inflated. bind looks up each required child by ID and either builds the binding or
 * throws. A returned instance therefore has every field set, and getRoot returns the root cast to
 * RelativeLayout.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class LayoutBackgroundPickerDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final CardView cameraIconBgPickerDialog;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final CardView lineCardView;

  @NonNull
  public final RecyclerView tabsRecycler;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private LayoutBackgroundPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator, @NonNull LinearLayout btLayout,
      @NonNull CardView cameraIconBgPickerDialog, @NonNull ImageView crossBtn,
      @NonNull RecyclerView itemsRecycler, @NonNull CardView lineCardView,
      @NonNull RecyclerView tabsRecycler, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.btLayout = btLayout;
    this.cameraIconBgPickerDialog = cameraIconBgPickerDialog;
    this.crossBtn = crossBtn;
    this.itemsRecycler = itemsRecycler;
    this.lineCardView = lineCardView;
    this.tabsRecycler = tabsRecycler;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout params until it
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards when asked. The parent is
    // still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_background_picker_dialog, parent, false);
    // With attachToParent true a null parent throws here, so callers must supply a parent in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking. When a break leaves this labelled block, id
    // names the first view that was not found.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.cameraIconBgPickerDialog;
      CardView cameraIconBgPickerDialog = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconBgPickerDialog == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.lineCardView;
      CardView lineCardView = ViewBindings.findChildViewById(rootView, id);
      if (lineCardView == null) {
        break missingId;
      }

      id = R.id.tabsRecycler;
      RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecycler == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast expects the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new LayoutBackgroundPickerDialogBinding((RelativeLayout) rootView,
          backgroundLoadingIndicator, btLayout, cameraIconBgPickerDialog, crossBtn, itemsRecycler,
          lineCardView, tabsRecycler, topLayout);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
