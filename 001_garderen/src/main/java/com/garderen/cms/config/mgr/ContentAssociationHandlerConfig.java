/*
 * Creates a content association handler and links it to a resource. The wizard collects the
 * ResourceCfgID property; callers supply the registered handler id, the DA config id and, through
 * init, the agent context and parent node path. The single config-space step creates a handler
 * under the parent via NewHandlerCompActionMgr, copying classname, args, type and flags from the
 * registered handler. It then creates a physical association from the new handler to the chosen
 * resource and flags that a restart is needed. getEPMappingListValues feeds the wizard the
 * resources available for the handler's resource type.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ContentAssociationHandlerConfig extends ActionMgrBase implements
		ICustomHandlerConfig {

	static ContextLogger logger = LoggingManager
			.getContextLogger(ContentAssociationHandlerConfig.class.getName());

	/**
	 * Shared key read by getProperties, validateProperties, verifyTables and
	 * doConfigSpaceOperations.
	 */
	public static final String RESOURCE_ID = "ResourceCfgID";
	private String mHandlerId;
	/**
	 * Set only after the association is created, and read through isRestartNeeded.
	 */
	protected boolean mRestartNeeded = false;

	protected String mParentId = null;

	protected IAgentContext mAgentContext;
	private String mDACfgId = null;

	/**
	 * Must run before verifyTables, which uses mAgentContext, and before doConfigSpaceOperations,
	 * which uses mParentId.
	 */
	public void init(IAgentContext agentContext, String parentId) {
		this.mAgentContext = agentContext;
		this.mParentId = parentId;
	}

	public ConfigProperty[] getProperties() {
		ArrayList liRes = new ArrayList();

		// resource id
		ConfigProperty cp = new ConfigProperty("ResourceCfgID",
				"Resource config id");
		liRes.add(cp);

		// Set the return array.
		ConfigProperty[] rv = new ConfigProperty[liRes.size()];
		rv = (ConfigProperty[]) liRes.toArray(rv);
		return rv;
	}

	/**
	 * Only JDBC resources are checked for taxonomy tables; any other resource type returns OK
	 * unchecked. Any exception, including a missing agent context, becomes error 369.
	 */
	public ConfigStatus verifyTables() {
		try {
			String resourceId = getPropertyValue(RESOURCE_ID);
			ResourceComponent rcomp = new ResourceComponent(resourceId,
					getIConfigSpace());
			ConfigComponent resourceComp = rcomp.getResource();
			if (resourceComp instanceof JDBCComponent) {
				JDBCComponent jdbcInfo = (JDBCComponent) resourceComp;
				return mAgentContext.getJDBCOps().isTaxonomyTablesInstalled(
						jdbcInfo.getDriverClass(), jdbcInfo.getDriverURL(),
						jdbcInfo.getDriverProperties());
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("369", ex));
		}
		return ConfigStatus.getOK();
	}

	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/create_content_association_handler.xml";
	}

	public void setDACfgId(String cfgid) {
		mDACfgId = cfgid;
	}
	
	public String getDACfgId() {
		return mDACfgId;
	}

	/**
	 * Requires setHandlerCfgId and setDACfgId beforehand. It looks for the handler's registered
	 * resource type in three places: under the CDS stage resources, the CDS resources and the DA's
	 * own resources. Paths whose node is missing or null are skipped.
	 */
	public ListItem[] getEPMappingListValues() throws ConfigException {
		ListItem[] epList = new ListItem[0];
		String resourceTypeNodeName = null;
		try {
			RegHandlerComponent regH = new RegHandlerComponent(
					getHandlerCfgId(), getIConfigSpace());
			RegResourceTypeComponent resourceType = regH
					.getRegResourceTypeComponent();

			resourceTypeNodeName = resourceType.getResourceTypeName();

			//fully qualified node name. Not the abstract reference path created by a reference node
			DAComponent dacomp = new DAComponent(getDACfgId(),
					getIConfigSpace());
			String[] resources = new String[3];
			resources[0] = dacomp.getCDSComponent().getStageComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
			resources[1] = dacomp.getCDSComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
			resources[2] = dacomp.getResourcesCfgId()+"/"+resourceTypeNodeName;

			// Keyed by each mapping's RESOURCE_NAME value, so a name found in several places keeps
			// the last path scanned. For example, "db1" under both stage and DA resources keeps
			// the DA path.
			Map resourceIdTable = new HashMap();
			for (int i=0; i< resources.length; i++){
				String resourceId = resources[i];
				ConfigNode node = getIConfigSpace().getNode(resourceId);
				if (node == null || node.isNull()){
					continue;
				}

				String[] mappingIds = getIConfigSpace()
				.getNodePathsRelatedTo(resourceId,
						ResourceComponent.TYPE_STR,
						ConfigRelation.PHYSICAL_INCLUSION, true);
				for (int j = 0; j < mappingIds.length; j++) {
					ConfigVariable var = getIConfigSpace().getVariable(
							mappingIds[j] + "/"
							+ ResourceComponent.RESOURCE_NAME,
							true);
					if (var != null && !var.isNull()) {
						String name = var.getRunValue();
						String value = mappingIds[j];
						resourceIdTable.put(name, value);
					}
				}
			}

			// Items follow HashMap iteration order, so the list order is not defined.
			epList = new ListItem[resourceIdTable.size()];

			int j = 0;
			for (Iterator iter = resourceIdTable.entrySet().iterator(); iter
					.hasNext();) {
				Entry entry = (Entry) iter.next();
				epList[j] = new ListItem();
				epList[j].setLabel((String) entry.getKey());
				epList[j].setValue((String) entry.getValue());
				j++;
			}
		} catch (Exception ex) {
			// resourceTypeNodeName is still null here if the failure came before the type name was
			// read.
			throw new ConfigException(
					"Exception querying config server for existing resources for resource type "
							+ resourceTypeNodeName, ex);
		}
		// An empty result is an error telling the user to add a resource first, so the wizard
		// never shows an empty choice.
		if (epList.length == 0) {
			throw new ConfigException("No resources defined for resource type "
					+ resourceTypeNodeName
					+ ". You must first create a resource for the resource type: " + resourceTypeNodeName +" using Add Resource task.");
		}
		return epList;
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepProcessTemplate());
		return mgr;
	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		return null;
	}

	class StepProcessTemplate extends CSActionStep {
		public StepProcessTemplate() {
			super("Creating Content Association Handler Config Space");
		}

		public ConfigStatus doStep() {
			return ContentAssociationHandlerConfig.this.doConfigSpaceOperations();
		}

		/**
		 * Reverts the whole config space, not just this step's changes.
		 */
		public ConfigStatus undoStep() {
			try {
				ContentAssociationHandlerConfig.this.getIConfigSpace().revert();
			} catch (Exception ex) {
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * A null handler id gives error 374. If the parent node is missing or null, nothing is
	 * created, the restart flag stays false, and OK is returned.
	 */
	public ConfigStatus doConfigSpaceOperations() {
		try {
			String hid = getHandlerCfgId();
			if (hid == null) {
				return ConfigStatus
						.createError(ConfigMsg.getMsgObject("374", hid));
			}
			// create a new handler and associate w/ this resource
			if (logger.isDebugEnabled()) {
				logger.debug("Going to create a new handler with classname from " + hid
						+ " under " + mParentId);
			}

			RegHandlerComponent reg = new RegHandlerComponent(hid,
					getIConfigSpace());
			ConfigNode node = getIConfigSpace().getNode(mParentId);
			if (node != null && !node.isNull()) {
				NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(
						getActionMgrEnv(), this.mParentId);
				hMgr.setHandler(reg.getClassname());
				hMgr.setHandlerArgs(reg.getArgs());
				hMgr.setHandlerType(reg.getHandlerType());
				hMgr.setHandlerFlags(reg.getHandlerFlags());

				if (logger.isDebugEnabled()) {
					logger.debug("Invoking doConfigSpaceOperations on " + hMgr);
				}
				ConfigStatus status = hMgr.doConfigSpaceOperations();
				if (status.isError()) {
					return status;
				}
				// The new handler's path is the parent plus the id hMgr assigned; for example,
				// "/a/b" and "h1" give "/a/b/h1".
				String handlerCfgId = this.mParentId + "/"
						+ hMgr.getHandlerId();

				String resourceId = getPropertyValue(RESOURCE_ID);
				if (logger.isDebugEnabled()) {
					logger.debug("Creating association from " + handlerCfgId + " to "
							+ resourceId);
				}
				getIConfigSpace().createAssociation(handlerCfgId, resourceId,
						ConfigRelation.PHYSICAL_ASSOCIATION);
				mRestartNeeded = true;

			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("375", ex));
		}
		return ConfigStatus.getOK();
	}

	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = new ComponentUpdate[0];
		return updates;
	}

	/**
	 * Only checks that ResourceCfgID is non-empty; the handler id is first checked when the step
	 * runs.
	 */
	public ConfigStatus validateProperties() {
		ConfigStatus status = ConfigStatus.getOK();
		try {
			String hid = getPropertyValue(RESOURCE_ID);
			if (hid == null || hid.length() == 0) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("376",
						hid));
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("377", ex));
		}
		return status;
	}

	public void setHandlerCfgId(String cfgid) throws ConfigException {
		this.mHandlerId = cfgid;
	}

	public String getHandlerCfgId() throws ConfigException {
		return this.mHandlerId;
	}

	public boolean isRestartNeeded() {
		return this.mRestartNeeded;
	}
}
