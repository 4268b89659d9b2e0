package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Default implementation of the Management Registrar Service.
 */
public class ManagementRegistrar implements IManagementRegistrar
{
  //----------------------------------------------------------------------
  // Constants
  //----------------------------------------------------------------------

  /** for logging/error handling purposes */
  private static final ContextLogger logger = LoggingManager.getContextLogger
    (ManagementRegistrar.class);

  //----------------------------------------------------------------------
  // API Implementation
  //----------------------------------------------------------------------

  /**
   * Create the CM object for a ManagedObject.
   *
   * @param mo Managed Object capable of being extended.
   * @return ObjectId of the created CM object.
   */
  public ObjectId createCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // The guard keeps parameter formatting off the call path unless trace is enabled.
    if (logger.isTraceEnabled())
    {
      logger.trace("createCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "createCMSObject", "mo", mo);
    }

    // All three operations delegate to static ManagedObjectMR methods. This class adds only trace
    // logging around them.
    ObjectId id = ManagedObjectMR.createCMSObject(mo);

    return id;
  }

  /**
   * Handles update of the CM object for a Managed Object.
   *
   * @param mo Managed Object for which the CM object is maintained.
   */
  public void updateCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("updateCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "updateCMSObject", "mo", mo);
    }

    // Same delegation as createCMSObject, for updates.
    ManagedObjectMR.updateCMSObject(mo);
  }

  /**
   * Handles deletion of the CM object for a Managed Object.
   *
   * @param mo Managed Object for which the CM object is maintained.
   */
  public void deleteCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isTraceEnabled())
    {
      logger.trace("deleteCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "deleteCMSObject", "mo", mo);
    }

    // Same delegation as createCMSObject, for deletes.
    ManagedObjectMR.deleteCMSObject(mo);
  }
}
