/*
 * Shows favorite questions as a RecyclerView list. submitList swaps in a new backing list and
 * redraws all rows. onCreateViewHolder inflates one row binding per holder. onBindViewHolder fills
 * the title and time and sends taps on a row to the constructor callback with that row's
 * FavoriteQuestion.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteQuestion
import com.zy.wxlt.databinding.WxltItemMyCollectionBinding

/**
 * "我的收藏"列表适配器。
 */
class WxltMyCollectionAdapter(
    private val onItemClickListener: ((FavoriteQuestion) -> Unit)
) : RecyclerView.Adapter<WxltMyCollectionAdapter.VH>() {

    /**
     * Starts empty, so getItemCount returns 0 and no row is bound until submitList runs.
     */
    private var items: List<FavoriteQuestion> = emptyList()

    fun submitList(newItems: List<FavoriteQuestion>) {
        items = newItems
        // No per-item diff is computed, so every visible row is rebound, even rows that did not
        // change.
        notifyDataSetChanged()
    }

    class VH(val binding: WxltItemMyCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = WxltItemMyCollectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.binding.tvTitle.text = item.title
        holder.binding.tvTime.text = item.timeText

        // The listener is set again on each bind, so a recycled row reports its current item and
        // not one it showed earlier.
        holder.itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
