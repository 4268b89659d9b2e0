/*
 * Builds and runs the install of the templating extension module as an ordered list of steps.
 * Validation fills in defaults and checks the input; then the steps create the schema, the generic
 * and URL path prefix resources and the event listeners, and on a DPM copy the car file to the VAP
 * agent. On the management stage they also set up the trusted authentication service, optionally
 * the embedded preview instance, the package import and the CPS roles. Most steps read the
 * wizard's input through the base class's property store, and the undo steps remove what their
 * matching step added. The static flag registerStandAlonePreviewInst is set while the step list is
 * built and read later by the preview and import steps, so that the sample site is imported
 * exactly once per run. A separate static helper makes the RENDERINGTYPE columns of the component
 * tables not-null.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.ext.templating.cache.ObjectCache;
import com.garderen.ext.templating.profile.DefaultProfile;
import com.garderen.ext.templating.profile.VAPProfile;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Installs the templating extension module: creates the schema, the generic
 * and URL path prefix resources and the event listeners, uploads the car file
 * for DPMs, and on the management stage imports the packages, optionally
 * configures an embedded sample preview instance and creates the CPS roles and
 * capabilities.
 */
public class InstallExtModuleActionMgr extends ExtModuleActionMgrBase {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(InstallExtModuleActionMgr.class.getName());
	/**
	 * Keys of the wizard input properties; each getter below reads its value from the base class's
	 * property store under one of these keys.
	 */
	public static final String MODULE_TYPE = "ModuleType";
	public static final String WORKING_DIR = "WorkingDir";
	public static final String CACHE_DIR = "CacheDir";
	public static final String LOGS_DIR = "LogsDir";
	public static final String VAP_AGENT_ID = "VAPAgentId";
	public static final String VAP_UPLOAD_DIR = "VAPUploadDir";
	public static final String VIEWER_HOST = "ViewerHost";
	public static final String VIEWER_PORT = "ViewerPort";
	public static final String RENDER_SITES = "RenderSites";
	public static final String PATH_PREFIX = "URLPathPrefix";
	public static final String SERVER_TYPE = "ServerType";
	public static final String HAS_DATASOURCE = "HasDataSource";
	public static final String DATASOURCE_JNDI_NAME = "DataSourceJNDIName";
	public static final String CLUSTER_NODES = "cluster.nodes";
	/**
	 * Allowed ModuleType values; isDPM, isDSM and isRM compare them ignoring case, so "dpm" also
	 * selects the DPM path.
	 */
	public static final String MODULE_TYPE_DYNAMIC_PORTAL = "DPM";
	public static final String MODULE_TYPE_DYNAMIC_SITE = "DSM";
	public static final String MODULE_TYPE_RENDER = "RM";
	public static final String REMOTE_PREVIEW_SERVER = "REMOTE";
	public static final String LOCAL_PREVIEW_SERVER = "LOCAL";
	/**
	 * Placeholder entry that getAgents offers as the first choice; getVAPAgentComponent treats it
	 * the same as an empty agent id and returns null.
	 */
	public static final String NULL_VAP_AGENT_ID = "N/A";
	/**
	 * Key in the VgnExtContributor resource whose comma-separated bundle list gets
	 * CPS_WCM_VALIDATION_BUNDLE_VALUE added on the management stage.
	 */
	public static final String CPS_WCM_VALIDATION_BUNDLE_KEY = "wcm.widget.validationBundle";
	public static final String CPS_WCM_VALIDATION_BUNDLE_VALUE = "com.garderen.ext.templating.TemplatingWidgetMsgs";
	public static final String ENABLE_SAMPLE_PREVIEW_INSTANCE = "EnableSamplePreviewInstance";
	/**
	 * ^ Constants for embedded preview server
	 */
	public static final String SAMPLE_SITE_EXPORT_ZIP = "vgnExtSampleSiteExport.zip";
	public static final String SAMPLE_SITE_NODE_URL = "/vgn-ext-samplesite";
	public static final String VGN_FURL_AS_DEFAULT_WEBAPP_NODE_URL = "/";
	public static final String EMBEDDED_APP_LINK_PRINTER_IMPL = "com.garderen.ext.furl.link.FriendlyURLLinkPrinter";
	public static final String EMBEDDED_APP_LINK_PRINTER_IMPL_KEY = "VgnPreviewServer.link.printer.impl";
	public static final String UTF8_ENC = "UTF-8";

	/**
	 * Compared ignoring case with the EnableSamplePreviewInstance input, so "yes" or "Yes" also
	 * adds the embedded preview step.
	 */
	public static final String SAMPLE_PREVIEW_INST_NEEDED = "YES";
	/**
	 * Shared by every instance of this class. It stays true by default and is set to false by
	 * getActionStepMgr when the embedded preview step is added. ImportPackages resets it to true
	 * in its finally block. While it is false, ConfigureEmbeddedPreviewServer fills the viewer
	 * host and port from the VCM and leaves the sample site import to ImportPackages. While it is
	 * true, the preview step imports the sample site itself.
	 */
	public static boolean registerStandAlonePreviewInst = true;

	/**
	 * Chooses which agent getActiveConfigAgentId reports. verifyVAPAgent sets it to true for a DPM
	 * with a VAP agent, and populateWorkingDirs sets it back to false.
	 */
	private boolean mUseVAPAgent = false;
	/**
	 * Portal version read from the VAP upload directory by verifyVAPUploadDir; it is set to empty
	 * when that read fails, and isInvalidUploadDir tests it.
	 */
	private String mPortalVersion = "";

	public InstallExtModuleActionMgr() {
	}

	@Override
	public String[] getTemplateNames() {
		// The single template listed here is the same one that ImportPackages processes on the
		// management stage.
		String[] templates = new String[1];
		templates[0] = "/com/garderen/as/config/template/extmodulevmc_cfg.xml";
		return templates;
	}

	@Override
	public String getWizardName() {
		return "/com/garderen/as/config/wizard/installextmod.xml";
	}

	/**
	 * Returns the config id of the VMC component.
	 */
	public String getVMCCfgId() throws ConfigException {
		// Follows the app services component to its VMC child and returns that child's config id.
		return getAppSvcsComponent().getVMCComponent().getConfigId();
	}

