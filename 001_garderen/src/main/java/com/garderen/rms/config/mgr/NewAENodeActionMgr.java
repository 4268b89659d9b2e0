/*
 * Builds and tears down the configuration of an analysis engine node on an agent chosen through
 * the AgentId property. Most path and id getters derive their values from the attached parent
 * component and from an agent component that is cached on first use, so AgentId must be set before
 * them. getActionStepMgr returns eight ordered steps with rollback on failure. The first five
 * write into the shared config space and undo by reverting it; the last three create directories,
 * expand a Tomcat archive and push config files. The HTTP, VMP and logging sub-managers are
 * created lazily, share this node's agent context and config id, and are also reported by
 * getContainedActionMgrs.
 */
package com.garderen.rms.config.mgr;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.AENodeComponent;
import com.garderen.rms.config.component.AENodesComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.propdesc.AENodeCfgPropMsg;
import com.garderen.rms.config.stepdesc.AENodeCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

/**
 * The class <code>NewAENodeActionMgr</code> provides the capabilities to
 * create the analysis engine node configuration data.
 */

public class NewAENodeActionMgr extends ActionMgrBase {

	/**
	 * Shared by the inner step classes, which log only when debug is enabled.
	 */
	static Category cat = Category.getInstance(NewAENodeActionMgr.class.getName());

    // constants
    public static final String AGENTCFGID = "AgentId";
    /**
     * Property key read by getSkipCommit; a missing or empty value is treated as, and stored back
     * as, "False".
     */
    public final static String SKIPCOMMIT = "SkipCommit";
    
    // variables
    private CSAgentComponent mAgentComponent = null;
    /**
     * Sub-managers are created on first use and then cached, so a property set on one by a step
     * (such as HttpPort) is still there when the same instance runs its operations.
     */
    private NewVMPActionMgr mNewVMPActionMgr = null;
    private NewHTTPActionMgr mNewHTTPActionMgr = null;
    private NewLoggingActionMgr mNewLoggingActionMgr = null;
    
    //
    // getter/setter methods
    //
    
	public CSAgentComponent getAgentComponent()
		throws ConfigException
	{
		// Built once from the AgentId property and cached; changing AgentId after the first call
		// does not change the component this instance uses.
		if (mAgentComponent == null) {
			mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
		}
		return mAgentComponent;
	}
    
