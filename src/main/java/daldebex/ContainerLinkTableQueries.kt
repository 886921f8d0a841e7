/*
 * Declares the container link operations. Both row reads come in two overloads, one that builds
 * ContainerLinkTable rows and one that hands the six columns to a mapper. It adds a uuidReference
 * lookup, a last-row-id read, an insert and deletes.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ContainerLinkTableQueries : Transacter {
  /**
   * The mapper's parameters follow ContainerLinkTable's constructor order, so passing
   * ::ContainerLinkTable gives the same rows as the plain overload; T : Any means the mapper may
   * not return null.
   */
  public fun <T : Any> selectContainerLinkByParentId(parentId: String, mapper: (
    rowId: Long,
    title: String?,
    referenceContainerId: String,
    referenceBlockId: String?,
    uuidReference: String,
    parentId: String
  ) -> T): Query<T>

  public fun selectContainerLinkByParentId(parentId: String): Query<ContainerLinkTable>

  public fun <T : Any> selectAllContainerLinks(mapper: (
    rowId: Long,
    title: String?,
    referenceContainerId: String,
    referenceBlockId: String?,
    uuidReference: String,
    parentId: String
  ) -> T): Query<T>

  public fun selectAllContainerLinks(): Query<ContainerLinkTable>

  public fun selectuuidReferenceByParentId(parentId: String): Query<String>

  public fun lastInsertedRowId(): Query<Long>

  public fun insertContainerLink(containerLinkTable: ContainerLinkTable): Unit

  public fun deleteAllContainerLinks(): Unit

  public fun deleteContainerLinkByParentId(parentId: String): Unit
}
