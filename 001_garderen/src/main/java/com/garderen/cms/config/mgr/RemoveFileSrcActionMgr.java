/*
 * Lets a configuration wizard remove a static file source from the content server. getFSList asks
 * a lazily created, cached ops agent for the file source names, drops the default file source and
 * returns the rest as list items, or returns an error status when none remain. The single action
 * step reads the chosen name from the FSId property and asks the same agent to remove that file
 * source. It then returns an OK status whose list items are key=value settings describing a
 * follow-up action that removes the file source web application.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RemoveFileSrcActionMgr extends ActionMgrBase
{
    static ContextLogger cat = LoggingManager
            .getContextLogger (RemoveFileSrcActionMgr.class.getName ());
    
    /**
     * Name of the only wizard property; its value is the file source to remove, and both doStep
     * and setupNextAction read it.
     */
    public final static String NAME = "FSId";
    
    public RemoveFileSrcActionMgr()
    {
        super();
    }
    
    public ConfigProperty [] getProperties ()
    {
        ConfigProperty [] props = new ConfigProperty [1];
        props [0] = new ConfigProperty (NAME);
        return props;
    }

    public String getWizardName ()
    {
        String wizFileName = "/com/garderen/cms/config/wizard/removefs.xml";
        return wizFileName;
    }

    /**
     * Example: if the agent returns ["A", "VCM Default File Source", "B"], the status lists ["A",
     * "B"]; if it returns only the default entry, the filtered list is empty and the error status
     * is returned instead.
     */
    public ConfigStatus getFSList() throws ConfigException
    {
    	String[] fslist = null;
    	
    	try
    	{
    		ICMSOpsAgent cmsClient = getCMSOpsAgent();
    		log ("Going to obtain the existing file source List");
    		fslist = cmsClient.getSFList();
    		if(fslist != null)
    		{
    			List<String> list = new ArrayList<String> ();
    			for (String aFslist : fslist)
		        {
		            log ("Filtering out default file source from remove list");
		            if (! aFslist.equals ("VCM Default File Source"))
		            {
		                list.add(aFslist);
		            }
		        }
		        // Reset to an empty array so that a list holding only the default entry ends up
		        // empty rather than keeping the unfiltered array.
		        fslist = new String[]{};
		        if (list.size() > 0)
		        {
			       fslist = list.toArray(new String[list.size()]);
	            }
    		}
    		// Covers both a null answer from the agent and a list emptied by the filter; the error
    		// is returned as a status, not thrown.
    		if (fslist == null || fslist.length == 0)
            {
	            MsgObject mo = ConfigMgrMsg.getMsgObject("294");
	            ConfigStatus status = new ConfigStatus (ConfigStatusCode.ERROR, mo);
	            status.setIsListMessage (true);
	            return status;
	        }
    	}
    	catch (Exception ex) 
        {
            log ("Error: Exception while obtaining the file source list from VCM server.");
            // Any failure, including one while creating the agent, reaches callers only as a
            // ConfigException.
            throw new ConfigException ("Exception while obtaining the file source list from VCM server.", ex);
        }
    	
    	ConfigStatus status = new ConfigStatus(ConfigStatusCode.OK);
    	status.setHasListItems(true);
    	status.setListItems(fslist);
    	
    	return status;
    }

    /**
     * Created on first use by getCMSOpsAgent and then shared by getFSList and the removal step, so
     * one manager instance uses one agent object.
     */
    private ICMSOpsAgent mCMSOpsAgent;

    public ICMSOpsAgent getCMSOpsAgent () throws ConfigException
    {
        if (mCMSOpsAgent == null)
        {
            mCMSOpsAgent = new CMSOpsAgent ();
        }
        return mCMSOpsAgent;
    }
    
    public ConfigStatus validateProperties ()
    {
        return ConfigStatus.getOK ();
    }

    public ActionStepMgr getActionStepMgr ()
    {
        ActionStepMgr actionStepMgr = new ActionStepMgr (2);

        actionStepMgr.addStep (new RemoveFileSourceStep ());

        return actionStepMgr;
    }
    
    /**
     * Reports no updated components, because the removal goes through the agent rather than
     * through config space nodes.
     */
    public ComponentUpdate [] getComponentUpdates ()
    {
        ComponentUpdate [] updates = new ComponentUpdate [0];
        return updates;
    }

    class RemoveFileSourceStep extends ActionStep
    {
        public RemoveFileSourceStep ()
        {
            super (0, "Removing File Source from VCM Server");
        }

        /**
         * The removal request is sent before the follow-up list is built; if setupNextAction
         * throws, the catch below returns the same error status as for a failed removal request.
         */
        public ConfigStatus doStep ()
        {
            String name = null;
            try
            {            
                name = getPropertyValue (NAME);
                ICMSOpsAgent cmsClient = getCMSOpsAgent ();
                log ("Sent a removeStaticFileSource request to agent");
                cmsClient.removeStaticFileSource (name);
                log ("Store request for remote action to remove filesource webapp");
                ConfigStatus status = setupNextAction (ConfigStatus.getOK ());
                return status;
            }
            catch (Exception ex)
            {
                log ("removeStaticFileSource request error :"+ ex.getMessage ());
                // name is still null in the message if reading the property itself failed.
                return ConfigStatus.createError (ConfigMgrMsg.getMsgObject("319", name), ex);
            }
        }
        
        /**
         * Example: for an install directory /opt/vcm on a Unix system, the bin entry becomes
         * VCMBinDirectory=/opt/vcm/bin.
         */
        private ConfigStatus setupNextAction (ConfigStatus status) throws Exception
        {
            CSComponent csComp = CSComponent.getCSComponent (getIConfigSpace ());
            JNDIComponent jndiComp = csComp.getJNDIComponent ();
            String adminurl = jndiComp.getProviderURL ();
            
            // The CMS local data found through getCSLocalInfo supplies the server admin name and
            // password added below.
            CMSLocalData cmsData = new CMSLocalData (getCSLocalInfo(csComp.getWorkingDirectory(), "cms"));
            CMSComponent cmsComp = cmsData.getCMSComponent ();
            List<String> extActionList = new ArrayList<String>();
            
            extActionList.add ("NextAction=REMOVE_FS_WEBAPP");
            extActionList.add ("VCMInstallDirectory=" +csComp.getInstallDirectory());
            extActionList.add ("VCMBinDirectory=" +csComp.getInstallDirectory() + File.separatorChar + "bin");
            extActionList.add ("VCMWorkingDirectory=" +csComp.getWorkingDirectory ());
            extActionList.add ("adminurl=" + adminurl);
            extActionList.add ("ServerName=VgnCluster");
            extActionList.add ("ServerAdminPassword=" + cmsComp.getWebLogicAdminPassword());
            extActionList.add ("ServerAdminName=" + cmsComp.getWebLogicAdminName());
            extActionList.add ("ApplicationName=VgnContentSvcs");
            // The web application context name is derived from the FSId value through CMSProduct
            // rather than used as given.
            extActionList.add ("FilesourceWebappCtx=" + CMSProduct.getFileSourceContextName(getPropertyValue (NAME)));
            status.setListItems (extActionList.toArray(new String [extActionList.size()]));
            status.setHasListItems (true);
            return status;
            
        }
   
	    /**
	     * The working directory system property is set only when it is absent or empty, so an
	     * existing value wins and workingDir then goes unused; the setting is process-wide and
	     * stays in place for later callers.
	     */
	    private CSLocalInfo getCSLocalInfo(String workingDir, String component) throws Exception 
	    {
	        String dir = System.getProperty (CSLocalFactory.VGNWORKINGDIR);
	        if (dir == null || dir.length() == 0)
	        {
	        	System.setProperty (CSLocalFactory.VGNWORKINGDIR, workingDir);
	        }
	        return CSLocalFactory.getAppServerCSLocal (component);

	    }   
   
    }
    
    public static void log (String message)
    {
        if (cat.isDebugEnabled ())
        {
            cat.debug (message);
        }
    }
}
