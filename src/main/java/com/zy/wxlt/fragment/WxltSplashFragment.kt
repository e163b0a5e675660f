/*
 * Shows the installed app's own icon and label. Both are loaded through PackageManager from the
 * context's ApplicationInfo while the view is created, so they match the manifest's application
 * entry.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zy.wxlt.databinding.WxltFragmentSplashBinding

/** Start page of the `main` route group: the app's icon and name. */
class WxltSplashFragment : WxltBaseFragment() {

    private lateinit var binding: WxltFragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WxltFragmentSplashBinding.inflate(inflater, container, false)
        val appInfo = requireContext().applicationInfo
        val pm = requireContext().packageManager
        binding.imgIcon.setImageDrawable(appInfo.loadIcon(pm))
        binding.txtProjectName.text = appInfo.loadLabel(pm)
        return binding.root
    }
}
