/*
 * Stores timestamps for the stages of an H5 page's loading. Each cost getter subtracts startTime
 * from one field, while initTime also checks the range.
 */
package app.timing

import android.util.Log
import kotlin.jvm.JvmField

class H5TimingStats {
    @JvmField
    var startTime: Long = 0

    @JvmField
    var readyTime: Long = 0

    @JvmField
    var loadTime: Long = 0

    @JvmField
    var renderTime: Long = 0

    @JvmField
    var endTime: Long = 0

    @JvmField
    var completeTime: Long = 0


    val initTime: Long
        get() = if (startTime != 0L && endTime - startTime <= 30000) {
            endTime - startTime
        } else {
            Log.w(
                "H5InitTimeStatistics",
                "getInitTime: H5初始化时间统计异常"
            )
            0L
        }

    fun markReadyTime(readyTime: Long) {
        // Only the first non-zero ready time is kept; later calls change nothing.
        if (this.readyTime == 0L) {
            this.readyTime = readyTime
        }
    }

    fun getRenderCost(): Long {
        return renderTime - startTime
    }

    fun getTotalCost(): Long {
        return endTime - startTime
    }

    fun getReadyCost(): Long {
        return readyTime - startTime
    }

    fun getLoadCost(): Long {
        return loadTime - startTime
    }
}
