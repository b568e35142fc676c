/*
 * Turns a publication Date into a label relative to the device's current day, either with the time
 * of day (getDateString) or without it (getDateHeader). Both compare the date's year and
 * day-of-year with today and yesterday, using clones of the shared Calendar, and otherwise fall
 * back to the fixed formatters.
 */
package com.norvofen.rss

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object RssHelper {
    /**
     * Only cloned and never set, so each copy starts with the zone and locale this instance was
     * created with.
     */
    private val calendar = Calendar.getInstance()
    private val dateTimeFormatter = SimpleDateFormat("dd.MM.yyy HH:mm", Locale.getDefault())
    private val dateFormatter = SimpleDateFormat("dd.MM.yyy", Locale.getDefault())

    fun getDateString(dateTime: Date): String {
        val timePubDate = calendar.clone() as Calendar
        timePubDate.time = dateTime
        val now = calendar.clone() as Calendar
        now.time = Date()
        val yesterday = calendar.clone() as Calendar
        yesterday.time = Date()
        // Adding to DAY_OF_MONTH rolls over month and year, so on a year's first day yesterday
        // carries the previous year, which is why both fields are compared.
        yesterday.add(Calendar.DAY_OF_MONTH, -1)

        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return when {
            // For a date at 14:05 today this gives "Сегодня в 14:05", and two days back gives the
            // full dd.MM.yyy HH:mm form.
            timePubDate[Calendar.YEAR] == now[Calendar.YEAR] && timePubDate[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] -> "Сегодня в " + timeFormat.format(dateTime) // the date is today
            timePubDate[Calendar.YEAR] == yesterday[Calendar.YEAR] && timePubDate[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR] -> "Вчера в " + timeFormat.format(dateTime) // the date is yesterday
            else -> dateTimeFormatter.format(dateTime)
        }
    }

    fun getDateHeader(dateTime: Date): String {
        val timePubDate = calendar.clone() as Calendar
        timePubDate.time = dateTime
        val now = calendar.clone() as Calendar
        now.time = Date()
        val yesterday = calendar.clone() as Calendar
        yesterday.time = Date()
        yesterday.add(Calendar.DAY_OF_MONTH, -1)

        return when {
            timePubDate[Calendar.YEAR] == now[Calendar.YEAR] && timePubDate[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] -> "Сегодня" // the date is today
            timePubDate[Calendar.YEAR] == yesterday[Calendar.YEAR] && timePubDate[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR] -> "Вчера" // the date is yesterday
            else -> dateFormatter.format(dateTime)
        }
    }
}
