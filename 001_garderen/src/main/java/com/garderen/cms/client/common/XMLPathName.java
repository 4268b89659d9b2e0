package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Names a join path from a root table as a lower-case string. Equality and hashing use only that
 * string.
 */
public class XMLPathName
    implements Serializable {
    private StringBuffer mName;
    private ArrayList mTableList;

    public XMLPathName(String tableFullName) {
        mTableList = new ArrayList();
        mTableList.add(tableFullName.toLowerCase());

        // name is based on "all lower case" for purposes of equality
        mName = new StringBuffer(tableFullName.toLowerCase());
    }

    /**
     * Copies both the list and the name buffer, so appending to the copy leaves the original
     * unchanged.
     */
    public XMLPathName(XMLPathName orig) {
        mTableList = new ArrayList(orig.mTableList.size());
        mTableList.addAll(orig.mTableList);
        mName = new StringBuffer(orig.mName.toString());
    }

    public int getPathLength() {
        return mTableList.size() - 1;
    }

    public String toString() {
        return mName.toString();
    }

    public int hashCode() {
        return mName.toString().hashCode();
    }

    /**
     * Compares the lower-cased names, so paths that differ only in letter case are equal.
     */
    public boolean equals(Object xmlPathName) {
        if (xmlPathName instanceof XMLPathName) {
            return xmlPathName.toString().equals(mName.toString());
        }
        return false;
    }

    /**
     * Appends a table and its sorted join conditions to the path name.
     *
     * @param leftKeys join keys of the current path
     * @param rightKeys join keys of the appended table
     */
    public void appendToPath(String tableFullName, String[] leftKeys, String[] rightKeys) {
        // name is based on "all lower case" for purposes of equality
        mName.append(">");
        // Appends ">table(joins)" to the name. For example, root "a" plus table "B" with leftKeys
        // {"ID"} and rightKeys {"A_ID"} gives "a>b(a_id=id)". Joins are sorted, so the order of
        // the keys does not change the name.
        mName.append(tableFullName.toLowerCase());
        mName.append("(");
        Iterator it = getJoinsSet(leftKeys, rightKeys).iterator();
        int count = 0;
        while (it.hasNext()) {
            String join = (String)it.next();
            if (count > 0) {
                mName.append(",");
            }
            mName.append(join);
            count++;
        }
        mName.append(")");
    }

    /**
     * Pairs keys by index, so rightKeys needs at least as many entries as leftKeys or
     * ArrayIndexOutOfBoundsException is thrown. Each pair is written as right=left. The TreeSet
     * sorts the pairs and drops duplicates.
     */
    private TreeSet getJoinsSet(String[] leftKeys, String[] rightKeys) {
        TreeSet keySet = new TreeSet();
        for (int j = 0; j < leftKeys.length; j++) {
            StringBuffer joinBuf = new StringBuffer();
            joinBuf.append(rightKeys[j].toLowerCase());
            joinBuf.append("=");
            joinBuf.append(leftKeys[j].toLowerCase());
            keySet.add(joinBuf.toString());
        }
        return keySet;
    }

}
