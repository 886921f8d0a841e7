package com.ixberia.cmf.mp.model.enums.content

/**
 * The kind of a block; each name is also the serial name of its class.
 */
enum class BlockType {
    DTOTextBlock,
    DTOLeafResourceBlock,
    DTOMenuBlock,
    DTOEmpty,
    DTOCompositeResourceBlock,
    DTOMapBlock
}
