// Stand-in for the integrated counter module's confirm-page wrapper: holds the page's root view.
package com.bytedance.sdk.empay.proguard.aw

import android.view.View

open class ConfirmWrapper(val rootView: View?)
