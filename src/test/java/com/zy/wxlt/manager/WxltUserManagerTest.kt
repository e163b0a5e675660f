/*
 * Checks WxltUserManager's login cycle: a saved user with a token counts as logged in and exposes
 * its token and phone, and logout clears the session so the token reads as an empty string.
 */
package com.zy.wxlt.manager

import com.zy.wxlt.entity.WxltUserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltUserManagerTest {

    @Test
    fun savedUserIsLoggedInUntilLogout() {
        WxltUserManager.saveUserInfo(WxltUserInfoEntity(id = 1, name = "Ann", phone = "13812345678", token = "t0k"))
        assertTrue(WxltUserManager.isLoggedIn())
        assertEquals("t0k", WxltUserManager.getToken())
        assertEquals("13812345678", WxltUserManager.getPhone())

        WxltUserManager.logout()
        assertFalse(WxltUserManager.isLoggedIn())
        assertEquals("", WxltUserManager.getToken())
    }
}
