/*
 * IOException whose message joins code and text, e.g. 404 and Missing give 404Missing.
 */
package com.tools.app.net

import java.io.IOException

class NetException(
    private val errorCode: Int = -1,
    private val errorMessage: String? = null,
) : IOException("$errorCode$errorMessage")