    public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException {
		if (mNewHTTPActionMgr == null) {
			// Tied to this node's config id, so getConfigId, and with it AgentId, must be
			// resolvable when the manager is first requested.
			mNewHTTPActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId(), false, false);
		}
        return mNewHTTPActionMgr;
    }

    public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException {
		if (mNewLoggingActionMgr == null) {
			mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), getConfigId());
		}
        return mNewLoggingActionMgr;
    }

	public NewVMPActionMgr getNewVMPActionMgr()
		throws ConfigException
	{
		if (mNewVMPActionMgr == null) {
			mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId());
		}
		return mNewVMPActionMgr;
	}
    
	//
	// public methods
	//
	
	/**
	 * Returns one <code>ListItem</code> per available agent, labelled with
	 *  the agent name and host.
	 * 
	 * @return An array of <code>ListItem</code> elements.
	 * @throws ConfigException
	 */
	public ListItem[] getAgents()
		throws ConfigException
	{
		// Each agent gets a fresh CSAgentComponent, not the cached one, so listing agents does not
		// depend on AgentId being set.
		String[]  agents = getActionMgrEnv().getAgentIds();
		ListItem[] items = new ListItem[agents.length];
		for (int i = 0; i < agents.length; i++) {
			CSAgentComponent agent = new CSAgentComponent(agents[i], getIConfigSpace());
			items[i] = new ListItem();
			// Example: an agent named "n1" on host "h1" gets the label "n1 on h1", and its value
			// is the raw agent id.
			items[i].setLabel(agent.getName() + " on " + agent.getHost());
			items[i].setValue(agents[i]);
		}
		return items;
	}
    
	public String getParentId()
		throws ConfigException
	{
	    return getConfigComponent().getConfigId();
	}
	
	/**
	 * Returns the config id of the agent component.
	 * 
	 * @return The config id of the agent component.
	 * @throws ConfigException
	 */
	public String getAgentId()
		throws ConfigException
	{
	    // May return null or an empty value when the property is unset; getAgentComponent passes
	    // it on as is.
	    return getPropertyValue(AGENTCFGID);
	}

    
    /**
     * Returns the agent id associated with the action manager.
     */
    public String getActiveConfigAgentId() {
        try {
            // Any failure, including an unset or invalid AgentId, is swallowed and reported as
            // null instead of an exception.
            return getAgentId();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the name of the agent component.
     *
     * @return The name of the agent component.
     */
    public String getName() 
		throws ConfigException
	{
        return getAgentComponent().getName();
    }

	public String getConfigId()
		throws ConfigException
	{
        String parentId = getParentId();
        // Example: parent id "p" and agent name "Node1" give "p/node1"; agent names differing only
        // in case map to the same id.
        return (new StringBuffer()).append(parentId).append("/").append(getName().toLowerCase()).toString();
    }

	public String getCAServicesId()
		throws ConfigException
	{
	    // Assumes the attached component is an AENodesComponent; any other type fails the cast.
	    AENodesComponent aeNodesComponent = (AENodesComponent)getConfigComponent();
	    return aeNodesComponent.getAEServerComponent().getAEComponent().getConfigId();
	}

	public String getRelativeDirectory()
		throws ConfigException
	{
	    AENodesComponent aeNodesComponent = (AENodesComponent)getConfigComponent();
	    // Example: AE id "ae" and agent name "Node1" give "ae/caprocess-node1", the base for the
	    // conf, tomcat, logs, working and customization paths.
	    String aeComponentId = aeNodesComponent.getAEServerComponent().getAEComponent().getConfigId();
        return new StringBuffer()
        			.append(aeComponentId).append("/")
        			.append("caprocess").append("-")
        			.append(getName().toLowerCase())
        			.toString();
	}

	public String getShortConfigFile()
	    throws ConfigException
	{
	    return "caprocess.cfg";
	}

	public String getRelativeConfigDirectory()
	    throws ConfigException
	{
	    // Example: "ae/caprocess-node1/conf".
	    return new StringBuffer().append(getRelativeDirectory()).append("/conf").toString();
	}

	public String getRelativeConfigFile()
	    throws ConfigException
	{
	    // Example: "ae/caprocess-node1/conf/caprocess.cfg".
	    return new StringBuffer().append(getRelativeConfigDirectory()).append("/").append(getShortConfigFile()).toString();
	}

	public String getConfigDirectory()
		throws ConfigException
	{
	    // The agent working directory and the relative path are joined with no separator added and
	    // are not normalized, unlike the root, working and tomcat paths.
	    return new StringBuffer().append(getAgentComponent().getWorkingDirectory()).append(getRelativeConfigDirectory()).toString();
	}

	public String getWorkingDirectory()
		throws ConfigException
	{
	    // Nested under the root config directory and normalized for the agent's operating system.
	    return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer().append(getRootConfigDirectory()).append("/working").toString());
	}

	public String getRootConfigDirectory()
		throws ConfigException
	{
	    // Root equals the agent working directory followed by the relative directory, normalized
	    // through the agent's OS info.
	    return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer().append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).toString());
	}

	public String getInstallationDirectory()
		throws ConfigException
	{
	    return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(getAgentComponent().getInstallationDirectory());
	}

	public String getTomcatDirectory()
		throws ConfigException
	{
	    // Destination of the expanded Tomcat archive and one of the four directories created and
	    // removed by StepCreateDirectories.
	    return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer().append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).append("/tomcat").toString());
	}

	public String getLoggingDirectory()
		throws ConfigException
	{
	    // Like the customization path below, built without normalization.
	    return new StringBuffer().append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).append("/logs").toString();
	}

	public String getCustomizationDirectory()
		throws ConfigException
	{
	    return new StringBuffer().append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).append("/customization").toString();
	}

	public String getResourceId()
		throws ConfigException
	{
	    AENodesComponent aeNodesComponent = (AENodesComponent)getConfigComponent();
	    // The parent id of the AE component's JDBC component serves as the resource id that
	    // verifyDatabaseResources looks up.
	    return aeNodesComponent.getAEServerComponent().getAEComponent().getJDBCComponent().getParentId();
	}

	public boolean getSkipCommit()
		throws ConfigException
	{
		// Writing the default back means later reads of the property see "False" instead of an
		// empty value.
		String skipCommit = getPropertyValue(SKIPCOMMIT);
		if (skipCommit == null || skipCommit.length() == 0) {
			skipCommit = "False";
			setPropertyValue(SKIPCOMMIT, skipCommit);
		}
		return ConversionHelper.toBoolean(skipCommit);
	}

	public ConfigStatus verifyDatabaseResources()
	{
	    try {
	        // Resolves the resource by id and casts it to a JDBC component; lookup, cast and
	        // connection failures all become an error status, not an exception.
	        JDBCComponent jdbcComp = (JDBCComponent)(new ResourceComponent(getResourceId(), getIConfigSpace())).getResource();
	        return DatabaseHelper.testConnection(
	            getAgentComponent().getAgentContext(),
	            jdbcComp.getDriverClass(),
	            jdbcComp.getDriverURL(),
	            jdbcComp.getDriverProperties());
	    } catch (Exception ex) {
	        return ConfigStatus.createError(ex);
	    }
	}

	// implemented methods
	
	/**
	 * Gets exposed configurable properties.
	 */
	public ConfigProperty[] getProperties()
	{
		// Order of the result: AgentId, SkipCommit, then HTTP properties, then logging properties.
		ArrayList list = new ArrayList();
	    ConfigProperty prop = null;
	    
		// Agent id
	    prop = new ConfigProperty(AGENTCFGID);
	    prop.setDescription(AENodeCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
	    list.add(prop);
	  
		// Skip commit
	    prop = new ConfigProperty(SKIPCOMMIT);
	    prop.setDescription(AENodeCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
	    list.add(prop);
	    
	    // Add Http Properties
	    ConfigProperty[] httpProps = new NewHTTPActionMgr().getProperties();
	    for (int i = 0; i < httpProps.length; i++)
	        list.add(httpProps[i]);

	    // Add Logging Properties
	    ConfigProperty[] logProps = new NewLoggingActionMgr().getProperties();
	    for (int i = 0; i < logProps.length; i++)
	        list.add(logProps[i]);
	    
	    // Convert the list to an array
	    ConfigProperty[] propArray = new ConfigProperty[list.size()];
	    // The presized array is filled and returned by toArray.
	    propArray = (ConfigProperty[])list.toArray(propArray);

	    // return properties
	    return propArray;
	}
	
	public String getWizardName()
	{
	    return "/com/garderen/rms/config/wizard/newcaprocess.xml";
	}

	public String[] getTemplateNames()
	{
	    // These paths match the ones processed by processBasicTemplate and
	    // processAssociationTemplate.
	    ArrayList list = new ArrayList();
	    list.add("/com/garderen/rms/config/template/caprocess_cfg.xml");
	    list.add("/com/garderen/rms/config/template/caprocess_assoc.xml");
	    String[] templates = new String[list.size()];
	    templates = (String[])list.toArray(templates);
	    return templates;
	}

    /**
     * Validates the properties by testing the database connection.
     */
    public ConfigStatus validateProperties()
    {
        try {
            // verifyDatabaseResources already turns its own exceptions into an error status; this
            // catch covers anything it lets through.
            return verifyDatabaseResources();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }
    
	/**
	 * Steps run in the order added: the basic template first, then HTTP, VMP and logging, then the
	 * association template, directory creation, Tomcat expansion, and finally the file push, so
	 * the push sees all earlier output and the archive expands into an existing directory.
	 */
	public ActionStepMgr getActionStepMgr()
	{
		// Create ActionStepMgr with an initial capacity of 4 steps
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

		// Process caprocess config template
		mgr.addStep(new StepProcessMyBasicTemplate());
		
		// Process http config template
		mgr.addStep(new StepProcessHTTPTemplate());
		
		// Process vmp config template
		mgr.addStep(new StepProcessVMPTemplate());

		// Process logging config template
		mgr.addStep(new StepProcessLoggingTemplate());

		// Process caprocess config association template
		mgr.addStep(new StepProcessMyAssociationTemplate());
		
		// Create required directories for the new analysis engine node
		mgr.addStep(new StepCreateDirectories());
		
		// Copy tomcat files for the new analysis engine node
		mgr.addStep(new StepCopyTomcatFiles());

		// Push all of the cache files for the new analysis engine node
		mgr.addStep(new StepPushCacheFiles());
		
		return mgr;
	}

    public ActionMgrBase[] getContainedActionMgrs()
		throws ConfigException
	{
    	// Same HTTP, VMP, logging order as the template steps; each getter may create its manager,
    	// which needs AgentId to be set.
    	ActionMgrBase[] containedMgrs = new ActionMgrBase[3];
    	containedMgrs[0] = getNewHTTPActionMgr();
    	containedMgrs[1] = getNewVMPActionMgr();
    	containedMgrs[2] = getNewLoggingActionMgr();
		return containedMgrs;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
	    try {
	        // Marks this node's id as created and the parent's actions as changed; if either id
	        // cannot be resolved the whole result is null.
	        ComponentUpdate[] updates = new ComponentUpdate[2];
	        updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
	        updates[1] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED_ACTIONS);
	        return updates;
	    } catch (Exception ex) {
	        return null;
	    }
    }
	
    //
    // private methods
    //
    
    private ConfigStatus processBasicTemplate()
    {
        try {
            // Processes the template with this manager as its source and returns the status of
            // that operation.
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/caprocess_cfg.xml", this).getConfigStatus();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    private ConfigStatus processAssociationTemplate()
    {
        try {
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/caprocess_assoc.xml", this).getConfigStatus();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }
    
    //
    // action step class definitions
    //

    class StepProcessMyBasicTemplate extends CSActionStep
	{
    	public StepProcessMyBasicTemplate() {
			setDescription(AENodeCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
    	}

        public ConfigStatus doStep()
        {
	        try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Processing My Basic Template: "+getConfigId());
                }
                // processBasicTemplate already converts its failures; the outer catch covers
                // getConfigId failing inside the debug message.
                return processBasicTemplate();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
	        try {
                // Reverts the whole config space, not only this step's changes; every config-space
                // step below undoes the same way.
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}
    
	class StepProcessHTTPTemplate extends CSActionStep
	{
    	public StepProcessHTTPTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
    	}

        public ConfigStatus doStep()
        {
	        try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Processing HTTP Template: "+getConfigId());
                }

                // Pick a free port when no 'HttpPort' has been set.
                String port = getNewHTTPActionMgr().getPropertyValue("HttpPort");
                if ((port == null) || (port.length() == 0)) {
                	getNewHTTPActionMgr().setPropertyValue("HttpPort", FileHelper.getFreePort(getAgentComponent().getAgentContext()));
                }
                return getNewHTTPActionMgr().doConfigSpaceOperations();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
	        try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}
	
	class StepProcessVMPTemplate extends CSActionStep
	{
    	public StepProcessVMPTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "2"));
    	}

        public ConfigStatus doStep()
        {
	        try {
                if (cat.isDebugEnabled()) {
                	cat.debug("Processing VMP Template: "+getConfigId());
                }
                // Reads class path entries for this node's id from the config space, so the entry
                // under getConfigId must already be present there.
                AENodeComponent aeNodeComp = new AENodeComponent(getConfigId(), getIConfigSpace());
                String custDir = getCustomizationDirectory(); 
                String[] classPaths = aeNodeComp.getClassPathEntries();
                for (int i = 0; i < classPaths.length; i++) {
                	// Each entry is rewritten in place; for example "#CUSTOMIZATION_DIR#/lib"
                	// becomes the customization directory followed by "/lib".
                	classPaths[i] = StringUtil.replace(classPaths[i], "#CUSTOMIZATION_DIR#", custDir);
                }
                // The #WORKING_DIR# token in the JVM arguments is passed on unreplaced; the node
                // is registered as a daemon under the root config directory and this agent.
                return getNewVMPActionMgr().doConfigSpaceOperations(
                        	"caprocess",
                        	"-Djava.security.manager \"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"",
        	    			"com.garderen.rms.ae.engine.node.AENodeListener",
    						getRootConfigDirectory(),
                        	getAgentId(),
                        	aeNodeComp.getClassPathEnvEntries(),
                        	classPaths,
                        	false,
                        	VMPType.DAEMON);
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
	        try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}

	class StepProcessLoggingTemplate extends CSActionStep
	{
    	public StepProcessLoggingTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "3"));
    	}

        public ConfigStatus doStep()
        {
	        try {
                if (cat.isDebugEnabled()) {
                	cat.debug("Processing Logging Template: "+getConfigId());
                }
                // Uses the cached logging manager, created with this node's agent context and
                // config id.
                return getNewLoggingActionMgr().doConfigSpaceOperations();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
	        try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}
	
    class StepProcessMyAssociationTemplate extends CSActionStep
	{
    	public StepProcessMyAssociationTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "9"));
    	}

        public ConfigStatus doStep()
        {
	        try {
                if (cat.isDebugEnabled()) {
                	cat.debug("Processing My Association Template: "+getConfigId());
                }
                // Runs after the VMP and logging steps, so the association template sees their
                // config space changes.
                return processAssociationTemplate();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
	        try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}

    class StepCreateDirectories extends LocalActionStep
	{
    	public StepCreateDirectories() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "7"));
    	}

        public ConfigStatus doStep()
        {
            try {
                if (cat.isDebugEnabled()) {
                	cat.debug("Creating Directories: "+getConfigId());
                }
                // Creates the customization, logs, tomcat and working directories in that order; a
                // failure on any of them stops the rest and returns an error.
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getCustomizationDirectory());
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try {
                if (cat.isDebugEnabled())
                	cat.debug("Removing Directories: "+getConfigId());
                // Removes the same four directories as doStep creates.
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getCustomizationDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                // Failures during removal are swallowed and reported as OK, so a rollback is never
                // blocked by this step.
                return ConfigStatus.getOK();
            }
        }
	}

    class StepCopyTomcatFiles extends LocalActionStep
	{
    	public StepCopyTomcatFiles() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "17"));
    	}

        public ConfigStatus doStep()
        {
            try {
                if (cat.isDebugEnabled()) {
                	cat.debug("Copying Tomcat Files: "+getConfigId());
                }
                // Expands the archive at the installation directory plus
                // "/adm/tomcat/vgnrmsanalysisnode.zip" into the Tomcat directory that
                // StepCreateDirectories made.
                FileHelper.expandArchive(
                    getAgentComponent().getAgentContext(),
                    getTomcatDirectory(),
                    new StringBuffer()
                            .append(getInstallationDirectory())
                            .append("/adm/tomcat")
                            .append("/")
                            .append("vgnrmsanalysisnode.zip")
                            .toString());
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}
    
	class StepPushCacheFiles extends LocalActionStep
	{
    	public StepPushCacheFiles() {
			setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "8"));
    	}

        public ConfigStatus doStep()
        {
            try {
                // When SkipCommit is true the push is skipped, but the same informational status
                // is still returned.
                if (!getSkipCommit()) {
                    if (cat.isDebugEnabled()) {
                    	cat.debug("Pushing All Config Files: "+getConfigId());
                    }
                    pushAllConfigFiles();
                }
				// Success is reported with an INFO status carrying a message, not with
				// ConfigStatus.getOK.
				return new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(this.getClass().getClassLoader(), "71"));
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
	}

}
