/*
 * Adds a bulk insert that copies every objId listed for one stage in vgnStageManifest into seed
 * rows for a given job. The SQL comes from a template whose #JOBID# and #PUBLISHPOLICY# markers
 * are replaced with cast expressions from DaoUtil. insertFromStageManifest then binds and runs
 * that SQL.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JobItemSeedDao extends JobItemSeedBase {
  private static final String Template_InsertFromStageManifest = "insert into " + TABLE_NAME + " (" + COL_JOBID + ", " + COL_LVL + ", " + COL_STATUS + ", " + COL_DESCENDENT + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PUBLISHPOLICY + ") " + " select " + "#JOBID#, " + " 0 , " + "'APPR', " + "objId" + ", " + "objId" + ", " + "'resync', " + "#PUBLISHPOLICY# " + "from " + "vgnStageManifest" + " where " + "stageId" + " = ?";

  private static String getStageManifestInsertSql(EnvironBase env) throws SQLException
  {
    String SQL_StageManifestInsert = null;
    if (SQL_StageManifestInsert != null) {
      return SQL_StageManifestInsert;
    }

    String objectIdCastExpr = DaoUtil.getObjectIdCASTExpr(env);

    // Each copied row gets lvl 0, status 'APPR', relation 'resync', and the manifest objId as both
    // descendent and referent. The other six columns are given no value.
    String tempStr = "insert into " + TABLE_NAME + " (" + COL_JOBID + ", " + COL_LVL + ", " + COL_STATUS + ", " + COL_DESCENDENT + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PUBLISHPOLICY + ") " + " select " + "#JOBID#, " + " 0 , " + "'APPR', " + "objId" + ", " + "objId" + ", " + "'resync', " + "#PUBLISHPOLICY# " + "from " + "vgnStageManifest" + " where " + "stageId" + " = ?";

    tempStr = StringUtil.replace(tempStr, "#JOBID#",
      objectIdCastExpr);
    tempStr = StringUtil.replace(tempStr, "#PUBLISHPOLICY#",
      DaoUtil.getStringCASTExpr(env, 12));

    SQL_StageManifestInsert = tempStr;

    return SQL_StageManifestInsert;
  }

  public static int insertFromStageManifest(EnvironBase env, ObjectId jobId, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement(getStageManifestInsertSql(env));

      int n = 1;
      // The bindings follow the order #JOBID#, #PUBLISHPOLICY#, stageId. For three bindings to
      // line up, each substituted cast expression must carry exactly one parameter marker.
      ServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setString(n++, "strong");
      ServerObjectId.setParameter(stmt, n++, stageId);

      // The result is the number of rows inserted, one per manifest entry for the stage, and zero
      // when the stage has none.
      result = stmt.executeUpdate();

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
    }
    return result;
  }
}
