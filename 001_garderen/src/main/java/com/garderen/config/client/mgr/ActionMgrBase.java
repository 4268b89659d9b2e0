package com.garderen.config.client.mgr;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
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
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.agent.LocalAgentContext;
import com.garderen.config.util.ConfigNodePath;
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class provides a base implementation for action managers.
 *
 */

public abstract class ActionMgrBase implements IPropertySource, IPropertyTemplate, ITemplateSupportObj {

    private static final ContextLogger log = LoggingManager.getContextLogger(ActionMgrBase.class);

    /**
     * <code>CommitStep</code> -- Provides an undo method for commiting
     */
    public class CommitStep extends CSActionStep {

        private boolean pushFiles = true;

        public CommitStep() {
            super(ConfigMsg.getMsgObject("510"));
        }

        public CommitStep(boolean pushFiles) {
            super(ConfigMsg.getMsgObject("510"));
            this.pushFiles = pushFiles;
        }

        public ConfigStatus doStep() {
            try {
                getIConfigSpace().commit(pushFiles);
                return ConfigStatus.getOK();
            }
            catch (ConfigException e) {
                return ConfigStatus.createError(e);
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            }
            catch (ConfigException e) {
                return ConfigStatus.createError(e);
            }
        }

    }

    private Map<String, ConfigProperty> mConfigPropertyMap;

    private String mPropertyPrefix = "";
    private IActionMgrEnv  mEnv;
    private String mActionId = null;
    private LocalAgentContext mLocalAgentContext = null;
    private boolean hasDynamicProperties = false;

    /**
     * Constructor taking a env.
     *
     * @param env The action manager environment
     */

    public ActionMgrBase(IActionMgrEnv env) {
        // this() runs initializeProperties, and so the subclass's getProperties, before mEnv is
        // assigned. getProperties must not rely on the environment or on subclass field
        // initializers, which have not run yet either.
        this();
        mEnv = env;
    }

    /**
     * Constructor that ends up calling ActionMgrBase("", true).
     */

    public ActionMgrBase() {
        this("");
    }

    /**
     * Constructor that ends up calling ActionMgrBase("", bln).
     *
     * @param bln A flag indicating whether to retrieve the initial values
     * of properties
     */
    public ActionMgrBase(boolean bln) {
        this("", bln);
    }

    /**
     * Constructor that ends up calling ActionMgrBase(prefix, true).
     *
     * @param prefix
     */

    public ActionMgrBase(String prefix) {
        this(prefix, true);
    }

    /**
     * Constructor taking the property prefix as the argument
     *
     * @param prefix Property prefix
     * @param bln A flag indicating whether to retrieve the initial values
     * of properties
     */

    public ActionMgrBase(String prefix, boolean bln) {
        // The prefix is stored before initializeProperties runs. A null prefix keeps the empty
        // default.
        if (prefix != null)
            mPropertyPrefix = prefix;
        mConfigPropertyMap = new HashMap<String, ConfigProperty>();
        // With bln false the map stays empty until initializeProperties is called, and lookups
        // throw or fall back to defaults.
        if (bln)
            initializeProperties();
    }

    /**
     * This method initializes all the properties that this action manager
     * uses.  This method must be called before the action manager is used.
     * Overriding methods should call super.initializeProperties() as the
     * first method in order to initialize the property map.
     */

    protected void initializeProperties() {
        ConfigProperty[] properties = getProperties();
        // Keys are mPropertyPrefix followed by the names as getProperties returns them, as the
        // lookups expect. A repeated name keeps the last property.
        for (ConfigProperty property : properties) {
            mConfigPropertyMap.put(mPropertyPrefix + property.getName(), property);
        }

    }

    /**
     * This method gets the ActionId for the action manager.
     *
     * @return String
     */

    public String getActionId() {
        return mActionId;
    }

    /**
     * This method is used to set the ActionId for the action manager.
     *
     * @param str The actionId to set
     */

    public void setActionId(String str) {
        mActionId = str;
    }

