// Stand-in for the APK channel reader (Hume channel SDK): answers the channel written into the manifest's meta-data.
package channel

import android.content.Context
import android.content.pm.PackageManager

object ChannelReader {
    /** The "app.build.channel" meta-data of this build, or null when it has none. */
    @JvmStatic
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("app.build.channel")
}
