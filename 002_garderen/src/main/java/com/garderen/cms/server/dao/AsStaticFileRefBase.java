/*
 * Data access for the vgnAsStaticFileRef table, whose rows have the columns id, placementPath,
 * deploymentType and modCount and are carried by AsStaticFileRefRow. install and uninstall create
 * and drop the table, and the other static methods insert, update, delete, test and load single
 * rows by id. Every method takes its connection and its DBMS-specific SQL fragments and string
 * reading from the EnvironBase. Load methods copy the columns into the row and then clean it, so
 * that a later updateByPrimaryKey writes only the fields changed after the load.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsStaticFileRefBase
{
    public static final String TABLE_NAME = "vgnAsStaticFileRef" ;
    public static final String COL_ID = "id" ;
    public static final String COL_PLACEMENTPATH = "placementPath" ;
    public static final String COL_DEPLOYMENTTYPE = "deploymentType" ;
    public static final String COL_MODCOUNT = "modCount" ;
    
    /**
     * Runs up to three statements in order: create the table, add a unique constraint on id, then
     * an optional DBMS-specific volatile statement. The column types and nullability come from the
     * Dbms; id is a 40-char column, placementPath is up to 255 and deploymentType is up to 80. Any
     * SQLException is passed back to the caller.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " " +
                        "(id " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "placementPath " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " + "deploymentType " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + "modCount " + "integer" + " " + env.getDbms().nullable() + ")");
            stmt.executeUpdate();
            // Each statement is closed and set to null before the next one is prepared, so the
            // finally block closes only a statement that is still open.
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
            stmt = null;
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " " + "add unique (id)");
            stmt.executeUpdate();
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
            stmt = null;
            // An empty string means the DBMS needs no extra statement, and that step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
    }

    /**
     * Unlike install, a failed drop is only printed and is not thrown, so callers get no signal
     * that it failed.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
            stmt = null;
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
    }

    /**
     * Returns TABLE_NAME whatever the flag is.
     */
    public static String getTableName(boolean snapshot)
    {
        return TABLE_NAME;
    }
    
    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Writes all four columns from the row, bound in the same order as the column list. The row's
     * modified flags are not used or reset here.
     */
    public static void insert(final EnvironBase env, final AsStaticFileRefRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                    "(id, placementPath, deploymentType, modCount) " +
                    "values (?, ?, ?, ?)");
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getPlacementPath());
            stmt.setString(n++, row.getDeploymentType());
            stmt.setInt(n++, row.getModCount());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
        
    }
    
    /**
     * Builds a SET clause that holds only the fields whose flags are set. For example, if
     * placementPath and modCount are modified, the SQL becomes "update vgnAsStaticFileRef set
     * placementPath = ?,modCount = ? where id = ?", with id bound at index 3. Returns without
     * touching the database when nothing is modified.
     */
    public static void updateByPrimaryKey(final EnvironBase env, final AsStaticFileRefRow row) throws SQLException
    {
        if (!row.modified()) return;
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // sep stays empty for the first assignment and becomes a comma after it, so assignments
        // are separated without a leading comma.
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modPlacementPath())
        {
            buf.append(sep + "placementPath = ?");
            sep = ",";
        }
        if (row.modDeploymentType())
        {
            buf.append(sep + "deploymentType = ?");
            sep = ",";
        }
        if (row.modModCount())
        {
            buf.append(sep + "modCount = ?");
            sep = ",";
        }
        buf.append(" where id = ?");
        PreparedStatement stmt = conn.prepareStatement(buf.toString());
        // The parameters must be bound with the same flag checks and in the same order as the
        // clauses were appended above, or the values would land in the wrong columns.
        try
        {
            int n = 1;
            if (row.modPlacementPath())
            {
                stmt.setString(n++, row.getPlacementPath());
            }
            if (row.modDeploymentType())
            {
                stmt.setString(n++, row.getDeploymentType());
            }
            if (row.modModCount())
            {
                stmt.setInt(n++, row.getModCount());
            }
            // id comes last because its placeholder is in the WHERE clause, after every SET
            // placeholder.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
    }

    public static void removeByPrimaryKey(final EnvironBase env, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                    "where id = ?");
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
        
    }

    /**
     * Returns true when count(*) for the id is not zero.
     */
    public static boolean existsByPrimaryKey(final EnvironBase env, final ObjectId argId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                    "where id = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            result = rs.getInt(1) != 0;
        }
        finally
        {
            if (rs != null) try{ rs.close(); }catch(SQLException ignore){}
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
        return result;
    }

    /**
     * Returns false and leaves the row untouched when no row matches. Otherwise it fills all four
     * fields and cleans the row so it counts as unmodified.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsStaticFileRefRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select id, placementPath, deploymentType, modCount " +
            "from " + getTableName(env) + " " +
            "where id = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // The early return still runs the finally block, so the result set and the statement
            // are closed.
            if (!rs.next()) return false;
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setPlacementPath(env.getDbms().getString(rs, n++));
            row.setDeploymentType(env.getDbms().getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.clean();
        }
        finally
        {
            if (rs != null) try{ rs.close(); }catch(SQLException ignore){}
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
        return true;
    }

    /**
     * Same as findByPrimaryKey, but it may lock the selected row.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsStaticFileRefRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // Lock clauses are added only inside a transaction (auto-commit off). With auto-commit on,
        // both strings stay empty and the query is a plain select.
        if ( ! conn.getAutoCommit() ) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        PreparedStatement stmt = conn.prepareStatement("select id, placementPath, deploymentType, modCount " +
            "from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setPlacementPath(env.getDbms().getString(rs, n++));
            row.setDeploymentType(env.getDbms().getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.clean();
        }
        finally
        {
            if (rs != null) try{ rs.close(); }catch(SQLException ignore){}
            if (stmt != null) try{ stmt.close(); }catch(SQLException ignore){}
        }
        return true;
    }

    /**
     * Reads the current row of a result set that the caller has already positioned. The columns
     * must be id, placementPath, deploymentType and modCount at positions 1 to 4. The cursor is
     * not moved, and the row is cleaned afterwards.
     */
    public static void extractRow(EnvironBase env, AsStaticFileRefRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));
        row.setDeploymentType(env.getDbms().getString(rs, n++));
        row.setModCount(rs.getInt(n++));
        row.clean();
    }

}
