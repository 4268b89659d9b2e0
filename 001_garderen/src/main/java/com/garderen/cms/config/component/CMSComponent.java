package com.garderen.cms.config.component;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.authn.AuthnBundle;
import com.garderen.cms.config.mgr.NewCMSProductActionMgr;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.pws.config.component.PWSComponent;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;

/**
 * Configuration component of type "vcm.cms". Most getters read a named config variable through
 * getVariableValue. Numeric getters wrap parse failures in ConfigException, and only some supply a
 * default when the variable is absent.
 */
public class CMSComponent extends ConfigComponent {
	public static String TYPE_STR = "vcm.cms";
	public static String NODE_NAME_STR = "vcms";

	public static String SYSTEM_USER = "SYSTEM_USER";
	public static String SYSTEM_PASSWORD = "SYSTEM_PASSWORD";
	public static String APPSERVER_ADMIN_NAME = "APPSERVER_ADMIN_NAME";
	public static String APPSERVER_ADMIN_PASSWORD = "APPSERVER_ADMIN_PASSWORD";
	public static String TEMP_DIR = "TEMP_DIR";
	public static String VIGNETTE_CMS_HOST = "VIGNETTE.CMS.HOST";
	public static String VIGNETTE_CMS_PORT = "VIGNETTE.CMS.PORT";
	public static String VIGNETTE_CMS_PROTOCOL = "VIGNETTE.CMS.PROTOCOL";
	public static String VIGNETTE_CMS_ADMIN_USER = "VIGNETTE.CMS.ADMIN_USER";
	public static String VIGNETTE_CMS_ADMIN_PASSWORD = "VIGNETTE.CMS.ADMIN_PASSWORD";
	public static String OBJ_HISTORY_MAX_ENTRIES = "OBJ_HISTORY_MAX_ENTRIES";
	public static String OBJ_HISTORY_DATE_RANGE = "OBJ_HISTORY_DATE_RANGE";
	public static String DEPLOYMENT_POPULATE_MGMT_DOCROOT = "DEPLOYMENT_POPULATE_MGMT_DOCROOT";
	public static String DEFAULT_BULK_CHUNK_SIZE = "DEFAULT_BULK_CHUNK_SIZE";
	public static String DEFAULT_BULK_CHUNK_TIMEOUT= "DEFAULT_BULK_CHUNK_TIMEOUT";
	public static String LICENSE_KEY = "LICENSE_KEY";
	public static String SERIAL_NUMBER = "SERIAL_NUMBER";
	/**
	 * These are resolved once at class initialization. The NAME and JNDI constants both come from
	 * getJNDIName, so each pair holds the same string.
	 */
	public static final String CMS_DS_TX_NAME = VgnVcmResources.getTxDataSource().getJNDIName();
	public static final String CMS_DS_TX_DESCRIPTION = VgnVcmResources.getTxDataSource().getDescription();
	public static final String CMS_DS_TX_JNDI = VgnVcmResources.getTxDataSource().getJNDIName();
	public static final String CMS_DS_NONTX_NAME = VgnVcmResources.getNonTxDataSource().getJNDIName();
	public static final String CMS_DS_NONTX_DESCRIPTION = VgnVcmResources.getNonTxDataSource().getDescription();
	public static final String CMS_DS_NONTX_JNDI = VgnVcmResources.getNonTxDataSource().getJNDIName();


	public static String ENABLE_WFDEFAULT = "ENABLE_WFDEFAULT";
	public static String WF_CHECKPOINT_START_TIME = "WF_CHECKPOINT_START_TIME";
	public static String WF_CHECKPOINT_END_TIME  = "WF_CHECKPOINT_END_TIME";
	public static String WF_CHECKPOINT_INTERVAL  = "WF_CHECKPOINT_INTERVAL";
	public static String WF_CHECKPOINT_INTERVAL_TYPE
								 = "WF_CHECKPOINT_INTERVAL_TYPE";
	public static String WF_CHECKPOINT_PURGE_AUDIT
								 = "WF_CHECKPOINT_PURGE_AUDIT";
	public static String WF_CHECKPOINT_PURGE_MAX
								 = "WF_CHECKPOINT_PURGE_MAX";

	public static String WF_MAIL_SESSION_NAME = "Workflow Mail Session";
	public static String WF_MAIL_TRANSPORT_HOST = "localhost";
	public static String WF_MAIL_JNDI_NAME = "vignette.mail.pws.WorkflowMail";
	public static String WF_MAIL_PROTOCOL = "smtp";

