/*
 * Watches Room tables and, when they change, refreshes the home fragment's chapter rows, daily
 * practice card and footprints on its view lifecycle scope.
 */
package com.zy.wxlt.fragment

import androidx.lifecycle.lifecycleScope
import androidx.room.InvalidationTracker
import app.codec.XorCipher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class UserProgressDbObserver(
    private val fragment: WxltHomeFragment,
    tableNames: Array<String>,
) : InvalidationTracker.Observer(XorCipher.decode("", ""), *tableNames) {
    override fun onInvalidated(tables: Set<String>) {
        // Returns early once the fragment is no longer added, so no work starts for a detached
        // fragment.
        if (!fragment.isAdded) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val progressChanged = tables.contains(XorCipher.decode("", "")) ||
                tables.contains(XorCipher.decode("", ""))
            // Chapter rows are only reloaded once they have been loaded at least once
            if (progressChanged && fragment.chapters.isNotEmpty()) {
                // Progress is recomputed on the IO dispatcher, and the chapter list, rendering and
                // card update then run back on the scope's thread.
                val updated = withContext(Dispatchers.IO) { fragment.refreshedProgress() }
                fragment.chapters = updated
                fragment.renderChapters(updated)
                fragment.bindDailyPracticeCard()
            }
            // Footprints refresh when progress changes or when the third watched table changes.
            if (progressChanged || tables.contains(XorCipher.decode("", ""))) {
                fragment.updateFootprints()
            }
        }
    }
}
