package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.LogFileTypesComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.LogFileTypeCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.LogFileTypeCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VerifyHelper;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

/**
 * This class is used to create instances of LogFileType Config Component
 * <BR>
 * 
 */
public class NewLogFileTypeActionMgr extends ActionMgrBase
{
    /**
     * Also used for debug output by the inner step classes.
     */
    static Category cat   = Category.getInstance(NewLogFileTypeActionMgr.class.getName());
	//property ids
	public static final String NAME                       = "InstanceName";
	public static final String CUSTOMPARSER               = "CustomParser";
	public static final String PARSER_FILE                = "ParserFile";
	public static final String PARSER_BINARY_NAME         = "ParserBinaryName";
	public static final String PARSER_BINARY_ARGS         = "ParserBinaryArgs";
	public static final String PARSER_PROCEED_ON_ERROR    = "ParserProceedOnError";
	public static final String REMOVABLE                  = "Removable";
	public static final String DEFAULT_PARSER_PROCEED_ON_ERROR = "True";

	private CSAgentComponent  mAgentComponent   = null;
	private NewLoggingActionMgr 	  mNewLoggingActionMgr = null;

	//these are instance members so don't use them directly
	//should be accessed by their get methods
	private String            mParentId         = null;
	private String            mName             = null;
	private String        	  mParserFile       = null;
	/**
	 * Default for instances made by the no-argument constructor. It is written to REMOVABLE only
	 * when that property is empty.
	 */
	private String            mRemovable        = "True";
	private boolean           mSkipCommit       = false;

	/**
	 * Create a NewLogFileTypeActionMgr
	 * 
	 */
    public NewLogFileTypeActionMgr()
    {
    }

    /**
	 * Create a NewLogFileTypeActionMgr
	 * 
	 * @param env Environment
     * @param parentConfigId Parent configuration id
     * @param name Instance name
     * @param parserFile Parser file name
	 */
    public NewLogFileTypeActionMgr(IActionMgrEnv env, String parentConfigId, String name, String parserFile)
    {
        super(env);
        mParentId = parentConfigId;
        mName = name;
        mParserFile = parserFile;
        // Instances built with this constructor are not removable and skip the final config-file
        // push; the no-argument constructor keeps "True" and pushes.
        mRemovable = "False";
        // Read only by StepPushCacheFiles, which then returns OK without pushing anything.
        mSkipCommit = true;
    }

    /* Begin helper methods that may be overridden. */

   /**
	 * Get AgentComponent that the configuration object manages.
	 * 
	 * @returns AgentComponent the current component
	 * @throws ConfigException When configuration parameters read from the ConfigSpace have invalid values
	 */
    public CSAgentComponent getAgentComponent()
    throws ConfigException 
    {
        // Created once and cached. The first call resolves the agent id through the parent
        // LogFileTypesComponent.
        if (mAgentComponent == null)
            mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
        return mAgentComponent;
    }

