/*
 * Manages one audit table of workflow events through static JDBC helpers that each take an
 * EnvironBase, which supplies both the Connection and the dbms dialect object used for column
 * types, nullability, index SQL and the volatile setting. install and uninstall create and drop
 * the table, while insert, remove and exists bind one row's 27 values in the same fixed column
 * order. The event type, activity category, old state and new state are stored as their integer
 * getValue() codes, WfId fields go through ServerWfId.setParameter, and all other fields are bound
 * as strings. Every method closes its own statements, but none closes or commits the connection,
 * so transactions and connection lifetime belong to the caller's environment.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds only static members and no instance state, so each call works only through the EnvironBase
 * it is given and the table name constant.
 */
public class WfEventAuditBase
{

	//-------------------------------------------------------------------------
	// schema constants
	//-------------------------------------------------------------------------
	
	public static final String TABLE_NAME 					= "vgnWfEventAudit";

	/**
	 * Column names used in the DDL of install and in the WHERE clause of exists; insert and remove
	 * spell the same names as literal SQL text, so renaming a constant here also means changing
	 * those literals to keep all the statements consistent.
	 */
	public static final String COL_TIMESTAMP 				= "timestamp";
	public static final String COL_EVENTTYPE 				= "eventType";
	public static final String COL_ACTIVITYID 				= "activityId";
	public static final String COL_ACTIVITYNAME 			= "activityName";
	public static final String COL_ACTIVITYCATEGORY 		= "activityCategory";
	public static final String COL_PROCESSID 				= "processId";
	public static final String COL_PROCESSNAME 				= "processName";
	public static final String COL_PROCESSMGRID 			= "processMgrId";
	public static final String COL_PROCESSMGRNAME 			= "processMgrName";
	public static final String COL_PROCESSMGRVERSION 		= "processMgrVersion";
	public static final String COL_REQUESTERNAME 			= "requesterName";
	public static final String COL_TIMEOUTTIME 				= "timeoutTime";
	public static final String COL_OLDSTATE 				= "oldState";
	public static final String COL_NEWSTATE 				= "newState";
	public static final String COL_DATA 					= "data";
	public static final String COL_OLDVALUE 				= "oldValue";
	public static final String COL_NEWVALUE 				= "newValue";
	public static final String COL_OLDRESOURCEID 			= "oldResourceId";
	public static final String COL_OLDRESOURCENAME 			= "oldResourceName";
	public static final String COL_NEWRESOURCEID 			= "newResourceId";
	public static final String COL_NEWRESOURCENAME 			= "newResourceName";
	public static final String COL_PARENTACTIVITYID 		= "parentActivityId";
	public static final String COL_PARENTPROCESSID 			= "parentProcessId";
	public static final String COL_PARENTPROCESSMGRID 		= "parentProcessMgrId";
	public static final String COL_PARENTPROCESSMGRNAME 	= "parentProcessMgrName";
	public static final String COL_PARENTPROCESSMGRVERSION 	= "parentProcessMgrVersion";

	/**
	 * Declared apart from the group above but still the last column of every column list and the
	 * 27th bound parameter.
	 */
	public static final String COL_DESCRIPTION 	= "description";

	//-------------------------------------------------------------------------
	// static methods
	//-------------------------------------------------------------------------

