/*
 * Turns one cursor row into a single call of a caller-supplied FunctionN. The values are collected
 * into an array in column order and spread as varargs, so the mapper receives them strictly by
 * position. Adapters are reached through queries.database for every row, so the database's
 * adapters must be set up before the first row is read.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN

// Reads the 75 columns of a container row, decodes the adapted ones and hands them to the row mapper.
internal class SelectAllContainersByTypeCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: ContainerTableQueriesImpl
) : Function1<SqlCursor, Any> {
  /**
   * Array position equals column index, so adding or removing a column shifts every later argument
   * the mapper sees. Columns 0, 1, 2 and 5 use !!, so a null there throws NullPointerException.
   * Column 5 is then decoded by the type adapter. The other adapted text columns (42, 49, 54, 57,
   * 73) skip their adapter when null and pass null on. Columns 55 and 56 become Boolean by
   * comparing to 1L: 1 gives true, 0 or 2 give false, and null stays null. Columns 50, 61, 64 and
   * 65 are cut down with toInt, which keeps the low 32 bits, so 4294967297 becomes 1.
   */
  public override operator fun invoke(cursor: SqlCursor): Any = mapper(*arrayOf(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      queries.database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(42)?.let { dbString -> queries.database.menuContainerTableAdapter.filterInfoIdsAdapter.decode(dbString) },
      cursor.getString(43),
      cursor.getString(44),
      cursor.getLong(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49)?.let { dbString_ -> queries.database.learningCardContainerTableAdapter.explanationResourceIdsAdapter.decode(dbString_) },
      cursor.getLong(50)?.toInt(),
      cursor.getString(51),
      cursor.getLong(52),
      cursor.getLong(53),
      cursor.getString(54)?.let { dbString__ ->
        queries.database.learningCardGroupBaseContainerTableAdapter.finishedAtAdapter.decode(dbString__) },
      cursor.getLong(55)?.let { dbInt -> dbInt == 1L },
      cursor.getLong(56)?.let { dbInt_ -> dbInt_ == 1L },
      cursor.getString(57)?.let { dbString___ ->
        queries.database.learningCardGroupBaseContainerTableAdapter.unlockedAtAdapter.decode(dbString___) },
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
      cursor.getString(73)?.let { dbString____ -> queries.database.paginationContainerTableAdapter.itemsAdapter.decode(dbString____) },
      cursor.getString(74)
  ))
}
