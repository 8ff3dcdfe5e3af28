package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 *金币输出
 */
data class Coin(
    @c("totalCoin")
    var totalCoin: Long = 0L,
    @c("todayCoin")
    private var todayCoin: Long = 0L,
)
