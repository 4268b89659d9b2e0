/*
 * Reads the settings of one CMS server node out of a config space and hands them back as typed
 * Java values, along with lookups of related nodes in that space. Most getters pass a key constant
 * to the inherited getVariableValue and either return the raw string or convert it: booleans with
 * Boolean parsing, numbers with Integer.decode or Integer.parseInt, dates with a US short
 * date-time format, and an interval unit to a Calendar field. Host, ports, version and JNDI
 * details come from a CSComponent that is fetched once and cached in the only instance field.
 * getSystemContextProperties merges those details with the system and app-server credentials, and
 * getAuthnBundle copies part of that table into an AuthnBundle.
 */
package com.garderen.cms.config.component;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.authn.AuthnBundle;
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

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Context;

/**
 * Wraps a node of type vcm.cms. Each getter calls getVariableValue again on every call, and only
 * the CSComponent reference is kept between calls.
 */
public class CMSComponent extends ConfigComponent 
{
	//////////////////////////////////////////////////////////
	//
	// Constants
	//
	//////////////////////////////////////////////////////////
	public static String TYPE_STR 		= "vcm.cms";
	/**
	 * Node name returned by the static getNodeName. TYPE_STR above is the type that the
	 * constructor passes to the superclass.
	 */
	public static String NODE_NAME_STR 	= "vcms";
	
	/**
	 * These are key names only. The admin getters below, including getWebLogicAdminName, read
	 * APPSERVER_ADMIN_NAME and APPSERVER_ADMIN_PASSWORD instead of these two keys.
	 */
	public static String WEBLOGIC_NAME		= "WEBLOGIC_ADMIN_NAME";
	public static String WEBLOGIC_PASS		= "WEBLOGIC_ADMIN_PASSWORD";
	
	public static String SYSTEM_USER		= "SYSTEM_USER";
	public static String SYSTEM_PASSWORD	= "SYSTEM_PASSWORD";
	public static String APPSERVER_ADMIN_NAME	   = "APPSERVER_ADMIN_NAME";
	public static String APPSERVER_ADMIN_PASSWORD	   = "APPSERVER_ADMIN_PASSWORD";
	public static String TEMP_DIR			= "TEMP_DIR";
    /**
     * These are property-table keys, not config settings. getSystemContextProperties stores the
     * CMS host, port, protocol and admin credentials under these names, and getAuthnBundle reads
     * host, port and protocol back by them.
     */
    public static String VIGNETTE_CMS_HOST   = "VIGNETTE.CMS.HOST";
    public static String VIGNETTE_CMS_PORT   = "VIGNETTE.CMS.PORT";
    public static String VIGNETTE_CMS_PROTOCOL   = "VIGNETTE.CMS.PROTOCOL";
    public static String VIGNETTE_CMS_ADMIN_USER	= "VIGNETTE.CMS.ADMIN_USER";
    public static String VIGNETTE_CMS_ADMIN_PASSWORD = "VIGNETTE.CMS.ADMIN_PASSWORD";
	
	// CMS Settings
	public static String OBJ_HISTORY_MAX_ENTRIES	= "OBJ_HISTORY_MAX_ENTRIES";
	/**
	 * This key, OBJ_HISTORY_MAX_ENTRIES, and the payload and bulk keys below are read with
	 * Integer.parseInt, so only plain decimal text is accepted. The monitor and timeout keys go
	 * through Integer.decode instead.
	 */
	public static String OBJ_HISTORY_DATE_RANGE	= "OBJ_HISTORY_DATE_RANGE";
	public static String DEPLOYMENT_PAYLOAD_MAX_SIZE = "DEPLOYMENT_PAYLOAD_MAX_SIZE";
	public static String DEFAULT_BULK_CHUNK_SIZE = "DEFAULT_BULK_CHUNK_SIZE";
	public static String DEFAULT_BULK_CHUNK_TIMEOUT = "DEFAULT_BULK_CHUNK_TIMEOUT";
        public static String LICENSE_KEY        = "LICENSE_KEY";
        public static String SERIAL_NUMBER      = "SERIAL_NUMBER";
	
	
	// CMS jdbc tx datasource
	public static final String CMS_DS_TX_NAME = VgnVcmResources.getTxDataSource().getJNDIName();
	public static final String CMS_DS_TX_DESCRIPTION = VgnVcmResources.getTxDataSource().getDescription();
	/**
	 * NAME and JNDI both come from getJNDIName of the same data source, so they hold the same
	 * string. All six data-source constants are fetched once, at class initialisation, so an
	 * exception thrown by VgnVcmResources there stops the class from loading.
	 */
	public static final String CMS_DS_TX_JNDI = VgnVcmResources.getTxDataSource().getJNDIName();

