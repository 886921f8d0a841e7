package com.ixberia.cmf.mp.model.enums.content

/**
 * value is the salutation a user picks when registering.
 */
enum class Gender(val value: String) {
    MALE("Mr"),
    FEMALE("Ms"),
    NEUTRAL("Neutral");

    /** The gender whose value is valueString, or NEUTRAL when none matches. */
    fun getEnumByValueString(valueString: String) = entries.firstOrNull { it.value == valueString } ?: NEUTRAL
}
