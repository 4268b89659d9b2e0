/*
 * Describes the endpoint command named by CmdConst.EP_CMD_DMU and, beyond the base fields, holds a
 * chunk size and a StringBuffer chunk set by callers. Timeout and polling interval are read from
 * the CMS component configuration on each call, with fallbacks when the read throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Definition of the DMU endpoint command.
 */
public class DmuEndpointCmdDef
     extends EndpointCmdDef 
{
    /**
     * Logger
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmuEndpointCmdDef.class);
    
	/**
	 * Size of data chunk for one transfer.
	 */
    private int mChunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;

    /**
     * The chunk itself.
     */
    private StringBuffer mChunk = null;
    	 
	public DmuEndpointCmdDef(String processorName, int seqPos, int seqTotal) {
		super(processorName, seqPos, seqTotal);
	}

	public String getName() { 
		return CmdConst.EP_CMD_DMU; 
	}
	
	/**
	 * Zero or negative sizes reset to CmdConst.DMU_DEFAULT_CHUNKSIZE: setChunkSize(0) or
	 * setChunkSize(-5) gives 2000, while setChunkSize(500) keeps 500.
	 */
	public void setChunkSize(int chunkSize) { 
		if ( chunkSize <= 0) {
			mChunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;
		} else {
			mChunkSize = chunkSize;
		} }
	
	public int getChunkSize() { 
		return this.mChunkSize; }

	/**
	 * Stores the caller's buffer reference itself, so later appends by either side are seen by
	 * both; the chunk stays null until this is called.
	 */
	public void setChunk(StringBuffer chunk) { 
		mChunk = chunk; 
	}
	
	public StringBuffer getChunk() { 
		 return mChunk; 
	}
	
    /**
     * Returns the time limitation for this command in seconds (defaults to 120).
     * 
     * @see EndpointCmdDef#getTimeLimit
     */
    public int getTimeLimit() {
    	// Fallback of 120 seconds, used only when the configured DMU timeout cannot be read.
    	int ret = 120;
    	try {
    		ret = CMSLocalData.getCMSComp().getDMUECDTimeout();
        } catch ( Exception ee ) {
            if ( logger.isDebugEnabled() ) {
            	logger.debug("Could not find DMU ECD timeout from configuration, using default " +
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
    	// Begins at the base default of 2 seconds and is replaced by the shared ECD polling
    	// interval when the configuration answers.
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
