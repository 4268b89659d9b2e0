/*
 * Configures a database query over static files. It binds the query to the static-file object type
 * and reports the StaticFile query type and StaticFileWhereClause as its where-clause class. Each
 * order-by helper adds a sort on one StaticFileProp, and each has an overload that takes an
 * ascending flag. Return helpers name no property; each passes a data return mode to the inherited
 * adjustSystemDataReturnModeForAddReturns, BASE for the file's own properties and FULL for
 * channels and classifications.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.translate.ITranslatableJavaBean;

public class StaticFileDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean
{

    public StaticFileDBQuery() {
        super(StaticFile.getTypeObjectTypeRef());
    }

    public Query.QueryType getQueryType()
    {
      return Query.QueryType.StaticFile;
    }

    /**
     * Reports the same class that createWhereClause instantiates.
     */
    public Class getWhereClauseClass()
    {
      return StaticFileWhereClause.class;
    }

    public StaticFileWhereClause createWhereClause()
    {
      // Returns a new, empty clause on each call; it does not attach it, so the caller passes it
      // to setWhereClause or addWhereClause.
      return new StaticFileWhereClause();
    }

    public void setWhereClause(WhereClause whereClause) throws ApplicationException
    {
      // Delegates to the superclass, which may throw ApplicationException.
      super.setWhereClause(whereClause);
    }

    public void addWhereClause(WhereClause whereClause) throws ApplicationException
    {
      // Delegates to the superclass; like setWhereClause, it may throw ApplicationException.
      super.addWhereClause(whereClause);
    }

    public void addOrderByPlacementPath()
    {
        // Leaves the direction to the inherited default; the boolean overload below sets it
        // explicitly.
        addOrderBy(StaticFileProp.PLACEMENT_PATH);
    }

    public void addOrderByPlacementPath(boolean ascending)
    {
        addOrderBy(StaticFileProp.PLACEMENT_PATH, ascending);
    }

    public void addOrderByDeploymentType()
    {
        addOrderBy(StaticFileProp.DEPLOYMENT_TYPE);
    }

    public void addOrderByDeploymentType(boolean ascending)
    {
        addOrderBy(StaticFileProp.DEPLOYMENT_TYPE, ascending);
    }

    public void addOrderByDescription()
    {
        addOrderBy(StaticFileProp.DESCRIPTION);
    }

    public void addOrderByDescription(boolean ascending)
    {
        addOrderBy(StaticFileProp.DESCRIPTION, ascending);
    }

    public void addOrderByFileModificationTime()
    {
        // Sorts on FILE_MODIFICATION_TIME using the default direction.
        addOrderBy(StaticFileProp.FILE_MODIFICATION_TIME);
    }

    public void addOrderByFileModificationTime(boolean ascending)
    {
        addOrderBy(StaticFileProp.FILE_MODIFICATION_TIME, ascending);
    }

    public void addOrderByFileSize()
    {
        addOrderBy(StaticFileProp.FILE_SIZE);
    }

    public void addOrderByFileSize(boolean ascending)
    {
        addOrderBy(StaticFileProp.FILE_SIZE, ascending);
    }

    public void addOrderByFileSourceName()
    {
        addOrderBy(StaticFileProp.FILE_SOURCE_NAME);
    }

    public void addOrderByFileSourceName(boolean ascending)
    {
        addOrderBy(StaticFileProp.FILE_SOURCE_NAME, ascending);
    }

    public void addReturnsPlacementPath()
    {
        // Adds nothing to a return list; it only adjusts the inherited system data return mode,
        // passing BASE.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsDeploymentType()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsDescription()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsFileModificationTime()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsFileSize()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsFileSourceName()
    {
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

    public void addReturnsChannels()
    {
        // Channels need FULL rather than BASE, so this passes the larger mode.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
    }

    public void addReturnsClassifications()
    {
        // Like addReturnsChannels, this passes FULL.
        adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
    }

}