	/**
	 * installs the table schema for this base class, its indexes and, where
	 * the dbms supports it, the volatile setting.
	 * 
	 * @param env
	 * @throws java.sql.SQLException
	 */
	public static void install(	com.garderen.dbms.EnvironBase	env )
	throws	java.sql.SQLException
	{
		// Shared by every step so that the finally block can close whichever statement was open
		// when an exception interrupted the sequence.
		PreparedStatement stmt = null;

		try
		{
			// All DDL runs on this one connection; the table is created first because each index
			// statement below refers to it.
			Connection conn = env.getConnection();
			// Builds one create table statement: timestamp is a dialect string of length 80 and
			// eventType an integer, both not null, and every other column takes
			// env.getDbms().nullable() after its type. String lengths are 40 for the eight id
			// columns, 255 for the activity, process, manager and parent manager names plus
			// oldValue, newValue and description, 80 for versions, requester, timeout and resource
			// names, and 32 for data. The integer columns hold the getValue() codes bound by
			// insert.
			stmt = conn.prepareStatement(	new	StringBuilder().append( "create table "
	+ WfEventAuditBase.TABLE_NAME
	+ " (" ).append( WfEventAuditBase.COL_TIMESTAMP
	+ " " ).append( env.getDbms().getStringType( 80 ) ).append( " " ).append( "not null" )
			.append( ", " ).append( WfEventAuditBase.COL_EVENTTYPE ).append( " " ).append( "integer" )
			.append( " " ).append( "not null" ).append( ", " ).append( WfEventAuditBase.COL_ACTIVITYID ).append( " " )
			.append( env.getDbms().getStringType( 40 ) ).append( " " ).append( env.getDbms().nullable() )
			.append( ", " ).append( WfEventAuditBase.COL_ACTIVITYNAME ).append( " " )
					.append( env.getDbms().getStringType( 255 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ", " ).append( WfEventAuditBase.COL_ACTIVITYCATEGORY )
			.append( " " ).append( "integer" ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
			.append( WfEventAuditBase.COL_PROCESSID ).append( " " ).append( env.getDbms().getStringType( 40 ) )
			.append( " " ).append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_PROCESSNAME )
					.append( " " ).append( env.getDbms().getStringType( 255 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_PROCESSMGRID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " ).append( env.getDbms().nullable() )
			.append( ", " ).append( WfEventAuditBase.COL_PROCESSMGRNAME ).append( " " )
					.append( env.getDbms().getStringType( 255 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ", " ).append( WfEventAuditBase.COL_PROCESSMGRVERSION )
			.append( " " ).append( env.getDbms().getStringType( 80 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_REQUESTERNAME )
			.append( " " ).append( env.getDbms().getStringType( 80 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_TIMEOUTTIME )
			.append( " " ).append( env.getDbms().getStringType( 80 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_OLDSTATE )
			.append( " " ).append( "integer" ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
			.append( WfEventAuditBase.COL_NEWSTATE ).append( " " ).append( "integer" ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_DATA )
			.append( " " ).append( env.getDbms().getStringType( 32 ) ).append( " " ).append( env.getDbms().nullable() )
			.append( ", " ).append( WfEventAuditBase.COL_OLDVALUE ).append( " " )
					.append( env.getDbms().getStringType( 255 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ", " ).append( WfEventAuditBase.COL_NEWVALUE )
			.append( " " ).append( env.getDbms().getStringType( 255 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_OLDRESOURCEID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_OLDRESOURCENAME )
			.append( " " ).append( env.getDbms().getStringType( 80 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_NEWRESOURCEID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_NEWRESOURCENAME )
			.append( " " ).append( env.getDbms().getStringType( 80 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_PARENTACTIVITYID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_PARENTPROCESSID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " ).append( WfEventAuditBase.COL_PARENTPROCESSMGRID )
			.append( " " ).append( env.getDbms().getStringType( 40 ) ).append( " " )
					.append( env.getDbms().nullable() ).append( ", " )
					.append( WfEventAuditBase.COL_PARENTPROCESSMGRNAME ).append( " " )
					.append( env.getDbms().getStringType( 255 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ", " ).append( WfEventAuditBase.COL_PARENTPROCESSMGRVERSION ).append( " " )
					.append( env.getDbms().getStringType( 80 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ", " ).append( WfEventAuditBase.COL_DESCRIPTION ).append( " " )
					.append( env.getDbms().getStringType( 255 ) ).append( " " ).append( env.getDbms().nullable() )
					.append( ")" ).toString() );
			stmt.executeUpdate();

			// Each statement is closed as soon as it has run and the variable is reset to null, so
			// the finally block only closes a statement left open by a failure; a failed close
			// here is swallowed rather than stopping the remaining steps.
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}

			stmt = null;
			// Four single-column indexes follow, on processMgrName, processMgrId, processId and
			// activityId, each created in turn; the dialect's getIndexSQL builds the statement
			// text from the index name, table name and column array, with both boolean flags
			// passed as false for all four.
			String[] _indexColumns0 =
			{
					WfEventAuditBase.COL_PROCESSMGRNAME
			};
			String _indexSQL0 = env.getDbms().getIndexSQL( "vgnProcMgrNameIdx",
					WfEventAuditBase.TABLE_NAME, _indexColumns0, false, false );
			stmt = conn.prepareStatement( _indexSQL0 );
			stmt.executeUpdate();

			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}

			stmt = null;
			String[] _indexColumns1 =
			{
					WfEventAuditBase.COL_PROCESSMGRID
			};
			String _indexSQL1 = env.getDbms().getIndexSQL( "vgnProcMgrIdIdx",
					WfEventAuditBase.TABLE_NAME, _indexColumns1, false, false );
			stmt = conn.prepareStatement( _indexSQL1 );
			stmt.executeUpdate();

			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}

			stmt = null;
			String[] _indexColumns2 =
			{
					WfEventAuditBase.COL_PROCESSID
			};
			String _indexSQL2 = env.getDbms().getIndexSQL( "vgnProcessIdIdx",
					WfEventAuditBase.TABLE_NAME, _indexColumns2, false, false );
			stmt = conn.prepareStatement( _indexSQL2 );
			stmt.executeUpdate();

			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}

			stmt = null;
			String[] _indexColumns3 =
			{
					WfEventAuditBase.COL_ACTIVITYID
			};
			String _indexSQL3 = env.getDbms().getIndexSQL( "vgnActivityIdIdx",
					WfEventAuditBase.TABLE_NAME, _indexColumns3, false, false );
			stmt = conn.prepareStatement( _indexSQL3 );
			stmt.executeUpdate();

			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}

			stmt = null;
			// an empty string means the dbms has no volatile table setting
			String volatileSql = env.getDbms().getVolatile( WfEventAuditBase.TABLE_NAME );
			// Runs last, after the table and its indexes exist; if this step fails, the table and
			// indexes already created stay in place because nothing in this method drops them.
			if ( volatileSql.length() > 0 )
			{
				stmt = conn.prepareStatement( volatileSql );
				stmt.executeUpdate();

				if ( stmt != null )
				{
					try
					{
						stmt.close();
					}
					catch ( SQLException ignore )
					{
						// IGNORABLE
					}
				}

				stmt = null;
			}
		}
		catch ( SQLException ex )
		{
			// Any SQLException from creation, an index or the volatile step reaches the caller
			// unchanged after the finally block closes the open statement; the steps already run
			// are not undone here.
			throw ex;
		}
		finally
		{
			// Non-null only when a step failed between its prepareStatement and its own close
			// block.
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}
		}
	}

	/**
	 * uninstalls the table schema for this base class. Errors are printed,
	 * not thrown.
	 * 
	 * @param env
	 */
	public static void uninstall(	EnvironBase env	)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Drops the table with a single statement; any SQLException is caught below rather
			// than thrown, so the caller cannot tell from the method's outcome whether the drop
			// happened.
			stmt = conn.prepareStatement( "drop table "	+ WfEventAuditBase.TABLE_NAME);
			stmt.executeUpdate();
		}
		catch ( SQLException ex )
		{
			// printStackTrace writes to standard error, after which the method returns normally
			// and the finally block still closes the statement if it was prepared.
			ex.printStackTrace();
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}
		}
	}

	/**
	 * @param isSnapshot
	 * @return The table name for this class, whatever the argument.
	 */
	public static String getTableName(boolean isSnapshot)
	{
		return WfEventAuditBase.TABLE_NAME;
	}
	
	/**
	 * Also returns the constant and ignores its environment; insert, remove and exists call this
	 * overload, so it is the one place where the row statements obtain their table name.
	 */
	public static String getTableName(EnvironBase env)
		throws SQLException
	{
		String result = WfEventAuditBase.TABLE_NAME;

		return	result;
	}
	
	/**
	 * inserts a row into the table.
	 * 
	 * @param env
	 * @param row
	 * @throws java.sql.SQLException
	 */
	public static void insert(	EnvironBase env, WfEventAuditRow row )
	throws	SQLException
	{
		// Taken before the try, so a failure getting the connection propagates with no statement
		// to close.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try
		{
			// The column list and placeholders are literal text, 27 columns and 27 question marks
			// matched by position to the binds below, so adding a column means changing the list,
			// the placeholders and the bind sequence together.
			stmt = conn.prepareStatement(	new	StringBuilder().append( "insert into" ).append( " " )
	.append( getTableName( env ) ).append( " " )
					.append( "(timestamp, eventType, activityId, activityName, activityCategory, processId, " +
						"processName, processMgrId, processMgrName, processMgrVersion, requesterName, timeoutTime, " +
						"oldState, newState, data, oldValue, newValue, oldResourceId, oldResourceName, " +
						"newResourceId, newResourceName, parentActivityId, parentProcessId, parentProcessMgrId, " +
						"parentProcessMgrName, parentProcessMgrVersion, description) " ).append( "values " )
					.append( "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" )
					.toString() );
			// n is the 1-based JDBC parameter index, post-incremented on each bind; every branch
			// below advances it exactly once, so a null and a non-null value occupy the same
			// position. For example, the activity category is always parameter 5: timestamp 1,
			// event type 2, activity id 3, activity name 4.
			int n = 1;
			stmt.setString( n++, row.getTimestamp());

			// A null enum is bound as SQL NULL of type INTEGER to match the integer column, and a
			// non-null one as its getValue() code; since install declares eventType not null, a
			// row without an event type is rejected by the database at executeUpdate.
			if ( row.getEventType() != null )
			{
				stmt.setInt( n++, row.getEventType().getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			// Positions 3, 6, 8, 18, 20, 22, 23 and 24 are the WfId columns, each bound through
			// ServerWfId.setParameter at the index n currently holds.
			ServerWfId.setParameter( stmt, n++, row.getActivityId() );
			stmt.setString( n++, row.getActivityName());

			if ( row.getActivityCategory() != null )
			{
				stmt.setInt( n++, row.getActivityCategory().getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			ServerWfId.setParameter( stmt, n++, row.getProcessId() );
			stmt.setString( n++, row.getProcessName());
			ServerWfId.setParameter( stmt, n++, row.getProcessMgrId() );
			stmt.setString( n++, row.getProcessMgrName());
			stmt.setString( n++, row.getProcessMgrVersion());
			stmt.setString( n++, row.getRequesterName());
			stmt.setString( n++, row.getTimeoutTime());

			// Old and new state are parameters 13 and 14 in that order; swapping these two blocks
			// would store every transition reversed with no error, because both columns are
			// integers.
			if ( row.getOldState() != null )
			{
				stmt.setInt( n++, row.getOldState().getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			if ( row.getNewState() != null )
			{
				stmt.setInt( n++, row.getNewState().getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			stmt.setString( n++, row.getData());
			stmt.setString( n++, row.getOldValue());
			stmt.setString( n++, row.getNewValue());
			ServerWfId.setParameter( stmt, n++, row.getOldResourceId() );
			stmt.setString( n++, row.getOldResourceName());
			ServerWfId.setParameter( stmt, n++, row.getNewResourceId() );
			stmt.setString( n++, row.getNewResourceName());
			ServerWfId.setParameter( stmt, n++, row.getParentActivityId() );
			ServerWfId.setParameter( stmt, n++, row.getParentProcessId() );
			ServerWfId.setParameter( stmt, n++, row.getParentProcessMgrId() );
			stmt.setString( n++, row.getParentProcessMgrName());
			stmt.setString( n++, row.getParentProcessMgrVersion());
			stmt.setString( n++, row.getDescription());
			// Runs the single insert; the returned update count is not examined, and the finally
			// block closes the statement whether the insert succeeds or throws.
			stmt.executeUpdate();
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}
		}
	}

	/**
	 * removes the rows matching all given column values from the table.
	 */
	public static void remove(	EnvironBase env,
								String argTimestamp,
								WfEventType argEventType,
								WfId argActivityId,
								String argActivityName,
								WfActivityCategory argActivityCategory,
								WfId argProcessId,
								String argProcessName,
								WfId argProcessMgrId,
								String argProcessMgrName,
								String argProcessMgrVersion,
								String argRequesterName,
								String argTimeoutTime,
								WfState argOldState,
								WfState argNewState,
								String argData,
								String argOldValue,
								String argNewValue,
								WfId argOldResourceId,
								String argOldResourceName,
								WfId argNewResourceId,
								String argNewResourceName,
								WfId argParentActivityId,
								WfId argParentProcessId,
								WfId argParentProcessMgrId,
								String argParentProcessMgrName,
								String argParentProcessMgrVersion,
								String argDescription )
	throws	SQLException
	{
		// Every argument must equal its column for a row to be deleted, so the call targets exact
		// copies of one audit row and removes all of them at once if several identical rows exist.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			// The conditions are joined with AND in the same column order as insert; under SQL
			// rules a column compared with a NULL parameter yields unknown, so a condition on a
			// null argument matches no row.
			stmt = conn.prepareStatement( new StringBuilder().append( "delete from" ).append( " " ).append(
					getTableName( env ) ).append( " " ).append( "where timestamp = ? AND eventType = ? AND activityId = ? " +
						"AND activityName = ? AND activityCategory = ? AND processId = ? AND processName = ? AND " +
						"processMgrId = ? AND processMgrName = ? AND processMgrVersion = ? AND requesterName = ? AND " +
						"timeoutTime = ? AND oldState = ? AND newState = ? AND data = ? AND oldValue = ? AND " +
						"newValue = ? AND oldResourceId = ? AND oldResourceName = ? AND newResourceId = ? AND " +
						"newResourceName = ? AND parentActivityId = ? AND parentProcessId = ? AND " +
						"parentProcessMgrId = ? AND parentProcessMgrName = ? AND parentProcessMgrVersion = ? AND " +
						"description = ?" ).toString() );

			// Binding follows the same 27-position sequence as insert, with the same NULL handling
			// for the four integer code columns.
			int n = 1;
			stmt.setString( n++, argTimestamp);

			if ( argEventType != null )
			{
				stmt.setInt( n++, argEventType.getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			ServerWfId.setParameter( stmt, n++, argActivityId );
			stmt.setString( n++, argActivityName);

			if ( argActivityCategory != null )
			{
				stmt.setInt( n++, argActivityCategory.getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			ServerWfId.setParameter( stmt, n++, argProcessId );
			stmt.setString( n++, argProcessName);
			ServerWfId.setParameter( stmt, n++, argProcessMgrId );
			stmt.setString( n++, argProcessMgrName);
			stmt.setString( n++, argProcessMgrVersion);
			stmt.setString( n++, argRequesterName);
			stmt.setString( n++, argTimeoutTime);

			if ( argOldState != null )
			{
				stmt.setInt( n++, argOldState.getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			if ( argNewState != null )
			{
				stmt.setInt( n++, argNewState.getValue() );
			}
			else
			{
				stmt.setNull( n++, java.sql.Types.INTEGER );
			}

			stmt.setString( n++, argData);
			stmt.setString( n++, argOldValue);
			stmt.setString( n++, argNewValue);
			ServerWfId.setParameter( stmt, n++, argOldResourceId );
			stmt.setString( n++, argOldResourceName);
			ServerWfId.setParameter( stmt, n++, argNewResourceId );
			stmt.setString( n++, argNewResourceName);
			ServerWfId.setParameter( stmt, n++, argParentActivityId );
			ServerWfId.setParameter( stmt, n++, argParentProcessId );
			ServerWfId.setParameter( stmt, n++, argParentProcessMgrId );
			stmt.setString( n++, argParentProcessMgrName);
			stmt.setString( n++, argParentProcessMgrVersion);
			stmt.setString( n++, argDescription);
			// The number of deleted rows is not returned, so matching zero rows completes without
			// any error.
			stmt.executeUpdate();
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore )
				{
					// IGNORABLE
				}
			}
		}
	}

	/**
	 * Reports whether at least one row matches all 27 values exactly, using a count query with the
	 * same conditions as remove; as there, a null argument cannot match a NULL column.
	 */
	public static boolean exists(	EnvironBase env,
									String argTimestamp,
									WfEventType argEventType,
									WfId argActivityId,
									String argActivityName,
									WfActivityCategory argActivityCategory,
									WfId argProcessId,
									String argProcessName,
									WfId argProcessMgrId,
									String argProcessMgrName,
									String argProcessMgrVersion,
									String argRequesterName,
									String argTimeoutTime,
									WfState argOldState,
									WfState argNewState,
									String argData,
									String argOldValue,
									String argNewValue,
									WfId argOldResourceId,
									String argOldResourceName,
									WfId argNewResourceId,
									String argNewResourceName,
									WfId argParentActivityId,
									WfId argParentProcessId,
									WfId argParentProcessMgrId,
									String argParentProcessMgrName,
									String argParentProcessMgrVersion,
									String argDescription )
	throws	SQLException
	{
		// Starts false, which is the answer when the result set yields no row.
		boolean result = false;

		Connection conn = env.getConnection();

		// Prepared outside the try, so if preparation throws there is no statement to close; from
		// here on the finally block owns both the statement and the result set.
		PreparedStatement stmt =
			conn.prepareStatement(	"select count(*) from "
									+ getTableName( env )
									+ " " + "where " + COL_TIMESTAMP + " = ? AND "
									+ COL_EVENTTYPE + " = ? AND " + COL_ACTIVITYID
									+ " = ? AND " + COL_ACTIVITYNAME
									+ " = ? AND " + COL_ACTIVITYCATEGORY
									+ " = ? AND " + COL_PROCESSID + " = ? AND "
									+ COL_PROCESSNAME + " = ? AND " + COL_PROCESSMGRID
									+ " = ? AND " + COL_PROCESSMGRNAME
									+ " = ? AND " + COL_PROCESSMGRVERSION
									+ " = ? AND " + COL_REQUESTERNAME
									+ " = ? AND " + COL_TIMEOUTTIME
									+ " = ? AND " + COL_OLDSTATE
									+ " = ? AND " + COL_NEWSTATE + " = ? AND "
									+ COL_DATA + " = ? AND " + COL_OLDVALUE
									+ " = ? AND " + COL_NEWVALUE + " = ? AND "
									+ COL_OLDRESOURCEID + " = ? AND " + COL_OLDRESOURCENAME
									+ " = ? AND " + COL_NEWRESOURCEID + " = ? AND "
									+ COL_NEWRESOURCENAME + " = ? AND " + COL_PARENTACTIVITYID
									+ " = ? AND " + COL_PARENTPROCESSID + " = ? AND "
									+ COL_PARENTPROCESSMGRID + " = ? AND " + COL_PARENTPROCESSMGRNAME
									+ " = ? AND " + COL_PARENTPROCESSMGRVERSION + " = ? AND "
									+ COL_DESCRIPTION + " = ?"
								);
		ResultSet rs = null;
		try
		{
			// Same positional binding as insert and remove; the WHERE clause above is assembled
			// from the COL_ constants in the same order, so each placeholder lines up with the
			// value bound at that index.
			int n = 1;
			stmt.setString( n++, argTimestamp);

			if ( argEventType != null )
				stmt.setInt( n++, argEventType.getValue() );
			else
				stmt.setNull( n++, java.sql.Types.INTEGER );

			ServerWfId.setParameter( stmt, n++, argActivityId );
			stmt.setString( n++, argActivityName);

			if ( argActivityCategory != null )
				stmt.setInt( n++, argActivityCategory.getValue() );
			else
				stmt.setNull( n++, java.sql.Types.INTEGER );

			ServerWfId.setParameter( stmt, n++, argProcessId );
			stmt.setString( n++, argProcessName);
			ServerWfId.setParameter( stmt, n++, argProcessMgrId );
			stmt.setString( n++, argProcessMgrName);
			stmt.setString( n++, argProcessMgrVersion);
			stmt.setString( n++, argRequesterName);
			stmt.setString( n++, argTimeoutTime);

			if ( argOldState != null )
				stmt.setInt( n++, argOldState.getValue() );
			else
				stmt.setNull( n++, java.sql.Types.INTEGER );

			if ( argNewState != null )
				stmt.setInt( n++, argNewState.getValue() );
			else
				stmt.setNull( n++, java.sql.Types.INTEGER );

			stmt.setString( n++, argData);
			stmt.setString( n++, argOldValue);
			stmt.setString( n++, argNewValue);
			ServerWfId.setParameter( stmt, n++, argOldResourceId );
			stmt.setString( n++, argOldResourceName);
			ServerWfId.setParameter( stmt, n++, argNewResourceId );
			stmt.setString( n++, argNewResourceName);
			ServerWfId.setParameter( stmt, n++, argParentActivityId );
			ServerWfId.setParameter( stmt, n++, argParentProcessId );
			ServerWfId.setParameter( stmt, n++, argParentProcessMgrId );
			stmt.setString( n++, argParentProcessMgrName);
			stmt.setString( n++, argParentProcessMgrVersion);
			stmt.setString( n++, argDescription);
			rs = stmt.executeQuery();

			// An empty result returns false directly; the finally block still closes the result
			// set and the statement before the method returns.
			if ( !rs.next()	)
				return false;

			// Any positive count means a match: 0 gives false, while 1 or 3 identical rows both
			// give true.
			result = ( rs.getInt( 1	) != 0 );
		}
		finally
		{
			// The result set is closed before its statement, and each failed close is ignored so
			// that the other close still runs.
			if ( rs != null )
			{
				try
				{
					rs.close();
				}
				catch ( SQLException ignore	)
				{
					// IGNORABLE
				}
			}

			if ( stmt != null )
			{
				try
				{
					stmt.close();
				}
				catch ( SQLException ignore	)
				{
					// IGNORABLE
				}
			}
		}

		return result;
	}
}
