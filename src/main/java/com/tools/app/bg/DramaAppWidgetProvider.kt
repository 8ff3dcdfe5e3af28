/*
 * Renders a drama card into home-screen widgets from the drama JSON saved in AppSettings. Content
 * is built only when a widget's options change. At that point the description, a random hot count
 * and a tap intent into MainActivity are set on one RemoteViews and pushed together. Glide then
 * fetches the rounded cover, and CoverTarget pushes the same RemoteViews again with the image.
 * Adding the first instance and removing the last toggle a flag in AppSettings, while onUpdate
 * only logs.
 */
package com.tools.app.bg

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.base.AppSettings
import com.tools.app.common.dpToPxInt
import com.tools.app.common.gson
import com.tools.app.db.Drama
import com.tools.app.ui.MainActivity
import com.tools.app.utils.Logger

abstract class DramaAppWidgetProvider : AppWidgetProvider() {
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        manager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        Logger.log("AppWidget onAppWidgetOptionsChanged $appWidgetId")
        newOptions?.run {
            Logger.log(
                "AppWidget size ${getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)} " +
                        "${getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)}"
            )
            // With no saved drama the widget is left untouched; any failure below, such as
            // malformed JSON, is swallowed by runCatching, so the widget keeps its previous
            // content.
            val dramaJson = AppSettings.widgetDramaInfo ?: return
            runCatching {
                val views = RemoteViews(context?.packageName, R.layout.widget_4x3_layout)
                val drama = gson.fromJson(dramaJson, Drama::class.java)
                views.setTextViewText(
                    R.id.desc,
                    drama.desc
                )
                // A random integer from 200 to 500 is divided by 10, so 347 shows as "34.7w+"; the
                // value is redrawn on every options change.
                views.setTextViewText(
                    R.id.hot_count,
                    "${(200..500).random() / 10f}w+"
                )
                // The cover comes back through CoverTarget, which resends this same views object,
                // so the text and click handling set here are included in that later update too.
                Glide.with(App.instance)
                    .asBitmap()
                    .load(drama.coverUrl)
                    .transform(RoundedCorners(10.dpToPxInt()))
                    .into(CoverTarget(views, manager, appWidgetId))

                val clickIntent = Intent(context, MainActivity::class.java)
                clickIntent.putExtra(MainActivity.EXTRA_FROM, "widget")
                clickIntent.putExtra(MainActivity.EXTRA_DRAMA_ID, drama.id)
                // Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one
                // PendingIntent whose extras are replaced by the latest drama id.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                views.setOnClickPendingIntent(
                    R.id.widget,
                    pendingIntent
                )
                manager?.updateAppWidget(appWidgetId, views)
            }
        }  // 宽度与页面小部件占用单元格的数量、填充和像素密度相关
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    override fun onDisabled(context: Context) {
        Logger.log("AppWidget onDisabled")
        AppSettings.appWidgetEnable = false
    }

    override fun onEnabled(context: Context) {
        Logger.log("AppWidget onEnabled")
        AppSettings.appWidgetEnable = true
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Logger.log("AppWidget onUpdate")
    }

    /**
     * Glide target that puts the loaded bitmap into the cover view and pushes the whole
     * RemoteViews for one widget id; a null manager skips the push.
     */
    class CoverTarget(
        private val views: RemoteViews,
        private val manager: AppWidgetManager?,
        private val appWidgetId: Int
    ) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            views.setImageViewBitmap(R.id.cover, resource)
            manager?.updateAppWidget(appWidgetId, views)
        }
    }
}