   /**
	 * Get NewLoggingActionMgr that the configuration object manages.
	 * 
	 * @returns NewLoggingActionMgr the current component
	 * @throws ConfigException When configuration parameters read from the ConfigSpace have invalid values
	 */
    public NewLoggingActionMgr getNewLoggingActionMgr()
    throws ConfigException 
    {
        if (mNewLoggingActionMgr == null) {
        	// Cached on first use with the config id current at that moment, so NAME and the
        	// parent id must be settled before the first call.
        	mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), getConfigId());
        }
        return mNewLoggingActionMgr;
    }

   /**
	 * Get LogFileTypesComponent that the configuration object manages.
	 * 
	 * @returns LogFileTypesComponent the current component
	 * @throws ConfigException When configuration parameters read from the ConfigSpace have invalid values
	 */
    public LogFileTypesComponent getLogFileTypesComponent()
    throws ConfigException 
    {
        // A new component is built on every call, and nothing is cached.
        return new LogFileTypesComponent(getParentId(), getIConfigSpace());
    }

	/**
	 * @returns The parent configuration id.
	 */
    public String getParentId()
    throws ConfigException
    {
        // A null or empty parent id falls back to the config component's id, and that id is then
        // stored.
        if ((mParentId == null) || (mParentId.length() == 0))
            mParentId = getConfigComponent().getConfigId();
        return mParentId;
    }

	/**
	 * Return the Agent Configuration id.  This is used for the Agent method calls.
	 */
    public String getAgentId()
    throws ConfigException
    {
    	// Any failure along this chain surfaces as an exception, which getActiveConfigAgentId
    	// turns into null.
    	return getLogFileTypesComponent().getDCServerComponent().getConfigAgent().getConfigId();
    }

	/**
	 * Return the Agent Configuration id, or null if it cannot be determined.
	 */
    public String getActiveConfigAgentId()
    {
        try {
            // Every exception is swallowed here, so callers must handle a null id.
            return getAgentId();
        } catch (Exception ex) {
            return null;
        }
    }

	/**
	 * Return the config id for the common logging component
	 */
    public String getLoggingId()
    throws ConfigException
    {
    	// Example: config id "p/my_log" gives logging id "p/my_log/common.logging".
    	return getConfigId() + "/" + "common.logging";
	}

	/**
	 * Return the name of the Instance - the property value 
	 */
    public String getName()
    throws ConfigException
    {
    	// This getter has a side effect: when the NAME property is empty it writes mName into it.
    	// A null or empty mName is written as is.
    	String value = getPropertyValue(NAME);
        if (value == null || value.length() == 0) {
        	value = mName;
            setPropertyValue(NAME,value);
        }
        return value;
    }

	/**
	 * Return whether or not a Customized Parser is being used. 
	 */
    public boolean getCustomParser()
    throws ConfigException
    {
    	return ConversionHelper.toBoolean(getPropertyValue(CUSTOMPARSER));
	}

	/**
	 * Return the raw parser file path. 
	 */
    public String getParserFileAbstract()
    throws ConfigException
    {
    	String value = getPropertyValue(PARSER_FILE);
        // The default is used only when the property is empty and a file name was given, e.g.
        // "p.xml" becomes "#WORKING_DIR#/customization/p.xml". That value is also stored as
        // PARSER_FILE.
        if ((value == null || value.length() == 0) && mParserFile !=null && mParserFile.length() > 0) {
        	value = "#WORKING_DIR#/customization/" + mParserFile;
            setPropertyValue(PARSER_FILE,value);
        }
        return value;
	}

	/**
	 * Return the real parser file path. 
	 */
    public String getParserFile()
    throws ConfigException
    {
    	String value = getParserFileAbstract();
    	if (value != null && value.length() > 0) {
          	// The working-directory token is replaced by the DC server's working directory, then
          	// the result is normalized for the agent's OS. An empty or null value is returned
          	// unchanged.
          	value = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(StringUtil.replace(getParserFileAbstract(), "#WORKING_DIR#",getLogFileTypesComponent().getDCServerComponent().getWorkingDirectory()));
    	}
        return value;
	}

	/**
	 * Return the name of the configuration path
	 */
    public String getConfigId()
    throws ConfigException
    {
        // Spaces become underscores and the name is lower-cased, so "My Log" under parent "p"
        // gives "p/my_log". Names differing only in case, or in space versus underscore, map to
        // the same id, and verifyName reports that id as taken.
        return getParentId() + "/" + getName().replace(' ', '_').toLowerCase();
	}

	/**
	 * Get the offset from the working directory for the Instance log files location.
	 */
    public String getRelativeDirectory()
    throws ConfigException
    {
    	// Example: AE config id "ae" and name "My Log" give "ae/caparser-my_log".
    	return getLogFileTypesComponent().getDCServerComponent().getAEComponent().getConfigId() + "/" + "caparser" + "-" + getName().replace(' ', '_').toLowerCase();
	}

	/**
	 * Get the absolute path of the Instance log files location.
	 */
    public String getLoggingDirectory()
    throws ConfigException
    {
    	// The agent working directory and the relative directory are concatenated as is, and
    	// "/logs" is appended before normalizing.
    	return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(getAgentComponent().getWorkingDirectory() + getRelativeDirectory() + "/logs");
	}

    /* End helper methods that may be overridden. */

	// Verify / Populate methods
	/* Begin methods related to the ConfigProperty and ConfigActions lists */

	/**
	 * Verify the properties and ensure the Instance Name doesn't already exist.
	 */
    public ConfigStatus verifyName()
    {
        try {
			// The name format is checked before existence, because an invalid name may not form a
			// usable config id.
			VerifyHelper.verifyInstanceName(getName());
            ConfigNode node = getIConfigSpace().getNode(getConfigId());
            // A node counts as existing only if it is non-null and not a null node.
            if (node != null && !node.isNull()) {
            	throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(),"7", "Instance Name"));
			}
            return ConfigStatus.getOK();
        } catch (Exception ex) {
        	return ConfigStatus.createError(ex);
        }    	
	}

	/**
	 * Verify that the parser binary (custom parser) or the ParserFile exists.
	 */
    public ConfigStatus verifyFiles()
    {
        try {
        	// A custom parser is checked through the raw PARSER_BINARY_NAME value. Otherwise the
        	// parser file is checked after the working directory has been resolved.
        	if (getCustomParser()) {
				if (!FileHelper.isFile(getAgentComponent().getAgentContext(),getPropertyValue(PARSER_BINARY_NAME))) {
	            	throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(),"3", getPropertyValue(PARSER_BINARY_NAME)));
				}
        	} else {
                String parserFile = getParserFile();
				if (!FileHelper.isFile(getAgentComponent().getAgentContext(),parserFile)) {
	            	throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(),"3", parserFile));
				}
			}
            return ConfigStatus.getOK();
        } catch (Exception ex) {
        	return ConfigStatus.createError(ex);
        }    	
	}

	/**
	 * Return an array of configuration properties defined for this Component type
	 */
	public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();
        ConfigProperty prop = null;
        String options[];

		// The same True/False options array is shared by PARSER_PROCEED_ON_ERROR and REMOVABLE.
		options     = new String[]{"True","False"};

        //Instance Name  ******************************************************************
        prop = new ConfigProperty(NAME);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"1"));
        list.add(prop);

        //Custom Parser  ******************************************************************
        prop = new ConfigProperty(CUSTOMPARSER);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"2"));
        list.add(prop);

        //Parser File ******************************************************************
        prop = new ConfigProperty(PARSER_FILE);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"3"));
        list.add(prop);

        //Parser Binary Name ******************************************************************
        prop = new ConfigProperty(PARSER_BINARY_NAME);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"4"));
        list.add(prop);

        //Parser Binary Arguements ******************************************************************
        prop = new ConfigProperty(PARSER_BINARY_ARGS);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"5"));
        list.add(prop);

        //Parser Proceed on Error  ******************************************************************
        prop = new ConfigProperty(PARSER_PROCEED_ON_ERROR);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"6"));
        prop.setOptions(options);
        // Only this property carries a default value in the property list.
        prop.setValue(DEFAULT_PARSER_PROCEED_ON_ERROR);
        list.add(prop);

        //Removable  ******************************************************************
        prop = new ConfigProperty(REMOVABLE);
		prop.setDescription(LogFileTypeCfgPropMsg.getMsgObject(getClass().getClassLoader(),"7"));
        prop.setOptions(options);
        list.add(prop);

		// The logging manager's properties are appended after this class's own properties. A
		// throwaway instance with no environment is used here.
		ConfigProperty[] loggingProperties = new NewLoggingActionMgr().getProperties();
		for (int i=0; i<loggingProperties.length; i++) {
        	list.add(loggingProperties[i]);		
		}

        //Generate an array of ConfigProperties objects.
        ConfigProperty[] props = new ConfigProperty[list.size()];
        props = (ConfigProperty[]) list.toArray(props);
        return props;
    }

	/**
	 * Return the wizard filename that this Component uses to accept input values 
	 */
	public String getWizardName()
    {
        return "/com/garderen/rms/config/wizard/newcalogtype.xml";
    }

	/**
	 * Return an array of template filenames for this Component
	 */
	public String[] getTemplateNames()
    {
        ArrayList list = new ArrayList();
        
        list.add("/com/garderen/rms/config/template/calogtype_cfg.xml");

        //Generate an array of template names.
        String[] props = new String[list.size()];
        props = (String[]) list.toArray(props);
        return props;
    }

	/**
	 * Verify the Instance Name and, if it is valid, the parser files.
	 */
	public ConfigStatus validateProperties()
    {
        try {
        	ConfigStatus status = ConfigStatus.getOK();
			// The initial OK is always overwritten. Files are checked only when the name passes,
			// so the first error found is the one returned.
			status = verifyName();
        	if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
				status = verifyFiles();
        	}
        	return status;
        } catch (Exception ex) {
        	return ConfigStatus.createError(ex);
        }    	
    }

    /* End methods related to the ConfigProperty and ConfigActions lists */

    /* Begin methods related to the ActionStep objects */

	/**
	 * Create the ActionStepMgr that applies the Steps needed to create a Instance
     * The sequence is:
     *   Process Basic Template
     *   Process LoggingManager
     *   Create Directories
     *   Push Cache Files
	 * 
	 * @returns ActionStepMgr that applies the Steps needed to create a Instance
	 */
    public ActionStepMgr getActionStepMgr()
    {
        // The order matters. The basic template step fills NAME, PARSER_FILE and the parser binary
        // properties, and the logging and directory steps then read them. The push runs last so it
        // sees everything written before it.
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        actionStepMgr.addStep(new StepProcessMyBasicTemplate());
        actionStepMgr.addStep(new StepProcessLoggingTemplate());
        actionStepMgr.addStep(new StepCreateDirectories());
        actionStepMgr.addStep(new StepPushCacheFiles());
        return actionStepMgr;
    }

	/**
	 * Return the action managers contained by this one (the logging manager)
	 */
    public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
    {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs[0] = getNewLoggingActionMgr();
        return containedMgrs;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
        try {
            ComponentUpdate[] componentUpdates = new ComponentUpdate[1];
        	// Built from the current config id. The method returns null if the id cannot be
        	// resolved.
        	componentUpdates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
	        return componentUpdates;
        } catch (Exception ex) {
        	return null;
        }    	
    }

	/**
	 * Process the basic template and update the configspace with the data
	 * 
	 * @return Status of the ProcessConfigTemplateInstr
	 */
    public ConfigStatus processBasicTemplate()
    {
        try {
        	// Called only so that NAME is filled before the template runs. The returned value is
        	// discarded.
        	String value = getName();
        	value = getPropertyValue(REMOVABLE);
        	if (value == null || value.length() == 0) {
	            // Applied only when no value was supplied. It is "True" by default and "False" for
	            // the four-argument constructor.
	            setPropertyValue(REMOVABLE,mRemovable);
            }
        	value = getPropertyValue(PARSER_PROCEED_ON_ERROR);
        	if (value == null || value.length() == 0) {
	            setPropertyValue(PARSER_PROCEED_ON_ERROR,DEFAULT_PARSER_PROCEED_ON_ERROR);
            }
        	// Besides reading the path, this stores the default PARSER_FILE when none was set.
        	String parserFile = getParserFileAbstract();

			// Only for the built-in parser with a parser file set. Both binary properties are then
			// overwritten even if they already hold values, and the parser runs on the bundled
			// Java through the config launcher.
			if (!getCustomParser() && parserFile != null && parserFile.length() > 0) {
				VMPComponent vmpComp = getLogFileTypesComponent().getDCServerComponent().getVMPComponent();
				OSInfo osInfo = getAgentComponent().getAgentContext().getOSInfo();
				// Only Windows paths and -D values are wrapped in double quotes. On other
				// platforms the arguments are left unquoted.
				String quote = osInfo.isWin() ? "\"" : "";
				setPropertyValue(PARSER_BINARY_NAME,osInfo.getNormalizedPath("#INSTALL_DIR#/java/jre/bin/java" + (osInfo.isWin() ? ".exe" : "")));				
				// The #INPUTFILE#, #OUTPUTFILE# and #ENCODING# tokens are stored literally in the
				// argument string. The parser working directory is a sibling of the agent's, e.g.
				// name "My Log" gives "#WORKING_DIR#/../caparser-my_log".
				setPropertyValue(PARSER_BINARY_ARGS,
						"-classpath " + quote + osInfo.getNormalizedPath("#INSTALL_DIR#/lib/vgnconfiglauncher.jar") + quote + " " + 
						quote + "-D" + "com.garderen.installDir" + "=" + "#INSTALL_DIR#" + quote + " " + 
						quote + "-D" + "com.garderen.workingDir" + "=" + osInfo.getNormalizedPath("#WORKING_DIR#/../caparser-" + getName().replace(' ', '_').toLowerCase()) + quote +
						" -D" + "VgnStartupClass" + "=" + "com.garderen.rms.ae.parser.Parser" +
						" " + quote + "-D" + "VgnClassPathFile" + "=" + osInfo.getNormalizedPath("#WORKING_DIR#/conf/" + vmpComp.getFilePrefix() + ".classpath") + quote + " " +
						"-D" + "VgnLauncherDebug" + "=false" + " " + 
						"com.garderen.config.launcher.vgnlauncher" + " -c " + quote + osInfo.getNormalizedPath("#WORKING_DIR#/conf/" + vmpComp.getFilePrefix() + ".cfg") + quote + " -i " + getLoggingId() + " -x " + quote + osInfo.getNormalizedPath(parserFile) + quote + " -f " + quote + "#INPUTFILE#" + quote + " -o " + quote + "#OUTPUTFILE#" + quote + " -e " + quote + "#ENCODING#" + quote
					);
            	if (cat.isDebugEnabled())
            		cat.debug("PARSER_BINARY_ARGS=" + getPropertyValue(PARSER_BINARY_ARGS));  
				
			}
            // The template runs after the property defaults above are written, so it sees them.
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/calogtype_cfg.xml",this).getConfigStatus(); 
        } catch (Exception ex) {
        	return ConfigStatus.createError(ex);
        }    	
    }

    /* End methods related to the ActionStep objects */

	/* Inner Classes */

	/**
	 * Class for processing My basic template
	 */
    class StepProcessMyBasicTemplate extends CSActionStep
    {
    	public StepProcessMyBasicTemplate()
    	{
            setDescription(LogFileTypeCfgStepMsg.getMsgObject(getClass().getClassLoader(),"1"));
    	}

        public ConfigStatus doStep()
        {
            try {
            	if (NewLogFileTypeActionMgr.cat.isDebugEnabled()) {
					NewLogFileTypeActionMgr.cat.debug("Processing My Basic Template: " + NewLogFileTypeActionMgr.this.getConfigId());             
				}
                return NewLogFileTypeActionMgr.this.processBasicTemplate();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try {
            	// This reverts the whole config space, not only what this step wrote.
            	// StepProcessLoggingTemplate undoes its work the same way.
            	NewLogFileTypeActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

	/**
	 * Class for processing Common logging manager
	 */
    class StepProcessLoggingTemplate extends CSActionStep
    {
    	public StepProcessLoggingTemplate()
    	{
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(),"3"));
    	}

        public ConfigStatus doStep()
        {
            try {
            	ConfigStatus status = ConfigStatus.getOK();
                String parserFile = NewLogFileTypeActionMgr.this.getParserFile();
				// Skipped for a custom parser or when no parser file is set, in which case the
				// step returns OK. The resolved path is used here, whereas processBasicTemplate
				// tests the raw value.
				if (!NewLogFileTypeActionMgr.this.getCustomParser() && parserFile != null && parserFile.length() > 0) {
	            	if (NewLogFileTypeActionMgr.cat.isDebugEnabled()) {
						NewLogFileTypeActionMgr.cat.debug("Processing Logging Template: " + NewLogFileTypeActionMgr.this.getConfigId());             
	            	}
		            status = NewLogFileTypeActionMgr.this.getNewLoggingActionMgr().doConfigSpaceOperations();
					//Remove the LOG_NAME property
					String loggingId = NewLogFileTypeActionMgr.this.getLoggingId();
					String logNamePath = loggingId + "/" + "LOG_NAME";
					// The logging operations above create LOG_NAME under the logging id, and it is
					// deleted right after them.
					NewLogFileTypeActionMgr.this.getIConfigSpace().deleteVariable(logNamePath);
				}                    
                return status;
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try {
            	NewLogFileTypeActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

	/**
	 * Class for creation of directories
	 */
    class StepCreateDirectories extends LocalActionStep
    {
    	public StepCreateDirectories()
    	{
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(),"7"));
    	}
    	
		/**
		 * Create Directories used by the Instance
		 * 
         * @return Status of the Instruction
		 */
        public ConfigStatus doStep()
        {
            try {
            	if (NewLogFileTypeActionMgr.cat.isDebugEnabled()) {
					NewLogFileTypeActionMgr.cat.debug("Creating Directories: " + NewLogFileTypeActionMgr.this.getConfigId());             
	            }
				// Creates the logs directory under the instance's relative directory, which is
				// computed from the current name.
				FileHelper.createDirectory(NewLogFileTypeActionMgr.this.getAgentComponent().getAgentContext(),NewLogFileTypeActionMgr.this.getLoggingDirectory());
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

		/**
		 * Remove Directories created for the Instance
		 * 
         * @return Status of the Instruction
		 */
        public ConfigStatus undoStep()
        {
            try {
            	if (NewLogFileTypeActionMgr.cat.isDebugEnabled()) {
					NewLogFileTypeActionMgr.cat.debug("Removing Directories: " + NewLogFileTypeActionMgr.this.getConfigId());             
	            }
				// Errors while removing the directory are ignored, and the undo always reports OK.
				FileHelper.removeDirectory(NewLogFileTypeActionMgr.this.getAgentComponent().getAgentContext(),NewLogFileTypeActionMgr.this.getLoggingDirectory());
            } catch (Exception ex) {
            	// ignore any exception
            }
            return ConfigStatus.getOK();
        }    	
    }

	/**
	 * Class for pushing all the config files
	 */
    class StepPushCacheFiles extends LocalActionStep
    {
    	public StepPushCacheFiles()
    	{
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(),"8"));
    	}
    	
		/**
		 * Push config cache files
		 * 
         * @return Status of the Instruction
		 */
        public ConfigStatus doStep()
        {
            try {
            	// The push is skipped for instances created through the four-argument constructor.
            	if (!NewLogFileTypeActionMgr.this.mSkipCommit) {
                    if (NewLogFileTypeActionMgr.cat.isDebugEnabled()) {
                   		NewLogFileTypeActionMgr.cat.debug("Pushing All Config Files: " + NewLogFileTypeActionMgr.this.getConfigId());             
                    }
                   	NewLogFileTypeActionMgr.this.pushAllConfigFiles();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
            	return ConfigStatus.createError(ex);
            }
        }
    }
}
