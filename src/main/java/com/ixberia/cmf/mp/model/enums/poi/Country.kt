/*
 * Countries an address may lie in, by two-letter ISO code.
 */
package com.ixberia.cmf.mp.model.enums.poi

enum class Country {
    DE,
    AT,
    CH
}
