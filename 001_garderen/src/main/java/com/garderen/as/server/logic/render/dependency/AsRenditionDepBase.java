/*
 * Creates, drops and queries a table that links each rendition id to the object ids it depends on,
 * using static JDBC methods on a connection taken from the Environ. install and uninstall manage
 * the table itself. insert, exists, the find methods and the remove variants each prepare one
 * statement with bound parameters, run it, and close what they opened in a finally block; they
 * never close the connection. The two find methods select only the column the caller does not
 * already know and fill the other field from the argument, returning AsRenditionDepRow arrays.
 */
package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AsRenditionDepBase
{

    // -------------------------------------------
    // Standard Methods
    // -------------------------------------------
    static public void install(Environ env) throws SQLException
    {
	// Builds the table in two steps on the same connection: a fixed create statement, then an
	// optional extra statement supplied by the Dbms. Any SQLException is rethrown after the
	// finally block closes a statement left open.
	PreparedStatement statement = null;
	try
	{
	    Connection con = env.getConnection();
	    
	    // Non-Volatile part of table
	    String querystr = "create table " + TABLE_NAME + " ("
		    + AsRenditionDepBase.COL_RENDITIONID + " "
		    + env.getDbms().getStringType(40) + " " + "not null" + ", "
		    + AsRenditionDepBase.COL_OBJECTID + " "
		    + env.getDbms().getStringType(40) + " " + "not null" + ", "
		    + "docBodyPath" + " "
		    + env.getDbms().getStringType(1024) + ")";
	    statement = con.prepareStatement(querystr);
	    statement.executeUpdate();
	    // Each statement is closed and set to null once it has run. As a result, the finally block
	    // only closes a statement that a failure left open, and never closes the same one twice.
	    if (statement != null)
		try
		{
		    statement.close();
		}
		catch (SQLException ex)
		{
		}
	    statement = null;
	    
	    // Volatile part of table
	    querystr = env.getDbms().getVolatile(TABLE_NAME);
	    // An empty string from getVolatile means no extra statement is needed, so nothing is
	    // prepared.
	    if (querystr.length() > 0)
	    {
		statement = con.prepareStatement(querystr);
		statement.executeUpdate();
		if (statement != null)
		    try
		    {
			statement.close();
		    }
		    catch (SQLException ex)
		    {
		    }
		statement = null;
	    }
	}
	catch (SQLException e)
	{
	    throw e;
	}
	finally
	{
	    if (statement != null)
		try
		{
		    statement.close();
		}
		catch (SQLException ex1)
		{
		}
	}
    }

    /**
     * Drops the table. Unlike install, this method prints a failure and swallows it, so callers
     * cannot tell whether the drop happened.
     */
    static public void uninstall(Environ env)
    {
	PreparedStatement statement = null;
	try
	{
	    Connection con = env.getConnection();
	    String querystr = "drop table " + TABLE_NAME;
	    statement = con.prepareStatement(querystr);
	    statement.executeUpdate();
	    if (statement != null)
		try
		{
		    statement.close();
		}
		catch (SQLException ex)
		{
		}
	    statement = null;
	}
	catch (SQLException e)
	{
	    e.printStackTrace();
	}
	finally
	{
	    if (statement != null)
		try
		{
		    statement.close();
		}
		catch (SQLException ex1)
		{
		}
	}
    }

    // -------------------------------------------
    // Constants
    // -------------------------------------------

    //	table name
    public final static String TABLE_NAME = "vgnAsRenditionDep";

    // column names
    public final static String COL_RENDITIONID = "renditionId";

    public final static String COL_OBJECTID = "objectId";

    // -------------------------------------------
    // Base Data Access Methods
    // -------------------------------------------

    // -------------------------------------
    // getTableName()
    //
    // Returns:
    // tablename
    // 
    // -------------------------------------	  
    static public String getTableName(boolean bformain)
    {
	// Both getTableName overloads ignore their argument and return the fixed name.
	return TABLE_NAME;
    }

    // -------------------------------------
    // getTableName()
    //
    // Returns:
    // tablename
    // 
    // -------------------------------------	  
    static public String getTableName(Environ env) throws SQLException
    {
	return TABLE_NAME;
    }

    static public void insert(Environ env, AsRenditionDepRow row)
	    throws SQLException
    {
	Connection con = env.getConnection();
	PreparedStatement stmt = null;
	try
	{
	    // Only the two key columns are written; docBodyPath is left unset, and the row's modified
	    // flags are not consulted.
	    stmt = con.prepareStatement("insert into " + getTableName(env)
		    + ' ' + "(renditionId, objectId) " + "values (?, ?)");
	    int n = 1;
	    stmt.setString(n++, row.getRenditionId());
	    stmt.setString(n++, row.getObjectId());
	    stmt.executeUpdate();
	}
	finally
	{
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // remove()
    //
    // database operation to remove object.
    //
    // WARNING:
    // This method results in a database DELETE
    // -------------------------------------	  
    static public void remove(Environ env, String argRenditionId,
	    String argObjectId) throws SQLException
    {
	Connection con = env.getConnection();
	PreparedStatement stmt = null;
	try
	{
	    stmt = con.prepareStatement("delete from " + getTableName(env) + ' '
		    + "where renditionId = ? AND objectId = ?");
	    int n = 1;
	    stmt.setString(n++, argRenditionId);
	    stmt.setString(n++, argObjectId);

	    stmt.executeUpdate();
	}
	finally
	{
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // exists()
    //
    // -------------------------------------	  
    static public boolean exists(Environ env, String argRenditionId,
	    String argObjectId) throws SQLException
    {
	boolean result = false;

	Connection con = env.getConnection();
	// The statement is prepared before the try, so a failure here leaves nothing to close. The
	// table has no key and insert does not call exists, so a pair can appear more than once;
	// count(*) returns one row, and any nonzero count gives true.
	PreparedStatement stmt = con.prepareStatement("select count(*) from "
		+ getTableName(env) + ' ' + "where renditionId = ? AND objectId = ?");

	ResultSet rs = null;
	try
	{
	    int n = 1;
	    stmt.setString(n++, argRenditionId);
	    stmt.setString(n++, argObjectId);

	    rs = stmt.executeQuery();
	    if (rs.next())
		result = (rs.getInt(1) != 0);
	}
	finally
	{
	    if (rs != null)
		try
		{
		    rs.close();
		}
		catch (SQLException ex)
		{
		}
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
	return result;
    }

    // -------------------------------------
    // findByRenditionId()
    //
    // database operation to find the rows of a rendition.
    // -------------------------------------	  
    static public AsRenditionDepRow[] findByRenditionId(Environ env,
	    String argRenditionId) throws SQLException
    {
	AsRenditionDepRow row;
	Connection con = env.getConnection();
	PreparedStatement stmt = con.prepareStatement("select "
		+ COL_OBJECTID + " " + "from " + getTableName(env) + ' '
		+ "where renditionId = ?");
	ResultSet rs = null;
	try
	{
	    int n = 1;
	    stmt.setString(n++, argRenditionId);

	    rs = stmt.executeQuery();
	    // The list stays empty when no row matches, which gives a zero-length array rather than
	    // null.
	    List result = new ArrayList();
	    while (rs.next())
	    {
		row = new AsRenditionDepRow();
		row.setRenditionId(argRenditionId);
		// objectId is 1st position because select is limited to objectId
		// value
		row.setObjectId(env.getDbms().getString(rs, 1));
		result.add(row);
	    }

	    AsRenditionDepRow[] array = new AsRenditionDepRow[result.size()];
	    return (AsRenditionDepRow[]) result.toArray(array);
	}
	finally
	{
	    if (rs != null)
		try
		{
		    rs.close();
		}
		catch (SQLException ex)
		{
		}
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // findByDependencyObjectId()
    //
    // database operation to find the rows depending on an object.
    // -------------------------------------	  
    static public AsRenditionDepRow[] findByDependencyObjectId(Environ env,
	    String argObjectId) throws SQLException
    {
	AsRenditionDepRow row;
	Connection con = env.getConnection();
	PreparedStatement stmt = con.prepareStatement("select "
		+ COL_RENDITIONID + " " + "from " + getTableName(env) + ' '
		+ "where objectId = ?");
	ResultSet rs = null;
	try
	{
	    int n = 1;
	    stmt.setString(n++, argObjectId);

	    rs = stmt.executeQuery();
	    List result = new ArrayList();
	    while (rs.next())
	    {
		row = new AsRenditionDepRow();
		// The query selects only renditionId, so column 1 holds the rendition id; the object id
		// comes from the argument.
		row.setRenditionId(env.getDbms().getString(rs, 1));
		row.setObjectId(argObjectId);
		result.add(row);
	    }

	    AsRenditionDepRow[] array = new AsRenditionDepRow[result.size()];
	    return (AsRenditionDepRow[]) result.toArray(array);
	}
	finally
	{
	    if (rs != null)
		try
		{
		    rs.close();
		}
		catch (SQLException ex)
		{
		}
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // removeByRenditionId()
    //
    // database operation to remove object.
    //
    // WARNING:
    // This method results in a database DELETE
    // -------------------------------------	  
    static public void removeByRenditionId(Environ env, String argRenditionId)
	    throws SQLException
    {
	// Deletes every dependency row of the rendition, whatever its object id. remove(env, id)
	// further down runs the same statement.
	Connection con = env.getConnection();
	PreparedStatement stmt = null;
	try
	{
	    stmt = con.prepareStatement("delete from " + getTableName(env) + ' '
		    + "where renditionId = ?");
	    int n = 1;
	    stmt.setString(n++, argRenditionId);

	    stmt.executeUpdate();
	}
	finally
	{
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // removeByRenditionIds()
    //
    // database operation to remove a set of rendition parent
    // objects from rendition dependency table
    //
    // WARNING:
    // This method results in a database DELETE	  
    // -------------------------------------	  
    static public void removeByRenditionIds(Environ env, String[] argRenditionId)
	    throws SQLException
    {
	//If there's nothing to delete, just return
	if (argRenditionId.length == 0)
	    return;

	Connection con = env.getConnection();
	// The early return above is required because an IN list with no values is not valid SQL. A
	// null array fails even earlier, when its length is read.
	PreparedStatement stmt = null;
	try
	{
	    //example: "delete from table1 where field1 in (a, b, c)"
	    StringBuilder query = new StringBuilder(
		    (128 + argRenditionId.length) << 2);
	    // The capacity set above is (128 + n) shifted left by 2, so for n = 3 it is 524
	    // characters. This is only a starting size, since the builder grows as needed.
	    query.append("delete from ");
	    query.append(getTableName(env));
	    query.append(" where renditionId in (");

	    // The first placeholder is appended alone, and the loop adds ", ?" for each further id.
	    // For example, three ids give "in (?, ?, ?)", bound below as parameters 1 to 3 from array
	    // indexes 0 to 2.
	    query.append('?');
	    for (int i = 1; i < argRenditionId.length; i++)
	    {
		query.append(", ?");
	    }
	    query.append(')');

	    stmt = con.prepareStatement(query.toString());
	    for (int i = 0; i < argRenditionId.length; i++)
	    {
		stmt.setString(i + 1, argRenditionId[i]);
	    }

	    stmt.executeUpdate();
	}
	finally
	{
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

    // -------------------------------------
    // remove()
    //
    // database operation to remove object.
    //
    // WARNING:
    // This method results in a database DELETE	  
    // -------------------------------------	  
    static public void remove(Environ env, String argRenditionId)
	    throws SQLException
    {
	// Runs the same statement as removeByRenditionId; only the two-argument remove limits the
	// delete to a single pair.
	Connection con = env.getConnection();
	PreparedStatement stmt = null;
	try
	{
	    stmt = con.prepareStatement("delete from " + getTableName(env) + ' '
		    + "where renditionId = ?");
	    int n = 1;
	    stmt.setString(n++, argRenditionId);

	    stmt.executeUpdate();
	}
	finally
	{
	    if (stmt != null)
		try
		{
		    stmt.close();
		}
		catch (SQLException ex)
		{
		}
	}
    }

}
