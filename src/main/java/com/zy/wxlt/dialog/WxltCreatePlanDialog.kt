/*
 * Shows a dialog for creating a plan: it takes a plan id from its arguments, shows the built-in
 * types plus stored custom types as selectable chips that wrap into rows, and saves the plan
 * through WxltPlanStore. typeList, selectedType and chipViews are shared state. renderTypeChips
 * rebuilds every chip and chipViews from them, while a chip click only updates selectedType and
 * restyles the existing chips. Save checks the name, count and plan id, stores the plan, runs the
 * callback and closes. newInstance is the entry point that both attaches the dialog and supplies
 * the callback.
 */
package com.zy.wxlt.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.codec.XorCipher
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltDialogCreatePlanBinding
import com.zy.wxlt.utils.WxltPlanStore
import com.zy.wxlt.utils.toast

/**
 * 新建代懒计划弹窗。
 * 含计划名称、类型、代懒数量，以及关闭、取消、保存按钮。
 * 保存时关闭弹窗并回调刷新列表。
 */
class WxltCreatePlanDialog : DialogFragment() {

    /**
     * Read from the arguments in onCreate; a blank value makes onSaveClick stop with a toast.
     */
    private var planId: String = ""
    /**
     * Set only by newInstance; when null, saving just stores the plan and closes.
     */
    private var onConfirm: (() -> Unit)? = null

    private lateinit var binding: WxltDialogCreatePlanBinding

    // 默认类型
    private val defaultTypes = listOf(
        XorCipher.decodeBase64Xor("", ""),
        XorCipher.decodeBase64Xor("", ""),
        XorCipher.decodeBase64Xor("", ""),
        XorCipher.decodeBase64Xor("", "")
    )
    /**
     * Rebuilt in onViewCreated with the defaults first and stored custom types after them, and
     * appended to when a new custom type is added.
     */
    private val typeList = mutableListOf<String>()
    /**
     * Starts at the first default; onViewCreated keeps it only if it is still in typeList,
     * otherwise it falls back to typeList[0], which always exists because the four defaults come
     * first.
     */
    private var selectedType: String = defaultTypes[0]

    // 记录每个chip对应的TextView
    private val chipViews = mutableListOf<Pair<TextView, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created in onCreateDialog, so
        // it must stay in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogCommonStyle)
        planId = arguments?.getString(ARG_PLAN_ID_KEY) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both the back key and a tap outside the dialog close it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxltDialogCreatePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()

        // 初始化类型列表
        typeList.clear()
        typeList.addAll(defaultTypes)
        typeList.addAll(WxltPlanStore.getCustomTypes(ctx))
        // Runs after typeList is complete, so the fallback and the chips see the full list.
        if (selectedType !in typeList) {
            selectedType = typeList[0]
        }
        renderTypeChips()

