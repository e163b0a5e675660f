/*
 * Shows the daily practice result screen under an ARouter path: onCreateView inflates the view
 * binding, onFirstLoad wires the back button and sets the title, and onDestroyView drops the
 * binding so the view is not held after it is destroyed.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentDailyPracticeResultBinding

@Route(path = "/module_flavors/daily_practice_result")
class WxltDailyPracticeResultFragment : WxltBaseFragment() {

    private var _binding: WxltFragmentDailyPracticeResultBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.ivBack.setOnClickListener {
            router.popBack()
        }
        binding.tvTitle.setText(R.string.wxlt_daily_practice_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WxltFragmentDailyPracticeResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
