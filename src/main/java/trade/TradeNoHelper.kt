package trade

/**
 * The trade number of the order each cashier page (by its tag) is paying.
 */
class TradeNoHelper {
    companion object {
        @JvmField
        val instance = TradeNoHelper()
    }

    private val tradeNos = HashMap<String, String>()

    @Synchronized
    fun setTradeNo(tag: String, tradeNo: String) {
        // A later number for the same tag replaces the earlier one. Entries are never removed.
        tradeNos[tag] = tradeNo
    }

    /**
     * An unknown tag gives "".
     */
    @Synchronized
    fun getTradeNo(tag: String): String = tradeNos[tag] ?: ""
}
