package app.pay3

import com.google.gson.annotations.SerializedName

/**
 *金币输出
 */
data class Coin(
    @SerializedName("totalCoin")
    var totalCoin: Long = 0L,
    @SerializedName("todayCoin")
    private var todayCoin: Long = 0L,
)
