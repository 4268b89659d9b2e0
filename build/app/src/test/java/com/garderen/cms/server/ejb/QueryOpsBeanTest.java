package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.common.TaxonomyQuery;
import com.garderen.cms.client.common.TaxonomyWhereClause;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.cms.server.env.Environ;

import org.junit.Test;

/**
 * Object queries through QueryOps against PostgreSQL: by name, by object type, by a kind's own
 * property.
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

	/**
	 * A kind's own property (a record's source, a taxonomy's association mode) is a condition of
	 * its query.
	 */
	@Test
	public void aKindsOwnPropertyIsAQueryCondition() throws Exception
	{
		QueryOpsBean ops = ops(CMSBeansDb.catalog());
		RecordQuery records = new RecordQuery();
		RecordWhereClause byRecordSource = new RecordWhereClause();
		byRecordSource.checkRecordSourceId(ObjectQueryOp.EQUAL, ObjectId.generateNew(CMSConstantsBase.RecordSource.TYPE));
		records.setWhereClause(byRecordSource);
		assertEquals(0, ops.getObjectCount(records));

		TaxonomyQuery taxonomies = new TaxonomyQuery();
		TaxonomyWhereClause byMode = new TaxonomyWhereClause();
		byMode.checkSingleAssocMode(true);
		taxonomies.setWhereClause(byMode);
		assertEquals(0, ops.getObjectCount(taxonomies));
	}

	/**
	 * A count closes the non-transactional connection its query takes (in the server: returns it
	 * to the data source's pool).
	 */
	@Test
	public void aCountClosesItsConnection() throws Exception
	{
		final String url = CMSBeansDb.catalog();
		final List<Connection> taken = new ArrayList<Connection>();
		QueryOpsBean ops = new QueryOpsBean()
		{
			protected Environ newEnviron()
			{
				try
				{
					Environ env = new Environ(DriverManager.getConnection(url))
					{
						public Connection getNonTxConnection() throws SQLException
						{
							Connection conn = DriverManager.getConnection(url);
							taken.add(conn);
							return conn;
						}
					};
					env.setTransactionNotSupported();
					return env;
				}
				catch (SQLException ex)
				{
					throw new IllegalStateException(ex);
				}
			}
		};
		CMSObjectQuery query = new CMSObjectQuery();
		CMSObjectWhereClause clause = new CMSObjectWhereClause();
		clause.checkName(StringQueryOp.EQUAL, "no object has this name");
		query.setWhereClause(clause);
		assertEquals(0, ops.getObjectCount(query));
		assertFalse(taken.isEmpty());
		for (Connection conn : taken)
			assertTrue(conn.isClosed());
	}

	/**
	 * A query that fails as it runs (here its connection sees a schema without the catalog's
	 * tables) still closes the non-transactional connection it took.
	 */
	@Test
	public void aFailingQueryClosesItsConnection() throws Exception
	{
		final String url = CMSBeansDb.catalog();
		final List<Connection> taken = new ArrayList<Connection>();
		QueryOpsBean ops = new QueryOpsBean()
		{
			protected Environ newEnviron()
			{
				try
				{
					Environ env = new Environ(DriverManager.getConnection(url))
					{
						public Connection getNonTxConnection() throws SQLException
						{
							Connection conn = BeanDb.connect("querybeans_empty");
							taken.add(conn);
							return conn;
						}
					};
					env.setTransactionNotSupported();
					return env;
				}
				catch (SQLException ex)
				{
					throw new IllegalStateException(ex);
				}
			}
		};
		CMSObjectQuery query = new CMSObjectQuery();
		CMSObjectBundleFlags returns = new CMSObjectBundleFlags();
		returns.setId();
		query.setReturns(returns);
		CMSObjectWhereClause clause = new CMSObjectWhereClause();
		clause.checkName(StringQueryOp.EQUAL, "no object has this name");
		query.setWhereClause(clause);
		try
		{
			ops.runObjectQuery(query, 10);
			fail("the query ran without its tables");
		}
		catch (CMSException expected)
		{
		}
		assertFalse(taken.isEmpty());
		for (Connection conn : taken)
			assertTrue(conn.isClosed());
	}
}
