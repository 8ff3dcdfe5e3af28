package app.pay.report

import java.util.concurrent.Executors

/**
 * Work that runs off the main thread: subclasses give run(), execute() hands it to the pool.
 */
abstract class BackgroundTask : Runnable {
    fun execute() {
        EXECUTOR.execute(this)
    }

    companion object {
        /**
         * A cached pool reuses idle threads and otherwise starts new ones, with no upper bound.
         */
        private val EXECUTOR = Executors.newCachedThreadPool()
    }
}
