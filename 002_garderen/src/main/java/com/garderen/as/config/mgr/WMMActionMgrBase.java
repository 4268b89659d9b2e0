/*
 * Base class for action managers that install or remove a media-management extension on an app
 * services component. Subclasses combine its helpers. removeResources deletes generic resources
 * and, on a management stage, two system widgets. manageSchema installs or drops the extension's
 * tables through the config agent's JDBC operations. registerListener adds or removes one listener
 * class on five persistence events, and removeProjects deletes two projects by path. Static
 * methods grant or delete the related capabilities. Helpers return the exceptions they catch as
 * ConfigStatus errors.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.context.ContextLogger;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class WMMActionMgrBase extends ActionMgrBase
{
  private static final ContextLogger logger = ContextLogger.getLogger(WMMActionMgrBase.class.getName());

  /**
   * registerListener passes this same class name as a literal rather than through this constant.
   */
  public static final String WMM_OBJECT_LISTENER = "com.garderen.wmm.listener.MediaObjectListener";
  public static final String WMM_TEMPLATE_NAME = "/com/garderen/as/config/template/wmm_cfg.xml";
  /**
   * removeResources compares both widget names case-insensitively against the display names of
   * system extension widgets.
   */
  public static final String MEDIA_CONTENT_SELECT_WIDGET_NAME = "Rich Media Content Select";
  public static final String MEDIA_ASSOCIATION_WIDGET_NAME = "Rich Media Association";

  public boolean isProductionStage()
    throws ConfigException
  {
    return getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
  }

  public boolean isMgmtStage()
    throws ConfigException
  {
    // Any stage that is not a production stage counts as a management stage.
    return !isProductionStage();
  }

  public String getSelectedDatabaseResourceName()
    throws ConfigException
  {
    // When the property is empty, "AppSvcs Resource" is stored back into it, so later reads return
    // the same name.
    String dbResourceName = getPropertyValue("splitDatabaseResource");

    if (StringUtil.isEmpty(dbResourceName)) {
      dbResourceName = "AppSvcs Resource";
      setPropertyValue("splitDatabaseResource", dbResourceName);
    }

    return dbResourceName;
  }

  protected AppSvcsComponent getAppSvcsComponent()
  {
    // This cast only succeeds when the manager's config component is an AppSvcsComponent.
    return (AppSvcsComponent)getConfigComponent();
  }

  protected CSAgentComponent getAgentComponent()
    throws ConfigException
  {
    return getAppSvcsComponent().getConfigAgent();
  }

  public String[] getTemplateNames()
  {
    return new String[0];
  }

  public ConfigProperty[] getProperties()
  {
    return new ConfigProperty[0];
  }

  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  public CSComponent getCSComponent()
  {
    return CSComponent.getCSComponent(getIConfigSpace());
  }

  /**
   * Removes MediaResource on every stage. It removes MediaAutomations and the two media widgets
   * only on a management stage, and it stops at the first failed batch action.
   */
  public ConfigStatus removeResources()
  {
    logger.debug("executing removeResources");

    IConfigOps ops = null;
    try
    {
      // The bean is obtained before any other step, so the finally block can release it on every
      // path.
      ops = new ConfigOpsBeanHelper().getBean();
      CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
      StageComponent stage = cdsComp.getStageComponent();

      ConfigProperty[] configProps = new ConfigProperty[0];
      ConfigStatus status = ConfigStatus.getOK();
      ConfigComponent resComp = stage.getResource(
        GenericResourceComponent.NODE_NAME, 
        "MediaResource");

      // If a resource is not found, it is skipped rather than treated as an error.
      if (resComp != null) {
        logger.debug("Removing the generic resource: MediaResource");
        status = ops.doBatchAction(
          resComp.getParentId(), 
          "REMOVE_RESOURCE", 
          null, 
          configProps, 
          true).getConfigStatus();

        if (status.isError()) {
          logger.debug("Failed removing generic MediaResource resource");
          return status;
        }

      }

      // The automations resource and the widgets are left in place on a production stage.
      if (isMgmtStage())
      {
        configProps = new ConfigProperty[0];
        status = ConfigStatus.getOK();

        resComp = stage.getResource(
          GenericResourceComponent.NODE_NAME, 
          "MediaAutomations");

        if (resComp != null) {
          logger.debug("Removing the generic resource: MediaAutomations");
          status = ops.doBatchAction(
            resComp.getParentId(), 
            "REMOVE_RESOURCE", 
            null, 
            configProps, 
            true).getConfigStatus();

          if (status.isError()) {
            logger.debug("Failed removing MediaAutomations resource");
            return status;
          }

        }

        VMCComponent vmcComp = getAppSvcsComponent().getVMCComponent();
        WidgetContainerComponent wcComp = vmcComp.getWidgetContainerComponent();
        String[] widgetDisplayNames = { MEDIA_CONTENT_SELECT_WIDGET_NAME, 
          MEDIA_ASSOCIATION_WIDGET_NAME };

        WidgetComponent[] wComps = wcComp.getSysExtWidgetComponents();
        // Each system extension widget is checked against both names. A widget is deleted when its
        // display name matches either one, so "rich media association" also matches.
        for (WidgetComponent wComp : wComps) {
          for (String widgetDisplayName : widgetDisplayNames) {
            if (widgetDisplayName.equalsIgnoreCase(wComp.getDisplayName())) {
              logger.debug("Deleting the (" + widgetDisplayName + ") widget from the config space");

              wComp.delete();
            }
          }
        }
      }

      return ConfigStatus.getOK();
    }
    catch (Exception cex) {
      return ConfigStatus.createError(cex);
    }
    finally
    {
      // Failures while releasing the bean are ignored, so they never replace the status already
      // returned.
      if (ops != null)
        try {
          ops.remove();
        }
        catch (Exception ex)
        {
        }
    }
  }

  /**
   * Resolves the JDBC component for the named resource and unwraps it to its real component. Its
   * driver class, URL and properties go to the agent, which installs the schema when createFlag is
   * true and uninstalls it otherwise.
   */
  protected ConfigStatus manageSchema(boolean createFlag, String dbResourceName)
  {
    try
    {
      IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();
      JDBCComponent jdbcComp = (JDBCComponent)getAppSvcsComponent().getJDBCComponent(dbResourceName).getRealComp();

      if (createFlag) {
        logger.debug("Creating the WMM extension tables and indexes via the config agent");

        return jdbcOps.installWMMSchema(jdbcComp.getDriverClass(), 
          jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
      }

      logger.debug("Dropping the WMM extension tables and indexes via the config agent");

      return jdbcOps.uninstallWMMSchema(jdbcComp.getDriverClass(), 
        jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
  }

  protected ConfigStatus registerListener(boolean doRegister)
  {
    try
    {
      // Each of these five events gets the same listener class appended or removed, depending on
      // doRegister.
      String[] eventNames = { "PrePersistence.Create", "PrePersistence.Update", 
        "PostPersistence.Create", "PostPersistence.Update", "PrePersistence.Delete" };

      EventContainerComponent eventContainerComp = getAppSvcsComponent().getEventContainerComponent();

      for (String eventName : eventNames) {
        EventComponent eventComp = eventContainerComp.getEventComponent(eventName);

        if (doRegister)
          eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");
        else {
          eventComp.removeListener("com.garderen.wmm.listener.MediaObjectListener");
        }
      }

      return ConfigStatus.getOK();
    }
    catch (ConfigException cex)
    {
      return ConfigStatus.createError(cex);
    }
  }

  /**
   * Deletes the two projects in order and stops at the first failure. If the second deletion
   * fails, the first project stays deleted.
   */
  protected ConfigStatus removeProjects()
  {
    logger.debug("Calling removeProjects ");
    try
    {
      CMS cms = ConfigUtil.getCMS();
      String[] projectNames = { "/VgnWebMediaManagement", 
        "/System/AppSvcs/ObjectTypes/ContentType/VgnWebMediaManagement" };

      for (int i = 0; i < projectNames.length; i++) {
        ObjectId objectId = cms.findObjectIdByProjectPath(projectNames[i]);
        cms.deleteObject(objectId);
      }

      return ConfigStatus.getOK();
    }
    catch (Exception ex)
    {
      logger.error(ex, ex);
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    }
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = new ComponentUpdate[1];
    // Always returns exactly one update, for this manager's own config component id.
    updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
    return updates;
  }

  private static class ConfigOpsBeanHelper
  {

    @EJB
    private IConfigOpsLocal _opsLocal;

    /**
     * Returns the injected local bean when the field is set. Otherwise it looks up the remote
     * interface by its JNDI name through a new InitialContext.
     */
    public IConfigOps getBean()
      throws NamingException
    {
      if (this._opsLocal != null) {
        return this._opsLocal;
      }

      InitialContext ic = new InitialContext();
      return (IConfigOpsRemote)ic.lookup(IConfigOpsRemote.JNDI);
    }
  }

  class CommitChanges extends LocalActionStep
  {
    public CommitChanges()
    {
      super("Committing Configuration Space Changes");
    }

    public ConfigStatus doStep()
    {
      try
      {
        // Commits every pending change in the config space. Failures come back as an error status
        // built from this step.
        WMMActionMgrBase.this.getIConfigSpace().commit(true);
        return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }
  }

  /**
   * Assigns the capabilities first, and assigns them to presentation roles only when SysUtil
   * reports CPS as configured. The End debug message is logged before that optional step.
   */
  public static ConfigStatus AssignWMMCapabilities()
  {
    try
    {
      if (logger.isDebugEnabled()) logger.debug("Start :::: WMMActionMgrBase :: AssignWMMCapabilities");

      RolesInit rolesInit = new RolesInit();
      rolesInit.assignWMMCapabilities();

      if (logger.isDebugEnabled()) logger.debug("End :::: WMMActionMgrBase :: AssignWMMCapabilities");

      if (SysUtil.isCPSConfigured()) rolesInit.assignWMMCapabToPresentationRoles();

      return ConfigStatus.getOK();
    }
    catch (Exception ex)
    {
      logger.error(ex, ex);
      return ConfigStatus.createError(ex);
    }
  }

  public static ConfigStatus deleteWMMCapabilities()
  {
    try
    {
      if (logger.isDebugEnabled()) logger.debug("Start :::: WMMActionMgrBase :: deleteWMMCapabilities");

      AuthorizationManager authzMgr = new AuthorizationManager();
      // Deletes the capability set that RolesInit reports for the extension. Only
      // AuthorizationException is returned as an error status.
      authzMgr.deleteCapabilities(RolesInit.getWMMCapabilities());
    }
    catch (AuthorizationException aex)
    {
      return ConfigStatus.createError(aex);
    }

    return ConfigStatus.getOK();
  }
}
