/*
 * Binds the sticker erase screen's layout to typed fields, so activity code can reach each control
 * without doing its own lookups. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each listed view id under the root in a fixed order, stops at the first one it cannot
 * find, and reports that id by its resource name in a NullPointerException. On success the private
 * constructor stores the root and each found view in final fields, so the binding's references
 * never change after it is created.
 */
package label.maker.lmprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import label.maker.lmprinter.R;

public final class ActivityStickerEraseBinding implements ViewBinding {
  /**
   * Holds the inflated root, which getRoot returns. It is the same object that activityMain holds,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not looked up by id: bind fills it with the root itself. Code that uses it
   * therefore gets the whole screen's RelativeLayout, not a child view.
   */
  @NonNull
  public final RelativeLayout activityMain;

  /**
   * backBtn and btnBack are separate views with separate ids, a CardView and a LinearLayout. Each
   * is found on its own, and bind fails if either is absent.
   */
  @NonNull
  public final CardView backBtn;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnBg;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  /**
   * Each img field is looked up independently of its matching txt field further down. A layout
   * that drops either one of a pair fails the whole bind, not just that control.
   */
  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final ImageView imgAuto;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgExtract;

  @NonNull
  public final ImageView imgRestore;

  @NonNull
  public final RelativeLayout insideCutLay;

  @NonNull
  public final RelativeLayout layAutoBtn;

  @NonNull
  public final RelativeLayout layEraseBtn;

  @NonNull
  public final RelativeLayout layLassoBtn;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout layOffsetSeek;

  @NonNull
  public final RelativeLayout layRestoreBtn;

  @NonNull
  public final LinearLayout layThresholdSeek;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout mainRelParent;

  /**
   * offsetSeekbar, offsetSeekbar1 and offsetSeekbar2 are three separate SeekBars, each with its
   * own value TextView and its own id. None of them is found through another.
   */
  @NonNull
  public final SeekBar offsetSeekbar;

  @NonNull
  public final SeekBar offsetSeekbar1;

  @NonNull
  public final TextView offsetSeekbar1Value;

  @NonNull
  public final SeekBar offsetSeekbar2;

  @NonNull
  public final TextView offsetSeekbar2Value;

  @NonNull
  public final LinearLayout offsetSeekbarLay;

  @NonNull
  public final TextView offsetSeekbarValue;

  @NonNull
  public final RelativeLayout outsideCutLay;

  @NonNull
  public final SeekBar radiusSeekbar;

  /**
   * The redo card, icon and count text mirror the undo trio further down. All six are required, so
   * a layout without undo and redo controls cannot be bound.
   */
  @NonNull
  public final CardView redoBtn;

  @NonNull
  public final AppCompatImageView redoImg;

  @NonNull
  public final TextView redoNumber;

  @NonNull
  public final RelativeLayout relAiBtn;

  @NonNull
  public final LinearLayout relAutoBtn;

  @NonNull
  public final LinearLayout relEraseBtn;

  @NonNull
  public final LinearLayout relLassoBtn;

  @NonNull
  public final LinearLayout relRestoreBtn;

  @NonNull
  public final RelativeLayout relSeekContainer;

  @NonNull
  public final RelativeLayout saveImageBtn;

  @NonNull
  public final TextView sizeSeekbarValue;

  @NonNull
  public final ImageView tbgImg;

  /**
   * thresholdSeekbar sits beside thresholdValue and txtThreshold. All three are required lookups.
   */
  @NonNull
  public final SeekBar thresholdSeekbar;

  @NonNull
  public final TextView thresholdValue;

  @NonNull
  public final TextView txtAi;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtErase;

  @NonNull
  public final TextView txtExtract;

  @NonNull
  public final TextView txtOffset;

  @NonNull
  public final TextView txtOffset1;

  @NonNull
  public final TextView txtOffset2;

  @NonNull
  public final TextView txtRadius;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtThreshold;

  @NonNull
  public final CardView undoBtn;

  @NonNull
  public final AppCompatImageView undoImg;

