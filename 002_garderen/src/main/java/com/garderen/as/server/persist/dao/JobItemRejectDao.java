package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.InvalidJobItem;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobConst;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The JobItemRejectDao class provides read, write and delete methods for job reject metadata (stored in the vgnJobItemReject table), which
 * records job items that can not be published due to references, fatal statuses, or parent-child relations on the item.
 */
public class JobItemRejectDao
{
  //--------------------------------------------------------------------------------------
  // Constants
  //--------------------------------------------------------------------------------------
  /** Table name for job item reject table */
  public static final String TABLE_NAME     = "vgnJobItemReject";
  
  /** Job id column name */
  public static final String COL_JOBID      = "jobId";
  
  /** Ancestor id column name */
  public static final String COL_ANCESTOR   = "ancestor";
  
  /** Descendent id column name */
  public static final String COL_DESCENDENT = "descendent";
  
  /** Referrer id column name */
  public static final String COL_REFERRER   = "referrer";
  
  /** Referent id column name */
  public static final String COL_REFERENT   = "referent";
  
  /** Relation column name */
  public static final String COL_RELATION   = "relation";
  
  /** Primary item flag column name */
  public static final String COL_PRIMARYITEM= "primaryItem";
  
  /** Status column name */
  public static final String COL_STATUS     = "status";
  
  /** Level in hierarchy column name */
  public static final String COL_LVL        = "lvl";
  
  /** Fatal status column name */
  public static final String COL_FATAL      = "fatal";
  
  /** Publish policy column name */
  public static final String COL_PUBLISHPOLICY = "publishPolicy";

  /** Primary referrer item column name */
  public static final String COL_PRIMARYREFERRER = "primaryReferrer";

  //--------------------------------------------------------------------------------------
  // Queries
  //--------------------------------------------------------------------------------------
  /**
   * Selects the distinct referents of a job's rejected items with their fatal flag and name:
   * <pre> 
   *  select distinct jir.referent, jir.fatal, (select name from vgnAsMoMetaData where contentMgmtId = jir.referent) from vgnJobItemReject jir where jir.jobId = ? 
   * </pre>
   */
  private static final String SQL_GetRejectInfoByJobId =
    " select distinct jir.referent, jir.fatal, (select name"
  + "   from vgnAsMoMetaData"
  + "  where contentMgmtId = jir.referent)"
  + " from vgnJobItemReject jir"
  + "  where jir.jobId = ?";

