package com.garderen.as.client.common;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;

/**
 * A breadcrumb path whose crumbs carry a node id and an ordinal. The ordinal, not the list
 * position, fixes the id order.
 */
public class AttrDefBreadCrumbPathData extends AttrDefBreadCrumbPathBaseData {
    /**
     * The default delimiter used when generating a path of delimited breadcrumb
     * ids: "AT1/AT2/AT3..."
     */
    private static final String DEFAULT_ID_PATH_DELIM = "/";

    public AttrDefBreadCrumbPathData() {
    }

    /**
     * Create an AttrDefBreadCrumbPathData object from an FQAttributeDefinitionData
     * object, using the ids of its attribute definition chain.
     * 
     * @param attrDef -
     *        the attrdef to create the path from
     */
    public AttrDefBreadCrumbPathData(FQAttributeDefinitionData attrDef) {
        setPath(attrDef);
    }

    /**
     * Create a new breadcrumb path that is a clone of this object.
     * 
     * @return AttrDefBreadCrumbPathData - the data generated
     */
    public AttrDefBreadCrumbPathData clonePath() {
        // copy the path
        AttrDefBreadCrumbPathData clonedPath = new AttrDefBreadCrumbPathData();
        Enumeration bcEnum = enumerateBreadCrumb();
        while (bcEnum.hasMoreElements()) {
            AttrDefBreadCrumbData breadCrumb = (AttrDefBreadCrumbData) bcEnum.nextElement();
            AttrDefBreadCrumbData clonedBreadCrumb = new AttrDefBreadCrumbData();
            clonedBreadCrumb.setNodeId(breadCrumb.getNodeId());
            clonedBreadCrumb.setOrdinal(breadCrumb.getOrdinal());
            clonedPath.addBreadCrumb(clonedBreadCrumb);
        }
        return clonedPath;
    }

    /**
     * The id path of the attrdef: "AT1/AT2/AT3..." Uses the default delimiter
     * {@link AttrDefBreadCrumbPathData#DEFAULT_ID_PATH_DELIM}.
     * 
     * @return String - the id path of this attr def
     */
    public String getBreadCrumbIdPath() {
        return getBreadCrumbIdPath(DEFAULT_ID_PATH_DELIM);
    }

    /**
     * The id path of the attrdef, joined with the given delimiter.
     * 
     * @return String - the id path of this attr def
     * 
     * @param delim -
     *        The delimiter to use.
     */
    public String getBreadCrumbIdPath(String delim) {
        // A delimiter goes before every id except the first. For example, ids AT1 and AT2 with "/"
        // give "AT1/AT2", and an empty path gives an empty string.
        StringBuffer buf = new StringBuffer();
        String[] ids = getBreadCrumbIds();
        for (int i = 0; i < ids.length; i++) {
            if (i != 0) {
                buf.append(delim);
            }
            buf.append(ids[i]);
        }

        return buf.toString();
    }

    /**
     * Get a list of ids representing the breadcrumb path order.
     * 
     * @return String[] - the ids of the attribute definitions in the path
     */
    public String[] getBreadCrumbIds() {
        // copy the breadcrumbs into an array that we can sort
        Collection bcList = getBreadCrumbCollection();
        // toArray fills this exact-size array. Every element must be an AttrDefBreadCrumbData, or
        // the typed copy fails.
        AttrDefBreadCrumbData[] dontCare = new AttrDefBreadCrumbData[bcList.size()];
        AttrDefBreadCrumbData[] bc = (AttrDefBreadCrumbData[]) bcList.toArray(dontCare);
        // Only the copy is sorted, so the stored list keeps its insertion order.
        Arrays.sort(bc, new AttrDefBreadCrumbOrderComparator());
        String[] ids = new String[bc.length];
        for (int i = 0; i < bc.length; i++) {
            ids[i] = bc[i].getNodeId();
        }
        return ids;
    }

    /**
     * Set the <code>AttrDefBreadCrumbPathBaseData</code> tree-path based on the
     * nodeid value assigned to each member of the
     * <code>FQAttributeDefinitionData</code> chain.
     */
    protected void setPath(FQAttributeDefinitionData attrDef) {
        // set the path
        AppObjectId[] ids = attrDef.getIds();
        // The ordinal is the position in attrDef.getIds(), starting at 0. For example, ids A, B, C
        // give crumbs A/0, B/1, C/2.
        for (int i = 0; i < ids.length; i++) {
            // add current nodeid to the path
            AttrDefBreadCrumbData bc = new AttrDefBreadCrumbData();
            bc.setNodeId(ids[i].getId());
            bc.setOrdinal(i);
            addBreadCrumb(bc);
        }
    }
}
