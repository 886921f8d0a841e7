package com.ixberia.cmf.mp.model.enums.content

/**
 * Sorts leaf resources into folders: a downloaded file is kept under the lower-case name.
 */
enum class FileGroup {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    OTHER
}
