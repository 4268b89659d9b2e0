package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * These queries name the table and columns literally instead of using the base-class constants.
 */
public class EpAccumDao extends EpAccumBase
{
	/**
	 * The addition happens inside the update, so no earlier read of the row is needed. No row is
	 * created if the epId is absent.
	 */
	static final String SQL_UpdateTotalQueue    = 
		" update vgnEpAccum set totalQ = (totalQ + ?), iCount = (iCount + 1)" +
		" where epId = ?";

	static final String SQL_UpdateTotalProcess  = 
		" update vgnEpAccum set totalP = (totalP + ?), cCount = (cCount + 1)" +
		" where epId = ?";

	static final String SQL_UpdateLastActivity  = 
		" update vgnEpAccum set lastActivity = ? where epId = ?";

	/**
	 * lastActivity is left unchanged by a reset.
	 */
	static final String SQL_ResetStatsForEP = 
		" update vgnEpAccum set totalQ = 0, iCount = 0, totalP = 0, cCount = 0" +
		" where epId = ?";

	/**
	 * This list is left open. resetStatistics(ObjectId[]) appends the placeholders and the closing
	 * parenthesis.
	 */
	static final String SQL_ResetStatsForMultipleEP =
		" update vgnEpAccum set totalQ = 0, iCount = 0, totalP = 0, cCount = 0" +
		" where epId in ( ";

	// Update the total queue time by the passed in value
	//	and increments the item count by 1 for the specified entry point.
	//	It presumes that the entry point exists in the vgnEpAccum table.
	//	If the entry point exists, it returns true.
	//
	//	@param env - dbms session being used.
	//	@param epId - the entry point ID.
	//	@param  msInQueue - amount of time in queue.
	//	@return boolean - True if the row was updated, false if the entry point does not exist.
	public static boolean updateQueueTime(EnvironBase env, ObjectId epId, long msInQueue)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
		int result = 0;

