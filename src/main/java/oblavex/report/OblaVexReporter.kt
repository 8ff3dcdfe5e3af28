package oblavex.report

import com.android.ttcjpaysdk.base.CJPayConfig
import com.bytedance.mobsec.metasec.ml.MSManager
import com.bytedance.mobsec.metasec.ml.MSManagerUtils

internal object OblaVexReporter {

    @Volatile
    private var oblaVexState: Int = -1

    private var manager: MSManager? = null

    @JvmStatic
    fun report(str: String?) {
        // Every Throwable is swallowed, so reporting never throws into the caller.
        try {
            // Null or empty input is dropped, and state 0 means the class lookup failed, so every
            // later call returns here without further work.
            if (str == null || str.isEmpty() || oblaVexState == 0) {
                return
            }
            val oblaVexKey = CJPayConfig.securityKey
            // Without a key nothing is reported and the availability check is skipped, so the
            // state stays -1 until a key appears.
            if (oblaVexKey.isNullOrEmpty()) {
                return
            }
            if (oblaVexState == -1) {
                // 判定是否能用，这步判定只有首次调用report时有效
                oblaVexState = isOblaVexAvailable()
                if (oblaVexState == 0) {
                    return
                }
            }
            // 这里走到，oblaVexState只会是1了
            if (manager == null) {
                // A null result leaves manager null, so the lookup is retried on the next report.
                manager = MSManagerUtils.get(oblaVexKey)
            }
            manager?.report(str)
        } catch (ignore: Throwable) {
            // ignore
        }
    }

    // 不抛出类加载异常
    private fun isOblaVexAvailable(): Int {
        try {
            Class.forName("com.bytedance.mobsec.metasec.ml.MSManagerUtils")
            return 1
        } catch (ignore: Exception) {
            // oblavex 未引入
        }
        return 0
    }
}
