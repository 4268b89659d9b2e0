/*
 * Provides static, read-only lookups of endpoint (EP) rows from vgnEpInfo, alone or joined to
 * their CDS, stage, state, monitor and accumulator rows. Every public method follows one pattern:
 * take the connection held by the EnvironBase, prepare one of the SQL constants, bind any ObjectId
 * through ServerObjectId.setParameter, and map each row by walking a 1-based column counter. The
 * result set and then the statement are closed in finally, and close errors are swallowed; the
 * connection is never closed here, so the environment keeps ownership of it. Each mapping depends
 * on the column order of its SELECT, so a query and its reader must be changed together. The two
 * bundle methods share getBundle for their column layout.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds no instance state: every member is a static SQL constant or a static query method, and
 * each call runs its own prepared statement on the caller's connection.
 */
public class EpInfoDao extends EpInfoBase
{

  //////////////////////////////////////////////////////////////////////////////
  // DB Statements
  //////////////////////////////////////////////////////////////////////////////

  static final String SQL_GetEPsOfStage =
    "select ep.id, ep.name, ep.cdsId, ep.configId from vgnEpInfo ep, "
      + "vgnCDSInfo cd, vgnStageInfo st where ep.cdsId = cd.id and "
      + "cd.stageId = st.id and st.id = ? ";

  /**
   * Selects the same four columns in the same order as the stage query, so getEPsOfCDS can reuse
   * the identical row mapping.
   */
  static final String SQL_GetEPsOfCDS =
    "select ep.id, ep.name, ep.cdsId, ep.configId from vgnEpInfo ep where "
      + "ep.cdsId = ? ";

  /**
   * Inner join with vgnEpState, so an EP with no state row never appears; the second parameter is
   * compared directly with es.state as text.
   */
  static final String SQL_GetEPsOfStateForStage =
    "select ep.id, ep.name, ep.cdsId, ep.configId from vgnEpInfo ep, "
      + "vgnEpState es, vgnCDSInfo cd, vgnStageInfo " +
      "st where ep.cdsId = cd.id and " + "cd.stageId = st.id and ep.id = "
      + "es.epId and st.id = ? "
      + " and es.state = ?";

  /**
   * Returns at most one cdsId per EP id; getCdsId reads only the first row.
   */
  static final String SQL_GetCDSOfEp =
    "select cdsId from vgnEpInfo where id = ?";

  /**
   * getChunkSize reads this single integer column as column 1.
   */
  static final String SQL_GetChunkSizeOfEp =
    "select chunkSize from vgnEpInfo where id = ?";
   
  /**
   * Column order is EP id, EP name, state, CDS id, CDS name, stage id, stage name, matching the
   * EpOverview constructor calls. Because the join to vgnEpState is an inner join, an EP without a
   * state row yields no overview.
   */
  static final String SQL_GetEpOverview = " select ei.id, ei.name, "
    + "es.state, ci.id, ci.name, si.id, si.name from vgnEpInfo ei, "
    + "vgnEpState es, vgnCDSInfo ci, vgnStageInfo si "
    + "where ei.id = ? "
    + " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";
  
  /**
   * Same columns and joins as SQL_GetEpOverview, filtered on the CDS id instead of the EP id.
   */
  static final String SQL_GetEpOverviewForCDS = " select ei.id, ei.name, "
    + "es.state, ci.id, ci.name, si.id, si.name from vgnEpInfo ei, "
    + "vgnEpState es, vgnCDSInfo ci, vgnStageInfo si "
    + "where ci.id = ? "
    + " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";
  
  /**
   * Same columns and joins, filtered on the stage id through the CDS-to-stage join.
   */
  static final String SQL_GetEpOverviewForStage = " select ei.id, ei.name, "
    + "es.state, ci.id, ci.name, si.id, si.name from vgnEpInfo ei, "
    + "vgnEpState es, vgnCDSInfo ci, vgnStageInfo si "
    + "where si.id = ? "
    + " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";
  
