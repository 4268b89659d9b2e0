package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders attributed objects (relation rows) by the value of one attribute, such as an order or
 * counter attribute: numbers by value, other values of one comparable type by their natural
 * order, anything else by its text. Objects without a value come first.
 */
public class AttributedObjectComparator implements Comparator<AttributedObject>, Serializable {
    private static final long serialVersionUID = 1L;

    private final String attributeName;

    public AttributedObjectComparator(String attributeName) {
        this.attributeName = attributeName;
    }

    @SuppressWarnings("unchecked")
    public int compare(AttributedObject o1, AttributedObject o2) {
        Object v1 = getValue(o1);
        Object v2 = getValue(o2);
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        if (v1 instanceof Number && v2 instanceof Number) {
            return Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
        }
        if (v1 instanceof Comparable && v1.getClass().isInstance(v2)) {
            return ((Comparable<Object>) v1).compareTo(v2);
        }
        return v1.toString().compareTo(v2.toString());
    }

    private Object getValue(AttributedObject o) {
        try {
            return o == null ? null : o.getAttributeValue(attributeName);
        } catch (ApplicationException e) {
            throw VgnRuntimeException.getOne(e);
        }
    }
}
