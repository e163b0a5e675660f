/*
 * Builds a bottom tab bar whose layout, icons, routes, labels and text color are found by resource
 * name at run time. On first load it adds one RadioButton per tab name, using id = index + 1000,
 * and creates one child fragment per route. It then checks the first button and styles the window.
 * A checked button reaches showTab through onTabChecked, and IntEventHub events take the same path
 * by checking a button. The back button shows a toast on the first press and leaves for a home
 * intent only on a second press within one second.
 */
package com.zy.wxlt.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.codec.XorCipher
import app.device.web.IntEventHub
import app.device.web.ResourceIdResolver
import app.device.web.SystemUiHelper
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R

abstract class WxltMainPuFragment : PuFragmentTxwl() {

    /**
     * Filled in tab order, and showTab reads it with the tab index.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * A value of -1 means no tab is shown yet, and showTab hides a previous fragment only when
     * this is 0 or more.
     */
    var currentIndex = -1
    private var lastClickTime = 0L

    abstract fun getLayoutName(): String
    abstract fun getIconArrayName(): String
    abstract fun getRouteArrayName(): String
    abstract fun getTabNameArrayName(): String
    abstract fun getColorName(): String

    open fun onTabsReady() {}

    private fun onTabChecked(group: RadioGroup?, checkedId: Int) {
        // This reverses the id offset: button id 1002 gives tab 2.
        val index = checkedId - 1000
        showTab(index)
    }

    private fun onCheckRequested(index: Int?) {
        // A null index throws here. Tab 1 checks button 1001, which reaches showTab through
        // onTabChecked.
        requireView().findViewById<RadioGroup>(R.id.rgBottom).check(index!! + 1000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIdResolver.findLayoutId(activity, getLayoutName()), container, false)
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        val iconArrayId = ResourceIdResolver.findArrayId(activity, getIconArrayName())
        // The TypedArray stays open through the loop and is recycled right after it.
        val ta = resources.obtainTypedArray(iconArrayId)

        val routeArrayId = ResourceIdResolver.findArrayId(activity, getRouteArrayName())
        val routes = resources.getStringArray(routeArrayId)
        fragments.clear()

        val nameArrayId = ResourceIdResolver.findArrayId(activity, getTabNameArrayName())
        // Icons and routes are read at the same index as each name, so both arrays must be at
        // least as long as the name array.
        resources.getStringArray(nameArrayId).forEachIndexed { index, name ->
            val rb = RadioButton(requireContext())
            rb.text = name
            rb.id = index + 1000
            rb.gravity = Gravity.CENTER
            rb.textSize = 12f
            rb.setTextColor(
                ContextCompat.getColorStateList(
                    requireActivity(),
                    ResourceIdResolver.findColorId(activity, getColorName())
                )
            )
            rb.buttonDrawable = null

            rb.paint.isFakeBoldText = (true)
            val checkDrawable = ContextCompat.getDrawable(requireActivity(), ta.getResourceId(index, 0));
            rb.setCompoundDrawablesWithIntrinsicBounds(null, checkDrawable, null, null)
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            val lp = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            rb.layoutParams = lp
            this.requireView().findViewById<RadioGroup>(R.id.rgBottom).addView(rb)

            val args = router.parseQuery(routes[index])
            // The part before the separator is the fragment class name, while parseQuery takes the
            // arguments from the same route string.
            val fragmentClassName = routes[index].split(XorCipher.decodeBase64Xor("",""))[0]
            val fragment = router.createFragment(fragmentClassName, args)
            // A route for which createFragment returns null adds no fragment.
            fragment?.let {
                fragments.add(it)
            }
        }

        ta.recycle()

        // The listener is set before check(1000), so that call runs onTabChecked and shows tab 0.
        this.requireView().findViewById<RadioGroup>(R.id.rgBottom).setOnCheckedChangeListener(this::onTabChecked)
        this.requireView().findViewById<RadioGroup>(R.id.rgBottom).check(1000)

        activity?.let { act ->
            val decorView = act.window.decorView
            val backgroundColor = ContextCompat.getColor(act, R.color.color_eeeeee)
            decorView.background = ColorDrawable(backgroundColor)
            SystemUiHelper.showSystemUi(act)
            SystemUiHelper.makeStatusBarTransparent(act)
            SystemUiHelper.setLightStatusBar(act, true)
        }

        onTabsReady()
        IntEventHub.observe(this, this::onCheckRequested)
    }

    private fun showTab(index: Int) {
        try {
            // Choosing the tab that is already shown does nothing.
            if (this.currentIndex == index) {
                return
            }
            val trx = this.childFragmentManager.beginTransaction()
            val showFragment = this.fragments[index]
            var hideFragment: Fragment? = null
            if (this.currentIndex >= 0) {
                hideFragment = this.fragments[this.currentIndex]
            }
            // Every added fragment except the target is hidden, not only the one at currentIndex.
            val visibleFragments = this.fragments.filter { fragment -> fragment != showFragment && fragment.isAdded }

            visibleFragments.forEach { fragment ->
                trx.hide(fragment)
            }
            this.currentIndex = index
            hideFragment?.let {
                trx.hide(it)
            }
            // A fragment that is not yet added is first removed in its own transaction, then added
            // to R.id.hw_main_pager in the main one.
            if (!showFragment.isAdded) {
                this.childFragmentManager.beginTransaction()
                    .remove(showFragment)
                    .commitAllowingStateLoss()
                trx.add(R.id.hw_main_pager, showFragment)
            }
            trx.show(showFragment)
            trx.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Tab switch failures are ignored
        }
    }

    private fun isClickAllowed(): Boolean {
        // With the last allowed press at 5000 ms, a press at 5600 returns false and leaves the
        // stamp as it is, while a press at 6200 returns true and stores 6200.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return false
        }
        lastClickTime = System.currentTimeMillis()
        return true
    }

    override fun handleBackPressed(): Boolean {
        // The first press, or any press more than one second after the last stamp, only shows a
        // toast. A second press within the second runs the base handling and starts the home
        // intent.
        if (isClickAllowed()) {
            showToast(XorCipher.decodeBase64Xor("",""))
        } else {
            super.handleBackPressed()
            val home = Intent(XorCipher.decodeBase64Xor("",""))
            home.addCategory(XorCipher.decodeBase64Xor("",""))
            startActivity(home)
        }
        // The press is always reported as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
