package com.ixberia.cmf.mp.rest

import io.github.aakira.napier.Napier

/**
 * Reports a request that failed without an HTTP answer.
 */
object KMNetworkExceptionUtil {

    fun handleError(throwable: Throwable) {
        Napier.w("Request failed: ${throwable::class.simpleName}: ${throwable.message}")
    }
}
