/*
 * Defines the endpoint command named by CmdConst.EP_CMD_DMI; the base class keeps its processor
 * name and sequence numbers. Timeout and polling interval are fetched from the CMS component
 * configuration each time they are asked for, with fixed fallbacks if that fetch throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Definition of the DMI endpoint command.
 */
public class DmiEndpointCmdDef
     extends EndpointCmdDef {
	
    /**
     * Logger
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmiEndpointCmdDef.class);
    
	public DmiEndpointCmdDef(String processorName, int seqPos, int seqTotal) {
		super(processorName, seqPos, seqTotal);
	}
	
	public String getName() { 
		return CmdConst.EP_CMD_DMI; 
	}
	
    /**
     * Returns the time limitation for this command in seconds (defaults to 20).
     * 
     * @see EndpointCmdDef#getTimeLimit
     */
    public int getTimeLimit() {
    	// Fallback of 20 seconds, kept when any exception escapes the configured DMI timeout read;
    	// it is not tied to CmdConst.DEFAULT_TIME_LIMIT.
    	int ret = 20;
    	try {
    		ret = CMSLocalData.getCMSComp().getDMIECDTimeout();
        } catch ( Exception ee ) {
            if ( logger.isDebugEnabled() ) {
            	logger.debug("Could not find DMI ECD timeout from configuration, using default " +
            			ret + ", error: " + ee);
            }
        }
    	return ret;
    }
    
    /**
     * Returns the polling interval for this command in seconds.
     * 
     * @see EndpointCmdDef#getPollingInterval
     */
    public int getPollingInterval() {
    	// Starts from the EndpointCmdDef default of 2 seconds; a successful read of the shared ECD
    	// polling interval replaces it.
    	int ret = super.getPollingInterval();
    	try {
    		ret = CMSLocalData.getCMSComp().getECDPollingInterval();
        } catch ( Exception ee ) {
            if ( logger.isDebugEnabled() ) {
            	logger.debug("Could not find ECD polling interval from configuration, using default " +
            			ret + ", error: " + ee);
            }
        }
    	return ret;
    }
}
