/*
 * Keeps one vgnSubJob row per job and EP, holding a state, an ord used for sequencing and a
 * dropPending code. Every method is static, takes an EnvironBase, prepares statements on its
 * connection, binds IDs through ServerObjectId and closes its statements and result sets in
 * finally blocks; the connection itself is never closed here. Rows are created for a whole stage
 * by copying every EP of the stage's CDSs. They are then moved between states, flagged with drop
 * codes at EP, CDS or stage scope, and deleted at the same scopes. The ord helpers list and
 * exchange ord values, and the shared connection decides how their separate updates are committed.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; the only mutable field is the lazily built insert statement that all
 * callers share.
 */
public class SubJobDao extends SubJobBase
{
  //template used to generate the SQL statement at runtime; the #...# markers
  //are replaced with database specific CAST expressions
  private final static String Template_SQL_InsertSubJobsForStage =
    "insert into vgnSubJob (jobId, epId, state, ord) " +
    " select #JOBID# , ep.id, #STATE# , #ORD#" +
    " from vgnCDSInfo ci, vgnEpInfo ep " +
    " where ci.stageId = ? " +
    " and ci.id = ep.cdsId";

  //built lazily from the template on first use
  private static String SQL_InsertSubJobsForStage = null;

  /**
   * Compare-and-set update: it changes the row only while it still holds the expected state, so
   * two callers racing on the same row cannot both succeed.
   */
  static final String SQL_ChangeStateIf =
    " update vgnSubJob set state = ? " +
    " where jobId = ? " +
    " and epId = ? " +
    " and state = ?";

  /**
   * Unconditional form of the update above; it moves the row whatever its current state is.
   */
  static final String SQL_ChangeState =
    " update vgnSubJob set state = ? " +
    " where jobId = ? " +
    " and epId = ?";

  /**
   * The placeholders are epId then jobId, the reverse of the update statements, so the binding
   * code must follow this order.
   */
  static final String SQL_GetSubJobStateForJobAndEP =
    " select state from vgnSubJob where epId = ? " +
    " and jobId = ?";

  /**
   * The column order here is the order getEntryForJobAndEP reads, from jobId through dropPending.
   */
  static final String SQL_GetSubJobForJobAndEP =
    " select jobId, epId, state, ord, dropPending from vgnSubJob where epId = ? " +
    " and jobId = ?";

  static final String SQL_RemoveByJobAndEP =
    "delete from vgnSubJob where jobId = ? and epId = ?";

  /**
   * Covers every EP of every CDS in the stage; the placeholders are dropCode, stageId, then jobId.
   */
  static final String SQL_UpdateDropPendingForStageByStageId =
    " update vgnSubJob set dropPending = ? " +
    " where epId in (select ep.id from vgnEpInfo ep, vgnCDSInfo cds where cds.stageId = ? " +
    " and ep.cdsId = cds.id) and jobId = ?";

  /**
   * The self-join finds every EP that shares a CDS with the given EP, the given EP included, so
   * one EP ID marks the whole CDS.
   */
  static final String SQL_UpdateDropPendingForCdsByEpId =
    " update vgnSubJob set dropPending = ? " +
    " where epId in (select ep2.id from vgnEpInfo ep1, vgnEpInfo ep2 " +
    " where ep1.id = ? " +
    " and ep2.cdsId = ep1.cdsId) and jobId = ?";

  static final String SQL_UpdateDropPendingForCdsByCdsId =
    " update vgnSubJob set dropPending = ? " +
    " where epId in (select ep.id from vgnEpInfo ep where ep.cdsId = ?) and jobId = ?";

  static final String SQL_UpdateDropPendingForEpIdAndJobId =
    " update vgnSubJob set dropPending = ? where jobId = ? " +
    " and epId = ?";

  /**
   * Sets the state and replaces dropPending in one statement, so a restarted row never keeps an
   * old drop code.
   */
  static final String SQL_RestartEntry =
    " update vgnSubJob set state = ?, dropPending = ? where jobId = ? " +
    " and epId = ?";

  /**
   * Scoped by the EPs of one CDS; cdsId is bound before jobId.
   */
  static final String SQL_RemoveByJobAndCds =
    " delete from vgnSubJob where epId in (select ep.id from vgnEpInfo ep " +
    " where ep.cdsId = ? ) and jobId = ?";

