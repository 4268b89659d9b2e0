package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class provides some util methods for this package.
 */

class AuthnUtil
{
  /** The logger for this class */
  protected static final ContextLogger log =
    LoggingManager.getContextLogger(AuthnUtil.class.getName());

  /**
   * Constructor makes the class non-instantiable
   */
  private AuthnUtil()
  {
  }

  /**
   *<p>
   * Examines the authentication method of the specified bundle and creates 
   * an <code>IAuthentication</code> object for the class configured for
   * that authentication method. The properties of <code>authn.properties</code>
   * are first loaded as system properties, unless already set. The target
   * implementation class must be specified as follows:
   * </p>
   * <PRE>
   * authnMethod.class=className
   * </PRE>
   * <p>
   * If the bundle is null, or the bundle has no authentication method,
   * then the authentication method is taken from the property:
   * </p>
   * <pre>
   * &nbsp;&nbsp;&nbsp;&nbsp;com.garderen.authn.method
   * </pre>
   * <p>
   * and, if that is not set, from the property:
   * </p>
   * <pre>
   * &nbsp;&nbsp;&nbsp;&nbsp;com.garderen.authn.method.default
   * </pre>
   * <p>
   * If neither is set, a configuration error is thrown.
   * </p>
   * @return the <code>IAuthentication</code>.
   * @param authBundle the authentication bundle (may be null).
   * @exception com.garderen.authn.AuthnException will be thrown if error.
   */
  public static IAuthentication getAuthenticationHandler(AuthnBundle authBundle)
    throws AuthnException
  {
    // Initialize our locals
    Class securityClass = null;
    String className = null;
    try
    {
      // Runs on every call. Existing system properties are never overwritten, so values set before
      // the first call stay in force.
      loadProperties("authn.properties", false);
    } catch (IOException e)
    {
      // There is no (AuthnErrorCode, Throwable) overload, so this resolves to getOne(Object,
      // Throwable). IO_ERROR becomes the exception source, and the code derived from the
      // IOException is also IO_ERROR.
      throw AuthnException.getOne(AuthnErrorCode.IO_ERROR, e);
    }
    // With no usable bundle, com.garderen.authn.method is tried first and
    // com.garderen.authn.method.default second.
    if ((authBundle == null || !authBundle.hasAuthType()))
    {
      // Lets look for a default authentication method and
      // then convert the authentication method to its corresponding class.
      String defaultAuth =
        System.getProperty("com.garderen.authn.method");
      if (defaultAuth == null)
      {
        defaultAuth = System.getProperty("com.garderen.authn.method.default");
        if (defaultAuth == null)
        {
          MsgObject msgObject = AuthnMsg.getMsgObject(
            AuthnMsg.AUTHN_AUTH_METHOD_NOT_SPECIFIED);
          throw AuthnException.getOne(
              AuthnErrorCode.CONFIG, null, msgObject);
        }
      }
      // The method name plus ".class" names the property, so method x reads the property x.class.
      className = System.getProperty(defaultAuth + ".class");

    }
    else
    {
      // Lets convert the authentication method to its corresponding class.
      String methodName = authBundle.getAuthType();
      className = System.getProperty(methodName + ".class");
    }
    // An empty class name is treated the same as an unset one.
    if (className == null || className.length() == 0)
    {
      // No implementation class is configured for the method
      MsgObject msgObject = AuthnMsg.getMsgObject(
        AuthnMsg.AUTHN_AUTH_CLASS_NOT_SPECIFIED);
      throw AuthnException.getOne(
          AuthnErrorCode.CONFIG, null, msgObject);
    }
    try
    {
      // The class needs an accessible no-argument constructor. A class that does not implement
      // IAuthentication fails the cast with an uncaught ClassCastException.
      securityClass = Class.forName(className);
      //check if class object is loaded successfully
      if (securityClass == null)
        return null;
      return (IAuthentication)securityClass.newInstance();
    } catch (ClassNotFoundException ex)
    {
      // No code is given, and ClassNotFoundException matches none of the types in
      // AuthnErrorCode.getInstance(Throwable), so the code becomes UNKNOWN. The same holds for the
      // two catches below.
      throw AuthnException.getOne(null, ex);
    } catch (InstantiationException ex)
    {
      throw AuthnException.getOne(null, ex);
    } catch (IllegalAccessException ex)
    {
      throw AuthnException.getOne(null, ex);
    }
  }

  /**
   * Load properties from a file and set each of them as a system
   * property, unless a system property of that name is already set.
   * @param filename The name and package path of a property file,
   *        loaded as a resource relative to this class
   * @param onDisk If true, <code>jndi.properties</code> is loaded through
   *        the context class loader instead of the given file
   */
  static public void loadProperties(String filename, boolean onDisk)
    throws IOException, AuthnException
  {
    //first load the file
    InputStream is = null;
    try
    {
      // When onDisk is true the filename argument is ignored and jndi.properties is read through
      // the context class loader.
      if (onDisk)
      {
        is = Thread.currentThread().getContextClassLoader()
          .getResourceAsStream("jndi.properties");
      }
      else
      {
        //not on disk, so load it locally as the resource.
        is = AuthnUtil.class.getResourceAsStream(filename);
      }
      // A missing resource gives a null stream. Nothing is loaded and no error is raised.
      if (is != null)
      {
        Properties props = new Properties();
        // loading them from file
        props.load(is);
        Enumeration e = props.propertyNames();
        while (e.hasMoreElements())
        {
          String property = (String)e.nextElement();
          String value = System.getProperty(property);
          //existing system properties take precedence
          if (value == null)
          {
            // Only absent properties are set, so a key that is already present keeps its earlier
            // value.
            System.setProperty(property, props.getProperty(property));
          }
        }
      }
    } finally
    {
      // A failure while closing is ignored so it cannot replace the result or exception of the
      // load.
      try
      {
        if (is != null)
        {
          is.close();
        }
      } catch (IOException e)
      {
        //ignore
      }
    }
  }
}