  @NonNull
  public final TextView undoNumber;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every view for null. The parameter order must match the argument list in bind
   * exactly. Many parameters share a type, so swapping two of them would still compile and
   * silently wire the wrong view to a field.
   */
  private ActivityStickerEraseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull CardView backBtn, @NonNull LinearLayout btnBack,
      @NonNull ImageView btnBg, @NonNull RelativeLayout footer, @NonNull RelativeLayout header,
      @NonNull ImageView imgAi, @NonNull ImageView imgAuto, @NonNull ImageView imgErase,
      @NonNull ImageView imgExtract, @NonNull ImageView imgRestore,
      @NonNull RelativeLayout insideCutLay, @NonNull RelativeLayout layAutoBtn,
      @NonNull RelativeLayout layEraseBtn, @NonNull RelativeLayout layLassoBtn,
      @NonNull LinearLayout layLassoCut, @NonNull LinearLayout layOffsetSeek,
      @NonNull RelativeLayout layRestoreBtn, @NonNull LinearLayout layThresholdSeek,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout mainRelParent, @NonNull SeekBar offsetSeekbar,
      @NonNull SeekBar offsetSeekbar1, @NonNull TextView offsetSeekbar1Value,
      @NonNull SeekBar offsetSeekbar2, @NonNull TextView offsetSeekbar2Value,
      @NonNull LinearLayout offsetSeekbarLay, @NonNull TextView offsetSeekbarValue,
      @NonNull RelativeLayout outsideCutLay, @NonNull SeekBar radiusSeekbar,
      @NonNull CardView redoBtn, @NonNull AppCompatImageView redoImg,
      @NonNull TextView redoNumber, @NonNull RelativeLayout relAiBtn,
      @NonNull LinearLayout relAutoBtn, @NonNull LinearLayout relEraseBtn,
      @NonNull LinearLayout relLassoBtn, @NonNull LinearLayout relRestoreBtn,
      @NonNull RelativeLayout relSeekContainer, @NonNull RelativeLayout saveImageBtn,
      @NonNull TextView sizeSeekbarValue, @NonNull ImageView tbgImg,
      @NonNull SeekBar thresholdSeekbar, @NonNull TextView thresholdValue, @NonNull TextView txtAi,
      @NonNull TextView txtAuto, @NonNull TextView txtErase, @NonNull TextView txtExtract,
      @NonNull TextView txtOffset, @NonNull TextView txtOffset1, @NonNull TextView txtOffset2,
      @NonNull TextView txtRadius, @NonNull TextView txtRestore, @NonNull TextView txtThreshold,
      @NonNull CardView undoBtn, @NonNull AppCompatImageView undoImg,
      @NonNull TextView undoNumber) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.backBtn = backBtn;
    this.btnBack = btnBack;
    this.btnBg = btnBg;
    this.footer = footer;
    this.header = header;
    this.imgAi = imgAi;
    this.imgAuto = imgAuto;
    this.imgErase = imgErase;
    this.imgExtract = imgExtract;
    this.imgRestore = imgRestore;
    this.insideCutLay = insideCutLay;
    this.layAutoBtn = layAutoBtn;
    this.layEraseBtn = layEraseBtn;
    this.layLassoBtn = layLassoBtn;
    this.layLassoCut = layLassoCut;
    this.layOffsetSeek = layOffsetSeek;
    this.layRestoreBtn = layRestoreBtn;
    this.layThresholdSeek = layThresholdSeek;
    this.llBtns = llBtns;
    this.mainRel = mainRel;
    this.mainRelParent = mainRelParent;
    this.offsetSeekbar = offsetSeekbar;
    this.offsetSeekbar1 = offsetSeekbar1;
    this.offsetSeekbar1Value = offsetSeekbar1Value;
    this.offsetSeekbar2 = offsetSeekbar2;
    this.offsetSeekbar2Value = offsetSeekbar2Value;
    this.offsetSeekbarLay = offsetSeekbarLay;
    this.offsetSeekbarValue = offsetSeekbarValue;
    this.outsideCutLay = outsideCutLay;
    this.radiusSeekbar = radiusSeekbar;
    this.redoBtn = redoBtn;
    this.redoImg = redoImg;
    this.redoNumber = redoNumber;
    this.relAiBtn = relAiBtn;
    this.relAutoBtn = relAutoBtn;
    this.relEraseBtn = relEraseBtn;
    this.relLassoBtn = relLassoBtn;
    this.relRestoreBtn = relRestoreBtn;
    this.relSeekContainer = relSeekContainer;
    this.saveImageBtn = saveImageBtn;
    this.sizeSeekbarValue = sizeSeekbarValue;
    this.tbgImg = tbgImg;
    this.thresholdSeekbar = thresholdSeekbar;
    this.thresholdValue = thresholdValue;
    this.txtAi = txtAi;
    this.txtAuto = txtAuto;
    this.txtErase = txtErase;
    this.txtExtract = txtExtract;
    this.txtOffset = txtOffset;
    this.txtOffset1 = txtOffset1;
    this.txtOffset2 = txtOffset2;
    this.txtRadius = txtRadius;
    this.txtRestore = txtRestore;
    this.txtThreshold = txtThreshold;
    this.undoBtn = undoBtn;
    this.undoImg = undoImg;
    this.undoNumber = undoNumber;
  }

  /**
   * The covariant return type lets callers get a RelativeLayout without casting, for example to
   * pass straight to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. With a null parent, LayoutInflater does not build
   * layout params for the root from a container.
   */
  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so that the root gets layout
    // params generated by it. Attaching is done by hand below, so this call returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_sticker_erase, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, lookups run against the inflated root, so a parent's
    // other children are never searched.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, including one inflated elsewhere. The root
   * itself must be a RelativeLayout, or the cast below throws ClassCastException before any lookup
   * runs.
   */
  @NonNull
  public static ActivityStickerEraseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error path below.
    int id;
    // The label lets each failed lookup jump past the return while id still holds the missing
    // view's id. The error therefore names the first absent view in check order: backBtn is
    // checked first and undoNumber last.
    missingId: {
      // The root is reused as activityMain. It is cast here and again at the return, and both
      // casts refer to the same object.
      RelativeLayout main = (RelativeLayout) rootView;

      // findChildViewById searches below the root for the id and returns null when it is absent.
      // Its result is assigned to the declared type, so a view of another class with this id
      // throws ClassCastException instead of reaching the error path.
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // For example, if the layout lacks btn_bg, then backBtn and btnBack are found, btnBg comes
      // back null, id still equals R.id.btn_bg, and the exception message ends with that id's
      // resource name.
      id = R.id.btn_bg;
      ImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_ai;
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.img_erase;
      ImageView imgErase = ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.img_extract;
      ImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
      if (imgExtract == null) {
        break missingId;
      }

      id = R.id.img_restore;
      ImageView imgRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.inside_cut_lay;
      RelativeLayout insideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.lay_auto_btn;
      RelativeLayout layAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layAutoBtn == null) {
        break missingId;
      }

      id = R.id.lay_erase_btn;
      RelativeLayout layEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (layEraseBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_btn;
      RelativeLayout layLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layLassoBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = ViewBindings.findChildViewById(rootView, id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.lay_offset_seek;
      LinearLayout layOffsetSeek = ViewBindings.findChildViewById(rootView, id);
      if (layOffsetSeek == null) {
        break missingId;
      }

      id = R.id.lay_restore_btn;
      RelativeLayout layRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (layRestoreBtn == null) {
        break missingId;
      }

      id = R.id.lay_threshold_seek;
      LinearLayout layThresholdSeek = ViewBindings.findChildViewById(rootView, id);
      if (layThresholdSeek == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // mainRel and mainRelParent are looked up by two distinct ids. Finding one does not satisfy
      // the other.
      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.main_rel_parent;
      RelativeLayout mainRelParent = ViewBindings.findChildViewById(rootView, id);
      if (mainRelParent == null) {
        break missingId;
      }

      id = R.id.offset_seekbar;
      SeekBar offsetSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar == null) {
        break missingId;
      }

      id = R.id.offset_seekbar1;
      SeekBar offsetSeekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1 == null) {
        break missingId;
      }

      // The value text ids are spelled in camel case, while the seekbar ids use underscores. A
      // rename in the layout must keep each spelling matching these references.
      id = R.id.offsetSeekbar1Value;
      TextView offsetSeekbar1Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar2;
      SeekBar offsetSeekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2 == null) {
        break missingId;
      }

      id = R.id.offsetSeekbar2Value;
      TextView offsetSeekbar2Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar_lay;
      LinearLayout offsetSeekbarLay = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarLay == null) {
        break missingId;
      }

      id = R.id.offsetSeekbarValue;
      TextView offsetSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarValue == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      RelativeLayout outsideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.radius_seekbar;
      SeekBar radiusSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekbar == null) {
        break missingId;
      }

      // The undo and redo ids all use camel case and match their field names directly, unlike most
      // ids above.
      id = R.id.redoBtn;
      CardView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.redoImg;
      AppCompatImageView redoImg = ViewBindings.findChildViewById(rootView, id);
      if (redoImg == null) {
        break missingId;
      }

      id = R.id.redoNumber;
      TextView redoNumber = ViewBindings.findChildViewById(rootView, id);
      if (redoNumber == null) {
        break missingId;
      }

      id = R.id.rel_ai_btn;
      RelativeLayout relAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAiBtn == null) {
        break missingId;
      }

      id = R.id.rel_auto_btn;
      LinearLayout relAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAutoBtn == null) {
        break missingId;
      }

      id = R.id.rel_erase_btn;
      LinearLayout relEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (relEraseBtn == null) {
        break missingId;
      }

      id = R.id.rel_lasso_btn;
      LinearLayout relLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relLassoBtn == null) {
        break missingId;
      }

      id = R.id.rel_restore_btn;
      LinearLayout relRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (relRestoreBtn == null) {
        break missingId;
      }

      // relSeekContainer is a separate required view from the lay_*_seek rows and offsetSeekbarLay
      // found earlier.
      id = R.id.rel_seek_container;
      RelativeLayout relSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSeekContainer == null) {
        break missingId;
      }

      id = R.id.save_image_btn;
      RelativeLayout saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      id = R.id.sizeSeekbarValue;
      TextView sizeSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbarValue == null) {
        break missingId;
      }

      id = R.id.tbg_img;
      ImageView tbgImg = ViewBindings.findChildViewById(rootView, id);
      if (tbgImg == null) {
        break missingId;
      }

      id = R.id.threshold_seekbar;
      SeekBar thresholdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekbar == null) {
        break missingId;
      }

      id = R.id.thresholdValue;
      TextView thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      id = R.id.txt_ai;
      TextView txtAi = ViewBindings.findChildViewById(rootView, id);
      if (txtAi == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_erase;
      TextView txtErase = ViewBindings.findChildViewById(rootView, id);
      if (txtErase == null) {
        break missingId;
      }

      id = R.id.txt_extract;
      TextView txtExtract = ViewBindings.findChildViewById(rootView, id);
      if (txtExtract == null) {
        break missingId;
      }

      id = R.id.txt_offset;
      TextView txtOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset == null) {
        break missingId;
      }

      id = R.id.txt_offset1;
      TextView txtOffset1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset1 == null) {
        break missingId;
      }

      id = R.id.txt_offset2;
      TextView txtOffset2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset2 == null) {
        break missingId;
      }

      id = R.id.txt_radius;
      TextView txtRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtRadius == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.txt_threshold;
      TextView txtThreshold = ViewBindings.findChildViewById(rootView, id);
      if (txtThreshold == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      CardView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.undoImg;
      AppCompatImageView undoImg = ViewBindings.findChildViewById(rootView, id);
      if (undoImg == null) {
        break missingId;
      }

      // undoNumber is the last check. Passing it means every required view was found, and the
      // block returns without reaching the error path.
      id = R.id.undoNumber;
      TextView undoNumber = ViewBindings.findChildViewById(rootView, id);
      if (undoNumber == null) {
        break missingId;
      }

      // The argument order must line up with the constructor's parameters. rootView and main are
      // the same object, and the remaining arguments follow the same order as the lookups above
      // and the field declarations.
      return new ActivityStickerEraseBinding((RelativeLayout) rootView, main, backBtn, btnBack,
          btnBg, footer, header, imgAi, imgAuto, imgErase, imgExtract, imgRestore, insideCutLay,
          layAutoBtn, layEraseBtn, layLassoBtn, layLassoCut, layOffsetSeek, layRestoreBtn,
          layThresholdSeek, llBtns, mainRel, mainRelParent, offsetSeekbar, offsetSeekbar1,
          offsetSeekbar1Value, offsetSeekbar2, offsetSeekbar2Value, offsetSeekbarLay,
          offsetSeekbarValue, outsideCutLay, radiusSeekbar, redoBtn, redoImg, redoNumber, relAiBtn,
          relAutoBtn, relEraseBtn, relLassoBtn, relRestoreBtn, relSeekContainer, saveImageBtn,
          sizeSeekbarValue, tbgImg, thresholdSeekbar, thresholdValue, txtAi, txtAuto, txtErase,
          txtExtract, txtOffset, txtOffset1, txtOffset2, txtRadius, txtRestore, txtThreshold,
          undoBtn, undoImg, undoNumber);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its
    // package:type/name form, and it throws Resources.NotFoundException if the id is not among the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends that name, so a missing btn_bg produces a message ending in
    // ":id/btn_bg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
