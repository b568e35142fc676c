/*
 * Room row for one searched pair of stop names and the time it was saved; the Date is stored
 * through DataConverter.
 */
package com.norvofen.findroute.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "history_item")
class HistoryItem {
    /**
     * A null id lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int? = null

    @ColumnInfo(name = "bus_stop_from_name")
    var busStopFromName: String? = null

    @ColumnInfo(name = "bus_stop_to_name")
    var busStopToName: String? = null

    @ColumnInfo(name = "date")
    var date: Date = Date()
}
