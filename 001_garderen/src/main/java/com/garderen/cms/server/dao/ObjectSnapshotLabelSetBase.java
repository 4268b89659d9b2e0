package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static data-access methods for the vgnObjectSnapshotLabelSet table, which ties an obj and a
 * snapshot to a label together with a seriesNum. None of these methods commits, so the caller owns
 * the transaction.
 */
public class ObjectSnapshotLabelSetBase
{
    //
    // Table name constant
    //
    
    public static final String TABLE_NAME = "vgnObjectSnapshotLabelSet";
    
    //
    // Column name constants
    //
    
    public static final String COL_OBJ = "obj";
    public static final String COL_SNAPSHOT = "snapshot";
    public static final String COL_LABEL = "label";
    /**
     * obj and snapshot are created with getCharType(40) and are always written and read through
     * ServerObjectId. label uses getStringType(255).
     */
    public static final String COL_SERIESNUM = "seriesNum";
    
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
        PreparedStatement stmt = null;
        
        try
        {
            // get connection from the environment
            
            Connection conn = env.getConnection();
            
            // issue create table statement using dbms-specific type strings
            
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " (" 
                + COL_OBJ + " "+ env.getDbms().getCharType(40) + " not null"
                + ", " 
                + COL_SNAPSHOT + " "+ env.getDbms().getCharType(40) + " not null"
                + ", " 
                + COL_LABEL + " "+ env.getDbms().getStringType(255) + " not null"
                + ", " 
                + COL_SERIESNUM + " "+ env.getDbms().getIntType() + " not null"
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
            
            stmt = null;
            
            // add any unique constraints needed
            
            {
                // The unique constraint spans all four columns. The same obj, snapshot and label
                // may therefore be stored several times with different seriesNum values, and
                // nothing makes (obj, label) unique by itself.
                stmt = conn.prepareStatement(
                    "alter table " + TABLE_NAME 
                    + " add unique (" + COL_OBJ + ", " + COL_SNAPSHOT + ", " 
                    + COL_LABEL + ", " + COL_SERIESNUM + ")"); 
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
            
            // add an index on the snapshot column

            {
                String[] columns = new String[1];
                columns[0] = COL_SNAPSHOT;
                // This index on snapshot alone serves getLabelsForSnapshot and removeSnapshot,
                // which filter only on that column. The index name is fixed.
                String indexSQL = env.getDbms().getIndexSQL(
                    "vgnSnapLabelIdx", TABLE_NAME, columns, false, false);
                
                stmt = conn.prepareStatement(indexSQL);
                stmt.executeUpdate();
                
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
        // Every SQLException is printed and swallowed, so uninstall never throws and the caller
        // cannot tell whether the drop happened.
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
        return TABLE_NAME;
    }
    
    
    /**
       insert a row in the table
       @param env the environment connection to use
       @param row the row to insert
    */
    
    public static void insert(final EnvironBase env, 
                              final ObjectSnapshotLabelSetRow row)
    throws SQLException
    {
        // The column list and the parameter order must match. Both ObjectIds are bound with
        // ServerObjectId.setParameter, the same helper every lookup uses, so stored values and
        // query values take the same form. Inserting a duplicate four-column combination fails on
        // the unique constraint.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // setup our insert statement as needed
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_OBJ
                + ", " + COL_SNAPSHOT
                + ", " + COL_LABEL
                + ", " + COL_SERIESNUM
                + ") " +
                "values (?, ?, ?, ?)");
            
            // traverse thru all columns and set the insert parameter 
            
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, row.getObject());
                ServerObjectId.setParameter(stmt, n++, row.getSnapshot());
                stmt.setString(n++, row.getLabel());
                stmt.setInt(n++, row.getSeriesNum());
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
       delete a row in the database with primary key fields
       provided
       @param env the environment connection to use
       @param argObject the obj
       @param argSnapshot the snapshot
       @param argLabel the label
       @param argSeriesNum the seriesNum
    */
    
    public static void remove(final EnvironBase env, final ObjectId argObject, final ObjectId argSnapshot, final String argLabel, final int argSeriesNum)
    throws SQLException
    {
        // All four columns must match, so at most one row is deleted. When no row matches nothing
        // happens and no error is raised.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_OBJ + " = ? AND " + COL_SNAPSHOT + " = ? AND " + COL_LABEL + " = ? AND " + COL_SERIESNUM + " = ?");
            
            // assign all instantiated parameters
            
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argObject);
                ServerObjectId.setParameter(stmt, n++, argSnapshot);
                stmt.setString(n++, argLabel);
                stmt.setInt(n++, argSeriesNum);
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
       @param argObject the obj
       @param argSnapshot the snapshot
       @param argLabel the label
       @param argSeriesNum the seriesNum
       @return true if row exists, false otherwise
    */
    
    public static boolean exists(final EnvironBase env, final ObjectId argObject, final ObjectId argSnapshot, final String argLabel, final int argSeriesNum)
    throws SQLException
    {
        boolean result = false;
        
        Connection conn = env.getConnection();
        // The filter is the full unique key, so the count is 0 or 1.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " + COL_OBJ + " = ? AND " + COL_SNAPSHOT + " = ? AND " + COL_LABEL + " = ? AND " + COL_SERIESNUM + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argObject);
                ServerObjectId.setParameter(stmt, n++, argSnapshot);
                stmt.setString(n++, argLabel);
                stmt.setInt(n++, argSeriesNum);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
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
       get the snapshot value for the snapshot field from the row in the
       database with primary key fields provided
       @param env the environment connection to use
       @param argObject the obj
       @param argLabel the label
       @return the snapshot value
    */
    
    public static ObjectId getSnapshotForLabel(final EnvironBase env, final ObjectId argObject, final String argLabel)
    throws SQLException
    {
        // default value returned when no row is found
        ObjectId result = new ObjectId();
        
        // Only obj and label filter the rows, so several snapshots or seriesNum values can match.
        // Only the first row is used, and with no order by, which row comes first depends on the
        // database. When nothing matches, the caller gets a freshly constructed ObjectId rather
        // than null.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_SNAPSHOT + " from " + getTableName(env) 
            + " where " + COL_OBJ + " = ? AND " + COL_LABEL + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argObject);
                stmt.setString(n++, argLabel);
            }
            
            rs = stmt.executeQuery();
            
            // it is possible that the result set returns zero rows
            if (rs.next())
            {
                // Column 1 is the only selected column, snapshot.
                result = ServerObjectId.fromResultSet(rs, 1);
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
       get the label value for the label field from all rows in the
       database with the given the given snapshot primary key field provided
       @param env the environment connection to use
       @param argSnapshot the snapshot
       @return the label values
    */
    
    public static String[] getLabelsForSnapshot(final EnvironBase env, final ObjectId argSnapshot)
    throws SQLException
    {
        Connection conn = env.getConnection();
        // Returns an empty array, never null, when the snapshot has no rows. A label appears once
        // per matching row, so it repeats if it is stored for several objects or seriesNum values.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_LABEL + " from " + getTableName(env) 
            + " where " + COL_SNAPSHOT + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argSnapshot);
            }
            
            rs = stmt.executeQuery();
            
            List result = new ArrayList();
            String x = "";
            while (rs.next())
            {
                x = env.getDbms().getString(rs, 1);
                result.add(x);
            }
            
            // make sure to close the result set and statement before creating array
            if (rs != null)
            {
                // rs and stmt are closed and nulled inside the try, so the finally block skips
                // them on the normal path. If the loop throws, the finally block closes them
                // instead.
                try
                {
                    rs.close();
                    rs = null;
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
                    stmt = null;
                }
                catch (SQLException ignore)
                {
                }
            }
            
            // The array is sized to the list, so toArray fills and returns this same array.
            String[] result_array = new String[result.size()];
            return (String[]) result.toArray(result_array);
            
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
       get the snapshot value for all rows in the
       database with the with the given the label primary key field provided
       @param env the environment connection to use
       @param argLabel the label
       @return the snapshotrows
    */
    
    public static ObjectId[] getSnapshotsForLabel(final EnvironBase env, final String argLabel)
    throws SQLException
    {
        Connection conn = env.getConnection();
        // Returns an empty array, never null, when nothing matches. A snapshot repeats once per
        // matching row, for example when several objects or seriesNum values share this label.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_SNAPSHOT + " from " + getTableName(env) 
            + " where " + COL_LABEL + " = ?");
        
        ResultSet rs = null;
        
        try
        {
            // instantiate statement parameters
            {
                int n = 1;
                stmt.setString(n++, argLabel);
            }
            
            rs = stmt.executeQuery();
            
            List result = new ArrayList();
            ObjectId x = null;
            while (rs.next())
            {
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            
            // make sure to close the result set and statement before creating array
            if (rs != null)
            {
                try
                {
                    rs.close();
                    rs = null;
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
                    stmt = null;
                }
                catch (SQLException ignore)
                {
                }
            }
            
            ObjectId[] result_array = new ObjectId[result.size()];
            return (ObjectId[]) result.toArray(result_array);
            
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
       delete all rows in the database with the 
       given object and label value(s) set
       @param env the environment connection to use
       @param argObject the obj
       @param argLabel the label    */
    
    public static void removeLabelFromObject(final EnvironBase env, final ObjectId argObject, final String argLabel)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // Deletes every snapshot and seriesNum row of this label on this object. Zero matches
            // is not an error.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_OBJ + " = ? AND " + COL_LABEL + " = ?");
            
            // assign all instantiated parameters
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argObject);
                stmt.setString(n++, argLabel);
            }
            // remove only those rows in the database that
            // have a obj == argObject and label == argLabel
        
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
       delete all rows in the database with the 
       given snapshot value(s) set
       @param env the environment connection to use
       @param argSnapshot the snapshot    */
    
    public static void removeSnapshot(final EnvironBase env, final ObjectId argSnapshot)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // Deletes every row for the snapshot whatever its obj, label or seriesNum. The deleted
            // count is not returned.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_SNAPSHOT + " = ?");
            
            // assign all instantiated parameters
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argSnapshot);
            }
            // remove only those rows in the database that
            // have a snapshot == argSnapshot
        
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
       delete all rows in the database with the 
       given label value(s) set
       @param env the environment connection to use
       @param argLabel the label    */
    
    public static void removeLabel(final EnvironBase env, final String argLabel)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // Deletes the label from every object and snapshot. Zero matches is not an error.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_LABEL + " = ?");
            
            // assign all instantiated parameters
            {
                int n = 1;
                stmt.setString(n++, argLabel);
            }
            // remove only those rows in the database that
            // have a label == argLabel
        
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
    
}
