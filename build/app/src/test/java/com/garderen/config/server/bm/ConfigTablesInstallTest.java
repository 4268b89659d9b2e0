package com.garderen.config.server.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.config.component.ServiceProviderRegistryComponent;
import com.garderen.as.server.pluggable.segment.device.OpenTextDeviceFactory;
import com.garderen.authz.Capabilities;
import com.garderen.authz.server.impl.AuthzTestServer;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.server.dao.ConfigRelationDao;
import com.garderen.config.server.env.Environ;
import com.garderen.config.server.mgr.CSEnv;

/**
 * The configuration services' install step (CreateCSActionMgr's InstallTables through the ConfigOps
 * bean) on an empty schema: ConfigOpsBm.installTables creates the four configuration tables, then
 * through the authorization server the administrator capability and the "VCM Administrator" role,
 * given to the installing user, and the server's configuration space (the shipped vgncfg.properties'
 * config/mgmt.cfg) fills them. A second install over the tables is refused; a clean install
 * drops and creates them again. On the installed space the console's action managers run through
 * the ConfigOps bean's logic.
 */
public class ConfigTablesInstallTest
{
	private static final String SCHEMA = "configtablesinstall";
	private static final int DIRECTORY_PORT = Integer.getInteger("garderen.test.ldap.port", 18401).intValue();
	private static final String REGISTRY = "/mgmt/cds/vmc/spf/spr";
	private static final String PROVIDER_CLASS = "com.garderen.as.ui.serviceprovider.setting.SettingServiceProvider";

	/**
	 * The server's working folder: the configuration services' entries of the shipped vgncfg.properties,
	 * with their configuration file found in the source tree.
	 */
	private static void serverConfiguration() throws Exception
	{
		Properties shipped = new Properties();
		try (InputStream in = new FileInputStream("../../001_garderen/src/main/install/vgncfg.properties"))
		{
			shipped.load(in);
		}
		Properties cfg = new Properties();
		cfg.setProperty("vignette.cs.configId", shipped.getProperty("vignette.cs.configId"));
		cfg.setProperty("vignette.cs.configFile", new File("../../001_garderen/src/main/install/" + shipped.getProperty("vignette.cs.configFile")).getAbsolutePath());
		File home = Files.createTempDirectory("configserver").toFile();
		try (OutputStream out = new FileOutputStream(new File(home, "vgncfg.properties")))
		{
			cfg.store(out, null);
		}
		System.setProperty("com.garderen.workingDir", home.getPath());
	}

	private static ConfigProperty[] properties(String... namesAndValues)
	{
		ConfigProperty[] properties = new ConfigProperty[namesAndValues.length / 2];
		for (int i = 0; i < properties.length; i++)
		{
			properties[i] = new ConfigProperty(namesAndValues[2 * i]);
			properties[i].setValue(namesAndValues[2 * i + 1]);
		}
		return properties;
	}

