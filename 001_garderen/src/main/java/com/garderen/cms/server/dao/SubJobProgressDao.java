/*
 * Adds hand-written SQL for vgnSubJobProgress, using joins to the endpoint, CDS, info and sub-job
 * tables. A ContentPointer carries an item count and an offset. syncContentPointer fills one from
 * a row, on Oracle with a row-lock clause appended. updateContentPointer writes one back into an
 * existing row and reports whether exactly one row changed. The remaining methods delete a job's
 * rows by CDS or by stage, read the item counter under the same lock rule, or build per-endpoint
 * summary arrays for reporting.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.OracleDbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * DAO for table vgnSubJobProgress
 **/
public class SubJobProgressDao extends SubJobProgressBase
{

    /**
     * Names the table directly instead of using TABLE_NAME. The placeholders are bound in the
     * order itemPointer, offset, jobId, epId.
     */
    static final String SQL_UpdateContentPointer = " update vgnSubJobProgress set itemPointer = ?, contentOffset = ? "+
                                                    " where jobId = ? "+ 
                                                    " and epId = ? ";

    static final String SQL_RemoveByJobAndCds = " delete from vgnSubJobProgress "+
                                                "where epId in (select ep.id from vgnEpInfo ep "+ 
                                                " where ep.cdsId = ? ) "+
                                                "and jobId = ?";

    /**
     * The join goes from stage to its CDS rows and then to their endpoints. The parameters are the
     * stage id first and the job id second.
     */
    static final String SQL_RemoveByJobAndStage = " delete from vgnSubJobProgress "+
                                                "where epId in (select ep.id from vgnEpInfo ep, vgnCDSInfo cds "+
                                                "where cds.stageId = ? "+
                                                " and ep.cdsId = cds.id) "+
                                                "and jobId = ?";


    /**
     * The SQL ends in a space, so an Oracle row-lock clause can be appended directly.
     */
    static final String SQL_GetContentPointerByJobAndEp = "select itemPointer, contentOffset from vgnSubJobProgress "+
                                                    "where jobId = ? "+
                                                    " and epId = ? ";
    
    /**
     * An inner join with grouping by qName, giving one count of progress rows per name across all
     * jobs. Progress rows with no vgnAllInfo match are left out.
     */
    private static final String SQL_SubJobProgressInfo =
        "select info.qName, count(*) from vgnAllInfo info, vgnSubJobProgress sjp " +
        "where info.epId = sjp.epId " +
        "group by info.qName order by info.qName";

     /**
      * Keeps only progress rows whose sub-job is Planned, Inprocess or Suspended, ordered by name
      * and then by job.
      */
     private static final String SQL_SubJobIndividualProgressInfo =
        "select info.qName, sjp.jobId, sjp.itemPointer " +
        "from vgnAllInfo info, vgnSubJobProgress sjp, vgnSubJob sj " +
        "where info.epId = sjp.epId " +
        "and sj.epId = sjp.epId " +
        "and sj.jobId = sjp.jobId " +
        "and sj.state in ('Planned', 'Inprocess', 'Suspended') " +
        "order by info.qName, sjp.jobId";


    /**
    * Class used to update Content Pointer and get values back.
    */
    public static class ContentPointer
    {
      /**
       * -1 marks a value as unset, and it is also what syncContentPointer leaves when no row is
       * found.
       */
      public int   itemCount = -1;
      public long  offset = -1;

      public String toString() {
          return (" count= "+itemCount+" offset= "+ offset);
      }

      /**
       * True if either field has been set. For example, itemCount 0 with offset -1 is valid, while
       * -1 with -1 is not.
       */
      public boolean isValid() {
      
          return(   itemCount > -1
                    || offset    > -1 
                   );
      
      }
    }

    /**
    * Updates the content pointer for a given jobid, epid row.
    * @param env
    * @param jobId
    * @param epId
    * @param cp
    * @return true if exactly one row was updated
    */
    public static boolean updateContentPointer(EnvironBase env, ObjectId jobId, ObjectId epId, ContentPointer cp) throws  SQLException {
             
        
        // The update never inserts, so a pair with no row yet returns false and the row must first
        // be created through insert.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try {
            stmt = conn.prepareStatement(SQL_UpdateContentPointer);            
 
            int n=1;
            stmt.setInt (n++, cp.itemCount);
            stmt.setLong (n++, cp.offset);
            ServerObjectId.setParameter(stmt, n++, jobId);            
            ServerObjectId.setParameter(stmt, n++, epId);            
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
        // An update count of 0 (no row) or more than 1 both give false.
        return(result == 1);
    }


    /**
    * Removes rows from vgnSubJobProgress (these track CDS progress) for a given jobId, cdsId
    * @param env
    * @param jobId
    * @param cdsId
    */
    public static int removeByJobAndCds(EnvironBase env, ObjectId jobId, ObjectId cdsId) throws  SQLException {
             
        
        // Returns the number of progress rows deleted, which is 0 if the CDS has no endpoints in
        // this job.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result=0;

        try {
            stmt = conn.prepareStatement(SQL_RemoveByJobAndCds);            
 
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, cdsId);            
            ServerObjectId.setParameter(stmt, n++, jobId);            
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
        return(result);
    }

