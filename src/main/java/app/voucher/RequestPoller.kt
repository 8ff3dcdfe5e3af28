/*
 * Polls by running a caller-supplied request callback from run, at most maxRequestCount times
 * unless that limit is -1. run makes one request only while the poller is running, under the limit
 * and not finished. A callback that returns normally marks the poller finished. scheduleNext
 * clears that flag and posts the next run after the interval.
 */
package app.voucher

import android.annotation.SuppressLint
import android.os.Handler
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class RequestPoller(timeSpan: Int, maxRequestCount: Int) : Runnable {
    interface RequestCallback {
        fun onRequest(params: MutableMap<String, String>)
    }

    private var requestCount = 0
    @Volatile private var finished = false

    private val intervalMillis        = timeSpan
    private var maxRequests = maxRequestCount

    private val running = AtomicBoolean(true)
    private var callback: RequestCallback? = null
    private var worker: Thread? = Thread(this)
    private fun doRequest() {
        try {
            val params = HashMap<String, String>()
            callback?.onRequest(params)
            // Only reached when onRequest returns normally; if it throws, finished stays false.
            finished = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init { running.set(true) }

    fun start() {
        running.set(true)
        // The worker starts only from NEW state, so repeated start calls, or calls after stop
        // nulled the worker, start no further thread.
        if (worker?.state == Thread.State.NEW) worker?.start()
    }

    fun stop() {
        running.set(false)
        worker = null
    }

    @SuppressLint("CJPostDelayLeakDetector")
    fun scheduleNext() {
        finished = false
        // Handler() binds to the calling thread's Looper, so this needs a thread that has one.
        Handler().postDelayed(this, intervalMillis.toLong())
    }

    override fun run() {
        // a limit of -1 means requests are not limited
        if (running.get() && (requestCount < maxRequests || maxRequests == -1) && !finished) {
            requestCount++
            doRequest()
        }
    }

    // ── accessors ───────────────────────────────────────────────────────────
    fun getRequestCount()               : Int   = requestCount
    fun setCallback(cb: RequestCallback?){ callback = cb }
    fun setFinished(flag: Boolean)      { finished = flag }
    /**
     * A limit of -1 never counts as reached.
     */
    fun isMaxReached()                  : Boolean = maxRequests != -1 && requestCount >= maxRequests
}
