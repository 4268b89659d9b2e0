/*
 * Base for a remove-stage action. Subclasses supply the wizard name, property validation and the
 * step manager, and this class supplies the two steps and the work they do.
 * StepRemoveStageConfigSpace calls doConfigSpaceOperations, which deletes the stage's first
 * matching VMC mapping node and then the stage component, and commits. StepUnregisterStage asks a
 * CMSAgent to unregister the stage, using an EPInfoBundle built by initEPInfo.
 * doConfigSpaceOperations records its outcome in mRemoved and mMappingId, and getComponentUpdates
 * reads those fields, so it is only meaningful after that step has run. Component lookups are
 * cached lazily in the public fields.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

/**
 * The Remove Stage configManager
 */

public abstract class RemoveStageActionMgrBase extends ActionMgrBase {
	static ContextLogger cat = LoggingManager
			.getContextLogger(RemoveStageActionMgrBase.class.getName());

	/**
	 * Collects one line per failed config-space removal, each line ending with a newline.
	 */
	public StringBuffer mErrors = new StringBuffer();
	public IAgentContext mAgentContext;
	public String mAgentLogFile = null;
	/**
	 * Set by doConfigSpaceOperations once it has run, whether or not the removal succeeded.
	 * getComponentUpdates returns null while this is still false.
	 */
	public boolean mRemoved = false;
	/**
	 * Path of the VMC mapping node deleted for this stage, or null when no mapping matched. When
	 * set, it adds the second entry in getComponentUpdates.
	 */
	public String mMappingId = null;
	public String mStageName;
	public StageComponent mStageComponent = null;
	public CMSComponent mCMSComponent = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ConfigProperty[] getProperties() {
		// No properties are defined, so the result is an empty array.
		ArrayList list = new ArrayList();

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract String getWizardName();

	/** 
	* Gets the working directory of the CMS agent.
	* @return the working directory
	* 
	*/
	public String getAgentWorkingDirectory() throws ConfigException {
		return getCMSComponent().getCSAgent().getWorkingDirectory();
	}

	public StageComponent getStageComponent() throws ConfigException {
		// Casts the config component to StageComponent on the first call and reuses that cached
		// value afterwards.
		if (mStageComponent == null)
			mStageComponent = (StageComponent) getConfigComponent();

		return mStageComponent;
	}

	public String getTopDirectory() throws ConfigException {
		// The working directory and config id are joined with no separator. A directory of "/w/"
		// and an id of "s1" give "/w/s1", so any separator must already end the working directory.
		String dir = getAgentWorkingDirectory()
				+ getStageComponent().getConfigId();
		return dir;
	}

	public ConfigStatus doConfigSpaceOperations() {
		try {
			IConfigSpaceCS cSpace = getIConfigSpace();
			StageComponent stageComp = (StageComponent) getConfigComponent();
			this.mStageName = stageComp.getLabel();
			// The VMC node is looked up at the CM services config id followed by "/vmc".
			String vmcId = CSComponent.getCSComponent(cSpace).getCMSProduct()
					.getCMServices().getConfigId() + "/vmc";

			ConfigNode node = cSpace.getNode(vmcId);
			// When no VMC node exists, the mapping search is skipped and only the stage itself is
			// deleted.
			if (node != null && !node.isNull()) {
				String[] mappingNodeIds = cSpace.getNodePathsRelatedTo(vmcId,
						"vmc.mapping", ConfigRelation.PHYSICAL_INCLUSION, true);
				for (int k = 0; k < mappingNodeIds.length; k++) {
					String mapId = mappingNodeIds[k];
					cat.debug("Examining  " + mapId);

					ConfigVariable stageName = cSpace.getVariable(mapId
							+ "/STAGE_NAME", true);
					if (stageName != null && !stageName.isNull()) {
						// A mapping matches when its STAGE_NAME run value equals the stage's name.
						// Mappings that lack that variable are passed over.
						if (stageName.getRunValue().equals(
								stageComp.getStageName())) {
							ConfigComponent mapNode = new ConfigComponent(
									mapId, "vmc.mapping", cSpace);
							cat.debug("Succesfully removed node " + mapId);
							mapNode.delete();
							this.mMappingId = mapId;
							// Only the first matching mapping is deleted and remembered.
							break;
						}
					}
				}
			}

			// The stage component is deleted after its mapping, and nothing is persisted until the
			// commit.
			stageComp.delete();
			getIConfigSpace().commit(true);
		} catch (Exception ex) {
			// Any failure, including one in the commit, is appended to mErrors and logged rather
			// than returned.
			this.mErrors.append("Error removing Stage config space for :"
					+ this.mStageName);
			mErrors.append("\n");
			log("Errors during config space removal for " + this.mStageName
					+ StringUtil.toStringWithStackTrace(ex));
			log(StringUtil.toStringWithStackTrace(ex));
		}
		// This runs after the try and also after the catch. So the step reports OK, and mRemoved
		// is true, even when the removal failed.
		this.mRemoved = true;
		return ConfigStatus.getOK();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract ConfigStatus validateProperties();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ComponentUpdate[] getComponentUpdates() {
		/**
		 * This method determines what is to be updated in the client: the
		 * stage component and, if one was removed, its mapping node.
		 */

		ComponentUpdate[] updates = new ComponentUpdate[1];

		// Before doConfigSpaceOperations has run, the result is null. Afterwards it holds the
		// stage update, plus the mapping update when a non-empty mapping id was recorded.
		if (this.mRemoved) {
			// first the main component
			updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
					0);

			if (this.mMappingId != null && this.mMappingId.length() > 0) {
				// second the component mapping from VMC
				updates = new ComponentUpdate[2];
				updates[0] = new ComponentUpdate(getConfigComponent()
						.getConfigId(), 0);
				updates[1] = new ComponentUpdate(this.mMappingId,
						0);
			}

		} else {
			updates = null;
		}
		return updates;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract ActionStepMgr getActionStepMgr();

	class StepUnregisterStage extends LocalActionStep {

		/**
		 * Constructor for StepUnregisterStage. *
		 */
		public StepUnregisterStage() {
			super("UnRegistering Stage");
		}

		/**
		 * {@inheritDoc}
		 */
		public ConfigStatus doStep() {
			try {
				// A fresh CMSAgent is created for each run. An error status from unregisterStage
				// is rewrapped as message 149, carrying the agent's message.
				CMSAgent cmsAgent = new CMSAgent();
				EPInfoBundle epInfo = initEPInfo();

				log("unregistering stage");

				ConfigStatus status = cmsAgent.unregisterStage(epInfo);
				if (status.isError())
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"149", status.getMessage()));

			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}

			return ConfigStatus.getOK();

		}

		/**
		 * {@inheritDoc}
		 */
		public ConfigStatus undoStep() {
			// Nothing is restored if a later step fails.
			return ConfigStatus.getOK();

		}
	}

