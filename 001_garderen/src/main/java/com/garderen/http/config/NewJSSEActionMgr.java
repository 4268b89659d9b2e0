/*
 * Defines, defaults, validates and writes the JSSE key store and trust store settings of one
 * configuration component. getProperties lists the ten setting keys with descriptions and default
 * values. doConfigSpaceOperations first fills any blank setting through populateDefaults and then
 * processes the configuration template. validateProperties checks that the identity store file
 * exists before it checks the trust store file. The agent context and the security directory are
 * looked up once and cached in fields. updateKeyStoreDetails copies incoming Properties onto
 * another manager of this type.
 */
package com.garderen.http.config;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class NewJSSEActionMgr extends ActionMgrBase
{
    static ContextLogger logger = LoggingManager.getContextLogger( NewJSSEActionMgr.class.getName());
    /**
     * These ten key names label the descriptors in getProperties and are also the keys that
     * updateKeyStoreDetails reads from incoming Properties, so renaming one affects both.
     */
    public static final String KEY_STORE_FILE = "JSSEKeyStoreFile";
    public static final String KEY_STORE_PASSWORD = "JSSEKeyStorePassword";
    public static final String KEY_STORE_ALIAS = "JSSEKeyStoreAlias";
    public static final String KEY_STORE_TYPE = "JSSEKeyStoreType";
    public static final String KEY_MGR_ALGORITHM = "JSSEKeyManagerAlgorithm";
    public static final String KEY_PASSWORD = "JSSEKeyPassword";
    public static final String TRUST_STORE_FILE = "JSSETrustStoreFile";
    public static final String TRUST_STORE_PASSWORD = "JSSETrustStorePassword";
    public static final String TRUST_STORE_TYPE = "JSSETrustStoreType";
    public static final String TRUST_MGR_ALGORITHM = "JSSETrustManagerAlgorithm";
    /**
     * getDefaultKeyStore, getDefaultTrustStore, the default getters and updateKeyStoreDetails
     * repeat these values as literals, so a change here must be made there as well.
     */
    public static final String DEFAULT_KEY_STORE_FILE = "VignetteIdentity.jks";
    public static final String DEFAULT_TRUST_STORE_FILE = "VignetteTrust.jks";
    public static final String DEFAULT_STORE_PASSWORD = "<DEFAULT_STORE_PASSWORD>";
    public static final String DEFAULT_STORE_ALIAS = "vignette";

    /**
     * Prefix for getConfigId; it stays null when the no-argument constructor is used, and then the
     * id becomes "null/jsse".
     */
    private String mParentId = null;

    /**
     * Filled on the first call to getSecurityDir and reused after that.
     */
    private String mSecurityDir = null;

    /**
     * Set by the three-argument constructor, or fetched lazily through getLocalAgentContext in
     * getAgentContext when still null.
     */
    private IAgentContext mAgentContext = null;


    /**
     * Leaves the parent id and agent context null; getProps uses it only to read property
     * descriptors, which need neither.
     */
    public NewJSSEActionMgr() {
        super();
    }

    public NewJSSEActionMgr( IActionMgrEnv env, IAgentContext ctxt, String componentId ) {
        super( env );
        mParentId = componentId;
        mAgentContext = ctxt;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }



    /**
     * For a parent id of "http1" this returns "http1/jsse".
     */
    public String getConfigId() {
        return getParentId() + "/" + "jsse";
    }

    public static ConfigProperty[] getProps()
    {
        // A throwaway instance lets static callers get the descriptor list without a component id
        // or agent context.
        NewJSSEActionMgr mgr = new NewJSSEActionMgr();


        return mgr.getProperties();
    }

    /* return array of all properties used in component configuration */
    public ConfigProperty[] getProperties()
    {
        // The order of the add calls sets the order of the returned array. The two file entries
        // get a description but no default value; populateDefaults supplies their paths later.
        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();
        ConfigProperty prop = new ConfigProperty( KEY_STORE_FILE );
        prop.setDescription( HttpConfigMsg.getMsgObject( "8" ) );
        list.add( prop );
        prop = new ConfigProperty( KEY_STORE_PASSWORD );
        prop.setDescription( HttpConfigMsg.getMsgObject( "9" ) );
        prop.setValue( getDefaultKeyStorePassword() );
        list.add( prop );
        prop = new ConfigProperty( KEY_STORE_ALIAS );
        prop.setDescription( HttpConfigMsg.getMsgObject( "21" ) );
        prop.setValue( getDefaultKeyStoreAlias() );
        list.add( prop );
        prop = new ConfigProperty( KEY_STORE_TYPE );
        prop.setDescription( HttpConfigMsg.getMsgObject( "10" ) );
        prop.setValue( getDefaultKeyStoreType() );
        list.add( prop );
        prop = new ConfigProperty( KEY_MGR_ALGORITHM );
        prop.setDescription( HttpConfigMsg.getMsgObject( "11" ) );
        prop.setValue( getDefaultKeyManagerAlgorithm() );
        list.add( prop );
        prop = new ConfigProperty( KEY_PASSWORD );
        prop.setDescription( HttpConfigMsg.getMsgObject( "12" ) );
        prop.setValue( getDefaultKeyPassword() );
        list.add( prop );
        prop = new ConfigProperty( TRUST_STORE_FILE );
        prop.setDescription( HttpConfigMsg.getMsgObject( "13" ) );
        list.add( prop );
        prop = new ConfigProperty( TRUST_STORE_PASSWORD );
        prop.setDescription( HttpConfigMsg.getMsgObject( "14" ) );
        prop.setValue( getDefaultTrustStorePassword() );
        list.add( prop );
        prop = new ConfigProperty( TRUST_STORE_TYPE );
        prop.setDescription( HttpConfigMsg.getMsgObject( "15" ) );
        prop.setValue( getDefaultTrustStoreType() );
        list.add( prop );
        prop = new ConfigProperty( TRUST_MGR_ALGORITHM );
        prop.setDescription( HttpConfigMsg.getMsgObject( "16" ) );
        prop.setValue( getDefaultTrustManagerAlgorithm() );
        list.add( prop );
        // The presized array is filled in place by toArray, and its result is what gets returned.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = list.toArray( propArray );
        return propArray;
    }

    /* perform all necessary validation on configured properties */
    public ConfigStatus validateProperties()
    {
        try
        {
            // This OK value is overwritten at once by the identity store check.
            ConfigStatus status = ConfigStatus.getOK();
            status = this.verifyIdentityStore();
            // The trust store is checked only when the identity store passes, so at most one
            // failure is reported, and it is always the first one.
            if ( status.getConfigStatusCode() == ConfigStatusCode.OK )
            {
                status = this.verifyTrustStore();
            }

            return status;
        }
        catch( Exception ex )
        {
            // Any unexpected exception becomes an error status, so callers always get a
            // ConfigStatus back and never an exception.
            return ConfigStatus.createError( ex );
        }
    }

    public ActionStepMgr getActionStepMgr()
    {
        return null;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    /* return path to Wizard dialog XML definition */
    public String getWizardName()
    {
        // Classpath resource path of the wizard definition.
        return "/com/garderen/http/config/wizard/newjsse.xml";
    }

    /* return array of configuration templates XML definitions */
    public String[] getTemplateNames()
    {
        String[] templates = new String[1];
        // The same template that doConfigSpaceOperations processes.
        templates[0] = "/com/garderen/http/config/template/jsse_cfg.xml";
        return templates;
    }

    /* check if key store file exists */
    public ConfigStatus verifyIdentityStore()
    {
        return this.verifyKeyStoreFile( KEY_STORE_FILE );
    }

    /* check if a trust store file exists */
    public ConfigStatus verifyTrustStore()
    {
        return this.verifyKeyStoreFile( TRUST_STORE_FILE );
    }

    /**
     * Fills each of the ten settings only when its current value is empty, so values the user
     * entered are kept. A ConfigException stops the run partway, for example from the security
     * directory lookup behind the file defaults; settings already filled stay set, and the error
     * comes back as a status.
     */
    public ConfigStatus populateDefaults()
    {
        try
        {
            if ( StringUtil.isEmpty(getPropertyValue(KEY_STORE_FILE)) ) {
                setPropertyValue(KEY_STORE_FILE, getDefaultKeyStore());
            }

            if ( StringUtil.isEmpty(getPropertyValue(KEY_STORE_PASSWORD)) ) {
                setPropertyValue(KEY_STORE_PASSWORD, getDefaultKeyStorePassword());
            }

            if ( StringUtil.isEmpty(getPropertyValue(KEY_STORE_ALIAS)) ) {
                setPropertyValue(KEY_STORE_ALIAS, getDefaultKeyStoreAlias());
            }

            if ( StringUtil.isEmpty(getPropertyValue(KEY_STORE_TYPE)) ) {
                setPropertyValue(KEY_STORE_TYPE, getDefaultKeyStoreType());
            }

            if ( StringUtil.isEmpty(getPropertyValue(KEY_MGR_ALGORITHM)) ) {
                setPropertyValue(KEY_MGR_ALGORITHM, getDefaultKeyManagerAlgorithm());
            }

            if ( StringUtil.isEmpty(getPropertyValue(KEY_PASSWORD)) ) {
                setPropertyValue(KEY_PASSWORD, getDefaultKeyPassword());
            }


            if ( StringUtil.isEmpty(getPropertyValue(TRUST_STORE_FILE)) ) {
                setPropertyValue(TRUST_STORE_FILE, getDefaultTrustStore());
            }

            if ( StringUtil.isEmpty(getPropertyValue(TRUST_STORE_PASSWORD)) ) {
                setPropertyValue(TRUST_STORE_PASSWORD, getDefaultTrustStorePassword());
            }


            if ( StringUtil.isEmpty(getPropertyValue(TRUST_STORE_TYPE)) ) {
                setPropertyValue(TRUST_STORE_TYPE, getDefaultTrustStoreType());
            }

            if ( StringUtil.isEmpty(getPropertyValue(TRUST_MGR_ALGORITHM)) ) {
                setPropertyValue(TRUST_MGR_ALGORITHM, getDefaultTrustManagerAlgorithm());
            }

            return ConfigStatus.getOK();
        }
        catch( ConfigException ex )
        {
            return ConfigStatus.createError( ex );
        }
    }

    /* populate defaults and process the configuration template
     * for this action manager
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        try
        {
            // Defaults must be in place before the template runs, and a failed default step
            // returns its own status without processing the template.
            ConfigStatus status = this.populateDefaults();
            if ( status.getConfigStatusCode() != ConfigStatusCode.OK )
            {
                return status;
            }
            // Processes the template resource named in getTemplateNames with this manager as the
            // source of values and passes on its status.
            return this.getTemplateOps().processTemplate(
                    "/com/garderen/http/config/template/jsse_cfg.xml", this ).getConfigStatus();
        }
        catch( Exception ex )
        {
            // Any failure here, including from the template, is wrapped in message "367" together
            // with the cause.
            return ConfigStatus.createError( ConfigMsg.getMsgObject( "367", ex ) );
        }
    }

    /**
     * Lazy accessor; each use of the context in this class goes through it, so the three-argument
     * constructor's value is kept, and a null value is replaced on first use.
     */
    private IAgentContext getAgentContext()
    {
        if ( mAgentContext == null )
        {
            mAgentContext = this.getLocalAgentContext();
        }

        return mAgentContext;
    }

    private ConfigStatus verifyKeyStoreFile( String keyStoreProperty )
    {
        try
        {
            // Placeholders in the stored path are resolved against the agent's system properties,
            // so the file test checks the real location. An empty or unset property gives no
            // usable path, and the check then fails.
            String keyStoreFile = VgnSystemProps.replacePlaceholders(
                    getPropertyValue(keyStoreProperty),
                    getAgentContext().getSystemProperties() );
            // The ConfigException thrown in this branch is caught by the catch block below. A
            // missing file and a failure while looking up the context both come back as an error
            // status.
            if ( !getAgentContext().getFileOps().isFile( keyStoreFile ) )
            {
                String errStr = "The specified " + keyStoreProperty + " value does not point to a file";
                throw new ConfigException( errStr );
            }
            else
            {
                return ConfigStatus.getOK();
            }
        }
        catch( Exception ex )
        {
            return ConfigStatus.createError( ex );
        }
    }

    /**
     * Throws ConfigException because the agent context lookup and path normalization can fail. The
     * result is cached, so the path is normalized only once.
     */
    private String getSecurityDir() throws ConfigException
    {
        if ( mSecurityDir == null )
        {
            // The trailing separator lets callers append a file name directly, as
            // getDefaultKeyStore and getDefaultTrustStore do.
            mSecurityDir = getAgentContext().getOSInfo().getNormalizedPath("#INSTALL_DIR#/security/");
        }

        return mSecurityDir;
    }

    public String getDefaultKeyStore() throws ConfigException
    {
        // Security directory plus the default identity file name; this can throw, which is why
        // getProperties does not use it.
        return getSecurityDir() + "VignetteIdentity.jks";
    }

    public String getDefaultKeyStorePassword()
    {
        return "<DEFAULT_STORE_PASSWORD>";
    }

    public String getDefaultKeyStoreAlias()
    {
        return "vignette";
    }

    public String getDefaultKeyStoreType()
    {
        return "JKS";
    }

    public String getDefaultKeyManagerAlgorithm()
    {
        // Delegates to JSSEComponent, so this default follows whatever that component reports.
        return JSSEComponent.getDefaultKeyManagerAlgorithm();
    }

    public String getDefaultKeyPassword()
    {
        return "<DEFAULT_STORE_PASSWORD>";
    }

    public String getDefaultTrustStore() throws ConfigException
    {
        return getSecurityDir() + "VignetteTrust.jks";
    }

    public String getDefaultTrustStorePassword()
    {
        return "<DEFAULT_STORE_PASSWORD>";
    }

    public String getDefaultTrustStoreType()
    {
        return "JKS";
    }

    public String getDefaultTrustManagerAlgorithm()
    {
        // Also delegates to JSSEComponent, the trust side of the key manager default above.
        return JSSEComponent.getDefaultTrustManagerAlgorithm();
    }

    /**
     * Like the other setters below, this writes one property through setPropertyValue and passes
     * any ConfigException from it to the caller.
     */
    public void setKeyStore( String keyStoreFile ) throws ConfigException
    {
        setPropertyValue( KEY_STORE_FILE, keyStoreFile );
    }

    public void setKeyStorePassPhrase( String keyStorePassPhrase ) throws ConfigException
    {
        setPropertyValue( KEY_STORE_PASSWORD, keyStorePassPhrase );
    }

    public void setKeyStoreAlias( String keyStoreAlias ) throws ConfigException
    {
        setPropertyValue( KEY_STORE_ALIAS, keyStoreAlias );
    }

    public void setTrustStore( String trustStoreFile ) throws ConfigException
    {
        setPropertyValue( TRUST_STORE_FILE, trustStoreFile );
    }

    public void setTrustPassPhrase( String trustPassPhrase ) throws ConfigException
    {
        setPropertyValue( TRUST_STORE_PASSWORD, trustPassPhrase );
    }

    public void setKeyPassword( String keyPassword ) throws ConfigException
    {
        setPropertyValue( KEY_PASSWORD, keyPassword );
    }

    /**
     * Covers only the six file, password, alias and key password keys, not store types or
     * algorithms. The list is wrapped as unmodifiable, so callers cannot add keys to it.
     */
    public static List<String> getKeyStoreDetailsList() {
        List<String> keyStorePropKeys = new ArrayList<String>();
        keyStorePropKeys.add(KEY_STORE_FILE);
        keyStorePropKeys.add(KEY_STORE_PASSWORD);
        keyStorePropKeys.add(KEY_STORE_ALIAS);
        keyStorePropKeys.add(TRUST_STORE_FILE);
        keyStorePropKeys.add(TRUST_STORE_PASSWORD);
        keyStorePropKeys.add(KEY_PASSWORD);
        List<String> linePropKeysUnmodifiable =  Collections.unmodifiableList(keyStorePropKeys);
        return linePropKeysUnmodifiable;
    }

    /**
     * Writes into jsseActionMgr, not this instance. This instance supplies only the agent context
     * and security directory used to recognise default paths.
     */
    public NewJSSEActionMgr updateKeyStoreDetails(NewJSSEActionMgr jsseActionMgr, Properties props) throws ConfigException {
        // Builds the absolute security directory from the installation directory using the
        // platform separator. This form is compared with the incoming values to detect the default
        // store paths.
        final String securityDirAbsolPath = new StringBuilder(this.getAgentContext().getInstallationDirectory()).append(File.separatorChar).append("security").append(File.separatorChar).toString();
        final String defaultKeystoreFileAbsolPath = securityDirAbsolPath+"VignetteIdentity.jks";
        final String defaultKeystoreFileCanonPath = getSecurityDir() +"VignetteIdentity.jks";
        final String defaultTrustFileAbsolPath = securityDirAbsolPath+"VignetteTrust.jks";
        final String defaultTrustFileCanonPath = getSecurityDir() +"VignetteTrust.jks";
        final String updatedKeystoreFile = props.getProperty(NewJSSEActionMgr.KEY_STORE_FILE);

        // A value that matches the install-directory path of the default key store is stored in
        // the normalized form that getSecurityDir returns, so the absolute form is not written
        // back. A null or empty incoming value leaves the stored key store unchanged; any other
        // value is written as given.
        if(defaultKeystoreFileAbsolPath.equals(updatedKeystoreFile)) {
            jsseActionMgr.setKeyStore(defaultKeystoreFileCanonPath);
        } else if(!StringUtil.isEmpty(updatedKeystoreFile)) {
            jsseActionMgr.setKeyStore(updatedKeystoreFile);
        }
        //setting given password
        jsseActionMgr.setKeyStorePassPhrase(props.getProperty(NewJSSEActionMgr.KEY_STORE_PASSWORD));
        //setting alias
        jsseActionMgr.setKeyStoreAlias(props.getProperty(NewJSSEActionMgr.KEY_STORE_ALIAS));
        //setting trust store file
        final String updatedTrustFile = props.getProperty(NewJSSEActionMgr.TRUST_STORE_FILE);
        // The trust store path follows the same rule as the key store above: the absolute default
        // is stored in normalized form, and empty input leaves the setting unchanged.
        if(defaultTrustFileAbsolPath.equals(updatedTrustFile)) {
            jsseActionMgr.setTrustStore(defaultTrustFileCanonPath);
        } else if(!StringUtil.isEmpty(updatedTrustFile)) {
            jsseActionMgr.setTrustStore(updatedTrustFile);
        }
        //setting given trustStorePassword
        jsseActionMgr.setTrustPassPhrase(props.getProperty(NewJSSEActionMgr.TRUST_STORE_PASSWORD));
        //setting keyPassword
        jsseActionMgr.setKeyPassword(props.getProperty(NewJSSEActionMgr.KEY_PASSWORD));
        // Returns the same manager that was passed in, after all six updates have been applied.
        return jsseActionMgr;
    }
}
