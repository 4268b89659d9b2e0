/*
 * Manages the vgnAsSiteStageAssoc table through static JDBC helpers that take an EnvironBase for
 * the connection and for DBMS-specific SQL text. install creates the table and its unique id
 * constraint, and uninstall drops it. The remaining methods insert, update, delete, count and load
 * single rows keyed by id, moving data in and out of AsSiteStageAssocRow objects. Reads fill a row
 * and then call clean() so its flags start down, while updateByPrimaryKey writes only the columns
 * whose flags are up. Each method closes its own statements but never closes or commits the
 * connection, leaving transaction control to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSiteStageAssocBase
{
    /**
     * Every statement builds its table name from this constant, directly or through getTableName,
     * so changing it here moves all of them.
     */
    public static final String TABLE_NAME = "vgnAsSiteStageAssoc";

    /**
     * The column constants feed install, the update builder and the selects, but insert and the
     * delete and count queries spell the column names as literals, so a rename must touch both
     * places.
     */
    public static final String COL_ID = "id";
    public static final String COL_SITEID = "siteId";
    public static final String COL_STAGENAME = "stageName";
    public static final String COL_DEPLOYMENTGROUPNAME = "deploymentGroupName";
    public static final String COL_ORDERING = "ordering";

    /**
     * Runs up to three statements in order: create the table, add a unique constraint on id, then
     * an optional DBMS-specific statement. Column type text comes from env.getDbms(), so the same
     * code produces DDL for whichever database the environment uses.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // id and siteId use getCharType(40) and the two name columns getStringType(75); every
            // column is declared not null, so insert must supply all five values.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
                COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_SITEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_STAGENAME + " " + env.getDbms().getStringType(75) + " " + "not null" + ", " +
                COL_DEPLOYMENTGROUPNAME + " " + env.getDbms().getStringType(75) + " " + "not null" + ", " +
                COL_ORDERING + " " + env.getDbms().getIntType() + " " + "not null" + 
                ")");
            stmt.executeUpdate();
            try
            {
                stmt.close();
            }
            catch (SQLException ignore) {}
            // Each statement is closed and stmt set to null right after use, so the finally block
            // closes only a statement that failed part way and never closes one twice.
            stmt = null;
            // This constraint is what lets the find methods read just the first result row and
            // existsByPrimaryKey treat any nonzero count as present.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + 
                COL_ID + ")");
            stmt.executeUpdate();
            try
            {
                stmt.close();
            }
            catch (SQLException ignore) {}
            stmt = null;
            
            // An empty string means the DBMS needs no extra statement for this table, so the step
            // is skipped; any other text is run exactly as returned.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw(ex);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Unlike install, a failure here is printed and swallowed, so dropping a table that is absent
     * returns normally and the caller sees no exception.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex) 
        {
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
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Both overloads ignore their argument and return TABLE_NAME; neither the snapshot flag nor
     * the environment affects which table is used.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return(TABLE_NAME);
    }

    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return(TABLE_NAME);
    }

    /**
     * Binds the five values through the counter n in the same order as the column list, using
     * ServerObjectId for the two id columns and plain JDBC setters for the rest. The row's
     * modification flags are neither read nor cleared here.
     */
    public static void insert(EnvironBase env, AsSiteStageAssocRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
             stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                "(id, siteId, stageName, deploymentGroupName, ordering) " +
                "values (?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getSiteId());
            stmt.setString(n++, row.getStageName());
            stmt.setString(n++, row.getDeploymentGroupName());
            // ordering is a primitive int, so a row whose ordering was never set writes 0 rather
            // than null.
            stmt.setInt(n++, row.getOrdering());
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
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Writes only the columns whose flag is up and returns without touching the database when
     * modified() is false. id is never in the set list; it is always the where key. For example,
     * with only siteId and ordering changed the SQL becomes "update vgnAsSiteStageAssoc set siteId
     * = ?,ordering = ? where id = ?", binding siteId at 1, ordering at 2 and id at 3.
     */
    public static void updateByPrimaryKey(EnvironBase env, AsSiteStageAssocRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // sep starts empty and becomes a comma after the first column, so commas appear only
        // between entries.
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modSiteId())
        {
            buf.append(sep + COL_SITEID + " = ?"); 
            sep = ",";
        }
        if (row.modStageName())
        {
            buf.append(sep + COL_STAGENAME + " = ?"); 
            sep = ",";
        }
        if (row.modDeploymentGroupName())
        {
            buf.append(sep + COL_DEPLOYMENTGROUPNAME + " = ?"); 
            sep = ",";
        }
        if (row.modOrdering())
        {
            buf.append(sep + COL_ORDERING + " = ?"); 
            sep = ",";
        }
        buf.append(" where " +
            COL_ID + " = ?");
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // These flag checks must run in the same order as those that built the SQL, or values
            // land in the wrong placeholders.
            int n = 1;
            if (row.modSiteId())
            {
                ServerObjectId.setParameter(stmt, n++, row.getSiteId());
            }
            if (row.modStageName())
            {
                stmt.setString(n++, row.getStageName());
            }
            if (row.modDeploymentGroupName())
            {
                stmt.setString(n++, row.getDeploymentGroupName());
            }
            if (row.modOrdering())
            {
                stmt.setInt(n++, row.getOrdering());
            }
            // The id always takes the last placeholder, after however many set values were bound.
            // The row's flags stay up afterwards; call clean() to mark it as saved.
            ServerObjectId.setParameter(stmt, n++, row.getId());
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
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Deletes by id without checking the affected count, so removing an id that is not present
     * does nothing and raises no error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                "where id = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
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
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Counts rows with the given id and returns true for any nonzero count. A count(*) query
     * returns one row even when nothing matches, so the result is normally decided by the count,
     * not by the empty-result branch.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so if preparing fails there is nothing to
        // close; once prepared, the finally block closes it.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
            "where id = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if ( !rs.next() )
            {
                return(false);
            }
            result = (rs.getInt(1) != 0);
        }
        finally 
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
        
        return(result);
    }

    /**
     * Loads the row with the given id into the caller's object and returns true. When no row
     * matches it returns false and leaves the object untouched. Values are read in the select's
     * column order, then clean() drops the flags the setters raised, so the loaded row does not
     * count as modified.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsSiteStageAssocRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " +
            COL_ID + ", " +
            COL_SITEID + ", " +
            COL_STAGENAME + ", " +
            COL_DEPLOYMENTGROUPNAME + ", " +
            COL_ORDERING + " " +
            "from " + getTableName(env) + " " +
            "where id = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if ( !rs.next() )
            {
                return(false);
            }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row.setStageName(env.getDbms().getString(rs, n++));
            row.setDeploymentGroupName(env.getDbms().getString(rs, n++));
            row.setOrdering(rs.getInt(n++));
            row.clean();
            return(true);
        }
        finally 
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Same as findByPrimaryKey, except that when auto-commit is off it adds the DBMS's row-lock
     * text before and after the where clause. With auto-commit on, both fragments stay empty and
     * the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsSiteStageAssocRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        // new String() is the empty string, so without locking the SQL only gains extra spaces.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        PreparedStatement stmt = conn.prepareStatement("select " +
            COL_ID + ", " +
            COL_SITEID + ", " +
            COL_STAGENAME + ", " +
            COL_DEPLOYMENTGROUPNAME + ", " +
            COL_ORDERING + " " +
            "from " + getTableName(env) + " " + withRowLockSql + " " +
            "where id = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if ( !rs.next() )
            {
                return(false);
            }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row.setStageName(env.getDbms().getString(rs, n++));
            row.setDeploymentGroupName(env.getDbms().getString(rs, n++));
            row.setOrdering(rs.getInt(n++));
            row.clean();
            return(true);
        }
        finally 
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Reads the current result-set row into row, assuming the five columns come first and in the
     * order id, siteId, stageName, deploymentGroupName, ordering, as in the selects above. It
     * neither advances nor closes rs, so the caller must call rs.next() first and close rs
     * afterwards.
     */
    public static void extractRow(EnvironBase env, AsSiteStageAssocRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
        row.setStageName(env.getDbms().getString(rs, n++));
        row.setDeploymentGroupName(env.getDbms().getString(rs, n++));
        row.setOrdering(rs.getInt(n++));
        row.clean();
    }
}
