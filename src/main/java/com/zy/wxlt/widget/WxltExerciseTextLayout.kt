/*
 * Vertical layout that turns the mixed text and bitmap list from HtmlContentParser into TextViews
 * and aspect-ratio image views. Each setData call rebuilds all children. Text uses the size given
 * in XML or a default dimension. Every item after the first is spaced 10dp below the one before
 * it. A per-instance id lookup cache works like the one in WxltAspectRatioImageView.
 */
package com.zy.wxlt.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zy.wxlt.R
import com.google.lw.lxw.utils.TxwScreenUtils

/**
 * 多文本内容布局组件
 */
class WxltExerciseTextLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The size is kept in pixels and applied with COMPLEX_UNIT_PX, so XML values are not scaled a
     * second time.
     */
    private var textSize = resources.getDimension(R.dimen.sp_16)
    private val viewCache = mutableMapOf<Int, View>()

    init {
        orientation = VERTICAL
        
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.WxltExerciseTextLayout)
            textSize = a.getDimension(
                R.styleable.WxltExerciseTextLayout_android_textSize,
                resources.getDimension(R.dimen.sp_16)
            )
            a.recycle()
        }
    }

    /**
     * 设置数据
     */
    fun setData(datas: List<Any>) {
        // Clearing first means that calling this again replaces the content instead of adding to
        // it.
        removeAllViews()
        
        datas.forEachIndexed { index, data ->
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            
            // Elements that are neither text nor Bitmap are skipped without adding a view.
            when (data) {
                is CharSequence -> {
                    val tv = TextView(context)
                    tv.text = data
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    
                    // The margin depends on the position in the list, not the item type, so only
                    // the first view is flush with the top.
                    if (index != 0) {
                        layoutParams.topMargin = TxwScreenUtils.dp2px(10)
                    }
                    
                    addView(tv, layoutParams)
                }
                is Bitmap -> {
                    val ivLayout = WxltAspectRatioImageView(context)
                    ivLayout.setImageBitmap(data)
                    // The bitmap's own pixel size is used as the ratio, so the image fills the
                    // full width at its natural proportions. For example, a 200x100 bitmap in a
                    // 600px-wide layout gets 300px of height.
                    ivLayout.setAspectRatio(data.width, data.height)
                    
                    if (index != 0) {
                        layoutParams.topMargin = TxwScreenUtils.dp2px(10)
                    }
                    
                    addView(ivLayout, layoutParams)
                }
            }
        }
    }

    /**
     * 通过缓存查找视图
     */
    fun findCachedViewById(id: Int): View? {
        // Child views from removeAllViews in setData can remain in this cache until clearViewCache
        // is called.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
