package com.garderen.as.common.util.database;

import java.io.Serializable;

/**
 * A named element of a database schema.
 */
public class DBElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return name;
    }
}
