/*
 * Sets up a custom script handler for one deployment type of a content type in the config space.
 * doConfigSpaceOperations runs a create phase and then an update phase. The create phase either
 * finds an existing deployment type and sorts its handlers, or processes a deployment-type
 * template and, unless the default handler is preferred, builds a handler component. The update
 * phase changes only a deployment type that already existed: it deletes handlers, rewrites handler
 * arguments or replaces the handlers. The script type, name and argument prompts are joined into
 * one "&"-separated handler argument string, checked against a scripts root directory taken from
 * the VgnScript deployment type, and split back into prompts by populateCustomPrompts.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.ScriptTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class CreateCustomHandler extends ActionMgrBase implements
		IHandlerConfig {
	/**
	 * Used only through log, which writes at debug level.
	 */
	static ContextLogger cat = LoggingManager
			.getContextLogger(CreateCustomHandler.class.getName());
			
	/**
	 * Processed by the create phase when the deployment type does not exist yet, and also reported
	 * by getTemplateNames.
	 */
	private static final String IND_DTYPE_TEMPLATE =  "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";		
	
	
	/**
	 * These three names are both the wizard prompts and the keys passed to getPropertyValue and
	 * setPropertyValue.
	 */
	public static final String SCRIPT_TYPE = "ScriptType";
	public static final String SCRIPT_NAME = "ScriptName";
	public static final String SCRIPT_ARGS = "ScriptArgs";	
			
	private String mVctdId;
	/**
	 * Set by the create phase so that the update phase in the same run leaves a deployment type it
	 * has just made alone.
	 */
	private boolean bJustCreated = false;
	private boolean mRestartNeeded = false;
	/**
	 * Filled by AddPrimaryHandlerList with the config ids of default, no-handler or
	 * primary-flagged handlers that the update phase deletes.
	 */
	private final java.util.ArrayList mPrimaryHandlersForDelete = new ArrayList();
	private String mParentId = null;
	/**
	 * Built from mParentId by getAssettypeComponent; getContentTypeComponent keeps its own
	 * separate cache in mContentTypeComponent.
	 */
	private ContentTypeComponent mComponent = null;	
	private boolean mDeleted = false;
	private String mRegHandlerCfgId;	
	private String mHandlerPreference;
	/**
	 * Starts as the deployment type name from setDeploymentType; deploymenttypeExists or the
	 * create phase can replace it with "<content type id>/<deployment type id>".
	 */
	private String mDTCfgId;
	/**
	 * Cache for getDeploymentTypeIds; once filled it is not refreshed.
	 */
	private Hashtable mDTIds = null;
	private String mEPMappingCfgId;
	private String mDeploymentTypeName;	
	private String mDeploymentTypeId;
	
	public void init(String contentTypeCfgId) {
		mParentId = contentTypeCfgId;;
	}

	private ContentTypeComponent mContentTypeComponent = null;
	/**
	 * The first call fetches every type through CMSOpsAgent and keeps only the inner table for
	 * this content type's name, which maps a deployment type name to its id. Later calls return
	 * the cached table, and an unknown content type name throws.
	 */
	private Hashtable getDeploymentTypeIds() throws ConfigException {
		if (mDTIds == null) {
			CMSOpsAgent agentClient = new CMSOpsAgent();
			VCTDInfoBundle dataBundle = agentClient.getAlltypes();
			Hashtable alltypes = dataBundle.getDeploymentTypeIds();
			if (!alltypes.containsKey(this.getAssettypeName())) {
				throw new ConfigException("Unknown content type name "
						+ this.getAssettypeName());
			}
			mDTIds = (Hashtable) alltypes.get(this.getAssettypeName());
		}

		return mDTIds;
	}
	/**
	 * The prompts are returned in a fixed order: type, name, then arguments.
	 */
	public ConfigProperty[] getProperties() {
		java.util.ArrayList list = new java.util.ArrayList();
		ConfigProperty prop = new ConfigProperty(SCRIPT_TYPE,
				  "Custom script type. It must be a known script type");
		list.add(prop);

		prop = new ConfigProperty(SCRIPT_NAME,
				  "Custom script name. This must exist in a directory relative to the scripts directory");
		list.add(prop);

		prop = new ConfigProperty(SCRIPT_ARGS,
				  "Custom script arguments.  This is a string that will be passed to the custom script");
		list.add(prop);

		com.garderen.config.client.common.ConfigProperty propArray[] = new com.garderen.config.client.common.ConfigProperty[list
				.size()];
		propArray = ((com.garderen.config.client.common.ConfigProperty[]) list
				.toArray(propArray));
		return propArray;
	}

	/**
	 * Throws until init has supplied the content type config id.
	 */
	public String getAssettypeComponentId() throws ConfigException {
		if (mParentId == null)
            throw new ConfigException("Included action mgr does not have the Parent Id set.");
		return mParentId;
	}

	/**
	 * Built once per instance and reused on later calls.
	 */
	public ContentTypeComponent getAssettypeComponent() throws ConfigException {
		if (null == mComponent) {
			mComponent = new ContentTypeComponent(getAssettypeComponentId(), getIConfigSpace());
		}

		return mComponent;
	}

	/**
	 * Reads the class name, type and flags of the registered handler at getHandlerCfgId and
	 * attaches a new handler with these arguments under mDTCfgId. mDTCfgId must already be the
	 * full deployment type path, and the restart flag is set even if the returned status is an
	 * error.
	 */
	private ConfigStatus createHandler() throws ConfigException {

		// A new handler component has to be created and installed.
		RegHandlerComponent reg = new RegHandlerComponent(getHandlerCfgId(),
				getIConfigSpace());
		NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(
				getActionMgrEnv(), mDTCfgId);
		hMgr.setHandler(reg.getClassname());
		hMgr.setHandlerArgs(getHandlerArgs());
		hMgr.setHandlerType(reg.getHandlerType());
		hMgr.setHandlerFlags(reg.getHandlerFlags());
		log("Invoking doConfigSpaceOperations on " + hMgr);
		this.mRestartNeeded = true;

		return hMgr.doConfigSpaceOperations();
	}

	/**
	 * Example: if mDTCfgId is "Custom1", no node exists and the id table maps "Custom1" to "7",
	 * the template is processed and mDTCfgId becomes the content type id plus "/7". Exceptions are
	 * returned as an error status instead of being thrown.
	 */
	public ConfigStatus doConfigSpaceOperationsForCreate() {
		try {
			if (deploymenttypeExists()) {
				// Handlerid needs to be set before this call is invoked.
				if (mExistingHandler == null) {
					// Records the existing handler or the handlers to delete, for the update phase
					// to use.
					getExistingHandlerId();
				}

			} else {
				// The template processor receives this object, so the EP mapping id, name and id
				// are set before processTemplate runs.
				this.mEPMappingCfgId = getContentTypeComponent().getDefaultDeploymentTypeComponent().
				                         getEPMappingConfigId();
				// The name is copied here because mDTCfgId is overwritten with a path a few lines
				// below.
				this.mDeploymentTypeName = this.mDTCfgId;    // set it for the component update
				Hashtable ids = getDeploymentTypeIds();
				mDeploymentTypeId = (String) ids.get(this.mDeploymentTypeName);				
				log("Deployment Type Name : " + this.mDeploymentTypeName);
				log("Deployment Type Id : " + this.mDeploymentTypeId);
				log("Deployment Type Endpoint Mapping CfgId : " + this.mEPMappingCfgId);				
				ITemplateOps processor = getTemplateOps();
				log("Going to process Template: " + IND_DTYPE_TEMPLATE);
				processor.processTemplate(IND_DTYPE_TEMPLATE, this);
				this.mDTCfgId = getContentTypeId() + "/"
				+ this.mDeploymentTypeId;

				// When the preferred registered handler is of the default type, no handler
				// component is created.
				if (!useDefaultHandler()) {
					log("Creating handler component for this deployment type..");
					ConfigStatus hStatus = createHandler();
					if (hStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
						return hStatus;
					}
				}
				bJustCreated = true;
				this.mRestartNeeded = true;
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Any failure while writing the variable is rethrown wrapped as a ConfigException.
	 */
	private void setVariable(String nodeId, String name, String value)
			throws ConfigException {
		try {
			ConfigVariable var = new ConfigVariable();
			var.setNodePath(nodeId);
			var.setName(name);
			var.setValue(value, false);
			getIConfigSpace().setVariable(var);
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}

	/**
	 * Has no effect when the create phase built the deployment type in this run, or when no
	 * deployment type is found.
	 */
	public ConfigStatus doConfigSpaceOperationsForUpdate() {
		try {
			// Updates the handler of a deployment type that already existed
			// before this run.
			if (!bJustCreated) {
				if (deploymenttypeExists()) {
					// With the default handler preferred, every collected primary handler is
					// deleted and no custom handler is added.
					if (useDefaultHandler()) {
						for (int i = 0; i < mPrimaryHandlersForDelete.size(); i++) {
							String id = (String) mPrimaryHandlersForDelete
									.get(i);
							log("Deleting config node for " + id);
							HandlerComponent hcomp = new HandlerComponent(id,
									getIConfigSpace());
							hcomp.delete();
							this.mRestartNeeded = true;
						}
					} else
					{
						// A handler of the selected type already exists, so only its argument
						// string is rewritten.
						if (mExistingHandler != null) {
							// Just update the handler arguments here.
							setVariable(mExistingHandler.getConfigId(),
									HandlerComponent.HANDLER_ARGS,
									getHandlerArgs());
							this.mRestartNeeded = true;

						} else {
							// Replace the primary handlers with a new one.
							for (int i = 0; i < mPrimaryHandlersForDelete.size(); i++) {
								String id = (String) mPrimaryHandlersForDelete
										.get(i);
								log("Deleting config node for " + id);
								HandlerComponent hcomp = new HandlerComponent(
										id, getIConfigSpace());
								hcomp.delete();
							}
							// The deletions are committed before the replacement handler is
							// created.
							this.getIConfigSpace().commit(false);

							ConfigStatus hStatus = createHandler();
							if (hStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
								return hStatus;
							}
							this.mRestartNeeded = true;
						}
					}
				}
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Always OK; the script checks are done in verifyHandlerTypeName.
	 */
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * The parent of the content type component is cached, and it is used to reach the config agent
	 * for file checks.
	 */
	private String getVctdId() throws ConfigException {
		if (this.mVctdId == null) {
			ContentTypeComponent comp = this.getAssettypeComponent();
			this.mVctdId = comp.getParentId();
		}
		return mVctdId;
	}	

	public String[] getTemplateNames() {
		String[] templates = new String[1];
		templates[0] = IND_DTYPE_TEMPLATE;
			return templates;
	}

	/**
	 * Returns a single update: code 0 for the deployment type path when mDeleted is set, otherwise
	 * code 2 for the content type id. If an exception is thrown, the array is still returned with
	 * its one slot empty.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = null;
		try {
			
			updates = new ComponentUpdate[1];
			
			String dtypeId =  getAssettypeComponentId() + "/" + getDeploymentTypeName();
			if (this.mDeleted) {
				log("Sending a DELETED component update");
				// 0: deleted
				updates[0] = new ComponentUpdate(dtypeId,
						0);				
			} else {
				dtypeId =  getAssettypeComponentId();				
				log("Sending a CHANGED_RECURSE component update for "
						+ dtypeId);
				// 2: changed recursively
				updates[0] = new ComponentUpdate(dtypeId,
						2);				
			}
		} catch (Exception e) {
			log("Exception computing ComponentUpdate");
		}

		return updates;		
	}
	
	private String getAssettypeName() throws ConfigException {

		return this.getContentTypeComponent().getContentTypeName();
	}	


	/**
	 * Example: type "Perl", name "x/run.pl" and no arguments give "Perl&x/run.pl&".
	 * populateCustomPrompts splits strings in this form.
	 */
	private String getHandlerArgs() throws ConfigException {

		String scriptArgs = this.getPropertyValue(SCRIPT_ARGS);
		String args = this.getPropertyValue(SCRIPT_TYPE) + "&"
				+ this.getPropertyValue(SCRIPT_NAME) + "&"
				+ (scriptArgs == null ? "" : scriptArgs);
		if (args == null) {
			args = "";
		}
		log("Reset the handler args as to empty string");
		log("Returning handler args as " + args);
		return args;
	}

	/**
	 * Returns one entry per script type component of the content type, in the same order.
	 */
	public String[] getScriptList() throws ConfigException {
		// Need to get the list of script types that are configured for this
		// assettype
		String[] stypes = null;
		ContentTypeComponent atype = getAssettypeComponent();
		ScriptTypeComponent stcomps[] = atype.getScriptTypeComponents();
		stypes = new String[stcomps.length];
		for (int i = 0; i < stcomps.length; i++) {
			stypes[i] = stcomps[i].getScriptType();
		}

		return stypes;
	}

	/**
	 * Checks run in this order: name present, no "&", not empty, not the reserved csmaster name,
	 * extension against type, then path and file checks. The first failing check returns its
	 * error. The stored name may be rewritten to a path relative to the root.
	 */
	public ConfigStatus verifyHandlerTypeName() throws ConfigException {
		// Checks the entered script type and name and that the script file
		// exists below the scripts root directory.

		String type = this.getPropertyValue(SCRIPT_TYPE);
		String name = this.getPropertyValue(SCRIPT_NAME);

		if (name == null)
			return ConfigStatus.createError(ConfigMsg.getMsgObject("378")); // "You must specify a Script Name.");

		// Check for the '&' in the string
		if (name.indexOf("&") != -1)
			return ConfigStatus.createError(ConfigMsg.getMsgObject("379")); // "You cannot specify '&' in the ScriptName");

		if (name.length() == 0)
			return ConfigStatus.createError(ConfigMsg.getMsgObject("380")); // "Zero length string is not allowed as script name.");

		if (name.indexOf("vgncsmaster") >= 0) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("381"));
			// "You cannot use csmaster script as your name.");
		}

		// The test is extPos > 0, so a name whose only dot is its first character counts as having
		// no extension.
		int extPos = name.lastIndexOf(".");

		if (extPos > 0) {
			// The user has given an extension.

			// The extension must match the script type.
			String ext = name.substring(extPos + 1);
			// Only the js, vbs, sh and pl extensions are matched against a type; any other
			// extension passes with any type.
			if ((ext.equalsIgnoreCase("js") && !type.equalsIgnoreCase("Jscript"))
					|| (ext.equalsIgnoreCase("vbs") && !type
							.equalsIgnoreCase("Vbscript"))
					|| (ext.equalsIgnoreCase("sh") && !type
							.equalsIgnoreCase("BourneShell"))
					|| (ext.equalsIgnoreCase("pl") && !type
							.equalsIgnoreCase("Perl")))

			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("382")); // Script
																		// Name
																		// does
																		// not
																		// match
																		// Script
																		// Type");
			}

		}

		else {
			// Jscript and Vbscript names need an extension.
			if (type.equalsIgnoreCase("Jscript")) {
				// This is not allowed.
				return ConfigStatus.createError(ConfigMsg.getMsgObject("383")); // Enter
																		// script
																		// name
																		// with
																		// '.js'
																		// as
																		// the
																		// extension.");
			} else if (type.equalsIgnoreCase("Vbscript")) {
				// Jscript and Vbscript names without an extension are refused, while other types
				// are accepted without one.
				return ConfigStatus.createError(ConfigMsg.getMsgObject("384")); // Enter
																		// script
																		// name
																		// with
																		// '.vbs'
																		// as
																		// the
																		// extension.");
			}
		}

		try {
			String root = getRootDirectory();
				
			// Adjust the name if required.
			log("Before: Root dir = " + root + " and Script Name as entered by user = " + name);

			// A name longer than the root path that starts with it, compared case-insensitively,
			// is cut to the part after the root; any other absolute name longer than the root
			// returns error 385. Relative names, and names no longer than the root, are kept.
			if (name.length() > root.length()) {

				// Example: with root "/opt/scripts" and name "/OPT/scripts/a/b.sh", the lowercase
				// forms match, so "a/b.sh" is stored as the script name.
				String temp1 = name.toLowerCase();
				String temp2 = root.toLowerCase();
			
				if (temp1.startsWith(temp2)) {
					// Relative path is from root to the end.
					// This is an absolute path name.
					log("Received absolute path for script name: " + name);
						
					// Skips one character after the root, which is taken to be the path separator.
					String relPath = name.substring(root.length() + 1,
							name.length()); // Excluding the separator after the root.
					log("Root dir = " + root + " and Relative path = " + relPath);
					log("Setting Relative path for script name as = " + relPath);
					this.setPropertyValue(SCRIPT_NAME, relPath);
				} else if (new File(name).isAbsolute()) {
					return ConfigStatus
							.createError(ConfigMsg.getMsgObject("385",
									root,
									name)); // Script Name must be a relative path name if it is not on the root path. Relative to root directory is "
		
				}
			}

			// Reads the property again, so a name shortened above is what gets checked.
			String scriptFile = root + java.io.File.separatorChar
					+ this.getPropertyValue(SCRIPT_NAME);

			// The existence and file-type checks go through the config agent context of the parent
			// DA component.
			DAComponent vctdComp = new DAComponent(getVctdId(),
					getIConfigSpace());
			IAgentContext context = vctdComp.getConfigAgent().getAgentContext();

			Boolean res = true;
			log("Verifying if " + scriptFile + " exists");
			res = VerifyUtil.verifyFile(context, scriptFile);

			if (!res) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("386",
						scriptFile)); // File " + scriptFile + " not found.");
			}

			log("Verifying if " + scriptFile + " is a file");
			res = VerifyUtil.isFile(context, scriptFile);
			if (!res) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("387",	
						scriptFile)); // scriptFile + " is not a regular file.");
			}

		} catch (Exception ex) {
			// Any exception, including a missing scripts root, becomes error 149 with the
			// exception message.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("149", ex.getMessage())); 
					 
		}
		return ConfigStatus.getOK();

	}

	/**
	 * Needs a VgnScript deployment type on the content type, and that type's deployment target is
	 * used as a RootComponent whose destination directory is the scripts root. Either one missing
	 * throws.
	 */
	private String getRootDirectory() throws ConfigException {
		ContentTypeComponent acomp = getAssettypeComponent();
		DeploymentTypeComponent vgnscript = 
			acomp.getDeploymentTypeComponent(DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
		if (vgnscript == null) 
			throw new ConfigException("Can not determine the custom scripts directory. VgnScript Deployment Type must be configured to support custom script processing.");
		
		RootComponent rcomp = (RootComponent)vgnscript.getDeploymentTarget();    
		if (rcomp == null) 
			throw new ConfigException ("Can not find the root destination component for VgnScript. VgnScript Deployment Type must have a deployment destination configured.");
		
		return rcomp.getDestinationDirectory();	    	
	}
	
	/**
	 * This manager supplies no step manager.
	 */
	public ActionStepMgr getActionStepMgr() {
		return null;
	}

	/**
	 * An error from the create phase stops the run before the update phase. Otherwise the merged
	 * status of both phases is returned.
	 */
	public ConfigStatus doConfigSpaceOperations() {
		ConfigStatus status = ConfigStatus.getOK();
		ConfigStatus tempStatus = ConfigStatus.getOK();

		try {
			// Create the deployment type if needed, then update an existing one.
			tempStatus = doConfigSpaceOperationsForCreate();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}

			tempStatus = doConfigSpaceOperationsForUpdate();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
				return status;
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("375", ex));
		}

		return status;
	}

	public boolean isRestartNeeded() {
		return this.mRestartNeeded;
	}

	/**
	 * Reads the handler type variable under the handler preference path. The result is true only
	 * when that value equals the default handler type, so a missing or null variable gives false.
	 */
	private boolean useDefaultHandler() throws ConfigException {
		String name = this.getHandlerPreference();
		log("Handler preference :" + name);
		ConfigVariable var = this.getIConfigSpace().getVariable(
				name + "/" + RegHandlerComponent.TYPE, true);
		if (var != null && !var.isNull()) {
			if (var.getRunValue().equals(
					RegHandlerComponent.HANDLER_TYPE_DEFAULT))
				return true;
		}
		return false;
	}

	/**
	 * Checks mDTCfgId first as a node path, then as a name in the id table. When the name maps to
	 * an existing node, mDTCfgId is rewritten to that path. A name with no id in the table also
	 * returns true, and any exception returns false.
	 */
	private boolean deploymenttypeExists() {
		try {
			ConfigNode node = this.getIConfigSpace().getNode(mDTCfgId);
			if (node != null && !node.isNull())
				return true;
			
			// Check with the typeid
			Hashtable ids = getDeploymentTypeIds();
			String id = (String) ids.get(this.mDTCfgId);
			if (id != null && id.length() > 0) {
				String cfgId = getContentTypeId() + "/" + id;
				log("Its possible this node exists already :" + cfgId);
				node = this.getIConfigSpace().getNode(cfgId);
				if (node != null && !node.isNull()) {
					mDTCfgId = cfgId;
					return true;
				}
			} else
				return true;
		} catch (Exception ex) {
		}

		return false;
	}
		/**
		 * Holds the handler whose type matches the selected type; when it is set, the update phase
		 * only rewrites its arguments.
		 */
		private HandlerComponent mExistingHandler  = null;
		/**
		 * A type match is checked first, so a matching handler is kept even if it is primary.
		 * Handlers that neither match nor are default, no-handler or primary-flagged are left
		 * untouched.
		 */
		private void AddPrimaryHandlerList(String hid, String type, String selectedType, String flags) {
						
			if ( type.equals(selectedType) ) {
				mExistingHandler = new HandlerComponent(hid, getIConfigSpace());
			} else if (type.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT) ||
					  type.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER) ||
					  flags.equals(RegHandlerComponent.PRIMARY_HANDLER_TYPE)) {
				mPrimaryHandlersForDelete.add(hid);
			} 			
					
		}

	// Populates the script prompts from the arguments of the existing handler.
	public ConfigStatus populateCustomPrompts() throws ConfigException {
		// Example: "Perl&a/b.pl&-v x" sets the type "Perl", the name "a/b.pl" and the arguments
		// "-v x". Only the first two "&" split the string, so the arguments may contain "&". A
		// string that starts with "&" or has no "&" leaves the prompts unchanged.
		try {	
			getExistingHandlerId();
			if (mExistingHandler != null) {
				String handlerArgs = mExistingHandler.getHandlerArgs();
				if (handlerArgs != null && handlerArgs.length() > 0) {
					// Prompt1 is the Script Type
					// Prompt 2 is the script name. This cannot be absolute path. It has to be relative to the scripts directory.
					int idx = handlerArgs.indexOf("&");
					if (idx == 0 || idx == -1) {
						// The first prompt must provide a value.
						// The arguments are in the form:
						// Prompt1&Prompt2&Prompt3
					} else {
						log("Existing handler args: " + handlerArgs);
						String stype = handlerArgs.substring(0, idx);
						String sname = handlerArgs.substring(idx + 1);
						String sargs = "";
						int idx1;
						idx1 = sname.indexOf("&");
						if (idx1 >= 0) {
							sargs = sname.substring(idx1 + 1);
							sname = sname.substring(0, idx1);
						}
						
						// This is only logged, but if the root cannot be found it throws before
						// any prompt is set.
						String rootDir = getRootDirectory();
						log ("Script root Directory : " + rootDir +  " , ScriptName = " + sname);
						
						
						// Ensure that we have a prompt name
						if (stype != null)
							this.setPropertyValue(SCRIPT_TYPE, stype);
						
						if (sname != null) 
							this.setPropertyValue(SCRIPT_NAME, sname);
						
						this.setPropertyValue(SCRIPT_ARGS, sargs);
					}
				}
			}
		} catch (Exception e) {
			// Failures are only logged, and OK is returned in every case.
			log ("Exception populating custom prompts for " + mDTCfgId);
		}
		
		return ConfigStatus.getOK();
	}
	/**
	 * Both the deployment type id and the registered handler id must be set, or this throws.
	 * Existing handlers are scanned only when the deployment type exists and the registered
	 * handler has a type value.
	 */
	private void getExistingHandlerId() throws ConfigException {
		String hid = getHandlerCfgId();

		if (mDTCfgId == null || hid == null)
			throw new ConfigException("Deployment Type config id :" + mDTCfgId
					+ " Handler Id :" + hid + " is not set. Cannot proceed.");
		
		ConfigVariable var = this.getIConfigSpace().getVariable(
				hid + "/" + RegHandlerComponent.TYPE, true);
		// deploymenttypeExists may rewrite mDTCfgId to the full path before the related handler
		// nodes are queried.
		if (deploymenttypeExists() && var != null && !var.isNull()) {

			String existingHandlers[] = this.getIConfigSpace()
					.getNodePathsRelatedTo(mDTCfgId,
							HandlerComponent.TYPE_STR,
							ConfigRelation.PHYSICAL_INCLUSION, true);

			for (int i = 0; i < existingHandlers.length; i++) {
				log("Examining " + existingHandlers[i]
						+ " to see if this is the selected handler type");
				ConfigVariable htype = this.getIConfigSpace()
						.getVariable(
								existingHandlers[i] + "/"
										+ HandlerComponent.HANDLER_TYPE,
								true);

				ConfigVariable hFlags = this.getIConfigSpace()
				.getVariable(
						existingHandlers[i] + "/"
								+ RegHandlerComponent.FLAGS,
						true);
				if (htype != null && !htype.isNull()) {
					String existingType = htype.getRunValue();

					String selectedType = var.getRunValue();
					log("Existing Handler type is " + existingType);
					log("Selected Handler type is " + selectedType);

					// A handler with no flags value is treated as primary, so it is queued for
					// deletion unless its type matches the selected one.
					String existingflags = RegHandlerComponent.PRIMARY_HANDLER_TYPE;
					if (hFlags != null && !hFlags.isNull()) {
						existingflags = hFlags.getRunValue();
					}


					AddPrimaryHandlerList(existingHandlers[i], existingType, selectedType, existingflags);
				}

			}
		}
	}
	public static void log(String message) {
		if (cat.isDebugEnabled()) {
			cat.debug(message);
		}
	}
		
	/**
	 * Takes a deployment type name; create or existence checks may later replace it with a config
	 * path.
	 */
	public void setDeploymentType(String name) {
		mDTCfgId = name;
	}

	/**
	 * Unlike getAssettypeComponent, this does not check that init was called before using
	 * mParentId.
	 */
	private ContentTypeComponent getContentTypeComponent() {
		if (mContentTypeComponent == null)
			mContentTypeComponent = new ContentTypeComponent(mParentId,
					getIConfigSpace());

		return mContentTypeComponent;
	}

	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/customhandler.xml";
	}
	/**
	 * Set only on the create path, before the template is processed.
	 */
	public String getEPMappingCfgId() {
		log ("Returning EP mapping config id for physical association " + this.mEPMappingCfgId);		
		return mEPMappingCfgId;
	}
	public String getContentTypeId() throws ConfigException {
		return getContentTypeComponent().getConfigId();
	}
	public String getDeploymentTypeName() {
		return mDeploymentTypeName;
	}
	public String getDeploymentTypeId() {
		return mDeploymentTypeId;
	}
	public void setHandlerCfgId(String cfgid) throws ConfigException {
		mRegHandlerCfgId = cfgid;

	}

	public String getHandlerCfgId() throws ConfigException {

		return mRegHandlerCfgId;
	}
	public void setHandlerPreference(String value) throws ConfigException {
		mHandlerPreference = value;

	}

	public String getHandlerPreference() throws ConfigException {

		return mHandlerPreference;
	}
	/**
	 * Returns an empty string instead of throwing when the scripts root cannot be found.
	 */
	public String getStartingDirectory() throws ConfigException {
		try
        {
            return getRootDirectory();
        } catch (Exception e) {
            return "";
        }	         	
		
	}
}
