package com.garderen.config.client.appserver;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.util.ConfigUtil;
import com.garderen.ssl.config.SimpleSSLConfigInfo;
import com.garderen.ssl.util.SSLSocketFactoryUtil;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.net.ssl.SSLContext;

/**
 * Client for logging into the application server and obtaining configuration beans.
 */
public class AppServerClient 
{
   /**
    * protocol to use
    */
   private String mProtocol;
   /** user name */
   private String mUserName;
   /** password */
   private String mUserPass;
   /** host name of the server */
   private String mServer;
   /** port */
   private int mPort;
   /** http proxy host name */
   private String mHttpProxyHost;
   /** http proxy port */
   private String mHttpProxyPort;
   /** socks proxy host name */
   private String mSocksProxyHost;
   /** socks proxy port */
   private String mSocksProxyPort;
   /** certificate file */
   private String mCertificateFile;
   /** certificate authority file */
   private String mCACertificateFile;
   /** certificate key file */
	private String mCertKey;
   /**
    * JNDI initial context factory class name
    */
	private String mConnFactory;	

   /** whether the SSL protocol is used */
   private boolean mUseSSL = false;
   
   /**
    * a client cert is to be used to complete the mutual
    * authentication between the client and the server.
    */
   private String mMutualAuth = "false";
   
   /**
    * validate that the server hostname matches the hostname determined from
    * its SSL Certificate.
    */
   private String mHostNameVerify = "false";
   
   /**
    * keep track if the user is already logged in.
    */
   private boolean mLoggedIn = false;
   
   /**
	 * trust store path which stores ca cert used for server authentication.
	 */
	private String mTrustStorePath;
	
	/**
	 * password used for trust store.
	 */
	private String mTrustStorePassword;
	
	/**
	 * alias of CA (Certificate Authority) cert.
	 */
	private String mCACertAlias;
	
	/**
	 * storage for client certificate and private key.
	 */
	private String mIdentityStorePath;
	
	/**
	 * password used for identity store.
	 */
	private String mIdentityStorePassword;
	
	/**
	 * client certificate alias in identity store.
	 */
	private String mClientCertAlias;
	
	/**
	 * password used for private key.
	 */
	private String mPrivateKeyPassword;
	
   /** Context to be used to access EJB implementer */
   private Context mContext;
   /**
    * Replaced on every login. It holds the manager from the most recent one.
    */
   private LoginMgr mLoginMgr;
   /**
    * Static and shared by all instances. It holds the bundle from the most recent AuthnBundle
    * construction.
    */
   private static AuthnBundle mAuthnBundle;
   
   /**
    * Ensures the cli-ssl properties file is rewritten with encrypted passphrases at most once per
    * instance.
    */
   private boolean mSSLPropsEncrypted = false;

   /**
    * Resolved once when the class is loaded. If the app-server lookup fails, class initialisation
    * fails and the class cannot be used.
    */
   public static final String 
	INITIAL_CONTEXT_FACTORY = 
	AppServerSpecificsFactory.getAppServerSpecifics().getInitialContextFactoryName();
   
   public static final String
   DEFAULT_PROTOCOL = AppServerSpecificsFactory.getAppServerSpecifics().getDefaultProtocol();
   public static final String
   SSL_PROTOCOL = AppServerSpecificsFactory.getAppServerSpecifics().getSecureProtocol();
   public static final String 
	JNDI_LOOKUP_CONTEXT_PATH = 
	AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupContextPath(); 
   
   // Property names   
   private static final String PROP_BASE =
      "com.garderen.config.client.appserver";
   
   public static final String 
   		PROP_USER = PROP_BASE + ".user";
   public static final String 
		PROP_PASSWORD = PROP_BASE + ".password";
   public static final String 
		PROP_SSL_USERCERT = PROP_BASE + ".usercert";
   public static final String 
		PROP_SSL_USERCERTKEY = PROP_BASE + ".usercertkey";
   public static final String 
		PROP_SSL_CACERT = PROP_BASE + ".cacert";
   public static final String 
		PROP_JNDI_FACTORY = "java.naming.factory.initial"; 
   public static final String 
		PROP_JNDI_SERVER_URL = "java.naming.provider.url";
   public static final String 
		PROP_HTTP_PROXY_HOST = PROP_BASE + ".httpproxyhost";
   public static final String 
		PROP_HTTP_PROXY_PORT = PROP_BASE + ".httpproxyport";
   public static final String 
		PROP_SOCKS_PROXY_HOST = PROP_BASE + ".socksproxyhost";
   public static final String 
		PROP_SOCKS_PROXY_PORT = PROP_BASE + ".socksproxyport";
   /**
    * processPropertiesFile reads only these keys from the general properties file.
    */
   public static final String[] PROPERTY_NAMES = {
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
      PROP_SOCKS_PROXY_PORT,
   };
   
   /**
   * Get the Application server port
   */
   public int getPort()
   {
      return mPort;
   }   
   
   /**
   * Set the Application server port
   */
   public void setPort( int value )
   {
      mPort = value;
   }
   
   /**
   * get the server host name.
   */
   public String getHost()
   {
      return mServer;
   }   
   
   /**
   * set the server host name.
   */
   public void setHost( String value )
   {
      mServer = value;
   }   
   
