/*
 * Fills the home screen's daily-practice card from a PracticeStats snapshot and the practice date.
 * It sets the progress ring, the start or continue button, a percentage text, and a count label
 * whose number is coloured and enlarged.
 */
package com.zy.wxlt.fragment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zy.wxlt.R
import com.zy.wxlt.manager.WxltUserManager
import app.codec.XorCipher
import java.time.LocalDate

internal fun WxltHomeFragment.bindDailyPracticeCard(stats: WxltUserManager.PracticeStats, date: LocalDate) {
    binding.pbChapterRing.setProgressAndMax(stats.answeredCount, stats.totalQuestions)
    // Any answered question switches the label to continue, and zero answered shows start.
    binding.btnChapterStart.setText(
        if (stats.answeredCount > 0) getString(R.string.wxlt_home_continue_practice)
        else getString(R.string.wxlt_home_start_practice)
    )
    binding.btnChapterStart.setOnClickListener {
        // Navigation happens only inside runWithLogin, and the route argument is the date's ISO
        // text from LocalDate.toString.
        runWithLogin {
            router.pushFragment(
                XorCipher.decodeBase64Xor("", ""),
                mapOf(
                    XorCipher.decodeBase64Xor("", "") to date.toString()
                )
            )
        }
    }
    // The percentage is an integer and is truncated: 7 answered of 30 gives 700 / 30 = 23. A total
    // of zero or less yields 0 instead of dividing by zero.
    val progress = if (stats.totalQuestions <= 0) 0 else (stats.answeredCount * 100 / stats.totalQuestions)
    binding.tvChapterRingValue.text = "$progress%"
    val answeredText = stats.answeredCount.toString()
    val progressLabel = XorCipher.decodeBase64Xor("", "") + answeredText + ""
    val progressText = SpannableString(progressLabel)
    // Highlight the answered count inside the label
    progressText.setSpan(
        ForegroundColorSpan(Color.parseColor(XorCipher.decodeBase64Xor("", ""))),
        progressLabel.indexOf(answeredText),
        progressLabel.indexOf(answeredText) + answeredText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The size span covers the same range as the colour span and sets the count to 16, where the
    // true flag means dip units.
    progressText.setSpan(
        AbsoluteSizeSpan(16, true),
        progressLabel.indexOf(answeredText),
        progressLabel.indexOf(answeredText) + answeredText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.tvChapterCount.text = progressText
}
