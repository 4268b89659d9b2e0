/*
 * Drives the wizard that creates a new JSSE configuration under a parent component. getProperties
 * builds the property sheet, and the two store-file properties start blank. validateProperties
 * checks that the identity store and the trust store files exist, stopping at the first failure.
 * doConfigSpaceOperations first fills any blank property with a default, then processes the JSSE
 * template. Defaults that depend on the install location need an agent context, taken from the
 * constructor or fetched lazily once, and the security directory is cached after its first lookup.
 */
package com.garderen.http.config;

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

import java.util.ArrayList;

public class NewJSSEActionMgr extends ActionMgrBase {
    
    /**
     * Declared but not used by any method of this class.
     */
    static ContextLogger logger = LoggingManager.getContextLogger(NewJSSEActionMgr.class.getName());

    /**
     * Wizard property names; they differ from the variable names JSSEComponent reads, such as
     * KEY_STORE_FILE.
     */
    public static final String KEY_STORE_FILE          = "JSSEKeyStoreFile";
    public static final String KEY_STORE_PASSWORD      = "JSSEKeyStorePassword";
    public static final String KEY_STORE_TYPE          = "JSSEKeyStoreType";
    public static final String KEY_MGR_ALGORITHM       = "JSSEKeyManagerAlgorithm";
    public static final String KEY_PASSWORD            = "JSSEKeyPassword";
    public static final String TRUST_STORE_FILE        = "JSSETrustStoreFile";
    public static final String TRUST_STORE_PASSWORD    = "JSSETrustStorePassword";
    public static final String TRUST_STORE_TYPE        = "JSSETrustStoreType";
    public static final String TRUST_MGR_ALGORITHM     = "JSSETrustManagerAlgorithm";
    public static final String DEFAULT_KEY_STORE_FILE    = "VignetteIdentity.jks";
    public static final String DEFAULT_TRUST_STORE_FILE  = "VignetteTrust.jks";
    public static final String DEFAULT_STORE_PASSWORD  = "<KEY_STORE_PASSWORD>";

    /**
     * Parent configuration id; getConfigId builds this component's id from it.
     */
    private String mParentId = null;
    /**
     * Cached result of getSecurityDir, filled on first use.
     */
    private String mSecurityDir = null;
  
  /**
   * Set by the three-argument constructor, or filled lazily by getAgentContext when left null.
   */
  private IAgentContext mAgentContext = null;
  /**
   * Default constructor, only used by static method getProps().
   */
  public NewJSSEActionMgr() {
  }
  
  /**
   * Creates a manager for a JSSE component below the given parent.
   */
  public NewJSSEActionMgr(IActionMgrEnv env, IAgentContext agentContext,String parentConfigId) {
    super(env);
    mParentId = parentConfigId;
    mAgentContext = agentContext;
  }
  
  public String getParentId(){ return mParentId;}
  public void setParentId(String configId){ mParentId =configId;}

  public String getConfigId(){
    // The component sits one level below its parent, for example parent "cfg/server" gives
    // "cfg/server/jsse".
    return getParentId() +"/"+ JSSEComponent.ROOT_STR;
  }
  
  /**
   * Works without an environment or agent context because getProperties uses only constant
   * defaults and the platform's JSSE algorithm defaults.
   */
  public static ConfigProperty[] getProps() {
    NewJSSEActionMgr mgr = new NewJSSEActionMgr();
    return mgr.getProperties();
  }

