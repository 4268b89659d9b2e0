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
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.AEServerComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.propdesc.AEServerCfgPropMsg;
import com.garderen.rms.config.stepdesc.AEServerCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Configures the cadispatch child of an AE component. It fills the config space from templates,
 * runs the contained HTTP, VMP and logging managers, creates the analysis types and jobs, and
 * builds the directories and Tomcat files on the agent's host.
 */
public class NewAEServerActionMgr extends ActionMgrBase {
    static Category     cat                        = Category.getInstance(NewAEServerActionMgr.class.getName());

    // Properties files and constants
    public static final String AGENTCFGID		   = "AgentId";
	public static final String STARTDATE		   = "StartDate";
    public static final String SKIPCOMMIT		   = "SkipCommit";

	// Globals
    private CSAgentComponent mAgentComponent = null;
    private NewVMPActionMgr mNewVMPActionMgr = null;
    private NewHTTPActionMgr mNewHTTPActionMgr = null;
    private NewLoggingActionMgr mNewLoggingActionMgr = null;
    /**
     * One formatter (two-digit month and day, four-digit year) is shared by populateStartDate and
     * verifyStartDate, so both read and write StartDate in the same form.
     */
    private DateFormat 		mDateFormat 			 = new SimpleDateFormat("MM/dd/yyyy");
    
	/**
	 * Constructor.
	 */
    public NewAEServerActionMgr() {
        // Strict parsing makes verifyStartDate reject out-of-range input such as month 13 or day
        // 45 instead of rolling it into a later date.
        mDateFormat.setLenient(false);
    }

	/**
	 * Gets an agent component for this action mgr.
	 * @return The agent component for this mgr.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the agent component 
     * cannot be created.
	 */
    public CSAgentComponent getAgentComponent() throws ConfigException {

        // The component is built once from the AgentId read at first use. A later change to
        // AgentId does not affect it until a new manager is created.
        if (mAgentComponent == null)
            mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
            
        return mAgentComponent;

    }

    public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException {
        
        if (mNewHTTPActionMgr == null)
            mNewHTTPActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId(), false, false);

