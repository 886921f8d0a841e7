package com.ixberia.cmf.android

import android.os.Looper

import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds; fails with "timed out" after timeoutMillis. */
fun waitFor(timeoutMillis: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
