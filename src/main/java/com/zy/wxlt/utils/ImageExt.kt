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
import e5d1fy8z.e5d1fy8z.acs41ayk.Q4w1yv
import e5d1fy8z.e5d1fy8z.acs41ayk.jo5kudsh.Holkml
import e5d1fy8z.e5d1fy8z.acs41ayk.jo5kudsh.Rhhb460n
import e5d1fy8z.e5d1fy8z.acs41ayk.jo5kudsh.csvmuqre.Iixkt2vaxl
import e5d1fy8z.e5d1fy8z.acs41ayk.thep1y6r.k7eiwed.e5d1fy8z.I3appgd11i
import e5d1fy8z.e5d1fy8z.acs41ayk.thep1y6r.k7eiwed.e5d1fy8z.Oiba0p8r
import e5d1fy8z.e5d1fy8z.acs41ayk.thep1y6r.k7eiwed.e5d1fy8z.Pz6tfsn

fun download(
    view: ImageView,
    s: String?,
    @DrawableRes
    placeholder: Int = R.drawable.default_image_background,
    callback: (Boolean) -> Unit = {

    }
) {
    Q4w1yv.mp0fw1rdwl(view.context)
        .fyz6c8(s)
        .ny17pz(object : Rhhb460n<Drawable> {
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
        .fsoffz316t(view)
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
    Q4w1yv.e77e0mi(this)
        .m051ch(url)
        .hwyovz9j(
            Holkml()
                .updq0evow()
                .fgtmdj(placeholder)
                .s4svg2we(placeholder)
        )
        .fsoffz316t(this)
}

fun ImageView.loadCircle(url: Any?) {
    Q4w1yv.e77e0mi(this)
        .m051ch(url)
        .hwyovz9j(
            Holkml()
                .rkl3b1q4m8(
                    e5d1fy8z.e5d1fy8z.acs41ayk.thep1y6r.Q4w1yv(
                        Pz6tfsn(),
                        I3appgd11i()
                    )
                )
        )
        .fsoffz316t(this)
}

fun ImageView.loadRound(
    url: Any?, radius: Int = 5,
    @DrawableRes placeholder: Int = R.drawable.default_image_background
) {
    Q4w1yv.e77e0mi(this)
        .m051ch(url)
        .hwyovz9j(
            Holkml()
                .rkl3b1q4m8(
                    e5d1fy8z.e5d1fy8z.acs41ayk.thep1y6r.Q4w1yv(
                        Pz6tfsn(),
                        Oiba0p8r(
                            TxwScreenUtils.dp2px(radius)
                        )
                    )
                )
                .fgtmdj(placeholder)
                .s4svg2we(placeholder)
        )
        .fsoffz316t(this)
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
