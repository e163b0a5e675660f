/*
 * Shows exam question-type labels as cards, each ExamTypeItem drawn either as one name or, when
 * splitMode is on, as a name and score pair in the same color. submitItems replaces the whole list
 * and rebinds every card. splitMode is only read while binding and changing it triggers no rebind,
 * so a new value shows only on cards bound afterwards.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.codec.XorCipher
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemExamTypeCardBinding

class WxltExamGenerateLineAdapter : RecyclerView.Adapter<WxltExamGenerateLineAdapter.ExamTypeViewHolder>() {

    var splitMode: Boolean = false
    private var items: List<ExamTypeItem> = emptyList()

    data class ExamTypeItem(
        val questionType: Int,
        val displayLabel: String
    )

    class ExamTypeViewHolder(val binding: WxltItemExamTypeCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamTypeViewHolder {
        val binding = WxltItemExamTypeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExamTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamTypeViewHolder, position: Int) {
        // A position outside the list binds nothing and leaves the holder's previous contents on
        // screen.
        val item = items.getOrNull(position) ?: return

        if (!splitMode) {
            holder.binding.typeName.text = item.displayLabel
            holder.binding.typeScore.text = ""
            holder.binding.typeScore.visibility = View.GONE
            // Clicks are cleared in both modes, so a recycled card never keeps an old listener and
            // cards do nothing when tapped.
            holder.itemView.setOnClickListener(null)
        } else {
            // Split the label into at most two parts: name and score
            val text = item.displayLabel
            // With limit = 2, any later separators stay in the score part; a label with no
            // separator puts all its text on the left and leaves the score empty.
            val split = text.split(XorCipher.decodeBase64Xor("", ""), limit = 2)
            val leftText = split.getOrNull(0) ?: ""
            val rightText = split.getOrNull(1) ?: ""
            holder.binding.typeName.text = leftText + XorCipher.decodeBase64Xor("", "")
            holder.binding.typeScore.text = rightText
            holder.binding.typeScore.visibility = View.VISIBLE
            // Both views get the same color here, but the single-label branch never sets a color,
            // so a recycled card keeps whatever color it had last.
            val color = ContextCompat.getColor(holder.itemView.context, R.color.color_333333)
            holder.binding.typeName.setTextColor(color)
            holder.binding.typeScore.setTextColor(color)
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int = items.size

    fun submitItems(newItems: List<ExamTypeItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getItems(): List<ExamTypeItem> = items
}
