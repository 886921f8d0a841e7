/*
 * The HTTP methods a request can use; RequestApiWrapper picks the request implementation by this
 * value.
 */
package com.ixberia.cmf.mp.model.enums.system

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