	public static String WF_ADAPTER_CLASSNAME = "WF_ADAPTER_CLASS_NAME";
	public static String WF_EVENT_LISTENER_CLASSNAMES
								= "WF_EVENT_LISTENER_CLASS_NAMES";
	public static String WF_NOTIFIER_CLASSNAME
								= "WF_NOTIFIER_CLASS_NAME";
	public static final String ASSIGNMENT_EMAIL_ENABLE
								= "ASSIGNMENT_EMAIL_ENABLE";
	public static final String COMPLETION_EMAIL_ENABLE
								= "COMPLETION_EMAIL_ENABLE";
	public static final String ESCALATION_EMAIL_ENABLE
								= "ESCALATION_EMAIL_ENABLE";
	public static final String ASSIGNMENT_EMAIL_URI
								= "ASSIGNMENT_EMAIL_URI";
	public static final String COMPLETION_EMAIL_URI
								= "COMPLETION_EMAIL_URI";
	public static final String ESCALATION_EMAIL_URI
								= "ESCALATION_EMAIL_URI";
	
	public static final String JOB_SUSPEND_EMAIL_URI
								= "JOB_SUSPEND_EMAIL_URI";

	public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI = 
								 "AUTOPUBLISH_ADVISORY_EMAIL_URI";
	
	public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI = 
								 "AUTOPUBLISH_UNPUBLISH_EMAIL_URI";
	
	
	public static final String EMAIL_DISPLAY_NAME
								= "EMAIL_DISPLAY_NAME";


	public static final String MONITOR_SYSTEM_INTERVAL
								= "MONITOR_SYSTEM_INTERVAL";	
	public static final String MONITOR_SEGMENT_INTERVAL
								= "MONITOR_SEGMENT_INTERVAL";	
	public static final String MONITOR_ARCHIVE_INTERVAL
								= "MONITOR_ARCHIVE_INTERVAL";	
	public static final String MONITOR_SEARCH_INTERVAL
								= "MONITOR_SEARCH_INTERVAL";
	public static final String MONITOR_DP_JOB_INTERVAL
								= "MONITOR_DP_JOB_INTERVAL";
	// setting for interval for restarting job completion event monitoring
	public static final String MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD
								= "MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD";
	public static final int DEFAULT_MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD = 7200;
	public static final String MONITOR_DP_ENDPOINT_INTERVAL
								= "MONITOR_DP_ENDPOINT_INTERVAL";
	public static final String MONITOR_DP_ENDPOINT_HEARTRATE
								= "MONITOR_DP_ENDPOINT_HEARTRATE";

	public static final String MONITOR_DP_RESOURCE_INTERVAL
								= "MONITOR_DP_RESOURCE_INTERVAL";
	public static final String MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD
								= "MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD";
	public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD
								= "MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD";
	public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE
								= "MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE";
	// default snapshot garbage collection chunk size
	public static final int DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE = 20;
	
	public static final String MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES
								= "MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES";
	
	// Whether to remove empty directories during resource cleanup; defaults to true.
	public static final boolean DEFAULT_MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES = true;

	public static final String ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL
								= "ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL";

	public static final String DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
								= "DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
								= "DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
								= "DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
								= "GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
								= "RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	
	public static final String FILE_SYSTEM_RETRY_COUNT = "FILE_SYSTEM_RETRY_COUNT";
	
	public static final String FILE_SYSTEM_RETRY_DELAY = "FILE_SYSTEM_RETRY_DELAY";
	// Patch upgrade variable
	public static final String UPGRADE_STATUS = "UPGRADE_STATUS";
	 
	public static final String ASSIGN_EMAIL_SUBJECT 
								= "ASSIGN_EMAIL_SUBJECT";

	public static final String ASSIGN_EMAIL_BODY 
								= "ASSIGN_EMAIL_BODY";

    public static final String VCM_PRODUCT_CODE = "VCM";
    
    public static final String MGMT_DA_DOCROOT_NAME = "dagent_docroot";
    
    public static final String  ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING  = "ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING";
    
    /**
     * Filled lazily by getCSComponent. Null until the first call.
     */
    private CSComponent mCSComponent = null;


    public CMSComponent(String pCfgId, IConfigSpaceCS pIConfigSpaceCS)
    {
    	// TYPE_STR is passed to the superclass as this component's type.
    	super(pCfgId,TYPE_STR, pIConfigSpaceCS);
    }
    
    /**
     * Return the name of the current type of configuration component.
     */
    public String getName(){
    	return "VCM Server Component";
    }

    /**
     * Return the name of the default configuration node name
     */
    public static String getNodeName(){
	   return NODE_NAME_STR;
    }

    /**
     * Return localized label of the current configuration component.
     * @return the localized label of the current configuration component.
     */
    public String getLabel(){
    	return "VCM Server Component";
    }

    /**
     * Return the message object for localization.
     */ 
    public MsgObject getLabelMsgObj(){
       return CfgCompMsg.getMsgObject("4");
    } 
    
    /**
     * Determine if the logical delete is enabled.
     * @return false always
     */
    public boolean getLogicalDelete()
		throws ConfigException {
		// Logical delete is never enabled for this component.
		return false;
    }