    /**
     * This method sets the prefix used for this action manager's properties
     * within the action global property map.
     *
     * @param prefix Property fix, it is used when creating and accessing the
     * ConfigProperty object
     */

    public void setPropertyPrefix(String prefix) {
        // Null becomes empty so that prefix + name never starts with the text "null".
        if (prefix == null)
            prefix = "";
        mPropertyPrefix = prefix;
    }

    /**
     * Get property prefix
     * @return Property prefix
     */

    public String getPropertyPrefix() {
        return mPropertyPrefix;
    }

    /**
     * This method returns the IConfigSpace object that this action manager
     * should use.
     *
     * @return IConfigSpaceCS
     */

    public IConfigSpaceCS getIConfigSpace() {
        // mEnv is null when a constructor without env was used and setActionMgrEnv has not been
        // called. These accessors then throw NullPointerException.
        return mEnv.getIConfigSpace();
    }

    /**
     * This method returns the progress poster object that this action manager
     * should use.  It returns null if no progress poster exists.
     *
     * @return IProgressPoster
     */

    public IProgressPoster getProgressPoster() {
        return mEnv.getProgressPoster();
    }

    /**
     * This method returns the template ops object that this action manager
     * should use.  It returns null if no template ops object exists.
     *
     * @return ITemplateOps
     */

    public ITemplateOps getTemplateOps() {
        return mEnv.getTemplateOps();
    }

    /**
     * This method returns the config component object that this action manager
     * configures.  It returns null if this action manager does not use a config component
     *
     * @return ConfigComponent
     */

    public ConfigComponent getConfigComponent() {
        return mEnv.getConfigComponent();
    }

    /**
     * This method returns the flag indicating whether the action manager should
     * push all files that are stored in the configuration space.  It returns true
     * if so and false if not.
     *
     * @return boolean
     */

    public boolean pushAllConfigFiles() {
        return mEnv.pushAllConfigFiles();
    }

    /**
     * The method sets the action manager environment.
     *
     * @param env IActionMgrEnv
     */

    public void setActionMgrEnv(IActionMgrEnv env) {
        mEnv = env;
    }

    /**
     * This method returns the environment that the action manager is using.
     *
     * @return IActionMgrEnv
     */

    public IActionMgrEnv getActionMgrEnv() {
        return mEnv;
    }

    /**
     * This method returns the template for this property source.  This should be a complete
     * property file for the configuration task.
     *
     * @return String
     *
     * @exception ConfigException
     */

    public String getCompletedPropertyTemplate() throws ConfigException {
        return getPropertiesTemplate(true);
    }


    /**
     * This method returns the template for this property source.  This should be a complete
     * property file for the configuration task.
     *
     * @return String
     *
     * @exception ConfigException
     */

    public String getPropertiesTemplate() throws ConfigException {
        return getPropertiesTemplate(false);
    }

    /**
     * This method returns the template for this property source.  This should be a complete
     * property file for the configuration task.
     *
     * @return String
     *
     * @exception ConfigException
     */

    public String getDynamicPropertiesTemplate(String instanceName) throws ConfigException {
        return getDynamicPropertiesTemplate(false, instanceName);
    }

    /**
     * This method determines if the ActionMgr has a property with the same name as the one specified
     * and returns the value of the property. It is used primarily to enable a DOMWizard to use the value
     * which a subwizard modified, and it is not for use by an ActionMgr from a different component than
     * it belongs to.
     * @param propName Name of the property
     * @return the value of the property.
     */
    private String getContainedProperties(String propName) {
        String value = null;
        try {
            // Depth first over contained managers in array order. Each manager's own value is
            // tried before its contained ones, and the first non-null value wins, even an empty
            // string. Lookup failures at any level are ignored and yield null.
            ActionMgrBase[] containedActionMgrs = getContainedActionMgrs();
            if (containedActionMgrs != null) {
                for (ActionMgrBase curActionMgr : containedActionMgrs) {
                    try {
                        value = curActionMgr.getPropertyValue(propName);
                    }
                    catch(Exception ignore) {
                    }
                    if (value != null)
                        return value;
                    value = curActionMgr.getContainedProperties(propName);
                    if (value != null)
                        return value;
                }
            }
        }
        catch(Exception ignore) {
        }
        return value;
    }

