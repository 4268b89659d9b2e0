/*
 * Drives the update and deploy workflow for the application and its extension modules through a
 * chain of action steps. getActionStepMgr always adds ValidateStep first and then at most one work
 * step (ModifyEar, DeployExtns or UndeployExtns), chosen from ManageAppType, DeployType, ExtnType
 * and OperationType. Validation checks those values and the files they name, and for multiextn it
 * fills the shared extensionList, so it must run before the multi-extension steps read that list.
 * Each work method builds a Properties set of admin URL, server name, credentials and application
 * name from the component configuration and hands it to RegisterExtn. With pending patches an
 * UPDATE_EAR run enters patch mode and ends the process once redeployment succeeds.
 */
package com.garderen.config.csconfig;

import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.apps.console.ConsoleConnection;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.server.common.util.PatchUtil;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Level;

/**
 * Action manager whose behaviour is chosen entirely by property values read through
 * getPropertyValue; every comparison against the constants below is case-insensitive, so
 * "Redeploy" and "REDEPLOY" both match REDEPLOY_OPERATION.
 */
public class NewUpdateCSActionMgr extends ActionMgrBase {
	/**
	 * One logger shared by every instance; the debug, info and error output of all methods goes
	 * through it.
	 */
	static ContextLogger log = LoggingManager
			.getContextLogger(NewUpdateCSActionMgr.class.getName());
	/**
	 * Property keys, listed with descriptions by getProperties; the constants after JARFILE_PATH
	 * and EXTENSIONS_INCLUDE_FILEPATH are the values those keys may take.
	 */
	public static final String MANAGE_APPTYPE = "ManageAppType";

	public static final String DEPLOY_APPTYPE = "AppType";

	public static final String OPERATION_TYPE = "OperationType";

	public static final String DEPLOY_TYPE = "DeployType";

	public static final String EXTN_TYPE = "ExtnType";

	public static final String STANDALONE_TYPE = "StandaloneType";

	public static final String JARFILE_PATH = "JARFilePath";

	public static final String EXTENSIONS_INCLUDE_FILEPATH = "ExtensionsIncludeFilePath";

	/**
	 * Accepted OperationType values; getActionStepMgr and doLocalOperations treat deploy and
	 * redeploy the same way, and only undeploy takes a different path.
	 */
	public static final String DEPLOY_OPERATION = "deploy";

	public static final String UNDEPLOY_OPERATION = "undeploy";

	public static final String REDEPLOY_OPERATION = "redeploy";

	/**
	 * Accepted ExtnType values; MULTI_EXT_TYPE selects the include-file driven steps, the other
	 * two are handled one archive at a time in doLocalOperations.
	 */
	public static final String JAREXT_TYPE = "jarext";

	public static final String WAREXT_TYPE = "warext";

	/**
	 * Accepted StandaloneType values, used only when DeployType is standalone.
	 */
	public static final String WEBAPP_TYPE = "webapp";

	public static final String EARAPP_TYPE = "earapp";

	public static final String MULTI_EXT_TYPE = "multiextn";

	/**
	 * The only two ManageAppType values validateProperties accepts; any other value, including an
	 * empty one, fails validation with message 119.
	 */
	public static final String UPDATE_EAR = "UPDATE_EAR";

	public static final String REGISTER_EXTN = "REGISTER_EXTN";

	/**
	 * Written as ServerName into every admin Properties set built in this class.
	 */
	public static final String CLUSTERNAME = "VgnCluster";

	/**
	 * Suffixes used by the include-file check and the JAR/WAR list filters; the EAR suffix is cut
	 * off a standalone EAR's file name to form its ApplicationName.
	 */
	public static final String JAR_EXT = ".jar";

	public static final String WAR_EXT = ".war";

	public static final String EAR_EXT = ".ear";

	/**
	 * Accepted DeployType values; a DeployType that is neither of these passes validation but
	 * makes getActionStepMgr add no work step.
	 */
	public static final String EXTENSION_DEPLOY_TYPE = "extension";

	public static final String STANDALONE_DEPLOY_TYPE = "standalone";

	/**
	 * Component keys handed to CSLocalFactory.getAppServerCSLocal; cms gives the component whose
	 * JNDI principal and credentials become the admin name and password.
	 */
	public static final String CMS_COMP = "cms";

	public static final String CS_COMP = "cs";

    /**
     * Fallback passed to getPropertyValue by verifyFileExistsAndPatchPreRequisites; the other
     * methods pass a literal fallback or call the one-argument form.
     */
    private static final String defaultPropertyValue = "";
    
	

	/**
	 * Default constructor
	 * 
	 *  
	 */
	public NewUpdateCSActionMgr() {
	}

	/**
	 * Constructor
	 * 
	 * @param env
	 * 
	 *  
	 */
	public NewUpdateCSActionMgr(IActionMgrEnv env) {
		super(env);
	}

	/**
	 * get an ActionStepMgr
	 * 
	 * @return an ActionStepMgr
	 * 
	 *  
	 */
	public ActionStepMgr getActionStepMgr() {
		// ValidateStep is added before any work step so that validateProperties has filled
		// extensionList before DeployExtns or UndeployExtns reads it.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		try {
			mgr.addStep(new ValidateStep());
			// UPDATE_EAR is tested first, so it wins over any DeployType value: with
			// ManageAppType=UPDATE_EAR only ModifyEar is added.
			if (getPropertyValue(MANAGE_APPTYPE, "").equalsIgnoreCase(UPDATE_EAR)) {
				mgr.addStep(new ModifyEar());
			} else if (getPropertyValue(DEPLOY_TYPE, "").equalsIgnoreCase(
					EXTENSION_DEPLOY_TYPE)) {
				// For multiextn the operation picks the step; an operation other than deploy,
				// redeploy or undeploy adds nothing, leaving the manager with validation only.
				if (isMultiExtModule()) {
					String operation = getPropertyValue(OPERATION_TYPE, "");
					if (operation.equalsIgnoreCase(DEPLOY_OPERATION)
							|| operation.equalsIgnoreCase(REDEPLOY_OPERATION)) {
						mgr.addStep(new DeployExtns());
					} else if (operation.equalsIgnoreCase(UNDEPLOY_OPERATION)) {
						mgr.addStep(new UndeployExtns());
					}

				} else if (isNotMultiExtModule()) {
					mgr.addStep(new ModifyEar());
				}
			} else if (getPropertyValue(DEPLOY_TYPE, "").equalsIgnoreCase(
					STANDALONE_DEPLOY_TYPE)) {
				// Standalone WAR and EAR apps also go through ModifyEar, because doLocalOperations
				// branches on the same DeployType and StandaloneType values.
				mgr.addStep(new ModifyEar());
			}
		} catch (ConfigException e) {
			// A ConfigException while reading properties is swallowed here; the manager is
			// returned with whatever steps had been added before the failure.
			;
		}

