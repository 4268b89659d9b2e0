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
 * Implementation of the SqlQuery mechanism for AutoPublishReportItemAbortDetail
 * instances.
 */
public class AutoPublishReportItemAbortDetailSqlQuery extends AutoPublishReportItemSqlQuery
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(AutoPublishReportItemAbortDetailSqlQuery.class);

   /** Store the table name for the autopublish failure table */
   private String mAutoPublishFailureTable;
   
   /** Store the name of the all endpoint information view. */
   private String mAllEpInfoView;

	/** Creates and initializes a new instance for the given query. */
	protected static AutoPublishReportItemAbortDetailSqlQuery newInstance(Query query, AsObjectRequestParameters params)
			throws ApplicationException, ValidationException {
		// The factory builds the instance first and then calls initialize, so initialize always
		// runs on a fully constructed object.
		AutoPublishReportItemAbortDetailSqlQuery q = new AutoPublishReportItemAbortDetailSqlQuery(
				query, params);
		q.initialize(query, params);
		return q;
	}

	/** Constructor for AutoPublishReportItemAbortDetailSqlQuery */
	protected AutoPublishReportItemAbortDetailSqlQuery(Query query, AsObjectRequestParameters params) 
   {
		super(query, params);
   }
   
   
   
   
   /**
    * Returns an appropriate (alias reuse rules supported) tablename to be used for the
    * auto publish failure detail table.  
    */
   protected String getAutoPublishFailureTable()
   {
      // The qualified name is computed once per instance and cached. Returns, order-by, where
      // terms, joins and result reading then all use the same table string.
      if (mAutoPublishFailureTable == null)
      {
         mAutoPublishFailureTable = getQualifiedTable("vgnAutoPublishFailure", getSystemSchema());
      }
      return mAutoPublishFailureTable;
   }

   /**
    * Returns an appropriate (alias reuse rules supported) tablename to be used for the
    * endpoint view that has endpoint names.
    */
   protected String getAllEpInfoView()
   {
      if (mAllEpInfoView == null)
      {
         // Resolved in the system schema, like the failure table.
         mAllEpInfoView = getQualifiedTable("vgnAllInfo", getSystemSchema());
      }
      return mAllEpInfoView;
   }
   
   
   
	/**
	 * Sets the requested return column for this query
	 */
   @Override
   protected void setReturns() throws ValidationException
	{
		// super returns:
      super.setReturns();
		
      String autoPublishFailureTable = getAutoPublishFailureTable();
		// These columns come after the ones added by super.setReturns, and are read back by the
		// same column and table pair in setInstanceFromResults.
		addColumn("failureDate", autoPublishFailureTable);
		addColumn("reason", autoPublishFailureTable);
		addColumn("cause", autoPublishFailureTable);
		addColumn("epId", autoPublishFailureTable);
		
		String allEpInfoView = getAllEpInfoView();
		addColumn("epName", allEpInfoView);
	}
	
	
	
	
	
	
	/**
	 * Sets the OrderBy value for this query
	 */
   @Override
   protected void setOrderBy(IObjectProp p) throws ValidationException
	{
		if (p instanceof AutoPublishReportItemAbortDetailProp)
		{
			AutoPublishReportItemAbortDetailProp prop = (AutoPublishReportItemAbortDetailProp) p;
			// Property values 1 to 5 map to the added columns. Any other value of this property
			// type adds no ordering and is not passed to super.
			switch (prop.getValue())
			{
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DATE_VAL:
               addOrderByColumn("failureDate", getAutoPublishFailureTable());
					break;
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_REASON_VAL:
               addOrderByColumn("reason", getAutoPublishFailureTable());
					break;
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DETAILS_VAL:
               addOrderByColumn("cause", getAutoPublishFailureTable());
					break;
				case AutoPublishReportItemAbortDetailProp.ENDPOINT_ID_VAL:
               addOrderByColumn("epId", getAutoPublishFailureTable());
					break;
				case AutoPublishReportItemAbortDetailProp.ENDPOINT_NAME_VAL:
               addOrderByColumn("epName", getAllEpInfoView());
					break;
				default:
					break;
			}
		} else {
			// super order by:
			super.setOrderBy(p);
		}
	}

	
	
	
	
	
	/**
	 * Adds the given WhereTerm to the query
	 */
   @Override
   protected void setWhereTerm(WhereTerm term) throws ValidationException
	{
		IObjectProp p = term.getProp();
		if (p instanceof AutoPublishReportItemAbortDetailProp)
		{
			AutoPublishReportItemAbortDetailProp prop = (AutoPublishReportItemAbortDetailProp) p;
			// Same mapping as setOrderBy. An unknown value of this property type drops the term
			// silently and does not pass it to super.
			switch (prop.getValue())
			{
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DATE_VAL:
               addWhereTerm("failureDate", getAutoPublishFailureTable(), term);
					break;
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_REASON_VAL:
               addWhereTerm("reason", getAutoPublishFailureTable(), term);
					break;
				case AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DETAILS_VAL:
               addWhereTerm("cause", getAutoPublishFailureTable(), term);
					break;
				case AutoPublishReportItemAbortDetailProp.ENDPOINT_ID_VAL:
               addWhereTerm("epId", getAutoPublishFailureTable(), term);
					break;
				case AutoPublishReportItemAbortDetailProp.ENDPOINT_NAME_VAL:
               addWhereTerm("epName", getAllEpInfoView(), term);
					break;
				default:
					break;
			}
		} else {
			// super where term:
			super.setWhereTerm(term);
		}
	}	
	
	
	
	
	
	/**
	 * Sets any joins required for this query instance
	 */
   @Override
   protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized) throws ApplicationException, ValidationException
	{
		// Super joins:
      super.setJoins(allFlags, scalarJoin, initialized);

		// The failure table and endpoint view are joined only for scalar joins. The failure row
		// must match the item on both id and pubId.
		if (scalarJoin)
		{
			// Autopublish failure table
			addJoin("id", getAutoPublishItemTable(), "item", getAutoPublishFailureTable());
			addJoin("pubId", getAutoPublishItemTable(), "pubId", getAutoPublishFailureTable());

			// Endpoint names view
         addJoin("epId", getAutoPublishFailureTable(), "epId", getAllEpInfoView());
		}
	} 

	
	
	
   /**
    * Sets the properties of the passed item based on the contents of the 
    * results map
    */
   protected void setInstanceFromResults(AutoPublishReportItemAbortDetail item, HashMap results)
      throws ApplicationException
   {
      // Super items:
      super.setInstanceFromResults(item, results);

      
      // Now for our new stuff...
      String autoPublishFailureTable = getAutoPublishFailureTable();
      String allEpInfoView = getAllEpInfoView();
      String resultCol;

      // Autopublish Failure date
      resultCol = getColumnAlias("failureDate", autoPublishFailureTable);
      // The raw column value is converted to a Date through ContentConverter, not cast directly
      // from the driver type.
      Date abortDate = (Date)ContentConverter.convertObjectToDataType(results.get(resultCol), DataType.DATE);
      item.setItemAbortDate(abortDate);

      // Reason
      resultCol = getColumnAlias("reason", autoPublishFailureTable);
      String abortReason = (String)results.get(resultCol);
      item.setItemAbortReason(abortReason);

      // Cause (need to pull the raw BLOB bytes, then use CMSBigBytes to get the string)
      resultCol = getColumnAlias("cause", autoPublishFailureTable);
      // The cause column is read as BLOB bytes and decoded by CMSBigBytes, not read as a String.
      byte[] abortDetailsBytes = (byte[])ContentConverter.convertObjectToDataType(results.get(resultCol), DataType.BLOB);
      String abortDetails = null;
      try
      {
         // Any Throwable from decoding, including Errors, is caught, and the abort details stay
         // null.
         abortDetails = (String)CMSBigBytes.fromBLOBBytes(abortDetailsBytes);
      }
      catch(Throwable t)
      {
         // Leave the details null if they cannot be decoded
         abortDetails = null;
         logger.warn("Could not read abort cause for item", t);
      }
      item.setItemAbortDetails(abortDetails);
      
      // Endpoint ID
      resultCol = getColumnAlias("epId", autoPublishFailureTable);
      String eid = (String)results.get(resultCol);
      // A null or empty epId gives a null ObjectId, so ObjectId is only built from a non-empty
      // value.
      ObjectId endpointId = ((eid == null) || (eid.length() == 0)) ? null : new ObjectId(eid);
      item.setEndpointId(endpointId);

      // Endpoint Name
      resultCol = getColumnAlias("epName", allEpInfoView);
      String epName = (String)results.get(resultCol);
      item.setEndpointName(epName);
   }
   
	
   /**
    * Returns the class used instantiate and add to the results
    */
   @Override
   protected Class getResultObjectClass()
	{
		return AutoPublishReportItemAbortDetail.class;
	}
	
	/**
	 * Returns a new AutoPublishReportItemAbortDetail instance constructed from the given HashMap
	 */
	@Override
	protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
	{
   	// Each result row gets a new item, filled first by the parent class and then with the abort
   	// details.
   	AutoPublishReportItemAbortDetail item = new AutoPublishReportItemAbortDetail();
		setInstanceFromResults(item, results);
		return item;
	}
   
}
