/*
 * Room database at schema version 1 holding only history_item rows, with Date columns converted by
 * DataConverter.
 */
package com.norvofen.findroute.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [HistoryItem::class], version = 1)
@TypeConverters(DataConverter::class)
abstract class SearchHistoryDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
