/*
 * Optional host-app hooks for loading avatars, showing and hiding loading, and handling WeChat.
 */
package pay.core

import android.app.Activity
import android.widget.ImageView

data class UiBridge(
    val loadAvatar: ((ImageView) -> Unit)? = null,
    val showLoading: ((Activity) -> Unit)? = null,
    val hideLoading: ((Activity) -> Unit)? = null,
    val wxHandler: WxApiHandler? = null
)
