package tracking

/**
 * The events of the authorize page.
 */
interface AuthorizeTracker {
    fun reportAuthShow()

    fun reportAuthClick(buttonName: String?)

    /**
     * All three are nullable, so callers may pass null for absent parts.
     */
    fun reportAuthResult(result: String?, errorCode: String?, errorMessage: String?)
}
