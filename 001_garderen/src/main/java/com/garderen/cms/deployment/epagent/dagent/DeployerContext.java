package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.monitor.VgnStringMonitorCallback;
import com.garderen.monitor.config.MonitorConfigUtils;
import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * <pre>
 *  Title: DeployerContext
 *  Description: This class encapsulates all the important information about
 * 	the subscription from the CDS.
 * </pre>
 */

public class DeployerContext implements IDeployerContext, VgnStringMonitorCallback
{
	/**
	 * These fields are copied out of the headers when the context is built, so later changes to
	 * the header map do not reach them.
	 */
	private String mDeployentTypeId;
	private String mDeploymentTypeName;
	private String mContentTypeTypeCode;
	private String mStageName;
	private String mStageId;
	private String mCdsName;
	private String mCdsId;
	private String mEpName;
	private String mEpId;
	private String mDescription;
	private IDAConfig mDAConfig;
	/**
	 * The map passed in is kept as is, not copied. Puts made by the subscription constructor and
	 * the clear in cleanup act on the caller's map.
	 */
	private HashMap mHeaders;
	private static ContextLogger logger = LoggingManager.getContextLogger(DeployerContext.class);
	
	//Define the colors, used in formatting of the status and error monitor strings
	private static final String FONT_COLOR_RED 	= "<font color=\"crimson\">";
	private static final String FONT_COLOR_GREEN = "<font color=\"green\">";
	private static final String FONT_COLOR_BLUE 	= "<font color=\"blue\">";
	private static final String FONT_COLOR_END 	= "</font>";
	
	//Define all the allowed DA Statuses
	public static final String DA_STATUS_IDLE 		= FONT_COLOR_GREEN+"Idle"+FONT_COLOR_END;
	public static final String DA_STATUS_BUSY 		= FONT_COLOR_GREEN+"Busy"+FONT_COLOR_END;
	public static final String DA_STATUS_RESYNC 		= FONT_COLOR_BLUE+"Resync"+FONT_COLOR_END;
	public static final String DA_STATUS_SUSPENDED         = FONT_COLOR_RED+"Suspended"+FONT_COLOR_END;

	public static final String DA_STATUS_RECEIVING         = FONT_COLOR_GREEN+"Receiving Job"+FONT_COLOR_END;
	public static final String DA_STATUS_PROCESSING        = FONT_COLOR_GREEN+"Processing Job"+FONT_COLOR_END;
	public static final String DA_STATUS_ABORTING          = FONT_COLOR_RED+"Aborting Job"+FONT_COLOR_END;
	public static final String DA_STATUS_INITIALIZING      = FONT_COLOR_GREEN+"Initializing"+FONT_COLOR_END;
	public static final String DA_ERROR_NONE		        = FONT_COLOR_GREEN+"(none)"+FONT_COLOR_END;
	
	// Monitors
	private static final Object mLock = new Object();
	/**
	 * The monitors are static and are created once, by the first context that initializes. Their
	 * names use that context's monitor root, and that context is the string monitor callback.
	 */
	private static boolean mInitialized = false;
	private static VgnStringMonitor		mStatus = null;
	private static VgnStringMonitor		mCurrentError = null;
	private static VgnCounterMonitor	mJobsProcessed = null;
	private static VgnCounterMonitor	mItemsProcessed = null;
	private static String mStatusString 		= DA_STATUS_INITIALIZING;
	private static String mCurrentErrorString = DA_ERROR_NONE;
	
	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#hasCMSConnectivity()
	 */
	public boolean hasCMSConnectivity()
	{
		// No CMS connection is available to the DA
		return false;
	}
	
	/**
	 * <p>For DA startup, subscriptions are not created and the context
	 * needs to read in a file to get headers
	 * @param config the IDAConfig object for this context
	 * @param HeadersFile the file holding the serialized HashMap of headers
	 */
	public DeployerContext(IDAConfig config, String HeadersFile) 
	{ 
		// Any failure is logged as message 29 and the object is still built. Fields that were not
		// yet set stay null.
		try
		{
			if (logger.isDebugEnabled())
				logger.debug("Reading in DeployerContext headers");
			// If the file holds something other than a HashMap, the cast throws and is caught
			// below.
			mHeaders = (HashMap) DAUtil.readObjectFromFile(HeadersFile);
			initDeployerContext(config, mHeaders);           
	        }
	               
	    catch (Throwable t)
	    {
			MsgObject mo = DAMsg.getMsgObject("29", t, DAUtil.stackTrace(t));
			logger.error(mo);
	    }
		
	}
	
