/*
 * Reads the build channel once through WalleChannelReader and caches it in a field. Both yes/no
 * checks test whether that cached channel contains a decoded marker string.
 */
package app.device.web

import android.content.Context
import android.text.TextUtils

import com.google.lw.lxw.utils.PuBaseXApplication
import com.meituan.android.walle.WalleChannelReader

import app.codec.XorCipher

object ChannelHelper {
    /**
     * Cache used by readChannel. While it is empty, every call reads the channel again.
     */
    private var channel: String? = ""

    fun isChannelValid(): Boolean {
        return readChannel(PuBaseXApplication.application).contains(
            XorCipher.decodeBase64Xor("", "")
        )
    }

    fun isChannelMatched(): Boolean {
        return readChannel(PuBaseXApplication.application).contains(
            XorCipher.decodeBase64Xor("", "")
        )
    }

    private fun readChannel(context: Context): String {
        if (TextUtils.isEmpty(channel)) {
            try {
                channel = WalleChannelReader.getChannel(context)
                if (TextUtils.isEmpty(channel)) {
                    channel = XorCipher.decodeBase64Xor("", "")
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // Null and empty both come back as an empty string, so callers never receive null.
        return if (channel.isNullOrEmpty()) "" else channel.toString()
    }
}