	@Override
	public ConfigProperty[] getProperties() {
		// Builds the 14 wizard properties in display order. The key strings are written out but
		// match the class constants, so the getters below find the values the user enters. Only
		// ModuleType carries a fixed list of options.
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty("ModuleType", "Module Type");
		String[] moduleOptions = new String[3];
		moduleOptions[0] = MODULE_TYPE_DYNAMIC_PORTAL;
		moduleOptions[1] = MODULE_TYPE_DYNAMIC_SITE;
		moduleOptions[2] = MODULE_TYPE_RENDER;
		prop.setOptions(moduleOptions);
		list.add(prop);
		prop = new ConfigProperty("WorkingDir", "Working Directory");
		list.add(prop);
		prop = new ConfigProperty("CacheDir", "Cache Directory");
		list.add(prop);
		prop = new ConfigProperty("LogsDir", "Logs Directory");
		list.add(prop);
		prop = new ConfigProperty(
				VAP_AGENT_ID,
				"Id for Config Agent that resides on the host where VAP is installed. Only used if DPM ModuleType is chosen");
		list.add(prop);
		prop = new ConfigProperty("VAPUploadDir",
				"VAP Upload Directory. Only required if DPM ModuleType is chosen");
		list.add(prop);
		prop = new ConfigProperty("ViewerHost", "Viewer System Host");
		list.add(prop);
		prop = new ConfigProperty("ViewerPort", "Viewer System Port");
		list.add(prop);
		prop = new ConfigProperty(HAS_DATASOURCE,
				"Do you want the DataSource to be configured? Choices are TRUE or FALSE");
		list.add(prop);
		prop = new ConfigProperty(
				DATASOURCE_JNDI_NAME,
				"Data Source JNDI name. Connection is not validated at configuration time, make sure settings on the pool are correct.");
		list.add(prop);
		prop = new ConfigProperty(RENDER_SITES,
				"A comma separated list of sites to perform rendering for");
		list.add(prop);
		prop = new ConfigProperty("URLPathPrefix", "File Prefix URL");
		list.add(prop);
		prop = new ConfigProperty("ServerType", "Server Type");
		list.add(prop);

		prop = new ConfigProperty(ENABLE_SAMPLE_PREVIEW_INSTANCE,
				"Enable Sample Preview Instance");

		list.add(prop);

		// toArray fills the presized array, so the result holds exactly the list's 14 entries.
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	@Override
	public ConfigStatus validateProperties() {
		try {
			// Each check returns its first error straight away, so later checks run only when the
			// earlier ones have passed.
			ConfigStatus status = ConfigStatus.getOK();
			String viewerHost = getViewerHost();
			// An empty viewer host is filled in from the VAP agent's host, or from the default
			// agent when no VAP agent is set. This happens before verifyViewerHostPort, which
			// would reject an empty host.
			if (viewerHost == null || viewerHost.length() == 0) {
				status = populateViewerHost();
				if (status.isError()) {
					return status;
				}
			}
			// When no working directory was entered, all three directories are derived at once.
			// Outside the production stage and LOCAL server type they are set to empty, so the
			// following verifyWorkingDirs then fails.
			String workingDir = getWorkingDir();
			if (workingDir == null || workingDir.length() == 0) {
				status = populateWorkingDirs();
				if (status.isError()) {
					return status;
				}
			}
			status = verifyWorkingDirs();
			if (status.isError()) {
				return status;
			}
			// These checks run only when the module is a DPM and a VAP agent id other than N/A was
			// given. Without an agent, neither the upload directory nor the agent is checked.
			if (isDPMWithVAPAgent()) {
				status = verifyVAPAgent();
				if (status.isError()) {
					return status;
				}
				status = verifyVAPUploadDir();
				if (status.isError()) {
					return status;
				}
			}
			// IF the rendering engine is being deployed on the production stage
			// then the list of render sites should not be null.
			if (isProductionStageRM()) {
				// A production render module needs at least one render site; the value is only
				// checked for being non-empty, not split or parsed.
				status = verifyRenderSites();
				if (status.isError()) {
					return status;
				}
			}

			// The static_file path prefix resource is created only off the management stage, and
			// on the production stage the prefix must not be empty.
			if (isProductionStage()) {
				status = verifyURLPathPrefix();
				if (status.isError()) {
					return status;
				}
			}
			// Runs last, so it sees a host that may have been filled in above; it also checks that
			// the port parses as an integer.
			status = verifyViewerHostPort();
			if (status.isError()) {
				return status;
			}

		} catch (ConfigException ce) {
			return ConfigStatus.createError(ce);
		}
		return ConfigStatus.getOK();
	}

	@Override
	public ActionStepMgr getActionStepMgr() {
		// If reading the stage or module type throws, both flags stay false and the manager gets
		// only the steps that every install uses.
		boolean isMgmtStage = false;
		boolean isDPM = false;
		try {
			isMgmtStage = isMgmtStage();
			isDPM = isDPM();
		} catch (ConfigException ex) {
		}
		// Step order matters for undo and for the shared flag: ConfigureEmbeddedPreviewServer is
		// added before ImportPackages, so the flag it reads is still false when the sample preview
		// is enabled, and ImportPackages resets it afterwards.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new ValidateProperties());
		mgr.addStep(new CreateSchema());
		mgr.addStep(new CreateResources());
		mgr.addStep(new ConfigureListeners());
		if (isMgmtStage) {
			mgr.addStep(new ConfigureTAS());
		}
		if (isDPM) {
			mgr.addStep(new CopyVAPFiles());
		}
		if (isMgmtStage) {
			try {

				// A missing EnableSamplePreviewInstance property only logs at debug level and
				// skips the preview step; the packages and roles steps are still added.
				if (SAMPLE_PREVIEW_INST_NEEDED
						.equalsIgnoreCase(getEnableSamplePreviewInstance())) {
					mgr.addStep(new ConfigureEmbeddedPreviewServer());
					// Tells both the preview step and ImportPackages that this run imports the
					// sample site after the packages, not from inside the preview step.
					registerStandAlonePreviewInst = false;
				}
			} catch (ConfigException e) {
				logger.debug("The property 'EnableSamplePreviewInstance' is not found!");
			}
			mgr.addStep(new ImportPackages());
			mgr.addStep(new CreateCPSRolesAndCapabilities());
		}
		// CommitChanges comes from the base class and is added last, after every step added above.
		mgr.addStep(new ExtModuleActionMgrBase.CommitChanges());
		return mgr;
	}

	private ConfigStatus processTemplate(String template) throws ConfigException {
		// Applies the named template with this manager as its context and returns only the status
		// of the result.
		return getTemplateOps().processTemplate(template, this).getConfigStatus();
	}

	class ValidateProperties extends LocalActionStep {
		public ValidateProperties() {
			super("Validating input Properties");
		}

		@Override
		public ConfigStatus doStep() {
			// Runs the same checks as validateProperties, so a run that starts without the wizard
			// still checks and fills in the defaults.
			return validateProperties();
		}
	}

	class CreateSchema extends LocalActionStep {
		public CreateSchema() {
			super("Creating Database Tables & Indexes");
		}

		@Override
		public ConfigStatus doStep() {
			// The same base class method both builds the schema (true) and removes it on undo
			// (false).
			return manageSchema(true);
		}

		@Override
		public ConfigStatus undoStep() {
			return manageSchema(false);
		}
	}

	/**
	 * Supplies the config operations bean: the injected local bean if the field is set, otherwise
	 * the remote bean looked up by its JNDI name. Callers release it with remove in a finally
	 * block.
	 */
	private static class ConfigOpsBeanHelper {
		@EJB
		private IConfigOpsLocal _opsLocal;

		public IConfigOps getBean() throws NamingException {
			if (_opsLocal != null) {
				return _opsLocal;
			}
			// The lookup uses a fresh InitialContext with default settings, so it depends on the
			// naming environment of the server it runs in.
			return (IConfigOpsRemote) new InitialContext().lookup(IConfigOpsRemote.JNDI);
		}
	}

	class CreateResources extends LocalActionStep {
		public CreateResources() {
			super("Creating Property and URL Path Prefix Resources");
		}

		@Override
		public ConfigStatus doStep() {
			IConfigOps ops = null;
			try {
				// The bean is taken first, so that the finally block can release it even if a
				// later lookup of a component throws.
				ops = new ConfigOpsBeanHelper().getBean();
				AppSvcsComponent asComp = getAppSvcsComponent();
				CSAgentComponent agentComp = getAgentComponent();
				CDSComponent cdsComp = asComp.getCDSComponent();
				CMSComponent cmsComp = cdsComp.getStageComponent().getCMSComponent();
				CMSProduct cmsProd = cmsComp.getCMSProduct();
				OSInfo osInfo = agentComp.getAgentContext().getOSInfo();
				// The stage and module type are read once here. Later checks call isMgmtStage
				// again and read the same configuration.
				boolean isMgmtStage = isMgmtStage();
				boolean isDPM = isDPM();

				// properties of the VgnExtTemplating Resource
				Properties resProps = new Properties();
				resProps.setProperty("templating.workingDir",
						osInfo.getNormalizedPath(getWorkingDir()));
				// DPM installs get the VAP profile and "vap70" delivery, while DSM and RM installs
				// get the default profile and "jsp".
				resProps.setProperty("profile.impl",
						isDPM ? VAPProfile.class.getName() : DefaultProfile.class
								.getName());
				resProps.setProperty("objectcache.impl", ObjectCache.class.getName());
				resProps.setProperty("regions.defaultpath", "/Components");
				resProps.setProperty("delivery.type", isDPM ? "vap70" : "jsp");
				resProps.setProperty("viewer.protocol", "http");
				resProps.setProperty("viewer.host", getViewerHost());
				resProps.setProperty("viewer.port", getViewerPort());
				resProps.setProperty("site.info.impl",
						"com.garderen.ext.templating.link.ExtendedSiteInfo");
				resProps.setProperty("vap.portal.context", "/portal");
				resProps.setProperty("log.disable", "false");
				resProps.setProperty("log.isLoggingDebug", "true");

				resProps.setProperty(
						"log.debugLogFilename",
						osInfo.getNormalizedPath(getLogsDir() + "/debug"));

				if (isMgmtStage) {
					// The data source keys are written only on the management stage. The JNDI name
					// is kept only when HasDataSource equals TRUE ignoring case, and otherwise it
					// is stored as an empty string; a missing HasDataSource reads as "false".
					resProps.setProperty("default.hasDataSource", getHasDataSource());

					if (getHasDataSource().equalsIgnoreCase("TRUE")) {
						resProps.setProperty("default.dataSource.jndiName",
								getDataSourceJNDIName());
					} else {
						resProps.setProperty("default.dataSource.jndiName", "");
					}
				}

				// The mapping cache lifetime is 10 * 60 * 1000 = 600000 ms, that is 10 minutes;
				// the query component cache below uses 180000 ms, that is 3 minutes.
				resProps.setProperty("default.mapping.cacheLifeTime",
						Long.toString(10 * 60 * 1000));
				resProps.setProperty("query.component.cache.cacheLifeTime", "180000");

				if (isProductionStageRM()) {
					resProps.setProperty("render.renditionable.sites", getRenderSites());
				}

				resProps.setProperty("dynamicDependencyMgmt", "false");
				// Initialize values for FURL Mappers
				if (isNotRM()) {
					resProps.setProperty("furl.mappers",
							"channelMapper,friendlyURLMapper");
					resProps.setProperty("channelMapper.className",
							"com.garderen.ext.furl.mappers.channel.ChannelMapper");
					resProps.setProperty("friendlyURLMapper.className",
							"com.garderen.ext.furl.mappers.managed.FriendlyURLMapper");
					resProps.setProperty("furl.cache.enabled", "true");
					resProps.setProperty("furl.cache.capacity", "10000");
					resProps.setProperty("furl.cache.ordering.mode", "true");
					resProps.setProperty("furl.cache.impl",
							"com.garderen.ext.furl.cache.URLMappingCacheImpl");
					resProps.setProperty("furl.assoc.chan.maxentries", "10");
					resProps.setProperty("furl.translator.impl",
							"com.garderen.ext.furl.link.URLTranslatorImpl");
					resProps.setProperty("furl.managed.reference", "true");
					resProps.setProperty("furl.enabled.sites", "Sample Site");
				}

				/* object cache values */
				resProps.setProperty("object.cache.cacheDir",
						osInfo.getNormalizedPath(getCacheDir() + "/ObjectCache"));
				// The memory limit is 32 * 1024 * 1024 = 33554432 bytes. Up to 25000 entries are
				// kept, and the disk scan interval is 5000 ms.
				resProps.setProperty("object.cache.max.memory.used",
						Long.toString(32 * 1024 * 1024));
				resProps.setProperty("object.cache.max.size",
						Integer.toString(25000));
				resProps.setProperty("object.cache.name", "ObjectCache");
				resProps.setProperty("object.cache.fs.interval", Long.toString(5000));
				resProps.setProperty("object.cache.expiration.batch.size",
						Long.toString(1000));
				resProps.setProperty("object.cache.reduction.factor",
						Integer.toString(80));
				// The entry lifetime is 24 * 60 * 60 * 1000 = 86400000 ms, one day. The disk limit
				// of 1024 * 1024 * 1024 = 1073741824 bytes below still fits in an int before it is
				// widened to long.
				resProps.setProperty("object.cache.cacheLifeTime",
						Long.toString(24 * 60 * 60 * 1000));
				resProps.setProperty("object.cache.max.disk.used",
						Long.toString(1024 * 1024 * 1024));
				resProps.setProperty("object.cache.max.files", Long.toString(800000));
				resProps.setProperty("object.cache.purge.files.interval",
						Long.toString(180000));

				resProps.setProperty("templating.url.generateFull", "false");

				// set generic resource name/value pairs in VgnExtTemplating Resource
				String resValue = ConfigComponent.propsToString(resProps);
				logger.debug("Creating the generic resource: VgnExtTemplating Resource with properties: "
						+ resValue);
				// A generic resource is described by four values: the resource type id, built as
				// product config id + "/" + registered resource type node + "/" + generic resource
				// node, then the name, the value and the generic type "Properties".
				ConfigProperty[] configProps = new ConfigProperty[4];
				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				configProps[0]
						.setValue(cmsProd.getConfigId() + "/"
								+ RegResourceTypeComponent.NODE_NAME + "/"
								+ GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("VgnExtTemplating Resource");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(resValue);
				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("Properties");
				// The resource is added by a batch action on the CDS resources node. An error
				// status stops the step before any other resource is created.
				ConfigStatus status = ops
						.doBatchAction(cdsComp.getResourcesCfgId(),
								"ADD_EP_MAPPING", null, configProps, true)
						.getConfigStatus();
				if (status.isError()) {
					logger.debug("Failed adding generic resource");
					return status;
				}
				// Off the management stage, the invalidation rules XML shipped in the agent's
				// lib/sdk directory is stored as a second generic resource, of type BeanDefsXML.
				if (!isMgmtStage()) {

					// set the invalidation rules file contents as a generic
					// resource
					resValue = "";
					String filePath = agentComp.getInstallationDirectory()
							+ "/lib/sdk/"
							+ "applicationContext-invalidationRules.xml";
					if (filePath != null) {
						resValue = agentComp.getAgentContext().getFileOps()
								.getFileContents(filePath);
					}
					// A null file content is stored as an empty resource value, so the resource is
					// still created.
					if (resValue == null) {
						resValue = "";
					}
					logger.debug("Creating the generic resource: VgnExtTemplating Invalidation Rules with properties: "
							+ resValue);
					configProps = new ConfigProperty[4];
					configProps[0] = new ConfigProperty("ResourceTypeCfgId");
					configProps[0]
							.setValue(cmsProd.getConfigId() + "/"
									+ RegResourceTypeComponent.NODE_NAME + "/"
									+ GenericResourceComponent.NODE_NAME);
					configProps[1] = new ConfigProperty("ResourceName");
					configProps[1].setValue("VgnExtTemplating Invalidation Rules");
					configProps[2] = new ConfigProperty("ResourceValue");
					configProps[2].setValue(resValue);
					configProps[3] = new ConfigProperty("GenericResourceType");
					configProps[3].setValue("BeanDefsXML");
					status = ops.doBatchAction(cdsComp.getResourcesCfgId(),
							"ADD_EP_MAPPING", null, configProps, true)
							.getConfigStatus();
					if (status.isError()) {
						logger.debug("Failed adding generic resource");
						return status;
					}
				}
				// Off the management stage, a path prefix resource named static_file is also
				// created from the URLPathPrefix input; this type needs only three values.
				if (!isMgmtStage) {
					logger.debug("Creating the URL path prefix resource: static_file");
					// add URLPathPrefix resource
					configProps = new ConfigProperty[3];
					configProps[0] = new ConfigProperty("ResourceTypeCfgId");
					configProps[0]
							.setValue(cmsProd.getConfigId() + "/"
									+ RegResourceTypeComponent.NODE_NAME + "/"
									+ PathPrefixComponent.NODE_NAME);
					configProps[1] = new ConfigProperty("ResourceName");
					configProps[1].setValue("static_file");
					configProps[2] = new ConfigProperty("URLPathPrefix");
					configProps[2].setValue(getURLPathPrefix());
					status = ops.doBatchAction(cdsComp.getResourcesCfgId(),
							"ADD_EP_MAPPING", null, configProps, true)
							.getConfigStatus();
					if (status.isError()) {
						logger.debug("Failed adding URL path prefix resource");
						return status;
					}
				}

				// Add the CPS validation bundle to the CCE generic resource.
				// The resource may not exist, so check it for null before
				// changing it.
				if (isMgmtStage) {
					StageComponent stageComp = asComp.getCDSComponent()
							.getStageComponent();
					// The contributor resource is looked up on the stage component by name; when
					// it is not found, the bundle update below is skipped without an error.
					GenericResourceComponent resComp = (GenericResourceComponent) stageComp
							.getResource(GenericResourceComponent.NODE_NAME,
									"VgnExtContributor");

					if (resComp != null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Found CCE Generic Resource VgnExtContributor");
						}
						String propsValue = resComp.getData();
						Properties cceProps = ConfigComponent.stringToProps(propsValue);
						// When the stored data cannot be turned into properties, the resource is
						// left unchanged.
						if (cceProps != null) {
							if (logger.isDebugEnabled()) {
								logger.debug("CCE resource has existing set of properties");
							}
							// An existing bundle list is kept, and this bundle is appended after a
							// comma. For example, "a.Msgs" becomes
							// "a.Msgs,com.garderen.ext.templating.TemplatingWidgetMsgs".
							if (cceProps.containsKey(CPS_WCM_VALIDATION_BUNDLE_KEY)) {
								if (logger.isDebugEnabled()) {
									logger.debug("CCE resource has as an existing key for "
											+ CPS_WCM_VALIDATION_BUNDLE_KEY);
								}
								String oldValue = (String) cceProps
										.get(CPS_WCM_VALIDATION_BUNDLE_KEY);
								String newValue = oldValue + ","
										+ CPS_WCM_VALIDATION_BUNDLE_VALUE;
								cceProps.setProperty(CPS_WCM_VALIDATION_BUNDLE_KEY,
										newValue);
								if (logger.isDebugEnabled()) {
									logger.debug("CCE resource key for validation messages has been updated with "
											+ newValue);
								}
							} else {
								cceProps.setProperty(CPS_WCM_VALIDATION_BUNDLE_KEY,
										CPS_WCM_VALIDATION_BUNDLE_VALUE);
								if (logger.isDebugEnabled()) {
									logger.debug("CCE validation resource key and validation bundle name has been set as key="
											+ CPS_WCM_VALIDATION_BUNDLE_KEY
											+ "value="
											+ CPS_WCM_VALIDATION_BUNDLE_VALUE);
								}
							}
							// The edited properties are written back as one string into the
							// resource's DATA variable.
							String value = ConfigComponent.propsToString(cceProps);
							resComp.setVariableValue(GenericResourceComponent.DATA,
									value);
						}
					}
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				// A ConfigException is reported as it is; any other exception is wrapped first, so
				// the step returns an error status and does not throw.
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				// The bean is released even after an error. A failure while releasing it is
				// ignored, so it cannot replace the step's status.
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception ignore) {
					}
				}
			}
		}

		@Override
		public ConfigStatus undoStep() {
			return removeResources();
		}
	}

