package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * CDSSyncInfoDao Class is a data access object for the table CDSSyncInfo CDSSyncInfoDao manages
 * CDSSyncInfo objects to/from the database
 */
public class CDSSyncInfoDao extends CDSSyncInfoBase
{
	//~ Static fields/initializers --------------------------------------------------------------------------------------

	static final String SQL_InitialEntry = "insert into vgnCDSSyncInfo ("
										   + "cdsId, lockCount, setSize, syncCount"
										   + ") values ( ?,?,?,? )";
	/**
	 * The "jobId is null" condition makes this a claim. It matches only a cds that no job holds,
	 * so a second caller gets an update count of 0 until the row is reset.
	 */
	static final String SQL_UpdateJobId = " update vgnCDSSyncInfo set jobId = ? "
										  + " where cdsId = ? "
										  + " and jobId is null";
	/**
	 * Only rows still tied to the given job are cleared, so a cds already claimed by another job
	 * keeps its job and counts.
	 */
	static final String SQL_ResetByStageAndJob = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 "
												 + " where cdsId in "
												 +
		" (select cdsId from vgnCDSInfo where stageId = ?) and jobId = ?";
	/**
	 * This clears the row whatever job holds it. Use the job-and-cds reset to clear it only while
	 * a given job still holds it.
	 */
	static final String SQL_ResetByCdsId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 "
										   + " where cdsId = ?";
	static final String SQL_ResetByJobIdAndCdsId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 "
												   + " where cdsId = ? "
												   + " and jobId = ?";
	static final String SQL_ResetByEpId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 "
										  + " where cdsId = "
										  + " (select cdsId from vgnEpInfo where id = ?)";
	/**
	 * Unlike the jobId claim above, this overwrites any job already on the row, and it restarts
	 * syncCount at 0 for the new set.
	 */
	static final String SQL_UpdateJobIdAndSetSize = " update vgnCDSSyncInfo set jobId = ?, "
													+ "setSize = ?, syncCount = 0 "
													+ " where cdsId = ?";
	/**
	 * The count is changed inside one statement, so no separate read is needed and concurrent
	 * increments are not lost. If the EP has no vgnEpInfo row, the subquery yields null, no row
	 * matches, and the update count is 0.
	 */
	static final String SQL_IncrementSyncCount = " update vgnCDSSyncInfo set syncCount = (syncCount + 1) "
												 + "where cdsId = "
												 +
		" (select cdsId from vgnEpInfo where id = ?)";
	/**
	 * This is the same single-statement form as the increment, with the same 0 update count when
	 * the EP is unknown.
	 */
	static final String SQL_DecrementSyncCount = " update vgnCDSSyncInfo set syncCount = (syncCount - 1) "
												 + "where cdsId = "
												 +
		" (select cdsId from vgnEpInfo where id = ?)";
	static final String SQL_UpdateSyncCount = " update vgnCDSSyncInfo set syncCount = ? "
											  + "where cdsId = "
											  +
		" (select cdsId from vgnEpInfo where id = ?)";
	static final String SQL_GetCountsByEpId = " select setSize, syncCount "
											  + "from vgnCDSSyncInfo "
											  + "where cdsId = "
											  +
		" (select cdsId from vgnEpInfo where id = ?)";
	/**
	 * setSize is reduced by the first parameter and syncCount is replaced by the second. For
	 * example, setSize 10 with a delta of 3 and a reset of 5 gives setSize 7 and syncCount 5.
	 */
	static final String SQL_UpdateCountsForDrops = " update vgnCDSSyncInfo set setSize = (setSize - ?), "
												   + "syncCount = ? "
												   + "where cdsId = "
												   +
		" (select cdsId from vgnEpInfo where id = ?)";
	/**
	 * The lock-count updates below return nothing, so a cds or EP with no sync row is not reported
	 * to the caller.
	 */
	static final String SQL_IncrementLockCount = " update vgnCDSSyncInfo set lockCount = (lockCount + 1) "
												 + "where cdsId = ?";
	static final String SQL_IncrementLockCountForEp = " update vgnCDSSyncInfo set lockCount = (lockCount + 1) "
													  + "where cdsId = "
													  +
		" (select cdsId from vgnEpInfo where id = ?)";
	/**
	 * "in" lets one statement update every cds of the stage. A stage with no cds updates nothing
	 * and does not fail.
	 */
	static final String SQL_IncrementLockCountForStage = " update vgnCDSSyncInfo set lockCount = (lockCount + 1) "
														 + "where cdsId in "
														 +
		" (select cdsId from vgnCDSInfo where stageId = ?)";
	static final String SQL_GetJobId = " select jobId from vgnCDSSyncInfo where cdsId = ?";
	/**
	 * The inner join leaves out any cds without a sync row. The column order must match the reads
	 * in getCDSSyncDetailInfo.
	 */
	private static final String SQL_CDSSyncInfo = "select " + "cds.name, " + "sync.jobId, " + "sync.setSize, "
												  + "sync.syncCount " + "from vgnCDSInfo cds, vgnCDSSyncInfo sync "
												  + "where cds.id = sync.cdsId " + "order by cds.name";

