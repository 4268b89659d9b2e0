package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the configuration action manager that is responsible for adding a
 * Registered Handler definition to a Deployment Type. This action does
 * not have knowledge on the particular details of a registered handler because it can be
 * registered with many different classes. In order to achieve this, the action manager must use
 * the handler that is being registered to manage the handler specific configuration steps and objects.
 *
 */
public class ModifyDTAllHandlerConfig extends ActionMgrBase {

	/**
	 * Logger shared by the static log method, which the inner step classes also call.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(ModifyDTAllHandlerConfig.class.getName());

	public static final String HANDLER_ID = "HandlerID";
	private DAComponent mDAComp;
	private String mRegHandlerClassname = null;
	/**
	 * Built lazily by getIncludedActionMgr and reused after that; the step list reads it only when
	 * it is already set.
	 */
	private ICustomHandlerConfig mIHMgr = null;
	/**
	 * Get the configuration properties for the action
	 * The first property to define is the Registered Handler component cfg id.
	 * Then the action mgr of each registered non-primary handler is loaded,
	 * its properties are requested and added to this action mgr's own properties.
	 * @return List of properties needed for the action
	 */
	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty(HANDLER_ID, "Registered handler component cfg id");
		list.add(prop);
		// Each included handler manager gets this environment, so its properties are gathered only
		// once an environment exists. Without one, only the handler id property is returned.
		if (getActionMgrEnv() != null) {
			ConfigProperty[] cProps = getModifyMgrProperties();
			log("Found " + cProps.length + " properties ");			
			for (int i = 0; i < cProps.length; i++) {
				list.add(cProps[i]);
			}
		}
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}


	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/dtallhandler.xml";
	}

	/**
	 * Any failure is logged and swallowed. A failure for one handler skips only that handler; the
	 * properties of the others are still returned. A handler with no CONFIG_MGR variable adds
	 * nothing.
	 */
	private ConfigProperty[] getModifyMgrProperties() {
		ConfigProperty[] props = new ConfigProperty[0];
		ArrayList list = new ArrayList();
		try {
			RegContentTypeComponent icontentType = getRegContentTypeComponent();
			String ihids[] = icontentType.getHandlerCfgIds(RegHandlerComponent.NONPRIMARY_HANDLER_TYPE); 
			for (int i = 0; i < ihids.length; i++) {
			  try {
				ConfigVariable var = getIConfigSpace().getVariable(ihids[i] + "/" +
										   RegHandlerComponent.CONFIG_MGR, true);
				if (var != null && !var.isNull()) {
					log("Handler clasname  :" + var.getRunValue() + ", handler node id " + ihids[i]);
					String cfgClassname = var.getRunValue();
					log("Getting properties for " + ihids[i] + " with classname " + cfgClassname);
					// The class must have a public no-argument constructor and implement
					// IHandlerConfig. If it does not, only this handler is skipped.
					Object obj = Class.forName(cfgClassname).newInstance();
					IHandlerConfig ctMgr = (IHandlerConfig)obj;
					ctMgr.setActionMgrEnv(getActionMgrEnv());
					props = ctMgr.getProperties();
					log("Found " + props.length + " properties for " + ihids[i]);
					for (int j = 0; j < props.length; j++) {
						list.add(props[j]);
					}
				}
			  } catch (Exception e) { log("Exception obtaining properties for " + ihids[i] + ": " + e); }
			}
		}
		catch (Exception e) { log("Exception obtaining properties: " + e)		;}
		props = new ConfigProperty[list.size()];
		return (ConfigProperty[]) list.toArray(props);
	}
 
	public ContentTypeComponent getContentTypeComponent() throws ConfigException	{
		DeploymentTypeComponent scomp = (DeploymentTypeComponent)getConfigComponent(); 
		return new ContentTypeComponent(scomp.getParentId(), getIConfigSpace());
	}

	/**
	 * Cached after the first success. A failure leaves the field null, so the next call tries
	 * again.
	 */
	private DAComponent getDAComponent() throws ConfigException {
		if (mDAComp == null) {
			try {
				mDAComp = getContentTypeComponent().getDAComponent();
			} catch (Exception ex) {
				throw new ConfigException(ex);
			}
		}
		return mDAComp;
	}

	/** used to access the registered content type component wrapper object */
	public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
		// The first registered content type whose id ends with this name is used. Returns null
		// when none match.
		String name = getContentTypeComponent().getContentTypeName();
		CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
		String [] icontents = cmsComp.getRegisteredContentTypes();

		for (int i = 0; i < icontents.length; i++) {
			log("Looking for " + name + " in " + icontents[i]);
			if (icontents[i].endsWith(name)) {
				return new RegContentTypeComponent(icontents[i], getIConfigSpace());
			}
		}
		return null;
	}

	/** used to extract,cache and return a registered handler's configuration manager 
	 classname. */
	public String getRegisteredActionMgrClassname() throws ConfigException {
		try {
			// Resolved once and kept. A later change to the HandlerID property does not refresh
			// the classname.
			if (mRegHandlerClassname == null) {
				RegHandlerComponent handlercomp = new RegHandlerComponent(getPropertyValue(HANDLER_ID), getIConfigSpace());
				mRegHandlerClassname = handlercomp.getConfigMgrClassname();
				log("Found classname to load:" + mRegHandlerClassname);
			}
		} catch (Exception ex) {
			throw new ConfigException("Exception launching configuration manager class", ex);
		}
		return mRegHandlerClassname;
	}

	/** used to obtain the deployment type node id for the properties of this action mgr */
	public String getDeploymentTypeName() throws ConfigException {
		return getConfigComponent().getConfigId();
	}

	public ListItem[] getHandlerListValues() throws ConfigException {
		ListItem [] epList = new ListItem[0];
		try {
			RegContentTypeComponent icontentType = getRegContentTypeComponent();
			String ihids[] = icontentType.getHandlerCfgIds(RegHandlerComponent.NONPRIMARY_HANDLER_TYPE); 
			ArrayList list = new java.util.ArrayList();
			for (int j = 0; j < ihids.length; j++) {
				// Handlers whose id ends with HANDLER_TYPE_DEFAULT are never offered in the list.
				if (!ihids[j].endsWith(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) list.add(ihids[j]);
			}
			
			// An id with no NAME value is left out of the array.
			ArrayList items = new ArrayList();
			for (int i = 0; i < list.size(); i++) {
				String id = (String) list.get(i);
				ConfigVariable var = getIConfigSpace().getVariable(id + "/" +
										   RegHandlerComponent.NAME, true);
				if (var != null && !var.isNull()) {
					ListItem item = new ListItem();
					log("Handler description  :" + var.getRunValue() + ", handler node id " + id);
					item.setLabel(var.getRunValue());
					item.setValue(id);
					items.add(item);
				}
			}
			epList = (ListItem[]) items.toArray(new ListItem[items.size()]);
		} catch (Exception ex) {
			throw new ConfigException("Exception querying config server for registered handler data.", ex);
		}
		// epList is never null here. An empty result is always reported as an error, so callers
		// never receive an empty list.
		if (epList == null || epList.length == 0) throw new ConfigException("No Non-Primary handlers have been registered for this action. Register a handler for " + getContentTypeComponent().getContentTypeName() + " prior to launching this action.");
		return epList;
	}

	public String getRegistredHandlerCfgId() throws ConfigException {
		return getPropertyValue(HANDLER_ID);
	}

	public boolean hasIncludedMgr() {
		try {
			String cfgClassname = getRegisteredActionMgrClassname();
			// A registered CFG_MGR_NAME means no separate included manager. Any failure to resolve
			// the classname also counts as none.
			if (cfgClassname == null || cfgClassname.equals(RegHandlerComponent.CFG_MGR_NAME)) return false;
			else return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);
		// The included manager's steps replace the template step only if getIncludedActionMgr has
		// already created it. The cache file step always runs last.
		if (hasIncludedMgr() && mIHMgr != null) {
			ActionStepMgr damgr = mIHMgr.getActionStepMgr();
			ArrayList dasteps = damgr.getActionSteps();
			Iterator iter = dasteps.iterator();
			while (iter.hasNext()) {
				ActionStep step = (ActionStep)iter.next();
				mgr.addStep(step);
			}
		} else {
			mgr.addStep(new StepProcessTemplate());
		}
		mgr.addStep(new StepGenerateCacheFile());
		return mgr;
	}

	/**
	 * The single entry is null when the handler has no included manager.
	 */
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		ActionMgrBase containedMgrs[] = new ActionMgrBase[1];
		containedMgrs[0] =  (ActionMgrBase)getIncludedActionMgr();
		return containedMgrs;
	}

	public ICustomHandlerConfig getIncludedActionMgr() throws ConfigException {
		try {
			if (mIHMgr == null && hasIncludedMgr()) {
				// This relies on the classname cached by the hasIncludedMgr call in the condition
				// above. Because of that, the two checks must stay in this order.
				String cfgClassname = mRegHandlerClassname; 
				Object obj = Class.forName(cfgClassname).newInstance();
				ICustomHandlerConfig mgr = (ICustomHandlerConfig)obj;
				mgr.setActionMgrEnv(getActionMgrEnv());
				// init runs before the handler and DA ids are set on the manager.
				mgr.init(getDAComponent().getConfigAgent().getAgentContext(), getConfigComponent().getConfigId());
				mgr.setHandlerCfgId(getPropertyValue(HANDLER_ID));
				mgr.setDACfgId(getDAComponent().getConfigId());
				mIHMgr = mgr;
			}
		} catch (Exception ex) {
			throw new ConfigException("Exception launching configuration manager class", ex);
		}
		return mIHMgr;
	}


	/**
	 * Step that creates the registered handler's config space under the deployment type.
	 */
	class StepProcessTemplate extends CSActionStep {
		public StepProcessTemplate() {
			super("Creating Registered Handler Config Space");
		}

		/**
		 * Performs the config space operations of the action.
		 */
		public ConfigStatus doStep() {
			return ModifyDTAllHandlerConfig.this.doConfigSpaceOperations();
		}

		/**
		 * If the step fails then perform revert config space
		 */
		public ConfigStatus undoStep() {
			try {
				// Discards the config space changes made by this action.
				ModifyDTAllHandlerConfig.this.getIConfigSpace().revert();
			} catch (Exception ex) { return ConfigStatus.createWarning(ex); }
			return ConfigStatus.getOK();
		}		
	}
	
	public ConfigStatus validateProperties() {
		ConfigStatus status = ConfigStatus.getOK();
		try {
			String hid = getPropertyValue(HANDLER_ID);
			// An empty id is rejected here. doConfigSpaceOperations rejects only null.
			if (hid == null || hid.length() == 0) return ConfigStatus.createError(ConfigMsg.getMsgObject("374", hid));
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("377", ex));
		}
		return status; 
	}


	/**
	 * This method is called from the ConfigAgent.
	 * Make whatever modifications are required to the configuration space here.
	 * Performing any RMI calls in this step is discouraged.
	 */
	public ConfigStatus doConfigSpaceOperations() {
		try {
			String cfgId = getConfigComponent().getConfigId();
			String hid = getPropertyValue(HANDLER_ID); 
			if (hid == null) return ConfigStatus.createError(ConfigMsg.getMsgObject("374", hid));
			log("Going to create a new handler with classname from " + hid);			
			RegHandlerComponent reg = new RegHandlerComponent(hid, getIConfigSpace());
			ConfigNode node = getIConfigSpace().getNode(cfgId);
			// If the deployment type node is missing, nothing is created and OK is still returned.
			if (node != null && !node.isNull()) {
				NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(), cfgId);
				hMgr.setHandler(reg.getClassname());
				hMgr.setHandlerArgs(reg.getArgs());
				hMgr.setHandlerType(reg.getHandlerType());
				hMgr.setHandlerFlags(reg.getHandlerFlags());
				log("Invoking doConfigSpaceOperations on " + hMgr);
				ConfigStatus status = hMgr.doConfigSpaceOperations();
				// An error from the nested manager is passed on unchanged. Warnings are dropped
				// and OK is returned.
				if (status.isError()) return status;
			}

		}
		catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("375", ex));
		}
		return ConfigStatus.getOK();
	}		


	
	/**
	 * This method is called from the ConfigAgent.
	 * If any instances of this component need to be notified the their attached site or values
	 * have changed then return an array of ComponentUpdate objects.
	 * These updates will be sent automatically.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = new ComponentUpdate[1]; // For now, we'll only update 1.
		// 2: changed, recursive update
		updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 2);
		log("Will send CHANGED_RECURSE component update");
		return updates;
	}

	/**
	 * Step that pushes the config files to the deployment agent, restarting it
	 * if it was running
	 */
	class StepGenerateCacheFile extends CSActionStep {
		public StepGenerateCacheFile() {
			super("Generating Cache File and Restarting Deployment Agent");
		}

		/**
		 * Stops the deployment agent if running, pushes the config files and starts it again.
		 */
		public ConfigStatus doStep() {
			try {
				IRemoteVMPOps vmpOps = ModifyDTAllHandlerConfig.this.getDAComponent().getConfigAgent().getAgentContext().getRemoteVMPOps();
				String vgnagentId = ModifyDTAllHandlerConfig.this.getDAComponent().getVgnAgentComponent().getConfigId();
				//stop the  DA if it is running
				boolean wasRunning = vmpOps.isAlive(vgnagentId);
				if (wasRunning) {
					ModifyDTAllHandlerConfig.log("Stop Deployment Agent");
					vmpOps.stopProcess(vgnagentId);
				}
				
				ModifyDTAllHandlerConfig.log("Push Config files");				
				// An agent that was running is started again even when the push fails.
				try {
					if (!ModifyDTAllHandlerConfig.this.pushAllConfigFiles()) {
						return ConfigStatus.createError(ConfigMsg.getMsgObject("368", vgnagentId));
					}
				} finally {
					if (wasRunning) {
						ModifyDTAllHandlerConfig.log("Start Deployment Agent");
						vmpOps.startProcess(vgnagentId);
					}
				}
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("404", ex));
			}
			return ConfigStatus.getOK();
		}

		/**
		 * If the step fails then perform revert config space
		 */
		public ConfigStatus undoStep() {
			try { 
				ModifyDTAllHandlerConfig.this.getIConfigSpace().revert();
			} catch (Exception ex) { return ConfigStatus.createWarning(ex); }
			return ConfigStatus.getOK();
		}		
	}


	/** Writes to the deployment manager log of the config agent */
	public static void log(String message) {
		if (cat.isDebugEnabled()) cat.debug(message);
	}

	
	/**
	 * The action requires that the agent is running on the target machine
	 */
	public String getActiveConfigAgentId() {
		try {
			// Null means the DA component or its agent could not be resolved.
			return getDAComponent().getConfigAgent().getConfigId();
		} catch (Exception ex) { return null; }
	}

}
