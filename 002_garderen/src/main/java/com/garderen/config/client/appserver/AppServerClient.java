package com.garderen.config.client.appserver;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Client <B>Utility</B> Class to obtain a reference to ConfigOps SLSB.
 * This utility class hides all the plumbing required to login to the Application
 * Server. It also hides the details of looking up the
 * ConfigOps SLSB using JNDI.
 */
public class AppServerClient
{
	private String mProtocol;
	private String mUserName;
	private String mUserPass;
	private String mServer;
	private int mPort;
	private String mHttpProxyHost;
	private String mHttpProxyPort;
	private String mSocksProxyHost;
	private String mSocksProxyPort;
	private String mCertificateFile;
	private String mCACertificateFile;
	private String mCertKey;
	private String mConnFactory;
	private   Context mContext;
	private   LoginMgr mLoginMgr;
	private static AuthnBundle mAuthnBundle;

	// property names
	private static final String PROP_BASE = "com.garderen.config.client.appserver";

	/** Default initial context factory implementation. */
	public static final String INITIAL_CONTEXT_FACTORY = AppServerSpecificsFactory.getAppServerSpecifics().getInitialContextFactoryName();

	/** Default protocol used by the client to lookup connections. */
	public static final String DEFAULT_PROTOCOL = AppServerSpecificsFactory.getAppServerSpecifics().getDefaultProtocol();

	/** Property - User name */
	public static final String PROP_USER =      	 PROP_BASE + ".user";
 
	/** Property - Password */
	public static final String PROP_PASSWORD =  	 PROP_BASE + ".password";

	/** Property - User SSL Client Certificate */
	public static final String PROP_SSL_USERCERT =   PROP_BASE + ".usercert";

	/** Property - User SSL Client Key */
	public static final String PROP_SSL_USERCERTKEY =   PROP_BASE + ".usercertkey";

	/** Property - CA SSL Certificate */
	public static final String PROP_SSL_CACERT =     PROP_BASE + ".cacert";

	/** Property - JNDI factory name */
	public static final String PROP_JNDI_FACTORY =   Context.INITIAL_CONTEXT_FACTORY;

	/** Property - JNDI URL */
	public static final String PROP_JNDI_SERVER_URL = Context.PROVIDER_URL;

	/** Property - HTTP proxy hostname */
	public static final String PROP_HTTP_PROXY_HOST = PROP_BASE + ".httpproxyhost";
	
	/** Property - HTTP proxy port */
	public static final String PROP_HTTP_PROXY_PORT = PROP_BASE + ".httpproxyport";

	/** Property - SOCKS proxy hostname */
	public static final String PROP_SOCKS_PROXY_HOST = PROP_BASE + ".socksproxyhost";
	
	/** Property - SOCKS proxy port */
	public static final String PROP_SOCKS_PROXY_PORT = PROP_BASE + ".socksproxyport";

	// properties read from the property file, in this order
	public static final String[] PROPERTY_NAMES = new String[]
	{
	  PROP_USER,
	  PROP_PASSWORD,
	  PROP_SSL_USERCERT,
      PROP_SSL_USERCERTKEY,
	  PROP_SSL_CACERT,
	  PROP_JNDI_FACTORY,
	  PROP_JNDI_SERVER_URL,
	  PROP_HTTP_PROXY_HOST,
	  PROP_HTTP_PROXY_PORT,
	  PROP_SOCKS_PROXY_HOST,
	  PROP_SOCKS_PROXY_PORT
	};

	
  /** Gives the current port value. 
   * @return the port
   */
   public int getPort() 
   {
           return mPort; 
   } 

  /** Sets the current port value. 
   * @param value the port
   */
   public void setPort(int value) 
   { 
           mPort=value; 
   } 

  /** Gives the current host value. 
   * @return the host
   */
   public String getHost() 
   { 
           return mServer; 
   } 

  /** Sets the current host value. 
   * @param value the host
   */
   public void setHost(String value) 
   { 
           mServer=value; 
   } 

  /** Gives the current User value. 
   * @return the user name
   */
   public String getUserName() 
   { 
           return mUserName; 
   } 

  /** Sets the current User value. 
   * @param value the user name
   */
   public void setUserName(String value) 
   { 
           mUserName=value; 
   } 

  /** Gives the current Pass value. 
   * @return the password
   */
   public String getPassword() 
   { 
           return mUserPass; 
   } 

  /** Sets the current Pass value. 
   * @param value the password
   */
   public void setPassword(String value) 
   { 
           mUserPass=value; 
   } 
 
