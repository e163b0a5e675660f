/*
 * Shows one information entry: its title, a list of detail rows, and an empty-state view with its
 * own text. title, noDataTitle and detailList arrive through ARouter injection from the fragment's
 * arguments. onFirstLoad makes exactly one of the list or the empty-state view visible, fills the
 * adapter and makes the back icon pop the router. Each row shows a detail's title and des.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentInfoDetailBinding
import com.zy.wxlt.entity.WxltInformationCollectionDetailModel
import kotlin.jvm.JvmField

@Route(path = "/module_flavors/wxlt_information_detail")
class WxltInformationDetailFragment : WxltBaseFragment(){

    @Autowired
    @JvmField
    var title = ""

    @Autowired
    @JvmField
    var noDataTitle = ""

    /**
     * Nullable because the injector casts to a nullable list. null and empty both lead to the
     * empty-state view.
     */
    @Autowired
    @JvmField
    var detailList: ArrayList<WxltInformationCollectionDetailModel>? = arrayListOf()

    private val adapter by lazy { InformationDetailAdapter() }

    private val binding get() = WxltFragmentInfoDetailBinding.bind(requireView())

    override fun onFirstLoad() {
        super.onFirstLoad()

        binding.title.text = title
        // The list and the empty-state view use opposite conditions on the same check, so exactly
        // one is ever visible. For example, an empty list hides the RecyclerView and shows the
        // noDataView.
        binding.informationDetailList.visibility = if (!detailList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.noDataView.visibility = if (!detailList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.noDataTitle.text = noDataTitle

        binding.informationDetailList.apply {
            adapter = this@WxltInformationDetailFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The adapter is still given the list when it is null or empty, even though it is hidden
        // then.
        adapter.setNewData(detailList)

        binding.backIcon.setOnClickListener {
            router.popBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.wxlt_fragment_info_detail, container, false)
    }

    inner class InformationDetailAdapter : BaseQuickAdapter<WxltInformationCollectionDetailModel, BaseViewHolder>(
        R.layout.wxlt_item_info_detail, null){
        override fun convert(helper: BaseViewHolder, item: WxltInformationCollectionDetailModel) {
            helper.getView<TextView>(R.id.tv_title).text = item.title
            helper.getView<TextView>(R.id.tv_des).text = item.des
        }
    }
}
