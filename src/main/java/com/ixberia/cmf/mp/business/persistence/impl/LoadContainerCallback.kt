/*
 * Acts as a function value that takes a set of actions, adds them to the held container and hands
 * that same container to onComplete, logging the action count before and after.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import io.github.aakira.napier.Napier

class LoadContainerCallback (private val containerPoko: Container,
                             private val onComplete: (Container) -> Unit
) : (Set<BaseAction>) -> Unit {

    override fun invoke(actions: Set<BaseAction>) {
        Napier.d("Container has ${(containerPoko as BlockContainer).getActions().size} actions, actions size ${actions.size}")
        containerPoko.addActions(actions)
        Napier.d("Container has ${containerPoko.getActions().size} actions")
        onComplete(containerPoko)
    }

}
