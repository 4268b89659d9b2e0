package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.IQueryOpsLocal;
import com.garderen.cms.client.ejb.IQueryOpsRemote;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.CMSObjectSqlQueryBase;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * Object, snapshot and deleted-object queries, counted or paged. The query is
 * CMSObjectSqlQueryBase's: it runs on its own non-transactional connection and stays open in this
 * bean between calls until closeObjectQuery or remove; running a new query closes the open one.
 * The forms with a result count return the first results and close the query at once, as a count does.
 */
@Stateful(name = IQueryOps.MAPPED_NAME)
@Remote(IQueryOpsRemote.class)
@Local(IQueryOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class QueryOpsBean extends CMSSessionBean implements IQueryOps, IQueryOpsLocal, IQueryOpsRemote
{
	private static final int OBJECTS = 0;
	private static final int SNAPSHOTS = 1;
	private static final int DELETED = 2;

	/**
	 * The open query, or null.
	 */
	private CMSObjectSqlQuery mQuery;

	private void open(Environ env, CMSObjectQuery query, int kind) throws Exception
	{
		close(env);
		CMSObjectSqlQuery sqlQuery = CMSObjectSqlQueryBase.getInstance(env, query);
		try
		{
			if (kind == SNAPSHOTS)
				sqlQuery.executeSqlSnapshotQuery(env, query);
			else if (kind == DELETED)
				sqlQuery.executeSqlDeletedObjectQuery(env, query);
			else
				sqlQuery.executeSqlQuery(env, query);
		}
		catch (Exception e)
		{
			sqlQuery.closeResults(env);
			throw e;
		}
		mQuery = sqlQuery;
	}

	private void close(Environ env)
	{
		if (mQuery != null)
		{
			mQuery.closeResults(env);
			mQuery = null;
		}
	}

	private CMSObjectBundle[] results(int numToGet) throws Exception
	{
		if (mQuery == null)
		{
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
				SEJBMsg.getMsgObject(SEJBMsg.ERR_INVALID_FUNCTION_CALL, "getObjectQueryResults"));
		}
		return mQuery.getQueryResults(numToGet);
	}

	private static ObjectId[] ids(CMSObjectBundle[] bundles)
	{
		ObjectId[] ids = new ObjectId[bundles.length];
		for (int i = 0; i < bundles.length; i++)
			ids[i] = bundles[i].getId();
		return ids;
	}

	private CMSObjectBundle[] runOnce(CMSObjectQuery query, int kind, int maxResults) throws CMSException
	{
		return call(env -> {
			try
			{
				open(env, query, kind);
				return results(maxResults);
			}
			finally
			{
				close(env);
			}
		});
	}

	private int count(CMSObjectQuery query, int kind) throws CMSException
	{
		return call(env -> {
			CMSObjectSqlQuery sqlQuery = CMSObjectSqlQueryBase.getInstance(env, query);
			try
			{
				if (kind == SNAPSHOTS)
					return sqlQuery.executeSqlSnapshotQueryCount(env, query);
				if (kind == DELETED)
					return sqlQuery.executeSqlDeletedObjectQueryCount(env, query);
				return sqlQuery.executeSqlQueryCount(env, query);
			}
			finally
			{
				// the count's own non-transactional connection goes back
				sqlQuery.closeResults(env);
			}
		});
	}

	public int getObjectCount(CMSObjectQuery query) throws CMSException
	{
		return count(query, OBJECTS);
	}

	public int getSnapshotCount(CMSObjectQuery query) throws CMSException
	{
		return count(query, SNAPSHOTS);
	}

	public int getDeletedObjectCount(CMSObjectQuery query) throws CMSException
	{
		return count(query, DELETED);
	}

	public CMSObjectBundle[] runObjectQuery(CMSObjectQuery query, int maxResults) throws CMSException
	{
		return runOnce(query, OBJECTS, maxResults);
	}

	public ObjectId[] runObjectIdQuery(CMSObjectQuery query, int maxResults) throws CMSException
	{
		return ids(runOnce(query, OBJECTS, maxResults));
	}

	public CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery query, int maxResults) throws CMSException
	{
		return runOnce(query, SNAPSHOTS, maxResults);
	}

	public CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery query, int maxResults) throws CMSException
	{
		return runOnce(query, DELETED, maxResults);
	}

	public void runObjectQuery(CMSObjectQuery query) throws CMSException
	{
		run(env -> open(env, query, OBJECTS));
	}

	public void runObjectIdQuery(CMSObjectQuery query) throws CMSException
	{
		run(env -> open(env, query, OBJECTS));
	}

	public void runSnapshotQuery(CMSObjectQuery query) throws CMSException
	{
		run(env -> open(env, query, SNAPSHOTS));
	}

	public void runDeletedObjectQuery(CMSObjectQuery query) throws CMSException
	{
		run(env -> open(env, query, DELETED));
	}

	public CMSObjectBundle[] getObjectQueryResults(int numToGet) throws CMSException
	{
		return call(env -> results(numToGet));
	}

	public ObjectId[] getObjectIdQueryResults(int numToGet) throws CMSException
	{
		return call(env -> ids(results(numToGet)));
	}

	public int skipObjectQueryResults(int numToSkip) throws CMSException
	{
		return call(env -> {
			if (mQuery == null)
			{
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
					SEJBMsg.getMsgObject(SEJBMsg.ERR_INVALID_FUNCTION_CALL, "skipObjectQueryResults"));
			}
			return mQuery.skipQueryResults(numToSkip);
		});
	}

	public void closeObjectQuery() throws CMSException
	{
		run(env -> close(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		closeObjectQuery();
	}

	@PreDestroy
	void discard()
	{
		try
		{
			closeObjectQuery();
		}
		catch (CMSException ignore)
		{
			// the query's connection is closed already
		}
	}
}
