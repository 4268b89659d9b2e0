package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Runs a master script with a user script for each create, update or delete item and for job
 * start, commit and abort. Component args are: script type & user script, optionally followed by &
 * script args.
 */
public class CustomScriptFileHandler extends DeploymentHandlerBase implements IDeploymentNotification
{
	//
	// Members
	//
	private String mScriptDir = null;
	private String mScriptType = null;
	private String mScriptInvocation = null;
	private String mMasterScript = null;
	private String mUserScript = null;
	private File mMasterFile = null;
	private String mScriptArgs = null;
	private String mCommandLine = null;


	// Logger for the log files
	private static ContextLogger logger = LoggingManager.getContextLogger(CustomScriptFileHandler.class);
	
    private static String mJobId = null;
    private static Object mLock  = new Object();
	
	//
	// Constructor
	//
	public CustomScriptFileHandler()
	{}
	

	/**
	* Initialize the handler.
	* This method is called when the Handler is Loaded.
	* @param config the deployer configuration
	* @param component the handler component
	* @param monitors the update monitors
	* @return true if successful, false otherwise
	*/
	@Override
	public boolean initialize(IDeployerConfig config, IHandlerComponent component, IUpdateMonitors monitors)
	{
        if (logger.isDebugEnabled())
            logger.debug("Enter CustomScriptFileHandler.initialize()");

		try 
		{	
			// If the config class was not provided, fill it with the string
			if (component.getConfigClass() == null || component.getConfigClass().length()==0)
				component.setConfigClass("com.garderen.cms.endpoints.vctd.CustomScriptFileHandlerConfig");

			if (super.initialize(config, component, monitors) == false)
				return false;
	
	
			// We expect to receive a custom script handler config
			if (!(mConfigClass instanceof ICustomScriptHandlerConfig))
			{
				if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("154", component.getConfigClass()));
				return false;
			}
		
			ICustomScriptHandlerConfig config2 = (ICustomScriptHandlerConfig)mConfigClass;

			// Parse the Argument Line
			StringTokenizer st = new StringTokenizer(component.getArgs() + " ", "&");
			int tokenCount = st.countTokens();
		
			if (tokenCount < 2 || tokenCount > 3)
			{
				if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("155", Integer.toString(tokenCount)));
				return false;
			}
		
