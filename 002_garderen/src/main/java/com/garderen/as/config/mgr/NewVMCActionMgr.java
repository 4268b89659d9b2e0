/*
 * Sets up a management environment through a fixed sequence of configuration steps. It creates a
 * non-production management stage under the content delivery services, then a CDS with its
 * deployment agent in that stage, then application services through a nested NewASActionMgr. After
 * that it creates the VMC and CCE widgets from two templates, commits, initializes the console,
 * starts the deployment endpoint, and resets log levels. getActionStepMgr lists inner step
 * classes, and each one delegates to one method of the outer instance. The order matters because
 * early steps store config ids in fields (mStageCfgId, mCDSCfgId, mDACfgId) that later steps and
 * getNewASActionMgr read.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.console.ConsoleInit;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *Creates the management stage and CDS, then the application services through a
 *{@link NewASActionMgr}, then the VMC and its CCE widgets, commits, initializes
 *the console and resets the log levels.
 */
public class NewVMCActionMgr extends ActionMgrBase
{
  /**
   * Shared by the static log method and by the inner step classes; log writes only when debug is
   * enabled.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(NewVMCActionMgr.class.getName());

  /**
   * Returned by getWizardName as the resource path of the UI description.
   */
  public static final String WIZARD_NAME = 
    "/com/garderen/as/config/wizard/newvmc.xml";
  /**
   * Created lazily by getNewASActionMgr and then reused, so each call replaces the bundle on this
   * same instance.
   */
  private NewASActionMgr          mNewASActionMgr;
  /**
   * Processed first by createVMC, and it must come back with an exact OK code before the CCE
   * template is processed.
   */
  public static final String VMC_TEMPLATE_NAME= "/com/garderen/as/config/template/vmc_cfg.xml";
  public static final String CCE_TEMPLATE_NAME= "/com/garderen/as/config/template/cce_widgets_cfg.xml";

  public static final String CCE_CHECK_BOX_WIDGET_NAME = "Check Box CCE";
  public static final String CCE_CONTENT_MULTISELECT_WIDGET_NAME = "Content Multiselect CCE";
  public static final String CCE_CONTENT_RELATOR_MULTICOE_WIDGET_NAME = "Content Relator MultiCOE CCE";
  public static final String CCE_CONTENT_RELATOR_WIDGET_NAME = "Content Relator CCE";
  public static final String CCE_CONTENT_SELECT_WIDGET_NAME = "Content Select CCE";
  public static final String CCE_CHANNEL_SELECT_WIDGET_NAME = "Channel Select CCE";
  public static final String CCE_DATA_MULTISELECT_WIDGET_NAME = "Data Multiselect CCE";
  public static final String CCE_DATA_SELECT_WIDGET_NAME = "Data Select CCE";
  public static final String CCE_DATE_SELECTOR_WIDGET_NAME = "Date Selector CCE";
  public static final String CCE_EDITLIVE_JAVA_WIDGET_NAME = "EditLive! for Java CCE";
  public static final String CCE_HIDDEN_WIDGET_NAME = "Hidden CCE";
  public static final String CCE_MEDIA_WIDGET_NAME = "Media CCE";
  public static final String CCE_PASSWORD_WIDGET_NAME = "Password CCE";
  public static final String CCE_PROJECT_SELECT_WIDGET_NAME = "Project Select CCE";
  public static final String CCE_RADIO_BUTTON_WIDGET_NAME = "Radio Button CCE";
  public static final String CCE_RELATOR_WIDGET_NAME = "Relator CCE";
  public static final String CCE_STATIC_SELECT_WIDGET_NAME = "Static Select CCE";
  public static final String CCE_TEXT_AREA_WIDGET_NAME = "Text Area CCE";
  public static final String CCE_TEXT_FIELD_WIDGET_NAME = "Text Field CCE";
  public static final String CCE_TINYMCE_WIDGET_NAME = "TinyMCE CCE";
  public static final String CCE_UNSTRUCTURED_CONTENT_WIDGET_NAME = "Unstructured Content CCE";

  
  /**
   * Keys that pair one-to-one with the VALUE_ constants below; getResourceValue puts each pair
   * into a Properties object and serializes it.
   */
  public static final String PROPERTY_WEBAPP_CONTEXT = "wcmup.webapp.context";
  public static final String PROPERTY_STYLESHEET_URI = "wcmup.stylesheet.uri";
  public static final String PROPERTY_AUTHIMPL = "wcmup.widget.authorizationImpl";
  public static final String PROPERTY_STRINGLOADERIMPL = "wcmup.widget.stringLoaderImpl";
  public static final String PROPERTY_DEPTH = "wcmup.hierarchy.depth";
  public static final String PROPERTY_SITEHIDER = "wcmup.hierarchy.security.sitehider";
  public static final String PROPERTY_ENABLE_UNMANAGED_REFERENCES = "wcmup.widget.enableUnmanagedReferences";
  public static final String PROPERTY_PROPERTYRESIZE = "wcmup.widget.propertyResize";

