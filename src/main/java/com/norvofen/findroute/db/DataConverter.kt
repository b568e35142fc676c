/*
 * Room converters store Date as an epoch-millisecond Long; null stays null in both directions.
 */
package com.norvofen.findroute.db

import androidx.room.TypeConverter
import java.util.Date

class DataConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
