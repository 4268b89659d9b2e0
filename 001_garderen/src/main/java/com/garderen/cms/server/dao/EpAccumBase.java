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

//========================================================
// class EpAccumBase
//	Used to generate the vgnEpAccum table DAO.
//	This is the base class which contains routines to access
//	a vgnEpAccum table row.
//	This class should not be modified.
//	Added methods should be placed in the EpAccumDao class.
//========================================================
public class EpAccumBase
{
	// Constants used in conjunction with the VgnEpAccum table.
	public static final String TABLE_NAME = "vgnEpAccum";
	/**
	 * Renaming a column constant does not reach everything: install's index and findAll's "order
	 * by" use the literal "epId", and EpAccumDao spells every column and the table name out.
	 */
	public static final String COL_EPID = "epId";
	public static final String COL_TOTALQ = "totalQ";
	public static final String COL_ICOUNT = "iCount";
	public static final String COL_TOTALP = "totalP";
	public static final String COL_CCOUNT = "cCount";
	public static final String COL_LASTACTIVITY = "lastActivity";

	//========================================================
	// install
	//	Installs the entity's database table and associated objects.
	//
	//	@param		env		- DBMS session being used.
	//	@exception	SQLException	- Thrown if error occurs.
	//========================================================
	static public void install(EnvironBase env)
		throws SQLException
	{
		// This is declared outside the try so the finally block can close whichever statement is
		// open when a step throws.
		PreparedStatement _preparedStatement = null;

		try
		{
			Connection _connection = env.getConnection();

			// Every counter column is "not null", so a row always carries numeric totals. Only
			// lastActivity uses the dialect's nullable marker.
			String _SQL = "create table "
				+ TABLE_NAME
				+ " ("
				+ COL_EPID
				+ " "
				+ env.getDbms().getCharType(40)
				+ " "
				+ "not null"
				+ ", "
				+ COL_TOTALQ
				+ " "
				+ env.getDbms().getBigIntType()
				+ " "
				+ "not null"
				+ ", "
				+ COL_ICOUNT
				+ " "
				+ env.getDbms().getIntType()
				+ " "
				+ "not null"
				+ ", "
				+ COL_TOTALP
				+ " "
				+ env.getDbms().getBigIntType()
				+ " "
				+ "not null"
				+ ", "
				+ COL_CCOUNT
				+ " "
				+ env.getDbms().getIntType()
				+ " "
				+ "not null"
				+ ", "
				+ COL_LASTACTIVITY
				+ " "
				+ env.getDbms().getDateType()
				+ " "
				+ env.getDbms().nullable()
				+ ")";

			_preparedStatement = _connection.prepareStatement(_SQL);
			_preparedStatement.executeUpdate();
			// The statement is closed and set to null before it is reused. This way the finally
			// block never closes it twice.
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
			_preparedStatement = null;

			String [] _indexColumns = new String[1];
			_indexColumns[0] = "epId";
			// The index name and table name are literals, not TABLE_NAME or COL_EPID. They must be
			// edited by hand if either changes.
			_SQL = env.getDbms().getIndexSQL("vgnAccumEpIdx","vgnEpAccum",_indexColumns,true,true);
			_preparedStatement = _connection.prepareStatement(_SQL);
			_preparedStatement.executeUpdate();
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
			_preparedStatement = null;

			// The dialect may return an empty string here. In that case no extra statement is run.
			String _volatile = env.getDbms().getVolatile(TABLE_NAME);
			if (_volatile.length() > 0)
			{
				_preparedStatement = _connection.prepareStatement(_volatile);
				_preparedStatement.executeUpdate();
				if (_preparedStatement != null)
				{
					try {_preparedStatement.close();} catch (SQLException _x) {}
				}
				_preparedStatement = null;
			}
		}
		catch (SQLException ex_)
		{
			// The exception is rethrown unchanged. The finally block still closes any open
			// statement first.
			throw ex_;
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	//========================================================
	// uninstall
	//	Uninstalls the entity's database table and associated objects.
	//
	//	@param		env		- DBMS session being used.
	//	@return	void		
	//========================================================
	static public void uninstall(EnvironBase env)
	{
		// Failures here are printed and swallowed, so a caller cannot tell whether the drop
		// happened.
		PreparedStatement _preparedStatement = null;

		try
		{
			Connection _connection = env.getConnection();
			String _SQL = "drop table " + TABLE_NAME;

			_preparedStatement = _connection.prepareStatement(_SQL);
			_preparedStatement.executeUpdate();
		}
		catch (SQLException ex_)
		{
			ex_.printStackTrace();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	//========================================================
	// getTableName
	//	Returns the table name. The argument is ignored.
	//
	//	@param	nada	- Unused
	//	@return	TABLE_NAME
	//========================================================
	public static String getTableName(boolean nada)
	{
		return TABLE_NAME;
	}

	//========================================================
	// getTableName
	//	Returns the table name for the session; always TABLE_NAME.
	//
	//	@param	env	- DBMS session being used.
	//	@return	TABLE_NAME
	//========================================================
	public static String getTableName(EnvironBase env)
		throws SQLException
	{
		return TABLE_NAME;
	}

	//========================================================
	// insert
	//	Inserts a row into the table.
	//
	//	@param	env	- DBMS session being used.
	//	@param	row	- Row data to be inserted.
	//	@exception	SQLException	- If an error occurs while trying to insert the row
	//========================================================
	public static void insert(
	EnvironBase env, 
	EpAccumRow row)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;

		try
		{
			// The placeholder order must match the setter sequence below: epId, totalQ, iCount,
			// totalP, cCount, lastActivity. This method does not call row.clean(), so the row's
			// modified flags stay as they were.
			String _SQL = "insert into "
				+ getTableName(env)
				+ " "
				+ "(" 
				+ COL_EPID + ", "
				+ COL_TOTALQ + ", "
				+ COL_ICOUNT + ", "
				+ COL_TOTALP + ", "
				+ COL_CCOUNT + ", "
				+ COL_LASTACTIVITY + ") "
				+ "values (?, ?, ?, ?, ?, ?)";

			_preparedStatement = _connection.prepareStatement(_SQL);
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement,_parameterIndex++,row.getEpId());
			_preparedStatement.setLong(_parameterIndex++, row.getTotalQ());
			_preparedStatement.setInt(_parameterIndex++, row.getICount());
			_preparedStatement.setLong(_parameterIndex++, row.getTotalP());
			_preparedStatement.setInt(_parameterIndex++, row.getCCount());
			env.getDbms().setDate(_preparedStatement,_parameterIndex++, row.getLastActivity());
			_preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	//========================================================
	// remove
	//	Removes rows from the table matching the specified values.
	//
	//	@param	env	- DBMS session being used.
	//	@param	epId	- Key value for epId
	//	@param	totalQ	- Key value for totalQ
	//	@param	iCount	- Key value for iCount
	//	@param	totalP	- Key value for totalP
	//	@param	cCount	- Key value for cCount
	//	@param	lastActivity	- Key value for lastActivity
	//	@exception	SQLException	- If error occurs attempting to delete the row.
	//========================================================
	public static void remove(
	EnvironBase env,
	ObjectId argEpId, 
	long argTotalQ, 
	int argICount, 
	long argTotalP, 
	int argCCount, 
	Date argLastActivity)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;

		try
		{
			// Every column must be equal, and all matching duplicates are deleted. Under SQL "="
			// semantics, a row whose lastActivity is NULL is never matched. If nothing matches, no
			// error is raised.
			String _SQL = "delete from "
				+ getTableName(env)
				+ " "
				+ "where "
				+ COL_EPID 
				+ " = ? AND "
				+ COL_TOTALQ 
				+ " = ? AND "
				+ COL_ICOUNT 
				+ " = ? AND "
				+ COL_TOTALP 
				+ " = ? AND "
				+ COL_CCOUNT 
				+ " = ? AND "
				+ COL_LASTACTIVITY 
				+ " = ?";

			_preparedStatement = _connection.prepareStatement(_SQL);
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, argEpId);
			_preparedStatement.setLong(_parameterIndex++, argTotalQ);
			_preparedStatement.setInt(_parameterIndex++, argICount);
			_preparedStatement.setLong(_parameterIndex++, argTotalP);
			_preparedStatement.setInt(_parameterIndex++, argCCount);
			env.getDbms().setDate(_preparedStatement,_parameterIndex++, argLastActivity);
			_preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	//========================================================
	// exists
	//	Returns true if a row matching the specified key values exists in the
	//		table.
	//
	//	@param	env	- DBMS session being used.
	//	@param	epId	- Key value for epId
	//	@param	totalQ	- Key value for totalQ
	//	@param	iCount	- Key value for iCount
	//	@param	totalP	- Key value for totalP
	//	@param	cCount	- Key value for cCount
	//	@param	lastActivity	- Key value for lastActivity
	//	@exception	SQLException	- An error occurred while attempting to select the row.
	//	@return	true if the value exists, false otherwise.
	//========================================================
	public static boolean exists(
	EnvironBase env,
	ObjectId argEpId, 
	long argTotalQ, 
	int argICount, 
	long argTotalP, 
	int argCCount, 
	Date argLastActivity)
		throws SQLException
	{
		boolean _exists = false;
		Connection _connection = env.getConnection();
		String _SQL = "select count(*) from "
			+ getTableName(env)
			+ " "
			+ "where "
			+ COL_EPID 
			+ " = ? AND "
			+ COL_TOTALQ 
			+ " = ? AND "
			+ COL_ICOUNT 
			+ " = ? AND "
			+ COL_TOTALP 
			+ " = ? AND "
			+ COL_CCOUNT 
			+ " = ? AND "
			+ COL_LASTACTIVITY 
			+ " = ?";

		// The statement is prepared before the try. If preparing fails, nothing is left to close.
		PreparedStatement _preparedStatement = _connection.prepareStatement(_SQL);
		ResultSet _results = null;
		try
		{
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, argEpId);
			_preparedStatement.setLong(_parameterIndex++, argTotalQ);
			_preparedStatement.setInt(_parameterIndex++, argICount);
			_preparedStatement.setLong(_parameterIndex++, argTotalP);
			_preparedStatement.setInt(_parameterIndex++, argCCount);
			env.getDbms().setDate(_preparedStatement,_parameterIndex++, argLastActivity);
			_results = _preparedStatement.executeQuery();

			// count(*) without grouping yields one row, so next() is true here. Any count above
			// zero means the row exists.
			if (_results.next())
			{
					_exists = (_results.getInt(1) != 0);
			}
		}
		finally
		{
			if (_results != null)
			{
				try {_results.close();} catch (SQLException _x) {}
			}
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}

		return _exists;
	}

	//========================================================
	// findById
	//	Attempts to find a single row with the matching field values to populate
	//		the passed in row instance.
	//
	//	@param	env	- DBMS session being used.
	//	@param	row	- Instance to populate with row data.
	//	@param	epId	- Key value for epId
	//	@exception	SQLException	- An error occurred while attempting to select the row.
	//	@return	true if row was found, false otherwise.
	//========================================================
	public static boolean findById(
	EnvironBase env,
	EpAccumRow row, 
	ObjectId argEpId)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		String _SQL = "select "
			+ COL_EPID 
			+ ", "
			+ COL_TOTALQ 
			+ ", "
			+ COL_ICOUNT 
			+ ", "
			+ COL_TOTALP 
			+ ", "
			+ COL_CCOUNT 
			+ ", "
			+ COL_LASTACTIVITY 
			+ " from "
			+ getTableName(env)
			+ " "
			+ "where "
			+ COL_EPID 
			+ " = ?";

		PreparedStatement _preparedStatement = _connection.prepareStatement(_SQL);
		ResultSet _results = null;
		try
		{
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, argEpId);
			_results = _preparedStatement.executeQuery();

			// Only the first matching row is read. Any further rows with the same epId are
			// ignored.
			if(_results.next())
			{
				_parameterIndex = 1;
				row.setEpId(ServerObjectId.fromResultSet(_results, _parameterIndex++));
				row.setTotalQ(_results.getLong(_parameterIndex++));
				row.setICount(_results.getInt(_parameterIndex++));
				row.setTotalP(_results.getLong(_parameterIndex++));
				row.setCCount(_results.getInt(_parameterIndex++));
				row.setLastActivity(env.getDbms().getDate(_results, _parameterIndex++));
			}
			else
			{
				// Returning inside the try still runs the finally block. The row is left untouched
				// and clean() is not called.
				return false;
			}
		}
		finally
		{
			if (_results != null)
			{
				try {_results.close();} catch (SQLException _x) {}
			}
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
		// The flags are reset after loading, so a freshly read row reports modified() as false.
		row.clean();
		return true;
	}

	//========================================================
	// findAll
	//	Finds all rows in the table and returns an array of EpAccumRow instances.
	//
	//	@param	env	- DBMS session being used.
	//	@exception	SQLException	- Error occurred while attempting to select rows.
	//	@return	Array of EpAccumRow instances.
	//========================================================
	public static EpAccumRow[] findAll(EnvironBase env)
		throws SQLException
	{
		Connection _connection = env.getConnection();
		String _SQL = "select "
			+ COL_EPID 
			+ ", "
			+ COL_TOTALQ 
			+ ", "
			+ COL_ICOUNT 
			+ ", "
			+ COL_TOTALP 
			+ ", "
			+ COL_CCOUNT 
			+ ", "
			+ COL_LASTACTIVITY 
			+ " from "
			+ getTableName(env)
			+ " "
			+ ""
			+ " order by epId";

		PreparedStatement _preparedStatement = _connection.prepareStatement(_SQL);
		ResultSet _results = null;
		
		try 
		{
			// An empty table yields a zero-length array, not null.
			int _parameterIndex = 1;
			_results = _preparedStatement.executeQuery();

			// Read all of the rows returned
			List _result = new ArrayList();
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
				// Each loaded row starts unmodified.
				_row.clean();
				_result.add(_row);
			}
			
			// Close the results
			if (_results != null)
			{
				// The result set and statement are closed early and set to null. The finally block
				// then skips them, and it only acts if reading throws.
				try {_results.close(); _results = null;} catch (Exception _x) {}
			}
			
			// Close the statement
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close(); _preparedStatement = null;} catch (Exception _x) {}
			}
			EpAccumRow[] _resultRow = new EpAccumRow[_result.size()];
			return (EpAccumRow[]) _result.toArray(_resultRow);
		}
		finally
		{
			if (_results != null)
			{
				try {_results.close();} catch (SQLException _x) {}
			}
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

	//========================================================
	// removeById
	//	Removes the row(s) from the table matching the specified key values.
	//
	//	@param	env	- DBMS session being used.
	//	@param	epId	- Key value for epId
	//	@exception	SQLException	- Error attempting to delete rows.
	//========================================================
	public static void removeById(EnvironBase env, ObjectId argEpId)
		throws SQLException
	{
		// All rows with this epId are deleted. An absent epId is not an error.
		Connection _connection = env.getConnection();
		PreparedStatement _preparedStatement = null;

		try
		{
			String _SQL = "delete from "
				+ getTableName(env)
				+ " "
				+ "where "
				+ COL_EPID 
				+ " = ?";

			_preparedStatement = _connection.prepareStatement(_SQL);
			int _parameterIndex = 1;
			ServerObjectId.setParameter(_preparedStatement, _parameterIndex++, argEpId);
			_preparedStatement.executeUpdate();
		}
		finally
		{
			if (_preparedStatement != null)
			{
				try {_preparedStatement.close();} catch (SQLException _x) {}
			}
		}
	}

}
