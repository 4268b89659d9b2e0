package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.DirGraph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * An XMLPathSet is the set of all XMLPaths leading from
 * a start XMLTable to a list of XMLTables.
 */
public class XMLPathSet implements Serializable {
    
    /* private */
    private XMLTable startTable;

    /* private */
    private ArrayList accessPathList;

    /** for Serializable */
    static final long serialVersionUID = -3095698678216201846L;

    /**
     * Creates a new <code>XMLPathSet</code> from start table 
     * to each of the tables in the given list.
     *
     * @param start table to construct path list from
     * @param tableList list of XMLTables to create paths to
     * @param graph constraints modeled as a graph
     *
     * @exception CMSException if retrieve of path fails due to
     * internal error or malfunction
     */
    public XMLPathSet(final XMLTable start, final ArrayList tableList, final DirGraph graph) throws CMSException {
        // Every path the graph returns for each end table becomes one XMLPath. Any exception,
        // including runtime ones, stops construction as a CMSException. Collections.sort is
        // stable, so paths of equal length keep the order of tableList and then the graph's order.
        this.startTable = start;
        this.accessPathList = new ArrayList();

        //  Construct access path list
        for (int ix = 0, tableCount = tableList.size(); 
           ix < tableCount; ++ix) 
        {
            final XMLTable end = (XMLTable) tableList.get(ix);

            try {

                //  Get all possible paths from start table to current table

                final ArrayList pathList = graph.allPaths(start, end);
                for (int jx = 0, pathCount = pathList.size();
                     jx < pathCount; ++jx)
                {
                    final XMLPath path =
                                new XMLPath(start, end, (ArrayList) pathList.get(jx));
                    this.accessPathList.add(path);
                }
            }
            catch (Exception e) {
                throw CMSException.getOne(this, e);
            }
        }

        // sort the path list by the number of hops (shortest path first)
        Collections.sort(this.accessPathList, XMLPath.LENGTH_COMPARATOR);
    }

    /**
     * Writes debugging info to the specified context logger.
     *
     * @param logger the context logger to use
     */
    public void logDebug(final ContextLogger logger) {
        for (int ix = 0, pathCount = this.accessPathList.size(); 
             ix < pathCount; ++ix) 
        {
            final XMLPath path = 
                (XMLPath) this.accessPathList.get(ix);
            // The index is logged on its own line, and the path follows on the next line.
            logger.debug("path[" + ix + "]: ");
            path.logDebug(logger);
        }
    }

    /**
     * Returns the starting XMLTable of this XMLPathSet.
     * The end table is contained in the XMLPath.
     *
     * @return XMLTable the starting XMLTable
     */
    public XMLTable getStartTable() {
        return this.startTable;
    }

    /**
     * Returns this XMLPathSet's access path list.
     * The class XMLPath is used to access related XMLTables.
     *
     * @return ArrayList of path objects
     */
    public ArrayList getAccessPathList() {
        return this.accessPathList;
    }

    /**
     * Returns the delete path list.
     * The class XMLPath is used to access related XMLTables
     *
     * @return ArrayList of path objects
     */
    public  ArrayList getDeletePathList() {
        // This is the same list object as getAccessPathList, so changes through either are seen by
        // both.
        return this.accessPathList;
    }

    /**
     * Returns a list of all references from all
     * XMLPaths in this XMLPathSet.
     *
     * @return the ArrayList of references
     */
    public ArrayList getReferenceList() {
        // Null per-path lists are skipped and duplicates are kept. A reference shared by several
        // paths appears once per path.
        final ArrayList fullList = new ArrayList();
        for (Iterator iter = this.accessPathList.iterator(); iter.hasNext();) 
        {
            final XMLPath path = (XMLPath) iter.next();
            final ArrayList pathRefs = path.getReferenceList();
            if (pathRefs != null) {
                fullList.addAll(pathRefs);
            }
        }
        return fullList;
    }
}
