package com.google.lw.lxw.utils

/**
 * TxwScreenUtils 中 DP_ROUNDED 的初始值：1dp 换算后的值
 */
internal object DpRoundedInitializer : () -> Float {
    override fun invoke(): Float = TxwScreenUtils.dpToPx(1.0f)
}
