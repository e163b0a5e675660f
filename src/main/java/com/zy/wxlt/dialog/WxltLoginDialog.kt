/*
 * Shows a full-screen login dialog that takes a phone number and an SMS code, and keeps at most
 * one instance per FragmentManager tag. The companion show method finds or adds the fragment and
 * stores the caller's callback. onStart then lays the window out edge to edge, and onViewCreated
 * wires the back, send-code, agreement and confirm controls. Sending a code starts a 60-second
 * countdown on the button, which the view model's reply may reset. Login checks the agreement box,
 * the phone and the code before calling the activity-scoped view model; on success it posts an
 * event, invokes the callback with true and dismisses.
 */
package com.zy.wxlt.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import app.labels.StatusLabels
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltDialogLoginBinding
import com.zy.wxlt.eventbus.WxltLoginSuccessEvent
import com.zy.wxlt.utils.getColorCtx
import com.zy.wxlt.utils.toast
import com.zy.wxlt.viewmodel.WxltViewModel
import app.codec.He844lqe2

/**
 * 登录对话框
 */
class WxltLoginDialog : DialogFragment() {

    companion object {
        private val DIALOG_TAG: String = He844lqe2.xjlmjtx7("", "")

        /**
         * 显示登录对话框
         *
         * @return DialogFragment 实例。如果 Dialog 已存在，则返回已存在的实例；
         *   否则返回新创建的实例。
         */
        fun show(manager: FragmentManager, callback: ((Boolean) -> Unit)? = null): DialogFragment {
            // Looks up an existing dialog by tag so repeated calls do not stack dialogs; a
            // fragment under that tag of any other type falls through and a new instance is added.
            val d = manager.findFragmentByTag(He844lqe2.xjlmjtx7("", ""))
            if (d is WxltLoginDialog) {
                // 已存在实例时更新回调，以便后续回调被触发
                if (callback != null) d.loginCallback = callback
                return d
            }
            val instance = WxltLoginDialog()
            instance.loginCallback = callback
            manager.beginTransaction()
                .add(instance, He844lqe2.xjlmjtx7("", ""))
                .commitNowAllowingStateLoss()
            return instance
        }
    }

    /**
     * Inflated once on first access; onCreateView returns this same root each time it is called.
     */
    private val binding: WxltDialogLoginBinding by lazy {
        WxltDialogLoginBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so the view model and its pending calls are shared with other
     * fragments there rather than owned by this dialog.
     */
    private val viewModel: WxltViewModel by activityViewModels()

    /**
     * Holds the single running countdown; sendSmsCode cancels the previous one before replacing
     * it, and onDestroy cancels whatever is left.
     */
    private var countDownTimer: CountDownTimer? = null

    // 登录结果回调：登录成功时回调 true
    private var loginCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press or an outside touch may close the dialog, and in that case no callback is
        // invoked.
        isCancelable = true
        setStyle(STYLE_NORMAL, R.style.WxltLoginDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // 设置窗口大小为全屏
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // 使用 WindowCompat 处理 Edge-to-edge
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Once decor stops fitting system windows, content draws behind the status and
            // navigation bars, which the next lines make transparent.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT

            // 使用 WindowInsetsController 设置状态栏图标颜色
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController?.isAppearanceLightStatusBars = true  // 白底模式，状态栏文字为深色

            // Android 9.0+ 支持刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                // SHORT_EDGES lets content extend into a display cutout on the short edges; this
                // mode exists only from API 28, hence the version check.
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    private fun setupListeners() {
        // 返回按钮
        binding.root.findViewById<android.view.View>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        // 获取验证码
        binding.btnGetCode.setOnClickListener {
            sendSmsCode()
        }

        // 协议文本点击
        setupAgreementText()

        // 登录按钮
        binding.btnConfirm.setOnClickListener { v ->
            login(v.context)
        }
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        val phone = binding.phoneInput.text.toString().trim()

        if (phone.isEmpty()) {
            val ctx = requireContext()
            ctx.toast(He844lqe2.xjlmjtx7("", ""))
            return
        }

        // 禁用按钮，开始倒计时
        binding.btnGetCode.isEnabled = false
        countDownTimer?.cancel()
        // Runs for 60000 ms with a tick every 1000 ms; for example, at 59400 ms remaining, integer
        // division shows 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                binding.btnGetCode.text = "${seconds}${He844lqe2.xjlmjtx7("", "")}"
            }
            override fun onFinish() {
                binding.btnGetCode.text = He844lqe2.xjlmjtx7("", "")
                binding.btnGetCode.isEnabled = true
            }
        }.start()

        // 发送验证码
        viewModel.getSmsCode(phone) { success, message ->
            val ctx = binding.root.context
            ctx.toast(message)
            // Cancelling stops the timer before onFinish can run, so the button text and enabled
            // state are restored here by hand.
            if (!success) {
                // 发送失败，重置按钮
                countDownTimer?.cancel()
                binding.btnGetCode.text = He844lqe2.xjlmjtx7("", "")
                binding.btnGetCode.isEnabled = true
            } else {
                // 发送成功后，聚焦到验证码输入框
                binding.smsCodeInput.requestFocus()
            }
        }
    }

