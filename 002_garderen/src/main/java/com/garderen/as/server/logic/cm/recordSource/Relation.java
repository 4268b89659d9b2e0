/*
 * Models a relation from a left table, rendered inside its owning Table. generateXML writes the
 * relation's left/right keys in insertion order, then its own references sorted by name, then
 * every reference of the owning table. setTable must therefore be called first, and
 * Table.generateXML does this for each relation it holds.
 */
package com.garderen.as.server.logic.cm.recordSource;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class Relation implements XMLGenerator {
    Table table;

    public void setTable(Table table) {
        this.table = table;
    }

    public String generateXML() {
        Iterator iter;
        StringBuilder strXML = new StringBuilder(4096);
        strXML.append("    <relation left=\"").append(strLeftTable).append("\">\r\n");
        for (int i = 0; i < lstKeys.size(); i++) {
            strXML.append(((RelationKey) lstKeys.get(i)).generateXML());
        }

        Set set = mapRefs.keySet();
        for (iter = set.iterator(); iter.hasNext(); ) {
            String strNextKey = (String) iter.next();
            Reference reference = (Reference) mapRefs.get(strNextKey);
            strXML.append(reference.generateXML());
        }

        strXML.append(table.dumpReferenceXML());
        strXML.append("    </relation>\r\n");
        return strXML.toString();
    }

    /**
     * Returns the reference with this name, creating and storing an empty one on the first request
     * so that later calls share it.
     */
    public Reference getReference(String strName) {
        Reference ref = (Reference) mapRefs.get(strName);
        if (ref == null) {
            ref = new Reference(strName);
            mapRefs.put(strName, ref);
        }
        return ref;
    }

    /**
     * This single-column form leaves the right side as an empty string.
     */
    public void addKey(String strBoth) {
        addKey(strBoth, "");
    }

    public void addKey(String strLeft, String strRight) {
        // Keys added after keyIsSet() are dropped without notice, which freezes the key list.
        if (!bKeyIsSet) {
            lstKeys.add(new RelationKey(strLeft, strRight));
        }
    }

    public Relation(String strLeftTable, String strName) {
        this.strLeftTable = strLeftTable;
        this.strName = strName;
    }

    public void keyIsSet() {
        bKeyIsSet = true;
    }

    boolean bKeyIsSet = false;
    boolean bAlias = false;
    String strLeftTable = "";
    String strName = "";
    TreeMap mapRefs = new TreeMap();
    String strRecordSource = "";
    String strType = "";
    Vector lstKeys = new Vector(64);
}
