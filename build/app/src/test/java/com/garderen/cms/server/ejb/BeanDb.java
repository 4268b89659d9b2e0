package com.garderen.cms.server.ejb;

import com.garderen.cms.server.env.Environ;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Assume;

/**
 * The PostgreSQL connection the bean tests hand to a bean as its Environ's connection, the way the
 * container's data source would: in its own schema of the database named by garderen.test.jdbc.url
 * (skipped without it).
 */
final class BeanDb
{
	private BeanDb()
	{
	}

	static Connection connect(String schema) throws SQLException
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
		{
			st.execute("create schema if not exists " + schema);
		}
		return DriverManager.getConnection(url + (url.contains("?") ? "&" : "?") + "currentSchema=" + schema
			+ "&autosave=always");
	}

	/**
	 * The Environ the container would give a bean's call: on the test's connection, in a transaction.
	 */
	static Environ environ(Connection conn)
	{
		try
		{
			Environ env = new Environ(conn);
			env.setTransactionRequired();
			return env;
		}
		catch (SQLException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	static void dropTable(Connection conn, String table) throws SQLException
	{
		try (Statement st = conn.createStatement())
		{
			st.execute("drop table if exists " + table);
		}
	}
}
