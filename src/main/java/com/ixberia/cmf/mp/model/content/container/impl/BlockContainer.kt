/*
 * Models a serializable container that holds blocks and actions and is tagged for polymorphic
 * serialization. Getters return copies. Blocks sit in a nullable mutable list that the add and get
 * methods force to non-null. Actions are replaced by a new set on each addition.
 */
package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@SerialName("DTOBlockContainer")
data class BlockContainer(

    override val contentVersion: Long,
    override val id: String,
    override val subtitle: String?,
    override var title: String?,
    @SerialName("DTOBlockContainer")
    override val type: ContainerType = ContainerType.DTOBlockContainer,
    private var actions: Set<BaseAction> = setOf(),
    private val blocks: MutableList<Block>? = mutableListOf(),

    val structureVersion: Long,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?

) : Container() {

    /**
     * A null list and an empty list both report false.
     */
    fun hasBlocks(): Boolean {
        return this.blocks?.isNotEmpty() == true
    }

    fun getBlocks(): List<Block> {
        // Callers get a copy, so changing it leaves the container's list untouched.
        return ArrayList(this.blocks!!)
    }

    fun addBlocks(blocks: List<Block>) {
        this.blocks!!.addAll(blocks)
    }

    fun addBlock(block: Block) {
        this.blocks!!.add(block)
    }

    fun hasActions(): Boolean {
        return this.actions.isNotEmpty()
    }

    fun getActions(): List<BaseAction> {
        return ArrayList(this.actions)
    }

    /**
     * Merging through a list and then calling toSet keeps each equal action once, in first-seen
     * order; for example, {a,b} plus {b,c} gives {a,b,c}.
     */
    fun addActions(actionsToAdd: Set<BaseAction>) {
        val list = mutableListOf<BaseAction>()
        list.addAll(this.actions)
        list.addAll(actionsToAdd)
        this.actions = list.toSet()
    }
}
