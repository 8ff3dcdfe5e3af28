package com.tools.app.mvi

class EpisodeListResponse {
    /**
     * 剧集列表
     */
    @aa.c("episodeInfo")
    var episodeInfo: List<DramaEpisodeInfo>? = null
        /**
         * Null, not empty, when the response has no "episodeInfo" key.
         */
        private set
}