	/**
	 * <p>Creates the context from an already available set of headers
	 * @param config the IDAConfig object for this context
	 * @param headers the HashMap of headers for this context
	 */
	public DeployerContext(IDAConfig config, HashMap headers) 
	{ 
		try
		{
			mHeaders = headers;
			initDeployerContext(config, mHeaders);
	    }
	                
	    catch (Throwable t)
	    {
			MsgObject mo = DAMsg.getMsgObject("29", t, DAUtil.stackTrace(t));
			logger.error(mo);
	    }
		
	}
	
	/**
	 * <p>Creates the context from subscription information, adding the
	 * subscription values to the job headers
	 * @param config the IDAConfig object for this context
	 * @param subscriptionInfo the subscription information
	 * @param jobHeaders the HashMap of headers for this context
	 */
	public DeployerContext(
		IDAConfig config, 
		EpSubscription subscriptionInfo,
		HashMap      jobHeaders)
	{
		// Unlike the other constructors, this one has no catch, so an exception from a null
		// subscription or a null header map reaches the caller.
		if (logger.isDebugEnabled())
			logger.debug("Initializing DeployerContext");
		
		initDeployerContext(config, subscriptionInfo, jobHeaders);  	
	}
	
	/**
	 * <p>return the value for the status VgnStringMonitor
	 * @param vgnStringMonitor the VgnStringMonitor for this callback
	 * @return a String representing the current status
	 * @see com.garderen.monitor.VgnStringMonitorCallback#getStringMonitorValue(VgnStringMonitor)
	 */
	public String getStringMonitorValue(VgnStringMonitor vgnStringMonitor)
	{
		  // Monitors are matched by identity against the static instances. Any instance answers
		  // the same way because only static state is read.
		  if (vgnStringMonitor == mStatus) {
			synchronized(mLock) { return mStatusString; }
		}
		else if (vgnStringMonitor == mCurrentError) {
			synchronized(mLock) { return mCurrentErrorString; }
		}
		// Any monitor other than the two string monitors gets an empty string.
		return "";
	}

	/**
	 * <p>static method for updating the DeployerAgent's Current Status monitor
	 * callable by other classes in the DA to set the status monitor
	 * @param status the status string that will be displayed in the mmc
	 */
	public static void setDAStatus(String status) { //current status
		synchronized(mLock) {
			mStatusString = status;
		}
	}
	
	/**
	 * <p>static method for updating the DeployerAgent's Current Error monitor
	 * callable by other classes in the DA to set the error monitor
	 * @param error the error string that will be displayed in the mmc
	 */
	public static void setDAErrorStatus(String error) { //current error
		synchronized(mLock) {
			// This compares references. Only the DA_ERROR_NONE constant itself resets to the green
			// text; an equal string built elsewhere is wrapped in red.
			if (error != DA_ERROR_NONE) {
				//Set text to red as an error occurred
				mCurrentErrorString = FONT_COLOR_RED+error+FONT_COLOR_END;
			} else {
				//Set text to green as no errors occured
				mCurrentErrorString = DA_ERROR_NONE;
			}
		}
	}
	
	/**
	 * <p>static method for updating the DeployerAgent's Jobs Processed monitor
	 */
	public static void incDAJobsProcessed() { //total processed jobs
		// The counters are null until the first context initializes. Increments made before that
		// are dropped.
		if (mJobsProcessed != null) {
		  mJobsProcessed.increment();
		}
	}
	
	/**
	 * <p>static method for updating the DeployerAgent's Items Processed monitor
	 */
	public static void incDAItemsProcessed() { //total processed items
		if (mItemsProcessed != null) {
		  mItemsProcessed.increment();
		}
	}
	
	// For use by DeployerFactory
	private void initDeployerContext(IDAConfig config, EpSubscription subscriptionInfo, HashMap jobHeaders)
	{        
	    // Add all of the information from the Subscription info
	    jobHeaders.put("vgnContentDeploymentTypeId", 
	    				Integer.toString(subscriptionInfo.getDeploymentTypeId()));
	    // These puts write into the caller's map. They must run before the second
	    // initDeployerContext, which reads these keys back.
	    jobHeaders.put("vgnContentDeploymentTypeName", 
	                   subscriptionInfo.getDeploymentTypeName());
	    jobHeaders.put("vgnContentType", 
	    		subscriptionInfo.getTypeCode());
	    
		initDeployerContext(config, jobHeaders);    
	}
	
