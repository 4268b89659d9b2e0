/*
 * Gives configuration action managers of an extension module default answers (no templates, no
 * properties, OK validation, one component update) and a set of teardown steps for that module.
 * The steps drop or create its schema through the config agent, detach its listener classes from
 * every event, delete its capability and two global roles, remove its resources from the content
 * delivery stage, and delete its management-console widgets. Each step reports failure as a
 * ConfigStatus instead of throwing, so a caller can run them in turn and stop at the first error.
 * All component access goes through getAppSvcsComponent, so subclasses must be bound to an
 * AppSvcsComponent.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * The public constants are shared names; the ones fed into the removal steps must match exactly
 * what the module registered, or those steps find nothing to remove.
 */
public abstract class ExtModuleActionMgrBase extends ActionMgrBase {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ExtModuleActionMgrBase.class.getName());

	/**
	 * Lookup names passed to cdsComp.getResource in removeResources; a resource whose name differs
	 * is left in place.
	 */
	public static final String TEMPLATING_GENERIC_RESOURCE_NAME = "VgnExtTemplating Resource";
	public static final String TEMPLATING_URLPATHPREFIX_RESOURCE_NAME = "static_file";
	/**
	 * removeListeners detaches each of these eight class names from every event, so a listener
	 * added to the module must also be listed there to be removed.
	 */
	public static final String TEMPLATING_OBJECT_EVENT_LISTENER = "com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener";
	public static final String TEMPLATING_CONTENT_UPDATE_EVENT_LISTENER = "com.garderen.ext.templating.cache.ContentUpdateListener";
	public static final String TEMPLATING_DEPLOYMENT_EVENT_LISTENER = "com.garderen.ext.templating.cache.DeploymentEventListener";
	public static final String RENDER_OBJECT_DEPLOYMENT_EVENT_LISTENER = "com.garderen.as.server.event.RenderingManagedObjectDeploymentListener";
	public static final String RENDER_FILE_DEPLOYMENT_EVENT_LISTENER = "com.garderen.as.server.event.RenderingFileDeploymentListener";
	public static final String RENDER_JOBABORT_DEPLOYMENT_EVENT_LISTENER = "com.garderen.as.server.event.RenderingJobAbortDeploymentListener";
	public static final String RENDER_JOBCOMMIT_DEPLOYMENT_EVENT_LISTENER = "com.garderen.as.server.event.RenderingJobCommitDeploymentListener";
	public static final String RENDER_JOBSTART_DEPLOYMENT_EVENT_LISTENER = "com.garderen.as.server.event.RenderingJobStartDeploymentListener";
	public static final String TEMPLATING_MGMTCONSOLE_TEMPLATE_NAME = "/com/garderen/as/config/template/extmodulevmc_cfg.xml";
	public static final String TEMPLATING_ZIP_NAME = "vgn-ext-templating.zip";
	public static final String TEMPLATING_CAR_NAME = "vgn-ext-templating-8.5.car";

	// property names
	public static final String TEMPLATING_SERVICE_PROVIDER_NAME = "Presentation Template Service Provider";
	public static final String FURL_SERVICE_PROVIDER_NAME = "Friendly URL Service Provider";

	// DECO type names
	public static final String TEMPLATING_CONTENT_INSTANCE_TYPE_SPEC_NAME = "Content Instance";
	public static final String TEMPLATING_ROOT_CHANNEL_TYPE_SPEC_NAME = "Root Channel";
	public static final String TEMPLATING_OBJECT_TYPE_SPEC_NAME = "Presentation Templating Object";
	public static final String TEMPLATING_REGION_TYPE_SPEC_NAME = "Region";
	public static final String TEMPLATING_INTERNAL_OBJECT_TYPE_SPEC_NAME = "Presentation Templating Internal Object";
	public static final String TEMPLATING_TEMPLATE_TYPE_SPEC_NAME = "Presentation Template";
	public static final String FURL_TYPE_SPEC_NAME = "Friendly URL";
	public static final String FURL_STATIC_FILE_TYPE_SPEC_NAME = "Static File";
	public static final String FURL_STATIC_FILE_ASSOCIATIONS_TYPE_SPEC_NAME = "Static File Association";

	// Templating object type specs
	public static final String TEMPLATING_PAGE_TYPE_SPEC_NAME = "Presentation Page";
	public static final String TEMPLATING_CONTENT_INSTANCE_PAGE_VIEW_TYPE_SPEC_NAME = "Content Instance Page";
	public static final String TEMPLATING_SITE_CONTENT_TYPE_TYPE_SPEC_NAME = "Site Content Type";
	public static final String TEMPLATING_SITE_CONTENT_TYPE_FORMAT_MAP_TYPE_SPEC_NAME = "Presentation Site Content Type Format Map";
	public static final String TEMPLATING_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Content Component";
	public static final String TEMPLATING_TEXT_BLOCK_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Text Block Content Component";
	public static final String TEMPLATING_QUERY_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Query Content Component";
	public static final String TEMPLATING_CHANNEL_NAV_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Channel Navigation Content Component";
	public static final String TEMPLATING_CONTENT_SELECT_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Content Select Content Component";
	public static final String TEMPLATING_CONTENT_MULTI_SELECT_COMPONENT_TYPE_SPEC_NAME = "Presentation Content Multi Select Component";
	public static final String TEMPLATING_MULTICOE_CONTAINER_FOR_MSC_TYPE_SPEC_NAME = "MultiCOE Container for Content Multi Select Component";
	public static final String TEMPLATING_DISPLAY_VIEW_TYPE_SPEC_NAME = "Presentation Display View";
	public static final String TEMPLATING_IMAGE_CONTENT_COMPONENT_TYPE_SPEC_NAME = "Presentation Image Content Component";

	
	// Templating association type specs
	public static final String TEMPLATING_CONTENT_INSTANCE_ASSOCIATIONS_TYPE_SPEC_NAME = "Content Instance Association";

	// Templating object view templates
	public static final String TEMPLATING_SITE_CONTENT_TYPE_TOOLBAR_VIEW_TEMPLATE_NAME = "Site Content Type Toolbar with Formats";
	public static final String TEMPLATING_MULTICOE_CONTAINER_TOOLBAR_FOR_MSC_VIEW_TEMPLATE_NAME = "MultiCOE Container Toolbar for Content Multi Select Component";
	public static final String TEMPLATING_CONTENT_VIEW_TEMPLATE_NAME = "Content";
	public static final String TEMPLATING_DEFAULT_BUTTON_CONTENT_VIEW_TEMPLATE_NAME = "Default Buttons for Content Component";

	// widget names
	public static final String TEMPLATING_COMPONENT_KEY_WIDGET_NAME = "Presentation Component Key";
	public static final String TEMPLATING_COMPONENT_LIST_WIDGET_NAME = "Presentation Component List";
	public static final String TEMPLATING_QUERY_COMPONENT_WIDGET_NAME = "Presentation Query Component XML";
	public static final String TEMPLATING_FEATURE_XML_WIDGET_NAME = "Presentation Feature XML";
	public static final String TEMPLATING_URLSCHEME_MAPPER_WIDGET_NAME = "Presentation URLScheme Mapper";
	public static final String TEMPLATING_TEMPLATE_URI_WIDGET_NAME = "Presentation Template URI";
	public static final String TEMPLATING_FORMAT_LIST_WIDGET_NAME = "Presentation Format List";
	public static final String TEMPLATING_CACHE_STALE_PAGE_POLICY_WIDGET_NAME = "Presentation Cache Stale Page Policy";
	public static final String TEMPLATING_CACHE_TIME_BASED_INVALIDATION_WIDGET_NAME = "Presentation Time based Invalidation Policy";
	public static final String TEMPLATING_CACHE_TTL_WIDGET_NAME = "Presentation Cache TTL";
	public static final String TEMPLATING_NAMING_RELATOR_WIDGET_NAME = "Presentation Naming Relator";
	public static final String TEMPLATING_NAMING_SELECTION_LIST_WIDGET_NAME = "Presentation Naming Selection List";
	public static final String TEMPLATING_VAP_SITE_LIST_WIDGET_NAME = "Presentation VAP Site List";
	public static final String TEMPLATING_PAGE_FORMAT_MAP_RELATOR_WIDGET_NAME = "Presentation Page Format Map Relator";

	public static final String TEMPLATING_RULE_BEANS_DEF_XML = "applicationContext-invalidationRules.xml";
	public static final String TEMPLATING_RULE_BEANS_RESOURCE_TYPE = "BeanDefsXML";
	/**
	 * Name of a generic resource that removeResources removes only outside the management stage.
	 */
	public static final String TEMPLATING_RULE_BEANS_RESOURCE_NAME = "VgnExtTemplating Invalidation Rules";

	public static final String TEMPLATING_PROJECT_NAME_KEY = "VgnExtTemplating";

	public static final String CONTENT_INSTANCE_TYPE_SPEC_ID = "/ts-ContentIns";
	public static final String TEMPLATING_CONTENT_INSTANCE_BACKUP_ID = "/ts-CIBackup";
	public static final String TEMPLATING_STATIC_FILE_BACKUP_ID = "/ts-SFBackup";
	public static final String TEMPLATING_TSR_XML = "XML";

	/**
	 * Base defaults are empty arrays rather than null, so callers can iterate over them without a
	 * null check.
	 */
	public String[] getTemplateNames() {
		return new String[] {};
	}

	public ConfigProperty[] getProperties() {
		return new ConfigProperty[] {};
	}

	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * Always one update, for this manager's own config component, with the value 3 passed through
	 * unchanged.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = new ComponentUpdate[1];
		updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
				3);
		return updates;
	}

	/**
	 * Any stage not reported as production counts as management; a ConfigException from the stage
	 * lookup reaches the caller.
	 */
	public boolean isMgmtStage() throws ConfigException {
		return !isProductionStage();
	}

	public boolean isProductionStage() throws ConfigException {
		return getAppSvcsComponent().getCDSComponent().getStageComponent()
				.isProductionStage();
	}

	/**
	 * Cast without a check, so a manager attached to any other component type fails here with a
	 * ClassCastException.
	 */
	protected AppSvcsComponent getAppSvcsComponent() {
		return (AppSvcsComponent) getConfigComponent();
	}

	protected CSAgentComponent getAgentComponent() throws ConfigException {
		return getAppSvcsComponent().getConfigAgent();
	}

	/**
	 * createFlag true installs the module schema and false uninstalls it. Both paths pass the
	 * driver class, URL and properties of the JDBC component named "AppSvcs Resource", read from
	 * its real component. Any exception, including a failed lookup, becomes an error status rather
	 * than propagating.
	 */
	protected ConfigStatus manageSchema(boolean createFlag) {
		try {
			IJDBCOps jdbcOps = getAgentComponent().getAgentContext()
					.getJDBCOps();
			JDBCComponent jdbcComp = (JDBCComponent) getAppSvcsComponent()
					.getJDBCComponent("AppSvcs Resource")
					.getRealComp();
			if (createFlag) {
				logger
						.debug("Creating the extension module tables and indexes via the config agent");
				return jdbcOps.installExtModuleSchema(jdbcComp
						.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
						.getDriverProperties());
			} else {
				logger
						.debug("Dropping the extension module tables and indexes via the config agent");
				return jdbcOps.uninstallExtModuleSchema(jdbcComp
						.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
						.getDriverProperties());
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Every listed class is removed from every event the container names, e.g. 3 events give 24
	 * removeListener calls. The first ConfigException stops the loop, and events already processed
	 * stay stripped.
	 */
	protected ConfigStatus removeListeners() {
		try {
			String[] eventListeners = { TEMPLATING_OBJECT_EVENT_LISTENER,
					TEMPLATING_CONTENT_UPDATE_EVENT_LISTENER,
					TEMPLATING_DEPLOYMENT_EVENT_LISTENER,
					RENDER_OBJECT_DEPLOYMENT_EVENT_LISTENER,
					RENDER_FILE_DEPLOYMENT_EVENT_LISTENER,
					RENDER_JOBABORT_DEPLOYMENT_EVENT_LISTENER,
					RENDER_JOBCOMMIT_DEPLOYMENT_EVENT_LISTENER,
					RENDER_JOBSTART_DEPLOYMENT_EVENT_LISTENER };
			EventContainerComponent eventContainerComp = getAppSvcsComponent()
					.getEventContainerComponent();
			EventComponent eventComp = null;
			String[] eventNames = eventContainerComp.getEventNames();
			for (int i = 0; i < eventNames.length; i++) {
				eventComp = eventContainerComp.getEventComponent(eventNames[i]);
				for (int k = 0; k < eventListeners.length; k++) {
					eventComp.removeListener(eventListeners[k]);
				}
			}
			return ConfigStatus.getOK();
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		}
	}

	/**
	 * Capabilities are deleted before roles, so an AuthorizationException from the capability
	 * delete leaves both roles untouched. Both failures are logged only at debug level and come
	 * back as error statuses.
	 */
	protected ConfigStatus removeRolesAndCapabilities() {
		try {
			logger
					.debug("Start :::: ExtModuleActionMgrBase :: removeRolesAndCapabilities");
			AuthorizationManager authzMgr = new AuthorizationManager();
			Capability[] cpsCapabilities = { Capabilities.PRESENTATION };
			authzMgr.deleteCapabilities(cpsCapabilities);
			RolesInit rI = new RolesInit();
			// Role names are fixed strings here; they have to match the names the roles were
			// created under for the removal to apply.
			String[] globalRoles = { "Presentation Manager",
					"Presentation Contributor" };
			rI.removeRoles(globalRoles);
			logger
					.debug("End :::: ExtModuleActionMgrBase :: removeRolesAndCapabilities");
		} catch (AuthorizationException aex) {
			logger
					.debug("ExtModuleActionMgrBase :: removeRolesAndCapabilities : Failed to delete capabilities");
			return ConfigStatus.createError(aex);
		} catch (ConfigException cex) {
			logger
					.debug("ExtModuleActionMgrBase :: removeRolesAndCapabilities : Failed to delete roles");
			return ConfigStatus.createError(cex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Removes up to three resources in a fixed order: the templating generic resource on any
	 * stage, then the rule-beans resource and the static-file path prefix only on production. A
	 * lookup that returns null is skipped. The first error status is returned at once, so later
	 * resources stay in place. A single IConfigOps is created for all removals and released in
	 * finally.
	 */
	public ConfigStatus removeResources() {
		IConfigOps ops = null;
		try {
			ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
			AppSvcsComponent asComp = getAppSvcsComponent();
			CDSComponent cdsComp = asComp.getCDSComponent();
			// Computed once before any removal; a ConfigException here is caught below and no
			// resource is touched.
			boolean isMgmtStage = isMgmtStage();
			ConfigProperty[] configProps = new ConfigProperty[] {};
			ConfigStatus status = ConfigStatus.getOK();

			ConfigComponent resComp = cdsComp.getResource(
					GenericResourceComponent.NODE_NAME,
					TEMPLATING_GENERIC_RESOURCE_NAME);
			if (resComp != null) {
				logger
						.debug("Removing the generic resource: "
								+ TEMPLATING_GENERIC_RESOURCE_NAME);
				// The batch action runs on the resource's parent node, with the action name
				// REMOVE_RESOURCE and an empty property array.
				status = ops.doBatchAction(resComp.getParentId(),
						"REMOVE_RESOURCE",
						null, configProps, true)
						.getConfigStatus();
				if (status.isError()) {
					logger.debug("Failed removing generic resource");
					return status;
				}
			}
			// Only on production, per isMgmtStage; on the management stage this resource is left
			// alone.
			if (!isMgmtStage) {
				configProps = new ConfigProperty[] {};
				status = ConfigStatus.getOK();
				resComp = cdsComp.getResource(
						GenericResourceComponent.NODE_NAME,
						TEMPLATING_RULE_BEANS_RESOURCE_NAME);
				if (resComp != null) {
					logger
							.debug("Removing the generic resource: "
									+ TEMPLATING_RULE_BEANS_RESOURCE_NAME);
					status = ops
							.doBatchAction(
									resComp.getParentId(),
									"REMOVE_RESOURCE",
									null,
									configProps, true).getConfigStatus();
					if (status.isError()) {
						logger
								.debug("Failed removing "
										+ TEMPLATING_RULE_BEANS_RESOURCE_NAME
										+ " resource");
						return status;
					}
				}
			}
			// Reuses the empty configProps set above; the condition is the same as the previous
			// block.
			if (!isMgmtStage) {
				resComp = cdsComp.getResource(PathPrefixComponent.NODE_NAME,
						TEMPLATING_URLPATHPREFIX_RESOURCE_NAME);
				if (resComp != null) {
					logger
							.debug("Removing the URL path prefix resource: "
									+ TEMPLATING_URLPATHPREFIX_RESOURCE_NAME);
					status = ops.doBatchAction(resComp.getParentId(),
							"REMOVE_RESOURCE",
							null, configProps,
							true).getConfigStatus();
					if (status.isError()) {
						logger.debug("Failed removing URL path prefix resource");
						return status;
					}
				}
			}
			// Reached only when no removal failed, since every error returned early.
			return ConfigStatus.getOK();
		} catch (Exception cex) {
			return ConfigStatus.createError(cex);
		} finally {
			// ops is still null if OpsFactory.create threw; failures on release are swallowed so
			// they cannot replace the status already returned.
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Scans the system extension widgets and deletes each one whose display name equals any listed
	 * name, ignoring case. The listed names differ even ignoring case, so each widget is deleted
	 * at most once. A failure part way leaves earlier widgets deleted.
	 */
	protected ConfigStatus removeMgmtConsoleObjects() {
		try {
			VMCComponent vmcComp = getAppSvcsComponent().getVMCComponent();
			WidgetContainerComponent wcComp = vmcComp
					.getWidgetContainerComponent();
			String[] widgetDisplayNames = { TEMPLATING_COMPONENT_KEY_WIDGET_NAME,
					TEMPLATING_COMPONENT_LIST_WIDGET_NAME,
					TEMPLATING_QUERY_COMPONENT_WIDGET_NAME,
					TEMPLATING_FEATURE_XML_WIDGET_NAME,
					TEMPLATING_URLSCHEME_MAPPER_WIDGET_NAME,
					TEMPLATING_TEMPLATE_URI_WIDGET_NAME,
					TEMPLATING_FORMAT_LIST_WIDGET_NAME,
					TEMPLATING_CACHE_STALE_PAGE_POLICY_WIDGET_NAME,
					TEMPLATING_CACHE_TIME_BASED_INVALIDATION_WIDGET_NAME,
					TEMPLATING_CACHE_TTL_WIDGET_NAME,
					TEMPLATING_NAMING_RELATOR_WIDGET_NAME,
					TEMPLATING_NAMING_SELECTION_LIST_WIDGET_NAME,
					TEMPLATING_VAP_SITE_LIST_WIDGET_NAME,
					TEMPLATING_PAGE_FORMAT_MAP_RELATOR_WIDGET_NAME };
			WidgetComponent[] wComps = wcComp.getSysExtWidgetComponents();
			WidgetComponent wComp = null;
			String widgetDisplayName = null;
			for (int i = 0; i < wComps.length; i++) {
				wComp = wComps[i];
				widgetDisplayName = wComp.getDisplayName();
				for (int k = 0; k < widgetDisplayNames.length; k++) {
					if (widgetDisplayNames[k]
							.equalsIgnoreCase(widgetDisplayName)) {
						logger.debug("Deleting the ("
								+ widgetDisplayName
								+ ") widget from the config space");
						wComp.delete();
					}
				}
			}
			return ConfigStatus.getOK();
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		} catch (Exception cex) {
			return ConfigStatus.createError(cex);
		}
	}

}