    /**
     * 设置带可点击链接的协议文本
     */
    private fun setupAgreementText() {
        val firstLinkText = He844lqe2.xjlmjtx7("", "")
        val secondLinkText = He844lqe2.xjlmjtx7("", "")

        // 构建完整的协议文本
        val prefixText = He844lqe2.xjlmjtx7("", "")
        // Each link's span position is found by indexOf in this combined text, so the span lands
        // on the first occurrence of that link text.
        val fullText = prefixText + firstLinkText + "" + secondLinkText
        val spannableString = SpannableString(fullText)

        // 获取主题色
        val ctx = requireContext()
        val primaryColor = getColorCtx(ctx, R.color.colorAccent)

        // 创建用户协议点击Span
        val userAgreementSpan = UserAgreementSpan(primaryColor)

        // 创建隐私协议点击Span
        val privacyPolicySpan = PrivacyPolicySpan(primaryColor)

        // 设置用户协议的Span
        val userAgreementStart = fullText.indexOf(firstLinkText)
        // Span ends are exclusive, so start plus length covers exactly the link text.
        val userAgreementEnd = userAgreementStart + firstLinkText.length
        spannableString.setSpan(
            userAgreementSpan,
            userAgreementStart,
            userAgreementEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置隐私协议的Span
        val privacyPolicyStart = fullText.indexOf(secondLinkText)
        val privacyPolicyEnd = privacyPolicyStart + secondLinkText.length
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置文本和点击监听
        binding.privacyText.text = spannableString
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 用户协议点击Span
     */
    private class UserAgreementSpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Builds a route with a string extra from StatusLabels.themeFallbackLabel() and an int
            // extra of 1; PrivacyPolicySpan passes StatusLabels.defaultLabel() and 0 instead.
            ARouter.getInstance()
                .build(He844lqe2.xjlmjtx7("", ""))
                .withString(He844lqe2.xjlmjtx7("", ""), StatusLabels.themeFallbackLabel())
                .withInt(He844lqe2.xjlmjtx7("", ""), 1)
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link colour and underline; the lines after it override
            // these with the passed colour, bold type and no underline.
            super.updateDrawState(ds)
            ds.color = color
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.isUnderlineText = false  // 去除下划线
        }
    }

    /**
     * 隐私政策点击Span
     */
    private class PrivacyPolicySpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build(He844lqe2.xjlmjtx7("", ""))
                .withString(He844lqe2.xjlmjtx7("", ""), StatusLabels.defaultLabel())
                .withInt(He844lqe2.xjlmjtx7("", ""), 0)
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.isUnderlineText = false  // 去除下划线
        }
    }

    private fun login(context: Context) {
        // Checks run in order (agreement box, then phone, then code); the first one that fails
        // shows its toast and stops the login.
        if (!binding.btnProtocol.isChecked) {
            context.toast(He844lqe2.xjlmjtx7("", ""))
            return
        }

        val phone = binding.phoneInput.text.toString().trim()

        if (phone.isEmpty()) {
            context.toast(He844lqe2.xjlmjtx7("", ""))
            return
        }

        val smsCode = binding.smsCodeInput.text.toString().trim()

        if (smsCode.isEmpty()) {
            context.toast(He844lqe2.xjlmjtx7("", ""))
            return
        }

        // 调用登录接口
        viewModel.login(phone, smsCode) { success, message ->
            context.toast(message)
            if (success) {
                // 登录成功，触发登录成功事件
                WxltLoginSuccessEvent.postValue(true)
                // 通知回调：登录成功
                loginCallback?.invoke(true)
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to the button after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }
}