        return mNewHTTPActionMgr;
        
    }

    public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException {
            
        if (mNewLoggingActionMgr == null)
            mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), getConfigId());

        return mNewLoggingActionMgr;

    }
	
    public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException {

        if (mNewVMPActionMgr == null)
            mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId());

        return mNewVMPActionMgr;

    }

    /**
     * Gets a list of agents the user can choose from.
     * @return The list of agents the user can choose from.
     * @exception com.garderen.config.client.common.ConfigException Thrown if list cannot be created.
     */
    public ListItem [] getAgents() throws ConfigException {

        // Each entry shows "name on host" and has the agent id as its value. If no agents are
        // known, the array is empty.
        String [] agents = getActionMgrEnv().getAgentIds();
        ListItem [] items = new ListItem[agents.length];
        for (int i = 0; i < agents.length; i++) {
            CSAgentComponent agent = new CSAgentComponent(agents[i], getIConfigSpace());
            items[i] = new ListItem();
            items[i].setLabel(agent.getName() + " on " + agent.getHost());
            items[i].setValue(agents[i]);
        }

        return items;
        
    }
    
    /**
     * Gets the parent id for this action manager.
     * @return The parent id for this action manager.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if this parent can't be found.
     */
    public String getParentId() throws ConfigException {
        return getConfigComponent().getConfigId();	
    }

    public String getAgentId() throws ConfigException {
        return getPropertyValue(AGENTCFGID);
    }

    /**
     * Gets the agent id, or null if it cannot be retrieved.
     */
    public String getActiveConfigAgentId() {
        // Every failure, including a missing agent property, is mapped to null, so callers must
        // test for null rather than catch.
        String activeId = null;
        try {
            activeId = getAgentId();
        } catch (Exception ex) {
            activeId = null;
        }
        return activeId;
    }

    public String getConfigId() throws ConfigException {

        // The config id is the parent id plus "/cadispatch", for example "P" gives "P/cadispatch".
        // getRelativeDirectory builds the same string, so the on-disk layout mirrors the config
        // id. Both must change together.
        StringBuffer configId = new StringBuffer();
        configId.append(getParentId()).append("/");
        configId.append("cadispatch");	

        return configId.toString();
    }

    /**
     * Gets the configuration id of the error notification set to use.
     * @return The configuration id of the error notification set to use.
     * @exception com.garderen.config.client.common.ConfigException Thrown if errro notification component can't be retrieved.
     */
    public String getErrorNotifyId() throws ConfigException {
        return ((AEComponent)getConfigComponent()).getErrorNotifyComponent().getConfigId();
    }

	/**
	 * Gets the configuration directory of the AE server relative to the agent's working directory.
	 * @return The relative configuration directory for the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getRelativeDirectory() throws ConfigException {

		StringBuffer buffer = new StringBuffer();

		// The cast throws if the config component is not an AEComponent. That exception propagates
		// as it is, not as a ConfigException.
		buffer.append(((AEComponent)getConfigComponent()).getConfigId());
		buffer.append("/");
		buffer.append("cadispatch");

		return buffer.toString();

	}

    public String getShortConfigFile() throws ConfigException {
        return "cadispatch.cfg";
    }

    /**
     * Gets the configuration files directory.
     * @return The configuration files directory.
     * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed.
     */
    public String getRelativeConfigDirectory() throws ConfigException {

        StringBuffer buffer = new StringBuffer();

        buffer.append(getRelativeDirectory());
        buffer.append("/");
        buffer.append("conf");

        return buffer.toString();

    }

    /**
     * Return the config file name with relative path to the working directory
     * @return the config file name
     */
    public String getRelativeConfigFile() throws ConfigException {
        
        // For parent id "P" this gives "P/cadispatch/conf/cadispatch.cfg".
        StringBuffer buffer = new StringBuffer();
        buffer.append(getRelativeConfigDirectory());
        buffer.append("/");
        buffer.append(getShortConfigFile());
        return buffer.toString();
        
    }
	
	/**
	 * Gets the working configuration directory for the AE server.
	 * @return The working configuration directory for the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getConfigDirectory() throws ConfigException {

		StringBuffer buffer = new StringBuffer();

		// No separator is inserted and the result is not normalized. The path relies on the
		// agent's working directory ending with a separator.
		buffer.append(getAgentComponent().getWorkingDirectory());
		buffer.append(getRelativeConfigDirectory());

		return buffer.toString();

	}

	/**
	 * Gets the working directory for the AE server.
	 * @return The working directory for the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getWorkingDirectory() throws ConfigException {

		StringBuffer buffer = new StringBuffer();
		
		buffer.append(getRootConfigDirectory());
		buffer.append("/");
		buffer.append("working");
		
		// This is the root config directory plus "/working", normalized for the agent's operating
		// system.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(buffer.toString());
		
	}

	/**
	 * Gets the root configuration directory for the AE server.
	 * @return The configuration directory for the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getRootConfigDirectory() throws ConfigException {

		StringBuffer buffer = new StringBuffer();
		
		// This is the agent working directory plus "P/cadispatch", the base for the working,
		// tomcat and logs directories. It is also passed to the VMP configuration.
		buffer.append(getAgentComponent().getWorkingDirectory());
		buffer.append(getRelativeDirectory());
        
        String workingDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(buffer.toString());
        return workingDir;
	}

	/**
	 * Gets the installation directory of the agent.
	 * @return The installation directory of the agent.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getInstallationDirectory() throws ConfigException {
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(getAgentComponent().getInstallationDirectory());
	}
	
	/**
	 * Gets the tomcat directory for the AE server.
	 * @return The tomcat directory for the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the name cannot be formed
	 */
	public String getTomcatDirectory() throws ConfigException {
        
		StringBuffer buffer = new StringBuffer();

        // This is the root config directory plus "/tomcat". StepCopyTomcatFiles expands the server
        // archive here.
        buffer.append(getAgentComponent().getWorkingDirectory())
              .append(getRelativeDirectory())
              .append("/")
              .append("tomcat");
        
        String workingDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(buffer.toString());
        return workingDir;
	}

    public String getLoggingDirectory() throws ConfigException {

        StringBuffer buffer = new StringBuffer();

        // Unlike the tomcat and working directories, this path is returned without OS
        // normalization.
        buffer.append(getAgentComponent().getWorkingDirectory());
        buffer.append(getRelativeDirectory());
        buffer.append("/logs");

        return buffer.toString();
    }

	/**
	 * Gets the id of the database resource used by the AE server.
	 * @return The id of the database resource used by the AE server.
	 * @exception com.garderen.config.client.common.ConfigException Thrown if the resource id
	 * cannot be retrieved.
	 */
	public String getResourceId() throws ConfigException {
		// The resource id is the parent of the JDBC component. It is used both to test the
		// connection and as the database resource of every analysis job.
		return ((AEComponent)getConfigComponent()).getJDBCComponent().getParentId();
	}

    /**
     * Gets the SkipCommit property; if it is not set it defaults to "False" and is stored.
     */
    public boolean getSkipCommit() throws ConfigException {
        
        // A missing or empty value is written back as "False", so this getter can change the
        // stored properties. After the first call, later reads see an explicit value.
        String skipCommitValue = getPropertyValue(SKIPCOMMIT);
        if ((skipCommitValue == null) || (skipCommitValue.length() == 0)) {
            skipCommitValue = "False";
            setPropertyValue(SKIPCOMMIT, skipCommitValue);
        }
        return ConversionHelper.toBoolean(skipCommitValue);
    }

    /**
     * Tests the connection to the JDBC resource used by the AE server.
     */
    public ConfigStatus verifyDatabaseResources() {

        try {
            // Any failure becomes an error status instead of an exception, including a resource
            // that is not a JDBCComponent.
            JDBCComponent jdbcComp = (JDBCComponent) new ResourceComponent(getResourceId(), getIConfigSpace()).getResource();
            return DatabaseHelper.testConnection(getAgentComponent().getAgentContext(), jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }
    
    /**
     * Gets a list of ConfigProperty objects that describe the configuration
     * properties required by this action mgr.
     * 
     * @return The array of ConfigProperty objects that describe the configuration
     * properties required by this action mgr.
     */
    public ConfigProperty [] getProperties() {
        
        // Create a local list to build from
        ArrayList list = new ArrayList();
        // Own properties come first, followed by the HTTP and logging managers' properties. The
        // VMP manager contributes none here.
        ConfigProperty prop = null;

        // The NewAEServer's configuration properties
        prop = new ConfigProperty(AGENTCFGID);
        prop.setDescription(AEServerCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
        list.add(prop);
        
        prop = new ConfigProperty(STARTDATE);
        prop.setDescription(AEServerCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "2"));
        list.add(prop);

        prop = new ConfigProperty(SKIPCOMMIT);
        prop.setDescription(AEServerCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "4"));
        list.add(prop);

        // Build the properties of contained Mgrs
        ConfigProperty[] props = new NewHTTPActionMgr().getProperties();
        for (int i = 0; i < props.length; i++)
            list.add(props[i]);
        props = new NewLoggingActionMgr().getProperties();
        for (int i = 0; i < props.length; i++)
            list.add(props[i]);
            
        props = new ConfigProperty[list.size()];
        props = (ConfigProperty[])list.toArray(props);
        return props;
        
    }
  
    /**
    * Returns the name of the wizard used to collect
    * configuration data from the user
    * @return wizard xml name
    */
    public String getWizardName() {
    	return "/com/garderen/rms/config/wizard/newcadispatch.xml";
    }

    /**
     * These must name the same files that processBasicTemplate and processAssociationTemplate
     * process.
     */
    public String[] getTemplateNames() {
        ArrayList list = new ArrayList();
        list.add("/com/garderen/rms/config/template/cadispatch_cfg.xml");
        list.add("/com/garderen/rms/config/template/cadispatch_assoc.xml");

         String[] names = new String[list.size()];
        names = (String[])list.toArray(names);
        return names;
    }

    public ConfigStatus populateStartDate() {

        ConfigStatus status = ConfigStatus.getOK();

        try {
            // This always overwrites StartDate with today's date, even if a value was already set.
            setPropertyValue(STARTDATE, mDateFormat.format(new Date()));
        } catch (Exception ex) {
            status = ConfigStatus.createError(ex);
        }

        return status;
            
    }
    
    public ConfigStatus verifyStartDate() {
            
        ConfigStatus status = ConfigStatus.getOK();
        
        try {
            // Parsing and then re-formatting stores StartDate in canonical form, so "2/5/yyyy"
            // input becomes "02/05/yyyy". If parsing fails, or the value is null, an error status
            // is returned and the stored value is left unchanged.
            setPropertyValue(STARTDATE, mDateFormat.format(mDateFormat.parse(getPropertyValue(STARTDATE))));
        } catch (Exception ex) {
            status = ConfigStatus.createError(ex);
        }
        
        return status;
        
    }

    /**
	 * Validates the all of the configuration properties for this action mgr.
	 * Determines if the property values are valid for the domain of this action.
	 * @return The configuration status of the validation.
	 */
	public ConfigStatus validateProperties() {
        
        ConfigStatus status = ConfigStatus.getOK();
        
        try {
			// Only StartDate is checked. As a side effect, a valid value is rewritten in canonical
			// form.
			status = verifyStartDate();
        } catch (Exception ex) {
            status = ConfigStatus.createError(ex);
        }
        
        return status;
        
	}

    /**
     * Gets the action step mgr for this action mgr.  It contains the list of ActionStep
     * objects that comprise this task.
     * @return The action step mgr for this action mgr.
     */
    public ActionStepMgr getActionStepMgr() {

        // Create the action step mgr for this task
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

        // Add the steps of this task to step mgr
        mgr.addStep(new StepProcessMyBasicTemplate());
        // The order matters. The basic template runs first, then the contained managers, then
        // types before jobs. The association template runs after all config-space entries exist.
        // The tomcat directory is created before the archive is expanded into it, and files are
        // pushed last.
        mgr.addStep(new StepProcessHTTPTemplate());
        mgr.addStep(new StepProcessVMPTemplate());
        mgr.addStep(new StepProcessLoggingTemplate());
        mgr.addStep(new StepProcessAETypeTemplates());
        mgr.addStep(new StepProcessAEJobTemplates());
        mgr.addStep(new StepProcessMyAssociationTemplate());
        mgr.addStep(new StepCreateDirectories());
        mgr.addStep(new StepCopyTomcatFiles());
        mgr.addStep(new StepPushCacheFiles());

        return mgr;

    }

    public ActionMgrBase [] getContainedActionMgrs() throws ConfigException {
        // The contained managers come back in the same HTTP, VMP, logging order as their steps.
        ActionMgrBase [] containedMgrs = new ActionMgrBase[3];
        containedMgrs[0] = getNewHTTPActionMgr();
        containedMgrs[1] = getNewVMPActionMgr();
        containedMgrs[2] = getNewLoggingActionMgr();
        return containedMgrs;
    }
    
    public ComponentUpdate[] getComponentUpdates() {
        try {
            // Any failure returns null, not an empty array, so callers must test for null. The
            // first entry is the cadispatch id and the second is the parent AE component id.
            ComponentUpdate [] updates = new ComponentUpdate[2];
            updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
            updates[1] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
            return updates;
        } catch (Exception ex) {
            return null;
       }
    }

    //
    // Template processing methods
    private ConfigStatus processBasicTemplate() {

        // Process the basic template
        try {
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadispatch_cfg.xml", this).getConfigStatus();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
        
    }

    private ConfigStatus processAssociationTemplate() {

        // Process the association template
        try {
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadispatch_assoc.xml", this).getConfigStatus();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
        
    }

	/**
	 * Determines whether or not the stage for this resource
	 * is used as the master stage (ie Production).
	 */
    public boolean isProductionStage() {
        
        try {
            // Any failure counts as non-production. That limits the type and job steps to their
            // process subset.
            return ((AEComponent)getConfigComponent()).getStageComponent().isProductionStage();
        } catch (Exception e) {
            return false;
        }
        
    }

    //
    // Action Steps
    class StepPushCacheFiles extends LocalActionStep {

        /**
     	 * Constructor.
     	 */
        public StepPushCacheFiles() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "8"));
        }

        /**
     	 * Pushes all configuration files unless commits are skipped.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try {

                // getSkipCommit may store its "False" default before the check. Files are pushed
                // unless the property parses as true.
                if (getSkipCommit() != true) {

                    if (cat.isDebugEnabled())
                        cat.debug("Pushing All Config Files: " + getConfigId());

                    pushAllConfigFiles();

                }

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

    }
    
    class StepCopyTomcatFiles extends LocalActionStep {

        /**
     	 * Constructor.
     	 */
        public StepCopyTomcatFiles() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "17"));
        }

        /**
     	 * Expands the Tomcat archive into the Tomcat directory.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {
            
            try {
                
                if (cat.isDebugEnabled())
                    cat.debug("Copying Tomcat Files: " + getConfigId());
                
                // The archive is taken from the agent installation's adm/tomcat directory.
                FileHelper.expandArchive(getAgentComponent().getAgentContext(), getTomcatDirectory(), getInstallationDirectory() + "/adm/tomcat" + "/" + "vgnrmsanalysisserver.zip");
                
                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            
        }

    }
    
    class StepCreateDirectories extends LocalActionStep {

        /**
         * Constructor.
         */
        public StepCreateDirectories() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "7"));
        }

        /**
     	 * Creates the directiess and files.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {
            
            try {
                if (cat.isDebugEnabled())
                    cat.debug("Creating Directories: " + getConfigId());

                // The same three directories are removed by undoStep.
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
                    
                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

        /**
     	 * Removes the directiess and files.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {

                if (cat.isDebugEnabled())
                    cat.debug("Removing Directories: " + getConfigId());

                // The first removal that throws stops the rest. OK is still returned, so a failed
                // undo is not reported.
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
    
            } catch (Exception ex) {
                // Eat the exception - it is cleanup stuff anyway.
            }

            return ConfigStatus.getOK();

        }

    }

    class StepProcessMyAssociationTemplate extends CSActionStep {

        /**
         * Constructor.
     	 */
        public StepProcessMyAssociationTemplate() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "9"));
        }

        /**
     	 * Processes the association template.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try {
                
                if (cat.isDebugEnabled())
                    cat.debug("Processing My Association Template: " + getConfigId());

                return processAssociationTemplate();

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                // Every config-space step undoes itself with this same revert() call, which takes
                // no step-specific argument.
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }
        
    }
    
    class StepProcessLoggingTemplate extends CSActionStep {

        /**
     	 * Constructor.
     	 */
        public StepProcessLoggingTemplate() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "3"));
        }

        /**
     	 * Processes the logging configuration.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {
            
            try {
                if (cat.isDebugEnabled())
                    cat.debug("Processing Logging Template: " + getConfigId());

                return getNewLoggingActionMgr().doConfigSpaceOperations();

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }
        
    }
    
    class StepProcessVMPTemplate extends CSActionStep {

        /**
     	 * Constructor.
     	 */
        public StepProcessVMPTemplate() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "2"));
        }

        /**
     	 * Creates the VMP files.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {
            
            try {
                // Process the VMP Template
                if (cat.isDebugEnabled())
                    cat.debug("Processing VMP Template: " + getConfigId());
                    
                // Grab the component's class path info
                AEServerComponent aeServerComp = new AEServerComponent(getConfigId(), getIConfigSpace());
                
                // The VMP gets the root config directory and this manager's agent id. The class
                // path comes from the AEServerComponent at the cadispatch id, and the process is
                // configured as a daemon.
                return getNewVMPActionMgr().doConfigSpaceOperations("cadispatch", "-Djava.security.manager \"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"", "com.garderen.rms.ae.engine.server.AEServerListener", getRootConfigDirectory(),
                        getAgentId(), aeServerComp.getClassPathEnvEntries(), aeServerComp.getClassPathEntries(), false, VMPType.DAEMON);
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            
        }

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }
        
    }
    
    class StepProcessHTTPTemplate extends CSActionStep {

        /**
         * Constructor.
     	 */
        public StepProcessHTTPTemplate() {
            // Set the description of this step
            setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
        }

        /**
     	 * Processes the HTTP configuration, assigning a free port if none is set.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try {
                
                if (cat.isDebugEnabled())
                    cat.debug("Processing HTTP Template: " + getConfigId());

                // Make sure that a port has been assigned
                String portNumber = getNewHTTPActionMgr().getPropertyValue("HttpPort");
                // A port the user already set is kept, and only an empty one is filled with a free
                // port on the agent host. Because the HTTP manager is cached, a rerun of the step
                // reuses the assigned port.
                if ((portNumber == null) || (portNumber.length() == 0))
                    getNewHTTPActionMgr().setPropertyValue("HttpPort", FileHelper.getFreePort(getAgentComponent().getAgentContext()));

                return getNewHTTPActionMgr().doConfigSpaceOperations();

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

    }
    
    class StepProcessAEJobTemplates extends CSActionStep {

        /**
         * Constructor.
     	 */
        public StepProcessAEJobTemplates() {
            // Set the description of this step
            setDescription(AEServerCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "3"));
        }

        /**
     	 * Creates the analysis jobs; outside production only the process analysis job.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try  {

                NewAEJobActionMgr mgrJob = null;
				ConfigStatus      status = ConfigStatus.getOK();
				boolean           isProductionStage = isProductionStage();
                // The name, class name, args and id arrays are indexed together, so they must be
                // the same length. In production every job is created; otherwise only "Process
                // Analysis" is.
                for (int idxJob = 0; idxJob < AEJobComponent.ANALYSIS_JOB_NAMES.length; idxJob++) {
					if (isProductionStage || AEJobComponent.ANALYSIS_JOB_NAMES[idxJob].equals("Process Analysis")) {
						mgrJob = new NewAEJobActionMgr(getActionMgrEnv(), 
													   getConfigId() + "/" + "cajobs", 
													   AEJobComponent.ANALYSIS_JOB_NAMES[idxJob], AEJobComponent.ANALYSIS_JOB_CLASSNAMES[idxJob], 
													   AEJobComponent.ANALYSIS_JOB_ARGS[idxJob], AEJobComponent.ANALYSIS_JOB_IDS[idxJob], 
													   getResourceId());

                    	// Set all of the logging properties.
                    	ConfigProperty [] props = new NewLoggingActionMgr().getProperties();
                    	for (int i = 0; i < props.length; i++)
                    		props[i].setValue(getPropertyValue(props[i].getName()));
                    	mgrJob.setPropertyValues(props);

                    	// The loop stops at the first failing job and returns its status. Jobs
                    	// already created are left for the caller's undo.
                    	status = mgrJob.getActionStepMgr().doAction();
                    	if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
							return status;
                    	}
					}
                }
                
				// If no job qualified, the status is still OK.
				return status;

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

		}

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

    }
    
    class StepProcessAETypeTemplates extends CSActionStep {

        /**
         * Constructor.
     	 */
        public StepProcessAETypeTemplates() {
            // Set the description of this step
            setDescription(AEServerCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "2"));
        }

        /**
     	 * Creates the analysis types; outside production only those of the process group.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try  {

                ConfigStatus      status = ConfigStatus.getOK();
                NewAETypeActionMgr mgrType = null;
				boolean           isProductionStage = isProductionStage();
				
                // The type arrays are parallel and indexed by idxType. The enabled-time and
                // enabled-dimension tables have one row per type. Outside production only types in
                // the "Process" group are created.
                for (int idxType = 0; idxType < AETypeComponent.ANALYSISTYPE_NAMES.length; idxType++) {

					if (isProductionStage || AETypeComponent.ANALYSISTYPE_GROUPS[idxType].equals("Process")) {
                        // Create the action mgr
                        mgrType = new NewAETypeActionMgr(getActionMgrEnv(),
					                                             getConfigId() + "/" + "catypes",
					                                             AETypeComponent.ANALYSISTYPE_NAMES[idxType], AETypeComponent.ANALYSISTYPE_CLASSNAMES[idxType],
					                                             AETypeComponent.ANALYSISTYPE_GROUPS[idxType], AETypeComponent.ANALYSISTYPE_MODES[idxType],
					                                             getPropertyValue(STARTDATE), AETypeComponent.ANALYSISTYPE_PROPERTIES[idxType],
					                                             AETypeComponent.ANALYSISTYPE_ENABLED[idxType]);

                        // Set analysis times
                        String mode = AETypeComponent.ANALYSISTYPE_MODES[idxType];
                        // Modes match case-insensitively. Aggregated types get an enabled flag per
                        // analysis time, Non-aggregated types get PeriodSize "24", and any other
                        // mode gets neither.
                        if (mode.equalsIgnoreCase("Aggregated")) {
                            // Set the times
                            for (int idxTime = 0; idxTime < AETypeComponent.ANALYSISTYPE_TIMES.length; idxTime++) {
	                            mgrType.setTimeValue(AETypeComponent.ANALYSISTYPE_TIMES[idxTime], AETypeComponent.ANALYSISTYPE_TIMES_ENABLED[idxType][idxTime]);
    	                    }
						} else if (mode.equalsIgnoreCase("Non-aggregated")) {
							mgrType.setScheduleProperty("PeriodSize", "24");
						}

						// Set the maximum tuning properties for the enabled dimensions
	                    for (int idxDimension = 0; idxDimension < AETypeComponent.ANALYSISTYPE_DIMENSIONS.length; idxDimension++) {
							if (AETypeComponent.ANALYSISTYPE_DIMENSIONS_ENABLED[idxType][idxDimension]) {
		                        for (int idxTime = 0; idxTime < AETypeComponent.ANALYSISTYPE_TIMES.length; idxTime++) {
									// For dimension "D" and time "T", the property name is
									// "MAX_D_T". It is set for every time, whether or not that
									// time is enabled for the type.
									mgrType.setTuningProperty("MAX_" + 
															  AETypeComponent.ANALYSISTYPE_DIMENSIONS[idxDimension] + "_" +
															  AETypeComponent.ANALYSISTYPE_TIMES[idxTime], "-1");
								}
							}
						}

	                    // The loop stops at the first failing type and returns its status. Types
	                    // created earlier stay in place until undo.
	                    status = mgrType.getActionStepMgr().doAction();
    	                if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
							return status;
        	            }
	                }
				}

				return status;

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

		}

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

    }
    
    class StepProcessMyBasicTemplate extends CSActionStep {

        /**
         * Constructor.
     	 */
        public StepProcessMyBasicTemplate() {
            // Set the description of this step
            setDescription(AEServerCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
        }

        /**
     	 * Processes the basic template.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus doStep() {

            try {
                
                if (cat.isDebugEnabled())
                    cat.debug("Processing My Basic Template: " + getConfigId());
                    
                return processBasicTemplate();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }

        /**
     	 * Removes any entries in the configuration space.
     	 * @return The configuration status of the step.
     	 */
        public ConfigStatus undoStep() {

            try {
                
                getIConfigSpace().revert();

                // Everything is all good - return the OK status.
                return ConfigStatus.getOK();
                    
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

        }
        
    }

}