  /**
   * Default values for the keys above, listed in the same order.
   */
  public static final String VALUE_PROPERTY_WEBAPP_CONTEXT = "vgn-wcm-up";
  public static final String VALUE_PROPERTY_STYLESHEET_URI = "/vgn-wcm-up/common/styles/wcmup.css";
  public static final String VALUE_PROPERTY_AUTHIMPL = "com.garderen.wcm.widgets.base.auth.AuthorizedGroups";
  public static final String VALUE_PROPERTY_STRINGLOADERIMPL = "com.garderen.wcm.widgets.base.stringloader.SourceStringLoader";
  public static final String VALUE_PROPERTY_DEPTH = "1";
  public static final String VALUE_PROPERTY_SITEHIDER = "false";
  public static final String VALUE_PROPERTY_ENABLE_UNMANAGED_REFERENCES = "false";
  public static final String VALUE_PROPERTY_PROPERTYRESIZE = "window.resizeTo(640,480)";

  public static final String CCE_GENERIC_RESOURCE_NAME = "VgnExtContributor";

  /**
   * Filled on the first call to getCMSComponent and never cleared in this class, so later calls
   * return the same component.
   */
  private CMSComponent mCMSComp;
  /**
   * Filled by getCSAgent from the cached CMS component.
   */
  private CSAgentComponent mAgentComp;
  public boolean bDoneProcessTemplate = false;
  public ArrayList mChangedVars = new ArrayList();

  // Property that determines if we create mgmt stage with EJB 
  // (default) or Servlet mode.
  public static final String EJB_CONFIG = "EJBConfig";

  /**
   * Set by createMgmtStage from the first component update of CREATE_STAGE. It is the parent of
   * CREATE_CDS and is passed to the AS bundle; it stays null until StageStep has run.
   */
  protected String mStageCfgId;
  /**
   * Set by createMgmtCDS from the first component update of CREATE_CDS and passed to the AS
   * bundle.
   */
  protected String mCDSCfgId;
  /**
   * First set by createMgmtCDS to the CDS's first DA id, then overwritten by initConsole with the
   * app services' DA id. getHTTPComponent builds its DAComponent from it, so it must be set before
   * that method is called.
   */
  protected String mDACfgId;

