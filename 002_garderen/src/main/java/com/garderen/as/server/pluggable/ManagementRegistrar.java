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
 * This class implements the IManagementRegistrar interface.  It
 * is used to persist ManagedObjects in the repositories.
 */
public class ManagementRegistrar implements IManagementRegistrar
{
  /** The logger */
  private static final ContextLogger logger = LoggingManager.getContextLogger(ManagementRegistrar.class);

  /**
   * Persists a new ManagedObject in the repository.
   *
   * @param mo
   *          The ManagedObject to persist
   *
   * @return The ObjectId of the persisted object.
   *
   * @exception ApplicationException
   *              Error updating the repository
   * @exception AuthorizationException
   *              Caller does not have authority to the create operation.
   * @exception ValidationException
   *              Arguments failed validation.
   */
  public ObjectId createCMSObject(ManagedObject mo)
       throws ApplicationException, AuthorizationException, ValidationException
  {
    // The isDebugEnabled guard keeps DebugUtil.logParam from formatting the object when debug
    // logging is off.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- createCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "createCMSObject", "mo", mo);
    }

    // Use ManagedObjectMR to do the work.
    ObjectId id = ManagedObjectMR.createCMSObject(mo);

    // LOG_END is written only on normal return. An exception from ManagedObjectMR propagates with
    // no closing log line.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- createCMSObject(ManagedObject mo, String id)");
    }

    // The id comes from ManagedObjectMR and is returned unchanged.
    return id;
  }

  /**
   * Updates a ManagedObject in the repository.
   *
   * @param mo
   *          The ManagedObject to persist
   * @exception ApplicationException
   *              Error updating the repository
   * @exception AuthorizationException
   *              Caller does not have authority to the update operation.
   * @exception ValidationException
   *              Arguments failed validation.
   */
  public void updateCMSObject(ManagedObject mo)
       throws ApplicationException, AuthorizationException, ValidationException
  {
    // This follows the create pattern. All repository work, validation and authorization failures
    // come from ManagedObjectMR, and this method adds only debug logging.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- updateCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "updateCMSObject", "mo", mo);
    }

    // Use ManagedObjectMR to do the work.
    ManagedObjectMR.updateCMSObject(mo);

    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- updateCMSObject(ManagedObject mo)");
    }
  }

  /**
   * Deletes a ManagedObject in the repository.
   *
   * @param mo
   *          The ManagedObject to delete
   * @exception ApplicationException
   *              Error updating the repository
   * @exception AuthorizationException
   *              Caller does not have authority to the delete operation.
   * @exception ValidationException
   *              Arguments failed validation.
   */
  public void deleteCMSObject(ManagedObject mo)
       throws ApplicationException, AuthorizationException, ValidationException
  {
    // Deletion is delegated the same way. Its exceptions propagate unchanged and skip the LOG_END
    // line.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- deleteCMSObject(ManagedObject mo)");
      DebugUtil.logParam(logger, "deleteCMSObject", "mo", mo);
    }

    // Use ManagedObjectMR to do the work.
    ManagedObjectMR.deleteCMSObject(mo);

    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- deleteCMSObject(ManagedObject mo)");
    }
  }
}
