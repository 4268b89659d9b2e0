/*
 * Removes the migration file handler from a deployment agent's StaticFile content type as a
 * four-step action: the agent process is stopped, the StaticFile configuration is changed back,
 * the DA's HAS_MIGRATION_HANDLER variable is deleted, and the agent is started again. The config
 * component is treated as a DAServicesComponent, and from it the DA component, its content types,
 * its resources and its agent id are reached. The CMS and agent components are looked up once and
 * cached in fields. doConfigSpaceOperations sets mDeleted, which getComponentUpdates reads to
 * report a CHANGED update for the parent component. verifyCanBeRemoved allows the action only
 * while the DA's flag variable is true.
 */
package com.garderen.migration.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

public class RemoveFileHandlerActionMgr extends com.garderen.cms.config.mgr.CMSOpsAgentActionMgrBase {
	private static final ContextLogger logger = LoggingManager.getContextLogger(RemoveFileHandlerActionMgr.class.getName());
	/**
	 * Set only by doConfigSpaceOperations, and getComponentUpdates sends an update only once this
	 * is true.
	 */
	public boolean mDeleted = false;
	/**
	 * Cache filled by getResourceCfgId; while it is null, each call to that method retries the
	 * lookup.
	 */
	public String mResourceCfgId = null;
	/**
	 * Collects messages for config space failures that doConfigSpaceOperations logs instead of
	 * returning as an error.
	 */
	private StringBuffer mErrors = new StringBuffer();

	/**
	 * Filled lazily by getCSAgentComponent and getCMSComponent and never reset, so one lookup
	 * serves every step of this manager.
	 */
	private CSAgentComponent mAgentComponent;
	private CMSComponent mCMSComponent;


	// CLASS METHODS
	public String getParentId() throws ConfigException {
		// The parent is the component this action runs on, and its id is the one that receives the
		// CHANGED update.
		return getConfigComponent().getConfigId();
	}

