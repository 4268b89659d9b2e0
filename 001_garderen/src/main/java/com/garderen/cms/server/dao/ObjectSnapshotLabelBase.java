package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data-access methods for the vgnObjectSnapshotLabel table, which keeps one counter row per
 * label name. Every method uses the connection held by the environment and none of them commits or
 * rolls back, so transaction boundaries belong to the caller.
 */
public class ObjectSnapshotLabelBase
{
    //
    // Table name constant
    //
    
    public static final String TABLE_NAME = "vgnObjectSnapshotLabel";
    
    //
    // Column name constants
    //
    
    public static final String COL_LABELNAME = "labelName";
    /**
     * nextIdValue is the value getNextId returns for the label; labelName is the lookup key for
     * every method here, and install keeps it unique.
     */
    public static final String COL_NEXTIDVALUE = "nextIdValue";
    
    /**
       Install this DAO to a database. This method is useful
       to programmatically create the table for application
       deployments, as opposed to using DDL scripts. An important
       note to make is that the same environment must be used
       to install this table to the database as will be used
       when calling methods on the this class later. This is because
       the environment includes the database connection and 
       properties about the database.
       @param env The environment/connection to perform the install on
       @throws SQLException SQL error occurred
    */
    
    public static void install(final EnvironBase env)
    throws SQLException
    {
        // The statements must run in this order, because the constraint and the volatile setting
        // both refer to the table that create table makes. Each statement is closed and the
        // variable nulled before reuse, so the finally block only closes the one still open when
        // an exception escapes.
        PreparedStatement stmt = null;
        
        try
        {
            // get connection from the environment
            
            Connection conn = env.getConnection();
            
            // issue create table statement using dbms-specific type strings
            
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " (" 
                + COL_LABELNAME + " "+ env.getDbms().getStringType(255) + " not null"
                + ", " 
                + COL_NEXTIDVALUE + " "+ env.getDbms().getIntType() + " not null"
                + ")");
            stmt.executeUpdate();
            
            // close the statement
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
            
            // Nulling here keeps the finally block from closing this statement a second time if
            // the next prepareStatement throws.
            stmt = null;
            
            // add any unique constraints needed
            
            {
                // This unique constraint is what lets labelName act as the primary key for the
                // ...ByPrimaryKey methods. A second insert with the same label fails with an
                // SQLException instead of creating a second counter row.
                stmt = conn.prepareStatement(
                    "alter table " + TABLE_NAME 
                    + " add unique (" + COL_LABELNAME + ")"); 
                stmt.executeUpdate();
                
                // close the statement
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

                stmt = null;
            }
            
            // add volatile table configuration (if needed)
            
            {
                // An empty string from getVolatile means no extra statement is executed.
                String volstr = env.getDbms().getVolatile(TABLE_NAME);
                if (volstr.length() > 0)
                {
                    stmt = conn.prepareStatement(volstr);
                    stmt.executeUpdate();
                    
                    // close the statement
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

                    stmt = null;
                }
            }
        }   
        catch (SQLException ex)
        {
            // allow the caller to handle the exception appropriately
            throw ex;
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
       Uninstalls the DAO from the database. Use this method
       to programmatically drop the table from the database.
       Be sure to use the same environment when calling this
       method that was used for a previous call to the install
       method.
       @param env the environment connection to perform the uninstall on
    */
    
    public static void uninstall(final EnvironBase env)
    {
        // Every SQLException, including one from dropping a table that does not exist, is printed
        // and swallowed. uninstall therefore never throws, and the caller cannot tell whether the
        // drop happened.
        PreparedStatement stmt = null;
        
        try
        {
            // get connection from the environment
            
            Connection conn = env.getConnection();
            
            // drop the table
            
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }   
        catch (SQLException ex)
        {
            // print the exception stack
            
            ex.printStackTrace();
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
       Get the name of the table
       @param isSnapshot not used; the same table name is returned
       @return the table name
    */
    
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }
    
    /**
       Get the name of the table
       @param env the environment connection to use
       @return the table name
    */
    
    public static String getTableName(EnvironBase env)
    throws SQLException
    {
        // env is not read; every environment gets the same constant name.
        return TABLE_NAME;
    }
    
    
    /**
       insert a row in the table
       @param env the environment connection to use
       @param row the row to insert
    */
    
    public static void insert(final EnvironBase env, 
                              final ObjectSnapshotLabelRow row)
    throws SQLException
    {
        // The column list and the parameter binding must stay in the same order, since n counts
        // 1-based JDBC positions. Inserting a labelName that already exists fails on the unique
        // constraint.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // setup our insert statement as needed
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_LABELNAME
                + ", " + COL_NEXTIDVALUE
                + ") " +
                "values (?, ?)");
            
            // traverse thru all columns and set the insert parameter 
            
            {
                int n = 1;
                stmt.setString(n++, row.getLabelName());
                stmt.setInt(n++, row.getNextIdValue());
            }
            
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
       Update the row in the database table with the
       row object's state
       @param env the environment connection to use
       @param row the row to update in the table
    */
    
    public static void updateByPrimaryKey(final EnvironBase env, 
                                          final ObjectSnapshotLabelRow row)
    throws SQLException
    {
        // first check if anything needs to be updated
        // bail if not
        
        if (!row.modified()) return;
        
        // labelName never goes into the set list. It only selects the row in the where clause, so
        // changing it through setLabelName cannot rename a stored row.
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        
        // construct the update statement that will be
        // used as a pre-compiled
        
        buf.append("update " + getTableName(env) + " set ");
        
        // traverse thru all column updates to find
        // modified ones
        
        if (row.modNextIdValue())
        {
            // sep is empty for the first assignment, so a column added after this one gets a
            // leading comma.
            buf.append(sep + COL_NEXTIDVALUE + " = ?");
            sep = ",";
        }
        
        buf.append(" where " + COL_LABELNAME + " = ?");
        
        PreparedStatement stmt = null;
        
        try
        {
            // setup our statement
            stmt = conn.prepareStatement(buf.toString());
            
            // traverse thru all columns and set parameter
            // values
            
            {
                // Parameters are bound in the order the SQL was built: set-clause values first,
                // then the where key. For example, with nextIdValue modified, nextIdValue is
                // parameter 1 and labelName is parameter 2.
                int n = 1;
                
                // update parameters first
                if (row.modNextIdValue())
                {
                    stmt.setInt(n++, row.getNextIdValue());
                }
                
                
                // where clause parameters
                stmt.setString(n++, row.getLabelName());
                
            }
            
            // The update count is discarded, so updating a label that has no row silently changes
            // nothing.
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
       delete a row in the database with primary key fields
       provided
       @param env the environment connection to use
       @param argLabelName the labelName
    */
    
    public static void removeByPrimaryKey(final EnvironBase env, final String argLabelName)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // Deleting a label that has no row is not an error, because the affected-row count is
            // ignored.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_LABELNAME + " = ?");
            
            // assign all instantiated parameters
            
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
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
       check existence of a row primary key fields provided
       @param env the environment connection to use
       @param argLabelName the labelName
       @return true if row exists, false otherwise
    */
    
    public static boolean existsByPrimaryKey(final EnvironBase env, final String argLabelName)
    throws SQLException
    {
        boolean result = false;
        
        Connection conn = env.getConnection();
        // The statement is prepared outside the try. If prepareStatement throws there is nothing
        // to close, and after that point the finally block always closes it.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " + COL_LABELNAME + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                // count(*) yields one row, and with the unique labelName it is 0 or 1. Any nonzero
                // count is treated as true.
                result = (rs.getInt(1) == 0) ? false : true;
            }
            else
            {
                // make sure we return false
                result = false;
            }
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
        
        return result;
    }
    
    /**
       find a row in the database table
       @param env the environment connection to use
       @param argLabelName the labelName
       @param row the returned row object
       @return true if row was found, false otherwise
    */
    
    public static boolean findByPrimaryKey(final EnvironBase env, 
                                      ObjectSnapshotLabelRow row,
                                      final String argLabelName)
    throws SQLException
    {
        Connection conn = env.getConnection();
        // On a miss the row is left untouched and its flags are not cleared. On a hit clean() runs
        // only after the result set and statement are closed, so the loaded row reads as
        // unmodified and a later updateByPrimaryKey does nothing until a setter is called.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_LABELNAME 
            + ", " + COL_NEXTIDVALUE + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_LABELNAME + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                int n = 1;
                
                // assign each column from resultset to row object
                row.setLabelName(env.getDbms().getString(rs, n++));
                // Column indexes follow the select list order: labelName is read through the dbms
                // getString helper, then nextIdValue with plain getInt.
                row.setNextIdValue(rs.getInt(n++));
                
            }
            else
            {
                return false;
            }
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
        
        // reset the modification flags and
        // indicate the row was found
        row.clean();
        return true;
    }

    /**
       find a row in the database table
       NOTE: Will add the dbms row lock clauses if in a transaction
       @param env the environment connection to use
       @param argLabelName the labelName
       @param row the returned row object
       @return true if row was found, false otherwise
    */
    
    public static boolean findByPrimaryKeyWithLock(final EnvironBase env, 
                                      ObjectSnapshotLabelRow row,
                                      final String argLabelName)
    throws SQLException
    {
        Connection conn = env.getConnection();
        
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        
        // Lock clauses are added only when autocommit is off. Under autocommit a row lock would
        // end with the statement, so both strings stay empty and the query matches
        // findByPrimaryKey.
        if (!conn.getAutoCommit())
        {
            // withRowLockSql is placed right after the table name and forRowLockSql at the very
            // end of the statement. Each dbms can then supply its lock syntax in whichever
            // position it needs.
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        
        // setup our parameterized statement
        PreparedStatement stmt = conn.prepareStatement(
        "select " + COL_LABELNAME 
            + ", " + COL_NEXTIDVALUE + " " +
        "from " + getTableName(env) + " "  + withRowLockSql + " " + 
                   "where " + COL_LABELNAME + " = ? " + forRowLockSql);
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                int n = 1;
                
                // assign each column from resultset to row object
                row.setLabelName(env.getDbms().getString(rs, n++));
                row.setNextIdValue(rs.getInt(n++));
                
            }
            else
            {
                return false;
            }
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
        
        // reset the modification flags and
        // indicate the row was found
        row.clean();
        
        return true;
    }
    
    /**
       extract the fields from the result set to a row
       @param env the environment connection to use
       @param row the returned row object
       @param rs the resultset to get data from
    */
    
    public static void extractRow(final EnvironBase env,  
                                  ObjectSnapshotLabelRow row,
                                  final ResultSet rs)
    throws SQLException
    {
        {
            // The caller must already have moved rs onto a row whose first two columns are
            // labelName then nextIdValue, as in the select lists above. extractRow neither
            // advances nor closes rs.
            int n = 1;
            
            // assign each column from resultset to row object
            row.setLabelName(env.getDbms().getString(rs, n++));
            row.setNextIdValue(rs.getInt(n++));
            
        }
        
        row.clean();
    }
    
    /**
       get the nextIdValue field from the row in the
       database with primary key fields provided
       @param env the environment connection to use
       @param argLabelName the labelName
       @return the nextIdValue, or -1 if no row exists
    */
    
    public static int getNextId(final EnvironBase env, final String argLabelName)
    throws SQLException
    {
        // -1 is the not-found marker, so a stored nextIdValue of -1 cannot be told apart from a
        // missing row. This method only reads the value and does not advance the counter.
        int result = -1;
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_NEXTIDVALUE + " from " + getTableName(env) 
            + " where " + COL_LABELNAME + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                result = rs.getInt(1);
            }
            else
            {
                // no row found
                result = -1; // default value
            }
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
        
        return result;
    }
    
    
    
    
    /**
       find rows in the database table
       @param env the environment connection to use
       @param argLabelName the labelName
       @param row the returned row object
       @return true if row was found, false otherwise
    */
    
    public static boolean findBySnapshotLabel(final EnvironBase env, 
                                      ObjectSnapshotLabelRow row,
                                      final String argLabelName)
    throws SQLException
    {
        Connection conn = env.getConnection();
        // This runs the same query, with the same results and flag handling, as findByPrimaryKey.
        // Because labelName is unique, at most one row can match.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_LABELNAME 
            + ", " + COL_NEXTIDVALUE + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_LABELNAME + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            
            {
                int n = 1;
                stmt.setString(n++, argLabelName);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                int n = 1;
                
                // assign each column from resultset to row object
                row.setLabelName(env.getDbms().getString(rs, n++));
                row.setNextIdValue(rs.getInt(n++));
                
            }
            else
            {
                return false;
            }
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
        
        // reset the modification flags and
        // indicate the row was found
        row.clean();
        return true;
    }
    
}