   /**
   * get the user name.
   */
   public String getUserName()
   {
      return mUserName;
   }   
      
   /**
   * Sets the user name.
   */
   public void setUserName( String value )
   {
      mUserName = value;
   }   
   
   /**
   * get the password
   */
   public String getPassword()
   {
      return mUserPass;
   }   
      
   /**
   * Sets the password.
   */
   public void setPassword( String value )
   {
      mUserPass = value;
   }   
   
   
   /**
   * get the protocol
   */
   public String getProtocol()
   {
      return mProtocol;
   }   
      
   /**
   * Sets the protocol
   */
   public void setProtocol( String value )
   {
      mProtocol = value;
   }   
   
   /**
   * Get the http proxy host name
   */
   public String getHttpProxyHost()
   {
      return mHttpProxyHost;
   }

   /**
   * Sets the HTTP proxy host name
   */
   public void setHttpProxyHost( String value )
   {
      mHttpProxyHost = value;
   }

   /**
   * Get the http proxy port
   */
   public String getHttpProxyPort()
   {
      return mHttpProxyPort;
   }

   /**
   * Set the http proxy port
   */
   public void setHttpProxyPort( String value )
   {
      mHttpProxyPort = value;
   }

   /**
   * Gets the socks proxy host name
   */
   public String getSocksProxyHost()
   {
      return mSocksProxyHost;
   }

   /**
   * Sets the socks proxy host name
   */
   public void setSocksProxyHost( String value )
   {
      mSocksProxyHost = value;
   }

   /**
   * Get the socks proxy port
   */
   public String getSocksProxyPort()
   {
      return mSocksProxyPort;
   }

   /**
   * Sets the socks proxy port
   */

   public void setSocksProxyPort( String value )
   {
      mSocksProxyPort = value;
   }

   
   /**
   * get the certificate file
   */
   public String getCertificateFile()
   {
      return mCertificateFile;
   }
   
   /**
   * Set the certificate file
   */
   public void setCertificateFile( String value )
   {
      mCertificateFile = value;
   }

   /**
   * Get the certificate ca file
   */
   public String getCACertificateFile()
   {
      return mCACertificateFile;
   }
   
   /**
   * set the certificate ca file
   */
   public void setCACertificateFile( String value )
   {
      mCACertificateFile = value;
   }

   
   /**
    * enable Remote JNDI Access To JMS Resources
    * 
    * @throws VgnException
    */
   public void enableRemoteJNDIAccessToJMSResources() throws VgnException
   {
	   // Logs in first, because the JMS server URL comes from the CMS bean.
	   String jmsServerUrl = getCMSOps().getJmsServerUrl();
	   
	   AppServerSpecificsFactory.getAppServerSpecifics().enableRemoteJNDIAccessToJMSResources(jmsServerUrl);
   }
   

   /**
   * Get TopicConnectionFactory object
   * @throws VgnException 
   */
   public TopicConnectionFactory getJmsTopicConnectionFactory() throws VgnException
   {
	   String jmsServerUrl = getCMSOps().getJmsServerUrl();
	   
	   // The SSL context is built from the keystores whether or not this client logged in over
	   // SSL.
	   SSLContext sslContext = getSSLContext();

	   return AppServerSpecificsFactory.getAppServerSpecifics().getJmsTopicConnectionFactory(jmsServerUrl, sslContext);
   }
   
   
   /**
    * Loads the cli-ssl properties only while no trust store path is set. Any failure is wrapped in
    * a VgnException.
    */
   private SSLContext getSSLContext() throws VgnException {
	   SSLContext sslContext = null;
	   SimpleSSLConfigInfo sslConfigInfo = null;
	   try {
	       //Create SSLConfigInfo object from the loaded SSL properties
		   if(null == mTrustStorePath){
			   loadCLISSLProperties();
		   }

		   // The stored passwords are encrypted, and the getters decrypt them for use here.
		   sslConfigInfo = new SimpleSSLConfigInfo().keyStoreFile(mIdentityStorePath)
				   .keyStorePassword(getIdentityStorePassword())
				   .privateKeyPassword(getPrivateKeyPassword())
				   .trustStoreFile(mTrustStorePath)
				   .trustStorePassword(getTrustStorePassword());

		   sslContext = SSLSocketFactoryUtil.getSSLContext(sslConfigInfo);
		   
	   } catch (Exception e) {
			throw new VgnException(e);
		}

	   return sslContext;
   }
   
   /**
   * Get the context factory class name
   */
   public String getJNDIFactory()
   {
      return mConnFactory;
   }
   
   /**
   * Set the context factory class name
   */
   public void setJNDIFactory( String value )
   {
      mConnFactory = value;
   }

   public String getCertKey()
   {
      return mCertKey;
   }
   
   public void setCertKey(String cert_key)
   {
      mCertKey = cert_key;
   }
   
	/**
	 * Retrieve whether a client cert is to be used to complete the mutual
	 * authentication between the client and the server.
	 */
	public String getMutualAuth() {
		return mMutualAuth;
	}
	
	/**
	 * Sets whether a client cert is to be used to complete the mutual
	 * authentication between the client and the server.
	 */
	public void setMutualAuth(String value) {
		mMutualAuth = value;
	}
   
	/**
	 * get whether the SSL protocol is used
	 */
   public boolean getUseSSL()
   {
      return mUseSSL;
   }

