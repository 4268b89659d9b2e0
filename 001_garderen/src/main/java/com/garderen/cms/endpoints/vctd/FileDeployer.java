package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;

/**
 * <p>This class is used to deploy static files (static html pages,
 * executable files, remote script files, images, applets, etc) to a
 * file system, using a set of handlers to perform the deployment.</p>
 */
public abstract class FileDeployer extends DeployerBase {

   /**
    * The destination path where the file will be placed
    * by the Deployer class.
    */
   public    static final String ITEM_PATH          = "Path";

   /**
    * The previous destination path of the file.  This optional value is
    * set only when the placement path has changed.
    */
   public   static final String  ITEM_OLD_PATH      = "OldPath";

   /**
    * The temporary filename holding the contents to deploy.
    */
   public   static final String  ITEM_SCRATCH_FILE  = "ScratchFile";

 
   /*=========================================================================*/
   /*                       CLASS STATIC DATA MEMBERS                         */
   /*=========================================================================*/
   private static  ContextLogger logger = LoggingManager.getContextLogger(FileDeployer.class); 


   /*=========================================================================*/
   /*                          INSTANCE DATA MEMBERS                          */
   /*=========================================================================*/

   /**
    * The working directory
    */
   String       mWorkingDir      = null;


   /**
    * The destination Directory
    */
   String       mRoot            = null;


   
   /*=========================================================================*/
   /*                             METHODS                                 */
   /*=========================================================================*/

   /**
    * This method initializes a single deployer instance for a given
    * deployment stage and deployment type
    * <p>
    * Specifically, the initialization phase stores the supplied parameters
    * for future use by other deployer activities.  Ensures, the parameters
    * make sense and then spawns all the handlers that are part of the deployer.
    *
    * @param  context The deployer context associated with this deployer instance
    * @param  configFile Name of the configuration class.  If null or empty,
    *         FileDeployerConfig is used
    */
   @Override
   public boolean initialize(IDeployerContext context, String configFile) { 
      if(logger.isDebugEnabled()){
         logger.debug("Enter FileDeployer.initialize()"); 
      } 

      try {
         // A null or empty config name falls back to FileDeployerConfig.
         if((configFile == null) || (configFile.length() == 0)){
            configFile = FileDeployerConfig.class.getName();
         }
         //
         // Initialize the base class first
         //
         boolean  retCode = super.initialize(context,configFile);

         if(!retCode){
            if(logger.isDebugEnabled()){
               logger.debug("The base class initialize() method failed."); 
            } 
            return false;
         }


         // The config built by the base class must implement IFileDeployerConfig; a plain deployer
         // config fails initialization.
         if(!(mConfig instanceof IFileDeployerConfig) ){
            if(logger.isErrorEnabled()){
               //
               // Put out an error messages
               //
               MsgObject mo = VctdMsg.getMsgObject("94", mConfig.getConfigId());
               logger.error(mo);
            } 
            return false;
         }

         IFileDeployerConfig config = (IFileDeployerConfig) mConfig;

         if(logger.isDebugEnabled()){
            logger.debug("  Stage: " + mStage);
            logger.debug("  Content Type:     " +  mContentType);
            logger.debug("  Deployment Type:  " + mDeploymentType);
         } 

         //
         // Set the root of the deployment
         //
         mRoot = config.getDeploymentDirectory();
         if(logger.isInfoEnabled()){
            MsgObject mo = VctdMsg.getMsgObject("95", mRoot);
            logger.info(mo);
         } 

         //
         // Okay, setup by getting a location where we can put working copies of 
         // the files that we will deploy.
         //
         mWorkingDir = config.getWorkingDir() + "/" + mStageID + "/" + mContentTypeID + "/" + mDeploymentTypeID;
         // Example: base "C:/work" with stage, content type and deployment type ids "s1", "c2",
         // "d3" gives "C:/work/s1/c2/d3", one folder per deployer instance.
         if(logger.isInfoEnabled()){
            MsgObject mo = VctdMsg.getMsgObject("96", mWorkingDir);
            logger.info(mo);
         } 


      } catch (Exception e) {
         // Exceptions in this block are logged and fail initialization; the handlers are not
         // initialized.
         DAUtil.unexpectedException(logger,e);
         return false;
      }

      //
      // Now initialize all the Handlers
      //
      if ( !initializeHandlers() ) return false;

      if(logger.isDebugEnabled()){
         logger.debug("Exit FileDeployer.initialize()"); 
      } 

      return true;
   }

   
   /*=========================================================================*/
   /*                             UTILITY FUNCTIONS                           */
   /*=========================================================================*/

