/*
 * Contract for repositories that sync remote data and expose stored lists.
 */
package com.ixberia.cmf.mp.business.repository

import com.ixberia.cmf.mp.CFlow

interface BaseRepository<T> {

    suspend fun sync(): Boolean

    fun observe(): CFlow<List<T>>

    fun sync(completion: (T) -> Unit)
}