    /**
     * This method returns the template for this property source.  This should be a complete
     * property file for the configuration task.
     *
     * @param boolVal A flag indicating whether the template should be a complete task
     * specification.
     *
     * @return String
     *
     * @exception ConfigException
     */

    private String getPropertiesTemplate(boolean boolVal) throws ConfigException {
        return getTemplate(boolVal, getProperties());
    }


    /**
     * This method returns the template for this property source.  This should be a complete
     * property file for the configuration task.
     *
     * @param boolVal A flag indicating whether the template should be a complete task
     * specification.
     *
     * @param additionalArgs String to get the dynamic properties.
     * @return String
     *
     * @exception ConfigException
     */

    private String getDynamicPropertiesTemplate(boolean boolVal, String additionalArgs) throws ConfigException {
        return getTemplate(boolVal, getDynamicProperties(additionalArgs));
    }

    /**
     * Builds the properties template. With boolVal, a cfgaction header is added and current values
     * are filled in. Otherwise each property is written with an empty value.
     */
    private String getTemplate(boolean boolVal, ConfigProperty[] properties) throws ConfigException {
        StringBuilder templateBuf = new StringBuilder();
        Properties javaProp = new Properties();
        Map<String, String> ht = new HashMap<String, String>();
        String readLine="", temp=null, strPropValue="";
        String value;
        File f=null;
        BufferedReader br=null;

        if (boolVal) {
            try {
                templateBuf.append("#\n# Automation command to use with this property file:\n#\n");
                // Failures here are ignored, and any header text already appended stays.
                templateBuf.append("# cfgaction -u [cs user] -p [password] -h [cs host:cs port] -d ").append(getConfigComponent().getConfigId()).append(" -a ").append(getActionId()).append(" -i [this file] -e\n");
            }
            catch(Exception ignore) {
            }
        }
        try {
            for (ConfigProperty prop : properties) {
                // A value that is null, empty or the literal "null" falls back to a contained
                // manager's value, then to empty. getPropertyValue throws for a name not in the
                // map, which aborts the whole template.
                strPropValue = getPropertyValue(prop.getName());
                if(strPropValue == null || strPropValue.length() == 0 || strPropValue.equals("null"))
                    strPropValue = getContainedProperties(prop.getName());
                if(strPropValue == null || strPropValue.length() == 0 || strPropValue.equals("null"))
                    strPropValue = "";
                javaProp.setProperty(mPropertyPrefix + prop.getName(), strPropValue);
            }
            // The values go through Properties.store only to get them in property-file escaped
            // form. The file is read straight back below.
            f = File.createTempFile("tempPropertyFile", ".properties", null);
            FileOutputStream out = new FileOutputStream(f);
            javaProp.store( out , "Temporary Property File" );
            out.close();
            javaProp=null;
        }
        catch(Exception exp1) {
            throw new ConfigException("Error Creating Temporary Property File :",exp1);
        }
        try {
            br = new BufferedReader(new FileReader(f));
            int tmpCount = 1;
            String tempPropName="";
            // The first two lines written by Properties.store are the comment and the date
            while( (readLine=br.readLine()) != null){
                // Each later line is split at its first '='. The text after it is the escaped
                // value, keyed by the text before it.
                if (tmpCount > 2) {
                    tempPropName = readLine.substring(0, readLine.indexOf("="));
                    temp = readLine.substring(readLine.indexOf("=")+1);
                    if (temp == null)
                        temp = "";
                    ht.put(tempPropName, temp);
                }
                else
                    tmpCount++;
            }
        }
        catch(Exception exp2) {
            throw new ConfigException("Error Reading Temporary Property File :",exp2);
        }
        finally{
            try {
                br.close();
            }
            catch(Exception ignored) {
            }
        }
        try{
            // The temporary file is removed once its contents are in ht.
            if(f!=null && f.exists())
                f.delete();
        }
        catch(Exception exp3){
            throw new ConfigException("Error Deleting Temporary Property File :",exp3);
        }
        try {
            // Output follows the order of the properties array, not the order Properties.store
            // wrote in. That is why values are fetched from ht by name instead of copying the
            // file.
            for (ConfigProperty prop : properties) {
                // Properties with an empty name are left out of the template entirely.
                if (!StringUtil.isEmpty(prop.getName())) {
                    if (prop.getDescription(Locale.getDefault()) != null)
                        templateBuf.append("# ").append(prop.getDescription(Locale.getDefault())).append("\n");
                    if (prop.getOptions() != null) {
                        String[] options = prop.getOptions();
                        String optString = "";
                        // Options are joined with ", ", e.g. {"A", "B", "C"} gives "A, B, C".
                        for (int j = 0; j < options.length; j++) {
                            optString += options[j];
                            if (j < options.length - 1) {
                                optString += ", ";
                            }
                        }
                        templateBuf.append("# Options for ").append(mPropertyPrefix).append(prop.getName()).append(": ").append(optString).append("\n");
                    }
                    // Each entry is written as prefix + name, e.g. prefix "db." and name "host"
                    // give "db.host=".
                    templateBuf.append(mPropertyPrefix).append(prop.getName()).append("=");
                    if (boolVal) {
                        value=null;
                        try {
                            try {
                                value = ht.get(mPropertyPrefix + prop.getName());
                            }
                            catch(Exception ignored) {
                            }
                        }
                        catch(Exception ignored) {
                        }

                        // Values that are empty or the literal "null" are left blank.
                        if (value == null || value.length() == 0 || value.equals("null"))
                            templateBuf.append("");
                        else
                            templateBuf.append(value);
                    }
                    templateBuf.append("\n");
                }
            }
        }
        catch(Exception exp4){
            throw new ConfigException("Error Creating Property File :",exp4);
        }
        return new String(templateBuf);
    }

