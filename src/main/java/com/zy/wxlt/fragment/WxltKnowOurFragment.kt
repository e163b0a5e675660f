/*
 * Shows an about screen registered under a router path: it inflates a fixed layout and, on first
 * load, wires a back button, two text links and a version label. Both links build a route name
 * with ImageSampleSize.resolve and RouteUtils.toRoute and push a fragment through the shared
 * router. They differ only in which StatusLabels value they pass.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import app.codec.XorCipher
import app.labels.StatusLabels
import com.google.lw.lxw.constant.Constants
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R
import lib.ImageSampleSize
import lib.route.RouteUtils

@Route(path = "/main/aboutowns")
class WxltKnowOurFragment : PuFragmentTxwl() {

    /**
     * Each lookup goes through requireView(), which throws IllegalStateException when the fragment
     * has no view, so this must run only after onCreateView has returned the inflated layout.
     */
    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
          onBackClick()
        }
        requireView().findViewById<TextView>(R.id.text_user_agreement).setOnClickListener {
          onUserAgreementClick()
        }
        requireView().findViewById<TextView>(R.id.text_privacy_policy).setOnClickListener {
          onPrivacyPolicyClick()
        }
        // The label shows Constants.VERSION directly, with no formatting or prefix added here.
        requireView().findViewById<TextView>(R.id.text_version).text = Constants.VERSION
    }

    private fun onBackClick() {
        router.popBack()
    }

    private fun onUserAgreementClick() {
        // The label from StatusLabels.defaultLabel() is what sets this route apart from the one
        // pushed in onPrivacyPolicyClick.
        val routeName = RouteUtils.toRoute(ImageSampleSize.resolve(XorCipher.decodeBase64Xor("", ""), StatusLabels.defaultLabel()))
        router.pushFragment(XorCipher.decodeBase64Xor("", ""), routeName)
    }

    private fun onPrivacyPolicyClick() {
        val routeName = RouteUtils.toRoute(ImageSampleSize.resolve(XorCipher.decodeBase64Xor("", ""), StatusLabels.themeLabel()))
        router.pushFragment(XorCipher.decodeBase64Xor("", ""), routeName)
    }

    override fun onFirstLoad() {
        // The base class's first-load work runs before the views are wired.
        super.onFirstLoad()
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wxlt_fragment_mine_aboutus, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
