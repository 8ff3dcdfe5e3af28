package com.tools.pay

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pay.core.PayConfig
import stubserver.PayRoutes
import stubserver.StubServer

/** Starts the stand-in pay server and the SDK as a fresh device (its own token on the server). */
fun startPaySdk(): Application {
    // The server runs for every test; pay state kept on it is set apart by each device's token.
    StubServer.start(PayRoutes)
    val app = RuntimeEnvironment.getApplication()
    PaySdk.initSdk(app, PayConfig(logEnable = true))
    // Runs after initSdk, so the fresh token and the cleared user override whatever init set.
    newPayDevice()
    return app
}

/** A new device on the pay server: its own token, not yet registered, nobody logged in. */
fun newPayDevice() {
    // A random token per call keeps each device's orders and registration apart on the server.
    PayPreferences.deviceToken = "test-" + UUID.randomUUID()
    PayPreferences.hasRegister = false
    PaySdk.userInfoFlow.value = null
}

/** Pays a year of VIP through PaySdk.pay, the order paid by the test as the server creates it. */
fun payVipYear() {
    val sku = runBlocking { PaySdk.queryPageSkus() }!!.first { it.id == "vip_year_ali" }
    var paid = false
    // Armed before pay, so the created order is already paid.
    PayRoutes.payNextOrder()
    PaySdk.pay(payActivity().get(), sku, null, { paid = true })
    waitUntil { paid }
}

/** Makes account [name] a VIP as its owner would: this device logs in to it and pays a year, then becomes a new device. */
fun payVipAccount(name: String, password: String) {
    // Fails fast if the account's password is refused.
    check(runBlocking { PaySdk.login(name, password) })
    payVipYear()
    // The account stays VIP on the server while this device starts over without it.
    newPayDevice()
}

fun payActivity(): ActivityController<AppCompatActivity> =
    Robolectric.buildActivity(AppCompatActivity::class.java).setup()

/** Runs the main looper (advancing its clock) until [done] holds. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    // Wall-clock timeout: 15 s by default.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Moves the looper clock 100 ms per turn; the sleep gives background threads time to run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

/** Waits for the server to hold a new order (created by the code under test). */
fun awaitNewOrder(before: String?) {
    // Polls only the server, without running the looper; gives up after 10 s.
    val end = System.currentTimeMillis() + 10_000
    while (PayRoutes.lastOrderId() == before) {
        check(System.currentTimeMillis() < end) { "no order" }
        Thread.sleep(10)
    }
}
