package com.garderen.as.client.common;


import java.io.Serializable;

/**
 * A named value returned with a search result.
 */
public class SearchResultMetaData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
