package com.garderen.upgrade.features.core;

import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

/**
 * This ActionMgr upgrades a CS node.  This action mgr creates and starts a
 * Managed server with the new 10.x version.
 */
public class RuntimeServicesNodeActionMgr extends RuntimeServicesActionMgr
                                   implements IUpgradableActionMgr
{
    private static ContextLogger cat = LoggingManager.getContextLogger(RuntimeServicesNodeActionMgr.class.getName());
    
    /**
     * This is the value stamped into PropertiesVersion once a node upgrade has completed. It is
     * compared as an exact string.
     */
    private static final String NODE_UPGRADED_VALUE="10.3";
    private static final String NM_PROPERTIES_VERSION = "PropertiesVersion";
    /**
     * @see ActionMgrBase#getActionStepMgr
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Steps run in the order added. The config file is backed up before any migration step,
        // and the node manager is started before the managed server.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new RuntimeServicesActionMgr.BackUpConfigFile());
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeMigrateRuntimeSvcsWL10());
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeJMSStores());
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeVCMServer()); 
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeStartNodeManager());
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeStartManagedServer());        
        mgr.addStep(new RuntimeServicesActionMgr.UpgradeFinalize());
        return mgr;
    }

    /**
     * Returns true if the target component has already been upgraded.
     *
     * @return true if the target component has already been upgraded.
     */
    public boolean isUpgraded()
    {
        FileInputStream fis = null;
        try {
            // Locate the property associated to Node itself
            File versionInstallDir = new File(System.getProperty("com.garderen.installDir"));
            // The content directory is the parent of the install directory. For example,
            // installDir <root>/<old> gives
            // <root>/<dirVersion>/rtsvcs/nodemanager/nodemanager.properties.
            String contentDir = OSInfo.getOSInfo().getNormalizedPath(versionInstallDir.getParentFile().getAbsolutePath());
            File nmPropFile  = new File( contentDir + File.separator + VersionInfo.getInstance().getDirVersion() + File.separator +
                                                        "rtsvcs" + File.separator + "nodemanager" + File.separator + 
                                                        "nodemanager.properties");
            // Read the property version from the node
            fis= new FileInputStream(nmPropFile);
            Properties nmProps = new Properties();
            nmProps.load(fis);
            // Verify we have already stamp when the upgrade was completed
            if (nmProps.getProperty(NM_PROPERTIES_VERSION).equals(NODE_UPGRADED_VALUE)){
                return true;
            } else {
                return false;
            }
        // Something unusual happen, tell the user that is not up to date 
        } catch (Exception e) {
             return false;
        } finally {
            // fis is still null if opening failed. That failure, like any close failure, is
            // swallowed here.
            try{fis.close();}catch(Exception eat){}
        }
    }

    /**
     * Verifies that this target component has already been upgraded.
     *
     * @return a non-OK ConfigStatus if the target component has already been upgraded.
     */
    public ConfigStatus verifyIfUpgraded()
    {
        try
        {
            boolean isUpgraded = isUpgraded();
            if (isUpgraded)
            {
                // The logic is inverted on purpose: an error is returned when the node is already
                // upgraded, so the upgrade is not run twice.
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ce)
        {
            return ConfigStatus.createError(ce);
        }
    }    
    
    /**
     * Populates the install parameters for the cluster node if they are not
     * available yet.
     * @see com.garderen.upgrade.features.core.RuntimeServicesActionMgr.getUpgradeInstallParameters
     */
    InstallParameters getUpgradeInstallParameters() 
	{
         // The result is computed once and cached in mInstallParameters. A failure is logged,
         // nothing is cached, and null is returned so that a later call tries again.
         if (mInstallParameters == null ){
            try {
                cat.debug( "Populating the new upgraded install parameters");
                mInstallParameters = super.getUpgradeInstallParameters();
                // Take the Admin/Pass from the CS component
                VcmInfo vcmCurrent = mInstallParameters.getVcmInfo();   
                CSLocalInfo csInfo = getCSLocalInfo("cs");
                IConfigSpaceCS csCfgSpace = csInfo.getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(csCfgSpace);
                // Admin credentials come from the local "cs" config space. They replace whatever
                // the inherited parameters held.
                vcmCurrent.setAdminName(csComp.getWebLogicAdminName());
                cat.debug( "VCM Admin Name: "+csComp.getWebLogicAdminName());
                vcmCurrent.setAdminPassword(csComp.getWebLogicAdminPass());
                cat.debug( "VCM Admin Password is set");
                cat.debug( "Setting isClusterNode=true");
                // This marks the install as a cluster node without a base install.
                mInstallParameters.setClusterNode(true);
                vcmCurrent.setBaseInstalled(false);        
            } catch (Exception e) {
                StringWriter s = new StringWriter();
                e.printStackTrace (new PrintWriter (s));
                cat.debug( "Failure status from populating data before calling InstallOps layer "+
                    "to start admin and node servers: " + s.toString());
                mInstallParameters = null;
            }
                
        }
        return mInstallParameters;
    }

 }
