/*
 * Binds the main editing layout to a holder with one final field per required view. The holder
 * covers the sticker canvas, the bottom flex menu and its four FlexItemWidget entries, the clip
 * options widget and the header buttons. Inflation goes through inflate and then bind, and bind
 * searches for twelve child ids in a fixed order. The holder exists only if every one is present;
 * otherwise the first absent id is reported in a NullPointerException. Callers can therefore use
 * any field without null checks once they have an instance.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import label.maker.lmprinter.R;
import label.maker.lmprinter.ui.stickerView.StickerView;
import label.maker.lmprinter.ui.widgets.clipOptions.ClipOptionsWidget;
import label.maker.lmprinter.ui.widgets.textAlignWidget.FlexItemWidget;

public final class ActivityEditingBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it so an activity
   * can pass it to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FlexItemWidget backgroundFlex;

  @NonNull
  public final FlexboxLayout bottomMenu;

  @NonNull
  public final CardView importBtn;

  @NonNull
  public final CardView layersBtn;

  @NonNull
  public final FlexItemWidget neonFlex;

  @NonNull
  public final RelativeLayout nextBtn;

  @NonNull
  public final ClipOptionsWidget optionsWidget;

  @NonNull
  public final CardView resetBtn;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final FlexItemWidget stickersFlex;

  @NonNull
  public final FlexItemWidget textFlex;

  private ActivityEditingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull FlexItemWidget backgroundFlex, @NonNull FlexboxLayout bottomMenu,
      @NonNull CardView importBtn, @NonNull CardView layersBtn, @NonNull FlexItemWidget neonFlex,
      @NonNull RelativeLayout nextBtn, @NonNull ClipOptionsWidget optionsWidget,
      @NonNull CardView resetBtn, @NonNull StickerView stickerView,
      @NonNull FlexItemWidget stickersFlex, @NonNull FlexItemWidget textFlex) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundFlex = backgroundFlex;
    this.bottomMenu = bottomMenu;
    this.importBtn = importBtn;
    this.layersBtn = layersBtn;
    this.neonFlex = neonFlex;
    this.nextBtn = nextBtn;
    this.optionsWidget = optionsWidget;
    this.resetBtn = resetBtn;
    this.stickerView = stickerView;
    this.stickersFlex = stickersFlex;
    this.textFlex = textFlex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params, as used when the root becomes
    // an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here. With true, the inflater would return the parent,
    // and bind would then search the parent's children instead of this layout's.
    View root = inflater.inflate(R.layout.activity_editing, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out past the constructor call to the error path,
    // with id left at the view that was not found.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Here the layout id is background_flex while the field is backgroundFlex. The lookup
      // depends only on the R.id constant, so a renamed id in the layout must be matched here.
      id = R.id.background_flex;
      FlexItemWidget backgroundFlex = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFlex == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      FlexboxLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.importBtn;
      CardView importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.layersBtn;
      CardView layersBtn = ViewBindings.findChildViewById(rootView, id);
      if (layersBtn == null) {
        break missingId;
      }

      id = R.id.neon_flex;
      FlexItemWidget neonFlex = ViewBindings.findChildViewById(rootView, id);
      if (neonFlex == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      RelativeLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.options_widget;
      ClipOptionsWidget optionsWidget = ViewBindings.findChildViewById(rootView, id);
      if (optionsWidget == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      CardView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.stickers_flex;
      FlexItemWidget stickersFlex = ViewBindings.findChildViewById(rootView, id);
      if (stickersFlex == null) {
        break missingId;
      }

      id = R.id.text_flex;
      FlexItemWidget textFlex = ViewBindings.findChildViewById(rootView, id);
      if (textFlex == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned views, so each argument is non-null.
      return new ActivityEditingBinding((ConstraintLayout) rootView, backBtn, backgroundFlex,
          bottomMenu, importBtn, layersBtn, neonFlex, nextBtn, optionsWidget, resetBtn, stickerView,
          stickersFlex, textFlex);
    }
    // Looks up the entry name for the failing id, so the exception names the view, for example
    // ending in id/text_flex, rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
