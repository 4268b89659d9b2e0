package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.StringTokenizer;

import org.apache.log4j.helpers.OptionConverter;

public class EventLoggingComponent extends ASBaseComponent {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(EventLoggingComponent.class.getName());
  	
    public static final String TYPE_STR = "as.eventlogging";

    public static final String ENABLED = "ENABLED";
    public static final String EXCLUDED_EVENTS = "EXCLUDED_EVENTS";
    public static final String MAX_LOG_ENTRIES = "MAX_LOG_ENTRIES";
    public static final String MAX_LOG_SIZE = "MAX_LOG_SIZE";
    public static final String MAX_LOG_SECONDS = "MAX_LOG_SECONDS";
    public static final String SCHEDULED_LOG_TIMES = "SCHEDULED_LOG_TIMES";
    public static final String LOGFILE_OVERLAP_SECONDS = "LOGFILE_OVERLAP_SECONDS";
    public static final String LOGFILE_PREFIX = "LOGFILE_PREFIX";
    public static final String LOGFILE_SUFFIX = "LOGFILE_SUFFIX";
    public static final String RESULTS_DIRECTORY = "RESULTS_DIRECTORY";
    public static final String WORKING_DIRECTORY = "WORKING_DIRECTORY";
    public static final String VISITOR_IDENTIFICATION_MECHANISMS = "VISITOR_IDENTIFICATION_MECHANISMS";
    
    public static final String DEFAULT_ENABLED = "false";
    public static final String DEFAULT_EXCLUDED_EVENTS = "";
    public static final String DEFAULT_MAX_LOG_ENTRIES = "9000000";
    public static final String DEFAULT_MAX_LOG_SIZE = "100MB";
    /**
     * Must stay equal to DEFAULT_MAX_LOG_SIZE: 100 * 1024 * 1024 = 104857600 bytes, which is what
     * "100MB" parses to.
     */
    public static final long DEFAULT_MAX_LOG_SIZE_LONG = (100 * 1024 * 1024);
    /**
     * 86400 seconds is 24 hours.
     */
    public static final String DEFAULT_MAX_LOG_SECONDS = "86400";
    public static final String DEFAULT_SCHEDULED_LOG_TIMES = "";
    public static final String DEFAULT_LOGFILE_OVERLAP_SECONDS = "30";
    public static final String DEFAULT_LOGFILE_PREFIX = "vgnevt";
    public static final String DEFAULT_LOGFILE_SUFFIX = ".log";
    
    public static final String DEFAULT_VISITOR_IDENTIFICATION_MECHANISMS = "COOKIE,QUERY,HEADER,REMOTEUSER";
    public static final String VISITOR_IDENTIFICATION_MECHANISMS_SYSPROP = "vignette.as.event.visitorIdMechanisms";
       
    public EventLoggingComponent(String configId, IConfigSpaceCS configSpace) {
        super(configId, TYPE_STR, configSpace, "appsvcs.eventlogging.");
    }    

   	/**
  	 * Returns the UI label message object for this EventLoggingComponent
  	 */
  	@Override
  	public MsgObject getLabelMsgObj() {
  		return ConfigComponentMsg.getMsgObject("57");
  	} 
  	
  	/**
	 * Returns value of variable in EventLoggingComponent.
	 *
	 * @return String
	 * @exception ConfigException 
	 */
	@Override
	public String getVariableValue(String strVarName) throws ConfigException {
		return super.getVariableValue(strVarName);
	}
	
	/**
	 * @return True if event logging is enabled.
	 */
    public boolean getLoggingEnabled() throws ConfigException {
		String boolStr = getVariableValue(ENABLED);
		// Accepts "YES" or "TRUE" in any case. Null, "false" and any other text mean disabled.
		if (boolStr != null &&
				(boolStr.compareToIgnoreCase("YES") == 0 || boolStr.compareToIgnoreCase("TRUE") == 0)) {
			return true;
		}
		return false;		   
    }
    

    /**
     * @return A hashset of String containing excluded event names.
     */
    public HashSet getExcludedEvents() throws ConfigException {
    	HashSet eeSet = new HashSet(1);
		String eeStr = getVariableValue(EXCLUDED_EVENTS);
		// A null value gives an empty set. Names are split on "," only and are not trimmed, so "a,
		// b" yields "a" and " b".
		if (eeStr != null) {
			StringTokenizer eeTokens = new StringTokenizer(eeStr, ",");
			// Sized so the tokens fit without rehashing. For example, 3 tokens give capacity 4,
			// because 3 / 0.7 = 4.28, truncated.
			eeSet = new HashSet((int)(eeTokens.countTokens() / .7));
			while (eeTokens.hasMoreTokens()) {
				eeSet.add(eeTokens.nextToken());
			}
		}
		return eeSet;
    }
    
