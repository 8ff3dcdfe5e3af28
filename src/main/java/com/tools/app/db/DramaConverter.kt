package com.tools.app.db

import com.bytedance.sdk.djx.model.DJXDrama
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.mvi.DramaInfo

/** Dramas of the drama SDK and of the app server as the app keeps them. */
object DramaConverter {

    private fun status(finished: Boolean) =
        App.app.getString(if (finished) R.string.drama_finished else R.string.drama_ongoing)

    /**
     * Progress fields stay at their defaults: no follow, no play time, empty source.
     */
    fun fromDjx(d: DJXDrama): Drama = Drama().apply {
        id = d.id
        title = d.title
        coverUrl = d.coverImage
        desc = d.desc
        // Only SDK status 1 counts as finished; any other value shows as ongoing.
        status = status(d.status == 1)
        totalEpisodes = d.total
        type = d.type
    }

    /** Null for a record without an id. */
    fun fromDjxDrama(d: DJXDrama): Drama? = if (d.id > 0) fromDjx(d) else null

    fun fromInfo(i: DramaInfo): Drama = Drama().apply {
        id = i.id
        title = i.name
        coverUrl = i.coverUrl
        desc = i.introduction
        status = status(i.isFinished)
        totalEpisodes = i.totalEpisodeSize
        // "custom" is the value DramaDetailActivity checks to choose its own player over the
        // SDK's.
        type = "custom"
    }
}
