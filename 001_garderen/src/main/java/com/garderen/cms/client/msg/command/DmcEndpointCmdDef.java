/*
 * Describes one endpoint command under the name held in CmdConst.EP_CMD_DMC, with processor name
 * and sequence position kept by the base class. Its time limit and polling interval are read from
 * the CMS component configuration on every call, and fall back to built-in values when that lookup
 * throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Definition of the DMC endpoint command.
 */
public class DmcEndpointCmdDef
     extends EndpointCmdDef {
	
    /**
     * Logger
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmcEndpointCmdDef.class);
    
	public DmcEndpointCmdDef(String processorName, int seqPos, int seqTotal) {
		super(processorName, seqPos, seqTotal);
	}
	
	public String getName() { 
		return CmdConst.EP_CMD_DMC; 
	}
	
    /**
     * Returns the time limitation for this command in seconds (defaults to 20).
     * 
     * @see EndpointCmdDef#getTimeLimit
     */
    public int getTimeLimit() {
    	// Used when the configuration lookup throws; it is a separate literal, so changing
    	// CmdConst.DEFAULT_TIME_LIMIT does not affect it.
    	int ret = 20;
    	try {
    		ret = CMSLocalData.getCMSComp().getDMCECDTimeout();
        } catch ( Exception ee ) {
            if ( logger.isDebugEnabled() ) {
            	logger.debug("Could not find DMC ECD timeout from configuration, using default " +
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
    	// Seeded from the base class default of 2 seconds, so any exception from the configuration
    	// read leaves that value in place.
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
