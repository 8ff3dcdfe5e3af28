package com.tools.app.bg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Gets the hot-drama notification's close button ("<package>.CLOSE_NOTIFICATION") and removes
 * the notification whose id the broadcast carries.
 */
class CloseNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the notifyId extra cancels notification 0.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notifyId", 0))
    }
}
