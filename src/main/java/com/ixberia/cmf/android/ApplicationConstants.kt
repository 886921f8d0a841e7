/*
 * Reads the base URL string resource from the shared application context each time the property is
 * accessed, without caching the value.
 */
package com.ixberia.cmf.android

import com.ixberia.cmf.mp.ApplicationContextInitializer

object ApplicationConstants {

    val baseUrl: String
        get() = ApplicationContextInitializer.applicationContext.getString(R.string.base_url)
}
