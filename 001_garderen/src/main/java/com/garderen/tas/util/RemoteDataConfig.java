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
 * This class is used to handle loading and storing of configuration parameters for Data Access (TMC/TAS).
 *  
 */
public class RemoteDataConfig implements IJSSEConfig, ConfigSpaceLocalVarListener{

    /**
     * Initialize a logger instance
     *  
     */
    private static final ContextLogger LOG = ContextLogger.getLogger(RemoteDataConfig.class);

    /**
     * A null field means the value has not been loaded from the Config Space. Each getter then
     * falls back to a system property (stand-alone) or a fixed default.
     */
    private String host = null;

    private String port = null;

    private String sslPort = null;

    /**
     * The flags are boxed so that null can mean "not loaded", which is distinct from an explicit
     * false.
     */
    private Boolean enableSSLForProxy = null;

    private Boolean enableSSLForSSO = null;

    private String sharedSecret = null;

    private Boolean enableHostnameVerification = null;

    private Boolean enableTASDiag = null;

    /**
     * Handler for TAS Config Space component
     *  
     */
    TASComponent tasComponent = null;

    /**
     * Handler for JSSE Config Space component
     *  
     */
    JSSEComponent jsseComponent = null;

    // JSSE related data
    private String identityKeystoreType;

    private String identityKeystorePath;

    private String keyPassphrase;

    private String identityKeystorePassphrase;

    private String identityManagerAlgorithm;

    private String trustKeystoreType;

    private String trustKeystorePath;

    private String trustKeystorePassphrase;

    private String trustManagerAlgorithm;

    // Cipher settings are never loaded; always null
    private String includedCiphers = null;

    private String excludedCiphers = null;

    // PROPERTY and field names for TAS related items
    /**
     * TAS Field names (TAS Config Variable keys) (Case sensitive)
     *  
     */
    private static final String ENABLE_SSL_FOR_SSO = "ENABLE_SSL_FOR_SSO";

    private static final String ENABLE_SSL_FOR_PROXY = "ENABLE_SSL_FOR_PROXY";

    private static final String SHARED_SECRET = "SHARED_SECRET";

    private static final String ENABLE_HOSTNAME_VERIFICATION = "ENABLE_HOSTNAME_VERIFICATION";

    private static final String ENABLE_TASDIAG = "ENABLE_TASDIAG";

    /**
     * TAS Config Property Keys
     *  
     */
    public static final String VCM_SERVER_FIELD = "com.garderen.tas.remote.server.host";

    public static final String VCM_PORT_FIELD = "com.garderen.tas.remote.server.port";

    public static final String VCM_SSL_PORT_FIELD = "com.garderen.tas.remote.server.ssl.port";

    public static final String ENABLE_SSL_FOR_SSO_PROP = "com.garderen.tas.authentication.ssl.enable";

    public static final String ENABLE_SSL_FOR_PROXY_PROP = "com.garderen.tas.proxy.ssl.enable";

    public static final String SHARED_SECRET_PROP = "com.garderen.tas.authentication.shared.secret";

    public static final String ENABLE_HOSTNAME_VERIFICATION_PROP = "com.garderen.tas.authentication.enable.hostname.verification";

    private static final String ENABLE_TASDIAG_PROP = "com.garderen.tas.enable.tasdiag";

    /**
     * JSSE Config Property Keys
     *  
     */
    public static final String IDENTITY_KEYSTORE_TYPE_FIELD = "com.garderen.tas.jsse.identity.keystore.type"; //$NON-NLS-1$

    public static final String IDENTITY_KEYSTORE_PATH_FIELD = "com.garderen.tas.jsse.identity.keystore.filename"; //$NON-NLS-1$

    public static final String IDENTITY_KEYSTORE_PASSWORD_FIELD = "com.garderen.tas.jsse.identity.keystore.passphrase"; //$NON-NLS-1$

    public static final String IDENTITY_MGR_ALGORITHM_FIELD = "com.garderen.tas.jsse.identity.manager.algorithm"; //$NON-NLS-1$

    public static final String KEY_PASSWORD_FIELD = "com.garderen.tas.jsse.identity.keystore.keys.passphrase"; //$NON-NLS-1$

    public static final String TRUST_KEYSTORE_TYPE_FIELD = "com.garderen.tas.jsse.trust.keystore.type"; //$NON-NLS-1$

