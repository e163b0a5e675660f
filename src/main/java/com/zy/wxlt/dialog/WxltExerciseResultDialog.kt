/*
 * Shows a self-assessment dialog that displays the user's answer as plain text and the reference
 * rendered through HtmlContentParser, with two buttons that report the verdict to onResult.
 */
package com.zy.wxlt.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zy.wxlt.databinding.WxltDialogExerciseResultBinding
import com.zy.wxlt.helper.HtmlContentParser

/**
 * 问答题自评弹窗：展示我的答案与参考答案/解析，由用户判定答对或答错。
 * 关闭按钮只关闭弹窗，不记录结果。
 */
object WxltExerciseResultDialog {

    fun show(
        activity: FragmentActivity,
        myAnswer: String,
        reference: String,
        onResult: (Boolean) -> Unit
    ): AlertDialog {
        val binding = WxltDialogExerciseResultBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.tvMyAnswer.text = myAnswer
        binding.layoutRightAnswer.setData(HtmlContentParser.parseHtmlContent(activity, reference))
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        // The dialog is dismissed before onResult runs. onResult is called only from these two
        // buttons, so a back press or an outside-touch cancel reports nothing.
        binding.tvRight.setOnClickListener {
            dialog.dismiss()
            onResult(true)
        }
        binding.tvWrong.setOnClickListener {
            dialog.dismiss()
            onResult(false)
        }
        dialog.show()
        return dialog
    }
}
