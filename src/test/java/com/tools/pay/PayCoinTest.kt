/*
 * Checks PayCoin's balance, add, spend and recharge calls against the StubServer's PayRoutes. Each
 * test starts as a new device and fetches its balance first, then calls PayCoin and checks
 * coinFlow and getCoin. The recharge test arms PayRoutes so that the next order is paid, then runs
 * the main looper until the callback has fired and the balance has been credited.
 */
package com.tools.pay

import app.pay3.RechargeSku
import com.`fun`.report.sdk.FunReportSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PayRoutes

/** PayCoin against the stand-in pay server: balance, add, spend, recharge. */
@RunWith(RobolectricTestRunner::class)
class PayCoinTest {

    @Before
    fun setUp() {
        startPaySdk()
        // Fetching before each test makes coinFlow hold this device's server balance, which the
        // first test expects to be 0 for a fresh token.
        runBlocking { PayCoin.fetchUserCoin() }
    }

    @Test
    fun coinsAddAndSpend() {
        assertEquals(0L, PayCoin.coinFlow.value)
        assertTrue(runBlocking { PayCoin.addCoin(100) })
        assertEquals(100L, PayCoin.coinFlow.value)
        assertTrue(runBlocking { PayCoin.subCoin(30, "drama-7-2") })
        assertEquals(70L, PayCoin.getCoin())
    }

    @Test
    fun subCoinRefusedOnAShortBalance() {
        runBlocking { PayCoin.addCoin(10) }
        // Spending 11 of a balance of 10 returns false. The fetch below shows that the server also
        // still holds 10, so the refusal left no partial debit.
        assertFalse(runBlocking { PayCoin.subCoin(11, null) })
        assertEquals(10L, PayCoin.coinFlow.value)
        runBlocking { PayCoin.fetchUserCoin() }
        assertEquals(10L, PayCoin.coinFlow.value)
    }

    @Test
    fun rechargePaidByTestCreditsTheCoins() {
        val sku = runBlocking { PayCoin.fetchSkuList() }!!.first { it.id == "coin_3000" }
        var done: RechargeSku? = null
        PayRoutes.payNextOrder()
        PayCoin.recharge(payActivity().get(), sku, mapOf("drama" to 7), { done = it })
        // Both conditions must hold: the success callback has fired and coinFlow has reached 3600,
        // the total this test expects after buying coin_3000 from a zero balance.
        waitUntil { done != null && PayCoin.coinFlow.value == 3600L }
        assertTrue(FunReportSdk.getInstance().payEvents.any { it.first == "recharge_suc" })
    }
}
