/*
 * Builds the SQL for reading action records and turns each result row into either an ActionData or
 * a property map. newInstance constructs the query and then calls initialize, which runs base
 * setup and records whether rows come back as maps. The hook methods register the action table's
 * columns, ordering, filters and primary key with the base class, and add a correlated subquery
 * that yields the highest event severity of each action. Both table names are qualified with the
 * system schema on first use and cached per instance.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.ActionData;
import com.garderen.as.client.common.ActionProp;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ActionSqlQuery
    extends AsObjectSqlQueryBase
{
    /**
     * Stays false until initialize runs; getResultObjectClass and getInstanceFromResults read it
     * to pick the row type.
     */
    private boolean _mappedDataReturnMode = false;

    /**
     * Construct a new instance.
     *
     * @param query CMS query
     * @param params request parameters
     * @throws ApplicationException trouble accessing CMS data
     * @throws ValidationException bad generated SQL
     */
    protected static ActionSqlQuery newInstance (Query query,
                                            AsObjectRequestParameters params)
        throws ApplicationException, ValidationException
    {
        // Construction and initialize are separate steps; the constructor alone leaves base setup
        // undone and the mode flag false.
        ActionSqlQuery q = new ActionSqlQuery (query, params);
        q.initialize (query, params);
        return q;
    }

    /**
     * Protected; for use only by {@link #newInstance}.
     *
     * @param query CMS query
     * @param params request parameters
     */
    protected ActionSqlQuery (Query query, AsObjectRequestParameters params)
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
        // Base initialization runs first; the mode is then read from handleDataMaps on the request
        // parameters.
        super.initialize (query, params);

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
     * Return the fully qualified name of the vgnAction table.
     * 
     * @return the fully qualified name of the vgnAction table
     */
    protected String getActionTable ()
    {
        // Computed on the first call and cached, so later calls reuse the same qualified name.
        if (mActionTable == null)
        {
            // The schema comes from getSystemSchema at that first call.
            mActionTable = getQualifiedTable ("vgnAction", getSystemSchema ());
        }
        return mActionTable;
    }
    
    private String mActionEventTable;
    
    /**
     * Return the fully qualified name of the vgnActionEvent table.
     * 
     * @return the fully qualified name of the vgnActionEvent table
     */
    protected String getActionEventTable ()
    {
        if (mActionEventTable == null)
        {
            // Only the severity subquery uses this table.
            mActionEventTable= getQualifiedTable ("vgnActionEvent", getSystemSchema ());
        }
        return mActionEventTable;
    }

    /**
     * Set the columns and sql functions to return.
     * @throws ValidationException 
     */
    protected void setReturns ()
        throws ValidationException 
    {
        // Eleven action-table columns are registered by name, then the severity subquery is added
        // as a column with no table.
        String ActionTable = getActionTable ();
        addColumn ("id", ActionTable);
        addColumn ("type", ActionTable);
        addColumn ("name", ActionTable);
        addColumn ("description", ActionTable);
        addColumn ("typeName", ActionTable);
        addColumn ("providerName", ActionTable);
        addColumn ("requester", ActionTable);
        addColumn ("creationDate", ActionTable);
        addColumn ("objectLabelId", ActionTable);
        addColumn ("actionOptions", ActionTable);
        addColumn ("actionState", ActionTable);
        // Registered under a fixed alias, so setInstanceFromResults reads it by that alias instead
        // of through getColumnAlias.
        addNonTableColumn (getEventSeveritySubQuery(),
            EVENT_SEVERITY_COL_ALIAS);
    }
    
    // Column alias for severity from Actions Events query
    private static final String EVENT_SEVERITY_COL_ALIAS="eventSeverity";
    
    /**
     * Get a correlated subquery for determining the highest severity of
     * events associated with an action to display.
     * 
     * @return the event severity subquery
     */
    protected  String getEventSeveritySubQuery()
    {
        // Yields text of the form (select max ( event.severityOrd )  from <event table> event
        // where event.actionId = <qualified action id>). The where clause ties it to the outer
        // row, so each action gets its own maximum; an action with no events gets NULL.
        return ("(" + "select max ( event.severityOrd )  from "  +
            getActionEventTable () +
            " event"  + " where event."+
            "actionId" +
            " = " + getQualifiedColumn ("id", getActionTable ()) +  ")");
    }
    
    /**
     * @return cnt of mult val query cols
     */
    protected int getMultiValuedQueryCount (boolean addRsNames)
    {
        // Zero: every returned value is single-valued, coming either from the action table or from
        // the scalar subquery.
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
        // Properties of other types are ignored, as are ActionProp values with no case below, so
        // they add no ordering.
        if (p instanceof ActionProp)
        {
            ActionProp prop = (ActionProp)p;
            
            switch (prop.getValue ())
            {
                case ActionProp.ID_VAL:
                    // Each case maps one ActionProp value to the column of the same meaning
                    // registered in setReturns.
                    addOrderByColumn ("id", getActionTable ());
                    break;
                case ActionProp.TYPE_VAL:
                    addOrderByColumn ("type", getActionTable ());
                    break;
                case ActionProp.NAME_VAL:
                    addOrderByColumn ("name", getActionTable ());
                    break;
                case ActionProp.DESCRIPTION_VAL:
                    addOrderByColumn ("description", getActionTable ());
                    break;
                case ActionProp.TYPE_NAME_VAL:
                    addOrderByColumn ("typeName", getActionTable ());
                    break;
                case ActionProp.PROVIDER_NAME_VAL:
                    addOrderByColumn ("providerName", getActionTable ());
                    break;
                case ActionProp.REQUESTER_VAL:
                    addOrderByColumn ("requester", getActionTable ());
                    break;
                case ActionProp.CREATION_DATE_VAL:
                    addOrderByColumn ("creationDate", getActionTable ());
                    break;
                case ActionProp.OBJECT_LABEL_ID_VAL:
                    addOrderByColumn ("objectLabelId", getActionTable ());
                    break;
                case ActionProp.STATE_VAL:
                    addOrderByColumn ("actionState", getActionTable ());
                    break;
                case ActionProp.EVENT_SEVERITY_VAL:
                    // Orders by the alias of the subquery column rather than by repeating the
                    // subquery text.
                    addOrderByNonTableColumn (EVENT_SEVERITY_COL_ALIAS);
                    break;

            }
        }
    }

    /**
     * No join is added because the only other table is reached through the correlated subquery.
     */
    protected void setJoins (HashSet allFlags, boolean scalarJoin, boolean initialized)
    throws ApplicationException, ValidationException
    {
        // Nothing to do.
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

        // As in setOrderBy, terms on other property types or unlisted values add no condition.
        if (p instanceof ActionProp)
        {
            ActionProp prop = (ActionProp)p;
            
            switch (prop.getValue ())
            {
                case ActionProp.ID_VAL:
                    // Each case adds the term against the same column setOrderBy uses for that
                    // property.
                    addWhereTerm ("id", getActionTable (), term);
                    break;
                case ActionProp.TYPE_VAL:
                    addWhereTerm ("type", getActionTable (), term);
                    break;
                case ActionProp.NAME_VAL:
                    addWhereTerm ("name", getActionTable (), term);
                    break;
                case ActionProp.DESCRIPTION_VAL:
                    addWhereTerm ("description", getActionTable (), term);
                    break;
                case ActionProp.TYPE_NAME_VAL:
                    addWhereTerm ("typeName", getActionTable (), term);
                    break;
                case ActionProp.PROVIDER_NAME_VAL:
                    addWhereTerm ("providerName", getActionTable (), term);
                    break;
                case ActionProp.REQUESTER_VAL:
                    addWhereTerm ("requester", getActionTable (), term);
                    break;
                case ActionProp.CREATION_DATE_VAL:
                    addWhereTerm ("creationDate", getActionTable (), term);
                    break;
                case ActionProp.OBJECT_LABEL_ID_VAL:
                    addWhereTerm ("objectLabelId", getActionTable (), term);
                    break;
                case ActionProp.STATE_VAL:
                    addWhereTerm ("actionState", getActionTable (), term);
                    break;
                case ActionProp.EVENT_SEVERITY_VAL:
                    // The full subquery text is passed rather than its alias, since a select-list
                    // alias is not visible in a standard SQL WHERE clause.
                    addWhereTerm (getEventSeveritySubQuery(), term);
                    break;
            }
        }
    }

    protected void setPrimaryKey ()
    {
        addPrimaryKeyColumn ("id", getActionTable ());
    }

    protected void setInstanceFromResults (ActionData  actionData, HashMap results)
    throws ApplicationException
    {
        // Each value is looked up under the alias getColumnAlias gives for the same column and
        // table used in setReturns, so the names there and here must match.
        String ActionTable = getActionTable ();
        
        String resultCol = getColumnAlias ("id", ActionTable);
        // String columns are cast directly; a null column value passes through as null.
        actionData.setId ((String)results.get (resultCol));

        resultCol = getColumnAlias ("type", ActionTable);
        actionData.setType ((String)results.get (resultCol));

        resultCol = getColumnAlias ("name", ActionTable);
        actionData.setName ((String)results.get (resultCol));

        resultCol = getColumnAlias ("description", ActionTable);
        actionData.setDescription ((String)results.get (resultCol));

        resultCol = getColumnAlias ("typeName", ActionTable);
        actionData.setTypeName ((String)results.get (resultCol));

        resultCol = getColumnAlias ("providerName", ActionTable);
        actionData.setProviderName ((String)results.get (resultCol));

        resultCol = getColumnAlias ("requester", ActionTable);
        actionData.setRequester ((String)results.get (resultCol));

        resultCol = getColumnAlias ("creationDate", ActionTable);
        // creationDate is cast directly to Date, so the row must hold a Date or a subclass of it
        // there.
        actionData.setCreationDate ((Date)results.get (resultCol));

        resultCol = getColumnAlias ("objectLabelId", ActionTable);
        actionData.setObjectLabelId (new ObjectId ((String)results.get (resultCol)));

        resultCol = getColumnAlias ("actionState", ActionTable);
        actionData.setActionState ((String)results.get (resultCol));
        
        resultCol = getColumnAlias ("actionOptions", ActionTable);
        // The options column is copied as raw bytes with no decoding here.
        actionData.setActionOptions((byte[])results.get (resultCol));
        
        // The subquery column has no table, so its fixed alias is the result key.
        resultCol = EVENT_SEVERITY_COL_ALIAS;
        
        // Cast through Number so any numeric type held in the row is accepted before taking its
        // int value.
        Number severityOrd =Number.class.cast(results.get (resultCol));
        
        // The number is used as an index into Action.Event.Severity.values(): a maximum of 2 picks
        // the third declared constant, NULL leaves the severity null, and a number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        actionData.setEventSeverity (severityOrd != null ?
            Action.Event.Severity.values()[severityOrd.intValue()] :
            null);
    }
    
    protected void setInstanceFromResults (Map<String,Object> map, HashMap results)
        throws ApplicationException, ValidationException
    {
        // Map -data will be based on the AS Object instance that would
        // be returned in non-maps mode.
        ActionData data = new ActionData();
        
        // Map mode fills a temporary ActionData the same way as object mode, then copies its
        // values out through the getters under the map keys below.
        setInstanceFromResults (data, results);
        
        // Keys are put into the supplied map, replacing any entry it already holds under the same
        // key.
        map.put ("actionId",
                        data.getId());

        map.put ("actionType",
                        data.getType());

        map.put ("actionName",
                        data.getName());
    
        map.put ("actionDescription",
                        data.getDescription());

        map.put ("actionTypeName",
                        data.getTypeName());

        map.put ("actionProviderName",
                        data.getProviderName());

        map.put ("actionRequester",
                        data.getRequester());
        
        map.put ("actionCreationDate",
                        data.getCreationDate());
        
        map.put ("actionObjectLabelId",
                        data.getObjectLabelId());

        map.put ("actionState",
                        data.getState());
        
        map.put ("actionOptions",
            data.getOptions());
        
        // Holds the Severity constant chosen from the subquery, or null when the action has no
        // events.
        map.put ("actionEventSeverity", data.getEventSeverity());

    }

    protected Class getResultObjectClass()
    {
        // Chosen by the same flag getInstanceFromResults reads, so the declared class and the row
        // objects follow one mode.
        return isMappedDataReturnMode ()?
            HashMap.class :
            ActionData.class;
    }
    
    protected Object getInstanceFromResults (HashMap results)
        throws ApplicationException, ValidationException
    {
        Object returnVal;
        
        if (isMappedDataReturnMode ())
        {
            // Map mode starts from the empty property map for the ACTION type, and
            // setInstanceFromResults then puts each action value into it.
            Map<String,Object> propertyMap =
                AsObjectMappingConstants.getEmptyPropertyMap (AsObjectType.ACTION);
            
            setInstanceFromResults (propertyMap, results);
            
            returnVal = propertyMap;
        }
        else
        {
            // Object mode fills a fresh ActionData directly from the row.
            ActionData actionData = new ActionData();
            
            setInstanceFromResults (actionData, results);
            
            returnVal = actionData;
        }
        
        return returnVal;
    }
    
}
