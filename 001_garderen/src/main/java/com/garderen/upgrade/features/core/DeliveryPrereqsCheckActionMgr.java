package com.garderen.upgrade.features.core;

import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.check.UpgradeDeliveryPrereqsCheckHelper;
import com.garderen.upgrade.check.UpgradePrereqsCheckResultsHolder;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Manager for the pre-upgrade checks of the Delivery stage(s) to ensure they are ready to be
 * upgraded.
 */
public class DeliveryPrereqsCheckActionMgr extends CheckPrereqsActionMgr
{
   // The ContextLogger to log messages with.
   static private final ContextLogger LOGGER = LoggingManager
      .getContextLogger(DeliveryPrereqsCheckActionMgr.class);
  
   private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/" + //$NON-NLS$ //$NON-NLS-1$ 
                                             "upgradeDeliveryPrereqsCheck.xml";//$NON-NLS-1$ 
   private static final String VGN_UPGRADE_DELIVERY_PRE_REQ_CHECK_SYS_PROP = "vignette.upgrade.deliveryUpgradedPreReqCheck";//$NON-NLS-1$
   private UpgradePrereqsCheckResultsHolder resultsHolder 
                                       = new UpgradePrereqsCheckResultsHolder();
   private UpgradeDeliveryPrereqsCheckHelper prereqsCheckHelper;
   /**
    * Shared by every instance and filled only by the first successful call to getJSSEConfigInfo.
    */
   private static JSSEConfigInfo jsseConfigInfo;

   /**
    * Runs once, when the class is loaded, so the HTTP client protocols are set up before any
    * instance exists; setSSLConfig logs its failures rather than throwing, so loading the class
    * never fails here.
    */
   static
   {
      setSSLConfig();
   }
   /**
    * Create the actionMgr.
    *
    * @throws Exception
    *            Thrown if there are any problems reading from the config
    */
   public DeliveryPrereqsCheckActionMgr() throws Exception
   {
   }

   /**
    * Return the ActionStepMgr to run the main upgrade.
    */
   public ActionStepMgr getActionStepMgr()
   {
      ActionStepMgr mgr = null;

      // Comparing from the literal keeps a null isAutoUpgrade from throwing; any value other than
      // "true", including null, takes the 4 branch.
      if ("true".equals(isAutoUpgrade))//$NON-NLS-1$
      {
         mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
      }
      else
      {
         mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
      }

      // Check that there are no custom indexes defined on the Delivery stages.
      mgr.addStep(new UpgradeCheckIndexesForDelivery());
      // Check whether search is configured on any of the Delivery stages.
      mgr.addStep(new UpgradeCheckSearchConfigured());
 
      // Added after both checks, which record into the same resultsHolder that is handed to this
      // step.
      mgr.addStep(new UpgradeCheckFinalize(this, VGN_UPGRADE_DELIVERY_PRE_REQ_CHECK_SYS_PROP, resultsHolder));

      return mgr;
   }

   /**
    * Get the name of the wizard to use with this upgrade.
    */
   public String getWizardName()
   {
      return WIZARD_NAME;
   }

   /**
    * Return the prerequisites checker to use in checking the Delivery stages are ready to be
    * upgraded.
    *
    * @return UpgradeDeliveryPrereqsCheckHelper
    * @throws Exception
    *             Thrown if there are any problems reading from the config
    */
   private UpgradeDeliveryPrereqsCheckHelper getPrereqsChecker() throws Exception
   {
      // Created on first use, so both check steps of one manager share a single helper.
      if (prereqsCheckHelper == null)
      {
         prereqsCheckHelper = new UpgradeDeliveryPrereqsCheckHelper();
      }
      return prereqsCheckHelper;
   }

   /**
    * Check whether there are any custom indexes defined on the Delivery stages.
    */
   private class UpgradeCheckIndexesForDelivery extends UpgradeCheckActionStepBase
   {
      /**
       * Create the ActionStep.
       */
      private UpgradeCheckIndexesForDelivery()
      {
         super("Checking for custom indexes on Delivery stages");//$NON-NLS-1$
      }

      /**
       * Check whether there are any custom indexes defined on the Delivery stages.
       */
      public void doUpgradeStep()
         throws Exception
      {
         IConfigSpaceCS configSpaceCS = null;
         try
         {
            configSpaceCS = getIConfigSpace();
            resultsHolder.addPrereqsCheckResult(getPrereqsChecker().checkCustomIndexes(
               configSpaceCS));
         }
         finally
         {
            // Null when getIConfigSpace threw; a failing remove() is swallowed so it cannot
            // replace the check's own result or exception.
            if (null != configSpaceCS)
            {
               try
               {
                  configSpaceCS.remove();
               }
               catch (Exception ignore)
               {
                  // ignore this
               }
            }
         }
      }
   }

