package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

/**
 * Paging list over a query string. subList runs the query for its range, while size runs a
 * separate count built from the table and where clauses parsed out of the string.
 */
public class JDOQueryPagingList extends PagingList
{
    private String query;
    private String whereClause = null;
    private Object[] queryParams;
    private Class managedObjectOps;
    private ObjectTypeRef objectTypeRef;
    private IPersistor persistor;
    private String tableClause;
    private String tableExtras = "";
    /**
     * -1 means the count has not been fetched yet. size() stores the first result and reuses it
     * afterwards.
     */
    private int size = -1;
    private RequestParameters reqParams;

    /**
     * Contructs a list of objects constructed using the managed object specified by objectTypeRef and
     * determined from processing the resultset from executing a query specified by query with the
     * parameters specified in queryParams.
     *
     * @param objectTypeRef
     * @param query
     * @param tableExtras
     * @param queryParams
     * @param persistor
     * @param params
     */
    public JDOQueryPagingList(ObjectTypeRef objectTypeRef, String query,
            String tableExtras, Object[] queryParams, IPersistor persistor,
            RequestParameters params)
            throws ApplicationException
    {
        try
        {
            this.query = query;
            this.managedObjectOps = managedObjectOps;
            this.queryParams = queryParams;
            this.objectTypeRef = objectTypeRef;
            this.persistor = persistor;
            this.tableExtras = tableExtras;
            if (params != null)
                this.reqParams = params.clone();
            else
                this.reqParams = new RequestParameters();

	    // The table clause is the text after the first "from " (case-insensitive), cut at " where"
	    // or else " order by". For example, "select x from A a where a.id = ?" gives "A a".
	    String fromToken = "from ";
	    int fromPos = query.toLowerCase().indexOf(fromToken);
	    // With no "from ", tableClause stays null.
	    if (fromPos > -1)
	    {
		tableClause = query.substring(fromPos + fromToken.length());
		if (tableClause.toLowerCase().indexOf(" where ") > -1)
		{
		    tableClause = tableClause.substring(0, tableClause.toLowerCase().indexOf(" where"));
		}
		else if (tableClause.toLowerCase().indexOf(" order by ") > -1)
		{
		    tableClause = tableClause.substring(0, tableClause.toLowerCase().indexOf(" order by"));
		}
	    }

            // The where clause is the text after the first "where ", with any trailing " order by
            // ..." removed. For example, "a.id = ? order by a.x" becomes "a.id = ?". With no
            // "where ", whereClause stays null.
            String whereToken = "where ";
            int pos = query.toLowerCase().indexOf(whereToken);
            if (pos > -1)
            {
                whereClause = query.substring(pos + whereToken.length());
		// Strip a trailing "order by" clause from the where clause
		if (whereClause.toLowerCase().indexOf(" order by ") > -1)
		{
		    whereClause = whereClause.substring(0, whereClause.toLowerCase().indexOf(" order by "));
		}
	    }
        }
        catch (Exception e)
        {
            // Any failure while parsing, such as a null query, is wrapped in ApplicationException.
            MsgObject mo = ServerPersistMsg.getMsgObject("46");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    protected String getQuery()
    {
        return query;
    }

    protected Object[] getQueryParams()
    {
        return queryParams;
    }

    public synchronized List subList(int beginIndex, int endIndex)
            throws ApplicationException
    {
        try
        {
            // reqParams is reused across calls, so subList is synchronized: each call's range holds
            // until its query has run.
            reqParams.setBeginEndIndex(beginIndex, endIndex);
            ManagedObject[] managedObjects = persistor.findByQuery(objectTypeRef, query, queryParams, reqParams);
            return Arrays.asList(managedObjects);
        }
        catch (Exception e)
        {
            // Wrap the cause in a nested exception
            MsgObject mo = ServerPersistMsg.getMsgObject("43");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    public synchronized int size()
            throws ApplicationException
    {
        try
        {
            if (size == -1)
            {
                // tableExtras, when given, overrides the parsed table clause
                String tableStr = (tableExtras == null || tableExtras.length() == 0)?
                                  tableClause : tableExtras;
                // The count query uses the parsed where clause with the full queryParams array.
                size = persistor.findObjectCount(objectTypeRef, tableStr, whereClause, queryParams);
            }
            return size;
        }
        catch (Exception e)
        {
            // Wrap the cause in a nested exception
            MsgObject mo = ServerPersistMsg.getMsgObject("44");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    public List asList()
            throws ApplicationException
    {
        // The open-ended end index is passed to the persistor as is, not resolved to size()-1.
        return subList(0, Integer.MAX_VALUE);
    }
}
