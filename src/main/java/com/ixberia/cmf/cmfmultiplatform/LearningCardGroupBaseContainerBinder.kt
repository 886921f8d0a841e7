/*
 * Binds one learning card group base row to parameters 1 to 7 of a prepared statement, turning
 * booleans into numbers and timestamps into encoded strings.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.LearningCardGroupBaseContainerTable

internal class LearningCardGroupBaseContainerBinder(
  private val learningCardGroupBaseContainerTable: LearningCardGroupBaseContainerTable,
  private val `impl`: ContainerTableQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, learningCardGroupBaseContainerTable.learningGroupContainerId)
    // Booleans are stored as integers: true binds 1 and false binds 0.
    value_.bindLong(2, 
        if(learningCardGroupBaseContainerTable.signatureIsGiven) 1L else 0L)
    value_.bindLong(3, if(learningCardGroupBaseContainerTable.signatureIsRequired) 1L else 0L)
    // Each nullable timestamp is first read into a local value, so the null check smart-casts it
    // before it is encoded.
    val finishedAt = learningCardGroupBaseContainerTable.finishedAt
    value_.bindString(4,
        if(finishedAt == null) {
            null
        } else {
            `impl`.database.learningCardGroupBaseContainerTableAdapter.finishedAtAdapter.encode(finishedAt)
        })
    value_.bindLong(5, learningCardGroupBaseContainerTable.waitingTimeBefore)
    val unlockedAt = learningCardGroupBaseContainerTable.unlockedAt
    value_.bindString(6,
        if(unlockedAt == null) {
            null
        } else {
            `impl`.database.learningCardGroupBaseContainerTableAdapter.unlockedAtAdapter.encode(unlockedAt)
        })
    value_.bindString(7, learningCardGroupBaseContainerTable.message)
  }
}
