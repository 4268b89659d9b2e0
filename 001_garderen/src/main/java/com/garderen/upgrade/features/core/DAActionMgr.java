/*
 * Upgrades every deployment agent listed under the CDS component in three steps, run in the order
 * getActionStepMgr adds them. The first backs up each agent's configuration and script files and
 * regenerates its classpath file. The second empties each agent's RSCache directory. The third
 * refreshes the agent's scripts, admin script and BINARY_ARGS and links the agent to the CMS
 * component in the config space. Each step opens its own config space handle, walks the DA ids and
 * removes the handle in a finally block. The steps share the fops field, setting it from the
 * current agent's context before any helper calls getFileOps().
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.mgr.NewDAActionMgr;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The step classes are inner classes so they all read and write this manager's fops field.
 */
public class DAActionMgr extends CDSActionMgr {

	  private static final ContextLogger logger = LoggingManager
	      .getContextLogger(DAActionMgr.class.getName());
	  
	/**
	 * File operations of the agent whose DA is being processed. It is reassigned on every loop
	 * pass and read only through getFileOps(), so it stays null until a step has entered its loop.
	 */
	private IFileOps fops = null;

	public ActionStepMgr getActionStepMgr() {
		// Backups must come first, because the later steps overwrite the scripts, admin script and
		// classpath file that BackupConfigFiles copies aside.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);		
		mgr.addStep(new BackupConfigFiles());
		mgr.addStep(new UpgradeFlushRSCache());
		mgr.addStep(new UpgradeDAConfigSpace());
		return mgr;
		
	}
	
	 /**
	   * Recreate the cda classpath file and backup config files and admin scripts
	   */	  
	  public class BackupConfigFiles extends ActionStep {

		  /**
		   * Paths whose .bak copy was made by backup(). undoStep restores exactly these, in the
		   * order they were backed up.
		   */
		  private List<String> backedUpFiles = new ArrayList<String>();
	    public BackupConfigFiles() {
	      super(1);
	      setDescription(ConfigMsg.getMsgObject("411"));
	      
	    }

