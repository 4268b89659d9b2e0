package com.garderen.as.server.logic.job;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.env.Environ;

/**
 * The last step of the content engine's install (InstallOpsBm.init): DeploymentUtil.init seeds the
 * deployment switches "Job Creation" and "Auto Job Creation" in their default state, which
 * SwitchDao stores only when every state of the switch's option fits its 32 characters; a second
 * run finds them and adds nothing.
 */
public class DeploymentUtilInitTest
{
	private static final String SCHEMA = "deploymentutilinittest";

	@Test
	public void seedsTheDeploymentSwitchesOnce() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
			st.execute("CREATE SCHEMA " + SCHEMA);
		}
		String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			conn.setAutoCommit(false);
			Environ env = new Environ();
			env.initOther(conn);
			InstallDao.install(env, false);
			conn.commit();

			DeploymentUtil.init(env);
			DeploymentUtil.init(env);
			conn.commit();

			try (Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("select name, state from vgnSwitch order by name"))
			{
				assertEquals(true, rs.next());
				assertEquals("Auto Job Creation", rs.getString(1));
				assertEquals("ENABLED", rs.getString(2));
				assertEquals(true, rs.next());
				assertEquals("Job Creation", rs.getString(1));
				assertEquals("ENABLED", rs.getString(2));
				assertEquals(false, rs.next());
			}
		}
	}
}