    /**
    * Removes rows from vgnSubJobProgress (these track CDS progress) for a given jobId, stageId
    * @param env
    * @param jobId
    * @param stageId
    */
    public static int removeByJobAndStage(EnvironBase env, ObjectId jobId, ObjectId stageId) throws  SQLException {
             
        
        // Returns the number of rows deleted across every CDS in the stage.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result=0;

        try {
            stmt = conn.prepareStatement(SQL_RemoveByJobAndStage);            
 
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, stageId);            
            ServerObjectId.setParameter(stmt, n++, jobId);            
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore){} ;
            }
        }
        return(result);
    }

 
   /**
    * Gets the progress counter for a given jobId, epId from a
    * vgnSubJobProgress row.
    * @param env
    * @param argJobId
    * @param argEpId
    * @return
    * @throws  SQLException
    */
    public static int getProgressCounter(EnvironBase env, ObjectId argJobId, ObjectId argEpId) throws  SQLException {
        // Like findItemPointer, but on Oracle the read takes a row lock. Returns -1 when no row
        // matches.
        int result = -1;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        ResultSet rs = null;
        try {

            StringBuffer strBuf=new StringBuffer("select itemPointer from "+ getTableName(env) + " "+
                                         " where jobId = ? AND epId = ?  ");
            // The lock clause is added only for an OracleDbms. Other databases read without it.
            if(env.getDbms() instanceof OracleDbms) {
                strBuf.append(env.getDbms().getForRowLock());
            }
             
             
            stmt = conn.prepareStatement(strBuf.toString());

                int n=1;
                ServerObjectId.setParameter(stmt, n++, argJobId);
    
                ServerObjectId.setParameter(stmt, n++, argEpId);
    
            rs = stmt.executeQuery();
            if (rs.next()) {
              // Reads only the first row, which the unique key makes the only row.
              result = rs.getInt(1);
            }
            return(result);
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
    * This api is used to query the current content pointer from vgnSubJobProgress table, 
    * and use it to populate the pointer object passed to it.
    */
    static public boolean syncContentPointer (EnvironBase env, 
                                              ObjectId jobId, 
                                              ObjectId epId, 
                                              ContentPointer cp
                                              )  throws  SQLException {

        boolean bFound = false;
        // Resetting first means a missing row leaves cp at -1/-1, so isValid() is false even when
        // cp held earlier values.
        cp.itemCount = -1;
        cp.offset    = -1;


        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            // On Oracle, lock the row while reading it.

            String rowLockSpec = "";
            if(env.getDbms() instanceof OracleDbms) {
                 rowLockSpec = env.getDbms().getForRowLock();
             }
            // The lock suffix is empty for databases other than Oracle, so the same SQL text is
            // used unchanged.
            stmt = conn.prepareStatement(SQL_GetContentPointerByJobAndEp+rowLockSpec);
            int n=1;            
            ServerObjectId.setParameter(stmt, n++, jobId);            
            ServerObjectId.setParameter(stmt, n++, epId);            
            rs = stmt.executeQuery();

            // bFound and both fields are set only when a row exists. The return value lets callers
            // tell a missing row from a stored pointer.
            if (rs.next()) {
                n=1;
                bFound         = true;
                cp.itemCount   =rs.getInt(n++);
                cp.offset      =rs.getLong(n++);
            }
            return(bFound);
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
     * Builds one SubJobProgressInfo for each qName group. No rows give an empty array.
     */
    public static SubJobProgressInfo[] getSubJobProgressInfo(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();
        Connection conn = env.getConnection();

        try {
            stmt = conn.prepareStatement(SQL_SubJobProgressInfo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                SubJobProgressInfo row = new SubJobProgressInfo();
                int n = 1;
                // The column order qName, count(*) matches the select list.
                row.setEpName(rs.getString(n++));
                row.setCount(rs.getInt(n++));
                results.add(row);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }

        return (SubJobProgressInfo[])
            results.toArray(new SubJobProgressInfo[results.size()]);
    }    

     /**
      * Builds one entry for each active sub-job's progress row, in the query's order of name and
      * then job.
      */
     public static SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();
        Connection conn = env.getConnection();

        try {
            stmt = conn.prepareStatement(SQL_SubJobIndividualProgressInfo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                SubJobProgressIndividualInfo row = new SubJobProgressIndividualInfo();
                int n = 1;
                row.setEpName(rs.getString(n++));
                // The job id is read through ServerObjectId so that it is converted the same way
                // it was bound.
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemPointer(rs.getInt(n++));
                results.add(row);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }

        return (SubJobProgressIndividualInfo[])
            results.toArray(new SubJobProgressIndividualInfo[results.size()]);
    }
}
