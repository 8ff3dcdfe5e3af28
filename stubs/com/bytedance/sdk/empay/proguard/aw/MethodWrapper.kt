// Stand-in for the integrated counter module's method-list wrapper: holds the list's root view.
package com.bytedance.sdk.empay.proguard.aw

import android.view.View

open class MethodWrapper(val rootView: View?)