	// CMS jdbc nontx datasource
	public static final String CMS_DS_NONTX_NAME = VgnVcmResources.getNonTxDataSource().getJNDIName();
	public static final String CMS_DS_NONTX_DESCRIPTION = VgnVcmResources.getNonTxDataSource().getDescription();
	/**
	 * Same pairing as the transactional set: NAME and JNDI are both the non-transactional data
	 * source's JNDI name.
	 */
	public static final String CMS_DS_NONTX_JNDI = VgnVcmResources.getNonTxDataSource().getJNDIName();
	
	// Workflow Settings
	public static String LOGICAL_DELETE									= "LOGICAL_DELETE";
	public static String ENABLE_WFDEFAULT						= "ENABLE_WFDEFAULT";
	public static String WF_CHECKPOINT_START_TIME				= "WF_CHECKPOINT_START_TIME";
	public static String WF_CHECKPOINT_END_TIME					= "WF_CHECKPOINT_END_TIME";
	public static String WF_CHECKPOINT_INTERVAL					= "WF_CHECKPOINT_INTERVAL";
	public static String WF_CHECKPOINT_INTERVAL_TYPE				= "WF_CHECKPOINT_INTERVAL_TYPE";
	public static String WF_CHECKPOINT_PURGE_AUDIT				= "WF_CHECKPOINT_PURGE_AUDIT";
	public static String WF_CHECKPOINT_PURGE_MAX					= "WF_CHECKPOINT_PURGE_MAX";
	/**
	 * Unlike the keys around them, these four hold fixed values (a session name, a mail host, a
	 * JNDI name and a protocol). This class never looks them up through getVariableValue.
	 */
	public static String WF_MAIL_SESSION_NAME					= "Workflow Mail Session";
	public static String WF_MAIL_TRANSPORT_HOST					= "localhost";
	public static String WF_MAIL_JNDI_NAME						= "vignette.mail.pws.WorkflowMail";
	public static String WF_MAIL_PROTOCOL						= "smtp";
	public static String WF_ADAPTER_CLASSNAME					= "WF_ADAPTER_CLASS_NAME";
	public static String WF_EVENT_LISTENER_CLASSNAMES			= "WF_EVENT_LISTENER_CLASS_NAMES";
	public static String WF_NOTIFIER_CLASSNAME					= "WF_NOTIFIER_CLASS_NAME";

	// Workflow email notification settings
	public static final String ASSIGNMENT_EMAIL_ENABLE	=	"ASSIGNMENT_EMAIL_ENABLE";
	public static final String COMPLETION_EMAIL_ENABLE	=	"COMPLETION_EMAIL_ENABLE";
	public static final String ESCALATION_EMAIL_ENABLE	=	"ESCALATION_EMAIL_ENABLE";
	public static final String ASSIGNMENT_EMAIL_URI		=	"ASSIGNMENT_EMAIL_URI";
	public static final String COMPLETION_EMAIL_URI		=	"COMPLETION_EMAIL_URI";
	public static final String ESCALATION_EMAIL_URI		=	"ESCALATION_EMAIL_URI";
	public static final String JOB_SUSPEND_EMAIL_URI		=	"JOB_SUSPEND_EMAIL_URI";
    public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI		=	"AUTOPUBLISH_ADVISORY_EMAIL_URI";
    public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI		=	"AUTOPUBLISH_UNPUBLISH_EMAIL_URI";
	public static final String EMAIL_DISPLAY_NAME		=	"EMAIL_DISPLAY_NAME";
	
	// Monitor interval settings
	public static final String MONITOR_ARCHIVE_INTERVAL			=	"MONITOR_ARCHIVE_INTERVAL";
	public static final String MONITOR_SEARCH_INTERVAL			=	"MONITOR_SEARCH_INTERVAL";
	public static final String MONITOR_DP_JOB_INTERVAL			=	"MONITOR_DP_JOB_INTERVAL";
	public static final String MONITOR_DP_ENDPOINT_INTERVAL			=	"MONITOR_DP_ENDPOINT_INTERVAL";
	public static final String MONITOR_DP_ENDPOINT_HEARTRATE			=	"MONITOR_DP_ENDPOINT_HEARTRATE";
	public static final String MONITOR_DP_RESOURCE_INTERVAL			=	"MONITOR_DP_RESOURCE_INTERVAL";
	public static final String MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD	=	"MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD";
	public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD	=	"MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD";
	public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE	=	"MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE";
	/**
	 * Fallback used by getMonitorDpResourceSnapshotGCChunkSize only when the setting is absent
	 * (null). An empty or non-numeric value still fails with a ConfigException.
	 */
	public static final int DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE	=	20;
	public static final String MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES = "MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES";
	/**
	 * Fallback for getMonitorDpResourceRemoveEmptyDirectories when the setting is absent. Any
	 * value that is present is parsed instead, so an empty string yields false, not this default.
	 */
	public static final boolean DEFAULT_MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES = true;
	
	// Endpoint Command Definition Polling & Timeout Intervals
	public static final String ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL		= "ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL";
	public static final String DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT		= "DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT		= "DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT		= "DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT		= "GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";
	public static final String RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT		= "RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT";

	public static final String UPGRADE_STATUS = "UPGRADE_STATUS";
	