   /**
    * Set whether the SSL protocol is used
    */
   public void setUseSSL( boolean value )
   {
      mUseSSL = value;
   }
   
	/**
	 * Retrieve whether to validate that the server hostname matches the
	 * hostname determined from its SSL Certificate.
	 */
	public String getHostNameVerification() {
		return mHostNameVerify;
	}
	
	/**
	 * Sets whether to validate that the server hostname matches the
	 * hostname determined from its SSL Certificate.
	 */
	public void setHostNameVerification(String value) {
		mHostNameVerify = value;
	}
	
	/**
	 * Retrieve trust store path which stores ca cert used for server authentication.
	 */
	public String getTrustStorePath() {
		return mTrustStorePath;
	}
	
	/**
	 * Sets trust store path which stores ca cert used for server authentication.
	 */
	public void setTrustStorePath(String value) {
		mTrustStorePath = value;
	}
	
	/**
	 * Retrieve password used for trust store.
	 */
	public String getTrustStorePassword() {
		// The password is held encrypted in the field and decrypted on each call.
		return ConfigUtil.decrypt(mTrustStorePassword);
	}
	
	/**
	 * Sets password used for trust store.
	 */
	public void setTrustStorePassword(String value) {
		// The value is encrypted on the way in, so the field never holds the plain text.
		mTrustStorePassword = ConfigUtil.encrypt(value);;
	}
	
	/**
	 * Retrieve alias of CA (Certificate Authority) cert.
	 */
	public String getCACertAlias() {
		return mCACertAlias;
	}
	
	/**
	 * Sets alias of CA (Certificate Authority) cert.
	 */
	public void setCACertAlias(String value) {
		mCACertAlias = value;
	}
	
	/**
	 * Retrieve storage for client certificate and private key.
	 */
	public String getIdentityStorePath() {
		return mIdentityStorePath;
	}
	
	/**
	 * Sets storage for client certificate and private key.
	 */
	public void setIdentityStorePath(String value) {
		mIdentityStorePath = value;
	}
	
	/**
	 * Retrieve password used for identity store.
	 */
	public String getIdentityStorePassword() {
		return ConfigUtil.decrypt(mIdentityStorePassword);
	}
	
	/**
	 * Sets password used for identity store.
	 */
	public void setIdentityStorePassword(String value) {
		mIdentityStorePassword = ConfigUtil.encrypt(value);;
	}
	
	/**
	 * Retrieve client certificate alias in identity store.
	 */
	public String getClientCertAlias() {
		return mClientCertAlias;
	}
	
	/**
	 * Sets client certificate alias in identity store.
	 */
	public void setClientCertAlias(String value) {
		mClientCertAlias = value;
	}
	
	/**
	 * Retrieve password used for private key.
	 */
	public String getPrivateKeyPassword() {
		return ConfigUtil.decrypt(mPrivateKeyPassword);
	}
	
	/**
	 * Sets password used for private key.
	 */
	public void setPrivateKeyPassword(String value) {
		mPrivateKeyPassword = ConfigUtil.encrypt(value);;
	}
	
   
   /**
   * Get the jndi server url in form of protocol with host:port form
   * @return jndi url
   */
   public String getJNDIURL()
   {
      return mProtocol + "://" + mServer + ":" + Integer.toString( mPort );
   }
   
   /**
   * Set the jndi server url
   * @param value
   */
   public void setJNDIURL( String value )
   {
      // Overwrites the protocol, server and port together.
      String[] ret = parseHostPort( value );
      
      mProtocol = ret[0];
      mServer = ret[1];
      // A URL without a port reaches here with ret[2] null, and the current port is then kept.
      if( ret[2] != null )
         mPort = new Integer( ret[2] ).intValue();
   }
   
   public AppServerClient()
   {
   }
   
   public AppServerClient( String host, int port, String user, String password )
		throws ConfigException
   {
      // Delegates to the five-argument constructor without SSL.
      this( host, port, user, password, false );
   }

   public AppServerClient( String host, int port, String user, String password, boolean useSSL )
      throws ConfigException
   {
	      try {
		      setHost( host );
		      setPort( port );
		      setUserName( user );
		      setPassword( password );
  		      // The factory comes from the app-server specifics, not from a properties file.
  		      setJNDIFactory( INITIAL_CONTEXT_FACTORY );

  		      if (!useSSL) {
  		         setProtocol( DEFAULT_PROTOCOL );
  		         // Log into the server
  		         login();
  		      } else {
				 // mUseSSL must be set before the login so that later calls to login() take the
				 // SSL path again.
				 mUseSSL = true;
  		    	 setProtocol( SSL_PROTOCOL );
  		    	 doSSLLogin();
  		      }
  		   } catch( ConfigException ce ) {
  		      	// A ConfigException is rethrown as it is. Anything else is wrapped so that callers
  		      	// only ever see ConfigException.
  		      	throw ce;
  		   } catch( Exception e ) {
  		      	throw new ConfigException( e );
  		   }
   }
   
