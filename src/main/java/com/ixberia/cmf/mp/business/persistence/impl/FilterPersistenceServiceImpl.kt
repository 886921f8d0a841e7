/*
 * Persists filter definitions: each FilterInfo row owns FilterValue rows that link back to it by
 * the info's row id. Reads map each info row to a FilterInfo and then run one more query to attach
 * its values. Writes go through save, which inserts the info, reads the new row id and inserts
 * each value with that id, all inside one transaction. Mutating methods return true on error and
 * false on success, logging the exception through Napier.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.FilterInfoMapper
import com.ixberia.cmf.mp.business.persistence.mapper.FilterValueMapper
import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.sqldelight.toFlow
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class FilterPersistenceServiceImpl(override var database: CMFDatabase) : BasePersistenceServiceImpl<FilterInfo, String>() {

     /**
      * Read once at construction, so these queries keep using the first database even if the
      * database property is later reassigned.
      */
     private val filterTableQueries = database.filterTablesQueries
     companion object {
          val TAG = FilterPersistenceServiceImpl::class.simpleName!!
     }

     /**
      * Returns every info row matching the id, each with its values attached. An unknown id gives
      * an empty list, and both loadFiltersByIds overloads build on this.
      */
     private fun selectFilterInfosById(filterId: String): List<FilterInfo> = filterTableQueries.selectFilterInfoById(filterId).executeAsList().map {
          FilterInfoMapper().mapFilterInfoTAbleToFilterInfoPoko(it).apply {
               val filters = selectFilterValueByForeignKey(it.rowId, it.name)
               addFilterValues(filters)
          }
     }

     /**
      * Single-row variant: it gives null when no row matches, and SQLDelight's executeAsOneOrNull
      * throws if more than one row matches.
      */
     private fun selectFilterInfoById(filterId: String): FilterInfo? = filterTableQueries.selectFilterInfoById(filterId).executeAsOneOrNull()?.let {
          FilterInfoMapper().mapFilterInfoTAbleToFilterInfoPoko(it).apply {
               val filters = selectFilterValueByForeignKey(it.rowId, it.name)
               addFilterValues(filters)
          }
     }

     private fun selectAllFilterInfos(): List<FilterInfo> = filterTableQueries.selectAllFilterInfos().executeAsList().map {
          FilterInfoMapper().mapFilterInfoTAbleToFilterInfoPoko(it).apply {
               // Here the name passed on is the mapped FilterInfo's name, read from the apply
               // receiver.
               val filters = selectFilterValueByForeignKey(it.rowId, name)
               addFilterValues(filters)
          }
     }

     /**
      * Select FilterValue object from Table
      * @param rowId
      * @param filterInfoName
      */
     internal fun selectFilterValueByForeignKey(rowId: Long, filterInfoName: String) = filterTableQueries.selectFilterValueByFilterInfoRef(rowId).executeAsList().map {
          // Each value row is mapped with the owning info's name passed alongside it.
          FilterValueMapper().mapFilterValueTableToFilterValuePoko(it, filterInfoName)
     }

     /**
      * Insert FilterInfo object into Table
      * @param model
      */
     private fun insertFilterInfo(model: FilterInfo) = filterTableQueries.insertFilterInfo(FilterInfoMapper().mapFilterInfoPokoToFilterInfoTable(model)).run {
          // Must be read directly after the insert, because each value row stores this id as its
          // link to the info just created.
          val rowId = filterTableQueries.lastInsertedRowId().executeAsOne()
          model.allFilterValues.forEach { fv ->
               insertFilterValue(fv, rowId)
          }
     }

     /**
      * Insert Filter value into Table
      * @param model
      * @param rowId
      */
     private fun insertFilterValue(model: FilterValue, rowId: Long) = filterTableQueries.insertFilterValue(FilterValueMapper().mapFilterValuePokoToFilterValueTable(model, rowId))

     /**
      * Return a flow that emits the stored filters whenever the table changes
      */
     override fun observe(): Flow<List<FilterInfo>> = filterTableQueries.selectAllFilterInfos().toFlow().map {
          // Each emission re-runs the query and, for every info row, a further query for its
          // values.
          it.executeAsList().map { model ->
               FilterInfoMapper().mapFilterInfoTAbleToFilterInfoPoko(model).apply {
                    addFilterValues(selectFilterValueByForeignKey(model.rowId, name))
               }
          }

     }

     /**
      * Load saved elements
      * @return list of saved objects
      */
     override fun load(): List<FilterInfo> = selectAllFilterInfos()
     /**
      * Saves items one by one, each in its own transaction. It stops at the first failing item and
      * returns true, so earlier items stay saved and later ones are not attempted. An empty list
      * returns false.
      */
     override fun save(model: List<FilterInfo>): Boolean {
          model.forEach {
               if(save(it))
                    return true
          }
          return false
     }


     /**
      * Save object in the Database
      * @param model
      * @return true if errors occurs
      */
     override fun save(model: FilterInfo): Boolean {

          try {
               // The info and all its values commit together or not at all.
               database.transaction {
                    insertFilterInfo(model)
               }
          } catch (e: Exception) {
               Napier.e(TAG, e)
               return true
          }
          return false
     }

     /**
      * Delete all elements
      * @return true if errors occurs
      */
     override fun deleteAll(): Boolean {
          try {
               database.transaction {
                    // Values are removed first, before the info rows their row-id links point to.
                    filterTableQueries.deleteAllFilterValue()
                    filterTableQueries.deleteAllFilterInfo()
               }
          } catch (e: Exception) {
               Napier.e(TAG, e)
               return true
          }
          return false
     }

     /**
      * Load the parameters filtered by ID and emit the result in the [onComplete]
      * @param filterIds List of id filters to load
      * @param onComplete Result
      */
     fun loadFiltersByIds(filterIds:List<String>, onComplete: (List<FilterInfo>) -> Unit) {
          // onComplete is called once, synchronously on the caller's thread, after all ids are
          // read. Results follow the order of filterIds, a repeated id adds its filters again, and
          // an empty list yields an empty result.
          val filterInfoList = mutableListOf<FilterInfo>()
          for (id in filterIds) {
               filterInfoList.addAll(selectFilterInfosById(id))
          }
          onComplete(filterInfoList)
     }

     /**
      * Same lookup as the callback overload, but the list is returned directly.
      */
     fun loadFiltersByIds(filterIds:List<String>):List<FilterInfo> {
          val filterInfoList = mutableListOf<FilterInfo>()
          for (id in filterIds) {
               filterInfoList.addAll(selectFilterInfosById(id))
          }
          return filterInfoList
     }

     override fun delete(id: String):Boolean {
          TODO("Not yet implemented")
     }

     override fun delete(ids: List<String>): Boolean {
          TODO("Not yet implemented")
     }

     /**
      * Null when no filter has this id.
      */
     fun loadFilterById(id: String):FilterInfo? {
          return selectFilterInfoById(id)
     }
}
