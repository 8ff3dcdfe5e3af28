package com.tools.app.mvi

class UnlockInfo {

    /**
     * Setter is private, so only deserialization fills this value.
     */
    @aa.c("unlockAmount")
    var unlockAmount: Long = 0
        private set

    /**
     * 剩下免费次数
     */
    @aa.c("freeCount")
    var freeCount: Int = 0
        private set
}
