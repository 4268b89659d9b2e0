/*
 * Holds the field values of one row and offers a lookup by field name that ignores case.
 */
package com.garderen.as.server.persist.snapshot;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * contains information about a particular row value
 *
 *
 */
public class RowBean {
    private ArrayList fields = new ArrayList();

    public ArrayList getFields() {
        return this.fields;
    }

    public void setFields(ArrayList newFields) {
        this.fields = newFields;
    }

    /**
     * Builds a new table on each call, keyed by the lower-cased field name; when two names differ
     * only in case, the later field wins.
     */
    public Hashtable getFieldHash() {
        Hashtable fieldHash = new Hashtable();
        Iterator iterator = this.fields.iterator();
        FieldBean fieldBean;
        while (iterator.hasNext()) {
            fieldBean = (FieldBean)iterator.next();
            fieldHash.put(fieldBean.getName().toLowerCase(), fieldBean);
        }

        return fieldHash;
    }
}
