/*
 * Binds each chapter progress summary into one home-screen card. It splits the subtitle into an
 * index and a suffix, fills in the title and a clamped progress bar, builds a stats line, and
 * styles the status badge and action button by the chapter's progress state. getItemCount and
 * onBindViewHolder both read the same chapters list, and only submitList replaces that list and
 * then redraws every row. A tap on the action button passes the bound summary to the constructor's
 * callback.
 */
package com.zy.wxlt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.codec.XorCipher
import app.favorites.ChapterProgressSummary
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemHomeChapterBinding

class WxltHomeChapterAdapter(
    chapters: List<ChapterProgressSummary> = emptyList(),
    private val onItemClick: (ChapterProgressSummary) -> Unit
) : RecyclerView.Adapter<WxltHomeChapterAdapter.VH>(){
    /**
     * It can be read from outside but has a private setter, so only submitList replaces it and the
     * full redraw always follows.
     */
    var chapters: List<ChapterProgressSummary> = chapters
        private set
    override fun onBindViewHolder(holder: VH, position: Int) {
        val data: ChapterProgressSummary = chapters[position]
        val context: Context = holder.itemView.context
        // The subtitle value holds the index and the subtitle, split at the first delimiter
        val indexLabel: List<String> = data.subtitle.split(XorCipher.decodeBase64Xor("", ""), ignoreCase = false, limit = 2)
        val index: String? = indexLabel.getOrNull(0)
        val suffix: String? = indexLabel.getOrNull(1)
        holder.binding.chapterIndex.text = index ?: ""
        holder.binding.chapterSubtitle.text = suffix ?: ""
        holder.binding.chapterName.text = data.title
        holder.binding.progress.trackColor = 0xFFEEEEEE.toInt()
        // The value is clamped so that values out of range, such as 130 or -5, display as 100 or 0
        // on the bar.
        val percent: Int = data.progressPercent.coerceIn(0, 100)
        holder.binding.progress.progress = percent
        val total: Int = data.total
        val correct: Int = data.correctCount
        val wrong: Int = data.incorrectCount
        var answeredTotal: Int = correct + wrong
        val ratioPercent: Int
        // Guarding against zero answered avoids a division by zero, and the ratio is then reported
        // as 0.
        if (answeredTotal > 0) {
            // Float math keeps the fraction before scaling. For example, 3 correct of 4 answered
            // gives 75.0, which becomes 75, and 2 of 3 gives 66.66, which toInt truncates to 66.
            ratioPercent = (100f * correct / answeredTotal).toInt()
        } else {
            ratioPercent = 0
            answeredTotal = 0
        }
        holder.binding.chapterStats.text = when (data.progress) {
            WxltHomeChapterProgress.TODO -> context.getString(R.string.wxlt_chapter_stats_todo, answeredTotal, total)
            else -> {
                val doneText: String = context.getString(R.string.wxlt_chapter_done_total, answeredTotal, total)
                val ratioText: String = context.getString(R.string.wxlt_chapter_correct_ratio, ratioPercent)
                "$doneText  $ratioText"
            }
        }
        // Badge and button are restyled on every bind because recycled holders keep the previous
        // row's look. A state outside these three leaves that old styling in place.
        when (data.progress) {
            WxltHomeChapterProgress.TODO -> {
                holder.binding.chapterStatus.setBackgroundResource(R.drawable.wxlt_bg_chapter_status_todo)
                holder.binding.chapterStatus.setTextColor(0xFF999999.toInt())
                holder.binding.chapterStatus.text = context.getString(R.string.wxlt_chapter_status_todo)
                holder.binding.actionButton.text = context.getString(R.string.wxlt_chapter_btn_start)
            }

            WxltHomeChapterProgress.DOING -> {
                holder.binding.chapterStatus.setBackgroundResource(R.drawable.wxlt_bg_chapter_status_doing)
                holder.binding.chapterStatus.setTextColor(0xFF4CAA00.toInt())
                holder.binding.chapterStatus.text = context.getString(R.string.wxlt_chapter_status_doing)
                holder.binding.actionButton.text = context.getString(R.string.wxlt_chapter_btn_continue)
            }

            WxltHomeChapterProgress.DONE -> {
                holder.binding.chapterStatus.setBackgroundResource(R.drawable.wxlt_bg_chapter_status_done)
                holder.binding.chapterStatus.setTextColor(0xFF999999.toInt())
                holder.binding.chapterStatus.text = context.getString(R.string.wxlt_chapter_status_done)
                holder.binding.actionButton.text = context.getString(R.string.wxlt_chapter_btn_again)
            }

            else -> {}
        }
        // Images cycle by position in groups of four, so position 5 gives 5 % 4 = 1, which is the
        // second image.
        val imageRes = when (position % 4) {
            0 -> R.drawable.wxlt_img_chapter_1
            1 -> R.drawable.wxlt_img_chapter_2
            2 -> R.drawable.wxlt_img_chapter_3
            3 -> R.drawable.wxlt_img_chapter_4
            else -> R.drawable.wxlt_img_chapter_5
        }
        holder.binding.image.setImageResource(imageRes)
        // The listener captures this bind's summary, and each rebind replaces it, so a recycled
        // row reports its current chapter.
        holder.binding.actionButton.setOnClickListener { onItemClick(data) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        val itemBinding: WxltItemHomeChapterBinding = WxltItemHomeChapterBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return VH(itemBinding)
    }

    override fun getItemCount(): Int = chapters.size

    fun submitList(newItems: List<ChapterProgressSummary>) {
        chapters = newItems
        notifyDataSetChanged()
    }

    class VH(val binding: WxltItemHomeChapterBinding) : RecyclerView.ViewHolder(binding.root)
}
