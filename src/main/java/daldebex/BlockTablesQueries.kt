/*
 * Declares the block operations behind BlockTablesQueries: three reads that yield Blocks rows,
 * five inserts that each take one table row class, and a delete by parent container. As a
 * Transacter, it lets a caller group several of these calls into one transaction.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface BlockTablesQueries : Transacter {
  public fun selectAllBlocks(): Query<Blocks>

  public fun selectBlockById(id: String): Query<Blocks>

  public fun selectBlocksByParentContainer(containerId: String): Query<Blocks>

  public fun insertBlockMaster(blockMasterTable: BlockMasterTable): Unit

  public fun insertTextBlock(textBlockTable: TextBlockTable): Unit

  public fun insertResourceBlock(leafResourceBlockTable: LeafResourceBlockTable): Unit

  public fun insertMenuBlock(menuBlockTable: MenuBlockTable): Unit

  public fun insertCompositeResourceBlock(compositeResourceBlockTable: CompositeResourceBlockTable):
      Unit

  public fun deleteBlocksByParentContainer(containerId: String): Unit
}
