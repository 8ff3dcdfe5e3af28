/*
 * Declares the four callbacks the retain dialog helper invokes, each given a JSON object of
 * tracking fields.
 */
package app.retain

import org.json.JSONObject

interface RetainListener {
    fun onError(errorCode: Int, json: JSONObject)

    fun onRetainShown(isUnion: Boolean, type: Int, json: JSONObject)

    fun onRetainConfirm(isUnion: Boolean, type: Int, json: JSONObject)

    fun onRetainCancel(isUnion: Boolean, type: Int, json: JSONObject)
}
