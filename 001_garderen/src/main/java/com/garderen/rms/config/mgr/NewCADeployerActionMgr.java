/*
 * Builds the wizard backing for creating a content deployment agent on a stage and drives the
 * ordered configuration steps that create and wire it up. The wizard collects the AgentId, CDSId,
 * SkipCommit and OverwriteExistingTables properties plus the logging properties, and the display
 * methods decide which panels appear. getActionStepMgr returns inner step classes that share this
 * manager's state. StepCreateDeploymentAgent stores the new agent's id in mDeploymentAgentId, and
 * every later step reaches the new agent through getDeployerId, so creation must come before them.
 * Most steps look up a ConfigOps bean through JNDI, issue one or more batch actions, and remove
 * the bean in a finally block.
 */
package com.garderen.rms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.ejb.ConfigOps;
import com.garderen.config.client.ejb.ConfigOpsHome;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.CADeployerCfgPropMsg;
import com.garderen.rms.config.stepdesc.CAServicesCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VMPHelper;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The NewCADeployerActionMgr represents the steps that are necessary to create a content deployer.
 */
public class NewCADeployerActionMgr extends ActionMgrBase {

	/**
	 * Logger shared by the outer class and all inner steps; the private log helper writes through
	 * it only when debug output is enabled.
	 */
	static Category cat = Category.getInstance(NewCADeployerActionMgr.class.getName());

	/**
	 * Property names used with getPropertyValue and setPropertyValue and offered to the wizard by
	 * getProperties; CDSId selects the CDS component under which the create step builds the agent.
	 */
	public static final String AGENTCFGID = "AgentId";
	public static final String CDSCFGID = "CDSId";
	public static final String SKIPCOMMIT = "SkipCommit";
	public static final String OVERWRITE = "OverwriteExistingTables";

	/**
	 * Content type names, used as ADD_CONTENT_TYPE values and as suffixes that
	 * getRegisteredHandlerConfigId matches against registered content type ids.
	 */
	public static final String RECORD_TYPE = "Record";
	public static final String STATICFILE_TYPE = "StaticFile";
	public static final String TAXONOMY_TYPE = "Taxonomy";

	/**
	 * Handler names compared with the run value of each registered handler's NAME variable to find
	 * that handler's config id.
	 */
	public static final String CONTENTASSOCIATION_HANDLER_NAME = "Content Association Handler";
	public static final String PATHMAPPING_HANDLER_NAME = "Path Mapping Handler";
	public static final String EXTTABLE_RECORD_HANDLER_NAME = "ExtTable Record Handler";
	/**
	 * Built on the first getAgentComponent call and then reused, so a later change to the AgentId
	 * property is not reflected here.
	 */
	private CSAgentComponent mAgentComponent = null;
	/**
	 * Assigned only by StepCreateDeploymentAgent from the first returned component update; until
	 * then getDAServicesComponent and getDAComponent are built from a null id.
	 */
	private String mDeploymentAgentId = null;
	/**
	 * Stage id, either passed to the two-argument constructor or filled lazily by getParentId from
	 * the config component's parent.
	 */
	private String mParentId = null;

	/**
	 * The no-argument constructor keeps the confirm panel, and the embedding constructor turns it
	 * off.
	 */
	private boolean mDisplayConfirmPanel = true;

	/**
	 * Constructor for NewCADeployerActionMgr.
	 */
	public NewCADeployerActionMgr() {
		super();
	}

	/**
	 * Used when another manager runs this one as a sub-action: the stage id is supplied up front
	 * and the confirm panel is hidden.
	 */
	public NewCADeployerActionMgr(IActionMgrEnv env, String parentConfigId) {
		super(env);
		this.mParentId = parentConfigId;
		this.mDisplayConfirmPanel = false;
	}

	/**
	 * Resolves the agent from the AgentId property on first use, so the property must be set
	 * before any step needs the agent context.
	 */
	public CSAgentComponent getAgentComponent() throws ConfigException {
		if (this.mAgentComponent == null) {
			this.mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
		}
		return this.mAgentComponent;
	}

	/**
	 * Builds one list entry per agent known to the environment, labelled "name on host" with the
	 * agent id as the value, e.g. an agent "ag1" on "srv" gives the label "ag1 on srv".
	 */
	public ListItem[] getAgents() throws ConfigException {
		String[] agents = getActionMgrEnv().getAgentIds();
		ListItem[] items = new ListItem[agents.length];
		for (int i = 0; i < agents.length; i++) {
			CSAgentComponent agent = new CSAgentComponent(agents[i], getIConfigSpace());
			items[i] = new ListItem();
			items[i].setLabel(agent.getName() + " on " + agent.getHost());
			items[i].setValue(agents[i]);
		}
		return items;
	}

