/*
 * Maps job records onto the vgnJob table through static JDBC calls that each take an EnvironBase,
 * which supplies the connection and the Dbms object. The Dbms object supplies column types, index
 * and volatile DDL, and date and string conversion. install and uninstall create and drop the
 * table, while insert, remove, exists, findById and removeById move data between the table and a
 * JobRow or loose argument values. Every data method names the eleven columns in the same order
 * and binds parameters with a counter n starting at 1, so the SQL text and the binding code share
 * that order. Statements and result sets are closed here, but the connection obtained from env is
 * never closed by this class.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class JobBase
{
    /**
     * The constants below hold the table and column names, but every statement in this class
     * spells those names out literally, so changing a constant alone changes no SQL here.
     */
    public static final String TABLE_NAME = "vgnJob";
    public static final String COL_ID = "id";
    public static final String COL_TYPE = "type";
    public static final String COL_STATE = "state";
    public static final String COL_SITEID = "siteId";
    public static final String COL_NAME = "name";
    public static final String COL_CREATEDATE = "createDate";
    public static final String COL_ENDDATE = "endDate";
    public static final String COL_REQUESTOR = "requestor";
    public static final String COL_DESCRIPTION = "description";
    public static final String COL_PARAMETERS = "parameters";
    public static final String COL_STAGEID = "stageId";

    /**
     * Runs four steps in order: create the table, add a unique constraint on id, index siteId,
     * then run any volatile-table statement the Dbms supplies. Each later step refers to the table
     * the first one made. A failure at any step propagates, and nothing in this method undoes the
     * steps that already ran.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();

            // Column types come from the Dbms so the DDL fits the database in use. id and stageId
            // use a char type of width 40, the other text columns use string types of the lengths
            // given, and only endDate, requestor, description and stageId are nullable.
            stmt = conn.prepareStatement(
                new StringBuilder()
                    .append("create table ").append("vgnJob").append(" (")
                    .append("id").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ")
                    .append("type").append(" ").append(env.getDbms().getStringType(12)).append(" ").append("not null").append(", ")
                    .append("state").append(" ").append(env.getDbms().getStringType(12)).append(" ").append("not null").append(", ")
                    .append("siteId").append(" ").append(env.getDbms().getStringType(40)).append(" ").append("not null").append(", ")
                    .append("name").append(" ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ")
                    .append("createDate").append(" ").append(env.getDbms().getDateType()).append(" ").append("not null").append(", ")
                    .append("endDate").append(" ").append(env.getDbms().getDateType()).append(" ").append(env.getDbms().nullable()).append(", ")
                    .append("requestor").append(" ").append(env.getDbms().getStringType(80)).append(" ").append(env.getDbms().nullable()).append(", ")
                    .append("description").append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
                    .append("parameters").append(" ").append(env.getDbms().getStringType(16)).append(" ").append("not null").append(", ")
                    .append("stageId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append(env.getDbms().nullable()).append(")")
                    .toString());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            // Resetting stmt to null after each close keeps the finally block from closing the
            // same statement a second time; the same pattern repeats after every step below.
            stmt = null;

            stmt = conn.prepareStatement(
                new StringBuilder()
                    .append("alter table ").append("vgnJob").append(" add unique (id)")
                    .toString());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;

            String[] columns = { "siteId" };
            // getIndexSQL builds the dialect-specific index statement for the single siteId
            // column; its two boolean flags are passed through exactly as given.
            String indexSQL = env.getDbms().getIndexSQL("vgnJobSiteIdIdx", "vgnJob", columns, false, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;

            String volstr = env.getDbms().getVolatile("vgnJob");
            // An empty string from getVolatile means the Dbms has nothing to run for this table,
            // so the step is skipped and no statement is prepared.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged; the finally block then closes a statement left
            // open when a step failed part-way.
            throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Drops the table. An SQLException, for example when the table does not exist, is printed and
     * not thrown, so callers cannot tell from this method whether the drop happened.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + "vgnJob" );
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
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Both overloads return the same fixed name; neither the flag nor env changes the result,
     * though the env form still declares SQLException for its callers.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return "vgnJob";
    }
    
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return "vgnJob" ;
    }

    /**
     * Writes all eleven fields of row as a new record. With n starting at 1, id binds to 1, type
     * to 2 and so on up to stageId at 11, matching the column list. Adding a column means changing
     * the list, the placeholders and the binds together. A second record with an existing id is
     * refused by the unique constraint from install and surfaces as an SQLException.
     */
    public static void insert(EnvironBase env, JobRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                new StringBuilder()
                    .append("insert into ").append(getTableName(env)).append(" ")
                    .append("(id, type, state, siteId, name, createDate, endDate, requestor, description, parameters, stageId) ")
                    .append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
                    .toString());
            int n = 1;
            // Ids go through ServerObjectId.setParameter and dates through the Dbms rather than
            // plain setString, so their stored form is decided in one place for every method here.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getType());
            stmt.setString(n++, row.getState());
            stmt.setString(n++, row.getSiteId());
            stmt.setString(n++, row.getName());
            env.getDbms().setDate(stmt, n++, row.getCreateDate());
            env.getDbms().setDate(stmt, n++, row.getEndDate());
            stmt.setString(n++, row.getRequestor());
            stmt.setString(n++, row.getDescription());
            stmt.setString(n++, row.getParameters());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Deletes only records whose eleven columns all equal the given values. Under SQL rules a
     * column holding NULL never compares equal, so a record with a null endDate, requestor,
     * description or stageId is not matched whatever is passed. Since install makes id unique, at
     * most one record matches.
     */
    public static void remove(EnvironBase env,
                              ObjectId argId,
                              String argType,
                              String argState,
                              String argSiteId,
                              String argName,
                              Date argCreateDate,
                              Date argEndDate,
                              String argRequestor,
                              String argDescription,
                              String argParameters,
                              ObjectId argStageId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                new StringBuilder()
                    .append("delete from ").append(getTableName(env)).append(" ")
                    .append("where id = ? AND type = ? AND state = ? AND siteId = ? AND name = ? AND createDate = ? AND endDate = ? AND requestor = ? AND description = ? AND parameters = ? AND stageId = ?")
                    .toString());
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.setString(n++, argType);
            stmt.setString(n++, argState);
            stmt.setString(n++, argSiteId);
            stmt.setString(n++, argName);
            env.getDbms().setDate(stmt, n++, argCreateDate);
            env.getDbms().setDate(stmt, n++, argEndDate);
            stmt.setString(n++, argRequestor);
            stmt.setString(n++, argDescription);
            stmt.setString(n++, argParameters);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Counts records matching all eleven values and reports whether that count is above zero. The
     * NULL comparison rule from remove applies here too, so a record with any null column yields
     * false.
     */
    public static boolean exists(EnvironBase env,
                                 ObjectId argId,
                                 String argType,
                                 String argState,
                                 String argSiteId,
                                 String argName,
                                 Date argCreateDate,
                                 Date argEndDate,
                                 String argRequestor,
                                 String argDescription,
                                 String argParameters,
                                 ObjectId argStageId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so if preparing fails there is nothing to
        // close; once it exists, the finally block closes it along with the result set.
        PreparedStatement stmt = conn.prepareStatement(
            new StringBuilder()
                .append("select count(*) from ").append(getTableName(env)).append(" ")
                .append("where id = ? AND type = ? AND state = ? AND siteId = ? AND name = ? AND createDate = ? AND endDate = ? AND requestor = ? AND description = ? AND parameters = ? AND stageId = ?")
                .toString());

        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.setString(n++, argType);
            stmt.setString(n++, argState);
            stmt.setString(n++, argSiteId);
            stmt.setString(n++, argName);
            env.getDbms().setDate(stmt, n++, argCreateDate);
            env.getDbms().setDate(stmt, n++, argEndDate);
            stmt.setString(n++, argRequestor);
            stmt.setString(n++, argDescription);
            stmt.setString(n++, argParameters);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            rs = stmt.executeQuery();
            // A count(*) query returns one row; the else branch covers a driver that returns none,
            // and still lets the finally block close rs and stmt before false is returned.
            if (rs.next())
            {
                result = (rs.getInt(1) != 0);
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
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
        return result;
    }

    /**
     * Loads the record with the given id into the caller's row and returns true. With no match the
     * row is left unchanged and false is returned. Columns are read back by position in
     * select-list order, so that list and the setter calls must stay aligned.
     */
    public static boolean findById(EnvironBase env, JobRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            new StringBuilder()
                .append("select id, type, state, siteId, name, createDate, endDate, requestor, description, parameters, stageId from ")
                .append(getTableName(env)).append(" ")
                .append("where id = ?")
                .toString());

        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setType(env.getDbms().getString(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setSiteId(env.getDbms().getString(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setCreateDate(env.getDbms().getDate(rs, n++));
                row.setEndDate(env.getDbms().getDate(rs, n++));
                row.setRequestor(env.getDbms().getString(rs, n++));
                row.setDescription(env.getDbms().getString(rs, n++));
                row.setParameters(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                // clean() is called only after every field has been set from the database and only
                // when a record was found.
                row.clean();
                return true;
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
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Deletes by id alone. No error is raised when no record has that id, because the update count
     * is not checked.
     */
    public static void removeById(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                new StringBuilder()
                    .append("delete from ").append(getTableName(env)).append(" ")
                    .append("where id = ?")
                    .toString());

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }


}
