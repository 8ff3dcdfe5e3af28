// Stand-in for the base library's device token: one random token per install, kept in the app's preferences.
package db

import android.content.Context
import java.util.UUID

object BaseLibrary {
    @JvmStatic
    fun getToken(context: Context): String? {
        val prefs = context.getSharedPreferences("base_library", Context.MODE_PRIVATE)
        return prefs.getString("tk", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("tk", it).apply()
        }
    }
}
