package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.cms.server.env.Environ;

import org.junit.Test;

/**
 * Object queries through QueryOps against PostgreSQL: by name, and by object type.
 */
public class QueryOpsBeanTest
{
	private static QueryOpsBean ops(final String url)
	{
		return new QueryOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
	}

	@Test
	public void aNameQueryRuns() throws Exception
	{
		CMSObjectQuery query = new CMSObjectQuery();
		CMSObjectWhereClause clause = new CMSObjectWhereClause();
		clause.checkName(StringQueryOp.EQUAL, "no object has this name");
		query.setWhereClause(clause);
		assertEquals(0, ops(CMSBeansDb.catalog()).getObjectCount(query));
	}

	@Test
	public void aTypeQueryRuns() throws Exception
	{
		CMSObjectQuery query = new CMSObjectQuery();
		CMSObjectWhereClause clause = new CMSObjectWhereClause();
		clause.checkObjectType(ObjectQueryOp.EQUAL, CMSConstantsBase.WfPayload.TYPE);
		query.setWhereClause(clause);
		assertEquals(0, ops(CMSBeansDb.catalog()).getObjectCount(query));
	}
}
