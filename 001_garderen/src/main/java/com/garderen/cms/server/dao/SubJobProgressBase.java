/*
 * Static DAO operations for the vgnSubJobProgress table, whose rows hold an item pointer and a
 * content offset for each job and endpoint pair. install creates the table with DBMS-specific
 * column types, adds a unique key on the id pair and may apply a volatile clause; uninstall drops
 * it. Every data method takes its connection from the EnvironBase, binds ids through
 * ServerObjectId in the same order as the SQL placeholders, and closes its result set and
 * statement in finally, ignoring close errors. The connection itself is never closed here. The
 * finders build SubJobProgressRow objects and call clean() on each, so returned rows report no
 * modifications.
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
 * Generic DAO for table vgnSubJobProgress
**/
public class SubJobProgressBase
{

    /**
     * Every statement in this class gets the table name through getTableName, which always returns
     * this constant.
     */
    public static final String TABLE_NAME = "vgnSubJobProgress";

    // unique key
    public static final String COL_JOBID = "jobId";
    /**
     * Together with jobId, this column forms the unique key that install adds, so a database set
     * up by install holds at most one progress row per job and endpoint pair.
     */
    public static final String COL_EPID= "epId";


    /**
     * itemPointer is created as an int column and contentOffset as a big-int column, which is why
     * the methods bind and read them with setInt/getInt and setLong/getLong.
     */
    public static final String COL_ITEMPOINTER = "itemPointer";
    public static final String COL_CONTENTOFFSET = "contentOffset";

    /**
     * Runs three DDL steps in order: create the table, add the unique key, then the optional
     * volatile statement. The key can only be added once the table exists. Any SQLException is
     * rethrown to the caller.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();

              stmt = conn.prepareStatement("create table "+TABLE_NAME+" ("+
                        COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                        COL_EPID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                        COL_ITEMPOINTER + " " + env.getDbms().getIntType() + " " + "not null" + ", " +
                        COL_CONTENTOFFSET + " " + env.getDbms().getBigIntType() + " " + "not null" +
                        ")");
              stmt.executeUpdate();
              if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
              }
              // Nulling the reference after each close lets the variable be reused for the next
              // statement and stops the finally block from closing an already closed statement.
              stmt=null;

            // The unique (jobId, epId) key makes a second insert for the same pair fail with
            // SQLException, and it is what allows findItemPointer to read only the first row.
            stmt=conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_JOBID+", "+COL_EPID+")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
              }
              stmt=null;

            // Volatile table support
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string from getVolatile means the DBMS supplies no volatile statement, so
            // this step is skipped.
            if (volstr.length()>0) {
              stmt=conn.prepareStatement(volstr);
              stmt.executeUpdate();
              if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
              }
              stmt = null;
            }

        } catch (SQLException ex) {
            // After the rethrow, finally closes whichever statement was open when the failure
            // happened.
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }       
        }
    }

    /**
     * Unlike install, failures are only printed and are not thrown. Dropping a table that does not
     * exist therefore does not stop the caller.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table "+TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }       
        }
    }

      /**
       * Return the table name; the same name is used whatever isSnapshot is.
       * @param isSnapshot 
       * @return the table name
       */
      public static String getTableName(boolean isSnapshot)
      {
        // The isSnapshot argument is ignored, so both kinds of caller use the same table.
        return TABLE_NAME;
      }

      /**
       * Return the table name; the environment is not consulted.
       * @param env 
       * @return the table name
       */
     public static String getTableName(EnvironBase env) throws SQLException
     {
       // Ignores env and never throws, even though it declares SQLException.
       return TABLE_NAME;
     }


