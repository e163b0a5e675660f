/*
 * Supplies label strings, each decoded once by XorCipher when the object initializes, and picks
 * among them by channel state. themeLabel and selectedLabel first ask ChannelHelper whether the
 * channel is valid, then whether it is matched, and otherwise fall back to a third value. Their
 * results vary between calls only as ChannelHelper's answers vary.
 */
package app.labels

import app.codec.XorCipher
import app.device.web.ChannelHelper

object StatusLabels {
    @JvmField
    val labelTitle: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val labelDefault: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val lightLabel: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val fallbackDefaultLabel: String = XorCipher.decodeBase64Xor("", "")

    /**
     * These private values are reachable only through the functions below; lightMatchedLabel is
     * returned by both themeLabel and themeFallbackLabel.
     */
    private val defaultLabelValue: String = XorCipher.decodeBase64Xor("", "")

    private val lightMatchedLabel: String = XorCipher.decodeBase64Xor("", "")

    private val darkLabel: String = XorCipher.decodeBase64Xor("", "")

    private val darkFallbackLabel: String = XorCipher.decodeBase64Xor("", "")

    private val lightFallbackLabel: String = XorCipher.decodeBase64Xor("", "")

    private val fallbackLabel: String = XorCipher.decodeBase64Xor("", "")

    fun defaultLabel(): String = defaultLabelValue

    /**
     * The valid check wins when both checks hold: valid true gives darkFallbackLabel whatever
     * matched says, while valid false with matched true gives fallbackLabel.
     */
    fun themeLabel(): String =
        if (ChannelHelper.isChannelValid()) {
            darkFallbackLabel
        } else if (ChannelHelper.isChannelMatched()) {
            fallbackLabel
        } else {
            lightMatchedLabel
        }

    /**
     * Same branch order as themeLabel, but it returns darkLabel, lightFallbackLabel or
     * defaultLabelValue.
     */
    fun selectedLabel(): String =
        if (ChannelHelper.isChannelValid()) {
            darkLabel
        } else if (ChannelHelper.isChannelMatched()) {
            lightFallbackLabel
        } else {
            defaultLabelValue
        }

    fun themeFallbackLabel(): String = lightMatchedLabel
}
