package com.garderen.authn;

import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * <p>
 * An <b>AuthnException </b>is thrown by the methods of the Authentication
 * Service.
 * </p>
 * 
 */
public class AuthnException extends VgnLoggedException
{
  /**
   * Get an AuthnException, using the appropriate error code.
   * If the cause is already an AuthnException, that exception is
   * returned, and its error code is replaced by the given one unless
   * the given one is UNKNOWN.
   * Otherwise a new exception is created; a null or UNKNOWN error code
   * is derived from the cause.
   * The logging priority defaults to ERROR.
   *
   * @param errorCode the error code
   * @param exceptionSource the source of the exception
   * @param msgObj the localized, multi-lingual message.
   * @param cause this can be an exception other than an AuthnException.
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, MsgObject msgObj, Throwable cause)
  {
    return getOne(errorCode, exceptionSource, msgObj, cause,
      Priority.ERROR);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, MsgObject msgObj, Throwable cause,
    Priority priority)
  {
    // The cause is first replaced by what VgnException.getCause returns, and the AuthnException
    // test below applies to that result.
    cause = VgnException.getCause(cause);
    if (cause instanceof AuthnException)
    {
      AuthnException authnCause = (AuthnException)cause;
      // An existing AuthnException is changed in place and returned, so exceptionSource, msgObj
      // and priority given here are dropped. Only UNKNOWN keeps the old code; a null errorCode is
      // not UNKNOWN and is passed to setErrorCode.
      if (errorCode != AuthnErrorCode.UNKNOWN)
      {
        authnCause.setErrorCode(errorCode);
      }
      return authnCause;
    }

    return new AuthnException(
      errorCode, exceptionSource, msgObj, cause, priority);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, Throwable cause)
  {
    return getOne(errorCode, exceptionSource, cause, Priority.ERROR);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, Throwable cause, Priority priority)
  {
    cause = VgnException.getCause(cause);
    if (cause instanceof AuthnException)
    {
      AuthnException authnCause = (AuthnException)cause;
      if (errorCode != AuthnErrorCode.UNKNOWN)
      {
        authnCause.setErrorCode(errorCode);
      }
      return authnCause;
    }

    // This overload builds its message from cause.getMessage(), so cause must not be null here.
    return new AuthnException(errorCode, exceptionSource,
      simpleMsgObject(cause.getMessage()), cause, priority);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(Object exceptionSource,
    MsgObject msgObj, Throwable cause)
  {
    return getOne(exceptionSource, msgObj, cause, Priority.ERROR);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(Object exceptionSource,
    MsgObject msgObj, Throwable cause, Priority priority)
  {
    cause = VgnException.getCause(cause);
    if (cause instanceof AuthnException)
    {
      return (AuthnException)cause;
    }

    // A null code makes the constructor derive the code from the cause.
    return new AuthnException(null, exceptionSource, msgObj, cause, priority);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(Object exceptionSource, Throwable cause)
  {
    return getOne(exceptionSource, cause, Priority.ERROR);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(Object exceptionSource, Throwable cause,
    Priority priority)
  {
    cause = VgnException.getCause(cause);
    if (cause instanceof AuthnException)
    {
      return (AuthnException)cause;
    }

    // A null cause gives a null message object, unlike the overload taking an error code, which
    // dereferences the cause.
    MsgObject mo = (cause == null) ? null : simpleMsgObject(cause.getMessage());
    return new AuthnException(
      null, exceptionSource, mo, cause, priority);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, MsgObject msgObj)
  {
    return getOne(errorCode, exceptionSource, msgObj, Priority.ERROR);
  }  //getOne()

  /**
   * @see #getOne(AuthnErrorCode, Object, MsgObject, Throwable)
   */
  public static AuthnException getOne(AuthnErrorCode errorCode,
    Object exceptionSource, MsgObject msgObj, Priority priority)
  {
    // There is no cause, so a null or UNKNOWN errorCode resolves to UNKNOWN in getCode.
    return new AuthnException(
      errorCode, exceptionSource, msgObj, null, priority);
  }  //getOne()

  /**
   * Get the AuthnErrorCode to associate with the given exception.
   * If exceptionCode is null or UNKNOWN, the AuthnErrorCode is
   * determined from the exception; otherwise exceptionCode is returned.
   *
   * @param exceptionCode the code to associate with (may be null)
   * @param t the exception
   * @return AuthnErrorCode
   */
  private static AuthnErrorCode getCode(AuthnErrorCode exceptionCode,
    Throwable t)
  {
    // Null and UNKNOWN both mean "derive from t". For example, null with an SQLException gives
    // DB_ERROR, and null with no cause gives UNKNOWN.
    if (exceptionCode == null ||
      exceptionCode == AuthnErrorCode.UNKNOWN)
    {
      exceptionCode = AuthnErrorCode.getInstance(t);
    }

    return exceptionCode;
  }  //getCode()

  /**
   * Constructs new AuthnException.
   *
   * @param errorCode the error code; if null or UNKNOWN it is derived
   *      from the cause.
   * @param exceptionSource the source of the exception
   * @param msgObj the localized, multi-lingual message.
   * @param cause the cause exception (may be null)
   * @param priority the logging priority
   */
  protected AuthnException(AuthnErrorCode errorCode, Object exceptionSource,
    MsgObject msgObj, Throwable cause, Priority priority)
  {
    // getCode runs as an argument expression because no statement may come before super().
    super(getCode(errorCode, cause), exceptionSource, msgObj, cause, priority);
  }  //AuthnException()

  /**
   * Return the UNKNOWN error code.
   */
  protected IVgnErrorCode getUnknownErrorCode()
  {
    return AuthnErrorCode.UNKNOWN;
  }  //getUnknownErrorCode()

}  //class AuthnException
