package com.norvofen.rss.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing RssItem columns requires a higher version and a migration.
 */
@Database(entities = [RssItem::class], version = 1, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class RssDatabase() : RoomDatabase() {
    abstract fun rssDao(): RssDao
}