	/**
	 * @return Maximum number of log entries.
	 */
    public long getMaxLogEntries() throws ConfigException {
    	try {
        	// Needs a plain decimal long. Null, blank or "9,000,000" throw NumberFormatException,
        	// which is rethrown as ConfigException.
        	Long longObj = new Long(getVariableValue(MAX_LOG_ENTRIES));
        	return longObj.longValue();
    	}
    	catch (NumberFormatException ex) {
    		throw new ConfigException(ex);
    	}
    }

	/**
	 * @return Convert the MaxLogSize variable into a long.
	 */
    public long getMaxLogSize() throws ConfigException {
    	try {
    		// Takes a byte count with an optional KB, MB or GB suffix. A null value yields
    		// DEFAULT_MAX_LOG_SIZE_LONG.
    		long size = OptionConverter.toFileSize(getVariableValue(MAX_LOG_SIZE), DEFAULT_MAX_LOG_SIZE_LONG);
    		return size;
    	}
    	catch (NumberFormatException ex) {
    		throw new ConfigException(ex);
    	}
    }
    
	/**
	 * @return MaxLogSeconds converted to a long.
	 */
    public long getMaxLogSeconds() throws ConfigException {
    	try {
        	// Same parsing rule as getMaxLogEntries: a plain decimal long, otherwise a
        	// ConfigException.
        	Long longObj = new Long(getVariableValue(MAX_LOG_SECONDS));
        	return longObj.longValue();
    	}
    	catch (NumberFormatException ex) {
    		throw new ConfigException(ex);
    	}
    }
    
    
    /**
     * Returns scheduled log time variable value.
     * @return String of periods separated by a comma.
     */
    public String getScheduledLogTimes() throws ConfigException {
		return getVariableValue(SCHEDULED_LOG_TIMES);
    }
    
    /**
     * @return Logfile overlap seconds variable as a long.
     */
    public long getLogFileOverlapSeconds() throws ConfigException {
    	try {
        	// Same parsing rule again. A null, blank or non-numeric value ends in ConfigException,
        	// not in the default of 30.
        	Long longObj = new Long(getVariableValue(LOGFILE_OVERLAP_SECONDS));
        	return longObj.longValue();
    	}
    	catch (NumberFormatException ex) {
    		throw new ConfigException(ex);
    	}
    }
    
    
    /**
     * Returns the logfile prefix variable.
     * @return String with contents of the LOGFILE_PREFIX variable.
     */
    public String getLogFilePrefix() throws ConfigException {
		return getVariableValue(LOGFILE_PREFIX);
    }
    
    /**
     * Returns the logfile suffix variable.
     * @return String with contents of the LOGFILE_SUFFIX variable.
     */
    public String getLogFileSuffix() throws ConfigException {
		return getVariableValue(LOGFILE_SUFFIX);
    }
    
    
    /**
     * Returns the RESULTS_DIRECTORY variable.
     * @return String containing contents of the variable. 
     */
    public String getResultsDirectory() throws ConfigException {
    	return getVariableValue(RESULTS_DIRECTORY);
    }
    
    
    /**
     * Returns the WORKING_DIRECTORY variable.
     * @return String containing contents of the variable. 
     */
    public String getWorkingDirectory() throws ConfigException {
    	return getVariableValue(WORKING_DIRECTORY);
    }

    /**
     * Returns an array of strings containing the Visitor ID identification
     * mechanisms that will be used to get a user's Visitor ID.
     * @return String array of the mechanisms, or null if there are none.
     */
    public String[] getVisitorIDMechanisms() {
    	String vidMechanismsStr = null;
    	try {
    		vidMechanismsStr = getVariableValue(VISITOR_IDENTIFICATION_MECHANISMS);
    	}
    	catch (ConfigException e) {
    		// The system property is read only when the config lookup throws. A value that is
    		// merely empty goes straight to the default.
    		vidMechanismsStr = System.getProperty(VISITOR_IDENTIFICATION_MECHANISMS_SYSPROP);
    	}
    	if (vidMechanismsStr == null || vidMechanismsStr.length() == 0) {
    		vidMechanismsStr = DEFAULT_VISITOR_IDENTIFICATION_MECHANISMS;
    	}
		String[] vidMechanismsArray = null;
		StringTokenizer vidMechanismsTokenizer = new StringTokenizer(vidMechanismsStr, ",");
		int vidMechanismsCount = vidMechanismsTokenizer.countTokens();
		// Only a string with no tokens, such as ",", leaves the array null. Tokens are not
		// trimmed, so "COOKIE, QUERY" gives " QUERY".
		if (vidMechanismsCount > 0)
		{
			vidMechanismsArray = new String[vidMechanismsCount];
			for (int i = 0; i < vidMechanismsCount; i++)
			{
				vidMechanismsArray[i] = vidMechanismsTokenizer.nextToken();
			}
		}
        return vidMechanismsArray;
    }

}
