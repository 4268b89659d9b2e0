/*
 * Drives the content-management stage of an upgrade. It checks whether the stored product version
 * already matches the running one, and builds a rollback-on-failure step sequence: status update,
 * agent check, any steps from contained managers, then a final commit. Lookup helpers walk from
 * the config server component to the CMS, its first non-production stage, the CDS of the same
 * name, and that CDS's single app services component; steps and templates use them. Many helpers
 * open a config space through getIConfigSpace and remove it in a finally block. Static methods
 * reload an object type's record source schema and resynchronize its objects; other methods import
 * a package and register a repository provider.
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
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.mgr.NewVMCActionMgr;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.contentserver.CSServiceProvider;
import com.garderen.as.server.pluggable.service.otmm.OtmmServiceProvider;
import com.garderen.cms.client.common.CMSException;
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
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateOps;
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
import com.garderen.ext.templating.community.util.RepositoryInfo;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.upgrade.util.UpgradeVersionUtil;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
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
 * Upgrade manager whose step list depends on setContainedActionMgrs having been called before
 * getActionStepMgr. Otherwise only its own three steps run. The inner step classes reach back into
 * this instance for config space access and the upgrade status helpers.
 */
public class ContentMgmtActionMgr extends UpgradeActionMgrBase
{
	private static final ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgr.class);

	private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecontentmgmt.xml";
	
	/**
	 * Filled on the first successful call to getFromVersion(CSComponent) and never cleared, so
	 * every later call returns that first value whatever component is passed.
	 */
	private VersionInfo mFromVersion = null;

	/**
	 * Stays null until setContainedActionMgrs runs, and null is what hasIncludedMgrs reads as "no
	 * contained managers". An empty array counts as present but adds no steps.
	 */
	ActionMgrBase[] mContainedMgrs = null;
	
	public ContentMgmtActionMgr()
	{
	}
	/**
	 * Delegates to verifyIfUpgraded, so the wizard's property check fails when the versions
	 * already match or the source version cannot be upgraded.
	 */
	public ConfigStatus validateProperties()
	{
		return verifyIfUpgraded();
	}
	/**
	 * Compares only the short version strings of the running product and the stored config server
	 * version. A match also sets a JVM-wide system property, so code elsewhere in the same process
	 * can tell that this part is already done.
	 */
	public boolean isUpgraded()
	{
		try
		{
			if(VersionInfo.getInstance().getShortVersion().equals(getFromVersion().getShortVersion()))
			{
				// Set before returning so the flag is visible even when the caller ignores the
				// return value.
				System.setProperty("vignette.upgrade.upgradedContentMgmt", "true");
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(Exception same)
		{
			//if we get an exception, let's assume we need to upgrade
		}
		return false;
	}

	/**
	 * getFromVersion is called first only to fill the mFromVersion cache. A failure there is
	 * logged at debug and does not stop the build. Steps are added in run order, and the commit
	 * step must come last so contained steps run against the upgraded status before the version is
	 * written.
	 */
	public ActionStepMgr getActionStepMgr()
	{
		try
		{
			getFromVersion();
		}
		catch(ConfigException cex)
		{
			if(cat.isDebugEnabled())cat.debug("Unable to determine the version we are upgrading from:"+cex.getMessage());
		}
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		
		mgr.addStep(new UpdateUpgradeStatus());
		mgr.addStep(new UpgradeCheckAgents());
		// Contained managers' steps go between the agent check and the commit. A failure in any of
		// them therefore rolls back before the version number is changed.
		if(hasIncludedMgrs())
		{
			ArrayList includedActionSteps = getIncludedActionSteps();
			Iterator iter = includedActionSteps.iterator();
			while(iter.hasNext())
			{
				ActionStep step = (ActionStep)iter.next();
				mgr.addStep(step);
			}
        }
		mgr.addStep(new UpgradeCommitStep());

		return mgr;
	}
	public String getWizardName() {
		return WIZARD_NAME;
	}
	/**
	 * Builds a fresh array with a single property on each call. getIncludedActionSteps relies on
	 * that, because it fills in values and hands the array to each contained manager.
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty("EnableSSLForProxy","TAS variable ENABLE_SSL_FOR_PROXY");
		list.add(prop);
	    ConfigProperty[] propArray = new ConfigProperty[list.size()];
	    propArray = (ConfigProperty[]) list.toArray(propArray);
	    return propArray;
	}
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		return getIncludedActionMgrs();
	}
	/**
	 * Three outcomes. When the stored and running short versions are equal, the result is an error
	 * built from message "12". When they differ and UpgradeVersionUtil rejects the stored version,
	 * the result is message "93" with both full versions. Otherwise it is OK. Any exception,
	 * including a failure to read the stored version, becomes an error status instead of being
	 * thrown.
	 */
	public ConfigStatus verifyIfUpgraded()
	{
		try
		{
	
			VersionInfo toVersion = VersionInfo.getInstance();
			VersionInfo fromVersion = getFromVersion();
    	 
			ConfigStatus status = ConfigStatus.getOK();
			if (fromVersion.getShortVersion().equals(VersionInfo.getInstance().getShortVersion())) 
			{	
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));
			} 
			else if (!UpgradeVersionUtil.isUpgradable(fromVersion)) 
			{			
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("93",
							fromVersion.getFullVersion(),
							toVersion.getFullVersion()));
    	   
			}
			return status;
    	
		}
		catch(Exception ce)
		{
			return ConfigStatus.createError(ce);
		}
	}	
	/**
	 * Returns false without reading any variable when the config server has no physically included
	 * "vcm.cms.cps.tas" component. Otherwise true only when the TAS component's ENABLE_SSL
	 * variable equals "true" ignoring case. Null, other text or any exception give false.
	 */
	public boolean isTASEnableSSL() 
	{
	    try 
	    {
	    	if(getCSComponent().getPhysicallyIncludedComponentIds("vcm.cms.cps.tas").length==0) 
	    		return false;
	        String isEnableSSL=getCSComponent().getTASComponent().getVariableValue("ENABLE_SSL");
	        if (isEnableSSL != null && isEnableSSL.equalsIgnoreCase("true")) 
	            return true;
	        else
	            return false;
	    } 
	    catch (Exception e) 
	    {
	        return false;
	    }
	}
	/**
	 * Looks up the CMS component's config id through a config space that is removed afterwards,
	 * including when the lookup throws.
	 */
	public String getCMSConfigId() throws ConfigException
	{
		IConfigSpaceCS configSpaceCS = null;
		try 
    	{
    		configSpaceCS = getIConfigSpace();
	    	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
	    	return cmsComp.getConfigId();
    	} 
		finally 
		{
	        if (null != configSpaceCS) 
	        {
	            try 
	            {
	            	configSpaceCS.remove();
	            } 
	            catch (Exception ignore) 
	            {
	            }
	        }
		}
	}
	/**
	 * Uses the config server component from a fresh config space.
	 */
	public String getVMCCfgId()throws ConfigException
	{
        return getVMCCfgId(getCSComponent());
	}

	/**
	 * Appends a fixed "vmc" segment to the content management services id. For example, an id of
	 * "/a/svcs" gives "/a/svcs/vmc".
	 */
	public String getVMCCfgId(CSComponent csComponent)throws ConfigException
	{
        return csComponent.getCMSProduct().getContentMgmtSvcsId() + "/" + "vmc";
	}
	/**
	 * Builds the SPF node path one level below the vmc path, using SPFComponent.SPF_STR as the
	 * last segment.
	 */
	public String getSPFId()throws ConfigException
	{
        return getVMCCfgId()+"/"+SPFComponent.SPF_STR;
	}
	/**
	 * Returns the keystore password of the config server's JSSE component.
	 */
	public String getSharedSecret()throws ConfigException
	{
        return getCSComponent().getJSSEComponent().getKeyStorePassword();
	}

	public String getProductId()throws ConfigException
	{
        return getCSComponent().getCMSProduct().getConfigId();
	}

	/**
	 * Takes the config id of the stage chosen by getMgmtStageComponent, which is the first
	 * non-production stage.
	 */
	public String getStageCfgId()throws ConfigException
	{
        return getMgmtStageComponent().getConfigId();
	}
	/**
	 * Delegates to NewVMCActionMgr's static getResourceValue.
	 */
	public String getResourceValue()throws ConfigException
	{
		return NewVMCActionMgr.getResourceValue();
	}
	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
	{
		mContainedMgrs = actionMgrs;
	}

	/**
	 * Each call wraps whatever config space getIConfigSpace returns at that moment.
	 */
	protected CSComponent getCSComponent()
	{
		return CSComponent.getCSComponent(getIConfigSpace());
	}
	protected CMSComponent getCMSComponent()
	throws ConfigException
	{
		return getCSComponent().getCMSProduct().getCMSComponent();
	}
	/**
	 * Opens a config space only long enough to hand its config server component to the caching
	 * overload. The space is removed in every case.
	 */
	public VersionInfo getFromVersion()
	throws ConfigException
	{
		IConfigSpaceCS configSpaceCS = null;
		try 
        {
        	configSpaceCS = getIConfigSpace();
	    	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	return getFromVersion(csComp);
        } 
		finally 
		{
            if (null != configSpaceCS) 
            {
                try 
                {
                	configSpaceCS.remove();
                } 
                catch (Exception ignore) 
                {
                }
            }
		}
	}
	/**
	 * The component's version is read only when nothing is cached yet. After that the argument is
	 * ignored.
	 */
	public VersionInfo getFromVersion(CSComponent csComp)
	throws ConfigException
	{
		if(mFromVersion == null)
		{
			mFromVersion = VersionInfo.getInstance(csComp.getVersion());
		}
		return mFromVersion;
	}
	public StageComponent getMgmtStageComponent()
	throws ConfigException
	{
				  
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
	    	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
	    return getMgmtStageComponent(cmsComp);
	}
  /**
   * Walks the stage ids in the order the CMS returns them and picks the first stage that is not a
   * production stage. For example, ids [prod, mgmt] give the mgmt stage. A null or empty id list,
   * or one with only production stages, gives null.
   */
  public StageComponent getMgmtStageComponent(CMSComponent cmsComp)
    throws ConfigException
  {
    String[] stageIds = cmsComp.getStageIds();

    if ((stageIds != null) && (stageIds.length > 0)) {
      for (int i = 0; i < stageIds.length; i++) {
        StageComponent stageComp = new StageComponent(stageIds[i], cmsComp.getIConfigSpace());

        if (!stageComp.isProductionStage()) {
          return stageComp;
        }
      }
    }

    return (StageComponent)null;
  }
	
	/**
	 * Points the template ops at a fresh config space and passes this manager to processTemplate,
	 * then returns the resulting status. A ConfigException becomes an error that names the
	 * template. The space is removed afterwards.
	 */
	public  ConfigStatus processTemplate(String template) 
	{
		IConfigSpaceCS configSpaceCS = null;
		try 
		{
			configSpaceCS = getIConfigSpace();
			ITemplateOps templateOps = getTemplateOps();
			templateOps.setIConfigSpace(configSpaceCS);
			return templateOps.processTemplate(template, this).getConfigStatus();
		} 
		catch (ConfigException e) 
			{
			return ConfigStatus.createError(UpgradeMsg.getMsgObject("57",template),e );
		} 
		finally 
		{
		    if (null != configSpaceCS) 
		    {
		        try 
		        {
		        	configSpaceCS.remove();
		        } 
		        catch (Exception ignore) 
		        {
		        }
		    }
		}
	}

	public CDSComponent getMgmtCDSComponent()
	throws ConfigException
	{
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
	    	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
	    return getMgmtCDSComponent(cmsComp);
	}
	/**
	 * Finds the management stage, then returns the first of that stage's CDS components whose name
	 * equals the stage name exactly (case-sensitive). It returns null when no management stage
	 * exists, the stage lists no CDS ids, or no name matches.
	 */
	public CDSComponent getMgmtCDSComponent(CMSComponent cmsComp)
	throws ConfigException
	{
        StageComponent stageComp = getMgmtStageComponent(cmsComp);
        if (stageComp == null)
            return (CDSComponent)null;
		String mgmtName = stageComp.getName();

        String[] cdsIds = stageComp.getCDSIds();
		if(cdsIds != null && cdsIds.length > 0)
		{
			for(int i = 0; i < cdsIds.length; i++)
			{
				CDSComponent cdsComp = new CDSComponent(cdsIds[i], cmsComp.getIConfigSpace());
				if(cdsComp.getName().equals(mgmtName))
				{
		            return cdsComp;
				}
			}
		}

		return (CDSComponent)null;
	}
	/**
	 * Resolves the management CDS and then its app services component. getAppSvcsComponent expects
	 * the CDS to be non-null.
	 */
	public com.garderen.as.config.component.AppSvcsComponent getMgmtAppSvcsComponent()
	throws ConfigException
	{
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
    	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
    	CDSComponent cdsComp = getMgmtCDSComponent(cmsComp);
    	return getAppSvcsComponent(cdsComp);
	}	  
	/**
	 * Asks the CDS's config space for "as" nodes logically included by the CDS. A component is
	 * returned only when exactly one such node exists; zero, several or null ids all give null.
	 */
	public com.garderen.as.config.component.AppSvcsComponent getAppSvcsComponent(CDSComponent cdsComp)
	  throws ConfigException
	  {
	    IConfigSpaceCS configSpaceCS = cdsComp.getIConfigSpace();
	    String[] asIds = configSpaceCS.getNodePathsRelatedTo(cdsComp.getConfigId(), "as", ConfigRelation.LOGICAL_INCLUSION, true);

	    if ((asIds != null) && (asIds.length == 1)) {
	      return new com.garderen.as.config.component.AppSvcsComponent(asIds[0], configSpaceCS);
	    }
	    
	    return (com.garderen.as.config.component.AppSvcsComponent)null;
	  }
	/**
	 * Case-insensitive match on display names. An empty array gives false.
	 */
	public boolean isVTPresent(ViewTemplateComponent[] vtComps, String displayName) 
	throws ConfigException
	{
		for(int i = 0; i < vtComps.length; i++)
		{
			ViewTemplateComponent vtComp = vtComps[i];
			String name = vtComp.getDisplayName();
			if(name.equalsIgnoreCase(displayName))
			{
				return true;
			}				
		}
		return false;
	}
	
	/**
	 * Same case-insensitive display-name search as isVTPresent, for widget components, stopping at
	 * the first match.
	 */
	protected boolean isWidgetPresent(WidgetComponent[] wComps, String displayName) throws ConfigException 
	{
		boolean isWidgetPresent = false;
		for(WidgetComponent wComp : wComps) 
		{
			if(wComp.getDisplayName().equalsIgnoreCase(displayName)) 
			{
				isWidgetPresent = true;
				break;
			}
		}
		return isWidgetPresent;
	}
	
	public boolean isTSRPresent(TypeSpecificationComponent[] tsComps, String displayName) 
	throws ConfigException
	{
		for(int i = 0; i < tsComps.length; i++)
		{
			TypeSpecificationComponent tsComp = tsComps[i];
			String name = tsComp.getDisplayName();
			if(name.equalsIgnoreCase(displayName))
			{
				return true;
			}				
		}
		return false;
	}
	/**
	 * Any failure finding the management CDS, including a null result, reads as "not installed".
	 */
	public boolean isExtModulesInstalled() 
	{
		try 
		{
			CDSComponent cdsComp = getMgmtCDSComponent();
			return isExtModulesInstalled(cdsComp);
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	/**
	 * The templating resource counts as installed when it is registered either on the CDS's stage
	 * or on the CDS itself. The stage is checked first, and any exception gives false.
	 */
	public boolean isExtModulesInstalled(CDSComponent cdsComp) 
	{
		try 
		{
			StageComponent stageComp = cdsComp.getStageComponent();
			return (stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null
					|| cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null);
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	public Set getSplitDBResourceNames()
	throws Exception
	{
		CDSComponent cdsComp = getMgmtCDSComponent();
		return getSplitDBResourceNames(cdsComp);
	}
	
	/**
	 * Keeps the names from the CDS's DB resource map, except "AppSvcs Resource", that also exist
	 * as generic resources on the CDS. A TreeSet keeps them sorted and without duplicates. A null
	 * CDS, or a null or empty map, yields an empty set.
	 */
	public Set getSplitDBResourceNames(CDSComponent cdsComp)
	throws Exception
	{
        if (cdsComp == null)
            return new TreeSet();
        Map resourceMap = cdsComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        Set resourceNames = new TreeSet();

		if(resourceMap != null && !resourceMap.isEmpty())
		{
			Iterator iterator = resourceMap.keySet().iterator();
			while(iterator.hasNext())
			{
				String resourceName = (String)iterator.next();
				
				if(!resourceName.equals("AppSvcs Resource") && cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName) != null)
				{
			        resourceNames.add(resourceName);
				}
			}
		}

        return resourceNames;
	}
	/**
	 * True when at least one separate DB resource name is found for the management CDS.
	 */
	public boolean isSplitDBConfigured()
	throws Exception
	{
		if(getSplitDBResourceNames().isEmpty())
		{
			return false;
		}		
		else
		{
			return true;
		}		
	}

	/**
	 * Same test as the no-argument version, run against the given CDS.
	 */
	public boolean isSplitDBConfigured(CDSComponent cdsComp)
	throws Exception
	{
		if(getSplitDBResourceNames(cdsComp).isEmpty())
		{
			return false;
		}		
		else
		{
			return true;
		}		
	}
	/**
	 * The JDBC component is read only to log driver class, URL and properties at debug. The
	 * returned ops come from the CMS's config agent, with maxMemory passed through unchanged.
	 */
	public IJDBCOps getJDBCOps(String maxMemory) throws Exception
	{
		CMSComponent cmsComp = getCMSComponent();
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
	 * First step run. It copies the cached upgrade status back through setUpgradeStatus and
	 * commits the config space with commit(false). Later steps depend on that status being
	 * present.
	 */
	class UpdateUpgradeStatus extends ActionStep
	{					 
		UpdateUpgradeStatus()
		{
			super(1);
			setDescription(ConfigMsg.getMsgObject("409"));
		}
		public ConfigStatus doStep()
		{
	        IConfigSpaceCS configSpaceCS = null;
	  	    try
	  	    {
	  	    	// A missing cached value is turned into an exception so the catch below reports it
	  	    	// as an error status and the step fails.
	  	    	String upgradeStat = getUpgradeStatusFromCache();
		        if(upgradeStat == null)
		        {
                  throw new Exception(" Config property UPGRADE_STATUS not found in cms.cfg");
		        }
				if(cat.isDebugEnabled())cat.debug("Setting UPGRADE_STATUS to "+ upgradeStat);
                setUpgradeStatus(upgradeStat);
				configSpaceCS = getIConfigSpace();
				configSpaceCS.commit(false);
	        }
	  	    catch(Exception e)
	  		{
	  	    	return ConfigStatus.createError(e);
	  		}
	  	    finally 
	  	    {
	  	        if (null != configSpaceCS) 
	  	        {
	  	            try 
	  	            {
	  	            	configSpaceCS.remove();
	  	            } 
	  	            catch (Exception ignore) 
	  	            {
	  	            }
	  	        }
	  	    }
	        return ConfigStatus.getOK();
	   }
    }
	
	/**
	 * Pings every config agent the config server knows. Each reachable agent must report the same
	 * short version as the running product; an unreachable one fails with message "156". The
	 * results of all agents are merged, so one failure does not hide the others.
	 */
	class UpgradeCheckAgents extends ActionStep
    {
        UpgradeCheckAgents()
        {
            super(1);
            setDescription(ConfigMsg.getMsgObject("161"));
		}
		public ConfigStatus doStep()
		{
	    	ConfigStatus status = ConfigStatus.getOK(); 
			IConfigSpaceCS configSpaceCS = null;
			try
			{
				configSpaceCS = getIConfigSpace();
				CSComponent cs = CSComponent.getCSComponent(configSpaceCS);
				// Protocols are set up from the config server's JSSE settings only once per
				// process, before any agent is pinged.
				if(!HttpClientHelper.isInitialized())
				{
					JSSEComponent jsseComp = cs.getJSSEComponent();
					HttpClientHelper.initProtocols(new JSSEConfigInfo(jsseComp));	
				}
				CSAgentComponent[] agents = cs.getConfigAgents();
				for(int i = 0; i < agents.length; i++)
				{
					CSAgentComponent agent = agents[i];
					ConfigStatus tempStatus = ConfigStatus.getOK();
					ConfigStatus pingStatus = agent.getAgentContext().pingAgent(); 	
					if(pingStatus.isOK())
					{
						String targetVersion = VersionInfo.getInstance().getShortVersion();
						// Each agent's version string is reduced to its short form so it can be
						// compared with the target short version.
						String agentVersion = VersionInfo.getInstance(agent.getVersion()).getShortVersion();

						if (!agentVersion.equals(targetVersion))
						{
							tempStatus = ConfigStatus.createError(ConfigMsg.getMsgObject("199", agent.getLabel(), agentVersion, targetVersion));
						}
					}
					else
					{
						if(cat.isDebugEnabled())cat.debug("Error when determining if Agents are active: "+ pingStatus.getMessage());
					    tempStatus = ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel()));
					}
					// Merging keeps checking the remaining agents after an error, and the combined
					// status carries every mismatch or ping failure.
					status.mergeStatus(tempStatus);
				}
				
				if(!status.isError())
				{
                    return status;
				}
				
		    	return status;
			}
			catch(Throwable ex)
			{
				if(cat.isDebugEnabled())cat.debug(ex);	
				return ConfigStatus.createError(ConfigMsg.getMsgObject("149", ex.getMessage()));		
			}
			finally 
			{
                if (null != configSpaceCS) 
                {
                    try 
                    {
                    	configSpaceCS.remove();
                    } 
                    catch (Exception ignore) 
                    {
                    }
                }
			}
		}
		
		/**
		 * Nothing is changed by doStep, so undoing needs no work.
		 */
		public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}
	
	/**
	 * Republishes sites to the stages they were published to before. Sites that cannot be
	 * republished are written to a warnings file instead of failing the step.
	 */
	class UpgradePublishObjectType extends LocalActionStep 
	{
	
	  private final File warnMsgDir = new File(UpgradeConstants.WARN_MSG_DIR_PATH);
	  /**
	   * Entries are appended, so the file grows across runs rather than being replaced.
	   */
	  private File warnMsgFile = new File(new File(UpgradeConstants.WARN_MSG_DIR_PATH),"warnings_PublishObjectTypetoSites.log");
	  
	  UpgradePublishObjectType() 
	  {
	    setDescription(ConfigMsg.getMsgObject("442"));
	  } 
	  
	  /**
	   * Creates the warnings directory first so the FileWriter in republishSite can open the file.
	   * When any site is skipped, the result is an INFO status with the file's absolute path.
	   * Exceptions become an error.
	   */
	  public ConfigStatus doStep() {
	    try
	    {
	      if(!warnMsgDir.exists()) warnMsgDir.mkdirs();
	      if (republishSites()) 
	      {
	        return ConfigStatus.getOK();
	      } 
	      else 
	      {
	        return new ConfigStatus(ConfigStatusCode.INFO, new StringMsgObject("Please check the " + warnMsgFile.getAbsolutePath() + " file for warnings. Post upgrade, you need to manually republish those site(s) using the advanced site-only option."));
	      }
	    } 
	    catch (Exception e) 
	    {
	      return ConfigStatus.createError(e);
	    }
	  }
	  /**
	   * Collects a SiteRef for every site and then walks each site's previously published stages.
	   * A stage name is republished at most once across all sites: once any site has been
	   * published to it, later sites listing the same stage are not published there again.
	   */
	  private boolean republishSites() throws Exception {
	
	    Set<SiteRef> siteRefs = new HashSet<SiteRef>();
	    
	    // The paging list is read in full through asList, so every site is loaded before any
	    // publishing starts.
	    IPagingList sitePagingList = Site.findAll();
	    List siteList = sitePagingList.asList();
	    Iterator siteIter = siteList.iterator();
	    
	    while(siteIter.hasNext()) {
	      Site site = (Site)siteIter.next();
	      siteRefs.add(new SiteRef(site.getId()));
	    }
	    
	    // Republish sites that have been published before to all their associated stages
	    List<String> listOfStagesPublishedTo = new ArrayList<String>();
	    boolean success = true;
	    for(SiteRef siteRef : siteRefs)
	    {
	      DeploymentClient siteDC = new DeploymentClient(siteRef);
	      String siteName = siteRef.getSite().getName();
	      String[] publishedStages = siteDC.getPublishedContentTypeInfo().getStageNames();
	      // Sites whose published content type info lists no stages have never been published and
	      // are skipped.
	      if(publishedStages.length > 0) {
	        StageInfo[] stageInfoArray = siteDC.getStageInfo();
	        // Indexes the site's current stage associations by name, so a stage the site was
	        // published to but is no longer associated with can be detected and skipped.
	        Map<String, StageInfo> stageInfoMap = new HashMap<String, StageInfo>(stageInfoArray.length);
	        for(StageInfo stageInfo : stageInfoArray) stageInfoMap.put(stageInfo.getName(), stageInfo);
	        
	        if(cat.isDebugEnabled())
	        {
	          StringBuilder buf = new StringBuilder();
	          buf.append("stage(s) associated with site '" + siteName+ "': ");
	          for(String stageName : stageInfoMap.keySet())
	            buf.append(stageName).append(", ");
	          cat.debug(buf.toString());
	        }
	        
	        for(String stageName : publishedStages) {
	          StageInfo stageInfo = stageInfoMap.get(stageName);
	          if(stageInfo != null) {
	            if(!listOfStagesPublishedTo.contains(stageName)) {
	              if(cat.isDebugEnabled())cat.debug("publishing site '" + siteName + "' to stage '" + stageName + "'");
	              // A failed republish only clears the success flag. The stage is still recorded
	              // below and the loop continues with the remaining stages and sites.
	              if (!republishSite(siteRef, stageInfo)) 
	              {
	                success = false;
	              }
	              listOfStagesPublishedTo.add(stageName);
	            }
	          } 
	          else 
	          {
	            if(cat.isDebugEnabled())cat.debug("NOT publishing site '" + siteName + "' to stage '" + stageName + "' for lack of association");            
	          }
	        }
	      } 
	      else 
	      {
            if(cat.isDebugEnabled())cat.debug("site '" + siteName + "' has not been published before");
	      } 
	    }
	    return success;
	  }
	  
	  /**
	   * An unapproved site gets a warning line and false, and no job is created. An approved site
	   * gets a site-only publish job for the given stage. The job runs when its report is valid;
	   * otherwise the number of excluded unapproved items is written to the warnings file and
	   * false is returned.
	   */
	  private boolean republishSite(SiteRef siteRef, StageInfo stageInfo) throws Exception 
	  {
	    Site site = siteRef.getSite();
	    if (!site.getManagedObjectStatus().isApproved()) 
	    {
	        Writer writer = null;
	      try 
	      {
	        // Opened in append mode and closed in finally, so one line is added per skipped site
	        // even if a write fails partway.
	        writer = new BufferedWriter(new FileWriter(warnMsgFile,true));
	        writer.write(new Date().toString());
	        writer.write(":The content type association of the site '");
	        writer.write(site.getName());
	        writer.write("' has been updated but the site is 'unapproved' and will be marked as 'stale'. ");
	        writer.write("Post upgrade, you need to manually republish the site using the advanced site-only option.");
	        writer.write(System.getProperty("line.separator"));
	      }
	      finally 
	      {
	        if (writer != null) writer.close();
	      }
	      return false;
	    }
	    DeploymentClient dc = new DeploymentClient(new SiteRef(siteRef.getId()), stageInfo.getId());
	
	    String jobName = "Upgrade ObjectType for " + site.getName() + '/' + stageInfo.getName();
	    ApprovalPolicy approvalPolicy = new ApprovalPolicy();
	      // The lenient policy lets the job proceed when descendants of the site are unapproved.
	      approvalPolicy.setUnapprovedDescendentAction(JobConst.UC_POLICY_LENIENT);
	    
	    SitePattern sitePattern = new SitePattern(site.getContentManagementId().getObjectId());
	      // Non-recursive, so only the site object itself is published and none of its
	      // descendants.
	      sitePattern.setRecursiveBehavior(false);
	      sitePattern.setApprovalPolicy(approvalPolicy);
	    
	    DeploymentJobDefinition jobDef = new DeploymentJobDefinition(jobName, JobType.PUBLISH);
	      jobDef.setContentPattern(sitePattern, false);
	      jobDef.setParameter("AUTO_PRUNE", "_AT");
	      jobDef.setRequestor(ContentMgmtActionMgr.class.getName());
	
	    // A report that is not valid means no job was run; the else branch records the excluded
	    // item count for the maintainer.
	    JobReport report = dc.createJob2(jobDef);
	    if(report.isJobValid())
	    {
	      ObjectId jobId = (report.getJobData()).getId();
	      dc.runJob(jobId, stageInfo.getName(), true);  
	      return true;
	    } 
	    else 
	    {
	        Writer writer = null;
	      try 
	      {
	        writer = new BufferedWriter(new FileWriter(warnMsgFile,true));
	        writer.write(new Date().toString());
	        writer.write(":Site-only deployment job '");
	        writer.write(jobName);
	        writer.write("' failed validation with ");
	        writer.write(Integer.toString(report.getExcludedItemCount(true)));
	        writer.write(" unapproved item(s). The site '");
	        writer.write(site.getName());
	        writer.write("' will be marked as 'stale'. ");
	        writer.write("Post upgrade, you need to manually republish the site using the advanced site-only option.");
	        writer.write(System.getProperty("line.separator"));
	      }
	      finally 
	      {
	        if (writer != null) writer.close();
	      }
	      return false;
	    }
	  }
	}
	/**
	 * Last step. It decides the final upgrade status, records the new install directory and
	 * version on the config server, commits, and then refreshes the log defaults file.
	 */
	class UpgradeCommitStep extends LocalActionStep
	{
		/**
		 * Set only after commit(true) returns, so undoStep can tell whether changes had already
		 * been committed when rollback started.
		 */
		private boolean committedCS = false;
		UpgradeCommitStep()
		{
			setDescription(ConfigMsg.getMsgObject("133"));
		}
		
		public ConfigStatus doStep()
		{
			boolean hasOnlyMgmt=false;
			
			IConfigSpaceCS configSpaceCS = null;
			try
				{
				// When the failure switch is on, an error is returned before the config space is
				// touched. Under ROLLBACK_ON_FAILURE this makes the step manager undo the earlier
				// steps.
				if(isUpgradeTrojanFailureStepEnabled())
				{
					return ConfigStatus.createError(new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
				}
			    configSpaceCS = getIConfigSpace();
			    CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
			    if(csComp == null) throw new Exception("Could not retrieve CSComponent");
			    CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
		        if (cat.isDebugEnabled())
		        {
		            cat.debug("Enabling upgrade mode by setting UPGRADE_STATUS="+
		                      UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());
		        }
		        // hasOnlyMgmt becomes true only when the CMS has exactly one stage and that stage
		        // is not production. A single management stage sets NO_UPGRADE and ends with
		        // message "444". Any other layout, such as one management and one production
		        // stage, sets CONTENT_MGMT_SERVICES_UPGRADE and ends with message "342".
		        String[] stageIds = cmsComp.getStageIds();
		        if(stageIds.length==1){
		        	StageComponent stage = new StageComponent(stageIds[0],configSpaceCS);
		        	if(!stage.isProductionStage()) hasOnlyMgmt=true;
		        }
		        if(hasOnlyMgmt)
		        {
		            if(cat.isDebugEnabled())cat.debug("Setting UPGRADE_STATUS to "+UpgradeStatus.NO_UPGRADE.toString());
		        	setUpgradeStatus(UpgradeStatus.NO_UPGRADE.toString());		        	
			            
		        }else
		        {
		            if(cat.isDebugEnabled())cat.debug("Setting UPGRADE_STATUS to "+UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());
			        setUpgradeStatus(UpgradeStatus.CONTENT_MGMT_SERVICES_UPGRADE.toString());
		        }
		        
		    	if(cat.isDebugEnabled()) 
				{
					cat.debug("Updating the installation directory variable for the Config Server");
				}
	        	// The install directory and version are set before the commit, so both land in the
	        	// same commit as the status change.
	        	csComp.setVariableValue(CSComponent.INSTALLDIR,UpgradeUtil.getMgmtCAInstallDir(csComp));

				if(cat.isDebugEnabled())cat.debug("Upgrading the version number for Content Mgmt Services");
				csComp.setVariableValue(CSComponent.VERSION, VersionInfo.getInstance().getShortVersion());
				
				if(cat.isDebugEnabled())cat.debug("Committing config space changes");
			    // commit(true) here makes the change permanent; undoStep can then only report a
			    // warning.
			    configSpaceCS.commit(true); 
			    committedCS = true;
			    
				if(cat.isDebugEnabled())cat.debug("Updating logDefaults.properties");				
			    // Runs after the commit. A failure is only logged at debug and does not change the
			    // step's INFO result.
			    ConfigStatus logDefaultsUpdateResult = updateLogDefaultsFile();
			    if (logDefaultsUpdateResult.isError() && cat.isDebugEnabled())
			    {
			    	cat.debug("Failed to update logDefaults.properties",
			    			  logDefaultsUpdateResult.getCause());				
			    }		    
			}
			catch(Exception ex)
			{
			    return ConfigStatus.createError(ex);
			}
		    finally 
		    {
		        if (null != configSpaceCS) 
		        {
		            try 
		            {
		            	configSpaceCS.remove();
		            } 
		            catch (Exception ignore) 
		            {
		            }
		        }
		    }
		    return hasOnlyMgmt?new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("444")):new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("342"));
		}
	
		/**
		 * Reverts uncommitted config space changes and ignores a ConfigException from that. If the
		 * commit had already happened, it logs and returns a warning with message "228" instead of
		 * OK.
		 */
		public ConfigStatus undoStep()
		{
			IConfigSpaceCS configSpaceCS = null;
			try
			{
				if(cat.isDebugEnabled())cat.debug("Reverting config space changes");
				configSpaceCS = getIConfigSpace();
				configSpaceCS.revert();
			}
			catch(ConfigException ce)
			{ }
		    finally 
		    {
		        if (null != configSpaceCS) 
		        {
		            try 
		            {
		            	configSpaceCS.remove();
		            } 
		            catch (Exception ignore) 
		            {
		            }
		        }
		    }
		
			if (committedCS)
			{
				MsgObject msgObject = ConfigMsg.getMsgObject("228");
				if(cat.isInfoEnabled())cat.info(msgObject);
				return ConfigStatus.createWarning(msgObject);			
			}
			else
			{
				return ConfigStatus.getOK();
			}
		}
	
		/**
		 * Writes five logging settings from the logging component into <working
		 * dir>/conf/logDefaults.properties through the local agent's file ops. Each key is deleted
		 * before it is added, so old values for these keys are replaced rather than left next to
		 * the new ones. Any exception becomes an error status.
		 */
		private ConfigStatus updateLogDefaultsFile()
		{
		    IConfigSpaceCS configSpaceCS = null;
			try
			{
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				IFileOps fileOps = getLocalAgentContext().getFileOps();

				LoggingComponent logComp = csComp.getLoggingComponent();

				String propFileName = csComp.getWorkingDirectory() + 
								      File.separatorChar + 
				                      "conf" +
								      File.separatorChar +
				                      "logDefaults.properties";

				Properties p = new Properties();
				p.setProperty("com.garderen.logLevel", logComp.getLogLevel());
				p.setProperty("com.garderen.logSize", logComp.getLogSize());
				p.setProperty("com.garderen.logBackupCount", logComp.getLogBackupCount());
				p.setProperty("com.garderen.OSLogHost", logComp.getOSLogHost());
				p.setProperty("com.garderen.OSLogLevel", logComp.getOSLogLevel());
				fileOps.deleteProperties(propFileName, p);
				fileOps.addProperties(propFileName, p);
				if(cat.isInfoEnabled())cat.info(ConfigMgrMsg.getMsgObject("269",propFileName));
	        }
	        catch(Exception ex)
	        {
			    	return ConfigStatus.createError(ex);
	        }
		    finally 
		    {
		        if (null != configSpaceCS) 
		        {
		            try 
		            {
		            	configSpaceCS.remove();
		            } 
		            catch (Exception ignore) 
		            {
		            }
		        }
		    }
	
	        return ConfigStatus.getOK();
		}
	}
	public ActionMgrBase[] getIncludedActionMgrs()
	{
		return mContainedMgrs;
	}
	/**
	 * Only null counts as "no contained managers"; an empty array returns true.
	 */
	public boolean hasIncludedMgrs()
	{
		if(mContainedMgrs != null)
		{
			return true;
		}	
		else
		{
			return false;
		}
	}
	/**
	 * For each contained manager, in array order, its own step list is fetched first. Then a fresh
	 * copy of this manager's properties, filled with the current wizard values, is pushed to it. A
	 * failure while copying values is logged with its stack trace at debug, and that manager's
	 * steps are still added.
	 */
	public ArrayList getIncludedActionSteps()
	{
		ActionMgrBase[] mgrs = getIncludedActionMgrs();
		ArrayList steps = new ArrayList();
		for(int i = 0; i< mgrs.length; i++)
		{
		  ArrayList dasteps = mgrs[i].getActionStepMgr().getActionSteps();
		  try
		  {
			cat.debug("Setting wizard properties for included action steps"); 
		    
			// getProperties builds new objects on each call, so each contained manager gets its
			// own filled-in array.
			ConfigProperty[] props = getProperties();
			for(int x = 0; x < props.length; x++)
			{
				props[x].setValue(getPropertyValue(props[x].getName()));
			}
			
			mgrs[i].setPropertyValues(props);
		  } 
		  catch(Exception e)
		  {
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
   * Reloads the record source named after the type with the schema found at
   * resources/recordSourceDefinitions/<type>.xml, next to RecordSourceInit. The change date is set
   * to now and the record source is marked EXPIRED. Then the objects of the matching object type
   * are resynchronized.
   */
  public static void synchronize(Environ env, AsObjectType type, boolean referencesDirty, boolean deploymentDirty)
    throws Exception
  {
    cat.debug("synchronize(type=" + type + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");

    RecordSource recordSource = (RecordSource)ConfigUtil.getCMS().findObjectByName(type.toString(), RecordSource.TYPE);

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
   * Reads every content management id stored for the object type over the environment's
   * connection, and asks each object that still exists to synchronize with the two dirty flags.
   * The pending-change marker is cleared only after that.
   */
  public static void synchronize(Environ env, ObjectTypeRef otRef, boolean referencesDirty, boolean deploymentDirty)
    throws Exception
  {
    cat.debug("synchronize(ot=" + otRef + ", referencesDirty=" + referencesDirty + ", deploymentDirty=" + deploymentDirty + ")");

    CMS cms = ConfigUtil.getCMS();
    com.garderen.cms.server.env.Environ cmsEnv = new com.garderen.cms.server.env.Environ();
    cmsEnv.initOther(env.getConnection());

    CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
    flags.setAll();

    ObjectId[] ids = getObjectIds(env, otRef);
   
    for (int i = 0; i < ids.length; i++) {
      CMSObject object = cms.findObjectById(ids[i]);
      // Ids whose object can no longer be found are skipped without error.
      if (null != object) object.synchronize(referencesDirty, deploymentDirty);
    }

    // Reached only when every object synchronized without throwing. An exception above leaves the
    // record source marked EXPIRED.
    clearChangePending(otRef);

    if (cat.isDebugEnabled()) cat.debug("Synchronization successful for otRef = " + otRef + " otName = " + otRef.getObjectType().getName());
  }

  /**
   * Loads the object type, finds the record source with the same name, and sets a bundle whose
   * only change is a pending state of NONE.
   */
  public static void clearChangePending(ObjectTypeRef otRef)
    throws CMSException, RemoteException, ValidationException, ApplicationException, ConfigException
  {
    ObjectType ot = (ObjectType)otRef.retrieveManagedObject(RequestParameters.getImmutableInstanceTopRelationOnly());
    RecordSource recordSource = (RecordSource)ConfigUtil.getCMS().findObjectByName(ot.getData().getName(), RecordSource.TYPE);
    RecordSourceBundle rsBundle = new RecordSourceBundle();
    rsBundle.setChangePending(RecordSourceChange.NONE);
    recordSource.setBundle(rsBundle);
  }

  /**
   * Binds the object type id as a string parameter and converts each row's first column into an
   * ObjectId. No rows give an empty array. The result set and statement are closed here; the
   * connection belongs to the environment and is left open.
   */
  private static ObjectId[] getObjectIds(Environ env, ObjectTypeRef ot)
    throws SQLException
  {
    String SQL = "select contentMgmtId from vgnAsMoMetaData where objectTypeId=?";
    List<ObjectId> ids = new ArrayList<ObjectId>();
    PreparedStatement ps = null;
    ResultSet rs = null;

    try
    {
      Connection conn = env.getConnection();

      ps = conn.prepareStatement("select contentMgmtId from vgnAsMoMetaData where objectTypeId=?");

      ps.setString(1, ot.getId());
      rs = ps.executeQuery();

      while (rs.next()) {
        ids.add(ServerObjectId.fromResultSet(rs, 1));
      }

      return ids.toArray(new ObjectId[ids.size()]);
    }
    finally
    {
      // The result set is closed before its statement, and each close ignores its own failure so
      // the other still runs.
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(ps);
    }
  }
	/**
	 * Imports a package zip from the management config agent's install directory with all result
	 * detail, no ACL processing and structural changes allowed. The import's result text is logged
	 * at debug and returned.
	 */
	public String doImport(String zipFilePath)
	throws ConfigException, ValidationException, ApplicationException,  IOException
	{
		IConfigSpaceCS configSpaceCS = null;
		try 
    	{
    		configSpaceCS = getIConfigSpace();
    		// zipFilePath is appended to the install directory with no separator added, so it must
    		// start with its own separator. For example, "/opt/inst" plus "/pkg/a.zip" gives
    		// "/opt/inst/pkg/a.zip".
    		File zipFile = new File(UpgradeUtil.getMgmtCAInstallDir( CSComponent.getCSComponent(configSpaceCS)) + zipFilePath);			ImportExportOps ieOps = new ImportExportOps();

            PkgFile pf = new PkgFile(zipFile, false);
            ImportPkgControl ictrl = new ImportPkgControl();

            ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
            ictrl.setProcessACLs(false);
            ictrl.setStructuralChangesAllowed(true);

            ieOps.startImport(pf, ictrl);

            // Let import complete before going to finishImport().
            while (ieOps.continueImport(500) > 0);

            ImportExportResult ier = ieOps.finishImport();

            // Copy result to a local string writer.
            StringWriter sw = new StringWriter();
            // The result is written into an in-memory writer so it can be both logged and returned
            // as a string.
            ier.write(sw);
            sw.flush();
            String importMsg = sw.getBuffer().toString();
            cat.debug(importMsg);
            return importMsg;
    	} 
		finally 
		{
            if (null != configSpaceCS) 
            {
                try 
                {
                	configSpaceCS.remove();
                } 
                catch (Exception ignore) 
                {
                }
            }
		}
		
	}
    /**
     * Registers repository repoID as a provider on the management app services component unless a
     * provider node of that name already exists. Each value comes from props under
     * "repository.<repoID><suffix>". When any required value is null, the method returns an error
     * with message "92" that names the first missing property, and nothing is sent. Otherwise one
     * CONFIGURE_PROVIDER batch action carries them all.
     */
    public ConfigStatus configureServiceProvider(String repoID, Properties props) 
    {
        IConfigSpaceCS configSpaceCS = null;
        
    	try 
    	{
            configSpaceCS = getIConfigSpace();
           	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
            CDSComponent cdsComp = getMgmtCDSComponent(cmsComp);
            if(isProviderConfigured(getAppSvcsComponent(cdsComp), repoID))
            {
                if(cat.isDebugEnabled())cat.debug(UpgradeMsg.getMsgObject("85",repoID));
            	//already configured
            	return ConfigStatus.getOK();
            }	
            
        	List<ConfigProperty> configProps = new ArrayList<ConfigProperty>();
        	
        	configProps.add(new ConfigProperty("NAME"));
            // Values are set by position, so each get(index) must match the order of the add calls
            // above it. Inserting a property shifts every later index.
            configProps.get(0).setValue(repoID);

            configProps.add(new ConfigProperty("HOST"));
            configProps.get(1).setValue(buildRepositoryValue(repoID,".hostName",props));
            
            configProps.add(new ConfigProperty("PORT"));
            configProps.get(2).setValue(buildRepositoryValue(repoID,".port",props));
            
            configProps.add(new ConfigProperty("PROTOCOL"));
            configProps.get(3).setValue(buildRepositoryValue(repoID,".protocol",props));

            configProps.add(new ConfigProperty("USERNAME"));
            configProps.get(4).setValue(buildRepositoryValue(repoID,".user",props));

            configProps.add(new ConfigProperty("PASSWORD"));
            configProps.get(5).setValue(buildRepositoryValue(repoID,".password",props));

            String type = buildRepositoryValue(repoID,".type",props);
            
            configProps.add(new ConfigProperty("CLASSNAME"));
            // The OTMM type constant selects OtmmServiceProvider. Any other type, including a
            // missing one, selects CSServiceProvider.
            configProps.get(6).setValue(StringUtil.equals(type, RepositoryInfo.Type.OTMM.toString()) ? OtmmServiceProvider.class.getName() : CSServiceProvider.class.getName());
            
            configProps.add(new ConfigProperty("SHARED_SESSION"));
            configProps.get(7).setValue(Service.Properties.SHARED_SESSION_DEFAULT);

            configProps.add(new ConfigProperty("DESCRIPTION"));
            configProps.get(8).setValue(buildRepositoryValue(repoID, ".description", props));
            configProps.add(new ConfigProperty("PROVIDER_TYPE"));
            configProps.get(9).setValue(buildRepositoryValue(repoID, ".type", props));

            // The OTMM type adds five fixed settings at indexes 10 to 14. The LIVELINK type adds
            // two settings read from props. Other types add nothing.
            if (StringUtil.equals(type, RepositoryInfo.Type.OTMM.toString()))
            {				    
                configProps.add(new ConfigProperty("ADAPTIVE_MEDIA_CONFIGURED"));
                configProps.get(10).setValue("false");
                configProps.add(new ConfigProperty("ADAPTIVE_MEDIA_DELIVERY_PROTOCOL"));
                configProps.get(11).setValue("http");
                configProps.add(new ConfigProperty("ADAPTIVE_MEDIA_DELIVERY_HOST"));
                configProps.get(12).setValue("localhost");
                configProps.add(new ConfigProperty("ADAPTIVE_MEDIA_DELIVERY_PORT"));
                configProps.get(13).setValue("8080");
                configProps.add(new ConfigProperty("Client Id"));
                configProps.get(14).setValue("WEM");
            }
            else if (StringUtil.equals(type, RepositoryInfo.Type.LIVELINK.toString()))
            {
                // Both properties are added before any value is set, so indexes 10 and 11 exist
                // when get is called.
                configProps.add(new ConfigProperty("CONTEXT"));
                configProps.add(new ConfigProperty("URL_PREFIX"));
                configProps.get(10).setValue(buildRepositoryValue(repoID, ".csContext", props));
                configProps.get(11).setValue(buildRepositoryValue(repoID, ".livelink.urlPrefix", props));
            }

            // Returns on the first property whose value is still null; later properties are not
            // checked.
            for (ConfigProperty configProp : configProps) {
                if (configProp.getValue() != null) continue;
                return ConfigStatus.createError(UpgradeMsg.getMsgObject("92",configProp.getName()));
            }
            
            return getAppServerClient().getConfigOps().doBatchAction(getAppSvcsComponent(cdsComp).getConfigId()
            													, "CONFIGURE_PROVIDER"
            													, null
            													, configProps.toArray(new ConfigProperty[configProps.size()])
            													, true).getConfigStatus();
    	} 
    	catch (Exception ex) 
    	{
            return ConfigStatus.createError(ex);
    	} 
		finally 
		{
            if (null != configSpaceCS) 
            {
                try 
                {
                	configSpaceCS.remove();
                } 
                catch (Exception ignore) 
                {
                }
            }
		}
    }
    
    /**
     * Builds "repository." + repoID + repoProp as the key. For example, "repo1" and ".port" give
     * "repository.repo1.port". Returns null when props has no such key.
     */
    protected String buildRepositoryValue(String repoID, String repoProp, Properties props) 
    {
        StringBuilder repoValue = new StringBuilder("repository.").append(repoID).append(repoProp);
        return props.getProperty(repoValue.toString()); 
    }
	/**
	 * Resolves the management app services component through a temporary config space and checks
	 * it for the named provider, removing the space afterwards.
	 */
	private boolean isProviderConfigured(String providerName)
	throws ConfigException
	{
        IConfigSpaceCS configSpaceCS = null;
        try 
        {
            configSpaceCS = getIConfigSpace();
           	CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    	CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
	    	CDSComponent mgmtCDS = getMgmtCDSComponent(cmsComp);
	        return isProviderConfigured(getAppSvcsComponent(mgmtCDS), providerName);
        } 
	    finally 
	    {
	        if (null != configSpaceCS) 
	        {
	        	try 
	        	{
	            	configSpaceCS.remove();
	        	} 
	        	catch (Exception ignore) 
	        	{
	        	}
	        }
	    }
	}
	/**
	 * A provider counts as configured when the node at <providers container id>/<providerName> is
	 * not a null node.
	 */
	private boolean isProviderConfigured(com.garderen.as.config.component.AppSvcsComponent appsvcsComp, String providerName)
	throws ConfigException
    {
        return !appsvcsComp.getIConfigSpace().getNode(appsvcsComp.getPluggableComponent()
                .getProvidersContainerComponent().getConfigId() + "/" + providerName).isNull();
    }
}
