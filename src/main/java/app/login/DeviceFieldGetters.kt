/*
 * Each object is a no-argument function that returns one device or app field as a String, read
 * anew on every call. The app fields are read through PhoneLoginHelper.application, so it must be
 * set before they are invoked.
 */
package app.login

import android.os.Build
import com.callaren.phonelogin.PhoneLoginHelper

/** Build.MODEL */
object ModelGetter : () -> String {
    override fun invoke(): String = Build.MODEL
}

/** Build.MANUFACTURER */
object VendorGetter : () -> String {
    override fun invoke(): String = Build.MANUFACTURER
}

/** 系统 SDK 版本 */
object SdkVersionGetter : () -> String {
    override fun invoke(): String = Build.VERSION.SDK_INT.toString()
}

/** 应用包名 */
object PackageNameGetter : () -> String {
    override fun invoke(): String = PhoneLoginHelper.application.packageName
}

/** 应用版本号 */
object AppVersionCodeGetter : () -> String {
    @Suppress("DEPRECATION")
    override fun invoke(): String = PhoneLoginHelper.application.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionCode.toString()
    }
}

/** 应用版本名 */
object AppVersionNameGetter : () -> String {
    override fun invoke(): String = PhoneLoginHelper.application.let {
        // versionName may be null; orEmpty returns an empty string instead.
        it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
    }
}
