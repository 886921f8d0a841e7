/*
 * Stores learning-card answer options, each of which may point to a resource held by
 * ResourcePersistenceServiceImpl under its resource id. Loading reads the answer rows and, for
 * each row with a resource id, loads that resource and hands it to the mapper together with the
 * row. Saving writes the resource first and then the answer row. Mutating methods return true on
 * error and false on success, printing the stack trace.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.LearningCardAnswerMapper
import com.ixberia.cmf.mp.model.content.learning.AnswerOption
import kotlinx.coroutines.flow.Flow

class LearningCardAnswerPersistenceService(override var database: CMFDatabase) : BasePersistenceServiceImpl<AnswerOption, String>() {

     override fun observe(): Flow<List<AnswerOption>> {
          TODO("Not yet implemented")
     }

     override fun load(): List<AnswerOption> {
          TODO("Not yet implemented")
     }


     fun loadByParentId(parentId: String): List<AnswerOption> {
          // Rows without a resource id map with a null resource, and each row that has one costs a
          // further resource lookup.
          return database.learningCardAnswerTableQueries.selectLearningCardAnswerByParentId(parentId).executeAsList().map { item ->
                 val resourcePoko =  item.resourceId?.let { ResourcePersistenceServiceImpl(database).loadLeafResourceById(resourceId = it) }
                 return@map LearningCardAnswerMapper.mapTableToPoko(item, resourcePoko)
          }
     }

     fun loadById(id: String): AnswerOption? {
          // Null when no answer has the id, because run lets the null row flow through to a null
          // result.
          return database.learningCardAnswerTableQueries.selectLearningCardAnswerById(id).executeAsOneOrNull().run {
               val resourcePoko =  this?.resourceId?.let { ResourcePersistenceServiceImpl(database).loadLeafResourceById(resourceId = it) }
               return@run this?.let { LearningCardAnswerMapper.mapTableToPoko(it,resourcePoko) }
          }
     }

     override fun delete(id: String): Boolean {
          return try {
               database.learningCardAnswerTableQueries.deleteById(id)
               false
          } catch (e: Exception) {
               e.printStackTrace()
               true
          }
     }

     override fun deleteAll():Boolean {
          return try {
               database.learningCardAnswerTableQueries.deleteAll()
               false
          } catch (e: Exception) {
               e.printStackTrace()
               true
          }
     }

     override fun delete(ids: List<String>): Boolean {
          TODO("Not yet implemented")
     }

     override fun save(model: AnswerOption): Boolean {
          try {
               // The resource is saved before the answer row that references it. Its Boolean
               // result is not checked, so only an exception stops the answer insert, and the two
               // writes share no transaction.
               model.resource?.let {
                    ResourcePersistenceServiceImpl(database).save(model = it)
               }
               database.learningCardAnswerTableQueries.insertLearningCardAnswer(LearningCardAnswerMapper.mapPokoToTable(model))
               return false
          } catch (e: Exception) {
               e.printStackTrace()
               return true
          }
     }

}
