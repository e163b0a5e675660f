/*
 * Contact screen opened through its route path. The binding is created lazily, and onFirstLoad
 * wires it once: back pops the router, the email text is filled, and the copy button puts a
 * plain-text clip on the clipboard and shows a toast.
 */
package com.zy.wxlt.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.codec.XorCipher
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.databinding.WxltFragmentContactUsBinding

@Route(path = "/module_flavors/contact_us")
class WxltContactUsFragment : WxltBaseFragment() {

    /**
     * The lazy binding means onCreateView returns the same root view on every call.
     */
    private val binding: WxltFragmentContactUsBinding by lazy {
        WxltFragmentContactUsBinding.inflate(layoutInflater)
    }

    /**
     * The nullable cast and safe call skip the copy when no clipboard service is returned, but the
     * toast is still shown.
     */
    private fun View.copyToClipboard() {
        (this@WxltContactUsFragment.context?.getSystemService(XorCipher.decrypt("", "")) as ClipboardManager?)
            ?.setPrimaryClip(ClipData.newPlainText(XorCipher.decrypt("", ""), XorCipher.decrypt("", "")))
        showToast(XorCipher.decrypt("", ""))
    }

    private fun View.navigateUp() = router.popBack()

    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.btnBack.setOnClickListener { it.navigateUp() }
        binding.tvEmail.text = XorCipher.decrypt("", "")
        binding.btnCopyEmail.setOnClickListener { it.copyToClipboard() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return binding.root
    }
}
