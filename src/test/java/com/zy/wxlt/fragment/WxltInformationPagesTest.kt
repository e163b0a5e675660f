/*
 * Checks the two information pages. The collection page lists one row per group by its title. The
 * detail page lists its rows or, when it has none, shows an empty view with its own title.
 */
package com.zy.wxlt.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import com.zy.wxlt.databinding.WxltFragmentInfoDetailBinding
import com.zy.wxlt.entity.WxltInformationCollectionDetailModel
import com.zy.wxlt.entity.WxltInformationCollectionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxltInformationPagesTest {
    /**
     * Every page gets a fresh main activity; commitNow adds the page at once, and idling lets the
     * RecyclerView lay out its rows.
     */
    private fun open(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, which covers the short lists
     * used here.
     */
    private fun texts(view: View, id: Int) = view.findViewById<androidx.recyclerview.widget.RecyclerView>(id).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun collectionListsItsGroups() {
        // The groups are given empty detail lists, since only their titles are checked.
        val page = WxltInformationCollectionFragment().apply {
            collectionModels = arrayListOf(WxltInformationCollectionModel("Account", arrayListOf()), WxltInformationCollectionModel("Device", arrayListOf()))
        }
        assertEquals(listOf("Account", "Device"), texts(open(page), R.id.rv_information))
    }

    @Test
    fun detailShowsItsRowsOrTheEmptyState() {
        val rows = WxltInformationDetailFragment().apply {
            detailList = arrayListOf(WxltInformationCollectionDetailModel("Phone", "138****0000"))
        }
        val view = open(rows)
        assertEquals(listOf("Phone"), texts(view, R.id.rv_information_detail))
        // Binding the generated view binding to the existing root gives typed access to the empty
        // view without inflating again.
        assertEquals(View.GONE, WxltFragmentInfoDetailBinding.bind(view).noDataView.visibility)

        // A detail page with no rows but a title set shows that title in the empty view.
        val empty = WxltFragmentInfoDetailBinding.bind(open(WxltInformationDetailFragment().apply { noDataTitle = "Not logged in" }))
        assertEquals(View.VISIBLE, empty.noDataView.visibility)
        assertEquals("Not logged in", empty.noDataTitle.text.toString())
    }
}
