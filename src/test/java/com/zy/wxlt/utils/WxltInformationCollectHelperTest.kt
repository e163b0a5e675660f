/*
 * Checks the collected-information list from WxltInformationCollectHelper in both login states.
 * Logged out, it has three groups, an empty account group and six entries in the second group.
 * Logged in, the account entry shows the phone masked.
 */
package com.zy.wxlt.utils

import com.zy.wxlt.entity.WxltUserInfoEntity
import com.zy.wxlt.manager.WxltUserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltInformationCollectHelperTest {

    @Test
    fun listsTheMaskedPhoneOnlyWhenLoggedIn() {
        WxltUserManager.logout()
        val loggedOut = WxltInformationCollectHelper.buildCollectionList()
        assertEquals(3, loggedOut.size)
        assertTrue(loggedOut[0].detailList.isEmpty())
        assertEquals(6, loggedOut[1].detailList.size)

        WxltUserManager.saveUserInfo(WxltUserInfoEntity(name = "Ann", phone = "13812345678", token = "t"))
        val account = WxltInformationCollectHelper.buildCollectionList()[0].detailList.single().des
        // For 13812345678 the first three and the last four digits stay, and the middle 1234 must
        // be hidden.
        assertTrue(account.contains("138") && account.contains("5678"))
        assertFalse(account.contains("1234"))
        WxltUserManager.logout()
    }
}