    /**
     * Method to get Workflow Default Property.
     * Determines whether default system wide workflow process to be used for
     * objects that don't have their own default assigned
     * @return True or False do we have default workflow property
     * @throws ConfigException
     */
    public boolean getEnableWfDefault()
    	throws ConfigException
    {    	
    	String strWfDefault = getVariableValue(ENABLE_WFDEFAULT);
    	// Boolean.valueOf is true only for "true" in any case. Null, empty or any other text
    	// disables the default workflow.
    	boolean wfDefault =  Boolean.valueOf(strWfDefault).booleanValue();
        return wfDefault;
    }

    /**
     * Method to get the checkpoint interval.
     * @return the checkpoint interval
     * @throws ConfigException
     */
    public int getWfCheckPointInterval()
    	throws ConfigException
    {
    	String strInterval = getVariableValue(WF_CHECKPOINT_INTERVAL);
		int interval = 0;
	 	try {
			// Integer.decode accepts decimal, hex ("0x1F" or "#1F") and octal with a leading zero,
			// so "010" yields 8, not 10. Only NumberFormatException is caught, so a missing
			// variable escapes as NullPointerException instead of ConfigException.
			interval = Integer.decode(strInterval).intValue();
 		} catch (NumberFormatException ex) {
			throw new ConfigException(
				"CMSComponent: " + WF_CHECKPOINT_INTERVAL + " not an integer");
		}
        return interval;
    }

	/**
     * Method to get the checkpoint interval type.
     * @return the Calendar field of the interval type
     * @throws ConfigException
     */
    public int getWfCheckPointIntervalType()
    	throws ConfigException
    {
    	String strType = getVariableValue(WF_CHECKPOINT_INTERVAL_TYPE);
		int    type = 0;

		// Matching is exact and case-sensitive. "minute" or an unlisted unit such as WEEK raises
		// ConfigException, and a null variable throws NullPointerException. The value returned is
		// a Calendar field constant, not a count.
		if (strType.compareTo("SECOND") == 0)
			type = Calendar.SECOND;
		else if (strType.compareTo("MINUTE") == 0)
			type = Calendar.MINUTE;
		else if (strType.compareTo("DATE") == 0)
			type = Calendar.DATE;
		else if (strType.compareTo("HOUR")==0)
			type = Calendar.HOUR;
		else if (strType.compareTo("YEAR") == 0)
			type = Calendar.YEAR;
		else
		throw new ConfigException("CMSComponent: "
						   + strType + " not a valid interval type");
		return type;
	}

    /**
     * Method to get the checkpoint start time
     * @return the start time, or null if not set
     * @throws ConfigException
     */
    public Date getWfCheckPointStartTime()
    	throws ConfigException
    {
	    try {
			String strTime = getVariableValue(WF_CHECKPOINT_START_TIME);
            // An unset or empty start time means no checkpoint start and returns null rather than
            // throwing.
            if (strTime == null || strTime.length() == 0)
            	return null;
			// The US short date-time pattern is fixed so parsing does not depend on the server
			// locale, for example "3/7/24 2:30 PM". A new formatter is built on every call because
			// DateFormat instances are not thread-safe.
			DateFormat formatter =
                   DateFormat.getDateTimeInstance(DateFormat.SHORT,
						    					  DateFormat.SHORT, Locale.US);        
			Date time = formatter.parse(strTime);
        	return time;
		} catch (ParseException e) {
        	throw new ConfigException(
        		"CMSComponent: " + e.getMessage());
        }
    }

    /**
     * Method to get the checkpoint end time
     * @return the end time, or null if not set
     * @throws ConfigException
     */
    public Date getWfCheckPointEndTime()
    	throws ConfigException
    {
		try {
			String strTime = getVariableValue(WF_CHECKPOINT_END_TIME);
            // An unset or empty end time returns null.
            if (strTime == null || strTime.length() == 0)
            	return null;
			DateFormat formatter =
                   DateFormat.getDateTimeInstance(DateFormat.SHORT,
							    DateFormat.SHORT, Locale.US);
        	Date time = formatter.parse(strTime);
        	return time;
		} catch (ParseException e) {
        	throw new ConfigException(
        		"CMSComponent: " + e.getMessage());
        }
    }

    /**
     * Method to get to purge workflow audit trials
     * @return purging workflow audit trails
     * @throws ConfigException
     */
    public String getWfCheckPointPurgeAudit()
    	throws ConfigException
    {
    	return getVariableValue(WF_CHECKPOINT_PURGE_AUDIT);
    }

