/*
 * Defines the action for creating a CMS stage under the content delivery services. Its steps
 * validate the name, build the stage in the config space, and then register it. Validation
 * requires the name not to match any existing stage's name and no node to exist at the computed
 * path. Building processes the stage template, links the management application server to the new
 * stage, and pushes the config files. Registration goes through a `CMSAgent`, except for the name
 * "mgmt", whose stage is only looked up. The generated instance id is cached in `mInstanceId`, and
 * both the config id and the registration data are derived from it.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;

/**
 * ActionMgr for CMS Stage component.
 */

public class NewStageActionMgr extends ActionMgrBase {

	static ContextLogger cat = LoggingManager.getContextLogger(NewStageActionMgr.class.getName());
	/**
	 * Property key for the stage name; the instance id and config path are generated from its
	 * value.
	 */
	public static final String NAME = "StageInstanceIdentifier";
	public static final String PRODUCTION = "ProductionStage";	
	public static final String PRODUCTION_INSTANCE_NAME = "Production";
	private static final String STAGE_TEMPLATE = "/com/garderen/cms/config/template/stage_cfg.xml";
	/**
	 * These defaults are returned as they are by the cache getters at the end of the class; no
	 * property overrides them.
	 */
	private static final String DEFAULT_CACHE_TTL="0";
	private static final String DEFAULT_OBJECT_TYPE_CACHE_TTL="300";
	private static final String DEFAULT_CACHE_POLLING_INTERVAL="30";

	/**
	 * Cached generated instance id; null means it has not been generated yet.
	 */
	private String mInstanceId = null;
	/**
	 * Becomes true only after the template, the association and the config push all succeed; it
	 * gates `getComponentUpdates`.
	 */
	private boolean mCreated = false;


	/**
	 * Returns the properties exposed by this ActionMgr
	 */


	public ConfigProperty[] getProperties() {

		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty(NAME, "Stage instance name. Name must be unique.");
		list.add(prop);

		prop = new ConfigProperty(PRODUCTION, "Set the value to "+StageComponent.PRODUCTION_TRUE+" to indicate a production stage. Set the value to "+StageComponent.PRODUCTION_FALSE+" to indicate a management stage.");
		list.add(prop);
       

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);