    public static final String TRUST_KEYSTORE_PATH_FIELD = "com.garderen.tas.jsse.trust.keystore.filename"; //$NON-NLS-1$

    public static final String TRUST_KEYSTORE_PASSWORD_FIELD = "com.garderen.tas.jsse.trust.keystore.passphrase"; //$NON-NLS-1$

    public static final String TRUST_MGR_ALGORITHM_FIELD = "com.garderen.tas.jsse.trust.manager.algorithm"; //$NON-NLS-1$

    // Defaults
    private static final String DEFAULT_VCM_PORT = "27110";

    private static final String DEFAULT_VCM_SSL_PORT = "27111";

    private static final String DEFAULT_SHARED_SECRET = "CHANGE_ME";

    private static final String DEFAULT_IDENTITY_KEYSTORE_PATH = "/WEB-INF/lib/VignetteIdentity.jks";

    private static final String DEFAULT_TRUST_KEYSTORE_PATH = "/WEB-INF/lib/VignetteTrust.jks";

    /**
     * Web application root, taken from System property 'servlets.wwwroot'
     */
    private static final String PORTAL_ROOT = System.getProperty("servlets.wwwroot");

    private static boolean isTASStandAlone;

    // True when TAS runs stand-alone, so MGMT related APIs must not be called
    public static boolean isTASStandAlone(){

        return isTASStandAlone;
    }

    static {
        // Stand-alone mode depends only on whether this system property is set and non-empty. It
        // is decided once, at class load. When the property is absent or empty, values come from
        // the Config Space instead.
        isTASStandAlone = true;
        String logProp = System.getProperty("com.garderen.tas.remote.server.host");
        if (RemoteDataUtils.isNullOrEmpty(logProp)) {
            System.out.println("Static Initializer: System Property [com.garderen.tas.remote.server.host] has not been set. Setting isTASStandAlone=FALSE.");
            isTASStandAlone = false;
        }
    }

    /**
     * Constructor for RemoteDataConfig
     */
    public RemoteDataConfig(){

        try {
            // Get config data from the Config Space only if TAS is running inside MGMT
            // framework
            if (!isTASStandAlone()) {
                // The listener is registered before the first load, so later Config Space variable
                // changes trigger loadParameters on this instance.
                tasComponent = ConfigUtil.getVMCComponent().getTASComponent();
                // Add Listener for updating config space data
                tasComponent.addConfigSpaceComponentListener(this);

                jsseComponent = ConfigUtil.getVMCComponent().getTASComponent().getJSSEComponent();
            }
            // Load the parameters (from either config space / system properties)
            loadParameters();
        }
        catch (Exception e) {
            // Logging may not be initialized yet
            if (!isLoggingConfigured()) {
                // Logging Not available. Default to printing the output
                e.printStackTrace();
            }
            else {
                // Any failure here leaves the fields null, and every getter then uses its
                // fallback. Message "7" is logged only when an appender exists; otherwise the
                // stack trace goes to standard error.
                MsgObject msg = TASMsg.getMsgObject("7");
                LOG.error(msg, e);
            }
        }
    }

