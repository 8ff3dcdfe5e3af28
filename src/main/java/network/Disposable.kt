package network

/**
 * A request that can be cancelled; a cancelled one answers nothing.
 */
interface Disposable {
    /**
     * Cancelling after an answer is queued still drops that answer.
     */
    fun dispose()
}
