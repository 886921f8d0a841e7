/*
 * Contract for reading, syncing and saving resource files. Results are delivered through
 * callbacks, not return values.
 */
package com.ixberia.cmf.mp.business.repository

import com.ixberia.cmf.mp.model.resource.LeafResource

interface ResourceRepository<T> {

    fun readFile(fullPath: String, callback: (T?) -> Unit)

    fun readFile(path: String, name: String, callback: (T?) -> Unit)

    fun syncResource(leafResource: LeafResource, callback: (T?) -> Unit)

    fun saveFile(file: ByteArray?, path: String, name: String, callback: (Boolean) -> Unit)
}
