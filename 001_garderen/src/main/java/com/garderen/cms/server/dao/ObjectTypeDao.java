/*
 * Adds object type creation on top of the base table access. create validates the four string
 * fields, picks a type id and inserts one row. nextAvailableTypeId works out an unused id from the
 * ids already stored. Validation runs before any database work, so invalid input never reaches the
 * table.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectTypeDao extends ObjectTypeBase {

  /**
   * A negative typeId asks for an automatically chosen id; zero or more is used as given. The
   * method returns the id that was inserted.
   */
  static public int create(final EnvironBase env,
                           final String typeCode,
                           final String jndiName,
                           final String baseJndiName,
                           final String typeInfoName,
                           final int typeId)
    throws CMSException, SQLException {

    ObjectTypeRow row = new ObjectTypeRow();

    MsgObject mo;

    // A null field skips its validator. Any exception a validator throws is wrapped in a
    // CMSException that carries that field's own message code and the offending value.
    try {
      if (typeCode != null) {
        ObjectTypeRow.validateTypeCode(typeCode);
      }
    }

    catch (Exception e) {
      mo = SDaoMsg.getMsgObject("29", typeCode);
      throw CMSException.getOne(ObjectTypeDao.class, mo, e);
    }

    try {
      if (jndiName != null) {
        ObjectTypeRow.validateJndiName(jndiName);
      }
    }

    catch (Exception e) {
      mo = SDaoMsg.getMsgObject("30", jndiName);
      throw CMSException.getOne(ObjectTypeDao.class, mo, e);
    }

    try {
      if (baseJndiName != null) {
        ObjectTypeRow.validateBaseJndiName(baseJndiName);
      }
    }

    catch (Exception e) {
      mo = SDaoMsg.getMsgObject("31", baseJndiName);
      throw CMSException.getOne(ObjectTypeDao.class, mo, e);
    }

    try {
      if (typeInfoName != null) {
        ObjectTypeRow.validateTypeInfoName(typeInfoName);
      }
    }

    catch (Exception e) {
      mo = SDaoMsg.getMsgObject("32", typeInfoName);
      throw CMSException.getOne(ObjectTypeDao.class, mo, e);
    }

    int id;
    if (typeId < 0) {
      id = nextAvailableTypeId(env);
    }
    else {
      id = typeId;
    }

    row.setType(id);
    row.setTypeCode(typeCode);
    row.setJndiName(jndiName);
    row.setBaseJndiName(baseJndiName);
    row.setTypeInfoName(typeInfoName);

    insert(env, row);

    return id;
  }

  /**
   * Starts from the largest existing type and adds one; for example, ids 0, 4 and 7 give 8. An
   * empty table gives 0: MAX yields SQL NULL, which getInt reads as 0, and COUNT tells this apart
   * from a table holding only id 0, which gives 1. If no row comes back, or the maximum is
   * negative, the result becomes 0.
   */
  public static int nextAvailableTypeId(EnvironBase env) throws SQLException {
    int nextId = -1;

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // discover the object type id from the vgnObjectType table
      // max was null if the table is empty so we need the count
      // as well
      stmt = conn.prepareStatement("select MAX(type), COUNT(*) from vgnObjectType");
      rs = stmt.executeQuery();
      if (rs.next()) {
        nextId = rs.getInt(1);
        int count = rs.getInt(2);
        if (nextId == Integer.MAX_VALUE) {
          // no larger id exists, so search below for an unused one
          nextId = Integer.MAX_VALUE - 1;
        }
        else if (nextId > 0) {
          ++nextId;
        }
        else if (nextId == 0) {
          if (count == 0) {
            // table is empty
            nextId = 0;
          }
          else {
            // there is already one element that has id 0,
            // so the next available is 1
            nextId = 1;
          }
        }
      }
    } finally {
      if (null != rs) {
        try {
          rs.close();
        }
        catch (SQLException ignore) { }
      }
      if (null != stmt) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) { }
      }
    }

    if (nextId < 0) {
      nextId = 0;
    }
    else if (nextId == Integer.MAX_VALUE - 1) {
      // try to find the first unused id that is available
      try {
        // When nextId equals Integer.MAX_VALUE - 1, the ids are scanned in ascending order, and
        // the first id that exceeds its position marks a gap. For example, ids 0, 1, 3 stop at 3
        // with cnt 2, giving 2. Reaching Integer.MAX_VALUE - 1 before any gap throws an
        // SQLException.
        nextId = -1;
        stmt = conn.prepareStatement("select type from vgnObjectType order by type");
        rs = stmt.executeQuery();
        int cnt = 0;
        while (rs.next()) {
          int i = rs.getInt(1);
          if (i > cnt) {
            nextId = cnt;
            break;
          }
          else if (i == Integer.MAX_VALUE - 1) {
            // all ids used
            SQLException se = new SQLException("No available type ids.");
            throw se;
          }
          ++cnt;
        }
      } finally {
        if (null != rs) {
          try {
            rs.close();
          }
          catch (SQLException ignore) { }
        }
        if (null != stmt) {
          try {
            stmt.close();
          }
          catch (SQLException ignore) { }
        }
      }
    }

    return nextId;
  }

}
