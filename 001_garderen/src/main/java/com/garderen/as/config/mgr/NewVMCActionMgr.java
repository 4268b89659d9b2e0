/*
 * Builds a management environment as one ordered configuration action. It creates a management
 * stage, then a CDS under that stage, then hands the collected ids to a contained NewASActionMgr
 * to build application services. After that it processes the VMC and CCE templates, initializes
 * the console, starts the deployment agent and its endpoint, aligns log levels, configures WMM,
 * commits, and registers file backup groups. The steps share state through the mStageCfgId,
 * mCDSCfgId and mDACfgId fields, so each step depends on the ones before it having set those ids.
 * getActionStepMgr fixes that order.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.console.ConsoleInit;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.backup.ExternalFileBackupRegistrar;
import com.garderen.cms.server.backup.SystemExternalFileBackupSpecification;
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
import com.garderen.wmm.util.WMMUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class NewVMCActionMgr extends ActionMgrBase {

   /**
    * Static logger shared by every instance and by the static log helper below.
    */
   static ContextLogger cat =
			LoggingManager.getContextLogger(
					NewVMCActionMgr.class.getName());

  /**
   * Returned unchanged by getWizardName.
   */
  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newvmc.xml"; //$NON-NLS-2$

  /**
   * Created lazily on the first getNewASActionMgr call and reused afterwards, but its ASBundle is
   * replaced on every call.
   */
  private NewASActionMgr mNewASActionMgr;

  // Templates
  public static final String VMC_TEMPLATE_NAME =
  	"/com/garderen/as/config/template/vmc_cfg.xml"; //$NON-NLS-2$
  /**
   * createVMC processes this template right after VMC_TEMPLATE_NAME, and getTemplateNames lists
   * the two in that same order.
   */
  public static final String CCE_TEMPLATE_NAME =
  	"/com/garderen/as/config/template/cce_widgets_cfg.xml"; //$NON-NLS-2$
  /**
   * Processed only by the ConfigureWMM step and left out of getTemplateNames.
   */
  public static final String WMM_TEMPLATE_NAME =
  	"/com/garderen/as/config/template/wmm_cfg.xml"; //$NON-NLS-2$

  // Component names
  public static final String CCE_ACE_EDITOR_WIDGET_NAME = "ACE Code Editor Enhanced"; //$NON-NLS-2$
  public static final String CCE_CHANNEL_SELECT_WIDGET_NAME = "Channel Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_CHECK_BOX_WIDGET_NAME = "Check Box Enhanced"; //$NON-NLS-2$
  public static final String CCE_CK_EDITOR_WIDGET_NAME = "CKEditor Enhanced"; //$NON-NLS-2$
  public static final String CCE_CONTENT_MULTISELECT_WIDGET_NAME = "Content Multiselect Enhanced"; //$NON-NLS-2$
  public static final String CCE_CONTENT_RELATOR_MULTICOE_WIDGET_NAME = "Content Relator MultiCOE Enhanced"; //$NON-NLS-2$
  public static final String CCE_CONTENT_RELATOR_WIDGET_NAME = "Content Relator Enhanced"; //$NON-NLS-2$
  public static final String CCE_CONTENT_SELECT_WIDGET_NAME = "Content Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_DATA_MULTISELECT_WIDGET_NAME = "Data Multiselect Enhanced"; //$NON-NLS-2$
  public static final String CCE_DATA_SELECT_WIDGET_NAME = "Data Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_DATE_SELECTOR_WIDGET_NAME = "Date Selector Enhanced"; //$NON-NLS-2$
  public static final String CCE_DATETIME_SELECTOR_WIDGET_NAME = "Date and Time Selector Enhanced"; //$NON-NLS-2$
  public static final String CCE_EXTERNAL_CONTENT_RELATOR_WIDGET_NAME = "External Content Relator Enhanced"; //$NON-NLS-2$
  public static final String CCE_EXTERNAL_CONTENT_SELECT_WIDGET_NAME = "External Content Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_HIDDEN_WIDGET_NAME = "Hidden Enhanced"; //$NON-NLS-2$
  public static final String CCE_LINK_WIDGET_NAME = "Link Enhanced"; //$NON-NLS-2$
  public static final String CCE_MEDIA_WIDGET_NAME = "Media Enhanced"; //$NON-NLS-2$
  public static final String CCE_PASSWORD_WIDGET_NAME = "Password Enhanced"; //$NON-NLS-2$
  public static final String CCE_PROJECT_SELECT_WIDGET_NAME = "Project Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_PROPERTY_GROUP_RELATOR_WIDGET_NAME = "Property Group Relator Enhanced"; //$NON-NLS-2$
  public static final String CCE_RADIO_BUTTON_WIDGET_NAME = "Radio Button Enhanced"; //$NON-NLS-2$
  public static final String CCE_RELATOR_WIDGET_NAME = "Relator Enhanced"; //$NON-NLS-2$
  public static final String CCE_STATIC_SELECT_WIDGET_NAME = "Static Select Enhanced"; //$NON-NLS-2$
  public static final String CCE_TEXT_AREA_WIDGET_NAME = "Text Area Enhanced"; //$NON-NLS-2$
  public static final String CCE_TEXT_FIELD_WIDGET_NAME = "Text Field Enhanced"; //$NON-NLS-2$
  public static final String CCE_TINYMCE_WIDGET_NAME = "TinyMCE Enhanced"; //$NON-NLS-2$
  public static final String CCE_UNSTRUCTURED_CONTENT_WIDGET_NAME = "Unstructured Content Enhanced"; //$NON-NLS-2$

  // Variable names
  public static final String PROPERTY_WEBAPP_CONTEXT = "wcmup.webapp.context"; //$NON-NLS-2$
  public static final String PROPERTY_STYLESHEET_URI = "wcmup.stylesheet.uri"; //$NON-NLS-2$
  public static final String PROPERTY_AUTHIMPL = "wcmup.widget.authorizationImpl"; //$NON-NLS-2$
  public static final String PROPERTY_STRINGLOADERIMPL = "wcmup.widget.stringLoaderImpl"; //$NON-NLS-2$
  public static final String PROPERTY_DEPTH = "wcmup.hierarchy.depth"; //$NON-NLS-2$
  public static final String PROPERTY_SITEHIDER = "wcmup.hierarchy.security.sitehider"; //$NON-NLS-2$
  public static final String PROPERTY_ENABLE_UNMANAGED_REFERENCES = "wcmup.widget.enableUnmanagedReferences"; //$NON-NLS-2$
  public static final String PROPERTY_PROPERTYRESIZE = "wcmup.widget.propertyResize"; //$NON-NLS-2$

  // Variable values
  public static final String VALUE_PROPERTY_WEBAPP_CONTEXT =	"vgn-wcm-up"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_STYLESHEET_URI =	"/vgn-wcm-up/common/styles/wcmup.css"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_AUTHIMPL = "com.garderen.wcm.widgets.base.auth.AuthorizedGroups"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_STRINGLOADERIMPL = "com.garderen.wcm.widgets.base.stringloader.SourceStringLoader"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_DEPTH	 = "1"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_SITEHIDER = "false"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_ENABLE_UNMANAGED_REFERENCES	 = "false"; //$NON-NLS-2$
  public static final String VALUE_PROPERTY_PROPERTYRESIZE = "window.resizeTo(640,480)"; //$NON-NLS-2$

  public static final String CCE_GENERIC_RESOURCE_NAME = "VgnExtContributor"; //$NON-NLS-2$

  /**
   * Cached by getCMSComponent after the first lookup.
   */
  private CMSComponent mCMSComp;
  /**
   * Cached by getCSAgent after the first lookup.
   */
  private CSAgentComponent mAgentComp;
  public boolean bDoneProcessTemplate = false;
  public ArrayList mChangedVars = new ArrayList();
  /**
   * Property name read by isEJBConfig and advertised first in getProperties.
   */
  public static final String EJB_CONFIG = "EJBConfig";
  /**
   * Stays null until StageStep succeeds; then createMgmtCDS and the AS bundle read it.
   */
  protected String mStageCfgId;
  /**
   * Set by createMgmtCDS from the first component update of the CREATE_CDS batch.
   */
  protected String mCDSCfgId;
  /**
   * Set first by createMgmtCDS, then overwritten in initConsole with the DA id of the application
   * services component; getHTTPComponent reads whichever value is current.
   */
  protected String mDACfgId;

  /**
   * Builds a fresh ASBundle from the current field values on every call. Called after StageStep
   * and CDSStep, it passes the new stage, CDS and DA ids; called before them, those ids are still
   * null. Any exception from the lookups comes out wrapped in ConfigException.
   */
  public NewASActionMgr getNewASActionMgr() throws ConfigException {

	try {
				if (mNewASActionMgr == null) {
					mNewASActionMgr = new NewASActionMgr();
					// The contained manager shares this manager's environment, so both work
					// against the same config space.
					mNewASActionMgr.setActionMgrEnv(getActionMgrEnv());
		        }

		        CSComponent csComp = CSComponent.getCSComponent(
		            getIConfigSpace());

		        ASBundle asb = new ASBundle();
		        // The JNDI and admin JNDI ids both come from the same CS JNDI component.
		        asb.setJNDIConfigId(csComp.getJNDIComponent().getConfigId());
		        asb.setAdminJNDIConfigId(
		            csComp.getJNDIComponent().getConfigId());

		        // Set the Stage for this AS to be the new mgmt stage
		        asb.setStageConfigId(mStageCfgId);
		        asb.setCDSConfigId(mCDSCfgId);
		        asb.setDAConfigId(mDACfgId);
		        // Goes through the cached CMS component, so repeated calls do not walk the product
		        // tree again.
		        asb.setAgentConfigId(getCMSComponent().getCSAgent().getConfigId());
		        asb.setDBResourceRegId(getDBResourceRegId());
		        asb.setDSResourceRegId(getDSResourceRegId());
		        asb.setDIRResourceRegId(getDIRResourceRegId());

		        // Defaults to EJB mode unless the EJBConfig property says no or false.
		        asb.setIsEJB(isEJBConfig());

		        mNewASActionMgr.setASBundle(asb);
		        return mNewASActionMgr;

	} catch (Exception ex) {
	      throw new ConfigException(ex);
	    }

  }

  /**
   * Delegates to the contained manager, and as a side effect rebuilds its bundle from the current
   * fields.
   */
  public String getASCfgId() throws ConfigException {

	try {

		return getNewASActionMgr().getASCfgId();

	} catch (Exception ex) {
	      throw new ConfigException(ex);

	}

  }

  /**
   * Exactly one contained manager: the application services manager, configured through
   * getNewASActionMgr.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
	  ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
	  containedMgrs[0] = getNewASActionMgr();
	  return containedMgrs;
  }

  public String getWizardName() {
    return WIZARD_NAME;
  }
  /**
   * Lists EJBConfig first and then every property a throwaway NewASActionMgr exposes, so one
   * wizard collects values for both managers.
   */
  public ConfigProperty[] getProperties() {

		ArrayList list = new ArrayList();

		ConfigProperty prop = new ConfigProperty(EJB_CONFIG,"Optional property to toggle EJB mode in mgmt stage. "+
		 "Valid options are YES for EJB mode, NO for Servlet mode");
		list.add(prop);
		NewASActionMgr test = new NewASActionMgr();
		ConfigProperty[] asProps  = test.getProperties();
		for (int i = 0; i < asProps.length; i++){
			list.add(asProps[i]);
		}

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;

  }


  /**
   * Accepts any property values; isEJBConfig treats unknown EJBConfig values as EJB mode, not as
   * errors.
   */
  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  /**
   * The order matters: StageStep sets mStageCfgId, which CDSStep needs, and both must finish
   * before ASActionStep builds the bundle from their ids. InitConsole and the later steps then
   * read the application services component that the earlier steps set up.
   */
  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(4);

    mgr.addStep(new StageStep());
    mgr.addStep(new CDSStep());

    mgr.addStep(new ASActionStep());
    mgr.addStep(new VMCActionStep());
    mgr.addStep(new InitConsole());
    mgr.addStep(new ChangeLogLevelStep());
    mgr.addStep(new ConfigureWMM());
	mgr.addStep(new CommitStep());
    mgr.addStep(new DisasterRecoveryStep());

    return mgr;
  }

  /**
   * Reports a single update, for the VMC id built as the CM services id plus "/vmc".
   */
  public ComponentUpdate[] getComponentUpdates() {
	  ComponentUpdate[] updates = null;
	  try{
		  updates = new ComponentUpdate[1];
		  updates[0] = new ComponentUpdate(getVMCCfgId(), 4);
	  }
	  catch(Exception ex)
	  {
	  }

	  return updates;
  }


  /**
   * Runs the whole nested application services action as one step of this action.
   */
  class ASActionStep extends CSActionStep {

    public ASActionStep() {
      super(ConfigMsg.getMsgObject("77"));
    }

    public ConfigStatus doStep() {
      return createApplicationServices();
    }

  }
  /**
   * Runs the contained manager's own step list inside this step. Any exception, including one
   * thrown while building the bundle, becomes an error status instead of propagating.
   */
  public ConfigStatus createApplicationServices() {
	  try {
	      ActionStepMgr am = getNewASActionMgr().getActionStepMgr();
	      return am.doAction();
	    } catch (Exception ex) {
	      return ConfigStatus.createError(ConfigException.getOne(this, ex));
	    }

  }

  /**
   * Reads the property file in the CS working directory and looks up the key made of
   * "vignette.as." plus CONFIGID_PROP. If the key is absent, a null config id goes to
   * AppSvcsComponent. The stream is closed in finally, and a failure to close is ignored so it
   * cannot hide a load error.
   */
  private AppSvcsComponent getAppSvcsComponent()
	throws Exception {

	AppSvcsComponent appsvcsComp = null;
    FileInputStream fis = new FileInputStream(
	         CSComponent.getCSComponent(getIConfigSpace()).getWorkingDirectory() +
	         "/"
	         + CSLocalFactory.VIGNETTE_PROPFILE_DEFAULT);

	 Properties props = new Properties();
	 try {
	   props.load(fis);
	 } finally {
	 try {
	        fis.close();
	      } catch (IOException ignore) {
	      }
	 }

	 String appsvcsConfigIdProp = "vignette.as." + CSLocalFactory.CONFIGID_PROP;
	 cat.debug("appsvcsConfigIdProp "+appsvcsConfigIdProp);
	 String appsvcsConfigId = (String)props.get(appsvcsConfigIdProp);
	 cat.debug("appsvcsConfigId "+appsvcsConfigId);
	 appsvcsComp = new AppSvcsComponent(appsvcsConfigId, getIConfigSpace());


	  return appsvcsComp;
  }

  /**
   * Local step, unlike the CS steps around it, that delegates to initConsole.
   */
  class InitConsole extends LocalActionStep {

		public InitConsole() {
			super(ConfigMsg.getMsgObject("80"));
		}

	public ConfigStatus doStep() {
		return initConsole();
	}
  }

  /**
   * Resolves the application services component and initializes the console for it. It then starts
   * the DA's agent process if it is not running, sets the endpoint's init parameters, and polls
   * the endpoint until it answers. Finally it restarts the endpoint. An exception at any point
   * becomes an error status.
   */
  public ConfigStatus initConsole() {
	  try {
		  cat.debug("IN INITCONSOLE.");
		  AppSvcsComponent apps = getAppSvcsComponent();
		  cat.debug("FOUND ASCfgID."+apps.getConfigId());
		  // Replaces the DA id recorded by createMgmtCDS with the one bound to the application
		  // services found in the property file.
		  mDACfgId = apps.getDAComponent().getConfigId();
		  cat.debug("FOUND DAIDS."+mDACfgId);
		  if(cat.isInfoEnabled())
			  cat.info(ConfigMsg.getMsgObject("105"));


		  ConsoleInit.init(apps);

		  if(cat.isInfoEnabled())
			  cat.info(ConfigMsg.getMsgObject("106"));

			  //**** send an async start DA
			  DAComponent daService = new DAComponent(mDACfgId, getIConfigSpace());

			    String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
			    cat.debug("Send an async start Deployment Agent with id: "+vgnAgentId );
			    IRemoteVMPOps vmpOps = getCSAgent().getAgentContext().getRemoteVMPOps();
			    // Starts the agent only when the ping fails, so an already running process is not
			    // started twice.
			    if (!vmpOps.isAlive(vgnAgentId))
			     vmpOps.startProcess(vgnAgentId);

			  //***** setInfo, start and ping the EPProxy
			  EPInfoBundle epInfo = new EPInfoBundle();
			  CMSAgent cmsAgent = new CMSAgent();

			  epInfo.setEPName(daService.getName());
			  epInfo.setEPCfgId(vgnAgentId);

			  HTTPComponent httpComp = getHTTPComponent();
			  Integer port = new Integer(httpComp.getPort());
			  boolean enableSSL = httpComp.getEnableSSL();
			  // The protocol follows the SSL flag: https when SSL is enabled, otherwise http.
			  String protocol = "http";
			  if(enableSSL)
					  protocol = "https";
			  //Set params
			  Map	params = new HashMap();
			  // The host is the one the DA's config agent runs on, not the local host name.
			  params.put("HOST", daService.getConfigAgent().getHost());
			  params.put("PORT", port.toString());
			  params.put("PROTOCOL", protocol);
			  //specify FULL CLASS name
			  params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");

			  epInfo.setParams(params);
			  // A failure to set the parameters stops the step before any ping; the agent's
			  // message goes into message "149".
			  ConfigStatus status = cmsAgent.setEPInitParams(epInfo);
			  if(status.isError()){
				  return  ConfigStatus.createError(ConfigMsg.getMsgObject("149",status.getMessage()));
			  }

			  // The loop tries at most 15 times and sleeps 2000 ms before each ping, so the first
			  // ping comes after 2 s and the wait is at most about 30 s. A ping that throws counts
			  // as not alive, and the loop continues.
			  boolean bAlive = false;
			  //ping the process
			  for (int i=0; i< 15; i++) {
				  Thread.sleep(2000);
				  log("pinging endpoint " + i + "th time");
				  try {
						bAlive = cmsAgent.pingEP(epInfo);
						if (bAlive) {
							log("endpoint alive");
							break;
						}
				  } catch (Throwable ex) {

			    }
			  }


			  log("Restart EndPoint after adding all subscriptions for cda-mgmt");
			  // The restart runs whether or not the ping loop ever saw the endpoint alive.
			  status = cmsAgent.restartEP(epInfo);

			  if(status.isError()){
				  return  ConfigStatus.createError(ConfigMsg.getMsgObject("149",status.getMessage()));
			  }
			  return ConfigStatus.getOK();
		  }catch (Exception ex) {
			  return ConfigStatus.createError(ex);
		  }
}