  /**
   * Same stage join as the stage-wide drop update, with stageId bound before jobId.
   */
  static final String SQL_RemoveByJobAndStage =
    " delete from vgnSubJob where epId in (select ep.id from vgnEpInfo ep, vgnCDSInfo cds where cds.stageId = ? " +
    " and ep.cdsId = cds.id) and jobId = ?";

  /**
   * Aggregates across all jobs: one row per qName and state, with how many sub-jobs are in that
   * state and the smallest ord among them.
   */
  private static final String SQL_SubJobInfo =
    "select info.qName, sj.state, count(*), min(sj.ord) from vgnAllInfo info, vgnSubJob sj " +
    "where info.epId = sj.epId group by info.qName, sj.state order by info.qName, sj.state";

  /**
   * For each EP and state, the correlated subquery keeps only the rows whose ord equals that EP's
   * lowest ord in the state, which is the entry at the head of the EP's queue for that state.
   */
  private static final String SQL_SubJobSingletonInfo =
    "select info.qName, sj.state, sj.jobId, sj.ord, sj.dropPending from vgnAllInfo info, vgnSubJob sj " +
    "where info.epId = sj.epId and sj.ord = (select min(sj2.ord) from vgnSubJob sj2 " +
    "where sj2.epId = sj.epId and sj2.state = sj.state) order by info.qName, sj.state";

  /**
   * Same text as the singleton query, so getSubJobDetailInfo and getSubJobSingletonInfo return the
   * same rows.
   */
  private static final String SQL_SubJobDetails =
    "select info.qName, sj.state, sj.jobId, sj.ord, sj.dropPending from vgnAllInfo info, vgnSubJob sj " +
    "where info.epId = sj.epId and sj.ord = ( select min(sj2.ord) from vgnSubJob sj2 " +
    "where sj2.epId = sj.epId and sj2.state = sj.state) order by info.qName, sj.state";

  static final String SQL_GetSubJobForEP =
    " select jobId from vgnSubJob where epId = ? ";

  //the placeholder list and closing parenthesis are appended at runtime
  static final String SQL_GetSubJobForMultipleEPs =
    " select distinct jobId from vgnSubJob where epId in ( ";

  //the placeholder list and closing parenthesis are appended at runtime
  static final String SQL_RemoveByJobIdForMultipleEPs =
    "delete from vgnSubJob where jobId = ? and epId in ( ";

  /**
   * Builds the insert statement once by replacing the three #...# markers with DaoUtil CAST
   * expressions. Four parameters are bound against a template that has one literal "?", so the
   * CAST expressions must supply the other three placeholders in the select list.
   */
  private static String getInsertSubJobsSql(EnvironBase env) throws SQLException
  {
    if (SQL_InsertSubJobsForStage == null)
    {
      String tempStr = Template_SQL_InsertSubJobsForStage;
      tempStr = StringUtil.replace(tempStr, "#JOBID#", DaoUtil.getObjectIdCASTExpr(env));
      // The state value is cast through DaoUtil's string expression, with 12 passed as its
      // argument.
      tempStr = StringUtil.replace(tempStr, "#STATE#", DaoUtil.getStringCASTExpr(env,12));
      tempStr = StringUtil.replace(tempStr, "#ORD#", DaoUtil.getIntegerCASTExpr(env));
      // Cached in a static field, so every later call reuses the text built from the first env it
      // was given.
      SQL_InsertSubJobsForStage = tempStr;
    }
    return SQL_InsertSubJobsForStage;
  }


