/*
 * Runs the content management part of an upgrade as a wizard. It first checks that the recorded
 * source version can be upgraded, then builds an ordered list of steps and runs them against the
 * config space. getActionStepMgr puts the steps in this order: an upgrade status update, an agent
 * version check, any steps from contained managers (which are first given this manager's wizard
 * property values), a republish of previously published sites to their stages, and last a commit
 * that writes the new version and upgrade status. The steps share the cached from-version, the
 * contained managers set by the caller and the test failure marker. Two static synchronize methods
 * and doImport offer record source re-synchronisation and package import; none of the steps here
 * calls them.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SitePattern;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.mgr.NewVMCActionMgr;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.mgr.ConfigMgrMsg;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.util.StringMsgObject;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Built with the no-argument constructor and configured through the setters; contained managers
 * must be set before getActionStepMgr is called, or their steps are left out.
 */
public class ContentMgmtActionMgr extends ActionMgrBase implements IUpgradableActionMgr
{
   private static final ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgr.class);
   /**
    * Classpath resource path of the wizard definition, returned by getWizardName.
    */
   private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecontentmgmt.xml";
   
   //protocol constants
   public static final String HTTP = "HTTP";
   public static final String HTTPS = "HTTPS";
   /**
    * Name of the only wizard property declared by getProperties; getIncludedActionSteps forwards
    * its value to every contained manager.
    */
   public static final String TAS_ENABLE_SSL_FOR_PROXY = "EnableSSLForProxy";   
   
   private AppServerClient mAppServerClient;
   /**
    * Filled lazily by getFromVersion from the CS component's recorded version and never refreshed
    * afterwards.
    */
   private VersionInfo mFromVersion = null; //The version we are upgrading from
   /**
    * Any non-null value, whatever its content, makes UpgradeCommitStep return an error before it
    * changes anything.
    */
   private String mTrojanFailureStep = null; //A test step you can specify in the vgnupgrade.xml file that will
                                             //force the commit step to return an error

   //Contained action managers; the properties provided to the wizard also get passed onto them
   ActionMgrBase[] mContainedMgrs = null;

   /**
    * Built once at class load by putting ".pre" in front of the current squeezed version.
    */
   private static String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();
   
   public ContentMgmtActionMgr()
   {
   }

   @Override
   public ConfigStatus validateProperties() 
   {
      // Validation reuses verifyIfUpgraded, so the wizard is refused when the install is already
      // at the current version or starts from an unsupported one.
      return verifyIfUpgraded();
   }
   
   public boolean isUpgraded() 
   {
      try
      {
         // Equal short versions of the running code and the recorded config version mean the
         // upgrade has already happened.
         if (!VersionInfo.getInstance().getShortVersion().equals(
                  getFromVersion().getShortVersion()))
         {
            return false;
         }

         // As a side effect, a positive answer is also stored as a JVM-wide system property.
         System.setProperty("vignette.upgrade.upgradedContentMgmt", "true");
         return true;
      }
      catch (Exception weTried) { }
      // Reached when the versions differ or when reading the version threw; every exception is
      // swallowed, so a failure reads as not upgraded.
      return false;
   }

   @Override
   public ActionStepMgr getActionStepMgr()
   {
      try
      {
         // Called only to fill the version cache early; a failure is logged at debug level and the
         // step list is still built.
         getFromVersion();
      }
      catch(ConfigException ex)
      {
         if(cat.isDebugEnabled())
            cat.debug("Unable to determine the version we are upgrading from:"+ex.getMessage());
      }
      ActionStepMgr mgr = new ActionStepMgr(4);

      // Steps are added in a fixed order, with the agent check ahead of any contained steps and
      // the commit step last.
      mgr.addStep(new UpdateUpgradeStatus());      
      
      //Check to make sure that all the agents are started
      mgr.addStep(new UpgradeCheckAgents());
      
      //Include any steps which were provided by the wizard
      if(hasIncludedMgrs())
      {
         // Besides collecting the steps, this call pushes this manager's wizard property values
         // into each contained manager.
         ArrayList includedActionSteps = getIncludedActionSteps();

         Iterator iter = includedActionSteps.iterator();
         while(iter.hasNext())
         {
            ActionStep step = (ActionStep)iter.next();
            mgr.addStep(step);
         }
      }

      mgr.addStep(new UpgradePublishObjectType());

      mgr.addStep(new UpgradeCommitStep());

      return mgr;
   }

   @Override
   public ComponentUpdate[] getComponentUpdates()
   {
      // Returns null rather than an empty array, so callers must handle null.
      return null;
   }
   
   @Override
   public String getWizardName()
   {
      return WIZARD_NAME;
   }
   
   @Override
   public ConfigProperty[] getProperties()
   {
      // the ConfigProperty will be passed into the wizardCtx
      // we can then retrieve this value through the getPropertyValue(<name>) call from within the doStep()
      
      ArrayList list = new ArrayList();

      // The value is not read here; it is fetched later through getPropertyValue and copied into
      // contained managers.
      ConfigProperty prop = new ConfigProperty(TAS_ENABLE_SSL_FOR_PROXY, "TAS variable ENABLE_SSL_FOR_PROXY");
      list.add(prop);
      
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      // toArray fills the presized array, so the result holds exactly the one property added
      // above.
      propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);

      return propArray;
   }

   @Override
   public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
      // Same array as getIncludedActionMgrs, so it can be null.
      return getIncludedActionMgrs();
   }
   
   /**
    * Returns an error if the installation has already been upgraded to the current version,
    * or if the version we are upgrading from is not supported.
    */
   public ConfigStatus verifyIfUpgraded()
   {
      try
      {
         // Example: recorded version 8.0.0 and a different current short version gives OK; a
         // recorded short version equal to the current one gives error 12; any other recorded
         // version gives error 93.
         VersionInfo toVersion = VersionInfo.getInstance();
         VersionInfo fromVersion = getFromVersion();
        
         ConfigStatus status = ConfigStatus.getOK();

         //Prevent upgrading a version that has already been upgraded to
         if(fromVersion.getShortVersion().equals(VersionInfo.getInstance().getShortVersion()))
         {
            status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12") );
         }
         
         //Only upgrading from 8.0.0 is supported
         else if(!fromVersion.equals(VersionInfo.getInstance800()))
         {
            status = ConfigStatus.createError(
                  CSConfigMsg.getMsgObject("93", fromVersion.getFullVersion(), toVersion.getFullVersion()) );
         }
        
         return status;
      }
      catch(Exception ce) { return ConfigStatus.createError(ce); }
   }

   public boolean isTASEnableSSL() 
   {
     try {
           // When no TAS component is physically included, the answer is false and its variable is
           // never read.
           if(getCSComponent().getPhysicallyIncludedComponentIds("vcm.cms.cps.tas").length == 0 )
	         return false;

	        // Only the text "true", in any letter case, counts; null, any other value or any
	        // exception gives false.
	        String isEnableSSL = getCSComponent().getTASComponent().getVariableValue("ENABLE_SSL");

	        if(isEnableSSL == null || !isEnableSSL.equalsIgnoreCase("true"))
	            return false;
	        else
	            return true;
	  }
	  catch (Exception e)
	  {
	      return false;
	  }
   }
   
   //Gets
   public String getCMSConfigId() throws ConfigException
   {
      // Each of these getters walks from a freshly looked-up CS component, so they always reflect
      // the current config space.
      return getCSComponent().getCMSProduct().getCMSComponent().getConfigId();
   }

   public String getVMCCfgId() throws ConfigException
   {
      // Example: a services id "S" yields "S/vmc".
      return getCSComponent().getCMSProduct().getContentMgmtSvcsId() + "/" + "vmc";
   }

   public String getSharedSecret() throws ConfigException
   {
      // The shared secret is the keystore password of the JSSE component.
      return getCSComponent().getJSSEComponent().getKeyStorePassword();
   }

   @Override
   public String getProductId() throws ConfigException { return getCSComponent().getCMSProduct().getConfigId(); }
   public String getStageCfgId() throws ConfigException { return getMgmtStageComponent().getConfigId(); }

   public String getResourceValue() throws ConfigException
   {
      // Delegates to the static method on NewVMCActionMgr.
      return NewVMCActionMgr.getResourceValue();
   }

   //Sets
   public void setAppServerClient(AppServerClient appServerClient)
   {
      mAppServerClient = appServerClient;
   }

   public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
   {
      mContainedMgrs = actionMgrs;
   }

   //Tester method for the commit step
   public void setUpgradeTrojanFailureStep(String trojanFailureStep)
   {
      mTrojanFailureStep = trojanFailureStep;
   }
   
   public CSComponent getCSComponent()
   {
      // Not cached; each call looks the component up again in the current config space.
      return CSComponent.getCSComponent(getIConfigSpace());
   }
   
   public VersionInfo getFromVersion() throws ConfigException
   {
      // Once cached, the value is kept even after the commit step writes a new VERSION, so this
      // instance keeps seeing the pre-upgrade version.
      if(mFromVersion == null)
         mFromVersion = VersionInfo.getInstance(getCSComponent().getVersion());
      
      return mFromVersion;
   }

   public StageComponent getMgmtStageComponent() throws ConfigException
   {
      // The management stage is the first non-production stage in the CMS component's stage order;
      // a null or empty list, or all-production stages, give null.
      String[] stageIds = getCSComponent().getCMSProduct()
         .getCMSComponent().getStageIds();
      if (stageIds != null && stageIds.length > 0)
      {
         for (int i = 0; i < stageIds.length; i++)
         {
            StageComponent stageComp = new StageComponent(stageIds[i],getIConfigSpace());
            if (!stageComp.isProductionStage())
            {
               return stageComp;
            }
         }
      }
      return null;
   }
   public ConfigStatus processTemplate(String template) throws ConfigException {

      // Passes this manager as the template context and turns the result into a ConfigStatus.
      return getTemplateOps().processTemplate(template, this).getConfigStatus();

    }

   public CDSComponent getMgmtCDSComponent() throws ConfigException
   {
      // Picks the CDS whose name equals the management stage's name; no management stage or no
      // matching CDS gives null.
      StageComponent stageComp = getMgmtStageComponent();
      if (stageComp == null)
         return null;
      String mgmtName = stageComp.getName();
      String[] cdsIds = stageComp.getCDSIds();
      if (cdsIds != null && cdsIds.length > 0)
      {
         for (int i = 0; i < cdsIds.length; i++)
         {
            CDSComponent cdsComp = new CDSComponent(cdsIds[i], getIConfigSpace());
            if (cdsComp.getName().equals(mgmtName))
            {
               return cdsComp;
            }
         }
      }
      return null;
   }
   public AppSvcsComponent getMgmtAppSvcsComponent() throws ConfigException
   {
      CDSComponent cdsComp = getMgmtCDSComponent();
      // Asks the config space for app services nodes logically included by the management CDS;
      // only exactly one match is accepted, and zero or several give null.
      String[] asIds = getIConfigSpace().getNodePathsRelatedTo(cdsComp.getConfigId(),
         "as", ConfigRelation.LOGICAL_INCLUSION, true);
      if (asIds != null && asIds.length == 1)
      {
         return new AppSvcsComponent(asIds[0], getIConfigSpace());
      }
      return null;
   }
   public boolean isVTPresent(ViewTemplateComponent[] vtComps, String displayName) throws ConfigException
   {
      // Linear scan with a case-insensitive name match; an empty array gives false.
      for (int i=0; i<vtComps.length; ++i) {
         ViewTemplateComponent vtComp = vtComps[i];      
         
         String name = vtComp.getDisplayName();
  
         if (name.equalsIgnoreCase(displayName) ) {
            return true;
         }
      }       
      return false;
   }
   public boolean isWidgetPresent(WidgetComponent[] wComps, String displayName) throws ConfigException
   {
      // Same case-insensitive scan as isVTPresent, over widget components.
      for (int i=0; i<wComps.length; ++i) {
         WidgetComponent wComp = wComps[i];      
         
         String name = wComp.getDisplayName();
  
         if (name.equalsIgnoreCase(displayName) ) {
            return true;
         }
      }       
      return false;
   }
   public boolean isTSRPresent(TypeSpecificationComponent[] tsComps, String displayName) throws ConfigException
   {
      // Same case-insensitive scan as isVTPresent, over type specification components.
      for (int i=0; i<tsComps.length; ++i) {
         TypeSpecificationComponent tsComp = tsComps[i];      
         
         String name = tsComp.getDisplayName();
  
         if (name.equalsIgnoreCase(displayName) ) {
            return true;
         }
      }       
      return false;
   }
   
   public boolean isExtModulesInstalled()
   {
    
    try
    {
        // True when the templating resource is registered on either the management stage or its
        // CDS; any exception, including a missing CDS, gives false.
        CDSComponent component = getMgmtCDSComponent();

        StageComponent stageComponent = component.getStageComponent();


        if(stageComponent.getResource(GenericResourceComponent.NODE_NAME,"VgnExtTemplating Resource") != null
         ||component.getResource(GenericResourceComponent.NODE_NAME,"VgnExtTemplating Resource") != null)
        return true;

    }catch(Exception e ) { return false; }

    return false;
   }
   
   public Set getSplitDBResourceNames()
                                throws Exception
    {
        // No management CDS gives an empty set instead of an exception.
        CDSComponent cdsComponent = getMgmtCDSComponent();
        if(cdsComponent == null)
            return new TreeSet();
        Map resourceMap = cdsComponent.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        Set resourceNames = new TreeSet();
        if(resourceMap != null && !resourceMap.isEmpty())
        {
            Iterator iterator = resourceMap.keySet().iterator();
            while(iterator.hasNext())
            {
                String resourceName = (String)iterator.next();
                // Skips the app services resource and keeps only names that also resolve as a
                // generic resource on the CDS; the TreeSet sorts the names and drops duplicates.
                if(!resourceName.equals("AppSvcs Resource") && cdsComponent.getResource(GenericResourceComponent.NODE_NAME,
                  resourceName) != null)
                    resourceNames.add(resourceName);
            }

        }
        return resourceNames;
    }

   public boolean isSplitDBConfigured()
                               throws Exception
   {
        // Split DB counts as configured as soon as one qualifying resource name exists.
        if(getSplitDBResourceNames().isEmpty())
            return false;
        else
            return true;
   }

   public IJDBCOps getJDBCOps(String maxMemory) throws Exception
   {
	   // The JDBC component is read only for the debug message; the returned ops come from the CMS
	   // component's CS agent, with maxMemory passed through unchanged.
	   CMSComponent cmsComp = getCSComponent().getCMSProduct().getCMSComponent();
	   JDBCComponent jdbcComp = cmsComp.getJDBCComponent();

	   if (cat.isDebugEnabled())
	   {
	      cat.debug(JDBCOps.genJDBCInfoStr("Retrieving IJDBCOps proxy",
	         jdbcComp.getDriverClass(), 
	         jdbcComp.getDriverURL(), 
	         jdbcComp.getDriverProperties()));
	   }

	   return cmsComp.getCSAgent().getAgentContext().getJDBCOps(maxMemory);
   }
   
   /**
    * First step: copies the upgrade status held in the cache back into the config and commits it.
    */
   class UpdateUpgradeStatus extends ActionStep
   {
      UpdateUpgradeStatus()
      {
         super(1);
         setDescription(ConfigMsg.getMsgObject("409"));
      }

      @Override
      public ConfigStatus doStep()
      {
         try {
            String upgradeStat = getUpgradeStatusFromCache();
            if (upgradeStat == null){
               // A missing cached status is turned into an error status by the catch below, so
               // nothing is written or committed.
               throw new Exception(" Config property UPGRADE_STATUS not found in cms.cfg");
            }
            if(cat.isDebugEnabled()) cat.debug("Setting UPGRADE_STATUS to "+upgradeStat);
            setUpgradeStatus(upgradeStat);
            // Commits with false, unlike the commit step, which commits with true.
            getIConfigSpace().commit(false);
         } catch(Exception e) {
        	 return ConfigStatus.createError(e);
         }
         return ConfigStatus.getOK();
      }
   }
   
   /**
    * Read-only check that every config agent answers a ping and runs the target version.
    */
   class UpgradeCheckAgents extends ActionStep
   {
      
      UpgradeCheckAgents()
      {
         super(1);
        setDescription(ConfigMsg.getMsgObject("161"));
      }

      @Override
      public ConfigStatus doStep()
      {
         ConfigStatus status = ConfigStatus.getOK();

         try
         {
            CSComponent cs = getCSComponent();
            JSSEComponent jsseComp = cs.getJSSEComponent();

            // Protocol handling is set up from the JSSE component before any agent is pinged.
            CommonsHTTPSender.initProtocols(jsseComp);

            CSAgentComponent[] agents = cs.getConfigAgents();

            //Ping each agent and compare its version with the target version
            for(int i=0; i<agents.length; i++)
            {
               // A failing agent does not stop the loop; every agent's result is merged into one
               // status, so all problems are reported together.
               CSAgentComponent agent = agents[i];

               ConfigStatus tempStatus = ConfigStatus.getOK();
               ConfigStatus pingStatus = agent.getAgentContext().pingAgent();
               if(pingStatus.isOK())
               {
                  String targetVersion = VersionInfo.getInstance().getShortVersion();
                  // Example: with a target short version T and an agent reporting short version A
                  // different from T, error 199 names the agent label, A and T.
                  String agentVersion = VersionInfo.getInstance(agent.getVersion()).getShortVersion();
                  if(!agentVersion.equals(targetVersion))
                  {
                     tempStatus = ConfigStatus.createError(
                           ConfigMsg.getMsgObject("199", 
                                  agent.getLabel(), 
                                  agentVersion,
                                  targetVersion));
                  }
               }
               else
               {
                  if (cat.isDebugEnabled())
                  {
                     cat.debug("Error when determining if Agents are active: " + pingStatus.getMessage());
                  }
                  // An agent that does not answer gives error 156 with its label; the ping's own
                  // message is only logged at debug level.
                  tempStatus = ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel()));
               }
               status.mergeStatus(tempStatus);
            }
            // Both paths return the merged status, which carries any agent errors.
            if(!status.isError()) return status;
            return status;
         }
         catch(Throwable ex)
         {
            if (cat.isDebugEnabled())
               cat.debug(ex);
            // Any Throwable, including errors, becomes error 149 with the exception's message.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("149",ex.getMessage()));
         }
      }

      @Override
      public ConfigStatus undoStep()
      {
         // Nothing to undo, since the step only reads and pings.
         return ConfigStatus.getOK();
      }
   }

   /**
    * Republishes each previously published site to its stages, writing warnings to a file for
    * sites that need manual republishing.
    */
   class UpgradePublishObjectType extends LocalActionStep
   {
      /**
       * The warning folder is a fixed path under the user's home directory.
       */
      private File warnMsgDir = new File(System.getProperty("user.home") 
          + File.separatorChar + "OpenText"
          + File.separatorChar + "upgrade_warnings");
      /**
       * Opened in append mode on every write, so warnings from earlier runs are kept.
       */
      private File warnMsgFile = new File(warnMsgDir, "warnings_PublishObjectTypetoSites.log");
      
      UpgradePublishObjectType() {
         setDescription(ConfigMsg.getMsgObject("442"));

      }
      
      
      @Override
      public ConfigStatus doStep()
      {
         try {             
            // create warnMsgFile directory if it does not exist
            if (!warnMsgDir.exists()) {
              // The mkdirs result is ignored; if the folder cannot be made, the later append
              // throws and the step returns an error.
              warnMsgDir.mkdirs();
            }

            // republish sites
            if (republishSites()) {
               // A false result is not an error: the step returns an INFO status that points the
               // user at the warning file.
               return ConfigStatus.getOK();
            } else {
               return new ConfigStatus(ConfigStatusCode.INFO,
                       new StringMsgObject("Please check the " + warnMsgFile.getAbsolutePath() +
                           " file for warnings. Post upgrade, you need to manually republish those site(s)" +
                           " using the advanced site-only option."));
            }
         }
         catch (Exception e)
         {
              return ConfigStatus.createError(e);
         }   
      }
      
      private boolean republishSites() 
      throws Exception {
        // find all the Sites in the system
        Set<SiteRef> siteRefs = new HashSet();  
        // Sites are collected into a HashSet, so the order in which they are visited later is
        // unspecified.
        IPagingList sitePagingList = Site.findAll();
        List siteList = sitePagingList.asList();
        
        Iterator siteIter = siteList.iterator();
        while (siteIter.hasNext()) {
           Site site = (Site) siteIter.next();
           SiteRef siteRef = new SiteRef(site.getId());
           siteRefs.add(siteRef);
        }
        
        // for each site, see if it has been published to a Stage. if so, publish it to 
        // that stage; each stage is published to only once
        List<String> listOfStagesPublishedTo = new ArrayList<String>();
        // if any 'republish' step fails, users have to manually publish
        // sites in this case
        boolean success = true;
        
        // Each stage is published at most once overall. Example: if sites A and B were both
        // published to stage S, only whichever is visited first triggers the publish of S.
        for (SiteRef siteRef : siteRefs) {
          DeploymentClient siteDC = new DeploymentClient(siteRef);
          String siteName = siteRef.getSite().getName();
          // Find the stages to which this object has been published before.
          String[] publishedStages = siteDC.getPublishedContentTypeInfo().getStageNames();
         
          if (publishedStages.length > 0) {             
            // get all the stages
            StageInfo[] stageInfoArray = siteDC.getStageInfo();
            
            //put all the stage info in a map - 
            final Map<String, StageInfo> stageInfoMap = new HashMap<String, StageInfo>(stageInfoArray.length);  
            // Keyed by stage name so the published names can be matched; a published stage with no
            // StageInfo for this site is skipped.
            for(StageInfo stageInfo :  stageInfoArray) {  
                stageInfoMap.put(stageInfo.getName(), stageInfo);  
            } 

                        
            if (cat.isDebugEnabled()) {
              StringBuilder buf = new StringBuilder();
              buf.append("stage(s) associated with site '" + siteName + "': ");
              for (String stageName : stageInfoMap.keySet()) {
                 buf.append(stageName).append(", ");
              }
              cat.debug(buf.toString());
            }

            // for each stage which has been published ...                  
            for (String stageName : publishedStages)
            {
               StageInfo stageInfo = stageInfoMap.get(stageName);
               
               //...check if the current site is associated with this stage
               if(stageInfo != null) {
                  // ...republish if this stage has not been published to before
                  if(!listOfStagesPublishedTo.contains(stageName)) {
                      if (cat.isDebugEnabled()) cat.debug("publishing site '" + siteName + "' to stage '"+ stageName + "'");
                      // A failed republish clears the overall success flag, but the loop carries
                      // on with the remaining stages and sites.
                      if(!republishSite(siteRef,stageInfo))
                          success = false;
                      // The stage is recorded whatever the outcome, so a later site never retries
                      // a stage that failed.
                      listOfStagesPublishedTo.add(stageName);
                   }
               } else {
                 if (cat.isDebugEnabled()) cat.debug("NOT publishing site '" + siteName + "' to stage '"+ stageName + "' for lack of association");
               }
            }
          } else {
            if (cat.isDebugEnabled()) cat.debug("site '" + siteName + "' has not been published before");
          }        
        }
        
        return success;
      }
      
      private boolean republishSite(SiteRef siteRef, StageInfo stageInfo)
      throws Exception {
        // if this site is unapproved, republishing it will result in
        // the site being marked stale
        Site site = siteRef.getSite();
        
        // An unapproved site gets a timestamped warning line and false, and no job is created.
        if(!site.getManagedObjectStatus().isApproved()) {
          Writer writer = null;
          try {
            // The writer appends and is closed in the finally block even when a write fails.
            writer = new BufferedWriter(new FileWriter(warnMsgFile,true));
            writer.write(new java.util.Date().toString());
            writer.write(":The content type association of the site '" + site.getName()  
                  + "' has been updated but the site is 'unapproved' and will be marked as 'stale'. " 
                  + "Post upgrade, you need to manually republish the site using the advanced site-only option.");
            writer.write(System.getProperty("line.separator"));
          } finally {
            if(writer != null)
              writer.close();
          }
          return false;
        }
        
        // This client targets the given stage id, unlike the site-only client used for lookups.
        DeploymentClient dc = new DeploymentClient(new SiteRef(siteRef.getId()),stageInfo.getId());

        String jobName = "Upgrade ObjectType for " + site.getName() + '/' + stageInfo.getName();
        
        // add / publish the site - make it lenient, to add and publish
        ApprovalPolicy approvalPolicy = new ApprovalPolicy();
        // The lenient policy for unapproved descendants lets the site be added and published.
        approvalPolicy.setUnapprovedDescendentAction(JobConst.UC_POLICY_LENIENT);
        // add just the site, no pages
        SitePattern sitePattern = new SitePattern(site.getContentManagementId().getObjectId());
        // Non-recursive, so only the site object is included and not its pages.
        sitePattern.setRecursiveBehavior(false);
        sitePattern.setApprovalPolicy(approvalPolicy);

        // create a publish job definition
        DeploymentJobDefinition jobDef = new DeploymentJobDefinition(jobName,JobType.PUBLISH);

        jobDef.setContentPattern(sitePattern, false);
        jobDef.setParameter("AUTO_PRUNE", "_AT");
        // The job's requestor is this class's fully qualified name.
        jobDef.setRequestor(ContentMgmtActionMgr.class.getName());

        JobReport report = dc.createJob2(jobDef);
        
        // Only a valid job is run, and on the stage's name; an invalid one falls through to the
        // warning below.
        if (report.isJobValid())
        {
          ObjectId jobId = report.getJobData().getId();
          dc.runJob(jobId, stageInfo.getName(), true);
          return true;
        }
        
        // the report had excluded items, reporting a warning to user
        // so that she manually has to publish it
        Writer writer = null;
        try {
        // The warning includes the number of excluded unapproved items from the job report, and
        // the method returns false.
        writer = new BufferedWriter(new FileWriter(warnMsgFile,true));
        writer.write(new java.util.Date().toString());
        writer.write(":Site-only deployment job '" + jobName 
            + "' failed validation with " + report.getExcludedItemCount(true) 
            + " unapproved item(s). The site '" + site.getName()  
            + "' will be marked as 'stale'. " 
            + "Post upgrade, you need to manually republish the site using the advanced site-only option.");        
        writer.write(System.getProperty("line.separator"));
        } finally {
          if(writer != null)
            writer.close();
        }
        return false;
      }
   }

   
   /**
    * Final step: sets the upgrade status and the new version, commits the config space and
    * refreshes the logging defaults file.
    */
   class UpgradeCommitStep extends LocalActionStep
   {
      /**
       * Set only after the config space commit succeeds; undoStep checks it to decide between OK
       * and a warning.
       */
      private boolean committedCS = false;

      UpgradeCommitStep()
      {
         setDescription(ConfigMsg.getMsgObject("133"));
      }

      @Override
      public ConfigStatus doStep()
      {
         boolean hasOnlyMgmt = false;
         try
         {
            //Insert some code which causes the commit step to fail if we specified a "trojan"
            // UpgradeFailureStep during the setUp phase
            if(mTrojanFailureStep != null)
               return ConfigStatus.createError(new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
            
           // Update CMSComponent configuration.
            
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            // A missing CS component is turned into an error status by the catch below.
            if (csComp == null) {
               throw new Exception("Could not retrieve CSComponent");
            }
            CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

            if(cat.isDebugEnabled()) cat.debug("Enabling upgrade mode by setting UPGRADE_STATUS=" +
                  UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());

            // Example: one non-production stage sets hasOnlyMgmt and leads to NO_UPGRADE; two
            // stages, one production stage or no stage leads to CONTENT_MGMT_SERVICES_UPGRADE.
            String[] stageIds = cmsComp.getStageIds();
            if (stageIds.length == 1)
            {
               StageComponent stage = new StageComponent(stageIds[0], getIConfigSpace());
               if (!stage.isProductionStage())
               {
                  hasOnlyMgmt = true;
               }
            }

            // If only the mgmt stage is installed, no further upgrade is flagged
            if (hasOnlyMgmt)
            {
              if(cat.isDebugEnabled()) cat.debug("Setting UPGRADE_STATUS to " +
                    UpgradeStatus.NO_UPGRADE.toString());
              setUpgradeStatus(UpgradeStatus.NO_UPGRADE.toString());
            }
            else
            {
              if(cat.isDebugEnabled()) cat.debug("Setting UPGRADE_STATUS to " +
                    UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());
              setUpgradeStatus(UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());
            }
            
            if(cat.isDebugEnabled()) cat.debug("Upgrading the version number for Content Mgmt Services");
            // Writes the current short version as VERSION; a manager that reads the from-version
            // after this commit sees the install as already upgraded.
            getCSComponent().setVariableValue(CSComponent.VERSION, VersionInfo.getInstance().getShortVersion());

            if(cat.isDebugEnabled()) cat.debug("Committing config space changes");
            // The commit comes before the log file update, and committedCS is set only once it
            // succeeds.
            getIConfigSpace().commit(true);
            committedCS = true;
            
            
            if(cat.isDebugEnabled()) cat.debug("Updating logDefaults.properties");
            // Runs after the commit; a failure here is only logged at debug level and does not
            // change the step's result.
            ConfigStatus logDefaultsUpdateResult = updateLogDefaultsFile();
            if (logDefaultsUpdateResult.isError() && cat.isDebugEnabled()) {
                cat.debug("Failed to update logDefaults.properties", logDefaultsUpdateResult.getCause());
            }
         }
         catch(Exception ex) { return ConfigStatus.createError(ex); }

         // Both outcomes are INFO statuses; the message differs depending on whether only the
         // management stage exists.
         if(hasOnlyMgmt) {
            return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("444"));
         } else {
            return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("342"));
         }
      }

      @Override
      public ConfigStatus undoStep()
      {
         try
         {
            if(cat.isDebugEnabled()) cat.debug("Reverting config space changes");
            // Revert errors are swallowed, so undo always goes on to report a status.
            getIConfigSpace().revert();
         }
         catch(ConfigException ce) { }
         
         //If we have already committed and are reverting due to a subsequent failure then
         // we should provide a message indicating how to revert the rest
         if(committedCS == true)
         {
            // After a successful commit, undo returns warning 228, also logged at info level,
            // instead of OK.
            MsgObject msgObject = ConfigMsg.getMsgObject("228");
            if(cat.isInfoEnabled()) cat.info(msgObject);
            return ConfigStatus.createWarning(msgObject);
         }

         return ConfigStatus.getOK();
      }

      /**
       * Updates values in <working directory>/conf/logDefaults.properties with values from the logging component
       */
      private ConfigStatus updateLogDefaultsFile() {
          try {
              // The target file is conf/logDefaults.properties under the CS working directory,
              // changed through the local agent's file operations.
              IFileOps fileOps = getLocalAgentContext().getFileOps();
              CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
              LoggingComponent logComp = cscomp.getLoggingComponent();
              String propFileName = cscomp.getWorkingDirectory() + File.separatorChar + "conf" + File.separatorChar + "logDefaults.properties";
             
              Properties p = new Properties();
              // Five logging settings are copied from the logging component under fixed keys.
              p.setProperty( "com.garderen.logLevel", logComp.getLogLevel());
              p.setProperty( "com.garderen.logSize", logComp.getLogSize());
              p.setProperty( "com.garderen.logBackupCount", logComp.getLogBackupCount());
              p.setProperty( "com.garderen.OSLogHost", logComp.getOSLogHost());
              p.setProperty( "com.garderen.OSLogLevel", logComp.getOSLogLevel());

              // The existing entries for these keys are deleted before the new values are added.
              fileOps.deleteProperties(propFileName, p);
              fileOps.addProperties(propFileName, p);
              if(cat.isInfoEnabled()) {
                  cat.info(ConfigMgrMsg.getMsgObject("269", propFileName));
              }
          } catch(Exception ex) {
              // Any failure becomes an error status; the only caller in this class just logs it.
              return ConfigStatus.createError(ex);
          }
          return ConfigStatus.getOK();
      }
   }   
   
   public ActionMgrBase[] getIncludedActionMgrs() 
   { 
      // Returns the array set through setContainedActionMgrs, or null.
      return mContainedMgrs; 
   }

   public boolean hasIncludedMgrs() 
   { 
      // True for any non-null array, including an empty one.
      if(mContainedMgrs != null)
         return true;
      return false;
   }
   
   public ArrayList getIncludedActionSteps()
   {
      // Expects a non-null array; getActionStepMgr calls this only after hasIncludedMgrs is true.
      ActionMgrBase[] mgrs = getIncludedActionMgrs();
      
      ArrayList steps = new ArrayList();
      
      for(int i=0; i<mgrs.length; i++)
      {
         // A manager's steps are fetched before its properties are set, and all steps keep manager
         // order, then step order.
         ArrayList dasteps = mgrs[i].getActionStepMgr().getActionSteps();

         // set the properties in the mgrs[i] (ActionMgrBase)
         // that is the same properties within this instance of the ActionMgrBase
         // we need to propagate the values to all those contained ActionMgrBase
         try {
        	 cat.debug("Setting wizard properties for included action steps" );
        	 // A fresh property array is built for each contained manager and filled from this
        	 // manager's wizard values; a failure is only logged at debug level, and that
        	 // manager's steps are still included.
        	 ConfigProperty[] props =
        	 getProperties();
        	 for(int x = 0; x < props.length; x++) {
        		 props[x].setValue(getPropertyValue(props[x].getName()));
        	 }
        	 mgrs[i].setPropertyValues(props);
         } catch (Exception e) {
        	 StringWriter s = new StringWriter();
        	 e.printStackTrace(new PrintWriter(s));
        	 cat.debug(s.toString());
         }

         Iterator iter = dasteps.iterator();
         while(iter.hasNext())
         {
            ActionStep step = (ActionStep)iter.next();
            steps.add(step);
         }
      }
     
      return steps;
      
   }

   
   /**
    * Loads the record source named after the type, replaces its schema with the bundled XML for
    * that type, marks the change pending as EXPIRED, then runs the ObjectTypeRef overload for the
    * matching object type.
    */
   public static void synchronize(Environ env, AsObjectType type, boolean referencesDirty, boolean deploymentDirty)
                           throws Exception
   {
       cat.debug("synchronize(type=" + type + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");

       RecordSource recordSource = (RecordSource)ConfigUtil.getCMS().findObjectByName(type.toString(), RecordSource.TYPE);
       // Example: a type whose name is "T" reads resources/recordSourceDefinitions/T.xml, relative
       // to RecordSourceInit.
       String newSchema = InstallInit.getResourceBody(RecordSourceInit.class, "resources/recordSourceDefinitions/" + type.toString() + ".xml");
       RecordSourceBundle rsBundle = new RecordSourceBundle();
       rsBundle.setSchema(newSchema);
       rsBundle.setChangeDate(new Date());
       rsBundle.setChangePending(RecordSourceChange.EXPIRED);
       recordSource.setBundle(rsBundle);

       ObjectTypeRef otRef = new ObjectTypeRef(ObjectType.findByName(type.toString()));
       synchronize(env, otRef, referencesDirty, deploymentDirty);

   }

   /**
    * Synchronises every object of the type found through the metadata query, then clears the
    * pending change on the type's record source.
    */
   public static void synchronize(Environ env, ObjectTypeRef otRef, boolean referencesDirty, boolean deploymentDirty)
                           throws Exception
   {
       cat.debug("synchronize(ot=" + otRef + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");

       CMS cms = ConfigUtil.getCMS();
       
       // Initialize a CMS environment on the same connection
       com.garderen.cms.server.env.Environ cmsEnv = new com.garderen.cms.server.env.Environ();
       // The CMS environment is set up on the same JDBC connection as the given environment.
       cmsEnv.initOther(env.getConnection());

       CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
       flags.setAll();
       // Ids for which findObjectById returns null are skipped.
       ObjectId[] ids = getObjectIds(env, otRef);
       for (int i = 0; i < ids.length; i++) {
           CMSObject object = (CMSObject)cms.findObjectById(ids[i]);
           if (object != null) {
               object.synchronize(referencesDirty, deploymentDirty);
           }
       }
       ObjectType ot = (ObjectType)otRef.retrieveManagedObject(RequestParameters.getImmutableInstanceTopRelationOnly());
       // Runs only after every object has been synchronised; a fresh bundle sets the pending
       // change to NONE on the record source named after the object type.
       RecordSource recordSource = (RecordSource)ConfigUtil.getCMS().findObjectByName(ot.getData().getName(), RecordSource.TYPE);
       RecordSourceBundle rsBundle = new RecordSourceBundle();
       rsBundle.setChangePending(RecordSourceChange.NONE);
       recordSource.setBundle(rsBundle);
       if (cat.isDebugEnabled()) {
           cat.debug("Synchronization successful for otRef = " +  otRef + " otName = " + otRef.getObjectType().getName());
       }
   }

   private static ObjectId[] getObjectIds(Environ env, ObjectTypeRef ot) throws SQLException
   {
       // Takes a prepared statement with the object type id as its single parameter.
       final String SQL = "select contentMgmtId from vgnAsMoMetaData where objectTypeId=?";
       List<ObjectId> ids = new ArrayList<ObjectId>();
       PreparedStatement ps = null;
       ResultSet rs = null;
       try {
           Connection conn = env.getConnection();
           ps = conn.prepareStatement(SQL);
           ps.setString(1, ot.getId());
           rs = ps.executeQuery();
           while (rs.next()) {
               // Each content management id is read from column 1 of the result.
               ids.add(ServerObjectId.fromResultSet(rs, 1));
           }
           return ids.toArray(new ObjectId[ids.size()]);
       }
       finally {
           // The result set and statement are closed even on failure; the connection belongs to
           // env and stays open.
           JDBCOps.closeIgnoreFailure(rs);
           JDBCOps.closeIgnoreFailure(ps);
       }
   }

   public String doImport(String zipFilePath) throws ConfigException, 
             ValidationException, ApplicationException, IOException
   {
	    // zipFilePath is appended straight to the installation directory with no separator added,
	    // so it must begin with one, for example "/packages/x.zip".
	    File zipFile = new File(getCSComponent()
	            .getCMSProduct()
	            .getCMSComponent()
	            .getCSAgent()
	            .getInstallationDirectory() + zipFilePath);
	    
   
		ImportExportOps ieOps = new ImportExportOps();

		PkgFile pf = new PkgFile(zipFile, false);
		ImportPkgControl ictrl = new ImportPkgControl();

		// Import settings: results level 3, ACLs not processed, structural changes allowed.
		ictrl.setResultsLevel(3);
		ictrl.setProcessACLs(false);
		ictrl.setStructuralChangesAllowed(true);
		ieOps.startImport(pf, ictrl);

		while (ieOps.continueImport(500) > 0)		;		

		// Reached once continueImport(500) in the loop above returns zero or less; the result
		// report is written to a string, logged at debug level and returned.
		ImportExportResult ier = ieOps.finishImport();
		StringWriter sw = new StringWriter();
		ier.write(sw);
		sw.flush();
		String importMsg = sw.getBuffer().toString();
        cat.debug(importMsg);

	   return importMsg;

   }	
   
}
