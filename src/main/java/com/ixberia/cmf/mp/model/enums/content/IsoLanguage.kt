/*
 * Content languages by lower-case ISO code: German and English.
 */
package com.ixberia.cmf.mp.model.enums.content

enum class IsoLanguage {
    de,
    en
}
