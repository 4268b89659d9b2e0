/*
 * Drives an install wizard that configures an extension module on an application services
 * instance. getProperties declares the inputs, validateProperties fills in defaults and checks
 * them, and getActionStepMgr turns the module type (DPM, DSM or RM) and the stage into an ordered
 * list of undoable steps ending in a commit. The steps read the wizard values back through
 * getPropertyValue. The embedded preview step and ImportPackages hand the sample site import
 * between them through the static registerStandAlonePreviewInst flag, so the preview step has to
 * be queued before ImportPackages. The public static helpers import sample site packages, unpack
 * sample provider data and register the preview instance's providers and segments, and need no
 * instance.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.pagewidget.GenericPageWidgetProvider;
import com.garderen.as.server.pluggable.service.sample.SampleEcommerceProvider;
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
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.ext.templating.cache.ObjectCache;
import com.garderen.ext.templating.profile.DefaultProfile;
import com.garderen.ext.templating.profile.VAPProfile;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.install.api.InstallConstants;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.OSInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stage tests, component lookups, property access and the remove helpers used by the undo steps
 * are inherited members, not declared here.
 */
public class InstallExtModuleActionMgr extends ExtModuleActionMgrBase {
	private static final ContextLogger logger = LoggingManager
	.getContextLogger(InstallExtModuleActionMgr.class.getName());
  /**
   * Keys of the wizard properties that getProperties declares and the private getters read back,
   * except CLUSTER_NODES, which is a key inside the templating resource's properties text.
   */
  public static final String MODULE_TYPE = "ModuleType";
  public static final String WORKING_DIR = "WorkingDir";
  public static final String CACHE_DIR = "CacheDir";
  public static final String LOGS_DIR = "LogsDir";
  public static final String VAP_AGENT_ID = "VAPAgentId";
  public static final String VAP_UPLOAD_DIR = "VAPUploadDir";
  public static final String VIEWER_HOST = "ViewerHost";
  public static final String VIEWER_CONTEXT = "ViewerContext";
  public static final String VIEWER_PORT = "ViewerPort";
  public static final String RENDER_SITES = "RenderSites";
  public static final String PATH_PREFIX = "URLPathPrefix";
  public static final String SERVER_TYPE = "ServerType";
  public static final String HAS_DATASOURCE = "HasDataSource";
  public static final String DATASOURCE_JNDI_NAME = "DataSourceJNDIName";
  public static final String CLUSTER_NODES = "cluster.nodes";
  /**
   * Module type codes. isDPM, isDSM and isRM compare them without regard to case, so "dsm" counts
   * as DSM.
   */
  public static final String MODULE_TYPE_DYNAMIC_PORTAL = "DPM";
  public static final String MODULE_TYPE_DYNAMIC_SITE = "DSM";
  public static final String MODULE_TYPE_RENDER = "RM";
  /**
   * Server type values. Only LOCAL is tested, by isLocalServerType, and it makes working
   * directories local to the default agent.
   */
  public static final String REMOTE_PREVIEW_SERVER = "REMOTE";
  public static final String LOCAL_PREVIEW_SERVER = "LOCAL";
  /**
   * Placeholder agent choice that getAgents lists first. getVAPAgentComponent treats it like an
   * empty id and returns null, which turns off every VAP-specific check and step.
   */
  public static final String NULL_VAP_AGENT_ID = "N/A";
	/**
	 * Key and bundle name that CreateResources merges into the VgnExtContributor generic resource
	 * on the management stage.
	 */
	public static final String CPS_WCM_VALIDATION_BUNDLE_KEY = "wcm.widget.validationBundle";
	public static final String CPS_WCM_VALIDATION_BUNDLE_VALUE = "com.garderen.ext.templating.TemplatingWidgetMsgs";
  
	/**
	 * EnableSamplePreviewInstance is compared against SAMPLE_PREVIEW_INST_NEEDED without regard to
	 * case. The two zip names are looked up under the imports folder of an installation directory
	 * by importSampleSite.
	 */
	public static final String ENABLE_SAMPLE_PREVIEW_INSTANCE = "EnableSamplePreviewInstance";
	public static final String SAMPLE_SITE_EXPORT_ZIP = "VgnSampleSite.zip";
	public static final String SAMPLE_SITE_EXPORT_POST_IMPORT_ZIP = "VgnSampleSitePostImport.zip";
	
	public static final String SAMPLE_SITE_NODE_URL = "/vgn-innovate";
	public static final String SITES_NODE_URL = "/sites";
	/**
	 * Value and key that updateGenericResourceProps writes into the templating resource for the
	 * embedded preview instance.
	 */
	public static final String EMBEDDED_APP_LINK_PRINTER_IMPL = "com.garderen.ext.furl.link.FriendlyURLLinkPrinter";
	public static final String EMBEDDED_APP_LINK_PRINTER_IMPL_KEY = "VgnPreviewServer.link.printer.impl";
	
	public static final String UTF8_ENC = "UTF-8";
	public static final String SAMPLE_PREVIEW_INST_NEEDED = "YES";
	/**
	 * Shared by every instance in the JVM. ConfigureEmbeddedPreviewServer, when queued by
	 * getActionStepMgr for the embedded sample preview, sets it to false as it starts and back to
	 * true if it does not complete. While it is false, ConfigureEmbeddedPreviewServer takes the
	 * host and port from the CS component and skips the sample site import, and ImportPackages
	 * does the import instead. ImportPackages always sets it back to true.
	 */
	public static boolean registerStandAlonePreviewInst = true;
	/**
	 * File sync interval written on the management stage. Every other stage gets 5000 instead.
	 */
	public static final String CACHE_FILESYNC_INTERVAL_MGMT_STG_DEF_VALUE = "0";
  
  /**
   * Set to true by verifyVAPAgent and to false by populateWorkingDirs on production or local
   * setups. It decides whether getActiveConfigAgentId reports the VAP agent or the default agent.
   */
  private boolean mUseVAPAgent = false;
  /**
   * Filled by verifyVAPUploadDir and set to empty when reading the version fails. While it stays
   * empty, isInvalidUploadDir reports a DPM upload directory as invalid.
   */
  private String mPortalVersion = "";

  public static final String TEXTBLOCK_COMP_TABLE = "VGNEXTTEXTBLOCK";
  public static final String IMAGE_COMP_TABLE = "VGNEXTIMAGE";
  public static final String QUERY_COMP_TABLE = "VGNEXTQUERYCOMPONENT";
  public static final String CHANNELNAV_COMP_TABLE = "VGNEXTCHANNELNAVCOMP";
  public static final String CONTENTSELECT_COMP_TABLE = "VGNEXTCONTENTSELECTCOMP";
  public static final String SEARCHRESULTS_COMP_TABLE = "VGNEXTSEARCHRESULTSCOMPONENT";
  public static final String MULTISELECT_COMP_TABLE = "VGNEXTMSCPARENT";
  public static final String SEARCHTOOLBAR_COMP_TABLE = "VGNEXTSEARCHTOOLBARCOMPONENT";
  public static final String RENDERINGTYPE_COLUMN_NAME = "RENDERINGTYPE";
  
  /**
   * Classpath template that the preview step processes only when the VgnPreviewServer instance has
   * no provider container yet.
   */
  public static final String CREATE_PREVIEW_PROVIDER_CONTAINER_NODE = "/com/garderen/as/config/template/providercontnode_preview_cfg.xml";
  /**
   * configureProvider looks up the e-commerce name to decide whether to register the provider.
   * Both names become the NAME property of a CONFIGURE_PROVIDER action.
   */
  public static final String SAMPLE_ECOMMERCE_PROVIDER_NAME = "Sample E-Commerce Provider";
  public static final String SAMPLE_WIDGET_PROVIDER = "Sample Widget Provider";
  
  /**
   * The choices shown in the HasDataSource prompt. CreateResources compares the answer with "TRUE"
   * without regard to case, so anything else counts as false.
   */
  public static final String TRUE = "TRUE";
  public static final String FALSE = "FALSE";

	public InstallExtModuleActionMgr() {
	}

	/**
	 * Single template. ImportPackages processes the same path again when it runs.
	 */
	public String[] getTemplateNames() {
		String[] templates = { "/com/garderen/as/config/template/extmodulevmc_cfg.xml" };

		return templates;
	}

	public String getWizardName() {
		return "/com/garderen/as/config/wizard/installextmod.xml";
	}

	public String getVMCCfgId() throws ConfigException {
		return getAppSvcsComponent().getVMCComponent().getConfigId();
	}

