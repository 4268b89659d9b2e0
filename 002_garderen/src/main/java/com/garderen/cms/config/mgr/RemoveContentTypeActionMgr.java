package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This ActionMgr is responsible for removing asset types from Deployment Agents.
 * This includes the following tasks:
 * <ul>
 * <li> Removing the endpoint subscriptions for the asset type
 * <li> Removing config space objects related to the asset subscription
 * <li> Stopping the Deployment Agent and pushing the updated config files
 * <li> Restarting the deployment agent, if necessary
 * </ul>
 */
public class RemoveContentTypeActionMgr extends ActionMgrBase {

	/**
	 * Static, so the static log helper can use it; messages are built by callers even when debug
	 * is off.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(RemoveContentTypeActionMgr.class.getName());

	public final static String RESTARTEP = "RestartEP";

	private String mVctdId = null;
	private String mAssetJndiName = null;
	private boolean mWasRunning = false;
	private StringBuffer mErrors = new StringBuffer();
	private String mAgentLogFile = null;
	private IAgentContext mAgentContext;
	
	private DAComponent mDAComponent;

	/**
	 * Define properties required for removing asset type components.
	 * <br><br>
	 * In this case, the user may specify whether or not to bring the
	 * Deployment Agent online after the subscriptions have been removed.
	 *
	 * @return an array of properties required for removing asset types
	 * @see ConfigProperty
	 * @see com.garderen.config.client.mgr.ActionMgrBase#getProperties()
	 */
	public ConfigProperty[] getProperties() {
		// The only property is RESTARTEP, offered as Yes/No; StepRemoveEPSubscriptions reads it to
		// decide whether to bring the endpoint back online.
		ArrayList list = new ArrayList();

		String[] booleanOptions = new String[] { "Yes", "No" };

		ConfigProperty prop = new ConfigProperty(
			RESTARTEP,
			"Do you wish to take the Deloyment Agent online after adding subscriptions. You may want to take the Deployment Agent online only if you are done adding subscriptions.");
		prop.setOptions(booleanOptions);
		list.add(prop);

		ConfigProperty propArray[] = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * Return the resource description of the wizard deck used by this ActionMgr.
	 *
	 * @return the resource description of a BLMgrWizardImpl wizard deck.
	 */
	public String getWizardName()
	{
		return "/com/garderen/cms/config/wizard/removeassettype.xml";
	}

	/**
	 * Remove any content type specifics.
	 */
	private ConfigStatus removeContentTypeSpecifics() {
		String cfgClassname = null;
		ConfigStatus status = ConfigStatus.getOK();
		try {
			DAComponent vctdComp = getDAComponent();
			ContentTypeComponent comp = (ContentTypeComponent) getConfigComponent();
			String id = vctdComp.getContentTypeRegistryCfgId() + "/" + comp.getContentTypeName();
			RegContentTypeComponent regc = new RegContentTypeComponent(id,getIConfigSpace());
			cfgClassname = regc.getRemoveConfigMgrClassname();
			// A null or empty class name means the content type has no specifics to remove, and
			// nothing is loaded.
			if(cfgClassname != null && cfgClassname.length() > 0) {
				log("Found classname to load in remove content type mgr:" + cfgClassname);
				// The registered class must have a public no-argument constructor and implement
				// IContentTypeConfig; otherwise the exception is caught below and only recorded.
				Object obj = Class.forName(cfgClassname).newInstance();
				IContentTypeConfig actionMgr = (IContentTypeConfig) obj;
				actionMgr.setActionMgrEnv(getActionMgrEnv());
				actionMgr.init(getRemoteAgentContext(),vctdComp.getConfigId(),comp.getConfigId(),true);
				status = actionMgr.doConfigSpaceOperations();
				// Failures are collected in mErrors rather than returned, so removal continues and
				// StepInfo reports them as a warning.
				if(status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
					mErrors.append("Error uninstalling content type specifics for class " + cfgClassname);
				}
			}
		} catch (Exception ex) {
			mErrors.append("Error uninstalling content type specifics for class " + cfgClassname);
		}
		// Always OK, so a failure here never stops comp.delete() in doConfigSpaceOperations.
		return ConfigStatus.getOK();
	}

	/**
	 * Perform operations on the ConfigSpace for this component
	 *
	 * @return ConfigStatus signifying the success or failure.
	 */
	public ConfigStatus doConfigSpaceOperations() {
		try {
			IConfigSpaceCS cSpace = getIConfigSpace();

			ContentTypeComponent comp =
				new ContentTypeComponent(getConfigComponent().getConfigId(), cSpace);

			// cache the parent id and JNDI name before the component is deleted
			getParentId();
			getAssetJNDIName();
			// Runs before delete because it reads the registry entry named from the DA component
			// and this content type's name.
			removeContentTypeSpecifics();
			comp.delete();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * This StepInfo reports any warnings collected during the removal.
	 */
	class StepInfo extends CSActionStep {
		public StepInfo() {
			super("Performing Local Operations");
		}

		/**
		 * Return a warning listing the collected errors and log locations, if any.
		 */
		public ConfigStatus doStep() {

			// The message is always built, but it is used only when mErrors already holds text;
			// otherwise the step returns OK.
			StringBuffer message = new StringBuffer();
			// mAssetJndiName is cached by doConfigSpaceOperations in StepRemoveConfigSpace; if
			// that step has not run, this text shows null.
			message.append(mAssetJndiName + " has been removed with warnings. ");

			try {
				CSComponent csComp =
					CSComponent.getCSComponent(getIConfigSpace());
				LoggingComponent lc = csComp.getLoggingComponent();
				String logDir = lc.getLogDir();
				if (logDir != null && logDir.length() > 0) {
					message.append("See " + logDir);
				}
				// mAgentLogFile is set only by getRemoteAgentContext, which StepStopVCTD calls
				// before this step.
				if (mAgentLogFile != null && mAgentLogFile.length() > 0) {
					message.append(" and " + mAgentLogFile);
				}
			} catch (Exception ex) {
				// A failure to find log locations only shortens the message; any collected errors
				// are still reported.
				log("Error preparing info step for remove Content Type subscriptions.");
			}

			// The message is appended into mErrors itself, so running this step twice would repeat
			// it.
			if (mErrors.toString().length() > 0) {
				mErrors.append("\n");
				mErrors.append(message.toString());
				MsgObject mo =
					ConfigMgrMsg.getMsgObject(
						"173",
						mErrors.toString());
				return new ConfigStatus(ConfigStatusCode.WARNING, mo);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * No properties need validation.
	 *
	 * @return a ConfigStatus signifying the success or failure
	 * @see ConfigProperty
	 * @see com.garderen.config.client.mgr.ActionMgrBase#validateProperties()
	 */
	public ConfigStatus validateProperties() {
		// RESTARTEP is not checked here; any value other than yes or true simply skips the
		// restart.
		return ConfigStatus.getOK();
	}

	/**
	 * Return the config id of the content type component as the name.
	 * @return the config id of the content type component
	 */
	public String getProductName() {
		return getConfigComponent().getConfigId();
	}

	/**
	 * Returns component updates indicating that the actions of the
	 * component have changed and that the component has been deleted.
	 *
	 * @return an array containing the component updates
	 * @see com.garderen.config.client.common.ComponentUpdate
	 * @see com.garderen.config.client.mgr.ActionMgrBase#getComponentUpdates()
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = new ComponentUpdate[2];

		updates[0] =
			new ComponentUpdate(getConfigComponent().getConfigId(),
				0);
		updates[1] =
			new ComponentUpdate(getConfigComponent().getConfigId(),
				3);
		log("Will send CHANGED_ACTIONS & DELETED component update");
		return updates;
	}

	/**
	 * Return the ActionStepMgr for this ActionMgr.
	 * The following steps will perform the asset type removal:
	 * <ul>
	 * <li> StepRemoveEPSubscriptions
	 * <li> StepRemoveConfigSpace
	 * <li> StepStopVCTD
	 * <li> StepStartVCTD
	 * <li> StepInfo
	 * </ul>
	 * See the individual ActionSteps for additional information on
	 * how the asset type is removed.
	 *
	 * @return an ActionStepMgr for this ActionMgr
	 * @see ActionStepMgr
	 * @see com.garderen.config.client.mgr.ActionStepMgr
	 * @see com.garderen.config.client.mgr.LocalActionStep
	 * @see com.garderen.config.client.mgr.CSActionStep
	 */
	public ActionStepMgr getActionStepMgr() {
		// Steps run in the order added. Subscriptions are removed while the content type component
		// still holds its subscription data. StepStopVCTD records mWasRunning, which StepStartVCTD
		// reads. StepInfo is last so it sees every collected error.
		ActionStepMgr mgr = new ActionStepMgr(1);

		mgr.addStep(new StepRemoveEPSubscriptions()); //Remove EP subscriptions
		mgr.addStep(new StepRemoveConfigSpace()); //Remove config space objects
		mgr.addStep(new StepStopVCTD()); //Stop DA and push config files
		mgr.addStep(new StepStartVCTD()); //Start DA if it was running
		mgr.addStep(new StepInfo()); //Output result info
		return mgr;
	}

	/**
	 * Get the JNDI name for the asset type being removed.
	 */
	public String getAssetJNDIName() throws ConfigException {
		// Lazily cached; if the component returns null, the next call queries again.
		if (mAssetJndiName == null) {
			ContentTypeComponent atype =
				(ContentTypeComponent) getConfigComponent();
			mAssetJndiName = atype.getContentTypeJNDIName();
		}
		return mAssetJndiName;
	}

	/**
	 * Retrieve the HTTPComponent of the agent as we need port/protocol information to
	 * get a URL.
	 */
	public HTTPComponent getHTTPComponent() throws ConfigException {
		DAComponent daComp = getDAComponent();
		VgnAgletComponent vgnAglets[] =
			daComp.getVgnAgentComponent().getVgnAgletComponents();
		// The first aglet that includes "common.http" wins; null is returned when none does.
		for (int i = 0; i < vgnAglets.length; i++) {
			String cfgId =
				vgnAglets[i].getIncludedComponentConfigID(
					"common.http");
			if (cfgId != null && cfgId.length() > 0) {
				log("ConfigId for HTTPComponent " + cfgId);
				HTTPComponent httpComp =
					new HTTPComponent(cfgId, getIConfigSpace());
				return httpComp;
			}
		}
		return null;
	}

	/**
	 * Initialize the EPInfoBundle with the right values.
	 * These values include port/protocol/host
	 * The EP name is taken from the Deployment Agent component.
	 */
	private EPInfoBundle initEPInfo() throws ConfigException {
		EPInfoBundle epInfo = new EPInfoBundle();
		try {
			log("Initializing EPInfoBundle for EndPoint");
			DAComponent daComp =getDAComponent();
			epInfo.setEPName(daComp.getName());
			epInfo.setEPCfgId(
				daComp.getVgnAgentComponent().getConfigId());

			HTTPComponent httpComp = getHTTPComponent();
			// If getHTTPComponent returned null, the exception raised here is rethrown below as
			// ConfigException.
			Integer port = new Integer(httpComp.getPort());
			boolean enableSSL = httpComp.getEnableSSL();
			String protocol = "http";
			if (enableSSL) {
				protocol = "https";
			}
			Map params = new HashMap();
			params.put("HOST", daComp.getConfigAgent().getHost());

			params.put("PORT", port.toString());
			params.put("PROTOCOL", protocol);
			params.put("EPCLASSNAME",
				"com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
			log("DA HOST PARAMS " + daComp.getConfigAgent().getHost());
			log("DA Port " + port.toString());
			log("DA Protocol " + protocol);
			log("EP Name " + epInfo.getEPName());
			log("EP Config Id " + epInfo.getEPCfgId());
			epInfo.setParams(params);
			log("Done Initializing EPInfoBundle for Endpoint");
			return epInfo;
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	/**
	 * This ActionStep is used to take care of the removal of config
	 * space objects such as the asset type component
	 *
	 */
	class StepRemoveConfigSpace extends CSActionStep {

		public StepRemoveConfigSpace() {
			super("Removing Content Type Subscription from ConfigSpace");
		}

		public ConfigStatus doStep() {
			return doConfigSpaceOperations();
		}

		public ConfigStatus undoStep() {
			try {
				// Reverts all pending config space changes, not only this component's deletion.
				getIConfigSpace().revert();
			} catch (Exception ex) {
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Stops the Deployment Agent if it is running and pushes the
	 * updated config files to it.
	 */
	class StepStopVCTD extends LocalActionStep {
		public StepStopVCTD() {
			super("Stopping Deployment Agent");
		}

		public ConfigStatus doStep() {
			try {
				DAComponent dacomp =
					getDAComponent();

				String vgnagentId =
					dacomp.getVgnAgentComponent().getConfigId();
				IAgentContext agentContext =
					getRemoteAgentContext();
				IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
				// Recorded so StepStartVCTD restarts only an agent that was running before
				// removal; a stopped agent stays stopped.
				mWasRunning = vmpOps.isAlive(vgnagentId);

				if (mWasRunning) {
					log("Stopping VCTD: " + vgnagentId);
					vmpOps.stopProcess(vgnagentId);
				} 
				// Config files are pushed whether or not the agent was running.
				log("Push updated cache file for " + vgnagentId);
				if (!pushAllConfigFiles()) {
							return ConfigStatus.createError(
								ConfigMgrMsg.getMsgObject("307", vgnagentId));
				}
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			// Stopping the agent is not reversed on undo.
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Get list of deployment type ids for all deployment types orignally
	 * installed to deployment agent.
	 */
	public Hashtable getDeploymentTypeList(String asset)
		throws ConfigException {
		// Every failure, including the two thrown inside the try, is rethrown with the "186"
		// message and the original as cause.
		Hashtable dtIds = null;
		try {
			log("Obtaining deployment type list for content type: " + asset);
			ICMSOpsAgent cmsClient = new CMSOpsAgent();
			VCTDInfoBundle data = cmsClient.getAlltypes();
			if (data == null) {
				throw new ConfigException(
					ConfigMgrMsg.getMsgObject("184"));
			}
			// Keyed by content type name; each value is a Hashtable from deployment type name to
			// id.
			Hashtable alltypes = data.getDeploymentTypeIds();
			if (!alltypes.containsKey(asset)) {
				throw new ConfigException(
					ConfigMgrMsg.getMsgObject(
						"185",
						asset));
			}
			dtIds = (Hashtable) alltypes.get(asset);
		} catch (Exception ex) {
			throw new ConfigException(
				ConfigMgrMsg.getMsgObject(
					"186",
					asset),
				ex);
		}
		return dtIds;
	}

	/**
	 * Removes the endpoint subscriptions for the content type and, if
	 * requested, brings the endpoint back online.
	 */
	class StepRemoveEPSubscriptions extends CSActionStep {
	
		public StepRemoveEPSubscriptions() {
			super("Remove Subscriptions for the EndPoint");
		}

		public ConfigStatus doStep() {
			try {

				ConfigStatus status = null;
				CMSAgent cmsAgent = new CMSAgent();
				EPInfoBundle epInfo = initEPInfo();
				ContentTypeComponent comp = (ContentTypeComponent) getConfigComponent();
				boolean isSubscribedAll = comp.isSubscribedAll();
				String contentTypeJNDIName =comp.getContentTypeJNDIName();
				// When subscribed to all deployment types, a single removal call is made for the
				// content type.
				if (isSubscribedAll) {
					log(
						"Subscribed to all deployment Types of ContentType: "
							+ contentTypeJNDIName);
					log(
						"Removing subscription for content type - "
							+ comp.getContentTypeName()
							+ " and all Deployment Types ");
					epInfo.setDepType("-1");
					epInfo.setContentType(contentTypeJNDIName);

					status = cmsAgent.removeSubscription(epInfo);
					if (status.isError()) {
						return ConfigStatus.createError(status.getMessageObject());
					}
				} else {
					log("Content type not subscribed to all Deployment Types");
					String[] dtSubs = comp.getDeploymentTypeSubscriptions();
					// A null array logs and removes nothing; an empty array also removes nothing.
					if (dtSubs != null) {
						for (int j = 0; j < dtSubs.length; j++) {
							log("\t\tDeployment Type:\t" + dtSubs[j]);
							String ctName = comp.getContentTypeName();
							log(
								"Removing subscription for content type - "
									+ ctName
									+ " and Deployment Type - "
									+ dtSubs[j]);
							// Fetched again for every subscription.
							Hashtable dtIdTable =
								getDeploymentTypeList(ctName);
							// A name missing from the table gives a null id, which is passed to
							// setDepType unchanged.
							String dtId = (String) dtIdTable.get(dtSubs[j]);
							log(
								"Deployment TypeId is "
									+ dtId
									+ " for Deploymenttype: "
									+ dtSubs[j]);
							epInfo.setDepType(dtId);
							epInfo.setContentType(contentTypeJNDIName);
							log(
								"Going to remove subscriptions for this deployment agent - Deptype: "
									+ dtSubs[j]);
							status = cmsAgent.removeSubscription(epInfo);
							// The first failed removal returns at once; later deployment types
							// keep their subscriptions and no restart happens.
							if (status.isError()) {
								return ConfigStatus.createError(status.getMessageObject());
							}
						}
					}else {
						log("No Deployment Types Configured.");
					}
				}
				String restartEp = getPropertyValue(RESTARTEP);
				// Accepts yes or true in any case; any other value leaves the endpoint as it is.
				if (restartEp.equalsIgnoreCase("yes") || restartEp.equalsIgnoreCase("true")) {
					log("calling restart EP to bring EP online after removing subscriptions");
					status = cmsAgent.restartEP(epInfo);
					if (status.isError()) {
						return ConfigStatus.createError(status.getMessageObject());
					}
				}
			} catch (Exception ex) {
				log(
					"Warning: JMS Subscriptions for "
						+ mAssetJndiName
						+ " could not be removed. ");
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Restarts the Deployment Agent if it was previously running.
	 */
	class StepStartVCTD extends LocalActionStep {

		public StepStartVCTD() {
			super("Starting Deployment Agent");
		}

		public ConfigStatus doStep() {
			try {
				if (mWasRunning) {
					DAComponent dacomp = getDAComponent();
					String vgnagentId =
							dacomp.getVgnAgentComponent().getConfigId();
					log("Starting VCTD: " + vgnagentId);
					IAgentContext agentContext = getRemoteAgentContext();
					IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
					// Checked again so a process that is already alive is not started twice.
					if (!vmpOps.isAlive(vgnagentId)) {
						vmpOps.startProcess(vgnagentId);
					} 
				}
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	
	private String getParentId() {
		// Lazily cached; the DA component and the agent context are both derived from this parent
		// id.
		if (mVctdId == null) {
			ContentTypeComponent assetComp =
				(ContentTypeComponent) getConfigComponent();
			mVctdId = assetComp.getParentId();
		}
		return mVctdId;
	}

	private DAComponent getDAComponent() throws ConfigException {
		try {
			// Cached so every step works on the same DAComponent instance.
			if (mDAComponent == null) {
				log("Initializing DAComponent for EndPoint");
				mDAComponent = new DAComponent(getParentId(), getIConfigSpace());
			}
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
		return mDAComponent;
	}

	public static void log(String message) {
		if (cat.isDebugEnabled()) {
			cat.debug(message);
		}
	}
	
	public IAgentContext getRemoteAgentContext() throws ConfigException {
		// Cached once a call succeeds; the agent log directory is computed on that call. A missing
		// config agent, like any other failure, is rethrown with the "200" message and nothing is
		// cached.
		if (mAgentContext == null) {
			try {
				String id = getParentId();
				DAComponent vctdComp = getDAComponent();
				CSAgentComponent agentComp = vctdComp.getConfigAgent();
				if (agentComp == null) {
					throw new ConfigException(
						"No config agents associated with " + id);
				}
				LoggingComponent lc = agentComp.getLoggingComponent(); 
				IAgentContext ctx = agentComp.getAgentContext();
				mAgentLogFile = lc.getLogDir(ctx);
				mAgentContext = ctx;
			} catch (Exception ex) {
				throw new ConfigException(ConfigMgrMsg.getMsgObject("200", ex));
			}
		}
		return mAgentContext;
	}
}