/**
 * Scans the aglets of the current DA's agent and returns an HTTP component for the first one that
 * includes a non-empty "common.http" id. Returns null when no aglet has one. Depends on mDACfgId
 * being set.
 */
public HTTPComponent getHTTPComponent() throws ConfigException{
	DAComponent daComp = new DAComponent(mDACfgId, getIConfigSpace());
    VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
    for(int i=0; i<vgnAglets.length; i++){
        String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
        if(cfgId != null && cfgId.length() > 0){
            cat.debug("ConfigId for HTTPComponent "+cfgId);
            HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
            return httpComp;
        }
    }

    return null;

}

  	/**
  	 * Assumes this manager's config component is a ContentMgmtSvcs; any other type fails the cast.
  	 */
  	public CMSProduct.ContentMgmtSvcs getCMServices() throws ConfigException {
  		CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
        return cmSv;
  	}

  	public String getCMSvcsCfgId() throws ConfigException {
  		return getCMServices().getConfigId();
  	}

  	/**
  	 * For a CM services id "X", this returns "X/vmc", and getPublishingCfgId returns
  	 * "X/vmc/publishing".
  	 */
  	public String getVMCCfgId() throws ConfigException {
  		return getCMSvcsCfgId() + "/vmc";
  	}

  	/**
  	 * Returns null until createMgmtStage has run successfully.
  	 */
  	public String getStageCfgId() throws ConfigException {
  		return mStageCfgId;
  	}

  	public String getPublishingCfgId() throws ConfigException {
  		return getVMCCfgId() + "/publishing";
  	}

  /**
   * CS step that delegates to createVMC.
   */
  class VMCActionStep extends CSActionStep {

    public VMCActionStep() {
        super(ConfigMsg.getMsgObject("81"));
    }

  	public ConfigStatus doStep() {
      return createVMC();
    }

  }

  /**
   * First step of the action; its result, mStageCfgId, feeds every later step.
   */
  class StageStep extends CSActionStep
  {
	  public StageStep()
	  {
	      super(ConfigMsg.getMsgObject("73"));
	  }

	  public ConfigStatus doStep()
	  {
		  return createMgmtStage();
	  }
  }

  /**
   * Runs a CREATE_STAGE batch action on the content delivery services node. It passes the
   * localized management stage name and the non-production flag, then takes the config id of the
   * first returned component update as the new stage id. An empty update list gives error "57".
   * The ops handle is released in finally on every path.
   */
  public ConfigStatus createMgmtStage()
  {
	  IConfigOps ops=null;
	  cat.debug("Creating Management Stage");
	  try
	    {
		  	String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
	    	ops = (IConfigOps)OpsFactory.create(IConfigOps.class, true);

	    // Create arguments
		  ConfigProperty[] props = new ConfigProperty[2];
	     // Create Management Stage
		    props[0] =
		      new ConfigProperty("StageInstanceIdentifier");
		    props[0].setValue(mgmtStageName);
		    props[1] =
		    	new ConfigProperty("ProductionStage");
		    props[1].setValue(StageComponent.PRODUCTION_FALSE);

	      // CDCCS
	        CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
	        CMSProduct cmsProd = cmSv.getCMSProduct();
	        String svId = cmsProd.getContentDeliverySvcsId();
	        CMSProduct.ContentDeliverySvcs cdSv = new CMSProduct.ContentDeliverySvcs(svId, getIConfigSpace());
	        String cdSvId = cdSv.getConfigId();

	        ConfigActionResult result = null;
	        result = ops.doBatchAction(cdSvId,"CREATE_STAGE",null, props, true);

	        // A failed batch status is returned as is, so the step reports the server's own error.
	        if (result.getConfigStatus().isError()) {
	        	return result.getConfigStatus();
	        }

	        ComponentUpdate[] updates = result.getComponentUpdates();
	        if (updates.length > 0) {

	        	// Only the first update is taken as the stage id; any others are ignored.
	        	mStageCfgId = updates[0].getConfigId();
	        	return ConfigStatus.getOK();
	        }

	        return ConfigStatus.createError(ConfigMsg.getMsgObject("57"));
      }
	  	    catch(Exception ex)
	  	    {
	    return ConfigStatus.createError(ConfigException.getOne(this, ex));
	  	    }
	  	    finally
	      {
	        // Removal is attempted even after an error. A failure to remove is swallowed so it
	        // does not replace the status already returned.
	        if (ops != null)
	        {
	          try
	          {

	            ops.remove();
	          }
	          catch (Exception ignore) {
	          }
	        }
	      }
  }


  /**
   * Second step; it needs mStageCfgId from StageStep.
   */
  class CDSStep extends CSActionStep
  {
	  public CDSStep()
	  {
	      super(ConfigMsg.getMsgObject("74"));
	  }

	  public ConfigStatus doStep()
	  {
		  return createMgmtCDS();
	  }
  }

