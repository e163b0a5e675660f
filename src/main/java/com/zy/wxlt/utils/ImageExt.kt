/*
 * Glide-based image loading and view shaping helpers. download reports success or failure through
 * a callback. load, loadCircle and loadRound all center-crop, then add no shape, a circle mask or
 * rounded corners. setClipViewCornerRadius clips any view to a rounded outline. The dp extensions
 * supply pixel sizes for these shapes.
 */
package com.zy.wxlt.utils

import android.content.res.Resources
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.codec.XorCipher
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.lw.lxw.utils.TxwScreenUtils
import com.zy.wxlt.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * callback gets true when the image is ready and false on failure. The default callback ignores
 * the result.
 */
fun download(
    view: ImageView,
    url: String?,
    @DrawableRes
    placeholder: Int = R.drawable.default_image_background,
    callback: (Boolean) -> Unit = {

    }
) {
    Glide.with(view.context)
        .load(url)
        .placeholder(placeholder)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                XorCipher.decodeBase64Xor("", "")
                XorCipher.decodeBase64Xor("", "")
                callback.invoke(false)
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                XorCipher.decodeBase64Xor("", "")
                XorCipher.decodeBase64Xor("", "")
                callback.invoke(true)
                // Returning false lets Glide still put the drawable into the view. The callback
                // only observes the result.
                return false
            }

        })
        .into(view)
}

/**
 * Unlike the Int dp2px in GlobalFun, this returns an unrounded Float. For example, 5f at density 3
 * gives 15.0.
 */
val Float.dp2px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Int.dp2pxFloat: Float
    get() = this.toFloat().dp2px

/**
 * The placeholder is also the error image, so a failed load leaves the placeholder showing.
 */
fun ImageView.load(
    url: Any?,
    @DrawableRes placeholder: Int = R.drawable.default_image_background
) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
        )
        .into(this)
}

/**
 * CenterCrop runs before CircleCrop, so a non-square image is cropped to fill the view before
 * being masked to a circle. No placeholder is set.
 */
fun ImageView.loadCircle(url: Any?) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                )
        )
        .into(this)
}

/**
 * radius is in dp and is converted by TxwScreenUtils.dp2px before RoundedCorners, so the default
 * of 5 scales with screen density.
 */
fun ImageView.loadRound(
    url: Any?, radius: Int = 5,
    @DrawableRes placeholder: Int = R.drawable.default_image_background
) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            TxwScreenUtils.dp2px(radius)
                        )
                    )
                )
                .placeholder(placeholder)
                .error(placeholder)
        )
        .into(this)
}


fun View.setClipViewCornerRadius(radius: Int) {
    // A zero or negative radius leaves the view's outline and clipping unchanged.
    if (radius <= 0) return
    outlineProvider = object : ViewOutlineProvider() {
        // Width and height are read each time the outline is requested, so the shape follows the
        // current size. For example, radius 8 at density 2 gives 16px corners.
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.dp2pxFloat)
        }
    }
    // Without clipToOutline, the outline would shape only the shadow and not the drawn content.
    clipToOutline = true
}


fun TextView.setDrawableTop(@DrawableRes drawableRes: Int) {
    // Intrinsic bounds keep the icon at its natural size. The left, right and bottom drawables are
    // cleared.
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}