	public String getWizardName() {
		return "/com/garderen/migration/config/wizard/removefilehandler.xml";
	}

	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = null;
		try {
			// Returns null rather than an empty array when nothing was deleted or the parent id
			// lookup throws, so callers see no update in either case.
			if (mDeleted) {
				updates = new ComponentUpdate[1];

				updates[0] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED);
				log("Will send CHANGED component update");
			}
		} catch (Exception ex) {
			updates = null;
		}
		return updates;
	}

	public CMSComponent getCMSComponent() throws ConfigException {
		if (mCMSComponent == null) {
			try {
				// Reached through the config space's CS component; any exception along the chain
				// is rewrapped as a ConfigException that carries the original message and cause.
				mCMSComponent = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
			} catch (Exception ex) {
				StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
				throw new ConfigException(m, ex);
			}
		}
		return mCMSComponent;
	}

	private CSAgentComponent getCSAgentComponent() throws ConfigException {
		if (mAgentComponent == null) {
			// Depends on getCMSComponent, so a failure there propagates and leaves this cache
			// empty.
			mAgentComponent = getCMSComponent().getCSAgent();
		}
		return mAgentComponent;
	}

	public ActionStepMgr getActionStepMgr() {
		// Steps run in the order they are added: the agent is stopped before its StaticFile setup
		// and flag are changed, and it is started only after those changes.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new StopDeploymentAgentStep());
		mgr.addStep(new RemoveStaticFileSubscription());
		mgr.addStep(new ConfigSpaceOperations());
		mgr.addStep(new StartDeploymentAgentStep());

		return mgr;
	}

	/**
	 * Each nested step only delegates to the outer method with the same purpose, so every step
	 * shares this manager's cached components and its mDeleted state.
	 */
	class StopDeploymentAgentStep extends ActionStep {
		public StopDeploymentAgentStep() {
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("31"));
		}

		public ConfigStatus doStep() {
			return stopDeploymentAgent();
		}
	}

	class StartDeploymentAgentStep extends ActionStep {
		public StartDeploymentAgentStep() {
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("32"));
		}

		public ConfigStatus doStep() {
			return startDeploymentAgent();
		}
	}

	class RemoveStaticFileSubscription extends ActionStep {
		RemoveStaticFileSubscription() {
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("57"));
		}

		public ConfigStatus doStep() {
			return removeStaticFileSubscription();
		}
	}

	class ConfigSpaceOperations extends ActionStep {
		ConfigSpaceOperations() {
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("33"));
		}

		public ConfigStatus doStep() {
			return doConfigSpaceOperations();
		}
	}

	public com.garderen.config.client.common.ConfigStatus stopDeploymentAgent() {
		MsgObject mMsgObject = null;
		try {
			// The agent process is identified by the config id of the DA's agent component;
			// startDeploymentAgent repeats the same lookup.
			String vgnAgentId = this.getDAComponent().getDAServicesComponent().getVgnAgentComponent().getConfigId();
			if (logger.isInfoEnabled()) {
				mMsgObject = MigConfigMgrMsg.getMsgObject("28", vgnAgentId);
				logger.info(mMsgObject);
			}
			IRemoteVMPOps vmpOps = this.getCSAgentComponent().getAgentContext().getRemoteVMPOps();
			Boolean res = vmpOps.isAlive(vgnAgentId);
			// A stop is attempted only when the process is alive, so running this against an agent
			// that is already stopped still returns OK.
			if (res.booleanValue()) {
				vmpOps.stopProcess(vgnAgentId);
			}
			if (logger.isInfoEnabled()) {
				mMsgObject = MigConfigMgrMsg.getMsgObject("30", vgnAgentId);
				logger.info(mMsgObject);
			}
		} catch (Exception ex) {
			// Failures become an error status instead of an exception, which lets the step manager
			// handle them.
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	public com.garderen.config.client.common.ConfigStatus startDeploymentAgent() {
		MsgObject mMsgObject = null;
		try {
			String vgnAgentId = this.getDAComponent().getDAServicesComponent().getVgnAgentComponent().getConfigId();
			IRemoteVMPOps vmpOps = this.getCSAgentComponent().getAgentContext().getRemoteVMPOps();
			// Mirrors the stop: the process is started only if it is not alive, and the message is
			// logged in either case.
			if (!vmpOps.isAlive(vgnAgentId)) {
				vmpOps.startProcess(vgnAgentId);
			}
			if (logger.isInfoEnabled()) {
				mMsgObject = MigConfigMgrMsg.getMsgObject("29", vgnAgentId);
				logger.info(mMsgObject);
			}

		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Chooses between removing the whole StaticFile content type and only swapping its handler and
	 * destination, then deletes the V6 Resource directory resource if one is found. The IConfigOps
	 * handle created here is released in the finally block on every path.
	 */
	public com.garderen.config.client.common.ConfigStatus removeStaticFileSubscription() {
		IConfigOps ops = null;
		com.garderen.config.client.common.ConfigActionResult result = null;
		com.garderen.config.client.common.ConfigStatus status = com.garderen.config.client.common.ConfigStatus.getOK();
		com.garderen.config.client.common.ConfigStatus tempStatus = com.garderen.config.client.common.ConfigStatus.getOK();
		try {
			ops = (IConfigOps) com.garderen.as.client.javabean.OpsFactory.create(IConfigOps.class, true);
			ConfigProperty[] props = new ConfigProperty[0];

			// get resource map for this da

			DAComponent daComp = this.getDAComponent();
			// Maps the names of the DA's directory resources to their config ids.
			java.util.HashMap rmaps = daComp.getLocalResourceMap(RegResourceTypeComponent.DIR_RESOURCETYPE);
			java.util.Iterator iterator;
			int i;
			String[] aList = null;

			// parse the resource map keys to get the destination config ids

			if (rmaps != null) {
				iterator = rmaps.keySet().iterator();
				aList = new String[rmaps.size()];
				i = 0;
				while (iterator.hasNext()) {
					String name = (String) iterator.next();
					String cfgId = (String) rmaps.get(name);
					ConfigNode node = this.getIConfigSpace().getNode(cfgId);
					// Entries whose node is missing or null in the config space are skipped, so
					// aList keeps only live destination ids.
					if (node != null && !node.isNull()) {// if
															// it
															// is
															// not
															// orphaned
						logger.debug("Destination config id " + cfgId);
						aList[i] = cfgId;
						i++;
					}

				}
				// drop the slots left empty by orphaned entries
				if (i < aList.length) {
					// The length check below counts entries, so the array must be trimmed; for
					// example, three map entries with one orphan give i = 2 and a two-element
					// array.
					aList = java.util.Arrays.copyOf(aList, i);
				}
			}

			// look for VgnScript and V6Resource

			int j = 0;
			boolean hasVgnScript = false;

			// Matching uses a substring of the config id, so any id that contains the text counts.
			for (j = 0; j < aList.length; j++) {
				if (aList[j].indexOf("VgnScript") >= 0) {
					hasVgnScript = true;
					break;
				}
			}

			boolean hasV6Resource = false;
			for (j = 0; j < aList.length; j++) {
				if (aList[j].indexOf("V6Resource") >= 0) {
					hasV6Resource = true;
					break;
				}
			}

			// if only resources found are the vgnscript and v6resource dirs,
			// then remove staticfile content type config;

			if (hasVgnScript && hasV6Resource && (aList.length == 2)) {
				String cfgId = daComp.getContentTypeComponent("StaticFile").getConfigId();
				result = ops.doBatchAction(cfgId, "REMOVE_CONTENT_TYPE", null, props, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}
			} else { // else remove only file handler, keeping the
						// subscription
						// changes for it.

				tempStatus = modifyHandlerConfiguration();
				status.mergeStatus(tempStatus);
				if (status.isError()) {
					return status;
				}

				// move staticfile subscription

				tempStatus = modifyDeploymentDestination();
				status.mergeStatus(tempStatus);
				if (status.isError()) {
					return status;
				}

			}

			// delete version 6 resource dir if it is not null

			String resCfgId = this.getResourceCfgId();
			// Runs after either branch; a null id means no V6 Resource directory was found, and
			// nothing is deleted.
			if (resCfgId != null) {
				ConfigNodePath nodepath = new ConfigNodePath(this.getResourceCfgId());
				String mResourceParent = nodepath.getBasePath();
				logger.debug(MigConfigMgrMsg.getMsgObject("39", mResourceCfgId, mResourceParent));
				ResourceComponent resourceComp = new ResourceComponent(this.mResourceCfgId, this.getIConfigSpace());
				resourceComp.delete();
				logger.debug(MigConfigMgrMsg.getMsgObject("40"));
			}
		} catch (Exception ex) {
			// Any failure, including one from the deletes, is reported with a fixed message plus
			// its cause.
			return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("41"), ex);
		} finally {
			// Errors from releasing the ops handle are ignored so that cleanup cannot replace the
			// status being returned.
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
				}
			}
		}
		return ConfigStatus.getOK();
	}

	// returns the cfgId of the desired handler, null if none

	public String getRegisteredHandlerCfgId(String handlerName, String cttype, String hflags) throws ConfigException {
		int i = 0;
		String[] handlerIds = null;
		if ((cttype != null) && (cttype.equals(RegHandlerComponent.PRIMARY_HANDLER_TYPE))) {

			// use all handler ids of the DA

			handlerIds = this.getCMSComponent().getDAAllHandlerIds();

		} else {
			String[] icontents = this.getCMSComponent().getRegisteredContentTypes();
			for (i = 0; i < icontents.length; i++) {
				logger.debug(MigConfigMgrMsg.getMsgObject("46", cttype, icontents[i]));
				// endsWith lets a full registered path match a bare type name such as StaticFile.
				if (icontents[i].endsWith(cttype)) {
					RegContentTypeComponent registeredCT = new RegContentTypeComponent(icontents[i], this.getIConfigSpace());
					// get the handler ids for this handler flag type
					if ( (hflags!=null) && (hflags.length()>0) ) {
						handlerIds = registeredCT.getHandlerCfgIds( hflags );
						break;
					}
					// if no flags then default to the nohandler
					else {
						RegHandlerComponent rcomp = registeredCT
								.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_NOHANDLER);
				        return rcomp.getConfigId();
					}
				}
			}
		}

		if (handlerIds == null) {
			return null;
		}
		for (i = 0; i < handlerIds.length; i++) {
			ConfigVariable var = this.getIConfigSpace().getVariable(handlerIds[i] + "/" + RegHandlerComponent.NAME, true);
			// Handlers without a NAME variable are skipped instead of failing the search.
			if (var == null || var.isNull()) {
				continue;
			}
			if (handlerName.equals(var.getRunValue())) {
				return handlerIds[i];
			}
		}
		return null;
	}

	/**
	 * Scans every deployment type of the StaticFile content type and returns the first primary
	 * deployment handler whose class name is the migration file handler, or null when none
	 * matches.
	 */
	public String getHandlerConfigId() throws ConfigException {
		ContentTypeComponent ctComp = this.getDAComponent().getContentTypeComponent("StaticFile");

		DeploymentTypeComponent[] dtComps = ctComp.getDeploymentTypeComponents();

		if (dtComps.length > 0) {
			for (int i = 0; i < dtComps.length; i++) {
				HandlerComponent[] hComps = dtComps[i].getHandlerComponents();
				if (hComps.length > 0) {
					for (int j = 0; j < hComps.length; j++) {
						String hName = hComps[j].getHandlerName();
						if (hComps[j].isPrimaryDeploymentHandler() && hName.equals("com.garderen.migration.filehandler.MigrationFileHandler")) {
							return hComps[j].getConfigId();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Deletes the migration handler found by getHandlerConfigId and points the V6Templates
	 * deployment type at the registered standard handler. Errors are returned as a status, and the
	 * ops handle is released in finally.
	 */
	public com.garderen.config.client.common.ConfigStatus modifyHandlerConfiguration() {
		IConfigOps ops = null;
		try {

			// get handler for the staticfile content type

			ops = (IConfigOps) com.garderen.as.client.javabean.OpsFactory.create(IConfigOps.class, true);

			DAComponent dacomp = this.getDAComponent();
			if (dacomp == null) {
				return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("20"));
			}

			// This is the standard handler registered for StaticFile, and it becomes the HandlerID
			// sent below.
			String fileHanldercfgId = this.getRegisteredHandlerCfgId(RegHandlerComponent.HANDLER_TYPE_STANDARD_DESC, "StaticFile",
					RegHandlerComponent.PRIMARY_HANDLER_TYPE);
			if (fileHanldercfgId == null || fileHanldercfgId.length() == 0) {
				return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("16"));
			}

			// Deletion happens only after the replacement has been looked up.
			HandlerComponent handlerComp = new HandlerComponent(this.getHandlerConfigId(), this.getIConfigSpace());
			handlerComp.delete();

			if (logger.isDebugEnabled()) {
				logger.debug(MigConfigMgrMsg.getMsgObject("37", fileHanldercfgId));
			}

			// Sends five properties: the handler id, a specified-handler preference, and empty
			// script args, script type and script name.
			ConfigProperty sfprops[] = new ConfigProperty[5];
			ContentTypeComponent ctComp = dacomp.getContentTypeComponent("StaticFile");
			sfprops[0] = new ConfigProperty("HandlerID");
			// Repeats the lookup above, so the value matches fileHanldercfgId unless the registry
			// changed between the two calls.
			sfprops[0].setValue(this.getRegisteredHandlerCfgId(RegHandlerComponent.HANDLER_TYPE_STANDARD_DESC, "StaticFile",
					RegHandlerComponent.PRIMARY_HANDLER_TYPE));
			sfprops[1] = new ConfigProperty("HandlerPreference");
			sfprops[1].setValue("Specified Handler");
			sfprops[2] = new ConfigProperty("ScriptArgs");
			sfprops[2].setValue("");
			sfprops[3] = new ConfigProperty("ScriptType");
			sfprops[3].setValue("");
			sfprops[4] = new ConfigProperty("ScriptName");
			sfprops[4].setValue("");

			ctComp = this.getDAComponent().getContentTypeComponent("StaticFile");
			// The batch action targets the V6Templates deployment type, not the content type
			// itself.
			String id = ctComp.getDeploymentTypeComponent("V6Templates").getConfigId();
			com.garderen.config.client.common.ConfigActionResult result = ops.doBatchAction(id, "MODIFY_HANDLER_CONFIG", null,
					sfprops, true);
			if (result.getConfigStatus().isError()) {
				return result.getConfigStatus();
			}
		} catch (Exception ex) {
			StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
			return ConfigStatus.createError(ConfigException.getOne(this, m, ex));
		} finally {
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
				}
			}
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Sends MODIFY_IND_DEPLOYMENT_TYPE on the StaticFile content type so that its V6Templates
	 * deployment type uses a new destination. That destination is mapped through the EP mapping id
	 * of the content type's default deployment type.
	 */
	public com.garderen.config.client.common.ConfigStatus modifyDeploymentDestination() {
		IConfigOps ops = null;
		com.garderen.config.client.common.ConfigActionResult result = null;
		logger.debug(MigConfigMgrMsg.getMsgObject("36"));
		try {
			ops = (IConfigOps) com.garderen.as.client.javabean.OpsFactory.create(IConfigOps.class, true);
			ConfigProperty[] props = new ConfigProperty[3];
			props[0] = new ConfigProperty("DeploymentType");
			props[0].setValue("V6Templates");
			props[1] = new ConfigProperty("DestinationType");
			props[1].setValue("New Destination");
			props[2] = new ConfigProperty("EPMappingID");

			// get default deployment type reg_ep_mapping cfg id

			DAComponent daComp = this.getDAComponent();
			// Taken from the default deployment type, so V6Templates reuses that deployment type's
			// mapping.
			String defDtId = daComp.getContentTypeComponent("StaticFile").getDefaultDeploymentTypeComponent().getEPMappingConfigId();
			props[2].setValue(defDtId);

			ContentTypeComponent ctComp = this.getDAComponent().getContentTypeComponent("StaticFile");
			result = ops.doBatchAction(ctComp.getConfigId(), "MODIFY_IND_DEPLOYMENT_TYPE", null, props, true);
			if (result.getConfigStatus().isError()) {
				return result.getConfigStatus();
			}
		} catch (Exception ex) {
			StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
			return ConfigStatus.createError(ConfigException.getOne(this, m, ex));
		} finally {
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
				}
			}
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Deletes the DA's HAS_MIGRATION_HANDLER variable and commits the config space. Failures are
	 * only logged and recorded in mErrors; the method still sets mDeleted and returns OK, so this
	 * step never reports a failure.
	 */
	public com.garderen.config.client.common.ConfigStatus doConfigSpaceOperations() {
		try {
			String cfgId = this.getDAComponent().getConfigId();
			String varPath = cfgId + "/HAS_MIGRATION_HANDLER";
			this.getIConfigSpace().deleteVariable(varPath);
			this.getIConfigSpace().commit(true);
		} catch (Exception ex) {
			this.mErrors.append("Error removing CDS Custom Propertiesconfig space. ");
			log("Errors during config space removal " + StringUtil.toStringWithStackTrace(ex));
			log(StringUtil.toStringWithStackTrace(ex));
		}
		this.mDeleted = true;
		return com.garderen.config.client.common.ConfigStatus.getOK();
	}

	public DAComponent getDAComponent() throws com.garderen.config.client.common.ConfigException {
		// The config component has to be a DAServicesComponent; otherwise this cast throws
		// ClassCastException.
		DAServicesComponent dasComp = (DAServicesComponent) getConfigComponent();
		return dasComp.getDAComponent();
	}

	/**
	 * Returns the parent id of the DA's V6 Resource directory resource and caches it in
	 * mResourceCfgId. Lookup exceptions are swallowed and leave the field null, so the next call
	 * tries again.
	 */
	public String getResourceCfgId() {
		MsgObject mMsgObject = null;
		if (this.mResourceCfgId == null) {
			try {
				this.mResourceCfgId = this.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "V6 Resource")
						.getParentId();
				if (this.mResourceCfgId == null || this.mResourceCfgId.length() == 0) {
					return null;
				}
				if (logger.isDebugEnabled()) {
					logger.debug(MigConfigMgrMsg.getMsgObject("45", mResourceCfgId));
				}

				if (logger.isInfoEnabled()) {
					if ((this.mResourceCfgId != null) && (this.mResourceCfgId.length() > 0)) {
						mMsgObject = MigConfigMgrMsg.getMsgObject("17", "V6 Resource");
						logger.info(mMsgObject);
					}
				}
			} catch (Exception ex) {
			}
		}
		return mResourceCfgId;
	}

	/**
	 * Allows the action only when the run value of the DA's HAS_MIGRATION_HANDLER variable parses
	 * as true; for example, "TRUE" passes but "yes" does not. A missing or null variable gives an
	 * error status, and lookup failures are returned as an error status instead of being thrown.
	 */
	public com.garderen.config.client.common.ConfigStatus verifyCanBeRemoved() throws com.garderen.config.client.common.ConfigException {
		try {
			ConfigVariable var = getIConfigSpace().getVariable(
					this.getDAComponent().getConfigId() + "/HAS_MIGRATION_HANDLER", true);
			if ((var != null) && (!var.isNull())) {
				if (Boolean.valueOf(var.getRunValue())) {
					return com.garderen.config.client.common.ConfigStatus.getOK();
				}
			}
			StringMsgObject msg = new StringMsgObject("Migration File Handler does not exist for the DA");
			return com.garderen.config.client.common.ConfigStatus.createError(msg);
		} catch (Exception e) {
			StringMsgObject msg = new StringMsgObject("Error verifying if Migration File Handler already exists for the DA");
			return com.garderen.config.client.common.ConfigStatus.createError(msg, e);
		}
	}

}
