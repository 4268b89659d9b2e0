package com.garderen.authn;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * <p>
 * Class <b>AuthnProp </b>enumerates configuration property names.
 */
public final class AuthnProp extends EnumObject
implements ITranslatableConst, IObjectProp
{
  /**
   * property name.
   */
  public static final int AUTH_TYPE_VAL = 0;

  /**
   * property name.
   */
  public static final String AUTH_TYPE_STR = "authType";

  /**
   * property name.
   */
  public static final AuthnProp AUTH_TYPE =
    new AuthnProp(AUTH_TYPE_VAL);

  /**
   * property name.
   */
  public static final int HOST_VAL = 1;

  /**
   * property name.
   */
  public static final String HOST_STR = "host";

  /**
   * property name.
   */
  public static final AuthnProp HOST =
    new AuthnProp(HOST_VAL);

  /**
   * property name.
   */
  public static final int PORT_VAL = 2;

  /**
   * property name.
   */
  public static final String PORT_STR = "port";

  /**
   * property name.
   */
  public static final AuthnProp PORT =
    new AuthnProp(PORT_VAL);

  /**
   * property name.
   */
  public static final int USERNAME_VAL = 3;

  /**
   * property name.
   */
  public static final String USERNAME_STR = "username";

  /**
   * property name.
   */
  public static final AuthnProp USERNAME =
    new AuthnProp(USERNAME_VAL);

  /**
   * property name.
   */
  public static final int PASSWORD_VAL = 4;

  /**
   * property name.
   */
  public static final String PASSWORD_STR = "password";

  /**
   * property name.
   */
  public static final AuthnProp PASSWORD =
    new AuthnProp(PASSWORD_VAL);

  /**
   * property name.
   */
  public static final int PROTOCOL_VAL = 5;

  /**
   * property name.
   */
  public static final String PROTOCOL_STR = "protocol";

  /**
   * property name.
   */
  public static final AuthnProp PROTOCOL =
    new AuthnProp(PROTOCOL_VAL);

  /**
   * property name.
   */
  public static final int MUTUAL_S_S_L_VAL = 6;

  /**
   * property name.
   */
  public static final String MUTUAL_S_S_L_STR = "mutualSSL";

  /**
   * property name.
   */
  public static final AuthnProp MUTUAL_S_S_L =
    new AuthnProp(MUTUAL_S_S_L_VAL);

  /**
   * property name.
   */
  public static final int ENABLE_S_S_L_VAL = 7;

  /**
   * property name.
   */
  public static final String ENABLE_S_S_L_STR = "enableSSL";

  /**
   * property name.
   */
  public static final AuthnProp ENABLE_S_S_L =
    new AuthnProp(ENABLE_S_S_L_VAL);

  /**
   * property name.
   */
  public static final int CERT_FILE_VAL = 8;

  /**
   * property name.
   */
  public static final String CERT_FILE_STR = "certFile";

  /**
   * property name.
   */
  public static final AuthnProp CERT_FILE =
    new AuthnProp(CERT_FILE_VAL);

  /**
   * property name.
   */
  public static final int CERT_KEY_FILE_VAL = 9;

  /**
   * property name.
   */
  public static final String CERT_KEY_FILE_STR = "certKeyFile";

  /**
   * property name.
   */
  public static final AuthnProp CERT_KEY_FILE =
    new AuthnProp(CERT_KEY_FILE_VAL);

  /**
   * property name.
   */
  public static final int C_A_CERT_FILE_VAL = 10;

  /**
   * property name.
   */
  public static final String C_A_CERT_FILE_STR = "CACertFile";

  /**
   * property name.
   */
  public static final AuthnProp C_A_CERT_FILE =
    new AuthnProp(C_A_CERT_FILE_VAL);

  /**
   * property name.
   */
  public static final int KEY_PASSWORD_VAL = 11;

  /**
   * property name.
   */
  public static final String KEY_PASSWORD_STR = "keyPassword";

  /**
   * property name.
   */
  public static final AuthnProp KEY_PASSWORD =
    new AuthnProp(KEY_PASSWORD_VAL);

  /**
   * property name.
   */
  public static final int SSL_SERVER_NAME_VAL = 12;

  /**
   * property name.
   */
  public static final String SSL_SERVER_NAME_STR = "sslServerName";

  /**
   * property name.
   */
  public static final AuthnProp SSL_SERVER_NAME =
    new AuthnProp(SSL_SERVER_NAME_VAL);

  /**
   * property name.
   */
  public static final int SOCKET_PROXY_HOST_VAL = 13;

  /**
   * property name.
   */
  public static final String SOCKET_PROXY_HOST_STR = "socketProxyHost";

  /**
   * property name.
   */
  public static final AuthnProp SOCKET_PROXY_HOST =
    new AuthnProp(SOCKET_PROXY_HOST_VAL);

  /**
   * property name.
   */
  public static final int SOCKET_PROXY_PORT_VAL = 14;

  /**
   * property name.
   */
  public static final String SOCKET_PROXY_PORT_STR = "socketProxyPort";

  /**
   * property name.
   */
  public static final AuthnProp SOCKET_PROXY_PORT =
    new AuthnProp(SOCKET_PROXY_PORT_VAL);

  /**
   * property name.
   */
  public static final int HTTP_PROXY_HOST_VAL = 15;

  /**
   * property name.
   */
  public static final String HTTP_PROXY_HOST_STR = "httpProxyHost";

  /**
   * property name.
   */
  public static final AuthnProp HTTP_PROXY_HOST =
    new AuthnProp(HTTP_PROXY_HOST_VAL);

  /**
   * property name.
   */
  public static final int HTTP_PROXY_PORT_VAL = 16;

  /**
   * property name.
   */
  public static final String HTTP_PROXY_PORT_STR = "httpProxyPort";

  /**
   * property name.
   */
  public static final AuthnProp HTTP_PROXY_PORT =
    new AuthnProp(HTTP_PROXY_PORT_VAL);

  /**
   * property name.
   */
  public static final int USE_PROXY_SERVER_VAL = 17;

  /**
   * property name.
   */
  public static final String USE_PROXY_SERVER_STR = "useProxyServer";

  /**
   * property name.
   */
  public static final AuthnProp USE_PROXY_SERVER =
    new AuthnProp(USE_PROXY_SERVER_VAL);

  /**
   * property name.
   */
  public static final int FACTORY_VAL = 18;

  /**
   * property name.
   */
  public static final String FACTORY_STR = "factory";

  /**
   * property name.
   */
  public static final AuthnProp FACTORY =
    new AuthnProp(FACTORY_VAL);

  /**
   * The minimum value of this <code>EnumObject</code>.
   */
  public static final int MIN_VAL = 0;

  /**
   * The maximum value of this <code>EnumObject</code>.
   */
  public static final int MAX_VAL = 18;

  /**
   * The range of this <code>EnumObject</code>.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Returns this <code>EnumObject</code>'s range.
   *
   * @return  the range of this <code>EnumObject</code>.
   */
  public static int getPropCount()
  {
    // PROP_COUNT is 18 - 0 + 1 = 19. This holds only while the values run without gaps from
    // MIN_VAL to MAX_VAL, so a new property must take value 19 and MAX_VAL must rise with it.
    return PROP_COUNT;
  }  //getPropCount()

  /**
   * Value constructor.
   *
   * @param  val  the value of the enum
   */
  private AuthnProp(int val)
  {
    // Private, so the static fields are the only instances and == compares properties reliably.
    super(val);
  }  //AuthnProp()

  /**
   * For internal purposes only
   *
   * @see java.io.Serializable
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Maps a deserialized copy back to the shared constant. A value with no case below throws
    // VgnIllegalArgumentException rather than an ObjectStreamException.
    return getInstance(getValue());
  }

  /**
   * Get the instance of this enum object
   * based on the value of the enum.
   *
   * @param val enum value
   * @exception VgnIllegalArgumentException
   *  if val is an invalid enum value.
   */
  public static AuthnProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    // Every value from MIN_VAL to MAX_VAL needs a case here and in toString. A value missing from
    // either makes that method throw.
    switch (val)
    {
      case AUTH_TYPE_VAL:
        return AUTH_TYPE;

      case HOST_VAL:
        return HOST;

      case PORT_VAL:
        return PORT;

      case USERNAME_VAL:
        return USERNAME;

      case PASSWORD_VAL:
        return PASSWORD;

      case PROTOCOL_VAL:
        return PROTOCOL;

      case MUTUAL_S_S_L_VAL:
        return MUTUAL_S_S_L;

      case ENABLE_S_S_L_VAL:
        return ENABLE_S_S_L;

      case CERT_FILE_VAL:
        return CERT_FILE;

      case CERT_KEY_FILE_VAL:
        return CERT_KEY_FILE;

      case C_A_CERT_FILE_VAL:
        return C_A_CERT_FILE;

      case KEY_PASSWORD_VAL:
        return KEY_PASSWORD;

      case SSL_SERVER_NAME_VAL:
        return SSL_SERVER_NAME;

      case SOCKET_PROXY_HOST_VAL:
        return SOCKET_PROXY_HOST;

      case SOCKET_PROXY_PORT_VAL:
        return SOCKET_PROXY_PORT;

      case HTTP_PROXY_HOST_VAL:
        return HTTP_PROXY_HOST;

      case HTTP_PROXY_PORT_VAL:
        return HTTP_PROXY_PORT;

      case USE_PROXY_SERVER_VAL:
        return USE_PROXY_SERVER;

      case FACTORY_VAL:
        return FACTORY;

      // The rejected number is put into the message as a string.
      default:
        // invalid value
        MsgObject mo = VgnUtilMsg.getMsgObject(
          "42",
            String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }  //getInstance()

  /**
   * Returns the string identifier of this <code>EnumObject</code>.
   *
   * @return  the string identifier of the <code>EnumObject</code>.
   */
  public String toString()
  {
    // Returns the bare property name, for example HOST gives "host". This differs from
    // AuthnErrorCode, which adds the number.
    switch (getValue())
    {
      case AUTH_TYPE_VAL:
        return AUTH_TYPE_STR;

      case HOST_VAL:
        return HOST_STR;

      case PORT_VAL:
        return PORT_STR;

      case USERNAME_VAL:
        return USERNAME_STR;

      case PASSWORD_VAL:
        return PASSWORD_STR;

      case PROTOCOL_VAL:
        return PROTOCOL_STR;

      case MUTUAL_S_S_L_VAL:
        return MUTUAL_S_S_L_STR;

      case ENABLE_S_S_L_VAL:
        return ENABLE_S_S_L_STR;

      case CERT_FILE_VAL:
        return CERT_FILE_STR;

      case CERT_KEY_FILE_VAL:
        return CERT_KEY_FILE_STR;

      case C_A_CERT_FILE_VAL:
        return C_A_CERT_FILE_STR;

      case KEY_PASSWORD_VAL:
        return KEY_PASSWORD_STR;

      case SSL_SERVER_NAME_VAL:
        return SSL_SERVER_NAME_STR;

      case SOCKET_PROXY_HOST_VAL:
        return SOCKET_PROXY_HOST_STR;

      case SOCKET_PROXY_PORT_VAL:
        return SOCKET_PROXY_PORT_STR;

      case HTTP_PROXY_HOST_VAL:
        return HTTP_PROXY_HOST_STR;

      case HTTP_PROXY_PORT_VAL:
        return HTTP_PROXY_PORT_STR;

      case USE_PROXY_SERVER_VAL:
        return USE_PROXY_SERVER_STR;

      case FACTORY_VAL:
        return FACTORY_STR;

      // Reached only if an instance holds a value that has no case above.
      default:
        // invalid value
        MsgObject mo = VgnUtilMsg.getMsgObject(
          "42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }  //toString()

}  //class AuthnProp
