package com.garderen.authz.server.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.ejb.CMSSessionBean;
import com.garderen.cms.server.dao.AuthorizationDao;

import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The authorization server with the container's directory realm and the in-memory directory, as
 * the server joins them: a Tomcat whose server's start runs the directory and whose engine holds
 * the realm the installer writes; roles in PostgreSQL (schema authz_server_test), installed by the
 * CMS installer's AuthorizationDao through the bean's lookup name. Skipped without
 * garderen.test.jdbc.url.
 */
public class AuthzOpsImplTest
{
	private static final String SCHEMA = "authz_server_test";
	private static final int DIRECTORY_PORT = Integer.getInteger("garderen.test.ldap.port", 18401).intValue();

	private static AuthzTestServer server;
	private static Tomcat tomcat;
	private static AuthzOpsImpl ops;

	@BeforeClass
	public static void start() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		Connection c = DriverManager.getConnection(url);
		Statement s = c.createStatement();
		s.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
		s.execute("CREATE SCHEMA " + SCHEMA);
		c.close();
		final String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA;
		server = new AuthzTestServer(schemaUrl, DIRECTORY_PORT);
		tomcat = server.getTomcat();
		ops = server.getOps();
		AuthorizationDao.install("admin");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (server == null)
			return;
		server.stop();
		CMSServerHomeFactory.reset();
	}

	private static void assertCode(AuthzErrorCode code, AuthzException e)
	{
		assertEquals(code, e.getErrorCode());
	}

	@Test
	public void realmLogsInFromTheDirectoryAndRefusesAWrongPassword()
	{
		Principal p = tomcat.getEngine().getRealm().authenticate("admin", "admin-pw");
		assertNotNull(p);
		assertTrue(Arrays.asList(((GenericPrincipal)p).getRoles()).contains("Administrators"));
		assertTrue(((GenericPrincipal)p).hasRole(CMSSessionBean.USER_ROLE));
		assertNull(tomcat.getEngine().getRealm().authenticate("editor", "wrong"));
		assertNotNull(tomcat.getEngine().getRealm().authenticate("editor", "editor-pw"));
	}

	@Test
	public void installerMakesTheInstallingUserAdministrator() throws Exception
	{
		assertTrue(ops.isInstalled());
		AuthzRoleBundleFlags names = new AuthzRoleBundleFlags();
		names.setName();
		AuthzRoleBundle[] roles = ops.getRoleBundlesForUser("admin", names);
		assertEquals(2, roles.length);
		assertTrue(ops.hasCapability("admin", Capabilities.DELETE).isOk());
		assertTrue(ops.hasCapability("admin", AuthzCapabilities.MANAGE_ROLES).isOk());
		assertFalse(ops.hasCapability("editor", Capabilities.CREATE_PROJECT).isOk());
		assertArrayEquals(new String[] { "VCM Administrator" }, ops.getAdministratorRoleNamesForApplication(Capabilities.VCM_APP_NAME));
	}

	@Test
	public void rolesWithoutADescriptionAreListedWithAnEmptyOne() throws Exception
	{
		// the installer's roles have no description; the console's role list reads it of every role
		AuthzRoleBundle[] roles = ops.getRoleBundles(null);
		assertTrue(roles.length > 0);
		for (int i = 0; i < roles.length; i++)
			assertTrue(roles[i].getName(), roles[i].hasDescription());
	}

	@Test
	public void aListOfCapabilitiesAndOfCapabilitySetsGetsOneResultAnEntry() throws Exception
	{
		// a set (as the console's assets ask) is held only when all of its capabilities are
		List entries = Arrays.asList(new Object[] { Capabilities.CREATE_PROJECT,
			new Capability[] { Capabilities.DELETE, AuthzCapabilities.MANAGE_ROLES } });
		List admin = ops.hasCapabilities("admin", entries);
		assertEquals(2, admin.size());
		assertTrue(((AuthzResult)admin.get(0)).isOk());
		assertTrue(((AuthzResult)admin.get(1)).isOk());
		List editor = ops.hasCapabilities("editor", entries);
		assertFalse(((AuthzResult)editor.get(0)).isOk());
		assertFalse(((AuthzResult)editor.get(1)).isOk());
	}

	@Test
	public void capabilityIsHeldThroughARoleOfTheUserOrOfItsGroup() throws Exception
	{
		ops.assignRoleToUser("editor", "VCM Contributor");
		try
		{
			assertTrue(ops.hasCapability("editor", Capabilities.CREATE_PROJECT).isOk());
			ops.checkCapability("editor", Capabilities.CREATE_RECORD);
			assertTrue(ops.hasCapability("editor", Capabilities.SNAPSHOT_CONTENT).isError());
		}
		finally
		{
			ops.removeRoleFromUser("editor", "VCM Contributor");
		}

		Capability publish = new Capability("TEST", "PUBLISH");
		ops.createCapability(publish);
		AuthzRoleBundle role = new AuthzRoleBundle();
		role.setName("Publishers");
		role.setGrantedCapabilities(new Capability[] { publish });
		ops.createRole(role);
		ops.assignRoleToGroup("Administrators", "Publishers");
		ops.flushUserCache();
		assertTrue(ops.hasCapability("admin", publish).isOk());
		assertTrue(ops.hasCapability("editor", publish).isError());
		// an assigned role is deleted; its group loses it
		ops.deleteRole("Publishers");
		ops.flushUserCache();
		assertFalse(ops.isRoleValid("Publishers"));
		assertTrue(ops.hasCapability("admin", publish).isError());
		ops.deleteCapability(publish);
	}

	@Test
	public void capabilityIsInheritedFromAParentRoleUnlessRevoked() throws Exception
	{
		AuthzRoleBundle role = new AuthzRoleBundle();
		role.setName("Junior Workflow Requester");
		role.setParentRoles(new String[] { "VCM Workflow Requester" });
		role.setRevokedCapabilities(new Capability[] { Capabilities.CANCEL_WF_PROCESS });
		ops.createRole(role);
		ops.assignRoleToGroup(AuthzConstants.ALL_USERS, "Junior Workflow Requester");
		assertTrue(ops.hasCapability("editor", Capabilities.MANAGE_WF_PROCESS).isOk());
		assertTrue(ops.hasCapability("editor", Capabilities.CANCEL_WF_PROCESS).isError());
		assertTrue(ops.isRoleParent("VCM Workflow Requester"));
		ops.removeRoleFromGroup(AuthzConstants.ALL_USERS, "Junior Workflow Requester");
		ops.deleteRole("Junior Workflow Requester");
	}

	@Test
	public void roleBundleWrittenBackStoresItsDescriptionAndCapabilities() throws Exception
	{
		// as the console's role editor writes a role back: the whole bundle, capabilities replaced
		AuthzRoleBundle created = new AuthzRoleBundle();
		created.setName("Editors");
		created.setGrantedCapabilities(new Capability[] { Capabilities.READ });
		ops.createRole(created);
		AuthzRoleBundle role = ops.getRoleBundle("Editors", null);
		role.setDescription("edits");
		role.setGrantedCapabilities(new Capability[] { Capabilities.CREATE_PROJECT });
		ops.setRoleBundle("Editors", role);
		AuthzRoleBundle stored = ops.getRoleBundle("Editors", null);
		assertEquals("edits", stored.getDescription());
		assertEquals(Arrays.asList(new Capability[] { Capabilities.CREATE_PROJECT }), Arrays.asList(stored.getGrantedCapabilities()));
		ops.assignRoleToUser("editor", "Editors");
		ops.flushUserCache();
		assertTrue(ops.hasCapability("editor", Capabilities.CREATE_PROJECT).isOk());
		ops.removeRoleFromUser("editor", "Editors");
		role.setGrantedCapabilities(new Capability[] { new Capability("TEST", "UNDEFINED") });
		try
		{
			ops.setRoleBundle("Editors", role);
			fail("an undefined capability was granted");
		}
		catch (AuthzException e)
		{
			assertCode(AuthzErrorCode.NOT_FOUND, e);
		}
		ops.deleteRole("Editors");
	}

	@Test
	public void aclAllowsWhatItGrantsAndDeniesWhatItRevokesOrOmits() throws Exception
	{
		AccessControlList acl = new AccessControlList();
		acl.addEntry(new AccessControlEntry(AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS),
			new Capability[] { Capabilities.READ, Capabilities.MODIFY }, null));
		acl.addEntry(new AccessControlEntry(AuthzAgent.createAsUser("editor"), null, new Capability[] { Capabilities.MODIFY }));

		ops.setRunAsUser("editor");
		try
		{
			assertEquals("editor", ops.getCurrentUser());
			assertTrue(ops.hasCapability(acl, Capabilities.READ).isOk());
			assertEquals(AuthzErrorCode.PERMISSION_DENIED, ops.hasCapability(acl, Capabilities.MODIFY).getErrorCode());
			try
			{
				ops.checkCapability(acl, Capabilities.DELETE, "some-object");
				fail("a capability the list does not grant passed");
			}
			catch (AuthzException e)
			{
				assertCode(AuthzErrorCode.PERMISSION_DENIED, e);
			}
			assertEquals(Arrays.asList(new Capability[] { Capabilities.READ }),
				Arrays.asList(ops.getCapabilitiesForCurrentUser(acl)));
		}
		finally
		{
			ops.unsetRunAsUser();
		}
		assertTrue(ops.hasCapability("admin", acl, Capabilities.DELETE).isOk());
	}

	@Test
	public void unknownUserIsNotFound() throws Exception
	{
		assertFalse(ops.isUserValid("nobody"));
		assertTrue(ops.isUserValid("editor"));
		for (String call : new String[] { "getUser", "hasCapability", "assignRoleToUser" })
			try
			{
				if (call.equals("getUser"))
					ops.getUser("nobody");
				else if (call.equals("hasCapability"))
					ops.hasCapability("nobody", Capabilities.READ);
				else
					ops.assignRoleToUser("nobody", "VCM User");
				fail(call + " took an unknown user");
			}
			catch (AuthzException e)
			{
				assertCode(AuthzErrorCode.NOT_FOUND, e);
			}
	}

	@Test
	public void usersAndGroupsComeFromTheDirectory() throws Exception
	{
		assertArrayEquals(new String[] { "Administrators" }, ops.getGroupNamesForUser("admin", false));
		assertTrue(Arrays.asList(ops.getGroupNamesForUser("editor", true)).contains(AuthzConstants.ALL_USERS));
		AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
		flags.setId();
		flags.setEmailAddress();
		assertEquals(1, ops.getUserBundlesForGroup("Administrators", flags).length);
		assertEquals("admin@garderen.local", ops.getUserBundlesForGroup("Administrators", flags)[0].getEmailAddress());
		assertEquals(2, ops.getUserBundles(flags, 1).length);
		assertEquals(1, ops.getUserBundles("edi", flags, 1).length);
		// the console's user list reads whether a user is valid without asking for it
		assertTrue(ops.getUserBundles("edi", flags, 1)[0].getIsValid());
		assertFalse(ops.isGroupValid("Nobodies"));
	}

	@Test
	public void userSearchMatchesTheNamesSetOnTheBundle() throws Exception
	{
		// as the console's user search (UserLogic.findUsers) asks: a bundle with the fields typed in
		AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
		flags.setId();
		AuthzUserBundle filter = new AuthzUserBundle();
		filter.setLastName("Editor");
		AuthzUserBundle[] found = ops.getUserBundles(filter, flags, 100);
		assertEquals(1, found.length);
		assertEquals("editor", found[0].getId());
		filter.setFirstName("System");
		assertEquals(0, ops.getUserBundles(filter, flags, 100).length);
		filter = new AuthzUserBundle();
		filter.setLastName("Nosuch");
		assertEquals(0, ops.getUserBundles(filter, flags, 100).length);
		filter = new AuthzUserBundle();
		filter.setId("adm");
		filter.setFirstName("System");
		assertEquals("admin", ops.getUserBundles(filter, flags, 100)[0].getId());
	}
}