  /**
   * Same columns and joins with no filter, so it takes no bind parameters.
   */
  static final String SQL_GetAllEpOverviews = " select ei.id, ei.name, "
    + "es.state, ci.id, ci.name, si.id, si.name from vgnEpInfo ei, "
    + "vgnEpState es, vgnCDSInfo ci, vgnStageInfo si "
    + "where ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";

  /**
   * Selects the constant 1 for a matching row; bExists only checks that the value read back is 1.
   */
  static final String SQL_Exists =
    " select 1  from vgnEpInfo where  id = ? ";
  
  /**
   * Self-join: ep1 locates the given EP and ep2 ranges over every EP with the same cdsId, so the
   * count includes the given EP. Example: a CDS with EPs A, B and C gives 3 for any of them. An
   * unknown id joins no rows, and the aggregate still returns one row, with 0.
   */
  static final String SQL_CountEPsOfCDS =
      "select count (ep2.id) from vgnEpInfo ep1, vgnEpInfo ep2 "
        + "where ep1.id = ?  and " + "ep2.cdsId = ep1.cdsId";
  
  /**
   * Single-column lookup read back as column 1 by getNameById.
   */
  static final String SQL_GetNameById =
    " select name from vgnEpInfo where id = ?";

  /**
   * Thirteen columns in the order getBundle reads them: monitor time, stage id and name, CDS id
   * and name, EP id and name, EP state, endpoint state, then the four accumulator counters. An EP
   * needs rows in vgnEpState, vgnMonitorDpEndpoint and vgnEpAccum to appear.
   */
  static final String SQL_GetAllEndpointBundles =
    " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, "
      + "es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount "
      + "from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, "
      + "vgnMonitorDpEndpoint me, vgnEpAccum ea "
      + "where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId "
      + "and ei.cdsId = ci.id and ci.stageId = si.id";
  
  /**
   * Same columns and joins as SQL_GetAllEndpointBundles, sorted by stage name, then CDS name, then
   * EP name, so bundles of one stage and CDS are adjacent.
   */
  static final String SQL_GetOrderedEndpointBundles =
    " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, "
      + "es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount "
      + "from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, "
      + "vgnMonitorDpEndpoint me, vgnEpAccum ea "
      + "where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId "
      + "and ei.cdsId = ci.id and ci.stageId = si.id order by si.name, ci.name, ei.name";
  
  /**
   * Same columns and joins, restricted to one EP id as the only bind parameter.
   */
  static final String SQL_GetEndpointBundle =
    " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, "
      + "es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount "
      + "from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, "
      + "vgnMonitorDpEndpoint me, vgnEpAccum ea "
      + "where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId "
      + "and ei.cdsId = ci.id and ci.stageId = si.id and ei.id = ? ";

