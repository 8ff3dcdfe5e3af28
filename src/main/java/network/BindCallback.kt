package network

/**
 * Answers a gateway call with its response bean, or with the failure's code and message.
 */
interface BindCallback<T> {
    /**
     * HttpClient reads T from the implementing class's declaration.
     */
    fun onSuccess(bean: T)

    fun onFailure(code: String, message: String)
}