	/**
	 * Only declares the properties and their prompts. Values come from the wizard or from the
	 * populate methods. MODULE_TYPE is the only property given a fixed option list, and the rest
	 * are free text, which is why the verify methods check them later.
	 */
	public ConfigProperty[] getProperties() {
		java.util.List<ConfigProperty> list = new java.util.ArrayList<ConfigProperty>();

		ConfigProperty prop = new ConfigProperty(MODULE_TYPE,
				"Module Type");
		String[] moduleOptions = { MODULE_TYPE_DYNAMIC_PORTAL,
				MODULE_TYPE_DYNAMIC_SITE, MODULE_TYPE_RENDER };
		prop.setOptions(moduleOptions);
		list.add(prop);

		prop = new ConfigProperty(WORKING_DIR, "Working Directory");
		list.add(prop);

		prop = new ConfigProperty(CACHE_DIR, "Cache Directory");
		list.add(prop);

		prop = new ConfigProperty(LOGS_DIR, "Logs Directory");
		list.add(prop);

		prop = new ConfigProperty(
				VAP_AGENT_ID,
				"Id for Config Agent that resides on the host where VAP is installed. Only used if DPM ModuleType is chosen");
		list.add(prop);

		prop = new ConfigProperty(VAP_UPLOAD_DIR,
				"VAP Upload Directory. Only required if DPM ModuleType is chosen");
		list.add(prop);

		prop = new ConfigProperty(VIEWER_HOST, "Viewer System Host");
		list.add(prop);

		prop = new ConfigProperty(VIEWER_PORT, "Viewer System Port");
		list.add(prop);

		prop = new ConfigProperty(VIEWER_CONTEXT, "Viewer System Context");
		list.add(prop);
		
		prop = new ConfigProperty(HAS_DATASOURCE,
				"Do you want the DataSource to be configured? Choices are " + TRUE + " or " + FALSE);
		list.add(prop);

		prop = new ConfigProperty(DATASOURCE_JNDI_NAME,
				"Data Source JNDI name. Connection is not validated at configuration time, make sure settings on the pool are correct.");
		list.add(prop);

		prop = new ConfigProperty(RENDER_SITES,
				"A comma separated list of sites to perform rendering for");
		list.add(prop);
		
		prop = new ConfigProperty(PATH_PREFIX, "File Prefix URL");
		list.add(prop);

		prop = new ConfigProperty(SERVER_TYPE, "Server Type");
		list.add(prop);
		
		prop = new ConfigProperty(ENABLE_SAMPLE_PREVIEW_INSTANCE,
						"Enable Sample Preview Instance");
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = list.toArray(propArray);

		return propArray;
	}

	/**
	 * Defaults are filled in before any check runs, and the first error is returned at once. Each
	 * populate method runs only when its own value is empty. Any ConfigException from a lookup or
	 * file operation becomes an error status rather than escaping. The viewer port has no default,
	 * so an empty port reaches verifyViewerHostPort and fails there.
	 */
	public ConfigStatus validateProperties() {
		try {
			ConfigStatus status = ConfigStatus.getOK();
			
			String viewerHost = getViewerHost();
			if ((viewerHost == null) || (viewerHost.length() == 0)) {
				status = populateViewerHost();
				if (status.isError()) {
					return status;
				}
			}

			String viewerContext = getViewerContext();
			if ((viewerContext == null) || (viewerContext.length() == 0)) {
				status = populateViewerContext();
				if (status.isError()) {
					return status;
				}
			}

			String workingDir = getWorkingDir();
			if ((workingDir == null) || (workingDir.length() == 0)) {
				// Runs only when WorkingDir is empty, but it also overwrites CacheDir and LogsDir.
				// Outside production and local server setups it writes empty strings, so
				// verifyWorkingDirs then fails unless the user typed all three.
				status = populateWorkingDirs();
				if (status.isError()) {
					return status;
				}
			}
			
			// Always runs, so all three directories must be non-empty by this point, whether the
			// user typed them or populateWorkingDirs filled them in.
			status = verifyWorkingDirs();
			if (status.isError()) {
				return status;
			}
			
			// VAP checks apply only when the module is DPM and a real agent id was chosen. With
			// N/A or an empty id they are skipped.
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

			// Render sites are required only for RM on production. The URL path prefix is required
			// for every production module.
			if (isProductionStageRM()) {
				status = verifyRenderSites();
				if (status.isError()) {
					return status;
				}
			}

			if (isProductionStage()) {
				status = verifyURLPathPrefix();
				if (status.isError()) {
					return status;
				}
			}

			status = verifyViewerHostPort();
			if (status.isError()) {
				return status;
			}
		} catch (ConfigException ce) {
			return ConfigStatus.createError(ce);
		}

		// Returns a fresh OK status, not the last one, so any warnings from earlier checks are
		// dropped.
		return ConfigStatus.getOK();
	}

	/**
	 * isMgmtStage is read before isDPM. If either lookup throws, the flag not yet read stays
	 * false, so a failure on the first read queues only validation, resources, listeners and the
	 * commit. The steps run in the order they are added.
	 */
	public ActionStepMgr getActionStepMgr() {
		boolean isMgmtStage = false;
		boolean isDPM = false;
		try {
			isMgmtStage = isMgmtStage();
			isDPM = isDPM();
		} catch (ConfigException ex) {
			if( logger.isDebugEnabled() )
				logger.debug("Error occurred while ascertaining whether this is production stage");
		}

		ActionStepMgr mgr = new ActionStepMgr(4);

		mgr.addStep(new ValidateProperties());
		mgr.addStep(new CreateResources());	
		mgr.addStep(new ConfigureListeners());

		// TAS, the sample preview, the package import and the role creation run only on the
		// management stage. CopyVAPFiles is queued for any DPM module even when no VAP agent was
		// chosen.
		if (isMgmtStage) {
			mgr.addStep(new ConfigureTAS());
		}
		if (isDPM) {
			mgr.addStep(new CopyVAPFiles());
		}

		// With importInPackagesStep set, the preview step clears the shared flag so that the
		// sample site import is done by ImportPackages after the extension template has been
		// processed. If the EnableSamplePreviewInstance property cannot be read, the preview step
		// is left out and ImportPackages is still queued.
		if (isMgmtStage) {			
			try {
				if(SAMPLE_PREVIEW_INST_NEEDED
						.equalsIgnoreCase(getEnableSamplePreviewInstance())){
					ConfigureEmbeddedPreviewServer previewStep = new ConfigureEmbeddedPreviewServer();
					previewStep.importInPackagesStep = true;
					mgr.addStep(previewStep);
				}
			} catch (ConfigException e) {
				logger.debug("The property 'EnableSamplePreviewInstance' is not found!");
			}					
			mgr.addStep(new ImportPackages());
			mgr.addStep(new CreateCPSRolesAndCapabilities());
		}
		
		// The commit goes last, after every configuration step.
		mgr.addStep(new ActionMgrBase.CommitStep());

		return mgr;
	}

	/**
	 * Only the status is returned. ImportPackages and the preview step discard it, so for them
	 * only a thrown ConfigException stops the step.
	 */
	private ConfigStatus processTemplate(String template) throws ConfigException {
		return getTemplateOps().processTemplate(template, this).getConfigStatus();
	}

	/**
	 * Repeats validation when the steps run, so defaults are filled in and checked before
	 * CreateResources reads the values.
	 */
	class ValidateProperties extends LocalActionStep {
		public ValidateProperties() {
			super("Validating input Properties");
		}

		public ConfigStatus doStep() {
			return validateProperties();
		}
	}

	class CreateSchema extends LocalActionStep {
		public CreateSchema() {
			super("Creating Database Tables & Indexes");
		}

		public ConfigStatus doStep() {
			return manageSchema(true);
		}

		public ConfigStatus undoStep() {
			return manageSchema(false);
		}
	}

	/**
	 * Builds the templating properties resource on every stage. Off the management stage it also
	 * adds an invalidation rules resource and a static_file URL path prefix resource. On the
	 * management stage it instead merges the validation bundle into an existing VgnExtContributor
	 * resource. undoStep delegates to removeResources.
	 */
	class CreateResources extends LocalActionStep {
		public CreateResources() {
			super("Creating Property and URL Path Prefix Resources");
		}