   /**
    * Check whether search is configured on any of the Delivery stages.
    */
   private class UpgradeCheckSearchConfigured extends UpgradeCheckActionStepBase
   {
      /**
       * Create the ActionStep.
       */
      private UpgradeCheckSearchConfigured()
      {
         super("Checking whether search is configured on Delivery stages");//$NON-NLS-1$
      }

      /**
       * Check whether search is configured on any of the Delivery stages.
       */
      public void doUpgradeStep()
         throws Exception
      {
         IConfigSpaceCS configSpaceCS = null;
         try
         {
            configSpaceCS = getIConfigSpace();
            resultsHolder.addPrereqsCheckResult(getPrereqsChecker().checkSearchConfigured(
               configSpaceCS));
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
                  // ignore this
               }
            }
         }
      }
   }
   
   /**
    * Gets the JSSEConfigInfo to initialize HTTPClient trust stores for https connections as per the
    * configuration stored in the VCM
    * 
    * @return JSSEConfigInfo
    * 
    * @throws Exception
    */
   private static JSSEConfigInfo getJSSEConfigInfo()
      throws Exception
   {
      // Only the first call builds the info; later calls return the cached object without reading
      // any files.
      if (jsseConfigInfo == null)
      {
         // The id is the component node followed by "/jsse/".
         String aJSSEConfigId = CSComponent.COMPONENT_NODE + "/" + "jsse" //$NON-NLS-1$ 
                             + "/"; //$NON-NLS-1$ 

         if (LOGGER.isDebugEnabled())
         {
            LOGGER.debug("Retrieving VCM trust store configuration from "//$NON-NLS-1$    
               + aJSSEConfigId);
         }
         
         IConfigSpaceCS mCfgSpace = null;

         try
         {
            // get the workingDir from the config-prop of vmc
            // uses the getFromVersion because the VCM being used is the old one
            VersionInfo oldVersion = GetFromVersionTask.getFromVersion();

            String workingDir = UpgradeParametersFactory.getVCMWorkingDir(oldVersion);

            // The RuntimeException is caught and logged by setSSLConfig, which leaves the HTTP
            // client uninitialized.
            if (workingDir == null)
            {

               if (LOGGER.isErrorEnabled())
               {
                  LOGGER
                     .error(new StringMsgObject("Could not find vcm working directory."));//$NON-NLS-1$
               }

               throw new RuntimeException("Working directory is null");//$NON-NLS-1$

            }

            String configPropFile = workingDir + File.separator
                                    + CSLocalFactory.getVignettePropertyFileName();
            Properties configprops = new Properties();
            FileInputStream fis = null;
            try
            {
               fis = new FileInputStream(configPropFile);
               configprops.load(fis);
            }
            finally
            {
               if (fis != null)
               {
                  try
                  {
                     fis.close();
                  }
                  catch (Exception ignore)
                  {
                     // ignore this
                  }
               }
            }
            // The config space is opened on the file named by this property in the old working
            // directory's property file.
            String csConfigFile = configprops.getProperty("vignette.cs.configFile");//$NON-NLS$ //$NON-NLS-1$
            mCfgSpace = new ConfigSpaceLocal(csConfigFile);

            JSSEComponent jsseComponent = new JSSEComponent(aJSSEConfigId, mCfgSpace);
            jsseConfigInfo = new JSSEConfigInfo(jsseComponent);
         }
         finally
         {
            // If an earlier step threw, mCfgSpace is still null; that exception and any from
            // remove() are both swallowed here.
            try
            {
               mCfgSpace.remove();
            }
            catch (Exception ignore)
            {
               // ignore this
            }

         }
      }
      return jsseConfigInfo;
   }
   
   /**
    * Set SSL config if not already set
    */
   private static void setSSLConfig()
   {
      // Skipped when something else has already initialized the HTTP client, so that existing
      // setup is kept.
      if (!HttpClientHelper.isInitialized())
      {
         try
         {
            HttpClientHelper.initProtocols(getJSSEConfigInfo());
         }
         catch (Exception e)
         {
            LOGGER.error("Exception initializing protocols.", e);//$NON-NLS-1$
         }
      }
   }
}
