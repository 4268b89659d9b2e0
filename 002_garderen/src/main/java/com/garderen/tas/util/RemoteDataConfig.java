package com.garderen.tas.util;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.tas.TASMsg;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.http.IJSSEConfig;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.ServletContext;

/**
 * Accesses TAS options set either in the Config Space or as System properties.
 */
public class RemoteDataConfig implements IJSSEConfig, ConfigSpaceLocalVarListener {

    private static final ContextLogger LOG = ContextLogger.getLogger(RemoteDataConfig.class);

    /** Server to contact to retrieve data from */
    private String host = null;

    /** Server port to non-secure access of data from */
    private String port = null;

    /** Server port to secure access of data from */
    private String sslPort = null;

    /** Flag to determine if proxy communication should be done over SSL */
    private Boolean enableSSLForProxy = null;

    /** Flag to determine if SSO communication should be done over SSL */
    private Boolean enableSSLForSSO = null;

    /** Shared secret to use to determine if proxy communication is authorized */
    private String sharedSecret = null;

    /** Flag to determine if hostnames need to be verified against certificates */
    private Boolean enableHostnameVerification = null;

    /** Flag to determine if TASDiag will be enabled at the application level */
    private Boolean enableTASDiag = null;

    /** TASComponent used to access properties from the Config Space */
    TASComponent tasComponent = null;

    /** JSSEComponent used to configure SSL for the TAS connection */
    JSSEComponent jsseComponent = null;

    /** The identity keystore type used to authenticate TAS at the server. */
    private String identityKeystoreType;

    /** The identity keystore file location used to authenticate TAS at the server. */
    private String identityKeystorePath;

    /** The key passphrase for the identity keystore for authenticating TAS */
    private String keyPassphrase;

    /** The identity keystore passphrase for the identity keystore for authenticating TAS */
    private String identityKeystorePassphrase;

    /** The algorithm used to determine the certificate to present in the SSL handshake */
    private String identityManagerAlgorithm;

    /** The trust keystore type used to determine if the identity presented by TAS is authentic. */
    private String trustKeystoreType;

    /** The trust keystore file location used to determine if the identity presented by TAS is authentic. */
    private String trustKeystorePath;

    /** The trust keystore passphrase for the trust keystore for identifying TAS. */
    private String trustKeystorePassphrase;

    /** Algorithm indicating valid certificates are trusted by TAS. */
    private String trustManagerAlgorithm;

    /** Property under the TAS specific xml elements that provides a value indicating if SSO is enable over SSL */
    private static final String ENABLE_SSL_FOR_SSO = "ENABLE_SSL_FOR_SSO";

    /** Property under the TAS specific xml elements that provides a value for enabling communication with VCM over SSL */
    private static final String ENABLE_SSL_FOR_PROXY = "ENABLE_SSL_FOR_PROXY";

    /** Property under the TAS specific xml elements that provides a shared secret used when using a proxy */
    private static final String SHARED_SECRET = "SHARED_SECRET";

    /** Property under the TAS specific xml elements that provides a value indicating if the hostname will be verified against a certificate */
    private static final String ENABLE_HOSTNAME_VERIFICATION = "ENABLE_HOSTNAME_VERIFICATION";

    /** Property under the TAS specific xml elements that provides a value indicating if TASDiag is enabled */
    private static final String ENABLE_TASDIAG = "ENABLE_TASDIAG";

    /** Name of the property that specifies the TAS remote server */
    public static final String VCM_SERVER_FIELD = "com.garderen.tas.remote.server.host";

    /** Name of the property that specifies the TAS remote port */
    public static final String VCM_PORT_FIELD = "com.garderen.tas.remote.server.port";

    /** Name of the property that specifies the TAS remote SSL port */
    public static final String VCM_SSL_PORT_FIELD = "com.garderen.tas.remote.server.ssl.port";

    /** Name of the property that specifies if SSL communication for SSO is enabled */
    public static final String ENABLE_SSL_FOR_SSO_PROP = "com.garderen.tas.authentication.ssl.enable";

    /** Name of the property that specifies if SSL communication for remote Proxy accesses is enabled */
    public static final String ENABLE_SSL_FOR_PROXY_PROP = "com.garderen.tas.proxy.ssl.enable";

    /** Name of the property that specifies the shared secret that can be used to determine if proxy communication is authorized */
    public static final String SHARED_SECRET_PROP = "com.garderen.tas.authentication.shared.secret";

    /** Name of the property that specifies if hostname verification is enabled this is based on CN and SAN attributes of the certificate */
    public static final String ENABLE_HOSTNAME_VERIFICATION_PROP = "com.garderen.tas.authentication.enable.hostname.verification";

