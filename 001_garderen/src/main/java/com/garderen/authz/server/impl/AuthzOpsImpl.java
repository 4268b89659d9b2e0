package com.garderen.authz.server.impl;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGlobals;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.Role;
import com.garderen.authz.client.Util;
import com.garderen.authz.client.ejb.IAuthzOpsLocal;
import com.garderen.authz.client.ejb.IAuthzOpsRemote;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.server.common.util.PatchUtil;
import com.garderen.resourceinfo.VgnCommonResources;

import java.security.Principal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The authorization server. Roles, their capabilities, parents and assignments to users and
 * groups are kept in the database (the authorization data source); users and groups are those of
 * the directory (VgnDefaultAuthEnv); access control lists come with each call.
 *
 * A user holds a capability through a role when a role assigned to the user, to one of the
 * user's groups (through other groups too) or to the all-users group grants it, directly or
 * through its parent roles, and none of them revokes it. The administrator capability of an
 * application stands for every capability of that application. Against an access control list,
 * the entries for the user, the user's groups and roles decide: a revocation denies, a grant
 * allows, no entry denies; a user holding the application's administrator capability through a
 * role is allowed every capability of the application.
 */
@Stateless(name = IAuthzOpsRemote.MAPPED_NAME, description = "The authorization server")
@Remote(IAuthzOpsRemote.class)
@Local(IAuthzOpsLocal.class)
public class AuthzOpsImpl implements IAuthzOpsRemote, IAuthzOpsLocal
{
	private static final ContextLogger log = LoggingManager.getContextLogger(AuthzOpsImpl.class);

	static final String CAPABILITY_TABLE = "vgnAuthzCapability";
	static final String ROLE_TABLE = "vgnAuthzRole";
	static final String ROLE_CAPABILITY_TABLE = "vgnAuthzRoleCapability";
	static final String ROLE_PARENT_TABLE = "vgnAuthzRoleParent";
	static final String ROLE_AGENT_TABLE = "vgnAuthzRoleAgent";

	/** Agent types of role assignments. */
	private static final String USER = "U";
	private static final String GROUP = "G";

	/** The user the calls of this thread run as, set by setRunAsUser. */
	private static final ThreadLocal<String> sRunAsUser = new ThreadLocal<String>();

	private static final VgnDefaultAuthEnv sEnv = new VgnDefaultAuthEnv();

	@Resource
	private SessionContext mContext;

	public AuthzOpsImpl()
	{
	}

	// ------------------------------------------------------------------ database

	private Connection getConnection() throws AuthzException
	{
		try
		{
			DataSource ds = (DataSource)new InitialContext().lookup(VgnCommonResources.getAuthzTxDataSource().getJNDIName());
			return ds.getConnection();
		}
		catch (NamingException e)
		{
			throw AuthzException.getOne(AuthzErrorCode.NAMING_ERROR, this, null, e);
		}
		catch (SQLException e)
		{
			throw dbError(e);
		}
	}

	/** Work on one connection of the authorization data source. */
	private interface Work<T>
	{
		T run(Connection c) throws SQLException, AuthzException;
	}

	/**
	 * Runs the work on a connection of the data source, closed afterwards; a database error
	 * becomes DB_ERROR.
	 */
	private <T> T inDb(Work<T> work) throws AuthzException
	{
		Connection c = getConnection();
		try
		{
			return work.run(c);
		}
		catch (SQLException e)
		{
			throw dbError(e);
		}
		finally
		{
			close(c);
		}
	}

	private AuthzException dbError(SQLException e)
	{
		return AuthzException.getOne(AuthzErrorCode.DB_ERROR, this, null, e);
	}

