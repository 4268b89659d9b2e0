package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;

import javax.naming.Context;

/**
 * Template for back-end logins. login() fixes the order of the steps, and subclasses supply
 * loginUser, formatURL and clearUserCredential.
 */
abstract class BaseAuthentication implements IAuthentication {

  // Logging instance
  protected static ContextLogger log = LoggingManager.getContextLogger(BaseAuthentication.class.getName());

  // loginUser() creates the initial context.
  private Context context = null;

  // bundle contains all of the authentication data
  protected AuthnBundle bundle = null;

  // url construction symbols
  protected static final String mColon = ":";
  protected static final String mColonSlashSlash = "://";


  // ------
  // mainline methods
  // ------

  public BaseAuthentication() {
  }

  /**
   * Template method for establishing connections with the back end.
   * Determines whether an SSL connection is requested and passes that
   * on to formatURL() and loginUser().
   *
   * @param bundle Properties used in establishing a logon context to a
   *    specified j2ee server.  Examples include host, port, protocol,
   *    authType, etc.
   *
   * @exception AuthnException When an exception occurs.
   *
   * @return The context created by loginUser().
   */
  public Context login(AuthnBundle bundle) throws AuthnException {

    String url = null;

    try {
      // A null bundle leaves through the IllegalArgumentException catch below, wrapped as an
      // AuthnException.
      if (bundle == null ) {
        throw new IllegalArgumentException(AuthnMsg.getMsgObject("3").localize());
      }

      // SSL counts as on when either enableSSL or mutualSSL is present and true. Absent flags
      // count as false.
      boolean SSLEnabled = (bundle.hasEnableSSL() && bundle.getEnableSSL().booleanValue()) ||
                           (bundle.hasMutualSSL() && bundle.getMutualSSL().booleanValue());

      // load the jndi.properties file
      loadJNDIProperties();

      // These steps run before formatURL, which reads the provider URL from system properties.
      // That value may be null and is passed on as is.
      setProxy(bundle);

      url = formatURL(System.getProperty(Context.PROVIDER_URL), bundle,SSLEnabled);

      // this will perform the login for the back end server
      context = loginUser(url, bundle, SSLEnabled);

    } catch (IllegalArgumentException e) {
      // Any of these failures skips the assignment, so the context field keeps its previous value
      // and is not returned.
      throw AuthnException.getOne(this, e);
    } catch(IOException e) {
      throw AuthnException.getOne(this, e);
    } catch(AuthnException e) {
      throw AuthnException.getOne(this, e);
    }
    return context;
  }  // login(AuthnBundle)

  /**
   * Used to remove any existing Context.
   *
   * @see IAuthentication
   */
  public void logoff() {
    // clear out
    clearUserCredential();
    if (context != null) {
      context = null;
    }
  } // logoff

  // ------
  // abstract methods
  // ------

  /**
   * Specific login for the particular back end server.
   * This is distinct and separate from the login() mainline method.
   */
  protected abstract Context loginUser(String url,
                                       AuthnBundle bundle,
                                       boolean SSLEnabled)
      throws AuthnException;
  /**
   * Clear out the previous user's credential.
   */
  protected abstract void clearUserCredential();

  /**
   * Format the URL for the back end server.
   */
  protected abstract String formatURL(String URL,
                                      AuthnBundle bundle,
                                      boolean SSLEnabled)
      throws AuthnException;


  private void loadJNDIProperties()
     throws IOException, AuthnException {

     // The relative name resolves against the working directory. If the file is missing, the step
     // is skipped silently.
     File jndiFile = new File(AuthnConsts.JNDI_PROPERTIES);
     if (jndiFile.exists()) {
         AuthnUtil.loadProperties(AuthnConsts.JNDI_PROPERTIES, true);
     }
  } // loadJNDIProperties()

  private void setProxy(AuthnBundle bundle) {

    // These are JVM-wide system properties, so they affect every thread and every later login.
    if(bundle == null)
      return;

    if(bundle.hasSocketProxyHost()) {
      System.getProperties().put(AuthnConsts.SOCKS_PROXY_HOST,
                                 bundle.getSocketProxyHost());
    }

    if(bundle.hasSocketProxyPort()) {
      System.getProperties().put(AuthnConsts.SOCKS_PROXY_PORT,
                                 bundle.getSocketProxyPort());
    }

    if(bundle.hasHttpProxyHost()) {
      System.getProperties().put(AuthnConsts.HTTP_PROXY_HOST,
                                 bundle.getHttpProxyHost());
    }

    if(bundle.hasHttpProxyPort()) {
      System.getProperties().put(AuthnConsts.HTTP_PROXY_PORT,
                                 bundle.getHttpProxyPort());
    }

    // Only a present and true useProxyServer keeps the proxy settings. Otherwise clearProxy also
    // removes the host and port values set just above.
    if( bundle.hasUseProxyServer()) {
       Boolean usingProxy = Boolean.valueOf(bundle.getUseProxyServer());
       if(usingProxy.booleanValue()) {
          System.getProperties().put(AuthnConsts.PROXY_SET,
                                     bundle.getUseProxyServer());
       } else {
          this.clearProxy();
       }
    } else {
       this.clearProxy();
    }
  } // setProxy(AuthnBundle)

