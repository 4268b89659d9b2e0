package com.garderen.cms.client.msg.command;

import java.io.Serializable;

/**
 * Abstract base class of all endpoint command definitions.
 */
public abstract class EndpointCmdDef 
	 implements IEndpointCmdDef, Serializable {
	
	/**
	 * The values are fixed at construction and not checked: processorName may be null, and seqPos
	 * is not compared with seqTotal.
	 */
	public EndpointCmdDef(String processorName, int seqPos, int seqTotal) {
		mProcessorName = processorName;
		mSeqPos = seqPos;
		mSeqTotal = seqTotal;
	}

	/**
	 * Name of the processor that handles this command.
	 */
	private String mProcessorName = null;

	/**
	 * This commands incrementing position in the global command sequence.
	 */
	private int mSeqPos = 0;
	
	/**
	 * Total number of commands in the global sequence
	 */
	private int mSeqTotal = 0;

	public int getSeqPos() { 
		return mSeqPos; }
	
	public int getSeqTotal() { 
		return mSeqTotal; }
	
	public String getProcessorName() {
		 return mProcessorName; }


	/**
	 * Returns the time limitation for this command in seconds.  The default
	 * is <code>CmdConst.DEFAULT_TIME_LIMIT</code>.
	 * 
	 * @see IEndpointCmdDef#getTimeLimit
	 */
	public int getTimeLimit() {
		// Every shown subclass overrides this with its own configured value and literal fallback.
		return CmdConst.DEFAULT_TIME_LIMIT;
	}
	
    /**
     * Returns the polling interval for this command in seconds.
     * 
     * @see IEndpointCmdDef#getPollingInterval
     */
	public int getPollingInterval() {
    	// Two seconds unless a subclass reads a configured interval.
    	return CmdConst.DEFAULT_POLLING_INTERVAL;
    }
}
