package com.garderen.upgrade.features.core;

import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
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
 * Implementation of the ActionMgr for the AS IS runtime services node.
 * 
 *  
 */
public class RuntimeServicesNodeActionMgr
      extends RuntimeServicesActionMgr
{

   // The ContextLogger to log messages with.
   static private ContextLogger cat = LoggingManager
         .getContextLogger(RuntimeServicesNodeActionMgr.class.getName());
   // Node manager template version number of an upgraded node.
   private static final String NODE_UPGRADED_VALUE = "12.1.3";//$NON-NLS-1$
   // Node manager property file property name for determining if the node
   // manager templates have been upgraded.
   private static final String NM_PROPERTIES_VERSION = "PropertiesVersion";//$NON-NLS-1$
   /**
    * Looked up on the first call to getActionStepMgr and reused afterwards.
    */
   private VersionInfo mFromVersion = null;

   /**
    * Return the ActionStepMgr to run the upgrade.
    */
   public ActionStepMgr getActionStepMgr()
   {
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

      if (mFromVersion == null)
      {
         mFromVersion = GetFromVersionTask.getFromVersion();
      }

      mgr.addStep(new BackUpConfigFile());
      mgr.addStep(new CopyingRequiredFiles());

      // Only a from-version equal to getInstance1600() takes these four steps; every other version
      // takes the TomEE steps.
      if (mFromVersion.equals(VersionInfo.getInstance1600()))
      {
         mgr.addStep(new RemoveWLServices());
         mgr.addStep(new UpgradeJMSStores());
         mgr.addStep(new UpgradeServerStartProperties());
         mgr.addStep(new UpgradeNode());
      }
      else
      {
         mgr.addStep(new RemoveTomEEServices());
         mgr.addStep(new UpgradeTomEEVCMServer());
      }

      // These two steps run after whichever branch was chosen.
      mgr.addStep(new UpdateSSLProperties());
      mgr.addStep(new UpgradeFinalize());
      return mgr;
   }

   /**
    * Check the system status to see if the module has been upgraded.
    * 
    * @return true if the module has been upgraded, false if it has not been.
    */
   public boolean isUpgraded()
   {
      FileInputStream fis = null;

      try
      {
         // If the property is unset, this throws, and the catch below reports the module as not
         // upgraded.
         File versionInstallDir = new File(System.getProperty("com.garderen.installDir"));//$NON-NLS-1$

         // calculate the contentDir, which is one installDir above the current
         // version
         String contentDir = OSInfo.getOSInfo().getNormalizedPath(
               versionInstallDir.getParentFile().getAbsolutePath());

         // For example contentDir/<dirVersion>/rtsvcs/nodemanager/nodemanager.properties, where
         // dirVersion is taken from the current version.
         File nmPropFile = new File(contentDir + File.separator
               + VersionInfo.getInstance().getDirVersion() + File.separator + "rtsvcs" + File.separator
               + "nodemanager" + File.separator + "nodemanager.properties");//$NON-NLS-1$

         fis = new FileInputStream(nmPropFile);

         Properties nmProps = new Properties();
         nmProps.load(fis);
         // Only the exact value "12.1.3" counts; a missing property throws, which also yields
         // false.
         return nmProps.getProperty(NM_PROPERTIES_VERSION).equals(NODE_UPGRADED_VALUE);
      }
      catch (Exception e)
      {

         return false;

      }
      finally
      {
         // fis is null if the open failed; the resulting exception is swallowed here.
         try
         {
            fis.close();
         }
         catch (Exception eat)
         {
            // Eat this

         }
      }

   }

   /**
    * Determine if the module has already been upgraded.
    * 
    * @return an error status if the module has been upgraded, OK otherwise
    */
   public ConfigStatus verifyIfUpgraded()
   {

      try
      {

         boolean isUpgraded = isUpgraded();

         if (isUpgraded)
         {
            // An error status stops a node that is already upgraded from being upgraded again.
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));//$NON-NLS-1$ 
         }

         return ConfigStatus.getOK();
      }
      catch (Exception ce)
      {
         return ConfigStatus.createError(ce);
      }
   }

   /**
    * Overridden so that once the templates are installed, the real install parameters used for the
    * upgrade can be populated.
    * 
    * @see com.garderen.upgrade.features.core.RuntimeServicesActionMgr#getUpgradeInstallParameters()
    */
   InstallParameters getUpgradeInstallParameters()
   {

      // Filled once; later calls return the cached parameters unchanged.
      if (mInstallParameters == null)
      {
         try
         {
            cat.debug("Populating the new upgraded install parameters");
            // populate some other default data for the runtime node install
            mInstallParameters = super.getUpgradeInstallParameters();

            VcmInfo vcmCurrent = mInstallParameters.getVcmInfo();

            CSLocalInfo csInfo = getCSLocalInfo("cs");

            IConfigSpaceCS csCfgSpace = csInfo.getIConfigSpace();
            CSComponent csComp = CSComponent.getCSComponent(csCfgSpace);
            vcmCurrent.setAdminName(csComp.getJNDIComponent().getSecurityPrincipal());
            cat.debug("VCM Admin Name: " + csComp.getJNDIComponent().getSecurityPrincipal());
            vcmCurrent.setAdminPassword(csComp.getJNDIComponent().getSecurityCredentials());
            cat.debug("VCM Admin Password is set");
            cat.debug("Setting isClusterNode=true");
            // Marks the upgraded install as a cluster node without the base VCM.
            mInstallParameters.setClusterNode(true);
            vcmCurrent.setBaseInstalled(false);

         }
         catch (Exception e)
         {
            // Just log the exception as the failures will occur
            // when the InstallOps layer tries to start the
            // admin server and node manager.
            StringWriter s = new StringWriter();
            // Nothing is cached on failure, so null is returned and the next call tries again.
            e.printStackTrace(new PrintWriter(s));
            cat.debug("Failure status from populating data before calling InstallOps layer to start admin and node servers: "
                  + s.toString());
            mInstallParameters = null;
         }

      }

      return mInstallParameters;

   }
}