	/**
	 * Get all the CDSs of the stage.
	 */

	public ListItem[] getCDSs() throws ConfigException {
		// Collects one entry per CDS of the stage, labelled with the CDS label and valued with its
		// config id; a null id array is treated as empty.
		ArrayList list = new ArrayList();
		String[] cdss = getStageComponent().getCDSIds();
		if (cdss != null) {
			for (int i = 0; i < cdss.length; i++) {
				CDSComponent cdsComp = new CDSComponent(cdss[i], getIConfigSpace());
				ListItem item = new ListItem();
				item.setLabel(cdsComp.getLabel());
				item.setValue(cdsComp.getConfigId());
				list.add(item);
			}
		}
		ListItem[] listItems = new ListItem[list.size()];
		listItems = (ListItem[]) list.toArray(listItems);
		// An empty result raises a ConfigException, so the wizard cannot continue on a stage that
		// has no CDS.
		if ((listItems == null) || (listItems.length == 0)) {
			throw new ConfigException(ExceptionMsg
					.getMsgObject(getClass().getClassLoader(), "17"));
		}

		return listItems;
	}

	/**
	 * Shows the agent panel when AgentId is unset or empty, or when reading it fails.
	 */
	public boolean displayAgentPanel() {
		try {
			String agentId = getAgentId();
			if ((agentId == null) || (agentId.length() <= 0)) {
				return true;
			}
			return false;
		} catch (ConfigException e) {
			return true;
		}
	}

