package network

import org.json.JSONObject

/**
 * Answers a gateway call with the whole response JSON, or with the error's JSON.
 */
interface CJPayDefaultCallBack {
    fun onResponse(response: JSONObject?)

    /**
     * From HttpClient, the failure text sits under "msg".
     */
    fun onError(error: JSONObject?)
}
