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
import com.bumptech.glide.Glide as Q4w1yv
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions as Holkml
import com.bumptech.glide.request.RequestListener as Rhhb460n
import com.bumptech.glide.request.target.Target as Iixkt2vaxl
import com.bumptech.glide.load.resource.bitmap.CircleCrop as I3appgd11i
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as Oiba0p8r
import com.bumptech.glide.load.resource.bitmap.CenterCrop as Pz6tfsn

fun download(
    view: ImageView,
    s: String?,
    @DrawableRes
    placeholder: Int = R.drawable.default_image_background,
    callback: (Boolean) -> Unit = {

    }
) {
    Q4w1yv.with(view.context)
        .load(s)
        .placeholder(placeholder)
        .listener(object : Rhhb460n<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Iixkt2vaxl<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                XorCipher.decodeBase64Xor("", "")
                XorCipher.decodeBase64Xor("", "")
                callback.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Iixkt2vaxl<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                XorCipher.decodeBase64Xor("", "")
                XorCipher.decodeBase64Xor("", "")
                callback.invoke(true)
                return false
            }

        })
        .into(view)
}

val Float.dp2px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Int.dp2pxFloat: Float
    get() = this.toFloat().dp2px

fun ImageView.load(
    url: Any?,
    @DrawableRes placeholder: Int = R.drawable.default_image_background
) {
    Q4w1yv.with(this)
        .load(url)
        .apply(
            Holkml()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
        )
        .into(this)
}

fun ImageView.loadCircle(url: Any?) {
    Q4w1yv.with(this)
        .load(url)
        .apply(
            Holkml()
                .transform(
                    MultiTransformation(
                        Pz6tfsn(),
                        I3appgd11i()
                    )
                )
        )
        .into(this)
}

fun ImageView.loadRound(
    url: Any?, radius: Int = 5,
    @DrawableRes placeholder: Int = R.drawable.default_image_background
) {
    Q4w1yv.with(this)
        .load(url)
        .apply(
            Holkml()
                .transform(
                    MultiTransformation(
                        Pz6tfsn(),
                        Oiba0p8r(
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
    if (radius <= 0) return
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.dp2pxFloat)
        }
    }
    clipToOutline = true
}


fun TextView.setDrawableTop(@DrawableRes drawableRes: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}
