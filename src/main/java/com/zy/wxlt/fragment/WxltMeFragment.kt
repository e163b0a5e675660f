/*
 * Builds the Me tab in onFirstLoad. It labels every shortcut and menu row, connects each row to a
 * route push or an action, and subscribes to the user LiveData. bindUser is the one place that
 * reflects login state. It is called both from that observer and each time the tab becomes visible
 * again, so the greeting and the account rows follow the current user even if it changed while the
 * tab was hidden.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltDialogLogoffAccountBinding
import com.zy.wxlt.databinding.WxltFragmentMainMeBinding
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.WxltInformationCollectHelper

/**
 * The Me tab (route table `module_flavors`): greeting, shortcuts to exam history, collection and wrong questions,
 * the information pages (personal-info collection, contact us, about us), clearing the cache, logout and closing the account.
 */
class WxltMeFragment : WxltBaseFragment() {

    private lateinit var binding: WxltFragmentMainMeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WxltFragmentMainMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        // The rows reuse shared shortcut and menu item layouts, so each label is set here.
        binding.itemMyCollection.tvShortcutLabel.setText(R.string.wxlt_me_my_collection)
        binding.itemMyExam.tvShortcutLabel.setText(R.string.wxlt_me_my_exam)
        binding.itemMyNote.tvShortcutLabel.setText(R.string.wxlt_me_my_note)
        binding.itemMyWrong.tvShortcutLabel.setText(R.string.wxlt_me_my_wrong)
        binding.itemPersonalInfoCollect.tvMenuLabel.setText(R.string.wxlt_me_personal_info)
        binding.itemContactUs.tvMenuLabel.setText(R.string.wxlt_me_contact_us)
        binding.itemAboutUs.tvMenuLabel.setText(R.string.wxlt_me_about_us)
        binding.itemClearCache.tvMenuLabel.setText(R.string.wxlt_me_clear_cache)
        binding.itemLogout.tvMenuLabel.setText(R.string.wxlt_me_logout)
        binding.itemCloseAccount.tvMenuLabel.setText(R.string.wxlt_me_close_account)

        binding.itemMyCollection.root.setOnClickListener { router.pushFragment(PATH_MY_COLLECTION) }
        binding.itemMyExam.root.setOnClickListener { router.pushFragment(PATH_EXAM_HISTORY) }
        binding.itemMyWrong.root.setOnClickListener { router.pushFragment(PATH_MY_WRONG_QUESTIONS) }
        // The collection list is built when the row is clicked, not when the tab loads, and is
        // passed under KEY_COLLECTION_MODELS.
        binding.itemPersonalInfoCollect.root.setOnClickListener {
            router.pushFragment(
                PATH_INFORMATION_COLLECTION,
                mapOf(KEY_COLLECTION_MODELS to WxltInformationCollectHelper.buildCollectionList())
            )
        }
        binding.itemContactUs.root.setOnClickListener { router.pushFragment(PATH_CONTACT_US) }
        binding.itemAboutUs.root.setOnClickListener { router.pushFragment(PATH_ABOUT_US) }
        binding.itemClearCache.root.setOnClickListener {
            // listFiles returns null when the directory cannot be listed, and then nothing is
            // deleted. Otherwise each child file and folder is removed recursively while cacheDir
            // itself stays. The toast is shown in both cases.
            requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            showToastRes(R.string.wxlt_me_clear_cache_done)
        }
        binding.itemLogout.root.setOnClickListener { WxltUserManager.logout() }
        binding.itemCloseAccount.root.setOnClickListener { showLogoffDialog() }

        // Observing with viewLifecycleOwner ties the subscription to the view, so the subscription
        // ends when the view is destroyed.
        WxltUserManager.userLiveData.observe(viewLifecycleOwner) { bindUser() }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The isInitialized check skips bindUser when the view has not been created yet; reading
        // the lateinit binding at that point would throw UninitializedPropertyAccessException.
        if (::binding.isInitialized) bindUser()
    }

    // Greeting and the logout / close-account rows follow the login state
    private fun bindUser() {
        // A null user counts as logged out. The greeting falls back to the not-logged-in string,
        // and the logout and close-account rows and their dividers are set to GONE so they take no
        // space.
        val user = WxltUserManager.getOrLoadCurrentUser()
        binding.welcomeText.text = user?.name ?: getString(R.string.wxlt_me_not_logged_in)
        val visibility = if (user != null) View.VISIBLE else View.GONE
        binding.itemLogout.root.visibility = visibility
        binding.dividerItemLogout.visibility = visibility
        binding.itemCloseAccount.root.visibility = visibility
        binding.dividerCloseAccount.visibility = visibility
    }

    private fun showLogoffDialog() {
        val dialogBinding = WxltDialogLogoffAccountBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        // copyEmailButton is the only control given a listener. It dismisses the dialog and then
        // calls WxltUserManager.logoutKeepingDownloads.
        dialogBinding.copyEmailButton.setOnClickListener {
            dialog.dismiss()
            WxltUserManager.logoutKeepingDownloads()
        }
        dialog.show()
    }

    companion object {
        /**
         * These are route paths in the module_flavors group. KEY_COLLECTION_MODELS is the argument
         * name under which the collection list is passed.
         */
        private const val PATH_MY_COLLECTION = "/module_flavors/my_collection"
        private const val PATH_EXAM_HISTORY = "/module_flavors/exam_history"
        private const val PATH_MY_WRONG_QUESTIONS = "/module_flavors/my_wrong_questions"
        private const val PATH_INFORMATION_COLLECTION = "/module_flavors/wxlt_information_collection"
        private const val PATH_CONTACT_US = "/module_flavors/contact_us"
        private const val PATH_ABOUT_US = "/module_flavors/about_us"
        private const val KEY_COLLECTION_MODELS = "collectionModels"
    }
}