	/**
	 * <p>Initialize this deployer context using information from the headers
	 * and set up the DA monitors on first use
	 * @param config the IDAConfig object for this context
	 * @param headers the HashMap of headers for this context
	 */
	private void initDeployerContext(IDAConfig config, HashMap headers)
	{        
		// Set the current context headers
		mHeaders = headers;
		
		// Save the configuration object
		mDAConfig = config;

		// Populate strings with the CDS paths
		mDeployentTypeId = (String)mHeaders.get("vgnContentDeploymentTypeId");
		logger.debug("mDeployentTypeId="+mDeployentTypeId);
		mDeploymentTypeName = 
			(String)mHeaders.get("vgnContentDeploymentTypeName");
		logger.debug("mDeploymentTypeName="+mDeploymentTypeName);
		
		mStageId 	= (String)mHeaders.get("vgnStageId");
		mStageName 	= (String)mHeaders.get("vgnStageName");
		mCdsId 		= (String)mHeaders.get("vgnCdsId");
		mCdsName 	= (String)mHeaders.get("vgnCdsName");
		// Header keys are case sensitive. The EP keys start with a capital V, unlike the others.
		mEpId	 	= (String)mHeaders.get("VgnEpId");
		mEpName 	= (String)mHeaders.get("VgnEpName");
		
		// Set the context information
		mContentTypeTypeCode =
			(String)mHeaders.get("vgnContentType");
		logger.debug("\tmContentTypeTypeCode="+mContentTypeTypeCode);
		
		// Init Monitors
		if (mInitialized == false) {
			mInitialized = true;
			String monitorName;
			MsgObject monitorText;
			MsgObject monitorDesc;

			// Add Current Status Monitor
			monitorName = getMonitorPrefix()+"DACurrentStatus";
			monitorText = DAMsg.getMsgObject("25");	    	  	
			monitorDesc = DAMsg.getMsgObject("26");
			// Passing this makes the first context serve both string monitors for the whole class.
			mStatus = new VgnStringMonitor(monitorName, monitorText, monitorDesc, this);

		  	// Add Current Error Monitor
			monitorName = getMonitorPrefix() + "DACurrentError";
			monitorText = DAMsg.getMsgObject("27");	        
			monitorDesc = DAMsg.getMsgObject("28");
			mCurrentError = new VgnStringMonitor(monitorName, monitorText, monitorDesc, this);
		  			  	
			// Add Jobs Processed Monitor
			monitorName = getMonitorPrefix() + "DAJobsProcessed";
			monitorText = DAMsg.getMsgObject("42");	        
			monitorDesc = DAMsg.getMsgObject("43");
			mJobsProcessed = new VgnCounterMonitor(monitorName, monitorText, monitorDesc);
		  			  	
			// Add Items Processed Monitor
			monitorName = getMonitorPrefix() + "DAItemsProcessed";
			monitorText = DAMsg.getMsgObject("44");	        
			monitorDesc = DAMsg.getMsgObject("45");
			mItemsProcessed = new VgnCounterMonitor(monitorName, monitorText, monitorDesc);
		  			  	
			// Get Monitor Enabled From Config file
			ConfigSpaceLocal myConfigSpaceLocal = null;
			try
			{
				// A config file that fails to load is ignored, and the enablement step below is
				// skipped.
				myConfigSpaceLocal = new ConfigSpaceLocal(mDAConfig.getConfigFile());
			} catch (Exception e2){
				// Config unreadable: monitors keep their default enablement
			}
			if (myConfigSpaceLocal != null) {
				MonitorConfigUtils.setEnabledFromConfig(myConfigSpaceLocal, mDAConfig.getConfigId());
			}
		}
	}
	
	/**
	 * Perform cleanup of member variables so they can be gc'ed
	 */
	public void cleanup()
	{
		// Clear string variables
          mDeployentTypeId = null;
          mDeploymentTypeName = null;
          mContentTypeTypeCode = null;
          mStageName = null;
          mStageId = null;
          mCdsName = null;
          mCdsId = null;
          mEpName = null;
          mEpId = null;
          mDescription = null;
          
          // Clear objects
          mDAConfig  = null;
          // mHeaders must be non-null here. Clearing it also empties the map the caller passed in,
          // which other contexts built from the same map may share.
          mHeaders.clear();
          mHeaders = null;
	}

	/**
	* @see com.garderen.cms.endpoints.IDeployerContext#getDescription()
	*/
	public String getDescription()
	{
	     // The description is built once. Later calls to the type code or deployment type setters
	     // do not refresh it. For example, stage s1, CDS c1, EP e1, type code STFL and deployment
	     // type d give "[s1/c1/e1/StaticFile/d]". Null parts show as "null".
	     if (mDescription == null)
	     {
	        // Cache this as it won't change
			mDescription = "[" + 
			               getStageName() + "/" +
						   getCdsName() + "/" +
						   getEpName() + "/" +
						   getCMSObjectTypeName() + "/" +
						   getDeploymentType() + 
						   "]";
	     }
        return mDescription;		
	}
	
	/**
	* @see com.garderen.cms.endpoints.IDeployerContext#getStageName()
	*/
	public String getStageName()
	{
	    return mStageName;
	}

	/**
	 * <p>getter for the IDeployerContext's Stage Id
	 * @return id of this context's stage 
	 */
	public String getStageId()
	{
		return mStageId;
	}
	