    /** Name of the property that specifies if TASDiag is enabled at the application level */
    private static final String ENABLE_TASDIAG_PROP = "com.garderen.tas.enable.tasdiag";

    /** Name of the property used to specify the type of the Keystore used for identification by TAS */
    public static final String IDENTITY_KEYSTORE_TYPE_FIELD = "com.garderen.tas.jsse.identity.keystore.type";

    /** Name of the property used to specify the location of the Keystore used for identification by TAS */
    public static final String IDENTITY_KEYSTORE_PATH_FIELD = "com.garderen.tas.jsse.identity.keystore.filename";

    /** Name of the property used to specify the password of the Keystore used for identification by TAS */
    public static final String IDENTITY_KEYSTORE_PASSWORD_FIELD = "com.garderen.tas.jsse.identity.keystore.passphrase";

    /** Name of the property used to specify the Identity Manager Algorithm used by TAS */
    public static final String IDENTITY_MGR_ALGORITHM_FIELD = "com.garderen.tas.jsse.identity.manager.algorithm";

    /** Name of the property used to specify the passphrase for the keys in the Keystore */
    public static final String KEY_PASSWORD_FIELD = "com.garderen.tas.jsse.identity.keystore.keys.passphrase";

    /** Name of the property used to specify the type of the Keystore used for trust by TAS */
    public static final String TRUST_KEYSTORE_TYPE_FIELD = "com.garderen.tas.jsse.trust.keystore.type";

    /** Name of the property used to specify the location of the Keystore used for trust by TAS */
    public static final String TRUST_KEYSTORE_PATH_FIELD = "com.garderen.tas.jsse.trust.keystore.filename";

    /** Name of the property used to specify the password of the Keystore used for trust by TAS */
    public static final String TRUST_KEYSTORE_PASSWORD_FIELD = "com.garderen.tas.jsse.trust.keystore.passphrase";

    /** Name of the property used to specify the Trust Manager Algorithm used by TAS */
    public static final String TRUST_MGR_ALGORITHM_FIELD = "com.garderen.tas.jsse.trust.manager.algorithm";

    /** Default port of the VCM server used by TAS */
    private static final String DEFAULT_VCM_PORT = "27110";

    /** Default secure port of the VCM server used by TAS */
    private static final String DEFAULT_VCM_SSL_PORT = "27111";

    /**
     * Default shared secret used by TAS.
     *
     * @see #SHARED_SECRET
     */
    private static final String DEFAULT_SHARED_SECRET = "SHARED_SECRET_PLACEHOLDER";

    /** Default location of the Identity Keystore, relative to the application context root, used by (standalone) TAS. */
    private static final String DEFAULT_IDENTITY_KEYSTORE_PATH = "/WEB-INF/lib/VignetteIdentity.jks";

    /** Default location of the Trust Keystore, relative to the application context root, used by (standalone) TAS. */
    private static final String DEFAULT_TRUST_KEYSTORE_PATH = "/WEB-INF/lib/VignetteTrust.jks";

    /** The application root for Portal */
    private static final String PORTAL_ROOT = System.getProperty("servlets.wwwroot");

    /** Indicates that this TAS instance is using standalone properties rather than retrieving from the Config Space. */
    private static boolean isTASStandAlone = true;

    static {
        // Standalone mode is decided once, when the class loads. A non-empty host system property
        // selects system properties, and anything else selects the Config Space. Setting the
        // property later has no effect in this JVM.
        final String logProp = System.getProperty(VCM_SERVER_FIELD);
        if (RemoteDataUtils.isNullOrEmpty(logProp)) {
            System.out.println("Static Initializer: System Property [" + VCM_SERVER_FIELD + "] has not been set. Setting isTASStandAlone=FALSE.");
            isTASStandAlone = false;
        } 
    }

    

    public static boolean isTASStandAlone() {
        return isTASStandAlone;
    }
	
    /**
     * CTor
     */
    public RemoteDataConfig() {
    	// A failure here is reported but not rethrown, so the object can exist with every field
    	// null, and the getters then use their fallbacks.
    	try{
    		if(!isTASStandAlone()){
    			tasComponent = ConfigUtil.getVMCComponent().getTASComponent();
    			// The listener is registered before the first load so that later Config Space
    			// changes call loadParameters() again.
    			tasComponent.addConfigSpaceComponentListener(this);
    			// The JSSE settings come from the JSSE component of the TAS component.
    			jsseComponent = ConfigUtil.getVMCComponent().getTASComponent().getJSSEComponent();
    		}
    		loadParameters();
    	}catch(Exception e){    	
    		// Without appenders on this class's logger the failure goes to the console, so it is
    		// still visible before logging is configured.
    		if(!isLoggingConfigured()){
    			e.printStackTrace();
    		}else{
    			MsgObject msg = TASMsg.getMsgObject("7");
    			LOG.error(msg,e);
    		}        
    	}        	
    }

