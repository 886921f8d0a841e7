/*
 * A user as others see them: id, display name and an optional profile image resource.
 */
package com.ixberia.cmf.mp.model.content.user

import com.ixberia.cmf.mp.model.resource.LeafResource

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val name: String,
    val profileImage: LeafResource?
)
