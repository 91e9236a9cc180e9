/*
 * Extension helpers on Context and View for the label-making app. They show toasts, fire share,
 * mail and URL intents, route to the premium and editing screens, and load drawables, colors and
 * fonts from resources or from files under Properties.storagePath. Most dialog helpers follow one
 * pattern: inflate a layout with no parent, wrap it in an AlertDialog, have each button dismiss
 * first and then run an optional callback, make the window background transparent so the layout's
 * own shape shows, then show it. The rating flow keeps state across launches in LocalStorage under
 * "HasUserRatedKey": showRateUsDialog reads it and rateSubmitClicked sets it. getMask is the one
 * plain function and composites a bitmap through a mask.
 */
package label.maker.lmprinter.extensions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.scale
import androidx.core.net.toUri
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import java.io.File
import java.io.IOException

import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.Constants
import label.maker.lmprinter.helpers.LocalStorage
import label.maker.lmprinter.helpers.Properties
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubs
import label.maker.lmprinter.ui.Premium.PremiumActivityWSubsAB
import label.maker.lmprinter.ui.editing.EditingActivity
import label.maker.lmprinter.ui.templates.model.TemplateViewModel

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Sends one PNG as EXTRA_STREAM through the system chooser. Any exception from parsing or starting
 * the chooser is only printed, so the caller gets no signal of failure.
 */
