/*
 * Defines the fixed set of authentication error codes, each with an int value, a display name and
 * one shared instance created at class load. getInstance(int) maps a value back to its shared
 * instance, and readResolve relies on it so that a deserialized code becomes that same instance.
 * toString joins the value with the name from getStringValue. getInstance(Throwable) chooses a
 * code from an exception's type, and AuthnException's constructor calls it to fill in a code that
 * is null or UNKNOWN. Adding a code needs its three constants plus a matching case in both
 * switches.
 */
package com.garderen.authn;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * <p>
 * Class <b>AuthnErrorCode </b>is to enumerate error codes of Authentication service.
 * 
 */
public final class AuthnErrorCode extends EnumObject implements ITranslatableConst, IVgnErrorCode
{
  /** Unknown */
  public static final int UNKNOWN_VAL = 0;
  /** Unknown */
  public static final String UNKNOWN_STR = "Unknown";
  /** Unknown */
  public static final AuthnErrorCode UNKNOWN =
    new AuthnErrorCode(UNKNOWN_VAL);

  /** DbError */
  public static final int DB_ERROR_VAL = 1;
  /** DbError */
  public static final String DB_ERROR_STR = "DbError";
  /** DbError */
  public static final AuthnErrorCode DB_ERROR =
    new AuthnErrorCode(DB_ERROR_VAL);

  /** InvalidState */
  public static final int INVALID_STATE_VAL = 2;
  /** InvalidState */
  public static final String INVALID_STATE_STR = "InvalidState";
  /** InvalidState */
  public static final AuthnErrorCode INVALID_STATE =
    new AuthnErrorCode(INVALID_STATE_VAL);

  /** NotFound */
  public static final int NOT_FOUND_VAL = 3;
  /** NotFound */
  public static final String NOT_FOUND_STR = "NotFound";
  /** NotFound */
  public static final AuthnErrorCode NOT_FOUND =
    new AuthnErrorCode(NOT_FOUND_VAL);

  /** NamingError */
  public static final int NAMING_ERROR_VAL = 4;
  /** NamingError */
  public static final String NAMING_ERROR_STR = "NamingError";
  /** NamingError */
  public static final AuthnErrorCode NAMING_ERROR =
    new AuthnErrorCode(NAMING_ERROR_VAL);

  /** NotImplemented */
  public static final int NOT_IMPLEMENTED_VAL = 5;
  /** NotImplemented */
  public static final String NOT_IMPLEMENTED_STR = "NotImplemented";
  /** NotImplemented */
  public static final AuthnErrorCode NOT_IMPLEMENTED =
    new AuthnErrorCode(NOT_IMPLEMENTED_VAL);

  /** InvalidParameter */
  public static final int INVALID_PARAMETER_VAL = 6;
  /** InvalidParameter */
  public static final String INVALID_PARAMETER_STR = "InvalidParameter";
  /** InvalidParameter */
  public static final AuthnErrorCode INVALID_PARAMETER =
    new AuthnErrorCode(INVALID_PARAMETER_VAL);

  /** PermissionDenied */
  public static final int PERMISSION_DENIED_VAL = 7;
  /** PermissionDenied */
  public static final String PERMISSION_DENIED_STR = "PermissionDenied";
  /** PermissionDenied */
  public static final AuthnErrorCode PERMISSION_DENIED =
    new AuthnErrorCode(PERMISSION_DENIED_VAL);

  /** NotSupported */
  public static final int NOT_SUPPORTED_VAL = 8;
  /** NotSupported */
  public static final String NOT_SUPPORTED_STR = "NotSupported";
  /** NotSupported */
  public static final AuthnErrorCode NOT_SUPPORTED =
    new AuthnErrorCode(NOT_SUPPORTED_VAL);

  /** Config */
  public static final int CONFIG_VAL = 9;
  /** Config */
  public static final String CONFIG_STR = "Config";
  /** Config */
  public static final AuthnErrorCode CONFIG =
    new AuthnErrorCode(CONFIG_VAL);

  /** Inadequate Realm */
  public static final int INADEQUATE_REALM_VAL = 10;
  /** Inadequate Realm */
  public static final String INADEQUATE_REALM_STR = "Inadequate Realm";
  /** Inadequate Realm */
  public static final AuthnErrorCode INADEQUATE_REALM =
    new AuthnErrorCode(INADEQUATE_REALM_VAL);

  /** IOError */
  public static final int IO_ERROR_VAL = 11;
  /** IOError */
  public static final String IO_ERROR_STR = "IOError";
  /** IOError */
  public static final AuthnErrorCode IO_ERROR =
    new AuthnErrorCode(IO_ERROR_VAL);

  /** EJBError */
  public static final int EJB_ERROR_VAL = 12;
  /** EJBError */
  public static final String EJB_ERROR_STR = "EJBError";
  /** EJBError */
  public static final AuthnErrorCode EJB_ERROR =
    new AuthnErrorCode(EJB_ERROR_VAL);

  /** RemoteError */
  public static final int REMOTE_ERROR_VAL = 13;
  /** RemoteError */
  public static final String REMOTE_ERROR_STR = "RemoteError";
  /** RemoteError */
  public static final AuthnErrorCode REMOTE_ERROR =
    new AuthnErrorCode(REMOTE_ERROR_VAL);

  /** InUse */
  public static final int IN_USE_VAL = 14;
  /** InUse */
  public static final String IN_USE_STR = "InUse";
  /** InUse */
  public static final AuthnErrorCode IN_USE =
    new AuthnErrorCode(IN_USE_VAL);

