package com.ixberia.cmf.mp.model.content.container

import com.ixberia.cmf.mp.model.structure.ContainerLink

/**
 * A container whose items come page by page; nextPage and previousPage fetch the neighbours.
 */
abstract class PaginationContainer<T> : Container() {
    abstract val items: List<T>
    abstract var nextPage: ContainerLink?
    abstract var previousPage: ContainerLink?
}