    /**
     * Method to get the maximum milestones to purge
     * @return max milestones to purge
     * @throws ConfigException
     */
    public int getWfCheckPointPurgeMax()
    	throws ConfigException
    {
		try{
	    	String strMax = getVariableValue(WF_CHECKPOINT_PURGE_MAX);
            // Catching Exception also wraps the NullPointerException from a missing variable, so
            // any missing or non-numeric value becomes a ConfigException.
            return Integer.decode(strMax).intValue();
		}catch(Exception e){
        	throw new ConfigException(
        		"CMSComponent: " + e.getMessage());
        }        
    }

    /**
     * Method to get host name
     * @return host name
     * @throws ConfigException
     */
    public String     getHost()  throws ConfigException {
		return getCSComponent().getHost();
    }

    /**
     * Method to get port number
     * @return port number
     * @throws ConfigException
     */
    public int      getHttpPort()  throws ConfigException
    {
		// Same value as getPort. Both come from the shared CSComponent.
		return getPort();
    }
    
    /**
     * Method to get port number
     * @return port number
     * @throws ConfigException
     */
    public int      getPort()  throws ConfigException
    {
		return getCSComponent().getPort();
    }

    /**
    * Method to get SSL port number
    * @return SSL port number
    * @throws ConfigException
    */
    public int      getSSLPort()  throws ConfigException
    {
        return getCSComponent().getSSLPort();
    }
    
    
    public String getWfAssignmentEmailEnable() throws ConfigException
    {
		return getVariableValue(ASSIGNMENT_EMAIL_ENABLE);
    }

    public String getWfCompletionEmailEnable() throws ConfigException
    {
		return getVariableValue(COMPLETION_EMAIL_ENABLE);
    }

	public String getWfEscalationEmailEnable() throws ConfigException
	{
			return getVariableValue(ESCALATION_EMAIL_ENABLE);
	}


