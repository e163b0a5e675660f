/*
 * Shows the information-collection entries held in collectionModels as a list, and tapping one
 * pushes another route with that entry's title, detail list and empty-state text as arguments.
 * onCreateView inflates the layout, and binding only works after that, because it binds the
 * current root view on each access. onFirstLoad attaches the lazily built adapter to the
 * RecyclerView, fills it with collectionModels and makes the back icon pop the router. Each row
 * shows only the entry's title.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.codec.XorCipher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentInfoCollectionBinding
import com.zy.wxlt.entity.WxltInformationCollectionModel
import kotlin.jvm.JvmField

@Route(path = "/module_flavors/wxlt_information_collection")
class WxltInformationCollectionFragment : WxltBaseFragment(){

    /**
     * Filled from the fragment's arguments by the matching ARouter injector. If nothing is
     * injected, the default empty list leaves the RecyclerView empty.
     */
    @Autowired
    @JvmField
    var collectionModels = arrayListOf<WxltInformationCollectionModel>()

    private val adapter by lazy { InformationCollectionAdapter() }

    /**
     * Binds requireView() again on every access instead of caching it, so using it before
     * onCreateView or after the view is destroyed throws.
     */
    private val binding get() = WxltFragmentInfoCollectionBinding.bind(requireView())

    override fun onFirstLoad() {
        super.onFirstLoad()

        binding.rvInformation.apply {
            adapter = this@WxltInformationCollectionFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        adapter.setNewData(collectionModels)
        // The click position indexes collectionModels directly, so this list and the adapter's
        // data must keep the same order and size.
        adapter.setOnItemClickListener { _, _, position ->
            val model = collectionModels[position]

            // Opens the detail page with the selected entry's title, details and empty-state text
            router.pushFragment(XorCipher.decode("", ""), mapOf(
                XorCipher.decode("", "") to model.title,
                XorCipher.decode("", "") to model.detailList,
                XorCipher.decode("", "") to model.noDataStr
            ))
        }

        binding.ivBack.setOnClickListener {
            router.popBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.wxlt_fragment_info_collection, container, false)
    }

    inner class InformationCollectionAdapter : BaseQuickAdapter<WxltInformationCollectionModel, BaseViewHolder>(
        R.layout.wxlt_item_info_collection, null){
        override fun convert(helper: BaseViewHolder, item: WxltInformationCollectionModel) {
            helper.getView<TextView>(R.id.tv_title).text = item.title
        }
    }
}