   /**
    * This method gets the new bundle as a FileItemBundle, logging an
    * error if it is missing or of another type.
    * @param msgContent the message body.
    */
   protected FileItemBundle  getNewBundle(DeploymentMsgBody msgContent) {
      //
      // The bundle that we are going to cast and return
      //
      FileItemBundle bundle = null;

      //
      // Extract the bundle from the msg body...
      //
      CMSObjectBundle newBundle = msgContent.getNewBundle();

      // A missing bundle and a bundle of the wrong type both yield null; callers treat either as
      // not deployable.
      if(newBundle == null){
         if(logger.isErrorEnabled()){
            // 
            // Log an Error
            //
            MsgObject mo = VctdMsg.getMsgObject("97");
            logger.error(mo);
         }
         return null;
      }

      if(newBundle instanceof FileItemBundle) {
         bundle = (FileItemBundle)newBundle;
      } else {
         if(logger.isErrorEnabled()){
            //
            // Put out an error messages
            //
            MsgObject mo = VctdMsg.getMsgObject("98", newBundle.getClass().getName());
            logger.error(mo);
         } 
      }

      return bundle;
   }


   /**
    * This method gets the old bundle
    * @param msgContent the message body
    */
   protected FileItemBundle  getOldBundle(DeploymentMsgBody msgContent) {
      //
      // The bundle that we are going to cast and return
      //
      FileItemBundle  bundle  = null;

      //
      // Extract the bundle from the msg body...
      //
      CMSObjectBundle oldBundle = msgContent.getOldBundle();

      // But lets just double check that it exists
      if(oldBundle == null){

         //
         // This is legal since not everybody has an oldBundle
         //
         return null;
      }

      // Unlike a missing old bundle, one of the wrong type is logged as an error; both cases
      // return null.
      if(oldBundle instanceof FileItemBundle) {
         bundle = (FileItemBundle)oldBundle;
      } else {
         //
         // Put out an error messages
         //
         if(logger.isErrorEnabled()){
            MsgObject mo = VctdMsg.getMsgObject("99", oldBundle.getClass().getName());
            logger.error(mo);
         }
      }

      return bundle;
   }


   /**
    * This method attempts to delete a file, handling all of the exceptions
    * @return  true if file was found and deleted, false if failure.
    */
   private boolean deleteFile(File file) {
      boolean retcode = true;
      try {
         // File.delete reports failure with false, and any exception it throws is mapped to false
         // as well, so callers see a single outcome.
         retcode = file.delete();
      } catch(Exception  t) {
         retcode = false;
      }
      return retcode;
   }



   /////////////////////////////////////////////////////////////////////////////
   //   Functional Methods
   /////////////////////////////////////////////////////////////////////////////

   /**
    * This method computes the location of the file
    * @param root the root of the deployment
    * @param path the file path
    * @return the destination of the file
    */
   protected String computeDestination(String root, String path) {
      //
      // Perform a bit of file path massaging to account for
      // the possibility of having to build the concatenation
      // of deploy root and entry path with or without the
      // extra slash.
      //
      String destination;
      // Both root and path must be non-null. Only one slash at the join is adjusted: "/web" +
      // "a.html" and "/web/" + "/a.html" both give "/web/a.html", while "/web/" + "//a" gives
      // "/web//a".
      boolean pathSlash  =   path.startsWith("/");
      boolean rootSlash  =   root.endsWith("/");

      if ( pathSlash && rootSlash) {
         // both specify the slash, skip 1 of them
         destination = root + path.substring(1);
      } else if (!pathSlash && !rootSlash) {
         // neither is slashed, add one
         destination = root + "/" + path;
      } else {
         // exactly one of them has a slash, we just concat
         destination = root + path;
      }
      
      return destination;
   }


   /**
    * Attempt to delete the given filename from the filesystem.
    * 
    * @param  scratchFile The filename to be deleted        
    * @return false if there was a failure to delete the file.
    */
   public boolean cleanUpFile(String scratchFile) {
       // allow null clean ups
      if ((scratchFile == null) || (scratchFile.length() == 0) ) {
         // Null, empty or already missing files count as success, so cleanup can run on items that
         // never had a scratch file.
         return true; 
      }

      boolean retCode = true;  

      try {
         File    target = new File(scratchFile);

         // now make sure the file still exists
         if (target.exists() == false) {
            return true; 
         }

         if(logger.isDebugEnabled()){
            MsgObject mo = VctdMsg.getMsgObject("115", scratchFile);
            logger.debug(mo);
         } 

         //
         // Attempt to delete the file from the file system
         //
         if (!deleteFile(target)) {
            retCode = false;

            //
            // Create and Log an Error
            //
            if(logger.isErrorEnabled()){
               MsgObject mo = VctdMsg.getMsgObject("116", scratchFile);
               logger.error(mo);
            } 
         }

      } catch (Exception e) {
         // Any exception gives false after logging; nothing is rethrown.
         retCode = false;
         //
         // Log an Error
         //
         if(logger.isErrorEnabled()){
            MsgObject mo = VctdMsg.getMsgObject("117", scratchFile);
            logger.error(mo);
         } 
         DAUtil.unexpectedException(logger,e);
      }

      return retCode;
   }


