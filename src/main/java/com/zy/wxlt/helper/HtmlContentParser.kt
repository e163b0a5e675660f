/*
 * Splits HTML question text into a list of styled text and downscaled bitmaps, taken in document
 * order. The list is built for WxltExerciseTextLayout.setData. Each regex match is treated as an
 * embedded image whose first group is Base64 data. The text between matches is rendered with
 * HtmlCompat. Two small helpers trim and merge the answer and explanation strings.
 */
package com.zy.wxlt.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import androidx.core.text.HtmlCompat
import app.codec.XorCipher
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * HTML内容解析工具
 * 用于解析包含图片的HTML内容
 */
internal object HtmlContentParser {

    /**
     * 解析Base64编码的Bitmap图片
     */
    private fun decodeBase64Bitmap(base64: String, reqWidth: Int, reqHeight: Int): Bitmap {
        // The bytes are decoded twice: the first pass reads only the size, and the second uses a
        // sample size based on it, so the full-size image is never allocated.
        val imageBytes = Base64.decode(base64, Base64.DEFAULT)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)

        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
    }

    /**
     * 计算图片采样率
     */
    private fun computeSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // The sample size keeps doubling while both halved dimensions still reach the requested
        // size. For example, with an 800x1000 image and a 200x200 request, the halves are 400 and
        // 500, the size goes 1 to 2 to 4 and then stops, and the decoded image is about 200x250.
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 解析HTML内容，分离文本和图片。
     *
     * @param context 上下文
     * @param htmlContent HTML正文
     * @param prefix 可选前缀，仅添加到首段文本开头
     */
    fun parseHtmlContent(
        context: Context,
        htmlContent: String,
        prefix: CharSequence = ""
    ): List<Any> {
        val contentData = mutableListOf<Any>()
        
        // Group 1 of each match is read below as the Base64 image payload.
        val pattern: Pattern = Pattern.compile(XorCipher.decodeBase64Xor(
                                "",
                                ""))
        val matcher: Matcher = pattern.matcher(htmlContent)
        
        // Without any match the whole input becomes a single text entry, so the caller always
        // receives at least one element.
        if (!matcher.find()) {
            // 没有找到图片，直接返回纯文本（含可选前缀）
            val sb = SpannableStringBuilder()
            if (prefix.isNotEmpty()) {
                sb.append(prefix)
            }
            sb.append(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
            contentData.add(sb)
            return contentData
        }

        // 解析包含图片的HTML
        var lastIndex = 0
        var firstSegment = true
        // The first match is already found, so the loop body runs once before find is called
        // again. It appends the text before the match and then the bitmap. The text entry is added
        // even when it is empty, as when an image starts the content.
        do {
            // 提取文本部分
            val targetStr = htmlContent.substring(lastIndex, matcher.start())
            val textPart = SpannableStringBuilder()
            // The prefix goes only on the text before the first image and is never repeated on
            // later segments.
            if (firstSegment && prefix.isNotEmpty()) {
                textPart.append(prefix)
                firstSegment = false
            }
            textPart.append(HtmlCompat.fromHtml(targetStr, HtmlCompat.FROM_HTML_MODE_LEGACY))
            contentData.add(textPart)
            
            // 提取图片并解码为Bitmap
            val base64 = matcher.group(1)
            // Images are downsampled against a fixed 200x200 target.
            val bitmap = decodeBase64Bitmap(base64, 200, 200)
            contentData.add(bitmap)
            
            // The next text segment starts after this match.
            lastIndex = matcher.end()
        } while (matcher.find())
        
        // 添加剩余文本
        if (lastIndex != htmlContent.length) {
            val targetStr = htmlContent.substring(lastIndex)
            val textPart = HtmlCompat.fromHtml(targetStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
            contentData.add(textPart)
        }

        return contentData
    }

    /**
     * Returns the first argument trimmed if it is not blank, otherwise the trimmed second
     * argument. When both are null or blank it returns an empty string.
     */
    fun firstNonBlank(a: String?, b: String?): String {
        val first = a?.trim().orEmpty()
        if (first.isNotEmpty()) return first
        return b?.trim().orEmpty()
    }

    /**
     * 参考答案与解析合成一段 HTML（答案在前、解析在后，空的一段略去），
     * 由结果弹窗用 [parseHtmlContent] 拆成文本与图片。
     */
    fun buildAnswerExplain(answer: String?, explain: String?): String {
        // For example, " A " and "B" give "A<br/>B", while null and "B" give just "B".
        return listOf(answer, explain)
            .map { it?.trim().orEmpty() }
            .filter { it.isNotEmpty() }
            .joinToString("<br/>")
    }
}
