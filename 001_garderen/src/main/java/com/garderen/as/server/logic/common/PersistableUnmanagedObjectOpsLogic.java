/*
 * Exposes commit, autocommit and delete for persistable unmanaged objects by handing each call to
 * a lazily created persistor. Every operation pushes this class's logging context, logs its
 * argument at debug level and calls the persistor. On failure it first marks the transaction
 * rollback-only, then rethrows through the base-class exception helpers, and it pops the context
 * in a finally block. The persistor class comes from getPersistClass, so a subclass can substitute
 * its own persistor by overriding that method.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IPersistableUnmanagedObjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.as.server.persist.PersistableUnmanagedObjectPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * PersistableUnmanagedObjectOpsLogic is one of the "xxxxOpsLogic" classes that has been created 
 * to do the work for some of the "xxxxOpsBean" classes.  It cannot be used as 
 * the afore-mentioned "xxxxOpsBean" class.  For information on how to use 
 * "xxxxOpsLogic" classes, see the comments for @link OpsLogic.
 *
 */
public class PersistableUnmanagedObjectOpsLogic extends UnmanagedObjectOpsLogic implements IPersistableUnmanagedObjectOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(PersistableUnmanagedObjectOpsLogic.class);

  /**
   * See the API.
   */
  @Override
  public PersistableUnmanagedObject commit(PersistableUnmanagedObject puo)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled())
    {
      log.debug("commit(PersistableUnmanagedObject puo)");
      DebugUtil.logParam(log, "commit", "puo", puo);
    }

    try
    {
      PersistableUnmanagedObjectPersistor p = getPersistor();
      return p.commit(puo);
    }
    catch (Exception e)
    {
      // Rollback is requested before the throw, so the transaction is already marked when the
      // caller sees the exception. exception(e) itself rethrows authorization, validation and
      // application exceptions unchanged, so the throw keyword here only applies to the wrapped
      // result it returns for other exceptions.
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * See the API.
   */
  @Override
  public PersistableUnmanagedObject autocommit(PersistableUnmanagedObject puo)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled())
    {
      log.debug("autocommit(PersistableUnmanagedObject puo)");
      DebugUtil.logParam(log, "commit", "puo", puo);
    }

    try
    {
      PersistableUnmanagedObjectPersistor p = getPersistor();
      // autocommit takes the same path as commit by calling the persistor's commit, so the two
      // differ only in their debug messages.
      return p.commit(puo);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * See the API.
   */
  @Override
  public void delete(PersistableUnmanagedObject puo)
      throws ApplicationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isDebugEnabled())
    {
      log.debug("delete(PersistableUnmanagedObject puo)");
      DebugUtil.logParam(log, "delete", "puo", puo);
    }

    try
    {
      PersistableUnmanagedObjectPersistor p = getPersistor();
      p.remove(puo);
    }
    catch (AuthorizationException e)
    {
      // Authorization failures keep their own type here, while any other exception is turned into
      // an ApplicationException by applicationException below.
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Returns the persistor for this logic class. Called from all
   * methods in this class that use a persistor.
   */
  protected PersistableUnmanagedObjectPersistor getPersistor()
      throws ApplicationException
  {
    if (this.persistor == null)
    {
      try
      {
        // The persistor is created by reflection from getPersistClass and cached in the field, so
        // every later call on this instance reuses it. The class needs a no-argument constructor
        // and must be assignable to PersistableUnmanagedObjectPersistor; otherwise the catch below
        // reports the failure as a remote error.
        this.persistor = (PersistableUnmanagedObjectPersistor) getPersistClass().newInstance();
      }
      catch (Exception e)
      {
        MsgObject mo = ServerLogicCommonMsg.getMsgObject(ServerLogicCommonMsg.ERR_SERVERLOGICCOMMON_GETPERSISTOR);
        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, PersistableUnmanagedObjectOpsLogic.class,
                mo, e);
      }
    }

    return this.persistor;
  }

  protected Class getPersistClass()
  {
    return PersistableUnmanagedObjectPersistor.class;
  }

  private PersistableUnmanagedObjectPersistor persistor = null;

}
