package com.ixberia.cmf.mp.model.content.action

import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Something the user can trigger, shown where displayType says. parentId is the id of the container
 * or item that holds the action, set when stored.
 */
@Serializable
abstract class BaseAction {
    abstract val name: String?
    abstract val type: Type
    abstract val icon: Icon
    abstract val displayType: DisplayType

    @Transient
    var parentId: String? = null
}
