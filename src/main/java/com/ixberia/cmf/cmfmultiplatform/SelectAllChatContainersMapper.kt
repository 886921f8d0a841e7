/*
 * Turns each row of a SQLDelight cursor into whatever object the supplied mapper lambda builds, by
 * reading 75 columns by position and passing them in the same order as the lambda's parameters.
 * Plain columns use the cursor's typed getters. The container type, the id lists and the
 * timestamps are decoded through column adapters held by the database behind the
 * ContainerTableQueriesImpl. The instance is itself a (SqlCursor) -> Any function and is called
 * once per row. The query's column order and the lambda's parameter order must stay in step,
 * because nothing here matches columns by name.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.db.SqlCursor
import io.islandtime.ZonedDateTime

// Reads one row of the chat container query and hands its 75 decoded columns to the mapper.
internal class SelectAllChatContainersMapper(
  private val mapper: (
    Long, Long, String, String?, String?, ContainerType, Long?, String?, Long?, Long?,
    String?, Long?, String?, String?, String?, Long?, String?, String?, String?, String?, Long?,
    String?, String?, Long?, String?, String?, String?, String?, Long?, String?, Long?, String?,
    Double?, Long?, String?, Long?, String?, Long?, String?, String?, String?, Long?, List<String>?,
    String?, String?, Long?, String?, String?, String?, List<String>?, Int?, String?, Long?, Long?,
    ZonedDateTime?, Boolean?, Boolean?, ZonedDateTime?, String?, String?, Long?, Int?, String?,
    Long?, Int?, Int?, Float?, Long?, String?, Long?, Long?, String?, Long?, List<String>?, String?
  ) -> Any,
  private val impl: ContainerTableQueriesImpl
) : (SqlCursor) -> Any {
  /**
   * Columns 0, 1, 2 and 5 are unwrapped with !!, so a NULL in any of them throws
   * NullPointerException instead of reaching the mapper; every other column passes null through
   * unchanged.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Adapters are read through impl.database on each row rather than kept in fields of this
    // class.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      impl.database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getLong(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28),
      cursor.getString(29),
      cursor.getLong(30),
      cursor.getString(31),
      cursor.getDouble(32),
      cursor.getLong(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getLong(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getLong(41),
      cursor.getString(42)?.let {
        // List columns are stored as text and decoded only when non-null, so a NULL column yields
        // a null list, not an empty one.
        impl.database.menuContainerTableAdapter.filterInfoIdsAdapter.decode(it)
      },
      cursor.getString(43),
      cursor.getString(44),
      cursor.getLong(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49)?.let {
        impl.database.learningCardContainerTableAdapter.explanationResourceIdsAdapter.decode(it)
      },
      cursor.getLong(50)?.toInt(),
      cursor.getString(51),
      cursor.getLong(52),
      cursor.getLong(53),
      cursor.getString(54)?.let {
        // The finishedAt and unlockedAt adapters turn stored text into ZonedDateTime, so those
        // columns must hold whatever format these adapters accept.
        impl.database.learningCardGroupBaseContainerTableAdapter.finishedAtAdapter.decode(it)
      },
      cursor.getLong(55)?.let { it == 1L },
      cursor.getLong(56)?.let { it == 1L },
      cursor.getString(57)?.let {
        // The two flag columns just above are true only for exactly 1; a stored 0, 2 or any other
        // number gives false, and NULL stays null.
        impl.database.learningCardGroupBaseContainerTableAdapter.unlockedAtAdapter.decode(it)
      },
      cursor.getString(58),
      cursor.getString(59),
      cursor.getLong(60),
      cursor.getLong(61)?.toInt(),
      cursor.getString(62),
      cursor.getLong(63),
      cursor.getLong(64)?.toInt(),
      cursor.getLong(65)?.toInt(),
      cursor.getDouble(66)?.toFloat(),
      cursor.getLong(67),
      cursor.getString(68),
      cursor.getLong(69),
      cursor.getLong(70),
      cursor.getString(71),
      cursor.getLong(72),
      cursor.getString(73)?.let {
        // Longs converted with toInt keep only their low 32 bits, so 4294967297 becomes 1. The
        // REAL column passed as Float is narrowed from Double and loses digits beyond about seven
        // significant places.
        impl.database.paginationContainerTableAdapter.itemsAdapter.decode(it)
      },
      cursor.getString(74)
    )
  }
}
