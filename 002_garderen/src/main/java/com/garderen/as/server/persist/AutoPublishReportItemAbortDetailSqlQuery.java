package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AutoPublishReportItemAbortDetail;
import com.garderen.as.client.common.AutoPublishReportItemAbortDetailProp;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Query for abort details of auto-published items. It extends the item report with columns from
 * the failure table and the endpoint info view. Each hook either calls super first or passes
 * unknown props to super, so a row carries the base item fields and the abort fields together.
 */
public class AutoPublishReportItemAbortDetailSqlQuery extends AutoPublishReportItemSqlQuery {
	
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(AutoPublishReportItemAbortDetailSqlQuery.class);

    protected AutoPublishReportItemAbortDetailSqlQuery(Query query,
			AsObjectRequestParameters params) {
		super(query, params);
	}

	private String mAutoPublishFailureTable;
	private String mAllEpInfoView;
	/**
	 * The qualified name is computed on first use and kept for the life of this query instance.
	 */
	protected String getAutoPublishFailureTable()
	{
		if (mAutoPublishFailureTable == null)
		{
			mAutoPublishFailureTable = getQualifiedTable("vgnAutoPublishFailure", getSystemSchema());
		}
		
		return mAutoPublishFailureTable;
	}
	
	protected String getAllEpInfoView()
	{
		if (mAllEpInfoView == null)
		{
			mAllEpInfoView = getQualifiedTable("vgnAllInfo",getSystemSchema());
		}
		
		return mAllEpInfoView;
	}
    
	/**
	 * Override the superclass method to add the table specific data
	 */
    protected void setReturns() throws ValidationException
    {
    	// Base columns go in first and the failure and endpoint columns are appended. The aliases
    	// are keyed by table, so the two names for "epId" stay distinct.
    	super.setReturns();
    	
        String SQL_TABLE_NAME = getAutoPublishFailureTable();
        
        // Add the Select List for failureDate
        addColumn("failureDate", SQL_TABLE_NAME);

        // Add the Select List for reason
        addColumn("reason", SQL_TABLE_NAME);
        
        // Add the Select List for cause
        addColumn("cause", SQL_TABLE_NAME);
        
        // Add the Select List for epId
        addColumn("epId", SQL_TABLE_NAME);
        
        // Add the column for the EpName based on the found result
        String SQL_INFO_TABLE_NAME = getAllEpInfoView();
        addColumn("epName", SQL_INFO_TABLE_NAME);
    }
    
	/**
	 * Append the specified column to the ORDER BY clause. 
	 * @param p Sort criteria term from the originating request.
	 */
    protected void setOrderBy(IObjectProp p) throws ValidationException
     {
    	//All sub-class ammendments should go here.
        if(p instanceof AutoPublishReportItemAbortDetailProp) {
        	 AutoPublishReportItemAbortDetailProp prop = (AutoPublishReportItemAbortDetailProp) p;
		     // Values 1 to 5 must use the same numbering as setWhereTerm. Any other value adds no
		     // ORDER BY term.
		     switch (prop.getValue())
		     {
		     	case 1:
		     		addOrderByColumn("failureDate", getAutoPublishFailureTable());
		     		break;
		     	case 2:
		     		addOrderByColumn("reason", getAutoPublishFailureTable());
		     		break;
		     	case 3:
		     		 addOrderByColumn("cause", getAutoPublishFailureTable());
		     	break;
		     	case 4:
		     		addOrderByColumn("epId", getAutoPublishFailureTable());
		     		break;
		     	case 5:
		     		addOrderByColumn("epName", getAllEpInfoView());
		     		break;
		     }
		 } else {
		     // Props of other types, such as the base report props, are handled by the superclass.
		     super.setOrderBy(p);
		 }
    }
    
