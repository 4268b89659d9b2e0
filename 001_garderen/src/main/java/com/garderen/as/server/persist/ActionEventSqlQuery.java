package com.garderen.as.server.persist;

import com.garderen.as.client.common.ActionEventProp;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.service.action.AbstractAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Builds SQL over the vgnActionEvent table alone: no joins and no multi-valued subqueries. Each
 * row becomes an AbstractAction.Event, or a property map in mapped mode.
 */
public class ActionEventSqlQuery
    extends AsObjectSqlQueryBase
{
    private boolean _mappedDataReturnMode = false;

    /**
     * Construct a new instance.
     *
     * @param query CMS query
     * @param params request parameters
     * @throws ApplicationException trouble accessing CMS data
     * @throws ValidationException bad generated SQL
     */
    protected static ActionEventSqlQuery newInstance (Query query,
                                                      AsObjectRequestParameters params)
        throws ApplicationException, ValidationException
    {
        // initialize must follow the constructor. An instance built by the constructor alone never
        // sets the mapped-mode flag, so it stays false.
        ActionEventSqlQuery q = new ActionEventSqlQuery (query, params);
        q.initialize (query, params);
        return q;
    }

    /**
     * Protected; for use only by {@link #newInstance}.
     *
     * @param query CMS query
     * @param params request parameters
     */
    protected ActionEventSqlQuery (Query query, AsObjectRequestParameters params)
    {
        super (query, params);
    }

    /**
     * Initialize the instance. Subclasses should override the
     * protected-but-empty methods of this class instead of overriding this.
     * 
     * @param query the CMS query
     * @param params the request parameters
     * @throws ApplicationException trouble accessing CMS data
     * @throws ValidationException bad generated SQL 
     */
    protected void initialize (Query query, AsObjectRequestParameters params)
        throws ApplicationException, ValidationException
    {
        super.initialize (query, params);

        // The mode is read after super.initialize. It stays fixed for this instance and decides
        // both getResultObjectClass and getInstanceFromResults.
        _mappedDataReturnMode = params.construct ().handleDataMaps ();
    }

    /**
     * Return true if data should be returned as maps of property names to
     * values.
     *
     * @return true if data should be returned as maps of property names
     *         to values.
     */
    protected boolean isMappedDataReturnMode ()
    {
        return _mappedDataReturnMode;
    }
    
    /**
     * @see #getQualifiedTable
     */
    private String mActionTable;

    /**
     * Return the fully qualified name of the vgnActionEvent table.
     * 
     * @return the fully qualified name of the vgnActionEvent table
     */
    protected String getActionEventTable ()
    {
        // Qualified once against the system schema, then cached.
        if (mActionTable == null)
        {
            mActionTable = getQualifiedTable ("vgnActionEvent", getSystemSchema ());
        }
        return mActionTable;
    }

    /**
     * Set the columns and sql functions to return.
     * @throws ValidationException  
     */
    protected void setReturns ()
        throws ValidationException 
    {
        // These names must match the ones read back through getColumnAlias in
        // setInstanceFromResults. A column left out here comes back as null there.
        String ActionEventTable = getActionEventTable ();
        addColumn ("actionId", ActionEventTable);
        addColumn ("objectId", ActionEventTable);
        addColumn ("objectName", ActionEventTable);
        addColumn ("eventDate", ActionEventTable);
        addColumn ("severityOrd", ActionEventTable);
        addColumn ("summaryData", ActionEventTable);
        addColumn ("detailsData", ActionEventTable);
    }
    
    /**
     * Get the number of multi valued joins.
     * 
     * @param addRsNames hint re whether to set up any named result sets
     */
    protected int getMultiValuedQueryCount (boolean addRsNames)
    {
        // Single-table query, so there are no multi-valued joins to count.
        return 0;
    }

    /**
     * Set the order by columns on the instance given the specified prop enum
     * value.
     * @throws ValidationException 
     */
    protected void setOrderBy (IObjectProp p)
        throws ValidationException
    {
        // Props of another type, and values outside 1 to 5, add no ORDER BY. The summary and
        // details columns cannot be sorted on.
        if (p instanceof ActionEventProp)
        {
            ActionEventProp prop = (ActionEventProp)p;
            
            switch (prop.getValue ())
            {
                case ActionEventProp.ACTION_ID_VAL:
                    addOrderByColumn ("actionId", getActionEventTable ());
                    break;
                    
                case ActionEventProp.ITEM_ID_VAL:
                    addOrderByColumn ("objectId", getActionEventTable ());
                    break;
                    
                case ActionEventProp.ITEM_NAME_VAL:
                    addOrderByColumn ("objectName", getActionEventTable ());
                    break;
                    
                case ActionEventProp.EVENTDATE_VAL:
                    addOrderByColumn ("eventDate", getActionEventTable ());
                    break;
                    
                case ActionEventProp.SEVERITY_VAL:
                    addOrderByColumn ("severityOrd", getActionEventTable ());
                    break;
            }
        }
    }

    protected void setJoins (HashSet allFlags, boolean scalarJoin, boolean initialized)
    throws ApplicationException, ValidationException
    {
        // No joins needed.
    }

    /**
     * Set the where term on the instance given the specified term.
     * 
     * @param term the where term
     * @throws ValidationException
     */
    protected void setWhereTerm (WhereTerm term)
        throws ValidationException
    {
        IObjectProp p = term.getProp();

        // As in setOrderBy, other props and values outside 1 to 5 add no condition. The summary
        // and details columns cannot be filtered on.
        if (p instanceof ActionEventProp)
        {
            ActionEventProp prop = (ActionEventProp)p;
            
            switch (prop.getValue ())
            {
                case ActionEventProp.ACTION_ID_VAL:
                    addWhereTerm ("actionId", getActionEventTable (), term);
                    break;
                    
                case ActionEventProp.ITEM_ID_VAL:
                    addWhereTerm ("objectId", getActionEventTable (), term);
                    break;
                    
                case ActionEventProp.ITEM_NAME_VAL:
                    addWhereTerm ("objectName", getActionEventTable (), term);
                    break;
                    
                case ActionEventProp.EVENTDATE_VAL:
                    addWhereTerm ("eventDate", getActionEventTable (), term);
                    break;
                    
                case ActionEventProp.SEVERITY_VAL:
                    addWhereTerm ("severityOrd", getActionEventTable (), term);
                    break;
            }
        }
    }

    protected void setPrimaryKey ()
    {
        // actionId is the sole key column.
        addPrimaryKeyColumn ("actionId", getActionEventTable ());
    }

    protected void setInstanceFromResults (AbstractAction.Event  actionEventData, HashMap results)
    throws ApplicationException
    {
        String ActionEventTable = getActionEventTable ();
        
        String resultCol = getColumnAlias ("actionId", ActionEventTable);
        actionEventData.setActionId ((String)results.get (resultCol));
        
        resultCol = getColumnAlias ("objectId", ActionEventTable);
        String itemIdString = (String)results.get (resultCol);
        // A stored id that fails ObjectId.isValid gives a null objectId rather than an error.
        actionEventData.setObjectId (ObjectId.isValid (itemIdString)?
            new ObjectId (itemIdString) :null);

        resultCol = getColumnAlias ("objectName", ActionEventTable);
        actionEventData.setObjectName ((String)results.get (resultCol));

        resultCol = getColumnAlias ("eventDate", ActionEventTable);
        actionEventData.setEventDate ((Date)results.get (resultCol));

        resultCol = getColumnAlias ("severityOrd", ActionEventTable);
        // Any numeric JDBC type is accepted. The column must be non-null, since intValue is called
        // directly.
        actionEventData.setSeverityOrd ( Number.class.cast(results.get (resultCol)).intValue());

        resultCol = getColumnAlias ("summaryData", ActionEventTable);
        actionEventData.setSummaryData((byte [])results.get (resultCol));
        
        resultCol = getColumnAlias ("detailsData", ActionEventTable);
        actionEventData.setDetailsData((byte [])results.get (resultCol));
    }

    protected void setInstanceFromResults (Map<String,Object> map, HashMap results)
        throws ApplicationException, ValidationException
    {
        // Map -data will be based on the AS Object instance that would
        // be returned in non-maps mode.
        AbstractAction.Event data = new AbstractAction.Event();
        
        setInstanceFromResults (data, results);
        
        map.put ("actionEventActionId",
                 data.getActionId());

        map.put ("actionEventItemId",
                 data.getObjectId());

        map.put ("actionEventItemName",
                 data.getObjectName());

        map.put ("actionEventDate",
                 data.getEventDate());

        map.put ("actionEventSeverity",
                 data.getSeverity());

        map.put ("actionEventSummary",
                 data.getSummary());

        map.put ("actionEventDetails",
                 data.getDetails());
    }

    protected Class getResultObjectClass()
    {
        // Must agree with the object type that getInstanceFromResults builds in the same mode.
        return isMappedDataReturnMode ()?
            HashMap.class :
            AbstractAction.Event.class;
    }
    
    protected Object getInstanceFromResults (HashMap results)
        throws ApplicationException, ValidationException
    {
        Object returnVal;
        
        if (isMappedDataReturnMode ())
        {
            // Starts from the empty ACTION_EVENT property map. Keys not set below keep whatever
            // that map holds.
            Map<String,Object> propertyMap =
                AsObjectMappingConstants.getEmptyPropertyMap (AsObjectType.ACTION_EVENT);
            
            setInstanceFromResults (propertyMap, results);
            
            returnVal = propertyMap;
        }
        else
        {
            AbstractAction.Event actionEventData = new AbstractAction.Event();
            
            setInstanceFromResults (actionEventData, results);
            
            returnVal = actionEventData;
        }
        
        return returnVal;
    }
}
