/*
 * Creates a new content server product instance in the configuration space and on the local agent
 * host. Callers get the property descriptions, fill them in, and check them through
 * validateProperties (instance name, then license). getActionStepMgr then runs four ordered steps:
 * template-driven config-space entries, local directories and property-file entries, pushing the
 * generated config files, and table creation. Most ids and paths come from the INSTANCE_NAME and
 * AGENT_ID properties, so these must be set before any step runs. Two nested managers, for the
 * data source and PWS, are built lazily, cached, and driven from the config-space step. The
 * mCreated flag, set only by a successful table step, decides what getComponentUpdates reports.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.config.component.PWSComponent;
import com.garderen.pws.config.mgr.NewPWSActionMgr;
import com.garderen.util.License;

import java.util.ArrayList;
import java.util.Properties;

/**
 * This class class extends ActionMgrBase and provides
 * specific behavior for the Content Management Server product. It creates
 * the configuration space entries for the Content Management Server product
 * and populates it according to the information in the templates. It does the 
 * following operations:
 * <UL>
 * <LI> creating the directories under the Content Management Server instance 
 * working directory
 * <LI> creating configuration space entry of the Content Management Server
 * <LI> creating configuration space entry of the Process Workbench instance
 * <LI> pushing the configuration file to the agent host
 * <LI> creating or updating the logging defaults file
 * <LI> adding the Content Management Server instance info to the vgncfg.properties file under the config server working directory
 * <LI> creating the tables in the JDBC data source
 * </UL>
 */
public class NewCMSProductActionMgr extends ActionMgrBase {

	/* agent details */
	public static final String INSTANCE_NAME = "InstanceName";
	/**
	 * Each constant here is the key of a property that getProperties describes or that the getters
	 * read back through getPropertyValue; the strings must match the keys the caller sets.
	 */
	public static final String LICENSE_KEY = "LicenseKey";
	public static final String SERIAL_NUMBER = "SerialNumber";
	public static final String AGENT_ID = "AgentId";
	/**
	 * Although marked deprecated, this key is still offered by getProperties, so callers may still
	 * supply it.
	 */
	@Deprecated
	public static final String BEAHOME_DIRECTORY = "BEAHomeDirectory";
	/**
	 * No shown method reads this key or APPSERVER_ADMINSERVER; getProperties offers the deprecated
	 * BEAHOME_DIRECTORY and WEBLOGIC_ADMINSERVER keys in their place.
	 */
	public static final String APPSERVERHOME_DIRECTORY = "AppServerHomeDirectory";
	public static final String JAVA_DIRECTORY = "JavaDirectory";
	public static final String APPSERVER_ADMINPORT = "AppServerAdminPort";
	public static final String APPSERVER_ADMINNAME = "AppServerAdminName";
	public static final String APPSERVER_ADMINPASSWORD = "AppServerAdminPassword";
	@Deprecated
	public static final String WEBLOGIC_ADMINSERVER = "WebLogicAdminServer";
	public static final String APPSERVER_ADMINSERVER = "AppServerAdminServer";
	public static final String DEFAULT_FILESOURCE_DIR = "DefaultFileSourceDirectory";
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final String SKIP = "SKIP";
	public static final String VCM_PORT = "VCMPort";
	public static final String VCM_SSL_PORT = "VCMSSLPort";
	public static final String NODE_MANAGER = "NodeMgr";
	public static final String IS_MEMBER_OF_CLUSTER = "IsMemberOfCluster";
	public static final String CLUSTER_NAME = "ClusterName";
	public static final String DEBUG_ENABLE = "DebugEnable";
	public static final String DEBUG_SUSPEND = "DebugSuspend";
	public static final String DEBUG_PORT = "DebugPort";
	public static final String WF_ADAPTER_CLASSNAME = "WfAdapterClassname";
	public static final String WF_EVENT_LISTENER_CLASSNAMES = "WfEventListenerClassnames";

	/* cms template files */
	public static final String PROD_TEMPLATE_NAME = "/com/garderen/cms/config/template/cmsprod_cfg.xml";
	public static final String GLOBAL_TEMPLATE_NAME = "/com/garderen/cms/config/template/cmsglobal_cfg.xml";
	public static final String CMS_TEMPLATE_NAME = "/com/garderen/cms/config/template/cms_cfg.xml";
	public static final String PATCH7305_CMS_TEMPLATE_NAME = "/com/garderen/cms/config/template/patch7305_cms_cfg.xml";

	/* automatic dynamic content type registration file templates */
	public static final String DA_RTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_resourcetype_reg.xml";
	public static final String DA_CTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_contenttype_reg.xml";
	public static final String DA_HTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_handlertype_reg.xml";

	public static final String WF_NOTIFIER_CLASSNAME = "WfNotifierClassname";
	public static final String ASSIGNMENT_EMAIL_ENABLE = "AssignmentEmailEnable";
	public static final String COMPLETION_EMAIL_ENABLE = "CompletionEmailEnable";
	public static final String ESCALATION_EMAIL_ENABLE = "EscalationEmailEnable";

	public static final String ASSIGNMENT_EMAIL_URI = "AssigmentEmailUri";
	public static final String COMPLETION_EMAIL_URI = "CompletionEmailUri";
	public static final String ESCALATION_EMAIL_URI = "EscalationEmailUri";
	public static final String JOB_SUSPEND_EMAIL_URI = "JobSuspendEmailUri";
	public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI = "AutopublishAdvisoryEmailUri";
	public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI = "AutopublishUnpublishEmailUri";