	class ConfigureListeners extends LocalActionStep {
		public ConfigureListeners() {
			super("Configuring Event Listeners");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				EventContainerComponent eventContainerComp = getAppSvcsComponent()
						.getEventContainerComponent();
				// The three Deployment.ManagedObject events get the cache DeploymentEventListener
				// on every stage. Each call appends a listener to the event's existing list.
				EventComponent eventComp = eventContainerComp
						.getEventComponent("Deployment.ManagedObjectCreate");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");
				eventComp = eventContainerComp
						.getEventComponent("Deployment.ManagedObjectDelete");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");
				eventComp = eventContainerComp
						.getEventComponent("Deployment.ManagedObjectUpdate");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

				// On the management stage, the templating object listener is added to all six pre-
				// and post-persistence events. The three post-persistence events also get
				// ContentUpdateListener, which is added first.
				if (isMgmtStage()) {
					eventComp = eventContainerComp
							.getEventComponent("PrePersistence.Create");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");
					eventComp = eventContainerComp
							.getEventComponent("PrePersistence.Delete");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");
					eventComp = eventContainerComp
							.getEventComponent("PrePersistence.Update");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp
							.getEventComponent("PostPersistence.Create");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp
							.getEventComponent("PostPersistence.Delete");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp
							.getEventComponent("PostPersistence.Update");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

				}
				// On the production stage, the job abort and commit events also get the cache
				// listener.
				if (isProductionStage()) {
					// Update the event listeners for the
					// Deployment.JobAbort/Deployment.JobCommit
					// for the Production stage
					eventComp = eventContainerComp
							.getEventComponent("Deployment.JobAbort");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.JobCommit");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");
				}
				// A production render module adds the rendering listeners on top of the ones
				// above. For example, Deployment.JobCommit ends up with DeploymentEventListener
				// followed by RenderingJobCommitDeploymentListener.
				if (isProductionStageRM()) {
					eventComp = eventContainerComp
							.getEventComponent("Deployment.ManagedObjectCreate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.ManagedObjectDelete");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.ManagedObjectUpdate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");

					eventComp = eventContainerComp
							.getEventComponent("Deployment.FileCreate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.FileDelete");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.FileUpdate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");

					eventComp = eventContainerComp
							.getEventComponent("Deployment.JobAbort");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobAbortDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.JobCommit");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobCommitDeploymentListener");
					eventComp = eventContainerComp
							.getEventComponent("Deployment.JobStart");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobStartDeploymentListener");
				}
				// Any ConfigException stops the step. Listeners appended before the failure stay
				// in place until the undo step runs.
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}

		@Override
		public ConfigStatus undoStep() {
			return removeListeners();
		}
	}

	class ConfigureTAS extends LocalActionStep {
		public ConfigureTAS() {
			super("Configuring Trusted Authentication Service");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
				// Sets both JSSE algorithm variables of the trusted authentication service to
				// empty strings.
				JSSEComponent tasJSSEComp = csComp.getTASComponent()
						.getJSSEComponent();
				tasJSSEComp.setVariableValue("KEY_MGR_ALGORITHM", "");
				tasJSSEComp.setVariableValue("TRUST_MGR_ALGORITHM", "");
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}

		@Override
		public ConfigStatus undoStep() {
			return removeListeners();
		}
	}

	class CopyVAPFiles extends LocalActionStep {
		public CopyVAPFiles() {
			super("Uploading VAP Files");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				// The step is added for every DPM, but the file is copied only when a VAP agent is
				// set. Without an agent the step returns OK without copying anything.
				if (isDPMWithVAPAgent()) {
					// copy the vgn-ext-templating car file
					CSAgentComponent vapAgentComp = getVAPAgentComponent();
					IFileOps vapFileOps = vapAgentComp.getAgentContext()
							.getFileOps();
					logger.debug("Copying the vgn-ext-templating-8.0.car file to the VAP upload directory");
					// The car file is copied from the lib/sdk directory of the VAP agent's
					// installation to the VAP upload directory that validation checked.
					vapFileOps.copyFile(vapAgentComp.getInstallationDirectory()
							+ "/lib/sdk/"
							+ "vgn-ext-templating-8.0.car", getVAPUploadDir()
							+ "/" + "vgn-ext-templating-8.0.car", new Boolean(
							true));
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}
	}

	class ImportPackages extends LocalActionStep {
		public ImportPackages() {
			super("Importing Content Types and Mgmt Console Extensions");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				// The package zip is read from the imports directory of the default agent's
				// installation, not from the VAP agent.
				File zipFile = new File(getAgentComponent()
						.getInstallationDirectory()
						+ "/imports/"
						+ "vgn-ext-templating.zip");
				ImportExportOps ieOps = new ImportExportOps();
				PkgFile pf = new PkgFile(zipFile, false);
				ImportPkgControl ictrl = new ImportPkgControl();
				// Result detail level 3; ACLs in the package are not processed.
				ictrl.setResultsLevel(3);
				ictrl.setProcessACLs(false);
				ieOps.startImport(pf, ictrl);
				// Keeps calling continueImport, with 500 as its argument, until it returns zero or
				// less; finishImport is then called to collect the result.
				while (ieOps.continueImport(500) > 0) {
				}
				// The whole import report is written to a string and logged at debug level only;
				// an import problem is not turned into an error status here.
				ImportExportResult ier = ieOps.finishImport();
				StringWriter sw = new StringWriter();
				ier.write(sw);
				sw.flush();
				logger.debug(sw.getBuffer().toString());
				// Look up the super type specification components for Content
				// Instance and Static File.
				TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRComp = getAppSvcsComponent()
						.getVMCComponent()
						.getTypeSpecificationRegistryComponent()
						.getExtTSRContainerComponent();
				// Both type specifications must already exist before the template is processed to
				// take the merge path; if either is missing, the association path below runs
				// instead.
				TypeSpecificationComponent cceCIComp = extTSRComp
						.getTypeSpecificationComponent("Content Instance");
				TypeSpecificationComponent cceSFComp = extTSRComp
						.getTypeSpecificationComponent("Static File");
				TypeSpecificationComponent tsrComp = null;
				if (cceCIComp != null && cceSFComp != null) {
					// Both components exist: process the template and merge
					// their previous XML into the new one.
					ConfigureCCEActionMgr cceActionMgr = new ConfigureCCEActionMgr();
					String mergeCIXml = "";
					String mergeSFXml = "";
					String cceCIxml = "";
					String cceSFxml = "";
					// The existing XML is saved before processTemplate runs, because the template
					// writes new XML into the same components.
					cceCIxml = cceCIComp.getXML();
					cceSFxml = cceSFComp.getXML();
					// After the template runs, each component is looked up again so that the merge
					// combines the template's XML with the saved one.
					processTemplate("/com/garderen/as/config/template/extmodulevmc_cfg.xml");
					tsrComp = extTSRComp.getTypeSpecificationComponent("Content Instance");
					if (tsrComp != null) {
						// A null or empty merge result leaves the template's XML in place; this is
						// logged at debug level only.
						mergeCIXml = cceActionMgr.merge(tsrComp.getXML(), cceCIxml);
						if ((mergeCIXml != null) && (mergeCIXml.length() > 0)) {
							tsrComp.setVariableValue("XML",
									mergeCIXml);
						} else if (logger.isDebugEnabled()) {
							logger.debug("Merged XML of ContentInstance is null");
						}
					}
					tsrComp = extTSRComp.getTypeSpecificationComponent("Static File");
					if (tsrComp != null) {
						mergeSFXml = cceActionMgr.merge(tsrComp.getXML(), cceSFxml);
						if ((mergeSFXml != null) && (mergeSFXml.length() > 0)) {
							tsrComp.setVariableValue("XML",
									mergeSFXml);
						} else if (logger.isDebugEnabled()) {
							logger.debug("Merged XML of StaticFile is null");
						}
					}
				} else {
					// Otherwise process the template and associate the
					// ts-ContentIns node with the registry container.
					processTemplate("/com/garderen/as/config/template/extmodulevmc_cfg.xml");
					// The physical inclusion association links the registry container to its
					// ts-ContentIns child node.
					String extTSRNode = extTSRComp.getConfigId();
					String tsNode = extTSRNode + "/ts-ContentIns";
					getIConfigSpace().createAssociation(extTSRNode, tsNode,
							ConfigRelation.PHYSICAL_INCLUSION);
				}
				// When the preview step ran in this same build (flag false), the sample site is
				// imported here, after the packages.
				if (!registerStandAlonePreviewInst) {
					doImportSampleSite();
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				// The shared flag is reset on success and on failure, so a later step list built
				// without the preview step starts from the default again.
				registerStandAlonePreviewInst = true;
			}
		}

		@Override
		public ConfigStatus undoStep() {
			return removeMgmtConsoleObjects();
		}
	}

	class CreateCPSRolesAndCapabilities extends LocalActionStep {
		public CreateCPSRolesAndCapabilities() {
			super("Creating CPS specific Roles and Capabilities");
		}

		@Override
		public ConfigStatus doStep() {
			try {
				logger.debug("Start :::: InstallExtModuleActionMgr :: CreateCPSRolesAndCapabilities : doStep");
				// Creates the CPS roles and capabilities and then assigns the inline link
				// capability to the presentation roles. The WMM and archive assignments below each
				// depend on their own condition.
				RolesInit rI = new RolesInit();
				rI.createCPSRolesAndCapabilities();

				logger.debug("End :::: InstallExtModuleActionMgr :: CreateCPSRolesAndCapabilities : doStep");
				rI.assignInlineLinkCapabToPresnRoles();
				// The WMM capabilities are assigned only when WMMUtil reports that WMM is
				// configured.
				if (WMMUtil.isWMMConfigured()) {
					logger.debug("Start :::: InstallExtModuleActionMgr :: assignWMMCapabToPresentationRoles");
					rI.assignWMMCapabToPresentationRoles();
				}
				ConfigureArchiveActionMgr configureArchiveActionMgr = new ConfigureArchiveActionMgr();
				List<String> archiveCDSIds = configureArchiveActionMgr
						.getArchiveCDSIds(getIConfigSpace());

				// The archive capabilities are created only when at least one archive CDS id is
				// found.
				if (!(archiveCDSIds.isEmpty())) {
					rI.createAndAssignArchiveCapabilities();
				}

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				// Every ConfigException becomes the same message "252"; the original exception is
				// not passed into the status.
				return ConfigStatus.createError(ConfigMsg.getMsgObject("252"));
			}
		}

		@Override
		public ConfigStatus undoStep() {
			return removeRolesAndCapabilities();
		}
	}

	/**
	 * Configures an embedded sample preview application instance named
	 * VgnPreviewServer.
	 */
	class ConfigureEmbeddedPreviewServer extends LocalActionStep {
		public ConfigureEmbeddedPreviewServer() {
			super("Configuring An Embedded Sample Preview Application Instance");
		}

		@Override
		public ConfigStatus doStep() {
			IConfigOps ops = null;
			try {
				// Uses the same bean helper as CreateResources and releases the bean in the
				// finally block below.
				ops = new ConfigOpsBeanHelper().getBean();
				ArrayList list = new ArrayList();
				// When the step is part of a full install (flag false), the viewer host and port
				// are first replaced by the VCM host and JNDI port from the config space.
				if (!registerStandAlonePreviewInst) {
					ConfigStatus configStatus = populateVCMHostPort();
					if (configStatus.isError()) {
						return configStatus;
					}
				}

				// The current viewer host and port properties are passed on directly, so the
				// values filled in just above reach the new application instance.
				list.add(getProperty(VIEWER_HOST));
				list.add(getProperty(VIEWER_PORT));
				// The instance is installed as a DSM with a LOCAL server type and a "/docroot"
				// path prefix, named VgnPreviewServer, with a data source under the fixed JNDI
				// name given below.
				ConfigProperty prop = new ConfigProperty(MODULE_TYPE);
				prop.setValue(MODULE_TYPE_DYNAMIC_SITE);
				list.add(prop);
				prop = new ConfigProperty(SERVER_TYPE);
				prop.setValue(LOCAL_PREVIEW_SERVER);
				list.add(prop);
				prop = new ConfigProperty(PATH_PREFIX);
				// set it to docroot
				prop.setValue("/docroot");
				list.add(prop);

				prop = new ConfigProperty("ViewerInstanceName");
				prop.setValue("VgnPreviewServer");
				list.add(prop);
				prop = new ConfigProperty("ViewerDisplayName");
				prop.setValue("VgnPreviewServer");
				list.add(prop);

				prop = new ConfigProperty("HAS_DATASOURCE");
				prop.setValue("TRUE");
				list.add(prop);

				prop = new ConfigProperty("DATASOURCE_JNDINAME");
				prop.setValue("vignette.jdbc.VgnNonTxDataSource");
				list.add(prop);

				ConfigProperty[] propArray = new ConfigProperty[list.size()];
				propArray = (ConfigProperty[]) list.toArray(propArray);
				// The batch action runs on this manager's config component; an error status from
				// it is returned before any import or resource change.
				String asCfgId = getConfigComponent().getConfigId();
				ConfigActionResult result = ops.doBatchAction(asCfgId,
						"INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION", null,
						propArray, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}

				// Add the sample site contents into the repository
				if (registerStandAlonePreviewInst) {
					// With the flag true, the step imports the sample site itself, because no
					// ImportPackages step in this run will do it.
					doImportSampleSite();
				}

				/* Update the generic resource */
				updateGenericResourceProps();
				// Returns OK only after updateGenericResourceProps has also added the preview URLs
				// to the templating resource. Every exception, including ConfigException, is
				// wrapped by ConfigException.getOne.
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception ignore) {
					}
				}
			}
		}

		/**
		 * Set cluster nodes node to include the embeded preview server entry
		 * 
		 * @throws ConfigException
		 * @throws IOException
		 */
		public void updateGenericResourceProps() throws ConfigException, IOException {
			// The resource is read from the CDS component. If the resource or its properties
			// cannot be found, the method returns without a change.
			AppSvcsComponent asComp = getAppSvcsComponent();
			CDSComponent cdsComp = asComp.getCDSComponent();
			GenericResourceComponent resComp = (GenericResourceComponent) cdsComp
					.getResource(GenericResourceComponent.NODE_NAME,
							"VgnExtTemplating Resource");
			if (resComp != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Found tmeplatings Generic Resource VgnExtTemplating Resource");
				}
				Properties templatingProps = ConfigComponent.stringToProps(resComp
						.getData());
				if (templatingProps != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("templating resource has existing set of properties");
					}
					// The host and port come from the current viewer properties, which may already
					// hold the VCM values that were set earlier in the step.
					String host = getProperty(VIEWER_HOST).getValue();
					String port = getProperty(VIEWER_PORT).getValue();
					StringBuffer newValue = new StringBuffer();
					newValue.append("http");
					newValue.append("://");
					newValue.append(host);
					newValue.append(":");
					newValue.append(port);
					newValue.append("/");
					newValue.append(",");
					newValue.append("http");
					newValue.append("://");
					newValue.append(host);
					newValue.append(":");
					newValue.append(port);
					newValue.append(SAMPLE_SITE_NODE_URL);
					String newNodeValue = newValue.toString();
					if (templatingProps.containsKey(CLUSTER_NODES)) {

						if (logger.isDebugEnabled()) {
							logger.debug("resource resource has as an existing key for "
									+ CLUSTER_NODES);
						}
						newNodeValue += (',' + (String) templatingProps
								.get(CLUSTER_NODES));
					}
					templatingProps.setProperty(CLUSTER_NODES, newNodeValue);
					if (logger.isDebugEnabled()) {
						logger.debug("templating resource key for clusternodes has been updated with "
								+ newNodeValue);
					}
					// Sets the preview link printer key to the friendly URL link printer,
					// replacing any earlier value.
					templatingProps.setProperty(EMBEDDED_APP_LINK_PRINTER_IMPL_KEY,
							EMBEDDED_APP_LINK_PRINTER_IMPL);
					if (logger.isDebugEnabled()) {
						logger.debug("templating resource key for embedded app instance link printer has been updated with "
								+ EMBEDDED_APP_LINK_PRINTER_IMPL);
					}
					// The edited properties go back as one string into the resource's DATA
					// variable.
					String value = ConfigComponent.propsToString(templatingProps);
					resComp.setVariableValue(GenericResourceComponent.DATA, value);
				}
			}
		}
	}

	/**
	 * Null-safe: a missing ModuleType gives false here and in isDSM and isRM.
	 */
	public boolean isDPM() throws ConfigException {
		String dpsType = getModuleType();
		if (dpsType != null && dpsType.equalsIgnoreCase(MODULE_TYPE_DYNAMIC_PORTAL)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true if the module is a DPM and a separate config agent for the
	 * VAP host has been specified.
	 * 
	 * @throws ConfigException
	 */
	public boolean isDPMWithVAPAgent() throws ConfigException {
		// Also true only when getVAPAgentComponent returns a component, that is, when the agent id
		// is not null, empty or N/A.
		return isDPM() && getVAPAgentComponent() != null;
	}

	public boolean isDSM() throws ConfigException {
		String dpsType = getModuleType();
		if (dpsType != null && dpsType.equalsIgnoreCase(MODULE_TYPE_DYNAMIC_SITE)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRM() throws ConfigException {
		String dpsType = getModuleType();
		if (dpsType != null && dpsType.equalsIgnoreCase(MODULE_TYPE_RENDER)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A missing module type also counts as not RM, so the furl settings in CreateResources are
	 * written in that case.
	 */
	public boolean isNotRM() throws ConfigException {
		return !isRM();
	}

	/**
	 * Returns true if a render module is being installed into a production
	 * stage.
	 * 
	 * @throws ConfigException
	 */
	public boolean isProductionStageRM() throws ConfigException {
		// Checks the stage first and the module type second; both must hold.
		return isProductionStage() && isRM();
	}

	/**
	 * Returns true if the server type is LOCAL (the other type is REMOTE).
	 * 
	 * @throws ConfigException
	 */
	public boolean isLocalServerType() throws ConfigException {
		String serverType = getServerType();
		// Null-safe and case-insensitive: "local" counts as LOCAL, and a missing server type
		// counts as remote.
		if (serverType != null && serverType.equalsIgnoreCase(LOCAL_PREVIEW_SERVER)) {
			return true;
		}
		return false;
	}

	/**
	 * Populate default values for the working, cache, and logs dir fields
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus populateWorkingDirs() throws ConfigException {
		// Starts from empty strings, so outside the production stage and LOCAL server type all
		// three directories are cleared.
		String workingDir = "";
		String cacheDir = "";
		String logsDir = "";
		// For production stage and local preview server populate the values
		if (this.isProductionStage() || isLocalServerType()) {
			// Use the default config agent rather than the VAP agent.
			mUseVAPAgent = false;
			CSAgentComponent agentComp = getAgentComponent();
			OSInfo osinfo = agentComp.getAgentContext().getOSInfo();
			// Working dir = agent working directory + app services config id + "/" + module type
			// in lower case, with no separator added between the first two parts. The cache and
			// logs directories are its "/cache" and "/logs" children.
			workingDir = osinfo
					.getNormalizedPath(agentComp.getWorkingDirectory()
							+ getAppSvcsComponent().getConfigId() + "/"
							+ getModuleType().toLowerCase());
			cacheDir = osinfo.getNormalizedPath(workingDir + "/cache");
			logsDir = osinfo.getNormalizedPath(workingDir + "/logs");
		}

		// Writes all three properties even when they are empty, replacing whatever was entered
		// before.
		setPropertyValue(WORKING_DIR, workingDir);
		setPropertyValue(CACHE_DIR, cacheDir);
		setPropertyValue(LOGS_DIR, logsDir);

		return ConfigStatus.getOK();
	}

	/**
	 * Populate default values for the viewer host
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus populateViewerHost() throws ConfigException {
		// The VAP agent's host is preferred, and the default agent's host is used when no VAP
		// agent is set; the port is left unchanged.
		CSAgentComponent agentComp = getVAPAgentComponent();
		if (agentComp == null) {
			agentComp = getAgentComponent();
		}
		setPropertyValue(VIEWER_HOST, agentComp.getHost());
		return ConfigStatus.getOK();
	}

	/**
	 * Populate the viewer host and port with the VCM host and port, used when
	 * the embedded preview server app instance is to be created
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus populateVCMHostPort() throws ConfigException {
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
		// The host comes from the JNDI component of the config space and the port from the CS
		// component's port number.
		String vcmHost = csComp.getJNDIComponent().getHost();
		String vcmPort = Integer.toString(csComp.getPort());
		setPropertyValue(VIEWER_HOST, vcmHost);
		setPropertyValue(VIEWER_PORT, vcmPort);
		// The label property is set only when the method is called outside a full install with the
		// preview step (flag true).
		if (registerStandAlonePreviewInst) {
			String vcmHostPortLabel = vcmHost + " at Port:" + vcmPort;
			setPropertyValue("VCMHostPortLabel", vcmHostPortLabel);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * VErify validility of the directory structure. If the directories do not
	 * exist create them.
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyWorkingDirs() throws ConfigException {
		String workingDir = getWorkingDir();
		String cacheDir = getCacheDir();
		String logsDir = getLogsDir();
		// All three directories must be non-empty, otherwise the error is message "231" and no
		// directory is created.
		if ((workingDir == null) || (workingDir.length() == 0)
				|| (cacheDir == null || cacheDir.length() == 0)
				|| logsDir == null
				|| logsDir.length() == 0) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("231"));
		}

		// if it is of a production stage runtime the inputs are all validated.
		// (ignore remote stage)
		if (isProductionStage() || isLocalServerType()) {
			// Directories are created only on the production stage or for a LOCAL server type,
			// through the default agent's file operations; remote setups pass with only the
			// non-empty check.
			IFileOps fileOps = getAgentComponent().getAgentContext().getFileOps();
			if (!fileOps.isDirectory(workingDir)) {
				// After each create the directory is checked again, because only that second
				// isDirectory check turns a failed create into message "37" with the path.
				fileOps.createDirectory(workingDir);
				if (!fileOps.isDirectory(workingDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject("37",
							workingDir));
				}
			}
			if (!fileOps.isDirectory(cacheDir)) {
				fileOps.createDirectory(cacheDir);
				if (!fileOps.isDirectory(cacheDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject("37",
							cacheDir));
				}
			}
			if (!fileOps.isDirectory(logsDir)) {
				fileOps.createDirectory(logsDir);
				if (!fileOps.isDirectory(logsDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject("37",
							logsDir));
				}
			}
		}
		return ConfigStatus.getOK();
	}

	public ListItem[] getAgents() throws ConfigException {
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
		CSAgentComponent[] agents = csComp.getConfigAgents();
		// The array has one slot more than there are agents so that N/A comes first; for two
		// agents it holds three items, with each agent's label built as "name on host".
		ListItem[] items = new ListItem[(agents.length + 1)];
		items[0] = new ListItem();
		items[0].setLabel(NULL_VAP_AGENT_ID);
		items[0].setValue(NULL_VAP_AGENT_ID);
		for (int i = 0; i < agents.length; i++) {
			items[i + 1] = new ListItem();
			items[i + 1].setLabel(agents[i].getName() + " on " + agents[i].getHost());
			items[i + 1].setValue(agents[i].getConfigId());
		}
		return items;
	}

	/**
	 * If a VAP agent was specified for a DPM, checks that the agent can be
	 * reached and marks it as the agent to use.
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyVAPAgent() throws ConfigException {
		if (isDPMWithVAPAgent()) {
			// The OS info result is not used. Only a ConfigException thrown by this call makes the
			// check fail, and that exception propagates to validateProperties.
			IFileOps fileOps = getVAPAgentComponent().getAgentContext()
					.getFileOps();
			fileOps.getOSInfo();

			// A different agent is used to upload the files to the VAP
			mUseVAPAgent = true;
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Make sure the VAP upload dir exists on the target system
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyVAPUploadDir() throws ConfigException {
		String vapDir = getVAPUploadDir();

		IFileOps fileOps = getVAPAgentComponent().getAgentContext().getFileOps();

		// A missing upload directory is an error. A directory without a readable portal version
		// still passes and only leaves mPortalVersion empty.
		if (!fileOps.isDirectory(vapDir)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("37", vapDir));
		}
		try {
			// Any failure to read the version is swallowed, which makes isInvalidUploadDir report
			// true afterwards.
			mPortalVersion = fileOps.getPortalVersion(vapDir);
		} catch (Exception ex) {
			mPortalVersion = "";
		}
		return ConfigStatus.getOK();
	}

	/**
	 * For a DPM with a VAP agent, returns true if no portal version could be
	 * read from the upload directory.
	 * 
	 * @throws ConfigException
	 */
	public boolean isInvalidUploadDir() throws ConfigException {
		boolean invalidUploadDir = false;
		if (isDPMWithVAPAgent()) {
			// Also true before verifyVAPUploadDir has run, because the field starts as an empty
			// string; the result is false for anything other than a DPM with a VAP agent.
			invalidUploadDir = mPortalVersion == null || mPortalVersion.equals("")
					|| mPortalVersion.length() <= 0;
		}
		return invalidUploadDir;
	}

	/**
	 * Verifies if the list of supplied production stage render sites is an
	 * acceptable value. The stage type and server type is previously checked
	 * for evaluation.
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyRenderSites() throws ConfigException {
		String renderSites = getRenderSites();
		// Null and empty both give message "247" naming the RenderSites property.
		if ((renderSites == null) || (renderSites.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", RENDER_SITES));
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Verifies if URLPathPrefix is a valid value.
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyURLPathPrefix() throws ConfigException {
		String urlPathPrefix = getURLPathPrefix();
		if ((urlPathPrefix == null) || (urlPathPrefix.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PATH_PREFIX));
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Verifies if the Viewer Host and Port is a valid value and the port is a
	 * number.
	 * 
	 * @throws ConfigException
	 */
	public ConfigStatus verifyViewerHostPort() throws ConfigException {
		String viewerHost = getViewerHost();
		if ((viewerHost == null) || (viewerHost.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", VIEWER_HOST));
		}
		String strPort = getViewerPort();
		try {
			// Only checks that the port parses as an integer; the range is not checked. "-1"
			// passes, while "80a" or a null port throw NumberFormatException and give message
			// "350".
			Integer.parseInt(strPort);
		} catch (java.lang.NumberFormatException ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("350", strPort));
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Imports the sample site contents into the repository
	 * 
	 * @throws ConfigException
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws IOException
	 */
	void doImportSampleSite() throws ConfigException, ValidationException,
			ApplicationException, IOException {
		// Reads the sample site zip from the imports directory of the default agent, with the same
		// import settings as ImportPackages except that workflows are suppressed.
		File zipFile = new File(getAgentComponent().getInstallationDirectory()
				+ "/imports/" + SAMPLE_SITE_EXPORT_ZIP);
		ImportExportOps ieOps = new ImportExportOps();
		PkgFile pf = new PkgFile(zipFile, false);
		ImportPkgControl ictrl = new ImportPkgControl();
		ictrl.setResultsLevel(3);
		ictrl.setProcessACLs(false);
		ictrl.setSuppressWorkflows(true);
		ieOps.startImport(pf, ictrl);
		// Keeps calling continueImport with 500 until it returns zero or less; the report is then
		// logged at debug level only.
		while (ieOps.continueImport(500) > 0) {
		}
		ImportExportResult ier = ieOps.finishImport();
		StringWriter sw = new StringWriter();
		ier.write(sw);
		sw.flush();
		logger.debug(sw.getBuffer().toString());
	}

	@Override
	public String getActiveConfigAgentId() {
		String agent_id = null;
		try {
			// Reports the VAP agent only after verifyVAPAgent has set the flag. A ConfigException
			// leaves the result null.
			if (!mUseVAPAgent) {
				agent_id = getAgentComponent().getConfigId();
			} else {
				agent_id = getVAPAgentComponent().getConfigId();
			}
		} catch (ConfigException e) {
		}

		return agent_id;
	}

	/**
	 * Utility method to retrieve any input values that might have been set by
	 * the user for the module type.
	 */
	private String getModuleType() throws ConfigException {
		return getPropertyValue(MODULE_TYPE);
	}

	private String getEnableSamplePreviewInstance() throws ConfigException {
		return getPropertyValue(ENABLE_SAMPLE_PREVIEW_INSTANCE);
	}

	/**
	 * Utility method to retrieve the working dir.
	 */
	private String getWorkingDir() throws ConfigException {
		return getPropertyValue(WORKING_DIR);
	}

	/**
	 * Utility method to retrieve the cache dir.
	 */
	private String getCacheDir() throws ConfigException {
		return getPropertyValue(CACHE_DIR);
	}

	/**
	 * Utility method to retrieve the logs directory.
	 */
	private String getLogsDir() throws ConfigException {
		return getPropertyValue(LOGS_DIR);
	}

	/**
	 * Utility method to retrieve the viewer host.
	 */
	private String getViewerHost() throws ConfigException {
		return getPropertyValue(VIEWER_HOST);
	}

	/**
	 * Utility method to retrieve the viewer port.
	 */
	private String getViewerPort() throws ConfigException {
		return getPropertyValue(VIEWER_PORT);
	}

	/**
	 * Utility method to retrieve the rendering sites.
	 */
	private String getRenderSites() throws ConfigException {
		return getPropertyValue(RENDER_SITES);
	}

	/**
	 * Utility method to retrieve the server type; LOCAL or REMOTE.
	 */
	private String getServerType() throws ConfigException {
		return getPropertyValue(SERVER_TYPE);
	}

	/**
	 * Utility method to retrieve whether a DataSource should be configured or
	 * not.
	 * 
	 * @throws ConfigException
	 */
	private String getHasDataSource() throws ConfigException {
		String hasDataSource = getPropertyValue(HAS_DATASOURCE);
		// A missing value reads as "false", so CreateResources can call equalsIgnoreCase on it
		// without a null check.
		if (hasDataSource == null) {
			return "false";
		}
		return hasDataSource;
	}

	/**
	 * Utility method to retrieve the DataSource JNDI name.
	 * 
	 * @throws ConfigException
	 */
	private String getDataSourceJNDIName() throws ConfigException {
		String dataSourceJNDIName = getPropertyValue(DATASOURCE_JNDI_NAME);
		// A missing JNDI name reads as an empty string.
		if (dataSourceJNDIName == null) {
			return "";
		}
		return dataSourceJNDIName;
	}

	/**
	 * Returns the component for the VAP Agent Id. If this value is set to null
	 * or N/A, then return null since it is would be the same as not having set
	 * it at all.
	 * 
	 * @return CSAgentComponent
	 * @throws ConfigException
	 */
	protected CSAgentComponent getVAPAgentComponent() throws ConfigException {
		String vapAgentId = getPropertyValue(VAP_AGENT_ID);
		// Null, empty and the N/A placeholder all mean that no VAP agent was chosen.
		if (vapAgentId == null || vapAgentId.length() <= 0
				|| vapAgentId.equals(NULL_VAP_AGENT_ID)) {
			return null;
		}
		// A new component is built from the id on every call; no instance is cached.
		return new CSAgentComponent(vapAgentId, getIConfigSpace());
	}

	/**
	 * Returns the VAPUploadDir property value
	 * 
	 * @throws ConfigException
	 */
	protected String getVAPUploadDir() throws ConfigException {
		return getPropertyValue(VAP_UPLOAD_DIR);
	}

	/**
	 * Utility method to retrieve the prefix URL
	 * 
	 * @throws ConfigException
	 */
	private String getURLPathPrefix() throws ConfigException {
		return getPropertyValue(PATH_PREFIX);
	}

	public static ConfigStatus alterColumns(Connection conn) throws ConfigException {
		// Public entry point that only delegates to the private column alteration below.
		return alterContentComponents(conn);
	}

	public static final String TEXTBLOCK_COMP_TABLE = "VGNEXTTEXTBLOCK";
	public static final String IMAGE_COMP_TABLE = "VGNEXTIMAGE";
	public static final String QUERY_COMP_TABLE = "VGNEXTQUERYCOMPONENT";
	public static final String CHANNELNAV_COMP_TABLE = "VGNEXTCHANNELNAVCOMP";
	public static final String CONTENTSELECT_COMP_TABLE = "VGNEXTCONTENTSELECTCOMP";
	public static final String SEARCHRESULTS_COMP_TABLE = "VGNEXTSEARCHRESULTSCOMPONENT";
	public static final String MULTISELECT_COMP_TABLE = "VGNEXTMSCPARENT";
	public static final String SEARCHTOOLBAR_COMP_TABLE = "VGNEXTSEARCHTOOLBARCOMPONENT";
	public static final String RENDERINGTYPE_COLUMN_NAME = "RENDERINGTYPE";
	public static final String TRUE = "TRUE";
	public static final String FALSE = "FALSE";

	private static ConfigStatus alterContentComponents(Connection conn)
			throws ConfigException {
		ResultSet resultSet = null;
		try {
			// Uses the column metadata of the text block table to decide whether the columns have
			// already been altered.
			DatabaseMetaData metadata = conn.getMetaData();
			resultSet = metadata.getColumns(null, null, TEXTBLOCK_COMP_TABLE,
					RENDERINGTYPE_COLUMN_NAME);
			// The return value of next is not checked. If the column is not found, reading
			// IS_NULLABLE fails, and that failure is wrapped into the ConfigException thrown
			// below.
			resultSet.next();
			String isNullable = resultSet.getString("IS_NULLABLE");
			// Any value other than "NO", including an empty IS_NULLABLE, leads to the alteration;
			// "NO" means a not-null column and skips it.
			if ((isNullable != null) && (!(isNullable.equalsIgnoreCase("NO")))) {
				Dbms dbms = DbmsMap.lookupDriver(conn);
				// Each column gets a one-character type from the driver's Dbms for this
				// connection, is made not-null and gets the default '0'.
				String columnDef = dbms.getCharType(1);
				String defaultValue = "'0'";

				dbms.alterColumn(conn, CONTENTSELECT_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);

				dbms.alterColumn(conn, MULTISELECT_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);

				dbms.alterColumn(conn, IMAGE_COMP_TABLE, RENDERINGTYPE_COLUMN_NAME,
						columnDef, false, defaultValue);

				dbms.alterColumn(conn, CHANNELNAV_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);

				dbms.alterColumn(conn, QUERY_COMP_TABLE, RENDERINGTYPE_COLUMN_NAME,
						columnDef, false, defaultValue);

				dbms.alterColumn(conn, SEARCHRESULTS_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);

				dbms.alterColumn(conn, SEARCHTOOLBAR_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);

				// The marker table is altered last. If an earlier alteration fails, the
				// marker still reads as nullable, so a rerun repeats the whole set.
				dbms.alterColumn(conn, TEXTBLOCK_COMP_TABLE,
						RENDERINGTYPE_COLUMN_NAME, columnDef, false, defaultValue);
			}

			return ConfigStatus.getOK();

		} catch (Throwable t) {
			// Every Throwable, including errors from the driver lookup, becomes a ConfigException;
			// the finally block still closes the result set.
			throw new ConfigException(t);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

}
