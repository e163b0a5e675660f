/*
 * Builds and posts one notification per call. On API 26 and later it first registers the channel,
 * then posts with the given id.
 */
package app.feature.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zy.wxlt.R

/**
 * Posts the app's plain text notifications on one channel of its own.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "wxlt_notify"

    fun showNotification(context: Context, content: String, title: String, id: Int) {
        val manager = NotificationManagerCompat.from(context)
        // NotificationChannel exists only from API 26. Registering an existing channel ID again
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.wxlt_notify_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // BigTextStyle lets long content expand past the single collapsed line.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .build()
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, notification)
    }
}
