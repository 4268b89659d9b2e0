/*
 * Wraps a query as a paging list whose rows are fetched through an IPersistor only on demand. The
 * constructor cuts a table clause and a where clause out of the query text; subList runs the whole
 * query with a begin and end index set on the held request parameters, and size counts over the
 * cut clauses once and caches the result. Failures are rethrown as ApplicationException with a
 * ServerPersistMsg message.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

public class JDOQueryPagingList extends PagingList {

	private String query;

	private String whereClause = null;

	private Object[] queryParams;

	private Class managedObjectOps;

	private ObjectTypeRef objectTypeRef;

	private IPersistor persistor;

	private String tableClause;

	private String tableExtras = "";

	/**
	 * Stays -1 until size() first runs the count; after that the cached number is returned without
	 * querying again.
	 */
	private int size = -1;

	private RequestParameters reqParams;

	public JDOQueryPagingList(ObjectTypeRef objectTypeRef, String query, 
			String tableExtras, Object[] queryParams, IPersistor persistor, RequestParameters reqParams)
			throws ApplicationException {
		try {
			this.query = query;
			this.managedObjectOps = managedObjectOps;
			this.queryParams = queryParams;
			this.objectTypeRef = objectTypeRef;
			this.persistor = persistor;
			this.tableExtras = tableExtras;
			// A null argument is replaced by a new RequestParameters so subList always has an
			// object to set indexes on.
			if (reqParams != null)
				this.reqParams = (RequestParameters) reqParams.clone();
			else
				this.reqParams = new RequestParameters();

			// extract the table clause and the where clause from the query
			String fromToken = "from ";
			// Matching uses a lower-cased copy, but substrings are cut from the original text. For
			// "select p from Person p where p.age > ? order by p.name", tableClause becomes
			// "Person p" and whereClause "p.age > ?"; with no "from " the table clause stays null.
			int pos = query.toLowerCase().indexOf(fromToken);
			if (pos > -1) {
				tableClause = query.substring((pos + fromToken.length()), query
						.length());
				// A where clause ends the table clause before order by is checked; with neither,
				// the table clause runs to the end of the query.
				if (tableClause.toLowerCase().indexOf(" where ") > -1)
					tableClause = tableClause.substring(0, tableClause
							.toLowerCase().indexOf(" where"));
				else if (tableClause.toLowerCase().indexOf(" order by ") > -1)
					tableClause = tableClause.substring(0, tableClause
							.toLowerCase().indexOf(" order by"));
			}
			String whereToken = "where ";
			pos = query.toLowerCase().indexOf(whereToken);
			if (pos > -1) {
				whereClause = query.substring((pos + whereToken.length()),
						query.length());
				if (whereClause.toLowerCase().indexOf(" order by ") > -1)
					whereClause = whereClause.substring(0, whereClause
							.toLowerCase().indexOf(" order by "));
			}
		} catch (Exception e) {
			MsgObject mo = ServerPersistMsg.getMsgObject("46");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	protected String getQuery() {
		return query;
	}

	protected Object[] getQueryParams() {
		return queryParams;
	}

	public synchronized List subList(int startIndex, int stopIndex)
			throws ApplicationException {
		try {
			// Synchronized because each call rewrites the index range on the shared reqParams
			// before querying.
			reqParams.setBeginEndIndex(startIndex, stopIndex);
			ManagedObject[] ret = persistor.findByQuery(objectTypeRef, query,
							queryParams, reqParams);
			return Arrays.asList(ret);
		} catch (Exception e) {
			MsgObject mo = ServerPersistMsg.getMsgObject("43");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	public synchronized int size() throws ApplicationException {
		try {
			if (size == -1) {
				// A non-empty tableExtras replaces the table clause taken from the query.
				String tableStr = ((tableExtras != null) && (tableExtras.length() != 0)) ? tableExtras : this.tableClause;
				size = persistor.findObjectCount(objectTypeRef, tableStr, whereClause, this.queryParams);

			}
			return size;
		} catch (Exception e) {
			MsgObject mo = ServerPersistMsg.getMsgObject("44");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	@Override
	public List asList() throws ApplicationException {
		// An end index of Integer.MAX_VALUE asks for every row from the first.
		return subList(0, Integer.MAX_VALUE);
	}
}
