/*
 * Reads and updates the vgnJobItemReject table, which holds per-job rows for referenced items,
 * each with a status, a fatal flag and a publish policy. Rows go in through insertRow.
 * checkForPublishedContent appends _P to candidate statuses whose referent has a snapshot in the
 * site's last stage. makeFatal and makeSeedExclusionsFatal then set fatal, and a lenient makeFatal
 * relies on the _P suffix already being there. Every method gets its own DbConnection from DaoUtil
 * and closes it in finally, while the update SQL is built once and cached in static fields shared
 * by all callers.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.InvalidJobItem;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobConst;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.JobItemRejectBase;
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

public class JobItemRejectDao extends JobItemRejectBase {

  /**
   * Returns every reject row of the job as a JobItemRejectRow, or an empty array when there are
   * none; the setter order below must match the SELECT column order exactly, since columns are
   * read by position.
   */
  public static JobItemRejectRow[] findByJobId(ObjectId argJobId) throws SQLException {
    final String SQL = "select jobId,ancestor,descendent,referrer,referent,relation,primaryItem,status,lvl,fatal,publishPolicy,primaryReferrer,translationGroupId,localeId"
        + " from vgnJobItemReject" + " where jobId=?";
    DbConnection conn = DaoUtil.getDbConnection();
    Dbms dbms = conn.getDbms();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        JobItemRejectRow row = new JobItemRejectRow();
        // Column indexes restart at 1 for each result row, so n is reset before reading.
        n = 1;
        row.setJobId(AsServerObjectId.fromResultSet(rs, n++));
        row.setAncestor(AsServerObjectId.fromResultSet(rs, n++));
        row.setDescendent(AsServerObjectId.fromResultSet(rs, n++));
        row.setReferrer(AsServerObjectId.fromResultSet(rs, n++));
        row.setReferent(AsServerObjectId.fromResultSet(rs, n++));
        row.setRelation(rs.getString(n++));
        row.setPrimaryItem(dbms.getBoolean(rs, n++));
        row.setStatus(rs.getString(n++));
        row.setlvl(rs.getInt(n++));
        row.setFatal(dbms.getBoolean(rs, n++));
        row.setPublishPolicy(rs.getString(n++));
        row.setPrimaryReferrer(AsServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(AsServerObjectId.fromResultSet(rs, n++));
        row.setLocaleId(AsServerObjectId.fromResultSet(rs, n++));
        row.clean();
        result.add(row);
      }
      // toArray fills and returns the pre-sized array because it is exactly result.size() long.
      JobItemRejectRow[] array = new JobItemRejectRow[result.size()];
      return (JobItemRejectRow[]) result.toArray(array);
    } finally {
      // Catching Exception rather than SQLException also swallows the NullPointerException thrown
      // when prepareStatement or executeQuery failed before rs or stmt was assigned.
      try { rs.close(); } catch (Exception ignore) { }
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }

  /**
   * distinct applies to the (referent, fatal, name) triple, so a referent with both fatal and
   * non-fatal rows comes back twice; the scalar subquery yields null as the name when
   * vgnAsMoMetaData has no row for the referent.
   */
  private static final String SQL_GetRejectInfoByJobId = 
    " select distinct jir.referent, jir.fatal, (select name " +
    "  from vgnAsMoMetaData " +
    " where contentMgmtId = jir.referent)" +
    " from vgnJobItemReject jir  where jir.jobId = ?";

  // gets the items (in the given job) that are currently invalid for the given job.
  public static InvalidJobReport getInvalidJobReportForJobId (ObjectId jobId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    InvalidJobReport report = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL_GetRejectInfoByJobId);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      rs = stmt.executeQuery();
      // The report exists only once the query has run, so a failing query propagates its
      // SQLException instead of returning a partial report.
      report = new InvalidJobReport(jobId);
      while (rs.next()) {
        n = 1;
        ObjectId referent = AsServerObjectId.fromResultSet(rs, n++);
        boolean bFatal = conn.getDbms().getBoolean(rs, n++);
        String name = rs.getString(n++);
        InvalidJobItem ijItem = new InvalidJobItem(referent, name);
        // Each distinct triple becomes one InvalidJobItem, so a referent returned with both flags
        // is added to both the fatal and non-fatal lists.
        if (bFatal)
          report.addFatalItem(ijItem);
        else
          report.addNonFatalItem(ijItem);
      }
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (java.sql.SQLException sqlE) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (java.sql.SQLException sqlE) {
        }
      if (conn != null)
        try {
          conn.closeConnection();
        } catch (Exception closeE) {
        }
    }
    return report;
  }

  /**
   * Null until the first checkForPublishedContent call, then holds the SQL with the concatenation
   * operator of that first connection's Dbms, reused afterwards for every connection.
   */
  private static String SQL_checkForPublishedContent = null;

  // checks the candidate reject rows for this job against the stage manifest to see if
  // the item is published.  if so the status is changed to XXX_P
  public static int checkForPublishedContent (ObjectId jobId) throws java.sql.SQLException {
    DbConnection dbConn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;

    if (SQL_checkForPublishedContent == null) {

      // Only rows whose status is a lenient candidate S or its S_C form are touched, and they
      // become S_P or S_C_P. The exists clause picks, for the job's site, the stage with the
      // highest ordering in vgnAsSiteStageAssoc and requires a manifest entry there for the
      // referent with a non-null snapId.
      String sql = new StringBuilder()
      .append("update vgnJobItemReject    set status = status #CONCAT# ")
      .append(DaoUtil.SQLStringify("_P"))
      .append(" where status in ")
      .append(makeList(JobConst.lenientCandidates())) // restrict candidates to the base states
      .append("   and jobId = ? ") // limit to job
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
      .append("                  and sm.snapId is not null)")
      .toString();

      Dbms dbms = dbConn.getDbms();
      // The placeholder lets one statement text serve databases that spell string concatenation
      // differently; the operator comes from the Dbms of this connection.
      SQL_checkForPublishedContent = StringUtil.replace(sql, "#CONCAT#", dbms.getStringConcatenationOperator());
    }

    try {
      stmt = dbConn.getConnection().prepareStatement(SQL_checkForPublishedContent);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      // Returns how many reject rows of the job were renamed to a _P status.
      return stmt.executeUpdate();

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (dbConn != null)
        try {
          dbConn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }

  // make a list of status and status_c for the given list of states
  private static String makeList (String[] statusList) {
    StringBuffer sb = new StringBuffer("( ");
    for (int i = 0; i < statusList.length; ++i) {
      if (i > 0)
        sb.append(", ");
      sb.append(DaoUtil.SQLStringify(statusList[i]))
        .append(", ")
        .append(DaoUtil.SQLStringify(statusList[i] + "_C"));
    }
    sb.append(" )");
    return sb.toString();
  }

  // make a SQL literal list from the strings obtained from the collection
  private static String makeList (Collection c) {
    StringBuffer sb = new StringBuffer("(");
    int n = 0;
    for (Iterator it = c.iterator(); it.hasNext(); ) {
      String s = (String) it.next();
      if (n++ > 0)
        sb.append(", ");
      sb.append(DaoUtil.SQLStringify(s));
    }
    sb.append(" )");
    return sb.toString();
  }

  /**
   * One cached UPDATE per approval policy, each built on the first makeFatal call for that policy
   * and reused afterwards.
   */
  private static String SQL_UC_POLICY_STRICT_UPDATE = null;
  private static String SQL_UC_POLICY_MODERATE_UPDATE = null;
  private static String SQL_UC_POLICY_LENIENT_UPDATE = null;
  /**
   * Cached statement for makeSeedExclusionsFatal, built on its first call.
   */
  private static String SQL_CheckSeedExclusions = null;

  // the jobitemreject rows which violate the approval policy for a job, and for
  // which the status does not indicate that there is already something mieaningful
  // about these items, we makeFatal prevents them from being included in the job.
  public static int makeFatal (ObjectId jobId, ApprovalPolicy policy) throws java.sql.SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    String sql = null;
    int action = policy.getUnapprovedDescendentAction();
    if (action == JobConst.UC_POLICY_STRICT) {
      if (SQL_UC_POLICY_STRICT_UPDATE == null) {
        // with a strict policy, anything that's not approved becomes fatal
        sql = new java.lang.StringBuilder()
          .append("update vgnJobItemReject ")
          .append("  set fatal = ")
          .append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
          .append(" where jobId = ? ") // no other job
          .append("   and status not in ") // excepted states stay non-fatal
          .append(makeList(new String[] {"APPR"}))
          .toString();
        SQL_UC_POLICY_STRICT_UPDATE = sql;
      } else {
        sql = SQL_UC_POLICY_STRICT_UPDATE;
      }
    }
    else if (action == JobConst.UC_POLICY_MODERATE) {
      if (SQL_UC_POLICY_MODERATE_UPDATE == null) {
        // with a moderate policy, anything that's not approved or at least locked for supplanting becomes fatal
        sql = new java.lang.StringBuilder().append("update vgnJobItemReject ")
          .append("  set fatal = ")
          .append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
          .append(" where jobId = ? ") // no other job
          .append("   and status not in ") // excepted states stay non-fatal
          .append(makeList(new String[] {"APPR", "LOCSUP", "LOCSUP_P", "CASR", "CDS", "CDS_T", "IS", "IS_T", "TS", "TS_T"}))
          .toString();
        SQL_UC_POLICY_MODERATE_UPDATE = sql;
      } else {
        sql = SQL_UC_POLICY_MODERATE_UPDATE;
      }
    }
    else if (action == JobConst.UC_POLICY_LENIENT) { // policy: lenient
      // A row is spared if its status is excepted, or if publishPolicy is weak and the status is
      // one of the *_P forms (S_C_P for a custom S). checkForPublishedContent appends that suffix,
      // so it has to have run first for published items to be spared here.
      if (SQL_UC_POLICY_LENIENT_UPDATE == null) {
        // with a lenient policy, anything that's not approved or already has a relevant status (locked for supplanting or *_P with a weak publish policy) becomes fatal
        sql = 
          new java.lang.StringBuilder()
          .append("update vgnJobItemReject ")
          .append("  set fatal = ")
          .append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
          .append(" where jobId = ? ") // no other job
          .append("   and not ( status in ") // excepted states stay non-fatal
          .append(makeList(new String[]{"APPR", "LOCSUP", "LOCSUP_P", "LOCSUP_C_P", "CASR", "CDS", "CDS_T", "IS", "IS_T", "TS", "TS_T"}))
          .append("             or")
          .append("             (publishPolicy = ")
          .append(DaoUtil.SQLStringify("weak"))
          .append("              and ")
          .append("              status in ")
          .append(makeList(new String[]{"AAS_P", "AAS_T_P", "CAS_P", "CAS_T_P", "CDS_P", "CDS_T_P", "IS_P", "IS_T_P", "TS_P", "TS_T_P", "UNAPPR_P", "TI_P", "RCMDEF_P", "RCMIND_P", "DGENDEF_P", "DGENIND_P", "LOCREQ_P",
                                        "AAS_C_P", "AAS_T_C_P", "CAS_C_P", "CAS_T_C_P", "CDS_C_P", "CDS_T_C_P", "IS_C_P", "IS_T_C_P", "TS_C_P", "TS_T_C_P", "UNAPPR_C_P", "TI_C_P", "RCMDEF_C_P", "RCMIND_C_P", "DGENDEF_C_P", "DGENIND_C_P", "LOCREQ_C_P"}))
          .append("             ) )")
          .toString();

        SQL_UC_POLICY_LENIENT_UPDATE = sql;
      } else {
        sql = SQL_UC_POLICY_LENIENT_UPDATE;
      }
    }
    try {
      Connection connection = conn.getConnection();
      stmt = connection.prepareStatement(sql);
      int n = 1;
      // The first placeholder lies in the expression from getBooleanCASTExpr, which precedes the
      // jobId placeholder, so 1 must be bound before jobId.
      stmt.setInt(n++, 1);
      AsServerObjectId.setParameter(stmt, n++, jobId);
      return stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null)
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }
  
  // the items in the reject table for the given job which are seeds (referent equals
  // primaryReferrer) must be approved for the job to be considered valid.  any other
  // status gets marked as fatal.
  public static int makeSeedExclusionsFatal (ObjectId jobId) throws java.sql.SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try {
      if (SQL_CheckSeedExclusions == null) {
        String sql = new StringBuilder()
          .append("update vgnJobItemReject")   
          .append("   set ").append("fatal")
                           .append(" = ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
          .append(" where ").append("jobId").append(" = ? ")
          .append("   and ").append("status").append(" <> ").append(DaoUtil.SQLStringify("APPR"))
          .append("   and ").append("referent").append(" = ").append("primaryReferrer")
          .append("   and ").append("fatal").append(" <> ").append(DaoUtil.getBooleanCASTExpr(conn.getDbms()))
          .toString();

        SQL_CheckSeedExclusions = sql;
      }
      Connection connection = conn.getConnection();
      stmt = connection.prepareStatement(SQL_CheckSeedExclusions);
      int n = 1;
      // Both getBooleanCASTExpr expressions hold a placeholder, so the binding order is 1 for the
      // SET, then jobId, then 1 for the fatal comparison.
      stmt.setInt(n++, 1);
      AsServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setInt(n++, 1);
      return stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null)
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }
  
  /**
   * Copies a seed row into the reject table with the given fatal flag; the fourteen placeholders
   * are bound in the order of the column list, which puts fatal last, unlike the SELECT in
   * findByJobId. Each call opens its own connection, so inserting many rows costs one connection
   * per row.
   */
  public static void insertRow(JobItemSeedRow row, boolean fatal) throws SQLException {
    final String SQL = "insert into vgnJobItemReject(" + "jobId,"
        + " ancestor," + " descendent," + " referrer," + " referent,"
        + " relation," + " primaryItem," + " status," + " lvl,"
        + " publishPolicy," + " primaryReferrer," + " translationGroupId,"
        + " localeId," + " fatal) " + "values ("
        + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    DbConnection conn = DaoUtil.getDbConnection();
    Dbms dbms = conn.getDbms();
    PreparedStatement stmt = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, row.getJobId());
      AsServerObjectId.setParameter(stmt, n++, row.getAncestor());
      AsServerObjectId.setParameter(stmt, n++, row.getDescendent());
      AsServerObjectId.setParameter(stmt, n++, row.getReferrer());
      AsServerObjectId.setParameter(stmt, n++, row.getReferent());
      stmt.setString(n++, row.getRelation());
      dbms.setBoolean(stmt, n++, row.getPrimaryItem());
      stmt.setString(n++, row.getStatus());
      stmt.setInt(n++, row.getlvl());
      stmt.setString(n++, row.getPublishPolicy());
      AsServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      AsServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
      AsServerObjectId.setParameter(stmt, n++, row.getLocaleId());
      dbms.setBoolean(stmt, n++, fatal);
      stmt.executeUpdate();
    } finally {
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }

  /**
   * Removes every reject row of the job and returns how many were deleted.
   */
  public static int deleteByJobId(ObjectId jobId) throws SQLException {
    final String SQL = "delete from vgnJobItemReject where jobId=?";
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      return stmt.executeUpdate();
    } finally {
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }

  /**
   * Removes the job's rows that came from one primary referrer; rows whose primaryReferrer is null
   * never satisfy the equality and stay.
   */
  public static int deleteByJobIdAndPrimaryReferrer(ObjectId jobId, ObjectId primaryReferrer) throws SQLException {
    final String SQL = "delete from vgnJobItemReject where jobId=? and primaryReferrer=?";
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      AsServerObjectId.setParameter(stmt, n++, primaryReferrer);
      return stmt.executeUpdate();
    } finally {
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }

  /**
   * Maps each status of the job to its row count as an Integer. count(status) skips nulls, so rows
   * with a null status appear under a null key with count 0.
   */
  public static Map getStatusCountsByJobId(ObjectId jobId) throws SQLException {
    final String SQL = "select status,count(status) from vgnJobItemReject where jobId=? group by status";
    Map statusCounts = new HashMap();
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        n = 1;
        String status = rs.getString(n++);
        int count = rs.getInt(n++);
        statusCounts.put(status, new Integer(count));
      }
      return statusCounts;
    } finally {
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }

  /**
   * Returns the distinct statuses among the job's fatal rows, or an empty array when none are
   * fatal; here fatal is compared directly with the int 1 rather than through getBooleanCASTExpr.
   */
  public static String[] getStatusFatalByJobId(ObjectId jobId) throws SQLException {
    final String SQL = "select distinct status from vgnJobItemReject where fatal=? and jobId=?";
    List statusFatal = new ArrayList();
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      stmt.setInt(n++, 1);
      AsServerObjectId.setParameter(stmt, n++, jobId);
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        n = 1;
        String status = rs.getString(n++);

        statusFatal.add(status);
      }
      return (String []) statusFatal.toArray(new String[statusFatal.size()]);
    } finally {
      try { stmt.close(); } catch (Exception ignore) { }
      try { conn.closeConnection(); } catch (Exception ignore) { }
    }
  }
}
