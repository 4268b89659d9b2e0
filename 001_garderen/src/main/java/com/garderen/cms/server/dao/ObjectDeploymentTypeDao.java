package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DAO class for database access and associated logic with the
 * ObjectDeploymentType table.
 */

public class ObjectDeploymentTypeDao extends ObjectDeploymentTypeBase {

  /**
   * Create a deployment type.
   *
   * @param argObjectType - the deployment type's object type.
   * @param argDeploymentType - the deployment type's name.
   * @param argDeploymentTypeId - the deployment type's id, or a negative value to pick the next free one.
   *
   * @return int - the deployment type's id.
   *
   * @exception CMSException if the name is invalid or contains '/' or '.'
   */
  public static int create(EnvironBase env, 
                    int argObjectType,
                    String argDeploymentType,
                    int argDeploymentTypeId) throws CMSException, SQLException {

    ObjectDeploymentTypeRow row = new ObjectDeploymentTypeRow();


    // Both checks run before any database access, so an invalid name never reaches insert.
    try {
      ObjectDeploymentTypeRow.validateDeploymentType(argDeploymentType);
    }
    catch (Exception e) {
            MsgObject mo = SDaoMsg.getMsgObject("28", argDeploymentType);
            throw CMSException.getOne(ObjectDeploymentTypeDao.class, mo, e);
    }

    if (argDeploymentType.indexOf('/') >= 0
        || argDeploymentType.indexOf('.') >= 0) {
      MsgObject mo = SDaoMsg.getMsgObject("27", argDeploymentType);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ObjectDeploymentTypeDao.class, mo);
    }

    // A non-negative id is used exactly as given. If the pair already exists, the table's unique
    // constraint rejects it and the SQLException comes from insert.
    int nextNbr = argDeploymentTypeId;
    if (nextNbr < 0) {
      nextNbr = nextAvailableDeploymentTypeId(env, argObjectType);
    }
    row.setDeploymentTypeId(nextNbr);

    row.setType(argObjectType);
    row.setDeploymentType(argDeploymentType);

    // A (type, name) pair that already exists is rejected the same way.
    insert(env, row);

    return nextNbr;
  }


  public static int nextAvailableDeploymentTypeId(EnvironBase env, int argObjectType)
        throws SQLException {
    int nextId = -1;
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // find the next available deployment type ID for this object type.
      stmt = conn.prepareStatement("select MAX(deploymentTypeId), COUNT(*) from vgnObjectDeploymentType where type="+Integer.toString(argObjectType));
      // An aggregate query returns one row even when there are no matches. MAX is then SQL null,
      // which getInt reads as 0, so COUNT tells "no rows" apart from "only id 0".
      rs = stmt.executeQuery();
      if (rs.next()) {
        nextId = rs.getInt(1);

        // Move up the next available ID
        int count = rs.getInt(2);
        // Example: ids {0, 1, 2} give 3; no rows give 0; only id 0 gives 1.
        if (nextId > 0) {
          nextId++;
        } else if (nextId == 0) {
          // return 0 if no deployment types were found, otherwise 1.
          if (count == 0)
            nextId = 0;
          else
            nextId = 1;
        }
      }
    }
    finally {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
      if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
    }

     // Check if we need to wrap around
    if (nextId < 0) {
      // A negative result is reset to 0.
      nextId = 0;
    } else if (nextId == Integer.MAX_VALUE - 1) {
      nextId = -1;
      try {
        // Get all IDs for the object type in order ...
        stmt = conn.prepareStatement("select deploymentTypeId from vgnObjectDeploymentType where type="+Integer.toString(argObjectType)+" order by "+COL_DEPLOYMENTTYPEID);
        rs = stmt.executeQuery();
        int counter = 0;
        while (rs.next()) {
          int id = rs.getInt(1);
          if (id > counter) {
            nextId=counter;
            break;
          } else {
            if (id == Integer.MAX_VALUE - 1) {
              SQLException se = new SQLException ("No available deployment type ids.");
              throw se;
            }
            counter++;
          }
        }
      }
      finally {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) { } }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
      }
    }
    return nextId;
  }
}
