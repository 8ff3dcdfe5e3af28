/*
 * Show receives the activity to draw on; hide and dismiss receive nothing.
 */
package config

import android.app.Activity

/**
 * 自定义网络加载动画：替代 SDK 自带的加载框。
 */
interface LoadDialogCallback {
    fun showLoading(activity: Activity)
    fun hideLoading()
    fun dismissLoading()
}
