package com.garderen.config.client.mgr;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentRequest;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.IPropertyTemplate;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ITemplateSupportObj;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.server.agent.LocalAgentContext;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This is a base class that is intended to make it easy to write product specific classes that
 * integrate with automation. This class is general in nature and can be extended for use with all
 * config 'actions'. Details is a list of the functions that are provided by this class:
 *
 * <pre>
 * 1) Keeps track of automation properties in a hashmap for easy access. This class provides methods for fetching the value 					of given properties, setting property values, and a method to validate the value of properties.
 * 2) Handles conversion back and forth between properties, and properties template
 * 3) Classes that provide the ability to create other actions can use the getContainedActionMgrs method
 * 4) Classes that are used to validate components can use the getComponentUpdates method
 * 5) This class holds a handle to the IConfigSpace object, as well as the progresPoster object
 * </pre>
 */
public abstract class ActionMgrBase implements IPropertySource, IPropertyTemplate,
        ITemplateSupportObj {

    private static final ContextLogger log = LoggingManager.getContextLogger(ActionMgrBase.class);
    /**
     * Keyed by mPropertyPrefix followed by the name each ConfigProperty reports. Every lookup below
     * prepends mPropertyPrefix, so a property is found by its unprefixed name.
     */
    private Map<String, ConfigProperty> mConfigPropertyMap;
    private IActionMgrEnv mEnv;
    /**
     * Never null, because the constructors and setPropertyPrefix turn a null prefix into the empty
     * string.
     */
    private String mPropertyPrefix = "";
    private String mActionId = null;

    /**
     * Created on first use by getLocalAgentContext and then kept for the life of this manager.
     */
    private LocalAgentContext mLocalAgentContext = null;

    /**
     * Constructor that which gets the action mgr environment to be used with this class.
     */
    public ActionMgrBase(IActionMgrEnv env) {
        // This chain ends in initializeProperties, so getProperties runs before mEnv is assigned
        // here. A subclass getProperties cannot rely on the environment when this constructor is
        // used.
        this();
        mEnv = env;
    }

    public ActionMgrBase() {
        this("");
    }

    public ActionMgrBase(boolean initializeProperties) {
        this("", initializeProperties);
    }

    public ActionMgrBase(String prefix) {
        this(prefix, true);
    }

    /**
     * With initializeProperties true, the abstract getProperties is called from this constructor.
     * That happens before any subclass field initializers or constructor body have run. A subclass
     * that builds its properties from its own fields can pass false and call initializeProperties
     * later.
     */
    public ActionMgrBase(String prefix, boolean initializeProperties) {
        if (prefix != null) {
            mPropertyPrefix = prefix;
        }

        mConfigPropertyMap = new HashMap<String, ConfigProperty>();
        if (initializeProperties) {
            initializeProperties();
        }

    }

    /**
     * Loads the result of getProperties into the map. Names are stored with the prefix prepended.
     * A repeated name keeps the last ConfigProperty.
     */
    protected void initializeProperties(){
        ConfigProperty[] properties = getProperties();
        for (int i = 0; i < properties.length; i++) {
            mConfigPropertyMap.put(mPropertyPrefix + properties[i].getName(), properties[i]);
        }
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String actionId) {
        mActionId = actionId;
    }

    /**
     * Sets a prefix that is prefixed to property names.
     *
     * @param prefix
     */
    public void setPropertyPrefix(String prefix) {
        if (prefix == null) {
            prefix = "";
        }
        mPropertyPrefix = prefix;
    }

    /**
     * Returns the current prefix that is prefixed to all property names.
     *
     * @return String prefix
     */
    public String getPropertyPrefix() {
        return mPropertyPrefix;
    }

    /**
     * Returns the IConfigSpaceCS of the environment.
     *
     * @return IConfigSpace
     */
    public IConfigSpaceCS getIConfigSpace() {
        return mEnv.getIConfigSpace();
    }

    /**
     * Method to return the IProgress poster which can be used to let others know how the upgrade is
     * progressing.
     *
     * @return IProgressPoster
     */
    public IProgressPoster getProgressPoster() {
        return mEnv.getProgressPoster();
    }

    /**
     * Returns the ITemplateOps associated with this environment.
     *
     * @return ITemplateOps interface.
     */
    public ITemplateOps getTemplateOps() {
        return mEnv.getTemplateOps();
    }

    /**
     * This class operates on a configComponent, this method will return it.
     *
     * @return the configComponent
     */
    public ConfigComponent getConfigComponent() {
        return mEnv.getConfigComponent();
    }

    /**
     * Method to call pushAllConfigFiles during next commit.
     */
    public boolean pushAllConfigFiles() {
        return mEnv.pushAllConfigFiles();
    }

    /**
     * Method to set the Action Mgr environment to use for this Mgr.
     *
     * @param env
     */
    public void setActionMgrEnv(IActionMgrEnv env) {
        mEnv = env;
    }

    /**
     * Returns the Action Mgr environment associated with this Mgr.
     *
     * @return env IActionMgrEnv - Environment to be used with this manager.
     */
    public IActionMgrEnv getActionMgrEnv() {
        return mEnv;
    }

    /**
     * This Method returns the Template for this entire config object(including all of its
     * subobjects) with current values in an appropriate format. This template may then be used for
     * configuration. ConfigException will be thrown whenever the operation can't be successfully
     * completed.
     *
     * @return String representing the template.
     * @throws ConfigException
     */
    public String getCompletedPropertyTemplate() throws ConfigException {
        return getPropertiesTemplate(true);
    }

    /**
     * This Method returns the Template for this entire config object(including all of its
     * subobjects) with out any values in an appropriate format. This template may then be used for
     * configuration. ConfigException will be thrown whenever the operation can't be successfully
     * completed.
     *
     * @return String representing the template.
     * @throws ConfigException
     */
    public String getPropertiesTemplate() throws ConfigException {
        return getPropertiesTemplate(false);
    }

    /**
     * Searches contained managers depth first, in array order, and returns the first non-null
     * value, which may be an empty string. Exceptions are swallowed, including "property not
     * found" from a manager that lacks the name. The result is null when no manager has the name
     * or the list cannot be fetched.
     */
    private String getContainedProperties(
            String propName) {
        String value = null;
        try {
            ActionMgrBase[] containedActionMgrs = getContainedActionMgrs();
            if (containedActionMgrs != null) {
                for (int j = 0; j < containedActionMgrs.length; j++) {
                    ActionMgrBase curActionMgr = containedActionMgrs[j];

                    try {
                        value = curActionMgr.getPropertyValue(propName);
                    } catch (Exception ex) {
                    }
                    if (value != null) {
                        return value;
                    } else {
                        value = curActionMgr.getContainedProperties(propName);
                        if (value != null) {
                            return value;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return value;
    }

    /**
     * This method returns either a Properties Template (with current values) or an empty generic
     * Properties Template.
     *
     * @return String representing the properties
     * @throws ConfigException
     */
    private String getPropertiesTemplate(
            boolean showValues) throws ConfigException {
        // Builds one block per property: an optional "# description" line, an optional "# Options
        // for name: a, b" line, then "name=value". The value is left out when showValues is false.
        // For example, with prefix "x." and a property port holding 80, the entry line is
        // "x.port=80".
        StringBuffer templateBuf = new StringBuffer();
        ConfigProperty[] props = getProperties();
        Properties javaProp = new Properties();// This hava to create a tempFile of all the
        // properties.
        Hashtable ht = new Hashtable();
        String readLine = "";
        String tempPropName = null;// Stores the current property name.
        String temp = null;

        File f = null; // File Reference to the temporary properties file.
        BufferedReader br = null; // Buffer of Reader File to read line by line.

        try {
            // The header needs the config component and the action id. Any failure while getting
            // them is ignored, and the template is produced without the header.
            if (showValues) {
                templateBuf
                        .append("#\n# Automation command to use with this property file:\n#\n");
                templateBuf.append("# cfgaction -u [cs user] -p [password] -h [cs host:cs port] -d " +
                        getConfigComponent().getConfigId() + " -a " + getActionId() +
                        " -i [this file] -e\n");
            }
        } catch (Exception e) {
        }

        try {
            // Putting in Java Property Object
            for (int k = 0; k < props.length; k++) {

                ConfigProperty prop = props[k];
                // A value that is null, empty or the literal text "null" counts as unset. It is
                // then looked up in the contained managers, and written as empty if still unset.
                String strPropValue = getPropertyValue(prop.getName());
                if ((strPropValue == null) || (strPropValue.length() == 0) ||
                        strPropValue.equals("null")) {
                    strPropValue = getContainedProperties(prop.getName());
                }

                if ((strPropValue == null) || (strPropValue.length() == 0) ||
                        strPropValue.equals("null")) {
                    strPropValue = "";
                }
                javaProp.setProperty(mPropertyPrefix + prop.getName(), strPropValue);
            }
            // Values go through Properties.store and back so they appear in the template in the
            // escaped form Properties.load reads. For example, a backslash is written as two
            // backslashes.
            f = File.createTempFile("tempPropertyFile", ".properties", null);
            FileOutputStream out = new FileOutputStream(f);
            try {
                javaProp.store(out, "Temporary Property File");
            } finally {
                out.close();
            }
            javaProp = null; // making the java Property null
        } catch (Exception exp1) {
            throw new ConfigException("Error Creating Temporary Property File :", exp1);
        }

        // Storing the file entries into Hash Table.
        try {
            br = new BufferedReader(new FileReader(f));
            // Properties.store writes a comment line and a timestamp line before the entries, so
            // the first two lines are skipped. Each remaining line is split at its first '='.
            int tmpCount = 1;
            tempPropName = "";
            while ((readLine = br.readLine()) != null) {
                if (tmpCount > 2) {
                    tempPropName = readLine.substring(0, readLine.indexOf("="));
                    temp = readLine.substring(readLine.indexOf("=") + 1);
                    if (temp == null)
                        temp = "";
                    ht.put(tempPropName, temp);
                } else
                    tmpCount++;
            }
        } catch (Exception exp2) {
            throw new ConfigException("Error Reading Temporary Property File :", exp2);
        } finally {
            try {
                br.close();
                br = null;
            } catch (Exception exp3) {
            }
        }

        // Deleting the Temporary Property File.
        try {
            if ((f != null) && f.exists()) {
                f.delete();
            }
            f = null;
        } catch (Exception exp3) {
            throw new ConfigException("Error Deleting Temporary Property File :", exp3);
        }

        // Building the full property file.
        try {

            for (int i = 0; i < props.length; i++) {

                ConfigProperty prop = props[i];

                if (prop.getDescription(Locale.getDefault()) != null)
                    templateBuf.append("# " + prop.getDescription(Locale.getDefault()) + "\n");

                // Options are joined with ", ". For example, {"yes", "no"} gives "# Options for
                // name: yes, no".
                if (prop.getOptions() != null) {
                    String[] options = prop.getOptions();
                    String optString = "";
                    for (int j = 0; j < options.length; j++) {
                        optString += options[j];
                        if (j < options.length - 1)
                            optString += ", ";
                    }
                    templateBuf.append("# Options for " + mPropertyPrefix + prop.getName() + ": " +
                            optString + "\n");
                }

                templateBuf.append(mPropertyPrefix + prop.getName() + "=");
                if (showValues) {
                    String value = null;
                    try {
                        try {
                            // Uses the prefixed name, matching the keys written to the temporary
                            // file above.
                            value = (String) ht.get(mPropertyPrefix + prop.getName());
                        } catch (Exception e) {
                        }
                    } catch (Exception ex) {
                    }

                    if ((value == null) || (value.length() == 0) || (value.equals("null"))) {
                        templateBuf.append("");
                    } else {
                        templateBuf.append(value);
                    }

                }
                templateBuf.append("\n");
            }
        } catch (Exception exp4) {
            throw new ConfigException("Error Creating Property File :", exp4);
        }
        return new String(templateBuf);
    }

    /**
     * Method to get the product id of the config component.
     */
    public String getProductId() throws ConfigException {
        return this.getConfigComponent().getProductId();
    }

    /**
     * Method to set the value of a property. This is a convenience method for setting the values of
     * a property using its name.
     *
     * Note: that the property must have been added before trying to set the value.
     *
     * @param propertyName
     *            String name of the property
     * @param value
     *            String value to set
     * @throws ConfigException
     */
    public void setPropertyValue(String propertyName, String value)
            throws ConfigException {
        // A name with no matching property is ignored silently, whereas getPropertyValue throws.
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + propertyName);
        if (property != null) {
            property.setValue(value);
        }

    }

    /**
     * Returns the property value associated with the property name passed in.
     *
     * @param propertyName - Valid property name should be passed in
     * @return propertyValue - matching property value corresponding to the property name
     */
    public String getPropertyValue(String propertyName)
            throws ConfigException {
        // When the name is absent, the message lists every key in the map, in HashMap order. The
        // RuntimeException only supplies a cause carrying the stack of this call.
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + propertyName);
        if (property == null) {
            Set s = mConfigPropertyMap.keySet();
            Iterator iter = s.iterator();
            String propList = "";
            while (iter.hasNext()) {
                propList += (String) iter.next();
                if (iter.hasNext()) {
                    propList += ", ";
                }
            }
            RuntimeException ex = new RuntimeException();
            throw new ConfigException("Property not found in " + this.getClass().getName() + ": " +
                    mPropertyPrefix + propertyName + "\nKnown properties: " + propList, ex);
        }
        return property.getValue();
    }

    /**
     * Returns the property value associated with the property name passed in.
     *
     * @param propertyName - Valid property name should be passed in
     * @param defaultValue - default value
     * @return propertyValue - matching property value corresponding to the property name
     */
    public String getPropertyValue(String propertyName, String defaultValue)
            throws ConfigException {
        // Falls back to defaultValue when the property is missing or its value is null. An empty
        // string is returned as it is.
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + propertyName);
        if ((property != null) && (property.getValue() != null)) { return property.getValue(); }
        return defaultValue;
    }

    /**
     * Returns the ConfigProperty object associated with the property name passed in.
     *
     * @param propertyName - Valid property name should be passed in
     * @return propertyValue - matching ConfigProperty object corresponding to the property name *
     *         @ConfigException can be thrown when there is no matching ConfigProperty for the
     *          propertyName
     */
    public ConfigProperty getProperty(String propertyName)
            throws ConfigException {
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + propertyName);
        // The message names the property without the prefix, although the lookup used the prefixed
        // name.
        if (property == null) { throw new ConfigException("Property not found:" + propertyName); }
        return property;
    }

    /**
     * This Method can be used sets the Config Properties with array of the passed in properties.
     *
     * @param properties -
     *            the properties whose values are to be set on this object and contained objects.
     */
    public void setPropertyValues(
            ConfigProperty[] properties) throws ConfigException {
        // Each supplied property is applied here by name, and unknown names are ignored. The full
        // array then goes to every contained manager, which repeats this recursively, so one value
        // reaches every level that knows that name.
        for (int i = 0; i < properties.length; i++) {
            setPropertyValue(properties[i].getName(), properties[i].getValue());
        }

        ActionMgrBase[] containedActionMgrs = getContainedActionMgrs();
        if (containedActionMgrs != null) {
            for (int j = 0; j < containedActionMgrs.length; j++) {
                containedActionMgrs[j].setPropertyValues(properties);
            }
        }
    }

    /**
     * Method to get the name of the wizard that can be used to gather information from a user.
     *
     * @return
     */
    public String getWizardName() {
        return null;
    }

    /**
     * Method to fetch the agent id of an active agent used to perform a config status in the
     * context of this action.
     *
     * @return
     */
    public String getActiveConfigAgentId() {
        return null;
    }

    public String[] getTemplateNames() {
        return null;
    }

    /**
     * Method to get the ActionStepMgr associated with this object. This is used to pull all of the
     * individual steps required to perform this ActionMgr action.
     *
     * @return
     */
    public abstract ActionStepMgr getActionStepMgr();

    /**
     * Get the component stems and version numbers for these component updates returned as an array
     * of ComponentStemVersions.
     */
    public abstract ComponentUpdate[] getComponentUpdates();

    /**
     * This Method has to be implemented to return list of config properties that user needs to be
     * set before calling assign.
     *
     * @return array of config properties.
     */
    public abstract ConfigProperty[] getProperties();

    /**
     * This Method can be used to perform the validation of the properties once they are provided by
     * the user.
     *
     * @return ConfigStatus to represent any errors found on assigned properties.
     */
    public abstract ConfigStatus validateProperties();

    /**
     * Will either create a new LocalAgentContext or return an existing one.
     */
    public LocalAgentContext getLocalAgentContext(){
        // Created lazily and reused. Each manager has its own context.
        if(mLocalAgentContext == null){
            mLocalAgentContext = new LocalAgentContext();
        }
        return mLocalAgentContext;
    }

    /**
     * Method to get the IAgentContext for the configComponent that is passed in.
     *
     * @param cComp
     * @return
     * @throws ConfigException
     */
    public IAgentContext getAgentContext(ConfigComponent cComp)
            throws ConfigException {
        CSAgentComponent agent = null;
        if (cComp == null) { throw new ConfigException(
                "Cannot fetch agent Context for a null ConfigComponent."); }
        // Only DAComponent and AppSvcsComponent supply an agent, and any other component type ends
        // in the exception below. A component that is both uses the AppSvcsComponent agent, since
        // that check comes second.
        if (cComp instanceof DAComponent) {
            DAComponent daComp = (DAComponent) cComp;
            agent = daComp.getConfigAgent();
        }
        if(cComp instanceof AppSvcsComponent){
            AppSvcsComponent appsvcsComp = (AppSvcsComponent) cComp;
            agent = appsvcsComp.getConfigAgent();
        }
        if (agent == null) { throw new ConfigException(
                "There is no ConfigAgent associated with the configComponent " +
                        cComp.getConfigId()); }
        return agent.getAgentContext();
    }

    /**
     * Method to invoke a method on an agent, and return the status. This method is executed using
     * the AgentRequest mechanism.
     *
     * @param className
     *            String fully qualified class name to be invoked
     * @param context
     *            IAgentContext context to be used for invoking the request
     * @param methodName
     *            String method to be invoked (this should exist in className)
     * @param methodArgs
     *            Object[]
     * @return ConfigStatus
     */
    public static ConfigStatus invokeAgent(String className, IAgentContext context, String methodName,
                                    Object[] methodArgs) throws ConfigException {
        
    	// Only a null className or methodName throws. Failures while sending the request,
    	// including a null context, come back as an error ConfigStatus.
    	AgentResponse response   = null;
    	
    	if (className == null) {
            throw new ConfigException("Cannot invoke method from an null. Expected a valid class name. ");
        }
    	if (methodName == null) {
            throw new ConfigException("Method to be invoked cannot be null.");
        }

		AgentMethodArgs methodArgsAgent = new AgentMethodArgs();
        if (methodArgs != null) {
            methodArgsAgent.setArgs(methodArgs);
        }

        try {
        	response = context.getResponse( new AgentRequest(className, methodName, null, null,
					methodArgsAgent) );
        } catch (Exception e) {
        	return ConfigStatus.createError(e);
        }
        // The response object is cast to ConfigStatus, so the invoked agent method has to return
        // one. A null response counts as success.
        if (response != null) {
            return (ConfigStatus)response.getObject();
        }

        return ConfigStatus.getOK();

    }

    /**
     * Method to get all of the config properties that are associated with this object.
     *
     * @return Map of config properties and their values
     */
    public Map<String, ConfigProperty> getConfigProperties() {
        // Returns the live map, so changes made through it are seen by every lookup here.
        return mConfigPropertyMap;
    }

    /**
     * Method to set all config properties for this object. This method is useful for restoring
     * config properties in an upgrade context.
     *
     * @param properties
     */
    public void setConfigProperties(Map<String, ConfigProperty> properties) {
        // Replaces the map itself. Later lookups still prepend the current prefix to the keys of
        // the new map.
        mConfigPropertyMap = properties;
    }

    /**
     * Method to get the contained action mgr objects. For most cases, this will return null (no
     * stored actions). Since some objects create actions that are driven by other objects, this
     * method is used when a ActionMgrBase object may have stored actions in it (that cause a list of
     * actions to be created).
     */
    public ActionMgrBase[] getContainedActionMgrs()
            throws ConfigException {
        return null;
    }

    /**
     * Method used to update the UPGRADE_STATUS variable in the database with the passed in value.
     *
     * @param upgradeStatus
     * @throws ConfigException
     */
    public void setUpgradeStatus(String upgradeStatus)
            throws ConfigException {
        try {
            // Creates UPGRADE_STATUS when it has no value yet and otherwise updates it. Any
            // failure, including a missing CSComponent, is rethrown as a single ConfigException.
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            if (csComp == null) {
                throw new Exception("Could not retrieve CSComponent");
            }
            CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

            if (cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
                cmsComp.createVariable("UPGRADE_STATUS", upgradeStatus);
            } else {
                cmsComp.setVariableValue("UPGRADE_STATUS", upgradeStatus);
            }
        } catch (Exception e) {
            throw new ConfigException("Error occurred while updating UPGRADE_STATUS");
        }
    }

    /**
     * This method returns the value of the upgrade status from the local cache.
     *
     * @return String - Upgrade Status of the CMS component
     */
    public String getUpgradeStatusFromCache()
            throws Exception {
        FileInputStream fis = null;

        try {
            // Does not use the environment. The working directory comes from the version being
            // upgraded from, and the status is read through a local config space built from the
            // cached config file named there.
            String fromVersion = GetFromVersionTask.getFromVersion();
            String workingDir = UpgradeParametersFactory.getVCMWorkingDir(fromVersion);
            if (workingDir == null) {
                throw new Exception("Could not find vcm working directory");
            }

            String configPropFile = workingDir + File.separator +
                    CSLocalFactory.getVignettePropertyFileName();

            Properties props = new Properties();
            fis = new FileInputStream(configPropFile);
            props.load(fis);

            String cmsConfigId = props.getProperty("vignette.cms.configId");
            String cmsConfigFile = props.getProperty("vignette.cms.configFile");
            // Both entries are required: the id selects the CMS component, and the file backs the
            // local config space.
            if ((cmsConfigId == null) || (cmsConfigFile == null)) {
                throw new Exception("Could not load property vignette.cms.configId from "
                        + CSLocalFactory.VIGNETTE_PROPFILE_DEFAULT);
            }

            IConfigSpaceCS configCache = new ConfigSpaceLocal(cmsConfigFile);
            CMSComponent cmsComp = new CMSComponent(cmsConfigId, configCache);
            return cmsComp.getUpgradeStatus();

        } finally {
            // Errors on close are ignored so they cannot replace the returned status or an
            // exception already in flight.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * This method returns the user account that is used for a service on a windows platform.
     *
     * @return String - service user account
     */
    public String getServiceUser()
        throws InstallException {
        // Returns an empty string here. populateWindowsUser writes whatever an override returns.
        return "";
    }

    /**
     * This method populates RunAsUserAccount and RunAsUserPassword properties
     *
     * @return Config Status - ok if succeeded
     */
    public ConfigStatus populateWindowsUser()
            throws  Exception {
    	// On any OS other than Windows, nothing is set and OK is returned.
    	if (!InstallConstants.OSTYPE_WINDOWS.equals(InstallUtil.getOSType())) {
    		return ConfigStatus.getOK();	// do nothing for non-Windows OS
    	}

        String serviceUser = getServiceUser();
        // These go through setPropertyValue, so a manager that lacks these property names is left
        // unchanged. The password property is always set to a single space.
        setPropertyValue("RunAsUserAccount", serviceUser);
        setPropertyValue("RunAsUserPassword", " ");
        return ConfigStatus.getOK();
    }
}
