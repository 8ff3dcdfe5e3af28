/*
 * Forwards non-empty strings to an MSManager report call, but only when a security key is
 * configured and the MSManagerUtils class can be loaded. Availability is probed once and cached,
 * the manager is built lazily from the key, and every Throwable inside report is swallowed.
 */
package metasec.report

import com.android.ttcjpaysdk.base.CJPayConfig
import com.bytedance.mobsec.metasec.ml.MSManager
import com.bytedance.mobsec.metasec.ml.MSManagerUtils

internal object MetaSecReporter {

    /**
     * Holds -1 before the probe, 0 when the class is missing and 1 when it loads.
     */
    @Volatile
    private var metaSecState: Int = -1

    private var manager: MSManager? = null

    @JvmStatic
    fun report(str: String?) {
        try {
            if (str == null || str.isEmpty() || metaSecState == 0) {
                return
            }
            val metaSecKey = CJPayConfig.securityKey
            if (metaSecKey.isNullOrEmpty()) {
                return
            }
            // The probe waits until a key exists. An Error thrown inside it skips the assignment,
            // so the state stays -1 and the probe runs again on the next call.
            if (metaSecState == -1) {
                // 判定是否能用，这步判定只有首次调用report时有效
                metaSecState = isMetaSecAvailable()
                if (metaSecState == 0) {
                    return
                }
            }
            // 这里走到，metaSecState只会是1了
            if (manager == null) {
                manager = MSManagerUtils.get(metaSecKey)
            }
            manager?.report(str)
        } catch (ignore: Throwable) {
            // ignore
        }
    }

    // 不抛出类加载异常
    private fun isMetaSecAvailable(): Int {
        try {
            Class.forName("com.bytedance.mobsec.metasec.ml.MSManagerUtils")
            return 1
        } catch (ignore: Exception) {
            // metasec 未引入
        }
        return 0
    }
}
