package com.ixberia.cmf.mp.model.enums.action

/**
 * How a request parameter gets its value: Text as given, Boolean from a switch, CurrentDateTime as
 * the time of sending, File as the bytes of its resource.
 */
enum class ParameterType {
    Text,
    Boolean,
    CurrentDateTime,
    File
}
