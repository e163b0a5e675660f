package com.zy.wxlt.fragment

import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.utils.WxltDatabaseManager

private suspend fun loadDatabase(): WxltAppDatabase? = WxltDatabaseManager.getDb()
