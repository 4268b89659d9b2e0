/*
 * Looks up extended roles by id or by role name through the inherited persistor, narrowed to
 * ExtendedRolePersistor. Both lookups push a logging context and log their argument when trace is
 * on. They pop the context in a finally block, so the context stack stays balanced even when the
 * persistor throws.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IExtendedRoleOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.server.logic.common.PersistableUnmanagedObjectOpsLogic;
import com.garderen.as.server.persist.ExtendedRolePersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ExtendedRoleOpsLogic extends
    PersistableUnmanagedObjectOpsLogic implements IExtendedRoleOps
{
  private static final ContextLogger log = LoggingManager
      .getContextLogger(ExtendedRoleOpsLogic.class);

  /**
   * Pushed onto the logger's context stack at the start of each lookup, so that lookup's log lines
   * carry this role context.
   */
  protected String getLoggingContext()
  {
    return "vcm.appsvcs.role";
  }

  public ExtendedRole findById(AppObjectId id)
      throws ApplicationException
  {
    ExtendedRole returnValue = null;

    // The push sits before the try; everything after it runs under the finally that pops it.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findById(AppObjectId id)");
      DebugUtil.logParam(log, "findById", "id", id);
    }

    try
    {
      returnValue = getPersistor().findById(id);
    }
    finally
    {
      ContextLogger.popContext();
    }

    return returnValue;
  }

  public ExtendedRole findByRoleName(String roleName) throws ApplicationException
  {
    ExtendedRole role = null;
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findByRoleName(String roleName)");
      DebugUtil.logParam(log, "findByRoleName", "roleName", roleName);
    }

    try
    {
      role = getPersistor().findByName(roleName);
    }
    finally
    {
      ContextLogger.popContext();
    }

    return role;
  }
  /**
   * @return Persistor for this UnmanagedObjectOpsLogic.
   */
  protected ExtendedRolePersistor getPersistor() throws ApplicationException
  {
    // The cast assumes the inherited persistor is an ExtendedRolePersistor; any other type makes
    // it throw ClassCastException.
    return (ExtendedRolePersistor) super.getPersistor();
  }

  protected Class getPersistClass()
  {
    return ExtendedRolePersistor.class;
  }
}
