/*
 * Models one table of a record source and renders it as XML. It keeps keys and relations in
 * insertion order, references sorted by name, an optional single parent table resolved through the
 * owning RecordSource, and an optional delete flag. generateXML emits an element named by strType,
 * then the keys, then the table's references (only for extTable or primaryTable), then each
 * relation bound to this table. Each relation also repeats this table's references inside itself.
 */
package com.garderen.as.server.logic.cm.recordSource;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.cm.ServerLogicCmMsg;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class Table implements XMLGenerator {
    public boolean hasAncestorTable(String table) {
        if ((parentTable == null) || (table == null)) {
            return false;
        }
        if (parentTable.equals(table)) {
            return true;
        }
        // Walks the parent chain recursively, so every parent name must resolve to a Table through
        // recordSource.getTable; for example, if C has parent B and B has parent A, then A is
        // reported as an ancestor of C.
        return recordSource.getTable(parentTable).hasAncestorTable(table);
    }

    public String getParentTable() {
        return parentTable;
    }

    public void setParentTable(String table)
            throws ApplicationException {
        // A parent can be set only once: setting A and then A again succeeds, but setting A and
        // then B throws an ApplicationException built from ServerLogicCmMsg with the rejected
        // name.
        if ((parentTable == null) || (parentTable.equals(table))) {
            parentTable = table;
        } else {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("19", table);
            throw ApplicationException.getOne(null, this, mo);
        }
    }

    public String dumpReferenceXML() {
        Iterator iter;
        StringBuilder strXML = new StringBuilder(1024);
        Set set = mapRefs.keySet();
        for (iter = set.iterator(); iter.hasNext(); ) {
            String strNextKey = (String) iter.next();
            Reference reference = (Reference) mapRefs.get(strNextKey);
            strXML.append(reference.generateXML());
        }
        return strXML.toString();
    }

    public String deleteTable() {
        return strDeleteTable;
    }

    public void deleteTable(boolean deleteTable) {
        // Until this runs, deleteTable() returns null and no delete attribute is written.
        strDeleteTable = (deleteTable ? "true" : "false");
    }

    public String generateXML() {
        StringBuilder strXML = new StringBuilder(4096);
        strXML.append("\r\n  <").append(strType).append(" name=\"").append(strName).append("\" ");
        // The table attribute is written only for aliases and guidKey only for extTable types;
        // strTable defaults to the name passed to the constructor.
        if (isAlias())
            strXML.append(" table=\"").append(strTable).append("\" ");
        else if (isExtTable()) {
            strXML.append(" guidKey=\"").append(strGuidKey).append("\" ");
        }
        if (deleteTable() != null) {
            strXML.append(" delete=\"").append(deleteTable()).append('\"');
        }
        strXML.append(">\r\n");

        for (int i = 0; i < lstKeys.size(); i++) {
            strXML.append(((NamedKey) lstKeys.get(i)).generateXML());
        }

        if ((isExtTable()) || (isPrimaryTable())) {
            strXML.append(dumpReferenceXML());
        }
        for (int i = 0; i < lstRelations.size(); i++) {
            Relation relation = (Relation) lstRelations.get(i);
            relation.setTable(this);
            strXML.append(relation.generateXML());
        }
        strXML.append("  </").append(strType).append(">\r\n");
        return strXML.toString();
    }

    public String getName() {
        return strName;
    }

    public void setName(String strName) {
        this.strName = strName;
    }

    public Table(String strName, RecordSource recordSource) {
        this.recordSource = recordSource;
        this.strName = strName;
        strTable = strName;
    }

    public void addKey(String strName) {
        lstKeys.add(new NamedKey(strName));
    }

    public Relation getRelation(String strLeftTable, String strRelationName) {
        // Lookup uses the relation name alone, so strLeftTable matters only when the relation is
        // first created; a later call with a different left table gets the existing relation
        // unchanged.
        Relation relation = (Relation) mapRelations.get(strRelationName);
        if (relation == null) {
            relation = new Relation(strLeftTable, strRelationName);
            lstRelations.add(relation);
            mapRelations.put(strRelationName, relation);
        }
        return relation;
    }

    public Reference getReference(String strName) {
        Reference ref = (Reference) mapRefs.get(strName);
        if (ref == null) {
            ref = new Reference(strName);
            mapRefs.put(strName, ref);
        }
        return ref;
    }

    public boolean isAlias() {
        // These type checks compare strType exactly, so the default value "table" matches none of
        // the three.
        return strType.compareTo("alias") == 0;
    }

    public boolean isExtTable() {
        return strType.compareTo("extTable") == 0;
    }

    public boolean isPrimaryTable() {
        return strType.compareTo("primaryTable") == 0;
    }

    RecordSource recordSource;
    String strType = "table";
    String strName = "";
    String strTable = "";
    String strGuidKey = "";

    String parentTable = null;
    Vector lstRelations = new Vector(64);
    TreeMap mapRelations = new TreeMap();
    TreeMap mapRefs = new TreeMap();
    Vector lstKeys = new Vector(64);

    String strDeleteTable = null;
}
