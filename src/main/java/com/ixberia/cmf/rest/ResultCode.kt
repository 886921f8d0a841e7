package com.ixberia.cmf.rest

/**
 * The resultCode of a RestResult. OK is 0; the client-side codes are negative, so they meet neither
 * the server's codes nor the HTTP status values that KtorApi returns for failed requests.
 */
enum class ResultCode(val resultCode: Int) {
    OK(0),
    ERROR_CLIENT_SIDE(-1),
    ERROR_CLIENT_NETWORK(-2),
    ERROR_MAXIMUM_TRIES_EXCEEDED(1001),
    ERROR_COOLDOWN(1002);

    companion object {
        /** Null for a code that names no constant, e.g. an HTTP status such as 403. */
        fun fromResultCode(resultCode: Int) = entries.firstOrNull { it.resultCode == resultCode }
    }
}