  /**
   * Returns an array of <code>ConfigProperty</code>s that represent the
   * properties of a new JSSE configuration. All of the variables
   * in the wizard's property sheet are present in this list.
   * @return  a list of properties necessary to create a new JSSE configuration
   */
  public ConfigProperty[] getProperties()
  {
    // Nine properties in a fixed order, identity store entries first, then trust store entries.
    ArrayList propList = new ArrayList();
    
    // No default value is set here: the default path needs the security directory, which
    // populateDefaults resolves later.
    ConfigProperty prop = new ConfigProperty(KEY_STORE_FILE);
    prop.setDescription(HttpConfigMsg.getMsgObject("8"));
    propList.add(prop);
    
    prop = new ConfigProperty(KEY_STORE_PASSWORD);
    prop.setDescription(HttpConfigMsg.getMsgObject("9"));
    prop.setValue(getDefaultKeyStorePassword());
    propList.add(prop);
    
    prop = new ConfigProperty(KEY_STORE_TYPE);
    prop.setDescription(HttpConfigMsg.getMsgObject("10"));
    prop.setValue(getDefaultKeyStoreType());
    propList.add(prop);
    
    prop = new ConfigProperty(KEY_MGR_ALGORITHM);
    prop.setDescription(HttpConfigMsg.getMsgObject("11"));
    prop.setValue(getDefaultKeyManagerAlgorithm());
    propList.add(prop);
    
    prop = new ConfigProperty(KEY_PASSWORD);
    prop.setDescription(HttpConfigMsg.getMsgObject("12"));
    prop.setValue(getDefaultKeyPassword());
    propList.add(prop);
    
    // Left blank for the same reason as the key store file.
    prop = new ConfigProperty(TRUST_STORE_FILE);
    prop.setDescription(HttpConfigMsg.getMsgObject("13"));
    propList.add(prop);
    
    prop = new ConfigProperty(TRUST_STORE_PASSWORD);
    prop.setDescription(HttpConfigMsg.getMsgObject("14"));
    prop.setValue(getDefaultTrustStorePassword());
    propList.add(prop);
    
    prop = new ConfigProperty(TRUST_STORE_TYPE);
    prop.setDescription(HttpConfigMsg.getMsgObject("15"));
    prop.setValue(getDefaultTrustStoreType());
    propList.add(prop);
    
    prop = new ConfigProperty(TRUST_MGR_ALGORITHM);
    prop.setDescription(HttpConfigMsg.getMsgObject("16"));
    prop.setValue(getDefaultTrustManagerAlgorithm());
    propList.add(prop);
    
    // A typed array is passed in so toArray returns ConfigProperty[] instead of Object[].
    ConfigProperty[] propArray = new ConfigProperty[propList.size()];
    propArray = (ConfigProperty[])propList.toArray(propArray);
    return propArray;

  } 
 
