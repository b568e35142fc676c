/*
 * Room queries over RssItem rows keyed by link. LiveData results re-emit when the table changes,
 * and the other queries return once. The date filters pass pubDate, stored as a Julian day, to
 * SQLite's date(), whose 'now' is the UTC day.
 */
package com.norvofen.rss.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RssDao {
    /**
     * Returns at most one row, since link is the primary key, and an empty list when the link is
     * not stored.
     */
    @Query("SELECT * FROM RssItem WHERE link IS :link")
    fun getRssItemByLink(link: String): List<RssItem>

    @Transaction
    @Query("SELECT * FROM RssItem WHERE date(pubDate) >= date('now', '-1 days') ORDER BY pubDate desc LIMIT :count")
    fun getRssItemsFromTodayAndYesterday(count: Int): LiveData<List<RssItem>>

    @Transaction
    @Query("SELECT * FROM RssItem WHERE date(pubDate) == date('now') ORDER BY pubDate desc LIMIT :count")
    fun getRssItemsFromToday(count: Int): LiveData<List<RssItem>>

    @Transaction
    @Query("SELECT distinct category FROM RssItem WHERE category IS NOT NULL")
    fun getCategories(): List<String>

    @Transaction
    @Query("SELECT * FROM RssItem ORDER BY pubDate desc LIMIT :count")
    fun getRssItems(count: Int): LiveData<List<RssItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rssItem: RssItem)

    @Delete
    fun delete(rssItem: RssItem)

    /**
     * An item with an existing link replaces the stored row, so a link in two feeds or a repeated
     * update does not make the whole insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rssItems: List<RssItem>)

    @Transaction
    @Query("SELECT count(link) FROM RssItem WHERE date(pubDate) == date('now')")
    fun getRssItemsCountFromTodaySync(): Int
}
