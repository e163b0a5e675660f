/*
 * Text view that styles up to two keywords inside a full text as clickable, colored, bold links,
 * each routed to its own replaceable callback. XML attributes supply the color, both keywords and
 * the full text. readAttributes applies them at construction when the full text and at least one
 * keyword are set and the color is nonzero. setSpanText can also be called directly later; each
 * call rebuilds the text from scratch. The click handlers read uCb and pCb at click time, so
 * callbacks may be assigned after the text is set.
 */
package com.google.lw.lxw.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zy.wxlt.R

class SpLtwanTextView : AppCompatTextView {
    /**
     * When the attribute is absent it reads -0x1, opaque white, which is nonzero and so still
     * passes the color check in readAttributes.
     */
    private var spanColor = 0
    private  var linkText1: String? = null // 可点击文本
    private  var linkText2: String? = null // 可点击文本
    private var fullText: String? = null // 完整文本

    constructor(context: Context?) : super(context!!){
        // This constructor passes null, so no attribute is read and no text is styled.
        context.let { readAttributes(null) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.run {
            // The styled attribute array is recycled right after the four values are read.
            context.obtainStyledAttributes(this, R.styleable.SpLtwanTextView).apply {
                spanColor = getColor(R.styleable.SpLtwanTextView_tv_span_color, -0x1)
                 linkText1 = getString(R.styleable.SpLtwanTextView_tv_span_color_text1)
                linkText2 = getString(R.styleable.SpLtwanTextView_tv_span_color_text2)
                fullText = getString(R.styleable.SpLtwanTextView_tv_span_all_text)
            }.recycle()
        }
        // Needs the full text and at least one keyword; a color of 0, fully transparent, skips
        // styling altogether.
        if (!TextUtils.isEmpty(fullText) && !(TextUtils.isEmpty(linkText1) && TextUtils.isEmpty(linkText2))) {
            if (spanColor!=0) {
                setSpanText(fullText, linkText1, linkText2,spanColor)
            }
        }
    }

    /**
     * 两个搜索关键字时
     */
    fun setSpanText(
        fullText: String?,
        text1: String?,
        text2: String?,
        spanColor: Int
    ) {
        val ssBuilder = SpannableStringBuilder(fullText)
        // 未设置或全文中找不到的关键字不加样式
        val click1 = if (text1.isNullOrEmpty()) -1 else fullText!!.indexOf(text1)
        // Example: for "Read Terms" with text1 "Terms", click1 is 5 and end1 is 10, an exclusive
        // end that covers exactly the keyword.
        val end1 = click1 + (text1?.length ?: 0)
        val click2 = if (text2.isNullOrEmpty()) -1 else fullText!!.indexOf(text2)
        val end2 = click2 + (text2?.length ?: 0)

        if (click1 >= 0) ssBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                uCb.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor // 链接文字颜色
                ds.isUnderlineText = false // 去除下划线
            }

        }, click1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (click2 >= 0) ssBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                pCb.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor // 链接文字颜色
                ds.isUnderlineText = false // 去除下划线
            }

        }, click2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for taps on the clickable spans to reach onClick.
        movementMethod = LinkMovementMethod.getInstance()
        //设置局部字体样式
        if (click1 >= 0) {
            ssBuilder.setSpan(
                ForegroundColorSpan(spanColor),
                click1,
                end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (click2 >= 0) {
            ssBuilder.setSpan(
                ForegroundColorSpan(spanColor),
                click2,
                end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (click1 >= 0) ssBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            click1,
            end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (click2 >= 0) ssBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            click2,
            end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigning replaces any earlier text and all of its spans.
        text = ssBuilder
    }

    // 视图缓存
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Caches child lookups by id; a miss returns null and is not cached.
     */
    fun findViewCached(resId: Int): View? {
        var cached = viewCache[resId]
        if (cached == null) {
            cached = findViewById<View>(resId) ?: return null
            viewCache[resId] = cached
        }
        return cached
    }

    fun clearViewCache() = viewCache.clear()

    // 定义两个无操作的默认回调
    private object Link1NoOpCallback : () -> Unit {
        override fun invoke() {}
    }

    private object Link2NoOpCallback : () -> Unit {
        override fun invoke() {}
    }

    // 声明回调变量（默认指向无操作回调）
    var uCb: () -> Unit = Link1NoOpCallback

    var pCb: () -> Unit = Link2NoOpCallback

}