fun Context.launchShareIntent(uri: String) {
    try {
        val uri = uri.toUri()
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        startActivity(Intent.createChooser(sendIntent, "Share"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Only the exact string "subscribe" in the shared Constants.premiumScreen selects
 * PremiumActivityWSubsAB. Any other value, including a different letter case, falls back to
 * PremiumActivityWSubs.
 */
fun Context.getPremiumIntent(): Intent {
    return if (Constants.premiumScreen == "subscribe") {
        Intent(this, PremiumActivityWSubsAB::class.java)
    } else {
        Intent(this, PremiumActivityWSubs::class.java)
    }
}

fun Context.startPremiumIntent() {
    startActivity(getPremiumIntent())
}

/**
 * Hands the template to EditingActivity through the shared Constants.templateModel field rather
 * than intent extras, so a later call overwrites it. Exceptions are swallowed without a log.
 */
fun Context.startEditing(model: TemplateViewModel) {
    try {
        Constants.templateModel = model
        if (Constants.templateModel != null) {
            val intent = Intent(this, EditingActivity::class.java)
            startActivity(intent)
        }
    } catch (e: Exception) {
    }

}

/**
 * Resolves a drawable by name at runtime. getIdentifier returns 0 for an unknown name, and
 * getDrawable with id 0 throws Resources.NotFoundException. That lands in the catch, which returns
 * GradientDrawable().from(0) instead.
 */
fun Context.loadImage(image: String): Drawable? {

    return try {
        ContextCompat.getDrawable(this, resources.getIdentifier(image, "drawable", packageName))
    } catch (e: Exception) {
        GradientDrawable().from(0)
    }
}

/**
 * Reads a font file from app storage: name "a.ttf" resolves to storagePath/a.ttf, because File
 * treats the leading slash as part of the child path, not as a root. A missing or unreadable file
 * makes createFromFile throw, and the method returns null.
 */
fun Context.loadFontAsset(name: String): Typeface? {
    try {
        val fontPath = File(Properties.storagePath, "/${name}")
        return Typeface.createFromFile(fontPath)
    } catch (e: Exception) {
    }
    return null
}

/**
 * An empty name returns false early; otherwise the path would name the folder itself, and exists()
 * is true for an existing folder.
 */
fun Context.checkFontExists(path: String, name: String): Boolean {
    if (name.isEmpty()) {
        return false
    }
    return File(Properties.storagePath, "/${path}/${name}").exists()
}

/**
 * Checks packaged assets, not storage. assets.list may give null or an empty array, and both end
 * as false through the == true comparison. The name must match an entry directly inside path.
 */
@Throws(IOException::class)
fun Context.checkAssetExists(path: String, name: String): Boolean {
    return assets.list(path)?.asList()?.contains(name) == true
}

fun Context.loadDrawable(id: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, id, theme)
}

/**
 * Drawable.createFromPath returns null for a missing or undecodable file rather than throwing, so
 * null can come from either branch.
 */
fun Context.loadDrawable(path: String): Drawable? {
    return try {
        Log.v("updateBackgroudn__", "Here Returning Drawable:: ${path}")
        Drawable.createFromPath("${Properties.storagePath}/${path}")
    } catch (e: Exception) {
        Log.v("updateBackgroudn__", "Error in Returning Drawable:: ${e}")
        null
    }
}

fun Context.loadColor(id: Int): Int {
    return ResourcesCompat.getColor(resources, id, theme)
}

/**
 * An unknown name yields 0 from getIdentifier, not an exception, so callers need to test for 0; -1
 * appears only if the lookup itself throws.
 */
fun Context.getDrawableResourceId(resName: String): Int {
    try {
        return resources.getIdentifier(resName, "drawable", packageName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return -1
}

/**
 * Returns a spinner that is already started. SRC_ATOP tints the arc with the given color; stroke
 * width and radius are in pixels.
 */
fun Context.circleProgressDrawable(
    color: Int = resources.getColor(R.color.textColorMain)
): CircularProgressDrawable {
    val drawable = CircularProgressDrawable(this)
    drawable.strokeWidth = 4f
    drawable.centerRadius = 20f
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    drawable.start()
    return drawable
}

/**
 * Plain two-button dialog. AlertDialog buttons close the dialog themselves, so the listeners do
 * not need to dismiss it.
 */
fun Context.showAlert(
    title: String? = null,
    message: String,
    positiveButton: String = resources.getString(R.string.ok),
    positiveButtonListener: (() -> Unit)? = null,
    negativeButton: String = resources.getString(R.string.cancel),
    negativeButtonListener: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(positiveButton, { _, _ ->
        positiveButtonListener?.invoke()
    })
    builder.setNegativeButton(negativeButton, { _, _ ->
        negativeButtonListener?.invoke()
    })

    builder.show()
}

/**
 * The discard button dismisses and then runs positiveButtonListener; the cancel button only
 * dismisses.
 */
fun Context.showBackPressedInBgEraser(
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this)
    @SuppressLint("InflateParams") val view =
        LayoutInflater.from(this).inflate(R.layout.layout_go_back_bg_eraser_dialog, null, false)
    builder.setView(view)
    val dialog = builder.create()

    view.findViewById<TextView>(R.id.discardChanges).setOnClickListener {
        dialog.dismiss()
        positiveButtonListener?.invoke()
    }


    view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
        dialog.dismiss()

    }


    dialog.setCancelable(true)
    // show() is wrapped because it can throw when the Context's window is no longer valid, for
    // example for a finishing Activity.
    try {
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

// Scales both bitmaps to the given size and keeps the source only where the mask is opaque.
fun getMask(source: Bitmap?, mask: Bitmap?, width: Int, height: Int): Bitmap {
    // Both bitmaps must be non-null, or !! throws. Scaling both to the same size lines their
    // pixels up one to one.
    val scaledSource = source!!.scale(width, height, true)
    val scaledMask = mask!!.scale(width, height, true)

    val result = createBitmap(scaledMask.width, scaledMask.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // DST_IN keeps the pixels already on the canvas (the source) scaled by the mask's alpha. Mask
    // alpha 255 keeps a pixel, 0 clears it, and 128 halves its alpha. The source must therefore be
    // drawn before the mask.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(scaledSource, 0f, 0f, null)
    canvas.drawBitmap(scaledMask, 0f, 0f, paint)
    paint.xfermode = null
    return result
}


/**
 * Three-way exit prompt: save runs positiveButtonListener, not-save runs negativeButtonListener,
 * and cancel just closes. Each handler dismisses before its callback, so the dialog is gone even
 * if the callback finishes the Activity.
 */
fun Context.showBackPressedDialog(
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {
    try {
        val builder = AlertDialog.Builder(this)
        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(this).inflate(R.layout.layout_go_back_dialog, null, false)
        builder.setView(view)
        val dialog = builder.create()


        view.findViewById<TextView>(R.id.notBtn).setOnClickListener {
            dialog.dismiss()
            negativeButtonListener?.invoke()
        }

        view.findViewById<TextView>(R.id.saveBtn).setOnClickListener {
            dialog.dismiss()
            positiveButtonListener?.invoke()
        }

        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()

        }


        dialog.setCancelable(true)
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * The rate button calls showRateUsDialog(true), which forces the rating dialog even when the rated
 * flag is already set.
 */
fun Context.showAppQuitDialog(yesButtonListener: () -> Unit) {
    try {
        val builder = AlertDialog.Builder(this)

        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(this).inflate(R.layout.layout_dialog_close_app, null, false)
        builder.setView(view)
        val dialog = builder.create()

        view.findViewById<TextView>(R.id.yesBtn).setOnClickListener {
            dialog.dismiss()

            yesButtonListener.invoke()
        }

        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.rateBtn).setOnClickListener {
            dialog.dismiss()
            showRateUsDialog(true)
        }

        dialog.setCancelable(true)
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The subject line embeds the installed versionName. Any failure, such as no mail app to handle
 * ACTION_SENDTO, shows the exception message as a toast.
 */
fun Context.sendSupportMail() {
    try {
        val packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = "mailto:".toUri()
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Label Maker | Version: " + packageInfo.versionName + " | " + "Android"
        )
        intent.putExtra(Intent.EXTRA_TEXT, "Enter Your Problem Below: \n")
        startActivity(Intent.createChooser(intent, "Send Support Message"))
    } catch (e: Exception) {
        Toast.makeText(this, "" + e.message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Uses this view's window token, so the view has to be attached to a window for the keyboard to be
 * hidden.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Returns without showing anything once the rated flag is stored, unless force is true.
 */
fun Context.showRateUsDialog(force: Boolean = false) {
    val mLocalStorage = LocalStorage(this)
    if (mLocalStorage.getBoolean("HasUserRatedKey") && !force) {
        return
    }

    val builder = AlertDialog.Builder(this)

    @SuppressLint("InflateParams") val view =
        LayoutInflater.from(this).inflate(R.layout.layout_rating_dialog, null, false)
    builder.setView(view)
    val dialog = builder.create()


    val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
    val emptyStarsText = view.findViewById<TextView>(R.id.emptyStarsText)
    // Tints the RatingBar's layer list by index: layer 0 is the background (empty stars), 1 the
    // secondary progress and 2 the progress (filled stars). The cast assumes the bar's progress
    // drawable is a LayerDrawable.
    val ratingDrawable = ratingBar.progressDrawable as LayerDrawable
    ratingDrawable.getDrawable(2).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP)
    ratingDrawable.getDrawable(1).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP)
    ratingDrawable.getDrawable(0).setColorFilter(Color.parseColor("#cfcfcf"), PorterDuff.Mode.SRC_ATOP)



    // Any rating change hides the hint that rateSubmitClicked shows when the rating is zero.
    ratingBar.setOnRatingBarChangeListener { _, _, _ ->
        try {
            emptyStarsText.visibility = View.GONE
        } catch (e: Exception) {

        }
    }

    view.findViewById<TextView>(R.id.notReallyLayoutBtn).setOnClickListener { dialog.dismiss() }
    view.findViewById<TextView>(R.id.yesRatingDialog).setOnClickListener {
        rateSubmitClicked(ratingBar, emptyStarsText, this, mLocalStorage, dialog, it)
    }

    dialog.setCancelable(true)
    try {
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }


}


/**
 * Submit handler for the rating dialog. Zero stars shows the hint and keeps the dialog open. Three
 * or more (e.g. 3.0 or 4.5) shows a toast, opens the store app link, falls back to the web link if
 * no app handles it, then stores the flag and dismisses. Below three (e.g. 2.5) shows a toast,
 * stores the flag and dismisses without opening anything.
 */
private fun rateSubmitClicked(
    ratingBar: RatingBar,
    emptyStarsText: TextView,
    context: Context,
    mLocalStorage: LocalStorage,
    rateDialog: AlertDialog?,
    view: View
) {
    if (ratingBar.rating == 0f) {
        emptyStarsText.visibility = View.VISIBLE
        return
    } else emptyStarsText.visibility = View.GONE
    if (ratingBar.rating >= 3) {
        try {
            Toast.makeText(
                context,
                "Please Rate us On Play Store Too. Thank You.",
                Toast.LENGTH_SHORT
            ).show()
            val uri: Uri = ("market://details?id=${context.packageName}").toUri()
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // These flags open the store in its own document task and keep it out of the activity
            // history.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            // finally runs even when the web fallback also throws. That exception then reaches the
            // outer catch, but the rated flag is already stored and the dialog dismissed.
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        ("http://play.google.com/store/apps/details?id=${context.packageName}").toUri()
                    )
                )
            } finally {
                mLocalStorage.putBoolean("HasUserRatedKey", true)
                rateDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        try {
            Toast.makeText(
                context,
                "Thank You For Your Rating. Your Rating is Submitted to the Play Store.",
                Toast.LENGTH_SHORT
            ).show()
            mLocalStorage.putBoolean("HasUserRatedKey", true)
            rateDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The video button runs negativeButtonListener and the buy button runs positiveButtonListener,
 * each after dismissing the dialog.
 */
fun Context.showPremiumContentDialog(
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this)

    @SuppressLint("InflateParams") val view =
        LayoutInflater.from(this).inflate(R.layout.layout_pro_content_dialog, null, false)
    builder.setView(view)
    val dialog = builder.create()
    val videoBtn = view.findViewById<RelativeLayout>(R.id.videoBtn)
    val buyBtn = view.findViewById<RelativeLayout>(R.id.buyBtn)

    videoBtn.setOnClickListener {
        dialog?.dismiss()
        negativeButtonListener?.invoke()
    }

    buyBtn.setOnClickListener {
        dialog?.dismiss()
        positiveButtonListener?.invoke()
    }

    dialog.setCancelable(true)
    try {
        if (dialog?.window != null) dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Failures, such as having no app for the URL's scheme, are ignored silently.
 */
fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (e: Exception) {
    }
}
/**
 * Computed on each read and always false.
 */
val debugVariant: Boolean
    get() = false
