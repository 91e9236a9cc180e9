/*
 * Extension functions for Android views and a Context: they defer work until a ViewGroup is laid
 * out, swap or remove tagged children, rewrite a child's dimension ratio and size in a
 * ConstraintLayout through a ConstraintSet, build layout params with margins for four layout
 * types, read a view's screen position, check connectivity, and load images into an
 * AppCompatImageView with Glide. The images come either from app assets or from an S3 resource
 * URL. The functions are independent: none keeps state between calls, and each works only on its
 * receiver and arguments.
 */
package label.maker.lmprinter.extensions

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.bumptech.glide.Glide

import label.maker.lmprinter.R
import label.maker.lmprinter.helpers.AWSClient
import label.maker.lmprinter.ui.stickerView.CGSize

/**
 * Runs completion at once if the group has been laid out; otherwise posts it to the view's queue,
 * so it runs after the pending layout. The caller's thread is not checked, so the immediate branch
 * runs on that thread.
 */
fun ViewGroup.onUIThread(completion: () -> Unit) {
    if (ViewCompat.isLaidOut(this)) {
        completion()
    } else {
        this.post { completion() }
    }
}

fun ViewGroup.addChildOnly(child:View) {
    // The swap is skipped when the first child has the same class as the new one and that child is
    // untagged or has an equal tag. For example, adding a second untagged view of the same class
    // does nothing. Only the first child is compared.
    if (this.children.firstOrNull()?.javaClass == child.javaClass) {
        if (this.children.first().tag == null || this.children.first().tag == child.tag) {
            return
        }
    }
    // Every existing child is removed, so the group ends up holding just this child at full width
    // and content height.
    this.removeAllViews()
    child.layoutParams = ViewGroup.LayoutParams(
       ViewGroup.LayoutParams.MATCH_PARENT, //width
        ViewGroup.LayoutParams.WRAP_CONTENT //height
    )
    this.addView(child)
    // The slide-in animation is loaded from the application context and played on the new child on
    // each actual swap.
    AnimationUtils.loadAnimation(
            context.applicationContext,
            R.anim.slide_bottom_to_top_add_view
    ).apply {
        child.startAnimation(this)
    }
}

fun ViewGroup.removeViewWithTag(tag:Any) {
    val numberOfChild:Int = this.children.count()
    // Walks indices from last to first so that removing a child does not shift the indices still
    // to be visited.
    for (index in numberOfChild - 1 downTo 0) {
        // Untagged children are never removed, and matching uses equals.
        if (getChildAt(index)?.tag != null && getChildAt(index)?.tag == tag) {
            this.removeView(getChildAt(index))
        }
    }
}

fun ConstraintLayout.addSingleView(view: View) {
    // Any earlier child carrying the same tag is dropped first, so the layout keeps at most one
    // view per tag.
    this.removeViewWithTag(view.tag)
    this.addView(view)
}

fun FrameLayout.updateDimensionRatio(ratio: CGSize, parent: ConstraintLayout) {
    val constraintSet: ConstraintSet = ConstraintSet()
    // Cloning copies the parent's current constraints, so applyTo changes only this view's
    // entries. The ratio string is built as width:height from the CGSize fields.
    constraintSet.clone(parent)
    constraintSet.setDimensionRatio(id ,"${ratio.width}:${ratio.height}")
    constraintSet.applyTo(parent)
}

fun FrameLayout.updateDimensionRatio(ratio: CGSize, size: CGSize, parent: ConstraintLayout) {
    val constraintSet: ConstraintSet = ConstraintSet()
    constraintSet.clone(parent)
    // toInt truncates toward zero, so 120.7 becomes 120. A 0 here is ConstraintSet's
    // match-constraint size, which is the case in which the ratio takes effect.
    constraintSet.constrainWidth(id, size.width.toInt())
    constraintSet.constrainHeight(id, size.height.toInt())
    constraintSet.setDimensionRatio(id ,"${ratio.width}:${ratio.height}")
    constraintSet.applyTo(parent)
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Returns true only when there is an active network that reports being connected. No active
    // network gives false.
    return (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected)
}

fun ConstraintLayout.generateLayoutParams(width: Int,
                                          height: Int,
                                          marginStart: Int = 0,
                                          marginEnd: Int = 0,
                                          marginTop: Int = 0,
                                          marginBottom: Int = 0): ConstraintLayout.LayoutParams
{
    // Params are built with the given width and height, and all four margins default to 0. Nothing
    // is attached to the receiver.
    val layoutParams = ConstraintLayout.LayoutParams(width,height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun LinearLayout.generateLayoutParams(width: Int,
                                      height: Int,
                                      marginStart: Int = 0,
                                      marginEnd: Int = 0,
                                      marginTop: Int = 0,
                                      marginBottom: Int = 0,
                                      gravity:Int = Gravity.TOP): LinearLayout.LayoutParams
{
    val layoutParams = LinearLayout.LayoutParams(width,height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    // Only the LinearLayout variant sets gravity, which defaults to top.
    layoutParams.gravity = gravity
    return layoutParams
}

fun RelativeLayout.generateLayoutParams(width: Int,
                                      height: Int,
                                      marginStart: Int = 0,
                                      marginEnd: Int = 0,
                                      marginTop: Int = 0,
                                      marginBottom: Int = 0): RelativeLayout.LayoutParams
{
    val layoutParams = RelativeLayout.LayoutParams(width,height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun FrameLayout.generateLayoutParams(width: Int,
                                        height: Int,
                                        marginStart: Int = 0,
                                        marginEnd: Int = 0,
                                        marginTop: Int = 0,
                                        marginBottom: Int = 0): FrameLayout.LayoutParams
{
    val layoutParams = FrameLayout.LayoutParams(width,height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun View.getLocationOnScreen(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    // Index 0 is x and index 1 is y, both in screen pixels.
    return Point(location[0], location[1])
}

fun AppCompatImageView.getImageFromAssets(
    path:String,
    color: Int = context.loadColor(R.color.textColorMain)
) {
    try {
        // use closes the asset stream once the Drawable is decoded. Any exception is caught and
        // dropped, so a missing asset leaves no image and raises no error.
        val drawable = context.assets.open(path).use { stream -> Drawable.createFromStream(stream, null) }
        Glide.with(context)
                .load(drawable)
                .placeholder(context.circleProgressDrawable(color))
                .into(this)
    }
    catch (e:Exception) {
    }
}

fun AppCompatImageView.downloadImage(
    path:String,
    color: Int = context.loadColor(R.color.textColorMain)
) {
    try {
        Log.v("Downloading Image", "LabelMaker/$path")
        // The key is the given path under the LabelMaker prefix. If there is no S3 client or no
        // URL, the ?. calls skip loading.
        AWSClient.shared.s3Client?.getResourceUrl(
            "abtechsdk",
                "LabelMaker/$path")?.apply {

                // Inside apply, this is the URL, so the image view is referenced through the
                // labeled this@downloadImage.
                Glide.with(context)
                        .load(this)
                        .placeholder(context.circleProgressDrawable(color))
                        .into(this@downloadImage)

            }
    }
    catch (e:Exception) {
    }
}