        binding.tvClose.setOnClickListener { onCancelClick() }
        binding.btnCancel.setOnClickListener { onDismissClick() }
        binding.btnAddCustomType.setOnClickListener { onAddCustomTypeClick() }
        binding.btnSave.setOnClickListener { onSaveClick() }
    }

    // ==================== 类型标签（流式换行）====================

    private fun renderTypeChips() {
        // Cleared here because buildChipRows only appends; without this, chips from an earlier
        // render would still be restyled on click.
        chipViews.clear()
        // A click only changes the selection and restyles the chips in place; the rows are not
        // rebuilt.
        layoutChips(binding.llTypeChips, typeList, selectedType, chipViews) { value ->
            selectedType = value
            updateChipStyles(chipViews, selectedType)
        }
    }

    /**
     * 流式换行布局标签（延迟到布局完成后计算宽度）
     */
    private fun layoutChips(
        parent: LinearLayout,
        items: List<String>,
        selectedValue: String,
        store: MutableList<Pair<TextView, String>>,
        onClick: (String) -> Unit
    ) {
        // Old chips are removed at once, but the new ones are built only after the posted layout
        // pass, so the parent's width is known.
        parent.removeAllViews()
        parent.post {
            buildChipRows(
                parent = parent,
                items = items,
                selectedValue = selectedValue,
                store = store,
                onClick = onClick
            )
        }
    }

    private fun buildChipRows(
        parent: LinearLayout,
        items: List<String>,
        selectedValue: String,
        store: MutableList<Pair<TextView, String>>,
        onClick: (String) -> Unit
    ) {
        val w = parent.width
        // If the parent still has no width, no chips are built and chipViews stays empty.
        if (w <= 0) return

        var currentRow = createChipRow()
        parent.addView(currentRow)
        var currentW = 0
        val gap = dpToPx(8)

        for (value in items) {
            val chip = createChip(value, value == selectedValue)
            store.add(chip to value)
            chip.setOnClickListener { onClick(value) }

            // Both specs 0 mean UNSPECIFIED, so measuredWidth is the chip's natural text width
            // plus padding.
            chip.measure(0, 0)
            // The gap is counted for every chip, including the first in a row, so rows break
            // slightly before the exact fit.
            val itemW = chip.measuredWidth + gap

            // Example with w=600 and three chips of 200px at a 20px gap: itemW is 220, so the
            // running widths go 220 → 440, and 660 exceeds 600, which starts a new row. The
            // currentW > 0 check puts a chip wider than the parent alone on its own row.
            if (currentW + itemW > w && currentW > 0) {
                currentRow = createChipRow()
                parent.addView(currentRow, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dpToPx(8) })
                currentW = 0
            }
            currentRow.addView(chip, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { if (currentW > 0) marginStart = gap })
            currentW += itemW
        }
    }

    private fun createChipRow(): LinearLayout = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * The selected and unselected styling here must match updateChipStyles, which repeats it for
     * clicks.
     */
    private fun createChip(text: String, selected: Boolean): TextView {
        return TextView(requireContext()).apply {
            setText(text)
            textSize = 12f
            setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6))
            setBackgroundResource(
                if (selected) R.drawable.wxlt_bg_chip_selected else R.drawable.wxlt_bg_chip_normal
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (selected) R.color.colorAccent else R.color.color_666666
                )
            )
        }
    }

    private fun updateChipStyles(chips: List<Pair<TextView, String>>, selected: String) {
        for ((view, value) in chips) {
            val isSelected = value == selected
            view.setBackgroundResource(
                if (isSelected) R.drawable.wxlt_bg_chip_selected else R.drawable.wxlt_bg_chip_normal
            )
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isSelected) R.color.colorAccent else R.color.color_666666
                )
            )
        }
    }

    // ==================== 添加自定义类型 ====================

    private fun onAddCustomTypeClick() {
        val inputText = binding.etCustomType.text.toString().trim()
        if (inputText.isEmpty()) {
            requireContext().toast(XorCipher.decodeBase64Xor("", ""))
            return
        }
        // A duplicate is neither added nor stored again, but it is still selected below.
        if (inputText !in typeList) {
            typeList.add(inputText)
            WxltPlanStore.addCustomType(requireContext(), inputText)
        }
        // 直接选中新添加的类型
        selectedType = inputText
        binding.etCustomType.text.clear()
        // 重新渲染类型标签
        renderTypeChips()
    }

    // ==================== 保存 ====================

    private fun onSaveClick() {
        val planName = binding.etName.text.toString().trim()
        if (planName.isEmpty()) {
            requireContext().toast(XorCipher.decodeBase64Xor("", ""))
            return
        }
        // Non-numeric text or a value outside the Int range gives null; zero and negative counts
        // are rejected on the next line.
        val targetCount = binding.etTargetCount.text.toString().trim().toIntOrNull()
        if (targetCount == null || targetCount <= 0) {
            requireContext().toast(XorCipher.decodeBase64Xor("", ""))
            return
        }

        // Checked after the user's input, so problems with the input are reported first.
        if (planId.isBlank()) {
            requireContext().toast(XorCipher.decodeBase64Xor("", ""))
            return
        }
        val ctx = requireContext()
        // The count is passed as the parsed Int rendered as a string, so " 007 " is stored as "7".
        WxltPlanStore.addPlan(ctx, planId, planName, selectedType, targetCount.toString())

        // The callback runs before dismissal, once the plan has been stored.
        onConfirm?.invoke()
        // Does not throw if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    private fun onDismissClick() {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val padding = dpToPx(25)
            // Leaves 25dp on each side, e.g. a 1080px-wide screen at density 3 gives 75px padding
            // and a width of 930.
            val width = resources.displayMetrics.widthPixels - padding * 2
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel, e.g. 25dp at density 2.5 is 62.5 +
     * 0.5, which gives 63.
     */
    private fun dpToPx(dp: Int): Int = (dp * requireContext().resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        private val ARG_PLAN_ID_KEY = XorCipher.decodeBase64Xor("", "")
        private val ARG_PLAN_TYPE_KEY = XorCipher.decodeBase64Xor("", "")

        // Creates the dialog, stores planId in its arguments, sets the callback and adds it
        // synchronously with commitNowAllowingStateLoss, so the dialog is already attached when it
        // is returned.
        fun newInstance(
            fragmentManager: FragmentManager,
            planId: String,
            onConfirm: () -> Unit
        ): WxltCreatePlanDialog {
            val dialog = WxltCreatePlanDialog()
            val bundle = Bundle()
            bundle.putString(XorCipher.decodeBase64Xor("", ""), planId)
            dialog.arguments = bundle
            dialog.onConfirm = onConfirm
            fragmentManager
                .beginTransaction()
                .add(dialog, XorCipher.decodeBase64Xor("", ""))
                .commitNowAllowingStateLoss()
            return dialog
        }
    }
}