	    @Override
	    public ConfigStatus doStep() {
	      IConfigSpaceCS configSpaceCS = null; 
	      try {
	        configSpaceCS = getIConfigSpace();
	        // A null id array skips all work, and the step still reports OK.
	        String[] das = getCDSComponent(configSpaceCS).getDAIds();
	        
	        if(das != null) {
		        for (String daId : das) {
		        	DAServicesComponent dscomp = new DAServicesComponent(daId, configSpaceCS);
		        	IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
		        	// This must be set before backup() or getFileOps() runs for this agent.
		        	// Otherwise the previous agent's file operations, or null on the first pass,
		        	// would be used.
		        	fops = agentContext.getFileOps();
		        	// Backup cda.cfg 
		        	File daConfDir = new File(dscomp.getConfigDirectory(), "conf");
		        	String cdaCfgFile = new String(daConfDir.getAbsolutePath() + File.separator + "cda.cfg");
		        	backup(cdaCfgFile);
		        	// Backup as.cfg
		        	File cdsDir = new File(dscomp.getConfigDirectory()).getParentFile();
		        	File asConfDir = new File(new File(cdsDir,"as"),"conf");
		        	String asCfgFile = new String(asConfDir.getAbsolutePath()+File.separator+"as.cfg");
		        	backup(asCfgFile);
		        	VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
		        	String vgnagentId = vacomp.getConfigId();
					String confDir = normalizePath(agentContext,vacomp.getVMPComponent().getConfigDir());
		  			
		  			logger.debug("Value of confDir: " + confDir);
		  			
		  			IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
		  			// The agent process is stopped before its admin script and classpath file are
		  			// replaced; this step does not restart it.
		  			if(vmpOps.isAlive(vgnagentId)){
		  				logger.debug("Stopping the Deployment Agent");
		  				vmpOps.stopProcess(vgnagentId);		  					
		  			}
		  			logger.debug("Backup the original vgnadmin script file for the deployment agent");
		  			// The admin script path is the normalized VMP config dir plus vgnadmin plus
		  			// the shell extension reported by the agent's file operations.
		  			String adminFile = new StringBuilder(confDir).append(File.separator).append("vgnadmin")
					.append(getFileOps().getShellExtension()).toString();
		  			backup(adminFile);
		  			//Backup scripts files
		  			RootComponent rcomp = (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
			  		if (rcomp != null) {
						String daScriptDir = rcomp.getDestinationDirectory();
						logger.debug("Backing up the original custom script files in: "+daScriptDir);
						backUpDAScripts(daScriptDir);
			  		}
		  			
			    	logger.debug("Re-Creating cda.classpath file.");
					 //Starting DA classpath regeneration
			        String cdaClassPathFile = normalizePath(agentContext, confDir + File.separator + DAServicesComponent.PREFIX + ".classpath");
					//Backup classpath file 
					backup(cdaClassPathFile);
					// The file is deleted only after backup(), so undoStep can still restore it. A
					// failure here is rethrown with upgrade message 90, which the outer catch
					// turns into an error status.
					try{
						getFileOps().removeFile(cdaClassPathFile);
					}catch (ConfigException ce) {
			            throw new ConfigException(UpgradeMsg.getMsgObject("90"));
			        }
					
					 // Obtain classpath entries, create classpath, and write it to a file
					try{
						// Entries come from NewDAActionMgr. The file is written only when at least
						// one entry exists, so an empty list leaves no classpath file behind. A
						// write failure is rethrown with message 87.
						ArrayList classPathEntryArray = NewDAActionMgr.getProcessClassPathEntries();
						String[] classPathFileEntries = ((String[]) classPathEntryArray.toArray(new String[classPathEntryArray.size()]));
							if ((classPathFileEntries != null) && (classPathFileEntries.length > 0)) {
								agentContext.getVMPOps().addClassPathsToFile(cdaClassPathFile, classPathFileEntries);
							}
					  }catch (ConfigException ce) {
						  throw new ConfigException(UpgradeMsg.getMsgObject("87"));
			   	      }
					 //Ending DA classpath regeneration
			        
		        }
	        }        
	        
	       }catch (Exception ce) {
	        // Any failure ends the loop at the current agent. Files backed up so far stay listed
	        // in backedUpFiles for undoStep.
	        return ConfigStatus.createError(ce);
	      } finally {
	        // The handle is removed on every exit path, and an exception from remove() is
	        // swallowed so it cannot replace the returned status.
	        if(null != configSpaceCS){
	          try{
	            configSpaceCS.remove();
	          }catch(Exception ignore){}
	        }
	      }

	      return ConfigStatus.getOK();
	    }

	    @Override
	    public ConfigStatus undoStep() {
	     
	      try {
	        // A failure while restoring one file stops the loop, leaving the later files
	        // unrestored, and returns an error.
	        for(String file :backedUpFiles){
	          restore(file);
	        }
	      }catch (Exception ce) {
	        return ConfigStatus.createError(ce);
	      } 

	      return ConfigStatus.getOK();
	    }

	    /**
	     * Keeps two copies. The PRE_EXTENSION copy is written only once, so it keeps the file as
	     * it was before the first upgrade attempt. The .bak copy is overwritten on every call and
	     * is the one restore() uses. For example, a rerun on cda.cfg leaves the PRE_EXTENSION copy
	     * untouched but refreshes cda.cfg.bak. A missing source is only logged and not recorded.
	     */
	    private void backup(String filePathToBackUp) throws Exception {
	        //if source file does not exist, do not do anything
	        if(getFileOps().verifyFile(filePathToBackUp)){
	          //back up to original backup file if it doesn't exist
	          String backupFilePathForPreVersion  = filePathToBackUp + UpgradeConstants.PRE_EXTENSION;
	          if(!getFileOps().verifyFile(backupFilePathForPreVersion)) {
	            if(logger.isDebugEnabled()) logger.debug("Backing up " + filePathToBackUp + " as " + backupFilePathForPreVersion);
	        	// copy file with backupPath
	            getFileOps().copyFile(filePathToBackUp, backupFilePathForPreVersion, Boolean.TRUE);
	          }
	          //back up to .bak file
	          String backupForStep = filePathToBackUp + ".bak";
	          if(logger.isDebugEnabled()) logger.debug("Backing up " + filePathToBackUp + " as " + backupForStep);
	          getFileOps().copyFile(filePathToBackUp, backupForStep, Boolean.TRUE);
	          backedUpFiles.add(filePathToBackUp);
	        }
	        else{
	          if(logger.isDebugEnabled()) logger.debug("Source file " + filePathToBackUp + " for backup operation does not exist.");
	        }
	    }
	    /**
	     * Copies the .bak file back over the original and then deletes the .bak, so restoring the
	     * same path a second time finds nothing and only logs.
	     */
	    private void restore(String filePathToBeRestored) throws Exception {
	      //source file for copy operation in .bak, source is filePathToBeRestored + .bak
	        String backupForStep = filePathToBeRestored + ".bak" ;
	        if (getFileOps().verifyFile(backupForStep)){
	            if(logger.isDebugEnabled()) logger.debug("Restoring " + filePathToBeRestored + " from " + backupForStep);
	            getFileOps().copyFile(backupForStep, filePathToBeRestored, Boolean.TRUE);
	            getFileOps().removeFile(backupForStep);
	        }else{
	          if(logger.isDebugEnabled()) logger.debug("Cannot restore from backup file " + backupForStep + " because it does not exist.");
	        }
	    }
	    
	    /**
	     * Unlike backup(), these copies are not added to backedUpFiles, so this step's undoStep
	     * does not restore scripts. UpgradeDAConfigSpace.undoStep restores them from the
	     * PRE_EXTENSION copies made here.
	     */
	    private void backUpDAScripts(String daScriptDir) throws ConfigException {
	    	String[] files = getFileOps().getFilesForDirectory(daScriptDir);
	    	// A null or empty listing is only logged.
	    	if (files != null && files.length > 0){
	    		for (String file : files){
	    			String fileName = daScriptDir + "/" + file;
	    			// Earlier backups, whose name contains ".pre", are not copied, and an existing backup copy is kept.
	    			if(!file.contains(".pre") && !getFileOps().verifyFile(fileName + UpgradeConstants.PRE_EXTENSION)){
	    				getFileOps().copyFile(fileName, fileName + UpgradeConstants.PRE_EXTENSION, Boolean.TRUE, Boolean.TRUE);
	    			}
	    		}
	    	}else {
	            if (logger.isDebugEnabled()) logger.debug("Directory " + daScriptDir + " is empty.");
	          }
	    }
	    
	  }
	
