/*
 * Runs fixed SQL queries against the workflow payload table to look up payload ids and process
 * ids. Every method takes its connection from the given EnvironBase, prepares one statement, binds
 * parameters in placeholder order, and turns the result rows into ObjectId, WfId or
 * WfPayloadBundle values. In the finally block, the result set and statement are closed and close
 * errors are swallowed. The connection itself is never closed here. Three of the lookups filter on
 * the same three finalState codes: two exclude them and the purge lookup requires one of them.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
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

public class WfPayloadDao extends WfPayloadBase
{
  private static final ContextLogger log = 
    LoggingManager.getContextLogger(WfPayloadDao.class);

  private static String CLASS_NAME = "WfPayloadDao";

  /**
   * Reads only the first matching row. When nothing matches it returns a new empty ObjectId rather
   * than null, so callers must test the id rather than compare to null.
   */
  static public ObjectId findIdByProcessId(EnvironBase env, WfId id) throws SQLException
  {
    String query = "select id from vgnWfPayload where processId=?";

    Connection conn = env.getConnection();
    // The statement is prepared before the try, so if preparation fails nothing needs closing;
    // once it exists, the finally block owns closing it.
    PreparedStatement stmt = conn.prepareStatement(query);
    ResultSet rs = null;
    try {
      stmt.setString(1, id.getId());
      rs = stmt.executeQuery();
      ObjectId oid = null;
      if (rs.next()) {
        oid = ServerObjectId.fromResultSet(rs, 1);
        if (log.isDebugEnabled()) {
          log.debug("findIdByProcessId finds " + oid);
        }
      } // EO if something was found
      else {
        oid = new ObjectId();
        if (log.isDebugEnabled()) {
          log.debug("findIdByProcessId finds none");
        }
      } // EO empty rs
      return oid;
    } finally {
      if (rs!=null){
        try{rs.close();}catch(SQLException ignore){}
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {}
      }
    }
  } // EOFindIdByProcessId


  static public ObjectId[] findActivePayloadsForObject
    (EnvironBase env, ObjectId defId, ObjectId assetId) throws SQLException
  {
    String query;

    Connection conn = env.getConnection();
    // The payload table name comes from getTableName(env), and the assets table supplies the link
    // to one asset through its payloadId column.
    query = 
      "select t1.id from "
      + getTableName(env) + " t1, " +
      WfPayloadAssetsDao.getTableName(false)+ " t2 " +
      " where t1.definitionId = ? and t1.id=t2.payloadId and t2.assetId = ? " +
      " and t1.finalState <> ? and t1.finalState <> ? and t1.finalState <> ?";

    PreparedStatement stmt = conn.prepareStatement( query );

    ResultSet rs = null;
    try {
      // The counter n ties each bind to its placeholder: defId binds to 1, assetId to 2, and the
      // codes 9, 7 and 8 to 3, 4 and 5. Adding a condition to the query means inserting a bind at
      // the matching position.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, defId );
      ServerObjectId.setParameter(stmt, n++, assetId );
      stmt.setInt(n++, 9);
      stmt.setInt(n++, 7);
      stmt.setInt(n++, 8);
      rs = stmt.executeQuery();

      List result = new ArrayList();
      while (rs.next()) {
        ObjectId x = ServerObjectId.fromResultSet(rs,1);
        result.add(x);
      } // EOwhile reading results
      // Passing a presized array lets toArray fill it and return it typed as ObjectId[], so the
      // cast succeeds; no matches gives a zero-length array.
      ObjectId[] array = new ObjectId[result.size()];
      return (ObjectId[]) result.toArray(array);
    } finally {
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
  } // EO findActivePayloadsForObject


  /**
   * Same filter as findActivePayloadsForObject without the asset join. It returns every matching
   * payload id for the definition, in database order.
   */
  static public ObjectId[] findActivePayloads(EnvironBase env, ObjectId defId)
    throws SQLException
  {
    String query;


    Connection conn = env.getConnection();
    query = 
      "select id from " + getTableName(env) + " where definitionId = ? " +
      "and finalState <> ? and finalState <> ? and finalState <> ?";

    PreparedStatement stmt = conn.prepareStatement( query );

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, defId );
      stmt.setInt(n++, 9);
      stmt.setInt(n++, 7);
      stmt.setInt(n++, 8);
      rs = stmt.executeQuery();

      List result = new ArrayList();
      while (rs.next()) {
        ObjectId x = ServerObjectId.fromResultSet(rs,1);
        result.add(x);
      } // EOwhile reading results
      ObjectId[] array = new ObjectId[result.size()];
      return (ObjectId[]) result.toArray(array);
    } finally {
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
  } // EO findActivePayloads





  /**
   * Unlike the active lookups, this keeps only rows whose finalState equals one of the three
   * codes, and whose creation time, from the joined object table, is before threshold. At most max
   * bundles are returned.
   */
  static public WfPayloadBundle[] findForPurge( EnvironBase env, Date threshold, int max ) throws SQLException {
    final String SQL = "select vgnWfPayload.id,vgnWfPayload.processId from vgnWfPayload,vgnCMSObject "+
      "where vgnWfPayload.id = vgnCMSObject.id and "+
      "vgnCMSObject.creationTime < ? and (vgnWfPayload.finalState = ? or vgnWfPayload.finalState = ? "+
      "or vgnWfPayload.finalState = ? )";
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      conn = env.getConnection();
      stmt = conn.prepareStatement(SQL);
      int n = 1;
      // The date is bound through the environment's DBMS helper rather than directly on the
      // statement.
      env.getDbms().setDate( stmt, n++, threshold);
      stmt.setInt(n++, 9);
      stmt.setInt(n++, 7);
      stmt.setInt(n++, 8);
      rs = stmt.executeQuery();
      final ArrayList result=new ArrayList();
      // rs.next() is evaluated before the size check, so the cursor advances one row past the
      // limit before the loop stops. With max 2 and five matching rows, two bundles are built;
      // with max 0 or below, none are.
      while ( rs.next() && (result.size()<max) ) {
        WfPayloadBundle bundle = new WfPayloadBundle();
        bundle.setId( ServerObjectId.fromResultSet(rs,1) );
        bundle.setProcessId( new WfId( rs.getString(2) ) );
        result.add(bundle);
      }
      return (WfPayloadBundle[]) result.toArray(new WfPayloadBundle[result.size()]);
    }
    finally{
      if ( rs!=null ){
        try{ rs.close(); }catch(SQLException ignore){}
      }
      if ( stmt!=null ){
        try{ stmt.close(); }catch(SQLException ignore){}
      }
      // do not release the connection
    }
  } // EO findForPurge()

  /**
   * Returns the processId of the first row in the ordering, or null when the asset has no payload.
   */
  public static WfId getLastProcessId(EnvironBase env, ObjectId assetId ) throws SQLException{
    final String SQL = "select vgnWfPayload.processId from vgnWfPayload, vgnWfPayloadAssets, vgnCMSObject "+
        "where vgnWfPayload.id=vgnCMSObject.id and vgnWfPayload.id=vgnWfPayloadAssets.payloadId "+
        "and vgnWfPayloadAssets.assetId=? "+
        "order by finalState asc , creationTime desc";

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try {
        conn = env.getConnection();
        stmt = conn.prepareStatement(SQL);
        // Limiting to one row relies on the order by clause, lowest finalState first and then
        // newest creationTime, so the single row fetched is the one the ordering puts first.
        stmt.setMaxRows(1);
        ServerObjectId.setParameter(stmt,1,assetId);
        rs = stmt.executeQuery();
        if ( rs.next() ){
          return new WfId(rs.getString(1));
        }
        return null;
      }
      finally{
        if ( rs!=null ){
          try{ rs.close(); }catch(SQLException ignore){}
        }
        if ( stmt!=null ){
          try{ stmt.close(); }catch(SQLException ignore){}
        }
        // do not release the connection
      }
  } // EO getLastProcessId()



}