   /**
   * Constructor, reads in the default property names and their associated property values.
   * @param propertyFile
   */
   public AppServerClient( String propertyFile )
      throws ConfigException
   {
      try
      {
         // Only the keys in PROPERTY_NAMES are read. Keys missing from the file leave the fields
         // unchanged, because setProperty ignores null values.
         processPropertiesFile( propertyFile );
         
         // Log into the server
         login();
         
      }       
      catch( ConfigException ce )
      {
         throw ce;
      }
      catch( Exception e )
      {
         throw new ConfigException( e );
      }
   }

   
   /**
   * Constructor, use AuthnBundle passed by other Java applications
   * and credentials from space configuration properties file
   *
   * @param authBundle - AuthnBundle of the caller application
   * @param propertyFile - File containing space configuration properties file
   * 
   */
   public AppServerClient( AuthnBundle authBundle, String propertyFile )
      throws ConfigException
   {
      // Does not log in. Instead it fills in the caller's bundle from the properties file and
      // keeps it in the static field for getAuthnBundle.
      try
      {
         processPropertiesFile( propertyFile );
         
         boolean usingSSL = isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
         
         boolean usingPwd = isNotEmpty(mUserName) && isNotEmpty(mUserPass);
         // Credentials and proxies are copied only when a complete certificate set or a complete
         // username and password is present. Otherwise the bundle is stored unchanged.
         if (usingSSL || usingPwd)
         {
            if ( isNotEmpty(mHttpProxyHost) )
            { 
                authBundle.setHttpProxyHost(mHttpProxyHost);
                authBundle.setHttpProxyPort(mHttpProxyPort);
            }
            if ( isNotEmpty(mSocksProxyHost) )
            { 
                // When both proxies are configured, the socks values overwrite the http ones.
                authBundle.setHttpProxyHost(mSocksProxyHost);
                authBundle.setHttpProxyPort(mSocksProxyPort);
            }
            if ( usingSSLCertificates() )
            { 
                authBundle.setCertFile(mCertificateFile);
                authBundle.setCertKeyFile(mCertKey);
                authBundle.setCACertFile(mCACertificateFile);
                authBundle.setMutualSSL(true);
            }
            else
            {
                authBundle.setUsername(mUserName);
                authBundle.setPassword(mUserPass);
            }
         }
         
         // The field is static, so it holds the bundle from the most recent construction across
         // all instances.
         mAuthnBundle = authBundle;
         
      }       
      catch( ConfigException ce )
      {
         throw ce;
      }
      catch( Exception e )
      {
         throw new ConfigException( e );
      }
   }
   
   /**
   * Static method, use AuthnBundle passed by other Java applications
   * and credentials from space configuration properties file
   *  
   * @param authBundle - AuthnBundle of the caller application
   * @param propertyFile - File containing space configuration properties file
   * 
   */
   public static AuthnBundle getAuthnBundle( AuthnBundle authBundle, String propertyFile )
      throws ConfigException
   {
      try
      {
         new AppServerClient( authBundle, propertyFile );  
      }
      catch( Exception e )
      {
         throw new ConfigException( e );
      }

      // This is the same object that was passed in, now modified by the constructor.
      return authBundle;
   }
   
   public InitialContext createContext( String host, int port, String user, String password, 
                                        String protocol, String propertyFile )
   throws ConfigException 
   {
      try
      {
         // The file is read first so that the explicit arguments below override any host, port,
         // user or password it sets.
         processPropertiesFile( propertyFile );
         
         setHost( host );
         setPort( port );
         setUserName( user );
         setPassword( password );
         setProtocol(protocol);
         
         // Log into the server
         login();
         
      }       
      catch( ConfigException ce )
      {
         throw ce;
      }
      catch( Exception e )
      {
         throw new ConfigException( e );
      }
      
      return (InitialContext) this.mContext;
   }      
   
   /**
    * Get current app server context.
    */
   public InitialContext getCurrentContext() {
      return (InitialContext) this.mContext;
   }   
   
   public IConfigOps getConfigOps() throws ConfigException
   {
      IConfigOps configOps = null;
      // The standard streams are restored in finally, so any redirection made during login or bean
      // creation does not outlive this call, even on failure.
      PrintStream oldStdOut = System.out;
      PrintStream oldStdErr = System.err;
      try
      {
         login();

         configOps = (IConfigOps) OpsFactory.create(IConfigOps.class, mContext);
         
      }
      catch (Exception ex)
      {
         throw new ConfigException( "Unable to connect to VCM Server. Ensure that the host, port, username and password information are correct.", ex );
      }
      finally
      {
         System.setOut(oldStdOut);
         System.setErr(oldStdErr);
      }
      
      return configOps;
   }
   
   public IEpOps getEpOps() throws ConfigException
   {
      // The streams are restored as in getConfigOps, including when the return throws.
      PrintStream oldStdOut = System.out;
      PrintStream oldStdErr = System.err;
      try
      {
         login();

         return (IEpOps) OpsFactory.create(IEpOps.class, mContext);
         
      }
      catch (Exception ex)
      {
         throw new ConfigException( "Unable to connect to VCM Server. Ensure that the host, port, username and password information are correct.", ex );
      }
      finally
      {  
         System.setOut(oldStdOut);
         System.setErr(oldStdErr);
      }      
      
   }   

   public IConfigSpaceCS getConfigSpaceCS() throws ConfigException
   {
      IConfigSpaceCS configSpaceCS = null;
      // The streams are restored as in getConfigOps.
      PrintStream oldStdOut = System.out;
      PrintStream oldStdErr = System.err;
      try
      {
         login();

         configSpaceCS = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class, mContext);
         
      }
      catch (Exception ex)
      {
         throw new ConfigException( "Unable to get ConfigSpaceCS bean", ex );
      }
      finally
      {
         System.setOut(oldStdOut);
         System.setErr(oldStdErr);
      }
      
