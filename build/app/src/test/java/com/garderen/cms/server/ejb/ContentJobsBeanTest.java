package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.authz.server.impl.AuthzTestServer;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.AuthorizationDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client API's common jobs through CMSOps against PostgreSQL (catalog in the schema of
 * CMSBeansDb): an object is created, found back by path, name or query, and deleted. The capability
 * checks run in the authorization server as the container joins it (AuthzTestServer, roles in the
 * schema p12c_authz), the calls as the installing user "admin"; a record source's content data
 * source is bound in its naming context.
 */
public class ContentJobsBeanTest
{
	private static final String AUTHZ_SCHEMA = "p12c_authz";
	private static final int DIRECTORY_PORT = Integer.getInteger("garderen.test.ldap.port", 18251).intValue();

	private static AuthzTestServer authz;
	private static String url;

	@BeforeClass
	public static void start() throws Exception
	{
		url = CMSBeansDb.catalog();
		String base = System.getProperty("garderen.test.jdbc.url");
		try (Connection c = DriverManager.getConnection(base); Statement s = c.createStatement())
		{
			s.execute("DROP SCHEMA IF EXISTS " + AUTHZ_SCHEMA + " CASCADE");
			s.execute("CREATE SCHEMA " + AUTHZ_SCHEMA);
		}
		authz = new AuthzTestServer(base + (base.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + AUTHZ_SCHEMA, DIRECTORY_PORT);
		AuthorizationDao.install("admin");
		authz.getOps().setRunAsUser("admin");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (authz == null)
			return;
		authz.getOps().unsetRunAsUser();
		authz.stop();
		CMSServerHomeFactory.reset();
	}

	private static CMSOpsBean ops()
	{
		return new CMSOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
	}

	private static QueryOpsBean queries()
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
	public void aProjectIsCreatedFoundAndDeleted() throws Exception
	{
		CMSOpsBean ops = ops();
		String path = "/p12c" + System.nanoTime();
		ProjectBundle bundle = new ProjectBundle();
		bundle.setProjectPath(path);
		ObjectId id = ops.createObject(bundle);
		assertTrue(ops.objectExists(id));
		assertEquals(id, ops.findObjectIdByProjectPath(path));
		// a project without a parent is a root project (its parent id stored as the null marker)
		assertTrue(java.util.Arrays.asList(ops.getRootProjectIds()).contains(id));
		CMSObjectQuery query = new CMSObjectQuery();
		CMSObjectBundleFlags returns = new CMSObjectBundleFlags();
		returns.setId();
		query.setReturns(returns);
		CMSObjectWhereClause clause = new CMSObjectWhereClause();
		clause.checkName(StringQueryOp.EQUAL, path.substring(1));
		clause.checkObjectType(ObjectQueryOp.EQUAL, CMSConstantsBase.Project.TYPE);
		query.setWhereClause(clause);
		assertArrayEquals(new ObjectId[] {id}, queries().runObjectIdQuery(query, 10));
		ops.deleteObject(id, false);
		assertFalse(ops.objectExists(id));
	}

	@Test
	public void aTaxonomyIsCreatedInAProjectFoundAndDeleted() throws Exception
	{
		CMSOpsBean ops = ops();
		ProjectBundle project = new ProjectBundle();
		String path = "/p12c" + System.nanoTime();
		project.setProjectPath(path);
		ObjectId projectId = ops.createObject(project);
		String name = "taxonomy";
		TaxonomyBundle bundle = new TaxonomyBundle();
		bundle.setName(name);
		bundle.setParentProjectId(projectId);
		ObjectId id = ops.createObject(bundle);
		assertEquals(id, ops.findObjectIdByProjectPath(path + "/" + name));

		assertEquals(0, ops.getCategoryCount(id));

		ops.deleteObject(id, false);
		assertFalse(ops.objectExists(id));
		ops.deleteObject(projectId, false);
	}

	@Test
	public void aRecordSourceIsCreatedOnItsTableAndFoundByName() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement())
		{
			s.execute("CREATE TABLE IF NOT EXISTS p12c_article (id VARCHAR(40) PRIMARY KEY, title VARCHAR(100))");
		}
		new InitialContext().rebind("jdbc/p12cContent", CMSBeansDb.dataSource(url));
		CMSOpsBean ops = ops();
		RecordSourceBundle source = new RecordSourceBundle();
		source.setName("article" + System.nanoTime());
		source.setDataSource("jdbc/p12cContent");
		source.setSchema("<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xsi:noNamespaceSchemaLocation=\"recordSource.xsd\"><primaryTable name=\"p12c_article\"><key name=\"id\"/></primaryTable></recordSource>");
		ObjectId id = ops.createObject(source);
		assertEquals(id, ops.findObjectIdByName(source.getName(), CMSConstantsBase.RecordSource.TYPE));
	}
}
