/*
 * Configures a new static file source through a wizard-driven action manager. It lists the wizard
 * properties, including every scan property of NewFileSrcScanActionMgr, and checks the identifier,
 * directory and access through VerifyUtil and the ICMSOpsAgent. Its one local step creates the
 * file source through the agent, may create a periodic scan through the contained scan manager,
 * and on success attaches key=value list items to the returned status that describe a follow-up
 * CREATE_FS_WEBAPP action. The agent is created lazily once and shared with the contained scan
 * manager. A scan is created only if getContainedActionMgrs or getNewFileSrcScanActionMgr ran
 * before the step.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewFileSrcActionMgr extends ActionMgrBase {
	
    static ContextLogger cat =
	        LoggingManager.getContextLogger(NewFileSrcActionMgr.class.getName());
	/**
	 * Keys under which the wizard stores each answer; getPropertyValue reads them back, and the
	 * two YES constants are compared case-insensitively.
	 */
	public static final String NAME="InstanceIdentifier";
	public static final String DESCRIPTION="InstanceDescription";
	public static final String FILESRCDIRECTORY="FileSrcDirectory";	
	public static final String CMSWRITABLE="CMSWritable";
    public static final String CREATE_SCAN="CreateScan";
	public  static final String WRITE_TRUE = "YES";
	public 	static final String CREATESCAN_TRUE = "YES";		
	/**
	 * Created on first use by getCMSOpsAgent and handed to the contained scan manager, so both
	 * work through the same agent instance.
	 */
	private ICMSOpsAgent mCMSOpsAgent;
    
	
		
	/**
	 * Returns this manager's five properties followed by every property of a scan manager, so one
	 * wizard collects both sets of answers.
	 */
	public ConfigProperty[] getProperties(){
	    List<ConfigProperty> list = new ArrayList<ConfigProperty>();
	    ConfigProperty prop = new ConfigProperty(NAME,"File source instance name.");
        list.add(prop);        
	    prop =new ConfigProperty(DESCRIPTION, "Description for this file source.");
	    list.add(prop);
        prop =new ConfigProperty(FILESRCDIRECTORY, "File source directory(mount path) accessible from the VCM server host.");
	    list.add(prop);
        prop = new ConfigProperty(CMSWRITABLE, "Will the VCM server manage the files in this File Source?. If yes enter 1 otherwise 0.");	    
	    list.add(prop);
        prop = new ConfigProperty(CREATE_SCAN, "Add a periodic scan for a file source. The scan runs as a series of tasks, "+
                                  "where each task examines a number of files to be checked per task. Your choices are YES/NO"); 
        list.add(prop);
        
        // Built with the no-argument constructor and used only to list its properties, so it has
        // no agent or environment.
        NewFileSrcScanActionMgr scanMgr = new NewFileSrcScanActionMgr();
        ConfigProperty [] scanProps=scanMgr.getProperties();
        
        Collections.addAll(list, scanProps);
	    return list.toArray(new ConfigProperty[list.size()]);
	}
	
	public String getWizardName(){
		return ("/com/garderen/cms/config/wizard/newfs.xml");
	}
	
	public String[] getTemplateNames(){
		return new String[0];
	}
	
	/**
	 * Only YES in any letter case gives TRUE; null, empty or any other answer, including 1, gives
	 * FALSE.
	 */
	private Boolean getCMSWritable() throws ConfigException{
		String value = getPropertyValue(CMSWRITABLE);
		return (value != null && value.equalsIgnoreCase(WRITE_TRUE) ? Boolean.TRUE : Boolean.FALSE);
	}
    
    /**
     * Same rule as getCMSWritable: only a case-insensitive YES turns the scan on, and null or
     * anything else leaves it off.
     */
    private boolean createScan() throws ConfigException{
        String value = getPropertyValue(CREATE_SCAN);
        return (value != null && value.equalsIgnoreCase(CREATESCAN_TRUE) ? true : false);
    }
	
	public ConfigStatus validateProperties(){
		return ConfigStatus.getOK();
	}
	
	public com.garderen.config.client.common.ComponentUpdate[] getComponentUpdates(){
        return null;
	}

	
	/**
	 * Holds a single step, so file source creation, scan creation and follow-up setup all happen
	 * inside StepCreateStaticFileSrc.doStep.
	 */
	public ActionStepMgr getActionStepMgr(){
		
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepCreateStaticFileSrc());
		return mgr;
	}
	
	/**
	 * Inner class so the step can read this manager's properties, shared agent and contained scan
	 * manager.
	 */
	class StepCreateStaticFileSrc extends LocalActionStep {
		public StepCreateStaticFileSrc(){
			setDescription(ConfigMgrMsg.getMsgObject(this.getClass().getClassLoader(),"286"));
		}

		/**
		 * An empty or null description falls back to the instance name. The scan manager's status
		 * replaces the OK status, and follow-up items are added only while the status is still OK.
		 * Any exception returns error 313 naming the instance; the name is still null if reading
		 * it failed.
		 */
		public ConfigStatus doStep(){
            ConfigStatus status = ConfigStatus.getOK();
            String name = null;
			try{
                name = getPropertyValue(NAME);
                ICMSOpsAgent cmsClient = getCMSOpsAgent();
                NewFileSrcActionMgr.log("Sent a createStaticFileSource request to agent");
                String description = getPropertyValue(DESCRIPTION);
                if (description == null || description.length() == 0) {
                    description = name; 
                }
                cmsClient.createStaticFileSource(name, getPropertyValue(FILESRCDIRECTORY),
                                                 getCMSWritable(), description);
                
                // The scan runs only when CreateScan is YES and the contained manager already
                // exists. A failed scan leaves the file source in place, since undoStep does
                // nothing, and skips setupNextAction.
                if (createScan() && (mNewFileSrcScanActionMgr != null)) {
                    mNewFileSrcScanActionMgr.setFileSourceName(name);
                    status = mNewFileSrcScanActionMgr.doConfigSpaceOperations();
                }
                if (status.isOK()) {
                    NewFileSrcActionMgr.log("Store request for remote action to add filesource webapp");
                    status = setupNextAction(status);
                }
        	} catch(Exception ex){ 
                NewFileSrcActionMgr.log("createStaticFileSource request error: " + ex.getMessage());
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("313",name),ex); 
            }
			return status;
		}
        
        /**
         * Returns OK without removing anything, so a failure after creation leaves the new file
         * source on the server.
         */
        public ConfigStatus undoStep(){
            return ConfigStatus.getOK();
        }
        
        /**
         * Adds the items to the status object it was given, so the caller's status carries them.
         * The provider URL comes from the JNDI component, and the admin name and password come
         * from the CMS component in the local cms data under the working directory.
         */
        private ConfigStatus setupNextAction(ConfigStatus status) throws Exception 
        {
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            JNDIComponent jndiComp = csComp.getJNDIComponent();
            String adminurl = jndiComp.getProviderURL(); 
            
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(),
                                                                   "cms"));
            CMSComponent cmsComp = cmsData.getCMSComponent();
            
            List<String> extActionList = new ArrayList<String>();
            extActionList.add("NextAction=CREATE_FS_WEBAPP");
            extActionList.add("VCMInstallDirectory=" + csComp.getInstallDirectory());
            extActionList.add("VCMBinDirectory=" + csComp.getInstallDirectory() + File.separatorChar + "bin");   
            extActionList.add("VCMWorkingDirectory=" + csComp.getWorkingDirectory());
            extActionList.add("adminurl=" + adminurl);
            extActionList.add("ServerName=VgnCluster");
            extActionList.add("ServerAdminPassword=" + cmsComp.getWebLogicAdminPassword());
            extActionList.add("ServerAdminName=" + cmsComp.getWebLogicAdminName());
            extActionList.add("ApplicationName=VgnContentSvcs");
            extActionList.add("FilesourceRootDirectory=" + getPropertyValue(FILESRCDIRECTORY));
            // The web application context is derived from the instance name by CMSProduct, not
            // taken from a separate wizard answer.
            extActionList.add("FilesourceWebappCtx=" +
                              CMSProduct.getFileSourceContextName(getPropertyValue(NAME)));
            status.setListItems(extActionList.toArray(new String[extActionList.size()]));
            status.setHasListItems(true);
            
            return status;
        }
    
    
    /**
     * Sets the working-directory system property only when it is unset or empty, so an existing
     * value wins. The property is JVM-wide and stays set afterwards; CSLocalFactory then builds
     * the local info for the named component.
     */
    private CSLocalInfo getCSLocalInfo(String workingDir, String component) throws Exception
    {
        String dir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);
        if ((dir == null) || (dir.length() == 0)) {
            System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);                
        }
        return CSLocalFactory.getAppServerCSLocal(component);
    }
    }
    
     /**
      * Creates the agent once on first call. If the constructor fails, the exception is wrapped in
      * ConfigException and the field stays null, so the next call tries again. No lock guards the
      * null check.
      */
     public ICMSOpsAgent getCMSOpsAgent() throws ConfigException{
        if(mCMSOpsAgent ==null){
            try{
                mCMSOpsAgent = new CMSOpsAgent();
            } catch(Exception ex){
                throw new ConfigException(ex);
            }
        }
        return mCMSOpsAgent;
    }
    
       
    /**
     * The name is first checked by VerifyUtil, then the agent reports whether a file source of
     * that name exists; true means the name is taken and gives error 301. Any exception, including
     * unboxing a null result, becomes error 312.
     */
    public ConfigStatus verifyIdentifier() throws ConfigException{
        String name = getPropertyValue(NAME);
        try{    
            VerifyUtil.verifyIdentifier(name);
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
            log("verifying if the staic file source name is valid..");
            Boolean res = cmsClient.verifyFileSource(name);
            if (res) {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("301",name)); //Exists
            }
            return ConfigStatus.getOK();
        } catch(Exception ex) {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("312"), ex);
        }
    }
    
    /**
     * Runs two checks in order: VerifyUtil through the CS agent's context (error 297), then the
     * agent's mount-path check (error 300). The second runs only if the first passed, and any
     * exception gives error 311.
     */
    public ConfigStatus verifyDirectory() throws ConfigException{
        try{
         String path = getPropertyValue(FILESRCDIRECTORY);
         Boolean res = VerifyUtil.verifyDirectory(
                                                  CSComponent.getCSComponent(getIConfigSpace())
                                                  .getCMSProduct()
                                                  .getCMSComponent()
                                                  .getCSAgent().
                                                  getAgentContext(),
                                                  path);
            if (!res) {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("297",path));
            }
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
            res = cmsClient.isValidMountPath(path);
            if (!res) {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("300",path));
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex) {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("311"), ex);
        }
    }
    
    /**
     * Read access is always checked (error 298), and write access only when CMSWritable is YES
     * (error 299). An exception reports error 173 with only its message, not the exception itself.
     */
    public ConfigStatus verifyAccess() throws ConfigException{
        try{
            IAgentContext ctx = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct()
                                           .getCMSComponent().getCSAgent().getAgentContext();
            String path = getPropertyValue(FILESRCDIRECTORY);
            Boolean res = VerifyUtil.canRead(ctx, path);
            if (!res) {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("298",path));
            }
            Boolean writeTrue =  getCMSWritable();                          
            if (writeTrue) {
                res = VerifyUtil.canWrite(ctx, path);
                if (!res) {
                    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("299",path));
                }
            }
            
            return ConfigStatus.getOK();
        }
        catch (Exception ex) {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173",ex.getMessage()));
        }
    }
    
    
    /**
     * Writes only when debug logging is enabled; it is static so the inner step can call it.
     */
    public static void log(String message)
    {
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }
    }
    
    /**
     * Stays null until getNewFileSrcScanActionMgr runs; doStep checks it and skips the scan while
     * it is null.
     */
    NewFileSrcScanActionMgr mNewFileSrcScanActionMgr = null;
    
    /**
     * Exposes the scan manager as the single contained manager; building it here is what makes it
     * available to doStep.
     */
    @Override
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs[0] = getNewFileSrcScanActionMgr();
        return containedMgrs;
    }

    /**
     * Built once with this manager's environment, the shared agent and the confirmation panel
     * turned off. Any failure, including failure to create the agent, becomes a ConfigException.
     */
    public NewFileSrcScanActionMgr getNewFileSrcScanActionMgr() throws ConfigException
    {
        try
        {
            if(mNewFileSrcScanActionMgr == null)
            {
                mNewFileSrcScanActionMgr = new NewFileSrcScanActionMgr(getActionMgrEnv(), getCMSOpsAgent(), false);
            }
            
        }
        catch(Exception ex)
        {
          throw new ConfigException("Error creating a included action manager", ex);
        }
        return mNewFileSrcScanActionMgr;
    }
    
    /**
     * Returns the config id of the CS agent of this manager's CMS component; any exception,
     * including a failed cast, yields null.
     */
    public String getActiveConfigAgentId()
    {
         try
        {
            CMSComponent cmsComp = (CMSComponent) getConfigComponent();
            CSAgentComponent agentComp = cmsComp.getCSAgent();
            return agentComp.getConfigId();
        }
        catch(Exception ex)
        {
            return null;
        }
    }

}