    /**
     * Reads the configuration parameters that TAS uses to connect to VCM from the appropriate location, either
     * the Config Space or System properties from the JVM.
     */
    public void loadParameters(){
		try{
            // Fields are filled only in Config Space mode inside the management CDS. Everywhere
            // else they stay null and every getter falls back. So in Config Space mode outside the
            // management CDS, getHost() throws, getPort() returns null, both SSL flags read false,
            // TASDiag reads true, and every SSL getter returns null.
            if (!isTASStandAlone() && ConfigUtil.inMgmtCDS()) {
				host = tasComponent.getHost();
				port = tasComponent.getPort();
				sslPort = tasComponent.getSSLPort();
				
				sharedSecret = tasComponent.getVariableValue(SHARED_SECRET);
				// Boolean.valueOf gives false for null or any text other than "true" in any case.
				// After a successful load these flags are therefore never null, and the getters'
				// fallbacks are not reached.
				enableHostnameVerification = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_HOSTNAME_VERIFICATION));
				enableTASDiag = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_TASDIAG));
				enableSSLForProxy = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_SSL_FOR_PROXY));
				enableSSLForSSO = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_SSL_FOR_SSO));

				// Keystore settings are read only when at least one SSL flag is on. When both are
				// off, earlier values are kept, but the SSL getters return null before reaching
				// them.
				if(enableSSLForProxy || enableSSLForSSO) {
					identityKeystoreType = jsseComponent.getKeyStoreType();
					identityKeystorePath = jsseComponent.getKeyStore();
					keyPassphrase = jsseComponent.getKeyPassword();
					identityKeystorePassphrase = jsseComponent.getKeyStorePassword();
					identityManagerAlgorithm = jsseComponent.getKeyManagerAlgorithm();
					trustKeystoreType = jsseComponent.getTrustStoreType();
					trustKeystorePath = jsseComponent.getTrustStore();
					trustKeystorePassphrase = jsseComponent.getTrustStorePassword();
					trustManagerAlgorithm = jsseComponent.getTrustManagerAlgorithm();
					
					// invert file separators if they don't match current system
					final char cReplace = (java.io.File.separatorChar == '/' ? '\\' : '/');
					// Both paths must be non-null here. On a '/' system "C:\keys\id.jks" becomes
					// "C:/keys/id.jks"; on a '\' system the swap runs the other way.
					identityKeystorePath = identityKeystorePath.replace(cReplace, java.io.File.separatorChar);
					trustKeystorePath = trustKeystorePath.replace(cReplace, java.io.File.separatorChar);
				}
            }
			if(LOG.isDebugEnabled()) {
                LOG.debug("TAS Configured. Used " + (isTASStandAlone() ? "System properties" : "the Config Space") + " to initialize TAS.");
			}
		}catch(VgnException e){
    		if(isLoggingConfigured()){
				if(LOG.isDebugEnabled()){
					LOG.debug("Error initializing TAS", e);
				}
    		}else{
				System.out.println("Error initializing TAS");
    			e.printStackTrace();
    		}
    	}
	}
    
	/**
     * Whenever a property in the TAS component changes load the parameters
     * after the changes are made to the Config Space. 
     */
    @Override
    public boolean onConfigSpaceVarChange(ConfigSpaceLocal local, ConfigVariable variable) {
            // All values are reloaded whichever variable changed, and true is always returned.
            loadParameters();
            return true;
    }
    
	/**
	 * @return  The host name used to connect to VCM.
	 */
	public String getHost() throws RemoteDataException {
        // Precedence is the loaded value first, then, in standalone mode only, the trimmed system
        // property. A missing or empty result raises RemoteDataException instead of returning
        // null.
        String hostName = host != null ? host : (isTASStandAlone() ? System.getProperty(VCM_SERVER_FIELD, "").trim() : host);
        if (RemoteDataUtils.isNullOrEmpty(hostName)) {
        	throw new RemoteDataException("11", "");
        }
		return hostName;
	}
	
	/**
	 * @return The port used to connect to VCM.
	 */
	public String getPort(){
        // In standalone mode an unset property gives the default port, and the value is neither
        // trimmed nor checked to be numeric. In Config Space mode an unloaded port stays null.
        return port != null ? port : (isTASStandAlone() ? System.getProperty(VCM_PORT_FIELD, DEFAULT_VCM_PORT) : port); 
	}
	
	/**
	 * @return The secure port used to connect to VCM
	 */
	public String getSSLPort(){
        // Same rules as getPort(), with the secure default port.
        return sslPort != null ? sslPort : (isTASStandAlone() ? System.getProperty(VCM_SSL_PORT_FIELD, DEFAULT_VCM_SSL_PORT) : sslPort); 
	}
	
	/**
	 * @return Shared secret used to connect with VCM to access the file system or proxy content.
	 */
	public String getSharedSecret(){
        // In standalone mode an unset property gives DEFAULT_SHARED_SECRET; in Config Space mode
        // an unloaded value stays null.
        return sharedSecret != null ? sharedSecret : (isTASStandAlone() ? System.getProperty(SHARED_SECRET_PROP, DEFAULT_SHARED_SECRET) : sharedSecret);
	}
		
	/**
	 * @return <code>true</code> if the hostname should be verified against the certificate
	 */
    public boolean isEnableHostnameVerification() {
        // Boolean.getBoolean reads the named system property and is true only for "true", ignoring
        // case. Without a loaded value in Config Space mode this reads false.
        return enableHostnameVerification != null ? enableHostnameVerification : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_HOSTNAME_VERIFICATION_PROP) : false);
	}
	
	/**
	 * @return <code>true</code> if TASDiag is enabled at the application level
	 */
    public boolean isEnableTASDiag() {
        // Unlike the other flags, TASDiag reads true when nothing was loaded in Config Space mode.
        return enableTASDiag != null ? enableTASDiag : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_TASDIAG_PROP) : true);
	}

	/**
	 * @return true if proxy communication with VCM should use SSL
	 */
    public boolean isEnableSSLForProxy() {
        return enableSSLForProxy != null ? enableSSLForProxy : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_SSL_FOR_PROXY_PROP) : false);
    }

	/**
	 * @return true if SSO communication with VCM should use SSL
	 */
    public boolean isEnableSSLForSSO() {
        return enableSSLForSSO != null ? enableSSLForSSO : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_SSL_FOR_SSO_PROP) : false);
    }

    /**
     * Returns the identity keystore file for SSL communication.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyStore()
     */
    public String getKeyStore() throws Exception {
        // Every SSL getter returns null when neither proxy nor SSO SSL is enabled, whatever has
        // been loaded.
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // The standalone path property has no default, so an unset property gives null.
        // getKeyStoreStream() does not read this property.
        return identityKeystorePath != null ? identityKeystorePath : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_PATH_FIELD) : jsseComponent.getKeyStore());
    }

    /**
     * Returns the identity keystore passphrase for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyStorePassword()
     */
    public String getKeyStorePassword() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // Standalone passphrases fall back to the same default as the shared secret when unset.
        return identityKeystorePassphrase != null ? identityKeystorePassphrase : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_PASSWORD_FIELD, DEFAULT_SHARED_SECRET) : jsseComponent.getKeyStorePassword());
    }

    /**
     * Returns the keystore type for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyStoreType()
     */
    public String getKeyStoreType() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // "JKS" is the standalone default for both the identity and the trust store type.
        return identityKeystoreType != null ? identityKeystoreType : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_TYPE_FIELD, "JKS") : jsseComponent.getKeyStoreType());
    }

    /**
     * Returns the algorithm for the key manager to use to manage certificates for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyManagerAlgorithm()
     */
    public String getKeyManagerAlgorithm() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // The standalone default is the platform JSSE default from KeyManagerFactory.
        return identityManagerAlgorithm != null ? identityManagerAlgorithm : (isTASStandAlone() ? System.getProperty(IDENTITY_MGR_ALGORITHM_FIELD, KeyManagerFactory.getDefaultAlgorithm()) : jsseComponent.getKeyManagerAlgorithm());
    }

    /**
     * Returns the keystore stream for SSL communication.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyStoreStream()
     */
    public InputStream getKeyStoreStream() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // Streams opened in this branch are not closed here, so the caller must close them.
        if (isTASStandAlone()) {
            InputStream inputStream = null;
            // look in the web application first, then below the portal root
            final ServletContext context = RemoteDataHandler.getInstance().getServletContext();
            // Lookup order is the resource inside the web application, then the file under
            // PORTAL_ROOT. The file is also used when there is no servlet context, and null is
            // returned when neither is found.
            if (context != null) {
                final URL identityKeystoreURL = context.getResource(DEFAULT_IDENTITY_KEYSTORE_PATH);
                if (identityKeystoreURL != null) {
                    try {
                        // A resource that cannot be opened leaves the result null instead of
                        // failing the call.
                        inputStream = identityKeystoreURL.openStream();
                    } catch (FileNotFoundException fnf) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Identity Keystore [" + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                } else {
                    // PORTAL_ROOT is read once from servlets.wwwroot at class load. If that
                    // property is unset, the path begins with the text "null".
                    final java.io.File identityFile = new java.io.File(PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH);
                    if (!identityFile.exists()) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Identity Keystore [" + PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    } else {
                        inputStream = new FileInputStream(identityFile);
                    }
                }
            } else {
                final java.io.File identityFile = new java.io.File(PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH);
                if (!identityFile.exists()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Identity Keystore [" + PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                    }
                } else {
                    inputStream = new FileInputStream(identityFile);
                }
            }
            return inputStream;
        } else {
            return jsseComponent.getKeyStoreStream();
        }
    }

    /**
     * Returns the key passphrase for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getKeyPassword()
     */
    public String getKeyPassword() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return keyPassphrase != null ? keyPassphrase : (isTASStandAlone() ? System.getProperty(KEY_PASSWORD_FIELD, DEFAULT_SHARED_SECRET) : jsseComponent.getKeyPassword());
    }

    /**
     * Returns the trust keystore file for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getTrustStore()
     */
    public String getTrustStore() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustKeystorePath != null ? trustKeystorePath : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_PATH_FIELD) : jsseComponent.getTrustStore());
    }

    /**
     * Returns the trust keystore passphrase for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getTrustStorePassword()
     */
    public String getTrustStorePassword() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustKeystorePassphrase != null ? trustKeystorePassphrase : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_PASSWORD_FIELD, DEFAULT_SHARED_SECRET) : jsseComponent.getTrustStorePassword());
    }

    /**
     * Returns the trust store type for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getTrustStoreType()
     */
    public String getTrustStoreType() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustKeystoreType != null ? trustKeystoreType : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_TYPE_FIELD, "JKS") : jsseComponent.getTrustStoreType());
    }

    /**
     * Returns the algorithm for the trust manager to use to manage certificates for SSL.
     *
     * @see com.garderen.http.IJSSEConfig#getTrustManagerAlgorithm()
     */
    public String getTrustManagerAlgorithm() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // The standalone default is the platform JSSE default from TrustManagerFactory.
        return trustManagerAlgorithm != null ? trustManagerAlgorithm : (isTASStandAlone() ? System.getProperty(TRUST_MGR_ALGORITHM_FIELD, TrustManagerFactory.getDefaultAlgorithm()) : jsseComponent.getTrustManagerAlgorithm());
    }

    /**
     * Returns the trust keystore stream for SSL communication.
     *
     * @see com.garderen.http.IJSSEConfig#getTrustStoreStream()
     */
    public InputStream getTrustStoreStream() throws Exception {
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        if (isTASStandAlone()) {
            InputStream inputStream = null;
            // look in the web application first, then below the portal root
            final ServletContext context = RemoteDataHandler.getInstance().getServletContext();
            // Same lookup order as the identity keystore: web application resource first, then the
            // file under PORTAL_ROOT.
            if (context != null) {
                final URL trustKeystoreURL = context.getResource(DEFAULT_TRUST_KEYSTORE_PATH);
                if (trustKeystoreURL != null) {
                    try {
                        inputStream = trustKeystoreURL.openStream();
                    } catch (FileNotFoundException fnf) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Trust Keystore [" + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                } else {
                    final java.io.File trustFile = new java.io.File(PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH);
                    if (!trustFile.exists()) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Trust Keystore [" + PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    } else {
                        inputStream = new FileInputStream(trustFile);
                    }
                }
            } else {
                final java.io.File trustFile = new java.io.File(PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH);
                if (!trustFile.exists()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Trust Keystore [" + PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                    }
                } else {
                    inputStream = new FileInputStream(trustFile);
                }
            }
            return inputStream;
        } else {
            return jsseComponent.getTrustStoreStream();
        }
    }

    /**
     * Returns true if at least one appender has been added to the logger of this class.
     * 
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    private static boolean isLoggingConfigured() {
    	// Only appenders attached to this class's logger are checked; this decides between the
    	// logger and the console for error reports.
    	final ContextLogger logger = ContextLogger.getLogger(RemoteDataConfig.class);
    	if(logger.getAllAppenders().hasMoreElements()){
    		return true;
    	}    	
    	return false;
    }		
}
