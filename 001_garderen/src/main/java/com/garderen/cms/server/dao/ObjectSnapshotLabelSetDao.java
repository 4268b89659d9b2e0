/*
 * Reads and writes records that tie an object, a snapshot and a text label together with a series
 * number. insert fills a row and passes it to the base-class insert. getLabelsForObject returns
 * every record for one object, sorted by snapshot and then label. getLabelledObjectSet returns the
 * objects and snapshots under one label as two parallel arrays in series-number order. Each query
 * takes its connection from env and closes its result set and statement before returning.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.LabelledObjectResult;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ObjectSnapshotLabelSetDao extends ObjectSnapshotLabelSetBase
{
  /**
   * Rows come back sorted by series number, so the pairs in the returned set follow the ordinal
   * values passed to insert.
   */
  static private final String SQL_GetLabelledObjectSet =
    "select obj, snapshot from vgnObjectSnapshotLabelSet where label = ?"
    + " order by seriesNum";
  
  /**
   * Every field of the new row is set, so all its modified flags are up when it reaches the base
   * insert; ordinal is stored as the series number.
   */
  static public void insert(
    EnvironBase env,
    ObjectId obj,
    ObjectId snapshot,
    String label,
    int ordinal) throws SQLException
  {
    ObjectSnapshotLabelSetRow row = new ObjectSnapshotLabelSetRow();
    row.setObject(obj);
    row.setSnapshot(snapshot);
    row.setLabel(label);
    row.setSeriesNum(ordinal);
    insert(env, row);
  }
  
  static public ObjectSnapshotLabelSetRow[] getLabelsForObject(
    EnvironBase env,
    ObjectId id) throws SQLException
  {
    Connection conn = env.getConnection();
    // The table name comes from getTableName(env) at run time, unlike the fixed table name in
    // SQL_GetLabelledObjectSet.
    PreparedStatement stmt =
      conn.prepareStatement(
        "select obj, snapshot, label from "
        + getTableName(env)
        + " "
        + "where obj = ? "
        + "order by snapshot, label");
    
    ObjectSnapshotLabelSetRow[] array;
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      // Columns are read in select order: obj, snapshot, label. The series number is not selected,
      // so the returned rows leave it unset and modSeriesNum false.
      while(rs.next())
      {
        ObjectSnapshotLabelSetRow row = new ObjectSnapshotLabelSetRow();
        n = 1;
        row.setObject(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
        row.setLabel(env.getDbms().getString(rs, n++));
        result.add(row);
      }
        
      // Clean up
      if (rs != null)
      {
        try { rs.close(); rs = null; } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); stmt = null; } catch(SQLException ignore) { }
      }
      // An object with no labels yields an empty array, not null.
      array = new ObjectSnapshotLabelSetRow[result.size()];
      array = (ObjectSnapshotLabelSetRow[])result.toArray(array);
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
    return array;
  }
  
  static public ILabelledObjectSet getLabelledObjectSet(
    EnvironBase env,
    String label) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt =
      conn.prepareStatement(SQL_GetLabelledObjectSet);
    
    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setString(n, label);
      rs = stmt.executeQuery();
      // Object and snapshot ids are stored alternately
      List result = new ArrayList();
      // Each row adds an object id and then a snapshot id, so the list length is always even.
      while(rs.next())
      {
        n = 1;
        result.add(ServerObjectId.fromResultSet(rs, n++));
        result.add(ServerObjectId.fromResultSet(rs, n++));
      }
        
      // Clean up
      if (rs != null)
      {
        try { rs.close(); rs = null; } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); stmt = null; } catch(SQLException ignore) { }
      }
      int count = result.size();
      ILabelledObjectSet loSet = null;
      // When no rows match the label, the method returns null rather than an empty set.
      if (count > 0)
      {
        int numPairs = count / 2;
        ObjectId[] objIds = new ObjectId[numPairs];
        ObjectId[] snapIds = new ObjectId[numPairs];
        int x = 0;
        // i moves forward twice on each pass. For example, 3 rows give count 6 and numPairs 3, and
        // the passes at i = 0, 2, 4 read list indexes (0,1), (2,3), (4,5) into slots 0, 1, 2.
        for(int i = 0; i < count; i++)
        {
          objIds[x] = (ObjectId)result.get(i);
          snapIds[x++] = (ObjectId)result.get(++i);
        }
        loSet = new LabelledObjectResult(objIds, snapIds, label);
      }
      return loSet;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch(SQLException ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }
}
