/*
 * Models one named reference. A single Target, chosen by the first setType call, supplies the key
 * elements, and an optional policy map adds attributes. generateXML wraps the target's keys in a
 * reference element and, when any policies exist, appends one policy element whose attributes come
 * out sorted by name because the map is a TreeMap.
 */
package com.garderen.as.server.logic.cm.recordSource;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class Reference implements XMLGenerator {
    Target target = null;

    public String generateXML() {
        Iterator iter;
        StringBuilder strXML = new StringBuilder(4096);
        strXML.append("    <reference name=\"").append(strName).append("\">\r\n");
        // One of the setType methods must have run first, because target starts as null.
        strXML.append(target.generateXML());
        // Example: addPolicy("b","2") followed by addPolicy("a","1") yields the attributes a="1"
        // b="2"; adding a name a second time replaces its value.
        if (!mapPolicy.isEmpty()) {
            strXML.append("      <policy ");
            Set set = mapPolicy.keySet();
            for (iter = set.iterator(); iter.hasNext(); ) {
                String strNextKey = (String) iter.next();
                String strNextValue = (String) mapPolicy.get(strNextKey);
                strXML.append(strNextKey);
                strXML.append("=\"");
                strXML.append(strNextValue);
                strXML.append("\" ");
            }

            strXML.append(" />\r\n");
        }
        strXML.append("    </reference>\r\n");
        return strXML.toString();
    }

    public void setName(String name) {
        strName = name;
    }

    public String getName() {
        return strName;
    }

    /**
     * Each setType method acts only while target is null, so the first call wins and later calls
     * are ignored.
     */
    public void setTypeGuid() {
        if (target == null) {
            target = new GuidTarget();
        }
    }

    public void setTypeRecord() {
        if (target == null) {
            target = new RecordTarget();
        }
    }

    public void setTypeFile() {
        if (target == null) {
            target = new FileTarget();
        }
    }

    /**
     * Casts target to RecordTarget, so setTypeRecord must already have chosen the target.
     */
    public void setRecordSource(String recordSource) {
        ((RecordTarget) target).setRecordSource(recordSource);
    }

    public Reference(String strName) {
        setName(strName);
    }

    public Reference() {
    }

    public void addKey(String strColumnName) {
        target.addKey(strColumnName);
    }

    public void addPolicy(String strName, String strValue) {
        mapPolicy.put(strName, strValue);
    }

    public void keyIsSet() {
        bKeyIsSet = true;
    }

    boolean bKeyIsSet = false;
    String strRecordSource = "";
    String strName = "";
    String strType = "";
    Vector lstKeys = new Vector(64);
    TreeMap mapPolicy = new TreeMap();
}