	// Assignment settings
	public static final String ASSIGN_EMAIL_SUBJECT = "ASSIGN_EMAIL_SUBJECT";
	public static final String ASSIGN_EMAIL_BODY = "ASSIGN_EMAIL_BODY";
	
	public static final String VCM_PRODUCT_CODE = "VCM";
        public static final String MGMT_DA_DOCROOT_NAME = "dagent_docroot";
	
	//////////////////////////////////////////////////////////
	//
	// Member variables
	//
	//////////////////////////////////////////////////////////
	private CSComponent mCSComponent = null;
	
	//////////////////////////////////////////////////////////
	//
	// CONSTRUCTORS
	//
	//////////////////////////////////////////////////////////
	public CMSComponent (String configId, IConfigSpaceCS cfgSpace)
	{
		// Registers the component under TYPE_STR. The CSComponent is not fetched here but on first
		// use in getCSComponent.
		super(configId, TYPE_STR, cfgSpace);
	}
	
	//////////////////////////////////////////////////////////
	//
	// General Methods
	//
	//////////////////////////////////////////////////////////
	/**
	 * Get this Component's name
	 */
	public String getName()
	{
		return "VCM Server Component";
	}
	
	/**
	 * Static, so callers can get the node name without an instance or a config space.
	 */
	public static String getNodeName()
	{
		return NODE_NAME_STR;
	}
	
	/**
	 * Get this Component's label
	 */
	public String getLabel()
	{
		return "VCM Server Component";
	}
	
	/**
	 * Get this Component's label
	 */
	public MsgObject getLabelMsgObj()
	{
		return CfgCompMsg.getMsgObject("4");
	}
	
	//////////////////////////////////////////////////////////
	//
	// Workflow Properties
	//
	//////////////////////////////////////////////////////////
	/**
	 * Returns the value of the LOGICAL_DELETE setting
	 */
	public boolean getLogicalDelete() throws ConfigException
	{
		// Boolean.valueOf is true only for "true" in any letter case. A missing (null) setting or
		// any other text, such as "yes" or "1", gives false without an error.
		String value = getVariableValue(LOGICAL_DELETE);
		return (Boolean.valueOf(value)).booleanValue();
	}
	
 	/**
	 * Returns the value of the ENABLE_WFDEFAULT setting
	 */
	public boolean getEnableWfDefault() throws ConfigException
	{
		// Same conversion as getLogicalDelete: unset or unrecognised text means false.
		String value = getVariableValue(ENABLE_WFDEFAULT);
		return (Boolean.valueOf(value)).booleanValue();
	}
	
    /**
     * Returns the value of the WF_CHECKPOINT_INTERVAL setting
     */
	public int getWfCheckPointInterval() throws ConfigException
	{
		String value = getVariableValue(WF_CHECKPOINT_INTERVAL);
			
		try
		{
			// Integer.decode accepts a sign and hex or octal prefixes. For example, "0x3C" and
			// "#3C" give 60, and "010" gives 8, not 10. Text that does not parse becomes a
			// ConfigException naming the key.
			return (Integer.decode(value)).intValue();
		}
		catch (NumberFormatException ex)
		{
			throw new ConfigException("CMSComponent: " + WF_CHECKPOINT_INTERVAL + " not an integer");
		}
	}

    /**
     * Returns the value of the WF_CHECKPOINT_INTERVAL_TYPE setting as a Calendar field
     */
	public int getWfCheckPointIntervalType() throws ConfigException
	{
		String value = getVariableValue(WF_CHECKPOINT_INTERVAL_TYPE);
		// The value must match one of the five unit names exactly, case included, so "minute" or "
		// MINUTE" reaches the final branch and throws. The result is a java.util.Calendar field
		// constant, not an amount.
		if (value.compareTo("SECOND") == 0)
		{
			return Calendar.SECOND;
		}
		else if (value.compareTo("MINUTE") == 0)
		{
			return Calendar.MINUTE;
		}
		else if (value.compareTo("DATE") == 0)
		{
			return Calendar.DATE;
		}
		else if (value.compareTo("HOUR") == 0)
		{
			// HOUR maps to Calendar.HOUR, the 12-hour-clock field, rather than HOUR_OF_DAY. With
			// Calendar.add, both fields move the time by the same number of hours.
			return Calendar.HOUR;
		}
		else if (value.compareTo("YEAR") == 0)
		{
			return Calendar.YEAR;
		}
		else
		{
			throw new ConfigException("CMSComponent: " + value + " not a valid interval type");
		}
	}