  //////////////////////////////////////////////////////////////////////////////
  // Public Methods
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Get list of EPs in a stage.
   * 
   * @return List of EpInfoRow
   */
  public static ArrayList getEPsOfStage(EnvironBase env, ObjectId stageId)
    throws SQLException
  {
    // The connection comes from the environment and is left open, because the caller's environment
    // owns it.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    int n;
    EpInfoRow row;

    try
    {
      stmt = conn.prepareStatement(SQL_GetEPsOfStage);
      // n is the 1-based JDBC index; it numbers the bind parameters here and then the result
      // columns.
      n = 1;
      ServerObjectId.setParameter(stmt, n++, stageId);
      rs = stmt.executeQuery();
      // The list is created only after the query runs; if prepare or execute throws, the exception
      // propagates and nothing is returned.
      result = new ArrayList();
      while(rs.next())
      {
        // Reset for each row so that columns are read as 1 to 4 in SELECT order.
        n = 1;
        row = new EpInfoRow();
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
        row.setConfigId(env.getDbms().getString(rs, n++));
        // Called only after all four fields are set and before the row joins the result list.
        row.clean();
        result.add(row);
      }
    }
    finally
    {
      // Closed in reverse order of opening; an exception from close is ignored so it cannot
      // replace an exception already thrown by the query.
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }

  /**
   * Get list of EPs in a CDS Queue.
   * 
   * @return List of EpInfoRow
   */
  public static ArrayList getEPsOfCDS(EnvironBase env, ObjectId cdsId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    int n;
    EpInfoRow row;

    try
    {
      stmt = conn.prepareStatement(SQL_GetEPsOfCDS);
      n = 1;
      // The CDS id is the only parameter; EPs are matched on their own cdsId column without
      // joining the CDS table.
      ServerObjectId.setParameter(stmt, n++, cdsId);
      rs = stmt.executeQuery();
      // An empty list, not null, is returned when the CDS has no EPs.
      result = new ArrayList();
      while(rs.next())
      {
        n = 1;
        row = new EpInfoRow();
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
        row.setConfigId(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }
   
  /***
   * Get a list of endpoints of a stage that are in the given state.
   * 
   * @param env dbms environment
   * @param stageId
   * @param state
   * @return List of EpInfoRow
   * @throws SQLException
   */
  public static ArrayList getEPsOfStateForStage(EnvironBase env, 
      ObjectId stageId,
      EpState state)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    int n;
    EpInfoRow row;

    try
    {
      stmt = conn.prepareStatement(SQL_GetEPsOfStateForStage);
      n = 1;
      ServerObjectId.setParameter(stmt, n++, stageId);
      // The state is bound by its string form and compared with es.state. A null state fails here,
      // before the query runs.
      stmt.setString(n++, state.toString());
      rs = stmt.executeQuery();
      // Rows come back in whatever order the database chooses, because the query has no ORDER BY.
      result = new ArrayList();
      while(rs.next())
      {
        n = 1;
        row = new EpInfoRow();
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
        row.setConfigId(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }

  /**
   * Get the ID of the CDS queue associated with the given EP.
   * 
   * @param epId
   * @throws SQLException
   */
  public static ObjectId getCdsId(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ObjectId result = null;
    int n;

    try
    {
      stmt = conn.prepareStatement(SQL_GetCDSOfEp);
      n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      // Only the first row is read; if no EP has this id, the method returns null.
      if(rs.next())
      {
        // The query selects only cdsId, so column 1 is the CDS id.
        result = ServerObjectId.fromResultSet(rs, 1);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }

 
  /**
   * Get the chunk size associated with the given endpoint.
   * 
   * @param epId
   * @return the chunk size, or -1 if the endpoint is not found.
   * @throws SQLException
   */
  public static int getChunkSize(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // -1 stays the result only when no row matches the id.
    int result = -1;
    int n;

    try
    {
      stmt = conn.prepareStatement(SQL_GetChunkSizeOfEp);
      n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      if(rs.next())
      {
        // Under the JDBC rules getInt returns 0 for a SQL NULL, so an EP whose chunkSize is NULL
        // yields 0, not -1.
        result = rs.getInt(1);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }
  
  /**
   * Get an EP overview object
   * @param env
   * @param epId
   * @throws SQLException
   */
  public static EpOverview getEpOverview(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    EpOverview overview = null;
    int n;
    try
    {
      stmt = conn.prepareStatement(SQL_GetEpOverview);
      n=1;
      // n is not advanced because the EP id is the only parameter.
      ServerObjectId.setParameter(stmt,n,epId);
      rs = stmt.executeQuery();
      // A loop rather than a single read: if several rows match, for example several state rows
      // for one EP, each overwrites the last and the final row read is returned; the result is
      // null when nothing matches.
      while (rs.next())
      {
        // Columns are read in the order id, name, state, CDS id, CDS name, stage id, stage name;
        // the state text is converted through EpState.getInstance.
        n=1;
        //id, name, state, cdsId, cdsName, stageId, stageName
        overview = new EpOverview(ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          EpState.getInstance(env.getDbms().getString(rs,n++)),
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++));
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return overview;
  }

  /**
   * Get a list of EP overview objects for EPs in a CDS
   * @param env
   * @param cdsId
   * @throws SQLException
   */
  public static ArrayList getEpOverviewForCDS(EnvironBase env,
    ObjectId cdsId)   throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // Created before the try, so the caller gets an empty list rather than null when the CDS has
    // no EPs with state rows.
    ArrayList overviewList = new ArrayList();
    int n;
    try
    {

      stmt = conn.prepareStatement(SQL_GetEpOverviewForCDS);
      n=1;
      // The single CDS id parameter is bound at index 1.
      ServerObjectId.setParameter(stmt,n,cdsId);
      rs = stmt.executeQuery();
      // Each row becomes a new EpOverview, so an EP with several state rows shows up once per row.
      while (rs.next())
      {
        n=1;
        //id, name, state, cdsId, cdsName, stageId, stageName
        overviewList.add( new EpOverview(ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          EpState.getInstance(env.getDbms().getString(rs,n++)),
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++)));
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return overviewList;
  }

  /**
   * Get a list of EP overview objects for EPs in a Stage
   * @param env
   * @param stageId
   * @throws SQLException
   */
  public static ArrayList getEpOverviewForStage(EnvironBase env,
    ObjectId stageId)   throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // An empty list is returned for a stage with no matching EPs.
    ArrayList overviewList = new ArrayList();
    int n;
    try
    {
      stmt = conn.prepareStatement(SQL_GetEpOverviewForStage);
      n=1;
      // The stage id is matched against si.id; EPs are reached through their CDS, so an EP whose
      // CDS is missing from vgnCDSInfo is left out.
      ServerObjectId.setParameter(stmt,n,stageId);
      rs = stmt.executeQuery();
      while (rs.next())
      {
        n=1;
        //id, name, state, cdsId, cdsName, stageId, stageName
        overviewList.add( new EpOverview(ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          EpState.getInstance(env.getDbms().getString(rs,n++)),
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++)));
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return overviewList;
  }

  /**
   * Get a list of all EP overview objects 
   * @param env
   * @throws SQLException
   */
  public static ArrayList getAllEpOverviews(EnvironBase env
        )   throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // Starts empty so that an empty table set still returns a list.
    ArrayList overviewList = new ArrayList();
    int n;
    try
    {
      stmt = conn.prepareStatement(SQL_GetAllEpOverviews);
      // No parameters to bind, because SQL_GetAllEpOverviews has no placeholders.
      rs = stmt.executeQuery();
      while (rs.next())
      {
        // Reset before each row; the counter is shared by all seven column reads in the
        // constructor call.
        n=1;
        //id, name, state, cdsId, cdsName, stageId, stageName
        overviewList.add( new EpOverview(ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          EpState.getInstance(env.getDbms().getString(rs,n++)),
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++)));

      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return overviewList;
  }


  /**
   * See whether the given endpoint still exists.
   * 
   * @return true if endpoint exists.
   * @throws SQLException
   */
  public static boolean bExists(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // false stays the result when no row has this id.
    boolean result = false;
    int n;

    try
    {
      stmt = conn.prepareStatement(SQL_Exists);
      n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      if(rs.next())
      {
        // The query always selects the literal 1, so any matching row makes the result true.
        result = (rs.getInt(1) == 1);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }
  
  
  /**
   * Count the number of endpoints in a CDS.
   * 
   * @param epId,
   *          any endpoint in the CDS.
   * @return number of endpoints in epId's CDS.
   * @throws SQLException
   */
  public static int countEPsInCDS(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    int result = 0;
    int n;

    try
    {
      // The parameter is an EP id, not a CDS id; the query finds the CDS itself through that EP.
      stmt = conn.prepareStatement(SQL_CountEPsOfCDS);
      n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      if(rs.next())
      {
        // With the aggregate there is normally exactly one row; result stays 0 only if none is
        // returned.
        result = rs.getInt(1);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  } 

  

  /**
   * Given an id, get the name of the endpoint.
   * 
   * @param env,
   *          caller's runtime environment
   * @param jobId,
   *          id of endpoint
   * @return name of the endpoint with the given id; null if not found.
   */
  public static String getNameById(EnvironBase env, ObjectId jobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    int n;

    try
    {
      stmt = conn.prepareStatement(SQL_GetNameById);
      n = 1;
      // The parameter is bound as an ObjectId and compared with vgnEpInfo.id, so it must be an
      // endpoint id.
      ServerObjectId.setParameter(stmt, n++, jobId);
      rs = stmt.executeQuery();
      // Only the first matching row is read; result stays null when there is none.
      if(rs.next())
        result = env.getDbms().getString(rs, 1);
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return result;
  }

  /**
   * Returns every endpoint bundle, using the ordered query, so the list is sorted by stage, CDS
   * and EP name. An EP missing a state, monitor or accumulator row is absent from the list.
   */
  public static ArrayList getEndpointBundle(EnvironBase env
        )  throws SQLException   
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // The list is never null; it stays empty when no EP has all the joined rows.
    ArrayList bundleList = new ArrayList();
    EndpointBundle bundle = null;
    try
    {
      stmt = conn.prepareStatement(SQL_GetOrderedEndpointBundles);
      rs = stmt.executeQuery();
      while (rs.next())
      {
        // getBundle reads the current row only; the loop here does the advancing.
        bundle = getBundle(env,rs);
        bundleList.add(bundle);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return bundleList;
  }
  
  /**
   * Returns the bundle for one EP, or null when the EP lacks any of the joined state, monitor or
   * accumulator rows.
   */
  public static EndpointBundle getEndpointBundle(EnvironBase env,
          ObjectId epId)  
    throws SQLException   
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    EndpointBundle m = null;
    int n;
    try
    {
      stmt = conn.prepareStatement(SQL_GetEndpointBundle);
      n=1;
      // The EP id is the single bind parameter at index 1.
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();
      // A single read: if the joins produce more than one row for this EP, only the first row is
      // used.
      if (rs.next())
      {
        m = getBundle(env,rs);
      }
    }
    finally
    {
      if(rs != null)
        try
        {
          rs.close();
        }
        catch(SQLException ignore)
        {
        }
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore)
        {
        }
    }
    return m;
  }
  
  /**
   * Maps the current row of any of the bundle queries into an EndpointBundle without moving the
   * cursor, so the caller must already have called rs.next() and got true.
   */
  private static EndpointBundle getBundle(EnvironBase env, ResultSet rs) throws SQLException
  {
    // The counter starts at 1 and runs to 13, the column count of the bundle SELECT lists; adding
    // or reordering columns there requires the same change here.
    int n=1;
    // Reads time as a timestamp, three id and name pairs for stage, CDS and EP, two state strings
    // turned into EpState and EndpointState, then totalQ and totalP as long and iCount and cCount
    // as int. Under the JDBC rules a NULL counter is read as 0.
    EndpointBundle bundle =  new EndpointBundle(rs.getTimestamp(n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++), 
          ServerObjectId.fromResultSet(rs, n++), 
          env.getDbms().getString(rs,n++),
          EpState.getInstance(env.getDbms().getString(rs,n++)),
          EndpointState.getInstance(env.getDbms().getString(rs,n++)),
          rs.getLong(n++),
          rs.getInt(n++),
          rs.getLong(n++),
          rs.getInt(n++));
    // The bundle is returned to the caller, which adds it to a list or returns it alone.
    return bundle;
  }
}
