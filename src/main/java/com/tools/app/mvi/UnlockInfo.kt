/*
 * Gson model for the unlock amount and the remaining free count, both zero when their keys are
 * absent.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

class UnlockInfo {

    @SerializedName("unlockAmount")
    var unlockAmount: Long = 0
        private set

    /**
     * 剩下免费次数
     */
    @SerializedName("freeCount")
    var freeCount: Int = 0
        private set
}
