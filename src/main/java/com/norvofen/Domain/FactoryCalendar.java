/*
 * ORMLite mapping of one calendar exception: its date, whether it is a holiday, and a description,
 * with plain getters and setters.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A day that runs against its weekday: a holiday runs the Sunday schedule, a transferred work day
 * (isHoliday false) the Friday one. date is local midnight; lookups compare it exactly.
 */
@DatabaseTable
public class FactoryCalendar {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Indexed because days are looked up by this column.
     */
    @DatabaseField(columnName = "date", index = true)
    private Date date;

    @DatabaseField(columnName = "isHoliday")
    private boolean isHoliday;

    @DatabaseField(columnName = "description")
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Keeps the given Date object itself, so a caller that mutates it afterwards changes this
     * record too.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    /**
     * Only this setter changes the flag that isHoliday reads; a new record starts as a transferred
     * work day.
     */
    public void setIsHoliday(boolean isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