  /**
   * Rebuilds the ASBundle on every call from the current stage, CDS and DA ids. A call made before
   * StageStep and CDSStep therefore hands the nested manager null ids. Any failure, checked or
   * not, is rethrown wrapped in a ConfigException.
   */
  public NewASActionMgr getNewASActionMgr() throws ConfigException
  {
    try
    {
      if(mNewASActionMgr == null)
      {
        // Gives the nested manager this manager's environment, so its steps run against the same
        // config space.
        mNewASActionMgr = new NewASActionMgr();
        mNewASActionMgr.setActionMgrEnv(getActionMgrEnv());
      }
      CSComponent csComp = 
        CSComponent.getCSComponent(getIConfigSpace());
      ASBundle asb = new ASBundle();
      asb.setWebLogicTarget("VgnVCMServer");
      asb.setJNDIConfigId(csComp.getJNDIComponent().getConfigId());
      // The admin JNDI id comes from the WLAS component's own JNDI component, not from the config
      // space JNDI component used just above.
      asb.setAdminJNDIConfigId(csComp.getWLASComponent().getJNDIComponent().getConfigId());
      asb.setStageConfigId(mStageCfgId);
      asb.setCDSConfigId(mCDSCfgId);
      asb.setDAConfigId(mDACfgId);
      asb.setAgentConfigId(getCMSComponent().getCSAgent().getConfigId());
      asb.setDBResourceRegId(getDBResourceRegId());
      asb.setDSResourceRegId(getDSResourceRegId());
      asb.setDIRResourceRegId(getDIRResourceRegId());
      // Uses isEJBConfig, which falls back to EJB mode unless the property says no or false.
      asb.setIsEJB(isEJBConfig());
      mNewASActionMgr.setASBundle(asb);
      return mNewASActionMgr;
    }catch(Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  /**
   * Goes through getNewASActionMgr, so the bundle is rebuilt before the id is read.
   */
  public String getASCfgId() throws ConfigException
  {
    try
    {
      return getNewASActionMgr().getASCfgId();
    }catch(Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  @Override
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
  {
    // The nested AS manager is the only contained manager, and it is built with a fresh bundle.
    ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
    containedMgrs[0]= getNewASActionMgr();
    return containedMgrs;
  }

  /**
   * Gets the name of the ui file for this ActionMgr.
   *
   *@return name of the ui file
   */
  @Override
  public String getWizardName ()
  {
    return WIZARD_NAME;
  }

  /**
   * Returns the EJBConfig property followed by the properties of
   * the {@link NewASActionMgr}.
   *
   * @return ConfigProperty[] ConfigProperties
   */
  @Override
  public ConfigProperty[] getProperties()
  {
    // EJBConfig comes first, followed by every property of a newly constructed NewASActionMgr, so
    // one list gathers values for both managers. A fresh instance is used instead of
    // getNewASActionMgr, so no config lookup happens and nothing is thrown.
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(EJB_CONFIG,
        "Optional property to toggle EJB mode in " +
        "mgmt stage. Valid options are YES for EJB " +
        "mode, NO for Servlet mode");
     list.add(prop);
    ConfigProperty[] asProps = (new NewASActionMgr()).getProperties();
    for(int i=0; i< asProps.length; i++)
    {
      list.add(asProps[i]);
    }
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    return propArray;
  }

  /**
   * No properties require validation.
   *
   *@returns ConfigStatus with errors if there is a problem
   */
  @Override
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  /**
   * Returns an ActionStepMgr which controls the application creation process
   * also referred to as the business logic of this ActionMgr.
   *
   *@return ActionStepMgr which dictates what actions take place and in what
   *order
   */
  @Override
  public ActionStepMgr getActionStepMgr()
  {
    // Steps are added in dependency order. The stage comes before the CDS because CREATE_CDS
    // targets mStageCfgId, and both come before the AS step because the bundle reads their ids.
    // The VMC is created before the commit, and console init and log-level changes run after it.
    ActionStepMgr mgr = new ActionStepMgr(4);
    mgr.addStep(new StageStep());
    mgr.addStep(new CDSStep());
    mgr.addStep(new ASActionStep());
    mgr.addStep(new VMCActionStep());
    mgr.addStep(new CommitStep());
    mgr.addStep(new InitConsole());
    mgr.addStep(new ChangeLogLevelStep());

    return mgr;
  }

  /**
   *@return ConfigComponents which require remote calls to take changes
   */
  @Override
  public ComponentUpdate[] getComponentUpdates ()
   {
     // Reports the VMC config id with code 4 as the only update; an exception from the id lookup
     // is caught here and not rethrown.
     ComponentUpdate[] updates = null;
     try
     {
       updates = new ComponentUpdate[1];
       updates[0] = new ComponentUpdate(getVMCCfgId(), 4);
    }
     catch(Exception ex)
   {
     }

    return updates;
  }

  public ConfigStatus createApplicationServices()
   {
     try
     {
       // Runs the nested manager's entire step list as this single step; any exception becomes an
       // error status instead of propagating.
       ActionStepMgr am = getNewASActionMgr().getActionStepMgr();
       return am.doAction();
     }catch(Exception ex)
     {
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
     }
  }

  /**
   * Loads the properties file in the config space working directory and reads the key
   * "vignette.as." plus CSLocalFactory.CONFIGID_PROP to get the app services config id. That id is
   * wrapped in a new AppSvcsComponent on every call.
   */
  private AppSvcsComponent getAppSvcsComponent() throws Exception
  {
      FileInputStream fis = 
        new FileInputStream(CSComponent.getCSComponent(getIConfigSpace()).getWorkingDirectory()
          + "/" + CSLocalFactory.VIGNETTE_PROPFILE_DEFAULT);
            Properties props = new Properties();
            props.load(fis);
            // A failure to close is ignored because the properties have already been loaded.
            try
            {
        fis.close();
      }catch(IOException ignore)
            {
      }
      String appsvcsConfigIdProp = "vignette.as." + CSLocalFactory.CONFIGID_PROP;
      cat.debug("appsvcsConfigIdProp " +  appsvcsConfigIdProp);
      String appsvcsConfigId = (String) props.get(appsvcsConfigIdProp);
      cat.debug("appsvcsConfigId " +  appsvcsConfigId);
      AppSvcsComponent appsvcsComp = new AppSvcsComponent(appsvcsConfigId,getIConfigSpace());
      return appsvcsComp;

  }

  /**
   *@return ConfigStatus
   */
  public ConfigStatus initConsole()
   {

    // The sequence is: find the app services and their DA, initialize the console, start the DA's
    // agent if needed, register endpoint parameters, wait for the endpoint, then restart it. Any
    // exception along the way becomes an error status.
    try
     {
      cat.debug("IN INITCONSOLE.");

      AppSvcsComponent apps = getAppSvcsComponent();
      cat.debug("FOUND ASCfgID."  + apps.getConfigId());
      // Replaces the DA id stored by createMgmtCDS with the app services' DA id; getHTTPComponent
      // and the DAComponent below both use it.
      mDACfgId = apps.getDAComponent().getConfigId();
      cat.debug("FOUND DAIDS."  + mDACfgId);

      if (cat.isInfoEnabled())
        cat.info(ConfigMsg.getMsgObject("105"));


      ConsoleInit.init(apps);
      if (cat.isInfoEnabled())
        cat.info(ConfigMsg.getMsgObject("106"));

      // Send an async request to start the deployment agent
      DAComponent daService = new DAComponent(mDACfgId, getIConfigSpace());
      // This agent id serves as both the process to start and the endpoint's config id.
      String vgnAgentId =
        daService.getVgnAgentComponent().getConfigId();
      cat.debug("Send an async start Deployment Agent with id: "+
                 vgnAgentId);
      IRemoteVMPOps vmpOps = getCSAgent().getAgentContext().getRemoteVMPOps();
      // The start request is sent only when isAlive reports that the process is not running.
      if (!vmpOps.isAlive(vgnAgentId))
        vmpOps.startProcess(vgnAgentId);

      // Set EP Init Params
      EPInfoBundle epInfo = new EPInfoBundle();
      CMSAgent cmsAgent = new CMSAgent();
      epInfo.setEPName(daService.getName());
      epInfo.setEPCfgId(vgnAgentId);

      // If no aglet of the DA's agent includes an HTTP component, this returns null, the getPort
      // call throws, and the catch below turns that into an error status.
      HTTPComponent httpComp = getHTTPComponent();
      Integer port = new Integer(httpComp.getPort());
      boolean enableSSL = httpComp.getEnableSSL();
      // The protocol follows the SSL flag, so enableSSL true gives "https" and false keeps "http".
      String protocol = "http";
      if (enableSSL)
        protocol = "https";
      // Endpoint parameters are the DA config agent's host, the HTTP port as a string, the chosen
      // protocol and a fixed proxy class name.
      Map params = new HashMap();
      params.put("HOST", daService.getConfigAgent().getHost());
      params.put("PORT", port.toString());
      params.put("PROTOCOL", protocol);
      params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
      // populate the epInfo
      epInfo.setParams(params);
      ConfigStatus status = cmsAgent.setEPInitParams(epInfo);
      // A failed registration stops the method before any ping or restart is attempted.
      if (status.isError())
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
      }
      // ping the endpoint every 2 secs for 30 secs, and break if works
      for(int i=0; i<15; i++)
      {
        Thread.sleep(2000);
        log("pinging endpoint " + i + "th time");
        boolean bAlive = false;
        try
        {
          bAlive = cmsAgent.pingEP(epInfo);
          if (bAlive)
          {
            log("endpoint alive");
            break;
          }
        }
        catch(Throwable t)
        {
          // catch and ignore any errors
        }

      }

      // restart EP for cda-mgmt subscription to take effect
      log("Restart EndPoint after adding all subscriptions for cda-mgmt");
      // The restart runs whether or not any ping succeeded, and only its status can fail the
      // method at this point.
      status = cmsAgent.restartEP(epInfo);
      if(status.isError())
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
      }
    }
      catch(Exception ex)
    {
       return ConfigStatus.createError(ex);
      }

    return ConfigStatus.getOK();
    }

  public HTTPComponent getHTTPComponent() throws ConfigException
  {
    // Depends on mDACfgId being set by createMgmtCDS or initConsole before the call.
    DAComponent daComp = new DAComponent(mDACfgId, getIConfigSpace());
    VgnAgletComponent[] vgnAglets =
        daComp.getVgnAgentComponent().getVgnAgletComponents();
    // check each aglet
    for(int i=0; i<vgnAglets.length; i++)
    {
      // look for id of http component
      String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
      if((cfgId != null) && (cfgId.length() > 0))
      {
        cat.debug("ConfigId for HTTPComponent " + cfgId);
        HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
        return httpComp;
      }
    }
    return null;
  }

  public CMSProduct.ContentMgmtSvcs getCMServices() throws ConfigException
  {
    // Assumes the managed config component is a ContentMgmtSvcs; any other type makes the cast
    // throw ClassCastException.
    CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
    return cmSv;
  }

  public String getCMSvcsCfgId() throws ConfigException
  {
    return getCMServices().getConfigId();
  }

  public String getVMCCfgId() throws ConfigException
  {
    // The path is built by string append. For example, a services id "cm" gives "cm/vmc", and
    // getPublishingCfgId extends that to "cm/vmc/publishing".
    return getCMSvcsCfgId() + "/vmc";
  }

  /**
   * @return Returns the mStageCfgId.
   */
  public String getStageCfgId() throws ConfigException
  {
    // Returns null until createMgmtStage has succeeded.
    return mStageCfgId;
  }

  public String getPublishingCfgId() throws ConfigException
  {
    return getVMCCfgId() + "/publishing";
  }

  public ConfigStatus createMgmtStage()
  {
    // Declared outside the try so the finally block can release the bean on every path.
    IConfigOps ops = null;
    cat.debug("Creating Management Stage");

    try
    {
      // create stage
      String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
      ops = (new ConfigOpsBeanHelper()).getBean();
      ConfigProperty[] props = new ConfigProperty[2];
      props[0] = new ConfigProperty("StageInstanceIdentifier");
      props[0].setValue(mgmtStageName);
      props[1] = new ConfigProperty("ProductionStage");
      props[1].setValue(StageComponent.PRODUCTION_FALSE);

      // Takes the content delivery services id from the CMS product, then resolves it through
      // ContentDeliverySvcs to get the config id that CREATE_STAGE targets.
      CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
      CMSProduct cmsProd = cmSv.getCMSProduct();
      String svId = cmsProd.getContentDeliverySvcsId();
      CMSProduct.ContentDeliverySvcs cdSv = new CMSProduct.ContentDeliverySvcs(svId, getIConfigSpace());
      String cdSvId = cdSv.getConfigId();

      ConfigActionResult result = null;
      result = ops.doBatchAction(cdSvId, "CREATE_STAGE", 
                                 null, props, true);

      // An error from the batch action is returned as is, and mStageCfgId stays unchanged.
      if (result.getConfigStatus().isError() )
      {
        return result.getConfigStatus();
      }
      else
      {
        ComponentUpdate[] updates = result.getComponentUpdates();
        // Only the first update is taken as the new stage; an empty update list counts as failure
        // because later steps need the id.
        if (updates.length > 0)
        {
          mStageCfgId = updates[0].getConfigId();
          return ConfigStatus.getOK();
        }
        else
        {
           return ConfigStatus.createError(ConfigMsg.getMsgObject("57"));
        }
      }
    }
    catch(Exception ex)
    {
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    }
    finally
    {
      // The bean is released on success, on early returns and on exceptions, and failures of
      // remove are ignored so they cannot replace the status being returned.
      if(ops != null)
      {
        try
        {
          ops.remove();
        }catch(Exception ignore){}
      }
    }

  }


  /**
   @return CMS Status
   */
  public ConfigStatus createMgmtCDS()
  {
    // Must run after createMgmtStage, because CREATE_CDS is issued against mStageCfgId and a null
    // id would target no stage.
    IConfigOps ops = null;
    cat.debug("Creating Management CDS");
    try
    {
      // create CDS
      String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
      ops = (new ConfigOpsBeanHelper()).getBean();
      cat.debug("Getting free port");
      // Asks the local agent for a free port and the host name, which become the CDS's HTTP host
      // and port.
      Integer port = getLocalAgentContext().getFileOps().
                 getFreePort("");
      String hostName = getLocalAgentContext().getOSInfo().getHostName();

      ArrayList list = new ArrayList();
      ConfigProperty prop = new ConfigProperty("CDSInstanceIdentifier");
      prop.setValue(mgmtStageName);
      list.add(prop);
      prop = new ConfigProperty("DAInstanceIdentifier");
      prop.setValue(mgmtStageName);
      list.add(prop);
      prop = new ConfigProperty("AgentId");
      prop.setValue(getConfigAgentId());
      list.add(prop);
      prop = new ConfigProperty("HttpHost");
      prop.setValue(hostName);
      list.add(prop);
      prop = new ConfigProperty("HttpPort");
      prop.setValue(port.toString());
      list.add(prop);
      // Logging property names come from a fresh NewLoggingActionMgr, and each value is looked up
      // among this manager's own properties by name, so the wizard's logging answers flow into the
      // new CDS.
      ConfigProperty[] props = (new NewLoggingActionMgr()).getProperties();
      for(int i=0; i<props.length; i++)
      {
        props[i].setValue(this.getPropertyValue(props[i].getName()));
        list.add(props[i]);
      }
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      ConfigActionResult result =
         ops.doBatchAction(mStageCfgId,
         "CREATE_CDS", null, propArray, true);

      if (result.getConfigStatus().isError() )
      {
        return result.getConfigStatus();
      }
      else
      {
        ComponentUpdate[] updates = result.getComponentUpdates();
        if (updates.length > 0)
        {
          // The first component update is taken as the created CDS.
          mCDSCfgId = updates[0].getConfigId();
        }
        else
        {
          return ConfigStatus.createError(ConfigMsg.getMsgObject("59"));
        }
      } // end of result processing

      CDSComponent cdsComp = new CDSComponent(mCDSCfgId, getIConfigSpace());
      // The DA is not taken from the batch result but read back from the new CDS. A CDS with no DA
      // ids is an error because later steps need mDACfgId.
      String[] daIds = cdsComp.getDAIds();
      if(daIds.length > 0)
      {
        mDACfgId = daIds[0];
      }
      else
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("58"));
      }

    }
    catch(Exception ex)
    {
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    }
    finally
    {
      if(ops != null)
      {
        try
        {
          ops.remove();
        }catch(Exception ignore){}
      }
    }

    return ConfigStatus.getOK();
  }

