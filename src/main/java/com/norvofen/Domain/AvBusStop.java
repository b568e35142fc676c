/*
 * ORMLite mapping of a stop in the BusStop table with its id and name. Equality and hash code use
 * only the id, so copies loaded or deserialized separately compare equal; toString gives the name
 * for display lists.
 */
package com.norvofen.Domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A stop of the bus-station ("av") database. Equal by id, because the station pages compare a
 * stop received in a broadcast with their own.
 */
@DatabaseTable(tableName = "BusStop")
public class AvBusStop implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Names are ignored, so two stops with one id are equal even if their names differ.
        return o instanceof AvBusStop && ((AvBusStop) o).getId() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