  /** Gives the current Protocol value. 
   * @return the protocol
   */
   public String getProtocol()
   { 
           return mProtocol; 
   } 

  /** Sets the current Protocol value. 
   * @param value the protocol
   */
   public void setProtocol(String value) 
   { 
           mProtocol=value; 
   } 
 
  /** Gives the current HTTP proxy host name. 
   * @return the http proxy host name
   */
   public String getHttpProxyHost()
   { 
           return mHttpProxyHost; 
   } 

  /** Sets the current HTTP proxy host name. 
   * @param value the http proxy host name
   */
   public void setHttpProxyHost(String value) 
   { 
           mHttpProxyHost=value; 
   } 
 
  /** Gives the current port of the HTTP proxy server. 
   * @return the http proxy port
   */
   public String getHttpProxyPort()
   { 
           return mHttpProxyPort; 
   } 

  /** Sets the current HTTP proxy port. 
   * @param value the http proxy port
   */
   public void setHttpProxyPort(String value) 
   { 
           mHttpProxyPort=value; 
   } 
 
  /** Gives the current SOCKS proxy host name. 
   * @return the socks proxy host name
   */
   public String getSocksProxyHost()
   { 
           return mSocksProxyHost; 
   } 

  /** Sets the current SOCKS proxy host name. 
   * @param value the socks proxy host name
   */
   public void setSocksProxyHost(String value) 
   { 
           mSocksProxyHost=value; 
   } 
 
  /** Gives the current port of the SOCKS proxy server. 
   * @return the socks proxy port
   */
   public String getSocksProxyPort()
   { 
           return mSocksProxyPort; 
   } 

  /** Sets the current SOCKS proxy port. 
   * @param value the socks proxy port
   */
   public void setSocksProxyPort(String value) 
   { 
           mSocksProxyPort=value; 
   } 

   /**
    * Returns the currently set SSL User Certificate file.  This property is
    * applicable only when using SSL client certificates
	* @return file name
    */
   public String getCertificateFile()
   {
       return mCertificateFile;
   }

  /**
    * Sets the SSL user certificate file.  This property is applicable only when using
	* SSL client certificates
	* @param value file name
    */
   public void setCertificateFile(String value)
   {
       mCertificateFile = value;
   }

   /**
    * Returns the currently set SSL CA Certificate file.  This property is
	* applicable only when using SSL client certificates
	* @return file name
    */
   public String getCACertificateFile()
   {
       return mCACertificateFile;
   }

   /**
    * Sets the SSL CA certificate file.  This property is applicable only when using
	* SSL client certificates
	* @param value file name
    */
   public void setCACertificateFile(String value)
   {
       mCACertificateFile = value;
   }

   /**
    * Returns the currently set JNDI Factory.
	* @return JNDI factory name
    */
   public String getJNDIFactory()
   {
       return mConnFactory;
   }

   /**
    * Sets the JNDI Factory name the client uses when connecting to the
    * server side components.
	* @param value Factory name
    */
   public void setJNDIFactory(String value)
   {
       mConnFactory = value;
   }

   /**
    * Returns the currently set SSL user certificate key file.  This property is
	* applicable only when using SSL client certificates
	* @return SSL key file
    */
   public String getCertKey()
   {
       return mCertKey;
   }

  /**
    * Sets the SSL user certificate key file. This property is applicable only when using
	* SSL client certificates
	* @param value key file
    */
   public void setCertKey(String value)
   {
       mCertKey = value;
   }

   /**
    * Returns the currently set URL used for the JNDI InitialContext
	* @return JNDI URL
    */
   public String getJNDIURL()
   {
       return mProtocol + "://" + mServer + ":" + Integer.toString(mPort);
   }

   /**
    * Sets the JNDI URL used to lookup the server.
	* @param value JNDI url
    */
   public void setJNDIURL(String value)
   {
       String[] ret = parseHostPort(value);
       mProtocol = ret[0];
       mServer = ret[1];
       // A URL without a port leaves ret[2] null, and the current port is then kept.
       if (ret[2] != null)
           mPort = (new Integer(ret[2])).intValue();
   }

