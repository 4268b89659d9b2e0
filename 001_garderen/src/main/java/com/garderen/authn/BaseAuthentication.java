package com.garderen.authn;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.naming.Context;

/**
 * Title:       BaseAuthentication<br><br>
 * Description: This abstract class contains the common login functionality used by
 *              the appserver Authentication classes<br><br>
 */

abstract class BaseAuthentication implements IAuthentication
{
    /**
     * Not final. Each subclass declares its own log that hides this one.
     */
    protected static ContextLogger log = LoggingManager.getContextLogger(BaseAuthentication.class.getName());
    
    private Context context = null;
    protected AuthnBundle bundle = null;

    protected static final String mColon = ":";
    protected static final String mColonSlashSlash =  "://";

    public BaseAuthentication()
    {
    }

    /**
     * public method - login for authenticated users
     * @param bundle the object containing all the needed login parameters
     * @return  Context    the context of the authenticated user
     * @throws AuthnException  exception occurred (check the string for troubleshooting)
     */
    public Context login(AuthnBundle bundle)
        throws AuthnException
    {
        String url = null;
        try
        {
            boolean SSLEnabled = false;

            // Thrown inside the try so the catch below wraps it into an AuthnException like the
            // other failures.
            if(bundle==null)
            {
                throw new IllegalArgumentException(AuthnMsg.getMsgObject("3").localize());
            }

            // Either flag alone switches the whole URL to the SSL protocol and port.
            SSLEnabled = ((bundle.hasEnableSSL() && bundle.getEnableSSL())
                    || (bundle.hasMutualSSL() && bundle.getMutualSSL()));

            // Both steps change JVM-wide system properties, so they affect every other login in
            // the same process.
            loadJNDIProperties();
            setProxy(bundle);

            // get initial url, determine if it is SSL, based on the auth type:
            url = System.getProperty(Context.PROVIDER_URL);
            url = formatURL(url,bundle,SSLEnabled);

            // Now that we are ready to login...
            context = loginUser(url, bundle, SSLEnabled);
        }
        catch(IllegalArgumentException e)
        {
            // An IllegalStateException thrown by formURL for a missing URL part is not among these
            // catches and reaches the caller unwrapped.
            throw AuthnException.getOne(this, e);
        }
        catch(IOException e)
        {
            throw AuthnException.getOne(this, e);
        }
        catch(AuthnException e)
        {
             throw AuthnException.getOne(this, e);
        }
        return context;
    }

    /**
     * public method - log the user off of the Authentication Manager
     */
    public void logoff()
    {
        // Credentials are cleared before the context reference is dropped.
        clearUserCredential();

        if (context != null)
        {
            context=null;
        }
    }

