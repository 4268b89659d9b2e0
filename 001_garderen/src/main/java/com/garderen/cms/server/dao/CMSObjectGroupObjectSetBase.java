/*
 * Manages a link table that ties object groups to member objects, with each link carrying an
 * integer series number. install builds the table with three not-null columns, a unique constraint
 * on the (group, object) pair and two indexes, and then runs an optional database-specific
 * statement; uninstall drops the table. Each data method prepares one SQL statement on the
 * environment's connection, binds ObjectId values through ServerObjectId and closes its statement
 * and result set in a finally block. The lookups collect single-column results into ObjectId
 * arrays, and the delete methods remove only link rows, never the groups or objects themselves.
 */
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
 * Holds only static members, so callers never create an instance. Each method uses the connection
 * from the environment and closes only the statements and result sets it opened, never the
 * connection itself.
 */
public class CMSObjectGroupObjectSetBase {

    // CMSObjectGroupObjectSet column names
    public static final String TABLE_NAME = "vgnCMSObjectGroupObjectSet";
    /**
     * These column constants build every SQL string in this class and in its subclass, so renaming
     * one changes the schema and the queries together.
     */
    public static final String COL_OBJECTGROUP = "objectGroup"; 
    public static final String COL_OBJ = "obj"; 
    public static final String COL_SERIESNUM = "seriesNum"; 