	  /**
	   * remove all files from the rscache directory for the specific deployment agent.
	   *
	   */
	  class UpgradeFlushRSCache extends LocalActionStep {

	      UpgradeFlushRSCache() {
	          setDescription(ConfigMsg.getMsgObject("494"));
	      }
	      /**
	       * Deletes all the files from rscache directory for the Deployment Agent
	       */

	      public ConfigStatus doStep() {
	          // For each DA, removes every entry that getFilesForDirectory lists under <working
	          // dir>/RSCache, one at a time; the RSCache directory itself is kept.
	          IConfigSpaceCS configSpaceCS = null;
	          try {
	        	configSpaceCS = getIConfigSpace();
	        	String[] das = getCDSComponent(configSpaceCS).getDAIds();
	        	if(das != null){
	        		for (String da : das)  {
	        			DAServicesComponent dscomp = new DAServicesComponent(da, configSpaceCS);
	                	IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
	                	// Set per agent so that getFileOps() lists and deletes on this agent's
	                	// file system.
	                	fops = agentContext.getFileOps();
	                	//Compose RSCache directory Name
	                	String daWorkDir =  dscomp.getDAComponent().getWorkingDirectory();
		    			String rsCacheDir = new StringBuilder(daWorkDir).append("/").append("RSCache").toString();
		    			if (logger.isDebugEnabled()) {
		                    logger.debug("DA Working directory: " + daWorkDir);
		                    logger.debug("Removing files from RSCache directory: " + rsCacheDir);
		                }
		                String[] rsCacheFiles = getFileOps().getFilesForDirectory(rsCacheDir);
		                for(String rsCacheFileName: rsCacheFiles) {
		                	 String rsCacheFile = rsCacheDir + "/" + rsCacheFileName;
		                	 if (logger.isDebugEnabled()) {
		                         logger.debug("Deleting file from RSCache: " + rsCacheFile);
		                     }
		                	 getFileOps().removeFile(rsCacheFile);
		                }
	        		}
	        	}
	            // OK is returned only after every agent's cache has been emptied. Any Throwable is
	            // logged and reported with message 149 carrying the exception text.
	            return ConfigStatus.getOK();
	          } catch (Throwable ex) {
	              logger.error("Exception while Removing the contents from RSCache directory", ex);
	              return ConfigStatus.createError(ConfigMsg.getMsgObject("149",  ex.getMessage()));
	          } finally{
	  	          if(null != configSpaceCS){
	  	            try{
	  	            	configSpaceCS.remove();
		            }catch(Exception ignore){}
	  	          }
	          }
	      }

