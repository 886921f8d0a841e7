package com.ixberia.cmf.mp.sqldelight

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * Emits the query once on collection and again after every write that notifies it.
 */
fun <T : Any> Query<T>.toFlow(): Flow<Query<T>> = asFlow()
