// Stands in for LightCompressor's com.abedelazizshe.lightcompressorlibrary.CompressionListener (not
// served on Maven Central): the callbacks of one compression run, per video index.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart(index: Int)

    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)

    fun onProgress(index: Int, percent: Float)

    fun onCancelled(index: Int)
}
