/*
 * Shows an about screen whose view comes from a lazily inflated binding, with its text and click
 * handlers set up in onFirstLoad rather than in onCreateView. The back button pops the router.
 * Each agreement button pushes a fragment route with a two-entry argument map: a link from
 * AgreementLinks and an integer, 0 for the user agreement and 1 for the privacy policy.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.codec.XorCipher
import com.device.web.core.config.AgreementLinks
import com.zy.wxlt.databinding.WxltFragmentAboutUsBinding

@Route(path = "/module_flavors/about_us")
class WxltAboutUsFragment: WxltBaseFragment() {
    /**
     * Inflated on first access with the fragment's layoutInflater. onCreateView and onFirstLoad
     * both read this one instance, so they work on the same root view.
     */
    private val binding by lazy {
        WxltFragmentAboutUsBinding.inflate(layoutInflater)
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        binding.versionText.text = XorCipher.decode("", "")

        binding.backButton.setOnClickListener {
            router.popBack()
        }
        binding.userAgreementButton.setOnClickListener {
            // The link is read when the button is clicked, not when the listener is attached.
            val link = AgreementLinks.userAgreement()
            router.pushFragment(
                XorCipher.decode("", ""),
                mapOf(
                    XorCipher.decode("", "") to link,
                    XorCipher.decode("", "") to 0,
                ),
            )
        }
        binding.privacyButton.setOnClickListener {
            val link = AgreementLinks.privacyPolicy()
            router.pushFragment(
                XorCipher.decode("", ""),
                mapOf(
                    XorCipher.decode("", "") to link,
                    XorCipher.decode("", "") to 1,
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
