package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Definition of the GOR endpoint command.
 */
public class GorEndpointCmdDef
     extends EndpointCmdDef {

    /**
     * Logger
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(GorEndpointCmdDef.class);

	public GorEndpointCmdDef(String processorName, int seqPos, int seqTotal) {
		super(processorName, seqPos, seqTotal);
	}

	public String getName() {
		return CmdConst.EP_CMD_GOR;
	}

    /**
     * Returns the time limitation for this command in seconds (defaults to 120).
     * 
     * @see EndpointCmdDef#getTimeLimit
     */
    public int getTimeLimit() {
    	int ret = 120;
    	try {
    		ret = CMSLocalData.getCMSComp().getGORECDTimeout();
        } catch ( Exception ee ) {
            if ( logger.isDebugEnabled() ) {
            	logger.debug("Could not find GOR ECD timeout from configuration, using default " +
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
