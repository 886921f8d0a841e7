/*
 * How a composite resource is shown: as a gallery or as a folder.
 */
package com.ixberia.cmf.mp.model.enums.content

enum class CompositeType {
    GALLERY,
    FOLDER
}
