package com.garderen.authz.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The AccessControlListHelper class exposes all of the methods necessary to
 * provide persistence for AccessControlList objects.
 *  
 */
public class AccessControlListHelper
{
	/**
	 * Table used by every overload that takes no tableName; install, load, store and delete must
	 * agree on it.
	 */
	public static final String DEFAULT_TABLE = "vgnACLAgentCapabilities";
	protected static ContextLogger log = LoggingManager.getContextLogger(AccessControlListHelper.class.getName());

	/**
	 * Values of the granted column: 1 marks a granted capability and 0 a revoked one. loadACL
	 * reads them back through getBoolean.
	 */
	private final static Integer INTEGER_ZERO = new Integer(0);
	private final static Integer INTEGER_ONE = new Integer(1);

	/**
	 * Creates a database table which can later be used with various calls which take a tableName parameter.
	 * 
	 * @param c the database connection to install on
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void install(Connection c) throws AuthzException
	{
		install(c, DEFAULT_TABLE);
	}

	/**
	 * Creates a database table which can later be used with various calls which take a tableName parameter.
	 * 
	 * @param c the database connection to install on
	 * @param tableName the name of the table to install
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void install(Connection c, String tableName) throws AuthzException
	{
		if (c == null || tableName == null)
			throw Util.nullArgument(null);

		try
		{
			Statement s = c.createStatement();
			try
			{
				StringBuilder buffer = new StringBuilder(512);
				// The ident, agent and capability columns are 64 wide and app is 32. Identifiers
				// are checked against that 64 before any query runs.
				buffer.append("CREATE TABLE ").append(tableName).append(" ( ident  ").append(Util.getStringType(c, 64));
				buffer.append(" NOT NULL, agent ").append(Util.getStringType(c, 64));
				buffer.append(" NOT NULL, type char NOT NULL, app  ").append(Util.getStringType(c, 32));
				buffer.append(" NOT NULL, capability ").append(Util.getStringType(c, 64));
				// Granted is part of the key, so an agent may hold the same capability both
				// granted and revoked. A capability repeated within one granted or revoked array
				// breaks the key and fails the batch.
				buffer.append(" NOT NULL, granted INT NOT NULL, PRIMARY KEY ( ident, agent, type, app, capability, granted ) )");

				if (log.isDebugEnabled())
					log.debug("install() " + buffer);

				s.execute(buffer.toString());
			}
			finally
			{
				// Close failures are dropped so they never replace the SQL error from execute.
				if (s != null)
					try
					{
						s.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			throw AuthzException.getOne(AccessControlListHelper.class, sqle);
		}
	}

	/**
	 * Removes a table installed with a call to #install which takes the tableName parameter. This method REMOVES THE
	 * DATABASE TABLE AND ALL DATA WITHIN THE TABLE.
	 * 
	 * @param c the database connection to use
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void uninstall(Connection c) throws AuthzException
	{
		uninstall(c, DEFAULT_TABLE);
	}

	/**
	 * Removes a table installed with a call to #install which takes the tableName parameter. This method REMOVES THE
	 * DATABASE TABLE AND ALL DATA WITHIN THE TABLE.
	 * 
	 * @param c the database connection to use
	 * @param tableName the name of the table to remove
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void uninstall(Connection c, String tableName) throws AuthzException
	{
		if (c == null || tableName == null)
			throw Util.nullArgument(null);

		try
		{
			Statement s = c.createStatement();
			try
			{
				String query = "DROP TABLE " + tableName;

				if (log.isDebugEnabled())
					log.debug("uninstall() " + query);

				s.execute(query);
			}
			finally
			{
				if (s != null)
					try
					{
						s.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			throw AuthzException.getOne(AccessControlListHelper.class, sqle);
		}
	}

	/**
	 * Returns true iff the default table is installed in the database.
	 * 
	 * @param c the database connection to check install status for
	 * @return true if the table is installed, false otherwise.
	 */
	public static boolean isInstalled(Connection c)
	{
		return isInstalled(c, DEFAULT_TABLE);
	}