		try 
		{
			String _SQL = SQL_UpdateTotalQueue;

			_preparedStatement = _connection.prepareStatement( _SQL );
			int _parameterIndex = 1;
			// Parameter order follows the SQL text: the amount first, then epId.
			_preparedStatement.setLong( _parameterIndex++, msInQueue );
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId);
			result = _preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
		// The result is true only when exactly one row changed. Zero rows (no such epId) gives
		// false.
		return ( result == 1 );
	}

	// Update the total processing time
	//	and increments the item count by 1 for the specified entry point.
	//	It presumes that the entry point exists in the vgnEpAccum table.
	//	If the entry point exists, it returns true.
	//
	//	@param env - dbms session being used.
	//	@param epId - the entry point ID.
	//	@param  msInProcess - amount of time in process.
	//	@return boolean - True if the row was updated, false if the entry point does not exist.
	public static boolean updateProcessTime(EnvironBase env, ObjectId epId, long msInProcess)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
		int result = 0;

		try 
		{
			String _SQL = SQL_UpdateTotalProcess;

			_preparedStatement = _connection.prepareStatement( _SQL );
			int _parameterIndex = 1;
			_preparedStatement.setLong( _parameterIndex++, msInProcess );
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId);
			result = _preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
		return ( result == 1 );
	}

	// Update the lastActivity date/time.
	//
	//	@param env - dbms session being used.
	//	@param epId - the entry point ID.
	//	@return void
	public static void updateLastActivity(EnvironBase env, ObjectId epId)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
		int result = 0;

		try 
		{
			String _SQL = SQL_UpdateLastActivity;

			_preparedStatement = _connection.prepareStatement( _SQL );
			int _parameterIndex = 1;
			// The timestamp comes from this JVM's clock at call time. The update count is ignored,
			// so a missing epId passes silently.
			env.getDbms().setDate(_preparedStatement,_parameterIndex++, new Date());
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId);
			result = _preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	// Resets the statistics for the specified EP ID.
	//
	//	@param env - dbms session being used.
	//	@param epId - the entry point ID.
	//	@return boolean - True if exactly one row was reset.
	public static boolean resetStatistics(EnvironBase env, ObjectId epId)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
		int result = 0;

		try 
		{
			String _SQL = SQL_ResetStatsForEP;

			_preparedStatement = _connection.prepareStatement( _SQL );
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId);
			result = _preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
		return ( result == 1 );
	}

	// Resets the statistics for the array of EP IDs.
	//
	//	@param env - dbms session being used.
	//	@param epId - the array of entry point IDs.
	//	@return boolean - True if exactly one row was reset, or if no non-null IDs were given.
	public static boolean resetStatistics(EnvironBase env, ObjectId[] epId)
		throws SQLException
	{
		// build SQL string
		StringBuffer sqlBuf = new StringBuffer( SQL_ResetStatsForMultipleEP );
		// One placeholder is added per non-null ID. Nulls are skipped here and in the binding loop
		// below, so the indices stay aligned. A null array throws NullPointerException.
		for(int i=0; i< epId.length; i++)
		{
			if (epId[i] != null) sqlBuf.append( " ?, " );
		}
		// If no placeholders were added (empty array or all nulls), the method returns true
		// without touching the database.
		if( sqlBuf.length() == SQL_ResetStatsForMultipleEP.length() ) return true;
		// With two IDs the text ends "in (  ?,  ?, ". Replacing the final ',' gives "in (  ?,  ? )
		// ".
		sqlBuf.replace( sqlBuf.length() - 2, sqlBuf.length() - 1, " )" ) ; // replace the last ',' with ' )'

		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
		int result = 0;

		try 
		{
			_preparedStatement = _connection.prepareStatement( sqlBuf.toString() );
			int _parameterIndex = 1;
			for(int i=0; i< epId.length; i++)
			{
				if (epId[i] != null ) ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId[i]);
			}
			result = _preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
		// This is true only when exactly one row was updated. Two matched rows give 2 and so
		// false, even though both were reset.
		return ( result == 1 );
	}

	// Increments the running process and queue information of the corresponding row for the provided epId
	//
	//	@param env -- dmbs session being used
	//	@param epId -- the entry point ID
	//	@param processMs -- the milliseconds the process has spent processing
	//	@param processIncrement -- the number of processes being incremented
	//	@param queueMs -- the milliseconds the process has spent in the queue
	//	@param queueIncrement -- the number of items being queued
	public static int incrementRow(EnvironBase env, ObjectId epId, long processMs, int processIncrement,
								   long queueMs, int queueIncrement)
		throws SQLException
	{
		// Placeholder order is the process pair, then the queue pair, then the timestamp, then
		// epId. The binding below must follow it.
		String text = "update vgnEpAccum set totalP = totalP + ?, cCount = cCount + ?, totalQ = totalQ + ?, iCount = iCount + ?, lastActivity = ?"
			+ "  where epId = ?";
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;
	
		int result = 0;
		try
		{
			int _parameterIndex = 1;
			_preparedStatement = _connection.prepareStatement(text);
			_preparedStatement.setLong(_parameterIndex++, processMs);
			_preparedStatement.setInt(_parameterIndex++, processIncrement);
	
			_preparedStatement.setLong(_parameterIndex++, queueMs);
			_preparedStatement.setInt(_parameterIndex++, queueIncrement);
	
			env.getDbms().setDate(_preparedStatement, _parameterIndex++, new Date());
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, epId);
			result = _preparedStatement.executeUpdate();
	
		}
		finally {
			if(_preparedStatement != null) {
				try {
					_preparedStatement.close(); 
				} 
				catch (SQLException e){ }
			}
		}
	
		// This returns the raw update count, which is 0 when no row has this epId.
		return result;
	}

	//=======================================================================================
	// Name:	selectByEpInfo()
	// Notes:	Selects all rows from vgnEpAccum with corresponding rows in vgnEpInfo.
	//=======================================================================================
	public static EpAccumRow[] selectByEpInfo(EnvironBase env)
		throws SQLException
	{
		// This is an inner join, so rows in vgnEpAccum without a matching vgnEpInfo.id are left
		// out.
		String SQL = "select epId, totalQ, iCount, totalP, cCount, lastActivity"
			+ " from vgnEpAccum,vgnEpInfo"
	        + " where epId = vgnEpInfo.id"
	        + " order by epId";
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = _connection.prepareStatement(SQL);

		ResultSet _results = null;
		try
		{
			int _parameterIndex = 1;
			_results = _preparedStatement.executeQuery();

			// Read all of the rows returned
			List rows = new ArrayList();
			while (_results.next())
			{
				EpAccumRow _row = new EpAccumRow();
				_parameterIndex = 1;
				_row.setEpId(ServerObjectId.fromResultSet(_results, _parameterIndex++));
				_row.setTotalQ(_results.getLong(_parameterIndex++));
				_row.setICount(_results.getInt(_parameterIndex++));
				_row.setTotalP(_results.getLong(_parameterIndex++));
				_row.setCCount(_results.getInt(_parameterIndex++));
				_row.setLastActivity(env.getDbms().getDate(_results, _parameterIndex++));
				_row.clean();
				rows.add(_row);
			}

			return (EpAccumRow[])rows.toArray(new EpAccumRow[rows.size()]);
		}
		
		finally
		{
			// If executeQuery throws, _results is null. The resulting NullPointerException is
			// swallowed by the catch of Exception.
			try {_results.close();} catch (Exception e) {}
			try {_preparedStatement.close();} catch (Exception e) {}
		}
	}//selectByEpInfo()
	
	//=======================================================================================
	// Name:   deleteByEPInfo()
	// Notes:  Deletes all rows from vgnEpAccum that have no corresponding rows in vgnEpInfo.
	//=======================================================================================
	public static int deleteByEPInfo(EnvironBase env)
		throws SQLException
	{
		// Standard NOT IN semantics apply: if any vgnEpInfo.id is NULL, no row matches and nothing
		// is deleted.
		String SQL =
        "delete from vgnEpAccum" +
		" where epId not in (select id from vgnEpInfo)";

		PreparedStatement _preparedStatement = null;
		try
		{
	  	  	Connection _connection = env.getConnection();
	    	_preparedStatement = _connection.prepareStatement(SQL);
        	return (_preparedStatement.executeUpdate());
		}
		finally
		{
	    	// If getConnection or prepareStatement throws, the statement is null. The
	    	// NullPointerException from close() is swallowed, so the original exception
	    	// propagates.
	    	try { _preparedStatement.close(); } catch (Exception ignore) {}
		}
	}//deleteByEPInfo()

}