  /**
   * <jd:method>insertSubJobsForStage()</jd:method>
   *
   * <jd:description>adds the subjobs to the vgnSubJob table</jd:description>
   *
   * <jd:seealso>removeByJobAndStage()</jd:seealso>
   *
   * @param jobId ID of the job to add entries for
   * @param stageId Id of the stage that contains the CDSs and EPs for
   *          which a vgnSubJob for the job is to be created
   * @param state the state to give the new entries
   * @param nextOrd the next ord value to use for the new vgnSubJob entries
   *
   * @return the number of subjobs created
   *
   * @throws SQLException if the SQL call fails
   */
  public static int insertSubJobsForStage(EnvironBase env, ObjectId jobId,
    ObjectId stageId, SubJobState state, int nextOrd) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {

      stmt = conn.prepareStatement(getInsertSubJobsSql(env));

      int n = 1;

      // Binding order follows the final statement: jobId, state and ord fill the three CAST
      // placeholders in the select list, then stageId fills the where clause.
      ServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setString(n++, state.toString());
      stmt.setInt(n++, nextOrd);
      ServerObjectId.setParameter(stmt,n++,stageId);

      // Inserts one row per EP of each CDS in the stage, all sharing nextOrd. For example, a stage
      // with 2 CDSs of 3 EPs each returns 6, and a stage with no CDSs returns 0.
      result = stmt.executeUpdate();

    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }



