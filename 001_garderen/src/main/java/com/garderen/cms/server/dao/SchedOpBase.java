/*
 * Maps scheduled-operation rows to the vgnSchedOp table through static JDBC calls that each take
 * an EnvironBase, which supplies both the Connection and a Dbms helper for database-specific
 * column types, date binding, string reading and lock syntax. install creates the table and its
 * indexes, and uninstall drops it. insert, updateByPrimaryKey and removeByPrimaryKey write rows
 * keyed by opId, while existsByPrimaryKey, the two find methods, extractRow and findByRefId read
 * them back. Each method prepares its own statement on the environment's connection and closes it
 * in a finally block, and none of them commits or closes the connection. Parameters and result
 * columns are handled by position, so column lists, placeholders and setter or getter calls must
 * stay in the same order.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpTypeCode;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class SchedOpBase
{
    /**
     * Column names used by install and by the queries in SchedOpDao; the insert, update and select
     * strings in this class spell the same names literally, so renaming a constant alone does not
     * change them.
     */
    public static final String TABLE_NAME = "vgnSchedOp";
    public static final String COL_OPID = "opId";
    public static final String COL_OPTYPE = "opType";
    public static final String COL_OPNAME = "opName";
    public static final String COL_DESTINATION = "destination";
    public static final String COL_DESTTYPE = "destType";
    public static final String COL_STARTTIME = "startTime";
    public static final String COL_FINISHTIME = "finishTime";
    public static final String COL_INTERVAL = "interval";
    public static final String COL_INTERVALTYPE = "intervalType";
    public static final String COL_REFID = "refId";

    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Except for the integer code columns, every column type comes from the Dbms, so the
            // DDL text differs per database; opId and refId are char columns of width 40, and
            // destination, destType and finishTime are the only nullable columns.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_OPID + " " + env.getDbms().getCharType(40) + " not null" + ", " + COL_OPTYPE + " " + "integer" + " not null" + ", " + COL_OPNAME + " " + env.getDbms().getStringType(80) + " not null" + ", " + COL_DESTINATION + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_DESTTYPE + " " + "integer" + " " + env.getDbms().nullable() + ", " + COL_STARTTIME + " " + env.getDbms().getDateType() + " not null" + ", " + COL_FINISHTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_INTERVAL + " " + env.getDbms().getIntType() + " not null" + ", " + COL_INTERVALTYPE + " " + "integer" + " not null" + ", " + COL_REFID + " " + env.getDbms().getCharType(40) + " not null" + ")");


            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }



            // Setting stmt to null after each close keeps the finally block from closing the same
            // statement a second time; the table has to exist before the indexes below can be
            // built on it.
            stmt = null;
            StringBuilder indexSQL = new StringBuilder();
            
            // Index on startTime, the column the date filters in SchedOpDao compare against; the
            // refId index that follows serves findByRefId.
            String[] indexCols = {COL_STARTTIME};
            
            indexSQL.append(env.getDbms().getIndexSQL("vgnStartIdx", TABLE_NAME, indexCols, false, false));
            stmt = conn.prepareStatement(indexSQL.toString());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
            
            stmt = null;
            indexSQL = new StringBuilder();
            
            indexCols = new String[] {COL_REFID};
            
            indexSQL.append(env.getDbms().getIndexSQL("vgnRefIdIdx", TABLE_NAME, indexCols, false, false));
            stmt = conn.prepareStatement(indexSQL.toString());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
            
            stmt=null;
            // getVolatile may return an empty string, in which case no extra statement runs;
            // otherwise its SQL runs as a last step against the new table.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException ignore)
                    {}
                }

                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged, and nothing created before the failure is
            // dropped here.
            throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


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
            // SQL errors are only printed, not re-thrown, so the
            // uninstall goes on (e.g. when the table does not exist).
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }
        }
    }


    /**
     * Both overloads return the same constant and ignore their argument, so the table name never
     * varies.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }


    public static void insert(EnvironBase env, SchedOpRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // The column list, the ten placeholders and the setter calls below must stay in the
            // same order, because parameters are bound by position n, which starts at 1 and
            // advances once per column.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                                         "(opId, opType, opName, destination, destType, startTime, finishTime, interval, intervalType, refId) " +
                                         "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                                         );

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getOpId());
            // Code objects are stored by their integer getValue(); a null code is bound as SQL
            // NULL, which only the destType column accepts, since install declares opType and
            // intervalType not null.
            if (row.getOpType() != null)
            {
                stmt.setInt(n++, row.getOpType().getValue());
            }
            else
            {
                stmt.setNull(n++, Types.INTEGER);
            }
            stmt.setString(n++, row.getOpName());
            stmt.setString(n++, row.getDestination());
            if (row.getDestType() != null)
            {
                stmt.setInt(n++, row.getDestType().getValue());
            }
            else
            {
                stmt.setNull(n++, Types.INTEGER);
            }
            // Both dates are bound through the Dbms helper rather than directly on the statement,
            // as in every other write in this class.
            env.getDbms().setDate(stmt, n++, row.getStartTime());
            env.getDbms().setDate(stmt, n++, row.getFinishTime());
            stmt.setInt(n++, row.getInterval());
            if (row.getIntervalType() != null)
            {
                stmt.setInt(n++, row.getIntervalType().getValue());
            }
            else
            {
                stmt.setNull(n++, Types.INTEGER);
            }
            ServerObjectId.setParameter(stmt, n++, row.getRefId());

            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


    /**
     * A row with no modified fields issues no statement at all.
     */
    public static void updateByPrimaryKey(EnvironBase env, SchedOpRow row) throws SQLException
    {
        if (!row.modified())
        {
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";

        // The set clause lists only the fields flagged as modified, in a fixed order; opId is
        // never updated because it is the key in the where clause. Example: if only opName and
        // interval are flagged, the SQL is "update vgnSchedOp set opName = ?,interval = ? where
        // opId = ?".
        buf.append("update " + getTableName(env) + " set ");
        if (row.modOpType())
        {
            buf.append(sep + "opType = ?");
            sep = ",";
        }
        if (row.modOpName())
        {
            buf.append(sep + "opName = ?");
            sep = ",";
        }
        if (row.modDestination())
        {
            buf.append(sep + "destination = ?");
            sep = ",";
        }
        if (row.modDestType())
        {
            buf.append(sep + "destType = ?");
            sep = ",";
        }
        if (row.modStartTime())
        {
            buf.append(sep + "startTime = ?");
            sep = ",";
        }
        if (row.modFinishTime())
        {
            buf.append(sep + "finishTime = ?");
            sep = ",";
        }
        if (row.modInterval())
        {
            buf.append(sep + "interval = ?");
            sep = ",";
        }
        if (row.modIntervalType())
        {
            buf.append(sep + "intervalType = ?");
            sep = ",";
        }
        if (row.modRefId())
        {
            buf.append(sep + "refId = ?");
            sep = ",";
        }

        buf.append(" where opId = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // Binding repeats the same mod checks in the same order as the clause building above
            // so that each n lines up with its placeholder; in the example above opName is 1,
            // interval is 2 and opId is 3.
            int n = 1;
            if (row.modOpType())
            {
                if (row.getOpType() != null)
                {
                    stmt.setInt(n++, row.getOpType().getValue());
                }
                else
                {
                    stmt.setNull(n++, Types.INTEGER);
                }
            }
            if (row.modOpName())
            {
                stmt.setString(n++, row.getOpName());
            }
            if (row.modDestination())
            {
                stmt.setString(n++, row.getDestination());
            }
            if (row.modDestType())
            {
                if (row.getDestType() != null)
                {
                    stmt.setInt(n++, row.getDestType().getValue());
                }
                else
                {
                    stmt.setNull(n++, Types.INTEGER);
                }
            }
            if (row.modStartTime())
            {
                env.getDbms().setDate(stmt, n++, row.getStartTime());
            }
            if (row.modFinishTime())
            {
                env.getDbms().setDate(stmt, n++, row.getFinishTime());
            }
            if (row.modInterval())
            {
                stmt.setInt(n++, row.getInterval());
            }
            if (row.modIntervalType())
            {
                if (row.getIntervalType() != null)
                {
                    stmt.setInt(n++, row.getIntervalType().getValue());
                }
                else
                {
                    stmt.setNull(n++, Types.INTEGER);
                }
            }
            if (row.modRefId())
            {
                ServerObjectId.setParameter(stmt, n++, row.getRefId());
            }
            // The key is bound last to fill the where-clause placeholder.
            ServerObjectId.setParameter(stmt, n++, row.getOpId());

            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


    /**
     * The update count is not checked, so an opId with no matching row is not an error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId opId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                                         "where opId = ?"
                                         );

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


    /**
     * Counts rows with this opId instead of fetching them and reports true for any nonzero count.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId opId) throws SQLException
    {
        boolean result = false;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                                                        "where opId = ?"
                                                      );

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);

            rs = stmt.executeQuery();
            if (!rs.next())
            {
                // this should never happen
                return false;
            }
            result = rs.getInt(1) != 0;
        }
        finally
        {

            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }


            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }

        return result;
    }


    /**
     * Fills the caller's row in place and returns true, or returns false and leaves the row
     * untouched when no row has this opId.
     */
    public static boolean findByPrimaryKey(EnvironBase env, SchedOpRow row, ObjectId opId) throws SQLException
    {

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select opId, opType, opName, destination, destType, startTime, finishTime, interval, intervalType, refId from " + getTableName(env) + " " +
                                                        "where opId = ?"
                                                      );

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);

            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }

            // n is reset to 1 because result columns are read by position in select-list order.
            // getInt returns 0 for an SQL NULL, so a NULL destType reaches JMSDestType.getInstance
            // as 0.
            n = 1;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++));
            row.setOpType(SchedOpTypeCode.getInstance(rs.getInt(n++)));
            row.setOpName(env.getDbms().getString(rs, n++));
            row.setDestination(env.getDbms().getString(rs, n++));
            row.setDestType(JMSDestType.getInstance(rs.getInt(n++)));
            row.setStartTime(env.getDbms().getDate(rs, n++));
            row.setFinishTime(env.getDbms().getDate(rs, n++));
            row.setInterval(rs.getInt(n++));
            row.setIntervalType(IntervalTypeCode.getInstance(rs.getInt(n++)));
            row.setRefId(ServerObjectId.fromResultSet(rs, n++));
            // Called after all ten setters, the same last step as in findByPrimaryKeyWithLock and
            // extractRow, so a row loaded by any of them is in the same state when it later
            // reaches updateByPrimaryKey.
            row.clean();
            return true;

        }
        finally
        {

            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }


            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


    /**
     * Same lookup as findByPrimaryKey, but it adds the Dbms row-lock SQL only when the connection
     * is not in auto-commit mode; under auto-commit each statement commits on its own, so the
     * fragments stay empty and the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, SchedOpRow row, ObjectId opId) throws SQLException
    {

        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (conn.getAutoCommit() != true)
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        // One fragment goes right after the table name and the other after the where clause, so
        // the Dbms can supply whichever placement its lock syntax uses; the surrounding spaces
        // keep the SQL well formed when both are empty.
        PreparedStatement stmt = conn.prepareStatement("select opId, opType, opName, destination, destType, startTime, finishTime, interval, intervalType, refId from " + getTableName(env) + " " + withRowLockSql +
                                                        " where opId = ? " + forRowLockSql
                                                         );

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);

            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }

            n = 1;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++));
            row.setOpType(SchedOpTypeCode.getInstance(rs.getInt(n++)));
            row.setOpName(env.getDbms().getString(rs, n++));
            row.setDestination(env.getDbms().getString(rs, n++));
            row.setDestType(JMSDestType.getInstance(rs.getInt(n++)));
            row.setStartTime(env.getDbms().getDate(rs, n++));
            row.setFinishTime(env.getDbms().getDate(rs, n++));
            row.setInterval(rs.getInt(n++));
            row.setIntervalType(IntervalTypeCode.getInstance(rs.getInt(n++)));
            row.setRefId(ServerObjectId.fromResultSet(rs, n++));
            row.clean();
            return true;

        }
        finally
        {

            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }


            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


    /**
     * Reads the current result-set row, so the caller must already have advanced rs and selected
     * the ten columns in the same order as the select list in findByPrimaryKey.
     */
    public static void extractRow(EnvironBase env, SchedOpRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        row.setOpId(ServerObjectId.fromResultSet(rs, n++));
        row.setOpType(SchedOpTypeCode.getInstance(rs.getInt(n++)));
        row.setOpName(env.getDbms().getString(rs, n++));
        row.setDestination(env.getDbms().getString(rs, n++));
        row.setDestType(JMSDestType.getInstance(rs.getInt(n++)));
        row.setStartTime(env.getDbms().getDate(rs, n++));
        row.setFinishTime(env.getDbms().getDate(rs, n++));
        row.setInterval(rs.getInt(n++));
        row.setIntervalType(IntervalTypeCode.getInstance(rs.getInt(n++)));
        row.setRefId(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
    }


    /**
     * Returns the opId of every row whose refId matches, in result-set order, or an empty array
     * when none match.
     */
    public static ObjectId[] findByRefId(EnvironBase env, ObjectId refId) throws SQLException
    {

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select opId from " + getTableName(env) + " " +
                                                        "where refId = ?"
                                                      );

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, refId);

            rs = stmt.executeQuery();

            List result = new ArrayList();
            while (rs.next())
            {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        }
        finally
        {

            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignore){}
            }


            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException ignore){}
            }


        }
    }


}
