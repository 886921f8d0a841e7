/*
 * Chat room kinds, each carrying a German label that getHumanReadable returns.
 */
package com.ixberia.cmf.mp.model.enums.content

enum class ChatRoomType(private val humanReadable: String) {
    ONE_TO_ONE("Einzelchat"),
    GROUP("Gruppenchat");

    fun getHumanReadable() = humanReadable
}
