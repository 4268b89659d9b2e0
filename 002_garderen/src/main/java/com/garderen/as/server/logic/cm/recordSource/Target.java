/*
 * Collects key column names until keyIsSet() freezes the list, and renders them as NamedKey
 * elements indented to ten spaces. generateXML calls indent() on each key, which changes that
 * NamedKey for every later rendering as well.
 */
package com.garderen.as.server.logic.cm.recordSource;

import java.util.Vector;

public class Target implements XMLGenerator {
    public void addKey(String strColumnName) {
        if (!bKeyIsSet) {
            lstKeys.add(new NamedKey(strColumnName));
        }
    }

    public void keyIsSet() {
        bKeyIsSet = true;
    }

    public String generateXML() {
        int lstKeysCount = lstKeys.size();
        StringBuilder strXML = new StringBuilder(lstKeysCount << 6);
        for (int i = 0; i < lstKeysCount; i++) {
            NamedKey key = (NamedKey) lstKeys.get(i);
            key.indent();
            strXML.append(key.generateXML());
        }
        return strXML.toString();
    }

    Vector lstKeys = new Vector(64);
    boolean bKeyIsSet = false;
}