  /**
   * Every column is read by position, so the select list order must stay in step with the n++
   * reads below. A new column has to be added at the same place in both.
   */
  public static JobItemRejectRow[] findByJobId(ObjectId jobId)
    throws SQLException
  {
    // the SQL
    String SQL = "select " + "jobId,ancestor,descendent,referrer,referent,relation,primaryItem,status,lvl,fatal,publishPolicy,primaryReferrer"
        + " from vgnJobItemReject where jobId=?";
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    int n;
    try
    {
      // create the statement
      stmt = conn.getConnection().prepareStatement(SQL);
      // bind the input params
      n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // run the query and get all of the rows
      rs = stmt.executeQuery();
      // A job with no reject rows yields an empty array, never null.
      List result = new ArrayList();
      while (rs.next())
      {
        // load the returned values into the row bean
        JobItemRejectRow row = new JobItemRejectRow();
        // n restarts at 1 for each row because the reads are positional.
        n = 1;
        row.setJobId(AsServerObjectId.fromResultSet(rs, n++));
        row.setAncestor(AsServerObjectId.fromResultSet(rs, n++));
        row.setDescendent(AsServerObjectId.fromResultSet(rs, n++));
        row.setReferrer(AsServerObjectId.fromResultSet(rs, n++));
        row.setReferent(AsServerObjectId.fromResultSet(rs, n++));
        // String fields should return null
        row.setRelation(rs.getString(n++));
        // boolean fields should return false
        row.setPrimaryItem(rs.getBoolean(n++));
        // String fields should return null
        row.setStatus(rs.getString(n++));
        // int fields return 0 as default
        row.setlvl(rs.getInt(n++));
        // boolean fields should return false
        row.setFatal(rs.getBoolean(n++));
        // String fields should return null
        row.setPublishPolicy(rs.getString(n++));
        // ObjectId fields should return null
        row.setPrimaryReferrer(AsServerObjectId.fromResultSet(rs, n++));
        // ready to clean
        row.clean();
        // add the row to the temp result
        result.add(row);
      }
      // convert the temp result to an array and return it
      JobItemRejectRow[] array = new JobItemRejectRow[result.size()];
      return (JobItemRejectRow[]) result.toArray(array);
    }
    finally
    {
      // close any open resources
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }

  /**
   * Queries the vgnJobItemReject table looking for distinct items on the join table and then compiling a report that is returned.
   * 
   * @param jobId The JobId of the job report
   * @return An InvalidJobReport containing all rows with this jobId.
   * @throws SQLException
   */
  public static InvalidJobReport getInvalidJobReportForJobId(ObjectId jobId) throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    int n;
    InvalidJobReport report = null;
    try
    {
      // distinct applies to the whole (referent, fatal, name) triple, so a referent that has both
      // fatal and non-fatal rows is added to both lists of the report.
      stmt = conn.getConnection().prepareStatement(SQL_GetRejectInfoByJobId);
      // bind the input params
      n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      rs = stmt.executeQuery();

      // The report is created before the loop, so a job with no reject rows still returns an empty
      // report rather than null.
      report = new InvalidJobReport(jobId);
      while (rs.next())
      {
        n = 1;
        ObjectId referent = AsServerObjectId.fromResultSet(rs, n++);
        boolean bFatal = rs.getBoolean(n++);
        // The name comes from a scalar subquery, so it is null when the referent has no
        // vgnAsMoMetaData row.
        String name = rs.getString(n++);
        InvalidJobItem ijItem = new InvalidJobItem(referent, name);
        if (bFatal)
        {
          report.addFatalItem(ijItem);
        }
        else
        {
          report.addNonFatalItem(ijItem);
        }
      }

    }
    finally
    {
      // close any open resources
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
    return report;
  }
  
  //--------------------------------------------------------------------------------------
  // Updaters
  //--------------------------------------------------------------------------------------
  
  /**
   * This query will update the job's rows whose status is one of the lenient candidate codes (or its "_C" form). The
   * described rows will have "_P" appended to the status codes if a snapshot is present in the stage manifest of the
   * site's last stage for the corresponding referents.
   */
  private static String SQL_checkForPublishedContent = null;
  /**Checks to see if there is any published content in the vgnJobItemReject table. 
   * 
   * 
   * @param jobId The jobId of the row to update
   * @return the number of updated rows
   * @throws SQLException
   */
  public static int checkForPublishedContent(ObjectId jobId) throws SQLException
  {
    DbConnection dbConn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
  
    // The statement text is built once and kept in a static field. Later calls reuse it even when
    // their connection reaches a different DBMS, so the concatenation operator is always the one
    // of the first connection.
    if (SQL_checkForPublishedContent == null)
    {
      // A row is updated only when its referent has a non-null snapshot in the manifest of the
      // site's last stage, meaning the stage whose vgnAsSiteStageAssoc ordering is highest for the
      // job's site. A matching status X becomes X_P, and X_C becomes X_C_P.
      String sql = new StringBuilder().append("update vgnJobItemReject ")
                                       .append("   set status = status #CONCAT# ").append(DaoUtil.SQLStringify("_P"))
                                       .append(" where status in ").append(makeList(JobConst.lenientCandidates())).append("   and jobId = ? ")
                                       .append("   and exists (select sm.snapId ")
                                       .append("                 from vgnJob job, ")
                                       .append("                      vgnStageInfo stage, ")
                                       .append("                      vgnStageManifest sm ")
                                       .append("                where job.id = vgnJobItemReject.jobId ")
                                       .append("                  and stage.name = (select stageName ")
                                       .append("                                      from vgnAsSiteStageAssoc ")
                                       .append("                                     where siteId = job.siteId ")
                                       .append("                                       and ordering = (select max(ordering) ")
                                       .append("                                                         from vgnAsSiteStageAssoc ")
                                       .append("                                                        where siteId = job.siteId)) ")
                                       .append("                  and sm.stageId = stage.id ")
                                       .append("                  and sm.objId = vgnJobItemReject.referent ")
                                       .append("                  and sm.snapId is not null)").toString();
      // #CONCAT# is only a marker and is not valid SQL, so it must be replaced before the text
      // reaches prepareStatement.
      Dbms dbms = dbConn.getDbms();
      // substitute the correct string concatenation operator so that the SQL will run on all supported DBMS's
      SQL_checkForPublishedContent = StringUtil.replace(sql, "#CONCAT#", dbms.getStringConcatenationOperator());
    }
  
    try
    {
      stmt = dbConn.getConnection().prepareStatement(SQL_checkForPublishedContent);
      int n = 1;
      // jobId is the only placeholder; the status codes are inlined as literals by makeList.
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // return the updated rows
      return stmt.executeUpdate();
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
      if (dbConn != null)
      {
        try
        {
          dbConn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }
  
  /**
   * Creates a list of status codes, each followed by its "_C" form, suitable for insertion into a SQL statement.
   * 
   * @param statusList the array of codes to put into the list
   * @return the string containing the formatted list
   */
  private static String makeList(String[] statusList) {
    // For {"CDS","IS"} the list holds CDS, CDS_C, IS, IS_C, each passed through SQLStringify,
    // between "( " and " )". That is two entries per code. An empty array gives "(  )".
    StringBuffer sb = new StringBuffer("( ");
    for (int i = 0; i < statusList.length; ++i) {
      // The separator goes before every pair except the first, so the list never starts or ends
      // with a comma.
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(DaoUtil.SQLStringify(statusList[i]))
        .append(", ")
        .append(DaoUtil.SQLStringify(statusList[i]+"_C"));
    }
    sb.append(" )");
    return sb.toString();
  }
  
  /**
   * Creates a list of status codes suitable for insertion into a SQL statement.
   * 
   * @param c the collection of codes to put into the list
   * @return the string containing the formatted list
   */
  private static String makeList(Collection c) {
    // Unlike the array form, no _C codes are added. Elements are cast to String, so any other
    // element type throws ClassCastException. An empty collection gives "( )".
    StringBuffer sb = new StringBuffer("(");
    int n = 0;
    for (Iterator it=c.iterator(); it.hasNext();) {
      String s = (String)it.next();
      if (n++ > 0) {
        sb.append(", ");
      }
      sb.append(DaoUtil.SQLStringify(s));
    }
    sb.append(" )");
    return sb.toString();
  }


  /** Query string to use when updating the rows in the table for a unapproved descendent policy of 'strict'. */
  private static String SQL_UC_POLICY_STRICT_UPDATE = null;
  /** Query string to use when updating the rows in the table for a unapproved descendent policy of 'moderate'. */
  private static String SQL_UC_POLICY_MODERATE_UPDATE = null;

  /** Query string to use when updating the rows in the table for a unapproved descendent policy of 'lenient', which 
   * leaves out any items that have statuses that can be published even in the presence of an error in a reference link. */
  private static String SQL_UC_POLICY_LENIENT_UPDATE = null;

  /**
   * Sets the fatal flag to <code>true</code> on the job's rows whose status is not accepted by the unapproved
   * descendent action of the given approval policy.
   * @throws SQLException 
   */
  public static int makeFatal(ObjectId jobId, ApprovalPolicy policy) throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
  
    String sql = null;
    // Only the three actions tested below select a statement. Each cached text is built once per
    // class, using the DBMS of the first connection that reaches it.
    int action = policy.getUnapprovedDescendentAction();
    // Strict: every status other than APPR becomes fatal. A row with a null status fails the <>
    // test in SQL and is left unchanged.
    if (action == JobConst.UC_POLICY_STRICT) {
      if (SQL_UC_POLICY_STRICT_UPDATE == null) {
        SQL_UC_POLICY_STRICT_UPDATE = 
          new StringBuilder()
               .append("update vgnJobItemReject")
               .append("   set fatal = ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms())).append(" where jobId = ? ")
               .append("   and status <> ").append(DaoUtil.SQLStringify("APPR")).toString();
      }
      sql = SQL_UC_POLICY_STRICT_UPDATE;
    }
    else if (action == JobConst.UC_POLICY_MODERATE) {
      // Moderate: makeList expands the five codes to ten (CASR, CASR_C, CDS, CDS_C, CDS_T,
      // CDS_T_C, IS, IS_C, IS_T, IS_T_C). Any other non-null status becomes fatal.
      if (SQL_UC_POLICY_MODERATE_UPDATE == null) {
        SQL_UC_POLICY_MODERATE_UPDATE = 
          new StringBuilder()
               .append("update vgnJobItemReject")
               .append("   set fatal = ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms())).append(" where jobId = ? ")
               .append("   and status not in ").append(makeList(new String[] {"CASR","CDS","CDS_T","IS","IS_T"})).toString();
      }
      sql = SQL_UC_POLICY_MODERATE_UPDATE;
    }
    else if (action == JobConst.UC_POLICY_LENIENT) {
      // Lenient: a row stays non-fatal if its status is in the moderate list. It also stays
      // non-fatal if its publishPolicy is weak and its status is one of the _P codes or their _C
      // forms, for example CAS_P, CAS_P_C or CAS_C_P. A null status makes the whole condition
      // unknown, so such rows are not updated.
      if (SQL_UC_POLICY_LENIENT_UPDATE == null) {
        SQL_UC_POLICY_LENIENT_UPDATE = 
          new StringBuilder()
               .append("update vgnJobItemReject")
               .append("   set fatal = ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms())).append(" where jobId = ? ")
               .append("   and not ( status in ").append(makeList(new String[] {"CASR","CDS", "CDS_T", "IS", "IS_T"}))
               .append("             or")
               .append("             (publishPolicy = ").append(DaoUtil.SQLStringify("weak")).append("              and ")
               .append("              status in ").append(makeList(new String[] {"AAS_P","AAS_T_P", "CAS_P", "CAS_T_P", "CDS_P", "CDS_T_P", "IS_P", "IS_T_P", 
                                                                                  "UNAPPR_P", "TI_P", "RCMDEF_P", "RCMIND_P", "DGENDEF_P", "DGENIND_P",
                                                                                  "AAS_C_P","AAS_T_C_P", "CAS_C_P", "CAS_T_C_P", "CDS_C_P", "CDS_T_C_P", "IS_C_P", "IS_T_C_P",
                                                                                  "UNAPPR_C_P", "TI_C_P", "RCMDEF_C_P", "RCMIND_C_P", "DGENDEF_C_P", "DGENIND_C_P"})).append("             ) )").toString();
      }
      sql = SQL_UC_POLICY_LENIENT_UPDATE;
    }
    
    try
    {
      Connection connection = conn.getConnection();
      stmt = connection.prepareStatement(sql);
      int n = 1;
      // The first placeholder is inside the boolean cast expression that supplies the new fatal
      // value, so it is bound to 1 before jobId. Placeholders must be bound in the order they
      // appear in the text.
      stmt.setInt(n++, 1);
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // return the number of updated rows
      return stmt.executeUpdate();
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }
  
  /** Query string used to mark the job's non-approved seed items as fatal. */
  private static String SQL_CheckSeedExclusions = null;
  
  /**
   * Updates any row in the vgnJobItemReject table that has an item that is both the primaryReferrer and referent for an item, that is, the seed item itself, in the 
   * situation where the item is in the vgnJobItemReject table, but the side-effect of job seeding was to dump the seed item into the item exclude list. In this case,
   * even though the item may never be permitted to be published, any non-approved status indicates that approval failed.
   * 
   * @throws SQLException
   */
  public static int makeSeedExclusionsFatal(ObjectId jobId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    
    try {
      // A seed row is one whose referent equals its primaryReferrer.
      if (SQL_CheckSeedExclusions == null) {
        SQL_CheckSeedExclusions = new StringBuilder()
                                        .append("update ").append(TABLE_NAME).append("   set ").append(COL_FATAL).append(" = ")
                                        .append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
                                        .append(" where ").append(COL_JOBID).append(" = ? ")
                                        .append("   and ").append(COL_STATUS).append(" <> ").append(DaoUtil.SQLStringify("APPR"))
                                        .append("   and ").append(COL_REFERENT).append(" = ").append(COL_PRIMARYREFERRER)
                                        .append("   and ").append(COL_FATAL).append(" <> ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
                                        .toString();
      }
      Connection connection = conn.getConnection();
      stmt = connection.prepareStatement(SQL_CheckSeedExclusions);
      int n = 1;
      // There are three placeholders, bound in text order: the new fatal value (1), the jobId, and
      // the 1 compared against in the last condition. That last condition skips rows already
      // fatal, so the returned count covers only newly marked rows.
      stmt.setInt(n++, 1);
      AsServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setInt(n++ , 1);
      return stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
          
        }
      }
      if (conn != null) {
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
          
        }
      }
    }
  }
  
  //--------------------------------------------------------------------------------------
  // Inserters
  //--------------------------------------------------------------------------------------
  /** SQL used for insertRow() */
  private static final String SQL_InsertRow = "insert into " + TABLE_NAME + "(" + COL_JOBID + ", " + COL_ANCESTOR + ", " + COL_DESCENDENT + ", " + COL_REFERRER
      + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PRIMARYITEM + ", " + COL_STATUS + ", " + COL_LVL + ", " + COL_PUBLISHPOLICY + ", "
      + COL_PRIMARYREFERRER + ", " + COL_FATAL + ") "
      + " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Inserts a row into the vgnJobItemReject table.
   *
   * Execute the following sql statement:
   * <pre> 
   * insert into vgnJobItemReject (jobId, ancestor, descendent, referrer, referent, relation, primaryItem, status, lvl, fatal, publishPolicy, primaryReferrer) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) 
   * </pre>
   *
   * @param row the JobItemReject bean to insert.
   * @exception SQLException thrown by any problem with the database.
   */
  public static void insert(JobItemRejectRow row)
	  throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    // This statement lists fatal before publishPolicy, while SQL_InsertRow used by insertRow puts
    // fatal last. Each method binds in the order of its own column list, so the bind sequences
    // cannot be copied between them.
    try
    {
      // create the statement
      stmt = conn.getConnection().prepareStatement("insert into vgnJobItemReject " +
                                                            "(jobId, ancestor, descendent, referrer, referent, relation, primaryItem, status, lvl, fatal, publishPolicy, primaryReferrer) " +
                                                            "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // bind the input params
      n = 1;
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getJobId());
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getAncestor());
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getDescendent());
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getReferrer());
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getReferent());
      // String fields saved as VARCHAR
      stmt.setString(n++, row.getRelation());
      // boolean fields return true or false and must be saved as int
      stmt.setInt(n++, row.getPrimaryItem()?1:0);
      // String fields saved as VARCHAR
      stmt.setString(n++, row.getStatus());
      // int fields saved as int
      stmt.setInt(n++, row.getlvl());
      // boolean fields return true or false and must be saved as int
      stmt.setInt(n++, row.getFatal()?1:0);
      // String fields saved as VARCHAR
      stmt.setString(n++, row.getPublishPolicy());
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      // execute the statement
      stmt.executeUpdate();
    }
    finally
    {
      // close any open resources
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }

