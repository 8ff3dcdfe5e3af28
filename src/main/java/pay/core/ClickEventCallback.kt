package pay.core

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The click report's answer is not used: the response is only closed.
 */
class ClickEventCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        log("report click failed $e")
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing releases the connection. The body is never read.
        response.close()
    }
}
