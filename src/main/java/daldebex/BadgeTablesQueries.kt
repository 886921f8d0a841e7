/*
 * SQL access to badge rows. Each select returns a Query that runs when executed or when observed
 * through toFlow.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface BadgeTablesQueries : Transacter {
  public fun lastInsertedRowId(): Query<Long>

  /**
   * The mapper receives the columns in table order and can build any result type.
   */
  public fun <T : Any> selectAllBadges(mapper: (
    rowId: Long,
    id: String,
    count: Long
  ) -> T): Query<T>

  public fun selectAllBadges(): Query<BadgeTable>

  public fun <T : Any> selectBadgeById(id: String, mapper: (
    rowId: Long,
    id: String,
    count: Long
  ) -> T): Query<T>

  public fun selectBadgeById(id: String): Query<BadgeTable>

  /**
   * Used as an existence check: an empty result means no badge has that id.
   */
  public fun checkBadgeExistence(id: String): Query<String>

  public fun deleteAllBadges(): Unit

  public fun deleteBadgeById(id: String): Unit

  public fun insertBadge(badgeTable: BadgeTable): Unit
}
