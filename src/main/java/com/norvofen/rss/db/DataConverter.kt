package com.norvofen.rss.db

import androidx.room.TypeConverter
import java.util.Date
import kotlin.math.roundToLong

/**
 * Room stores Date as a Julian day number, the form SQLite's date() reads in RssDao's queries;
 * null maps to null both ways.
 */
class DataConverter {
    @TypeConverter
    fun fromJulianDay(value: Double?): Date? {
        return value?.let { Date(((it - 2440587.5) * 86400000).roundToLong()) }
    }

    @TypeConverter
    fun dateToJulianDay(date: Date?): Double? {
        return date?.let { it.time / 86400000.0 + 2440587.5 }
    }
}