    /**
     * Load the parameters into this Config object When running stand-alone, should be loaded from System Properties When running within VMC, should be loaded from
     * Config Space
     */
    public void loadParameters(){

        // Only VgnException is handled here. Runtime exceptions propagate to the caller, which is
        // either the constructor or the Config Space listener.
        try {
            // Get config data from the Config Space only if TAS is running inside MGMT
            // framework
            if (!isTASStandAlone() && ConfigUtil.inMgmtCDS()) {
                // Fields are written only in Config Space mode. In stand-alone mode they stay
                // null, so the getters read system properties on every call.
                host = tasComponent.getHost();
                port = tasComponent.getPort();
                sslPort = tasComponent.getSSLPort();
                sharedSecret = tasComponent.getVariableValue(SHARED_SECRET);
                // Boolean.valueOf(String) gives false for null or for anything but "true"
                // (ignoring case). After a successful load these flags are therefore never null.
                enableHostnameVerification = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_HOSTNAME_VERIFICATION));
                enableTASDiag = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_TASDIAG));
                enableSSLForProxy = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_SSL_FOR_PROXY));
                enableSSLForSSO = Boolean.valueOf(tasComponent.getVariableValue(ENABLE_SSL_FOR_SSO));
                // JSSE values are read only when SSL is enabled for the proxy or SSO. If both
                // flags are false, earlier values are kept, but every JSSE getter returns null in
                // that case anyway.
                if (enableSSLForProxy || enableSSLForSSO) {
                    jsseComponent = ConfigUtil.getVMCComponent().getTASComponent().getJSSEComponent();
                    identityKeystoreType = jsseComponent.getKeyStoreType();
                    identityKeystorePath = jsseComponent.getKeyStore();
                    keyPassphrase = jsseComponent.getKeyPassword();
                    identityKeystorePassphrase = jsseComponent.getKeyStorePassword();
                    identityManagerAlgorithm = jsseComponent.getKeyManagerAlgorithm();
                    trustKeystoreType = jsseComponent.getTrustStoreType();
                    trustKeystorePath = jsseComponent.getTrustStore();
                    trustKeystorePassphrase = jsseComponent.getTrustStorePassword();
                    trustManagerAlgorithm = jsseComponent.getTrustManagerAlgorithm();
                    // Normalize path separators to the local platform
                    char cReplace = File.separatorChar == '/' ? '\\' : '/';
                    // Converts separators to the local platform. On Windows "conf/keys/id.jks"
                    // becomes "conf\keys\id.jks"; on Unix, backslashes become slashes.
                    identityKeystorePath = identityKeystorePath.replace(cReplace, File.separatorChar);
                    trustKeystorePath = trustKeystorePath.replace(cReplace, File.separatorChar);
                }
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("TAS Configured. Used " + (isTASStandAlone() ? "System properties" : "the Config Space") + " to initialize TAS.");
            }
        }
        catch (VgnException e) {
            if (isLoggingConfigured()) {
                LOG.error("Error initializing TAS", e);
            }
            else {
                System.out.println("Error initializing TAS");
                e.printStackTrace();
            }
        }
    }

    /**
     * Any single variable change reloads the whole parameter set rather than just the changed
     * variable.
     */
    @Override
    public boolean onConfigSpaceVarChange(ConfigSpaceLocal configSpaceLocal, ConfigVariable configVariable){

        // Reload Parameters
        loadParameters();
        return true;
    }

    /**
     * Gets the value from the Portal/Config Space. If the Portal value is not available, will substitute for System property.
     *
     * @return
     * @throws RemoteDataException
     */
    public String getHost() throws RemoteDataException{

        String hostName = null;
        // Stand-alone mode reads the property trimmed, defaulting to "". Config Space mode returns
        // the loaded host, which may be null. Both null and empty results throw "11".
        hostName = host != null ? host : (isTASStandAlone() ? System.getProperty(VCM_SERVER_FIELD, "").trim() : host);
        if (RemoteDataUtils.isNullOrEmpty(hostName)) {
            throw new RemoteDataException("11", "");
        }
        return hostName;
    }

    /**
     * Port value. If the Portal value is not available, will substitute for System property.
     *
     * @return
     */
    public String getPort(){

        // The default 27110 applies only in stand-alone mode. In Config Space mode a missing port
        // is returned as null.
        return port != null ? port : (isTASStandAlone() ? System.getProperty(VCM_PORT_FIELD, DEFAULT_VCM_PORT) : port);
    }

    /**
     * SSL Port value. If the Portal value is not available, will substitute for System property.
     *
     * @return
     */
    public String getSSLPort(){

        // The default 27111 applies only in stand-alone mode. In Config Space mode a missing SSL
        // port is returned as null.
        return sslPort != null ? sslPort : (isTASStandAlone() ? System.getProperty(VCM_SSL_PORT_FIELD, DEFAULT_VCM_SSL_PORT) : sslPort);
    }

    /**
     * Shared Secret value. If the Portal value is not available, will substitute for System property.
     * 
     * @return
     */
    public String getSharedSecret(){

        return sharedSecret != null ? sharedSecret : (isTASStandAlone() ? System.getProperty(SHARED_SECRET_PROP, DEFAULT_SHARED_SECRET) : sharedSecret);
    }

    /**
     * Enable Hostname Verification value. If the Portal value is not available, will substitute for System property.
     * 
     * @return
     */
    public boolean isEnableHostnameVerification(){

        // Boolean.getBoolean is true only when the named system property equals "true" (ignoring
        // case). Outside stand-alone mode an unloaded value means false.
        return enableHostnameVerification != null ? enableHostnameVerification.booleanValue() : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_HOSTNAME_VERIFICATION_PROP)
                : false);
    }

    /**
     * Enable TASDiag value. If the Portal value is not available, will substitute for System property.
     * 
     * @return
     */
    public boolean isEnableTASDiag(){

        // Unlike the other flags, an unloaded TASDiag value outside stand-alone mode defaults to
        // true.
        return enableTASDiag != null ? enableTASDiag.booleanValue() : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_TASDIAG_PROP) : true);
    }

    /**
     * Is SSL Enabled for Proxy? If the Portal value is not available, will substitute for System property.
     * 
     * @return
     */
    public boolean isEnableSSLForProxy(){

        return enableSSLForProxy != null ? enableSSLForProxy.booleanValue() : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_SSL_FOR_PROXY_PROP) : false);
    }

    /**
     * Is SSL Enabled for SSO? If the Portal value is not available, will substitute for System property.
     * 
     * @return
     */
    public boolean isEnableSSLForSSO(){

        return enableSSLForSSO != null ? enableSSLForSSO.booleanValue() : (isTASStandAlone() ? Boolean.getBoolean(ENABLE_SSL_FOR_SSO_PROP) : false);
    }

    // JSSE related arguments ---------------------------------------------

    @Override
    public String getKeyStore() throws Exception{

        // Every JSSE getter returns null unless SSL is enabled for the proxy or SSO. The flags are
        // read through their getters, so the same fallbacks apply.
        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // No default path exists. In stand-alone mode an unset property yields null.
        return identityKeystorePath != null ? identityKeystorePath : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_PATH_FIELD) : jsseComponent
                .getKeyStore());
    }

    @Override
    public String getKeyStorePassword() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // In stand-alone mode, an unset passphrase property falls back to the same default as the
        // shared secret.
        return identityKeystorePassphrase != null ? identityKeystorePassphrase
                : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_PASSWORD_FIELD, DEFAULT_SHARED_SECRET) : jsseComponent.getKeyStorePassword());
    }

    @Override
    public String getKeyStoreType() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return identityKeystoreType != null ? identityKeystoreType : (isTASStandAlone() ? System.getProperty(IDENTITY_KEYSTORE_TYPE_FIELD, "JKS")
                : jsseComponent.getKeyStoreType());
    }

    @Override
    public String getKeyManagerAlgorithm() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return identityManagerAlgorithm != null ? identityManagerAlgorithm : (isTASStandAlone() ? System.getProperty(IDENTITY_MGR_ALGORITHM_FIELD,
                KeyManagerFactory.getDefaultAlgorithm()) : jsseComponent.getKeyManagerAlgorithm());
    }

    /**
     * Return an InputStream on the Keystore
     */
    @Override
    public InputStream getKeyStoreStream() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // The stand-alone stream always comes from the fixed default identity path, never from the
        // keystore path property. The servlet context resource is tried first, then the file under
        // the web application root.
        if (isTASStandAlone()) {
            // Running stand-alone. Get stream on local file.
            InputStream keystoreStream = null;
            // A missing servlet context skips the resource lookup and goes straight to the file
            // under the web application root.
            ServletContext context = RemoteDataHandler.getInstance().getServletContext();
            if (context != null) {

                URL identityKeystoreURL = context.getResource(DEFAULT_IDENTITY_KEYSTORE_PATH);
                if (identityKeystoreURL != null) {
                    try {
                        // Only FileNotFoundException is handled, in which case null is returned.
                        // Other I/O errors propagate to the caller.
                        keystoreStream = identityKeystoreURL.openStream();
                    }
                    catch (FileNotFoundException fnf) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Identity Keystore [" + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                }
                else {
                    // Fall back to the web application root
                    File identityFile = new File(PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH);
                    // With a root of "/srv/www" the file checked is
                    // "/srv/www/WEB-INF/lib/VignetteIdentity.jks". If the root property is unset,
                    // string concatenation produces a path starting with "null".
                    if (!identityFile.exists()) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Identity Keystore [" + PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                    else {
                        // The stream is not closed here, so the caller owns it and must close it.
                        keystoreStream = new FileInputStream(identityFile);
                    }
                }
            }
            else {
                // Fall back to the web application root
                File identityFile = new File(PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH);
                if (!identityFile.exists()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Identity Keystore [" + PORTAL_ROOT + DEFAULT_IDENTITY_KEYSTORE_PATH + "] could not be located as InputStream");
                    }
                }
                else {
                    keystoreStream = new FileInputStream(identityFile);
                }
            }
            // This is null when neither the resource nor the file could be found.
            return keystoreStream;
        }
        else {
            // We are inside Mgmt. Return stream based on setting in Config Space
            return jsseComponent.getKeyStoreStream();
        }
    }

    @Override
    public String getKeyPassword() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return keyPassphrase != null ? keyPassphrase : (isTASStandAlone() ? System.getProperty(KEY_PASSWORD_FIELD, DEFAULT_SHARED_SECRET) : jsseComponent.getKeyPassword());
    }

    @Override
    public String getTrustStore() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // No default path exists. In stand-alone mode an unset property yields null.
        return trustKeystorePath != null ? trustKeystorePath : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_PATH_FIELD) : jsseComponent.getTrustStore());
    }

    @Override
    public String getTrustStorePassword() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustKeystorePassphrase != null ? trustKeystorePassphrase : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_PASSWORD_FIELD,
                DEFAULT_SHARED_SECRET) : jsseComponent.getTrustStorePassword());
    }

    @Override
    public String getTrustStoreType() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustKeystoreType != null ? trustKeystoreType : (isTASStandAlone() ? System.getProperty(TRUST_KEYSTORE_TYPE_FIELD, "JKS")
                : jsseComponent.getTrustStoreType());
    }

    @Override
    public String getTrustManagerAlgorithm() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        return trustManagerAlgorithm != null ? trustManagerAlgorithm : (isTASStandAlone() ? System.getProperty(TRUST_MGR_ALGORITHM_FIELD, TrustManagerFactory
                .getDefaultAlgorithm()) : jsseComponent.getTrustManagerAlgorithm());
    }

    /**
     * Return an InputStream on the Truststore
     */
    @Override
    public InputStream getTrustStoreStream() throws Exception{

        if (!isEnableSSLForProxy() && !isEnableSSLForSSO()) {
            return null;
        }
        // This uses the same lookup order as the identity keystore, but with the fixed default
        // trust path.
        if (isTASStandAlone()) {
            // Running stand-alone. Get stream on local file.
            InputStream keystoreStream = null;
            ServletContext context = RemoteDataHandler.getInstance().getServletContext();
            if (context != null) {
                URL trustKeystoreURL = context.getResource(DEFAULT_TRUST_KEYSTORE_PATH);
                if (trustKeystoreURL != null) {
                    try {
                        // Only FileNotFoundException is handled here. The returned stream is not
                        // closed, so the caller must close it.
                        keystoreStream = trustKeystoreURL.openStream();
                    }
                    catch (FileNotFoundException fnf) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Trust Keystore [" + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                }
                else {
                    // Fall back to the web application root
                    File trustFile = new File(PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH);
                    if (!trustFile.exists()) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Trust Keystore [" + PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                        }
                    }
                    else {
                        keystoreStream = new FileInputStream(trustFile);
                    }
                }
            }
            else {
                // Fall back to the web application root
                File trustFile = new File(PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH);
                if (!trustFile.exists()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Trust Keystore [" + PORTAL_ROOT + DEFAULT_TRUST_KEYSTORE_PATH + "] could not be located as InputStream");
                    }
                }
                else {
                    keystoreStream = new FileInputStream(trustFile);
                }
            }
            return keystoreStream;
        }
        else {
            // We are inside Mgmt. Return stream based on setting in Config Space
            return jsseComponent.getTrustStoreStream();
        }
    }

    /**
     * Logging counts as configured when this class's logger has at least one appender. Callers use
     * this to choose between the logger and standard output.
     */
    private static boolean isLoggingConfigured(){

        ContextLogger logger = ContextLogger.getLogger(RemoteDataConfig.class);
        if (logger.getAllAppenders().hasMoreElements()) {
            return true;
        }
        return false;
    }

    @Override
    public String getIncludedCiphers() throws Exception{

        // This is null unless the field is assigned elsewhere; loadParameters never sets it.
        return includedCiphers;
    }

    @Override
    public String getExcludedCiphers() throws Exception{

        return excludedCiphers;
    }
}// class RemoteDataConfig