   /**
    * Extracts the destination path (and the old path, if it changed) of an
    * individual item and stores them in the item's private data.
    * 
    * @param itemContext The deployment item context.
    * @return false if the item cannot be deployed
    */
   protected boolean preprocessItem(IDeploymentItemContext itemContext) {
      //
      // Handle errors at the msgContent level
      //
      DeploymentMsgBody msgContent = getMessageContent(itemContext);
      if (msgContent == null) {
   
         //        
         // Log an Error
         //         
         if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject("118");
            logger.error(mo);  
         }

         return false;
      }

      //
      // At this point, try and decode the bundles
      //
      FileItemBundle    bundle  = getNewBundle(msgContent);
      // getNewBundle has already logged why the bundle is null.
      if (bundle == null) return false;
      String            path    = null;


      // if path was not defined, then do not deploy this sucker...
      if (bundle.hasPlacementPath()) {
         path    = bundle.getPlacementPath();
      }

      // A bundle without a placement path cannot be deployed; returning false makes deployItemInit
      // abort the item.
      if (path == null) {
        //
        // Oh, we got no path for this puppy
        //
        if (logger.isErrorEnabled()) {
           MsgObject mo = VctdMsg.getMsgObject("119");
           logger.error(mo);  
        }

        return false;
      }

      //
      // We now have the new path, so lets store it in the private data
      //
      itemContext.setPrivateData(ITEM_PATH, computeDestination(mRoot, path));


      //
      // When the old object has a different path, we are renaming it
      //
      FileItemBundle oldBundle = getOldBundle(msgContent); 
   
      // ITEM_OLD_PATH is set only on a rename, when the old bundle has a placement path that
      // differs from the new one. The comparison uses the raw paths, before the root is prepended.
      if (oldBundle != null) {
         //
         // Record the old path of the object in the item (for post-processing)
         //
         if (oldBundle.hasPlacementPath()) {
            String oldPath = oldBundle.getPlacementPath();
            if (!oldPath.equals(path)) {
               itemContext.setPrivateData(ITEM_OLD_PATH, computeDestination(mRoot, oldPath));
            }
         }
      }

      return true;
   }


   /**
    * Override the <code>deployItemInit</code> method to perform required
    * pre-deployment runtime environment initialization necessary to deploy
    * an individual deployment item.
    *
    * @param  itemContext
    * @return the deployment status
    */
   @Override
   public DeploymentStatus deployItemInit(IDeploymentItemContext itemContext) {
      // Destination paths are recorded before the handler check, so they exist even when no
      // primary handler is defined.
      if (!preprocessItem(itemContext)) {
         return DeploymentStatus.ABORTED;
      }
 
      //
      // Simply check to ensure that the deployment handler is defined
      //
      if(!mHasPrimaryDeploymentHandler){
         return (DeploymentStatus.SUCCESS);
      }

      //
      // Nothing need be done if this is a delete operation.
      //
      String operation = itemContext.getDeployOperation();
      // Only a non-null, non-delete operation makes this method record a scratch file. Otherwise
      // cleanup reads null, which cleanUpFile accepts as success.
      if ((operation != null) && (!operation.equals("delete"))) {
         //
         // The file that holds the contents
         //
         String   workingfile = itemContext.getContentFilename();

         //
         // Remember this workingfile in the private data of the item
         // so that it can be removed on cleanup...
         //
         itemContext.setPrivateData(ITEM_SCRATCH_FILE,  workingfile);

         logger.debug("   Scratch file at: " + workingfile);
         logger.debug("   Destination    : " + itemContext.getPrivateData(ITEM_PATH));


         if (logger.isDebugEnabled()) {
            logger.debug("End Retrieving File Contents");
         }

      } 

      return DeploymentStatus.SUCCESS;

   }
    
    
   /**
    * Override the <code>deployItem</code> method to call the handlers
    * in order to deploy the resource specified in the itemContext.
    *
    * @param  itemContext
    * @return the deployment status
    */
   @Override
   public DeploymentStatus deployItem(IDeploymentItemContext itemContext) {

      if (logger.isDebugEnabled()){
         logger.debug("================");
         logger.debug("Start Processing Individual Static File Deployment Event");
      } 


      DeploymentStatus retCode = super.deployItem(itemContext);

      if (logger.isDebugEnabled()){
         logger.debug("End Processing Individual Static File Deployment Event");       
      }
 
      return retCode;     

   }


   /**
    * Override the <code>deployItemCleanup</code> method to perform required
    * post-deployment runtime environment cleanup at the end of an individual
    * deployment item.
    *
    * @param  itemContext
    */
   @Override
   public void deployItemCleanup(IDeploymentItemContext itemContext) {

         //
         // We stored the scratch file in the private data of the item
         // context, so we can just go there and remove it
         //
         String workingfile = (String)itemContext.getPrivateData(ITEM_SCRATCH_FILE);
         // Deletes the scratch copy regardless of how deployment went; a failed delete is logged
         // inside cleanUpFile and ignored here.
         cleanUpFile(workingfile);

   }


   /**
    * Override the <code>cleanup</code> method; delegates to the base class.
    */
   @Override
   public void cleanup() {
      //
      // Ok, now do the super clean up
      //
      super.cleanup();
   }

}