    /**
     * Abstract
     * @param url
     * @param bundle
     * @param sslEnabled
     * @return
     * @throws AuthnException
     */
    protected abstract Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled)
        throws AuthnException;

    /**
     * Abstract
     */
    protected abstract void clearUserCredential();

    /**
     * protected method - formats the url for accessing the naming context
     * @param url initial URL
     * @param bundle the object containing all the needed login parameters
     * @param sslEnabled whether or not it is an SSL connection
     * @throws AuthnException
     * @return String the new formatted URL
     */
    protected String formatURL(String url, AuthnBundle bundle, boolean sslEnabled)
        throws AuthnException
    {
        // Each call resolves the security base again and throws if base+suffix is missing. All
        // five properties must therefore be configured, even though only the SSL or the plain pair
        // is used.
        String protocol     = getProperty(bundle, ".protocol");
        String sslProtocol  = getProperty(bundle, ".ssl.protocol");
        String host         = getProperty(bundle, ".host");
        String port         = getProperty(bundle, ".port");
        String sslPort      = getProperty(bundle, ".ssl.port");

        // If we have filled with initial context string,
        // pull out different parts of it and use them as is.
        if(url!=null)
        {
            // Only the first address is used; a part missing from the URL keeps its default.
            StringTokenizer stz = new StringTokenizer(url, mColon + ",");
            if(stz.hasMoreElements())
            {
                protocol = stz.nextToken();
                if(stz.hasMoreElements())
                {
                    host = stz.nextToken().substring(2);
                }
                if(stz.hasMoreElements())
                {
                    port = stz.nextToken();
                }
            }

            // If the initial context string passed has https then
            // populate the ssl with it.
            // overriding them with initCntxtString if provided
            // later on...
            if(protocol.length()>0)
            {
                // A protocol ending in s or S is taken as the secure variant, and its port is
                // copied as the SSL port. For example, "protos" with "1234" fills both SSL slots.
                int lastChar = protocol.charAt(protocol.length()-1);
                if(lastChar=='s' || lastChar=='S')
                {
                    sslProtocol = protocol;
                    sslPort     = port;
                }
            }
        }

        // Bundle values go last and win. Protocol and port land in the SSL or the plain slot
        // depending on sslEnabled, while host is shared by both.
        if (bundle.hasProtocol())
        {
            if (sslEnabled)
            {
                sslProtocol = bundle.getProtocol();
            }
            else
            {
                protocol = bundle.getProtocol();
            }
        }

        if (bundle.hasHost())
        {
            host = bundle.getHost();
        }

        if (bundle.hasPort())
        {
            if (sslEnabled)
            {
                sslPort = bundle.getPort();
            }
            else
            {
                port = bundle.getPort();
            }
        }

        return(formURL(protocol,sslProtocol,host,port,sslPort,sslEnabled,bundle));
    }

   private void loadJNDIProperties()
     throws IOException, AuthnException
   {
       // Load jndi.properties from working directory, if present.
       File jndiFile = new File("jndi.properties");
       // Resolved against the process working directory. If the file is absent, nothing is loaded
       // and no error is raised.
       if(jndiFile.exists())
           AuthnUtil.loadProperties("jndi.properties", true);
   }

   /**
    * Writes into the JVM-wide system properties, so the values outlive this login and are seen by
    * every thread.
    */
   private void setProxy(AuthnBundle bundle)
   {
      if (bundle==null)
      {
          return;
      }
      if (bundle.hasSocketProxyHost())
      {
          System.getProperties().put("com.garderen.authn.socksProxyHost", bundle.getSocketProxyHost());
      }
      if (bundle.hasSocketProxyPort())
      {
          System.getProperties().put("com.garderen.authn.socksProxyPort", bundle.getSocketProxyPort());
      }
      if (bundle.hasHttpProxyHost())
      {
          System.getProperties().put("com.garderen.authn.http.proxyHost", bundle.getHttpProxyHost());
      }
      if (bundle.hasHttpProxyPort())
      {
          System.getProperties().put("com.garderen.authn.http.proxyPort", bundle.getHttpProxyPort());
      }
      // When the flag is absent, or is not read as true by Boolean.valueOf, clearProxy removes the
      // host and port values just set above. They only survive when the flag is true.
      if (bundle.hasUseProxyServer())
      {
          if (Boolean.valueOf(bundle.getUseProxyServer()).booleanValue())
          {
              System.getProperties().put("com.garderen.authn.proxySet", bundle.getUseProxyServer());
          }
          else
          {
             // If the user explicitly says not to use proxy server, make sure that we clear it first.
             clearProxy();
          }
      }
      else
      {
          clearProxy();
      }
   }

   /**
    * Removes all five keys, including any left by an earlier login.
    */
   private void clearProxy()
   {   // Make sure that we remove proxy related setting since they are global
       //
       System.getProperties().remove("com.garderen.authn.proxySet");
       System.getProperties().remove("com.garderen.authn.socksProxyHost");
       System.getProperties().remove("com.garderen.authn.socksProxyPort");
       System.getProperties().remove("com.garderen.authn.http.proxyHost");
       System.getProperties().remove("com.garderen.authn.http.proxyPort");
   }

    /**
     * protected method - builds the url for accessing the naming context
     * @param protocol     the protocol of the url
     * @param sslProtocol  the protocol used for SSL connections
     * @param host         host name of the server
     * @param port         port number of the server
     * @param sslPort      port number used for SSL connections
     * @param sslEnabled   whether or not it is an SSL connection
     * @param user         the object containing all the needed login parameters
     * @return String the new formatted URL
     */
    protected String formURL(String protocol, String sslProtocol, String host, String port, String sslPort, boolean sslEnabled, AuthnBundle user)
    {
        // Host is required in both modes. The other parts are checked only for the mode in use.
        if (host==null||host.length()==0)
        {
            throw new IllegalStateException("The host name needs to be set!");
        }

        StringBuilder sb = new StringBuilder(128);
        if (sslEnabled)
        {
            // just in case if there is no default set...
            if (sslProtocol==null || sslProtocol.length()==0)
            {
                throw new IllegalStateException(AuthnMsg.getMsgObject("4").localize());
            }
            else if (sslPort==null || sslPort.length() == 0)
            {
                throw new IllegalStateException(AuthnMsg.getMsgObject("5").localize());
            }
            sb.append(sslProtocol); sb.append(mColonSlashSlash);
            sb.append(host); sb.append(mColon); sb.append(sslPort);
        }
        else
        {
            if (protocol==null || protocol.length()==0)
            {
                throw new IllegalStateException(AuthnMsg.getMsgObject("6").localize());
            }
            else if (port==null || port.length()==0)
            {
                throw new IllegalStateException(AuthnMsg.getMsgObject("7").localize());
            }
            sb.append(protocol); sb.append(mColonSlashSlash);
            sb.append(host); sb.append(mColon); sb.append(port);
        }

        return sb.toString();
    }

    /**
     * protected method - determines the security method used as the base
     * of the configuration property names, taken from the bundle's auth type
     * or from the configured authentication method
     * @param bundle the object containing all the needed login parameters
     * @return String the security method
     * @throws AuthnException  exception occurred - Security Base not provided in any manner
     */
    protected String getSecurityBase(AuthnBundle bundle)
        throws AuthnException
    {
        String security = null;
        // An auth type on the bundle wins over the system property, which in turn wins over the
        // configured default.
        if (bundle.hasAuthType())
        {
            security = bundle.getAuthType();
            if (security == null)
            {
                MsgObject msgObj = AuthnMsg.getMsgObject("8");
                throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
            }
        }
        else
        {
            // The result becomes the prefix of every per-method property name. For example, base
            // "m1" makes formatURL read "m1.protocol".
            security = System.getProperty("com.garderen.authn.method");
            if (security==null)
            {
                security = getProperty("com.garderen.authn.method.default");
            }
            if (security == null)
            {
                    MsgObject msgObj = AuthnMsg.getMsgObject("9", "com.garderen.authn.method");
                throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
            }
        }
        return security;
    }

    /**
     * protected method - gets specific property value
     * @param property  Property name
     * @return String returns value of requested property
     * @throws AuthnException  Property not found
     */
    protected String getProperty(String property)
        throws AuthnException
    {
        String value = System.getProperty(property);
        // Only a missing property fails. An empty string is returned as is.
        if (value == null)
        {
            MsgObject msgObj = AuthnMsg.getMsgObject("10", property);
            throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
        }
        return value;
    }

    /**
     * protected method - gets specific property value
     * @param property  Property name
     * @return String returns value of requested property
     * @throws AuthnException  Property not found
     */
    protected String getProperty(AuthnBundle bundle, String property)
        throws AuthnException
    {
        String base  = getSecurityBase(bundle);
        String value = System.getProperty(base+property);
        if (value == null)
        {
            MsgObject msgObj = AuthnMsg.getMsgObject("10", base + property);
            throw AuthnException.getOne(AuthnErrorCode.CONFIG, this, msgObj);
        }
        return(value);
    }

    /**
     * protected method - sets new property value
     * @param property  Property name
     * @param value     New Value
     */
    protected void setProperty(String property, String value)
    {
        System.getProperties().setProperty(property, value);
    }

    protected static String ensureJNDILookupURL(String url)
    {
        String expectedSuffix = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupContextPath();

        if (!expectedSuffix.isEmpty())
        {
            if (!url.endsWith(expectedSuffix))
            {
                return url + expectedSuffix;
            }
        }

        return url;
    }
}
