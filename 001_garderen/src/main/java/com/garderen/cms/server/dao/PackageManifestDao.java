/*
 * Adds two read-only queries on package manifests to the table methods it inherits. One checks
 * whether an exported object group contains any record whose recordSource is a given id. The other
 * reads just the three object group ids of one manifest. Both prepare statements on
 * env.getConnection() and close the result set and statement in finally.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Database Access Object for table <strong>vgnPackageManifest</strong>.
 * <p>
 * This DAO is responsible for communication with database table
 * <strong>vgnPackageManifest</strong>.
 */
public class PackageManifestDao extends PackageManifestBase {

  /**
   * The method counts the objects of group exportedGrpId that join to a vgnRecord with
   * recordSource rsId, and any count above zero gives true. A result with no row throws, unlike
   * existsByPrimaryKey, which returns false.
   */
  public static boolean exportedListReferencesRecordSource(EnvironBase env,
      ObjectId exportedGrpId, ObjectId rsId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from "
                                                        + "vgnCMSObjectGroupObjectSet a0, vgnRecord a1 where a0.objectGroup = ? "
                                                        + "and a0.obj = a1.id and a1.recordSource = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, exportedGrpId);
      ServerObjectId.setParameter(stmt, 2, rsId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        int count = rs.getInt(1);
        return count != 0;
      } else {
        throw new SQLException("Missing result set");
      }
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * The result is never null. A new row is returned every time, and only its three group id fields
   * are set, and only when the id matches.
   */
  public static PackageManifestRow getObjectGroupIds(EnvironBase env, ObjectId packageManifestId)
      throws SQLException {
    PackageManifestRow packageManifestRow = new PackageManifestRow();
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn
        .prepareStatement("select exportedObjectGroupId, deletedObjectGroupId, dependentObjectGroupId from vgnPackageManifest where id = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, packageManifestId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        // The columns are read by position 1 to 3, in the same order as the select list.
        packageManifestRow.setExportedObjectGroupId(ServerObjectId
            .fromResultSet(rs, 1));
        packageManifestRow.setDeletedObjectGroupId(ServerObjectId
            .fromResultSet(rs, 2));
        packageManifestRow.setDependentObjectGroupId(ServerObjectId
            .fromResultSet(rs, 3));
      }

      //packageManifestRow has null attributes if select doesn't return anything
      return packageManifestRow;
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }
}
