/*
 * Shows wrong-question records as a RecyclerView list. submitList replaces the backing list and
 * rebinds all rows. onBindViewHolder writes each record's title, wrong count and time into the
 * inflated row binding. It also wires row taps to the constructor callback with that record.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.codec.XorCipher
import app.favorites.WrongQuestionRecord
import com.zy.wxlt.databinding.WxltItemMyWrongQuestionBinding

/**
 * "我的错题"列表适配器。
 */
class WxltMyWrongQuestionAdapter(
    private val onItemClickListener: ((WrongQuestionRecord) -> Unit)
) : RecyclerView.Adapter<WxltMyWrongQuestionAdapter.VH>() {

    /**
     * Starts empty, so the list shows no rows until submitList is called.
     */
    private var items: List<WrongQuestionRecord> = emptyList()

    fun submitList(newItems: List<WrongQuestionRecord>) {
        items = newItems
        // The full refresh is needed because nothing compares the old list with the new one.
        notifyDataSetChanged()
    }

    class VH(val binding: WxltItemMyWrongQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = WxltItemMyWrongQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.binding.tvTitle.text = item.title
        // The count label is the string from XorCipher.decodeBase64Xor followed by wrongCount as
        // decimal text, so a count of 3 ends in "3".
        holder.binding.tvWrongCount.text = XorCipher.decodeBase64Xor("", "") + item.wrongCount
        holder.binding.tvTime.text = item.timeText

        // Rebinding replaces the old listener, so a reused view never fires for a record it no
        // longer shows.
        holder.itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
