package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * This class provides access to configuration information about the
 * endpoint that the deploy agent is running inside
 *
 */
public class FileDeployerConfig extends DeployerConfig implements IFileDeployerConfig {

   /*=========================================================================*/
   /*                       CLASS STATIC DATA MEMBERS                         */
   /*=========================================================================*/
   private static ContextLogger  logger = LoggingManager.getContextLogger(FileDeployerConfig.class);


   /**************************************************************************/
   /*****************************  METHODS   *********************************/
   /**************************************************************************/

   /**
    * Initializes the configuration by delegating to the base class.
    *
    * @param configFile the configuration file
    * @param configID the id assigned to this deployer instance
    * @param contentType the content type of the items deployed by the deployer
    * @param deploymentType the deployment type of the deployer
    */
   @Override
   public boolean initialize(String configFile, String configID, 
                                String contentType, String deploymentType) {

      if (logger.isDebugEnabled()) {
         logger.debug("Enter FileDeployerConfig.initialize()");
      }

      try {
         return super.initialize(configFile, configID, contentType, deploymentType);
      } finally {
         if (logger.isDebugEnabled()) {
            logger.debug("Exit FileDeployerConfig.initialize()");
         }    
      }

   }

   /**
    * This method returns a path to a local directory on the Deploy Agent
    * endpoint that is enabled for working files.
    * @return The working directory path.
    */
   @Override
   public String getWorkingDir() {
      String workingDir;
      try {
         //
         // Lookup the configuration
         //
         workingDir = getDAConfig().getWorkingDirectory();
      } catch (Exception e) {
         // A lookup failure and an empty setting both return null; only the empty case logs
         // message 139.
         DAUtil.unexpectedException(logger,e);
         return null;
      }

      // A valid value has its backslashes turned into forward slashes: "C:\vgn\work" becomes
      // "C:/vgn/work", matching the "/" joins FileDeployer builds on it.
      if (workingDir == null || workingDir.length()==0) {
         if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject("139");
            logger.error(mo);
         }
         return null;
      }

      //
      // Get rid of the backslashes, Win32 is ok with "/" too.
      //
      return workingDir.replace('\\','/');
   }

   /**
    * This method returns the destination directory for the content type
    * and deployment type where the deployer class will place deployed files.
    * @return The destination for the deployed files.
    */
   @Override
   public String getDeploymentDirectory() {
      String rootDir = null;
      try {
         // The directory is looked up per content type and deployment type. A failure returns
         // null, and unlike the working directory, an empty value is passed through unchanged.
         rootDir = getDAConfig().getDestinationDirectory(getContentType(), getDeploymentType());
      } catch(Exception e) {
         DAUtil.unexpectedException(logger,e);
         rootDir = null;
      }
      return rootDir;
   }

}
