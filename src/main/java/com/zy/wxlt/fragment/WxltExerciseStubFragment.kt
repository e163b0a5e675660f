/*
 * Shows one question of an exercise as an empty holder, then swaps in the matching answer screen
 * once the question has been read from the database. The factory packs the question id, chapter
 * key and optional daily fields into the arguments, and lazy properties read them back on first
 * use. When the view is visible, preloadChild picks the preferred question database, loads the
 * question off the main thread and puts a single-choice, multi-choice or text fragment into the
 * container. The parent then drives that child through submitChildExercise and setChildShowAnswer,
 * which do nothing until a child is in place.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.codec.XorCipher
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxltExerciseStubFragment : PuFragmentTxwl() {

    /**
     * Set before the load starts, so onViewCreated and onResume together start at most one load
     * per instance; nothing resets it, so a load that ends early is not retried.
     */
    private var preloaded = false

    private val questionId: Int by lazy { arguments?.getInt(XorCipher.decodeBase64Xor("", "")) ?: 0 }
    private val chapterEntityKey: String by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) ?: "" }
    private val dailyDateKey: String? by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }
    private val dailyDbName: String? by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }
    private val dailyExamSubjectId: Int by lazy { arguments?.getInt(XorCipher.decodeBase64Xor("", "")) ?: 0 }
    private val chapterEntity: WxltChapterEntity? by lazy { ChapterEntityCache.find(chapterEntityKey) }

    /**
     * Returns the parent's isLocked() result when the parent implements ExerciseListener, and
     * false otherwise, including when there is no parent fragment.
     */
    private fun isParentEnabled(): Boolean {
        return (parentFragment as? ExerciseListener)?.isLocked() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.wxlt_fragment_exercise_stub, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Covers a view that was created while not visible; the flag stops later resumes from
        // starting a second load.
        if (!preloaded && isVisible) {
            preloadChild()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isVisible) preloadChild()
    }

    /**
     * Passes a submit request to the current child; a single-choice child gets no call here, and
     * with no child yet the method returns at once.
     */
    fun submitChildExercise() {
        val child = childFragmentManager.findFragmentById(R.id.container_exercise) ?: return
        if (child is WxltMultiChoiceExerciseFragment) child.submit()
        if (child is WxltTextExerciseFragment) child.confirmAnswer()
    }

    /**
     * Each child type has its own method for the answer state, so the type check picks the call;
     * any other child type is ignored.
     */
    fun setChildShowAnswer(showAnswer: Boolean) {
        val child = childFragmentManager.findFragmentById(R.id.container_exercise) ?: return
        if (child is WxltChoiceExerciseFragment) child.setReviewState(showAnswer)
        else if (child is WxltMultiChoiceExerciseFragment) child.applyResultState(showAnswer)
        else if (child is WxltTextExerciseFragment) child.updateLockState(showAnswer)
    }

    fun preloadChild() {
        if (preloaded) return
        preloaded = true
        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // The stored preferred name is trimmed and normalized, and an empty result is passed
            // to getDb as null; if getDb returns null the holder stays empty.
            val db = WxltSpUtils.getPreferredQuestionDbFileName().trim().let {
                val res = WxltQuestionDbFileResolver.normalizeStoredPreferredName(requireContext(), it)
                WxltDatabaseManager.getDb(res.ifEmpty { null })
            } ?: return@launch
            // The query runs on the IO dispatcher; if no question has this id, no child is added.
            val question = withContext(Dispatchers.IO) { db.getQuestionDao().getQuestionById(questionId) } ?: return@launch
            // Types 1 and 3 open the single-choice screen, 2 the multi-choice one, anything else the text one.
            val fragment: PuFragmentTxwl = when (question.type) {
                1, 3 -> {
                    WxltChoiceExerciseFragment.newInstance(question, chapterEntityKey, dailyDateKey, dailyDbName, dailyExamSubjectId)
                }
                2 -> {
                    WxltMultiChoiceExerciseFragment.newInstance(question, chapterEntityKey, dailyDateKey, dailyDbName, dailyExamSubjectId)
                }
                else -> {
                    WxltTextExerciseFragment.newInstance(question, chapterEntityKey, dailyDateKey, dailyDbName, dailyExamSubjectId)
                }
            }
            // The fragment may have been detached while the query ran, and its child manager can't
            // be used then.
            if (!isAdded) return@launch
            // When resumed, commitNow places the child at once, so setChildShowAnswer finds it and
            // applies the parent's state; otherwise a normal commit runs later and no answer state
            // is applied here.
            if (isResumed) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.container_exercise, fragment).commitNowAllowingStateLoss()
                setChildShowAnswer(isParentEnabled())
            } else {
                childFragmentManager.beginTransaction()
                    .replace(R.id.container_exercise, fragment).commit()
            }
        }
    }

    companion object {
        /**
         * The defaults, null daily fields and subject id 0, match what the lazy readers return
         * when an argument is missing.
         */
        fun newInstance(
            questionId: Int,
            chapterEntityKey: String,
            dailyDateKey: String? = null,
            dailyDbName: String? = null,
            dailyExamSubjectId: Int = 0
        ): WxltExerciseStubFragment {
            return WxltExerciseStubFragment().apply {
                arguments = bundleOf(
                    XorCipher.decodeBase64Xor("", "") to questionId,
                    XorCipher.decodeBase64Xor("", "") to chapterEntityKey,
                    XorCipher.decodeBase64Xor("", "") to dailyDateKey,
                    XorCipher.decodeBase64Xor("", "") to dailyDbName,
                    XorCipher.decodeBase64Xor("", "") to dailyExamSubjectId
                )
            }
        }
    }
}
