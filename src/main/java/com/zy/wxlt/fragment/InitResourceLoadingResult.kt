/*
 * Passes a category fetch result's subjects, or an empty list when they are null, to the resource
 * helper's download-and-unzip step, using the home fragment's context.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltCategoryFetchResult
import com.zy.wxlt.utils.WxltInitResult
import com.zy.wxlt.utils.WxltLoginInitResourceHelper

internal suspend fun initResourceLoadingResult(fragment: WxltHomeFragment, result: WxltCategoryFetchResult): WxltInitResult {
    return WxltLoginInitResourceHelper.downloadAndUnzipIfNeeded(
        fragment.requireContext(),
        result.subjects ?: emptyList()
    )
}