	private static String schemaUrl(String url, String schema) throws Exception
	{
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
		{
			st.execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
			st.execute("CREATE SCHEMA " + schema);
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + schema + "&autosave=always";
	}

	@Test
	public void installLeavesTheConfigTablesAndTheAdministratorRole() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		String schemaUrl = schemaUrl(url, SCHEMA);
		serverConfiguration();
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
			// the server's configuration, committed
			IConfigSpaceCS space = ConfigSpaceCSBm.getIConfigSpaceCS(env);
			assertEquals("vcm", space.getNode("/vcm-main").getNodeType());
			assertEquals("admin", space.getVariable("/cs/cfs/jndi/SECURITY_PRINCIPAL", false).getRunValue());
			assertEquals(1, space.getNodePathsRelatedTo("/cs/cfs", "vcm", ConfigRelation.LOGICAL_INCLUSION, false).length);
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
			System.clearProperty("com.garderen.workingDir");
			server.getOps().unsetRunAsUser();
			server.stop();
		}
	}

	@Test
	public void theActionManagersRunOnTheInstalledSpace() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		String schemaUrl = schemaUrl(url, "configspaceactions");
		serverConfiguration();
		AuthzTestServer server = new AuthzTestServer(schemaUrl, DIRECTORY_PORT);
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			server.getOps().setRunAsUser("admin");
			Environ env = new Environ();
			env.initOther(conn);
			ConfigOpsBm bm = new ConfigOpsBm();
			assertTrue(bm.installTables(env, false).isOK());
			// the ConfigOps bean's environment: the space of the tables
			IConfigSpaceCS space = ConfigSpaceCSBm.getIConfigSpaceCS(env);
			bm.setCSEnv(new CSEnv(env, space));

			// the manager's check: a provider needs a name
			ConfigStatus refused = bm.validateProperties(REGISTRY, "CREATE_SERVICE_PROVIDER",
				properties("ServiceProviderDisplayName", "", "ServiceProviderClassName", PROVIDER_CLASS));
			assertTrue(refused.isError());
			assertTrue(String.valueOf(refused), String.valueOf(refused).startsWith("com.garderen.as.config.ConfigMsg:64"));

			ConfigActionResult created = bm.doBatchAction(REGISTRY, "CREATE_SERVICE_PROVIDER", null,
				properties("ServiceProviderDisplayName", "Gardennotes", "ServiceProviderClassName", PROVIDER_CLASS), true);
			assertTrue(String.valueOf(created.getConfigStatus()), created.getConfigStatus().isOK());
			assertEquals(PROVIDER_CLASS, new ServiceProviderRegistryComponent(REGISTRY, space).getServiceProviderComponent("Gardennotes").getClassName());

			ConfigActionResult configured = bm.doBatchAction("/mgmt/cds/as", "CONFIGURE_SEGMENT", null,
				properties("SegmentProviderType", "OPENTEXT_DEVICE", "SEGMENT_PROVIDER_NAME", "Devices",
					"SEGMENT_PLUGGABLE_CLASS", OpenTextDeviceFactory.class.getName()), true);
			assertTrue(String.valueOf(configured.getConfigStatus()), configured.getConfigStatus().isOK());
			List<SegmentComponent> segments = new AppSvcsComponent("/mgmt/cds/as", space).getSegmentComponents();
			assertEquals(1, segments.size());
			assertEquals("Devices", segments.get(0).getSegmentProviderName());
			assertEquals("Device", segments.get(0).getDefinitionType());

			// both committed
			try (PreparedStatement ps = conn.prepareStatement("SELECT count(*) FROM vgnConfigNode WHERE state <> ?"))
			{
				ps.setInt(1, ConfigNodeState.STATE_UNCHANGED.getValue());
				try (ResultSet rs = ps.executeQuery())
				{
					rs.next();
					assertEquals(0, rs.getInt(1));
				}
			}
		}
		finally
		{
			System.clearProperty("com.garderen.workingDir");
			server.getOps().unsetRunAsUser();
			server.stop();
		}
	}

	@Test
	public void commitDropsAnUnreferencedConfigFileBesideARelationWithoutOne() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		String schemaUrl = schemaUrl(url, "configrelationcommit");
		serverConfiguration();
		AuthzTestServer server = new AuthzTestServer(schemaUrl, DIRECTORY_PORT);
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			server.getOps().setRunAsUser("admin");
			Environ env = new Environ();
			env.initOther(conn);
			assertTrue(new ConfigOpsBm().installTables(env, false).isOK());
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO vgnConfigFile (id, path, state) VALUES (?, ?, ?)");
				Statement st = conn.createStatement())
			{
				ps.setString(1, "unused");
				ps.setString(2, "/unused");
				ps.setInt(3, 0);
				ps.executeUpdate();
				try (ResultSet rs = st.executeQuery("SELECT count(*) FROM vgnConfigRelation WHERE cfgFileId IS NULL"))
				{
					rs.next();
					assertTrue(rs.getInt(1) > 0);
				}
			}
			ConfigRelationDao.commitRelations(env);
			try (PreparedStatement ps = conn.prepareStatement("SELECT count(*) FROM vgnConfigFile WHERE id = ?"))
			{
				ps.setString(1, "unused");
				try (ResultSet rs = ps.executeQuery())
				{
					rs.next();
					assertEquals(0, rs.getInt(1));
				}
			}
		}
		finally
		{
			System.clearProperty("com.garderen.workingDir");
			server.getOps().unsetRunAsUser();
			server.stop();
		}
	}

	@Test
	public void anAgentAssociationIsDeletedWithOnlyItsProcessNodeGiven() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		String schemaUrl = schemaUrl(url, "agentassociationdelete");
		serverConfiguration();
		AuthzTestServer server = new AuthzTestServer(schemaUrl, DIRECTORY_PORT);
		try (Connection conn = DriverManager.getConnection(schemaUrl))
		{
			server.getOps().setRunAsUser("admin");
			Environ env = new Environ();
			env.initOther(conn);
			assertTrue(new ConfigOpsBm().installTables(env, false).isOK());
			IConfigSpaceCS space = ConfigSpaceCSBm.getIConfigSpaceCS(env);
			// the installed space has no process node: /vcm-main stands for one
			String process = "/vcm-main";
			try (PreparedStatement ps = conn.prepareStatement("UPDATE vgnConfigNode SET isProcess = ? WHERE name = ?"))
			{
				ps.setInt(1, 1);
				ps.setString(2, process);
				ps.executeUpdate();
			}
			space.createAgentAssociation(process, "/cs/cfs", "/agent.cfg");
			assertTrue(space.commit(false).isOK());

			space.deleteAgentAssociation(process, null);
			try (PreparedStatement ps = conn.prepareStatement("SELECT r.state FROM vgnConfigRelation r JOIN vgnConfigNode n ON n.id = r.fromNodeId WHERE n.name = ? AND r.relation = ?"))
			{
				ps.setString(1, process);
				ps.setInt(2, ConfigRelation.LOGICAL_ASSOCIATION.getValue());
				try (ResultSet rs = ps.executeQuery())
				{
					assertTrue(rs.next());
					assertEquals(ConfigNodeState.STATE_DELETED.getValue(), rs.getInt(1));
				}
			}
		}
		finally
		{
			System.clearProperty("com.garderen.workingDir");
			server.getOps().unsetRunAsUser();
			server.stop();
		}
	}
}
