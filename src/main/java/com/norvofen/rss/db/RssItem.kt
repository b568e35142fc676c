/*
 * A Room row for one news item, keyed by link; every other field may be null.
 */
package com.norvofen.rss.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class RssItem(
    @PrimaryKey
    var link: String,
    var title: String?,
    var description: String?,
    var pubDate: Date?,
    var channelTitle: String?,
    var category: String?,
    var imageUrl: String?,
    var author: String?
)