	/**
	* @see com.garderen.cms.endpoints.IDeployerContext#getCdsName()
	*/
	public String getCdsName()
	{
		return mCdsName;
	}

	/**
	 * <p>getter for the IDeployerContext's CDS Id
	 * @return id of this context's cds
	 */
	public String getCdsId()
	{
		return mCdsId;
	}

	/**
	* @see com.garderen.cms.endpoints.IDeployerContext#getEpName()
	*/
	public String getEpName()
	{
		// Return the name of the EP
		return mEpName;
	}

	/**
	 * <p>getter for the IDeployerContext's EP Id
	 * @return id of this context's ep
	 */
	public String getEpId()
	{
		// Return the id of the EP
		return mEpId;
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getCMSObjectType()
	 */
	public CMSObjectType getCMSObjectType()
	{
		// This always returns null, because there is no CMS connection.
		return null;
	}
	
	public String getCMSObjectTypeName()
	{
		return getCMSObjectTypeName(mContentTypeTypeCode);
	}
	
	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getCMSObjectTypeName()
	 */
	public static String getCMSObjectTypeName(String typecode)
	{
		// typecode should be STFL, RCRD or TAXO. A null or any other code gives null.
		String objTypeName = null;
		// Determine the CMSObject Type
		if ("STFL".equals(typecode)) { 
			objTypeName = "vignette.ejb.cms.StaticFile";		
		}
		else if ("RCRD".equals(typecode)) { 
			objTypeName = "vignette.ejb.cms.Record";		
		}
		else if ("TAXO".equals(typecode)) { 
			objTypeName = "vignette.ejb.cms.Taxonomy";
		}
		if (objTypeName == null) {
			return null;
		}
		
		// This keeps the text after the last dot, so "vignette.ejb.cms.Record" gives "Record".
		int index = objTypeName.lastIndexOf('.');
		return objTypeName.substring(index + 1);
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getCMSObjectJNDIName()
	 */
	public String getCMSObjectJNDIName()
	{
		// Determine the CMSObject Type
		if ("STFL".equals(mContentTypeTypeCode)) { 
			// A null or unrecognized code returns null, and DeployerFactory then finds no deployer.
			return "vignette.ejb.cms.StaticFile";		
		}
		else if ("RCRD".equals(mContentTypeTypeCode)) { 
			return "vignette.ejb.cms.Record";		
		}
		else if ("TAXO".equals(mContentTypeTypeCode)) { 
			return "vignette.ejb.cms.Taxonomy";
		}
		return null;
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getCMSObjectTypeCode()
	 */
	public String getCMSObjectTypeCode()
	{
		return mContentTypeTypeCode;
	}
	
	/**
	 * This does not reset the cached description.
	 */
	public void setCMSObjectTypeCode(String code)
	{
		mContentTypeTypeCode = code;
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getDeploymentType()
	 */
	public String getDeploymentType()
	{
		return mDeploymentTypeName;
	}
	
	public void setDeploymentTypeName(String type)
	{
		mDeploymentTypeName = type;
	}
	
	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getDeploymentTypeId()
	 */
	public String getDeploymentTypeId() {
		return mDeployentTypeId;
	}

	public void setDeploymentTypeId( String typeId) {
		mDeployentTypeId = typeId;
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#isShuttingDown()
	 */
	public boolean isShuttingDown()
	{
		return false;
	}

	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getDeploymentAgentConfigId()
	 */
	public String getDeploymentAgentConfigId()
	{
		// Return the Config Id of this DA
		return mDAConfig.getConfigId();
	}
	
	/**
	 * @see com.garderen.cms.endpoints.IDeployerContext#getDeploymentAgentConfigFile()
	 */
	public String getDeploymentAgentConfigFile()
	{
		// Return the Config file of this DA
		return mDAConfig.getConfigFile();
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.cms.endpoints.IDeployerContext#isSuspended()
	 */
	public boolean isSuspended() {
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.garderen.cms.endpoints.IDeployerContext#isResyncMode()
	 */
	public boolean isResyncMode() {
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.garderen.cms.endpoints.IDeployerContext#getStateString(boolean)
	 */
	public String getStateString(boolean bHTML) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.cms.endpoints.IDeployerContext#getModeMsgObject(boolean)
	 */
	public String getModeMsgObject(boolean bHTML){
		return null;
	}
    
	/**
	 * <p>Get the monitor prefix for this specific context
	 * @return monitorPrefix that is used by the MonitorManager to create monitors
	 */
	public String getMonitorPrefix()
	{
		// This needs mDAConfig set, so it fails after cleanup or after a constructor that failed
		// before storing the config.
		return mDAConfig.getMonitorRoot();
	}

  /**
   * <p>Return the headers for this context
   */
  public HashMap getHeaders()
  { 
     return mHeaders;
  }
}