    /**
     * Steps run in a fixed order: create the table, add the unique pair constraint, build the
     * object index, build the group/series index, then apply the optional extra statement. Each
     * later step needs the table from the first, so an SQLException at any step stops the sequence
     * and is passed to the caller.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            // Both id columns use the DBMS character type of length 40 and the series number uses
            // its integer type, so ObjectId values must bind and read as strings of at most that
            // width.
            stmt = conn.prepareStatement("create table " +
                TABLE_NAME +
                " (" +
                
                COL_OBJECTGROUP + " " + env.getDbms().getCharType(
                    40) + " " + "not null" + 
                ", " + 
                
                COL_OBJ + " " + env.getDbms().getCharType(
                    40) + " " + "not null" + 
                ", " + 
                
                COL_SERIESNUM + " " + env.getDbms().getIntType() + " " + 
                "not null" + "" + ")");
            stmt.executeUpdate();
            // The statement is closed and nulled before the next prepare, so the finally block
            // only closes a statement whose step was still running when a failure happened, and
            // never closes one twice.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // With this constraint an object can belong to a given group only once, whatever its
            // series number, so inserting the same pair twice makes insert throw SQLException.
            stmt = conn.prepareStatement("alter table " +
                TABLE_NAME + " add unique (" +
                
                COL_OBJECTGROUP + ", " + 
                
                COL_OBJ + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // A single-column index on obj matches the queries and deletes that filter only by
            // object, such as getGroupsForObject and removeObjectFromAllGroups.
            String[] columns = new String[] {
                    COL_OBJ 
                    }; 
            String indexSQL = env.getDbms().getIndexSQL("vgnObjGrpObjIdx",
                    TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // Column order group, seriesNum, obj matches getOrderedObjectsForGroup, which filters
            // on group and sorts on seriesNum.
            String[] columns1 = new String[] {
                    COL_OBJECTGROUP, 
                    
                    COL_SERIESNUM, 
                    
                    COL_OBJ 
                    }; 
            String indexSQL1 = env.getDbms().getIndexSQL("vgnObjGrpSerIdx",
                    TABLE_NAME, columns1, false, false);
            stmt = conn.prepareStatement(indexSQL1);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // The DBMS helper may return an empty string, and in that case no statement is
            // prepared at all.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            // The exception is rethrown unchanged, and the finally block still closes any
            // statement left open.
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * SQLException is printed, not thrown, so the method returns normally even when the drop
     * fails, for example when the table does not exist.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Both overloads return the constant table name, and neither argument changes the result.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Writes the row's three values as they stand and does not look at the modified flags. A row
     * whose series number was never set stores 0, the int default.
     */
    public static void insert(EnvironBase env, CMSObjectGroupObjectSetRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt
                    = conn
                            .prepareStatement("insert into " + getTableName(env)
                                    + " " + "("
                                    
                                    + COL_OBJECTGROUP + ", " 

                                    + COL_OBJ + ", " 

                                    + COL_SERIESNUM 
                                    + ") "
                                    + "values (?, ?, ?)");
            // The counter follows the placeholder order (group, object, series), so reordering the
            // column list also requires reordering these binds.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getObjectGroup());
            ServerObjectId.setParameter(stmt, n++, row.getObject());
            stmt.setInt(n++, row.getSeriesNum());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Deletes only on an exact match of all three values. If the stored series number differs, no
     * row is deleted and no error is raised.
     */
    public static void remove(
            EnvironBase env, ObjectId argObjectGroup, ObjectId argObject, int argSeriesNum)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt
                    = conn.prepareStatement("delete from "
                            + getTableName(env)
                            + " "
                            + "where "
                            + COL_OBJECTGROUP + " = ? " 
                            + "AND " + COL_OBJ + " = ? "
                            + "AND " + COL_SERIESNUM + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            ServerObjectId.setParameter(stmt, n++, argObject);
            stmt.setInt(n++, argSeriesNum);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Because of the unique pair constraint, the count here is 0 or 1, and any non-zero count
     * yields true.
     */
    public static boolean exists(EnvironBase env, ObjectId argObjectGroup, ObjectId argObject, int argSeriesNum)
            throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt
                = conn.prepareStatement("select count(*) from "
                        + getTableName(env)
                        + " "
                        + "where "
                        + COL_OBJECTGROUP + " = ? " 
                        + "AND " + COL_OBJ + " = ? "
                        + "AND " + COL_SERIESNUM + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            ServerObjectId.setParameter(stmt, n++, argObject);
            stmt.setInt(n++, argSeriesNum);
            rs = stmt.executeQuery();
            // count(*) returns one row, so this branch only guards against a driver returning
            // none.
            if (!rs.next()) {
                // no result
                return false;
            }
            result = rs.getInt(1) != 0;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        return result;
    }
    
    // Not ordered by insertion into the group 
    public static ObjectId[] getObjectsForGroup(
            EnvironBase env, ObjectId argObjectGroup)
            throws SQLException {
        // No order by clause is used, so the row order is whatever the database returns. The
        // selected column is written as a literal equal to COL_OBJ, so both must change together.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select obj" +  
                           " from " + getTableName(env) + " " + 
        		           "where " + COL_OBJECTGROUP + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            rs = stmt.executeQuery();
            // A group with no members yields a zero-length array, not null.
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = null;
                // Index 1 is the only selected column, which is the member object id.
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            array = (ObjectId[]) result.toArray(array);
            return array;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    // *Ordered* by insertion into the group 
    public static ObjectId[] getOrderedObjectsForGroup(
            EnvironBase env, ObjectId argObjectGroup)
            throws SQLException {
        Connection conn = env.getConnection();
        // Sorting on seriesNum gives ascending series order. For example, links added by
        // orderedInsert with 1, 2 and 3 come back in that order, while links stored with 0 sort
        // ahead of them in no fixed order among themselves.
        PreparedStatement stmt = conn.prepareStatement("select obj"
                + " from "
                + getTableName(env)
                + " "
                + "where "
                + COL_OBJECTGROUP + " = ?"
                + " order by " + COL_SERIESNUM);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = null;
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            array = (ObjectId[]) result.toArray(array);
            return array;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Reverse lookup: returns every group containing the object, in no fixed order, or an empty
     * array when there are none.
     */
    public static ObjectId[] getGroupsForObject(
            EnvironBase env, ObjectId argObject)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select "
                + COL_OBJECTGROUP + " from "
                + getTableName(env)+ " "
                + "where " + COL_OBJ + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = null;
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            array = (ObjectId[]) result.toArray(array);
            return array;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /*
     * Use the relationship to remove all Objects from the Object Group.
     * It does not delete the objects themselves, just the 
     * relationships between the Objects and the group.
     */
    public static void removeAllObjectsFromGroup(
            EnvironBase env, ObjectId argObjectGroup)
            throws SQLException {
        // A group with no links deletes zero rows and returns without error.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt
                    = conn.prepareStatement("delete from "
                            + getTableName(env)
                            + " "
                            + "where "
                            + COL_OBJECTGROUP + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectGroup);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /*
     * Use the relationship to remove the Object from ALL the Object Groups.
     * It does not delete the object itself, just the 
     * relationships between the Object and the group(s).
     */
    public static void removeObjectFromAllGroups(
            EnvironBase env, ObjectId argObject)
            throws SQLException {
        // Filters on obj alone, so links in every group go in one statement, matching the object
        // index built by install.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt
                    = conn.prepareStatement("delete from "
                            + getTableName(env)
                            + " "
                            + "where "
                            + COL_OBJ + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

}