//Create Management CDS
	  public ConfigStatus createMgmtCDS()
	  {
		  // Runs CREATE_CDS on the management stage with identifiers, agent, host, port and
		  // logging properties. It records the new CDS id and the first DA id under it. The step
		  // fails with "58" when the CDS has no DA and with "59" when the batch returns no
		  // updates.
		  IConfigOps ops=null;
		  cat.debug("Creating Management CDS");
		  try
		    {
			  	// The same localized stage name serves as both the CDS and the DA identifier.
			  	String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
		    	ops = (IConfigOps)OpsFactory.create(IConfigOps.class, true);
			  ConfigProperty[] props = null;

		    // get a free port from agent
		    cat.debug("Getting free port");
		    // The local agent supplies a free port, which becomes the CDS HTTP port.
		    Integer port = getLocalAgentContext().getFileOps().getFreePort("");

		    // Hostname
		    String _hostname =
		        getLocalAgentContext().getOSInfo().getHostName();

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
	        prop.setValue(_hostname);
	        list.add(prop);

	        prop = new ConfigProperty("HttpPort");
	        prop.setValue(port.toString());
	        list.add(prop);

	        // Copies each logging property and fills its value from this manager's own property of
	        // the same name, so wizard input flows into the CDS.
	        props = new NewLoggingActionMgr().getProperties();
			for (int j = 0; j < props.length; j++) {
				props[j].setValue(getPropertyValue(props[j].getName()));
				list.add(props[j]);
			}

	        ConfigProperty[] propArray = new ConfigProperty[list.size()];
			propArray = (ConfigProperty[]) list.toArray(propArray);

			// Targets mStageCfgId, so this step only works after createMgmtStage has set it.
			ConfigActionResult result = ops.doBatchAction(mStageCfgId,"CREATE_CDS", null, propArray, true);

	        if (result.getConfigStatus().isError()) {
	        	return result.getConfigStatus();
	        }

	        ComponentUpdate[] updates = result.getComponentUpdates();

	        if (updates.length > 0) {
	          mCDSCfgId = updates[0].getConfigId();
	            CDSComponent cdsComp = new CDSComponent(mCDSCfgId, getIConfigSpace());
	            String[] daIds = cdsComp.getDAIds();
	            if (daIds.length > 0) {
	            	// The first DA of the new CDS becomes the working DA id until initConsole
	            	// replaces it.
	            	mDACfgId = daIds[0];
	            } else {
	                  return ConfigStatus.createError(ConfigMsg.getMsgObject("58"));
	            }
	          return ConfigStatus.getOK();
	        }
	      	return ConfigStatus.createError(ConfigMsg.getMsgObject("59"));

		    }
		      	catch(Exception ex)
		      	{
		      		return ConfigStatus.createError(ConfigException.getOne(this, ex));
		      	}
	      	    finally
		  	    {
		  	      if (ops != null)
		  	      {
		  	        try
		  	        {
		  	          ops.remove();
		  	        }
		  	        catch (Exception ignore) {
		  	        }
		  	      }
		  	    }
	  	    }

	  /**
	   * Builds the path from the product id, the resource type node name and the DB resource type
	   * constant.
	   */
	  public String getDBResourceRegId() throws ConfigException {
		  CMSComponent cmsComp = getCMSComponent();
		  CMSProduct cmsProd = cmsComp.getCMSProduct();

		  return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" +
		      RegResourceTypeComponent.DB_RESOURCETYPE;
	  }

	  /**
	   * Unlike the DB and DIR ids, this path uses a literal "resourcetypes/Generic" suffix.
	   */
	  public String getDSResourceRegId() throws ConfigException {
		  CMSComponent cmsComp = getCMSComponent();
		  CMSProduct cmsProd = cmsComp.getCMSProduct();

		  return cmsProd.getConfigId() + "/resourcetypes/Generic";
	  }

	  public CMSProduct.ContentDeliverySvcs getCDServices() throws ConfigException {
		  CMSComponent cmsComp = getCMSComponent();
		  CMSProduct cmsProd = cmsComp.getCMSProduct();
		  CMSProduct.ContentDeliverySvcs cdSv = cmsProd.getCDServices();
		  return cdSv;
	  }

	  /**
	   * Walks from CM services to product, CMS component and CS agent each time; this path does
	   * not use the mAgentComp cache. Any failure is wrapped in ConfigException.
	   */
	  public String getConfigAgentId() throws ConfigException {

		try {

			CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
			CMSProduct cmsProd = cmSv.getCMSProduct();
			CMSComponent cmsComp = cmsProd.getCMSComponent();
			CSAgentComponent agent = cmsComp.getCSAgent();
			return agent.getConfigId();

		} catch (Exception ex) {
	      throw new ConfigException(ex);

		}
	  }

    public String getCMSId() throws ConfigException {
      return getCMSComponent().getConfigId();
    }

    public String getJNDIId() throws ConfigException {
      return CSComponent.getCSComponent(getIConfigSpace()).getJNDIComponent()
          .getConfigId();
    }

    /**
     * Same shape as getDBResourceRegId, with the DIR resource type at the end.
     */
    public String getDIRResourceRegId() throws ConfigException {

    	try{

    		CMSComponent cmsComp = getCMSComponent();
    		CMSProduct cmsProd = cmsComp.getCMSProduct();
    		return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" +
    		RegResourceTypeComponent.DIR_RESOURCETYPE;
    	}
		 catch (Exception ex) {
		      throw new ConfigException(ex);

			}
  }

    /**
     * Lists the two templates processed by createVMC; the WMM template is not included.
     */
    public String[] getTemplateNames() {
        String[] templates = new String[2];
        templates[0] = VMC_TEMPLATE_NAME;
        templates[1] = CCE_TEMPLATE_NAME;
        return templates;
      }

       /**
        * Processes the VMC template, then the CCE template, then pushes the config files. The VMC
        * result must be exactly OK, so any other code stops the step. The CCE result stops it only
        * on error, and any non-error CCE status is replaced by OK.
        */
       public ConfigStatus createVMC() {

    	ConfigStatus status  = ConfigStatus.getOK();

			try
			{
				ITemplateOps processor = getTemplateOps();
				CfgTemplateResult result = processor.processTemplate(VMC_TEMPLATE_NAME, this);
				status = result.getConfigStatus();
				if (status.getConfigStatusCode() != ConfigStatusCode.OK)
					return status;
				status = processor.processTemplate(CCE_TEMPLATE_NAME, this).
				getConfigStatus();
				if (status.isError())
					return status;

				pushAllConfigFiles();

			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}

      return ConfigStatus.getOK();

    }

       /**
        * Resolves the CMS component through the config component once and caches it in mCMSComp.
        */
       public CMSComponent getCMSComponent() throws ConfigException {
    	   if(mCMSComp == null){
    		   CMSProduct.ContentMgmtSvcs cmSv = (CMSProduct.ContentMgmtSvcs) getConfigComponent();
    		   CMSProduct cmsProd = cmSv.getCMSProduct();
    		   mCMSComp= cmsProd.getCMSComponent();
    	   }
    	   return mCMSComp;
       }

       /**
        * Caches the agent after the first lookup; later calls return the cached value.
        */
       public CSAgentComponent getCSAgent() throws ConfigException {
        if (mAgentComp == null) {
          try {
            mAgentComp = this.getCMSComponent().getCSAgent();
          }
          catch(Exception ex) {
            throw new ConfigException(ex);
          }
        }
        return mAgentComp;
      }

       /**
        * A missing, null-valued or empty property gives true. "no" or "false" in any case gives
        * false. Any other value, for example "yes" or "servlet", gives true, and so does an
        * exception while reading the property.
        */
       public boolean isEJBConfig() throws ConfigException {
    	   try{
    		   ConfigProperty prop = getProperty(EJB_CONFIG);
    		   if (prop == null || prop.getValue()== null || prop.getValue().length() <= 0){
    			   return true;
    		   }
    		   else{
    			   String val = prop.getValue();
    			   if(val.equalsIgnoreCase("no") || val.equalsIgnoreCase("false")){
    				   cat.debug("Creating mgmt stage with Servlet mode since EJBConfig property was set to "+val);
    				   return false;
    			   }
    		   }
    	   }
    	   catch(Exception ex)
    	   {
    		   cat.debug("Creating mgmt stage with EJB mode.");
    	   }
    		   return true;
       }

       /**
        * Returns null instead of throwing when the agent id cannot be resolved.
        */
       public String getActiveConfigAgentId() {
        try {
          return getConfigAgentId();
        }
        catch(Exception ex) {
          ConfigException.getOne(this, ex);
        }
        return null;
      }

      /**
       * Sets four logging components to the default log level and commits once, only if at least
       * one changed.
       */
      class ChangeLogLevelStep extends CSActionStep
          {
            public ChangeLogLevelStep() {
              super(ConfigMsg.getMsgObject("229"));
            }

			/**
			 * Writes LOG_LEVEL only when the current value is null or differs ignoring case. It
			 * returns true when it wrote, so an unchanged level does not force a commit.
			 */
			private boolean changeLogLevel(LoggingComponent logComp)
					throws ConfigException {

				boolean logLevelChanged = false;
				String targetLogLevel = NewLoggingActionMgr.DEFAULT_LOG_LEVEL;
				String currentLogLevel = logComp.getLogLevel();
				if (currentLogLevel == null
						|| !currentLogLevel.equalsIgnoreCase(targetLogLevel)) {
					cat.debug("Changing Log Level Variable "
							+ logComp.getConfigId() + "/" + "LOG_LEVEL" + " To "
							+ targetLogLevel);

					logComp.setVariableValue("LOG_LEVEL", targetLogLevel);
					logLevelChanged = true;
				}
				return logLevelChanged;
			}

        public ConfigStatus doStep()
            {
              try {

            	boolean commitNeeded = false;

            	// Logging Objects
            	CSComponent csComp = CSComponent.getCSComponent(
						getIConfigSpace());
				// The four components are the CS logging, the application services logging
				// (through its real component), the DA agent logging and the CMS CS agent logging.
				if (changeLogLevel(csComp.getLoggingComponent())) {
					commitNeeded = true;
				}
            	AppSvcsComponent appsvcsComp = getAppSvcsComponent();
				if ( changeLogLevel((LoggingComponent)appsvcsComp.getLoggingComponent().getRealComp())) {
					commitNeeded = true;
				}
            	if (changeLogLevel(appsvcsComp.getDAComponent().getVgnAgentComponent().getLoggingComponent())) {
					commitNeeded = true;
				}
            	if (changeLogLevel(csComp.getCMSProduct().getCMSComponent().getCSAgent().getLoggingComponent())) {
					commitNeeded = true;
				}

            	// Commit if anything has changed.
				if (commitNeeded) {
					// A single commit covers all the changes; when nothing changed, the config
					// space is left untouched.
					getIConfigSpace().commit(true);
				}

                return ConfigStatus.getOK();

              }
             catch(Exception ex) {
                return ConfigStatus.createError(ex);
              }
            }

        public ConfigStatus undoStep() {
            try {
              // Reverting discards any uncommitted changes in the config space, including the log
              // level writes.
              getIConfigSpace().revert();
              return ConfigStatus.getOK();
            }
            catch(ConfigException ex) {
              return ConfigStatus.createError(ex);
            }
          }
      }

  /**
   * Writes only when debug is enabled, so the message is not sent to the logger otherwise.
   */
  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }

  /**
   * Appends "/resources" to the management stage id set by createMgmtStage.
   */
  public String getStageResourceId() throws ConfigException {
	  return mStageCfgId + "/resources";
  }

  /**
   * Puts three key/value pairs into a Properties object and serializes it with
   * ConfigComponent.propsToString.
   */
  public static String getResourceValue() throws ConfigException {
		Properties resProps = new Properties();
		resProps.setProperty(PROPERTY_AUTHIMPL, VALUE_PROPERTY_AUTHIMPL);
		resProps.setProperty(PROPERTY_STRINGLOADERIMPL, VALUE_PROPERTY_STRINGLOADERIMPL);
		resProps.setProperty(PROPERTY_ENABLE_UNMANAGED_REFERENCES, VALUE_PROPERTY_ENABLE_UNMANAGED_REFERENCES);
		String resValue = ConfigComponent.propsToString(resProps);
		
		return resValue;
  }

  /**
   * Processes the WMM template and then registers the WMM listener for the application services
   * component. Undo only unregisters the listener and leaves the template changes in place.
   */
  class ConfigureWMM extends CSActionStep
  {
	  public ConfigureWMM() {
          super(ConfigMsg.getMsgObject("520"));
      }

      public ConfigStatus doStep()
          {

        	  ConfigStatus cStatus = ConfigStatus.getOK();

	          try{

	        	  // A template error stops the step before the listener is registered.
	        	  cStatus = processTemplate(WMM_TEMPLATE_NAME);
				    if (cStatus.isError()){
				    	cat.error("Failed while processing WMM template.");
				    	return cStatus;
				    }

				// Register the listener
	    		cStatus = WMMUtil.registerListener(getAppSvcsComponent(), true);

	    		return cStatus;

	          }
              catch (Exception e)
                {
                   return ConfigStatus.createError(e);
                }
          }

      public ConfigStatus undoStep()
      {
    	  ConfigStatus cStatus = ConfigStatus.getOK();

    	  try{

				// UnRegister the listener
	    		cStatus = WMMUtil.registerListener(getAppSvcsComponent(), false);

	    		return cStatus;

          }
          catch (Exception e)
            {
               return ConfigStatus.createError(e);
            }
      }
  }

    /**
     * Returns only the status of the template processing; the other parts of the result are
     * dropped.
     */
    private ConfigStatus processTemplate(String template) throws ConfigException {
	    return getTemplateOps().processTemplate(template, this).
	          getConfigStatus();
	  }

    /**
     * Final step; it reads the management stage backup group names and registers those groups from
     * the system specification XML. It catches only CMSException, and that becomes an error
     * status.
     */
    public class DisasterRecoveryStep extends LocalActionStep {
        @Override
        public ConfigStatus doStep()
        {
            try
            {
                Set<String> groups = SystemExternalFileBackupSpecification.getManagementStageFileBackupGroupNames();          
                // The specification stream is read through an InputStreamReader with the platform
                // default charset.
                ExternalFileBackupRegistrar.registerFileBackupGroupsFromXml(
                                                      new InputStreamReader(SystemExternalFileBackupSpecification.getSpecificationXml()), 
                                                      groups);
                return ConfigStatus.getOK();
            }catch (CMSException e)
            {
                return ConfigStatus.createError(e);
            }
        }
    }

}
