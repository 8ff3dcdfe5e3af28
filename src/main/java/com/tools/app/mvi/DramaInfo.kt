/*
 * Gson model for a drama's metadata, with public getters and private setters so values come only
 * from deserialization.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

class DramaInfo {

    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("introduction")
    var introduction: String? = null
        private set

    @SerializedName("coverUrl")
    var coverUrl: String? = null
        private set

    @SerializedName("totalEpisodeSize")
    var totalEpisodeSize: Int = 0
        private set

    @SerializedName("lastEpisodeNum")
    private var lastEpisodeNum: Int = 0

    /**
     * The server sends the finished flag as an integer; only 1 makes isFinished true, so 0 or any
     * other value reads as not finished.
     */
    @SerializedName("isFinished")
    private var finished: Int = 0

    val isFinished: Boolean
        get() = finished == 1
}