  /**
   * Public empty constructor.
   */
    public AppServerClient()
    {
    }

/**
 * <p>
 * Public constructor.  To login the server and get the <B>ConfigOps SLSB</B> use the public
 * methods getConfigOps() of this class.
 * </p>
 */
	public AppServerClient(String host, int port, String user, String password) throws ConfigException
	{
		try {
			 setHost( host );
			 setPort( port );
			 setUserName( user );
			 setPassword( password );
			 setProtocol(DEFAULT_PROTOCOL);
			 setJNDIFactory(INITIAL_CONTEXT_FACTORY);

			 // The constructor fails if login fails. With no credentials, login does nothing and
			 // construction succeeds without a context.
			 login();

		} catch (ConfigException ce) {
		  	// Rethrown as is so a ConfigException from login is not wrapped a second time.
		  	throw ce;
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

/**
 * Public constructor.
 * To login the server and get the <B>ConfigOps SLSB</B> use the public
 * methods getConfigOps() of this class.
 */
	public AppServerClient(String propertyFile) throws ConfigException
	{
		try
		{
			processPropertiesFile( propertyFile);
			login();
		}
		catch (ConfigException ce)
		{
		  throw ce;
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}

	}

/**
 * Public constructor.
 * Fills the supplied AuthnBundle with the proxy and credential values
 * found in the property file, without logging in.
 */
	public AppServerClient(AuthnBundle authBundle, String propertyFile) throws ConfigException
	{
		try
		{
			processPropertiesFile( propertyFile);
			
			// The bundle is only filled when a full certificate triple or a username and password
			// are present. Otherwise it is returned untouched.
			boolean usingSSL = isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
			boolean usingPwd = isNotEmpty(mUserName) && isNotEmpty(mUserPass);
            if (usingSSL || usingPwd) {
				if (isNotEmpty(mHttpProxyHost)) {
					authBundle.setHttpProxyHost(mHttpProxyHost);
					authBundle.setHttpProxyPort(mHttpProxyPort);
				}
				
				if (isNotEmpty(mSocksProxyHost)) {
					authBundle.setHttpProxyHost(mSocksProxyHost);
					authBundle.setHttpProxyPort(mSocksProxyPort);
				}
				
				if (usingSSLCertificates()) 
				{
					authBundle.setCertFile(mCertificateFile);
					authBundle.setCertKeyFile(mCertKey);
					authBundle.setCACertFile(mCACertificateFile);
					authBundle.setMutualSSL(true);
				}
				else {
					authBundle.setUsername(mUserName);
					authBundle.setPassword(mUserPass);
				}
			}
			
			// Stored in a static field so the static getAuthnBundle can return it. The field holds
			// the caller's own object, filled or not.
			mAuthnBundle = authBundle;
		}
		catch (ConfigException ce)
		{
		  throw ce;
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}
	}

/**
 * Returns the supplied AuthnBundle filled with the values found in the property file.
 */
	public static AuthnBundle getAuthnBundle(AuthnBundle authBundle, String propertyFile) 
		throws ConfigException
	{
		try
		{
			new AppServerClient(authBundle, propertyFile);
			
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}
		
		// This is the same object passed in, as filled by the constructor above.
		return authBundle;
	}	
		
 /**
  * Login to the app server using the parameters entered.
  *
  * @param host the hostname
  * @param port the port
  * @param user login name
  * @param password login password
  * @param protocol Protocol to use for the client/server communication
  * @param propertyFile property file having initial context info
  * @return the initial context
  * @exception ConfigException If any error occurs
  */
	public InitialContext createContext(String host, int port, String user, String password, String protocol, String propertyFile)
		throws ConfigException
	{
		try
			{
				processPropertiesFile( propertyFile);

				// The explicit arguments are set after the file is read, so they override the
				// file's user, password, host, port and protocol.
				setHost( host );
				setPort( port );
				setUserName( user );
				setPassword( password );
				setProtocol(protocol);

				login();
			}
			catch (ConfigException ce)
			{
				throw ce;
			}
			catch (Exception e)
			{
				throw new ConfigException(e);
			}

			return (InitialContext)mContext;

	}

  /**
   * Returns the current Initial Context.
   * @return the context
   */
	public InitialContext getCurrentContext()
	{
		return (InitialContext)mContext;
	}

  /**
   * Logs in and returns the ConfigOps bean.
   * @return ConfigOps bean implementation
   */
	public IConfigOps getConfigOps() throws ConfigException
	{
		Context context = null;
	    IConfigOps configOps = null;
	
		//Save the standard out and standard err
	    PrintStream oldStdOut = System.out;
	    PrintStream oldStdErr = System.err;
	
		try {
			//Get an InitialContext using the LoginMgr class
			login();
			context = (Context)mContext;
			// A null mContext left by a skipped login makes this lookup fail. The failure is then
			// reported with the connection message below.
			configOps = (IConfigOps)((IConfigOpsRemote)context.lookup(IConfigOpsRemote.JNDI));
		
		} catch (Exception ex)
		{
			throw new ConfigException("Unable to connect to VCM Server. Ensure that the host, port, username and password information are correct.", ex);
		}
		finally
		{
	      //Reset out and err streams
	      System.setOut(oldStdOut);
	      // Restored in finally, so any redirection of the standard streams during login or lookup
	      // is undone even when they throw.
	      System.setErr(oldStdErr);
	    }
		return configOps;
	}

  /**
   * Logs in and returns the EpOps bean.
   * @return EpOps bean implementation
   */
	public IEpOps getEpOps() throws ConfigException
	{
		//Save the standard out and standard err
	    PrintStream oldStdOut = System.out;
	    PrintStream oldStdErr = System.err;
	
		try
		{
			//Get an InitialContext using the LoginMgr class
			login();
			// The lookup result is cast to the remote interface and then to IEpOps, so a wrongly
			// bound name fails here with ClassCastException, wrapped below.
			return (IEpOps)((IEpOpsRemote)mContext.lookup(IEpOpsRemote.JNDI));
		} catch (Exception ex)
		{
			throw new ConfigException("Unable to connect to VCM Server. Ensure that the host, port, username and password information are correct.", ex);
		}
		finally
		{
	      //Reset out and err streams
	      System.setOut(oldStdOut);
	      // Restored in finally, so the standard streams are reset whether the lookup returns or
	      // throws.
	      System.setErr(oldStdErr);
	    }
	}

  /**
   * Logs in and returns the ConfigSpaceCS bean.
   * @return ConfigSpaceCS bean implementation
   */
	public IConfigSpaceCSRemote getConfigSpaceCS() throws ConfigException
	{
		Context context = null;
	    IConfigSpaceCSRemote configSpaceCS = null;
	
		//Save the standard out and standard err
	    PrintStream oldStdOut = System.out;
	    PrintStream oldStdErr = System.err;
	
		try {
			//Get an InitialContext using the LoginMgr class
			login();
			context = (Context)mContext;
			configSpaceCS = (IConfigSpaceCSRemote)context.lookup(IConfigSpaceCSRemote.JNDI);
		} catch (Exception ex)
		{
			throw new ConfigException("Unable to get ConfigSpaceCS bean", ex);
		}
		finally
		{
	      //Reset out and err streams
	      System.setOut(oldStdOut);
	      // Restored in finally, so the standard streams are reset whether the lookup returns or
	      // throws.
	      System.setErr(oldStdErr);
	    }
		return configSpaceCS;
	}

  /**
   * Logs in and returns the business interface for the ConfigSpaceCS bean.
   * @return a business interface to ConfigSpaceCS bean implementation
   */
	public IConfigSpaceCS getIConfigSpaceCS() throws ConfigException
	{
		try {
			// The returned remote interface is usable as IConfigSpaceCS because it is assignable
			// to it. Any failure is wrapped in a ConfigException that keeps the cause.
			return getConfigSpaceCS();
		} catch (Exception ex) {
			throw new ConfigException("Unable to get IConfigSpaceCS", ex);
		}
	}

 /**
  * Uses the current property set to login to the server.
  * Does nothing if neither SSL certificates nor user credentials are set.
  * @exception ConfigException If any error occurs
  */
	private void login() throws ConfigException
	{
		try
		{
			boolean usingSSL 		= isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
			boolean usingPwd 		= isNotEmpty(mUserName) && isNotEmpty(mUserPass);
            // Login happens only with a full certificate triple or a non-blank username and
            // password. Otherwise nothing is done and mContext keeps its previous value, which may
            // be null.
            if (usingSSL || usingPwd) 
            {
	
				AuthnBundle bundle = new AuthnBundle();
				bundle.setProtocol(mProtocol);
				bundle.setHost( mServer);
				bundle.setPort(Integer.toString(mPort));
				
				// Left unset when blank, so the bundle keeps its own default factory.
				if (isNotEmpty(mConnFactory)) 
                {
					bundle.setFactory(mConnFactory);
				}
				
				if (isNotEmpty(mHttpProxyHost)) 
                {
					bundle.setHttpProxyHost(mHttpProxyHost);
					bundle.setHttpProxyPort(mHttpProxyPort);
				}
				
				if (isNotEmpty(mSocksProxyHost)) 
                {
					bundle.setHttpProxyHost(mSocksProxyHost);
					bundle.setHttpProxyPort(mSocksProxyPort);
				}
				
				if (usingSSLCertificates()) 
				{
					bundle.setCertFile(mCertificateFile);
					bundle.setCertKeyFile(mCertKey);
					bundle.setCACertFile(mCACertificateFile);
					bundle.setMutualSSL(true);
				}
				else 
                {
					bundle.setUsername(mUserName);
					bundle.setPassword(mUserPass);
				}
				
                // The auth type comes from the app server specifics, not from the property file.
                bundle.setAuthType(AppServerSpecificsFactory.getAppServerSpecifics().getDefaultAuthType());
                bundle.setEnableSSL(isSSLEnabled());
						
				setLoginMgr(bundle);
				
			}
		}
		catch (Exception e)
		{
			throw new ConfigException("Unable to connect to server using "
				+ mProtocol + "://" + mServer + ":" + mPort
				+ ". Ensure that the server is running and the host, port, username and password information are correct.", e);
		}
	}

	/**
	 * Set the login manager that is used for logging in to the application server.
	 * @param authBundle the authentication bundle to use
    */

    
	public void setLoginMgr(AuthnBundle authBundle) throws ConfigException
	{
		try 
        {
			// A fresh LoginMgr and context replace the previous ones on every call, so each bean
			// getter logs in again.
			mLoginMgr = new LoginMgr();
			mLoginMgr.login(authBundle);
			mContext = mLoginMgr.getContext();
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}
	}

	private static boolean isEmpty(String s) 
    {
		if (s == null)
			return true;
			
		// Whitespace-only strings count as empty, so a blank property value disables the feature
		// it sets.
		if (s.trim().length() == 0)
			return true;
		
		return false;
	}
	
	private static boolean isNotEmpty(String s) 
    {
		return !isEmpty(s);
	}
	
	private boolean usingSSLCertificates() 
    {
		// A complete certificate triple wins over username and password. A partial triple with no
		// credentials still counts as SSL.
		boolean usingSSL = isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
		if (usingSSL)
			return true;
		boolean usingPwd = isNotEmpty(mUserName) && isNotEmpty(mUserPass);
		if (usingPwd)
			return false;
	
		boolean noSSL = isEmpty(mCertificateFile) && isEmpty(mCertKey) && isEmpty(mCACertificateFile);
		if (noSSL)
			return false;
			
		return true;
	}

	// splits "protocol://host:port/..." into protocol, host and port (port may be null)
	private String[] parseHostPort(String hostPort) 
    {
		String[] retArg = new String[3];
		String host = null;
		String port = null;
		int i = hostPort.indexOf("://");
		String protocol = hostPort.substring(0, i);
		i += 3;
		int j = hostPort.indexOf(":", i);
		
		if (j > 0) 
        {
			host = hostPort.substring(i, j);
		} 
        else 
        {
			host = hostPort.substring(i);
			j = hostPort.length() - 1;
		}
		
		j++;
		
		i = hostPort.indexOf("/", j);
		
		if (i > 0) 
        {
			port = hostPort.substring(j, i);
		} 
        else if (j < hostPort.length())
        {
			port = hostPort.substring(j);
		}
		
		retArg[0] = protocol;
		retArg[1] = host;
		if (port != null)
			retArg[2] = port;
		
		return retArg;
	}
	
	private boolean isSSLEnabled() 
    {
		String url = mProtocol;
		// Only the https and t3s protocols, with or without a trailing colon, enable SSL. Null,
		// blank and every other value give false.
		if (isEmpty(url))
			return false;
		url = url + ":";
		
		if (url.startsWith("http:"))
			return false;
		else if (url.startsWith("https:"))
			return true;
		else if (url.startsWith("t3:"))
			return false;
		else if (url.startsWith("t3s:"))
			return true;
			
		return false;
	} 

 /**
  * Load the properties file based on the given filename
  *
  * @param fileName the properties file name
  * @exception ConfigException If any error occurs
  */

	protected void processPropertiesFile( String fileName) throws ConfigException
	{
		try
		{
			File file = find( fileName);
			// An empty or unfindable file name ends here, as find returns null for both.
			if( file == null)
				throw new ConfigException( "Property file not found");

			Properties props = load( file);

			// loop through and get properties
			for( int i = 0; i < PROPERTY_NAMES.length; i++)
			{
				String key = PROPERTY_NAMES[i];
				// Keys missing from the file yield null, which setProperty ignores, so the earlier
				// field values are kept.
				String value = props.getProperty( key);
				setProperty( key, value) ;
			}
		}
		catch( IOException ioe) {
		}
	}

	private void setProperty( String property, String value)
	{
		// Null values are ignored, so a property only ever overwrites a field with a real value.
		if( value == null || property == null) return;

		if( property.equals( PROP_USER))
			setUserName( value);

		else if( property.equals( PROP_PASSWORD))
			setPassword( value);

		else if( property.equals( PROP_SSL_USERCERT))
			setCertificateFile( value);
		
		else if( property.equals( PROP_SSL_USERCERTKEY))
			setCertKey( value);
		
		else if( property.equals( PROP_SSL_CACERT))
			setCACertificateFile( value);

		else if( property.equals( PROP_JNDI_SERVER_URL)) 
        {
			// Also published as the standard JNDI provider URL system property before being parsed
			// into protocol, host and port.
			setSystemProperty( property, value);
			setJNDIURL( value);
		}
		else if( property.equals( PROP_HTTP_PROXY_HOST))
			setHttpProxyHost( value);

		else if( property.equals( PROP_HTTP_PROXY_PORT))
			setHttpProxyPort( value);

		else if( property.equals( PROP_SOCKS_PROXY_HOST))
			setSocksProxyHost( value);

		else if( property.equals( PROP_SOCKS_PROXY_PORT))
			setSocksProxyPort( value);

		else if( property.equals( PROP_JNDI_FACTORY)) 
        {
			// Also published as the standard JNDI initial context factory system property.
			setSystemProperty( property, value);
			setJNDIFactory( value);
		}
		else
			setSystemProperty( property, value);
      }

  // null-safe version of System.setProperty
	private static void setSystemProperty( String property, String value)
	{
		if( property == null || value == null) return;

		System.setProperty( property, value);
	}
	
   /**
	 * Given a file name, look for it in the current path.
	 * If not found there, look for the file in the entries of the
	 * 'java.class.path' system property; if the file can't be found return null
	 * @param fileName File name to be searched in the current path.
	 */
	public static File find( String fileName)
	{
		if( fileName == null || fileName.length() == 0)
			return null;

		// The name is tried as given, relative to the working directory, before any classpath
		// entry.
		File file = new File( fileName);
		if( AppServerClient.valid( file))
			return file;
		else
		{
			// get the extra entries from classpath
			String classpath = System.getProperty( "java.class.path", ".");
			// Defaults to "." when java.class.path is unset, so the working directory is searched
			// again.
			String[] paths = AppServerClient.parse( classpath, File.pathSeparator);

			for( int i = 0; i < paths.length; i++)
			{
				// An entry that is a jar file forms a path that is not a readable plain file, so
				// valid rejects it.
				file = new File( paths[i] + File.separator + fileName);
				if( AppServerClient.valid( file))
					return file;
			}
		}
		return null;
	}

	/**
	 * Loads a property file and returns properties
	 */
	public static Properties load( String fileName) throws IOException
	{
		// When find returns null, FileInputStream is given a null File and throws
		// NullPointerException.
		return load( AppServerClient.find( fileName));
	}

	/**
	 * Loads a property file and returns properties.
	 */
	public static Properties load( File file) throws IOException
	{
		FileInputStream fin = new FileInputStream( file);
		Properties props = new Properties();
		try
		{
			props.load( fin);
		}
		finally
		{
			fin.close();
		}
		return props;
	}

	/**
	 * Check if the file is valid.
	 * @param file The file to be checked for validity.
	 */
	private static boolean valid( File file)
	{
		// Directories and unreadable files are rejected, not just missing ones.
		return file.exists() && file.isFile() && file.canRead();
	}

	/**
	 * Parse a string using a delimiter and return a string array.
	 */
	public static String[] parse( String s, String sep)
	{
		Vector v = new Vector();
		// Delimiters are not returned and empty fields are skipped. For example, "a::b" with ":"
		// gives {"a", "b"}.
		StringTokenizer st = new StringTokenizer( s, sep, false);
		while( st.hasMoreTokens())
		{
			v.addElement( st.nextToken());
		}
		return toString( v);
	}
	
	/**
	 * Convert a Vector into  Array of Strings.
	 */
	public static String[] toString( Vector v)
	{
		// A null Vector gives an empty array rather than an exception.
		if( v == null)
		{
			v = new Vector();
		}
		int size = v.size();
		String[] sa = new String[size];
		for(int i = 0; i < size; i++)
		{
			sa[i] = (String)v.elementAt( i);
		}
		return sa;
	}
	 
 
}