	public EPInfoBundle initEPInfo() throws ConfigException {
		EPInfoBundle epInfo = new EPInfoBundle();
		try {
			log("Initializing EPInfoBundle for Stage");
			StageComponent stageComp = (StageComponent) getConfigComponent();
			log("Stage NAME - " + stageComp.getName());
			// The bundle carries the stage component's name and config id. Any failure while
			// reading them is rethrown as ConfigException.
			epInfo.setStageName(stageComp.getName());
			epInfo.setStageCfgId(stageComp.getConfigId());
			log("Done Initializing EPInfoBundle for CDS");
			return epInfo;
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	class StepRemoveStageConfigSpace extends CSActionStep {
		/**
		 * Constructor for StepRemoveStageConfigSpace. *
		 */
		public StepRemoveStageConfigSpace() {
			super("Removing Stage ConfigSpace");
		}

		/**
		 * {@inheritDoc}
		 */
		public ConfigStatus doStep() {
			// Delegates to the outer instance, so removal errors reach only mErrors and the log,
			// never this step's status.
			return doConfigSpaceOperations();
		}

		/**
		 * {@inheritDoc}
		 */
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();

		}
	}

	public CMSComponent getCMSComponent() throws ConfigException {

		// Resolved once from the stage component and cached for getAgentWorkingDirectory and
		// getRemoteAgentContext.
		if (mCMSComponent == null) {
			StageComponent stageComp = (StageComponent) getConfigComponent();
			mCMSComponent = stageComp.getCMSComponent();
		}
		return mCMSComponent;
	}

	/**
	 * Gets the agent context of the CMS agent and records its log directory.
	 * 
	 * @return the IAgentContext of the CMS agent
	 */
	public IAgentContext getRemoteAgentContext() throws ConfigException {
		// The log directory is recorded before the context is cached. On failure the cause is
		// wrapped in message 200 and the context stays null, so the next call tries again.
		if (mAgentContext == null) {
			try {
				CMSComponent ccomp = getCMSComponent();
				CSAgentComponent agentComp = ccomp.getCSAgent();
				LoggingComponent lc = agentComp.getLoggingComponent();
				IAgentContext ctx = agentComp.getAgentContext();

				this.mAgentLogFile = lc.getLogDir(ctx);
				mAgentContext = ctx;

			} catch (Exception ex) {
				throw new ConfigException(ConfigMgrMsg.getMsgObject("200", ex));
			}
		}
		return mAgentContext;
	}

	/**
	 * Logs the given message.
	 */
	public static void log(String message) {
		// Messages are written only at debug level, and only when that level is enabled.
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

}
