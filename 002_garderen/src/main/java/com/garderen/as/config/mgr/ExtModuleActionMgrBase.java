/*
 * Provides shared removal operations for the extension module: dropping or creating its database
 * schema, detaching its event listeners, deleting its capability and roles, removing its
 * content-delivery resources, and deleting its management-console widgets, view templates, type
 * specifications and service providers. Each operation reaches its targets through the
 * AppSvcsComponent that the inherited config component is cast to. Each operation turns the
 * exceptions it catches into a ConfigStatus for the caller. The stage check is shared:
 * removeResources uses it to decide which resources exist to be removed. The CommitChanges action
 * step commits pending changes to the configuration space of the manager that created it.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.ServiceProviderRegistryComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.common.auth.AuthorizationManager;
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
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Abstract, though it declares no abstract methods of its own; it relies on ActionMgrBase for
 * getConfigComponent and getIConfigSpace.
 */
public abstract class ExtModuleActionMgrBase extends ActionMgrBase
{
  /**
   * Shared by all instances and used only for debug-level progress and failure messages.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(ExtModuleActionMgrBase.class.getName());
  /**
   * Resource names looked up by removeResources: the generic resource here and the URL path prefix
   * resource on the next line.
   */
  public static final String TEMPLATING_GENERIC_RESOURCE_NAME = "VgnExtTemplating Resource";
  public static final String TEMPLATING_URLPATHPREFIX_RESOURCE_NAME = "static_file";
  /**
   * Listener class names; removeListeners repeats these eight strings literally and removes each
   * one from every event.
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
  public static final String TEMPLATING_CAR_NAME = "vgn-ext-templating-8.0.car";
  /**
   * Service provider names deleted at the end of removeMgmtConsoleObjects; a lookup failure for
   * either is treated as absent.
   */
  public static final String TEMPLATING_SERVICE_PROVIDER_NAME = "Presentation Template Service Provider";
  public static final String FURL_SERVICE_PROVIDER_NAME = "Friendly URL Service Provider";
  /**
   * Type specification display names; removeMgmtConsoleObjects handles Content Instance and Static
   * File separately and deletes the others outright.
   */
  public static final String TEMPLATING_CONTENT_INSTANCE_TYPE_SPEC_NAME = "Content Instance";
  public static final String TEMPLATING_ROOT_CHANNEL_TYPE_SPEC_NAME = "Root Channel";
  public static final String TEMPLATING_OBJECT_TYPE_SPEC_NAME = "Presentation Templating Object";
  public static final String TEMPLATING_REGION_TYPE_SPEC_NAME = "Region";
  public static final String TEMPLATING_INTERNAL_OBJECT_TYPE_SPEC_NAME = "Presentation Templating Internal Object";
  public static final String TEMPLATING_TEMPLATE_TYPE_SPEC_NAME = "Presentation Template";
  public static final String FURL_TYPE_SPEC_NAME = "Friendly URL";
  public static final String FURL_STATIC_FILE_TYPE_SPEC_NAME = "Static File";
  public static final String FURL_STATIC_FILE_ASSOCIATIONS_TYPE_SPEC_NAME = "Static File Association";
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
  public static final String TEMPLATING_CONTENT_INSTANCE_ASSOCIATIONS_TYPE_SPEC_NAME = "Content Instance Association";
  /**
   * View template display names, matched without regard to case in removeMgmtConsoleObjects.
   */
  public static final String TEMPLATING_SITE_CONTENT_TYPE_TOOLBAR_VIEW_TEMPLATE_NAME = "Site Content Type Toolbar with Formats";
  public static final String TEMPLATING_MULTICOE_CONTAINER_TOOLBAR_FOR_MSC_VIEW_TEMPLATE_NAME = "MultiCOE Container Toolbar for Content Multi Select Component";
  public static final String TEMPLATING_CONTENT_VIEW_TEMPLATE_NAME = "Content";
  public static final String TEMPLATING_DEFAULT_BUTTON_CONTENT_VIEW_TEMPLATE_NAME = "Default Buttons for Content Component";
  /**
   * Widget display names, matched without regard to case against the system-extension widgets in
   * removeMgmtConsoleObjects.
   */
  public static final String TEMPLATING_COMPONENT_KEY_WIDGET_NAME = "Presentation Component Key";
  public static final String TEMPLATING_COMPONENT_LIST_WIDGET_NAME = "Presentation Component List";
  public static final String TEMPLATING_QUERY_COMPONENT_WIDGET_NAME = "Presentation Query Component XML";
  public static final String TEMPLATING_FEATURE_XML_WIDGET_NAME = "Presentation Feature XML";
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
   * Invalidation rules resource, removed by removeResources only in the production stage.
   */
  public static final String TEMPLATING_RULE_BEANS_RESOURCE_NAME = "VgnExtTemplating Invalidation Rules";
  public static final String TEMPLATING_PROJECT_NAME_KEY = "VgnExtTemplating";
  public static final String CONTENT_INSTANCE_TYPE_SPEC_ID = "/ts-ContentIns";
  public static final String TEMPLATING_CONTENT_INSTANCE_BACKUP_ID = "/ts-CIBackup";
  public static final String TEMPLATING_STATIC_FILE_BACKUP_ID = "/ts-SFBackup";
  /**
   * Same text as the variable name under which removeMgmtConsoleObjects writes back edited type
   * specification XML.
   */
  public static final String TEMPLATING_TSR_XML = "XML";

