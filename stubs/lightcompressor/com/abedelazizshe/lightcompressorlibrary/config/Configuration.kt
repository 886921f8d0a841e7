// Stands in for LightCompressor's com.abedelazizshe.lightcompressorlibrary.config.Configuration (not
// served on Maven Central): the settings of a compression run.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val keepOriginalResolution: Boolean
)
