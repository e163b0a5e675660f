/*
 * Image view whose height is computed from its measured width and a width-to-height ratio. The
 * ratio comes from XML attributes or setAspectRatio and defaults to 1:1. It also keeps a
 * per-instance cache of child lookups by id. Entries in that cache stay until clearViewCache is
 * called.
 */
package com.zy.wxlt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zy.wxlt.R

/**
 * 支持宽高比的图片视图
 */
class WxltAspectRatioImageView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var ratioWidth = 1
    private var ratioHeight = 1
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Each ratio falls back to 1 when the attribute is absent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WxltAspectRatioImageView)
        ratioWidth = a.getInt(R.styleable.WxltAspectRatioImageView_widthRatio, 1)
        ratioHeight = a.getInt(R.styleable.WxltAspectRatioImageView_heightRatio, 1)
        a.recycle()
    }

    /**
     * 设置宽高比
     */
    fun setAspectRatio(ratioWidth: Int, ratioHeight: Int) {
        this.ratioWidth = ratioWidth
        this.ratioHeight = ratioHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        // A zero in either ratio skips the override, so the normal ImageView measurement stands.
        if (ratioWidth != 0 && ratioHeight != 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 600 with a 4:3 ratio gives 600 * 3 / 4 = 450. Measuring
            // again with an exact height forces that size.
            val height = (width.toFloat() * ratioHeight / ratioWidth).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    /**
     * 通过缓存查找视图
     */
    fun findCachedViewById(id: Int): View? {
        // Only found views are cached, so an id that is not found is looked up again on every
        // call.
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
