package com.ixberia.cmf.mp

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A Flow that callers outside coroutines can watch: watch collects on the main dispatcher and
 * close on the returned Closeable stops the collection.
 */
class CFlow<T>(private val origin: Flow<T>) : Flow<T> by origin {

    fun watch(block: (T) -> Unit): Closeable {
        val job = Job()
        onEach { block(it) }.launchIn(CoroutineScope(Dispatchers.Main + job))
        return Closeable { job.cancel() }
    }
}

fun <T> Flow<T>.wrap(): CFlow<T> = CFlow(this)