    /**
     * Returns the value of the WF_CHECKPOINT_START_TIME setting
     */
	public java.util.Date getWfCheckPointStartTime() throws ConfigException
	{
		try
		{
			String value = getVariableValue(WF_CHECKPOINT_START_TIME);
			// An unset or empty start time is not an error: the method returns null, so callers
			// must treat null as "no start time".
			if (value == null || value.length() == 0)
			{
				return null;
			}
			
			// Try to parse the start time using the US locale.
			// TODO: Should we be caching the DateFormat instance
			DateFormat format = (DateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US);
			// The pattern is the US short date plus short time, month first, with a two-digit year
			// and AM/PM. DateFormat.parse reads from the start of the text and ignores anything
			// after a match. A value that fails to parse becomes a ConfigException carrying the
			// parser's message.
			return format.parse(value);
		}
		catch (ParseException e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}

    /**
     * Returns the value of the WF_CHECKPOINT_END_TIME setting
     */
	public java.util.Date getWfCheckPointEndTime() throws ConfigException
	{
		try
		{
			String value = getVariableValue(WF_CHECKPOINT_END_TIME);
			// Same rules as getWfCheckPointStartTime: null or empty returns null, and any other
			// text must match the US short date-time pattern.
			if (value == null || value.length() == 0)
			{
				return null;
			}
			
			// Try to parse the end time using the US locale.
			// TODO: Should we be caching the DateFormat instance
			DateFormat format = (DateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US);
			return format.parse(value);
		}
		catch (ParseException e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}

    /**
     * Returns the value of the WF_CHECKPOINT_PURGE_AUDIT setting
     */
	public String getWfCheckPointPurgeAudit() throws ConfigException
	{
		return getVariableValue(WF_CHECKPOINT_PURGE_AUDIT);
	}

    /**
     * Returns the value of the WF_CHECKPOINT_PURGE_MAX setting
     */
	public int getWfCheckPointPurgeMax() throws ConfigException
	{
		try
		{
			String value = getVariableValue(WF_CHECKPOINT_PURGE_MAX);
			// Decoded as in getWfCheckPointInterval. Because the catch takes every Exception, a
			// ConfigException thrown by getVariableValue is wrapped again and its message gains a
			// second prefix.
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of the assignment notification setting
	 */
	public String getWfAssignmentEmailEnable() throws ConfigException
	{
		// Returned as raw text, not converted to a boolean. The completion and escalation flags
		// below work the same way.
		return getVariableValue(ASSIGNMENT_EMAIL_ENABLE);
	}
	
	/**
	 * Returns the value of the completion notification setting
	 */
	public String getWfCompletionEmailEnable() throws ConfigException
	{
		return getVariableValue(COMPLETION_EMAIL_ENABLE);
	}
	
	/**
	 * Returns the value of the escalation notification setting
	 */
	public String getWfEscalationEmailEnable() throws ConfigException
	{
		return getVariableValue(ESCALATION_EMAIL_ENABLE);
	}
	
	/**
	 * Returns the value of MONITOR_ARCHIVE_INTERVAL
	 */
	public int getMonitorArchiveInterval() throws ConfigException
	{
		try
		{
			String value = getVariableValue(MONITOR_ARCHIVE_INTERVAL);
			if (value == null)
			{
				// Only a missing value takes the default of 60. For example, unset gives 60 and
				// "120" gives 120, while "" reaches Integer.decode and is reported as a
				// ConfigException.
				return (Integer.decode("60")).intValue(); // default when unset
			}
			else
			{
				return (Integer.decode(value)).intValue();
			}
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
        /**
	 * Returns the value of MONITOR_SEARCH_INTERVAL
	 */
	public int getMonitorSearchInterval() throws ConfigException
	{
		try
		{
			String value = getVariableValue(MONITOR_SEARCH_INTERVAL);
			// There is no default here. A missing value makes Integer.decode throw, and the catch
			// turns that into a ConfigException. Every monitor and endpoint-timeout getter below
			// without a null check follows this rule.
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}

	/**
	 * Returns the value of MONITOR_DP_JOB_INTERVAL
	 */
	public int getMonitorDpJobInterval() throws ConfigException
	{
		try
		{
			String value = getVariableValue(MONITOR_DP_JOB_INTERVAL);
			if(value == null) {
				// Same null-only default of 60 as getMonitorArchiveInterval.
				return (Integer.decode("60")).intValue(); // default when unset
			}
			else {
				return (Integer.decode(value)).intValue();
			}
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of MONITOR_DP_ENDPOINT_INTERVAL
	 */
	public int getMonitorDpEndpointInterval() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(MONITOR_DP_ENDPOINT_INTERVAL);
			// Like the other decode-based getters, any failure, whether a missing key, non-numeric
			// text or an out-of-int-range number, ends as a ConfigException prefixed with the
			// class name.
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of MONITOR_DP_ENDPOINT_HEARTRATE
	 */
	public int getMonitorDpEndpointHeartrate() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(MONITOR_DP_ENDPOINT_HEARTRATE);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of MONITOR_DP_RESOURCE_INTERVAL
	 */
	public int getMonitorDpResourceInterval() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(MONITOR_DP_RESOURCE_INTERVAL);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD
	 */
	public int getMonitorDpResourceJobGCThreshold() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
		/**
	 * Returns the value of MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD
	 */
	public int getMonitorDpResourceSnapshotGCThreshold() throws ConfigException
	{
		try
		{
            String value = getVariableValue(MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
    /**
     * Returns the value of MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE
     */
    public int getMonitorDpResourceSnapshotGCChunkSize() throws ConfigException
    {
        try
        {
            String value = getVariableValue(MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE);

            // Null maps to DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE, which is 20. A set
            // value goes through Integer.decode, so "0x20" gives 32.
            if (value == null)
            {
                return DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE;
            }
            else
            {
                return (Integer.decode(value)).intValue();
            }
        }
        catch (Exception e)
        {
            throw new ConfigException("CMSComponent: " + e.getMessage());
        }
    }

	/**
	 * Returns the value of MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES
	 */
	public boolean getMonitorDpResourceRemoveEmptyDirectories() throws ConfigException
	{
		try
		{
			String value = getVariableValue(MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES);
			if (value == null)
			{
				return DEFAULT_MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES;
			}
			else
			{
				// parseBoolean is true only for "true", ignoring case. "false", "", and "yes" all
				// give false, so a present but blank setting switches removal off.
				return Boolean.parseBoolean(value);
			}
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL
	 */
	public int getECDPollingInterval() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL);
			// The polling interval and the five per-kind timeouts below share one pattern: look up
			// the key, decode it as an int, and wrap any failure.
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
	 */
	public int getDMIECDTimeout() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
		/**
	 * Returns the value of DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
	 */
	public int getDMUECDTimeout() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
		/**
	 * Returns the value of DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
	 */
	public int getDMCECDTimeout() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
		/**
	 * Returns the value of GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
	 */
	public int getGORECDTimeout() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
		/**
	 * Returns the value of RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT
	 */
	public int getRMOECDTimeout() throws ConfigException
	{
		try
		{
                        String value = getVariableValue(RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT);
			return (Integer.decode(value)).intValue();
		}
		catch (Exception e)
		{
			throw new ConfigException("CMSComponent: " + e.getMessage());
		}
	}
	
	/**
	 * Get the setting for the assignment email subject.
	 */
	public String getWfAssignEmailSubject() throws ConfigException
	{
		return getVariableValue(ASSIGN_EMAIL_SUBJECT);
	}
	
	/**
	 * Get the setting for the assignment email body.
	 */
	public String getWfAssignEmailBody() throws ConfigException
	{
		return getVariableValue(ASSIGN_EMAIL_BODY);
	}
	
	//////////////////////////////////////////////////////////
	//
	// Other methods
	//
	//////////////////////////////////////////////////////////

        /**
	 * Returns the CSAgentComponent for this CMS.
	 */
	public CSAgentComponent getCSAgent() throws ConfigException
	{
		// there should be only one CS agent, each CMS has a CS Agent
		String[] agentIds = getIConfigSpace().
			getNodePathsRelatedTo(this.getConfigId(),
					      "config.cfa",
				     	      ConfigRelation.LOGICAL_ASSOCIATION,
					      false);
		// Exactly one related agent node is required. Zero or more than one both raise this
		// exception.
		if ((agentIds.length != 1))
		{
			throw new ConfigException("CMSComponent should have only one agent");
		}
		// A new CSAgentComponent wrapper is built on each call from the single related node path,
		// sharing this component's config space.
		CSAgentComponent agent = new CSAgentComponent(agentIds[0], getIConfigSpace());
		return agent;
	}
	
	/**
	 * Returns the app server admin name.
	 */
	public String getWebLogicAdminName() throws ConfigException
	{
		// Reads the generic app-server key, so it returns the same value as getAppserverAdminName.
		// The WEBLOGIC_* keys are not consulted.
		return getVariableValue(APPSERVER_ADMIN_NAME);
	}
	
	/**
	 * Returns the app server admin password.
	 */
	public String getWebLogicAdminPassword() throws ConfigException
	{
		// Returns the same value as getAppserverAdminPassword.
		return getVariableValue(APPSERVER_ADMIN_PASSWORD);
	}
	
	public String getAppserverAdminName() throws ConfigException {
		return getVariableValue(APPSERVER_ADMIN_NAME);
	}
	
	public String getAppserverAdminPassword() throws ConfigException {
		return getVariableValue(APPSERVER_ADMIN_PASSWORD);
	}
	
	/**
	 * Returns the system user.
	 */
	public String getSystemUser() throws ConfigException
	{
		return getVariableValue(SYSTEM_USER);
	}
	
	/**
	 * Returns the system password.
	 */
	public String getSystemPassword() throws ConfigException
	{
		return getVariableValue(SYSTEM_PASSWORD);
	}
	
	/**
	 * Returns the CMS temp directory.
	 */
	public String getTemporaryDirectory() throws ConfigException
	{
		return getVariableValue(TEMP_DIR);
	}
	
	/**
	 * Returns the CMS workflow adapter class name.
	 */
	public String getWfEngineAdapterClassname() throws ConfigException
	{
		return getVariableValue(WF_ADAPTER_CLASSNAME);
	}
	
	/**
	 * Returns the CMS workflow event listener class names.
	 */
	public String getWfEventListenerClassnames() throws ConfigException
	{
		return getVariableValue(WF_EVENT_LISTENER_CLASSNAMES);
	}
	
	/**
	 * Returns the CMS workflow notifier class name.
	 */
	public String getWfNotifierClassname() throws ConfigException
	{
		return getVariableValue(WF_NOTIFIER_CLASSNAME);
	}
	
	/**
	 * Returns the value of assignment email notification URI setting
	 */
	public String getWfAssignmentEmailUri() throws ConfigException
	{
		return getVariableValue(ASSIGNMENT_EMAIL_URI);
	}

    /**
     * Returns the value of Autopublish Advisory email notification URI setting
     */
    public String getAutopublishAdvisoryEmailUri() throws ConfigException
    {
            return getVariableValue(AUTOPUBLISH_ADVISORY_EMAIL_URI);
    }

    /**
     * Returns the value of Autopublish Unpublish email notification URI setting
     */
    public String getAutopublishUnpublishEmailUri() throws ConfigException
    {
            return getVariableValue(AUTOPUBLISH_UNPUBLISH_EMAIL_URI);
    }

	/**
	 * Returns the value of job suspend email notification URI setting
	 */
	public String getJobSuspendEmailUri() throws ConfigException
	{
		return getVariableValue(JOB_SUSPEND_EMAIL_URI);
	}
	
	/**
	 * Returns the value of the email display name setting
	 */
	public String getWfEmailDisplayName() throws ConfigException
	{
		return getVariableValue(EMAIL_DISPLAY_NAME);
	}
	
	/**
	 * Returns the value of completion email notification URI setting
	 */
	public String getWfProcessCompletionUri() throws ConfigException
	{
		return getVariableValue(COMPLETION_EMAIL_URI);
	}
	
	/**
	 * Returns the value of escalation email notification URI setting
	 */
	public String getWfEscalationEmailUri() throws ConfigException
	{
		return getVariableValue(ESCALATION_EMAIL_URI);
	}
	
	/**
	 * Returns the value of OBJ_HISTORY_MAX_ENTRIES setting.
	 */
	public int getObjHistoryMaxEntries() throws ConfigException
	{
		try
		{
			// Integer.parseInt takes plain decimal only, so "010" gives 10 here, where the
			// decode-based getters would give 8. A null setting also surfaces as a
			// NumberFormatException and gets this message.
			return Integer.parseInt(getVariableValue(OBJ_HISTORY_MAX_ENTRIES));
		}
		catch (NumberFormatException ex)
		{
			throw new ConfigException("CMSComponent: OBJ_HISTORY_MAX_ENTRIES not an integer");
		}
	}

	/**
	 * Returns the value of OBJ_HISTORY_DATE_RANGE setting.
	 */
	public int getObjHistoryDateRange() throws ConfigException
	{
		try
		{
			return Integer.parseInt(getVariableValue(OBJ_HISTORY_DATE_RANGE));
		}
		catch (NumberFormatException ex)
		{
			throw new ConfigException("CMSComponent: OBJ_HISTORY_DATE_RANGE not an integer");
		}
	}

  public int getDeploymentPayloadMaxSize() throws ConfigException {
    try {
      // Same parseInt rules as getObjHistoryMaxEntries. This getter and the two bulk getters below
      // have no default, so an unset key is reported as not an integer.
      return Integer.parseInt(getVariableValue(DEPLOYMENT_PAYLOAD_MAX_SIZE));
    }
    catch (NumberFormatException ex) {
      throw new ConfigException("CMSComponent: DEPLOYMENT_PAYLOAD_MAX_SIZE not an integer");
    }
  }
  
  public int getDefaultBulkChunkSize() throws ConfigException {
    try {
      return Integer.parseInt(getVariableValue(DEFAULT_BULK_CHUNK_SIZE));
    }
    catch (NumberFormatException ex) {
      throw new ConfigException("CMSComponent: DEFAULT_BULK_CHUNK_SIZE not an integer");
    }
  }

  public int getDefaultBulkTimeout() throws ConfigException {
    try {
      return Integer.parseInt(getVariableValue(DEFAULT_BULK_CHUNK_TIMEOUT));
    }
    catch (NumberFormatException ex) {
      throw new ConfigException("CMSComponent: DEFAULT_BULK_CHUNK_TIMEOUT not an integer");
    }
  }

  /**
   * Returns the paths of nodes of the DA type that are related to this CMS by logical inclusion,
   * exactly as the config space returns them.
   */
  public String[] getVCTDIds() throws ConfigException {
    String[] vctdIds = getIConfigSpace().
      getNodePathsRelatedTo(this.getConfigId(),
                            DAComponent.VCM_DA_TYPE_STR,
                            ConfigRelation.LOGICAL_INCLUSION,
                            true);
    return vctdIds;
  }

  public String[] getStageIds() throws ConfigException {
    // Stages are found under the content delivery services node of the owning product, not under
    // this CMS, so the method first reaches the product through getCMSProduct.
    String parent = this.getCMSProduct().getContentDeliverySvcsId();
    String[] stageIds =  new String[0];
    // With no delivery services id (null or empty), the method returns an empty array instead of
    // querying, so callers get an array in both cases.
    if (parent != null && parent.length() > 0) {
      stageIds = getIConfigSpace().
        getNodePathsRelatedTo(parent,
                              StageComponent.TYPE_STR,
                              ConfigRelation.LOGICAL_INCLUSION,
                              true);
    }
    return stageIds;
  }
                 
	/**
	 * Returns the handler registry cfg id. This is not a component.
	 */
	public String getHandlerRegistryCfgId() throws ConfigException
	{
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		// Built from strings only: the base path of this component's id, a slash, and the registry
		// node name. Nothing checks that such a node exists.
		return nodePath.getBasePath() + "/" + RegHandlerComponent.NODE_NAME;
	}
	
	/**
	 * Returns the content type registry cfg id. This is not a component.
	 */
	public String getContentTypeRegistryCfgId() throws ConfigException
	{
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		// Same construction as getHandlerRegistryCfgId, using the content type registry's node
		// name.
		return nodePath.getBasePath() + "/" + RegContentTypeComponent.NODE_NAME;
	}
	
	/**
	 * Returns the resource type registry cfg id. This is not a component.
	 */
	public String getResourceTypeRegistryCfgId() throws ConfigException
	{
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		// Same construction as getHandlerRegistryCfgId, using the resource type registry's node
		// name.
		return nodePath.getBasePath() + "/" + RegResourceTypeComponent.NODE_NAME;
	}
	
	/**
	 * Returns our CSComponent
	 */
	public CSComponent getCSComponent()  throws ConfigException
	{
		// Lazy load
		if (mCSComponent == null)
		{
			// Fetched from the config space on the first call and then kept. getJNDIComponent,
			// getVersion, getHost, the port getters and the servlet-engine getters all use this
			// cached reference, so they see the same CSComponent for the life of this object.
			mCSComponent = CSComponent.getCSComponent(this.getIConfigSpace());
		}
		return mCSComponent;
	}
	
	public JNDIComponent getJNDIComponent() throws ConfigException
	{
		return getCSComponent().getJNDIComponent();
	}

	public JDBCComponent getJDBCComponent() throws ConfigException
	{
		// Exactly one physically included common.jdbc node is required. None or several both
		// throw.
		String[] ids = getPhysicallyIncludedComponentIds("common.jdbc");

		if (ids.length != 1)
		{
			throw new ConfigException("No JDBC Component found");
		}

		return new JDBCComponent(ids[0], getIConfigSpace());
	}
	//////////////////////////////////////////////////////////
	//
	// Public Methods
	//
	//////////////////////////////////////////////////////////
	public Hashtable getSystemContextProperties() throws ConfigException
	{
		/* 
                   Adds the system credentials and the CMS host, port, protocol
                   and admin credentials to the properties returned by the JNDI
                   component.
		*/

		Hashtable jndiProps = getJNDIComponent().getJNDIProperties();
		// Hashtable refuses null values, so each value put here must be non-null, or put throws
		// NullPointerException. The entries go into the table returned by getJNDIProperties.
		jndiProps.put(Context.SECURITY_PRINCIPAL, getSystemUser());
		jndiProps.put(Context.SECURITY_CREDENTIALS,getSystemPassword());
		jndiProps.put(VIGNETTE_CMS_HOST, getHost());
		// The port is stored as text, for example 8080 becomes "8080". That is why getAuthnBundle
		// can cast it straight to String.
		jndiProps.put(VIGNETTE_CMS_PORT, Integer.toString(getPort()));
		// The protocol comes from the JNDI component, while host and port come through the cached
		// CSComponent.
		jndiProps.put(VIGNETTE_CMS_PROTOCOL, getJNDIComponent().getProtocol());
		jndiProps.put(VIGNETTE_CMS_ADMIN_USER, getAppserverAdminName());
		jndiProps.put(VIGNETTE_CMS_ADMIN_PASSWORD, getAppserverAdminPassword());
		return jndiProps;
	}
	
	/**
	 * Returns a Bundle used for authentication.
	 */
	public AuthnBundle getAuthnBundle() throws ConfigException
	{
          try {
		//
		// Return an AuthnBundle containing the system user name/password, and
		// cms host/port
		//
		AuthnBundle bundle = new AuthnBundle();
		// Builds the full property table first and then reads five entries back, so the bundle's
		// host, port, protocol and credentials match what getSystemContextProperties produces on
		// that call.
		Hashtable props = getSystemContextProperties();
		bundle.setHost((String) props.get(VIGNETTE_CMS_HOST));
		bundle.setPort((String) props.get(VIGNETTE_CMS_PORT));
		bundle.setProtocol((String) props.get(VIGNETTE_CMS_PROTOCOL));
		bundle.setUsername((String) props.get(Context.SECURITY_PRINCIPAL));
		bundle.setPassword((String) props.get(Context.SECURITY_CREDENTIALS));
		// The authentication type comes from the app-server specifics, not from the config space.
		bundle.setAuthType(AppServerSpecificsFactory.getAppServerSpecifics().getDefaultAuthType());
		return bundle;
          }
          catch (Throwable t) {
            // Catching Throwable turns any failure into a single ConfigException that keeps only
            // the original message. This includes a ConfigException, a NullPointerException from a
            // null setting, or a ClassCastException.
            throw new ConfigException("CMSComponent: " + t.getMessage());
          }
	}
	
    /**
	 * Gets a string array of content types the CMS is aware of.
	 */
     public String[] getRegisteredContentTypes() throws ConfigException
     {
          // Paths of content type registry nodes logically included by this CMS.
          // getRegisteredResourceTypes and getRegisteredHandlerTypes run the same query with their
          // own type.
          String[] icIds = this.getIConfigSpace().
               getNodePathsRelatedTo(this.getConfigId(),
					RegContentTypeComponent.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					true);
          return icIds;
	}

	/**
	 * Gets a string array of resource types the CMS is aware of.
	 */
     public String[] getRegisteredResourceTypes() throws ConfigException
     {
	  String[] irIds = this.getIConfigSpace().
               getNodePathsRelatedTo(this.getConfigId(),
					RegResourceTypeComponent.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					true);
          return irIds;
	}

	/**
	 * Gets a string array of handlers actually registered (included in) to the
         * CMS.
	 */
     public String[] getRegisteredHandlerTypes() throws ConfigException
     {
	  String[] iaIds = this.getIConfigSpace().
               getNodePathsRelatedTo(this.getConfigId(),
					RegHandlerComponent.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					true);
          return iaIds;
	}

    /**
	 * Returns the ids of all handlers physically associated with the CMS.
	 */
     public String[] getDAAllHandlerIds() throws ConfigException
     {
	  // Unlike getRegisteredHandlerTypes, this asks for handler nodes related from this CMS by
	  // physical association, so the two lists can differ.
	  String[] iaIds = this.getIConfigSpace().
	    getNodePathsRelatedFrom(this.getConfigId(),
				  RegHandlerComponent.TYPE_STR,
				  ConfigRelation.PHYSICAL_ASSOCIATION,
				  true);
          return iaIds;
	}
        
        
	public PWSComponent getPWSComponent() throws ConfigException
	{
		// Exactly one physically included pws node is required; otherwise the method throws.
		String[] ids = getPhysicallyIncludedComponentIds("pws");

		if (ids.length != 1)
		{
			throw new ConfigException("No PWS Component found");
		}

		return new PWSComponent(ids[0], getIConfigSpace());
	}
	
	public CMSProduct getCMSProduct() throws ConfigException
	{
		// Finds the vcm.cm.svcs node related from this CMS by logical inclusion and reaches the
		// product through it. Only the first returned path is used.
		String[] parent = this.getIConfigSpace().
			getNodePathsRelatedFrom(this.getConfigId(),
				"vcm.cm.svcs",
				ConfigRelation.LOGICAL_INCLUSION, true);
		
		CMSProduct.ContentMgmtSvcs sv = new CMSProduct.ContentMgmtSvcs(parent[0], this.getIConfigSpace());
		return sv.getCMSProduct();
	}	
	public String getLicenseKey() throws ConfigException {
		return getVariableValue(LICENSE_KEY);
	}
	
        public String getVersion() throws ConfigException {
                // The version comes from the cached CSComponent, not from this node's own
                // settings.
                return getCSComponent().getVersion();
        }

	public String getSerialNumber() throws ConfigException {
		return getVariableValue(SERIAL_NUMBER);
	}
	
	public int getServletEnginePort() throws ConfigException {
		return getCSComponent().getServletEnginePort();
	}
	
	public String getServletEngineHost() throws ConfigException {
		return getCSComponent().getServletEngineHost();
	}

        public String getMgmtDADocroot() {
                // Joins the working-directory system property and the docroot folder name with the
                // platform separator. For example, a working dir of /opt/work gives
                // /opt/work/dagent_docroot on Unix. If the property is unset, string concatenation
                // makes the result begin with the text null.
                return System.getProperty(CSLocalFactory.VGNWORKINGDIR)
                + File.separator + MGMT_DA_DOCROOT_NAME;
        }

	public String getHost() throws ConfigException {
		return getCSComponent().getHost();
	}
	
	public int getHttpPort() throws ConfigException {
		// Alias for getPort: both return the CSComponent's port, not the value of getSSLPort.
		return getPort();
	}
	
	public int getPort() throws ConfigException {
		return getCSComponent().getPort();
	}

	public int getSSLPort() throws ConfigException {
		return getCSComponent().getSSLPort();
	}

	public String getUpgradeStatus() throws ConfigException {
		return getVariableValue(UPGRADE_STATUS);
	}

}
