/*
 * Wraps ActionEventBase calls for callers that have no environment of their own: each method takes
 * the environment from Environ.getInstance(), turns SQLException into the unchecked
 * VgnRuntimeException, and closes the environment's connection in finally, ignoring any failure
 * while closing.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;

public class ActionEventDao extends ActionEventBase {

  public static void create(ActionEventRow event) {
    EnvironBase env = Environ.getInstance();
    try {
      insert(env, event);
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  public static void delete(String actionId) {
    EnvironBase env = Environ.getInstance();
    try {
      removeByPrimaryKey(env, actionId);
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  public static boolean exists(String actionId, Action.Event.Severity severity) {
    EnvironBase env = Environ.getInstance();
    try {
      // Severity is stored as its enum ordinal, so reordering the Severity constants would change
      // which stored rows a check matches.
      return findByActionIdAndSeverityOrd(env, actionId, severity.ordinal()).length > 0;
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }
}