    /**
     * This method returns the product id for this action.  It relies upon the associated configComponent.
     * @return String The product id associated with the configComponent.
     * @throws ConfigException
     */

    public String getProductId() throws ConfigException {
        return getConfigComponent().getProductId();
    }

    /**
     * This method gets a ConfigProperty object using the mPropertyPrefix and
     * the property name passed in, and sets its value
     *
     * @param name The name of the property.
     * @param value The value of the property.
     *
     * @exception ConfigException
     */

    public void setPropertyValue(String name, String value) throws ConfigException {
        // Names are relative, and the map is keyed by prefix + name. An unknown name is silently
        // ignored unless dynamic properties are enabled, in which case a new property is added.
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + name);

        if(property!=null){
            property.setValue(value);
        }
        if(property == null && hasDynamicProperties()){
            property=new ConfigProperty(mPropertyPrefix + name);
            property.setValue(value);
            // Stored under the new property's getName(), which later lookups reach through prefix
            // + name.
            mConfigPropertyMap.put(property.getName(), property);
        }
    }

    /**
     * This method gets a ConfigProperty object using the mPropertyPrefix and
     * the property name passed in, and gets its value
     *
     * @param name The name of the property.
     *
     * @return The value of the property
     *
     * @exception ConfigException
     */

    public String getPropertyValue(String name) throws ConfigException {
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + name);

        // The message lists every known key, so a mismatch in prefix or spelling shows up in it.
        if (property == null) {
            Set s = mConfigPropertyMap.keySet();
            Iterator iter = s.iterator();
            String propList = "";
            while(iter.hasNext()) {
                propList += (String)iter.next();
                if (iter.hasNext()) propList += ", ";
            }

            // The RuntimeException only supplies a stack trace of this lookup as the cause.
            RuntimeException ex = new RuntimeException();
            throw new ConfigException("Property not found in " + this.getClass().getName() + ": " + mPropertyPrefix + name + "\n" + "Known properties: " + propList, ex);
        }
        // May return null when the property exists but has no value.
        return property.getValue();
    }

    public String getPropertyValue(String name, String defaultValue) throws ConfigException {
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + name);

        // The default covers both a missing property and a null value. An empty string is returned
        // unchanged.
        if (property == null || property.getValue() == null)
            return defaultValue;
        else
            return property.getValue();
    }

    /**
     * This method gets a ConfigProperty object using the mPropertyPrefix and
     * the property name passed in
     *
     * @param name The name of the property.
     *
     * @return The property
     *
     * @exception ConfigException
     */

    public ConfigProperty getProperty(String name) throws ConfigException {
        ConfigProperty property = mConfigPropertyMap.get(mPropertyPrefix + name);

        // The message shows the unprefixed name, while the lookup used prefix + name.
        if (property == null)
            throw new ConfigException("Property not found:" + name);
        return property;
    }

    /**
     * This method sets all of the properties in an action manager's
     * ConfigProperty[] list, and recursively sets properties in all
     * contained action managers.
     *
     * @param properties Property array.
     *
     * @exception ConfigException
     */

    public void setPropertyValues(ConfigProperty[] properties) throws ConfigException {
        // Every contained manager receives the same array, recursively, and applies it under its
        // own prefix. Names it does not know are ignored unless it has dynamic properties.
        for (ConfigProperty property : properties) {
            setPropertyValue(property.getName(), property.getValue());
        }

        ActionMgrBase [] containedActionMgrs = getContainedActionMgrs();
        if (containedActionMgrs != null)
            for (ActionMgrBase containedActionMgr : containedActionMgrs) {
                containedActionMgr.setPropertyValues(properties);
            }
    }

    /**
     * This method returns the wizard name for this action.  By default null is returned
     * NOTE: If the String is to be shown in a DOM wizard, it must be a property value.
     * @return String
     */

    public String getWizardName() {
        return null;
    }

    /**
     * This method returns the active config agent id for this action.
     * By default null is returned
     * @return String
     */

    public String getActiveConfigAgentId() {
        return null;
    }

    /**
     * This method returns a list of configuration templates that need to be updated.  By default
     * null is returned.  The datatype for each object in the list should be String.
     * @return String[]
     */

    public String[] getTemplateNames() {
        return null;
    }

    /**
     * This method returns a list of contained action managers for this action.
     * By default null is returned.  The order of the returned array represents
     * the order in which to set the properties, validate, commit, and run the
     * contained action managers.
     * @return An array of action managers or null if there are none.
     * @exception ConfigException
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        // Null means no contained managers, and callers check for null.
        return null;
    }

    /**
     * This method returns the action step manager for this action manager
     *
     * @return ActionStepMgr
     */

    public abstract ActionStepMgr getActionStepMgr();

    /**
     * This method returns the component updates for this action
     *
     * @return ComponentUpdate[]
     */

    public abstract ComponentUpdate[] getComponentUpdates();

    /**
     * This method is used to validate the configuration task.
     *
     * @return ConfigStatus
     */

    public abstract ConfigStatus validateProperties();

    /**
     * This method returns the service user.  By default an empty String is returned.
     *
     * @return String
     */
    public String getServiceUser() throws InstallException {
        return "";
    }

    /**
     * This method is used to validate the configuration task.
     *
     * @return ConfigStatus
     */

    public ConfigStatus validateDynamicProperties() {
        return new ConfigStatus();
    }

    public abstract ConfigProperty[] getProperties();

    /**
     * This method returns the properties that are based on the template
     *
     * @return ConfigProperty[]
     */

    public ConfigProperty[] getDynamicProperties(String instanceName) {
        return new ConfigProperty[0];
    }

    /**
     * This method is used to return the local agent Context object. This is used to
     * process tasks controlled by the FE. The request is to be processed locally.
     *
     * @return AgentContext
     */

    public LocalAgentContext getLocalAgentContext() {
        // Created lazily and kept, so every call on this manager returns the same context.
        if (mLocalAgentContext == null) {
            mLocalAgentContext = new LocalAgentContext();
        }
        return mLocalAgentContext;
    }

    /**
     * This method returns the agent context for the given config Component object.
     *  This is used to process tasks controlled by the BE.
     *  The request is to be processed remotely.
     *
     * @param cComp ConfigComponent
     *
     * @return AgentContext
     *
     * @exception ConfigException
     */

    public IAgentContext getAgentContext(ConfigComponent cComp) throws ConfigException{
        CSAgentComponent agent = null;

        if(cComp == null){
            throw new ConfigException("Cannot fetch agent Context for a null ConfigComponent.");
        }
        // Only DA and AppSvcs components supply an agent here. Any other type ends in the
        // exception below.
        if(cComp instanceof DAComponent){
            DAComponent daComp = (DAComponent)cComp;
            agent = daComp.getConfigAgent();
        }
        if(cComp instanceof AppSvcsComponent){
            AppSvcsComponent appsvcsComp = (AppSvcsComponent)cComp;
            agent = appsvcsComp.getConfigAgent();
        }

        if(agent == null){
            throw new ConfigException("There is no ConfigAgent associated with the configComponent " + cComp.getConfigId());
        }
        return agent.getAgentContext();
    }

    /**
	 * This method invokes an agent with the given context and classname and
	 * returns the ConfigStatus object which contains the information on how the
	 * invocation went.
	 *
	 * @param className
	 *            Name of the agent class.
	 * @param context
	 *            The agent context to use for the invocation.
	 * @param methodName
	 *            The method to invoke.
	 * @param methodArgs
	 *            The list of arguments for the invocation,
	 *
	 * @return ConfigStatus
	 *
	 * @exception ConfigException
	 *                Throws configException
	 */

    public static ConfigStatus invokeAgent(String className,
                                           IAgentContext context, String methodName, Object[] methodArgs)
            throws ConfigException{
        AgentResponse response = null;
        if(className == null){
            throw new ConfigException("Cannot invoke method from an null. Expected a valid class name. ");
        }
        if(methodName == null){
            throw new ConfigException("Method to be invoked cannot be null.");
        }
        AgentMethodArgs methodArgsAgent = new AgentMethodArgs();
        // Null arguments leave the AgentMethodArgs as constructed.
        if(methodArgs!=null){
            methodArgsAgent.setArgs(methodArgs);
        }
        try {
            response = context.getResponse( new AgentRequest(
                    className,
                    methodName,
                    null,
                    null,
                    methodArgsAgent));

        } catch(Exception e){
            // A failed request comes back as an error status rather than an exception. Only a null
            // className or methodName throws.
            return ConfigStatus.createError(e);
        }
        // The response's object must be a ConfigStatus. No response counts as success.
        if (response != null) {
            return  (ConfigStatus) response.getObject();
        }
        return ConfigStatus.getOK();
    }

    /**
     * This method returns the map of (named) config properties.  This
     * map is defined upon instantiation and initialized by a call to
     * initializeProperties().
     *
     * @return Map
     */
    public Map<String, ConfigProperty> getConfigProperties() {
        return mConfigPropertyMap;
    }

    /**
     * This method sets the map of (named) config properties.
     *
     * @param propertyMap
     */
    public void setConfigProperties(Map<String, ConfigProperty> propertyMap) {
        mConfigPropertyMap = propertyMap;
    }

    /**
     * This method sets/updates the UPGRADE_STATUS value of the CMS component.
     *
     * @param upgradeStatus
     * @throws ConfigException 
     */
    public void setUpgradeStatus(String upgradeStatus) throws ConfigException {
        try {
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            if (csComp == null) {
                throw new Exception("Could not retrieve CSComponent");
            }
            CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
            // The variable is created on first use and updated afterwards.
            if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
                cmsComp.createVariable("UPGRADE_STATUS", upgradeStatus);
            } else {
                cmsComp.setVariableValue("UPGRADE_STATUS", upgradeStatus);
            }
        } catch (Exception e) {
            // Any failure, including a missing CSComponent or CMS product, surfaces as this
            // ConfigException.
            throw new ConfigException ("Error occurred while updating UPGRADE_STATUS");
        }
    }

    /**
     * This method returns upgrade status. This value is obtained from cache file.
     *
     * @return String
     */
    public String getUpgradeStatusFromCache() throws Exception {
        FileInputStream fis = null;
        try {
            // Reads the cached CMS configuration of the version being upgraded from, not the live
            // configuration space.
            String workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());
            if (workingDir == null) {
                throw new Exception("Could not find vcm working directory");
            }

            String configPropFile = workingDir + File.separator + CSLocalFactory.getVignettePropertyFileName();

            Properties props = new Properties();
            fis = new FileInputStream(configPropFile);
            props.load(fis);
            
            String cmsConfigId = props.getProperty("vignette.cms.configId");
            String cmsConfigFile = props.getProperty("vignette.cms.configFile");
            // Both the config id and the config file are required.
            if (cmsConfigId == null || cmsConfigFile == null) {
                throw new Exception("Could not load property vignette.cms.configId from " + CSLocalFactory.VIGNETTE_PROPFILE_DEFAULT);
            }

            IConfigSpaceCS configCache = new ConfigSpaceLocal(cmsConfigFile);
            CMSComponent cmsComp = new CMSComponent(cmsConfigId, configCache);

            return cmsComp.getUpgradeStatus();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) { }
            }
        }
    }
    
    /**
     * Method to check whether a particular variable exists or not.
     * @param configComp
     * @param varName
     * @return boolean
     */
    protected boolean variableExists(ConfigComponent configComp, String varName) {
        boolean varExists = false;
        String varPath = null;
        try {
            ConfigNodePath nodePath = new ConfigNodePath(configComp.getConfigId());
            // Example: a node path "/a/b" and varName "X" give "/a/b/X".
            varPath = nodePath.getFullPath() + "/" + varName;
            if(log.isDebugEnabled())
            {
                log.debug("varpath  :" + varPath);
            }
            ConfigVariable cfgVar = getIConfigSpace().getVariable(varPath,true);
            // A variable that exists but holds a null value counts as absent. A ConfigException
            // also yields false.
            if((cfgVar != null) && (!cfgVar.isNull())) {
                varExists = true;
            }
        } catch (ConfigException ce) {
            if (log.isDebugEnabled()) {
                log.debug("Config exception while retrieving config var for " + varPath);
            }
        }
        return varExists;
    }

    /**
     * Method to retrieve the services user and populate it in the
     * wizard.
     *
     * @return ConfigStatus
     */
    public ConfigStatus populateWindowsUser() throws Exception {
        // Only Windows needs a service account. Elsewhere nothing is changed.
        if (!InstallConstants.OSTYPE_WINDOWS.equals(InstallUtil.getOSType()))
            return ConfigStatus.getOK();

        String serviceUser = getServiceUser();

        // These names are relative to the prefix. They are ignored unless getProperties defines
        // them or dynamic properties are enabled.
        setPropertyValue("RunAsUserAccount", serviceUser);
        setPropertyValue("RunAsUserPassword", " ");
        return ConfigStatus.getOK();
    }

    /**
     * This method checks whether the username/password combination provided is valid.
     *
     * @return ConfigStatus
     */
    public ConfigStatus validateRunAsUserWithPassword() {
        try {
            String username = getPropertyValue("RunAsUserAccount");
            String password = getPropertyValue("RunAsUserPassword");
            // A missing property or a rejected account is returned as an error status.
            InstallUtil.validateRunAsUserWithPass(username, password);
            return ConfigStatus.getOK();
        }
        catch (Exception ce) {
            return ConfigStatus.createError(ce);
        }
    }

    /**
     * This method sets the dynamic config properties.
     */
    public void setDynamicProperties(boolean dynamicflag){
        // Controls whether setPropertyValue adds unknown names instead of ignoring them.
        hasDynamicProperties = dynamicflag;
    }

    /**
     * This method returns a flag whether properties should be modified dynamically.
     * This flag would be used by the <code>setPropertyValue</code> method.
     */
    public boolean hasDynamicProperties(){
        return hasDynamicProperties;
    }

}
