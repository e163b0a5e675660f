/*
 * Copies the user's current answers into the result map and has the jump adapter redraw, but only
 * while the fragment is attached and still has a view.
 */
package com.zy.wxlt.fragment

import androidx.recyclerview.widget.RecyclerView
import app.codec.XorCipher
import kotlin.jvm.internal.Ref

private suspend fun WxltDailyPracticeFragment.refreshJumpAdapter(
    practiceResultMap: HashMap<Int, Boolean?>,
    userAnswerMap: HashMap<Int, Boolean?>,
    exerciseJumpAdapterRef: Ref.ObjectRef<RecyclerView.Adapter<WxltDailyPracticeFragment.ExerciseJumpViewHolder?>?>
) {
    // Returning early here leaves both the map and the adapter untouched.
    if (!isAdded) return
    view ?: return

    // Clearing the map first drops keys that are missing from userAnswerMap, so the result map
    // ends up as an exact copy.
    practiceResultMap.clear()
    practiceResultMap.putAll(userAnswerMap)
    // An unset adapter reference throws, as an uninitialized lateinit property would, instead of
    // being skipped.
    val adapter = (exerciseJumpAdapterRef.element
        ?: throw UninitializedPropertyAccessException(
            "lateinit property " + XorCipher.decodeBase64Xor("", "") + " has not been initialized"
        ))
    adapter.notifyDataSetChanged()
}