  /**
   * Validate the values of each property in the wizard's property sheet. 
   * Checks that the identity and trust store properties point to files.
   * 
   * @return {@link ConfigStatus} - condition of the properties
   */
  public ConfigStatus validateProperties() 
  {
      try {
          ConfigStatus status = ConfigStatus.getOK();

          // The trust store is checked only when the identity store passed, so the returned status
          // names the first failing file.
          status = verifyIdentityStore();
          if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
              status = verifyTrustStore();
          }
          return status;
      } catch (Exception ex) {
          // Any unexpected exception from either check becomes an error status instead of
          // propagating.
          return ConfigStatus.createError(ex);
      }
  }

  /**
   * Both return null, so callers of these two methods must handle null.
   */
  public ActionStepMgr getActionStepMgr(){ return null;}
  public ComponentUpdate[] getComponentUpdates(){ return null;}
  public String getWizardName(){
    return JSSEComponent.NEWWIZARD;
  }

  /**
   * Helper method which contains a list of templates required to create a
   * new JSSE configuration.
   * @return a list of templates
   */
  public String[] getTemplateNames() {
    // The single entry is the same template that doConfigSpaceOperations processes.
    String[] templates = new String[1];
    templates[0] = JSSEComponent.TEMPLATE;
    return templates;
  }
  
  public ConfigStatus verifyIdentityStore() {
      return verifyKeyStoreFile(KEY_STORE_FILE);
  }

  public ConfigStatus verifyTrustStore() {
      return verifyKeyStoreFile(TRUST_STORE_FILE);
  }

  /**
   * Replaces only null or empty values, so anything the user entered is kept; for example an empty
   * JSSEKeyStoreType becomes "JKS". Each of the nine properties in getProperties is handled the
   * same way.
   */
  public ConfigStatus populateDefaults() {
      try {
          String value = getPropertyValue(KEY_STORE_FILE);
          if (value == null || value.length() == 0) {
              // getDefaultKeyStore can throw ConfigException while resolving the security
              // directory; the catch below turns it into an error status.
              setPropertyValue(KEY_STORE_FILE, getDefaultKeyStore());
          }

          value = getPropertyValue(KEY_STORE_PASSWORD);
          if (value == null || value.length() == 0) {
              setPropertyValue(KEY_STORE_PASSWORD, getDefaultKeyStorePassword());
          }

          value = getPropertyValue(KEY_STORE_TYPE);
          if (value == null || value.length() == 0) {
              setPropertyValue(KEY_STORE_TYPE, getDefaultKeyStoreType());
          }

          value = getPropertyValue(KEY_MGR_ALGORITHM);
          if (value == null || value.length() == 0) {
              setPropertyValue(KEY_MGR_ALGORITHM, getDefaultKeyManagerAlgorithm());
          }

          value = getPropertyValue(KEY_PASSWORD);
          if (value == null || value.length() == 0) {
              setPropertyValue(KEY_PASSWORD, getDefaultKeyPassword());
          }
          
          value = getPropertyValue(TRUST_STORE_FILE);
          if (value == null || value.length() == 0) {
              setPropertyValue(TRUST_STORE_FILE, getDefaultTrustStore());
          }

          value = getPropertyValue(TRUST_STORE_PASSWORD);
          if (value == null || value.length() == 0) {
              setPropertyValue(TRUST_STORE_PASSWORD, getDefaultTrustStorePassword());
          }

          value = getPropertyValue(TRUST_STORE_TYPE);
          if (value == null || value.length() == 0) {
              setPropertyValue(TRUST_STORE_TYPE, getDefaultTrustStoreType());
          }

          value = getPropertyValue(TRUST_MGR_ALGORITHM);
          if (value == null || value.length() == 0) {
              setPropertyValue(TRUST_MGR_ALGORITHM, getDefaultTrustManagerAlgorithm());
          }

          return ConfigStatus.getOK();
      } catch (ConfigException ex) {
          return ConfigStatus.createError(ex);
      }
    }

  /**
   * Process template for this wizard instance.
   * @return {@link ConfigStatus}
   */
  public ConfigStatus doConfigSpaceOperations()
  {
      try {
          // Defaults must be in place before the template runs, so the template never sees a blank
          // store path or algorithm.
          ConfigStatus status = populateDefaults();
          if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
              return status;
          }
          return getTemplateOps().processTemplate(JSSEComponent.TEMPLATE, this).getConfigStatus();
      } catch (Exception ex) {
          // Any failure during template processing is wrapped with a fixed message and the
          // original exception.
          return ConfigStatus.createError(ConfigMsg.getMsgObject("367", ex));
      }
  }

    /**
     * Falls back to the inherited local context when the default constructor was used or null was
     * passed, and keeps the result for later calls.
     */
    private IAgentContext getAgentContext() {
        if (mAgentContext == null) {
            mAgentContext = getLocalAgentContext();
        }
        return mAgentContext;
    }
    
    private ConfigStatus verifyKeyStoreFile(String keyStoreProperty) {
        try {
            // Placeholders in the stored path are resolved with the agent's system properties
            // before the file check.
            String keystorefile = VgnSystemProps.replacePlaceholders(getPropertyValue(keyStoreProperty),
                                             getAgentContext().getSystemProperties());
            // The check goes through the agent's file operations rather than java.io.File
            // directly.
            if (!getAgentContext().getFileOps().isFile(keystorefile)) {
                String errStr = "The specified " + keyStoreProperty + " value does not point to a file";
                throw new ConfigException(errStr);
            }
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }
    
    private String getSecurityDir() throws ConfigException {
        if (mSecurityDir == null)
        {
            // Resolved by the agent's OS info; the default store methods append a file name to
            // this value without adding a separator.
            mSecurityDir = getAgentContext().getOSInfo().getNormalizedPath("#INSTALL_DIR#/security/");
        }
        return mSecurityDir;
    }
    
    /**
     * For example the security directory followed by DEFAULT_KEY_STORE_FILE; this is the value
     * used only when the property is blank.
     */
    public String getDefaultKeyStore() throws ConfigException {
        return getSecurityDir() + DEFAULT_KEY_STORE_FILE;
    }

    public String getDefaultKeyStorePassword() {
        return DEFAULT_STORE_PASSWORD;
    }

    public String getDefaultKeyStoreType() {
        return "JKS";
    }

    public String getDefaultKeyManagerAlgorithm() {
        return JSSEComponent.getDefaultKeyManagerAlgorithm();
    }

    /**
     * The key password default equals the store password default, and JSSEComponent falls back the
     * same way when no key password is stored.
     */
    public String getDefaultKeyPassword() {
        return DEFAULT_STORE_PASSWORD;
    }
    
    public String getDefaultTrustStore() throws ConfigException {
        return getSecurityDir() + DEFAULT_TRUST_STORE_FILE;
    }

    public String getDefaultTrustStorePassword() {
        return DEFAULT_STORE_PASSWORD;
    }

    public String getDefaultTrustStoreType() {
        return "JKS";
    }

    public String getDefaultTrustManagerAlgorithm() {
        return JSSEComponent.getDefaultTrustManagerAlgorithm();
    }
}