		return mgr;
	}

	/**
	 * returns application types supported by this ActionMgr
	 * 
	 * @return supported application types
	 * 
	 *  
	 */
	public ListItem[] getAppTypes() throws ConfigException {

		// The second value of the single item is the same application name that the extension
		// deploy paths write as ApplicationName.
		return new ListItem[] { new ListItem("Content Services",
				"VgnContentSvcs") };
	}

	/**
	 * getComponentUpdates for content services application returns null
	 * 
	 * @return the component updates to be performed
	 * 
	 *  
	 */
	public ComponentUpdate[] getComponentUpdates() {
		// Returns null rather than an empty array, so callers must handle null.
		return null;
	}

	/**
	 * This and the other is*Deploy and is*UnDeploy predicates each pair one type property with
	 * OperationType; the deploy variants match only redeploy, so OperationType=deploy makes them
	 * false even though getActionStepMgr and doLocalOperations accept deploy.
	 */
	public boolean isJARExtensionDeploy() throws ConfigException {
		String ext = getPropertyValue(EXTN_TYPE, "");

		if (ext.equalsIgnoreCase(JAREXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(REDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isJARExtensionUnDeploy() throws ConfigException {
		String ext = getPropertyValue(EXTN_TYPE, "");
		if (ext.equalsIgnoreCase(JAREXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads StandaloneType rather than ExtnType, and ignores DeployType, so it can be true while
	 * DeployType says extension.
	 */
	public boolean isWebAppDeploy() throws ConfigException {
		String type = getPropertyValue(STANDALONE_TYPE, "");

		if (type.equalsIgnoreCase(WEBAPP_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(REDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isWebAppUnDeploy() throws ConfigException {
		String type = getPropertyValue(STANDALONE_TYPE, "");

		if (type.equalsIgnoreCase(WEBAPP_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isEarAppDeploy() throws ConfigException {
		String type = getPropertyValue(STANDALONE_TYPE, "");

		if (type.equalsIgnoreCase(EARAPP_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(REDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isEarAppUnDeploy() throws ConfigException {
		String type = getPropertyValue(STANDALONE_TYPE, "");

		if (type.equalsIgnoreCase(EARAPP_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * get the extn types
	 * 
	 * @return array of extn type's
	 * 
	 *  
	 */
	public ListItem[] getExtnTypes() throws ConfigException {
		// The second argument of each item is the value compared against ExtnType; the first is
		// only the display label.
		return new ListItem[] {
				new ListItem("JAR Extension Module",
						JAREXT_TYPE),
				new ListItem("WAR Extension Module",
						WAREXT_TYPE),
				new ListItem("Multiple Extension Modules - can include both JAR and WAR files",
						MULTI_EXT_TYPE) };
	}

	/**
	 * get the standalone types
	 * 
	 * @return array of stanalone type's
	 * 
	 *  
	 */
	public ListItem[] getStandaloneTypes() throws ConfigException {
		// The second argument of each item is the value compared against StandaloneType.
		return new ListItem[] {
				new ListItem("WAR Module", WEBAPP_TYPE),
				new ListItem("EAR Module", EARAPP_TYPE) };
	}

	/**
	 * True only for multiextn with redeploy; a multiextn deploy makes this false although
	 * DeployExtns is still chosen for it.
	 */
	public boolean isMultiExtDeploy() throws ConfigException {
		String ext = getPropertyValue(EXTN_TYPE, "");

		if (ext.equalsIgnoreCase(MULTI_EXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(REDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks only at ExtnType; OperationType and DeployType do not affect the result.
	 */
	public boolean isMultiExtModule() throws ConfigException {

		if (getPropertyValue(EXTN_TYPE, "").equalsIgnoreCase(MULTI_EXT_TYPE)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only for multiextn combined with undeploy, the case where getActionStepMgr adds
	 * UndeployExtns.
	 */
	public boolean isMultiExtUndeploy() throws ConfigException {
		String ext = getPropertyValue(EXTN_TYPE, "");

		if (ext.equalsIgnoreCase(MULTI_EXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Exact negation of isMultiExtModule, so an empty or unknown ExtnType also counts as not
	 * multi-extension.
	 */
	public boolean isNotMultiExtModule() throws ConfigException {
		if (!isMultiExtModule()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * getProperties required by updatecs
	 * 
	 * @return the properties required
	 * 
	 *  
	 */
	public ConfigProperty[] getProperties() {
		// Key and description pairs presented to the user; the descriptions state that JARFilePath
		// holds a file path for deploy but only an archive name for undeploy, which is why
		// verifyFileExists skips the file check on undeploy.
		return new ConfigProperty[] {
			new ConfigProperty(MANAGE_APPTYPE,
								"To register extension use ManageAppType=REGISTER_EXTN. To redeploy vignette application use ManageAppType=UPDATE_EAR"),

			new ConfigProperty(OPERATION_TYPE, 
								"Operation being performed. Use OperationType=redeploy to deploy (internally uses redeploy) an app. Use OperationType=undeploy to undeploy an app."),

			new ConfigProperty(EXTN_TYPE, 
								"Type of extension being deployed. Valid values are: jarext, warext, multiextn"),

			new ConfigProperty(STANDALONE_TYPE,
								"Type of app being deployed. Valid values are: webapp, earapp"),

			new ConfigProperty(JARFILE_PATH, 
								"If using deploy operation, provide absolute path to the jar (or war) to deploy. If using undeploy, provide archive name to undeploy."),

			new ConfigProperty(EXTENSIONS_INCLUDE_FILEPATH,
								"This is applicable only for ExtnType=multiextn. If using deploy or undeploy operation, provide absolute path to the Extensions Include file that contains list of Extension Modules. Note that one extension module entry per line should be specified in the file."),

			new ConfigProperty(DEPLOY_APPTYPE,
								"Used when performing ManageAppType=UPDATE_EAR only. To redeploy content services application use AppType=VgnContentSvcs"),

			new ConfigProperty(DEPLOY_TYPE, 
								"Type of deployment. Valid values are: extension, standalone")
			};
	}

	/**
	 * Same pattern as isJARExtensionDeploy but for warext: true only when the operation is
	 * redeploy.
	 */
	public boolean isWARExtensionDeploy() throws ConfigException {

		if (getPropertyValue(EXTN_TYPE, "").equalsIgnoreCase(WAREXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(REDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isWARExtensionUnDeploy() throws ConfigException {

		if (getPropertyValue(EXTN_TYPE, "").equalsIgnoreCase(WAREXT_TYPE)
				&& (getPropertyValue(OPERATION_TYPE, "")
						.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * get the wizard name
	 * 
	 * @return String wizard name
	 * 
	 *  
	 */
	public String getWizardName() {
		return "/com/garderen/config/csconfig/wizard/updatecs.xml";
	}

	/**
	 * validate properties for content services
	 * 
	 * @return the config status
	 *  
	 */

	public ConfigStatus validateProperties() {

		// Starts as OK and is only replaced by the file checks below; every earlier failure
		// returns at once with message 119 or 161.
		ConfigStatus status = ConfigStatus.getOK();
		try {
			String manageApp = getPropertyValue(MANAGE_APPTYPE, "");
			
			// An empty ManageAppType matches neither value and is rejected here.
			if (manageApp.equalsIgnoreCase(REGISTER_EXTN) || manageApp.equalsIgnoreCase(UPDATE_EAR)){
			    // okay
			} else {
				return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
			}
			
			// The OperationType and type checks apply only to REGISTER_EXTN; an UPDATE_EAR run
			// goes straight to the file checks.
			if (manageApp.equalsIgnoreCase(REGISTER_EXTN)){
				String operation = getPropertyValue(OPERATION_TYPE, "");
				if (!(operation.equalsIgnoreCase(DEPLOY_OPERATION))&& !(operation.equalsIgnoreCase(REDEPLOY_OPERATION))
						&& !(operation.equalsIgnoreCase(UNDEPLOY_OPERATION))) {
					return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
				}
			
				String deployType = getPropertyValue(DEPLOY_TYPE, "");
				// An empty DeployType gets its own message 161; a non-empty value other than
				// extension or standalone passes this block without a further check.
				if ("".equals(deployType)) {
					return ConfigStatus.createError(CSConfigMsg.getMsgObject("161"));
				}
				if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
					String extn = getPropertyValue(EXTN_TYPE, "");
					if (!(extn.equalsIgnoreCase(MULTI_EXT_TYPE) || extn.equalsIgnoreCase(JAREXT_TYPE) || extn.equalsIgnoreCase(WAREXT_TYPE))){
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
					}
				} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
					// For standalone only webapp and earapp are accepted, checked
					// case-insensitively.
					String standalone = getPropertyValue(STANDALONE_TYPE, "");

					if (!(standalone.equalsIgnoreCase(WEBAPP_TYPE) || standalone.equalsIgnoreCase(EARAPP_TYPE))){
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));					
					}
				}
			}
			
			// The file checks run for both ManageAppType values, and their error status is
			// returned unchanged.
			status = verifyFileExists();
			if (status.isError()) {
				return status;
			} else {
				// The include file is read only for REGISTER_EXTN with extension and multiextn,
				// the combination that leads getActionStepMgr to add DeployExtns or UndeployExtns.
				if (manageApp.equalsIgnoreCase(REGISTER_EXTN) && getPropertyValue(DEPLOY_TYPE, "").equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)
					&& (getPropertyValue(EXTN_TYPE, "").equalsIgnoreCase(MULTI_EXT_TYPE))) {
					// A new list is created on every validation, so entries loaded by an earlier
					// run do not pile up in the shared field.
					extensionList = new ArrayList();
					status = verifyAndPopulateExtensionList();
					if (status.isError()) {
						return status;
					}
				}
				return status;
			}

		} catch (ConfigException ce) {
			// Any ConfigException from reading properties is reported with the generic message
			// 119, not with the exception.
			return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
		}
	}

	/**
	 * verifies that the configured archive or extensions include file exists
	 * 
	 * @return the config status
	 *  
	 */
	public ConfigStatus verifyFileExists() {
		// Returns the first failing check for the active combination; a combination that needs no
		// file, or an unknown ManageAppType, falls through to OK.
		try {
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("58"));

			File jarpath = null;
			String appType = getPropertyValue(MANAGE_APPTYPE, "");
			// UPDATE_EAR always needs JARFilePath: empty gives 158, a missing path gives 56 and a
			// directory gives 57, each naming the absolute path.
			if (appType.equalsIgnoreCase(UPDATE_EAR)) { 
				
				if ("".equals(getPropertyValue(JARFILE_PATH, ""))){
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                }
                
				jarpath = new File(getPropertyValue(JARFILE_PATH, ""));
				if (!jarpath.exists()) {
					return ConfigStatus.createError(CSConfigMsg.getMsgObject("56",
									jarpath.getAbsolutePath()));
				} else if (jarpath.isDirectory()) {
					return ConfigStatus.createError(CSConfigMsg.getMsgObject("57",
									jarpath.getAbsolutePath()));
				}
			} else if (appType.equalsIgnoreCase(REGISTER_EXTN)) {
				if (getPropertyValue(DEPLOY_TYPE, "").equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
					String exttype = getPropertyValue(EXTN_TYPE, "");
					// multiextn checks the include file with its own messages 159, 117 and 118,
					// for every operation, because undeploy also takes its module names from that
					// file.
					if (exttype.equalsIgnoreCase(MULTI_EXT_TYPE)) {

										
						if ("".equals(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH, ""))){
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("159"));
                        }
                        
						jarpath = new File(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH, ""));
						if (!jarpath.exists()) {
							return ConfigStatus.createError(CSConfigMsg.getMsgObject("117",jarpath.getAbsolutePath()));
						} else if (jarpath.isDirectory()) {
							return ConfigStatus.createError(CSConfigMsg.getMsgObject("118",jarpath.getAbsolutePath()));
						}				
					} else {
					    String optype = getPropertyValue(OPERATION_TYPE, "");
					    // For a single JAR or WAR undeploy JARFilePath holds an archive name
					    // rather than a file to read, so it is neither required nor checked here.
					    if (!optype.equalsIgnoreCase(UNDEPLOY_OPERATION)){
					        
					        if ("".equals(getPropertyValue(JARFILE_PATH, ""))){
					            return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
					        }
					        
	                        jarpath = new File(getPropertyValue(JARFILE_PATH, ""));
	                        if (!jarpath.exists()) {
								return ConfigStatus.createError(CSConfigMsg.getMsgObject("56",jarpath.getAbsolutePath()));
	                        } else if (jarpath.isDirectory()) {
								return ConfigStatus.createError(CSConfigMsg.getMsgObject("57",jarpath.getAbsolutePath()));
	                        }
					    }
					}
				} else if (getPropertyValue(DEPLOY_TYPE, "").equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
				    
				    // Standalone apps follow the same rule: the path must exist and be a file
				    // unless the operation is undeploy.
				    String optype = getPropertyValue(OPERATION_TYPE, "");
				    if (!optype.equalsIgnoreCase(UNDEPLOY_OPERATION)){

						if ("".equals(getPropertyValue(JARFILE_PATH, ""))){
                    	    return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                    	}
                    
                    jarpath = new File(getPropertyValue(JARFILE_PATH, ""));
                    if (!jarpath.exists()) {
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("56",jarpath.getAbsolutePath()));
                    } else if (jarpath.isDirectory()) {
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("57",jarpath.getAbsolutePath()));
                    }
				    }
				}
			}

			// Message 59 is logged only when no check returned early, that is when every
			// applicable check passed.
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("59"));
		} catch (ConfigException ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("60"), ex);
			// The ConfigException is both logged and attached to the returned error status.
			return ConfigStatus.createError(CSConfigMsg.getMsgObject("60"),	ex);
		}
		return ConfigStatus.getOK();
	}
	
	/**
	 * Runs verifyFileExists first and adds the patch checks only for UPDATE_EAR with the content
	 * services application type; it is not one of the steps getActionStepMgr adds.
	 */
	public ConfigStatus verifyFileExistsAndPatchPreRequisites() {
	    ConfigStatus status = verifyFileExists();
        if (status.isError())
            return status;
        
        try {
            String manageAppType = getPropertyValue(MANAGE_APPTYPE, defaultPropertyValue);
            String appType = getPropertyValue(DEPLOY_APPTYPE, defaultPropertyValue);
            
            // Constant-first equalsIgnoreCase, so a null property value gives false rather than an
            // exception.
            if (UPDATE_EAR.equalsIgnoreCase(manageAppType) && "VgnContentSvcs".equalsIgnoreCase(appType)) {
                status = verifyPatchPreRequisites();
                if (status.isError())
                    return status;
            }
        } catch (ConfigException ex) {
            if (log.isErrorEnabled())
                log.error(CSConfigMsg.getMsgObject("60"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("60"), ex);
        }
        
        return ConfigStatus.getOK();
    } 	

	/**
	 * verify the multi extension module list
	 * @return the config status
	 *  
	 */
	public ConfigStatus verifyAndPopulateExtensionList() {
		/* Checking for deploy of extensions listed in the include file.
		 * Lines starting with number sign(#), at sign(@) or exclamation mark(!) are comments
		 */
		String extnPath;    					   
		// Declared outside the try so the finally block can close the reader even after an early
		// return.
		BufferedReader br = null;		
		try {
		   // Reads the include file named by ExtensionsIncludeFilePath with the platform default
		   // character set; a missing file throws and is reported by the catch below.
		   FileInputStream fis = new FileInputStream(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH, ""));				
		   br = new BufferedReader(new InputStreamReader(fis));

		  // Comment Characters that are supported. If more are needed add one more char to it.
		  String allowedCommentChars = new String("#@!");    				

		  // Each line is trimmed, then blank lines and lines whose first character is #, @ or !
		  // are skipped; for example "   # old.jar" becomes "# old.jar" and is ignored, while
		  // "lib/a.jar" is checked as an entry.
		  while((extnPath = br.readLine()) != null) {
		    // Getting rid of the tabs and spaces in front and end of line. 
		    extnPath = extnPath.trim();

		    // checking for comment char and also checking if line is not empty
		    if (extnPath.length() > 0 && allowedCommentChars.indexOf(extnPath.charAt(0)) == -1) {    				
				File extFile = new File(extnPath);
				// The suffix test is case-sensitive and looks at the file name only, so
				// "lib/A.JAR" fails with message 123 while "lib/a.jar" passes to the existence
				// check.
				if (!extFile.getName().endsWith(JAR_EXT)
				    && !extFile.getName().endsWith(WAR_EXT)) {
				   return ConfigStatus.createError(CSConfigMsg.getMsgObject("123",extFile.getAbsolutePath()));   				   		    
				} else if (!extFile.exists()) {
				     return ConfigStatus.createError(CSConfigMsg.getMsgObject("56",extFile.getAbsolutePath()));
				} else {
				     // The trimmed path is stored as written, not made absolute; reading stops at
				     // the first bad entry, and entries added before it stay in the list.
				     extensionList.add(extnPath);							   
			   }				   
			}
		  }
		} catch (Exception ex) {
		   // Any exception while opening or reading becomes an error status carrying that
		   // exception.
		   return ConfigStatus.createError(ex);
	    } finally {
		   try {
			   if (br != null) {
				   br.close();
			   }
		   } catch (Exception ex) {
			   // A failure while closing also returns an error, and because it returns from the
			   // finally block it replaces whatever the try block returned.
			   return ConfigStatus.createError(ex);					   
		   }
	    }
		
	    // A file holding only blank or comment lines leaves the list empty and fails with message
	    // 120.
	    if (extensionList != null && extensionList.size() > 0) {
			return ConfigStatus.getOK();
		} else {
			return ConfigStatus.createError(CSConfigMsg.getMsgObject("120"));
		}
	          				
	} 
        
    /**
     * Calls PatchUtil.deleteAllAppliedPatches before asking hasPatchesToBeApplied, the same order
     * doLocalOperations uses, so both see the same answer; with no pending patches the check
     * passes.
     */
    private ConfigStatus verifyPatchPreRequisites() {
        PatchUtil.deleteAllAppliedPatches();
        
        if (PatchUtil.hasPatchesToBeApplied()) {
            log.debug("Verifying config space.");
            String rootNode = "/";
            try {
                ConfigNode node = getIConfigSpace().getNode(rootNode);
                ConfigNodeState state = node.getState();
                
                if (log.isDebugEnabled())
                    log.debug("Root node state: " + state.toString());
                
                // Patch mode is refused with message 175 unless the root node of the configuration
                // space reports STATE_UNCHANGED.
                if (state != ConfigNodeState.STATE_UNCHANGED)
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("175"));
            } catch (ConfigException ex) {
                if (log.isErrorEnabled())
                    log.error(CSConfigMsg.getMsgObject("60"), ex);
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("60"), ex);
            }            
        } else {
            log.debug("Skipping verifying patch prerequisites since system does not have patches to be applied.");
        }
        
        return ConfigStatus.getOK();
    }
    
    /**
     * Takes whichever of the last "/" or the last "\" comes later, so mixed separators work: for
     * "C:\ext/lib\my.jar" the indexes are 6 and 10, giving "my.jar".
     */
    protected static String getExtensionName(String fileName) {
		int forwardSlashIndex = fileName.lastIndexOf("/");
		int backwardSlashIndex = fileName.lastIndexOf("\\");
		int index = (forwardSlashIndex > backwardSlashIndex) ? forwardSlashIndex
				: backwardSlashIndex;
		// Without any separator the input is returned whole; a path ending in a separator yields
		// an empty string, and null input throws NullPointerException.
		if (index < 0)
			return fileName;
		return fileName.substring(index + 1, fileName.length());
	}
    
    /**
     * Applies the getExtensionName rule to each element's toString, keeping order and duplicates,
     * so undeploy works with bare module names such as "a.jar" instead of full paths.
     */
    private ArrayList getExtensionNamesList(ArrayList fileNames) {
		ArrayList extensionNamesList = new ArrayList();
		for (int i = 0; i < fileNames.size(); i++) {
			String fileName = fileNames.get(i).toString();
			int forwardSlashIndex = fileName.lastIndexOf("/");
			int backwardSlashIndex = fileName.lastIndexOf("\\");
			int index = (forwardSlashIndex > backwardSlashIndex) ? forwardSlashIndex
					: backwardSlashIndex;
			if (index < 0) {
				extensionNamesList.add(fileName);
			} else {
				extensionNamesList.add(fileName.substring(index + 1, fileName
						.length()));
			}
		}
		return extensionNamesList;
	}

    /**
     * Returns the shared field itself, not a copy; it is null until validateProperties has loaded
     * a multiextn include file.
     */
    private ArrayList getExtensionsList() throws ConfigException {
    	return this.extensionList;
    }
    
    /**
     * Keeps the elements whose string form ends with ".jar", case-sensitively and in their
     * original order.
     */
    private ArrayList getJARExentionsList(ArrayList extensionList) {
        ArrayList extnList = new ArrayList();
        for (int count = 0; count < extensionList.size(); count++) {
            if (extensionList.get(count).toString().endsWith(JAR_EXT))
                extnList.add(extensionList.get(count));
        }
        return extnList;
    }

    /**
     * Keeps the elements whose string form ends with ".war", case-sensitively and in their
     * original order.
     */
    private ArrayList getWARExentionsList(ArrayList extensionList) {
        ArrayList extnList = new ArrayList();
        for (int count = 0; count < extensionList.size(); count++) {
            if (extensionList.get(count).toString().endsWith(WAR_EXT))
                extnList.add(extensionList.get(count));
        }
        return extnList;
    }

	/**
	 * Sets the working-directory system property process-wide, and only when it is unset or empty;
	 * an existing value wins, so workingDir is ignored on later calls.
	 */
	private CSLocalInfo getCSLocalInfo(String workingDir, String component)
			throws Exception {
		String dir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);
		if (dir == null || dir.length() == 0) {
			System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
		}
		return CSLocalFactory.getAppServerCSLocal(component);
	}
	
	/**
	 * Builds the admin Properties from the content services JNDI provider URL and the CMS JNDI
	 * principal and credentials, fixes the application name, then hands the whole extensionList to
	 * RegisterExtn in one call.
	 */
	private ConfigStatus deployMultipleExtensions() {

		    ConfigStatus status = ConfigStatus.getOK();

			try {
				CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
				String binDir = csComp.getInstallDirectory() + File.separatorChar + "bin";	
				JNDIComponent jndiComp = csComp.getJNDIComponent();	
				String adminurl = jndiComp.getProviderURL();

				// The CMS component is loaded only to obtain its JNDI security principal and
				// credentials for the admin properties.
				CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
				CMSComponent cmsComp = cmsData.getCMSComponent();

				Properties cpf = new Properties();
				cpf.setProperty("adminurl", adminurl);
				cpf.setProperty("ServerName",CLUSTERNAME);
				cpf.setProperty("ServerAdminPassword", cmsComp.getJNDIComponent().getSecurityCredentials());
				cpf.setProperty("ServerAdminName", cmsComp.getJNDIComponent().getSecurityPrincipal());
                  
				cpf.setProperty("ApplicationName", "VgnContentSvcs");				

				RegisterExtn extn = new RegisterExtn();
				extn.setBinDirectory(binDir);
				extn.setInstallDirectory(csComp.getInstallDirectory());
				extn.setWorkingDirectory(csComp.getWorkingDirectory());

			
					ArrayList extensionList = getExtensionsList();
					// An empty or unloaded list returns message 120 before anything is deployed.
					if (extensionList != null && extensionList.size() > 0) {					    
					    extn.deployMultipleExtensions(cpf, extensionList);					    
					} else {
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("120"));
					}		

			    // The restart reminder is printed only after the deploy call has returned without
			    // throwing.
			    printRestartClusterNodesMsg();	
			} catch (ConfigException ex) {
				// Config failures and any other Throwable, including Errors, are logged and
				// reported with the same message 61.
				if (log.isEnabledFor(Level.ERROR))
					log.error(CSConfigMsg.getMsgObject("61"), ex);

				return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
			} catch (Throwable ex) {
				if (log.isEnabledFor(Level.ERROR))
					log.error(CSConfigMsg.getMsgObject("61"), ex);

				return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
			}
			return status;
	  }
	
	/**
	 * Performs the single-archive work for ModifyEar: an UPDATE_EAR redeployment, possibly in
	 * patch mode, or the registration, deploy or undeploy of one JAR or WAR extension or one
	 * standalone WAR or EAR.
	 */
	private ConfigStatus doLocalOperations() {
		ConfigStatus status = ConfigStatus.getOK();
        // Replaced by the console connection's host and port once patch mode is entered; it is
        // used only in the patch-mode exit message.
        String clusterAddress = "WEM_HOST:WEM_PORT";
		// Decides whether the finally block does any patch-mode handling at all.
		Boolean inPatchMode = false;
		// Three states read by the finally block: null means no patch-mode tracking, false means
		// patch mode began but redeployment did not finish, true means it finished.
		Boolean earDeployedInPatchMode = null;
        
		try {
			logMessage("Enter local operations for manage applications.");
			CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
			String binDir = csComp.getInstallDirectory() + File.separatorChar + "bin";	
			JNDIComponent jndiComp = csComp.getJNDIComponent();	
			String adminurl = jndiComp.getProviderURL();

			CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
			CMSComponent cmsComp = cmsData.getCMSComponent();

			Properties cpf = new Properties();
			cpf.setProperty("adminurl", adminurl);
			cpf.setProperty("ServerName",CLUSTERNAME);
			cpf.setProperty("ServerAdminPassword", cmsComp.getJNDIComponent().getSecurityCredentials());
			cpf.setProperty("ServerAdminName", cmsComp.getJNDIComponent().getSecurityPrincipal());

			// Update the content services application
			String manageapp_type = getPropertyValue(MANAGE_APPTYPE, "");
			
			if (manageapp_type.equalsIgnoreCase(UPDATE_EAR)) {
				logMessage("Performing update runtime services application redeployment.");

                // Same call order as verifyPatchPreRequisites: remove applied patches first, then
                // ask whether any remain to be applied.
                PatchUtil.deleteAllAppliedPatches();
                inPatchMode = PatchUtil.hasPatchesToBeApplied();
                if (inPatchMode) {
                    logMessage("System is entering patch mode");
                    ConsoleConnection cc = ConsoleConnection.getConnection();
                    clusterAddress = cc.getHost() + ":" + cc.getPort();
                    System.out.println("*******************************************************************************");
                    System.out.println("System is in patch mode. Please do not use the system until further notice.");
                    System.out.println("*******************************************************************************");
                    // The marker is created before any deployment work and earDeployedInPatchMode
                    // is set to false, so any return or exception from here on leads the finally
                    // block to mark the patch FAILED.
                    PatchUtil.createPatchInProgressMarker();
                    earDeployedInPatchMode = false;
                } else {
                    // With nothing to patch the marker is removed with UNCHANGED, and
                    // earDeployedInPatchMode stays null, so the finally block does nothing.
                    PatchUtil.deletePatchInProgressMarker(PatchUtil.PATCH_STATUS.UNCHANGED);
                }
                
                String apptype = getPropertyValue(DEPLOY_APPTYPE, "");
			
				// Empty AppType or JARFilePath returns an error at this point; in patch mode these
				// returns still pass through the finally block, which records FAILED.
				if ("".equals(apptype)){
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("160"));
                }
                cpf.setProperty("ApplicationName", apptype);
    			
				if ("".equals(getPropertyValue(JARFILE_PATH, ""))){
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                }
				File jarpath = new File(getPropertyValue(JARFILE_PATH, ""));

                // The System State switch is moved to PENDING_UPDATE only in patch mode and only
                // when the switch exists; read-only validation is skipped first so the state can
                // be set.
                VcmSystem.Switch systemState = VcmSystem.findSwitch("System State");
                if (systemState != null && inPatchMode) {
                    logMessage("updating System State switch state to PENDING_UPDATE");
                    systemState._setSkipValidateReadOnly(true);
                    systemState.setState(SwitchState.PENDING_UPDATE_STR);
                }
                
                RegisterExtn extn = new RegisterExtn();
				extn.setBinDirectory(binDir);
				extn.setInstallDirectory(csComp.getInstallDirectory());
                extn.setWorkingDirectory(csComp.getWorkingDirectory());
                logMessage("Starting to prepare for redeployment. Creating the archive directory");
                // Order matters: the archive is modified with the new file and the CMS system
                // user, then extensions are copied, then the restart reminder is printed.
                extn.doEarModifications(apptype, jarpath.getAbsolutePath(), cmsComp.getSystemUser());
                logMessage("Done creating the archive directory");
				
                extn.copyExtensions(apptype);
				logMessage("Starting redeployment of " + apptype);
				
				printRestartClusterNodesMsg();
                // Only here does patch mode count as successful; every earlier failure leaves the
                // flag false.
                if (inPatchMode) {
                    earDeployedInPatchMode = true;
                }
                logMessage("Returned from redeployment of " + apptype);
	            
			} else {
				// Taken for REGISTER_EXTN, the only other value that validation lets through; the
				// deploy type, extension type and operation then pick one RegisterExtn call.
				logMessage("Performing product extension registration ");

				String operation = getPropertyValue(OPERATION_TYPE, "");

				String exttype = getPropertyValue(EXTN_TYPE, "");

				String apptype = getPropertyValue(STANDALONE_TYPE, "");

				String deployType = getPropertyValue(DEPLOY_TYPE, "");
				String newjarPath = "";
				String newjarName = "";
				newjarPath = getPropertyValue(JARFILE_PATH, "");
				
				// Unlike verifyFileExists, this path requires JARFilePath for undeploy as well,
				// returning 158 when it is empty.
				if ("".equals(newjarPath)){
					return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
				}
				
				File newjar = new File(newjarPath);
				newjarName = newjar.getName();
				// The path is made absolute; for an undeploy given a bare archive name such as
				// "my.jar" this resolves against the current directory, and getExtensionName later
				// recovers "my.jar".
				newjarPath = newjar.getAbsolutePath();

				if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
					// Extensions always target the fixed content services application; a WAR
					// extension also passes its file name as ExtnWarName.
					cpf.setProperty("ApplicationName", "VgnContentSvcs");
					if (exttype.equalsIgnoreCase(WAREXT_TYPE)) { 
						cpf.setProperty("ExtnWarName",newjarName);
					}
					if (log.isDebugEnabled())
						log.debug("Extn type = " + exttype + ", app name = "
						 + cpf.getProperty("ApplicationName")
						 + ", operation = " + operation);
				} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
					if (apptype.equalsIgnoreCase(WEBAPP_TYPE)) {
						// A standalone web app is named by its full file name, suffix included,
						// such as "shop.war".
						cpf.setProperty("ApplicationName", newjarName);
					} else if (apptype.equalsIgnoreCase(EARAPP_TYPE)) {
						// An EAR app's name is cut at the last ".ear": "shop.ear" gives "shop",
						// "shop.ear.bak" also gives "shop" (index 4), and a name without ".ear" is
						// kept whole.
						cpf.setProperty("ApplicationName", newjarName.substring(0, (newjarName.lastIndexOf(EAR_EXT) != -1) ? newjarName.lastIndexOf(EAR_EXT)
											: newjarName.length()));
					}
				}

				RegisterExtn extn = new RegisterExtn();
				extn.setBinDirectory(binDir);
				extn.setInstallDirectory(csComp.getInstallDirectory());
				extn.setWorkingDirectory(csComp.getWorkingDirectory());

				// Deploy and redeploy share this path, and the absolute path is passed as both
				// ExtnJarPath and EarFilePath.
				if (operation.equalsIgnoreCase(DEPLOY_OPERATION) || operation.equalsIgnoreCase(REDEPLOY_OPERATION)) {
					boolean showRestartMsg = false;
					cpf.setProperty("ExtnJarPath", newjarPath);

					if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {						
						if (exttype.equalsIgnoreCase(JAREXT_TYPE)) {
							logMessage("Deploying extension "+newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							extn.deployExtn(cpf);
							logMessage("Done deploying extension "+newjarPath);
							showRestartMsg = true;
						} else if (exttype.equalsIgnoreCase(WAREXT_TYPE)) {
							logMessage("Deploying extension "+newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							
							extn.deployWARExtn(cpf);
							logMessage("Done deploying extension "+newjarPath);
							showRestartMsg = true;
						}
					} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
						if (apptype.equalsIgnoreCase(WEBAPP_TYPE)) {
							logMessage("Deploying web application "+newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							extn.deployWebApp(cpf);
                            logMessage("Done deploying web-app "+newjarPath);
                            showRestartMsg = true;
						} else if (apptype.equalsIgnoreCase(EARAPP_TYPE)) {
							logMessage("Deploying EAR application "+newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							extn.deployEARApp(cpf);
                            logMessage("Done deploying ear-app "+newjarPath);
                            showRestartMsg = true;
						}
					}
					// The restart reminder is printed only if some deploy call ran; an unmatched
					// type combination deploys nothing and still returns OK.
					if (showRestartMsg){
                        printRestartClusterNodesMsg();
                    }
				} else if (operation.equalsIgnoreCase(UNDEPLOY_OPERATION)) {
					// Undeploy passes only the archive's file name as ExtnJarPath, while
					// EarFilePath still gets the absolute path.
					String extensionName = getExtensionName(newjarPath);
					boolean showRestartMsg = false;
					cpf.setProperty("ExtnJarPath", extensionName);
					if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
						if (exttype.equalsIgnoreCase(JAREXT_TYPE)) {
							logMessage("Undeploying application extension");
							cpf.setProperty("EarFilePath", newjarPath);
							extn.undeployExtn(cpf);
							logMessage("Done with undeploying application extension");
							showRestartMsg = true;
						} else if (exttype.equalsIgnoreCase(WAREXT_TYPE)) {
							logMessage("Undeploying application extension");
							cpf.setProperty("EarFilePath", newjarPath);
							extn.undeployWARExtn(cpf);
							logMessage("Done with undeploying application extension");
							showRestartMsg = true;
						}
					} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
						if (apptype.equalsIgnoreCase(WEBAPP_TYPE)) {
							logMessage("Undeploying web-app " + newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							extn.undeployWebApp(cpf);
							logMessage("Done undeploying web-app " + newjarPath);
							showRestartMsg = true;
						} else if (apptype.equalsIgnoreCase(EARAPP_TYPE)) {
							logMessage("Undeploying EAR application " + newjarPath);
							cpf.setProperty("EarFilePath", newjarPath);
							extn.undeployEARApp(cpf);
							logMessage("Done deploying ear-app " + newjarPath);
							showRestartMsg = true;
						}
					}
					if (showRestartMsg){
                        printRestartClusterNodesMsg();
                    }
				}
			}

		} catch (ConfigException ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);

			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		} catch (Throwable ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);
			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		} finally {
		    // Patch-mode cleanup runs only when patch mode was entered and tracking began; it runs
		    // after a normal finish, an early return or a caught exception.
		    if (inPatchMode && earDeployedInPatchMode != null) {
		        if (earDeployedInPatchMode) {
		            String exitMsg = CSConfigMsg.getMsgObject("176").localize();
                    String patchStatusURL = CSConfigMsg.getMsgObject("177", clusterAddress).localize();
                    
                    log.info(exitMsg + patchStatusURL);
                    
                    System.out.println();
                    System.out.println("*******************************************************************************");
                    System.out.println(exitMsg);
                    System.out.println(patchStatusURL);
                    System.out.println("*******************************************************************************");
                    System.out.println();
		            
                    // After a successful patch-mode redeployment the exit messages are printed and
                    // the JVM is ended, so the return below is never reached and the step manager
                    // receives no status.
                    System.exit(0);
                    
		        } else {
		            try {
                        // A failed patch-mode run marks the patch FAILED; a failure while doing so
                        // is only logged as a warning, so the error status already being returned
                        // is not replaced.
                        PatchUtil.deletePatchInProgressMarker(PatchUtil.PATCH_STATUS.FAILED);
                    } catch (ApplicationException e) {
                        if (log.isWarnEnabled())
                            log.warn(e.getMessage(), e);
                    }
		        }
		    }
        }
		// Always OK here, because every error is returned from inside the try block.
		return status;
	}

	/**
	 * Rollback for ModifyEar: undoes a deploy or redeploy of a single extension or standalone app
	 * by undeploying the same archive.
	 */
	private ConfigStatus undoLocalOperations() {
		logMessage("Entering undoLocalOperations");
	
		ConfigStatus status = ConfigStatus.getOK();
		try {
			// Uses the one-argument getPropertyValue, unlike doLocalOperations, which passes an
			// empty fallback.
			String operation = getPropertyValue(OPERATION_TYPE);
			
			// An undeploy has nothing to roll back, so it returns OK immediately.
			if (operation.equalsIgnoreCase(UNDEPLOY_OPERATION))
				return status;
				
			// The content services component is read from the configuration space obtained through
			// CSLocalFactory rather than from getIConfigSpace.
			CSComponent csComp = CSComponent.getCSComponent(CSLocalFactory.getAppServerCSLocal(CS_COMP).getIConfigSpace());
			String binDir = csComp.getInstallDirectory() + File.separatorChar + "bin";	
			JNDIComponent jndiComp = csComp.getJNDIComponent();	
			String adminurl = jndiComp.getProviderURL();
			CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
			CMSComponent cmsComp = cmsData.getCMSComponent();

			Properties cpf = new Properties();
			cpf.setProperty("adminurl", adminurl);
			cpf.setProperty("ServerName",CLUSTERNAME);
			cpf.setProperty("ServerAdminPassword", cmsComp.getJNDIComponent().getSecurityCredentials());
			cpf.setProperty("ServerAdminName", cmsComp.getJNDIComponent().getSecurityPrincipal());

			getPropertyValue(MANAGE_APPTYPE);
			String exttype = getPropertyValue(EXTN_TYPE);
			String apptype = getPropertyValue(STANDALONE_TYPE);
			String deployType = getPropertyValue(DEPLOY_TYPE);
			String newjarName = "";
			File newjar = new File(getPropertyValue(JARFILE_PATH));
			newjarName = newjar.getName();
				
			// Application naming matches doLocalOperations, so the rollback targets the same name
			// that the deploy used.
			if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
				cpf.setProperty("ApplicationName", "VgnContentSvcs");
				if (exttype.equalsIgnoreCase(WAREXT_TYPE)) {
					cpf.setProperty("ExtnWarName",newjarName);
				}
			} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
				if (apptype.equalsIgnoreCase(WEBAPP_TYPE)) {
					cpf.setProperty("ApplicationName", newjarName);
				} else if (apptype.equalsIgnoreCase(EARAPP_TYPE)) {
					cpf.setProperty("ApplicationName", newjarName.substring(0, (newjarName.lastIndexOf(EAR_EXT) != -1) ? newjarName.lastIndexOf(EAR_EXT)
											: newjarName.length()));
				}
			}

			RegisterExtn extn = new RegisterExtn();
			extn.setBinDirectory(binDir);
			extn.setInstallDirectory(csComp.getInstallDirectory());
			extn.setWorkingDirectory(csComp.getWorkingDirectory());
			String jarpath = "";
			String extensionName = "";
			// Here EarFilePath gets the raw property value rather than the absolute path used
			// during deploy, while ExtnJarPath gets the bare file name.
			jarpath = getPropertyValue(JARFILE_PATH);
			extensionName = getExtensionName(jarpath);
			cpf.setProperty("ExtnJarPath", extensionName);
			

			// Only the DeployType branches act; a combination matching none of them undoes nothing
			// and still returns OK.
			if (deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) {
				if (exttype.equalsIgnoreCase(JAREXT_TYPE)) {
					logMessage("Undeploying application extension");
					cpf.setProperty("EarFilePath", jarpath);
					extn.undeployExtn(cpf);
					logMessage("Done with undeploying application extension");
				} else if (exttype.equalsIgnoreCase(WAREXT_TYPE)) {
					logMessage("Undeploying application extension");
					cpf.setProperty("EarFilePath", jarpath);
					extn.undeployWARExtn(cpf);
					logMessage("Done with undeploying application extension");
				}
			} else if (deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
				if (apptype.equalsIgnoreCase(WEBAPP_TYPE)) {
					logMessage("Undeploying web-app "+jarpath);
					cpf.setProperty("EarFilePath", jarpath);
					extn.undeployWebApp(cpf);
					logMessage("Done undeploying web-app "+jarpath);
				} else if (apptype.equalsIgnoreCase(EARAPP_TYPE)) {
					logMessage("Undeploying EAR application "+jarpath);					
					cpf.setProperty("EarFilePath", jarpath);
					extn.undeployEJBApp(cpf);
					logMessage("Done deploying web-app "+jarpath);
				}
			}
			
		
		} catch (ConfigException ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);

			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		} catch (Throwable ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);
			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		}

		// Always OK here; failures return from the catch blocks.
		return status;
	}

    /**
     * Progress messages are written only when debug logging is on.
     */
    private void logMessage(String message) {
        if (log.isDebugEnabled()) {
            log.debug(message);
        }
    }
	
	/**
	 * Undeploys every module named in the include file, passing bare names rather than paths; it
	 * serves as UndeployExtns' work and as DeployExtns' rollback.
	 */
	private ConfigStatus unDeployMultipleExtensions() {
		logMessage("Entering unDeployMultipleExtensions");
	
		ConfigStatus status = ConfigStatus.getOK();
		try {

			// Like undoLocalOperations, the configuration space comes from CSLocalFactory.
			CSComponent csComp = CSComponent.getCSComponent(CSLocalFactory.getAppServerCSLocal(CS_COMP).getIConfigSpace());

			String binDir = csComp.getInstallDirectory() + File.separatorChar + "bin";	
			JNDIComponent jndiComp = csComp.getJNDIComponent();	
			String adminurl = jndiComp.getProviderURL();

			CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(),CMS_COMP));
			CMSComponent cmsComp = cmsData.getCMSComponent();

			Properties cpf = new Properties();
			cpf.setProperty("adminurl", adminurl);
			cpf.setProperty("ServerName",CLUSTERNAME);
			cpf.setProperty("ServerAdminPassword", cmsComp.getJNDIComponent().getSecurityCredentials());
			cpf.setProperty("ServerAdminName", cmsComp.getJNDIComponent().getSecurityPrincipal());

			cpf.setProperty("ApplicationName", "VgnContentSvcs");				

			RegisterExtn extn = new RegisterExtn();
			extn.setBinDirectory(binDir);
			extn.setInstallDirectory(csComp.getInstallDirectory());
			extn.setWorkingDirectory(csComp.getWorkingDirectory());
			
				logMessage("Undeploying application extensions");
				// getExtensionNamesList turns each stored path into its file name, for example
				// "lib/a.jar" into "a.jar"; if extensionList was never loaded, the resulting
				// exception is caught and reported as message 61.
				extn.undeployMultipleExtensions(cpf, getExtensionNamesList(getExtensionsList()));
				logMessage("Done with undeploying application extensions");				
		
		    // Printed only after the undeploy call returned without throwing.
		    printRestartClusterNodesMsg();	
		} catch (ConfigException ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);

			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		} catch (Throwable ex) {
			if (log.isEnabledFor(Level.ERROR))
				log.error(CSConfigMsg.getMsgObject("61"), ex);

			return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		}

		return status;
	}

	/**
	 * ModifyEar Step
	 */
	class ModifyEar extends ActionStep {
		/**
		 * Public Constructor
		 *  
		 */
		public ModifyEar() {

			super(1, "Updating Application");
		}

		/**
		 * Do Step
		 * 
		 * @return ConfigStatus
		 * 
		 *  
		 */
		public ConfigStatus doStep() {
			// ModifyEar runs doLocalOperations as its work and undoLocalOperations as its
			// rollback.
			return NewUpdateCSActionMgr.this.doLocalOperations();
		}

		/**
		 * Undo Step
		 * 
		 * @return ConfigStatus
		 * 
		 *  
		 */
		public ConfigStatus undoStep() {
			// Delegates to undoLocalOperations, which returns OK at once for an undeploy
			// operation.
			return NewUpdateCSActionMgr.this.undoLocalOperations();
		}
	}

	/**
	 * DeployExtns Step
	 */
	class DeployExtns extends ActionStep {
		/**
		 * Public Constructor
		 *  
		 */
		public DeployExtns() {
			// DeployExtns deploys every module in extensionList in a single step.
			super(1, "Deploying Multiple Extensions");
		}

		/**
		 * Do Step
		 * 
		 * @return ConfigStatus
		 * 
		 *  
		 */
		public ConfigStatus doStep() {
			return NewUpdateCSActionMgr.this.deployMultipleExtensions();
		}
		/**
		 * Rolls back by undeploying the same include-file list that doStep deployed.
		 */
		public ConfigStatus undoStep() {
			return NewUpdateCSActionMgr.this.unDeployMultipleExtensions();
		}
	}

	/**
	 * Undeploys every module in extensionList and defines no undoStep of its own.
	 */
	class UndeployExtns extends ActionStep {
		public UndeployExtns() {
			super(1, "Undeploying Multiple Extensions");
		}

		/**
		 * Shares its work with DeployExtns' rollback.
		 */
		public ConfigStatus doStep() {
			return NewUpdateCSActionMgr.this.unDeployMultipleExtensions();
		}
	}

	/**
	 * Validate Step
	 */
	class ValidateStep extends ActionStep {
		/**
		 * Public Constructor
		 *  
		 */
		public ValidateStep() {
			// Always the first step added by getActionStepMgr; it defines no undoStep.
			super(1, "Validating Input");
		}

		/**
		 * Do Step
		 * 
		 * @return ConfigStatus
		 * 
		 *  
		 */
		public ConfigStatus doStep() {
			// Validation also loads extensionList for multiextn runs, which later steps depend on.
			return NewUpdateCSActionMgr.this.validateProperties();
		}
	}
	
	/**
	 * Shared between validateProperties, which recreates and fills it with trimmed include-file
	 * paths, and the multi-extension steps that read it; it stays null until a multiextn
	 * validation runs.
	 */
	private ArrayList extensionList;
	
	/**
	 * Message 178 is logged at info level and also printed to standard output.
	 */
	private void printRestartClusterNodesMsg() {
		MsgObject msg = CSConfigMsg.getMsgObject("178");
		if (log.isInfoEnabled()){
			log.info(msg);
		}
		// Printed with print, not println, so no line break follows the message.
		System.out.print(msg);	
	}
	

}
