package com.ixberia.cmf.mp.model.enums.system

/**
 * Whether a web action sends the user token.
 */
enum class AuthType {
    NONE,
    BEARER
}
