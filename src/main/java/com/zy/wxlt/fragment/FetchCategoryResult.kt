/*
 * Suspends while the login-init helper fetches and persists categories, then returns its result
 * unchanged.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltCategoryFetchResult
import com.zy.wxlt.utils.WxltLoginInitResourceHelper

internal suspend fun fetchCategoryResult(): WxltCategoryFetchResult =
    WxltLoginInitResourceHelper.fetchAndPersistCategories()