	/**
	 * Shows the panel only when the stage already has a deployer named "Datamart"; any failure
	 * while searching hides it.
	 */
	public boolean displayOldDeployerPanel() {
		try {
			return (getExistingDAServicesComponent() != null);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean displayConfirmPanel() {
		return this.mDisplayConfirmPanel;
	}

	public StageComponent getStageComponent() throws ConfigException {
		return new StageComponent(getParentId(), getIConfigSpace());
	}

	/**
	 * Falls back to the config component's parent only when no id was given or the stored id is
	 * empty, then keeps the result.
	 */
	public String getParentId() throws ConfigException {
		if ((this.mParentId == null) || (this.mParentId.length() == 0)) {
			this.mParentId = getConfigComponent().getParentId();
		}

		return this.mParentId;
	}

	public String getAgentId() throws ConfigException {
		return getPropertyValue(AGENTCFGID);
	}

	/**
	 * Same as getAgentId, but a failure yields null instead of an exception.
	 */
	public String getActiveConfigAgentId() {
		try {
			return getAgentId();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Composes "<CMS product config id>/<NODE_NAME>/<DB_RESOURCETYPE>" from the stage's CMS
	 * product; getDIRResourceTypeId builds the same path with DIR_RESOURCETYPE.
	 */
	public String getDBResourceTypeId() throws ConfigException {
		return getStageComponent().getCMSComponent().getCMSProduct().getConfigId() + "/"
				+ RegResourceTypeComponent.NODE_NAME + "/"
				+ RegResourceTypeComponent.DB_RESOURCETYPE;
	}

	public String getDIRResourceTypeId() throws ConfigException {
		return getStageComponent().getCMSComponent().getCMSProduct().getConfigId() + "/"
				+ RegResourceTypeComponent.NODE_NAME + "/"
				+ RegResourceTypeComponent.DIR_RESOURCETYPE;
	}

	public String getDeployerId() {
		return this.mDeploymentAgentId;
	}

	/**
	 * The stage id and the parent id are the same value.
	 */
	public String getStageId() throws ConfigException {
		return getParentId();
	}

	public String getCDSId() throws ConfigException {
		return getPropertyValue(CDSCFGID);
	}

	/**
	 * When SkipCommit is unset or empty, "False" is written back to the property before
	 * conversion, so later reads see a stored value; getOverwriteExisting does the same for
	 * OverwriteExistingTables.
	 */
	public boolean getSkipCommit() throws ConfigException {
		String value = getPropertyValue(SKIPCOMMIT);
		if ((value == null) || (value.length() == 0)) {
			value = "False";
			setPropertyValue(SKIPCOMMIT, value);
		}
		return ConversionHelper.toBoolean(value);
	}

	public boolean getOverwriteExisting() throws ConfigException {
		String value = getPropertyValue(OVERWRITE);
		if ((value == null) || (value.length() == 0)) {
			value = "False";
			setPropertyValue(OVERWRITE, value);
		}
		return ConversionHelper.toBoolean(value);
	}

	public DAServicesComponent getDAServicesComponent() throws ConfigException {
		return new DAServicesComponent(getDeployerId(), getIConfigSpace());
	}

	public DAComponent getDAComponent() throws ConfigException {
		return getDAServicesComponent().getDAComponent();
	}

	/**
	 * Walks every CDS of the stage and every deployer under it, and returns the first whose name
	 * equals "Datamart" ignoring case, or null when none matches.
	 */
	public DAServicesComponent getExistingDAServicesComponent() throws ConfigException {
		String[] cdsIds = getStageComponent().getCDSIds();
		if (cdsIds != null) {
			for (int j = 0; j < cdsIds.length; j++) {
				CDSComponent cdsComp = new CDSComponent(cdsIds[j], getIConfigSpace());
				String[] daIds = cdsComp.getDAIds();

				for (int i = 0; i < daIds.length; i++) {
					DAServicesComponent daSvcComp = new DAServicesComponent(daIds[i],
							getIConfigSpace());
					if (daSvcComp.getName().equalsIgnoreCase("Datamart")) {
						return daSvcComp;
					}
				}
			}
		}
		return null;
	}

	/**
	 * The database resource named "Datamart" registered on the stage; its parent id is the
	 * resource config id passed to the subscription and handler steps.
	 */
	public String getResourceId() throws ConfigException {
		return getStageComponent().getResource(
				RegResourceTypeComponent.DB_RESOURCETYPE, "Datamart").getParentId();
	}

	/**
	 * Utility Methods
	 */
	public ConfigStatus verifyDatabaseResources() {
		// Loads the stage's Datamart resource, casts it to a JDBC component and tests a connection
		// from the chosen agent's context; any failure, including a failed cast or an unset agent,
		// becomes an error status.
		try {
			JDBCComponent jdbcComp = (JDBCComponent) new ResourceComponent(getResourceId(),
					getIConfigSpace()).getResource();
			return DatabaseHelper.testConnection(getAgentComponent()
					.getAgentContext(), jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
					.getDriverProperties());
		} catch (Exception e) {
			return ConfigStatus.createError(e);
		}
	}

	/**
	 * Keyed by property name, so a logging property with the same name as one of the four deployer
	 * properties replaces it; the result order follows HashMap iteration and is not fixed.
	 */
	public ConfigProperty[] getProperties() {
		HashMap map = new HashMap();
		ConfigProperty prop = null;

		prop = new ConfigProperty(AGENTCFGID);
		prop.setDescription(CADeployerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
		map.put(prop.getName(), prop);

		prop = new ConfigProperty(CDSCFGID);
		prop.setDescription(CADeployerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
		map.put(prop.getName(), prop);

		prop = new ConfigProperty(SKIPCOMMIT);
		prop.setDescription(CADeployerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "4"));
		map.put(prop.getName(), prop);

		prop = new ConfigProperty(OVERWRITE);
		prop.setDescription(CADeployerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "5"));
		map.put(prop.getName(), prop);

		// Adds every property the logging manager declares, so the create step can later copy
		// their values into the new agent.
		NewLoggingActionMgr logMgr = new NewLoggingActionMgr();
		ConfigProperty[] logProps = logMgr.getProperties();
		for (int i = 0; i < logProps.length; i++) {
			map.put(logProps[i].getName(), logProps[i]);
		}

		// HttpPort is not offered to the user; the create step fills it from
		// FileHelper.getFreePort on the agent host.
		map.remove("HttpPort");

		Collection col = map.values();

		ConfigProperty[] properties = new ConfigProperty[col.size()];
		properties = (ConfigProperty[]) col.toArray(properties);
		return properties;
	}

	public String getWizardName() {
		return "/com/garderen/rms/config/wizard/newcadeployer.xml";
	}

	/**
	 * Validation here means only the database connection test; verifyDatabaseResources already
	 * turns failures into error statuses.
	 */
	public ConfigStatus validateProperties() {
		try {
			return verifyDatabaseResources();
		} catch (Exception e) {
			return ConfigStatus.createError(e);
		}
	}

	public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr() {
		// With rollback on failure, a failing step causes undo of earlier steps; most steps' undo
		// reverts the config space.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		// Removing any existing Datamart deployer first lets the create step run on a stage that
		// already had one.
		mgr.addStep(new StepRemoveDeploymentAgent());
		// Creation must precede every later step because it sets mDeploymentAgentId, which they
		// use to reach the new agent.
		mgr.addStep(new StepCreateDeploymentAgent());
		// The agent is stopped before subscriptions and handlers change, and only
		// StepStartDeploymentAgent, added last, starts it again.
		mgr.addStep(new StepStopDeploymentAgent());
		mgr.addStep(new StepAddRecordSubscription());
		mgr.addStep(new StepAddTaxonomySubscription());
		mgr.addStep(new StepAddStaticFileSubscription());
		mgr.addStep(new StepConfigureContentAssociationHandler());
		mgr.addStep(new StepConfigurePathMappingHandler());
		mgr.addStep(new StepModifyDefaultRecordHandler());
		mgr.addStep(new StepPushCacheFiles());
		mgr.addStep(new StepStartDeploymentAgent());
		return mgr;
	}

	/**
	 * This manager reports no component updates of its own.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	/**
	 * Finds the config id of a registered handler by display name. For a specific content type it
	 * takes the first registered content type whose id ends with that name and reads its handler
	 * ids for the given preference; for ALLTYPE it uses the DA-wide handler list. Then it returns
	 * the first handler whose NAME variable's run value equals handlerName, or null when nothing
	 * matches.
	 */
	private String getRegisteredHandlerConfigId(String handlerName, String contentType,
			String handlerPref) throws ConfigException {
		String[] handlerIds = null;
		CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct()
				.getCMSComponent();
		if (!contentType.equals(RegHandlerComponent.ALLTYPE)) {
			String[] icontents = cmsComp.getRegisteredContentTypes();
			for (int i = 0; i < icontents.length; i++) {
				// Suffix match: with contentType "Record", an id ending in "/Record" is accepted,
				// and the loop stops at the first match.
				if (icontents[i].endsWith(contentType)) {
					RegContentTypeComponent registeredCT = new RegContentTypeComponent(
							icontents[i], getIConfigSpace());
					// For the no-handler preference the handler component's id is returned at once
					// and handlerName is not consulted.
					if (handlerPref == RegHandlerComponent.HANDLER_TYPE_NOHANDLER) {
						return registeredCT.getRegHandlerComponent(handlerPref).getConfigId();
					}
					handlerIds = registeredCT.getHandlerCfgIds(handlerPref);
					break;
				}
			}
		} else {
			// For ALLTYPE, handlerPref is not used and the DA-wide handler ids are searched.
			handlerIds = cmsComp.getDAAllHandlerIds();
		}
		if (handlerIds != null) {
			for (int i = 0; i < handlerIds.length; i++) {
				// A missing or null NAME variable is skipped rather than treated as a mismatch
				// error.
				ConfigVariable var = getIConfigSpace().getVariable(
						handlerIds[i] + "/" + RegHandlerComponent.NAME, true);
				if ((var != null) && (!var.isNull())) {
					if (handlerName.equals(var.getRunValue())) {
						return handlerIds[i];
					}
				}
			}
		}
		return null;
	}

	/**
	 * First step: deletes an existing Datamart deployer on the stage, if any; with none present it
	 * succeeds without doing anything.
	 */
	class StepRemoveDeploymentAgent extends CSActionStep {

		public StepRemoveDeploymentAgent() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "17"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				DAServicesComponent daSvcComp = getExistingDAServicesComponent();
				if (daSvcComp != null) {
					if (cat.isDebugEnabled()) {
						cat.debug("Removing Deployment Agent");
					}

					// ConfigOps is obtained from its home, looked up by class name, and the
					// finally block removes the bean whether the action succeeds or fails; errors
					// during removal are ignored.
					Context ctx = new InitialContext();
					Object obj = ctx.lookup(ConfigOps.class.getName());
					ConfigOpsHome home = (ConfigOpsHome) obj;
					ops = home.create();

					// The batch action's own status is returned unchanged on error, so the step
					// manager sees the server's message.
					ConfigActionResult result = ops.doBatchAction(daSvcComp.getConfigId(),
							"REMOVE_CDA_AGENT", null, new ConfigProperty[0], true);
					if (result.getConfigStatus().isError()) {
						return result.getConfigStatus();
					}
				}
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		/**
		 * Undo discards pending changes by reverting the shared config space; the same revert is
		 * used by most steps.
		 */
		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Creates the deployment agent under the selected CDS and records its id for every later step.
	 */
	class StepCreateDeploymentAgent extends LocalActionStep {

		public StepCreateDeploymentAgent() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "4"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Creating Deployment Agent");
				}
				// Requires CDSId and AgentId to be set; a missing value surfaces through the catch
				// block as an error status.
				CDSComponent cdsComp = new CDSComponent(getCDSId(), getIConfigSpace());
				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				// The agent is created with instance identifier "Datamart", which is the name
				// StepRemoveDeploymentAgent and getExistingDAServicesComponent look for on a later
				// run.
				list = new ArrayList();
				prop = new ConfigProperty("DAInstanceIdentifier");
				prop.setValue("Datamart");
				list.add(prop);
				prop = new ConfigProperty("AgentId");
				prop.setValue(getAgentId());
				list.add(prop);
				// The port comes from FileHelper.getFreePort run on the agent's host, not from
				// user input.
				prop = new ConfigProperty("HttpPort");
				prop.setValue(FileHelper.getFreePort(getAgentComponent().getAgentContext()));
				list.add(prop);

				// get Logging properties here
				NewLoggingActionMgr logMgr = new NewLoggingActionMgr();
				ConfigProperty[] props = logMgr.getProperties();
				// Each logging property declared by the logging manager is copied with the value
				// the user entered into this manager.
				for (int i = 0; i < props.length; i++) {
					String propName = props[i].getName();
					prop = new ConfigProperty(propName);
					prop.setValue(getPropertyValue(propName));
					list.add(prop);
				}

				properties = new ConfigProperty[list.size()];
				properties = (ConfigProperty[]) list.toArray(properties);

				// The action targets the CDS's content deployment agent node, and properties are
				// passed in list order.
				result = ops.doBatchAction(cdsComp.getContentDeploymentAgentCfgId(),
						"CREATE_DAGENT", null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				ComponentUpdate[] updates = result.getComponentUpdates();

				// Only the first update is used as the new agent id; with no updates the id stays
				// null and later steps build their components from a null id.
				if (updates.length > 0) {
					mDeploymentAgentId = updates[0].getConfigId();
				}
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Last step: starts the agent process, registers it as an endpoint with the CMS agent, waits
	 * for it to answer and then restarts it; nothing runs when SkipCommit is true.
	 */
	class StepStartDeploymentAgent extends LocalActionStep {

		public StepStartDeploymentAgent() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "13"));
		}

		public ConfigStatus doStep() {
			try {
				if (!getSkipCommit()) {
					// The process is started through the agent context of the chosen host, using
					// the VMP component of the new deployer.
					VMPHelper.startProcess(getAgentComponent().getAgentContext(),
							getDAServicesComponent().getVgnAgentComponent().getVMPComponent(),
							CommonMsg.getMsgObject(getClass().getClassLoader(), "49",
									getDAServicesComponent().getLabel()), null);
					log("Deployment Agent Started");

					DAServicesComponent daService = getDAServicesComponent();
					String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
					log("Going to check if Endpoint is reachable from the VCM");
					ConfigStatus status1 = ConfigStatus.getOK();
					// Endpoint parameters carry the deployer's name, its agent config id, host,
					// HTTP port, protocol and the proxy class name.
					EPInfoBundle epInfo = new EPInfoBundle();
					CMSAgent cmsAgent = new CMSAgent();
					epInfo.setEPName(daService.getName());
					epInfo.setEPCfgId(vgnAgentId);
					// If no aglet of the deployer includes an HTTP component this is null, and the
					// port read throws, which the catch turns into an error status.
					HTTPComponent httpComp = getHTTPComponent(daService.getDAComponent());
					Integer port = new Integer(httpComp.getPort());
					boolean enableSSL = httpComp.getEnableSSL();
					String protocol = "http";
					// The protocol follows the HTTP component's SSL flag: "https" when enabled,
					// otherwise "http".
					if (enableSSL) {
						protocol = "https";
					}
					Map params = new HashMap();
					params.put("HOST", daService.getConfigAgent().getHost());
					params.put("PORT", port.toString());
					params.put("PROTOCOL", protocol);
					params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");

					epInfo.setParams(params);
					log("Calling setEPInitParams");
					status1 = cmsAgent.setEPInitParams(epInfo);
					if (status1.isError()) {
						return ConfigStatus.createError(status1.getMessageObject());
					}

					boolean bAlive;

					// wait for the endpoint to come up, up to five attempts
					for (int k = 0; k < 5; k++) {
						// The two-second sleep comes before each ping, so at most five attempts
						// span about ten seconds; the loop exits early on the first successful
						// ping.
						Thread.sleep(2000);
						log("pinging endpoint " + k + "th time");
						bAlive = false;
						// Ping failures, thrown or not, only cost one attempt and do not stop the
						// step.
						try {
							bAlive = cmsAgent.pingEP(epInfo);
							if (bAlive) {
								log("endpoint alive");
								break;
							}
						} catch (Throwable t2) {
						}
					}

					// The restart runs whether or not any ping succeeded; only its own error
					// status stops the step.
					log("Restart EndPoint after adding all subscriptions for DA -"
							+ daService.getName());
					status1 = cmsAgent.restartEP(epInfo);
					if (status1.isError()) {
						return ConfigStatus.createError(status1.getMessageObject());
					}
				}
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	};

	/**
	 * Stops the new agent's process, then keeps querying its state and returns only after it
	 * reports the process has stopped.
	 */
	class StepStopDeploymentAgent extends LocalActionStep {

		public StepStopDeploymentAgent() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "12"));
		}

		public ConfigStatus doStep() {
			try {
				// Uses the same VMP component and label message as the start step.
				VMPHelper.stopProcess(getAgentComponent().getAgentContext(),
						getDAServicesComponent().getVgnAgentComponent().getVMPComponent(),
						CommonMsg.getMsgObject(getClass().getClassLoader(), "49",
								getDAServicesComponent().getLabel()));
				// wait until the process has stopped
				while (VMPHelper.isAlive(getAgentComponent().getAgentContext(),
						getDAServicesComponent().getVgnAgentComponent().getVMPComponent()))
					;
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	};

	/**
	 * Subscribes the new deployer to Record content stored in the stage's Datamart database
	 * resource, including all items.
	 */
	class StepAddRecordSubscription extends LocalActionStep {

		public StepAddRecordSubscription() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "5"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Adding Record Subscription");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				list = new ArrayList();
				prop = new ConfigProperty("ContentType");
				prop.setValue(RECORD_TYPE);
				list.add(prop);
				prop = new ConfigProperty("ResourceCfgId");
				prop.setValue(getResourceId());
				list.add(prop);
				prop = new ConfigProperty("IncludeAll");
				prop.setValue("YES");
				list.add(prop);
				properties = new ConfigProperty[list.size()];
				properties = (ConfigProperty[]) list.toArray(properties);
				// ADD_CONTENT_TYPE is sent to the DA node itself; the Taxonomy and StaticFile
				// steps use the same action with other content types.
				result = ops.doBatchAction(getDAComponent().getConfigId(), "ADD_CONTENT_TYPE",
						null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Prepares a fileroot directory for the deployer, maps it as a directory resource named
	 * "Datamart", and subscribes StaticFile content to that resource.
	 */
	class StepAddStaticFileSubscription extends LocalActionStep {

		public StepAddStaticFileSubscription() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "6"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Adding Static File Subscription");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				// The path is the deployer's config directory plus "/fileroot", normalized by the
				// agent host's OS info so separators fit that host.
				String rootDir = getAgentComponent().getAgentContext().getOSInfo()
						.getNormalizedPath(
								getDAServicesComponent().getConfigDirectory() + "/" + "fileroot");
				// The directory is created only when absent, so reruns reuse an existing one.
				if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), rootDir)) {
					FileHelper.createDirectory(getAgentComponent().getAgentContext(), rootDir);
				}
				list = new ArrayList();
				prop = new ConfigProperty("ResourceTypeCfgId");
				prop.setValue(getDIRResourceTypeId());
				list.add(prop);
				prop = new ConfigProperty("ResourceName");
				prop.setValue("Datamart");
				list.add(prop);
				prop = new ConfigProperty("RootDirectory");
				prop.setValue(rootDir);
				list.add(prop);
				properties = new ConfigProperty[list.size()];
				properties = (ConfigProperty[]) list.toArray(properties);
				// The mapping is added on the DA's resources node, before the subscription below,
				// which then reads the DIR resource named "Datamart" back from the DA.
				result = ops.doBatchAction(getDAComponent().getResourcesCfgId(), "ADD_EP_MAPPING",
						null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				list = new ArrayList();
				prop = new ConfigProperty("ContentType");
				prop.setValue(STATICFILE_TYPE);
				list.add(prop);
				prop = new ConfigProperty("ResourceCfgId");
				prop.setValue(getDAComponent().getResource(
						RegResourceTypeComponent.DIR_RESOURCETYPE, "Datamart").getParentId());
				list.add(prop);
				prop = new ConfigProperty("IncludeAll");
				prop.setValue("YES");
				list.add(prop);
				properties = new ConfigProperty[list.size()];
				properties = (ConfigProperty[]) list.toArray(properties);
				// Unlike Record and Taxonomy, this subscription uses the directory resource found
				// through the DA, not the stage's database resource.
				result = ops.doBatchAction(getDAComponent().getConfigId(), "ADD_CONTENT_TYPE",
						null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		/**
		 * Undo first removes the fileroot directory and ignores any failure there, so the config
		 * space revert below still runs.
		 */
		public ConfigStatus undoStep() {
			try {
				String rootDir = getAgentComponent().getAgentContext().getOSInfo()
						.getNormalizedPath(
								getDAServicesComponent().getConfigDirectory() + "/" + "fileroot");
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(), rootDir);
			} catch (Exception e) {
			}
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Subscribes the deployer to Taxonomy content in the Datamart database, and tells the server
	 * whether to recreate its tables.
	 */
	class StepAddTaxonomySubscription extends LocalActionStep {

		public StepAddTaxonomySubscription() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "7"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Adding Taxonomy Subscription");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				list = new ArrayList();
				prop = new ConfigProperty("ContentType");
				prop.setValue(TAXONOMY_TYPE);
				list.add(prop);
				prop = new ConfigProperty("ResourceCfgId");
				prop.setValue(getResourceId());
				list.add(prop);
				prop = new ConfigProperty("IncludeAll");
				prop.setValue("YES");
				list.add(prop);
				prop = new ConfigProperty("ReinstallTables");
				// OverwriteExistingTables true gives "CREATE_NEW"; false, or unset and therefore
				// defaulted to "False", gives "USE_EXISTING".
				prop.setValue(getOverwriteExisting() ? "CREATE_NEW" : "USE_EXISTING");
				list.add(prop);
				if (cat.isDebugEnabled()) {
					cat.debug("Taxonomy overwrite existing = " + getOverwriteExisting());
				}
				properties = new ConfigProperty[list.size()];
				properties = (ConfigProperty[]) list.toArray(properties);
				result = ops.doBatchAction(getDAComponent().getConfigId(), "ADD_CONTENT_TYPE",
						null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Points the Content Association Handler, searched among the DA-wide handlers, at the Datamart
	 * database resource.
	 */
	class StepConfigureContentAssociationHandler extends LocalActionStep {

		public StepConfigureContentAssociationHandler() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "9"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Configuring Content Association Handler");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				String handlerId = getRegisteredHandlerConfigId(CONTENTASSOCIATION_HANDLER_NAME,
						RegHandlerComponent.ALLTYPE, RegHandlerComponent.NONPRIMARY_HANDLER_TYPE);
				// When no handler by that name is registered, the step is skipped and still
				// reports OK.
				if ((handlerId != null) && (handlerId.length() > 0)) {
					cat.debug("Configuring Content Association Handler");
					list = new ArrayList();
					prop = new ConfigProperty("HandlerID");
					prop.setValue(handlerId);
					list.add(prop);

					prop = new ConfigProperty("ResourceCfgID");
					prop.setValue(getResourceId());
					list.add(prop);

					properties = new ConfigProperty[list.size()];
					properties = (ConfigProperty[]) list.toArray(properties);
					// The change is made on the DA's all-type component, not on a single content
					// type.
					result = ops.doBatchAction(getDAComponent().getAllTypeComponent()
							.getConfigId(), "MODIFY_HANDLER_CONFIG", null, properties, true);
					if (result.getConfigStatus().isError()) {
						return result.getConfigStatus();
					}
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Reconfigures StaticFile handling: its default deployment type gets the no-handler setting,
	 * and its all-items deployment type gets the Path Mapping Handler bound to the Datamart
	 * database resource.
	 */
	class StepConfigurePathMappingHandler extends LocalActionStep {

		public StepConfigurePathMappingHandler() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "10"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Configuring Path Mapping Handler");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;
				ops = home.create();

				ArrayList list = null;
				ConfigProperty prop = null;
				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				String handlerId = getRegisteredHandlerConfigId(PATHMAPPING_HANDLER_NAME,
						STATICFILE_TYPE, RegHandlerComponent.NONPRIMARY_HANDLER_TYPE);
				// Both changes are skipped, with OK, when no Path Mapping Handler is registered
				// for StaticFile.
				if ((handlerId != null) && (handlerId.length() > 0)) {
					cat.debug("Configuring Path Mapping Handler");
					list = new ArrayList();
					prop = new ConfigProperty("HandlerID");
					// This call hits the early return in getRegisteredHandlerConfigId, giving the
					// id of StaticFile's no-handler component; the name argument is not compared.
					prop.setValue(getRegisteredHandlerConfigId(RegHandlerComponent.HANDLER_TYPE_NOHANDLER,
							STATICFILE_TYPE, RegHandlerComponent.HANDLER_TYPE_NOHANDLER));
					list.add(prop);
					prop = new ConfigProperty("HandlerPreference");
					prop.setValue(RegHandlerComponent.HANDLER_TYPE_NOHANDLER);
					list.add(prop);
					prop = new ConfigProperty("EPMappingID");
					// Endpoint mapping and script settings are sent as empty strings together with
					// the no-handler preference.
					prop.setValue("");
					list.add(prop);
					prop = new ConfigProperty("ScriptType");
					prop.setValue("");
					list.add(prop);
					prop = new ConfigProperty("ScriptName");
					prop.setValue("");
					list.add(prop);
					properties = new ConfigProperty[list.size()];
					properties = (ConfigProperty[]) list.toArray(properties);

					result = ops.doBatchAction(getDAComponent()
							.getContentTypeComponent(STATICFILE_TYPE)
							.getDefaultDeploymentTypeComponent().getConfigId(),
							"MODIFY_HANDLER_CONFIG", null, properties, true);
					if (result.getConfigStatus().isError()) {
						return result.getConfigStatus();
					}

					list = new ArrayList();
					prop = new ConfigProperty("HandlerID");
					prop.setValue(handlerId);
					list.add(prop);

					prop = new ConfigProperty("ResourceCfgID");
					prop.setValue(getResourceId());
					list.add(prop);
					properties = new ConfigProperty[list.size()];
					properties = (ConfigProperty[]) list.toArray(properties);
					// Order matters only in the sense that a failure of the first change returns
					// before this one is attempted.
					result = ops.doBatchAction(getDAComponent()
							.getContentTypeComponent(STATICFILE_TYPE)
							.getALLDeploymentTypeComponent().getConfigId(),
							"MODIFY_HANDLER_CONFIG", null, properties, true);
					if (result.getConfigStatus().isError()) {
						return result.getConfigStatus();
					}
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Makes the ExtTable Record Handler the handler of Record content's default deployment type.
	 */
	class StepModifyDefaultRecordHandler extends LocalActionStep {

		public StepModifyDefaultRecordHandler() {
			super();
			setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "14"));
		}

		public ConfigStatus doStep() {
			ConfigOps ops = null;
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Modifying default record handler");
				}

				Context ctx = new InitialContext();
				Object obj = ctx.lookup(ConfigOps.class.getName());
				ConfigOpsHome home = (ConfigOpsHome) obj;

				ConfigProperty[] properties = null;
				ConfigActionResult result = null;

				ops = home.create();
				// The handler is looked up as a primary handler of the Record content type.
				String handlerId = getRegisteredHandlerConfigId(EXTTABLE_RECORD_HANDLER_NAME,
						RECORD_TYPE, RegHandlerComponent.PRIMARY_HANDLER_TYPE);
				cat.debug("Using ExtTable handler with ID: " + handlerId);

				// Unlike the other handler steps, a missing handler is fatal: the thrown exception
				// becomes an error status, triggering rollback.
				if ((handlerId == null) || (handlerId.length() == 0)) {
					throw new VgnException(ExceptionMsg.getMsgObject(
							getClass().getClassLoader(), "24"));
				}
				cat.debug("Configuring " + EXTTABLE_RECORD_HANDLER_NAME);
				properties = new ConfigProperty[1];
				properties[0] = new ConfigProperty("HandlerID");
				properties[0].setValue(handlerId);

				result = ops.doBatchAction(getDAComponent()
						.getContentTypeComponent(RECORD_TYPE).getDefaultDeploymentTypeComponent()
						.getConfigId(), "MODIFY_HANDLER_CONFIG", null, properties, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception de) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			try {
				NewCADeployerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * Pushes all config files unless SkipCommit is true.
	 */
	class StepPushCacheFiles extends LocalActionStep {

		public StepPushCacheFiles() {
			super();
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
		}

		public ConfigStatus doStep() {
			try {
				if (!getSkipCommit()) {
					if (cat.isDebugEnabled()) {
						cat.debug("Pushing All Config Files");
					}
					pushAllConfigFiles();
					// Success is reported as an INFO status carrying a message rather than as
					// plain OK, so the wizard can show that message.
					return new ConfigStatus(ConfigStatusCode.INFO,
							AEMsg.getMsgObject(getClass().getClassLoader(), "43"));
				}
				return ConfigStatus.getOK();
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}
	}

	private void log(String logStr) {
		if (cat.isDebugEnabled())
			cat.debug(logStr);
	}

	/**
	 * Scans the DA agent's aglets in order and returns an HTTP component for the first one that
	 * includes a "common.http" component id; returns null when none does.
	 */
	public HTTPComponent getHTTPComponent(DAComponent assocDA) throws ConfigException {
		VgnAgletComponent[] agletComps = assocDA.getVgnAgentComponent().getVgnAgletComponents();
		// get HTTPComponent for this agent to get the port id and the SSL enabled/disable flag
		for (int i = 0; i < agletComps.length; i++) {
			String httpCompId = agletComps[i].getIncludedComponentConfigID("common.http");
			if ((httpCompId != null) && (httpCompId.length() > 0)) {
				log("ConfigId for HTTPComponent " + httpCompId);
				HTTPComponent httpComp = new HTTPComponent(httpCompId, getIConfigSpace());
				return httpComp;
			}
		}
		return null;
	}
}