  /**
   * Removes all five keys, whichever of them were set.
   */
  private void clearProxy() {
     System.getProperties().remove( AuthnConsts.PROXY_SET );
     System.getProperties().remove( AuthnConsts.SOCKS_PROXY_HOST );
     System.getProperties().remove( AuthnConsts.SOCKS_PROXY_PORT );
     System.getProperties().remove( AuthnConsts.HTTP_PROXY_HOST );
     System.getProperties().remove( AuthnConsts.HTTP_PROXY_PORT );
  }

  /**
   * Generates the URL string from given data.
   *
   * This method is used to fill out the default URL that is generally used
   * in constructing the Context,(e.g "t3://host:7001" or "iiop://host:3700").
   *
   * @param protocol Transport protocol (e.g "t3" or "iiop")
   * @param host Application server's host name providing the server.
   * @param port Port number used by the server.
   *
   * @return The formatted URL to be used by the server.
   */
  protected String formURL (String protocol,
                            String sslprotocol,
                            String host,
                            String port,
                            String sslPort,
                            boolean SSLEnabled,
                            AuthnBundle user) {


    if(host == null || host.length() == 0)
      throw new IllegalStateException("The host name needs to be set!");
    else {

        StringBuilder sb = new StringBuilder(128);


        if (SSLEnabled) {

          if (sslprotocol == null || sslprotocol.length() == 0)
            throw new IllegalStateException(AuthnMsg.getMsgObject("4").localize());

          if (sslPort == null || sslPort.length() == 0)
            throw new IllegalStateException(AuthnMsg.getMsgObject("5").localize());

          sb.append(sslprotocol).append(mColonSlashSlash)
            .append(host).append(mColon).append(sslPort);

        } else {

          if (protocol == null || protocol.length() == 0)
            throw new IllegalStateException(AuthnMsg.getMsgObject("6").localize());

          if (port == null || port.length() == 0)
            throw new IllegalStateException(AuthnMsg.getMsgObject("7").localize());

          sb.append(protocol).append(mColonSlashSlash)
            .append(host).append(mColon).append(port);
        }

      return sb.toString();
    }
  } // formURL


  /**
   * Gets the authentication type, used as the security base.
   *
   * Return the security class type as a string.
   *
   * @param bundle AuthnBundle used in configuring calls to methods.
   *
   * @return The authorization type.
   */
  protected String getSecurityBase(AuthnBundle bundle)
      throws AuthnException {

    String security = null;

    // Was any security set?
    if (bundle.hasAuthType()) {
      // An authType present in the bundle takes precedence. If it is present but null, this is
      // error "8"; there is no fallback to system properties. The bundle must be non-null.
      security = bundle.getAuthType();
      if (security == null ) {
        MsgObject msgObj = AuthnMsg.getMsgObject("8");
        throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
      }
    } else {
      // Get security base, SECURITY_CLASS
      security = System.getProperty(AuthnConsts.SECURITY_CLASS);

      // Default security class?
      if (security == null) {
        // Fallback order is SECURITY_CLASS, then SECURITY_CLASS_DEFAULT. If neither is set, this
        // is CONFIG error "9".
        security = System.getProperty(AuthnConsts.SECURITY_CLASS_DEFAULT);
      }
      // No security set?
      if (security == null) {
        MsgObject msgObj = AuthnMsg.getMsgObject("9",
                                                 AuthnConsts.SECURITY_CLASS);
        throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
      }
    }
    return security;
  }  // getSecurityBase(AuthnBundle)


  /**
   * Gets the property with the given key as a string.
   *
   * @param key The property key.
   *
   * @return The system property that matches the key.
   */
  protected String getProperty(String key)
      throws AuthnException {

    String value = System.getProperty(key);
    // A missing key is CONFIG error "10" naming the key. An empty value is returned as is.
    if (value == null) {
      MsgObject msgObj = AuthnMsg.getMsgObject("10", key);
      throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
    }
    return value;
  } // getProperty(String)


  /**
   * Gets the property with the given key as a string.
   *
   * @param bundle AuthnBundle used in configuring calls to methods.
   * @param key The property key.
   *
   * @return The system property that matches the key.
   */
  protected String getProperty(AuthnBundle bundle,
                               String key)
      throws AuthnException {

    // use this method to retrieve the system property for key that is
    // dependent upon the security class (i.e. a dependency to BASE)
    String base = getSecurityBase(bundle);

    // The key is appended to the base. For example "com.garderen.authn.method.weblogic" + ".port"
    // gives "com.garderen.authn.method.weblogic.port".
    String value = System.getProperty(base + key);
    if (value == null) {
      MsgObject msgObj = AuthnMsg.getMsgObject("10", base + key);
      throw  AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
    }
    return value;
  } // getProperty(AuthnBundle, String)


  /**
   * Set the named system property value.
   */
  protected void setProperty(String key, String value) {
    // Changes the value for the whole JVM, not just this object.
    System.getProperties().setProperty( key, value );
  } // setProperty(String, String)


} // BaseAuthentication
