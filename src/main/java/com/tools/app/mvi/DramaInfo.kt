package com.tools.app.mvi

class DramaInfo {

    @aa.c("id")
    var id: Long = 0
        private set

    @aa.c("name")
    var name: String? = null
        private set

    @aa.c("introduction")
    var introduction: String? = null
        private set

    @aa.c("coverUrl")
    var coverUrl: String? = null
        private set

    @aa.c("totalEpisodeSize")
    var totalEpisodeSize: Int = 0
        private set

    @aa.c("lastEpisodeNum")
    private var lastEpisodeNum: Int = 0

    @aa.c("isFinished")
    private var finished: Int = 0

    /**
     * Only 1 counts as finished; 0 or any other value reads as not finished.
     */
    val isFinished: Boolean
        get() = finished == 1
}