  /**
   * Inserts a row into the vgnJobItemReject table.
   *
   * Execute the following sql statement:
   * <pre> 
   * insert into vgnJobItemReject(jobId, ancestor, descendent, referrer, referent, relation, primaryItem, status, lvl, publishPolicy, primaryReferrer, fatal)  values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) 
   * </pre>
   *
   * @param row the JobItemSeed bean to insert.
   * @param fatal the fatality of the rejection
   * @exception SQLException thrown by any problem with the database.
   */
  public static void insertRow(JobItemSeedRow row, boolean fatal) throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    try {
      // Binds follow SQL_InsertRow, where fatal is the twelfth and last column. Its value comes
      // from the fatal argument, stored as 1 or 0.
      stmt = conn.getConnection().prepareStatement(SQL_InsertRow);
      // bind the input params
      n = 1;
      AsServerObjectId.setParameter(stmt, n++, row.getJobId());
      AsServerObjectId.setParameter(stmt, n++, row.getAncestor());
      AsServerObjectId.setParameter(stmt, n++, row.getDescendent());
      AsServerObjectId.setParameter(stmt, n++, row.getReferrer());
      AsServerObjectId.setParameter(stmt, n++, row.getReferent());
      stmt.setString(n++, row.getRelation());
      stmt.setInt(n++, row.getPrimaryItem()?1:0);
      stmt.setString(n++, row.getStatus());
      stmt.setInt(n++, row.getlvl());
      stmt.setString(n++, row.getPublishPolicy());
      AsServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      // set the fatality status
      stmt.setInt(n++, fatal?1:0);
      // execute the statement
      stmt.executeUpdate();
    } finally {
      // close any open resources
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      if (conn != null) {
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }
  }
  