	public static final String EMAIL_DISPLAY_NAME = "EmailDisplayName";
	public static final String MONITOR_SYSTEM_INTERVAL = "MonitorSystemInterval";
	/**
	 * The DEFAULT_ values are kept as strings, matching the string values that properties carry.
	 */
	public static final String DEFAULT_MONITOR_SYSTEM_INTERVAL = "60";
	public static final String MONITOR_SEGMENT_INTERVAL = "MonitorSegmentInterval";
	public static final String DEFAULT_MONITOR_SEGMENT_INTERVAL = "60";
	public static final String MONITOR_ARCHIVE_INTERVAL = "MonitorArchiveInterval";
	public static final String DEFAULT_MONITOR_ARCHIVE_INTERVAL = "60";
	public static final String MONITOR_SEARCH_INTERVAL = "MonitorSearchInterval";
	public static final String DEFAULT_MONITOR_SEARCH_INTERVAL = "60";
	 public static final String MONITOR_DP_JOB_INTERVAL =
	 "MonitorDpJobInterval";
	 public static final String DEFAULT_MONITOR_DP_JOB_INTERVAL = "60";
	 public static final String MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD =
	 "MonitorDpJobCompletionEventRestartThreshold";
	 /**
	  * The product 60 * 120 makes this default the string "7200".
	  */
	 public static final String DEFAULT_MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD =
	 Integer.toString(60 * 120);
	 public static final String MONITOR_DP_ENDPOINT_INTERVAL =
	 "MonitorDpEndpointInterval";
	 public static final String DEFAULT_MONITOR_DP_ENDPOINT_INTERVAL = "60";
	 public static final String MONITOR_DP_ENDPOINT_HEARTRATE =
	 "MonitorDpEndpointHeartrate";
	 public static final String DEFAULT_MONITOR_DP_ENDPOINT_HEARTRATE = "300";
	 public static final String MONITOR_DP_RESOURCE_INTERVAL =
	 "MonitorDpResourceInterval";
	 public static final String DEFAULT_MONITOR_DP_RESOURCE_INTERVAL =
	 "86400";  // daily
	 public static final String MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD =
	 "MonitorDpResourceJobGCThreshold";
	 public static final String DEFAULT_MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD =
	 "100";
	 public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD =
	 "MonitorDpResourceSnapshotGCThreshold";
	 public static final String DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD =
	 "86400"; // daily
	 public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE =
	 "MonitorDpResourceSnapshotGCChunkSize";
	 public static final String DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE =
	 "20";
	 public static final String ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL =
	 "ECDPollingInterval";
	 public static final String DEFAULT_ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL =
	 "2"; // 2 seconds
	 public static final String DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "DMIECDTimeout";
	 public static final String DEFAULT_DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "20"; // 20 seconds
	 public static final String DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "DMUECDTimeout";
	 public static final String DEFAULT_DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "120"; // 2 minutes
	 public static final String DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "DMCECDTimeout";
	 public static final String DEFAULT_DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "20"; // 20 seconds
	 public static final String GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "GORECDTimeout";
	 public static final String DEFAULT_GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "120"; // 2 minutes
	 public static final String RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "RMOECDTimeout";
	 public static final String DEFAULT_RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT =
	 "300"; // 5 minutes
	 public static final String FILE_SYSTEM_RETRY_COUNT =
	 "FileSystemRetryCount";
	 public static final String DEFAULT_FILE_SYSTEM_RETRY_COUNT = "10";
	 public static final String FILE_SYSTEM_RETRY_DELAY =
	 "FileSystemRetryDelay";
	 public static final String DEFAULT_FILE_SYSTEM_RETRY_DELAY = "100";
	 public static final String ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING =
	 "EnableAutomaticTranslationStaleTracking";

	// Deprecated.
	public static final String ASSIGN_EMAIL_SUBJECT = "AssignEmailSubject";
	public static final String ASSIGN_EMAIL_BODY = "AssignEmailBody";

	public static final String WF_CHECKPOINT_START_TIME = "WfCheckpointStartTime";
	public static final String WF_CHECKPOINT_END_TIME = "WfCheckpointEndTime";
	public static final String WF_CHECKPOINT_INTERVAL = "WfCheckpointInterval";
	public static final String WF_CHECKPOINT_INTERVAL_TYPE = "WfCheckpointIntervalType";
	public static final String WF_CHECKPOINT_PURGE_AUDIT = "WfCheckpointPurgeAudit";
	public static final String WF_CHECKPOINT_PURGE_MAX = "WfCheckpointPurgeMax";
	/**
	 * Kept as a string like the other defaults; it pairs with the WF_CHECKPOINT_PURGE_MAX key
	 * described in getProperties.
	 */
	public static final String DEFAULT_WF_CHECKPOINT_PURGE_MAX = "1000";

	/* logger */
	static ContextLogger cat = LoggingManager.getContextLogger(NewCMSProductActionMgr.class.getName());

	/* We can track whether anything has been created or not */
	private boolean mCreated = false;

	/**
	 * Cached by getNewJDBCActionMgr; setPropertyValue clears it when an admin or agent property
	 * changes, so the next access rebuilds it with current values.
	 */
	private NewJDBCActionMgr mNewJDBCActionMgr;

	/**
	 * Cached by getPWSActionMgr and, unlike the JDBC manager, never cleared once built.
	 */
	private NewPWSActionMgr mNewPWSActionMgr;

	/**
	 * Create the database action manager
	 * 
	 * @return The db action manager
	 * @throws ConfigException
	 */
	public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException {
		// Built on first use and reused, so the config-space step and getContainedActionMgrs work
		// on the same instance unless setPropertyValue has reset it in between.
		if (mNewJDBCActionMgr == null) {
			// The manager is tied to the CMS config id, which needs INSTANCE_NAME to be set
			// already; the local agent context is passed here but not to the PWS manager.
			mNewJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(), getLocalAgentContext(), getCMSConfigId());
		}

