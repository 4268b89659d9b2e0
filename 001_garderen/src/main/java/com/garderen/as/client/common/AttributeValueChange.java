package com.garderen.as.client.common;

/**
 * A tracked change of an attribute value, naming the attribute changed.
 */
public class AttributeValueChange extends TrackedChange {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return "AttributeValueChange(name=" + name + ", " + super.toString() + ")";
    }
}
