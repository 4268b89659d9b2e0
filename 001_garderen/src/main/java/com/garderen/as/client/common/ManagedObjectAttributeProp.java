package com.garderen.as.client.common;

import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * A query property naming an attribute of a managed object by its attribute name; the name is
 * its string form. Two props are equal when their names are equal.
 */
public class ManagedObjectAttributeProp implements IObjectProp, Serializable {

    private static final long serialVersionUID = 1L;

    private final String attributeName;

    public ManagedObjectAttributeProp(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String toString() {
        return attributeName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ManagedObjectAttributeProp)) {
            return false;
        }
        String other = ((ManagedObjectAttributeProp) o).attributeName;
        return attributeName == null ? other == null : attributeName.equals(other);
    }

    public int hashCode() {
        return attributeName == null ? 0 : attributeName.hashCode();
    }
}
