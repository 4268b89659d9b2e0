package com.garderen.upgrade.features.furl.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;

/**
 * Config space part of the Friendly URL upgrade. The widget template is always processed. The
 * extended module type specs and service provider are processed only when the VgnExtTemplating
 * resource exists on the management CDS.
 */
public class FurlActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Variable holding a handle to the logger.
   */
  private static ContextLogger cat = 
    LoggingManager.getContextLogger(FurlActionMgr.class.getName());

  /**
   * Variable pointing to the application server configuration manager.
   */
  private AppServerClient mAppServerClient;

  /**
   * Array of 'contained' configuration managers.
   */
  ActionMgrBase[] mContainedMgrs = null;

  /* (non-Javadoc)
   * @see com.garderen.upgrade.features.core.ContentMgmtActionMgr#getTemplateNames()
   */
  public String[] getTemplateNames()
  {
    // These paths must match the literal template paths that UpgradeConfigSpace.doStep processes,
    // in the same order: widgets first, then the extended module nodes.
    String[] templates = new String[2];
    templates[0] = "/com/garderen/upgrade/features/furl/v75/template/upgradefurl_widgets_cfg.xml";
    templates[1] = "/com/garderen/upgrade/features/furl/v75/template/upgradefurlextmodvmc_cfg.xml";
    return templates;
  }

  /**
   * Builds the step manager holding the config space upgrade step.
   */
  public ActionStepMgr getActionStepMgr()
  {
    try
    {
      // The returned version is not used here. A ConfigException is only logged at debug level,
      // and the step manager is built either way.
      getFromVersion(); /* Get the version we are upgrading from */
    }
    catch (ConfigException e)
    {
      if (cat.isDebugEnabled())
        cat.debug("Unable to determine the version we are upgrading from:"+e.getMessage());
    }

    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeConfigSpace());
    return mgr;
  }

  /**
   * Override method to get a list of contained actions (if any) to run performing the import.
   */
  public ActionMgrBase[] getContainedActionMgrs() 
    throws ConfigException
  {
    // Always null, so no contained managers run, even when some were injected through
    // setContainedActionMgrs.
    return null;
  }

  /**
   * Implementation of method to inject the AppServerClient object.
   *
   * @param appServerClient AppServerClient
   */
  public void setAppServerClient(AppServerClient appServerClient)
  {
    mAppServerClient = appServerClient;
  }

  /**
   * Implementation of method to inject the contained action managers.
   *
   * @param actionMgrs ActionMgrBase[]
   */
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
    mContainedMgrs = actionMgrs;
  }

  /**
   * Inner Class that implements an action step to install the Friendly URL widgets, service provider
   * and type specifications into config space.
   */
  class UpgradeConfigSpace extends ActionStep
  {

    /**
     * Constructor
     */
    UpgradeConfigSpace()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("283"));
    }

    /**
     * Processes the upgrade templates and adds any missing Friendly URL nodes to the config space tree.
     */
    public ConfigStatus doStep()
    {
      ConfigStatus status = ConfigStatus.getOK();

      try
      {
        if (cat.isDebugEnabled()) 
          cat.debug("Performing config space changes to enable Friendly URL");

        /* Get handles on the config space and other components */
        IConfigSpaceCS cfgSpace = getIConfigSpace();
        CSComponent csComp = FurlActionMgr.this.getCSComponent();
        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
        VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct().getCMServices().getConfigId() + "/vmc", cfgSpace);

        /* Check for the presence of the extended modules */
        CDSComponent mgmtCdsComp = getMgmtCDSComponent();
        // Extended modules count as installed only if a generic resource named exactly
        // "VgnExtTemplating Resource" is found on the management CDS.
        boolean extModulesInstalled = mgmtCdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;

        if (cat.isDebugEnabled()) 
          cat.debug("Install Channel Select Widget");
        /* Process and install the widgets */
        status = processTemplate("/com/garderen/upgrade/features/furl/v75/template/upgradefurl_widgets_cfg.xml"); 
        // A failed widget template ends the step before any association is created.
        if (! status.isOK())
          return status;

        /* Look for the Channel Select CCE widget, and if missing, add it to the Ext Cabinet */
        WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
        String widgetExtId = vmcComp.getWidgetContainerComponent().getConfigId()+"/ext";
        // The association is created only when the widget is absent, so rerunning the step adds no
        // duplicate inclusion.
        if (! isWidgetPresent(wComps, "Channel Select CCE")) 
        {
          String nodeId = widgetExtId+"/widget-CCEChanSel";
          if (cat.isDebugEnabled()) 
            cat.debug("Creating Config Space physical inclusion of "+widgetExtId+" to "+nodeId);
          getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // Without extended modules the step ends here, returning the widget template's OK status.
        if (! extModulesInstalled)
          return status;

        if (cat.isDebugEnabled()) 
          cat.debug("Upgrade FURL Type Specs in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
        /* Process and import the Type Specs, Service Providers, and Mgmt UI widgets */
        status = processTemplate("/com/garderen/upgrade/features/furl/v75/template/upgradefurlextmodvmc_cfg.xml"); 
        // A failed extended module template status is returned as is, and the service provider and
        // type spec links are not checked.
        if (status.isOK())
        {
          /* If successful in importing the type specs to config space, now check to make sure all of the appropriate
           * nodes are in the relationship structure in config space before returning.
           */
          String sprId = 
            vmcComp.getServiceProviderRegistryComponent().getConfigId();
          ServiceProviderComponent[] spComps = 
            vmcComp.getServiceProviderRegistryComponent().getServiceProviderComponents();
          boolean foundSpr = false;
          // Stops at the first exact, case-sensitive display name match. An empty registry leaves
          // foundSpr false, so the association is created.
          for (int i = 0; ((i < spComps.length) && (! foundSpr)); i++)
          {
            if (spComps[i].getDisplayName().equals("Friendly URL Service Provider"))
              foundSpr = true;
          }
          if (! foundSpr ) 
          {
            String nodeId = sprId + "/sp-VgnExtFrien";
            if (cat.isDebugEnabled()) 
              cat.debug("Creating Config Space physical inclusion of "+sprId+" to "+nodeId);
            getIConfigSpace().createAssociation(sprId,nodeId,ConfigRelation.PHYSICAL_INCLUSION);
          }
          String tsrExtId = 
            vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getConfigId();
          TypeSpecificationComponent tsComp = 
            vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Friendly URL");
          // Each type spec is looked up on its own, so only the missing ones get a new inclusion
          // under the extension container.
          if (tsComp == null) 
          {
            String id = tsrExtId + "/ts-Frien";
            if (cat.isDebugEnabled()) 
              cat.debug("Creating Config Space physical inclusion of "+tsrExtId+" to "+id);
            getIConfigSpace().createAssociation(tsrExtId,id,ConfigRelation.PHYSICAL_INCLUSION);
          }
          tsComp = 
            vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Static File Association");
          if (tsComp == null) 
          {
            String id = tsrExtId + "/ts-Stat3";
            if (cat.isDebugEnabled()) 
              cat.debug("Creating Config Space physical inclusion of "+tsrExtId+" to "+id);
            getIConfigSpace().createAssociation(tsrExtId,id,ConfigRelation.PHYSICAL_INCLUSION);
          }
        }
      }
      catch (Exception ex)
      {
        // Any exception, runtime ones included, becomes an error status instead of propagating to
        // the step manager.
        return ConfigStatus.createError(ex);
      }

      return status;
    }

    /**
     * Implementation of the abstract method to do the work of undoing the doStep method
     * so a clean retry can be attempted by the user.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        if (cat.isDebugEnabled())
          cat.debug("Reverting the config space changes");
        // Undo reverts config space as a whole rather than removing the individual associations
        // made by doStep.
        getIConfigSpace().revert();
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }
      
      return ConfigStatus.getOK();
    }
  }

}
