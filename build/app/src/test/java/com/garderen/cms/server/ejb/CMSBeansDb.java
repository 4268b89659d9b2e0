package com.garderen.cms.server.ejb;

import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.junit.Assume;

/**
 * The PostgreSQL database named by garderen.test.jdbc.url, seen through the schema cmsbeans (created
 * when absent), for tests that run the content engine's beans outside the container. The tests
 * skip themselves without the property.
 */
public final class CMSBeansDb
{
	static final String SCHEMA = "cmsbeans";

	private CMSBeansDb()
	{
	}

	static String url() throws SQLException
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
		{
			st.execute("CREATE SCHEMA IF NOT EXISTS " + SCHEMA);
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
	}

	/**
	 * The URL of the schema, with the content engine's catalog tables and system object types
	 * created there when absent (the first steps of InstallOpsBm's install and init).
	 */
	public static String catalog() throws Exception
	{
		String url = url();
		CMSInitializerHelperBean.registerCaches();
		Environ env = environ(url);
		try
		{
			if (!InstallDao.isInstalled(env))
			{
				InstallDao.install(env, false);
				CMSObjectTypeMap.createSystemTypes(env);
			}
		}
		finally
		{
			env.closeConnection();
		}
		return url;
	}

	/**
	 * Every call of a bean gets a new connection of its own, as the data source gives it in the
	 * container; so does every query that asks for a non-transactional one, and every later use
	 * of the Environ once its connection is closed. Outside the container
	 * there is no transaction to join, so the connections commit each statement.
	 */
	public static Environ environ(final String url)
	{
		try
		{
			Environ env = new Environ(DriverManager.getConnection(url))
			{
				public Connection getNonTxConnection() throws SQLException
				{
					return DriverManager.getConnection(url);
				}

				protected DataSource getNonTxDataSource()
				{
					return dataSource(url);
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

	/**
	 * A data source whose connections are new connections to the URL.
	 */
	static DataSource dataSource(final String url)
	{
		return (DataSource) Proxy.newProxyInstance(CMSBeansDb.class.getClassLoader(),
			new Class<?>[] {DataSource.class}, (proxy, method, args) -> {
				if (method.getName().equals("getConnection"))
					return DriverManager.getConnection(url);
				throw new UnsupportedOperationException(method.getName());
			});
	}
}
