/*
 * Implements the persistor interface over a JDO Database. Each public operation opens a handle for
 * the named data source through connect, and every operation except expireFromCache wraps its work
 * in its own begin/commit transaction. Each one releases the handle in a finally block through
 * disconnect. Writes go through create, update and delete. The finders build OQL strings with
 * numbered $n placeholders, bind values in the same order, and copy the read-only results into
 * arrays, with findById and findByQuery calling postLoad on what they return. A
 * PersistenceException is rethrown as the matching Persistor exception, carrying a message looked
 * up by a numeric key. Instances come only from the nested Factory, which the static block
 * registers.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.common.exception.PersistorBookkeepingException;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorCreateException;
import com.garderen.as.common.exception.PersistorDeleteException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.jdo.Database;
import com.garderen.exolab.castor.jdo.OQLQuery;
import com.garderen.exolab.castor.jdo.PersistenceException;
import com.garderen.exolab.castor.jdo.QueryResults;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class JDODAOPersistor implements IDAOPersistor {

	/**
	 * Passed to every db.begin call; it comes from ConfigUtil.isEJB() and falls back to false when
	 * configuration cannot be read.
	 */
	private boolean mGlobalTransaction = false;

	/**
	 * Shared zero-length result returned instead of allocating a new empty array; callers receive
	 * the same instance each time.
	 */
	private static final StaticFileData EMPTY_STATICFILEDATA_ARRAY[] = new StaticFileData[0];

	private static final ApplicationObjectData EMPTY_APPLICATIONOBJECTDATA_ARRAY[] = new ApplicationObjectData[0];

	private static final Category logger = Category
			.getInstance(JDODAOPersistor.class);

	/**
	 * Read once at class load from the vgnDetailCallStack system property, so changing the
	 * property later has no effect; it gates the stack dump in findByIds.
	 */
	private static final boolean needDetailCallStack = Boolean
			.getBoolean("vgnDetailCallStack");

	static {
		// Runs when the class is loaded, so the "JDODAOPersistor" name is only available from
		// DAOPersistorFactory after something has loaded this class.
		DAOPersistorFactory.addFactory("JDODAOPersistor", new Factory());
	}

	/**
	 * Private, so the registered Factory is the only way to obtain an instance.
	 */
	private JDODAOPersistor() {
		try {
			mGlobalTransaction = ConfigUtil.isEJB();
		} catch (ConfigException ex) {
			mGlobalTransaction = false;
		}
	}

	/**
	 * Every operation gets its handle here; autostore is switched on for each handle before any
	 * begin, create or load is issued on it.
	 */
	private static final Database connect(String dataSource)
			throws PersistorConnectException {
		Database db = null;
		db = JDODbMapping.getInstance().getJDODb(dataSource);
			db.setAutoStore(true);
			return db;
	}

	/**
	 * Make sure we only disconnect appropriately
	 * 
	 * @param db
	 *            the database to close
	 */
	public static final void disconnect(Database db) {
		if (db == null)
			return;
		// A PersistenceException on close is swallowed so that, when disconnect runs in a caller's
		// finally block, it cannot replace the exception already being thrown.
		try {
			if (!db.isClosed())
				db.close();
		} catch (PersistenceException pe) {
			// ignored
		} finally {
			// Clears only this method's parameter; the caller's variable still refers to the
			// closed handle.
			db = null;
		}
	}

	public ApplicationObjectData create(ApplicationObjectData data, 
                                        String dataSource)
			throws PersistorCreateException, PersistorConnectException,
			PersistorBookkeepingException {
		// Ids are assigned before any connection is opened, so a failure there leaves the data
		// source untouched; the possibly replaced object is the one created and returned.
		data = DataObjectIdManager.setIds(data, false, null);

		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			db.create(data);
			db.commit();

			// The returned object is the one passed to db.create, including any ids set above.
			return data;

		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("9");
			throw new PersistorCreateException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

	public void update(Class objectType, AppObjectId id,
			ApplicationObjectData data, String dataSource)
			throws PersistorUpdateException, PersistorConnectException,
			PersistorBookkeepingException {
		// Called with true here, unlike create, so the id handling differs for an existing object.
		data = DataObjectIdManager.setIds(data, true, null);
		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			ApplicationObjectData persistedData;
			persistedData = (ApplicationObjectData) db.load(objectType, id
					.getId());
			// The incoming values are copied onto the object loaded in this transaction, and the
			// commit that follows carries the changes to the store; no explicit update call is
			// made.
			persistedData = PropertyMappingUtility.mapObjectProperties(data,
					persistedData, null);
			db.commit();

		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("10");
			throw new PersistorUpdateException(mo, pe);
		} finally {
			disconnect(db);
		}
		// load the data with the id
		// process the diffmap
		// store it back in db
	}

	public void delete(Class objectType, AppObjectId id, String dataSource)
			throws PersistorDeleteException, PersistorConnectException {
		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			// The object must be loaded in this transaction before remove can be applied to it; a
			// missing id surfaces as a PersistenceException and becomes a
			// PersistorDeleteException.
			ApplicationObjectData appObj = (ApplicationObjectData) db.load(
					objectType, id.getId());
			db.remove(appObj);
			db.commit();
		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("11");
			throw new PersistorDeleteException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

	public ApplicationObjectData findById(Class objectType, AppObjectId id,
			String dataSource) throws PersistorFinderException,
			PersistorConnectException {

		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			ApplicationObjectData aod = (ApplicationObjectData) db.load(
					objectType, id.getId());
			db.commit();
			// postLoad runs after the commit, on the detached object; the error message for key 12
			// includes the requested id.
			aod.postLoad();
			return aod;
		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("12",
					id.getId());
			throw new PersistorFinderException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

    public ApplicationObjectData[] findByIds(Class objectType, AppObjectId[]
                                             ids, String dataSource)
        throws PersistorFinderException, PersistorConnectException
    {
        // When enabled with debug logging, a throwaway exception is printed only to log the
        // caller's stack; nothing is thrown.
        if (this.needDetailCallStack && logger.isDebugEnabled()) {
            Exception fake = new Exception("Entering " +
                                           "findByIds(Class, AppObjectId[], " +
                                           "String)");
            StringWriter sw = new StringWriter();
            fake.printStackTrace(new PrintWriter(sw));
            logger.debug(sw.toString());
        }

        // An empty id array returns early without opening a connection.
        if (ids.length == 0) {
            return EMPTY_APPLICATIONOBJECTDATA_ARRAY;
        }

        // Create the query.
    	StringBuffer query = new StringBuffer(128 + ids.length << 4);
    	query.append("SELECT ao FROM ").append(objectType.getName());
    	query.append(" ao WHERE");

        String[] params = new String[ids.length];
    	int i = 0;
    	// Builds one OR term per id with 1-based placeholders; for two ids the query reads "SELECT
    	// ao FROM <class> ao WHERE id.id=$1 OR id.id=$2 ORDER BY id.id", with params holding the
    	// id strings in the same order.
    	for ( ; i < ids.length; i++) {
    	    params[i] = ids[i].getId();

            if (i != 0)
                query.append(" OR");

    	    query.append(" id.id=$").append(i + 1);
    	}
        // Results come back sorted by id, not in the order of the ids array, and ids with no
        // stored object are simply absent.
        query.append(" ORDER BY id.id");

        // Execute the query.
        return this.findByQuery(objectType, query.toString(), params, null,
                                dataSource);
    }
    
	/**
	 * find an object based on query.
	 * 
	 * @param Class
	 *            objectType - what kind of object ?
	 * @param String
	 *            query - the string query string.
	 * @param String
	 *            dataSource - where the data exists.
	 * @return ApplicationObjectData[] - return an array of objects that match
	 *         the query.
	 */
	public ApplicationObjectData[] findByQuery(Class objectType, String query,
			Object[] queryParams, RequestParameters requestParameters,
				String dataSource) throws PersistorFinderException,
				PersistorConnectException {
		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			OQLQuery oql = db.getOQLQuery(query);
			ArrayList tmpArray;
			try {
				// Parameters are bound positionally, so queryParams[0] fills $1, queryParams[1]
				// fills $2, and so on.
				if (queryParams != null && queryParams.length > 0) {
					for (int i = 0; i < queryParams.length; i++) {
						oql.bind(queryParams[i]);
					}
				}
				QueryResults queryResults = oql.execute(Database.ReadOnly);
				try {
					tmpArray = new ArrayList(128);
					// reqLen is the inclusive window size, end - begin + 1; the increment is
					// skipped at Integer.MAX_VALUE so it cannot wrap to a negative value.
					int reqLen = 0;
					if (requestParameters != null) {
						reqLen = requestParameters.getEndListIndex() 
							- requestParameters.getBeginListIndex();
						if (reqLen < Integer.MAX_VALUE)
							++reqLen;
					}
					for (int pos = 0;;) {
						if (!queryResults.hasMore())
							break;
						// With no request parameters every row is kept. Otherwise a row is kept
						// only when its 0-based position lies in [begin, end] and begin and reqLen
						// are not negative. For begin 2 and end 4, rows 0 and 1 are read and
						// dropped, and rows 2 to 4 are kept.
						if ((requestParameters == null)
							|| ((reqLen > -1)
							&& (pos >= requestParameters.getBeginListIndex()) 
							&& (pos <= requestParameters.getEndListIndex()) 
							&& (requestParameters.getBeginListIndex() > -1))) {
							tmpArray.add(queryResults.next());
						}
						else {
							// Skipped rows still have to be read to advance the cursor to the next
							// position.
							queryResults.next();
						}
						++pos;
						// Stops reading once the position passes the end index, e.g. after row 4
						// when end is 4. A window where reqLen is negative never breaks here,
						// reads every row and keeps none.
						if ((requestParameters != null)
							&& ((pos > requestParameters.getEndListIndex()) 
								&& (reqLen > -1))) {
							break;
						}
					}
				} finally {
					// The results and then the query are closed even if reading fails, before the
					// transaction is committed.
					if (queryResults != null)
						queryResults.close();
				}
			} finally {
				if (oql != null)
					oql.close();
			}
			db.commit();
			if (tmpArray.isEmpty())
				return EMPTY_APPLICATIONOBJECTDATA_ARRAY;
			else {
				ApplicationObjectData aodArray[] = new ApplicationObjectData[tmpArray
						.size()];
				// postLoad is called on each object after the commit, in result order.
				for (int i = 0; i < tmpArray.size(); i++) {
					ApplicationObjectData applicationobjectdata = (ApplicationObjectData) tmpArray
							.get(i);
					aodArray[i] = applicationobjectdata;
					applicationobjectdata.postLoad();
				}

				return aodArray;
			}
		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("13");
			throw new PersistorFinderException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

    public int findObjectCount(Class objectType, String tableExtras,
                               String whereClause, Object[] queryParams,
                               String dataSource)
        throws PersistorFinderException, PersistorConnectException
    {
        // Open the database, and begin a transaction.
        Database db = null;
        try
        {
            db = connect(dataSource);
            db.begin(mGlobalTransaction);

            StringBuffer query = new StringBuffer(256);
            query.append("SELECT COUNT(*) FROM ").append(objectType.getName());
            // tableExtras is always appended after the class name, even when empty.
            query.append(' ').append(tableExtras);
            if (null != whereClause && 0 < whereClause.length())
                query.append(" WHERE ").append(whereClause);
            OQLQuery oql = db.getOQLQuery(query.toString());
            // Parameters are bound only when a where clause exists, so queryParams are ignored for
            // an unfiltered count.
            if (null != whereClause && 0 < whereClause.length() &&
                null != queryParams && 0 < queryParams.length)
            {
                for (int i = 0; i < queryParams.length; i++)
                    oql.bind(queryParams[i]);
            }
            QueryResults queryResults = oql.execute(Database.ReadOnly);

            // Extract the count.
            int result = 0;
            // The count is taken from the last row read, converted through its string form; with
            // no rows the result stays 0.
            while(queryResults.hasMore())
                result = Integer.parseInt(queryResults.next().toString());
            queryResults.close();
            oql.close();

            // Close the transaction, and return the results.
            db.commit();
            return result;
        }
        catch (PersistenceException pe)
        {
            // Uses the same message key as findFieldMax.
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("14");
            throw new PersistorFinderException(mo, pe);
        }
        finally
        {
            disconnect(db);
        }
    }

	public Object findFieldMax(Class objectType, String fieldName,
			String whereClause, Object[] queryParams, String dataSource)
			throws PersistorFinderException, PersistorConnectException {
		Database db = null;
		try {
			db = connect(dataSource);
			db.begin(mGlobalTransaction);
			StringBuffer query = new StringBuffer(256);
			// The field name and where clause are concatenated into the OQL text as given; only
			// queryParams are bound as values.
			query.append("SELECT MAX(obj.");
			query.append(fieldName);
			query.append(") FROM ");
			query.append(objectType.getName());
			query.append(" obj");
			if (null != whereClause && whereClause.length() > 0)
				query.append(" WHERE ").append(whereClause);
			OQLQuery oql = db.getOQLQuery(query.toString());
			if (null != whereClause && whereClause.length() > 0) {
				if (null != queryParams && queryParams.length > 0) {
					for (int i = 0; i < queryParams.length; i++)
						oql.bind(queryParams[i]);
				}
			}
			QueryResults queryResults = oql.execute(Database.ReadOnly);
			Object result = null;
			// Keeps the last row returned; if the query yields no rows, null is returned.
			while (queryResults.hasMore())
				result = queryResults.next();
			queryResults.close();
			oql.close();
			db.commit();
			return result;
		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("14");
			throw new PersistorFinderException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

	public StaticFileData[] findStaticFileRefsByIds(ObjectId[] ids,
			String dataSource) throws PersistorFinderException,
			PersistorConnectException
	{
		// An empty ids array skips the query and connection entirely and falls through to the
		// shared empty result.
		ArrayList resultsList = new ArrayList(ids.length);
		if (ids.length > 0)
		{
			// The capacity works out to (128 + ids.length) << 6; for 2 ids that is 130 * 64 = 8320
			// characters.
			StringBuffer query = new StringBuffer(128 + ids.length << 6);
			query.append("SELECT staticFileData FROM ");
			query.append(StaticFileData.class.getName());
			query.append(" staticFileData WHERE");
			for (int i = 0; i < ids.length; i++)
			{
				if (i != 0)
					query.append(" OR");
				query.append(" id.id=$").append(i + 1);
			}
			Database db = null;
			try
			{
				db = connect(dataSource);
				db.begin(mGlobalTransaction);
				OQLQuery oql = db.getOQLQuery(query.toString());
				for (int i = 0; i < ids.length; i++)
					oql.bind(String.valueOf(ids[i]));
				QueryResults queryResults = oql.execute(Database.ReadOnly);
				while (queryResults.hasMore())
					resultsList.add(queryResults.next());

				queryResults.close();
				oql.close();
				db.commit();

			} catch (PersistenceException pe) {
				MsgObject mo = ServerPersistDaoMsg.getMsgObject("15");
				throw new PersistorFinderException(mo, pe);
			} finally {
				disconnect(db);
			}
		}
		// The list order is whatever the query returns, since no ORDER BY is added; an empty list
		// yields the shared empty array.
		StaticFileData staticfiledata[] = !resultsList.isEmpty() ? (StaticFileData[]) resultsList
				.toArray(new StaticFileData[resultsList.size()])
				: EMPTY_STATICFILEDATA_ARRAY;
		return staticfiledata;
	}

	public StaticFileData[] findStaticFileRefsByPlacementPaths(String[] paths,
			String dataSource) throws PersistorFinderException,
			PersistorConnectException
	{
		ArrayList resultsList = new ArrayList(paths.length);
		if (paths.length > 0)
		{
			StringBuffer query = new StringBuffer(128 + paths.length << 7);
			query.append("SELECT StaticFileData FROM ");
			query.append(StaticFileData.class.getName());
			query.append(" StaticFileData WHERE");
			for (int i = 0; i < paths.length; i++)
			{
				if (i != 0)
					query.append(" OR");
				// Matches on placementPath, with one OR term and one bound path per entry, in
				// array order.
				query.append(" placementPath=$").append(i + 1);
			}
			Database db = null;
			try
			{
				db = connect(dataSource);
				db.begin(mGlobalTransaction);
				OQLQuery oql = db.getOQLQuery(query.toString());
				for (int i = 0; i < paths.length; i++)
					oql.bind(paths[i]);
				QueryResults queryResults = oql.execute(Database.ReadOnly);
				while (queryResults.hasMore())
					resultsList.add(queryResults.next());

				queryResults.close();
				oql.close();
				db.commit();

			} catch (PersistenceException pe) {
				MsgObject mo = ServerPersistDaoMsg.getMsgObject("15");
				throw new PersistorFinderException(mo, pe);
			} finally {
				disconnect(db);
			}
		}
		StaticFileData staticfiledata[] = !resultsList.isEmpty() ? (StaticFileData[]) resultsList
				.toArray(new StaticFileData[resultsList.size()])
				: EMPTY_STATICFILEDATA_ARRAY;
		return staticfiledata;
	}

	public void expireFromCache(Class classes[], Object identifiers[],
			String dataSource) throws PersistorConnectException,
			PersistorUpdateException {
		Database db = null;
		try {
			db = connect(dataSource);
			// No transaction is begun here; the cache entries for the given classes and
			// identifiers are expired directly on the handle, which is still closed afterwards.
			db.expireCache(classes, identifiers);
		} catch (PersistenceException pe) {
			MsgObject mo = ServerPersistDaoMsg.getMsgObject("16");
			throw new PersistorUpdateException(mo, pe);
		} finally {
			disconnect(db);
		}
	}

	/**
	 * Registered under "JDODAOPersistor" by the static block; each create call returns a new
	 * persistor.
	 */
	private static class Factory extends DAOPersistorFactory {
		protected IDAOPersistor create() {
			return new JDODAOPersistor();
		}
	}

}
