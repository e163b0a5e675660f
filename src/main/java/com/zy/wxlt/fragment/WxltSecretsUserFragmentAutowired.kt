/*
 * Casts the target to WxltSecretsUserFragment, so any other type throws ClassCastException. If
 * there is no arguments bundle or no url string in it, the field keeps its current value.
 */
package com.zy.wxlt.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

// Fills the fragment's @Autowired fields from its arguments (key = field name, ARouter's default)
class `WxltSecretsUserFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as WxltSecretsUserFragment
        substitute.url = substitute.arguments?.getString("url") ?: substitute.url
    }
}
