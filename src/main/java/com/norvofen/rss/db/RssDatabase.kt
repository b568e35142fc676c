package com.norvofen.rss.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing RssItem columns requires a higher version and a migration. Version 2 stores pubDate as
 * a Julian day; older news is dropped (DatabaseModule) and loaded again from the feeds.
 */
@Database(entities = [RssItem::class], version = 2, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class RssDatabase() : RoomDatabase() {
    abstract fun rssDao(): RssDao
}
