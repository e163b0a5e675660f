/*
 * Shows a full-width dialog with agree, disagree and close controls, and a text view whose two
 * link callbacks report index 0 or 1 through `clickCb`. Each control runs its callback and then
 * dismisses the dialog. The callbacks are public vars that default to no-ops, so callers assign
 * them after construction.
 */
package com.zy.wxlt.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.lw.lxw.utils.SpLtwanTextView
import com.zy.wxlt.R

class WxltPressionAgainDialog(
    activity: Activity,
    styleRes: Int
) : Dialog(activity, styleRes) {

    /**
     * The no-op defaults let every handler call a callback without a null check.
     */
    var agreeCb: () -> Unit = {}
    var disAgreeCb: () -> Unit = {}
    var clickCb: (Int) -> Unit = {}
    var closeCb: () -> Unit = {}

    private var activity: Activity? = activity

    init {
        initView()
        // Applied after `initView`, so the content is already set. The width spans the screen and
        // the height wraps the content.
        window!!.attributes = window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Runs once from `init`. `requestWindowFeature` must come before `setContentView`, which is
     * why the title is removed first.
     */
    private fun initView() {
        // Remove the title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent dialog background
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.wxlt_dialog_again_police_view)

        // Link clicks in the content text report index 0 or 1
        findViewById<SpLtwanTextView>(R.id.tv_txt_content).apply {
            // These lambdas read `clickCb` when a link is clicked, so a callback assigned after
            // construction is the one invoked.
            uCb = { clickCb(0) }
            pCb = { clickCb(1) }
        }

        findViewById<AppCompatTextView>(R.id.tv_agree).setOnClickListener { onAgreeClicked(it) }
        findViewById<AppCompatTextView>(R.id.tv_dis_agree).setOnClickListener { onDisAgreeClicked(it) }
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { onCloseClicked(it) }
    }

    private fun onAgreeClicked(v: View) {
        // The callback runs while the dialog is still showing; the dialog is dismissed afterwards.
        agreeCb()
        dismiss()
    }

    private fun onDisAgreeClicked(v: View) {
        disAgreeCb()
        dismiss()
    }

    private fun onCloseClicked(v: View) {
        closeCb()
        dismiss()
    }
}