	private static void close(Connection c)
	{
		if (c != null)
			try
			{
				c.close();
			}
			catch (SQLException e)
			{
			}
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException
	{
		if (log.isDebugEnabled())
			log.debug(sql + " " + Arrays.asList(args));
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	private static int update(Connection c, String sql, Object... args) throws SQLException
	{
		PreparedStatement ps = prepare(c, sql, args);
		try
		{
			return ps.executeUpdate();
		}
		finally
		{
			ps.close();
		}
	}

	/**
	 * The rows the query returns, each as its columns' strings.
	 */
	private static List<String[]> query(Connection c, String sql, Object... args) throws SQLException
	{
		PreparedStatement ps = prepare(c, sql, args);
		try
		{
			ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			List<String[]> rows = new ArrayList<String[]>();
			while (rs.next())
			{
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				rows.add(row);
			}
			rs.close();
			return rows;
		}
		finally
		{
			ps.close();
		}
	}

	private static List<String> column(Connection c, String sql, Object... args) throws SQLException
	{
		List<String> values = new ArrayList<String>();
		for (String[] row : query(c, sql, args))
			values.add(row[0]);
		return values;
	}

	private static boolean tableExists(Connection c, String table) throws SQLException
	{
		DatabaseMetaData md = c.getMetaData();
		String schema = c.getSchema();
		for (String name : new String[] { table, table.toLowerCase(), table.toUpperCase() })
		{
			ResultSet rs = md.getTables(null, schema, name, new String[] { "TABLE" });
			try
			{
				if (rs.next())
					return true;
			}
			finally
			{
				rs.close();
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ install

	public void install() throws AuthzException
	{
		install(AuthzConstants.AUTH_APP_NAME);
	}

	/**
	 * Creates the tables when they are absent, then the authorization application's capabilities
	 * and its administrator role where they are missing.
	 */
	public void install(String applicationName) throws AuthzException
	{
		inDb(c -> {
			if (!tableExists(c, ROLE_TABLE))
			{
				String app = Util.getStringType(c, AuthzConstants.CAPABILITY_APP_NAME_MAX_LENGTH);
				String cap = Util.getStringType(c, AuthzConstants.CAPABILITY_NAME_MAX_LENGTH);
				String role = Util.getStringType(c, AuthzConstants.ROLE_NAME_MAX_LENGTH);
				String[] ddl = {
					"CREATE TABLE " + CAPABILITY_TABLE + " ( app " + app + " NOT NULL, capability " + cap
						+ " NOT NULL, PRIMARY KEY ( app, capability ) )",
					"CREATE TABLE " + ROLE_TABLE + " ( name " + role + " NOT NULL, description "
						+ Util.getStringType(c, AuthzConstants.ROLE_DESCRIPTION_MAX_LENGTH) + ", PRIMARY KEY ( name ) )",
					"CREATE TABLE " + ROLE_CAPABILITY_TABLE + " ( role " + role + " NOT NULL, app " + app
						+ " NOT NULL, capability " + cap + " NOT NULL, granted INT NOT NULL, PRIMARY KEY ( role, app, capability, granted ) )",
					"CREATE TABLE " + ROLE_PARENT_TABLE + " ( role " + role + " NOT NULL, parent "
						+ Util.getStringType(c, AuthzConstants.ROLE_PARENT_NAME_MAX_LENGTH) + " NOT NULL, PRIMARY KEY ( role, parent ) )",
					"CREATE TABLE " + ROLE_AGENT_TABLE + " ( role " + role + " NOT NULL, agent "
						+ Util.getStringType(c, AuthzConstants.USER_NAME_MAX_LENGTH) + " NOT NULL, type char NOT NULL, PRIMARY KEY ( role, agent, type ) )" };
				Statement s = c.createStatement();
				try
				{
					for (String sql : ddl)
					{
						if (log.isDebugEnabled())
							log.debug("install() " + sql);
						s.execute(sql);
					}
				}
				finally
				{
					s.close();
				}
			}
			for (Capability capability : AuthzCapabilities.AUTH_CAPABILITIES)
				createCapability(c, capability);
			if (!roleExists(c, AuthzConstants.AUTH_ADMIN_ROLE_NAME))
			{
				update(c, "INSERT INTO " + ROLE_TABLE + " (name, description) VALUES (?, ?)", AuthzConstants.AUTH_ADMIN_ROLE_NAME, null);
				addCapabilities(c, AuthzConstants.AUTH_ADMIN_ROLE_NAME, new Capability[] { AuthzCapabilities.MANAGE_ADMINISTRATOR }, true);
			}
			return null;
		});
	}

	public boolean isInstalled() throws AuthzException
	{
		return inDb(c -> {
			return tableExists(c, ROLE_TABLE);
		});
	}

	public void uninstall() throws AuthzException
	{
		inDb(c -> {
			Statement s = c.createStatement();
			try
			{
				for (String table : new String[] { ROLE_AGENT_TABLE, ROLE_PARENT_TABLE, ROLE_CAPABILITY_TABLE, ROLE_TABLE, CAPABILITY_TABLE })
					if (tableExists(c, table))
						s.execute("DROP TABLE " + table);
			}
			finally
			{
				s.close();
			}
			UserCache.getInstance().flush();
			return null;
		});
	}

	// ------------------------------------------------------------------ capabilities

	private static Capability[] toCapabilities(List<String[]> rows)
	{
		Capability[] caps = new Capability[rows.size()];
		for (int i = 0; i < caps.length; i++)
			caps[i] = new Capability(rows.get(i)[0], rows.get(i)[1]);
		return caps;
	}

	public Capability[] getCapabilities() throws AuthzException
	{
		return inDb(c -> {
			return toCapabilities(query(c, "SELECT app, capability FROM " + CAPABILITY_TABLE + " ORDER BY app, capability"));
		});
	}

	public Capability[] getCapabilitiesForApplication(String applicationName) throws AuthzException
	{
		return inDb(c -> {
			return toCapabilities(query(c, "SELECT app, capability FROM " + CAPABILITY_TABLE + " WHERE app = ? ORDER BY capability", applicationName));
		});
	}

	/**
	 * The roles granting the application's administrator capability.
	 */
	public String[] getAdministratorRoleNamesForApplication(String applicationName) throws AuthzException
	{
		return inDb(c -> {
			List<String> names = column(c, "SELECT role FROM " + ROLE_CAPABILITY_TABLE + " WHERE app = ? AND capability = ? AND granted = ? ORDER BY role",
				applicationName, AuthzConstants.ADMIN_CAPABILITY_NAME, Integer.valueOf(1));
			return names.toArray(new String[names.size()]);
		});
	}

	public String[] getApplications() throws AuthzException
	{
		return inDb(c -> {
			List<String> names = column(c, "SELECT DISTINCT app FROM " + CAPABILITY_TABLE + " ORDER BY app");
			return names.toArray(new String[names.size()]);
		});
	}

	private static void createCapability(Connection c, Capability cap) throws SQLException
	{
		if (query(c, "SELECT app FROM " + CAPABILITY_TABLE + " WHERE app = ? AND capability = ?", cap.getApplicationName(), cap.getName()).isEmpty())
			update(c, "INSERT INTO " + CAPABILITY_TABLE + " (app, capability) VALUES (?, ?)", cap.getApplicationName(), cap.getName());
	}

	public void createCapability(Capability cap) throws AuthzException
	{
		if (cap == null)
			throw Util.nullArgument(log);
		inDb(c -> {
			createCapability(c, cap);
			return null;
		});
	}

	/**
	 * Takes the capability from every role, then deletes it.
	 */
	public void deleteCapability(Capability cap) throws AuthzException
	{
		if (cap == null)
			throw Util.nullArgument(log);
		inDb(c -> {
			update(c, "DELETE FROM " + ROLE_CAPABILITY_TABLE + " WHERE app = ? AND capability = ?", cap.getApplicationName(), cap.getName());
			update(c, "DELETE FROM " + CAPABILITY_TABLE + " WHERE app = ? AND capability = ?", cap.getApplicationName(), cap.getName());
			return null;
		});
	}

	// ------------------------------------------------------------------ roles

	private static boolean roleExists(Connection c, String roleName) throws SQLException
	{
		return !query(c, "SELECT name FROM " + ROLE_TABLE + " WHERE name = ?", roleName).isEmpty();
	}

	private void checkRole(Connection c, String roleName) throws SQLException, AuthzException
	{
		if (roleName == null)
			throw Util.nullArgument(log);
		if (!roleExists(c, roleName))
			throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.ROLE_NOT_FOUND, roleName));
	}

	private void checkCapabilitiesDefined(Connection c, Capability[] caps) throws SQLException, AuthzException
	{
		for (int i = 0; caps != null && i < caps.length; i++)
			if (query(c, "SELECT app FROM " + CAPABILITY_TABLE + " WHERE app = ? AND capability = ?", caps[i].getApplicationName(), caps[i].getName()).isEmpty())
				throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.CAPABILITY_NOT_FOUND, caps[i]));
	}

	private static void addCapabilities(Connection c, String roleName, Capability[] caps, boolean granted) throws SQLException
	{
		Integer grantedValue = Integer.valueOf(granted ? 1 : 0);
		for (int i = 0; caps != null && i < caps.length; i++)
			if (query(c, "SELECT role FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ? AND app = ? AND capability = ? AND granted = ?",
				roleName, caps[i].getApplicationName(), caps[i].getName(), grantedValue).isEmpty())
				update(c, "INSERT INTO " + ROLE_CAPABILITY_TABLE + " (role, app, capability, granted) VALUES (?, ?, ?, ?)",
					roleName, caps[i].getApplicationName(), caps[i].getName(), grantedValue);
	}

	private void setCapabilities(Connection c, String roleName, Capability[] caps, boolean granted) throws SQLException, AuthzException
	{
		checkCapabilitiesDefined(c, caps);
		update(c, "DELETE FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ? AND granted = ?", roleName, Integer.valueOf(granted ? 1 : 0));
		addCapabilities(c, roleName, caps, granted);
	}

	private void setParents(Connection c, String roleName, String[] parents) throws SQLException, AuthzException
	{
		for (int i = 0; parents != null && i < parents.length; i++)
			checkRole(c, parents[i]);
		update(c, "DELETE FROM " + ROLE_PARENT_TABLE + " WHERE role = ?", roleName);
		for (String parent : new LinkedHashSet<String>(Arrays.asList(parents == null ? new String[0] : parents)))
			update(c, "INSERT INTO " + ROLE_PARENT_TABLE + " (role, parent) VALUES (?, ?)", roleName, parent);
	}

	/**
	 * Creates the role with its description, capabilities and parents. The name must be new and
	 * the capabilities and parents must exist.
	 */
	public void createRole(AuthzRoleBundle rb) throws AuthzException
	{
		if (rb == null || !rb.hasName())
			throw Util.nullArgument(log);
		Role role = new Role(rb);
		inDb(c -> {
			if (roleExists(c, role.getName()))
				throw AuthzException.getOne(AuthzErrorCode.INVALID_STATE, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.ROLE_EXISTS, role.getName()));
			checkCapabilitiesDefined(c, role.getGrantedCapabilities());
			checkCapabilitiesDefined(c, role.getRevokedCapabilities());
			String description = rb.hasDescription() ? rb.getDescription() : null;
			update(c, "INSERT INTO " + ROLE_TABLE + " (name, description) VALUES (?, ?)", role.getName(), description);
			addCapabilities(c, role.getName(), role.getGrantedCapabilities(), true);
			addCapabilities(c, role.getName(), role.getRevokedCapabilities(), false);
			setParents(c, role.getName(), role.getParentRoles());
			return null;
		});
	}

