/*
 * Gson model for one episode of a drama, with value-based equals, hashCode and toString over all
 * six fields.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so Gson can
 * build instances and missing keys keep these defaults.
 */
class DramaEpisodeInfo(

    @SerializedName("id")
    val episodeId: String = "",

    @SerializedName("desc")
    private val desc: String = "",

    @SerializedName("locked")
    var locked: Int = 0,

    @SerializedName("name")
    private val name: String = "",

    /**
     * 第几集的num
     */
    @SerializedName("num")
    val num: Int = 0,

    /**
     * 视频链接
     */
    @SerializedName("videoUrl")
    val videoUrl: String? = null,

    ) {

    /**
     * locked is part of equality, so the same episode before and after unlocking compares as
     * different, which matters for diffing or hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaEpisodeInfo) return false

        if (episodeId != other.episodeId) return false
        if (desc != other.desc) return false
        if (locked != other.locked) return false
        if (name != other.name) return false
        if (num != other.num) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + locked
        result = 31 * result + name.hashCode()
        result = 31 * result + num
        // A null videoUrl contributes 0, matching equals, where two null URLs count as equal.
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DramaEpisodeInfo(episodeId=$episodeId, desc=$desc, locked=$locked, name=$name, num=$num, videoUrl=$videoUrl)"
    }
}