		return propArray;
	}


	public CMSComponent getCMSComponent() throws ConfigException{
		// Expects the config component to be a `ContentDeliverySvcs`; any other type makes this
		// cast throw.
		CMSProduct.ContentDeliverySvcs sv = (CMSProduct.ContentDeliverySvcs)getConfigComponent();
		CMSProduct prod = sv.getCMSProduct();
		return prod.getCMSComponent();
	}
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/newstage.xml";
	}

	/**
	 *  Returns the list of template names
	 */

	public String[] getTemplateNames() {
		return new String[]{STAGE_TEMPLATE};
	}


	public ConfigStatus validateProperties() {
		try {
			log("Verify for valid Stage instance name.");
			// Exceptions thrown out of `verifyIdentifier`, such as a failure to read the name,
			// become error 198.
			return verifyIdentifier();
		} catch (Exception e) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198"), e);
		}
	}

	public String getParentPath() throws ConfigException{
		// The parent path is the content delivery services id, reached through component, product
		// and component again.
		return getCMSComponent().getCMSProduct().getContentDeliverySvcsId();
	}

	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = null;

		try {
			// Before a successful `doConfigSpaceOperations` this returns null. An exception from
			// `getConfigId` is also dropped, leaving null.
			if (mCreated) {
				updates = new ComponentUpdate[1];
				updates[0] = new ComponentUpdate(getConfigId(), 4);
				log("Will send CREATED component update");
			}
		} catch (Exception ex) {
			// not important enough to report
		}

		return updates;
	}


	public String getInstanceId() throws ConfigException {
		try {
			// Generated from the config space, the parent path, the stage type string and the
			// name, then cached until `verifyIdentifier` clears it.
			if (mInstanceId == null) {
				mInstanceId = NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(), getParentPath(), StageComponent.STAGE_STR, getPropertyValue(NAME));
			} 
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}

		return mInstanceId;
	}

	public ConfigStatus verifyIdentifier() throws ConfigException {

		// Read outside the try block, so a failure here propagates as a `ConfigException` instead
		// of error 203.
		String name = getPropertyValue(NAME);
		try {
			VerifyUtil.verifyIdentifier(name);
			// Cleared so that a name changed since the last validation gets a freshly generated
			// id.
			mInstanceId = null;
			log("Going to verify if another da with same name exists..");
			// First check: an exact match against the names of the stages already registered on
			// the CMS component.
			if(Exists(name)){
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("204", name));
			}			
			mInstanceId = getInstanceId();
			log("Generated instance name = " + mInstanceId);
			// Second check: built the same way as `getConfigId`. An existing node that is not a
			// null node means the name is taken.
			String npath =  getParentPath()+"/"+StageComponent.STAGE_STR+"-"+mInstanceId;
			log("Verifying if "+npath+" exists");
			ConfigNode node = getIConfigSpace().getNode(npath);
			if (node != null && !node.isNull()) {
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("204", name));
			} 
			log(npath+" is valid");

		} catch (Exception ex) {
			// Any other failure, including a rejection by `VerifyUtil`, is reported as error 203
			// for the name.
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("203", name), ex);           
		} 

		return ConfigStatus.getOK();
	}


	public String getConfigId() throws ConfigException {
		// With parent path P and instance id X, this yields P + "/" + the stage type string + "-"
		// + X.
		return getParentPath()+"/"+StageComponent.STAGE_STR+"-"+getInstanceId();
	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		// This stage contains no nested managers; an empty array is returned, not null.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[0];
		return containedMgrs;
	}

	public static void log(String message) {
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

	private boolean Exists(String instanceName) throws ConfigException{
		// A linear scan that builds a `StageComponent` for each id and compares names exactly.
		String[] ids = getCMSComponent().getStageIds(); 
		for (int i=0;i<ids.length;i++){
			StageComponent scomp = new StageComponent(ids[i], getIConfigSpace());
			String name = scomp.getName();
			if (name.equals(instanceName)) return true;
		}
		return false;
	}


	public ActionStepMgr getActionStepMgr() {
		// Validation has no undo here. Undoing the config space step reverts the space, and
		// undoing registration unregisters the stage.
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new ValidateStep());
		mgr.addStep(new StepProcessConfigSpace());
		mgr.addStep(new StepRegisterStage());
		return mgr;
	}

	class ValidateStep extends CSActionStep {
		public ValidateStep() {
			// The description comes from the message catalog, loaded through this class's class
			// loader.
			setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "233"));
		}


		public ConfigStatus doStep() {
			return validateProperties();
		}
	}

	class StepProcessConfigSpace extends CSActionStep {

		public StepProcessConfigSpace() {
			super("Setting up Configuration Space for Stage");
		}

		public ConfigStatus doStep() {
			return doConfigSpaceOperations();
		}

		public ConfigStatus undoStep() {
			try {
				 
				// If `getConfigId` throws here, the revert is skipped and a warning is returned.
				log("Reverting "+getConfigId());
				getIConfigSpace().revert();
			} catch (Exception ex) {
				return ConfigStatus.createWarning(ex);
			}

			return ConfigStatus.getOK();
		}

	}

	class StepRegisterStage extends CSActionStep {
		public StepRegisterStage() {
			super("Registering the Stage with the system");
		}

		public ConfigStatus doStep() {
			try{
				CMSAgent cmsAgent = new CMSAgent();
				EPInfoBundle epInfo = initEPInfo();
				String name = getPropertyValue(NAME);
				// The name "mgmt" is not registered again; its GUID is looked up, and an invalid
				// GUID yields error 205.
				if(name.equals("mgmt")){
					log("Mgmt Stage will aready be registered");
					epInfo.setStageName(name);
					GUID guid = cmsAgent.getStageId(epInfo);
					if(!guid.isValid()){
						return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("205"));
					}
					log("Stage GUID return from EpOps.getStageId() - "+guid.toString());
				}else {
					log("Registering Stage");
					// An error status from the agent is rewrapped using only its message object.
					ConfigStatus status = cmsAgent.registerStage(epInfo);           
					if(status.isError()) {
						return ConfigStatus.createError(status.getMessageObject());
					}
				}
			}catch ( Exception e ){
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			try{
				String name = getPropertyValue(NAME);
				// Mirrors `doStep`: the "mgmt" stage is never unregistered on undo.
				if(!name.equals("mgmt")){
					CMSAgent cmsAgent = new CMSAgent();
					EPInfoBundle epInfo = initEPInfo();
					log("undo: Unregistering Stage");
					ConfigStatus status = cmsAgent.unregisterStage(epInfo);
					if(status.isError()) {
						return ConfigStatus.createError(status.getMessageObject());
					}
				} else {
					log("Nothing to undo for the Mgmt Stage");
				}
			}catch ( Exception e ){
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}

	}

	/**
	 * Carries the stage name and config id to the agent; any failure while filling it is wrapped
	 * as a `ConfigException`.
	 */
	private EPInfoBundle initEPInfo() throws ConfigException{
		EPInfoBundle epInfo = new EPInfoBundle();
		try{

			log("Initializing EPInfoBundle for Stage");      
			epInfo.setStageName( getPropertyValue( NAME));
			epInfo.setStageCfgId(getConfigId());			
			log("Done Initializing EPInfoBundle for Stage");
		}catch(Exception e){
			throw new ConfigException(e);
		}
		return epInfo;
	}

	public ConfigStatus doConfigSpaceOperations() {
		ITemplateOps processor = null;
		try {
			processor = getTemplateOps();
			log("Going to process template: "+STAGE_TEMPLATE);
			// The template result is discarded; only an exception counts as failure.
			processor.processTemplate(STAGE_TEMPLATE, this);
			
			//Create Physical association from the Management Server to this Stage
			com.garderen.cms.config.component.CMSProduct.ContentMgmtSvcs cmSvcs = getCMSComponent().getCMSProduct().getCMServices();
			// The association is created only when exactly one vmc node is included under the
			// management services and it has exactly one associated application server; any other
			// count silently skips it.
			String[] vmcIds = getIConfigSpace().getNodePathsRelatedTo(cmSvcs.getConfigId(), "vmc", ConfigRelation.LOGICAL_INCLUSION, true);
			if(vmcIds.length==1){
				String[] asIds = getIConfigSpace().getNodePathsRelatedFrom(vmcIds[0], "as", ConfigRelation.PHYSICAL_ASSOCIATION, true);
				if(asIds.length==1){
					String mgmtASConfigId = asIds[0];
					log("Creating physical association from "+mgmtASConfigId+" to "+getConfigId());
					getIConfigSpace().createAssociation(mgmtASConfigId, getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION);
				}
	
			}						
			
            // Runs after the association is created, so the pushed files include the new link.
            pushAllConfigFiles();
			mCreated = true;	
		} catch (Exception ex){
			log("Failed processing DA template.");
			// On failure `mCreated` stays false, so no creation update is reported.
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}
	//Whether to create a production Stage or not
	//Returns StageComponent.PRODUCTION_TRUE unless the property is set to StageComponent.PRODUCTION_FALSE
	public String getProductionStage(){
		try{
			ConfigProperty prop = null;
			try{
				// A failed property lookup leaves `prop` null, so the production value is returned
				// instead of an exception.
				prop = getProperty(PRODUCTION);
			}catch ( Exception e ){
			}
			if ( prop != null){
				String value = getPropertyValue(PRODUCTION);
				if(value != null && value.equals(StageComponent.PRODUCTION_FALSE)) return StageComponent.PRODUCTION_FALSE;
			}
		}catch (Exception e){
		}
		return StageComponent.PRODUCTION_TRUE;
	}
	//Set the Stage Name to Production if this is the first Production stage being registered
	public ConfigStatus initDefaultName() throws ConfigException{
		// With no stages at all, or only non-production stages, the name becomes the production
		// instance name.
		String[] ids = getCMSComponent().getStageIds();		
		boolean firstProductionStage = true;
		for (int i=0;i<ids.length;i++){
			StageComponent scomp = new StageComponent(ids[i], getIConfigSpace());
			if(scomp.isProductionStage()){
				firstProductionStage = false;
				break;
			}
		}
		if(firstProductionStage){
			setPropertyValue(NAME, PRODUCTION_INSTANCE_NAME);
		}
		return ConfigStatus.getOK();
	}

	public String getCacheTTL(){
		return DEFAULT_CACHE_TTL;		
	}

	public String getObjectTypeCacheTTL(){
		return DEFAULT_OBJECT_TYPE_CACHE_TTL;		
	}

	public String getCachePollingInterval(){
		return DEFAULT_CACHE_POLLING_INTERVAL;		
	}

}