		public ConfigStatus doStep() {
			IConfigOps ops = null;

			try {
				// A new ops handle is created for this step and released in the finally block.
				ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);

				AppSvcsComponent asComp = getAppSvcsComponent();
				CSAgentComponent agentComp = getAgentComponent();
				CDSComponent cdsComp = asComp.getCDSComponent();
				CMSComponent cmsComp = cdsComp.getStageComponent()
						.getCMSComponent();
				CMSProduct cmsProd = cmsComp.getCMSProduct();
				OSInfo osInfo = agentComp.getAgentContext().getOSInfo();
				boolean isMgmtStage = isMgmtStage();
				boolean isDPM = isDPM();
				
				Properties resProps = new Properties();

				// Paths are normalized by the default agent's OS info, because the directories
				// live on that agent's host.
				resProps.setProperty("templating.workingDir", osInfo.getNormalizedPath(getWorkingDir()));
				// DPM selects VAPProfile and the vap70 delivery type. DSM and RM select
				// DefaultProfile and jsp.
				resProps.setProperty("profile.impl", (isDPM ? VAPProfile.class.getName() : DefaultProfile.class.getName()));
				resProps.setProperty("objectcache.impl", ObjectCache.class.getName());
				resProps.setProperty("regions.defaultpath", "/Components");
				resProps.setProperty("delivery.type", (isDPM ? "vap70" : "jsp"));
				resProps.setProperty("viewer.protocol", "http");
				// Relies on ValidateProperties having filled in and checked the host, port and
				// context. Properties rejects a null value with a NullPointerException, which the
				// generic catch turns into an error status.
				resProps.setProperty("viewer.host", getViewerHost());
				resProps.setProperty("viewer.port", getViewerPort());
				resProps.setProperty("viewer.context", getViewerContext());
				resProps.setProperty("site.info.impl", "com.garderen.ext.templating.link.ExtendedSiteInfo");
				resProps.setProperty("vap.portal.context", "/portal");
				resProps.setProperty("log.disable", "false");
				resProps.setProperty("log.isLoggingDebug", "true");
				resProps.setProperty("log.debugLogFilename", osInfo.getNormalizedPath(getLogsDir() + "/debug"));
				// Data source settings are written only on the management stage. getHasDataSource
				// never returns null, so the comparison cannot fail, and the JNDI name is blank
				// unless the answer is TRUE.
				if (isMgmtStage) {
					resProps.setProperty("default.hasDataSource", getHasDataSource());
					if (getHasDataSource().equalsIgnoreCase("TRUE")) {
					  resProps.setProperty("default.dataSource.jndiName", getDataSourceJNDIName());
					} else {
						resProps.setProperty("default.dataSource.jndiName", "");
					}
				}
				resProps.setProperty("default.mapping.cacheLifeTime", Long.toString(600000L));  // 10 minutes in milliseconds
				resProps.setProperty("query.component.cache.cacheLifeTime", "180000"); // 3 minutes in milliseconds
				if (isProductionStageRM())
					resProps.setProperty("render.renditionable.sites", getRenderSites());
				resProps.setProperty("dynamicDependencyMgmt", "false");

				// Friendly URL mapping and its cache are set up for DPM and DSM and left out for
				// RM.
				if (isNotRM()) {
					resProps.setProperty("furl.mappers", "channelMapper,friendlyURLMapper");
					resProps.setProperty("channelMapper.className", "com.garderen.ext.furl.mappers.channel.ChannelMapper");					
					resProps.setProperty("furl.legacy.vanityurls.redirection.mapper", "channelMapper");

					resProps.setProperty("friendlyURLMapper.className", "com.garderen.ext.furl.mappers.managed.FriendlyURLMapper");

					resProps.setProperty("furl.cache.enabled", "true");
					resProps.setProperty("furl.cache.capacity", "10000");
					resProps.setProperty("furl.cache.ordering.mode", "true");
					resProps.setProperty("furl.cache.impl", "com.garderen.ext.furl.cache.URLMappingCacheImpl");
					resProps.setProperty("furl.assoc.chan.maxentries", "500");
					resProps.setProperty("furl.translator.impl", "com.garderen.ext.furl.link.URLTranslatorImpl");
					resProps.setProperty("furl.managed.reference", "true");
				}
				resProps.setProperty("object.cache.cacheDir", osInfo.getNormalizedPath(getCacheDir() + "/ObjectCache"));
				resProps.setProperty("object.cache.max.memory.used", Long.toString(33554432L));  // 32 MB in bytes
				resProps.setProperty("object.cache.max.size", Integer.toString(25000));
				resProps.setProperty("object.cache.name", "ObjectCache");

				// Example: on production the interval becomes "5000". On the management stage it
				// stays "0".
				String fsInterval = CACHE_FILESYNC_INTERVAL_MGMT_STG_DEF_VALUE;
				if (!isMgmtStage) {
					fsInterval = Long.toString(5000L);  // 5 seconds in milliseconds
				}
				resProps.setProperty("object.cache.fs.interval", fsInterval);
				resProps.setProperty("object.cache.expiration.batch.size", Long.toString(1000L));
				resProps.setProperty("object.cache.reduction.factor", Integer.toString(80));
				resProps.setProperty("object.cache.cacheLifeTime", Long.toString(86400000L));  // 24 hours in milliseconds
				resProps.setProperty("object.cache.max.disk.used", Long.toString(1073741824L));  // 1GB in bytes
				resProps.setProperty("object.cache.max.files", Long.toString(800000L));
				resProps.setProperty("object.cache.purge.files.interval", Long.toString(180000L));  // 3 minutes in milliseconds
				resProps.setProperty("templating.url.generateFull", "false");
				
				String resValue = ConfigComponent.propsToString(resProps);

				logger.debug("Creating the generic resource: VgnExtTemplating Resource with properties: " + resValue);
				// The resource type id is the CMS product id followed by the registered resource
				// type node and the generic resource node, joined with "/". Example: "p/R/G" for
				// the ids p, R and G.
				ConfigProperty[] configProps = new ConfigProperty[4];

				configProps[0] = new ConfigProperty("ResourceTypeCfgId");
				configProps[0].setValue(cmsProd.getConfigId() + "/"
						+ RegResourceTypeComponent.NODE_NAME + "/"
						+ GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty("ResourceName");
				configProps[1].setValue("VgnExtTemplating Resource");
				configProps[2] = new ConfigProperty("ResourceValue");
				configProps[2].setValue(resValue);
				configProps[3] = new ConfigProperty("GenericResourceType");
				configProps[3].setValue("Properties");

				// Added under the CDS resources node. On error the step returns at once, and
				// anything already added is left for undoStep to remove.
				ConfigStatus status = ops.doBatchAction(
						cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null,
						configProps, true).getConfigStatus();
				if (status.isError()) {
					logger.debug("Failed adding generic resource");

					return status;
				}
				
				// The rules file is read through the default agent from its lib/sdk folder.
				// Contents that come back null become an empty string, so the BeanDefsXML resource
				// is still created, just with an empty value.
				if (!isMgmtStage()) {
					resValue = "";
					String filePath = agentComp.getInstallationDirectory() + "/lib/sdk/" + "applicationContext-invalidationRules.xml";
					if (filePath != null) {
							resValue = agentComp.getAgentContext().getFileOps().getFileContents(filePath);
					}
					if (resValue == null) {
						resValue = "";
					}

					logger.debug("Creating the generic resource: VgnExtTemplating Invalidation Rules with properties: " + resValue);
					configProps = new ConfigProperty[4];

					configProps[0] = new ConfigProperty("ResourceTypeCfgId");
					configProps[0].setValue(
							cmsProd.getConfigId() + "/" +
									RegResourceTypeComponent.NODE_NAME + "/" +
									GenericResourceComponent.NODE_NAME
					);
					configProps[1] = new ConfigProperty("ResourceName");
					configProps[1].setValue("VgnExtTemplating Invalidation Rules");
					configProps[2] = new ConfigProperty("ResourceValue");
					configProps[2].setValue(resValue);
					configProps[3] = new ConfigProperty("GenericResourceType");
					configProps[3].setValue("BeanDefsXML");

					status = ops.doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING",
							null, configProps, true).getConfigStatus();
					if (status.isError()) {
						logger.debug("Failed adding generic resource");

						return status;
					}
				}

				// The prefix value is required only on production stages by validateProperties, so
				// on any other non-management stage it is stored as given.
				if (!isMgmtStage) {
					logger.debug("Creating the URL path prefix resource: static_file");
					configProps = new ConfigProperty[3];

					configProps[0] = new ConfigProperty("ResourceTypeCfgId");
					configProps[0].setValue(cmsProd.getConfigId() + "/"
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

				// Only a VgnExtContributor resource that already exists is changed. If none is
				// found, nothing is created and the step still succeeds.
				if (isMgmtStage) {
					StageComponent stageComp = asComp.getCDSComponent()
							.getStageComponent();
					GenericResourceComponent resComp = (GenericResourceComponent) stageComp
							.getResource(GenericResourceComponent.NODE_NAME,
									"VgnExtContributor");

					if (resComp != null) {
						if (logger.isDebugEnabled())
							logger.debug("Found CCE Generic Resource VgnExtContributor");

						String propsValue  = resComp.getData();
						// The text goes through UTF-8 bytes and back through a Reader, so
						// Properties.load applies key=value parsing and keeps non-Latin characters
						// as they are.
						ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propsValue.getBytes(UTF8_ENC));
						Properties cceProps = new Properties();
						cceProps.load(new InputStreamReader(propsBodyStream, UTF8_ENC));
						
						if( cceProps != null ) {
							if (logger.isDebugEnabled())
								logger.debug("CCE resource has existing set of properties");

							if( cceProps.containsKey(CPS_WCM_VALIDATION_BUNDLE_KEY) ) {
								if (logger.isDebugEnabled())
									logger.debug("CCE resource has as an existing key for " + CPS_WCM_VALIDATION_BUNDLE_KEY);

								String oldValue = (String) cceProps.get(CPS_WCM_VALIDATION_BUNDLE_KEY);
								// An existing bundle list is extended rather than replaced.
								// Example: "x" becomes
								// "x,com.garderen.ext.templating.TemplatingWidgetMsgs". Running
								// the step again appends the bundle once more.
								String newValue = oldValue + "," + CPS_WCM_VALIDATION_BUNDLE_VALUE;
								cceProps.setProperty(CPS_WCM_VALIDATION_BUNDLE_KEY, newValue);
								
								if (logger.isDebugEnabled())
									logger.debug("CCE resource key for validation messages has been updated with " + newValue);
							}else{
								// Example: with no existing key, the value becomes exactly
								// com.garderen.ext.templating.TemplatingWidgetMsgs.
								cceProps.setProperty(CPS_WCM_VALIDATION_BUNDLE_KEY, CPS_WCM_VALIDATION_BUNDLE_VALUE);
								if (logger.isDebugEnabled())
									logger.debug("CCE validation resource key and validation bundle name has been set as key=" 
														+CPS_WCM_VALIDATION_BUNDLE_KEY+"" +
																"value="+CPS_WCM_VALIDATION_BUNDLE_VALUE);
							}
							
							// The merged properties are serialized again and stored in the
							// component's DATA variable.
							String value = ConfigComponent.propsToString(cceProps);
							resComp.setVariableValue(GenericResourceComponent.DATA, value);
						}
					}
				}

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				// ConfigExceptions keep their own status. Any other exception, including a
				// NullPointerException from Properties, is wrapped through ConfigException.getOne.
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				// A failure while releasing ops is swallowed so that it cannot replace the step's
				// result.
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception ignore) {
					}
				}
			}
		}

		public ConfigStatus undoStep() {
			return removeResources();
		}
	}

	/**
	 * Appends listener class names to named event components. The three Deployment.ManagedObject
	 * events get the templating listener on every stage, persistence events are wired only on the
	 * management stage, and file and job events only on production. A production RM module appends
	 * rendering listeners to several of the same events, so those events end up with two
	 * listeners. undoStep delegates to removeListeners.
	 */
	class ConfigureListeners extends LocalActionStep {
		public ConfigureListeners() {
			super("Configuring Event Listeners");
		}

		public ConfigStatus doStep() {
			try {
				EventContainerComponent eventContainerComp = getAppSvcsComponent()
						.getEventContainerComponent();
				EventComponent eventComp;

				eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectCreate");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

				eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectDelete");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

				eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectUpdate");
				eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

				if (isMgmtStage()) {
					eventComp = eventContainerComp.getEventComponent("PrePersistence.Create");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp.getEventComponent("PrePersistence.Delete");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp.getEventComponent("PrePersistence.Update");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					// The Post-persistence events get two listeners each, appended in this order.
					eventComp = eventContainerComp.getEventComponent("PostPersistence.Create");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp.getEventComponent("PostPersistence.Delete");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");

					eventComp = eventContainerComp.getEventComponent("PostPersistence.Update");
					eventComp.appendListener("com.garderen.ext.templating.cache.ContentUpdateListener");
					eventComp.appendListener("com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener");
				}

				if (isProductionStage()) {
					eventComp = eventContainerComp.getEventComponent("Deployment.JobAbort");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.JobCommit");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileCreate");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileUpdate");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileDelete");
					eventComp.appendListener("com.garderen.ext.templating.cache.DeploymentEventListener");
				}

				// Example: for production RM, Deployment.FileCreate receives the templating
				// listener first, then RenderingFileDeploymentListener.
				if (isProductionStageRM()) {
					eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectCreate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectDelete");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectUpdate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingManagedObjectDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileCreate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileDelete");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.FileUpdate");
					eventComp.appendListener("com.garderen.as.server.event.RenderingFileDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.JobAbort");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobAbortDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.JobCommit");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobCommitDeploymentListener");

					eventComp = eventContainerComp.getEventComponent("Deployment.JobStart");
					eventComp.appendListener("com.garderen.as.server.event.RenderingJobStartDeploymentListener");
				}

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}

		public ConfigStatus undoStep() {
			return removeListeners();
		}
	}

	/**
	 * Clears the key manager and trust manager algorithm settings on the JSSE component of the CS
	 * component's TAS.
	 */
	class ConfigureTAS extends LocalActionStep {
		public ConfigureTAS() {
			super("Configuring Trusted Authentication Service");
		}

		public ConfigStatus doStep() {
			try {
				CSComponent csComp = CSComponent
						.getCSComponent(getIConfigSpace());
				JSSEComponent tasJSSEComp = csComp.getTASComponent()
						.getJSSEComponent();

				// Both variables are set to the empty string rather than removed.
				tasJSSEComp.setVariableValue("KEY_MGR_ALGORITHM", "");
				tasJSSEComp.setVariableValue("TRUST_MGR_ALGORITHM", "");

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}

		public ConfigStatus undoStep() {
			return removeListeners();
		}
	}

	/**
	 * Queued for every DPM module, but it copies only when a VAP agent was chosen. Otherwise it
	 * returns OK without doing anything.
	 */
	class CopyVAPFiles extends LocalActionStep {
		public CopyVAPFiles() {
			super("Uploading VAP Files");
		}

		public ConfigStatus doStep() {
			try {
				if (isDPMWithVAPAgent()) {
					CSAgentComponent vapAgentComp = getVAPAgentComponent();
					IFileOps vapFileOps = vapAgentComp.getAgentContext()
							.getFileOps();

					logger.debug("Copying the vgn-ext-templating-8.5.car file to the VAP upload directory");
					// Both paths are resolved by the VAP agent's file operations: the source is
					// its install lib/sdk folder and the target is the VAP upload directory that
					// verifyVAPUploadDir checked.
					vapFileOps.copyFile(vapAgentComp
							.getInstallationDirectory()
							+ "/lib/sdk/"
							+ "vgn-ext-templating-8.5.car", getVAPUploadDir()
							+ "/" + "vgn-ext-templating-8.5.car", new Boolean(
							true));
				}

				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			}
		}
	}

	/**
	 * Processes the extension template, then imports the sample site only if the preview step
	 * cleared the shared flag. A failed import becomes a warning with message 487 instead of an
	 * error. The finally block restores the flag on every path, including errors, so a later run
	 * starts with it set. undoStep delegates to removeMgmtConsoleObjects.
	 */
	class ImportPackages extends LocalActionStep {
		public ImportPackages() {
			super("Importing Content Types and Mgmt Console Extensions");
		}

		public ConfigStatus doStep() {
			try {
				AppSvcsComponent asComp = getAppSvcsComponent();
								
				processTemplate("/com/garderen/as/config/template/extmodulevmc_cfg.xml");
				if(!registerStandAlonePreviewInst){
					boolean importStatus = doImportSampleSite(asComp);
					if (!importStatus) {
						logger.error("Innovate samplesite import failed");
						return ConfigStatus.createWarning(ConfigMsg.getMsgObject("487"));
					}
				}
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			}finally{
				registerStandAlonePreviewInst = true;
			}		
		}

		public ConfigStatus undoStep() {
			return removeMgmtConsoleObjects();
		}
	}

	/**
	 * Creates the CPS roles and capabilities through RolesInit, then grants the capability sets in
	 * a fixed order. Archive capabilities are added only when at least one archive CDS id exists.
	 * undoStep delegates to removeRolesAndCapabilities.
	 */
	class CreateCPSRolesAndCapabilities extends LocalActionStep {
		public CreateCPSRolesAndCapabilities() {
			super("Creating CPS specific Roles and Capabilities");
		}

		public ConfigStatus doStep() {
			try {
				logger.debug("Start :::: InstallExtModuleActionMgr :: CreateCPSRolesAndCapabilities : doStep");
				RolesInit rI = new RolesInit();
				rI.createCPSRolesAndCapabilities();
				
				logger.debug("End :::: InstallExtModuleActionMgr :: CreateCPSRolesAndCapabilities : doStep");
				
				// Assign inline link annotation capabilities to the presentation roles.
				rI.assignInlineLinkCapabToPresnRoles();
				
				rI.assignCapabToPresnRoles();
				rI.assignExternalCapabilities();
				rI.assignExternalComponentsCapabilities85008510();
				rI.assignWMMCapabToPresentationRoles();
				
				// A new ConfigureArchiveActionMgr is used only to list archive CDS ids in this
				// config space. An empty list skips the archive capabilities.
				List<String> archiveCDSIds = new ConfigureArchiveActionMgr().getArchiveCDSIds(
						getIConfigSpace());
				if (!archiveCDSIds.isEmpty()) {
					rI.createAndAssignArchiveCapabilities();
				}
				
				return ConfigStatus.getOK();
			} catch (ConfigException cex) {
				return ConfigStatus.createError(ConfigMsg
						.getMsgObject("252"));
			}
		}

		public ConfigStatus undoStep() {
			return removeRolesAndCapabilities();
		}
	}
	
	/**
	 * Installs a DSM preview instance named VgnPreviewServer, then makes sure its provider
	 * container, device segments, sample e-commerce provider and sample widget provider exist. It
	 * flushes the provider cache, optionally imports the sample site and finally records the
	 * instance in the templating resource.
	 */
	class ConfigureEmbeddedPreviewServer extends LocalActionStep {
		/**
		 * Set only by getActionStepMgr. When true, this step hands the sample site import over to
		 * ImportPackages through the shared flag.
		 */
		boolean importInPackagesStep = false;

		public ConfigureEmbeddedPreviewServer() {
			super("Configuring An Embedded Sample Preview Application Instance");
		}

		public ConfigStatus doStep() {
			IConfigOps ops = null;
			ConfigStatus status = ConfigStatus.getOK();
			boolean completed = false;
			if (importInPackagesStep) {
				// The flag is cleared before any work, so the checks below and ImportPackages both
				// see the handoff.
				registerStandAlonePreviewInst = false;
			}
			try {
				ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
				AppSvcsComponent asComp;
				List<ConfigProperty> list = new ArrayList<ConfigProperty>();
				// With the flag cleared, the viewer host and port are overwritten with the CS
				// component's JNDI host and CS port. Otherwise the wizard's VIEWER_HOST and
				// VIEWER_PORT values are passed on unchanged.
				if(!registerStandAlonePreviewInst){
					ConfigStatus configStatus = populateVCMHostPort();
					if(configStatus.isError()){
						return configStatus;
					}
				}	
						
				// The ConfigProperty objects are taken from this manager as they are, so they
				// carry whatever values they hold at this point.
				list.add(getProperty(VIEWER_HOST));
				list.add(getProperty(VIEWER_PORT));
				
		        // Fixed settings for the embedded instance: DSM module, LOCAL server type,
		        // /docroot prefix, the sites context, and the same instance and display name.
		        ConfigProperty prop = new ConfigProperty(MODULE_TYPE);
				prop.setValue(MODULE_TYPE_DYNAMIC_SITE);
				list.add(prop);
				
				prop = new ConfigProperty(SERVER_TYPE);
				prop.setValue(LOCAL_PREVIEW_SERVER);
				list.add(prop);

				prop = new ConfigProperty(PATH_PREFIX);
				prop.setValue("/docroot");
				list.add(prop);
			
				prop = new ConfigProperty("ViewerInstanceName");
				prop.setValue("VgnPreviewServer");
				list.add(prop);

				prop = new ConfigProperty(VIEWER_CONTEXT);
				prop.setValue("sites");
				list.add(prop);
				
				prop = new ConfigProperty("ViewerDisplayName");
				prop.setValue("VgnPreviewServer");
				list.add(prop);
				
				// These two names are the literal strings shown, not the values of this class's
				// HAS_DATASOURCE and DATASOURCE_JNDI_NAME constants.
				prop = new ConfigProperty("HAS_DATASOURCE");
				prop.setValue("TRUE");
				list.add(prop);
	
	
				prop = new ConfigProperty(
						"DATASOURCE_JNDINAME");
				prop.setValue(InstallConstants.EMBEDDED_PREVIEW_SERVER_DATASOURCE_JNDINAME);
				list.add(prop);
	
				ConfigProperty[] propArray = new ConfigProperty[list.size()];
				propArray = 
					list.toArray(propArray);
	
				// The install action runs against this manager's own config component and adds the
				// preview instance there.
				String asCfgId = getConfigComponent().getConfigId();

				ConfigActionResult result = ops.doBatchAction(asCfgId,
						"INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION", null, propArray, true);
				if (result.getConfigStatus().isError()) {
					return result.getConfigStatus();
				}
				
				asComp = getAppSvcsComponent();
	
				// The provider container must exist before configureProvider can look up and
				// register providers under it.
				if( ! asComp.getPreviewInstanceComponent("VgnPreviewServer").hasProviderContainerComponent() ){
					processTemplate(CREATE_PREVIEW_PROVIDER_CONTAINER_NODE);
				}			
				// Order matters: device segments, then the e-commerce provider, then the widget
				// provider. The first error returns at once and leaves completed false.
				ConfigStatus configStatus = configureDeviceProviderAndSegments(asComp, ops);
				if (configStatus.isError()) {
					return configStatus;
				}

				configStatus = configureProvider(asComp, ops);
				if (configStatus.isError()) {
					return configStatus;
				}
				configStatus = configureSampleWidgetProvider(asComp, ops);
				if (configStatus.isError()) {
					return configStatus;
				}
				// The service provider cache is flushed after every provider is registered, before
				// the optional sample site import.
				ServiceProviderUtil.flushCache();
				// True here only when this step did not clear the flag, that is, when it was not
				// queued for the handoff to ImportPackages.
				if(registerStandAlonePreviewInst){		
					boolean importStatus = doImportSampleSite(asComp);
					if (!importStatus) {
						logger.error("Innovate samplesite import failed");
						// A failed import adds a warning to the returned status. The step still
						// goes on to update the templating resource.
						status.mergeStatus(ConfigStatus.createWarning(ConfigMsg.getMsgObject("487")));
					}
				}
				
				updateGenericResourceProps();
				// Set only after every call has succeeded. Example: if configureProvider returns
				// an error, the finally block sets the flag back to true, so ImportPackages then
				// skips the sample site import.
				completed = true;
				return status;
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				if (!completed && importInPackagesStep) {
					registerStandAlonePreviewInst = true;
				}
				if (ops != null) {
					try {
						ops.remove();
					} catch (Exception ignore) {
					}
				}
			}
		}
		
		public void updateGenericResourceProps() throws ConfigException, IOException {
			AppSvcsComponent asComp = getAppSvcsComponent();
			CDSComponent cdsComp = asComp.getCDSComponent();
			
			GenericResourceComponent resComp = (GenericResourceComponent) cdsComp
					.getResource(GenericResourceComponent.NODE_NAME,
							"VgnExtTemplating Resource");
			if (resComp != null) {
				if (logger.isDebugEnabled())
					logger.debug("Found tmeplatings Generic Resource VgnExtTemplating Resource");

				Properties templatingProps = ConfigComponent.stringToProps(resComp.getData());
				if( templatingProps != null ) {
					if (logger.isDebugEnabled())
						logger.debug("templating resource has existing set of properties");
					String host = getProperty(VIEWER_HOST).getValue();
					String port = getProperty(VIEWER_PORT).getValue();

					StringBuffer newValue = new StringBuffer();
					newValue.append("http");
					newValue.append("://");
					newValue.append(host);
					newValue.append(":");
					newValue.append(port);
					newValue.append(SAMPLE_SITE_NODE_URL);
					String newNodeValue = newValue.toString();

					if( templatingProps.containsKey(CLUSTER_NODES) ) {
						if (logger.isDebugEnabled())
							logger.debug("resource resource has as an existing key for " + CLUSTER_NODES);

						 newNodeValue += ',';
						 newNodeValue +=  (String) templatingProps.get(CLUSTER_NODES);
					}
					templatingProps.setProperty(CLUSTER_NODES, newNodeValue);	
					
					if (logger.isDebugEnabled())
						logger.debug("templating resource key for clusternodes has been updated with " + newNodeValue);
					
					templatingProps.setProperty(EMBEDDED_APP_LINK_PRINTER_IMPL_KEY, EMBEDDED_APP_LINK_PRINTER_IMPL);	
					if (logger.isDebugEnabled())
						logger.debug("templating resource key for embedded app instance link printer has been updated with " + EMBEDDED_APP_LINK_PRINTER_IMPL);
							
			        String value = ConfigComponent.propsToString(templatingProps);
			
			        resComp.setVariableValue(GenericResourceComponent.DATA, value);
		} 
			}	
		} 
	}	
	
	
	/**
	 * equalsIgnoreCase returns false for a null module type, so an unset type is none of DPM, DSM
	 * or RM.
	 */
	public boolean isDPM() throws ConfigException {
		return MODULE_TYPE_DYNAMIC_PORTAL.equalsIgnoreCase(getModuleType());
	}

	/**
	 * Only checks that a real agent id was chosen. The agent component is built from the id and is
	 * not contacted here.
	 */
	public boolean isDPMWithVAPAgent() throws ConfigException {
		return isDPM() && getVAPAgentComponent() != null;
	}

	public boolean isDSM() throws ConfigException {
		return MODULE_TYPE_DYNAMIC_SITE.equalsIgnoreCase(getModuleType());
	}

	public boolean isRM() throws ConfigException {
		return MODULE_TYPE_RENDER.equalsIgnoreCase(getModuleType());
	}

	/**
	 * True for DPM, DSM, and any unset or unknown module type.
	 */
	public boolean isNotRM() throws ConfigException {
		return ! isRM();
	}

	public boolean isProductionStageRM() throws ConfigException {
		return isProductionStage() && isRM();
	}

	public boolean isLocalServerType() throws ConfigException {
		String serverType = getServerType();

		return (serverType != null && serverType.equalsIgnoreCase(LOCAL_PREVIEW_SERVER));
	}

	/**
	 * Example: agent working directory "/w/", config id "as1", module "DSM" gives "/w/as1/dsm",
	 * with "/cache" and "/logs" below it, after normalization. The agent directory and the config
	 * id are joined without a separator. Outside production and local setups all three values are
	 * set to empty strings.
	 */
	public ConfigStatus populateWorkingDirs() throws ConfigException {
		String workingDir = "";
		String cacheDir = "";
		String logsDir = "";

		if (isProductionStage() || isLocalServerType()) {
			mUseVAPAgent = false;
			CSAgentComponent agentComp = getAgentComponent();
			OSInfo osinfo = agentComp.getAgentContext().getOSInfo();

			workingDir = osinfo.getNormalizedPath(agentComp
					.getWorkingDirectory()
					+ getAppSvcsComponent().getConfigId()
					+ "/"
					+ getModuleType().toLowerCase());

			cacheDir = osinfo.getNormalizedPath(workingDir + "/cache");

			logsDir = osinfo.getNormalizedPath(workingDir + "/logs");
		}

		setPropertyValue(WORKING_DIR, workingDir);
		setPropertyValue(CACHE_DIR, cacheDir);
		setPropertyValue(LOGS_DIR, logsDir);

		return ConfigStatus.getOK();
	}

	/**
	 * Takes the host of the chosen VAP agent, or the default agent's host when no VAP agent was
	 * chosen.
	 */
	public ConfigStatus populateViewerHost() throws ConfigException {
		CSAgentComponent agentComp = getVAPAgentComponent();
		if (agentComp == null) {
			agentComp = getAgentComponent();
		}

		setPropertyValue(VIEWER_HOST, agentComp.getHost());

		return ConfigStatus.getOK();
	}

	public ConfigStatus populateViewerContext() throws ConfigException {
		setPropertyValue(VIEWER_CONTEXT, "sites");

		return ConfigStatus.getOK();
	}

	/**
	 * Host and port come from the CS component, its JNDI host and its own port, rather than from
	 * the wizard. The label is set only while the shared flag is true, so the call from the
	 * preview step, made with the flag cleared, leaves it unchanged.
	 */
	public ConfigStatus populateVCMHostPort() throws ConfigException{
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
		String vcmHost = csComp.getJNDIComponent().getHost();
		String vcmPort = Integer.toString(csComp.getPort());
		setPropertyValue(VIEWER_HOST, vcmHost);
		setPropertyValue(VIEWER_PORT, vcmPort);
		if (registerStandAlonePreviewInst) {
			String vcmHostPortLabel = vcmHost + " at Port:" + vcmPort;
			setPropertyValue("VCMHostPortLabel", vcmHostPortLabel);
		}
		return ConfigStatus.getOK();
	}
  
	/**
	 * Empty values fail with message 231 on every stage. Creating and re-checking the directories
	 * happens only on production or local setups, through the default agent's file operations.
	 * Each missing directory is created, checked again, and reported with message 37 and its path
	 * if it is still missing.
	 */
	public ConfigStatus verifyWorkingDirs() throws ConfigException {
		String workingDir = getWorkingDir();
		String cacheDir = getCacheDir();
		String logsDir = getLogsDir();
		
		if ((workingDir == null) || (workingDir.length() == 0) || 
				(cacheDir == null) || (cacheDir.length() == 0) || 
				(logsDir == null) || (logsDir.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg
					.getMsgObject("231"));
		}

		if (isProductionStage() || isLocalServerType()) {
			IFileOps fileOps = getAgentComponent().getAgentContext()
					.getFileOps();

			if (!fileOps.isDirectory(workingDir)) {
				fileOps.createDirectory(workingDir);

				if (!fileOps.isDirectory(workingDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"37", workingDir));
				}
			}

			if (!fileOps.isDirectory(cacheDir)) {
				fileOps.createDirectory(cacheDir);

				if (!fileOps.isDirectory(cacheDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"37", cacheDir));
				}
			}
			
			if (!fileOps.isDirectory(logsDir)) {
				fileOps.createDirectory(logsDir);

				if (!fileOps.isDirectory(logsDir)) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"37", logsDir));
				}
			}
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Example: with two agents the result has three items. The first is N/A, and each following
	 * item is labelled "name on host" with the agent's config id as its value.
	 */
	public ListItem[] getAgents() throws ConfigException {
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
		CSAgentComponent[] agents = csComp.getConfigAgents();

		ListItem[] items = new ListItem[agents.length + 1];

		items[0] = new ListItem();
		items[0].setLabel(NULL_VAP_AGENT_ID);
		items[0].setValue(NULL_VAP_AGENT_ID);
		for (int i = 0; i < agents.length; ++i) {
			items[i + 1] = new ListItem();
			items[i + 1].setLabel(agents[i].getName() + " on "
					+ agents[i].getHost());
			items[i + 1].setValue(agents[i].getConfigId());
		}

		return items;
	}
	
	/**
	 * The OS info result is thrown away, so the call affects the outcome only if it throws.
	 * Afterwards the VAP agent becomes the active agent reported by getActiveConfigAgentId.
	 */
	public ConfigStatus verifyVAPAgent() throws ConfigException {
		if (isDPMWithVAPAgent()) {
			IFileOps fileOps = getVAPAgentComponent().getAgentContext()
					.getFileOps();

			fileOps.getOSInfo();
			mUseVAPAgent = true;
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Must be called only with a VAP agent chosen, because getVAPAgentComponent returns null
	 * otherwise. A missing directory fails with message 37. A failed version read leaves the
	 * version empty, which isInvalidUploadDir then reports.
	 */
	public ConfigStatus verifyVAPUploadDir() throws ConfigException {
		String vapDir = getVAPUploadDir();

		IFileOps fileOps = getVAPAgentComponent().getAgentContext().getFileOps();
		if (!fileOps.isDirectory(vapDir))
			return ConfigStatus.createError(ConfigMsg.getMsgObject("37", vapDir));
		else {
			try {
				mPortalVersion = fileOps.getPortalVersion(vapDir);
			} catch (Exception ex) {
				mPortalVersion = "";
			}
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Because the portal version starts as "", a DPM module with an agent reads as invalid until
	 * verifyVAPUploadDir has stored a version. Any other module is never invalid here.
	 */
	public boolean isInvalidUploadDir() throws ConfigException {
		boolean invalidUploadDir = false;

		if (isDPMWithVAPAgent())
		{
			// an empty portal version marks the upload directory as invalid
			invalidUploadDir = mPortalVersion == null || mPortalVersion.equals("") || mPortalVersion.length() <= 0;
		}

		return invalidUploadDir;
	}
	
	/**
	 * Only emptiness is checked. The comma separated list is stored as given in
	 * render.renditionable.sites.
	 */
	public ConfigStatus verifyRenderSites() throws ConfigException {
		String renderSites = getRenderSites();
		if ((renderSites == null) || (renderSites.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", RENDER_SITES));
		}

		return ConfigStatus.getOK();
	}

	public ConfigStatus verifyURLPathPrefix() throws ConfigException {
		String urlPathPrefix = getURLPathPrefix();
		if ((urlPathPrefix == null) || (urlPathPrefix.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PATH_PREFIX));
		}

		return ConfigStatus.getOK();
	}

	/**
	 * The port only has to parse as an int, so "80a" fails with message 350 while "-1" passes.
	 * Host and context must be non-empty, or message 247 names the missing key.
	 */
	public ConfigStatus verifyViewerHostPort() throws ConfigException {
		String viewerHost = getViewerHost();
		if ((viewerHost == null) || (viewerHost.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", VIEWER_HOST));
		}

		String strPort = getViewerPort();

		try {
			Integer.parseInt(strPort);
		} catch (NumberFormatException ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("350", strPort));
		}

		String viewerContext = getViewerContext();
		if ((viewerContext == null) || (viewerContext.length() == 0)) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", VIEWER_CONTEXT));
		}

		return ConfigStatus.getOK();
	}
  
	/**
	 * Imports the sample site package.
	 */
	public static boolean doImportSampleSite(AppSvcsComponent appsvcsComp) throws ConfigException, ValidationException, ApplicationException, IOException {
		// Structural changes are not allowed on a fresh install. The upgrade path passes true
		// instead.
		return importSampleSite(appsvcsComp, false, SAMPLE_SITE_EXPORT_ZIP);		
	}
	
	/**
	 * Imports the sample site package followed by the post-import package,
	 * allowing structural changes.
	 */
	public static boolean doImportSampleSiteForUpgrade(String installDir) throws ConfigException, ValidationException, ApplicationException, IOException {		
		// The post-import package is imported only if the first import succeeded, so a failure
		// stops the chain and returns false.
		boolean importStatus = importSampleSite(installDir, true, SAMPLE_SITE_EXPORT_ZIP);
		if (importStatus)
			importStatus = importSampleSite(installDir, true, SAMPLE_SITE_EXPORT_POST_IMPORT_ZIP);
		return importStatus;
	}
	
	/**
	 * Imports the given sample site package from the config agent's installation directory.
	 */
	public static boolean importSampleSite(AppSvcsComponent appsvcsComp, boolean isStructuralChangesAllowed, String exportZipFileName) throws ConfigException, ValidationException, ApplicationException, IOException {				
		return importSampleSite(appsvcsComp.getConfigAgent().getInstallationDirectory(), isStructuralChangesAllowed, exportZipFileName);		
	}
	
	/**
	 * Imports the given sample site package from the imports folder of the installation directory.
	 * Returns true if no object failed to import.
	 */
	public static boolean importSampleSite(String installDir, boolean isStructuralChangesAllowed, String exportZipFileName) throws ConfigException, ValidationException, ApplicationException, IOException {						
		// The package is read from the local file system of the process that runs this code, under
		// installDir/imports.
		java.io.File zipFile = new java.io.File(installDir + "/imports/" + exportZipFileName);

		ImportExportOps ieOps = new ImportExportOps();
		PkgFile pf = new PkgFile(zipFile, false);
		ImportPkgControl ictrl = new ImportPkgControl();
		// ACLs are not processed, workflows are suppressed and structural changes follow the flag.
		ictrl.setResultsLevel(3);
		ictrl.setProcessACLs(false);
		ictrl.setSuppressWorkflows(true);
		ictrl.setStructuralChangesAllowed(isStructuralChangesAllowed);
		ictrl.setErrorPolicy(1);		
		ieOps.startImport(pf, ictrl);
		// Drives the import by calling continueImport(500) until it returns zero or less, then
		// collects the result.
		while (ieOps.continueImport(500) > 0) {}
		ImportExportResult ier = ieOps.finishImport();
		// The full result report is written to the debug log. Only the failure tally decides the
		// return value.
		int failureImportsCounts = ier.getTally(true, 0);
		StringWriter sw = new StringWriter();
		ier.write(sw);
		sw.flush();
		logger.debug(sw.getBuffer().toString());
		boolean importStatus = false;
		if (failureImportsCounts == 0) {
			logger.debug("Import of " + exportZipFileName + " was successfully completed");
			importStatus = true;
		}
		return importStatus;
	}
	
	/**
	 * Looks for an existing device segment provider under the preview instance and configures one
	 * only if none is found. It then imports segments into it. A failed segment import is only
	 * logged, so this returns OK unless configuring the provider fails.
	 */
	public static ConfigStatus configureDeviceProviderAndSegments(AppSvcsComponent appsvcsComp, IConfigOps ops) throws ConfigException, ValidationException, ApplicationException, IOException {
		// Example: stage "Mgmt" gives the fixed provider prefix followed by
		// ".Mgmt.Mgmt.VgnPreviewServer".
		String stageName = appsvcsComp.getCDSComponent().getStageComponent().getName();
		
		// Device Segment Provider Name
		String deviceProviderName = "OpenText Device Provider." + stageName + "." + stageName + "." + "VgnPreviewServer";
		
		MultiInstanceComponent previewServerComp = appsvcsComp.getPreviewInstanceComponent("VgnPreviewServer");
		
		SegmentComponent segmentComp = null;
		boolean segmntContainerExists = previewServerComp.hasSegmentContainerComponent();
		if (segmntContainerExists) {
			segmentComp = previewServerComp.getSegmentContainerComponent().getSegmentComponent(deviceProviderName);
		}
	
		if (segmentComp == null) {
			ConfigStatus configStatus = configureDeviceProvider(appsvcsComp, ops, deviceProviderName);
			if (configStatus.isError()) {
				return configStatus;
			} else {
				if (logger.isDebugEnabled())
					logger.debug(deviceProviderName + " configured.");
			}
			// The segment component is read again after configuring, because the lookup above
			// found none or the container did not exist.
			segmentComp = previewServerComp.getSegmentContainerComponent()
					.getSegmentComponent(deviceProviderName);
		} else {
			if (logger.isDebugEnabled())
				logger.debug(deviceProviderName + " already exists.");

		}

		if (segmentComp != null) {
			ConfigActionResult result = ops.doBatchAction(segmentComp
					.getConfigId(), "IMPORT_SEGMENTS", null,
					new ConfigProperty[0], true);
			if (result.getConfigStatus().isError()) {
				if (logger.isDebugEnabled())
					logger.debug("Device Segments import failed: "
							+ result.getConfigStatus().getDetailedMessage());
			}
		}
		return ConfigStatus.getOK();
	}
	
	/**
	 * Registers the sample e-commerce provider unless the preview instance's provider container
	 * already holds it. Its data and images are unpacked from zips in the agent install
	 * directory's adm/samples/ecommerce folder, and ROOT points at the unpacked data.
	 */
	public static ConfigStatus configureProvider(AppSvcsComponent appsvcsComp, IConfigOps ops) throws ConfigException, ValidationException, ApplicationException, IOException {
		MultiInstanceComponent previewServerComp = appsvcsComp.getPreviewInstanceComponent("VgnPreviewServer");
		
		ProviderComponent providerComp = null;

		if( previewServerComp.hasProviderContainerComponent() ) {
		  providerComp = previewServerComp.getProviderContainerComponent().getProviderComponent(SAMPLE_ECOMMERCE_PROVIDER_NAME);
		}
		
		if (providerComp == null) {
			String sampleProviderZipFilecDir = new StringBuilder(appsvcsComp.getConfigAgent().getInstallationDirectory())
			.append(File.separator).append("adm").append(File.separator).append("samples").append(File.separator).append(
			"ecommerce").append(File.separator).toString();
			
			String sampleProviderDataZipFileFullPath = sampleProviderZipFilecDir + "SampleEcommerceProviderData.zip";
			String sampleProviderImagesZipFileFullPath = sampleProviderZipFilecDir + "SampleEcommerceProviderImages.zip";
			
			String SampleProviderZipFilesCommonRoot = new StringBuffer(File.separator).append("_vgnSamples").append(File.separator).append(
			"SampleEcommerceProviderData").toString();
			
			// The unzip targets come from this JVM's com.garderen.workingDir system property, not
			// from the agent.
			String sampleProviderDataUnzipDir = System.getProperty("com.garderen.workingDir");
			String sampleProviderImagesUnzipDir = new StringBuffer(System.getProperty("com.garderen.workingDir")).append(File.separator).append(
			"file_source").toString();
			
			// If the sample provider data and images have already been unzipped, then no need for unzipping them again.			
			String sampleProviderDataRoot = sampleProviderDataUnzipDir + SampleProviderZipFilesCommonRoot;
			
			// Unzipping is skipped when the target root exists and is non-empty, so a rerun keeps
			// files already in place. Both targets sit under the com.garderen.workingDir system
			// property. Example: for "/w", data goes to "/w" and images to "/w/file_source". Both
			// are checked at the "_vgnSamples/SampleEcommerceProviderData" subpath.
			File dir = new File(sampleProviderDataRoot);
			if (!dir.exists() || (dir.isDirectory() && dir.list().length <= 0)) {
				unzip(sampleProviderDataZipFileFullPath, sampleProviderDataUnzipDir);
			}
			// Unzip failures are only printed, so the data root is checked here. It must be a
			// non-empty directory, or the result is an error with message 37. The image root is
			// not checked.
			if (!dir.isDirectory() || dir.list().length <= 0) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("37", sampleProviderDataRoot));
			}
			
			dir = new File(sampleProviderImagesUnzipDir + SampleProviderZipFilesCommonRoot);
			if (!dir.exists() || (dir.isDirectory() && dir.list().length <= 0)) {
				unzip(sampleProviderImagesZipFileFullPath, sampleProviderImagesUnzipDir);
			}

			List<ConfigProperty> list = new ArrayList<ConfigProperty>();

			/*###############################
			* Provider Sample Configuration
			#################################*/
			ConfigProperty prop = new ConfigProperty("NAME");
			prop.setValue(SAMPLE_ECOMMERCE_PROVIDER_NAME);
			list.add(prop);
			
			prop = new ConfigProperty("CODE");
			prop.setValue(SampleEcommerceProvider.CODE.toString());
			list.add(prop);			
			
			prop = new ConfigProperty("DEFAULT_LOCALE");
			prop.setValue("en_US");
			list.add(prop);
		
			prop = new ConfigProperty("CLASSNAME");
			prop.setValue(SampleEcommerceProvider.class.getName());
			list.add(prop);
			
			prop = new ConfigProperty("ROOT");
			prop.setValue(sampleProviderDataRoot);
			list.add(prop);
			
			ConfigProperty[] propArray = new ConfigProperty[list.size()];
			propArray = list.toArray(propArray);
					
			// Same target id that getMyCfgId builds: the preview config id, "/", then the instance
			// name.
			String asCfgId = (new StringBuffer(appsvcsComp.getPreviewCfgId()).append("/").append(appsvcsComp.getPreviewInstanceComponent("VgnPreviewServer").getName())).toString();
			
			ConfigActionResult result = ops.doBatchAction(asCfgId, "CONFIGURE_PROVIDER", null, propArray, true);
			
			if (result.getConfigStatus().isError()) {
			return result.getConfigStatus();
			} else {
				if (logger.isDebugEnabled())
					logger.debug(SAMPLE_ECOMMERCE_PROVIDER_NAME + " configured.");
			}
		} else {
			if (logger.isDebugEnabled())
				logger.debug(SAMPLE_ECOMMERCE_PROVIDER_NAME + " already configured.");
		}
		return ConfigStatus.getOK();
	}
	
	/**
	 * Each entry is written below unzipDir under its own name, with missing parent directories
	 * created first. Existing files are overwritten. Data is copied through a 2048-byte buffer,
	 * and every stream and the archive are closed in finally blocks. Any exception is printed and
	 * not rethrown, so callers must check the result on disk.
	 */
	public static void unzip(String zipfile, String unzipDir) {
		if (logger.isDebugEnabled())
			logger.debug("Unzipping file:" + zipfile + " to: " + unzipDir );
		try {
			java.io.File zip = new java.io.File(zipfile);
			zip.getName();
			java.io.File extractTo = new java.io.File(unzipDir);

			java.util.zip.ZipFile archive = new java.util.zip.ZipFile(zip);
			try {
			Enumeration e = archive.entries();
			while (e.hasMoreElements()) {
				java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) e
						.nextElement();
				File file = new File(extractTo,entry.getName());
				if (entry.isDirectory()) {
					if (logger.isDebugEnabled())	
						logger.debug("Making dir:" + file);
					file.mkdirs();
				}else {
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					InputStream in = archive.getInputStream(entry);
					try {
						BufferedOutputStream out = new BufferedOutputStream(
								new FileOutputStream(file));
						try {
							byte[] buffer = new byte[2048];
							for (int read; (read = in.read(buffer)) != -1;) {
								out.write(buffer, 0, read);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
				}
			}
			} finally {
				archive.close();
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	/**
	 * Sends a CONFIGURE_SEGMENT action to the VgnPreviewServer instance with the segment type, the
	 * given provider name and the device factory class. An error status is returned as it is.
	 */
	private static ConfigStatus configureDeviceProvider(AppSvcsComponent appsvcsComp, IConfigOps ops, String deviceProviderName) throws ConfigException, ValidationException, ApplicationException, IOException {
		List<ConfigProperty> list = new ArrayList<ConfigProperty>();

		ConfigProperty prop = new ConfigProperty("SegmentProviderType");
		prop.setValue("OPENTEXT_DEVICE");
		list.add(prop);
	
		prop = new ConfigProperty(ConfigureSegmentActionMgr.SEGMENT_PROVIDER_NAME);
		prop.setValue(deviceProviderName);
		list.add(prop);
		
		prop = new ConfigProperty(ConfigurableSegmentProvider.PLUGGABLE_CLASS);
		prop.setValue("com.garderen.as.server.pluggable.segment.device.OpenTextDeviceFactory");
		list.add(prop);
		
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = list.toArray(propArray);
				
		String asCfgId = appsvcsComp.getPreviewCfgId() + "/" + appsvcsComp.getPreviewInstanceComponent("VgnPreviewServer").getName();
		ConfigActionResult result = ops.doBatchAction(asCfgId, "CONFIGURE_SEGMENT", null, propArray, true);
		if (result.getConfigStatus().isError()) {
			return result.getConfigStatus();
		}
		
		return ConfigStatus.getOK();
	}
	
	/**
	 * Returns the VAP agent's id after verifyVAPAgent has run, and the default agent's id
	 * otherwise. A ConfigException during the lookup makes it return null.
	 */
	public String getActiveConfigAgentId() {
		String agent_id = null;
		try {
			if (!mUseVAPAgent)
				agent_id = getAgentComponent().getConfigId();
			else
				agent_id = getVAPAgentComponent().getConfigId();
		} catch (com.garderen.config.client.common.ConfigException e) {
		}
		return agent_id;
	}


	private String getModuleType() throws ConfigException {
		return getPropertyValue(MODULE_TYPE);
	}
	
	private String getEnableSamplePreviewInstance() throws ConfigException{
		return getPropertyValue(ENABLE_SAMPLE_PREVIEW_INSTANCE);
	}

	private String getWorkingDir() throws ConfigException {
		return getPropertyValue(WORKING_DIR);
	}
	
	private String getCacheDir() throws ConfigException {
		return getPropertyValue(CACHE_DIR);
	}
	
	private String getLogsDir() throws ConfigException {
		return getPropertyValue(LOGS_DIR);
	}
	
	private String getViewerHost() throws ConfigException {
		return getPropertyValue(VIEWER_HOST);
	}

	private String getViewerPort() throws ConfigException {
		return getPropertyValue(VIEWER_PORT);
	}

	private String getViewerContext() throws ConfigException {
		return getPropertyValue(VIEWER_CONTEXT);
	}
	
	private String getRenderSites() throws ConfigException {
		return getPropertyValue(RENDER_SITES);
	}
	
	private String getServerType() throws ConfigException {
		return getPropertyValue(SERVER_TYPE);
	}
	
	/**
	 * An unset answer becomes "false", so CreateResources can compare it without a null check.
	 */
	private String getHasDataSource() throws ConfigException {
		String hasDataSource = getPropertyValue(HAS_DATASOURCE);
		if (hasDataSource == null)
			hasDataSource = "false";
		return hasDataSource;
	}
	
	/**
	 * An unset JNDI name becomes "".
	 */
	private String getDataSourceJNDIName() throws ConfigException {
		String dataSourceJNDIName = getPropertyValue(DATASOURCE_JNDI_NAME);
		if (dataSourceJNDIName == null)
			dataSourceJNDIName = "";
		return dataSourceJNDIName;
	}

	/**
	 * Returns null for an unset or empty id and for N/A. Otherwise a new component is built from
	 * the id on each call, without checking that the agent exists.
	 */
	protected CSAgentComponent getVAPAgentComponent() throws ConfigException {
		String vapAgentId = getPropertyValue(VAP_AGENT_ID);

		if (vapAgentId != null && vapAgentId.length() > 0 && !vapAgentId.equals(NULL_VAP_AGENT_ID))
			return new CSAgentComponent(vapAgentId, getIConfigSpace());
		else
			return null;
	}

	protected String getVAPUploadDir() throws ConfigException {
		return getPropertyValue(VAP_UPLOAD_DIR);
	}
	
	private String getURLPathPrefix() throws ConfigException {
		return getPropertyValue(PATH_PREFIX);
	}
	
	/**
	 * Identifies the VgnPreviewServer instance under the preview config node.
	 */
	public String getMyCfgId() throws ConfigException {
		AppSvcsComponent asComp = getAppSvcsComponent();		
		return asComp.getPreviewCfgId() + "/" +asComp.getPreviewInstanceComponent("VgnPreviewServer").getName();
	}
	
	
	/**
	 * Reads pagewidget-config.xml from the agent install directory's adm/samples/pagewidget folder
	 * and passes its whole text as CONFIGURATION of a CONFIGURE_PROVIDER action. It does not look
	 * for an existing provider first, and it returns the action's status directly.
	 */
	public static ConfigStatus configureSampleWidgetProvider(AppSvcsComponent appsvcsComp, IConfigOps ops) throws ConfigException {

		String samplePageWidgetXml = new StringBuilder(
				appsvcsComp.getConfigAgent().getInstallationDirectory()).append(File.separator).
				append("adm").append(File.separator).
				append("samples").append(File.separator).
				append("pagewidget").append(File.separator).
				append("pagewidget-config.xml").
				toString();
		try {
			FileReader samplePageWidgetReader = new FileReader(new File(samplePageWidgetXml));
			List<ConfigProperty> list = new ArrayList<ConfigProperty>();

			ConfigProperty prop = new ConfigProperty("NAME");
			prop.setValue(SAMPLE_WIDGET_PROVIDER);
			list.add(prop);

			prop = new ConfigProperty("CODE");
			prop.setValue(Code.RESERVED_SAMPLE_WIDGET_PROVIDER_CODE.toString());
			list.add(prop);			

			prop = new ConfigProperty("CLASSNAME");
			prop.setValue(GenericPageWidgetProvider.class.getName());
			list.add(prop);

			prop = new ConfigProperty("CONFIGURATION");
			prop.setValue(IOUtil.convertToString(samplePageWidgetReader));
			list.add(prop);

			ConfigProperty[] propArray = new ConfigProperty[list.size()];
			propArray = list.toArray(propArray);

			String previewCfgId = (new StringBuffer(appsvcsComp.getPreviewCfgId()).append("/").append(
					appsvcsComp.getPreviewInstanceComponent(
							"VgnPreviewServer").getName())).toString();

			ConfigActionResult result = ops.doBatchAction(
					previewCfgId, "CONFIGURE_PROVIDER",
					null, propArray, true);

			return result.getConfigStatus();
		} catch (IOException ioEx) {
			throw new ConfigException(ioEx.getMessage());
		}

	}

}
