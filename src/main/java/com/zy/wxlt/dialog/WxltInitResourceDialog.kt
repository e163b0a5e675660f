/*
 * Shows a dialog that cannot be cancelled and has two states: a loading state with a spinner and a
 * message, and an error state with retry and exit buttons. The companion `show` adds the fragment
 * under a tag, or finds one already added under that tag and gives it the new callbacks. Callers
 * then switch states with `showLoading` or `showError`. Both methods only toggle which of the
 * progress bar and action row is visible and set the title and message. The view fields are null
 * until `onViewCreated`, so calls made before then do nothing.
 */
package com.zy.wxlt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.codec.XorCipher
import com.zy.wxlt.R

class WxltInitResourceDialog : DialogFragment() {

    /**
     * These stay null unless `show` assigns them, and a null callback makes its button do nothing.
     */
    private var retryCallback: (() -> Unit)? = null
    private var exitCallback: (() -> Unit)? = null

    /**
     * Assigned in `onViewCreated`; the safe calls below let state changes before that point pass
     * silently.
     */
    private var progressBar: ProgressBar? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var actionsLayout: LinearLayout? = null
    private var retryButton: TextView? = null
    private var exitButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the buttons are the only way
        // for the user to act on it.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.DialogCommonStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.wxlt_dialog_init_resource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_loading)
        titleView = view.findViewById(R.id.tv_title)
        messageView = view.findViewById(R.id.tv_message)
        actionsLayout = view.findViewById(R.id.layout_actions)
        retryButton = view.findViewById(R.id.btn_retry)
        exitButton = view.findViewById(R.id.btn_exit)

        // The listeners read the callback fields at click time, so callbacks swapped later by
        // `show` take effect without rebinding.
        retryButton?.setOnClickListener {
            retryCallback?.invoke()
        }
        exitButton?.setOnClickListener {
            exitCallback?.invoke()
        }

        // Every newly created view starts in the loading state.
        showLoading(XorCipher.decodeBase64Xor("", ""))
    }

    /**
     * The progress bar is shown and the retry/exit row is hidden.
     */
    fun showLoading(message: String) {
        progressBar?.visibility = View.VISIBLE
        actionsLayout?.visibility = View.GONE
        titleView?.text = XorCipher.decodeBase64Xor("", "")
        messageView?.text = message
    }

    /**
     * This is the reverse of `showLoading`: the spinner is hidden and the retry/exit row is shown.
     */
    fun showError(message: String) {
        progressBar?.visibility = View.GONE
        actionsLayout?.visibility = View.VISIBLE
        titleView?.text = XorCipher.decodeBase64Xor("", "")
        messageView?.text = message
    }

    companion object {
        private val TAG = XorCipher.decodeBase64Xor("", "")

        // Reuses an already added dialog and only swaps its callbacks
        fun show(
            fm: FragmentManager,
            retryCallback: () -> Unit,
            exitCallback: () -> Unit
        ): WxltInitResourceDialog {
            val existing = fm.findFragmentByTag(TAG) as? WxltInitResourceDialog
            if (existing != null) {
                existing.retryCallback = retryCallback
                existing.exitCallback = exitCallback
                return existing
            }
            val dialog = WxltInitResourceDialog()
            dialog.retryCallback = retryCallback
            dialog.exitCallback = exitCallback
            // `commitAllowingStateLoss` lets the add go through even after the host has saved its
            // state, at the risk that the dialog is not restored.
            fm.beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss()
            return dialog
        }
    }
}
