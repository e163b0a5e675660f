/*
 * Reads Android system services to report whether there is an active connection, whether that
 * connection is Wi-Fi, and whether Wi-Fi is switched on, and splits a size into a unit label and a
 * scaled number. Each check fetches its service from the application context, throws
 * NullPointerException on a null lookup, and keeps no state.
 */
package app.device.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.codec.XorCipher
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

object NetworkInfoUtils {

    fun isNetworkConnected(context: Context): Boolean {
        val cm = (context.applicationContext.getSystemService(XorCipher.decode("", ""))
            ?: throw NullPointerException(XorCipher.decode("", ""))) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // A null activeNetworkInfo means there is no default network, so the result is false.
        return networkInfo != null && networkInfo.isConnected
    }

    fun isConnectedToWifi(context: Context): Boolean {
        val cm = (context.applicationContext.getSystemService(XorCipher.decode("", ""))
            ?: throw NullPointerException(XorCipher.decode("", ""))) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // Wi-Fi that is enabled but not the active network still gives false here.
        return networkInfo != null
                && networkInfo.isConnected
                && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    fun isWifiEnabled(context: Context): Boolean {
        val wifiManager = (context.applicationContext.getSystemService(XorCipher.decode("", ""))
            ?: throw NullPointerException(XorCipher.decode("", ""))) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /** Returns a unit label and the value scaled down by powers of 1024. */
    fun formatSize(size: Double): Pair<String, String> {
        if (size == 0.0) return Pair(XorCipher.decode("", ""), XorCipher.decode("", ""))
        val units = arrayListOf(
            XorCipher.decode("", ""), XorCipher.decode("", ""),
            XorCipher.decode("", ""), XorCipher.decode("", ""),
            XorCipher.decode("", "")
        )
        // Picks the power of 1024 to divide by: for 1536, the log ratio is about 1.06, which
        // floors to 1, giving units[1] and a value of 1.5.
        val digitGroups = floor(ln(size) / ln(1024.0))
        val decimalFormat = DecimalFormat(XorCipher.decode("", "")).apply {
            // FLOOR cuts off extra digits instead of rounding, so the shown value never exceeds
            // the real one.
            roundingMode = RoundingMode.FLOOR
        }
        return units[digitGroups.toInt()] to decimalFormat.format(size / 1024.0.pow(digitGroups))
    }
}