	//~ Methods ---------------------------------------------------------------------------------------------------------

	/**
	 * Sets up the initial CDSSyncInfo row for a cds, with all counts at zero.
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static void insertInitialEntry(EnvironBase env, ObjectId cdsId)
								   throws SQLException
	{
		// The connection belongs to env and is never closed here. Only the statements and result
		// sets opened here are closed.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.prepareStatement(SQL_InitialEntry);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, cdsId);
			stmt.setInt(n++, 0);
			stmt.setInt(n++, 0);
			stmt.setInt(n++, 0);

			stmt.executeUpdate();
		}
		finally
		{
			// Close failures are swallowed so they cannot replace an exception from the update or
			// discard the result being returned.
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reserves a cds connection. An update count of 1 indicates that the item (cds) updated was not previously tied
	 * to a different job.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean updateJobId(EnvironBase env, ObjectId cdsId, ObjectId jobId)
							   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_UpdateJobId);
			int n = 1;
			// The bind order follows the SQL, with the set clause before the where clause. That is
			// why jobId comes before cdsId although the arguments are in the other order.
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, cdsId);

			result = stmt.executeUpdate();

			// The update count is 0 when the cds is held by a job or has no row, and 1 when this
			// call claimed it.
			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Resets the CDSSyncInfo rows of the stage's cds that are tied to the given job.
	 *
	 * @return  the number of rows reset
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static int resetByJobAndStage(EnvironBase env, ObjectId jobId, ObjectId stageId)
								  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_ResetByStageAndJob);
			int n = 1;
			// stageId goes first because the stage subquery comes before the jobId test in the
			// where clause.
			ServerObjectId.setParameter(stmt, n++, stageId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			result = stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}

		return result;
	}

	/**
	 * Resets the job and counts of the row for a cds.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean resetByCdsId(EnvironBase env, ObjectId cdsId)
								throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_ResetByCdsId);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, cdsId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Resets the row for a cds if it is tied to the given job.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean resetByJobIdAndCdsId(EnvironBase env, ObjectId jobId, ObjectId cdsId)
									throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_ResetByJobIdAndCdsId);
			int n = 1;
			// cdsId is bound before jobId to match the where clause, which is the reverse of the
			// argument order.
			ServerObjectId.setParameter(stmt, n++, cdsId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Resets the row of the cds the given EP belongs to.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean resetByEpId(EnvironBase env, ObjectId epId)
							   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_ResetByEpId);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Prepares for a new job: ties the cds to the job, sets the set size and clears the sync count.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean updateJobIdAndSetSize(EnvironBase env, ObjectId cdsId, ObjectId jobId,
												int setMax)
										 throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_UpdateJobIdAndSetSize);
			int n = 1;
			// The parameters follow the SQL order: jobId, then the set size, then cdsId in the
			// where clause.
			ServerObjectId.setParameter(stmt, n++, jobId);
			stmt.setInt(n++, setMax);
			ServerObjectId.setParameter(stmt, n++, cdsId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Increments the sync count for the member cds database.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean incrementSyncCount(EnvironBase env, ObjectId epId)
									  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_IncrementSyncCount);
			ServerObjectId.setParameter(stmt, 1, epId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Decrements the sync count for the member cds database.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean decrementSyncCount(EnvironBase env, ObjectId epId)
									  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_DecrementSyncCount);
			ServerObjectId.setParameter(stmt, 1, epId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Updates the sync count for the member cds database.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean updateSyncCount(EnvironBase env, ObjectId epId, int count)
							   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_UpdateSyncCount);
			int n = 1;
			// count is bound first because the set clause comes before the EP subquery.
			stmt.setInt(n++, count);
			ServerObjectId.setParameter(stmt, n++, epId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reads the set size and sync count of the cds the given EP belongs to.
	 *
	 * @return  set size and sync count, or null if there is no row
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static int[] getCounts(EnvironBase env, ObjectId epId)
						   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int[] result = null;

		try
		{
			stmt = conn.prepareStatement(SQL_GetCountsByEpId);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);

			rs = stmt.executeQuery();

			// Only the first row is read. With no row the method returns null, not an array of
			// zeros.
			if (rs.next())
			{
				n = 1;
				result = new int[2];
				// Index 0 holds setSize and index 1 holds syncCount, in the order of the select.
				result[0] = rs.getInt(n++);
				result[1] = rs.getInt(n++);
			}

			return result;
		}
		finally
		{
			// The result set is closed before its statement.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reduces the set size and sets the sync count after bundles were dropped.
	 *
	 * @return  true if exactly one row was updated
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static boolean updateCountsForDrops(EnvironBase env, ObjectId epId, int setSizeDelta,
											   int syncCountReset)
										throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = conn.prepareStatement(SQL_UpdateCountsForDrops);
			int n = 1;
			stmt.setInt(n++, setSizeDelta);
			stmt.setInt(n++, syncCountReset);
			ServerObjectId.setParameter(stmt, n++, epId);

			result = stmt.executeUpdate();

			return (result == 1);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Increments the number of times this lock row has been used.
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static void incrementLockCount(EnvironBase env, ObjectId cdsId)
								   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.prepareStatement(SQL_IncrementLockCount);
			ServerObjectId.setParameter(stmt, 1, cdsId);

			// The update count is not checked, so a missing row is silently skipped.
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Increments the lock count of the cds the given EP belongs to.
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static void incrementLockCountForEp(EnvironBase env, ObjectId epId)
										throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.prepareStatement(SQL_IncrementLockCountForEp);
			ServerObjectId.setParameter(stmt, 1, epId);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Increments the lock count of every cds in the given stage.
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static void incrementLockCountForStage(EnvironBase env, ObjectId stageId)
										   throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.prepareStatement(SQL_IncrementLockCountForStage);
			ServerObjectId.setParameter(stmt, 1, stageId);

			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reads the job the cds is currently tied to.
	 *
	 * @return  the job id, or null if there is no row or no job
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static ObjectId getJobId(EnvironBase env, ObjectId cdsId)
							 throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ObjectId jobId = null;

		try
		{
			stmt = conn.prepareStatement(SQL_GetJobId);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, cdsId);

			rs = stmt.executeQuery();

			// With no row jobId stays null, so a missing row cannot be told apart from a cds that
			// no job holds.
			if (rs.next())
			{
				n = 1;
				jobId = ServerObjectId.fromResultSet(rs, n++);
			}

			return jobId;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reads the sync details of every cds, ordered by cds name.
	 *
	 * @throws  SQLException  SQL exception
	 */
	public static CDSSyncDetailInfo[] getCDSSyncDetailInfo(EnvironBase env)
													throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = env.getConnection();
		ArrayList results = new ArrayList();

		try
		{
			stmt = conn.prepareStatement(SQL_CDSSyncInfo);
			rs = stmt.executeQuery();

			// The columns are read by position and must stay in the order of SQL_CDSSyncInfo.
			while (rs.next())
			{
				CDSSyncDetailInfo row = new CDSSyncDetailInfo();

				int n = 1;
				row.setCDSName(rs.getString(n++));
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setSetSize(rs.getInt(n++));
				row.setSyncCount(rs.getInt(n++));
				results.add(row);
			}

			// When no cds has a sync row, this returns an empty array, never null.
			return (CDSSyncDetailInfo[]) results.toArray(new CDSSyncDetailInfo[results.size()]);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
}
