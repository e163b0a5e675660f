/*
 * The application object stores itself in a companion field as soon as its base context is
 * attached, so getInstance can return it before onCreate runs. setInstance can replace that value
 * or set it to null.
 */
package com.zy.wxlt

import android.content.Context
import com.google.lw.lxw.utils.PuBaseXApplication

class WxltStartApp : PuBaseXApplication() {
    companion object {
        private var instance: PuBaseXApplication? = null

        fun setInstance(instance: PuBaseXApplication?) {
            this.instance = instance
        }

        fun getInstance(): PuBaseXApplication? {
            return instance
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

}
