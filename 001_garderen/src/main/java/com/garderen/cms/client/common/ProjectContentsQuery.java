package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Groups several ProjectItemQuery instances. matchAllProjectContents chooses whether a project
 * item must match all of them or any of them.
 */
public class ProjectContentsQuery extends ProjectItemQuery implements Serializable { 

    /**
     * This list holds the list of queries.
     */
    private ArrayList _queryList = new ArrayList();

    /**
     * If a project is specified for a query, this variable lets the caller
     * know whether they should get data that matches any of the values
     * specified in the list or all of the values specified.  By default
     * all values have to match.
     */
    boolean matchAllProjectContents = true;
 
    public ProjectContentsQuery()  {}

    /**
     * This method adds a query.
     */
    public void addQuery(ProjectItemQuery query) {
        // There is no null or duplicate check, and entries keep insertion order.
        _queryList.add(query);
    }

     /**
      * Returns the list of queries.
      */
    public ArrayList getQueryList() {
        // Returns the live list, not a copy, so changes made by the caller alter this query.
        return _queryList;
    }

    /**
     * Setting this method to TRUE (the default) causes all PROJECTS used in the query to be used in determining whether to return a project item.  False switches the behavior to use any of them as a match (that is, a logical OR).
     */
    public void setMatchAllProjectContents(boolean val) { matchAllProjectContents = val; }

    /**
     * Gets whether ALL or ANY of the projects have to match.
     */
    public boolean getMatchAllProjectContents() {  return matchAllProjectContents;}
}