    protected void setWhereTerm(WhereTerm term) throws ValidationException
    {
        IObjectProp p = term.getProp();

        if (p instanceof AutoPublishReportItemAbortDetailProp)
        {
            AutoPublishReportItemAbortDetailProp prop = (AutoPublishReportItemAbortDetailProp) p;
            switch (prop.getValue())
            {
                case 1:
                    addWhereTerm("failureDate", getAutoPublishFailureTable(), term);
                    break;
                case 2:
                    addWhereTerm("reason", getAutoPublishFailureTable(), term);
                    break;
                case 3:
                    addWhereTerm("cause", getAutoPublishFailureTable(), term);
                    break;
                case 4:
                    addWhereTerm("epId", getAutoPublishFailureTable(), term);
                    break;
                case 5:
                    addWhereTerm("epName", getAllEpInfoView(), term);
                    break;
            }
        }
        else
        {
            super.setWhereTerm(term);
        }
    }
    /**
     * Sets the joins for all the tables needed to construct the table name and columns in the SELECT LIST
     * @param allFlags
     * @param scalarJoin
     * @param initialized
     * @throws ApplicationException
     */
    protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized) throws ApplicationException
    {
    	// Base joins come first, linking the item table to metadata, publisher and site, before
    	// the failure table and endpoint view are attached to it.
    	super.setJoins(allFlags, scalarJoin, initialized);
    	
        if (scalarJoin)
        {
            // A failure row matches on both the item's id and its publisher id. The item table's
            // "id" pairs with the failure table's "item" column.
            addJoin("id", getAutoPublishItemTable(), "item", getAutoPublishFailureTable());
            addJoin("pubId", getAutoPublishItemTable(), "pubId", getAutoPublishFailureTable());
            // The endpoint view is reachable only through the failure row's epId. Without this
            // join, the epName column, sort and filter have no source.
            addJoin("epId", getAutoPublishFailureTable(), "epId", getAllEpInfoView());
        } 
    }
    
    /**
     * Construct instance for result set
     * @param item AutoPublishReportItemAbortDetail
     * @param results
     * @throws ApplicationException
     */
    protected void setInstanceFromResults(AutoPublishReportItemAbortDetail item, HashMap results) throws ApplicationException
    {
    	// Fill the base fields first. This compiles only because AutoPublishReportItemAbortDetail
    	// is assignable to AutoPublishReportItem.
    	super.setInstanceFromResults(item, results);
    	
    	String sqlTableName 		= getAutoPublishFailureTable();
    	String SQL_INFO_TABLE_NAME  = getAllEpInfoView();
    	
        // Get the failureDate
        String sqlColumnName = getColumnAlias("failureDate", sqlTableName);
        Date failureDate = (Date) ContentConverter.convertObjectToDataType(results.get(sqlColumnName), DataType.DATE);
        item.setItemAbortDate(failureDate);
        
        // Get the reason
        sqlColumnName = getColumnAlias("reason", sqlTableName);
        String reason = (String) results.get(sqlColumnName);
        item.setItemAbortReason(reason);
        
        // Get the cause
        sqlColumnName = getColumnAlias("cause", sqlTableName);
        // The cause is stored as a BLOB and decoded into a String through CMSBigBytes.
        byte[] bytes = (byte[]) ContentConverter.convertObjectToDataType(results.get(sqlColumnName), DataType.BLOB);
        String cause = null;
        try {
        	cause = (String) CMSBigBytes.fromBLOBBytes(bytes);
		} catch (Throwable t) {
			logger.warn("Could not read abort cause for item", t);
		}
        item.setItemAbortDetails(cause);

        // Get the epId
        sqlColumnName = getColumnAlias("epId", sqlTableName);
        String epIdString = (String) results.get(sqlColumnName);
        // A null or empty epId yields a null ObjectId, so no ObjectId is ever built from an empty
        // string.
        ObjectId epId = (epIdString != null && epIdString.length() != 0) ? new ObjectId(epIdString) : null;
        item.setEndpointId(epId);
        
        // Get the epName
        sqlColumnName = getColumnAlias("epName", SQL_INFO_TABLE_NAME);
        String epName = (String) results.get(sqlColumnName);
        item.setEndpointName(epName);
	}
    
    /**
     * Return the class that represents an instance of the result set class for the returned result 
     */
    protected Class getResultObjectClass()
    {
		return AutoPublishReportItemAbortDetail.class;
    }
    
    /**
     * Construct an instance of the result set class from the results provided.
     */
    protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
    {
        // The variable's static type is AutoPublishReportItemAbortDetail, so the call below
        // resolves to the overload in this class, which fills both the base and the abort fields.
        // If the variable were typed as AutoPublishReportItem, only the base overload would run.
        AutoPublishReportItemAbortDetail item = new AutoPublishReportItemAbortDetail();
        setInstanceFromResults(item, results);
        return item;
    }

}
