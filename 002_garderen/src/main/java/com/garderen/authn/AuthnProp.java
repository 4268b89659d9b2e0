/*
 * Defines a fixed, typed set of nineteen authentication property keys. Each key pairs an int value
 * from 0 to 18 with a string name, and the private constructor means each value has exactly one
 * shared object. getInstance maps an int back to its constant and toString maps a constant to its
 * name. readResolve sends deserialized copies through getInstance, so == comparison keeps working.
 * A value outside the list makes either lookup throw VgnIllegalArgumentException with message
 * "42".
 */
package com.garderen.authn;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class AuthnProp extends EnumObject
   implements IObjectProp, ITranslatableConst {

   /**
    * Each property is a triple: int value, string name and shared instance. The values must stay
    * contiguous from 0, because PROP_COUNT is derived only from the two ends of the range.
    */
   public static final int AUTH_TYPE_VAL = 0;
   public static final String AUTH_TYPE_STR = "authType";
   public static final AuthnProp AUTH_TYPE = new AuthnProp(AUTH_TYPE_VAL);
   public static final int HOST_VAL = 1;
   public static final String HOST_STR = "host";
   public static final AuthnProp HOST = new AuthnProp(HOST_VAL);
   public static final int PORT_VAL = 2;
   public static final String PORT_STR = "port";
   public static final AuthnProp PORT = new AuthnProp(PORT_VAL);
   public static final int USERNAME_VAL = 3;
   public static final String USERNAME_STR = "username";
   public static final AuthnProp USERNAME = new AuthnProp(USERNAME_VAL);
   public static final int PASSWORD_VAL = 4;
   public static final String PASSWORD_STR = "password";
   public static final AuthnProp PASSWORD = new AuthnProp(PASSWORD_VAL);
   public static final int PROTOCOL_VAL = 5;
   public static final String PROTOCOL_STR = "protocol";
   public static final AuthnProp PROTOCOL = new AuthnProp(PROTOCOL_VAL);
   public static final int MUTUAL_S_S_L_VAL = 6;
   public static final String MUTUAL_S_S_L_STR = "mutualSSL";
   public static final AuthnProp MUTUAL_S_S_L = new AuthnProp(MUTUAL_S_S_L_VAL);
   public static final int ENABLE_S_S_L_VAL = 7;
   public static final String ENABLE_S_S_L_STR = "enableSSL";
   public static final AuthnProp ENABLE_S_S_L = new AuthnProp(ENABLE_S_S_L_VAL);
   public static final int CERT_FILE_VAL = 8;
   public static final String CERT_FILE_STR = "certFile";
   public static final AuthnProp CERT_FILE = new AuthnProp(CERT_FILE_VAL);
   public static final int CERT_KEY_FILE_VAL = 9;
   public static final String CERT_KEY_FILE_STR = "certKeyFile";
   public static final AuthnProp CERT_KEY_FILE = new AuthnProp(CERT_KEY_FILE_VAL);
   public static final int C_A_CERT_FILE_VAL = 10;
   public static final String C_A_CERT_FILE_STR = "CACertFile";
   public static final AuthnProp C_A_CERT_FILE = new AuthnProp(C_A_CERT_FILE_VAL);
   public static final int KEY_PASSWORD_VAL = 11;
   public static final String KEY_PASSWORD_STR = "keyPassword";
   public static final AuthnProp KEY_PASSWORD = new AuthnProp(KEY_PASSWORD_VAL);
   public static final int SSL_SERVER_NAME_VAL = 12;
   public static final String SSL_SERVER_NAME_STR = "sslServerName";
   public static final AuthnProp SSL_SERVER_NAME = new AuthnProp(SSL_SERVER_NAME_VAL);
   public static final int SOCKET_PROXY_HOST_VAL = 13;
   public static final String SOCKET_PROXY_HOST_STR = "socketProxyHost";
   public static final AuthnProp SOCKET_PROXY_HOST = new AuthnProp(SOCKET_PROXY_HOST_VAL);
   public static final int SOCKET_PROXY_PORT_VAL = 14;
   public static final String SOCKET_PROXY_PORT_STR = "socketProxyPort";
   public static final AuthnProp SOCKET_PROXY_PORT = new AuthnProp(SOCKET_PROXY_PORT_VAL);
   public static final int HTTP_PROXY_HOST_VAL = 15;
   public static final String HTTP_PROXY_HOST_STR = "httpProxyHost";
   public static final AuthnProp HTTP_PROXY_HOST = new AuthnProp(HTTP_PROXY_HOST_VAL);
   public static final int HTTP_PROXY_PORT_VAL = 16;
   public static final String HTTP_PROXY_PORT_STR = "httpProxyPort";
   public static final AuthnProp HTTP_PROXY_PORT = new AuthnProp(HTTP_PROXY_PORT_VAL);
   public static final int USE_PROXY_SERVER_VAL = 17;
   public static final String USE_PROXY_SERVER_STR = "useProxyServer";
   public static final AuthnProp USE_PROXY_SERVER = new AuthnProp(USE_PROXY_SERVER_VAL);
   public static final int FACTORY_VAL = 18;
   public static final String FACTORY_STR = "factory";
   public static final AuthnProp FACTORY = new AuthnProp(FACTORY_VAL);
   /**
    * MIN_VAL and MAX_VAL name the first and last constants. A property added after FACTORY needs
    * MAX_VAL moved to it, or the count comes out one short.
    */
   public static final int MIN_VAL = AUTH_TYPE_VAL;
   public static final int MAX_VAL = FACTORY_VAL;
   /**
    * With MIN_VAL 0 and MAX_VAL 18 this gives 18 - 0 + 1 = 19. The formula is correct only if the
    * range has no gaps.
    */
   protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

   /**
    * Exposes the count computed above without letting callers change it.
    */
   public static int getPropCount() {
      return PROP_COUNT;
   }

   /**
    * The constructor is private, so the static constants are the only instances. The int is handed
    * to EnumObject and read back later through getValue.
    */
   private AuthnProp(int val) {
      super(val);
   }

   /**
    * When an instance is deserialized, Java calls this hook and uses its result in place of the
    * freshly read object. Returning the canonical constant for the stored value keeps identity
    * checks valid.
    */
   public Object readResolve() throws ObjectStreamException {
      return getInstance(getValue());
   }

   /**
    * Looks up the constant for a raw value. For example, getInstance(13) returns
    * SOCKET_PROXY_HOST, while getInstance(19) or getInstance(-1) reaches the default branch and
    * throws.
    */
   public static AuthnProp getInstance(int val)
      throws VgnIllegalArgumentException {

      AuthnProp mo;
      switch (val) {
         case AUTH_TYPE_VAL: mo = AUTH_TYPE; break;
         case HOST_VAL: mo = HOST; break;
         case PORT_VAL: mo = PORT; break;
         case USERNAME_VAL: mo = USERNAME; break;
         case PASSWORD_VAL: mo = PASSWORD; break;
         case PROTOCOL_VAL: mo = PROTOCOL; break;
         case MUTUAL_S_S_L_VAL: mo = MUTUAL_S_S_L; break;
         case ENABLE_S_S_L_VAL: mo = ENABLE_S_S_L; break;
         case CERT_FILE_VAL: mo = CERT_FILE; break;
         case CERT_KEY_FILE_VAL: mo = CERT_KEY_FILE; break;
         case C_A_CERT_FILE_VAL: mo = C_A_CERT_FILE; break;
         case KEY_PASSWORD_VAL: mo = KEY_PASSWORD; break;
         case SSL_SERVER_NAME_VAL: mo = SSL_SERVER_NAME; break;
         case SOCKET_PROXY_HOST_VAL: mo = SOCKET_PROXY_HOST; break;
         case SOCKET_PROXY_PORT_VAL: mo = SOCKET_PROXY_PORT; break;
         case HTTP_PROXY_HOST_VAL: mo = HTTP_PROXY_HOST; break;
         case HTTP_PROXY_PORT_VAL: mo = HTTP_PROXY_PORT; break;
         case USE_PROXY_SERVER_VAL: mo = USE_PROXY_SERVER; break;
         case FACTORY_VAL: mo = FACTORY; break;
         // An unknown value is reported with message "42", with the value passed as text, such as
         // "19".
         default:
            MsgObject mo_ = VgnUtilMsg.getMsgObject("42",
               String.valueOf(val));
            throw new VgnIllegalArgumentException(mo_);
      }
      return mo;
   }

   /**
    * Returns the property's string name, so ENABLE_S_S_L prints as "enableSSL". This switch must
    * list the same values as getInstance; a constant added there but not here would throw whenever
    * it is printed.
    */
   public String toString() {
      String propName;
      switch (getValue()) {
         case AUTH_TYPE_VAL: propName = AUTH_TYPE_STR; break;
         case HOST_VAL: propName = HOST_STR; break;
         case PORT_VAL: propName = PORT_STR; break;
         case USERNAME_VAL: propName = USERNAME_STR; break;
         case PASSWORD_VAL: propName = PASSWORD_STR; break;
         case PROTOCOL_VAL: propName = PROTOCOL_STR; break;
         case MUTUAL_S_S_L_VAL: propName = MUTUAL_S_S_L_STR; break;
         case ENABLE_S_S_L_VAL: propName = ENABLE_S_S_L_STR; break;
         case CERT_FILE_VAL: propName = CERT_FILE_STR; break;
         case CERT_KEY_FILE_VAL: propName = CERT_KEY_FILE_STR; break;
         case C_A_CERT_FILE_VAL: propName = C_A_CERT_FILE_STR; break;
         case KEY_PASSWORD_VAL: propName = KEY_PASSWORD_STR; break;
         case SSL_SERVER_NAME_VAL: propName = SSL_SERVER_NAME_STR; break;
         case SOCKET_PROXY_HOST_VAL: propName = SOCKET_PROXY_HOST_STR; break;
         case SOCKET_PROXY_PORT_VAL: propName = SOCKET_PROXY_PORT_STR; break;
         case HTTP_PROXY_HOST_VAL: propName = HTTP_PROXY_HOST_STR; break;
         case HTTP_PROXY_PORT_VAL: propName = HTTP_PROXY_PORT_STR; break;
         case USE_PROXY_SERVER_VAL: propName = USE_PROXY_SERVER_STR; break;
         case FACTORY_VAL: propName = FACTORY_STR; break;
         // Reached only if getValue returns a value not listed above. It uses the same message
         // "42" as getInstance, with the value as text.
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject("42",
               String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
      return propName;
   }
}
