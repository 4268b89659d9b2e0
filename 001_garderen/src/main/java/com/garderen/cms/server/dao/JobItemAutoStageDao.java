/*
 * Reads and updates rows of the auto-stage job table, where each row is one job for an item at a
 * stage that moves between Ready and Running. Rows are added by insert and listed as candidates by
 * getReadyJobs. startAutoJob or startAutoJobWithPrecedence claims a row by switching it from Ready
 * to Running, updateStatus sets a later status, and restartAutoJob puts a row back to Ready once
 * its start date is older than a timeout. Every method uses the connection held by the EnvironBase
 * and closes only its own statements and result sets, so connection lifetime and transaction scope
 * belong to the caller. Table and column names are inherited through JobItemAutoStageBase.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobItemAutoStageDao extends JobItemAutoStageBase
{
  private static final ContextLogger log = LoggingManager.getContextLogger(JobItemAutoStageDao.class);

  /**
   * Selects a job's row at one stage only when the given endpoint subscribes to its content type.
   * A subscription dtId of -1 matches any dType; otherwise dtId must equal the row's dType.
   * Parameters are bound in this order: jobId, stageId, epId.
   */
  static final String SQL_GetAutoJobItemRowForEndpoint =

  " select " 
  + " vjis.jobId, " 
  + " vjis.stageId, " 
  + " vjis.itemId,"
  + " vjis.envelope,"
  + " vjis.deploymentOrder"
  + " from " 
  + " vgnJobItemAutoStage vjis,"
    + " vgnEpSubscriptions vs"
  + " where vjis.jobId = ? and vjis.stageId = ?"
  + " and vs.epId = ?"
  + " and vs.contentTypeId = vjis.cType and "
  + "(vs.dtId = -1         or  "
  + "     vs.dtId = vjis.dType" + "     )";
  
  /**
   * Fills the caller's row from the first match of SQL_GetAutoJobItemRowForEndpoint and returns
   * true. When nothing matches it returns false and leaves the row untouched. Only jobId, stageId,
   * itemId, envelope and deploymentOrder are set; every other field keeps what the caller's row
   * already held.
   */
  public static boolean getAutoDeploymentEntryForEP(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId, ObjectId argEpId)
                           throws SQLException
  {
    Connection conn = env.getConnection();
    // The statement is prepared before the try, so a failure here leaves nothing to close. The
    // connection itself stays open for the environment to manage.
    PreparedStatement stmt = conn.prepareStatement(SQL_GetAutoJobItemRowForEndpoint);
    ResultSet rs = null;
    try
    {
    int index = 1;
    ServerObjectId.setParameter(stmt, index++, argJobId);
    ServerObjectId.setParameter(stmt, index++, argStageId);
    ServerObjectId.setParameter(stmt, index++, argEpId);
    rs = stmt.executeQuery();
    // If several subscriptions match the same row, for example one with dtId -1 and one with the
    // exact dType, the join yields duplicate rows and only the first is read.
    if (!rs.next()) return false;
    index = 1;
    row.setJobId(ServerObjectId.fromResultSet(rs, index++));
    row.setStageId(ServerObjectId.fromResultSet(rs, index++));
    row.setItemId(ServerObjectId.fromResultSet(rs, index++));
    // The envelope bytes are read through the Dbms helper because blob access depends on the
    // database type.
    row.setEnvelope(env.getDbms().getBlobParameter(rs, index++));
    row.setDeploymentOrder(rs.getInt(index++));
    // clean() lowers the dirty flags the setters just raised, so the row reports no modifications
    // right after being read.
    row.clean();
    return true;
    }
    finally
    {
        if (rs != null)
        {
           try { rs.close(); }
           catch (SQLException ignore) {}
        }
        if (stmt != null)
        {
           try { stmt.close(); }
           catch (SQLException ignore) {}
        }
    }
  }
  /**
   * Writes a new row after filling defaults for null fields: the requestor comes from
   * ConfigUtil.getUser(), the status becomes READY and the objectTypeId becomes a new ObjectId.
   * These defaults are written into the caller's row object as well.
   */
  public static void insert(EnvironBase env,JobItemAutoStageRow row)
                            throws SQLException
    {
        if (row.getRequestor() == null) row.setRequestor(ConfigUtil.getUser());
        if (row.getStatus() == null)
            row.setStatus(AutoJobStatus.READY);
        if (row.getObjectTypeId() == null) row.setObjectTypeId(new ObjectId());
        // The date literal is spliced into the SQL text in the creationDate position instead of
        // being bound, so the creation time comes from that database expression.
        String DATE = env.getDbms().getCurrentDateLiteral();
        // For a blob the Dbms treats as special, the envelope column gets the Dbms initializer in
        // the SQL and no placeholder. The statement then has 9 placeholders instead of 10, and the
        // bind sequence below must skip the envelope.
        boolean special_Envelope = env.getDbms().isBlobSpecial(row.getEnvelope());
        String SQL = "insert into "+kTableName+"("+kColumn_JobId+", "+kColumn_StageId+", "+kColumn_ItemId+", "+kColumn_Envelope+", "+kColumn_CType+", "+kColumn_DType+", "+kColumn_DeploymentOrder+", "+kColumn_ObjectTypeId+", "+kColumn_Requestor+", "+kColumn_CreationDate+", "+kColumn_Status+")"
                   + " values (?, ?, ?, " + (special_Envelope ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, " + DATE + ", ?)";
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            ServerObjectId.setParameter(stmt,index++,row.getJobId());
            ServerObjectId.setParameter(stmt,index++,row.getStageId());
            ServerObjectId.setParameter(stmt,index++,row.getItemId());
            // Binding the envelope only in the non-special case keeps later indexes aligned. With
            // a special envelope, cType binds at index 4 instead of 5.
            if(! special_Envelope) stmt.setObject(index++, row.getEnvelope());
            stmt.setInt(index++,row.getCType());
            stmt.setInt(index++,row.getDType());
            stmt.setInt(index++,row.getDeploymentOrder());
            ServerObjectId.setParameter(stmt,index++,row.getObjectTypeId());
            stmt.setString(index++,row.getRequestor());

            stmt.setString(index++,row.getStatus().toString());
            stmt.executeUpdate();
        }
        finally
        {
            try { stmt.close(); } catch (Exception ignore) {}
        }

        // A special envelope is written by a second statement once the row exists, locating the
        // row by jobId and stageId passed as strings. This step is not reached if the insert
        // threw.
        if(special_Envelope)
        {
            Object[] params = new Object[] {row.getJobId().toString(),row.getStageId().toString()};
            env.getDbms().updateBlobColumn(conn,kTableName,kColumn_Envelope,"where jobId = ? AND stageId = ?",params,row.getEnvelope());
        }
    }

    /**
     * Returns the jobs which are in Ready state from among each group of jobs with the same itemId.
     * The jobs are ordered by creationDate
     */
    public static List<JobItemAutoStageRow> getReadyJobs(EnvironBase env, int max)
                 throws SQLException
    {
        // Each database type gets its own row-limit syntax; all four variants share the same
        // filters and ordering.
        Dbms.Type dbmsType = env.getDbms().getType();

        // Picks Ready rows of the management stage whose creationDate equals the earliest
        // creationDate among all rows with the same itemId, whatever their stage or status. A row
        // is also dropped when some row whose itemId equals its objectTypeId was created earlier.
        // Example: item X has a Running row created at 10:00 and a Ready row at 10:05; the minimum
        // for X is 10:00, so the 10:05 row is not returned while the 10:00 row exists.
        final String GENERIC_SQL = "select "+kColumn_JobId+", "+kColumn_StageId+", "+kColumn_ItemId+", "+kColumn_Envelope+", "+kColumn_CType+", "+kColumn_DType+", "+kColumn_DeploymentOrder+", "+kColumn_ObjectTypeId+", "+kColumn_Requestor+", "+kColumn_CreationDate+", "+kColumn_Status
                                 + " from "+kTableName+" a " 
                                 + " where "+kColumn_StageId+"='"+StageIdMap.getMgmtStageId(env)+"'" 
                                 + " and "+kColumn_Status+"='"+"Ready"+"'" 
                                 + " and "+kColumn_CreationDate+" in (" 
                                     + "select " + "min(" + kColumn_CreationDate + ")"+" from "+kTableName+" c where c."+kColumn_ItemId+" = a."+kColumn_ItemId
                                 + ") and not exists ("
                                       + "select " + kColumn_ItemId + " from " + kTableName + " b " 
                                       + " where "+"b."+kColumn_ItemId+" = "+"a."+kColumn_ObjectTypeId+" and " 
                                       + "b."+kColumn_CreationDate+" < "+"a."+kColumn_CreationDate
                            + " )"
                             + " order by "+kColumn_CreationDate ; 


        // rownum is applied to the wrapped, already ordered query, so the limit keeps the earliest
        // max rows rather than any max rows.
        final String ORACLE_SQL =  "select * from (" + GENERIC_SQL + " ) where rownum <="+max;
        // Uses the same filters and ordering as GENERIC_SQL, written out in full with top max
        // after select.
        final String MSSQL_SQL =   "select top " + max + " " + kColumn_JobId+", "+kColumn_StageId+", "+kColumn_ItemId+", "+kColumn_Envelope+", "+kColumn_CType+", "+kColumn_DType+", "+kColumn_DeploymentOrder+", "+kColumn_ObjectTypeId+", "+kColumn_Requestor+", "+kColumn_CreationDate+", "+kColumn_Status
                                 + " from "+kTableName+" a " 
                                 + " where "+kColumn_StageId+"="+"'"+StageIdMap.getMgmtStageId(env)+"'"
                                 + " and "+kColumn_Status+"='"+"Ready"+"'" 
                                 + " and "+kColumn_CreationDate+" in (" 
                                     + "select " + "min(" + kColumn_CreationDate + ")"+" from "+kTableName+" c where c."+kColumn_ItemId+" = a."+kColumn_ItemId
                                 + ") and not exists ("
                                       + "select " + kColumn_ItemId + " from " + kTableName + " b " 
                                       + " where "+"b."+kColumn_ItemId+" = "+"a."+kColumn_ObjectTypeId+" and " 
                                       + "b."+kColumn_CreationDate+" < "+"a."+kColumn_CreationDate
                            + " )"
                             + " order by "+kColumn_CreationDate ;
        final String DB2_SQL = GENERIC_SQL + " fetch first "+max+" rows only";

        final String POSTGRESQL_SQL = GENERIC_SQL + " limit " + max;

        String SQL;
        if(dbmsType.equals(Dbms.Type.ORACLE))
            SQL = ORACLE_SQL;
        else if(dbmsType.equals(Dbms.Type.SQLSERVER))
            SQL = MSSQL_SQL;
        else if(dbmsType.equals(Dbms.Type.DB2))
            SQL = DB2_SQL;
        else if(dbmsType.equals(Dbms.Type.POSTGRESQL))
            SQL = POSTGRESQL_SQL;
        else
        {
            // Unknown database type: no row limit in the SQL, the read loop below enforces max
            log.warn(SDaoMsg.getMsgObject("54",dbmsType));
            SQL = GENERIC_SQL;
        }

        List<JobItemAutoStageRow> readyJobs = new ArrayList();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            // The size check caps the result at max even when the SQL carries no limit. Example:
            // max 3 with 10 matching rows under GENERIC_SQL yields 3 rows. A max of 0 or less
            // yields an empty list.
            while (rs.next() && readyJobs.size() < max)
            {
                int index = 1;
                // Columns are read by position in select order, from jobId at 1 to status at 11.
                // startDate is not selected, so it stays unset on returned rows.
                JobItemAutoStageRow row = new JobItemAutoStageRow();
                row.setJobId(ServerObjectId.fromResultSet(rs,index++));
                row.setStageId(ServerObjectId.fromResultSet(rs,index++));
                row.setItemId(ServerObjectId.fromResultSet(rs,index++));
                row.setEnvelope(env.getDbms().getBlobParameter(rs, index++));
                row.setCType(rs.getInt(index++));
                row.setDType(rs.getInt(index++));

                row.setDeploymentOrder(rs.getInt(index++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs,index++));
                row.setRequestor(rs.getString(index++));
                row.setCreationDate(env.getDbms().getDate(rs,index++));

                row.setStatus(AutoJobStatus.getInstance(rs.getString(index++)));
                row.clean();
                readyJobs.add(row);
            }
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
        return (readyJobs);
    }

    /** Starts a job: sets a Ready job to Running and records its start date.
     **/
    public static boolean startAutoJob(EnvironBase env, JobItemAutoStageRow job)
        throws SQLException
    {
        String DATE = env.getDbms().getCurrentDateLiteral();
        // The status condition lets the change from Ready to Running happen at most once per job.
        // A second call, or a call for a job no longer Ready, updates nothing and returns false.
        // Rows are matched by jobId alone, across all stages.
        String SQL = "update "+kTableName+" set "+kColumn_Status+"='"+"Running"+"',"+kColumn_StartDate+"="+DATE+" where " + kColumn_Status+"="+"'" + "Ready"+"'" 
                                 + " and "+kColumn_JobId+"=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            ServerObjectId.setParameter(stmt,index++,job.getJobId());
            return stmt.executeUpdate() > 0;
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

    /** Starts a job if job has lowest creationDate among all jobs it conflicts with (i.e., all jobs with same itemId)
     * Following modifies a job only if it has lowest creationDate among all jobs that it conflicts with (i.e., all jobs with same itemId)
     * Logic is to pick from among jobs which have same creationDate as lowest creationDate of all its conflict jobs
     */
    public static boolean startAutoJobWithPrecedence(EnvironBase env, JobItemAutoStageRow job)
        throws SQLException
    {
        String DATE = env.getDbms().getCurrentDateLiteral();
        // Starts the job only if it is still Ready and its creationDate is no later than the
        // earliest creationDate among rows whose itemId equals this job's itemId or objectTypeId,
        // counting rows of any stage or status. Example: a job created at 10:05 for item X, with
        // another X row created at 10:00; the minimum is 10:00, 10:05 <= 10:00 fails, nothing
        // updates and false is returned. Two jobs sharing the minimum time can both start.
        String SQL = "update "+kTableName+" set "+kColumn_Status+"='"+"Running"+"',"+kColumn_StartDate+"="+DATE+" where " + kColumn_JobId+"=?"
                                 + " and "+kColumn_Status+"="+"'" + "Ready"+"'" 
                                 + " and "+kColumn_CreationDate+"<=" 
                                   + "(select min(" + kColumn_CreationDate + ") from "+kTableName+" where "+kColumn_ItemId+"=?"+" or "+kColumn_ItemId+"=?)";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            // Bind order follows the placeholders: jobId first, then itemId and objectTypeId for
            // the subquery.
            ServerObjectId.setParameter(stmt,index++,job.getJobId());
            ServerObjectId.setParameter(stmt,index++,job.getItemId());
            ServerObjectId.setParameter(stmt,index++,job.getObjectTypeId());
            return stmt.executeUpdate() > 0;
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

    /** updates Auto Job status
    */
    public static boolean updateStatus(EnvironBase env, ObjectId jobId, AutoJobStatus status)
        throws SQLException
    {
        // Sets any status regardless of the current one, matching by jobId across stages. Returns
        // false when no row has that jobId.
        String SQL = "update "+kTableName+" set "+kColumn_Status+"=? where "+kColumn_JobId+"=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            stmt.setString(index++,status.toString());
            ServerObjectId.setParameter(stmt,index++,jobId);
            return stmt.executeUpdate() > 0;
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

    /** counts Auto Jobs of the management stage with the given status
    */
    public static int countAutoJobs(EnvironBase env, AutoJobStatus status)
        throws SQLException
    {
        // Counts only rows of the management stage. Zero is returned if the query produces no row.
        String SQL = "select count("+kColumn_JobId+") from "+kTableName+" where "+kColumn_StageId+"=? and "+kColumn_Status+"=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            ServerObjectId.setParameter(stmt,index++, StageIdMap.getMgmtStageId(env));
            stmt.setString(index++,status.toString());
            rs = stmt.executeQuery();
            if (!rs.next()) return 0;
            return rs.getInt(1);
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

    /** counts running Auto Jobs started before the timeout
    */
    private static int countExpiredAutoJobs(EnvironBase env, Date timeout)
        throws SQLException
    {
        // Counts the same rows restartAutoJob resets: management stage, Running, and a startDate
        // strictly before timeout. Rows with a null startDate are not counted, because the
        // comparison is not true for null.
        String SQL = "select count("+kColumn_JobId+") from "+kTableName+" where "+kColumn_StageId+"=? and "+kColumn_Status+"=? and "+kColumn_StartDate+"<?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            ServerObjectId.setParameter(stmt,index++,StageIdMap.getMgmtStageId(env));
            stmt.setString(index++,"Running");
            // The timeout is bound through the Dbms helper, which handles setting date values per
            // database type.
            env.getDbms().setDate(stmt,index++,timeout);
            rs = stmt.executeQuery();
            if (!rs.next()) return 0;
            return rs.getInt(1);
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

    /** Restart Auto Job after timeout
    */
    public static int restartAutoJob(EnvironBase env, Date timeout)
        throws SQLException
    {
        // Counting first skips the update when nothing has expired. The count and the update are
        // separate statements, so the returned number comes from the update and can differ if rows
        // change in between.
        if(countExpiredAutoJobs(env,timeout) == 0) return 0;

        // Resets expired Running rows to Ready and clears startDate, so they can appear again in
        // getReadyJobs and be claimed again by the start methods.
        String SQL = "update "+kTableName+" set "+kColumn_Status+"=?,"+kColumn_StartDate+"=null where "+kColumn_StageId+"=? and "+kColumn_Status+"=? and "+kColumn_StartDate+"<?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int index = 1;
            stmt.setString(index++,"Ready");
            ServerObjectId.setParameter(stmt,index++,StageIdMap.getMgmtStageId(env));
            stmt.setString(index++,"Running");
            env.getDbms().setDate(stmt,index++,timeout);
            return stmt.executeUpdate();
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
        }
    }

}