  //--------------------------------------------------------------------------------------
  // Deletors
  //--------------------------------------------------------------------------------------
  /**
   * Deletes rows from the vgnJobItemReject table based on a value for jobId.
   *
   * Execute the following sql statement:
   * <pre>
   * delete from vgnJobItemReject where jobId=?
   * </pre>
   *
   * @param jobId the JobId for the delete.
   * @exception SQLException thrown by any problem with the database.
   *
   * @returns The number of rows deleted
   */
  public static int deleteByJobId(ObjectId jobId) throws SQLException {
    // the SQL
    String SQL =
      "delete from vgnJobItemReject where jobId=?";
    // Returns the number of rows removed, 0 when the job has no reject rows.
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    try {
      // create the statement
      stmt = conn.getConnection().prepareStatement("delete from vgnJobItemReject where jobId=?");
      // bind the input params
      n = 1;
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // execute the statement
      return stmt.executeUpdate();
    } finally {
      // close any open resources
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {          
        }
      }
      if (conn != null) {
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }
  }

  /**
   * Deletes rows from the vgnJobItemReject table based on values for jobId and primaryReferrer.
   *
   * Execute the following sql statement:
   * <pre>
   * delete from vgnJobItemReject where jobId=? and primaryReferrer=?
   * </pre>
   *
   * @param jobId the JobId for the delete.
   * @param primaryReferrer the primaryReferrer for the delete.
   * @exception SQLException thrown by any problem with the database.
   *
   * @returns The number of rows deleted
   */
  public static int deleteByJobIdAndPrimaryReferrer(
      ObjectId jobId,
      ObjectId primaryReferrer)
      throws SQLException
  {
    // the SQL
    String SQL =
      "delete from vgnJobItemReject where jobId=? and primaryReferrer=?";
    // Only rows matching both values are removed; rows of the same job with another
    // primaryReferrer are kept.
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    try
    {
      // create the statement
      stmt = conn.getConnection().prepareStatement("delete from vgnJobItemReject where jobId=? and primaryReferrer=?");
      // bind the input params
      n = 1;
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // ObjectId fields should be set with Types.CHAR
      AsServerObjectId.setParameter(stmt, n++, primaryReferrer);
      // execute the statement
      return stmt.executeUpdate();
    }
    finally
    {
      // close any open resources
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }
  
  //--------------------------------------------------------------------------------------
  // Analytic methods
  //--------------------------------------------------------------------------------------
  
  /**
   * Retrieves aggregate status counts for the specified <code>jobId</code>.
   * 
   * Returned as a <code>Map</code> of counts keyed by status code ("status" -> "count").
   */
  public static Map getStatusCountsByJobId(ObjectId jobId) throws SQLException {
    // the SQL
    String SQL =
      "select " + COL_STATUS +","+ "count(" + COL_STATUS + ")"+ " from " + TABLE_NAME + " where " + COL_JOBID
          + "=? group by " + COL_STATUS;
    
    // The result to return
    Map statusCounts = new HashMap();
    
    // The DB connection
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    try {
      // create the statement
      stmt = conn.getConnection().prepareStatement(SQL);
      // count(status) skips nulls, so rows with a null status form a group keyed by null with a
      // count of 0, and HashMap accepts that null key.
      n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // run the query
      ResultSet rs = stmt.executeQuery();
      // add the status codes and counts to the result table
      String status;
      int count;
      while (rs.next()) {
        n = 1;
        status = rs.getString(n++);
        count = rs.getInt(n++);
        // For example, two APPR rows and one CDS row give {APPR=2, CDS=1}.
        statusCounts.put(status, new Integer(count));
      }
      return statusCounts;
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      if (conn != null) {
        try { conn.closeConnection(); } catch(Exception ignore) {}
      }
    }
  }
  
  /**
   * Retrieves a distinct array of the status values for rows in the vgnJobItemReject table for the
   * specified <code>jobId</code> that are "fatal".
   */
  public static String[] getStatusFatalByJobId(ObjectId jobId) throws SQLException {
    // the SQL
    String SQL = "select distinct " + COL_STATUS + " from " + TABLE_NAME + " where " 
                    + COL_FATAL + "=? and " + COL_JOBID + "=?";
    
    // The result to return
    List statusFatal = new ArrayList();
    
    // The DB connection
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    int n;
    try {
      // create the statement
      stmt = conn.getConnection().prepareStatement(SQL);
      // Parameters are bound in text order, fatal first and then jobId.
      n = 1;
      stmt.setInt(n++, 1);  // true for fatal
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // run the query
      ResultSet rs = stmt.executeQuery();
      // add the status codes to the result table
      String status;
      while (rs.next()) {
        n = 1;
        status = rs.getString(n++);
        statusFatal.add(status);
      }
      // distinct makes each status appear once. The array order is whatever order the database
      // returns.
      return (String[])statusFatal.toArray(new String[statusFatal.size()]);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      if (conn != null) {
        try { conn.closeConnection(); } catch(Exception ignore) {}
      }
    }
  }
}
