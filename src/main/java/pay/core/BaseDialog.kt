package pay.core

import android.app.Dialog
import android.content.Context
import android.view.Window

/**
 * A dialog without a title bar, the base of the SDK's dialogs.
 */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        // Called in init because window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
