package com.tools.app.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A drama as the app keeps it: content fields plus the viewer's progress. */
@Entity(tableName = "drama")
class Drama() : Parcelable {
    /**
     * The id is the key, so an insert with REPLACE overwrites the whole row, follow and play
     * fields included.
     */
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
    /** The numbers (from 1) of the free and unlocked episodes, e.g. "1,2". */
    var source: String = ""
    var lastPlayedTime: Long = 0
    var playProgress: Long = 0
    /** When the user followed it; 0 when not followed. */
    var followTime: Long = 0
    var scriptName: String? = null
    var scriptAuthor: String? = null

    val cover: String? get() = coverUrl
    val count: Int get() = totalEpisodes
    val episodeCount: Int get() = totalEpisodes
    val dramaId: Long get() = id
    val name: String get() = title.orEmpty()
    /** The episode (from 1) the viewer reached; null before the first one. */
    val currentEpisode: Int? get() = playProgress.toInt().takeIf { it > 0 }

    /** Whether [episode] (from 1) is in the drama's list of free or unlocked episodes ([source]). */
    fun isUnlocked(episode: Int): Boolean = source.split(",").any { it.trim() == episode.toString() }

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel; a new field goes at the same
     * position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id); out.writeString(title); out.writeString(coverUrl); out.writeString(desc)
        out.writeString(status); out.writeInt(totalEpisodes); out.writeString(type); out.writeString(source)
        out.writeLong(lastPlayedTime); out.writeLong(playProgress); out.writeLong(followTime)
        out.writeString(scriptName); out.writeString(scriptAuthor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Drama> {
            override fun createFromParcel(input: Parcel) = Drama().apply {
                id = input.readLong(); title = input.readString(); coverUrl = input.readString(); desc = input.readString()
                // status and source are non-null, so a null read from the parcel becomes "".
                status = input.readString().orEmpty(); totalEpisodes = input.readInt(); type = input.readString()
                source = input.readString().orEmpty(); lastPlayedTime = input.readLong(); playProgress = input.readLong()
                followTime = input.readLong(); scriptName = input.readString(); scriptAuthor = input.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<Drama>(size)
        }
    }
}
