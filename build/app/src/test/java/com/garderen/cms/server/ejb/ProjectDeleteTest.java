package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertFalse;

import com.garderen.authz.server.impl.AuthzTestServer;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.CMSBase;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.AuthorizationDao;
import com.garderen.cms.server.env.Environ;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deleting a project with content, as the server's ProjectOps.delete does it in one transaction
 * (CRProjectImpl): the children are deleted first, then the client API's recursive delete of the project,
 * whose BulkManager lists the project's contents through QueryOps on a connection of its own (it does not
 * see the transaction's deletes on PostgreSQL) and deletes them through CMSOps in the transaction.
 * PostgreSQL as in CMSBeansDb; the capability checks in AuthzTestServer, as "admin".
 */
public class ProjectDeleteTest
{
	private static final String AUTHZ_SCHEMA = "w29_authz";
	private static final int DIRECTORY_PORT = Integer.getInteger("garderen.test.ldap.port", 18252).intValue();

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

	private static ObjectId project(CMSOpsBean ops, String path) throws Exception
	{
		ProjectBundle bundle = new ProjectBundle();
		bundle.setProjectPath(path);
		return ops.createObject(bundle);
	}

	@Test
	public void aProjectWhoseSubprojectsTheTransactionDeletedIsDeletedRecursively() throws Exception
	{
		CMSOpsBean committed = new CMSOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		String path = "/w29del" + System.nanoTime();
		ObjectId parent = project(committed, path);
		ObjectId first = project(committed, path + "/first");
		ObjectId second = project(committed, path + "/second");

		// the container's transaction: every call of the bean in it works on one connection, kept until the commit
		final Connection tx = DriverManager.getConnection(url);
		tx.setAutoCommit(false);
		final Connection shared = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
			(proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(tx, args));
		final DataSource txSource = (DataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DataSource.class},
			(proxy, method, args) -> shared);
		final CMSOpsBean inTx = new CMSOpsBean()
		{
			protected Environ newEnviron()
			{
				try
				{
					Environ env = new Environ(shared)
					{
						protected DataSource getDataSource()
						{
							return txSource;
						}

						public Connection getNonTxConnection() throws SQLException
						{
							return DriverManager.getConnection(url);
						}
					};
					env.setTransactionRequired();
					return env;
				}
				catch (SQLException ex)
				{
					throw new IllegalStateException(ex);
				}
			}
		};
		CMSBase client = new CMSBase(true)
		{
			protected ICMSOps getBean()
			{
				return inTx;
			}

			public IQueryOps getQueryOps()
			{
				return new QueryOpsBean()
				{
					protected Environ newEnviron()
					{
						return CMSBeansDb.environ(url);
					}
				};
			}
		};
		try
		{
			inTx.deleteObject(first, false);
			inTx.deleteObject(second, false);
			client.deleteObject(parent, false);
			tx.commit();
		}
		finally
		{
			tx.close();
		}
		assertFalse(committed.objectExists(parent));
		assertFalse(committed.objectExists(first));
		assertFalse(committed.objectExists(second));
	}
}
