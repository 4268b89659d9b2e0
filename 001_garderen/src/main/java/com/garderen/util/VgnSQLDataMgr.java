package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Cache manager that signals changes through one row per cache name in vgnAsCacheSync; each notify
 * stores a new GUID in that row's id column.
 */
public final class VgnSQLDataMgr
	extends VgnCacheManager
{
	static private final ContextLogger logger =
		LoggingManager.getContextLogger(VgnSQLDataMgr.class);

	public static final String CACHE_NAME = "CACHE_NAME";

	// Name of the cache whose sync row this instance maintains
	private String mCacheName = null;

	// Constants describing database table/column parameters
	public static final String idColumnName = "id";

	public static final String nameColumnName = "cacheName";

	public static final String tableName = "vgnAsCacheSync";

	// Reference to framework class which manages database access
	private IVgnConnection mIVgnConnection = null;

	private static final String INSERT_SQL = "insert into "
		+ tableName
		+ " ("
		+ idColumnName
		+ ", "
		+ nameColumnName
		+ ") "
		+ "values (?, ?)";

	private static final String UPDATE_SQL = "update "
		+ tableName
		+ " "
		+ "set "
		+ idColumnName
		+ " = ? "
		+ "where "
		+ nameColumnName
		+ " = ?";

	public static final String SELECT_SQL = "select "
		+ idColumnName
		+ " "
		+ "from "
		+ tableName
		+ " "
		+ "where "
		+ nameColumnName
		+ " = ?";

	public static final String POLL_SQL = "select "
		+ idColumnName
		+ ", "
		+ nameColumnName
		+ " "
		+ "from "
		+ tableName;

	/**
	 * Constructor
	 * 
	 * @param productName
	 */
	public VgnSQLDataMgr(String productName)
	{
		// mProductName is not declared here, so it is inherited from VgnCacheManager.
		this.mProductName = productName;
	} // VgnSQLDataMgr()

	/**
	 * Reads the cache name and connection from the arguments and makes sure
	 * the sync row for the cache exists.
	 * 
	 * @param args
	 */

	public
		void
		configure(Hashtable args)
			throws VgnException
	{
		try
		{
			// A non-String value under CACHE_NAME fails this cast; the ClassCastException is
			// wrapped by the catch below.
			mCacheName = (String)args.get(CACHE_NAME);

			if (mCacheName == null)
			{
				throw new VgnException(VgnUtilMsg.getMsgObject(VgnUtilMsg.VGNSQLDATAMGR_MISSING_REQUIRED_ATTRIBUTE, CACHE_NAME));
			} // if

			mIVgnConnection = (IVgnConnection)args.get("IVGNCONNECTION_NAME");

			if (mIVgnConnection == null)
			{
				throw new VgnException(VgnUtilMsg.getMsgObject(VgnUtilMsg.VGNSQLDATAMGR_MISSING_REQUIRED_ATTRIBUTE, "IVGNCONNECTION_NAME"));
			} // if

			// make sure we have our row to work with
			if (!rowExists(mCacheName))
			{
				// Another instance can insert the same row between this check and the insert;
				// insertRow copes with that by checking again after a failed insert.
				insertRow(mCacheName);
			} // if
		}
		catch (Exception ex)
		{
			// Every failure, including the VgnExceptions thrown just above, is wrapped again in a
			// new VgnException.
			throw new VgnException(ex);
		} // try

	} // configure()

	/**
	 * Invalidates the cache locally when requested and writes a new GUID into
	 * the sync row of the cache, creating the row if it is missing.
	 * 
	 * @param instanceName
	 * @param invalidateType
	 * @param key
	 * @param all
	 */
	public final synchronized void notify(
		String instanceName,
		int invalidateType,
		String key,
		boolean all)
		throws VgnException
	{
		// The local invalidation happens before the database is touched, so it stands even if the
		// update below fails.
		if (all)
		{
			invalidate(instanceName,
				invalidateType,
				key);
		} // if

		Connection conn = null;
		PreparedStatement stmt = null;

		try
		{
			conn = (Connection) mIVgnConnection.getConnection();

			// The row updated is the one named by instanceName, not the mCacheName set in
			// configure.
			stmt = conn.prepareStatement(UPDATE_SQL);

			// A fresh GUID on every call guarantees the stored id differs from any earlier value,
			// so anyone comparing ids sees a change.
			String newGUID = GUID.generate().getId();

			logger.debug("VgnSQLDataMgr.notify(): SQL: "
				+ UPDATE_SQL
				+ ", new GUID: "
				+ newGUID
				+ ", cacheName:"
				+ instanceName);

			stmt.setString(1, newGUID);

			stmt.setString(2, instanceName);

			int rowCount = stmt.executeUpdate();

			// Zero rows updated means the sync row is missing. It is recreated by insertRow, which
			// stores its own new GUID rather than the one generated above.
			if (rowCount == 0)
			{
				logger.warn(VgnUtilMsg.getMsgObject(VgnUtilMsg.VGNSQLDATAMGR_ERROR_DURING_NOTIFICATION));

				if (!rowExists(instanceName))
				{
					insertRow(instanceName);
				} // if
			} // if

			// Logged on every path that reaches this point, whether the row was updated or
			// inserted.
			logger.debug("VgnSQLDataMgr.notifySubscripbers: cache synchronization row inserted.");
		}
		catch (SQLException ex)
		{
			throw new VgnException(ex);
		}
		finally
		{
			// stmt or conn is still null if getConnection or prepareStatement threw; the resulting
			// exception is swallowed here.
			try
			{
				stmt.close();
			}
			catch (Exception exIgnore)
			{
			} // try

			try
			{
				conn.close();
			}
			catch (Exception exIgnore)
			{
			} // try

		} // try

	} // notify()

	/**
	 * True when at least one row carries the given cache name. Each call opens and closes its own
	 * connection.
	 */
	private
		boolean
		rowExists(String type)
			throws VgnException
	{
		boolean exists = false;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = (Connection) mIVgnConnection.getConnection();

			stmt = conn.prepareStatement(SELECT_SQL);
			stmt.setString(1, type);

			rs = stmt.executeQuery();
			// Only whether a row exists matters; the id value is never read.
			exists = (rs.next());

		}
		catch (SQLException ex)
		{
			throw new VgnException(ex);
		}
		finally
		{
			try
			{
				rs.close();
			}
			catch (Exception exIgnore)
			{
			} // try

			try
			{
				stmt.close();
			}
			catch (Exception ex)
			{
			} // try

			try
			{
				conn.close();
			}
			catch (SQLException ex)
			{
			} // try

		} // try

		if (logger.isDebugEnabled())
		{
			logger.debug("VgnSQLDataMgr#rowExists("
				+ type
				+ ") returns "
				+ exists);
		} // if

		return (exists);

	} // rowExists()

	private
		void
		insertRow(String type)
			throws VgnException
	{
		Connection conn = null;
		PreparedStatement stmt = null;

		int rowCount = 0;

		try
		{
			conn = (Connection) mIVgnConnection.getConnection();

			stmt = conn.prepareStatement(INSERT_SQL);

			String newGUID = GUID.generate().getId();

			stmt.setString(1, newGUID);
			stmt.setString(2, type);
			rowCount = stmt.executeUpdate();

			if (rowCount == 0)
			{
				// A zero-row insert throws a VgnException, which is not a SQLException, so the
				// catch below does not turn it into a success even if the row exists.
				throw new VgnException(VgnUtilMsg.getMsgObject(VgnUtilMsg.VGNSQLDATAMGR_ERROR_DURING_INITIALIZATION));
			} // if

			if (logger.isDebugEnabled())
			{
				logger.debug("VgnSQLDataMgr#insertRow("
					+ type
					+ ")");
			} // if
		}
		catch (SQLException ex)
		{
			// another instance may have inserted the row concurrently
			if (rowExists(type))
			{
				// The insert failed but the row is now present, so another writer created it
				// first; this counts as success.
				return;
			}
			else
			{
				throw new VgnException(ex);
			} // if
		}
		finally
		{
			try
			{
				stmt.close();
			}
			catch (Exception ex)
			{
			} // try

			try
			{
				conn.close();
			}
			catch (SQLException ex)
			{
			} // try

		} // try

	} // insertRow()
}