  /**
   * Conditional state change. It returns true only when exactly one row moved from curState to
   * newState, and false when the row is missing or already in another state.
   */
  public static boolean changeState(EnvironBase env, ObjectId jobId,
    ObjectId epId, String curState, String newState) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_ChangeStateIf);

      int n=1;

      stmt.setString(n++, newState);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);
      stmt.setString(n++, curState);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result == 1;
  }


  /**
   * Forces the state with no check on the current value. It returns true only if exactly one row
   * matched jobId and epId.
   */
  public static boolean changeState(EnvironBase env, ObjectId jobId,
    ObjectId epId, String newState) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_ChangeState);

      int n=1;

      stmt.setString(n++, newState);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result == 1;
  }

  /**
   * retrieves the row state for the job and EP
   * @param env contains the Connection to the database
   * @param jobId the job ID to get state for
   * @param epId the EP ID to get state for
   * @return the state of the subjob
   * @throws SQLException if the SQL statement fails
   */
  public static String getSubJobStateForJobAndEP(EnvironBase env, ObjectId jobId,
    ObjectId epId) throws SQLException
  {
    // Returns null when no row exists for the pair. If several rows match, only the first row read
    // is used.
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    ResultSet rs = null;

    String result = null;

    try
    {
      stmt = conn.prepareStatement(SQL_GetSubJobStateForJobAndEP);

      int n=1;

      // epId is bound first to match the query's where clause.
      ServerObjectId.setParameter(stmt, n++, epId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      rs = stmt.executeQuery();
      // Reads through the dbms wrapper rather than ResultSet.getString directly.
      if (rs.next()) result = env.getDbms().getString(rs,1);
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }


  /**
   * gets the row for the given job and EP IDs
   * @param jobId ID of the job to get info for
   * @param epId Id of the EP to get info for
   * @return info for the entry corresponding to the input job and EP
   */
  public static SubJobRow getEntryForJobAndEP(EnvironBase env,
    ObjectId jobId, ObjectId epId) throws SQLException
  {
    // Returns null when the pair has no row; otherwise a SubJobRow filled from all five columns.
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    ResultSet rs = null;

    SubJobRow row = null;

    try
    {
      stmt = conn.prepareStatement(SQL_GetSubJobForJobAndEP);

      int n=1;

      ServerObjectId.setParameter(stmt, n++, epId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      rs = stmt.executeQuery();
      if (rs.next())
      {
        row = new SubJobRow();

        // Resets the counter so it now walks result columns 1 to 5 instead of parameters.
        n=1;

        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setState(env.getDbms().getString(rs, n++));
        row.setOrd(rs.getInt(n++));
        row.setDropPending(env.getDbms().getString(rs, n++));

        //runs any code that needs to be run on the object before it's used
        row.clean();
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return row;
  }


  /**
   * True only when exactly one row was deleted; a missing row gives false instead of an exception.
   */
  public static boolean removeByJobAndEP(EnvironBase env,
    ObjectId jobId, ObjectId epId) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_RemoveByJobAndEP);

      int n=1;

      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result == 1;
  }


  /**
   * Marks every sub-job of the job on any EP in the stage and returns how many rows changed, 0 if
   * the stage has no EPs.
   */
  public static int updateDropPendingForStageByStageId(EnvironBase env,
    ObjectId jobId, ObjectId stageId, String dropCode) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_UpdateDropPendingForStageByStageId);

      int n=1;

      stmt.setString(n++, dropCode);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }


  /**
   * The EP only identifies its CDS; all rows for the job on that CDS's EPs receive dropCode, and
   * the count is returned.
   */
  public static int updateDropPendingForCdsByEpId(EnvironBase env,
    ObjectId jobId, ObjectId epId, String dropCode) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_UpdateDropPendingForCdsByEpId);

      int n=1;

      stmt.setString(n++, dropCode);
      ServerObjectId.setParameter(stmt, n++, epId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }


  /**
   * updates the dropPending code for the subjobs belonging to epcs of a given cds
   * with the given jobId and
   * cdsId to dropCode
   *
   * @param jobId ID of the job being stopped/started
   * @param cdsId ID of the CDS whose EPs should be stopped
   * @param dropCode code to assign to dropPending
   *
   * @return number of rows updated
   *
   * @throws SQLException if the call to SQL fails
   */
  public static int updateDropPendingForCdsByCdsId(EnvironBase env,
    ObjectId jobId, ObjectId cdsId, String dropCode) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      // dropCode, cdsId, then jobId, in the order of the statement's placeholders.
      stmt = conn.prepareStatement(SQL_UpdateDropPendingForCdsByCdsId);

      int n=1;

      stmt.setString(n++, dropCode);
      ServerObjectId.setParameter(stmt, n++, cdsId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }

  /**
   * updates the dropPending code for the given jobId and
   * epId to dropCode
   *
   * @param jobId ID of the job being stopped/started
   * @param epId ID of the EP to be stopped
   * @param dropCode code to assign to dropPending
   *
   * @throws SQLException if the call to SQL fails
   */
  public static void updateDropPendingForEpByJobId(EnvironBase env,
    ObjectId jobId, ObjectId epId, String dropCode) throws SQLException
  {
    // Updates the single row of the pair; the updated-row count is discarded, so a missing row
    // passes silently.
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(SQL_UpdateDropPendingForEpIdAndJobId);

      int n=1;

      stmt.setString(n++, dropCode);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }


  /**
   * Puts the pair back to READY and clears dropPending; a missing row passes silently because the
   * count is not checked.
   */
  public static void restartEntry(EnvironBase env, ObjectId jobId, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(SQL_RestartEntry);

      int n=1;

      stmt.setString(n++, SubJobState.READY.toString());
      // Binding null through setString writes SQL NULL, which clears dropPending.
      stmt.setString(n++, null);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);
      stmt.executeUpdate();

    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }



  /**
   * Deletes the job's rows on every EP of the CDS and returns how many were removed.
   */
  public static int removeByJobAndCds(EnvironBase env,
    ObjectId jobId, ObjectId cdsId) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_RemoveByJobAndCds);

      int n=1;

      ServerObjectId.setParameter(stmt, n++, cdsId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }


  /**
   * Deletes the job's rows on every EP of every CDS in the stage and returns the count.
   */
  public static int removeByJobAndStage(EnvironBase env,
    ObjectId jobId, ObjectId stageId) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

    try
    {
      stmt = conn.prepareStatement(SQL_RemoveByJobAndStage);

      int n=1;

      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result;
  }



  /**
   * Returns one SubJobInfo per qName and state pair, in the query's sorted order; it is empty when
   * vgnSubJob has no rows joined to vgnAllInfo.
   */
  public static SubJobInfo[] getSubJobInfo(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    Connection conn = env.getConnection();

    ArrayList results = new ArrayList();

    try
    {
      stmt = conn.prepareStatement(SQL_SubJobInfo);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        SubJobInfo row = new SubJobInfo();

        int n=1;

        // Columns are read with plain ResultSet getters here, not through the dbms wrapper used by
        // the single-row lookups.
        row.setName(rs.getString(n++));
        row.setState(rs.getString(n++));
        row.setCount(rs.getInt(n++));
        row.setMinOrd(rs.getInt(n++));

        results.add(row);
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return (SubJobInfo[])results.toArray(new SubJobInfo[results.size()]);
  }

  /**
   * One SubJobDetailInfo per head-of-queue row, giving its EP name, state, job, ord and drop code.
   */
  public static SubJobDetailInfo[] getSubJobSingletonInfo(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    ArrayList results = new ArrayList();

    Connection conn = env.getConnection();

    try
    {
      stmt = conn.prepareStatement(SQL_SubJobSingletonInfo);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        SubJobDetailInfo row = new SubJobDetailInfo();

        int n=1;

        row.setEpName(rs.getString(n++));
        row.setState(rs.getString(n++));
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setOrd(rs.getInt(n++));
        row.setDropPending(rs.getString(n++));

        results.add(row);
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return (SubJobDetailInfo[])results.toArray(new SubJobDetailInfo[results.size()]);
  }


  /**
   * Runs the same query text and mapping as getSubJobSingletonInfo.
   */
  public static SubJobDetailInfo[] getSubJobDetailInfo(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    ArrayList results = new ArrayList();

    Connection conn = env.getConnection();

    try
    {
      stmt = conn.prepareStatement(SQL_SubJobDetails);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        SubJobDetailInfo row = new SubJobDetailInfo();

        int n=1;

        row.setEpName(rs.getString(n++));
        row.setState(rs.getString(n++));
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setOrd(rs.getInt(n++));
        row.setDropPending(rs.getString(n++));

        results.add(row);
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return (SubJobDetailInfo[])results.toArray(new SubJobDetailInfo[results.size()]);
  }



  /**
   * Lists job IDs with a row on the EP, with no defined order because the query has no order by.
   */
  public static ObjectId[] getSubJobIdsForEp(EnvironBase env,
    ObjectId epId, int maxJobs) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    Connection conn = env.getConnection();

    ArrayList results = new ArrayList();

    try
    {
      stmt = conn.prepareStatement(SQL_GetSubJobForEP);

      int n=1;

      ServerObjectId.setParameter(stmt, n++, epId);

      // Caps the rows returned; under JDBC a maxJobs of 0 means no limit.
      stmt.setMaxRows(maxJobs);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        results.add(ServerObjectId.fromResultSet(rs, 1));
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return (ObjectId[])results.toArray(new ObjectId[results.size()]);
  }


  /**
   * Lists the distinct job IDs with rows on any of the given EPs, so a job on several of them
   * appears once.
   */
  public static ObjectId[] getSubJobIdsForMultipleEPs(EnvironBase env,
    ObjectId[] epId, int maxJobs) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    Connection conn = env.getConnection();

    ArrayList results = new ArrayList();

    String sql = SQL_GetSubJobForMultipleEPs;
    // Adds one placeholder per EP. For example, 3 EPs produce "in ( ?, ?, ?)", and an empty array
    // leaves the list with no placeholder, so callers pass at least one EP.
    for ( int i = 0; i < epId.length; i++ )
      {
        if ( i > 0 )
          {
            sql = sql + ", ";
          }
        sql = sql + "?";
      }
    sql = sql + ")";

    try
    {
      stmt = conn.prepareStatement(sql);

      int n=1;

      // Parameters start at 1 and follow the array order, matching the placeholders built above.
      for ( int i = 0; i < epId.length; i++ )
      {
        ServerObjectId.setParameter(stmt, n++, epId[i]);
      }

      stmt.setMaxRows(maxJobs);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        results.add(ServerObjectId.fromResultSet(rs, 1));
      }
    }
    finally
    {
      if (rs!=null) try { rs.close(); } catch (SQLException ignore) {}
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return (ObjectId[])results.toArray(new ObjectId[results.size()]);
  }


  /**
   * Deletes the job's rows on the listed EPs and returns true when at least one row was removed.
   */
  public static boolean removeByJobIdForMultipleEPs(EnvironBase env,
    ObjectId jobId, ObjectId[] epId) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;

    int result = 0;

        // Builds the IN list the same way as getSubJobIdsForMultipleEPs, after the leading jobId
        // placeholder.
        String sql = SQL_RemoveByJobIdForMultipleEPs;
        for ( int i = 0; i < epId.length; i++ )
          {
            if ( i > 0 )
              {
                sql = sql + ", ";
              }
            sql = sql + "?";
          }
        sql = sql + ")";

    try
    {
      stmt = conn.prepareStatement(sql);

      int n=1;

      // jobId takes parameter 1, so the EPs fill parameters 2 onward.
      ServerObjectId.setParameter(stmt, n++, jobId);

      for ( int i = 0; i < epId.length; i++ )
      {
        ServerObjectId.setParameter(stmt, n++, epId[i]);
      }

      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt!=null) try { stmt.close(); } catch (SQLException ignore) {}
    }

    return result > 0;
  }

  static final String SQL_GetSubJobOrds =
    " select distinct ord from vgnSubJob where jobId = ? order by ord";

  //ready ords ahead of the job's ord on the same EPs, nearest first
  static final String SQL_GetPriorReadyOrds =
    " select distinct sj.ord from vgnSubJob sj where sj.ord < ? and sj.state = ? and sj.jobId <> ?" +
    " and sj.epId in (select sj2.epId from vgnSubJob sj2 where sj2.jobId = ? and sj2.ord = ?)" +
    " order by sj.ord desc";

  /**
   * Matches on ord alone, so it renumbers every job's rows that hold that ord, not only one job's
   * rows.
   */
  static final String SQL_SetOrd =
    " update vgnSubJob set ord = ? where ord = ?";

  /**
   * The distinct ords of the job's entries, lowest first.
   */
  public static List<Integer> getSubJobOrds(EnvironBase env, ObjectId jobId) throws SQLException
  {
    // The statement is prepared before the try block, so a failed prepare leaves nothing to close.
    PreparedStatement stmt = env.getConnection().prepareStatement(SQL_GetSubJobOrds);
    try
    {
      ServerObjectId.setParameter(stmt, 1, jobId);
      return readOrds(stmt);
    }
    finally
    {
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * The ords of other jobs' ready entries that come before the given ord of the job on any of its
   * EPs, nearest first.
   */
  public static List<Integer> getPriorReadyOrds(EnvironBase env, ObjectId jobId, int ord) throws SQLException
  {
    // Placeholders in order: the upper bound ord, READY, the job to exclude, the job whose EPs are
    // searched, and that job's ord. Example: the job sits at ord 7 on EPs A and B, and other jobs
    // are READY at ord 5 on A, 3 on B and 9 on A. The result is [5, 3]; 9 is dropped because it is
    // not below 7.
    PreparedStatement stmt = env.getConnection().prepareStatement(SQL_GetPriorReadyOrds);
    try
    {
      int n = 1;
      stmt.setInt(n++, ord);
      stmt.setString(n++, SubJobState.READY.toString());
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setInt(n++, ord);
      return readOrds(stmt);
    }
    finally
    {
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Exchanges the ords of all entries holding ord1 and ord2, through the unused ord -1.
   */
  public static void swapSubJobOrds(EnvironBase env, int ord1, int ord2) throws SQLException
  {
    // Example with ord1=3 and ord2=5: rows at 3 move to -1, rows at 5 move to 3, then rows at -1
    // move to 5. With equal ords, everything moves to -1 and back, leaving no net change. Any rows
    // already at -1 before the call would also end at ord2.
    PreparedStatement stmt = env.getConnection().prepareStatement(SQL_SetOrd);
    try
    {
      // The order of the three moves matters: parking ord1 first keeps its rows apart from ord2's
      // rows while ord2's rows take over ord1.
      int[][] moves = { { -1, ord1 }, { ord1, ord2 }, { ord2, -1 } };
      for (int[] move : moves)
      {
        stmt.setInt(1, move[0]);
        stmt.setInt(2, move[1]);
        stmt.executeUpdate();
      }
    }
    finally
    {
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Executes the given statement and collects column 1 as integers in result order. It closes only
   * the result set, so the caller still owns and closes the statement.
   */
  private static List<Integer> readOrds(PreparedStatement stmt) throws SQLException
  {
    List<Integer> result = new ArrayList<Integer>();
    ResultSet rs = stmt.executeQuery();
    try
    {
      while (rs.next())
      {
        result.add(Integer.valueOf(rs.getInt(1)));
      }
    }
    finally
    {
      try { rs.close(); } catch (SQLException ignore) {}
    }
    return result;
  }

}
