/*
 * ORMLite mapping of the city table with id, code and name; there are no accessors, so ORMLite
 * sets the private fields itself.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city of the schedule database; BusStop.cityCode refers to its code.
 */
@DatabaseTable
public class City {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "code")
    private String code;

    @DatabaseField(columnName = "name")
    private String name;
}