	/**
	 * Deletes the role unless it is another role's parent; its users and groups lose it (the
	 * callers delete assigned roles: RolesInit recreates the administrator role and assigns it
	 * again, and removes the content engine's roles that the installs assigned).
	 */
	public void deleteRole(String roleName) throws AuthzException
	{
		inDb(c -> {
			checkRole(c, roleName);
			if (!query(c, "SELECT role FROM " + ROLE_PARENT_TABLE + " WHERE parent = ?", roleName).isEmpty())
				throw AuthzException.getOne(AuthzErrorCode.IN_USE, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.ROLE_IN_USE, roleName));
			update(c, "DELETE FROM " + ROLE_AGENT_TABLE + " WHERE role = ?", roleName);
			update(c, "DELETE FROM " + ROLE_PARENT_TABLE + " WHERE role = ?", roleName);
			update(c, "DELETE FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ?", roleName);
			update(c, "DELETE FROM " + ROLE_TABLE + " WHERE name = ?", roleName);
			return null;
		});
	}

	public void renameRole(String oldRoleName, String newRoleName) throws AuthzException
	{
		new Role().setName(newRoleName);
		inDb(c -> {
			checkRole(c, oldRoleName);
			if (roleExists(c, newRoleName))
				throw AuthzException.getOne(AuthzErrorCode.INVALID_STATE, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.ROLE_EXISTS, newRoleName));
			update(c, "INSERT INTO " + ROLE_TABLE + " (name, description) SELECT ?, description FROM " + ROLE_TABLE + " WHERE name = ?", newRoleName, oldRoleName);
			update(c, "UPDATE " + ROLE_CAPABILITY_TABLE + " SET role = ? WHERE role = ?", newRoleName, oldRoleName);
			update(c, "UPDATE " + ROLE_PARENT_TABLE + " SET role = ? WHERE role = ?", newRoleName, oldRoleName);
			update(c, "UPDATE " + ROLE_PARENT_TABLE + " SET parent = ? WHERE parent = ?", newRoleName, oldRoleName);
			update(c, "UPDATE " + ROLE_AGENT_TABLE + " SET role = ? WHERE role = ?", newRoleName, oldRoleName);
			update(c, "DELETE FROM " + ROLE_TABLE + " WHERE name = ?", oldRoleName);
			return null;
		});
	}

	private AuthzRoleBundle roleBundle(Connection c, String roleName, String description, AuthzRoleBundleFlags rbf) throws SQLException
	{
		Role role = new Role();
		role.setName(roleName);
		List<Capability> granted = new ArrayList<Capability>();
		List<Capability> revoked = new ArrayList<Capability>();
		for (String[] row : query(c, "SELECT app, capability, granted FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ?", roleName))
			(Integer.parseInt(row[2].trim()) != 0 ? granted : revoked).add(new Capability(row[0], row[1]));
		role.setGrantedCapabilities(granted.toArray(new Capability[granted.size()]));
		role.setRevokedCapabilities(revoked.toArray(new Capability[revoked.size()]));
		List<String> parents = column(c, "SELECT parent FROM " + ROLE_PARENT_TABLE + " WHERE role = ?", roleName);
		role.setParentRoles(parents.toArray(new String[parents.size()]));
		AuthzRoleBundle bundle = role.toBundle(rbf == null ? allRoleFlags() : rbf);
		if (rbf == null || rbf.hasDescription())
			bundle.setDescription(description);
		return bundle;
	}

	private static AuthzRoleBundleFlags allRoleFlags()
	{
		AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
		flags.setAll();
		return flags;
	}

	/**
	 * Bundles of the named roles that exist, in name order.
	 */
	private AuthzRoleBundle[] roleBundles(Connection c, Set<String> roleNames, AuthzRoleBundleFlags rbf) throws SQLException
	{
		List<AuthzRoleBundle> bundles = new ArrayList<AuthzRoleBundle>();
		for (String[] row : query(c, "SELECT name, description FROM " + ROLE_TABLE + " ORDER BY name"))
			if (roleNames == null || roleNames.contains(row[0]))
				bundles.add(roleBundle(c, row[0], row[1], rbf));
		return bundles.toArray(new AuthzRoleBundle[bundles.size()]);
	}

	public AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags rbf) throws AuthzException
	{
		return inDb(c -> {
			return roleBundles(c, null, rbf);
		});
	}

	public AuthzRoleBundle getRoleBundle(String roleName, AuthzRoleBundleFlags rbf) throws AuthzException
	{
		return inDb(c -> {
			checkRole(c, roleName);
			return roleBundles(c, java.util.Collections.singleton(roleName), rbf)[0];
		});
	}

	/**
	 * Sets the description, granted and revoked capabilities and parent roles of the role to those
	 * the bundle holds (as the console's role editor and the installer's roles write them back).
	 */
	public void setRoleBundle(String roleName, AuthzRoleBundle rb) throws AuthzException
	{
		if (rb == null)
			throw Util.nullArgument(log);
		inDb(c -> {
			checkRole(c, roleName);
			if (rb.hasDescription())
				update(c, "UPDATE " + ROLE_TABLE + " SET description = ? WHERE name = ?", rb.getDescription(), roleName);
			if (rb.hasGrantedCapabilities())
				setCapabilities(c, roleName, rb.getGrantedCapabilities(), true);
			if (rb.hasRevokedCapabilities())
				setCapabilities(c, roleName, rb.getRevokedCapabilities(), false);
			if (rb.hasParentRoles())
				setParents(c, roleName, new Role(rb).getParentRoles());
			return null;
		});
	}

	public void addCapabilitiesToRoleBundle(Capability[] capList, String roleName) throws AuthzException
	{
		inDb(c -> {
			checkRole(c, roleName);
			checkCapabilitiesDefined(c, capList);
			addCapabilities(c, roleName, capList, true);
			return null;
		});
	}

	public void removeCapabilitiesFromRoleBundle(Capability[] capList, String roleName) throws AuthzException
	{
		inDb(c -> {
			checkRole(c, roleName);
			for (int i = 0; capList != null && i < capList.length; i++)
				update(c, "DELETE FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ? AND app = ? AND capability = ? AND granted = ?",
					roleName, capList[i].getApplicationName(), capList[i].getName(), Integer.valueOf(1));
			return null;
		});
	}

	public boolean isRoleParent(String parentRoleName) throws AuthzException
	{
		return inDb(c -> {
			return !query(c, "SELECT role FROM " + ROLE_PARENT_TABLE + " WHERE parent = ?", parentRoleName).isEmpty();
		});
	}

	public boolean isRoleValid(String roleName) throws AuthzException
	{
		return inDb(c -> {
			return roleExists(c, roleName);
		});
	}

	// ------------------------------------------------------------------ role assignments

	private void assign(String type, String agent, String roleName) throws AuthzException
	{
		inDb(c -> {
			checkRole(c, roleName);
			if (query(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE role = ? AND agent = ? AND type = ?", roleName, agent, type).isEmpty())
				update(c, "INSERT INTO " + ROLE_AGENT_TABLE + " (role, agent, type) VALUES (?, ?, ?)", roleName, agent, type);
			return null;
		});
	}

	private void unassign(String type, String agent, String roleName) throws AuthzException
	{
		inDb(c -> {
			checkRole(c, roleName);
			update(c, "DELETE FROM " + ROLE_AGENT_TABLE + " WHERE role = ? AND agent = ? AND type = ?", roleName, agent, type);
			return null;
		});
	}

	public void assignRoleToUser(String userName, String roleName) throws AuthzException
	{
		getUser(userName);
		assign(USER, userName, roleName);
	}

	public void assignRoleToGroup(String groupName, String roleName) throws AuthzException
	{
		checkGroup(groupName);
		assign(GROUP, groupName, roleName);
	}

	public void removeRoleFromUser(String userName, String roleName) throws AuthzException
	{
		unassign(USER, userName, roleName);
	}

	public void removeRoleFromGroup(String groupName, String roleName) throws AuthzException
	{
		unassign(GROUP, groupName, roleName);
	}

	private Set<String> agentsForRole(String type, String roleName) throws AuthzException
	{
		return inDb(c -> {
			checkRole(c, roleName);
			return new LinkedHashSet<String>(column(c, "SELECT agent FROM " + ROLE_AGENT_TABLE + " WHERE role = ? AND type = ? ORDER BY agent", roleName, type));
		});
	}

	/**
	 * The roles assigned to the agents, with the parents of each, transitively.
	 */
	private static Set<String> roleNames(Connection c, String userName, String[] groupNames) throws SQLException
	{
		Set<String> roles = new LinkedHashSet<String>();
		if (userName != null)
			roles.addAll(column(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE agent = ? AND type = ?", userName, USER));
		for (String group : groupNames)
			roles.addAll(column(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE agent = ? AND type = ?", group, GROUP));
		List<String> pending = new ArrayList<String>(roles);
		while (!pending.isEmpty())
			for (String parent : column(c, "SELECT parent FROM " + ROLE_PARENT_TABLE + " WHERE role = ?", pending.remove(0)))
				if (roles.add(parent))
					pending.add(parent);
		return roles;
	}

	public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags rbf) throws AuthzException
	{
		return getRoleBundlesForUser(userName, rbf, true);
	}

	/**
	 * The roles assigned to the user, and with bRoleType those assigned to the user's groups.
	 */
	public AuthzRoleBundle[] getRoleBundlesForUser(String userName, AuthzRoleBundleFlags rbf, boolean bRoleType) throws AuthzException
	{
		String[] groups = bRoleType ? getAuthUser(userName).getAncestorGroupNames() : new String[0];
		return inDb(c -> {
			Set<String> names = new LinkedHashSet<String>(column(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE agent = ? AND type = ?", userName, USER));
			for (String group : groups)
				names.addAll(column(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE agent = ? AND type = ?", group, GROUP));
			return roleBundles(c, names, rbf);
		});
	}

	public AuthzRoleBundle[] getRoleBundlesForGroup(String groupName, AuthzRoleBundleFlags rbf) throws AuthzException
	{
		return inDb(c -> {
			Set<String> names = new LinkedHashSet<String>(column(c, "SELECT role FROM " + ROLE_AGENT_TABLE + " WHERE agent = ? AND type = ?", groupName, GROUP));
			return roleBundles(c, names, rbf);
		});
	}

	// ------------------------------------------------------------------ users

	/**
	 * The caller: the run-as user of this thread when one is set, else the container's caller.
	 */
	public String getCurrentUser() throws AuthzException
	{
		String user = sRunAsUser.get();
		if (user != null)
			return user;
		Principal principal = (mContext != null) ? mContext.getCallerPrincipal() : null;
		if (principal == null)
			throw AuthzException.getOne(AuthzErrorCode.INVALID_STATE, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.USER_NOT_FOUND, (Object)null));
		return principal.getName();
	}

	public void setRunAsUser(String userName) throws AuthzException
	{
		sRunAsUser.set(getUser(userName));
	}

	public void unsetRunAsUser() throws AuthzException
	{
		sRunAsUser.remove();
	}

	public String getRunAsUser() throws AuthzException
	{
		return sRunAsUser.get();
	}

	/**
	 * Returns the name when the directory holds the user; else NOT_FOUND.
	 */
	public String getUser(String userName) throws AuthzException
	{
		getAuthUser(userName);
		return userName;
	}

	public boolean isUserValid(String userName) throws AuthzException
	{
		if (userName == null || userName.length() == 0)
			return false;
		return UserCache.getInstance().getCachedAuthUser(userName) != null || sEnv.isUserValid(userName);
	}

	/**
	 * The user with every group the user belongs to, through other groups too, and the all-users
	 * group; kept in the user cache. NOT_FOUND when the directory holds no such user.
	 */
	AuthUser getAuthUser(String userName) throws AuthzException
	{
		if (userName == null)
			throw Util.nullArgument(log);
		AuthUser user = UserCache.getInstance().getCachedAuthUser(userName);
		if (user == null)
		{
			String[] groups = sEnv.getGroupNamesForUser(userName, true);
			if (groups == null)
				throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.USER_NOT_FOUND, userName));
			List<String> all = new ArrayList<String>(Arrays.asList(groups));
			if (!all.contains(AuthzConstants.ALL_USERS))
				all.add(AuthzConstants.ALL_USERS);
			user = new AuthUser(userName, all.toArray(new String[all.size()]));
			UserCache.getInstance().cacheAuthUser(user);
		}
		return user;
	}

	private AuthzUserBundle userBundle(String userName, AuthzUserBundleFlags flags) throws AuthzException
	{
		AuthzUserBundle bundle = new AuthzUserBundle();
		if (flags == null || flags.hasId())
			bundle.setId(userName);
		if (flags == null || flags.hasFirstName() || flags.hasLastName() || flags.hasEmailAddress())
		{
			Hashtable attrs = sEnv.getAttributes(true, userName, new String[] {
				VgnDefaultAuthEnv.FIRST_NAME_ATTRIBUTE, VgnDefaultAuthEnv.LAST_NAME_ATTRIBUTE, VgnDefaultAuthEnv.EMAIL_ATTRIBUTE });
			if ((flags == null || flags.hasFirstName()) && attrs.get(VgnDefaultAuthEnv.FIRST_NAME_ATTRIBUTE) != null)
				bundle.setFirstName(((String[])attrs.get(VgnDefaultAuthEnv.FIRST_NAME_ATTRIBUTE))[0]);
			if ((flags == null || flags.hasLastName()) && attrs.get(VgnDefaultAuthEnv.LAST_NAME_ATTRIBUTE) != null)
				bundle.setLastName(((String[])attrs.get(VgnDefaultAuthEnv.LAST_NAME_ATTRIBUTE))[0]);
			if ((flags == null || flags.hasEmailAddress()) && attrs.get(VgnDefaultAuthEnv.EMAIL_ATTRIBUTE) != null)
				bundle.setEmailAddress(((String[])attrs.get(VgnDefaultAuthEnv.EMAIL_ATTRIBUTE))[0]);
		}
		// always given: the console's user and group lists read it whatever flags they ask with
		bundle.setIsValid(true);
		return bundle;
	}

	private AuthzUserBundle[] userBundles(String[] userNames, AuthzUserBundleFlags flags) throws AuthzException
	{
		AuthzUserBundle[] bundles = new AuthzUserBundle[userNames.length];
		for (int i = 0; i < userNames.length; i++)
			bundles[i] = userBundle(userNames[i], flags);
		return bundles;
	}

	public AuthzUserBundle[] getUserBundles(AuthzUserBundleFlags aub, int iReturnOption) throws AuthzException
	{
		return getUserBundles((String)null, aub, iReturnOption);
	}

	public AuthzUserBundle[] getUserBundles(String name, AuthzUserBundleFlags aub, int iReturnOption) throws AuthzException
	{
		return userBundles(sEnv.getUserNames(name, 0), aub);
	}

	/**
	 * The users whose names begin with the bundle's id and who hold the bundle's first name, last
	 * name and e-mail address, those of them that are set.
	 */
	public AuthzUserBundle[] getUserBundles(AuthzUserBundle aub, AuthzUserBundleFlags aubf, int iReturnOption) throws AuthzException
	{
		String name = (aub != null && aub.hasId()) ? aub.getId() : null;
		Hashtable attributes = new Hashtable();
		if (aub != null && aub.hasFirstName())
			attributes.put(VgnDefaultAuthEnv.FIRST_NAME_ATTRIBUTE, aub.getFirstName());
		if (aub != null && aub.hasLastName())
			attributes.put(VgnDefaultAuthEnv.LAST_NAME_ATTRIBUTE, aub.getLastName());
		if (aub != null && aub.hasEmailAddress())
			attributes.put(VgnDefaultAuthEnv.EMAIL_ATTRIBUTE, aub.getEmailAddress());
		if (attributes.isEmpty())
			return getUserBundles(name, aubf, iReturnOption);
		List<String> names = new ArrayList<String>(Arrays.asList(sEnv.getUserNamesWithAttributes(attributes, 0)));
		if (name != null)
			names.retainAll(Arrays.asList(sEnv.getUserNames(name, 0)));
		return userBundles(names.toArray(new String[names.size()]), aubf);
	}

	public AuthzUserBundle[] getUserBundlesForRole(String roleName, AuthzUserBundleFlags aubf) throws AuthzException
	{
		Set<String> users = agentsForRole(USER, roleName);
		return userBundles(users.toArray(new String[users.size()]), aubf);
	}

	public AuthzUserBundle[] getUserBundlesForGroup(String groupName, AuthzUserBundleFlags aubf) throws AuthzException
	{
		return userBundles(checkGroup(groupName) ? sEnv.getMemberNames(groupName, true) : new String[0], aubf);
	}

	public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags aub) throws AuthzException
	{
		return getUserBundlesWithAttributes(attributes, aub, 0);
	}

	public AuthzUserBundle[] getUserBundlesWithAttributes(Hashtable attributes, AuthzUserBundleFlags aub, int maxUserBundlesToReturn) throws AuthzException
	{
		return userBundles(sEnv.getUserNamesWithAttributes(attributes, maxUserBundlesToReturn), aub);
	}

	// ------------------------------------------------------------------ groups

	/**
	 * Throws NOT_FOUND unless the directory holds the group; returns false for the all-users
	 * group, which every user belongs to without a directory entry.
	 */
	private boolean checkGroup(String groupName) throws AuthzException
	{
		if (groupName == null)
			throw Util.nullArgument(log);
		if (AuthzConstants.ALL_USERS.equals(groupName))
			return false;
		if (!sEnv.isGroupValid(groupName))
			throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.GROUP_NOT_FOUND, groupName));
		return true;
	}

	public boolean isGroupValid(String groupName) throws AuthzException
	{
		return AuthzConstants.ALL_USERS.equals(groupName) || (groupName != null && sEnv.isGroupValid(groupName));
	}

	private AuthzGroupBundle groupBundle(String groupName, AuthzGroupBundleFlags flags) throws AuthzException
	{
		AuthzGroupBundle bundle = new AuthzGroupBundle();
		boolean inDirectory = !AuthzConstants.ALL_USERS.equals(groupName);
		if (flags == null || flags.hasName())
			bundle.setName(groupName);
		if ((flags == null || flags.hasDescription()) && inDirectory)
		{
			String[] description = (String[])sEnv.getAttributes(false, groupName, new String[] { VgnDefaultAuthEnv.DESCRIPTION_ATTRIBUTE })
				.get(VgnDefaultAuthEnv.DESCRIPTION_ATTRIBUTE);
			if (description != null)
				bundle.setDescription(description[0]);
		}
		if (flags == null || flags.hasMembers())
		{
			List<String> members = new ArrayList<String>();
			if (inDirectory)
			{
				members.addAll(Arrays.asList(sEnv.getMemberNames(groupName, true)));
				members.addAll(Arrays.asList(sEnv.getMemberNames(groupName, false)));
			}
			bundle.setMembers(members.toArray(new String[members.size()]));
		}
		// always given: the console's user and group lists read it whatever flags they ask with
		bundle.setIsValid(true);
		return bundle;
	}

	private AuthzGroupBundle[] groupBundles(String[] groupNames, AuthzGroupBundleFlags flags) throws AuthzException
	{
		AuthzGroupBundle[] bundles = new AuthzGroupBundle[groupNames.length];
		for (int i = 0; i < groupNames.length; i++)
			bundles[i] = groupBundle(groupNames[i], flags);
		return bundles;
	}

	public AuthzGroupBundle getGroupBundle(String groupName, AuthzGroupBundleFlags agbf) throws AuthzException
	{
		checkGroup(groupName);
		return groupBundle(groupName, agbf);
	}

	public AuthzGroupBundle[] getGroupBundles(AuthzGroupBundleFlags agbf) throws AuthzException
	{
		return getGroupBundles((String)null, agbf);
	}

	public AuthzGroupBundle[] getGroupBundles(String name, AuthzGroupBundleFlags agbf) throws AuthzException
	{
		return groupBundles(sEnv.getGroupNames(name), agbf);
	}

	public AuthzGroupBundle[] getGroupBundlesForRole(String roleName, AuthzGroupBundleFlags agbf) throws AuthzException
	{
		Set<String> groups = agentsForRole(GROUP, roleName);
		return groupBundles(groups.toArray(new String[groups.size()]), agbf);
	}

	public AuthzGroupBundle[] getGroupBundlesForUser(String userName, AuthzGroupBundleFlags agbf) throws AuthzException
	{
		return groupBundles(getGroupNamesForUser(userName, false), agbf);
	}

	public AuthzGroupBundle[] getGroupBundlesForGroup(String groupName, AuthzGroupBundleFlags agbf) throws AuthzException
	{
		String[] groups = checkGroup(groupName) ? sEnv.getGroupNamesForGroup(groupName) : new String[0];
		return groupBundles(groups, agbf);
	}

	public String[] getGroupNamesForCurrentUser(boolean bAll) throws AuthzException
	{
		return getGroupNamesForUser(getCurrentUser(), bAll);
	}

	/**
	 * The groups of the user: directly, or with bAll through other groups too and the all-users
	 * group.
	 */
	public String[] getGroupNamesForUser(String userName, boolean bAll) throws AuthzException
	{
		if (bAll)
			return getAuthUser(userName).getAncestorGroupNames();
		String[] groups = sEnv.getGroupNamesForUser(userName, false);
		if (groups == null)
			throw AuthzException.getOne(AuthzErrorCode.NOT_FOUND, this, AuthzServerMsg.getMsgObject(AuthzServerMsg.USER_NOT_FOUND, userName));
		return groups;
	}

	// ------------------------------------------------------------------ attributes

	public boolean areAttributesWritable() throws AuthzException
	{
		return true;
	}

	public boolean areRolesAssignable() throws AuthzException
	{
		return true;
	}

	public String[] getEmailForUser(String userName) throws AuthzException
	{
		String[] mail = (String[])sEnv.getAttributes(true, userName, new String[] { VgnDefaultAuthEnv.EMAIL_ATTRIBUTE }).get(VgnDefaultAuthEnv.EMAIL_ATTRIBUTE);
		return (mail != null) ? mail : new String[0];
	}

	public String[] getEmailForCurrentUser() throws AuthzException
	{
		return getEmailForUser(getCurrentUser());
	}

	public void setEmailForUser(String userName, String[] emailAddresses) throws AuthzException
	{
		Hashtable<String, String[]> attrs = new Hashtable<String, String[]>();
		attrs.put(VgnDefaultAuthEnv.EMAIL_ATTRIBUTE, emailAddresses);
		sEnv.setAttributes(true, userName, attrs);
	}

	public void setEmailForCurrentUser(String[] emailAddresses) throws AuthzException
	{
		setEmailForUser(getCurrentUser(), emailAddresses);
	}

	public String[] getAttributeNamesForUser(String userName) throws AuthzException
	{
		return sEnv.getAttributeNames(true, userName);
	}

	public String[] getAttributeNamesForCurrentUser() throws AuthzException
	{
		return getAttributeNamesForUser(getCurrentUser());
	}

	public Hashtable getUserAttributes(String userName, String[] attrNames) throws AuthzException
	{
		return sEnv.getAttributes(true, userName, attrNames);
	}

	public void setUserAttributes(String userName, Hashtable attr) throws AuthzException
	{
		sEnv.setAttributes(true, userName, attr);
	}

	public String[] getAttributeNamesForGroup(String groupName) throws AuthzException
	{
		return sEnv.getAttributeNames(false, groupName);
	}

	public Hashtable getGroupAttributes(String groupName, String[] attrNames) throws AuthzException
	{
		return sEnv.getAttributes(false, groupName, attrNames);
	}

	/**
	 * The groups of the directory holding every given attribute value.
	 */
	public AuthzGroupBundle[] getGroupBundlesWithAttributes(Hashtable attributes, AuthzGroupBundleFlags agb) throws AuthzException
	{
		List<String> names = new ArrayList<String>();
		for (String group : sEnv.getGroupNames(null))
		{
			Hashtable held = sEnv.getAttributes(false, group, (String[])attributes.keySet().toArray(new String[attributes.size()]));
			boolean match = true;
			for (Object o : attributes.entrySet())
			{
				java.util.Map.Entry e = (java.util.Map.Entry)o;
				String[] values = (String[])held.get(e.getKey());
				Object wanted = e.getValue();
				String[] wantedValues = (wanted instanceof String[]) ? (String[])wanted : new String[] { String.valueOf(wanted) };
				match &= values != null && Arrays.asList(values).containsAll(Arrays.asList(wantedValues));
			}
			if (match)
				names.add(group);
		}
		return groupBundles(names.toArray(new String[names.size()]), agb);
	}

	public void setGroupAttributes(String groupName, Hashtable attr) throws AuthzException
	{
		sEnv.setAttributes(false, groupName, attr);
	}

	// ------------------------------------------------------------------ capability checks

	/**
	 * What an agent holds: its user name (null for a group), its groups and its roles, and the
	 * capabilities those roles grant and revoke.
	 */
	private static final class Holder
	{
		String mUser;
		String mName;
		String[] mGroups;
		Set<String> mRoles;
		Set<Capability> mGranted = new LinkedHashSet<Capability>();
		Set<Capability> mRevoked = new LinkedHashSet<Capability>();

		boolean isAdministrator(String app)
		{
			Capability admin = new Capability(app, AuthzConstants.ADMIN_CAPABILITY_NAME);
			return mGranted.contains(admin) && !mRevoked.contains(admin);
		}

		/**
		 * Held through roles: granted and not revoked, or the application's administrator.
		 */
		boolean holds(Capability cap)
		{
			return isAdministrator(cap.getApplicationName()) || (mGranted.contains(cap) && !mRevoked.contains(cap));
		}

		boolean matches(AuthzAgent agent)
		{
			if (agent == null)
				return false;
			if (agent.isUser())
				return agent.getName().equals(mUser);
			if (agent.isGroup())
				return Arrays.asList(mGroups).contains(agent.getName());
			return mRoles.contains(agent.getName());
		}

		/**
		 * Held on the list: a matching entry revokes it (denied) or grants it or the
		 * application's administrator capability (allowed); the application's administrator
		 * through a role is always allowed.
		 */
		boolean holds(AccessControlList acl, Capability cap)
		{
			if (isAdministrator(cap.getApplicationName()))
				return true;
			Capability admin = new Capability(cap.getApplicationName(), AuthzConstants.ADMIN_CAPABILITY_NAME);
			boolean granted = false;
			for (AccessControlEntry entry : acl.getEntries())
			{
				if (!matches(entry.getAgent()))
					continue;
				List<Capability> revoked = Arrays.asList(entry.getRevokedCapabilities());
				if (revoked.contains(cap))
					return false;
				granted |= entry.isGranted(cap) || entry.isGranted(admin);
			}
			return granted;
		}
	}

	/**
	 * The agent named as a user or group name, or in AuthzAgent's form (USER:name, GROUP:name).
	 */
	private Holder holder(String agent) throws AuthzException
	{
		if (agent == null)
			throw Util.nullArgument(log);
		AuthzAgent a = null;
		if (agent.indexOf(':') > 0)
			try
			{
				a = AuthzAgent.fromString(agent);
			}
			catch (IllegalArgumentException e)
			{
				a = null;
			}
		if (a == null)
			a = AuthzAgent.createAsUser(agent);
		Holder h = new Holder();
		h.mName = a.getName();
		if (a.isGroup())
		{
			List<String> groups = new ArrayList<String>();
			groups.add(a.getName());
			if (checkGroup(a.getName()))
				groups.addAll(Arrays.asList(sEnv.getGroupNamesForGroup(a.getName())));
			h.mGroups = groups.toArray(new String[groups.size()]);
		}
		else
		{
			h.mUser = a.getName();
			h.mGroups = getAuthUser(a.getName()).getAncestorGroupNames();
		}
		inDb(c -> {
			h.mRoles = roleNames(c, h.mUser, h.mGroups);
			for (String role : h.mRoles)
				for (String[] row : query(c, "SELECT app, capability, granted FROM " + ROLE_CAPABILITY_TABLE + " WHERE role = ?", role))
					(Integer.parseInt(row[2].trim()) != 0 ? h.mGranted : h.mRevoked).add(new Capability(row[0], row[1]));
			return null;
		});
		return h;
	}

	private static AuthzResult result(Holder h, AccessControlList acl, Capability cap, String context)
	{
		if (cap == null)
			throw Util.nullArgument(log);
		boolean ok = (acl == null) ? h.holds(cap) : h.holds(acl, cap);
		if (ok)
			return new AuthzResult();
		return new AuthzResult(AuthzErrorCode.PERMISSION_DENIED,
			AuthzServerMsg.getMsgObject(AuthzServerMsg.PERMISSION_DENIED, new Object[] { h.mName, cap, context }));
	}

	/**
	 * One result for all the capabilities: the first denial, else allowed.
	 */
	private AuthzResult results(String agent, AccessControlList acl, Capability[] caps, String context) throws AuthzException
	{
		if (caps == null)
			throw Util.nullArgument(log);
		Holder h = holder(agent);
		for (Capability cap : caps)
		{
			AuthzResult r = result(h, acl, cap, context);
			if (r.isError())
				return r;
		}
		return new AuthzResult();
	}

	/**
	 * One result for each entry of the list, in its order: an entry is a capability, or an array of
	 * capabilities that all must be held (as the console's assets ask, AuthorizedAsset).
	 */
	private List resultList(String agent, AccessControlList acl, List caps, String context) throws AuthzException
	{
		if (caps == null)
			throw Util.nullArgument(log);
		Holder h = holder(agent);
		List<AuthzResult> list = new ArrayList<AuthzResult>(caps.size());
		for (Object cap : caps)
			list.add(cap instanceof Capability[] ? results(agent, acl, (Capability[])cap, context) : result(h, acl, (Capability)cap, context));
		return list;
	}

	private void check(AuthzResult r) throws AuthzException
	{
		if (r.isError())
			throw AuthzException.getOne(r.getErrorCode(), this, r.getMsgObject());
	}

	private void check(List results) throws AuthzException
	{
		for (Object r : results)
			check((AuthzResult)r);
	}

	public AuthzResult hasCapability(String agent, AccessControlList acList, Capability cap, String applicationName) throws AuthzException
	{
		return results(agent, acList, new Capability[] { cap }, applicationName);
	}

	public AuthzResult hasCapabilities(String agent, AccessControlList acList, Capability[] capList, String applicationName) throws AuthzException
	{
		return results(agent, acList, capList, applicationName);
	}

	public List hasCapabilities(String agent, AccessControlList acList, List capList, String applicationName) throws AuthzException
	{
		return resultList(agent, acList, capList, applicationName);
	}

	public AuthzResult hasCapability(AccessControlList acList, Capability cap) throws AuthzException
	{
		return hasCapability(getCurrentUser(), acList, cap, null);
	}

	public AuthzResult hasCapabilities(AccessControlList acList, Capability[] capList) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), acList, capList, null);
	}

	public List hasCapabilities(AccessControlList acList, List capList) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), acList, capList, null);
	}

	public AuthzResult hasCapability(String agent, AccessControlList acList, Capability cap) throws AuthzException
	{
		return hasCapability(agent, acList, cap, null);
	}

	public AuthzResult hasCapabilities(String agent, AccessControlList acList, Capability[] capList) throws AuthzException
	{
		return hasCapabilities(agent, acList, capList, null);
	}

	public List hasCapabilities(String agent, AccessControlList acList, List capList) throws AuthzException
	{
		return hasCapabilities(agent, acList, capList, null);
	}

	public AuthzResult hasCapabilities(String agent, Capability[] capList) throws AuthzException
	{
		return hasCapabilities(agent, null, capList, null);
	}

	public List hasCapabilities(String agent, List capList) throws AuthzException
	{
		return hasCapabilities(agent, null, capList, null);
	}

	public AuthzResult hasCapability(Capability cap) throws AuthzException
	{
		return hasCapability(getCurrentUser(), null, cap, null);
	}

	public AuthzResult hasCapabilities(Capability[] capList) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), null, capList, null);
	}

	public List hasCapabilities(List capList) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), null, capList, null);
	}

	public AuthzResult hasCapability(String agent, Capability cap) throws AuthzException
	{
		return hasCapability(agent, null, cap, null);
	}

	public AuthzResult hasCapability(AccessControlList acList, Capability cap, String applicationName) throws AuthzException
	{
		return hasCapability(getCurrentUser(), acList, cap, applicationName);
	}

	public AuthzResult hasCapabilities(AccessControlList acList, Capability[] capList, String applicationName) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), acList, capList, applicationName);
	}

	public List hasCapabilities(AccessControlList acList, List capList, String applicationName) throws AuthzException
	{
		return hasCapabilities(getCurrentUser(), acList, capList, applicationName);
	}

	public void checkCapability(AccessControlList acList, Capability cap) throws AuthzException
	{
		check(hasCapability(acList, cap));
	}

	public void checkCapabilities(AccessControlList acList, Capability[] capList) throws AuthzException
	{
		check(hasCapabilities(acList, capList));
	}

	public void checkCapabilities(AccessControlList acList, List capList) throws AuthzException
	{
		check(hasCapabilities(acList, capList));
	}

	public void checkCapability(String agent, AccessControlList acList, Capability cap) throws AuthzException
	{
		check(hasCapability(agent, acList, cap));
	}

	public void checkCapabilities(String agent, AccessControlList acList, Capability[] capList) throws AuthzException
	{
		check(hasCapabilities(agent, acList, capList));
	}

	public void checkCapabilities(String agent, AccessControlList acList, List capList) throws AuthzException
	{
		check(hasCapabilities(agent, acList, capList));
	}

	public void checkCapabilities(String agent, Capability[] capList) throws AuthzException
	{
		check(hasCapabilities(agent, capList));
	}

	public void checkCapabilities(String agent, List capList) throws AuthzException
	{
		check(hasCapabilities(agent, capList));
	}

	public void checkCapability(Capability cap) throws AuthzException
	{
		check(hasCapability(cap));
	}

	public void checkCapabilities(Capability[] capList) throws AuthzException
	{
		check(hasCapabilities(capList));
	}

	public void checkCapabilities(List capList) throws AuthzException
	{
		check(hasCapabilities(capList));
	}

	public void checkCapability(String agent, Capability cap) throws AuthzException
	{
		check(hasCapability(agent, cap));
	}

	public void checkCapability(AccessControlList acList, Capability cap, String applicationName) throws AuthzException
	{
		check(hasCapability(acList, cap, applicationName));
	}

	public void checkCapabilities(AccessControlList acList, Capability[] capList, String applicationName) throws AuthzException
	{
		check(hasCapabilities(acList, capList, applicationName));
	}

	public void checkCapabilities(AccessControlList acList, List capList, String applicationName) throws AuthzException
	{
		check(hasCapabilities(acList, capList, applicationName));
	}

	public void checkCapability(String agent, AccessControlList acList, Capability cap, String applicationName) throws AuthzException
	{
		check(hasCapability(agent, acList, cap, applicationName));
	}

	public void checkCapabilities(String agent, AccessControlList acList, Capability[] capList, String applicationName) throws AuthzException
	{
		check(hasCapabilities(agent, acList, capList, applicationName));
	}

	public void checkCapabilities(String agent, AccessControlList acList, List capList, String applicationName) throws AuthzException
	{
		check(hasCapabilities(agent, acList, capList, applicationName));
	}

	/**
	 * Every defined capability the user holds through roles.
	 */
	public Capability[] getCapabilitiesForUser(String userName) throws AuthzException
	{
		return capabilitiesFor(userName, null);
	}

	public Capability[] getCapabilitiesForCurrentUser() throws AuthzException
	{
		return getCapabilitiesForUser(getCurrentUser());
	}

	/**
	 * Every defined capability the user holds on the list; none for a null list or user.
	 */
	public Capability[] getCapabilitiesForUser(String userName, AccessControlList acList) throws AuthzException
	{
		if (acList == null || userName == null || userName.length() == 0)
			return new Capability[0];
		return capabilitiesFor(userName, acList);
	}

	public Capability[] getCapabilitiesForCurrentUser(AccessControlList acList) throws AuthzException
	{
		return getCapabilitiesForUser(getCurrentUser(), acList);
	}

	private Capability[] capabilitiesFor(String userName, AccessControlList acl) throws AuthzException
	{
		Holder h = holder(userName);
		List<Capability> held = new ArrayList<Capability>();
		for (Capability cap : getCapabilities())
			if (acl == null ? h.holds(cap) : h.holds(acl, cap))
				held.add(cap);
		return held.toArray(new Capability[held.size()]);
	}

	// ------------------------------------------------------------------ cache and settings

	public void flushUserCache(String userName) throws AuthzException
	{
		UserCache.getInstance().flush(userName);
	}

	public void flushUserCache() throws AuthzException
	{
		UserCache.getInstance().flush();
	}

	/**
	 * The authorization component's setting when one is configured, else false.
	 */
	public boolean getEnableReadAuthorizationFiltering() throws AuthzException
	{
		try
		{
			return AuthzGlobals.getCurComponent() != null
				&& Boolean.valueOf(AuthzGlobals.getCurComponent().getEnableReadAuthorizationFiltering()).booleanValue();
		}
		catch (Exception e)
		{
			throw AuthzException.getOne(AuthzErrorCode.CONFIG, this, null, e);
		}
	}

	/**
	 * True while a patch is being applied (its marker is in the shared patches directory).
	 */
	public boolean isInPatchMode() throws AuthzException
	{
		return PatchUtil.patchInProgressMarkerExists();
	}
}