	/**
	 * Returns true iff the tableName passed in is installed in the database.
	 * 
	 * @param c the database connection to use
	 * @param tableName the name of the table to check install status for
	 * @return true if the table is installed, false otherwise.
	 */
	public static boolean isInstalled(Connection c, String tableName)
	{
		if (c == null || tableName == null)
			throw Util.nullArgument(null);

		boolean installed = true;
		try
		{
			Statement s = c.createStatement();
			try
			{
				// Only whether the query runs matters; the count is never read.
				String query = "SELECT COUNT(*) FROM " + tableName;

				if (log.isDebugEnabled())
					log.debug("isInstalled() " + query);

				s.executeQuery(query);
			}
			finally
			{
				if (s != null)
					try
					{
						s.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			// Any SQL failure, not only a missing table, is reported as not installed.
			installed = false;
		}

		return installed;
	}

	/**
	 * Removes the unique identifer passed in from the database, so that it can be reused via a future call to
	 * storeACL().
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier the name of the entry to delete from the DB
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void deleteACL(Connection c, String uniqueIdentifier) throws AuthzException
	{
		deleteACL(c, uniqueIdentifier, DEFAULT_TABLE);
	}

	/**
	 * Removes the unique identifer passed in from the database, so that it can be reused via a future call to
	 * storeACL().
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier the name of the entry to delete from the DB
	 * @param tableName the name of the table to remove the entry from
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void deleteACL(Connection c, String uniqueIdentifier, String tableName) throws AuthzException
	{
		if (c == null || uniqueIdentifier == null || tableName == null)
			throw Util.nullArgument(null);

		// The limit matches the width of the ident column.
		if (uniqueIdentifier.length() > 64)
			throw Util.tooLong(null, "9", 64);

		try
		{
			PreparedStatement ps = null;
			try
			{
				// Table names cannot be bound as parameters, so tableName goes into the SQL text
				// exactly as given.
				String query = "DELETE FROM " + tableName + " WHERE ident = ?";

				if (log.isDebugEnabled())
					log.debug("deleteACL() " + query);

				ps = c.prepareStatement(query);
				ps.setObject(1, uniqueIdentifier);
				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			throw AuthzException.getOne(AccessControlListHelper.class, sqle);
		}
	}

	/**
	 * Writes an AccessControlList to the database with the given unique identifer.
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier a unique identifer that can be used to lookup the ACL either later or by other clients
	 * @param acl the AccessControlList to store
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void storeACL(Connection c, String uniqueIdentifier, AccessControlList acl) throws AuthzException
	{
		storeACL(c, uniqueIdentifier, acl, DEFAULT_TABLE);
	}

	/**
	 * Writes an AccessControlList to the database with the given unique identifer.
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier a unique identifer that can be used to lookup the ACL either later or by other clients
	 * @param acl the AccessControlList to store
	 * @param tableName the name of the table to store the ACL in
	 * @throws AuthzException if a SQL error occurs
	 */
	public static void storeACL(Connection c, String uniqueIdentifier, AccessControlList acl, String tableName) throws AuthzException
	{
		if (c == null || uniqueIdentifier == null || acl == null || tableName == null)
			throw Util.nullArgument(null);

		if (uniqueIdentifier.length() > 64)
			throw Util.tooLong(null, "9", 64);

		// make sure we don't have duplicate identities
		AccessControlEntry entries[] = acl.getEntries();

		// Rows carry no entry boundary: loadACL rebuilds one entry per distinct agent and type.
		// Two entries whose agents are equal would merge on load, so they are rejected here.
		HashSet agents = new HashSet(entries.length); 
		for (int ii=0; ii < entries.length; ii++)
		{
			if (agents.contains(entries[ii].getAgent()))
				throw Util.error(AuthzErrorCode.NAMING_ERROR, null, "10");
			else
				agents.add(entries[ii].getAgent());
		}
		agents = null;
		
		try
		{
			PreparedStatement ps = null;
			try
			{
				// Existing rows go first so the stored set replaces the earlier one rather than
				// adding to it. Delete and inserts share the caller's connection, and whether they
				// commit together depends on its auto-commit setting.
				String query = "DELETE FROM " + tableName + " WHERE ident = ?";
				if (log.isDebugEnabled())
					log.debug("storeACL() " + query);

				ps = c.prepareStatement(query);
				ps.setObject(1, uniqueIdentifier);

				ps.executeUpdate();
				ps.close();
				// Nulled so the finally block skips this closed statement, including when the next
				// prepareStatement throws.
				ps = null;

				query = "INSERT INTO " + tableName + " VALUES (?, ?, ?, ?, ?, ?)";
				if (log.isDebugEnabled())
					log.debug("storeACL() " + query);

				ps = c.prepareStatement(query);

				for (int ii = 0; ii < entries.length; ii++)
				{
					AccessControlEntry entry = entries[ii];
					String agent = entry.getAgent().getName();
					// Stored as U or G. loadACL treats any value not starting with U as a group.
					String type = (entry.getAgent().isUser()) ? "U" : "G";

					ps.setObject(1, uniqueIdentifier);
					ps.setObject(2, agent);
					ps.setObject(3, type);

					Capability[] granted = entry.getGrantedCapabilities();
					// An entry with no granted and no revoked capabilities writes no rows and is
					// absent after a load.
					if (granted.length > 0)
					{
						// JDBC keeps parameter values across addBatch, so this flag and columns 1
						// to 3 apply to every row added in the loop.
						ps.setObject(6, INTEGER_ONE);

						for (int jj = 0; jj < granted.length; jj++)
						{
							ps.setObject(4, granted[jj].getApplicationName());
							ps.setObject(5, granted[jj].getName());

							ps.addBatch();
						}
					}
					
					Capability[] revoked = entry.getRevokedCapabilities();
					if (revoked.length > 0)
					{
						ps.setObject(6, INTEGER_ZERO);
						
						for (int jj = 0; jj < revoked.length; jj++)
						{
							ps.setObject(4, revoked[jj].getApplicationName());
							ps.setObject(5, revoked[jj].getName());

							ps.addBatch();
						}
					}
				}

				if (log.isDebugEnabled())
					log.debug("BatchExecution_Begin " + query);

				// With zero entries nothing was batched, and the identifier is left with no rows,
				// which loads as an empty list.
				ps.executeBatch();
				ps.clearBatch();

				if (log.isDebugEnabled())
					log.debug("BatchExecution_End " + query);
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			throw AuthzException.getOne(AccessControlListHelper.class, sqle);
		}
	}

	/**
	 * Loads an AccessControlList from the database with the given unique identifer.
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier a unique identifer that can be used to lookup the ACL
	 * @return the AccessControlList instance read
	 * @throws AuthzException if a SQL error occurs
	 */
	public static AccessControlList loadACL(Connection c, String uniqueIdentifier) throws AuthzException
	{
		return loadACL(c, uniqueIdentifier, DEFAULT_TABLE);
	}

	/**
	 * Loads an AccessControlList from the database with the given unique identifer.
	 * 
	 * @param c the database connection to use
	 * @param uniqueIdentifier a unique identifer that can be used to lookup the ACL
	 * @param tableName the table to read the ACL from
	 * @return the AccessControlList instance read
	 * @throws AuthzException if a SQL error occurs
	 */
	public static AccessControlList loadACL(Connection c, String uniqueIdentifier, String tableName) throws AuthzException
	{
		if (c == null || uniqueIdentifier == null || tableName == null)
			throw Util.nullArgument(null);

		if (uniqueIdentifier.length() > 64)
			throw Util.tooLong(log, "9", 64);

		// An unknown identifier yields an empty list, never null.
		AccessControlList controlList = new AccessControlList();

		try
		{
			PreparedStatement ps1 = null;
			PreparedStatement ps2 = null;
			ResultSet r = null;
			ResultSet r1 = null;
			try
			{
				// DISTINCT collapses the per-capability rows into one row per agent and type.
				String query = "SELECT DISTINCT agent, type FROM " + tableName + " WHERE ident = ?";

				if (log.isDebugEnabled())
					log.debug("loadACL() " + query);

				ps1 = c.prepareStatement(query);
				ps1.setObject(1, uniqueIdentifier);

				ArrayList agents = new ArrayList(16);
				ArrayList types = new ArrayList(16);

				r = ps1.executeQuery();

				while (r.next())
				{
					String agent = r.getString(1);
					String type = r.getString(2);

					if (log.isDebugEnabled())
						log.debug("loadACL() agent = " + agent + " type = " + type);

					agents.add(agent);
					types.add(type);
				}

				query = "SELECT app, capability, granted FROM " + tableName + " WHERE ident = ? AND agent = ? AND type = ?";

				if (log.isDebugEnabled())
					log.debug("loadACL() " + query);

				ps2 = c.prepareStatement(query);

				ArrayList granted = new ArrayList(64);
				ArrayList revoked = new ArrayList(16);
				// The identifier stays bound for every agent; only agent and type change per
				// query.
				ps2.setObject(1, uniqueIdentifier);
				for (int ii = 0; ii < agents.size(); ii++)
				{
					String agent = (String) agents.get(ii);
					String type = (String) types.get(ii);

					ps2.setObject(2, agent);
					ps2.setObject(3, type);

					// Re-executing ps2 closes its previous result set under JDBC, so the finally
					// block only has to close the last one.
					r1 = ps2.executeQuery();
					while (r1.next())
					{
						String app = r1.getString(1);
						String cap = r1.getString(2);
						boolean pos = r1.getBoolean(3);

						if (log.isDebugEnabled())
							log.debug("loadACL() app = " + app + " capability = " + cap + " granted = " + pos);

						if (pos)
							granted.add(new Capability(app, cap));
						else
							revoked.add(new Capability(app, cap));
					}

					AuthzAgent authAgent = null;
					if (type.charAt(0) == 'U')
						authAgent = AuthzAgent.createAsUser(agent);
					else
						authAgent = AuthzAgent.createAsGroup(agent);
					// toArray copies into new arrays, so clearing the shared lists below leaves
					// this entry intact.
					AccessControlEntry entry = new AccessControlEntry(authAgent, (Capability[]) granted.toArray(new Capability[granted.size()]),
							(Capability[]) revoked.toArray(new Capability[revoked.size()]));

					controlList.addEntry(entry);

					// Required before the next agent, or its entry would also carry this agent's
					// capabilities.
					granted.clear();
					revoked.clear();
				}
			}
			finally
			{
				// Result sets are closed before their statements. Each close failure is ignored so
				// the remaining closes still run.
				if (r != null)
					try
					{
						r.close();
					}
					catch (SQLException dbe)
					{
					}
				if (r1 != null)
					try
					{
						r1.close();
					}
					catch (SQLException dbe)
					{
					}
				if (ps1 != null)
					try
					{
						ps1.close();
					}
					catch (SQLException dbe)
					{
					}
				if (ps2 != null)
					try
					{
						ps2.close();
					}
					catch (SQLException dbe)
					{
					}
			}
		}
		catch (SQLException sqle)
		{
			throw AuthzException.getOne(AccessControlListHelper.class, sqle);
		}

		return controlList;
	}
}
