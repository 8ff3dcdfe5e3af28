package com.tools.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A drama as the app keeps it: content fields plus the viewer's progress. */
@Entity(tableName = "drama")
class Drama {
    @PrimaryKey
    var id: Long = 0
    var title: String? = null
    var coverUrl: String? = null
    var desc: String? = null
    /** Shown as is: finished or ongoing. */
    var status: String = ""
    var totalEpisodes: Int = 0
    /** The category name; "custom" for the app server's own dramas. */
    var type: String? = null
    /** The pages of free episodes, e.g. "1,2". */
    var source: String = ""
    var lastPlayedTime: Long = 0
    var playProgress: Long = 0
}
