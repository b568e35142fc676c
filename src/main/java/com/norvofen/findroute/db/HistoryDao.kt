/*
 * Room queries for search history: LiveData to observe the whole table, a blocking list for
 * callers off the main thread, inserts that replace any row with a clashing key, and deletes
 * either by entity or by every row matching a from/to stop pair.
 */
package com.norvofen.findroute.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history_item")
    fun getHistoryItems(): LiveData<List<HistoryItem>>

    @Query("SELECT * FROM history_item")
    fun getHistoryItemsSync(): List<HistoryItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyItem: HistoryItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyItems: List<HistoryItem>)

    @Delete
    fun delete(historyItem: HistoryItem)

    @Query("DELETE FROM history_item WHERE bus_stop_from_name=:busStopFromName AND bus_stop_to_name=:busStopToName")
    fun delete(busStopFromName: String, busStopToName: String)
}