      return configSpaceCS;
   }   
   
   /**
    * Get IConfigSpaceCS instance
    * @return IConfigSpaceCS instance
    * @throws ConfigException
    */
   public IConfigSpaceCS getIConfigSpaceCS() throws ConfigException
   {
      try
      {
         return getConfigSpaceCS();
      }
      catch (Exception e)
      {
         throw new ConfigException( "Unable to get IConfigSpaceCS", e );
      }
   }

   		
   private ICMSOps getCMSOps() throws ConfigException
   {
      try
      {
         login();
         
         return (ICMSOps) OpsFactory.create(ICMSOps.class, mContext);
         
      }
      catch (Exception ex)
      {
         throw new ConfigException( "Unable to connect to VCM Server. Ensure that the host, port, username and password information are correct.", ex );
      }
   }   

   
   /**
    * Runs again on every bean request, and each successful run replaces mLoginMgr and mContext.
    * Without a complete certificate set or a complete username and password, no login happens and
    * mContext keeps its previous value, which may be null.
    */
   private void login() throws ConfigException
   {
      //Using SSL protocol
	   if(mUseSSL){
		   doSSLLogin();
	   }else{
	      // login to server using username and password 
	      try
	      {
	         boolean usingSSL = isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
	         
	         boolean usingPwd = isNotEmpty(mUserName) && isNotEmpty(mUserPass);
	         if (usingSSL || usingPwd)
	         {
	        	
	        	AuthnBundle bundle = new AuthnBundle();
	        	 
	            bundle.setProtocol( mProtocol );
	            bundle.setHost( mServer );
	            bundle.setPort( Integer.toString( mPort ) );
	            
	            // The factory is passed only when one is configured. Otherwise it is left unset on
	            // the bundle.
	            if (isNotEmpty(mConnFactory))
		        {
	            	bundle.setFactory(mConnFactory);
		        }
	            
	            if(isNotEmpty(mHttpProxyHost)){
	            	bundle.setHttpProxyHost( mHttpProxyHost );
	            	bundle.setHttpProxyPort( mHttpProxyPort );
	            }
	            
	            // When both proxies are configured, the socks values overwrite the http values set
	            // just above.
	            if(isNotEmpty(mSocksProxyHost)){
	            	bundle.setHttpProxyHost( mSocksProxyHost );
	            	bundle.setHttpProxyPort( mSocksProxyPort );
	            }

	            if ( usingSSLCertificates() )
	            {
	            	bundle.setCertFile( mCertificateFile );
	            	bundle.setCertKeyFile( mCertKey );
	            	bundle.setCACertFile( mCACertificateFile );
	            	bundle.setMutualSSL(true);
	            }
	            else
	            {
	            	bundle.setUsername(mUserName);
	            	bundle.setPassword( mUserPass );
	            }
	            
	            bundle.setAuthType(AppServerSpecificsFactory.getAppServerSpecifics().getDefaultAuthType());
	            
	            // SSL is decided from the protocol prefix, not from mUseSSL, which is false on
	            // this path.
	            bundle.setEnableSSL(isSSLEnabled());
	     
	            setLoginMgr(bundle);
	 	        	            
	         }
	      }
	      catch (Exception ex)
	      {
	         throw new ConfigException( "Unable to connect to server using " + mProtocol + "://" + mServer + ":" + mPort + ". Ensure that the server is running and the host, port, username and password information are correct.", ex );
	      }
	   }
   }

   
	/**
	 * Load cli-ssl.properties file and populate SSL related properties.
	 * @throws ConfigException
	 */
	private void loadCLISSLProperties() throws ConfigException {

		// Every failure in this method ends the JVM with status 1 instead of throwing, so callers
		// never see a ConfigException from these checks.
		if (!SSLPropsFileUtils.sslPropsFileExists()) {
			System.err.println("ERROR:Missing SSL properties file cli-ssl.properties!");
			System.exit(1);
		}

		List<String> missingOrInvalidProps = SSLPropsFileUtils
				.validateSSLProps();
		if (missingOrInvalidProps.size() > 0) {
			System.err
					.println("ERROR:Missing SSL properties in cli-ssl.properties:"
							+ missingOrInvalidProps.toString());
			System.exit(1);
		}

		Properties sslProps = SSLPropsFileUtils.getSSLProperties();

		File trustStoreFile = new File(sslProps.getProperty("TRUST_KEYSTORE_PATH"));
		if (!trustStoreFile.exists()) {
			System.err.println("ERROR:File "
					+ sslProps.getProperty("TRUST_KEYSTORE_PATH")
					+ " for " + "TRUST_KEYSTORE_PATH"
					+ " does not exist!");
			System.exit(1);
		}

		File identityStoreFile = new File(sslProps.getProperty("IDENTITY_KEYSTORE_PATH"));
		if(!identityStoreFile.exists()){
			System.err.println("ERROR: File "
					+ sslProps.getProperty("IDENTITY_KEYSTORE_PATH") + " for "
					+ "IDENTITY_KEYSTORE_PATH" + " does not exist!");
			System.exit(1);
		}
		
		// The file is rewritten with encrypted passphrases before it is read back below. The flag
		// limits the rewrite to once per instance.
		String propsFile = SSLPropsFileUtils.getSSLPropsFilePath();

		//Encrypt clear text passwords
		if(!mSSLPropsEncrypted){
			SSLPropsFileUtils.encryptPassPhrasesInSSLPropsFile(propsFile.toString());
			mSSLPropsEncrypted = true;
		}
		
		processSSLPropertiesFile(propsFile.toString());
	}
	

	
  /**
   * The cli-ssl properties are loaded lazily, only while no trust store path is set. Values set
   * through the setters beforehand are kept.
   */
  private void doSSLLogin() throws ConfigException {
	  
	  if(null == mTrustStorePath){
		   loadCLISSLProperties();
	   }
	  
	  try
	      {
	            //Log into the server using SSL
	            setSystemProperty("java.security.auth.login.config", "Login.policy");

	            AuthnBundle bundle = new AuthnBundle();

	            bundle.setProtocol( mProtocol );
	            bundle.setHost( mServer );
	            bundle.setPort( Integer.toString( mPort ) );
	            bundle.setAuthType("com.garderen.authn.method.tomee.jaas");
	            bundle.setUsername(mUserName);
	            bundle.setPassword    ( mUserPass );
	            	            
	            //If client cert is to be used for mutual authentication
	            if (mMutualAuth.equals("true")) {
	            	 // PEM files are generated from the trust and identity keystores, and their
	            	 // paths are handed to the bundle.
	            	 CertUtils certUtils = new CertUtils();
	            	 
	            	 //Generates client certificates (PEM) using keystores populated with client certificate and key
	            	 certUtils.generateClientCertsFromKeystores(getTrustStorePath(), getTrustStorePassword(), 
	            			 getCACertAlias(), getIdentityStorePath(), getIdentityStorePassword(), getClientCertAlias(), 
	            			 getPrivateKeyPassword());
	
	            	 String clientCertPath = certUtils.getClientCertPath();
	            	 
	            	 String clientCertPrivateKeyPath = certUtils.getClientCertKeyPath();

	            	 String caCertPath = certUtils.getCACertPath();
	            	 
	            	 bundle.setCertFile(clientCertPath);
	            	 bundle.setCertKeyFile(clientCertPrivateKeyPath);
	            	 bundle.setCACertFile(caCertPath);
	            	 
	            	 //client certificate is to be used
	            	 bundle.setMutualSSL(true);
	            	 
	            	 // A key password is passed only when one is configured and non-empty.
	            	 if(getPrivateKeyPassword()!=null && !getPrivateKeyPassword().isEmpty()){
	            		 //key password when a key-pair of the same alias is stored in the keystore
	            		 bundle.setKeyPassword(getPrivateKeyPassword());
	            	 }
	            }

	            //Load trust store with ca public cert to enable client to authenticate the server
	            System.setProperty("javax.net.ssl.trustStore", getTrustStorePath());
	            // These trust store properties are process-wide and affect every later default SSL
	            // connection in this JVM.
	            System.setProperty("javax.net.ssl.trustStorePassword", getTrustStorePassword());
	            
	            //set enableSSL to true. false => not using SSL
	            bundle.setEnableSSL(true);

	            //Log into server
	            setLoginMgr(bundle);
		  
	            // Only the SSL path sets this flag. The password login never sets it.
	            mLoggedIn = true;		  
	      }
	      catch (Exception ex)
	      {
	         throw new ConfigException( "Unable to connect to server using " + mProtocol + "://" + mServer + ":" + mPort + ". Ensure that the server is running and the host, port, username and password information are correct.", ex );
	      }
   
   }
   
   /**
    * Initialize the login manager using the AuthnBundle
    *
    * @param authBundle
    * @throws ConfigException
    */
   public void setLoginMgr(AuthnBundle authBundle) throws ConfigException
   {
      try
      {
         // A new LoginMgr is created on each call. Any failure, including one from login, is
         // wrapped in a ConfigException.
         mLoginMgr = new LoginMgr();
         mLoginMgr.login(authBundle);
         mContext = mLoginMgr.getContext();
      }
      catch (Exception e)
      {
         throw new ConfigException( e );
      }
   }
   
   /**
   * static method that checks if a string was empty.
   *
   * @param s
   * @return boolean
   */
  private static boolean isEmpty(String s)
  {
      // Whitespace-only strings count as empty.
      return s == null || s.trim().length() == 0;
  }

  /**
   * static method that checks if a string was not empty.
   *
   * @param s
   * @return boolean
   */
  private static boolean isNotEmpty(String s)
  {
      return !isEmpty(s);
  }

   /**
   * method that checks if a SSL certificates are all not empty
    * 
   * @return boolean
   */
  private boolean usingSSLCertificates()
  {
      // if all values are non-nulls,  SSL certificates are used
      boolean usingSSL = isNotEmpty(mCertificateFile) && isNotEmpty(mCertKey) && isNotEmpty(mCACertificateFile);
      // A complete certificate set takes precedence over a username and password.
      if ( usingSSL ) return true;

      // if username and password are used, done
      boolean usingPwd = isNotEmpty(mUserName) && isNotEmpty(mUserPass);
      if ( usingPwd ) return false;

      // if all values are nulls,  not using SSL certificates
      boolean noSSL = isEmpty(mCertificateFile) && isEmpty(mCertKey) && isEmpty(mCACertificateFile);
      // Partly filled certificate settings with no complete username and password still count as
      // certificate use. For example, only mCertKey set gives true.
      if ( noSSL ) return false;
      
      // if mixed nulls and non-nulls, then return true
      return true;
  }

   /**
   * parse server name and port number
   * @param hostPort
   * @return an array containning three strings : with protocol, host and port
   */
   private String[] parseHostPort( String hostPort )
   {
      String[] retArg = new String[3];
      String port = null;

      // protocol
      int i = hostPort.indexOf( "://" );
      String protocol = hostPort.substring( 0, i );
      i += 3;
      
      // host name
      int j = hostPort.indexOf( ":", i );
      String host;
      if( j > 0 )
         host = hostPort.substring( i, j );
      else {
         host = hostPort.substring( i );
         // With no colon after the host, j is set to the last index so that after the increment
         // below it equals the length. No port is then read and retArg[2] stays null.
         j = hostPort.length() - 1;
      }
      j++;
      
      // port
      i = hostPort.indexOf( "/", j );
      // The port ends at the first '/' after it, or else runs to the end of the string.
      if( i > 0 )
         port = hostPort.substring( j, i );
      else if( j < hostPort.length() )
         port = hostPort.substring( j );
      
      // return result
      retArg[0] = protocol;
      retArg[1] = host;
      // The third slot is null when the URL has no port, and setJNDIURL then keeps the current port.
      if( port != null )
         retArg[2] = port;
      return retArg;
   }
   
   /**
   * checks if SSL protocol is used
   */
   private boolean isSSLEnabled()
   {
      // This tests only the protocol prefix. Empty or unrecognised values count as not SSL.
      // "ejbds" and "t3s" are matched without a colon, so they do not overlap with the "ejbd:" and
      // "t3:" tests.
      String url = mProtocol;
      if( isEmpty( url ) )
         return false;
      // The stored protocol has no colon, so one is appended before the tests.
      url = url + ":";
      if( url.startsWith( "http:" ) )
         return false;
      if( url.startsWith( "https:" ) )
         return true;
      if( url.startsWith( "ejbd:" ) )
         return false;
      if( url.startsWith( "ejbds" ) )
         return true;
      if( url.startsWith( "t3:" ) )
         return false;
      if( url.startsWith( "t3s" ) )
         return true;
      return false;
   }

   
   /**
    * Loads the properties file. Note that the file passed is located using
    * find(String fileName) and its known properties are applied.
    *
    * @param fileName the name of the properties file to process
    * @throws ConfigException if the properties file could not be located
    */
   protected void processPropertiesFile(String fileName) throws ConfigException
   {
       try
       {
           File file = find(fileName);
           if (file == null)
           {
               throw new ConfigException("Property file not found");
           }

           Properties props = load(file);

           // Keys are applied in array order, so the JNDI URL is applied after user, password and
           // certificates.
           for (String key : PROPERTY_NAMES)
           {
               String value = props.getProperty(key);

               setProperty(key, value);
           }
       }
       catch (IOException ignore)
       {
       }
   }

   /**
    * Loads the SSL properties file. Note that the file passed is located using
    * find(String fileName) and all of its properties are applied.
    *
    * @param fileName the name of the properties file to process
    * @throws ConfigException if the properties file could not be loaded
    */
   protected void processSSLPropertiesFile(String fileName) throws ConfigException
  {
      try
      {
          Properties sslProps = load(fileName);

          // Unlike processPropertiesFile, every key is applied here. Keys that are not recognised
          // become system properties.
          Set propKeys = sslProps.keySet();
          
          for (Object key : propKeys)
          {
        	  String value = sslProps.getProperty(key.toString());
              
        	  setProperty(key.toString(), value);
          }
      }
      catch (IOException ioex)
      {
          throw new ConfigException("Property file " + fileName + " not found");
      }
  }
  

   /**
    * Sets a property.
    *
    * @param property the property name to set
    * @param value    the value to set the associated property to.
    */
   private void setProperty(String property, String value)
   {
       // A null value never clears a field or a system property. The call is ignored.
       if ((value == null) || (property == null))
           return;

       if (property.equals(PROP_USER))
       {
           setUserName(value);
       }
       else if (property.equals(PROP_PASSWORD))
       {
           setPassword(value);
       }
       else if (property.equals(PROP_SSL_USERCERT))
       {
           setCertificateFile(value);
       }
       else if (property.equals(PROP_SSL_USERCERTKEY))
       {
           setCertKey(value);
       }
       else if (property.equals(PROP_SSL_CACERT))
       {
           setCACertificateFile(value);
       }
       else if (property.equals(PROP_JNDI_SERVER_URL))
       {
           // The JNDI URL is both published JVM-wide and parsed into protocol, host and port.
           setSystemProperty(property, value);
           setJNDIURL(value);
       }

       else if (property.equals(PROP_HTTP_PROXY_HOST))
       {
           setHttpProxyHost( value );
       }
       else if (property.equals(PROP_HTTP_PROXY_PORT))
       {
           setHttpProxyPort( value );
       }
       else if (property.equals(PROP_SOCKS_PROXY_HOST))
       {
           setSocksProxyHost( value );
       }
       else if (property.equals(PROP_SOCKS_PROXY_PORT))
       {
           setSocksProxyPort( value );
       }
       else if (property.equals(PROP_JNDI_FACTORY))
       {
           // The factory class is both published JVM-wide and kept for the login bundle.
           setSystemProperty(property, value);
           setJNDIFactory(value );
       }
   		else if (property.equals("MUTUAL_AUTH")) {
			setMutualAuth(value);
		}
		else if (property.equals("HOSTNAME_VERIFICATION")) {
			setHostNameVerification(value);
		}
		
		else if (property.equals("TRUST_KEYSTORE_PATH")) {
			setTrustStorePath(value);
		}
		else if (property.equals("TRUST_KEYSTORE_PASSWORD")) {
			setTrustStorePassword(value);
		}
		else if (property.equals("CA_CERT_ALIAS")) {
			setCACertAlias(value);
		}
		else if (property.equals("IDENTITY_KEYSTORE_PATH")) {
			setIdentityStorePath(value);
		}
		else if (property.equals("IDENTITY_KEYSTORE_PASSWORD")) {
			setIdentityStorePassword(value);
		}
		else if (property.equals("CERT_ALIAS")) {
			setClientCertAlias(value);
		}
		else if (property.equals("PRIVATE_KEY_PASSWORD")) {
			setPrivateKeyPassword(value);
		}
       else
       {
           // Any key that is not recognised becomes a JVM system property.
           setSystemProperty(property, value);
       }
   }

   /**
    * Convenience setting of system properties by wrapping the calls to the underlying System
    * property manager. null checks calls are also done on the parameters passed.
    *
    * @param property the property name to set
    * @param value    the property value to set the property to
    */
   private static void setSystemProperty(String property, String value)
   {
       if (property != null && value != null)
       {
           System.setProperty(property, value);
       }
   }

   /**
    * Locates a file either explicitly or by looking in the CLASSPATH.
    *
    * @param fileName The file name to be located.
    * @return File the file specified by the filename. null is returned if the file
    *         could not be located.
    */
   public static File find(String fileName)
   {
       // Tries the name as given first, then relative to each classpath entry in order. For
       // example, with classpath "lib/a.jar:conf" the order is "x.properties", then
       // "lib/a.jar/x.properties", then "conf/x.properties". Returns null for a null or empty
       // name, or when nothing matches.
       if ((fileName == null) || (fileName.length() == 0))
           return null;

       File file = new File(fileName);
       if (valid(file))
           return file;

       // An unset class path falls back to the current directory.
       String classpath = System.getProperty("java.class.path", ".");
       String[] paths = parse(classpath, File.pathSeparator);
       for (String path : paths)
       {
           file = new File(path, fileName);
           if (valid(file))
               return file;
       }
       return null;
   }

   /**
    * Get the property set
    *
    * @param fileName the name of the properties file to load
    * @return the properties that were loaded from the file passed
    */
   public static Properties load(String fileName) throws IOException
   {
       // When the file is not found, find returns null and that null is passed on to the File
       // overload.
       return load(find(fileName));
   }
   
   /**
    * Attempts to load a Properties object from the file parameter passed.
    *
    * @param file the file specifying the java properties file to load.
    * @return the Property object loaded from the file.
    */
   public static Properties load(File file) throws IOException
   {
       FileInputStream fin = new FileInputStream(file);

       Properties props = new Properties();
       try
       {
           props.load(fin);
       }
       finally
       {
           fin.close();
       }
       return props;
   }

   /**
    * Convenience method that checks the File passed to see if there is a valid file
    * that it represents.
    *
    * @param file the file to check if it's valid.
    * @return true if the file passed exists, and is a file that is readable.
    *         false is returned for all other situations.
    */
   private static boolean valid(File file)
   {
       // A directory or an unreadable file does not count, even if it exists.
       return file.exists() && file.isFile() && file.canRead();
   }

   /**
    * String Array parser method, that uses the delimiter passed to tokenize the
    * String passed and return an array of tokens.
    *
    * @param s   this string that needs to be tokenized
    * @param sep the delimiter to use to tokenize the string.
    * @return array of strings specifying the tokens found in the string passed
    *         using the delimiter char. A zero length String array is returned if
    *         no tokens were found.
    */
   public static String[] parse(String s, String sep)
   {
       List<String> v = new ArrayList<String>();
       // Empty tokens are skipped, so "a::b" with ":" gives {"a", "b"}.
       StringTokenizer st = new StringTokenizer(s, sep, false);
       while (st.hasMoreTokens())
       {
           v.add(st.nextToken());
       }

       return toString(v);
   }

   /**
    * Convenience method to covert a List of strings to a String array.
    *
    * @param v the list to convert to an array of strings
    * @return and array of strings in the order of the list passed.
    *         A zero length array of strings is returned if the list
    *         passed is null, or there are no elements inside it to convert.
    */
   public static String[] toString(List v)
   {
       // A null list gives an empty array, not null.
       if (v == null)
       {
           return new String[0];
       }

       int size = v.size();
       String[] sa = new String[size];

       for (int i = 0; i < size; i++)
       {
           sa[i] = (String) v.get(i);
       }

       return sa;
   }   
   
}