     /**
      * Writes all four values, whatever the row's modified flags are, and leaves those flags
      * unchanged. A duplicate job and endpoint pair is rejected by the unique key.
      */
     public static void insert(EnvironBase env, SubJobProgressRow row) throws SQLException {
         Connection conn = env.getConnection();
         PreparedStatement stmt = null;
    
         try {
             stmt = conn.prepareStatement("insert into " + getTableName(env)+ " " +
                                               "("+COL_JOBID+", "+COL_EPID+", "+COL_ITEMPOINTER+", "+COL_CONTENTOFFSET+") "+
                                               "values (?, ?, ?, ?)"
                                               );
            
                // n counts the placeholders 1 to 4, in the same order as the column list above.
                int n=1;
                ServerObjectId.setParameter(stmt, n++, row.getJobId());
                ServerObjectId.setParameter(stmt, n++, row.getEpId());
                stmt.setInt (n++, row.getItemPointer());
                stmt.setLong (n++, row.getContentOffset());
            
            stmt.executeUpdate();
         } finally {
             if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
             }
             
         }
     }


     /**
      * Deletes only when all four values match, so a pointer that has moved since the caller read
      * it deletes nothing. The update count is discarded, so that case raises no error.
      */
     public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argEpId, int argItemPointer, long argContentOffset) throws SQLException {
         Connection conn = env.getConnection();
         PreparedStatement stmt = null;
                         
         try {
             stmt = conn.prepareStatement("delete from " + getTableName(env)+ " " +
                                          "where " + COL_JOBID + " = ? AND " + COL_EPID + " = ? AND " + COL_ITEMPOINTER + " = ? AND " + COL_CONTENTOFFSET + " = ?"
                                          );

                int n=1;
                ServerObjectId.setParameter(stmt, n++, argJobId);
    
                ServerObjectId.setParameter(stmt, n++, argEpId);
    
                stmt.setInt (n++, argItemPointer);
    
                stmt.setLong (n++, argContentOffset);

                                          
             stmt.executeUpdate();
         } finally {
             if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
             }
         }
     }

    /**
     * The statement is prepared before the try, so a failed prepare leaves nothing to close.
     * count(*) returns one row even when nothing matches, and that row gives 0, which maps to
     * false.
     */
    public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argEpId, int argItemPointer, long argContentOffset) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                                                       "where " + COL_JOBID + " = ? AND " + COL_EPID + " = ? AND " + COL_ITEMPOINTER + " = ? AND " + COL_CONTENTOFFSET + " = ?"
                                                       );

        ResultSet rs = null;
        try {
                int n=1;
                ServerObjectId.setParameter(stmt, n++, argJobId);
    
                ServerObjectId.setParameter(stmt, n++, argEpId);
    
                stmt.setInt (n++, argItemPointer);
    
                stmt.setLong (n++, argContentOffset);

            rs = stmt.executeQuery();
            if (rs.next()) {
                result = (rs.getInt(1) != 0);
            } else {
                // This return runs finally, which closes rs and stmt.
                return false;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore){} ;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
        return (result);
    }


    /**
     * Returns the itemPointer of the first matching row, or -1 when there is none. For example, a
     * stored row (J, E, 7, 1024) gives 7 for the arguments J and E.
     */
    public static int findItemPointer(EnvironBase env, ObjectId argJobId, ObjectId argEpId) throws SQLException {
         int result = -1;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select "+COL_ITEMPOINTER+" from " + getTableName(env) + " " +
                                                       "where " + COL_JOBID + " = ? AND " + COL_EPID + " = ?"
                                                       );

        ResultSet rs = null;
        try {
                int n=1;
                ServerObjectId.setParameter(stmt, n++, argJobId);
    
                ServerObjectId.setParameter(stmt, n++, argEpId);
    
            rs = stmt.executeQuery();
            if (rs.next()) {
                // n is reset to 1 because result-set columns are numbered from 1, separately from
                // the parameter count above.
                n=1;
                result = (rs.getInt(n++));
            } else {
                return result;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore){} ;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
        return (result);
    }

    /**
     * Lists every endpoint's progress row for one job. The select column order must match the
     * reading order below, and no match gives an empty array, not null.
     */
    public static SubJobProgressRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws  SQLException {
             
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        stmt = conn.prepareStatement("select " +
                                     COL_JOBID + ", " +
                                     COL_EPID + ", " +
                                     COL_ITEMPOINTER + ", " +
                                     COL_CONTENTOFFSET +
                                     " from " + getTableName(env) + " " +
                                     "where " +
                                     COL_JOBID + " = ?");
        try {
            int n=1;
            ServerObjectId.setParameter(stmt, n++, argJobId);

            rs = stmt.executeQuery();

            // Raw list, cast back to SubJobProgressRow[] at the end.
            List result = new ArrayList();
            while (rs.next()) {
                SubJobProgressRow row = new SubJobProgressRow();
            
                 n=1;
                 row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                 row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                 row.setItemPointer(rs.getInt(n++));
                 row.setContentOffset(rs.getLong(n++));
                 // The setters above have just marked every value as modified, so clean() makes
                 // the fetched row look unchanged to the modified() check.
                 row.clean();
                 result.add(row);
            }
            // Because the array is presized to the list size, toArray fills this same array and
            // returns it.
            SubJobProgressRow[] array = new SubJobProgressRow[result.size()];
            return (SubJobProgressRow[]) result.toArray(array);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore){} ;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
    }

    /**
     * Same mapping as findByJobId, but filtered on endpoint, so it returns one row per job for
     * that endpoint.
     */
    public static SubJobProgressRow[] findByEpId(EnvironBase env, ObjectId argEpId) throws  SQLException {
             
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        stmt = conn.prepareStatement("select " +
                                     COL_JOBID + ", " +
                                     COL_EPID + ", " +
                                     COL_ITEMPOINTER + ", " +
                                     COL_CONTENTOFFSET +
                                     " from " + getTableName(env) + " " +
                                     "where " +
                                     COL_EPID + " = ?");
        try {
            int n=1;
            ServerObjectId.setParameter(stmt, n++, argEpId);

            rs = stmt.executeQuery();

            List result = new ArrayList();
            while (rs.next()) {
                SubJobProgressRow row = new SubJobProgressRow();
            
                 n=1;
                 row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                 row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                 row.setItemPointer(rs.getInt(n++));
                 row.setContentOffset(rs.getLong(n++));
                 row.clean();
                 result.add(row);
            }
            SubJobProgressRow[] array = new SubJobProgressRow[result.size()];
            return (SubJobProgressRow[]) result.toArray(array);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore){} ;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
    }

    /**
     * Deletes the rows of every endpoint for the job. The number of rows deleted is not returned.
     */
    public static void removeByJobId(EnvironBase env, ObjectId argJobId) throws  SQLException {
             
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from "+ getTableName(env) +  " " +
                                         "where " +
                                         COL_JOBID + " = ?");
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, argJobId);            
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
    }

    /**
     * Deletes the rows of every job for the endpoint. Zero matching rows is not an error.
     */
    public static void removeByEpId(EnvironBase env, ObjectId argEpId) throws  SQLException {
             
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from "+ getTableName(env) +  " " +
                                         "where " +
                                         COL_EPID + " = ?");
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, argEpId);            
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
    }

    /**
     * The unique key limits this delete to at most one row.
     */
    public static void removeByJobIdEpId(EnvironBase env, ObjectId argJobId, ObjectId argEpId) throws  SQLException {
             
        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from "+ getTableName(env) +  " " +
                                         "where " +
                                         COL_JOBID + " = ? AND " +                                          COL_EPID + " = ?");
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, argJobId);            
            ServerObjectId.setParameter(stmt, n++, argEpId);            
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
    }


}
