package com.garderen.as.server.persist.snapshot;

/**
 * contains the name and text value of one field of a snapshot row
 *
 */
public class FieldBean {
    private String name;
    private String value;

    public String getName() {
        return this.name;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String newValue) {
        this.value = newValue;
    }
}
