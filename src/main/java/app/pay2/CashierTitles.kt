/*
 * Returns the configured cashier title, or the given fallback when that setting is empty.
 */
package app.pay2

import settings.CJPaySettingsManager

class CashierTitles {

    companion object {
        fun titleOrDefault(fallback: String?): String? {
            val title = CJPaySettingsManager.getInstance().getCommonSettings().cashier_title
            return if (title.isNotEmpty()) title else fallback
        }
    }

}
