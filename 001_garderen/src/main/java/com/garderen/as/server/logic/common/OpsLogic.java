package com.garderen.as.server.logic.common;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.ejb.IOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.Validate;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import javax.ejb.SessionContext;

/**
 * This class, as all other classes that start with "Ops", is intended to be used as the implementation
 * class for a stateless EJB. It holds the session context and provides common helpers for
 * validation, logging context, transaction rollback and exception conversion.
 *
 * See the documentation of each subclass for details of how it implements its Ops bean.
 */
public abstract class OpsLogic implements IOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(OpsLogic.class);


  /**
   * See the API.
   *
   * @see com.garderen.as.client.ejb.IOps
   */
  public void setContext(SessionContext context)
  {
    this.mCtx = context;
  }

  /**
   * Returns the logging context pushed by the operations of this class.
   */
  protected String getLoggingContext()
  {
    return "vcm.appsvcs";
  }

  /**
   * Validate that the object is not null. A null value will cause
   * a {@link ValidationException} to be thrown.
   *
   * @param o the object.
   * @param name the name of the object.
   *
   * @throws ValidationException
   */
  protected void validateNotNull(Object o, String name) throws ValidationException
  {
    Validate.notNull(name, o);
  }

  /**
   * Validates that the String or Collection is not null or empty.
   * If it is, a {@link ValidationException} will be thrown.
   *
   * @param value The Object to check, must be of type String or Collection.
   * @param name The name of the Object being checked.
   * @throws ValidationException
   * @see Validate
   */
  protected void validateNotEmpty(Object value, String name)
      throws ValidationException
  {
    Validate.notEmpty(name, value);
  }

  /**
   * Marks the current transaction for rollback, provided a session context is set,
   * the code runs inside the VCM EAR and the app server allows the rollback.
   * Failures while doing so are only logged at debug level.
   * WARNING: this method should be called prior to throwing
   * the exception.
   *
   */
  protected void enableInTransactionRollbackOnlyMode()
  {
    if (this.mCtx == null)
    {
      return;
    }

    // Rollback is only requested when running inside the VCM EAR.
    if (ConfigUtil.isInsideVCMEAR() == false)
    {
      return;
    }

    try
    {
      if (getAppServerSpecifics().isTransactionRollbackAllowed())
      {
        this.mCtx.setRollbackOnly();
      }
    }
    catch (Exception e)
    {
      if (log.isDebugEnabled())
      {
        log.debug(e.getMessage(), e);
      }
    }
  }


  /**
   * Rethrows authorization, validation and application exceptions as they are;
   * any other throwable is wrapped in an ApplicationException that is returned.
   *
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  protected ApplicationException exception(Throwable t)
      throws AuthorizationException, ValidationException, ApplicationException
  {
    if (t instanceof AuthorizationException)
    {
      throw AuthorizationException.class.cast(t);
    }
    else if (t instanceof ValidationException)
    {
      throw ValidationException.class.cast(t);
    }
    else if (t instanceof ApplicationException)
    {
      throw ApplicationException.class.cast(t);
    }
    else
    {
      return ApplicationException.getOne(this, t);
    }
  }

  /**
   * Converts any kind of exception into an ApplicationException.
   */
  protected ApplicationException applicationException(Throwable t)
  {
    if (t instanceof ApplicationException)
    {
      return ApplicationException.class.cast(t);
    }
    else if (t instanceof AuthorizationException)
    {
      return ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this,
              (VgnException) AuthorizationException.class.cast(t));
    }
    else
    {
      return ApplicationException.getOne(this, t);
    }
  }

  private static IAppServerSpecifics getAppServerSpecifics()
  {
    if (appServerSpecifics == null)
    {
      appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
    }

    return appServerSpecifics;
  }

  protected SessionContext mCtx;
  private static IAppServerSpecifics appServerSpecifics;
}