		return mNewJDBCActionMgr;
	}

	/**
	 * Create the PWS instance action manager.
	 * 
	 * @return the PWSActionManager
	 * @throws ConfigException
	 */
	public NewPWSActionMgr getPWSActionMgr() throws ConfigException {
		// Built once on first use, from the same environment and CMS config id as the JDBC
		// manager, then kept for every later call.
		if (mNewPWSActionMgr == null) {
			mNewPWSActionMgr = new NewPWSActionMgr(getActionMgrEnv(), getCMSConfigId());
		}

		return mNewPWSActionMgr;
	}

	/**
	 * Returns the CMS component type.
	 * 
	 */
	public String getCMSType() {
		return CMSComponent.TYPE_STR;
	}

	/**
	 * getMyCfgId.
	 * 
	 * @return String
	 */
	public String getMyCfgId() throws ConfigException {
		// Same form as getProductId: for an instance named "east" this yields "/vcm-east".
		return "/vcm-" + getPropertyValue(INSTANCE_NAME);
	}

	/**
	 * getCMSvcsId.
	 * 
	 * @return String
	 */

	public String getCMSvcsId() throws ConfigException {
		// Appends a fixed child name to the product id, e.g. "/vcm-east/cmsvcs"; getCDSvcsId
		// follows the same form with "cdsvcs".
		return getMyCfgId() + "/" + "cmsvcs";
	}

	/**
	 * getCMSvcsType.
	 * 
	 * @return String
	 */

	public String getCMSvcsType() throws ConfigException {
		return "vcm.cm.svcs";
	}

	/**
	 * getCDSvcsId.
	 * 
	 * @return String
	 */

	public String getCDSvcsId() throws ConfigException {
		return getMyCfgId() + "/" + "cdsvcs";
	}

	/**
	 * getCDSvcsType.
	 * 
	 * @return String
	 */

	public String getCDSvcsType() throws ConfigException {
		return "vcm.cd.svcs";
	}

	/**
	 * getVCMSystemUser.
	 * 
	 * @return String
	 */
	public String getVCMSystemUser() throws ConfigException {
		// The system user and password are not separate properties; they reuse the app server
		// admin name and password.
		return getPropertyValue(APPSERVER_ADMINNAME);
	}

	/**
	 * getVCMSystemPass.
	 * 
	 * @return String
	 */
	public String getVCMSystemPass() throws ConfigException {
		return getPropertyValue(APPSERVER_ADMINPASSWORD);
	}

	/**
	 * use the methods from CMSProduct component to provide the workflow
	 * related properties
	 * 
	 * @return String
	 */
	public String getWfEngineAdapterClassname() {
		// These workflow getters hand back static values from CMSProduct rather than reading this
		// manager's properties.
		return CMSProduct.getWfEngineAdapterClassname();
	}

	public String getWfAssignmentEmailUri() {
		return CMSProduct.getWfAssignmentEmailUri();
	}

	public String getAutopublishAdvisoryEmailUri() {
		return CMSProduct.getAutopublishAdvisoryEmailUri();
	}

	public String getAutopublishUnpublishEmailUri() {
		return CMSProduct.getAutopublishUnpublishEmailUri();
	}

	public String getWfEmailDisplayName() {
		return CMSProduct.getWfEmailDisplayName();
	}

	public String getWfProcessCompletionUri() {
		return CMSProduct.getWfProcessCompletionUri();
	}

	public String getWfEscalationEmailUri() {
		return CMSProduct.getWfEscalationEmailUri();
	}

	public String getJobSuspendEmailUri() {
		return CMSProduct.getJobSuspendEmailUri();
	}

	public String getWfEventListenerClassnames() {
		return CMSProduct.getWfEventListenerClassnames();
	}

	public String getWfNotifierClassname() {
		return CMSProduct.getWfNotifierClassname();
	}

	public String getWfAssignmentEmailEnable() {
		// The three email-enable getters and getWfCheckpointPurgeAudit always return "true",
		// whatever the matching properties hold.
		return Boolean.TRUE.toString();
	}

	public String getWfCompletionEmailEnable() {
		return Boolean.TRUE.toString();
	}

	public String getWfEscalationEmailEnable() {
		return Boolean.TRUE.toString();
	}

	public String getWfCheckpointPurgeAudit() {
		return Boolean.TRUE.toString();
	}

	public String getWfAssignEmailSubject() {
		// Built from fixed pieces, giving "Workflow Task Assignment".
		return "Workflow "
				+ "Task"
				+ " Assignment";
	}

	public String getWfAssignEmailBody() {
		// Yields Task "${taskName}" (id=${taskId}) assigned at ${taskAssignmentTime}. with the
		// ${...} placeholders kept literally in the text.
		return "Task \""
				+ "${taskName}"
				+ "\" (id="
				+ "${taskId}"
				+ ") assigned at "
				+ "${taskAssignmentTime}" + ".";
	}

	public String getDefaultFileSourceDirectory() throws ConfigException {
		String dir = getPropertyValue(DEFAULT_FILESOURCE_DIR);
		// Both a missing and an empty property count as unset, and either falls back to the
		// staticfiles folder under the working directory.
		if (dir == null || dir.length() == 0) {
			// With a working directory of /agent/vcm-east/X/working, the fallback becomes
			// /agent/vcm-east/X/staticfiles/../? no: it becomes
			// /agent/vcm-east/X/working/staticfiles, after OS-specific normalization.
			dir = normalizePath(getWorkingDirectory() + "/staticfiles");
		}
		return dir;
	}

	/**
	 * This method returns the working directory of this instance, built by
	 * appending "/working" to the CMS config id under the agent working
	 * directory.
	 * 
	 */
	public String getWorkingDirectory() throws ConfigException {
		// The agent working directory is joined directly to the config id, which starts with "/",
		// so no separator is added here; normalizePath then adapts the result to the agent OS.
		return normalizePath(getAgentWorkingDirectory() + getCMSConfigId() + "/working");
	}

	public String getTempDirectory() throws ConfigException {
		return normalizePath(getWorkingDirectory() + "/temp");
	}

	/** cms config id. */
	public String getCMSConfigId() throws ConfigException {
		// The CMS config id nests under the product id, e.g. "/vcm-east/" followed by
		// CMSComponent's node name; getPWSConfigId nests one level deeper.
		String cmsConfigId = getProductId() + "/" + CMSComponent.getNodeName();
		return cmsConfigId;
	}

	public String getPWSConfigId() throws ConfigException {
		// PWS entries live below the CMS node, so the PWS config id changes whenever INSTANCE_NAME
		// changes.
		String pwsConfigId = getCMSConfigId() + "/" + PWSComponent.getNodeName();
		return pwsConfigId;
	}

	/**
	 * gets the CMS config file path relative to the agent's working directory.
	 * 
	 * @return the relative config file path.
	 */
	public String getRelativeConfigFile() throws ConfigException {
		// Stays relative, with "/" separators and no normalization; getConfigFile prefixes the
		// agent working directory and normalizes it.
		return getCMSConfigId() + "/conf/cms.cfg";
	}

	/**
	 * returns the product name, which is the product id without its leading slash.
	 * 
	 * @return the name of the product.
	 * @throws ConfigException
	 */
	public String getCMSProductName() throws ConfigException {
		String productName = getProductId();
		// Drops the first character, the leading "/", so "/vcm-east" becomes "vcm-east"; an empty
		// product id would make substring throw.
		productName = productName.substring(1, productName.length());
		return productName;
	}

	/** Returns an empty value. */
	public String getEnableAutomaticTranslationStaleTracking() {
		// Always an empty string, whatever value the matching property holds.
		return "";
	}

	/**
	 * Overriden method.
	 * 
	 * @return java.lang.String
	 */
	@Override
	public String getActiveConfigAgentId() {
		// Any exception while reading AGENT_ID is swallowed, and the method then returns null
		// instead of throwing.
		try {
			return getPropertyValue(AGENT_ID);
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * returns the names of the template that will be processed.
	 * 
	 * @return the template names.
	 */
	@Override
	public String[] getTemplateNames() {
		// Lists three templates in the order product, CMS, global; doConfigSpaceOperations
		// processes them as product, global, CMS and then adds three type-registration templates
		// not listed here.
		String[] templates = new String[3];
		templates[0] = PROD_TEMPLATE_NAME;
		templates[1] = CMS_TEMPLATE_NAME;
		templates[2] = GLOBAL_TEMPLATE_NAME;
		return templates;
	}

	/**
	 * sets the value of the property.
	 * 
	 * @param propertyName
	 *            the name of the property.
	 * @param propertyValue
	 *            the value of the property.
	 */
	@Override
	public void setPropertyValue(String propertyName, String propertyValue) throws ConfigException {
		// A change to any of these four properties invalidates the cached JDBC manager, because
		// that manager was built from values that may now be stale.
		if (propertyName.equals(APPSERVER_ADMINPORT) || propertyName.equals(APPSERVER_ADMINNAME)
				|| propertyName.equals(APPSERVER_ADMINPASSWORD) || propertyName.equals(AGENT_ID)) {
			// Dropping the cache forces getNewJDBCActionMgr to construct a fresh manager on its
			// next call; the PWS manager is left as it is.
			mNewJDBCActionMgr = null;
		}
		// The base class stores the value after the cache reset, whichever property it is.
		super.setPropertyValue(propertyName, propertyValue);
	}

	/**
	 * get the Product Customer properties.
	 * 
	 * @return ConfigProperty[] - arary of ConfigProperty objects
	 */
	@Override
	public ConfigProperty[] getProperties() {
		// A raw list collects descriptions in display order: this product's own properties first,
		// then those of the data source manager, then those of the PWS manager.
		ArrayList list = new ArrayList();
		ConfigProperty prop;

		/* create the properties */
		prop = new ConfigProperty(INSTANCE_NAME, "Name of the instance");
		list.add(prop);

		prop = new ConfigProperty(AGENT_ID, "ConfigId of the Agent for this instance.");
		list.add(prop);

		prop = new ConfigProperty(LICENSE_KEY, "Valid unexpired Content Management Server license key.");
		list.add(prop);

		prop = new ConfigProperty(SERIAL_NUMBER,
				"Serial number of this product. Make sure " + "license key is valid for this serial number.");
		list.add(prop);

		prop = new ConfigProperty(BEAHOME_DIRECTORY, "The bea home directory");
		list.add(prop);

		prop = new ConfigProperty(JAVA_DIRECTORY, "The Java directory to use when starting the server");
		list.add(prop);

		prop = new ConfigProperty(DEFAULT_FILESOURCE_DIR, "The directory to use for the default filesource");
		list.add(prop);

		prop = new ConfigProperty(WEBLOGIC_ADMINSERVER, "The host of the WebLogic Administration Server");
		list.add(prop);

		prop = new ConfigProperty(APPSERVER_ADMINPORT, "The port the WebLogic Server is listening on");
		// The only property in this list given a preset value; the rest start unset.
		prop.setValue( "7001" );
		list.add(prop);

		prop = new ConfigProperty(VCM_PORT, "The port to use for the Content Management Server");
		list.add(prop);

		prop = new ConfigProperty(VCM_SSL_PORT, "The SSL port to use for the Content Management Server");
		list.add(prop);

		prop = new ConfigProperty(NODE_MANAGER, "The Node Manager for Content Management Server");
		list.add(prop);

		prop = new ConfigProperty(IS_MEMBER_OF_CLUSTER, "Whether this Content Management Server is " + "a member of a cluster.");
		// Restricts the cluster-membership answer to the two choices YES and NO.
		String[] isClusterMemberOption = new String[2];
		isClusterMemberOption[0] = YES;
		isClusterMemberOption[1] = NO;
		prop.setOptions(isClusterMemberOption);
		list.add(prop);

		prop = new ConfigProperty(CLUSTER_NAME, "The name of the cluster that this " + "Content Management Server is member of.");
		list.add(prop);

		prop = new ConfigProperty(APPSERVER_ADMINNAME, "The administrator name for the App server");
		list.add(prop);

		prop = new ConfigProperty(APPSERVER_ADMINPASSWORD, "The administrator password for the App server");
		list.add(prop);

		prop = new ConfigProperty(WF_ADAPTER_CLASSNAME, "The classname for the workflow engine adapter");
		list.add(prop);

		prop = new ConfigProperty(WF_EVENT_LISTENER_CLASSNAMES, "The classname(s) for the workflow event listeners");
		list.add(prop);

		prop = new ConfigProperty(WF_NOTIFIER_CLASSNAME, "The classname for the workflow notifier");
		list.add(prop);

		prop = new ConfigProperty(ASSIGNMENT_EMAIL_URI, "The workflow assignment uri used to generate assignment emails");
		list.add(prop);

		prop = new ConfigProperty(AUTOPUBLISH_ADVISORY_EMAIL_URI, "The uri used to generate autopublish advisory emails");
		list.add(prop);

		prop = new ConfigProperty(AUTOPUBLISH_UNPUBLISH_EMAIL_URI, "The uri used to generate autopublish unpublish emails");
		list.add(prop);

		prop = new ConfigProperty(JOB_SUSPEND_EMAIL_URI, "The job suspend uri used to generate job suspend emails");
		list.add(prop);

		prop = new ConfigProperty(EMAIL_DISPLAY_NAME, "The friendly display name used in email notifications");
		list.add(prop);

		prop = new ConfigProperty(COMPLETION_EMAIL_URI, "The uri used to generate the body for completion emails");
		list.add(prop);

		prop = new ConfigProperty(ESCALATION_EMAIL_URI, "The uri used to generate the body for escalation emails");
		list.add(prop);

		prop = new ConfigProperty(ASSIGNMENT_EMAIL_ENABLE, "Enablement for workflow assignment notification email");
		list.add(prop);

		prop = new ConfigProperty(COMPLETION_EMAIL_ENABLE, "Enablement for workflow completion notification email");
		list.add(prop);

		prop = new ConfigProperty(ESCALATION_EMAIL_ENABLE, "Enablement for workflow escalation notification email");
		list.add(prop);

		prop = new ConfigProperty(ASSIGN_EMAIL_SUBJECT, "Deprecated");
		list.add(prop);

		prop = new ConfigProperty(ASSIGN_EMAIL_BODY, "Deprecated");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_SEGMENT_INTERVAL, "Monitor segment execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_ARCHIVE_INTERVAL, "Monitor archive execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_SEARCH_INTERVAL, "Monitor search execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_JOB_INTERVAL, "Monitor deployment job execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD,
				"Monitor deployment job " + "completion event restart threshold");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_ENDPOINT_INTERVAL, "Monitor deployment endpoint " + "execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_ENDPOINT_HEARTRATE, "Monitor deployment endpoint " + "heartrate");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_RESOURCE_INTERVAL, "Monitor deployment resource " + "execution interval");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD, "Monitor deployment resource " + "job garbage collection "
				+ "threshold");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD, "Monitor deployment resource " + "snapshot "
				+ "garbage collection " + "threshold");
		list.add(prop);

		prop = new ConfigProperty(MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE,
				"Monitor deployment resource " + "snapshot garbage " + "collection chunk size");
		list.add(prop);

		prop = new ConfigProperty(ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL,
				"Endpoint command " + "definition polling " + "interval");
		list.add(prop);

		prop = new ConfigProperty(DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMI endpoint command " + "definition timeout");
		list.add(prop);

		prop = new ConfigProperty(DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMU endpoint command " + "definition timeout");
		list.add(prop);

		prop = new ConfigProperty(DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMC endpoint command " + "definition timeout");
		list.add(prop);

		prop = new ConfigProperty(GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "Get Orphaned Object Report "
				+ "endpoint command "
				+ "definition timeout");
		list.add(prop);

		prop = new ConfigProperty(RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "Remove Orphaned Objects "
				+ "endpoint command "
				+ "definition timeout");
		list.add(prop);

		// Debug properties
		prop = new ConfigProperty(DEBUG_ENABLE, "Whether to start the " + "managed server in debug mode");
		list.add(prop);

		prop = new ConfigProperty(DEBUG_SUSPEND, "Whether to start the " + "managed server in debug suspend"
				+ " mode");
		list.add(prop);

		prop = new ConfigProperty(DEBUG_PORT, "Port for debugging");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_START_TIME, "Workflow start time for purge of old " + "payloads and audit data");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_END_TIME, "Workflow end time for purge of old " + "payloads and audit data");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_INTERVAL, "Interval for scheduled purge operation " + "of old payloads and audit data");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_INTERVAL_TYPE, "Interval type for scheduled purge operation " + "of old payloads and audit data");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_PURGE_AUDIT, "Enablement for inclusion of audit " + "data in checkpoint/purge operation.");
		list.add(prop);

		prop = new ConfigProperty(WF_CHECKPOINT_PURGE_MAX, "Maximum number of instances to purge per invocation.");
		list.add(prop);

		prop = new ConfigProperty(FILE_SYSTEM_RETRY_COUNT, "File system access failure retry count.");
		list.add(prop);

		prop = new ConfigProperty(FILE_SYSTEM_RETRY_DELAY, "File system access failure retry delay.");
		list.add(prop);

		prop = new ConfigProperty(ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING,
				"Automatically tag translation group members " + "as stale when changes are made to translatable "
						+ "attribute(s) of member CI");
		list.add(prop);

		/* add the database properties */
		NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr();
		ConfigProperty[] dsProps = jdbcMgr.getProperties();
		for (int i = 0; i < dsProps.length; i++) {
			list.add(dsProps[i]);
		}

		/* add the process workbench properties */
		NewPWSActionMgr pwsMgr = new NewPWSActionMgr();
		ConfigProperty[] pwsProps = pwsMgr.getProperties();
		for (int i = 0; i < pwsProps.length; i++) {
			list.add(pwsProps[i]);
		}

		/* list to array */
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	@Override
	public ConfigStatus validateProperties() {
		// The instance check runs first, so a bad or already-used instance name is reported before
		// the license is even read.
		try {
			ConfigStatus status = verifyInstance();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
				return status;
			// Any status other than OK, including a warning, stops validation and is returned as
			// it is.
			status = verifyLicense();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
				return status;
		} catch (Exception ex) {
			// Either check may throw ConfigException, and any exception here turns into a single
			// error built from message "198".
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198", ex));
		}
		return ConfigStatus.getOK();
	}

	/**
	 * getActionStepMgr()
	 * 
	 * @return ActionStepMgr
	 */
	@Override
	public ActionStepMgr getActionStepMgr() {

		// The steps run in the order they are added: config-space entries, then local operations,
		// then the push of config files, then table creation, which sets mCreated.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new ProductCSActionStep());
		mgr.addStep(new ProductLocalActionStep());
		mgr.addStep(new CommitStep());
		mgr.addStep(new InstallTables());
		return mgr;

	}

	/**
	 * getComponentUpdates
	 * 
	 * @return ComponentUpdate[]
	 */
	@Override
	public ComponentUpdate[] getComponentUpdates() {
		// Stays null unless table creation succeeded, so callers get null rather than an empty
		// array when nothing was created.
		ComponentUpdate[] updates = null;
		try {
			// mCreated only becomes true in InstallTables, the last step, so a run that fails
			// earlier reports no update.
			if (mCreated) {
				updates = new ComponentUpdate[1];

				/* we will notify that the current product has been created */
				updates[0] = new ComponentUpdate(getProductId(), 4);
			}

		} catch (Exception ex) {
			// An exception from getProductId is passed to ConfigException.getOne and the method
			// still returns whatever updates holds at that point.
			ConfigException.getOne(this, ex);
		}
		// Returns a one-element array naming this product's id once creation finished, or null.
		return updates;
	}

	class ProductCSActionStep extends CSActionStep {
		public ProductCSActionStep() {
			super("Creating configuration variables");
		}

		@Override
		public ConfigStatus doStep() {
			// Delegates to the outer manager, which processes the templates and then the nested
			// JDBC and PWS managers.
			return doConfigSpaceOperations();
		}

		@Override
		public ConfigStatus undoStep() {
			try {
				// Undo reverts the whole config space through the outer instance, so it drops any
				// pending entries, not only those from this step.
				NewCMSProductActionMgr.this.getIConfigSpace().revert();
			} catch (Exception ex) {
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	class ProductLocalActionStep extends LocalActionStep {
		public ProductLocalActionStep() {
			super("Performing local operations");
		}

		@Override
		public ConfigStatus doStep() {
			// Runs directory creation, the property-file entries and the logging defaults file in
			// that order, with no override of undo.
			return doLocalOperations();
		}
	}

	class CommitStep extends CSActionStep {
		public CommitStep() {
			super("Committing the Config space");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				// Any failure while pushing the generated config files becomes an error status, so
				// the table step does not report creation.
				pushAllConfigFiles();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * getAgentComponent
	 * 
	 * @return CSAgentComponent
	 */
	public CSAgentComponent getAgentComponent() throws ConfigException {
		// A new agent component is built from AGENT_ID on each call, so host, install and working
		// directory lookups each read the config space afresh.
		return new CSAgentComponent(getPropertyValue(AGENT_ID), getIConfigSpace());
	}

	/**
	 * getCMSHost
	 * 
	 * @return String
	 */
	public String getCMSHost() throws ConfigException {
		// The server host is taken from the agent component, not from any property of this
		// manager.
		return getAgentComponent().getHost();
	}

	/**
	 * getCMSPort
	 * 
	 * @return String
	 */
	public String getCMSPort() throws ConfigException {
		return getPropertyValue(VCM_PORT);
	}

	/**
	 * @return String
	 */
	private String getInstallDir() throws ConfigException {

		// The install directory of the agent feeds getImportsSourcePath.
		return getAgentComponent().getInstallationDirectory();
	}

	/**
	 * Does different directories creation required by the Config.
	 * 
	 * @return ConfigStatus
	 */

	private ConfigStatus createDirectories() throws ConfigException {

		// File operations go through the local agent context, so all directories are created on
		// the agent host.
		IFileOps fileOps = getLocalAgentContext().getFileOps();
		String[] directories = { getWorkingDirectory(), getConfigDirectory(), getTempDirectory(),
				getDefaultFileSourceDirectory(), getImportsDirectory() };

		// The five directories are created before the copy so that the imports target already
		// exists when files are copied into it.
		fileOps.createDirectories(directories);
		// Copies the imports folder from the agent install directory into the instance working
		// directory.
		fileOps.copyFiles(getImportsSourcePath(), getImportsDirectory());

		return ConfigStatus.getOK();
	}

	/**
	 * doLocalOperations performs all the local operations.
	 * 
	 * @return ConfigStatus
	 */
	public ConfigStatus doLocalOperations() {
		// tempStatus holds the latest result while status accumulates all results through
		// mergeStatus.
		ConfigStatus tempStatus = ConfigStatus.getOK();
		ConfigStatus status = ConfigStatus.getOK();

		try {

			tempStatus = createDirectories();
			status.mergeStatus(tempStatus);
			// Directory creation must be fully OK: even a warning stops here, while the next two
			// calls stop only on an error.
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
				return status;

			tempStatus = createPropertyFileEntries();
			status.mergeStatus(tempStatus);
			// A warning from the property entries is kept in the merged status and the logging
			// file is still written.
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
				return status;

			tempStatus = createLogDefaultsFile();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
				return status;

		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return status;

	}

	/**
	 * Returns the action managers contained in this one.
	 * 
	 * @return ActionMgrBase[]
	 */
	@Override
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		// The data source manager comes first and the PWS manager second; both are the cached
		// instances that doConfigSpaceOperations uses.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
		containedMgrs[0] = getNewJDBCActionMgr();
		containedMgrs[1] = getPWSActionMgr();

		return containedMgrs;
	}

	/**
	 * getCfgSvrId
	 * 
	 * @return String
	 */
	public String getCfgSvrId() throws ConfigException {
		// Finds the config server component in the config space and returns its config id.
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

		return csComp.getConfigId();
	}

	/**
	 * @return String
	 */
	public String getCMSvcsConfigId() throws ConfigException {

		// The cast assumes the config component is a CMSProduct; any other type throws
		// ClassCastException here.
		CMSProduct cmsProdComp = (CMSProduct) getConfigComponent();
		return cmsProdComp.getContentMgmtSvcsId();
	}

	/**
	 * getProductType
	 * 
	 * @return String
	 */
	public String getProductType() throws ConfigException {
		return "vcm";
	}

	/**
	 * getCM
	 * 
	 * @return String
	 */
	public String getCM() throws ConfigException {
		return "vcm";
	}

	/**
	 * The CMS returned here is from config space
	 */
	public CMSComponent getCMSComponent() throws ConfigException {
		// Wraps the node at the CMS config id in a new component each call, reading it from the
		// config space.
		CMSComponent cmsComp = new CMSComponent(getCMSConfigId(), getIConfigSpace());
		return cmsComp;
	}

	/**
	 * getPWSComponent
	 * 
	 * @return PWSComponent
	 */
	public PWSComponent getPWSComponent() throws ConfigException {
		PWSComponent pwsComp = new PWSComponent(getPWSConfigId(), getIConfigSpace());
		return pwsComp;
	}

	/**
	 * @return The normalized path to the generated config file
	 */
	public String getConfigFile() throws ConfigException {
		// For an agent working directory /agent and a config id /vcm-east/X this yields
		// /agent/vcm-east/X/conf/cms.cfg after normalization.
		String configFile = normalizePath(getAgentWorkingDirectory() + getRelativeConfigFile());
		return configFile;
	}

	public String getConfigDirectory() throws ConfigException {
		String configDir = normalizePath(getAgentWorkingDirectory() + getCMSConfigId() + "/conf");
		return configDir;
	}

	public String getImportsSourcePath() throws ConfigException {

		// Uses the agent OS file separator directly, so unlike the other paths this one is built
		// without normalizePath.
		char fs = getLocalAgentContext().getOSInfo().getFileSeparatorChar();
		// On a host whose separator is '\', an install directory C:\app gives C:\app\imports.
		String importsSource = getInstallDir() + fs + "imports";
		return importsSource;
	}

	public String getImportsDirectory() throws ConfigException {
		return normalizePath(getWorkingDirectory() + "/imports");
	}

	public String normalizePath(String path) throws ConfigException {
		// All normalized paths depend on the OS of the local agent context, not on the JVM running
		// this code.
		return getLocalAgentContext().getOSInfo().getNormalizedPath(path);
	}

	/**
	 * returns the Agent working directory.
	 * 
	 * @return String - the working directory.
	 */
	public String getAgentWorkingDirectory() throws ConfigException {
		// Every path built from the agent working directory rebuilds the agent component through
		// getAgentComponent.
		return getAgentComponent().getWorkingDirectory();
	}

	@Override
	public String getProductId() throws ConfigException {
		// Instance "east" gives "/vcm-east"; validateProperties rejects the name when this node
		// already exists in the config space.
		String productId = "/vcm-" + getPropertyValue(INSTANCE_NAME);
		return productId;
	}

	public ConfigStatus createPropertyFileEntries() {
		try {
			// The file is written through the local agent context, while its location comes from
			// the config server component.
			IFileOps fileOps = getLocalAgentContext().getFileOps();
			String configId = getCMSConfigId();
			String configFile = getConfigFile();

			String configIdProp = "vignette.cms.configId";
			String configFileProp = "vignette.cms.configFile";

			CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
			// The file sits in the config server working directory, so every instance adds its
			// entries to the same file.
			String propFileName = cscomp.getWorkingDirectory() + "/vgncfg.properties";
			Properties p = new Properties();
			p.setProperty(configIdProp, configId);
			p.setProperty(configFileProp, configFile);
			// Adds the config id and the absolute config file path under two fixed keys; the call
			// is named addProperties, so entries already in the file are not replaced wholesale
			// here.
			fileOps.addProperties(propFileName, p);

			// Logging is checked first so the message object is only built when info output is on.
			if (cat.isInfoEnabled())
				cat.info( ConfigMgrMsg.getMsgObject( "269", propFileName ) );
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	public ConfigStatus createLogDefaultsFile() {
		try {

			// The logging defaults file is created or updated for the config server component, not
			// per instance.
			CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
			// Any failure here is caught and returned as an error, which doLocalOperations then
			// returns.
			LoggingConfigUtils.createUpdateLogDefaultsFile(cscomp);

		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	public ConfigStatus doConfigSpaceOperations() {
		ConfigStatus status = ConfigStatus.getOK();
		ConfigStatus tempStatus = ConfigStatus.getOK();

		try {

			// Each template is processed with this manager as its second argument, so the template
			// processor is handed this object for the run.
			ITemplateOps processor = this.getTemplateOps();
			// The product template goes first; each later call runs only if the merged status so
			// far has no error, so warnings carry forward to the returned status.
			tempStatus = processor.processTemplate(PROD_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			// The global template runs second, before the CMS template, unlike the order in
			// getTemplateNames.
			tempStatus = processor.processTemplate(GLOBAL_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			tempStatus = processor.processTemplate(CMS_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			// The three type-registration templates run in resource, content, handler order after
			// the main templates.
			tempStatus = processor.processTemplate(DA_RTYPE_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			tempStatus = processor.processTemplate(DA_CTYPE_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			tempStatus = processor.processTemplate(DA_HTYPE_TEMPLATE_NAME, this).getConfigStatus();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			// Config-space entries for the data source come after all templates, through the
			// cached JDBC manager.
			tempStatus = getNewJDBCActionMgr().doConfigSpaceOperations();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

			// PWS entries come last, so a failure in any earlier template or in the data source
			// step leaves them unwritten.
			tempStatus = getPWSActionMgr().doConfigSpaceOperations();
			status.mergeStatus(tempStatus);
			if (status.isError())
				return status;

		} catch (Exception ex) {
			// An exception discards the merged status and returns only an error for that
			// exception.
			return ConfigStatus.createError(ex);
		}
		return status;
	}

	public ConfigStatus verifyInstance() throws ConfigException {
		String instanceName = null;
		try {
			// The instance name must be set; if reading it fails the catch reports message "203"
			// with a null name.
			instanceName = getPropertyValue(INSTANCE_NAME);
			// verifyIdentifier may throw, which the catch below turns into an error status.
			VerifyUtil.verifyIdentifier(instanceName);
			// collect up to 10 alpha numeric characters; at least one is required.
			StringBuffer instanceId = new StringBuffer();
			char[] charArray = instanceName.toCharArray();
			// Scans the whole name but stops once 10 letters or digits are collected, skipping
			// other characters: "my-inst_01" collects "myinst01".
			for (int i = 0; instanceId.length() < 10 && i < charArray.length; i++) {
				if (Character.isLetterOrDigit(charArray[i])) {
					instanceId.append(charArray[i]);
				}
			}
			// A name with no letter or digit at all throws here; the catch below turns this into
			// error "203" rather than passing the exception on.
			if (instanceId.length() == 0) {
				throw new ConfigException("Instance id must contain one alpha-numeric character in the first 10 characters");
			}

			// The product id is the node this instance would create, so its presence means the
			// name is already used.
			String npath = getProductId();
			cat.debug("Verifying if " + npath + " exists");
			ConfigNode node = getIConfigSpace().getNode(npath);
			// A node counts as present only when it is non-null and not a null node; either absent
			// form passes the check.
			if (node != null && !node.isNull()) {
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("275", instanceName));
			} else {
				cat.debug(npath + " is valid.");
			}

		} catch (Exception ex) {
			// Every exception in this method, including the one thrown above, is reported as
			// message "203" together with the instance name.
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("203", instanceName), ex);
		}
		return ConfigStatus.getOK();
	}

	public ConfigStatus verifyLicense() throws ConfigException {
		String license_value = null;
		try {
			// The license text is parsed by the License constructor; any problem it raises is
			// caught by the Throwable handler below.
			license_value = getPropertyValue(LICENSE_KEY);
			License license = new License(license_value);
			String serialNumber = getPropertyValue(SERIAL_NUMBER);
			// Checks run in order product name, serial number, then expiry, and the first failure
			// decides which message is returned.
			if (!license.checkProductName("VCM"))
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("267"));
			else if (!license.checkSerialNumber(serialNumber))
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("265"));
			else if (license.hasExpired())
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("268", license.getExpirationDate()));
		} catch (Throwable e) {
			// Catching Throwable turns every parse or lookup failure, errors as well as
			// exceptions, into the same message "266".
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("266"));
		}
		return ConfigStatus.getOK();
	}

	public ConfigStatus createTables() {
		try {
			// A new agent is created for each call; it uninstalls first so that install starts
			// from a cleared state.
			CMSAgent cmsAgent = new CMSAgent();
			// The result of uninstall is ignored; only the install status is returned.
			cmsAgent.uninstall(false);
			return cmsAgent.install(this.getVCMSystemUser(), this.getDefaultFileSourceDirectory());

		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	class InstallTables extends LocalActionStep {
		public InstallTables() {
			super("Creating the Content Management Server Tables");
		}

		@Override
		public ConfigStatus doStep() {
			// Table creation is the final step, so a non-error status here marks the whole
			// creation as done.
			ConfigStatus status = createTables();
			// Warnings still count as success and set mCreated; only an error leaves it false.
			if (!status.isError())
				mCreated = true;
			return status;
		}
	}

	/**
	 * Retrieves the default system folder name.
	 */
	public String getDefaultSystemFolderName() {
		// Reads the folder name from the config space through ArchiveProperties rather than from
		// this manager's properties.
		return ArchiveProperties.getDefaultSystemFolderName(getIConfigSpace());
	}
}
