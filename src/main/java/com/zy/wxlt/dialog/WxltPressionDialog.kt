/*
 * Shows a full-screen dialog that cannot be cancelled and passes its taps to three callbacks set
 * by the caller. The constructor builds the view, then stretches the window to fill the screen.
 * The callback properties are read at tap time, so they can be assigned after construction.
 * Agreeing runs agreeCb and closes the dialog, while declining only runs disAgreeCb and leaves it
 * open.
 */
package com.zy.wxlt.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatTextView

import com.google.lw.lxw.utils.SpLtwanTextView
import com.zy.wxlt.R

class WxltPressionDialog(activity: Activity, themeResId: Int) :
    Dialog(activity, themeResId) {

    var agreeCb: () -> Unit = {}
    var disAgreeCb: () -> Unit = {}
    /**
     * Receives 0 from the uCb hook and tv_desc2, and 1 from the pCb hook and tv_desc4.
     */
    var clickCb: (Int) -> Unit = {}

    private var activity: Activity? = null

    init {
        this.activity = activity
        initView()
        // 设置窗口参数
        window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }
    }

    private fun initView() {
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(
            R.layout.wxlt_dialog_private_police_view
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<SpLtwanTextView>(R.id.tv_txt_content).uCb = {
            clickCb(0)
        }
        findViewById<SpLtwanTextView>(R.id.tv_txt_content).pCb = {
            clickCb(1)
        }
        findViewById<AppCompatTextView>(R.id.tv_desc2).setOnClickListener { clickCb(0) }
        findViewById<AppCompatTextView>(R.id.tv_desc4).setOnClickListener { clickCb(1) }
        findViewById<AppCompatTextView>(R.id.tv_agree).setOnClickListener {
            agreeCb()
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.tv_dis_agree).setOnClickListener {
            disAgreeCb()
        }
    }
}
