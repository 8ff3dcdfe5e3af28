/*
 * Gson wrapper for an episode list; episodeInfo stays null when the key is absent.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

class EpisodeListResponse {
    /**
     * 剧集列表
     */
    @SerializedName("episodeInfo")
    var episodeInfo: List<DramaEpisodeInfo>? = null
        private set
}