			// First argument is the name of the Script Type Definition Component
			mScriptType = st.nextToken().trim();
			if (mScriptType == null || mScriptType.length() == 0)
			{
				if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("156", component.getName()));
				return false;
			}
		
			// Second argument is the Customer/User Provided Script
			mUserScript = st.nextToken().trim();
			if (mUserScript == null || mUserScript.length() == 0)
			{
				if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("157", component.getName()));
				return false;
			}
				
			// Optional Third Argument contains operation-specific arguments
			if (tokenCount == 3)
				mScriptArgs = st.nextToken().trim();
				
			if (mScriptArgs == null)
				mScriptArgs = "";
		
			
			// Determine Script Invocation and Directory
			mScriptInvocation = config2.getScriptInvocation(mScriptType);
			// A missing or empty invocation means the master script is run directly, with no
			// wrapper in front.
			if (mScriptInvocation == null || mScriptInvocation.length() == 0)
			{
				mScriptInvocation = "";	
			}
		
			mScriptDir = config2.getScriptDir();
			// These two returns log nothing here; the config getters log most of their own
			// failures.
			if (mScriptDir == null || mScriptDir.length() == 0)
			{
				return false;
			}
		
			mMasterScript = config2.getScriptMaster(mScriptType);
			if (mMasterScript == null || mMasterScript.length() == 0)
			{
				return false;
			}
		
            if (logger.isDebugEnabled())
     	    {
                logger.debug("  Script Type is:     " + mScriptType);
                logger.debug("  Master Script Name: " + mMasterScript);
                logger.debug("  User Script Name:   " + mUserScript);
                logger.debug("  Script Invocation:  " + mScriptInvocation);
                logger.debug("  Script Directory:   " + mScriptDir);
                logger.debug("  Script Arguments:   " + mScriptArgs);
     	    }
		
			// Make sure Master Script Exists
			String masterPath = makePath(mScriptDir,mMasterScript);
		
			// Kept so runScript can confirm the master script still exists before each run.
			mMasterFile = new File(masterPath);
			if (mMasterFile.exists() == false)
			{
		        if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("158", masterPath));
				return false;
			}
		
            if (logger.isDebugEnabled())
     	        logger.debug("  Using Master Script " + masterPath);
		

			// Make sure User Script Exists
			String userPath = makePath(mScriptDir,mUserScript);
		
			File userFile = new File(userPath);
			if (userFile.exists() == false)
			{
		        if (logger.isErrorEnabled())
		            logger.error(VctdMsg.getMsgObject("159", userPath));
				return false;
			}
		
            if (logger.isDebugEnabled())
     	        logger.debug("  Using Custom Script " + userPath);
		
			// All Seems Well
			//
			mCommandLine = "";
		
			// Do we need to invoke with script wrapper
			if (mScriptInvocation.length() != 0)
				mCommandLine = mScriptInvocation + " ";
		
			// Paths containing spaces are wrapped in double quotes so each stays one argument. For
			// example, /My Scripts/m.pl becomes "/My Scripts/m.pl". Quoting comes after the
			// existence checks, which need the bare path.
			if (masterPath.indexOf(" ") >= 0)
				masterPath = "\"" + masterPath + "\"";

			if (userPath.indexOf(" ") >= 0)
				userPath = "\"" + userPath + "\"";

			mCommandLine += masterPath + " " + userPath;

            if (logger.isDebugEnabled())
     	        logger.debug("  Using command line: " + mCommandLine);

			return true;
		} finally {
	        if (logger.isDebugEnabled())
	            logger.debug("Exit CustomScriptFileHandler.initialize()");
		}
	}

		
		
	public void cleanup()
	{
	}

		
	/**
	* process an deployment item
	* @param hContext the handler context
	* @param itemContext the item context
	* @return 0 if successful, 1 if failed
	*/
	public int processItem(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter CustomScriptHandler.processItem");

		String operation = null;
		int result = 0;
		
		// Null or unrecognised operations run no script and return 0. Any exception becomes result
		// 1, with the exception and its message stored on the item context.
		try
		{
			operation = itemContext.getDeployOperation();
			//
			// Determine the operation and call the appropriate method
			//
			if (operation == null)
			{
				if (logger.isDebugEnabled())
					logger.debug("Null Operation!");
			
			}
			else if (operation.equals("create"))
			{
				result = onCreate(itemContext, operation);
			}
			else if (operation.equals("update"))
			{
				result = onUpdate(itemContext, operation);
			}
			else if (operation.equals("delete"))
			{
				result = onDelete(itemContext, operation);
			}
		} 
		catch (Exception e)
		{
			DAUtil.unexpectedException(logger, e);
			//
			// make sure an error message is in the item context in case we
			// unexpectedly crash
			//
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			result = 1;
		}
		finally
		{
			if (logger.isDebugEnabled())
				logger.debug("Exit CustomScriptHandler.processItem");
		}

		return result;
	}



	/**
	* Called to do the "Create" requests
	* @param itemContext the item context
	* @param operation the deploy operation
	* @return 0 if successful, 1 if failed
	*/
	protected int onCreate(IDeploymentItemContext itemContext, String operation)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter CustomScriptFileHandler.create()");
		try 
		{
			return runScript(itemContext, operation, itemContext.getJobHeaders());
		} finally {
			if (logger.isDebugEnabled())
				logger.debug("Exit CustomScriptFileHandler.create()");
		}
	}


	/**
	* Called to do the "Update" requests
	* @param itemContext the item context
	* @param operation the deploy operation
	* @return 0 if successful, 1 if failed
	*/
	protected int onUpdate(IDeploymentItemContext itemContext, String operation)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter CustomScriptFileHandler.update()");
		try
		{
			return runScript(itemContext, operation, itemContext.getJobHeaders());
		} finally {
			if (logger.isDebugEnabled())
				logger.debug("Exit CustomScriptFileHandler.update()");
		}
	}



	/**
	* Called to do the "Delete" requests
	* @param itemContext the item context
	* @param operation the deploy operation
	* @return 0 if successful, 1 if failed
	*/
	protected int onDelete(IDeploymentItemContext itemContext, String operation)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter CustomScriptFileHandler.delete()");

		try 
		{
			return runScript(itemContext, operation, itemContext.getJobHeaders());
		} finally {
			if (logger.isDebugEnabled())
				logger.debug("Exit CustomScriptFileHandler.delete()");
		}
	}

	
	protected int runScript(IDeploymentItemContext itemContext, String operation,
	                        HashMap jobHeaders )
    {
    	// Do a last minute Check to make sure the master script is still there
    	//
		if (mMasterFile.exists() == false)
		{
			String filepath = mMasterFile == null ? "(null)" : mMasterFile.getPath(); 

			MsgObject msgObj = VctdMsg.getMsgObject("160", filepath == null ? "(null)" : filepath );
			
            if (logger.isErrorEnabled())
            	logger.error(msgObj);

		    if (itemContext != null)
		        itemContext.setErrorString(msgObj.toString());

		    return 1;
		}

    	InteractiveProcess proc = new InteractiveProcess();
      
    	// Start the process 
    	//
		PrintWriter os = proc.start(mCommandLine + " " + operation, true);

		// The script reads NAME="value" lines on stdin in this order: item data, then job data,
		// then the line eof. Item data is skipped for job notifications, which pass a null
		// context. If writing throws, abort is sent in place of eof. A return of 1 from
		// sendItemData is not checked, so job data and eof still follow it.
		try
		{
			// Send the Item and Job Data to the Script
			//
			if (itemContext != null)
				sendItemData(os, itemContext);

			sendJobData(os, mJobId, jobHeaders);

			// Now Tell it we are done
			//
			os.println("eof");

		} catch (Exception e) {
			os.println("abort");

			DAUtil.unexpectedException(logger, e);
			    	
			if (logger.isErrorEnabled())
			{
				MsgObject msgObj = VctdMsg.getMsgObject("161", operation);
				logger.error(msgObj);
			}
		    if (itemContext != null)
		    {
		        itemContext.setException(e);
		        itemContext.setErrorString(e.getMessage());
		    }
		}

		// An unfinished wait is only logged. The output is still shown and the result code is
		// still read and returned.
		boolean finished = proc.waitForCompletion();

		if (finished == false)
		{
			if (logger.isErrorEnabled())
			{
				MsgObject msgObj = VctdMsg.getMsgObject("162");
				logger.error(msgObj);
			}
 		}
 	
		displayScriptOutput(proc);
 	
		// The script's exit code is returned unchanged, so callers may see values other than 0 and
		// 1. Error text and output are attached to the item only when isError accepts the code.
		if (itemContext != null && isError(proc.getResultCode()))
		{
		    itemContext.setErrorString("Custom Script reported error: " + proc.getErrorOutput());
		    itemContext.setErrorDetails(proc.getOutput());
		}
 	
		return proc.getResultCode();
    }
	
	
	protected int sendJobData(PrintWriter os, String jobId,
							  HashMap jobHeaders)
	{
		// Job Data
		//
        os.println("VGN_JOB_ID=\"" + jobId + "\"");
		
		// Add all of the CMD headers
		//
		if (jobHeaders != null)
		{
			String value = (String)jobHeaders.get("vgnCdsName");
			if (value != null)
				os.println("VGN_CDS_NAME=\"" + value + "\"");

			value = (String)jobHeaders.get("vgnCdsId");
			if (value != null)
				os.println("VGN_CDS_ID=\"" + value + "\"");
		
			value = (String)jobHeaders.get("vgnStageName");
			if (value != null)
				os.println("VGN_STAGE_NAME=\"" + value + "\"");
		
			value = (String)jobHeaders.get("vgnStageId");
			if (value != null)
				os.println("VGN_STAGE_ID=\"" + value + "\"");
		
			value = (String)jobHeaders.get("VgnEpName");
			if (value != null)
				os.println("VGN_ENDPOINT_NAME=\"" + value + "\"");
		
			value = (String)jobHeaders.get("VgnEpId");
			if (value != null)
				os.println("VGN_ENDPOINT_ID=\"" + value + "\"");
		
			value = (String)jobHeaders.get("vgnSiteName");
			if (value != null)
				os.println("VGN_SITE_NAME=\"" + value + "\"");

			value = (String)jobHeaders.get("vgnSiteId");
			if (value != null)
				os.println("VGN_SITE_ID=\"" + value + "\"");

			// Now get the Optional Custom Headers
			//
			Set keys = jobHeaders.keySet();
			Iterator itr = keys.iterator();
			while (itr.hasNext())
			{
			String headerKey = (String)itr.next();
				String key = headerKey.toUpperCase();
		
				// Keys are upper-cased, and any key not starting with VGN in any case is passed
				// through. For example, myHeader becomes MYHEADER. VGN-prefixed keys reach the
				// script only through the named lines above. Order follows HashMap iteration.
				if (! key.startsWith("VGN"))
				{
					logger.debug("Custom JobHeader: " + key);
					value = (String)jobHeaders.get(headerKey);
					os.println(key + "=\"" + value + "\"");
				}
			}
		}
		
		return 0;
	
	}

	
	protected int sendItemData(PrintWriter os, IDeploymentItemContext itemContext)
	{
		// Get the Message Content (Bundle, Operation, and Old Bundle)
		//
		DeploymentMsgBody msgContent = getMessageContent(itemContext);
			
		if (msgContent == null)
		{
			MsgObject msgObj = VctdMsg.getMsgObject("163");
		    if (logger.isErrorEnabled())
				logger.error(msgObj);
				
		    itemContext.setErrorString(msgObj.toString());
		    return 1;
		}

		// Get the Bundle in the message content
		//
		FileItemBundle fileItemBundle = getNewBundle(msgContent);
			
		// Also null when the new bundle is not a FileItemBundle; getNewBundle logs that case.
		if (fileItemBundle == null)
		{
			itemContext.setErrorString("New Bundle in request is NULL");
			return 1;
		}

		// Pull out the data that we need
		//
		String operation = itemContext.getDeployOperation();
		String project   = fileItemBundle.getProjectPath();
		String name      = fileItemBundle.getName();
		String path      = (String) itemContext.getPrivateData ("Path");
		String scratchFile = (String)itemContext.getPrivateData("ScratchFile");
		String relativePath = fileItemBundle.getPlacementPath();
		String jobId       = itemContext.getJobId();

		// Normalize the paths so that they are Unix Friendly
		//
		path = path.replace('\\', '/');
		if (scratchFile == null)
			scratchFile = "";
		
		scratchFile = scratchFile.replace('\\', '/');
		
		relativePath = relativePath.replace('\\', '/');
		
		if (jobId == null)
			jobId = "";
	
		// Send the Data to the Script
		//
		
		// MetaData
		os.println("VGN_FILE_EVENT=\"" + operation + "\"");
		os.println("VGN_FILE_ID=\"" + fileItemBundle.getId() + "\"");
		os.println("VGN_FILE_DEPLOYMENTTYPE=\"" + fileItemBundle.getDeploymentType()+"\"");

		// Item Names and Paths
		os.println("VGN_FILE_PROJECT=\"" + project + "\"");
		os.println("VGN_FILE_NAME=\"" + name + "\"");
		// Both the EXTENTION and EXTENSION spellings are written with the same values, so a script
		// may read either.
		os.println("VGN_FILE_EXTENTION=\"" + getExtension(name) + "\"");

		os.println("VGN_FILE_PATH=\"" + path + "\"");
		os.println("VGN_FILE_PATH_EXTENTION=\"" + getExtension(path) + "\"");
		
		os.println("VGN_SCRIPT_ARGS=\"" + mScriptArgs + "\"");
		
		os.println("VGN_FILE_RELATIVE_PATH=\"" + relativePath + "\"");
		os.println("VGN_FILE_EXTENSION=\"" + getExtension(name) + "\"");
		os.println("VGN_FILE_PATH_EXTENSION=\"" + getExtension(path) + "\"");

		// Working PATH
		if (operation.equals("delete") == false)
		    os.println("VGN_FILE_WORKINGPATH=\"" + scratchFile + "\"");
		
		// Old Bundle (OLD PATH)
		if (operation.equals("update"))
		{
			// Extract and Output the Old Bundle
			FileItemBundle fileItemBundleOld = getOldBundle(msgContent);
				
			// Update requires an old bundle. When this returns, the earlier item lines have
			// already been written to the script.
			if (fileItemBundleOld == null)
			{
				itemContext.setErrorString("Old Bundle in request is NULL");
				return 1;
			}
			
			// Old values default to the new ones and are replaced only by what the old bundle or
			// the OldPath private data carries. If the old bundle has no project path,
			// VGN_FILE_OLD_PROJECT equals VGN_FILE_PROJECT.
			String oldProject = project;
			String oldName = name;
			String oldPath = path;
			String oldRelativePath = relativePath;
			
			if (fileItemBundleOld.hasProjectPath())
				 oldProject = fileItemBundleOld.getProjectPath();

			if (fileItemBundleOld.hasName())
				oldName = fileItemBundleOld.getName();

			if (itemContext.getPrivateData("OldPath") != null)
				oldPath = (String) itemContext.getPrivateData ("OldPath");

			if (fileItemBundleOld.hasPlacementPath())
			{
				oldRelativePath = fileItemBundleOld.getPlacementPath();
			}
			
			oldPath = oldPath.replace('\\', '/');
			oldRelativePath = oldRelativePath.replace('\\', '/');

			os.println("VGN_FILE_OLD_PROJECT=\"" + oldProject + "\"");
			os.println("VGN_FILE_OLD_NAME=\"" + oldName + "\"");
			
			os.println("VGN_FILE_OLD_PATH=\"" + oldPath + "\"");
			os.println("VGN_FILE_OLD_PATH_EXTENTION=\"" + getExtension(oldPath) + "\"");

			os.println("VGN_FILE_OLD_RELATIVE_PATH=\"" + oldRelativePath + "\"");
			os.println("VGN_FILE_OLD_PATH_EXTENSION=\"" + getExtension(oldPath) + "\"");
		}
		
		return 0;
		
	}
	
	
	
	protected static String getExtension(String path)
	{
		String ext = "";

		// The dot must come after the last slash, and the result includes the dot. "a/b.txt" gives
		// ".txt", while "dir.v1/file" and "file" give "". Only forward slashes count as
		// separators.
		int dotPos = path.lastIndexOf('.');
		int slashPos = path.lastIndexOf('/');
		
		if (dotPos > slashPos)
			ext = path.substring(dotPos);
	
		return ext;
	}


	protected String makePath(String path1, String path2)
	{
		// Ensure a nice merging of paths
		//
		path1 = path1.replace('\\', '/');
		path2 = path2.replace('\\', '/');
		
		// Joins with exactly one slash after backslashes are converted. "d/" + "/f" and "d" + "f"
		// both give "d/f", and "d/" + "f" is kept as is.
		boolean slash1 = path1.endsWith("/");
		boolean slash2 = path2.startsWith("/");
		
		String newPath;
		
		if (slash1 && slash2)
		{
			newPath = path1 + path2.substring(1);
		}
		else if (slash1 == false && slash2 == false)
		{
			newPath = path1 + "/" + path2;
		}
		else
		{
			newPath = path1 + path2;
		}
		
		return newPath;
	}
	
	
	
	/**
	 * Extracts the bundle from the deployment item message
	 * @param msgContent from this message get a new
	 * file item bundle
	 * @return the new file item bundle, or null if there is none
	 * or it is not a file item bundle
	 */
	protected FileItemBundle getNewBundle(DeploymentMsgBody msgContent)
	{
		FileItemBundle bundle = null;

		CMSObjectBundle newBundle =  msgContent.getNewBundle();
		if (newBundle != null)
		{
			// Sanity checks
			//
			if (newBundle instanceof FileItemBundle)
			{
				bundle = (FileItemBundle) newBundle;
			}
			else
			{
				if (logger.isErrorEnabled()) 
				{
					MsgObject msgObj = VctdMsg.getMsgObject("164", newBundle.getClass().getName());
					logger.error(msgObj);
				}
			}
		}
		return bundle;
	}
	

	/**
	 * Extracts the old bundle from the deployment item message
	 * @param msgContent from this message get an old item bundle
	 * @return the old file item bundle, or null if there is none
	 * or it is not a file item bundle
	 */
	protected FileItemBundle getOldBundle(DeploymentMsgBody msgContent)
	{
		FileItemBundle bundle = null;

		CMSObjectBundle oldBundle = msgContent.getOldBundle();
		if (oldBundle != null)
		{
			// Sanity checks
		
		    if (oldBundle instanceof FileItemBundle)
		    {
			   bundle = (FileItemBundle) oldBundle;
		    }
			else
			{
				if (logger.isErrorEnabled())
				{
					MsgObject msgObj = VctdMsg.getMsgObject("165", oldBundle.getClass().getName());
					logger.error(msgObj);
				}
			}
		}
		return bundle;
	}

	
	/**
	 * Displays the appropriate level of logging depending on the exit code of the script
	 * @param proc the process that has finished
	 */
	protected void displayScriptOutput(InteractiveProcess proc)
	{
		int retCode = proc.getResultCode();
		
		// On success, script output is logged only at debug level, but anything on stderr is still
		// logged as a warning.
		if (isSuccess(retCode))
		{
   			if (logger.isDebugEnabled())
				logger.debug("Script output:\n" + proc.getOutput());
   				
   			String err = proc.getErrorOutput();
   			if (err != null && err.length()>0)
   			{
   			    if (logger.isWarnEnabled()){
   			    	MsgObject msgObj = VctdMsg.getMsgObject("166", err);
      				logger.warn(msgObj);
   			    }
   			}
		}
		else if (isWarning(retCode))
		{
			if (logger.isWarnEnabled())
			{
				String out = proc.getOutput();
						String outE = proc.getErrorOutput();
						MsgObject msgObj = VctdMsg.getMsgObject("167", out, outE);
						logger.warn(msgObj);
					}
		}
		else
		{
			if (logger.isErrorEnabled())
			{
				String out = proc.getOutput();
				String outE = proc.getErrorOutput();
						MsgObject msgObj = VctdMsg.getMsgObject("168", out, outE);
						logger.error(msgObj);
					}
		}
	}
	
	
	 public IDeploymentNotification getNotificationInterface()
	 {
	 	return this;
	 }
	 

	/**
	 * notification that a job has started
	 */
	public void jobStart(String jobId, java.util.HashMap jobHeaders)
	{
         // The job id is shared between handler instances, so each job start
         // is only processed once

         synchronized(mLock)
         {
             // mJobId and mLock are static, so every handler instance shares them. The first
             // instance to see a job id records it and runs the jobstart script. Any other
             // instance getting the same id returns here, so jobstart runs once per job.
             if (mJobId != null && mJobId.equals(jobId))
             {
                // Already Processed this Job Id, so we can ignore
                return;
             }
             
             mJobId = jobId;
         }
         
         try
         {
        	 if (logger.isDebugEnabled())
        		 logger.debug("Enter CustomScriptFileHandler.jobStart()");
        	 runScript(null, "jobstart", jobHeaders);
         } finally {
        	 if (logger.isDebugEnabled())
        		 logger.debug("Exit CustomScriptFileHandler.jobStart()");
         }
	}


	/**
	 * notification that a job has been committed
	 */
	public void jobCommit(String jobId, java.util.HashMap jobHeaders)
	{
         // Only the currently started job is committed, and only once

         synchronized(mLock)
         {
             // Only a commit for the recorded job id runs the script. Clearing mJobId makes later
             // commits for that id return early, so jobcommit runs once.
             if (mJobId == null || (mJobId.equals(jobId) == false))
             {
                // Not the Job for us
                return;
             }
             
             mJobId = null;
         }

         if (logger.isDebugEnabled())
     		logger.debug("Enter CustomScriptFileHandler.jobCommit()");
         
         runScript(null, "jobcommit", jobHeaders);

         if (logger.isDebugEnabled())
     		logger.debug("Exit CustomScriptFileHandler.jobCommit()");
	}


	/**
	 * notification that a job has been aborted
	 */
	public void jobAbort(String jobId, java.util.HashMap jobHeaders)
	{
         // Only the currently started job is aborted

         synchronized(mLock)
         {
             // mJobId is left set here. After jobabort, a jobStart with the same id is still
             // ignored, and a jobCommit for it would still run.
             if (mJobId == null || (mJobId.equals(jobId) == false))
             {
                // Not the Job for us
                return;
             }
         }

         if (logger.isDebugEnabled())
         	logger.debug("Enter CustomScriptFileHandler.jobAbort()");
		
         runScript(null, "jobabort", jobHeaders);

         if (logger.isDebugEnabled())
     		logger.debug("Exit CustomScriptFileHandler.jobAbort()");

	}
	
	
}