	      /**
	       * Nothing is undone: deleted cache files are not recreated, so a rollback leaves the
	       * caches empty.
	       */
	      public ConfigStatus undoStep() {
	          return ConfigStatus.getOK();
	      }

	  }
	
	  /**
	   * Brings each agent's scripts, admin script and JVM arguments up to the installed version
	   * and associates the agent with the CMS component. Its undoStep restores the PRE_EXTENSION
	   * copies and reverts the config space.
	   */
	  class UpgradeDAConfigSpace extends LocalActionStep {

	        UpgradeDAConfigSpace() {
	            setDescription(UpgradeMsg.getMsgObject("65"));
	        }

	        public ConfigStatus doStep() {
	            IConfigSpaceCS configSpaceCS = null;
	            try {
	            	if (logger.isDebugEnabled()) 	logger.debug("Upgrading the Deployment Agent ConfigSpace");
	                configSpaceCS = getIConfigSpace();
	                // The CMS component id is read once and used as the target of every agent's
	                // association.
	                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
	    			CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
	    			String[] das = getCDSComponent(configSpaceCS).getDAIds();
	    			if(das != null){
		    			String vcms = cmsComp.getConfigId();
		    			for (String daId : das)  {
		    				//Get components
		    				DAServicesComponent dscomp = new DAServicesComponent(daId, configSpaceCS);
		    				VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
		    				IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
		    				fops = agentContext.getFileOps();
		    				// Copying latest master scripts to deployment agent local directory.
		    				RootComponent rcomp = (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
		    				// Master scripts from the agent's installation directory overwrite
		    				// those in the DA script directory. BackupConfigFiles.backUpDAScripts
		    				// has already saved the originals as PRE_EXTENSION copies.
		    				if (rcomp != null) {
		    					String daScriptDir = rcomp.getDestinationDirectory();
		    					String endPointMasterScriptsDir = new StringBuilder(agentContext.getInstallationDirectory()).append(File.separator).append(ContentTypeComponent.getRelativeMasterScriptsDirectory()).toString();
		    					logger.debug("Updating the master scripts for custom scripting from: "+endPointMasterScriptsDir);
		    					getFileOps().copyFiles(endPointMasterScriptsDir, daScriptDir, Boolean.TRUE);
		    				}
		    				//Update latest admin script
		    				VMPComponent vmpcomp = vacomp.getVMPComponent();  
		    				if (logger.isDebugEnabled()) logger.debug("Updating the Admin Script for VMP Component (" + vmpcomp.getConfigId() + ")");
		    				
		    				String confDirPath = new StringBuilder(vmpcomp.getCSAgentComponent().getWorkingDirectory()).append(File.separator).append("conf").toString();
		    				    				
		    				OSInfo osInfo = agentContext.getOSInfo();
		    				// The admin script is regenerated with normalized paths. Its last
		    				// argument is the classpath file path with .classpath replaced by
		    				// .cfg, so X.classpath becomes X.cfg. The install directory comes from
		    				// the com.garderen.installDir system property.
		    				agentContext.getVMPOps().createAdminScript(osInfo.getNormalizedPath(vmpcomp.getConfigDir()), 
		    						osInfo.getNormalizedPath(confDirPath),
		    						vmpcomp.getParentId(), System.getProperty("com.garderen.installDir"), 
		    						osInfo.getNormalizedPath(StringUtil.replace(vmpcomp.getClassPathFile(), ".classpath",".cfg")));
		    				
		    				// Retrieving JVM ID for the current running installation from binary-args property
		    				StringTokenizer stz  = new StringTokenizer(vmpcomp.getBinaryArgs(), " ");
		    			    // Stays empty when no token carries the flag, and that empty id is
		    			    // then passed to getCDAJVMArgs.
		    			    String processInstanceId = "";
		    			    String jvmIDFlag = "-Dcom.vignette.jvmid";
		    			    while(stz.hasMoreElements()) {
		    			      String token = stz.nextToken();
		    			      // When several tokens start with the flag, the last one wins. The id
		    			      // is the second field after splitting on '=':
		    			      // -Dcom.vignette.jvmid=cda1 gives cda1. A token with no '=' throws,
		    			      // which fails the step.
		    			      if((token != null) && (token.length() > 0) && (token.startsWith(jvmIDFlag))) {		    			        
		    			    	processInstanceId = (token.split("="))[1];
		    			      }
		    			    }		    			    		    			    
		    			    // Compare existing BINARY_ARGS variable value and new default BINARY_ARGS value
		    			    String oldBinaryJVMArgs = vmpcomp.getVariableValue("BINARY_ARGS");
		    			    String newBinaryJVMArgs = NewDAActionMgr.getCDAJVMArgs(osInfo, processInstanceId);
		    			    
		    			    if(logger.isDebugEnabled()) {
		    			    	logger.debug("Old BINARY_ARGS: "+oldBinaryJVMArgs);
		    			    	logger.debug("New BINARY_ARGS: "+newBinaryJVMArgs);
		    			    }
		    			    
		    			    // Merge old BINARY_ARGS into the new default value, keeping every distinct argument once
		    			    boolean isBinaryJVMArgsUpdated = false;
		    			    StringBuilder updatedBinaryJVMArgs = new StringBuilder();
		    			    // Merging happens only when both values are non-empty and differ;
		    			    // otherwise BINARY_ARGS is not rewritten here.
		    			    if(!StringUtil.isEmpty(oldBinaryJVMArgs) && !StringUtil.isEmpty(newBinaryJVMArgs) && !oldBinaryJVMArgs.equals(newBinaryJVMArgs)) {
		    			    	
		    			    	// Tokens are split on single spaces and compared as whole strings,
		    			    	// so one option with two values is kept twice. For example, old
		    			    	// "-Xmx512m -Dx=1" and new "-Xmx1024m -Dx=1" merge to "-Xmx1024m
		    			    	// -Dx=1 -Xmx512m".
		    			    	Set<String> oldBinaryArgsSet = new LinkedHashSet(Arrays.asList(oldBinaryJVMArgs.split(" ")));			    			    	
		    			    	Set<String> newBinaryArgsSet = new LinkedHashSet(Arrays.asList(newBinaryJVMArgs.split(" ")));
		    			    	
		    			    	/*
		    			    	 * addAll() keeps the insertion order: the new arguments come first, followed by
		    			    	 * any old arguments that are not already present.
		    			    	 */
		    			    	
		    			    	newBinaryArgsSet.addAll(oldBinaryArgsSet);  
		    			    		    			    	
		    			    	// Each argument gets a trailing space, which trim() removes when
		    			    	// the value is stored.
		    			    	for (String args : newBinaryArgsSet) {
		    			    		updatedBinaryJVMArgs.append(args).append(" ");
		    			    	}
		    			    	
		    			    	isBinaryJVMArgsUpdated = true;  			    	
		    			    }	    			    
		    			    
		    			    // The JRockit clean-up that follows reads the value stored here, so
		    			    // options carried over from the old arguments are stripped too.
		    			    // String.replace removes every occurrence but leaves the spaces around
		    			    // it.
		    			    if(isBinaryJVMArgsUpdated && updatedBinaryJVMArgs != null) {
		    			    	vmpcomp.setVariableValue("BINARY_ARGS", updatedBinaryJVMArgs.toString().trim());			    			    
		    			    }		    			    
		    			    
		    			    // Strip JRockit-specific JVM options when not running on a JRockit JVM
		    			    if(!osInfo.isJRockitJVM()) vmpcomp.setVariableValue("BINARY_ARGS", vmpcomp.getVariableValue("BINARY_ARGS").replace("-jrockit", "").replace("-XX:+UseNewHashFunction", "").replace("-Xnohup", "")); 
		    			    
		    				// Associate the deployment agent with the CMS component
		    				if (logger.isDebugEnabled()) logger.debug("Creating Config Space physical association from " + daId + " to " + vcms);
		    				// Created on every run for every agent. undoStep takes it back through
		    				// the config space revert().
		    				configSpaceCS.createAssociation(daId, vcms, ConfigRelation.PHYSICAL_ASSOCIATION);
		    			}
	    			}
	                return ConfigStatus.getOK();
	            } catch (Throwable ex) {
	                logger.error("Exception while updating scripts ", ex);
	                // A Throwable from any agent stops the loop. Agents already processed keep
	                // their file changes unless undoStep runs.
	                return ConfigStatus.createError(UpgradeMsg.getMsgObject("66",  ex.getMessage()));
	            } finally {
	            	if(null != configSpaceCS){
	                    try{
	                      configSpaceCS.remove();
	                    }catch(Exception ignore){}
	                  }
	            }
	        }

	        /**
	         * Restores each agent's script directory and <config dir>/conf from their
	         * PRE_EXTENSION copies, then reverts the config space. Only ConfigException becomes an
	         * error status; other exceptions propagate after the handle is removed.
	         */
	        public ConfigStatus undoStep() {
	            IConfigSpaceCS configSpaceCS = null;
	            try {
	                
	                if (logger.isDebugEnabled()) {
	                      logger.debug("Restoring the original config files and script files for the deployment agent(s)");
	                  }
	                configSpaceCS = getIConfigSpace();
	                String[] das = getCDSComponent(configSpaceCS).getDAIds();
	                if (das != null) {
	                for (String da : das)  {
	                	 DAServicesComponent dscomp = new DAServicesComponent(da, configSpaceCS);
		            	 fops = dscomp.getConfigAgent().getAgentContext().getFileOps();		            	 
	                	 RootComponent rcomp = 	(RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
	                	 if (rcomp != null) {
	                		 restoreScriptFiles(rcomp.getDestinationDirectory());
	                	 }
	                	 String configDirPath = new StringBuilder(dscomp.getConfigDirectory()).append("/").append("conf").toString();
		                 restoreScriptFiles(configDirPath);
	                }
	                }
	                if(logger.isDebugEnabled()) {
	                	logger.debug("Reverting config space changes for the Deployment Agents");
	                }
	                // revert() runs only after every file restore has succeeded, so a restore
	                // failure skips it.
	                configSpaceCS.revert();
	                return ConfigStatus.getOK();
	            }catch (ConfigException ex) {
	                return ConfigStatus.createError(ex);
	            } finally {
	            	if(null != configSpaceCS){
	  	                try{
	  	                  configSpaceCS.remove();
	  	                }catch(Exception ignore){}
	  	              }
	          }
	        }

	        /**
	         * Copies each file ending with PRE_EXTENSION over the file named without that suffix,
	         * so the PRE_EXTENSION copy of cda.cfg goes back to cda.cfg. These copies hold the
	         * state before the first upgrade attempt, not the .bak from this run, and they are
	         * kept afterwards.
	         */
	        private void restoreScriptFiles(String scriptDirPath) throws ConfigException {
	         
	        	// A path that is not a directory is only logged, so an agent without that
	        	// directory does not fail the undo.
	        	if(!getFileOps().isDirectory(scriptDirPath)) {
	        		if(logger.isDebugEnabled()) logger.debug("Directory path " + scriptDirPath + " is not a directory.");
	        		return;
	        	}
	        	
	        	String[] scriptFiles = getFileOps().getFilesForDirectory(scriptDirPath);
	        	if (scriptFiles != null && scriptFiles.length > 0){
	        		for(String file : scriptFiles) {
	        			String scriptFileBackup = new StringBuilder(scriptDirPath).append("/").append(file).toString();
	        			if (scriptFileBackup.endsWith(UpgradeConstants.PRE_EXTENSION)) {
	        				String scriptFile = scriptFileBackup.substring(0, (scriptFileBackup.length() - UpgradeConstants.PRE_EXTENSION.length()));
	        				getFileOps().copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
	        			}
	        		}
	        	}else {
	              if (logger.isDebugEnabled()) logger.debug("Directory " + scriptDirPath + " is empty.");
	            }
	        }

	    }
	
	
	/**
	 * Returns the file operations of the agent currently being processed; the result is null until
	 * some step has assigned fops.
	 */
	private IFileOps getFileOps() {
	    return fops;
	}

}