	public int getMonitorSystemInterval() throws ConfigException
	{
		try{
			// No default applies here. A missing, empty or non-numeric value raises
			// ConfigException.
			String strInterval = getVariableValue(MONITOR_SYSTEM_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}

	}

	public int getMonitorSegmentInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_SEGMENT_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorArchiveInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_ARCHIVE_INTERVAL);
			// Only a missing (null) variable falls back to 60. An empty string is still passed to
			// decode and fails as ConfigException.
			if (strInterval == null)
				return Integer.decode("60").intValue();
			else
				return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
		
	}


	public int getMonitorSearchInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_SEARCH_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
		
	}


	public int getMonitorDpJobInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_JOB_INTERVAL);
			if (strInterval == null)
				return Integer.decode("60").intValue();
			else
				return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpEndpointInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_ENDPOINT_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpEndpointHeartrate() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_ENDPOINT_HEARTRATE);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpResourceInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_RESOURCE_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpResourceJobGCThreshold() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpResourceSnapshotGCThreshold() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getMonitorDpResourceSnapshotGCChunkSize() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE);
			// A null variable falls back to the default of 20. An empty or non-numeric value fails
			// as ConfigException.
			if (strInterval == null)
				return DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE;
			else
				return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}
	
	public boolean getMonitorDpResourceRemoveEmptyDirectories() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES);
			// parseBoolean is true only for "true" in any case. The default of true applies only
			// when the variable is null, so an empty string yields false.
			if (strInterval == null)
				return DEFAULT_MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES;
			else
				return Boolean.parseBoolean(strInterval);
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}
	
	public int getMonitorDpJobCompletionEventRestartThreshold() throws ConfigException
	{
		try {
			String strInterval = getVariableValue(MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD);
			if (strInterval == null) {
				// The fallback comes from NewCMSProductActionMgr's string constant, decoded like a
				// configured value. It does not come from the int constant in this class.
				return Integer.decode(NewCMSProductActionMgr.DEFAULT_MONITOR_DP_JOB_COMPLETION_EVENT_RESTART_THRESHOLD)
						.intValue();
			} else {
				return Integer.decode(strInterval).intValue();
			}
		} catch (Exception e) {
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	public int getECDPollingInterval() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getDMIECDTimeout() throws ConfigException
	{		
		try{
			String strInterval = getVariableValue(DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getDMUECDTimeout() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getDMCECDTimeout() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getGORECDTimeout() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}


	public int getRMOECDTimeout() throws ConfigException
	{
		try{
			String strInterval = getVariableValue(RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return Integer.decode(strInterval).intValue();
		}catch(Exception e){
			throw new ConfigException(
				"CMSComponent: " + e.getMessage());
		}
	}

	public int getFileSystemRetryCount() throws ConfigException
	{
		try
		{
			String strInterval = getVariableValue(FILE_SYSTEM_RETRY_COUNT);
			// A null variable means 10 retries. An empty or malformed value fails as
			// ConfigException.
			if (strInterval == null)
				return Integer.decode("10").intValue();
			else
				return Integer.decode(strInterval).intValue();
		}
		catch( Exception e )
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}

	public int getFileSystemRetryDelay() throws ConfigException
	{
		try
		{
			String strInterval = getVariableValue(FILE_SYSTEM_RETRY_DELAY);
			// A null variable means a delay of 100. An empty or malformed value fails as
			// ConfigException.
			if (strInterval == null)
				return Integer.decode("100").intValue();
			else
				return Integer.decode(strInterval).intValue();		
		}
		catch( Exception e )
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}

	/**
	 *  Get WF Email Subject
	 *   @return
	 *		String - The assignment email subject
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfAssignEmailSubject() throws ConfigException
	{
		return getVariableValue(ASSIGN_EMAIL_SUBJECT);
	}

	/**
	 *  Get WF Email BODY
	 *   @return
	 *		String - The assignment email body
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfAssignEmailBody() throws ConfigException
	{
		return getVariableValue(ASSIGN_EMAIL_BODY);
	}


	/**
     * Method to get the Agent component
     * @return the Agent component
     * @throws ConfigException
     */
    public CSAgentComponent getCSAgent()
    	throws ConfigException
    {
    	//CMS has a logical association with the agent
    	String[] agentIds = getIConfigSpace().getNodePathsRelatedTo(
    		getConfigId(),
			 "config.cfa",
			 ConfigRelation.LOGICAL_ASSOCIATION,
			 false
    	);

    	// Exactly one logically associated "config.cfa" node is required. Zero or several both
    	// raise ConfigException.
    	if (agentIds.length != 1) {
        	throw new ConfigException(
        		"CMSComponent should have only one agent"
        	);
    	}

    	CSAgentComponent agent = new CSAgentComponent(agentIds[0],
	   													getIConfigSpace());
    	return agent;
    }

	/**
	 * Reads the same APPSERVER_ADMIN_NAME variable as getAppserverAdminName.
	 */
	public String getWebLogicAdminName()
			throws ConfigException {
			return getVariableValue(APPSERVER_ADMIN_NAME);
		}
	
	/**
	 * Reads the same APPSERVER_ADMIN_PASSWORD variable as getAppserverAdminPassword.
	 */
	public String getWebLogicAdminPassword()
			throws ConfigException {
			return getVariableValue(APPSERVER_ADMIN_PASSWORD);
		}
	
	public String getAppserverAdminName()
			throws ConfigException {
			return getVariableValue(APPSERVER_ADMIN_NAME);
		}
	
	public String getAppserverAdminPassword()
			throws ConfigException {
			return getVariableValue(APPSERVER_ADMIN_PASSWORD);
		}
	
    
    /**
     * Method to get system user for authentication purpose
     * @return System user 
     * @throws ConfigException
     */
    public String getSystemUser()
    	throws ConfigException
    {
        return getVariableValue(SYSTEM_USER);
    }

    /**
     * Method to get system password for authentication purpose
     * @return System password
     * @throws ConfigException
     */
    public String getSystemPassword()
    	throws ConfigException
    {
        return getVariableValue(SYSTEM_PASSWORD);
    }


    /**
     * Method to get the root directory
     * @return root directory
     * @throws ConfigException
     */
    public String getRootDirectory()
    	throws ConfigException
    {
        // The path always uses forward slashes regardless of platform. For example, working
        // directory "/opt/w" and product name "p" give "/opt/w/vcm-p/vcms". Each call repeats the
        // agent and product lookups.
        return getCSAgent().getWorkingDirectory() + "/" +
               "vcm" + "-"+ this.getCMSProduct().getName() +
               "/" + NODE_NAME_STR;
    }

	/**
     * Method to get the temporary directory
     * @return temporary directory
     * @throws ConfigException
     */
    public String getTemporaryDirectory()
    	throws ConfigException
    {
        return VgnSystemProps.replacePlaceholders(getVariableValue(TEMP_DIR));
    }

	/**
	 * Get the classname that extends the IEngineAdapter interface and will be 
	 * instantiated at runtime to create and access process solutions.
	 * @return String the class name
	 * @throws ConfigException
	 */
	public String getWfEngineAdapterClassname() throws ConfigException
	{
		return getVariableValue(WF_ADAPTER_CLASSNAME);
	}

	/**
	 * Get a comma delimited list of the classes that implement the IWorkflowEventListener
	 * interface that will be notified about various workflow events.
	 * @return String the comma delimited list of listeners
	 * @throws ConfigException
	 */
	public String getWfEventListenerClassnames() throws ConfigException
	{
		return getVariableValue(WF_EVENT_LISTENER_CLASSNAMES);
	}

	/**
	 * Get the class name used to send the workflow notifications.
	 * @return String the notifier class name
	 * @throws ConfigException
	 */
	public String getWfNotifierClassname() throws ConfigException
	{
		
		return getVariableValue(WF_NOTIFIER_CLASSNAME);
	}

	 /**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	  *  assignments. 
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfAssignmentEmailUri() throws ConfigException
	{
		return getVariableValue(ASSIGNMENT_EMAIL_URI);
	}

	/**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	  *  Auto Publish Advisory. 
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getAutopublishAdvisoryEmailUri() throws ConfigException
	{
		return getVariableValue(AUTOPUBLISH_ADVISORY_EMAIL_URI);
	}
	
	/**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	  *  Auto Publish Unpublish. 
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getAutopublishUnpublishEmailUri() throws ConfigException
	{
		return getVariableValue(AUTOPUBLISH_UNPUBLISH_EMAIL_URI);
	}
	
	/**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	  *  suspension. 
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getJobSuspendEmailUri() throws ConfigException
	{
		return getVariableValue(JOB_SUSPEND_EMAIL_URI);
	}
	
	 /**
	 *  Get the display name to use in the from: field of the email message.
	 *   @return
	 *		String - The display name
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfEmailDisplayName() throws ConfigException
	{
		return getVariableValue(EMAIL_DISPLAY_NAME);
	}    

	/**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	 *  completion.
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfProcessCompletionUri() throws ConfigException
	{
		return getVariableValue(COMPLETION_EMAIL_URI);
	}

	/**
	 *  Get the URI of the custom JSP page to use for
	 *  generating the notification email text for process instance
	  *  escalation. 
	 *   @return
	 *		String - The uri
	 *   @exception
	 *       ConfigException : if getvar() failure
	*/
	public String getWfEscalationEmailUri() throws ConfigException
	{
		return getVariableValue(ESCALATION_EMAIL_URI);
	}    	



	public String getVersion()
		throws  ConfigException {

		return getCSComponent().getVersion();
	}


	public int getObjHistoryMaxEntries() throws ConfigException {
		// Integer.parseInt reads decimal only, unlike the Integer.decode getters above. It also
		// throws NumberFormatException for null, so a missing variable ends up as ConfigException
		// here.
		try { return Integer.parseInt(getVariableValue(OBJ_HISTORY_MAX_ENTRIES));
		} catch(NumberFormatException ex) {
			throw new ConfigException("CMSComponent: OBJ_HISTORY_MAX_ENTRIES not an integer");
		}
	}

	public int getObjHistoryDateRange() throws ConfigException {
		try { return Integer.parseInt(getVariableValue(OBJ_HISTORY_DATE_RANGE));
		} catch(NumberFormatException ex) {
			throw new ConfigException("CMSComponent: OBJ_HISTORY_DATE_RANGE not an integer");
		}
	}

	public boolean getDeploymentPopulateMgmtDocroot()
			throws ConfigException {
			String result = getVariableValue(DEPLOYMENT_POPULATE_MGMT_DOCROOT);
			// An absent variable means true. Any present value other than "true" (in any case)
			// means false.
			return (result == null) ? true : Boolean.valueOf(result).booleanValue();
		}
	
	public int getDefaultBulkChunkSize() throws ConfigException {
		try { 
			return Integer.parseInt(getVariableValue(DEFAULT_BULK_CHUNK_SIZE));
		} catch(NumberFormatException ex) {
			throw new ConfigException("CMSComponent: DEFAULT_BULK_CHUNK_SIZE not an integer");
		}
	}
	
	public int getDefaultBulkTimeout() throws ConfigException {
		try {
			return Integer.parseInt(getVariableValue(DEFAULT_BULK_CHUNK_TIMEOUT));
		} catch(NumberFormatException ex) {
			throw new ConfigException("CMSComponent: DEFAULT_BULK_CHUNK_TIMEOUT not an integer");
		}
	}
	
	public String[] getVCTDIds() throws ConfigException {
		String[] vctdIds = getIConfigSpace().getNodePathsRelatedTo(
			getConfigId(),
			DAComponent.VCM_DA_TYPE_STR,
			ConfigRelation.LOGICAL_INCLUSION,
			true
		);
		return vctdIds;
	}

	public String[] getStageIds() throws ConfigException {
		// Without a content delivery services id, an empty array is returned rather than null, and
		// the config space is not queried.
		String parent = getCMSProduct().getContentDeliverySvcsId();
		String[] stageIds = new String[0];
		if((parent != null) && (parent.length() > 0)){
			stageIds = getIConfigSpace().getNodePathsRelatedTo(
				parent,
				StageComponent.TYPE_STR,
				ConfigRelation.LOGICAL_INCLUSION,
				true
			);
		}
		return stageIds;
	}

	// common
	public String getHandlerRegistryCfgId() throws ConfigException {
		// The registry node path is the base path of this component's config id plus the
		// registry's node name.
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		return nodePath.getBasePath() + "/" + RegHandlerComponent.NODE_NAME;
	}
	public String getContentTypeRegistryCfgId() throws ConfigException {
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		return nodePath.getBasePath() + "/" + RegContentTypeComponent.NODE_NAME;
	}
	public String getResourceTypeRegistryCfgId() throws ConfigException {
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		return nodePath.getBasePath() + "/" + RegResourceTypeComponent.NODE_NAME;
	}

	/********************************************************************************/
	/* Common routines for accessing contained configurations						*/
	/********************************************************************************/

	/**
	 * @return CSComponent Component
	 */
	public CSComponent getCSComponent()
		throws ConfigException {

		// The CSComponent is looked up on first use and the same instance is reused by every host,
		// port, version and JNDI getter afterwards.
		if(mCSComponent == null){
			mCSComponent = CSComponent.getCSComponent(getIConfigSpace());
		}
		return mCSComponent;
	}

	/**
	 * Get the JNDIComponent component of the CMSComponent component
	 * @return JNDIComponent Component
	 */
	public JNDIComponent getJNDIComponent()
		throws ConfigException {
		return getCSComponent().getJNDIComponent();
	}

	public JDBCComponent getJDBCComponent()
		throws ConfigException
	{
		// Exactly one physically included "common.jdbc" component is required. Several also
		// produce the "No JDBC Component found" message.
		String[] ids=getPhysicallyIncludedComponentIds("common.jdbc");
		if(ids.length != 1){
			throw new ConfigException("No JDBC Component found");
		}
		return new JDBCComponent(ids[0], getIConfigSpace());
	}

    /*
     * Method to get my system context properties for logging into the
     * CMS system
     * @return context Hashtable of environment variables
     * @throws ConfigException
     */
    public Hashtable getSystemContextProperties()
       throws ConfigException
    {
    	Hashtable jndiProps = getJNDIComponent().getJNDIProperties();

        // Hashtable rejects null values, so a missing system user, password, admin name or admin
        // password makes put throw NullPointerException. The entries written here replace any
        // same-named keys already in the JNDI properties.
        jndiProps.put(Context.SECURITY_PRINCIPAL, getSystemUser());
        jndiProps.put(Context.SECURITY_CREDENTIALS, getSystemPassword());

		jndiProps.put(VIGNETTE_CMS_HOST, getHost());		
		// The port is stored as a String because getAuthnBundle casts every one of these values to
		// String when it reads them back.
		jndiProps.put(VIGNETTE_CMS_PORT, Integer.toString(getPort()));
		jndiProps.put(VIGNETTE_CMS_PROTOCOL, getJNDIComponent().getProtocol());
        
        // The admin credentials come from the APPSERVER_ADMIN variables, not from the system user.
        jndiProps.put(VIGNETTE_CMS_ADMIN_USER, getAppserverAdminName());
        jndiProps.put(VIGNETTE_CMS_ADMIN_PASSWORD, getAppserverAdminPassword());
        
        return jndiProps;
    }

    /**
     * Method to get the Authentication information associated
     * with this VCM system
     * @return the authentication bundle
     * @throws ConfigException
     */
    public AuthnBundle getAuthnBundle()
       throws ConfigException
    {
        // Every failure while building the bundle, including runtime errors, becomes a
        // ConfigException that carries only the original message text.
        try
        {
            AuthnBundle aBundle = new AuthnBundle();

            Hashtable   ctx = getSystemContextProperties();
            // These casts depend on getSystemContextProperties storing host, port, protocol and
            // credentials as Strings.
            aBundle.setHost((String) ctx.get(VIGNETTE_CMS_HOST));
            aBundle.setPort((String) ctx.get(VIGNETTE_CMS_PORT));
            aBundle.setProtocol((String) ctx.get(VIGNETTE_CMS_PROTOCOL));
            aBundle.setUsername((String) ctx.get(Context.SECURITY_PRINCIPAL));
            aBundle.setPassword((String) ctx.get(Context.SECURITY_CREDENTIALS));
			// The auth type is taken from the app-server-specific defaults, not from
			// configuration.
			aBundle.setAuthType(AppServerSpecificsFactory.getAppServerSpecifics().getDefaultAuthType());
            return aBundle;
        }
        catch(Throwable t)
        {
            throw new ConfigException("CMSComponent: "
                   + t.getMessage());
        }
    }

	public String[] getRegisteredContentTypes() throws ConfigException {
		String[] icIds = getIConfigSpace().getNodePathsRelatedTo(
			getConfigId(),
			RegContentTypeComponent.TYPE_STR,
			ConfigRelation.LOGICAL_INCLUSION,
			true
		);
		return icIds;
	}
	public String[] getRegisteredResourceTypes() throws ConfigException {
		String[] irIds = getIConfigSpace().getNodePathsRelatedTo(
			getConfigId(),
			RegResourceTypeComponent.TYPE_STR,
			ConfigRelation.LOGICAL_INCLUSION,
			true
		);
		return irIds;
	}
	public String[] getRegisteredHandlerTypes()	throws ConfigException {
		String[] iaIds = getIConfigSpace().getNodePathsRelatedTo(
			getConfigId(),
			RegHandlerComponent.TYPE_STR,
			ConfigRelation.LOGICAL_INCLUSION,
			true
		);
		return iaIds;
	}
	public String[] getDAAllHandlerIds() throws ConfigException {
		// Unlike the registered-type getters, this uses the "related from" direction with physical
		// association.
		String[] iaIds = getIConfigSpace().getNodePathsRelatedFrom(
			getConfigId(),
			RegHandlerComponent.TYPE_STR,
			ConfigRelation.PHYSICAL_ASSOCIATION,
			true
		);
		return iaIds;
	}

	/**
	  * Get the workflow component
	  * @return PWSComponent Component
	  */
	 public PWSComponent getPWSComponent()
	 throws ConfigException {
		 // Exactly one physically included "pws" component is required. Several also report "No
		 // PWS Component found".
		 String[] ids=getPhysicallyIncludedComponentIds("pws");
		 if(ids.length != 1){
			 throw new ConfigException("No PWS Component found");
		 }
		 return new PWSComponent(ids[0], getIConfigSpace());
	 }


	/**
	 * Method to get the CMS product component
	 * @return CMS product
	 */
	public CMSProduct getCMSProduct() throws ConfigException {
		// Only the first related "vcm.cm.svcs" node is used. An empty result throws
		// ArrayIndexOutOfBoundsException rather than ConfigException.
		String [] parent = getIConfigSpace().getNodePathsRelatedFrom(
			getConfigId(),
			"vcm.cm.svcs",
			ConfigRelation.LOGICAL_INCLUSION,
			true
		);

        CMSProduct.ContentMgmtSvcs sv = new CMSProduct.ContentMgmtSvcs(parent[0], getIConfigSpace());
		return sv.getCMSProduct();
	}
	
	public String getLicenseKey() throws ConfigException
	{
		return getVariableValue(LICENSE_KEY);
	}

	public String getSerialNumber() throws ConfigException
	{
		return getVariableValue(SERIAL_NUMBER);
	}

	public int getServletEnginePort() throws ConfigException {
		return getCSComponent().getServletEnginePort();
	}

	public String getServletEngineHost() throws ConfigException {
		return getCSComponent().getServletEngineHost();
	}

	/**
	 * Method to get the mgmt DA docroot
	 * @return mgmt DA docroot
	 */
	public String getMgmtDADocroot() {
		// When the working-directory system property is unset, string concatenation yields a path
		// beginning with "null".
		return System.getProperty(CSLocalFactory.VGNWORKINGDIR) + File.separator + MGMT_DA_DOCROOT_NAME;
	}


	/**
	 * Method to get the upgrade status
	 * @return upgrade status
	 * @throws ConfigException
	 */
	public String getUpgradeStatus() throws ConfigException
	{
		return getVariableValue(UPGRADE_STATUS);
	}
	
	public String getEnableAutomaticTranslationStaleTracking() throws ConfigException 
	{
		return getVariableValue(ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING);
	}
	
	
    /*
    *Get the locales from ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING config variable to 
    *return the list of locales for which stale tracking is enabled.
    *@return List<Locale> The list of locales enabled.
    */
   
   public List<Locale> getEnableAutomaticTranslationStaleTrackingLocales() throws ConfigException{
	   
	   // The expected value is a comma-separated list of underscore-separated locale parts, for
	   // example "en_US,fr,de_DE_EURO". This yields three locales: language and country, language
	   // only, and language, country and variant.
	   String configValue=getVariableValue(ENABLE_AUTOMATIC_TRANSLATION_STALE_TRACKING);
	   List<Locale> localList=new ArrayList<Locale>();
	    
	   // An empty variable yields an empty list, never null.
	   if(!StringUtil.isEmpty(configValue)){
		   // Entries are not trimmed, so "en_US, fr" passes " fr" as the language. An empty middle
		   // entry such as in "en,,fr" becomes a one-part entry and adds new Locale("").
		   String values[]=configValue.split(",");
		   for(String value:values){
			   String[]localeBits=value.split("_");
			   Locale locale=null;
			  // Any exception while building a single locale skips that entry only, and the
			  // remaining entries are still processed.
			  try{
				   // Entries with more than three parts leave locale null and are skipped.
				   if(localeBits.length==3){
				       locale= new Locale(localeBits[0],localeBits[1],localeBits[2]);
				   } else if(localeBits.length==2){
					   locale= new Locale(localeBits[0],localeBits[1]);
				   }else if(localeBits.length==1){
					   locale= new Locale(localeBits[0]);  
				   }	
				   if(locale!=null){
		              localList.add(locale);
				   }	
			  }catch(Exception e){
				  // skip malformed locale entries
			  }	  
		   }
	   }	
	   return localList;
   } 
}