  public String getDBResourceRegId() throws ConfigException
  {
    CMSComponent cmsComp = getCMSComponent();
    CMSProduct cmsProd = cmsComp.getCMSProduct();
    // Built as product config id, NODE_NAME segment and DB resource type, each joined with "/".
    return cmsProd.getConfigId() + "/" +
      RegResourceTypeComponent.NODE_NAME+"/"+
                 RegResourceTypeComponent.DB_RESOURCETYPE;
  }

  public String getDSResourceRegId() throws ConfigException
  {
    CMSComponent cmsComp = getCMSComponent();
    CMSProduct cmsProd = cmsComp.getCMSProduct();
    // Uses a literal "resourcetypes/Generic" suffix instead of the RegResourceTypeComponent
    // constants used by the other two resource ids.
    return cmsProd.getConfigId() + "/resourcetypes/Generic";
  }

  public CMSProduct.ContentDeliverySvcs getCDServices() throws ConfigException
  {
    CMSComponent cmsComp = getCMSComponent();
    CMSProduct cmsProd = cmsComp.getCMSProduct();
    CMSProduct.ContentDeliverySvcs cdSv = cmsProd.getCDServices();
    return cdSv;
  }

  /**
   * Get Agent Id of System Config Agent
   * @return String AgentId
   */
  public String getConfigAgentId() throws ConfigException
  {
    try
    {
      // Walks from the services component through the product to the CMS component and its agent
      // without using the mCMSComp cache; any failure is wrapped in a ConfigException.
      CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
      CMSProduct cmsProd = cmSv.getCMSProduct();
      CMSComponent cmsComp = cmsProd.getCMSComponent();
      CSAgentComponent agent = cmsComp.getCSAgent();
      return agent.getConfigId();
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  public String getCMSId() throws ConfigException
  {
    return getCMSComponent().getConfigId();
  }

  public String getJNDIId() throws ConfigException
  {
    return CSComponent.getCSComponent(getIConfigSpace()).
      getJNDIComponent().getConfigId();
  }

  public String getDIRResourceRegId() throws ConfigException
  {
    try
    {
      CMSComponent cmsComp = getCMSComponent();
      CMSProduct cmsProd = cmsComp.getCMSProduct();
      return cmsProd.getConfigId()+"/" +RegResourceTypeComponent.NODE_NAME+"/"+
                   RegResourceTypeComponent.DIR_RESOURCETYPE;
    }
    catch(Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  @Override
  public String[] getTemplateNames()
  {
    // Same order as createVMC, with the VMC template first and the CCE widgets second.
    String[] templates = new String[2];
    templates[0] = VMC_TEMPLATE_NAME;
    templates[1] = CCE_TEMPLATE_NAME;
    return templates;
  }

  public ConfigStatus createVMC()
  {

    ConfigStatus status = ConfigStatus.getOK();

    try
    {
      // The same template processor handles both templates with this manager as context.
      ITemplateOps processor = getTemplateOps();

      CfgTemplateResult result = processor.processTemplate(VMC_TEMPLATE_NAME, this);
      status = result.getConfigStatus();
      // The VMC template must return exactly OK, so a non-error status that is not OK still stops
      // here and is returned.
      if(status.getConfigStatusCode() != ConfigStatusCode.OK)
        return status;

      ConfigStatus cfgStatus = processor.processTemplate(CCE_TEMPLATE_NAME, this).getConfigStatus();
      // The CCE template only has to avoid an error, so a non-error status that is not OK lets the
      // method go on.
      if(cfgStatus.isError())
        return cfgStatus;

      // Config files are pushed only after both templates have been processed.
      pushAllConfigFiles();

    }catch(Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
    // Returns a fresh OK, so a non-error status from the CCE template is not passed on to the
    // caller.
    return ConfigStatus.getOK();
  }



  public CMSComponent getCMSComponent() throws ConfigException
  {
    // Resolved once and cached; getCSAgent and the resource id methods all go through this cache.
    if(mCMSComp == null)
    {
      CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
      CMSProduct cmsProd = cmSv.getCMSProduct();
      mCMSComp = cmsProd.getCMSComponent();
    }
    return mCMSComp;
  }

  public CSAgentComponent getCSAgent() throws ConfigException
  {
    if (mAgentComp == null)
    {
      try
      {
        // Any failure while resolving the agent is wrapped, and the cache stays null so the next
        // call tries again.
        mAgentComp = getCMSComponent().getCSAgent();
      }
      catch(Exception ex)
      {
        throw new ConfigException(ex);
      }
    }
    return mAgentComp;
  }

  public boolean isEJBConfig()
            throws ConfigException{
    try {
      // A missing property, null value or empty value means EJB mode, so the default is true.
      ConfigProperty prop = getProperty(EJB_CONFIG);
      if (prop == null || prop.getValue() == null ||
          prop.getValue().length() <= 0) {
        return true;
      } else {
        String val = prop.getValue();
        // Only "no" or "false", in any case, select servlet mode; any other value, such as "yes"
        // or "maybe", keeps EJB mode.
        if (val.equalsIgnoreCase("no") || val.equalsIgnoreCase("false")) {
         cat.debug("Creating mgmt stage with Servlet mode since " +
             "EJBConfig property was set to " + val);
          return false;
        } else {
          return true;
        }
      }
    } catch (Exception ex) {
      cat.debug("Creating mgmt stage with EJB mode.");
      return true;
    }
  }

  @Override
  public String getActiveConfigAgentId()
  {
    try
    {
      // Returns null when the lookup fails; ConfigException.getOne receives the exception, but its
      // result is discarded.
      return getConfigAgentId();
    }
    catch (Exception ex)
    {
      ConfigException.getOne(this, ex);
    }
    return null;
  }

  public static void log(String message)
  {
      if (cat.isDebugEnabled())
      {
         cat.debug(message);
      }
  }

  public String getStageResourceId() throws ConfigException {
    // Plain string concatenation, so calling this before StageStep yields "null/resources".
    return mStageCfgId + "/resources";
  }

  public static String getResourceValue() throws ConfigException {
    // Static, and it builds the same string on every call from the fixed key and value constants,
    // serialized by ConfigComponent.propsToString.
    Properties resProps = new Properties();
        resProps.setProperty(PROPERTY_WEBAPP_CONTEXT, VALUE_PROPERTY_WEBAPP_CONTEXT);
        resProps.setProperty(PROPERTY_STYLESHEET_URI, VALUE_PROPERTY_STYLESHEET_URI);
        resProps.setProperty(PROPERTY_AUTHIMPL, VALUE_PROPERTY_AUTHIMPL);
        resProps.setProperty(PROPERTY_STRINGLOADERIMPL, VALUE_PROPERTY_STRINGLOADERIMPL);
        resProps.setProperty(PROPERTY_DEPTH, VALUE_PROPERTY_DEPTH);
        resProps.setProperty(PROPERTY_SITEHIDER, VALUE_PROPERTY_SITEHIDER);
        resProps.setProperty(PROPERTY_ENABLE_UNMANAGED_REFERENCES, VALUE_PROPERTY_ENABLE_UNMANAGED_REFERENCES);
        resProps.setProperty(PROPERTY_PROPERTYRESIZE, VALUE_PROPERTY_PROPERTYRESIZE);
        String resValue = ConfigComponent.propsToString(resProps);
    return resValue;
  }



  ////////////////////////////////////////////////////////////////////////////
  ///////////////////STEP DEFINITIONS//////////////////////
  class ASActionStep extends CSActionStep
  {
    public ASActionStep()
    {
      super(ConfigMsg.getMsgObject("77"));
    }
    @Override
    public ConfigStatus doStep()
    {
      return NewVMCActionMgr.this.createApplicationServices();
    }
  }

  /**
   * Unlike the other steps, this one extends LocalActionStep.
   */
  class InitConsole extends LocalActionStep
  {
    public InitConsole()
    {
      super(ConfigMsg.getMsgObject("80"));
    }
    @Override
    public ConfigStatus doStep()
    {
      return NewVMCActionMgr.this.initConsole();
    }

  }

  class VMCActionStep extends CSActionStep
  {
    public VMCActionStep()
    {
      super(ConfigMsg.getMsgObject("81"));
    }
    @Override
    public ConfigStatus doStep()
    {
      return NewVMCActionMgr.this.createVMC();
    }
  }

  class StageStep extends CSActionStep
  {
    public StageStep()
    {
      super(ConfigMsg.getMsgObject("73"));
    }
    @Override
    public ConfigStatus doStep()
    {
      return NewVMCActionMgr.this.createMgmtStage();
    }
  }

  class CDSStep extends CSActionStep
  {
    public CDSStep()
    {
      super(ConfigMsg.getMsgObject("74"));
    }
    @Override
    public ConfigStatus doStep()
    {
      return NewVMCActionMgr.this.createMgmtCDS();
    }
  }

  /**
   * Commits the config space; undoStep reverts it.
   */
  class CommitStep extends CSActionStep
  {
    public CommitStep()
    {
      super(ConfigMsg.getMsgObject("76"));
    }
    @Override
    public ConfigStatus doStep()
    {
      try
      {
        NewVMCActionMgr.this.getIConfigSpace().commit(true);
        return ConfigStatus.getOK();
      }catch(ConfigException ex)
      {
        return ConfigStatus.createError(ex);
      }
    }
    @Override
    public ConfigStatus undoStep()
    {
      try
      {
        NewVMCActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      }catch(ConfigException ex)
      {
        return ConfigStatus.createError(ex);
      }
    }
  }

  class ChangeLogLevelStep extends CSActionStep
  {
    public ChangeLogLevelStep()
    {
      super(ConfigMsg.getMsgObject("229"));
    }

    /**
     * Sets LOG_LEVEL to NewLoggingActionMgr.DEFAULT_LOG_LEVEL when the current level is null or
     * differs ignoring case, and reports whether it changed anything. A level equal apart from
     * case is left alone and gives false.
     */
    private boolean changeLogLevel(LoggingComponent logComp)
    throws ConfigException
    {
      boolean logLevelChanged = false;
      String targetLogLevel = NewLoggingActionMgr.DEFAULT_LOG_LEVEL;
      String currentLogLevel = logComp.getLogLevel();
      if ((currentLogLevel == null) ||
          (!currentLogLevel.equalsIgnoreCase(targetLogLevel)))
      {
        NewVMCActionMgr.cat.debug("Changing Log Level "+
                              "Variable "+logComp.getConfigId()+"/"+
                              "LOG_LEVEL" +
                              " To " + targetLogLevel);
        logComp.setVariableValue("LOG_LEVEL",
                                 targetLogLevel);
        logLevelChanged = true;
      }
      return logLevelChanged;
    }

    @Override
    public ConfigStatus doStep()
    {
      try
      {
        // Checks four logging components: the config space's, the app services' (unwrapped through
        // getRealComp), the DA agent's and the CMS agent's. Every component is checked even after
        // one has changed.
        boolean commitNeeded = false;
        CSComponent csComp = CSComponent.getCSComponent(NewVMCActionMgr.this.getIConfigSpace());
        if (changeLogLevel(csComp.getLoggingComponent()))
          commitNeeded = true;

        AppSvcsComponent appsvcsComp = NewVMCActionMgr.this.getAppSvcsComponent();
        if (changeLogLevel((LoggingComponent)appsvcsComp.getLoggingComponent().getRealComp()))
          commitNeeded = true;
        if (changeLogLevel(appsvcsComp.getDAComponent().
          getVgnAgentComponent().getLoggingComponent()))
          commitNeeded = true;

        if (changeLogLevel(csComp.getCMSProduct().
          getCMSComponent().getCSAgent().getLoggingComponent()))
          commitNeeded = true;

       // Commits only when at least one level changed, so a run where everything already matches
       // does not commit.
       if (commitNeeded)
          NewVMCActionMgr.this.getIConfigSpace().commit(true);    
        return ConfigStatus.getOK();
      }catch(Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
    }
    @Override
    public ConfigStatus undoStep()
    {
      try
      {
        // Reverts the config space, including levels set but not yet committed.
        NewVMCActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      }catch(ConfigException ex)
      {
        return ConfigStatus.createError(ex);
      }
    }
  }





  /**
   * A small helper class to get the config ops bean.
   */

  private static class ConfigOpsBeanHelper
  {
    @EJB
    private IConfigOpsLocal _opsLocal;

    /**
     * Returns the injected local bean when the field is non-null; otherwise it creates an
     * InitialContext and looks up the remote bean by IConfigOpsRemote.JNDI, and a NamingException
     * from that lookup reaches the caller.
     */
    public IConfigOps getBean() throws NamingException
  {
      // use local bean if possible
      if(_opsLocal != null)
        return _opsLocal;
        
        // no local bean - use remote one
    InitialContext ctx = new InitialContext();
    return (IConfigOpsRemote)ctx.lookup(IConfigOpsRemote.JNDI);
    }
  }
}
