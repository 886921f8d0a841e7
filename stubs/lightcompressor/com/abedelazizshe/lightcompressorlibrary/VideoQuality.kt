// Stands in for LightCompressor's com.abedelazizshe.lightcompressorlibrary.VideoQuality (not served
// on Maven Central): the quality the app asks for.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    MEDIUM
}
