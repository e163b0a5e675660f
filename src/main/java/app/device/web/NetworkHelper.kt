/*
 * Checks connectivity through a ConnectivityManager obtained from the application context. It
 * returns false when there is no active network; otherwise it returns that network's isAvailable
 * flag.
 */
package app.device.web

import android.content.Context
import android.net.ConnectivityManager
import app.codec.XorCipher.decodeBase64Xor
import com.google.lw.lxw.utils.PuBaseXApplication

object NetworkHelper {
    val isNetworkAvailable: Boolean
        get() {
            val context: Context? = PuBaseXApplication.application
            val connMgr =
                context?.getSystemService(decodeBase64Xor("", ""))
                        as ConnectivityManager

            val activeNetwork = connMgr.activeNetworkInfo
            return if (activeNetwork == null) false else activeNetwork.isAvailable
        }
}