  /**
   * No templates are supplied, so callers get an empty array rather than null.
   */
  public String[] getTemplateNames()
  {
    return new String[0];
  }

  /**
   * Declares no configurable properties, so the array is empty.
   */
  public ConfigProperty[] getProperties()
  {
    return new ConfigProperty[0];
  }

  /**
   * With no properties to check, validation always succeeds.
   */
  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = new ComponentUpdate[1];
    // Exactly one update is produced, for this manager's own config component; the second argument
    // is passed through as given.
    updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);

    return updates;
  }

  /**
   * Action step that commits pending configuration-space changes; an exception from the commit is
   * returned as an error status instead of propagating, so a failed commit is reported through the
   * result.
   */
  class CommitChanges extends LocalActionStep {
    public CommitChanges() {
      super("Committing Configuration Space Changes");
    }
    public ConfigStatus doStep() {
      try {
        // Uses the enclosing manager's configuration space, so the step is tied to the instance
        // that created it.
        ExtModuleActionMgrBase.this.getIConfigSpace().commit(true);
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }
  }

  /**
   * Defined as the negation of isProductionStage, so for any stage exactly one of the two is true;
   * lookup failures propagate as ConfigException.
   */
  public boolean isMgmtStage()
    throws ConfigException
  {
    return !isProductionStage();
  }

  public boolean isProductionStage()
    throws ConfigException
  {
    // Reads the stage setting through the content delivery component of the AppSvcs component.
    return getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
  }

  /**
   * Casts the inherited config component; a ClassCastException follows if this manager is bound to
   * a component of another type.
   */
  protected AppSvcsComponent getAppSvcsComponent()
  {
    return (AppSvcsComponent)getConfigComponent();
  }

  protected CSAgentComponent getAgentComponent()
    throws ConfigException
  {
    return getAppSvcsComponent().getConfigAgent();
  }

  /**
   * Creates the module schema when createFlag is true and drops it when false, leaving the SQL
   * work to the config agent's JDBC operations. The driver class, URL and properties come from the
   * JDBC component named AppSvcs Resource, so both directions target the same database. The
   * agent's status is returned as is, and any exception from the lookups or the agent becomes an
   * error status.
   */
  protected ConfigStatus manageSchema(boolean createFlag)
  {
    try {
      IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();
      JDBCComponent jdbcComp = (JDBCComponent)getAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();

      if (createFlag) {
        logger.debug("Creating the extension module tables and indexes via the config agent");
        return jdbcOps.installExtModuleSchema(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
      }
      logger.debug("Dropping the extension module tables and indexes via the config agent");
      return jdbcOps.uninstallExtModuleSchema(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Calls removeListener once for each pair of event and listener name; with three events that is
   * 24 calls. Only ConfigException is turned into an error status, and the first one stops the
   * loops, leaving the listeners on later events in place.
   */
  protected ConfigStatus removeListeners()
  {
    try
    {
      // Listed literally rather than through the constants; the strings are identical, so changing
      // a constant alone does not change what is removed.
      String[] eventListeners = { "com.garderen.ext.templating.client.javabean.VgnExtTemplatingObjectListener", "com.garderen.ext.templating.cache.ContentUpdateListener", "com.garderen.ext.templating.cache.DeploymentEventListener", "com.garderen.as.server.event.RenderingManagedObjectDeploymentListener", "com.garderen.as.server.event.RenderingFileDeploymentListener", "com.garderen.as.server.event.RenderingJobAbortDeploymentListener", "com.garderen.as.server.event.RenderingJobCommitDeploymentListener", "com.garderen.as.server.event.RenderingJobStartDeploymentListener" };

      EventContainerComponent eventContainerComp = getAppSvcsComponent().getEventContainerComponent();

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
   * Deletes the PRESENTATION capability, then the Presentation Manager and Presentation
   * Contributor roles. The roles are removed only after the capability deletion completes, so an
   * AuthorizationException there returns an error status and leaves both roles in place.
   */
  protected ConfigStatus removeRolesAndCapabilities()
  {
    try
    {
      logger.debug("Start :::: ExtModuleActionMgrBase :: removeRolesAndCapabilities");
      // A new authorization manager and role initializer are created on each call; nothing is kept
      // between calls.
      AuthorizationManager authzMgr = new AuthorizationManager();
      Capability[] cpsCapabilities = { CapabilityDefinition.createInstance("PRESENTATION") };
      authzMgr.deleteCapabilities(cpsCapabilities);
      RolesInit rI = new RolesInit();
      rI.removeRoles(new String[] { "Presentation Manager", "Presentation Contributor" });
      logger.debug("End :::: ExtModuleActionMgrBase :: removeRolesAndCapabilities");
    }
    catch (AuthorizationException aex)
    {
      logger.debug("ExtModuleActionMgrBase :: removeRolesAndCapabilities : Failed to delete capabilities");
      return ConfigStatus.createError(aex);
    }
    catch (ConfigException cex)
    {
      logger.debug("ExtModuleActionMgrBase :: removeRolesAndCapabilities : Failed to delete roles");
      return ConfigStatus.createError(cex);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Supplies a configuration operations bean: the local interface held in the field when it is
   * set, otherwise the remote interface found by a JNDI lookup. Being a static nested class, it
   * holds no reference to the manager.
   */
  private static class ConfigOpsBeanHelper
  {

    @EJB
    private IConfigOpsLocal _opsLocal;

    public IConfigOps getBean()
      throws NamingException
    {
      // The null check chooses the path; a NamingException from the fallback lookup propagates to
      // the caller.
      if (this._opsLocal != null) {
        return this._opsLocal;
      }

      return (IConfigOpsRemote)new InitialContext().lookup(IConfigOpsRemote.JNDI);
    }
  }

  /**
   * Removes the templating generic resource in every stage, and in the production stage also the
   * invalidation rules resource and the static_file URL path prefix. Each removal runs a
   * REMOVE_RESOURCE batch action on the resource's parent node. The first error status is returned
   * at once and skips the later removals; resources that are not found are skipped. Example: in
   * production with the generic resource absent, the method goes straight to the invalidation
   * rules resource.
   */
  public ConfigStatus removeResources()
  {
    IConfigOps ops = null;
    try
    {
      // Acquired first so the finally block can release it on every exit, including the early
      // error returns.
      ops = new ConfigOpsBeanHelper().getBean();

      AppSvcsComponent asComp = getAppSvcsComponent();
      CDSComponent cdsComp = asComp.getCDSComponent();
      // Computed once, so both stage-dependent blocks below act on the same answer.
      boolean isMgmtStage = isMgmtStage();

      ConfigProperty[] configProps = new ConfigProperty[0];
      ConfigStatus status = ConfigStatus.getOK();

      ConfigComponent resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
      if (resComp != null) {
        logger.debug("Removing the generic resource: VgnExtTemplating Resource");
        // Null is passed as the third argument and an empty property array as the fourth; only the
        // returned status is inspected.
        status = ops.doBatchAction(resComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
        if (status.isError()) {
          logger.debug("Failed removing generic resource");
          return status;
        }
      }
      // Runs only in the production stage, since isMgmtStage is the negation of isProductionStage.
      if (!isMgmtStage) {
        configProps = new ConfigProperty[0];
        status = ConfigStatus.getOK();

        resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Invalidation Rules");
        if (resComp != null) {
          logger.debug("Removing the generic resource: VgnExtTemplating Invalidation Rules");
          status = ops.doBatchAction(resComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
          if (status.isError()) {
            logger.debug("Failed removing VgnExtTemplating Invalidation Rules resource");
            return status;
          }
        }
      }
      if (!isMgmtStage) {
        // URL path prefix resources are looked up under their own node name, unlike the two
        // generic resources above.
        resComp = cdsComp.getResource(PathPrefixComponent.NODE_NAME, "static_file");
        if (resComp != null) {
          logger.debug("Removing the URL path prefix resource: static_file");
          status = ops.doBatchAction(resComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();
          if (status.isError()) {
            logger.debug("Failed removing URL path prefix resource");
            return status;
          }
        }
      }
      return ConfigStatus.getOK();
    } catch (Exception cex) {
      return ConfigStatus.createError(cex);
    } finally {
      // release the config ops bean; failures here are ignored
      if (ops != null) {
        try {
          ops.remove();
        } catch (Exception ignore) {
        }
      }
    }
  }

  /**
   * Deletes the templating console objects in this order: matching system-extension widgets,
   * matching extension view templates, the templating type specifications, the Static File and
   * Content Instance pair, then the two service providers. A ConfigException or any other
   * exception stops the sequence and returns an error status; this method does not restore objects
   * deleted before that point.
   */
  protected ConfigStatus removeMgmtConsoleObjects()
  {
    try
    {
      VMCComponent vmcComp = getAppSvcsComponent().getVMCComponent();
      ServiceProviderRegistryComponent sprComp = vmcComp.getServiceProviderRegistryComponent();
      TypeSpecificationRegistryComponent tsrComp = vmcComp.getTypeSpecificationRegistryComponent();
      ViewTemplateRegistryComponent vtrComp = vmcComp.getViewTemplateRegistryComponent();
      WidgetContainerComponent wcComp = vmcComp.getWidgetContainerComponent();

      String[] widgetDisplayNames = { "Presentation Component Key", "Presentation Component List", "Presentation Query Component XML", "Presentation Feature XML", "Presentation Template URI", "Presentation Format List", "Presentation Cache Stale Page Policy", "Presentation Time based Invalidation Policy", "Presentation Cache TTL", "Presentation Naming Relator", "Presentation Naming Selection List", "Presentation VAP Site List", "Presentation Page Format Map Relator" };

      // Every system-extension widget is compared against every name in the list, so the work
      // grows with widgets times names.
      WidgetComponent[] wComps = wcComp.getSysExtWidgetComponents();

      WidgetComponent wComp = null;
      String widgetDisplayName = null;
      for (int i = 0; i < wComps.length; i++) {
        wComp = wComps[i];
        widgetDisplayName = wComp.getDisplayName();
        for (int k = 0; k < widgetDisplayNames.length; k++) {
          // Case is ignored, so a widget shown as presentation cache ttl also matches; the inner
          // loop keeps comparing after a delete, but the names are distinct, so one widget matches
          // at most once.
          if (widgetDisplayNames[k].equalsIgnoreCase(widgetDisplayName)) {
            logger.debug("Deleting the (" + widgetDisplayName + ") widget from the config space");
            wComp.delete();
          }
        }
      }

      String[] viewTemplateDisplayNames = { "Site Content Type Toolbar with Formats", "MultiCOE Container Toolbar for Content Multi Select Component", "Content", "Default Buttons for Content Component" };

      ViewTemplateComponent vtComp = null;
      // Only templates in the extension container are considered, matched without regard to case
      // as for widgets.
      ViewTemplateComponent[] vtComps = vtrComp.getExtVTRContainerComponent().getViewTemplateComponents();

      String viewTemplateDisplayName = null;
      for (int i = 0; i < vtComps.length; i++) {
        vtComp = vtComps[i];
        viewTemplateDisplayName = vtComp.getDisplayName();
        for (int k = 0; k < viewTemplateDisplayNames.length; k++) {
          if (viewTemplateDisplayNames[k].equalsIgnoreCase(viewTemplateDisplayName)) {
            logger.debug("Deleting the (" + viewTemplateDisplayName + ") view template from the config space");
            vtComp.delete();
          }

        }

      }

      // Twenty-one names; Content Instance and Static File are left out here because the CCE check
      // below decides their handling.
      String[] typeSpecDisplayNames = { "Root Channel", "Presentation Templating Object", "Region", "Presentation Templating Internal Object", "Presentation Template", "Friendly URL", "Static File Association", "Presentation Page", "Content Instance Page", "Site Content Type", "Presentation Site Content Type Format Map", "Presentation Content Component", "Presentation Text Block Content Component", "Presentation Query Content Component", "Presentation Channel Navigation Content Component", "Presentation Content Select Content Component", "Presentation Content Multi Select Component", "MultiCOE Container for Content Multi Select Component", "Presentation Display View", "Presentation Image Content Component", "Content Instance Association" };

      TypeSpecificationComponent tsComp = null;
      TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRContainer = tsrComp.getExtTSRContainerComponent();
      // Unlike the widget and view template passes, each name is looked up directly, and a null
      // result means it is absent and is skipped.
      for (int k = 0; k < typeSpecDisplayNames.length; k++) {
        tsComp = extTSRContainer.getTypeSpecificationComponent(typeSpecDisplayNames[k]);
        if (tsComp != null) {
          logger.debug("Deleting the (" + typeSpecDisplayNames[k] + ") type specification from the config space");
          tsComp.delete();
        }
      }

      TypeSpecificationComponent tsCompSF = extTSRContainer.getTypeSpecificationComponent("Static File");
      TypeSpecificationComponent tsCompCI = extTSRContainer.getTypeSpecificationComponent("Content Instance");
      // Both type specifications must exist; if either is missing, neither is touched.
      if ((tsCompSF != null) && (tsCompCI != null)) {
        ConfigureCCEActionMgr cceActionMgr = new ConfigureCCEActionMgr();
        boolean cceExists = false;
        // Only the Static File XML is inspected, and its result decides the handling of both
        // specifications.
        cceExists = cceActionMgr.verifyCCEValue(tsCompSF.getXML());
        // When verifyCCEValue returns false, both specifications are deleted, Content Instance
        // first.
        if (!cceExists) {
          tsCompCI.delete();
          tsCompSF.delete();
        } else {
          // Otherwise both are kept, and each XML is rewritten through removeFriendlyURL and
          // stored back in that specification's XML variable.
          String cceSFXml = cceActionMgr.removeFriendlyURL(tsCompSF.getXML());
          tsCompSF.setVariableValue("XML", cceSFXml);
          String cceCIXml = cceActionMgr.removeFriendlyURL(tsCompCI.getXML());
          tsCompCI.setVariableValue("XML", cceCIXml);
        }
      }

      ServiceProviderComponent spComp = null;
      // A lookup failure is treated the same as a missing provider, so an absent provider does not
      // fail the whole removal.
      try {
        spComp = sprComp.getServiceProviderComponent("Presentation Template Service Provider");
      } catch (ConfigException cex) {
      }
      if (spComp != null) {
        spComp.delete();
      }
      // Reset so that, if the next lookup throws, the first provider is not deleted a second time.
      spComp = null;
      try {
        spComp = sprComp.getServiceProviderComponent("Friendly URL Service Provider");
      } catch (ConfigException cex) {
      }
      if (spComp != null) {
        spComp.delete();
      }
      return ConfigStatus.getOK();
    } catch (ConfigException cex) {
      return ConfigStatus.createError(cex);
    } catch (Exception cex) {
      return ConfigStatus.createError(cex);
    }
  }
}
