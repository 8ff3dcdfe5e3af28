/*
 * Posts a custom-layout notification showing drama covers and builds the notification and channel
 * it relies on. showHotNotification fills a RemoteViews with a close button and an open action
 * tied to the first drama's id, and posts it through buildNotification. It then has Glide load
 * three covers into the same RemoteViews, and each finished load re-posts the notification under
 * that id. buildNotification creates the channel on first use and sets channelCreated, which
 * showHotNotification consumes to schedule one repost five seconds later. channelCreated is the
 * only state the object keeps, and it lasts for the whole process.
 */
package com.tools.app.bg

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.NotificationTarget
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.common.dpToPxInt
import com.tools.app.db.Drama
import com.tools.app.ui.MainActivity

object NotificationHelper {
    /**
     * Only ever true or null: buildNotification sets true when it creates the channel, and
     * showHotNotification sets null after scheduling its repost.
     */
    private var channelCreated: Boolean? = null
    /**
     * Importance, sound, vibration and lights set below take effect only when Android first
     * creates a channel with this id; changing them does not alter a channel that already exists
     * on a device.
     */
    private const val CHANNEL_ID = "10001"
    /**
     * Default PendingIntent request code for content intents when the caller passes none.
     */
    private const val REQUEST_CODE = 10001
    fun showHotNotification(videos: List<Drama>) {
        val app = App.instance()
        val rv = RemoteViews(app.packageName, R.layout.notify_hot_layout3)
        // videos must not be empty, or first() throws, and needs at least three entries for the
        // cover loop below; only the first drama supplies the notification id and click target.
        val v = videos.first()
        // Addressed to this app, so its manifest receiver (CloseNotificationReceiver) gets it.
        val intent = Intent(app.packageName + ".CLOSE_NOTIFICATION").setPackage(app.packageName).apply {
            putExtra("notifyId", v.id.toInt())
        }
        // The notification id as request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT never swaps another notifyId into an earlier close button.
        val pendingIntent = PendingIntent.getBroadcast(
            app,
            v.id.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        rv.setOnClickPendingIntent(R.id.close, pendingIntent)

        val clickIntent = Intent(app, MainActivity::class.java).apply {
            putExtra(MainActivity.EXTRA_DRAMA_ID, v.id)
        }
        // autoCancel true makes the notification dismissible and not ongoing; the request code is
        // the same id used for notify and the close broadcast.
        val notification = buildNotification(app, rv, true, clickIntent, v.id.toInt())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.notify(v.id.toInt(), notification)
        // 首次创建渠道后延迟重发一次
        if (channelCreated == true) {
            // Clearing the flag before posting means the repost, whose buildNotification finds the
            // channel already present, cannot schedule yet another repost.
            channelCreated = null
            MainHandler.handler().postDelayed({
                showHotNotificationLater(videos)
            }, 5000)
        }

        val coverViews = listOf(R.id.cover1, R.id.cover2, R.id.cover3)
        for ((index, coverId) in coverViews.withIndex()) {
            // NotificationTarget sets the bitmap on coverId inside rv and calls notify again with
            // the same id, so each finished load refreshes the posted notification, in whatever
            // order the loads complete.
            val imageTarget = NotificationTarget(app, coverId, rv, notification, v.id.toInt())
            Glide.with(app)
                .asBitmap()
                .load(videos[index].coverUrl)
                .transform(RoundedCorners(dpToPxInt(5)))
                .into(imageTarget)
        }
    }

    fun buildNotification(
        context: Context,
        bigContentView: RemoteViews?,
        autoCancel: Boolean,
        intent: Intent?,
        requestCode: Int = REQUEST_CODE
    ): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val sdk = Build.VERSION.SDK_INT
        // Channels exist only from Android 8.0; on older versions NotificationCompat ignores
        // CHANNEL_ID.
        if (sdk >= Build.VERSION_CODES.O) {
            val channel = manager?.getNotificationChannel(CHANNEL_ID)
            if (channel == null) {
                val name: CharSequence = context.getString(com.qq.e.R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val c = NotificationChannel(CHANNEL_ID, name, importance)
                if (sdk >= Build.VERSION_CODES.Q) {
                    c.setAllowBubbles(false)
                }
                c.setShowBadge(false)
                c.enableLights(true)
                // 启用震动
                c.enableVibration(true)
                // Sound is null while vibration stays enabled, so alerts on this channel play no
                // sound.
                c.setSound(null, null)
                //直接设置了在锁屏界面的可见性等级
                //只有在 Android 8.0 及以上版本才有效
                c.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                manager?.createNotificationChannel(c)
                channelCreated = true
            }
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentTitle(context.getString(com.qq.e.R.string.app_name))
        // With no custom view, the notification falls back to the standard layout showing the
        // title above.
        if (bigContentView != null) {
            builder.setContent(bigContentView)
        }
        builder.setAutoCancel(autoCancel)
        // A non-dismissible notification is also marked ongoing, so the user cannot swipe it away.
        builder.setOngoing(!autoCancel)
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.notify_small)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setSilent(false)
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        var openIntent: Intent?
        if (intent == null) {
            // If the package has no launcher intent, openIntent stays null and the extra below is
            // skipped.
            openIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            openIntent = intent
        }
        openIntent?.putExtra(MainActivity.EXTRA_FROM, "notification")
        // MainActivity intents that differ only in extras match one PendingIntent per request code,
        // so each notification passes its own code and keeps its own dramaId.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                requestCode,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val notification = builder.build()
        // Assigned after build so the expanded view uses the same RemoteViews as the collapsed
        // content; a null argument leaves no expanded view.
        notification.bigContentView = bigContentView
        return notification
    }

    /**
     * Runs the whole flow again with the same list, including a fresh notify and three new cover
     * loads.
     */
    private fun showHotNotificationLater(videos: List<Drama>) {
        showHotNotification(videos)
    }
}