  /**
   * Get the instance of this enum object
   * based on the value of the enum.
   *
   * @param val enum value
   * @exception IllegalArgumentException
   *  if val is an invalid enum value.
   */
  public static AuthnErrorCode getInstance(int val)
    throws IllegalArgumentException
  {
    // Each value returns the one shared instance, which lets callers compare codes with ==.
    switch (val)
    {
      case UNKNOWN_VAL:
        return UNKNOWN;

      case DB_ERROR_VAL:
        return DB_ERROR;

      case INVALID_STATE_VAL:
        return INVALID_STATE;

      case NOT_FOUND_VAL:
        return NOT_FOUND;

      case NAMING_ERROR_VAL:
        return NAMING_ERROR;

      case NOT_IMPLEMENTED_VAL:
        return NOT_IMPLEMENTED;

      case INVALID_PARAMETER_VAL:
        return INVALID_PARAMETER;

      case PERMISSION_DENIED_VAL:
        return PERMISSION_DENIED;

      case NOT_SUPPORTED_VAL:
        return NOT_SUPPORTED;

      case CONFIG_VAL:
        return CONFIG;

      case INADEQUATE_REALM_VAL:
        return INADEQUATE_REALM;

      case IO_ERROR_VAL:
        return IO_ERROR;

      case EJB_ERROR_VAL:
        return EJB_ERROR;

      case REMOTE_ERROR_VAL:
        return REMOTE_ERROR;

      case IN_USE_VAL:
        return IN_USE;

      // Values outside 0 to 14 end here. For example, 15 or -1 throws IllegalArgumentException
      // with the message "Invalid value: 15" or "Invalid value: -1".
      default:
        throw new IllegalArgumentException("Invalid value: " + val);
    }
  }

  /**
   * The class is final and this constructor is private, so only the fifteen static constants above
   * create instances. That is what keeps the set of codes closed.
   */
  private AuthnErrorCode(int val)
  {
    super(val);
  }  //AuthnErrorCode()

  /**
   * Java serialization calls this after reading an object from a stream and uses its return value
   * in place of the fresh copy. The stored value _val is turned back into the shared constant, so
   * == comparisons still hold after deserialization. A value with no case makes getInstance throw
   * IllegalArgumentException out of the read.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(_val);
  }  //readResolve()

  public String toString()
  {
    // The result has the form "Error <value> (<name>)". For example, DB_ERROR gives "Error 1
    // (DbError)" and INADEQUATE_REALM gives "Error 10 (Inadequate Realm)".
    StringBuilder buf = new StringBuilder(128);
    buf.append("Error ");
    buf.append(_val);
    buf.append(" (");
    buf.append(getStringValue());
    buf.append(")");
    return buf.toString();
  }  //toString()

  /**
   * Get the string value of this AuthnErrorCode
   */
  private String getStringValue()
  {
    // This switch must list the same values as getInstance(int), because each case returns the
    // _STR constant paired with that _VAL. A code added to one switch but not the other either
    // fails to resolve or makes toString throw.
    switch (_val)
    {
      case UNKNOWN_VAL:
        return UNKNOWN_STR;

      case DB_ERROR_VAL:
        return DB_ERROR_STR;

      case INVALID_STATE_VAL:
        return INVALID_STATE_STR;

      case NOT_FOUND_VAL:
        return NOT_FOUND_STR;

      case NAMING_ERROR_VAL:
        return NAMING_ERROR_STR;

      case NOT_IMPLEMENTED_VAL:
        return NOT_IMPLEMENTED_STR;

      case INVALID_PARAMETER_VAL:
        return INVALID_PARAMETER_STR;

      case PERMISSION_DENIED_VAL:
        return PERMISSION_DENIED_STR;

      case NOT_SUPPORTED_VAL:
        return NOT_SUPPORTED_STR;

      case CONFIG_VAL:
        return CONFIG_STR;

      case INADEQUATE_REALM_VAL:
        return INADEQUATE_REALM_STR;

      case IO_ERROR_VAL:
        return IO_ERROR_STR;

      case EJB_ERROR_VAL:
        return EJB_ERROR_STR;

      case REMOTE_ERROR_VAL:
        return REMOTE_ERROR_STR;

      case IN_USE_VAL:
        return IN_USE_STR;

      default:
        throw new IllegalArgumentException("Invalid value: " + _val);
    }
  }  //getStringValue()

  /**
   * Get the AuthnErrorCode to associate with an exception.
   *
   * @param t the exception
   * @return AuthnErrorCode
   */
  public static AuthnErrorCode getInstance(Throwable t)
  {
    // The checks run top to bottom and the first instanceof that matches decides the code, so a
    // subclass of an earlier-tested type gets that earlier code. For example, any SQLException
    // subclass maps to DB_ERROR. Reordering the branches can change which code an exception gets.
    if (t instanceof SQLException)
    {
      return DB_ERROR;
    }
    else if (t instanceof EJBException)
    {
      return EJB_ERROR;
    }
    else if (t instanceof IOException)
    {
      return IO_ERROR;
    }
    else if (t instanceof RemoteException)
    {
      return REMOTE_ERROR;
    }
    else if (t instanceof NamingException)
    {
      return NAMING_ERROR;
    }
    else if (t instanceof AuthnException)
    {
      // An AuthnException already carries a code, so that code is returned unchanged rather than
      // derived again from the type. This keeps a code set further down the call chain when the
      // exception is wrapped by AuthnException.getOne.
      return (AuthnErrorCode)((AuthnException)t).getErrorCode();
    }
    else
    {
      // Any other type falls through to UNKNOWN. A null t also lands here, because instanceof is
      // false for null, so AuthnException's constructor given a null cause and no code ends up
      // with UNKNOWN.
      return UNKNOWN;
    }
  }  //getInstance()

}  //class AuthnErrorCode
