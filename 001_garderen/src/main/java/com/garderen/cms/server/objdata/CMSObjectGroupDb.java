package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectGroupDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the interface to the object group database table.
 */

public class CMSObjectGroupDb extends VgnGlobalData
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(CMSObjectGroupDb.class);

	/**
	 * This is used both as the CMSBigBytes slot holding the stored query and as the position of
	 * the id placeholder in a compiled query's values. updateGroupMemberships writes the object id
	 * into this position.
	 */
	private static final int QUERY_INDEX = 0;

	private static final String CLASS_NAME = "CMSObjectGroupDb";
	/**
	 * The cache maps a group id string to its compiled count query. Every access that reads or
	 * changes the map, or runs a cached query, should hold this map's lock.
	 */
	private static HashMap mQueryCache = new HashMap();

	private static boolean cacheInitialized = false;

	public CMSObjectGroupDb()
	{
		register("VCM", CLASS_NAME);
	}

	@Override
	public void init()
	{
		synchronized (mQueryCache)
		{
			// Clearing the map and resetting the flag makes the next validateLocalData rebuild the
			// cache from the database.
			mQueryCache.clear();
			cacheInitialized = false;
		}
	}

	@Override
	public void init(String key)
	{
		init();
	}

	private static void validateLocalData(Environ env, String instanceName)
			throws VgnException, CMSException, SQLException
	{
		validateLocalData("VCM", instanceName);

		// The cache is rebuilt lazily, on first use after a clear.
		if (!cacheInitialized)
		{
			init(env);
		}
	}

	/**
	 * Initializes the membership query cache. It reads the membership query of
	 * each object group that has one and caches its compiled count query.
	 */

	public static void init(Environ env) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("initQueryCache()");
		}
		// The id list is read outside the lock. Only the compilation and insertion into the map
		// are serialised.
		ObjectId[] ids = CMSObjectGroupDao.getGroupsWithQuery(env, QUERY_INDEX);

		synchronized (mQueryCache)
		{
			for (int i = 0; i < ids.length; i++)
			{
				CMSObjectQuery objQuery = getMembershipQuery(env, ids[i]);
				CMSObjectSqlQuery sqlQuery = CMSObjectSqlQueryBase
						.getInstance(env, objQuery);

				// Compile the where clause into a count(*) SQL query
				sqlQuery.compileSqlQueryCount(objQuery);
				mQueryCache.put(ids[i].toString(), sqlQuery);
			}
			cacheInitialized = true;
		}
	}

	/** This gets a membership query for a specific group id. */
	public static CMSObjectQuery getMembershipQuery(Environ env,
			ObjectId groupId) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Get membership query for object group: "
					+ groupId.toString());
		}

		byte[] queryBytes = CMSBigBytes.getInstance().select(env, groupId,
				QUERY_INDEX);

		return (CMSObjectQuery) CMSBigBytes.fromBLOBBytes(queryBytes);
	}

	/**
	 * This updates the membership query for an object group. The query is
	 * validated by executing it as a count query before it is stored.
	 */
	public static void updateMembershipQuery(Environ env, ObjectId groupId,
			CMSObjectQuery objQuery) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Update membership query for object group: "
					+ groupId.toString());
		}

		// Prepend an id placeholder so the query can be evaluated per object
		CMSObjectWhereClause membershipClause = (CMSObjectWhereClause) objQuery
				.createWhereClause();

		// An empty ObjectId serves as the placeholder for the object being tested. The caller's
		// query object is changed in place and keeps this extra term.
		membershipClause.checkId(ObjectQueryOp.EQUAL, new ObjectId());
		membershipClause.addWhereClause(objQuery.getWhereClause());
		objQuery.setWhereClause(membershipClause);

		// validate errors in membership query by executing a sql query against
		// it
		CMSObjectSqlQuery sqlQuery = CMSObjectSqlQueryBase.getInstance(env,
				objQuery);
		sqlQuery.setUseEnvironDbConnection(true);

		// If the query is invalid, the count throws here, so nothing is removed or stored.
		try
		{
			sqlQuery.executeSqlQueryCount(env, objQuery);
		} finally
		{
			sqlQuery.closeResults(env);
		}

		/* Replace the stored query with the new one */

		CMSBigBytes.getInstance().remove(env, groupId, QUERY_INDEX);

		// Remove then insert: the slot holds at most one query per group.
		CMSBigBytes.getInstance().insert(env, groupId, QUERY_INDEX,
				CMSBigBytes.toBLOBBytes(objQuery));

		/*
		 * Signal a cache update for the changed membership query.
		 */
		synchronized (mQueryCache)
		{
			try
			{
				// This signals other holders of the cached data to reload. A VgnException is
				// rethrown as an SQLException carrying only its message.
				updateGlobalData("VCM", CLASS_NAME);
			} catch (VgnException ve)
			{
				throw new SQLException(ve.getMessage());
			}
		}
	}

	/** This removes a membership query for a specific group id. */
	public static void removeMembershipQuery(Environ env, ObjectId groupId)
			throws CMSException, SQLException
	{

		try
		{
			validateLocalData(env, CLASS_NAME);
		} catch (VgnException ex)
		{
			throw new SQLException(ex.getMessage());
		}

		/*
		 * If no membership query exists for the group, return immediately
		 * without updating the cache.
		 */

		boolean hasQuery;
		synchronized (mQueryCache)
		{
			hasQuery = mQueryCache.containsKey(groupId.toString());
		}
		if (!hasQuery)
		{
			return;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("Remove membership query for object group: "
					+ groupId.toString());
		}

		CMSBigBytes.getInstance().remove(env, groupId, QUERY_INDEX);

		/*
		 * Removal must cause cache update anyway!
		 */
		synchronized (mQueryCache)
		{
			try
			{
				updateGlobalData("VCM", CLASS_NAME);
			} catch (VgnException ve)
			{
				throw new SQLException(ve.getMessage());
			}
		}
	}

	/**
	 * This executes all the membership queries and updates the implicit group
	 * members for each object group.
	 */
	public static void updateGroupMemberships(Environ env, ObjectId id)
			throws CMSException, SQLException
	{
		// check if the object is a groupItem
		ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, id
				.getObjectType());

		// Only group item types can be implicit members. Other types return before the cache is
		// loaded.
		if (!info.isGroupItem())
		{
			return;
		}

		try
		{
			validateLocalData(env, CLASS_NAME);
		} catch (VgnException ex)
		{
			throw new SQLException(ex.getMessage());
		}

		// With no membership queries cached, there is nothing to evaluate.
		boolean isEmpty;
		synchronized (mQueryCache)
		{
			isEmpty = mQueryCache.isEmpty();
		}
		if (isEmpty)
		{
			return;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("Checking object group memberships for id: " + id);
		}

		CMSObjectGroupObjectSetRow row = new CMSObjectGroupObjectSetRow();
		row.setObject(id);

		/* Evaluate each group's membership query against the object */

		synchronized (mQueryCache)
		{
			// The cached query objects are shared and mutated below (their values are set), so
			// each query runs while holding the lock.
			Object[] queryEntries = mQueryCache.entrySet().toArray();
			for (int i = 0; i < queryEntries.length; i++)
			{
				Map.Entry entry = (Map.Entry) queryEntries[i];
				ObjectId groupId = new ObjectId((String) entry.getKey());

				CMSObjectSqlQuery sqlQuery = (CMSObjectSqlQuery) entry
						.getValue();

				ArrayList sqlQueryVals = sqlQuery.getQueryValues();
				sqlQueryVals.set(QUERY_INDEX, id);
				sqlQuery.setUseEnvironDbConnection(true);

				// A nonzero count means the object satisfies that group's query, so a membership
				// row is inserted for it.
				try
				{
					if (sqlQuery.executeSqlQueryCount(env) > 0)
					{
						row.setObjectGroup(groupId);
						CMSObjectGroupObjectSetDao.insert(env, row);
					}
				} finally
				{
					sqlQuery.closeResults(env);
				}

			}

			try
			{
				updateGlobalData("VCM", CLASS_NAME);
			} catch (VgnException ve)
			{
				throw new SQLException(ve.getMessage());
			}
		}
	}

	/** This returns a new object group data object. */
	public static CMSObjectGroupData newDataObject()
	{
		return (new CMSObjectGroupData());
	}

	/**
	 * This returns whether an object group with a specific id exists or not.
	 */
	public static boolean exists(Environ env, ObjectId id) throws SQLException
	{
		return (CMSObjectGroupDao.existsByPrimaryKey(env, id));
	}

	/*
	 * This removes the passed in object from all groups.
	 */

	public static void removeObjectFromAllGroups(Environ env, ObjectId id)
			throws SQLException
	{
		CMSObjectGroupObjectSetDao.removeObjectFromAllGroups(env, id);
	}

	/**
	 * This returns an object id with the specified name, or null if none is
	 * found.
	 */
	public static ObjectId findIdByName(Environ env, String name)
			throws CMSException, SQLException
	{
		ObjectId id = CMSObjectGroupDao.findObjectIdByName(env, name);

		// Both a null id and an id whose isNull() is true come back as null.
		return (id != null && !id.isNull()) ? id : null;
	}
}
