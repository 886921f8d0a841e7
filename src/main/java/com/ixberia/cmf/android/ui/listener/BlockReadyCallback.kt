package com.ixberia.cmf.android.ui.listener

/**
 * Told each time a block of a block container has finished building its view.
 */
interface BlockReadyCallback {
    fun onBlockReady()
}
