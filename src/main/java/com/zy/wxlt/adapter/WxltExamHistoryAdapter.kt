/*
 * Lists past exams, with each row showing the start time, title and score, and passes a tapped
 * exam to the onItemClick callback given to the constructor. submitList copies the entries into a
 * list this adapter owns and rebinds all rows, so later changes to the caller's list show only
 * after it is submitted again.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemExamHistoryBinding
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.utils.formatYMDHS

class WxltExamHistoryAdapter(
    private val onItemClick: (WxltExam) -> Unit
) : RecyclerView.Adapter<WxltExamHistoryAdapter.HistoryViewHolder>() {

    private val exams = mutableListOf<WxltExam>()

    class HistoryViewHolder(val binding: WxltItemExamHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = WxltItemExamHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val exam = exams[position]
        val context = holder.itemView.context

        holder.binding.tvTime.text = context.getString(R.string.wxlt_exam_time_stub, exam.start_time.formatYMDHS())

        holder.binding.tvTitle.text = exam.title

        var score: Float = 0f
        // For example, a total_score of 0 with correct questions scored 2 and null adds up to 2,
        // while a null question list or no correct answers leaves 0.
        if (exam.total_score > 0f) {
            score = exam.total_score
        } else {
            // 优先用 total_score，其次用记录中的答对得分之和
            exam.questions?.forEach { question ->
                if (question.isCorrect == true) {
                    score += question.score ?: 0f
                }
            }
        }
        holder.binding.tvScore.text = context.getString(R.string.wxlt_exam_score_stub, score)

        // The listener captures the exam bound at this moment, so each rebind swaps in the row's
        // current exam.
        holder.itemView.setOnClickListener { onItemClick(exam) }
    }

    override fun getItemCount(): Int = exams.size

    fun submitList(newExams: List<WxltExam>) {
        exams.clear()
        exams.addAll(newExams)
        notifyDataSetChanged()
    }
}
