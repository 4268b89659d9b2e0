package com.garderen.config.server.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.authz.Capabilities;
import com.garderen.authz.server.impl.AuthzTestServer;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.server.env.Environ;

/**
 * The configuration services' install step (CreateCSActionMgr's InstallTables through the ConfigOps
 * bean) on an empty schema: ConfigOpsBm.installTables creates the four configuration tables, then
 * through the authorization server the administrator capability and the "VCM Administrator" role,
 * given to the installing user. A second install over the tables is refused; a clean install
 * drops and creates them again.
 */
public class ConfigTablesInstallTest
{
	private static final String SCHEMA = "configtablesinstall";
	private static final int DIRECTORY_PORT = Integer.getInteger("garderen.test.ldap.port", 18401).intValue();

	@Test
	public void installLeavesTheConfigTablesAndTheAdministratorRole() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
			st.execute("CREATE SCHEMA " + SCHEMA);
		}
		String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
		AuthzTestServer server = new AuthzTestServer(schemaUrl, DIRECTORY_PORT);
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			// the caller the container would give the ConfigOps bean
			server.getOps().setRunAsUser("admin");
			Environ env = new Environ();
			env.initOther(conn);
			ConfigOpsBm bm = new ConfigOpsBm();

			ConfigStatus status = bm.installTables(env, false);
			assertTrue(String.valueOf(status), status.isOK());
			for (String table : new String[] {"vgnconfignode", "vgnconfigvar", "vgnconfigrelation", "vgnconfigfile"})
			{
				try (ResultSet rs = conn.getMetaData().getTables(null, SCHEMA, table, null))
				{
					assertTrue(table, rs.next());
				}
			}
			try (PreparedStatement ps = conn.prepareStatement(
				"SELECT count(*) FROM vgnAuthzRoleCapability rc JOIN vgnAuthzRoleAgent ra ON ra.role = rc.role"
					+ " WHERE rc.role = ? AND rc.app = ? AND rc.capability = ? AND ra.agent = ? AND ra.type = ?"))
			{
				ps.setString(1, "VCM Administrator");
				ps.setString(2, Capabilities.ADMINISTRATOR.getApplicationName());
				ps.setString(3, Capabilities.ADMINISTRATOR.getName());
				ps.setString(4, "admin");
				ps.setString(5, "U");
				try (ResultSet rs = ps.executeQuery())
				{
					rs.next();
					assertEquals(1, rs.getInt(1));
				}
			}

			assertFalse(bm.installTables(env, false).isOK());
			try (Statement st = conn.createStatement())
			{
				st.execute("INSERT INTO vgnConfigFile (id, path, state) VALUES ('stale', '/stale', 0)");
			}
			assertTrue(bm.installTables(env, true).isOK());
			try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT count(*) FROM vgnConfigFile"))
			{
				rs.next();
				assertEquals(0, rs.getInt(1));
			}
		}
		finally
		{
			server.getOps().unsetRunAsUser();
			server.stop();
		}
	}
}
