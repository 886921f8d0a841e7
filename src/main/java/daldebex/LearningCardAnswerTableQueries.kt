/*
 * Declares the learning card answer operations: read by id or by parentId, insert one, and delete
 * one by id or all; results come back as LearningCardAnswerTable rows.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface LearningCardAnswerTableQueries : Transacter {
  public fun selectLearningCardAnswerById(id: String): Query<LearningCardAnswerTable>

  public fun selectLearningCardAnswerByParentId(parentId: String): Query<LearningCardAnswerTable>

  public fun insertLearningCardAnswer(learningCardAnswerTable: LearningCardAnswerTable): Unit

  public fun deleteById(id: String): Unit

  public fun deleteAll(): Unit
}
